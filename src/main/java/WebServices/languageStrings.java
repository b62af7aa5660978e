/*
 * Downloads translated interface strings for one language and a numeric range of string ids on a
 * background thread. run posts GetLanguageStrings with LANGUAGE and STRINGRANGE, then parses the
 * reply with XmlParser.parseLanguageStrings into a map. It stores that map in the static
 * languageHash and then copies the same reference to main.PrintRelease.languageHash. On an
 * exception only a message is printed, and both fields keep their earlier values.
 */
package WebServices;

import Utilitys.XmlParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

import main.PrintRelease;

public class languageStrings extends Thread {

    private String urlPoint;
    private String deviceId;
    private String lang;
    private int from;
    private int to;
    /**
     * Static; getLanguageStrings reads it and the setter lets other code replace it.
     */
    private static HashMap languageHash;

    public languageStrings(String urlPoint, String deviceId, String lang, int from, int to) {
        this.urlPoint = urlPoint;
        this.deviceId = deviceId;
        this.lang = lang;
        this.from = from;
        this.to = to;
    }

    public static HashMap getLanguageStrings() {
        return languageHash;
    }

    public static void setLanguageStrings(HashMap languageHash) {
        languageStrings.languageHash = languageHash;
    }

    public void run() {
        try {
            URL url = new URL(urlPoint);
            URLConnection connection = url.openConnection();

            HttpURLConnection httpConn = (HttpURLConnection) connection;

            String langMessage = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
            langMessage += "<MOMEAI message=\"GetLanguageStrings\" type=\"Request\" encryption=\"Plain\" deviceid=\"" + deviceId + "\">";
            langMessage += "<LANGUAGE>" + lang + "</LANGUAGE>";
            // For example, from 1 and to 50 give from="1" to="50".
            langMessage += "<STRINGRANGE from=\"" + from + "\" to=\"" + to + "\" />";
            langMessage += "</MOMEAI>";

            httpConn.setRequestProperty("Content-Length", String.valueOf(langMessage.getBytes().length));
            httpConn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            httpConn.setRequestMethod("POST");
            httpConn.setDoOutput(true);
            httpConn.setDoInput(true);

            // Streams are taken from connection rather than httpConn; both refer to the same
            // object, and the cast is only needed for the HTTP-specific setters above.
            OutputStream out = connection.getOutputStream();
            
            out.write(langMessage.getBytes());
            out.close();
            InputStream in = connection.getInputStream();
            languageHash = XmlParser.parseLanguageStrings(in);
            in.close();
            // Assigned only after parsing succeeds, so PrintRelease's map changes only on a
            // successful run.
            main.PrintRelease.languageHash = languageHash;
        } catch (Exception e) {
            System.out.println("exception create language string request (inc http response):" + e.getMessage());
        }
    }
}
