/*
 * Bean descriptors for SapTBButton, inherited unchanged from SapTBButtonGenBeanInfo.
 */
package com.sap.components.controls.toolbarcontainer;

public class SapTBButtonBeanInfo extends SapTBButtonGenBeanInfo{

}
