/*
 * Shows a business-graphics image on the image-mapper base and keeps two enable flags: the WDP
 * flag set through setWdpEnabled, and the Swing enabled state, which setEnabled lets be true only
 * while the WDP flag is also true. Visibility values map to Swing visibility. An image is stored
 * only if it is an Image. Local width and height become the minimum and preferred size once both
 * are set. reset clears the sizes, removes this instance as its own mouse listener and enables the
 * component again.
 */
package com.sap.platin.wdp.awt;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.control.BusinessGraphics.BusinessGraphicsViewI;
import com.sap.platin.wdp.control.Core.UIElementViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.util.WdpSize;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionListener;

/**
 * The wdp business graphics, shown as an image with an image map.
 *
*/

public class WdpBusinessGraphics
  extends WdpImageMapper
  implements BusinessGraphicsViewI
  ,UIElementViewI
  ,WdpComponentSizeI
  ,WdpResetI
{

  /**
   * Holds only Image objects; setBusinessImage stores null for anything else.
   */
  private Image mImage = null;
  private boolean mWdpEnabled = true;
  /**
   * Kept as given, even when null, so getWdpVisible returns exactly what was last set.
   */
  private Visibility mVisibility = null;

  /**
   * Creates a new instance of WdpBusinessGraphics.
   */
  public WdpBusinessGraphics() {
    // Runs the default true flag through the same path as later changes, so the Swing state and
    // the "wdpenabled" event start in step with the field.
    setWdpEnabled(mWdpEnabled);
  }

  /**
   * handles enabling of Awt and Swing. 
   * Additional necessary processing is implemented in {@link #setWdpEnabled(boolean) }.
   */
  public void setEnabled(boolean enabled) {
    // Combines both flags: setEnabled(true) while the WDP flag is false still leaves the component
    // disabled.
    super.setEnabled(enabled && mWdpEnabled);
  }

  /**
   * @see com.sap.platin.wdp.awt.WdpImageMapper#getResponsibleContainer(java.lang.Object, java.lang.Object)
   */
  public Object getResponsibleContainer(Object awtC, Object constraints) {
    // Any Component maps to this graphic as its container; anything else gives null.
    if (!(awtC instanceof Component)) {
      return null;
    }
    return this;
  }

  /**
   * @see com.sap.platin.wdp.control.Core.UIElementViewI#setWdpVisible(com.sap.platin.wdp.api.Core.Visibility)
   */
  public void setWdpVisible(Visibility visible) {
    mVisibility = visible; 
    // A null visibility is stored but leaves the current Swing visibility as it is.
    if (visible != null) {
      switch (visible.intValue()) {
        case Visibility.BLANK_VALUE:
        case Visibility.NONE_VALUE:
        case Visibility.NOTYET_VALUE:
          setVisible(false);
          break;
          
        case Visibility.VISIBLE_VALUE:
        case Visibility.ALWAYS_VALUE:
          setVisible(true);
          break;
          
        default:
          T.raceError("WdpAbstractLabelRenderer.setWdpVisible() unknown visibility mode: " + visible.intValue());
          break;
      }
    }
  }

  /**
   * @see com.sap.platin.wdp.control.Core.UIElementViewI#getWdpVisible()
   */
  public Visibility getWdpVisible() {
    return mVisibility;
  }

  /**
   * Sets the WDP enable state of the component.
   * @see com.sap.platin.wdp.control.Core.UIElementViewI#setWdpEnabled(boolean)
   */
  public void setWdpEnabled(boolean enabled) {
  	boolean oldValue = mWdpEnabled;
    // The field is set before the helper runs and the event fires afterwards, so listeners calling
    // isWdpEnabled see the new value.
    mWdpEnabled = enabled;
    WdpUtilities.setSwingEnableState(this,enabled,oldValue);
    firePropertyChange("wdpenabled",oldValue,enabled);    
  }

  /**
   * @see com.sap.platin.wdp.control.Core.UIElementViewI#isWdpEnabled()
   */
  public boolean isWdpEnabled() {
    return mWdpEnabled;
  }
  

  /**
   * @see com.sap.platin.wdp.control.BusinessGraphics.BusinessGraphicsViewI#setBusinessImage(java.lang.Object)
   */
  public void setBusinessImage(Object image) {
    // Any non-Image argument, null included, clears the stored image.
    if (image instanceof Image) {
      mImage = (Image) image;
    }
    else {
      mImage = null;
    }
  }

  /**
   * Returns the current business image, or null if none is set.
   */
  public Image getBusinessImage() {
    return mImage;
  }

  /**
   * @see com.sap.platin.wdp.control.BusinessGraphics.BusinessGraphicsViewI#setupMouseListener(java.awt.event.ActionListener)
   */
  public void setupMouseListener(ActionListener listener) {
    super.setupMouseListener(listener);
  }

  /**
   * @see com.sap.platin.wdp.control.BusinessGraphics.BusinessGraphicsViewI#removeMouseListener(java.awt.event.ActionListener)
   */
  public void removeMouseListener(ActionListener listener) {
    super.removeMouseListener(listener);
  }

  /**
   * Resets this instance.
   */
  public void reset() {
    // Sets the WDP flag directly, so no "wdpenabled" event fires, then setEnabled(true) passes
    // true to Swing because both flags are now true.
    removeMouseListener(this);
    width = null;
    height = null;
    mWdpEnabled = true;
    setEnabled(true);
  }

  /**
   * Resets this instance.
   * @see WdpResetI#reset(WdpComponent)
   */
  public void reset(WdpComponent component) {
    reset();
  }

  // --- Implementation WdpComponentSizeI-Interface
  private WdpSize width = null;
  /**
   * Null means unset; reset sets it back to null.
   */
  private WdpSize height = null;

  /**
   * @see WdpComponentSizeI#setLocalHeight(WdpSize)
   */
  public void setLocalHeight(WdpSize _height) {
    height = _height;
    setupSizes();
  }

  /**
   * @see WdpComponentSizeI#getLocalHeight()
   */
  public WdpSize getLocalHeight() {
    return height;
  }

  /**
   * @see WdpComponentSizeI#setLocalWidth(WdpSize)
   */
  public void setLocalWidth(WdpSize _width) {
    width = _width;
    setupSizes();
  }

  /**
   * @see WdpComponentSizeI#getLocalWidth()
   */
  public WdpSize getLocalWidth() {
    return width;
  }

  private void setupSizes() {
    // Sizes apply only once both are set: a width of 200 px and a height of 100 px give
    // Dimension(200, 100). If either is null, earlier sizes stay in place.
    if ((width != null) && (height != null)) {
      java.awt.Dimension dim;
      dim = new java.awt.Dimension(width.getInPixels(), height.getInPixels());
      setMinimumSize(dim);
      setPreferredSize(dim);
    }
  }

  /**
   * @see WdpComponentSizeI#getWdpSize(int, int)
   */
  public Dimension getWdpSize(int _width, int _height) {
    // Passes the preferred size and both local sizes, null or not, to WdpSize.calcWdpSize, which
    // computes the result.
    return WdpSize.calcWdpSize(_width, _height, getPreferredSize ( ), width, height);
  }
}
