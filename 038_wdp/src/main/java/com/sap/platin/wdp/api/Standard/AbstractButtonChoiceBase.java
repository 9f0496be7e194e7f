package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Standard.AbstractActionChoice;

/**
 * Base impl of the AbstractButtonChoice element: its properties.
 */
public abstract class AbstractButtonChoiceBase extends AbstractActionChoice
{

  /**
   * Property repeatSelectedAction for the control.
   */
  public static final String REPEATSELECTEDACTION = "repeatSelectedAction";
  /**
   * Property selectedActionItem for the control.
   */
  public static final String SELECTEDACTIONITEM = "selectedActionItem";

  /**
   * Create an AbstractButtonChoice base element.
   */
  public AbstractButtonChoiceBase()
  {
    super();
    // Both properties can be bound, but only selectedActionItem is also marked
    // viewStateChangeable, and it is the only one with a setter.
    setAttributeProperty(REPEATSELECTEDACTION, "bindingMode", "BINDABLE");
    setAttributeProperty(SELECTEDACTIONITEM, "bindingMode", "BINDABLE");
    setAttributeProperty(SELECTEDACTIONITEM, "viewStateChangeable", "true");
  }

  /**
   * Get the value for the repeatSelectedAction attribute.
   *
   * @return The repeatSelectedAction value, true when unset.
   */
  public boolean isWdpRepeatSelectedAction()
  {
    // Unset reads as true, so only a stored false turns this off.
    boolean retVal = true;
    Boolean tmpVal = (Boolean)this.getProperty(Boolean.class, REPEATSELECTEDACTION);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Set the value for the selectedActionItem property.
   *
   * @param _wdpSelectedActionItem The selectedActionItem value.
   */
  public void setWdpSelectedActionItem(String _wdpSelectedActionItem)
  {
    // A null argument is passed on unchanged, and the getter reports any null it reads back as the
    // empty string.
    setProperty(String.class, SELECTEDACTIONITEM, _wdpSelectedActionItem);
  }

  /**
   * Get the value for the selectedActionItem attribute.
   *
   * @return The selectedActionItem value, the empty string when unset.
   */
  public String getWdpSelectedActionItem()
  {
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, SELECTEDACTIONITEM);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

}
