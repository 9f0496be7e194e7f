/*
 * Fixed set of horizontal alignments (left, center, right), each with its text and a position
 * number. fromString maps text to the shared constants, and unmatched text yields a new instance
 * that keeps the text with the undefined position 3.
 */
package com.sap.platin.r3.personas.api;

import com.sap.platin.trace.T;

public class PersonasEnum_horizontalAlign {	
	
	public static final PersonasEnum_horizontalAlign LEFT= new PersonasEnum_horizontalAlign( "left", 0 );

	public static final PersonasEnum_horizontalAlign CENTER= new PersonasEnum_horizontalAlign( "center", 1 );

	public static final PersonasEnum_horizontalAlign RIGHT= new PersonasEnum_horizontalAlign( "right", 2 );

	public static final PersonasEnum_horizontalAlign _UNDEFINED_ = new PersonasEnum_horizontalAlign( null, 3 );

	/**
	 * These can be used as case labels when switching on ordinal().
	 */
	public static final int LEFT_ORDINAL = 0;

	public static final int CENTER_ORDINAL = 1;

	public static final int RIGHT_ORDINAL = 2;

	public static final int _UNDEFINED_ORDINAL = 3;

	private String value;
	private int ordinal;
	
	private PersonasEnum_horizontalAlign( String _value, int _ordinal ) {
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
	 * Lower-casing lets "Center" match CENTER. "justify" returns a new object holding "justify"
	 * with ordinal 3; that equals _UNDEFINED_ORDINAL, but the object is not identical to
	 * _UNDEFINED_. Null returns null.
	 */
	public static PersonasEnum_horizontalAlign fromString( String text ) {
		if( text == null ) {
			return null;
		}
		switch ( text.toLowerCase() ) {
			case "left":
				return LEFT;
			case "center":
				return CENTER;
			case "right":
				return RIGHT;
			default:
				if( T.race( "PERSONAS_CHECK" ) ) {
					T.race( "PERSONAS_CHECK", "Not correct value:'" + text + "' for 'horizontalAlign' enumeration." );
				}
				//violation: use the real value, not enum
				return new PersonasEnum_horizontalAlign( text, 3 );
		}
	}

	@Override
	public String toString () {
		return value;
	}
}
