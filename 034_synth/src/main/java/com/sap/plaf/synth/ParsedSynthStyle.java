/*
 * Extends the default style with painter bindings and resolves them only at paint time. Callers
 * store PainterInfo arrays on the style and on each StateInfo through setPainters, and addTo
 * merges them into a target, where entries with the same method and direction replace the
 * target's. getPainter hands every caller the one shared DelegatingPainter. On each call it reads
 * the style from the context and picks the best-matching painter, first from the current state's
 * bindings, then from the style-wide ones, else the null painter. Method names are interned
 * everywhere so matching can compare them by reference.
 */
package com.sap.plaf.synth;

import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * A style read from a theme file: besides the values of DefaultSynthStyle it holds painters
 * bound to painting methods ("buttonBackground") and directions, per state and for all
 * states. Its painter hands each paint call to the painter bound to that method.
 */
public class ParsedSynthStyle extends DefaultSynthStyle
{
    /**
     * One shared instance serves every ParsedSynthStyle; it finds the style through the context on
     * each paint call, so it needs no reference to any style.
     */
    private static SynthPainter DELEGATING_PAINTER_INSTANCE = new DelegatingPainter();
    /**
     * Style-wide bindings, searched after those of the current state; null when none were set or
     * inherited. The array may be shared with the style it was copied from or merged into, and the
     * code here replaces the field with new arrays rather than writing into its elements.
     */
    private PainterInfo[] _painters;

    /**
     * Combines two binding lists with newPI taking precedence: a new entry whose method and
     * direction match an old one takes that old entry's slot, and the rest are appended after the
     * old entries in their own order. When either side is null the other array itself is returned
     * uncopied, so the result may be shared with an argument.
     */
    private static PainterInfo[] mergePainterInfo(PainterInfo[] old, PainterInfo[] newPI)
    {
        if (old == null) {
            return newPI;
        }
        if (newPI == null) {
            return old;
        }
        int oldLength = old.length;
        int newLength = newPI.length;
        int dups = 0;
        // Sized for the case where nothing matches; the slots left unused by in-place replacements
        // are cut off at the end.
        PainterInfo[] merged = new PainterInfo[oldLength + newLength];
        // Old entries keep their positions, so a replaced entry keeps its rank in the end-to-start
        // scan of getBestPainter.
        System.arraycopy(old, 0, merged, 0, oldLength);
        // Example: old [A(m1,-1), B(m2,-1)] and new [C(m1,-1), D(m3,-1)]. C matches A, so
        // merged[0]=C and dups=1; D matches nothing and goes to index 2+1-1=2, giving
        // [C,B,D,null], which is trimmed to [C,B,D].
        for (int newCounter = 0; newCounter < newLength; newCounter++) {
            boolean found = false;
            for (int oldCounter = 0; oldCounter < oldLength - dups; oldCounter++) {
                // equalsPainter looks only at method and direction, so a match swaps the painter
                // object while the slot stays.
                if (newPI[newCounter].equalsPainter(old[oldCounter])) {
                    merged[oldCounter] = newPI[newCounter];
                    dups++;
                    found = true;
                    break;
                }
            }
            if (!found) {
                // Subtracting dups closes the gap each earlier replacement would leave, so
                // appended entries sit contiguously right after the old ones.
                merged[oldLength + newCounter - dups] = newPI[newCounter];
            }
        }
        // Only replacements leave empty trailing slots, and copying the first length-dups entries
        // drops exactly those.
        if (dups > 0) {
            PainterInfo[] tmp = merged;
            merged = new PainterInfo[merged.length - dups];
            System.arraycopy(tmp, 0, merged, 0, merged.length);
        }
        return merged;
    }

    /**
     * Starts with no painters; setPainters or a merge through addTo fills them.
     */
    public ParsedSynthStyle()
    {
    }

    /**
     * Copies another style's values; when it is also a ParsedSynthStyle, its painter array
     * reference is taken over, so both styles hold the same array.
     */
    public ParsedSynthStyle(DefaultSynthStyle style)
    {
        super(style);
        if (style instanceof ParsedSynthStyle) {
            ParsedSynthStyle pStyle = (ParsedSynthStyle) style;
            if (pStyle._painters != null) {
                _painters = pStyle._painters;
            }
        }
    }

