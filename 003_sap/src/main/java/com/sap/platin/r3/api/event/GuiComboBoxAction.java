package com.sap.platin.r3.api.event;

import com.sap.platin.base.api.event.GuiActionEvent;

/***
 * GuiComboBoxAction is generated internally by a dropdown list
 * When the user selects another entry this will trigger a
 * valueChange for the Control. In order to do a VBC roundtrip for
 * dynpro screens that need it (i.e. if this Field has AUTO field) then
 * the GuiComboBoxAction is fired to the dynpro screen in order to
 * force a roundtrip to the VBC-Server.
 */
public class GuiComboBoxAction extends GuiActionEvent {

  /**
   * Kept as a field so getValue() does not have to read it back from the parameter list.
   */
  private String mValue;
  
  /**
   * @param source
   */
  public GuiComboBoxAction(Object source, String value) {
    super(GuiEventType.GuiComboBoxAction, source);
    // The value is added as the single parameter before it is stored in the field.
    addParam(value);
    mValue = value; 
  }

  /**
   * Only used in deserialization
   * @param eventType
   * @param source
   */
  GuiComboBoxAction(int eventType, Object source) {
    super(eventType,source);
  }

  // Internal
  /**
   * Get Current Value
   * @return <code>String </code> Current Value
   */
  public String getValue() {
    return mValue;
  }

}
