// Stand-in for the Ricoh DSDK panel (not served by any registry): a plain in-memory panel, no drawing.
package jp.co.ricoh.dsdk.panel;

import java.util.HashMap;

public class AttributeColor {

	public static class Attribute {
		public static final Attribute FG = new Attribute();
		public static final Attribute BG = new Attribute();
	}

	private HashMap colors = new HashMap();

	public void setColor(Attribute attribute, Color color) {
		colors.put(attribute, color);
	}
}
