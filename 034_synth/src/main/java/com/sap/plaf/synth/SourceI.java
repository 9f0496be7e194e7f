/*
 * Declares setters for a set of insets, an image path, a right-to-left flip flag and a lock flag.
 */
package com.sap.plaf.synth;

import java.awt.Insets;

public interface SourceI 
{
  public void setData(Insets pInsets);
  public void setPath(String pPath);
  public void setFlipToRTL(boolean pFlip);
  public void setLocked(boolean pLock);
}
