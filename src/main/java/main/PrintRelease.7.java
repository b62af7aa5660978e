package main;

import Storage.PrintJob;
import Storage.Session;
import Storage.UserReturns;
import Storage.accountingInfo;

import Utilitys.SNMPUsageTracker;

import WebServices.IdentifyUser;
import WebServices.soapClient;

import bits.gui.CustomLabelArea;
import bits.gui.PasswordLabelArea;

import java.io.File;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Timer;
import jp.co.ricoh.dsdk.panel.AttributeType;
import jp.co.ricoh.dsdk.panel.Button;
import jp.co.ricoh.dsdk.panel.Dialog;
import jp.co.ricoh.dsdk.panel.Frame;
import jp.co.ricoh.dsdk.panel.SoftKeyboard;
import jp.co.ricoh.dsdk.panel.SoftKeyboardOpenException;
import jp.co.ricoh.dsdk.panel.event.ActionEvent;
import jp.co.ricoh.dsdk.panel.event.ActionListener;
import jp.co.ricoh.dsdk.panel.event.KeyAdapter;
import jp.co.ricoh.dsdk.panel.event.KeyEvent;
import jp.co.ricoh.dsdk.system.LockMachineState;
import jp.co.ricoh.dsdk.xlet.SaveEnergyMode;
import jp.co.ricoh.dsdk.xlet.Xlet;

public class PrintRelease implements Xlet, SaveEnergyMode {

	private Frame rootContainer;
	private Timer timer;

	private Button delete;

	private int startPage = 0;
	private int totalPages;

	private int deleteCurrentPage = 0;
	private int deleteTotalPages;

	private ArrayList buttonPressed;

	private ArrayList jobTitleArray;

	private long[] lastButtonPressedTime;

	private ArrayList selectedButtons;

	private String resultUsername = "";
	private String resultPassword = "";

	String resultPin = "";

	private String inputIp;

	private String username;
	private String userId;

	private boolean btnusername = false;
	private boolean btnpassword = false;

	private boolean webSettings = false;

	private boolean pinCheck = false;
	private boolean btnPin = false;

	private CustomLabelArea userLabel;
	private PasswordLabelArea passLabel;
	PasswordLabelArea pinLabel;

	private Dialog loginWin;
	private Dialog forceDialog;

	private String homePath = "";

	private listenNetworkLogin loginListen;

	public boolean userLogout;
	public boolean manualLogin;
	public boolean userLoggedIn;

	private ArrayList capabilitiesArray;
	public boolean costSearch;

	private ArrayList jobArray;

	private ArrayList deleteJobArray;

	private accountingInfo accounting;
	private LockMachineState lockMcnStat;

	boolean autoTIC = false;
	boolean autoUser = false;

	String cardId;
	String currentLoggedInCard;

	private boolean emulator;

	// Login button event listener
	private class loginButtonListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {

			String msg = null;
			boolean passedToServer = false;

			boolean loginError = false;

			boolean forceSelection = false;

			keyboardActionListener keys = new keyboardActionListener(PrintRelease.this);

			Button btn = (Button) e.getSource();

			if (btn.getName().equalsIgnoreCase("login")) {

				try {

					loginError = false;
					passedToServer = false;

					// Calls proxy constructor
					soapClient identifyuser = new soapClient();

					if (pinCheck) {
						if (resultPin != "") {
							passedToServer = true;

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

						if (msg.equalsIgnoreCase("fail")) {
							loginError = true;

						} else if (msg.equalsIgnoreCase("noerror")) {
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

						manualLogin = true;

						// stop auto login and wait for the login listener thread
						try {
							autoTIC = false;
							autoUser = false;
							loginListen.join();
						} catch (Exception er) {
							System.out.println("exception caught trying to join loginListen");
						}

						// chech for fields or costcenter callback
						identifyuser = new soapClient();

						if (capabilitiesArray
								.contains("CostCenterSelection") == true) {

							forceSelection = false;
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

				}

			} else if (btn.getName().equalsIgnoreCase("lock")) {
				// Handle lock button actions
				System.out.println("Remove Locks");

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

					createLogin(false, true);

				} catch (Exception pinEx) {
				}

			} else if (btn.getName().equalsIgnoreCase("username")) {
				// enter username using keyboard
				try {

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

					if (userLoggedIn == true) {

						try {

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

	private class listButtonListener implements ActionListener {

		PrintJob deleteJob;
		boolean contains;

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

				if (owner.btnpassword || owner.btnusername) {
					keyboard.setMaxLength(32); // maximum length
				} else if (owner.costSearch) {
					keyboard.setMaxLength(40);
				}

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

					if (owner.btnusername) {

						SoftKeyboard keyboard = (SoftKeyboard) e.getSource();
						owner.resultUsername = keyboard.getStrdata();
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

						Session.setWebService(owner.inputIp);

						owner.webSettings = false;

					} else if (owner.btnPin) {

						SoftKeyboard keyboard = (SoftKeyboard) e.getSource();
						owner.resultPin = keyboard.getStrdata();
						owner.createLogin(true, false);
						owner.btnPin = false;
					}

				}

				owner.btnusername = false;
				owner.btnpassword = false;
				owner.btnPin = false;
				owner.costSearch = false;

			} catch (Exception enterkey) {
			}
		}
	}
}
