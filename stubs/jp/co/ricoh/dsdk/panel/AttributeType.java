// Stand-in for the Ricoh DSDK panel (not served by any registry): a plain in-memory panel, no drawing.
// NONE is the plain look of a component, INVERSE its selected look.
package jp.co.ricoh.dsdk.panel;

public class AttributeType {

	public static final AttributeType NONE = new AttributeType();
	public static final AttributeType INVERSE = new AttributeType();
}
