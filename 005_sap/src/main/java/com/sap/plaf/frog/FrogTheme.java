/*
 * Supplies the colors and fonts of an abstract Swing Metal theme: concrete subclasses provide the
 * six primary and secondary colors and the fonts, and every other value is derived here. Most
 * colors are fetched by palette index from FrogGIFReader.getColor, a few are fixed RGB triples,
 * and others forward to the subclass colors or to two shared static colors for white and black.
 * Overloads that take a HueShiftTheme pick a value by comparing its root theme name with
 * "Streamline" and "Tradeshow" (one of them with "Enjoy"), so one FrogTheme yields different
 * colors per root. Each getter builds or fetches its value on every call and keeps no state
 * besides the two static colors, and the list colors come back as plain java.awt.Color objects.
 */
package com.sap.plaf.frog;

import com.sap.plaf.frog.hueshift.HueShiftTheme;

import java.awt.Color;
import java.awt.Font;

import javax.swing.UIDefaults;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.MetalTheme;

/**
 *  Abstract root of custom theme implementations in the Frog Look&Feel. Concrete themes should derive from this  class.
 *
 * These themes define a set of concrete colors and other parameters that are neutral to component implementations.
 * Several getters return different values for the "Streamline" and "Tradeshow" root themes.
 **/
abstract public class FrogTheme extends MetalTheme {

    /** OO Rep. identifier */
    static public final String __PerforceId = "$Id:$";

    /**
     * Shared by every instance and subclass; getWhite and getBlack return these same objects, but
     * a few methods below read the fields directly and so ignore any override of getWhite or
     * getBlack.
     */
    private static ColorUIResource white = new ColorUIResource(255, 255, 255);
    private static ColorUIResource black = new ColorUIResource(0, 0, 0);

    // pure virtual
    
    /**
     *  Name of this FrogTheme.
     *
     * @return The name of the FrogTheme
     **/
    @Override
	abstract public String getName();
   
    /** 
     * Retrieves the 'white' color. Use this method instead of {@link ColorUIResource#white} for consistency
     */
    @Override
	protected ColorUIResource getWhite () {
	return white;
    }

    /** 
     * Retrieves the 'black' color. Use this method instead of {@link ColorUIResource#black} for consistency
     */
    @Override
	protected ColorUIResource getBlack () {
	return black;
    }

    /**
     * The six Metal palette colors come only from the concrete theme, and several getters below
     * forward to them: getFocusColor and getDesktopColor to getPrimary2, getControlDisabled and
     * getInactiveSystemTextColor to getSecondary2, getAcceleratorForeground to getPrimary1.
     * Changing a subclass color therefore moves those values as well.
     */
    @Override
	protected abstract ColorUIResource getPrimary1();
    @Override
	protected abstract ColorUIResource getPrimary2();
    @Override
	protected abstract ColorUIResource getPrimary3();
    @Override
	protected abstract ColorUIResource getSecondary1();
    @Override
	protected abstract ColorUIResource getSecondary2();
    @Override
	protected abstract ColorUIResource getSecondary3();

    /**
     * Metal font hooks that the subclass must fill; getProportionalFont below forwards to
     * getControlTextFont, so both return the same font.
     */
    @Override
	public abstract FontUIResource getControlTextFont();
	public abstract FontUIResource getControlTextFontBold();
    @Override
	public abstract FontUIResource getSystemTextFont();
    @Override
	public abstract FontUIResource getUserTextFont();
    @Override
	public abstract FontUIResource getMenuTextFont();
    @Override
	public abstract FontUIResource getWindowTitleFont();
    @Override
	public abstract FontUIResource getSubTextFont();
	/**
	 * getFixedFont forwards to this getter and getOKCodeFieldFont forwards to getOKCodeFont, so
	 * each pair always returns the same font.
	 */
	public abstract FontUIResource getAbapTextFont();
	public abstract FontUIResource getOKCodeFont();
	public abstract FontUIResource getEmphasizedFont();
	public abstract FontUIResource getHeader1Font();
	public abstract FontUIResource getHeader2Font();
	public abstract FontUIResource getHeader3Font();
	public abstract FontUIResource getHeader4Font();
	public abstract FontUIResource getLabelFont();
	public abstract FontUIResource getLabelSmallFont();
	public abstract FontUIResource getLegendFont();
	public abstract FontUIResource getMonospaceFont();
	public abstract FontUIResource getStandardFont();
	public abstract FontUIResource getReferenceFont();
    
    // implemented
    @Override
	public ColorUIResource getFocusColor() {
	return getPrimary2();
    }

    @Override
	public ColorUIResource getDesktopColor() {
	    return getPrimary2();
    }
    
	@Override
	public ColorUIResource getControl() {
	    // Index 81 also backs getPrimaryControl, getUserAreaBackground, getSecondaryTabBackground
	    // and the non-root branch of getControl(HueShiftTheme), so all of them resolve to whatever
	    // FrogGIFReader holds for that entry.
	    return FrogGIFReader.getColor( 81);
	}

