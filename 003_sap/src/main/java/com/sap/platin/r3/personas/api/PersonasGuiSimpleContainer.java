/*
 * Stores the position, size, z-order, tab target, proxy and background image settings of a simple
 * container, each as a nullable field where null means unset. Plain properties are returned as
 * stored. The four background style getters and getBackgroundImage fall back to a theme delegate
 * when their own field is null. getBackgroundImage also returns null whenever the Personas image
 * check for "backgroundImage" fails. initializeProperty converts raw values by property name and
 * delegates unknown names to the parent. renderGuiObjectInspector dumps only the fields set on
 * this object.
 */
package com.sap.platin.r3.personas.api;

import com.sap.platin.trace.T;

/**
 * The GuiSimpleContainer class defines the concrete communication with the client for a GuiSimpleContainer component.
 * <br>
 * It contains the following attributes:
 * proxy, top, left, width, tabToElement, proxyUpdateAlways, zIndex, height, backgroundVerticalAlign, backgroundHorizontalAlign, backgroundImage, backgroundStretch, backgroundRepeat
 */
@SuppressWarnings("unused")
public class PersonasGuiSimpleContainer extends PersonasGuiVContainer implements PersonasGuiSimpleContainerI, PersonasPropGroup_POSITION_SIZEI, PersonasPropGroup_BACKGROUND_IMAGEI {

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
     * ATTRIBUTE backgroundVerticalAlign
     */
    private PersonasEnum_verticalAlign mPersonas_backgroundVerticalAlign;

    /**
     * ATTRIBUTE backgroundHorizontalAlign
     */
    private PersonasEnum_horizontalAlign mPersonas_backgroundHorizontalAlign;

    /**
     * ATTRIBUTE backgroundImage
     */
    private Object mPersonas_backgroundImage;

    /**
     * ATTRIBUTE backgroundStretch
     */
    private PersonasEnum_stretch mPersonas_backgroundStretch;

    /**
     * ATTRIBUTE backgroundRepeat
     */
    private PersonasEnum_backgroundRepeat mPersonas_backgroundRepeat;


    /**
     * The proxy is an untyped object. initializeProperty stores the incoming value unchanged,
     * unlike the numeric properties, which are parsed from text.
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
     * Vertical alignment of the background image; falls back to the theme delegate when unset.
     */
    @Override
    public PersonasEnum_verticalAlign getBackgroundVerticalAlign() {
        // A null own value is the only trigger for the delegate lookup, so clearing the field
        // through the setter restores the themed value. The delegate must implement
        // PersonasGuiSimpleContainerI for the cast to succeed.
        if (mPersonas_backgroundVerticalAlign == null) {
            Object themeDelegate = getThemeDelegate();
            if (themeDelegate != null) {
                return ((PersonasGuiSimpleContainerI) themeDelegate).getBackgroundVerticalAlign();
            }
        }
        return mPersonas_backgroundVerticalAlign;
    }

    @Override
    public void setBackgroundVerticalAlign(PersonasEnum_verticalAlign _backgroundVerticalAlign) {
        this.mPersonas_backgroundVerticalAlign = _backgroundVerticalAlign;
    }


    /**
     * Horizontal alignment of the background image; falls back to the theme delegate when unset.
     */
    @Override
    public PersonasEnum_horizontalAlign getBackgroundHorizontalAlign() {
        // Uses the same null-triggered fallback as the vertical alignment. With neither an own
        // value nor a delegate, the result is null.
        if (mPersonas_backgroundHorizontalAlign == null) {
            Object themeDelegate = getThemeDelegate();
            if (themeDelegate != null) {
                return ((PersonasGuiSimpleContainerI) themeDelegate).getBackgroundHorizontalAlign();
            }
        }
        return mPersonas_backgroundHorizontalAlign;
    }

    @Override
    public void setBackgroundHorizontalAlign(PersonasEnum_horizontalAlign _backgroundHorizontalAlign) {
        this.mPersonas_backgroundHorizontalAlign = _backgroundHorizontalAlign;
    }


