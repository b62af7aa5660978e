package Utilitys;

import java.io.IOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import jp.co.ricoh.dsdk.net.snmp.MibData;
import jp.co.ricoh.dsdk.net.snmp.MibDataSet;
import jp.co.ricoh.dsdk.net.snmp.SnmpManager;
import jp.co.ricoh.dsdk.net.snmp.SnmpPacket;

public class SnmpUtility {

	private static SnmpManager manager;
	private static SnmpPacket packet;
	private String ipAddress = "127.0.0.1";
	private String mib = "1.3.6.1.2.1.4.20.1.1";
	private String returnedOid = "";
	private String completeMib = "";
	private String finalIp = "";

	public SnmpUtility() {
		manager = new SnmpManager(ipAddress, "public", 512, 30);
	}

	/**
	 * This method returns the system up time of the device read over SNMP from
	 * the 1.3.6.1.2.1.1.3.0 Mib. If no value could be read, 31000 is returned.
	 * 
	 * @return returns a long value of the system up time
	 * @throws SecurityException,
	 *             UnknownHostException, IOException
	 */
	public long getSystemStartTime() throws SecurityException, UnknownHostException, IOException {
		long time = 31000;
		String sysTime = "";
		try {

			// adds the 1.3.6.1.2.1.1.3 base tree as data add to the dataSet
			MibDataSet dataSet = new MibDataSet();
			dataSet.add(new MibData("1.3.6.1.2.1.1.3.0"));

			// sets the port that is being to get your SNMP handler
			manager.bind(162);

			// assigns your return to your packet variable
			packet = manager.get(dataSet, 161);

			// error handling if packet had no return
			if (packet == null) {

				System.out.println("Snmp no response");

			} else if (packet.getErrorStatus() != 0) {

				System.out.println("Snmp Error : " + packet.getErrorIndex());
				System.out.println("Snmp Error : " + packet.getErrorStatus());

			} else {

				MibDataSet mibDataSet = packet.getMibDataSet();
				MibData mibData = mibDataSet.getMibData(0);

				try {
					time = mibData.getValue().getLongValue();
				} catch (Exception e) {
					// keeps the default time
				}

			}

		} catch (Exception t) {
			System.out.println("Exceptino caugh getting SystemUpTime == " + t.getMessage());
		} finally {
			manager.close();
		}
		return time;
	}
	
	public String getDeviceLanguage() throws SecurityException, UnknownHostException, IOException {
		String lang = "en";
		try {

			// adds the device language Mib as data to the dataSet
			MibDataSet dataSet = new MibDataSet();
			dataSet.add(new MibData("1.3.6.1.4.1.367.3.2.1.1.1.8.0"));

			// sets the port that is being to get your SNMP handler
			manager.bind(162);

			// assigns your return to your packet variable
			packet = manager.get(dataSet, 161);

			// error handling if packet had no return
			if (packet == null) {

				System.out.println("Snmp no response");

			} else if (packet.getErrorStatus() != 0) {

				lang = "en";
			} else {

				MibDataSet mibDataSet = packet.getMibDataSet();
				MibData mibData = mibDataSet.getMibData(0);

				lang = mibData.getValue().getStringValue();

			}

		} catch (Exception t) {
			// keeps the default language
		} finally {
			manager.close();
		}
		return lang;
	}

