package com.sap.platin.wdp.control.usability;

/**
 * Implemented by elements that can receive access keys<br>
 * and does different actions on receiving different keys.<br>
 * Possible actions for one component are indexed and the index<br>
 * of the next action performed is returned by<br>
 * getAccessKeyComponentCurrentIndex().<br>
 */
public interface AccessKeyIndexedComponentI extends AccessKeyComponentI
{

    /**
     * Get the access key component's current index
     * @return index
     */
    public int getAccessKeyComponentCurrentIndex();
}
