package com.sap.platin.wdp.api.Standard;

/**
 *  Marker for elements that can be aggregated as items of a melting group data.
 */
public interface MeltingGroupItemI
{
  
}
