/*
 * Adds size, IME mode, suggest-values and enter-behavior attributes to an input field built on
 * AbstractInputField. The constructor records each attribute's binding mode. Paired setters and
 * getters then move typed values through the inherited property store, keyed by these names, and
 * getKey methods return binding keys for the bindable attributes. Getters fall back to a default
 * value when nothing non-null is stored.
 */
package com.sap.platin.wdp.api.Standard;

/**
 * An input field enables the user to enter a text.<br>
 */
public abstract class InputFieldBase
  extends com.sap.platin.wdp.control.Standard.AbstractInputField
  implements
    com.sap.platin.wdp.api.Standard.TableCellEditorI,
    com.sap.platin.wdp.api.Standard.TableMarkableCellEditorI,
    com.sap.platin.wdp.api.Standard.MeltingGroupItemI  {

  //
  // Attribute names
  //

  public static final String SIZE =
    "size";

  public static final String IMEMODE =
    "imeMode";

  public static final String SUGGESTVALUES =
    "suggestValues";

  public static final String ONENTERBEHAVIOR =
    "onEnterBehavior";
  //
  // Constructor
  //
  
  public InputFieldBase() {

    //
    // Attributeproperties
    //

    setAttributeProperty(SIZE, "bindingMode", "BINDABLE");

    setAttributeProperty(IMEMODE, "bindingMode", "BINDABLE");

    // suggestValues is the only attribute here marked NOT_BINDABLE, and it alone has no getKey
    // accessor below.
    setAttributeProperty(SUGGESTVALUES, "bindingMode", "NOT_BINDABLE");

    setAttributeProperty(ONENTERBEHAVIOR, "bindingMode", "BINDABLE");

  }

  //
  // Getters/Setters for attributes
  //
    
  public void setWdpSize(InputFieldSize _wdpSize) {
    setProperty(InputFieldSize.class, SIZE, _wdpSize);
  }

  public InputFieldSize getWdpSize() {
    // The default is looked up on every call before the stored value is read. Through the table in
    // InputFieldSize it resolves to STANDARD, whose intValue is 0.
    InputFieldSize retVal = com.sap.platin.wdp.api.Standard.InputFieldSize.valueOf("STANDARD");

    InputFieldSize tmpVal = (InputFieldSize)getProperty(InputFieldSize.class, SIZE);

    if (tmpVal != null)
      retVal = tmpVal;

    return retVal;
  }

  public com.sap.platin.wdp.dmgr.BindingKey getKeyWdpSize() {
    return getPropertyKey(SIZE);
  }
    
  public void setWdpImeMode(IMEMode _wdpImeMode) {
    setProperty(IMEMode.class, IMEMODE, _wdpImeMode);
  }

  public IMEMode getWdpImeMode() {
    // The fallback comes from IMEMode.valueOf("AUTO") and is replaced by any non-null stored
    // value.
    IMEMode retVal = com.sap.platin.wdp.api.Standard.IMEMode.valueOf("AUTO");

    IMEMode tmpVal = (IMEMode)getProperty(IMEMode.class, IMEMODE);

    if (tmpVal != null)
      retVal = tmpVal;

    return retVal;
  }

  public com.sap.platin.wdp.dmgr.BindingKey getKeyWdpImeMode() {
    return getPropertyKey(IMEMODE);
  }
    
  public void setWdpSuggestValues(boolean _wdpSuggestValues) {
    Boolean tmpValue = new Boolean(_wdpSuggestValues);
    setProperty(Boolean.class, SUGGESTVALUES, tmpValue);
  }

  public boolean isWdpSuggestValues() {
    // false is returned when no Boolean is stored.
    boolean retVal = false;

    Boolean tmpVal = (Boolean)getProperty(Boolean.class, SUGGESTVALUES);

    if (tmpVal != null)
      retVal = tmpVal.booleanValue();

    return retVal;
  }
    
  public void setWdpOnEnterBehavior(OnEnterBehavior _wdpOnEnterBehavior) {
    setProperty(OnEnterBehavior.class, ONENTERBEHAVIOR, _wdpOnEnterBehavior);
  }

  public OnEnterBehavior getWdpOnEnterBehavior() {
    // This uses the same fallback pattern, with OnEnterBehavior.valueOf("DEFAULT") as the default.
    OnEnterBehavior retVal = com.sap.platin.wdp.api.Standard.OnEnterBehavior.valueOf("DEFAULT");

    OnEnterBehavior tmpVal = (OnEnterBehavior)getProperty(OnEnterBehavior.class, ONENTERBEHAVIOR);

    if (tmpVal != null)
      retVal = tmpVal;

    return retVal;
  }

  public com.sap.platin.wdp.dmgr.BindingKey getKeyWdpOnEnterBehavior() {
    return getPropertyKey(ONENTERBEHAVIOR);
  }

}
