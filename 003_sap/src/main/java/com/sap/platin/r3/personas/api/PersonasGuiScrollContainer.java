/*
 * Scroll container type that adds nothing to the simple container it extends.
 */
package com.sap.platin.r3.personas.api;

public class PersonasGuiScrollContainer extends PersonasGuiSimpleContainer
  implements PersonasGuiScrollContainerI
{

  
}
