/*
 * Represents one tab page of a pattern tab strip as a BorderLayout panel with its own title, WDP
 * enabled flag and visibility. The title is pushed into the parent WdpPatternTabStrip through
 * setTitleOf. setTitle does this at once when a parent exists; otherwise addNotify does it once
 * the tab becomes displayable. The parent must therefore be a WdpPatternTabStrip, or the cast
 * fails.
 */
package com.sap.platin.wdp.awt.pattern;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.awt.WdpResetI;
import com.sap.platin.wdp.control.Pattern.PatternTabViewI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * Default renderer for tab within a tab strip container element.</br>
 * The class represents the awt model class of the tab within pattern.
 */
public class WdpPatternTab extends JPanel implements PatternTabViewI, WdpResetI {

  private String mTitle;
  private boolean mWdpEnabled = true;
  private Visibility mVisibility;

  
  /**
   * Creates this object and sets additinal UI related Properties to its defaults
   */
  public WdpPatternTab() {
    super();
    setupRenderer();
    setWdpEnabled(mWdpEnabled);
  }

  public void setupRenderer() {
    setLayout(new BorderLayout());
  }
  
  /**
   * Covers the case where setTitle ran before the tab had a parent: the stored title is applied to
   * the tab strip now.
   */
  public void addNotify() {
    super.addNotify();
    if (mTitle != null) {
      String oldTitle = mTitle;      
      ((WdpPatternTabStrip)getParent()).setTitleOf(mTitle, this);
      
      firePropertyChange("title", oldTitle, mTitle);             
    }
  }

  /** 
   * Combines the requested state with the WDP enabled state.
   */
  public void setEnabled(boolean enabled) {
    // The WDP flag caps the Swing state, so a tab disabled by setWdpEnabled(false) stays disabled
    // whatever setEnabled requests.
    super.setEnabled(enabled && mWdpEnabled);
  }

  
  public Object getResponsibleContainer(Object awtC, Object constraints) {
    if (!(awtC instanceof Component)) {
      return null;
    }
    else 
      return this;
  }
  
  public void setWdpVisible(Visibility visibility) {
    mVisibility = visibility;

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
    	    default: {
    	        	T.raceError("WdpPatternTab.setWdpVisible() unknown visibility mode: " + visibility.intValue());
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

    WdpUtilities.setSwingEnableState(this, wdpEnabled, oldValue);
    
    firePropertyChange("wdpenabled", oldValue, wdpEnabled); 
  }

  public boolean isWdpEnabled() {
    return mWdpEnabled;
  }

  public void setTitle(final String title) {
    // A null title is ignored and the previous one is kept.
    if (title != null) {
      String oldTitle = mTitle;
      
      mTitle = title;
      // Without a parent the title is only stored, and addNotify applies it later. The tab must
      // already be a child of the strip, because setTitleOf looks up its index.
      if (getParent() != null) {
        ((WdpPatternTabStrip)getParent()).setTitleOf(mTitle, this);
        
        firePropertyChange("title", oldTitle, mTitle);          
      } 
    }
  }
  
  public void reset() {
    mVisibility = null;
    // Set before setEnabled(true), so the combined state really becomes enabled.
    mWdpEnabled = true;
    setEnabled(true);
  }

  public void reset(WdpComponent component) {
    reset();
  }

}
