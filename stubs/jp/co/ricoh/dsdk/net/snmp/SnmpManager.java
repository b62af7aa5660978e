// Stand-in for the Ricoh DSDK (not served by any registry): the SNMP manager that queries the device's
// own SNMP agent. The agent is stood in by a table of OID values that the device console sets; get
// answers the values asked for, getNext the next OID of the table, and an OID not in the table gives
// a packet with a non-zero error status.
package jp.co.ricoh.dsdk.net.snmp;

import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeMap;

public class SnmpManager {

	/** noSuchName, the error status of an OID that the agent does not hold. */
	public static final int NO_SUCH_NAME = 2;

	private static TreeMap table = new TreeMap(new Comparator() {
		public int compare(Object a, Object b) {
			String[] x = ((String) a).split("\\.");
			String[] y = ((String) b).split("\\.");
			for (int i = 0; i < x.length && i < y.length; i++) {
				long d = Long.parseLong(x[i]) - Long.parseLong(y[i]);
				if (d != 0) {
					return d < 0 ? -1 : 1;
				}
			}
			return x.length - y.length;
		}
	});

	private String ipAddress;

	public SnmpManager(String ipAddress, String community, int bufferSize, int timeout) {
		this.ipAddress = ipAddress;
	}

	/** Sets the value that the device's agent holds for an OID. */
	public static synchronized void setValue(String oid, String value) {
		table.put(oid, value);
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public void bind(int port) {
	}

	public void close() {
	}

	public SnmpPacket get(MibDataSet request, int port) {
		synchronized (SnmpManager.class) {
			MibDataSet answer = new MibDataSet();
			for (int i = 0; i < request.size(); i++) {
				String oid = request.getMibData(i).getOid();
				if (!table.containsKey(oid)) {
					return new SnmpPacket(NO_SUCH_NAME, i + 1, request);
				}
				answer.add(new MibData(oid, new MibValue((String) table.get(oid))));
			}
			return new SnmpPacket(0, 0, answer);
		}
	}

	public SnmpPacket getNext(MibDataSet request, int port) {
		synchronized (SnmpManager.class) {
			MibDataSet answer = new MibDataSet();
			for (int i = 0; i < request.size(); i++) {
				Iterator next = table.tailMap(request.getMibData(i).getOid(), false).keySet().iterator();
				if (!next.hasNext()) {
					return new SnmpPacket(NO_SUCH_NAME, i + 1, request);
				}
				String oid = (String) next.next();
				answer.add(new MibData(oid, new MibValue((String) table.get(oid))));
			}
			return new SnmpPacket(0, 0, answer);
		}
	}
}
