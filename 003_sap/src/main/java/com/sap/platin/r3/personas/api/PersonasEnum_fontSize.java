/*
 * Fixed set of font sizes in pixels, each holding its text, such as "12px", and a position number
 * counting up from 0. fromString maps text onto these shared constants, and any size outside the
 * list becomes a new instance that keeps the text with the undefined position 14.
 */
package com.sap.platin.r3.personas.api;

import com.sap.platin.trace.T;

public class PersonasEnum_fontSize {	
	
	/**
	 * Position numbers are list positions, not pixel values: VALUE_6 has ordinal 0 and VALUE_36
	 * has ordinal 13.
	 */
	public static final PersonasEnum_fontSize VALUE_6= new PersonasEnum_fontSize( "6px", 0 );

	public static final PersonasEnum_fontSize VALUE_7= new PersonasEnum_fontSize( "7px", 1 );

	public static final PersonasEnum_fontSize VALUE_8= new PersonasEnum_fontSize( "8px", 2 );

	public static final PersonasEnum_fontSize VALUE_9= new PersonasEnum_fontSize( "9px", 3 );

	public static final PersonasEnum_fontSize VALUE_10= new PersonasEnum_fontSize( "10px", 4 );

	public static final PersonasEnum_fontSize VALUE_12= new PersonasEnum_fontSize( "12px", 5 );

	public static final PersonasEnum_fontSize VALUE_14= new PersonasEnum_fontSize( "14px", 6 );

	public static final PersonasEnum_fontSize VALUE_16= new PersonasEnum_fontSize( "16px", 7 );

	public static final PersonasEnum_fontSize VALUE_18= new PersonasEnum_fontSize( "18px", 8 );

	public static final PersonasEnum_fontSize VALUE_20= new PersonasEnum_fontSize( "20px", 9 );

	public static final PersonasEnum_fontSize VALUE_24= new PersonasEnum_fontSize( "24px", 10 );

	public static final PersonasEnum_fontSize VALUE_28= new PersonasEnum_fontSize( "28px", 11 );

	public static final PersonasEnum_fontSize VALUE_32= new PersonasEnum_fontSize( "32px", 12 );

	public static final PersonasEnum_fontSize VALUE_36= new PersonasEnum_fontSize( "36px", 13 );

	public static final PersonasEnum_fontSize _UNDEFINED_ = new PersonasEnum_fontSize( null, 14 );

	/**
	 * These compile-time constants mirror the ordinals passed to the constructors above and can
	 * serve as case labels when switching on ordinal(). Both must change together if a size is
	 * added.
	 */
	public static final int VALUE_6_ORDINAL = 0;

	public static final int VALUE_7_ORDINAL = 1;

	public static final int VALUE_8_ORDINAL = 2;

	public static final int VALUE_9_ORDINAL = 3;

	public static final int VALUE_10_ORDINAL = 4;

	public static final int VALUE_12_ORDINAL = 5;

	public static final int VALUE_14_ORDINAL = 6;

	public static final int VALUE_16_ORDINAL = 7;

	public static final int VALUE_18_ORDINAL = 8;

	public static final int VALUE_20_ORDINAL = 9;

	public static final int VALUE_24_ORDINAL = 10;

	public static final int VALUE_28_ORDINAL = 11;

	public static final int VALUE_32_ORDINAL = 12;

	public static final int VALUE_36_ORDINAL = 13;

	public static final int _UNDEFINED_ORDINAL = 14;

	private String value;
	private int ordinal;
	
	/**
	 * The constructor is private, so outside code gets instances only through the constants or
	 * fromString.
	 */
	private PersonasEnum_fontSize( String _value, int _ordinal ) {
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
	 * Lower-casing means "10PX" matches and returns VALUE_10 with ordinal 4. Sizes absent from the
	 * list, such as "11px", "13px" or "40px", and forms without the unit, such as "12", go to the
	 * default branch and return a new instance with ordinal 14. Null returns null.
	 */
	public static PersonasEnum_fontSize fromString( String text ) {
		if( text == null ) {
			return null;
		}
		switch ( text.toLowerCase() ) {
			case "6px":
				return VALUE_6;
			case "7px":
				return VALUE_7;
			case "8px":
				return VALUE_8;
			case "9px":
				return VALUE_9;
			case "10px":
				return VALUE_10;
			case "12px":
				return VALUE_12;
			case "14px":
				return VALUE_14;
			case "16px":
				return VALUE_16;
			case "18px":
				return VALUE_18;
			case "20px":
				return VALUE_20;
			case "24px":
				return VALUE_24;
			case "28px":
				return VALUE_28;
			case "32px":
				return VALUE_32;
			case "36px":
				return VALUE_36;
			default:
				if( T.race( "PERSONAS_CHECK" ) ) {
					T.race( "PERSONAS_CHECK", "Not correct value:'" + text + "' for 'fontSize' enumeration." );
				}
				//violation: use the real value, not enum
				return new PersonasEnum_fontSize( text, 14 );
		}
	}

	/**
	 * Gives the pixel text, such as "14px", or null for _UNDEFINED_.
	 */
	@Override
	public String toString () {
		return value;
	}
}
