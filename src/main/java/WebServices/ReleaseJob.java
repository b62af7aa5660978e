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

    private static String result;
    private String urlPoint;
    private String function;
    private String deviceid = Session.getDeviceId();
    private String action;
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

        HttpURLConnection httpConn;
        try {
            URL url = new URL(urlPoint);

            URLConnection connection;
            connection = url.openConnection();
            httpConn = (HttpURLConnection) connection;

            String releaseMessage = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
            releaseMessage += new StringBuffer().append("<MOMEAI message=\"").append(this.function).append("\" type=\"Request\" deviceid=\"").append(deviceid).append("\">").toString();

            if (!allSelected) {
                releaseMessage += new StringBuffer().append("<PRINTJOBS numElements=\"").append(buttonPressed.size()).append("\">").toString();

                for (int i = 0; i < buttonPressed.size(); i++) {
                    releaseMessage += new StringBuffer().append("<PRINTJOB id=\"").append(buttonPressed.get(i)).append("\" action=\"").append(action).append("\"/>").toString();
                }
            } else {
                releaseMessage += new StringBuffer().append("<PRINTJOBS numElements=\"*\" userName=\"").append(this.userID).append("\" action=\"").append(this.action).append("\">").toString();
            }
            releaseMessage += new StringBuffer().append("</PRINTJOBS>").toString();
            releaseMessage += new StringBuffer().append("</MOMEAI>").toString();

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
            System.out.println(new StringBuffer().append("exception caught: ").append(et).toString());
        } catch (Exception ex) {
            result = ex.getMessage();
            System.out.println(new StringBuffer().append("exception caught: ").append(ex).toString());
        }
    }
}
