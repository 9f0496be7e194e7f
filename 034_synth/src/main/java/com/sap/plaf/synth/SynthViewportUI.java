package com.sap.plaf.synth;

import java.awt.Graphics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicViewportUI;

/**
 * The synth delegate of the Viewport region: the region's style sets the colors, font and opacity
 * (a viewport takes no border), and its painter paints the background before the basic ViewportUI
 * content.
 */
public class SynthViewportUI extends BasicViewportUI implements PropertyChangeListener, SynthUI
{
    protected SynthStyle style;

    public static ComponentUI createUI(JComponent c)
    {
        return new SynthViewportUI();
    }

    /**
     * The region this delegate paints.
     */
    protected Region getRegion()
    {
        return Region.VIEWPORT;
    }

    @Override
    public void installUI(JComponent c)
    {
        // The basic defaults go in first so the synth style installed next overrides them. The
        // listener is added last, once a style exists.
        super.installUI(c);
        updateStyle(c);
        c.addPropertyChangeListener(this);
    }

    @Override
    public void uninstallUI(JComponent c)
    {
        // The listener is removed first so no property change restyles the component while it is
        // torn down.
        c.removePropertyChangeListener(this);
        SynthContext context = getContext(c, SynthConstants.ENABLED);
        style.uninstallDefaults(context);
        context.dispose();
        // Cleared so a later getContext looks the style up again instead of reusing the
        // uninstalled one.
        style = null;
        super.uninstallUI(c);
    }

    /**
     * Looks up the component's style again and installs it when it changed.
     */
    protected void updateStyle(JComponent c)
    {
        // The context carries the old style so SynthLookAndFeel.updateStyle can compare it and
        // uninstall it before installing the new one; the state is fixed to ENABLED because only
        // the style lookup matters here.
        SynthContext context = SynthContext.getContext(c, getRegion(), style, SynthConstants.ENABLED);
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
        // Lazy lookup covers calls made before installUI or after uninstallUI.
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
        SynthContext context = getContext(c);
        SynthLookAndFeel.update(context, g);
        // The region background is painted only on this path; paint(Graphics, JComponent) paints
        // the content without it.
        paintBackground(context, g, c);
        paint(context, g);
        context.dispose();
    }

    /**
     * Paints the region's background with the style's painter.
     */
    protected void paintBackground(SynthContext context, Graphics g, JComponent c)
    {
        context.getPainter().paintViewportBackground(context, g, 0, 0, c.getWidth(), c.getHeight());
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
        context.getPainter().paintViewportBorder(context, g, x, y, w, h);
    }

    @Override
    public void propertyChange(PropertyChangeEvent e)
    {
        // Only events that can change the style trigger a new lookup.
        if (SynthLookAndFeel.shouldUpdateStyle(e)) {
            updateStyle((JComponent) e.getSource());
        }
    }

}
