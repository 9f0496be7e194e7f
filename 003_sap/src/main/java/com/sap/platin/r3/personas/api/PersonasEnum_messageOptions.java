/*
 * Fixed set of message button choices coded as the digit strings "0" to "2", each with a matching
 * position number. fromString maps a code to its shared constant and wraps other text in a new
 * instance with position 3.
 */
package com.sap.platin.r3.personas.api;

import com.sap.platin.trace.T;

public class PersonasEnum_messageOptions {	
	
	public static final PersonasEnum_messageOptions OK= new PersonasEnum_messageOptions( "0", 0 );

	public static final PersonasEnum_messageOptions OKCANCEL= new PersonasEnum_messageOptions( "1", 1 );

	public static final PersonasEnum_messageOptions YESNO= new PersonasEnum_messageOptions( "2", 2 );

	public static final PersonasEnum_messageOptions _UNDEFINED_ = new PersonasEnum_messageOptions( null, 3 );

	public static final int OK_ORDINAL = 0;

	public static final int OKCANCEL_ORDINAL = 1;

	public static final int YESNO_ORDINAL = 2;

	public static final int _UNDEFINED_ORDINAL = 3;

	private String value;
	private int ordinal;
	
	private PersonasEnum_messageOptions( String _value, int _ordinal ) {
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
	 * Only the exact codes match, since lower-casing leaves digits unchanged. A name such as "OK"
	 * is not accepted, because the codes are digits; it returns a new instance with ordinal 3.
	 * Null returns null.
	 */
	public static PersonasEnum_messageOptions fromString( String text ) {
		if( text == null ) {
			return null;
		}
		switch ( text.toLowerCase() ) {
			case "0":
				return OK;
			case "1":
				return OKCANCEL;
			case "2":
				return YESNO;
			default:
				if( T.race( "PERSONAS_CHECK" ) ) {
					T.race( "PERSONAS_CHECK", "Not correct value:'" + text + "' for 'messageOptions' enumeration." );
				}
				//violation: use the real value, not enum
				return new PersonasEnum_messageOptions( text, 3 );
		}
	}

	@Override
	public String toString () {
		return value;
	}
}
