/*
 * Reads the fatClient flag from the properties of the first DOM element of the JNet data. It stays
 * false when the JNet, its data, that element, the properties or the property itself is missing.
 */
package com.sap.jnet.apps.spmobile;

import com.sap.jnet.JNet;
import com.sap.jnet.u.U;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.util.Properties;

class Props
{
	boolean fatClient = false;

	Props(JNet jnet)
	{
	if (jnet == null) return;
	if (jnet.getData() == null) return;

	UDOMElement dom = jnet.getData().getDOMElement(0, 0);
	if (dom != null)
		{
		Properties props = UDOM.getProperties(dom, null);
		if (props != null)
			{
			// The current value serves as the default when parsing fails.
			fatClient = U.parseBoolean(props.getProperty("fatClient"), fatClient);
			}
		}
	}
}
