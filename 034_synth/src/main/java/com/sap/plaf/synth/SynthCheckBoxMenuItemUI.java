package com.sap.plaf.synth;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * The synth delegate of the CheckBoxMenuItem region: the region's style sets the colors, font, border and
 * opacity, and its painter paints background and border before the synth MenuItemUI content.
 */
public class SynthCheckBoxMenuItemUI extends SynthMenuItemUI
{
    public static ComponentUI createUI(JComponent c)
    {
        return new SynthCheckBoxMenuItemUI();
    }

    @Override
    protected Region getRegion()
    {
        // The style comes from this region, but content painting is inherited.
        return Region.CHECK_BOX_MENU_ITEM;
    }

    @Override
    protected void paintBackground(SynthContext context, Graphics g, JComponent c)
    {
        // Only the painter calls differ from the menu item UI.
        context.getPainter().paintCheckBoxMenuItemBackground(context, g, 0, 0, c.getWidth(), c.getHeight());
    }

    @Override
    public void paintBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        context.getPainter().paintCheckBoxMenuItemBorder(context, g, x, y, w, h);
    }

}
