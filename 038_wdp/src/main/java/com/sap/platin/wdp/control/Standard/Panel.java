package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.PanelBase;

/**
 * A GUI element that groups and displays other elements
 * within a rectangular area of the screen.
 */

public class Panel extends PanelBase {
}
