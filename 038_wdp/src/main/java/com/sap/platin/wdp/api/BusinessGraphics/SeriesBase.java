package com.sap.platin.wdp.api.BusinessGraphics;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.BusinessGraphics.AbstractSeries;
import com.sap.platin.wdp.control.BusinessGraphics.Point;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * This class is the base class for series
 */
public abstract class SeriesBase extends AbstractSeries
{
    /**
     *  Call back name used to bind to event {@link #setWdpCustomizingID(String)}
     */
    public static final String CUSTOMIZINGID = "customizingID";
    /**
     * Call back name used to bind to event {@link #setWdpDataBeginIndex(int)}
     */
    public static final String DATABEGININDEX = "dataBeginIndex";
    /**
     * Call back name used to bind to event {@link #setWdpPointSource(Object)} 
     */
    public static final String POINTSOURCE = "pointSource";
    /**
     * Call back name used to bind to event {@link #setWdpDataLength(int)} 
     */
    public static final String DATALENGTH = "dataLength";
    /**
     * Call back name used to bind to event {@link #setWdpLabel(String)} 
     */
    public static final String LABEL = "label";
    /**
     * Call back name used to bind to event {@link #setWdpLeadSelectionCustomizingID(String)} 
     */
    public static final String LEADSELECTIONCUSTOMIZINGID = "leadSelectionCustomizingID";
    /**
     * Call back name used to bind to event {@link #setWdpShowSelectedOnly(boolean)} 
     */
    public static final String SHOWSELECTEDONLY = "showSelectedOnly";
    /**
     * Call back name used to bind to event {@link #setWdpTooltip(String)} 
     */
    public static final String TOOLTIP = "tooltip";
    /**
     * Call back name used to bind to event {@link #setWdpEventID(String)}
     */
    public static final String EVENTID = "eventID";
    
