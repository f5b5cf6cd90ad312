/*
 * Drives the broadcast MIDlet end to end in MicroEmulator's headless mode, started once for the
 * whole class on a three-service ESG. Tests act through the canvas's key handler or by calling
 * command listeners directly. They then poll with await, because tuning finishes on the receiver's
 * own thread. One MIDlet, canvas and receiver are shared by all tests, so volume, channel and
 * fullscreen state carry from one test into the next. For that reason each test either tunes
 * first, works relative to a level it reads, or undoes what it toggles.
 */
package com.lge.demo.LGBroadcastDemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;

import javax.microedition.broadcast.ServiceContext;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.impl.ui.CommandManager;

public class LGBroadcastDemoTest {
	/**
	 * RGB of the canvas's top-left pixel outside fullscreen; paintedCorner masks off alpha so this
	 * compares directly.
	 */
	private static final int FRAME = 0xC40352;
	private static LGBroadcastDemo demo;
	private static LGBroadcastCanvas canvas;
	/**
	 * Captured in start() before any test can move the channel or volume.
	 */
	private static int startService, startVolume;

	// Starts the MIDlet as MicroEmulator's headless mode does, on a small ESG, and waits for the broadcast screen.
	static LGBroadcastDemo startMIDlet() throws Exception {
		// Service 2 ("Three") has the two programs the program test expects; service 1 ("Two") is
		// what the channel list test reads at index 1.
		startMIDlet("1|One|Early|Late\n2|Two|Noon\n3|Three|Night|Late Night\n");
		canvas = (LGBroadcastCanvas)await(LGBroadcastCanvas.class);
		return demo;
	}

	// Starts the MIDlet on an ESG of the lines given.
	static LGBroadcastDemo startMIDlet(String services) throws Exception {
		File esg = File.createTempFile("esg", ".txt");
		esg.deleteOnExit();
		FileWriter writer = new FileWriter(esg);
		writer.write(services);
		writer.close();
		// Must be set before Headless.main, since the ESG is read from this path when the MIDlet
		// asks for it.
		System.setProperty("broadcast.esg", esg.getPath());
		// Name and value pairs; the help test expects these values back, so changing one breaks
		// that test.
		String[] properties = { "version", "1.0", "supports.overlay", "false", "supports.timedrecording", "true", "supports.filecache", "false", "supports.purchasing", "true" };
		for (int i = 0; i < properties.length; i += 2)
			System.setProperty("microedition.broadcast." + properties[i], properties[i + 1]);
		Headless.main(new String[] { "--usesystemclassloader", LGBroadcastDemo.class.getName() });
		return demo = (LGBroadcastDemo)MIDletBridge.getCurrentMIDlet();
	}

	// Polls, with a bound, until the display shows a screen of the type and the receiver presents the MIDlet's service.
	private static Displayable await(Class screen) throws InterruptedException {
		// 200 polls of 50 ms, about ten seconds. getService() >= 0 guards the array index, and the
		// context's service is compared by identity with the ESG entry the MIDlet chose.
		for (int i = 0; i < 200; i++, Thread.sleep(50)) {
			Displayable current = Display.getDisplay(demo).getCurrent();
			if (screen.isInstance(current) && demo.getService() >= 0 && context().getService() == demo.getESGManager().getServices()[demo.getService()])
				return current;
		}
		fail("no " + screen.getName() + " on " + demo.getService());
		// Unreachable because fail throws, but the compiler needs a return.
		return null;
	}

	private static ServiceContext context() {
		return demo.getESGManager().getServiceContext();
	}

	private static int volume() {
		// Reads the first player of the current presentation; each tune makes new players, so this
		// follows the latest one.
		return ((VolumeControl)context().getPlayers()[0].getControl("VolumeControl")).getLevel();
	}

	private static void press(int gameAction) throws InterruptedException {
		canvas.keyPressed(canvas.getKeyCode(gameAction));
		// Only left and right retune, so only they wait; up, down and fire take effect within
		// keyPressed.
		if (gameAction == Canvas.LEFT || gameAction == Canvas.RIGHT)
			await(LGBroadcastCanvas.class);
	}

