/*
 * Exposes one context attribute: its binding key, owning data manager, type information, value
 * read under a chosen interpretation, and invalid and marked flags.
 */
package com.sap.platin.wdp.dmgr;

public interface WdpDmgrAttributeI {
  public BindingKey getKey();
  
  public String getName();
  public WdpDataManagerI getDataManager();
  public String getType();
  public String getTag();
  public String getBaseType();
  
  public boolean isReadOnly();

  public Object getValue(String interpretAs);
  
  public void setInvalid(boolean valid);
  public boolean isInvalid();
  
  public boolean isMarked();
  
}
