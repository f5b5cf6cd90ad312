/*
 * Holds the electronic service guide data as a single shared instance. update queries the default
 * guide for services, takes the default service context, and builds one service list plus one
 * program list per service. Those lists are assigned to the fields only after all of them are
 * built. The show methods remember the display and the screen to return to; Back returns there,
 * picking a service asks the broadcast canvas to tune to it, and picking a program just returns.
 */
package com.lge.demo.LGBroadcastDemo;

import java.io.IOException;

import javax.microedition.broadcast.ServiceContext;
import javax.microedition.broadcast.esg.CommonMetadataSet;
import javax.microedition.broadcast.esg.DataUnavailableException;
import javax.microedition.broadcast.esg.ProgramEvent;
import javax.microedition.broadcast.esg.QueryComposer;
import javax.microedition.broadcast.esg.QueryException;
import javax.microedition.broadcast.esg.Service;
import javax.microedition.broadcast.esg.ServiceGuide;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

class LGBroadcastESGManager implements CommandListener {
	private static LGBroadcastESGManager instance = null;

	private Image serviceIcon;
	private Image programIcon;

	private ServiceGuide serviceGuide = null;
	private ServiceContext serviceContext = null;
	private Service[] services = null;

	private Display display = null;

	private List serviceList = null;
	private List[] programLists;

	private Displayable previous = null;

	static LGBroadcastESGManager getInstance() {
		// Created on first call; the constructor loads the list icons.
		if (instance == null)
			instance = new LGBroadcastESGManager();

		return instance;
	}

	void update() throws QueryException, DataUnavailableException {
		ServiceGuide serviceGuide = ServiceGuide.getDefaultServiceGuide();
		Service[] services = serviceGuide.findServices(QueryComposer.contains(CommonMetadataSet.SERVICE_ID, ""));
		ServiceContext serviceContext = ServiceContext.getDefaultContext();
		List serviceList = createServiceList(serviceGuide, services, this);
		List[] programLists = createProgramLists(serviceGuide, services, this);

		// Fields are assigned only after every list is built, so an exception in update leaves the
		// earlier values in place.
		this.serviceGuide = serviceGuide;
		this.serviceContext = serviceContext;
		this.services = services;
		this.serviceList = serviceList;
		this.programLists = programLists;
	}

	ServiceContext getServiceContext() {
		return serviceContext;
	}

	Service[] getServices() {
		return services;
	}

	void showServiceList(Display display, Displayable previous) {
		this.display = display;
		this.previous = previous;
		this.display.setCurrent(serviceList);
	}

	void showProgramList(Display display, int serviceIndex, Displayable previous) {
		this.display = display;
		this.previous = previous;
		// serviceIndex must be a valid index into programLists, which are ordered like the
		// services array.
		this.display.setCurrent(programLists[serviceIndex]);
	}

	public void commandAction(Command command, Displayable disp) {
		if (command == LGBroadcastDemo.backCmd) {
			this.display.setCurrent(previous);
		} else if (command == List.SELECT_COMMAND) {
			if (disp == serviceList)
				((LGBroadcastCanvas) previous).setService(((List) disp).getSelectedIndex());
			else
				this.display.setCurrent(previous);
		}
	}

	private LGBroadcastESGManager() {
		String serviceIconUrl = "/service.png";
		String programIconUrl = "/program.png";
		try {
			serviceIcon = Image.createImage(serviceIconUrl);
			programIcon = Image.createImage(programIconUrl);
		} catch (IOException e) {
			// If an icon cannot be loaded, both are null and list entries show text only.
			serviceIcon = null;
			programIcon = null;
		}
	}

	private List createServiceList(
			ServiceGuide serviceGuide,
			Service[] services, CommandListener listener) throws QueryException,
			DataUnavailableException {
		if (services == null || services.length <= 0)
			return null;

		List list = new List("Select Service", List.IMPLICIT);
		for (int i = 0; i < services.length; i++)
			list.append(
					services[i].getStringValue(CommonMetadataSet.SERVICE_NAME),
					serviceIcon);

		list.addCommand(LGBroadcastDemo.backCmd);
		list.setCommandListener(listener);

		return list;
	}

	private List[] createProgramLists(ServiceGuide serviceGuide,
			Service[] services, CommandListener listener) throws QueryException,
			DataUnavailableException {
		// One program list per service, at the same index as its service.
		List[] list = new List[services.length];

		for (int i = 0; i < list.length; i++) {
			ProgramEvent[] programEvents = services[i].getProgramEvents();
			String serviceName = services[i]
					.getStringValue(CommonMetadataSet.SERVICE_NAME);
			// A service named "News" gets the title "News Program List".
			serviceName += " Program List";

			list[i] = new List(serviceName, List.IMPLICIT);

			for (int j = 0; j < programEvents.length; j++)
				list[i].append(
						programEvents[j]
								.getStringValue(CommonMetadataSet.PROGRAM_NAME),
						programIcon);

			list[i].addCommand(LGBroadcastDemo.backCmd);
			list[i].setCommandListener(listener);
		}

		return list;
	}
}
