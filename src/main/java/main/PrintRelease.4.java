package main;

import Storage.PrintJob;
import Storage.vendorSpec;
import java.util.ArrayList;
import java.util.Arrays;
import jp.co.ricoh.dsdk.panel.AttributeColor;
import jp.co.ricoh.dsdk.panel.AttributeType;
import jp.co.ricoh.dsdk.panel.Button;
import jp.co.ricoh.dsdk.panel.Color;
import jp.co.ricoh.dsdk.panel.Dialog;
import jp.co.ricoh.dsdk.panel.ExtraButton;
import jp.co.ricoh.dsdk.panel.Font;
import jp.co.ricoh.dsdk.panel.HilightDuplicationException;
import jp.co.ricoh.dsdk.panel.HorizontalAlignment;
import jp.co.ricoh.dsdk.panel.ImageIcon;
import jp.co.ricoh.dsdk.panel.ImageIconAppendException;
import jp.co.ricoh.dsdk.panel.Label;
import jp.co.ricoh.dsdk.panel.Text;
import jp.co.ricoh.dsdk.xlet.SaveEnergyMode;
import jp.co.ricoh.dsdk.xlet.Xlet;

public class PrintRelease implements Xlet, SaveEnergyMode {

	private Button upButton; 
	private Button listButton;
	private Button printOk;
	private int totalElements;
	private int deleteCurrentPage = 0;
	private ArrayList jobTitleArray;
	private String documentName;
	private String documentId;
    private Dialog printWin;
    private Dialog printingWin;
	private int listLines = 6; //Number of lines in scroll list table pagination.
	private AttributeColor labelColor;
	public Dialog errorDialog;
    private ArrayList deleteJobArray;
    private Button deleteDownButton;
    private Dialog deleteTableWin;
    private Label rootLabel;
    private int deleteTotalPages; //Total number of pages in the delete dialog release list.
	
	/**
	 * Builds the release-all confirmation dialog with an OK and a cancel button.
	 */
	public void releaseAllDialog(){
			
			errorDialog = new Dialog(printWin);
			errorDialog.setSize(400,100);
			errorDialog.setLocation(100, 50);
			errorDialog.toFront();
			
			try {
				ImageIcon error = new ImageIcon(this.getClass().getResource("/pictures/warning.bmp"));
				error.paintIcon(errorDialog, 2, 2);
				
			} catch (ImageIconAppendException e) {
			}
							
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

		    int listLines = 6;
		    int totalElements = deleteJobArray.size();
		    deleteTotalPages = 0;
		    
		    try{
		    	deleteTableWin.removeAll();
		    	deleteTableWin.dispose();
			} catch (Exception e) {
			}
					    
			deleteTableWin = new Dialog(printingWin);
			deleteTableWin.setSize(530, 114);
			deleteTableWin.setLocation(20, 62);	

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
    		this.printingWin.add(dispPages);	 	
		    dispPages.repaint();
		
		    if (totalElements - (deleteCurrentPage * listLines) > 6){ //Conditional statement to set the current total to the number of list lines.
		    	currListSize = 6;
		    }else{
		    	currListSize = totalElements - (deleteCurrentPage * listLines);
		    }
		    
		    if(deleteCurrentPage == deleteTotalPages){ //Disable the down button at the end of the list.
			    deleteDownButton.setEnabled(false);
		    }else if (deleteCurrentPage < deleteTotalPages){
			    deleteDownButton.setEnabled(true);
		    }		    
		    
		    if (deleteCurrentPage <= deleteTotalPages){ //Conditional statement for proper page turning.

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
	
}
