package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.TextDirection;
import com.sap.platin.wdp.control.Core.UIElementViewI;

/**
 * AbstractCaptionViewI
 */
public interface AbstractCaptionViewI extends UIElementViewI {

  /**
   * Set the text position
   * @param imageFirst position of the text. true: text after image, false: text before image
   */
  public void setImageFirst(boolean imageFirst);


  /**
   * Set the image
   * @param theImage   the image
   */
  public void setImage(Object theImage);

  /**
   * Set the Text Direction
   * @param direction text direction, LTR, RTL and context sensitive
   */
  public void setTextDirection(TextDirection direction);

  /**
   * Set the Alternate text
   * @param alt alternate text
   */
  public void setImageAlt(String alt);

}
