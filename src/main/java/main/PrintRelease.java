package main;
import Storage.PrintJob;
import Storage.Session;
import Storage.UserReturns;
import Storage.accountingInfo;
import Storage.vendorSpec;
import Utilitys.SNMPUsageTracker;
import Utilitys.SnmpUtility;
import Utilitys.XmlParser;
import Utilitys.checkFileThread;
import Utilitys.xmlParserGeneral;
import WebServices.IdentifyUser;
import WebServices.JobList;
import WebServices.ReleaseJob;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;

import jp.co.ricoh.dsdk.osgi.service.comManager.ComManager;
import jp.co.ricoh.dsdk.osgi.service.comManager.MessageListener;
import jp.co.ricoh.dsdk.panel.AttributeColor;
import jp.co.ricoh.dsdk.panel.AttributeType;
import jp.co.ricoh.dsdk.panel.Button;
import jp.co.ricoh.dsdk.panel.Color;
import jp.co.ricoh.dsdk.panel.Container;
import jp.co.ricoh.dsdk.panel.Dialog;
import jp.co.ricoh.dsdk.panel.ExtraButton;
import jp.co.ricoh.dsdk.panel.Font;
import jp.co.ricoh.dsdk.panel.Frame;
import jp.co.ricoh.dsdk.panel.HilightDuplicationException;
import jp.co.ricoh.dsdk.panel.HorizontalAlignment;
import jp.co.ricoh.dsdk.panel.ImageIcon;
import jp.co.ricoh.dsdk.panel.ImageIconAppendException;
import jp.co.ricoh.dsdk.panel.Label;
import jp.co.ricoh.dsdk.panel.LabelArea;
import jp.co.ricoh.dsdk.panel.SoftKeyboard;
import jp.co.ricoh.dsdk.panel.SoftKeyboardOpenException;
import jp.co.ricoh.dsdk.panel.Text;
import jp.co.ricoh.dsdk.panel.Window;
import jp.co.ricoh.dsdk.panel.event.ActionEvent;
import jp.co.ricoh.dsdk.panel.event.ActionListener;
import jp.co.ricoh.dsdk.panel.event.KeyAdapter;
import jp.co.ricoh.dsdk.panel.event.KeyEvent;
import jp.co.ricoh.dsdk.panel.event.KeyListener;
import jp.co.ricoh.dsdk.system.LockMachineState;
import jp.co.ricoh.dsdk.util.PowerMode;
import jp.co.ricoh.dsdk.xlet.SaveEnergyMode;
import jp.co.ricoh.dsdk.xlet.UnavailableContainerException;
import jp.co.ricoh.dsdk.xlet.Xlet;
import jp.co.ricoh.dsdk.xlet.XletContext;
import jp.co.ricoh.dsdk.xlet.XletStateChangeException;
import jp.co.ricoh.dsdk.xlet.XletSubStateEnum;

/**
 * Implements the xlet lifecycle (initXlet, startXlet, pauseXlet, destroyXlet) and the energy-save
 * callbacks suspend, resumeActive and resumePause. initXlet must run first because it locates
 * rootContainer and sets homePath, which most later steps use.
 */
public class PrintRelease implements Xlet, SaveEnergyMode{

	//Variables
	public static XletSubStateEnum PWD_STANDBY;
	/**
	 * Set true by autoLogout just before it runs logoutCurrent. logoutCurrent reads it to decide
	 * whether to join forceLogout, and checkForceLogout skips its own server logout while it is
	 * true. logoutCurrent resets it to false in its finally block.
	 */
	public boolean autoLoggedOut = false;
	/**
	 * The Frame found by walking up from the xlet context container in initXlet. Every dialog
	 * built here is owned by it, either directly or through another dialog. It is null until
	 * initXlet finds it and again after destroyXlet.
	 */
	private Frame rootContainer;
	private XletContext context = null;
	// AUTOLOGOUT TIMER AND TIME TRACKER ARRAY
	private Timer timer;
	private Timer energyTimer;
	/**
	 * downButton is the main list's down arrow, which createTable enables or disables from the
	 * page count. listButton holds the most recent row button built by createTable or printDialog.
	 */
	private Button  upButton, downButton, listButton, exitButton, settings, print, delete, printDelete, networkOk, printOk, pinNumber, localActivate;
	/**
	 * startPage and deleteCurrentPage are zero-based page indexes into the main list and the
	 * delete confirmation list. totalElements is the server's job count, and totalPages is that
	 * count divided by listLines, rounded up.
	 */
	private int jobArraySize, startPage = 0, totalElements, totalPages, costTotalElements, costTotalPages, deleteCurrentPage = 0;
	int rootY = 5;
	int rootWinY = 20;
	/**
	 * buttonPressed holds the job ids chosen for release and jobTitleArray holds the row labels of
	 * the selected buttons. Both are replaced with new lists on logout and after each release or
	 * reset.
	 */
	private ArrayList buttonPressed, jobTitleArray;
	/** Tracks the last time a user-generated event occured. */
	private long[] lastButtonPressedTime;
	/**
	 * The cost-center path passed to soapClient.costCenterLogin. Card logins append an empty
	 * string before the call, and scrollRootListener trims the path back to the level the user
	 * picks.
	 */
	private ArrayList selectedButtons;
	/*
	 * It work for repaint loginWin variables
	 */
	private String selectedButton = "", resultUsername = "", resultPassword = "";
	/**
	 * The PIN text taken from the soft keyboard or built by the swipe key listener. It is kept
	 * across rebuilds of loginWin so createLogin can refill pinLabel, and it is cleared after a
	 * failed login and by logoutCurrent. resultUsername and resultPassword play the same role for
	 * the username and password fields.
	 */
	String resultPin = "";
	/** Describes the kind of release the user chose. */
	private String documentName, documentId, documentPrice, inputIp, printType;
	/**
	 * username doubles as the buffer the PIN key listener in createLogin reads and trims before
	 * moving it into resultPin. After a successful login it holds the name returned by the server,
	 * and userId holds the server's id, which is also stored in Session.
	 */
	private String username, userId;
	/*
	 * Boolean to determin if pin needs to be prompted 
	 * for or usernamePassword
	 */
	/**
	 * Boolean that signals if user has modified settings.
	 */
	/**
	 * Boolean that signals if user has chosen "Print" button.
	 */
	/**
	 * Boolean that signals if user has chosen "Print & Delete" button.
	 */
	/**
	 * Boolean that signals if user has chosen "Delete" button.
	 */
	/**
	 * Boolean that signals if user has chosen "select all"
	 */
	private boolean btnusername = false, btnpassword = false, webSettings = false, toPrintKeep = false, toPrintDelete = false, toDelete = false, pinCheck = false, btnPin = false, selected = false, firstTimeLoad = true, selectedAll = false;
	// define label for username, password, and pin
	private CustomLabelArea userLabel;
	/**
	 * Masked field showing resultPassword on the username/password form; it is recreated on every
	 * rebuild of that form.
	 */
	private PasswordLabelArea passLabel;
	private Label printTxt, oneStopLogo;
	/**
	 * Masked field for the PIN form, created in createLogin's PIN branch. Both the key listener
	 * installed there and the login handler write to it or repaint it.
	 */
	PasswordLabelArea pinLabel;
	// Dialog containers
	private Label configLabel;
	/**
	 * Container to run the applications functionality.
	 */
	/**
	 * Login sccreen window/dialog
	 */
	/**
	 * Printing/Delete dialog choices
	 */
	/**
	 * Dialog with a table containing which jobs are available to be
	 * printed/deleted.
	 */
	// COST CENTER TABLE CONTAINER VARIABLES
	private Dialog printWin, loginWin, printingWin, configWin, errorWin, forceDialog, costTableWin, printTableWin;
	/**
	 * Logo loaded from logo.bmp in the installed path by createNavigation and painted at (195, 38)
	 * on the root frame.
	 */
	private ImageIcon companyLogo = null;
	private InputStream is;
	//Number of lines in scroll list table pagination.
	private int pageNumber = 1, listLines = 6;
	private Dialog settingsWin;
	private Button networkIPbtn;
	private Label networkIP;
	/**
	 * Directory for the marker and config files. setHomePath sets it in initXlet with a trailing
	 * slash; until then it is empty, so paths built earlier, such as the first keepLoggedIn.txt
	 * check, start at the filesystem root.
	 */
	private String homePath = "";
	/**
	 * Listening socket on port 2506, opened once in initXlet and handed to socketConnection, which
	 * passes received messages to an MListener.
	 */
	private ServerSocket connListener;
	private Dialog costWin;
	private Button costBack, costUp, costDown, costLogin;
	/**
	 * Color attributes used for labels and buttons
	 */
	// variables to track for color and listener
	private AttributeColor labelColor;
	// LICENSE VERIFICATION THREAD
	private checkLicense licenseCheck = new checkLicense(this);
	/**
	 * Thread started by createTableNav when the CardReader capability is set. It watches
	 * keepLoggedIn.txt and logs the user out when the file is removed. Logout paths set userLogout
	 * or autoLoggedOut before joining it.
	 */
	private checkForceLogout forceLogout;
	/**
	 * Thread started by createLogin's card-reader branch; it waits for keepLoggedIn.txt or
	 * unknownCard.txt. Code that completes a login on its own sets manualLogin and joins this
	 * thread, so only one path finishes the login.
	 */
	private listenNetworkLogin loginListen;
	/**
	 * The keepLoggedIn.txt session marker, created in createTableNav. checkForceLogout polls it,
	 * and logoutCurrent deletes it and sets this field to null.
	 */
	private File loggedIn;
	//used to control user logging out
	// FLAGS THAT LET THE LISTENER THREADS FINISH
	public boolean userLogout, manualLogin;
	/**
	 * Shared slot for the newest error or release-all dialog. makeErrorDialog and releaseAllDialog
	 * overwrite it; errorButtonListener, doFullExit and logoutCurrent dispose it and set it to
	 * null.
	 */
	public Dialog errorDialog;
	public int costStartPage = 0;
	public String lastSelectedButton = "";
	public Button lastCost;
	public ArrayList lastButtonPressed;
	public Button tempButton;
	/**
	 * True from a completed login until logoutCurrent resets it. startXlet, suspend, destroyXlet,
	 * the logout paths and the timer tasks branch on it.
	 */
	public boolean userLoggedIn, costSelected;
	private ArrayList capabilitiesArray;
	private Label searchLabel;
	private Label pagesLabel, deletePagesLabel;
	/**
	 * When set, runKeyboard caps input at 40 characters; keyPressed clears it.
	 */
	public boolean costSearch;
	public String searchWord;
	public boolean searchWordUsed;
	private ArrayList costCenterArray;
	private boolean userOverRide;
	/**
	 * PrintJob entries of the page currently shown, fetched by createTable. listButtonListener
	 * looks up clicked rows here by job id.
	 */
	private ArrayList jobArray;
	/**
	 * Selected PrintJob entries across all pages. Print, the delete confirmation, and print &
	 * delete in Select All mode build their id lists from it. Select All fills it with the full
	 * server list on its first redraw.
	 */
	private ArrayList deleteJobArray;
	private Button root;
	// COST CENTER ROOT CONTAINER VARIABLES
	public Window costRootWin;
	public boolean rootButton;
	public String finalButtonName;
	public ArrayList pressedButtonNames;
	private Button homeRoot;
	private socketConnection socky;
	/**
	 * Down arrow of the delete confirmation list. printDialog enables it unless deleteCurrentPage
	 * equals deleteTotalPages.
	 */
	private Button deleteDownButton;
	/**
	 * Row container inside printingWin, rebuilt from scratch on each printDialog call.
	 */
	private Dialog deleteTableWin;
	// Label to show on header
	private Label rootLabel;
	/**
	 * Button that is created to select all jobs
	 */
	private ExtraButton selectAll;
	//Total number of pages in the delete dialog release list.
	private int deleteTotalPages;
	/**
	 * Button that is created to deselct all jobs
	 */
	public ExtraButton clear;
	/**
	 * Parallel stacks of cost-center ids and display names that form the navigation path. Both
	 * start with an empty id named Home, and scrollRootListener cuts them back to the selected
	 * level.
	 */
	private Stack rootIdentify, rootIdentifyNames;
	private HashMap rootNames;
	private Button search;
	private String deviceData;
	/**
	 * Added to the Frame hidden. Its attribute is set to INVERSE on resume and back to NONE on
	 * destroy, and on pause and suspend when usbDeviceDetected is true.
	 */
	private Button cardReaderBtn;
	private boolean readerFirstTime = true;
	private Dialog scanCardDialog;
	private boolean cardReaderActive = false;
	/**
	 * True while paused or suspended. When no license value is set, checkLicense ends its loop
	 * once it sees this flag true.
	 */
	public boolean sleepMode = false;
	/**
	 * Set once the port listener starts, so initXlet does not open a second one.
	 */
	private boolean socketAllreadyCreated = false;
	/**
	 * Chooses what startXlet does: true runs the full loadApplet setup, false only repaints the
	 * existing login or activation window. initXlet and each startXlet set it true; loadApplet and
	 * pauseXlet set it false.
	 */
	private boolean stateChange;
	private boolean usbDeviceDetected = false;
	//Metrics
	private accountingInfo accounting;
	/**
	 * Device lock controller. It locks panel functions while nobody is logged in and releases some
	 * of them during a session.
	 */
	private LockMachineState lockMcnStat;
	private Button removeLocks;
	/**
	 * Path of unknownCard.txt, set by listenNetworkLogin. A ForceLogin message creates the file
	 * when the swiped card was not recognized, and the listener then shows a card-learning form.
	 */
	public File unknownCard;
	/**
	 * Install directory read from the xlet property; createNavigation loads logo.bmp from it.
	 */
	private String installedPath;
	private PowerMode power;
	/**
	 * One-element array read by energySaveTimer, which compares index 0 plus 30 seconds with the
	 * current time.
	 */
	public long[] lastLoggedOutTime;
	/**
	 * Static map from a string id such as "45045" to display text, filled from languageStrings
	 * after a languageStringSoap call. getString falls back to the id when this map is null or has
	 * no entry for it.
	 */
	public static HashMap languageHash;
	/**
	 * Card-learning modes: autoTIC shows the PIN form with learning text and autoUser shows the
	 * username/password form. While either is true, listenNetworkLogin waits, and the login
	 * handler sends autoLearnSoap with cardId instead of identifyUserSoap.
	 */
	boolean autoTIC = false, autoUser = false;
	/**
	 * cardId is the number from the last pending card message and is sent with autoLearnSoap.
	 * currentLoggedInCard is the card of the session MListener started, used to tell a repeat
	 * swipe from a new card.
	 */
	String cardId, currentLoggedInCard;
	/**
	 * True when the file separator is a backslash. Most timer-starting paths (startXlet, the
	 * resume methods, the login handler and listenNetworkLogin) skip the autologout timer then.
	 */
	private boolean emulator;
	/**
	 * Set by Select All so the next createTable copies the full job list into deleteJobArray once.
	 * It is then cleared, so later page turns keep the user's deselections.
	 */
	private boolean firstSelectAll = false;

	{homePath = "";
	 sleepMode = false;}

	/**
	 * Sets up the xlet. It clears leftover session state and windows, finds the root Frame,
	 * registers for device messages, and reads the language and settings. It builds the header,
	 * then the login dialog if NetworkConfig.xml exists or the activation dialog otherwise.
	 * Finally it starts the license thread and opens the message socket. Failures inside are
	 * caught and logged rather than thrown, so startXlet can still run with a partly built screen.
	 */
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
			// homePath is still empty here, so this removes a keepLoggedIn.txt at the filesystem
			// root. The real one is removed again at the end of this method once homePath is set.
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
				// Runs logoutCurrent to completion on its own thread so any session state left in
				// memory is cleared before the screen is built. Most fields it touches are not set
				// yet, and each of its steps catches its own exception.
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
				// Then doFullExit disposes any dialogs still referenced. The Frame is not known
				// yet, so its last step leaves nothing to clear.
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
			// XmlParser gets the installed path before readDalpFile is called below.
			String address = (String) context.getXletProperty("jp.co.ricoh.dsdk.xlet.installedPath");
			installedPath = (String) context.getXletProperty("jp.co.ricoh.dsdk.xlet.installedPath");
			String powersave = (String) context.getXletProperty("jp.co.ricoh.dsdk.xlet.energy_Save_Mode");
			XmlParser.setInstalledPath(address);
			//------------------------------------------------------------------------------------------------
			//Initialize label colors
			labelColor = new AttributeColor();
			// All labels and buttons share this colour attribute: black text on an RGB (255, 0,
			// 255) background.
			labelColor.setColor(AttributeColor.Attribute.FG, Color.BLACK);
			labelColor.setColor(AttributeColor.Attribute.BG, new Color(255, 0, 255));

