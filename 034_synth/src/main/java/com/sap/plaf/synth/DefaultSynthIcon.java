package com.sap.plaf.synth;

import com.sap.plaf.common.LookAndFeelUtil;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.plaf.UIResource;

/**
 * A concrete implementation of SynthIcon. The icon paints a region of an image that is loaded
 * through the SigImageManager.
 *
 * @see DefaultSynthStyle
 * @see SigImageManager
 */
public class DefaultSynthIcon implements SynthIcon, SourceI, UIResource {
    /** The width and height of the icon from the defaults data */
    Insets mData;

    /** Current path of the image being used for this icon */
    String mPath;

    /** Reverses image for right to left display */
    boolean mRTLFlip;

    //  Is icon locked (disabled-looking)?
    boolean mLocked = false;

    /**
     * Return the height of the icon
     *
     * @param ss  The synth context for the widget being painted
     * @return  The height of the icon
     */
    public int getIconHeight(SynthContext ss) {
        // The icon's size comes from the source rectangle stored in mData, not from the image.
        // Left 10 and right 26 give a width of 16.
        return mData.bottom - mData.top;
    }

    /**
     * Return the width of the icon
     *
     * @param ss  The synth context for the widget being painted
     * @return  The width of the icon
     */
    public int getIconWidth(SynthContext ss) {
        return mData.right - mData.left;
    }

	/**
	 *  Sets whether image should be flipped for right-to-left display
	 *  (only set to flip if orientation is right-to-left)
	 *
	 *  @param  flip  true to flip if orientation is right-to-left
	 *
	 */

	public void setFlipToRTL(boolean flip)  {

		// The flag is stored only when the orientation is right-to-left at the time of the call. A
		// later orientation change is not reflected.
		mRTLFlip = flip && NovaUtilities.isRTL();

	}

	/**
	 *  Returns whether image should be flipped for right-to-left display
	 *  (only set to flip if orientation is right-to-left)
	 *
	 *  @return  true to flip if orientation is right-to-left
	 *
	 */

	public boolean isFlipToRTL()  {

	    return mRTLFlip;

	}

	/**
	 *  Paints the icon to current graphics object
	 *
	 *  @param  ss  The synth context for the widget being painted
	 *  @param  g   The graphics context for the widget being painted
	 *  @param  x   The x position to paint
	 *  @param  y   The y position to paint
	 *  @param w - paintable width.
	 *  @param h - paintable height.
	 */

	public void paintIcon(SynthContext ss, Graphics g, int x, int y, int w, int h) {
        // When w or h is 0 or less, the natural icon size is used without clipping.
        int paintW = getIconWidth();
        int paintH = getIconHeight();
        if(w > 0 && h > 0) {

            // The icon is never scaled up to fit the area, only clipped down to it. An icon 16
            // wide in a w of 12 paints 12 wide.
            paintW = (paintW > w) ? w : paintW;
            paintH = (paintH > h) ? h : paintH;

        }

        // get current image from map
        Image img = null;
        try
        {
            // The Corbu path is chosen only when all three conditions hold; any other case loads
            // from the current look-and-feel path.
            if( UIManager.getBoolean("corbuIconsOn") &&
                   "Signature Design".equals(LookAndFeelUtil.getCurrentLAF())
                                  && mPath.contains("sapsystoolbar") )
            {
                // sapsys toolbar icons are taken from the Corbu path
                img = SigImageManager.getImage(ss, mLocked, NovaUtilities.CORBUFULLPATH + mPath);
            }
            else {
                img = SigImageManager.getImage(ss, mLocked, NovaUtilities.getCurrentFullPath() + mPath);
            }
        }
        catch( Exception e )
        {
            // A failed load is logged and painting is skipped, so the exception never reaches the
            // caller.
            System.out.println("Error: DefaultSynthIcon.paintIcon:  no image found in = " + NovaUtilities.getCurrentRootPath(null) + mPath);
        }

        if( img != null )
        {
            // Swapping the right and left source x coordinates mirrors the image horizontally.
            if( mRTLFlip )
                g.drawImage(img, x,y,x + paintW,y + paintH, mData.right, mData.top, mData.left, mData.bottom, null);
            else
                g.drawImage(img, x,y,x + paintW,y + paintH, mData.left, mData.top, mData.right, mData.bottom, null);
        }

	}

	/**
	 *  Sets the Insets describing the left, top, right and bottom of the image
	 *
	 *  @param data  the image bounds
	 */

	public void setData(Insets data) {

	    mData = data;

	}

    /**
     * @return data insets for this icon.
     */
    public Insets getData()
    {
        return mData;
    }

	/**
	 *  Sets the path to the desired image to paint; this is used when there are more than one image per RegionID
	 *
	 *  @param pathName
	 */

	public void setPath(String pathName) {

	    mPath = pathName;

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
