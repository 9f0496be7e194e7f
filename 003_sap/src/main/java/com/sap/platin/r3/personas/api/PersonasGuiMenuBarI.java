package com.sap.platin.r3.personas.api;

import java.util.ArrayList;

/**
* Personas GuiMenuBar interface. Is implemented by {@link PersonasGuiMenuBar}.
*/
    public interface PersonasGuiMenuBarI extends PersonasGuiVComponentI {

    /**
    * Returns Order of children by ids
    *
    * @return ArrayList&lt;java.lang.String&gt;
    */
    ArrayList<java.lang.String> getElementOrder();

    /**
    * Sets Order of children by ids
    * @param  _elementOrder
    */
    void setElementOrder(ArrayList<java.lang.String> _elementOrder);

    /**
    * Returns fontColor
    *
    */
    Object getFontColor();

    /**
    * Sets fontColor
    * @param  _fontColor
    */
    void setFontColor(Object _fontColor);
}
