/*
 * Extends the Synth viewport painting so that, after the normal paint, a focus owner scrolled
 * completely out of view is reported to the focus painter manager registered in UIManager, which
 * then rechecks the focused component.
 */
package com.sap.plaf.synth;

import com.sap.plaf.common.LookAndFeelPainterI;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * Viewport UI that lets the focus painter recheck the focus owner after painting.
 */

public class NovaViewportUI extends SynthViewportUI {

    public static ComponentUI createUI(JComponent c) {
        return new NovaViewportUI();
    }
    
    
	@Override
	protected void paint(SynthContext context, Graphics g) {
		super.paint(context, g);

		// Only JComponent focus owners are checked; a null or plain AWT focus owner skips the
		// check.
		Component co = null;
		co = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();

		if (co instanceof JComponent) {
			JComponent comp = (JComponent) co;
			Rectangle visibleRect = comp.getVisibleRect();
			// focus owner has been scrolled out of view
			if (visibleRect.getWidth() == 0 || visibleRect.getHeight() == 0) {
				// The manager is looked up on every paint and is used only if it implements
				// LookAndFeelPainterI; otherwise nothing happens.
				Object manager = UIManager.get("focuspaintermanager");
				if (manager != null && manager instanceof LookAndFeelPainterI) {
					((LookAndFeelPainterI) manager).checkFocusedComponent();
				}
			}
		}

	}

}