	/**
	 * This method returns the ip of the device using a SNMPGet of the ip table and
	 * then cuts the ip from the mib tree that is returned example return =>
	 * 1.3.6.1.2.1.4.20.1.1.10.44.236.98 = should return => 10.44.236.98
	 * 
	 * @return returns returns IP address of the device as a String e.g 10.44.236.98
	 * @throws SocketException
	 *             exception is thrown error occured while retreiving ip
	 */
	public String getDeviceIp() throws SocketException {
		try {
			while (mib != null) {
				completeMib = mib + returnedOid;
				// add or register the data to the device using
				MibDataSet dataSet = new MibDataSet();
				dataSet.add(new MibData(completeMib));

				manager.bind(162);

				packet = manager.getNext(dataSet, 161);

				if (packet == null) {
					// if you receive notice of the lack of a return
					System.out.println("Snmp no reason");
					break;
				} else if (packet.getErrorStatus() != 0) {
					System.out.println("IP Snmp error status : " + packet.getErrorStatus());
					System.out.println("IP Snmp error index : " + packet.getErrorIndex());
					System.out.println("IP Snmp error message : " + packet.getMessage());
					System.out.println("IP Snmp error/packet as String: " + packet.toString());
					break;

				} else {
					// if you receieve a proper reply then usal here
					MibDataSet mibDataSet = packet.getMibDataSet();
					MibData mibData = mibDataSet.getMibData(0);

					String oid = mibData.getValue().getStringValue();

					ArrayList finalIpArray = new ArrayList();
					ArrayList mibExtensionArray = new ArrayList();

					byte[] returnedOidArray = oid.getBytes();
					if (returnedOidArray.length <= 1) {
						break;
					} else {

						for (int i = 0; i < returnedOidArray.length; i++) {

							short read = returnedOidArray[i];

							mibExtensionArray.add("." + (read & 0xff));
							finalIpArray.add(String.valueOf(read & 0xff));
						}

						returnedOid = (String) mibExtensionArray.get(0) + mibExtensionArray.get(1) + mibExtensionArray.get(2) + mibExtensionArray.get(3);

						finalIp = finalIpArray.get(0) + "." + finalIpArray.get(1) + "." + finalIpArray.get(2) + "." + finalIpArray.get(3);
					}
				}
			}

		} catch (Exception e) {
			SocketException e1 = new SocketException(e.getMessage());
			throw e1;
		} finally {
			manager.close();
		}
		return finalIp;
	}

	/**
	 * This method sends a SNMPGet request to a Ricoh device to get the name of it's
	 * model;
	 * 
	 * @return returns a string containing the device name, example; IM C3500 _PCL6
	 * @throws SocketException
	 *             thrown if an unhandled error occurred while retrieving for name
	 */
	public String getDeviceName() throws SocketException {

		String name = "";

		try {

			MibDataSet dataSet = new MibDataSet();

			dataSet.add(new MibData("1.3.6.1.4.1.367.3.2.1.1.1.1.0"));

			manager.bind(162);

			packet = manager.get(dataSet, 161);

			if (packet == null) {

				System.out.println("Snmp no Response");
				name = "Ricoh Device";
			} else if (packet.getErrorStatus() != 0) {

				System.out.println("Snmp error status : " + packet.getErrorStatus());
				System.out.println("Snmp error index : " + packet.getErrorIndex());

			} else {

				MibDataSet mibDataSet = packet.getMibDataSet();
				MibData mibData = mibDataSet.getMibData(0);

				name = mibData.getValue().getStringValue();
			}

		} catch (Exception e) {
			SocketException e1 = new SocketException(e.getMessage());
			throw e1;
		} finally {
			manager.close();
		}
		return name;
	}

	/**
	 * sends a SNMPGet request to get the Manufacturer of a Ricoh Device e.g RICOH
	 * 
	 * @return returns string value of manufacturer
	 * @throws SocketException
	 *             throws an exception if one was thrown during operation
	 */
	public String getDeviceMaker() throws SocketException {

		String name = "";

		try {

			MibDataSet dataSet = new MibDataSet();

			dataSet.add(new MibData("1.3.6.1.4.1.367.3.2.1.1.1.7.0"));

			manager.bind(162);

			packet = manager.get(dataSet, 161);

			if (packet == null) {

				System.out.println("Snmp no Response");
				name = "Ricoh Device";

			} else if (packet.getErrorStatus() != 0) {

				System.out.println("Snmp error status : " + packet.getErrorStatus());
				System.out.println("Snmp error index : " + packet.getErrorIndex());

			} else {

				MibDataSet mibDataSet = packet.getMibDataSet();
				MibData mibData = mibDataSet.getMibData(0);

				name = mibData.getValue().getStringValue();
			}

		} catch (Exception e) {
			SocketException e1 = new SocketException(e.getMessage());
			throw e1;
		} finally {
			manager.close();
		}
		return name;
	}

