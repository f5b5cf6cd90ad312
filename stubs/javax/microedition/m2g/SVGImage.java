// Stand-in for JSR-226's SVGImage: takes an SVG document's stream and keeps its viewport and time;
// it parses nothing, and ScalableGraphics draws nothing of it.
package javax.microedition.m2g;

import java.io.IOException;
import java.io.InputStream;

public class SVGImage extends ScalableImage {
	private int width, height;
	private float time = 0;

	public static ScalableImage createImage(InputStream stream, Object handler) throws IOException {
		if (stream == null)
			throw new IOException("no SVG document");
		stream.close();
		return new SVGImage();
	}

	public void incrementTime(float seconds) {
		time += seconds;
	}

	public void setViewportWidth(int width) {
		this.width = width;
	}

	public void setViewportHeight(int height) {
		this.height = height;
	}
}
