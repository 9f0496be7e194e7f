package com.sap.platin.r3.api;

/**
 * com.sap.platin.r3.control.GuiDynproSplitter automation interface.
 *
 */
public interface GuiDynproSplitterAutoI extends GuiVContainerAutoI {

    // constants -----------------------------------------------------------------

    /**
     * The first position.
     */
    public static final int FIRST = 0;

    /**
     * The second position.
     */
    public static final int SECOND = 1;

    /**
     * The default value for 'flushing'.
     */
    public static final boolean DEFAULT_FLUSHING = false;

    /**
     * The default value for 'vertical'.
     */
    public static final boolean DEFAULT_VERTICAL = false;

    // own properties ------------------------------------------------------------

    /**
     * 'flushing' property.
     *
     * @return The current property value.
     */
    public boolean isFlushing();

    /**
     * Set 'flushing' property.
     *
     * @param flushing The value to set.
     */
    public void setFlushing(boolean flushing);

    /**
     * 'vertical' property.
     *
     * @return The current property value.
     */
    public boolean isVertical();

    /**
     * Set 'vertical' property.
     *
     * @param vertical The value to set.
     */
    public void setVertical(boolean vertical);

    // methods -------------------------------------------------------------------

    /**
     * Adds a component at the given position.
     */
    public void addAt(GuiComponentAutoI comp, int num);
    
    /**
     * Set the position of the sash.
     *
     * @param sashPosition The sash position.
     */
    public void setSashPosition(int sashPosition);

}
