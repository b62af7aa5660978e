// Stand-in for the Ricoh DSDK (not served by any registry): the device's communication manager.
// It keeps the listeners of each registered xlet; the device console delivers the card reader's
// messages to them.
package jp.co.ricoh.dsdk.osgi.service.comManager;

import java.util.ArrayList;
import java.util.HashMap;

import jp.co.ricoh.dsdk.xlet.XletContext;

public class ComManager {

	private static ComManager instance = new ComManager();

	private HashMap listeners = new HashMap();

	public static ComManager getInstance() {
		return instance;
	}

	public synchronized void registry(XletContext context) {
		if (!listeners.containsKey(context)) {
			listeners.put(context, new ArrayList());
		}
	}

	public synchronized void addListener(XletContext context, MessageListener listener) {
		registry(context);
		((ArrayList) listeners.get(context)).add(listener);
	}

	/** Hands a message to the listeners of the xlet that registered with this context. */
	public void deliver(XletContext context, Object message) {
		ArrayList toCall;
		synchronized (this) {
			toCall = listeners.containsKey(context) ? new ArrayList((ArrayList) listeners.get(context)) : new ArrayList();
		}
		for (int i = 0; i < toCall.size(); i++) {
			((MessageListener) toCall.get(i)).processor(message);
		}
	}
}
