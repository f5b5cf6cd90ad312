// Stand-in for JSR-272's PlatformProviderSelector: the phone has one broadcast platform, which select() makes current.
package javax.microedition.broadcast.platform;

public class PlatformProviderSelector {
	private static final PlatformProvider defaultProvider = new PlatformProvider();
	private static PlatformProvider currentProvider = null;

	public static PlatformProvider getCurrentProvider() {
		return currentProvider;
	}

	public static PlatformProvider getDefaultProvider() {
		return defaultProvider;
	}

	public static void select(PlatformProvider provider) {
		currentProvider = provider;
	}
}
