package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/** The licence revoked push, energy save and the life cycle. */
public class LicenceTest {

	private static final String REVOKE = "<MOMEAI message=\"DeactivateConfigAndLicense\" type=\"Request\" deviceid=\"D1\"><LICENSE>Revoked</LICENSE></MOMEAI>";

	@Test
	public void revokedLicenceDeletesTheConfigurationAndWaitsForActivation() throws Exception {
		Device device = Device.activated("PIN");
		device.push(REVOKE);
		device.waitFor("Label \"The licence of this device has been revoked\"");
		device.waitFor("Label \"Device Needs Activation\"");
		assertFalse(new File(device.home, "NetworkConfig.xml").exists());
		assertFalse(device.show().contains("pinNumber"));
		device.quit();
	}

	@Test
	public void suspendLogsOutResumeRestartsTheLicenceWatchAndDestroyLeavesTheSocketMarker() throws Exception {
		Device device = Device.activated("PIN", "DeviceLock");
		device.loginWithPin("1234");
		device.run("suspend");
		String shown = device.show();
		assertTrue(shown, shown.contains("ExtraButton pinNumber") && !shown.contains("User : Ann"));
		assertEquals(0, device.log().size());
		device.run("pause", "start");
		assertTrue(device.show().contains("ExtraButton pinNumber"));

		Thread.sleep(2500);
		device.run("resume");
		device.push(REVOKE);
		device.waitFor("Label \"The licence of this device has been revoked\"");

		device.run("quit");
		assertTrue(new File(device.home, "socketStillLive.txt").exists());
		assertEquals(0, device.console.getFrame().getComponents().length);
		device.server.stop();
	}
}
