// Stand-in for the Ricoh DSDK panel (not served by any registry): a plain in-memory panel, no drawing.
package jp.co.ricoh.dsdk.panel.event;

import java.util.EventObject;

public class ActionEvent extends EventObject {

	public ActionEvent(Object source) {
		super(source);
	}
}
