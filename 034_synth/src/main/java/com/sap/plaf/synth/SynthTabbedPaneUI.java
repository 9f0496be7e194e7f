/*
 * A tabbed pane delegate that takes its look from four styles: one for the pane and one each for
 * the tab, tab area and content subregions. updateStyle fetches these styles, stores a long-lived
 * context for each subregion and copies their insets and values into the layout fields;
 * propertyChange reruns it when needed, and uninstallDefaults releases everything again. Painting
 * goes from update or paint to paint(context, g), which sizes and paints the tab area and then the
 * content border. Each tab is painted with the one shared tabContext, whose state updateTabContext
 * resets before every tab. updateStyle must run before uninstallDefaults or any painting, because
 * those read the stored styles and contexts directly.
 */
package com.sap.plaf.synth;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.text.View;

/**
 * The synth delegate of tabbed panes: the TabbedPane region's style, and the TabbedPaneTabArea,
 * TabbedPaneTab and TabbedPaneContent subregions with styles of their own painting the tab area,
 * each tab and the content border.
 */
public class SynthTabbedPaneUI extends BasicNovaTabbedPaneUI implements PropertyChangeListener, SynthUI
{
    /**
     * Style of the pane region; it is null after uninstallDefaults, and getContext(c, state) then
     * looks it up again and stores it here.
     */
    protected SynthStyle style;
    /**
     * Subregion styles set by updateStyle; while one is null, getContext(c, subregion, state) uses
     * a fresh lookup that it does not store.
     */
    protected SynthStyle tabStyle;
    protected SynthStyle tabAreaStyle;
    protected SynthStyle tabContentStyle;

    /** Contexts of the subregions, kept while the UI is installed. */
    protected SynthContext tabContext;
    protected SynthContext tabAreaContext;
    protected SynthContext tabContentContext;

    /** Whether the mouse is pressed on the selected tab. */
    protected boolean selectedTabIsPressed;

    /**
     * Scratch rectangles kept across paints rather than allocated per tab, so their contents are
     * only meaningful within one paint pass.
     */
    private Rectangle textRect = new Rectangle();
    private Rectangle iconRect = new Rectangle();
    private Rectangle tabAreaBounds = new Rectangle();

    public static ComponentUI createUI(JComponent c)
    {
        // Each pane gets its own delegate, because the styles, contexts and scratch rectangles are
        // per instance.
        return new SynthTabbedPaneUI();
    }

    @Override
    protected void installDefaults()
    {
        super.installDefaults();
        // updateStyle runs after the basic install, so the inset and offset values taken from the
        // styles are the ones left in place.
        updateStyle(tabPane);
    }

    @Override
    protected void uninstallDefaults()
    {
        // The pane uses a fresh context here, but the subregions use their stored ones; every
        // subregion style and context is dereferenced directly, so updateStyle must have run
        // first.
        SynthContext context = getContext(tabPane, SynthConstants.ENABLED);
        style.uninstallDefaults(context);
        context.dispose();
        style = null;
        tabStyle.uninstallDefaults(tabContext);
        tabContext.dispose();
        tabContext = null;
        tabStyle = null;
        tabAreaStyle.uninstallDefaults(tabAreaContext);
        tabAreaContext.dispose();
        tabAreaContext = null;
        tabAreaStyle = null;
        tabContentStyle.uninstallDefaults(tabContentContext);
        tabContentContext.dispose();
        tabContentContext = null;
        tabContentStyle = null;
        super.uninstallDefaults();
    }

    @Override
    protected void installListeners()
    {
        super.installListeners();
        // Registering here lets propertyChange rebuild the styles when a property relevant to
        // style changes.
        tabPane.addPropertyChangeListener(this);
    }

    @Override
    protected void uninstallListeners()
    {
        super.uninstallListeners();
        tabPane.removePropertyChangeListener(this);
    }

