/*
 * Front end for the device's web-service calls: each request method starts one worker thread
 * (IdentifyUser, JobList, ReleaseJob, logoutThread, licenseStatusHttp, attemptLoginWith or
 * languageStrings) and joins it, so the caller blocks until that request finishes. Endpoint,
 * device and user values are copied from Session into fields when the instance is built.
 * jobListSoap depends on an earlier identify call, because it takes the user ID from
 * IdentifyUser.getResult. It keeps the fetched jobs in static fields shared by all instances.
 */
package WebServices;

import Storage.Session;
import Storage.UserReturns;

import java.util.ArrayList;

public class soapClient {
    
    /**
     * Field initialisers run once per instance, so these hold Session's values at construction;
     * changes made to Session afterwards are not seen by this object.
     */
    private String discoverIp = Session.getDiscoverIp();
    private String deviceId = Session.getDeviceId();
    private String deviceIp = Session.getDeviceIp();
    private String url = Session.getWebService();
    private String deviceSerial = Session.getSerialNumber();
    private String macAddress = Session.getMacAddress();
    private String modelName = Session.getModelId();
    private String modelId = Session.getModelId();
    private String manufacturer = Session.getManufacturer();
    
    private String userId = Session.getUserId();
    
    //static used to set and get job array
    private static ArrayList jobArray;
    /**
     * Static, so getJobArray and getJobArraySize return whatever any instance fetched last.
     */
    private static int jobArraySize;
    
    //Thread to be used for identifyuser calls
    private IdentifyUser identifyuser;
    
    /**
     * loginType is compared case-insensitively: "usernamepassword" sends username and password,
     * "pin" sends enteredPin, and "Card" sends cardPin, each as an IdentifyUser request.
     */
    public void identifyUserSoap(String username, String password, String loginType, String enteredPin, String cardPin){
    	if (loginType.equalsIgnoreCase("usernamepassword")){
    		identifyuser = new IdentifyUser(url, "IdentifyUser", "UserNamePassword", null, username, password, "");
    		identifyuser.start();
    	}
    	else if (loginType.equalsIgnoreCase("pin")){
    		identifyuser = new IdentifyUser(url, "IdentifyUser", "PIN", enteredPin);
    		identifyuser.start();
    	}
    	else if (loginType.equalsIgnoreCase("Card")){
    		identifyuser = new IdentifyUser(url, "IdentifyUser", "CardNumber", cardPin);
    		identifyuser.start();
    	}
    	//wait for that thread to finish
    	try {
			// If the wait is interrupted, the method returns at once even though the request
			// thread may still be running.
			identifyuser.join();
		} catch (InterruptedException e) {
			//another thread has interrupted the current identifyUser.
		}
    }
    /**
     * Uses the AutoLearnCardWithCredentials request: "autoUser" sends username, password and
     * cardId, while "autoTIC" sends only enteredPin.
     */
    public void autoLearnSoap(String username, String password, String loginType, String enteredPin, String cardPin, String cardId){
    	if (loginType.equalsIgnoreCase("autoUser")){
    		identifyuser = new IdentifyUser(url, "AutoLearnCardWithCredentials", "UserNamePassword", null, username, password, cardId);
    		identifyuser.start();
    	}
    	else if (loginType.equalsIgnoreCase("autoTIC")){
    		identifyuser = new IdentifyUser(url, "AutoLearnCardWithCredentials", "PIN", enteredPin);
    		identifyuser.start();
    	}
    	//wait for that thread to finish
    	try {
			identifyuser.join();
		} catch (InterruptedException e) {
			//another thread has interrupted the current identifyUser.
		}
    }
    
    public void jobListSoap(int beginPage, int pageSize){
    	//get the last identify user result
    	UserReturns user = IdentifyUser.getResult();
    	String userID = user.getUserID();
    	
    	
    	JobList joblist = new JobList(url, "GetJobList", pageSize, beginPage, userID);
        joblist.start();
        try {
			joblist.join();
		} catch (InterruptedException e) {
			System.out.println("and exception has been thrown (" + e.getMessage() + ")");
		} // wait for that thread to finish
   
        // This local shadows the static jobArray; setJobArray copies the reference into the static
        // field, and the size is stored the same way.
        ArrayList jobArray = joblist.GetResult();
        setJobArray(jobArray);
        jobArraySize = jobArray.size();
        setJobArraySize(jobArraySize);
    }
    
