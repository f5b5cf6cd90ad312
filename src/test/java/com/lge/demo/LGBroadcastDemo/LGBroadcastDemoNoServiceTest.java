package com.lge.demo.LGBroadcastDemo;

import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;

import org.junit.Test;

// In a JVM of its own (see pom.xml): on an ESG without services, tuning the first service fails.
public class LGBroadcastDemoNoServiceTest {
	@Test
	public void aFailedTuneReturnsToTheBroadcastScreenWhereProgramDoesNothing() throws Exception {
		LGBroadcastDemo demo = LGBroadcastDemoTest.startMIDlet("");
		Display display = Display.getDisplay(demo);
		// Unlike the no-argument startMIDlet, this one does not wait for the broadcast screen, so
		// wait here for at most 5 s.
		for (int i = 0; i < 100 && !(display.getCurrent() instanceof LGBroadcastCanvas); i++)
			Thread.sleep(50);
		assertTrue(display.getCurrent() instanceof LGBroadcastCanvas);
		// With no service tuned, Program must leave the broadcast screen current.
		demo.commandAction(LGBroadcastDemo.programCmd, display.getCurrent());
		assertTrue(display.getCurrent() instanceof LGBroadcastCanvas);
	}
}