    /**
     * Installs the styles of the tabbed pane and its subregions; the insets of tabs, tab area
     * and content come from the styles.
     */
    protected void updateStyle(JTabbedPane c)
    {
        // The context carries the current style, or a lookup if it is null, and serves only to
        // obtain the new style.
        SynthContext context = getContext(c, SynthConstants.ENABLED);
        SynthStyle oldStyle = style;
        style = SynthLookAndFeel.updateStyle(context, this);
        // Pane-level values are read again only when the style object itself changed; an unchanged
        // style keeps the values read before.
        if (style != oldStyle) {
            tabRunOverlay = style.getInt(context, "TabbedPane.tabRunOverlay", 0);
            textIconGap = style.getInt(context, "TabbedPane.textIconGap", 0);
            // A missing key yields zero insets instead of leaving the field null.
            selectedTabPadInsets = (Insets) style.get(context, "TabbedPane.selectedTabPadInsets");
            if (selectedTabPadInsets == null) {
                selectedTabPadInsets = new Insets(0, 0, 0, 0);
            }
            // The current field values serve as defaults, so a style without these keys keeps the
            // earlier offsets.
            mLeftOffset = style.getInt(context, "TabbedPane.leftOffset", mLeftOffset);
            mLeftStackOffset = style.getInt(context, "TabbedPane.leftStackOffset", mLeftStackOffset);
            // On the first style (oldStyle null) nothing is reinstalled; later style changes
            // reinstall the keyboard actions.
            if (oldStyle != null) {
                uninstallKeyboardActions();
                installKeyboardActions();
            }
        }
        context.dispose();

        // The subregion contexts are fields reused by painting, so the old one is disposed before
        // its replacement. They are refreshed on every call, even when the pane style did not
        // change.
        if (tabContext != null) {
            tabContext.dispose();
        }
        tabContext = getContext(c, Region.TABBED_PANE_TAB, SynthConstants.ENABLED);
        tabStyle = SynthLookAndFeel.updateStyle(tabContext, this);
        // The tab style's insets become tabInsets for the tab layout; tabAreaInsets and
        // contentBorderInsets below come from their own styles the same way.
        tabInsets = tabStyle.getInsets(tabContext, null);

        if (tabAreaContext != null) {
            tabAreaContext.dispose();
        }
        tabAreaContext = getContext(c, Region.TABBED_PANE_TAB_AREA, SynthConstants.ENABLED);
        tabAreaStyle = SynthLookAndFeel.updateStyle(tabAreaContext, this);
        tabAreaInsets = tabAreaStyle.getInsets(tabAreaContext, null);

        if (tabContentContext != null) {
            tabContentContext.dispose();
        }
        tabContentContext = getContext(c, Region.TABBED_PANE_CONTENT, SynthConstants.ENABLED);
        tabContentStyle = SynthLookAndFeel.updateStyle(tabContentContext, this);
        contentBorderInsets = tabContentStyle.getInsets(tabContentContext, null);
    }

    @Override
    public SynthContext getContext(JComponent c)
    {
        // The state comes from the component itself, for example enabled, focused or mouse over.
        return getContext(c, getComponentState(c));
    }

    protected SynthContext getContext(JComponent c, int state)
    {
        if (style == null) {
            style = SynthLookAndFeel.getStyle(c, Region.TABBED_PANE);
        }
        return SynthContext.getContext(c, Region.TABBED_PANE, style, state);
    }

    protected SynthContext getContext(JComponent c, Region subregion, int state)
    {
        // The stored style of a subregion is preferred; an unknown region, or one not yet styled,
        // falls back to a lookup each call.
        SynthStyle regionStyle = null;
        if (subregion == Region.TABBED_PANE_TAB) {
            regionStyle = tabStyle;
        }
        else if (subregion == Region.TABBED_PANE_TAB_AREA) {
            regionStyle = tabAreaStyle;
        }
        else if (subregion == Region.TABBED_PANE_CONTENT) {
            regionStyle = tabContentStyle;
        }
        else if (subregion == Region.TABBED_PANE) {
            regionStyle = style;
        }
        if (regionStyle == null) {
            regionStyle = SynthLookAndFeel.getStyle(c, subregion);
        }
        return SynthContext.getContext(c, subregion, regionStyle, state);
    }

