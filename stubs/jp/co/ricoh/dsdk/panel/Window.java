// Stand-in for the Ricoh DSDK panel (not served by any registry): a plain in-memory panel, no drawing.
// A window is shown by show() and brought to the front by toFront(), each of which puts it back on its
// owner after a dispose(), and taken off its owner by dispose(); its key listeners get the panel keys.
package jp.co.ricoh.dsdk.panel;

import java.util.ArrayList;

import jp.co.ricoh.dsdk.panel.event.KeyListener;

public class Window extends Container {

	private Window owner;
	private Color windowBGColor;
	private boolean highlighted = false;
	private ArrayList keyListeners = new ArrayList();

	protected Window(Window owner) {
		this.owner = owner;
		setVisible(false);
	}

	public Window getOwner() {
		return owner;
	}

	public void show() {
		if (owner != null && getParent() != owner) {
			owner.add(this);
		}
		setVisible(true);
	}

	public void dispose() {
		setVisible(false);
		if (owner != null) {
			owner.remove(this);
		}
	}

	public void toFront() {
		if (owner != null) {
			owner.add(this);
		}
	}

	public void setWindowBGColor(Color color) {
		windowBGColor = color;
	}

	public Color getWindowBGColor() {
		return windowBGColor;
	}

	public synchronized void setHighlightOn() throws HilightDuplicationException {
		if (highlighted) {
			throw new HilightDuplicationException();
		}
		highlighted = true;
	}

	public synchronized void setHighlightOff() {
		highlighted = false;
	}

	public synchronized void addKeyListener(KeyListener listener) {
		keyListeners.add(listener);
	}

	public synchronized void removeKeyListener(KeyListener listener) {
		keyListeners.remove(listener);
	}

	public synchronized KeyListener[] getKeyListeners() {
		return (KeyListener[]) keyListeners.toArray(new KeyListener[keyListeners.size()]);
	}
}
