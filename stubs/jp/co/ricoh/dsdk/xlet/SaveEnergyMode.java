// Stand-in for the Ricoh DSDK (not served by any registry): the energy save calls that the host makes on an xlet.
package jp.co.ricoh.dsdk.xlet;

public interface SaveEnergyMode {

	public void suspend(XletSubStateEnum subState) throws XletStateChangeException;

	public void resumeActive(XletSubStateEnum subState) throws XletStateChangeException;

	public void resumePause(XletSubStateEnum subState) throws XletStateChangeException;
}