    /**
     * Basic constructor
     */
    public SeriesBase()
    {
        // take care of the aggregations
        addAggregationRole("point");
        // binding modes of the attributes
        setAttributeProperty(CUSTOMIZINGID, "bindingMode", "BINDABLE");
        // Begin index and data length are bindable integers; unset, both read as 0.
        setAttributeProperty(DATABEGININDEX, "bindingMode", "BINDABLE");
        // The point source binds to a node, so it is held as Object and reads as null when unset.
        setAttributeProperty(POINTSOURCE, "bindingType", "node");
        setAttributeProperty(POINTSOURCE, "bindingMode", "BINDABLE");
        setAttributeProperty(DATALENGTH, "bindingMode", "BINDABLE");
        setAttributeProperty(LABEL, "bindingMode", "BINDABLE");
        setAttributeProperty(LEADSELECTIONCUSTOMIZINGID, "bindingMode", "BINDABLE");
        // Show-selected-only is the only attribute here that cannot be bound and must be set
        // directly.
        setAttributeProperty(SHOWSELECTEDONLY, "bindingMode", "NOT_BINDABLE");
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
     * Set begin index of data
     * @param _wdpDataBeginIndex begin index
     */
    public void setWdpDataBeginIndex(int _wdpDataBeginIndex)
    {
        // The int is boxed because properties are stored as objects keyed by class.
        Integer tmpValue = new Integer( _wdpDataBeginIndex);
        setProperty(Integer.class, DATABEGININDEX, tmpValue);
    }

    /**
     * Get the begin index of data
     * @return begin index
     */
    public int getWdpDataBeginIndex()
    {
        // An unset begin index reads as 0, the same as an explicit 0.
        int retVal = 0; // initial value
        Integer tmpVal = (Integer)getProperty(Integer.class, DATABEGININDEX);
        if (tmpVal != null)
            retVal = tmpVal.intValue();
        return retVal;
    }

    /**
     * Get the property key of the begin index
     * @return Property key of the begin index
     */
    public BindingKey getKeyWdpDataBeginIndex()
    {
        return getPropertyKey(DATABEGININDEX);
    }

    /**
     * Set the point source 
     * @param _wdpPointSource point source
     */
    public void setWdpPointSource(Object _wdpPointSource)
    {
        setProperty(Object.class, POINTSOURCE, _wdpPointSource);
    }

    /**
     * Get the point source
     * @return point source
     */
    public Object getWdpPointSource()
    {
        Object retVal = null; // initial value
        Object tmpVal = getProperty(Object.class, POINTSOURCE);
        if (tmpVal != null)
            retVal = tmpVal;
        return retVal;
    }
    /**
     * Get the property key of the point source
     * @return Property key of the point source
     */
    public BindingKey getKeyWdpPointSource()
    {
        return getPropertyKey(POINTSOURCE);
    }

    /**
     * Set the data length of the series
     * @param _wdpDataLength data length
     */
    public void setWdpDataLength(int _wdpDataLength)
    {
        Integer tmpValue = new Integer( _wdpDataLength);
        setProperty(Integer.class, DATALENGTH, tmpValue);
    }

    /**
     * Get the data length of the series
     * @return data length
     */
    public int getWdpDataLength()
    {
        // An unset data length reads as 0, so callers cannot tell it apart from an explicit 0.
        int retVal = 0; // initial value
        Integer tmpVal = (Integer)getProperty(Integer.class, DATALENGTH);
        if (tmpVal != null)
            retVal = tmpVal.intValue();
        return retVal;
    }

    /**
     * Get the property key of the data length
     * @return Property key of the data length
     */
    public BindingKey getKeyWdpDataLength()
    {
        return getPropertyKey(DATALENGTH);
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
     * Get the property key of the label of the data series
     * @return Property key of the label
     */
    public BindingKey getKeyWdpLabel()
    {
        return getPropertyKey(LABEL);
    }

    /**
     * Set the customizing id of lead selection
     * @param _wdpLeadSelectionCustomizingID customizing id of lead selection
     */
    public void setWdpLeadSelectionCustomizingID(String _wdpLeadSelectionCustomizingID)
    {
        setProperty(String.class, LEADSELECTIONCUSTOMIZINGID, _wdpLeadSelectionCustomizingID);
    }

    /**
     * Get the customizing id of lead selection
     * @return customizing id of lead selection
     */
    public String getWdpLeadSelectionCustomizingID()
    {
        String retVal = ""; // initial value
        String tmpVal = (String)getProperty(String.class, LEADSELECTIONCUSTOMIZINGID);
        if (tmpVal != null)
            retVal = tmpVal;
        return retVal;
    }

    /**
     * Get the property key of the customizing id of lead selection
     * @return Property key of the customizing id of lead selection
     */
    public BindingKey getKeyWdpLeadSelectionCustomizingID()
    {
        return getPropertyKey(LEADSELECTIONCUSTOMIZINGID);
    }

    /**
     * Set, if only selected items should be shown
     * @param _wdpShowSelectedOnly true if only selected items should be shown
     */
    public void setWdpShowSelectedOnly(boolean _wdpShowSelectedOnly)
    {
        // Stored as a Boolean object; unset reads as false.
        Boolean tmpValue = new Boolean( _wdpShowSelectedOnly);
        setProperty(Boolean.class, SHOWSELECTEDONLY, tmpValue);
    }

    /**
     * Get, if only selected items should be shown
     * @return true, if only selected items should be shown
     */
    public boolean isWdpShowSelectedOnly()
    {
        boolean retVal = false; // initial value
        Boolean tmpVal = (Boolean)getProperty(Boolean.class, SHOWSELECTEDONLY);
        if (tmpVal != null)
            retVal = tmpVal.booleanValue();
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
     * Get the property key of tooltip of the data series
     * @return Property key of tooltip
     */
    public BindingKey getKeyWdpTooltip()
    {
        return getPropertyKey(TOOLTIP);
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
     * Get reference to the contained point element
     * @return reference to the contained point element
     */
    public Point getWdpPoint()
    {
        // Only the first point element is returned; null when none is aggregated.
        BasicComponentI[] aggregation = getComponents("point");
        if (aggregation.length == 0)
            return null;
        return (Point)aggregation[0];
    }

}
