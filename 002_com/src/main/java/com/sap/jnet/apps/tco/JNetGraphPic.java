package com.sap.jnet.apps.tco;

import com.sap.jnet.JNet;
import com.sap.jnet.types.JNetTypeNode;

/**
 * Sample how to subclass {@link com.sap.jnet.graph.JNetGraphPic} for changing
 * I/O-methods or own layout methods.
 */
public class JNetGraphPic extends com.sap.jnet.graph.JNetGraphPic {
  
   /**
   * @param jnet
   */
   public JNetGraphPic(JNet jnet) {
      super(jnet);
      }

   /* (non-Javadoc)
   * @see com.sap.jnet.graph.JNetGraphPic#createNode(com.sap.jnet.types.JNetTypeNode)
   */
   protected com.sap.jnet.graph.JNetNodePic createNode(JNetTypeNode typeNode) {
      // Returns this package's node class so every node of this graph can be handled by
      // tco-specific code, such as the cast in the drawing area.
      return new JNetNodePic(this, typeNode);
      }

}
