package com.sap.jnet.apps.valuedriver;

import com.sap.jnet.JNet;
import com.sap.jnet.types.JNetTypeNode;

/**
 * Just to demonstrate how to specialize some methods e.g. for I/O.
 */
public class JNetGraphPic extends com.sap.jnet.graph.JNetGraphPic {
    
   /**
   * @param jnet
   */
   public JNetGraphPic(JNet jnet) {
      super(jnet);
      // Both flags are set after super(jnet), so they override whatever the base constructor set.
      autoLayout_ = true; // enable autolayout
      autoCollapseExpand_ = true;
      }

   /**
    * {@inheritDoc}
    */
   protected com.sap.jnet.graph.JNetNodePic createNode(JNetTypeNode typeNode) {
      // Returns this package's node class for every node type.
      return new JNetNodePic(this, typeNode);
      }
   }
