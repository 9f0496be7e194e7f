package com.sap.platin.wdp.protocol.http;

import com.sap.platin.base.util.GuiObjectCache;
import com.sap.platin.wdp.control.WdpRenderClassFactory;

/**
 * This class implements module for HTTP basic authorization
 *
 */
public class GuiHttpAuthorizationDialog {

  private GuiHttpAuthorizationDialogViewI mDialogView;
  private String mAuthorization;
  
  /**
   * Opens the authorization dialog
   */
  public void open() {
    Class lRendererClass;
    
    // With no renderer class for this class name nothing is shown, and getAuthorization keeps its
    // previous value, which is null before any open.
    lRendererClass = WdpRenderClassFactory.getRendererClass(getClass().getName());
    if (lRendererClass != null) {
      // The renderer must implement GuiHttpAuthorizationDialogViewI, or the cast throws
      // ClassCastException.
      mDialogView = (GuiHttpAuthorizationDialogViewI)GuiObjectCache.createObject(lRendererClass, false);
      mAuthorization = mDialogView.getAuthorization();
    }
  }
  
  /**
   * Returns the authorization string for the HTTP connection
   *
   * @return    a  string
   */
  public String getAuthorization() {
    return mAuthorization;
  }

}
