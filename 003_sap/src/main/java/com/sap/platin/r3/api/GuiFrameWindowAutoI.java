package com.sap.platin.r3.api;

/**
 * GuiFrameWindow automation interface.
 *
 */
public interface GuiFrameWindowAutoI extends GuiVContainerAutoI {

    // constants -----------------------------------------------------------------

    /**
     * The default value for 'closeable'.
     */
    public boolean DEFAULT_CLOSEABLE = true;

    // own properties ------------------------------------------------------------

    /**
     * Get 'Closeable'-Property
     *
     * @return The current property value.
     */
    public boolean isCloseable();

    /**
     * Set 'Closeable'-Property
     *
     * @param closeable The value to set.
     */
    public void setCloseable(boolean closeable);

    // methods -------------------------------------------------------------------

    /**
     * set short title of frame
     */
    public void setShortTitle(String title);

    /**
     * set bounds of frame
     */
    public void setFrameBounds(int x, int y, int width, int height, int maxFlag);

    /**
     * set ABAP context
     */
    public void setAbapContext(String p_prog, String p_dynpro);

    /**
     * clears the F-key table
     */
    public void clearFKeyTable();

    /**
     * adds an entry to the F-key table
     */
    public void addFKey(int p_fkey, String f_sgtx);

}
