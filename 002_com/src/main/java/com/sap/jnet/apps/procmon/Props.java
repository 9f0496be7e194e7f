/*
 * Holds the procmon display options with built-in defaults. The constructor overwrites them with
 * the properties of the first DOM element of jnet's data. If jnet, its data, that element or its
 * properties are missing, every default stays.
 */
package com.sap.jnet.apps.procmon;

import com.sap.jnet.JNet;
import com.sap.jnet.u.U;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.util.Properties;

/**
 *	Application properties read from the first DOM element of the data.
 */
class Props
{
	/**
	 * Defaults: fitting after layout of all or single nodes off, fitting after collapse and expand
	 * on, maximum scale 1.00, explicit container links off.
	 */
	boolean autoFit_All = false;
	boolean autoFit_Single = false;
	boolean autoFit_Collapse = true;
	boolean nodeFit_Expand = true;
	double autoFit_scaleMax = 1.00;
	boolean enableExpliciteContainerLinks = false;

	Props (JNet jnet)
	{
		if (jnet == null)
			return;
		if (jnet.getData () == null)
			return;
		UDOMElement root = jnet.getData().getDOMElement (0, 0);
		if (root == null)
			return;
		Properties props = UDOM.getProperties (root, null);
		if (props == null)
			return;
		// Each key is parsed with the field's current default as the second argument.
		autoFit_All = U.parseBoolean (
			props.getProperty ("AUTOFIT_ALL"), autoFit_All);
		autoFit_Single = U.parseBoolean (
			props.getProperty ("AUTOFIT_SINGLE"), autoFit_Single);
		autoFit_Collapse = U.parseBoolean (
			props.getProperty ("AUTOFIT_COLLAPSE"), autoFit_Collapse);
		nodeFit_Expand = U.parseBoolean (
			props.getProperty ("NODEFIT_EXPAND"), nodeFit_Expand);
		// Upper scale bound passed to every setScaleToFit call in the graph.
		autoFit_scaleMax = UDOM.getScaleFactor (
			props.getProperty ("AUTOFIT_MAX_SCALE"), autoFit_scaleMax);
		enableExpliciteContainerLinks = U.parseBoolean (
			props.getProperty ("EXPLICITE_LINKS"), enableExpliciteContainerLinks);
	}
}
