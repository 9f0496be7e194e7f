package com.sap.platin.r3.personas.api;

/**
 * The GuiSessionInfo interface defines all properties of a GUI_SESSION_INFO component.
 * <br>
 * It contains the following attributes:
 * clientWidth, clientHeight
 */
@SuppressWarnings("unused")
public interface PersonasGuiSessionInfoI extends PersonasBasicComponentI {


    /**
     * Getter for attribute clientWidth
     * <br>
     * Represents the value of the attribute 'clientWidth'.
     *
     * @return value of clientWidth
     */
    public Integer getClientWidth();


    /**
     * Setter for attribute clientWidth
     * <br>
     * Represents the value of the attribute 'clientWidth'.
     *
     * @param _clientWidth new value for 'clientWidth'
     */
    public void setClientWidth(Integer _clientWidth);


    /**
     * Getter for attribute clientHeight
     * <br>
     * Represents the value of the attribute 'clientHeight'.
     *
     * @return value of clientHeight
     */
    public Integer getClientHeight();


    /**
     * Setter for attribute clientHeight
     * <br>
     * Represents the value of the attribute 'clientHeight'.
     *
     * @param _clientHeight new value for 'clientHeight'
     */
    public void setClientHeight(Integer _clientHeight);
}
