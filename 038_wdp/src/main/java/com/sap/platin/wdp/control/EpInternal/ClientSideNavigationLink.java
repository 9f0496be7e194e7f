/*
 * Concrete navigation link control that adds nothing to ClientSideNavigationLinkBase.
 */
package com.sap.platin.wdp.control.EpInternal;

import com.sap.platin.wdp.api.EpInternal.ClientSideNavigationLinkBase;

public class ClientSideNavigationLink
    extends ClientSideNavigationLinkBase {}
