/*
 * Cell value for checkbox columns: a checked flag kept alongside the text "TRUE" or "FALSE", with
 * setText deriving the flag from the text.
 */
package com.sap.jnet.u.g.c.treetable;

public class CheckboxUserObject extends DefaultUserObject
{    
    private boolean isChecked_ = false;
    public CheckboxUserObject(boolean isChecked)
    {
        isChecked_ = isChecked;
        setText(getValueAsString(isChecked_));
    }

    public String toString()
    {
        return "CheckboxUserObject#" + hashCode() + ": chkd=" + isChecked_;
    }
        
    // overridden 
    public void setText(String text)
    {
        super.setText(text);
        // Any text starting with 'T' counts as checked; an empty string throws
        // StringIndexOutOfBoundsException.
        isChecked_ = 'T' == text.charAt(0);
    }
    
    boolean isChecked()
    {        
        return isChecked_;        
    }

    static public final String getValueAsString(boolean value)
    {
        return value ? TRUE : FALSE;
    }
    static private final String TRUE = "TRUE";
    static private final String FALSE  = "FALSE";
}
