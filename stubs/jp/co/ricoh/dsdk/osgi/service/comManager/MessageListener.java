// Stand-in for the Ricoh DSDK (not served by any registry): receives the messages of the device's
// communication manager, such as "card:NUMBER" from a USB card reader.
package jp.co.ricoh.dsdk.osgi.service.comManager;

public interface MessageListener {

	public void processor(Object message);
}
