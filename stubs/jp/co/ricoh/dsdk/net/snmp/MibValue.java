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

	/** The octets: a value written as hex pairs with colons (00:11:22) is read as those bytes. */
	public byte[] getValue() {
		if (value.matches("([0-9a-fA-F]{2}:)+[0-9a-fA-F]{2}")) {
			String[] pairs = value.split(":");
			byte[] octets = new byte[pairs.length];
			for (int i = 0; i < pairs.length; i++) {
				octets[i] = (byte) Integer.parseInt(pairs[i], 16);
			}
			return octets;
		}
		return value.getBytes(StandardCharsets.ISO_8859_1);
	}
}
