package com.sap.plaf.synth;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sap.platin.base.plaf.DesignLookAndFeel;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The decoration panels under a design whose root path starts with "corbu". A class of its own,
 * because the decoration tiles are loaded once per program run, for the root path of that moment.
 */
class NovaDecorationUIRootPathTest {

    @BeforeAll
    static void lookAndFeel() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            try {
                UIManager.setLookAndFeel(new DesignLookAndFeel());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // As the text editor's and the toolbar's own windows pick the design; under it the
            // root path is the one that the defaults name.
            UIManager.put("lookAndFeel", "Signature Design");
            UIManager.put("defaultsignaturepath", "corbu/");
        });
    }

    @Test
    void anInternalFramesWorkingPaneIsPaintedWhenTheRootPathStartsWithCorbu() throws Exception {
        assertEquals("corbu/", NovaUtilities.getCurrentRootPath(null));
        BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_ARGB);
        SwingUtilities.invokeAndWait(() -> {
            JInternalFrame frame = new JInternalFrame("frame");
            JPanel pane = new JPanel();
            pane.putClientProperty("flavour", "internalframeworkingpane");
            pane.setUI(new NovaDecorationUI());
            frame.setContentPane(pane);
            pane.setSize(200, 100);
            Graphics2D g = image.createGraphics();
            pane.paint(g);
            g.dispose();
        });
    }
}
