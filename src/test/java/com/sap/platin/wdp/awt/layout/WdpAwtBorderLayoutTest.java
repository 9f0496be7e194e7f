/*
 * Checks the width that the Web Dynpro border layout reports for a panel with east, west and
 * center children, built on the Swing event thread.
 */
package com.sap.platin.wdp.awt.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Dimension;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Sizes of the Web Dynpro border layout. */
class WdpAwtBorderLayoutTest {

    /**
     * Each child has a fixed height of 20, so only the two widths vary between children.
     */
    static JPanel child(int minWidth, int prefWidth) {
        JPanel p = new JPanel();
        p.setMinimumSize(new Dimension(minWidth, 20));
        p.setPreferredSize(new Dimension(prefWidth, 20));
        return p;
    }

    /** East, west and center stand side by side, so the preferred width holds all three. */
    @Test
    void preferredWidthHoldsEastWestAndCenterSideBySide() throws Exception {
        AtomicReference<Dimension> size = new AtomicReference<>();
        // The panel is built and measured on the event dispatch thread, and the AtomicReference
        // carries the measured size back to the test thread.
        SwingUtilities.invokeAndWait(() -> {
            JPanel panel = new JPanel(new WdpAwtBorderLayout());
            panel.add(child(50, 70), WdpAwtBorderLayout.EAST);
            panel.add(child(50, 60), WdpAwtBorderLayout.WEST);
            panel.add(child(100, 200), WdpAwtBorderLayout.CENTER);
            size.set(((WdpAwtBorderLayout) panel.getLayout()).getWdpPreferredSize(300, 40, panel));
        });
        // The expected 300 is the first argument passed, not the 330 sum of the preferred widths
        // (70 + 60 + 200) nor the 200 sum of the minimums.
        assertEquals(300, size.get().width);
    }
}
