/*
 * Paints a skin image onto a component as a framed picture: corner chunks at their own size, edge
 * chunks stretched or tiled between the corners, and up to three background bands filling the
 * interior. The constructor turns each part's source rectangle into a width and a height once;
 * each part is an Insets whose left/top is the start and right/bottom the end in image
 * coordinates. paint then fetches the image for the current context, picks the background area
 * from the component's border and flavour, and calls the paint* methods. Those methods all read
 * the shared mCurrentImage, so they work only after paint has set it. In right-to-left mode the
 * parts are swapped and mirrored by passing reversed x coordinates to drawImage.
 */
package com.sap.plaf.synth;

import com.sap.platin.trace.T;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.Border;

public class ImageDrawer extends ImagePainter {

  protected static HashMap<String, Image> mImageMap = new HashMap<String, Image>();

  // image parts
  protected Insets mRuc;
  protected Insets mLuc;
  protected Insets mRb;
  protected Insets mLb;
  protected Insets mUb;
  protected Insets mBB;
  protected Insets mRbc;
  protected Insets mLbc;
  protected Insets mBgndu;
  protected Insets mBgndm;
  protected Insets mBgndl;

  /**
   * Path relative to the current root path; paint prefixes the root on every call, so the image
   * follows whatever root is in effect at paint time.
   */
  protected String    mXMLPath;
  protected String    mFullPath;

  // derived states
  protected int mLucWidth;
  protected int mLucHeight;
  protected int mRucWidth;
  protected int mRucHeight;
  protected int mRbWidth;
  protected int mRbHeight;
  protected int mLbWidth;
  protected int mLbHeight;
  protected int mUbWidth;
  protected int mUbHeight;
  protected int mBBWidth;
  protected int mBBHeight;
  protected int mRbcWidth;
  protected int mRbcHeight;
  protected int mLbcWidth;
  protected int mLbcHeight;
  protected int mBgnduWidth;
  protected int mBgnduHeight;
  protected int mBgndmHeight;
  protected int mBgndmWidth;
  protected int mBgndlHeight;
  protected int mBgndlWidth;

  /**
   * When 1, paintLeft also passes xDirection true to drawChunk2, so in tiling mode the left edge
   * is repeated across as well as down.
   */
  protected int mLBpaint;
  /**
   * Set only when NovaUtilities.isRTL() and the rtlflip argument are both true; it selects the
   * mirrored branch of every paint method and of drawImage.
   */
  protected boolean mRTLFlip = false;
  /**
   * Passed to SigImageManager.getImage when paint fetches the image.
   */
  protected boolean mLocked = false;

  boolean mBorderPainter = false;
  boolean mBackgroundPainter = false;
  
  /**
   * Zero rectangle shared by every part whose argument is null; such a part has zero width and
   * height, and drawImage skips it because it needs a positive source size.
   */
  Insets mDefaultInsets = new Insets(0, 0, 0, 0);
  /**
   * Set by paint before any part is drawn; every paint* method draws from it.
   */
  protected Image  mCurrentImage;
  
