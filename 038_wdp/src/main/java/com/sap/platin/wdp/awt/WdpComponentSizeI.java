package com.sap.platin.wdp.awt;

import java.awt.Dimension;

/**
 * This interface can be implemented by components that have a not specified preferred height
 * or width. This is espacially true for components that are to be used in table
 * nodes. In that case it is necessary to specify a default preferred height and/or
 * width for the current row, example alv, table.
 * The implementation of the methode must return a normalized Dimension of the 
 * Component if possible.
 */

public interface WdpComponentSizeI {

    /**
     * Marker for a size that has not been specified, so an implementation can tell a given
     * preferred width or height from a missing one.
     */
    static final int kUNDEFINED = -1;
    /**
     * Get the prefered width and height of this component in dialogUnits
     *@param  preferedWidth prefered width im DialogUnits. 
     *@param  preferedHeight prefered height im DialogUnits. 
     *@return   prefered size im DialogUnits
     */
    public Dimension getWdpSize(int preferedWidth, int preferedHeight);
}
