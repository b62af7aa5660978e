// Stand-in for the Ricoh DSDK panel (not served by any registry): a plain in-memory panel, no drawing.
// A label area shows rows of text in a box.
package jp.co.ricoh.dsdk.panel;

import java.util.ArrayList;

public class LabelArea extends Component {

	public static class Box {
		public static class Decoration {
			public static final Decoration SQUARE = new Decoration();
		}

		public Box(Decoration decoration) {
		}
	}

	private Box box;
	protected ArrayList shownRows = new ArrayList();

	public LabelArea(boolean multiLine) {
	}

	public void setBox(Box box) {
		this.box = box;
	}

	/** The rows as the panel shows them, joined by a space. */
	public synchronized String getText() {
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < shownRows.size(); i++) {
			text.append(i > 0 ? " " : "").append(shownRows.get(i));
		}
		return text.toString();
	}
}
