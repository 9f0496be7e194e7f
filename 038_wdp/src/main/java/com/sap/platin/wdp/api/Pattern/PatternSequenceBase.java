package com.sap.platin.wdp.api.Pattern;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.Pattern.AbstractPatternContainer;
import com.sap.platin.wdp.control.Pattern.PatternSequenceStep;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;

/**
 * <p>This is the abstract base class for the PatternSequence control.</p>
 *
 */
public abstract class PatternSequenceBase extends AbstractPatternContainer
{

  /**
   * Constants for property names
   */
  public final static String SELECTEDSTEP = "selectedStep";
  public final static String MAXVISIBLESTEPS = "maxVisibleSteps";

  /**
   * Event type names
   */
  public final static String SELECT_EVENT = "onSelect"; 


  /**
   * Registers the aggregation roles and bindable properties.
   */
  public PatternSequenceBase()
  {
    // The role names registered here must match the strings used in getWdpSteps and getWdpTitle.
    addAggregationRole("steps");
    addAggregationRole("title");
    setAttributeProperty("selectedStep", "bindingMode", "BINDABLE");
    // Marking selectedStep view-state-changeable lets the selection be changed from the view, not
    // only through the model binding.
    setAttributeProperty("selectedStep", "viewStateChangeable", "true"); 
    setAttributeProperty("maxVisibleSteps", "bindingMode", "BINDABLE");
  }

  /**
   * Set the value for the property selectedStep without special restrictions.
   *
   * @param wdpSelectedStep property value to be set for the property selectedStep
   */
  public void setWdpSelectedStep(String wdpSelectedStep)
  {
     setProperty(String.class, SELECTEDSTEP, wdpSelectedStep);
  }

  /**
   * Get the value of the property selectedStep.
   *
   * @return value of the property selectedStep
   */
  public String getWdpSelectedStep()
  {
     String retVal = ""; /* default value */
     String tmpVal  = (String) getProperty(String.class, SELECTEDSTEP);
     if (tmpVal != null) {
        retVal  = tmpVal;
     }
     return (retVal);
  }

  /**
   * Get the model key for the property selectedStep.
   *
   * @return model key for the property selectedStep
   */
  public BindingKey getKeyWdpSelectedStep()
  {
     return (getPropertyKey(SELECTEDSTEP));
  }


  /**
   * Set the value for the property maxVisibleSteps without special restrictions.
   *
   * @param wdpMaxVisibleSteps property value to be set for the property maxVisibleSteps
   */
  public void setWdpMaxVisibleSteps(int wdpMaxVisibleSteps)
  {
     Integer tmpValue = new Integer(wdpMaxVisibleSteps);
     setProperty(Integer.class, MAXVISIBLESTEPS, tmpValue);
  }

  /**
   * Get the value of the property maxVisibleSteps.
   *
   * @return value of the property maxVisibleSteps
   */
  public int getWdpMaxVisibleSteps()
  {
     // With no stored value, at most 7 steps are reported as visible.
     int retVal = 7; /* default value */
     Integer tmpVal  = (Integer) getProperty(Integer.class, MAXVISIBLESTEPS);
     if (tmpVal != null) {
        retVal  = tmpVal.intValue();
     }
     return (retVal);
  }

  /**
   * Get the model key for the property maxVisibleSteps.
   *
   * @return model key for the property maxVisibleSteps
   */
  public BindingKey getKeyWdpMaxVisibleSteps()
  {
     return (getPropertyKey(MAXVISIBLESTEPS));
  }


  /**
   * Get the aggregated <code>PatternSequenceStep</code>s.
   *
   * @return the aggregated instances with role steps.
   */
  public PatternSequenceStep[] getWdpSteps()
  {
     BasicComponentI[] aggregation = getComponents("steps");
     // The components are copied into a new array typed by step, so changing it leaves the
     // aggregation unchanged. An empty role gives an empty array, never null.
     PatternSequenceStep[] tmp = new PatternSequenceStep[aggregation.length];
     // arraycopy checks each element on store, so a component that is not a PatternSequenceStep
     // raises ArrayStoreException.
     System.arraycopy(aggregation, 0, tmp, 0, aggregation.length);
     return (tmp);
  }


  /**
   * Get the aggregated <code>PatternSequenceStep</code>.
   *
   * @return the aggregated instance with role title.
   */
  public PatternSequenceStep getWdpTitle()
  {
     BasicComponentI[] aggregation = getComponents("title");
     if (aggregation.length == 0) {
        return (null);
     } else {
        return ((PatternSequenceStep)aggregation[0]);
     }
  }


  /**
   * Event class for the event onSelect.
   */
   public class SelectEvent extends WdpActionEvent
   {
     public SelectEvent(String step)
     {
        super(1, PatternSequenceBase.this, SELECT_EVENT, PatternSequenceBase.this.getViewId(), PatternSequenceBase.this.getUIElementId());
        // The step id is passed unchanged, so a null step becomes a null parameter.
        addParameter("step", step);
     }
   }

}
