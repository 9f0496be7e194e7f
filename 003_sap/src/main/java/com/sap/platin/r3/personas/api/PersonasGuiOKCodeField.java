/*
 * Adds a single string property, text, to PersonasGuiAtomicControl. The property can be set
 * directly or by name through initializeProperty, which takes only "text" and hands every other
 * name to the superclass. toString and renderGuiObjectInspector add the value after the
 * superclass's lines when it is not null.
 */
package com.sap.platin.r3.personas.api;

import com.sap.platin.trace.T;

public class PersonasGuiOKCodeField extends PersonasGuiAtomicControl implements PersonasGuiOKCodeFieldI 
{
    private String mPersonas_text;

    @Override
    public String getText()
    {
        return mPersonas_text;
    }
    @Override
    public void setText(java.lang.String _text)
    {
        mPersonas_text = _text;
    }

    /**
     * Returns true for "text" or when the superclass accepts the name. A null name throws
     * NullPointerException in the switch. That exception, or a NumberFormatException from the
     * superclass, is caught, reported with the id to T.raceError, and gives false.
     */
    @Override
    public boolean initializeProperty(String name, Object value) throws IllegalArgumentException
    {
        try
        {
            switch (name)
            {
                case "text":
                    mPersonas_text =
                        value != null ? value.toString() : null;
                    return true;
            }
            return super.initializeProperty(name, value);
        }
        catch (NullPointerException | NumberFormatException exc) {

            String _id = getId();
            
            T.raceError("Wrong value='" + value + "' for property='" + name + "' in class='GuiOKCodeField["+ _id + "]'");
            return false;
        }
    }

    @Override
    public String toString() 
    {
        StringBuffer retVal = new StringBuffer();
        retVal.append("@" + this.getClass().getName() + " {\n");
        this.renderGuiObjectInspector(retVal);
        retVal.append("}\n");
        return retVal.toString();
    }

    @Override
    public void renderGuiObjectInspector(StringBuffer retVal) {
        super.renderGuiObjectInspector(retVal);
        if (mPersonas_text != null) {
            retVal.append("\tString").append(' ').append("text").append(" : \"").append(mPersonas_text).append("\"\n");
        }
    }

}
