package com.sap.platin.r3.control.sapawt;

import com.sap.platin.r3.plaf.basic.BasicSAPGridPanelUI;

import javax.swing.UIManager;

public class SAPGridPanel
  extends SAPPanel 
{    
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/sapawt/SAPGridPanel.java#1 $";

  /**
   * <code>uiClassID</code> is the UIManager Look and Feel Delegate ID.
   */
  static private final String uiClassID = "SAPGridPanelUI";
  
  /**
   * Resets the UI property to a value from the current look and feel.
   */
  public void updateUI() {    
    if (UIManager.getString(getUIClassID()) != null) {		
	    setUI(UIManager.getUI(this));
    } else {
      setUI(new BasicSAPGridPanelUI());
    }			  
  }

  /**
   * Returns the UI Class ID
   */
  public String getUIClassID() {
		return uiClassID;
  }
}
