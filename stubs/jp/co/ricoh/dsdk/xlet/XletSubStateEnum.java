// Stand-in for the Ricoh DSDK (not served by any registry): the energy save sub state that the host passes.
package jp.co.ricoh.dsdk.xlet;

public enum XletSubStateEnum {
	PWD_STANDBY
}
