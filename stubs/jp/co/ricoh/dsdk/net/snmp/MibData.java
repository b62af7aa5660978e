// Stand-in for the Ricoh DSDK (not served by any registry): one OID and its value.
package jp.co.ricoh.dsdk.net.snmp;

public class MibData {

	private String oid;
	private MibValue value;

	public MibData(String oid) {
		this.oid = oid;
	}

	public MibData(String oid, MibValue value) {
		this.oid = oid;
		this.value = value;
	}

	public String getOid() {
		return oid;
	}

	public MibValue getValue() {
		return value;
	}
}
