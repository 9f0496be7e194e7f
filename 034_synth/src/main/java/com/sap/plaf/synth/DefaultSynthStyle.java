package com.sap.plaf.synth;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.UIDefaults;
import javax.swing.border.Border;

/**
 * A style holding its values directly: per state a StateInfo with colors, font, border and
 * further values, and for all states insets, font, painter, opacity and further values. The
 * state info used for a component state is the one whose state bits are all set in the
 * component state and that has the most bits set; a state info of state 0 matches any state.
 */
public class DefaultSynthStyle extends SynthStyle implements Cloneable
{
    private static final Object PENDING = new Object();

    /** Whether the region paints all of its pixels. */
    private boolean opaque;
    /** Default font, used when no state info names one. */
    private Font font;
    /** Graphics utilities, null for the default ones. */
    private SynthGraphicsUtils synthGraphics;
    /** Painter of all states. */
    private SynthPainter painter;
    /** Further values of all states. */
    private Map<Object, Object> data;
    /** The state infos, may be null. */
    private StateInfo[] states;
    /** Insets of the region. */
    protected Insets insets;

    public DefaultSynthStyle()
    {
    }

    /**
     * Creates a style that copies the values of <code>style</code>, cloning its state infos.
     */
    public DefaultSynthStyle(DefaultSynthStyle style)
    {
        opaque = style.opaque;
        if (style.insets != null) {
            insets = new Insets(style.insets.top, style.insets.left, style.insets.bottom, style.insets.right);
        }
        if (style.states != null) {
            states = new StateInfo[style.states.length];
            for (int counter = style.states.length - 1; counter >= 0; counter--) {
                if (style.states[counter] != null) {
                    states[counter] = (StateInfo) style.states[counter].clone();
                }
            }
        }
        if (style.data != null) {
            data = new HashMap<Object, Object>();
            data.putAll(style.data);
        }
        font = style.font;
        synthGraphics = style.synthGraphics;
        painter = style.painter;
    }

    @Override
    public SynthGraphicsUtils getGraphicsUtils(SynthContext context)
    {
        if (synthGraphics == null) {
            return super.getGraphicsUtils(context);
        }
        return synthGraphics;
    }

    public void setGraphicsUtils(SynthGraphicsUtils graphics)
    {
        this.synthGraphics = graphics;
    }

    /**
     * Returns the color of the best matching state info; a state info without the color is
     * skipped in favour of the next match.
     */
    @Override
    protected Color getColorForState(SynthContext context, ColorType type)
    {
        int state = context.getComponentState();
        StateInfo si = getStateInfo(state);
        Color color;
        if (si != null && (color = si.getColor(type)) != null) {
            return color;
        }
        if (si == null || si.getComponentState() != 0) {
            si = getStateInfo(0);
            if (si != null && (color = si.getColor(type)) != null) {
                return color;
            }
        }
        return null;
    }

    /**
     * Sets the font used when no state info names one.
     */
    public void setFont(Font font)
    {
        this.font = font;
    }

    /**
     * The font used when no state info names one.
     */
    public Font getDefaultFont()
    {
        return font;
    }

    @Override
    protected Font getFontForState(SynthContext context)
    {
        StateInfo si = getStateInfo(context.getComponentState());
        if (si != null && si.getFont() != null) {
            return si.getFont();
        }
        si = getStateInfo(0);
        if (si != null && si.getFont() != null) {
            return si.getFont();
        }
        return font;
    }

    /**
     * Returns the border of the best matching state info, or null.
     */
    public Border getBorderForState(SynthContext context)
    {
        StateInfo si = getStateInfo(context.getComponentState());
        if (si != null && si.getBorder() != null) {
            return si.getBorder();
        }
        si = getStateInfo(0);
        return (si != null) ? si.getBorder() : null;
    }

    public void setPainter(SynthPainter painter)
    {
        this.painter = painter;
    }

    @Override
    public SynthPainter getPainter(SynthContext context)
    {
        return painter;
    }

    public void setOpaque(boolean opaque)
    {
        this.opaque = opaque;
    }

    @Override
    public boolean isOpaque(SynthContext context)
    {
        return opaque;
    }

    public void setData(Map<Object, Object> data)
    {
        this.data = data;
    }

    public Map<Object, Object> getData()
    {
        return data;
    }

