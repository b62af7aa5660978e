/*
 * Posts an action for print jobs on a background thread, either for a chosen set of job ids or for
 * every job of a user. The constructor takes the endpoint, the message name, the action, the list
 * of job ids, an all-jobs flag and the user id. run builds the request, posts it and stores the
 * string from XmlParser.parseReleaseJobResult in a static field read through getResult. When an
 * exception occurs, its message is stored there instead.
 */
package WebServices;

import Storage.Session;

import Utilitys.XmlParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class ReleaseJob extends Thread {

    /**
     * Static and shared by all instances, so overlapping runs overwrite each other.
     */
    private static String result;
    private String urlPoint;
    private String function;
    private String deviceid = Session.getDeviceId();
    private String action;
    /**
     * Each element's toString becomes a PRINTJOB id through string concatenation.
     */
    private ArrayList buttonPressed;
    private boolean allSelected;
    private String userID;

    public ReleaseJob(String urlPoint, String function, String action, ArrayList buttonPressed, boolean allSelected, String userID) {
        this.urlPoint = urlPoint;
        this.function = function;
        this.action = action;
        this.buttonPressed = buttonPressed;
        this.allSelected = allSelected;
        this.userID = userID;
    }

    public static String getResult() {
        return result;
    }

    public void run() {

        try {
            URL url = new URL(urlPoint);

            URLConnection connection = url.openConnection();
            HttpURLConnection httpConn = (HttpURLConnection) connection;

            String releaseMessage = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
            releaseMessage += "<MOMEAI message=\"" + this.function + "\" type=\"Request\" deviceid=\"" + deviceid + "\">";

            // There are two forms. With listed ids, each PRINTJOB carries the action; for example,
            // ids [7, 9] with action A give numElements="2" followed by two PRINTJOB elements.
            // With allSelected, numElements is "*", the action and the user go on PRINTJOBS
            // itself, and buttonPressed is not read.
            if (!allSelected) {
                releaseMessage += "<PRINTJOBS numElements=\"" + buttonPressed.size() + "\">";

                for (int i = 0; i < buttonPressed.size(); i++) {
                    releaseMessage += "<PRINTJOB id=\"" + buttonPressed.get(i) + "\" action=\"" + action + "\"/>";
                }
            } else {
                releaseMessage += "<PRINTJOBS numElements=\"*\" userName=\"" + this.userID + "\" action=\"" + this.action + "\">";
            }
            releaseMessage += "</PRINTJOBS>";
            releaseMessage += "</MOMEAI>";

            // Uses the default-charset bytes, the same call used for the write, so the header
            // matches the body.
            httpConn.setRequestProperty("Content-Length", String.valueOf(releaseMessage.getBytes().length));
            httpConn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            httpConn.setRequestMethod("POST");
            httpConn.setDoOutput(true);
            httpConn.setDoInput(true);
            result += releaseMessage;
            OutputStream out = httpConn.getOutputStream();

            out.write(releaseMessage.getBytes());
            out.close();
            InputStream is = httpConn.getInputStream();
            result = Utilitys.XmlParser.parseReleaseJobResult(is);
            is.close();
        } catch (NullPointerException et) {
            result = et.getMessage();
            System.out.println("exception caught: " + et);
        } catch (Exception ex) {
            result = ex.getMessage();
            System.out.println("exception caught: " + ex);
        }
    }
}
