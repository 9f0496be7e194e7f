package com.sap.platin.wdp.api.Pattern;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.Core.ViewElement;
import com.sap.platin.wdp.control.Pattern.AbstractPatternContainer;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;

/**
 * <p>This is the abstract base class for the PatternExpandFunction control.</p>
 *
 */
public abstract class PatternExpandFunctionBase extends ViewElement
{

  /**
   * Constants for property names
   */
  public final static String ENABLED = "enabled";
  public final static String TOOLTIP = "tooltip";
  public final static String EXPANDSTATE = "expandState";

  /**
   * Event type names
   */
  public final static String ACTION_EVENT = "onAction"; 


  /**
   * Registers the aggregation roles and bindable properties.
   */
  public PatternExpandFunctionBase()
  {
    // getWdpAbstractPatternContainer reads this role by the same name, so both strings must stay
    // in step.
    addAggregationRole("abstractPatternContainer");
    setAttributeProperty("enabled", "bindingMode", "BINDABLE");
    setAttributeProperty("tooltip", "bindingMode", "BINDABLE");
    setAttributeProperty("expandState", "bindingMode", "BINDABLE");
  }

  /**
   * Set the value for the property enabled without special restrictions.
   *
   * @param wdpEnabled property value to be set for the property enabled
   */
  public void setWdpEnabled(boolean wdpEnabled)
  {
     // The primitive is boxed because setProperty stores objects typed by the given class.
     Boolean tmpValue = new Boolean(wdpEnabled);
     setProperty(Boolean.class, ENABLED, tmpValue);
  }

  /**
   * Get the value of the property enabled.
   *
   * @return value of the property enabled
   */
  public boolean isWdpEnabled()
  {
     // The function counts as enabled until enabled is explicitly set to false.
     boolean retVal = true; /* default value */
     Boolean tmpVal  = (Boolean) getProperty(Boolean.class, ENABLED);
     if (tmpVal != null) {
        retVal  = tmpVal.booleanValue();
     }
     return (retVal);
  }

  /**
   * Get the model key for the property enabled.
   *
   * @return model key for the property enabled
   */
  public BindingKey getKeyWdpEnabled()
  {
     return (getPropertyKey(ENABLED));
  }


  /**
   * Set the value for the property tooltip without special restrictions.
   *
   * @param wdpTooltip property value to be set for the property tooltip
   */
  public void setWdpTooltip(String wdpTooltip)
  {
     setProperty(String.class, TOOLTIP, wdpTooltip);
  }

  /**
   * Get the value of the property tooltip.
   *
   * @return value of the property tooltip
   */
  public String getWdpTooltip()
  {
     // An unset tooltip reads as an empty string, never null.
     String retVal = ""; /* default value */
     String tmpVal  = (String) getProperty(String.class, TOOLTIP);
     if (tmpVal != null) {
        retVal  = tmpVal;
     }
     return (retVal);
  }

  /**
   * Get the model key for the property tooltip.
   *
   * @return model key for the property tooltip
   */
  public BindingKey getKeyWdpTooltip()
  {
     return (getPropertyKey(TOOLTIP));
  }


  /**
   * Set the value for the property expandState without special restrictions.
   *
   * @param wdpExpandState property value to be set for the property expandState
   */
  public void setWdpExpandState(IconButtonFunctionStatus wdpExpandState)
  {
     setProperty(IconButtonFunctionStatus.class, EXPANDSTATE, wdpExpandState);
  }

  /**
   * Get the value of the property expandState.
   *
   * @return value of the property expandState
   */
  public IconButtonFunctionStatus getWdpExpandState()
  {
     // When no expand state is set, the getter returns whatever IconButtonFunctionStatus.valueOf
     // gives for "LARGE".
     IconButtonFunctionStatus retVal = IconButtonFunctionStatus.valueOf("LARGE"); /* default value */
     IconButtonFunctionStatus tmpVal  = (IconButtonFunctionStatus) getProperty(IconButtonFunctionStatus.class, EXPANDSTATE);
     if (tmpVal != null) {
        retVal  = tmpVal;
     }
     return (retVal);
  }

  /**
   * Get the model key for the property expandState.
   *
   * @return model key for the property expandState
   */
  public BindingKey getKeyWdpExpandState()
  {
     return (getPropertyKey(EXPANDSTATE));
  }


  /**
   * Get the aggregated <code>AbstractPatternContainer</code>.
   *
   * @return the aggregated instance with role abstractPatternContainer.
   */
  public AbstractPatternContainer getWdpAbstractPatternContainer()
  {
     BasicComponentI[] aggregation = getComponents("abstractPatternContainer");
     if (aggregation.length == 0) {
        return (null);
     } else {
        return ((AbstractPatternContainer)aggregation[0]);
     }
  }


  /**
   * Event class for the event onAction.
   */
   public class ActionEvent extends WdpActionEvent
   {
     /**
      * expandState must not be null, because toString is called on it to form the event parameter.
      */
     public ActionEvent(IconButtonFunctionStatus expandState)
     {
        // The event names this control as its source and carries its view and element ids, so the
        // action can be routed back to it.
        super(1, PatternExpandFunctionBase.this, ACTION_EVENT, PatternExpandFunctionBase.this.getViewId(), PatternExpandFunctionBase.this.getUIElementId());
        addParameter("expandState", expandState.toString());
     }
   }

}
