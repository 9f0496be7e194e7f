package com.sap.plaf.synth;

import java.awt.Graphics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuBarUI;

/**
 * The synth delegate of the MenuBar region: the region's style sets the colors, font, border and
 * opacity, and its painter paints background and border before the basic MenuBarUI content.
 */
public class SynthMenuBarUI extends BasicMenuBarUI implements PropertyChangeListener, SynthUI
{
    /**
     * The installed style. It is null before the first install and after uninstall.
     */
    protected SynthStyle style;

    public static ComponentUI createUI(JComponent c)
    {
        return new SynthMenuBarUI();
    }

    /**
     * The region this delegate paints.
     */
    protected Region getRegion()
    {
        return Region.MENU_BAR;
    }

    @Override
    protected void installDefaults()
    {
        super.installDefaults();
        // This comes after the Basic defaults, so the values the style installs are set last.
        updateStyle(menuBar);
    }

    @Override
    protected void uninstallDefaults()
    {
        // getContext looks up a null style, so style is set on the next line.
        SynthContext context = getContext(menuBar, SynthConstants.ENABLED);
        style.uninstallDefaults(context);
        context.dispose();
        // Cleared so that the next install looks the style up again.
        style = null;
        super.uninstallDefaults();
    }

    @Override
    protected void installListeners()
    {
        super.installListeners();
        // The delegate listens itself for the events that may change its style.
        menuBar.addPropertyChangeListener(this);
    }

    @Override
    protected void uninstallListeners()
    {
        super.uninstallListeners();
        menuBar.removePropertyChangeListener(this);
    }

    /**
     * Looks up the component's style again and installs it when it changed.
     */
    protected void updateStyle(JComponent c)
    {
        // The context carries the current style field, which is null on first install. updateStyle
        // then sees no old style, uninstalls nothing, and installs the one it looks up.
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
        if (style == null) {
            // Looked up on first use, so painting works before install.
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
        // Background color first, for an opaque menu bar only, then the painter's background, then
        // the Basic content.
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
        // Covers the whole menu bar from its origin.
        context.getPainter().paintMenuBarBackground(context, g, 0, 0, c.getWidth(), c.getHeight());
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
        context.getPainter().paintMenuBarBorder(context, g, x, y, w, h);
    }

    @Override
    public void propertyChange(PropertyChangeEvent e)
    {
        if (SynthLookAndFeel.shouldUpdateStyle(e)) {
            updateStyle((JComponent) e.getSource());
        }
    }

}