			try 
			{
				// The lock controller is fetched before the Frame search, so createLogin and the
				// lock paths can use it.
				lockMcnStat = LockMachineState.getInstance();
				Container parent = context.getContainer();
				// Walks up the parent chain from the xlet's container to the first Frame. If none
				// is found, rootContainer stays unset and initXlet returns before building any UI.
				while(!( parent instanceof Frame))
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
				rootContainer =  (Frame)parent;

				// Registers with the device message manager so incoming messages reach
				// MListener.processor.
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

				// Clears anything left on the Frame from an earlier run before the header is
				// added.
				rootContainer.removeAll();
			}
			catch(Exception e)
			{

			}
			SnmpUtility snmp = new SnmpUtility();
			// Falls back to English when the device language cannot be read over SNMP; each SNMP
			// failure type is caught without logging.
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
				// A failure reading the DALP file is logged and start-up continues.
				XmlParser.readDalpFile();
			}
			catch(Exception e)
			{
				System.out.println("INIT XLET || EXCEPTION || READING DALP FILE || " + e.getMessage());
			}
			// The header must exist before createLogin, which writes the screen title into
			// rootLabel.
			createNavigation();
			// NetworkConfig.xml marks an activated device. With the file, the login dialog is
			// built; without it, the activation dialog is shown instead.
			File fileTest = new File(homePath + "NetworkConfig.xml");
			boolean exists = fileTest.exists();

			if(exists)
			{
				// Loads the default web service and the capability list, which decides the login
				// form and the device locks that apply.
				XmlParser.findDefaultWebService();
				capabilitiesArray = xmlParserGeneral.getActivateArray();
				try
				{
					soapClient getstrings = new soapClient();
					// Fetches the language strings for the session language. Every id passed to
					// getString in this class lies between these two bounds.
					getstrings.languageStringSoap(Session.getLanguage(), 45000, 45100);
					languageHash = languageStrings.getLanguageStrings();
				}
				catch(Exception e)
				{
					System.out.println("Getting language strings EXCEPTION: " + e.getMessage());
				}

				// Starts on the default form; createLogin picks card, PIN or username/password
				// from the capability list.
				createLogin(false, false);
			}
			else
			{
				loadConfig();
				configWin.show();

			}


			// Created after createLogin. The login handlers and createTableNav later write index
			// 0, so they rely on this line having run.
			lastButtonPressedTime = new long[1];
			lastButtonPressedTime[0] = 0;


			// licenseCheck is built at construction, so here it is started only if it has not run
			// yet.
			if(!licenseCheck.isAlive())
			{
				licenseCheck.start();
			}
			// The default start time of 31000 keeps the leftover-socket cleanup below from running
			// when SNMP fails, because that cleanup only runs for values under 30000.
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
			// Open the socket that receives the server's messages, unless one is still live
			if(!socketAllreadyCreated && !new File(homePath + "/socketStillLive.txt").exists())
			{
				// destroyXlet creates socketStillLive.txt, so a later initXlet skips opening the
				// port unless the start-time check above removed that file first.
				try
				{
					// Port 2506 is fixed. If it cannot be bound, the failure is logged and the
					// xlet runs without the socket listener.
					connListener = new ServerSocket(2506);
					socky = new socketConnection(connListener, new MListener());
					socky.start();
					socketAllreadyCreated = true;
				}
				catch(IOException e)
				{
					System.out.println("INIT XLET || EXCEPTION || OPENING SOCKET || " + e.getMessage());
				}
			}
			// With homePath now set, removes the real session marker, so listenNetworkLogin and
			// checkForceLogout start without a leftover file.
			File userloggedin = new File(homePath + "/keepLoggedIn.txt");
			if(userloggedin.exists())
			{
				userloggedin.delete();
			}

			// stateChange true makes the first startXlet run loadApplet; userLoggedIn false keeps
			// startXlet from starting the autologout timer.
			stateChange = true;
			userLoggedIn = false;

			
		}
		catch(Exception e)
		{
			System.out.println("INIT XLET || EXCEPTION || METHOD CATCH BLOCK || " + e.getMessage());

		}
	}

	/**
	 * Called each time the xlet becomes active. It refreshes the activity time and the language
	 * strings. After initXlet or a completed start it reapplies the device locks and runs
	 * loadApplet; after pauseXlet it only repaints the login or activation dialog. If a user is
	 * still logged in and no timer exists, it restarts autologout.
	 */
	public void startXlet() throws XletStateChangeException 
	{

		try
		{
			
			
			// Counts the return to the foreground as user activity, so autologout does not fire
			// straight away.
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
					// Clears every lock first so the set applied next is exact: panel release,
					// power off, interrupt shift and offline are locked, and panel off is
					// unlocked.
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
						rootContainer.repaint();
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
							loginWin.repaint();
						}
						else if(configWin != null)
						{
							configWin.show();
							configWin.repaint();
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

			// Set true again so a later startXlet with no pause in between repeats the full setup.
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
				// The emulator never starts the autologout timer here.
				if(!emulator)
				{
					lastButtonPressedTime[0] = System.currentTimeMillis();
					timer = new Timer(false);
					// autoLogout first runs 3 s after scheduling and then every 8 s. With the 60 s
					// idle limit and no activity after scheduling, the run at 67 s (3 + 8 × 8) is
					// the first to log out.
					timer.schedule(new autoLogout(this), 3000, 8000);
				}
			}
			
		}
	}

	/**
	 * Full setup, run by startXlet after initXlet and by checkLicense after a revocation. It
	 * stores the device name, serial and maker in Session, creates fresh selection lists and
	 * paints the root background. When NetworkConfig.xml does not exist, it reads the MAC address,
	 * waits for checkFileThread, loads the web service and capabilities, and replaces the
	 * activation dialog with the login dialog. Otherwise it loads the same settings and shows
	 * login. Finally it resets the cost-center path to Home.
	 */
	public void loadApplet()
	{
		try
		{
			stateChange = false;
			try
			{
				// Device name, serial and maker are read over SNMP; a failure skips the remaining
				// reads and is logged.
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

			// Fresh lists for each setup, so selections from an earlier run do not carry over.
			buttonPressed = new ArrayList();
			jobTitleArray = new ArrayList();
			selectedButtons = new ArrayList();
			deleteJobArray = new ArrayList();
			Color rootColor = vendorSpec.getBackground();
			rootContainer.setWindowBGColor(rootColor);
			rootContainer.repaint();
			
			File fileTest = new File(homePath + "NetworkConfig.xml");
			boolean exists = fileTest.exists();
			
			if(!exists)
			{
				try
				{
					// Stores the MAC address in Session before the config check thread runs.
					findMacAddress();
				}
				catch(SocketException e)
				{
					System.out.println("Exception caught finding mac Address");
				}
	
	
	
				boolean toLogin = true;
				// Blocks until checkFileThread, started on homePath, has ended.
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
					// A finished Thread cannot be started again, so a new checkLicense is built
					// when the old one has ended.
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
	
	
	
					// The activation dialog is disposed and cleared, so only the login dialog
					// remains for startXlet to repaint.
					configWin.removeAll();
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
			// Resets the cost-center path to its root: an empty id named Home, which is also
			// recorded in rootNames.
			rootIdentify = new Stack();
			rootIdentifyNames = new Stack();
			rootNames = new HashMap();
			rootIdentify.push("");
			rootIdentifyNames.push("Home");
			rootNames.put("Home", "");
		}
		catch(Exception e)
		{
			System.out.println("START XLET || EXCEPTION || METHOD CATCH BLOCK || " + e.getMessage());
		}


	}

	/**
	 * Stores the device MAC address in Session. When the SNMP read fails for any reason it stores
	 * a fixed twelve-character value instead, so the declared SocketException never leaves this
	 * method.
	 */
	public void findMacAddress() throws SocketException
	{
		try
		{
			SnmpUtility snmp = new SnmpUtility();
			String macAddress = snmp.getMacAddress();
			Session.setMacAddress(macAddress);
		}
		catch(Exception e)
		{
			String macAddress = "001122334455";
			Session.setMacAddress(macAddress);
		}
	}

	/**
	 * Returns the display text for a string id from languageHash. When the map is null the id
	 * itself is returned. When the id has no entry, toString on the null lookup throws and the
	 * catch also returns the id, so getString("45045") with no such entry returns "45045".
	 */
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

	/**
	 * Splits a label into the rows an ExtraButton shows. With singleLine it returns one row, cut
	 * to maxCharacters - 1 characters plus ".." when too long. Otherwise a long text is split at
	 * maxCharacters with a trailing hyphen, and the rest is kept or cut the same way. extraLine
	 * puts a row of three spaces first. Example: "ABCDEFGHIJKLMNOPQRSTUVWXYZ" with 12, extraLine
	 * true and singleLine false gives "   ", "ABCDEFGHIJKL-" and "MNOPQRSTUVW..".
	 */
	public String[] getStringArray(String wrapString, int maxCharacters, boolean extraLine, boolean singleLine)
	{
		String[] stringArray;
	
		
		try
		{
			if(singleLine)
			{
				// Single-line example: "Username1234" with 10 becomes "Username1.." (nine
				// characters and two dots).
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
			// A null text, or a maxCharacters of 0 or less with a non-empty text, makes a call
			// above throw. The fallback is a single row holding the text as given.
			stringArray = new String[1];
			stringArray[0] = wrapString;
		}
		return stringArray;
	}
	/**
	 * Stores the home directory and passes the same value to XmlParser, so both resolve config
	 * files from one base; any exception is swallowed.
	 */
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

	/**
	 * Builds the persistent header on the root Frame: the vendor logo painted at (195, 38), the
	 * title label rootLabel whose text later screens replace, and a hidden card-reader button.
	 * Nothing is built while rootContainer is null. logoutCurrent and checkLicense call it again
	 * after the Frame has been cleared.
	 */
	private void createNavigation()
	{

		try
		{
			ImageIcon logout = null;

			if(rootContainer != null)
			{
				// Title colours come from vendorSpec: title text drawn on the background colour.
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
				// The title spans x 187 to 382 and y 5 to 32, just above where the main dialogs
				// start at y 32.
				rootLabel.setBounds(187, 5, 195, 27);
				rootContainer.add(rootLabel);
				rootLabel.repaint();

				// The resume, pause, suspend and destroy paths change only this button's attribute
				// type.
				cardReaderBtn = new Button();
				cardReaderBtn.setName("cardReaderBtn");
				cardReaderBtn.setAttributeType(AttributeType.NONE);
				cardReaderBtn.setVisible(false);
				rootContainer.add(cardReaderBtn);
				rootContainer.repaint();

			}
		}
		catch(Exception e)
		{

		}
	}

    /**
     * Builds, but does not show, the activation dialog with one fixed label; callers show
     * configWin themselves. It uses the same 600 × 195 area at y 32 as the other main dialogs.
     */
    private void loadConfig() {
        try {
            configWin = new Dialog(rootContainer);
            configWin.setSize(600, 195);
            configWin.setLocation(0, 32);
            Color winColor = vendorSpec.getForeground();
            configWin.setWindowBGColor(winColor);
            Label configLabel = new Label(new Text("Device Needs Activation"));
            configLabel.setLocation(20, 50);
            configLabel.setSize(400, 40);
            configLabel.setFont(Font.F24);
            configWin.add(configLabel);

            rootContainer.repaint();
        } catch (Exception e) {
        }
    }

    // main login dialog 
    private void createLogin(boolean pinOverRide, boolean userOverRide) {

        // Rebuilds loginWin from scratch on each call. It shows the card swipe prompt when
        // CardReader is set and neither override is. It shows the PIN form when CardReader or PIN
        // is set with pinOverRide, or PIN with no override. Otherwise, with UserNamePassword or
        // userOverRide, it shows the username/password form. Example: PIN and UserNamePassword
        // with no CardReader and createLogin(false, false) gives the PIN form plus a
        // switch-to-user button. Values already typed are written back into the new fields.
        try {
            // Re-arms the release-all prompt, so the first createTable after this login may show
            // releaseAllDialog once.
            firstTimeLoad = true;

            // Determine which variables to use
            ImageIcon key = null;
            ImageIcon touchMe = null;

            // lock the machine while not in active state
            try {
                // While the login screen is up, panel release, power off and interrupt shift are
                // locked, and offline and panel off are unlocked.
                if (capabilitiesArray.contains("DeviceLock")) {
                    lockMcnStat.lockPanelRelease(rootContainer);
                    lockMcnStat.lockPowerOff(rootContainer);
                    lockMcnStat.lockIntShift(rootContainer);
                    lockMcnStat.unlockOffline(rootContainer);
                    lockMcnStat.unlockPanelOff(rootContainer);
                }
            } catch (Exception e) {
            }
            try {
                // Remove the existing key listener so that it can be reset
                KeyListener[] listen = loginWin.getKeyListeners();
                // Only the first key listener is removed. When the old window has none, or
                // loginWin is null, this throws and the catch moves on.
                loginWin.removeKeyListener(listen[0]);
            } catch (Exception e) {
            }

            // define the images to use
            try {
                // Icons for the action buttons and the input buttons; if one load fails, the catch
                // skips the rest of this block.
                key = new ImageIcon(this.getClass().getResource("/pictures/l_on_logon.bmp"));
                key.setX(40);
                key.setY(0);
                touchMe = new ImageIcon(this.getClass().getResource("/pictures/s_on_touchscreen.bmp"));
                touchMe.setX(0);
                touchMe.setY(5);
            } catch (ImageIconAppendException e) {
            }

            try {
                // Dispose of any previous login window.
                // This makes sure that we only ever have one login window at a time
                if (loginWin != null) {
                    try {
                        if (loginWin != null) {
                            loginWin.removeAll();
                            loginWin.dispose();
                        }
                    } catch (Exception e) {
                    } finally {
                        //Momentarily set loginWin to null
                        loginWin = null;
                    }
                }
            } catch (Exception e) {
                System.out.println("CREATE LOGIN || EXCEPTION || REMOVING OLD LOGIN WIN || " + e.getMessage());
            }

            try {
                //Once we set loginWin to null, create a "new" login window dialog window
                loginWin = new Dialog(rootContainer);
                loginWin.setSize(600, 195);
                loginWin.setLocation(0, 32);

            } catch (Exception e) {
                System.out.println("CREATE LOGIN || EXCEPTION || CREATING LOGIN DIALOG || " + e.getMessage());
            }

            // If we have a loginWin, repaint it
            if (loginWin != null) {
                loginWin.repaint();
            }

            try {
                //Set background color to match etc
                Color winColor = vendorSpec.getForeground();
                loginWin.setWindowBGColor(winColor);
            } catch (Exception e) {
                System.out.println("CREATE LOGIN || EXCEPTION || GETTING WINDOW COLOR || " + e.getMessage());
            }

            try {
                // Header title for the login screen.
                rootLabel.setText(this.getString("45045"));
                rootLabel.repaint();
            } catch (Exception e) {
                System.out.println("CREATE LOGIN || EXCEPTION || GETTING ROOT LANGUAGE STRING || " + e.getMessage());
            }

            // Check for what device information should be presented based on pinOverRide and userOverRide
            if (capabilitiesArray.contains("CardReader")
                    && !pinOverRide && !userOverRide) {
                // pinCheck false marks that the PIN form is not the one showing.
                pinCheck = false;
                //append the image to the button
                ImageIcon scanImage = null;
                try {
                    try {
                        scanImage = new ImageIcon(this.getClass().getResource("/pictures/CardReader.bmp"));
                    } catch (ImageIconAppendException e) {
                    }
                    // reposition the icon
                    scanImage.setX(300); //Adjust to appropriate width
                    scanImage.setY(150); //Adjust to appropriate height

                    scanImage.paintIcon(loginWin, 200, 35);

                } catch (Exception e) {
                    System.out.println("Exception getting CardReader image:" + e.getMessage());
                }

                // Create a network listener to check for swipes
                // Validate it's not already alive and running
                if (loginListen != null) {
                    if (!loginListen.isAlive()) {
                        try {
                            // The listener is replaced only when the previous one has ended, since
                            // a Thread cannot be restarted; a running one is kept, so swipes are
                            // not watched twice.
                            loginListen = new listenNetworkLogin(this);
                            loginListen.start();
                        } catch (Exception e) {
                            System.out.println("CREATE LOGIN || EXCEPTION || LOGIN LISTEN IS NOT LIVE || " + e.getMessage());
                        }
                    }
                } else {
                    //Set up and start listen
                    try {
                        loginListen = new listenNetworkLogin(this);
                        loginListen.start();
                    } catch (Exception e) {
                        System.out.println("CREATE LOGIN || EXCEPTION || LOGIN LISTEN IS NULL || " + e.getMessage());
                    }
                }

                // Create Label here
                Label swipeLabel = new Label(new Text(this.getString("45002")));
                swipeLabel.setFont(Font.F16);
                swipeLabel.setBounds(170, 40, 250, 15);
                loginWin.add(swipeLabel);

                // Offers switch buttons for the other login forms allowed: PIN only,
                // username/password only, or both side by side at x 330 and 450.
                if (capabilitiesArray.contains("PIN") && !capabilitiesArray.contains("UserNamePassword")) {

                    String[] switchPinArray = getStringArray(this.getString("45014"), 12, true, false);
                    ExtraButton switchToPin = new ExtraButton(switchPinArray);
                    switchToPin.setName("switchtopin");
                    switchToPin.setIcon(key);
                    //Add Listener
                    switchToPin.addActionListener(new loginButtonListener());
                    // Set it's location and color
                    switchToPin.setSize(100, 40);
                    switchToPin.setLocation(450, 145); //Adjust as necessary 
                    switchToPin.setWink(true);
                    switchToPin.setFont(Font.F16);
                    switchToPin.setShape(Button.Shape.COL_TAB_CJT_SLT);
                    switchToPin.setAttributeColor(labelColor);
                    loginWin.add(switchToPin);
                } else if (capabilitiesArray.contains("UserNamePassword") && !capabilitiesArray.contains("PIN")) {
                    // If pin is not allowed instead prompt for UserName Password
                    String[] switchUserArray = getStringArray(this.getString("45023"), 12, true, false);
                    ExtraButton switchToUser = new ExtraButton(switchUserArray);
                    switchToUser.setIcon(key);
                    //Add Listener
                    switchToUser.setName("switchtouser");
                    switchToUser.addActionListener(new loginButtonListener());
                    // Set it's location and color
                    switchToUser.setSize(100, 40);
                    switchToUser.setLocation(450, 145); //Adjust as necessary 
                    switchToUser.setWink(true);
                    switchToUser.setFont(Font.F16);
                    switchToUser.setShape(Button.Shape.COL_TAB_CJT_SLT);
                    switchToUser.setAttributeColor(labelColor);
                    loginWin.add(switchToUser);

                } else if (capabilitiesArray.contains("UserNamePassword")
                        && capabilitiesArray.contains("PIN")) {

                    // If PIN is allowed prompt for PIN
                    String[] switchPinArray = getStringArray(this.getString("45014"), 12, true, false);
                    ExtraButton switchToPin = new ExtraButton(switchPinArray);
                    switchToPin.setName("switchtopin");
                    switchToPin.setIcon(key);
                    //Add Listener
                    switchToPin.addActionListener(new loginButtonListener());
                    // Set it's location and color
                    switchToPin.setSize(100, 40);
                    switchToPin.setLocation(450, 145); //Adjust as necessary 
                    switchToPin.setWink(true);
                    switchToPin.setFont(Font.F16);
                    switchToPin.setShape(Button.Shape.COL_TAB_CJT_SLT);

                    switchToPin.setAttributeColor(labelColor);

                    loginWin.add(switchToPin);

                    String[] switchUserArray = getStringArray(this.getString("45023"), 12, true, false);
                    ExtraButton switchToUser = new ExtraButton(switchUserArray);
                    switchToUser.setIcon(key);
                    //Add Listener
                    switchToUser.setName("switchtouser");
                    switchToUser.addActionListener(new loginButtonListener());
                    // Set it's location and color
                    switchToUser.setSize(100, 40);
                    switchToUser.setLocation(330, 145); //Adjust as necessary 
                    switchToUser.setWink(true);
                    switchToUser.setFont(Font.F16);
                    switchToUser.setShape(Button.Shape.COL_TAB_CJT_SLT);

                    switchToUser.setAttributeColor(labelColor);

                    loginWin.add(switchToUser);
                }
                loginWin.repaint();
                loginWin.show();

            } // Validate if PIN should be prompted for under pinOverRide 
            // Or if no Card Reader and PIN is available
            // Or there is only PIN and no overRides
            // Or there is only PIN and overRide
            else if ((capabilitiesArray.contains("CardReader")
                    && pinOverRide)
                    || (capabilitiesArray.contains("PIN")
                    && !pinOverRide
                    && !userOverRide)
                    || (capabilitiesArray.contains("PIN")
                    && !capabilitiesArray.contains("CardReader")
                    && !pinOverRide
                    && !userOverRide)
                    || (capabilitiesArray.contains("PIN")
                    && pinOverRide)) {
                try {
                    // Key listener for card swipes typed into the PIN form. On modifier 1 with key
                    // code 10 it moves username in front of resultPin and shows the result in
                    // pinLabel. Key code 8 drops the last character of username. Example: username
                    // "12" and resultPin "34" both become "1234".
                    KeyListener keylistener = new KeyListener() {
                        public void keyPressed(KeyEvent keyevent) {
                            int keyCode = keyevent.getKeyCode();
                            int keyMod = keyevent.getModifiers();

                            // Processing on pressing Enter key 

                            if (((keyMod == 1)) && (keyCode == 10)) {

                                try {
                                    // Append PIN number
                                    if ((resultPin.equals("")) || (resultPin == null)) {
                                        resultPin = username;
                                    } else {
                                        resultPin = username + resultPin;
                                    }
                                    // Clear static number -- Set it to resultPin
                                    username = resultPin;
                                    pinLabel.setText(resultPin);

                                } catch (Exception e) {
                                    System.out.println("Exception setting Pin Label from Swipe");
                                }
                            } else if (keyCode == 8) {
                                if (username != null && !username.equals("") && username.length() > 0) {
                                    username = username.substring(0, username.length() - 1);
                                }
                            }
                        }

                        public void keyReleased(KeyEvent keyevent) {
                        }

                        public void keyTyped(KeyEvent keyevent) {
                        }
                    };

                    loginWin.addKeyListener(keylistener);
                    loginWin.addKeyListener(new PrintReleaseClosure(this));
                } catch (Exception e) {
                    System.out.println("CREATE LOGIN || EXCEPTION || CREATING KEY LISTENER || " + e.getMessage());
                }
                // pinCheck true makes the login button send resultPin, either as a PIN or, while
                // autoTIC is set, as a card-learning request.
                pinCheck = true;

                //Add Label and button here since there are PIN numbers

                // if auto learn card term is set to true
                if (autoTIC) {
                    // get and clean the auto learn card terminology to display
                    try {
                        // Learning text longer than 92 characters is split over two rows: the
                        // first 92 plus a hyphen at y 5, and the rest at y 20. A 120-character
                        // text gives rows of 93 and 28 characters. Shorter text sits on one row at
                        // y 15.
                        String stringTIC = this.getString("45058");
                        if (stringTIC.length() > 92) {
                            try {

                                String stringTICfirst = stringTIC.substring(0, 92) + "-";
                                String stringTICsecond = stringTIC.substring(92);
                                // add to the dialogue box
                                Label ticIdentify = new Label(new Text(stringTICfirst));
                                ticIdentify.setFont(Font.F16);
                                ticIdentify.setBounds(25, 5, 450, 15);
                                loginWin.add(ticIdentify);
                                // create the wrapped line
                                Label ticIdentifyTwo = new Label(new Text(stringTICsecond));
                                ticIdentifyTwo.setFont(Font.F16);
                                ticIdentifyTwo.setBounds(25, 20, 450, 15);
                                loginWin.add(ticIdentifyTwo);

                            } catch (Exception e) {
                                System.out.println("CREATE LOGIN || EXCEPTION || Wrapping text for auto learn card UserNamePassword || " + e.getMessage());
                            }

                        } else {
                            // Draw the string with one line instead of wrapping
                            // add to the dialogue box
                            Label ticIdentify = new Label(new Text(stringTIC));
                            ticIdentify.setFont(Font.F16);
                            ticIdentify.setBounds(25, 15, 450, 15);
                            loginWin.add(ticIdentify);
                        }
                    } catch (Exception e) {
                        System.out.println("CREATE LOGIN || EXCEPTION || Setting text for Auto Learn Card UserNamePassWord" + e.getMessage());
                    }
                    // Cancel leaves card-learning mode through learnCardActionListener, which
                    // clears autoTIC and autoUser; that also ends listenNetworkLogin's wait on
                    // unknownCard.txt.
                    String[] cancelArray = getStringArray(this.getString("45041"), 12, true, false);
                    ExtraButton cancel = new ExtraButton(cancelArray);
                    cancel.setIcon(key);
                    //Add Listener
                    cancel.setName("cancel");
                    cancel.setLocation(50, 145);
                    cancel.setSize(100, 40);
                    cancel.addActionListener(new learnCardActionListener());
                    cancel.setWink(true);
                    cancel.setFont(Font.F16);
                    cancel.setShape(Button.Shape.COL_TAB_CJT_SLT);
                    cancel.setAttributeColor(labelColor);
                    loginWin.add(cancel);
                }

                // Tapping this button opens the soft keyboard in password mode through
                // loginButtonListener. The typed text lands in resultPin and this form is rebuilt.
                String[] pinArray = getStringArray(this.getString("45014"), 10, false, true);
                ExtraButton pinNumber = new ExtraButton(pinArray);
                pinNumber.setIcon(touchMe);
                pinNumber.setName("pinNumber");
                pinNumber.addActionListener(new loginButtonListener());
                pinNumber.setLocation(100, 50);
                pinNumber.setSize(200, 40);
                pinNumber.setFont(Font.F24);
                pinNumber.setShape(Button.Shape.COL_TAB_CJT_SLT);

                pinNumber.setAttributeColor(labelColor);
                loginWin.add(pinNumber);

                //Login Button
                String[] loginArray = getStringArray(this.getString("45018"), 12, true, false);
                // Sends the current input to the server through loginButtonListener.
                ExtraButton login = new ExtraButton(loginArray);
                login.setIcon(key);
                //Add Listener
                login.setName("login");
                login.setLocation(450, 145);
                login.setSize(100, 40);
                login.addActionListener(new loginButtonListener());
                login.setWink(true);
                login.setFont(Font.F16);
                login.setShape(Button.Shape.COL_TAB_CJT_SLT);

                login.setAttributeColor(labelColor);
                loginWin.add(login);

                // Label for PIN
                pinLabel = new PasswordLabelArea(true);
                pinLabel.setBox(new LabelArea.Box(LabelArea.Box.Decoration.SQUARE));
                pinLabel.setLocation(305, 50);
                pinLabel.setSize(200, 40);
                pinLabel.setAttributeType(AttributeType.NONE);
                loginWin.add(pinLabel);

                // The fresh label is filled from resultPin, so a PIN typed before the rebuild
                // stays in place.
                if (pinLabel != null) {
                    pinLabel.setText(resultPin);
                    pinLabel.repaint();
                }

                // If Auto Learn Card is not being displayed
                // and UserName Password is allowed, offer to switch to it
                if (!autoTIC && capabilitiesArray.contains("UserNamePassword")) {
                    String[] switchUserArray = getStringArray(this.getString("45023"), 12, true, false);
                    ExtraButton switchToUser = new ExtraButton(switchUserArray);
                    switchToUser.setIcon(key);
                    //Add Listener
                    switchToUser.setName("switchtouser");
                    switchToUser.addActionListener(new loginButtonListener());
                    // Set it's location and color
                    switchToUser.setSize(100, 40);
                    switchToUser.setLocation(330, 145); //Adjust as necessary 
                    switchToUser.setWink(true);
                    switchToUser.setFont(Font.F16);
                    switchToUser.setShape(Button.Shape.COL_TAB_CJT_SLT);

                    switchToUser.setAttributeColor(labelColor);
                    loginWin.add(switchToUser);
                }
                loginWin.repaint();
                loginWin.show();

            } // Else is does not allow for PIN and is allowed for UserName Password
            else if (capabilitiesArray.contains("UserNamePassword")
                    || userOverRide) {
                // pinCheck false makes the login button send resultUsername and resultPassword.
                pinCheck = false;

                // if autouser is set to true
                if (autoUser) {

                    // get and clean the auto learn card terminology to display
                    try {
                        // Same wrapping as the PIN-form learning text: anything over 92 characters
                        // is split into 92 plus a hyphen, with the remainder on a second row.
                        String stringUser = this.getString("45059");
                        if (stringUser.length() > 92) {
                            try {

                                String stringTICfirst = stringUser.substring(0, 92) + "-";
                                String stringTICsecond = stringUser.substring(92);
                                // add to the dialogue box
                                Label ticIdentify = new Label(new Text(stringTICfirst));
                                ticIdentify.setFont(Font.F16);
                                ticIdentify.setBounds(25, 5, 450, 15);
                                loginWin.add(ticIdentify);
                                // create the wrapped line
                                Label ticIdentifyTwo = new Label(new Text(stringTICsecond));
                                ticIdentifyTwo.setFont(Font.F16);
                                ticIdentifyTwo.setBounds(25, 20, 450, 15);
                                loginWin.add(ticIdentifyTwo);

                            } catch (Exception e) {
                                System.out.println("CREATE LOGIN || EXCEPTION || Wrapping text for auto learn card UserNamePassword || " + e.getMessage());
                            }

                        } else {
                            // Draw the string with one line instead of wrapping
                            // add to the dialogue box
                            Label ticIdentify = new Label(new Text(stringUser));
                            ticIdentify.setFont(Font.F16);
                            ticIdentify.setBounds(25, 15, 450, 15);
                            loginWin.add(ticIdentify);
                        }
                    } catch (Exception e) {
                        System.out.println("CREATE LOGIN || EXCEPTION || Setting text for Auto Learn Card UserNamePassWord" + e.getMessage());
                    }
                    String[] cancelArray = getStringArray(this.getString("45041"), 12, true, false);
                    ExtraButton cancel = new ExtraButton(cancelArray);
                    cancel.setIcon(key);
                    //Add Listener
                    cancel.setName("cancel");
                    cancel.setLocation(50, 140);
                    cancel.setSize(100, 40);
                    cancel.addActionListener(new learnCardActionListener());
                    cancel.setWink(true);
                    cancel.setFont(Font.F16);
                    cancel.setShape(Button.Shape.COL_TAB_CJT_SLT);
                    cancel.setAttributeColor(labelColor);
                    loginWin.add(cancel);
                }

                // create and set as a username button
                String[] usernameArray = getStringArray(this.getString("45023"), 10, false, true);
                // Named "username", so loginButtonListener sets btnusername and opens the soft
                // keyboard. The text comes back through keyboardActionListener, which rebuilds
                // this form with userOverRide.
                ExtraButton username = new ExtraButton(usernameArray);
                username.setIcon(touchMe);
                username.setName("username");
                username.addActionListener(new loginButtonListener());
                username.setLocation(100, 40);
                username.setSize(150, 40);
                username.setFont(Font.F24);
                username.setShape(Button.Shape.COL_TAB_CJT_SLT);

                username.setAttributeColor(labelColor);
                loginWin.add(username);

                // create and set as a password button
                String[] passwordArray = getStringArray(this.getString("45024"), 10, false, true);
                // Opens the keyboard in password mode with a 32-character limit; the text comes
                // back as resultPassword.
                ExtraButton password = new ExtraButton(passwordArray);
                password.setIcon(touchMe);
                password.setName("password");
                password.addActionListener(new loginButtonListener());
                password.setLocation(100, 85);
                password.setSize(150, 40);
                password.setFont(Font.F24);
                password.setShape(Button.Shape.COL_TAB_CJT_SLT);

                password.setAttributeColor(labelColor);
                loginWin.add(password);

                //Login Button
                String[] loginArray = getStringArray(this.getString("45018"), 12, true, false);
                ExtraButton login = new ExtraButton(loginArray);
                login.setIcon(key);
                //Add Listener
                login.setName("login");
                login.setLocation(450, 140);
                login.setSize(100, 40);
                login.addActionListener(new loginButtonListener());
                login.setWink(true);
                login.setFont(Font.F16);
                login.setShape(Button.Shape.COL_TAB_CJT_SLT);

                login.setAttributeColor(labelColor);
                loginWin.add(login);

                // labels for username and password
                userLabel = new CustomLabelArea(true);
                userLabel.setBox(new LabelArea.Box(LabelArea.Box.Decoration.SQUARE));
                userLabel.setLocation(260, 40);
                userLabel.setSize(150, 40);
                userLabel.setFont(Font.F12);
                userLabel.setAttributeType(AttributeType.NONE);
                loginWin.add(userLabel);

                // Masked password field, refilled from resultPassword below.
                passLabel = new PasswordLabelArea(true);
                passLabel.setBox(new LabelArea.Box(LabelArea.Box.Decoration.SQUARE));
                passLabel.setLocation(260, 85);
                passLabel.setSize(150, 40);
                passLabel.setFont(Font.F12);
                passLabel.setAttributeType(AttributeType.NONE);
                loginWin.add(passLabel);

                // If the Auto Learn Card is not being made visable
                // and PIN is allowed prompt for PIN as well
                if (!autoUser && capabilitiesArray.contains("PIN")) {
                    // If PIN is allowed prompt for PIN
                    String[] switchPinArray = getStringArray(this.getString("45014"), 12, true, false);
                    ExtraButton switchToPin = new ExtraButton(switchPinArray);
                    switchToPin.setIcon(key);
                    //Add Listener
                    switchToPin.setName("switchtopin");
                    switchToPin.addActionListener(new loginButtonListener());
                    // Set it's location and color
                    switchToPin.setSize(100, 40);
                    switchToPin.setLocation(330, 140); //Adjust as necessary 
                    switchToPin.setWink(true);
                    switchToPin.setFont(Font.F16);
                    switchToPin.setShape(Button.Shape.COL_TAB_CJT_SLT);

                    switchToPin.setAttributeColor(labelColor);
                    loginWin.add(switchToPin);
                }

                // Repaint windows
                if (userLabel != null) {

                    // When the label reports no rows, the username is added as its first row;
                    // otherwise row 0 is replaced.
                    if (userLabel.getRows() < 1) {
                        userLabel.addText(resultUsername);
                    } else {
                        userLabel.setText(resultUsername, 0);
                    }
                    userLabel.repaint();
                }
                if (passLabel != null) {
                    passLabel.setText(resultPassword);
                    passLabel.repaint();
                }
                try {
                    //Repaint and show
                    if (loginWin != null) {
                        loginWin.repaint();
                    }
                } catch (Exception e) {
                    System.out.println("Exception caught trying to repaint loginWin");
                }
                loginWin.repaint();
                loginWin.show();
            }


            //Repaint and show
            loginWin.repaint();

        } catch (Exception e) {
            System.out.println("CREATE LOGIN || EXCEPTION || METHOD CATCH || " + e.getMessage());
        }

    }

    /**
     * Switches the screen to the job list after a successful login. It adjusts the device locks,
     * creates the keepLoggedIn.txt session marker, starts checkForceLogout when a card reader is
     * used, and snapshots the usage counters into accounting. It then removes the login dialog and
     * builds printWin with scroll arrows, action buttons and column headers. createTable is called
     * after the try block, so the list is attempted even if building the frame failed part way.
     */
    private void createTableNav() {
        try {
            
            try {
                // During a session panel release is unlocked, while power off, interrupt shift,
                // offline and panel off are locked.
                if (capabilitiesArray.contains("DeviceLock")) {
                    lockMcnStat.unlockPanelRelease(rootContainer);
                    lockMcnStat.lockPowerOff(rootContainer);
                    lockMcnStat.lockIntShift(rootContainer);
                    lockMcnStat.lockOffline(rootContainer);
                    lockMcnStat.lockPanelOff(rootContainer);
                }
            } catch (Exception e) {}
            
            // Starts the idle clock for autologout at the moment the list appears.
            lastButtonPressedTime[0] = System.currentTimeMillis();
            // The marker is created only when none exists; checkForceLogout ends the session once
            // it disappears.
            if (loggedIn == null || !loggedIn.exists()) {
                boolean isCreated = false;
                loggedIn = new File(homePath + "/keepLoggedIn.txt");
                try {
                    isCreated = loggedIn.createNewFile();
                } catch (IOException e1) {
                    System.out.println("Exception caught creating new file");
                }
            }
            
            // The force-logout watcher is only used with a card reader, and a new one is built
            // only when the previous one has ended.
            if(capabilitiesArray.contains("CardReader")) {
                if (forceLogout != null) {
                    if (!forceLogout.isAlive()) {
                        forceLogout = new checkForceLogout(this);
                        forceLogout.start();
                    }
                } else {
                    forceLogout = new checkForceLogout(this);
                    forceLogout.start();
                }
            }
            
            // Counter baseline: each reporting logout sends the current counts minus these. A
            // colour print count of 1200 here and 1215 at logout reports 15. If the SNMP read
            // throws a SocketException, the counts not yet read stay 0.
            SNMPUsageTracker tracker = new SNMPUsageTracker();
            int colorPrint = 0;
            int bwPrint = 0;
            int colorCopy = 0;
            int bwCopy = 0;
            try {
                colorPrint = tracker.getFullColorPrintCount();
                 bwPrint = tracker.getBWPrintCount();
                 colorCopy = tracker.getFullColorCopyCount();
                 bwCopy = tracker.getBWCopyCount();
            } catch (SocketException e) {
                
            }
            accounting = new accountingInfo(colorPrint, bwPrint, colorCopy, bwCopy);
            ImageIcon down=null,up = null,refreshIcon = null,printIcon = null,printDeleteIcon = null,printClearIcon=null,deleteIcon = null,printSelectIcon=null,logout=null;
            
            try {
               logout = new ImageIcon(getClass().getResource("/pictures/icon_error.bmp"));
               logout.setX(30);
               logout.setY(0);
               
               down = new ImageIcon(getClass().getResource("/pictures/Desc.bmp"));
               down.setX(5);
               down.setY(40);
               
               up = new ImageIcon(getClass().getResource("/pictures/Asc.bmp"));
               up.setX(5);
               up.setY(0);
              
               refreshIcon = new ImageIcon(getClass().getResource("/pictures/s_on_refresh.bmp"));
               refreshIcon.setX(30);
               refreshIcon.setY(0);
               
               printIcon = new ImageIcon(getClass().getResource("/pictures/s_on_print.bmp"));
               printIcon.setX(30);
               printIcon.setY(0);
               
               printDeleteIcon = new ImageIcon(getClass().getResource("/pictures/s_on_printdelete.bmp"));
               printDeleteIcon.setX(30);
               printDeleteIcon.setY(0);
               
               printClearIcon = new ImageIcon(getClass().getResource("/pictures/s_on_filterdelete.bmp"));
               printClearIcon.setX(30);
               printClearIcon.setY(0);
               
               printSelectIcon = new ImageIcon(getClass().getResource("/pictures/s_on_filter.bmp"));
               printSelectIcon.setX(30);
               printSelectIcon.setY(0);
               
               deleteIcon = new ImageIcon(getClass().getResource("/pictures/s_on_delete.bmp"));
               deleteIcon.setX(30);
               deleteIcon.setY(0);
            
            } catch (ImageIconAppendException e) { }
            
            // Takes the login dialog off the Frame; failures are ignored.
            try { 
                //Remove the login components from the root
                loginWin.removeAll();
                rootContainer.remove(settings);
                rootContainer.remove(loginWin);
            } catch (Exception e) {
                
            }
            
            try {
                rootLabel.setText(getString("45096"));
                rootLabel.repaint();
            } catch (Exception e) {
                System.out.println("CREATE PRINT NAV || EXCEPTION || CHANGING ROOT LABEL || " + e.getMessage());
            }
            // printWin covers the same 600 × 195 area at y 32 as loginWin.
            printWin = new Dialog(rootContainer);
            printWin.setSize(600, 195);
            printWin.setLocation(0, 32);
            Color winColor = vendorSpec.getForeground();
            printWin.setWindowBGColor(winColor);
            
  
            // Shows the logged-in name from Session in the top-left corner.
            Label userLabel = new Label(new Text(getString("45048")+" : "+ Session.getUsername()));
                userLabel.setLocation(3, 3);
                userLabel.setSize(200, 5);
                userLabel.setFont(Font.F12);
               printWin.add(userLabel);
      
            
            // The up arrow is a local variable here. The down arrow is kept in a field so
            // createTable can enable or disable it.
            Button upButton = new Button();
            upButton.setIcon(up);
            upButton.setName("upButton1");
            upButton.setWink(true);
            upButton.setLocation(550, 30);
            upButton.setSize(30,58);
            upButton.addActionListener(new scrollButtonListener());
            upButton.setShape(Button.Shape.COL_TAB_DJT_SLT);
            upButton.setAttributeColor(labelColor); 
            printWin.add(upButton);
            
            downButton = new Button();
            downButton.setIcon(down);
            downButton.setName("downButton1");
            downButton.setWink(true);
            downButton.setLocation(550, 87);
            downButton.setSize(30,58);
            downButton.addActionListener(new scrollButtonListener());
            downButton.setShape(Button.Shape.COL_TAB_DJT_SLT);
            downButton.setAttributeColor(labelColor); 
            printWin.add(downButton);
            
            // Labels longer than 15 characters are cut to 13 plus "...", so a 20-character text
            // becomes 16 characters.
            String printKeepStringOne = getString("45006");
            if (printKeepStringOne.length() > 15) {
                printKeepStringOne = printKeepStringOne.substring(0, 13) + "...";
            }
            String printKeepStringTwo = getString("45007");
            if (printKeepStringTwo.length() > 15) {
                printKeepStringTwo = printKeepStringTwo.substring(0, 13) + "...";
            }
            // Four rows: two blank rows, then the two strings stacked, the second prefixed with "
            // + ".
            final String[] printKeep = {"   ","   ",printKeepStringOne," + " +printKeepStringTwo};
             ExtraButton print = new ExtraButton(printKeep); 
             print.setIcon(printIcon);
             print.setName("print");
             print.addActionListener(new printButtonListener());
             print.setLocation(20,151);
             print.setSize(80,35);
             print.setFont(Font.F12);
             print.setWink(true);
             print.setShape(Button.Shape.COL_TAB_CJT_SLT);
             print.setAttributeColor(labelColor);
             printWin.add(print);
             
             // The print & delete label cuts at 15 characters plus "..." instead, so an over-long
             // text shows 18 characters.
             String printDeleteStringOne = getString("45006");
             if (printDeleteStringOne.length() > 15) {
                 printDeleteStringOne = printDeleteStringOne.substring(0, 15) + "...";
             }
             String printDeleteStringTwo = getString("45008");
             if (printDeleteStringTwo.length() > 15) {
                 printDeleteStringTwo = printDeleteStringTwo.substring(0, 15) + "...";
             }
             final String[] printDeleteArray = {"   ","   ",printDeleteStringOne," + " +printDeleteStringTwo};
             ExtraButton printDelete = new ExtraButton(printDeleteArray);
             printDelete.setIcon(printDeleteIcon);
             printDelete.setName("printDelete");
             printDelete.addActionListener(new printButtonListener());
             printDelete.setLocation(112,151);
             printDelete.setSize(80,35);
             printDelete.setWink(true);
             printDelete.setFont(Font.F12);
             printDelete.setShape(Button.Shape.COL_TAB_CJT_SLT);
             printDelete.setAttributeColor(labelColor);
             printWin.add(printDelete);
             
             // Delete opens the confirmation dialog built by printDialogNav.
             final String[] deleteArray = getStringArray(getString("45008"),15,true,false);
             ExtraButton delete = new ExtraButton(deleteArray);
             delete.setIcon(deleteIcon);
             delete.setName("delete");
             delete.addActionListener(new printButtonListener());
             delete.setLocation(204,151);
             delete.setSize(80,35);
             delete.setFont(Font.F12);
             delete.setWink(true);
             delete.setShape(Button.Shape.COL_TAB_CJT_SLT);
             delete.setAttributeColor(labelColor);
             printWin.add(delete);
             
             // Refresh reloads the list from the first page and clears any selection.
             final String[] refreshArray = getStringArray(getString("45032"),15,true,false);
             ExtraButton refresh = new ExtraButton(refreshArray);
             refresh.setIcon(refreshIcon);
             refresh.setName("refresh");
             refresh.addActionListener(new printButtonListener());
             refresh.setLocation(316,151);
             refresh.setSize(80,35);
             refresh.setWink(true);
             refresh.setFont(Font.F12);
             refresh.setShape(Button.Shape.COL_TAB_CJT_SLT);
             refresh.setAttributeColor(labelColor);
             printWin.add(refresh);

            // Kept in a field because printButtonListener swaps it with the deselect button, held
            // in clear, at the same spot.
            final String[] selectAllArray = getStringArray(getString("45030"),15,true,false);
            selectAll = new ExtraButton(selectAllArray);
            selectAll.setIcon(printSelectIcon);
            selectAll.setName("selectall");
            selectAll.addActionListener(new printButtonListener());
            selectAll.setLocation(408,151);
            selectAll.setSize(80,35);
            selectAll.setWink(true);
            selectAll.setFont(Font.F12);
            selectAll.setShape(Button.Shape.COL_TAB_CJT_SLT);
            selectAll.setAttributeColor(labelColor);
            printWin.add(selectAll);
            
            // Logout is handled by loginButtonListener, which reports the usage differences and
            // ends the session.
            final String[] logoutArray = getStringArray(getString("45031"),15,true,false);
            ExtraButton logOutNow = new ExtraButton(logoutArray);
            logOutNow.setIcon(logout);
            logOutNow.setName("logout");
            logOutNow.addActionListener(new loginButtonListener());
            logOutNow.setLocation(500,151);
            logOutNow.setSize(80,35);
            logOutNow.setWink(true);
            logOutNow.setFont(Font.F12);
            logOutNow.setShape(Button.Shape.COL_TAB_CJT_SLT);
            logOutNow.setAttributeColor(labelColor);
            printWin.add(logOutNow);
            

            // Column headers of 330, 60 and 140 px sum to the 530 px row width that createTable
            // pads its row text to.
            final Dialog tableHeaders = new Dialog(printWin);
            tableHeaders.setSize(530,20);
            tableHeaders.setLocation(20,42);
            final String[] docNameArray = getStringArray(getString("45013"),20,false,true);
            ExtraButton docName = new ExtraButton(docNameArray);
            docName.setSize(330,20);
            docName.setLocation(0,0);
            docName.setFont(Font.F16);
            docName.setShape(Button.Shape.COL_TAB_DJT_SLT);
            docName.setAttributeColor(labelColor);
            tableHeaders.add(docName);
            
            final String[] docPagesArray = getStringArray(getString("45028"),8,false,true);
            ExtraButton docPages = new ExtraButton(docPagesArray);
            docPages.setSize(60,20);
            docPages.setLocation(330,0);
            docPages.setFont(Font.F16);
            docPages.setShape(Button.Shape.COL_TAB_DJT_SLT);
            docPages.setAttributeColor(labelColor);
            tableHeaders.add(docPages);
            
            getStringArray(getString("45029"),8,false,true);
            ExtraButton docDate = new ExtraButton(getString("45094"));
            docDate.setSize(140,20);
            docDate.setLocation(390,0);
            docDate.setFont(Font.F16);
            docDate.setShape(Button.Shape.COL_TAB_DJT_SLT);
            docDate.setAttributeColor(labelColor);
            tableHeaders.add(docDate);
            

            printWin.show();
            tableHeaders.show();
        } catch (Exception e) {
            System.out.println("CREATE PRINT NAV || EXCEPTION || METHOD CATCH BLOCK || " + e.getMessage());
        }
        // Runs even when the block above threw, to fill the list.
        createTable();
    }
    /**
     * Fills printTableWin with one page of the logged-in user's jobs. It calls jobListSoap with
     * startPage and listLines, stores the result in jobArray, and shows "page/total" at the right.
     * It adds one toggle button per job, named by its job id, and highlights those already in
     * deleteJobArray. In Select All mode it first fetches the whole list, and on the first redraw
     * copies it into deleteJobArray. After the first load of a session it may open
     * releaseAllDialog.
     */
    public void createTable() {
        PrintJob elements = null;
		final int x = 0;
        int y = 0;
		// Width of the name column in characters; names are padded or cut to exactly this length.
		int charsAvailable = 57;
        try {
            // printTableWin is created once per printWin; later calls only clear its rows.
            if (printTableWin == null && printWin != null) {
            printTableWin = new Dialog(printWin);
            printTableWin.setSize(530,114);
            printTableWin.setLocation(20,62);
            }
            else {
                printTableWin.removeAll();
           } 
        
            
            if(selectedAll) {
				// Reads the total count from the current JobList, then calls jobListSoap with 0
				// and that total to get every job.
				final PrintJob allElements = JobList.getElements();
				final String sTotalElements = allElements.getTotalElements();
				totalElements = Integer.parseInt(sTotalElements);
				final soapClient jobSoap = new soapClient();
                jobSoap.jobListSoap(0,totalElements);
                if(firstSelectAll) {
                	System.out.println("firstSelectAll is true");
                	// Only the first redraw after Select All copies the full list into
                	// deleteJobArray, so rows deselected later stay deselected on page turns.
                	deleteJobArray=soapClient.getJobArray();
                	firstSelectAll=false;
                }
                elements = JobList.getElements();

            	// The visible page is fetched last, so jobArray holds this page rather than the
            	// whole list.
            	soapClient jobSoap2 = new soapClient();
				jobSoap2.jobListSoap(startPage, listLines);
				jobArray = soapClient.getJobArray();
            }
            else {
                soapClient jobSoap = new soapClient();
                jobSoap.jobListSoap(startPage, listLines);
                jobArray=soapClient.getJobArray();
				elements = JobList.getElements();
			}
				
            
          
             // The page count is the job count divided by listLines, rounded up: 13 jobs at 6 per
             // page give 3 pages, and 12 give 2.
             String sTotalElements = elements.getTotalElements();
				totalElements = Integer.parseInt(sTotalElements);
				if ((totalElements % listLines) == 0)
					totalPages = (totalElements / listLines);
				else
					totalPages = (totalElements / listLines) + 1;
                String dispTotalPages = Integer.toString(totalPages);
                String dispCurrentPage = Integer.toString(startPage+1);
                Label dispPages = new Label(new Text(dispCurrentPage+"/"+dispTotalPages));
                dispPages.setLocation(555, 15);
                dispPages.setSize(25, 15);
                // The previous page label is removed first, so labels do not pile up on printWin.
                if (pagesLabel != null) printWin.remove(pagesLabel);
                pagesLabel = dispPages;
                printWin.add(dispPages);
                dispPages.repaint();
			 
				
            	
                // The job array size reported by the client drives the release-all check below.
                jobArraySize=soapClient.getJobArraySize();
            
               for(int u=0; u< jobArray.size(); u++) {
                jobArray.get(u).toString();
            }

			for(int a=0; a<jobArray.size(); a++) {
				// The down arrow is disabled when startPage equals totalPages; the scroll listener
				// separately stops at the last page.
				if(startPage == totalPages) {
                    downButton.setEnabled(false);
                }
                else if(startPage < totalPages) 
                    downButton.setEnabled(true);

                if (startPage <= totalPages) {

             	String documentName = ((PrintJob) jobArray.get(a)).getDocument();
             	String documentId = ((PrintJob) jobArray.get(a)).getJobId();
             	((PrintJob) jobArray.get(a)).getPrice();
             	((PrintJob) jobArray.get(a)).getFormat();
             	((PrintJob) jobArray.get(a)).getColor();
             	String documentPages = ((PrintJob) jobArray.get(a)).getTotalPagesString();
             	String documentDate = ((PrintJob) jobArray.get(a)).getSubmittedDate();
             	String blankString =" ";
             	String docName = documentName;

				// Pad or trim each column to a fixed width so the list lines up
				if (documentName.length() > charsAvailable) {
					// Long names keep their last 46 characters after "..." (49 in all) and get 8
					// spaces of padding. A 70-character name becomes "..." plus characters 24 to
					// 69, filling the 57-wide column.
					docName = "..." + documentName.substring(documentName.length() - 46);
					char[] chars = new char[charsAvailable-(docName.length())];
					Arrays.fill(chars, ' ');
					docName = docName + new String(chars);
				} else if (documentName.length() < (charsAvailable+1)) {
					// Shorter names are padded with spaces up to 57 characters.
					char[] chars = new char[charsAvailable-documentName.length()];
					Arrays.fill(chars, ' ');
					docName = docName + new String(chars);
				}
             	
             	String padString = blankString;
				if (blankString.length() <= 1 && padString.length() < 2) {
					char[] chars = new char[8 - padString.length()];
					Arrays.fill(chars, ' ');
					padString = padString + new String(chars);
				}
				
				String docPages = documentPages;

				// Page counts longer than four characters keep the last four; shorter ones are
				// padded to five, so "12" becomes "12" plus three spaces.
				if (documentPages.length() > 4) {
					docPages = documentPages.substring(documentPages.length() - 4);
				} else if (docPages.length() < 5) {
					char[] chars = new char[5 - docPages.length()];
					Arrays.fill(chars, ' ');
					docPages = docPages + new String(chars);
				}
		
				String docDate = documentDate;
				// Dates keep their last 20 characters when longer; otherwise they are padded to
				// 21.
				if (documentDate.length() > 20) {
					docDate = documentDate.substring(documentDate.length() - 20);
				} else if (docDate.length() < 21) {
					char[] chars = new char[21 - docDate.length()];
					Arrays.fill(chars, ' ');
					docDate = docDate + new String(chars);
				}
		
             	listButton = new Button();
			   	listButton.setLabel(" "+ docName + " "+ docPages+"  "+ docDate);
                listButton.setHorizontalAlignment(HorizontalAlignment.LEFT);
                // The button name carries the job id, which listButtonListener matches against
                // jobArray and deleteJobArray.
                listButton.setName(documentId);
                listButton.setFont(Font.F16);
                listButton.setAttributeColor(labelColor);
                listButton.setAttributeType(AttributeType.NONE);
                // In Select All mode, each shown row's id is also recorded in buttonPressed.
                if (selectedAll)  {
                    buttonPressed.add(documentId); 
                }
                listButton.addActionListener(new listButtonListener());
             	// Rows are 19 px high and stacked from y 0, so six rows fill the 114 px table
             	// exactly.
             	listButton.setSize(530,19);
             	listButton.setShape(Button.Shape.COL_TAB_CJT_SLT);
             	listButton.setLocation(x,y);
             	
             	// Highlight jobs that are already marked for deletion
             	for (int m = 0; m < deleteJobArray.size(); m++) {
             	    String id = ((PrintJob) deleteJobArray.get(m)).getJobId();
             	   if (documentId.equalsIgnoreCase(id)) {
             	        System.out.println("documentID matchs id in deleteJobArray:" + id );
             	        listButton.setAttributeType(AttributeType.INVERSE);
             	        break;
             	    }
             	}
             	printTableWin.add(listButton);
             	printTableWin.repaint();
             	
    			y=y+19;
                }

                if(startPage == totalPages) {
                    downButton.setEnabled(false);
                }
			}
			printTableWin.show();
           
            // firstTimeLoad, set by createLogin, limits the release-all prompt to the first list
            // shown after login. It also needs the ReleaseAll capability and at least one waiting
            // job.
            if(capabilitiesArray.contains("ReleaseAll") && firstTimeLoad && jobArraySize > 0) {
                firstTimeLoad=false;
                releaseAllDialog();
            }
        }
        catch(Exception e) {
        	System.out.println("exception creating print list buttons:" +e.getMessage());
        }
        	
    }

	/**
	 * Builds the release-all confirmation dialog with an OK and a cancel button.
	 */
	public void releaseAllDialog(){
			
			// Overwrites any dialog held in errorDialog; errorButtonListener disposes this one.
			errorDialog = new Dialog(printWin);
			errorDialog.setSize(400,100);
			errorDialog.setLocation(100, 50);
			errorDialog.toFront();
			
			try {
				ImageIcon error = new ImageIcon(this.getClass().getResource("/pictures/warning.bmp"));
				error.paintIcon(errorDialog, 2, 2);
				
			} catch (ImageIconAppendException e) {
			}
							
			// releaseok makes errorButtonListener release the jobs and then log the user out.
			Button errorOk = new Button(
					new Text(this.getString("45092")));
	        errorOk.setName("releaseok");
	        errorOk.setLocation(50, 75);
	        errorOk.setSize(125, 20);
	        errorOk.setWink(true);
	        errorOk.setFont(Font.F16);
	        errorOk.addActionListener(new errorButtonListener());
	        errorOk.setShape(Button.Shape.COL_TAB_CJT_SLT);
	        errorOk.setAttributeColor(labelColor);
	        errorDialog.add(errorOk);
	        
	        // cancel only closes the dialog and leaves the list as it is.
	        Button cancel = new Button(
					new Text(this.getString("45093")));
	        cancel.setName("cancel");
	        cancel.addActionListener(new errorButtonListener());
	        cancel.setLocation(225, 75);
	        cancel.setSize(125,20);
	        cancel.setShape(Button.Shape.COL_TAB_CJT_SLT);
	        cancel.setAttributeColor(labelColor);
	        errorDialog.add(cancel);
					
	        Label messageLabel = new Label();
	        messageLabel.setText(this.getString("45091"));
			messageLabel.setBounds(10, 40, 180, 30);
			errorDialog.add(messageLabel);
			errorDialog.show();
	        
	        try{
	        	// A highlight failure is only logged; the dialog stays open.
	        	errorDialog.setHighlightOn();
	        } catch (HilightDuplicationException e){
	        	System.out.println("Exception caught highlighting error dialog");
	        }
	
	}
	
    /**
     * Builds the print confirmation dialog with its scroll buttons, table headers and OK and cancel buttons,
     * on top of the existing print window, then fills the job list.
     */
    public void printDialogNav(){

	    try{	    
		    
		    ImageIcon down = null;
		    ImageIcon up = null;
		    ImageIcon okIcon = null;
		    ImageIcon cancelIcon = null;
	    
		    try{

		        down = new ImageIcon(this.getClass().getResource("/pictures/Desc.bmp"));
		        down.setX(5);
		        down.setY(40);		
		    	
		    	up = new ImageIcon(this.getClass().getResource("/pictures/Asc.bmp"));
		    	up.setX(5);
		    	up.setY(0);
				
		    	okIcon = new ImageIcon(this.getClass().getResource("/pictures/icon_check.bmp"));
		    	okIcon.setX(30);
		    	okIcon.setY(0);
		        
		    	cancelIcon = new ImageIcon(this.getClass().getResource("/pictures/icon_error.bmp"));
		    	cancelIcon.setX(30);
		    	cancelIcon.setY(0);
		        
		    }catch(ImageIconAppendException e){
	    		
		    }
	        
		    try{
				this.rootLabel.setText(this.getString("45043"));
				this.rootLabel.repaint();
			}catch (Exception e){
				System.out.println("CREATE CONFIRMATION || EXCEPTION || CHANGING ROOT LABEL || " + e.getMessage()); 
			}
	        
		    // printingWin is owned by printWin and covers it; the delete handler disposes any
		    // previous one before calling this.
		    this.printingWin = new Dialog(printWin);
		    this.printingWin.setLocation(0, 32);
		    this.printingWin.setSize(600, 195);
		    Color winColor = vendorSpec.getForeground();
		    this.printingWin.setWindowBGColor(winColor);
		    
	        Dialog tableHeaders = new Dialog(printingWin);
	        tableHeaders.setSize(530, 20);
	        tableHeaders.setLocation(20, 42);  
   
	        //Create buttons (icons). 
	        Button upButton = new Button();
	        upButton.setIcon(up); 
	        upButton.setName("deleteUpButton");
	        upButton.setWink(true);
	        upButton.setLocation(550, 30);
	        upButton.setSize(30, 58);
	        upButton.setShape(Button.Shape.COL_TAB_DJT_SLT);
	        upButton.setAttributeColor(this.labelColor);
	        upButton.addActionListener(new scrollButtonListener());
	        printingWin.add(upButton);

	        // Kept in a field so printDialog can enable or disable it.
	        deleteDownButton = new Button();
	        deleteDownButton.setIcon(down);
	        deleteDownButton.setName("deleteDownButton");
	        deleteDownButton.setWink(true);
	        deleteDownButton.setLocation(550, 88);
	        deleteDownButton.setSize(30, 58);
	        deleteDownButton.setShape(Button.Shape.COL_TAB_DJT_SLT);
	        deleteDownButton.setAttributeColor(labelColor);
	        deleteDownButton.addActionListener(new scrollButtonListener());
			printingWin.add(deleteDownButton);	 
	        
	        String[] docNameArray = this.getStringArray(this.getString("45013"), 20, false, true);		
	        ExtraButton docName = new ExtraButton(docNameArray);
	        docName.setSize(330, 20);
	        docName.setLocation(0, 0);
	        docName.setFont(Font.F16);
	        docName.setShape(Button.Shape.COL_TAB_DJT_SLT);
	        docName.setAttributeColor(labelColor);
        	tableHeaders.add(docName);
     
		    String[] docPagesArray = this.getStringArray(this.getString("45028"), 8, false, true);
	        ExtraButton docPages = new ExtraButton(docPagesArray);
	        docPages.setSize(60, 20);
	        docPages.setLocation(330, 0);
	        docPages.setFont(Font.F16);
	        docPages.setShape(Button.Shape.COL_TAB_DJT_SLT);
	        docPages.setAttributeColor(labelColor);
        	tableHeaders.add(docPages);
        
	        this.getStringArray(this.getString("45029"), 8, false, true);
	        ExtraButton docDate = new ExtraButton(this.getString("45094"));
	        docDate.setSize(140, 20);
	        docDate.setLocation(390, 0);
	        docDate.setFont(Font.F16);
	        docDate.setShape(Button.Shape.COL_TAB_DJT_SLT);
	        docDate.setAttributeColor(labelColor);
        	tableHeaders.add(docDate);

	        // okToDelete makes printButtonListener delete every job in deleteJobArray.
	        String[] printOkArray = this.getStringArray(this.getString("45040"), 12, true, false);
		    ExtraButton printOk = new ExtraButton(printOkArray);
	        printOk.setIcon(okIcon); 
	        printOk.setName("okToDelete");
	        printOk.addActionListener(new printButtonListener());
	        printOk.setLocation(490, 150);
	        printOk.setSize(80, 35);
	        printOk.setShape(Button.Shape.COL_TAB_CJT_SLT);
	        printOk.setAttributeColor(labelColor);
	        printingWin.add(printOk);
	        
		    // cancelDelete discards the selection and returns to the list.
		    String[] cancelArray = this.getStringArray(this.getString("45041"), 15, true, false);
		    ExtraButton cancel = new ExtraButton(cancelArray);
	        cancel.setIcon(cancelIcon); 
	        cancel.setName("cancelDelete");
	        cancel.addActionListener(new printButtonListener());
	        cancel.setLocation(380, 150);
	        cancel.setSize(80, 35);
	        cancel.setShape(Button.Shape.COL_TAB_CJT_SLT);
	        cancel.setAttributeColor(labelColor);
	        printingWin.add(cancel);		    
		    
		    printingWin.show();
		    tableHeaders.show();
		    // Rows are added after the frame, so they sit in deleteTableWin above it.
		    printDialog();
    	
        } catch (Exception e) {
            System.out.println("CREATE CONFIRMATION || EXCEPTION || METHOD CATCH BLOCK || " + e.getMessage());
        }
        
    }    
    
    /**
     * Creates the scrolling delete list dialog and list buttons.
     */
    public void printDialog(){
    	
        try {
			
		    jobTitleArray.size();
		    int x = 0;
		    int y = 0;
		    int j = 1;
		    int charsAvailable = 57;
		    int currListSize =0;

		    // A local six-line page size is used here, independent of the field listLines.
		    int listLines = 6;
		    // Pages come from the local selection, not from the server.
		    int totalElements = deleteJobArray.size();
		    deleteTotalPages = 0;
		    
		    try{
		    	// Any earlier row container is dropped; on the first call it is null and the catch
		    	// ignores that.
		    	deleteTableWin.removeAll();
		    	deleteTableWin.dispose();
			} catch (Exception e) {
			}
					    
			deleteTableWin = new Dialog(printingWin);
			deleteTableWin.setSize(530, 114);
			deleteTableWin.setLocation(20, 62);	

			// Rounded-up page count: 14 selected jobs give 3 pages.
			if (totalElements % listLines == 0){
				deleteTotalPages = totalElements / listLines;
			}else{
				deleteTotalPages = (totalElements / listLines) + 1;
			}
		      
		    //Conditional statement to display the total number and current page number.
		    String dispTotalPages = Integer.toString(deleteTotalPages);
		    String dispCurrentPage = Integer.toString(deleteCurrentPage + 1); //Added 1 because it starts at 0.
		    
    		Label dispPages = new Label(new Text(dispCurrentPage + "/" + dispTotalPages));    	
    		dispPages.setLocation(555, 15);
    		dispPages.setSize(25, 15);
    		if (deletePagesLabel != null) this.printingWin.remove(deletePagesLabel);
    		deletePagesLabel = dispPages;
    		this.printingWin.add(dispPages);	 	
		    dispPages.repaint();
		
		    // Rows on this page are six, or whatever remains: with 14 jobs on page index 2 that is
		    // 14 - 12 = 2.
		    if (totalElements - (deleteCurrentPage * listLines) > listLines){ //Conditional statement to set the current total to the number of list lines.
		    	currListSize = listLines;
		    }else{
		    	currListSize = totalElements - (deleteCurrentPage * listLines);
		    }
		    
		    if(deleteCurrentPage == deleteTotalPages){ //Disable the down button at the end of the list.
			    deleteDownButton.setEnabled(false);
		    }else if (deleteCurrentPage < deleteTotalPages){
			    deleteDownButton.setEnabled(true);
		    }		    
		    
		    if (deleteCurrentPage <= deleteTotalPages){ //Conditional statement for proper page turning.

			    // Index of the first job on the page, so page index 2 starts at job 12.
			    int i = deleteCurrentPage*listLines;
			    		    
			    for(int rowIndex = 0; rowIndex < currListSize; rowIndex++){ //Loop to display the list buttons of the current page.

					String documentName = ((PrintJob)deleteJobArray.get(i)).getDocument();
					String documentId = ((PrintJob)deleteJobArray.get(i)).getJobId();
					((PrintJob)deleteJobArray.get(i)).getPrice();
					((PrintJob)deleteJobArray.get(i)).getFormat();
					((PrintJob)deleteJobArray.get(i)).getColor();
					String documentPages = ((PrintJob)deleteJobArray.get(i)).getTotalPagesString();
					String documentDate = ((PrintJob)deleteJobArray.get(i)).getSubmittedDate();
					
					//Local variables for formatting button text.
					String blankString = " ";
					String docName = documentName;  	
					String padString = blankString;
					String docPages = documentPages;
					String docDate = documentDate;
					
					if (documentName.length() > charsAvailable){
						int first = documentName.length() - 46; //Keep the tail of the name after an ellipsis.
	        			docName = "..." + documentName.substring(first);
	    				char[] chars = new char[charsAvailable - docName.length()];
						Arrays.fill(chars, (char)' ');		
						docName = docName + new String(chars);
					}else if (documentName.length() < charsAvailable + 1){ //The +1 is just to catch the equal.
						char[] chars = new char[charsAvailable - docName.length()];
						Arrays.fill(chars, (char)' ');
						docName = docName + new String(chars);
					}

					if (blankString.length() <= 1 && padString.length() < 2){
						char[] chars = new char[8 - padString.length()];
						Arrays.fill(chars, (char)' ');
						padString = padString + new String(chars);
					}
					
					if (documentPages.length() > 4){ //Keeps the last four characters, otherwise pads to five.
						int first = documentPages.length() - 4;
	        			docPages = documentPages.substring(first);
					}else if (docPages.length() < 5){
						char[] chars = new char[5 - docPages.length()];
						Arrays.fill(chars, (char)' ');
						docPages = docPages + new String(chars);
					}
					
					if (documentDate.length() > 20){ //Keeps the last twenty characters, otherwise pads to twenty-one.
						int first = documentDate.length() - 20;
	        			docDate = documentDate.substring(first);
					}else if (docDate.length() < 21){
						char[] chars = new char[21 - docDate.length()];
						Arrays.fill(chars, (char)' ');
						docDate = docDate + new String(chars);
					}
					      											            			                    			                      				
					listButton = new Button();	
		            listButton.setLabel(" " + docName + " " + docPages + "  " + docDate); 
		            listButton.setHorizontalAlignment(HorizontalAlignment.LEFT);
		            listButton.setName(documentId); //The job id identifies the selected job.
		            listButton.addActionListener(new listButtonListener());
		            listButton.setSize(530, 19);
		            listButton.setShape(Button.Shape.COL_TAB_CJT_SLT);
		            listButton.setFont(Font.F16);
		            listButton.setAttributeColor(labelColor);
		            // Rows start highlighted because every job listed here is selected.
		            listButton.setAttributeType(AttributeType.INVERSE);
		            listButton.setLocation(x, y);
		            y = y + 19;
				   
		            i = i + 1; //Always increment the array element. 

					deleteTableWin.add(listButton);
		    	   				 	    	    		
		        }
		    			    
			    if(deleteCurrentPage == deleteTotalPages){ //Disable the down button at the end of the list.
				    deleteDownButton.setEnabled(false);	 
			    }

			}	
					    		
		    deleteTableWin.show();
   
        }	catch (Exception e) {
            System.out.println("exception creating delete list:" + e.getMessage());
        }
        
    }  
    
	/**
	 * Shows a small dialog over window with a warning icon, the text of string 45020 followed by
	 * message, and an OK button named errorok. The dialog replaces whatever errorDialog held and
	 * is highlighted; errorButtonListener closes it.
	 */
	public void makeErrorDialog(String message, Dialog window){
			
			errorDialog = new Dialog(window);
			errorDialog.setSize(400,100);
			errorDialog.setLocation(100,50);
			errorDialog.toFront();
			
			try {
				ImageIcon error = new ImageIcon(this.getClass().getResource("/pictures/warning.bmp"));
				error.paintIcon(errorDialog, 2, 2);
			} catch (ImageIconAppendException e) {
			}
			
			Button errorOk = new Button(
					new Text(this.getString("45040")));
	        errorOk.setName("errorok");
	        errorOk.setBounds(100, 75, 200, 20);
	        errorOk.setWink(true);
	        errorOk.setFont(Font.F16);
	        errorOk.addActionListener(new errorButtonListener());
	        errorOk.setShape(Button.Shape.COL_TAB_CJT_SLT);
	        errorOk.setAttributeColor(labelColor);
	        errorDialog.add(errorOk);				
						
	        Label messageLabel = new Label();
	        messageLabel.setText(this.getString("45020") + message);
			messageLabel.setBounds(10, 40, 180, 30);
			errorDialog.add(messageLabel);
			errorDialog.show();
	        
	        try{
	        	errorDialog.setHighlightOn();
	        } catch (HilightDuplicationException e){
	        	System.out.println("Exception caught highlighting error dialog");
	        }
	
	}

	/**
	 * Disposes every dialog this xlet may hold: the delete rows, the print windows, the error,
	 * cost-center, login and activation windows. It then waits up to 7.5 s for the login listener
	 * and empties the Frame. Callers start it and join at once, so it acts as a blocking step.
	 * Each dialog is handled in its own try, so one failure does not stop the rest.
	 */
	private static class doFullExit extends Thread{
		final PrintRelease release;
		
		private doFullExit(PrintRelease release){
			this.release = release;
			}
		
		public void run(){
			
			// Inner dialogs are handled before the windows that own them.
			if(release.deleteTableWin != null){
				try {
					release.deleteTableWin.dispose();
					release.deleteTableWin.removeAll();
					release.deleteTableWin.getOwner().remove(release.deleteTableWin);
					release.deleteTableWin = null;
				} catch (Exception e2) {
					System.out.println(e2.getMessage());
				}
			}
			
			if(release.printingWin != null){
				try {
					release.printingWin.dispose();
					release.printingWin.removeAll();
					release.printingWin.getOwner().remove(release.printingWin);
					release.printingWin = null;
				} catch (Exception e2) {
					System.out.println(e2.getMessage());
				}
			}
			
			if(release.printTableWin != null){
				try {
					release.printTableWin.dispose();
					release.printTableWin.removeAll();
					release.printTableWin.getOwner().remove(release.printTableWin);
					release.printTableWin = null;
				} catch (Exception e2) {
					System.out.println(e2.getMessage());
				}
			}
			
			if(release.printWin != null){
				try {
					release.printWin.dispose();
					release.printWin.removeAll();
					release.printWin.getOwner().remove(release.printWin);
					release.printWin = null;
				} catch (Exception e2) {
					System.out.println(e2.getMessage());
				}
			}
			
			try{
				if(release.errorDialog != null){
					try{
						release.errorDialog.setHighlightOff();
						release.errorDialog.removeAll();
						release.errorDialog.dispose();
					}catch(Exception ex){
						System.out.println("LOGOUT CURRENT || EXCEPTION || REMOVING ERROR DIALOG 1 || " + ex.getMessage());
					}
					finally{
						release.errorDialog = null;
					}
				}
				}catch(Exception ex){
					System.out.println("LOGOUT CURRENT || EXCEPTION || REMOVING ERROR DIALOG 2 || " + ex.getMessage());
				}
			
			if(release.errorWin != null){
				try {
					release.errorWin.dispose();
					release.errorWin.removeAll();
					release.errorWin.getOwner().remove(release.errorWin);
					release.errorWin = null;
				} catch (Exception e2) {
					System.out.println(e2.getMessage());
				}
			}
			
			if(release.costTableWin != null){
				try {
					release.costTableWin.dispose();
					release.costTableWin.removeAll();
					release.costTableWin.getOwner().remove(release.costTableWin);
					release.costTableWin = null;
				} catch (Exception e2) {
					System.out.println(e2.getMessage());
				}
			}
			
			if(release.costWin != null){
				try {
					release.costWin.dispose();
					release.costWin.removeAll();
					release.costWin.getOwner().remove(release.costWin);
					release.costWin = null;
				} catch (Exception e2) {
					System.out.println(e2.getMessage());
				}
			}
			
			if(release.loginWin != null){
				try{
					try{
						if(release.loginWin != null){
							release.loginWin.dispose();
							release.loginWin.removeAll();
							release.loginWin.getOwner().remove(release.loginWin);
						}
					}catch(Exception ex){
							
					}
					finally{
						release.loginWin = null;
					}
				} catch (Exception e2) {
					System.out.println(e2.getMessage());
				}
			}
			
			if(release.configWin != null){
				try {
					try {
						release.configWin.dispose();
						release.configWin.removeAll();
						release.configWin.getOwner().remove(release.configWin);
						
					} catch (Exception e) {
						
					}
					release.configWin = null;
				} catch (Exception e2) {
					System.out.println(e2.getMessage());
				}
			}
			
			try{
				// Waits at most 7.5 seconds. listenNetworkLogin ends on manualLogin or when
				// keepLoggedIn.txt appears. With no listener, the isAlive call throws and is
				// logged.
				if(release.loginListen.isAlive()){
					try{
						release.loginListen.join(7500);
					}catch(Exception ex){
						System.out.println("Exception trying to join loginListen :: " + ex.getMessage());
					}
				}
			}catch(Exception ex){
				System.out.println("Exception trying to check loginListen " + ex.getMessage());
			}
			
			// Leaves an empty Frame for createNavigation to rebuild.
			if(release.rootContainer != null){
				release.rootContainer.removeAll();
			}
		}
	}
	
	/**
	 * Resets the device and this object after a session ends, whatever caused the end. It waits
	 * for the force-logout watcher when the logout was user- or timer-driven, waits until no print
	 * or scan is in progress, and deletes the session marker. It restores the idle locks, clears
	 * the Frame and all session state including Session and IdentifyUser, cancels the timer, and
	 * rebuilds the header with login or activation. It makes no server call; any usage report
	 * happens in the callers. Every step has its own catch, and the flags are cleared in finally.
	 */
	private static class logoutCurrent extends Thread{
		
		final PrintRelease release;
		
		private logoutCurrent(PrintRelease release){
			this.release = release;
		}
		
		public void run(){
			try{
				SNMPUsageTracker tracker = null;
				File check = null;
			
				try{
					tracker = new SNMPUsageTracker();
				}catch(Exception e){
					System.out.println("LOGOUT CURRENT || EXCEPTION || getting Tracker || " + e.getMessage());
				}
				
				try{
					check = new File(release.homePath + "/NetworkConfig.xml");
				}catch(Exception ex){
					System.out.println("LOGOUT CURRENT || EXCEPTION || check file || " + ex.getMessage());
				}
				
				try{
					if(release.capabilitiesArray.contains("CardReader")){
						// checkForceLogout leaves its loop on userLogout or autoLoggedOut without
						// a second logout. Joining it here makes sure it has stopped before those
						// flags are cleared at the end.
						if(release.userLogout || release.autoLoggedOut){
							try{
								release.forceLogout.join();
							}catch(InterruptedException e){
								System.out.println("LOGOUT CURRENT || EXCEPTION || forceLOGOUT INTERRUPTED || " + e.getMessage());
							}catch(Exception ex){
								System.out.println("LOGOUT CURRENT || EXCEPTION || FORCELOGOUT.JOIN() || " + ex.getMessage());
							}
						}
					}
				}catch(Exception ex){
					System.out.println("LOGOUT CURRENT || EXCEPTION || network Card Reader || " + ex.getMessage());
				}
				
				try{
					// Busy-waits until no print and no scan is in progress; an SNMP error ends the
					// wait through the catch.
					while(tracker.printInProgress()){}
					while(tracker.scanInProgress()){}
				}catch(Exception ex){
					System.out.println("LOGOUT CURRENT || EXCEPTION || WAITING FOR JOBS || " + ex.getMessage());
				}
				
				try{
					// Removing the marker file ends the session for anything still polling it.
					if(release.loggedIn.exists()){
						release.loggedIn.delete();
						release.loggedIn = null;
					}
				}catch(Exception ex){
					System.out.println("LOGOUT CURRENT || EXCEPTION || DELETING LOGGEDIN || " + ex.getMessage());
				}
				
				try{
					// Back to the idle lock set used on the login screen.
					if(release.capabilitiesArray.contains("DeviceLock")){
						release.lockMcnStat.unlockAllState(release.rootContainer);
						release.lockMcnStat.lockPanelRelease(release.rootContainer);
						release.lockMcnStat.lockPowerOff(release.rootContainer);
						release.lockMcnStat.lockIntShift(release.rootContainer);
						release.lockMcnStat.unlockOffline(release.rootContainer);
						release.lockMcnStat.unlockPanelOff(release.rootContainer);
					}	
				}catch(Exception e){
					System.out.println("LOGOUT CURRENT || EXCEPTION || CHANGING LOCKS ||" + e.getMessage());
				}
				
				
				try{
					release.rootContainer.remove(release.loginWin);
					release.rootContainer.remove(release.printingWin);
					release.rootContainer.remove(release.printWin);
					release.rootContainer.remove(release.costRootWin);
					release.rootContainer.removeAll();
				}catch(Exception ex){
					System.out.println("LOGOUT CURRENT || EXCEPTION || REMOVING FROM ROOTCONT || " + ex.getMessage());
				}
				try{
					release.createNavigation();
				}catch(Exception ex){
					System.out.println("LOGOUT CURRENT || EXCEPTION || CREATING NAVIGATION || " + ex.getMessage());
				}
				
				// Selection and accounting state are reset, so the next session starts empty.
				try{
					release.accounting = null;
					release.buttonPressed = new ArrayList();
					release.jobTitleArray = new ArrayList();
					release.deleteJobArray = new ArrayList();
					release.selectedAll = false;
					release.jobArray = new ArrayList();
					release.selected = false;
					release.selectedButtons = new ArrayList();
					release.selectedButton = "";
				}catch(Exception ex){
					System.out.println("LOGOUT CURRENT || EXCEPTION || CLEARING VARIABLES 1 || " + ex.getMessage());
				}
				
				try{
					// The cost-center path returns to its single Home entry.
					release.rootIdentify = new Stack();
					release.rootIdentifyNames = new Stack();
					release.rootNames = new HashMap();
					release.rootIdentify.push("");
					release.rootIdentifyNames.push("Home");
					release.rootNames.put("Home","");
					release.finalButtonName = "";
					release.resultPin = "";
					release.resultUsername = "";
					release.resultPassword = "";
					release.userId = "";
					release.lastSelectedButton = "";
					release.startPage = 0;
					release.costStartPage = 0;
					release.deleteCurrentPage = 0;
					release.autoTIC = false;
					release.autoUser = false;
					release.selectedAll = false;
				}catch(Exception ex){
					System.out.println("LOGOUT CURRENT || EXCEPTION || CLEARING VARIABLES 2 || " + ex.getMessage());
				}
				
				try{				
					// Clears the stored user in Session and replaces the IdentifyUser result with
					// an empty one, so a later ForceLogin message finds no user to act on.
					String blankUser = "";
					Session.setUserId(blankUser);
					Session.setUsername(blankUser);
					UserReturns userReturnClass = new UserReturns();
					userReturnClass.setUserID("");
					userReturnClass.setUserName("");
					userReturnClass.setEmail("");
					userReturnClass.setForceSelection("");
					userReturnClass.setErrorMsg("");
					IdentifyUser.setResult(userReturnClass);					
				}catch(Exception ex){
					System.out.println("LOGOUT CURRENT || EXCEPTION || CLEARING USER INFORMATION || " + ex.getMessage());
				}
				
				try{
					// Stops the autologout timer.
					release.timer.cancel();
				}catch(Exception ex){
					System.out.println("LOGOUT CURRENT || EXCEPTION || CANCELLING TIMER || " + ex.getMessage());
				}
				
				try{
					try{
						if(release.loginWin != null){
							release.loginWin.removeAll();
							release.loginWin.dispose();
							}
							
						}catch(Exception ex){
									
						}	
						finally{
							release.loginWin = null;
						}
					}catch(Exception ex){
						System.out.println("LOGOUT CURRENT || EXCEPTION || REMOVING LOGINWIN || " + ex.getMessage());
					}
					
					try{
						// With NetworkConfig.xml present the login screen returns; otherwise the
						// activation dialog is built.
						if(check.exists()){
							release.createNavigation();
							release.createLogin(false, false);
						}else{
							release.createNavigation();
							release.loadConfig();
						}
					}catch(Exception ex){
						System.out.println("LOGOUT CURRENT || EXCEPTION || RESTARTING UI || " + ex.getMessage());
					}
					
					// Old cost-center and print windows are disposed after the new login screen
					// has been built.
					try{
						release.costTableWin.dispose();
						release.costWin.removeAll();
						release.costWin.dispose();
						release.costTableWin = null;
					}catch(Exception ex){
						System.out.println("LOGOUT CURRENT || EXCEPTION || REMOVING COST CENTERS || " + ex.getMessage());
					}
					
					try{
						release.printTableWin.dispose();
						release.printWin.removeAll();
						release.printWin.dispose();
						release.printTableWin = null;
					}catch(Exception ex){
						System.out.println("LOGOUT CURRENT || EXCEPTION || REMOVING PRINTWIN || " + ex.getMessage());
					}
					
					try{
					if(release.errorDialog != null){
						try{
							release.errorDialog.setHighlightOff();
							release.errorDialog.removeAll();
							release.errorDialog.dispose();
						}catch(Exception ex){
							System.out.println("LOGOUT CURRENT || EXCEPTION || REMOVING ERROR DIALOG 1 || " + ex.getMessage());
						}
						finally{
							release.errorDialog = null;
						}
					}
					}catch(Exception ex){
						System.out.println("LOGOUT CURRENT || EXCEPTION || REMOVING ERROR DIALOG 2 || " + ex.getMessage());
					}
					
					try{
						release.costRootWin.dispose();
						release.costRootWin = null;
					}catch(Exception ex){
						System.out.println("LOGOUT CURRENT || EXCEPTION || REMVING costROOTWIN || " + ex.getMessage());
					}
					
					try{
					release.autoLoggedOut = false;
					release.userLogout = false;
					release.userLoggedIn = false;
					release.manualLogin = false;
					}catch(Exception ex){
						System.out.println("LOGOUT CURRENT || EXCEPTION || LOGGED VAIABLES TO FALSE || " + ex.getMessage());
					}
			}catch(Exception ex){
				System.out.println("LOGOUT CURRENT || EXCEPTION || METHOD CATCH BLOCK || " + ex.getMessage());
			}
			finally
			{
				// Cleared in finally, so the listener threads and the next login start from known
				// values even when a step above threw.
				release.autoLoggedOut = false;
				release.userLogout = false;
				release.userLoggedIn = false;
				release.manualLogin = false;
			}
		}
	}
	
	/**
	 * TimerTask run every 8 s by the autologout timers. After more than 60 s without recorded
	 * activity it ends the session. It creates loggingOut.txt so a ForceLogout message is ignored
	 * meanwhile, waits for print and scan, and reports the counter differences through logoutSoap.
	 * On "success" it sets autoLoggedOut and runs logoutCurrent to completion. The marker is
	 * deleted afterwards; without "success" the user stays logged in and the next run tries again.
	 */
	private static class autoLogout extends TimerTask{
		final PrintRelease release;
		
		private autoLogout(PrintRelease release){
			this.release = release;
		}
		
		public void run(){
			// Idle check: the last activity plus 60 000 ms must be earlier than now.
			if(release.lastButtonPressedTime[0]+(1000*60) < System.currentTimeMillis()){
				if(release.userLoggedIn){
					 File loggingOut = new File(release.homePath + "/loggingOut.txt");
					 try{
							if(loggingOut != null){
								if(!loggingOut.exists()){
									try{
										loggingOut.createNewFile();
									}catch(Exception ex){
										System.out.println("LOGIN BUTTON LISTENER || EXCEPTION || creating logging out file || "  + ex.getMessage());
									}
								}
							}
						}catch(Exception e1){}
					 
					int colorPrintDiff = 0;
					int bwPrintDiff = 0;
					int colorCopyDiff = 0;
					int bwCopyDiff = 0;
					SNMPUsageTracker tracker = new SNMPUsageTracker();
					
					if(release.userLoggedIn){
						try{
							while(tracker.printInProgress()){}
							while(tracker.scanInProgress()){}
						}catch(java.net.SocketException e){
							System.out.println("Exception caught waiting for print job to release");
						}
		
						try{
							int colorPrintNew = tracker.getFullColorPrintCount();
							int bwPrintNew = tracker.getBWPrintCount();
							int colorCopyNew = tracker.getFullColorCopyCount();
							int bwCopyNew = tracker.getBWCopyCount();
							// If accounting is null, the first subtraction throws and all four
							// differences stay 0.
							colorPrintDiff = colorPrintNew - release.accounting.getColorPrint();
							bwPrintDiff = bwPrintNew - release.accounting.getBwPrint();
							colorCopyDiff = colorCopyNew - release.accounting.getColorCopy();
							bwCopyDiff = bwCopyNew - release.accounting.getBwCopy();
						}
						catch(Exception ex)
						{}	
									
						soapClient logoutSoap = new soapClient();
						String logoutResult = logoutSoap.logoutSoap(colorPrintDiff, bwPrintDiff, colorCopyDiff, bwCopyDiff);
						
						if(logoutResult.equalsIgnoreCase("success")){
							release.autoLoggedOut = true;
							System.out.println("AUTO LOGGED OFF");
							logoutCurrent logout = new logoutCurrent(release);
							logout.start();
							
							try{
								logout.join();
							}catch(InterruptedException ex){
								System.out.println("Logout: AutoException caught logout.join");
							}
						}
						
						release.currentLoggedInCard = "";
					}
					if(loggingOut != null){
						if(loggingOut.exists()){
							try{
								loggingOut.delete();
							}catch(Exception ex){
								System.out.println("LOGIN BUTTON LISTENER || EXCEPTION || deleting logging out file " + ex.getMessage());
							}
						}
					}
					}	
			}
		}
	
	}
	/**
	 * TimerTask that puts the xlet into standby. Each run calls suspend with PWD_STANDBY, which
	 * logs out any user and cancels the autologout timer.
	 */
	private static class energySaveTimer extends TimerTask{
		final PrintRelease release;
		
		private energySaveTimer(PrintRelease release){
			this.release = release;
		}
		
		public void run(){
			if(release.lastLoggedOutTime[0]+(1000*30) < System.currentTimeMillis()){
				if(release.userLoggedIn == false){
					
				}
			}
				
			try{
				release.suspend(XletSubStateEnum.PWD_STANDBY);
			}catch(XletStateChangeException ex){
				System.out.println("ENERGY SAVE TIMER || EXCEPTION || TRYING TO GO TO POWERSAVE MODE || " + ex.getMessage());
			}
		}
	}

	/**
	 * Handles the cancel button of the card-learning forms. It clears autoTIC and autoUser, which
	 * also ends listenNetworkLogin's wait, disposes the login window and builds the default login
	 * form again.
	 */
	private class learnCardActionListener implements ActionListener
	{
	    public void actionPerformed(ActionEvent e)
	    {
			try{
		    	   Button btn = (Button)e.getSource();
		    	   if (btn.getName().equalsIgnoreCase("cancel")){
		    		    autoTIC = false;
		    		    autoUser = false;
			    	   try{
			    		   loginWin.removeAll();
				    	   loginWin.getOwner().remove(loginWin);
				    	   loginWin.dispose();
			    	   }catch(Exception t){
			    		   System.out.println("LEARN CARD ACTION || EXCEPTION || LOGIN == NULL || " + t.getMessage());
			    	   }finally{
			    		   loginWin = null;
			    	   }
			    	   createLogin(false, false);
		    	   }
			}catch(Exception g){
				System.out.println("LEARN CARD ACTION || EXCEPTION || METHOD CATCH BLOCK || " + g.getMessage());
			}
	    }
	}
	
	/**
	 * Background thread started by the card-reader login screen. It polls once a second until
	 * keepLoggedIn.txt appears or manualLogin is set; meanwhile an unknownCard.txt file switches
	 * the screen to a card-learning form, and it waits until learning ends. If the marker file
	 * ended the wait, it completes the login itself. With CostCenterSelection it removes the login
	 * window and starts autologout; otherwise it logs into the cost center, builds the job list
	 * and starts autologout.
	 */
	private static class listenNetworkLogin extends Thread{
		Dialog autoWin;
		File forceLogin;
		final PrintRelease outer;
		
		private listenNetworkLogin(PrintRelease release){
			outer = release;
			autoWin = null;
			forceLogin = null;
		}
		private void check() throws InterruptedException{
			// Marker paths are built from homePath each time the check starts.
			forceLogin = new File(outer.homePath +"/keepLoggedIn.txt");
			outer.unknownCard = new File(outer.homePath +"/unknownCard.txt");

			// A stale marker is deleted, so only a new ForceLogin message can end this wait.
			if(forceLogin.exists()) forceLogin.delete();
			
			while(!forceLogin.exists()){
				try{
					// The login handler, card login, checkLicense and destroyXlet set manualLogin
					// before joining this thread, so it leaves without finishing a login itself.
					if (forceLogin.exists() || outer.manualLogin){
						break;

					}
					if(outer.unknownCard.exists()){
						// The learning form follows the capability list: username/password when
						// CardTrainingUserNamePassword is set, otherwise the PIN form when
						// CardTrainingTIC is set.
						if(outer.capabilitiesArray.contains("CardTrainingUserNamePassword")){
							outer.autoUser = true;
							outer.createLogin(false, true);
						}else if(outer.capabilitiesArray.contains("CardTrainingTIC")){
							outer.autoTIC = true;
							outer.createLogin(true, false);
						}

						// Waits in 3 s steps until a completed login or the cancel button clears
						// both learning flags, then removes unknownCard.txt so the next swipe
						// starts over.
						do{
							Thread.sleep(3000);
						}while(outer.autoTIC || outer.autoUser);
						outer.unknownCard.delete();
					}
				}catch(Exception e){}
				// One-second poll, so a new marker is noticed up to about a second late.
				Thread.sleep(1000);
			}
			if(!outer.manualLogin){
				try{
					if(outer.capabilitiesArray.contains("CostCenterSelection")){
						//cost center exists Name or costcenter login
						try{
							soapClient soap = new soapClient();
							String error = IdentifyUser.getResult().getErrorMsg();
							if(error == "" || error == null){
								try{
									try{
										if(outer.loginWin != null){
											outer.loginWin.removeAll();
											outer.loginWin.dispose();
										}
									}catch(Exception e){}
									finally
									{
										outer.loginWin = null;
									}

									// The marker that ended the wait becomes the session marker
									// that checkForceLogout watches.
									outer.loggedIn = forceLogin;
									IdentifyUser.getResult();
									
									// A new timer is created whether or not one existed; the
									// emulator gets none.
									if(outer.timer == null){
										if(!outer.emulator){
											outer.timer = new Timer(false);
											outer.timer.schedule(new autoLogout(outer), 3000, 8000);
										}
									}else{
										if(!outer.emulator){
											outer.timer = new Timer(false);
											outer.timer.schedule(new autoLogout(outer), 3000, 8000);
										}
									}
									outer.lastButtonPressedTime[0] = System.currentTimeMillis();
									outer.userLoggedIn = true;
								}catch(Exception e){
								}
							}else{
								// Both outcomes show the login error text over loginWin and clear
								// the session with logoutCurrent.
								if(error != "Card Unknown" && error == null){
									try{
										outer.makeErrorDialog(outer.getString("45052"), outer.loginWin);
										logoutCurrent logout = new logoutCurrent(outer);
										logout.start();
										logout.join();
									}catch(Exception e){
									}
								}else{
									try{
										outer.makeErrorDialog(outer.getString("45052"), outer.loginWin);
										logoutCurrent logout = new logoutCurrent(outer);
										logout.start();
										logout.join();
									}catch(Exception e){
									}
								}
							}
						}catch(Exception e){
						}
					}else{
						//costCenterLogin
						soapClient soap = new soapClient();
						try {
							// Without cost-center selection, the login goes straight to the cost
							// center with the current path, and then the job list is built.
							soap.costCenterLogin(outer.selectedButtons);
						} catch (InterruptedException e) {}
						
						outer.lastButtonPressedTime[0] = System.currentTimeMillis();
						outer.userLoggedIn = true;
						outer.createTableNav();
						if(outer.timer == null){
							if(!outer.emulator){
								outer.timer = new Timer(false);
								outer.timer.schedule(new autoLogout(outer), 3000, 8000);
							}
						}else{
							if(!outer.emulator){
								outer.timer = new Timer(false);
								outer.timer.schedule(new autoLogout(outer), 3000, 8000);
							}
						}
					}
				}catch(Exception e){
				}
			}
		}
		@Override
		public void run(){
			try{
				// Cleared at the start so a flag left from the previous session does not end this
				// wait at once.
				outer.manualLogin = false;
				check();
			}catch(InterruptedException e){
				System.out.println("Exception caught start login thread");
			}
		}
		public void learnCardGUI(){
			
		}
		
	}

	
	/**
	 * Session watcher started by createTableNav for card-reader setups. It polls keepLoggedIn.txt
	 * every 2.5 s. When the file is gone and no user or timer logout is in progress (for example
	 * after a ForceLogout message deleted it), it handles a logged-in user: it waits for print and
	 * scan, reports the counter differences, and runs logoutCurrent whatever the server answers.
	 */
	private static class checkForceLogout extends Thread{
		private Button forceOk;
		private Label messageLabel;
		final PrintRelease outer;
		private checkForceLogout(PrintRelease release){
			outer = release;
		}
		private void check()throws InterruptedException{
			try {
				// Sleeps before each check, so it reacts within about 2.5 s; userLogout or
				// autoLoggedOut also end the loop.
				while(outer.loggedIn.exists()){
					Thread.sleep(2500);
					if ((!outer.loggedIn.exists() && outer.userLoggedIn) || outer.userLogout || outer.autoLoggedOut){
						break;
					}
				}
				// A logout started elsewhere has already reported usage and runs logoutCurrent
				// itself, so this thread just ends.
				if(!outer.userLogout && !outer.autoLoggedOut){


					int colorPrintNew = 0;
					int bwPrintNew = 0;
					int colorCopyNew = 0;
					int bwCopyNew = 0;

					int colorPrintDiff = 0;
					int bwPrintDiff = 0;
					int colorCopyDiff = 0;
					int bwCopyDiff = 0;

					SNMPUsageTracker tracker = new SNMPUsageTracker();

					if(outer.userLoggedIn){
						try{
							while(tracker.printInProgress()){

							}
							while(tracker.scanInProgress()){

							}
						}catch(SocketException e){}

						try{
							colorPrintNew = tracker.getFullColorPrintCount();
							bwPrintNew = tracker.getBWPrintCount();
							colorCopyNew = tracker.getFullColorCopyCount();
							bwCopyNew = tracker.getBWCopyCount();

							colorPrintDiff = colorPrintNew - outer.accounting.getColorPrint();
							bwPrintDiff = bwPrintNew - outer.accounting.getBwPrint();
							colorCopyDiff = colorCopyNew - outer.accounting.getColorCopy();
							bwCopyDiff = bwCopyNew - outer.accounting.getBwCopy();
						}catch(Exception e){
							System.out.println("CHECK FORCE LOGOUT || EXCEPTION || GETTING SNMP ACCOUNTING INFO || " + e.getMessage());
						}
						// Unlike autoLogout, this watcher runs the local logout below even when
						// this call fails.
						try{
							soapClient logoutSoap = new soapClient();
							logoutSoap.logoutSoap(colorPrintDiff, bwPrintDiff, colorCopyDiff, bwCopyDiff);
						}catch(Exception e){
							System.out.println("CHECK FORCE LOGOUT || EXCEPTION || LOGOUT SOAP || " + e.getMessage());
						}

						try{
							logoutCurrent logout = new logoutCurrent(outer);
							logout.start();
							logout.join();
						}catch(Exception e){
							System.out.println("CHECK FORCE LOGOUT || EXCEPTION || LOGGING OUT || " + e.getMessage());
						}
						outer.currentLoggedInCard = "";
					}
				}
			} catch (Exception e){
				System.out.println("CHECK FORCE LOGOUT || EXCEPTION || METHOD CATCH BLOCK || " + e.getMessage());
			}
		}
		@Override
		public void run(){
			try {
				check();
			} catch (InterruptedException e) {
				System.out.println("Exception Caught Force Logout");
			}
			
		}
	}
	
	/**
	 * License watcher that reads Session.getLicense in a loop. "Revoked" shows a notice and
	 * rebuilds the xlet into activation; "Ok" rechecks after 2.5 s, any other value after 6 s, and
	 * no value after 2 s. The loop ends normally only when no license is set while sleepMode is
	 * true; exceptions end it through run's catches.
	 */
	private static class checkLicense extends Thread{
		private File deleteConfig;
		private Dialog notifyDialog;
		final PrintRelease outer;
		
		private checkLicense(PrintRelease release){
			outer = release;
		}
		/**
		 * Shows a highlighted warning over the Frame with string 45025. restartClient keeps it in
		 * front while the screen is rebuilt and removes it at the end. A
		 * HilightDuplicationException from the highlight propagates to run and ends the thread.
		 */
		private void notifyDialog()throws HilightDuplicationException{
			ImageIcon error = null;
			notifyDialog = new Dialog(outer.rootContainer);
			notifyDialog.setSize(400, 100);
			notifyDialog.setLocation(100, 50);
			
			try {
				error = new ImageIcon(getClass().getResource("/pictures/warning.bmp"));
				error.paintIcon(notifyDialog, 2, 2);
			} catch (ImageIconAppendException e1) {
				System.out.println("Exception Caught getting imange");
			}
			
			Label messageLabel = new Label();
			messageLabel.setText(outer.getString("45025"));
			messageLabel.setBounds(10, 60, 180, 40);	
			notifyDialog.add(messageLabel);
			notifyDialog.show();
			notifyDialog.toFront();
			notifyDialog.setHighlightOn();
			
		}
		/**
		 * Returns the xlet to the activation screen after a revocation. It gives the socket thread
		 * up to 2 s, then sets manualLogin and userLogout and clears the learning flags so the
		 * login listener leaves its loop, and waits for that listener without a limit. It deletes
		 * NetworkConfig.xml, logs out any user and disposes every window. It then rebuilds the
		 * header, the activation dialog and the applet setup, keeping the notice in front
		 * throughout.
		 */
		private void restartClient()throws InterruptedException{
			try{
				//wait up to two seconds for socky to finish
				try{
					outer.socky.join(2000);
				}catch(Exception e){System.out.println("CHECK LICENSE || EXCEPTION || JOINING SOCKY || " + e.getMessage());}

				//wait for the loginListen to finish
				outer.manualLogin = true;
				outer.userLogout = true;

				try{
					outer.autoTIC = false;
					outer.autoUser = false;
					if(outer.loginListen.isAlive())outer.loginListen.join();
				}catch(Exception e){System.out.println("CHECK LICENSE || EXCEPTION || JOINING LOGIN LISTEN || " + e.getMessage());}
				
				// Cleared again, so the listener started by the next login screen is not ended at
				// once.
				outer.manualLogin = false;
				
				try{
					// With NetworkConfig.xml gone, loadApplet below takes the activation path.
					if(deleteConfig.exists()) deleteConfig.delete();
				}catch(Exception e){System.out.println("CHECK LICENSE || EXCEPTION || DELETING CONFIG || " + e.getMessage());}
				
				if(outer.userLoggedIn){
					try{
						logoutCurrent logout = new logoutCurrent(outer);
						logout.start();
						logout.join();
					}catch(Exception e){
						System.out.println("CHECK LICENSE || EXCEPTION || LOGOUT THREAD - userLoggedIn = true || " + e.getMessage());
					}
					try{
						doFullExit exit = new doFullExit(outer);
						exit.start();
						exit.join();
					}catch(Exception e){System.out.println("CHECK LICENSE || EXCEPTION || FULL EXIT THREAD - userLoggedIn = true || " + e.getMessage());}
				}else{
					// With no session, capabilities are emptied, so capability checks made before
					// loadApplet reloads them find nothing.
					outer.capabilitiesArray = new ArrayList<String>();
					try{
						doFullExit exit = new doFullExit(outer);
						exit.start();
						exit.join();
					}catch(Exception e){System.out.println("CHECK LICENSE || EXCEPTION || FULL EXIT THREAD - userLoggedIn = false || " + e.getMessage());}
				}
				try{
					outer.createNavigation();
					outer.loadConfig();
					outer.configWin.show();
					notifyDialog.toFront();
					outer.loadApplet();
					notifyDialog.toFront();
				}catch(Exception e){
					System.out.println("CHECK LICENSE || EXCEPTION || LOADING UI || " + e.getMessage());
				}
				
				try{
					notifyDialog.setHighlightOff();
					notifyDialog.removeAll();
					notifyDialog.dispose();
					notifyDialog.getOwner().remove(notifyDialog);
					notifyDialog = null;
				}catch(Exception e){System.out.println("CHECK LICENSE || EXCEPTION || REMOVE NOTIFY DIALOG || " + e.getMessage());}
			}catch(Exception e){
				System.out.println("CHECK LICENSE || EXCEPTION || METHOD CATCH BLOCK || " + e.getMessage());
			}
		}

		private void check() throws InterruptedException, HilightDuplicationException{
			deleteConfig = new File(outer.homePath + "NetworkConfig.xml");
			boolean keepRunning = true;
			outer.sleepMode = false;
			while(keepRunning){
				if(Session.getLicense() != null){
					if(Session.getLicense().equalsIgnoreCase("Revoked")){
						notifyDialog();
						restartClient();
					}else if(Session.getLicense().equalsIgnoreCase("Ok")){
						Thread.sleep(2500);
					}else{
						Thread.sleep(6000);
					}
				}else{
					if(outer.sleepMode){
						break;
					}
					Thread.sleep(2000);
				}
			}
		}
		public void run(){
			try{
				check();
			}catch(InterruptedException e){
				System.out.println("interruptException caught in checkLicense");
			}catch(HilightDuplicationException e){
				System.out.println("highlight exception caught in check license");
			}catch(Exception e){
				System.out.println("General exception has been caught in check license");
			}
		}
	}

	// Login button event listener
	private class loginButtonListener implements ActionListener {

		/**
		 * Dispatches on the pressed button's name. login sends the typed PIN, username/password or
		 * card-learning request to the server. On "noerror" it stops the card listener, logs into
		 * the cost center and builds the job list (with CostCenterSelection, only when the
		 * force-selection answer is "no"), and starts autologout. On error it shows a dialog and
		 * clears the input. Other names switch forms, open the soft keyboard, release the locks,
		 * close the force dialog, or log out after reporting usage.
		 */
		public void actionPerformed(ActionEvent e) {

			String msg = null;
			boolean passedToServer = false;

			boolean loginError = false;

			boolean forceSelection = false;

			// The keyboard helper is created on each click; the field flags it reads live on the
			// outer object.
			keyboardActionListener keys = new keyboardActionListener(PrintRelease.this);

			Button btn = (Button) e.getSource();

			if (btn.getName().equalsIgnoreCase("login")) {

				try {

					loginError = false;
					passedToServer = false;

					// Calls proxy constructor
					soapClient identifyuser = new soapClient();

					// An empty PIN is never sent; it only shows the login error.
					if (pinCheck) {
						if (!resultPin.equals("")) {
							passedToServer = true;

							// In card-learning mode, the PIN and the pending cardId go to
							// autoLearnSoap instead of a normal identify call.
							if (autoTIC) {
								identifyuser.autoLearnSoap("", "", "autoTIC",
										resultPin, "", cardId);
							} else {
								identifyuser.identifyUserSoap("", "", "pin",
										resultPin, "");
							}

						} else if (resultPin != "" && resultPin != null
								&& !resultPin.equalsIgnoreCase("")) {
							passedToServer = false;
							makeErrorDialog(getString("45052"), loginWin);
							resultPin = "";
							pinLabel.repaint();
						} else {
							passedToServer = false;
							makeErrorDialog(getString("45052"), loginWin);
						}
					} else {
						// Calling identifyUserSoap method
						if (autoUser) {							
							// Username and password are sent even when empty. In learning mode the
							// request links the pending card, and cardId is then cleared.
							identifyuser.autoLearnSoap(resultUsername,
									resultPassword, "autoUser", "", "", cardId);
							cardId = "";
						} else {
							identifyuser.identifyUserSoap(resultUsername,
									resultPassword, "usernamepassword", "", "");
						}
						passedToServer = true;
					}

					// Getting result from the server
					if (passedToServer) {
						UserReturns result = IdentifyUser.getResult();

						msg = result.getErrorMsg();

						// Any error text other than "noerror", compared without case, counts as a
						// failed login.
						if (!msg.equalsIgnoreCase("noerror")) {
							loginError = true;

						} else {
							loginError = false;
						}
					}

					// If no error message from server then user logged in
					if (identifyuser != null && passedToServer
							&& loginError == false) {
						UserReturns result = IdentifyUser.getResult();

						username = result.getUserName();
						userId = result.getUserID();

						Session.setUserId(userId);

					} else if (identifyuser != null && loginError) {
						// A failed login clears every typed value, so the next attempt starts
						// empty.
						makeErrorDialog(getString("45052"), loginWin);

						if (resultPin != null) {
							resultPin = "";
						}

						if (resultUsername != null) {
							resultUsername = "";
						}

						if (resultPassword != null) {
							resultPassword = "";
						}

						try {
							if (pinLabel != null) {
								pinLabel.repaint();
							}
						} catch (Exception ep) {
						}

						try {
							if (userLabel != null) {
								userLabel.repaint();
							}

							if (passLabel != null) {
								passLabel.repaint();
							}

						} catch (Exception eup) {
						}
					}

					// Completes the login once the server accepted the user
					if (passedToServer && loginError == false) {

						// manualLogin tells listenNetworkLogin to stop, so it does not complete
						// the same login a second time.
						manualLogin = true;

						// stop auto login and wait for the login listener thread
						try {
							autoTIC = false;
							autoUser = false;
							// Blocks until the card listener has left its loop. When no listener
							// was ever started, loginListen is null and the exception is logged.
							loginListen.join();
						} catch (Exception er) {
							System.out.println("exception caught trying to join loginListen");
						}

						// chech for fields or costcenter callback
						identifyuser = new soapClient();

						if (capabilitiesArray
								.contains("CostCenterSelection") == true) {

							forceSelection = false;
							// Only a "no" answer logs into the cost center and builds the job list
							// here; otherwise the user is still marked logged in and the login
							// window is removed.
							forceSelection = IdentifyUser.getResult()
									.getForceSelection()
									.equalsIgnoreCase("yes") ? true : false;

							// force selection is no
							if (forceSelection == false
									&& IdentifyUser.getResult()
											.getForceSelection()
											.equalsIgnoreCase("no")) {

								soapClient soap = new soapClient();
								try {
									// Callback for getting cost centers
									soap.costCenterLogin(selectedButtons);
								} catch (InterruptedException err) {
								}

								// Calls function to create section buttons
								createTableNav();

							}

							userLoggedIn = true;

							try {
								if (loginWin != null) {
									loginWin.removeAll();
									loginWin.dispose();
								}
							} catch (Exception removeLoginEx) {
							} finally {
								loginWin = null;
							}

						}

						// no cost center selection capability
						else if (capabilitiesArray
								.contains("CostCenterSelection") == false) {

							soapClient soap = new soapClient();
							try {

								// Callback for getting cost centers
								soap.costCenterLogin(selectedButtons);

							} catch (InterruptedException err) {
							}

							// Calls function to create section buttons
							createTableNav();
						}

						userLoggedIn = true;

						// Start timer to automatically log user out
						if (timer == null) {
							if (emulator == false) {
								// Each login builds a new timer, even when one exists; the
								// emulator gets none.
								timer = new Timer(false);
								timer.schedule(new autoLogout(PrintRelease.this), 3000, 8000);
							}
						} else {
							if (emulator == false) {
								// recreate timer
								timer = new Timer(false);
								timer.schedule(new autoLogout(PrintRelease.this), 3000, 8000);
							}
						}

						try {
							if (loginWin != null) {
								loginWin.removeAll();
								loginWin.dispose();
							}
						} catch (Exception removeLoginEx) {
						} finally {
							loginWin=null;
						}

						loginError = false;
					}

				} catch (Exception loginHandlerEx) {
					System.out.println("LOGIN BUTTON LISTENER || EXCEPTION || LOGIN || " + loginHandlerEx.getMessage());
					makeErrorDialog(getString("45052"), loginWin);
				}

			} else if (btn.getName().equalsIgnoreCase("lock")) {
				// Handle lock button actions
				System.out.println("Remove Locks");

				// Clears every device lock at once, then each one separately.
				if (capabilitiesArray.contains("DeviceLock")) {

					lockMcnStat.unlockAllState(rootContainer);

					try {
						lockMcnStat.unlockPanelOff(rootContainer);
						lockMcnStat.unlockOffline(rootContainer);
						lockMcnStat.unlockIntShift(rootContainer);
						lockMcnStat.unlockPowerOff(rootContainer);
						lockMcnStat.unlockPanelRelease(rootContainer);

					} catch (Exception e2) {
					}
				}

			} else if (btn.getName().equalsIgnoreCase("switchToPin")) {
				try {

					try {
						if (loginWin != null) {
							loginWin.removeAll();
							loginWin.dispose();
						}
					} catch (Exception removeLoginEx) {
					} finally {
						loginWin=null;
					}
					
					// pinOverRide rebuilds the window as the PIN form.
					createLogin(true, false);

				} catch (Exception pinEx) {
				}

			} else if (btn.getName().equalsIgnoreCase("switchtouser")) {
				try {

					try {
						if (loginWin != null) {
							loginWin.removeAll();
							loginWin.dispose();
						}
					} catch (Exception removeLoginEx) {
					} finally {
						loginWin=null;
					}

					// userOverRide rebuilds the window as the username/password form.
					createLogin(false, true);

				} catch (Exception pinEx) {
				}

			} else if (btn.getName().equalsIgnoreCase("username")) {
				// enter username using keyboard
				try {

					// The flag tells keyboardActionListener where to store the text typed on the
					// soft keyboard.
					btnusername = true;

					keys.runKeyboard();

				} catch (Exception userEx) {
				}

			} else if (btn.getName().equalsIgnoreCase("password")) {
				// enter password with keyboard
				try {

					btnpassword = true;

					keys.runKeyboard();

				} catch (Exception passEx) {
				}

			} else if (btn.getName().equalsIgnoreCase("pinNumber")) {
				// enter pin with keyboard
				try {

					btnPin = true;

					keys.runKeyboard();

				} catch (Exception pinEx) {
				}

			} else if (btn.getName().equalsIgnoreCase("logout")) {
				// logout current user
				File loggingOut = new File(
						homePath + "/loggingOut.txt");

				// loggingOut.txt marks a device-side logout in progress; MListener ignores
				// ForceLogout messages while it exists.
				try {

					if (loggingOut != null) {

						// create checker file
						if (!loggingOut.exists()) {
							try {

								loggingOut.createNewFile();

							} catch (Exception logAuto) {

								System.out.println("LOGIN BUTTON LISTENER || EXCEPTION || creating logging out file || "
												+ logAuto.getMessage());
							}
						}
					}

					int printColorNew = 0;
					int printbwNew = 0;
					int copyColorNew = 0;
					int copybwNew = 0;
					int printColorDiff = 0;
					int printbwDiff = 0;
					int copyColorDiff = 0;
					int copybwDiff = 0;
					// get new printer info
					SNMPUsageTracker tracker = new SNMPUsageTracker();

					// Nothing is sent when no user is logged in.
					if (userLoggedIn == true) {

						try {

							// Waits until no print and no scan is in progress before reading the
							// final counters.
							while (tracker.printInProgress()) {
							}
							while (tracker.scanInProgress()) {
							}

						} catch (SocketException ex) {
						}

						try {
							
							printColorNew = tracker.getFullColorPrintCount();
							printbwNew = tracker.getBWPrintCount();
							copyColorNew = tracker.getFullColorCopyCount();
							copybwNew = tracker.getBWCopyCount();

							// Usage during the session is the current counters minus the baseline
							// taken in createTableNav.
							printColorDiff = printColorNew
									- accounting.getColorPrint();
							printbwDiff = printbwNew - accounting.getBwPrint();
							copyColorDiff = copyColorNew
									- accounting.getColorCopy();
							copybwDiff = copybwNew - accounting.getBwCopy();							

						} catch (Exception earlyLogout) {
						}

						// logging out current user
						soapClient logout = new soapClient();

						String returnStatus = logout.logoutSoap(printColorDiff, printbwDiff, copyColorDiff, copybwDiff);

						// if logout is a success log out user
						if (returnStatus.equalsIgnoreCase("success")) {
							// userLogout lets checkForceLogout end without a second logout while
							// logoutCurrent joins it.
							userLogout = true;

							logoutCurrent logoutUser = new logoutCurrent(PrintRelease.this);

							logoutUser.start();

							try {
								logoutUser.join();
							} catch (InterruptedException e1) {
								System.out.println("Exception Caught logout user.join()");
							}
							
							currentLoggedInCard="";

							logoutInfo();
						}
					}

					// The marker is removed whether or not the server accepted the logout.
					if (loggingOut != null) {
						if (loggingOut.exists()) {
							try {
								loggingOut.delete();
							} catch (Exception e3) {
								
								System.out.println("LOGIN BUTTON LISTENER || EXCEPTION || deleting logging out file || "
														+ e3.getMessage());
							}
						}
					}

				} catch (Exception logoutButtonEx) {

					System.out.println("LOGIN BUTTON LISTENER || EXCEPTION || LOGOUT BUTTON METHOD BLOCK || "
									+ logoutButtonEx.getMessage());

					if (loggingOut != null) {
						// remove checker file
						if (loggingOut.exists()) {
							try {
								loggingOut.delete();
							} catch (Exception deleteEx) {
								System.out.println("LOGIN BUTTON LISTENER || EXCEPTION || deleting logging out file " + deleteEx.getMessage());
							}
						}
					}

				}
			} else if (btn.getName().equalsIgnoreCase("forceok")) {

				try {
					// Closes the force dialog; failures are ignored.
					forceDialog.removeAll();
					forceDialog.dispose();

				} catch (Exception euc) {
				}
			}

		}

		private void logoutInfo() {
		}

	}

	// Button event listener for next/previous page and scroll buttons
	private class scrollButtonListener implements ActionListener {

		/**
		 * Moves the main list or the delete confirmation list by one page and redraws it. Indexes
		 * stay between 0 and the page count minus 1, so with 3 pages and startPage 2, down does
		 * nothing. Every press counts as activity for autologout.
		 */
		public void actionPerformed(ActionEvent e) {

			try {

				lastButtonPressedTime[0] = System.currentTimeMillis();

				Button btn; // Creates button component

				new keyboardActionListener(PrintRelease.this);

				btn = (Button) e.getSource(); // path button pressed

				if (btn.getName().equalsIgnoreCase("upButton1")) {

					if (startPage > 0) {
						startPage--;

						createTable(); // call method to refresh table
					}

				} else if (btn.getName().equalsIgnoreCase("downButton1")) {

					if ((startPage + 1) < totalPages) {

						startPage++;

						createTable();
					}

				} else if (btn.getName().equalsIgnoreCase("deleteUpButton")) {

					if (deleteCurrentPage > 0) {
						deleteCurrentPage--;

						printDialog();
					}

				} else if (btn.getName().equalsIgnoreCase("deleteDownButton")) {

					// The delete list stops at deleteTotalPages - 1 in the same way.
					if ((deleteCurrentPage + 1) < deleteTotalPages) {

						deleteCurrentPage++;
						printDialog();
					}

				} else if (btn.getName().equalsIgnoreCase("upButtonCost")
						|| btn.getName().equalsIgnoreCase("downButtonCost")
						|| btn.getName().equalsIgnoreCase("costup")
						|| btn.getName().equalsIgnoreCase("costdown")) {

				}

			} // end large try block

			catch (Exception buttonListener) {
			}

		}

	}

	/**
	 * Toggles one job row. Its fields remember, between clicks, whether the job was found in
	 * deleteJobArray and which entry matched.
	 */
	private class listButtonListener implements ActionListener {

		PrintJob deleteJob;
		boolean contains;

		/**
		 * Finds the clicked job in jobArray by id and checks deleteJobArray for the same id. A
		 * plain row becomes highlighted, and its id, job and label are added (the job only if not
		 * already selected). A highlighted row is cleared, and its id, the matched job and its
		 * label are removed.
		 */
		public void actionPerformed(ActionEvent e) {

			try {

				lastButtonPressedTime[0] = System.currentTimeMillis();

				if (buttonPressed != null) {

					Button btn; // Creates button component

					String btnName;

					btn = (Button) e.getSource(); // path button pressed

					String title;

					title = btn.getLabel();

					btnName = btn.getName();

					PrintJob job = null;

					for (int a = 0; a < jobArray.size(); a++) {
						if (btnName.equalsIgnoreCase(((PrintJob) jobArray
								.get(a)).getJobId())) {
							job = (PrintJob) jobArray.get(a);
							if (deleteJobArray.size() != 0) {
								contains = false;
								for (int b = 0; b < deleteJobArray.size(); b++) {
									String jobId = ((PrintJob) deleteJobArray
											.get(b)).getJobId();
									if (jobId.equalsIgnoreCase(btn.getName())) {
										contains = true;
										deleteJob = (PrintJob) deleteJobArray
												.get(b);
										break;
									} else {
										contains = false;
									}
								}
							} else {
								contains = false;
							}
						}
					}

					// The button's highlight state is the row's selection state.
					if (btn.getAttributeType() == AttributeType.NONE) {

						btn.setAttributeType(AttributeType.INVERSE);

						buttonPressed.add(btnName);
						if (!contains) {
							deleteJobArray.add(job);
						}
						jobTitleArray.add(title);
					} else {
						if (btn.getAttributeType() == AttributeType.INVERSE) {
							btn.setAttributeType(AttributeType.NONE);

							System.out.println("Remove for buttonPressedArray:"
									+ btnName);
							// ArrayList.remove(Object) drops only the first matching id.
							buttonPressed.remove(btnName);

							if (contains) {
								System.out
										.println("Remove for deleteJobArray:"
												+ deleteJob.getJobId());
								deleteJobArray.remove(deleteJob);
							}
							jobTitleArray.remove(title);
						}
					}

					btn.repaint();
				}

			} // end large try block

			catch (Exception buttonListener) {
			}

		}

	}

	/**
	 * Opens the device soft keyboard for a login or settings field and routes the submitted text
	 * back to the outer object. It picks the target from the btnusername, btnpassword, webSettings
	 * and btnPin flags.
	 */
	private static class keyboardActionListener extends KeyAdapter implements
			ActionListener {

		SoftKeyboard keyboard;
		final PrintRelease owner;

		private keyboardActionListener(PrintRelease release) {
			owner = release;
		}

		// create a keyboard showing to process easy input
		public void runKeyboard() {
			try {
				keyboard = new SoftKeyboard(owner.rootContainer, null);

				keyboard.addKeyListener(this); // register as an event listener

				// Usernames and passwords allow 32 characters and the cost-center search allows
				// 40; no limit is set here for the PIN.
				if (owner.btnpassword || owner.btnusername) {
					keyboard.setMaxLength(32); // maximum length
				} else if (owner.costSearch) {
					keyboard.setMaxLength(40);
				}

				// Input is masked for the PIN and the password, and shown plainly otherwise.
				if (!owner.btnPin && !owner.btnpassword) {
					keyboard.setPassword(false); // plain text input
				} else {
					keyboard.setPassword(true); // make the keyboard in
												// password mode
				}

				try {
					keyboard.show(); // show the keyboard
				} catch (SoftKeyboardOpenException e1) {
					System.out.println("Exception caight on keyboard.show()");
				}

			} catch (Exception showKeyboard) {
			}

		}

		public void actionPerformed(ActionEvent e) {

			try {
				if (!owner.btnPin && !owner.btnpassword) {
					keyboard.setPassword(false); // plain text input
				} else {
					keyboard.setPassword(true); // make the keyboard in
												// password mode
				}
				try {
					keyboard.show(); // show the keyboard
				} catch (SoftKeyboardOpenException e1) {
					System.out.println("KEYBOARD ERROR" + e1.getMessage());
				}

			} catch (Exception pinButton) {
			}

		}

		public void keyPressed(KeyEvent e) {

			int keyCode = e.getKeyCode();

			try {
				// key code 250 submits the keyboard text
				if (keyCode == 250) {

					// The checks run in the order username, password, web service, PIN, so only
					// the first flag that is set receives the text.
					if (owner.btnusername) {

						SoftKeyboard keyboard = (SoftKeyboard) e.getSource();
						owner.resultUsername = keyboard.getStrdata();
						// Rebuilds the username/password form so the new value appears in its
						// label.
						owner.createLogin(false, true);
						owner.btnusername = false;

					} else if (owner.btnpassword) {

						SoftKeyboard keyboard = (SoftKeyboard) e.getSource();
						owner.resultPassword = keyboard.getStrdata();
						owner.createLogin(false, true);
						owner.btnpassword = false;

					} else if (owner.webSettings) {

						SoftKeyboard keyboard = (SoftKeyboard) e.getSource();
						owner.inputIp = keyboard.getStrdata();

						// The typed address becomes the session's web service.
						Session.setWebService(owner.inputIp);

						owner.webSettings = false;

					} else if (owner.btnPin) {

						SoftKeyboard keyboard = (SoftKeyboard) e.getSource();
						owner.resultPin = keyboard.getStrdata();
						// Rebuilds the PIN form with the new PIN shown.
						owner.createLogin(true, false);
						owner.btnPin = false;
					}

				}

				// The field flags and costSearch are cleared after the event is handled.
				owner.btnusername = false;
				owner.btnpassword = false;
				owner.btnPin = false;
				owner.costSearch = false;

			} catch (Exception enterkey) {
			}
		}
	}

    //secondary dialog buttons
    private class errorButtonListener implements ActionListener {

        /**
         * errorok and cancel close the shared errorDialog. releaseok first asks the server to
         * release jobs and closes the dialog. It then logs the user out the same way as the logout
         * button: marker file, wait for print and scan, report the counter differences, and run
         * logoutCurrent on success.
         */
        public void actionPerformed(ActionEvent e) {
            lastButtonPressedTime[0] = System.currentTimeMillis();
            Button btn = (Button) e.getSource();
            //error ok button
            if(btn.getName().equalsIgnoreCase("errorok")){
                try{
                    errorDialog.setHighlightOff();

                    errorDialog.removeAll();

                    errorDialog.dispose();

                }catch(Exception ex){
                    System.out.println("ERROR BUTTON LISTENER || EXCEPTION || DISPOSING OF ERROR DIALOG");
                }finally{
                    errorDialog = null;
                }
                
            //cancel button of secondary
            }else if(btn.getName().equalsIgnoreCase("cancel")){
                try{
                    errorDialog.setHighlightOff();

                    errorDialog.removeAll();

                    errorDialog.dispose();

                }catch(Exception ex){
                    System.out.println("ERROR BUTTON LISTENER || EXCEPTION || DISPOSING OF ERROR DIALOG");
                }finally{
                    errorDialog = null;
                }
                
                
            }else if(btn.getName().equalsIgnoreCase("releaseok")){

                soapClient soap = new soapClient();
                // Called with the print-and-delete flag set, no job list, and a last argument of
                // true, where the print handlers pass false.
                soap.printReleaseSoap(false, true, false, null, true);

                
                try{
                    errorDialog.setHighlightOff();

                    errorDialog.removeAll();

                    errorDialog.dispose();

                }catch(Exception ex){
                    System.out.println("ERROR BUTTON LISTENER || EXCEPTION || DISPOSING OF ERROR DIALOG");
                }finally{
                    errorDialog = null;
                }

           
                try{
                     //All jobs have been released, LOGOUT OCCURS                       
                     //marker file showing that a logout is in progress                        
                     File loggingOut = new File(homePath+"/"+"loggingOut.txt"); 

                         try{
                             if (loggingOut != null && !(loggingOut.exists())) {
                                 try {

                                     loggingOut.createNewFile();

                                 } catch (Exception fileEx) {
                                     System.out.println("LOGIN BUTTON LISTENER || EXCEPTION || creating logging out file || "+fileEx.getMessage());
                                 } 
                             }

                             int colorPrintDiff = 0;
                             int bwPrintDiff=0;
                             int colorCopyDiff=0;
                             int bwCopyDiff=0;

                             //system checks for any outstanding print jobs then log out user
                             String logoutResult;

                             SNMPUsageTracker usage = new SNMPUsageTracker();                        

                             // Only a logged-in user is reported and logged out.
                             if (userLoggedIn) {

                                 try {
                                     
                                     // wait until no print or scan is in progress
                                     while(usage.printInProgress()){
                                         
                                     }
                                     while(usage.scanInProgress()){
                                         
                                     }

                                 } catch (SocketException sEx) {
                                 }
                                 
                                 try {

                                     //no more prints occur
                                     int colorPrintNew = usage.getFullColorPrintCount();
                                     int bwPrintNew = usage.getBWPrintCount();

                                     int colorCopyNew = usage.getFullColorCopyCount();
                                     int bwCopyNew = usage.getBWCopyCount();

                                     colorPrintDiff = colorPrintNew - accounting.getColorPrint();
                                     bwPrintDiff = bwPrintNew - accounting.getBwPrint();

                                     colorCopyDiff = colorCopyNew - accounting.getColorCopy();
                                     bwCopyDiff = bwCopyNew - accounting.getBwCopy();

                                     
                                 } catch (Exception countEx) {
                                 }

                                 soapClient logout = new soapClient();
                                 logoutResult = logout.logoutSoap(colorPrintDiff, bwPrintDiff, colorCopyDiff, bwCopyDiff);

                                 if(logoutResult.equalsIgnoreCase("success")){
                                     //successful logout
                                     userLogout = true;

                                     logoutCurrent logoutUser = new logoutCurrent(PrintRelease.this);
                                     logoutUser.start();

                                     try {
                                         logoutUser.join();
                                     } catch (InterruptedException joinEx) {
                                         System.out.println("Exception Caught logout user.join()");

                                     }
                                 }

                             }
                             
                             //now delete file
                             if (loggingOut != null && (loggingOut.exists())) {
                                 try {

                                     loggingOut.delete();

                                 } catch (Exception fileEx) {
                                     System.out.println("LOGIN BUTTON LISTENER || EXCEPTION || deleting logging out file || "+fileEx.getMessage());
                                 }

                             }

                     }catch(Exception logoutEx){
                         System.out.println("LOGIN BUTTON LISTENER || EXCEPTION || LOGOUT BUTTON METHOD BLOCK || "+logoutEx.getMessage());    

                         //remove logging file
                         if (loggingOut != null && (loggingOut.exists())) {
                             try {

                                 loggingOut.delete();

                             } catch (Exception fileEx) {
                                 System.out.println("LOGIN BUTTON LISTENER || EXCEPTION || deleting logging out file "+fileEx.getMessage());
                             }

                         }
                     }

                }catch(Exception outerEx){
                    
                }
                
            }
        }
    }

	/**
	 * This is an inner class the will be used to perform any actions when the
	 * user presses the 'Print', 'Print & Delete', 'Delete' buttons
	 */
	private class printButtonListener implements ActionListener {
		/**
		 * Handles the list actions. print and printDelete send the selected ids in the server's
		 * order with the matching flag, and redraw page 1 on "success". delete opens the
		 * confirmation dialog, and okToDelete sends the deletion. cancelDelete, refresh, ok,
		 * selectall and deselect reset or change the selection and redraw. Every press counts as
		 * activity for autologout.
		 */
		public void actionPerformed(ActionEvent ea) {
			try {
				lastButtonPressedTime[0] = System.currentTimeMillis();
				Button btn = (Button) ea.getSource();

				if (btn.getName().equals("print")) {
					// Nothing happens without a selection.
					if (deleteJobArray.size() > 0) {
						soapClient releaseSoap = new soapClient();

						toPrintKeep = true; // If print is set to true

						// will send message onto soap client
						selectedAll = true;
						if (selectedAll == true) {
							// The ids to release are taken from deleteJobArray.
							buttonPressed = new ArrayList();
							for (int i = 0; i < deleteJobArray.size(); i++) {
								String jobId = ((PrintJob) deleteJobArray.get(i))
										.getJobId();
								buttonPressed.add(jobId);
							}

							// Follows the server's order: with J7 and J2 selected and server order
							// J2, J5, J7, the request carries J2 then J7.
							ArrayList orderedPrintJobs = new ArrayList();

							// call job list service to get the correctly
							// ordered list of job_ids
							soapClient soap = new soapClient();
							// Called with 0 and totalElements, the same call shape createTable
							// uses with startPage and listLines, to get the full list.
							soap.jobListSoap(0, totalElements);
							ArrayList comparisonArray = soapClient.getJobArray();

							for (int j = 0; j < comparisonArray.size(); j++) {
								String comparisonId = ((PrintJob) comparisonArray
										.get(j)).getJobId();
								if (buttonPressed.contains(comparisonId)) {
									orderedPrintJobs.add(comparisonId);
								}
							}

							releaseSoap.printReleaseSoap(toPrintKeep, toPrintDelete,
									toDelete, orderedPrintJobs, false);
						} else {
							ArrayList orderedPrintJobs = new ArrayList();

							// call job list service to get the correctly
							// ordered list of job_ids
							soapClient soap = new soapClient();
							soap.jobListSoap(0, totalElements);
							ArrayList comparisonArray = soapClient.getJobArray();

							for (int j = 0; j < comparisonArray.size(); j++) {
								String comparisonId = ((PrintJob) comparisonArray
										.get(j)).getJobId();
								if (buttonPressed.contains(comparisonId)) {
									orderedPrintJobs.add(comparisonId);
								}
							}

							releaseSoap.printReleaseSoap(toPrintKeep, toPrintDelete,
									toDelete, orderedPrintJobs, false);
						}

						// Cleared right after the call, so the next release does not inherit the
						// flag.
						toPrintKeep = false;
						printType = "Printing";

						// The result is read from ReleaseJob. On success the selection is cleared
						// and the list is redrawn from the first page.
						if (ReleaseJob.getResult().equalsIgnoreCase("success")) {
							// reset array list
							buttonPressed.clear();
							deleteJobArray.clear();
							selectedAll = false;
							firstSelectAll = false;
							startPage = 0;
							createTable();
						} else if (ReleaseJob.getResult().equalsIgnoreCase(
								"fail")) {
							// Create a fail message here
						}
					}
				} else if (btn.getName().equals("printDelete")) {
					if (deleteJobArray.size() > 0) {
						soapClient releaseSoap = new soapClient();

						// If print delete is set to true & print to false
						toPrintDelete = true;

						if (selectedAll == true) {
							buttonPressed = new ArrayList();
							for (int i = 0; i < deleteJobArray.size(); i++) {
								String jobId = ((PrintJob) deleteJobArray.get(i))
										.getJobId();
								buttonPressed.add(jobId);
							}

							ArrayList orderedPrintJobs = new ArrayList();

							// call job list service to get the correctly
							// ordered list of job_ids
							soapClient soap = new soapClient();
							soap.jobListSoap(0, totalElements);
							ArrayList comparisonArray = soapClient.getJobArray();

							for (int j = 0; j < comparisonArray.size(); j++) {
								String comparisonId = ((PrintJob) comparisonArray
										.get(j)).getJobId();
								if (buttonPressed.contains(comparisonId)) {
									orderedPrintJobs.add(comparisonId);
								}
							}

							releaseSoap.printReleaseSoap(toPrintKeep, toPrintDelete,
									toDelete, orderedPrintJobs, false);
						} else {
							ArrayList orderedPrintJobs = new ArrayList();

							// call job list service to get the correctly
							// ordered list of job_ids
							soapClient soap = new soapClient();
							soap.jobListSoap(0, totalElements);
							ArrayList comparisonArray = soapClient.getJobArray();

							for (int j = 0; j < comparisonArray.size(); j++) {
								String comparisonId = ((PrintJob) comparisonArray
										.get(j)).getJobId();
								if (buttonPressed.contains(comparisonId)) {
									orderedPrintJobs.add(comparisonId);
								}
							}

							releaseSoap.printReleaseSoap(toPrintKeep, toPrintDelete,
									toDelete, orderedPrintJobs, false);
						}

						toPrintDelete = false;
						printType = "Print & Deleting";

						if (ReleaseJob.getResult().equalsIgnoreCase("success")) {
							// reset array list
							buttonPressed.clear();
							deleteJobArray.clear();
							selectedAll = false;
							firstSelectAll = false;
							startPage = 0;
							createTable();
						} else if (ReleaseJob.getResult().equalsIgnoreCase(
								"fail")) {
							// Create a fail message here
						}
					}
				} else if (btn.getName().equals("delete")) {
					printType = "Deleting";

					if (deleteJobArray.size() > 0) {
						if (printingWin != null) {
							// be sure to remove the panel before we reinit it
							printingWin.removeAll();
							printingWin.dispose();
							printingWin = null;
						}

						printDialogNav();
					}
				} else if (btn.getName().equalsIgnoreCase(
						"oktodelete")) {
					soapClient releaseSoap = new soapClient();

					// collect the ids of the jobs selected for deletion
					buttonPressed = new ArrayList();
					for (int i = 0; i < deleteJobArray.size(); i++) {
						String jobId = ((PrintJob) deleteJobArray.get(i))
								.getJobId();
						buttonPressed.add(jobId);
					}

					toDelete = true;

					// Deletion sends the ids in selection order, without the server-order pass
					// used for printing.
					releaseSoap.printReleaseSoap(toPrintKeep, toPrintDelete, toDelete,
							buttonPressed, false);

					toDelete = false;

					if (ReleaseJob.getResult().equalsIgnoreCase("success")) {
						// reset array lists
						buttonPressed = new ArrayList();
						jobTitleArray = new ArrayList();
						deleteJobArray = new ArrayList();
						// Both the list rows and the confirmation dialog are disposed before the
						// list is redrawn at page 1.
						printTableWin.removeAll();
						printTableWin.dispose();
						printingWin.removeAll();
						printingWin.dispose();
						selectedAll = false;
						firstSelectAll = false;
						startPage = 0;
						rootLabel.setText(getString("45096"));
						rootLabel.repaint();
						createTable();
						deleteCurrentPage = 0;
					} else if (ReleaseJob.getResult().equalsIgnoreCase("fail")) {
						// Create a fail message here
					}
				} else if (btn.getName().equalsIgnoreCase(
						"cancelDelete")) {
					ImageIcon printSelectIcon = null;
					try {
						printSelectIcon = new ImageIcon(this.getClass()
								.getResource("/pictures/s_on_filter.bmp"));
						printSelectIcon.setX(30);
						printSelectIcon.setY(0);
					} catch (ImageIconAppendException iiae) {
						System.out.println(iiae.getMessage());
					}

					// If there is a Deselect button, then make sure to make it
					// a select button.
					if (clear != null) {
						// Puts the Select All button back in the slot the deselect button used.
						printWin.remove(clear);
						clear = null;

						String buttonName3[] = { "   ", getString("45030") };
						selectAll = new ExtraButton(buttonName3);
						selectAll.setIcon(printSelectIcon);
						selectAll.setName("selectall");
						selectAll.addActionListener(new printButtonListener());
						selectAll.setLocation(408, 151);
						selectAll.setSize(80, 35);
						selectAll.setWink(true);
						selectAll.setFont(Font.F12);
						selectAll.setShape(Button.Shape.COL_TAB_CJT_SLT);
						selectAll.setAttributeColor(labelColor);
						printWin.add(selectAll);
						selectAll.repaint();
					}

					// removes all user options
					printingWin.removeAll();
					printingWin.dispose();

					// reset array lists
					buttonPressed = new ArrayList();
					jobTitleArray = new ArrayList();
					deleteJobArray = new ArrayList();
					selectedAll = false;
					firstSelectAll = false;
					deleteCurrentPage = 0;
					rootLabel.setText(getString("45096"));
					rootLabel.repaint();
					startPage = 0;
					createTable();
				} else if (btn.getName()
						.equalsIgnoreCase("refresh")) {
					// Main table window is inited again
					ImageIcon printSelectIcon = null;
					try {
						printSelectIcon = new ImageIcon(this.getClass()
								.getResource("/pictures/s_on_filter.bmp"));
						printSelectIcon.setX(30);
						printSelectIcon.setY(0);
					} catch (ImageIconAppendException iiae) {
						System.out.println(iiae.getMessage());
					}
					// re-run soap service to get updated total elements
					soapClient jobSoap = new soapClient();
					// Asks the server for the first page again before the list is rebuilt.
					jobSoap.jobListSoap(0, listLines);

					// If there is a Deselect button, then make sure to make it
					// a select button.
					if (clear != null) {
						printWin.remove(clear);
						clear = null;

						String buttonName3[] = { "   ", getString("45030") };
						selectAll = new ExtraButton(buttonName3);
						selectAll.setIcon(printSelectIcon);
						selectAll.setName("selectall");
						selectAll.addActionListener(new printButtonListener());
						selectAll.setLocation(408, 151);
						selectAll.setSize(80, 35);
						selectAll.setWink(true);
						selectAll.setFont(Font.F12);
						selectAll.setShape(Button.Shape.COL_TAB_CJT_SLT);
						selectAll.setAttributeColor(labelColor);
						printWin.add(selectAll);
						selectAll.repaint();
					}

					// reset array lists
					buttonPressed = new ArrayList();
					jobTitleArray = new ArrayList();
					deleteJobArray = new ArrayList();
					startPage = 0;
					selectedAll = false;
					firstSelectAll = false;
					createTable();
				} else if (btn.getName().equalsIgnoreCase("ok")) {
					// Once the user confirms the print job, return to main
					// table window
					try {
						printingWin.dispose();
					} catch (java.lang.NullPointerException npe) {
						System.out.println("" + npe.getMessage());
					}

					// if the select all button is still highlighted, reset it
					if (selectAll.getAttributeType() == AttributeType.INVERSE) {
						selectAll.setAttributeType(AttributeType.NONE);
						selectAll.repaint();
					}
					// After ok is pressed then reset the array lists
					jobTitleArray = new ArrayList();
					deleteJobArray = new ArrayList();
					buttonPressed = new ArrayList();
					startPage = 0;
					createTable();
				} else if (btn.getName().equalsIgnoreCase(
						"selectall")) {
					ImageIcon printClearIcon = null;
					try {
						printClearIcon = new ImageIcon(this.getClass()
								.getResource("/pictures/s_on_filterdelete.bmp"));
						printClearIcon.setX(30);
						printClearIcon.setY(0);
					} catch (ImageIconAppendException iiae) {
						System.out.println(iiae.getMessage());
					}
					// Since the user pressed select all, now the label on the
					// button has to be changed to deselct
					printWin.remove(selectAll);
					selectAll = null;

					String buttonName4[] = { "   ", getString("45011") };
					// The deselect button takes the same spot (408, 151) and is held in clear.
					clear = new ExtraButton(buttonName4);
					clear.setIcon(printClearIcon);
					clear.setName("deselect");
					clear.addActionListener(new printButtonListener());
					clear.setLocation(408, 151);
					clear.setSize(80, 35);
					clear.setWink(true);
					clear.setFont(Font.F12);
					clear.setShape(Button.Shape.COL_TAB_CJT_SLT);
					clear.setAttributeColor(labelColor);
					printWin.add(clear);
					clear.repaint();

					// Both flags make the next createTable select every job once.
					selectedAll = true;
					firstSelectAll = true;

					createTable();
				} else if (btn.getName().equalsIgnoreCase(
						"deselect")) {
					ImageIcon printSelectIcon = null;
					try {
						printSelectIcon = new ImageIcon(this.getClass()
								.getResource("/pictures/s_on_filter.bmp"));
						printSelectIcon.setX(30);
						printSelectIcon.setY(0);
					} catch (ImageIconAppendException iiae) {
						System.out.println(iiae.getMessage());
					}

					// Now we need to reset the Deselect button back to a
					// Select All button
					printWin.remove(clear);
					clear = null;

					String buttonName4[] = { "   ", getString("45030") };
					selectAll = new ExtraButton(buttonName4);
					selectAll.setIcon(printSelectIcon);
					selectAll.setName("selectall");
					selectAll.addActionListener(new printButtonListener());
					selectAll.setLocation(408, 151);
					selectAll.setSize(80, 35);
					selectAll.setWink(true);
					selectAll.setFont(Font.F12);
					selectAll.setShape(Button.Shape.COL_TAB_CJT_SLT);
					selectAll.setAttributeColor(labelColor);
					printWin.add(selectAll);
					selectAll.repaint();

					// reset array lists
					buttonPressed = new ArrayList();
					deleteJobArray = new ArrayList();
					selectedAll = false;
					firstSelectAll = false;

					createTable();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * This is an inner class the will be used to perform any actions when the
	 * user presses the login/settings buttons
	 */
	private class settingsActionListener implements ActionListener {

		/**
		 * One keyboard helper per listener; its field flags live on the outer object.
		 */
		keyboardActionListener keys2 = new keyboardActionListener(PrintRelease.this);

		public void actionPerformed(ActionEvent aevt) {
			try {
				lastButtonPressedTime[0] = System.currentTimeMillis();
				Button btn = (Button) aevt.getSource();

				// webservices sets webSettings, so the keyboard's submitted text becomes the web
				// service address. networkok closes the network screen and shows the login dialog.
				if (btn.getName().equalsIgnoreCase("webservices")) {
					// flags that the web service settings are being edited
					webSettings = true;

					// run keyboard panel for editing address
					keys2.runKeyboard();
				} else if (btn.getName()
						.equalsIgnoreCase("networkok")) {
					// removes the network screen
					try {
						if (loginWin != null)
							loginWin.dispose();
					} catch (Exception e) {
					} finally {
						loginWin = null;
					}

					// print the login screen dialog
					createLogin(false, false);
				} else if (btn.getName().equalsIgnoreCase(
						"localactivate")) {
				}
			} catch (Exception e) {
			}
		}
	}

	// HANDLES THE COST CENTER ROOT NAVIGATION BUTTONS
	public class scrollRootListener implements ActionListener{
		
		/**
		 * Handles the cost-center path buttons. A button named whatever toggles rootButton,
		 * highlighting only while a path is selected, and closes costRootWin when cleared. Any
		 * other unhighlighted button whose name is on the path jumps back to that level. Later
		 * entries are cut from selectedButtons, rootIdentify and rootIdentifyNames, and the
		 * cost-center windows are closed. Example: with path "", A, B, C and selection A, B, C,
		 * pressing A leaves path "", A and selection A.
		 */
		public void actionPerformed(ActionEvent event){
			try{
				boolean error = false;
				boolean failedToMatch = true;
				
				Button btn = (Button)event.getSource();
				
				if(btn.getName().equalsIgnoreCase("whatever")){
					if(btn.getAttributeType() == AttributeType.NONE){
						try{
							rootButton = true;
							if(selectedButtons.size() > 0){
								btn.setAttributeType(AttributeType.INVERSE);
							}
							else{
								rootButton = false;
							}
						}catch(Exception ignore){}
					}
					else if(btn.getAttributeType() == AttributeType.INVERSE){
						try{
							rootButton = false;
							btn.setAttributeType(AttributeType.NONE);
							costRootWin.removeAll();
							costRootWin.dispose();
						}catch(Exception ignore){}
					}
				}
				else if(btn.getAttributeType() == AttributeType.NONE){
					String costCenterSelected = btn.getName();
					try{
						// GO BACK TO THE SELECTED LEVEL OF THE COST CENTER PATH
						if(rootIdentify.contains(costCenterSelected)){
							String compareCenter = costCenterSelected;
							if(compareCenter.equalsIgnoreCase(costCenterSelected)){}
							
							// lastIndexOf finds the deepest occurrence, so the cut starts right
							// after it.
							int elementSelected = rootIdentify.lastIndexOf(costCenterSelected);
							costStartPage = 0;
							
							if(selectedButtons.contains(compareCenter)){
								int elementToDeleteStart = selectedButtons.indexOf(compareCenter) + 1;
								int elementToDeleteEnd = selectedButtons.size();
								selectedButton = "";
								lastSelectedButton = "";
								selectedButtons.subList(elementToDeleteStart, elementToDeleteEnd).clear();
							}
							else if(compareCenter.equalsIgnoreCase("") || compareCenter == "" || compareCenter.length() == 0){
								// When the Home entry is pressed and the selection holds no empty
								// id, the whole selection is cleared.
								selectedButtons = new ArrayList();
								selectedButton = "";
								lastSelectedButton = "";
							}
							
							costRootWin.removeAll();
							costRootWin.dispose();
							
							// Entries above the chosen level are removed from both stacks in
							// place.
							rootIdentify.subList(elementSelected + 1, rootIdentify.size()).clear();
							rootIdentifyNames.subList(elementSelected + 1, rootIdentifyNames.size()).clear();
							
							new soapClient();
							
							costTableWin.removeAll();
							costTableWin.dispose();
							
							if(search.getLabel() != "SEARCH"){
								search.setLabel("SEARCH");
								search.repaint();
							}
							
							// If the path ended up empty, it is reseeded with the Home entry.
							if(rootIdentify.size() == 0){
								rootIdentify = new Stack();
								rootIdentify.push("");
								rootIdentifyNames = new Stack();
								rootIdentifyNames.push("Home");
								rootNames = new HashMap();
								rootNames.put("Home", "");
							}
							
							btn.setAttributeType(AttributeType.NONE);
						}
					}catch(Exception ignore){}
				}
			}catch(Exception ignore){}
		}
	}
	
	public void setJobArraySize(int jobArraySize){this.jobArraySize = jobArraySize;}

	public int getJobArraySize(){return jobArraySize;}
	
	/**
	 * Marks the xlet paused. stateChange false makes the next startXlet only repaint, and
	 * sleepMode true lets checkLicense stop when no license is set. The autologout timer is
	 * cancelled and cleared so resume or start can build a new one. A logged-in user stays logged
	 * in.
	 */
	public void pauseXlet() {

		try {
			stateChange = false;
			
			if(usbDeviceDetected){
				try{cardReaderBtn.setAttributeType(AttributeType.NONE);}catch(Exception ignore){}
			}
				
			sleepMode = true;	
			
			if(timer != null){
				timer.cancel();
				timer = null;
			}
		} catch (Exception e) {
			
		}		
	}
	
	/**
	 * Shuts the xlet down. It leaves socketStillLive.txt so the next initXlet does not reopen the
	 * port, and releases the device locks. It stops the card threads by setting userLogout and
	 * manualLogin before joining them. It then logs any user out, disposes every window, cancels
	 * the timer, unlocks each lock again and drops the Frame.
	 */
	public void destroyXlet(boolean unconditional) throws XletStateChangeException {
		
		File socketStillLive = new File(homePath + "/socketStillLive.txt");
		try{socketStillLive.createNewFile();}catch(IOException ignore){}
									
		if(capabilitiesArray != null && capabilitiesArray.contains("DeviceLock")){
			lockMcnStat.unlockAllState(rootContainer);
		}
		
		try{
			if(cardReaderBtn != null){
				try{cardReaderBtn.setAttributeType(AttributeType.NONE);}catch(Exception ignore){}
			}
		}catch(Exception ignore){}
		
		try{				
			
			// Each flag is set before its join so the thread can see it and leave, and cleared
			// afterwards.
			if(capabilitiesArray.contains("CardReader")){
				userLogout = true;
				try{forceLogout.join();}catch(InterruptedException ignore){}
				userLogout = false;
				
				manualLogin = true;
				try{loginListen.join();}catch(InterruptedException ie){System.out.println("loginListen join() Exception");}
				manualLogin = false;
			}
		}catch(Exception ignore){}
		
		if(userLoggedIn){	
			logoutCurrent logout = new logoutCurrent(this);	
			logout.start();
			try{logout.join();}catch(InterruptedException ignore){}
		}	

		doFullExit exit = new doFullExit(this);	
		exit.start();
		try{exit.join();}catch(InterruptedException ignore){}
		
		if(timer!=null){
			this.timer.cancel();
			this.timer = null;
		}

		try{
			if(capabilitiesArray.contains("DeviceLock")){

					lockMcnStat.unlockIntShift(rootContainer);
					lockMcnStat.unlockOffline(rootContainer);
					lockMcnStat.unlockPanelOff(rootContainer);
					lockMcnStat.unlockPanelRelease(rootContainer);
					lockMcnStat.unlockPowerOff(rootContainer);
				
					lockMcnStat.unlockAllState(rootContainer);
			}
		}catch(Exception e){}
		
	
		if (rootContainer != null){
			rootContainer = null;
		}
	} // END OF DESTROYXLET METHOD
	
	/**
	 * Returns from energy save. It highlights the card reader button, clears sleepMode, restarts
	 * the license thread if it has ended, and restarts autologout when no timer exists (not in the
	 * emulator).
	 */
	public void resumeActive(XletSubStateEnum subState) throws XletStateChangeException {

		try{
				
			cardReaderBtn.setAttributeType(AttributeType.INVERSE);
			
			sleepMode = false;
			
			// CHECK THAT LICENSE VERIFICATION CHECK IS RUNNING
	    	if(!licenseCheck.isAlive()){
				licenseCheck = new checkLicense(this);
				licenseCheck.start();
			}
			
	    	if(timer == null && !emulator){
				lastButtonPressedTime[0] = System.currentTimeMillis();
				timer = new Timer(false);
				timer.schedule(new autoLogout(this), 3000, 8000);
			}
		}catch(Exception e){}
	}
	
	/**
	 * Same steps as resumeActive, for the paused sub-state.
	 */
	public void resumePause(XletSubStateEnum subState) throws XletStateChangeException {
				
		try{
			
			cardReaderBtn.setAttributeType(AttributeType.INVERSE);
			
			sleepMode = false;
			
			// CHECK THAT LICENSE VERIFICATION CHECK IS RUNNING
	    	if(!licenseCheck.isAlive()){
				licenseCheck = new checkLicense(this);
				licenseCheck.start();
			}
			
	    	if(timer == null && !emulator){
				lastButtonPressedTime[0] = System.currentTimeMillis();
				timer = new Timer(false);
				timer.schedule(new autoLogout(this), 3000, 8000);
			}

		}catch(Exception e){}
	}
	
	/**
	 * Enters energy save. It logs out any user synchronously, sets sleepMode, sets the card reader
	 * button to NONE when a USB device was detected, and stops the autologout timer.
	 */
	public void suspend(XletSubStateEnum subState) throws XletStateChangeException{

		try{
			if(userLoggedIn){
				logoutCurrent logout = new logoutCurrent(this);
				logout.start();
				try{logout.join();}catch(InterruptedException ignore){}
			}
			
			sleepMode = true;
			
			if(usbDeviceDetected){
				cardReaderBtn.setAttributeType(AttributeType.NONE);
			}

			// STOPS THE AUTOLOGOUT TIMER
			if(timer != null){
				timer.cancel();
				timer=null;
			}		
		}
		catch(Exception e){
		}
	} // END OF SUSPEND METHOD

	/**
	 * Receives text messages from the device message manager and the port listener. "card:"
	 * messages log a card user in, or end the current session and possibly start a new one. "xml:"
	 * messages carry activation, forced logout and forced login commands, parsed by
	 * xmlParserGeneral.
	 */
	private class MListener implements MessageListener {	
		
		@Override
		public void processor(Object message) {
				
			if (message instanceof String){
			
				String recMessage = (String)message;
			
				// The prefix is five characters, so "card:1234" leaves "1234".
				if(recMessage.startsWith("card:")){
										
					recMessage = recMessage.substring(5);
					
					// With nobody logged in, the card is checked with the server. "fail" opens the
					// username/password learning form, keeping cardId for autoLearnSoap; "noError"
					// logs in directly.
					if(!userLoggedIn){
						cardId = recMessage;
						
						soapClient soap = new soapClient();
						soap.identifyUserSoap(null, null, "Card", null, recMessage);

						UserReturns loginResult = IdentifyUser.getResult();
						
						if(loginResult.getErrorMsg().equalsIgnoreCase("fail")){
							autoUser = true;
							createLogin(false, true);
						}
						else if(loginResult.getErrorMsg().equalsIgnoreCase("noError")){

							cardId = "";
							// Stops listenNetworkLogin before this thread finishes the login, so
							// the listener does not complete it as well.
							manualLogin = true;
							Session.setUserId(loginResult.getUserID());
							try{
								loginListen.join();
							}
							catch(Exception e){
								System.out.println("USB card login exception: " + e.getMessage());
							}
							
							// An empty entry is appended to the cost-center path before logging
							// in.
							selectedButtons.add("");
								
							try{soap.costCenterLogin(selectedButtons);}catch(InterruptedException ignore){}

							createTableNav();
							
							userLoggedIn = true;
							lastButtonPressedTime[0] = System.currentTimeMillis();
							if(timer == null){
								timer = new Timer(false);
								timer.schedule(new autoLogout(PrintRelease.this), 3000, 8000);
							}
							else{
								timer = new Timer(false);
								timer.schedule(new autoLogout(PrintRelease.this), 3000, 8000);
							}
			
							try{
								if (loginWin != null){
									loginWin.removeAll();
									loginWin.dispose();
								}
							}catch(Exception ignore){}
							finally{loginWin = null;};

							manualLogin = false;
							userLoggedIn = true;
							// Remembers the card, so a repeat swipe can be recognised below.
							currentLoggedInCard = recMessage;
							
						}
					}
					else{
						// A swipe during a session first ends it: wait for print and scan, report
						// the counter differences, and run logoutCurrent on success.
						if(userLoggedIn){
							
							int colorPrintDiff = 0,
								bwPrintDiff = 0,
								colorCopyDiff = 0,
								bwCopyDiff = 0;
							
							int colorPrintNew,
								bwPrintNew,
								colorCopyNew,
								bwCopyNew;
							
							SNMPUsageTracker tracker = new SNMPUsageTracker();
							
							// The current user id is read before the logout clears it, to compare
							// with the new card's owner.
							String lastUserId = IdentifyUser.getResult().getUserID();
							
							if(userLoggedIn){
								try{
									// WAIT FOR A COPY/PRINT TO FINISH
									while(tracker.printInProgress());
			
									while(tracker.scanInProgress());
								}
								catch(SocketException e){// do not care do not want to continue just want to pass exception
								}
		
								try{
									colorPrintNew = tracker.getFullColorPrintCount();
									bwPrintNew = tracker.getBWPrintCount();
									colorCopyNew = tracker.getFullColorCopyCount();
									bwCopyNew = tracker.getBWCopyCount();
									
									colorPrintDiff = colorPrintNew - accounting.getColorPrint();
									bwPrintDiff = bwPrintNew - accounting.getBwPrint();
									colorCopyDiff = colorCopyNew - accounting.getColorCopy();
									bwCopyDiff = bwCopyNew - accounting.getBwCopy();
								}
								catch (Exception ignore){// in case machine is not accessible let exception pass through and continue
								}
								
								soapClient logoutSoap = new soapClient();
								
								String logoutResult = logoutSoap.logoutSoap(colorPrintDiff, bwPrintDiff, colorCopyDiff, bwCopyDiff);
								
								if(logoutResult.equalsIgnoreCase("success")){
									logoutCurrent logout = new logoutCurrent(PrintRelease.this);	
									logout.start(); 
									try{logout.join();}catch(InterruptedException ignore){}
								}
								
								// A swipe of the same card only logs out. A different card is
								// checked and logs in only if it belongs to another user, with the
								// same steps as a fresh card login.
								if(!recMessage.equalsIgnoreCase(currentLoggedInCard)){
									// SOAP CALL TO CHECK FOR VALID CARD NUMBER
									
									soapClient soap = new soapClient();
									soap.identifyUserSoap(null, null, "Card", null, recMessage);
									
									UserReturns loginResult = IdentifyUser.getResult();
									
									if(!lastUserId.equalsIgnoreCase(loginResult.getUserID())){

										if(loginResult.getErrorMsg().equalsIgnoreCase("fail")){
											autoUser = true;
											createLogin(false, true);
										}
										else if(loginResult.getErrorMsg().equalsIgnoreCase("noError")){

											cardId = "";
											manualLogin = true;
											Session.setUserId(loginResult.getUserID());
											try{
												loginListen.join();
											}
											catch(Exception e){
												System.out.println("USB card login exception: " + e.getMessage());
											}
											
											selectedButtons.add("");
											
											try{soap.costCenterLogin(selectedButtons);}catch(InterruptedException ignore){}

											createTableNav();
											
											userLoggedIn = true;
											lastButtonPressedTime[0] = System.currentTimeMillis();
											if(timer == null){
												timer = new Timer(false);
												timer.schedule(new autoLogout(PrintRelease.this), 3000, 8000);
											}
											else {
												timer = new Timer(false);
												timer.schedule(new autoLogout(PrintRelease.this), 3000, 8000);
											}													
										
											try{
												if (loginWin != null){
													 loginWin.removeAll();
													 loginWin.dispose();
											 	}
											}catch(Exception ignore){}
											finally{loginWin = null;};

											manualLogin = false;
											userLoggedIn = true;
											currentLoggedInCard = recMessage;
											
										}
									}
								}//if(!recMessage.equalsIgnoreCase(currentLoggedInCard)){...}
							}
							currentLoggedInCard = "";
						}//if(userLoggedIn){...}
					}
				}
				else if(recMessage.startsWith("xml:")){
					//THIS STRING COMES FROM SOCKET
					
					recMessage = recMessage.substring(4);
					
					// The parser returns the message type; the parsed values are then read through
					// xmlParserGeneral.getActivateArray.
					String type = xmlParserGeneral.parseGeneralInputStream(recMessage);
					
					if(type.equalsIgnoreCase("ActivateConfigAndLicense")){
						// Each "ok" entry triggers a license status report, and the whole array is
						// then written out as the network configuration.
						ArrayList activate = xmlParserGeneral.getActivateArray();
						
						if(activate != null){
							for(int i = 0; i < activate.size(); i++){
								String whatInArray = activate.get(i).toString();
								
								if(whatInArray.equalsIgnoreCase("ok")){
								
									try{
										soapClient sendLicense = new soapClient();
										sendLicense.licenseStatusSoap();
									}catch(Exception e){
										System.out.println("SOCKET CONNECTION ||EXCEPTION || SENDING LICENSE STATUS || " + e.getMessage());
									}
								}
								
							}							
						}
						XmlParser.createNetworkConfig(activate);
					}
					else if(type.equalsIgnoreCase("ForceLogout")){
						
						// ForceLogout deletes keepLoggedIn.txt, which makes checkForceLogout end
						// the session. While loggingOut.txt exists, a logout is already under way
						// on the device and the message is ignored.
						File loggingOut = new File( homePath + "/loggingOut.txt");
						
						if(loggingOut != null){
							// MEANS THAT MACHINE IS HANDLING THE LOGOUT
							if(loggingOut.exists())
								return;
						}

						try{
							File removeLoggedIn = new File(homePath, "/keepLoggedIn.txt");
							if(removeLoggedIn.exists()){
								try{removeLoggedIn.delete();} catch(Exception e){System.out.println("SOCKET CONNECTION || EXCEPTION || deleting logggedIn.txt || " + e.getMessage());}
							}
						}catch(Exception e){System.out.println("SOCKET CONNECTION || EXCEPTION || deleteing Logged In File || " + e.getMessage());}
					}
					else if(type.equalsIgnoreCase("ForceLogin")){
						
						// ForceLogin acts on the last identify result. An error of "fail" creates
						// unknownCard.txt, which switches listenNetworkLogin to card learning. No
						// error text plus a user id creates keepLoggedIn.txt, which lets
						// listenNetworkLogin finish the login. Either file is made only while
						// keepLoggedIn.txt does not exist, and any other error text does nothing.
						File loginForced = new File(homePath + "/keepLoggedIn.txt");
						File unknownCard = new File(homePath + "/unknownCard.txt");
						
						if(IdentifyUser.getResult() != null){	
							if(IdentifyUser.getResult() != null){	
								
								UserReturns userInfo = IdentifyUser.getResult();
	
								if(userInfo.getErrorMsg() != null){
									if(userInfo.getErrorMsg().equalsIgnoreCase("fail")){
	
										if(!loginForced.exists()){
											boolean isCreated = false;
											
											try{
												isCreated = unknownCard.createNewFile();	
											}catch(IOException ie){
												System.out.println("exception caught creating login file");
											}
										}
									}
								// ElSE IF CARD REGISTERED
								}else{
									if(userInfo.getUserID() != null){
										if(!loginForced.exists()){
											boolean isCreated = false;
											
											try{
												isCreated = loginForced.createNewFile();	
											}catch(IOException ie){
												System.out.println("exception caught creating login file");
											}
										}
									}
								}
							}
						}
					}//else if(type.equalsIgnoreCase("ForceLogin")){...} 
					else if(type.equalsIgnoreCase("DeactivateConfigAndLicense")){
						// Deactivation only pauses this handler for six seconds.
						try{Thread.sleep(6000);}catch(InterruptedException ignore){}
					}
				}
			}
		}

	}//private class MListener ...}

} // END OF PRINTRELEASE CLASS
