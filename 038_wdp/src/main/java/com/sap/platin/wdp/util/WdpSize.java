package com.sap.platin.wdp.util;

import com.sap.platin.base.util.GuiSystem;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.control.Core.UIElementViewI;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.UIManager;

/**
 * Holds one CSS-like length, a number plus a unit code, and turns it into pixels for Swing layout.
 * Percentages have no pixel size of their own and need a reference length.
 */
public class WdpSize {
	
	// the specific value for this metric

	private double value = 0;

	// some constants for the metric string
	public static final int kUNDEFINED	= 0;
	public static final int kEM			= 1;
	public static final int kEX			= 2;
	public static final int kPERCENTAGE	= 3;
	public static final int kPIXEL		= 4;
	public static final int kCM            		= 5;
	public static final int kMM			= 6;
	public static final int kIN			= 7;
	public static final int kPC			= 8;
	public static final int kPT			= 9;
	/**
	 * Upper bound of the valid unit codes; setType maps anything outside 1..kMAXTYPE to
	 * kUNDEFINED.
	 */
	public static final int kMAXTYPE      = kPT; 

    /**
    * mapping the metric-types to their string represantaion
    */
	final static String[] kMetricString = new String[] {
         "", "em", "ex", "%", "px", "cm", "mm", "in", "pc", "pt"
	};
	/**
	 * The last font used to measure em and ex; compared by identity to find out whether the look
	 * and feel swapped fonts.
	 */
	static private Font mReferenceFont = null;
	
	/**
	 * A 2x2 image gives a Graphics2D whose FontRenderContext can measure glyphs without any
	 * visible component.
	 */
	static private Graphics2D dummyGraphics = 
		(new BufferedImage(2,2,BufferedImage.TYPE_4BYTE_ABGR_PRE)).createGraphics();		
	
	// some metric information, percentage is always relative to other element
	private int type;

    /**
    * parse initialization
    * @param inValue string should have form [0-9]+[0-9,.]*[a-z%]* 
    */ 
    private WdpSize(String inValue) {
    	// Trimming and lower-casing lets input such as " 12PX" parse like "12px".
    	String theValue = inValue.trim().toLowerCase();
    	init(theValue);
    }
    
    /**
     * WdpSize with only an Integer as Value should be threaten as pixels.
     * @param inValue Value as Pixels.
     */  
    public WdpSize(int inValue) {
		// A plain int is always taken as pixels.
		setType(kPIXEL);
		this.value = (double) inValue;
    }
    
    /**
     * WdpSize with Value and Type
     * @param inValue double value
     * @param inType as above 
     */
    public WdpSize(double inValue, int inType) {
        setType(inType);
        this.value = inValue;
    }

    /**
     * Merely a type checker.
     * @param inType type as defined above
     */
    public void setType(int inType) {
        if ((inType > 0) && (inType <= WdpSize.kMAXTYPE)) {
            type = inType;
        } else {
            type = kUNDEFINED;
        }
    }

    /**
     * Is it a percentage metric? Percantage is relative to actual size 
     * no absolute size information.
     * @return true if it is percantage metric otherwise false.
     */    
    public final boolean isPercentageMetric() {
        
        return (type == WdpSize.kPERCENTAGE);
    }

    /**
     * Is it a font-related metric (em, ex)? 
     * @return true if it is font-related metric, otherwise false.
     */    
    public final boolean isFontRelatedMetric() {
        return (type == WdpSize.kEX || type == WdpSize.kEM );
    }

    /**
     * Is it a absolute metric (!percentage and !font-related) 
     * @return true if it is absolute metric, otherwise false.
     */    
    public final boolean isAbsoluteMetric() {
        return (!isPercentageMetric() && !isFontRelatedMetric());
    }

    /**
     * Returns the value as pixels. Internal Method, Caution: Wrong
     * results for percentages
     * @return pixels.
     */    
    public final int getInPixels() {
        // Em, ex and percentage fall to the default and give Integer.MIN_VALUE, so callers must
        // handle them before calling this.
        switch (type) {
            case WdpSize.kPIXEL:
                return ((int) this.value);
            case WdpSize.kCM:
                // 2.54 cm per inch, so 2.54cm at 96 dpi gives 96 pixels; the cast truncates toward
                // zero.
                return (int)((this.value * GuiSystem.getScreenResolution()) / 2.54);
            case WdpSize.kMM:
                return (int)((this.value * GuiSystem.getScreenResolution()) / 25.4);
            case WdpSize.kIN:
                return (int)(this.value * GuiSystem.getScreenResolution());
            case WdpSize.kPC:
                // 6 picas per inch, so 1pc at 96 dpi gives 16 pixels.
                return (int)((this.value * GuiSystem.getScreenResolution()) / 6.0);
            case WdpSize.kPT:
                // 72 points per inch, so 12pt at 96 dpi gives 16 pixels.
                return (int)((this.value * GuiSystem.getScreenResolution()) / 72.0);
        	default:
        	    return ( Integer.MIN_VALUE);
        }
    }

