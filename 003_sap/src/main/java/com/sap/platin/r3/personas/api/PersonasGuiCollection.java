/*
 * Adds no fields or methods; all behaviour comes from PersonasBasicComponent.
 */
package com.sap.platin.r3.personas.api;

public class PersonasGuiCollection
  extends PersonasBasicComponent
  implements PersonasGuiCollectionI
{

}
// class PersonasGuiCollection
