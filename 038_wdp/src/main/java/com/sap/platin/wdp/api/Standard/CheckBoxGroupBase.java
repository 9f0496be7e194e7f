package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.event.WdpActionEvent;

/**
 * Base impl of the CheckBoxGroup element: its properties and events.
 */
public abstract class CheckBoxGroupBase extends UIElement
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
   * Property colCount for the control.
   */
  public static final String COLCOUNT = "colCount";
  /**
   * Property readOnly for the control.
   */
  public static final String READONLY = "readOnly";
  /**
   * Property state for the control.
   */
  public static final String STATE = "state";
  /**
   * Property texts for the control.
   */
  public static final String TEXTS = "texts";
  /**
   * Property width for the control.
   */
  public static final String WIDTH = "width";
  /**
   * Name of the onToggle event.
   */
  public static final String TOGGLE_EVENT = "onToggle";

  /**
   * Create a CheckBoxGroup base element.
   */
  public CheckBoxGroupBase()
  {
    super();
    // Every property here is registered as BINDABLE except activateAccessKey, which is the only
    // one marked NOT_BINDABLE.
    setAttributeProperty(ACCESSIBILITYDESCRIPTION, "bindingMode", "BINDABLE");
    setAttributeProperty(ACTIVATEACCESSKEY, "bindingMode", "NOT_BINDABLE");
    setAttributeProperty(COLCOUNT, "bindingMode", "BINDABLE");
    setAttributeProperty(READONLY, "bindingMode", "BINDABLE");
    setAttributeProperty(STATE, "bindingMode", "BINDABLE");
    setAttributeProperty(TEXTS, "bindingMode", "BINDABLE");
    setAttributeProperty(WIDTH, "bindingMode", "BINDABLE");
  }

  /**
   * Get the value for the accessibilityDescription attribute.
   *
   * @return The accessibilityDescription value, the empty string when unset.
   */
  public String getWdpAccessibilityDescription()
  {
    // Each getter replaces a null stored value with a fixed default, so callers never receive
    // null. Here the default is the empty string.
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
   * Get the value for the colCount attribute.
   *
   * @return The colCount value, 1 when unset.
   */
  public int getWdpColCount()
  {
    // colCount is a plain int here and defaults to 1. ColumnLayout's colCount is an enum whose
    // default ONE has intValue 0.
    int retVal = 1;
    Integer tmpVal = (Integer)this.getProperty(Integer.class, COLCOUNT);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the readOnly attribute.
   *
   * @return The readOnly value, false when unset.
   */
  public boolean isWdpReadOnly()
  {
    boolean retVal = false;
    Boolean tmpVal = (Boolean)this.getProperty(Boolean.class, READONLY);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the value for the state attribute.
   *
   * @return The state value, NORMAL when unset.
   */
  public State getWdpState()
  {
    // The default is looked up by its label on every call. The string must match a label that
    // State accepts.
    State retVal = State.valueOf("NORMAL");
    State tmpVal = (State)this.getProperty(State.class, STATE);
    if (tmpVal != null)
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the BindingKey for state.
   *
   * @return the BindingKey for state.
   */
  public BindingKey getKeyWdpState()
  {
    // Only state and texts expose binding keys. texts has no value getter in this class, so its
    // key is the only access shown here.
    return this.getPropertyKey(STATE);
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
   * Typed event class for the onToggle event.
   */
  public class ToggleEvent extends WdpActionEvent
  {
    public ToggleEvent(boolean checked, int index)
    {
      // The event takes this group as its source, together with the view id and element id current
      // at construction time.
      super(1, CheckBoxGroupBase.this, TOGGLE_EVENT, CheckBoxGroupBase.this.getViewId(), CheckBoxGroupBase.this.getUIElementId());
      // Both parameters travel as text. checked becomes "true" or "false", and an index of 2
      // becomes "2".
      addParameter("checked", String.valueOf(checked));
      addParameter("index", String.valueOf(index));
    }
  }

}
