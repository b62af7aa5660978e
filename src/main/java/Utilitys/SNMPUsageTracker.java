/*
 * Reads device details and usage counters from a device over SNMP, one OID per request, and turns
 * two sets of counter readings into per-session usage figures. Every method that queries the
 * device directly follows the same sequence on the shared static SnmpManager: build a one-entry
 * MibDataSet, bind, send a get, inspect the response packet, then close the manager in a finally
 * block. loginUser stores twelve counters in public static fields and sets a static flag.
 * logoutUser reads the same counters again and reports the differences, so the two must be called
 * in that order. Because the manager, last packet, address, flag and baseline are static, every
 * instance shares them.
 */
package Utilitys;

import java.net.SocketException;
import java.util.HashMap;

import jp.co.ricoh.dsdk.net.snmp.MibData;
import jp.co.ricoh.dsdk.net.snmp.MibDataSet;
import jp.co.ricoh.dsdk.net.snmp.SnmpManager;
import jp.co.ricoh.dsdk.net.snmp.SnmpPacket;

/**
 * Each instance keeps only its own error text; everything else it touches is static, so
 * constructing a second instance replaces the manager the first one uses.
 */
public class SNMPUsageTracker { 
    
    /**
     * Replaced by each constructor call. Every query method binds it before a request and closes
     * it afterwards, so it is reopened for each request rather than held open.
     */
    private static SnmpManager manager = null;
    /**
     * Holds the response of whichever query ran last; each method reads it right after its own
     * get, so an earlier value is never relied on.
     */
    private static SnmpPacket packet=null;
    /**
     * Address used whenever a manager is built; setIPAddress changes both this and the live
     * manager, so a later constructor call also starts from the new address.
     */
    private static String ipaddress="127.0.0.1";
    /**
     * Community string handed to every manager the constructor builds; nothing in this class
     * changes it.
     */
    private static String community="public";
    /**
     * True between a loginUser call that took the baseline and the next successful logoutUser; it
     * gates both methods so the baseline is taken once and consumed once.
     */
    private static boolean userloggedin=false;
    
    /**
     * Set to the error index and error status joined by a space, e.g. "1 2", when a counter or
     * status query gets a response with a non-zero error status. It is not cleared on later
     * success, so it keeps the last error; getMacAddress, getDeviceName and getLanguage never set
     * it.
     */
    public String error="";
    
    /**
     * Baseline readings written by loginUser and subtracted by logoutUser; each holds -1 if its
     * query got no usable response.
     */
    public static int totalpagecount=0;
    public static int totalprintcount=0;
    public static int fullcolorprintcount=0;
    public static int stcolorprintcount=0;
    public static int bwprintcount=0;
    public static int largeprintcount=0;
    public static int duplexprintcount=0;
    public static int totalcopycount=0;
    public static int fullcolorcopycount=0;
    public static int stcolorcopycount=0;
    public static int bwcopycount=0;
    public static int faxcount=0;	
        
    public SNMPUsageTracker() {
    	
        // Rebuilds the shared manager from the current static address and community, replacing the
        // manager every existing instance uses.
        manager = new SnmpManager(ipaddress,community,512,30);
        
    }
    /**
     * Returns the value of one OID as a lowercase hex string with no separators. It returns
     * "emulator" when no response arrives and an empty string when the response carries an error
     * status. Any exception from bind, get or value reading is rethrown as a SocketException.
     */
    public String getMacAddress() throws SocketException
   {
	   String macaddr = "";
	   try {
        
         // A fresh one-entry set is built per call, so no OID from an earlier request is sent
         // again.
         MibDataSet mibDataSet = new MibDataSet();
	   mibDataSet.add(new MibData("1.3.6.1.2.1.2.2.1.6.1"));
	   manager.bind(162);
	   packet = manager.get(mibDataSet, 161);
        // Diagnostic printing is wrapped so that any exception it raises, such as from a null
        // packet, is discarded and the null check below still runs.
        try{
	  
	   System.out.println("Error 1: "+packet.getErrorIndex());
	   System.out.println("Error 2: "+packet.getErrorStatus());
	   System.out.println("MibData: "+packet.getMibDataSet());
	  }catch(Exception e){
	  }
        
	   if (packet == null) {
			System.out.println("Snmp response failed");
			System.out.println("manager = " + manager);
			System.out.println("packet = " + packet);
			
			// No-response fallback: callers get this literal instead of a hex string.
			macaddr = "emulator";
			
		} else if (packet.getErrorStatus() != 0) {
			System.out.println("Snmp error status: "
	                   + packet.getErrorStatus());
	       System.out.println("Snmp error index: "
	                   + packet.getErrorIndex());
					   
		} else {
	   
	   MibDataSet mibDataSet2 = packet.getMibDataSet();
	   // Only entry 0 is read because the request carried exactly one OID.
	   MibData mibData = mibDataSet2.getMibData(0);
	   // The raw value bytes become two hex characters each, so six bytes give a twelve-character
	   // string.
	   macaddr=bytesToHex(mibData.getValue().getValue());
           
        }
        }catch (Exception e) {
             // Only the message is carried over; the original exception is not attached as the
             // cause, so its stack trace is lost here.
             SocketException error = new SocketException(e.getMessage());
             System.out.println("Exception has been thrown " + error);
             
             throw error;
			
         } finally {
                
	   // Runs on every path, including the rethrow, so each call leaves the manager closed and the
	   // next query must bind again.
	   manager.close();
			
         }
        
	return macaddr;
   
   }
	
