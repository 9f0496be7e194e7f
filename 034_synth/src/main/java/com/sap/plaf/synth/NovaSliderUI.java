/*
 * Provides the slider UI of this look and feel: createUI casts the given component to JSlider and
 * builds a NovaSliderUI that passes it to SynthSliderUI.
 */
package com.sap.plaf.synth;

import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.plaf.ComponentUI;

/**
 * Nova implementation of the slider UI.
 */
public class NovaSliderUI extends SynthSliderUI {

	public static ComponentUI createUI(JComponent c) {
		return new NovaSliderUI((JSlider) c);
	}

	public NovaSliderUI(JSlider c) {
		super(c);
	}
}