    /**
     * Returns null while Personas background images are inactive.
     */
    @Override
    public Object getBackgroundImage() {
        // The image check runs before the own field is read, so even an explicitly set image is
        // hidden while the check reports false. The delegate fallback below is reached only when
        // the check reports true.
        if (!StyleUtil.isPersonasImageActive("backgroundImage")) {
            return null;
        }
        if (mPersonas_backgroundImage == null) {
            Object themeDelegate = getThemeDelegate();
            if (themeDelegate != null) {
                return ((PersonasGuiSimpleContainerI) themeDelegate).getBackgroundImage();
            }
        }
        return mPersonas_backgroundImage;
    }

    @Override
    public void setBackgroundImage(Object _backgroundImage) {
        this.mPersonas_backgroundImage = _backgroundImage;
    }


    /**
     * Stretch mode of the background image; falls back to the theme delegate when unset.
     */
    @Override
    public PersonasEnum_stretch getBackgroundStretch() {
        // Uses the same null-triggered delegate fallback as the alignment getters.
        if (mPersonas_backgroundStretch == null) {
            Object themeDelegate = getThemeDelegate();
            if (themeDelegate != null) {
                return ((PersonasGuiSimpleContainerI) themeDelegate).getBackgroundStretch();
            }
        }
        return mPersonas_backgroundStretch;
    }

    @Override
    public void setBackgroundStretch(PersonasEnum_stretch _backgroundStretch) {
        this.mPersonas_backgroundStretch = _backgroundStretch;
    }


    /**
     * Repeat mode of the background image; falls back to the theme delegate when unset.
     */
    @Override
    public PersonasEnum_backgroundRepeat getBackgroundRepeat() {
        // The delegate is asked again on each call with no caching, so the result follows later
        // changes to the delegate's own value.
        if (mPersonas_backgroundRepeat == null) {
            Object themeDelegate = getThemeDelegate();
            if (themeDelegate != null) {
                return ((PersonasGuiSimpleContainerI) themeDelegate).getBackgroundRepeat();
            }
        }
        return mPersonas_backgroundRepeat;
    }

    @Override
    public void setBackgroundRepeat(PersonasEnum_backgroundRepeat _backgroundRepeat) {
        this.mPersonas_backgroundRepeat = _backgroundRepeat;
    }


    /**
     * Converts a raw value for the named property and returns true when this class or the parent
     * handled it. Enum properties go through each enum's fromString with the value's text or null.
     * Integers are trimmed and parsed, tabToElement keeps the text, and proxy and backgroundImage
     * are stored unchanged.
     */
    @Override
    public boolean initializeProperty(String name, Object value) throws IllegalArgumentException {
        try {
            switch (name) {
                case "backgroundVerticalAlign": {
                    // The null check comes first so that a null value is passed on as null instead
                    // of failing on toString.
                    mPersonas_backgroundVerticalAlign = PersonasEnum_verticalAlign.fromString(value != null ? value.toString() : null);
                    return true;
                }

                case "backgroundHorizontalAlign": {
                    mPersonas_backgroundHorizontalAlign = PersonasEnum_horizontalAlign.fromString(value != null ? value.toString() : null);
                    return true;
                }

                case "backgroundImage": {
                    // Stored without conversion, so whatever object the caller supplies is what
                    // getBackgroundImage later returns when the image check passes.
                    mPersonas_backgroundImage = value;
                    return true;
                }

                case "backgroundStretch": {
                    mPersonas_backgroundStretch = PersonasEnum_stretch.fromString(value != null ? value.toString() : null);
                    return true;
                }

                case "proxyUpdateAlways": {
                    // Any text other than "true" in any letter case, for example "X", yields false
                    // rather than an error.
                    mPersonas_proxyUpdateAlways = value != null ? Boolean.valueOf(value.toString()) : null;
                    return true;
                }

                case "proxy": {
                    mPersonas_proxy = value;
                    return true;
                }

                case "top": {
                    // Trimming allows " 10 " to parse as 10. "10px" or an empty string throws
                    // NumberFormatException before the assignment, so the previous value survives.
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
                    // The text is kept untrimmed, unlike the integer properties.
                    mPersonas_tabToElement = value != null ? value.toString() : null;
                    return true;
                }

                case "backgroundRepeat": {
                    mPersonas_backgroundRepeat = PersonasEnum_backgroundRepeat.fromString(value != null ? value.toString() : null);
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
                    return super.initializeProperty(name, value);
                }
            }
        } catch (NullPointerException | NumberFormatException exc) {
            // Reached for a null name, since switching on a null String throws
            // NullPointerException, and for unparsable integers. The same applies to such
            // exceptions from fromString or the parent's handler, while any other exception type
            // propagates to the caller.
            String _id = getId();
            T.raceError("Wrong value='" + value + "' for property='" + name + "' in class='GuiSimpleContainer[" + _id + "]'");
            return false;
        }
    }


