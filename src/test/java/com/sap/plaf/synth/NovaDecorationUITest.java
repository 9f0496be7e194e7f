package com.sap.plaf.synth;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sap.platin.base.plaf.DesignLookAndFeel;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The decoration panels of the Nova designs. A class of its own, because the decoration tiles are
 * loaded once per program run by the first panel that takes this UI.
 */
class NovaDecorationUITest {

    @BeforeAll
    static void lookAndFeel() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            try {
                UIManager.setLookAndFeel(new DesignLookAndFeel());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    void aToolbarPaneThatIsTheFirstDecoratedPanelGetsItsBorderFromTheToolbarTiles() throws Exception {
        JPanel[] pane = new JPanel[1];
        SwingUtilities.invokeAndWait(() -> {
            pane[0] = new JPanel();
            // The flavour is set before the design's UI is installed, as when the design changes.
            pane[0].putClientProperty("flavour", "toolbarpane");
            pane[0].setUI(new NovaDecorationUI());
        });
        // The left and right insets are the widths of the toolbar's side tiles.
        assertEquals(NovaUtilities.loadImage("HMainWindow/Toolbar01Y.png").getWidth(null), pane[0].getInsets().left);
        assertEquals(NovaUtilities.loadImage("HMainWindow/Toolbar21Y.png").getWidth(null), pane[0].getInsets().right);
    }
}
