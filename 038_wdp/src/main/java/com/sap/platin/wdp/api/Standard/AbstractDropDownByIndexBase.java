package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Standard.AbstractDropDown;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;

/**
 * Base impl of the AbstractDropDownByIndex element: its properties and events.
 */
public abstract class AbstractDropDownByIndexBase extends AbstractDropDown
{

  /**
   * Property texts for the control.
   */
  public static final String TEXTS = "texts";
  /**
   * Name of the onSelect event.
   */
  public static final String SELECT_EVENT = "onSelect";

  /**
   * Create an AbstractDropDownByIndex base element.
   */
  public AbstractDropDownByIndexBase()
  {
    super();
    // texts gets only a BindingKey accessor below; this class offers no typed getter for its
    // value.
    setAttributeProperty(TEXTS, "bindingMode", "BINDABLE");
  }

  /**
   * Get the BindingKey for texts.
   *
   * @return the BindingKey for texts.
   */
  public BindingKey getKeyWdpTexts()
  {
    return this.getPropertyKey(TEXTS);
  }

  /**
   * Typed event class for the onSelect event.
   */
  public class SelectEvent extends WdpActionEvent
  {
    public SelectEvent(int index)
    {
      super(1, AbstractDropDownByIndexBase.this, SELECT_EVENT, AbstractDropDownByIndexBase.this.getViewId(), AbstractDropDownByIndexBase.this.getUIElementId());
      // The index travels as a decimal string, so 3 becomes "3", and a negative index is passed on
      // unchanged.
      addParameter("index", String.valueOf(index));
    }
  }

}
