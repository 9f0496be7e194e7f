package com.sap.platin.base.control.accessibility.basic;

/**
 * Defines special implementation of com.sap.platin.base.control.accessibility.GroupContainerUtils
 * has to be implemented by the manager for a system-specific accessibility support. The Manger has to provide
 * those instances.
 */
public interface SpecialGroupContainerUtilsI {
    /**
     * accessor method for the system-specific GroupContainerUtils
     * @return the system-specific GroupContainerUtils
     */
    BasicGroupContainerUtils getGroupContainerUtils();
}
