/*
 * Paint methods for every part of every Synth region, one empty body each, so a painter subclass
 * draws only the parts it overrides. The delegates get the painter from context.getPainter() and
 * call the method for their own region. For example, SynthPanelUI.update calls
 * paintPanelBackground over (0, 0, width, height), and SynthPanelUI.paintBorder passes its
 * rectangle on to paintPanelBorder. A theme's painter element creates a subclass through its
 * public no-argument constructor. NULL_PAINTER overrides nothing, so every call on it draws
 * nothing.
 */
package com.sap.plaf.synth;

import java.awt.Graphics;

/**
 * Paints the parts of the regions. Each method paints one part of one region into the given
 * rectangle; this base class paints nothing, so a painter overrides the parts it draws. The
 * orientation arguments are SwingConstants.HORIZONTAL or VERTICAL, the direction of an arrow
 * is a SwingConstants direction.
 */
public abstract class SynthPainter
{
    /**
     * A painter that paints nothing.
     */
    static SynthPainter NULL_PAINTER = new SynthPainter() {};

    /**
     * Arrow buttons have three methods here: this background, the border below, and
     * paintArrowButtonForeground further down, which also takes a direction. Overriding one of
     * them leaves the other two empty.
     */
    public void paintArrowButtonBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintArrowButtonBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    /**
     * A subclass that overrides only this method gives buttons a background but still no border,
     * because paintButtonBorder keeps its empty body.
     */
    public void paintButtonBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintButtonBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintCheckBoxMenuItemBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintCheckBoxMenuItemBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintCheckBoxBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintCheckBoxBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintColorChooserBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintColorChooserBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintComboBoxBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintComboBoxBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintDesktopIconBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintDesktopIconBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintDesktopPaneBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintDesktopPaneBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintEditorPaneBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintEditorPaneBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintFileChooserBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintFileChooserBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    /**
     * Formatted text fields have their own pair, separate from paintTextFieldBackground and
     * paintTextFieldBorder. A painter meant for both kinds of field must override both pairs.
     */
    public void paintFormattedTextFieldBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintFormattedTextFieldBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintInternalFrameTitlePaneBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintInternalFrameTitlePaneBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintInternalFrameBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintInternalFrameBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintLabelBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintLabelBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintListBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintListBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintMenuBarBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintMenuBarBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    /**
     * The menu item pair is separate from the menu pair below. SynthMenuUI calls
     * paintMenuBackground and paintMenuBorder, so overriding only these two leaves menus
     * unpainted.
     */
    public void paintMenuItemBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintMenuItemBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    /**
     * SynthMenuUI.update calls this with x = y = 0 and the component's width and height, e.g. (0,
     * 0, 120, 22) for a 120 by 22 menu. The call comes after SynthLookAndFeel.update and before
     * the basic MenuUI content, so whatever is drawn here lies under the menu text.
     */
    public void paintMenuBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    /**
     * SynthMenuUI.paintBorder forwards its x, y, w and h to this method unchanged.
     */
    public void paintMenuBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    /**
     * SynthOptionPaneUI.update calls this over the whole pane, (0, 0, width, height), before the
     * basic OptionPaneUI content is painted.
     */
    public void paintOptionPaneBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    /**
     * Reached through SynthOptionPaneUI.paintBorder with the same rectangle that method received.
     */
    public void paintOptionPaneBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    /**
     * While this body stays empty, SynthPanelUI.update draws no painter background for panels;
     * only the other steps of update run.
     */
    public void paintPanelBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    /**
     * SynthPanelUI.paintBorder passes its rectangle here unchanged, e.g. (0, 0, 300, 200) for a
     * 300 by 200 panel if called with those bounds.
     */
    public void paintPanelBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintPopupMenuBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintPopupMenuBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintProgressBarBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintProgressBarBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintRadioButtonMenuItemBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintRadioButtonMenuItemBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintRadioButtonBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintRadioButtonBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintRootPaneBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintRootPaneBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    /**
     * Has a twin further down with an extra orientation argument. The two are separate methods, so
     * a subclass that overrides only this one still draws nothing when the seven-argument form is
     * called.
     */
    public void paintScrollBarTrackBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintScrollBarTrackBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintScrollPaneBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintScrollPaneBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintSeparatorBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintSeparatorBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintSliderBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintSliderBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintSpinnerBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintSpinnerBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintSplitPaneBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintSplitPaneBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintTabbedPaneBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintTabbedPaneBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    /**
     * The tab area methods are also overloaded, with and without orientation. Each form must be
     * overridden on its own.
     */
    public void paintTabbedPaneTabAreaBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintTabbedPaneTabAreaBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintTabbedPaneContentBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintTabbedPaneContentBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintTableHeaderBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintTableHeaderBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintTableBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintTableBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintTextAreaBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintTextAreaBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintTextPaneBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintTextPaneBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    /**
     * Plain text fields only; formatted text fields use the pair above.
     */
    public void paintTextFieldBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintTextFieldBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintToggleButtonBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintToggleButtonBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintToolBarBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintToolBarBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintToolTipBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintToolTipBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintTreeBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintTreeBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintTreeCellBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintTreeCellBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintViewportBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintViewportBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    /**
     * The left, middle and right toolbar sections each have a background and border pair of their
     * own, apart from paintToolBarBackground and paintToolBarBorder.
     */
    public void paintToolBarLeftSectionBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintToolBarLeftSectionBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintToolBarMiddleSectionBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintToolBarMiddleSectionBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintToolBarRightSectionBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintToolBarRightSectionBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    /**
     * Unlike the pairs above, the cell pair has no region in its name.
     */
    public void paintCellBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintCellBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    /**
     * Action and choice indicators have only a background method; there is no border method to
     * override for them.
     */
    public void paintActionIndicatorBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintChoiceIndicatorBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    /**
     * The scroll bar methods from here on take orientation, SwingConstants.HORIZONTAL (0) or
     * VERTICAL (1). Within a subclass, an override of the six-argument track methods does not
     * stand in for these.
     */
    public void paintScrollBarBackground(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation)
    {
    }

