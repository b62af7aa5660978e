package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.Test;

/** The USB card reader and the network card reader. */
public class CardTest {

	@Test
	public void usbCardLogsInLearnsUnknownCardAndSwitchesUsers() throws Exception {
		Device device = Device.activated("PIN", "UserNamePassword");
		device.run("card 1001");
		assertTrue(device.show().contains("Label \"User : Ann Archer\""));
		device.run("card 1001");
		String shown = device.show();
		assertTrue(shown, shown.contains("ExtraButton pinNumber") && !shown.contains("User : Ann"));
		assertTrue(device.log().toString(), device.log().get(0).toString().startsWith("logout of user 7"));

		device.run("card 3003");
		assertTrue(device.show().contains("Unknown card: enter your user name and password"));
		device.run("press cancel");
		shown = device.show();
		assertTrue(shown, shown.contains("ExtraButton pinNumber") && !shown.contains("Unknown card"));

		device.run("card 3003", "press username", "keyboard cid", "press password", "keyboard letmein", "press login");
		assertTrue(device.show().contains("Label \"User : Cid Cole\""));
		assertTrue(device.log().toString(), device.log().contains("card 3003 learned for user 9 (Cid Cole)"));

		device.run("card 2002");
		assertTrue(device.show().contains("Label \"User : Bob Baker\""));
		assertEquals("logout of user 9: Copy color 0, Copy bw 0, Print color 0, Print bw 0", device.log().get(2));
		device.quit();
	}

	@Test
	public void networkCardReaderLogsInKnownCardAndTrainsUnknownCard() throws Exception {
		Device device = Device.activated("CardReader", "PIN", "CardTrainingUserNamePassword");
		assertTrue(device.show().contains("Label \"Please swipe your card\""));
		device.push("<MOMEAI message=\"UserIdentified\" type=\"Request\" deviceid=\"D1\"><USER id=\"8\"/><NAME>Bob Baker</NAME></MOMEAI>");
		device.waitFor("Label \"User : Bob Baker\"");
		device.run("press logout");
		device.waitFor("Label \"Please swipe your card\"");

		device.push("<MOMEAI message=\"UserIdentified\" type=\"Request\" deviceid=\"D1\"><RESULT type=\"fail\"/></MOMEAI>");
		device.waitFor("Unknown card: enter your user name and password");
		device.run("press username", "keyboard ann", "press password", "keyboard secret", "press login");
		device.waitFor("Label \"User : Ann Archer\"");
		assertTrue(device.log().toString(), device.log().get(1).toString().matches("card .* learned for user 7 \\(Ann Archer\\)"));
		assertFalse(device.show().contains("Unknown card"));
		device.quit();
	}
}
