package com.sap.components.controls.toolbarcontainer;

/**BeanInfo: SapTBTitle.
 */
public class SapTBTitleBeanInfo extends SapTBTitleGenBeanInfo  {
}