    /**
     * Returns the value as pixels for all font-related and absolute
     * metrics. For percentages -1 is returned.
     * @return pixels.
     */    
    public int getPixelValue() {
        switch (type) {
            case WdpSize.kEM:
               	// The sizes are measured again before each use, because the theme font may have
               	// changed since the last call.
               	initEX_EMSizes();
                return((int)(this.value * mEMSize));
            case WdpSize.kEX:
               	initEX_EMSizes();
                return((int)(this.value * mEXSize));
            case WdpSize.kPIXEL:
                return((int)this.value);
            case WdpSize.kCM:
                return((int)((this.value * GuiSystem.getScreenResolution()) / 2.54));
            case WdpSize.kMM:
                return((int)((this.value * GuiSystem.getScreenResolution()) / 25.4));
            case WdpSize.kIN:
                return((int)(this.value * GuiSystem.getScreenResolution()));
            case WdpSize.kPC:
                return((int)((this.value * GuiSystem.getScreenResolution()) / 6.0));
            case WdpSize.kPT:
                return((int)((this.value * GuiSystem.getScreenResolution()) / 72.0));
        }
        // Percentage and undefined end here with -1, unlike getInPixels, which gives
        // Integer.MIN_VALUE.
        return(-1);
    }

    /**
     * Returns the direct Value of the Object
     * @return double
     */    
    public double getValue() {
      return value;   
    }
    
    /**
     * Returns the percentage value as pixels of the given size.
     * For all other metrics MIN_VALUE is returned.
     * @param valueInPixels use this value for Percantages only
     * @return pixels.
     */    
    final public int getInPixels(int valueInPixels) {
    	
        if (this.isPercentageMetric()) {
            // Integer division truncates: 50% of 201 gives (int)(100.5) = 100.
            return ((int)((this.value * valueInPixels) / 100));
        }
        return (Integer.MIN_VALUE);
    }

    /**
     * Returns the value as pixels. If it is em or ex and the 
     * parameter is not set pixels are returned. 
     * Otherwise MIN_VALUE is returned.
     * @param inValue has to be null for a result.
     * @return pixels.
     */    
    final public int getInPixels(Object inValue) {
        if (inValue == null) {
    		// em and ex must always to be initialzed since there could be
    		// theme switches
            switch (type) {
                case WdpSize.kEM:
                   	initEX_EMSizes();
                    return((int)(this.value * mEMSize));
                case WdpSize.kEX:
                   	initEX_EMSizes();
                    return((int)(this.value * mEXSize));
            }
        } 
        // A non-null argument, or any unit other than em or ex, gives Integer.MIN_VALUE.
        return(Integer.MIN_VALUE);
    }

    /**
     * Calculates the pixes for em
     * @param valueInEM the value in em
     * @param inValue not used.
     * @return pixels.
     */    
    public static final int getEMInPixels(int valueInEM, Object inValue) {
    	initEX_EMSizes();
    	return(valueInEM * mEMSize);
    }    

    /**
     * Calculates the pixes for the width of an 'x'
     * @param valueInx the number of 'x' widths
     * @return pixels.
     */    
    public static final int getXInPixels(int valueInx) {
    	initEX_EMSizes();
    	return(valueInx * mXSize);
    } 

    /**
     * em and ex are partially dependent of changing themes.
     * These changes can occur at runtime and cannot observed
     * so we have to reinitalize this values every time.
     */    
    private static int mEMSize = -1; 
    private static int mEXSize = -1;
    private static int mXSize  = -1;

	/**
	 * Reads the theme font "urPropFont" and measures the glyph bounds of 'm' and 'x' again
	 * whenever the font object is a different one or a size is still unset.
	 */
	public static final void initEX_EMSizes() {
		Font fnt = UIManager.getFont("urPropFont");
		if (mReferenceFont != fnt || mEMSize < 0 || mEXSize < 0 || mEXSize < 0) {
			mReferenceFont = fnt;
			mEMSize = getCharBounds(mReferenceFont,'m').getBounds().width;

			// The ex height is the bounds height of 'x' plus 2 pixels, so 1ex is always at least 2
			// pixels more than the bare glyph.
			mEXSize = getCharBounds(mReferenceFont,'x').getBounds().height+2;
			mXSize = getCharBounds(mReferenceFont,'x').getBounds().width;
		}	
	}
	
