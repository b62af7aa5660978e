/*
 * Static helpers that turn XML into application state using kXML pull parsing. readDalpFile loads
 * branding from the installed descriptor into vendorSpec. createNetworkConfig writes device
 * identity from Session, plus a capability list, to a NetworkConfig file under homePath;
 * findDefaultWebService later reads that file back into Session and xmlParserGeneral. Each parse*
 * method takes a web-service response stream and returns its result, and some also update Session
 * or JobList as a side effect. setHomePath and setInstalledPath must be called first, because the
 * file methods build their paths from those static fields; the reading methods catch their own
 * exceptions, and only writeFile declares IOException.
 */
package Utilitys;

import Storage.PrintJob;
import Storage.Session;
import Storage.UserReturns;
import Storage.vendorSpec;

import WebServices.JobList;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import jp.co.ricoh.dsdk.panel.Color;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;

public class XmlParser
	{
		/**
		 * Directory prefix for the NetworkConfig files. It is concatenated as is, so a null value
		 * gives paths that begin with "null".
		 */
		private static String homePath;
		/**
		 * Directory that holds BITSPrintRelease.dalp, read by readDalpFile.
		 */
		private static String installedPath;
		private static String name;
		/**
		 * Static, so a list set through the instance setter is shared by every instance and is
		 * what the static getter returns.
		 */
		private static ArrayList hasChildrenArray;
		private static ArrayList canSelectArray;

		public static void setHomePath(String path)
		{
			homePath = path;
		}
		public static void setInstalledPath(String path)
		{
			installedPath = path;
		}

		/**
		 * Returns true once the whole descriptor has been read, and false if opening or parsing
		 * fails at any point. Settings applied before such a failure stay in vendorSpec.
		 */
		public static boolean readDalpFile()
		{

			try
			{		
				String vendor ="";     
				Color background = null;
				Color foreground = null;
				File dalp = new File(installedPath + "/BITSPrintRelease.dalp");
				if(dalp == null)
				{
					return false;
				}
				else
				{
					KXmlParser parser = new KXmlParser();
					FileReader reader = new FileReader(installedPath + "/BITSPrintRelease.dalp");
					parser.setInput(reader);
					// Any value other than END_DOCUMENT works as the start value, since the loop
					// fetches the first real event itself.
					int eventType = XmlPullParser.START_TAG;
					while(eventType != XmlPullParser.END_DOCUMENT)
					{		
						eventType = parser.next();		
						
						if(eventType == XmlPullParser.START_TAG)
						{
							if(parser.getName().equalsIgnoreCase("vendorName"))
							{
							  // Steps onto the element's text event so that getText returns the
							  // vendor name.
							  eventType = parser.next();
							  vendor = parser.getText();
							  vendorSpec.setVendor(vendor);
							}
							else if(parser.getName().equalsIgnoreCase("deviceLock"))
							{
							  String deviceLockString = "";
							  // A missing auto attribute gives null, so the comparison below
							  // throws and the whole read ends with false.
							  deviceLockString = parser.getAttributeValue(null,"auto");
							  if(deviceLockString.equalsIgnoreCase("true"))
							  {
								  vendorSpec.setAutoLock(true);
							  }
							  else
							  {
								  vendorSpec.setAutoLock(false);
							  }
							}
							else if(parser.getName().equalsIgnoreCase("backgroundColor"))
							{
								 // Defaults are (0, 51, 102). If any of r, g or b is missing or
								 // not an integer, parseInt throws and all three return to the
								 // defaults, even ones already parsed. The finally block applies
								 // the color in every case.
								 int r = 0, g=51, b=102;
								 try
								 {
									 r = Integer.parseInt(parser.getAttributeValue(null,"r"));
									 g = Integer.parseInt(parser.getAttributeValue(null,"g"));
									 b = Integer.parseInt(parser.getAttributeValue(null,"b"));  
								 }
								 catch(Exception e)
								 {
									 System.out.println("XML PARSER || EXCEPTION || GETTING BACKGROUNG || " + e.getMessage());
									 r = 0;
									 g = 51;
									 b = 102;

								 }
								 finally
								 {
									 background = new Color(r,g,b);
									 vendorSpec.setBackground(background);
								 }
							}
							else if(parser.getName().equalsIgnoreCase("foregroundColor"))
							{
								// Same scheme, with (255, 255, 255) as the fallback.
								int r=255, g=255, b=255;
								 try
								 {
									 r = Integer.parseInt(parser.getAttributeValue(null,"r"));
									 g = Integer.parseInt(parser.getAttributeValue(null,"g"));
									 b = Integer.parseInt(parser.getAttributeValue(null,"b"));
								 }
								 catch(Exception e)
								 {
									 System.out.println("XML PARSER || EXCEPTION || GETTING FOREGROUND || " + e.getMessage());
									 r = 255;
									 g = 255;
									 b = 255;
								 }
								 finally
								 {
									 foreground = new Color(r,g,b);
									 vendorSpec.setForeground(foreground);
								 }
							}
							else if(parser.getName().equalsIgnoreCase("headerText"))
							{
								// Falls back to (0, 0, 0). The result becomes the title text
								// color, reusing the foreground local.
								int r=0, g=0, b=0;
								 try
								 {
									 r = Integer.parseInt(parser.getAttributeValue(null,"r"));
									 g = Integer.parseInt(parser.getAttributeValue(null,"g"));
									 b = Integer.parseInt(parser.getAttributeValue(null,"b"));
								 }
								 catch(Exception e)
								 {
									 System.out.println("XML PARSER || EXCEPTION || GETTING FOREGROUND || " + e.getMessage());
									 r=0; g=0; b=0;
								 }
								 finally
								 {
									 foreground = new Color(r,g,b);
									 vendorSpec.setTitleText(foreground);
								 }
							}
						}
					}  
					reader.close();
				}
			}
			catch(Exception e)
			{
				System.out.println("XML PARSER || EXCEPTION || READING DALP FILE || " + e.getMessage());
				return false;
			}
			
            return true;
	}
		/**
		 * Builds the config XML from the current Session values and the given list, then writes
		 * it. An entry whose text is "ok" in any case becomes a LICENSE element, and every other
		 * entry becomes an ENABLE element. For example, ["OK", "scan"] gives <LICENSE>OK</LICENSE>
		 * followed by <ENABLE>scan</ENABLE>. A null list throws at size() and is only logged.
		 */
		public static void createNetworkConfig(ArrayList activate)
		{
			final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n";
			StringBuffer createConfig = new StringBuffer(XML_HEADER);
			String outFileName = "NetworkConfig";
			String outFileNameTwo = "NetworkConfig2";

			try
			{	
				String capability;
				createConfig.append("<Config>");
				createConfig.append("\n<WEBSERVICE>" + Session.getWebService() + "</WEBSERVICE>");

				createConfig.append("\n<MACADDRESS>" + Session.getMacAddress() + "</MACADDRESS>");
				createConfig.append("\n<SERIALNUMBER>" + Session.getSerialNumber() + "</SERIALNUMBER>");
				createConfig.append("\n<MANUFACTURER>" + Session.getManufacturer() + "</MANUFACTURER>");
				createConfig.append("\n<MODEL>" + Session.getModelId() + "</MODEL>");
				// MODEL and MODELID carry the same model id, and on reading either tag sets it.
				createConfig.append("\n<MODELID>" + Session.getModelId() + "</MODELID>");
				createConfig.append("\n<DEVICENAME>" + Session.getDeviceId() + "</DEVICENAME>");

				for(int i=0; i<activate.size(); i++)
				{
					capability = activate.get(i).toString();
					if(capability.equalsIgnoreCase("ok"))
					{
						createConfig.append("\n\n<LICENSE>" + capability + "</LICENSE>\n");
					}
					else
					{
						createConfig.append("\n\t\t<ENABLE>" + capability + "</ENABLE>");
					}
				}						
				createConfig.append("\n</Config>");
				// The existence test picks the target name: NetworkConfig.xml when homePath +
				// "/NetworkConfig" is absent, NetworkConfig2.xml otherwise.
				File configFile = new File(homePath +"/" + "NetworkConfig");
				if(!configFile.exists())
				{
					writeFile(homePath + outFileName +".xml", createConfig.toString());
					configFile = null;
					createConfig = null;
				}
				else
				{
					writeFile(homePath + outFileNameTwo +".xml",createConfig.toString());
					configFile = null;
					createConfig = null;
				}	
			}
			catch (Exception e) 
			{
				System.out.println("XML PARSER || EXCEPTION || CREATING NETWORK CONFIG || " + e.getMessage());
			}

		}
		/**
		 * Replaces the file's contents with data. Closing the buffered writer flushes it and
		 * closes the underlying FileWriter, even when write throws.
		 */
		public static void writeFile(String filename, String data) throws IOException 
		{
			FileWriter fwriter = new FileWriter(filename);
			BufferedWriter bwriter = new BufferedWriter (fwriter);    
			try
			{
				bwriter.write(data);
			}
			finally
			{
				bwriter.close();
			}
		}
		/**
		 * Reads NetworkConfig.xml back into Session with one setter per recognised tag, and passes
		 * the ENABLE values to xmlParserGeneral. Returns true after a full pass. It returns false
		 * as soon as a recognised tag other than ENABLE has empty text, by which point that empty
		 * value is already stored. It also returns false on any exception, such as a missing file.
		 */
		public static boolean findDefaultWebService()
		{
			ArrayList capabilities = new ArrayList();
			FileReader reader = null;
			try
			{
				File network = new File(homePath + "NetworkConfig.xml");
				if(network != null)
				{			
					KXmlParser parser = new KXmlParser();
					reader = new FileReader(homePath + "NetworkConfig.xml");
					parser.setInput(reader);
					int eventType = XmlPullParser.START_TAG;
					while(eventType != XmlPullParser.END_DOCUMENT)
					{
						eventType = parser.next();
						if(eventType == XmlPullParser.START_TAG)
						{
							// Tag names are compared ignoring case, so the WEBSERVICE tag written
							// by createNetworkConfig matches here.
							if(parser.getName().equalsIgnoreCase("WebService"))
							{
								// Advances to the element's text before reading it.
								parser.next();
								Session.setWebService(parser.getText());
								if(parser.getText().equals(""))
								{
									
									return false;
								}
							}
							else if(parser.getName().equalsIgnoreCase("macAddress"))
							{
								parser.next();
								Session.setMacAddress(parser.getText());
								if(parser.getText().equals(""))
								{
									
									return false;
								}
							}
							else if(parser.getName().equalsIgnoreCase("serialNumber"))
							{
								parser.next();
								Session.setSerialNumber(parser.getText());
								if(parser.getText().equals(""))
								{
									
									return false;
								}
							}
							else if(parser.getName().equalsIgnoreCase("manufacturer"))
							{
								parser.next();
								Session.setManufacturer(parser.getText());
								if(parser.getText().equals(""))
								{
									return false;
								}
							}
							else if(parser.getName().equalsIgnoreCase("model"))
							{
								parser.next();
								Session.setModelId(parser.getText());
								if(parser.getText().equals(""))
								{
									
									return false;
								}
							}
							else if(parser.getName().equalsIgnoreCase("modelId"))
							{
								parser.next();
								Session.setModelId(parser.getText());
								if(parser.getText().equals(""))
								{
									
									return false;
								}
							}
							else if(parser.getName().equalsIgnoreCase("devicename"))
							{
								parser.next();
								Session.setDeviceId(parser.getText());
								if(parser.getText().equals(""))
								{
									
									return false;
								}
							}
							else if(parser.getName().equalsIgnoreCase("license"))
							{
								parser.next();
								Session.setLicense(parser.getText());
								if(parser.getText().equals(""))
								{
								
									return false;
								}
							}
							else if(parser.getName().equalsIgnoreCase("ENABLE"))
							{
								parser.next();
								String capa = parser.getText();
								capabilities.add(capa);	
							}	
						}
						
					}
					// Reached only after the whole file has parsed, so the capability list is
					// handed over only when complete.
					xmlParserGeneral.setActivateArray(capabilities);
					 parser = null;
					return true;
				}
				else
				{
					network = null;
					return false;
				}
			}
			catch(Exception e)
			{
				System.out.println("Error Reading Network XML file: " + e.getMessage());
			}
			finally
			{
				// reader may still be null if opening failed; the empty catch absorbs that as
				// well.
				try{reader.close();}catch(Exception ignore){}
			}
			return false;
		}
		public static Object parseDiscoverEvent(InputStream isr)
		{
			return null;
		}
		public static void setName(String n)
		{
			name = n;
		}
		public static String getName()
		{
			return name;
		}
		/**
		 * Collects the text of each LICENSE and each Enable element in document order. Each
		 * LICENSE also sets the Session license, so the last one wins there, and a MOMEAI deviceid
		 * attribute updates the Session device id. On error, the list gathered so far is returned.
		 */
		public static ArrayList parseLicenseEvent(InputStream isr)
		{
			ArrayList licenseArray = new ArrayList();
			try
			{
				
				KXmlParser parser = new KXmlParser();
				parser.setInput(isr, "UTF-8");	
				int eventType = XmlPullParser.START_TAG;
				while(eventType != XmlPullParser.END_DOCUMENT)
				{
					
					eventType = parser.next();
					if(eventType == XmlPullParser.START_TAG)
					{
						if(parser.getName().equalsIgnoreCase("MOMEAI"))
						{
							String deviceId = parser.getAttributeValue(null, "deviceid");
							Session.setDeviceId(deviceId);
						}
						else if(parser.getName().equalsIgnoreCase("LICENSE"))
						{
							eventType = parser.next();
							String license = parser.getText();
							Session.setLicense(license);
							licenseArray.add(license);
						}
						else if(parser.getName().equalsIgnoreCase("Config"))
						{
							
							// Config is only a wrapper, so continue moves straight to the next
							// event.
							continue;
						}
						else if(parser.getName().equalsIgnoreCase("Enable"))
						{ 
							eventType = parser.next();						
							licenseArray.add(parser.getText());
						}
					}
					else
					{
						isr.close();
					}
				}
				return licenseArray;
			}
			catch(Exception e)
			{

			}
			return licenseArray;
		}
		/**
		 * Returns the type attribute of the last RESULT element: "" if there is none, or null if
		 * that element lacks the attribute.
		 */
		public static String parseLogOutEvent(InputStream isr)
		{
			String result = "";

			try
			{
				KXmlParser parser = new KXmlParser();
				parser.setInput(isr, "UTF-8");	
				int eventType = XmlPullParser.START_TAG;
				while(eventType != XmlPullParser.END_DOCUMENT)
				{
					eventType = parser.next();
					if(eventType == XmlPullParser.START_TAG)
					{
						if(parser.getName().equalsIgnoreCase("RESULT"))
						{
							result = parser.getAttributeValue(null, "type");

						}	
					}			
				}	
				return result;
			}
			catch(Exception e)
			{
				
				System.out.println("XML parser error: " + e.getMessage());
			}
			return result;
		}
		/**
		 * Returns the text found under a RESULT or LOGINTYPE element, with any casing of "true"
		 * normalised to "True", or "" when neither appears. A MOMEAI deviceid attribute also
		 * updates Session. On any exception, the exception's message is returned in place of a
		 * result.
		 */
		public static String parseCheckConnectionResult(InputStream isr)
		{			
			String result = "";
			try
			{
				
				KXmlParser parser = new KXmlParser();
				parser.setInput(isr, "UTF-8");	
				int eventType = XmlPullParser.START_TAG;
				while(eventType != XmlPullParser.END_DOCUMENT)
				{
					
					eventType = parser.next();
					if(eventType == XmlPullParser.START_TAG)
					{
						if(parser.getName().equalsIgnoreCase("MOMEAI"))
						{
							String deviceId = parser.getAttributeValue(null, "deviceid");
							Session.setDeviceId(deviceId);
						}
						if(parser.getName().equalsIgnoreCase("RESULT"))
						{
							eventType = parser.next();
							result = parser.getText();
						}
						if(parser.getName().equalsIgnoreCase("LOGINTYPE"))
						{
							eventType = parser.next();
							result = parser.getText();
						}
					}	
				}
				if(result.equalsIgnoreCase("True"))
				{
					return "True";
				}
				else
				{
					return result;
				}

			}
			catch(Exception ex)
			{
				return ex.getMessage();
			}

			
		}
		/**
		 * Fills a UserReturns from the USER, NAME, EMAIL, ADDRESSONE and FORCECCSELECTION
		 * elements, and copies the user id and name into Session. The error message is rewritten
		 * after every start tag from the latest RESULT type. It ends as "fail" when that type is
		 * fail in any case, and as "noError" otherwise. If an exception occurs, such as a RESULT
		 * without a type making the comparison throw, its message is stored instead.
		 */
		public static UserReturns parseUserIdentificationResult(InputStream isr)
		{
			
			
			UserReturns userInfo = new UserReturns();
			try
			{
				KXmlParser parser = new KXmlParser();
				parser.setInput(isr, "UTF-8");	
				int eventType = XmlPullParser.START_TAG;
				// Starts as noError, so tags seen before any RESULT leave the user marked without
				// error.
				String type = "noError";
				while(eventType != XmlPullParser.END_DOCUMENT)
				{
					eventType = parser.next();
					if(eventType == XmlPullParser.START_TAG)
					{
						if(parser.getName().equalsIgnoreCase("USER"))
						{
							userInfo.setUserID(parser.getAttributeValue(null, "id"));
							Session.setUserId(parser.getAttributeValue(null, "id"));
						}
						else if (parser.getName().equalsIgnoreCase("NAME"))
						{
							eventType = parser.next();
							userInfo.setUserName(parser.getText());
							Session.setUsername(parser.getText());
						}
						else if (parser.getName().equalsIgnoreCase("EMAIL"))
						{
							eventType = parser.next();
							userInfo.setEmail(parser.getText());
						}
						else if (parser.getName().equalsIgnoreCase("ADDRESSONE"))
						{
							eventType = parser.next();
							userInfo.setAddressOne(parser.getText());
						}
						else if(parser.getName().equalsIgnoreCase("FORCECCSELECTION"))
						{
							parser.next();
							String forceSelection = parser.getText();
							userInfo.setForceSelection(forceSelection);
						}
						else if(parser.getName().equalsIgnoreCase("RESULT"))
						{
							type = parser.getAttributeValue(null, "type");
						}	
						if(type.equalsIgnoreCase("fail"))
							{
								userInfo.setErrorMsg(type);
							}
							else
							{
								userInfo.setErrorMsg("noError");
							}	
					}
				}
				return userInfo;
			}
			catch(Exception ex)
			{
				userInfo.setErrorMsg(ex.getMessage());
			}
			

			return userInfo;
		}
		public void setHasChildren(ArrayList array)
		{
			hasChildrenArray = array;
		}
		public static ArrayList getHasChildren()
		{
			return hasChildrenArray;
		}
		public void setCanSelect(ArrayList array)
		{
			canSelectArray= array;
		}
		public static ArrayList getCanSelect()
		{
			return canSelectArray;
		}
		/**
		 * Builds one PrintJob per PRINTJOB element: the start tag creates a fresh object, child
		 * tags fill it, and the matching end tag appends it to the list. The numElements and
		 * totalElements attributes of PRINTJOBS are stored on a separate PrintJob that is passed
		 * to JobList.setElements. On an exception, the jobs completed so far are returned.
		 */
		public static ArrayList parseGetJobListResult(InputStream isr)
		{
			ArrayList joblist = new ArrayList();
			// Holds the job being filled. Before the first PRINTJOB, it receives the PRINTJOBS
			// counts.
			PrintJob data = new PrintJob();
			
			try
			{
				KXmlParser parser = new KXmlParser();
				parser.setInput(isr, "UTF-8");	
				int eventType = XmlPullParser.START_TAG;
				while(eventType != XmlPullParser.END_DOCUMENT)
				{
					
					eventType = parser.next();
					if(eventType == XmlPullParser.START_TAG)
					{
						if(parser.getName().equalsIgnoreCase("PRINTJOBS"))
						{
							
							String numElements = parser.getAttributeValue(null, "numElements");
							data.setNumElements(numElements);
							String totalElements = parser.getAttributeValue(null, "totalElements");
							data.setTotalElements(totalElements);						
							System.out.println("" + parser.getAttributeValue(null, "numElements"));
							JobList.setElements(data);
						}
						else if(parser.getName().equalsIgnoreCase("PRINTJOB"))
						{
							// Replacing the object rather than reusing it keeps jobs already in
							// the list from being changed by later tags.
							data = new PrintJob();
							data.setJobId(parser.getAttributeValue(null, "id"));
							
						}
						else if(parser.getName().equalsIgnoreCase("USER"))
						{
							eventType = parser.next();
							data.setUserName(parser.getText());
							
						}
						else if (parser.getName().equalsIgnoreCase("NAME"))
						{
							eventType = parser.next();
							String name = parser.getText();							
							if(name != null)
							{
								data.setDocument(name);
							}
							else
							{
								// Missing text is shown as two spaces, the placeholder used by
								// each optional field here.
								data.setDocument("  ");
							}
						}																
						else if (parser.getName().equalsIgnoreCase("FORMAT"))
						{
							eventType = parser.next();
							String format = parser.getText();
							if(format != null && format.length() != 0)
							{
								data.setFormat(parser.getText());
							}
							else
							{
								data.setFormat("  ");
							}	
							
						}
						else if (parser.getName().equalsIgnoreCase("PAGES"))
						{
							eventType = parser.next();
							String totalPages = parser.getText();
							// Example: "12" gives the string "12" and 12 pages. No text gives "  "
							// and 0 pages. "-3" keeps the string "-3" but gives 0 pages.
							// Non-numeric text makes parseInt throw, which ends the parse with the
							// jobs added so far.
							int totalPagesInt = totalPages != null ? Integer.parseInt(totalPages) : -1;
							if(totalPages != null )
							{
								data.setTotalPagesString((parser.getText()));
							}
							else
							{
								data.setTotalPagesString("  ");
							}	
							if(totalPagesInt >= 0)
							{
								data.setTotalPages(totalPagesInt);
							}
							else
							{
								data.setTotalPages(0);
							}	
							
						}
						else if (parser.getName().equalsIgnoreCase("COLOR"))
						{
							eventType = parser.next();
							String color = parser.getText();
							if(color != null && color.length() != 0)
							{
								data.setColor((parser.getText()));
							}
							else
							{
								data.setColor("  ");
							}	
							
						}
						else if (parser.getName().equalsIgnoreCase("SUBMITTED"))
						{
							String dateSubmitted = "";
							eventType = parser.next();
							dateSubmitted = parser.getText();
							if(dateSubmitted != null && dateSubmitted.length() != 0)
							{
								data.setSubmittedDate((parser.getText()));
							}
							else
							{
								data.setSubmittedDate("  ");
							}	
							
						}
						else if (parser.getName().equalsIgnoreCase("PRICE"))
						{
							eventType = parser.next();
							String price = parser.getText();
							if(price != null && price.length() != 0)
							{
								data.setPrice((parser.getText()));
							}
							else
							{
								data.setPrice("  ");
							}
	
							
						}
						
					}
					// eventType may already have been advanced inside a branch above, so this
					// check sees whichever event the loop is now on.
					if(eventType == XmlPullParser.END_TAG)
					{
						if(parser.getName().equalsIgnoreCase("PRINTJOB"))
						{
							joblist.add(data);
						}
					}	
				}														
				return joblist;
				
			}
			catch(Exception ex)
			{
				System.out.println("Error: " + ex.getMessage());
			}		
			
			
			return joblist;
		}
		/**
		 * Returns the type attribute of the last RESULT element, or "" when there is none.
		 * SESSIONLIMITS and COUNTER are recognised but add nothing to the result.
		 */
		public static String parseCenterBudget(InputStream isr)
		{
		   String result = "";
		   
		   try
			{
				
				KXmlParser parser = new KXmlParser();
				parser.setInput(isr, "UTF-8");	
				int eventType = XmlPullParser.START_TAG;
				while(eventType != XmlPullParser.END_DOCUMENT)
				{		
					eventType = parser.next();
					if(eventType == XmlPullParser.START_TAG)
					{
						if(parser.getName().equalsIgnoreCase("RESULT"))
						{
							result = parser.getAttributeValue(null, "type");
							continue;
						}
						else if(parser.getName().equalsIgnoreCase("SESSIONLIMITS"))
						{
							continue;
						}
						else if(parser.getName().equalsIgnoreCase("COUNTER"))
						{
							// counter limits are not evaluated
						}
					}	
				}
				return result;
			}
			catch(Exception e)
			{
				System.out.println("XML parser error: " + e.getMessage());
			}
			

			
			return result;
		}
		/**
		 * Maps each STRING element's code attribute to its text. A repeated code keeps the later
		 * text, and a missing code is stored under a null key. Any exception returns the entries
		 * read so far.
		 */
		public static HashMap parseLanguageStrings(InputStream isr)
		{
			
		   HashMap languageHash = new HashMap();
		   
		   try
			{
				
				KXmlParser parser = new KXmlParser();
				parser.setInput(isr, "UTF-8");	
				int eventType = XmlPullParser.START_TAG;
				while(eventType != XmlPullParser.END_DOCUMENT)
				{		
					eventType = parser.next();
					if(eventType == XmlPullParser.START_TAG)
					{
						if(parser.getName().equalsIgnoreCase("STRING"))
						{
							String code = parser.getAttributeValue(null, "code");
							parser.next();
							String word = parser.getText();
							languageHash.put(code, word);
						}
					}	
				}
				return languageHash;
			}
			catch(Exception e)
			{
				return languageHash;
			}
			
		}
		/**
		 * Unlike the other RESULT readers, this stops at the first RESULT element and returns its
		 * type. It returns "" if no RESULT is found or an exception comes first.
		 */
		public static String parseReleaseJobResult(InputStream isr)
		{
			String result = "";
			try
			{
				KXmlParser parser = new KXmlParser();			
				parser.setInput(isr, "UTF-8");			
				int eventType = XmlPullParser.START_TAG;			
				while(eventType != XmlPullParser.END_DOCUMENT)
				{
					eventType = parser.next();
					if(eventType == XmlPullParser.START_TAG)
					{
						if(parser.getName().equalsIgnoreCase("RESULT"))
						{							
							result = parser.getAttributeValue(null,"type");
							break;
						}
					}
				}
				parser = null;
				return result;
			}
			catch(Exception e)
			{
				System.out.println(e.getMessage());
			}
			return result;		
		}
	}
