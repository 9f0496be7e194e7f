package com.sap.plaf.synth;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * The synth delegate of the TextPane region: the region's style sets the colors, font, border and
 * opacity, and its painter paints background and border before the synth EditorPaneUI content.
 */
public class SynthTextPaneUI extends SynthEditorPaneUI
{
    public static ComponentUI createUI(JComponent c)
    {
        return new SynthTextPaneUI();
    }

    @Override
    protected Region getRegion()
    {
        // The TextPane region, matched by the TextPane painter calls below. Everything else comes
        // from the editor pane delegate.
        return Region.TEXT_PANE;
    }

    @Override
    protected void paintBackground(SynthContext context, Graphics g, JComponent c)
    {
        // The TextPane background, painted over the whole component from the origin.
        context.getPainter().paintTextPaneBackground(context, g, 0, 0, c.getWidth(), c.getHeight());
    }

    @Override
    public void paintBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        context.getPainter().paintTextPaneBorder(context, g, x, y, w, h);
    }

}
