package main;

import Storage.accountingInfo;

import Utilitys.SNMPUsageTracker;
import WebServices.soapClient;

import java.io.File;
import java.net.SocketException;
import java.util.EventObject;
import jp.co.ricoh.dsdk.panel.Button;
import jp.co.ricoh.dsdk.panel.Component;
import jp.co.ricoh.dsdk.panel.Container;
import jp.co.ricoh.dsdk.panel.Dialog;
import jp.co.ricoh.dsdk.panel.Window;
import jp.co.ricoh.dsdk.panel.event.ActionEvent;
import jp.co.ricoh.dsdk.panel.event.ActionListener;
import jp.co.ricoh.dsdk.xlet.SaveEnergyMode;
import jp.co.ricoh.dsdk.xlet.Xlet;

public class PrintRelease implements Xlet, SaveEnergyMode {
    
    private Button delete;
    
    private long[] lastButtonPressedTime;
    
    private String homePath = "";   
    
    private accountingInfo accounting;
    
    public boolean userLoggedIn;
    
    //used to control user logging out
    public boolean userLogout;
    
    public Dialog errorDialog;
    
    
    
    //secondary dialog buttons
    private class errorButtonListener implements ActionListener {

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


    
}
