/*
 * Interface for getting and setting one combo box entry's text value.
 */
package com.sap.platin.r3.personas.api;

public  interface PersonasGuiComboBoxEntryI extends PersonasBasicComponentI {

  public  java.lang.String getValue();

  public  void setValue(java.lang.String value);

}
