package com.sap.platin.wdp.api.BusinessGraphics;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.BusinessGraphics.BusinessGraphics;
import com.sap.platin.wdp.control.Core.ViewElement;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Base interface class for the CategoryBase element<br>
 * <br>
 * Defines the description for a specific category. This description is to be used in context with
 * aggregation graphics.<br>
 * <br>
 *  Aggregation role: <b>businessGraphics</b><br>
 *  Graphics used within this category. The Graphics is used per category, that is, one category
 * can only have one graphics. Different implementations may place several visual representations of
 *  this object onto the canvas.<br>
 *  with a cardinality of <b>0..1</b><br>
 *  
 *
 */
public abstract class CategoryBase extends ViewElement {

    // Binding constants
    
    /**
     * Binding constant
     *
     * Description for a category
     * Bindingtype: String

     	The Wdp description for a category
     */
    public static final String DESCRIPTION = "description";

    /**
     * Binding constant
     *
     * Tooltip for a category
     * Bindingtype: String
     */
    public static final String TOOLTIP = "tooltip";

    /**
     * Binding constant
     *
     * Used to respond to the selection event.
     * Bindingtype: String
     */
    public static final String EVENTID = "eventID";

	/**
	 * Creates a new CategoryBase instance.
	 */
	public CategoryBase() {

		// Define all aggregations and associations
		addAggregationRole("businessGraphics");

		// Define Binding setup for attributes and properties
		this.setAttributeProperty(DESCRIPTION, "bindingMode", "BINDABLE_MANDATORY");
		// Only the description is mandatory; tooltip and event ID may be left unbound.
		this.setAttributeProperty(TOOLTIP, "bindingMode", "BINDABLE");
		this.setAttributeProperty(EVENTID, "bindingMode", "BINDABLE");
	}

    /**
     * "WdpDescription" attribute setter method.
     *
     * Description for a category
     * The Wdp description for a category

     */
    public void setWdpDescription(final String _wdpDescription) {
        // Passing null stores null, which the getter then reports as an empty string.
        this.setProperty(String.class, DESCRIPTION, _wdpDescription);
    }
    
	/**
	 * "WdpDescription" attribute getter method.
	 *
	 * Description for a category
	 * The Wdp description for a category

	 */
	public String getWdpDescription() {
		// An unset description reads as "" rather than null, so callers need no null check.
		String retVal = "";
		final String tmpVal = (String)getProperty(String.class, DESCRIPTION);
		if (tmpVal != null) {
			retVal = tmpVal;
		}

		return retVal;
	}

	/**
	 * This method returns the key for the "WdpDescription"
	 * attribute property.
	 *
	 * Description for a category
	 * The Wdp description for a category

	 */
	public BindingKey getKeyWdpDescription() {
		// The key refers to the same "description" name the setter and getter use.
		return getPropertyKey(DESCRIPTION);
	}
    /**
     * "WdpTooltip" attribute setter method.
     *
     * Tooltip for a category

     */
    public void setWdpTooltip(final String _wdpTooltip) {
        this.setProperty(String.class, TOOLTIP, _wdpTooltip);
    }
    
	/**
	 * "WdpTooltip" attribute getter method.
	 *
	 * Tooltip for a category

	 */
	public String getWdpTooltip() {
		// An unset tooltip reads as "" rather than null.
		String retVal = "";
		final String tmpVal = (String)getProperty(String.class, TOOLTIP);
		if (tmpVal != null) {
			retVal = tmpVal;
		}

		return retVal;
	}

	/**
	 * This method returns the key for the "WdpTooltip"
	 * attribute property.
	 *
	 * Tooltip for a category

	 */
	public BindingKey getKeyWdpTooltip() {
		return getPropertyKey(TOOLTIP);
	}
    /**
     * "WdpEventID" attribute setter method.
     *
     * Used to respond to the selection event.

     */
    public void setWdpEventID(final String _wdpEventID) {
        this.setProperty(String.class, EVENTID, _wdpEventID);
    }
    
	/**
	 * "WdpEventID" attribute getter method.
	 *
	 * Used to respond to the selection event.

	 */
	public String getWdpEventID() {
		// An unset event ID reads as "", so an empty ID and a missing one look the same to
		// callers.
		String retVal = "";
		final String tmpVal = (String)getProperty(String.class, EVENTID);
		if (tmpVal != null) {
			retVal = tmpVal;
		}

		return retVal;
	}

	/**
	 * This method returns the key for the "WdpEventID"
	 * attribute property.
	 *
	 * Used to respond to the selection event.

	 */
	public BindingKey getKeyWdpEventID() {
		return getPropertyKey(EVENTID);
	}
    /**
     * Returns the aggregation <b>businessGraphics</b><br>
     * (Graphics used within this category. The Graphics is used per category, that is, one
     * category can only have one graphics. Different implementations may place several
     * visual representations of this object onto the canvas.),
     * see the definition
     * of this class for instances of this aggregation role.<br>
     * <br>
     * @return The first instance of the given aggregation role, or null if there is none.<br>
     */
	public BusinessGraphics getWdpBusinessGraphics() {
        // Get an array for the components in this aggregation
        final BasicComponentI[] aggregation = getComponents("businessGraphics");

        // Return the found element or null
        return aggregation.length == 0 ? null : (BusinessGraphics)aggregation[0];
    }
}