    /**
     * Looks the key up in the best matching state info, then in the style's own values, then in
     * the UIManager. Lazy values are resolved once and stored.
     */
    @Override
    public Object get(SynthContext context, Object key)
    {
        StateInfo si = getStateInfo(context == null ? 0 : context.getComponentState());
        if (si != null && si.getData() != null && getKeyFromData(si.getData(), key) != null) {
            return getKeyFromData(si.getData(), key);
        }
        si = getStateInfo(0);
        if (si != null && si.getData() != null && getKeyFromData(si.getData(), key) != null) {
            return getKeyFromData(si.getData(), key);
        }
        if (getKeyFromData(data, key) != null) {
            return getKeyFromData(data, key);
        }
        return super.get(context, key);
    }

    private Object getKeyFromData(Map<Object, Object> stateData, Object key)
    {
        Object value = null;
        if (stateData != null) {
            synchronized (stateData) {
                value = stateData.get(key);
            }
            while (value == PENDING) {
                synchronized (stateData) {
                    try {
                        stateData.wait();
                    } catch (InterruptedException ie) {
                    }
                    value = stateData.get(key);
                }
            }
            if (value instanceof UIDefaults.LazyValue) {
                synchronized (stateData) {
                    stateData.put(key, PENDING);
                }
                value = ((UIDefaults.LazyValue) value).createValue(null);
                synchronized (stateData) {
                    stateData.put(key, value);
                    stateData.notifyAll();
                }
            }
        }
        return value;
    }

    public void setInsets(Insets insets)
    {
        this.insets = insets;
    }

    @Override
    public Insets getInsets(SynthContext state, Insets to)
    {
        if (to == null) {
            to = new Insets(0, 0, 0, 0);
        }
        if (insets != null) {
            to.left = insets.left;
            to.right = insets.right;
            to.top = insets.top;
            to.bottom = insets.bottom;
        }
        else {
            to.left = to.right = to.top = to.bottom = 0;
        }
        return to;
    }

    public void setStateInfo(StateInfo[] states)
    {
        this.states = states;
    }

    public StateInfo[] getStateInfo()
    {
        return states;
    }

    /**
     * Returns the state info that best matches <code>state</code>: all of its state bits set in
     * <code>state</code>, and of those the one with the most bits; a state info of state 0 if
     * none other matches, or null.
     */
    public StateInfo getStateInfo(int state)
    {
        if (states != null) {
            int bestCount = 0;
            int bestIndex = -1;
            int wildIndex = -1;

            if (state == 0) {
                for (int counter = states.length - 1; counter >= 0; counter--) {
                    if (states[counter] != null && states[counter].getComponentState() == 0) {
                        return states[counter];
                    }
                }
                return null;
            }
            for (int counter = states.length - 1; counter >= 0; counter--) {
                if (states[counter] != null) {
                    int oState = states[counter].getComponentState();
                    if (oState == 0) {
                        if (wildIndex == -1) {
                            wildIndex = counter;
                        }
                    }
                    else if ((state & oState) == oState) {
                        int bitCount = Integer.bitCount(oState);
                        if (bitCount > bestCount) {
                            bestIndex = counter;
                            bestCount = bitCount;
                        }
                    }
                }
            }
            if (bestIndex != -1) {
                return states[bestIndex];
            }
            if (wildIndex != -1) {
                return states[wildIndex];
            }
        }
        return null;
    }

