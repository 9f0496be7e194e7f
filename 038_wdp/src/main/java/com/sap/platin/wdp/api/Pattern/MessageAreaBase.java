package com.sap.platin.wdp.api.Pattern;

import com.sap.platin.wdp.control.Core.UIElement;

/**
 * Base impl of the MessageArea element: its properties.
 */
public abstract class MessageAreaBase extends UIElement
{

  /**
   * Property maxVisibleMessages for the control.
   */
  public static final String MAXVISIBLEMESSAGES = "maxVisibleMessages";

  /**
   * Create a MessageArea base element.
   */
  public MessageAreaBase()
  {
    super();
    // maxVisibleMessages is the only attribute this element registers, and it is bindable.
    setAttributeProperty(MAXVISIBLEMESSAGES, "bindingMode", "BINDABLE");
  }

  /**
   * Get the value for the maxVisibleMessages attribute.
   *
   * @return The maxVisibleMessages value, 0 when unset.
   */
  public int getWdpMaxVisibleMessages()
  {
    // An unset value reads as 0.
    int retVal = 0;
    Integer tmpVal = (Integer)this.getProperty(Integer.class, MAXVISIBLEMESSAGES);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

}
