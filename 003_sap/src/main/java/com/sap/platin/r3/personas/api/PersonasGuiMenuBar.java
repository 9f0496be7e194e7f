package com.sap.platin.r3.personas.api;

import com.sap.plaf.synth.ColorType;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.trace.T;

import java.util.ArrayList;

/**
* Personas GuiMenuBar implementation of
* {@link com.sap.platin.r3.personas.api.PersonasGuiMenuBarI}.
*/
    public class PersonasGuiMenuBar extends PersonasGuiVComponent implements
        PersonasGuiMenuBarI {

    /**
     * Unlike PersonasGuiMenu, this class has no theme delegate fallback for its fields.
     */
    private ArrayList<java.lang.String> mPersonas_elementOrder;
    private Object mPersonas_fontColor;

    /**
    * Returns Order of children by ids
    *
    * @return ArrayList&lt;java.lang.String&gt;
    */
    @Override
    public ArrayList<java.lang.String> getElementOrder() {
        // The stored list itself is returned, not a copy.
        return mPersonas_elementOrder;
    }

    /**
    * Sets Order of children by ids
    * @param  _elementOrder
    */
    @Override
    public void setElementOrder(ArrayList<java.lang.String> _elementOrder) {
        mPersonas_elementOrder = _elementOrder;
    }

    /**
    * Returns fontColor
    *
    */
    @Override
    public Object getFontColor() {
        // There is no active check and no delegate fallback here, unlike
        // PersonasGuiMenu.getFontColor. A stored color is returned even when the color is
        // inactive.
        return mPersonas_fontColor;
    }

    /**
    * Sets fontColor
    * @param  _fontColor
    */
    @Override
    public void setFontColor(Object _fontColor) {
        // The field is always stored. The style map gets an entry only for a non-null color while
        // the color is active.
        mPersonas_fontColor = _fontColor;
        // Setting null later does not remove an earlier style map entry.
        if (_fontColor != null && StyleUtil.isPersonasColorActive("fontColor")) {
            StyleUtil.addStyleToBag(getStyleMap(true), 1, ColorType.TEXT_FOREGROUND.getID(), StyleUtil.convertRGB(_fontColor));
        }
    }

    /**
    * Initializes a single property from its name and value.
    * 
    * @param name Name of the property
    * @param value Value of the property
    * @return true if the value was handled, otherwise the result of the parent; false on a malformed value
    * @throws IllegalArgumentException
    */
    @Override
    public boolean initializeProperty(String name, Object value) throws IllegalArgumentException {
        try {
            switch (name) {
                case "elementOrder":
                    // The string form of the value is split by PersonasManager.getValueAsArray,
                    // and null is passed through to it.
                    mPersonas_elementOrder = PersonasManager.getValueAsArray((value != null) ? value.toString() : null);
                    return true;
                case "fontColor":
                    // Using the setter keeps the style map in step with the initialized color.
                    this.setFontColor(value);
                    return true;
                default:
                    return super.initializeProperty(name, value);
            }
        } catch (NullPointerException | NumberFormatException exc) {
            final String _id = this.getId();
            T.raceError("Wrong value='" + value + "' for property='" + name + "' in class='GuiMenuBar[" + _id + "]'");
        }
        return false;
    }

    /**
    * Returns a human readable string representation of this Object.
    */
    @Override
    public String toString() {
        StringBuffer retVal = new StringBuffer();
        retVal.append("@" + this.getClass().getName() + " {\n");
        this.renderGuiObjectInspector(retVal);
        retVal.append("}\n");
        return retVal.toString();
    }

    /**
    * Render properties to the given buffer
    */
    @Override
    public void renderGuiObjectInspector(StringBuffer retVal) {
        // Parent properties come first. After that, only the non-null fields of this class are
        // listed.
        super.renderGuiObjectInspector(retVal);
        if (mPersonas_elementOrder != null) {
            retVal.append("\tjava.util.ArrayList<String>").append(' ').append("elementOrder").append(" : ").append(mPersonas_elementOrder).append('\n');
        }
        if (mPersonas_fontColor != null) {
            retVal.append("\tSTYLE_rgba").append(' ').append("fontColor").append(" : \"").append(mPersonas_fontColor).append("\"\n");
        }
    }
}
