/*
 * Listens for messages pushed by the server on a background thread. It accepts one connection at a
 * time, reads until the MOMEAI closing tag or end of stream, answers with an empty HTTP 200, and
 * passes the text prefixed with "xml:" to the MessageListener. The loop runs until the
 * ServerSocket is closed.
 */
package WebServices;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import jp.co.ricoh.dsdk.osgi.service.comManager.MessageListener;

public class socketConnection extends Thread
{
    private ServerSocket connListener;
    private MessageListener listener;

    public socketConnection(ServerSocket connListener, MessageListener listener) {
        this.connListener = connListener;
        this.listener = listener;
    }

    // each connection carries one message of the server: answer it, then hand it to the listener
    public void run() {
        while (!connListener.isClosed()) {
            String message = "";
            Socket socket = null;
            try {
                socket = connListener.accept();
                InputStream in = socket.getInputStream();
                ByteArrayOutputStream read = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int count;
                // The whole buffer is decoded on each pass, so a tag split across reads is still
                // found: "</MO" ending one read and "MEAI>" starting the next stops the loop after
                // the second.
                while (read.toString("UTF-8").indexOf("</MOMEAI>") < 0 && (count = in.read(buffer)) != -1) {
                    read.write(buffer, 0, count);
                }
                message = read.toString("UTF-8");

                OutputStream out = socket.getOutputStream();
                out.write("HTTP/1.1 200 OK\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes());
                out.close();
                socket.close();
            } catch (Exception e) {
                System.out.println("SOCKET CONNECTION || EXCEPTION || READING MESSAGE || " + e.getMessage());
                try { socket.close(); } catch (Exception ignore) { }
                // A failed accept or read skips the listener for that connection.
                continue;
            }
            try {
                listener.processor("xml:" + message);
            } catch (Exception e) {
                System.out.println("SOCKET CONNECTION || EXCEPTION || HANDLING MESSAGE || " + e.getMessage());
            }
        }
    }
}
