package com.sap.plaf.synth;

import com.sap.plaf.common.FontIconI;
import com.sap.plaf.common.LookAndFeelUtil;
import com.sap.plaf.common.UIUtils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.io.Serializable;
import java.util.Locale;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.SingleSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ActionMapUIResource;
import javax.swing.plaf.ButtonUI;
import javax.swing.plaf.ComponentUI;
import javax.swing.text.Position;
import javax.swing.text.View;

/**
 * Text and Icon tabbed pane using a scrollable tab layout, with keyboard focus navigation and type-ahead search over
 * the tab titles.
 */
public class NovaTabbedPaneUI extends SynthTabbedPaneUI implements NovaFocusRectI, KeyListener {
    public static final String FONTNAME = TradeshowPlusLookAndFeel.getFontPrefix() + "TabbedPane.font";

    /**
     * Creates a ui delegate
     *
     * @param c Component to create ui delegate for
     * @return tabbed pane ui delegate
     */
    public static ComponentUI createUI(final JComponent c) {
        // create our generic ui
        return new NovaTabbedPaneUI();
    }

    private SynthContext mTabLeftContext;

    private SynthContext mTabCenterContext;

    private SynthContext mTabRightContext;
    private SynthContext mTabbedPaneBorderRightContext;

    private SynthContext mTabbedPaneBorderLeftContext;

    private SynthStyle mTabLeftStyle;

    private SynthStyle mTabCenterStyle;

    private SynthStyle mTabRightStyle;

    private SynthStyle mTabbedPaneBorderRightStyle;

    private SynthStyle mTabbedPaneBorderLeftStyle;
    private boolean mFocusUpdate = true;
    protected DefaultKeySelectionManager keySelectionManager = null;

    // time limit in between key presses (used internally)
    private long timeFactor = 1000L;

    // internal private variable used for managing the last keyboard event
    // (specifically for the selection action)
    private long lastTime = 0;

    // internal private variable used for managing the last keyboard event
    // (specifically for the selection action)
    private long time = 0;

    /**
     * Default constructor.
     */
    public NovaTabbedPaneUI() {
    }

    /**
     * This method installs the defaults for this UI.
     *
     */
    @Override
    protected void installDefaults() {
        super.installDefaults();

        textIconGap = UIManager.getInt("TabbedPane.textIconGap");

        NovaFontUpdater.updateFont(tabPane, getFontName());

        // The type-ahead delay comes from the combo box default so both components share one
        // timing. If that default is absent, 1000 ms is used.
        Long l = (Long) UIManager.get("ComboBox.timeFactor");
        timeFactor = l == null ? 1000L : l.longValue();

        // Client properties that the painters read to choose their flavour and always paint the
        // background.
        tabPane.putClientProperty("BackgroundAlwaysPainted", Boolean.TRUE);
        tabPane.putClientProperty("flavour", "TabbedPane");
    }

    @Override
    protected void installListeners() {
        super.installListeners();

        // The UI listens for keys itself to run type-ahead. uninstallListeners removes the same
        // listener so a replaced UI no longer gets keys.
        tabPane.addKeyListener(this);
    }

    @Override
    protected void uninstallListeners() {
        super.uninstallListeners();

        tabPane.removeKeyListener(this);
    }

    protected String getFontName() {
        return FONTNAME;
    }

    @Override
    public void update(final Graphics g, final JComponent c) {
        // Painting is skipped until updateStyle has created the tab context, because painting
        // before installation has no style to draw with.
        if (tabContext != null) {
            SynthContext context = getContext(c);
            SynthLookAndFeel.update(context, g);

            // A strip one pixel high is painted at maxTabHeight - 2, just under the tabs. For
            // example, with a tab height of 30 the strip sits at y = 28.
            context.getPainter().paintTabbedPaneBackground(context, g, 0, maxTabHeight - 2, c.getWidth(), 1);

            paint(context, g);
            context.dispose();
        }
    }

    @Override
    protected void paint(final SynthContext context, final Graphics g) {
        super.paint(context, g);

        Rectangle leftBorderBounds = new Rectangle();
        Rectangle rightBorderBounds = new Rectangle();

        // Calculate border box dimensions
        int leftOffset = hasLeftStack() ? mLeftStackOffset : mLeftOffset;

        leftBorderBounds.x = getTabScrollerViewPortBounds().x - mLeftOffset;
        leftBorderBounds.y = getTabScrollerViewPortBounds().y;
        leftBorderBounds.width = tabPane.getBounds().width - 15;
        leftBorderBounds.height = getTabRectHeight();

        rightBorderBounds.x = getTabScrollerViewPortBounds().width + leftOffset;
        rightBorderBounds.y = 0;
        rightBorderBounds.width = tabPane.getBounds().width - rightBorderBounds.x;
        rightBorderBounds.height = getTabRectHeight();

        // For BOTTOM placement, the graphics are mirrored vertically so the painters can draw
        // upright tabs. The second identical transform further down undoes this, because mirroring
        // twice is the identity. Both transforms must stay paired.
        if (tabPane.getTabPlacement() == SwingConstants.BOTTOM) {
            // then we must flip around this state for now, because the painters
            // assumes these are upright different tabs.
            Graphics2D g2 = (Graphics2D) g;
            g2.translate(0, tabPane.getHeight());
            g2.scale(1, -1);
        }
        if (isTopLinePainted() && !("Blue Crystal".equals(LookAndFeelUtil.getCurrentLAF()))
                && !("Belize".equals(LookAndFeelUtil.getCurrentLAF()))) {
            mTabbedPaneBorderLeftContext.getPainter().paintTabbedPaneBorderLeft(mTabbedPaneBorderLeftContext, g, 0,
                    leftBorderBounds.y, tabPane.getWidth(),
                    leftBorderBounds.height);

            // This restores the transform only when the border branch ran. When the branch is
            // skipped, the mirror set above stays in effect for the rest of this paint call.
            if (tabPane.getTabPlacement() == SwingConstants.BOTTOM) {
                // then we must flip around this state for now, because the painters
                // assumes these are upright different tabs.
                Graphics2D g2 = (Graphics2D) g;
                g2.translate(0, tabPane.getHeight());
                g2.scale(1, -1);
            }
        }

        if (tabPane.hasFocus()) {
            NovaFocusPaintManager.getCurrentManager().checkFocusedComponent(tabPane);
        }
    }

    protected boolean isTopLinePainted() {
        return true;
    }

    @Override
    public void installUI(final JComponent c) {
        ((JTabbedPane) c).setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
        super.installUI(c);

        // Sets tabPane explicitly after install, so every later method that uses the field sees
        // this pane.
        tabPane = (JTabbedPane) c;
    }

    @Override
    protected void paintTabArea(final SynthContext ss, final Graphics g, final int tabPlacement, final int selectedIndex,
            final Rectangle tabAreaBounds) {
        // Without tabs there are no rects to index, since rects[0] and the last visible index are
        // read below.
        if (rects.length == 0) {
            return;
        }
        if (tabPane.getTabPlacement() == SwingConstants.BOTTOM) {
            // then we must flip around this state for now, because the painters
            // assumes these are upright different tabs.
            Graphics2D g2 = (Graphics2D) g;
            // Here the flip uses the tab height instead of the pane height, because this method
            // draws only inside the tab area.
            g2.translate(0, rects[0].height);
            g2.scale(1, -1);
        }

        Rectangle clipRect = g.getClipBounds();

        // Paint Regions
        updateTabRegionContext(Region.TABBED_PANE_TAB_AREA, getLastVisibleIndex(), false, false,
                getFocusIndex() == selectedIndex);
        SynthLookAndFeel.updateSubregion(ss, g, tabAreaBounds);
        ss.getPainter().paintTabbedPaneTabAreaBackground(ss, g, tabAreaBounds.x, tabAreaBounds.y, tabAreaBounds.width,
                tabAreaBounds.height);

        // dx1 is the right edge of the last visible tab. The tab area border starts there when no
        // scroll button is shown.
        int dx1 = rects[getLastVisibleIndex()].x + rects[getLastVisibleIndex()].width;

        // Paint Tab Area Border
        if (Boolean.TRUE.equals(tabPane.getClientProperty("tabAreaVisible"))
                && !("Blue Crystal".equals(LookAndFeelUtil.getCurrentLAF()))
                && !"Belize".equals(LookAndFeelUtil.getCurrentLAF())) {
            if (!tabScroller.getScrollBackwardButton().isVisible()) {
                ss.getPainter().paintTabbedPaneTabAreaBorder(ss, g, dx1, tabAreaBounds.y,
                        tabPane.getBounds().width - dx1, rects[0].height);
            } else {
                ss.getPainter().paintTabbedPaneTabAreaBorder(ss, g, rects[getLastVisibleIndex()].x, tabAreaBounds.y,
                        tabAreaBounds.width, rects[0].height);
            }
        }

        // Paint Tabs
        final Rectangle iconRect = new Rectangle();
        final Rectangle textRect = new Rectangle();

        int end = getLastVisibleIndex();

        // The outer run loop repeats the same inner pass for every run, but the scroll layout
        // produces a single run. Each visible tab intersecting the clip is painted on a copy of
        // its rect, leaving the selected tab for later.
        for (int i = runCount - 1; i >= 0; i--) {
            for (int j = getLeadingTabIndex(); j <= end; j++) {
                if (rects[j].intersects(clipRect)) {
                    if (selectedIndex != j) {
                        Rectangle currentRect = new Rectangle();

                        // Copy the value from the rects array in a Rectangle
                        // object therefore the value in the array isn't
                        // overwritten when manipulation the rectangle
                        currentRect.x = rects[j].x;
                        currentRect.y = rects[j].y;
                        currentRect.width = rects[j].width;
                        currentRect.height = rects[j].height;

                        paintTab(getTabContext(j), g, tabPlacement, currentRect, j, iconRect, textRect);
                    }
                }
            }
        }

        // Paint selected tab
        if (selectedIndex >= 0 && selectedIndex <= end) {

            Rectangle currentRect = new Rectangle();

            // Copy the value from the rects array in a Rectangle
            // object therefore the value in the array isn't overwritten when
            // manipulation the rectangle
            currentRect.x = rects[selectedIndex].x;
            currentRect.y = rects[selectedIndex].y;
            currentRect.width = rects[selectedIndex].width;
            currentRect.height = rects[selectedIndex].height;

            SynthContext context = getTabContext();
            updateTabRegionContext(Region.TABBED_PANE_TAB_LEFT, selectedIndex, true, false,
                    getFocusIndex() == selectedIndex);

            // Compensate overlap on the left of the current tab (selected, but not the first visible tab)
            if (((mTabLeftContext.getComponentState() & SynthConstants.SELECTED) != 0)
                    && ((mTabLeftContext.getComponentState() & SynthConstants.FIRST) == 0)) {
                if (tabPane.getComponentOrientation().isLeftToRight()) {
                    currentRect.x -= mTabOverlapSize;
                    currentRect.width += mTabOverlapSize;
                } else {
                    // In right-to-left orientation only the width grows, so the extra part extends
                    // to the right.
                    currentRect.x = currentRect.x;
                    currentRect.width += mTabOverlapSize;
                }
            }

            // the selected tab is painted last to get the correct overlapping
            if (currentRect.intersects(clipRect) && isTabNoticeable(selectedIndex)) {
                paintTab(context, g, tabPlacement, currentRect, selectedIndex, iconRect, textRect);
            }
        }

        if (tabPane.hasFocus()) {
            NovaFocusPaintManager.getCurrentManager().checkFocusedComponent(tabPane);
        }
    }

    protected int getTabRectHeight() {
        // Gives 0 when there are no tabs, instead of reading rects[0].
        if (rects.length <= 0) {
            return 0;
        } else {
            return rects[0].height;
        }
    }

