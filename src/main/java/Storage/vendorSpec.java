package Storage;

import jp.co.ricoh.dsdk.panel.Color;

/**
 * Class that is used to hold the vendor specifications for the design of the
 * application
 * */
public class vendorSpec {
	/**
	 * This variable is used to hold the background color of DSDK application
	 * */
	private static Color background;
	/**
	 * This variable is used to hold the foreground color of DSDK application
	 * */
	private static Color foreground;
	/**
	 * Vendor using the application
	 * */
	private static String vendor;
	/**
	 * Color of the title text foreground
	 * **/
	private static Color titleText;

	/**
	 * Auto lock flag of the application
	 */
	private static boolean autoLock;

	/**
	 * This is the constructor of the vendorSpec Class
	 * */
	public vendorSpec() {

	}

	/**
	 * method that will allow you to set the background color
	 * */
	public static void setBackground(Color backgroundColor) {
		background = backgroundColor;
	}

	/**
	 * method that will allow you to retrieve the set background color
	 * */
	public static Color getBackground() {

		if (null != background) {
			return background;
		} else {
			background = new Color(102, 153, 204);

			return background;
		}
	}

	/**
	 * Method that will allow you to set Foreground color to set
	 * */
	public static void setForeground(Color foregroundColor) {
		foreground = foregroundColor;
	}

	/**
	 * Method that will allow you to get Foreground color
	 * */
	public static Color getForeground() {
		// check if foreground is equal to null
		if (null != foreground) {
			return foreground;
		} else {
			// return default foreground color
			foreground = new Color(255, 255, 255);
			return foreground;
		}
	}

	/**
	 * Method that will allow you to set the title text color
	 * */
	public static void setTitleText(Color foregroundColor) {
		titleText = foregroundColor;
	}

	/**
	 * Method that will allow you to get the title text color
	 * */
	public static Color getTitleText() {
		// check if title text color is equal to null
		if (null != titleText) {
			return titleText;
		} else {
			// return default title text color
			titleText = new Color(255, 255, 255);
			return titleText;
		}
	}

	/**
	 * method that will allow you to set Vendor
	 * */
	public static void setVendor(String vendor) {
		vendorSpec.vendor = vendor;
	}

	/**
	 * method that will allow you to get Vendor
	 * */
	public static String getVendor() {
		return vendor;
	}

	/**
	 * method that will allow you to set autoLock
	 * */
	public static void setAutoLock(boolean auto) {
		vendorSpec.autoLock = auto;
	}

	/**
	 * method that will allow you to get auto lock
	 * */
	public static boolean getAutoLock() {
		return autoLock;
	}

}
