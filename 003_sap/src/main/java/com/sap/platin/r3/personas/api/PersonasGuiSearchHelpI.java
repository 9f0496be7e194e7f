/*
 * Interface for search help, adding no members to PersonasGuiVContainerI.
 */
package com.sap.platin.r3.personas.api;

public interface PersonasGuiSearchHelpI extends PersonasGuiVContainerI
{
}
