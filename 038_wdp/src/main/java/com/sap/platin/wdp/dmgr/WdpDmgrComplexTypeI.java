/*
 * Lists a complex type's attribute types and names the type it is based on.
 */
package com.sap.platin.wdp.dmgr;

import java.util.Enumeration;

public interface WdpDmgrComplexTypeI {
  public Enumeration<WdpAttributeTypeI> getAttributeTypes();
  public String getBaseType();
}
