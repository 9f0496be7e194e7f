/*
 * Checks that the heavyweight manager reports a rectangle of the content pane only when it
 * overlaps a registered heavyweight component.
 */
package com.sap.platin.r3.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Canvas;
import java.awt.Rectangle;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

/**
 * A heavyweight canvas at (50,50) with size 20x20 in the content pane of a frame.
 */
class GuiHeavyWeightManagerTest {

    @Test
    void aRectangleOverTheHeavyWeightIsReportedAndOneBesideItIsNot() {
        JFrame frame = new JFrame();
        JPanel content = new JPanel(null);
        frame.setContentPane(content);
        Canvas canvas = new Canvas();
        canvas.setBounds(50, 50, 20, 20);
        content.add(canvas);
        GuiHeavyWeightManager.addHeavyWeightComponent(canvas);
        try {
            // The rectangle (55,55,5,5) lies within the canvas span 50 to 70, while (80,80,10,10)
            // starts beyond 70 on both axes.
            assertTrue(GuiHeavyWeightManager.checkForHeavyWeight(content, new Rectangle(55, 55, 5, 5)));
            assertFalse(GuiHeavyWeightManager.checkForHeavyWeight(content, new Rectangle(80, 80, 10, 10)));
        } finally {
            // The manager is used through static calls, so the registration is removed in finally
            // to keep it from reaching other tests.
            GuiHeavyWeightManager.removeHeavyWeightComponent(canvas);
            frame.dispose();
        }
    }
}
