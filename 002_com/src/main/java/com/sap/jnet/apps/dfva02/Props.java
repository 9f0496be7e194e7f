/*
 * Holds the two layout switches, both true by default, and overrides them from the properties of
 * the first DOM element of the JNet data; if any link in that chain is null, the defaults stay.
 */
package com.sap.jnet.apps.dfva02;

import com.sap.jnet.JNet;
import com.sap.jnet.u.U;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.util.Properties;

class Props {
  boolean stableLayout =
    true; // do not perform automatic layout but position new nodes leaves
  boolean oneStepExpand =
    true; // doubleclick expands/collapses only one level
  Props (JNet jnet) {
    if (null == jnet)
      return;
    if (null == jnet.getData())
      return;
    UDOMElement el = jnet.getData().getDOMElement(0,0);
    if (null == el)
      return;
    Properties props = UDOM.getProperties(el, null);
    if (null == props)
      return;
    // The current value is the fallback, so a missing property keeps the default.
    stableLayout = U.parseBoolean(props.getProperty("stableLayout"), stableLayout);
    oneStepExpand = U.parseBoolean(props.getProperty("oneStepExpand"), oneStepExpand);
  }
}
