// Stand-in for the Ricoh DSDK panel (not served by any registry): a plain in-memory panel, no drawing.
// An image icon loads its image, from a URL or a file path, and is painted on a container.
package jp.co.ricoh.dsdk.panel;

import java.io.File;
import java.net.URL;

import javax.imageio.ImageIO;

public class ImageIcon {

	private String source;
	private int x, y;

	public ImageIcon(URL url) throws ImageIconAppendException {
		try {
			if (ImageIO.read(url) == null) {
				throw new ImageIconAppendException("not an image: " + url);
			}
		} catch (Exception e) {
			throw new ImageIconAppendException("image can't be read: " + url);
		}
		source = url.getPath();
	}

	public ImageIcon(String path) throws ImageIconAppendException {
		try {
			if (ImageIO.read(new File(path)) == null) {
				throw new ImageIconAppendException("not an image: " + path);
			}
		} catch (Exception e) {
			throw new ImageIconAppendException("image can't be read: " + path);
		}
		source = path;
	}

	/** The file name of the image. */
	public String getName() {
		return source.substring(source.lastIndexOf('/') + 1);
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void paintIcon(Container container, int x, int y) {
		container.addIcon(this);
	}
}
