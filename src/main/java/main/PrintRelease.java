package main;
import Storage.Session;
import Storage.accountingInfo;
import Storage.vendorSpec;
import Utilitys.SnmpUtility;
import Utilitys.XmlParser;
import Utilitys.checkFileThread;
import Utilitys.xmlParserGeneral;
import WebServices.languageStrings;
import WebServices.soapClient;
import WebServices.socketConnection;

import bits.gui.CustomLabelArea;
import bits.gui.PasswordLabelArea;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;
import java.util.Timer;

import jp.co.ricoh.dsdk.osgi.service.comManager.ComManager;
import jp.co.ricoh.dsdk.panel.AttributeColor;
import jp.co.ricoh.dsdk.panel.AttributeType;
import jp.co.ricoh.dsdk.panel.Button;
import jp.co.ricoh.dsdk.panel.Color;
import jp.co.ricoh.dsdk.panel.Component;
import jp.co.ricoh.dsdk.panel.Container;
import jp.co.ricoh.dsdk.panel.Dialog;
import jp.co.ricoh.dsdk.panel.ExtraButton;
import jp.co.ricoh.dsdk.panel.Font;
import jp.co.ricoh.dsdk.panel.Frame;
import jp.co.ricoh.dsdk.panel.ImageIcon;
import jp.co.ricoh.dsdk.panel.ImageIconAppendException;
import jp.co.ricoh.dsdk.panel.Label;
import jp.co.ricoh.dsdk.panel.Window;
import jp.co.ricoh.dsdk.system.LockMachineState;
import jp.co.ricoh.dsdk.util.PowerMode;
import jp.co.ricoh.dsdk.xlet.SaveEnergyMode;
import jp.co.ricoh.dsdk.xlet.UnavailableContainerException;
import jp.co.ricoh.dsdk.xlet.Xlet;
import jp.co.ricoh.dsdk.xlet.XletContext;
import jp.co.ricoh.dsdk.xlet.XletStateChangeException;
import jp.co.ricoh.dsdk.xlet.XletSubStateEnum;

public class PrintRelease implements Xlet, SaveEnergyMode{

	//Variables
	public static XletSubStateEnum PWD_STANDBY;
	public boolean autoLoggedOut = false;
	private Frame rootContainer;
	private XletContext context = null;
	private java.util.Timer timer;
	private java.util.Timer energyTimer;
	private Button  upButton, downButton, listButton, exitButton, settings, print, delete, printDelete, networkOk, printOk, pinNumber, localActivate;
	private int jobArraySize, startPage = 0, totalElements, totalPages, costTotalElements, costTotalPages, deleteCurrentPage = 0;
	int rootY = 5;
	int rootWinY = 20;
	private ArrayList buttonPressed, jobTitleArray;
	private long[] lastButtonPressedTime;
	private ArrayList selectedButtons;
	private String selectedButton = "", resultUsername = "", resultPassword = "";
	String resultPin = "";
	private String documentName, documentId, documentPrice, inputIp, printType;
	private String username, userId;
	private boolean btnusername = false, btnpassword = false, webSettings = false, toPrintKeep = false, toPrintDelete = false, toDelete = false, pinCheck = false, btnPin = false, selected = false, firstTimeLoad = true, selectedAll = false;;
	private CustomLabelArea userLabel;
	private PasswordLabelArea passLabel;
	private Label printTxt, oneStopLogo;
	PasswordLabelArea pinLabel;
	private Label configLabel;
	private Dialog printWin, loginWin, printingWin, configWin, errorWin, forceDialog, costTableWin, printTableWin;
	private ImageIcon companyLogo = null;
	private InputStream is;
	private int pageNumber = 1, listLines = 6;
	private Dialog settingsWin;
	private Button networkIPbtn;
	private Label networkIP;
	private String homePath = "";
	private ServerSocket connListener;
	private Dialog costWin;
	private Button costBack, costUp, costDown, costLogin;
	private AttributeColor labelColor;
	private checkLicense licenseCheck = new checkLicense(this);
	private checkForceLogout forceLogout;
	private listenNetworkLogin loginListen;
	private File loggedIn;
	public boolean userLogout, manualLogin;
	public Dialog errorDialog;
	public int costStartPage = 0;
	public String lastSelectedButton = "";
	public Button lastCost;
	public ArrayList lastButtonPressed;
	public Button tempButton;
	public boolean userLoggedIn, costSelected;
	private ArrayList capabilitiesArray;
	private Label searchLabel;
	public boolean costSearch;
	public String searchWord;
	public boolean searchWordUsed;
	private ArrayList costCenterArray;
	private boolean userOverRide;
	private ArrayList jobArray;
	private ArrayList deleteJobArray;
	private Button root;
	public Window costRootWin;
	public boolean rootButton;
	public String finalButtonName;
	public ArrayList pressedButtonNames;
	private Button homeRoot;
	private socketConnection socky;
	private Button deleteDownButton;
	private Dialog deleteTableWin;
	private Label rootLabel;
	private ExtraButton selectAll;
	private int deleteTotalPages;
	public ExtraButton clear;
	private Stack rootIdentify, rootIdentifyNames;
	private HashMap rootNames;
	private Button search;
	private String deviceData;
	private Button cardReaderBtn;
	private boolean readerFirstTime = true;
	private Dialog scanCardDialog;
	private boolean cardReaderActive = false;
	public boolean sleepMode = false;
	private boolean socketAllreadyCreated = false;
	private boolean stateChange;
	private boolean usbDeviceDetected = false;
	private accountingInfo accounting;
	private LockMachineState lockMcnStat;
	private Button removeLocks;
	public File unknownCard;
	private String installedPath;
	private PowerMode power;
	public long[] lastLoggedOutTime;
	public static HashMap languageHash;
	boolean autoTIC = false, autoUser = false;
	String cardId, currentLoggedInCard;
	private boolean emulator;
	private boolean firstSelectAll = false;

