/*
 * Container that opens its view's connection right after superclass setup; the view must implement
 * DiagContainerViewI.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.control.Core.UIElementContainer;

public class DiagContainer extends UIElementContainer {

    public DiagContainer() {
        super();
        mIsBlockElement = true;
        setCacheDelegate(false);
    }

    protected  void setupComponentImpl(Object c) {
        super.setupComponentImpl(c);
        ((DiagContainerViewI)c).openConnection();


    }
}
