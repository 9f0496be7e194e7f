/*
 * View contract for PatternTray, whose setup pushes the title, design, access-key flag and hot-key
 * flag into an implementation of this interface.
 */
package com.sap.platin.wdp.control.Pattern;

import com.sap.platin.wdp.api.Pattern.PatternContainerDesign;
import com.sap.platin.wdp.control.Core.AccessKeyViewI;
import com.sap.platin.wdp.control.Core.HotKeyCatcherViewI;
import com.sap.platin.wdp.control.Core.UIElementViewI;

/**
 * PatternTrayViewI
 */
public interface PatternTrayViewI extends UIElementViewI, AccessKeyViewI, HotKeyCatcherViewI{

    /**
     * Set renderer title
     *
     */
    public void setTitle(String title);


    /**
     * Receives the tray's design value during PatternTray setup.
     */
    public void setDesign(PatternContainerDesign design);

}
