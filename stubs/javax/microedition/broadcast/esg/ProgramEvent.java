// Stand-in for JSR-272's ProgramEvent: one program of a service in the ESG file, by its name.
package javax.microedition.broadcast.esg;

public class ProgramEvent {
	private final String name;

	ProgramEvent(String name) {
		this.name = name;
	}

	public String getStringValue(String attribute) throws DataUnavailableException {
		if (!CommonMetadataSet.PROGRAM_NAME.equals(attribute) || name.length() == 0)
			throw new DataUnavailableException(attribute);
		return name;
	}
}
