/*
 * Paints a tab-shaped frame from one image by overriding ImageDrawer's painters for corners, sides
 * and background. In left-to-right mode with mLBpaint set to LEFTREGION or MIDDLEREGION, paintLeft
 * draws the left edge as a staircase of rows one pixel apart, each shifted one pixel right going
 * up, and fills each row to the right with the middle background slice. paintTopLeft then shifts
 * the upper-left corner so it meets the top of that slant. With mRTLFlip set, pieces are mirrored
 * by reversing x coordinates of either the destination or the source rectangle. The getters expose
 * piece sizes and the slant offset.
 */
package com.sap.plaf.synth;

import java.awt.Graphics;
import java.awt.Insets;

public class TabStripImageDrawer extends ImageDrawer
{
    /**
     * Start offset of the slanted edge when mLBpaint is LEFTREGION; public static and not final,
     * so a change affects every instance.
     */
    public static int LEFTDELTA      = 4;
    /**
     * Start offset of the slanted edge when mLBpaint is MIDDLEREGION.
     */
    public static int LEFTDELTASTACK = 2;
    public static int OVERLAPPING    = 13;
    
    /**
     * Offset last chosen by paintTopLeft; other modes leave it as it was, starting at 0.
     */
    int mCurrentDelta;
    
    public TabStripImageDrawer(boolean pTiles, boolean pPaintCenter, Object pRenderingHint,
                               Insets pDestinationInsets,
                               Insets pRuc, Insets pLuc, Insets pRbc, Insets pLbc, Insets pRb, 
                               Insets pLb, Insets pUb, Insets pBb, Insets pBgndu,
                               Insets pBgndm, Insets pBgndl, Integer pLBpaint, Boolean pFlipRTL, 
                               Boolean pLock,
                               String pPath)
    {
        super(pTiles, pPaintCenter, pRenderingHint, 
              pDestinationInsets, pRuc, pLuc, 
              pRbc, pLbc, pRb, 
              pLb, pUb, pBb, 
              pBgndu, pBgndm, pBgndl, 
              pLBpaint, pFlipRTL, pLock, pPath);
    }
    
    /**
     * The superclass background is painted only when mLBpaint is -1; in the slanted modes and in
     * mode 3 the side painters fill the interior with mBgndm slices instead.
     */
    protected void paintBackground(Graphics pGraphics, int pX, int pY, int pWidth, int pHeight)
    {
        if (mLBpaint == -1)
        {
            super.paintBackground(pGraphics, pX, pY, pWidth, pHeight);
        }
    }

    protected void paintTopLeft(Graphics pGraphics, int pX, int pY, int pWidth, int pHeight)
    {
        int steps = 0;
        if (mRTLFlip == true)
        {
            // Destination x runs from right to left, so the upper-right corner image is painted
            // mirrored at the left.
            pGraphics.drawImage(mCurrentImage, pX + mRucWidth, pY, pX, pY + mRucHeight, 
                                mRuc.left, mRuc.top, mRuc.right, mRuc.bottom, null);
        }
        else
        {
            // Only the two slanted modes set steps and the offset; other modes draw the corner at
            // pX plus the kept mCurrentDelta.
            if (mLBpaint == SynthConstants.LEFTREGION)
            {
                mCurrentDelta = LEFTDELTA;
                // The corner sits past the last staircase row, for example pHeight 30, corner
                // heights 6 and 4 give steps 20, and LEFTREGION puts the corner at pX + 24.
                steps = pHeight - mLucHeight - mLbcHeight;
            }
            else if (mLBpaint == SynthConstants.MIDDLEREGION)
            {
                mCurrentDelta = LEFTDELTASTACK;
                steps = pHeight - mLucHeight - mLbcHeight;
            }
            pGraphics.drawImage(mCurrentImage, pX + mCurrentDelta + steps, pY, pX + mCurrentDelta + steps + mLucWidth, pY + mLucHeight, 
                                mLuc.left, mLuc.top, mLuc.right, mLuc.bottom, null);
        }
    }
    
    protected void paintTopRight(Graphics pGraphics, int pX, int pY, int pWidth, int pHeight)
    {
        if (mRTLFlip == true)
        {
            // Reversed destination x paints the upper-left corner mirrored against the right edge.
            pGraphics.drawImage(mCurrentImage, pX + pWidth, pY, pX + pWidth - mLucWidth, pY + mLucHeight, 
                                mLuc.left, mLuc.top, mLuc.right, mLuc.bottom, null);
        }
        else
        {
            super.paintTopRight(pGraphics, pX, pY, pWidth, pHeight);
        }
    }
    
