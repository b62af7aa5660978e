// The print management server replacement: the BITS server that the xlet calls by HTTP POST with MOMEAI
// XML can't be had, so this small server answers the same messages. Its users and their held print jobs
// come from a data file (stubs/server/users.txt) and are held in memory, changed by the requests; its
// English texts come from stubs/server/strings_en.properties. It prints a line for each job printed or
// deleted, card learned and logout. It grants no licence and sends nothing to the device.
// Start: java server.PrintServer PORT [DATA_FILE] [STRINGS_FILE]
package server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class PrintServer {

	private HttpServer http;
	private ArrayList users = new ArrayList();
	private ArrayList jobs = new ArrayList();
	private Properties strings = new Properties();
	private ArrayList log = new ArrayList();

	public PrintServer(int port, String dataFile, String stringsFile) throws Exception {
		List lines = Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8);
		for (int i = 0; i < lines.size(); i++) {
			String line = ((String) lines.get(i)).trim();
			if (line.length() == 0 || line.startsWith("#")) {
				continue;
			}
			String[] f = line.split("\\|", -1);
			if (f[0].equals("user")) {
				users.add(f);
				f[7] = "," + f[7] + ",";
			} else if (f[0].equals("job")) {
				jobs.add(f);
			}
		}
		InputStreamReader in = new InputStreamReader(new FileInputStream(stringsFile), StandardCharsets.UTF_8);
		strings.load(in);
		in.close();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", exchange -> handle(exchange));
	}

	public void start() {
		http.start();
	}

	public void stop() {
		http.stop(0);
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	/** The lines printed so far: jobs printed or deleted, cards learned, logouts. */
	public synchronized List getLog() {
		return new ArrayList(log);
	}

	private void print(String line) {
		log.add(line);
		System.out.println(line);
	}

	private void handle(HttpExchange exchange) {
		try {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int count = in.read(buffer); count != -1; count = in.read(buffer)) {
				body.write(buffer, 0, count);
			}
			String answer = answer(body.toByteArray());
			byte[] out = answer.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
			exchange.sendResponseHeaders(200, out.length);
			OutputStream os = exchange.getResponseBody();
			os.write(out);
			os.close();
		} catch (Exception e) {
			System.out.println("SERVER || EXCEPTION || " + e);
			try {
				exchange.sendResponseHeaders(400, -1);
			} catch (Exception ignore) {
			}
		} finally {
			exchange.close();
		}
	}

	/** The answer to one MOMEAI request. */
	public synchronized String answer(byte[] request) throws Exception {
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(request)).getDocumentElement();
		String message = root.getAttribute("message");
		StringBuffer out = new StringBuffer();
		if (message.equals("IdentifyUser") || message.equals("AutoLearnCardWithCredentials")) {
			String[] user = identify(child(root, "IDENTIFICATION"));
			if (user != null && message.equals("AutoLearnCardWithCredentials")) {
				String card = text(root, "CARDNUMBER");
				user[7] = user[7] + card + ",";
				print("card " + card + " learned for user " + user[1] + " (" + user[2] + ")");
			}
			if (user != null) {
				out.append("<USER id=\"").append(user[1]).append("\"/><NAME>").append(xml(user[2])).append("</NAME><EMAIL>").append(xml(user[3]))
						.append("</EMAIL><FORCECCSELECTION>no</FORCECCSELECTION>");
			}
			out.append(result(user != null));
		} else if (message.equals("GetJobList")) {
			String userId = child(root, "USER").getAttribute("id");
			Element begin = child(root, "BEGINPAGE");
			int pageSize = Integer.parseInt(begin.getAttribute("pageSize"));
			int first = Integer.parseInt(begin.getTextContent().trim()) * pageSize;
			ArrayList own = jobsOf(userId);
			out.append("<PRINTJOBS numElements=\"").append(Math.max(0, Math.min(pageSize, own.size() - first))).append("\" totalElements=\"").append(own.size()).append("\">");
			for (int i = first; i < own.size() && i < first + pageSize; i++) {
				String[] j = (String[]) own.get(i);
				out.append("<PRINTJOB id=\"").append(xml(j[2])).append("\"><USER>").append(xml(user(userId)[2])).append("</USER><NAME>").append(xml(j[3]))
						.append("</NAME><FORMAT>").append(xml(j[5])).append("</FORMAT><PAGES>").append(j[4]).append("</PAGES><COLOR>").append(xml(j[6]))
						.append("</COLOR><SUBMITTED>").append(xml(j[7])).append("</SUBMITTED><PRICE>").append(xml(j[8])).append("</PRICE></PRINTJOB>");
			}
			out.append("</PRINTJOBS>");
		} else if (message.equals("ReleaseJobList")) {
			Element list = child(root, "PRINTJOBS");
			if (list.getAttribute("numElements").equals("*")) {
				ArrayList own = jobsOf(list.getAttribute("userName"));
				for (int i = 0; i < own.size(); i++) {
					release((String[]) own.get(i), list.getAttribute("action"));
				}
			} else {
				NodeList each = list.getElementsByTagName("PRINTJOB");
				for (int i = 0; i < each.getLength(); i++) {
					Element e = (Element) each.item(i);
					String[] job = job(e.getAttribute("id"));
					if (job != null) {
						release(job, e.getAttribute("action"));
					}
				}
			}
			out.append(result(true));
		} else if (message.equals("Logout")) {
			String userId = child(root, "USER").getAttribute("id");
			StringBuffer counters = new StringBuffer();
			NodeList each = root.getElementsByTagName("COUNTER");
			for (int i = 0; i < each.getLength(); i++) {
				Element e = (Element) each.item(i);
				counters.append(i > 0 ? ", " : "").append(e.getAttribute("type")).append(" ").append(e.getAttribute("color")).append(" ").append(e.getTextContent().trim());
			}
			print("logout of user " + userId + ": " + counters);
			out.append(result(true));
		} else if (message.equals("AttemptLoginWith")) {
			out.append(result(user(child(root, "USER").getAttribute("id")) != null));
		} else if (message.equals("GetLanguageStrings")) {
			Element range = child(root, "STRINGRANGE");
			int from = Integer.parseInt(range.getAttribute("from"));
			int to = Integer.parseInt(range.getAttribute("to"));
			Iterator codes = new TreeMap(strings).keySet().iterator();
			while (codes.hasNext()) {
				String code = (String) codes.next();
				int number = Integer.parseInt(code);
				if (number >= from && number <= to) {
					out.append("<STRING code=\"").append(code).append("\">").append(xml(strings.getProperty(code))).append("</STRING>");
				}
			}
		} else if (message.equals("LicenseStatus")) {
			out.append(result(true));
		} else {
			out.append(result(false));
		}
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><MOMEAI message=\"" + xml(message) + "\" type=\"Response\">" + out + "</MOMEAI>";
	}

	/** The user whom an IDENTIFICATION names, or null. */
	private String[] identify(Element identification) {
		String type = identification.getAttribute("type");
		for (int i = 0; i < users.size(); i++) {
			String[] u = (String[]) users.get(i);
			if (type.equalsIgnoreCase("PIN") && u[4].equals(text(identification, "DATA"))
					|| type.equalsIgnoreCase("CardNumber") && u[7].indexOf("," + text(identification, "DATA") + ",") >= 0 && text(identification, "DATA").length() > 0
					|| type.equalsIgnoreCase("UserNamePassword") && u[5].equals(text(identification, "USERNAME")) && u[6].equals(text(identification, "PASSWORD"))) {
				return u;
			}
		}
		return null;
	}

	private void release(String[] job, String action) {
		if (action.equals("PrintAndKeep") || action.equals("PrintAndDelete")) {
			print("printed " + job[2] + " (" + job[3] + ") of user " + job[1]);
		}
		if (action.equals("PrintAndDelete") || action.equals("Delete")) {
			jobs.remove(job);
			print("deleted " + job[2] + " (" + job[3] + ") of user " + job[1]);
		}
	}

	private String[] user(String id) {
		for (int i = 0; i < users.size(); i++) {
			if (((String[]) users.get(i))[1].equals(id)) {
				return (String[]) users.get(i);
			}
		}
		return null;
	}

	private String[] job(String id) {
		for (int i = 0; i < jobs.size(); i++) {
			if (((String[]) jobs.get(i))[2].equals(id)) {
				return (String[]) jobs.get(i);
			}
		}
		return null;
	}

	private ArrayList jobsOf(String userId) {
		ArrayList own = new ArrayList();
		for (int i = 0; i < jobs.size(); i++) {
			if (((String[]) jobs.get(i))[1].equals(userId)) {
				own.add(jobs.get(i));
			}
		}
		return own;
	}

	private static Element child(Element parent, String name) {
		return (Element) parent.getElementsByTagName(name).item(0);
	}

	private static String text(Element parent, String name) {
		Element e = child(parent, name);
		return e == null ? "" : e.getTextContent().trim();
	}

	private static String result(boolean success) {
		return "<RESULT type=\"" + (success ? "success" : "fail") + "\"/>";
	}

	private static String xml(String value) {
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 1) {
			System.out.println("usage: java server.PrintServer PORT [DATA_FILE] [STRINGS_FILE]");
			System.exit(2);
		}
		PrintServer server = new PrintServer(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "stubs/server/users.txt",
				args.length > 2 ? args[2] : "stubs/server/strings_en.properties");
		server.start();
		System.out.println("print management server replacement on http://127.0.0.1:" + server.getPort() + "/");
	}
}
