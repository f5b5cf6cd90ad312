package com.lge.demo.LGBroadcastDemo;

import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

// In a JVM of its own (see pom.xml): after Exit, MicroEmulator runs its launcher instead of the MIDlet.
public class LGBroadcastDemoExitTest {
	@Test
	public void exitEndsTheMIDlet() throws Exception {
		LGBroadcastDemo demo = LGBroadcastDemoTest.startMIDlet();
		demo.commandAction(LGBroadcastDemo.exitCmd, null);
		// The switch away from the MIDlet may come after commandAction returns, so wait at most
		// 100 × 50 ms, 5 s.
		for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == demo; i++)
			Thread.sleep(50);
		assertNotSame(demo, MIDletBridge.getCurrentMIDlet());
	}
}