    protected void paintLeft(Graphics pGraphics, int pX, int pY, int pWidth, int pHeight)
    {
        // Number of rows between the two left corners; when it is zero or negative the staircase
        // loops draw nothing.
        int steps = pHeight - mLucHeight - mLbcHeight;
        if (mRTLFlip == true)
        {
            if ((mLBpaint == SynthConstants.LEFTREGION) || (mLBpaint == SynthConstants.MIDDLEREGION))
            {
                super.paintLeft(pGraphics, pX, pY, pWidth, pHeight);
            }
            else
            {
                // Mirrored straight edge: the right border's source columns are passed right to
                // left between dx1 and pX.
                int dx1 = pX + mRbWidth;
                int dy1 = pY + mRucHeight;
                int dy2 = pY + pHeight - mRbcHeight;
                    
                // paint the left side
                boolean stretch = !getTiles();
                drawChunk2(mCurrentImage, pGraphics, stretch, dx1, dy1, pX, dy2, 
                           mRb.right, mRb.top, mRb.left, mRb.bottom, false, true);
            
                // Only mode value 3 with a nonzero right border width also fills from the edge to
                // the right end with the middle background slice.
                if ((mLBpaint == 3) && (mRbWidth > 0))
                { 
                   // paint the right side
                    drawChunk2(mCurrentImage, pGraphics, stretch, dx1, dy1, pX + pWidth, dy2, 
                               mBgndm.left, mBgndm.top, mBgndm.right, mBgndm.bottom, false, true);
                }
            }
        }
        else
        {
            if ((mLBpaint == SynthConstants.LEFTREGION) || (mLBpaint == SynthConstants.MIDDLEREGION))
            {
                int delta;
                if (mLBpaint == SynthConstants.LEFTREGION)
                {
                    delta = LEFTDELTA;
                }
                else
                {
                    delta = LEFTDELTASTACK;
                }
            
                // paint the "top down" sized chunk's
            
                for(int i = 0; i < steps; i++)
                {
                    // Row i is shifted i pixels right and lies i rows above the bottom row. With
                    // delta 4 and steps 20, the bottom row starts at pX + 4 and the top row at pX
                    // + 23, just left of the corner.
                    int dx1 = pX + delta + i;
                    int dy1 = pY + mLucHeight + steps - i - 1;
                    pGraphics.drawImage(mCurrentImage, dx1, dy1, dx1 + mLbWidth, dy1 + mLbHeight, 
                                        mLb.left, mLb.top, mLb.right, mLb.bottom, null);
                    // Fills the rest of the row from the edge slice to the right end with the
                    // middle background.
                    pGraphics.drawImage(mCurrentImage, dx1 + mLbWidth, dy1, pX + pWidth, dy1 + mLbHeight, 
                                        mBgndm.left, mBgndm.top, mBgndm.right, mBgndm.bottom, null);
                }
            }
            else
            {
                // Non-slanted modes draw a straight left border between the two corners.
                int dx1 = pX;
                int dy1 = pY + mLucHeight;
                int dy2 = pY + pHeight - mLbcHeight;
                    
                // paint the left side
                boolean stretch = !getTiles();
                drawChunk2(mCurrentImage, pGraphics, stretch, pX, dy1, dx1 + mLbWidth, dy2, 
                           mLb.left, mLb.top, mLb.right, mLb.bottom, false, true);
            
                // Mode value 3 also fills the area right of the border with the middle background
                // slice.
                if (mLBpaint == 3)
                {
                    // paint the right side
                    drawChunk2(mCurrentImage, pGraphics, stretch, dx1 + mLbWidth, dy1, pX + pWidth, dy2, 
                               mBgndm.left, mBgndm.top, mBgndm.right, mBgndm.bottom, false, true);
                }
            }
        }
    }   
    
    protected void paintBottomLeft(Graphics pGraphics, int pX, int pY, int pWidth, int pHeight)
    {
        if (mRTLFlip == true)
        {
            // Source x is reversed, so the lower-right corner image appears mirrored at the lower
            // left.
            pGraphics.drawImage(mCurrentImage, pX, pY + pHeight - mRbcHeight, pX + mRbcWidth, pY + pHeight, 
                                mRbc.right, mRbc.top, mRbc.left, mRbc.bottom, null);
        }
        else
        {
            pGraphics.drawImage(mCurrentImage, pX, pY + pHeight - mLbcHeight, pX + mLbcWidth, pY + pHeight, 
                                mLbc.left, mLbc.top, mLbc.right, mLbc.bottom, null);
        }
    }

    protected void paintBottom(Graphics pGraphics, int pX, int pY, int pWidth, int pHeight)
    {
        super.paintBottom(pGraphics, pX, pY, pWidth, pHeight);
    }

