/*
 * Component type whose interface declares only the message enums; it adds no members.
 */
package com.sap.platin.r3.personas.api;

public class PersonasGuiUtils extends PersonasBasicComponent implements PersonasGuiUtilsI
{    
}