	public void initXlet(XletContext context) throws XletStateChangeException 
	{
		// A backslash file separator means the xlet runs in the Windows emulator
		if(System.getProperty("file.separator").equals("\\"))
		{
			emulator = true;
		}
		else
		{
			emulator = false;
		}
		try
		{
			//------------------------------------------------------------------------------------------------
			//Set variables from the xlet context
			this.context = context;
			File preCheck1 = new File(homePath + "/keepLoggedIn.txt");
			if(preCheck1 != null)
			{
				if(preCheck1.exists())
				{
					preCheck1.delete();
				}
			}
			
			try
			{
				logoutCurrent logout = new logoutCurrent(this);
				logout.start();
				logout.join();
			}
			catch(Exception e)
			{
				System.out.println("INIT XLET || EXCEPTION || CLEARING || logoutCurrent || " + e.getMessage());
			}
			
			try
			{
				doFullExit exit = new doFullExit(this);
				exit.start();
				exit.join();
			}
			catch(Exception e)
			{
				System.out.println("INIT XLET || EXCEPTION || CLEARING || doFullExit || " + e.getMessage());
			}
			
			//------------------------------------------------------------------------------------------------
			//Set Resource directory
			setHomePath((String)context.getXletProperty("jp.co.ricoh.dsdk.xlet.home")+ "/");
			String address = (String) context.getXletProperty("jp.co.ricoh.dsdk.xlet.installedPath");
			installedPath = (String) context.getXletProperty("jp.co.ricoh.dsdk.xlet.installedPath");
			String powersave = (String) context.getXletProperty("jp.co.ricoh.dsdk.xlet.energy_Save_Mode");
			XmlParser.setInstalledPath(address);
			//------------------------------------------------------------------------------------------------
			//Initialize label colors
			labelColor = new AttributeColor();
			labelColor.setColor(AttributeColor.Attribute.FG, Color.BLACK);
			labelColor.setColor(AttributeColor.Attribute.BG, new Color(255, 0, 255));

			try 
			{
				lockMcnStat = LockMachineState.getInstance();
				Container parent = context.getContainer();
				while(!( parent instanceof jp.co.ricoh.dsdk.panel.Frame))
				{
					parent = parent.getParent();
					if( parent == null ) 
					{
						break;
					}
				}
				if( parent == null )
				{
					return;
				}
				rootContainer =  (jp.co.ricoh.dsdk.panel.Frame)parent;

				if(ComManager.getInstance() != null)
				{
					ComManager.getInstance().registry(this.context);
					ComManager.getInstance().addListener(this.context, new MListener());
				}
			}
			catch(UnavailableContainerException ex)
			{
				throw new XletStateChangeException();
			}

			try
			{

				((Container)rootContainer).removeAll();
			}
			catch(Exception e)
			{

			}
			SnmpUtility snmp = new SnmpUtility();
			String lang = "en";
			try
			{
				lang = snmp.getDeviceLanguage();
			}
			catch(SecurityException e)
			{

			}
			catch(UnknownHostException e)
			{

			}
			catch(IOException e)
			{
			}
			Session.setLanguage(lang);
			try
			{
				XmlParser.readDalpFile();
			}
			catch(Exception e)
			{
				System.out.println("INIT XLET || EXCEPTION || READING DALP FILE || " + e.getMessage());
			}
			createNavigation();
			File fileTest = new File(homePath + "NetworkConfig.xml");
			boolean exists = fileTest.exists();

			if(exists)
			{
				XmlParser.findDefaultWebService();
				capabilitiesArray = xmlParserGeneral.getActivateArray();
				try
				{
					soapClient getstrings = new soapClient();
					getstrings.languageStringSoap(Session.getLanguage(), 45000, 45100);
					languageHash = languageStrings.getLanguageStrings();
				}
				catch(Exception e)
				{
					System.out.println("Getting language strings EXCEPTION: " + e.getMessage());
				}

				createLogin(false, false);
			}
			else
			{
				loadConfig();
				configWin.show();

			}


			lastButtonPressedTime = new long[1];
			lastButtonPressedTime[0] = 0;


			if(!licenseCheck.isAlive())
			{
				licenseCheck.start();
			}
			long systemStartTime = 31000;
			SnmpUtility snmpStart = new SnmpUtility();
			try
			{
				systemStartTime = snmpStart.getSystemStartTime();
			}
			catch(SecurityException e)
			{
				System.out.println("Snmp Security Exception " + e.getMessage());
			}
			catch(UnknownHostException e)
			{
				System.out.println("Snmp UnknownHost Exception " + e.getMessage());
			}
			catch(IOException e)
			{
				System.out.println("Snmp IO Exception " + e.getMessage());
			}

			// Shortly after device start-up, drop any leftover socket marker file
			if(systemStartTime < 30000)
			{
				try
				{
					File removeSocketFile = new File(homePath + "/socketStillLive.txt");
					if(removeSocketFile.exists())
					{
						removeSocketFile.delete();
					}
					else
					{
						System.out.println("no file found");
					}
				}
				catch(Exception e)
				{
					System.out.println("EXCEPTION CAUGHT: No socket confirmation file :: " + e.getMessage());
				}
			}
			File userloggedin = new File(homePath + "/keepLoggedIn.txt");
			if(userloggedin.exists())
			{
				userloggedin.delete();
			}

			stateChange = true;
			userLoggedIn = false;

			
		}
		catch(Exception e)
		{
			System.out.println("INIT XLET || EXCEPTION || METHOD CATCH BLOCK || " + e.getMessage());

		}
	}

