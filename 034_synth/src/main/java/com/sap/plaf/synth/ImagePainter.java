/*
 * Funnels each paint callback overridden here into the single abstract paint method, passing on
 * only the context, graphics and rectangle. A subclass therefore supplies one drawing routine that
 * serves backgrounds, borders, foregrounds and sub-pieces of all listed regions alike. Extra
 * arguments such as orientation, arrow direction or tab index are dropped before paint is reached,
 * so any variation by them must be read from the context. The tiles flag is fixed at construction
 * and only exposed through getTiles, and how it is applied is left entirely to the subclass.
 */
package com.sap.plaf.synth;

import java.awt.Graphics;
import java.awt.Insets;

/**
 * A painter that paints every part of every region with one image; subclasses draw the image
 * in paint(SynthContext, Graphics, int, int, int, int).
 */
public abstract class ImagePainter extends SynthPainter
{
    /**
     * Fixed at construction; within this class it is read only by getTiles, so any tiling must be
     * carried out in the subclass's paint.
     */
    private boolean tiles;

    /**
     * @param tiles whether the stretchable pieces are tiled rather than stretched
     * @param paintCenter whether the center piece is painted (not used by this painter)
     * @param renderingHint the interpolation hint for stretching (not used by this painter)
     * @param destinationInsets the insets of the painted pieces in the destination (not used by this painter)
     */
    public ImagePainter(boolean tiles, boolean paintCenter, Object renderingHint, Insets destinationInsets)
    {
        this.tiles = tiles;
    }

    /**
     * No setter exists, so the value a subclass sees is the one given to the constructor.
     */
    public boolean getTiles()
    {
        return tiles;
    }

    /**
     * Paints the image into the rectangle; every part of every region comes here.
     */
    protected abstract void paint(SynthContext context, Graphics g, int x, int y, int w, int h);

