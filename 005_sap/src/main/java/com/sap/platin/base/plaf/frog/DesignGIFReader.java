package com.sap.platin.base.plaf.frog;

import com.sap.plaf.frog.FrogGIFReader;
import com.sap.platin.base.util.GuiColorI;

import javax.swing.UIManager;

/**
 * DesignGIFReader is a Fog specific extension of FrogGIFReader.
 * <p>This is the GIF reader for the F+F look and feel.
 * It supports the reading of Frog gif files (also Fog)
 */
public class DesignGIFReader extends FrogGIFReader implements GuiColorI {
    /**
     * Method to get the RGB value of a given colorIndex
     */
    public int getGuiColor (int colorIndex) {
        // Assumes getColor returns a non-null colour for every index it is given.
        return getColor(colorIndex).getRGB();
    }
    
    //
    // Convenience method to put generated object in UIDefaults table
    //
    public static void generateGIFReaderObject () {
        // A fresh reader is registered under the key "DesignGIFReader", replacing any previous
        // entry.
        UIManager.put ("DesignGIFReader", new DesignGIFReader());
    }
}
