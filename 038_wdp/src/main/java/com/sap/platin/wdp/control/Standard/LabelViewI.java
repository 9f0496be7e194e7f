package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.LabelDesign;
import com.sap.platin.wdp.api.Standard.TextDirection;
import com.sap.platin.wdp.control.Core.WdpElementWidthSizeI;
import com.sap.platin.wdp.control.WdpComponent;

/**
 * View side of Label: text, design and direction, and the element the label is for.
 */
public interface LabelViewI extends AbstractLabelViewI, WdpElementWidthSizeI
{
  public void setDesign(LabelDesign design);

  public void setTextDirection(TextDirection textDirection);

  /**
   * Whether the label is marked as being for a required input.
   */
  public void setRequired(boolean required);

  /**
   * The element the label is for, or null when labelFor is empty.
   */
  public void setLabelForController(WdpComponent c);
}
