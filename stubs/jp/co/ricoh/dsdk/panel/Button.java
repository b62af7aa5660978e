// Stand-in for the Ricoh DSDK panel (not served by any registry): a plain in-memory panel, no drawing.
package jp.co.ricoh.dsdk.panel;

import java.util.ArrayList;

import jp.co.ricoh.dsdk.panel.event.ActionListener;

public class Button extends Component {

	public static class Shape {
		public static final Shape COL_TAB_CJT_SLT = new Shape();
		public static final Shape COL_TAB_DJT_SLT = new Shape();
	}

	private String label = "";
	private ImageIcon icon;
	private boolean wink;
	private Shape shape;
	private HorizontalAlignment horizontalAlignment;
	private ArrayList actionListeners = new ArrayList();

	public Button() {
	}

	public Button(Text text) {
		setLabel(text.getText());
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public void setIcon(ImageIcon icon) {
		this.icon = icon;
	}

	public void setWink(boolean wink) {
		this.wink = wink;
	}

	public void setShape(Shape shape) {
		this.shape = shape;
	}

	public void setHorizontalAlignment(HorizontalAlignment horizontalAlignment) {
		this.horizontalAlignment = horizontalAlignment;
	}

	public synchronized void addActionListener(ActionListener listener) {
		actionListeners.add(listener);
	}

	public synchronized ActionListener[] getActionListeners() {
		return (ActionListener[]) actionListeners.toArray(new ActionListener[actionListeners.size()]);
	}
}
