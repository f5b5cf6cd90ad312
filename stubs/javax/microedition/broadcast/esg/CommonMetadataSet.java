// Stand-in for JSR-272's CommonMetadataSet: the ESG attributes that LGBroadcastDemo reads.
package javax.microedition.broadcast.esg;

public interface CommonMetadataSet {
	String SERVICE_ID = "ServiceID";
	String SERVICE_NAME = "ServiceName";
	String PROGRAM_NAME = "ProgramName";
}