   /**
    * Concatenates byteToHex for each byte in order. An empty array yields an empty string, and a
    * null array throws NullPointerException when its length is read; e.g. {0x00, 0x1A, (byte)0xFF}
    * gives "001aff".
    */
   public String bytesToHex(byte[] b)
	{
		StringBuffer buf = new StringBuffer();

		for ( int i = 0; i < b.length; i++)
		{
			buf.append(byteToHex(b[i]));
		}

		return buf.toString();
	}

	public String byteToHex(byte b)
	{
		StringBuffer buf = new StringBuffer();

		// The byte is promoted to int with sign extension before the unsigned shift, so the mask
		// is needed. For (byte)0xAB the int is 0xFFFFFFAB, shifting gives 0x0FFFFFFA, and masking
		// leaves 0xA, which becomes 'a'.
		buf.append(toHexChar((b >>> 4) & 0x0f));
		// Low nibble: for 0xAB this is 0xB, giving 'b', so the byte reads "ab".
		buf.append(toHexChar(b & 0x0f));

		return buf.toString();
	}

	/**
	 * Maps 0 to 9 to digit characters and 10 to 15 to 'a' to 'f'. The range is not checked, so
	 * callers pass only masked 4-bit values.
	 */
	public char toHexChar(int i)
	{
		if ((i >= 0) && (i <= 9))
		{
			return (char)('0' + i);
		}
		// For i = 12 this yields 'a' + 2 = 'c'.
		return (char)('a' + (i - 10));
	}
	

    /**
     * Updates the static address and pushes it into the current manager, so later queries from
     * every instance go to the new address.
     */
    public void setIPAddress(String addr) {
        ipaddress = addr;
        manager.setIpAddress(ipaddress);
        
    }
    
    public String getIPAddress() {
        return ipaddress;
        
    }
    
    /**
     * Same request pattern as getMacAddress but reads a string value. It returns a fixed
     * placeholder name on no response and an empty string on an error status.
     */
    public String getDeviceName() throws SocketException {
        
        String devicename="";
        
        try {
        
            MibDataSet mibDataSet = new MibDataSet();
            mibDataSet.add(new MibData("1.3.6.1.4.1.367.3.2.1.1.1.1.0"));
            manager.bind(162);
            packet = manager.get(mibDataSet, 161);
            
            if (packet == null) {
                System.out.println("Snmp No Response");
                devicename="Ricoh Device";
        
            } else if (packet.getErrorStatus() != 0) {

                System.out.println("Snmp error status : " + packet.getErrorStatus());
                System.out.println("Snmp error index : " + packet.getErrorIndex());

            } else {
                MibDataSet mibDataSet2 = packet.getMibDataSet();
                MibData mibData = mibDataSet2.getMibData(0);
                devicename=mibData.getValue().getStringValue();
            }
                    
        } catch (Exception error) {
            SocketException e = new SocketException(error.getMessage());
            throw e;
        } finally {
            manager.close();
        }
        
              
        return devicename;
        
    }

