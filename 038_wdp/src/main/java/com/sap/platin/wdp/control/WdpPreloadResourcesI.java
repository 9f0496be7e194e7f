package com.sap.platin.wdp.control;

import com.sap.platin.wdp.dmgr.ResolutionInfo;

public interface WdpPreloadResourcesI {
    
    /** Preloads the resources that are contained in a certain component,
     *  for example a hyperlink in a TextView.
     */ 
    public void preloadResources(ResolutionInfo resolution);

}
