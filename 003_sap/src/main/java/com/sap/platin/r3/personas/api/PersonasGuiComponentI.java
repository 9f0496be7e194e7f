/*
 * Interface counterpart of PersonasGuiComponent, with no members of its own.
 */
package com.sap.platin.r3.personas.api;

public  interface PersonasGuiComponentI extends PersonasBasicComponentI {

}
