package com.sap.platin.r3.personas.api;

/**
 * Class for com.sap.platin.r3.personas.api.PersonasGuiToggleButton
 */
public class PersonasGuiToggleButton extends PersonasGuiButton implements PersonasGuiToggleButtonI
{
}
