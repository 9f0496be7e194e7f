package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.ApplicationContainerBase;

/**
 * This is the is the base implementation class for WDP application container.<br>
 */
public class ApplicationContainer extends ApplicationContainerBase {

    /** Constructor */
    public ApplicationContainer() {
    }
    
}
