// Stand-in for the Ricoh DSDK panel (not served by any registry): a plain in-memory panel, no drawing.
package jp.co.ricoh.dsdk.panel;

public class ImageIconAppendException extends Exception {

	public ImageIconAppendException() {
		super();
	}

	public ImageIconAppendException(String message) {
		super(message);
	}
}
