package Storage;

public class UserReturns {
	/**
	 * Variable used to get or set the user id returned from server
	 * 
	 */
	private String userID;
	/**
	 * Variable used to get or set the user name returned from server
	 * 
	 */
	private String userName;
	private String email;
	private String addressOne;
	/**
	 * Variable used to get or set whether the user must select a cost center
	 * 
	 */
	private String forceSelection;
	/**
	 * Variable used to get or set the result of the identification: fail,
	 * noError or the error that occurred
	 * 
	 */
	private String errorMsg;

	/**
	 * Method that will set the userID
	 * */
	public void setUserID(String userID) {
		this.userID = userID;
	}

	/**
	 * Method that will get the userID
	 * */
	public String getUserID() {
		return this.userID;
	}

	/**
	 * Method that will set the userName
	 * */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Method that will get the userName
	 * */
	public String getUserName() {
		return this.userName;
	}

	/**
	 * Method that will set the email
	 * */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * Method that will set the addressOne
	 * */
	public void setAddressOne(String addressOne) {
		this.addressOne = addressOne;
	}

	/**
	 * Method that will set the forceSelection
	 * */
	public void setForceSelection(String forceSelection) {
		this.forceSelection = forceSelection;
	}

	/**
	 * Method that will get the forceSelection
	 * */
	public String getForceSelection() {
		return this.forceSelection;
	}

	/**
	 * Method that will set the errorMsg
	 * */
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	/**
	 * Method that will get the errorMsg
	 * */
	public String getErrorMsg() {
		return this.errorMsg;
	}

}
