/*
 * Holds flags read from an XML element and looks them up by the integer constants below. get
 * returns the element's property named for the constant, or a fixed default when there is no
 * element or no such property. getBoolean parses that string, and dump prints every flag to the
 * trace stream.
 */
package com.sap.jnet.apps.aii;

import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.util.Properties;

class Props
{
	static final int PROCESS_NODE_ADD        = 0;
	static final int PROCESS_NODE_REMOVE     = 1;
	static final int PROCESS_COLLAPSEEXPAND  = 2;
	static final int PROCESS_STEPINOUT       = 3;
	static final int NO_UNSELECT             = 4;
	static final int LAST                    = 5;

	/**
	 * get indexes both names and defaults_ with the same constant, so both arrays must cover every
	 * value below LAST; defaults_ has five entries for the five constants.
	 */
	static final String[] names = U.getEnumNames( Props.class, false, LAST );

	private static final String[] defaults_ = { "TRUE", "TRUE", "TRUE", "TRUE", "FALSE" };

	private Properties ps_;

	void fromDOMElement( UDOMElement nd )
	{
		ps_ = UDOM.getProperties( nd, null );
	}

	String get( int idx )
	{
		String res = null;
		if ( ps_ != null )
		{
			res = ps_.getProperty( names[idx] );
		}
		if ( res == null )
		{
			res = defaults_[idx];
		}
		return res;
	}

	boolean getBoolean( int idx )
	{
		return U.parseBoolean( get( idx ), false );
	}

	void dump()
	{
		for ( int i = 0; i < LAST; ++i )
		{
			UTrace.out.println( "  [" + i + "]: " + names[i] + "=" + get( i ) );
		}
	}
}
