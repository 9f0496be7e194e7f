package com.sap.plaf.ur;

import java.awt.Color;

/**
 * A border of the Ur design data: line width in pixels, line style (e.g. "solid") and color.
 */
public class BorderData {

    /**
     * All fields are final, so a border never changes once it is built.
     */
    public final int width;
    public final String style;
    public final Color color;

    public BorderData(int width, String style, Color color) {
        this.width = width;
        this.style = style;
        this.color = color;
    }
}
