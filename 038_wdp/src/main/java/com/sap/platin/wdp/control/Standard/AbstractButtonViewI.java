package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.control.Core.AccessKeyViewI;
import com.sap.platin.wdp.control.Core.HotKeyViewI;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;

/**
 * View interface for all buttons
 */
public interface AbstractButtonViewI extends AbstractCaptionViewI, WdpStateChangedSourceI, AccessKeyViewI, HotKeyViewI   {

  /**
   * Set the caption text
   * @param text  buttons caption text
   */
  public void setText(String text);

  /**
   * Set the image
   * @param theImage
   */
  public void setImage(Object theImage);

  /**
   * Set the Alternate text
   * @param alt alternate text
   */
  public void setImageAlt(String alt);

  /**
   * Set the text position
   * @param imageFirst position of the text. true: text after image, false: text before image
   */
  public void setImageFirst(boolean imageFirst);
}
