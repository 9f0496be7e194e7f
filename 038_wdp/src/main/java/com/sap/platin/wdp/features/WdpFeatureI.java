package com.sap.platin.wdp.features;

/**
 * Interface implemented by all Features do be used in WDP
 */
public interface WdpFeatureI extends WdpFeatureDescriptorI {

   /**
    * start the feature. should restore the features state from a last call of stop()
    */
   public void            start();

   /**
    * stop the feature. implementation must be able to restore the inner state on next start()
    */
   public void            stop();
}
