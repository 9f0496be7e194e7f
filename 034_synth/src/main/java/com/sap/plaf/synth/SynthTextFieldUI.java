package com.sap.plaf.synth;

import java.awt.Graphics;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextFieldUI;
import javax.swing.text.JTextComponent;

/**
 * The synth delegate of the TextField region: the region's style sets the colors, font, border and
 * opacity, and its painter paints background and border before the basic TextFieldUI content.
 */
public class SynthTextFieldUI extends BasicTextFieldUI implements SynthUI
{
    /**
     * The style of the TextField region. It is null before installDefaults and after
     * uninstallDefaults, and getContext looks it up while it is null.
     */
    protected SynthStyle style;

    public static ComponentUI createUI(JComponent c)
    {
        return new SynthTextFieldUI();
    }

    /**
     * The region this delegate paints.
     */
    protected Region getRegion()
    {
        return Region.TEXT_FIELD;
    }

    @Override
    protected void installDefaults()
    {
        super.installDefaults();
        // Runs after the basic defaults, so whatever the style installs is set last.
        updateStyle(getComponent());
    }

    @Override
    protected void uninstallDefaults()
    {
        // The style's defaults are removed with an ENABLED context. The style is then cleared so
        // that a later install looks it up again.
        SynthContext context = getContext(getComponent(), SynthConstants.ENABLED);
        style.uninstallDefaults(context);
        context.dispose();
        style = null;
        super.uninstallDefaults();
    }

    @Override
    protected void propertyChange(PropertyChangeEvent evt)
    {
        // The style is refreshed before the basic handling, so that handling runs with the new
        // style in place.
        if (SynthLookAndFeel.shouldUpdateStyle(evt)) {
            updateStyle((JTextComponent) evt.getSource());
        }
        super.propertyChange(evt);
    }

    /**
     * The background is painted by update().
     */
    @Override
    protected void paintBackground(Graphics g)
    {
    }

    /**
     * Looks up the component's style again and installs it when it changed.
     */
    protected void updateStyle(JComponent c)
    {
        // The context carries the current style, which is null on the first install. updateStyle
        // returns the style to keep.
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
        // Background first, then content. The basic background painting is emptied, so the
        // painter's background is the only one.
        paintBackground(context, g, c);
        paint(context, g);
        context.dispose();
    }

    /**
     * Paints the region's background with the style's painter.
     */
    protected void paintBackground(SynthContext context, Graphics g, JComponent c)
    {
        context.getPainter().paintTextFieldBackground(context, g, 0, 0, c.getWidth(), c.getHeight());
    }

    /**
     * Paints the content of the component.
     */
    protected void paint(SynthContext context, Graphics g)
    {
        // The basic text painting, whose own background step does nothing here.
        super.paint(g, context.getComponent());
    }

    @Override
    public void paintBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        context.getPainter().paintTextFieldBorder(context, g, x, y, w, h);
    }

}
