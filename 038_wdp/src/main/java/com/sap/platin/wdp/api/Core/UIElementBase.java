package com.sap.platin.wdp.api.Core;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.Core.ContextMenuProvider;
import com.sap.platin.wdp.control.Core.LayoutData;
import com.sap.platin.wdp.control.Core.UIElementContainer;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Class UIElementBase generated from type Core::UIElement
 * The UIElement is the base class for all visual controls in Web Dynpro.
 */
public abstract class UIElementBase extends ContextMenuProvider {

    /**
     * The states of enabled and visible determine whether the element should be rendered and displayed.
     * In case the element should be visible in principle, the enabled flag is used to restrict the access (grey-out).
     * The states of enabled and visible are rendered in the tree property by the attributes data.hidden,
     * data.readonly and data.disabled.
     * @A:MObj.wdp.binding
     */
    public static final String ENABLED = "enabled";

    /**
     * The tooltip of the control
     * @A:MObj.wdp.binding
     */
    public static final String TOOLTIP = "tooltip";

    /**
     * The states of enabled and visible determine whether the element should be rendered and displayed.
     * In case the element should be visible in principle, the enabled flag is used to restrict the access (grey-out).
     * The states of enabled and visible are rendered in the tree property by the attributes data.hidden,
     * data.readonly and data.disabled.
     * @A:MObj.wdp.binding
     */
    public static final String VISIBLE = "visible";

    /**
     * Flag for pagination of this element. If false the element is added explicitly via design time
     * feature, if true, the element is added on request. Depending on the element, the former means, that no paging
     * is used to fill the container with more content.
     * Individual elements of this group can have different modes.
     * @A:MObj.meta(attribute.bindingMode)=NOT_BINDABLE
     */
    public static final String PAGED = "paged";

    /**
     * Defines whether the disabled state is carried up to the all superior containers.
     * @A:MObj.meta(attribute.bindingMode)=NOT_BINDABLE
     */
    public static final String PROPAGATEDISABLEDSTATE = "propagateDisabledState";

    /**
     * Constructs default class instance generated from type Core::UIElement
     * The UIElement is the base class for all visual controls in Web Dynpro.
     */
    public UIElementBase() {
        super();

        // Two aggregation roles, the parent container and the layout data, are registered before
        // the attribute binding modes are set.
        addAggregationRole("container");

        addAggregationRole("layoutData");

        // Enabled, tooltip and visible can be bound. Paged and propagateDisabledState are fixed at
        // design time.
        setAttributeProperty(ENABLED, "bindingMode", "BINDABLE");

        setAttributeProperty(TOOLTIP, "bindingMode", "BINDABLE");

        setAttributeProperty(VISIBLE, "bindingMode", "BINDABLE");

        setAttributeProperty(PAGED, "bindingMode", "NOT_BINDABLE");

        setAttributeProperty(PROPAGATEDISABLEDSTATE, "bindingMode", "NOT_BINDABLE");

    }

    /**
     * The states of enabled and visible determine whether the element should be rendered and displayed.
     * In case the element should be visible in principle, the enabled flag is used to restrict the access (grey-out).
     * The states of enabled and visible are rendered in the tree property by the attributes data.hidden,
     * data.readonly and data.disabled.
     * @A:MObj.wdp.binding
     */
    public void setWdpEnabled(boolean _wdpEnabled) {
        // The value is boxed because the property store keeps objects.
        java.lang.Boolean tmpValue = new java.lang.Boolean(_wdpEnabled);
        setProperty(java.lang.Boolean.class, ENABLED, tmpValue);
    }

    /**
     * The states of enabled and visible determine whether the element should be rendered and displayed.
     * In case the element should be visible in principle, the enabled flag is used to restrict the access (grey-out).
     * The states of enabled and visible are rendered in the tree property by the attributes data.hidden,
     * data.readonly and data.disabled.
     * @A:MObj.wdp.binding
     */
    public boolean isWdpEnabled() {
        // Elements are enabled unless false has been stored.
        boolean retVal = true;
        java.lang.Boolean tmpVal = (java.lang.Boolean) getProperty(java.lang.Boolean.class, ENABLED);
        if (tmpVal != null) {
            retVal = tmpVal.booleanValue();
        }
        return retVal;
    }

    /**
     * The states of enabled and visible determine whether the element should be rendered and displayed.
     * In case the element should be visible in principle, the enabled flag is used to restrict the access (grey-out).
     * The states of enabled and visible are rendered in the tree property by the attributes data.hidden,
     * data.readonly and data.disabled.
     * @A:MObj.wdp.binding
     */
    public BindingKey getKeyWdpEnabled() {
        return getPropertyKey(ENABLED);
    }

    /**
     * The tooltip of the control
     * @A:MObj.wdp.binding
     */
    public void setWdpTooltip(String _wdpTooltip) {
        setProperty(java.lang.String.class, TOOLTIP, _wdpTooltip);
    }

    /**
     * The tooltip of the control
     * @A:MObj.wdp.binding
     */
    public String getWdpTooltip() {
        // An unset tooltip reads as an empty string, never null.
        String retVal = "";
        String tmpVal = (String) getProperty(java.lang.String.class, TOOLTIP);
        if (tmpVal != null) {
            retVal = tmpVal;
        }
        return retVal;
    }

