/*
 * Keeps a palette of AWT colors that callers reach by 1-based index or by RGB value. Each instance
 * starts from its own copy of the 64-entry default table. The cacheColor overloads overwrite an
 * entry, or append one and grow the array when the index lies past its end. getColor and getRGBs
 * turn a 1-based index into slot index - 1, and getIndexByRGBs maps back to the same numbering.
 * Lookups scan from the last slot, so later duplicates win. A second, custom array is only merged
 * in by getColorRGBs.
 */
package com.briviVex.graphics;

import java.awt.Color;

public class ICFactoryColor {

    /**
     * Default palette copied into every new instance; it repeats some values, e.g. black at slots
     * 1 and 56, so reverse lookups find the later slot.
     */
    protected final static Color[] colorCacheDefault = {
        new Color(255, 255, 255),
        new Color(0, 0, 0),
        new Color(255, 0, 0),
        new Color(255, 255, 0),
        new Color(0, 255, 0),
        new Color(0, 255, 255),
        new Color(0, 0, 255),
        new Color(255, 0, 255),
        new Color(0, 128, 0),
        new Color(128, 0, 0),
        new Color(0, 0, 128),
        new Color(128, 128, 0),
        new Color(128, 0, 128),
        new Color(0, 128, 128),
        new Color(192, 192, 192),
        new Color(128, 128, 128),
        new Color(227, 227, 227),
        new Color(236, 164, 140),
        new Color(255, 255, 192),
        new Color(188, 236, 140),
        new Color(140, 236, 188),
        new Color(140, 212, 236),
        new Color(128, 128, 255),
        new Color(236, 140, 236),
        new Color(160, 160, 160),
        new Color(228, 120, 84),
        new Color(232, 232, 140),
        new Color(156, 228, 84),
        new Color(84, 228, 156),
        new Color(84, 192, 228),
        new Color(51, 102, 255),
        new Color(228, 84, 228),
        new Color(150, 150, 150),
        new Color(255, 108, 60),
        new Color(255, 204, 60),
        new Color(156, 255, 60),
        new Color(60, 255, 156),
        new Color(60, 204, 255),
        new Color(60, 60, 255),
        new Color(255, 60, 255),
        new Color(128, 128, 128),
        new Color(255, 64, 0),
        new Color(255, 188, 0),
        new Color(160, 255, 0),
        new Color(0, 255, 128),
        new Color(0, 204, 255),
        new Color(51, 51, 204),
        new Color(255, 0, 255),
        new Color(96, 96, 96),
        new Color(188, 48, 0),
        new Color(188, 140, 0),
        new Color(128, 188, 0),
        new Color(0, 188, 96),
        new Color(0, 140, 188),
        new Color(0, 0, 188),
        new Color(188, 0, 188),
        new Color(0, 0, 0),
        new Color(128, 32, 0),
        new Color(128, 84, 0),
        new Color(96, 128, 0),
        new Color(0, 128, 96),
        new Color(0, 84, 128),
        new Color(0, 0, 128),
        new Color(164, 0, 128)};


    /**
     * Working palette, stored 0-based but addressed 1-based by getColor, getRGBs and
     * getIndexByRGBs.
     */
    protected Color[] colorCache;

    /**
     * Extra colors appended after colorCache by getColorRGBs; no lookup method searches it.
     */
    protected Color[] colorCacheCustom;

    protected ICFactoryColor() {
        // altere o conteudo do color na criacao para fazer o clone correto
        colorCache = new Color[colorCacheDefault.length];
        // Each entry becomes a fresh Color built from its ARGB value, so the instance works on its
        // own array rather than the static table.
        for (int colorIndex = 0; colorIndex < colorCacheDefault.length; colorIndex++)
            colorCache[colorIndex] = new Color(colorCacheDefault[colorIndex].getRGB());
        colorCacheCustom = new Color[0];
    }

    protected ICFactoryColor(ICFactoryColor fromObject) {



        // Both arrays are shared by reference: overwriting an existing slot in either factory
        // shows in the other, while growing replaces the array only in the instance that grew.
        colorCache = fromObject.colorCache;
        colorCacheCustom = fromObject.colorCacheCustom;

    }


    public int cacheColor(Color color) {
        // Appends at the current end, e.g. with 64 entries the color goes to slot 64 and 64 is
        // returned.
        cacheColor(color, colorCache.length);
        return colorCache.length - 1;
    }

    public void cacheColor(Color color, int colorIndex) {
        if (colorIndex < colorCache.length) {
            colorCache[colorIndex] = color;
            return;
        }
        // Growing sets the length to colorIndex + 1 and copies the old entries; slots between the
        // old end and colorIndex stay null.
        if (colorIndex >= colorCache.length) {
            Color tempColor[] = colorCache;
            colorCache = new Color[colorIndex + 1];
            System.arraycopy(tempColor, 0, colorCache, 0, tempColor.length);
            colorCache[colorIndex] = color;
        }
    }

