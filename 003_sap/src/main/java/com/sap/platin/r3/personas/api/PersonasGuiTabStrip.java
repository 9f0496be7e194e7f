/*
 * Holds the Personas property values of a tab strip container: position, size, stacking order, tab
 * order, proxy settings, a merge-error handler name and a background color. Values arrive either
 * through the typed setters or as loosely typed name/value pairs through initializeProperty, which
 * converts them and hands names it does not know to the superclass. The background color setter
 * also writes a converted color into the component's style map, and initializeProperty goes
 * through that setter, so both routes update the style. toString and renderGuiObjectInspector
 * produce a readable dump that lists only the non-null properties.
 */
package com.sap.platin.r3.personas.api;

import com.sap.plaf.synth.ColorType;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.trace.T;

import java.util.ArrayList;

public class PersonasGuiTabStrip extends PersonasGuiVContainer implements PersonasGuiTabStripI, PersonasPropGroup_POSITION_SIZEI {

    /**
     * All fields use boxed types so that null can mean the property was never given;
     * renderGuiObjectInspector skips every null field.
     */
    private Object mPersonas_proxy;
    private Integer mPersonas_top;
    private Integer mPersonas_left;
    private Integer mPersonas_width;
    private String mPersonas_tabToElement;
    private Boolean mPersonas_proxyUpdateAlways;
    private Integer mPersonas_zIndex;
    private Integer mPersonas_height;
    /**
     * Tab ids in display order; the getter returns and the setter stores this same list object, so
     * a caller holding the list shares it with this instance.
     */
    private ArrayList<String> mPersonas_elementOrder;
    private Object mPersonas_backgroundColor;
    private String mPersonas_onMergeError;

    @Override
    public Object getProxy() {
        return mPersonas_proxy;
    }

    @Override
    public void setProxy(Object _proxy) {
        mPersonas_proxy = _proxy;
    }

    @Override
    public Integer getTop() {
        return mPersonas_top;
    }

    @Override
    public void setTop(Integer _top) {
        mPersonas_top = _top;
    }

    @Override
    public Integer getLeft() {
        return mPersonas_left;
    }

    @Override
    public void setLeft(Integer _left) {
        mPersonas_left = _left;
    }

    @Override
    public Integer getWidth() {
        return mPersonas_width;
    }

    @Override
    public void setWidth(Integer _width) {
        mPersonas_width = _width;
    }

    @Override
    public String getTabToElement() {
        return mPersonas_tabToElement;
    }

    @Override
    public void setTabToElement(String _tabToElement) {
        mPersonas_tabToElement = _tabToElement;
    }

    @Override
    public Boolean isProxyUpdateAlways() {
        return mPersonas_proxyUpdateAlways;
    }

    @Override
    public void setProxyUpdateAlways(Boolean _proxyUpdateAlways) {
        mPersonas_proxyUpdateAlways = _proxyUpdateAlways;
    }

    @Override
    public Integer getZIndex() {
        return mPersonas_zIndex;
    }

    @Override
    public void setZIndex(Integer _zIndex) {
        mPersonas_zIndex = _zIndex;
    }

    @Override
    public Integer getHeight() {
        return mPersonas_height;
    }

    @Override
    public void setHeight(Integer _height) {
        mPersonas_height = _height;
    }

    @Override
    public ArrayList<String> getElementOrder() {
        return mPersonas_elementOrder;
    }

    @Override
    public void setElementOrder(ArrayList<String> _elementOrder) {
        mPersonas_elementOrder = _elementOrder;
    }

    @Override
    public Object getBackgroundColor() {
        return mPersonas_backgroundColor;
    }

    @Override
    public void setBackgroundColor(Object _backgroundColor) {
        // The raw value is kept as given, so getBackgroundColor returns it unconverted, while the
        // style map receives the RGB conversion.
        this.mPersonas_backgroundColor = _backgroundColor;

        // The style is written only when the value is non-null and StyleUtil reports the
        // backgroundColor property as active; passing null clears the field but does not touch the
        // style map.
        if (_backgroundColor != null && StyleUtil.isPersonasColorActive("backgroundColor")) {
            StyleUtil.addStyleToBag(getStyleMap(true), 1, ColorType.BACKGROUND.getID(), StyleUtil.convertRGB(_backgroundColor));
        }
    }

    @Override
    public String getOnMergeError() {
        return mPersonas_onMergeError;
    }

    @Override
    public void setOnMergeError(String _onMergeError) {
        mPersonas_onMergeError = _onMergeError;
    }

