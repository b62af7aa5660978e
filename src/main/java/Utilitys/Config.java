package Utilitys;

import Storage.Session;

import java.net.SocketException;

public class Config {

	public void checkConfig(String context) {
		try {
			findMacAddress();
		} catch (Exception e) {
			// failures are ignored
		}
	}

	/**
	 * method that reads the MAC address over SNMP and stores it in the Session
	 **/
	public void findMacAddress() throws SocketException {
		SNMPUsageTracker snmp = new SNMPUsageTracker();
		String macAddress;
		macAddress = snmp.getMacAddress();
		Session.setMacAddress(macAddress);
	}

}
