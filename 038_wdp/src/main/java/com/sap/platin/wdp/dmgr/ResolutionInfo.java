/*
 * Holds the binding keys and element index that locate bound data, and turns each key into a node
 * through a data manager the first time it is asked for, keeping the result. Setters replace keys
 * only; a node already resolved stays cached.
 */
package com.sap.platin.wdp.dmgr;

public class ResolutionInfo {

  //The key of the DataNode to be binded
  private BindingKey mDataSourceKey;
  private BindingKey mParentNodeKey;
  //index of the element in the node
  private int mElementIdex;
  // nodes resolved lazily from the keys
  private WdpDmgrNodeI mDataSourceNode;
  private WdpDmgrNodeI mParentNode;
  
  public ResolutionInfo() {
    mDataSourceKey = null;
    mParentNodeKey = null;
    mDataSourceNode = null;
    mParentNode = null;
    mElementIdex = -1;  // -1 means index not set
  }
  public ResolutionInfo(BindingKey dataSource, BindingKey parentNode, int elementIndex){
    this();
    mDataSourceKey = dataSource;
    // A null parent key falls back to the data-source key, so both node getters then resolve the
    // same node.
    mParentNodeKey = parentNode == null ? dataSource : parentNode;
    mElementIdex = elementIndex;
  }

  public BindingKey getDataSourceKey() {
    return mDataSourceKey;
  }
  
  public WdpDmgrNodeI getDataSourceNode( WdpDataManagerI dataManager ) {
    if (mDataSourceNode == null){
      mDataSourceNode = (WdpDmgrNodeI)dataManager.find(mDataSourceKey);
    }
    return mDataSourceNode;
  }
  
  public int getElementIndex() {
    return mElementIdex;
  }
  
  public BindingKey getParentNodeKey() {
    return mParentNodeKey;
  }
  
  public WdpDmgrNodeI getParentNode( WdpDataManagerI dataManager ) {
    if (mParentNode == null){
      mParentNode = (WdpDmgrNodeI)dataManager.find(mParentNodeKey);
    }
    return mParentNode;
  }
  
  public void setDataSource(BindingKey dataSource) {
    mDataSourceKey = dataSource;
  }

  public void setElementIndex(int elementIdex) {
    mElementIdex = elementIdex;
  }

  public void setParentNode(NodeKey parentNode) {
    mParentNodeKey = (BindingKey)parentNode;
  }

  /**
   * After the no-argument constructor both keys are null, so this throws NullPointerException
   * until they are set.
   */
  public String toString() {
      return "mDataSource: " + mDataSourceKey.dumpFullKey() + ", mParentNodeKey: " + mParentNodeKey.dumpFullKey() + ", index: " + mElementIdex;
  }
}
