// Stand-in for the Ricoh DSDK panel (not served by any registry): a plain in-memory panel, no drawing.
package jp.co.ricoh.dsdk.panel;

public class SoftKeyboardOpenException extends Exception {

	public SoftKeyboardOpenException() {
		super();
	}

	public SoftKeyboardOpenException(String message) {
		super(message);
	}
}