    public static Rectangle2D getCharBounds(Font f, char c){
      FontRenderContext frc = dummyGraphics.getFontRenderContext();
      // Returns the visual bounds of a single glyph in the dummy render context. A null font fails
      // here, so the theme must define "urPropFont".
      return f.createGlyphVector(frc, new char[]{c}).getGlyphMetrics(0).getBounds2D();
    }

    /**
     * Which type of metric so what is the num? Ugly, ugly, ugly
     * but it works.
     */
    private void init(String theValue) {
        int len = theValue.length();

        // Stays kUNDEFINED if no suffix matches and the bare-integer parse fails; valueOf then
        // gives null.
        type = WdpSize.kUNDEFINED;
        try {
            if (len >= 2) {
            	char prelast = theValue.charAt(len - 2);
            	// The two-letter unit suffix is checked first and the rest is parsed as a double,
            	// so "1.5em" gives value 1.5 and type kEM.
            	switch (theValue.charAt(len - 1)) {
                case ('x'): {
                    if (prelast == 'e') {
                        value = Double.parseDouble(theValue.substring(0, len - 2));
                        type = WdpSize.kEX;
                        return;
                    }
                    if (prelast == 'p') {
                        value = Double.parseDouble(theValue.substring(0, len - 2));
                        type = WdpSize.kPIXEL;
                        return;
                    }
                }
                break;
                case ('m'): {
                    switch (prelast) {
	                case ('e'): {
	                    value = Double.parseDouble(theValue.substring(0, len - 2));
	                    type = WdpSize.kEM;
	                    return;
	                }
	                case ('c'): {
	                    value = Double.parseDouble(theValue.substring(0, len - 2));
	                    type = WdpSize.kCM;
	                    return;
	                }
	                case ('m'): {
	                    value = Double.parseDouble(theValue.substring(0, len - 2));
	                    type = WdpSize.kMM;
	                    return;
	                }
                    }
                }
                break;
                case ('%'): {
                    value = Double.parseDouble(theValue.substring(0, len - 1));
                    type = WdpSize.kPERCENTAGE;
                    return;
                }
                case ('c'): {
                    if (prelast == 'p') {
                        value = Double.parseDouble(theValue.substring(0, len - 2));
                        type = WdpSize.kPC;
                        return;
                    }
                }
                break;
                case ('t'): {
                    if (prelast == 'p') {
                        value = Double.parseDouble(theValue.substring(0, len - 2));
                        type = WdpSize.kPT;
                    }
                    // Returns even without a 'p' before it, so a string ending in 't' never
                    // reaches the plain-integer fallback.
                    return;
                }

                case ('n'): {
                    if (prelast == 'i') {
                        value = Double.parseDouble(theValue.substring(0, len - 2));
                        type = WdpSize.kIN;
                    }
                   // The same goes for a string ending in 'n' without an 'i' before it.
                   return;
                }
            }
            }
            // With no known suffix, only a whole number is accepted, and it means pixels: "12" is
            // 12px, while "12.5" is rejected.
            if (type == WdpSize.kUNDEFINED) {
                value = Integer.parseInt(theValue);
                type = WdpSize.kPIXEL;
            }
        } catch (NumberFormatException e) {
        	//do nothing;
        }
    }
    
    /**
     * Create a WdpSize from the given String. On access Problems
     * null is returned.
     * @param inWdpSize string with wdpSize format
     * @return the created Object or null.
     */    
    public static WdpSize valueOf(String inWdpSize) {
    	
    	if (inWdpSize == null) {
    		return(null);
    	}
        WdpSize res = new WdpSize(inWdpSize);
        // Any string that does not parse gives null rather than an undefined size.
        if (res.type == WdpSize.kUNDEFINED) {
            return(null);
        }
       	return(res);
    }
    
    
	/**
	 * Gives back the number and the unit text, so 12px shows as "12.0px"; an undefined size gives
	 * "".
	 */
	public String toString() {
		if (this.type != WdpSize.kUNDEFINED) {
			StringBuffer sb = new StringBuffer(String.valueOf(this.value));
			sb.append(kMetricString[type]);
			return (sb.toString());
        }
		return ("");
	}

