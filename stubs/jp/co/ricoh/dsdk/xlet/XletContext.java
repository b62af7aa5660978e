// Stand-in for the Ricoh DSDK (not served by any registry): what the host hands an xlet, its properties and its panel.
package jp.co.ricoh.dsdk.xlet;

import jp.co.ricoh.dsdk.panel.Container;

public interface XletContext {

	public Object getXletProperty(String key);

	public Container getContainer() throws UnavailableContainerException;
}
