/*
 * Paints a component's border by handing it to a synth UI's paintBorder, and reports fixed insets
 * that the UI supplies when the border is created; it is never opaque.
 */
package com.sap.plaf.synth;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.border.AbstractBorder;
import javax.swing.plaf.UIResource;

/**
 * The border a synth UI installs: it takes its insets from the style and paints through the
 * UI's paintBorder.
 */
public class SynthBorder extends AbstractBorder implements UIResource
{
    private SynthUI ui;
    private Insets insets;

    public SynthBorder(SynthUI ui, Insets insets)
    {
        this.ui = ui;
        this.insets = insets;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
    {
        JComponent jc = (JComponent) c;
        // Without a UI the border paints nothing but still reports its insets.
        if (ui == null) {
            return;
        }
        // The context comes from a pool, so it is disposed on both exits below, including the
        // early return when no style is found.
        SynthContext context = ui.getContext(jc);
        SynthStyle style = context.getStyle();
        if (style == null) {
            context.dispose();
            return;
        }
        ui.paintBorder(context, g, x, y, width, height);
        context.dispose();
    }

    @Override
    public Insets getBorderInsets(Component c, Insets insets)
    {
        // Values are copied field by field, so the caller never holds the stored Insets. With no
        // stored insets, all four sides are zero.
        if (this.insets != null) {
            if (insets == null) {
                insets = new Insets(this.insets.top, this.insets.left, this.insets.bottom, this.insets.right);
            }
            else {
                insets.top = this.insets.top;
                insets.bottom = this.insets.bottom;
                insets.left = this.insets.left;
                insets.right = this.insets.right;
            }
        }
        else if (insets == null) {
            insets = new Insets(0, 0, 0, 0);
        }
        else {
            insets.top = insets.bottom = insets.left = insets.right = 0;
        }
        return insets;
    }

    @Override
    public boolean isBorderOpaque()
    {
        // Returning false tells Swing the border may leave pixels unpainted.
        return false;
    }
}
