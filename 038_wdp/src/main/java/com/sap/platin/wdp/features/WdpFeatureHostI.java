package com.sap.platin.wdp.features;

/**
 * 
 * Hosts implementing this interface may host WdpFeatures
 */
public interface WdpFeatureHostI {

}
