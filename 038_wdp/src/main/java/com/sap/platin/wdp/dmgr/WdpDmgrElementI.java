/*
 * Gives read access to one element of a context node: its index and selection state, the child
 * nodes it holds, and its attribute values and types.
 */
package com.sap.platin.wdp.dmgr;

import java.util.BitSet;
import java.util.Enumeration;

public interface WdpDmgrElementI {

  public abstract WdpDataManagerI getDataManager();

  public abstract BindingKey getKey();

  public abstract int getIndex();

  public abstract boolean isSelected();

  public abstract int numOfAttributes();

  public abstract int numOfNodes();

  public abstract Enumeration<WdpDataManager.Node> getNodes();
  
  public abstract Enumeration<WdpDataManager.Node> getSortedNodes();

  /**
   * Each attribute lookup is by name and also takes a BitSet of marks.
   */
  public abstract WdpDmgrAttributeI getAttribute(String name, BitSet marks);

  public abstract Object getAttributeValue(String name, BitSet marks);

  public abstract Object getAttributeValue(String name, String interpretAs, BitSet marks);

  public abstract String getAttributeType(String name);

}
