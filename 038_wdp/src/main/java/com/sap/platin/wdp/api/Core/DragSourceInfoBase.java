package com.sap.platin.wdp.api.Core;

import com.sap.platin.wdp.control.Core.ViewElement;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Class DragSourceInfoBase generated from type Core::DragSourceInfo
 * Conatiner element for storing drag source parameters for DragAndDrop specific data
 */
public abstract class DragSourceInfoBase extends ViewElement {

    /**
     * Data associated with this drag source
     * @A:MObj.wdp.binding
     */
    public static final String DATA = "data";

    /**
     * Determines the upper most draggable container
     * @A:MObj.wdp.binding
     */
    public static final String ENABLED = "enabled";

    /**
     * Describes the transported data
     * @A:MObj.meta(attribute.bindingMode)=NOT_BINDABLE
     */
    public static final String MIMETYPE = "mimeType";

    /**
     * Scope of this item
     * @A:MObj.meta(attribute.bindingMode)=NOT_BINDABLE
     */
    public static final String SCOPE = "scope";

    /**
     * Tagcloud for the drop targets matching
     * @A:MObj.meta(attribute.bindingMode)=NOT_BINDABLE
     */
    public static final String TAGS = "tags";

    /**
     * Constructs default class instance generated from type Core::DragSourceInfo
     * Conatiner element for storing drag source parameters for DragAndDrop specific data
     */
    public DragSourceInfoBase() {
        super();

        // Only data and enabled can be bound. The other three attributes are fixed at design time.
        setAttributeProperty(DATA, "bindingMode", "BINDABLE");

        setAttributeProperty(ENABLED, "bindingMode", "BINDABLE");

        setAttributeProperty(MIMETYPE, "bindingMode", "NOT_BINDABLE");

        setAttributeProperty(SCOPE, "bindingMode", "NOT_BINDABLE");

        setAttributeProperty(TAGS, "bindingMode", "NOT_BINDABLE");

    }

    /**
     * Data associated with this drag source
     * @A:MObj.wdp.binding
     */
    public void setWdpData(String _wdpData) {
        setProperty(java.lang.String.class, DATA, _wdpData);
    }

    /**
     * Data associated with this drag source
     * @A:MObj.wdp.binding
     */
    public String getWdpData() {
        // Unset data reads as an empty string.
        String retVal = "";
        String tmpVal = (String) getProperty(java.lang.String.class, DATA);
        if (tmpVal != null) {
            retVal = tmpVal;
        }
        return retVal;
    }

    /**
     * Data associated with this drag source
     * @A:MObj.wdp.binding
     */
    public BindingKey getKeyWdpData() {
        // This returns the binding key for the data attribute, the hook through which a bound
        // value is resolved.
        return getPropertyKey(DATA);
    }

    /**
     * Determines the upper most draggable container
     * @A:MObj.wdp.binding
     */
    public void setWdpEnabled(boolean _wdpEnabled) {
        // The flag is stored boxed, because the property store holds objects.
        java.lang.Boolean tmpValue = new java.lang.Boolean(_wdpEnabled);
        setProperty(java.lang.Boolean.class, ENABLED, tmpValue);
    }

    /**
     * Determines the upper most draggable container
     * @A:MObj.wdp.binding
     */
    public boolean isWdpEnabled() {
        // An unset flag means enabled. Only an explicit false disables the drag source.
        boolean retVal = true;
        java.lang.Boolean tmpVal = (java.lang.Boolean) getProperty(java.lang.Boolean.class, ENABLED);
        if (tmpVal != null) {
            retVal = tmpVal.booleanValue();
        }
        return retVal;
    }

    /**
     * Determines the upper most draggable container
     * @A:MObj.wdp.binding
     */
    public BindingKey getKeyWdpEnabled() {
        return getPropertyKey(ENABLED);
    }

    /**
     * Describes the transported data
     * @A:MObj.meta(attribute.bindingMode)=NOT_BINDABLE
     */
    public void setWdpMimeType(String _wdpMimeType) {
        setProperty(java.lang.String.class, MIMETYPE, _wdpMimeType);
    }

    /**
     * Describes the transported data
     * @A:MObj.meta(attribute.bindingMode)=NOT_BINDABLE
     */
    public String getWdpMimeType() {
        // With no mime type set, the transported data is described as "text/plain".
        String retVal = "text/plain";
        String tmpVal = (String) getProperty(java.lang.String.class, MIMETYPE);
        if (tmpVal != null) {
            retVal = tmpVal;
        }
        return retVal;
    }

    /**
     * Scope of this item
     * @A:MObj.meta(attribute.bindingMode)=NOT_BINDABLE
     */
    public void setWdpScope(DragDropScope _wdpScope) {
        setProperty(DragDropScope.class, SCOPE, _wdpScope);
    }

    /**
     * Scope of this item
     * @A:MObj.meta(attribute.bindingMode)=NOT_BINDABLE
     */
    public DragDropScope getWdpScope() {
        // Without an explicit scope, dragging is limited to the same component instance.
        DragDropScope retVal = DragDropScope.valueOf("COMPONENTINSTANCE");
        DragDropScope tmpVal = (DragDropScope) getProperty(DragDropScope.class, SCOPE);
        if (tmpVal != null) {
            retVal = tmpVal;
        }
        return retVal;
    }

    /**
     * Tagcloud for the drop targets matching
     * @A:MObj.meta(attribute.bindingMode)=NOT_BINDABLE
     */
    public void setWdpTags(String _wdpTags) {
        setProperty(java.lang.String.class, TAGS, _wdpTags);
    }

    /**
     * Tagcloud for the drop targets matching
     * @A:MObj.meta(attribute.bindingMode)=NOT_BINDABLE
     */
    public String getWdpTags() {
        // Unset tags read as an empty string, never null.
        String retVal = "";
        String tmpVal = (String) getProperty(java.lang.String.class, TAGS);
        if (tmpVal != null) {
            retVal = tmpVal;
        }
        return retVal;
    }


}
