package com.sap.plaf.synth;

import java.awt.Graphics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * The synth delegate of the Label region: the region's style sets the colors, font, border and
 * opacity, and its painter paints background and border before the basic LabelUI content.
 */
public class SynthLabelUI extends BasicLabelUI implements PropertyChangeListener, SynthUI
{
    protected SynthStyle style;

    public static ComponentUI createUI(JComponent c)
    {
        // A new delegate is made for each label, because each one keeps the style of its own label
        // in a field.
        return new SynthLabelUI();
    }

    /**
     * The region this delegate paints.
     */
    protected Region getRegion()
    {
        return Region.LABEL;
    }

    @Override
    protected void installDefaults(JLabel c)
    {
        super.installDefaults(c);
        // This comes after the Basic defaults, so the values the style installs are set last.
        updateStyle(c);
    }

    @Override
    protected void uninstallDefaults(JLabel c)
    {
        // getContext fills in a null style, so style is set by the next line.
        SynthContext context = getContext(c, SynthConstants.ENABLED);
        style.uninstallDefaults(context);
        context.dispose();
        // Cleared so that a later install looks the style up again.
        style = null;
        super.uninstallDefaults(c);
    }

    /**
     * Looks up the component's style again and installs it when it changed.
     */
    protected void updateStyle(JComponent c)
    {
        SynthContext context = getContext(c, SynthConstants.ENABLED);
        style = SynthLookAndFeel.updateStyle(context, this);
        context.dispose();
    }

    @Override
    public SynthContext getContext(JComponent c)
    {
        return getContext(c, getComponentState(c));
    }

    protected SynthContext getContext(JComponent c, int state)
    {
        if (style == null) {
            style = SynthLookAndFeel.getStyle(c, getRegion());
        }
        return SynthContext.getContext(c, getRegion(), style, state);
    }

    /**
     * The state of the component, combined of the SynthConstants states.
     */
    protected int getComponentState(JComponent c)
    {
        return SynthLookAndFeel.getComponentState(c);
    }

    @Override
    public void update(Graphics g, JComponent c)
    {
        // Each layer paints over the one before: the background color for opaque labels only, then
        // the painter's background, then the Basic text and icon.
        SynthContext context = getContext(c);
        SynthLookAndFeel.update(context, g);
        paintBackground(context, g, c);
        paint(context, g);
        context.dispose();
    }

    /**
     * Paints the region's background with the style's painter.
     */
    protected void paintBackground(SynthContext context, Graphics g, JComponent c)
    {
        context.getPainter().paintLabelBackground(context, g, 0, 0, c.getWidth(), c.getHeight());
    }

    @Override
    public void paint(Graphics g, JComponent c)
    {
        SynthContext context = getContext(c);
        paint(context, g);
        context.dispose();
    }

    /**
     * Paints the content of the component.
     */
    protected void paint(SynthContext context, Graphics g)
    {
        super.paint(g, context.getComponent());
    }

    @Override
    public void paintBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        context.getPainter().paintLabelBorder(context, g, x, y, w, h);
    }

    @Override
    public void propertyChange(PropertyChangeEvent e)
    {
        // No listener is added in this class; BasicLabelUI registers the delegate on the label.
        // Calling super keeps the Basic handling of the event before the style check.
        super.propertyChange(e);
        if (SynthLookAndFeel.shouldUpdateStyle(e)) {
            updateStyle((JComponent) e.getSource());
        }
    }

}
