/*
 * Adds one string property, onCloseButtonClick, to PersonasGuiFrameWindow. The property can be set
 * through its setter or by name through initializeProperty, which handles only that name and hands
 * any other to the superclass. toString and renderGuiObjectInspector append the value after the
 * superclass's lines, but only when it is not null.
 */
package com.sap.platin.r3.personas.api;

import com.sap.platin.trace.T;

public class PersonasGuiModalWindow extends PersonasGuiFrameWindow implements PersonasGuiModalWindowI 
{
    private String mPersonas_onCloseButtonClick;

    @Override
    public String getOnCloseButtonClick()
    {
        return mPersonas_onCloseButtonClick;
    }
    @Override
    public void setOnCloseButtonClick(java.lang.String _onCloseButtonClick)
    {
        mPersonas_onCloseButtonClick = _onCloseButtonClick;
    }

    /**
     * Returns true when the name was handled here or by the superclass. Switching on a null name
     * throws NullPointerException. That exception, or a NumberFormatException from the superclass
     * call, is caught, passed with the window id to T.raceError, and turned into false.
     */
    @Override
    public boolean initializeProperty(String name, Object value) throws IllegalArgumentException
    {
        try
        {
            switch (name)
            {
                case "onCloseButtonClick":
                    mPersonas_onCloseButtonClick =
                        value != null ? value.toString() : null;
                    return true;
            }
            return super.initializeProperty(name, value);
        }
        catch (NullPointerException | NumberFormatException exc) {

            String _id = getId();
            
            T.raceError("Wrong value='" + value + "' for property='" + name + "' in class='GuiModalWindow["+ _id + "]'");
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

    /**
     * For example, a value of close gives the line "\tString onCloseButtonClick : "close"".
     */
    @Override
    public void renderGuiObjectInspector(StringBuffer retVal) {
        super.renderGuiObjectInspector(retVal);
        if (mPersonas_onCloseButtonClick != null) {
            retVal.append("\tString").append(' ').append("onCloseButtonClick").append(" : \"").append(mPersonas_onCloseButtonClick).append("\"\n");
        }
    }

}
