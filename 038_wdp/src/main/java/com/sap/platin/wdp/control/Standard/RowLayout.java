/*
 * Row layout whose factory builds an instance set up from an empty XML node.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.RowLayoutBase;
import com.sap.xml.XMLNode;

public class RowLayout extends RowLayoutBase {

	public static RowLayout createDefaultLayout() {
		RowLayout rl = new RowLayout();
		rl.setupFromXml(new XMLNode());
		return rl;
	}
}
