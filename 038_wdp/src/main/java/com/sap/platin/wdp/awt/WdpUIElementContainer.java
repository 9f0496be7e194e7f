package com.sap.platin.wdp.awt;

import com.sap.platin.wdp.control.Core.Layout;
import com.sap.platin.wdp.control.Core.UIElementContainerViewI;
import com.sap.platin.wdp.layout.WdpLayoutFactory;
import com.sap.platin.wdp.layout.WdpLayoutI;
import com.sap.platin.wdp.util.WdpSize;

import java.awt.Dimension;
import java.awt.LayoutManager;

/*
 * The AWT/Swing implementation for the WDP-ClientUI "UIElementConatainerUIElement"
 *
 */
public abstract class WdpUIElementContainer 
  extends WdpPanel 
  implements UIElementContainerViewI, WdpComponentSizeI {

  /**
   * The UIElementContainer needs a functionality for resetting or changing
   * the WDP-Layout technology.
   * Here the WDP-Layout technology changes are implemented.
   * 
   * @param inLayout: The WDP layout, if null, no layout is set currently.
   */
  public void setupLayout(Layout inLayout) {
    // Stays true unless the current layout manager already wraps this very Layout object.
    boolean addNewLayout = true;
    // Fill the layout ...
    if (inLayout != null) {
      // Get the current layout and its WDP delegate and check the currently existing WDP-Layout class
      LayoutManager oldLayoutManager = getWdpLayoutMgr();
      if (oldLayoutManager != null) {
        if (oldLayoutManager instanceof WdpLayoutI) {
          Layout currentWdpLayout = ((WdpLayoutI)oldLayoutManager).getWdpLayout();
          // Reference comparison: an equal but separate Layout instance still gets a new layout
          // manager.
          if (inLayout == currentWdpLayout) {
            // The currently existing layout manager can be used.
            addNewLayout = false;
            ((WdpLayoutI)oldLayoutManager).resetWdpLayout(this);
          }
        }
      }
      // Create a new layout and its WDP-Layout
      if (addNewLayout) {
        // The factory may return null; then the old layout manager is kept in place.
        LayoutManager newLayoutManager = WdpLayoutFactory.createLayout(inLayout);
        if (newLayoutManager != null) {
          ((WdpLayoutI)newLayoutManager).setWdpLayout(inLayout);
          // The cast assumes every manager from the factory implements WdpLayoutI.
          setWdpLayoutMgr(newLayoutManager);
        }
      }
    }
    else {
      // There was previously a WDP-Layout and now don't.
      // So get rid of the layout
      setWdpLayoutMgr(null);
    }
  }

  /**
   * Method for internal setting the layout manager, but through a WDP abstract method.
   * This method does not do, what the name says, it only does a setLayout(...).
   * 
   * @param mgr the layout manger to set
   */
  public void setWdpLayoutMgr(LayoutManager mgr) {
    // Layout changes should go through this method so subclasses can hook into them.
    setLayout(mgr );
  }

  /**
   * Method for internal getting the layout manager, but through a WDP abstract method.
   * This method does not do, what the name says, it only does a getLayout(...).
   * 
   * @return the current layout manager 
   */
  public LayoutManager getWdpLayoutMgr() {
    return getLayout();
  }

  /**
   * Get preferred size of this container element
   */
  public Dimension getPreferredSize() {
    // The minimum size is computed first and passed in, so the preferred size takes it into
    // account together with the WDP width and height.
    return WdpSize.calcPreferredSize(getMinimumSize(),
                                                   super.getPreferredSize(),
                                                   width, height);
  }
  
  /**
   * Get the min size of this container element
   */
  public Dimension getMinimumSize() {
    return WdpSize.calcMinimumSize(super.getMinimumSize(),
                                                 width, height);
  }

  /**
   * Get the max size of this container element
   */
  public Dimension getMaximumSize() {
    // No upper limit, so an enclosing layout may stretch the container freely.
    return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
  }

  /**
   * Get the WdpSize of this container
   */
  public Dimension getWdpSize(int _width, int _height) {
    // The local width and height may be null when no WDP size was set.
    return WdpSize.calcWdpSize(this, _width, _height,
                                               width, height);
  }
  
  /** The width of the view */
  protected WdpSize width = null;
  
  /** The height of the view */
  protected WdpSize height = null;

  public void setLocalWidth(WdpSize _width) {
    width = _width;
  }

  public WdpSize getLocalWidth() {
    return width;
  }

  public void setLocalHeight(WdpSize _height) {
    height = _height;
  }

  public WdpSize getLocalHeight() {
    return height;
  }

}
