package com.sap.platin.wdp.api.Core;

import com.sap.platin.wdp.control.Core.UIElement;
import com.sap.platin.wdp.dmgr.BindingKey;

/**
 * Class InternalMessageAreaLinkBase generated from type Core::InternalMessageAreaLink
 */
public abstract class InternalMessageAreaLinkBase extends UIElement {

    /**
     * @A:MObj.meta(attribute.bindingMode)=NOT_BINDABLE
     */
    public static final String MESSAGEAREA = "messageArea";

    /**
     * @A:MObj.wdp.binding
     */
    public static final String NAVIGATETOID = "navigateToId";

    /**
     * @A:MObj.wdp.binding
     */
    public static final String TEXT = "text";

    /**
     * @A:MObj.wdp.binding
     */
    public static final String MESSAGEID = "messageId";

    /**
     * Constructs default class instance generated from type Core::InternalMessageAreaLink
     */
    public InternalMessageAreaLinkBase() {
        super();

        // Only the message area is excluded from binding. The id, text and message id can be
        // bound.
        setAttributeProperty(MESSAGEAREA, "bindingMode", "NOT_BINDABLE");

        setAttributeProperty(NAVIGATETOID, "bindingMode", "BINDABLE");

        setAttributeProperty(TEXT, "bindingMode", "BINDABLE");

        setAttributeProperty(MESSAGEID, "bindingMode", "BINDABLE");

    }

    /**
     * Identifies the related ITS message area
     * @A:MObj.meta(attribute.bindingMode)=NOT_BINDABLE
     */
    public void setWdpMessageArea(Object _wdpMessageArea) {
        // Any object is accepted. The property is stored under the Object type.
        setProperty(java.lang.Object.class, MESSAGEAREA, _wdpMessageArea);
    }

    /**
     * Identifies the related ITS message area
     * @A:MObj.meta(attribute.bindingMode)=NOT_BINDABLE
     */
    public Object getWdpMessageArea() {
        // When no message area is set, the result is null. This getter has no non-null default.
        Object retVal = null;
        Object tmpVal = getProperty(java.lang.Object.class, MESSAGEAREA);
        if (tmpVal != null) {
            retVal = tmpVal;
        }
        return retVal;
    }

    /**
     * Identifies the related UI element which a link should navigate to
     * @A:MObj.wdp.binding
     */
    public void setWdpNavigateToId(String _wdpNavigateToId) {
        setProperty(java.lang.String.class, NAVIGATETOID, _wdpNavigateToId);
    }

    /**
     * Identifies the related UI element which a link should navigate to
     * @A:MObj.wdp.binding
     */
    public String getWdpNavigateToId() {
        // An unset target id reads as an empty string.
        String retVal = "";
        String tmpVal = (String) getProperty(java.lang.String.class, NAVIGATETOID);
        if (tmpVal != null) {
            retVal = tmpVal;
        }
        return retVal;
    }

    /**
     * Identifies the related UI element which a link should navigate to
     * @A:MObj.wdp.binding
     */
    public BindingKey getKeyWdpNavigateToId() {
        return getPropertyKey(NAVIGATETOID);
    }

    /**
     * Content text of the link
     * @A:MObj.wdp.binding
     */
    public void setWdpText(String _wdpText) {
        setProperty(java.lang.String.class, TEXT, _wdpText);
    }

    /**
     * Content text of the link
     * @A:MObj.wdp.binding
     */
    public String getWdpText() {
        // Unset link text reads as an empty string.
        String retVal = "";
        String tmpVal = (String) getProperty(java.lang.String.class, TEXT);
        if (tmpVal != null) {
            retVal = tmpVal;
        }
        return retVal;
    }

    /**
     * Content text of the link
     * @A:MObj.wdp.binding
     */
    public BindingKey getKeyWdpText() {
        return getPropertyKey(TEXT);
    }

    /**
     * MessageId, associated with the textView.
     * @A:MObj.wdp.binding
     */
    public void setWdpMessageId(String _wdpMessageId) {
        setProperty(java.lang.String.class, MESSAGEID, _wdpMessageId);
    }

    /**
     * MessageId, associated with the textView.
     * @A:MObj.wdp.binding
     */
    public String getWdpMessageId() {
        // An unset message id reads as an empty string.
        String retVal = "";
        String tmpVal = (String) getProperty(java.lang.String.class, MESSAGEID);
        if (tmpVal != null) {
            retVal = tmpVal;
        }
        return retVal;
    }

    /**
     * MessageId, associated with the textView.
     * @A:MObj.wdp.binding
     */
    public BindingKey getKeyWdpMessageId() {
        return getPropertyKey(MESSAGEID);
    }


}
