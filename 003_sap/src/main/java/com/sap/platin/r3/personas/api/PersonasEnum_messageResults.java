/*
 * Fixed set of message results coded as the digit strings "0" to "3", each with a matching
 * position number. fromString maps a code to its shared constant and wraps any other text in a new
 * instance with the undefined position 4.
 */
package com.sap.platin.r3.personas.api;

import com.sap.platin.trace.T;

public class PersonasEnum_messageResults {	
	
	public static final PersonasEnum_messageResults CANCEL= new PersonasEnum_messageResults( "0", 0 );

	public static final PersonasEnum_messageResults OK= new PersonasEnum_messageResults( "1", 1 );

	public static final PersonasEnum_messageResults YES= new PersonasEnum_messageResults( "2", 2 );

	public static final PersonasEnum_messageResults NO= new PersonasEnum_messageResults( "3", 3 );

	public static final PersonasEnum_messageResults _UNDEFINED_ = new PersonasEnum_messageResults( null, 4 );

	public static final int CANCEL_ORDINAL = 0;

	public static final int OK_ORDINAL = 1;

	public static final int YES_ORDINAL = 2;

	public static final int NO_ORDINAL = 3;

	public static final int _UNDEFINED_ORDINAL = 4;

	private String value;
	private int ordinal;
	
	private PersonasEnum_messageResults( String _value, int _ordinal ) {
		value = _value;
		ordinal = _ordinal;
	}

	public String getValue() {
		return value;
	}
	
	public int ordinal() {
		return ordinal;
	}
	
	/**
	 * Codes here differ from PersonasEnum_messageOptions: "1" means OK in this class but OKCANCEL
	 * there, so a code must be parsed with the class it belongs to. Unknown codes such as "4"
	 * return a new instance with ordinal 4, and null returns null.
	 */
	public static PersonasEnum_messageResults fromString( String text ) {
		if( text == null ) {
			return null;
		}
		switch ( text.toLowerCase() ) {
			case "0":
				return CANCEL;
			case "1":
				return OK;
			case "2":
				return YES;
			case "3":
				return NO;
			default:
				if( T.race( "PERSONAS_CHECK" ) ) {
					T.race( "PERSONAS_CHECK", "Not correct value:'" + text + "' for 'messageResults' enumeration." );
				}
				//violation: use the real value, not enum
				return new PersonasEnum_messageResults( text, 4 );
		}
	}

	@Override
	public String toString () {
		return value;
	}
}
