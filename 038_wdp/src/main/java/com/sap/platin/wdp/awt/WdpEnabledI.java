package com.sap.platin.wdp.awt;

/**
 * The interface for WDP components which can be disabled
 * programmatically.<br/>
 * <br/>
 * Basically this interface extends the JComponent's setEnable/isEnabled
 * logic by another level of this type.
 *
 */
public interface WdpEnabledI
{
  /**
   * Set the enabled state of the component
   * @param enabled If true, the component is enabled, otherwise it's
   *   disabled
   */
  public void setWdpEnabled(boolean enabled);
  
  /**
   * Return true, if the component is enabled
   * @return true, if the component is active, otherwise false.
   */
  public boolean isWdpEnabled();
}
