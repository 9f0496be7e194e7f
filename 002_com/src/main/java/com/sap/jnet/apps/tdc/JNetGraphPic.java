package com.sap.jnet.apps.tdc;

import com.sap.jnet.JNet;

/**
 * Tiny sample how classes for I/O (toFile and fromFile) can be subclassed.
 */
public class JNetGraphPic extends com.sap.jnet.graph.JNetGraphPic {

   /**
    * Constructor
    */
   public JNetGraphPic(JNet jnet) {
      // Adds no behaviour beyond the base graph.
      super(jnet);
      }
   }
