package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.control.Standard.Tab;
import com.sap.platin.wdp.event.WdpActionEvent;

/**
 * Base impl of the TabStrip element: its properties and events.
 */
public abstract class TabStripBase extends UIElement
{

  /**
   * Property accessibilityDescription for the control.
   */
  public static final String ACCESSIBILITYDESCRIPTION = "accessibilityDescription";
  /**
   * Property activateAccessKey for the control.
   */
  public static final String ACTIVATEACCESSKEY = "activateAccessKey";
  /**
   * Property handleHotkeys for the control.
   */
  public static final String HANDLEHOTKEYS = "handleHotkeys";
  /**
   * Property height for the control.
   */
  public static final String HEIGHT = "height";
  /**
   * Property selectedTab for the control.
   */
  public static final String SELECTEDTAB = "selectedTab";
  /**
   * Property width for the control.
   */
  public static final String WIDTH = "width";
  /**
   * Name of the onSelect event.
   */
  public static final String SELECT_EVENT = "onSelect";
  /**
   * Name of the onClose event.
   */
  public static final String CLOSE_EVENT = "onClose";

  /**
   * Create a TabStrip base element.
   */
  public TabStripBase()
  {
    super();
    setAttributeProperty(ACCESSIBILITYDESCRIPTION, "bindingMode", "BINDABLE");
    setAttributeProperty(ACTIVATEACCESSKEY, "bindingMode", "NOT_BINDABLE");
    setAttributeProperty(HANDLEHOTKEYS, "bindingMode", "NOT_BINDABLE");
    setAttributeProperty(HEIGHT, "bindingMode", "BINDABLE");
    // selectedTab is bindable and viewStateChangeable, matching the public setter below.
    setAttributeProperty(SELECTEDTAB, "bindingMode", "BINDABLE");
    setAttributeProperty(SELECTEDTAB, "viewStateChangeable", "true");
    // getWdpTabs reads this role under the same name, so the two strings must stay equal.
    addAggregationRole("tabs");
    setAttributeProperty(WIDTH, "bindingMode", "BINDABLE");
  }

  /**
   * Get the value for the accessibilityDescription attribute.
   *
   * @return The accessibilityDescription value, the empty string when unset.
   */
  public String getWdpAccessibilityDescription()
  {
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, ACCESSIBILITYDESCRIPTION);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the activateAccessKey attribute.
   *
   * @return The activateAccessKey value, false when unset.
   */
  public boolean isWdpActivateAccessKey()
  {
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
   * Get the value for the height attribute.
   *
   * @return The height value, the empty string when unset.
   */
  public String getWdpHeight()
  {
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, HEIGHT);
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
    // A null tab id is stored as given. getWdpSelectedTab reports it as the empty string.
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
  public Tab[] getWdpTabs()
  {
    // Each call builds a new Tab array, so a caller that changes it does not touch the
    // aggregation. An empty role gives an empty array.
    BasicComponentI[] aggregation = getComponents("tabs");
    Tab[] tmp = new Tab[aggregation.length];
    // System.arraycopy throws ArrayStoreException if a child in the tabs role is not a Tab.
    System.arraycopy(aggregation, 0, tmp, 0, aggregation.length);
    return tmp;
  }

  /**
   * Get the value for the width attribute.
   *
   * @return The width value, the empty string when unset.
   */
  public String getWdpWidth()
  {
    String retVal = "";
    String tmpVal = (String)this.getProperty(String.class, WIDTH);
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
    public SelectEvent(String tab, String oldTab)
    {
      // Non-static inner class: the enclosing strip supplies the view id and element id when the
      // event is built.
      super(1, TabStripBase.this, SELECT_EVENT, TabStripBase.this.getViewId(), TabStripBase.this.getUIElementId());
      addParameter("tab", tab);
      // Carries both the new and the previous tab id, so a handler can tell where the selection
      // came from.
      addParameter("oldTab", oldTab);
    }
  }

  /**
   * Typed event class for the onClose event.
   */
  public class CloseEvent extends WdpActionEvent
  {
    public CloseEvent(String tab)
    {
      // Only the id of the closed tab is sent.
      super(1, TabStripBase.this, CLOSE_EVENT, TabStripBase.this.getViewId(), TabStripBase.this.getUIElementId());
      addParameter("tab", tab);
    }
  }

}
