// Stand-in for JSR-272's ServiceContext, the phone's broadcast receiver: select() returns at once, then
// on the context's own thread it makes the service's player and tells each listener "PlayersRealized",
// then "PresentationStarted". Like a receiver, it takes a moment to tune.
package javax.microedition.broadcast;

import java.util.Vector;

import javax.microedition.broadcast.esg.Service;
import javax.microedition.media.Player;

public class ServiceContext {
	private static final ServiceContext defaultContext = new ServiceContext();
	private final Vector listeners = new Vector();
	private Service service;
	private Player[] players;

	public static ServiceContext getDefaultContext() {
		return defaultContext;
	}

	public void addListener(ServiceContextListener listener) {
		listeners.addElement(listener);
	}

	public void select(final Service service) {
		new Thread() {
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
				}
				present(service);
			}
		}.start();
	}

	public synchronized Player[] getPlayers() {
		return players;
	}

	public synchronized Service getService() {
		return service;
	}

	private synchronized void present(Service service) {
		this.service = service;
		this.players = new Player[] { new BroadcastPlayer() };
		update(ServiceContextListener.PLAYERS_REALIZED);
		update(ServiceContextListener.PRESENTATION_STARTED);
	}

	private void update(String event) {
		for (int i = 0; i < listeners.size(); i++)
			((ServiceContextListener)listeners.elementAt(i)).contextUpdate(this, event, null);
	}
}
