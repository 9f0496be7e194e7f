/*
 * Fixed set of event trigger kinds coded as the digit strings "0" to "2", each with a matching
 * position number. fromString maps a code to its shared constant and wraps any other text in a new
 * instance with position 3.
 */
package com.sap.platin.r3.personas.api;

import com.sap.platin.trace.T;

public class PersonasEnum_eventTriggerTypes {	
	
	public static final PersonasEnum_eventTriggerTypes VCOMP= new PersonasEnum_eventTriggerTypes( "0", 0 );

	public static final PersonasEnum_eventTriggerTypes VKEY= new PersonasEnum_eventTriggerTypes( "1", 1 );

	public static final PersonasEnum_eventTriggerTypes ENTER= new PersonasEnum_eventTriggerTypes( "2", 2 );

	public static final PersonasEnum_eventTriggerTypes _UNDEFINED_ = new PersonasEnum_eventTriggerTypes( null, 3 );

	public static final int VCOMP_ORDINAL = 0;

	public static final int VKEY_ORDINAL = 1;

	public static final int ENTER_ORDINAL = 2;

	public static final int _UNDEFINED_ORDINAL = 3;

	private String value;
	private int ordinal;
	
	private PersonasEnum_eventTriggerTypes( String _value, int _ordinal ) {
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
	 * Lower-casing has no effect on digits, so only an exact "0", "1" or "2" matches. " 1" or "01"
	 * returns a new instance with ordinal 3, and null returns null.
	 */
	public static PersonasEnum_eventTriggerTypes fromString( String text ) {
		if( text == null ) {
			return null;
		}
		switch ( text.toLowerCase() ) {
			case "0":
				return VCOMP;
			case "1":
				return VKEY;
			case "2":
				return ENTER;
			default:
				if( T.race( "PERSONAS_CHECK" ) ) {
					T.race( "PERSONAS_CHECK", "Not correct value:'" + text + "' for 'eventTriggerTypes' enumeration." );
				}
				//violation: use the real value, not enum
				return new PersonasEnum_eventTriggerTypes( text, 3 );
		}
	}

	@Override
	public String toString () {
		// Null for _UNDEFINED_.
		return value;
	}
}
