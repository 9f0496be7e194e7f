/*
 * Adds no members of its own to MultiPaneBase.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.MultiPaneBase;

public class MultiPane extends MultiPaneBase {

}
