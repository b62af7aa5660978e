// Stand-in for the Ricoh DSDK (not served by any registry).
package jp.co.ricoh.dsdk.xlet;

public class XletStateChangeException extends Exception {

	public XletStateChangeException() {
		super();
	}
}
