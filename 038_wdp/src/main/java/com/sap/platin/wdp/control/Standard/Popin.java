package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.PopinBase;

/**
 * A Popin is a PopupWindow adapted to the viewport.
 * In a small viewport it is displayed as an overlay over the entire window.
 * A Popin has no border.
 * 
 * <p>
 * You can define the size, position and title of the Popin by means of a 
 * FloatingWindowHeader.
 */

public class Popin extends PopinBase {
}
