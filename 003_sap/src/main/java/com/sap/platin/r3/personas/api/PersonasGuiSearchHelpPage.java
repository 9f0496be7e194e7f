/*
 * Search help page type that inherits everything unchanged from PersonasGuiVComponent.
 */
package com.sap.platin.r3.personas.api;

public class PersonasGuiSearchHelpPage extends PersonasGuiVComponent
  implements PersonasGuiSearchHelpPageI
{

  
}
