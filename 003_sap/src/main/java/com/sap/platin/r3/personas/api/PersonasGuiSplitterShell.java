/*
 * Holds the position, size, z-order, tab target and proxy settings of a splitter shell as nullable
 * fields, where null means not set. The getters and setters read and write these fields directly,
 * with no theme fallback. initializeProperty converts raw values by property name and passes
 * unknown names to the parent class. toString builds on renderGuiObjectInspector, which appends
 * the parent's lines and then one line per set field.
 */
package com.sap.platin.r3.personas.api;

import com.sap.platin.trace.T;

/**
 * The GuiSplitterShell class defines the concrete communication with the client for a GuiSplitterShell component.
 * <br>
 * It contains the following attributes:
 * proxy, top, left, width, tabToElement, proxyUpdateAlways, zIndex, height
 */
@SuppressWarnings("unused")
public class PersonasGuiSplitterShell extends PersonasGuiContainerShell implements PersonasGuiSplitterShellI, PersonasPropGroup_POSITION_SIZEI {

    /**
     * ATTRIBUTE proxy
     */
    private Object mPersonas_proxy;

    /**
     * ATTRIBUTE top
     */
    private Integer mPersonas_top;

    /**
     * ATTRIBUTE left
     */
    private Integer mPersonas_left;

    /**
     * ATTRIBUTE width
     */
    private Integer mPersonas_width;

    /**
     * ATTRIBUTE tabToElement
     */
    private String mPersonas_tabToElement;

    /**
     * ATTRIBUTE proxyUpdateAlways
     */
    private Boolean mPersonas_proxyUpdateAlways;

    /**
     * ATTRIBUTE zIndex
     */
    private Integer mPersonas_zIndex;

    /**
     * ATTRIBUTE height
     */
    private Integer mPersonas_height;


    /**
     * The proxy is untyped, and initializeProperty stores the incoming object unchanged, so its
     * runtime type depends on the caller.
     */
    @Override
    public Object getProxy() {
        return mPersonas_proxy;
    }

    @Override
    public void setProxy(Object _proxy) {
        this.mPersonas_proxy = _proxy;
    }


    @Override
    public Integer getTop() {
        return mPersonas_top;
    }

    @Override
    public void setTop(Integer _top) {
        this.mPersonas_top = _top;
    }


    @Override
    public Integer getLeft() {
        return mPersonas_left;
    }

    @Override
    public void setLeft(Integer _left) {
        this.mPersonas_left = _left;
    }


    @Override
    public Integer getWidth() {
        return mPersonas_width;
    }

    @Override
    public void setWidth(Integer _width) {
        this.mPersonas_width = _width;
    }


    @Override
    public String getTabToElement() {
        return mPersonas_tabToElement;
    }

    @Override
    public void setTabToElement(String _tabToElement) {
        this.mPersonas_tabToElement = _tabToElement;
    }


    /**
     * Returns null, not false, when the flag was never set, so callers must handle three states.
     */
    @Override
    public Boolean isProxyUpdateAlways() {
        return mPersonas_proxyUpdateAlways;
    }

    @Override
    public void setProxyUpdateAlways(Boolean _proxyUpdateAlways) {
        this.mPersonas_proxyUpdateAlways = _proxyUpdateAlways;
    }


    @Override
    public Integer getZIndex() {
        return mPersonas_zIndex;
    }

    @Override
    public void setZIndex(Integer _zIndex) {
        this.mPersonas_zIndex = _zIndex;
    }


    @Override
    public Integer getHeight() {
        return mPersonas_height;
    }

    @Override
    public void setHeight(Integer _height) {
        this.mPersonas_height = _height;
    }


