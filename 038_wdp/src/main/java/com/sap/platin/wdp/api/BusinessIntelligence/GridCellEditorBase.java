/*
 * Base view element for a grid cell editor: it registers one bindable textStyle property and a
 * viewElement aggregation role, and exposes typed accessors over the generic property and
 * component store.
 */
package com.sap.platin.wdp.api.BusinessIntelligence;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.Core.ViewElement;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Generated base class for GridCellEditor.
 *
 */
public abstract class GridCellEditorBase extends ViewElement {

  /** The name of the textStyle property. */
  public static final String TEXTSTYLE = "textStyle";

  public GridCellEditorBase()
  {
    addAggregationRole("viewElement");
    setAttributeProperty("textStyle", "bindingMode", "BINDABLE");
  }
  /**
   * Sets the textStyle.   */
  public void setWdpTextStyle(String _wdpTextStyle)
  {
    setProperty(String.class, "textStyle", _wdpTextStyle);
  }
  /**
   * Gets the textStyle.   */
  public String getWdpTextStyle()
  {
    // An unset textStyle reads as the empty string, never null.
    String retVal = "";
    String tmpVal = (String)getProperty(String.class, "textStyle");
    if(tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }
  /**
   * Gets the binding Key for textStyle.
   */
  public BindingKey getKeyWdpTextStyle()
  {
    return getPropertyKey("textStyle");
  }

    public ViewElement getWdpViewElement()
    {
        // Only the first component in the viewElement role is returned; an empty role gives null,
        // and a component of another type would fail the cast.
        BasicComponentI aggregation[] = getComponents("viewElement");
        if (aggregation.length == 0)
            return null;
        else
            return (ViewElement)aggregation[0];
    }
}
