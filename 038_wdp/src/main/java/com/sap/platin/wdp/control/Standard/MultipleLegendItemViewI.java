/*
 * Legend item view that can be given its repeating owning control.
 */
package com.sap.platin.wdp.control.Standard;

public interface MultipleLegendItemViewI extends LegendItemViewI {
    
    public void setHost(MultipleLegendItem host);
}