    /**
     * Reads a string value the same way, falling back to "en" on no response and to an empty
     * string on an error status.
     */
    public String getLanguage() throws SocketException {
        
        String lang="";
        
    	try {
        
            MibDataSet mibDataSet = new MibDataSet();
            mibDataSet.add(new MibData("1.3.6.1.4.1.367.3.2.1.1.1.8.0"));
            manager.bind(162);
            packet = manager.get(mibDataSet, 161);
        
            if (packet == null) {
                System.out.println("Snmp No Response");
                lang="en";
            } else if (packet.getErrorStatus() != 0) {
                System.out.println("Snmp error status : " + packet.getErrorStatus());
                System.out.println("Snmp error index : " + packet.getErrorIndex());
            } else {
                MibDataSet mibDataSet2 = packet.getMibDataSet();
                MibData mibData = mibDataSet2.getMibData(0);
                lang=mibData.getValue().getStringValue();
            }
                    
        } catch (Exception error) {
            SocketException e = new SocketException(error.getMessage());
            throw e;
        } finally {
            manager.close();
        }
     	
        return lang;     
        
    }    

    /**
     * Pattern shared by every counter getter below. It returns the integer value of one OID, or -1
     * when there is no response or a non-zero error status, recording the latter in error.
     * Exceptions are rethrown as SocketException after the finally block closes the manager. Its
     * value becomes the "Total Pages" entry in logoutUser's map.
     */
    public int getTotalPageCount() throws SocketException {
        
        // -1 is the failure marker, kept unless the success branch overwrites it.
        int count=-1;
        
        try {

            MibDataSet mibDataSet = new MibDataSet();
            mibDataSet.add(new MibData("1.3.6.1.4.1.367.3.2.1.2.19.1.0"));
            manager.bind(162);
            packet = manager.get(mibDataSet, 161);
            if (packet == null) {
                System.out.println("Snmp No Response");
            } else if (packet.getErrorStatus() != 0) {
                error=packet.getErrorIndex() + " " + packet.getErrorStatus();
                System.out.println("Snmp error status : " + packet.getErrorStatus());
                System.out.println("Snmp error index : " + packet.getErrorIndex());
            } else {
                MibDataSet mibDataSet2 = packet.getMibDataSet();
                MibData mibData = mibDataSet2.getMibData(0);
                count=mibData.getValue().getIntValue();
            }
                    
        } catch (Exception error) {
            SocketException e = new SocketException(error.getMessage());
            throw e;
        } finally {
            manager.close();
        }
        
        return count;
        
    }

    /**
     * Same pattern as getTotalPageCount with its own OID; its value feeds the "Total Prints"
     * entry.
     */
    public int getTotalPrintCount() throws SocketException {
        
        int count=-1;
        
        try {

            MibDataSet mibDataSet = new MibDataSet();
            mibDataSet.add(new MibData("1.3.6.1.4.1.367.3.2.1.2.19.2.0"));
            manager.bind(162);
            packet = manager.get(mibDataSet, 161);
            if (packet == null) {
                System.out.println("Snmp No Response");
            } else if (packet.getErrorStatus() != 0) {
                error=packet.getErrorIndex() + " " + packet.getErrorStatus();
                System.out.println("Snmp error status : " + packet.getErrorStatus());
                System.out.println("Snmp error index : " + packet.getErrorIndex());
            } else {
                MibDataSet mibDataSet2 = packet.getMibDataSet();
                MibData mibData = mibDataSet2.getMibData(0);
                count=mibData.getValue().getIntValue();
            }
        
        } catch (Exception error) {
            SocketException e = new SocketException(error.getMessage());
            throw e;
        } finally {
            manager.close();
        }
        
        return count;
        
    }

    /**
     * Same pattern; feeds the "Full Color Prints" entry.
     */
    public int getFullColorPrintCount() throws SocketException {
        
        int count=-1;
        
        try {

            MibDataSet mibDataSet = new MibDataSet();
            mibDataSet.add(new MibData("1.3.6.1.4.1.367.3.2.1.2.19.5.1.9.11"));
            manager.bind(162);
            packet = manager.get(mibDataSet, 161);
            if (packet == null) {
                System.out.println("Snmp No Response");
            } else if (packet.getErrorStatus() != 0) {
                error=packet.getErrorIndex() + " " + packet.getErrorStatus();
                System.out.println("Snmp error status : " + packet.getErrorStatus());
                System.out.println("Snmp error index : " + packet.getErrorIndex());
            } else {
                MibDataSet mibDataSet2 = packet.getMibDataSet();
                MibData mibData = mibDataSet2.getMibData(0);
                count=mibData.getValue().getIntValue();
            }
                    
        } catch (Exception error) {
            SocketException e = new SocketException(error.getMessage());
            throw e;
        } finally {
            manager.close();
        }
        
        return count;
        
    }