	/**
	 * Overload, not an override: the Metal base class only knows getControl(), so this variant
	 * takes effect only where a caller passes a HueShiftTheme explicitly.
	 */
	public ColorUIResource getControl(HueShiftTheme hueShifttheme) {
	// The root name is compared with equals on the returned string, so a null theme or a null root
	// name throws NullPointerException; the match is case-sensitive, so "streamline" falls to the
	// else branch.
	if (hueShifttheme.getRootThemeName().equals("Streamline") || hueShifttheme.getRootThemeName().equals("Tradeshow") ) {
	    // Wrapping in a new ColorUIResource gives each call a fresh object instead of the one
	    // getColor returned; any other root name gets index 81, the same as getControl().
	    return new ColorUIResource( FrogGIFReader.getColor(78));
	} else {
	    return FrogGIFReader.getColor( 81);
	}
    }

    @Override
	public ColorUIResource getControlShadow() {
	    return FrogGIFReader.getColor( 83);
	}

    @Override
	public ColorUIResource getControlDarkShadow() {
	    return FrogGIFReader.getColor( 87);
	}

    @Override
	    public ColorUIResource getControlInfo() {
	return getBlack();
   }

    @Override
	public ColorUIResource getControlHighlight() {
	return getWhite();
    }

    @Override
	public ColorUIResource getControlDisabled() {
	return getSecondary2();
    }

    @Override
	public ColorUIResource getPrimaryControl() {
	    // The primary-control shades reuse the indices of the plain control set (81, 83 and 87,
	    // matching getControl, getControlShadow and getControlDarkShadow), so both Metal color
	    // groups come out identical unless a subclass overrides one of them.
	    return FrogGIFReader.getColor( 81);
	}

    @Override
	public ColorUIResource getPrimaryControlShadow() {
	    return FrogGIFReader.getColor( 83);
	}

    @Override
	public ColorUIResource getPrimaryControlDarkShadow() {
	    return FrogGIFReader.getColor( 87);
   }

    @Override
	public ColorUIResource getPrimaryControlInfo() {
	return getBlack();
    }

    @Override
	public ColorUIResource getPrimaryControlHighlight() {
		return getWhite();
    }

    @Override
	public ColorUIResource getSystemTextColor() {
	return getBlack();
    }

    @Override
	public ColorUIResource getControlTextColor() {
	// Goes through getControlInfo rather than getBlack: by default getControlInfo returns
	// getBlack, which returns the static black (0, 0, 0), but a subclass that overrides
	// getControlInfo also changes this text color.
	return getControlInfo();
    }

    @Override
	public ColorUIResource getInactiveControlTextColor() { 
	    // Index 87 is the same entry as getControlDarkShadow, getPrimaryControlDarkShadow,
	    // getTreeBorderLeftUpColor, getGroupBoxTextBorderColor and getScrollPaneBorderColor.
	    return FrogGIFReader.getColor( 87);
	}

    @Override
	public ColorUIResource getInactiveSystemTextColor() { 
	return getSecondary2();
    } 

    @Override
	public ColorUIResource getUserTextColor() {
	return getBlack();
    }

    @Override
	public ColorUIResource getTextHighlightColor() {
	// A fixed RGB triple that depends neither on the palette nor on the subclass colors; a new
	// object is allocated on each call, so compare results with equals rather than ==.
	return new ColorUIResource(10, 36, 106);
    }

    @Override
	public ColorUIResource getHighlightedTextColor() {
	// Built from java.awt.Color.white, which is (255, 255, 255), but as a new object distinct from
	// the shared white that getWhite returns.
	return new ColorUIResource( java.awt.Color.white );
    }

    ///////////////////////////////////////////////////////////////////////////
    //
    //    extended colors
    //
    ///////////////////////////////////////////////////////////////////////////

    public ColorUIResource getEnabledTextBackground() {
		// Index 74 also backs getEditBackground, getColorCellBackgroundLight,
		// getTreeHighlightLine0, getTreeBorderRightDownColor, getReadOnlyProtectedForeground and
		// the non-root branch of getGridBackEditFieldBg.
		return FrogGIFReader.getColor(74);
    }

    public ColorUIResource getSelectedInputBackground() {
	    return FrogGIFReader.getColor(100);
    }
	
    public ColorUIResource getSelectedOutputBackground() {
	    return FrogGIFReader.getColor( 102);
   }
	
    public ColorUIResource getOutputIntForeground() {
	    return FrogGIFReader.getColor( 252);
    }

	/**
	 *  Foreground color of selected input fields. Used for text fields and combo boxes
	 */

    public ColorUIResource getSelectedInputForeground() {
	return getWhite();
    }

	/** Background for output fields. <br> Structure: ColorUIResource */
    public ColorUIResource getOutputBackground() {
	    return FrogGIFReader.getColor(80);
    }

	/** Background for User Areas <br> Structure: ColorUIResource */

    public ColorUIResource getUserAreaBackground() {
	    return FrogGIFReader.getColor(81);
    }

    public ColorUIResource getFrameBackground() {
	    // Index 78 recurs in the root branch of getControl(HueShiftTheme), getTreeBackground1,
	    // getTreeShadowLine0, getApplicationToolbarBackground, getPrimaryTabBackground,
	    // getGroupBoxBackground and the root branch of getGridHeaderBackground.
	    return FrogGIFReader.getColor(78);
    }

