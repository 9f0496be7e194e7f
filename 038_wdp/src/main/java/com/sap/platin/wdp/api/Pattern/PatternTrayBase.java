package com.sap.platin.wdp.api.Pattern;

import com.sap.platin.wdp.control.Pattern.AbstractPatternContainer;

/**
 * Base impl of the PatternTray element: its properties.
 */
public abstract class PatternTrayBase extends AbstractPatternContainer
{

  /**
   * Property activateAccessKey for the control.
   */
  public static final String ACTIVATEACCESSKEY = "activateAccessKey";
  /**
   * Property handleHotkeys for the control.
   */
  public static final String HANDLEHOTKEYS = "handleHotkeys";
  /**
   * Property title for the control.
   */
  public static final String TITLE = "title";

  /**
   * Create a PatternTray base element.
   */
  public PatternTrayBase()
  {
    super();
    // The items role is registered before the attributes.
    addAggregationRole("items");
    // activateAccessKey and handleHotkeys are not bindable, while title is bindable.
    setAttributeProperty(ACTIVATEACCESSKEY, "bindingMode", "NOT_BINDABLE");
    setAttributeProperty(HANDLEHOTKEYS, "bindingMode", "NOT_BINDABLE");
    setAttributeProperty(TITLE, "bindingMode", "BINDABLE");
  }

  /**
   * Get the value for the activateAccessKey attribute.
   *
   * @return The activateAccessKey value, false when unset.
   */
  public boolean isWdpActivateAccessKey()
  {
    // Unset access key and hotkey flags both read as false.
    boolean retVal = false;
    Boolean tmpVal = (Boolean)this.getProperty(Boolean.class, ACTIVATEACCESSKEY);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the handleHotkeys attribute.
   *
   * @return The handleHotkeys value, false when unset.
   */
  public boolean isWdpHandleHotkeys()
  {
    boolean retVal = false;
    Boolean tmpVal = (Boolean)this.getProperty(Boolean.class, HANDLEHOTKEYS);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the title attribute.
   *
   * @return The title value, the empty string when unset.
   */
  public String getWdpTitle()
  {
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, TITLE);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

}
