// Stand-in for the Ricoh DSDK panel (not served by any registry): a plain in-memory panel, no drawing.
package jp.co.ricoh.dsdk.panel;

public class HilightDuplicationException extends Exception {

	public HilightDuplicationException() {
		super();
	}

	public HilightDuplicationException(String message) {
		super(message);
	}
}
