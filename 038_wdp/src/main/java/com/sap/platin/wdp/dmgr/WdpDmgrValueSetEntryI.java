/*
 * Holds one value-set entry: a value and its associated text.
 */
package com.sap.platin.wdp.dmgr;

public interface WdpDmgrValueSetEntryI {
  public String getValue();
  public String getText();
}
