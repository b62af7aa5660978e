// Stand-in for the maker's bits.gui label area (not served by any registry): keeps its text and shows
// one * a character.
package bits.gui;

import jp.co.ricoh.dsdk.panel.LabelArea;

public class PasswordLabelArea extends LabelArea {

	private String text = "";

	public PasswordLabelArea(boolean multiLine) {
		super(multiLine);
	}

	public synchronized void setText(String text) {
		this.text = text == null ? "" : text;
		shownRows.clear();
		StringBuffer stars = new StringBuffer();
		for (int i = 0; i < this.text.length(); i++) {
			stars.append('*');
		}
		shownRows.add(stars.toString());
	}
}
