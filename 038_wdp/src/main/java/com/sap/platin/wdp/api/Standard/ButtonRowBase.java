package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.Core.UIElement;

/**
 * Implementation class for the dictionary type ButtonRow.
 * 
 */
public abstract class ButtonRowBase extends UIElement
{

  /**
   * Create a ButtonRowBase.
   */
  public ButtonRowBase()
  {
    super();
    // The role must be registered before getComponents("buttons") can return anything for it.
    this.addAggregationRole("buttons");
  }


  /**
   * Get the component for the buttons aggregation.
   *
   * @return The array of buttons managed by the aggregation.
   */
  public ButtonRowItemI[] getWdpButtons()
  {
    BasicComponentI[] aggregation = getComponents("buttons");
    ButtonRowItemI[] tmp = new ButtonRowItemI[aggregation.length];
    // Copies into a new array typed ButtonRowItemI; an ArrayStoreException follows if any
    // aggregated component does not implement that interface. An empty aggregation gives an empty
    // array.
    System.arraycopy(aggregation, 0, tmp, 0, aggregation.length);
    return tmp;
  }

}
