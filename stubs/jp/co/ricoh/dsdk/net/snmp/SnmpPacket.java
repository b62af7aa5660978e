// Stand-in for the Ricoh DSDK (not served by any registry): an SNMP response.
package jp.co.ricoh.dsdk.net.snmp;

public class SnmpPacket {

	private int errorStatus;
	private int errorIndex;
	private MibDataSet mibDataSet;

	public SnmpPacket(int errorStatus, int errorIndex, MibDataSet mibDataSet) {
		this.errorStatus = errorStatus;
		this.errorIndex = errorIndex;
		this.mibDataSet = mibDataSet;
	}

	public int getErrorStatus() {
		return errorStatus;
	}

	public int getErrorIndex() {
		return errorIndex;
	}

	public MibDataSet getMibDataSet() {
		return mibDataSet;
	}

	public String getMessage() {
		return errorStatus == 0 ? "noError" : "noSuchName";
	}

	public String toString() {
		return getMessage() + " " + errorIndex;
	}
}
