/*
 * Paints a Swing scroll bar through three synth styles: one for the whole bar, one for the track
 * and one for the thumb. It also feeds values from the bar's style into the basic scroll bar
 * logic. installDefaults calls updateStyle, which resolves the three styles and reads the bar
 * width and the thumb size limits; later style-relevant property changes run updateStyle again
 * through propertyChange. Each paint builds a short-lived context per region with getContext,
 * paints through that context's painter and then disposes it. uninstallDefaults releases the
 * styles in bar, track, thumb order and clears the fields.
 */
package com.sap.plaf.synth;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicScrollBarUI;

/**
 * The synth delegate of scroll bars: the ScrollBar region's style sets width, colors and
 * insets; the track and the thumb are painted as the ScrollBarTrack and ScrollBarThumb
 * subregions with styles of their own.
 */
public class SynthScrollBarUI extends BasicScrollBarUI implements PropertyChangeListener, SynthUI
{
    /**
     * Style of the whole bar. getContext loads it when it is still null, so a context can be built
     * before updateStyle has run.
     */
    protected SynthStyle style;
    /**
     * The thumb and track styles are set by updateStyle and cleared by uninstallDefaults; while
     * they are null, getContext with a region looks the style up on every call.
     */
    private SynthStyle thumbStyle;
    private SynthStyle trackStyle;
    /** Whether minimumThumbSize already holds the style's value. */
    protected boolean validMinimumThumbSize;

    public static ComponentUI createUI(JComponent c)
    {
        return new SynthScrollBarUI();
    }

    @Override
    protected void installDefaults()
    {
        // No part of the track starts out highlighted.
        trackHighlight = NO_HIGHLIGHT;
        // The delegate becomes the layout manager unless the application has set a layout that is
        // not a UIResource.
        if (scrollbar.getLayout() == null || (scrollbar.getLayout() instanceof javax.swing.plaf.UIResource)) {
            scrollbar.setLayout(this);
        }
        updateStyle(scrollbar);
    }

    @Override
    protected void uninstallDefaults()
    {
        // Each style is uninstalled with a context of its own region. Nulling the fields
        // afterwards means a later getContext looks the styles up again instead of reusing the old
        // ones.
        SynthContext context = getContext(scrollbar, SynthConstants.ENABLED);
        style.uninstallDefaults(context);
        context.dispose();
        style = null;

        context = getContext(scrollbar, Region.SCROLL_BAR_TRACK, SynthConstants.ENABLED);
        trackStyle.uninstallDefaults(context);
        context.dispose();
        trackStyle = null;

        context = getContext(scrollbar, Region.SCROLL_BAR_THUMB, SynthConstants.ENABLED);
        thumbStyle.uninstallDefaults(context);
        context.dispose();
        thumbStyle = null;
        super.uninstallDefaults();
    }

    @Override
    protected void installListeners()
    {
        super.installListeners();
        // Registered so that propertyChange can refresh the styles when a style-relevant property
        // changes.
        scrollbar.addPropertyChangeListener(this);
    }

    @Override
    protected void uninstallListeners()
    {
        super.uninstallListeners();
        scrollbar.removePropertyChangeListener(this);
    }