  public ImageDrawer(boolean tiles, boolean paintCenter, Object renderingHint,
      Insets destinationInsets, Insets ruc, Insets luc, Insets rbc, Insets lbc,
      Insets rb, Insets lb, Insets ub, Insets bb, Insets bgndu, Insets bgndm,
      Insets bgndl, Integer lbpaint, Boolean rtlflip, Boolean locked, String path) {
    super(tiles, paintCenter, renderingHint, destinationInsets);

    mRuc = (ruc != null) ? ruc : mDefaultInsets;

    mLuc = (luc != null) ? luc : mDefaultInsets;

    mRb = (rb != null) ? rb : mDefaultInsets;

    mLb = (lb != null) ? lb : mDefaultInsets;

    mUb = (ub != null) ? ub : mDefaultInsets;

    mBB = (bb != null) ? bb : mDefaultInsets;


    mRbc = (rbc != null) ? rbc : mDefaultInsets;

    mLbc = (lbc != null) ? lbc : mDefaultInsets;

    mBgndu = (bgndu != null) ? bgndu : mDefaultInsets;

    mBgndm = (bgndm != null) ? bgndm : mDefaultInsets;

    mBgndl = (bgndl != null) ? bgndl : mDefaultInsets;

    // save this to retrieve image when needed
    mXMLPath = path;

    // calculate states
    mLucWidth = mLuc.right - mLuc.left;
    // Each size is end minus start of the part's source rectangle: Insets(2, 3, 10, 8) (top, left,
    // bottom, right) gives width 8 - 3 = 5 and height 10 - 2 = 8.
    mLucHeight = mLuc.bottom - mLuc.top;

    mRucWidth = mRuc.right - mRuc.left;
    mRucHeight = mRuc.bottom - mRuc.top;

    mRbWidth = mRb.right - mRb.left;
    mRbHeight = mRb.bottom - mRb.top;

    mLbWidth = mLb.right - mLb.left;
    mLbHeight = mLb.bottom - mLb.top;

    mUbWidth = mUb.right - mUb.left;
    mUbHeight = mUb.bottom - mUb.top;

    mBBWidth = mBB.right - mBB.left;
    mBBHeight = mBB.bottom - mBB.top;

    mRbcWidth = mRbc.right - mRbc.left;
    mRbcHeight = mRbc.bottom - mRbc.top;

    mLbcWidth = mLbc.right - mLbc.left;
    mLbcHeight = mLbc.bottom - mLbc.top;

    mBgnduWidth = mBgndu.right - mBgndu.left;
    mBgnduHeight = mBgndu.bottom - mBgndu.top;

    mBgndlWidth = mBgndl.right - mBgndl.left;
    mBgndlHeight = mBgndl.bottom - mBgndl.top;

    mBgndmWidth = mBgndm.right - mBgndm.left;
    mBgndmHeight = mBgndm.bottom - mBgndm.top;

    // set states
    mLBpaint = lbpaint.intValue();

    // lbpaint, rtlflip and locked are unboxed, so each must be non-null or the constructor throws
    // a NullPointerException.
    mRTLFlip = NovaUtilities.isRTL() && rtlflip.booleanValue();

    mLocked = locked.booleanValue();

  }

  /**
   * Frame thickness on each side: left comes from the bottom-left corner width, right from the
   * right edge width, top from the top edge height, bottom from the bottom edge height; a 4-wide
   * right edge and a 3-high top edge give right 4 and top 3.
   */
  public Insets getPaintInsets() {
    Insets retVal = new Insets(0, 0, 0, 0);
    retVal.left = mLbcWidth;
    retVal.right = mRbWidth;
    retVal.top = mUbHeight;
    retVal.bottom = mBBHeight;
    return retVal;
  }

