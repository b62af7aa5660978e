/*
 * Fetches one page of a user's print jobs from the XML service on a background thread. The
 * constructor stores the endpoint, the message name, the page size, the starting page and the user
 * id. run posts a request and stores the list from XmlParser.parseGetJobListResult in a static
 * field, which GetResult returns once the thread has ended. On any exception the list is replaced
 * by an empty one, so callers see no jobs rather than an earlier page.
 */
package WebServices;

import Storage.PrintJob;
import Storage.Session;

import Utilitys.XmlParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class JobList extends Thread{

    private String urlPoint;
    private String function;
    private int startPage;
    private int maxElements;
    private int pageSize;
    private String userID;
    private String deviceId = Session.getDeviceId();
    /**
     * Static, so every instance's GetResult returns the list from whichever run assigned it last.
     */
    private static ArrayList jobs;
    /**
     * Read and written only through its static accessors; run does not touch it.
     */
    private static PrintJob elements;

    public JobList(String urlInput, String function, int pageSize, int startPage, String userID) {
        urlPoint = urlInput;
        this.function = function;
        this.pageSize = pageSize;
        this.startPage = startPage;
        // MAXELEMENTS is tied to the page size. For example, pageSize 10 and startPage 2 send
        // BEGINPAGE pageSize="10" with text 2, and MAXELEMENTS 10.
        maxElements = pageSize;
        this.userID = userID;
    }

    public ArrayList GetResult() {
        
        return jobs;
    }

    public static PrintJob getElements() {
        return elements;
    }

    public static void setElements(PrintJob elements) {
        JobList.elements = elements;
    }

    public void run() {

        try {

            URL url = new URL(urlPoint);

            URLConnection connection = url.openConnection();
            HttpURLConnection httpConn = (HttpURLConnection) connection;
            String printMessage = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";

            printMessage += "<MOMEAI message=\"" + function + "\" type=\"Request\" deviceid=\"" + deviceId + "\">";
            printMessage += "<USER id=\"" + userID + "\"/>";
            printMessage += "<BEGINPAGE pageSize=\"" + pageSize + "\">" + startPage + "</BEGINPAGE>";
            printMessage += "<MAXELEMENTS>" + maxElements + "</MAXELEMENTS>";
            printMessage += "</MOMEAI>";

            // Uses the default-charset bytes, the same call used for writing below, so the header
            // matches the body sent.
            httpConn.setRequestProperty("Content-Length", String.valueOf(printMessage.getBytes().length));
            httpConn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            httpConn.setRequestMethod("POST");
            httpConn.setDoOutput(true);
            httpConn.setDoInput(true);

            OutputStream out = httpConn.getOutputStream();

            out.write(printMessage.getBytes());
            out.close();
            InputStream is = httpConn.getInputStream();

            jobs = XmlParser.parseGetJobListResult(is);
            is.close();

        } catch (Exception ex) {
            String error = "Error: " + ex.getMessage();
            System.out.println("error in job list ::: " + error);
            // Gives callers a non-null, empty list after a failure.
            jobs = new ArrayList();
        }
        
    }
}
