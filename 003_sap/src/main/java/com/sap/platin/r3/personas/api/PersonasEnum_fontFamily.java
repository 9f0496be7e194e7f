/*
 * Fixed set of font family names, each holding its display text and a position number. fromString
 * maps text to the shared constants without regard to case, and unmatched names yield a new
 * instance that keeps the given text with the undefined position 6.
 */
package com.sap.platin.r3.personas.api;

import com.sap.platin.trace.T;

public class PersonasEnum_fontFamily {	
	
	public static final PersonasEnum_fontFamily VERDANA= new PersonasEnum_fontFamily( "Verdana", 0 );

	public static final PersonasEnum_fontFamily CONSOLAS= new PersonasEnum_fontFamily( "Consolas", 1 );

	public static final PersonasEnum_fontFamily TIMESNEWROMAN= new PersonasEnum_fontFamily( "Times New Roman", 2 );

	public static final PersonasEnum_fontFamily IMPACT= new PersonasEnum_fontFamily( "Impact", 3 );

	public static final PersonasEnum_fontFamily ARIAL= new PersonasEnum_fontFamily( "Arial", 4 );

	public static final PersonasEnum_fontFamily LUCIDACONSOLE= new PersonasEnum_fontFamily( "Lucida Console", 5 );

	public static final PersonasEnum_fontFamily _UNDEFINED_ = new PersonasEnum_fontFamily( null, 6 );

	public static final int VERDANA_ORDINAL = 0;

	public static final int CONSOLAS_ORDINAL = 1;

	public static final int TIMESNEWROMAN_ORDINAL = 2;

	public static final int IMPACT_ORDINAL = 3;

	public static final int ARIAL_ORDINAL = 4;

	public static final int LUCIDACONSOLE_ORDINAL = 5;

	public static final int _UNDEFINED_ORDINAL = 6;

	private String value;
	private int ordinal;
	
	private PersonasEnum_fontFamily( String _value, int _ordinal ) {
		value = _value;
		ordinal = _ordinal;
	}

	/**
	 * For unknown names, this returns the text exactly as it was passed to fromString.
	 */
	public String getValue() {
		return value;
	}
	
	public int ordinal() {
		return ordinal;
	}
	
	/**
	 * The case labels are the lower-cased names, so "TIMES NEW ROMAN" returns TIMESNEWROMAN, whose
	 * getValue() gives "Times New Roman" in its stored casing. Spacing must match exactly, so
	 * "TimesNewRoman" falls to the default branch. Null returns null, and an unknown name keeps
	 * its original casing in the new instance.
	 */
	public static PersonasEnum_fontFamily fromString( String text ) {
		if( text == null ) {
			return null;
		}
		switch ( text.toLowerCase() ) {
			case "verdana":
				return VERDANA;
			case "consolas":
				return CONSOLAS;
			case "times new roman":
				return TIMESNEWROMAN;
			case "impact":
				return IMPACT;
			case "arial":
				return ARIAL;
			case "lucida console":
				return LUCIDACONSOLE;
			default:
				if( T.race( "PERSONAS_CHECK" ) ) {
					T.race( "PERSONAS_CHECK", "Not correct value:'" + text + "' for 'fontFamily' enumeration." );
				}
				//violation: use the real value, not enum
				return new PersonasEnum_fontFamily( text, 6 );
		}
	}

	@Override
	public String toString () {
		return value;
	}
}
