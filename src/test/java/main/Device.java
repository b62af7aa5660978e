package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import Storage.Session;
import console.DeviceConsole;
import jp.co.ricoh.dsdk.net.snmp.SnmpManager;
import jp.co.ricoh.dsdk.osgi.service.comManager.ComManager;
import server.PrintServer;

/** A printer for a test: the xlet started by the device console on a new home, with its own server replacement. */
public class Device {

	public static final String XML = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";

	public final PrintServer server;
	public final File home;
	public final DeviceConsole console;

	/** An activated printer with these capabilities, or a new one when there are none; only a new one may open the push socket. */
	public Device(String dataFile, String install, boolean openSocket, String... capabilities) throws Exception {
		Session.setLicense(null);
		server = new PrintServer(0, dataFile, "stubs/server/strings_en.properties");
		server.start();
		home = Files.createTempDirectory("home").toFile();
		if (!openSocket) {
			new File(home, "socketStillLive.txt").createNewFile();
		}
		if (capabilities.length > 0) {
			StringBuffer config = new StringBuffer(XML + "\n<Config>\n<WEBSERVICE>" + url() + "</WEBSERVICE>\n<MACADDRESS>001122334455</MACADDRESS>\n"
					+ "<SERIALNUMBER>S1</SERIALNUMBER>\n<MANUFACTURER>RICOH</MANUFACTURER>\n<MODEL>M1</MODEL>\n<MODELID>M1</MODELID>\n<DEVICENAME>D1</DEVICENAME>");
			for (int i = 0; i < capabilities.length; i++) {
				config.append("\n<ENABLE>").append(capabilities[i]).append("</ENABLE>");
			}
			Files.write(new File(home, "NetworkConfig.xml").toPath(), (config + "\n</Config>").getBytes(StandardCharsets.UTF_8));
		}
		console = new DeviceConsole(home.getPath(), install);
		if (!openSocket) {
			// up for an hour: the push socket of an earlier start is still live
			SnmpManager.setValue("1.3.6.1.2.1.1.3.0", "360000");
		}
		Thread host = console.start();
		if (capabilities.length > 0) {
			host.join(20000);
		} else {
			waitFor("Device Needs Activation");
		}
	}

	public static Device activated(String... capabilities) throws Exception {
		return new Device("stubs/server/users.txt", "install", false, capabilities);
	}

	public String url() {
		return "http://127.0.0.1:" + server.getPort() + "/";
	}

	/** Runs console commands, each of which must be taken without a word. */
	public void run(String... lines) {
		for (int i = 0; i < lines.length; i++) {
			assertEquals(lines[i], "", console.command(lines[i]));
		}
	}

	public String show() {
		return console.command("show");
	}

	public void waitFor(String text) throws InterruptedException {
		String shown = "";
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(100)) {
			shown = show();
			if (shown.contains(text)) {
				return;
			}
		}
		fail("not shown: " + text + "\n" + shown);
	}

	/** Hands a message of the server to the xlet as its push socket does. */
	public void push(String body) {
		ComManager.getInstance().deliver(console, "xml:" + XML + body);
	}

	public void loginWithPin(String pin) {
		run("press pinNumber", "keyboard " + pin, "press login");
	}

	public List log() {
		return server.getLog();
	}

	public void quit() {
		console.command("quit");
		server.stop();
	}
}