    protected int getComponentState(JComponent c)
    {
        return SynthLookAndFeel.getComponentState(c);
    }

    /**
     * The context of the tabs, in the state the last updateTabContext gave it.
     */
    protected SynthContext getTabContext()
    {
        return tabContext;
    }

    /**
     * A new context of the tab in its current state; the caller disposes it.
     */
    protected SynthContext getTabContext(int index)
    {
        // Example: tab 2 is enabled, selected, pressed and the focus index while the pane has
        // focus, so its state is ENABLED|SELECTED|PRESSED|FOCUSED. Rollover counts only for an
        // enabled tab that is not selected. Only the tab's own enabled flag is checked here, not
        // the pane's.
        int selectedIndex = tabPane.getSelectedIndex();
        boolean selected = (index == selectedIndex);
        int state = tabPane.isEnabledAt(index) ? SynthConstants.ENABLED : SynthConstants.DISABLED;
        if (selected) {
            state |= SynthConstants.SELECTED;
            if (selectedTabIsPressed) {
                state |= SynthConstants.PRESSED;
            }
        }
        else if (getRolloverTab() == index && tabPane.isEnabledAt(index)) {
            state |= SynthConstants.MOUSE_OVER;
        }
        if (tabPane.hasFocus() && getFocusIndex() == index) {
            state |= SynthConstants.FOCUSED;
        }
        return getContext(tabPane, Region.TABBED_PANE_TAB, state);
    }

    /**
     * Sets the state of the tab context for painting the tab.
     */
    protected void updateTabContext(int index, boolean selected, boolean isMouseDown, boolean isMouseOver,
                                    boolean hasFocus)
    {
        // Precedence: a disabled pane or tab wins and keeps only SELECTED. A selected enabled tab
        // gets MOUSE_OVER only when the TabbedPane.isTabRollover default is true. A hovered
        // unselected tab gets ENABLED|MOUSE_OVER. Any other tab takes the pane's state minus
        // FOCUSED, so the pane's focus does not mark every tab.
        int state = 0;
        if (!tabPane.isEnabled() || !tabPane.isEnabledAt(index)) {
            state |= SynthConstants.DISABLED;
            if (selected) {
                state |= SynthConstants.SELECTED;
            }
        }
        else if (selected) {
            state |= (SynthConstants.ENABLED | SynthConstants.SELECTED);
            if (isMouseOver && UIManager.getBoolean("TabbedPane.isTabRollover")) {
                state |= SynthConstants.MOUSE_OVER;
            }
        }
        else if (isMouseOver) {
            state |= (SynthConstants.ENABLED | SynthConstants.MOUSE_OVER);
        }
        else {
            state = SynthLookAndFeel.getComponentState(tabPane);
            state &= ~SynthConstants.FOCUSED;
        }
        // Focus and pressed are added in every branch, so even a disabled tab can carry FOCUSED or
        // PRESSED; FOCUSED needs the pane to hold focus as well.
        if (hasFocus && tabPane.hasFocus()) {
            state |= SynthConstants.FOCUSED;
        }
        if (isMouseDown) {
            state |= SynthConstants.PRESSED;
        }
        // This changes the shared tabContext, so after a paint pass it holds the state of the last
        // tab painted; getTabContext() returns it in that state.
        tabContext.setComponentState(state);
    }

    @Override
    protected JButton createScrollButton(int direction)
    {
        return new SynthScrollableTabButton(direction);
    }

    /**
     * The scroll buttons of the synth tabbed panes.
     */
    public class SynthScrollableTabButton extends ScrollableTabButton
    {
        public SynthScrollableTabButton(int direction)
        {
            super(direction);
            setName("TabbedPane.button");
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent e)
    {
        // Only events that SynthLookAndFeel reports as relevant to style rebuild the styles and
        // subregion contexts.
        if (SynthLookAndFeel.shouldUpdateStyle(e)) {
            updateStyle(tabPane);
        }
    }