    @Override
	public ColorUIResource getWindowBackground() {
	    return FrogGIFReader.getColor(82);
    }

    @Override
	public ColorUIResource getWindowTitleBackground() {
	    // Index 75 is shared with getMenuBackground, getTreeBackground4, getTreeHighlightLine1 and
	    // getToolTipBackground.
	    return FrogGIFReader.getColor(75);
    }

    @Override
	public ColorUIResource getWindowTitleForeground() {
	return getBlack();
    }

    @Override
	public ColorUIResource getWindowTitleInactiveBackground() {
	    return FrogGIFReader.getColor(67);
    }

    @Override
	public ColorUIResource getWindowTitleInactiveForeground() {
	return getBlack();
    }

    @Override
	public ColorUIResource getMenuBackground() {
	    return FrogGIFReader.getColor(75);
    }

    @Override
	public ColorUIResource getMenuForeground() {
	    return getBlack();
    }

    public ColorUIResource getMenuSelectedBackground(HueShiftTheme hueShifttheme) {
	    // Same root-name test as getControl(HueShiftTheme): either named root gets index 57
	    // wrapped in a new ColorUIResource, and any other name gets index 80 as returned.
	    if (hueShifttheme.getRootThemeName().equals("Streamline") || hueShifttheme.getRootThemeName().equals("Tradeshow") ) {
			return new ColorUIResource( FrogGIFReader.getColor( 57 ));
	    } else {
                return FrogGIFReader.getColor( 80);
	    }
	}

    @Override
	public ColorUIResource getMenuSelectedForeground() {
		return getBlack();
    }

    public ColorUIResource getMenuDisabledForeground(HueShiftTheme hueShifttheme) { 
	    // Named roots get index 82, wrapped in a new object; other roots get index 83, the entry
	    // getControlShadow also uses.
	    if (hueShifttheme.getRootThemeName().equals("Streamline") || hueShifttheme.getRootThemeName().equals("Tradeshow") ) {
			return new ColorUIResource( FrogGIFReader.getColor(82));
		} else {
                return FrogGIFReader.getColor( 83);
		}
    }

    @Override
    public ColorUIResource getSeparatorBackground() {
		return FrogGIFReader.getColor( 48);
    }

    @Override
	public ColorUIResource getSeparatorForeground() {
	    return FrogGIFReader.getColor( 72);
	}

    @Override
	public ColorUIResource getAcceleratorForeground() {
	return getPrimary1();
    }

    @Override
	public ColorUIResource getAcceleratorSelectedForeground() {
	return getBlack();
    }

    ///////////////////////////////////////////////////////////////////////////
    //
    //    more additional methods
    //
    ///////////////////////////////////////////////////////////////////////////

    public ColorUIResource getFocusEnabledFieldBackground() {
	    return FrogGIFReader.getColor( 97);
    }


    public ColorUIResource getRolloverForeground(HueShiftTheme hueShifttheme) { 
	// Named roots get black and all others white; getTopMenuSelectionForeground makes the same
	// choice, so the two foregrounds switch together.
	if (hueShifttheme.getRootThemeName().equals("Streamline") || hueShifttheme.getRootThemeName().equals("Tradeshow") ) {
	    return  getBlack();
	} else { return  getWhite(); }
    }
    
    /**
     *   Foreground color of rollover highlighted icons in navigation area
     **/
    public ColorUIResource getMenuItemSelectedForeground(HueShiftTheme hueShifttheme) { 
	// Named roots get index 111 wrapped in a new ColorUIResource; others get index 251 as
	// returned.
	if (hueShifttheme.getRootThemeName().equals("Streamline") || hueShifttheme.getRootThemeName().equals("Tradeshow") ) {
	    return new ColorUIResource( FrogGIFReader.getColor(111));
	} else { 
		return FrogGIFReader.getColor( 251);
	}
    }
    
    /**
     *   Background color of the popup menu
     **/
    public ColorUIResource getPopupMenuBackground() { 
	    return FrogGIFReader.getColor( 114);
    }

    /**
     *  Selection background top menu bar
     */
    public ColorUIResource getTopMenuSelectionBackground() {       
	// Index 245 is also the fallback branch of getTopMenuBackground, so for any root name other
	// than the two tested there, the selection background equals the menu bar background.
	return FrogGIFReader.getColor( 245);
    }

    /**
     * Selection foreground in menu bar
     */ 
    public ColorUIResource getTopMenuSelectionForeground(HueShiftTheme hueShifttheme) {
	if (hueShifttheme.getRootThemeName().equals("Streamline") || hueShifttheme.getRootThemeName().equals("Tradeshow") ) {
	    return getBlack();
	} else { return getWhite(); }
    }

    /**
     * Background in top menu bar
     */ 
    public ColorUIResource getTopMenuBackground(HueShiftTheme hueShifttheme) {
	// Both named branches return the same triple (224, 231, 237), each as a separate object; only
	// unmatched names fall back to palette index 245.
	if (hueShifttheme.getRootThemeName().equals("Streamline") ) {
	    return new ColorUIResource( 224, 231, 237);
	} else if (hueShifttheme.getRootThemeName().equals("Tradeshow")) {
	    return new ColorUIResource(224, 231, 237);
	} else { return FrogGIFReader.getColor( 245); }
    } 
    
