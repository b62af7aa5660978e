package main;
import Storage.Session;
import Storage.UserReturns;
import Storage.accountingInfo;

import Utilitys.SNMPUsageTracker;
import Utilitys.XmlParser;
import Utilitys.xmlParserGeneral;

import WebServices.IdentifyUser;
import WebServices.soapClient;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;
import java.util.Timer;
import jp.co.ricoh.dsdk.osgi.service.comManager.MessageListener;
import jp.co.ricoh.dsdk.panel.AttributeType;
import jp.co.ricoh.dsdk.panel.Button;
import jp.co.ricoh.dsdk.panel.Dialog;
import jp.co.ricoh.dsdk.panel.ExtraButton;
import jp.co.ricoh.dsdk.panel.Frame;
import jp.co.ricoh.dsdk.panel.Window;
import jp.co.ricoh.dsdk.panel.event.ActionEvent;
import jp.co.ricoh.dsdk.panel.event.ActionListener;
import jp.co.ricoh.dsdk.system.LockMachineState;
import jp.co.ricoh.dsdk.xlet.SaveEnergyMode;
import jp.co.ricoh.dsdk.xlet.Xlet;
import jp.co.ricoh.dsdk.xlet.XletStateChangeException;
import jp.co.ricoh.dsdk.xlet.XletSubStateEnum;

public class PrintRelease implements Xlet, SaveEnergyMode {

	private Frame rootContainer;
		
	// COST CENTER ROOT CONTAINER VARIABLES
	public Window costRootWin;
					
	// COST CENTER TABLE CONTAINER VARIABLES	
	private Dialog costTableWin;
	
	private Dialog loginWin;
	
	private String homePath;	

	// AUTOLOGOUT TIMER AND TIME TRACKER ARRAY
	private Timer timer;
	
	private long[] lastButtonPressedTime;
	
	private int jobArraySize;
	
	private ArrayList selectedButtons;
	
	private String selectedButton = "";

	private Button delete;
	
	public boolean sleepMode;
									
	{homePath = "";
	 sleepMode = false;}
					
	// LICENSE VERIFICATION THREAD
	private checkLicense licenseCheck = new checkLicense(this);

	private checkForceLogout forceLogout;
	
	private listenNetworkLogin loginListen;

	// FLAGS THAT LET THE LISTENER THREADS FINISH
	public boolean userLogout,
								manualLogin;
		
	public int	costStartPage = 0;

	public String lastSelectedButton = "";
	
	public boolean userLoggedIn;
		
	private ArrayList capabilitiesArray;
	
	public boolean rootButton;
	
	public ExtraButton clear;
	
	private Stack rootIdentify;
	
	private Stack rootIdentifyNames;
			
	private HashMap rootNames;
	
	private Button search,
								 cardReaderBtn;
					
	private boolean emulator;

	private boolean stateChange,
									usbDeviceDetected = false;

	private accountingInfo accounting;
	
	private LockMachineState lockMcnStat;

	public File unknownCard;
	
	boolean autoUser = false;
	
	String cardId;
	
	String currentLoggedInCard;
	
	// HANDLES THE COST CENTER ROOT NAVIGATION BUTTONS
	public class scrollRootListener implements ActionListener{
		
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
								selectedButtons = new ArrayList();
								selectedButton = "";
								lastSelectedButton = "";
							}
							
							costRootWin.removeAll();
							costRootWin.dispose();
							
							rootIdentify.subList(elementSelected + 1, rootIdentify.size()).clear();
							rootIdentifyNames.subList(elementSelected + 1, rootIdentifyNames.size()).clear();
							
							new soapClient();
							
							costTableWin.removeAll();
							costTableWin.dispose();
							
							if(search.getLabel() != "SEARCH"){
								search.setLabel("SEARCH");
								search.repaint();
							}
							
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
	
	public void destroyXlet(boolean unconditional) throws XletStateChangeException {
		
		File socketStillLive = new File(homePath + "/socketStillLive.txt");
		try{socketStillLive.createNewFile();}catch(IOException ignore){}
									
		if(capabilitiesArray.contains("DeviceLock")){
			lockMcnStat.unlockAllState(rootContainer);
		}
		
		try{
			if(cardReaderBtn != null){
				try{cardReaderBtn.setAttributeType(AttributeType.NONE);}catch(Exception ignore){}
			}
		}catch(Exception ignore){}
		
		try{				
			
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

	private class MListener implements MessageListener {	
		
		@Override
		public void processor(Object message) {
				
			if (message instanceof java.lang.String){
			
				String recMessage = (String)message;
			
				if(recMessage.startsWith("card:")){
										
					recMessage = recMessage.substring(5);
					
					if(!userLoggedIn){
						cardId = recMessage;
						
						soapClient soap = new soapClient();
						soap.identifyUserSoap(null, null, "Card", null, recMessage);

						UserReturns loginResult = IdentifyUser.getResult();
						
						if(loginResult.getErrorMsg().equalsIgnoreCase("fail")){
							autoUser = true;
							createLogin(false, true);
						}
						else{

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
							currentLoggedInCard = recMessage;
							
						}
					}
					else{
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
										else{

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
					
					String type = xmlParserGeneral.parseGeneralInputStream(recMessage);
					
					if(type.equalsIgnoreCase("ActivateConfigAndLicense")){
						ArrayList activate = xmlParserGeneral.getActivateArray();
						
						if(activate != null){
							for(int i = 0; i < activate.size(); i++){
								String whatInArray = activate.get(i).toString();
								
								if(whatInArray.equalsIgnoreCase("ok")){
								
									try{
										soapClient sendLicense = new soapClient();
										sendLicense.lisenceStatusSoap();
									}catch(Exception e){
										System.out.println("SOCKET CONNECTION ||EXCEPTION || SENDING LICENSE STATUS || " + e.getMessage());
									}
								}
								
							}							
						}
						XmlParser.createNetworkConfig(activate);
					}
					else if(type.equalsIgnoreCase("ForceLogout")){
						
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
						try{Thread.sleep(6000);}catch(InterruptedException ignore){}
					}
				}
			}
		}

	}//private class MListener ...}
	
} // END OF PRINTRELEASE CLASS
