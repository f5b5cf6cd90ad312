// Stand-in for the player that the phone's broadcast receiver makes for a service: MicroEmulator's
// BasicPlayer with a volume control that keeps its level and a video control that keeps what it is
// given. It plays no sound and draws no video.
package javax.microedition.broadcast;

import javax.microedition.media.Control;
import javax.microedition.media.control.VideoControl;
import javax.microedition.media.control.VolumeControl;

import org.microemu.midp.media.BasicPlayer;

class BroadcastPlayer extends BasicPlayer implements VolumeControl, VideoControl {
	private static final int SOURCE_WIDTH = 320;
	private static final int SOURCE_HEIGHT = 240;
	private int level = 100;
	private boolean muted = false;
	private Object display;
	private int x, y, width = SOURCE_WIDTH, height = SOURCE_HEIGHT;
	private boolean visible = false;

	public Control getControl(String type) {
		return type.equals("VolumeControl") || type.equals("VideoControl") ? this : null;
	}

	public Control[] getControls() {
		return new Control[] { this };
	}

	public String getContentType() {
		return "video/mpeg";
	}

	public void close() {
		setState(CLOSED);
	}

	public void setMute(boolean muted) {
		this.muted = muted;
	}

	public boolean isMuted() {
		return muted;
	}

	/**
	 * Keeps any level, unlike MMAPI, which clamps it to 0 to 100; the tested bounds are the demo's
	 * own.
	 */
	public int setLevel(int level) {
		return this.level = level;
	}

	public int getLevel() {
		return level;
	}

	public Object initDisplayMode(int mode, Object display) {
		this.display = display;
		return null;
	}

	public void setDisplayLocation(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setDisplaySize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getSourceWidth() {
		return SOURCE_WIDTH;
	}

	public int getSourceHeight() {
		return SOURCE_HEIGHT;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
