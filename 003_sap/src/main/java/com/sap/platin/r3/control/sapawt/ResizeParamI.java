package com.sap.platin.r3.control.sapawt;

import java.awt.Insets;

/**
 * Used to set the frame insets.
 */
public interface ResizeParamI {
  /**
   * The caller decides how the receiver applies the insets.
   */
  void setFrameInsets(Insets insets);
}
