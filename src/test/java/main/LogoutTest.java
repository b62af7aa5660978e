package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** Logout with the counters, auto logout, forced logout. */
public class LogoutTest {

	private static final String BW_PRINTS = "1.3.6.1.4.1.367.3.2.1.2.19.5.1.9.9";
	private static final String COLOR_COPIES = "1.3.6.1.4.1.367.3.2.1.2.19.5.1.9.5";

	@Test(timeout = 60000)
	public void logoutWaitsForThePrinterAndSendsTheCountersSinceLogin() throws Exception {
		Device device = Device.activated("PIN");
		device.run("snmp " + BW_PRINTS + " 40", "snmp " + COLOR_COPIES + " 7");
		device.loginWithPin("1234");
		device.run("snmp " + BW_PRINTS + " 45", "snmp " + COLOR_COPIES + " 9", "snmp 1.3.6.1.4.1.367.3.2.1.3.2.1.2.0 1",
				"snmp 1.3.6.1.4.1.367.3.2.1.3.2.1.1.1.11.1 6");
		device.run("press logout");
		assertEquals(0, device.log().size());

		device.run("snmp 1.3.6.1.4.1.367.3.2.1.3.2.1.1.1.11.1 3");
		device.waitFor("ExtraButton pinNumber");
		assertEquals(Arrays.asList("logout of user 7: Copy color 2, Copy bw 0, Print color 0, Print bw 5"), device.log());
		assertTrue(!device.show().contains("User : Ann"));
		device.quit();
	}

	@Test
	public void idleUserIsLoggedOutAfterAMinute() throws Exception {
		Device device = Device.activated("PIN");
		device.loginWithPin("1234");
		Thread.sleep(55000);
		assertTrue(device.show().contains("User : Ann Archer"));
		for (long end = System.currentTimeMillis() + 25000; device.log().isEmpty() && System.currentTimeMillis() < end;) {
			Thread.sleep(200);
		}
		assertEquals(Arrays.asList("logout of user 7: Copy color 0, Copy bw 0, Print color 0, Print bw 0"), device.log());
		device.waitFor("ExtraButton pinNumber");
		device.quit();
	}

	@Test
	public void forceLogoutPushLogsTheUserOut() throws Exception {
		Device device = Device.activated("CardReader", "PIN");
		device.run("press switchtopin");
		device.loginWithPin("5678");
		assertTrue(device.show().contains("User : Bob Baker"));
		device.push("<MOMEAI message=\"ForceLogout\" type=\"Request\" deviceid=\"D1\"><USER id=\"8\"/></MOMEAI>");
		device.waitFor("Label \"Please swipe your card\"");
		assertEquals(Arrays.asList("logout of user 8: Copy color 0, Copy bw 0, Print color 0, Print bw 0"), device.log());
		device.quit();
	}
}
