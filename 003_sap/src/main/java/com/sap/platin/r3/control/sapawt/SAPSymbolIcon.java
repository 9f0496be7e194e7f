package com.sap.platin.r3.control.sapawt;

import com.sap.plaf.common.InverseFilter;
import com.sap.plaf.common.ThemeType;
import com.sap.platin.base.util.GuiBitmapMgr;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.UIManager;

/**
 * This class holds an Icon, compatible with an ImageIcon, but made up from a string of 
 * SAP symbols.
*/
public class SAPSymbolIcon implements Icon {
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/sapawt/SAPSymbolIcon.java#4 $";
    
    /* Initializer */
    
    /** Filter used to invert the symbol bitmap for high contrast themes.
    */
    static InverseFilter mInverseFilter = null;
    
    /**
     * Width of each symbol in 8 pixel columns, indexed by character code - 0x20.
     */
    protected static final int[] mSymbolWidth = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
        0, 1, 2, 1, 1, 2, 2, 2, 2, 2, 1, 1, 2, 2, 1, 1, 1, 1,
        2, 0, 1, 1, 1, 1, 1, 1, 2, 1, 1, 2, 2, 2, 1, 2, 2, 2,
        2, 1, 2, 2, 2, 1, 2, 1};

	/**
	 * Symbol bitmaps, indexed by character code - 0x20.
	 */
	protected static final ImageIcon[] mBitmaps = loadBitmaps();

    /* static init block */
    static {
        // Runs after mBitmaps is initialised, since static initialisers run in text order;
        // loadBitmaps() has already set the filter, so this only repeats it.
        if (ThemeType.isHighContrast(UIManager.get("lookAndFeel"))) {
            mInverseFilter = new InverseFilter();
        }
    }
    
    /* Member */
    /** Processed symbol string */
    String mIconString = "";
    
    ImageIcon[] mSymbolBitmaps = null;
    
    /**
     * Width in pixels of the final symbol image.
     */
    int mWidth = 0;

    /* Constants */
    
    private static final int SYM_MAX = mSymbolWidth.length - 1;
    
    /* Constructors */
    
    /**
     * Constructor - expects a string of symbol characters starting at 0x20; characters out of
     * range are represented by ' ' blanks
     */
    public SAPSymbolIcon(String unprocessedIconString) {
        if (T.race("SSF"))
            T.race("SSF", "new SAPSymbolIcon");
            
        int symIndex;

        mIconString = "";
		// Each accepted character is appended once; out-of-range characters become a blank, so
		// mIconString holds only codes from 0x20 up to 0x20 + SYM_MAX.
		for (int i = 0; i < unprocessedIconString.length(); i++) {
		    char c = unprocessedIconString.charAt(i);
		    
		    symIndex = c - 0x20;
		    if (symIndex >= 0 && symIndex < mSymbolWidth.length) {
                mIconString += c;
                // Wide symbols take two columns: a blank following them is skipped
                if (mSymbolWidth[symIndex] == 2 && (i + 1) < unprocessedIconString.length() 
                    && unprocessedIconString.charAt(i + 1) == ' ') {                
                        // Skips the padding blank after a two-column symbol so it adds no extra
                        // width: "AB " with a wide 'A' stays "AB" rather than "AB ".
                        i++;
                }
		    }
		    else {
                mIconString += ' ';
                // TRACE
                T.raceError("SAPSymbolIcon.<init>: illegal character in symbol string: \"" 
                    + unprocessedIconString + "\" character #" + i + " \"" + c + "\" (" 
                    + symIndex + ") is out of range.");
		    }
		}
		// Width is fixed here from the processed string; later changes to mIconString would not be
		// reflected in getIconWidth().
		mWidth = getSymbolWidth(mIconString);
	}

    
    /* Methods */
	
	/**
	 * Reimplemented from Interface. Here we draw the symbol images.
	 */
	public void paintIcon(Component c, Graphics g, int x, int y) {
        if (T.race("SSF"))
		    T.race("SSF", getClass().getName() + ".paintIcon()");
		
		ImageIcon symbolIcon;
		// Use Cell As Default
		Dimension cellDim = GuiMetric.getGlobalMetric().getCellDimension(GuiMetric.LIST);
		char sym;
		int counter = 0;
		int symIndex;
		int symWidth;
		
		for (int i = 0; i < mIconString.length(); i++) {
		    sym = mIconString.charAt(i);
		    symbolIcon = getBitmapForSymbol(sym);
		    // Zero-width entries have no bitmap and are skipped without advancing the x position.
		    if (symbolIcon == null) {
		        continue;
		    }
		    
		    // Must recalculate symbol width here in this case...
			symIndex = sym - 0x20;
			// Each symbol is stretched to symWidth cells of the current cell width, while the
			// height stays at the bitmap's own height.
			symWidth = (symIndex >=0 && symIndex <= SYM_MAX ? mSymbolWidth[symIndex] : 1);

		    // Calculate symbol width by device units
		    symWidth = cellDim.width * symWidth;
		    // Draw this symbol here...
		    g.drawImage(symbolIcon.getImage(),
		        counter + x, y, counter + x + symWidth, y + symbolIcon.getIconHeight(),
		        0, 0, symbolIcon.getIconWidth(), symbolIcon.getIconHeight(), null
		        );
		    // ...and calculate the next symbol's insertion...
		    counter += symWidth;
		}
	}

	/**
	 * Searches for bitmap representing this character in the static array 'mBitmaps'
	 * 
	 * @param sym char containing symbol code
	 * @return ImageIcon bitmap for symbol. <code>null</code> if the symbol has no bitmap
	 * (this is typically the case for blanks); codes out of range use the first entry
	 */
	protected ImageIcon getBitmapForSymbol(char sym) {
	    int symIndex = sym - 0x20;
	    // Out-of-range codes fall back to entry 0 instead of throwing.
	    if (symIndex < 0 || symIndex >= mBitmaps.length) {
	        symIndex = 0;
	    }
	    return mBitmaps[symIndex];
	};
	
	/* Access methods */
	
    /**
     * Returns the nominal, in pixels unscaled icon height of 15.
     */
    public int getIconHeight() {
        if (T.race("SSF"))
            T.race("SSF", getClass().getName() + ".getIconHeight()");
        return 15;
    }
    
	/*
	 * @see javax.swing.Icon#getIconWidth()
	 */
	public int getIconWidth() {
        if (T.race("SSF"))
            T.race("SSF", getClass().getName() + ".getIconWidth() = " + mWidth);

        return mWidth;
	};

	// Bitmap operations .......

    /**
     * Simple Scan of unicode symbol string to find how many bitmap columns the symbol texts needs.
     * @param uSymbols the unicode symbols to display
     * @return the width in pixels
     */	
	protected int getSymbolWidth(String uSymbols) {
	    if (T.race("SSF"))
		    T.race("SSF", getClass().getName() + ".getSymbolWidth()");
		
		int count = 0;
		int symIndex;
		
		for (int i = 0; i < uSymbols.length(); i++) {
	        symIndex = uSymbols.charAt(i) - 0x20;
	        // Only the upper bound is checked; a code below 0x20 would give a negative index, so
	        // callers must pass the processed string built by the constructor.
	        if (symIndex < mSymbolWidth.length) {
			    count += mSymbolWidth[symIndex];
	        }
	        else {
	            count += 1;
            }
		}
		// Scale to Pixels (8) just here...always...
		return count * 8;
	}

	/**
	 * Load the symbol bitmaps from the symbol strip resource. 
	 */
    protected static ImageIcon[] loadBitmaps() {
        if (T.race("SSF"))
            T.race("SSF", "SAPSymbolIcon.loadBitmaps()");

	    Icon icon;
        Toolkit tk = Toolkit.getDefaultToolkit();
        ImageIcon[] bm = new ImageIcon[mSymbolWidth.length];
        Image sourceBitmap = null;

	    // Load symbol strip bitmap
	    icon = GuiBitmapMgr.getIcon("r3sym-8x15");
	    
        //high contrast support
        if (ThemeType.isHighContrast(UIManager.get("lookAndFeel"))) {
            //invert icons
            mInverseFilter = new InverseFilter();
            // If the strip resource is not an ImageIcon, sourceBitmap stays null and the crop loop
            // below throws on getSource().
            if (icon instanceof ImageIcon) {
                FilteredImageSource filteredSrc =
                    new FilteredImageSource(((ImageIcon)icon).getImage().getSource(), mInverseFilter);
                sourceBitmap = Toolkit.getDefaultToolkit().createImage(filteredSrc);
            }
        } else if (icon instanceof ImageIcon) {
            sourceBitmap = ((ImageIcon)icon).getImage();
        }

	    // Cut out each symbol of the strip
	    for (int i = 0; i < mSymbolWidth.length; i++) {
	        if (mSymbolWidth[i] > 0) {
                // Each symbol is cut from its column offset in the strip, width columns * 8
                // pixels, 15 pixels high; an entry of width 2 at index 3 starts at (1+1+1)*8 = 24.
                CropImageFilter cif = new CropImageFilter(getSymbolPos(i), 0, mSymbolWidth[i] * 8, 15);
                FilteredImageSource fis = new FilteredImageSource(sourceBitmap.getSource(), cif);
	            bm[i] = new ImageIcon(tk.createImage(fis));
	        }
	        else {
                bm[i] = null;
	        }
	    }
	    return bm;
    }

	/**
	 * Get Pixelwise symbol position for code sym
	 * @param sym code for sym (order in bitmap)
	 * @return int Pixel offset in bitmap for Union of leading sym symbols widths
	 */
	protected static int getSymbolPos(int sym) {
        if (T.race("SSF"))
            T.race("SSF", "SAPSymbolIcon.getSymbolPos()");

	    int count = 0;
	    // Sums the widths of all earlier symbols, so the strip must place symbols in table order
	    // with no gaps.
	    for (int i = 0; i < sym; i++) {
	        if (i < mSymbolWidth.length) {
	            count += mSymbolWidth[i];
	        }
	    }
        // Pixel Scale (* 8) here already ;-)
	    return count * 8;
	}

}
