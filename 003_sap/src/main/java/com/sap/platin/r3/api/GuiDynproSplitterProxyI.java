package com.sap.platin.r3.api;

/**
 * com.sap.platin.r3.control.GuiDynproSplitter proxy interface.
 *
 */
public interface GuiDynproSplitterProxyI extends GuiVContainerProxyI {

    // properties ----------------------------------------------------------------

    /**
     * Returns the 'flushing' property.
     *
     * @return The current property value.
     */
    public boolean isFlushing();

    /**
     * Sets the 'flushing' property.
     *
     * @param flushing The value to set.
     */
    public void setFlushing(boolean flushing);

    /**
     * Returns the 'vertical' property.
     *
     * @return The current property value.
     */
    public boolean isVertical();

    /**
     * Sets the 'vertical' property.
     *
     * @param vertical The value to set.
     */
    public void setVertical(boolean vertical);

    /**
     * Gets the position of the sash.
     *
     * @return The sash position.
     */
    public int getSashPosition();

    /**
     * Sets the position of the sash.
     *
     * @param sashPosition The sash position.
     */
    public void setSashPosition(int sashPosition);

}
