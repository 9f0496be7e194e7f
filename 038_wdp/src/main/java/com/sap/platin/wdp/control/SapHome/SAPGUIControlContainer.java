/*
 * Adds nothing to SAPGUIControlContainerBase; all behavior is inherited from that base.
 */
package com.sap.platin.wdp.control.SapHome;

import com.sap.platin.wdp.api.SapHome.SAPGUIControlContainerBase;

public class SAPGUIControlContainer extends SAPGUIControlContainerBase  {
}