    /**
     * Installs the styles of the scroll bar, its track and its thumb; the width, the minimum and
     * maximum thumb size come from the scroll bar's style.
     */
    protected void updateStyle(JScrollBar c)
    {
        // oldStyle tells the first install (null) from a later switch, and the bar-level values
        // below are read again only when the style object really changed.
        SynthStyle oldStyle = style;
        SynthContext context = getContext(c, SynthConstants.ENABLED);
        style = SynthLookAndFeel.updateStyle(context, this);
        if (style != oldStyle) {
            // The bar's thickness falls back to 14 when the style has no ScrollBar.thumbHeight.
            scrollBarWidth = style.getInt(context, "ScrollBar.thumbHeight", 14);
            // A minimum from the style is copied, so the delegate's Dimension is separate from the
            // one the style holds. Without one, an empty Dimension is left for getMinimumThumbSize
            // to fill from the width and orientation.
            minimumThumbSize = (Dimension) style.get(context, "ScrollBar.minimumThumbSize");
            if (minimumThumbSize == null) {
                minimumThumbSize = new Dimension();
                validMinimumThumbSize = false;
            }
            else {
                minimumThumbSize = new Dimension(minimumThumbSize);
                validMinimumThumbSize = true;
            }
            maximumThumbSize = (Dimension) style.get(context, "ScrollBar.maximumThumbSize");
            if (maximumThumbSize == null) {
                // Fallback maximum of 4096 by 4097 when the style names none.
                maximumThumbSize = new Dimension(4096, 4097);
            }
            // Keyboard actions are reinstalled only on a style switch, not on the first install.
            if (oldStyle != null) {
                uninstallKeyboardActions();
                installKeyboardActions();
            }
        }
        context.dispose();

        // The track and thumb styles are refreshed on every call, whether or not the bar's style
        // changed.
        context = getContext(c, Region.SCROLL_BAR_TRACK, SynthConstants.ENABLED);
        trackStyle = SynthLookAndFeel.updateStyle(context, this);
        context.dispose();

        context = getContext(c, Region.SCROLL_BAR_THUMB, SynthConstants.ENABLED);
        thumbStyle = SynthLookAndFeel.updateStyle(context, this);
        context.dispose();
    }

    @Override
    public SynthContext getContext(JComponent c)
    {
        return getContext(c, SynthLookAndFeel.getComponentState(c));
    }

    protected SynthContext getContext(JComponent c, int state)
    {
        // Lazy lookup, so this works even before installDefaults has set the style.
        if (style == null) {
            style = SynthLookAndFeel.getStyle(c, Region.SCROLL_BAR);
        }
        return SynthContext.getContext(c, Region.SCROLL_BAR, style, state);
    }

    protected SynthContext getContext(JComponent c, Region region)
    {
        return getContext(c, region, getComponentState(c, region));
    }

    protected SynthContext getContext(JComponent c, Region region, int state)
    {
        // Any region other than the thumb gets the track style.
        SynthStyle regionStyle = trackStyle;
        if (region == Region.SCROLL_BAR_THUMB) {
            regionStyle = thumbStyle;
        }
        if (regionStyle == null) {
            regionStyle = SynthLookAndFeel.getStyle(c, region);
        }
        return SynthContext.getContext(c, region, regionStyle, state);
    }

    /**
     * The state of the region: a thumb under the mouse is MOUSE_OVER.
     */
    protected int getComponentState(JComponent c, Region region)
    {
        // Rollover counts only on an enabled bar; a disabled bar's thumb takes the bar's own
        // state.
        if (region == Region.SCROLL_BAR_THUMB && isThumbRollover() && c.isEnabled()) {
            return SynthConstants.MOUSE_OVER;
        }
        return SynthLookAndFeel.getComponentState(c);
    }

    @Override
    public boolean getSupportsAbsolutePositioning()
    {
        SynthContext context = getContext(scrollbar);
        // False unless the style sets ScrollBar.allowsAbsolutePositioning.
        boolean value = style.getBoolean(context, "ScrollBar.allowsAbsolutePositioning", false);
        context.dispose();
        return value;
    }

    @Override
    public void update(Graphics g, JComponent c)
    {
        // update fills the background through SynthLookAndFeel.update and the painter, then paints
        // the track and thumb; paint skips the background.
        SynthContext context = getContext(c);
        SynthLookAndFeel.update(context, g);
        context.getPainter().paintScrollBarBackground(context, g, 0, 0, c.getWidth(), c.getHeight(),
            scrollbar.getOrientation());
        paint(context, g);
        context.dispose();
    }

    @Override
    public void paint(Graphics g, JComponent c)
    {
        SynthContext context = getContext(c);
        paint(context, g);
        context.dispose();
    }

