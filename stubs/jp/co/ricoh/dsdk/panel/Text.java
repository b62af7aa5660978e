// Stand-in for the Ricoh DSDK panel (not served by any registry): a plain in-memory panel, no drawing.
package jp.co.ricoh.dsdk.panel;

public class Text {

	private String text;

	public Text(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
