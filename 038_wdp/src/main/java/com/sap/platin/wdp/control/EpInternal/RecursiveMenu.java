/*
 * Concrete recursive menu control that adds nothing to RecursiveMenuBase.
 */
package com.sap.platin.wdp.control.EpInternal;

import com.sap.platin.wdp.api.EpInternal.RecursiveMenuBase;

public class RecursiveMenu
    extends RecursiveMenuBase {}
