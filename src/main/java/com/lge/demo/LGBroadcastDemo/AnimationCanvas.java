/*
 * Shows a wait screen with a pink background, a PNG logo, an optional message line and an SVG
 * animation. The animation clock is advanced in paint by the real time between frames. startPlayer
 * starts a background thread whose run loop keeps requesting repaints about every 30 ms.
 * stopPlayer interrupts that thread and waits for it to end, so the two calls must alternate.
 */
package com.lge.demo.LGBroadcastDemo;

import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.m2g.SVGImage;
import javax.microedition.m2g.ScalableGraphics;

class AnimationCanvas extends Canvas implements Runnable
{
	private static final Font messageFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
	private LGBroadcastDemo midlet = null;
	private Image logo = null;
	private ScalableGraphics sg = ScalableGraphics.createInstance();
	private SVGImage svgImage = null;
	/**
	 * -1 means no frame has been painted yet, so the first paint only records the time and does
	 * not advance the animation.
	 */
	private long prevTime = -1;
	private int counter = 0;
	private Thread thread = null;
	private String message = null;

	AnimationCanvas(LGBroadcastDemo midlet, String svgUrl, String mimeType) {
		this.midlet = midlet;
		try {
			InputStream is = this.getClass().getResourceAsStream(svgUrl);
			logo = Image.createImage("/tv_logo.png");
			svgImage = (SVGImage)SVGImage.createImage(is, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void run() {
		while(true) {
			try {
				long elapsedTime = System.currentTimeMillis();
				repaint();
				elapsedTime = System.currentTimeMillis() - elapsedTime;

				// Aims for a 30 ms frame period: if the repaint request took 12 ms this sleeps 18
				// ms, and if it took 30 ms or more it still sleeps 10 ms so the UI thread gets
				// time to paint.
				long sleepTime = 30 > elapsedTime ? 30 - elapsedTime : 10;
				try {
					Thread.sleep(sleepTime);
				} catch (InterruptedException ie) {
					// stopPlayer() interrupts and joins this thread
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	protected void paint(Graphics g)
	{
		try {
			final int width = this.getWidth();
			final int height = this.getHeight();
			final int textX = width / 2;
			// Derived from the width, not the height: a 240-pixel-wide screen gives 60, so the
			// text sits 60 pixels plus one font height above the bottom.
			final int textY = width / 4;
			int fontHeight = messageFont.getHeight();

			// background
			g.setColor(0xFEECFA);
			g.fillRect(0, 0, width, height);

			// logo
			int logoX = (width - logo.getWidth()) / 2;
			int logoY = height - textY - fontHeight - logo.getHeight();
			g.drawImage(logo, logoX, logoY, 0);

			// incrementTime
			long currentTime = System.currentTimeMillis();
			if (prevTime != -1)
				svgImage.incrementTime((float)(currentTime - prevTime) / 1000);
			prevTime = currentTime;

			// text
			if (message != null) {
				g.setFont(messageFont);
				g.setColor(0x000000);
				g.drawString(message, textX, height - textY - fontHeight, Graphics.TOP | Graphics.HCENTER);
			}

			// svg animation
			sg.bindTarget(g);
			svgImage.setViewportWidth(width);
			svgImage.setViewportHeight(height);
			sg.render(0, height - textY - fontHeight, svgImage);
			sg.releaseTarget();
		}
		catch(Exception e) {
		}
	}

	/**
	 * When the thread is already running, only the message changes and no second thread is
	 * started.
	 */
	void startPlayer(String message) {
		this.message = message;
		
		if(thread != null)
			return;
		
		thread = new Thread(this);
		thread.start();
	}
	
	void stopPlayer() {	
		if(thread == null)
			return;
		
		try
		{
			this.repaint();
			// Flushes the pending repaint so the latest frame is drawn before the animation thread
			// is stopped.
			this.serviceRepaints();
			
			thread.interrupt();
			// The interrupt makes the sleep in run throw, and run returns; join waits for that
			// before the field is cleared.
			thread.join();
		}
		catch(InterruptedException e)
		{
			e.printStackTrace();
		}
		
		thread = null;
	}
}
