package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.Test;

import Storage.Session;
import Storage.vendorSpec;
import Utilitys.Config;
import Utilitys.SNMPUsageTracker;
import Utilitys.SnmpUtility;
import jp.co.ricoh.dsdk.net.snmp.SnmpManager;
import jp.co.ricoh.dsdk.panel.Color;
import jp.co.ricoh.dsdk.panel.Component;
import jp.co.ricoh.dsdk.panel.Dialog;

/** Device locks, the vendor look, the SNMP readings. */
public class DeviceTest {

	private static String locks(Device device) {
		String shown = device.show();
		return shown.substring(shown.indexOf("locks: "));
	}

	@Test
	public void deviceLockLocksTheLoginScreenAndTheJobListAndUnlocksOnDestroy() throws Exception {
		Device device = Device.activated("PIN", "DeviceLock");
		assertEquals("locks: [IntShift, PanelRelease, PowerOff]\n", locks(device));
		device.loginWithPin("1234");
		assertEquals("locks: [IntShift, Offline, PanelOff, PowerOff]\n", locks(device));
		device.run("press logout");
		assertEquals("locks: [IntShift, PanelRelease, PowerOff]\n", locks(device));
		device.quit();
		assertEquals("locks: []\n", locks(device));
	}

	@Test
	public void vendorColoursAndAutoLockComeFromTheDalpAndTheLogoFromTheInstallFolder() throws Exception {
		File install = Files.createTempDirectory("install").toFile();
		Files.copy(new File("install/logo.bmp").toPath(), new File(install, "logo.bmp").toPath());
		Files.write(new File(install, "BITSPrintRelease.dalp").toPath(), ("<?xml version=\"1.0\" encoding=\"utf-8\"?><dalp><vendorName>V</vendorName>"
				+ "<deviceLock auto=\"false\"/><backgroundColor r=\"10\" g=\"20\" b=\"30\"/><foregroundColor r=\"200\" g=\"210\" b=\"220\"/>"
				+ "<headerText r=\"1\" g=\"2\" b=\"3\"/></dalp>").getBytes(StandardCharsets.UTF_8));
		Device device = new Device("stubs/server/users.txt", install.getPath(), false, "PIN");
		assertEquals("V", vendorSpec.getVendor());
		assertEquals(new Color(10, 20, 30), device.console.getFrame().getWindowBGColor());
		Component[] onFrame = device.console.getFrame().getComponents();
		assertEquals(new Color(200, 210, 220), ((Dialog) onFrame[onFrame.length - 1]).getWindowBGColor());
		assertTrue(device.show().startsWith("Frame\n  ImageIcon logo.bmp\n  Label \"Print Release\"\n"));
		assertEquals("locks: []\n", locks(device));
		device.quit();
	}

	@Test
	public void snmpReadingsOfTheDevice() throws Exception {
		SnmpManager.setValue("1.3.6.1.4.1.367.3.2.1.1.1.1.0", "IM C3000");
		SnmpManager.setValue("1.3.6.1.4.1.367.3.2.1.2.1.4.0", "E123456789");
		SnmpManager.setValue("1.3.6.1.4.1.367.3.2.1.1.1.7.0", "RICOH");
		SnmpManager.setValue("1.3.6.1.2.1.2.2.1.6.1", "00:26:73:ab:cd:ef");
		SnmpUtility device = new SnmpUtility();
		assertEquals("IM C3000", device.getDeviceName());
		assertEquals("E123456789", device.getSerialNumber());
		assertEquals("RICOH", device.getDeviceMaker());
		assertEquals("002673abcdef", device.getMacAddress());
		SnmpManager.setValue("1.3.6.1.4.1.367.3.2.1.1.1.8.0", "de");
		assertEquals("de", device.getDeviceLanguage());
		new Config().checkConfig("");
		assertEquals("002673abcdef", Session.getMacAddress());

		String[] counters = { "19.1.0", "19.2.0", "19.3.0", "19.4.0", "19.5.1.9.3", "19.5.1.9.4", "19.5.1.9.5", "19.5.1.9.9", "19.5.1.9.10", "19.5.1.9.11",
				"19.5.1.9.60", "19.5.1.9.61" };
		for (int i = 0; i < counters.length; i++) {
			SnmpManager.setValue("1.3.6.1.4.1.367.3.2.1.2." + counters[i], "100");
		}
		SNMPUsageTracker tracker = new SNMPUsageTracker();
		assertEquals(100, tracker.getBWPrintCount());
		assertTrue(tracker.loginUser());
		SnmpManager.setValue("1.3.6.1.4.1.367.3.2.1.2.19.5.1.9.9", "104");
		SnmpManager.setValue("1.3.6.1.4.1.367.3.2.1.2.19.5.1.9.5", "103");
		HashMap used = tracker.logoutUser();
		assertEquals("4", used.get("B&W Prints"));
		assertEquals("3", used.get("Full Color Copies"));
		assertEquals("0", used.get("Total Faxes"));

		assertFalse(tracker.printInProgress());
		SnmpManager.setValue("1.3.6.1.4.1.367.3.2.1.3.2.1.2.0", "2");
		SnmpManager.setValue("1.3.6.1.4.1.367.3.2.1.3.2.1.1.1.11.2", "6");
		assertTrue(tracker.printInProgress());
		SnmpManager.setValue("1.3.6.1.4.1.367.3.2.1.3.2.1.1.1.11.2", "5");
		assertFalse(tracker.printInProgress());
		SnmpManager.setValue("1.3.6.1.4.1.367.3.2.1.2.2.18.0", "1");
		assertTrue(tracker.scanInProgress());
	}
}
