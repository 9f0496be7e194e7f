/*
 * Keeps an optional visibility flag for a shell, where null means not set here. isVisible falls
 * back to a theme delegate only in that null case. initializeProperty fills the flag by name from
 * text and passes other names to the parent. renderGuiObjectInspector lists the flag only when it
 * is set on this object.
 */
package com.sap.platin.r3.personas.api;

import com.sap.platin.trace.T;

/**
 * The GuiShell class defines the concrete communication with the client for a GuiShell component.
 * <br>
 * It contains the following attributes:
 * visible
 */
@SuppressWarnings("unused")
public class PersonasGuiShell extends PersonasGuiVComponent implements PersonasGuiShellI {

    /**
     * ATTRIBUTE visible
     */
    private Boolean mPersonas_visible;


    /**
     * Falls back to the theme delegate when no own value is set.
     */
    @Override
    public Boolean isVisible() {
        // Only a null own value consults the delegate, so an explicit false is never overridden.
        // The delegate must implement PersonasGuiShellI for the cast to succeed, and with no
        // delegate the result is null.
        if (mPersonas_visible == null) {
            Object themeDelegate = getThemeDelegate();
            if (themeDelegate != null) {
                return ((PersonasGuiShellI) themeDelegate).isVisible();
            }
        }
        return mPersonas_visible;
    }

    @Override
    public void setVisible(Boolean _visible) {
        this.mPersonas_visible = _visible;
    }


    @Override
    public boolean initializeProperty(String name, Object value) throws IllegalArgumentException {
        try {
            switch (name) {
                case "visible": {
                    // Boolean.valueOf yields true only for "true" in any letter case, so "yes" or
                    // "1" become false rather than an error.
                    mPersonas_visible = value != null ? Boolean.valueOf(value.toString()) : null;
                    return true;
                }

                default: {
                    return super.initializeProperty(name, value);
                }
            }
        } catch (NullPointerException | NumberFormatException exc) {
            // A null name lands here too, since switching on a null String throws
            // NullPointerException. Failures from the parent's handler are reported under this
            // class's label as well.
            String _id = getId();
            T.raceError("Wrong value='" + value + "' for property='" + name + "' in class='GuiShell[" + _id + "]'");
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
        // The raw field is printed, so a visibility obtained only through the theme delegate does
        // not appear.
        if (mPersonas_visible != null) {
            retVal.append('\t').append("Boolean").append(' ').append("visible").append(" : ").append(mPersonas_visible).append('\n');
        }
    }
}
