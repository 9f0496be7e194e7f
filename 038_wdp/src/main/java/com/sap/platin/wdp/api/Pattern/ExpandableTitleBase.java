package com.sap.platin.wdp.api.Pattern;

import com.sap.platin.wdp.control.Core.ViewElement;
import com.sap.platin.wdp.event.WdpActionEvent;

/**
 * Base impl of the ExpandableTitle element: its properties and events.
 */
public abstract class ExpandableTitleBase extends ViewElement
{

  /**
   * Property expandable for the control.
   */
  public static final String EXPANDABLE = "expandable";
  /**
   * Property expanded for the control.
   */
  public static final String EXPANDED = "expanded";
  /**
   * Property title for the control.
   */
  public static final String TITLE = "title";
  /**
   * Name of the onToggle event.
   */
  public static final String TOGGLE_EVENT = "onToggle";

  /**
   * Create an ExpandableTitle base element.
   */
  public ExpandableTitleBase()
  {
    super();
    setAttributeProperty(EXPANDABLE, "bindingMode", "BINDABLE");
    setAttributeProperty(EXPANDED, "bindingMode", "BINDABLE");
    // Only expanded is marked viewStateChangeable, and it is also the only attribute with a setter
    // here.
    setAttributeProperty(EXPANDED, "viewStateChangeable", "true");
    setAttributeProperty(TITLE, "bindingMode", "BINDABLE");
  }

  /**
   * Get the value for the expandable attribute.
   *
   * @return The expandable value, true when unset.
   */
  public boolean isWdpExpandable()
  {
    // Both expandable and expanded default to true, so an element with neither set reads as
    // expandable and expanded.
    boolean retVal = true;
    Boolean tmpVal = (Boolean)this.getProperty(Boolean.class, EXPANDABLE);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Set the value for the expanded property.
   *
   * @param _wdpExpanded The expanded value.
   */
  public void setWdpExpanded(boolean _wdpExpanded)
  {
    setProperty(Boolean.class, EXPANDED, Boolean.valueOf(_wdpExpanded));
  }

  /**
   * Get the value for the expanded attribute.
   *
   * @return The expanded value, true when unset.
   */
  public boolean isWdpExpanded()
  {
    boolean retVal = true;
    Boolean tmpVal = (Boolean)this.getProperty(Boolean.class, EXPANDED);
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

  /**
   * Typed event class for the onToggle event.
   */
  public class ToggleEvent extends WdpActionEvent
  {
    public ToggleEvent(boolean expanded)
    {
      // The view id and element id are taken from the enclosing element at the moment the event is
      // created.
      super(1, ExpandableTitleBase.this, TOGGLE_EVENT, ExpandableTitleBase.this.getViewId(), ExpandableTitleBase.this.getUIElementId());
      // The flag is sent as text, either "true" or "false".
      addParameter("expanded", String.valueOf(expanded));
    }
  }

}
