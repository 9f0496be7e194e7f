/*
 * Concrete office control that adds nothing to OfficeControlBase.
 */
package com.sap.platin.wdp.control.OfficeIntegration;

import com.sap.platin.wdp.api.OfficeIntegration.OfficeControlBase;

public class OfficeControl
    extends OfficeControlBase {}
