package com.sap.jnet.apps.dpc;

import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.util.Properties;

/**
 * Access to DPC specific properties
 * 
 * 
 */

class Props {
	//each property is addressed by its index, that is defined by the following constants.
	static final int PROCESS_NODE_ADD     =0;
	static final int PROCESS_NODE_REMOVE  =1;
	static final int PROCESS_COLLAPSEEXPAND=2;
	static final int PROCESS_STEPINOUT    =3;
	static final int NO_UNSELECT		      =4;
	static final int NO_INITIAL_LAYOUT		=5;
	static final int LAST		=6;
	/**
	 * names has LAST entries, in the same order as the indices above and as defaults_.
	 */
	final static String names[] = U.getEnumNames(Props.class,false,LAST);

	//default values for properties
	private static final String defaults_[] = {
	                                            "TRUE",	     //PROCESS_NODE_ADD
	                                            "TRUE",      //PROCESS_NODE_REMOVE
	                                            "TRUE",      //PROCESS_COLLAPSEEXPAND
	                                            "TRUE",      //PROCESS_STEPINOUT_
	                                            "FALSE",     //NO_UNSELECT
	                                            "FALSE"      //NO_INITIAL_LAYOUT
	                                          };

	// property values
	private Properties ps_;

	//initializes properties from the associated DOM element
	void fromDOMElement(UDOMElement elm) {
		ps_ = UDOM.getProperties(elm,null);
	}

	String get(int pindex) {
		String pvalue = null;
		// An absent property, or no DOM properties at all, falls back to the default; an index
		// outside 0..5 throws.
		if (ps_!=null) pvalue = ps_.getProperty(names[pindex]);
		if (pvalue==null) pvalue = defaults_[pindex];
		return pvalue;
	}

	boolean getBoolean(int pindex) {
		String val = get(pindex);
		// A value that is not a boolean parses as false, whatever its default is.
		return U.parseBoolean(val,false);
	}

	void dump() {
		for (int i=0; i<LAST; i++) UTrace.out.println("  ["+i+"]: "+names[i]+"="+get(i));
	}
}
