package com.sap.platin.wdp.control.BusinessGraphics;

import com.sap.platin.wdp.api.BusinessGraphics.MoveType;
import com.sap.platin.wdp.api.BusinessGraphics.ZoomType;
import com.sap.platin.wdp.control.Core.UIElementViewI;
import com.sap.platin.wdp.control.Core.WdpElementSizesI;

import java.awt.Image;
import java.util.Vector;

/**
 * View contract for GeoMap, together with the trigger codes reported in state changes.
 */
public interface GeoMapViewI extends UIElementViewI, WdpElementSizesI {

    /** This is the selection of the correct action */
    public static final int MAP_SELECTAREA = 100;

    /** Resets the image to its intial state. */
    public static final int ZOOM_RESET = 0;

    /** Positive values represent a zoom-in. */
    public static final int ZOOM_1 = 1;
    /**
     * Zoom levels are signed steps; 0 is reserved for reset.
     */
    public static final int ZOOM_2 = 2;
    public static final int ZOOM_3 = 3;
    public static final int ZOOM_4 = 4;

    /** Negative values represent a zoom-out. */
    public static final int ZOOM_N1 = -1;
    /**
     * Negative steps zoom out.
     */
    public static final int ZOOM_N2 = -2;
    public static final int ZOOM_N3 = -3;
    public static final int ZOOM_N4 = -4;

    /** It's an up-movement. */
    public static final int TOP = 32;

    /** It's a down-movement. */
    public static final int BOTTOM = 12;

    /** It's a left-movement. */
    public static final int LEFT = 21;

    /** It's a right-movement. */
    public static final int RIGHT = 23;

    /** It's a up-left-movement. */
    public static final int TOP_LEFT = 31;

    /** It's a up-right-movement. */
    public static final int TOP_RIGHT = 33;

    /** It's a down-left-movement. */
    public static final int BOTTOM_LEFT = 11;

    /** It's a down-rightt-movement. */
    public static final int BOTTOM_RIGHT = 13;

    /**
     * Takes the entries built by ImageMapCreator.
     */
    public void setActionVector(Vector actionVector);

    public void setBusinessImage(Image image);

    public void setAccessibleDescription(String accessibleDesc);

    public void setMoveType(MoveType moveType);

    public void setZoomType(ZoomType zoomType);

}
