package main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

import Storage.UserReturns;
import WebServices.IdentifyUser;
import WebServices.attemptLoginWith;

/** PIN login, the PIN from the number keys, user name and password login. */
public class LoginTest {

	@Test
	public void pinLoginShowsJobsAndWrongPinShowsError() throws Exception {
		Device device = Device.activated("PIN");
		device.loginWithPin("9999");
		String shown = device.show();
		assertTrue(shown, shown.contains("Label \"Error: Login failed\"") && shown.contains("Button errorok \"OK\""));
		device.run("press errorok");
		assertFalse(device.show().contains("errorok"));

		device.loginWithPin("1234");
		shown = device.show();
		assertTrue(shown, shown.contains("Label \"Your Print Jobs\"") && shown.contains("Label \"User : Ann Archer\"") && shown.contains("Button j1 \" Report.pdf"));
		device.quit();
	}

	@Test
	public void noLoginWhileTheServerIsDown() throws Exception {
		Device device = Device.activated("PIN");
		device.server.stop();
		device.loginWithPin("1234");
		String shown = device.show();
		assertTrue(shown, shown.contains("Label \"Error: Login failed\"") && !shown.contains("Your Print Jobs"));
		device.run("press errorok", "card 1001");
		shown = device.show();
		assertTrue(shown, shown.contains("ExtraButton pinNumber") && !shown.contains("Your Print Jobs"));
		new attemptLoginWith(new ArrayList(), device.url(), "7", "D1").run();
		assertTrue(attemptLoginWith.getResult().startsWith("Error:"));
		device.quit();
	}

	@Test
	public void loginWithoutPinShowsErrorAndAsksNoServer() throws Exception {
		Device device = Device.activated("PIN");
		UserReturns before = IdentifyUser.getResult();
		device.run("press login");
		assertTrue(device.show().contains("Label \"Error: Login failed\""));
		assertSame(before, IdentifyUser.getResult());
		device.quit();
	}

	@Test
	public void numberKeysTypeThePinAndClearKeysEmptyIt() throws Exception {
		Device device = Device.activated("PIN");
		device.run("key 1", "key 2", "key 3", "key 4");
		assertTrue(device.show().contains("PasswordLabelArea \"****\""));
		device.run("key 33");
		assertTrue(device.show().contains("PasswordLabelArea \"\""));
		device.run("key 1", "key 2", "key 3", "key 4", "press login");
		assertTrue(device.show().contains("Label \"User : Ann Archer\""));
		device.quit();
	}

	@Test
	public void userNameAndPasswordLogin() throws Exception {
		Device device = Device.activated("PIN", "UserNamePassword");
		device.run("press switchtouser", "press username", "keyboard bob", "press password", "keyboard hunter2");
		String shown = device.show();
		assertTrue(shown, shown.contains("CustomLabelArea \"bob\"") && shown.contains("PasswordLabelArea \"*******\""));
		device.run("press login");
		shown = device.show();
		assertTrue(shown, shown.contains("Label \"User : Bob Baker\"") && shown.contains("Button j9 \" Timesheet.pdf"));
		device.quit();
	}
}
