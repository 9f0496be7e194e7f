/*
 * Inherits SapTBLabelGenBeanInfo's label descriptors and type names, adding nothing.
 */
package com.sap.components.controls.toolbarcontainer;

public class SapTBLabelBeanInfo extends SapTBLabelGenBeanInfo {
}
