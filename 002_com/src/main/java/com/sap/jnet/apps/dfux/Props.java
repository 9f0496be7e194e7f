/*
 * Reads the auto-fit flags and the maximum fit scale from the properties of the first DOM element
 * of the JNet data. Every flag defaults to off and the scale to 1.0, and these defaults are kept
 * when a key is missing or no data is present.
 */
package com.sap.jnet.apps.dfux;

import com.sap.jnet.JNet;
import com.sap.jnet.u.U;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.util.Properties;

class Props {

/**
 * autoFit_All governs collapseAll and expandAll, and autoFit_Single governs a single node toggle.
 */
boolean  autoFit_All        = false;
boolean  autoFit_Single     = false;
boolean  autoFit_Collapse   = false;
boolean  nodeFit_Expand     = false;
double   autoFit_scaleMax   = 1.0;

Props( JNet jnet){

	if (jnet == null ) return;
	if ( jnet.getData() == null) return;

	UDOMElement root    = jnet.getData().getDOMElement( 0, 0);
	if ( root == null) return;

	Properties props = UDOM.getProperties( root, null);
	if ( props == null) return;

	autoFit_All       = U.parseBoolean( props.getProperty( "AUTOFIT_ALL"),      autoFit_All);
	autoFit_Single    = U.parseBoolean( props.getProperty( "AUTOFIT_SINGLE"),   autoFit_Single);
	autoFit_Collapse  = U.parseBoolean( props.getProperty( "AUTOFIT_COLLAPSE"), autoFit_Collapse);
	nodeFit_Expand    = U.parseBoolean( props.getProperty( "NODEFIT_EXPAND"),   nodeFit_Expand);
	autoFit_scaleMax  = UDOM.getScaleFactor( props.getProperty( "AUTOFIT_MAX_SCALE"), autoFit_scaleMax);
	}
}
