package com.sap.plaf.synth;

import java.awt.Graphics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPopupMenuUI;

/**
 * The synth delegate of the PopupMenu region: the region's style sets the colors, font, border and
 * opacity, and its painter paints background and border before the basic PopupMenuUI content.
 */
public class SynthPopupMenuUI extends BasicPopupMenuUI implements PropertyChangeListener, SynthUI
{
    /**
     * Null before the first install and again after uninstallDefaults; getContext(c, state) looks
     * it up again when needed.
     */
    protected SynthStyle style;

    public static ComponentUI createUI(JComponent c)
    {
        return new SynthPopupMenuUI();
    }

    /**
     * The region this delegate paints.
     */
    protected Region getRegion()
    {
        return Region.POPUP_MENU;
    }

    @Override
    public void installDefaults()
    {
        super.installDefaults();
        // Runs after the basic defaults, so what the style installs is applied last.
        updateStyle(popupMenu);
    }

    @Override
    public void uninstallDefaults()
    {
        // getContext fills a null style first, so the next line never dereferences null.
        SynthContext context = getContext(popupMenu, SynthConstants.ENABLED);
        style.uninstallDefaults(context);
        context.dispose();
        // Cleared so a later install or paint looks the style up again rather than reusing this
        // one.
        style = null;
        super.uninstallDefaults();
    }

    @Override
    public void installListeners()
    {
        super.installListeners();
        popupMenu.addPropertyChangeListener(this);
    }

    @Override
    public void uninstallListeners()
    {
        super.uninstallListeners();
        popupMenu.removePropertyChangeListener(this);
    }

    /**
     * Looks up the component's style again and installs it when it changed.
     */
    protected void updateStyle(JComponent c)
    {
        // This skips getContext(c, state), so the context holds the previous style, which is null
        // on the first install.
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
        // Lazy lookup lets painting work even before installDefaults has set the style.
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
        // Order matters: style update, then painter background, then the basic content, so the
        // content ends up on top.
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
        // Covers the whole component in its own coordinates.
        context.getPainter().paintPopupMenuBackground(context, g, 0, 0, c.getWidth(), c.getHeight());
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
        context.getPainter().paintPopupMenuBorder(context, g, x, y, w, h);
    }

    @Override
    public void propertyChange(PropertyChangeEvent e)
    {
        if (SynthLookAndFeel.shouldUpdateStyle(e)) {
            // The only component this listener is added to is popupMenu, so the source is always a
            // JComponent.
            updateStyle((JComponent) e.getSource());
        }
    }

}