    /**
     * The input map of the condition, from the defaults.
     */
    InputMap getInputMap(int condition)
    {
        // Both maps are read for the pane's locale; any other condition, such as
        // WHEN_IN_FOCUSED_WINDOW, gets null.
        if (condition == JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT) {
            return (InputMap) UIManager.get("TabbedPane.ancestorInputMap", tabPane.getLocale());
        }
        else if (condition == JComponent.WHEN_FOCUSED) {
            return (InputMap) UIManager.get("TabbedPane.focusInputMap", tabPane.getLocale());
        }
        return null;
    }

    @Override
    public void update(Graphics g, JComponent c)
    {
        SynthContext context = getContext(c);
        SynthLookAndFeel.update(context, g);
        // The painter fills the whole component first; tab area and content border are then
        // painted over it by paint.
        context.getPainter().paintTabbedPaneBackground(context, g, 0, 0, c.getWidth(), c.getHeight());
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

    @Override
    public void paintBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        context.getPainter().paintTabbedPaneBorder(context, g, x, y, w, h);
    }

    /**
     * Paints the tab area (unless the tabs scroll, then their panel paints it) and the content
     * border.
     */
    protected void paint(SynthContext context, Graphics g)
    {
        int selectedIndex = tabPane.getSelectedIndex();
        int tabPlacement = tabPane.getTabPlacement();
        // The layout is brought up to date before runCount, maxTabWidth, maxTabHeight and rects
        // are read below.
        ensureCurrentLayout();
        // With scrollable tabs, paintTabPanel paints the tab area on its panel, so only the
        // content border is painted here.
        if (!scrollableTabLayoutEnabled()) {
            Insets insets = tabPane.getInsets();
            int x = insets.left;
            int y = insets.top;
            int width = tabPane.getWidth() - insets.left - insets.right;
            int height = tabPane.getHeight() - insets.top - insets.bottom;
            int size;
            // Example: a 400x300 pane with insets of 2 on all sides has an inner box of
            // (2,2,396,296); with tabs at BOTTOM and a tab area height of 30, y = 2 + 296 - 30 =
            // 268 and height = 30.
            switch (tabPlacement) {
                case LEFT:
                    width = calculateTabAreaWidth(tabPlacement, runCount, maxTabWidth);
                    break;
                case RIGHT:
                    size = calculateTabAreaWidth(tabPlacement, runCount, maxTabWidth);
                    x = x + width - size;
                    width = size;
                    break;
                case BOTTOM:
                    size = calculateTabAreaHeight(tabPlacement, runCount, maxTabHeight);
                    y = y + height - size;
                    height = size;
                    break;
                case TOP:
                default:
                    height = calculateTabAreaHeight(tabPlacement, runCount, maxTabHeight);
            }
            tabAreaBounds.setBounds(x, y, width, height);
            // The tab area is skipped when the clip misses it; a null clip means the whole
            // component is painted.
            if (g.getClipBounds() == null || g.getClipBounds().intersects(tabAreaBounds)) {
                paintTabArea(tabAreaContext, g, tabPlacement, selectedIndex, tabAreaBounds);
            }
        }
        paintContentBorder(tabContentContext, g, tabPlacement, selectedIndex);
    }

    @Override
    protected void paintTabPanel(Graphics g, JComponent tabPanel)
    {
        // tabAreaContext is null while the UI is uninstalled, and painting is skipped then; the
        // bounds are the panel's own, starting at 0,0.
        if (tabAreaContext != null) {
            paintTabArea(tabAreaContext, g, tabPane.getTabPlacement(), tabPane.getSelectedIndex(),
                new Rectangle(0, 0, tabPanel.getWidth(), tabPanel.getHeight()));
        }
    }

