/*
 * Holds the child components of a page panel with a NullLayout. Its minimum and preferred sizes
 * come from WdpSize, which combines the Swing sizes with the locally stored width and height. The
 * four padding flags are plain booleans, and each setter fires a property change only when the
 * value really changes. Any Component is placed in the panel itself, and both reset methods do
 * nothing.
 */
package com.sap.platin.wdp.awt.pattern;

import com.sap.platin.wdp.awt.layout.NullLayout;
import com.sap.platin.wdp.control.Pattern.PagePanelViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.util.WdpSize;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * The class represents the awt model class of the pagepanel within pattern. 
 */
public class WdpPagePanel extends JPanel implements PagePanelViewI {

  /**
   * Width and height set through setLocalWidth and setLocalHeight. Both stay null until set and
   * are passed unchanged to WdpSize in the size overrides.
   */
  protected WdpSize mWdpWidth;
  protected WdpSize mWdpHeight;

  private boolean mIsTopPadding;
  private boolean mIsEndPadding;
  private boolean mIsBeginPadding;
  private boolean mIsBottomPadding;
  
  public WdpPagePanel() {
    super();
    setLayout(new NullLayout());
  }

  /**
   * Any Component is placed in this panel itself. Anything else yields null, meaning there is no
   * container for it.
   */
  public Object getResponsibleContainer(Object awtC, Object constraints) {
    if (!(awtC instanceof Component)) {
      return null;
    }
    else 
      return this;
  } 
  
  public void reset() {
  }

  public void reset(WdpComponent component) {
  }
  
  public WdpSize getLocalHeight() {
    return mWdpHeight;
  }

  public void setLocalHeight(WdpSize h) {
     mWdpHeight = h;
  }

  public WdpSize getLocalWidth() {
    return mWdpWidth;
  }

  public void setLocalWidth(WdpSize w) {
     mWdpWidth = w;
  }

  /**
   * Override getMinimumSize() because B*Width and B*Height properties
   */
  public Dimension getMinimumSize() {
    // Starts from the Swing minimum size of the NullLayout contents and lets WdpSize combine it
    // with the local width and height.
    return WdpSize.calcMinimumSize(super.getMinimumSize(), mWdpWidth, mWdpHeight);
  }


  /**
   * Override getPreferredSize() because B*Width and B*Height properties
   */
  public Dimension getPreferredSize() {
    // The preferred size gets both the Swing minimum and the Swing preferred size, so WdpSize can
    // bound the result using the local width and height.
    return WdpSize.calcPreferredSize(super.getMinimumSize(), super.getPreferredSize(), mWdpWidth, mWdpHeight);
  }

  public Dimension getWdpSize(int width, int height) {
    // Returns exactly the requested dimensions; for example, getWdpSize(200, 50) gives 200 by 50
    // with no adjustment.
    return new Dimension(width, height);
  }
  /**
   * @see PagePanelViewI
   */
  public boolean isWdpBeginPadding() {
    return mIsBeginPadding;
  }

  /**
   * @see PagePanelViewI
   */
  public boolean isWdpBottomPadding() {
    return mIsBottomPadding; 
  }

  /**
   * @see PagePanelViewI
   */
  public boolean isWdpEndPadding() {
    return mIsEndPadding; 
  }

  /**
   * @see PagePanelViewI
   */
  public boolean isWdpTopPadding() {
    return mIsTopPadding; 
  }

  /**
   * @see PagePanelViewI
   */
  public void setWdpBeginPadding(boolean value) {
    // The guard skips equal values, so setting true twice fires one "beginPadding" event, not two;
    // the other three padding setters follow the same rule.
    if (value != mIsBeginPadding) {
      boolean oldValue = mIsBeginPadding;
      mIsBeginPadding = value;

      firePropertyChange("beginPadding", oldValue, value); 
    }
  }
  
  /**
   * @see PagePanelViewI
   */
  public void setWdpBottomPadding(boolean value) {
    if (value != mIsBottomPadding) {
      boolean oldValue = mIsBottomPadding;
      mIsBottomPadding = value;

      firePropertyChange("bottomPadding", oldValue, value); 
    }
  }
  
  /**
   * @see PagePanelViewI
   */
  public void setWdpEndPadding(boolean value) {
    if (value != mIsEndPadding) {
      boolean oldValue = mIsEndPadding;
      mIsEndPadding = value;

      firePropertyChange("endPadding", oldValue, value); 
    }
  }
  
  /**
   * @see PagePanelViewI
   */
  public void setWdpTopPadding(boolean value) {
    if (value != mIsTopPadding) {
      boolean oldValue = mIsTopPadding;
      mIsTopPadding = value;

      firePropertyChange("topPadding", oldValue, value); 
    }
  }




}