    /**
     * The three flags are checked independently, in the order keep, delete, delete-only, and each
     * runs its own blocking ReleaseJob with the same buttonPressed list and allSelected flag, so
     * setting two flags sends two requests.
     */
    public void printReleaseSoap(boolean toPrintKeep, boolean toPrintDelete, boolean toDelete, ArrayList buttonPressed, boolean allSelected){
    	
        if (toPrintKeep){
        	//call printRelease with PrintAndKeep
        	ReleaseJob printSelected = new ReleaseJob(url, "ReleaseJobList", "PrintAndKeep", buttonPressed, allSelected, userId);
        	printSelected.start();
            try {
    			printSelected.join();
    		} catch (InterruptedException e1) {
    			System.out.println("an exception has been caught: "+e1.getMessage());
    		}
        }
        if (toPrintDelete){
        	//call printRelease with PrintAndDelete
        	ReleaseJob printSelected = new ReleaseJob(url, "ReleaseJobList", "PrintAndDelete", buttonPressed, allSelected, userId);
        	printSelected.start();
            try {
    			printSelected.join();
    		} catch (InterruptedException e) {
    		}
        }
        if (toDelete){
        	//call printRelease with Delete
        	ReleaseJob printSelected = new ReleaseJob(url, "ReleaseJobList", "Delete", buttonPressed, allSelected, userId);        	
        	printSelected.start();
            try {
    			printSelected.join();
    		} catch (InterruptedException e) {
    		}        	
        }
    }

    public String logoutSoap(int printColor, int printBw, int copyColor, int copyBw){
    	// The thread constructor takes copy counts before print counts, so the arguments are
    	// reordered; logoutSoap(1, 2, 3, 4) sends color copy 3, bw copy 4, color print 1 and bw
    	// print 2.
    	logoutThread logout = new logoutThread(url, deviceId, userId, copyColor, copyBw, printColor, printBw);
    	logout.start();
        try {
			logout.join();
		} catch (InterruptedException e) {
		} 
        // Either the parsed server reply or the "Error:" text set by the thread.
        String logoutResult = logout.getResult();
        return logoutResult;
    }
    
    public void licenseStatusSoap(){
    	try
        {
        	licenseStatusHttp license = new licenseStatusHttp("LicenseStatus", deviceId);
        	license.start();
            try {
    			license.join();
    		} catch (InterruptedException e) {
    		}  
        }
        catch (Exception e)
        {
            System.out.println(e.getMessage());
        }
    }
	
    /**
     * Unlike most methods here, an interrupt during join reaches the caller.
     */
    public void costCenterLogin(ArrayList selectedButtons) throws InterruptedException{
    	attemptLoginWith attempt = new attemptLoginWith(selectedButtons, url, userId, deviceId);
    	attempt.start();
    	attempt.join();
    }
    
    /**
     * Although InterruptedException is declared, the catch below takes every Exception, including
     * an interrupt during join, and only prints it.
     */
    public void languageStringSoap(String lang, int from, int to) throws InterruptedException{
    	try
        {
        	languageStrings getLang = new languageStrings(url, deviceId, lang, from, to);
        	getLang.start();
            getLang.join();
        }
        catch (Exception e)
        {
            System.out.println("exception in language string soap sender:" + e.getMessage() );
        }
    	
    }
    
    /**
     * Both setters write the shared static fields and return the value they were given.
     */
    public ArrayList setJobArray(ArrayList jobArray){
    	soapClient.jobArray = jobArray;
    	return jobArray;
	}
	public static ArrayList getJobArray(){
		return jobArray;
	}
	public int setJobArraySize(int jobArraySize){
    	soapClient.jobArraySize = jobArraySize;
    	return jobArraySize;
	}
	public static int getJobArraySize(){
		return jobArraySize;
	}
}
