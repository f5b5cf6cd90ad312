// Stand-in for JSR-272's DataUnavailableException: the ESG gives no value for what was asked.
package javax.microedition.broadcast.esg;

public class DataUnavailableException extends Exception {
	public DataUnavailableException(String message) {
		super(message);
	}
}
