package com.sap.platin.wdp.api.BusinessGraphics;

import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Base class for GeoPosition.
 *
**/
public abstract class GeoPositionBase extends WdpComponent {
//--- Property name definitions -----------------------------------
    /**
     * Web Dynpro property-name for latitude
    **/    
    public static final String LATITUDE = "latitude";

    /**
     * Web Dynpro property-name for longitude
    **/    
    public static final String LONGITUDE = "longitude";

    /**
     * Web Dynpro property-name for altitude
    **/    
    public static final String ALTITUDE = "altitude";

//--- Property definitions -----------------------------------
    public GeoPositionBase() {
        // All three coordinates are bindable doubles, and each reads as 0.0 when unset.
        super();
        // Set bindingMode for latitude
		setAttributeProperty(LATITUDE, "bindingMode", "BINDABLE");
        // Set bindingMode for longitude
		setAttributeProperty(LONGITUDE, "bindingMode", "BINDABLE");
        // Set bindingMode for altitude
		setAttributeProperty(ALTITUDE, "bindingMode", "BINDABLE");
    }

    /**
     * Set the latitude of the position.
     *
     * @param _wdpLatitude New Value
    **/
    public void setWdpLatitude(double _wdpLatitude) {
        Double tmpValue = new Double(_wdpLatitude);
        setProperty(Double.class, LATITUDE, tmpValue);
    }

    /**
     * Get the latitude of the position.
     *
     * @return Current Value 
    **/
    public double getWdpLatitude() {
        // 0.0 is returned both for an unset latitude and for an explicit 0.0. The two cases cannot
        // be told apart.
        double retVal=0;
        Double tmpVal = (Double) getProperty(Double.class, LATITUDE);
        if (tmpVal != null) {
            retVal = tmpVal.doubleValue();
        }
        return retVal;
    }

    /**
     * Get the BindingKey for the DataMgr for latitude.
     *
     * @return An instance of the BindingKey class, that can be used to delegate binding to another UI-element programmatically.
    **/
    public BindingKey getKeyWdpLatitude() {
        return getPropertyKey(LATITUDE);
    }

    /**
     * Set the longitude of the position.
     *
     * @param _wdpLongitude New Value
    **/
    public void setWdpLongitude(double _wdpLongitude) {
        Double tmpValue = new Double(_wdpLongitude);
        setProperty(Double.class, LONGITUDE, tmpValue);
    }

    /**
     * Get the longitude of the position.
     *
     * @return Current Value 
    **/
    public double getWdpLongitude() {
        double retVal=0;
        Double tmpVal = (Double) getProperty(Double.class, LONGITUDE);
        if (tmpVal != null) {
            retVal = tmpVal.doubleValue();
        }
        return retVal;
    }

    /**
     * Get the BindingKey for the DataMgr for longitude.
     *
     * @return An instance of the BindingKey class, that can be used to delegate binding to another UI-element programmatically.
    **/
    public BindingKey getKeyWdpLongitude() {
        return getPropertyKey(LONGITUDE);
    }

    /**
     * Set the altitude of the position.
     *
     * @param _wdpAltitude New Value
    **/
    public void setWdpAltitude(double _wdpAltitude) {
        Double tmpValue = new Double(_wdpAltitude);
        setProperty(Double.class, ALTITUDE, tmpValue);
    }

    /**
     * Get the altitude of the position.
     *
     * @return Current Value 
    **/
    public double getWdpAltitude() {
        // The altitude follows the same unset-means-0.0 rule as latitude and longitude.
        double retVal=0;
        Double tmpVal = (Double) getProperty(Double.class, ALTITUDE);
        if (tmpVal != null) {
            retVal = tmpVal.doubleValue();
        }
        return retVal;
    }

    /**
     * Get the BindingKey for the DataMgr for altitude.
     *
     * @return An instance of the BindingKey class, that can be used to delegate binding to another UI-element programmatically.
    **/
    public BindingKey getKeyWdpAltitude() {
        return getPropertyKey(ALTITUDE);
    }

}
