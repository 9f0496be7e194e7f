/*
 * Interface for search help page items, with no members of its own.
 */
package com.sap.platin.r3.personas.api;

public interface PersonasGuiSearchHelpPageItemI extends PersonasGuiVComponentI
{
}
