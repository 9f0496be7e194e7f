package com.sap.platin.wdp.api.BusinessGraphics;

import com.sap.platin.wdp.control.BusinessGraphics.GeoObject;
import com.sap.platin.wdp.control.BusinessGraphics.GeoPositions;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Base class for GeoPolygon.
 *
**/
public abstract class GeoPolygonBase extends GeoObject {
//--- Property name definitions -----------------------------------
    /**
     * Web Dynpro property-name for borderColor
    **/    
    public static final String BORDERCOLOR = "borderColor";

    /**
     * Web Dynpro property-name for transparency
    **/    
    public static final String TRANSPARENCY = "transparency";

    /**
     * Web Dynpro property-name for positions
    **/    
    public static final String POSITIONS = "positions";

//--- Property definitions -----------------------------------
    public GeoPolygonBase() {
        // Adds the polygon bindings after the inherited GeoObject setup has run.
        super();
        // Set bindingMode for borderColor
		setAttributeProperty(BORDERCOLOR, "bindingMode", "BINDABLE");
        // Set bindingMode for transparency
		setAttributeProperty(TRANSPARENCY, "bindingMode", "BINDABLE");
        // Set bindingMode for positions
		setAttributeProperty(POSITIONS, "bindingMode", "BINDABLE");
    }

    /**
     * Set the border color of the polygon.
     *
     * @param _wdpBorderColor New Value
    **/
    public void setWdpBorderColor(String _wdpBorderColor) {
        setProperty(String.class, BORDERCOLOR, _wdpBorderColor);
    }

    /**
     * Get the border color of the polygon.
     *
     * @return Current Value 
    **/
    public String getWdpBorderColor() {
        String retVal="";
        String tmpVal = (String) getProperty(String.class, BORDERCOLOR);
        if (tmpVal != null) {
            retVal = tmpVal;
        }
        return retVal;
    }

    /**
     * Get the BindingKey for the DataMgr for borderColor.
     *
     * @return An instance of the BindingKey class, that can be used to delegate binding to another UI-element programmatically.
    **/
    public BindingKey getKeyWdpBorderColor() {
        return getPropertyKey(BORDERCOLOR);
    }

    /**
     * Set the transparency of the polygon.
     *
     * @param _wdpTransparency New Value
    **/
    public void setWdpTransparency(int _wdpTransparency) {
        // Stored boxed. An unset transparency reads as 0.
        Integer tmpValue = new Integer(_wdpTransparency);
        setProperty(Integer.class, TRANSPARENCY, tmpValue);
    }

    /**
     * Get the transparency of the polygon.
     *
     * @return Current Value 
    **/
    public int getWdpTransparency() {
        int retVal=0;
        Integer tmpVal = (Integer) getProperty(Integer.class, TRANSPARENCY);
        if (tmpVal != null) {
            retVal = tmpVal.intValue();
        }
        return retVal;
    }

    /**
     * Get the BindingKey for the DataMgr for transparency.
     *
     * @return An instance of the BindingKey class, that can be used to delegate binding to another UI-element programmatically.
    **/
    public BindingKey getKeyWdpTransparency() {
        return getPropertyKey(TRANSPARENCY);
    }

    /**
     * Set the positions of the polygon.
     *
     * @param _wdpPositions New Value
    **/
    public void setWdpPositions(GeoPositions _wdpPositions) {
        setProperty(GeoPositions.class, POSITIONS, _wdpPositions);
    }

    /**
     * Get the positions of the polygon.
     *
     * @return Current Value 
    **/
    public GeoPositions getWdpPositions() {
        // Returns null when no positions object is set, with no empty default.
        GeoPositions retVal=null;
        GeoPositions tmpVal = (GeoPositions) getProperty(GeoPositions.class, POSITIONS);
        if (tmpVal != null) {
            retVal = tmpVal;
        }
        return retVal;
    }

    /**
     * Get the BindingKey for the DataMgr for positions.
     *
     * @return An instance of the BindingKey class, that can be used to delegate binding to another UI-element programmatically.
    **/
    public BindingKey getKeyWdpPositions() {
        return getPropertyKey(POSITIONS);
    }

}
