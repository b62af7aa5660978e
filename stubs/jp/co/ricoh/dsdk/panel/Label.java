// Stand-in for the Ricoh DSDK panel (not served by any registry): a plain in-memory panel, no drawing.
package jp.co.ricoh.dsdk.panel;

public class Label extends Component {

	private String text = "";

	public Label() {
	}

	public Label(Text text) {
		setText(text.getText());
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
