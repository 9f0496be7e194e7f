/*
 * Adds nothing of its own; every descriptor comes from SapToolbarContainerGenBeanInfo.
 */
package com.sap.components.controls.toolbarcontainer;

public class SapToolbarContainerBeanInfo
      extends SapToolbarContainerGenBeanInfo
{

}
