/*
 * Adds nothing of its own; every descriptor comes from SapTBToggleButtonGenBeanInfo.
 */
package com.sap.components.controls.toolbarcontainer;

public class SapTBToggleButtonBeanInfo
      extends SapTBToggleButtonGenBeanInfo
{

}
