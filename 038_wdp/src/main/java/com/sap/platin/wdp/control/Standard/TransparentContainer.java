package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.TransparentContainerBase;
import com.sap.platin.wdp.control.WdpComponent;

import java.awt.Container;

/**
 * A TransparentContainerBase UIElement.
 */
public class TransparentContainer extends TransparentContainerBase {
    /**
     * Constructor.
     */
    public TransparentContainer() {
        mIsBlockElement = true;
        setCacheDelegate(false);
    }
    
    /**
     * Overrides UIElement.setupComponentImpl(Object component).
     * <br> Performs common Setup of the <tt>AwtComponent</tt>.<br>
     * @param component the new AwtComponent
     */
    protected void setupComponentImpl(Object component) {
        super.setupComponentImpl(component);
    
        // The cast throws ClassCastException if the component does not implement
        // TransparentContainerViewI, so this element only works with such views.
        TransparentContainerViewI tcv = (TransparentContainerViewI)component; 
        tcv.setLayoutContainer(isWdpIsLayoutContainer());
        String shId = getWdpLabeledBy();
        // An empty labeledBy id skips the lookup; a missing or non-SectionHeader element leaves
        // the header link unset.
        WdpComponent sh = shId.length() > 0 ? findInView(shId) : null; 
        if(sh instanceof SectionHeader) {
            ((SectionHeader)sh).setHeaderFor(this);
        }
    }

    /**
     * @overwrite
     * Sets up the default button reference.
     * @param component the new AwtComponent
     * @param defaultButtonId the default button ID
     */
    protected void setupDefaultButtonReference(Container component, String defaultButtonId) {
        // Only a non-empty id is cleared, so null and empty ids reach the superclass unchanged
        // either way.
        if (defaultButtonId != null && defaultButtonId.length() > 0 && isWdpIsLayoutContainer()) {
            // A layout container does not register a default button.
            defaultButtonId = null;
        }
        super.setupDefaultButtonReference(component, defaultButtonId);
    }

}
