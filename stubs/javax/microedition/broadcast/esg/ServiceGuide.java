// Stand-in for JSR-272's ServiceGuide, the ESG that the phone receives, read from a UTF-8 text file:
// one service a line, "id|name|program|program...". The system property broadcast.esg gives the file's
// path, stubs/esg.txt by default. Like a receiver, it takes a moment to acquire the ESG.
package javax.microedition.broadcast.esg;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Vector;

public class ServiceGuide {
	private final Vector services = new Vector();

	public static ServiceGuide getDefaultServiceGuide() throws DataUnavailableException {
		String path = System.getProperty("broadcast.esg", "stubs/esg.txt");
		ServiceGuide guide = new ServiceGuide();
		try {
			Thread.sleep(1000);
			BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
			for (String line = reader.readLine(); line != null; line = reader.readLine())
				if (line.length() > 0)
					guide.services.addElement(new Service(line.split("\\|", -1)));
			reader.close();
		} catch (Exception e) {
			throw new DataUnavailableException(path + ": " + e);
		}
		return guide;
	}

	public Service[] findServices(QueryComposer query) {
		Vector found = new Vector();
		for (int i = 0; i < services.size(); i++)
			if (query.matches((Service)services.elementAt(i)))
				found.addElement(services.elementAt(i));
		Service[] result = new Service[found.size()];
		found.copyInto(result);
		return result;
	}
}
