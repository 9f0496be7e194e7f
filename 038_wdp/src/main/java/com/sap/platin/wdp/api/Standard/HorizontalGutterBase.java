package com.sap.platin.wdp.api.Standard;

import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Generated property holder for a horizontal gutter; each getter substitutes a fixed default when
 * the stored property is null.
 */
public abstract class HorizontalGutterBase extends UIElement 
{
  /**
   * Specifies if a rule is drawn in the Gutter or not.
   * Bindable: true
   * DesignTime: true
   * Description: see above
   */
  public static final String HASRULE = "hasRule";

  /**
   * Specifies the width of the gutter. 
   * Bindable: true
   * DesignTime: true
   * Description: see above
   */
  public static final String WIDTH = "width";

  /**
   * If a rule is shown in the gutter, this property specifies the rule height. Note that this property has no effect, when no rule is shown. The property value can be one of the following: small, medium, large and ruleHeight.
   * Bindable: true
   * DesignTime: true
   * Description: see above
   */
  public static final String HEIGHT = "height";

  /**
   * Defines the rule type of the gutter.
   * Bindable: true
   * DesignTime: true
   * Description: see above
   */
  public static final String RULETYPE = "ruleType";

  /** 
   * Constructor of HorizontalGutterBase
   */
  public HorizontalGutterBase() 
  {
    // Declare the binding mode of each property
    setAttributeProperty(HASRULE, "bindingMode", "BINDABLE");
    // Every property of this element is declared bindable, so all four can be driven by context
    // binding.
    setAttributeProperty(WIDTH, "bindingMode", "BINDABLE");
    setAttributeProperty(HEIGHT, "bindingMode", "BINDABLE");
    setAttributeProperty(RULETYPE, "bindingMode", "BINDABLE");
  }

  /**
   * Set the value of the hasRule property.
   */
  public void setWdpHasRule(boolean _wdpHasRule) 
  {
    Boolean tmpValue = new Boolean(_wdpHasRule);
    setProperty(Boolean.class, HASRULE, tmpValue);
  }

  /**
   * Get the value of the hasRule property.
   */
  public boolean isWdpHasRule() 
  {
    // A missing hasRule value reads as true, so a rule is drawn unless explicitly switched off.
    boolean retVal = true;
    // The null check avoids a NullPointerException on unboxing
    Boolean tmpVal =
        (Boolean) getProperty(Boolean.class, HASRULE);
    if (tmpVal != null) 
    {
      retVal = tmpVal.booleanValue();
    }
    return retVal;
  }

  /**
   * Get the BindingKey of hasRule
   */
  public BindingKey getKeyWdpHasRule() 
  {
    return getPropertyKey(HASRULE);
  }

  /**
   * Set the value of the width property.
   */
  public void setWdpWidth(String _wdpWidth) 
  {
    setProperty(String.class, WIDTH, _wdpWidth);
  }

  /**
   * Get the value of the width property.
   */
  public String getWdpWidth() 
  {
    // An unset width reads as "100%", a string kept in CSS length form rather than a number.
    String retVal = "100%";
    String tmpVal =
        (String) getProperty(String.class, WIDTH);
    if (tmpVal != null) 
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the BindingKey of width
   */
  public BindingKey getKeyWdpWidth() 
  {
    return getPropertyKey(WIDTH);
  }

  /**
   * Set the value of the height property.
   */
  public void setWdpHeight(HorizontalDividerRuleHeight _wdpHeight) 
  {
    setProperty(HorizontalDividerRuleHeight.class, HEIGHT, _wdpHeight);
  }

  /**
   * Get the value of the height property.
   */
  public HorizontalDividerRuleHeight getWdpHeight() 
  {
    // The default is looked up on every call; it resolves to the MEDIUM constant because valueOf
    // upper-cases and the table holds that key.
    HorizontalDividerRuleHeight retVal = HorizontalDividerRuleHeight.valueOf("MEDIUM");
    HorizontalDividerRuleHeight tmpVal =
        (HorizontalDividerRuleHeight) getProperty(HorizontalDividerRuleHeight.class, HEIGHT);
    if (tmpVal != null) 
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the BindingKey of height
   */
  public BindingKey getKeyWdpHeight() 
  {
    return getPropertyKey(HEIGHT);
  }

  /**
   * Set the value of the ruleType property.
   */
  public void setWdpRuleType(HorizontalGutterRuleType _wdpRuleType) 
  {
    setProperty(HorizontalGutterRuleType.class, RULETYPE, _wdpRuleType);
  }

  /**
   * Get the value of the ruleType property.
   */
  public HorizontalGutterRuleType getWdpRuleType() 
  {
    // An unset ruleType reads as AREARULE, not NONE, even though NONE has int value 0.
    HorizontalGutterRuleType retVal = HorizontalGutterRuleType.valueOf("AREARULE");
    HorizontalGutterRuleType tmpVal =
        (HorizontalGutterRuleType) getProperty(HorizontalGutterRuleType.class, RULETYPE);
    if (tmpVal != null) 
    {
      retVal = tmpVal;
    }
    return retVal;
  }

  /**
   * Get the BindingKey of ruleType
   */
  public BindingKey getKeyWdpRuleType() 
  {
    return getPropertyKey(RULETYPE);
  }

}