  @Override
  protected void paint(SynthContext context, Graphics g, int x, int y, int w, int h) {

    // A zero-size area returns before the image lookup.
    if ((w == 0) || (h == 0)) {
      return;
    }
    mFullPath = NovaUtilities.getCurrentRootPath(context)+mXMLPath;
    
    mCurrentImage = SigImageManager.getImage(context, mLocked, false, mFullPath);
    // Without an image nothing is painted, neither background nor border.
    if( mCurrentImage == null)
      return;
        
    Graphics gBuffer = g;
    JComponent c = context.getComponent();
    Object flavour = c.getClientProperty("flavour"); // NOI18N

    // The NoStyle flavour paints nothing, although the image has already been fetched by this
    // point.
    if("NoStyle".equals(c.getClientProperty("flavour")))
        return;
    // The background is painted only when no personas background is set and isBackgroundPainted
    // returns -1 or 1; with a MultipleBorder the component's insets set its area, otherwise the
    // flavour margins below do.
    if (context.getComponent().getBorder() instanceof MultipleBorder) {
      if (!NovaUtilities.isPersonasBackgroundSet(context)) {
        if (NovaUtilities.isBackgroundPainted(context) == -1  || NovaUtilities.isBackgroundPainted(context) == 1) {    
          Insets insets = context.getComponent().getInsets();
          // The background is placed inside the border insets.
          paintBackground(gBuffer, x + insets.left, y + insets.top, w - insets.left - insets.right, h - insets.top
           - insets.bottom);
        }
      }
    }
    else if(!NovaUtilities.isPersonasBackgroundSet(context) && !NovaUtilities.isPersonasImageSet(c)){ 
    
      if (NovaUtilities.isBackgroundPainted(context) == -1  || NovaUtilities.isBackgroundPainted(context) == 1) {
        // Margins by case: Belize buttons without a flavour lose 1 px on each side; toolbar
        // children and non-Belize horizontal scrollbars lose 2; non-Belize vertical scrollbars
        // lose 2 on the top and sides and 3 at the bottom; ComboBoxButton starts 4 px to the right
        // and keeps its height; footer loses 4 on each side.
        if("Belize".equals(UIManager.getLookAndFeel().getName()) && context.getComponent() instanceof AbstractButton && context.getComponent().getClientProperty("flavour") == null)
        {
          paintBackground(gBuffer, x+1, y+1, w-2, h-2);    
        }
        else if("3DToolBarChild".equals(context.getComponent().getClientProperty("flavour")) ||
                "SAPAppToolBarChild".equals(context.getComponent().getClientProperty("flavour")) ||
                "SAPToolBarChild".equals(context.getComponent().getClientProperty("flavour")) ||
               (!"Belize".equals(UIManager.getLookAndFeel().getName()) && "ScrollBarHorizontal".equals(context.getComponent().getClientProperty("flavour")))){
          paintBackground(gBuffer, x+2, y+2, w-4, h-4);    
        }
        else if(!"Belize".equals(UIManager.getLookAndFeel().getName()) &&
                "ScrollBarVertical".equals(context.getComponent().getClientProperty("flavour"))){
          paintBackground(gBuffer, x+2, y+2, w-4, h-5);    
        }
        else if("ComboBoxButton".equals(context.getComponent().getClientProperty("flavour"))) {
          paintBackground(gBuffer, x+4, y, w-4, h);  
        }
        else if("footer".equals(context.getComponent().getClientProperty("flavour"))) {
          paintBackground(gBuffer, x+4, y+4, w-8, h-8);  
        }
        else {
          paintBackground(gBuffer, x, y, w, h);
        }
      }
    }
    // For the toppane flavours under Blue Crystal or Belize, the bottom edge and bottom corners
    // are drawn at the first child's height, while the side edges span h + h_delta; h = 80 with a
    // 30-high child puts the bottom at y + 30 and runs the sides down to y + 160 minus the bottom
    // corner height.
    int h_special = h;
    int h_delta = 0;
    if("Blue Crystal".equals(UIManager.getLookAndFeel().getName()) 
    || "Belize".equals(UIManager.getLookAndFeel().getName())){
      if("SAPtoppaneApplet".equals(flavour) || "SAPtoppane".equals(flavour) || "dialogtoppane".equals(flavour)) {
        if(c.getComponent(0) != null) {
          h_special = c.getComponent(0).getHeight();
          h_delta = h;
        }
      }
    }

    // paint only borders if border is used in component
    Border b = c.getBorder();
    // Border parts are drawn only for subregions, SynthBorder borders or the listed flavours;
    // other components get the background alone.
    if( context.isSubregion() || b instanceof SynthBorder 
     || "SAPtoppane".equals(flavour)
     || "TopToolBar2".equals(flavour)
     || "SAPtoppaneApplet".equals(flavour)
     || "saptoolbarpane".equals(flavour)
     || "LogonTitlePane".equals(flavour) )
    {  
      paintTopLeft(gBuffer, x, y, w, h);
      paintTop(gBuffer, x, y, w, h);
      paintTopRight(gBuffer, x, y, w, h);
      paintRight(gBuffer, x, y, w, h + h_delta);
      paintBottomRight(gBuffer, x, y, w, h_special);
      paintLeft(gBuffer, x, y, w, h + h_delta);
      paintBottomLeft(gBuffer, x, y, w, h_special);
      paintBottom(gBuffer, x, y, w, h_special);
    }
  }

