package main;

import Storage.PrintJob;
import Storage.Session;
import Storage.accountingInfo;
import Storage.vendorSpec;

import Utilitys.SNMPUsageTracker;
import WebServices.JobList;
import WebServices.soapClient;

import bits.gui.CustomLabelArea;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import jp.co.ricoh.dsdk.panel.AttributeColor;
import jp.co.ricoh.dsdk.panel.AttributeType;
import jp.co.ricoh.dsdk.panel.Button;
import jp.co.ricoh.dsdk.panel.Color;
import jp.co.ricoh.dsdk.panel.Dialog;
import jp.co.ricoh.dsdk.panel.ExtraButton;
import jp.co.ricoh.dsdk.panel.Font;
import jp.co.ricoh.dsdk.panel.Frame;
import jp.co.ricoh.dsdk.panel.HorizontalAlignment;
import jp.co.ricoh.dsdk.panel.ImageIcon;
import jp.co.ricoh.dsdk.panel.ImageIconAppendException;
import jp.co.ricoh.dsdk.panel.Label;
import jp.co.ricoh.dsdk.panel.Text;
import jp.co.ricoh.dsdk.system.LockMachineState;
import jp.co.ricoh.dsdk.xlet.SaveEnergyMode;
import jp.co.ricoh.dsdk.xlet.Xlet;

public class PrintRelease implements Xlet, SaveEnergyMode{


	private Frame rootContainer;
    private Button settings,print,upButton,delete,printDelete,downButton,listButton;
    private int totalElements,totalPages,jobArraySize,startPage=0;
    private ArrayList buttonPressed;
    private long[] lastButtonPressedTime;
    private String documentName,documentId;
    private ArrayList jobArray,deleteJobArray;
    private boolean firstTimeLoad=true;
    private boolean selectedAll=false;
    private Dialog printWin,loginWin,printTableWin;
    private CustomLabelArea userLabel;
	private int listLines = 6;
	private Label rootLabel;
	private ExtraButton selectAll;
	private String homePath="";
	private accountingInfo accounting;
	private AttributeColor labelColor;
	private checkForceLogout forceLogout;
	private File loggedIn;
	private ArrayList capabilitiesArray;
	private LockMachineState lockMcnStat;
	private boolean firstSelectAll=false;
    

