package com.sap.platin.r3.control.sapawt;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JComponent;

/**
 * This component is a panel to hold components collectively
 * to a container layout.
 */
public class SAPPane extends SAPPanel {

  /**
   * The name of the class which implements the Look&Feel of the component.
   */
  private static final String uiClassID        = "SAPPaneUI";

  /** 
   * Gets the UI class identifyer
   * @return the UI class identifyer
   */
  public String getUIClassID() {
    return uiClassID;
  }

  /**
   * Constructor for creating a pane with a BoxLayout layout manager
   */
  public SAPPane() {
    super();
    // Children are laid out left to right in insertion order, so the position at which a child is
    // inserted decides where it appears.
    this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
  }

  public void add(Component comp, Object constraints) {
      // the menu bar goes first, or right after a leading Personas component
      if ("MenuBar".equals(constraints)) {
          // A menu bar is placed first, or second when the first child is a Personas component,
          // which then stays in front.
          if (this.getComponentCount() > 0 &&
              this.getComponent(0) instanceof JComponent &&
              "Personas".equals(((JComponent)this.getComponent(0)).getClientProperty("type"))) {
              // This uses the index overload, not the constraints overload, so the call does not
              // come back into this method.
              this.add(comp, 1);
          }
          else {
              this.add(comp, 0);
          }
      }
      else {
	  super.add(comp, constraints);
      }
  }
}
