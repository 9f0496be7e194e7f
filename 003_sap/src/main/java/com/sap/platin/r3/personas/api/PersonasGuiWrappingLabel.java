/*
 * Gives the wrapping label its own text field, overriding the getText and setText declared by
 * PersonasGuiLabelI with a plain value that has no theme-delegate fallback. initializeProperty
 * claims the name "text" and passes every other name to the label superclass, so the superclass
 * never receives "text" through this path. Conversion errors and a null name are traced and
 * reported as false. The inspector output appends the quoted text after the superclass lines.
 */
package com.sap.platin.r3.personas.api;

import com.sap.platin.trace.T;

public class PersonasGuiWrappingLabel extends PersonasGuiLabel implements PersonasGuiWrappingLabelI
{
    
    private String mPersonas_text;
    
    
    
    @Override
    public String getText(){
        /*
         * <code>getText</code> returns the value of the property text
         * for the current element (@see PersonasGuiLabelI.getText).
         */
        return mPersonas_text;
    }
    
    @Override
    public void setText(String _text){
        mPersonas_text = _text ;
    }
    
    @Override
    public boolean initializeProperty(String name, Object value) throws IllegalArgumentException {
        try
        {
            switch(name)
            {
                case "text":
                    // A null value clears the text; any other object is stored as its toString
                    // result.
                    mPersonas_text = value != null ? value.toString() : null;
                    return true;
                default:
                    return super.initializeProperty(name, value);
            }
        }catch (NullPointerException | NumberFormatException exc){
            final String _id = this.getId();
            T.raceError("Wrong value='" + value + "' for property='" + name + "' in class='GuiWrappingLabel[" + _id + "]'");
            return false;
        }
    }
    
    
    @Override
    public String toString(){
        StringBuffer retVal = new StringBuffer();
        retVal.append("@" + this.getClass().getName() + " {\n");
        this.renderGuiObjectInspector(retVal);
        retVal.append("}\n");
        return retVal.toString();
    }
    
    @Override
    public void renderGuiObjectInspector(StringBuffer retVal) {
        super.renderGuiObjectInspector(retVal);
        if (mPersonas_text != null){ // Suppress own empty property
            retVal.append("\t").append("String").append(' ').append("text").append(" : ").append('\"').append(this.mPersonas_text).append('\"').append('\n');
        }
    }
}
