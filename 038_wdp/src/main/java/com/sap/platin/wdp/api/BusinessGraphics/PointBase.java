package com.sap.platin.wdp.api.BusinessGraphics;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.BusinessGraphics.AbstractValue;
import com.sap.platin.wdp.control.BusinessGraphics.Series;
import com.sap.platin.wdp.control.Core.ViewElement;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * This class is the base class for data point
 */
public abstract class PointBase extends ViewElement
{
    /**
     *  Call back name used to bind to event {@link #setWdpCustomizingID(String)}
     */
    public static final String CUSTOMIZINGID = "customizingID";
    /**
     *  Call back name used to bind to event {@link #setWdpValueSource(Object)}
     */
    public static final String VALUESOURCE = "valueSource";
    /**
     *  Call back name used to bind to event {@link #setWdpLabel(String)}
     */
    public static final String LABEL = "label";
    /**
     *  Call back name used to bind to event {@link #setWdpTooltip(String)}
     */
    public static final String TOOLTIP = "tooltip";
    /**
     *  Call back name used to bind to event {@link #setWdpEventID(String)}
     */
    public static final String EVENTID = "eventID";

    /**
     * Basic constructor
     */
    public PointBase()
    {
        // take care of the aggregations
        addAggregationRole("series");
        // Both aggregation roles must be registered here before getComponents can be asked for
        // "series" or "values".
        addAggregationRole("values");
        
        // bindable (but not mandatory) attributes
        setAttributeProperty(CUSTOMIZINGID, "bindingMode", "BINDABLE");
        // The value source binds to a node, not to a single attribute, so it is typed as Object.
        setAttributeProperty(VALUESOURCE, "bindingType", "node");
        setAttributeProperty(VALUESOURCE, "bindingMode", "BINDABLE");
        setAttributeProperty(LABEL, "bindingMode", "BINDABLE");
        setAttributeProperty(TOOLTIP, "bindingMode", "BINDABLE");
        setAttributeProperty(EVENTID, "bindingMode", "BINDABLE");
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
        String retVal = ""; // initial value
        String tmpVal = (String)getProperty(String.class, CUSTOMIZINGID);
        if (tmpVal != null)
            retVal = tmpVal;
        return retVal;
    }

    /**
     * Get the property key of the customizing ID
     * @return the property key of the customizing ID
     */
    public BindingKey getKeyWdpCustomizingID()
    {
        return getPropertyKey(CUSTOMIZINGID);
    }

    /**
     * Set the value source of the data point
     * @param _wdpValueSource value source
     */
    public void setWdpValueSource(Object _wdpValueSource)
    {
        setProperty(Object.class, VALUESOURCE, _wdpValueSource);
    }

    /**
     * Get the value source of the data point
     * @return value source
     */
    public Object getWdpValueSource()
    {
        // Unlike the string getters, an unset value source is returned as null.
        Object retVal = null; // initial value
        Object tmpVal = getProperty(Object.class, VALUESOURCE);
        if (tmpVal != null)
            retVal = tmpVal;
        return retVal;
    }

    /**
     * Get the property key of the value source
     * @return property key of the value source
     */
    public BindingKey getKeyWdpValueSource()
    {
        return getPropertyKey(VALUESOURCE);
    }

    /**
     * Set the label of the data point
     * @param _wdpLabel label
     */
    public void setWdpLabel(String _wdpLabel)
    {
        setProperty(String.class, LABEL, _wdpLabel);
    }

    /**
     * Get the label of the data point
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
     * Get the property key of the label of the data point
     * @return Property key of the label
     */
    public BindingKey getKeyWdpLabel()
    {
        return getPropertyKey(LABEL);
    }

    /**
     * Set the tooltip of the data point
     * @param _wdpTooltip tooltip
     */
    public void setWdpTooltip(String _wdpTooltip)
    {
        setProperty(String.class, TOOLTIP, _wdpTooltip);
    }

    /**
     * Get the tooltip of the data point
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
     * Get the property key of the tooltip
     * @return Property key of the tooltip
     */
    public BindingKey getKeyWdpTooltip()
    {
        return getPropertyKey(TOOLTIP);
    }

    /**
     * Set the event ID of the data point
     * @param _wdpEventID event ID
     */
    public void setWdpEventID(String _wdpEventID)
    {
        setProperty(String.class, EVENTID, _wdpEventID);
    }

    /**
     * Get the event ID of the data point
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

    /**
     * Get the property key of the event ID 
     * @return Property key of the event ID
     */
    public BindingKey getKeyWdpEventID()
    {
        return getPropertyKey(EVENTID);
    }


    // Element access

    /**
     * Get reference to the contained series element
     * @return reference to the contained series element
     */
    public Series getWdpSeries()
    {
        // Only the first series is returned; null when none is aggregated.
        BasicComponentI[] aggregation = getComponents("series");
        if (aggregation.length == 0)
            return null;
        return (Series)aggregation[0];
    }
    
    /**
     * Get all reference to the contained abstract value elements
     * @return reference to the contained abstract value element
     */
    public AbstractValue[] getWdpValues()
    {
        BasicComponentI[] aggregation = getComponents("values");
        // Copies into a typed array so callers get AbstractValue[]; an empty aggregation gives an
        // empty array.
        AbstractValue[] tmp = new AbstractValue[aggregation.length];
        System.arraycopy(aggregation, 0, tmp, 0, aggregation.length);
        return tmp;
    }
}