    /**
	* Helper to make the necessary shifts for the scrollpane
	* every time the width is changed. Difference to last calculation 
	* is not taken into account, because it could lead to different 
	* results. Should only be called in the render process.
	* ATTENTION: Component already should have all Atributes and contents.
	* Attributes of Component 'comp' are not changed.
	* param _width actual width.
	* param _height actual height.
	* param widthSize Metric
	* param comp Component to get minimums and Preferred-Sizes.
	*/
  	public final static Dimension calcWdpSize4Width(int _width, int _height,
  				WdpSize widthSize, Component comp) {
    // getPreferredSize gives a Dimension that is changed here and handed back.
    Dimension theResult = comp.getPreferredSize();

		if (widthSize != null) {
			if (widthSize.isPercentageMetric()) {
				// The percentage only counts when the height is non-zero; then it can raise the
				// width above the preferred width.
				if (_height != 0) {
					int theTmpWidth = widthSize.getInPixels(_width);
					theResult.width = Math.max(theTmpWidth, theResult.width);
				}
			}
		}
		// The result is always capped at the given width.
		if (theResult.width > _width) {
			theResult.width = _width;
		}
		return (theResult);
	}

	/**
	 * Our minumum and preferred-Sizes so defined in Component should not be larger then uiSize
	 * @param uiSize Dimension for example: maximumSize
	 * @param width Wdp Width Metric 
	 * @param height Wdp Height Metric
	 * @return the Dimension which are described by the WdpMetrics
	 */
	public static final Dimension calcMaxSize(WdpSize width, WdpSize height, Dimension uiSize) {
		if (width != null) {
			int _width = 0;
			if (width.isFontRelatedMetric()) {
				_width = width.getInPixels(null);
			} else if (!width.isPercentageMetric()) { 
				_width = width.getInPixels();
			}
			
			if (_width > 0 && _width < uiSize.width) {
				uiSize.width = _width;
			}
		}
		
		if (height != null) {
			int _height = 0;
			if (height.isFontRelatedMetric()) {
				_height = height.getInPixels(null);
			} else if (!height.isPercentageMetric()) {
				_height = height.getInPixels();
			}
			if (_height > 0 && _height < uiSize.height) {
				uiSize.height = _height;
			}
		}
		return(uiSize);
	}  	

	/**
	 * Our minumum Sizes so defined in Component should not be larger than this
	 * @param width Wdp Width Metric 
	 * @param minUISize UIElement with minimum Width
	 * @return the Dimension which are described by the WdpMetrics
	 */
	public static final Dimension calcMinSize4Width(WdpSize width, Dimension minUISize) {
		if (width != null) {
			int _width = 0;
			if (width.isFontRelatedMetric()) {
				_width = width.getInPixels(null);
			} else if (!width.isPercentageMetric()) {
				_width = width.getInPixels();
			}

			if (_width > minUISize.width) {
				minUISize.width = _width;
			}
		}
		return(minUISize);
	}
	
	/**
	 * Returns the minimumSize of the UIElement
	 */
  	public static Dimension calcMinimumSize(Dimension minSize, WdpSize wdpWidth, WdpSize wdpHeight) {
		int width;
		int height;
		// Percentages are skipped because a minimum size needs an absolute length.
		if ((wdpWidth != null) && (wdpWidth.isPercentageMetric() == false)) {
			if (wdpWidth.isFontRelatedMetric()) {
				// no font given is ok
				width = wdpWidth.getInPixels(null); 
			} else {
				width = wdpWidth.getInPixels();
			}
			minSize.width = Math.max(width, minSize.width);
		}
		if ((wdpHeight != null) && (wdpHeight.isPercentageMetric() == false)) {
			if (wdpHeight.isFontRelatedMetric()) {
				// no font given is ok
				height = wdpHeight.getInPixels(null); 
			} else {
				height = wdpHeight.getInPixels();
			}
			minSize.height = Math.max(height, minSize.height);
		}
		return minSize;
	}

	/**
	 * Returns the preferredSize of the UIElement
	 */
	public static Dimension calcPreferredSize(Dimension minSize, Dimension prefSize, WdpSize wdpWidth, WdpSize wdpHeight) {
		int width;
		int height;
		if ((wdpWidth != null) && (wdpWidth.isPercentageMetric() == false)) {
			if (wdpWidth.isFontRelatedMetric()) {
				width = wdpWidth.getInPixels(null);
			} else {
				width = wdpWidth.getInPixels();
			}
			// The preferred width is the given width or the minimum width, whichever is larger, so
			// the preferred size never drops below the minimum.
			prefSize.width = Math.max(width, minSize.width);		
		}
		if ((wdpHeight != null) && (wdpHeight.isPercentageMetric() == false)) {
			if (wdpHeight.isFontRelatedMetric()) {
				height = wdpHeight.getInPixels(null);
			} else {
				height = wdpHeight.getInPixels();
			}
			prefSize.height = Math.max(height, minSize.height);			
		}
		return prefSize;
	}

