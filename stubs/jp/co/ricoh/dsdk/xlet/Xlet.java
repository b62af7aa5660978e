// Stand-in for the Ricoh DSDK (not served by any registry): the life cycle that the host calls on an xlet.
package jp.co.ricoh.dsdk.xlet;

public interface Xlet {

	public void initXlet(XletContext context) throws XletStateChangeException;

	public void startXlet() throws XletStateChangeException;

	public void pauseXlet();

	public void destroyXlet(boolean unconditional) throws XletStateChangeException;
}