    /**
     * Paints the tab area's background and border, then the tabs, the selected tab last.
     */
    protected void paintTabArea(SynthContext ss, Graphics g, int tabPlacement, int selectedIndex,
                                Rectangle tabAreaBounds)
    {
        Rectangle clipRect = g.getClipBounds();
        SynthLookAndFeel.updateSubregion(ss, g, tabAreaBounds);
        ss.getPainter().paintTabbedPaneTabAreaBackground(ss, g, tabAreaBounds.x, tabAreaBounds.y,
            tabAreaBounds.width, tabAreaBounds.height, tabPlacement);
        ss.getPainter().paintTabbedPaneTabAreaBorder(ss, g, tabAreaBounds.x, tabAreaBounds.y, tabAreaBounds.width,
            tabAreaBounds.height, tabPlacement);

        // Limiting the count to rects.length avoids indexing past the layout array when the tab
        // count and rects disagree.
        int tabCount = Math.min(tabPane.getTabCount(), rects.length);
        iconRect.setBounds(0, 0, 0, 0);
        textRect.setBounds(0, 0, 0, 0);
        for (int i = 0; i < tabCount; i++) {
            if (i != selectedIndex && (clipRect == null || rects[i].intersects(clipRect))) {
                paintTab(tabContext, g, tabPlacement, rects[i], i, iconRect, textRect);
            }
        }
        // Painting the selected tab last lets it draw over neighbours it overlaps. A selected
        // index of -1 (no selection), or one beyond the counted tabs, skips it.
        if (selectedIndex >= 0 && selectedIndex < tabCount
            && (clipRect == null || rects[selectedIndex].intersects(clipRect))) {
            paintTab(tabContext, g, tabPlacement, rects[selectedIndex], selectedIndex, iconRect, textRect);
        }
    }

    /**
     * Paints one tab: background, border, then label and icon.
     */
    protected void paintTab(SynthContext ss, Graphics g, int tabPlacement, Rectangle tabRect, int tabIndex,
                            Rectangle iconRect, Rectangle textRect)
    {
        // Pressed counts only for the selected tab; the context state has to be set before
        // updateSubregion and the painter read it.
        int selectedIndex = tabPane.getSelectedIndex();
        boolean isSelected = selectedIndex == tabIndex;
        updateTabContext(tabIndex, isSelected, isSelected && selectedTabIsPressed, getRolloverTab() == tabIndex,
            getFocusIndex() == tabIndex);
        SynthLookAndFeel.updateSubregion(ss, g, tabRect);
        int x = tabRect.x;
        int y = tabRect.y;
        int height = tabRect.height;
        int width = tabRect.width;
        ss.getPainter().paintTabbedPaneTabBackground(ss, g, x, y, width, height, tabIndex, tabPlacement);
        ss.getPainter().paintTabbedPaneTabBorder(ss, g, x, y, width, height, tabIndex, tabPlacement);

        // A tab with its own component gets only background and border here; no title or icon is
        // laid out or painted.
        if (tabPane.getTabComponentAt(tabIndex) == null) {
            String title = tabPane.getTitleAt(tabIndex);
            // Through getFont, a non-null component font is used as-is in the plain ENABLED state,
            // even when it is a UIResource. In other states, such as ENABLED|SELECTED, a
            // UIResource font gives way to the style's font for that state.
            Font font = ss.getStyle().getFont(ss);
            FontMetrics metrics = tabPane.getFontMetrics(font);
            Icon icon = getIconForTab(tabIndex);
            layoutLabel(ss, tabPlacement, metrics, tabIndex, title, icon, tabRect, iconRect, textRect, isSelected);
            paintText(ss, g, tabPlacement, font, metrics, tabIndex, title, textRect, isSelected);
            paintIcon(g, tabPlacement, tabIndex, icon, iconRect, isSelected);
        }
    }

