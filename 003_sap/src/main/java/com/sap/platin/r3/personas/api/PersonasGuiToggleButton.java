/*
 * Extends the button with a nullable selected flag that can be set directly or by name, and that
 * appears in the inspector dump only when set.
 */
package com.sap.platin.r3.personas.api;

/**
 * Class for com.sap.platin.r3.personas.api.PersonasGuiToggleButton
 */
public class PersonasGuiToggleButton extends PersonasGuiButton implements PersonasGuiToggleButtonI
{
    private Boolean mPersonas_selected;

    public Boolean isSelected() {
        return mPersonas_selected;
    }

    public void setSelected(Boolean _selected) {
        mPersonas_selected = _selected;
    }

    @Override
    public boolean initializeProperty(String name, Object val) throws IllegalArgumentException {
        if ("selected".equals(name)) {
            // Boolean.valueOf yields true only for "true" in any letter case, so "TRUE" gives true
            // and "yes" or "1" gives false. A null value clears the flag.
            mPersonas_selected = val != null ? Boolean.valueOf(val.toString()) : null;
            return true;
        }
        return super.initializeProperty(name, val);
    }

    @Override
    public void renderGuiObjectInspector(StringBuffer retVal) {
        super.renderGuiObjectInspector(retVal);
        if (mPersonas_selected != null) {
            retVal.append("\tBoolean").append(' ').append("selected").append(" : ").append(mPersonas_selected).append('\n');
        }
    }
}
