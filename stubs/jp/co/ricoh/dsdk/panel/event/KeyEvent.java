// Stand-in for the Ricoh DSDK panel (not served by any registry): a plain in-memory panel, no drawing.
// A key of the panel: its key code and the modifiers held with it.
package jp.co.ricoh.dsdk.panel.event;

import java.util.EventObject;

public class KeyEvent extends EventObject {

	private int keyCode;
	private int modifiers;

	public KeyEvent(Object source, int keyCode, int modifiers) {
		super(source);
		this.keyCode = keyCode;
		this.modifiers = modifiers;
	}

	public int getKeyCode() {
		return keyCode;
	}

	public int getModifiers() {
		return modifiers;
	}
}
