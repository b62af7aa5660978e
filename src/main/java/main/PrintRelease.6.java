package main;

import Storage.Session;
import Storage.accountingInfo;

import Utilitys.SNMPUsageTracker;

import WebServices.IdentifyUser;
import WebServices.soapClient;
import WebServices.socketConnection;

import java.io.File;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Timer;
import jp.co.ricoh.dsdk.panel.Button;
import jp.co.ricoh.dsdk.panel.Container;
import jp.co.ricoh.dsdk.panel.Dialog;
import jp.co.ricoh.dsdk.panel.Frame;
import jp.co.ricoh.dsdk.panel.HilightDuplicationException;
import jp.co.ricoh.dsdk.panel.ImageIcon;
import jp.co.ricoh.dsdk.panel.ImageIconAppendException;
import jp.co.ricoh.dsdk.panel.Label;
import jp.co.ricoh.dsdk.panel.Window;
import jp.co.ricoh.dsdk.panel.event.ActionEvent;
import jp.co.ricoh.dsdk.panel.event.ActionListener;
import jp.co.ricoh.dsdk.xlet.SaveEnergyMode;
import jp.co.ricoh.dsdk.xlet.Xlet;

// This file is an excerpt of the PrintRelease class. It covers the background threads and the
// listener that manage login, forced logout, and license checking. The members below are
// declared elsewhere in the class and are used by this code:
//   public void loadApplet()
//   public String getString(String stringNumber)
//   private void createNavigation()
//   private void loadConfig()
//   private void createLogin(boolean pinOverRide, boolean userOverRide)
//   private void createTableNav()
//   public void makeErrorDialog(String message, Dialog window)
//   private static class logoutCurrent extends Thread
//   private static class doFullExit extends Thread
//   private static class autoLogout extends TimerTask
public class PrintRelease implements Xlet, SaveEnergyMode {
	
	public boolean autoLoggedOut = false;
	private Frame rootContainer;
	
	private Timer timer;
	private Button delete;
	private long[] lastButtonPressedTime;
	private ArrayList selectedButtons;
	private Dialog loginWin;
	private Dialog configWin;
	private String homePath = "";
	
	private listenNetworkLogin loginListen;
	private File loggedIn;
	
	public boolean userLogout;
	public boolean manualLogin;
	public boolean userLoggedIn;
	
	private ArrayList capabilitiesArray;
	private socketConnection socky;
	
	public boolean sleepMode = false;

	//Metrics
	private accountingInfo accounting;

	public File unknownCard;
	boolean autoTIC = false;
	boolean autoUser = false;
	
	String currentLoggedInCard;
	private boolean emulator;
	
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
			    		   ((Container)loginWin).removeAll();
				    	   ((Container)((Window)loginWin).getOwner()).remove(loginWin);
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
			forceLogin = new File(outer.homePath +"/keepLoggedIn.txt");
			outer.unknownCard = new File(outer.homePath +"/unknownCard.txt");

			if(forceLogin.exists()) forceLogin.delete();
			
			while(!forceLogin.exists()){
				try{
					if (forceLogin.exists() || outer.manualLogin){
						break;

					}
					if(outer.unknownCard.exists()){
						if(outer.capabilitiesArray.contains("CardTrainingUserNamePassword")){
							outer.autoUser = true;
							outer.createLogin(false, true);
						}else if(outer.capabilitiesArray.contains("CardTrainingTIC")){
							outer.autoTIC = true;
							outer.createLogin(true, false);
						}

						do{
							Thread.sleep(3000);
						}while(outer.autoTIC || outer.autoUser);
						outer.unknownCard.delete();
					}
				}catch(Exception e){}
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
											((Container)outer.loginWin).removeAll();
											outer.loginWin.dispose();
										}
									}catch(Exception e){}
									finally
									{
										outer.loginWin = null;
									}

									outer.loggedIn = forceLogin;
									IdentifyUser.getResult();
									
									if(outer.timer == null){
										if(!outer.emulator){
											outer.timer = new java.util.Timer(false);
											outer.timer.schedule(new autoLogout(outer), 3000, 8000);
										}
									}else{
										if(!outer.emulator){
											outer.timer = new java.util.Timer(false);
											outer.timer.schedule(new autoLogout(outer), 3000, 8000);
										}
									}
									outer.lastButtonPressedTime[0] = System.currentTimeMillis();
									outer.userLoggedIn = true;
								}catch(Exception e){
								}
							}else{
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
							soap.costCenterLogin(outer.selectedButtons);
						} catch (InterruptedException e) {}
						
						outer.lastButtonPressedTime[0] = System.currentTimeMillis();
						outer.userLoggedIn = true;
						outer.createTableNav();
						if(outer.timer == null){
							if(!outer.emulator){
								outer.timer = new java.util.Timer(false);
								outer.timer.schedule(new autoLogout(outer), 3000, 8000);
							}
						}else{
							if(!outer.emulator){
								outer.timer = new java.util.Timer(false);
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
				outer.manualLogin = false;
				check();
			}catch(InterruptedException e){
				System.out.println("Exception caught start login thread");
			}
		}
		public void learnCardGUI(){
			
		}
		
	}

	
	private static class checkForceLogout extends Thread{
		private Button forceOk;
		private Label messageLabel;
		final PrintRelease outer;
		private checkForceLogout(PrintRelease release){
			outer = release;
		}
		private void check()throws InterruptedException{
			try {
				while(outer.loggedIn.exists()){
					Thread.sleep(2500);
					if ((!outer.loggedIn.exists() && outer.userLoggedIn) || outer.userLogout || outer.autoLoggedOut){
						break;
					}
				}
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
	
	private static class checkLicense extends Thread{
		private File deleteConfig;
		private Dialog notifyDialog;
		final PrintRelease outer;
		
		private checkLicense(PrintRelease release){
			outer = release;
		}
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
				
				outer.manualLogin = false;
				
				try{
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
					((Container)notifyDialog).removeAll();
					notifyDialog.dispose();
					((Container)notifyDialog.getOwner()).remove(notifyDialog);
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
}
