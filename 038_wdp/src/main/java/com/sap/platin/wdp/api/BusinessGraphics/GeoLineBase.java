package com.sap.platin.wdp.api.BusinessGraphics;

import com.sap.platin.wdp.control.BusinessGraphics.GeoObject;
import com.sap.platin.wdp.control.BusinessGraphics.GeoPositions;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Base interface class for the GeoLineBase element<br>
 * <br>
 * Draws a line on the map, showing a direct connection between the specified two positions. This
 * is open category GeoObject.
 *
 */
public abstract class GeoLineBase extends GeoObject {

    // Binding constants
    
    /**
     * Binding constant
     *
     * width
     * Bindingtype: int
     
     	The width of the line in pixels
     */
    public static final String WIDTH = "width";

    /**
     * Binding constant
     *
     * positions
     * Bindingtype: GeoPositions
     
     	Dependent element specifying positions from which the line is drawn.
     */
    public static final String POSITIONS = "positions";

	/**
	 * Creates a new GeoLineBase instance.
	 */
	public GeoLineBase() {

		// Define Binding setup for attributes and properties
		this.setAttributeProperty(WIDTH, "bindingMode", "BINDABLE");
		// Positions can be bound just like width, although its type is an element rather than a
		// primitive.
		this.setAttributeProperty(POSITIONS, "bindingMode", "BINDABLE");
	}

    /**
     * "WdpWidth" attribute setter method.
     *
     * width
     * The width of the line in pixels

     */
    public void setWdpWidth(final int _wdpWidth) {
    	// The int is boxed because the property store holds objects keyed by their class.
    	final Integer tmpValue = new Integer(_wdpWidth);
        this.setProperty(Integer.class, WIDTH, tmpValue);
    }
    
	/**
	 * "WdpWidth" attribute getter method.
	 *
	 * width
	 * The width of the line in pixels

	 */
	public int getWdpWidth() {
		// An unset width reads as 0, which cannot be told apart from an explicit width of 0.
		int retVal = 0;
		final Integer tmpVal = (Integer)getProperty(Integer.class, WIDTH);
		if (tmpVal != null) {
			retVal = tmpVal.intValue();
		}

		return retVal;
	}

	/**
	 * This method returns the key for the "WdpWidth"
	 * attribute property.
	 *
	 * width
	 * The width of the line in pixels

	 */
	public BindingKey getKeyWdpWidth() {
		return getPropertyKey(WIDTH);
	}
    /**
     * "WdpPositions" attribute setter method.
     *
     * positions
     * Dependent element specifying positions from which the line is drawn.

     */
    public void setWdpPositions(final GeoPositions _wdpPositions) {
        this.setProperty(GeoPositions.class, POSITIONS, _wdpPositions);
    }
    
	/**
	 * "WdpPositions" attribute getter method.
	 *
	 * positions
	 * Dependent element specifying positions from which the line is drawn.

	 */
	public GeoPositions getWdpPositions() {
		// Unlike the string getters, an unset positions value gives null, so callers must check
		// for it.
		GeoPositions retVal = null;
		final GeoPositions tmpVal = (GeoPositions)getProperty(GeoPositions.class, POSITIONS);
		if (tmpVal != null) {
			retVal = tmpVal;
		}

		return retVal;
	}

	/**
	 * This method returns the key for the "WdpPositions"
	 * attribute property.
	 *
	 * positions
	 * Dependent element specifying positions from which the line is drawn.

	 */
	public BindingKey getKeyWdpPositions() {
		return getPropertyKey(POSITIONS);
	}
}
