package Utilitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;

import Storage.PrintJob;
import Storage.Session;
import Storage.UserReturns;
import WebServices.IdentifyUser;
import WebServices.JobList;

/** The server's answers as XmlParser reads them, and the pushes as xmlParserGeneral reads them. */
public class ParserTest {

	private static final String XML = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";

	private static InputStream answer(String body) throws Exception {
		return new ByteArrayInputStream((XML + "<MOMEAI message=\"X\" type=\"Response\">" + body + "</MOMEAI>").getBytes("UTF-8"));
	}

	@Test
	public void jobListWithItsTotals() throws Exception {
		ArrayList jobs = XmlParser.parseGetJobListResult(answer("<PRINTJOBS numElements=\"2\" totalElements=\"8\"><PRINTJOB id=\"j7\"><USER>Ann</USER>"
				+ "<NAME>Contract.pdf</NAME><FORMAT>A4</FORMAT><PAGES></PAGES><COLOR>bw</COLOR><SUBMITTED>2026-12-10 11:30</SUBMITTED><PRICE>0.80</PRICE>"
				+ "</PRINTJOB><PRINTJOB id=\"j8\"><USER>Ann</USER><NAME>Map.png</NAME><FORMAT>A3</FORMAT><PAGES>1</PAGES><COLOR>color</COLOR>"
				+ "<SUBMITTED>2026-12-10 12:12</SUBMITTED><PRICE>0.80</PRICE></PRINTJOB></PRINTJOBS>"));
		assertEquals("8", JobList.getElements().getTotalElements());
		assertEquals("2", JobList.getElements().getNumElements());
		assertEquals(2, jobs.size());
		assertEquals(0, ((PrintJob) jobs.get(0)).getTotalPages());
		PrintJob job = (PrintJob) jobs.get(1);
		assertEquals(Arrays.asList("j8", "Map.png", "A3", "1", 1, "color", "2026-12-10 12:12", "0.80"), Arrays.asList(job.getJobId(), job.getDocument(),
				job.getFormat(), job.getTotalPagesString(), job.getTotalPages(), job.getColor(), job.getSubmittedDate(), job.getPrice()));
	}

	@Test
	public void identificationSuccessAndFail() throws Exception {
		UserReturns user = XmlParser.parseUserIdentificationResult(answer("<USER id=\"7\"/><NAME>Ann</NAME><EMAIL>a@x</EMAIL>"
				+ "<FORCECCSELECTION>no</FORCECCSELECTION><RESULT type=\"success\"/>"));
		assertEquals(Arrays.asList("7", "Ann", "no", "noError"), Arrays.asList(user.getUserID(), user.getUserName(), user.getForceSelection(), user.getErrorMsg()));
		assertEquals("7", Session.getUserId());
		UserReturns unknown = XmlParser.parseUserIdentificationResult(answer("<RESULT type=\"fail\"/>"));
		assertEquals("fail", unknown.getErrorMsg());
		assertNull(unknown.getUserID());
		assertEquals("fail", XmlParser.parseUserIdentificationResult(answer("<RESULT type=\"fail\"/><MESSAGE>Unknown user</MESSAGE>")).getErrorMsg());
	}

	@Test
	public void languageStringsReleaseAndLogoutResults() throws Exception {
		HashMap strings = XmlParser.parseLanguageStrings(answer("<STRING code=\"45018\">Login</STRING><STRING code=\"45031\">Logout</STRING>"));
		assertEquals(2, strings.size());
		assertEquals("Logout", strings.get("45031"));
		assertEquals("success", XmlParser.parseReleaseJobResult(answer("<RESULT type=\"success\"/>")));
		assertEquals("fail", XmlParser.parseLogOutEvent(answer("<RESULT type=\"fail\"/>")));
	}

	@Test
	public void activationGivesCapabilitiesAndWebService() {
		String type = xmlParserGeneral.parseGeneralInputStream("POST / HTTP/1.1\r\n\r\n" + XML + "<MOMEAI message=\"ActivateConfigAndLicense\" type=\"Request\" "
				+ "deviceid=\"D9\"><CONFIG><ENABLE>PIN</ENABLE><ENABLE>CardReader</ENABLE><ENABLE>ReleaseAll</ENABLE></CONFIG>"
				+ "<WEBSERVICE url=\"http://127.0.0.1:9/\"/></MOMEAI>");
		assertEquals("ActivateConfigAndLicense", type);
		assertEquals(Arrays.asList("PIN", "CardReader", "ReleaseAll"), xmlParserGeneral.getActivateArray());
		assertEquals("http://127.0.0.1:9/", Session.getWebService());
		assertEquals("D9", Session.getDeviceId());
	}

	@Test
	public void knownAndUnknownCardPushes() {
		assertEquals("ForceLogin", xmlParserGeneral.parseGeneralInputStream(XML + "<MOMEAI message=\"UserIdentified\" type=\"Request\" deviceid=\"D1\">"
				+ "<USER id=\"8\"/><NAME>Bob</NAME><EMAIL>b@x</EMAIL><FORCECCSELECTION>no</FORCECCSELECTION></MOMEAI>"));
		assertEquals("no", IdentifyUser.getResult().getForceSelection());
		assertEquals("8", IdentifyUser.getResult().getUserID());
		assertEquals("Bob", Session.getUsername());
		assertNull(IdentifyUser.getResult().getErrorMsg());
		assertEquals("ForceLogin", xmlParserGeneral.parseGeneralInputStream(XML + "<MOMEAI message=\"UserIdentified\" type=\"Request\" deviceid=\"D1\">"
				+ "<RESULT type=\"fail\"/></MOMEAI>"));
		assertEquals("fail", IdentifyUser.getResult().getErrorMsg());
	}

	@Test
	public void forcedLogoutAndRevokedLicencePushes() {
		assertEquals("ForceLogout", xmlParserGeneral.parseGeneralInputStream("<MOMEAI message=\"ForceLogout\" type=\"Request\" deviceid=\"D1\">"
				+ "<USER id=\"7\"/></MOMEAI>"));
		assertEquals("DeactivateConfigAndLicense", xmlParserGeneral.parseGeneralInputStream(XML + "<MOMEAI message=\"DeactivateConfigAndLicense\" "
				+ "type=\"Request\" deviceid=\"D1\"><LICENSE>Revoked</LICENSE></MOMEAI>"));
		assertEquals("Revoked", Session.getLicense());
	}
}
