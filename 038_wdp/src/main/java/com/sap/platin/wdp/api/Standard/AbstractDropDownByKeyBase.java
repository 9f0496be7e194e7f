package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Standard.AbstractDropDown;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;

/**
 * Base impl of the AbstractDropDownByKey element: its properties and events.
 */
public abstract class AbstractDropDownByKeyBase extends AbstractDropDown
{

  /**
   * Property selectedKey for the control.
   */
  public static final String SELECTEDKEY = "selectedKey";
  /**
   * Property suggestValues for the control.
   */
  public static final String SUGGESTVALUES = "suggestValues";
  /**
   * Name of the onSelect event.
   */
  public static final String SELECT_EVENT = "onSelect";

  /**
   * Create an AbstractDropDownByKey base element.
   */
  public AbstractDropDownByKeyBase()
  {
    super();
    setAttributeProperty(SELECTEDKEY, "bindingMode", "BINDABLE");
    // selectedKey is the only property here with both a setter and viewStateChangeable; this class
    // gives suggestValues no setter.
    setAttributeProperty(SELECTEDKEY, "viewStateChangeable", "true");
    setAttributeProperty(SUGGESTVALUES, "bindingMode", "BINDABLE");
  }

  /**
   * Set the value for the selectedKey property.
   *
   * @param _wdpSelectedKey The selectedKey value.
   */
  public void setWdpSelectedKey(String _wdpSelectedKey)
  {
    // A null key is passed on as is, and getWdpSelectedKey reads any null back as the empty
    // string.
    setProperty(String.class, SELECTEDKEY, _wdpSelectedKey);
  }

  /**
   * Get the value for the selectedKey attribute.
   *
   * @return The selectedKey value, the empty string when unset.
   */
  public String getWdpSelectedKey()
  {
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, SELECTEDKEY);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the BindingKey for selectedKey.
   *
   * @return the BindingKey for selectedKey.
   */
  public BindingKey getKeyWdpSelectedKey()
  {
    return this.getPropertyKey(SELECTEDKEY);
  }

  /**
   * Get the value for the suggestValues attribute.
   *
   * @return The suggestValues value, false when unset.
   */
  public boolean isWdpSuggestValues()
  {
    boolean retVal = false;
    Boolean tmpVal = (Boolean)this.getProperty(Boolean.class, SUGGESTVALUES);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Typed event class for the onSelect event.
   */
  public class SelectEvent extends WdpActionEvent
  {
    public SelectEvent(String key)
    {
      // This event shares the onSelect name with the by-index drop-down but carries a "key"
      // parameter instead of "index".
      super(1, AbstractDropDownByKeyBase.this, SELECT_EVENT, AbstractDropDownByKeyBase.this.getViewId(), AbstractDropDownByKeyBase.this.getUIElementId());
      // Unlike the index variant, the key is added without conversion, so a null key reaches
      // addParameter unchanged.
      addParameter("key", key);
    }
  }

}
