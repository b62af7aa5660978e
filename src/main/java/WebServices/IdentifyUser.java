/*
 * Sends a user-identification request to an XML-over-HTTP service on its own thread and keeps the
 * parsed reply in a static field that every instance shares. A caller builds it with the endpoint
 * URL, a message name, an identification type and its data, plus username, password and card
 * number for the credential forms. The caller then starts the thread and reads getResult after run
 * has finished. run assembles the request body as a string, posts it as UTF-8 and hands the
 * response stream to XmlParser.parseUserIdentificationResult.
 */
package WebServices;

import Storage.Session;
import Storage.UserReturns;

import Utilitys.XmlParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class IdentifyUser extends Thread {

    /**
     * Read from Session when the object is created, so a later change to the session's device id
     * does not reach a request that is already built.
     */
    private String deviceId = Session.getDeviceId();
    private String function;
    private String type;
    private String data;
    private String username;
    private String password;
    private String cardId;
    /**
     * Static, so concurrent runs overwrite one another and the last thread to assign wins.
     */
    private static UserReturns result;
    private String urlPoint;
    public String fullError;

    /**
     * Short form for PIN and card identification; username, password and cardId stay null.
     */
    public IdentifyUser(String urlInput, String function, String type, String data) {
        urlPoint = urlInput;
        this.function = function;
        this.type = type;
        this.data = data;
    }

    public IdentifyUser(String urlInput, String function, String type, String data, String username, String password, String cardId) {
        urlPoint = urlInput;
        this.function = function;
        this.type = type;
        this.data = data;
        this.username = username;
        this.password = password;
        this.cardId = cardId;
    }

    public static UserReturns getResult() {
        return result;
    }

    public static void setResult(UserReturns result) {
        IdentifyUser.result = result;
    }

    // escapes characters that would break the XML request
    private static String escapeXml(String value) {
        if (value == null) {
            return value;
        }
        // The ampersand is replaced first so the ampersands added by the later entities are not
        // escaped again; for example a<b becomes a&lt;b, not a&amp;lt;b.
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    public void run() {

        try {

            // A fresh UserReturns is set before any network work, so the catch block has an object
            // to record the error on.
            result = new UserReturns();
            URL url = new URL(urlPoint);
            URLConnection connection = url.openConnection();
            HttpURLConnection httpConn = (HttpURLConnection) connection;
            String messageToSend = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
            messageToSend += "<MOMEAI message =\"" + function + "\" type=\"Request\" deviceid=\"" + deviceId + "\">";
            messageToSend += "<IDENTIFICATION type=\"" + type + "\">";
            // Type matching ignores case. PIN and CardNumber both send data as DATA,
            // UserNamePassword sends the escaped credentials instead, and any other type leaves
            // IDENTIFICATION empty.
            if (type.equalsIgnoreCase("PIN")) {
                messageToSend += "<DATA>" + data + "</DATA>";
            } else if (type.equalsIgnoreCase("CardNumber")) {
                messageToSend += "<DATA>" + data + "</DATA>";
            } else if (type.equalsIgnoreCase("UserNamePassword")) {
                messageToSend += "<USERNAME>" + escapeXml(username) + "</USERNAME>";
                messageToSend += "<PASSWORD>" + escapeXml(password) + "</PASSWORD>";
            }
            messageToSend += "</IDENTIFICATION>";
            // The card number is appended only for this message name, after IDENTIFICATION has
            // closed.
            if (function.equalsIgnoreCase("AutoLearnCardWithCredentials")) {
                messageToSend += "<CARDNUMBER>" + cardId + "</CARDNUMBER>";
            }
            messageToSend += "</MOMEAI>";

            // The length is counted in UTF-8 bytes, the same encoding written below, so characters
            // that take several bytes are counted correctly.
            httpConn.setRequestProperty("Content-Length", String.valueOf(messageToSend.getBytes("UTF-8").length));
            httpConn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            httpConn.setRequestMethod("POST");
            httpConn.setDoOutput(true);
            httpConn.setDoInput(true);

            OutputStream out = httpConn.getOutputStream();

            out.write(messageToSend.getBytes("UTF-8"));
            out.close();
            InputStream is = httpConn.getInputStream();

            result = Utilitys.XmlParser.parseUserIdentificationResult(is);

        } catch (Exception ex) {
            System.out.println("exception caught prepareing identify user (or AutoLearn) message:" + ex.getMessage());
            // On failure the exception text, prefixed with "Error:", is stored on the UserReturns
            // that run created.
            result.setErrorMsg("Error:" + ex.getMessage());
        }
    }
}
