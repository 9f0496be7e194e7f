package com.sap.platin.base.util;

import com.sap.guiservices.scripting.base.GuiCollectionI;
import com.sap.platin.base.automation.GuiAutomationId;

/**
 * Class that holds the variant used by the scripting engine.
 */
public class GuiVariant {
	public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/util/GuiVariant.java#1 $";
	
	/**
	 * The constructors and setObject store only null, Long, Double, Boolean, String,
	 * GuiCollectionI or GuiAutomationId here.
	 */
	Object mValue;
	
	public GuiVariant() {
		mValue = null;
	}
	
	public GuiVariant(int value) {
		// Narrower integral types are widened, so getObject returns a Long for int, short and
		// byte.
		mValue = new Long(value);
	}

	public GuiVariant(long value) {
		mValue = new Long(value);
	}

	public GuiVariant(short value) {
		mValue = new Long(value);
	}

	public GuiVariant(byte value) {
		mValue = new Long(value);
	}

	public GuiVariant(float value) {
		// Widening keeps float precision: 0.1f becomes 0.10000000149011612.
		mValue = new Double(value);
	}

	public GuiVariant(double value) {
		mValue = new Double(value);
	}

	public GuiVariant(boolean value) {
		mValue = new Boolean(value);
	}
	
	public GuiVariant(String value) {
		mValue = value;
	}
	
	/**
	 * @see #setObject
	 * @param value
	 */
	public GuiVariant(Object value) {
		setObject(value);
	}
	
	/**
	 * Set the object of this variant, translating to one of our supported types
	 * - currently, all integral numerics go to Long, floating point types (float and double) 
	 * go to Double and Characters go to String. Strings, Booleans, collections and
	 * automation ids are kept as they are; other types leave the current value unchanged.
	 * @see #destroyObject
	 * @param value
	 */
	public void setObject(Object value) {
		
		// A null value fails every instanceof test and reaches the last branch. Unsupported types
		// leave mValue unchanged, so the Object constructor leaves it null for them.
		if( value instanceof Long || 
			value instanceof Integer || 
			value instanceof Short || 
			value instanceof Byte) {
			mValue = new Long(((Number)value).longValue());
		}
		else if( value instanceof Float || value instanceof Double )
			mValue = new Double(((Number)value).doubleValue());
		else if( value instanceof Character )
			mValue = ((Character)value).toString();
			
		else if( value instanceof String || 
				value instanceof Boolean ||
				value instanceof GuiCollectionI || 
				value instanceof GuiAutomationId  )
			mValue = value;
		else if (value == null) {
				mValue = null;
		}
			
	}
	
	/**
	 * Drops a wrapped GuiAutomationId; the variant itself may be reused afterwards.
	 * @see #setObject
	 */
	public void destroyObject() {
		
		// Only a GuiAutomationId is cleared; any other value is kept.
		if( mValue instanceof GuiAutomationId ) {
			mValue = null;
		}
			
	}
	
	
	/**
	 * Return Object wrapped by this Variant - translated to one of our supported "standard" types
	 * @return the wrapped object
	 */
	public Object getObject() {
		return mValue;
	}

}
