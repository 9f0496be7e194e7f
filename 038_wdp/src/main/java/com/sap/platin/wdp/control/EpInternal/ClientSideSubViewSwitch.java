/*
 * Concrete sub-view switch control with all behavior inherited from ClientSideSubViewSwitchBase.
 */
package com.sap.platin.wdp.control.EpInternal;

import com.sap.platin.wdp.api.EpInternal.ClientSideSubViewSwitchBase;

public class ClientSideSubViewSwitch
    extends ClientSideSubViewSwitchBase {}
