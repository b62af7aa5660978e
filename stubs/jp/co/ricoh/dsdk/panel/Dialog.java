// Stand-in for the Ricoh DSDK panel (not served by any registry): a plain in-memory panel, no drawing.
// A dialog joins its owner when it is made.
package jp.co.ricoh.dsdk.panel;

public class Dialog extends Window {

	public Dialog(Window owner) {
		super(owner);
		if (owner != null) {
			owner.add(this);
		}
	}
}
