/*
 * Interface for scroll containers, with no members beyond PersonasGuiSimpleContainerI.
 */
package com.sap.platin.r3.personas.api;

public interface PersonasGuiScrollContainerI extends PersonasGuiSimpleContainerI
{
}
