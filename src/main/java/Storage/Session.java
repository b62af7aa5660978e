package Storage;

public class Session {
	/**
	 * Variable used to store and return the connection IP Address of the server
	 */
	private static String discoverIp;
	/**
	 * Reference to the web service URL string
	 * **/
	private static String urlPoint;
	/**
	 * variable to hold the user id recieved from the server
	 * */
	private static String userID = "";
	/**
	 * Variable to store and returnthe device Id of this device
	 * */
	private static String deviceId;
	/**
	 * Variable to store and return the MAC address of this device
	 * */
	private static String macAddress;
	/**
	 * Variable to stroe and return the IP address of the device
	 * **/
	private static String deviceIp;
	/**
	 * Variable to hold the serial number or device id of the machine
	 * 
	 * */
	private static String serialNumber;
	/**
	 * variable to hold the Model Id of device
	 * 
	 * */
	private static String modelId;
	/**
	 * variable to hold the manufacturer of device
	 * 
	 * */
	private static String manufacturer;
	/**
	 * variable to hold the license info for this device
	 * 
	 * */
	private static String license;

	/**
	 * Variable to store the Username
	 * */
	private static String username;
	
	/**
	 * Variable that has the language the application needs to be set to
	 * **/
	private static String language;

	private UserReturns logInDetails;

	public static void setDiscoverIp(String discoverIp) {
		Session.discoverIp = discoverIp;
	}

	public static String getDiscoverIp() {
		return discoverIp;
	}
	
	public static void setLanguage(String lang) {
		language = lang;
	}
	
	public static String getLanguage() {
		return language;
	}

	public static void setUserId(String userID) {
		Session.userID = userID;
	}

	public static String getUserId() {
		return userID;
	}

	public void setLogInDetails(UserReturns logInDetails) {
		this.logInDetails = logInDetails;
	}

	public UserReturns logInDetails() {
		return logInDetails;
	}

	public static void setDeviceId(String deviceId) {
		Session.deviceId = deviceId;
	}

	public static String getDeviceId() {
		return deviceId;
	}

	public static void setWebService(String urlPoint) {
		if (null != urlPoint) {
			Session.urlPoint = urlPoint;
		}
	}

	public static String getWebService() {
		return urlPoint;
	}

	public static void setMacAddress(String macAddress) {
		Session.macAddress = macAddress;
	}

	public static String getMacAddress() {
		return macAddress;
	}

	public static void setDeviceIp(String ip) {
		if (null != ip) {
			deviceIp = "http://" + ip + ":2506";
		}
	}

	public static String getDeviceIp() {
		return deviceIp;
	}

	public static void setSerialNumber(String serial) {
		Session.serialNumber = serial;
	}

	public static String getSerialNumber() {
		return serialNumber;
	}

	public static void setModelId(String modelId) {
		Session.modelId = modelId;
	}

	public static String getModelId() {
		return modelId;
	}

	public static void setManufacturer(String manufacturer) {
		Session.manufacturer = manufacturer;
	}

	public static String getManufacturer() {
		return manufacturer;
	}

	public static void setLicense(String license) {
		Session.license = license;
	}

	public static String getLicense() {
		return license;
	}

	public static void setUsername(String username) {
		Session.username = username;
		
	}

	public static String getUsername() {
		return username;
	}

}
