// Stand-in for the Ricoh DSDK (not served by any registry).
package jp.co.ricoh.dsdk.xlet;

public class UnavailableContainerException extends Exception {

	public UnavailableContainerException() {
		super();
	}
}
