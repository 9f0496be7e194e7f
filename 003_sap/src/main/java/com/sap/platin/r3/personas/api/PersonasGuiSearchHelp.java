/*
 * Search help type that inherits all behavior from PersonasGuiVContainer and adds none.
 */
package com.sap.platin.r3.personas.api;

public class PersonasGuiSearchHelp extends PersonasGuiVContainer
  implements PersonasGuiSearchHelpI
{

  
}