	public void startXlet() throws XletStateChangeException 
	{

		try
		{
			
			
			lastButtonPressedTime[0] = System.currentTimeMillis();
			sleepMode = false;
			try
			{
				soapClient getstrings = new soapClient();
				getstrings.languageStringSoap(Session.getLanguage(), 45000, 45100);
				languageHash = languageStrings.getLanguageStrings();
			}
			catch(Exception e)
			{
				System.out.println("Getting language strings (StartXlet) EXCEPTION: " + e.getMessage());
			}

			if(stateChange)
			{

				if(vendorSpec.getAutoLock())
				{
					lockMcnStat.unlockAllState(rootContainer);

					lockMcnStat.lockPanelRelease(rootContainer);
					lockMcnStat.lockPowerOff(rootContainer);
					lockMcnStat.lockIntShift(rootContainer);
					lockMcnStat.lockOffline(rootContainer);
					lockMcnStat.unlockPanelOff(rootContainer);
				}

				loadApplet();
			}
			else
			{
				try
				{
					try
					{
						((Window)rootContainer).repaint();
					}
					catch (Exception e)
					{
						System.out.println("START XLET || EXCEPTION || repainting root container || " + e.getMessage());
					}
					try
					{
						if(loginWin != null)
						{
							loginWin.show();
							((Window)loginWin).repaint();
						}
						else if(configWin != null)
						{
							configWin.show();
							((Window)configWin).repaint();
						}
					}
					catch (Exception e)
					{
						System.out.println("START XLET || EXCEPTION || repainting other possible windows || " + e.getMessage());
					}
				}
				catch(Exception e)
				{
					System.out.println("START XLET || EXCEPTION || general painting error || " + e.getMessage());
				}
			}

			stateChange = true;
		}
		catch (Exception e)
		{
			System.out.println("START XLET || EXCEPTION || method catch block || " + e.getMessage());
		}
		if(userLoggedIn)
		{
			if(timer == null)
			{
				if(!emulator)
				{
					lastButtonPressedTime[0] = System.currentTimeMillis();
					timer = new java.util.Timer(false);
					timer.schedule(new autoLogout(this), 3000, 8000);
				}
			}
			
		}
	}

