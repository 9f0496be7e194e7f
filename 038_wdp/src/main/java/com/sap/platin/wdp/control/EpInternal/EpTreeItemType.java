/*
 * Concrete tree item type that adds nothing to EpTreeItemTypeBase.
 */
package com.sap.platin.wdp.control.EpInternal;

import com.sap.platin.wdp.api.EpInternal.EpTreeItemTypeBase;

public class EpTreeItemType
    extends EpTreeItemTypeBase {}
