// Stand-in for the Ricoh DSDK (not served by any registry): the variable bindings of an SNMP request or response.
package jp.co.ricoh.dsdk.net.snmp;

import java.util.ArrayList;

public class MibDataSet {

	private ArrayList data = new ArrayList();

	public void add(MibData mibData) {
		data.add(mibData);
	}

	public MibData getMibData(int index) {
		return (MibData) data.get(index);
	}

	public int size() {
		return data.size();
	}
}
