package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.TableCellDesign;

/**
 * View side of LegendItem: a text with a color sample or an image.
 */
public interface LegendItemViewI
{
  public void setHost(LegendItem legendItemHost);

  public void setText(String text);

  /**
   * Design whose color the sample shows; set only when there is no image.
   */
  public void setSemantics(TableCellDesign design);

  public void setStriped(boolean striped);

  /**
   * The image, or null when the item shows a color sample.
   */
  public void setImage(Object icon);
}