    /**
     * Converts a value for the named property and returns true when this class handled the name;
     * any other name goes to the superclass, whose result is returned. A null value sets the field
     * to null. A null name makes the string switch throw NullPointerException, which lands in the
     * catch and yields false.
     */
    @Override
    public boolean initializeProperty(String name, Object value) throws IllegalArgumentException {
        try {
            switch (name) {
                case "proxy":
                    mPersonas_proxy = value;
                    break;
                case "elementOrder":
                    // The value's string form, or null, is handed to PersonasManager, which turns
                    // it into the list.
                    mPersonas_elementOrder = PersonasManager.getValueAsArray(value != null ? value.toString() : null);
                    break;
                case "top":
                    // Surrounding blanks are trimmed first, so " 120 " gives 120; text such as
                    // "120px" throws NumberFormatException, is traced in the catch and leaves the
                    // old value in place.
                    mPersonas_top = value != null ? Integer.valueOf(value.toString().trim()) : null;
                    break;
                case "left":
                    mPersonas_left = value != null ? Integer.valueOf(value.toString().trim()) : null;
                    break;
                case "width":
                    mPersonas_width = value != null ? Integer.valueOf(value.toString().trim()) : null;
                    break;
                case "tabToElement":
                    mPersonas_tabToElement = value != null ? value.toString() : null;
                    break;
                case "onMergeError":
                    mPersonas_onMergeError = value != null ? value.toString() : null;
                    break;
                case "proxyUpdateAlways":
                    // Boolean.valueOf never throws: "TRUE" gives true, and anything other than a
                    // case-insensitive "true", such as "yes", gives false.
                    mPersonas_proxyUpdateAlways = value != null ? Boolean.valueOf(value.toString()) : null;
                    break;
                case "zIndex":
                    mPersonas_zIndex = value != null ? Integer.valueOf(value.toString().trim()) : null;
                    break;
                case "height":
                    mPersonas_height = value != null ? Integer.valueOf(value.toString().trim()) : null;
                    break;
                case "backgroundColor":
                    // Routed through the setter rather than a direct field assignment so the style
                    // map is updated as well.
                    setBackgroundColor(value);
                    break;

                default:
                    return super.initializeProperty(name, value);
            }

            return true;

        } catch (NullPointerException | NumberFormatException exc) {
            final String _id = getId();
            T.raceError("Wrong value='" + value + "' for property='" + name + "' in class='GuiTabStrip[" + _id + "]'");
            return false;
        }
    }

    /**
     * @see Object
     * @return String object
     */
    @Override
    public String toString() {
        // Frames the inspector lines between a header of "@" plus the class name with an opening
        // brace and a closing brace line.
        StringBuffer retVal = new StringBuffer();
        retVal.append("@" + getClass().getName() + " {\n");
        renderGuiObjectInspector(retVal);
        retVal.append("}\n");

        return retVal.toString();

    }

    @Override
    public void renderGuiObjectInspector(StringBuffer retVal) {
        // Superclass properties come first; each non-null field of this class then adds one
        // tab-indented "type name : value" line, so top set to 10 prints as a tab followed by
        // Integer top : 10.
        super.renderGuiObjectInspector(retVal);

        if (mPersonas_proxy != null) {
            retVal.append("\tObject /* UNKNOWN_HASH_TYPE */").append(' ').append("proxy").append(" : ").append(mPersonas_proxy).append('\n');
        }
        if (mPersonas_elementOrder != null) {
            retVal.append("\tjava.util.ArrayList<String>").append(' ').append("elementOrder").append(" : ").append(mPersonas_elementOrder).append('\n');
        }
        if (mPersonas_top != null) {
            retVal.append("\tInteger").append(' ').append("top").append(" : ").append(mPersonas_top).append('\n');
        }
        if (mPersonas_left != null) {
            retVal.append("\tInteger").append(' ').append("left").append(" : ").append(mPersonas_left).append('\n');
        }
        if (mPersonas_width != null) {
            retVal.append("\tInteger").append(' ').append("width").append(" : ").append(mPersonas_width).append('\n');
        }
        if (mPersonas_tabToElement != null) {
            // String values are wrapped in double quotes, unlike the number and boolean lines.
            retVal.append("\tString").append(' ').append("tabToElement").append(" : \"").append(mPersonas_tabToElement).append("\"\n");
        }
        if (mPersonas_onMergeError != null) {
            retVal.append("\tString").append(' ').append("onMergeError").append(" : \"").append(mPersonas_onMergeError).append("\"\n");
        }
        if (mPersonas_proxyUpdateAlways != null) {
            retVal.append("\tBoolean").append(' ').append("proxyUpdateAlways").append(" : ").append(mPersonas_proxyUpdateAlways).append('\n');
        }
        if (mPersonas_zIndex != null) {
            retVal.append("\tInteger").append(' ').append("zIndex").append(" : ").append(mPersonas_zIndex).append('\n');
        }
        if (mPersonas_height != null) {
            retVal.append("\tInteger").append(' ').append("height").append(" : ").append(mPersonas_height).append('\n');
        }
        if (mPersonas_backgroundColor != null) {
            // The color is printed in its raw stored form under the label STYLE_rgba and quoted
            // like a string.
            retVal.append("\tSTYLE_rgba").append(' ').append("backgroundColor").append(" : \"").append(mPersonas_backgroundColor).append("\"\n");
        }
    }

}
