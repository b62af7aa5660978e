/*
 * Sends a fixed success acknowledgement for a license message to the session's web service on a
 * background thread. The endpoint is read from Session.getWebService when run starts, not at
 * construction. The message is typed Response with a success RESULT, and the reply stream is
 * opened and closed unread, so nothing is stored.
 */
package WebServices;

import Storage.Session;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class licenseStatusHttp extends Thread {

    private String function;
    private String deviceId;

    public licenseStatusHttp(String function, String deviceId) {
        this.deviceId = deviceId;
        this.function = function;
    }

    public void run() {
        try {
            URL url = new URL(Session.getWebService());
            URLConnection httpConnection = url.openConnection();
            HttpURLConnection httpConn = (HttpURLConnection) httpConnection;
            String licenseMessage = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

            // Marked as a Response that acknowledges the message named by function.
            licenseMessage += "<MOMEAI message=\"" + function + "\" type=\"Response\" encryption=\"Plain\" deviceid=\"" + deviceId + "\">";
            licenseMessage += "<RESULT type=\"success\"></RESULT>";
            licenseMessage += "</MOMEAI>";


            httpConn.setRequestProperty("Content-Length", String.valueOf(licenseMessage.getBytes().length));
            httpConn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            httpConn.setRequestMethod("POST");
            httpConn.setDoOutput(true);
            httpConn.setDoInput(true);

            OutputStream out = httpConn.getOutputStream();
            out.write(licenseMessage.getBytes());
            out.close();
            // Opening the input stream completes the exchange, and for HttpURLConnection an error
            // status surfaces here as an IOException.
            InputStream is = httpConn.getInputStream();

            is.close();
        } catch (Exception e) {
            // Failures are only printed; callers get no signal.
            String error = e.getMessage();
            System.out.println("Error caught prepareing License Message: " + error);
        }
    }
}
