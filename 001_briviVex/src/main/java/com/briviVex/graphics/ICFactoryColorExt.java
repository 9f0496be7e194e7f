/*
 * Palette factory whose two-argument getColor applies transparency by returning a new Color with
 * that alpha instead of the cached instance; all other lookups are inherited.
 */
package com.briviVex.graphics;

import java.awt.Color;

public class ICFactoryColorExt

    extends ICFactoryColor {

    protected ICFactoryColorExt() {
        super();
    }

    protected ICFactoryColorExt(ICFactoryColorExt fromObject) {
        super(fromObject);
    }

    public Color getColor(int colorIndex, int transparency) {
        // Alpha is (100 - transparency) * 255 / 100 truncated, e.g. 25 gives 191; transparency
        // outside 0 to 100 yields an alpha that Color rejects.
        if ((colorIndex - 1) < colorCache.length)
            return new Color(colorCache[(colorIndex - 1)].getRed(),
                             colorCache[(colorIndex - 1)].getGreen(),
                             colorCache[(colorIndex - 1)].getBlue(),
                             (int) ((100.0 - transparency) * 255.0 / 100.0));
        throw new IllegalArgumentException("ICColor.getColor : color index out of bounds : " + (colorIndex - 1) + ", " +
                                           colorCache.length);
    }


}