    /**
     * Same pattern; feeds the "Single/Two Color Prints" entry.
     */
    public int getSTColorPrintCount() throws SocketException {
        
        int count=-1;
        
        try {

            MibDataSet mibDataSet = new MibDataSet();
            mibDataSet.add(new MibData("1.3.6.1.4.1.367.3.2.1.2.19.5.1.9.10"));
            manager.bind(162);
            packet = manager.get(mibDataSet, 161);
            if (packet == null) {
                System.out.println("Snmp No Response");
            } else if (packet.getErrorStatus() != 0) {
                error=packet.getErrorIndex() + " " + packet.getErrorStatus();
                System.out.println("Snmp error status : " + packet.getErrorStatus());
                System.out.println("Snmp error index : " + packet.getErrorIndex());
            } else {
                MibDataSet mibDataSet2 = packet.getMibDataSet();
                MibData mibData = mibDataSet2.getMibData(0);
                count=mibData.getValue().getIntValue();
            }
                    
        } catch (Exception error) {
            SocketException e = new SocketException(error.getMessage());
            throw e;
        } finally {
            manager.close();
        }
        
        return count;
        
    } 

    /**
     * Same pattern; feeds the "B&W Prints" entry.
     */
    public int getBWPrintCount() throws SocketException {
        
        int count=-1;
        
        try {

            MibDataSet mibDataSet = new MibDataSet();
            mibDataSet.add(new MibData("1.3.6.1.4.1.367.3.2.1.2.19.5.1.9.9"));
            manager.bind(162);
            packet = manager.get(mibDataSet, 161);
            if (packet == null) {
                System.out.println("Snmp No Response");
            } else if (packet.getErrorStatus() != 0) {
                error=packet.getErrorIndex() + " " + packet.getErrorStatus();
                System.out.println("Snmp error status : " + packet.getErrorStatus());
                System.out.println("Snmp error index : " + packet.getErrorIndex());
            } else {
                MibDataSet mibDataSet2 = packet.getMibDataSet();
                MibData mibData = mibDataSet2.getMibData(0);
                count=mibData.getValue().getIntValue();
            }
                    
        } catch (Exception error) {
            SocketException e = new SocketException(error.getMessage());
            throw e;
        } finally {
            manager.close();
        }
        
        return count;
        
    }

    /**
     * Same pattern; feeds the "Large Prints" entry.
     */
    public int getLargePrintCount() throws SocketException {
        
        int count=-1;
        
        try {

            MibDataSet mibDataSet = new MibDataSet();
            mibDataSet.add(new MibData("1.3.6.1.4.1.367.3.2.1.2.19.5.1.9.60"));
            manager.bind(162);
            packet = manager.get(mibDataSet, 161);
            if (packet == null) {
                System.out.println("Snmp No Response");
            } else if (packet.getErrorStatus() != 0) {
                error=packet.getErrorIndex() + " " + packet.getErrorStatus();
                System.out.println("Snmp error status : " + packet.getErrorStatus());
                System.out.println("Snmp error index : " + packet.getErrorIndex());
            } else {
                MibDataSet mibDataSet2 = packet.getMibDataSet();
                MibData mibData = mibDataSet2.getMibData(0);
                count=mibData.getValue().getIntValue();
            }
                    
        } catch (Exception error) {
            SocketException e = new SocketException(error.getMessage());
            throw e;
        } finally {
            manager.close();
        }
        
        return count;
        
    } 

    /**
     * Same pattern; feeds the "Duplex Prints" entry.
     */
    public int getDuplexPrintCount() throws SocketException {
        
        int count=-1;
        
        try {

            MibDataSet mibDataSet = new MibDataSet();
            mibDataSet.add(new MibData("1.3.6.1.4.1.367.3.2.1.2.19.5.1.9.61"));
            manager.bind(162);
            packet = manager.get(mibDataSet, 161);
            if (packet == null) {
                System.out.println("Snmp No Response");
            } else if (packet.getErrorStatus() != 0) {
                error=packet.getErrorIndex() + " " + packet.getErrorStatus();
                System.out.println("Snmp error status : " + packet.getErrorStatus());
                System.out.println("Snmp error index : " + packet.getErrorIndex());
            } else {
                MibDataSet mibDataSet2 = packet.getMibDataSet();
                MibData mibData = mibDataSet2.getMibData(0);
                count=mibData.getValue().getIntValue();
            }
                    
        } catch (Exception error) {
            SocketException e = new SocketException(error.getMessage());
            throw e;
        } finally {
            manager.close();
        }
        
        return count;
        
    } 

