/*
 * Adds nothing; every bean descriptor comes from SapInputFieldGenBeanInfo.
 */
package com.sap.components.controls.inputfield;

public class SapInputFieldBeanInfo extends SapInputFieldGenBeanInfo
{
}
