package com.sap.platin.wdp.api.Core;

/**
 * Interface is treated as the outer view container of aggregations.
 * @platin
 */
public interface ViewContainerI {

}
