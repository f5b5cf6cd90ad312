// Stand-in for JSR-272's QueryException, which LGBroadcastDemo declares; this ESG stand-in has no query it refuses.
package javax.microedition.broadcast.esg;

public class QueryException extends Exception {
}
