package com.sap.platin.wdp.api.Core;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.control.Core.ViewElement;

/**
 * Class LayoutDataBase generated from type Core::LayoutData
 * Layout data defines how an UIElement is placed within an UIElementContainer
 */
public abstract class LayoutDataBase extends ViewElement {

    /**
     * Constructs default class instance generated from type Core::LayoutData
     * Layout data defines how an UIElement is placed within an UIElementContainer
     */
    public LayoutDataBase() {
        super();

        // This registers the owner role read by getWdpUIElement.
        addAggregationRole("uIElement");

    }

    /**
     * The UIElement to which this layoutData belongs (0..1)
     * getter method for uIElement role
     */
    public UIElement getWdpUIElement() {
        // Only the first aggregated component is used. An empty role gives null.
        BasicComponentI[] aggregation = getComponents("uIElement");
        if (aggregation.length == 0) {
            return null;
        }
        // The cast throws if the stored component is not a UIElement.
        return (UIElement) aggregation[0];
    }


}
