/*
 * Holds a session's client width and height as nullable integers. They are set directly through
 * the setters, or by property name through initializeProperty, which parses text and hands other
 * names to the parent class. renderGuiObjectInspector adds one line per set value after the
 * parent's lines, and toString wraps that output between a header and a closing brace.
 */
package com.sap.platin.r3.personas.api;

import com.sap.platin.trace.T;

/**
 * Defines a classgroup that contains information about the current client session.
 */
@SuppressWarnings("unused")
public class PersonasGuiSessionInfo extends PersonasBasicComponent implements PersonasGuiSessionInfoI {

    /**
     * ATTRIBUTE clientWidth
     */
    private Integer mPersonas_clientWidth;

    /**
     * ATTRIBUTE clientHeight
     */
    private Integer mPersonas_clientHeight;


    @Override
    public Integer getClientWidth() {
        return mPersonas_clientWidth;
    }

    @Override
    public void setClientWidth(Integer _clientWidth) {
        this.mPersonas_clientWidth = _clientWidth;
    }


    @Override
    public Integer getClientHeight() {
        return mPersonas_clientHeight;
    }

    @Override
    public void setClientHeight(Integer _clientHeight) {
        this.mPersonas_clientHeight = _clientHeight;
    }


    /**
     * Returns true when the name was handled here or by the parent. A null value clears the field
     * in both cases here.
     */
    @Override
    public boolean initializeProperty(String name, Object value) throws IllegalArgumentException {
        try {
            switch (name) {
                case "clientWidth": {
                    // Trimming lets " 1024 " parse to 1024. Empty, non-numeric or out-of-range
                    // text throws NumberFormatException before the assignment, so the old value
                    // stays.
                    mPersonas_clientWidth = value != null ? Integer.valueOf(value.toString().trim()) : null;
                    return true;
                }

                case "clientHeight": {
                    mPersonas_clientHeight = value != null ? Integer.valueOf(value.toString().trim()) : null;
                    return true;
                }

                default: {
                    return super.initializeProperty(name, value);
                }
            }
        } catch (NullPointerException | NumberFormatException exc) {
            String _id = getId();
            // This is also reached for a null name, because switching on a null String throws
            // NullPointerException. Returning false tells the caller the value was rejected.
            T.raceError("Wrong value='" + value + "' for property='" + name + "' in class='GuiSessionInfo[" + _id + "]'");
            return false;
        }
    }


    @Override
    public String toString() {
        StringBuffer retVal = new StringBuffer();
        retVal.append("@" + this.getClass().getName() + " {\n");
        renderGuiObjectInspector(retVal);
        retVal.append("}\n");
        return retVal.toString();
    }


    @Override
    public void renderGuiObjectInspector(StringBuffer retVal) {
        super.renderGuiObjectInspector(retVal);
        if (mPersonas_clientWidth != null) {
            // Unset values are skipped, so a width of 800 with no height yields only a tab
            // followed by "Integer clientWidth : 800".
            retVal.append('\t').append("Integer").append(' ').append("clientWidth").append(" : ").append(mPersonas_clientWidth).append('\n');
        }
        if (mPersonas_clientHeight != null) {
            retVal.append('\t').append("Integer").append(' ').append("clientHeight").append(" : ").append(mPersonas_clientHeight).append('\n');
        }
    }
}
