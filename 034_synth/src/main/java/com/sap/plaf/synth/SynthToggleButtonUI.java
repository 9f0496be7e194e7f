package com.sap.plaf.synth;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * The synth delegate of the ToggleButton region: the region's style sets the colors, font, border and
 * opacity, and its painter paints background and border before the synth ButtonUI content.
 */
public class SynthToggleButtonUI extends SynthButtonUI
{
    public static ComponentUI createUI(JComponent c)
    {
        return new SynthToggleButtonUI();
    }

    @Override
    protected Region getRegion()
    {
        // The ToggleButton region, matched by the ToggleButton painter calls below. Everything
        // else comes from the button delegate.
        return Region.TOGGLE_BUTTON;
    }

    @Override
    protected void paintBackground(SynthContext context, Graphics g, JComponent c)
    {
        // The ToggleButton background, painted over the whole component from the origin.
        context.getPainter().paintToggleButtonBackground(context, g, 0, 0, c.getWidth(), c.getHeight());
    }

    @Override
    public void paintBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        context.getPainter().paintToggleButtonBorder(context, g, x, y, w, h);
    }

}
