/*
 * Fixed set of border widths from 0px to 6px, each holding its text and a position number equal to
 * its pixel count. fromString maps text to these shared constants, and unmatched text yields a new
 * instance that keeps the text with position 7.
 */
package com.sap.platin.r3.personas.api;

import com.sap.platin.trace.T;

public class PersonasEnum_borderWidth {	
	
	public static final PersonasEnum_borderWidth VALUE_0= new PersonasEnum_borderWidth( "0px", 0 );

	public static final PersonasEnum_borderWidth VALUE_1= new PersonasEnum_borderWidth( "1px", 1 );

	public static final PersonasEnum_borderWidth VALUE_2= new PersonasEnum_borderWidth( "2px", 2 );

	public static final PersonasEnum_borderWidth VALUE_3= new PersonasEnum_borderWidth( "3px", 3 );

	public static final PersonasEnum_borderWidth VALUE_4= new PersonasEnum_borderWidth( "4px", 4 );

	public static final PersonasEnum_borderWidth VALUE_5= new PersonasEnum_borderWidth( "5px", 5 );

	public static final PersonasEnum_borderWidth VALUE_6= new PersonasEnum_borderWidth( "6px", 6 );

	public static final PersonasEnum_borderWidth _UNDEFINED_ = new PersonasEnum_borderWidth( null, 7 );

	/**
	 * These compile-time constants can serve as case labels when switching on ordinal(), since
	 * this class is not a Java enum.
	 */
	public static final int VALUE_0_ORDINAL = 0;

	public static final int VALUE_1_ORDINAL = 1;

	public static final int VALUE_2_ORDINAL = 2;

	public static final int VALUE_3_ORDINAL = 3;

	public static final int VALUE_4_ORDINAL = 4;

	public static final int VALUE_5_ORDINAL = 5;

	public static final int VALUE_6_ORDINAL = 6;

	public static final int _UNDEFINED_ORDINAL = 7;

	private String value;
	private int ordinal;
	
	private PersonasEnum_borderWidth( String _value, int _ordinal ) {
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
	 * Only the exact "Npx" forms match after lower-casing, so "3PX" returns VALUE_3. "3" or "7px"
	 * fall to the default branch and return a new instance with that text and ordinal 7. Null
	 * input returns null.
	 */
	public static PersonasEnum_borderWidth fromString( String text ) {
		if( text == null ) {
			return null;
		}
		switch ( text.toLowerCase() ) {
			case "0px":
				return VALUE_0;
			case "1px":
				return VALUE_1;
			case "2px":
				return VALUE_2;
			case "3px":
				return VALUE_3;
			case "4px":
				return VALUE_4;
			case "5px":
				return VALUE_5;
			case "6px":
				return VALUE_6;
			default:
				if( T.race( "PERSONAS_CHECK" ) ) {
					T.race( "PERSONAS_CHECK", "Not correct value:'" + text + "' for 'borderWidth' enumeration." );
				}
				//violation: use the real value, not enum
				return new PersonasEnum_borderWidth( text, 7 );
		}
	}

	@Override
	public String toString () {
		// Returns null for _UNDEFINED_, whose value is null.
		return value;
	}
}
