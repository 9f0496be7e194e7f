/*
 * Draws a split pane divider with the divider subregion's synth style and gives it arrow buttons
 * for one-touch expansion. When the owning delegate is a SynthSplitPaneUI, paint gets a divider
 * context from it, paints the background and foreground, and then paints each child button itself.
 * The arrow directions come from mapDirection: they are set when the buttons are created and set
 * again when the split pane's orientation property changes.
 */
package com.sap.plaf.synth;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;

import javax.swing.JButton;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * The divider of the synth split panes: painted as the SplitPaneDivider subregion, with arrow
 * buttons for the one touch expansion.
 */
public class SynthSplitPaneDivider extends BasicSplitPaneDivider
{
    public SynthSplitPaneDivider(BasicSplitPaneUI ui)
    {
        super(ui);
    }

    @Override
    protected void setMouseOver(boolean mouseOver)
    {
        // Repaints only when the hover state flips, so the divider can be drawn in its new state.
        if (isMouseOver() != mouseOver) {
            repaint();
        }
        super.setMouseOver(mouseOver);
    }

    @Override
    public void propertyChange(PropertyChangeEvent e)
    {
        super.propertyChange(e);
        // An orientation change re-aims the arrows, but only for buttons that are
        // SynthArrowButtons.
        if (e.getSource() == splitPane && e.getPropertyName() == JSplitPane.ORIENTATION_PROPERTY) {
            if (leftButton instanceof SynthArrowButton) {
                ((SynthArrowButton) leftButton).setDirection(mapDirection(true));
            }
            if (rightButton instanceof SynthArrowButton) {
                ((SynthArrowButton) rightButton).setDirection(mapDirection(false));
            }
        }
    }

    @Override
    public void paint(Graphics g)
    {
        // g2 is a separate copy used only for painting the children; the region painting goes
        // straight to g.
        Graphics g2 = g.create();
        // With any other split pane delegate, no background or foreground is painted, only the
        // children.
        if (splitPaneUI instanceof SynthSplitPaneUI) {
            SynthContext context = ((SynthSplitPaneUI) splitPaneUI).getContext(splitPane,
                Region.SPLIT_PANE_DIVIDER);
            Rectangle bounds = getBounds();
            // The bounds are moved to the origin so the painter works in the divider's own
            // coordinates.
            bounds.x = bounds.y = 0;
            SynthLookAndFeel.updateSubregion(context, g, bounds);
            context.getPainter().paintSplitPaneDividerBackground(context, g, 0, 0, bounds.width, bounds.height,
                splitPane.getOrientation());
            context.getPainter().paintSplitPaneDividerForeground(context, g, 0, 0, getWidth(), getHeight(),
                splitPane.getOrientation());
            context.dispose();
        }
        // Each child gets a graphics copy translated and clipped to its bounds, which is then
        // disposed.
        for (int counter = 0; counter < getComponentCount(); counter++) {
            java.awt.Component child = getComponent(counter);
            Rectangle childBounds = child.getBounds();
            Graphics childG = g2.create(childBounds.x, childBounds.y, childBounds.width, childBounds.height);
            child.paint(childG);
            childG.dispose();
        }
        g2.dispose();
    }

    @Override
    protected JButton createLeftOneTouchButton()
    {
        // Created pointing NORTH; mapDirection then sets the real direction from the current
        // orientation.
        SynthArrowButton b = new SynthArrowButton(SwingConstants.NORTH);
        int oneTouchSize = lookupOneTouchSize();
        b.setName("SplitPaneDivider.leftOneTouchButton");
        b.setMinimumSize(new java.awt.Dimension(oneTouchSize, oneTouchSize));
        b.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
        b.setFocusPainted(false);
        b.setBorderPainted(false);
        b.setRequestFocusEnabled(false);
        b.setDirection(mapDirection(true));
        return b;
    }

    @Override
    protected JButton createRightOneTouchButton()
    {
        SynthArrowButton b = new SynthArrowButton(SwingConstants.NORTH);
        int oneTouchSize = lookupOneTouchSize();
        b.setName("SplitPaneDivider.rightOneTouchButton");
        b.setMinimumSize(new java.awt.Dimension(oneTouchSize, oneTouchSize));
        b.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.DEFAULT_CURSOR));
        b.setFocusPainted(false);
        b.setBorderPainted(false);
        b.setRequestFocusEnabled(false);
        b.setDirection(mapDirection(false));
        return b;
    }

    /**
     * The size of the one touch buttons: "SplitPaneDivider.oneTouchButtonSize", default
     * ONE_TOUCH_SIZE.
     */
    protected int lookupOneTouchSize()
    {
        // A missing key yields 0, so it falls back to ONE_TOUCH_SIZE like any value that is not
        // positive.
        int size = UIManager.getInt("SplitPaneDivider.oneTouchButtonSize");
        return (size > 0) ? size : ONE_TOUCH_SIZE;
    }

    /**
     * The arrow direction of the left (top) or right (bottom) one touch button.
     */
    protected int mapDirection(boolean isLeft)
    {
        // Left button: WEST on a horizontal split, NORTH otherwise. Right button: EAST or SOUTH.
        if (isLeft) {
            if (splitPane.getOrientation() == JSplitPane.HORIZONTAL_SPLIT) {
                return SwingConstants.WEST;
            }
            return SwingConstants.NORTH;
        }
        if (splitPane.getOrientation() == JSplitPane.HORIZONTAL_SPLIT) {
            return SwingConstants.EAST;
        }
        return SwingConstants.SOUTH;
    }
}
