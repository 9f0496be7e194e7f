/*
 * Fixed set of border styles, each pairing its text with a position number. fromString maps text
 * to the shared constants, and unmatched text yields a new instance that keeps the text but takes
 * the undefined position 3.
 */
package com.sap.platin.r3.personas.api;

import com.sap.platin.trace.T;

public class PersonasEnum_borderStyle {	
	
	public static final PersonasEnum_borderStyle NONE= new PersonasEnum_borderStyle( "none", 0 );

	public static final PersonasEnum_borderStyle SOLID= new PersonasEnum_borderStyle( "solid", 1 );

	public static final PersonasEnum_borderStyle DOTTED= new PersonasEnum_borderStyle( "dotted", 2 );

	public static final PersonasEnum_borderStyle _UNDEFINED_ = new PersonasEnum_borderStyle( null, 3 );

	public static final int NONE_ORDINAL = 0;

	public static final int SOLID_ORDINAL = 1;

	public static final int DOTTED_ORDINAL = 2;

	public static final int _UNDEFINED_ORDINAL = 3;

	private String value;
	private int ordinal;
	
	private PersonasEnum_borderStyle( String _value, int _ordinal ) {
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
	 * Input is lower-cased before matching, so "SOLID" returns SOLID. Null gives null. "dashed"
	 * gives a new instance whose getValue() is "dashed" and whose ordinal() is 3; that equals
	 * _UNDEFINED_ORDINAL, but the instance is not the same object as _UNDEFINED_.
	 */
	public static PersonasEnum_borderStyle fromString( String text ) {
		if( text == null ) {
			return null;
		}
		switch ( text.toLowerCase() ) {
			case "none":
				return NONE;
			case "solid":
				return SOLID;
			case "dotted":
				return DOTTED;
			default:
				if( T.race( "PERSONAS_CHECK" ) ) {
					T.race( "PERSONAS_CHECK", "Not correct value:'" + text + "' for 'borderStyle' enumeration." );
				}
				//violation: use the real value, not enum
				return new PersonasEnum_borderStyle( text, 3 );
		}
	}

	@Override
	public String toString () {
		return value;
	}
}
