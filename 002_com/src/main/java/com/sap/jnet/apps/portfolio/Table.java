/*
 * Resolves the three label types used to draw a portfolio table's column headers, row headers and
 * body cells. The constructor reads each type name from an attribute of the table element, falling
 * back to a fixed name, and getTypes hands the array to callers indexed by COLHEADER, ROWHEADER
 * and CELL.
 */
package com.sap.jnet.apps.portfolio;

import com.sap.jnet.JNet;
import com.sap.jnet.types.JNetTypeLabel;
import com.sap.jnet.u.U;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

class Table
{
	static final int    COLHEADER  = 0;
	static final int    ROWHEADER  = 1;
	static final int    CELL       = 2;
	static final String defs[]  = { "PF.Label.TableColHeader",
									"PF.Label.TableRowHeader",
									"PF.Label.TableCell"
	};
	/**
	 * Parallel to defs: attrs[i] names the attribute that can replace defs[i].
	 */
	static final String attrs[] = {	Names.TYPE_COL_HEADER,
									Names.TYPE_ROW_HEADER,
									Names.TYPE_CELL
	};

	private JNetTypeLabel[] tps_ = new JNetTypeLabel[defs.length];

	Table(JNet jnet, UDOMElement tableElem, Table defaults)
	{
		String defaultType;
		for (int i=0; i<defs.length; i++)
		{
			defaultType = defs[i];
			if (defaults != null && U.isString(defs[i]))
				   defaultType = defs[i];
			defaultType = UDOM.getAttribute(tableElem, attrs[i], defs[i]);
			tps_[i] = (JNetTypeLabel)jnet.getType(8, defaultType); // 8: label type
		}
	}

	JNetTypeLabel[] getTypes()   {   return tps_;  }



}//Table