	/**
	 * This method sends a SNMPGet to retrieve the Serial Number of the device.
	 * 
	 * @return returns a String containing the serial number of the device e.g
	 *         Exx980X980
	 * @throws SocketException
	 *             thrown if and exception occurs during operation
	 */
	public String getSerialNumber() throws SocketException {

		String number = "";

		try {

			MibDataSet dataSet = new MibDataSet();

			dataSet.add(new MibData("1.3.6.1.4.1.367.3.2.1.2.1.4.0"));

			manager.bind(162);

			packet = manager.get(dataSet, 161);

			if (packet == null) {

				System.out.println("Snmp No Reponse");
				number = "0000000";

			} else if (packet.getErrorStatus() != 0) {

				System.out.println("Snmp error status : " + packet.getErrorStatus());
				System.out.println("Snmp error index : " + packet.getErrorIndex());

			} else {
				MibDataSet mibDataSet = packet.getMibDataSet();
				MibData mibData = mibDataSet.getMibData(0);

				number = mibData.getValue().getStringValue();
			}

		} catch (Exception e) {
			SocketException e1 = new SocketException(e.getMessage());
			throw e1;
		} finally {
			manager.close();
		}
		return number;
	}

	/**
	 * This method sends a SNMPGet to the machine to retrieve the value of the MAC
	 * address of the device. Only the first instance of the mac within the mib
	 * tree at 1.3.6.1.2.1.2.2.1.6.1 is read.
	 * 
	 * @return returns the MAC address of the device in hex String format, or
	 *         "emulator" if there was no response
	 * @throws SocketException
	 *             thrown if and exception occurs during operation
	 */
	public String getMacAddress() throws SocketException {

		String name = "";

		try {
			MibDataSet dataSet = new MibDataSet();
			dataSet.add(new MibData("1.3.6.1.2.1.2.2.1.6.1"));
			manager.bind(162);
			packet = manager.get(dataSet, 161);
			if (packet == null) {
				name = "emulator";
			} else if (packet.getErrorStatus() != 0) {
				System.out.println("Snmp error status: " + packet.getErrorStatus());
				System.out.println("Snmp error index: " + packet.getErrorIndex());
			} else {
				MibDataSet mibDataSet = packet.getMibDataSet();
				MibData mibData = mibDataSet.getMibData(0);

				name = bytesToHex(mibData.getValue().getValue());
			}
		} catch (Exception e) {
			SocketException e1 = new SocketException(e.getMessage());
			System.out.println("Exception has been thrown " + e1);
			throw e1;
		} finally {
			manager.close();
		}

		return name;
	}

	/**
	 * This method is used as a utility method that converts an byte array to a hex
	 * string.
	 * 
	 * @param data
	 *            the data in byte array format to be formated
	 * @return returns a string of the data in hex format
	 */
	public String bytesToHex(byte[] data) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < data.length; i++)
			buf.append(byteToHex(data[i]));
		return (buf.toString());
	}

	/**
	 * This method is used as a utility method that converts an byte to a hex string.
	 * 
	 * @param data
	 *            the data to be formated to hex as a byte
	 * @return returns a String of the bytes in hex format
	 */
	public String byteToHex(byte data) {
		StringBuffer buf = new StringBuffer();
		buf.append(toHexChar((data >>> 4) & 0x0F));
		buf.append(toHexChar(data & 0x0F));
		return buf.toString();
	}

	/**
	 * This method is used as a utility method that converts an int to a hex char.
	 * 
	 * @param i
	 *            the integer to be converted to a hex char
	 * @return returns a hex character from the bytes e.g a, b, c, d, e, f for 10,
	 *         11, 12, 13, 14, 15
	 */
	public char toHexChar(int i) {
		if ((0 <= i) && (i <= 9))
			return (char) ('0' + i);
		else
			return (char) ('a' + (i - 10));
	}
}