	public void loadApplet()
	{
		try
		{
			stateChange = false;
			try
			{
				SnmpUtility snmp = new SnmpUtility();
				String deviceName = snmp.getDeviceName();
				Session.setModelId(deviceName);

				String deviceSerial = snmp.getSerialNumber();
				Session.setSerialNumber(deviceSerial);

				String deviceMaker = snmp.getDeviceMaker();
				Session.setManufacturer(deviceMaker);
			}
			catch(Exception e)
			{
				System.out.println(e.getMessage());
			}

			buttonPressed = new ArrayList();
			jobTitleArray = new ArrayList();
			selectedButtons = new ArrayList();
			deleteJobArray = new ArrayList();
			Color rootColor = vendorSpec.getBackground();
			((Window)rootContainer).setWindowBGColor(rootColor);
			((Window)rootContainer).repaint();
			
			File fileTest = new File(homePath + "NetworkConfig.xml");
			boolean exists = fileTest.exists();
			
			if(!exists)
			{
				try
				{
					findMacAddress();
				}
				catch(SocketException e)
				{
					System.out.println("Exception caught finding mac Address");
				}
	
	
	
				boolean toLogin = true;
				checkFileThread check = new checkFileThread(homePath);
				check.start();
				try
				{
					check.join();
				}
				catch(Exception e)
				{
				}
	
				if(toLogin)
				{
					if(!licenseCheck.isAlive())
					{
						licenseCheck = new checkLicense(this);
						licenseCheck.start();
					}
					XmlParser.findDefaultWebService();
					capabilitiesArray = xmlParserGeneral.getActivateArray();
	
					try
					{
						soapClient getstrings = new soapClient();
						getstrings.languageStringSoap(Session.getLanguage(), 45000, 45100);
					}
					catch(Exception e)
					{
						System.out.println("This is an error caused by Sam, and " + e.getMessage());
					}
	
	
	
					((Container)configWin).removeAll();
					configWin.dispose();
					configWin = null;
				
					
					createLogin(false, false);
				}
			}
			else if(exists)
			{
				XmlParser.findDefaultWebService();
				capabilitiesArray = xmlParserGeneral.getActivateArray();
				try
				{
					soapClient getstrings = new soapClient();
					getstrings.languageStringSoap(Session.getLanguage(), 45000, 45100);
				}
				catch(Exception e)
				{
					System.out.println("Getting language strings EXCEPTION: " + e.getMessage());
				}


				createLogin(false, false);

				if(!licenseCheck.isAlive())
				{
					licenseCheck = new checkLicense(this);
					licenseCheck.start();

				}
			}

			
			for(int t = 0; t < capabilitiesArray.size(); t++)
			{
				String s = (String)capabilitiesArray.get(t);	
			}
			
			

			Font[] tony = Font.getSupportedList();
			int tonylength = tony.length;

			for(int a = 0;a < tonylength; a++)
			{	
				Font font = tony[a];	
			}
			rootIdentify = new Stack();
			rootIdentifyNames = new Stack();
			rootNames = new HashMap();
			rootIdentify.push("");
			rootIdentifyNames.push("Home");
			rootNames.put("Home", "");
		}
		catch(Exception e)
		{
		
		}


	}

	public void findMacAddress() throws SocketException
	{
		try
		{
			SnmpUtility Smnp = new SnmpUtility();
			String macAddress = Smnp.getMacAddress();
			Session.setMacAddress(macAddress);
		}
		catch(Exception e)
		{
			String macAddress = "001122334455";
			Session.setMacAddress(macAddress);
		}
	}