    /**
     * Ignores the context and returns the shared delegating painter; the real choice waits until
     * each paint call, since it depends on the component state at that moment.
     */
    @Override
    public SynthPainter getPainter(SynthContext ss)
    {
        return DELEGATING_PAINTER_INSTANCE;
    }

    /**
     * Stores the given array as-is, without copying; null clears the style-wide bindings. Lookups
     * scan from the last entry, so among equally good matches a later entry wins.
     */
    public void setPainters(PainterInfo[] info)
    {
        _painters = info;
    }

    /**
     * Lets the inherited addTo combine the plain style values first, then folds this style's
     * painters into the ParsedSynthStyle it returned, with this style's entries replacing matching
     * ones already there. If the result is another style type, the painters are not carried over.
     */
    @Override
    public DefaultSynthStyle addTo(ParsedSynthStyle style, JComponent c)
    {
        DefaultSynthStyle result = super.addTo(style, c);
        // Nothing to merge when this style has no bindings; the target's own list then stays as it
        // was.
        if (_painters != null && result instanceof ParsedSynthStyle) {
            ((ParsedSynthStyle) result)._painters = mergePainterInfo(((ParsedSynthStyle) result)._painters, _painters);
        }
        return result;
    }

    /**
     * Resolves the painter for one paint call. The state's list is searched to completion first,
     * so even a no-method fallback there beats an exact style-wide binding. The result is never
     * null, so DelegatingPainter can call into it directly.
     */
    private SynthPainter getBestPainter(SynthContext context, String method, int direction)
    {
        // Check the state info first
        StateInfo info = (StateInfo) getStateInfo(context.getComponentState());
        SynthPainter painter;
        // The cast above requires every state info of this style to be this class's StateInfo; a
        // null info for the current state skips straight to the style-wide list.
        if (info != null) {
            if ((painter = getBestPainter(info.getPainters(), method, direction)) != null) {
                return painter;
            }
        }
        // Reached only when the state had no binding that fits, including none for any method.
        if ((painter = getBestPainter(_painters, method, direction)) != null) {
            return painter;
        }
        // Returned instead of null so callers need no null check before painting.
        return SynthPainter.NULL_PAINTER;
    }

    /**
     * Searches one list from its last entry to its first. An entry with the same method and
     * direction returns at once; otherwise the latest entry for the method with direction -1 is
     * used, and failing that the latest entry with no method, whatever its direction. Entries for
     * the method with another explicit direction are skipped. Returns null when the list is null
     * or nothing fits, so the caller can try the next list.
     */
    private SynthPainter getBestPainter(PainterInfo[] info, String method, int direction)
    {
        if (info != null) {
            // Painter specified with no method
            SynthPainter nullPainter = null;
            // Painter specified for this method
            SynthPainter methodPainter = null;

            // Example: for [(null,-1,P0), (scrollBarBackground,-1,P1), (scrollBarBackground,0,P2)]
            // and a query for scrollBarBackground with direction 1, index 2 is skipped, index 1
            // sets methodPainter to P1, index 0 sets nullPainter to P0, and P1 is returned; with
            // direction 0 the scan returns P2 at index 2.
            for (int counter = info.length - 1; counter >= 0; counter--) {
                PainterInfo pi = info[counter];
                // Reference comparison works because both sides are interned: PainterInfo interns
                // on construction and DelegatingPainter interns the queried name.
                if (pi.getMethod() == method) {
                    if (pi.getDirection() == direction) {
                        return pi.getPainter();
                    }
                    else if (methodPainter == null && pi.getDirection() == -1) {
                        methodPainter = pi.getPainter();
                    }
                }
                else if (nullPainter == null && pi.getMethod() == null) {
                    nullPainter = pi.getPainter();
                }
            }
            if (methodPainter != null) {
                return methodPainter;
            }
            return nullPainter;
        }
        return null;
    }

    /**
     * Adds the bindings to the inherited description; entries follow one another with no
     * separator, each braced by PainterInfo.toString.
     */
    public String toString()
    {
        StringBuilder text = new StringBuilder(super.toString());
        if (_painters != null) {
            text.append(",painters=[");
            for (int i = 0; i < _painters.length; i++) {
                text.append(_painters[i].toString());
            }
            text.append("]");
        }
        return text.toString();
    }

