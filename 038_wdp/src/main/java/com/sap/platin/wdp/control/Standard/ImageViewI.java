package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.control.Core.UIElementViewI;
import com.sap.platin.wdp.control.Core.WdpElementSizesI;

/**
 * View side of Image: the image with its alternative text, border and size.
 */
public interface ImageViewI extends UIElementViewI, WdpElementSizesI
{
  /**
   * @param image the loaded image (an Image or an Icon), or null
   */
  public void setImage(Object image);

  public void setAlt(String alt);

  /**
   * This receives the element's border property unchanged from Image.
   */
  public void setImageBorder(int border);

  /**
   * @param adjust true if the image is scaled to the element's width and height
   */
  public void setAdjustImageSize(boolean adjust);
}