    /**
     * Foreground in top menu bar
     */ 
	public ColorUIResource getTopMenuForeground(HueShiftTheme hueShifttheme) {
		// Both named roots map to index 103, the entry getListColorBackgroundIntensifiedFg also
		// uses; other roots get index 229.
		if (hueShifttheme.getRootThemeName().equals("Streamline")) {
			return FrogGIFReader.getColor(103);
		} else if (hueShifttheme.getRootThemeName().equals("Tradeshow")) {
			return FrogGIFReader.getColor(103);
		} else { return FrogGIFReader.getColor(229); }
	} 

    /**
     * Selection foreground for read-only editor pane
     */ 
    public ColorUIResource getEditorPaneSelectForeground() {


	// A fixed triple with all three channels at 160, allocated on each call and independent of the
	// palette.
	return new ColorUIResource( 160, 160, 160);
    }
    
    public ColorUIResource getTreeBackground1() {
	// getTreeBackground1 to getTreeBackground4 step down through indices 78, 77, 76 and 75, one
	// entry per level.
	return FrogGIFReader.getColor( 78);
    }
    public ColorUIResource getTreeBackground2() {
	return FrogGIFReader.getColor( 77);
    }
    public ColorUIResource getTreeBackground3() {
	return FrogGIFReader.getColor(76);
    }
    public ColorUIResource getTreeBackground4() {
	return FrogGIFReader.getColor(75);
    }
    
    public ColorUIResource getTreeSelectionBackground() {
	return FrogGIFReader.getColor( 101);
    }
    public ColorUIResource getTreeIntensifiedForeground() { 
	return FrogGIFReader.getColor( 252);
    }
    public ColorUIResource getTreeInactiveForeground() {
	return FrogGIFReader.getColor( 248);
    }
    public ColorUIResource getTreeIntensifiedCriticalForeground() {
	return FrogGIFReader.getColor( 126);
    }
    public ColorUIResource getTreeEmphasizedNegativeBackground() {
	return FrogGIFReader.getColor( 110);
    }
    public ColorUIResource getTreeEmphasizedPositiveBackground() {
	return FrogGIFReader.getColor( 109);
    }
    public ColorUIResource getTreeEmphasizedBackground() {
	return FrogGIFReader.getColor( 107);
    }
    public ColorUIResource getTreeEmphasizedABackground() {
	// The three emphasized A, B and C backgrounds are fixed RGB triples rather than palette
	// entries, so they stay the same whatever FrogGIFReader holds.
	return new ColorUIResource(174, 229, 251);
    }
    public ColorUIResource getTreeEmphasizedBBackground() {
    	return new ColorUIResource(205, 232, 251);
    }
    public ColorUIResource getTreeEmphasizedCBackground() {
	return new ColorUIResource(252, 222, 192);
    }
    public ColorUIResource getTreeShadowLine0() {
		// Shadow and highlight pairs for tree lines: level 0 uses 78 and 74, level 1 uses 79 and
		// 75, the default uses 80 and 76, so each highlight index lies four below its shadow
		// index.
		return FrogGIFReader.getColor( 78);
    }
    public ColorUIResource getTreeHighlightLine0() {
		return FrogGIFReader.getColor(74);
    }
    public ColorUIResource getTreeShadowLine1() {
	    return FrogGIFReader.getColor(79);
    }
    public ColorUIResource getTreeHighlightLine1() {
		return FrogGIFReader.getColor(75);
    }
    public ColorUIResource getTreeShadowLineDef() {
		return FrogGIFReader.getColor(80);
    }
    public ColorUIResource getTreeHighlightLineDef() {
		return FrogGIFReader.getColor(76);
    }
    public ColorUIResource getTreeBorderLeftUpColor() {
		return FrogGIFReader.getColor(87);
    }
    public ColorUIResource getTreeBorderRightDownColor() {
		return FrogGIFReader.getColor(74);
    }
    public ColorUIResource getTreeColumnDividerColor() {
	return FrogGIFReader.getColor( 94);
    }
    
    public ColorUIResource getBreakpointBackground() {
		return FrogGIFReader.getColor( 100);
    }
    
    public ColorUIResource getHighlightForeground() {
		return FrogGIFReader.getColor( 99);
    }

    public ColorUIResource getEditForeground() {
		// Edit and read-only foregrounds both use index 0, while the backgrounds differ: 74 for
		// edit and 80 for read-only.
		return FrogGIFReader.getColor( 0);
    }
    public ColorUIResource getEditBackground() {
		return FrogGIFReader.getColor(74);
    }
    public ColorUIResource getReadOnlyForeground() {
		return FrogGIFReader.getColor( 0);
    }
    public ColorUIResource getReadOnlyBackground() {
		return FrogGIFReader.getColor( 80);
    }
    public ColorUIResource getEditProtectedForeground() {
		return FrogGIFReader.getColor( 86);
    }
    public ColorUIResource getReadOnlyProtectedForeground() {
	    return FrogGIFReader.getColor( 74);
    }
    public FontUIResource getProportionalFont() {
	// Plain alias with no logic of its own, so it returns whatever the subclass supplies from
	// getControlTextFont.
	return getControlTextFont();
    }
    public FontUIResource getFixedFont() {
	return getAbapTextFont();
    }


/** Calendar3 colors **/


