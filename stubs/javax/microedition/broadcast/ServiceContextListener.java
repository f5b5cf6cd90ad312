// Stand-in for JSR-272's ServiceContextListener, told of the phone's broadcast receiver's events.
package javax.microedition.broadcast;

public interface ServiceContextListener {
	// string literals: LGBroadcastCanvas compares the events with ==
	String PLAYERS_REALIZED = "PlayersRealized";
	String PRESENTATION_STARTED = "PresentationStarted";

	void contextUpdate(ServiceContext context, String event, Object data);
}
