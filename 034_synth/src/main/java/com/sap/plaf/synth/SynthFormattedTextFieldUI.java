package com.sap.plaf.synth;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * The synth delegate of the FormattedTextField region: the region's style sets the colors, font, border and
 * opacity, and its painter paints background and border before the synth TextFieldUI content.
 */
public class SynthFormattedTextFieldUI extends SynthTextFieldUI
{
    public static ComponentUI createUI(JComponent c)
    {
        return new SynthFormattedTextFieldUI();
    }

    @Override
    protected Region getRegion()
    {
        // Changed together with the two painter methods below, so the field is styled and painted
        // as the FormattedTextField region rather than as TextField.
        return Region.FORMATTED_TEXT_FIELD;
    }

    @Override
    protected void paintBackground(SynthContext context, Graphics g, JComponent c)
    {
        // Covers the whole component from its origin, border area included.
        context.getPainter().paintFormattedTextFieldBackground(context, g, 0, 0, c.getWidth(), c.getHeight());
    }

    @Override
    public void paintBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        context.getPainter().paintFormattedTextFieldBorder(context, g, x, y, w, h);
    }

}
