/*
 * Empty component class that exposes the nested constant enums of its interface.
 */
package com.sap.platin.r3.personas.api;

public class PersonasGuiConstants extends PersonasBasicComponent implements PersonasGuiConstantsI  {

}
