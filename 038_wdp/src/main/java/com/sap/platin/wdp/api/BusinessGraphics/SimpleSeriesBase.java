package com.sap.platin.wdp.api.BusinessGraphics;

import com.sap.platin.wdp.control.BusinessGraphics.AbstractSeries;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * This class is the base class for simple series
 */

public abstract class SimpleSeriesBase extends AbstractSeries
{
 
    /**
     * Call back name used to bind to event {@link #setWdpCustomizingID(String)}
     */
    public static final String CUSTOMIZINGID = "customizingID";
    /**
     * Call back name used to bind to event {@link #setWdpLabel(String)}
     */
    public static final String LABEL = "label";
    /**
     * Call back name used to bind to event {@link #setWdpTooltip(String)}
     */
    public static final String TOOLTIP = "tooltip";
    /**
     * Call back name used to bind to event {@link #setWdpValue(String)}
     */
    public static final String VALUE = "value";
    /**
     * Call back name used to bind to event {@link #setWdpEventID(String)}
     */
    public static final String EVENTID = "eventID";
    
    /**
     * Basic constructor
     */
    public SimpleSeriesBase() 
    {
        // binding modes of the attributes
        setAttributeProperty(CUSTOMIZINGID, "bindingMode", "NOT_BINDABLE");
        // Label, tooltip, customizing ID and event ID are fixed values here; only the value must
        // be bound.
        setAttributeProperty(LABEL, "bindingMode", "NOT_BINDABLE");
        setAttributeProperty(TOOLTIP, "bindingMode", "NOT_BINDABLE");
        setAttributeProperty(VALUE, "bindingMode", "BINDABLE_MANDATORY");
        setAttributeProperty(EVENTID, "bindingMode", "NOT_BINDABLE");
    }

    /**
     * Set the customizing ID
     * @param _wdpCustomizingID the customizing ID
     */
    public void setWdpCustomizingID(String _wdpCustomizingID)
    {
        setProperty(String.class, CUSTOMIZINGID, _wdpCustomizingID);
    }

    /**
     * Get the customizing ID
     * @return the customizing ID
     */
    public String getWdpCustomizingID()
    {
        // Unset string attributes read as empty strings, never null.
        String retVal = ""; // initial value
        String tmpVal = (String)getProperty(String.class, CUSTOMIZINGID);
        if (tmpVal != null)
            retVal = tmpVal;
        return retVal;
    }

    /**
     * Set the label of the data series
     * @param _wdpLabel label
     */
    public void setWdpLabel(String _wdpLabel)
    {
        setProperty(String.class, LABEL, _wdpLabel);
    }

    /**
     * Get the label of the data series
     * @return label
     */
    public String getWdpLabel()
    {
        String retVal = ""; // initial value
        String tmpVal = (String)getProperty(String.class, LABEL);
        if (tmpVal != null)
            retVal = tmpVal;
        return retVal;
    }

    /**
     * Set the tooltip
     * @param _wdpTooltip tooltip
     */
    public void setWdpTooltip(String _wdpTooltip)
    {
        setProperty(String.class, TOOLTIP, _wdpTooltip);
    }

    /**
     * Get the tooltip of the data series
     * @return tooltip
     */
    public String getWdpTooltip()
    {
        String retVal = ""; // initial value
        String tmpVal = (String)getProperty(String.class, TOOLTIP);
        if (tmpVal != null)
            retVal = tmpVal;
        return retVal;
    }

    /**
     * Set the value
     * @param _wdpValue value
     */
    public void setWdpValue(String _wdpValue)
    {
        setProperty(String.class, VALUE, _wdpValue);
    }

    /**
     * Get the value
     * @return value
     */
    public String getWdpValue()
    {
        // The mandatory value still reads as an empty string until set or bound.
        String retVal = ""; // initial value
        String tmpVal = (String)getProperty(String.class, VALUE);
        if (tmpVal != null)
            retVal = tmpVal;
        return retVal;
    }

    /**
     * Get the property key of the value 
     * @return property key of the value     
     */
    public BindingKey getKeyWdpValue()
    {
        return getPropertyKey(VALUE);
    }
    
    /**
     * Set the event ID of the data series
     * @param _wdpEventID event ID
     */
    public void setWdpEventID(String _wdpEventID)
    {
        setProperty(String.class, EVENTID, _wdpEventID);
    }

    /**
     * Get the event ID of the data series
     * @return event ID
     */
    public String getWdpEventID()
    {
        String retVal = ""; // initial value
        String tmpVal = (String)getProperty(String.class, EVENTID);
        if (tmpVal != null)
            retVal = tmpVal;
        return retVal;
    }

    /** NO ELEMENT ACCESS BY DESIGN */

}
