/*
 * Two font styles, normal and italic, each with its text and a position number. fromString maps
 * text to the shared constants and wraps anything else in a new instance with position 2.
 */
package com.sap.platin.r3.personas.api;

import com.sap.platin.trace.T;

public class PersonasEnum_fontStyle {	
	
	public static final PersonasEnum_fontStyle NORMAL= new PersonasEnum_fontStyle( "normal", 0 );

	public static final PersonasEnum_fontStyle ITALIC= new PersonasEnum_fontStyle( "italic", 1 );

	public static final PersonasEnum_fontStyle _UNDEFINED_ = new PersonasEnum_fontStyle( null, 2 );

	public static final int NORMAL_ORDINAL = 0;

	public static final int ITALIC_ORDINAL = 1;

	public static final int _UNDEFINED_ORDINAL = 2;

	private String value;
	private int ordinal;
	
	/**
	 * Private; new instances arise only in the constants above and inside fromString.
	 */
	private PersonasEnum_fontStyle( String _value, int _ordinal ) {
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
	 * Matching ignores case, so "Italic" returns ITALIC. "oblique" returns a new instance with
	 * that text and ordinal 2, and null returns null.
	 */
	public static PersonasEnum_fontStyle fromString( String text ) {
		if( text == null ) {
			return null;
		}
		switch ( text.toLowerCase() ) {
			case "normal":
				return NORMAL;
			case "italic":
				return ITALIC;
			default:
				if( T.race( "PERSONAS_CHECK" ) ) {
					T.race( "PERSONAS_CHECK", "Not correct value:'" + text + "' for 'fontStyle' enumeration." );
				}
				//violation: use the real value, not enum
				return new PersonasEnum_fontStyle( text, 2 );
		}
	}

	@Override
	public String toString () {
		return value;
	}
}
