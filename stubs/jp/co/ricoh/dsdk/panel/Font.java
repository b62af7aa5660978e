// Stand-in for the Ricoh DSDK panel (not served by any registry): a plain in-memory panel, no drawing.
package jp.co.ricoh.dsdk.panel;

public class Font {

	public static final Font F12 = new Font(12);
	public static final Font F16 = new Font(16);
	public static final Font F24 = new Font(24);

	private int size;

	private Font(int size) {
		this.size = size;
	}

	public static Font[] getSupportedList() {
		return new Font[] { F12, F16, F24 };
	}
}
