/*
 * Builds a help list once, on first use, showing the broadcast system properties and the key
 * bindings. setCurrent remembers where it was opened from, and Back returns there.
 */
package com.lge.demo.LGBroadcastDemo;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

class LGBroadcastHelper implements CommandListener
{
	private final static String []property = {
		"version",
		"supports.overlay",
		"supports.timedrecording",
		"supports.filecache",
		"supports.purchasing"
	};
	
	private static LGBroadcastHelper instance = null;
	private List list = null;
	private Display display = null;
	private Displayable previous = null;
	
	static LGBroadcastHelper getInstance() {
		if (instance == null)
			instance = new LGBroadcastHelper();
		return instance;
	}
	
	void setCurrent(Display display, Displayable previous) {
		this.display = display;
		this.previous = previous;
		this.display.setCurrent(list);
	}
	
	public void commandAction(Command command, Displayable disp) {
		// Only Back is handled; selecting an entry does nothing.
		if (command == LGBroadcastDemo.backCmd)
			this.display.setCurrent(this.previous);
	}

	private LGBroadcastHelper() {
		list = new List("LG Broadcast Demo Help", List.IMPLICIT);
		
		list.append("System Information", null);
		for(int i = 0;i < property.length;i++) {
			// Values are read once when the instance is built; a missing property prints as
			// "version : null".
			String value = System.getProperty("microedition.broadcast." + property[i]);
			list.append(property[i] + " : " + value, null);
		}

		list.append(" ", null);
		list.append("Key Information", null);
		
		list.append("Left: Previous channel", null);
		list.append("Right: Next channel", null);
		list.append("Up: Volume up", null);
		list.append("Down: Volume down", null);
		list.append("Fire: Fullscreen on/off", null);

		list.addCommand(LGBroadcastDemo.backCmd);
		list.setCommandListener(this);
	}
	

}
