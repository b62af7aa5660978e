package main;
import Storage.vendorSpec;

import bits.gui.CustomLabelArea;
import bits.gui.PasswordLabelArea;
import java.util.ArrayList;
import jp.co.ricoh.dsdk.panel.AttributeColor;
import jp.co.ricoh.dsdk.panel.AttributeType;
import jp.co.ricoh.dsdk.panel.Button;
import jp.co.ricoh.dsdk.panel.Color;
import jp.co.ricoh.dsdk.panel.Component;
import jp.co.ricoh.dsdk.panel.Container;
import jp.co.ricoh.dsdk.panel.Dialog;
import jp.co.ricoh.dsdk.panel.ExtraButton;
import jp.co.ricoh.dsdk.panel.Font;
import jp.co.ricoh.dsdk.panel.Frame;
import jp.co.ricoh.dsdk.panel.ImageIcon;
import jp.co.ricoh.dsdk.panel.ImageIconAppendException;
import jp.co.ricoh.dsdk.panel.Label;
import jp.co.ricoh.dsdk.panel.LabelArea;
import jp.co.ricoh.dsdk.panel.Text;
import jp.co.ricoh.dsdk.panel.Window;
import jp.co.ricoh.dsdk.panel.event.KeyEvent;
import jp.co.ricoh.dsdk.panel.event.KeyListener;
import jp.co.ricoh.dsdk.system.LockMachineState;
import jp.co.ricoh.dsdk.xlet.SaveEnergyMode;
import jp.co.ricoh.dsdk.xlet.Xlet;

public class PrintRelease implements Xlet, SaveEnergyMode {

	private Frame rootContainer;
        private Button pinNumber;
        

    /*
     * It work for repaint loginWin variables
     */
    private String resultUsername = "";
    private String resultPassword = "";
    String resultPin = "";

    private String username;

    /*
     * Boolean to determin if pin needs to be prompted 
     * for or usernamePassword
     */
    private boolean pinCheck = false;
    private boolean firstTimeLoad = true;

    // define label for username, password, and pin
    private CustomLabelArea userLabel;
    private PasswordLabelArea passLabel;
    PasswordLabelArea pinLabel;

    // Dialog containers
    private Label configLabel;
    private Dialog loginWin;
    private Dialog configWin;

    // variables to track for color and listener
    private AttributeColor labelColor;
    private listenNetworkLogin loginListen;

    private ArrayList capabilitiesArray;

    // Label to show on header
    private Label rootLabel;

    private LockMachineState lockMcnStat;

    boolean autoTIC = false;
    boolean autoUser = false;

    private void loadConfig() {
        try {
            configWin = new Dialog(rootContainer);
            configWin.setSize(600, 195);
            configWin.setLocation(0, 32);
            Color winColor = vendorSpec.getForeground();
            configWin.setWindowBGColor(winColor);
            Label configLabel = new Label(new Text("Device Needs Activation"));
            configLabel.setLocation(20, 50);
            configLabel.setSize(400, 40);
            configLabel.setFont(Font.F24);
            configWin.add(configLabel);

            rootContainer.repaint();
        } catch (Exception e) {
        }
    }