    /**
     * Returns true when this class or the parent handled the name. A null value clears the field
     * in every case here. The integer properties throw on bad text before the assignment, so they
     * keep their previous value.
     */
    @Override
    public boolean initializeProperty(String name, Object value) throws IllegalArgumentException {
        try {
            switch (name) {
                case "proxy": {
                    mPersonas_proxy = value;
                    return true;
                }

                case "top": {
                    // Trimming turns " -5 " into -5, whereas "1e3", "" or "2147483648" fail with
                    // NumberFormatException.
                    mPersonas_top = value != null ? Integer.valueOf(value.toString().trim()) : null;
                    return true;
                }

                case "left": {
                    mPersonas_left = value != null ? Integer.valueOf(value.toString().trim()) : null;
                    return true;
                }

                case "width": {
                    mPersonas_width = value != null ? Integer.valueOf(value.toString().trim()) : null;
                    return true;
                }

                case "tabToElement": {
                    // The text is stored as given, without trimming.
                    mPersonas_tabToElement = value != null ? value.toString() : null;
                    return true;
                }

                case "proxyUpdateAlways": {
                    // Boolean.valueOf gives true only for "true" ignoring letter case; "1" or "on"
                    // become false without any error.
                    mPersonas_proxyUpdateAlways = value != null ? Boolean.valueOf(value.toString()) : null;
                    return true;
                }

                case "zIndex": {
                    mPersonas_zIndex = value != null ? Integer.valueOf(value.toString().trim()) : null;
                    return true;
                }

                case "height": {
                    mPersonas_height = value != null ? Integer.valueOf(value.toString().trim()) : null;
                    return true;
                }

                default: {
                    // Names not matched above go to the parent class inside the same try, so its
                    // parse failures are reported with this class's label.
                    return super.initializeProperty(name, value);
                }
            }
        } catch (NullPointerException | NumberFormatException exc) {
            // A null name also reaches here, because switching on a null String throws
            // NullPointerException. The trace names the value, the property and this shell's id,
            // and returning false tells the caller the value was rejected.
            String _id = getId();
            T.raceError("Wrong value='" + value + "' for property='" + name + "' in class='GuiSplitterShell[" + _id + "]'");
            return false;
        }
    }


    @Override
    public String toString() {
        // Wraps the inspector lines between a header carrying the runtime class name and a closing
        // brace.
        StringBuffer retVal = new StringBuffer();
        retVal.append("@" + this.getClass().getName() + " {\n");
        renderGuiObjectInspector(retVal);
        retVal.append("}\n");
        return retVal.toString();
    }


    @Override
    public void renderGuiObjectInspector(StringBuffer retVal) {
        // Only non-null fields are listed, each on a tab-indented line of type, name and value,
        // such as "Integer height : 300". tabToElement alone is quoted.
        super.renderGuiObjectInspector(retVal);
        if (mPersonas_proxy != null) {
            retVal.append('\t').append("Object /* UNKNOWN_HASH_TYPE */").append(' ').append("proxy").append(" : ").append(mPersonas_proxy).append('\n');
        }
        if (mPersonas_top != null) {
            retVal.append('\t').append("Integer").append(' ').append("top").append(" : ").append(mPersonas_top).append('\n');
        }
        if (mPersonas_left != null) {
            retVal.append('\t').append("Integer").append(' ').append("left").append(" : ").append(mPersonas_left).append('\n');
        }
        if (mPersonas_width != null) {
            retVal.append('\t').append("Integer").append(' ').append("width").append(" : ").append(mPersonas_width).append('\n');
        }
        if (mPersonas_tabToElement != null) {
            retVal.append('\t').append("String").append(' ').append("tabToElement").append(" : \"").append(mPersonas_tabToElement).append("\"\n");
        }
        if (mPersonas_proxyUpdateAlways != null) {
            retVal.append('\t').append("Boolean").append(' ').append("proxyUpdateAlways").append(" : ").append(mPersonas_proxyUpdateAlways).append('\n');
        }
        if (mPersonas_zIndex != null) {
            retVal.append('\t').append("Integer").append(' ').append("zIndex").append(" : ").append(mPersonas_zIndex).append('\n');
        }
        if (mPersonas_height != null) {
            retVal.append('\t').append("Integer").append(' ').append("height").append(" : ").append(mPersonas_height).append('\n');
        }
    }
}
