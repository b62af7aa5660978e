package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** The job list, selecting, print, print and delete, delete, refresh, release all. */
public class JobListTest {

	private static Device loggedIn(String... capabilities) throws Exception {
		Device device = Device.activated(capabilities);
		device.loginWithPin("1234");
		return device;
	}

	@Test
	public void jobListShowsSixJobsAPage() throws Exception {
		Device device = loggedIn("PIN");
		String shown = device.show();
		assertTrue(shown, shown.contains("Button j1 \" Report.pdf" + pad(48) + "3      2026-12-10 09:15     \""));
		assertTrue(shown, shown.contains("Button j6 ") && !shown.contains("Button j7 ") && shown.contains("Label \"1/2\""));
		device.run("press downButton1");
		shown = device.show();
		assertTrue(shown, shown.contains("Button j7 ") && shown.contains("Button j8 ") && !shown.contains("Button j1 ") && shown.contains("Label \"2/2\""));
		device.run("press downButton1", "press upButton1");
		assertTrue(device.show().contains("Button j1 "));
		device.quit();
	}

	@Test
	public void selectingTogglesAndSelectAllSelectsEveryJob() throws Exception {
		Device device = loggedIn("PIN");
		device.run("press j2");
		assertTrue(device.show().contains("Button j2 \" Budget 2027.xlsx" + pad(42) + "12     2026-12-10 09:20     \" [selected]"));
		device.run("press j2");
		assertFalse(device.show().contains("[selected]"));
		device.run("press selectall");
		String shown = device.show();
		assertEquals(shown, 6, shown.split("\\[selected\\]").length - 1);
		assertTrue(shown, shown.contains("ExtraButton deselect \"Deselect\""));
		device.run("press deselect");
		assertFalse(device.show().contains("[selected]"));
		device.quit();
	}

	@Test
	public void printSendsSelectedJobsInServerOrderAndKeepsThem() throws Exception {
		Device device = loggedIn("PIN");
		device.run("press j3", "press j1", "press print");
		assertEquals(Arrays.asList("printed j1 (Report.pdf) of user 7", "printed j3 (Minutes.docx) of user 7"), device.log());
		String shown = device.show();
		assertTrue(shown, shown.contains("Button j1 ") && shown.contains("Button j3 ") && !shown.contains("[selected]"));
		device.quit();
	}

	@Test
	public void printAndDeleteRemovesTheJob() throws Exception {
		Device device = loggedIn("PIN");
		device.run("press j2", "press printDelete");
		assertEquals(Arrays.asList("printed j2 (Budget 2027.xlsx) of user 7", "deleted j2 (Budget 2027.xlsx) of user 7"), device.log());
		String shown = device.show();
		assertTrue(shown, !shown.contains("Button j2 ") && shown.contains("Button j7 "));
		device.quit();
	}

	@Test
	public void deleteAsksForConfirmationOfTheSelectedJobs() throws Exception {
		Device device = loggedIn("PIN");
		device.run("press selectall", "press delete");
		String shown = device.show();
		assertTrue(shown, shown.contains("Label \"Confirm Delete\"") && shown.contains("ExtraButton okToDelete \"OK\"") && shown.contains("Label \"1/2\""));
		device.run("press deleteDownButton");
		shown = device.show();
		assertTrue(shown, shown.contains("Label \"2/2\"") && shown.contains("Button j8 \" Map.png"));
		device.run("press cancelDelete");
		shown = device.show();
		assertTrue(shown, shown.contains("Label \"Your Print Jobs\"") && !shown.contains("okToDelete") && !shown.contains("[selected]"));
		assertEquals(0, device.log().size());

		device.run("press j4", "press delete", "press okToDelete");
		assertEquals(Arrays.asList("deleted j4 (Poster.pdf) of user 7"), device.log());
		shown = device.show();
		assertTrue(shown, !shown.contains("okToDelete") && !shown.contains("Button j4 ") && shown.contains("Button j7 "));
		device.quit();
	}

	@Test
	public void refreshShowsTheServersList() throws Exception {
		Device device = loggedIn("PIN");
		device.server.answer((Device.XML + "<MOMEAI message=\"ReleaseJobList\" type=\"Request\" deviceid=\"D1\"><PRINTJOBS numElements=\"1\">"
				+ "<PRINTJOB id=\"j1\" action=\"Delete\"/></PRINTJOBS></MOMEAI>").getBytes("UTF-8"));
		assertTrue(device.show().contains("Button j1 "));
		device.run("press refresh");
		String shown = device.show();
		assertTrue(shown, !shown.contains("Button j1 ") && shown.contains("Button j7 "));
		device.quit();
	}

	@Test
	public void releaseAllAtLoginPrintsAndDeletesEveryJobAndLogsOut() throws Exception {
		Device device = loggedIn("PIN", "ReleaseAll");
		String shown = device.show();
		assertTrue(shown, shown.contains("Label \"Print and delete all your jobs now?\"") && shown.contains("Button releaseok \"Release All\""));
		device.run("press cancel");
		assertFalse(device.show().contains("releaseok"));
		device.run("press logout", "press pinNumber", "keyboard 1234", "press login", "press releaseok");
		assertEquals(18, device.log().size());
		assertEquals("deleted j8 (Map.png) of user 7", device.log().get(16));
		assertTrue(device.log().get(17).toString().startsWith("logout of user 7"));
		assertTrue(device.show().contains("ExtraButton pinNumber"));
		device.quit();
	}

	private static String pad(int spaces) {
		char[] blank = new char[spaces];
		Arrays.fill(blank, ' ');
		return new String(blank);
	}
}
