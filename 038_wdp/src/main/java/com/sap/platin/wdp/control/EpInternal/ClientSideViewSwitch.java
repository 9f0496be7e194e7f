/*
 * Concrete view switch control that adds nothing to ClientSideViewSwitchBase.
 */
package com.sap.platin.wdp.control.EpInternal;

import com.sap.platin.wdp.api.EpInternal.ClientSideViewSwitchBase;

public class ClientSideViewSwitch
    extends ClientSideViewSwitchBase {}