    public void paintScrollBarBorder(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation)
    {
    }

    public void paintScrollBarThumbBackground(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation)
    {
    }

    public void paintScrollBarThumbBorder(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation)
    {
    }

    /**
     * Same name as the six-argument track background method above; Java picks the overload by
     * argument count at the call site.
     */
    public void paintScrollBarTrackBackground(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation)
    {
    }

    public void paintScrollBarTrackBorder(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation)
    {
    }

    public void paintTabbedPaneTabAreaBackground(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation)
    {
    }

    public void paintTabbedPaneTabAreaBorder(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation)
    {
    }

    /**
     * The only method taking a direction, a SwingConstants compass value such as NORTH (1), EAST
     * (3), SOUTH (5) or WEST (7).
     */
    public void paintArrowButtonForeground(SynthContext context, Graphics g, int x, int y, int w, int h, int direction)
    {
    }

    /**
     * There are two tab background overloads: this one with only tabIndex, and the next one with
     * tabIndex plus orientation. A subclass overriding one still has the empty body for the other.
     */
    public void paintTabbedPaneTabBackground(SynthContext context, Graphics g, int x, int y, int w, int h, int tabIndex)
    {
    }

    public void paintTabbedPaneTabBackground(SynthContext context, Graphics g, int x, int y, int w, int h, int tabIndex, int orientation)
    {
    }

    public void paintTabbedPaneTabBorder(SynthContext context, Graphics g, int x, int y, int w, int h, int tabIndex, int orientation)
    {
    }

    /**
     * Left, center and right slices of one tab's background; each gets the same tabIndex and is
     * separate from the whole-tab overloads above.
     */
    public void paintTabbedPaneTabLeftBackground(SynthContext context, Graphics g, int x, int y, int w, int h, int tabIndex)
    {
    }

    public void paintTabbedPaneTabCenterBackground(SynthContext context, Graphics g, int x, int y, int w, int h, int tabIndex)
    {
    }

    public void paintTabbedPaneTabRightBackground(SynthContext context, Graphics g, int x, int y, int w, int h, int tabIndex)
    {
    }

    public void paintTabbedPaneBorderLeft(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    /**
     * Separator foreground is split into a horizontal and a vertical method, instead of taking an
     * orientation argument like the split pane divider methods below.
     */
    public void paintSeparatorForegroundHorizontal(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintSeparatorForegroundVertical(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
    }

    /**
     * The divider background, divider foreground and drag divider methods all take orientation.
     */
    public void paintSplitPaneDividerBackground(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation)
    {
    }

    public void paintSplitPaneDividerForeground(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation)
    {
    }

    public void paintSplitPaneDragDivider(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation)
    {
    }

}
