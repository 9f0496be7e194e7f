/*
 * Describes a feature: the extension point it provides, the features it requires, and how
 * instances are created, activated and reset.
 */
package com.sap.platin.wdp.features;

public interface WdpFeatureDescriptorI {
   public Class           provides();

   public Class[]        requires();

   public WdpFeatureI     initInstance(WdpFeatureHostI host);

   public boolean         isFeatureActive();

   public WdpFeatureI     resetInstance();
}
