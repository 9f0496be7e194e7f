/*
 * Supplies a small button showing an arrow that points in a SwingConstants direction, together
 * with the delegate that paints it. The button reports the ArrowButtonUI class ID, which Region
 * maps to ARROW_BUTTON, and its updateUI installs the nested delegate directly. The delegate
 * paints the style's arrow-button background and border, then either the style's icon or a painted
 * arrow for the stored direction. Preferred and minimum size both come from the style's
 * ArrowButton.size.
 */
package com.sap.plaf.synth;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;

/**
 * A button showing an arrow in one of the SwingConstants directions, painted by the style of the
 * ArrowButton region.
 */
public class SynthArrowButton extends JButton implements SwingConstants, UIResource
{
    private int direction;

    public SynthArrowButton(int direction)
    {
        super();
        // Calls the superclass directly, because setFocusable is overridden below to ignore every
        // call; calling it through this class would leave the button focusable.
        super.setFocusable(false);
        setDirection(direction);
        // Keeps the button from becoming a root pane's default button.
        setDefaultCapable(false);
    }

    @Override
    public String getUIClassID()
    {
        return "ArrowButtonUI";
    }

    @Override
    public void updateUI()
    {
        // Installs a new SynthArrowButtonUI on each call instead of asking the UIManager for one.
        setUI(new SynthArrowButtonUI());
    }

    public void setDirection(int dir)
    {
        direction = dir;
        // The direction is also kept as a client property under this key, so it can be read from
        // the component without a cast. The repaint shows the new arrow at once.
        putClientProperty("__arrow_direction__", Integer.valueOf(dir));
        repaint();
    }

    public int getDirection()
    {
        return direction;
    }

    /**
     * Ignores every request, so the false set in the constructor stays.
     */
    @Override
    public void setFocusable(boolean focusable)
    {
    }

    /**
     * The delegate of the arrow buttons: paints the button and then the arrow.
     */
    public static class SynthArrowButtonUI extends SynthButtonUI
    {
        public static ComponentUI createUI(JComponent c)
        {
            return new SynthArrowButtonUI();
        }

        @Override
        protected Region getRegion()
        {
            return Region.ARROW_BUTTON;
        }

        @Override
        protected void paintBackground(SynthContext context, Graphics g, JComponent c)
        {
            context.getPainter().paintArrowButtonBackground(context, g, 0, 0, c.getWidth(), c.getHeight());
        }

        @Override
        public void paintBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            context.getPainter().paintArrowButtonBorder(context, g, x, y, w, h);
        }

        /**
         * Paints the arrow, or the style's icon for the direction when there is one.
         */
        @Override
        protected void paint(SynthContext context, Graphics g)
        {
            // The cast means this delegate only works on a SynthArrowButton; installed on any
            // other component, it throws ClassCastException.
            SynthArrowButton button = (SynthArrowButton) context.getComponent();
            javax.swing.Icon icon = getSynthIcon(button, getComponentState(button));
            if (icon != null) {
                int w = SynthGraphicsUtils.getIconWidth(icon, context);
                int h = SynthGraphicsUtils.getIconHeight(icon, context);
                // Centers the icon using integer division. For example, an 8x8 icon on a 21x16
                // button is drawn at (6, 4), and the odd pixel falls to the right.
                SynthGraphicsUtils.paintIcon(icon, context, g, (button.getWidth() - w) / 2,
                    (button.getHeight() - h) / 2, w, h);
            }
            else {
                context.getPainter().paintArrowButtonForeground(context, g, 0, 0, button.getWidth(),
                    button.getHeight(), button.getDirection());
            }
        }

        /**
         * The style's "ArrowButton.size" (default 16) in both directions.
         */
        @Override
        public Dimension getPreferredSize(JComponent c)
        {
            SynthContext context = getContext(c);
            // Falls back to 16 when the style gives no value, so a default button is 16x16.
            int size = context.getStyle().getInt(context, "ArrowButton.size", 16);
            // The context is released once the size has been read, because it is not used
            // afterwards.
            context.dispose();
            return new Dimension(size, size);
        }

        @Override
        public Dimension getMinimumSize(JComponent c)
        {
            // The button never shrinks below its preferred square.
            return getPreferredSize(c);
        }

        @Override
        public Dimension getMaximumSize(JComponent c)
        {
            // The maximum is unbounded, so a layout may stretch the button in either direction.
            return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
        }
    }
}
