package com.sap.components.controls.combobox;

/**
 * Main BeanInfo file for ComboBox
 */
// do not modify this file; add new please everything to SapComboBoxGenBeanInfo
public class SapComboBoxBeanInfo extends SapComboBoxGenBeanInfo {
}
