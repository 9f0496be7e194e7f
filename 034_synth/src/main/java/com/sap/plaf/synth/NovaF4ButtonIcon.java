/*
 * Paints the default Synth icon. When the icon belongs to a JButton it is drawn one pixel further
 * left and at the top edge. Every other case, including a null context, draws at the given
 * position.
 */
package com.sap.plaf.synth;

import java.awt.Graphics;

import javax.swing.JButton;
import javax.swing.JComponent;

public class NovaF4ButtonIcon extends DefaultSynthIcon {

    public void paintIcon(SynthContext context, Graphics g, int x, int y,
            int width, int height) {
        if (context != null) {
            JComponent comp = context.getComponent();
            if (comp instanceof JButton) {
                // The given y is dropped in favour of 0, so the icon is placed at the top of the
                // area whatever the caller's vertical offset was.
                super.paintIcon(context, g, x - 1, 0, width, height);
            } else {
                super.paintIcon(context, g, x, y, width, height);
            }
        } else {
            super.paintIcon(context, g, x, y, width, height);
        }
    }

}
