/*
 * Sends a finished session's usage to the web service on a background thread. The constructor
 * stores the endpoint, device, user and four copy/print counters, and run builds a Logout request
 * XML from them, POSTs it, and parses the reply with XmlParser.parseLogOutEvent. Callers join the
 * thread and then read getResult, which holds either the parsed reply or a string starting with
 * "Error:" when any step threw.
 */
package WebServices;

import Utilitys.XmlParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class logoutThread extends Thread {
	private String urlPoint;
	private String deviceId;
	private String userId;
	private int colorCopyCount;
	private int bwCopyCount;
	private int colorPrintCount;
	private int bwPrintCount;
	
	/**
	 * Written by run and read through getResult, so a caller must join the thread first to see the
	 * final value.
	 */
	private String result;
	
	public logoutThread(String urlPoint, String deviceId, String userId, int colorCopyCount, int bwCopyCount, int colorPrintCount, int bwPrintCount){
		this.urlPoint = urlPoint;
		this.deviceId = deviceId;
		this.userId = userId;
		this.colorCopyCount = colorCopyCount;
		this.bwCopyCount = bwCopyCount;
		this.colorPrintCount = colorPrintCount;
		this.bwPrintCount = bwPrintCount;
	}
	public void setResult(String result){
		this.result = result;
	}
	public String getResult(){
		return this.result;
	}
	
	public void run(){
		try {
			URL url = new URL(urlPoint); //url of the correct web service
			URLConnection connection = url.openConnection(); //connect to the webservice
			HttpURLConnection  httpConn = (HttpURLConnection) connection;
			
			//build the xml string to send to the server
			String logoutMessage = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"; 
			logoutMessage += "<MOMEAI message=\"Logout\" type=\"Request\" encryption=\"utf-8\" deviceid=\"" + deviceId + "\">"; 
			logoutMessage += "<USER id=\"" +  userId + "\"/>"; 
			logoutMessage += "<SESSIONRESULTS>"; 
			logoutMessage += "<COUNTER type =\"Copy\" color =\"color\">" + colorCopyCount + "</COUNTER>"; 
			logoutMessage += "<COUNTER type =\"Copy\" color =\"bw\">" + bwCopyCount + "</COUNTER>"; 
			logoutMessage += "<COUNTER type =\"Print\" color =\"color\">" + colorPrintCount + "</COUNTER>"; 
			logoutMessage += "<COUNTER type =\"Print\" color =\"bw\">" + bwPrintCount + "</COUNTER>"; 
			logoutMessage += "</SESSIONRESULTS>"; 
			logoutMessage += "</MOMEAI>";
			
			// Content-Length counts the UTF-8 bytes, not the characters, so it matches the byte
			// array written below even when the ids hold non-ASCII characters.
			httpConn.setRequestProperty("Content-Length", String.valueOf(logoutMessage.getBytes("UTF-8").length)
			);
			httpConn.setRequestProperty("Content-Type","text/xml; charset=utf-8");
		    httpConn.setRequestMethod("POST");
		    
			// Output must be enabled before getOutputStream is called, or HttpURLConnection
			// refuses to hand out a request body stream.
			httpConn.setDoOutput(true);
			httpConn.setDoInput(true);
			
			//send the xml string
			OutputStream out = httpConn.getOutputStream();
			out.write(logoutMessage.getBytes("UTF-8"));
			out.close();
			
			//receive xml string from server and parse it
			InputStream is = httpConn.getInputStream();
			result = XmlParser.parseLogOutEvent(is);
			is.close();
			setResult(result);
			
		}catch (Exception e){
			System.out.println("LOGOUT THREAD || EXCEPTION || " + e.getMessage());
			// Every failure ends here, from a malformed URL to a parse error, so callers only test
			// the result for the "Error:" prefix.
			setResult("Error:" + e.getMessage());
		}

	}
}
