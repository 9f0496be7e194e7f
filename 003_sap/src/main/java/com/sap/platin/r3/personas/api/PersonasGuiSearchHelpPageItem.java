/*
 * Search help page item type with no behavior beyond PersonasGuiVComponent.
 */
package com.sap.platin.r3.personas.api;

public class PersonasGuiSearchHelpPageItem extends PersonasGuiVComponent
  implements PersonasGuiSearchHelpPageItemI
{

  
}
