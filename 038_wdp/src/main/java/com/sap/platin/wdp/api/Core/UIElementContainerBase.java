package com.sap.platin.wdp.api.Core;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.Core.Layout;
import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Class UIElementContainerBase generated from type Core::UIElementContainer
 * The UIElementContainer is the parent of all container controls in Web Dynpro (e.g. "Container" or "CompoundUIElement).
 * Parent of all container controls (except Layout and LayoutData).
 */
public abstract class UIElementContainerBase extends UIElement {

    /**
     * This attribute contains the height of the container.
     * It can be specified as a numeric value in a linear unit, e.g. "20em".
     * A percentage is only allowed in special cases. For example,
     * a percentage-based height might work if the host element is of defined height.
     * A percentage-based height, however, will not work if the host element is inside a tabular container
     * such as a table or the hostFlowData/hostGridData elements.
     * The given value is directly applied to the style attribute of the container.
     * @A:MObj.wdp.binding
     */
    public static final String HEIGHT = "height";

    /**
     * @A:MObj.wdp.binding
     */
    public static final String WIDTH = "width";

    /**
     * Constructs default class instance generated from type Core::UIElementContainer
     * The UIElementContainer is the parent of all container controls in Web Dynpro (e.g. "Container" or "CompoundUIElement).
     * Parent of all container controls (except Layout and LayoutData).
     */
    public UIElementContainerBase() {
        super();

        // This registers the roles read by getWdpChildren and getWdpLayout.
        addAggregationRole("children");

        addAggregationRole("layout");

        // Height and width can both be bound.
        setAttributeProperty(HEIGHT, "bindingMode", "BINDABLE");

        setAttributeProperty(WIDTH, "bindingMode", "BINDABLE");

    }

    /**
     * This attribute contains the height of the container.
     * It can be specified as a numeric value in a linear unit, e.g. "20em".
     * A percentage is only allowed in special cases. For example,
     * a percentage-based height might work if the host element is of defined height.
     * A percentage-based height, however, will not work if the host element is inside a tabular container
     * such as a table or the hostFlowData/hostGridData elements.
     * The given value is directly applied to the style attribute of the container.
     * @A:MObj.wdp.binding
     */
    public void setWdpHeight(String _wdpHeight) {
        setProperty(java.lang.String.class, HEIGHT, _wdpHeight);
    }

    /**
     * This attribute contains the height of the container.
     * It can be specified as a numeric value in a linear unit, e.g. "20em".
     * A percentage is only allowed in special cases. For example,
     * a percentage-based height might work if the host element is of defined height.
     * A percentage-based height, however, will not work if the host element is inside a tabular container
     * such as a table or the hostFlowData/hostGridData elements.
     * The given value is directly applied to the style attribute of the container.
     * @A:MObj.wdp.binding
     */
    public String getWdpHeight() {
        // An unset height reads as an empty string, never null.
        String retVal = "";
        String tmpVal = (String) getProperty(java.lang.String.class, HEIGHT);
        if (tmpVal != null) {
            retVal = tmpVal;
        }
        return retVal;
    }

    /**
     * This attribute contains the height of the container.
     * It can be specified as a numeric value in a linear unit, e.g. "20em".
     * A percentage is only allowed in special cases. For example,
     * a percentage-based height might work if the host element is of defined height.
     * A percentage-based height, however, will not work if the host element is inside a tabular container
     * such as a table or the hostFlowData/hostGridData elements.
     * The given value is directly applied to the style attribute of the container.
     * @A:MObj.wdp.binding
     */
    public BindingKey getKeyWdpHeight() {
        return getPropertyKey(HEIGHT);
    }

    /**
     * @A:MObj.wdp.binding
     */
    public void setWdpWidth(String _wdpWidth) {
        setProperty(java.lang.String.class, WIDTH, _wdpWidth);
    }

    /**
     * @A:MObj.wdp.binding
     */
    public String getWdpWidth() {
        // An unset width reads as an empty string.
        String retVal = "";
        String tmpVal = (String) getProperty(java.lang.String.class, WIDTH);
        if (tmpVal != null) {
            retVal = tmpVal;
        }
        return retVal;
    }

    /**
     * @A:MObj.wdp.binding
     */
    public BindingKey getKeyWdpWidth() {
        return getPropertyKey(WIDTH);
    }

	/**
	 * The UIElements (children) which are rendered in that UIElementContainer.
	 * getter method for children role
	 */
	public UIElement[] getWdpChildren() {
		BasicComponentI[] aggregation = getComponents("children");
		// A new array is returned on each call, so resizing or reordering it does not change the
		// aggregation. With no children it is empty, not null.
		UIElement[] tmp = new UIElement[aggregation.length];
		// The copy throws ArrayStoreException if any aggregated child is not a UIElement.
		System.arraycopy(aggregation, 0, tmp, 0, aggregation.length);
		return tmp;
	}


	/**
	 * getter method for layout role
	 */
	public Layout getWdpLayout() {
		// Only the first layout is used. A container without one yields null.
		BasicComponentI[] aggregation = getComponents("layout");
		if (aggregation.length == 0) {
			return null;
		}
		return (Layout) aggregation[0];
	}

}
