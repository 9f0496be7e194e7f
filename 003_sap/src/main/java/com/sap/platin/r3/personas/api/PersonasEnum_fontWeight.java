/*
 * Two font weights, normal and bold, each with its text and a position number. fromString maps
 * text to the shared constants and wraps anything else in a new instance with position 2.
 */
package com.sap.platin.r3.personas.api;

import com.sap.platin.trace.T;

public class PersonasEnum_fontWeight {	
	
	public static final PersonasEnum_fontWeight NORMAL= new PersonasEnum_fontWeight( "normal", 0 );

	public static final PersonasEnum_fontWeight BOLD= new PersonasEnum_fontWeight( "bold", 1 );

	public static final PersonasEnum_fontWeight _UNDEFINED_ = new PersonasEnum_fontWeight( null, 2 );

	public static final int NORMAL_ORDINAL = 0;

	public static final int BOLD_ORDINAL = 1;

	public static final int _UNDEFINED_ORDINAL = 2;

	private String value;
	private int ordinal;
	
	private PersonasEnum_fontWeight( String _value, int _ordinal ) {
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
	 * Matching ignores case, so "BOLD" returns BOLD. Numeric weights such as "700" return a new
	 * instance with that text and ordinal 2, and null returns null.
	 */
	public static PersonasEnum_fontWeight fromString( String text ) {
		if( text == null ) {
			return null;
		}
		switch ( text.toLowerCase() ) {
			case "normal":
				return NORMAL;
			case "bold":
				return BOLD;
			default:
				if( T.race( "PERSONAS_CHECK" ) ) {
					T.race( "PERSONAS_CHECK", "Not correct value:'" + text + "' for 'fontWeight' enumeration." );
				}
				//violation: use the real value, not enum
				return new PersonasEnum_fontWeight( text, 2 );
		}
	}

	/**
	 * Null for _UNDEFINED_; otherwise the stored or passed-in text.
	 */
	@Override
	public String toString () {
		return value;
	}
}
