package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Standard.ScrollContainer;
import com.sap.platin.wdp.event.WdpActionEvent;

/**
 * Base impl of the Tray element: its properties and events.
 */
public abstract class TrayBase extends ScrollContainer
{

  /**
   * Property activateAccessKey for the control.
   */
  public static final String ACTIVATEACCESSKEY = "activateAccessKey";
  /**
   * Property design for the control.
   */
  public static final String DESIGN = "design";
  /**
   * Property expandable for the control.
   */
  public static final String EXPANDABLE = "expandable";
  /**
   * Property expanded for the control.
   */
  public static final String EXPANDED = "expanded";
  /**
   * Property hasContentPadding for the control.
   */
  public static final String HASCONTENTPADDING = "hasContentPadding";
  /**
   * Name of the onToggle event.
   */
  public static final String TOGGLE_EVENT = "onToggle";

  /**
   * Create a Tray base element.
   */
  public TrayBase()
  {
    super();
    // Registers header, popupMenu and toolBar as child roles of the tray, in addition to whatever
    // ScrollContainer registers.
    addAggregationRole("header");
    addAggregationRole("popupMenu");
    addAggregationRole("toolBar");
    // activateAccessKey is the only tray property that cannot be bound; the other four are
    // bindable.
    setAttributeProperty(ACTIVATEACCESSKEY, "bindingMode", "NOT_BINDABLE");
    setAttributeProperty(DESIGN, "bindingMode", "BINDABLE");
    setAttributeProperty(EXPANDABLE, "bindingMode", "BINDABLE");
    setAttributeProperty(EXPANDED, "bindingMode", "BINDABLE");
    // expanded is the only property marked as changeable by the view state, and the only one with
    // a setter.
    setAttributeProperty(EXPANDED, "viewStateChangeable", "true");
    setAttributeProperty(HASCONTENTPADDING, "bindingMode", "BINDABLE");
  }

  /**
   * Get the value for the activateAccessKey attribute.
   *
   * @return The activateAccessKey value, false when unset.
   */
  public boolean isWdpActivateAccessKey()
  {
    // Unset falls back to false; the other boolean tray properties fall back to true.
    boolean retVal = false;
    Boolean tmpVal = (Boolean)this.getProperty(Boolean.class, ACTIVATEACCESSKEY);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the design attribute.
   *
   * @return The design value, FILL when unset.
   */
  public TrayDesign getWdpDesign()
  {
    // The default is resolved by label, so it is TrayDesign.FILL whenever no design is stored.
    TrayDesign retVal = TrayDesign.valueOf("FILL");
    TrayDesign tmpVal = (TrayDesign)this.getProperty(TrayDesign.class, DESIGN);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the expandable attribute.
   *
   * @return The expandable value, true when unset.
   */
  public boolean isWdpExpandable()
  {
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
    // Stored boxed as Boolean, the type isWdpExpanded reads back.
    setProperty(Boolean.class, EXPANDED, Boolean.valueOf(_wdpExpanded));
  }

  /**
   * Get the value for the expanded attribute.
   *
   * @return The expanded value, true when unset.
   */
  public boolean isWdpExpanded()
  {
    // An unset expanded state reads as true, so a tray without a value starts open.
    boolean retVal = true;
    Boolean tmpVal = (Boolean)this.getProperty(Boolean.class, EXPANDED);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the hasContentPadding attribute.
   *
   * @return The hasContentPadding value, true when unset.
   */
  public boolean isWdpHasContentPadding()
  {
    boolean retVal = true;
    Boolean tmpVal = (Boolean)this.getProperty(Boolean.class, HASCONTENTPADDING);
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
      // Inner class: the event is always built for an enclosing tray, whose view id and element id
      // it carries.
      super(1, TrayBase.this, TOGGLE_EVENT, TrayBase.this.getViewId(), TrayBase.this.getUIElementId());
      // The parameter is sent as text, "true" or "false".
      addParameter("expanded", String.valueOf(expanded));
    }
  }

}
