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

    private String deviceId = Session.getDeviceId();
    private String function;
    private String type;
    private String data;
    private String username;
    private String password;
    private String cardId;
    private static UserReturns result;
    private String urlPoint;
    public String fullError;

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
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    public void run() {

        try {

            result = new UserReturns();
            URL url = new URL(urlPoint);
            URLConnection connection;
            connection = url.openConnection();
            HttpURLConnection httpConn = (HttpURLConnection) connection;
            String messageToSend = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
            messageToSend += new StringBuffer().append("<MOMEAI message =\"").append(function).append("\" type=\"Request\" deviceid=\"").append(deviceId).append("\">").toString();
            messageToSend += new StringBuffer().append("<IDENTIFICATION type=\"").append(type).append("\">").toString();
            if (type.equalsIgnoreCase("PIN")) {
                messageToSend += new StringBuffer().append("<DATA>").append(data).append("</DATA>").toString();
            } else if (type.equalsIgnoreCase("CardNumber")) {
                messageToSend += new StringBuffer().append("<DATA>").append(data).append("</DATA>").toString();
            } else if (type.equalsIgnoreCase("UserNamePassword")) {
                messageToSend += new StringBuffer().append("<USERNAME>").append(escapeXml(username)).append("</USERNAME>").toString();
                messageToSend += new StringBuffer().append("<PASSWORD>").append(escapeXml(password)).append("</PASSWORD>").toString();
            }
            messageToSend += new StringBuffer().append("</IDENTIFICATION>").toString();
            if (function.equalsIgnoreCase("AutoLearnCardWithCredentials")) {
                messageToSend += new StringBuffer().append("<CARDNUMBER>").append(cardId).append("</CARDNUMBER>").toString();
            }
            messageToSend += new StringBuffer().append("</MOMEAI>").toString();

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
            System.out.println(new StringBuffer().append("exception caught prepareing identify user (or AutoLearn) message:").append(ex.getMessage()).toString());
            result.setErrorMsg(new StringBuffer().append("Error:").append(ex.getMessage()).toString());
        }
    }
}