    /**
     * A state info that also holds the painters bound for its state.
     */
    public static class StateInfo extends DefaultSynthStyle.StateInfo
    {
        /**
         * Bindings for this state only, searched before the owning style's list; may be shared
         * with the info this one was copied from.
         */
        private PainterInfo[] _painterInfo;

        public StateInfo()
        {
        }

        /**
         * Copies another state info; if that is this class's StateInfo, its painter array is taken
         * over by reference, not copied.
         */
        public StateInfo(DefaultSynthStyle.StateInfo info)
        {
            super(info);
            if (info instanceof StateInfo) {
                _painterInfo = ((StateInfo) info)._painterInfo;
            }
        }

        public void setPainters(PainterInfo[] painterInfo)
        {
            _painterInfo = painterInfo;
        }

        public PainterInfo[] getPainters()
        {
            return _painterInfo;
        }

        /**
         * Goes through the copy constructor, so the clone starts with the very same painter array;
         * later merges assign a new array to the field, which leaves the other holder's array as
         * it was.
         */
        @Override
        public Object clone()
        {
            return new StateInfo(this);
        }

        /**
         * Merges this info's painters into the target before the inherited merge of the other
         * state values, with this info's entries replacing matching ones. A target that is not
         * this class's StateInfo gets no painters. Returns whatever the inherited addTo returns.
         */
        @Override
        public DefaultSynthStyle.StateInfo addTo(DefaultSynthStyle.StateInfo info)
        {
            if (info instanceof StateInfo) {
                StateInfo si = (StateInfo) info;
                si._painterInfo = mergePainterInfo(si._painterInfo, _painterInfo);
            }
            return super.addTo(info);
        }
    }

    /**
     * A painter bound to a painting method (interned, or null for all methods) and a direction
     * (-1 for all directions).
     */
    public static class PainterInfo
    {
        /**
         * Interned method name, or null for a binding that applies to any method.
         */
        private String _method;
        private SynthPainter _painter;
        /**
         * Direction or orientation the binding is limited to; -1 means any.
         */
        private int _direction;

        /**
         * Interning lets lookups and merges compare names with ==; a null method stays null.
         */
        public PainterInfo(String method, SynthPainter painter, int direction)
        {
            if (method != null) {
                _method = method.intern();
            }
            _painter = painter;
            _direction = direction;
        }

        String getMethod()
        {
            return _method;
        }

        SynthPainter getPainter()
        {
            return _painter;
        }

        int getDirection()
        {
            return _direction;
        }

        /**
         * Two bindings fill the same slot when method and direction agree; the painters are not
         * compared, so a merge swaps one for the other.
         */
        boolean equalsPainter(PainterInfo info)
        {
            return (_method == info._method && _direction == info._direction);
        }

        /**
         * Shows method, direction and painter for debugging through the style's toString.
         */
        public String toString()
        {
            return "PainterInfo {method=" + _method + ",direction=" + _direction + ",painter=" + _painter + "}";
        }
    }

    /**
     * The painter of every ParsedSynthStyle: it hands each call to the painter that the context's
     * style binds to the method and direction.
     */
    public static class DelegatingPainter extends SynthPainter
    {
        /**
         * Returns the painter that the context's style binds to <code>method</code> and
         * <code>direction</code>, or a painter that paints nothing.
         */
        public static SynthPainter getPainter(SynthContext context, String method, int direction)
        {
            // The style is read from the context on every call, so the same painter serves every
            // style and component state.
            SynthStyle style = context.getStyle();
            if (style instanceof ParsedSynthStyle) {
                // Interning the name is what lets getBestPainter match it against PainterInfo
                // names by reference.
                return ((ParsedSynthStyle) style).getBestPainter(context, method.intern(), direction);
            }
            // Other style kinds paint with their own painter.
            SynthPainter painter = style.getPainter(context);
            // If the delegating instance itself were returned, the next paint call would land back
            // here with the same style and recurse without end, so it is replaced just like null.
            return (painter == null || painter == DELEGATING_PAINTER_INSTANCE) ? SynthPainter.NULL_PAINTER : painter;
        }

