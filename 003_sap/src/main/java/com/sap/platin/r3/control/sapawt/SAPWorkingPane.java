package com.sap.platin.r3.control.sapawt;

import com.sap.platin.r3.control.GuiMainWindow;

/**
 * The working pane of a main window: it holds the user area and the docked shells. Its children
 * are placed by the layout manager of the main window whenever the pane is laid out.
 */
public class SAPWorkingPane extends SAPPanel {

  /**
   * The name of the class which implements the Look&Feel of the component.
   */
  private static final String uiClassID = "SAPWorkingPaneUI";

  /** The main window whose children this pane shows. */
  private GuiMainWindow mMainWindow;

  /**
   * Creates the working pane of the given main window.
   */
  public SAPWorkingPane(GuiMainWindow mainWindow) {
    super();
    mMainWindow = mainWindow;
  }

  /**
   * Gets the UI class identifyer
   * @return the UI class identifyer
   */
  public String getUIClassID() {
    return uiClassID;
  }

  /**
   * Places the user area and the docked shells through the layout of the main window.
   */
  public void doLayout() {
    // The pane's own layout manager is not used here: the main window places the children, and
    // without a main window nothing is placed.
    if (mMainWindow != null) {
      mMainWindow.doLayout();
    }
  }
}
