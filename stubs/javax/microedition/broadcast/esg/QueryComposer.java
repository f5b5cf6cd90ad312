// Stand-in for JSR-272's QueryComposer: contains(attribute, text) matches a service whose value of that
// attribute contains text.
package javax.microedition.broadcast.esg;

public class QueryComposer {
	private final String attribute;
	private final String text;

	private QueryComposer(String attribute, String text) {
		this.attribute = attribute;
		this.text = text;
	}

	public static QueryComposer contains(String attribute, String text) {
		return new QueryComposer(attribute, text);
	}

	boolean matches(Service service) {
		try {
			return service.getStringValue(attribute).indexOf(text) >= 0;
		} catch (DataUnavailableException e) {
			return false;
		}
	}
}
