package main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.Test;

/** The rules that the screens rest on: text wrapping, a code for a missing text, page counts. */
public class PrintReleaseTest {

	@Test
	public void stringArrayWrapsAndCutsLabels() {
		PrintRelease release = new PrintRelease();
		assertArrayEquals(new String[] { "PIN" }, release.getStringArray("PIN", 10, false, true));
		assertArrayEquals(new String[] { "   ", "Passwor.." }, release.getStringArray("Password123", 8, true, true));
		assertArrayEquals(new String[] { "Print+-", "Keep" }, release.getStringArray("Print+Keep", 6, false, false));
		assertArrayEquals(new String[] { "   ", "abcd-", "efg.." }, release.getStringArray("abcdefghijkl", 4, true, false));
	}

	@Test
	public void aCodeStandsForItselfWithoutAText() {
		PrintRelease release = new PrintRelease();
		PrintRelease.languageHash = null;
		assertEquals("45018", release.getString("45018"));
		HashMap texts = new HashMap();
		texts.put("45018", "Login");
		texts.put("45031", null);
		PrintRelease.languageHash = texts;
		assertEquals("Login", release.getString("45018"));
		assertEquals("45031", release.getString("45031"));
		assertEquals("45099", release.getString("45099"));
	}

	@Test
	public void sixJobsMakeOnePageAndSevenTwo() throws Exception {
		assertTrue(pagesShown(6).contains("Label \"1/1\""));
		assertTrue(pagesShown(7).contains("Label \"1/2\""));
	}

	private static String pagesShown(int jobs) throws Exception {
		StringBuffer data = new StringBuffer("user|7|Ann|a@x|1234|ann|secret|\n");
		for (int i = 1; i <= jobs; i++) {
			data.append("job|7|j").append(i).append("|Doc").append(i).append(".pdf|1|A4|bw|2026-12-10 09:00|0.10\n");
		}
		File file = File.createTempFile("users", ".txt");
		Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
		Device device = new Device(file.getPath(), "install", false, "PIN");
		device.loginWithPin("1234");
		String shown = device.show();
		device.quit();
		return shown;
	}
}
