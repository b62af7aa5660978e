// Stand-in for the Ricoh DSDK panel (not served by any registry): a plain in-memory panel, no drawing.
// The soft keyboard opens on its owner, keeps what is typed (at most setMaxLength characters) and on
// enter closes and sends key code 250 to its key listeners, itself the source.
package jp.co.ricoh.dsdk.panel;

import java.util.ArrayList;

import jp.co.ricoh.dsdk.panel.event.KeyEvent;
import jp.co.ricoh.dsdk.panel.event.KeyListener;

public class SoftKeyboard extends Component {

	public static final int ENTER = 250;

	private StringBuffer strdata = new StringBuffer();
	private int maxLength = Integer.MAX_VALUE;
	private boolean password;
	private Window owner;
	private ArrayList keyListeners = new ArrayList();

	public SoftKeyboard(Window owner, String title) {
		this.owner = owner;
	}

	public synchronized void addKeyListener(KeyListener listener) {
		keyListeners.add(listener);
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public void setPassword(boolean password) {
		this.password = password;
	}

	public boolean isPassword() {
		return password;
	}

	public void show() throws SoftKeyboardOpenException {
		Component[] open = owner.getComponents();
		for (int i = 0; i < open.length; i++) {
			if (open[i] instanceof SoftKeyboard && open[i] != this) {
				throw new SoftKeyboardOpenException("a soft keyboard is open already");
			}
		}
		owner.add(this);
	}

	public synchronized void type(String text) {
		for (int i = 0; i < text.length() && strdata.length() < maxLength; i++) {
			strdata.append(text.charAt(i));
		}
	}

	public synchronized String getStrdata() {
		return strdata.toString();
	}

	public void enter() {
		owner.remove(this);
		KeyListener[] listeners;
		synchronized (this) {
			listeners = (KeyListener[]) keyListeners.toArray(new KeyListener[keyListeners.size()]);
		}
		for (int i = 0; i < listeners.length; i++) {
			listeners[i].keyPressed(new KeyEvent(this, ENTER, 0));
		}
	}
}
