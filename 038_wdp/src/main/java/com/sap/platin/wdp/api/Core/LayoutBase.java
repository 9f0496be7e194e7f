package com.sap.platin.wdp.api.Core;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.Core.UIElementContainer;
import com.sap.platin.wdp.control.Core.ViewElement;

/**
 * Class LayoutBase generated from type Core::Layout
 * The layout is responsible for arranging the elements within a uiElementContainer (eg. grid, flowLayout, ...)
 */
public abstract class LayoutBase extends ViewElement {

    /**
     * Constructs default class instance generated from type Core::Layout
     * The layout is responsible for arranging the elements within a uiElementContainer (eg. grid, flowLayout, ...)
     */
    public LayoutBase() {
        super();

        // This registers the back-reference role that getWdpUIElementContainer reads.
        addAggregationRole("uIElementContainer");

    }

    /**
     * The UIElementContainer to which that layout belongs (0..1)
     * getter method for uIElementContainer role
     */
    public UIElementContainer getWdpUIElementContainer() {
        // The role holds at most one component. Any entries beyond the first are ignored.
        BasicComponentI[] aggregation = getComponents("uIElementContainer");
        if (aggregation.length == 0) {
            // A layout not yet attached to a container yields null.
            return null;
        }
        // The cast fails with ClassCastException if the role holds something other than a
        // UIElementContainer.
        return (UIElementContainer) aggregation[0];
    }


}
