/*
 * A grid cell that shows an optional centered image with an optional line of text beneath it.
 * getPreferredSize adds a fixed 6 pixels plus padding to the image size, widens and heightens for
 * text, and can force a square. paintContent is called by ICMultiSelectItem.paintComponent with
 * the padded content area; it draws the image and then the text on the bottom line.
 */
package com.briviVex.gui.dialog.control;

import com.briviVex.graphics.ICFactoryColor;
import com.briviVex.graphics.ICFont;
import com.briviVex.graphics.ICGfxUtil;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICRaster;
import com.briviVex.gui.ICUIItemList;
import com.briviVex.util.ICSystemEnvironment;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

public class ICImageMultiSelectItem extends ICMultiSelectItem {

    //=====================================================================================
    // public fields
    //------------------------------------------------------------------------------------

    public String text = "";

    public boolean hasText = false;
    /**
     * When true, the preferred size becomes a square with the larger of the two sides.
     */
    public boolean isSquared = false;

    /**
     * Padding applied on both sides, so it counts twice into the width and height.
     */
    public int padX = 0;
    public int padY = 0;

    //=====================================================================================
    // fields
    //------------------------------------------------------------------------------------

    ICFont icFont;
    ICRaster   image;
    /**
     * Drawn instead of image while the item is disabled; setImage sets both to the same raster.
     */
    ICRaster   imageDisabled;

    //=====================================================================================
    // public constructor
    //------------------------------------------------------------------------------------

    public ICImageMultiSelectItem(ICSystemEnvironment envSys, ICFactoryColor facColor, ICUIItemList uiItems, int position) {

        super(envSys,facColor,uiItems);

        // Grid position handed in by ICImageMultiSelect.fillItems.
        index = position;

        // create font

        icFont = envGfx.createFont();
        icFont.component = this;
    }

    //=====================================================================================
    // public methods
    //------------------------------------------------------------------------------------

    public int getWidth() {

        // Six pixels plus twice padX plus the image width; unlike getPreferredSize, text is not
        // counted.
        int w = 6 + (padX * 2);

        if (image != null) {

            w += image.getWidth();
        }
        return w;
    }

    public int getHeight() {

        int h = 6 + (padY * 2);

        if (image != null) {

            h += image.getHeight();
        }
        return h;
    }

    public Dimension getPreferredSize() {

        Dimension size = new Dimension(6 + (padX * 2), 6 + (padY * 2));

        if (image != null) {

            size.width += image.getWidth();
            size.height += image.getHeight();
        }

        if (hasText) {

            // Text widens the cell to the string padded with "www" on both sides and adds one font
            // line of height. Example: 6 plus a 32-pixel image gives 38, and if the padded string
            // measures 60 the width becomes 60.
            size.width = Math.max(size.width, icFont.stringWidth("www" + text + "www"));
            size.height += icFont.getHeight();
        }

        if (isSquared) {

            // Example: 38x52 becomes 52x52.
            int max = Math.max(size.width, size.height);

            size.width = max;
            size.height = max;
        }
        return size;
    }

    public ICRaster getImage() {

        return image;
    }

    public void setImage(ICRaster image) {

        this.image = image;
        this.imageDisabled = image;
    }

    //=====================================================================================
    // public methods
    //------------------------------------------------------------------------------------

    public void setFont(ICFont font) {

        icFont.set(font);
        // Copies the given font into this item's own ICFont, then applies its AWT form to the
        // component.
        super.setFont(icFont.getAWTFont());
    }

    //===========================================================================
    // protected methods
    //---------------------------------------------------------------------------

    protected void paintContent(Graphics graphics, Point location, Dimension size) {

        // Shrinks the area by 3 pixels on each side, matching the 6 counted in the sizes. The
        // shrink is undone at the end because location and size belong to the caller, which reuses
        // them to draw the frame.
        location.x += 3;
        location.y += 3;

        size.width -= 6;
        size.height -= 6;

        if (image != null) {

            // With text, the image is centered in the height above the text line. Example: for a
            // content height of 40, a 12-pixel font and a 20-pixel image, the image top is (40 -
            // 12) / 2 - 20 / 2 = 4 below the content top.
            if (hasText && text != "") {

                graphics.drawImage(ICGfxUtil.getImage(isEnabled() ? image : imageDisabled),
                                 (int)Math.round(location.x + (double)size.width / 2 - (double)image.getWidth() / 2),
                                 (int)Math.round(location.y + (double)(size.height - icFont.getHeight()) / 2 - (double)image.getHeight() / 2), null);
            }
            else {

                graphics.drawImage(ICGfxUtil.getImage(isEnabled() ? image : imageDisabled),
                                 (int)Math.round(location.x + (double)size.width / 2 - (double)image.getWidth() / 2),
                                 (int)Math.round(location.y + (double)size.height / 2 - (double)image.getHeight() / 2), null);
            }
        }

        if (hasText && text != "") {

            // The text is centered horizontally, with its baseline one descent above the bottom of
            // the content area.
            ICGraphics gfxTemp = envGfx.createGraphics(graphics);

            gfxTemp.use(icFont);
            gfxTemp.drawString(text,(int)Math.round(location.x + (double)size.width / 2 - (double)icFont.stringWidth(text) / 2),location.y + size.height - icFont.getDescent());
        }

        location.x -= 3;
        location.y -= 3;

        size.width += 6;
        size.height += 6;
    }
}
