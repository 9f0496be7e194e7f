package com.sap.platin.wdp.api.BusinessGraphics;

import com.sap.platin.wdp.control.BusinessGraphics.AbstractValue;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Base class for the ND Value. 
 * This class is a phantom class to detect the binding strcuctur of the Value.
 */
public abstract class NumericValueBase extends AbstractValue
{
    /**
     * Call back name used to bind to event {@link #setWdpType(ValueTypeEnumeration)}
     */
    public static final String TYPE = "type";
    /**
     * Call back name used to bind to event {@link #setWdpValue(String)}
     */
    public static final String VALUE = "value";

    public NumericValueBase()
    {
        // bindable properties
        setAttributeProperty(TYPE, "bindingMode", "BINDABLE");
        // The value must be bound, while the type may be bound or left at its default.
        setAttributeProperty(VALUE, "bindingMode", "BINDABLE_MANDATORY");
    }

    /**
     * Set value to the type of the value
     * @param _wdpType type of the value
     */
    public void setWdpType(ValueTypeEnumeration _wdpType)
    {
        setProperty(ValueTypeEnumeration.class, "type", _wdpType);
    }

    /**
     * Get value of the type of the value
     * @return value of the type of the value
     */
    public ValueTypeEnumeration getWdpType()
    {
        // With no type set, the getter reports Y, not null.
        ValueTypeEnumeration retVal = ValueTypeEnumeration.valueOf("Y"); // initial value
        ValueTypeEnumeration tmpVal = (ValueTypeEnumeration)getProperty(ValueTypeEnumeration.class, "type");
        if (tmpVal != null)
            retVal = tmpVal;
        return retVal;
    }

    /**
     * Get property key of the type of the value
     * @return property key of the type of the value
     */
    public BindingKey getKeyWdpType()
    {
        return getPropertyKey("type");
    }

    /**
     * Set value to the numeric value
     * @param _wdpValue numeric value
     */
    public void setWdpValue(String _wdpValue)
    {
        setProperty(String.class, "value", _wdpValue);
    }

    /**
     * Get value of the numeric value
     * @return value of the numeric value
     */
    public String getWdpValue()
    {
        // An unset value is reported as an empty string, never null.
        String retVal = ""; // initial value
        String tmpVal = (String)getProperty(String.class, "value");
        if (tmpVal != null)
            retVal = tmpVal;
        return retVal;
    }

    /**
     * Get property key of the numeric value
     * @return property key of the numeric value
     */
    public BindingKey getKeyWdpValue()
    {
        return getPropertyKey("value");
    }

}
