/*
 * Session type that inherits all behavior from PersonasGuiComponent and adds none.
 */
package com.sap.platin.r3.personas.api;

public class PersonasGuiSession extends PersonasGuiComponent
  implements PersonasGuiSessionI
{

  
}
