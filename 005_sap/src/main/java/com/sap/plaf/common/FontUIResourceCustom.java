package com.sap.plaf.common;

import java.awt.Font;

import javax.swing.plaf.FontUIResource;

/**
 * A font resource set for a single component (e.g. by a Personas style).
 * Unlike other font resources it is kept when the look and feel updates the
 * fonts of the components.
 */
public class FontUIResourceCustom extends FontUIResource {

    /**
     * Subclass so these fonts can be told apart by type while still counting as UIResource.
     */
    public FontUIResourceCustom(String name, int style, int size) {
        super(name, style, size);
    }

    public FontUIResourceCustom(Font font) {
        super(font);
    }
}