   public ColorUIResource getCalendarColorFill1(){

	// Fill 1 is the shared white from getWhite, so a getWhite override reaches it; fills 2 to 8
	// are palette entries.
	return getWhite();
}
	public ColorUIResource getCalendarColorFill2(){

	return FrogGIFReader.getColor( 109);
}
	public ColorUIResource getCalendarColorFill3(){
	return FrogGIFReader.getColor( 43);
}
	public ColorUIResource getCalendarColorFill4(){
	return FrogGIFReader.getColor( 107);
}
	public ColorUIResource getCalendarColorFill5(){
	return FrogGIFReader.getColor( 111);
}
	public ColorUIResource getCalendarColorFill6(){
	return FrogGIFReader.getColor( 14);
}

	public ColorUIResource getCalendarColorFill7(){
	return FrogGIFReader.getColor( 108);

}	public ColorUIResource getCalendarColorFill8(){
	return FrogGIFReader.getColor( 18);
}



	public ColorUIResource getColorWeekend(){
	// Index 84 also backs getGridColorEditFieldDisabledBg and the named-root branches of
	// getGridBackEditFieldROBg and getStatusbarBackground.
	return FrogGIFReader.getColor( 84);	
	}

 	public ColorUIResource getColorWeekendHighlight(){
		return FrogGIFReader.getColor( 249);	
	}

  	public ColorUIResource getColorCellBackgroundDark(){
		return FrogGIFReader.getColor(76);	
	}

  	public ColorUIResource getColorCellBackgroundLight(){
		return FrogGIFReader.getColor(74);	
	}
  	public ColorUIResource getColorFocus(){
	// Index 88 is the same entry that getTitleBarForeground returns for the named roots.
	return FrogGIFReader.getColor( 88);
}

	/* outline colors */


  public ColorUIResource getCalendarColorOutline1(){
	// Outlines 2, 4, 5, 6 and 7 use indices 125, 123, 127, 126 and 124, the same entries as the
	// Positive, Total, Group, Negative and Key inverse list backgrounds further down.
	return FrogGIFReader.getColor( 71);
}
	public ColorUIResource getCalendarColorOutline2(){
	return FrogGIFReader.getColor( 125);
}
	public ColorUIResource getCalendarColorOutline3(){
	return FrogGIFReader.getColor( 45);
}
	public ColorUIResource getCalendarColorOutline4(){
	return FrogGIFReader.getColor( 123);
}
	public ColorUIResource getCalendarColorOutline5(){
	return FrogGIFReader.getColor( 127);
}
	public ColorUIResource getCalendarColorOutline6(){
	return FrogGIFReader.getColor( 126);
}
	public ColorUIResource getCalendarColorOutline7(){
	return FrogGIFReader.getColor( 124);
}
	public ColorUIResource getCalendarColorOutline8(){
	return FrogGIFReader.getColor( 16);
}
 
    	public ColorUIResource getCalendarColorSelectedCell(){
	// Index 100 is shared with getSelectedInputBackground and getBreakpointBackground.
	return FrogGIFReader.getColor( 100);	
	}

    	public ColorUIResource getCalendarColorToday(){
	return FrogGIFReader.getColor( 0);	
	}



/* end Calendar3 colors **/

 // GUI color resources	

   public ColorUIResource getToolbarBackground(HueShiftTheme hueShifttheme) { 
	   // Three-way choice: "Streamline" gets (203, 213, 225), "Tradeshow" gets (163, 193, 228),
	   // and any other name gets index 67; getokCodeFieldBackground uses the same two triples but
	   // falls back to index 68.
	   if (hueShifttheme.getRootThemeName().equals("Streamline")) {
		   	return new ColorUIResource( 203, 213, 225);
	   } else if (hueShifttheme.getRootThemeName().equals("Tradeshow")) {
		   	return new ColorUIResource( 163, 193, 228);
	   } else { return FrogGIFReader.getColor( 67); }
   }

	public ColorUIResource getApplicationToolbarBackground() {
	   return FrogGIFReader.getColor( 78);
   }
  
   public ColorUIResource getToolbarControlBackground() { 
	   return FrogGIFReader.getColor( 80);
   }	   
  
   public FontUIResource getTitleBarFont(HueShiftTheme hueShifttheme) {
	// Named roots get plain bold SansSerif at 18 points; any other name gets style Font.BOLD |
	// Font.ITALIC, which is 1 | 2 = 3, with the same family and size. A new font is built on each
	// call.
	if (hueShifttheme.getRootThemeName().equals("Streamline") || hueShifttheme.getRootThemeName().equals("Tradeshow") ) {
	    return new FontUIResource("SansSerif", Font.BOLD, 18);
	} else {
	    return new FontUIResource("SansSerif", Font.BOLD | Font.ITALIC, 18);
	}

    }
   
	   // GUI color resources	
    public ColorUIResource getTextFieldOuterBorderColor() {
		
	    return FrogGIFReader.getColor( 79);
    }
	   
