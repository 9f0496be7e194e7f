/*
 * Concrete print button control that adds nothing to PrintButtonBase.
 */
package com.sap.platin.wdp.control.EpInternal;

import com.sap.platin.wdp.api.EpInternal.PrintButtonBase;

public class PrintButton
    extends PrintButtonBase {}
