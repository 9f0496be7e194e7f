package com.sap.components.controls.toolbarcontainer;

import java.util.EventListener;
import java.util.EventObject;

/**
 * This is an 'active' listener to the input field.  It allows for
 * invocation of ABAP code when a submit has been detected.
 */
public interface SapTBInputFieldListener extends EventListener
{
    /** integer method id for handle submit */
    public final int kHANDLE_SUBMIT_ID = 1;

    /** script id for handle submit */
    public final static String kHANDLE_SUBMIT_STR = "handleSubmit";

    /** script id for submit */
    final public static String kSCRIPT_SUBMIT_ID = "submit";

    /** event is handled for submit */
    public void handleSubmit(EventObject event);
}