    /**
     * Same pattern; feeds the "Total Copies" entry.
     */
    public int getTotalCopyCount() throws SocketException {
        
        int count=-1;
        
        try {

            MibDataSet mibDataSet = new MibDataSet();
            mibDataSet.add(new MibData("1.3.6.1.4.1.367.3.2.1.2.19.4.0"));
            manager.bind(162);
            packet = manager.get(mibDataSet, 161);
            if (packet == null) {
                System.out.println("Snmp No Response");
            } else if (packet.getErrorStatus() != 0) {
                error=packet.getErrorIndex() + " " + packet.getErrorStatus();
                System.out.println("Snmp error status : " + packet.getErrorStatus());
                System.out.println("Snmp error index : " + packet.getErrorIndex());
            } else {
                MibDataSet mibDataSet2 = packet.getMibDataSet();
                MibData mibData = mibDataSet2.getMibData(0);
                count=mibData.getValue().getIntValue();
            }
                    
        } catch (Exception error) {
            SocketException e = new SocketException(error.getMessage());
            throw e;
        } finally {
            manager.close();
        }
        
        return count;
        
    }

    /**
     * Same pattern; feeds the "Full Color Copies" entry.
     */
    public int getFullColorCopyCount() throws SocketException {
        
        int count=-1;
        
        try {

            MibDataSet mibDataSet = new MibDataSet();
            mibDataSet.add(new MibData("1.3.6.1.4.1.367.3.2.1.2.19.5.1.9.5"));
            manager.bind(162);
            packet = manager.get(mibDataSet, 161);
            if (packet == null) {
                System.out.println("Snmp No Response");
            } else if (packet.getErrorStatus() != 0) {
                error=packet.getErrorIndex() + " " + packet.getErrorStatus();
                System.out.println("Snmp error status : " + packet.getErrorStatus());
                System.out.println("Snmp error index : " + packet.getErrorIndex());
            } else {
                MibDataSet mibDataSet2 = packet.getMibDataSet();
                MibData mibData = mibDataSet2.getMibData(0);
                count=mibData.getValue().getIntValue();
            }
                    
        } catch (Exception error) {
            SocketException e = new SocketException(error.getMessage());
            throw e;
        } finally {
            manager.close();
        }
        
        return count;
        
    }

    /**
     * Same pattern; feeds the "Single/Two Color Copies" entry.
     */
    public int getSTColorCopyCount() throws SocketException {
        
        int count=-1;
        
        try {

            MibDataSet mibDataSet = new MibDataSet();
            mibDataSet.add(new MibData("1.3.6.1.4.1.367.3.2.1.2.19.5.1.9.4"));
            manager.bind(162);
            packet = manager.get(mibDataSet, 161);
            if (packet == null) {
                System.out.println("Snmp No Response");
            } else if (packet.getErrorStatus() != 0) {
                error=packet.getErrorIndex() + " " + packet.getErrorStatus();
                System.out.println("Snmp error status : " + packet.getErrorStatus());
                System.out.println("Snmp error index : " + packet.getErrorIndex());
            } else {
                MibDataSet mibDataSet2 = packet.getMibDataSet();
                MibData mibData = mibDataSet2.getMibData(0);
                count=mibData.getValue().getIntValue();
            }
                    
        } catch (Exception error) {
            SocketException e = new SocketException(error.getMessage());
            throw e;
        } finally {
            manager.close();
        }
        
        return count;
        
    } 