    /**
     * Each callback from here on passes x, y, w and h through unchanged, in the coordinate space
     * of g, with no translation or clipping added. Nothing tells paint which callback made the
     * call, so a region's background and its border get the same image in whatever bounds the
     * caller gives; a subclass needing them to differ can tell them apart only through the
     * context.
     */
    public void paintArrowButtonBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintArrowButtonBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintButtonBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintButtonBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintCheckBoxMenuItemBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintCheckBoxMenuItemBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintCheckBoxBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintCheckBoxBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintColorChooserBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintColorChooserBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintComboBoxBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintComboBoxBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintDesktopIconBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintDesktopIconBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintDesktopPaneBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintDesktopPaneBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintEditorPaneBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintEditorPaneBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintFileChooserBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintFileChooserBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintFormattedTextFieldBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintFormattedTextFieldBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintInternalFrameTitlePaneBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintInternalFrameTitlePaneBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintInternalFrameBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintInternalFrameBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    /**
     * If a caller asks for both the background and the border of a label over the same rectangle,
     * the same image is drawn twice over the same pixels.
     */
    public void paintLabelBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintLabelBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintListBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintListBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintMenuBarBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintMenuBarBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintMenuItemBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintMenuItemBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintMenuBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintMenuBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintOptionPaneBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintOptionPaneBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintPanelBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintPanelBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintPopupMenuBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintPopupMenuBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintProgressBarBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintProgressBarBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintRadioButtonMenuItemBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintRadioButtonMenuItemBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintRadioButtonBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintRadioButtonBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintRootPaneBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintRootPaneBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    /**
     * This form and the overload that also takes an orientation end in the same call, so scroll
     * bar tracks get one image either way.
     */
    public void paintScrollBarTrackBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintScrollBarTrackBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintScrollPaneBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintScrollPaneBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintSeparatorBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintSeparatorBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintSliderBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintSliderBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintSpinnerBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintSpinnerBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintSplitPaneBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintSplitPaneBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintTabbedPaneBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintTabbedPaneBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    /**
     * Like the scroll bar track, the tab area has an overload with an orientation that reaches the
     * same call, so tab areas on any side share one image.
     */
    public void paintTabbedPaneTabAreaBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintTabbedPaneTabAreaBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintTabbedPaneContentBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintTabbedPaneContentBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintTableHeaderBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintTableHeaderBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintTableBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintTableBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintTextAreaBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintTextAreaBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintTextPaneBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintTextPaneBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintTextFieldBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintTextFieldBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintToggleButtonBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintToggleButtonBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintToolBarBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintToolBarBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintToolTipBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintToolTipBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintTreeBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintTreeBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintTreeCellBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintTreeCellBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintViewportBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintViewportBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    /**
     * The left, middle and right tool bar sections each receive the whole image in their own
     * rectangle; the section split only changes the bounds passed on.
     */
    public void paintToolBarLeftSectionBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintToolBarLeftSectionBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintToolBarMiddleSectionBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintToolBarMiddleSectionBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintToolBarRightSectionBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintToolBarRightSectionBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    /**
     * Cells, action indicators and choice indicators follow the same pattern; the two indicators
     * have only a background callback here, with no border counterpart.
     */
    public void paintCellBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintCellBorder(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintActionIndicatorBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintChoiceIndicatorBackground(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    /**
     * The orientation argument is discarded, so horizontal and vertical scroll bars differ only in
     * the shape of the rectangle w by h.
     */
    public void paintScrollBarBackground(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintScrollBarBorder(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintScrollBarThumbBackground(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintScrollBarThumbBorder(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintScrollBarTrackBackground(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintScrollBarTrackBorder(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintTabbedPaneTabAreaBackground(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintTabbedPaneTabAreaBorder(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation)
    {
        paint(context, g, x, y, w, h);
    }

    /**
     * The arrow direction is discarded; arrows pointing any way receive the same image, so a
     * direction-dependent picture must come from what the context carries.
     */
    public void paintArrowButtonForeground(SynthContext context, Graphics g, int x, int y, int w, int h, int direction)
    {
        paint(context, g, x, y, w, h);
    }

    /**
     * The tab index is discarded, so every tab gets the same image; selected and unselected tabs
     * can differ only through the context.
     */
    public void paintTabbedPaneTabBackground(SynthContext context, Graphics g, int x, int y, int w, int h, int tabIndex)
    {
        paint(context, g, x, y, w, h);
    }

    /**
     * Both the tab index and the orientation are dropped here, so tabs on any side of the pane and
     * at any position are painted alike.
     */
    public void paintTabbedPaneTabBackground(SynthContext context, Graphics g, int x, int y, int w, int h, int tabIndex, int orientation)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintTabbedPaneTabBorder(SynthContext context, Graphics g, int x, int y, int w, int h, int tabIndex, int orientation)
    {
        paint(context, g, x, y, w, h);
    }

    /**
     * The left, center and right tab pieces each call paint with their own rectangle and nothing
     * else to mark which piece it is, so splitting one picture into three parts cannot be done
     * from the arguments alone.
     */
    public void paintTabbedPaneTabLeftBackground(SynthContext context, Graphics g, int x, int y, int w, int h, int tabIndex)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintTabbedPaneTabCenterBackground(SynthContext context, Graphics g, int x, int y, int w, int h, int tabIndex)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintTabbedPaneTabRightBackground(SynthContext context, Graphics g, int x, int y, int w, int h, int tabIndex)
    {
        paint(context, g, x, y, w, h);
    }

    /**
     * The left border of a tabbed pane is painted with the same image as its full border and
     * background, only into the rectangle given here.
     */
    public void paintTabbedPaneBorderLeft(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    /**
     * Horizontal and vertical separator foregrounds reach the same call; only the method name,
     * which is not passed on, tells them apart, besides the shape of w by h.
     */
    public void paintSeparatorForegroundHorizontal(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintSeparatorForegroundVertical(SynthContext context, Graphics g, int x, int y, int w, int h)
    {
        paint(context, g, x, y, w, h);
    }

    /**
     * The divider background, foreground and the divider shown while dragging all discard the
     * orientation and reach the same call, so the dragged divider looks the same as the resting
     * one unless the context differs.
     */
    public void paintSplitPaneDividerBackground(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintSplitPaneDividerForeground(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation)
    {
        paint(context, g, x, y, w, h);
    }

    public void paintSplitPaneDragDivider(SynthContext context, Graphics g, int x, int y, int w, int h, int orientation)
    {
        paint(context, g, x, y, w, h);
    }

}
