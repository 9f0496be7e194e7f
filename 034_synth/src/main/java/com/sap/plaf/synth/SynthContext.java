package com.sap.plaf.synth;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * The information a style lookup and a painter need: the component, the region painted, the
 * style of the region and the state of the component. Contexts obtained through getContext are
 * pooled and handed back with dispose().
 */
public class SynthContext
{
    private static final List<SynthContext> contextPool = new ArrayList<SynthContext>();

    private JComponent component;
    private Region region;
    private SynthStyle style;
    private int state;

    /**
     * Returns a pooled context for the values.
     */
    public static SynthContext getContext(JComponent component, Region region, SynthStyle style, int state)
    {
        SynthContext context = null;
        // The pool is shared by every caller, so taking and returning contexts is synchronized.
        synchronized (contextPool) {
            int size = contextPool.size();
            if (size > 0) {
                // Takes the most recently returned context, which avoids shifting the list.
                context = contextPool.remove(size - 1);
            }
        }
        if (context == null) {
            context = new SynthContext();
        }
        // Every field is set, so nothing from the context's previous use remains.
        context.reset(component, region, style, state);
        return context;
    }

    static void releaseContext(SynthContext context)
    {
        synchronized (contextPool) {
            contextPool.add(context);
        }
    }

    SynthContext()
    {
    }

    public JComponent getComponent()
    {
        return component;
    }

    public Region getRegion()
    {
        return region;
    }

    public boolean isSubregion()
    {
        return getRegion().isSubregion();
    }

    void setStyle(SynthStyle style)
    {
        this.style = style;
    }

    public SynthStyle getStyle()
    {
        return style;
    }

    public void setComponentState(int state)
    {
        this.state = state;
    }

    /**
     * The state of the component, a combination of the SynthConstants states.
     */
    public int getComponentState()
    {
        return state;
    }

    void reset(JComponent component, Region region, SynthStyle style, int state)
    {
        this.component = component;
        this.region = region;
        this.style = style;
        this.state = state;
    }

    /**
     * Hands the context back to the pool; it must not be used afterwards.
     */
    public void dispose()
    {
        // References are dropped so that pooled contexts do not keep components or styles alive;
        // region and state stay until the next reset.
        this.component = null;
        this.style = null;
        releaseContext(this);
    }

    /**
     * The painter of the region's style; never null.
     */
    public SynthPainter getPainter()
    {
        SynthPainter painter = getStyle().getPainter(this);
        if (painter != null) {
            return painter;
        }
        // A style without a painter gets NULL_PAINTER, so callers can paint without checking for
        // null.
        return SynthPainter.NULL_PAINTER;
    }
}