    /**
     * Same pattern; feeds the "B&W Copies" entry.
     */
    public int getBWCopyCount() throws SocketException {
        
        int count=-1;
        
        try {

            MibDataSet mibDataSet = new MibDataSet();
            mibDataSet.add(new MibData("1.3.6.1.4.1.367.3.2.1.2.19.5.1.9.3"));
            manager.bind(162);
            packet = manager.get(mibDataSet, 161);
            if (packet == null) {
                System.out.println("Snmp No Response");
            } else if (packet.getErrorStatus() != 0) {
                error=packet.getErrorIndex() + " " + packet.getErrorStatus();
                System.out.println("Snmp error status : " + packet.getErrorStatus());
                System.out.println("Snmp error index : " + packet.getErrorIndex());
            } else {
                MibDataSet mibDataSet2 = packet.getMibDataSet();
                MibData mibData = mibDataSet2.getMibData(0);
                count=mibData.getValue().getIntValue();
            }
                    
        } catch (Exception error) {
            SocketException e = new SocketException(error.getMessage());
            throw e;
        } finally {
            manager.close();
        }
        
        return count;
        
    }

    /**
     * Same pattern; feeds the "Total Faxes" entry.
     */
    public int getFaxCount() throws SocketException {
        
        int count=-1;
        
        try {

            MibDataSet mibDataSet = new MibDataSet();
            mibDataSet.add(new MibData("1.3.6.1.4.1.367.3.2.1.2.19.3.0"));
            manager.bind(162);
            packet = manager.get(mibDataSet, 161);
            if (packet == null) {
                System.out.println("Snmp No Response");
            } else if (packet.getErrorStatus() != 0) {
                error=packet.getErrorIndex() + " " + packet.getErrorStatus();
                System.out.println("Snmp error status : " + packet.getErrorStatus());
                System.out.println("Snmp error index : " + packet.getErrorIndex());
            } else {
                MibDataSet mibDataSet2 = packet.getMibDataSet();
                MibData mibData = mibDataSet2.getMibData(0);
                count=mibData.getValue().getIntValue();
            }
                    
        } catch (Exception error) {
            SocketException e = new SocketException(error.getMessage());
            throw e;
        } finally {
            manager.close();
        }
        
        return count;
        
    }

    /**
     * Two-step lookup. The first get reads an index, and only when that index is positive does a
     * second get read a status from an OID built by appending it. A status of 6 alone means
     * printing. A failed first step leaves index at 0, and a failed second step leaves status at
     * 0; both give false.
     */
    public boolean printInProgress() throws SocketException {

        boolean printing=false;
        int index=0;
        int status=0;
        
        try {

            MibDataSet mibDataSet = new MibDataSet();
            mibDataSet.add(new MibData("1.3.6.1.4.1.367.3.2.1.3.2.1.2.0"));
            manager.bind(162);
            packet = manager.get(mibDataSet, 161);
            if (packet == null) {
                System.out.println("Snmp No Response");
            } else if (packet.getErrorStatus() != 0) {
                error=packet.getErrorIndex() + " " + packet.getErrorStatus();
                System.out.println("Snmp error status : " + packet.getErrorStatus());
                System.out.println("Snmp error index : " + packet.getErrorIndex());
            } else {
                MibDataSet mibDataSet2 = packet.getMibDataSet();
                MibData mibData = mibDataSet2.getMibData(0);
                index=mibData.getValue().getIntValue();
            }
                    
        } catch (Exception error) {
            SocketException e = new SocketException(error.getMessage());
            throw e;
        } finally {
            manager.close();
        }

        if(index > 0) { // might be a job in progress

            try {

                MibDataSet mibDataSet = new MibDataSet();
                // The index becomes the last OID component, e.g. index 3 gives an OID ending in
                // ".11.3".
                mibDataSet.add(new MibData("1.3.6.1.4.1.367.3.2.1.3.2.1.1.1.11." + index));
                // The first step's finally block already closed the manager, so it is bound again
                // before this second request.
                manager.bind(162);
                packet = manager.get(mibDataSet, 161);
                if (packet == null) {
                    System.out.println("Snmp No Response");
                } else if (packet.getErrorStatus() != 0) {
                    error=packet.getErrorIndex() + " " + packet.getErrorStatus();
                    System.out.println("Snmp error status : " + packet.getErrorStatus());
                    System.out.println("Snmp error index : " + packet.getErrorIndex());
                } else {
                    MibDataSet mibDataSet2 = packet.getMibDataSet();
                    MibData mibData = mibDataSet2.getMibData(0);
                    status=mibData.getValue().getIntValue();
                }
                    
            } catch (Exception error) {
                SocketException e = new SocketException(error.getMessage());
                throw e;
            } finally {
                manager.close();
            }
        }
        
        // Every case except 6 sets false, so the result equals status == 6; e.g. status 5 returns
        // false.
        switch(status) {
            case 0:
                printing=false;
                break;
            case 1:
                printing=false;
                break;
            case 2:
                printing=false;
                break;
            case 3:
                printing=false;
                break;
            case 4:
                printing=false;
                break;
            case 5:
                printing=false;
                break;
            case 6:
                printing=true;
                break;
            default:
                printing=false;
                break;
        }
                
            return printing;

    }
	
