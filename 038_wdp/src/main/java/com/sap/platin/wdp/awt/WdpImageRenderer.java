package com.sap.platin.wdp.awt;

import com.sap.platin.wdp.awt.swing.WdpJLabel;
import com.sap.platin.wdp.control.Standard.ImageViewI;
import com.sap.platin.wdp.util.WdpSize;

import java.awt.Dimension;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * View of Image: a label showing the image, scaled to the element's size if asked to.
 */
public class WdpImageRenderer extends WdpJLabel implements ImageViewI, WdpComponentSizeI {

  private WdpSize mWidth = null;
  private WdpSize mHeight = null;
  private boolean mAdjustImageSize = false;
  private Object mImage = null;

  public WdpImageRenderer() {
    super();
    setHorizontalAlignment(CENTER);
    setFocusable(false);
  }

  public void setImage(Object image) {
    mImage = image;
    updateIcon();
  }

  public void setAlt(String alt) {
    getAccessibleContext().setAccessibleName(alt);
    // Like an HTML image, the alternative text is shown when there is no image.
    setText((mImage == null) ? alt : null);
  }

  public void setImageBorder(int border) {
    // A border of 0 or less removes the border; the line takes the foreground color current at
    // this call.
    setBorder(border > 0 ? BorderFactory.createLineBorder(getForeground(), border) : null);
  }

  public void setAdjustImageSize(boolean adjust) {
    mAdjustImageSize = adjust;
    updateIcon();
  }

  public void setLocalWidth(WdpSize width) {
    mWidth = width;
    updateIcon();
  }

  public WdpSize getLocalWidth() {
    return mWidth;
  }

  public void setLocalHeight(WdpSize height) {
    mHeight = height;
    updateIcon();
  }

  public WdpSize getLocalHeight() {
    return mHeight;
  }

  public Dimension getWdpSize(int width, int height) {
    return WdpSize.calcWdpSize(width, height, getPreferredSize(), mWidth, mHeight);
  }

  /** Builds the icon from the image, scaled when the image size is adjusted to width and height. */
  private void updateIcon() {
    Icon icon = null;
    if (mImage instanceof Icon) {
      icon = (Icon) mImage;
    } else if (mImage instanceof Image) {
      // An AWT Image is wrapped; any other object type leaves the label without an icon.
      icon = new ImageIcon((Image) mImage);
    }
    // Only an ImageIcon can be scaled; other icons keep their own size.
    if (icon instanceof ImageIcon && mAdjustImageSize) {
      // A missing size gives -1, which getScaledInstance replaces to keep the aspect ratio: a 200
      // by 100 image with width 50 and no height becomes 50 by 25.
      int w = (mWidth != null) ? mWidth.getInPixels() : -1;
      int h = (mHeight != null) ? mHeight.getInPixels() : -1;
      // With neither size positive the image keeps its original size.
      if (w > 0 || h > 0) {
        icon = new ImageIcon(((ImageIcon) icon).getImage().getScaledInstance(w, h, Image.SCALE_SMOOTH));
      }
    }
    setIcon(icon);
  }
}
