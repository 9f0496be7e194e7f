/*
 * Presents pattern content inside a scroll pane with no vertical scroll bar and a horizontal
 * policy chosen from the scrolling mode. Components added with the content, tray or toolbar
 * constraint become the viewport's view, and all other components go to the scroll pane itself.
 * The WDP enabled flag is ANDed into every Swing setEnabled call, and setWdpVisible maps
 * visibility values onto setVisible. The design controls opacity and a themed viewport background,
 * and reset restores the enabled and visibility state.
 */
package com.sap.platin.wdp.awt.pattern;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.api.Pattern.PatternContainerDesign;
import com.sap.platin.wdp.api.Pattern.UnidirectionalScrollingMode;
import com.sap.platin.wdp.awt.WdpResetI;
import com.sap.platin.wdp.awt.WdpScrollPane;
import com.sap.platin.wdp.control.Pattern.PatternContentAreaViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.plaf.common.WdpDynamicColor;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.ScrollPaneConstants;

/**
 * Default renderer for pattern element "content area".</br>
 * The class represents the awt model class of the content area within pattern. 
 */
public class WdpPatternContentArea extends WdpScrollPane implements PatternContentAreaViewI, WdpResetI  {

  /** the design of PatternContainer */
  private PatternContainerDesign mDesign = null;
  /** the horizontal scrolling mode */
  private UnidirectionalScrollingMode mScrollingMode;
  /**
   * WDP enabled flag. It starts true and caps the Swing enabled state in setEnabled.
   */
  private boolean mWdpEnabled = true;
  /**
   * Last visibility passed to setWdpVisible. It is null before any call and after reset.
   */
  private Visibility mVisibility;
 
  /**
   * Creates this object and sets additinal UI related Properties to its defaults
   */
  public WdpPatternContentArea() {
    super();
    // Applies the initial enabled flag through the same path used for later changes, before the
    // renderer setup runs.
    setWdpEnabled(mWdpEnabled);
    createDefaultRenderer();
  }

  /**
   * Creates the UI for this object
   */
  public void createDefaultRenderer() {
    // Opaque by default; setDesign later turns opacity off for the transparent design.
    setOpaque(true);

    // content area has no vertical scroll bar by default
    setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
  }


  /**
   * Overridden to place content, pattern tray and toolbar children into the viewport.
   */
  public void add(Component comp, Object constraints) {
    // The constraint decides the target: the viewport for content, tray or toolbar, and this
    // scroll pane for anything else. The viewport holds a single view, so each of these three adds
    // replaces the view set before it.
    Container container = (Container)getResponsibleContainer(comp, constraints);
    if (container.equals(getViewport())) {
      setViewportView(comp);
      // mark the content control as the view control with the client property "view"
      if (comp instanceof JComponent) {
        ((JComponent)comp).putClientProperty("view", Boolean.TRUE);
      }
    }
    else {
      super.add(comp, constraints);
    }
  }

  public void paint(Graphics g) {
    super.paint(g);
  }
  
  /** 
   * Combines the requested state with the WDP enabled state.
   */
  public void setEnabled(boolean enabled) {
    // Example: after setWdpEnabled(false), setEnabled(true) passes false to Swing, so the
    // component stays disabled until the WDP flag is true again.
    super.setEnabled(enabled && mWdpEnabled);
  }
  
  public Object getResponsibleContainer(Object awtC, Object constraints) {
    if (!(awtC instanceof Component)) {
      return null;
    }
    else if (constraints != null && (constraints.equals("PatternContentAreaContent") || constraints.equals("PatternContentAreaPatternTray") || constraints.equals("PatternContentAreaToolBar"))) 
      return getViewport();
    else 
      return this;
  }

  public void setWdpVisible(Visibility visibility) {
    mVisibility = visibility;

    // A null visibility is stored but leaves the current Swing visibility as it is.
    if(visibility != null) {
        switch (visibility.intValue()) {
  	    case Visibility.VISIBLE_VALUE:
  	    case Visibility.ALWAYS_VALUE: {
  	        setVisible(true);
  	        break;
  	    }
  	    case Visibility.BLANK_VALUE:
  	    case Visibility.NONE_VALUE:
  	    case Visibility.NOTYET_VALUE: {
  	        setVisible(false);
  	        break;
  	    }
  	    // Any other value is passed to T.raceError with its number and leaves the visibility
  	    // unchanged.
  	    default: {
  	        	T.raceError("WdpPatternContentArea.setWdpVisible() unknown visibility mode: " + visibility.intValue());
  	        	break;
  	    }
    	}
    }
  }

  public Visibility getWdpVisible() {
    return mVisibility;
  }

  public void setWdpEnabled(boolean wdpEnabled) {
    boolean oldValue = mWdpEnabled;
    mWdpEnabled = wdpEnabled;
    
    // Passes both the new and the previous flag, so WdpUtilities can adjust the Swing state from
    // the transition.
    WdpUtilities.setSwingEnableState(this, wdpEnabled, oldValue);
    
    firePropertyChange("wdpenabled", oldValue, wdpEnabled);
  }

  public boolean isWdpEnabled() {
    return mWdpEnabled;
  }
  
  public void setDesign(PatternContainerDesign design) {
    PatternContainerDesign oldValue = mDesign;
    mDesign = design;
    
    // design must not be null, since equals is called on it. The transparent design makes both the
    // scroll pane and its viewport non-opaque.
    if (design.equals(PatternContainerDesign.TRANSPARENT)) {
      setOpaque(false);
      if (getViewport() != null) {
        getViewport().setOpaque(false);
      }
    }
    else {
      setOpaque(true);
      
      // Every other design gets a WdpDynamicColor keyed by the lower-case design name under
      // Ur.PatternContainerDesign, applied to the now opaque viewport.
      WdpDynamicColor backgroundColor = new WdpDynamicColor(this,"Ur.PatternContainerDesign."+design.toString().toLowerCase());      
      if (getViewport() != null) {
        getViewport().setOpaque(true);
        getViewport().setBackground(backgroundColor);
      }
    }

    firePropertyChange("design", oldValue, mDesign); 
  }

  public void setHorizontalScrollingMode (UnidirectionalScrollingMode scrollingMode) {
    UnidirectionalScrollingMode oldValue = mScrollingMode;
    mScrollingMode = scrollingMode;

    // scrollingMode must not be null. A value other than the three listed leaves the policy
    // unchanged but still fires the property change.
    switch (scrollingMode.intValue()) {
	    case UnidirectionalScrollingMode.NONE_VALUE:{
        //no scrolling
        setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        break;
      }
	    case UnidirectionalScrollingMode.SHOW_VALUE:{
        setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        break;
      }
	    case UnidirectionalScrollingMode.AUTO_VALUE:{
        //scrollbar is shown only if necessary
        setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        break;
      }
    }
    firePropertyChange("scrollingMode", oldValue, mScrollingMode); 
  }
   
  /**
   * @see PatternContentAreaViewI
   */
  public void reset() {
    mVisibility = null;
    // The flag is restored before setEnabled(true), so the AND in setEnabled lets the component
    // become enabled again.
    mWdpEnabled = true;
    setEnabled(true);
  }
 
  public void reset(WdpComponent component) {
    reset();
  }
}
