package com.sap.platin.wdp.api.BusinessGraphics;

import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Base class for GeoObject.
 *
**/
public abstract class GeoObjectBase extends WdpComponent {
//--- Property name definitions -----------------------------------
    /**
     * Web Dynpro property-name for color
    **/    
    public static final String COLOR = "color";

    /**
     * Web Dynpro property-name for id
    **/    
    public static final String ID = "id";

    /**
     * Web Dynpro property-name for label
    **/    
    public static final String LABEL = "label";

    /**
     * Web Dynpro property-name for tooltip
    **/    
    public static final String TOOLTIP = "tooltip";

    /**
     * Web Dynpro property-name for triggersEvent
    **/    
    public static final String TRIGGERSEVENT = "triggersEvent";

//--- Property definitions -----------------------------------
    public GeoObjectBase() {
        // Every property of a geo object is bindable, so each one has a matching getKey method.
        super();
        // Set bindingMode for color
		setAttributeProperty(COLOR, "bindingMode", "BINDABLE");
        // Set bindingMode for id
		setAttributeProperty(ID, "bindingMode", "BINDABLE");
        // Set bindingMode for label
		setAttributeProperty(LABEL, "bindingMode", "BINDABLE");
        // Set bindingMode for tooltip
		setAttributeProperty(TOOLTIP, "bindingMode", "BINDABLE");
        // Set bindingMode for triggersEvent
		setAttributeProperty(TRIGGERSEVENT, "bindingMode", "BINDABLE");
    }

    /**
     * Set the color of the object.
     *
     * @param _wdpColor New Value
    **/
    public void setWdpColor(String _wdpColor) {
        setProperty(String.class, COLOR, _wdpColor);
    }

    /**
     * Get the color of the object.
     *
     * @return Current Value 
    **/
    public String getWdpColor() {
        // An unset color reads as "", never null.
        String retVal="";
        String tmpVal = (String) getProperty(String.class, COLOR);
        if (tmpVal != null) {
            retVal = tmpVal;
        }
        return retVal;
    }

    /**
     * Get the BindingKey for the DataMgr for color.
     *
     * @return An instance of the BindingKey class, that can be used to delegate binding to another UI-element programmatically.
    **/
    public BindingKey getKeyWdpColor() {
        return getPropertyKey(COLOR);
    }

    /**
     * Set the unique id of the object.
     *
     * @param _wdpId New Value
    **/
    @Override
    public void setWdpId(String _wdpId) {
        // Overrides the component's id accessors, so the id is stored and read as the ID property
        // of this element.
        setProperty(String.class, ID, _wdpId);
    }

    /**
     * Get the unique id of the object.
     *
     * @return Current Value 
    **/
    @Override
    public String getWdpId() {
        // An unset id reads as "". Several objects with no id set all report the same empty id.
        String retVal="";
        String tmpVal = (String) getProperty(String.class, ID);
        if (tmpVal != null) {
            retVal = tmpVal;
        }
        return retVal;
    }

    /**
     * Get the BindingKey for the DataMgr for id.
     *
     * @return An instance of the BindingKey class, that can be used to delegate binding to another UI-element programmatically.
    **/
    public BindingKey getKeyWdpId() {
        return getPropertyKey(ID);
    }

    /**
     * Set the label of the object.
     *
     * @param _wdpLabel New Value
    **/
    public void setWdpLabel(String _wdpLabel) {
        setProperty(String.class, LABEL, _wdpLabel);
    }

    /**
     * Get the label of the object.
     *
     * @return Current Value 
    **/
    public String getWdpLabel() {
        String retVal="";
        String tmpVal = (String) getProperty(String.class, LABEL);
        if (tmpVal != null) {
            retVal = tmpVal;
        }
        return retVal;
    }

    /**
     * Get the BindingKey for the DataMgr for label.
     *
     * @return An instance of the BindingKey class, that can be used to delegate binding to another UI-element programmatically.
    **/
    public BindingKey getKeyWdpLabel() {
        return getPropertyKey(LABEL);
    }

    /**
     * Set the tooltip of the object.
     *
     * @param _wdpTooltip New Value
    **/
    public void setWdpTooltip(String _wdpTooltip) {
        setProperty(String.class, TOOLTIP, _wdpTooltip);
    }

    /**
     * Get the tooltip of the object.
     *
     * @return Current Value 
    **/
    public String getWdpTooltip() {
        String retVal="";
        String tmpVal = (String) getProperty(String.class, TOOLTIP);
        if (tmpVal != null) {
            retVal = tmpVal;
        }
        return retVal;
    }

    /**
     * Get the BindingKey for the DataMgr for tooltip.
     *
     * @return An instance of the BindingKey class, that can be used to delegate binding to another UI-element programmatically.
    **/
    public BindingKey getKeyWdpTooltip() {
        return getPropertyKey(TOOLTIP);
    }

    /**
     * Set the flag for activating onObjectAction events.
     *
     * @param _wdpTriggersEvent New Value
    **/
    public void setWdpTriggersEvent(boolean _wdpTriggersEvent) {
        // Stored boxed. An unset flag reads as false, so objects raise no object action unless
        // this is set to true.
        Boolean tmpValue = new Boolean(_wdpTriggersEvent);
        setProperty(Boolean.class, TRIGGERSEVENT, tmpValue);
    }

    /**
     * Get the flag for activating onObjectAction events.
     *
     * @return Current Value 
    **/
    public boolean isWdpTriggersEvent() {
        // This getter uses the is-prefix because the property is boolean.
        boolean retVal=false;
        Boolean tmpVal = (Boolean) getProperty(Boolean.class, TRIGGERSEVENT);
        if (tmpVal != null) {
            retVal = tmpVal.booleanValue();
        }
        return retVal;
    }

    /**
     * Get the BindingKey for the DataMgr for triggersEvent.
     *
     * @return An instance of the BindingKey class, that can be used to delegate binding to another UI-element programmatically.
    **/
    public BindingKey getKeyWdpTriggersEvent() {
        return getPropertyKey(TRIGGERSEVENT);
    }

}
