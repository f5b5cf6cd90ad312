// Stand-in for JSR-272's Service: one service of the ESG file, its id, its name and its programs.
package javax.microedition.broadcast.esg;

public class Service {
	private final String[] fields;

	Service(String[] fields) {
		this.fields = fields;
	}

	public String getStringValue(String attribute) throws DataUnavailableException {
		int index = CommonMetadataSet.SERVICE_ID.equals(attribute) ? 0 : CommonMetadataSet.SERVICE_NAME.equals(attribute) ? 1 : fields.length;
		if (index >= fields.length || fields[index].length() == 0)
			throw new DataUnavailableException(attribute);
		return fields[index];
	}

	public ProgramEvent[] getProgramEvents() {
		ProgramEvent[] events = new ProgramEvent[Math.max(fields.length - 2, 0)];
		for (int i = 0; i < events.length; i++)
			events[i] = new ProgramEvent(fields[i + 2]);
		return events;
	}
}
