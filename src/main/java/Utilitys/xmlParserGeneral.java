package Utilitys;

import Storage.Session;
import Storage.UserReturns;

import WebServices.IdentifyUser;

import java.io.StringReader;
import java.util.ArrayList;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;

/**
 * Handles server messages whose root element is MOMEAI. It fills Session and the static result
 * holders, and it returns a short name saying which message was handled.
 */
public class xmlParserGeneral {

    /**
     * Holds the capabilities from the last activation message: the license text first, then each
     * Enable text in document order. It is static, so every caller shares it and each activation
     * replaces it.
     */
    private static ArrayList activate;

    public static void setActivateArray(ArrayList x) {
        activate = x;
    }

    public static ArrayList getActivateArray() {
        return activate;
    }

    /**
     * Returns "ActivateConfigAndLicense", "ForceLogout", "DeactivateConfigAndLicense",
     * "ForceLogin" for a UserIdentified message, or an empty string when nothing matches. All
     * exceptions are logged, not thrown, and the value set so far is returned.
     */
    public static String parseGeneralInputStream(String s) {

        // skip anything in front of the XML declaration
        int startOfXml = s.indexOf("<?xml");
        // A result of 0 means the declaration is already first. A result of -1 means there is no
        // declaration, and the whole string is parsed as it is.
        if (startOfXml > 0) {
            s = s.substring(startOfXml);
        }


        // This only has to differ from END_DOCUMENT so the first loop check passes.
        int eventType = XmlPullParser.START_TAG;
        String value = "";

        try {

            KXmlParser parser = new KXmlParser();
            parser.setInput(new StringReader(s));
            while (eventType != XmlPullParser.END_DOCUMENT) {
                eventType = parser.next();
                if (eventType == XmlPullParser.START_TAG) {
                    if (parser.getName().equalsIgnoreCase("MOMEAI")) {
                        // If the message attribute is missing, type is null. The next check then
                        // throws, and the outer catch ends parsing.
                        String type = parser.getAttributeValue(null, "message");
                        if (type.equalsIgnoreCase("ActivateConfigAndLicense")) {
                            int a = 0;
                            int b = 0;
                            int c = 0;
                            boolean webService = false;
                            try {
                                ArrayList capabilities = new ArrayList();
                                // The parser is still on the MOMEAI start tag, so this always
                                // matches.
                                if (parser.getName().equalsIgnoreCase("MOMEAI")) {
                                    String device_id = parser.getAttributeValue(null, "deviceid");
                                    Session.setDeviceId(device_id);
                                    parser.next();
                                }
                                // LICENSE must come right after the MOMEAI start tag with no text
                                // between them. Otherwise getName() is null and the catch below
                                // drops the whole activation.
                                if (parser.getName().equalsIgnoreCase("LICENSE")) {
                                    eventType = parser.next();
                                    String license = parser.getText();
                                    Session.setLicense(license);
                                    capabilities.add(license);
                                    parser.next();
                                }

                                while ((eventType != XmlPullParser.END_DOCUMENT)) {
                                    // After the first pass, a always equals c, because both copy
                                    // eventType with no change in between. On the first pass c is
                                    // 0. So the end-tag test below fires on two adjacent end tags
                                    // with no whitespace text between them.
                                    a = eventType;

                                    eventType = parser.next();
                                    b = eventType;
                                    if (eventType == XmlPullParser.START_TAG) {

                                        if (parser.getName().equalsIgnoreCase("config")) {

                                        } else if (parser.getName().equalsIgnoreCase("Enable")) {
                                            // eventType now holds the TEXT event, so the next pass
                                            // sees TEXT as the previous event, not the Enable
                                            // start tag.
                                            eventType = parser.next();
                                            parser.getText();
                                            capabilities.add(parser.getText());
                                        } else {
                                        }
                                    } else if (c == XmlPullParser.END_TAG && a == XmlPullParser.END_TAG && b == XmlPullParser.END_TAG) {
                                        // three end tags in a row: the next element carries the server url
                                        try {
                                            parser.next();
                                            String url = parser.getAttributeValue(null, "url");
                                            if (url == null) {
                                                try {
                                                    // A server URL element without a url attribute falls
                                                    // back to the discovered address.
                                                    String url2 = Session.getDiscoverIp();
                                                    Session.setWebService(url2);

                                                    webService = true;
                                                    // This break leaves only the inner loop, and
                                                    // webService is true, so the fallback below is
                                                    // skipped.
                                                    break;
                                                } catch (Exception e) {
                                                    System.out.println("XML PARSER || EXCEPTION || setting web service || " + e.getMessage());
                                                    // Here webService is still false, so the fallback
                                                    // below tries the discovered address once more.
                                                    break;
                                                }
                                            }
                                            Session.setWebService(url);
                                            webService = true;
                                            break;
                                        } catch (Exception e) {
                                            System.out.println("XML PARSER || EXCEPTION || General setting web service || " + e.getMessage());
                                            break;
                                        }

                                    }
                                    c = eventType;
                                }
                                // This covers a document that ended without the end-tag pattern,
                                // or where reading the URL failed.
                                if (webService == false) {
                                    try {
                                        String url2 = Session.getDiscoverIp();
                                        Session.setWebService(url2);
                                        webService = false;
                                    } catch (Exception e) {
                                        System.out.println("XML PARSER || EXCEPTION || setting web service || " + e.getMessage());
                                    }
                                }
                                // The capabilities are published even when the URL came from the
                                // fallback.
                                setActivateArray(capabilities);
                                value = "ActivateConfigAndLicense";
                                // This leaves the outer document loop, so any later MOMEAI tags
                                // are not read.
                                break;
                            } catch (Exception e) {
                                // A failure before the capabilities are published leaves the
                                // previous activate list and an empty return value, and the outer
                                // loop keeps reading.
                                System.out.println("XML PARSER || EXCEPTION || method catch block || " + e.getMessage());
                            }
                        } else if (type.equalsIgnoreCase("ForceLogout")) {
                            // The event right after MOMEAI must be a tag. If it is text, getName()
                            // is null, and ForceLogout is not returned.
                            parser.next();
                            if (parser.getName().equalsIgnoreCase("USER")) {
                                String id = parser.getAttributeValue(null, "id");
                            }
                            // There is no break here, so reading continues and a later MOMEAI tag
                            // can replace this value.
                            value = "ForceLogout";
                        } else if (type.equalsIgnoreCase("DeactivateConfigAndLicense")) {
                            parser.next();
                            if (parser.getName().equalsIgnoreCase("LICENSE")) {
                                parser.next();
                                String license = parser.getText();
                                // Only Session is updated. The activate list keeps the earlier
                                // capabilities.
                                Session.setLicense(license);
                            }
                            value = "DeactivateConfigAndLicense";

                        } else if (type.equalsIgnoreCase("UserIdentified")) {
                            int a = 0;
                            int b = 0;
                            int c = 0;
                            UserReturns tempReturn = new UserReturns();
                            try {

                                // Child elements are read in order. Non-tag events are skipped,
                                // and an unrecognised start tag ends the loop, so any elements
                                // after it are ignored.
                                while (eventType != XmlPullParser.END_DOCUMENT) {
                                    // This is reset on every pass so a value never carries over
                                    // from an earlier element.
                                    String id = null;

                                    a = eventType;

                                    eventType = parser.next();
                                    b = eventType;
                                    if (eventType != XmlPullParser.START_TAG) {
                                        continue;
                                    } else if (parser.getName().equalsIgnoreCase("USER")) {
                                        id = parser.getAttributeValue(null, "id");
                                        if (id != null) {
                                            tempReturn.setUserID(id);
                                            Session.setUserId(id);
                                        }
                                    } else if (parser.getName().equalsIgnoreCase("NAME")) {
                                        parser.next();
                                        id = parser.getText();
                                        if (id != null) {
                                            tempReturn.setUserName(id);
                                            Session.setUsername(id);
                                        }
                                        // This moves onto the NAME end tag. The other branches
                                        // skip it through the non-start-tag check instead.
                                        parser.next();
                                    } else if (parser.getName().equalsIgnoreCase("EMAIL")) {
                                        parser.next();
                                        id = parser.getText();
                                        if (id != null) {
                                            // The email is kept only in the returned object, not
                                            // in Session.
                                            tempReturn.setEmail(id);

                                        }
                                    } else if (parser.getName().equalsIgnoreCase("FORCECCSELECTION")) {
                                        parser.next();
                                        id = parser.getText();
                                        if (id != null) {
                                            tempReturn.setForceSelection(id);
                                        }
                                    } else if (parser.getName().equalsIgnoreCase("Result")) {
                                        String errorType = parser.getAttributeValue(null, "type");
                                        if (errorType != null) {
                                            // The Result type is stored in the error field
                                            // whatever its value, and only "fail" ends the loop.
                                            tempReturn.setErrorMsg(errorType);
                                            if (errorType.equalsIgnoreCase("fail")) {

                                                break;
                                            }
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                System.out.println("XML PARSER || EXCEPTION || user identified || " + e.getMessage());
                                // On an exception the error field holds the exception message
                                // instead of a Result type.
                                tempReturn.setErrorMsg(e.getMessage());
                            }
                            // Callers get "ForceLogin" for a UserIdentified message.
                            value = "ForceLogin";
                            IdentifyUser.setResult(tempReturn);
                            // Unless the document has already ended, the next parser.next() at the
                            // top of the outer loop throws. The outer catch logs it, and the
                            // method returns "ForceLogin".
                            parser = null;
                        }
                    }
                }
            }

        } catch (Exception e) {
            String error = e.getMessage();
            System.out.println("Exception reading XML :: " + error);
        }
        return value;
    }
}