    @Override
    public String toString() {
        // Produces a block that starts with "@" plus the runtime class name and an opening brace,
        // then the inspector lines, then a closing brace, each on its own line.
        StringBuffer retVal = new StringBuffer();
        retVal.append("@" + this.getClass().getName() + " {\n");
        renderGuiObjectInspector(retVal);
        retVal.append("}\n");
        return retVal.toString();
    }


    @Override
    public void renderGuiObjectInspector(StringBuffer retVal) {
        // The parent's lines come first, then the fields in a fixed order that differs from their
        // declaration order. Raw fields are used, so themed values are not shown, and a stored
        // image still shows while the image check would hide it.
        super.renderGuiObjectInspector(retVal);
        if (mPersonas_backgroundVerticalAlign != null) {
            // Each set field becomes one tab-indented line of type, name and value. For example, a
            // width of 200 gives "Integer width : 200" after the tab.
            retVal.append('\t').append("PersonasEnum_verticalAlign").append(' ').append("backgroundVerticalAlign").append(" : ").append(mPersonas_backgroundVerticalAlign).append('\n');
        }
        if (mPersonas_backgroundHorizontalAlign != null) {
            retVal.append('\t').append("PersonasEnum_horizontalAlign").append(' ').append("backgroundHorizontalAlign").append(" : ").append(mPersonas_backgroundHorizontalAlign).append('\n');
        }
        if (mPersonas_backgroundImage != null) {
            retVal.append('\t').append("Object").append(' ').append("backgroundImage").append(" : ").append(mPersonas_backgroundImage).append('\n');
        }
        if (mPersonas_backgroundStretch != null) {
            retVal.append('\t').append("PersonasEnum_stretch").append(' ').append("backgroundStretch").append(" : ").append(mPersonas_backgroundStretch).append('\n');
        }
        if (mPersonas_proxyUpdateAlways != null) {
            retVal.append('\t').append("Boolean").append(' ').append("proxyUpdateAlways").append(" : ").append(mPersonas_proxyUpdateAlways).append('\n');
        }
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
            // Only the string property is wrapped in double quotes, so an empty tabToElement still
            // shows visibly as "".
            retVal.append('\t').append("String").append(' ').append("tabToElement").append(" : \"").append(mPersonas_tabToElement).append("\"\n");
        }
        if (mPersonas_backgroundRepeat != null) {
            retVal.append('\t').append("PersonasEnum_backgroundRepeat").append(' ').append("backgroundRepeat").append(" : ").append(mPersonas_backgroundRepeat).append('\n');
        }
        if (mPersonas_zIndex != null) {
            retVal.append('\t').append("Integer").append(' ').append("zIndex").append(" : ").append(mPersonas_zIndex).append('\n');
        }
        if (mPersonas_height != null) {
            retVal.append('\t').append("Integer").append(' ').append("height").append(" : ").append(mPersonas_height).append('\n');
        }
    }
}
