package com.sap.components.controls.textEdit.event;

import java.util.EventObject;

/**
 * Provides a basic implementation for the handling a boolean event with a property.
 */
public class BooleanEvent extends EventObject {
    public static final String __PerforceId = "$Id: //javagui/740_REL/src/java_r3/com/sap/components/controls/textEdit/event/BooleanEvent.java#1 $";
	/** contains the boolean value of this event */
	private boolean mBool;

	/**
	 * Creates new BooleanEvent. The super constuctor parameter is the event source as object.
	 * @param source reference to the object, which fired the event.
	 * @param _bool the boolean value of this event
	 */
	public BooleanEvent(boolean _bool, Object source) {
		super(source);
		mBool = _bool;
	}

	/**
	 * @return boolean value as boolean
	 */
	public boolean getBoolean() {
		return mBool;
	}

    /** 
	 * 
	 * @return Object array. First object is a <code>Boolean</code> object.
	 */
	public Object[] getArgs() {
		Object[] args = new Object[1];
		// Wraps the flag in a Boolean object because the argument array holds only objects, so
		// callers receive a boxed value.
		args[0] = new Boolean(getBoolean());
		return args;
	}


	/** 
	 * 
	 * @return a String with a class identifier, a short explanation and the boolean value
	 */
    @Override
    public String toString() {
		// The text always ends with the flag, so it reads "BooleanEvent: bool = true" or
		// "BooleanEvent: bool = false".
		return new String("BooleanEvent: bool = " + getBoolean());
    }
    
}
