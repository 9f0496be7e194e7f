package com.sap.components.controls.toolbarcontainer;

/**
 * Beaninfo for the bean.
 *
 */
public class SapTBRadioButtonBeanInfo extends SapTBRadioButtonGenBeanInfo
{
}
