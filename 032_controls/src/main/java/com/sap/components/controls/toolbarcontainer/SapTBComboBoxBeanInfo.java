/*
 * Bean descriptors for SapTBComboBox, inherited unchanged from SapTBComboBoxGenBeanInfo.
 */
package com.sap.components.controls.toolbarcontainer;

public class SapTBComboBoxBeanInfo extends SapTBComboBoxGenBeanInfo {

}
