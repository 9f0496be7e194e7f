package com.sap.platin.wdp.features;

/**
 * 
 * Host for table extensions
 */
public interface WdpTableExtensionHostI extends WdpFeatureHostI {

}