    public int cacheColor(int rgb) {
        // The match ignores alpha on both sides; a hit returns the 0-based slot, the last one when
        // values repeat.
        for (int colorIndex = (colorCache.length) - 1; colorIndex >= 0; colorIndex--)
            if ((colorCache[colorIndex].getRGB() | 0xff000000) == (rgb | 0xff000000)) return colorIndex;
        // On a miss the opaque color goes to the old end, and the return is the new length, one
        // above that slot: with 64 entries it lands in slot 64 and 65 is returned.
        cacheColor(rgb | 0xff000000, colorCache.length);
        return colorCache.length;
    }

    public void cacheColor(int rgb, int colorIndex) {
        if (colorIndex < colorCache.length) {
            // new Color(int) ignores the alpha byte, so the stored entry is opaque.
            colorCache[colorIndex] = new Color(rgb);
            return;
        }
        if (colorIndex >= colorCache.length) {
            Color tempColor[] = colorCache;
            colorCache = new Color[colorIndex + 1];
            System.arraycopy(tempColor, 0, colorCache, 0, tempColor.length);
            colorCache[colorIndex] = new Color(rgb);
        }
    }

    public Color[] getColorCache() {
        return this.colorCache;
    }

    public void setColorCache(Color[] colorCache) {
        this.colorCache = colorCache;
    }

    public Color[] getColorCacheCustom() {
        return this.colorCacheCustom;
    }

    public void setColorCacheCustom(Color[] colorcache) {
        this.colorCacheCustom = colorcache;
    }

    public int[] getColorRGBs() {
        // Result holds the colorCache values first, then the colorCacheCustom values, each with
        // its alpha byte.
        int colorByRGBs[] = new int[colorCache.length + colorCacheCustom.length];
        for (int colorIndex = colorCache.length - 1; colorIndex >= 0; colorIndex--)
            colorByRGBs[colorIndex] = colorCache[colorIndex].getRGB();
        for (int colorIndex = colorCache.length + colorCacheCustom.length - 1; colorIndex >= colorCache.length;
             colorIndex--)
            colorByRGBs[colorIndex] = colorCacheCustom[colorIndex - colorCache.length].getRGB();
        return colorByRGBs;
    }

    public Color getColor(int colorIndex) {
        // Index 1 maps to slot 0; an index past the length throws with the 0-based value, while 0
        // or below fails in the array access instead.
        if ((colorIndex - 1) < colorCache.length) return colorCache[(colorIndex - 1)];
        throw new IllegalArgumentException("ICColorFactory.getColor : color index out of bounds : " + (colorIndex - 1) + ", " +
                colorCache.length);
    }

    public Color getColor(int colorIndex, int transparency) {
        // The transparency argument is not used here; the subclass applies it.
        if ((colorIndex - 1) < colorCache.length) return colorCache[(colorIndex - 1)];
        throw new IllegalArgumentException("ICColorFactory.getColor : color index out of bounds : " + (colorIndex - 1) + ", " +
                colorCache.length);
    }

    public Color getColorByRGBs(int rgb) {
        rgb |= 0xff000000; // alpha nao conta
        int colorIndex = (colorCache.length) - 1;
        while (colorIndex >= 0 && colorCache[colorIndex].getRGB() != rgb) colorIndex--;
        // The comparison uses each entry's full ARGB value, so an entry stored with alpha other
        // than 255 never matches.
        if (colorIndex >= 0) return colorCache[colorIndex];
        throw new IllegalArgumentException("ICColorFactory.getColorByRGB : color not found : " + (rgb & 0xffffff));
    }

    public Color getColorByRGBs(int rgb, int transparency) {
        return getColorByRGBs(rgb);
    }

    public int getRGBs(int colorIndex) {
        // Masks off alpha, leaving 0xRRGGBB.
        return getColor(colorIndex).getRGB() & 0xffffff;
    }

    public int getRGBs(int colorIndex, int transparency) {
        // Alpha is (100 - transparency) * 255 / 100, truncated and placed in the top byte: 0 gives
        // 0xFF, 50 gives 127, 100 gives 0.
        return (getColor(colorIndex).getRGB() & 0xffffff) |
                (((((int) ((100.0 - transparency) * 255.0 / 100.0)) & 0xff)) << 24);
    }

    public int getIndexByRGBs(int rgb) {
        rgb |= 0xff000000; // alpha nao conta
        int colorIndex = (colorCache.length) - 1;
        while (colorIndex >= 0 && colorCache[colorIndex].getRGB() != rgb) colorIndex--;
        // Returns slot + 1 so the value fits getColor; black 0x000000 is found at slot 56 and
        // yields 57.
        if (colorIndex >= 0) return colorIndex + 1;
        throw new IllegalArgumentException("ICColorFactory.getColorByRGB : color not found : " + (rgb & 0xffffff));
    }

}
