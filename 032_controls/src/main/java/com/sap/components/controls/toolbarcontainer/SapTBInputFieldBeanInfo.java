package com.sap.components.controls.toolbarcontainer;

/**
 * Inherits every descriptor from SapTBInputFieldGenBeanInfo.
 */
public class SapTBInputFieldBeanInfo extends SapTBInputFieldGenBeanInfo {
	// For any additional customization as required in the runtime
}
