/*
 * Concrete tree node type that adds nothing to EpTreeNodeTypeBase.
 */
package com.sap.platin.wdp.control.EpInternal;

import com.sap.platin.wdp.api.EpInternal.EpTreeNodeTypeBase;

public class EpTreeNodeType
    extends EpTreeNodeTypeBase {}
