package com.sap.jnet.u.g;

import java.awt.Rectangle;

public interface UGSizeable extends UGDraggable {

  /**
   * Set bounds, using the given bounds type.
   */
  public abstract void setBounds (Rectangle rc, short nBndType);
  
}
