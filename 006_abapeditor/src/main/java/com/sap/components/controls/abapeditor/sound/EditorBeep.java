/*
 * Plays the platform's default beep through the AWT toolkit.
 */
package com.sap.components.controls.abapeditor.sound;

import java.awt.Toolkit;

public class EditorBeep implements EditorBeepI {

	@Override
	public void beep() {
		Toolkit.getDefaultToolkit().beep();
	}
}
