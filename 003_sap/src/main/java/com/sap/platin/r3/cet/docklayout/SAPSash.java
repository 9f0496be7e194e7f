package com.sap.platin.r3.cet.docklayout;

import com.sap.platin.base.control.accessibility.basic.AccBasicAbstractAccessibilityManager;
import com.sap.platin.base.control.accessibility.basic.AccBasicAbstractContextDispatcherFactory;
import com.sap.platin.base.util.GuiTraversalKeys;
import com.sap.platin.r3.control.accessibility.AccSAPContextDispatcherFactory;
import com.sap.platin.r3.control.sapawt.SAPPanel;

import java.awt.AWTKeyStroke;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.beans.PropertyChangeListener;
import java.util.Set;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * <p>Class which is a divider between two parallel splits.
 *
 */
public class SAPSash extends SAPPanel
{
	public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/cet/docklayout/SAPSash.java#1 $";
	
  private static final String uiClassID = "SAPSashUI";

  /**
   * Width of a left/right sash and height of a top/bottom sash, in pixels; recalcNewLocation
   * places the sash flush against one edge of the target area using this value.
   */
  public static final int kSashSize     = 4; // height and thickness
  public static final int kNone         = 0;
  public static final int kLeft         = 1;
  public static final int kRight        = 2;
  public static final int kTop          = 3;
  public static final int kBottom       = 4;

  /**
   * One of kNone, kLeft, kRight, kTop or kBottom; kNone leaves cursor, bounds and accessible key
   * unchanged or null.
   */
  int mOrientation = kNone;
  private Point mDividerOffset = null;

  public SAPSash() {
    super();
    // The "Sash" client property marks this panel so look-and-feel code can tell a sash from a
    // plain panel.
    putClientProperty("Sash", Boolean.TRUE);
    this.setVisible(true);
    this.setOpaque(true); // automatically paint background
  }

  public String getUIClassID() {
    return uiClassID;
  }

  /**
   * Returns true if this <code>SAPSash</code> can
   * receive focus.
   */
  public boolean isFocusTraversable() {
    return true;
  }
  /**
   * Make sure each sash is part of the focus cycle.
   */
  public boolean getFocusTraversalKeysEnabled() {
    // Focusable panels, accessibility mode or current focus ownership each enable traversal keys,
    // so a sash stays in the keyboard focus cycle.
    boolean acceptFocus = super.isFocusable();

    if (AccBasicAbstractAccessibilityManager.instance().isInAccessibilityModus()) {
      acceptFocus = true;
    }
    if(isFocusOwner()) {
      acceptFocus = true;
    }
    return(acceptFocus);
  }
  /**
   * Sets up the traversal keys.
   *
   * @param id Focus action id to be used.
   */
  public Set<AWTKeyStroke> getFocusTraversalKeys(int id) {
    return(GuiTraversalKeys.getModifiedTraversalSet(this, super.getFocusTraversalKeys(id), id, 0, false));
  }
  
  public void setOrientation(int orientation) {
    mOrientation = orientation;
    // The value is autoboxed to an Integer client property; an unknown orientation still gets
    // stored but changes no cursor.
    putClientProperty("orientation", orientation); // make Orientation accessible to the LF
    switch(mOrientation) {
      case SAPSash.kLeft:
      case SAPSash.kRight:
        setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
        break;
      case SAPSash.kTop:
      case SAPSash.kBottom:
        setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
        break;
    }
  }

  public int getOrientation() {
    return mOrientation;
  }
  /**
   * Sets the new location and the new size of the sash
   * @param targetSize
   */
  public void recalcNewLocation(Dimension targetSize) {
    // For kLeft and a 200x100 target the sash sits at (196,0) with size 4x100; kRight and kBottom
    // pin it at the origin instead.
    switch (mOrientation) {
      case kLeft:
        setLocation(targetSize.width - kSashSize, 0);
        setSize (kSashSize, targetSize.height);
        break;
      case kRight:
        setLocation(0, 0);
        setSize (kSashSize, targetSize.height);
        break;
      case kTop:
        setLocation(0, targetSize.height - kSashSize);
        setSize (targetSize.width, kSashSize);
        break;
      case kBottom:
        setLocation(0, 0);
        setSize (targetSize.width, kSashSize);
        break;
    }
  }
  
