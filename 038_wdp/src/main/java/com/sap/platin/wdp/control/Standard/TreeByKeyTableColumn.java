package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.TreeByKeyTableColumnBase;

/**
 * A TreeByKeyTableColumnBase D-UIElement.
 */
public class TreeByKeyTableColumn extends TreeByKeyTableColumnBase {
}