    protected void paintTab(final SynthContext ss, final Graphics g, final int tabPlacement, final Rectangle tabRect,
            final int tabIndex, final Rectangle iconRect, final Rectangle textRect) {
        final String title = tabPane.getTitleAt(tabIndex);
        Font font = ss.getStyle().getFont(ss);
        FontMetrics metrics = tabPane.getFontMetrics(font);
        Icon icon = getIconForTab(tabIndex);

        int selectedIndex = tabPane.getSelectedIndex();
        boolean isSelected = selectedIndex == tabIndex;
        updateTabContext(tabIndex, isSelected, isSelected && selectedTabIsPressed, getRolloverTab() == tabIndex,
                getFocusIndex() == tabIndex);

        // A pane with tabAreaVisible set to FALSE is drawn as a plain strip. The whole pane width
        // is filled, and the text is placed at a fixed x of 7 instead of the computed position.
        if (Boolean.FALSE.equals(tabPane.getClientProperty("tabAreaVisible"))) {

            // Paint only a simple background for standalone tabstrip
            ss.getPainter().paintTabbedPaneTabBackground(ss, g, 0, 0, tabPane.getBounds().width, tabRect.height,
                    tabIndex);

            layoutLabel(ss, tabPlacement, metrics, tabIndex, title, icon, tabRect, iconRect, textRect, isSelected);

            // Paint text
            textRect.x = 7;
            paintText(ss, g, tabPlacement, font, metrics, tabIndex, title, textRect, isSelected);

        } else {
            // The left, center and right parts must be painted before the label, because each call
            // updates the region contexts that the painters and the label state read.
            paintLeftRegion(g, tabRect, tabIndex);
            paintCenterRegion(g, tabRect, tabIndex);
            paintRightRegion(g, tabRect, tabIndex);

            SynthLookAndFeel.updateSubregion(ss, g, tabRect);

            layoutLabel(ss, tabPlacement, metrics, tabIndex, title, icon, tabRect, iconRect, textRect, isSelected);

            // The text and icon are un-mirrored for BOTTOM so they are not drawn upside down. The
            // matching block after the icon puts the mirror back for the next tab.
            if (tabPane.getTabPlacement() == SwingConstants.BOTTOM) {
                // then we must flip around this state for now, because the painters
                // assumes these are upright different tabs.
                Graphics2D g2 = (Graphics2D) g;
                g2.translate(0, rects[0].height);
                g2.scale(1, -1);
            }
            UIUtils.updateRenderingHints(g);

            // Paint text
            paintText(ss, g, tabPlacement, font, metrics, tabIndex, title, textRect, isSelected);

            // Paint Icon

            if (tabPane.isEnabledAt(tabIndex)) {
                tabPane.putClientProperty("disabledIcon", null); // enabled
            } else {
                tabPane.putClientProperty("disabledIcon", Boolean.TRUE); // disabled
            }
            paintIcon(g, tabPlacement, tabIndex, icon, iconRect, isSelected);
            tabPane.putClientProperty("disabledIcon", null); // unset disabled

            if (tabPane.getTabPlacement() == SwingConstants.BOTTOM) {
                // then we must flip around this state for now, because the painters
                // assumes these are upright different tabs.
                Graphics2D g2 = (Graphics2D) g;
                g2.translate(0, rects[0].height);
                g2.scale(1, -1);
            }
        }
    }

    @Override
    protected void paintText(final SynthContext ss, final Graphics g, final int tabPlacement, final Font font,
            final FontMetrics metrics, final int tabIndex, final String title, final Rectangle textRect,
            final boolean isSelected) {
        g.setFont(font);

        View v = getTextViewForTab(tabIndex);
        // An HTML title has a View that renders itself. Plain titles go through Synth's text
        // painting with the mnemonic underline.
        if (v != null) {
            // html
            v.paint(g, textRect);
        } else {
            // plain text
            // drawing the text with the accelerator key support
            int mnemIndex = tabPane.getDisplayedMnemonicIndexAt(tabIndex);

            g.setColor(ss.getStyle().getColor(ss, ColorType.TEXT_FOREGROUND));

            // The tab context created here is disposed right after use. The context ss passed in
            // is not disposed here.
            SynthContext tabContext = getTabContext(tabIndex);
            tabContext.getStyle().getGraphicsUtils(tabContext).paintText(tabContext, g, title, textRect, mnemIndex);

            tabContext.dispose();
        }
    }

    /**
     * Paints the left region of a tab in a JTabbedPane
     *
     * @param g Graphic object to paint the component in
     * @param tabRect current tab rectangle
     * @param tabIndex tab index of the tab to paint
     */
    protected void paintLeftRegion(final Graphics g, final Rectangle tabRect, final int tabIndex) {
        int selectedIndex = tabPane.getSelectedIndex();
        boolean isSelected = selectedIndex == tabIndex;
        int tabPlacement = tabPane.getTabPlacement();

        // getRegionBounds also refreshes the state of the left, center and right contexts for this
        // tab, so it must run before the painter is called.
        Rectangle regionBounds = getRegionBounds(mTabLeftContext, Region.TABBED_PANE_TAB_LEFT, isSelected, tabRect,
                tabIndex);

        Rectangle newRegionBounds = regionBounds;

        // These themes draw the left region's subregion background shifted 6 px down and 3 px
        // wider, moved 2 px right in left-to-right orientation and 3 px left in right-to-left. The
        // painter itself still receives the unshifted bounds. The Belize check below reads the
        // UIManager name instead of getCurrentLAF.
        if ("Corbu".equals(LookAndFeelUtil.getCurrentLAF()) || "Blue Crystal".equals(LookAndFeelUtil.getCurrentLAF())
                || "Belize".equals(LookAndFeelUtil.getCurrentLAF())) {

            if (tabPane.getComponentOrientation().isLeftToRight()) {
                newRegionBounds = new Rectangle(regionBounds.x + 2, regionBounds.y + 6, regionBounds.width + 3,
                        regionBounds.height);
            } else {
                newRegionBounds = new Rectangle(regionBounds.x - 3, regionBounds.y + 6, regionBounds.width + 3,
                        regionBounds.height);
            }

            if (!"Belize".equals(UIManager.getLookAndFeel().getName())) {
                SynthLookAndFeel.updateSubregion(mTabLeftContext, g, newRegionBounds);
            }
        } else {
            SynthLookAndFeel.updateSubregion(mTabLeftContext, g, regionBounds);
        }

        // Only TOP and BOTTOM placement have a left tab edge. Side placements paint nothing here.
        switch (tabPlacement) {
            case BOTTOM:
            case TOP:
                mTabLeftContext.getPainter().paintTabbedPaneTabLeftBackground(mTabLeftContext, g, regionBounds.x,
                        regionBounds.y, regionBounds.width, regionBounds.height, tabIndex);

                break;
            default:
                break;
        }
    }

    /**
     * Paints the center region of a tab in a JTabbedPane
     *
     * @param g Graphic object to paint the component in
     * @param tabRect current tab rectangle
     * @param tabIndex tab index of the tab to paint
     */
    protected void paintCenterRegion(final Graphics g, final Rectangle tabRect, final int tabIndex) {
        int selectedIndex = tabPane.getSelectedIndex();
        boolean isSelected = selectedIndex == tabIndex;

        Rectangle regionBounds = getRegionBounds(mTabCenterContext, Region.TABBED_PANE_TAB_CENTER, isSelected, tabRect,
                tabIndex);

        SynthLookAndFeel.updateSubregion(mTabCenterContext, g, regionBounds);
        mTabCenterContext.getPainter().paintTabbedPaneTabCenterBackground(mTabCenterContext, g, regionBounds.x,
                regionBounds.y, regionBounds.width, regionBounds.height, tabIndex);
    }

    /**
     * Paints the right region of a tab in a JTabbedPane
     *
     * @param g Graphic object to paint the component in
     * @param tabRect current tab rectangle
     * @param tabIndex tab index of the tab to paint
     */
    protected void paintRightRegion(final Graphics g, final Rectangle tabRect, final int tabIndex) {
        int selectedIndex = tabPane.getSelectedIndex();
        boolean isSelected = selectedIndex == tabIndex;

        Rectangle regionBounds = getRegionBounds(mTabRightContext, Region.TABBED_PANE_TAB_RIGHT, isSelected, tabRect,
                tabIndex);

        SynthLookAndFeel.updateSubregion(mTabRightContext, g, regionBounds);
        mTabRightContext.getPainter().paintTabbedPaneTabRightBackground(mTabRightContext, g, regionBounds.x,
                regionBounds.y, regionBounds.width, regionBounds.height, tabIndex);
    }

    @Override
    protected void paintContentBorder(final SynthContext ss, final Graphics g, final int tabPlacement,
            final int selectedIndex) {
        int width = tabPane.getWidth();
        int height = tabPane.getHeight();
        Insets insets = tabPane.getInsets();

        int x = insets.left;
        int y = insets.top;
        int w = width - insets.right - insets.left;
        int h = height - insets.top - insets.bottom;

        // The content area is what is left of the insets after removing the tab area on the side
        // where the tabs are placed. For LEFT, x moves past the tab area and w shrinks by the same
        // amount.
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
            // TOP shares the default branch, so an unknown placement is treated like TOP.
            default:
                y += calculateTabAreaHeight(tabPlacement, runCount, maxTabHeight);
                h -= (y - insets.top);
        }

        SynthLookAndFeel.updateSubregion(ss, g, new Rectangle(x, y, w, h));
        ss.getPainter().paintTabbedPaneContentBackground(ss, g, x, y, w, h);

