package com.sap.components.controls.toolbarcontainer;

/**
 * Beaninfo for the bean.
 *
 */
public class SapTBSeparatorBeanInfo extends SapTBSeparatorGenBeanInfo
{
}