  	/**
  	 * Percentages are resolved against the proposed size and kept at or above the minimum size.
  	 * Without a percentage, the preferred size is capped at the proposed size.
  	 */
  	public static Dimension calcWdpSize(Component c, int proposedWidth, int proposedHeight, WdpSize wdpWidth, WdpSize wdpHeight) {
		Dimension min = c.getMinimumSize();
		Dimension pref = c.getPreferredSize();

		int width;
		int height;
		if ((wdpWidth != null) && (wdpWidth.isPercentageMetric())) {
			width = wdpWidth.getInPixels(proposedWidth);
			pref.width = Math.max(min.width, width);
		} else {
			pref.width = Math.min(proposedWidth, pref.width);
		}
		if ((wdpHeight != null) && (wdpHeight.isPercentageMetric())) {
			height = wdpHeight.getInPixels(proposedHeight);
			pref.height = Math.max(height, min.height);
		} else {
			pref.height = Math.min(proposedHeight, pref.height);
		}
	  
		return pref;
	}	
  
    /**
     * Returns the desired size for this UIElement derived from the minUISize cauclated by the component
     * and from the given WdpSize.
     * @param localwidth, the desired WdpSize
     * @param localheight, the desired WdpSize
     * @param minUISize, minimum Size of this UIElement.
     * @return the Dimension which is aprorpiate of this UIElement.
     */
	public static final Dimension calcWdpSize(int _width, int _height, Dimension minUISize, WdpSize localwidth, WdpSize localheight) {
		Dimension theRes = new Dimension(0,0);

		if (localwidth == null) {
		  theRes.width = Math.max(_width, minUISize.width);
		} else {
			int theWidth = 0;
			// for font related we need no given font information
			if (localwidth.isFontRelatedMetric()) {
				theWidth = localwidth.getInPixels(null);
			} else if (!localwidth.isPercentageMetric()) {
				theWidth = localwidth.getInPixels(); // also incl strange pc-formats
			} else if (_width != -1){  // wdp percentage
				theWidth = localwidth.getInPixels(_width);
			}
			// prevent too larger wdp-values; also included - ratio to zero.
			if (_width != -1) {
				// Caps the value at the available width; 0 is also a valid cap.
				theWidth = Math.min(theWidth, _width);
			}
			// The minimum size always wins over the computed width.
			theRes.width = Math.max( theWidth, minUISize.width);
		}
    
		if (localheight == null) {
		  theRes.height= Math.max(_height, minUISize.height);
		} else {
			int theH = 0;
			// for font related we need no given font information
			if (localheight.isFontRelatedMetric()) {
				theH = localheight.getInPixels(null);
			} else if (!localheight.isPercentageMetric()) {
				theH = localheight.getInPixels(); // also incl strange pc-formats
			} else if (_height != -1){ // wdp percentage
				theH = localheight.getInPixels(_height);
			} 
			// prevent too larger wdp-values; also included - ratio to zero.
			if (_height != -1) {
				theH = Math.min(theH, _height);
			}
			theRes.height = Math.max(theH, minUISize.height);
		}
		
		return(theRes);
	}

  /**
   * if the given component is not visible due to wdp-visible or normal visible
   * flag, isVisible() returns false. In all other cases true ist returned.
   */
  public static final boolean isVisible(Component comp) {
    if (comp == null) return false;
    if (comp instanceof UIElementViewI) {
      UIElementViewI uiElement = (UIElementViewI) comp;
      if (uiElement.getWdpVisible() != null) {
        // Values 0, 1 and 3 hide the component; any other value shows it, whatever Swing's own
        // visibility flag says. The Swing flag only counts when no such value is set.
        switch (uiElement.getWdpVisible().intValue()) {
          case Visibility.BLANK_VALUE:
            return false;
          case Visibility.NONE_VALUE:
            return false;
          case Visibility.VISIBLE_VALUE:
            return true;
          case Visibility.NOTYET_VALUE:
            return false;
          case Visibility.ALWAYS_VALUE:
            return true;
          default:
            return true;
        }
      }      
    }
    return comp.isVisible();    
  }
}
