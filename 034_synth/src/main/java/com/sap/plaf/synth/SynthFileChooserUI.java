package com.sap.plaf.synth;

import java.awt.Graphics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ActionMap;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ActionMapUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicFileChooserUI;

/**
 * The synth delegate of the FileChooser region: the region's style sets the colors, font, border and
 * opacity, and its painter paints background and border before the basic FileChooserUI content.
 */
public class SynthFileChooserUI extends BasicFileChooserUI implements PropertyChangeListener, SynthUI
{
    protected SynthStyle style;

    public static ComponentUI createUI(JComponent c)
    {
        // The cast limits this delegate to JFileChooser; any other component throws
        // ClassCastException.
        return new SynthFileChooserUI((JFileChooser) c);
    }

    /**
     * The region this delegate paints.
     */
    protected Region getRegion()
    {
        return Region.FILE_CHOOSER;
    }

    public SynthFileChooserUI(JFileChooser b)
    {
        super(b);
    }

    @Override
    protected void installDefaults(JFileChooser fc)
    {
        super.installDefaults(fc);
        // Runs after the basic defaults so the style's values replace the basic ones.
        updateStyle(fc);
    }

    @Override
    protected void uninstallDefaults(JFileChooser fc)
    {
        // If style is still null, getContext looks it up first, so the next line has a style to
        // uninstall from.
        SynthContext context = getContext(fc, SynthConstants.ENABLED);
        style.uninstallDefaults(context);
        context.dispose();
        style = null;
        super.uninstallDefaults(fc);
    }

    @Override
    protected void installListeners(JFileChooser fc)
    {
        super.installListeners(fc);
        // This listener is added alongside the basic UI's own listeners; it only handles style
        // updates.
        fc.addPropertyChangeListener(this);
        // The map is installed after super.installListeners and replaces the component's UI action
        // map. A null result leaves the current map in place.
        ActionMap actionMap = createActionMap();
        if (actionMap != null) {
            SwingUtilities.replaceUIActionMap(fc, actionMap);
        }
    }

    /**
     * The actions of the file chooser's keys: approve, cancel and change to the parent
     * directory; null keeps the basic actions.
     */
    protected ActionMap createActionMap()
    {
        // As a UIResource, the map counts as installed by the UI, so a later UI change replaces
        // it.
        ActionMap map = new ActionMapUIResource();
        map.put("approveSelection", getApproveSelectionAction());
        map.put("cancelSelection", getCancelSelectionAction());
        // These keys must match the action names bound in the chooser's input map. A key under any
        // other name is never reached from the keyboard.
        map.put("Go Up", getChangeToParentDirectoryAction());
        return map;
    }

    @Override
    protected void uninstallListeners(JFileChooser fc)
    {
        super.uninstallListeners(fc);
        // Removed after the basic listeners, the reverse of the install order.
        fc.removePropertyChangeListener(this);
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
        SynthContext context = getContext(c);
        SynthLookAndFeel.update(context, g);
        // The painter's background goes first and the basic chooser content is painted over it.
        paintBackground(context, g, c);
        paint(context, g);
        context.dispose();
    }

    /**
     * Paints the region's background with the style's painter.
     */
    protected void paintBackground(SynthContext context, Graphics g, JComponent c)
    {
        context.getPainter().paintFileChooserBackground(context, g, 0, 0, c.getWidth(), c.getHeight());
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
        context.getPainter().paintFileChooserBorder(context, g, x, y, w, h);
    }

    @Override
    public void propertyChange(PropertyChangeEvent e)
    {
        if (SynthLookAndFeel.shouldUpdateStyle(e)) {
            // The listener is registered only on the file chooser, so the source is always a
            // JComponent.
            updateStyle((JComponent) e.getSource());
        }
    }

}
