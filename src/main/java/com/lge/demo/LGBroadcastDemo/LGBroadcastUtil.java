/*
 * Static helper taking an alert type and message; its body is empty, so calling it has no effect.
 */
package com.lge.demo.LGBroadcastDemo;

import javax.microedition.lcdui.AlertType;

class LGBroadcastUtil
{
	static void showMessageBox(AlertType alertType, String message) {
	}
}
