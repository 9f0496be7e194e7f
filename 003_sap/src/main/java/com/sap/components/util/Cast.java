package com.sap.components.util;

import java.awt.Font;

/**
 * Conversions between related types.
 */
public class Cast {

    /**
     * Returns a plain <code>Font</code> with the attributes of the given one, so that a look and
     * feel font resource (such as a <code>FontUIResource</code>) is not taken for a UI default
     * and replaced when the look and feel changes.
     *
     * @param font the font to convert; may be null
     * @return the plain font, or null if <code>font</code> is null
     */
    public static Font hardCastFont(Font font) {
        // Only the exact class passes unchanged; any subclass, such as FontUIResource, is copied
        // into a new plain Font.
        if (font == null || font.getClass() == Font.class) {
            return font;
        }
        return new Font(font.getAttributes());
    }
}