    // main login dialog 
    private void createLogin(boolean pinOverRide, boolean userOverRide) {

        try {
            firstTimeLoad = true;

            // Determine which variables to use
            ImageIcon key = null;
            ImageIcon touchMe = null;

            // lock the machine while not in active state
            try {
                if (capabilitiesArray.contains("DeviceLock")) {
                    lockMcnStat.lockPanelRelease(rootContainer);
                    lockMcnStat.lockPowerOff(rootContainer);
                    lockMcnStat.lockIntShift(rootContainer);
                    lockMcnStat.unlockOffline(rootContainer);
                    lockMcnStat.unlockPanelOff(rootContainer);
                }
            } catch (Exception e) {
            }
            try {
                // Remove the existing key listener so that it can be reset
                KeyListener[] listen = loginWin.getKeyListeners();
                loginWin.removeKeyListener(listen[0]);
            } catch (Exception e) {
            }

            // define the images to use
            try {
                key = new ImageIcon(this.getClass().getResource("/pictures/l_on_logon.bmp"));
                key.setX(40);
                key.setY(0);
                touchMe = new ImageIcon(this.getClass().getResource("/pictures/s_on_touchscreen.bmp"));
                touchMe.setX(0);
                touchMe.setY(5);
            } catch (ImageIconAppendException e) {
            }

            try {
                // Dispose of any previous login window.
                // This makes sure that we only ever have one login window at a time
                if (loginWin != null) {
                    try {
                        if (loginWin != null) {
                            loginWin.removeAll();
                            loginWin.dispose();
                        }
                    } catch (Exception e) {
                    } finally {
                        //Momentarily set loginWin to null
                        loginWin = null;
                    }
                }
            } catch (Exception e) {
                System.out.println("CREATE LOGIN || EXCEPTION || REMOVING OLD LOGIN WIN || " + e.getMessage());
            }

            try {
                //Once we set loginWin to null, create a "new" login window dialog window
                loginWin = new Dialog(rootContainer);
                loginWin.setSize(600, 195);
                loginWin.setLocation(0, 32);

            } catch (Exception e) {
                System.out.println("CREATE LOGIN || EXCEPTION || CREATING LOGIN DIALOG || " + e.getMessage());
            }

            // If we have a loginWin, repaint it
            if (loginWin != null) {
                loginWin.repaint();
            }

            try {
                //Set background color to match etc
                Color winColor = vendorSpec.getForeground();
                loginWin.setWindowBGColor(winColor);
            } catch (Exception e) {
                System.out.println("CREATE LOGIN || EXCEPTION || GETTING WINDOW COLOR || " + e.getMessage());
            }

            try {
                rootLabel.setText(this.getString("45045"));
                rootLabel.repaint();
            } catch (Exception e) {
                System.out.println("CREATE LOGIN || EXCEPTION || GETTING ROOT LANGUAGE STRING || " + e.getMessage());
            }

            // Check for what device information should be presented based on pinOverRide and userOverRide
            if (capabilitiesArray.contains("CardReader")
                    && !pinOverRide && !userOverRide) {
                pinCheck = false;
                //append the image to the button
                ImageIcon scanImage = null;
                try {
                    try {
                        scanImage = new ImageIcon(this.getClass().getResource("/pictures/CardReader.bmp"));
                    } catch (ImageIconAppendException e) {
                    }
                    // reposition the icon
                    scanImage.setX(300); //Adjust to appropriate width
                    scanImage.setY(150); //Adjust to appropriate height

                    scanImage.paintIcon(loginWin, 200, 35);

                } catch (Exception e) {
                    System.out.println("Exception getting CardReader image:" + e.getMessage());
                }

                // Create a network listener to check for swipes
                // Validate it's not already alive and running
                if (loginListen != null) {
                    if (!loginListen.isAlive()) {
                        try {
                            loginListen = new listenNetworkLogin(this);
                            loginListen.start();
                        } catch (Exception e) {
                            System.out.println("CREATE LOGIN || EXCEPTION || LOGIN LISTEN IS NOT LIVE || " + e.getMessage());
                        }
                    }
                } else {
                    //Set up and start listen
                    try {
                        loginListen = new listenNetworkLogin(this);
                        loginListen.start();
                    } catch (Exception e) {
                        System.out.println("CREATE LOGIN || EXCEPTION || LOGIN LISTEN IS NULL || " + e.getMessage());
                    }
                }

                // Create Label here
                Label swipeLabel = new Label(new Text(this.getString("45002")));
                swipeLabel.setFont(Font.F16);
                swipeLabel.setBounds(170, 40, 250, 15);
                loginWin.add(swipeLabel);

                if (capabilitiesArray.contains("PIN")) {

                    String[] switchPinArray = getStringArray(this.getString("45014"), 12, true, false);
                    ExtraButton switchToPin = new ExtraButton(switchPinArray);
                    switchToPin.setName("switchtopin");
                    switchToPin.setIcon(key);
                    //Add Listener
                    switchToPin.addActionListener(new loginButtonListener());
                    // Set it's location and color
                    switchToPin.setSize(100, 40);
                    switchToPin.setLocation(450, 145); //Adjust as necessary 
                    switchToPin.setWink(true);
                    switchToPin.setFont(Font.F16);
                    switchToPin.setShape(Button.Shape.COL_TAB_CJT_SLT);
                    switchToPin.setAttributeColor(labelColor);
                    loginWin.add(switchToPin);
                } else if (capabilitiesArray.contains("UserNamePassword")) {
                    // If pin is not allowed instead prompt for UserName Password
                    String[] switchUserArray = getStringArray(this.getString("45023"), 12, true, false);
                    ExtraButton switchToUser = new ExtraButton(switchUserArray);
                    switchToUser.setIcon(key);
                    //Add Listener
                    switchToUser.setName("switchtouser");
                    switchToUser.addActionListener(new loginButtonListener());
                    // Set it's location and color
                    switchToUser.setSize(100, 40);
                    switchToUser.setLocation(450, 145); //Adjust as necessary 
                    switchToUser.setWink(true);
                    switchToUser.setFont(Font.F16);
                    switchToUser.setShape(Button.Shape.COL_TAB_CJT_SLT);
                    switchToUser.setAttributeColor(labelColor);
                    loginWin.add(switchToUser);

                } else if (capabilitiesArray.contains("UserNamePassword")
                        && capabilitiesArray.contains("PIN")) {

                    // If PIN is allowed prompt for PIN
                    String[] switchPinArray = getStringArray(this.getString("45014"), 12, true, false);
                    ExtraButton switchToPin = new ExtraButton(switchPinArray);
                    switchToPin.setName("switchtopin");
                    switchToPin.setIcon(key);
                    //Add Listener
                    switchToPin.addActionListener(new loginButtonListener());
                    // Set it's location and color
                    switchToPin.setSize(100, 40);
                    switchToPin.setLocation(450, 145); //Adjust as necessary 
                    switchToPin.setWink(true);
                    switchToPin.setFont(Font.F16);
                    switchToPin.setShape(Button.Shape.COL_TAB_CJT_SLT);

                    switchToPin.setAttributeColor(labelColor);

                    loginWin.add(switchToPin);

                    String[] switchUserArray = getStringArray(this.getString("45023"), 12, true, false);
                    ExtraButton switchToUser = new ExtraButton(switchUserArray);
                    switchToUser.setIcon(key);
                    //Add Listener
                    switchToUser.setName("switchtouser");
                    switchToUser.addActionListener(new loginButtonListener());
                    // Set it's location and color
                    switchToUser.setSize(100, 40);
                    switchToUser.setLocation(330, 145); //Adjust as necessary 
                    switchToUser.setWink(true);
                    switchToUser.setFont(Font.F16);
                    switchToUser.setShape(Button.Shape.COL_TAB_CJT_SLT);

                    switchToUser.setAttributeColor(labelColor);

                    loginWin.add(switchToUser);
                }
                loginWin.repaint();
                loginWin.show();

            } // Validate if PIN should be prompted for under pinOverRide 
            // Or if no Card Reader and PIN is available
            // Or there is only PIN and no overRides
            // Or there is only PIN and overRide
            else if ((capabilitiesArray.contains("CardReader")
                    && pinOverRide)
                    || (capabilitiesArray.contains("PIN")
                    && !pinOverRide
                    && !userOverRide)
                    || (capabilitiesArray.contains("PIN")
                    && !capabilitiesArray.contains("CardReader")
                    && !pinOverRide
                    && !userOverRide)
                    || (capabilitiesArray.contains("PIN")
                    && pinOverRide)) {
                try {
                    KeyListener keylistener = new KeyListener() {
                        public void keyPressed(KeyEvent keyevent) {
                            int keyCode = keyevent.getKeyCode();
                            int keyMod = keyevent.getModifiers();

                            // Processing on pressing Enter key 

                            if (((keyMod == 1)) && (keyCode == 10)) {

                                try {
                                    // Append PIN number
                                    if ((resultPin.equals("")) || (resultPin == null)) {
                                        resultPin = username;
                                    } else {
                                        resultPin = username + resultPin;
                                    }
                                    // Clear static number -- Set it to resultPin
                                    username = resultPin;
                                    pinLabel.setText(resultPin);

                                } catch (Exception e) {
                                    System.out.println("Exception setting Pin Label from Swipe");
                                }
                            } else if (keyCode == 8) {
                                if (username != null && !username.equals("") && username.length() > 0) {
                                    username = username.substring(0, username.length() - 2);
                                }
                            }
                        }

                        public void keyReleased(KeyEvent keyevent) {
                        }

                        public void keyTyped(KeyEvent keyevent) {
                        }
                    };

                    loginWin.addKeyListener(keylistener);
                } catch (Exception e) {
                    System.out.println("CREATE LOGIN || EXCEPTION || CREATING KEY LISTENER || " + e.getMessage());
                }
                pinCheck = true;

                //Add Label and button here since there are PIN numbers

                // if auto learn card term is set to true
                if (autoTIC) {
                    // get and clean the auto learn card terminology to display
                    try {
                        String stringTIC = this.getString("45058");
                        if (stringTIC.length() > 92) {
                            try {

                                String stringTICfirst = stringTIC.substring(0, 92) + "-";
                                String stringTICsecond = stringTIC.substring(92);
                                // add to the dialogue box
                                Label ticIdentify = new Label(new Text(stringTICfirst));
                                ticIdentify.setFont(Font.F16);
                                ticIdentify.setBounds(25, 5, 450, 15);
                                loginWin.add(ticIdentify);
                                // create the wrapped line
                                Label ticIdentifyTwo = new Label(new Text(stringTICsecond));
                                ticIdentifyTwo.setFont(Font.F16);
                                ticIdentifyTwo.setBounds(25, 20, 450, 15);
                                loginWin.add(ticIdentifyTwo);

                            } catch (Exception e) {
                                System.out.println("CREATE LOGIN || EXCEPTION || Wrapping text for auto learn card UserNamePassword || " + e.getMessage());
                            }

                        } else {
                            // Draw the string with one line instead of wrapping
                            // add to the dialogue box
                            Label ticIdentify = new Label(new Text(stringTIC));
                            ticIdentify.setFont(Font.F16);
                            ticIdentify.setBounds(25, 15, 450, 15);
                            loginWin.add(ticIdentify);
                        }
                    } catch (Exception e) {
                        System.out.println("CREATE LOGIN || EXCEPTION || Setting text for Auto Learn Card UserNamePassWord" + e.getMessage());
                    }
                    String[] cancelArray = getStringArray(this.getString("45041"), 12, true, false);
                    ExtraButton cancel = new ExtraButton(cancelArray);
                    cancel.setIcon(key);
                    //Add Listener
                    cancel.setName("cancel");
                    cancel.setLocation(50, 145);
                    cancel.setSize(100, 40);
                    cancel.addActionListener(new learnCardActionListener());
                    cancel.setWink(true);
                    cancel.setFont(Font.F16);
                    cancel.setShape(Button.Shape.COL_TAB_CJT_SLT);
                    cancel.setAttributeColor(labelColor);
                    loginWin.add(cancel);
                }

                String[] pinArray = getStringArray(this.getString("45014"), 10, false, true);
                ExtraButton pinNumber = new ExtraButton(pinArray);
                pinNumber.setIcon(touchMe);
                pinNumber.setName("pinNumber");
                pinNumber.addActionListener(new loginButtonListener());
                pinNumber.setLocation(100, 50);
                pinNumber.setSize(200, 40);
                pinNumber.setFont(Font.F24);
                pinNumber.setShape(Button.Shape.COL_TAB_CJT_SLT);

                pinNumber.setAttributeColor(labelColor);
                loginWin.add(pinNumber);

                //Login Button
                String[] loginArray = getStringArray(this.getString("45018"), 12, true, false);
                ExtraButton login = new ExtraButton(loginArray);
                login.setIcon(key);
                //Add Listener
                login.setName("login");
                login.setLocation(450, 145);
                login.setSize(100, 40);
                login.addActionListener(new loginButtonListener());
                login.setWink(true);
                login.setFont(Font.F16);
                login.setShape(Button.Shape.COL_TAB_CJT_SLT);

                login.setAttributeColor(labelColor);
                loginWin.add(login);

                // Label for PIN
                pinLabel = new PasswordLabelArea(true);
                pinLabel.setBox(new LabelArea.Box(LabelArea.Box.Decoration.SQUARE));
                pinLabel.setLocation(305, 50);
                pinLabel.setSize(200, 40);
                pinLabel.setAttributeType(AttributeType.NONE);
                loginWin.add(pinLabel);

                if (pinLabel != null) {
                    pinLabel.setText(resultPin);
                    pinLabel.repaint();
                }

                // If Auto Learn Card is not being displayed
                // and UserName Password is allowed, offer to switch to it
                if (!autoTIC && capabilitiesArray.contains("UserNamePassword")) {
                    String[] switchUserArray = getStringArray(this.getString("45023"), 12, true, false);
                    ExtraButton switchToUser = new ExtraButton(switchUserArray);
                    switchToUser.setIcon(key);
                    //Add Listener
                    switchToUser.setName("switchtouser");
                    switchToUser.addActionListener(new loginButtonListener());
                    // Set it's location and color
                    switchToUser.setSize(100, 40);
                    switchToUser.setLocation(330, 145); //Adjust as necessary 
                    switchToUser.setWink(true);
                    switchToUser.setFont(Font.F16);
                    switchToUser.setShape(Button.Shape.COL_TAB_CJT_SLT);

                    switchToUser.setAttributeColor(labelColor);
                    loginWin.add(switchToUser);
                }
                loginWin.repaint();
                loginWin.show();

            } // Else is does not allow for PIN and is allowed for UserName Password
            else if (capabilitiesArray.contains("UserNamePassword")
                    || userOverRide) {
                pinCheck = false;

                // if autouser is set to true
                if (autoUser) {

                    // get and clean the auto learn card terminology to display
                    try {
                        String stringUser = this.getString("45059");
                        if (stringUser.length() > 92) {
                            try {

                                String stringTICfirst = stringUser.substring(0, 92) + "-";
                                String stringTICsecond = stringUser.substring(92);
                                // add to the dialogue box
                                Label ticIdentify = new Label(new Text(stringTICfirst));
                                ticIdentify.setFont(Font.F16);
                                ticIdentify.setBounds(25, 5, 450, 15);
                                loginWin.add(ticIdentify);
                                // create the wrapped line
                                Label ticIdentifyTwo = new Label(new Text(stringTICsecond));
                                ticIdentifyTwo.setFont(Font.F16);
                                ticIdentifyTwo.setBounds(25, 20, 450, 15);
                                loginWin.add(ticIdentifyTwo);

                            } catch (Exception e) {
                                System.out.println("CREATE LOGIN || EXCEPTION || Wrapping text for auto learn card UserNamePassword || " + e.getMessage());
                            }

                        } else {
                            // Draw the string with one line instead of wrapping
                            // add to the dialogue box
                            Label ticIdentify = new Label(new Text(stringUser));
                            ticIdentify.setFont(Font.F16);
                            ticIdentify.setBounds(25, 15, 450, 15);
                            loginWin.add(ticIdentify);
                        }
                    } catch (Exception e) {
                        System.out.println("CREATE LOGIN || EXCEPTION || Setting text for Auto Learn Card UserNamePassWord" + e.getMessage());
                    }
                    String[] cancelArray = getStringArray(this.getString("45041"), 12, true, false);
                    ExtraButton cancel = new ExtraButton(cancelArray);
                    cancel.setIcon(key);
                    //Add Listener
                    cancel.setName("cancel");
                    cancel.setLocation(50, 140);
                    cancel.setSize(100, 40);
                    cancel.addActionListener(new learnCardActionListener());
                    cancel.setWink(true);
                    cancel.setFont(Font.F16);
                    cancel.setShape(Button.Shape.COL_TAB_CJT_SLT);
                    cancel.setAttributeColor(labelColor);
                    loginWin.add(cancel);
                }

                // create and set as a username button
                String[] usernameArray = getStringArray(this.getString("45023"), 10, false, true);
                ExtraButton username = new ExtraButton(usernameArray);
                username.setIcon(touchMe);
                username.setName("username");
                username.addActionListener(new loginButtonListener());
                username.setLocation(100, 40);
                username.setSize(150, 40);
                username.setFont(Font.F24);
                username.setShape(Button.Shape.COL_TAB_CJT_SLT);

                username.setAttributeColor(labelColor);
                loginWin.add(username);

                // create and set as a password button
                String[] passwordArray = getStringArray(this.getString("45024"), 10, false, true);
                ExtraButton password = new ExtraButton(passwordArray);
                password.setIcon(touchMe);
                password.setName("password");
                password.addActionListener(new loginButtonListener());
                password.setLocation(100, 85);
                password.setSize(150, 40);
                password.setFont(Font.F24);
                password.setShape(Button.Shape.COL_TAB_CJT_SLT);

                password.setAttributeColor(labelColor);
                loginWin.add(password);

                //Login Button
                String[] loginArray = getStringArray(this.getString("45018"), 12, true, false);
                ExtraButton login = new ExtraButton(loginArray);
                login.setIcon(key);
                //Add Listener
                login.setName("login");
                login.setLocation(450, 140);
                login.setSize(100, 40);
                login.addActionListener(new loginButtonListener());
                login.setWink(true);
                login.setFont(Font.F16);
                login.setShape(Button.Shape.COL_TAB_CJT_SLT);

                login.setAttributeColor(labelColor);
                loginWin.add(login);

                // labels for username and password
                userLabel = new CustomLabelArea(true);
                userLabel.setBox(new LabelArea.Box(LabelArea.Box.Decoration.SQUARE));
                userLabel.setLocation(260, 40);
                userLabel.setSize(150, 40);
                userLabel.setFont(Font.F12);
                userLabel.setAttributeType(AttributeType.NONE);
                loginWin.add(userLabel);

                passLabel = new PasswordLabelArea(true);
                passLabel.setBox(new LabelArea.Box(LabelArea.Box.Decoration.SQUARE));
                passLabel.setLocation(260, 85);
                passLabel.setSize(150, 40);
                passLabel.setFont(Font.F12);
                passLabel.setAttributeType(AttributeType.NONE);
                loginWin.add(passLabel);

                // If the Auto Learn Card is not being made visable
                // and PIN is allowed prompt for PIN as well
                if (!autoUser && capabilitiesArray.contains("PIN")) {
                    // If PIN is allowed prompt for PIN
                    String[] switchPinArray = getStringArray(this.getString("45014"), 12, true, false);
                    ExtraButton switchToPin = new ExtraButton(switchPinArray);
                    switchToPin.setIcon(key);
                    //Add Listener
                    switchToPin.setName("switchtopin");
                    switchToPin.addActionListener(new loginButtonListener());
                    // Set it's location and color
                    switchToPin.setSize(100, 40);
                    switchToPin.setLocation(330, 140); //Adjust as necessary 
                    switchToPin.setWink(true);
                    switchToPin.setFont(Font.F16);
                    switchToPin.setShape(Button.Shape.COL_TAB_CJT_SLT);

                    switchToPin.setAttributeColor(labelColor);
                    loginWin.add(switchToPin);
                }

                // Repaint windows
                if (userLabel != null) {

                    if (userLabel.getRows() < 1) {
                        userLabel.addText(resultUsername);
                    } else {
                        userLabel.setText(resultUsername, 0);
                    }
                    userLabel.repaint();
                }
                if (passLabel != null) {
                    passLabel.setText(resultPassword);
                    passLabel.repaint();
                }
                try {
                    //Repaint and show
                    if (loginWin != null) {
                        loginWin.repaint();
                    }
                } catch (Exception e) {
                    System.out.println("Exception caught trying to repaint loginWin");
                }
                loginWin.repaint();
                loginWin.show();
            }


            //Repaint and show
            loginWin.repaint();

        } catch (Exception e) {
            System.out.println("CREATE LOGIN || EXCEPTION || METHOD CATCH || " + e.getMessage());
        }

    }

}
