package com.sap.platin.wdp.api.Core;

import com.sap.platin.wdp.control.Core.ViewElement;

/**
 * Class ContextMenuProviderBase generated from type Core::ContextMenuProvider
 */
public abstract class ContextMenuProviderBase extends ViewElement {

    /**
     * @A:MObj.meta(attribute.bindingMode)=NOT_BINDABLE
     */
    public static final String CONTEXTMENUID = "contextMenuId";

    /**
     * @A:MObj.meta(attribute.bindingMode)=NOT_BINDABLE
     */
    public static final String CONTEXTMENUBEHAVIOUR = "contextMenuBehaviour";

    /**
     * Constructs default class instance generated from type Core::ContextMenuProvider
     */
    public ContextMenuProviderBase() {
        super();

        // Both attributes are marked as not bindable before any setter runs, so neither can be
        // bound to a context.
        setAttributeProperty(CONTEXTMENUID, "bindingMode", "NOT_BINDABLE");

        setAttributeProperty(CONTEXTMENUBEHAVIOUR, "bindingMode", "NOT_BINDABLE");

    }

    /**
     * Identifies a ContextMenu instance which is to be shown when this control is clicked.
     */
    public void setWdpContextMenuId(String _wdpContextMenuId) {
        setProperty(java.lang.String.class, CONTEXTMENUID, _wdpContextMenuId);
    }

    /**
     * Identifies a ContextMenu instance which is to be shown when this control is clicked.
     */
    public String getWdpContextMenuId() {
        // An unset id reads as an empty string, never null.
        String retVal = "";
        String tmpVal = (String) getProperty(java.lang.String.class, CONTEXTMENUID);
        if (tmpVal != null) {
            retVal = tmpVal;
        }
        return retVal;
    }

    /**
     * Defines the behaviour of the Contextmenuprovider
     */
    public void setWdpContextMenuBehaviour(ContextMenuBehaviour _wdpContextMenuBehaviour) {
        setProperty(ContextMenuBehaviour.class, CONTEXTMENUBEHAVIOUR, _wdpContextMenuBehaviour);
    }

    /**
     * Defines the behaviour of the Contextmenuprovider
     */
    public ContextMenuBehaviour getWdpContextMenuBehaviour() {
        // When no behaviour has been set, the element reports INHERIT, the container's menu,
        // instead of null.
        ContextMenuBehaviour retVal = ContextMenuBehaviour.valueOf("INHERIT");
        ContextMenuBehaviour tmpVal = (ContextMenuBehaviour) getProperty(ContextMenuBehaviour.class,
                CONTEXTMENUBEHAVIOUR);
        if (tmpVal != null) {
            retVal = tmpVal;
        }
        return retVal;
    }


}
