/*
 * Fixed set of background-repeat values, each holding its text and a position number. fromString
 * maps text onto the shared constants, and any other text yields a fresh instance that carries
 * that text with the undefined position.
 */
package com.sap.platin.r3.personas.api;

import com.sap.platin.trace.T;

public class PersonasEnum_backgroundRepeat {	
	
	public static final PersonasEnum_backgroundRepeat REPEAT= new PersonasEnum_backgroundRepeat( "repeat", 0 );

	public static final PersonasEnum_backgroundRepeat NOREPEAT= new PersonasEnum_backgroundRepeat( "no-repeat", 1 );

	public static final PersonasEnum_backgroundRepeat _UNDEFINED_ = new PersonasEnum_backgroundRepeat( null, 2 );

	public static final int REPEAT_ORDINAL = 0;

	public static final int NOREPEAT_ORDINAL = 1;

	public static final int _UNDEFINED_ORDINAL = 2;

	private String value;
	private int ordinal;
	
	private PersonasEnum_backgroundRepeat( String _value, int _ordinal ) {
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
	 * Matching ignores case, so "No-Repeat" returns NOREPEAT. Null returns null rather than
	 * _UNDEFINED_. Unknown text such as "repeat-x" returns a new object with ordinal 2, so check
	 * ordinal() rather than identity with _UNDEFINED_.
	 */
	public static PersonasEnum_backgroundRepeat fromString( String text ) {
		if( text == null ) {
			return null;
		}
		switch ( text.toLowerCase() ) {
			case "repeat":
				return REPEAT;
			case "no-repeat":
				return NOREPEAT;
			default:
				if( T.race( "PERSONAS_CHECK" ) ) {
					T.race( "PERSONAS_CHECK", "Not correct value:'" + text + "' for 'backgroundRepeat' enumeration." );
				}
				//violation: use the real value, not enum
				return new PersonasEnum_backgroundRepeat( text, 2 );
		}
	}

	@Override
	public String toString () {
		return value;
	}
}