    private void createTableNav() {
        try {
            
            try {
                if (capabilitiesArray.contains("DeviceLock")) {
                    lockMcnStat.unlockPanelRelease(rootContainer);
                    lockMcnStat.lockPowerOff(rootContainer);
                    lockMcnStat.lockIntShift(rootContainer);
                    lockMcnStat.lockOffline(rootContainer);
                    lockMcnStat.lockPanelOff(rootContainer);
                }
            } catch (Exception e) {}
            
            lastButtonPressedTime[0] = System.currentTimeMillis();
            if (loggedIn == null || !loggedIn.exists()) {
                boolean isCreated = false;
                loggedIn = new File(homePath + "/keepLoggedIn.txt");
                try {
                    isCreated = loggedIn.createNewFile();
                } catch (IOException e1) {
                    System.out.println("Exception caught creating new file");
                }
            }
            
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
            printWin = new Dialog(rootContainer);
            printWin.setSize(600, 195);
            printWin.setLocation(0, 32);
            Color winColor = vendorSpec.getForeground();
            printWin.setWindowBGColor(winColor);
            
  
            Label userLabel = new Label(new Text(getString("45048")+" : "+ Session.getUsername()));
                userLabel.setLocation(3, 3);
                userLabel.setSize(200, 5);
                userLabel.setFont(Font.F12);
               printWin.add(userLabel);
      
            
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
            
            String printKeepStringOne = getString("45006");
            if (printKeepStringOne.length() > 15) {
                printKeepStringOne = printKeepStringOne.substring(0, 13) + "...";
            }
            String printKeepStringTwo = getString("45007");
            if (printKeepStringTwo.length() > 15) {
                printKeepStringTwo = printKeepStringTwo.substring(0, 13) + "...";
            }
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
        createTable();
    }
    public void createTable() {
        PrintJob elements = null;
		final int x = 0;
        int y = 0;
		int charsAvailable = 57;
        try {
            if (printTableWin == null && printWin != null) {
            printTableWin = new Dialog(printWin);
            printTableWin.setSize(530,114);
            printTableWin.setLocation(20,62);
            }
            else {
                printTableWin.removeAll();
           } 
        
            
            if(selectedAll) {
				final PrintJob allElements = JobList.getElements();
				final String sTotalElements = allElements.getTotalElements();
				totalElements = Integer.parseInt(sTotalElements);
				final soapClient jobSoap = new soapClient();
                jobSoap.jobListSoap(0,totalElements);
                if(firstSelectAll) {
                	System.out.println("firstSelectAll is true");
                	deleteJobArray=soapClient.getJobArray();
                	firstSelectAll=false;
                }
                elements = JobList.getElements();

            	soapClient jobSoap2 = new soapClient();
				jobSoap2.jobListSoap(startPage, 6);
				jobArray = soapClient.getJobArray();
            }
            else {
                soapClient jobSoap = new soapClient();
                jobSoap.jobListSoap(startPage, 6);
                jobArray=soapClient.getJobArray();
				elements = JobList.getElements();
			}
				
            
          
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
                printWin.add(dispPages);
                dispPages.repaint();
			 
				
            	
                jobArraySize=soapClient.getJobArraySize();
            
               for(int u=0; u< jobArray.size(); u++) {
                jobArray.get(u).toString();
            }

			for(int a=0; a<jobArray.size(); a++) {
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
					docName = "..." + documentName.substring(documentName.length() - 46);
					char[] chars = new char[charsAvailable-(docName.length())];
					Arrays.fill(chars, (char) 32);
					docName = docName + new String(chars);
				} else if (documentName.length() < (charsAvailable+1)) {
					char[] chars = new char[charsAvailable-documentName.length()];
					Arrays.fill(chars, (char) 32);
					docName = docName + new String(chars);
				}
             	
             	String padString = blankString;
				if (blankString.length() <= 1 && padString.length() < 2) {
					char[] chars = new char[8 - padString.length()];
					Arrays.fill(chars, (char) 32);
					padString = padString + new String(chars);
				}
				
				String docPages = documentPages;

				if (documentPages.length() > 4) {
					docPages = documentPages.substring(documentPages.length() - 4);
				} else if (docPages.length() < 5) {
					char[] chars = new char[5 - docPages.length()];
					Arrays.fill(chars, (char) 32);
					docPages = docPages + new String(chars);
				}
		
				String docDate = documentDate;
				if (documentDate.length() > 20) {
					docDate = documentDate.substring(documentDate.length() - 20);
				} else if (docDate.length() < 21) {
					char[] chars = new char[21 - docDate.length()];
					Arrays.fill(chars, (char) 32);
					docDate = docDate + new String(chars);
				}
		
             	listButton = new Button();
			   	listButton.setLabel(" "+ docName + " "+ docPages+"  "+ docDate);
                listButton.setHorizontalAlignment(HorizontalAlignment.LEFT);
                listButton.setName(documentId);
                listButton.setFont(Font.F16);
                listButton.setAttributeColor(labelColor);
                listButton.setAttributeType(AttributeType.NONE);
                if (selectedAll)  {
                    buttonPressed.add(documentId); 
                }
                listButton.addActionListener(new listButtonListener());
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
           
            if(capabilitiesArray.contains("ReleaseAll") && firstTimeLoad && jobArraySize > 0) {
                firstTimeLoad=false;
                releaseAllDialog();
            }
        }
        catch(Exception e) {
        	System.out.println("exception creating print list buttons:" +e.getMessage());
        }
        	
    }
}