    protected void paintTop(Graphics pGraphics, int pX, int pY, int pWidth, int pHeight)
    {
        super.paintTop(pGraphics, pX, pY, pWidth, pHeight);
    }
    
    /**
     * In right-to-left mode this carries the left side's drawing, mirrored; in left-to-right mode
     * it defers to the superclass.
     */
    protected void paintRight(Graphics pGraphics, int pX, int pY, int pWidth, int pHeight)
    {
        boolean stretch = !getTiles();
        int steps = pHeight - mLucHeight - mLbcHeight;
        if (mRTLFlip == true)
        {
            if ((mLBpaint == SynthConstants.LEFTREGION) || (mLBpaint == SynthConstants.MIDDLEREGION))
            {
                int delta;
                if (mLBpaint == SynthConstants.LEFTREGION)
                {
                    delta = LEFTDELTA;
                }
                else
                {
                    delta = LEFTDELTASTACK;
                }
                
                // paint the "top down" sized chunk's
                
                for(int i = 0; i < steps; i++)
                {
                    // Same staircase positions as the left-to-right path of paintLeft, but each
                    // edge slice and background run is drawn with swapped destination x, so its
                    // image is mirrored.
                    int dx1 = pX + delta + i;
                    int dy1 = pY + mLucHeight + steps - i - 1;
                    pGraphics.drawImage(mCurrentImage, dx1 + mLbWidth, dy1, dx1, dy1 + mLbHeight, 
                                        mLb.left, mLb.top, mLb.right, mLb.bottom, null);
                    pGraphics.drawImage(mCurrentImage, pX + pWidth, dy1, dx1 + mLbWidth, dy1 + mLbHeight, 
                                        mBgndm.left, mBgndm.top, mBgndm.right, mBgndm.bottom, null);
                }
            }
            else
            {
                // Straight edge mirrored against the right end: the left border slice spans from
                // pX + pWidth back by mLbWidth.
                int dx1 = pX + pWidth;
                int dy1 = pY + mLucHeight;
                int dy2 = pY + pHeight - mLbcHeight;
                stretch = !getTiles();
                    
                // paint the left side
                drawChunk2(mCurrentImage, pGraphics, stretch, dx1, dy1, dx1 - mLbWidth, dy2, 
                           mLb.left, mLb.top, mLb.right, mLb.bottom, false, true);
            
                // Mode value 3 fills from the right end back to pX + mLbWidth with mirrored middle
                // background.
                if (mLBpaint == 3)
                {
                    // paint the right side
                    drawChunk2(mCurrentImage, pGraphics, stretch, dx1, dy1, pX + mLbWidth, dy2, 
                               mBgndm.left, mBgndm.top, mBgndm.right, mBgndm.bottom, false, true);
                }
            }
        }
        else
        {
            super.paintRight(pGraphics, pX, pY, pWidth, pHeight);
        }
    }
    
    protected void paintBottomRight(Graphics pGraphics, int pX, int pY, int pWidth, int pHeight)
    {
        if (mRTLFlip == true)
        {
            // Reversed destination x paints the lower-left corner mirrored at the lower right.
            pGraphics.drawImage(mCurrentImage, pX + pWidth, pY + pHeight - mLbcHeight, pX + pWidth - mLbcWidth, pY + pHeight, 
                                mLbc.left, mLbc.top, mLbc.right, mLbc.bottom, null);
        }
        else
        {
            super.paintBottomRight(pGraphics, pX, pY, pWidth, pHeight);
        }
    }
    
    /**
     * Read-only access to inherited piece dimensions.
     */
    public int getLBWidth()
    {
        return mLbWidth;
    }

    public int getLBHeight()
    {
        return mLbHeight;
    }

    public int getLUCWidth()
    {
        return mLucWidth;
    }

    public int getLUCHeight()
    {
        return mLucHeight;
    }
    
    public int getLBCWidth()
    {
        return mLbcWidth;
    }

    public int getLBCHeight()
    {
        return mLbcHeight;
    }
    
    public int getRBWidth()
    {
        return mRbWidth;
    }

    public int getRUCWidth()
    {
        return mRucWidth;
    }

    public int getRBCWidth()
    {
        return mRbcWidth;
    }
    
    /**
     * Returns LEFTDELTA for LEFTREGION, 0 for mode value 4, and LEFTDELTASTACK for every other
     * value, including -1 and 3, not only MIDDLEREGION.
     */
    public int getDeltaWidth()
    {
        if (mLBpaint == SynthConstants.LEFTREGION)
        {
            return LEFTDELTA;
        }
        else if (mLBpaint == 4)
        {
            return 0;
        }
        return LEFTDELTASTACK;
    }
}