    public ColorUIResource getTextFieldInnerBorderColor(HueShiftTheme hueShifttheme) {
	// Both named roots yield index 82 wrapped in a new ColorUIResource; the two branches are
	// identical.
	if (hueShifttheme.getRootThemeName().equals("Streamline") ) {
	    return new ColorUIResource( FrogGIFReader.getColor(82));
	} else if (hueShifttheme.getRootThemeName().equals("Tradeshow")) {
	    return new ColorUIResource( FrogGIFReader.getColor(82));
	} else { 
		// Returns the static field itself rather than calling getWhite(), so a subclass override
		// of getWhite does not reach this method.
		return  white;
	}
    }	   


    public ColorUIResource getInactiveFocusBorderC() {
	// Both focus-border getters return the same fixed triple (255, 153, 0), each as a new object.
	return new ColorUIResource( 255, 153, 0 );
    }	

    public ColorUIResource getTextFocusBorderColor() {
	return new ColorUIResource(255, 153, 0);
    }

   public ColorUIResource getPrimaryTabBackground() {
	   return FrogGIFReader.getColor( 78);
   }
  
   public ColorUIResource getSecondaryTabBackground() {
	   return FrogGIFReader.getColor( 81);
   }	
  
    public ColorUIResource getPrimaryTabForeground(HueShiftTheme hueShifttheme) {
	if (hueShifttheme.getRootThemeName().equals("Streamline") || hueShifttheme.getRootThemeName().equals("Tradeshow") ) {
	    // Reads the static fields directly, bypassing getWhite and getBlack; named roots get white
	    // and the rest black, which is the reverse of getRolloverForeground.
	    return white;
	} else {
	    return black;
	}
    }
  
    public ColorUIResource getokCodeFieldBackground(HueShiftTheme hueShifttheme) {
	// A null theme or null root name throws NullPointerException here as in the other overloads;
	// unmatched names get index 68.
	if (hueShifttheme.getRootThemeName().equals("Streamline") ) {
			return new ColorUIResource( 203, 213, 225);
	} else if (hueShifttheme.getRootThemeName().equals("Tradeshow")) {
			return new ColorUIResource( 163, 193, 228);
	} else { return FrogGIFReader.getColor( 68); }
    }	  
	
	public FontUIResource getOKCodeFieldFont() {
		
	  return getOKCodeFont();
    }




    public ColorUIResource getTitleBarForeground(HueShiftTheme hueShifttheme) {
	// Named roots take index 88 and others index 21, both returned without wrapping.
	if (hueShifttheme.getRootThemeName().equals("Streamline") || hueShifttheme.getRootThemeName().equals("Tradeshow") ) {
	    return FrogGIFReader.getColor(88);
	} else { 
		return FrogGIFReader.getColor( 21); 
	}
    }	


    public Color getListColorBackgroundIntensifiedBg() {
		// Each list color is rebuilt as a plain java.awt.Color from getRGB(): the one-argument
		// constructor keeps red, green and blue and sets alpha to 255, and the result is no longer
		// a ColorUIResource. Swing treats values that are not UIResource as set by the
		// application, so look-and-feel installers do not replace them. The intensified, plain and
		// inverse Background backgrounds all resolve to index 76.
		return new Color(FrogGIFReader.getColor( 76).getRGB());
    }

    public Color getListColorBackgroundBg() {
	return new Color(FrogGIFReader.getColor( 76  ).getRGB());
    }
  
    public Color getListColorBackgroundInverseBg() {
		return new Color(FrogGIFReader.getColor( 76).getRGB());
    }

    public Color getListColorHeadingIntensifiedBg() {
        // Row-kind backgrounds follow one scheme in the order Heading, Normal, Total, Key,
        // Positive, Negative, Group: intensified uses 113 to 119, plain uses 105 to 111, and
        // inverse uses 121 to 127.
        return new Color(FrogGIFReader.getColor( 113).getRGB());
    }

	public Color getListColorHeadingBg() {
		return new Color(FrogGIFReader.getColor( 105).getRGB());
	}

     public Color getListColorHeadingInverseBg() {
        return new Color(FrogGIFReader.getColor( 121).getRGB());
    }

    public Color getListColorNormalIntensifiedBg() {
        return new Color(FrogGIFReader.getColor( 114).getRGB());
    }

	 public Color getListColorNormalBg() {
		 // The one plain background that breaks the scheme: a fixed triple (238, 249, 253) instead
		 // of index 106, built directly as a Color without the getRGB step.
		 return new Color(238, 249, 253);			
	}

	  public Color getListColorNormalInverseBg() {
        return new Color(FrogGIFReader.getColor( 122).getRGB());
    }


     public Color getListColorTotalIntensifiedBg() {
	return new Color(FrogGIFReader.getColor( 115).getRGB());
    }

  
	public Color getListColorTotalBg() {
		return new Color(FrogGIFReader.getColor( 107).getRGB());
	}


    public Color getListColorTotalInverseBg() {
		return new Color(FrogGIFReader.getColor( 123).getRGB());
    }

