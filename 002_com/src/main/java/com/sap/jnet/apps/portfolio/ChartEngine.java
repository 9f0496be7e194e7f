/*
 * Writes settings into a chart customizing DOM tree: width, height, default chart type and
 * per-index point colours. Each setter reaches its target element by chained UDOM.getChild calls
 * with true as third argument, then sets that element's text. setSize simply combines the width
 * and height setters.
 */
package com.sap.jnet.apps.portfolio;

import com.sap.jnet.types.JNetTypeColor;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Dimension;

/**
 * certain utilities for chart generation (simulating a chart generator inside JNet)
 */

//====================================================================

class ChartEngine {
  //-----------------------------------------------------------------

  static final class Names {

    static final String GLOBAL_SETTINGS = "GlobalSettings";
    static final String DEFAULTS = "Defaults";
    static final String CHART_TYPE = "ChartType";
    static final String WIDTH = "Width";
    static final String HEIGHT = "Height";
    static final String VALUES = "Values";
    static final String POINT = "Point";
    static final String ID = "id";
    static final String COLOR = "Color";
  }


  static final void setWidth (final UDOMElement customizing, final int width) {
  //------------------------------------------------------------------

    if (width <= 0) return;

    UDOM.getChild (UDOM.getChild (customizing, Names.GLOBAL_SETTINGS, true), Names.WIDTH, true).setText (Integer.toString (width));
  }


  static final void setHeight (final UDOMElement customizing, final int height) {
  //------------------------------------------------------------------

    if (height <= 0) return;

    UDOM.getChild (UDOM.getChild (customizing, Names.GLOBAL_SETTINGS, true), Names.HEIGHT, true).setText (Integer.toString (height));
  }


  static final void setSize (final UDOMElement customizing, final Dimension size) {
  //------------------------------------------------------------------

    setWidth (customizing, size.width);
    setHeight (customizing, size.height);
  }


  static final void setChartType (final UDOMElement customizing, final String type) {
  //------------------------------------------------------------------

    UDOM.getChild (UDOM.getChild (UDOM.getChild (customizing, Names.GLOBAL_SETTINGS, true), Names.DEFAULTS, true), Names.CHART_TYPE, true).setText (type);
  }


  static final void setColor (final UDOMElement customizing, final int ci, final JNetTypeColor col) {
  //------------------------------------------------------------------

    final String id = new StringBuffer ().append ("CuIDColor").append (ci).toString ();
    final UDOMElement values = UDOM.getChild (customizing, Names.VALUES, true);
    final UDOMElement[] points = values.getChildren (Names.POINT);
    UDOMElement point = null;

    // getChildren may return null when Values has no Point children, so the search is guarded.
    if (null != points) {
      for (int ii=0; ii<points.length; ii++)
        if (id.equals (points [ii].getAttribute (Names.ID))) {
          point = points [ii];
          break;
        }
    }

    // Without a matching point, a new Point carrying the id is added under Values, so repeated
    // calls for one index reuse a single point.
    if (null == point) {
      point =  new UDOMElement (values, Names.POINT);
      point.addAttribute (Names.ID, id);
    }

    // Stored as "RGB(" plus the colour's RGB string (argument false) plus ")".
    UDOM.getChild (point, Names.COLOR, true).setText (new StringBuffer ().append ("RGB(").append (col.toRGBString (false)).append (")").toString ());
  }
}
