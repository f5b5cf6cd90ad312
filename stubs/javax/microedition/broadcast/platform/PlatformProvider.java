// Stand-in for JSR-272's PlatformProvider: the phone's one broadcast platform.
package javax.microedition.broadcast.platform;

public class PlatformProvider {
}