   /**
    * Treats any positive value of one OID as an active scan. A value of 0 gives false, as does the
    * -1 left by no response or an error status.
    */
   public boolean scanInProgress() throws SocketException {
        
        int count=-1;
        boolean scanning=false;
        
        try {

            MibDataSet mibDataSet = new MibDataSet();
            mibDataSet.add(new MibData("1.3.6.1.4.1.367.3.2.1.2.2.18.0"));
            manager.bind(162);
            packet = manager.get(mibDataSet, 161);
            if (packet == null) {
                System.out.println("Snmp No Response");
            } else if (packet.getErrorStatus() != 0) {
                error=packet.getErrorIndex() + " " + packet.getErrorStatus();
                System.out.println("Snmp error status : " + packet.getErrorStatus());
                System.out.println("Snmp error index : " + packet.getErrorIndex());
            } else {
                MibDataSet mibDataSet2 = packet.getMibDataSet();
                MibData mibData = mibDataSet2.getMibData(0);
                count=mibData.getValue().getIntValue();
            }
                    
        } catch (Exception error) {
            SocketException e = new SocketException(error.getMessage());
            throw e;
        } finally {
            manager.close();
        }
        
	if(count > 0) {
	 scanning=true; //scan is in progress
	}
        
        return scanning;
        
    }
   
   /**
    * Reads one status value and reports true only for 6. The -1 left by a failed query falls to
    * the default branch and gives false.
    */
   public boolean copyInProgress() throws SocketException {
        
        int count = -1;
        boolean scanning = false;
        
        try {

            MibDataSet mibDataSet = new MibDataSet();
            mibDataSet.add(new MibData("1.3.6.1.4.1.367.3.2.1.2.2.22.0"));
            manager.bind(162);
            packet = manager.get(mibDataSet, 161);
            if (packet == null) {
                System.out.println("Snmp No Response");
            } else if (packet.getErrorStatus() != 0) {
                error = packet.getErrorIndex() + " " + packet.getErrorStatus();
                System.out.println("Snmp error status : " + packet.getErrorStatus());
                System.out.println("Snmp error index : " + packet.getErrorIndex());
            } else {
                MibDataSet mibDataSet2 = packet.getMibDataSet();
                MibData mibData = mibDataSet2.getMibData(0);
                count = mibData.getValue().getIntValue();
            }
                    
        } catch (Exception error) {
            SocketException e = new SocketException(error.getMessage());
            throw e;
        } finally {
            manager.close();
        }
        
        // only status 6 counts as active
        switch(count) {
	case 2:
		scanning=false;
		break;
        case 6:
		scanning=true;
		break;
	default:
		scanning=false;
		break;
        }
        return scanning;
        
    }
   
    /**
     * Combines the three checks in the order print, copy, scan.
     */
    public boolean deviceInUse() throws SocketException {
    	boolean status=false;
    		
        try {
    		
            // The || operator short-circuits: if printing is active, the copy and scan queries are
            // never sent, and if copying is active, the scan query is skipped.
            if(printInProgress() || copyInProgress() || scanInProgress()) {
 	    	status=true;
            }
            
    	} catch (Exception error) {
            // Rewraps any exception from the checks, which already throw SocketException, as a new
            // one with the same message.
            SocketException e = new SocketException(error.getMessage());
            throw e;
    	}  	
        
	return status;
        
    }

	
    /**
     * Takes the baseline once per session. It returns true only on the call that takes it, and
     * returns false without sending any query while a session is already open.
     */
    public boolean loginUser() throws SocketException {
        
        boolean loggedin=false;
        
        if(!userloggedin) {

            try {
                // Twelve sequential queries, each opening and closing the manager. A failed read
                // stores -1 and does not stop the sequence, while a thrown exception aborts the
                // rest and leaves the fields read so far updated.
                totalpagecount=getTotalPageCount();
                totalprintcount=getTotalPrintCount();
                fullcolorprintcount=getFullColorPrintCount();
                stcolorprintcount=getSTColorPrintCount();
                bwprintcount=getBWPrintCount();
                largeprintcount=getLargePrintCount();
                duplexprintcount=getDuplexPrintCount();
                totalcopycount=getTotalCopyCount();
                fullcolorcopycount=getFullColorCopyCount();
                stcolorcopycount=getSTColorCopyCount();
                bwcopycount=getBWCopyCount();
                faxcount=getFaxCount();
            } catch (Exception error) {
                SocketException e = new SocketException(error.getMessage());
                throw e;
            }
            
            // Set only after all twelve reads finish, so a thrown exception leaves the session
            // closed and a retry re-reads everything.
            userloggedin=true;
            loggedin=true;
            
        }
        
        return loggedin;
        
    }
              
