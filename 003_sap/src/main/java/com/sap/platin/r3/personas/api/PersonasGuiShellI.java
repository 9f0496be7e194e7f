package com.sap.platin.r3.personas.api;

/**
 * The GuiShell interface defines all properties of a Shell component.
 * <br>
 * It contains the following attributes:
 * visible
 */
@SuppressWarnings("unused")
public interface PersonasGuiShellI extends PersonasGuiVComponentI {


    /**
     * Getter for attribute visible
     * <br>
     * Represents the value of the attribute 'visible'.
     *
     * @return value of visible
     */
    @Override
    public Boolean isVisible();


    /**
     * Setter for attribute visible
     * <br>
     * Represents the value of the attribute 'visible'.
     *
     * @param _visible new value for 'visible'
     */
    @Override
    public void setVisible(Boolean _visible);
}
