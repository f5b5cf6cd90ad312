// Stand-in for JSR-272's ServiceContextListener, told of the phone's broadcast receiver's events.
package javax.microedition.broadcast;

public interface ServiceContextListener {
	// LGBroadcastCanvas compares the events with ==: ServiceContext sends these very strings
	String PLAYERS_REALIZED = "PlayersRealized";
	String PRESENTATION_STARTED = "PresentationStarted";

	void contextUpdate(ServiceContext context, String event, Object data);
}
