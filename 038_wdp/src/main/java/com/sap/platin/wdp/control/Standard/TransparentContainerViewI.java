package com.sap.platin.wdp.control.Standard;

/**
 * TransparentContainer interface.
 */
public interface TransparentContainerViewI extends ScrollContainerViewI {
    /**
     * Sets whether the container is used as a layout container.
     * 
     * @param layoutContainer 
     */
    void setLayoutContainer(boolean layoutContainer);
}
