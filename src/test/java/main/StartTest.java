package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/** A new printer waits for its activation, the activation push, an activated start. */
public class StartTest {

	@Test
	public void newPrinterShowsTitleBarAndWaitsForActivation() throws Exception {
		Device device = new Device("stubs/server/users.txt", "install", false);
		String shown = device.show();
		assertTrue(shown, shown.startsWith("Frame\n  ImageIcon logo.bmp\n  Label \"\"\n  Dialog\n    Label \"Device Needs Activation\"\n"));
		assertFalse(new File(device.home, "NetworkConfig.xml").exists());
		device.quit();
	}

	@Test
	public void activationPushOnPort2506WritesConfigAndShowsLogin() throws Exception {
		Device device = new Device("stubs/server/users.txt", "install", true);
		String activate = Device.XML + "<MOMEAI message=\"ActivateConfigAndLicense\" type=\"Request\" deviceid=\"D1\"><CONFIG><ENABLE>PIN</ENABLE>"
				+ "<ENABLE>UserNamePassword</ENABLE></CONFIG><WEBSERVICE url=\"" + device.url() + "\"/></MOMEAI>";
		HttpURLConnection post = (HttpURLConnection) new URL("http://127.0.0.1:2506/").openConnection();
		post.setDoOutput(true);
		OutputStream out = post.getOutputStream();
		out.write(activate.getBytes(StandardCharsets.UTF_8));
		out.close();
		assertEquals(200, post.getResponseCode());

		device.waitFor("ExtraButton pinNumber \"PIN\"");
		String config = new String(Files.readAllBytes(new File(device.home, "NetworkConfig.xml").toPath()), StandardCharsets.UTF_8);
		assertTrue(config, config.contains("<WEBSERVICE>" + device.url() + "</WEBSERVICE>"));
		assertTrue(config, config.contains("<ENABLE>PIN</ENABLE>") && config.contains("<ENABLE>UserNamePassword</ENABLE>"));
		String shown = device.show();
		assertFalse(shown, shown.contains("Device Needs Activation"));
		assertTrue(shown, shown.contains("Label \"Print Release\"") && shown.contains("ExtraButton login \"Login\"")
				&& shown.contains("ExtraButton switchtouser \"User Name\""));
		device.quit();
	}

	@Test
	public void activatedPrinterShowsLoginWithServerTexts() throws Exception {
		Device device = Device.activated("UserNamePassword");
		String shown = device.show();
		assertTrue(shown, shown.contains("Label \"Print Release\"\n  Dialog\n    ExtraButton username \"User Name\"\n    ExtraButton password \"Password\"\n"
				+ "    ExtraButton login \"Login\"\n"));
		device.quit();
	}
}
