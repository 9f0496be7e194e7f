package com.sap.platin.wdp.layout;

/**
 * This class is only a helper class. It configures the default behavior for the
 * Row Layout.
 * 
 */
public class WdpRowLayout3 extends WdpFlowLayout3 {

  
  /**
   * Row layout cells have no default padding and always wrap.
   */
  protected void initLayoutMembers() {
    mPaddingDefaultTop = 0;
    mPaddingDefaultBottom = 0;
    mPaddingDefaultLeft = 0;
    mPaddingDefaultRight = 0;
    mWrapping = true;
  }
  
}
