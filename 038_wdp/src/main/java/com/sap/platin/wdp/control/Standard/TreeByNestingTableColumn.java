package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.TreeByNestingTableColumnBase;

/**
 * A TreeByNestingTableColumnBase D-UIElement.
 */
public class TreeByNestingTableColumn extends TreeByNestingTableColumnBase {
}
