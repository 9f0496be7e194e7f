/*
 * Identifies a data container by binding key and name, with its owning data manager.
 */
package com.sap.platin.wdp.dmgr;

public interface WdpDmgrDataContainerI {
  public BindingKey getKey();
  public String getName();
  public WdpDataManagerI getDataManager();
}
