/*
 * Plain GUI component type that inherits everything and adds no members.
 */
package com.sap.platin.r3.personas.api;

public class PersonasGuiComponent extends PersonasBasicComponent
    implements PersonasGuiComponentI  {


}
