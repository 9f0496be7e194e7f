/*
 * Extends the toggle button event adaptor without adding or overriding any behaviour.
 */
package com.sap.components.controls.toolbarcontainer;

public class SapTBRadioButtonEncEventAdaptor extends SapTBToggleButtonEncEventAdaptor
{
  public SapTBRadioButtonEncEventAdaptor()
  {
  }

}
