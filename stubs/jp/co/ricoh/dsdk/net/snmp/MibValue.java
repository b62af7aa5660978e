// Stand-in for the Ricoh DSDK (not served by any registry): the value of an OID, read as its caller asks.
package jp.co.ricoh.dsdk.net.snmp;

import java.nio.charset.StandardCharsets;

public class MibValue {

	private String value;

	public MibValue(String value) {
		this.value = value;
	}

	public int getIntValue() {
		return Integer.parseInt(value.trim());
	}

	public long getLongValue() {
		return Long.parseLong(value.trim());
	}

	public String getStringValue() {
		return value;
	}

	public byte[] getValue() {
		return value.getBytes(StandardCharsets.ISO_8859_1);
	}
}
