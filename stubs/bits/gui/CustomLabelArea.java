// Stand-in for the maker's bits.gui label area (not served by any registry): a label area of rows of text.
package bits.gui;

import jp.co.ricoh.dsdk.panel.LabelArea;

public class CustomLabelArea extends LabelArea {

	public CustomLabelArea(boolean multiLine) {
		super(multiLine);
	}

	public synchronized int getRows() {
		return shownRows.size();
	}

	public synchronized void addText(String text) {
		shownRows.add(text);
	}

	public synchronized void setText(String text, int row) {
		shownRows.set(row, text);
	}
}
