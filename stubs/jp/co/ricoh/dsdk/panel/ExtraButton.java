// Stand-in for the Ricoh DSDK panel (not served by any registry): a plain in-memory panel, no drawing.
// An extra button shows its label on several lines.
package jp.co.ricoh.dsdk.panel;

public class ExtraButton extends Button {

	public ExtraButton(String label) {
		setLabel(label);
	}

	public ExtraButton(String[] lines) {
		StringBuffer label = new StringBuffer();
		for (int i = 0; i < lines.length; i++) {
			if (lines[i].trim().length() > 0) {
				label.append(label.length() > 0 ? " " : "").append(lines[i].trim());
			}
		}
		setLabel(label.toString());
	}
}
