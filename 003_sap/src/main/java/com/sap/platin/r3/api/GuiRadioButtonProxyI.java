/*
 * Proxy contract for a radio button, exposing the selected state and the integer group id that
 * GuiRadioButtonImplInfo copies between proxies.
 */
package com.sap.platin.r3.api;

/**********************************************************/
/* Proxy interface for GuiRadioButton                     */
/**********************************************************/
public interface GuiRadioButtonProxyI extends GuiToggleButtonProxyI {
  // Automation properties
  public boolean isSelected();
  public void setSelected(boolean selected);
  public int getGroupId();
  public void setGroupId(int groupId);
}
