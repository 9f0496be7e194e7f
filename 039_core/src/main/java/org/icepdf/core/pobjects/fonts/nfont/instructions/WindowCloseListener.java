package org.icepdf.core.pobjects.fonts.nfont.instructions;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Hides and disposes the hinting window when it is closed.
 */
class WindowCloseListener extends WindowAdapter {

    final HintingSampleWindow window;

    WindowCloseListener(HintingSampleWindow window) {
        this.window = window;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        // Hidden first, then disposed, which releases its native screen resources. The reference
        // held here is kept.
        window.setVisible(false);
        window.dispose();
    }
}
