package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.MatrixLayoutBase;
import com.sap.xml.XMLNode;

/**
 * <WDPREFACE>
 * This is the model representing a matrix layout.
 * </WDPREFACE>
 */
public class MatrixLayout extends MatrixLayoutBase {

	/**
	 * Builds a layout from an empty "MatrixLayout" node, so every property keeps its default.
	 */
	public static MatrixLayout createDefaultLayout() {

		MatrixLayout ml = new MatrixLayout();
		
		ml.setupFromXml(new XMLNode("MatrixLayout"));
		
		return ml;
	}
	
}
