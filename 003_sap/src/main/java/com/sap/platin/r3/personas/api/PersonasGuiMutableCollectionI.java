/*
 * Adds no members to PersonasGuiCollectionI; it serves only as a distinct type.
 */
package com.sap.platin.r3.personas.api;

public interface PersonasGuiMutableCollectionI extends PersonasGuiCollectionI
{
}
