/*
 * Base cell for the multi-select controls, holding a selected flag, a valid flag and a grid index.
 * It paints a white background, delegated content and a black or gray frame, and it answers hit
 * tests. setSelected takes effect only while the item is valid, enabled and visible, and
 * invalidating or disabling clears the flag. Callers therefore read getSelected back to learn
 * whether a change took. Painting and hit tests use getLocation(), which suits the owning control
 * painting its items through its own Graphics.
 */
package com.briviVex.gui.dialog.control;

import com.briviVex.graphics.ICFactoryColor;
import com.briviVex.graphics.ICGfxUtil;
import com.briviVex.graphics.ICInsets;
import com.briviVex.graphics.ICRaster;
import com.briviVex.gui.ICGuiUtil;
import com.briviVex.gui.ICUIItemList;
import com.briviVex.util.ICSystemEnvironment;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;

public class ICMultiSelectItem extends ICControl {

    //=====================================================================================
    // protected fields
    //------------------------------------------------------------------------------------

    protected boolean selected = false;
    /**
     * An invalid item paints nothing, cannot be selected and is never hit.
     */
    protected boolean valid = true;

    /**
     * Grid position set by subclasses or through setIndex; the logic in this class does not read
     * it.
     */
    protected int index = 0;

    //=====================================================================================
    // public constructor
    //------------------------------------------------------------------------------------

    public ICMultiSelectItem(ICSystemEnvironment javaEnv, ICFactoryColor facColor, ICUIItemList uiItems) {

        super(javaEnv, facColor, uiItems);
    }

    //====================================================================================
    // public methods
    //------------------------------------------------------------------------------------

    public int getIndex() {

        return index;
    }

    public void setIndex(int index) {

        this.index = index;
    }

    public boolean getValid() {

        return valid;
    }

    public void setValid(boolean validFlag) {

        valid = validFlag;

        if (!valid) {

            selected = false;
        }
    }

    public void setEnabled(boolean enabledFlag) {

        super.setEnabled(enabledFlag);

        if (!enabledFlag) {

            // Disabling drops the selection, and enabling again does not restore it.
            selected = false;
        }
    }

    public boolean getSelected() {

        return selected;
    }

    public void setSelected(boolean selectedFlag) {

        // The call is silently ignored and the flag keeps its old value.
        if (!valid || !isEnabled() || !isVisible()) {

            return;
        }
        selected = selectedFlag;
    }

    //====================================================================================
    // public methods
    //------------------------------------------------------------------------------------

    public void paintComponent(Graphics graphics) {

        Color oldColor = graphics.getColor();        
        // The content area is the cell minus this padding on each side.
        ICInsets padding = new ICInsets(4,4,5,5);
        Dimension size = getSize();
        Point location = getLocation();

        // An invalid item draws nothing, not even its background.
        if (!valid) {

            return;
        }

        // Disabled items skip the white fill, so whatever was painted beneath shows through.
        if (isEnabled()) {

            graphics.setColor(Color.white);
            graphics.fillRect(location.x, location.y, size.width, size.height);
        }

        location.x += padding.left;
        location.y += padding.top;

        size.width -= padding.left + padding.right;
        size.height -= padding.top + padding.bottom;

        // paintContent gets the reduced location and size, and the lines below restore them so the
        // frame covers the full cell.
        paintContent(graphics, location, size);

        location.x -= padding.left;
        location.y -= padding.top;

        size.width += padding.left + padding.right;
        size.height += padding.top + padding.bottom;

        if (selected) {

            paintSelectedFrame(graphics, location, size);
        }
        else {

            paintNonSelectedFrame(graphics, location, size);
        }
        graphics.setColor(oldColor);
    }

    public void paintFocus(Graphics graphics) {

        Color oldColor = graphics.getColor();
        Dimension size = getSize();
        Point location = getLocation();

        if (!valid || !isEnabled()) {

            return;
        }
        paintFocusFrame(graphics, location, size);
        graphics.setColor(oldColor);
    }

    //====================================================================================
    // public methods
    //------------------------------------------------------------------------------------

    public boolean isHit(int xHit, int yHit) {

        if (!valid || !isEnabled() || !isVisible()) {

            return false;
        }

        Dimension size = getSize();
        Point location = getLocation();

        // The bounds are inclusive, in the parent's coordinates. Example: a cell at x = 100 that
        // is 50 wide accepts x from 100 to 149.
        if (xHit < location.x || xHit > location.x + size.width - 1 || yHit < location.y || yHit > location.y + size.height - 1) {

            return false;
        }
        return true;
    }

    //====================================================================================
    // protected methods
    //------------------------------------------------------------------------------------

    protected void paintSelectedFrame(Graphics graphics, Point location, Dimension size) {

        // A two-pixel black border plus a black line along the inner top and left edges.
        graphics.setColor(Color.black);
        graphics.drawRect(location.x, location.y, size.width - 1, size.height - 1);
        graphics.drawRect(location.x + 1, location.y + 1, size.width - 3, size.height - 3);
        graphics.drawLine(location.x + 2, location.y + 2, location.x + size.width - 3, location.y + 2);
        graphics.drawLine(location.x + 2, location.y + 2, location.x + 2, location.y + size.height - 3);
    }

    protected void paintNonSelectedFrame(Graphics graphics, Point location, Dimension size) {

        // A light gray outer rectangle, a sunk 3D rectangle inside it, and the same black inner
        // top and left lines as the selected frame.
        graphics.setColor(Color.lightGray);
        graphics.drawRect(location.x, location.y, size.width - 1, size.height - 1);
        graphics.draw3DRect(location.x + 1, location.y + 1, size.width - 3, size.height - 3, false);
        graphics.setColor(Color.black);
        graphics.drawLine(location.x + 2, location.y + 2, location.x + size.width - 3, location.y + 2);
        graphics.drawLine(location.x + 2, location.y + 2, location.x + 2, location.y + size.height - 3);
    }

    protected void paintFocusFrame(Graphics graphics, Point location, Dimension size) {

        graphics.setColor(Color.black);
        // Inset 5 pixels on each side and shrunk by 9. Example: a 100-wide cell gets a dashed
        // frame from x + 5 that is 91 wide.
        ICGuiUtil.drawFocusRectDashed(graphics, location.x + 5, location.y + 5, size.width - 9, size.height - 9);
    }

    //===========================================================================
    // protected methods
    //---------------------------------------------------------------------------

    protected  void paintContent(Graphics graphics, Point location, Dimension size) {

    }

    //===========================================================================
    // protected methods
    //---------------------------------------------------------------------------

    protected static ICRaster[] loadImages(String[] names, Class classRes) {

        ICRaster[] images = new ICRaster[names.length];

        for (int i = 0; i < names.length; i++) {

            // Appends ".gif" to each name and loads it relative to classRes; the result array
            // matches the names in order and length.
            Image image = ICGfxUtil.getImageResource(names[i] + ".gif", classRes);

            images[i] = ICGfxUtil.getRaster(image);
        }
        return images;
    }
}