    /**
     * Adds the values of this style to <code>style</code>, replacing the values that both hold;
     * the state infos of equal state are merged. Returns the changed style.
     */
    public DefaultSynthStyle addTo(ParsedSynthStyle parsedStyle, JComponent c)
    {
        DefaultSynthStyle style = parsedStyle;
        if (insets != null) {
            style.insets = this.insets;
        }
        if (font != null) {
            style.font = this.font;
        }
        if (painter != null) {
            style.painter = this.painter;
        }
        if (synthGraphics != null) {
            style.synthGraphics = this.synthGraphics;
        }
        style.opaque = opaque;
        if (states != null) {
            if (style.states == null) {
                style.states = new StateInfo[states.length];
                for (int counter = states.length - 1; counter >= 0; counter--) {
                    if (states[counter] != null) {
                        style.states[counter] = (StateInfo) states[counter].clone();
                    }
                }
            }
            else {
                int unique = 0;
                int maxOStyles = style.states.length;
                for (int thisCounter = states.length - 1; thisCounter >= 0; thisCounter--) {
                    int state = states[thisCounter].getComponentState();
                    boolean found = false;
                    for (int oCounter = maxOStyles - 1 - unique; oCounter >= 0; oCounter--) {
                        if (state == style.states[oCounter].getComponentState()) {
                            style.states[oCounter] = states[thisCounter].addTo(style.states[oCounter]);
                            StateInfo tmp = style.states[maxOStyles - 1 - unique];
                            style.states[maxOStyles - 1 - unique] = style.states[oCounter];
                            style.states[oCounter] = tmp;
                            unique++;
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        StateInfo[] newStates = new StateInfo[style.states.length + 1];
                        System.arraycopy(style.states, 0, newStates, 0, style.states.length);
                        newStates[style.states.length] = (StateInfo) states[thisCounter].clone();
                        style.states = newStates;
                        maxOStyles++;
                        unique++;
                    }
                }
            }
        }
        if (data != null) {
            if (style.data == null) {
                style.data = new HashMap<Object, Object>();
            }
            style.data.putAll(data);
        }
        return style;
    }

    @Override
    public Object clone()
    {
        DefaultSynthStyle style;
        try {
            style = (DefaultSynthStyle) super.clone();
        } catch (CloneNotSupportedException cnse) {
            return null;
        }
        if (states != null) {
            style.states = new StateInfo[states.length];
            for (int counter = states.length - 1; counter >= 0; counter--) {
                if (states[counter] != null) {
                    style.states[counter] = (StateInfo) states[counter].clone();
                }
            }
        }
        if (data != null) {
            style.data = new HashMap<Object, Object>();
            style.data.putAll(data);
        }
        return style;
    }

    /**
     * The values of a style for one component state: font, colors indexed by ColorType ID,
     * border and further values.
     */
    public static class StateInfo implements Cloneable
    {
        private Map<Object, Object> data;
        private Font font;
        private Color[] colors;
        private Border border;
        private int state;

        public StateInfo()
        {
        }

        public StateInfo(int state, Font font, Color[] colors)
        {
            this.state = state;
            this.font = font;
            this.colors = colors;
        }

        public StateInfo(int state, Font font, Color[] colors, Border border)
        {
            this(state, font, colors);
            this.border = border;
        }

        public StateInfo(StateInfo info)
        {
            this.state = info.state;
            this.font = info.font;
            this.border = info.border;
            if (info.data != null) {
                data = new HashMap<Object, Object>();
                data.putAll(info.data);
            }
            if (info.colors != null) {
                this.colors = new Color[info.colors.length];
                System.arraycopy(info.colors, 0, colors, 0, info.colors.length);
            }
        }

        public Map<Object, Object> getData()
        {
            return data;
        }

        public void setData(Map<Object, Object> data)
        {
            this.data = data;
        }

        public void setFont(Font font)
        {
            this.font = font;
        }

        public Font getFont()
        {
            return font;
        }

        public void setColors(Color[] colors)
        {
            this.colors = colors;
        }

        public Color[] getColors()
        {
            return colors;
        }

        public Color getColor(ColorType type)
        {
            if (colors != null) {
                int id = type.getID();
                if (id < colors.length) {
                    return colors[id];
                }
            }
            return null;
        }

        public Border getBorder()
        {
            return border;
        }

        public void setComponentState(int state)
        {
            this.state = state;
        }

        public int getComponentState()
        {
            return state;
        }

        /**
         * Adds this state info's values to <code>info</code>, replacing those both hold.
         */
        public StateInfo addTo(StateInfo info)
        {
            if (font != null) {
                info.font = font;
            }
            if (border != null) {
                info.border = border;
            }
            if (data != null) {
                if (info.data == null) {
                    info.data = new HashMap<Object, Object>();
                }
                info.data.putAll(data);
            }
            if (colors != null) {
                if (info.colors == null) {
                    info.colors = new Color[colors.length];
                    System.arraycopy(colors, 0, info.colors, 0, colors.length);
                }
                else {
                    if (info.colors.length < colors.length) {
                        Color[] old = info.colors;
                        info.colors = new Color[colors.length];
                        System.arraycopy(old, 0, info.colors, 0, old.length);
                    }
                    for (int counter = colors.length - 1; counter >= 0; counter--) {
                        if (colors[counter] != null) {
                            info.colors[counter] = colors[counter];
                        }
                    }
                }
            }
            return info;
        }

        @Override
        public Object clone()
        {
            return new StateInfo(this);
        }

        public String toString()
        {
            return super.toString() + ",state=" + state + ",font=" + font;
        }
    }
}