        /**
         * Every paint method here follows one pattern: fetch the painter bound to its own name,
         * then call the same method on it with unchanged arguments. The name must equal the one
         * given to PainterInfo, or only no-method fallbacks apply.
         */
        public void paintArrowButtonBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            // Passing -1 means entries for this name with an explicit direction are never chosen;
            // only direction -1 entries match exactly.
            getPainter(context, "arrowButtonBackground", -1).paintArrowButtonBackground(context, g, x, y, w, h);
        }

        public void paintArrowButtonBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "arrowButtonBorder", -1).paintArrowButtonBorder(context, g, x, y, w, h);
        }

        /**
         * A binding stored in a state's StateInfo, for example one for a given button state, wins
         * over the style-wide buttonBackground binding.
         */
        public void paintButtonBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "buttonBackground", -1).paintButtonBackground(context, g, x, y, w, h);
        }

        public void paintButtonBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "buttonBorder", -1).paintButtonBorder(context, g, x, y, w, h);
        }

        public void paintCheckBoxMenuItemBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "checkBoxMenuItemBackground", -1).paintCheckBoxMenuItemBackground(context, g, x, y, w, h);
        }

        public void paintCheckBoxMenuItemBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "checkBoxMenuItemBorder", -1).paintCheckBoxMenuItemBorder(context, g, x, y, w, h);
        }

        public void paintCheckBoxBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "checkBoxBackground", -1).paintCheckBoxBackground(context, g, x, y, w, h);
        }

        public void paintCheckBoxBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "checkBoxBorder", -1).paintCheckBoxBorder(context, g, x, y, w, h);
        }

        public void paintColorChooserBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "colorChooserBackground", -1).paintColorChooserBackground(context, g, x, y, w, h);
        }

        public void paintColorChooserBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "colorChooserBorder", -1).paintColorChooserBorder(context, g, x, y, w, h);
        }

        public void paintComboBoxBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "comboBoxBackground", -1).paintComboBoxBackground(context, g, x, y, w, h);
        }

        public void paintComboBoxBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "comboBoxBorder", -1).paintComboBoxBorder(context, g, x, y, w, h);
        }

        public void paintDesktopIconBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "desktopIconBackground", -1).paintDesktopIconBackground(context, g, x, y, w, h);
        }

        public void paintDesktopIconBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "desktopIconBorder", -1).paintDesktopIconBorder(context, g, x, y, w, h);
        }

        public void paintDesktopPaneBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "desktopPaneBackground", -1).paintDesktopPaneBackground(context, g, x, y, w, h);
        }

        public void paintDesktopPaneBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "desktopPaneBorder", -1).paintDesktopPaneBorder(context, g, x, y, w, h);
        }

        public void paintEditorPaneBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "editorPaneBackground", -1).paintEditorPaneBackground(context, g, x, y, w, h);
        }

        public void paintEditorPaneBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "editorPaneBorder", -1).paintEditorPaneBorder(context, g, x, y, w, h);
        }

        public void paintFileChooserBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "fileChooserBackground", -1).paintFileChooserBackground(context, g, x, y, w, h);
        }

        public void paintFileChooserBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "fileChooserBorder", -1).paintFileChooserBorder(context, g, x, y, w, h);
        }

        public void paintFormattedTextFieldBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "formattedTextFieldBackground", -1).paintFormattedTextFieldBackground(context, g, x, y, w, h);
        }

        public void paintFormattedTextFieldBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "formattedTextFieldBorder", -1).paintFormattedTextFieldBorder(context, g, x, y, w, h);
        }

        public void paintInternalFrameTitlePaneBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "internalFrameTitlePaneBackground", -1).paintInternalFrameTitlePaneBackground(context, g, x, y, w, h);
        }

        public void paintInternalFrameTitlePaneBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "internalFrameTitlePaneBorder", -1).paintInternalFrameTitlePaneBorder(context, g, x, y, w, h);
        }

        public void paintInternalFrameBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "internalFrameBackground", -1).paintInternalFrameBackground(context, g, x, y, w, h);
        }

        public void paintInternalFrameBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "internalFrameBorder", -1).paintInternalFrameBorder(context, g, x, y, w, h);
        }

        /**
         * Backgrounds and borders use separate names, so a theme can bind one without the other;
         * an unbound one falls back to a no-method entry, if there is one.
         */
        public void paintLabelBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "labelBackground", -1).paintLabelBackground(context, g, x, y, w, h);
        }

        public void paintLabelBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "labelBorder", -1).paintLabelBorder(context, g, x, y, w, h);
        }

        public void paintListBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "listBackground", -1).paintListBackground(context, g, x, y, w, h);
        }

        public void paintListBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "listBorder", -1).paintListBorder(context, g, x, y, w, h);
        }

        public void paintMenuBarBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "menuBarBackground", -1).paintMenuBarBackground(context, g, x, y, w, h);
        }

        public void paintMenuBarBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "menuBarBorder", -1).paintMenuBarBorder(context, g, x, y, w, h);
        }

        public void paintMenuItemBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "menuItemBackground", -1).paintMenuItemBackground(context, g, x, y, w, h);
        }

        public void paintMenuItemBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "menuItemBorder", -1).paintMenuItemBorder(context, g, x, y, w, h);
        }

        public void paintMenuBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "menuBackground", -1).paintMenuBackground(context, g, x, y, w, h);
        }

        public void paintMenuBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "menuBorder", -1).paintMenuBorder(context, g, x, y, w, h);
        }

        public void paintOptionPaneBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "optionPaneBackground", -1).paintOptionPaneBackground(context, g, x, y, w, h);
        }

        public void paintOptionPaneBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "optionPaneBorder", -1).paintOptionPaneBorder(context, g, x, y, w, h);
        }

        public void paintPanelBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "panelBackground", -1).paintPanelBackground(context, g, x, y, w, h);
        }

        public void paintPanelBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "panelBorder", -1).paintPanelBorder(context, g, x, y, w, h);
        }

        public void paintPopupMenuBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "popupMenuBackground", -1).paintPopupMenuBackground(context, g, x, y, w, h);
        }

        public void paintPopupMenuBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "popupMenuBorder", -1).paintPopupMenuBorder(context, g, x, y, w, h);
        }

        public void paintProgressBarBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "progressBarBackground", -1).paintProgressBarBackground(context, g, x, y, w, h);
        }

        public void paintProgressBarBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "progressBarBorder", -1).paintProgressBarBorder(context, g, x, y, w, h);
        }

        public void paintRadioButtonMenuItemBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "radioButtonMenuItemBackground", -1).paintRadioButtonMenuItemBackground(context, g, x, y, w, h);
        }

        public void paintRadioButtonMenuItemBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "radioButtonMenuItemBorder", -1).paintRadioButtonMenuItemBorder(context, g, x, y, w, h);
        }

        public void paintRadioButtonBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "radioButtonBackground", -1).paintRadioButtonBackground(context, g, x, y, w, h);
        }

        public void paintRadioButtonBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "radioButtonBorder", -1).paintRadioButtonBorder(context, g, x, y, w, h);
        }

        public void paintRootPaneBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "rootPaneBackground", -1).paintRootPaneBackground(context, g, x, y, w, h);
        }

        public void paintRootPaneBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "rootPaneBorder", -1).paintRootPaneBorder(context, g, x, y, w, h);
        }

        /**
         * This overload has no orientation and looks up with -1, while the overload further down
         * passes its orientation; the two can resolve to different painters for the same name.
         */
        public void paintScrollBarTrackBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "scrollBarTrackBackground", -1).paintScrollBarTrackBackground(context, g, x, y, w, h);
        }

        public void paintScrollBarTrackBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "scrollBarTrackBorder", -1).paintScrollBarTrackBorder(context, g, x, y, w, h);
        }

        public void paintScrollPaneBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "scrollPaneBackground", -1).paintScrollPaneBackground(context, g, x, y, w, h);
        }

        public void paintScrollPaneBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "scrollPaneBorder", -1).paintScrollPaneBorder(context, g, x, y, w, h);
        }

        public void paintSeparatorBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "separatorBackground", -1).paintSeparatorBackground(context, g, x, y, w, h);
        }

        public void paintSeparatorBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "separatorBorder", -1).paintSeparatorBorder(context, g, x, y, w, h);
        }

        public void paintSliderBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "sliderBackground", -1).paintSliderBackground(context, g, x, y, w, h);
        }

        public void paintSliderBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "sliderBorder", -1).paintSliderBorder(context, g, x, y, w, h);
        }

        public void paintSpinnerBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "spinnerBackground", -1).paintSpinnerBackground(context, g, x, y, w, h);
        }

        public void paintSpinnerBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "spinnerBorder", -1).paintSpinnerBorder(context, g, x, y, w, h);
        }

        public void paintSplitPaneBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "splitPaneBackground", -1).paintSplitPaneBackground(context, g, x, y, w, h);
        }

        public void paintSplitPaneBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "splitPaneBorder", -1).paintSplitPaneBorder(context, g, x, y, w, h);
        }

        public void paintTabbedPaneBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "tabbedPaneBackground", -1).paintTabbedPaneBackground(context, g, x, y, w, h);
        }

        public void paintTabbedPaneBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "tabbedPaneBorder", -1).paintTabbedPaneBorder(context, g, x, y, w, h);
        }

        public void paintTabbedPaneTabAreaBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "tabbedPaneTabAreaBackground", -1).paintTabbedPaneTabAreaBackground(context, g, x, y, w, h);
        }

        public void paintTabbedPaneTabAreaBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "tabbedPaneTabAreaBorder", -1).paintTabbedPaneTabAreaBorder(context, g, x, y, w, h);
        }

        /**
         * The content area and the tab area of a tabbed pane are looked up under separate names.
         */
        public void paintTabbedPaneContentBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "tabbedPaneContentBackground", -1).paintTabbedPaneContentBackground(context, g, x, y, w, h);
        }

        public void paintTabbedPaneContentBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "tabbedPaneContentBorder", -1).paintTabbedPaneContentBorder(context, g, x, y, w, h);
        }

        public void paintTableHeaderBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "tableHeaderBackground", -1).paintTableHeaderBackground(context, g, x, y, w, h);
        }

        public void paintTableHeaderBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "tableHeaderBorder", -1).paintTableHeaderBorder(context, g, x, y, w, h);
        }

        public void paintTableBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "tableBackground", -1).paintTableBackground(context, g, x, y, w, h);
        }

        public void paintTableBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "tableBorder", -1).paintTableBorder(context, g, x, y, w, h);
        }

        public void paintTextAreaBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "textAreaBackground", -1).paintTextAreaBackground(context, g, x, y, w, h);
        }

        public void paintTextAreaBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "textAreaBorder", -1).paintTextAreaBorder(context, g, x, y, w, h);
        }

        public void paintTextPaneBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "textPaneBackground", -1).paintTextPaneBackground(context, g, x, y, w, h);
        }

        public void paintTextPaneBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "textPaneBorder", -1).paintTextPaneBorder(context, g, x, y, w, h);
        }

        public void paintTextFieldBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "textFieldBackground", -1).paintTextFieldBackground(context, g, x, y, w, h);
        }

        public void paintTextFieldBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "textFieldBorder", -1).paintTextFieldBorder(context, g, x, y, w, h);
        }

        public void paintToggleButtonBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "toggleButtonBackground", -1).paintToggleButtonBackground(context, g, x, y, w, h);
        }

        public void paintToggleButtonBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "toggleButtonBorder", -1).paintToggleButtonBorder(context, g, x, y, w, h);
        }

        public void paintToolBarBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "toolBarBackground", -1).paintToolBarBackground(context, g, x, y, w, h);
        }

        public void paintToolBarBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "toolBarBorder", -1).paintToolBarBorder(context, g, x, y, w, h);
        }

        public void paintToolTipBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "toolTipBackground", -1).paintToolTipBackground(context, g, x, y, w, h);
        }

        public void paintToolTipBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "toolTipBorder", -1).paintToolTipBorder(context, g, x, y, w, h);
        }

        public void paintTreeBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "treeBackground", -1).paintTreeBackground(context, g, x, y, w, h);
        }

        public void paintTreeBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "treeBorder", -1).paintTreeBorder(context, g, x, y, w, h);
        }

        public void paintTreeCellBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "treeCellBackground", -1).paintTreeCellBackground(context, g, x, y, w, h);
        }

        public void paintTreeCellBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "treeCellBorder", -1).paintTreeCellBorder(context, g, x, y, w, h);
        }

        public void paintViewportBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "viewportBackground", -1).paintViewportBackground(context, g, x, y, w, h);
        }

        public void paintViewportBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "viewportBorder", -1).paintViewportBorder(context, g, x, y, w, h);
        }

        /**
         * Left, middle and right tool bar sections each have their own name, so each can be bound
         * separately.
         */
        public void paintToolBarLeftSectionBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "toolBarLeftSectionBackground", -1).paintToolBarLeftSectionBackground(context, g, x, y, w, h);
        }

        public void paintToolBarLeftSectionBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "toolBarLeftSectionBorder", -1).paintToolBarLeftSectionBorder(context, g, x, y, w, h);
        }

        public void paintToolBarMiddleSectionBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "toolBarMiddleSectionBackground", -1).paintToolBarMiddleSectionBackground(context, g, x, y, w, h);
        }

        public void paintToolBarMiddleSectionBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "toolBarMiddleSectionBorder", -1).paintToolBarMiddleSectionBorder(context, g, x, y, w, h);
        }

        public void paintToolBarRightSectionBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "toolBarRightSectionBackground", -1).paintToolBarRightSectionBackground(context, g, x, y, w, h);
        }

        public void paintToolBarRightSectionBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "toolBarRightSectionBorder", -1).paintToolBarRightSectionBorder(context, g, x, y, w, h);
        }

        /**
         * Cell painting is resolved like every other method here, through the cell component's own
         * style and state.
         */
        public void paintCellBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "cellBackground", -1).paintCellBackground(context, g, x, y, w, h);
        }

        public void paintCellBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "cellBorder", -1).paintCellBorder(context, g, x, y, w, h);
        }

        /**
         * Only background variants of the indicator methods are delegated here; each looks up with
         * -1.
         */
        public void paintActionIndicatorBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "actionIndicatorBackground", -1).paintActionIndicatorBackground(context, g, x, y, w, h);
        }

        public void paintChoiceIndicatorBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "choiceIndicatorBackground", -1).paintChoiceIndicatorBackground(context, g, x, y, w, h);
        }

        /**
         * The orientation is the lookup direction, so a style can bind one scroll bar painter per
         * orientation, with a direction -1 entry for the rest.
         */
        public void paintScrollBarBackground(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation)
        {
            getPainter(context, "scrollBarBackground", orientation).paintScrollBarBackground(context, g, x, y, w, h, orientation);
        }

        public void paintScrollBarBorder(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation)
        {
            getPainter(context, "scrollBarBorder", orientation).paintScrollBarBorder(context, g, x, y, w, h, orientation);
        }

        public void paintScrollBarThumbBackground(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation)
        {
            getPainter(context, "scrollBarThumbBackground", orientation).paintScrollBarThumbBackground(context, g, x, y, w, h, orientation);
        }

        public void paintScrollBarThumbBorder(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation)
        {
            getPainter(context, "scrollBarThumbBorder", orientation).paintScrollBarThumbBorder(context, g, x, y, w, h, orientation);
        }

        /**
         * Same name as the overload without orientation, but here an entry bound to this
         * orientation is preferred over a -1 entry.
         */
        public void paintScrollBarTrackBackground(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation)
        {
            getPainter(context, "scrollBarTrackBackground", orientation).paintScrollBarTrackBackground(context, g, x, y, w, h, orientation);
        }

        public void paintScrollBarTrackBorder(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation)
        {
            getPainter(context, "scrollBarTrackBorder", orientation).paintScrollBarTrackBorder(context, g, x, y, w, h, orientation);
        }

        /**
         * With an orientation, the tab area can have a painter per orientation; without one, the
         * -1 overload above applies.
         */
        public void paintTabbedPaneTabAreaBackground(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation)
        {
            getPainter(context, "tabbedPaneTabAreaBackground", orientation).paintTabbedPaneTabAreaBackground(context, g, x, y, w, h, orientation);
        }

        public void paintTabbedPaneTabAreaBorder(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation)
        {
            getPainter(context, "tabbedPaneTabAreaBorder", orientation).paintTabbedPaneTabAreaBorder(context, g, x, y, w, h, orientation);
        }

        /**
         * The arrow's direction selects the painter, so each arrow direction can have its own
         * binding.
         */
        public void paintArrowButtonForeground(SynthContext context, Graphics g, int x, int y, int w, int h, int direction)
        {
            getPainter(context, "arrowButtonForeground", direction).paintArrowButtonForeground(context, g, x, y, w, h, direction);
        }

        /**
         * The tab index takes no part in the lookup and is only forwarded, so every tab in a state
         * gets the same painter.
         */
        public void paintTabbedPaneTabBackground(SynthContext context, Graphics g, int x, int y, int w, int h, int tabIndex)
        {
            getPainter(context, "tabbedPaneTabBackground", -1).paintTabbedPaneTabBackground(context, g, x, y, w, h, tabIndex);
        }

        /**
         * Unlike the overload taking only the tab index, this one resolves by orientation.
         */
        public void paintTabbedPaneTabBackground(SynthContext context, Graphics g, int x, int y, int w, int h, int tabIndex, int orientation)
        {
            getPainter(context, "tabbedPaneTabBackground", orientation).paintTabbedPaneTabBackground(context, g, x, y, w, h, tabIndex, orientation);
        }

        public void paintTabbedPaneTabBorder(SynthContext context, Graphics g, int x, int y, int w, int h, int tabIndex, int orientation)
        {
            getPainter(context, "tabbedPaneTabBorder", orientation).paintTabbedPaneTabBorder(context, g, x, y, w, h, tabIndex, orientation);
        }

        /**
         * The left, center and right pieces of a tab are looked up under separate names, each with
         * -1.
         */
        public void paintTabbedPaneTabLeftBackground(SynthContext context, Graphics g, int x, int y, int w, int h, int tabIndex)
        {
            getPainter(context, "tabbedPaneTabLeftBackground", -1).paintTabbedPaneTabLeftBackground(context, g, x, y, w, h, tabIndex);
        }

        public void paintTabbedPaneTabCenterBackground(SynthContext context, Graphics g, int x, int y, int w, int h, int tabIndex)
        {
            getPainter(context, "tabbedPaneTabCenterBackground", -1).paintTabbedPaneTabCenterBackground(context, g, x, y, w, h, tabIndex);
        }

        public void paintTabbedPaneTabRightBackground(SynthContext context, Graphics g, int x, int y, int w, int h, int tabIndex)
        {
            getPainter(context, "tabbedPaneTabRightBackground", -1).paintTabbedPaneTabRightBackground(context, g, x, y, w, h, tabIndex);
        }

        public void paintTabbedPaneBorderLeft(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "tabbedPaneBorderLeft", -1).paintTabbedPaneBorderLeft(context, g, x, y, w, h);
        }

        /**
         * Horizontal and vertical separator foregrounds use two names rather than a direction, so
         * they are bound by name.
         */
        public void paintSeparatorForegroundHorizontal(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "separatorForegroundHorizontal", -1).paintSeparatorForegroundHorizontal(context, g, x, y, w, h);
        }

        public void paintSeparatorForegroundVertical(SynthContext context, Graphics g, int x, int y, int w, int h)
        {
            getPainter(context, "separatorForegroundVertical", -1).paintSeparatorForegroundVertical(context, g, x, y, w, h);
        }

        /**
         * Divider background and foreground both resolve by orientation, under separate names.
         */
        public void paintSplitPaneDividerBackground(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation)
        {
            getPainter(context, "splitPaneDividerBackground", orientation).paintSplitPaneDividerBackground(context, g, x, y, w, h, orientation);
        }

        public void paintSplitPaneDividerForeground(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation)
        {
            getPainter(context, "splitPaneDividerForeground", orientation).paintSplitPaneDividerForeground(context, g, x, y, w, h, orientation);
        }

        /**
         * The drag divider has its own name, so it can be bound apart from the resting divider,
         * again per orientation.
         */
        public void paintSplitPaneDragDivider(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation)
        {
            getPainter(context, "splitPaneDragDivider", orientation).paintSplitPaneDragDivider(context, g, x, y, w, h, orientation);
        }

    }
}