	public String getString(String stringNumber)
	{
		String string = "";
		try
		{
			if(languageHash != null)
			{
				string = languageHash.get(stringNumber).toString();
			}
			else
			{
				string = stringNumber;
			}
		}
		catch(Exception e)
		{
			System.out.println("Exception caught getting string == " + e.getMessage());
			string = stringNumber;
		}
		return string;

	}

	public String[] getStringArray(String wrapString, int maxCharacters, boolean extraLine, boolean singleLine)
	{
		String[] stringArray;
	
		
		try
		{
			if(singleLine)
			{
				if(wrapString.length() > maxCharacters)
				{
					
					if(extraLine)
					{

						stringArray = new String[2];
						stringArray[0] = "   ";
						stringArray[1] = wrapString.substring(0, maxCharacters-1) + "..";
					}
					else
					{
						stringArray = new String[1];
						stringArray[0] = wrapString.substring(0, maxCharacters-1) + "..";
					}
				}
				else
				{
					if(extraLine)
					{

						stringArray = new String[2];
						stringArray[0] = "   ";
						stringArray[1] = wrapString;
					}
					else
					{
						stringArray = new String[1];
						stringArray[0] = wrapString;
					}
				}
				
			}
			else
			{
				if(wrapString.length() > maxCharacters)
				{
					String firstHalf = wrapString.substring(0, maxCharacters);
					String secondHalf = wrapString.substring(maxCharacters);
					
					
					if(extraLine)
					{
						stringArray = new String[3];
						stringArray[0] = "   ";
						stringArray[1] = firstHalf + "-";
						if(secondHalf.length() <= maxCharacters)
						{
							stringArray[2] = secondHalf;
						}
						else
						{
							
							stringArray[2] = secondHalf.substring(0, maxCharacters-1) + "..";
						}
					}
					else
					{
						stringArray = new String[2];
						stringArray[0] = firstHalf + "-";
						if(secondHalf.length() <= maxCharacters)
						{
							stringArray[1] = secondHalf;
						}
						else
						{
							
							stringArray[1] = secondHalf.substring(0, maxCharacters-1) + "..";
						}
					}

				}
				else
				{
					if(extraLine)
					{

						stringArray = new String[2];
						stringArray[0] = "   ";
						stringArray[1] = wrapString;
					}
					else
					{
						stringArray = new String[1];
						stringArray[0] = wrapString;
					}

				}
			}
		}
		catch(Exception e)
		{
			stringArray = new String[1];
			stringArray[0] = wrapString;
		}
		return stringArray;
	}
	private void setHomePath(String homePath)
	{
		try
		{
			this.homePath = homePath;
			XmlParser.setHomePath(this.homePath);
		}
		catch(Exception e)
		{

		}

	}

	private void createNavigation()
	{

		try
		{
			ImageIcon logout = null;

			if(rootContainer != null)
			{
				Color rootColor = vendorSpec.getBackground();
				Color titleText = vendorSpec.getTitleText();
				AttributeColor backLabel = new AttributeColor();
				backLabel.setColor(AttributeColor.Attribute.FG, titleText);
				backLabel.setColor(AttributeColor.Attribute.BG, rootColor);
				try
				{
					companyLogo = new ImageIcon(installedPath + "/logo.bmp");
				}
				catch(ImageIconAppendException e)
				{
					System.out.println(e.getMessage());
				}
				try
				{
					logout = new ImageIcon(getClass().getResource("/pictures/icon_error.bmp"));
					logout.setX(0);
					logout.setY(0);
				}
				catch(ImageIconAppendException e)
				{
				}

				companyLogo.setX(195);
				companyLogo.setY(38);
				companyLogo.paintIcon(rootContainer, 0, 0);



				rootLabel = new Label();
				rootLabel.setText("");
				rootLabel.setAttributeColor(backLabel);
				rootLabel.setFont(Font.F24);
				rootLabel.setBounds(187, 5, 195, 27);
				((Container) rootContainer).add(rootLabel);
				rootLabel.repaint();

				cardReaderBtn = new Button();
				cardReaderBtn.setName("cardReaderBtn");
				cardReaderBtn.setAttributeType(AttributeType.NONE);
				cardReaderBtn.setVisible(false);
				((Container)rootContainer).add(cardReaderBtn);
				((Window)rootContainer).repaint();

			}
		}
		catch(Exception e)
		{

		}
	}

	
	
}
