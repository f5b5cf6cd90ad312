// Stand-in for JSR-226's ScalableGraphics, the SVG renderer: it binds to a target and draws nothing.
package javax.microedition.m2g;

public class ScalableGraphics {
	private Object target;

	public static ScalableGraphics createInstance() {
		return new ScalableGraphics();
	}

	public void bindTarget(Object target) {
		this.target = target;
	}

	public void render(int x, int y, ScalableImage image) {
	}

	public void releaseTarget() {
		target = null;
	}
}
