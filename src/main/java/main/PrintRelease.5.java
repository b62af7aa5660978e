package main;
import Storage.Session;
import Storage.UserReturns;
import Storage.accountingInfo;

import Utilitys.SNMPUsageTracker;

import WebServices.IdentifyUser;
import WebServices.soapClient;

import java.io.File;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;
import jp.co.ricoh.dsdk.panel.Button;
import jp.co.ricoh.dsdk.panel.Container;
import jp.co.ricoh.dsdk.panel.Dialog;
import jp.co.ricoh.dsdk.panel.Frame;
import jp.co.ricoh.dsdk.panel.Window;
import jp.co.ricoh.dsdk.system.LockMachineState;
import jp.co.ricoh.dsdk.xlet.SaveEnergyMode;
import jp.co.ricoh.dsdk.xlet.Xlet;
import jp.co.ricoh.dsdk.xlet.XletStateChangeException;
import jp.co.ricoh.dsdk.xlet.XletSubStateEnum;

public class PrintRelease implements Xlet, SaveEnergyMode{
	public static XletSubStateEnum PWD_STANDBY;
	private Frame rootContainer;
	private Timer timer;
	private Button delete;
	public boolean autoLoggedOut = false;
	private int startPage = 0;
	private int deleteCurrentPage = 0;
	private ArrayList buttonPressed;
	private ArrayList jobTitleArray;
	private long[] lastButtonPressedTime;
	private ArrayList selectedButtons;
	private String selectedButton = "";
	private String resultUsername = "";
	private String resultPassword = "";
	String resultPin = "";
	private String userId;
	private boolean selected = false;
	private boolean selectedAll = false;
	private Dialog printWin;
	private Dialog loginWin;
	private Dialog printingWin;
	private Dialog configWin;
	private Dialog errorWin;
	private Dialog costTableWin;
	private Dialog printTableWin;
	private String homePath = "";
	private Dialog costWin;
	private checkForceLogout forceLogout;
	private listenNetworkLogin loginListen;
	private File loggedIn;
	public boolean userLogout;
	public boolean manualLogin;
	public Dialog errorDialog;
	public int costStartPage = 0;
	public String lastSelectedButton = "";
	public boolean userLoggedIn;
	private ArrayList capabilitiesArray;
	private ArrayList jobArray;
	private ArrayList deleteJobArray;
	public Window costRootWin;
	public String finalButtonName;
	private Dialog deleteTableWin;
	private Stack rootIdentify;
	private Stack rootIdentifyNames;
	private HashMap rootNames;
	private accountingInfo accounting;
	private LockMachineState lockMcnStat;
	public long[] lastLoggedOutTime;
	boolean autoTIC = false;
	boolean autoUser = false;
	String currentLoggedInCard;

	
	private static class doFullExit extends Thread{
		final PrintRelease release;
		
		private doFullExit(PrintRelease release){
			this.release = release;
			}
		
		public void run(){
			
			if(release.deleteTableWin != null){
				try {
					release.deleteTableWin.dispose();
					release.deleteTableWin.removeAll();
					((Window) release.deleteTableWin).getOwner().remove(release.deleteTableWin);
					release.deleteTableWin = null;
				} catch (Exception e2) {
					System.out.println(e2.getMessage());
				}
			}
			
			if(release.printingWin != null){
				try {
					release.printingWin.dispose();
					release.printingWin.removeAll();
					((Window) release.printingWin).getOwner().remove(release.printingWin);
					release.printingWin = null;
				} catch (Exception e2) {
					System.out.println(e2.getMessage());
				}
			}
			
			if(release.printTableWin != null){
				try {
					release.printTableWin.dispose();
					release.printTableWin.removeAll();
					((Window) release.printTableWin).getOwner().remove(release.printTableWin);
					release.printTableWin = null;
				} catch (Exception e2) {
					System.out.println(e2.getMessage());
				}
			}
			
			if(release.printWin != null){
				try {
					release.printWin.dispose();
					release.printWin.removeAll();
					((Window) release.printWin).getOwner().remove(release.printWin);
					release.printWin = null;
				} catch (Exception e2) {
					System.out.println(e2.getMessage());
				}
			}
			
			try{
				if(release.errorDialog != null){
					try{
						release.errorDialog.setHighlightOff();
						Container errCont = (Container) release.errorDialog;
						errCont.removeAll();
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
					((Window) release.errorWin).getOwner().remove(release.errorWin);
					release.errorWin = null;
				} catch (Exception e2) {
					System.out.println(e2.getMessage());
				}
			}
			
			if(release.costTableWin != null){
				try {
					release.costTableWin.dispose();
					release.costTableWin.removeAll();
					((Window) release.costTableWin).getOwner().remove(release.costTableWin);
					release.costTableWin = null;
				} catch (Exception e2) {
					System.out.println(e2.getMessage());
				}
			}
			
			if(release.costWin != null){
				try {
					release.costWin.dispose();
					release.costWin.removeAll();
					((Window) release.costWin).getOwner().remove(release.costWin);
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
							((Window) release.loginWin).getOwner().remove(release.loginWin);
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
						((Window) release.configWin).getOwner().remove(release.configWin);
						
					} catch (Exception e) {
						
					}
					release.configWin = null;
				} catch (Exception e2) {
					System.out.println(e2.getMessage());
				}
			}
			
			try{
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
			
			if(release.rootContainer != null){
				release.rootContainer.removeAll();
			}
		}
	}
	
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
					while(tracker.printInProgress()){}
					while(tracker.scanInProgress()){}
				}catch(Exception ex){
					System.out.println("LOGOUT CURRENT || EXCEPTION || WAITING FOR JOBS || " + ex.getMessage());
				}
				
				try{
					if(release.loggedIn.exists()){
						release.loggedIn.delete();
						release.loggedIn = null;
					}
				}catch(Exception ex){
					System.out.println("LOGOUT CURRENT || EXCEPTION || DELETING LOGGEDIN || " + ex.getMessage());
				}
				
				try{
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
							Container errCont = (Container) release.errorDialog;
							errCont.removeAll();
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
				release.autoLoggedOut = false;
				release.userLogout = false;
				release.userLoggedIn = false;
				release.manualLogin = false;
			}
		}
	}
	
	private static class autoLogout extends java.util.TimerTask{
		final PrintRelease release;
		
		private autoLogout(PrintRelease release){
			this.release = release;
		}
		
		public void run(){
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
	private static class energySaveTimer extends java.util.TimerTask{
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
}
