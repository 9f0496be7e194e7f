package com.sap.platin.wdp.api.BusinessGraphics;

import com.sap.platin.wdp.control.BusinessGraphics.GeoObject;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Base class for GeoPoint.
 *
**/
public abstract class GeoPointBase extends GeoObject {
//--- Property name definitions -----------------------------------
    /**
     * Web Dynpro property-name for image
    **/    
    public static final String IMAGE = "image";

    /**
     * Web Dynpro property-name for position
    **/    
    public static final String POSITION = "position";

    /**
     * Web Dynpro property-name for size
    **/    
    public static final String SIZE = "size";

    /**
     * Web Dynpro property-name for style
    **/    
    public static final String STYLE = "style";

//--- Property definitions -----------------------------------
    public GeoPointBase() {
        // Extends the bindings set up by the GeoObject chain with the point-specific properties.
        // super() runs first, so the inherited entries already exist.
        super();
        // Set bindingMode for image
		setAttributeProperty(IMAGE, "bindingMode", "BINDABLE");
        // Set bindingMode for position
		setAttributeProperty(POSITION, "bindingMode", "BINDABLE");
        // Set bindingMode for size
		setAttributeProperty(SIZE, "bindingMode", "BINDABLE");
        // Set bindingMode for style
		setAttributeProperty(STYLE, "bindingMode", "BINDABLE");
    }

    /**
     * Set the image of the point.
     *
     * @param _wdpImage New Value
    **/
    public void setWdpImage(String _wdpImage) {
        setProperty(String.class, IMAGE, _wdpImage);
    }

    /**
     * Get the image of the point.
     *
     * @return Current Value 
    **/
    public String getWdpImage() {
        String retVal="";
        String tmpVal = (String) getProperty(String.class, IMAGE);
        if (tmpVal != null) {
            retVal = tmpVal;
        }
        return retVal;
    }

    /**
     * Get the BindingKey for the DataMgr for image.
     *
     * @return An instance of the BindingKey class, that can be used to delegate binding to another UI-element programmatically.
    **/
    public BindingKey getKeyWdpImage() {
        return getPropertyKey(IMAGE);
    }

    /**
     * Set the position of the point.
     *
     * @param _wdpPosition New Value
    **/
    public void setWdpPosition(Object _wdpPosition) {
        // The position is stored as a plain Object, so any type is accepted and no type is checked
        // here.
        setProperty(Object.class, POSITION, _wdpPosition);
    }

    /**
     * Get the position of the point.
     *
     * @return Current Value 
    **/
    public Object getWdpPosition() {
        // Returns null when no position is set.
        Object retVal=null;
        Object tmpVal = getProperty(Object.class, POSITION);
        if (tmpVal != null) {
            retVal = tmpVal;
        }
        return retVal;
    }

    /**
     * Get the BindingKey for the DataMgr for position.
     *
     * @return An instance of the BindingKey class, that can be used to delegate binding to another UI-element programmatically.
    **/
    public BindingKey getKeyWdpPosition() {
        return getPropertyKey(POSITION);
    }

    /**
     * Set the size of the point.
     *
     * @param _wdpSize New Value
    **/
    public void setWdpSize(int _wdpSize) {
        Integer tmpValue = new Integer(_wdpSize);
        setProperty(Integer.class, SIZE, tmpValue);
    }

    /**
     * Get the size of the point.
     *
     * @return Current Value 
    **/
    public int getWdpSize() {
        // An unset size reads as 0.
        int retVal=0;
        Integer tmpVal = (Integer) getProperty(Integer.class, SIZE);
        if (tmpVal != null) {
            retVal = tmpVal.intValue();
        }
        return retVal;
    }

    /**
     * Get the BindingKey for the DataMgr for size.
     *
     * @return An instance of the BindingKey class, that can be used to delegate binding to another UI-element programmatically.
    **/
    public BindingKey getKeyWdpSize() {
        return getPropertyKey(SIZE);
    }

    /**
     * Set the style of the point.
     *
     * @param _wdpStyle New Value
    **/
    public void setWdpStyle(GeoPointStyle _wdpStyle) {
        setProperty(GeoPointStyle.class, STYLE, _wdpStyle);
    }

    /**
     * Get the style of the point.
     *
     * @return Current Value 
    **/
    public GeoPointStyle getWdpStyle() {
        // The default style is looked up by label, so an unset style reads as CIRCLE.
        GeoPointStyle retVal=GeoPointStyle.valueOf("CIRCLE");
        GeoPointStyle tmpVal = (GeoPointStyle) getProperty(GeoPointStyle.class, STYLE);
        if (tmpVal != null) {
            retVal = tmpVal;
        }
        return retVal;
    }

    /**
     * Get the BindingKey for the DataMgr for style.
     *
     * @return An instance of the BindingKey class, that can be used to delegate binding to another UI-element programmatically.
    **/
    public BindingKey getKeyWdpStyle() {
        return getPropertyKey(STYLE);
    }

}
