/*
 * Holds the Personas overrides for a main window: background alignment, image, stretch and repeat,
 * the window's width, height and top, default raster sizes and a resize script. Each value starts
 * as null, meaning unset. initializeProperty parses name/value pairs into the fields, and the
 * typed setters overwrite them directly. When their own field is null, most getters defer to the
 * object returned by getThemeDelegate, which must then implement PersonasGuiMainWindowI; the
 * raster sizes and onResize never fall back. renderGuiObjectInspector, and toString through it,
 * list only the locally set fields and never the delegate's values.
 */
package com.sap.platin.r3.personas.api;

/**
* Personas GuiMainWindow implementation of
* {@link com.sap.platin.r3.personas.api.PersonasGuiMainWindowI}.
*/
    public class PersonasGuiMainWindow extends PersonasGuiFrameWindow implements
        PersonasGuiMainWindowI, PersonasPropGroup_BACKGROUND_IMAGEI {

    /**
     * Each override field stays null until it is set, and null is what triggers the theme-delegate
     * fallback in the getters that have one.
     */
    private PersonasEnum_verticalAlign mPersonas_backgroundVerticalAlign;
    private PersonasEnum_horizontalAlign mPersonas_backgroundHorizontalAlign;
    /**
     * Kept as the raw object handed to initializeProperty or setBackgroundImage, with no
     * conversion.
     */
    private Object mPersonas_backgroundImage;
    private PersonasEnum_stretch mPersonas_backgroundStretch;
    private PersonasEnum_backgroundRepeat mPersonas_backgroundRepeat;
    /**
     * The two raster sizes are returned exactly as stored; unlike width and height they have no
     * theme fallback.
     */
    private Integer mPersonas_defaultRasterHeight;
    private Integer mPersonas_defaultRasterWidth;
    private Integer mPersonas_width;
    private Integer mPersonas_height;
    private Integer mPersonas_top;
    /**
     * Stored as text only; no method here runs or checks it.
     */
    private String mPersonas_onResize;

    /**
    * Returns background vertical alignment, falling back to the theme delegate.
    *
    */
    @Override
    public PersonasEnum_verticalAlign getBackgroundVerticalAlign() {
        // A locally set value always wins; only null consults the delegate, and the delegate's own
        // answer, which may itself be null, is returned unchanged.
        if (mPersonas_backgroundVerticalAlign == null) {
            Object themeDelegate = getThemeDelegate();
            if (themeDelegate != null) {
                // The cast requires the delegate to implement PersonasGuiMainWindowI.
                return ((PersonasGuiMainWindowI) themeDelegate).getBackgroundVerticalAlign();
            }
        }
        // Reached when the field is set, or when it is null and there is no delegate, in which
        // case null is returned.
        return mPersonas_backgroundVerticalAlign;
    }

    /**
    * Sets background vertical alignment.
    * @param  _backgroundVerticalAlign
    */
    @Override
    public void setBackgroundVerticalAlign(PersonasEnum_verticalAlign _backgroundVerticalAlign) {
        mPersonas_backgroundVerticalAlign = _backgroundVerticalAlign;
    }

    /**
    * Returns background horizontal alignment, falling back to the theme delegate.
    *
    */
    @Override
    public PersonasEnum_horizontalAlign getBackgroundHorizontalAlign() {
        if (mPersonas_backgroundHorizontalAlign == null) {
            Object themeDelegate = getThemeDelegate();
            if (themeDelegate != null) {
                return ((PersonasGuiMainWindowI) themeDelegate).getBackgroundHorizontalAlign();
            }
        }
        return mPersonas_backgroundHorizontalAlign;
    }

    /**
    * Sets background horizontal alignment.
    * @param  _backgroundHorizontalAlign
    */
    @Override
    public void setBackgroundHorizontalAlign(PersonasEnum_horizontalAlign _backgroundHorizontalAlign) {
        mPersonas_backgroundHorizontalAlign = _backgroundHorizontalAlign;
    }

    /**
    * Returns the background image, falling back to the theme delegate.
    *
    */
    @Override
    public Object getBackgroundImage() {
        // The activation check comes before everything else, so while it fails this returns null
        // even if an image was set locally or the delegate has one.
        if (!StyleUtil.isPersonasImageActive("backgroundImage")) {
            // Nur wenn das Image aktiv ist, soll das übersteuern aktiv sein
            return null;
        }
        if (mPersonas_backgroundImage == null) {
            Object themeDelegate = getThemeDelegate();
            if (themeDelegate != null) {
                return ((PersonasGuiMainWindowI) themeDelegate).getBackgroundImage();
            }
        }
        return mPersonas_backgroundImage;
    }

    /**
    * Sets the background image.
    * @param  _backgroundImage
    */
    @Override
    public void setBackgroundImage(Object _backgroundImage) {
        // Passing null removes the local override, so getBackgroundImage again defers to the theme
        // delegate.
        mPersonas_backgroundImage = _backgroundImage;
    }

    /**
    * Returns stretch option for background image, falling back to the theme delegate.
    *
    */
    @Override
    public PersonasEnum_stretch getBackgroundStretch() {
        if (mPersonas_backgroundStretch == null) {
            Object themeDelegate = getThemeDelegate();
            if (themeDelegate != null) {
                return ((PersonasGuiMainWindowI) themeDelegate).getBackgroundStretch();
            }
        }
        return mPersonas_backgroundStretch;
    }

    /**
    * Sets stretch option for background image.
    * @param  _backgroundStretch
    */
    @Override
    public void setBackgroundStretch(PersonasEnum_stretch _backgroundStretch) {
        mPersonas_backgroundStretch = _backgroundStretch;
    }

    /**
    * Returns background repeat option, falling back to the theme delegate.
    *
    */
    @Override
    public PersonasEnum_backgroundRepeat getBackgroundRepeat() {
        if (mPersonas_backgroundRepeat == null) {
            Object themeDelegate = getThemeDelegate();
            if (themeDelegate != null) {
                return ((PersonasGuiMainWindowI) themeDelegate).getBackgroundRepeat();
            }
        }
        return mPersonas_backgroundRepeat;
    }

    /**
    * Sets background repeat option.
    * @param  _backgroundRepeat
    */
    @Override
    public void setBackgroundRepeat(PersonasEnum_backgroundRepeat _backgroundRepeat) {
        mPersonas_backgroundRepeat = _backgroundRepeat;
    }

    /**
    * Returns the default raster height
    *
    */
    @Override
    public Integer getDefaultRasterHeight() {
        // No delegate fallback here: null means unset for this window alone.
        return mPersonas_defaultRasterHeight;
    }

    /**
    * Sets the default raster height
    * @param  _defaultRasterHeight
    */
    @Override
    public void setDefaultRasterHeight(Integer _defaultRasterHeight) {
        mPersonas_defaultRasterHeight = _defaultRasterHeight;
    }

    /**
    * Returns the default raster width
    *
    */
    @Override
    public Integer getDefaultRasterWidth() {
        return mPersonas_defaultRasterWidth;
    }

    /**
    * Sets the default raster width
    * @param  _defaultRasterWidth
    */
    @Override
    public void setDefaultRasterWidth(Integer _defaultRasterWidth) {
        mPersonas_defaultRasterWidth = _defaultRasterWidth;
    }

    /**
    * Returns the width, falling back to the theme delegate.
    *
    */
    @Override
    public Integer getWidth() {
        // Example: with no local width and a delegate whose width is 800, this returns 800; after
        // setWidth(1024) it returns 1024 whatever the delegate holds.
        if (mPersonas_width == null) {
            Object themeDelegate = getThemeDelegate();
            if (themeDelegate != null) {
                return ((PersonasGuiMainWindowI) themeDelegate).getWidth();
            }
        }
        return mPersonas_width;
    }

    /**
    * Sets the width.
    * @param  _width
    */
    @Override
    public void setWidth(Integer _width) {
        mPersonas_width = _width;
    }

    /**
    * Returns the height, falling back to the theme delegate.
    *
    */
    @Override
    public Integer getHeight() {
        if (mPersonas_height == null) {
            Object themeDelegate = getThemeDelegate();
            if (themeDelegate != null) {
                return ((PersonasGuiMainWindowI) themeDelegate).getHeight();
            }
        }
        return mPersonas_height;
    }

    /**
    * Sets the height.
    * @param  _height
    */
    @Override
    public void setHeight(Integer _height) {
        mPersonas_height = _height;
    }

    /**
    * Returns the top position, falling back to the theme delegate.
    *
    */
    @Override
    public Integer getTop() {
        // Top follows the same rule; a locally stored 0 counts as set, since only null triggers
        // the fallback.
        if (mPersonas_top == null) {
            Object themeDelegate = getThemeDelegate();
            if (themeDelegate != null) {
                return ((PersonasGuiMainWindowI) themeDelegate).getTop();
            }
        }
        return mPersonas_top;
    }

    /**
    * Sets the top position.
    * @param  _top
    */
    @Override
    public void setTop(Integer _top) {
        mPersonas_top = _top;
    }

    /**
    * Returns JS-Event on resize
    *
    */
    @Override
    public String getOnResize() {
        return mPersonas_onResize;
    }

    /**
    * Sets JS-Event on resize
    * @param  _onResize
    */
    @Override
    public void setOnResize(String _onResize) {
        mPersonas_onResize = _onResize;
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
        // Parse failures and null pointers from any branch, including the parent call, are caught
        // below, traced with the offending value and reported as false; the targeted field keeps
        // its earlier value because the assignment never completes.
        try {
            // A Java string switch matches with equals, so names are case-sensitive; a null name
            // throws NullPointerException here, which the catch turns into a trace and a false
            // result.
            switch (name) {
                case "backgroundVerticalAlign":
                    // The null check only avoids calling toString on null; the enum's fromString
                    // decides what a null or unknown text yields.
                    mPersonas_backgroundVerticalAlign = PersonasEnum_verticalAlign.fromString((value != null) ? value.toString() : null);
                    return true;
                case "backgroundHorizontalAlign":
                    mPersonas_backgroundHorizontalAlign = PersonasEnum_horizontalAlign.fromString((value != null) ? value.toString() : null);
                    return true;
                case "defaultRasterWidth":
                    // Integer properties trim surrounding whitespace before parsing: " 640 "
                    // becomes 640, while "640px" throws NumberFormatException and leads to the
                    // trace and a false result.
                    mPersonas_defaultRasterWidth = (value != null) ? Integer.valueOf(value.toString().trim()) : null;
                    return true;
                case "onResize":
                    mPersonas_onResize = (value != null) ? value.toString() : null;
                    return true;
                case "top":
                    mPersonas_top = (value != null) ? Integer.valueOf(value.toString().trim()) : null;
                    return true;
                case "defaultRasterHeight":
                    mPersonas_defaultRasterHeight = (value != null) ? Integer.valueOf(value.toString().trim()) : null;
                    return true;
                case "backgroundImage":
                    // Stored as given, without the image-activation check that getBackgroundImage
                    // applies.
                    mPersonas_backgroundImage = value;
                    return true;
                case "backgroundStretch":
                    mPersonas_backgroundStretch = PersonasEnum_stretch.fromString((value != null) ? value.toString() : null);
                    return true;
                case "width":
                    mPersonas_width = (value != null) ? Integer.valueOf(value.toString().trim()) : null;
                    return true;
                case "backgroundRepeat":
                    mPersonas_backgroundRepeat = PersonasEnum_backgroundRepeat.fromString((value != null) ? value.toString() : null);
                    return true;
                case "height":
                    mPersonas_height = (value != null) ? Integer.valueOf(value.toString().trim()) : null;
                    return true;
                default:
                    // Names not handled here go to the parent class, whose result is returned as
                    // is.
                    return super.initializeProperty(name, value);
            }
        } catch (NullPointerException | NumberFormatException exc) {
            final String _id = this.getId();
            // The trace labels the class as GuiMainWindow together with this object's id, so the
            // message identifies which window got the bad value.
            com.sap.platin.trace.T.raceError("Wrong value='" + value + "' for property='" + name + "' in class='GuiMainWindow[" + _id + "]'");
        }
        // Only reached after an exception; every handled or delegated name returns from inside the
        // switch.
        return false;
    }

    /**
    * Returns a human readable string representation of this Object.
    */
    @Override
    public String toString() {
        // Wraps the inspector output in a header with the runtime class name and a closing brace,
        // so a subclass inheriting this shows its own class name.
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
        // The parent's properties are written first, then each locally set field in the same order
        // as initializeProperty's cases; unset fields are omitted and the theme delegate is not
        // consulted.
        super.renderGuiObjectInspector(retVal);
        if (mPersonas_backgroundVerticalAlign != null) {
            retVal.append("\tPersonasEnum_verticalAlign").append(' ').append("backgroundVerticalAlign").append(" : ").append(mPersonas_backgroundVerticalAlign).append('\n');
        }
        if (mPersonas_backgroundHorizontalAlign != null) {
            retVal.append("\tPersonasEnum_horizontalAlign").append(' ').append("backgroundHorizontalAlign").append(" : ").append(mPersonas_backgroundHorizontalAlign).append('\n');
        }
        if (mPersonas_defaultRasterWidth != null) {
            retVal.append("\tInteger").append(' ').append("defaultRasterWidth").append(" : ").append(mPersonas_defaultRasterWidth).append('\n');
        }
        if (mPersonas_onResize != null) {
            // String values are wrapped in double quotes; numbers and enums are appended through
            // their string form.
            retVal.append("\tString").append(' ').append("onResize").append(" : \"").append(mPersonas_onResize).append("\"\n");
        }
        if (mPersonas_top != null) {
            retVal.append("\tInteger").append(' ').append("top").append(" : ").append(mPersonas_top).append('\n');
        }
        if (mPersonas_defaultRasterHeight != null) {
            retVal.append("\tInteger").append(' ').append("defaultRasterHeight").append(" : ").append(mPersonas_defaultRasterHeight).append('\n');
        }
        if (mPersonas_backgroundImage != null) {
            retVal.append("\tObject").append(' ').append("backgroundImage").append(" : ").append(mPersonas_backgroundImage).append('\n');
        }
        if (mPersonas_backgroundStretch != null) {
            retVal.append("\tPersonasEnum_stretch").append(' ').append("backgroundStretch").append(" : ").append(mPersonas_backgroundStretch).append('\n');
        }
        if (mPersonas_width != null) {
            retVal.append("\tInteger").append(' ').append("width").append(" : ").append(mPersonas_width).append('\n');
        }
        if (mPersonas_backgroundRepeat != null) {
            retVal.append("\tPersonasEnum_backgroundRepeat").append(' ').append("backgroundRepeat").append(" : ").append(mPersonas_backgroundRepeat).append('\n');
        }
        if (mPersonas_height != null) {
            retVal.append("\tInteger").append(' ').append("height").append(" : ").append(mPersonas_height).append('\n');
        }
    }
}
