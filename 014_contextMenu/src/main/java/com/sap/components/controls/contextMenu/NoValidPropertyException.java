/*
 * Checked exception whose only state is a property name, set once in the constructor through a
 * private setter and read back with getPropertyName.
 */
package com.sap.components.controls.contextMenu;

/**
 * Signals, that a property does not exist.
 */
public class NoValidPropertyException extends Exception {
    public static final String  __PerforceId = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/contextMenu/NoValidPropertyException.java#1 $";
    /**
     * The empty default is always replaced by the constructor argument, which may be null.
     */
    private String propertyName="";

    
    public NoValidPropertyException(String propName)
    {
        this.setPropertyName(propName);
    }
    
    private void setPropertyName(String propName)
    {
        this.propertyName=propName;
    }
    
    public String getPropertyName()
    {
        return this.propertyName;
    }
    
}