    /**
     * Lays out title and icon of the tab within tabRect, shifted as the tab's state asks.
     */
    protected void layoutLabel(SynthContext ss, int tabPlacement, FontMetrics metrics, int tabIndex, String title,
                               Icon icon, Rectangle tabRect, Rectangle iconRect, Rectangle textRect,
                               boolean isSelected)
    {
        // The title's HTML view is set as the pane's html client property only for the duration of
        // layoutText, then cleared again.
        View v = getTextViewForTab(tabIndex);
        if (v != null) {
            tabPane.putClientProperty("html", v);
        }
        // The rectangles are shared between tabs, so their positions are reset before each layout.
        textRect.x = textRect.y = iconRect.x = iconRect.y = 0;
        ss.getStyle().getGraphicsUtils(ss).layoutText(ss, metrics, title, icon, SwingUtilities.CENTER,
            SwingUtilities.CENTER, SwingUtilities.LEADING, SwingUtilities.CENTER, tabRect, iconRect, textRect,
            textIconGap);
        tabPane.putClientProperty("html", null);

        // Icon and text move by the same shift, keeping their laid-out positions relative to each
        // other.
        int xNudge = getTabLabelShiftX(tabPlacement, tabIndex, isSelected);
        int yNudge = getTabLabelShiftY(tabPlacement, tabIndex, isSelected);
        iconRect.x += xNudge;
        iconRect.y += yNudge;
        textRect.x += xNudge;
        textRect.y += yNudge;
    }

    /**
     * Paints the title of the tab, or its HTML view.
     */
    protected void paintText(SynthContext ss, Graphics g, int tabPlacement, Font font, FontMetrics metrics,
                             int tabIndex, String title, Rectangle textRect, boolean isSelected)
    {
        g.setFont(font);
        // An HTML view paints itself into textRect; only plain titles use the TEXT_FOREGROUND
        // color and the mnemonic index.
        View v = getTextViewForTab(tabIndex);
        if (v != null) {
            v.paint(g, textRect);
        }
        else {
            int mnemIndex = tabPane.getDisplayedMnemonicIndexAt(tabIndex);
            // The color is looked up with the tab context, so it follows the state set in
            // paintTab.
            g.setColor(ss.getStyle().getColor(ss, ColorType.TEXT_FOREGROUND));
            ss.getStyle().getGraphicsUtils(ss).paintText(ss, g, title, textRect, mnemIndex);
        }
    }

    /**
     * Paints the background and border of the content area.
     */
    protected void paintContentBorder(SynthContext ss, Graphics g, int tabPlacement, int selectedIndex)
    {
        // Example: a 400x300 pane with insets of 2 and tabs at TOP with a tab area height of 30
        // gives y = 32 and h = 296 - 30 = 266. For LEFT, w shrinks by as much as x moved; for
        // RIGHT and BOTTOM, only the size shrinks.
        int width = tabPane.getWidth();
        int height = tabPane.getHeight();
        Insets insets = tabPane.getInsets();
        int x = insets.left;
        int y = insets.top;
        int w = width - insets.right - insets.left;
        int h = height - insets.top - insets.bottom;

        switch (tabPlacement) {
            case LEFT:
                x += calculateTabAreaWidth(tabPlacement, runCount, maxTabWidth);
                w -= (x - insets.left);
                break;
            case RIGHT:
                w -= calculateTabAreaWidth(tabPlacement, runCount, maxTabWidth);
                break;
            case BOTTOM:
                h -= calculateTabAreaHeight(tabPlacement, runCount, maxTabHeight);
                break;
            case TOP:
            default:
                y += calculateTabAreaHeight(tabPlacement, runCount, maxTabHeight);
                h -= (y - insets.top);
        }
        // The content subregion is updated with its bounds before its painter fills background and
        // border.
        SynthLookAndFeel.updateSubregion(ss, g, new Rectangle(x, y, w, h));
        ss.getPainter().paintTabbedPaneContentBackground(ss, g, x, y, w, h);
        ss.getPainter().paintTabbedPaneContentBorder(ss, g, x, y, w, h);
    }
}
