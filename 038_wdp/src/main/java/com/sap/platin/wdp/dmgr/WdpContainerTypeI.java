package com.sap.platin.wdp.dmgr;

/**
 * 
 * This interface provides interface to an container type.
 *
 */
public interface WdpContainerTypeI {
  
  /**
   * Looks up a node type of this container by name.
   */
  public WdpNodeTypeI getNodeType(String name);
  
}
