package com.sap.components.controls.toolbarcontainer;

/**
 * Implements a custom BeanInfo for the SapTBDropDownButton
 * 
 * @see SapTBDropDownButtonGenBeanInfo
 * 
 */
public class SapTBDropDownButtonBeanInfo extends SapTBDropDownButtonGenBeanInfo {
}