        if (Boolean.TRUE.equals(tabPane.getClientProperty("tabAreaVisible"))
                && !("Corbu".equals(LookAndFeelUtil.getCurrentLAF()))
                && !("Blue Crystal".equals(LookAndFeelUtil.getCurrentLAF()))
                && !("Belize".equals(LookAndFeelUtil.getCurrentLAF()))) {
            ss.getPainter().paintTabbedPaneContentBorder(ss, g, x, y, w, h);
        }
        // These themes replace the content border with a base line that has a pointer under the
        // selected tab.
        if ("Blue Crystal".equals(LookAndFeelUtil.getCurrentLAF()) || "Belize".equals(LookAndFeelUtil.getCurrentLAF())) {
            paintBaseLine(ss, g, x, y, w, h);
        }

    }

    protected void paintBaseLine(final SynthContext ss, final Graphics g, final int x, final int y, final int w,
            final int h) {
        int pointerIconWidth = 0;
        int tabPaneVisibleStartPosX = 0;
        int pointerIconPosX = 0;
        int topOffset = 4;
        int leftOffset = 12;
        int leftStackDelta = 2;
        int firstSelectedTabDelta = 6;

        // The pointer is drawn only when there are tabs. Its x position is relative to the leading
        // visible tab.
        if (rects.length > 0 && rects.length >= tabPane.getSelectedIndex() - 1) {
            SynthLookAndFeel.updateSubregion(tabAreaContext, g, new Rectangle(x, y, w, h));
            Icon icon = (UIManager.getIcon("TabbedPane.baseLineIcon"));

            if (tabPane.getSelectedIndex() <= getLastVisibleIndex() && isTabNoticeable(tabPane.getSelectedIndex())) {
                // A negative selection (no tab selected) reads rects[0] instead of indexing with
                // -1.
                Rectangle selectedTabBounds = rects[tabPane.getSelectedIndex() > 0 ? tabPane.getSelectedIndex() : 0];
                tabPaneVisibleStartPosX = selectedTabBounds.x - rects[getLeadingTabIndex()].x;
                // The pointer is centred under the selected tab and then shifted by the fixed left
                // offset. For example, a tab at visible x 40 and 80 wide with a 10 px icon and no
                // left stack gives 40 + 40 - 5 + 12 = 87.
                pointerIconPosX = tabPaneVisibleStartPosX + selectedTabBounds.width / 2 - icon.getIconWidth() / 2
                        + ((hasLeftStack() ? leftStackDelta : 0)) + leftOffset;

                // The first visible tab in a left stack gets an extra 6 px so the pointer stays
                // under its wider slanted edge.
                if (selectedTabBounds.x == rects[getLeadingTabIndex()].x && hasLeftStack()) {
                    pointerIconPosX += firstSelectedTabDelta;
                }

                // Paint the arrow aligned with the rects array from BasicTabbedPaneUI
                if (icon instanceof DefaultSynthIcon) {
                    ((DefaultSynthIcon) icon).paintIcon(ss, g, pointerIconPosX, y + 1, icon.getIconWidth(),
                            icon.getIconHeight());
                } else {
                    icon.paintIcon(tabPane, g, pointerIconPosX, y + 1);
                }
                pointerIconWidth = icon.getIconWidth();
            } else {
                pointerIconPosX = 0;
                pointerIconWidth = 0;

            }

            // The base line is drawn in two pieces with a gap where the pointer icon sits. When no
            // tab is pointed at, the gap is 0 wide. The second piece is given a very large width
            // so it always reaches the right edge.
            tabAreaContext.getPainter().paintTabbedPaneTabAreaBorder(tabAreaContext, g, x, y + topOffset,
                    pointerIconPosX, topOffset);

            tabAreaContext.getPainter().paintTabbedPaneTabAreaBorder(tabAreaContext, g,
                    pointerIconPosX + pointerIconWidth, y + topOffset, w + 20000, topOffset);

        }
    }

    /**
     * Updates tab painting related state.
     *
     * @param region region whose context is updated
     * @param index index of the tab to update the context
     * @param selected boolean indicating if tab to update is the selected tab
     * @param isMouseOver boolean indicating if tab to update is being moused over
     * @param hasFocus boolean indicating if tab to update has the focus
     */
    protected void updateTabRegionContext(final Region region, final int index, final boolean selected,
            final boolean isMouseOver, final boolean hasFocus) {
        // The flags are ORed onto the tab context's current state. Bits already set there stay
        // set, and this method never clears a flag.
        int state = getTabContext().getComponentState();

        // update rightStack state for new tab state
        if (hasRightStack(index)) {
            state |= SynthConstants.RIGHTSTACK;
        }

        // update leftStack state for new tab state
        if (hasLeftStack(index)) {
            state |= SynthConstants.LEFTSTACK;
        }

        // update isFirstVisible state for new tab state
        if (isFirstVisibleIndex(index)) {
            state |= SynthConstants.FIRST;
        }

        // update isSelected state for new tab state
        if (selected) {
            state |= SynthConstants.SELECTED;
        } else {
            // set next to selected state if tab is before a selected tab
            if (tabPane.getSelectedIndex() == index + 1) {
                state |= SynthConstants.NEXTSELECTED;
            }
        }

        // mouse over state
        if (!selected && (getRolloverTab() == index)) {
            state |= SynthConstants.MOUSE_OVER;
        }

        // update context depending on component passed in
        if (region == Region.TABBED_PANE_TAB_LEFT) {
            mTabLeftContext.setComponentState(state);
        } else if (region == Region.TABBED_PANE_TAB_CENTER) {
            mTabCenterContext.setComponentState(state);
        } else if (region == Region.TABBED_PANE_TAB_RIGHT) {
            mTabRightContext.setComponentState(state);
        } else if (region == Region.TABBED_PANE_TAB_AREA) {
            tabAreaContext.setComponentState(state);
        }
    }

    /**
     * Calculates tabbed pane insets.
     *
     * @param tabPlacement tab placement
     * @return insets dimension
     */
    @Override
    protected Insets getContentBorderInsets(final int tabPlacement) {
        return contentBorderInsets;
    }

    /**
     * Returns the context for the specified Component.
     *
     * @param c component
     * @return uncached synth context
     */
    @Override
    public SynthContext getContext(final JComponent c) {
        return getContext(c, getComponentState(c));
    }

    public SynthContext getContext(final JComponent c, final Region subregion) {
        return getContext(c, subregion, getComponentState(c));
    }

    /**
     * The five tab subregions use the styles cached in updateStyle. Any other region falls back to
     * the superclass lookup.
     */
    @Override
    protected SynthContext getContext(final JComponent c, final Region subregion, final int state) {
        SynthStyle style = null;

        if (subregion == Region.TABBED_PANE_TAB_LEFT) {
            style = mTabLeftStyle;
        } else if (subregion == Region.TABBED_PANE_TAB_CENTER) {
            style = mTabCenterStyle;
        } else if (subregion == Region.TABBED_PANE_TAB_RIGHT) {
            style = mTabRightStyle;
        } else if (subregion == Region.TABBED_PANE_BORDER_LEFT) {
            style = mTabbedPaneBorderLeftStyle;
        } else if (subregion == Region.TABBED_PANE_BORDER_RIGHT) {
            style = mTabbedPaneBorderRightStyle;
        }

        SynthContext retVal = null;

        if (style == null) {
            retVal = super.getContext(c, subregion, state);
        } else {
            retVal = SynthContext.getContext(c, subregion, style, state);
        }

        return retVal;
    }

    /**
     * Returns bounds of left of center region of the tab depending on it's current state - selected vs. not-selected.
     *
     * @param context context for the region to calculate bounds of
     * @param region region to calculate bounds of
     * @param isSelected boolean indicating if current tab is selected tab
     * @param tabRect current tab rectangle
     * @param tabIndex index of the tab
     * @return region bounds
     */
    protected Rectangle getRegionBounds(final SynthContext context, final Region region, final boolean isSelected,
            final Rectangle tabRect, final int tabIndex) {
        Rectangle retVal = new Rectangle();

        // update regions so painters should work properly
        updateTabRegionContext(Region.TABBED_PANE_TAB_CENTER, tabIndex, isSelected, false, getFocusIndex() == tabIndex);
        updateTabRegionContext(Region.TABBED_PANE_TAB_RIGHT, tabIndex, isSelected, false, getFocusIndex() == tabIndex);
        updateTabRegionContext(Region.TABBED_PANE_TAB_LEFT, tabIndex, isSelected, false, getFocusIndex() == tabIndex);

        if (tabPane.getComponentOrientation().isLeftToRight()) {
            if (Region.TABBED_PANE_TAB_LEFT == region) {
                // The width of the left region comes from the corner sizes of the tab strip image drawer;
                // stacked, first and selected tabs get the wider slanted left edge.
                SynthPainter p = null;
                p = ParsedSynthStyle.DelegatingPainter.getPainter(context, "tabbedPaneTabLeftBackground", -1);
                // Widths come from the corner sizes of the image drawer. When the painter is of
                // another type, the returned rectangle stays empty, with all fields 0.
                if (p instanceof TabStripImageDrawer) {
                    TabStripImageDrawer drawer = (TabStripImageDrawer) p;

                    if ((context.getComponentState() & SynthConstants.LEFTSTACK) != 0) {
                        // A stacked, first or selected tab widens its left edge by the part of the
                        // tab height that the upper and lower corners do not cover. For example,
                        // delta 4, corner width 6, height 30 and corners 10 + 10 give 4 + 6 + 10 =
                        // 20.
                        retVal.width = drawer.getDeltaWidth() + drawer.getLUCWidth();
                        retVal.width += (tabRect.height - drawer.getLUCHeight() - drawer.getLBCHeight());
                    } else if ((context.getComponentState() & SynthConstants.FIRST) != 0) {
                        retVal.width = drawer.getDeltaWidth() + drawer.getLUCWidth();
                        retVal.width += (tabRect.height - drawer.getLUCHeight() - drawer.getLBCHeight());
                    } else if ((context.getComponentState() & SynthConstants.SELECTED) != 0) {
                        retVal.width = drawer.getDeltaWidth() + drawer.getLUCWidth();
                        retVal.width += (tabRect.height - drawer.getLUCHeight() - drawer.getLBCHeight());
                    } else {
                        retVal.width = drawer.getLUCWidth();
                    }

                    retVal.x = tabRect.x;
                    retVal.y = tabRect.y;
                    retVal.height = tabRect.height;
                }
            } else if (Region.TABBED_PANE_TAB_CENTER == region) {
                // The center region is whatever lies between the left and right regions. These are
                // computed recursively with the same tab state.
                Rectangle leftRect = getRegionBounds(mTabLeftContext, Region.TABBED_PANE_TAB_LEFT, isSelected, tabRect,
                        tabIndex);
                Rectangle rightRect = getRegionBounds(mTabRightContext, Region.TABBED_PANE_TAB_RIGHT, isSelected,
                        tabRect, tabIndex);

                retVal.x = tabRect.x + leftRect.width;
                retVal.y = tabRect.y;
                retVal.width = tabRect.width - leftRect.width - rightRect.width;
                retVal.height = tabRect.height;
            } else if (Region.TABBED_PANE_TAB_RIGHT == region) {
                SynthPainter p = null;
                p = ParsedSynthStyle.DelegatingPainter.getPainter(context, "tabbedPaneTabRightBackground", -1);
                if (p instanceof TabStripImageDrawer) {
                    TabStripImageDrawer drawer = (TabStripImageDrawer) p;

                    retVal.width = drawer.getRBCWidth();
                    retVal.x = (tabRect.x + tabRect.width) - retVal.width;
                    retVal.y = tabRect.y;
                    retVal.height = tabRect.height;
                }
            }
        } else {
            if (Region.TABBED_PANE_TAB_LEFT == region) {
                // Same widths as left to right, but the left region sits on the right side of the tab.
                SynthPainter p = null;
                p = ParsedSynthStyle.DelegatingPainter.getPainter(context, "tabbedPaneTabLeftBackground", -1);
                if (p instanceof TabStripImageDrawer) {
                    TabStripImageDrawer drawer = (TabStripImageDrawer) p;

                    if ((context.getComponentState() & SynthConstants.LEFTSTACK) != 0) {
                        retVal.width = drawer.getDeltaWidth() + drawer.getLUCWidth();
                        retVal.width += (tabRect.height - drawer.getLUCHeight() - drawer.getLBCHeight());
                    } else if ((context.getComponentState() & SynthConstants.FIRST) != 0) {
                        retVal.width = drawer.getDeltaWidth() + drawer.getLUCWidth();
                        retVal.width += (tabRect.height - drawer.getLUCHeight() - drawer.getLBCHeight());
                    } else if ((context.getComponentState() & SynthConstants.SELECTED) != 0) {
                        retVal.width = drawer.getDeltaWidth() + drawer.getLUCWidth();
                        retVal.width += (tabRect.height - drawer.getLUCHeight() - drawer.getLBCHeight());
                    } else {
                        retVal.width = drawer.getLUCWidth();
                    }

                    retVal.x = (tabRect.x + tabRect.width) - retVal.width;
                    retVal.y = tabRect.y;
                    retVal.height = tabRect.height;
                }
            } else if (Region.TABBED_PANE_TAB_CENTER == region) {
                Rectangle leftRect = getRegionBounds(mTabLeftContext, Region.TABBED_PANE_TAB_LEFT, isSelected, tabRect,
                        tabIndex);
                Rectangle rightRect = getRegionBounds(mTabRightContext, Region.TABBED_PANE_TAB_RIGHT, isSelected,
                        tabRect, tabIndex);

                // In right-to-left orientation the center starts after the right region, which is
                // on the left side.
                retVal.x = tabRect.x + rightRect.width;
                retVal.y = tabRect.y;
                retVal.width = tabRect.width - leftRect.width - rightRect.width;
                retVal.height = tabRect.height;
            } else if (Region.TABBED_PANE_TAB_RIGHT == region) {
                SynthPainter p = null;
                p = ParsedSynthStyle.DelegatingPainter.getPainter(context, "tabbedPaneTabRightBackground", -1);
                if (p instanceof TabStripImageDrawer) {
                    TabStripImageDrawer drawer = (TabStripImageDrawer) p;

                    retVal.width = drawer.getRBCWidth();
                    retVal.x = tabRect.x;
                    retVal.y = tabRect.y;
                    retVal.height = tabRect.height;
                }
            }
        }

        return retVal;
    }

    /**
     * Gets header width.
     *
     * @return header width as defined by style
     */
    protected int getSynthWidth() {
        SynthStyle style = SynthLookAndFeel.updateStyle(getTabContext(), this);
        return style.getInt(getTabContext(), "Region.minWidth", 14);
    }

    /**
     * Create a scrollable tab button in the specified direction.
     *
     * @param direction buttons direction
     * @return button
     */
    @Override
    protected JButton createScrollButton(final int direction) {
        // In right-to-left orientation the arrow directions are swapped so the WEST button still
        // points toward the start of the tab list.
        int modifiedDirection = direction;

        // swap the directions for right to left orientation
        if (!tabPane.getComponentOrientation().isLeftToRight()) {
            if (direction == SwingConstants.WEST) {
                modifiedDirection = SwingConstants.EAST;
            }

            if (direction == SwingConstants.EAST) {
                modifiedDirection = SwingConstants.WEST;
            }
        }

        // The button is a NovaScrollableTabButton, which reports the UI class ID
        // ScrollArrowButtonUI, so UIManager installs that delegate for it.
        return new NovaScrollableTabButton(modifiedDirection) {
            private static final long serialVersionUID = 8569873236362405429L;
        };
    }

    /**
     * Scroll button of the tab area with its own UI class ID.
     */
    public class NovaScrollableTabButton extends SynthTabbedPaneUI.SynthScrollableTabButton {
        private static final long serialVersionUID = 6584333354821830417L;

        /**
         * Creates a new NovaScrollableTabButton object.
         *
         * @param direction scroll direction
         */
        public NovaScrollableTabButton(final int direction) {
            super(direction);
        }

        private static final String uiClassID = "ScrollArrowButtonUI";

        @Override
        public String getUIClassID() {
            return uiClassID;
        }

        @Override
        public void updateUI() {
            setUI((ButtonUI) UIManager.getUI(this));
        }

        @Override
        public void reshape(final int x, final int y, final int w, final int h) {
            super.reshape(x, y, w, h);
        }
    }

    @Override
    protected Insets getTabInsets(final int tabPlacement, final int tabIndex) {
        // The shared tabInsets object is changed in place. Top and bottom are always 0 and right
        // is always 38. The left inset keeps whatever value it already has.
        tabInsets.top = 0;
        tabInsets.bottom = 0;
        tabInsets.right = 38;

        return tabInsets;
    }

    /**
     * Calculates the width of a tab from its insets, icon and title. Tabs that are not noticeable get a width of 0.
     *
     * @param tabPlacement current tab placement
     * @param tabIndex index of the tab
     * @param metrics font metrics of the title
     * @return tab width
     */
    @Override
    protected int calculateTabWidth(final int tabPlacement, final int tabIndex, final FontMetrics metrics) {
        int width;

        // Tabs that are not noticeable take up no width, which hides them from the layout without
        // removing them.
        if (isTabNoticeable(tabIndex)) {
            Icon icon = getIconForTab(tabIndex);

            if (icon instanceof FontIconI) {
                FontIconI fonticon = (FontIconI) icon;

                // A font icon refreshes its data from the pane before its width is read, so its
                // size matches the current font.
                fonticon.updateFontIconData(tabPane);
            }

            Insets tabInsets = getTabInsets(tabPlacement, tabIndex);
            width = tabInsets.left + tabInsets.right;

            if (icon != null) {
                width += icon.getIconWidth() + textIconGap;
            }

            View v = getTextViewForTab(tabIndex);

            if (v != null) {
                // html
                width += (int) v.getPreferredSpan(View.X_AXIS);
            } else {
                // plain text
                String title = tabPane.getTitleAt(tabIndex);
                width += getTabContext().getStyle().getGraphicsUtils(getTabContext()).computeStringWidth(getTabContext(),
                        metrics.getFont(), metrics, title);
            }
        } else {
            width = 0;
        }
        return width;
    }

    /**
     * Update sub regions based on the tabpane state.
     *
     * @param c JTabbedPane to update context
     */
    @Override
    protected void updateStyle(final JTabbedPane c) {
        super.updateStyle(c);

        // Get tab region context
        if (mTabLeftContext != null) {
            mTabLeftContext.dispose();
        }

        mTabLeftContext = getContext(c, Region.TABBED_PANE_TAB_LEFT, SynthConstants.ENABLED);
        mTabLeftStyle = SynthLookAndFeel.updateStyle(mTabLeftContext, this);

        // Get tab center region context
        if (mTabCenterContext != null) {
            mTabCenterContext.dispose();
        }

        mTabCenterContext = getContext(c, Region.TABBED_PANE_TAB_CENTER, SynthConstants.ENABLED);
        mTabCenterStyle = SynthLookAndFeel.updateStyle(mTabCenterContext, this);

        // Get tab right side region context
        if (mTabRightContext != null) {
            mTabRightContext.dispose();
        }

        mTabRightContext = getContext(c, Region.TABBED_PANE_TAB_RIGHT, SynthConstants.ENABLED);
        mTabRightStyle = SynthLookAndFeel.updateStyle(mTabRightContext, this);

        if (mTabbedPaneBorderLeftContext != null) {
            mTabbedPaneBorderLeftContext.dispose();
        }

        mTabbedPaneBorderLeftContext =
                getContext(c, Region.TABBED_PANE_BORDER_LEFT, SynthConstants.ENABLED);
        mTabbedPaneBorderLeftStyle =
                SynthLookAndFeel.updateStyle(mTabbedPaneBorderLeftContext, this);

        if (mTabbedPaneBorderRightContext != null) {
            mTabbedPaneBorderRightContext.dispose();
        }

        mTabbedPaneBorderRightContext =
                getContext(c, Region.TABBED_PANE_BORDER_RIGHT, SynthConstants.ENABLED);
        mTabbedPaneBorderRightStyle =
                SynthLookAndFeel.updateStyle(mTabbedPaneBorderRightContext, this);
    }

    /**
     * Returns the x shift for a tab's label, taking the stack, first visible and selected state as well as the
     * orientation into account.
     *
     * @param tabPlacement tab placement
     * @param tabIndex the index we're rendering
     * @param isSelected true if the tab being rendered is selected
     * @return offset to shift text in x direction
     */
    @Override
    protected int getTabLabelShiftX(final int tabPlacement, final int tabIndex, final boolean isSelected) {
        int nudge = 0;
        // The shift grows with the tab height because the slanted left edge is wider on taller
        // tabs. For example, a tab 30 px high adds 27.
        final int addoffset = rects[tabIndex].height - 3;

        final int firstoffset = (LookAndFeelUtil.getCurrentLAF().equals("Corbu")) ? 0 - 3 : 8;
        final int selectedoffset = 1;
        final int offset = 16;
        final int lefstackoffset = 7;

        // get offset (depending on orientation)
        switch (tabPlacement) {
            case RIGHT:
                nudge = isSelected ? -1 : 1;
                break;
            case LEFT:
                nudge = isSelected ? 1 : -1;
                break;
            case BOTTOM:
            case TOP:
            default:
                // update nudge according to last tag groups nudge/offset value
                if (hasLeftStack(tabIndex)) {
                    nudge = lefstackoffset + addoffset;
                } else {
                    // document tabs start in normal position ...
                    if (isFirstVisibleIndex(tabIndex)) {
                        nudge = firstoffset + addoffset;
                    } else {
                        if (isSelected) {
                            nudge = selectedoffset + addoffset;
                        } else {
                            nudge = offset;
                        }
                    }
                }
                break;
        }

        // This overrides the placement result above for every tab after the first that is not in a
        // left stack. Only the first tab and stacked tabs keep the height-based nudge.
        if (!hasLeftStack(tabIndex) && (tabIndex > 0)) {
            if (isSelected) {
                nudge = (LookAndFeelUtil.getCurrentLAF().equals("Corbu") ? 20 : 29);
            } else {
                nudge = (LookAndFeelUtil.getCurrentLAF().equals("Corbu") ? 16 : 16);
            }
        }

        // In right-to-left orientation the label moves the opposite way.
        if (tabPane.getComponentOrientation().isLeftToRight()) {
            return nudge;
        } else {
            return (-nudge);
        }
    }

    /**
     * Returns the y shift for a tab's label at the passed in location, with the specified selection state.
     *
     * @param tabPlacement tab placement
     * @param tabIndex the index we're rendering
     * @param isSelected true if the tab being rendered is selected
     * @return offset to shift text in y direction
     */
    @Override
    protected int getTabLabelShiftY(final int tabPlacement, final int tabIndex, final boolean isSelected) {
        final Rectangle tabRect = rects[tabIndex];
        int nudge = 0;

        // only tabs on the left or right are shifted
        switch (tabPlacement) {
            case LEFT:
            case RIGHT:
                // Side tabs with an odd height are moved down 1 px so the label is centred.
                nudge = tabRect.height % 2;

                break;
            // The default case falls through into TOP, so every other placement gets 0.
            default:
                nudge = 0;
            case TOP:
                break;
        }

        return nudge;
    }

    /**
     * Handles property changes in JTabbedPane (used here to detect changes in orientation).
     *
     * @param e associated property change event
     */
    @Override
    public void propertyChange(final PropertyChangeEvent e) {
        super.propertyChange(e);

        String propertyName = e.getPropertyName();

        // When the tab area is hidden, the painter flavour changes to match the plain-strip
        // painting in paintTab.
        if ("tabAreaVisible".equals(propertyName) && Boolean.FALSE.equals(e.getNewValue())) {
            tabPane.putClientProperty("flavour", "tabAreaVisible");
        }

        // A change in orientation reinstalls the whole UI, because the scroll buttons and region
        // bounds depend on the direction.
        if ("componentOrientation".equals(propertyName)) {
            tabPane.updateUI();
        }
        NovaFontUpdater.propertyChange(e, getFontName());
    }

    /**
     * Main function to lay out a label in a tab, overloaded from BasicTabbedPaneUI; also takes the associated tab
     * group positions into account.
     *
     * @param ss context
     * @param tabPlacement current tab placement
     * @param metrics associated font metrics
     * @param tabIndex current tab index
     * @param title title of the current tab
     * @param icon current icon (if any)
     * @param tabRect current tab rectangle
     * @param iconRect current icon rectangle
     * @param textRect current text rectangle
     * @param isSelected boolean indicating if current tab is selected
     *
     */
    @Override
    protected void layoutLabel(final SynthContext ss, final int tabPlacement, final FontMetrics metrics,
            final int tabIndex, final String title, final Icon icon, final Rectangle tabRect, final Rectangle iconRect,
            final Rectangle textRect, final boolean isSelected) {
        View v = getTextViewForTab(tabIndex);

        // The HTML view is exposed as a client property only while layoutText runs, and it is
        // cleared right after.
        if (v != null) {
            tabPane.putClientProperty("html", v);
        }

        // The rectangles are zeroed first because they are shared between tabs and layoutText adds
        // to them.
        iconRect.y = 0;
        iconRect.x = 0;
        textRect.y = 0;
        textRect.x = 0;

        ss.getStyle().getGraphicsUtils(ss).layoutText(ss, metrics, title, icon, SwingUtilities.LEADING,
                SwingUtilities.CENTER, SwingUtilities.TRAILING, SwingUtilities.CENTER, tabRect, iconRect, textRect,
                textIconGap);

        tabPane.putClientProperty("html", null);

        // The shifts are applied after the standard layout so both the icon and the text move
        // together past the slanted edge.
        int xNudge = getTabLabelShiftX(tabPlacement, tabIndex, isSelected);
        int yNudge = getTabLabelShiftY(tabPlacement, tabIndex, isSelected);

        iconRect.x += xNudge;
        iconRect.y += yNudge;

        textRect.x += (xNudge);
        textRect.y += yNudge;
    }

    /**
     * Installs the input maps, extended by the tab strip bindings, and the action map.
     */
    @Override
    protected void installKeyboardActions() {

        // The standard maps are extended in place with the tab strip bindings. The same tab strip
        // keys then override the defaults.
        InputMap km = getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        modifyInputMap(km, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        SwingUtilities.replaceUIInputMap(tabPane, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, km);

        km = getInputMap(JComponent.WHEN_FOCUSED);
        modifyInputMap(km, JComponent.WHEN_FOCUSED);
        SwingUtilities.replaceUIInputMap(tabPane, JComponent.WHEN_FOCUSED, km);

        ActionMap am = getActionMap();
        SwingUtilities.replaceUIActionMap(tabPane, am);
    }

    /**
     * Delivers the keyboard map of this UI for the given condition.
     *
     * @param condition condition for which keyboard key mappings to install
     * @return input map for the current tabbed pane
     */
    @Override
    InputMap getInputMap(final int condition) {

        if (condition == JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT) {
            return (InputMap) UIManager.get("TabbedPane.ancestorInputMap", tabPane.getLocale());
        } else if (condition == JComponent.WHEN_FOCUSED) {
            return (InputMap) UIManager.get("TabbedPane.focusInputMap", tabPane.getLocale());
        }

        return null;
    }

    /**
     * Copies the tab strip key bindings into the given input map.
     *
     * @param km Input Map to replace all bindings
     * @param condition condition we wish to replace for
     */
    private void modifyInputMap(final InputMap km, final int condition) {
        // Without a tab strip map for this condition, the standard map is used unchanged.
        InputMap wdpMap = null;

        // check the map for the current look and change the key binding
        if (condition == JComponent.WHEN_FOCUSED) {
            wdpMap = (InputMap) UIManager.get("Ur.TabStrip.focusInputMap");
        } else if (condition == JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT) {
            wdpMap = (InputMap) UIManager.get("Ur.TabStrip.anchestorInputMap");
        }

        if (wdpMap == null) {
            return;
        }

        KeyStroke[] keys = wdpMap.allKeys();

        for (int i = 0; i < keys.length; i++) {
            KeyStroke key = keys[i];
            Object value = wdpMap.get(key);
            km.put(key, value);
        }
    }

    /**
     * Delivers the ActionMaps including the default UI actions for this UI.
     *
     * @return action map for the tabbed pane
     */
    ActionMap getActionMap() {
        ActionMap map = (ActionMap) UIManager.get("TabbedPane.actionMap");

        // The action map is built once and stored in the look-and-feel defaults under both keys.
        // Later panes reuse the same instance, so its actions must not hold per-pane state.
        if (map == null) {
            map = createActionMap();

            if (map != null) {
                UIManager.getLookAndFeelDefaults().put("Ur.TabbedPane.actionMap", map);
                UIManager.getLookAndFeelDefaults().put("TabbedPane.actionMap", map);
            }
        }

        return map;
    }

    /**
     * Creates a new Action map to map keyboard inputs to actions for this UI.
     *
     * @return action map for the tabbed pane
     */
    protected ActionMap createActionMap() {
        Action leftAction = new LeftAction();
        Action rightAction = new RightAction();
        Action selectAction = new SelectTabAction();

        ActionMap map = new ActionMapUIResource() {
            private static final long serialVersionUID = 8453305705747515047L;

            @Override
            public void put(final Object key, final Action action) {
                super.put(key, action);
            }
        };
        map.put("navigateNext", new NextAction());
        map.put("navigatePrevious", new PreviousAction());
        map.put("navigateRight", rightAction);
        map.put("navigateLeft", leftAction);
        map.put("navigateUp", new UpAction());
        map.put("navigateDown", new DownAction());
        map.put("navigatePageUp", new PageUpAction());
        map.put("navigatePageDown", new PageDownAction());
        map.put("requestFocus", new RequestFocusAction());
        map.put("requestFocusForVisibleComponent", new RequestFocusForVisibleAction());
        map.put("setSelectedIndex", new SetSelectedIndexAction());
        map.put("scrollTabsForwardAction", new ScrollTabsForwardAction());
        map.put("scrollTabsBackwardAction", new ScrollTabsBackwardAction());
        map.put("togglePopup", new ShowTabListAction());

        // new Actions to make the tabs work on the following keys
        map.put("scrollBlockLeft", new ScrollBlockLeftAction());
        map.put("scrollBlockRight", new ScrollBlockRightAction());
        map.put("focusFirstItem", new HomeEndAction(true));
        map.put("focusLastItem", new HomeEndAction(false));
        map.put("setSelection", selectAction);
        // Selection follows focus. The focus moves first and then the focused tab is selected.
        map.put("selectNext", new SelectNextTabAction(rightAction, selectAction));
        map.put("selectPrevious", new SelectPreviousTabAction(leftAction, selectAction));

        map.put("showTabList", new ShowTabListAction());
        return map;
    }

    /**
     * Removes the installed keyboard bindings.
     */
    @Override
    protected void uninstallKeyboardActions() {
        // The maps are cleared so a replacing UI does not inherit these bindings.
        SwingUtilities.replaceUIActionMap(tabPane, null);
        SwingUtilities.replaceUIInputMap(tabPane, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, null);
        SwingUtilities.replaceUIInputMap(tabPane, JComponent.WHEN_FOCUSED, null);
    }

    /**
     * Scrolls the tabs in the given direction so the focused tab becomes visible.
     *
     * @param direction EAST or WEST
     */
    protected void scrollTab(final int direction) {
        int tabPlacement = tabPane.getTabPlacement();

        // -1 means no tab has focus, and nothing is scrolled.
        int current = getTabFocus();

        if (current == -1) {
            return;
        }

        boolean leftToRight = tabPane.getComponentOrientation().isLeftToRight();

        // handle tab selection

        switch (tabPlacement) {
            case LEFT:
            case RIGHT:
            case TOP:
            case BOTTOM:
            default:
                switch (direction) {
                    case EAST:

                        // The index passed in is shifted by one because the scroll helpers look at
                        // the next or previous noticeable tab. This scrolls the focused tab itself
                        // into view.
                        if (leftToRight) {
                            scrollNextTabInRun(current - 1);
                        } else {
                            scrollPreviousTabInRun(current + 1);
                        }

                        break;

                    case WEST:

                        if (leftToRight) {
                            scrollPreviousTabInRun(current + 1);
                        } else {
                            scrollNextTabInRun(current - 1);
                        }

                        break;
                }
        }
    }

    /**
     * Models BasicTabbedPaneUI.scrollTabSelection(int) with added orientation differences.
     *
     * @param direction EAST or WEST
     */
    protected void scrollFocus(final int direction) {
        int tabPlacement = tabPane.getTabPlacement();

        int current = getTabFocus();

        if (current == -1) {
            return;
        }

        boolean leftToRight = tabPane.getComponentOrientation().isLeftToRight();

        // handle tab selection

        switch (tabPlacement) {
            case LEFT:
            case RIGHT:
            case TOP:
            case BOTTOM:
            default:
                switch (direction) {
                    case EAST:

                        if (leftToRight) {
                            scrollNextTabInRun(current);

                            // Past the last tab, the focus wraps to the first noticeable tab.
                            if (getNextNoticeableTabIndex(current) > getLastVisibleIndex()
                                    && getNextNoticeableTabIndex(current) > tabPane.getTabCount() - 1) {
                                setTabFocus(isTabNoticeable(0) ? 0 : getNextNoticeableTabIndex(0));
                            } else {

                                setTabFocus(getNextNoticeableTabIndex(current) == current ? getFirstNoticeableIndex()
                                        : getNextNoticeableTabIndex(current));
                            }
                        } else {
                            scrollPreviousTabInRun(current);

                            // Before the first tab, the focus wraps to the last noticeable tab.
                            if (getPreviousNoticeableTabIndex(current) < getLeadingTabIndex()
                                    && getPreviousNoticeableTabIndex(current) < 0) {
                                // Two Cases : 1. When last tab is not noticed - set last residual tab to it's focus;
                                // 2. Set last noticed index to it's focus
                                setTabFocus(isTabNoticeable(tabPane.getTabCount() - 1) ? tabPane.getTabCount() - 1
                                        : getPreviousNoticeableTabIndex(tabPane.getTabCount() - 1));
                            } else {
                                setTabFocus(getPreviousNoticeableTabIndex(current));
                            }
                        }

                        break;

                    case WEST:

                        if (leftToRight) {
                            scrollPreviousTabInRun(current);

                            if (getPreviousNoticeableTabIndex(current) < getLeadingTabIndex()
                                    && getPreviousNoticeableTabIndex(current) < 0) {
                                // Two Cases : 1. When last tab is not noticed - set last residual tab to it's focus;
                                // 2. Set last noticed index to it's focus
                                setTabFocus(isTabNoticeable(tabPane.getTabCount() - 1) ? tabPane.getTabCount() - 1
                                        : getPreviousNoticeableTabIndex(tabPane.getTabCount() - 1));
                            } else {
                                setTabFocus(getPreviousNoticeableTabIndex(current) == current ? getLastNoticedIndex()
                                        : getPreviousNoticeableTabIndex(current));
                            }
                        } else {
                            scrollNextTabInRun(current);

                            // Unlike the other branches, this right-to-left WEST step moves to
                            // current + 1 without skipping tabs that are not noticeable.
                            if (current + 1 > getLastVisibleIndex() && current + 1 > tabPane.getTabCount() - 1) {
                                setTabFocus(0);
                            } else {
                                setTabFocus(current + 1);
                            }
                        }

                        break;
                }
        }
    }

    /**
     * Scrolls the previous tab of the current focus into view (dealing with textdirection).
     *
     * @param current index of the currently focused tab
     */
    protected void scrollPreviousTabInRun(final int current) {
        int prevIndex =
                getPreviousNoticeableTabIndex(current) == current ? getLastNoticedIndex()
                        : getPreviousNoticeableTabIndex(current);

        // Wrapping past the start scrolls forward until the last tab is visible, at most once per
        // tab. Otherwise the view scrolls backward until prevIndex is the leading tab.
        if (prevIndex != getLeadingTabIndex()) {
            if (prevIndex > getLastVisibleIndex()) {
                for (int i = 0; i < tabPane.getTabCount(); i++) {
                    tabScroller.scrollForward(tabPane.getTabPlacement());
                    tabPane.invalidate();
                    ensureCurrentLayout();

                    if (getLastVisibleIndex() == tabPane.getTabCount() - 1) {
                        break;
                    }
                }

                prevIndex = tabPane.getTabCount() - 1;
            } else {
                // This loop has no count limit. It ends only once scrollBackward brings prevIndex
                // into view.
                while (prevIndex < getLeadingTabIndex()) {
                    tabScroller.scrollBackward(tabPane.getTabPlacement());
                    tabPane.invalidate();
                    ensureCurrentLayout();
                }
            }
        }

        tabPane.repaint(getTabBounds(tabPane, current));
        tabPane.repaint(getTabBounds(tabPane, prevIndex));
    }

    /**
     * Scrolls the next tab of the current focus into view (dealing with textdirection).
     *
     * @param current index of the currently focused tab
     */
    protected void scrollNextTabInRun(final int current) {
        int nextIndex =
                getNextNoticeableTabIndex(current) == current ? getFirstNoticeableIndex()
                        : getNextNoticeableTabIndex(current);

        // This mirrors scrollPreviousTabInRun. Wrapping before the leading tab scrolls back to tab
        // 0, at most once per tab.
        if (nextIndex != getLastVisibleIndex()) {
            if (nextIndex < getLeadingTabIndex()) {
                for (int i = 0; i < tabPane.getTabCount(); i++) {
                    tabScroller.scrollBackward(tabPane.getTabPlacement());
                    tabPane.invalidate();
                    ensureCurrentLayout();

                    if (getLeadingTabIndex() == 0) {
                        break;
                    }
                }

                nextIndex = 0;
            } else {
                while (nextIndex > getLastVisibleIndex()) {
                    tabScroller.scrollForward(tabPane.getTabPlacement());
                    tabPane.invalidate();
                    ensureCurrentLayout();
                }
            }
        }

        tabPane.repaint(getTabBounds(tabPane, current));

        // A failure while repainting the target tab is caught and printed, and the scroll itself
        // is kept.
        try {
            tabPane.repaint(getTabBounds(tabPane, nextIndex));
        } catch (Exception e) {
            System.out.println("Exception NovaTabbedPaneUI.scrollNextTabInRun()=" + nextIndex);
        }
    }

    /**
     * Modified to reflect the selection changes.
     *
     * @param current index of the current tab
     */
    @Override
    protected void selectNextTabInRun(final int current) {

        int tabCount = tabPane.getTabCount();

        int tabIndex = getNextTabIndexInRun(tabCount, current);

        // Disabled tabs are skipped. The loop stops once it returns to current, so with every
        // other tab disabled the selection stays put.
        while (tabIndex != current && !tabPane.isEnabledAt(tabIndex)) {
            tabIndex = getNextTabIndexInRun(tabCount, tabIndex);
        }

        tabPane.setSelectedIndex(tabIndex);
        setTabFocus(tabIndex);
        updateScrollButtonEnabling();
    }

    /**
     * Modified to reflect the new selection changes.
     *
     * @param current index of the current tab
     */
    @Override
    protected void selectPreviousTabInRun(final int current) {

        int tabCount = tabPane.getTabCount();

        int tabIndex = getPreviousTabIndexInRun(tabCount, current);

        while (tabIndex != current && !tabPane.isEnabledAt(tabIndex)) {
            tabIndex = getPreviousTabIndexInRun(tabCount, tabIndex);
        }

        tabPane.setSelectedIndex(tabIndex);
        setTabFocus(tabIndex);
        updateScrollButtonEnabling();
    }

    /**
     * Modified to reflect the selection changes.
     *
     * @param current index of the current tab
     */
    @Override
    protected void selectNextTab(final int current) {

        int tabIndex = getNextTabIndex(current);

        while (tabIndex != current && !tabPane.isEnabledAt(tabIndex)) {
            tabIndex = getNextTabIndex(tabIndex);
        }

        tabPane.setSelectedIndex(tabIndex);
        setTabFocus(tabIndex);
        updateScrollButtonEnabling();
    }

    /**
     * Modified to reflect the new selection changes.
     *
     * @param current index of the current tab
     */
    @Override
    protected void selectPreviousTab(final int current) {

        int tabIndex = getPreviousTabIndex(current);

        while (tabIndex != current && !tabPane.isEnabledAt(tabIndex)) {
            tabIndex = getPreviousTabIndex(tabIndex);
        }

        tabPane.setSelectedIndex(tabIndex);
        setTabFocus(tabIndex);
        updateScrollButtonEnabling();
    }

    // =========================================================================
    // Nested Classes
    // =========================================================================

    /**
     * Moves the focus to the tab before the first visible one, wrapping around to the last tab.
     */
    private static class ScrollBlockLeftAction extends AbstractAction {
        private static final long serialVersionUID = 8732322839568250528L;

        /**
         * Constructor
         */
        public ScrollBlockLeftAction() {
        }

        @Override
        public void actionPerformed(final ActionEvent e) {
            JTabbedPane pane = (JTabbedPane) e.getSource();

            NovaTabbedPaneUI ui = (NovaTabbedPaneUI) pane.getUI();
            // first try if we aren't at the first left tab
            int tabIndex = ui.getLeadingTabIndex() - 1;
            int current = ui.getFocusIndex();

            // Before the first tab, the focus wraps to the last tab and the view scrolls forward
            // until the last tab shows.
            if (tabIndex < 0) {
                // We must bring in the last element(s)
                for (int i = 0; i < pane.getTabCount(); i++) {
                    ui.tabScroller.scrollForward(pane.getTabPlacement());
                    pane.invalidate();
                    ui.ensureCurrentLayout();

                    if (ui.getLastVisibleIndex() == pane.getTabCount() - 1) {
                        break;
                    }
                }

                tabIndex = pane.getTabCount() - 1;
            } else {

                // We must bring the previous tab back
                while (tabIndex < ui.getLeadingTabIndex()) {
                    ui.tabScroller.scrollBackward(pane.getTabPlacement());
                    pane.invalidate();
                    ui.ensureCurrentLayout();
                }
            }

            ui.setTabFocus(tabIndex);

            pane.repaint(ui.getTabBounds(pane, current));
            pane.repaint(ui.getTabBounds(pane, tabIndex));
        }
    }


    /**
     * Moves the focus to the tab after the last visible one, wrapping around to the first tab.
     */
    private static class ScrollBlockRightAction extends AbstractAction {
        private static final long serialVersionUID = -1718211021650402248L;

        /**
         * Constructor
         */
        public ScrollBlockRightAction() {
        }

        @Override
        public void actionPerformed(final ActionEvent e) {
            JTabbedPane pane = (JTabbedPane) e.getSource();
            NovaTabbedPaneUI ui = (NovaTabbedPaneUI) pane.getUI();

            int nextIndex = ui.getLastVisibleIndex() + 1;

            // Past the last tab, the focus wraps to tab 0 and the view scrolls back to the start.
            if (nextIndex > pane.getTabCount() - 1) {
                // We must cycle back and bring the first Tab in the Display Area

                for (int i = 0; i < pane.getTabCount(); i++) {
                    ui.tabScroller.scrollBackward(pane.getTabPlacement());
                    pane.invalidate();
                    ui.ensureCurrentLayout();

                    if (ui.getLeadingTabIndex() == 0) {
                        break;
                    }
                }

                nextIndex = 0;
            } else {
                // We must cycle forward
                while (nextIndex > ui.getLastVisibleIndex()) {
                    ui.tabScroller.scrollForward(pane.getTabPlacement());
                    pane.invalidate();
                    ui.ensureCurrentLayout();
                }
            }

            ui.setTabFocus(nextIndex);
            pane.repaint(ui.getTabBounds(pane, nextIndex));
            ui.updateScrollButtonEnabling();
        }
    }


    private static class RightAction extends AbstractAction {
        private static final long serialVersionUID = -3042932720713989930L;

        @Override
        public void actionPerformed(final ActionEvent e) {
            JTabbedPane pane = (JTabbedPane) e.getSource();
            NovaTabbedPaneUI ui = (NovaTabbedPaneUI) pane.getUI();
            ui.scrollFocus(SwingConstants.EAST);
        }
    }


    private static class LeftAction extends AbstractAction {
        private static final long serialVersionUID = -6197935976376031415L;

        @Override
        public void actionPerformed(final ActionEvent e) {
            JTabbedPane pane = (JTabbedPane) e.getSource();
            NovaTabbedPaneUI ui = (NovaTabbedPaneUI) pane.getUI();
            ui.scrollFocus(SwingConstants.WEST);
        }
    }


    private static class UpAction extends AbstractAction {
        private static final long serialVersionUID = -4027892207605366463L;

        @Override
        public void actionPerformed(final ActionEvent e) {
            JTabbedPane pane = (JTabbedPane) e.getSource();
            NovaTabbedPaneUI ui = (NovaTabbedPaneUI) pane.getUI();
            ui.navigateSelectedTab(SwingConstants.NORTH);
        }
    }


    private static class DownAction extends AbstractAction {
        private static final long serialVersionUID = -5579426436969021390L;

        @Override
        public void actionPerformed(final ActionEvent e) {
            JTabbedPane pane = (JTabbedPane) e.getSource();
            NovaTabbedPaneUI ui = (NovaTabbedPaneUI) pane.getUI();
            ui.navigateSelectedTab(SwingConstants.SOUTH);
        }
    }


    private static class NextAction extends AbstractAction {
        private static final long serialVersionUID = -8810576729280794847L;

        @Override
        public void actionPerformed(final ActionEvent e) {
            JTabbedPane pane = (JTabbedPane) e.getSource();
            NovaTabbedPaneUI ui = (NovaTabbedPaneUI) pane.getUI();
            ui.navigateSelectedTab(SwingConstants.NEXT);
        }
    }


    private static class PreviousAction extends AbstractAction {
        private static final long serialVersionUID = 8628608820874895754L;

        @Override
        public void actionPerformed(final ActionEvent e) {
            JTabbedPane pane = (JTabbedPane) e.getSource();
            NovaTabbedPaneUI ui = (NovaTabbedPaneUI) pane.getUI();
            ui.navigateSelectedTab(SwingConstants.PREVIOUS);
        }
    }


    private static class PageUpAction extends AbstractAction {
        private static final long serialVersionUID = 3273826677194072884L;

        @Override
        public void actionPerformed(final ActionEvent e) {
            JTabbedPane pane = (JTabbedPane) e.getSource();
            NovaTabbedPaneUI ui = (NovaTabbedPaneUI) pane.getUI();
            int tabPlacement = pane.getTabPlacement();

            // For side placements, page keys move up and down. For TOP and BOTTOM they move west
            // and east.
            if ((tabPlacement != SwingConstants.TOP) && (tabPlacement != SwingConstants.BOTTOM)) {
                ui.navigateSelectedTab(SwingConstants.NORTH);
            } else {
                ui.navigateSelectedTab(SwingConstants.WEST);
            }
        }
    }


    private static class PageDownAction extends AbstractAction {
        private static final long serialVersionUID = -380738437065435336L;

        @Override
        public void actionPerformed(final ActionEvent e) {
            JTabbedPane pane = (JTabbedPane) e.getSource();
            NovaTabbedPaneUI ui = (NovaTabbedPaneUI) pane.getUI();

            int tabPlacement = pane.getTabPlacement();

            if ((tabPlacement != SwingConstants.TOP) && (tabPlacement != SwingConstants.BOTTOM)) {
                ui.navigateSelectedTab(SwingConstants.SOUTH);
            } else {
                ui.navigateSelectedTab(SwingConstants.EAST);
            }
        }
    }


    private static class RequestFocusAction extends AbstractAction {
        private static final long serialVersionUID = 4594310272603169833L;

        @Override
        public void actionPerformed(final ActionEvent e) {
            JTabbedPane pane = (JTabbedPane) e.getSource();
            pane.requestFocus();
        }
    }


    private static class RequestFocusForVisibleAction extends AbstractAction {
        private static final long serialVersionUID = 3223241918748890927L;

        @Override
        public void actionPerformed(final ActionEvent e) {
            JTabbedPane pane = (JTabbedPane) e.getSource();
            NovaTabbedPaneUI ui = (NovaTabbedPaneUI) pane.getUI();

            ui.requestFocusForVisibleComponent();
        }
    }


    private static class SelectTabAction extends AbstractAction {
        private static final long serialVersionUID = 9149035602812443971L;

        /**
         * Selects the currently focused tab
         *
         * @param e ActionEvent whose source is the tabbed pane
         *
         */
        @Override
        public void actionPerformed(final ActionEvent e) {
            JTabbedPane ts = (JTabbedPane) e.getSource();
            NovaTabbedPaneUI ui = (NovaTabbedPaneUI) ts.getUI();
            int fIndex = ui.getTabFocus();
            // Selects the focused tab only when it is a valid index other than the current
            // selection, so no redundant change event is fired.
            if (fIndex >= 0 && fIndex < ts.getTabCount() && fIndex != ts.getSelectedIndex()) {
                ts.setSelectedIndex(fIndex);
            }
        }
    }


    /**
     * Combines the selectNextAction with the rightAction (since the focus and tab selection should be linked together)
     */
    private static class SelectNextTabAction extends AbstractAction {
        private static final long serialVersionUID = 8697514851338223506L;
        private Action mRightAction;
        private Action mSelectAction;

        /**
         * Constructor for the Class
         */
        public SelectNextTabAction(final Action rightAction, final Action selectAction) {
            mRightAction = rightAction;
            mSelectAction = selectAction;
        }

        @Override
        public void actionPerformed(final ActionEvent e) {
            mRightAction.actionPerformed(e);
            mSelectAction.actionPerformed(e);
        }
    }


    /**
     * Combines the selectAction with the leftAction (since the focus and tab selection should be linked together)
     */
    private static class SelectPreviousTabAction extends AbstractAction {
        private static final long serialVersionUID = -6481065756187914654L;
        private Action mLeftAction;
        private Action mSelectAction;

        /**
         * Constructor for the class
         */
        public SelectPreviousTabAction(final Action leftAction, final Action selectAction) {
            mLeftAction = leftAction;
            mSelectAction = selectAction;
        }

        @Override
        public void actionPerformed(final ActionEvent e) {
            mLeftAction.actionPerformed(e);
            mSelectAction.actionPerformed(e);
        }
    }


    /**
     * Selects the tab whose index is given as action command.
     */
    private static class SetSelectedIndexAction extends AbstractAction {
        private static final long serialVersionUID = 5946757909948419579L;

        @Override
        public void actionPerformed(final ActionEvent e) {
            JTabbedPane pane = (JTabbedPane) e.getSource();
            if (pane != null && pane.getUI() instanceof NovaTabbedPaneUI) {
                NovaTabbedPaneUI ui = (NovaTabbedPaneUI) pane.getUI();
                String command = e.getActionCommand();

                // The action command holds the tab index as decimal text, as set by the tab list
                // popup items. A text that is not a number throws NumberFormatException.
                if (command != null && command.length() > 0) {
                    int selectedIndex = Integer.parseInt(command);
                    if (selectedIndex >= 0) {
                        ui.setTabFocus(selectedIndex);
                        ui.getTabPanel().scrollTabVisible(selectedIndex);
                        pane.setSelectedIndex(selectedIndex);
                        pane.repaint();
                    }
                }
            }
        }
    }


    private static class ScrollTabsForwardAction extends AbstractAction {
        private static final long serialVersionUID = -5385284971669969851L;

        @Override
        public void actionPerformed(final ActionEvent e) {

            JTabbedPane pane = null;
            Object src = e.getSource();

            if (src instanceof JTabbedPane) {
                pane = (JTabbedPane) src;
            } else {
                // A scroll button's parent is taken to be the tabbed pane.
                if (src instanceof NovaTabbedPaneUI.NovaScrollableTabButton) {
                    pane = (JTabbedPane) ((NovaTabbedPaneUI.NovaScrollableTabButton) src).getParent();
                } else {
                    return;
                }
            }

            NovaTabbedPaneUI ui = (NovaTabbedPaneUI) pane.getUI();

            // The focus is re-clamped after scrolling so it stays on a visible tab.
            if (ui.scrollableTabLayoutEnabled()) {
                ui.tabScroller.scrollForward(pane.getTabPlacement());
                ui.updateFocus();
            }
        }
    }

    private static class ScrollTabsBackwardAction extends AbstractAction {
        private static final long serialVersionUID = 4899442452460147460L;

        @Override
        public void actionPerformed(final ActionEvent e) {
            JTabbedPane pane = null;
            Object src = e.getSource();

            if (src instanceof JTabbedPane) {
                pane = (JTabbedPane) src;
            } else {
                if (src instanceof NovaTabbedPaneUI.NovaScrollableTabButton) {
                    pane = (JTabbedPane) ((NovaTabbedPaneUI.NovaScrollableTabButton) src).getParent();
                } else {
                    return;
                }
            }

            NovaTabbedPaneUI ui = (NovaTabbedPaneUI) pane.getUI();

            if (ui.scrollableTabLayoutEnabled()) {
                ui.tabScroller.scrollBackward(pane.getTabPlacement());
                ui.updateFocus();
            }
        }
    }

    /**
     * Moves the focus to the first or last noticeable tab.
     */
    private class HomeEndAction extends AbstractAction {
        private static final long serialVersionUID = 7673636368506110339L;
        private boolean mHome;

        public HomeEndAction(final boolean home) {
            mHome = home;
        }

        @Override
        public void actionPerformed(final ActionEvent e) {
            JTabbedPane ts = (JTabbedPane) e.getSource();
            NovaTabbedPaneUI ui = (NovaTabbedPaneUI) ts.getUI();

            if (ts.getTabCount() > 0) {
                int oldIndex = ui.getTabFocus();
                int newIndex = -1;
                if (mHome) {
                    // This loop reads the tab count and noticeability from the event's pane and its
                    // ui, so the shared action map serves every pane.
                    for (int i = 0; i < ts.getTabCount(); i++) {
                        if (ui.isTabNoticeable(i)) {
                            newIndex = i;
                            break;
                        }
                    }
                } else {
                    for (int i = ts.getTabCount() - 1; i >= 0; i--) {
                        if (ui.isTabNoticeable(i)) {
                            newIndex = i;
                            break;
                        }
                    }
                }
                // If no tab is noticeable, newIndex stays -1 and the focus is set to -1.
                ui.setTabFocus(newIndex);
                ts.repaint(ui.getTabBounds(ts, oldIndex));
                ts.repaint(ui.getTabBounds(ts, newIndex));
            }
        }
    }

    /**
     * Toggles the popup of the tab selection button.
     */
    private class ShowTabListAction extends AbstractAction {
        private static final long serialVersionUID = -5543584924287049337L;

        @Override
        public void actionPerformed(final ActionEvent e) {
            JTabbedPane ts = (JTabbedPane) e.getSource();
            NovaTabbedPaneUI ui = (NovaTabbedPaneUI) ts.getUI();

            NovaComboBoxUI comboui = (NovaComboBoxUI) ui.getSelectionButton().getUI();
            comboui.togglePopup();
            ui.getSelectionButton().requestFocus();
        }
    }

    /**
     * Focus Rect calculation for the tab
     *
     * @param comp Component to calculate focus rectangle for (this component will be focusable)
     * @return focus rectangle where the focus rect could draw itself properly to the component
     */
    @Override
    public Rectangle getFocusRect(final JComponent comp) {
        Rectangle retVal = new Rectangle();
        Rectangle iconRect = new Rectangle();
        Rectangle textRect = new Rectangle();
        FontMetrics metrics = tabPane.getFontMetrics(tabPane.getFont());

        int tabfocusIndex = getTabFocus();

        // With no focus, tab 0 gets the focus for later calls. This call still returns the
        // rectangle computed with -1, which only carries the viewport y.
        if (tabfocusIndex == -1) {
            setTabFocus(0);
        }

        // A focus rect is computed only for a focused tab that is currently scrolled into view.
        if ((tabfocusIndex < tabPane.getTabCount()) && (tabfocusIndex != -1) && (rects.length > tabfocusIndex)
                && (tabPane.getTabCount() >= tabfocusIndex) && (getLeadingTabIndex() <= tabfocusIndex)
                && (tabfocusIndex <= getLastVisibleIndex())) {
            // Pass in the icons and title positions for the focused elemenent.
            layoutLabel(getTabContext(), tabPane.getTabPlacement(), metrics, tabfocusIndex,
                    tabPane.getTitleAt(tabfocusIndex), tabPane.getIconAt(tabfocusIndex), rects[tabfocusIndex], iconRect,
                    textRect, true);

            if (hasLeftStack()) {
                if (isFirstVisibleIndex(tabfocusIndex)) {
                    if ("Corbu".equals(LookAndFeelUtil.getCurrentLAF())) {
                        // The x positions are relative to the leading visible tab's rect. The
                        // constants 21, 13, 9, 4, -10, -8 and -1 align the rectangle with each
                        // theme's text position.
                        retVal.x = (textRect.x - rects[getLeadingTabIndex()].x) + mLeftStackOffset;
                    } else {
                        retVal.x = (textRect.x - rects[getLeadingTabIndex()].x) + mLeftStackOffset;
                    }
                } else {
                    if (("Blue Crystal".equals(LookAndFeelUtil.getCurrentLAF())
                            || "Belize".equals(LookAndFeelUtil.getCurrentLAF()))
                            && tabfocusIndex == tabPane.getSelectedIndex()) {
                        retVal.x =
                                (textRect.x - rects[getLeadingTabIndex()].x) - mLeftStackOffset
                                        + 21;
                    } else {
                        if ("High Contrast".equals(LookAndFeelUtil.getCurrentLAF())
                                && tabfocusIndex == tabPane.getSelectedIndex()) {
                            retVal.x =
                                    (textRect.x - rects[getLeadingTabIndex()].x)
                                            - mLeftStackOffset + 21;
                        } else {
                            if ("Corbu".equals(LookAndFeelUtil.getCurrentLAF())) {
                                retVal.x =
                                        (textRect.x - rects[getLeadingTabIndex()].x)
                                                - mLeftStackOffset + 21;
                            } else {
                                if (tabfocusIndex == tabPane.getSelectedIndex()) {
                                    retVal.x =
                                            (textRect.x - rects[getLeadingTabIndex()].x)
                                                    - mLeftStackOffset + 13;
                                } else {
                                    retVal.x =
                                            (textRect.x - rects[getLeadingTabIndex()].x)
                                                    - mLeftStackOffset + 13;
                                }
                            }
                        }
                    }
                }
            } else {
                 if (hasLeftStack() == false) {
                     if ("Blue Crystal".equals(LookAndFeelUtil.getCurrentLAF())
                             || "Belize".equals(LookAndFeelUtil.getCurrentLAF())) {
                         if (isFirstVisibleIndex(tabfocusIndex)) {
                             retVal.x = (textRect.x) + mLeftOffset;
                         } else {
                             if (tabfocusIndex == tabPane.getSelectedIndex()) {
                                 retVal.x =
                                         ((textRect.x) + mLeftOffset)
                                                 - (4);
                             } else {
                                 retVal.x = (textRect.x - rects[getLeadingTabIndex()].x);
                             }
                         }
                     } else {
                         if (tabPane.getComponentOrientation().isLeftToRight()) {
                             if (isFirstVisibleIndex(tabfocusIndex)) {
                                 retVal.x = (textRect.x) + mLeftOffset;
                             } else {
                                 if ("High Contrast".equals(LookAndFeelUtil.getCurrentLAF())
                                         && tabfocusIndex == tabPane.getSelectedIndex()) {
                                     retVal.x =
                                             (textRect.x - rects[getLeadingTabIndex()].x) + (9);
                                 } else {
                                     retVal.x =
                                             (textRect.x - rects[getLeadingTabIndex()].x) - ((LookAndFeelUtil.getCurrentLAF()
                                                     .equals("Corbu")) ? (-10) : (-1));
                                 }
                             }
                         } else {
                             if (isFirstVisibleIndex(tabfocusIndex)) {
                                 retVal.x = (textRect.x) - mLeftOffset;
                             } else {
                                 retVal.x = (textRect.x) + ((LookAndFeelUtil.getCurrentLAF().equals("Corbu")) ? (-8) : (-1));
                             }
                         }
                     }
                 }
            }

            // With an icon, these themes move the rect one more pixel right.
            if ((("Blue Crystal".equals(LookAndFeelUtil.getCurrentLAF())) || ("Belize".equals(LookAndFeelUtil
                    .getCurrentLAF()))) && tabPane.getIconAt(tabfocusIndex) != null) {
                retVal.x++;
            }

            retVal.x += tabPane.getInsets().left;
            retVal.y = textRect.y;
            retVal.width = textRect.width;
            retVal.height = textRect.height;

            // For BOTTOM, y is converted from the mirrored tab coordinates back to pane
            // coordinates.
            if (tabPane.getTabPlacement() == SwingConstants.BOTTOM) {
                // then we must flip around this state for now, because the painters
                // assumes these are upright different tabs.
                retVal.y = (retVal.y + tabPane.getHeight()) - rects[0].height;
            }
        }

        retVal.y += getTabScrollerViewPortBounds().y;

        // The result is in screen coordinates, relative to the tab scroller viewport.
        return LookAndFeelUtil.getScreenBounds(getTabScrollerViewPort(), retVal);
    }


    /**
     * Shows a Popup Menu with the TabIndexes listed as checkboxes.
     */
    protected void showTabList(final int x, final int y) {
        TabbedPanePopup popup = new TabbedPanePopup(tabPane);
        popup.show(tabPane.getSize(), tabPane, x, y);
    }


    /**
     * Renders the check box menu items of the tab list.
     */
    protected class PopupListCellRenderer extends JCheckBoxMenuItem implements ListCellRenderer {
        private static final long serialVersionUID = 4919030804929168028L;

        /**
         * Returns the list value itself, which must be a JCheckBoxMenuItem.
         *
         * @param list the list
         * @param value the check box menu item of the tab
         * @param index the cell index
         * @param isSelected true if the cell is selected
         * @param cellHasFocus true if the cell has the focus
         * @return Component
         */
        @Override
        public Component getListCellRendererComponent(final JList list, final Object value, final int index,
                final boolean isSelected, final boolean cellHasFocus) {
            JCheckBoxMenuItem retVal = (JCheckBoxMenuItem) value;

            return retVal;
        }
    }


    /**
     * A Popup for displaying the currently available tabs in a tabbedPane
     */
    protected class TabbedPanePopup extends JPopupMenu implements MouseListener {
        private static final long serialVersionUID = -732723102778014612L;
        protected JTabbedPane mTabbedPane = null;
        JList list;
        JScrollPane scrollpane;

        /**
         * TabbedPanePopup constructor
         *
         * @param pane must be a JTabbedPane on which a Tabselect Popup will appear.
         */
        public TabbedPanePopup(final JTabbedPane pane) {
            int tabCount = pane.getTabCount();
            Vector<JCheckBoxMenuItem> checkBoxMenus = new Vector<JCheckBoxMenuItem>();

            // Only noticeable tabs are listed. The action command keeps the real tab index because
            // list positions can differ from tab indices.
            for (int i = 0; i < tabCount; i++) {
                if (isTabNoticeable(i)) {
                    String s = pane.getTitleAt(i);

                    JCheckBoxMenuItem item = new JCheckBoxMenuItem(s);

                    if (pane.getSelectedIndex() == i)
                        item.setState(true);
                    else
                        item.setState(false);

                    item.setIcon(pane.getIconAt(i));
                    // Saving the Tabs TabIndex in the ActionCommand
                    item.setActionCommand("" + i);
                    checkBoxMenus.add(item);
                }
            }

            list = new JList(checkBoxMenus) {
                private static final long serialVersionUID = 6034197377880275624L;

                @Override
                public Dimension getPreferredScrollableViewportSize() {
                    Dimension retVal = super.getPreferredScrollableViewportSize();
                    // The preferred height is the sum of all item heights. getPreferredSize below
                    // caps it at 75% of the screen height.
                    retVal.height = 0;

                    for (int i = 0; i < checkBoxMenus.size(); i++) {
                        retVal.height += checkBoxMenus.get(i).getPreferredSize().height;
                    }

                    return retVal;
                }
            };

            list.addMouseListener(this);
            // The item of the selected tab is preselected; its list position can differ from the
            // tab index.
            for (JCheckBoxMenuItem item : checkBoxMenus) {
                if (item.getState()) {
                    list.setSelectedValue(item, false);
                }
            }
            list.setCellRenderer(new PopupListCellRenderer());
            /*
             * If we have more Items than we can display without using a scrollbar show those items in a scrollpane
             */
            scrollpane = new JScrollPane(list);
            scrollpane.putClientProperty("flavour", "noStyle");
            mTabbedPane = pane;
            scrollpane.setBorder(null);
            add(scrollpane);


        }

        @Override
        public Dimension getPreferredSize() {
            Dimension retVal = super.getPreferredSize();
            int maxHeight =
                    (int) (0.75 * Toolkit.getDefaultToolkit().getScreenSize().height);

            // When capped, the popup is widened by the scrollbar width so the scrollbar does not
            // cover item text.
            if (retVal.height > maxHeight)
                retVal.width += scrollpane.getVerticalScrollBar().getPreferredSize().width;

            retVal.height = (retVal.height > maxHeight) ? maxHeight : retVal.height;

            return retVal;
        }

        /**
         * The bound argument is ignored. The popup is shown at x, y relative to the invoker.
         */
        public void show(final Dimension bound, final Component invoker, final int x, final int y) {
            super.show(invoker, x, y);
        }

        /**
         * Unused method
         *
         * @param e MouseEvent
         */
        @Override
        public void mouseClicked(final MouseEvent e) {

        }

        /**
         * Unused method
         *
         * @param e MouseEvent
         */
        @Override
        public void mouseEntered(final MouseEvent e) {
        }

        @Override
        public void mouseExited(final MouseEvent e) {
        }

        /**
         * Unused method
         *
         * @param e MouseEvent
         */
        @Override
        public void mousePressed(final MouseEvent e) {
        }

        /**
         * When any mouse button is released over the JList, the popup is closed and the selected tab is selected in
         * the tabbed pane.
         *
         * @param e MouseEvent
         */
        @Override
        public void mouseReleased(final MouseEvent e) {
            // The tab index is read from the action command of the chosen item, because list
            // positions can differ from tab indices.
            JCheckBoxMenuItem selectedItem = (JCheckBoxMenuItem) list.getSelectedValue();
            int selectedIndex = selectedItem == null ? -1 : Integer.parseInt(selectedItem.getActionCommand());
            BasicNovaTabbedPaneUI ui = (BasicNovaTabbedPaneUI) tabPane.getUI();
            Point pos = scrollpane.getViewport().getViewPosition();
            Rectangle visibleViewRect =
                    new Rectangle(pos.x, pos.y, scrollpane.getViewport().getWidth(), scrollpane.getViewport()
                            .getHeight());

            // Only set the selected index when we are in bounds of the scroll view
            if (selectedIndex >= 0 && mTabbedPane != null && visibleViewRect.contains(e.getPoint())) {
                mTabbedPane.setSelectedIndex(selectedIndex);
                ui.setTabFocus(selectedIndex);
                ui.getTabPanel().scrollTabVisible(selectedIndex);
                mTabbedPane.repaint();
            }

            setVisible(false);
        }
    }

    @Override
    public void keyTyped(final KeyEvent e) {
    }

    /**
     * Resets the type-ahead search on navigation keys, otherwise moves the focus to the next tab matching the typed
     * characters.
     *
     * @param e KeyEvent to be checked
     */
    @Override
    public void keyPressed(final KeyEvent e) {
        // Any key bound in the ancestor input map, and the space key, counts as navigation and
        // resets type-ahead instead of searching.
        if (isNavigationKey(e.getKeyCode(), e.getModifiers())) {
            lastTime = 0;// take down the type-ahead search mechanism
        } else if (tabPane.isEnabled() && (tabPane.getTabCount() != 0) && (isTypeAheadKey(e))
                && (e.getKeyChar() != KeyEvent.CHAR_UNDEFINED)) {
            time = e.getWhen();

            if (selectWithKeyChar(e.getKeyChar())) {
                // The event is consumed only when a tab matched, so an unmatched key still reaches
                // other listeners.
                e.consume();
            }
        }
    }

    @Override
    public void keyReleased(final KeyEvent e) {
    }

    /**
     * We must also change the lastVisibleTabIndex when changing the focus
     *
     * @param lastVisibleIndex Last Tab Index currently visible in the pane
     */
    @Override
    protected void setLastVisibleIndex(final int lastVisibleIndex) {
        // The layout reports a new last visible index on every scroll or resize, so the focus is
        // clamped again each time.
        super.setLastVisibleIndex(lastVisibleIndex);

        updateFocus();
    }

    /**
     * Keeps the focused tab inside [leading, last visible] after a scroll, unless type-ahead has
     * suspended this with setFocusUpdate(false).
     */
    protected void updateFocus() {
        if (isFocusUpdate()) {
            if (getTabFocus() > getLastVisibleIndex()) {
                setTabFocus(getLastVisibleIndex());
            }

            if (getTabFocus() < getLeadingTabIndex()) {
                setTabFocus(getLeadingTabIndex());
            }
        }
    }

    /**
     * Moves the focus to the next tab whose title starts with the typed characters.
     *
     * @param keyChar typed character
     * @return true if a matching tab was found
     */
    public boolean selectWithKeyChar(final char keyChar) {
        boolean retVal = false;
        // Automatic focus clamping is turned off while the search scrolls. Otherwise
        // setLastVisibleIndex -> updateFocus would pull the focus back to the visible range before
        // showFocusTab has scrolled the new tab in.
        setFocusUpdate(false);

        if (keySelectionManager == null) {
            keySelectionManager = createDefaultKeySelectionManager();
        }

        int index = keySelectionManager.selectionForKey(keyChar, tabPane.getModel());

        if (index != -1) {
            showFocusTab(index); // scroll to the Selected Index and focus it.
            retVal = true;
        } else {
            retVal = false;
        }

        // Clamping is switched back on only after the scroll has finished. This runs on both the
        // match and no-match paths.
        setFocusUpdate(true);

        return retVal;
    }

    /**
     * Focuses the tab and scrolls it into view.
     *
     * @param index index of the tab to focus
     */
    protected void showFocusTab(final int index) {
        setTabFocus(index);
        tabPane.repaint();

        // scrollTab moves only far enough for the index next to the current focus. It is used here
        // after setTabFocus, so the focus already holds the target.
        if (index < getLeadingTabIndex()) {
            scrollTab(SwingConstants.WEST);
        }

        if (index > getLastVisibleIndex()) {
            scrollTab(SwingConstants.EAST);
        }
    }

    protected void setFocusUpdate(final boolean set) {
        mFocusUpdate = set;
    }

    protected boolean isFocusUpdate() {
        return mFocusUpdate;
    }

    /**
     * @return DefaultKeySelectionManager
     */
    protected DefaultKeySelectionManager createDefaultKeySelectionManager() {
        return new DefaultKeySelectionManager();
    }


    /**
     * Type-ahead search over the tab titles.
     */
    class DefaultKeySelectionManager implements Serializable {
        private static final long serialVersionUID = -291992368689774386L;
        private String prefix = "";
        private String typedString = "";

        /**
         * Returns the index of the next tab matching the typed prefix, or -1 if there is none.
         */
        public int selectionForKey(final char aKey, final SingleSelectionModel aModel) {
            // keyPressed sets lastTime to 0 on a navigation key; that discards any partly typed
            // prefix here.
            if (lastTime == 0) { // we have to cleanup the Class
                prefix = "";
                typedString = "";
            }
            boolean startingFromSelection = true;

            // Starts one before the focused tab, so a new search can match the focused tab's own
            // position, and a repeated letter (after the increment) begins at the focused tab.
            int startIndex = getTabFocus() - 1;// saving the firstMatch Search justification.

            // A key arriving within timeFactor milliseconds of the previous one extends the typed
            // string. A slower key starts a new one-character search. For example, with timeFactor
            // 1000, keys at 5000 and 5400 build "ab", while a key at 6500 restarts with just that
            // key.
            if ((time - lastTime) < timeFactor) {
                typedString += ("" + aKey);

                // Pressing the same single letter again steps past the current match to the next
                // title with that letter instead of growing the prefix to "aa".
                if ((prefix.length() == 1) && (aKey == prefix.charAt(0))) {
                    // Subsequent same key presses move the keyboard focus to the next
                    // object that starts with the same letter.
                    startIndex++;
                } else {
                    prefix = typedString;
                }
            } else {// if not the search begins from the current position and takes the
                // current letter only!
                startIndex++;
                typedString = "" + aKey;
                prefix = typedString;
            }

            lastTime = time;

            // The bounds check uses the component count, not the tab count. An out-of-range start
            // falls back to 0 and turns off the second, wrapping search, because a search from 0
            // already covers every tab.
            if ((startIndex < 0) || (startIndex >= tabPane.getComponentCount())) {
                startingFromSelection = false;
                startIndex = 0;
            }

            int index =
                    NovaTabbedPaneUI.this.getNextMatch(prefix, startIndex, Position.Bias.Forward);

            // The first search found nothing after the focus, so it runs again from the first tab,
            // which lets the search wrap around the end.
            if ((index < 0) && startingFromSelection) { // wrap
                index = NovaTabbedPaneUI.this.getNextMatch(prefix, 0, Position.Bias.Forward);
            }
            return index;
        }
    }


    /**
     * Provides the Next possible Tab that matches the given prefix. This method is analog to the get Method in the
     * DefaultKeyListener of a JList.
     *
     * @param prefix prefix String to match
     * @param startIndex int
     * @param bias Position.Bias
     * @return index of the matching tab or -1
     */
    public int getNextMatch(String prefix, final int startIndex, final Position.Bias bias) {
        int max = tabPane.getTabCount();

        if (prefix == null) {
            throw new IllegalArgumentException();
        }

        // Callers must pass a start index in [0, tabCount). An empty pane therefore always throws
        // here; keyPressed avoids this by requiring a tab count other than 0.
        if ((startIndex < 0) || (startIndex >= max)) {
            throw new IllegalArgumentException();
        }

        // Both the prefix and the titles are upper-cased with Locale.US, so matching ignores case
        // and does not depend on the default locale's case rules.
        prefix = prefix.toUpperCase(Locale.US);

        // start search from the start index
        int increment = bias == Position.Bias.Forward ? 1 : -1;
        int index = startIndex;

        do {
            Object o = tabPane.getTitleAt(index);

            if (o != null) {
                String string;

                if (o instanceof String) {
                    string = ((String) o).toUpperCase(Locale.US);
                } else {
                    string = o.toString();

                    if (string != null) {
                        string = string.toUpperCase(Locale.US);
                    }
                }

                // The tab that already has the focus is never returned, so a match always moves
                // the focus somewhere else.
                if ((string != null) && string.startsWith(prefix) && (getTabFocus() != index)) {
                    return index;
                }
            }

            // Adding max before the modulo keeps the index non-negative for a backward bias. For
            // example, with index 0, increment -1 and max 5, this gives (0 - 1 + 5) % 5 = 4.
            index = (index + increment + max) % max;
        } while (index != startIndex);

        return -1;
    }

    /**
     * Returns true if the KeyEvent is valid for typeahead purposes.
     */
    private boolean isTypeAheadKey(final KeyEvent e) {
        // Shift alone is allowed so that upper-case and shifted characters can be typed in a
        // search.
        return (e.getModifiers() == 0) || e.isShiftDown();
    }

    /**
     * Returns true if the key is bound in the ancestor input map or is the space key.
     */
    private boolean isNavigationKey(final int keyCode, final int modifiers) {
        InputMap inputMap = tabPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        KeyStroke key = KeyStroke.getKeyStroke(keyCode, modifiers);

        if ((inputMap != null && (inputMap.get(key) != null)) || (keyCode == KeyEvent.VK_SPACE)) {
            return true;
        }
        return false;
    }

}