  /**
   * Fills the area between the left and right edge widths with three bands: the upper band below
   * the top edge, the lower band ending above the bottom edge, and the middle band between them.
   * With y = 0, h = 40, edges 2 high and chunks 10 high: upper 2..12, middle 12..28, lower 28..38.
   * With h = 20 the middle band is skipped and the lower band is cut to 12..18.
   */
  protected void paintBackground(Graphics g, int x, int y, int w, int h) {

    int dy1 = y + mLucHeight;
    int dy2 = (y + h - mLbcHeight);

    int mBgnduEndPosY = 0;
    int mBgndlStartPosY = 0;

    // ------------------------------------------------
    // background load in unstretchable chunks positions
    // ------------------------------------------------
    if (mBgndu != null && mBgndu.equals(mBgndl)) {
      // special case we fill the complete rectangle without rendering border and filling body twice
      drawImage(g, mCurrentImage, x, y, x + w, y + h, mBgndu.left, mBgndu.top, mBgndu.right, mBgndu.bottom);
    } else {

      // the upper, middle and lower chunks are painted if data is available;
      // the middle chunk is rendered only if there is space between upper and lower part

      mBgnduEndPosY = y + mUbHeight + mBgnduHeight;
      // The lower band starts above the bottom edge; when it starts above mBgnduEndPosY the two
      // bands overlap, which the middle-band check and the max below handle.
      mBgndlStartPosY = (y + h - mBgndlHeight - mBBHeight); // corner gradient is also filled

      if (mBgndu != null) {
        if (mRTLFlip) {
          // Reversed x coordinates mirror the band, and drawImage fills it from the smaller x.
          drawImage(g, mCurrentImage, x + w - mLbWidth, y + mUbHeight, x + mRbWidth, mBgnduEndPosY,
              mBgndu.left, mBgndu.top, mBgndu.right, mBgndu.bottom);
        } else {
          // The band keeps its chunk height, so unless the width also matches, drawImage takes the
          // row path and repeats each row's leftmost source pixel across the full width.
          drawImage(g, mCurrentImage, x + mLbWidth, y + mUbHeight, x + w - mRbWidth, mBgnduEndPosY,
              mBgndu.left, mBgndu.top, mBgndu.right, mBgndu.bottom);
        }
        //when the width or height is 0 or 1 , skip the asserts
        if(T.race("PAINT") && mBgnduHeight>1 && mBgnduWidth>1) System.out.println("Error: ImageDrawer.paintBackground no stretching mBgndu="+mBgndu);
      }

      if (mBgndm != null && (mBgndlStartPosY > mBgnduEndPosY)) {
        if (mRTLFlip) {
          drawImage(g, mCurrentImage, x + w - mLbWidth, y + mUbHeight + mBgnduHeight, x + mRbWidth,
              y + h - mBgndlHeight - mBBHeight, mBgndm.left, mBgndm.top, mBgndm.right, mBgndm.bottom);
        } else {
          // When both sizes differ from the chunk, drawImage fills the whole middle band with the
          // chunk's top-left pixel colour.
          drawImage(g, mCurrentImage, x + mLbWidth, y + mUbHeight + mBgnduHeight, x + w - mRbWidth, y + h
              - mBgndlHeight - mBBHeight, mBgndm.left, mBgndm.top, mBgndm.right, mBgndm.bottom);
        }
        //when the width or height is 0 or 1 , skip the asserts
        if(T.race("PAINT") && mBgndmHeight>1 && mBgndmWidth>1) System.out.println("Error: ImageDrawer.paintBackground no stretching mBgndm="+mBgndm);
      }

      // Starting at the later of the two positions keeps the lower band from painting over the
      // upper one.
      dy1 = Math.max(mBgnduEndPosY, mBgndlStartPosY);
      dy2 = y + h - mBBHeight;

      if (dy2 > dy1) {
        if (mBgndl != null) {
          if (mRTLFlip) {
            drawImage(g, mCurrentImage, x + w - mLbWidth, dy1, x + mRbWidth, dy2, mBgndl.left, mBgndl.top, mBgndl.right,
                mBgndl.bottom);
          } else {
            drawImage(g, mCurrentImage, x + mLbWidth, dy1, x + w - mRbWidth, dy2, mBgndl.left, mBgndl.top, mBgndl.right,
                mBgndl.bottom);
          }
        }
        //when the width or height is 0 or 1 , skip the asserts
        if(T.race("PAINT") && mBgndlHeight>1 && mBgndlWidth>1) System.out.println("Error: ImageDrawer.paintBackground no stretching mBgndl="+mBgndl);

      }

    }

  }

  /**
   * The top edge runs between the two upper corners and is mUbHeight tall; when tiling, drawChunk2
   * repeats it only horizontally.
   */
  protected void paintTop(Graphics g, int x, int y, int w, int h) {
    boolean stretch = !getTiles();
    if (mRTLFlip) {
      drawChunk2(mCurrentImage, g, stretch, x + w - mLucWidth, y, x + mRucWidth, y + mUbHeight, mUb.left, mUb.top,
          mUb.right, mUb.bottom, true, false);
    } else {
      drawChunk2(mCurrentImage, g, stretch, x + mLucWidth, y, x + w - mRucWidth, y + mUbHeight, mUb.left, mUb.top,
          mUb.right, mUb.bottom, true, false);
    }
  }

  /**
   * Corners are drawn at their own size, so drawImage copies them pixel for pixel; in RTL the
   * top-left slot shows the mirrored upper right corner.
   */
  protected void paintTopLeft(Graphics g, int x, int y, int w, int h) {
    if (mRTLFlip) {
      // Swapping dx1 and dx2 mirrors the chunk; drawImage accepts the negative width as a mirror.
      drawImage(g, mCurrentImage, x + mRucWidth, y, x, y + mRucHeight, mRuc.left, mRuc.top, mRuc.right, mRuc.bottom);
    } else {
      drawImage(g, mCurrentImage, x, y, x + mLucWidth, y + mLucHeight, mLuc.left, mLuc.top, mLuc.right, mLuc.bottom);
    }
  }

