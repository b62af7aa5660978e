// Stand-in for the Ricoh DSDK panel (not served by any registry): a plain in-memory panel, no drawing.
package jp.co.ricoh.dsdk.panel;

public class Component {

	private String name;
	private int x, y, width, height;
	private Font font;
	private AttributeType attributeType = AttributeType.NONE;
	private AttributeColor attributeColor;
	private boolean enabled = true;
	private boolean visible = true;
	Container parent;

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setBounds(int x, int y, int width, int height) {
		setLocation(x, y);
		setSize(width, height);
	}

	public void setLocation(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void setFont(Font font) {
		this.font = font;
	}

	public void setAttributeType(AttributeType attributeType) {
		this.attributeType = attributeType;
	}

	public AttributeType getAttributeType() {
		return attributeType;
	}

	public void setAttributeColor(AttributeColor attributeColor) {
		this.attributeColor = attributeColor;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public Container getParent() {
		return parent;
	}

	public void repaint() {
	}
}
