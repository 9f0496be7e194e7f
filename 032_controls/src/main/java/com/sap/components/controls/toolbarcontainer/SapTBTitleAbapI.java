package com.sap.components.controls.toolbarcontainer;

/**
 * Setters only store values; they take effect when the component is set up again.
 */
public interface SapTBTitleAbapI {

  // H-Abap part
  //

  public String getTextAbap();

  /** set text */
  public void setTextAbap(String _title);

  /** text tooltip */
  public String getTooltipAbap();
  public void setTooltipAbap(String _tooltip);
  
  /** set text size 0 = not specified */
  public void setSizeAbap(int _titleSize);

  /**
   * text alignment
   * 0: (LEFT)
   * 1: (LEFT)
   * 2: (CENTER)
   * 3: (RIGHT)
   */
  public void setAlignmentAbap(int _titleAlignment);

  /**
  * text position
   * 0: ('DEFAULT')
   * 1: ('TOP')
   * 2: ('BOTTOM')
   *        */
  public void setPositionAbap(int _position);

  /** set text style */
  public void setStyle(boolean bold, boolean underline, boolean italic);

  //
  // END: H-Abap part

}
