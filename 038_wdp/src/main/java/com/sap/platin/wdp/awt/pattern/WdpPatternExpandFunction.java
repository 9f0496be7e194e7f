/*
 * Renders the expand function of a pattern as a button whose Swing enabled state is capped by a
 * separate WDP enabled flag. setWdpVisible turns visibility values into setVisible calls, and
 * reset clears the stored visibility and restores the flag.
 */
package com.sap.platin.wdp.awt.pattern;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.awt.swing.WdpJButton;
import com.sap.platin.wdp.control.Pattern.PatternExpandFunctionViewI;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.Component;

/**
 *  The class represents the awt model class for the expand function element of the pattern.
 */
public class WdpPatternExpandFunction extends WdpJButton  
                                                       implements PatternExpandFunctionViewI {

  private boolean mWdpEnabled = true;
  private Visibility mVisibility;

  public WdpPatternExpandFunction() {
    super();
    setWdpEnabled(mWdpEnabled);
  }

  /**
   * Combines the requested state with the WDP enabled state.
   */
  public void setEnabled(boolean enabled) {
    // Example: while mWdpEnabled is false, setEnabled(true) still leaves the button disabled.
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

    // A null visibility is recorded without changing the button's visibility. Unknown values go to
    // T.raceError.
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
  	        	T.raceError("WdpPatternExpandFunction.setWdpVisible() unknown visibility mode: " + visibility.intValue());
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

  /**
   * Runs the inherited reset first, then clears the stored state; setEnabled is not called here.
   */
  public void reset() {
    super.reset();
    mVisibility = null;
    mWdpEnabled = true;
  }
}
