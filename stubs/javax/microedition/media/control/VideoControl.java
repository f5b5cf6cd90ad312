// Stand-in for MMAPI's VideoControl, which MicroEmulator 2.0.4 lacks: the members LGBroadcastDemo calls.
package javax.microedition.media.control;

import javax.microedition.media.Control;

public interface VideoControl extends Control {
	int USE_DIRECT_VIDEO = 1;

	Object initDisplayMode(int mode, Object display);

	void setDisplayLocation(int x, int y);

	void setDisplaySize(int width, int height);

	int getSourceWidth();

	int getSourceHeight();

	void setVisible(boolean visible);
}
