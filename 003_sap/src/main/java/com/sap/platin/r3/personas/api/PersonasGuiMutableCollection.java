/*
 * Adds no members; it joins PersonasGuiCollection to PersonasGuiMutableCollectionI.
 */
package com.sap.platin.r3.personas.api;

public class PersonasGuiMutableCollection extends PersonasGuiCollection implements PersonasGuiMutableCollectionI 
{
}
