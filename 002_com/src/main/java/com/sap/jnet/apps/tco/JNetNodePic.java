package com.sap.jnet.apps.tco;

import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.types.JNetTypeNode;

/**
 * Sample how to subclass {@link com.sap.jnet.graph.JNetNodePic} for changing
 * I/O-methods or own layout methods.
 * 
 */
class JNetNodePic extends com.sap.jnet.graph.JNetNodePic {
  
  /**
   * @param graph
   * @param typeNode
   */
  public JNetNodePic(JNetGraph graph, JNetTypeNode typeNode) {
    // Adds no behaviour; it only gives the package its own node type.
    super(graph, typeNode);
    }
}
