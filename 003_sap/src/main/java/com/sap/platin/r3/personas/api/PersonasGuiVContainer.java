/*
 * Adds two plain string properties, create and tooltip, to the visible-component layer and plugs
 * them into the shared property pipeline. Values arrive either through the setters or through
 * initializeProperty, which claims only these two names and hands every other name up the
 * superclass chain. renderGuiObjectInspector likewise lets the superclass write its lines first
 * and then appends its own. Neither getter consults the theme delegate, so an unset value stays
 * null.
 */
package com.sap.platin.r3.personas.api;

import com.sap.platin.trace.T;

public class PersonasGuiVContainer extends PersonasGuiVComponent implements PersonasGuiVContainerI
{
    
    private String mPersonas_create;
    private String mPersonas_tooltip;
    
    

    
    @Override
    public String getCreate(){
        /*
         * <code>getCreate</code> returns the value of the property create
         * for the current element (@see PersonasGuiVContainerI.getCreate).
         * No theme delegate is consulted for this property.
         */
        return mPersonas_create;
    }
    
    @Override
    public void setCreate(String _create){
        mPersonas_create = _create ;
    }
    
    @Override
    public String getTooltip(){
        /*
         * <code>getTooltip</code> returns the value of the property tooltip
         * for the current element (@see PersonasGuiVContainerI.getTooltip).
         * No theme delegate is consulted for this property.
         */
        return mPersonas_tooltip;
    }
    
    @Override
    public void setTooltip(String _tooltip){
        mPersonas_tooltip = _tooltip ;
    }
    
    @Override
    public boolean initializeProperty(String name, Object value) throws IllegalArgumentException {
        try
        {
            switch(name)
            {
                case "tooltip":
                    // Any value is stored through toString, so the number 5 becomes "5"; a null
                    // value clears the property rather than failing.
                    mPersonas_tooltip = value != null ? value.toString() : null;
                    return true;
                case "create":
                    mPersonas_create = value != null ? value.toString() : null;
                    return true;
                default:
                    return super.initializeProperty(name, value);
            }
        }catch (NullPointerException | NumberFormatException exc){
            // A null name makes the string switch throw NullPointerException, which also lands
            // here: the error is traced and false is returned instead of propagating.
            final String _id = this.getId();
            T.raceError("Wrong value='" + value + "' for property='" + name + "' in class='GuiVContainer[" + _id + "]'");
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
        // Lines appear only for set values, and the values are quoted; tooltip "Save" renders as a
        // tab, String tooltip : "Save" and a newline.
        if (mPersonas_tooltip != null){ // Suppress own empty property
            retVal.append("\t").append("String").append(' ').append("tooltip").append(" : ").append('\"').append(this.mPersonas_tooltip).append('\"').append('\n');
        }
        if (mPersonas_create != null){ // Suppress own empty property
            retVal.append("\t").append("String").append(' ').append("create").append(" : ").append('\"').append(this.mPersonas_create).append('\"').append('\n');
        }
    }
}
