// Stand-in for the Ricoh DSDK panel (not served by any registry): a plain in-memory panel, no drawing.
package jp.co.ricoh.dsdk.panel;

public class Color {

	public static final Color BLACK = new Color(0, 0, 0);

	private int red, green, blue;

	public Color(int red, int green, int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public boolean equals(Object other) {
		return other instanceof Color && toString().equals(other.toString());
	}

	public int hashCode() {
		return toString().hashCode();
	}

	public String toString() {
		return red + "," + green + "," + blue;
	}
}