    public Color getListColorKeyIntensifiedBg() {
	return new Color(FrogGIFReader.getColor( 116).getRGB());
    }

    
    public Color getListColorKeyBg() {
		return new Color(FrogGIFReader.getColor( 108).getRGB());
    }

  
    public Color getListColorKeyInverseBg() {
		return new Color(FrogGIFReader.getColor( 124).getRGB());
    }

	 
    public Color getListColorPositiveIntensifiedBg() {
	return new Color(FrogGIFReader.getColor( 117).getRGB());
    }

    
    public Color getListColorPositiveBg() {
		return new Color(FrogGIFReader.getColor( 109).getRGB());
    }

  
    public Color getListColorPositiveInverseBg() {
		return new Color(FrogGIFReader.getColor(125).getRGB());
    }

	 
    public Color getListColorNegativeIntensifiedBg() {
	return new Color(FrogGIFReader.getColor(118).getRGB());
    }

     public Color getListColorNegativeBg() {
		 return new Color(FrogGIFReader.getColor(110).getRGB());
    }

  
     public Color getListColorNegativeInverseBg() {
		 return new Color(FrogGIFReader.getColor( 126).getRGB());
    }

	
     public Color getListColorGroupIntensifiedBg() {
        return new Color(FrogGIFReader.getColor( 119).getRGB());
    }

	public Color getListColorGroupBg() {
		return new Color(FrogGIFReader.getColor( 111).getRGB());
	}

	
	 public Color getListColorGroupInverseBg() {
		 return new Color(FrogGIFReader.getColor( 127).getRGB());
	 }

      public Color getListColorBackgroundFg() { 
	// Among the foregrounds, each plain and intensified variant uses index 0 except
	// getListColorBackgroundIntensifiedFg, which uses 103; the inverse foregrounds use 120 for
	// Background and 121 to 127 for Heading through Group.
	return new Color(FrogGIFReader.getColor( 0).getRGB());
    }

    public Color getListColorBackgroundInverseFg() { 
	return new Color(FrogGIFReader.getColor( 120).getRGB());
    }

    public Color getListColorBackgroundIntensifiedFg() { 
	return new Color(FrogGIFReader.getColor( 103).getRGB());
    }


      public Color getListColorHeadingFg() { 
	return new Color(FrogGIFReader.getColor( 0).getRGB());
    }

      public Color getListColorHeadingIntensifiedFg() { 
	return new Color(FrogGIFReader.getColor( 0).getRGB());
    }

      public Color getListColorHeadingInverseFg() { 
        return new Color(FrogGIFReader.getColor( 121).getRGB());
    }

	 public Color getListColorNormalFg() { 
	return new Color(FrogGIFReader.getColor( 0).getRGB());
    }

	 public Color getListColorNormalIntensifiedFg() { 
	return new Color(FrogGIFReader.getColor( 0).getRGB());
    }

     public Color getListColorNormalInverseFg() { 
	return new Color(FrogGIFReader.getColor( 122).getRGB());
    }

	 
     public Color getListColorTotalFg() { 
	return new Color(FrogGIFReader.getColor( 0).getRGB());
    }
      
     public Color getListColorTotalIntensifiedFg() { 
	return new Color(FrogGIFReader.getColor( 0).getRGB());
    }
   
     public Color getListColorTotalInverseFg() { 
	return new Color(FrogGIFReader.getColor( 123).getRGB());
    }
	 
     public Color getListColorKeyFg() { 
	return new Color(FrogGIFReader.getColor( 0).getRGB());
    }
      
     public Color getListColorKeyIntensifiedFg() { 
	return new Color(FrogGIFReader.getColor( 0).getRGB());
    }
   
     public Color getListColorKeyInverseFg() { 
	return new Color(FrogGIFReader.getColor( 124).getRGB());
    }
	 
	 
		 public Color getListColorPositiveFg() { 
	return new Color(FrogGIFReader.getColor( 0).getRGB());
    }
      
		 public Color getListColorPositiveIntensifiedFg() { 
	return new Color(FrogGIFReader.getColor( 0).getRGB());
		 }
   
		 public Color getListColorPositiveInverseFg() { 
	return new Color(FrogGIFReader.getColor( 125).getRGB());
		 }
	 
	 
		 public Color getListColorNegativeFg() { 
		return new Color(FrogGIFReader.getColor( 0).getRGB());
		}
      
		 public Color getListColorNegativeIntensifiedFg() { 
	return new Color(FrogGIFReader.getColor( 0).getRGB());
		} 
   
		  public Color getListColorNegativeInverseFg() { 
	return new Color(FrogGIFReader.getColor( 126).getRGB());
		  }
	   
		   public Color getListColorGroupFg() { 
	return new Color(FrogGIFReader.getColor( 0).getRGB());
		   }     
      
		   public Color getListColorGroupIntensifiedFg() { 
	return new Color(FrogGIFReader.getColor( 0).getRGB());
		   }   
   
		   public Color getListColorGroupInverseFg() { 
		       return new Color(FrogGIFReader.getColor( 127).getRGB());
		   }
     
		   public Color getGridHeaderFg() { 
		// Same index 0 as the named-root branch of getGridHeaderTextColor, but returned as a plain
		// Color rather than a ColorUIResource.
		return new Color(FrogGIFReader.getColor( 0).getRGB());
		   }       

