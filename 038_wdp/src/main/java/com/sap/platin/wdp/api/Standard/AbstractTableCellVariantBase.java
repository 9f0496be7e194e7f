package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Core.ViewElement;

/**
 * Base impl of the AbstractTableCellVariant element: its properties.
 */
public abstract class AbstractTableCellVariantBase extends ViewElement
{

  /**
   * Property variantKey for the control.
   */
  public static final String VARIANTKEY = "variantKey";

  /**
   * Create an AbstractTableCellVariant base element.
   */
  public AbstractTableCellVariantBase()
  {
    super();
    // variantKey is marked NOT_BINDABLE, and this class gives it no setter.
    setAttributeProperty(VARIANTKEY, "bindingMode", "NOT_BINDABLE");
  }

  /**
   * Get the value for the variantKey attribute.
   *
   * @return The variantKey value, the empty string when unset.
   */
  public String getWdpVariantKey()
  {
    // Unset reads as the empty string, which a caller cannot tell from a key set to the empty
    // string.
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, VARIANTKEY);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

}
