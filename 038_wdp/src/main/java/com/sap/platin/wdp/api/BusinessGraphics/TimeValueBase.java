package com.sap.platin.wdp.api.BusinessGraphics;

import com.sap.platin.wdp.control.BusinessGraphics.AbstractValue;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Abstract base class for time value elements.
 */
public abstract class TimeValueBase extends AbstractValue
{

    /**
     * Call back name used to bind to event {@link #setWdpValue(String)}
     */
    public static final String VALUE = "value";


    /**
     * The only attribute, the value, must be bound.
     */
    public TimeValueBase()
    {
        // bindable and mandatory property
        setAttributeProperty(VALUE, "bindingMode", "BINDABLE_MANDATORY");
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
        // An unset time value reads as an empty string.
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

}
