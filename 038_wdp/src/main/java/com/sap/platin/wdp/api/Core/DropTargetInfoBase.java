package com.sap.platin.wdp.api.Core;

import com.sap.platin.wdp.control.Core.ViewElement;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Class DropTargetInfoBase generated from type Core::DropTargetInfo
 * Container element to expose internal information of a container in order to validate and execute the process. The following attributes are required in the development platform:
 */
public abstract class DropTargetInfoBase extends ViewElement {

    /**
     * Flags if an item cannot be used as drop target but its children may.
     * @A:MObj.wdp.binding
     */
    public static final String ENABLED = "enabled";

    /**
     * Unique name of the drop target.
     * @A:MObj.meta(attribute.bindingMode)=NOT_BINDABLE
     */
    public static final String NAME = "name";

    /**
     * Scope of this item
     * @A:MObj.meta(attribute.bindingMode)=NOT_BINDABLE
     */
    public static final String SCOPE = "scope";

    /**
     * Indicates whether the secondary mouse button has to be examined. (Default: false)
     * @A:MObj.meta(attribute.bindingMode)=NOT_BINDABLE
     */
    public static final String SUPPORTSECONDARYMOUSEBUTTON = "supportSecondaryMouseButton";

    /**
     * All tags which effect the matching of formats.
     * @A:MObj.meta(attribute.bindingMode)=NOT_BINDABLE
     */
    public static final String TAGS = "tags";

    /**
     * Constructs default class instance generated from type Core::DropTargetInfo
     * Container element to expose internal information of a container in order to validate and execute the process. The following attributes are required in the development platform:
     */
    public DropTargetInfoBase() {
        super();

        // Only enabled is bindable here. Name, scope, the mouse-button flag and tags are
        // design-time values.
        setAttributeProperty(ENABLED, "bindingMode", "BINDABLE");

        setAttributeProperty(NAME, "bindingMode", "NOT_BINDABLE");

        setAttributeProperty(SCOPE, "bindingMode", "NOT_BINDABLE");

        setAttributeProperty(SUPPORTSECONDARYMOUSEBUTTON, "bindingMode", "NOT_BINDABLE");

        setAttributeProperty(TAGS, "bindingMode", "NOT_BINDABLE");

    }

    /**
     * Flags if an item cannot be used as drop target but its children may.
     * @A:MObj.wdp.binding
     */
    public void setWdpEnabled(boolean _wdpEnabled) {
        // The value is boxed for the object-based property store.
        java.lang.Boolean tmpValue = new java.lang.Boolean(_wdpEnabled);
        setProperty(java.lang.Boolean.class, ENABLED, tmpValue);
    }

    /**
     * Flags if an item cannot be used as drop target but its children may.
     * @A:MObj.wdp.binding
     */
    public boolean isWdpEnabled() {
        // A drop target counts as enabled unless false has been stored explicitly.
        boolean retVal = true;
        java.lang.Boolean tmpVal = (java.lang.Boolean) getProperty(java.lang.Boolean.class, ENABLED);
        if (tmpVal != null) {
            retVal = tmpVal.booleanValue();
        }
        return retVal;
    }

    /**
     * Flags if an item cannot be used as drop target but its children may.
     * @A:MObj.wdp.binding
     */
    public BindingKey getKeyWdpEnabled() {
        return getPropertyKey(ENABLED);
    }

    /**
     * Unique name of the drop target.
     * @A:MObj.meta(attribute.bindingMode)=NOT_BINDABLE
     */
    public void setWdpName(String _wdpName) {
        setProperty(java.lang.String.class, NAME, _wdpName);
    }

    /**
     * Unique name of the drop target.
     * @A:MObj.meta(attribute.bindingMode)=NOT_BINDABLE
     */
    public String getWdpName() {
        // An unset name reads as an empty string, so callers cannot tell unset from empty.
        String retVal = "";
        String tmpVal = (String) getProperty(java.lang.String.class, NAME);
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
        // The default scope, COMPONENTINSTANCE, matches the drag source default, so an
        // unconfigured source and target share a scope.
        DragDropScope retVal = DragDropScope.valueOf("COMPONENTINSTANCE");
        DragDropScope tmpVal = (DragDropScope) getProperty(DragDropScope.class, SCOPE);
        if (tmpVal != null) {
            retVal = tmpVal;
        }
        return retVal;
    }

    /**
     * Indicates whether the secondary mouse button has to be examined. (Default: false)
     * @A:MObj.meta(attribute.bindingMode)=NOT_BINDABLE
     */
    public void setWdpSupportSecondaryMouseButton(boolean _wdpSupportSecondaryMouseButton) {
        java.lang.Boolean tmpValue = new java.lang.Boolean(_wdpSupportSecondaryMouseButton);
        setProperty(java.lang.Boolean.class, SUPPORTSECONDARYMOUSEBUTTON, tmpValue);
    }

    /**
     * Indicates whether the secondary mouse button has to be examined. (Default: false)
     * @A:MObj.meta(attribute.bindingMode)=NOT_BINDABLE
     */
    public boolean isWdpSupportSecondaryMouseButton() {
        // An unset flag means the secondary mouse button is not examined.
        boolean retVal = false;
        java.lang.Boolean tmpVal = (java.lang.Boolean) getProperty(java.lang.Boolean.class,
                SUPPORTSECONDARYMOUSEBUTTON);
        if (tmpVal != null) {
            retVal = tmpVal.booleanValue();
        }
        return retVal;
    }

    /**
     * All tags which effect the matching of formats.
     * @A:MObj.meta(attribute.bindingMode)=NOT_BINDABLE
     */
    public void setWdpTags(String _wdpTags) {
        setProperty(java.lang.String.class, TAGS, _wdpTags);
    }

    /**
     * All tags which effect the matching of formats.
     * @A:MObj.meta(attribute.bindingMode)=NOT_BINDABLE
     */
    public String getWdpTags() {
        // Unset tags read as an empty string.
        String retVal = "";
        String tmpVal = (String) getProperty(java.lang.String.class, TAGS);
        if (tmpVal != null) {
            retVal = tmpVal;
        }
        return retVal;
    }


}
