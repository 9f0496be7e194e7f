package com.sap.plaf.synth;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.util.Hashtable;

import javax.swing.ImageIcon;

/**
 * An implementation of Synth icon based on ImageIcon. The icon paints a region of an image
 * that is loaded by path and shared between all icons.
 * @see DefaultSynthStyle
 */
public class DefaultSynthImageIcon extends ImageIcon implements SourceI
{
    /**
     * referenced data values used for drawing this icon. Contains stretching info and Icon width and height
     */
    Insets mData;

    /**
     * path to this icons image.
     */
    String mPath;

    /** Reverses image for right to left display */
    boolean mFlipRTL;

	//  Is icon locked (disabled-looking)?
	boolean mLocked = false;

    /** hash table of paths to images, shared by all icons. */
    private static Hashtable<String, Image> mImageMap = new Hashtable<String, Image>();

    /**
     * override the height to account for insets
     * @return the height of the image without the insets.
     */
    public int getIconHeight()
    {
        // The icon is a region of a shared image, so its height is the span between the bottom and
        // top bounds in mData.
        return mData.bottom - mData.top;
    }

    /**
     * override the width to account for insets.
     * @return the width of the image without the insets.
     */
    public int getIconWidth()
    {
        return mData.right - mData.left;
    }

	/**
	 *  Sets whether image should be flipped for right-to-left display
	 *
	 *  @param  flip  true to flip
	 *
	 */

	public void setFlipToRTL(boolean flip)  {

		mFlipRTL = flip;

	}

	/**
	 *  Returns whether image should be flipped for right-to-left display
	 *
	 *  @return  true to flip
	 *
	 */

	public boolean isFlipToRTL()  {

	    return mFlipRTL;

	}

	/**
	 *  Paints the icon to current graphics object
	 *
	 *  @param  c  The current component being painted
	 *  @param  g   The graphics context for the widget being painted
	 *  @param  x   The x position to paint
	 *  @param  y   The y position to paint
	 */

	public void paintIcon(Component c, Graphics g, int x, int y) {

        Image img = getImage();

        // A true flag swaps the source right and left edges, which mirrors the region
        // horizontally.
        if( mFlipRTL )
            g.drawImage(img, x,y,x + mData.right - mData.left,y + mData.bottom - mData.top, mData.right, mData.top, mData.left, mData.bottom, null);
        else
            g.drawImage(img, x,y,x + mData.right - mData.left,y + mData.bottom - mData.top, mData.left, mData.top, mData.right, mData.bottom, null);

	}

	/**
	 *  Specifies the boundaries of the icon within the image
	 *
	 *  @param  data  location of the left, top, right and bottom side
	 *
	 */

	public void setData(Insets data) {

	    mData = data;

	}

	/**
	 *  Specifies the path of the icon used to paint
	 *
	 */

	public void setPath(String pathName) {

	    mPath = pathName;

	}

	/**
	 *  Returns the image, loading it on first use
	 *
	 */

	public Image getImage() {
        // An image that loads as null is never cached, so the load is retried on every call.
        Image img = mImageMap.get(mPath);
        if( img == null )
        {
            // The cache is keyed by path and shared by all icons. A Hashtable does not accept null
            // keys, so mPath must be set first.
            img = NovaUtilities.loadImage(mPath);
            if( img != null )
                mImageMap.put(mPath, img);
        }
        return img;

	}

	/**
	 *  Sets whether icon is locked (disabled) or not.
	 *
	 *  @param  locked   true if icon is locked
	 */

    public void setLocked(boolean locked)  {

        mLocked = locked;

    }

	/**
	 *  Returns whether icon is locked (disabled) or not.
	 *
	 *  @param  locked   not used
	 *  @return  true if icon is locked
	 */

    public boolean isLocked(boolean locked)  {

        return mLocked;

    }

}