  /**
   * The left edge runs down between the upper and lower left corners and tiles vertically; in RTL
   * the right edge chunk is mirrored into this slot and sized by the right corners.
   */
  protected void paintLeft(Graphics g, int x, int y, int w, int h) {
    boolean stretch = !getTiles();
    int dy1 = y + mLucHeight;
    int dy2 = (y + h - mLbcHeight);
    if (dy2 > dy1) {

      if (mRTLFlip) {
        dy1 = y + mRucHeight;
        dy2 = (y + h - mRbcHeight);
        if (mLBpaint == 1) {
          drawChunk2(mCurrentImage, g, stretch, x + mRbWidth, dy1, x, dy2, mRb.left, mRb.top, mRb.right, mRb.bottom,
              true, true);
        } else {
          drawChunk2(mCurrentImage, g, stretch, x + mRbWidth, dy1, x, dy2, mRb.left, mRb.top, mRb.right, mRb.bottom,
              false, true);
        }
      } else {
        if (mLBpaint == 1) {
          drawChunk2(mCurrentImage, g, stretch, x, dy1, x + mLbWidth, dy2, mLb.left, mLb.top, mLb.right, mLb.bottom,
              true, true);
        }
        drawChunk2(mCurrentImage, g, stretch, x, dy1, x + mLbWidth, dy2, mLb.left, mLb.top, mLb.right, mLb.bottom,
            false, true);
      }
    }
  }

  /**
   * Counterpart of paintLeft on the right side; in RTL the left edge chunk is drawn mirrored,
   * spanning between the left corner heights.
   */
  protected void paintRight(Graphics g, int x, int y, int w, int h) {
    boolean stretch = !getTiles();
    if (mRTLFlip) {
      drawChunk2(mCurrentImage, g, stretch, x + w, y + mLucHeight, x + w - mLbWidth, y + h - mLbcHeight, mLb.left,
          mLb.top, mLb.right, mLb.bottom, false, true);
    } else {
      drawChunk2(mCurrentImage, g, stretch, x + w - mRbWidth, y + mRucHeight, x + w, y + h - mRbcHeight, mRb.left,
          mRb.top, mRb.right, mRb.bottom, false, true);
    }
  }

  protected void paintBottomLeft(Graphics g, int x, int y, int w, int h) {
    if (mRTLFlip) {
      drawImage(g, mCurrentImage, x + mRbcWidth, y + h - mRbcHeight, x, y + h, mRbc.left, mRbc.top, mRbc.right,
          mRbc.bottom);
    } else {
      drawImage(g, mCurrentImage, x, y + h - mLbcHeight, x + mLbcWidth, y + h, mLbc.left, mLbc.top, mLbc.right,
          mLbc.bottom);
    }
  }

  /**
   * Like the other corners, RTL swaps in the mirrored opposite corner; this one is anchored to the
   * bottom at y + h.
   */
  protected void paintBottomRight(Graphics g, int x, int y, int w, int h) {
    if (mRTLFlip) {
      drawImage(g, mCurrentImage, x + w, y + h - mLbcHeight, x + w - mLbcWidth, y + h, mLbc.left, mLbc.top, mLbc.right,
          mLbc.bottom);
    } else {
      drawImage(g, mCurrentImage, x + w - mRbcWidth, y + h - mRbcHeight, x + w, y + h, mRbc.left, mRbc.top, mRbc.right,
          mRbc.bottom);
    }
  }

  protected void paintTopRight(Graphics g, int x, int y, int w, int h) {
    if (mRTLFlip) {
      drawImage(g, mCurrentImage, x + w, y, x + w - mLucWidth, y + mLucHeight, mLuc.left, mLuc.top, mLuc.right,
          mLuc.bottom);
    } else {
      drawImage(g, mCurrentImage, x + w - mRucWidth, y, x + w, y + mRucHeight, mRuc.left, mRuc.top, mRuc.right,
          mRuc.bottom);
    }
  }