	private static int paintedCorner() {
		Image image = Image.createImage(canvas.getWidth(), canvas.getHeight());
		canvas.paint(image.getGraphics());
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, 0, 0, 1, 1);
		return rgb[0] & 0xFFFFFF;
	}

	// Channel is on a soft key. Program and Help are in MicroEmulator's Menu, itself a List, whose Select
	// shows the broadcast screen again and runs the command there at once, before that screen is current.
	private static List show(Command command) throws InterruptedException {
		if (command != LGBroadcastDemo.channelCmd) {
			CommandManager.getInstance().commandAction(CommandManager.CMD_MENU);
			Displayable menu = await(List.class);
			Display.getDisplay(demo).setCurrent(canvas);
			demo.commandAction(command, canvas);
			// Waits until the menu is gone, so the await below cannot return the menu List itself.
			for (int i = 0; i < 200 && Display.getDisplay(demo).getCurrent() == menu; i++)
				Thread.sleep(50);
		} else
			demo.commandAction(command, canvas);
		return (List)await(List.class);
	}

	private static void tune(int service) throws InterruptedException {
		List list = show(LGBroadcastDemo.channelCmd);
		list.setSelectedIndex(service, true);
		// Sends Select straight to the ESG manager, with the chosen index set just before.
		LGBroadcastESGManager.getInstance().commandAction(List.SELECT_COMMAND, list);
		await(LGBroadcastCanvas.class);
		assertEquals(service, demo.getService());
	}

	@BeforeClass
	public static void start() throws Exception {
		startMIDlet();
		startService = demo.getService();
		startVolume = volume();
	}

	@Test
	public void startPresentsTheFirstServiceAtVolume70() {
		assertEquals(0, startService);
		assertEquals(70, startVolume);
	}

	@Test
	public void upAndDownChangeTheVolumeBy10() throws Exception {
		// Two steps down leave room for one step up. From 100 this gives 80 then 90; from 0 it
		// gives 0 then 10. Either way the up step adds exactly 10.
		press(Canvas.DOWN);
		press(Canvas.DOWN);
		int level = volume();
		press(Canvas.UP);
		assertEquals(level + 10, volume());
		press(Canvas.DOWN);
		assertEquals(level, volume());
	}

	@Test
	public void volumeIsHeldAt100AndAt0() throws Exception {
		// Ten steps reach the bound from any level; the eleventh checks that the level is held
		// there.
		for (int i = 0; i < 11; i++)
			press(Canvas.UP);
		assertEquals(100, volume());
		for (int i = 0; i < 11; i++)
			press(Canvas.DOWN);
		assertEquals(0, volume());
	}

	@Test
	public void fireSwitchesFullscreenOnAndOff() throws Exception {
		// Fire toggles twice, so the test ends in the mode it began in, as later tests assume.
		assertEquals(FRAME, paintedCorner());
		press(Canvas.FIRE);
		assertEquals(0xFFFFFF, paintedCorner());
		press(Canvas.FIRE);
		assertEquals(FRAME, paintedCorner());
	}

	@Test
	public void leftAndRightChangeTheChannel() throws Exception {
		tune(1);
		press(Canvas.LEFT);
		assertEquals(0, demo.getService());
		press(Canvas.RIGHT);
		assertEquals(1, demo.getService());
	}

	@Test
	public void channelsWrapAtBothEnds() throws Exception {
		tune(0);
		// With three services, left from 0 wraps to 2 and right from 2 wraps back to 0.
		press(Canvas.LEFT);
		assertEquals(2, demo.getService());
		press(Canvas.RIGHT);
		assertEquals(0, demo.getService());
	}

	@Test
	public void channelListTunesTheSelectedServiceAndBackReturns() throws Exception {
		// Always a service other than the current one, so tune really retunes.
		int service = (demo.getService() + 1) % 3;
		tune(service);
		List list = show(LGBroadcastDemo.channelCmd);
		assertEquals("Two", list.getString(1));
		LGBroadcastESGManager.getInstance().commandAction(LGBroadcastDemo.backCmd, list);
		await(LGBroadcastCanvas.class);
	}

	@Test
	public void choosingTheChannelOnOnlyReturns() throws Exception {
		Player[] players = context().getPlayers();
		tune(demo.getService());
		// The same array means no new presentation was made, since each present builds a fresh
		// players array.
		assertSame(players, context().getPlayers());
	}

	@Test
	public void programListHoldsTheChannelsProgramsAndSelectingReturns() throws Exception {
		tune(2);
		List list = show(LGBroadcastDemo.programCmd);
		assertEquals(2, list.size());
		assertEquals("Night", list.getString(0));
		assertEquals("Late Night", list.getString(1));
		LGBroadcastESGManager.getInstance().commandAction(List.SELECT_COMMAND, list);
		await(LGBroadcastCanvas.class);
	}

	@Test
	public void helpListsThePropertiesAndTheKeysAndBackReturns() throws Exception {
		List list = show(LGBroadcastDemo.helpCmd);
		assertEquals("version : 1.0", list.getString(1));
		assertEquals("supports.timedrecording : true", list.getString(3));
		assertEquals("supports.purchasing : true", list.getString(5));
		assertEquals("Left: Previous channel", list.getString(8));
		assertEquals("Fire: Fullscreen on/off", list.getString(12));
		LGBroadcastHelper.getInstance().commandAction(LGBroadcastDemo.backCmd, list);
		await(LGBroadcastCanvas.class);
	}
}