	public Color getGridColorEditFieldDisabledBg() {
		return new Color(FrogGIFReader.getColor( 84).getRGB());
	}
    
    
    public ColorUIResource getGridLinesColor(HueShiftTheme hueShifttheme) {
	
	// Unlike the other theme-dependent getters, this one tests "Streamline" and "Enjoy";
	// "Tradeshow" is not listed, so it takes index 85, the same entry as getTableGridColor.
	if (hueShifttheme.getRootThemeName().equals("Streamline") || hueShifttheme.getRootThemeName().equals("Enjoy") ) {
	   return FrogGIFReader.getColor( 87);
	} else { 
	    return FrogGIFReader.getColor( 85);
	}
    }  

  		public ColorUIResource getGridTextGrayed() {
			return FrogGIFReader.getColor( 83);
  		}


    public ColorUIResource getGridHeaderTextColor(HueShiftTheme hueShifttheme) {
	if (hueShifttheme.getRootThemeName().equals("Tradeshow") ||  hueShifttheme.getRootThemeName().equals("Streamline") ) {
	    // Named roots get index 0 and others index 91; getGridHeaderBackground below uses 78
	    // against 80 with the same test.
	    return FrogGIFReader.getColor( 0);
	} else { return FrogGIFReader.getColor( 91);}
    }  

    public ColorUIResource getGridHeaderBackground(HueShiftTheme hueShifttheme) {
	if (hueShifttheme.getRootThemeName().equals("Tradeshow") ||  hueShifttheme.getRootThemeName().equals("Streamline") ) {
	    return FrogGIFReader.getColor( 78);
	} else { return FrogGIFReader.getColor( 80); }
    }  


    public ColorUIResource getGridBackEditFieldBg(HueShiftTheme hueShifttheme) {
	if (hueShifttheme.getRootThemeName().equals("Tradeshow") ||  hueShifttheme.getRootThemeName().equals("Streamline") ) {
	    // Named roots use index 255 for editable grid fields and others 74; the read-only variant
	    // below uses 84 against 80.
	    return FrogGIFReader.getColor( 255);
	} else { 
	    return FrogGIFReader.getColor( 74);}
    }  

    public ColorUIResource getGridBackEditFieldROBg(HueShiftTheme hueShifttheme) {
	if (hueShifttheme.getRootThemeName().equals("Tradeshow") ||  hueShifttheme.getRootThemeName().equals("Streamline") ) {
	    return FrogGIFReader.getColor( 84);
	} else { return FrogGIFReader.getColor( 80); }
    }  
	
  	public ColorUIResource getStatusbarBackground(HueShiftTheme hueShifttheme) {
		if (hueShifttheme.getRootThemeName().equals("Streamline") || hueShifttheme.getRootThemeName().equals("Tradeshow") ) {
	    		// Same split as the read-only grid field background: 84 for the named roots, 80
	    		// otherwise.
	    		return FrogGIFReader.getColor( 84);
		} else { return FrogGIFReader.getColor( 80); }
	}	  
	

     public ColorUIResource getTableGridColor( ) {
	   	return FrogGIFReader.getColor( 85);
	 }

    public ColorUIResource getToolTipBackground() {
	   	return FrogGIFReader.getColor( 75);
    } 
    
   public ColorUIResource getGroupBoxBackground( ) {
	
	return FrogGIFReader.getColor( 78);
	}

	
	public ColorUIResource getGroupBoxTextBackground( ) {
	return FrogGIFReader.getColor( 80);
	}

       public ColorUIResource getGroupBoxTextBorderColor() {
		return FrogGIFReader.getColor( 87);
    }

       public ColorUIResource getScrollPaneBorderColor() { 
		return FrogGIFReader.getColor( 87);
   }

	   public ColorUIResource getScrollPaneBackground(HueShiftTheme hueShifttheme) { 
	if (hueShifttheme.getRootThemeName().equals("Streamline") ||  hueShifttheme.getRootThemeName().equals("Tradeshow") ) {
	    // Named roots get a new ColorUIResource of Color.white, separate from the shared white;
	    // others get index 79, the entry getTextFieldOuterBorderColor and getTreeShadowLine1 also
	    // use.
	    return new ColorUIResource(Color.white);
	} else { 
		return FrogGIFReader.getColor(79);
	}
	   }	
	   
	   
/** Additional fixed palette color settings **/  

	   public ColorUIResource getHarmonicBackground( ) {
		   return FrogGIFReader.getColor( 132);
		}

	   public ColorUIResource getBrghtComplBackground( ) {
		   return FrogGIFReader.getColor( 129);
		}

	   public ColorUIResource getNotchColor() {
		   return FrogGIFReader.getColor( 24);
		}
	   
	   /** Top menu background **/
	   public ColorUIResource get2002TopMenuBackground() {
		   // Returns index 65 for every root theme, unlike getTopMenuBackground(HueShiftTheme),
		   // which varies by root name.
		   return FrogGIFReader.getColor( 65);		
	   }

/**
 * Adds no entries to the UIDefaults table, so only the getters above shape the theme; a subclass
 * that needs extra keys must override this method.
 */
@Override
public void addCustomEntriesToTable(UIDefaults table) {
}

}
