package com.sap.platin.r3.control.sapawt;

import com.sap.platin.r3.cfw.GuiVComponent;

import java.lang.ref.WeakReference;

import javax.swing.JToolBar;

/**
 * This class extends the <code>JToolBar.Separator</code> to add a
 * client property identifying it as a SAPToolBarSeparator.
 */
public class SAPToolBarSeparator extends JToolBar.Separator {
  private static final long serialVersionUID = -5178021874853596916L;

  /**
   * Constructor
   */
  public SAPToolBarSeparator() {
    super();
    // The client property lets code identify this separator without an instanceof check.
    putClientProperty("type", "SAPToolBarSeparator");
  }

  /**
   * Returns the guihostcomponent of this separator, an instance of <code>GuiVComponent</code>.
   *
   * @return the guihostcomponent of this separator or <code>null</code>
   */
  public GuiVComponent getHostComponent() {
    GuiVComponent retVal = null;
    // The host is held through a WeakReference, so this returns null once the host has been
    // collected or if it was never set.
    WeakReference<GuiVComponent> host = (WeakReference<GuiVComponent>) getClientProperty("guihostcomponent");
    if (host != null) {
      retVal = host.get();
    }
    return retVal;
  }
}
