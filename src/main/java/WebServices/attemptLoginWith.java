/*
 * Logs a user in against a chosen path of cost centers on a background thread and keeps the
 * service's reply as a static string. The constructor takes the ordered list of selected
 * cost-center ids, the endpoint, the user id and the device id. Unlike the Session-based request
 * classes, the device id here is passed in. run posts an AttemptLoginWith message and stores
 * XmlParser.parseCenterBudget's result, or "Error:" plus the exception message.
 */
package WebServices;

import Utilitys.XmlParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class attemptLoginWith extends Thread{

    private String urlPoint;
    private String deviceId;
    private String userId;
    private static String result;
    /**
     * Order is kept in the request: element 0 becomes the first COSTCENTER, and each element's
     * toString is used as its id.
     */
    private ArrayList selectedButtons;
    
    public attemptLoginWith(ArrayList selectedButtons, String urlPoint, String userId, String deviceId) {
       
        this.selectedButtons = selectedButtons;
        this.urlPoint = urlPoint;
        this.deviceId = deviceId;
        this.userId = userId;        
    }

    public static String getResult() {
        return result;
    }

    public void run() {
        try {

            URL url = new URL(urlPoint);
            URLConnection connection = url.openConnection();

            HttpURLConnection httpConn = (HttpURLConnection) connection;
            String attemptLogin = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

            attemptLogin += "<MOMEAI message=\"AttemptLoginWith\" type=\"Request\" encryption=\"Plain\" deviceid=\"" + deviceId + "\">";
            attemptLogin += "<USER id=\"" + userId + "\"/>";
            // numElements is the list size; for example, [A, B] gives numElements="2" followed by
            // COSTCENTER id="A" and id="B".
            attemptLogin += "<COSTCENTERPATH numElements=\"" + selectedButtons.size() + "\">";

            for (int a = 0; a < selectedButtons.size(); a++) {
                String costCenterId = selectedButtons.get(a).toString();
                attemptLogin += "<COSTCENTER id=\"" + costCenterId + "\"/>";
            }
            attemptLogin += "</COSTCENTERPATH>";
            attemptLogin += "</MOMEAI>";
            
            // Uses the default-charset bytes, the same call used for the write, so the header
            // matches the body.
            httpConn.setRequestProperty("Content-Length", String.valueOf(attemptLogin.getBytes().length));
            httpConn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            httpConn.setRequestMethod("POST");
            httpConn.setDoOutput(true);
            httpConn.setDoInput(true);

            OutputStream out = httpConn.getOutputStream();

            out.write(attemptLogin.getBytes());
            out.close();
            InputStream is = httpConn.getInputStream();

            result = Utilitys.XmlParser.parseCenterBudget(is);
            is.close();
        } catch (Exception e) {
            System.out.println("exception caught attempting login with cost centers:" + e.getMessage());
            // Errors are returned through the same field as successful replies, marked by the
            // "Error:" prefix.
            result = "Error:" + e.getMessage();
        }
    }
}