    /**
     * Ends a session by subtracting each loginUser baseline from the current counter and storing
     * the result as a decimal string under a fixed label. Returns null when no session is open.
     * For example, a baseline of 1200 total pages and a current reading of 1250 give "Total Pages"
     * -> "50".
     */
    public HashMap logoutUser() throws SocketException {
        
        HashMap<String,String> results;

        if(userloggedin) {

            results=new HashMap<String,String>();

            try {
                // Each current reading is taken just before its subtraction, so the twelve
                // readings come from twelve separate requests rather than one instant.
                int totalpagediff=getTotalPageCount()-totalpagecount;
                String totalpagediffString=Integer.toString(totalpagediff);
                int totalprintdiff=getTotalPrintCount()-totalprintcount;
                String totalprintdiffString=Integer.toString(totalprintdiff);
                int fullcolorprintdiff=getFullColorPrintCount()-fullcolorprintcount;
                String fullcolorprintdiffString=Integer.toString(fullcolorprintdiff);
                int stcolorprintdiff=getSTColorPrintCount()-stcolorprintcount;
                String stcolorprintdiffString=Integer.toString(stcolorprintdiff);
                int bwprintdiff=getBWPrintCount()-bwprintcount;
                String bwprintdiffString=Integer.toString(bwprintdiff);
                int largeprintdiff=getLargePrintCount()-largeprintcount;
                String largeprintdiffString=Integer.toString(largeprintdiff);
                int duplexprintdiff=getDuplexPrintCount()-duplexprintcount;
                String duplexprintdiffString=Integer.toString(duplexprintdiff);
                int totalcopydiff=getTotalCopyCount()-totalcopycount;
                String totalcopydiffString=Integer.toString(totalcopydiff);
                int fullcolorcopydiff=getFullColorCopyCount()-fullcolorcopycount;
                String fullcolorcopydiffString=Integer.toString(fullcolorcopydiff);
                int stcolorcopydiff=getSTColorCopyCount()-stcolorcopycount;
                String stcolorcopydiffString=Integer.toString(stcolorcopydiff);
                int bwcopydiff=getBWCopyCount()-bwcopycount;
                String bwcopydiffString=Integer.toString(bwcopydiff);
                int faxdiff=getFaxCount()-faxcount;
                String faxdiffString=Integer.toString(faxdiff);

                // Entries are added only after all twelve differences are computed, so a thrown
                // exception discards the map before anything is put into it.
                results.put("Total Pages", totalpagediffString);
                results.put("Total Prints", totalprintdiffString);
                results.put("Full Color Prints", fullcolorprintdiffString);
                results.put("Single/Two Color Prints", stcolorprintdiffString);
                results.put("B&W Prints", bwprintdiffString);
                results.put("Large Prints", largeprintdiffString);
                results.put("Duplex Prints", duplexprintdiffString);
                results.put("Total Copies", totalcopydiffString);
                results.put("Full Color Copies", fullcolorcopydiffString);
                results.put("Single/Two Color Copies", stcolorcopydiffString);
                results.put("B&W Copies", bwcopydiffString);
                results.put("Total Faxes", faxdiffString);
                        
            } catch (Exception error) {
		
                SocketException e = new SocketException(error.getMessage());
                throw e;
		
            }

            // Reached only when no exception was thrown. On failure the session and its baseline
            // remain, so logoutUser can be called again.
            userloggedin=false;
            
            return results;

        }
        
        // No session is open, so there is no baseline to subtract from.
        return null;
        
    }

}
