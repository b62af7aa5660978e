package Storage;

public class accountingInfo {

	private int colorPrint;
	private int bwPrint;
	private int colorCopy;
	private int bwCopy;
 
	public accountingInfo (int colorPrint, int bwPrint, int colorCopy, int bwCopy) {
		
		this.colorPrint = colorPrint;
		this.bwPrint = bwPrint;
		this.colorCopy = colorCopy;
		this.bwCopy = bwCopy;
	}
	
	public int getColorPrint() {
		return this.colorPrint;
	}
	
	public int getBwPrint() {
		return this.bwPrint;
	}
	
	public int getColorCopy() {
		return this.colorCopy;
	}
	
	public int getBwCopy() {
		return this.bwCopy;
	}
}
