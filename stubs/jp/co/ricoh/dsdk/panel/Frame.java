// Stand-in for the Ricoh DSDK panel (not served by any registry): a plain in-memory panel, no drawing.
// The frame is the panel's root window that the host hands to the xlet.
package jp.co.ricoh.dsdk.panel;

public class Frame extends Window {

	public Frame() {
		super(null);
		setVisible(true);
	}
}
