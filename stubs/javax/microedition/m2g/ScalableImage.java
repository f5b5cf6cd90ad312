// Stand-in for JSR-226's ScalableImage, the image that the SVG renderer stand-in takes.
package javax.microedition.m2g;

public abstract class ScalableImage {
	public abstract void setViewportWidth(int width);

	public abstract void setViewportHeight(int height);
}