  /**
   * The bottom edge runs between the bottom corners at the foot of the area; paint passes
   * h_special here, so for the toppane flavours it can sit above the full height.
   */
  protected void paintBottom(Graphics g, int x, int y, int w, int h) {
    boolean stretch = !getTiles();
    if (mRTLFlip) {
      drawChunk2(mCurrentImage, g, stretch, x + w - mLbcWidth, y + h - mBBHeight, x + mRbcWidth, y + h, mBB.left,
          mBB.top, mBB.right, mBB.bottom, true, false);
    } else {
      drawChunk2(mCurrentImage, g, stretch, x + mLbcWidth, y + h - mBBHeight, x + w - mRbcWidth, y + h, mBB.left,
          mBB.top, mBB.right, mBB.bottom, true, false);
    }
  }

  /**
   * Loads a resource relative to this class through the default Toolkit; any exception is reported
   * on stderr and null is returned.
   */
  protected Image getImage(String pad) {
    Image retVal = null;
    try {
      retVal = Toolkit.getDefaultToolkit().getImage(getClass().getResource(pad));
    } catch (Exception e) {
      System.err.println("ImagerDrawer.getImage could not load image from path=" + pad);
    }
    return retVal;
  }

  /**
   * Draws the source chunk stretched, or tiled along the given directions.
   */
  protected void drawChunk2(Image image, Graphics g, boolean stretch, int dx1, int dy1, int dx2, int dy2, int sx1,
      int sy1, int sx2, int sy2, boolean xDirection, boolean ydirection) {
    // Stretching is a single drawImage over the whole destination.
    if (stretch) {
      drawImage(g, image, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2);
    } else {

      // draw with
      int xSize = sx2 - sx1;
      int ySize = sy2 - sy1;

      // set continuation direction
      int deltaX = 0;
      int deltaY = 0;
      if (xDirection) {
        deltaX = xSize;
      } else {
        deltaX = 0;
      }
      if (ydirection) {
        deltaY = ySize;
      } else {
        deltaY = 0;
      }
      // progress to enlarge division in growth directions
      while (dx1 < dx2 && dy1 < dy2) {
        int newDX2 = Math.min(dx2, dx1 + xSize);
        int newDY2 = Math.min(dy2, dy1 + ySize);

        drawImage(g, image, dx1, dy1, newDX2, newDY2, sx1, sy1, sx1 + newDX2 - dx1, sy1 + newDY2 - dy1);

        dx1 += deltaX;
        dy1 += deltaY;
      }

    }
  }

  /**
   * Copies directly when the destination and source sizes match; otherwise it does not scale but
   * fills with single source pixels. A width change repeats each row's first pixel across, a
   * height change repeats each column's top pixel down, and a change in both fills the area with
   * the top-left pixel. Nothing is drawn unless the source has a positive width and height.
   */
  private void drawImage(Graphics g, Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2) {

    int dx = dx2 - dx1;
    int dy = dy2 - dy1;
    int sx = sx2 - sx1;
    int sy = sy2 - sy1;
    // A chunk mirrored for right-to-left display runs from dx1 leftwards to dx2; it is filled
    // from dx2 and as wide as -dx.
    int dir = (mRTLFlip && dx < 0) ? -1 : 1;
    int fx = (dir < 0) ? dx2 : dx1;
    if (sx > 0 && sy > 0) {
      if (dx * dir == sx && dy == sy) {
        g.drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, null, null);
      } else if (dx * dir != sx && dy == sy) {
        // A 1x3 source drawn into a 10x3 area fills three 10x1 rows, each with the colour at (sx1,
        // sy1 + p).
        for (int p = 0; p < sy; p++) {
          fillRect(g, img, sx1, sy1 + p, fx, dy1 + p, dx * dir, 1);
        }
      } else if (dx * dir == sx && dy != sy) {
        for (int p = 0; p < sx; p++) {
          // Mirrored columns run leftward from dx1 - 1: with dx1 = 20 and three source columns
          // they land at x 19, 18 and 17.
          fillRect(g, img, sx1 + p, sy1, (dir < 0) ? dx1 - 1 - p : dx1 + p, dy1, 1, dy);
        }
      } else if (dx * dir != sx && dy != sy) {
        fillRect(g, img, sx1, sy1, fx, dy1, dx * dir, dy);
      }
    }
  }

  // color==copied pixel
  private void fillRect(Graphics g, Image img, int sx, int sy, int dx, int dy, int w, int h) {
    // The image must be a BufferedImage for this cast; the colour keeps its alpha because the
    // Color is built with hasalpha true.
    int color = ((BufferedImage) img).getRGB(sx, sy);
    g.setColor(new Color(color, true));
    g.fillRect(dx, dy, w, h);
  }
}
