/*
 * Checked exception carrying the name of a property a menu element does not support; the name is
 * set once in the constructor and read through the getter.
 */
package com.sap.components.controls.contextMenu;

public class NoValidPropertyException
	extends Exception
{

    /** Version string */
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/components/controls/contextMenu/NoValidPropertyException.java#1 $";



	private String propertyName = "";



	public NoValidPropertyException( String propName)
	{
		// No message reaches Exception, so getMessage() returns null and callers must read the
		// name through getPropertyName().
		super();
		setPropertyName( propName);
	}


	private void setPropertyName( String propName)
	{
		propertyName = propName;
	}


	public String getPropertyName()
	{
		return propertyName;
	}
}
