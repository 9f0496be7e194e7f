package com.sap.platin.wdp.control.Standard;

/**
 * View interface for button choices
 */
public interface AbstractButtonChoiceViewI extends AbstractActionChoiceViewI {



  ////////////////////////////////////////////////
  // Interfaces toward the model
  ////////////////////////////////////////////////

  // The selected action item.
  // setter only, because in model the property is state!

  /**
   * Set the item associated with the event
   * (selectedactionitem for java,  / actionitemlist for html ). <br>
   *
   * Do not call this method if the item cannot be identified.
   */
  public void setSelectedActionItem(String selectedItem);

  /**
   * True if the selected action should be set at every user action, default
   * is true.
   * In html rendering "setSelectedActionItem" should ingnore the possible null items if
   * this property is true
   */
  public void setRepeatSelectedAction(boolean repeat);

}
