/*
 * Graph that reads a CONTAINER_LOCATION property from the JNet data at construction, defaulting to
 * OVERWRITE, and after loading a graph hands that value to the current layouter.
 */
package com.sap.jnet.apps.slm;

import com.sap.jnet.JNet;
import com.sap.jnet.u.U;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.util.Properties;

public class JNetGraphPic extends com.sap.jnet.graph.JNetGraphPic
{
   /**
    * Kept as is when the data has no element, no properties or no CONTAINER_LOCATION entry.
    */
   private String propContLoc_ = "OVERWRITE";

   /**
    * Constructor.
    */
   public JNetGraphPic (JNet jnet)
   {
      super (jnet);
      UDOMElement data = jnet.getData ().getDOMElement (0, 0);
      if (data != null)
      {
        Properties p = UDOM.getProperties (data, null);
        if (p != null)
        {
          // CONTAINER_LOCATION, default OVERWRITE
          propContLoc_ = p.getProperty ("CONTAINER_LOCATION", propContLoc_);
        }
      }
   }

   /**
    * The value reaches the layouter only when a first layout is tried, a current layouter exists
    * and U.isString accepts the value.
    */
   protected void fromDOMElement 
          (UDOMElement xeGraph, boolean bInitialize, boolean tryFirstLayout)
   {
      // delegate this to super
      super.fromDOMElement (xeGraph, bInitialize, tryFirstLayout);

      //  set my container location property in current layouter    
      if (tryFirstLayout && iLayouter_ >= 0 && null != layouters_ [iLayouter_] &&
          U.isString (propContLoc_)) // value must not be <null>
        layouters_ [iLayouter_].setProperty ("CONTAINER_LOCATION", propContLoc_);
   }
   
}
