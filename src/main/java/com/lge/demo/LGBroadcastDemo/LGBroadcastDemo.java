/*
 * Drives the application through a small state machine. On first start it enters the initializing
 * state, showing the animation canvas, and a worker thread picks a broadcast platform provider,
 * loads the service guide and registers the broadcast canvas as context listener. It then selects
 * service 0, which shows the channel-switching animation until the canvas reports that
 * presentation started and sets the displaying state. Commands from both canvases are handled
 * here, with Help, Channel and Program opening the help, service and program lists.
 */
package com.lge.demo.LGBroadcastDemo;

import javax.microedition.broadcast.esg.CommonMetadataSet;
import javax.microedition.broadcast.esg.Service;
import javax.microedition.broadcast.platform.PlatformProviderSelector;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class LGBroadcastDemo extends MIDlet implements CommandListener 
{
	public static final int STATE_UNKNOWN			= -1;
	public static final int STATE_INITIALIZING 		= 0;
	public static final int STATE_INITIALIZED		= 1;
	public static final int STATE_DISPLAYING 		= 2;
	public static final int STATE_CHANNEL_SWITCHING	= 3;

	private static final String MESSAGE_INITIALIZING = "Initializing";
	private static final String MESSAGE_CHANNEL_SWITCHING	= "Channel switching";
	
	public static final Command exitCmd = new Command("Exit", Command.EXIT, 1);
	public static final Command backCmd = new Command("Back", Command.ITEM, 2);
	public static final Command channelCmd = new Command("Channel", Command.ITEM, 3);
	public static final Command programCmd = new Command("Program", Command.ITEM, 4);
	public static final Command helpCmd = new Command("Help", Command.ITEM, 5);

	private Display display;
	private LGBroadcastESGManager esgManager;
	private AnimationCanvas animationCanvas;
	private LGBroadcastCanvas broadcastCanvas;
	private int state = STATE_UNKNOWN;
	/**
	 * Stays -1 until a service is selected successfully; the Program command is ignored while it
	 * is negative.
	 */
	private int serviceIndex = -1;

	public LGBroadcastDemo() {
		this.state = STATE_UNKNOWN;
		this.esgManager = LGBroadcastESGManager.getInstance();
		this.animationCanvas = new AnimationCanvas(this, "/wait.svg", "image/gif");
		this.broadcastCanvas = new LGBroadcastCanvas(this);

		this.animationCanvas.addCommand(exitCmd);
		this.broadcastCanvas.addCommand(exitCmd);
		this.broadcastCanvas.addCommand(channelCmd);
		this.broadcastCanvas.addCommand(programCmd);
		this.broadcastCanvas.addCommand(helpCmd);

		this.animationCanvas.setCommandListener(this);
		this.broadcastCanvas.setCommandListener(this);
	}

	protected void destroyApp(boolean unconditional) {
	}

	protected void pauseApp() {
	}
	
	protected void startApp() throws MIDletStateChangeException {
		display = Display.getDisplay(this);
		// A restart after pause in the initializing state redisplays the animation; in other
		// states the current screen is left as it is.
		switch (state) {
		case STATE_UNKNOWN:
			initialize();
			break;
		case STATE_INITIALIZING:
			display.setCurrent(animationCanvas);
			break;
		}
	}

	public void commandAction(Command command, Displayable disp) {
		if (command == exitCmd) {
			destroyApp(false);
			notifyDestroyed();
		} else if(command == helpCmd) {
			broadcastCanvas.showHelp(display);
		} else if(command == channelCmd) {
			broadcastCanvas.showServiceList(display);			
		} else if(command == programCmd && this.serviceIndex >= 0) {
			broadcastCanvas.showProgramList(display, this.serviceIndex);
		} else if(command == backCmd) {
			display.setCurrent(broadcastCanvas);
		}
	}
	
	void setState(int state) {
		// Repeated requests for the same state, such as a second presentation-started event, do
		// nothing; the initialized state is only recorded.
		if (this.state == state)
			return;
		
		this.state = state;
		
		switch(state) {
		case STATE_INITIALIZING:
			animationCanvas.startPlayer(MESSAGE_INITIALIZING);
			display.setCurrent(animationCanvas);
			break;
		case STATE_CHANNEL_SWITCHING:
			animationCanvas.startPlayer(MESSAGE_CHANNEL_SWITCHING);
			display.setCurrent(animationCanvas);
			break;
		case STATE_DISPLAYING:
			display.setCurrent(broadcastCanvas);
			// The broadcast canvas is made current before the animation thread is stopped and
			// joined.
			this.animationCanvas.stopPlayer();
			break;
		}
	}
	
	private synchronized void initialize() {
		// The state check under the lock lets only the first call start the initializing thread.
		if (this.state != STATE_UNKNOWN)
			return;

		// STATE_INITIALIZING
		setState(STATE_INITIALIZING);

		// STATE_INITIALIZED
		new InitializeThread(this).start();
	}
	
	static class InitializeThread extends Thread {
		private final LGBroadcastDemo demo;

		InitializeThread(LGBroadcastDemo demo) {
			this.demo = demo;
		}

		public void run() {
			try {
				if(PlatformProviderSelector.getCurrentProvider() == null)
					PlatformProviderSelector.select(PlatformProviderSelector.getDefaultProvider());

				// update must run before the listener is added, because the service context is set
				// only by update.
				demo.esgManager.update();
				demo.esgManager.getServiceContext().addListener(demo.broadcastCanvas);
			
				demo.setState(STATE_INITIALIZED);
			
				// STATE_CHANNEL_SWITCHING
				demo.setService(0);
			} catch (Exception e) {
					e.printStackTrace();
			}
		}
	}
	
	int getService() {
		return this.serviceIndex;
	}

	LGBroadcastESGManager getESGManager() {
		return esgManager;
	}
	
	synchronized void setService(int index) {
		// Requests are ignored during initialization and channel switching; choosing the current
		// service just returns to the broadcast canvas.
		if (this.state != STATE_INITIALIZED && this.state != STATE_DISPLAYING) {
			return;
		} else if(this.serviceIndex == index) {
			this.display.setCurrent(this.broadcastCanvas);
			return;
		}

		// STATE_CHANNEL_SWITCHING
		setState(STATE_CHANNEL_SWITCHING);

		// STATE_DISPLAYING
		Service []services = esgManager.getServices();

		// Out-of-range indexes wrap around, so -1 selects the last service.
		if (index < 0)
			index = services.length - 1;
		else if (index >= services.length)
			index = 0;

		try
		{
			String serviceName = services[index].getStringValue(CommonMetadataSet.SERVICE_NAME);
			esgManager.getServiceContext().select(services[index]);
			// The index is recorded only after select returns without an exception; the state
			// stays channel-switching until the canvas sees presentation start.
			this.serviceIndex = index;
		}
		catch (Exception e)
		{
			// On failure the animation is stopped and the broadcast canvas shown again with the
			// previous index kept.
			setState(STATE_DISPLAYING);
		}
	}
}