  /**
   * Sets the divider offset (removes inset position) to use it for correct 
   * position calculation for Accessibility
   * @param offset
   */
  public void setDividerOffset(Point offset) {
    mDividerOffset = offset;
  }
  
  /**
   * Returns the divider offset (removes inset position) to use it for correct 
   * position calculation for Accessibility
   */
  public Point getDividerOffset() {
    return mDividerOffset;
  }
  
  public AccessibleContext getAccessibleContext() {
    // The accessible context is created lazily once and then reused for the component's lifetime.
    if (accessibleContext == null) {
      accessibleContext = new AccessibleSAPSash();
    }
    return accessibleContext;
  }
  
  
  /**
   * Gets the component key for HORIZONTAL or VERTICAL based on the orientation
   * @return String with the message key
   */
  protected String getComponentKey() {
    String ret = null;
    // Left/right sashes divide horizontally placed areas, so they map to the VERTICAL key; returns
    // null for kNone.
    switch (mOrientation) {
      case SAPSash.kLeft :
      case SAPSash.kRight :
        ret = "AccSAP.Docker.VERTICAL";
        break;
    
      case SAPSash.kTop :
      case SAPSash.kBottom :
        ret = "AccSAP.Docker.HORIZONTAL";
        break;
    }
    return ret;
  }
  
  
  
  protected class AccessibleSAPSash extends AccessibleJPanel {

    protected AccessibleSAPSash() {
      super();
    }

    public String getAccessibleName() {
      AccBasicAbstractContextDispatcherFactory acd = AccSAPContextDispatcherFactory.getInstance();
      // Requires the sash to have a JComponent parent with its own parent, otherwise this cast or
      // the next call fails.
      JComponent p = (JComponent) SAPSash.this.getParent();
      Container parent = p; 
      Container parent2 = parent.getParent();

      Point offset = SAPSash.this.getDividerOffset();

      // split percentages of both sides of the sash
      Integer[] detParam = new Integer[2];
      // The divider offset, if set, shifts the parent's position so insets do not skew the
      // percentage.
      int x = parent.getX();
      int y = parent.getY();
      if (offset != null) {
        x += offset.x;
        y += offset.y;
      }
      switch(mOrientation) {
        case kLeft:
          // Example: grandparent width 400, x 0, parent width 100 gives 25 and 75; a zero-width
          // grandparent yields infinity, cast to Integer.MAX_VALUE.
          detParam[0] = (int) ((100.0f / parent2.getWidth()) * (x + parent.getWidth()));
          detParam[1] = 100 - detParam[0];
          break;
        case kRight:
          detParam[0] = (int) ((100.0f / parent2.getWidth()) * x);
          detParam[1] = 100 - detParam[0];
          break;
        case kTop:
          detParam[0] = (int) ((100.0f / parent2.getHeight()) * (y + parent.getHeight()));
          detParam[1] = 100 - detParam[0];
          break;
        case kBottom:
          detParam[0] = (int) ((100.0f / parent2.getHeight()) * y);
          detParam[1] = 100 - detParam[0];
          break;
      }
      // detParam stays {null, null} for kNone, since no case fills it.
      String ret = acd.getExtendedAccName(getComponentKey(), SAPSash.this, super.getAccessibleName(), null, detParam);
      return ret;
    }
    
    public AccessibleRole getAccessibleRole() {
      return AccessibleRole.SPLIT_PANE;
    }
    
    /**
     * Adds the listener only once, even if it is registered repeatedly.
     * @param listener
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
      // prevent to get property event twice
      removePropertyChangeListener(listener);
      super.addPropertyChangeListener(listener);
    }
  }
  
}
