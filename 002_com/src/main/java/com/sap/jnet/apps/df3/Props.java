/*
 * Reads auto-fit settings from the properties of the first DOM element of the JNet data. The field
 * defaults are kept for any missing key, and also when the data, the root element or its
 * properties are absent.
 */
package com.sap.jnet.apps.df3;

import com.sap.jnet.JNet;
import com.sap.jnet.u.U;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.util.Properties;

class Props {

/**
 * autoFit_All applies to collapseAll and expandAll, and autoFit_Single to a single toggle;
 * autoFit_Collapse and nodeFit_Expand choose the fit after one node collapses or expands.
 */
boolean   autoFit_All        = false;
boolean   autoFit_Single     = false;
boolean   autoFit_Collapse   = true;
boolean   nodeFit_Expand     = true;
double    autoFit_scaleMax   = 1.0;
/**
 * When false, each container node turns on partner-sensitive links.
 */
boolean   enableExpliciteContainerLinks = false;

Props( JNet jnet) { super();

  if (jnet == null ) return;
  if ( jnet.getData() == null) return;

  UDOMElement root    = jnet.getData().getDOMElement( 0, 0);
  if ( root == null) return;

  Properties props = UDOM.getProperties( root, null);
  if ( props == null) return;

  autoFit_All      = U.parseBoolean( props.getProperty( "AUTOFIT_ALL"),      autoFit_All);
  autoFit_Single   = U.parseBoolean( props.getProperty( "AUTOFIT_SINGLE"),   autoFit_Single);
  autoFit_Collapse = U.parseBoolean( props.getProperty( "AUTOFIT_COLLAPSE"), autoFit_Collapse);
  nodeFit_Expand   = U.parseBoolean( props.getProperty( "NODEFIT_EXPAND"),   nodeFit_Expand);
  autoFit_scaleMax = UDOM.getScaleFactor( props.getProperty( "AUTOFIT_MAX_SCALE"), autoFit_scaleMax);
  enableExpliciteContainerLinks = U.parseBoolean( props.getProperty( "EXPLICITE_LINKS"), enableExpliciteContainerLinks);
}

}