    /**
     * Paints the track and the thumb.
     */
    protected void paint(SynthContext context, Graphics g)
    {
        // The track is painted before the thumb, so the thumb lands on top. Each subregion gets
        // its own context, and only the thumb's can be MOUSE_OVER.
        SynthContext subcontext = getContext(scrollbar, Region.SCROLL_BAR_TRACK);
        paintTrack(subcontext, g, getTrackBounds());
        subcontext.dispose();

        subcontext = getContext(scrollbar, Region.SCROLL_BAR_THUMB);
        paintThumb(subcontext, g, getThumbBounds());
        subcontext.dispose();
    }

    @Override
    public void paintBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        context.getPainter().paintScrollBarBorder(context, g, x, y, w, h, scrollbar.getOrientation());
    }

    /**
     * Paints the track within trackBounds.
     */
    protected void paintTrack(SynthContext ss, Graphics g, Rectangle trackBounds)
    {
        SynthLookAndFeel.updateSubregion(ss, g, trackBounds);
        ss.getPainter().paintScrollBarTrackBackground(ss, g, trackBounds.x, trackBounds.y, trackBounds.width,
            trackBounds.height, scrollbar.getOrientation());
        ss.getPainter().paintScrollBarTrackBorder(ss, g, trackBounds.x, trackBounds.y, trackBounds.width,
            trackBounds.height, scrollbar.getOrientation());
    }

    /**
     * Paints the thumb within thumbBounds.
     */
    protected void paintThumb(SynthContext ss, Graphics g, Rectangle thumbBounds)
    {
        SynthLookAndFeel.updateSubregion(ss, g, thumbBounds);
        int orientation = scrollbar.getOrientation();
        ss.getPainter().paintScrollBarThumbBackground(ss, g, thumbBounds.x, thumbBounds.y, thumbBounds.width,
            thumbBounds.height, orientation);
        ss.getPainter().paintScrollBarThumbBorder(ss, g, thumbBounds.x, thumbBounds.y, thumbBounds.width,
            thumbBounds.height, orientation);
    }

    @Override
    public Dimension getPreferredSize(JComponent c)
    {
        // The thickness is scrollBarWidth plus the insets across the bar, and the length is fixed
        // at 48. For example, a width of 14 with insets of 1 on each side gives a vertical bar of
        // 16 by 48.
        Insets insets = c.getInsets();
        return (scrollbar.getOrientation() == JScrollBar.VERTICAL)
            ? new Dimension(scrollBarWidth + insets.left + insets.right, 48)
            : new Dimension(48, scrollBarWidth + insets.top + insets.bottom);
    }

    @Override
    protected Dimension getMinimumThumbSize()
    {
        // Without a style minimum, the thumb is as thick as the bar and 7 pixels long: with a
        // width of 14, a vertical bar gets 14 by 7 and a horizontal one 7 by 14. The values are
        // rewritten on each call, so they follow a change of orientation.
        if (!validMinimumThumbSize) {
            if (scrollbar.getOrientation() == JScrollBar.VERTICAL) {
                minimumThumbSize.width = scrollBarWidth;
                minimumThumbSize.height = 7;
            }
            else {
                minimumThumbSize.width = 7;
                minimumThumbSize.height = scrollBarWidth;
            }
        }
        return minimumThumbSize;
    }

    @Override
    protected JButton createDecreaseButton(int orientation)
    {
        // Both arrow buttons are synth arrow buttons, aimed by the orientation value passed in.
        return new SynthArrowButton(orientation);
    }

    @Override
    protected JButton createIncreaseButton(int orientation)
    {
        return new SynthArrowButton(orientation);
    }

    @Override
    protected void setThumbRollover(boolean active)
    {
        // The thumb's bounds are repainted only when the rollover state really flips, so the thumb
        // is redrawn with its new state.
        if (isThumbRollover() != active) {
            scrollbar.repaint(getThumbBounds());
            super.setThumbRollover(active);
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent e)
    {
        // Only changes that SynthLookAndFeel deems style-relevant trigger a refresh.
        if (SynthLookAndFeel.shouldUpdateStyle(e)) {
            updateStyle((JScrollBar) e.getSource());
        }
    }
}