    /**
     * The tooltip of the control
     * @A:MObj.wdp.binding
     */
    public BindingKey getKeyWdpTooltip() {
        return getPropertyKey(TOOLTIP);
    }

    /**
     * The states of enabled and visible determine whether the element should be rendered and displayed.
     * In case the element should be visible in principle, the enabled flag is used to restrict the access (grey-out).
     * The states of enabled and visible are rendered in the tree property by the attributes data.hidden,
     * data.readonly and data.disabled.
     * @A:MObj.wdp.binding
     */
    public void setWdpVisible(Visibility _wdpVisible) {
        // Visibility here is the Visibility type, not a boolean, so it can carry more than two
        // states.
        setProperty(Visibility.class, VISIBLE, _wdpVisible);
    }

    /**
     * The states of enabled and visible determine whether the element should be rendered and displayed.
     * In case the element should be visible in principle, the enabled flag is used to restrict the access (grey-out).
     * The states of enabled and visible are rendered in the tree property by the attributes data.hidden,
     * data.readonly and data.disabled.
     * @A:MObj.wdp.binding
     */
    public Visibility getWdpVisible() {
        // Without an explicit value the element reports VISIBLE. The lookup is by name, so it
        // depends on Visibility having that key.
        Visibility retVal = Visibility.valueOf("VISIBLE");
        Visibility tmpVal = (Visibility) getProperty(Visibility.class, VISIBLE);
        if (tmpVal != null) {
            retVal = tmpVal;
        }
        return retVal;
    }

    /**
     * The states of enabled and visible determine whether the element should be rendered and displayed.
     * In case the element should be visible in principle, the enabled flag is used to restrict the access (grey-out).
     * The states of enabled and visible are rendered in the tree property by the attributes data.hidden,
     * data.readonly and data.disabled.
     * @A:MObj.wdp.binding
     */
    public BindingKey getKeyWdpVisible() {
        return getPropertyKey(VISIBLE);
    }

    /**
     * Flag for pagination of this element. If false the element is added explicitly via design time
     * feature, if true, the element is added on request. Depending on the element, the former means, that no paging
     * is used to fill the container with more content.
     * Individual elements of this group can have different modes.
     * @A:MObj.meta(attribute.bindingMode)=NOT_BINDABLE
     */
    public void setWdpPaged(boolean _wdpPaged) {
        java.lang.Boolean tmpValue = new java.lang.Boolean(_wdpPaged);
        setProperty(java.lang.Boolean.class, PAGED, tmpValue);
    }

    /**
     * Flag for pagination of this element. If false the element is added explicitly via design time
     * feature, if true, the element is added on request. Depending on the element, the former means, that no paging
     * is used to fill the container with more content.
     * Individual elements of this group can have different modes.
     * @A:MObj.meta(attribute.bindingMode)=NOT_BINDABLE
     */
    public boolean isWdpPaged() {
        // Unset means not paged, that is, added explicitly.
        boolean retVal = false;
        java.lang.Boolean tmpVal = (java.lang.Boolean) getProperty(java.lang.Boolean.class, PAGED);
        if (tmpVal != null) {
            retVal = tmpVal.booleanValue();
        }
        return retVal;
    }

    /**
     * Defines whether the disabled state is carried up to the all superior containers.
     * @A:MObj.meta(attribute.bindingMode)=NOT_BINDABLE
     */
    public void setWdpPropagateDisabledState(boolean _wdpPropagateDisabledState) {
        java.lang.Boolean tmpValue = new java.lang.Boolean(_wdpPropagateDisabledState);
        setProperty(java.lang.Boolean.class, PROPAGATEDISABLEDSTATE, tmpValue);
    }

    /**
     * Defines whether the disabled state is carried up to the all superior containers.
     * @A:MObj.meta(attribute.bindingMode)=NOT_BINDABLE
     */
    public boolean isWdpPropagateDisabledState() {
        // Unset means the disabled state is not carried up to superior containers.
        boolean retVal = false;
        java.lang.Boolean tmpVal = (java.lang.Boolean) getProperty(java.lang.Boolean.class, PROPAGATEDISABLEDSTATE);
        if (tmpVal != null) {
            retVal = tmpVal.booleanValue();
        }
        return retVal;
    }

	/**
	 * The UIElementContainer to which that UIElement belongs (0..1)
	 * getter method for container role
	 */
	public UIElementContainer getWdpContainer() {
		// The container role holds at most one parent. The first entry is used, and an empty role
		// gives null for an unattached element.
		BasicComponentI[] aggregation = getComponents("container");
		if (aggregation.length == 0) {
			return null;
		}
		// The cast throws ClassCastException if the role holds anything other than a
		// UIElementContainer.
		return (UIElementContainer) aggregation[0];
	}

	/**
	 * The LayoutData that specifies the position of the element in it's container (0..1).
	 * getter method for layoutData role
	 */
	public LayoutData getWdpLayoutData() {
		// Only the first layout data entry counts. With none assigned the result is null.
		BasicComponentI[] aggregation = getComponents("layoutData");
		if (aggregation.length == 0) {
			return null;
		}
		return (LayoutData) aggregation[0];
	}

}
