/*
 * Shows the live broadcast and reacts to service context events. When players are realized it
 * grabs their volume and video controls and reapplies the stored volume and full-screen mode. When
 * presentation starts it reads the service name and moves the midlet to the displaying state. Keys
 * toggle full screen, change volume by 10, or step through the service list with wrap-around.
 * Outside full screen, paint draws the channel name and volume over a header band, and draws its
 * own frame only when the platform reports no overlay support.
 */
package com.lge.demo.LGBroadcastDemo;

import javax.microedition.broadcast.ServiceContext;
import javax.microedition.broadcast.ServiceContextListener;
import javax.microedition.broadcast.esg.CommonMetadataSet;
import javax.microedition.broadcast.esg.DataUnavailableException;
import javax.microedition.broadcast.esg.Service;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VideoControl;
import javax.microedition.media.control.VolumeControl;

class LGBroadcastCanvas extends Canvas implements ServiceContextListener, PlayerListener {
	private static final boolean SUPPORT_OVERLAY;
	private final int DEFAULT_VOLUME = 70;
	private final int OFFSET_Y = 40;
	private final int GAP = 4;
	private LGBroadcastDemo midlet = null;
	private VolumeControl [] volumeControls;
	private VideoControl videoControl;
	private int volume = DEFAULT_VOLUME;
	private boolean isFullScreen = false;
	private String serviceName = "Uknown";
	private String serviceDescription = "Uknown";

	static {
		String property = System.getProperty("microedition.broadcast.supports.overlay");
		// Read once at class load; true only when the property equals "true" ignoring case.
		SUPPORT_OVERLAY = property != null && property.equalsIgnoreCase("true");
	}

	LGBroadcastCanvas(LGBroadcastDemo midlet) {
		this.midlet = midlet;
	}

	public void playerUpdate(Player player, String event, Object eventData) {
	}

	public void contextUpdate(ServiceContext context, String event, Object eventData) {
		if (event == PLAYERS_REALIZED) {
			// Players are rebuilt for each selected service, so the saved volume and screen mode
			// are pushed onto the new controls here.
			setControls(context.getPlayers());
			setVolume(volume);
			setFullScreen(isFullScreen);
		} else if (event == PRESENTATION_STARTED) {
			try {
				serviceName = context.getService().getStringValue(CommonMetadataSet.SERVICE_NAME);
			} catch (DataUnavailableException e) {
				serviceName = "Uknown";
			}
			midlet.setState(LGBroadcastDemo.STATE_DISPLAYING);
		}
	}

	public void keyPressed(int keyCode) {
		int key = getGameAction(keyCode);
		try {
			switch (key) {
			case Canvas.FIRE:
				setFullScreen(!isFullScreen);
				break;
			case Canvas.UP:
				setVolume(volume + 10);
				break;
			case Canvas.DOWN:
				setVolume(volume - 10);
				break;
			case Canvas.LEFT:
			case Canvas.RIGHT: {
				Service [] services = midlet.getESGManager().getServices();
				// Wraps at both ends: with 3 services, LEFT from index 0 gives -1, which becomes
				// 2.
				int tune = midlet.getService() + (key == Canvas.LEFT ? -1 : 1);
				if (tune < 0)
					tune = services.length - 1;
				else if (tune >= services.length)
					tune = 0;
				setService(tune);
			}
				break;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void showHelp(Display display) {
		LGBroadcastHelper.getInstance().setCurrent(display, this);
	}
	
	void showServiceList(Display display) {
		this.midlet.getESGManager().showServiceList(display, this);
	}

	void showProgramList(Display display, int index) {
		LGBroadcastESGManager.getInstance().showProgramList(display, index, this);		
		
	}
	
	/**
	 * players[0] supplies the video control; any volume entry may be null, and setVolume skips
	 * those.
	 */
	private void setControls(Player []players) {
		VolumeControl[] controls = new VolumeControl[players.length];
		for (int i = 0; i < players.length; i++)
			controls[i] = (VolumeControl)players[i].getControl("VolumeControl");

		VideoControl control = (VideoControl)players[0].getControl("VideoControl");
		if(control != null)
			control.initDisplayMode(VideoControl.USE_DIRECT_VIDEO, this);
		
		this.volumeControls = controls;
		this.videoControl = control;
	}

	private synchronized void setVolume(int volume) {
		if (volumeControls == null)
			return;

		// Clamped to 0..100, e.g. UP at 100 asks for 110 and stays at 100; the stored volume is
		// the clamped value.
		if (volume > 100)
			volume = 100;
		else if (volume < 0)
			volume = 0;
		
		for (int i = 0; i < volumeControls.length; i++)
			if(volumeControls[i] != null)
				volumeControls[i].setLevel(volume);

		this.volume = volume;
		repaint();
	}

	private synchronized void setFullScreen(boolean isFullScreen)
	{
		if(videoControl == null)
			return;
		
		try
		{
			int width = this.getWidth();
			int height = this.getHeight();

			if (isFullScreen) {
				videoControl.setDisplayLocation(0, 0);
				videoControl.setDisplaySize(width, height);
			} else {
				int videoWidth = videoControl.getSourceWidth();
				int videoHeight = videoControl.getSourceHeight();
				videoWidth = width - GAP * 2;
				videoHeight = height - OFFSET_Y - GAP * 2;
				
				// Windowed mode keeps the video below the header band: on a 240x320 screen it sits
				// at (4, 44) with size 232x272.
				videoControl.setDisplayLocation(GAP, OFFSET_Y + GAP);
				videoControl.setDisplaySize(videoWidth, videoHeight);
			}

			this.isFullScreen = isFullScreen;
			videoControl.setVisible(true);

			repaint();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	protected void paint(Graphics g) {
		try {
			final int width = this.getWidth();
			final int height = this.getHeight();

			// background
			if (!isFullScreen) {
				if(!SUPPORT_OVERLAY) {
					// Without overlay the canvas paints a red border, a pink inner area and a red
					// separator at OFFSET_Y that marks the header band.
					g.setColor(0xC40352);
					g.fillRect(0, 0, width, height);
					
					g.setColor(0xFEECFA); 
					g.fillRect(GAP, GAP, width - GAP * 2, height - GAP * 2);
					
					g.setColor(0xC40352);
					g.fillRect(0, OFFSET_Y, width, GAP);
				}

				g.setColor(0, 0, 0);
				g.drawString("CH : " + serviceName, GAP, GAP, Graphics.TOP | Graphics.LEFT);
				if(this.volumeControls != null) {
					// The second line is one font height plus 6 pixels below the top edge, below
					// the channel line.
					g.drawString("Volume : " + volumeControls[0].getLevel(), GAP, (GAP + 2 + g.getFont().getHeight()), Graphics.TOP | Graphics.LEFT);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Tuning goes through the midlet, which owns the current service index and the state checks.
	 */
	void setService(int tune) {
		this.midlet.setService(tune);
	}
}
