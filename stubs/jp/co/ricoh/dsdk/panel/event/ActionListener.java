// Stand-in for the Ricoh DSDK panel (not served by any registry): a plain in-memory panel, no drawing.
package jp.co.ricoh.dsdk.panel.event;

public interface ActionListener {

	public void actionPerformed(ActionEvent e);
}
