/*
 * Concrete portal navigation control that uses AbsolutePortalNavigationBase's inherited behavior
 * unchanged.
 */
package com.sap.platin.wdp.control.EpInternal;

import com.sap.platin.wdp.api.EpInternal.AbsolutePortalNavigationBase;

public class AbsolutePortalNavigation
    extends AbsolutePortalNavigationBase {}
