package main;

import Storage.PrintJob;
import WebServices.ReleaseJob;
import WebServices.soapClient;
import java.util.ArrayList;
import jp.co.ricoh.dsdk.panel.AttributeColor;
import jp.co.ricoh.dsdk.panel.AttributeType;
import jp.co.ricoh.dsdk.panel.Button;
import jp.co.ricoh.dsdk.panel.Component;
import jp.co.ricoh.dsdk.panel.Dialog;
import jp.co.ricoh.dsdk.panel.ExtraButton;
import jp.co.ricoh.dsdk.panel.Font;
import jp.co.ricoh.dsdk.panel.ImageIcon;
import jp.co.ricoh.dsdk.panel.ImageIconAppendException;
import jp.co.ricoh.dsdk.panel.Label;
import jp.co.ricoh.dsdk.panel.event.ActionEvent;
import jp.co.ricoh.dsdk.panel.event.ActionListener;
import jp.co.ricoh.dsdk.xlet.SaveEnergyMode;
import jp.co.ricoh.dsdk.xlet.Xlet;

public class PrintRelease implements Xlet, SaveEnergyMode {

	private int startPage = 0;

	private int totalElements;

	private int deleteCurrentPage = 0;

	private ArrayList buttonPressed;

	private ArrayList jobTitleArray;

	/** Tracks the last time a user-generated event occured. */
	private long[] lastButtonPressedTime;

	/** Describes the kind of release the user chose. */
	private String printType;

	/**
	 * Boolean that signals if user has modified settings.
	 */
	private boolean webSettings = false;

	/**
	 * Boolean that signals if user has chosen "Print" button.
	 */
	private boolean toPrintKeep = false;

	/**
	 * Boolean that signals if user has chosen "Print & Delete" button.
	 */
	private boolean toPrintDelete = false;

	/**
	 * Boolean that signals if user has chosen "Delete" button.
	 */
	private boolean toDelete = false;

	/**
	 * Boolean that signals if user has chosen "select all"
	 */
	private boolean selectedAll = false;

	/**
	 * Container to run the applications functionality.
	 */
	private Dialog printWin;

	/**
	 * Login sccreen window/dialog
	 */
	private Dialog loginWin;

	/**
	 * Printing/Delete dialog choices
	 */
	private Dialog printingWin;

	/**
	 * Dialog with a table containing which jobs are available to be
	 * printed/deleted.
	 */
	private Dialog printTableWin;

	/**
	 * Color attributes used for labels and buttons
	 */
	private AttributeColor labelColor;

	private ArrayList deleteJobArray;

	private Label rootLabel;

	/**
	 * Button that is created to select all jobs
	 */
	private ExtraButton selectAll;

	/**
	 * Button that is created to deselct all jobs
	 */
	public ExtraButton clear;

	private boolean firstSelectAll = false;

	/**
	 * This is an inner class the will be used to perform any actions when the
	 * user presses the 'Print', 'Print & Delete', 'Delete' buttons
	 */
	private class printButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent ea) {
			try {
				lastButtonPressedTime[0] = System.currentTimeMillis();
				Button btn = (Button) ea.getSource();

				if (((Component) btn).getName().equals("print")) {
					if (deleteJobArray.size() > 0) {
						soapClient releaseSoap = new soapClient();

						toPrintKeep = true; // If print is set to true

						// will send message onto soap client
						selectedAll = true;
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

						toPrintKeep = false;
						printType = "Printing";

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
				} else if (((Component) btn).getName().equals("printDelete")) {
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
				} else if (((Component) btn).getName().equals("delete")) {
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
				} else if (((Component) btn).getName().equalsIgnoreCase(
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

					releaseSoap.printReleaseSoap(toPrintKeep, toPrintDelete, toDelete,
							buttonPressed, false);

					toDelete = false;

					if (ReleaseJob.getResult().equalsIgnoreCase("success")) {
						// reset array lists
						buttonPressed = new ArrayList();
						jobTitleArray = new ArrayList();
						deleteJobArray = new ArrayList();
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
				} else if (((Component) btn).getName().equalsIgnoreCase(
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
				} else if (((Component) btn).getName()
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
					soapClient stSoapOfAnsterdam = new soapClient();
					stSoapOfAnsterdam.jobListSoap(0, 6);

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
				} else if (((Component) btn).getName().equalsIgnoreCase("ok")) {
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
				} else if (((Component) btn).getName().equalsIgnoreCase(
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

					selectedAll = true;
					firstSelectAll = true;

					createTable();
				} else if (((Component) btn).getName().equalsIgnoreCase(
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

		keyboardActionListener keys2 = new keyboardActionListener(PrintRelease.this);

		public void actionPerformed(ActionEvent aevt) {
			try {
				lastButtonPressedTime[0] = System.currentTimeMillis();
				Button btn = (Button) aevt.getSource();

				if (((Component) btn).getName().equalsIgnoreCase("webservices")) {
					// flags that the web service settings are being edited
					webSettings = true;

					// run keyboard panel for editing address
					keys2.runKeyboard();
				} else if (((Component) btn).getName()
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
				} else if (((Component) btn).getName().equalsIgnoreCase(
						"localactivate")) {
				}
			} catch (Exception e) {
			}
		}
	}
}
