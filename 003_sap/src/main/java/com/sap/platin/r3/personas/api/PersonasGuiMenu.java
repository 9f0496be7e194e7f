/*
 * Holds the Personas overrides for a menu or menu entry: its text, enabled state, element order, a
 * proxy-update flag, a raw "new" value and four colours. The four colour setters do more than
 * store. When the colour is non-null and StyleUtil reports it active, they also add a converted
 * entry to the component's style map. Because initializeProperty calls these setters, colours set
 * during initialization reach that map too. The colour getters return null while the colour is
 * inactive; otherwise, when no local value is set, they fall back to the theme delegate, cast to
 * PersonasGuiMenuI. The other getters return their fields as stored.
 */
package com.sap.platin.r3.personas.api;

import com.sap.plaf.synth.ColorType;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.trace.T;

import java.util.ArrayList;

/**
* Personas GuiMenu implementation of
* {@link com.sap.platin.r3.personas.api.PersonasGuiMenuI}.
*/
    public class PersonasGuiMenu extends PersonasGuiVComponent implements
        PersonasGuiMenuI {

    /**
     * Stored as given; rendering prints it through its string form, and nothing else here
     * interprets it.
     */
    private Object mPersonas_new;
    /**
     * Boolean rather than boolean, so null can mean that no enabled state was set.
     */
    private Boolean mPersonas_enabled;
    private String mPersonas_text;
    /**
     * The colour fields hold the value as passed; only the style-map entry added by the setters is
     * converted with StyleUtil.convertRGB.
     */
    private Object mPersonas_fontColor;
    private Object mPersonas_headerBackgroundColor;
    private Object mPersonas_disabledBackgroundColor;
    private Object mPersonas_hoverBackgroundColor;
    /**
     * Child ids in display order; setElementOrder stores the given list reference itself.
     */
    private ArrayList<java.lang.String> mPersonas_elementOrder;
    private Boolean mPersonas_proxyUpdateAlways;

    /**
    * Returns the "new" property
    *
    */
    @Override
    public Object getNew() {
        return mPersonas_new;
    }

    /**
    * Sets the "new" property
    * @param  _new
    */
    @Override
    public void setNew(Object _new) {
        mPersonas_new = _new;
    }

    /**
    * Returns Enable State
    *
    */
    @Override
    public Boolean isEnabled() {
        return mPersonas_enabled;
    }

    /**
    * Sets Enable State
    * @param  _enabled
    */
    @Override
    public void setEnabled(Boolean _enabled) {
        mPersonas_enabled = _enabled;
    }

    /**
    * Returns Menu or menu-entry title
    *
    */
    @Override
    public String getText() {
        return mPersonas_text;
    }

    /**
    * Sets Menu or menu-entry title
    * @param  _text
    */
    @Override
    public void setText(String _text) {
        mPersonas_text = _text;
    }

    /**
    * Returns fontColor
    *
    */
    @Override
    public Object getFontColor() {
        // The check runs at every call, so this returns null whenever the colour is not active,
        // even with a local value.
        if (!StyleUtil.isPersonasColorActive("fontColor")) {
            // Nur wenn die Color aktiv ist, soll das übersteuern aktiv sein
            return null;
        }
        if (mPersonas_fontColor == null) {
            Object themeDelegate = getThemeDelegate();
            if (themeDelegate != null) {
                // The delegate must implement PersonasGuiMenuI; its result, possibly null, is
                // returned unchanged.
                return ((PersonasGuiMenuI) themeDelegate).getFontColor();
            }
        }
        return mPersonas_fontColor;
    }

    /**
    * Sets fontColor
    * @param  _fontColor
    */
    @Override
    public void setFontColor(Object _fontColor) {
        // The field is stored before the activation check, so an inactive colour is still kept and
        // shown by renderGuiObjectInspector, but it is neither added to the style map nor returned
        // by getFontColor.
        mPersonas_fontColor = _fontColor;
        if (_fontColor != null && StyleUtil.isPersonasColorActive("fontColor")) {
            // getStyleMap(true) is passed together with an integer and a ColorType id; the font
            // colour uses TEXT_FOREGROUND with 1.
            StyleUtil.addStyleToBag(getStyleMap(true), 1, ColorType.TEXT_FOREGROUND.getID(), StyleUtil.convertRGB(_fontColor));
        }
    }

    /**
    * Returns headerBackgroundColor
    *
    */
    @Override
    public Object getHeaderBackgroundColor() {
        if (!StyleUtil.isPersonasColorActive("headerBackgroundColor")) {
            // Nur wenn die Color aktiv ist, soll das übersteuern aktiv sein
            return null;
        }
        if (mPersonas_headerBackgroundColor == null) {
            Object themeDelegate = getThemeDelegate();
            if (themeDelegate != null) {
                return ((PersonasGuiMenuI) themeDelegate).getHeaderBackgroundColor();
            }
        }
        return mPersonas_headerBackgroundColor;
    }

    /**
    * Sets headerBackgroundColor
    * @param  _headerBackgroundColor
    */
    @Override
    public void setHeaderBackgroundColor(Object _headerBackgroundColor) {
        mPersonas_headerBackgroundColor = _headerBackgroundColor;
        if (_headerBackgroundColor != null && StyleUtil.isPersonasColorActive("headerBackgroundColor")) {
            // The header colour uses the HEADERBACKGROUND id with the same integer 1 as the font
            // colour.
            StyleUtil.addStyleToBag(getStyleMap(true), 1, ColorType.HEADERBACKGROUND.getID(), StyleUtil.convertRGB(_headerBackgroundColor));
        }
    }

    /**
    * Returns disabledBackgroundColor
    *
    */
    @Override
    public Object getDisabledBackgroundColor() {
        if (!StyleUtil.isPersonasColorActive("disabledBackgroundColor")) {
            // Nur wenn die Color aktiv ist, soll das übersteuern aktiv sein
            return null;
        }
        if (mPersonas_disabledBackgroundColor == null) {
            Object themeDelegate = getThemeDelegate();
            if (themeDelegate != null) {
                return ((PersonasGuiMenuI) themeDelegate).getDisabledBackgroundColor();
            }
        }
        return mPersonas_disabledBackgroundColor;
    }

    /**
    * Sets disabledBackgroundColor
    * @param  _disabledBackgroundColor
    */
    @Override
    public void setDisabledBackgroundColor(Object _disabledBackgroundColor) {
        mPersonas_disabledBackgroundColor = _disabledBackgroundColor;
        // Passing null clears the field, and with it the local override the getter checks, but
        // this method removes nothing from the style map.
        if (_disabledBackgroundColor != null && StyleUtil.isPersonasColorActive("disabledBackgroundColor")) {
            // Disabled and hover colours both use the BACKGROUND id and differ only in the integer
            // argument: 8 here and 2 in setHoverBackgroundColor.
            StyleUtil.addStyleToBag(getStyleMap(true), 8, ColorType.BACKGROUND.getID(), StyleUtil.convertRGB(_disabledBackgroundColor));
        }
    }

    /**
    * Returns hoverBackgroundColor
    *
    */
    @Override
    public Object getHoverBackgroundColor() {
        if (!StyleUtil.isPersonasColorActive("hoverBackgroundColor")) {
            // Nur wenn die Color aktiv ist, soll das übersteuern aktiv sein
            return null;
        }
        if (mPersonas_hoverBackgroundColor == null) {
            Object themeDelegate = getThemeDelegate();
            if (themeDelegate != null) {
                return ((PersonasGuiMenuI) themeDelegate).getHoverBackgroundColor();
            }
        }
        return mPersonas_hoverBackgroundColor;
    }

    /**
    * Sets hoverBackgroundColor
    * @param  _hoverBackgroundColor
    */
    @Override
    public void setHoverBackgroundColor(Object _hoverBackgroundColor) {
        mPersonas_hoverBackgroundColor = _hoverBackgroundColor;
        if (_hoverBackgroundColor != null && StyleUtil.isPersonasColorActive("hoverBackgroundColor")) {
            StyleUtil.addStyleToBag(getStyleMap(true), 2, ColorType.BACKGROUND.getID(), StyleUtil.convertRGB(_hoverBackgroundColor));
        }
    }

    /**
    * Returns Order of children by ids
    *
    * @return ArrayList&lt;java.lang.String&gt;
    */
    @Override
    public ArrayList<java.lang.String> getElementOrder() {
        // Returns the stored list itself, so changes the caller makes to it change this menu's
        // order.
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
    * Returns whether the proxy is always updated
    *
    */
    @Override
    public Boolean isProxyUpdateAlways() {
        // Returned as stored, with no delegate fallback.
        return mPersonas_proxyUpdateAlways;
    }

    /**
    * Sets whether the proxy is always updated
    * @param  _proxyUpdateAlways
    */
    @Override
    public void setProxyUpdateAlways(Boolean _proxyUpdateAlways) {
        mPersonas_proxyUpdateAlways = _proxyUpdateAlways;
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
        // Exceptions from any case, including the colour setters and the parent call, are caught
        // below; the trace is written and false is returned.
        try {
            switch (name) {
                case "new":
                    mPersonas_new = value;
                    return true;
                case "elementOrder":
                    // PersonasManager.getValueAsArray turns the string form of the value into the
                    // list of ids.
                    mPersonas_elementOrder = PersonasManager.getValueAsArray((value != null) ? value.toString() : null);
                    return true;
                case "text":
                    mPersonas_text = (value != null) ? value.toString() : null;
                    return true;
                case "enabled":
                    // Boolean.valueOf never throws: only "true" in any letter case gives true, so
                    // "yes" or "1" silently become false rather than reaching the catch.
                    mPersonas_enabled = (value != null) ? Boolean.valueOf(value.toString()) : null;
                    return true;
                case "proxyUpdateAlways":
                    mPersonas_proxyUpdateAlways = (value != null) ? Boolean.valueOf(value.toString()) : null;
                    return true;
                case "headerBackgroundColor":
                    // Colours go through the setters rather than direct assignment, so
                    // initialization also feeds the style map.
                    this.setHeaderBackgroundColor(value);
                    return true;
                case "hoverBackgroundColor":
                    this.setHoverBackgroundColor(value);
                    return true;
                case "disabledBackgroundColor":
                    this.setDisabledBackgroundColor(value);
                    return true;
                case "fontColor":
                    this.setFontColor(value);
                    return true;
                default:
                    // Unknown names go to the parent, and a false from there is returned
                    // unchanged.
                    return super.initializeProperty(name, value);
            }
        } catch (NullPointerException | NumberFormatException exc) {
            final String _id = this.getId();
            // The message labels the class as GuiMenu together with this object's id.
            T.raceError("Wrong value='" + value + "' for property='" + name + "' in class='GuiMenu[" + _id + "]'");
        }
        // Reached only after an exception.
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
        // Lists the parent's properties, then the set fields in initializeProperty's order;
        // colours are printed raw and quoted, never as the delegate's or converted values.
        super.renderGuiObjectInspector(retVal);
        if (mPersonas_new != null) {
            retVal.append("\tObject /* UNKNOWN_HASH_TYPE */").append(' ').append("new").append(" : ").append(mPersonas_new).append('\n');
        }
        if (mPersonas_elementOrder != null) {
            retVal.append("\tjava.util.ArrayList<String>").append(' ').append("elementOrder").append(" : ").append(mPersonas_elementOrder).append('\n');
        }
        if (mPersonas_text != null) {
            retVal.append("\tString").append(' ').append("text").append(" : \"").append(mPersonas_text).append("\"\n");
        }
        if (mPersonas_enabled != null) {
            retVal.append("\tBoolean").append(' ').append("enabled").append(" : ").append(mPersonas_enabled).append('\n');
        }
        if (mPersonas_proxyUpdateAlways != null) {
            retVal.append("\tBoolean").append(' ').append("proxyUpdateAlways").append(" : ").append(mPersonas_proxyUpdateAlways).append('\n');
        }
        if (mPersonas_headerBackgroundColor != null) {
            retVal.append("\tSTYLE_rgba").append(' ').append("headerBackgroundColor").append(" : \"").append(mPersonas_headerBackgroundColor).append("\"\n");
        }
        if (mPersonas_hoverBackgroundColor != null) {
            retVal.append("\tSTYLE_rgba").append(' ').append("hoverBackgroundColor").append(" : \"").append(mPersonas_hoverBackgroundColor).append("\"\n");
        }
        if (mPersonas_disabledBackgroundColor != null) {
            retVal.append("\tSTYLE_rgba").append(' ').append("disabledBackgroundColor").append(" : \"").append(mPersonas_disabledBackgroundColor).append("\"\n");
        }
        if (mPersonas_fontColor != null) {
            retVal.append("\tSTYLE_rgba").append(' ').append("fontColor").append(" : \"").append(mPersonas_fontColor).append("\"\n");
        }
    }
}
