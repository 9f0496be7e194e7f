package com.sap.jnet.apps.whlayout;

import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.types.JNetTypeNode;

/**
 * This is just a NodePic with the possibility to set parentNode_.
 */
class NodePic extends JNetNodePic {
  /**
   * Constructs a simple NodePic.
   * @param graphPic the enclosing graph.
   * @param type the node type of this node.
   */
  public NodePic(JNetGraph graphPic, JNetTypeNode type) {
    super(graphPic, type);
  }

  /**
   * Sets the parentNode field of this node to a value.
   * @param parentNode A new parent for this node.
   */
  void setParentNode(ContainerNodePic parentNode)  {
    // Lets this package reparent a node directly; parentNode_ is the field read through
    // getParentNode.
    parentNode_ = parentNode;
  }
};
