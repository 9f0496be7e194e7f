/*
 * Interface for sessions, adding no members to PersonasGuiComponentI.
 */
package com.sap.platin.r3.personas.api;

public interface PersonasGuiSessionI extends PersonasGuiComponentI
{
}
