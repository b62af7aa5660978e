// Stand-in for the Ricoh DSDK panel (not served by any registry): a plain in-memory panel, no drawing.
package jp.co.ricoh.dsdk.panel;

import java.util.ArrayList;

public class Container extends Component {

	private ArrayList children = new ArrayList();
	private ArrayList icons = new ArrayList();

	public synchronized void add(Component component) {
		if (component.parent != null) {
			component.parent.remove(component);
		}
		children.add(component);
		component.parent = this;
	}

	public synchronized void remove(Component component) {
		if (component != null && children.remove(component)) {
			component.parent = null;
		}
	}

	public synchronized void removeAll() {
		for (int i = 0; i < children.size(); i++) {
			((Component) children.get(i)).parent = null;
		}
		children.clear();
		icons.clear();
	}

	/** The children in the order they were added, the last one frontmost. */
	public synchronized Component[] getComponents() {
		return (Component[]) children.toArray(new Component[children.size()]);
	}

	synchronized void addIcon(ImageIcon icon) {
		icons.add(icon);
	}

	public synchronized ImageIcon[] getIcons() {
		return (ImageIcon[]) icons.toArray(new ImageIcon[icons.size()]);
	}
}
