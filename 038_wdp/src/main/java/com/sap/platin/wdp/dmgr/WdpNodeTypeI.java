/*
 * Describes a node type: nested node types by name, its attribute types, cardinality and selection
 * limits, and mapping details; unlike WdpAttributeTypeI, getMapType returns an int here.
 */
package com.sap.platin.wdp.dmgr;

import java.util.Enumeration;

/**
 * This interface provides information about an node type 
 * 
 */
public interface WdpNodeTypeI {
  public String getRecursiveName();
  public WdpNodeTypeI getNodeType(String name);
  public Enumeration<WdpAttributeTypeI> getAttributeTypes();
  public String getMinOccurs();
  public String getMaxOccurs();
  public String getMinSelect();
  public String getMaxSelect();
  public boolean isSingleton();
  public String getType();
  public boolean isMapped();
  public String getMapReference();
  public int getMapType();
  public BindingKey getMappedKey();
}
