package com.sap.platin.wdp.api.Pattern;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.control.Pattern.PatternTab;
import com.sap.platin.wdp.event.WdpActionEvent;

/**
 * Base impl of the PatternTabStrip element: its properties and events.
 */
public abstract class PatternTabStripBase extends UIElement
{

  /**
   * Property handleHotkeys for the control.
   */
  public static final String HANDLEHOTKEYS = "handleHotkeys";
  /**
   * Property selectedTab for the control.
   */
  public static final String SELECTEDTAB = "selectedTab";
  /**
   * Name of the onSelect event.
   */
  public static final String SELECT_EVENT = "onSelect";

  /**
   * Create a PatternTabStrip base element.
   */
  public PatternTabStripBase()
  {
    super();
    // handleHotkeys is not bindable, unlike selectedTab.
    setAttributeProperty(HANDLEHOTKEYS, "bindingMode", "NOT_BINDABLE");
    setAttributeProperty(SELECTEDTAB, "bindingMode", "BINDABLE");
    // selectedTab is viewStateChangeable and is the only attribute with a setter here.
    setAttributeProperty(SELECTEDTAB, "viewStateChangeable", "true");
    addAggregationRole("tabs");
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
   * Set the value for the selectedTab property.
   *
   * @param _wdpSelectedTab The selectedTab value.
   */
  public void setWdpSelectedTab(String _wdpSelectedTab)
  {
    setProperty(String.class, SELECTEDTAB, _wdpSelectedTab);
  }

  /**
   * Get the value for the selectedTab attribute.
   *
   * @return The selectedTab value, the empty string when unset.
   */
  public String getWdpSelectedTab()
  {
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, SELECTEDTAB);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the tabs aggregation.
   *
   * @return the children of the tabs role
   */
  public PatternTab[] getWdpTabs()
  {
    // Each call returns a new array, so changing the array does not change the aggregation.
    BasicComponentI[] aggregation = getComponents("tabs");
    PatternTab[] tmp = new PatternTab[aggregation.length];
    // arraycopy throws ArrayStoreException if a child of the tabs role is not a PatternTab.
    System.arraycopy(aggregation, 0, tmp, 0, aggregation.length);
    return tmp;
  }

  /**
   * Typed event class for the onSelect event.
   */
  public class SelectEvent extends WdpActionEvent
  {
    public SelectEvent(String tab)
    {
      super(1, PatternTabStripBase.this, SELECT_EVENT, PatternTabStripBase.this.getViewId(), PatternTabStripBase.this.getUIElementId());
      // The tab parameter is passed on exactly as given.
      addParameter("tab", tab);
    }
  }

}
