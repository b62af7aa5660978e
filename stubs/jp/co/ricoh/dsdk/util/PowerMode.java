// Stand-in for the Ricoh DSDK (not served by any registry): the device's power mode, a type only here.
package jp.co.ricoh.dsdk.util;

public class PowerMode {
}
