package com.sap.platin.base.control.grid;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.SwingConstants;

/**    This class contains attributes of a spreadsheet-like grid. Only attributes 
       which differ from the defaults need to be set.
       
       If not explically set, border colors and the font return <code>null</code>,
       text and background colors return -1.
       
       This style can hold user attributes

 */
public class GridCellStyle implements Cloneable
{
    
        /** Maximum text length */
    private static final byte ATTR_INT_MAXLENGTH = -9;
    
    // CellRenderer styles
        /** Cell style - the top border color */                                                                     
    private static byte ATTR_BORDER_COLOR_TOP = -1;
        /** Cell style - the left border color */                                                                     
    private static byte ATTR_BORDER_COLOR_LEFT = -2;
        /** Cell style - the bottom border color */                                                                  
    private static byte ATTR_BORDER_COLOR_BOTTOM = -3;
        /** Cell style - the right border color */                                                                   
    private static byte ATTR_BORDER_COLOR_RIGHT = -4;
    
    /**
     * Keys for the margins are negative and live in the int arrays, the same as max length and the
     * colors. The public accessors reject negative keys, so these can only be reached from inside
     * this class.
     */
    private static byte ATTR_BORDER_MARGIN_TOP = -5;
    private static byte ATTR_BORDER_MARGIN_BOTTOM = -6;
    private static byte ATTR_BORDER_MARGIN_LEFT = -7;
    private static byte ATTR_BORDER_MARGIN_RIGHT = -8;
    
    private static byte ATTR_BACKGROUND_COLOR = -10;
        /** Cell style - the text color */                                                                          
    private static byte ATTR_TEXT_COLOR = -11;
    
        
    // Bitmasks
    private static final byte INT_HOR_ALIGN_MASK = 7;
    /**
     * Bits 0-2 hold the horizontal alignment code (1, 2 or 4) and bits 3-5 hold the vertical code
     * shifted left by 3. Zero in either field means not set.
     */
    private static final byte INT_VER_ALIGN_MASK = 56;
    
    /**
     * These codes are one-hot within the horizontal field. getHorizontalAlignment maps them back
     * to SwingConstants values.
     */
    private static final byte INT_ALIGN_LEFT = 1;
    private static final byte INT_ALIGN_RIGHT = 2;
    private static final byte INT_ALIGN_CENTER = 4;
    
    /**
     * Each flag uses two bits, one for "on" and one for "explicitly off". If both bits are 0 the
     * flag was never set, and changeStyle relies on that to tell unset from false. Each MASK
     * covers both bits of its pair.
     */
    private static final byte INT_FONT_BOLD = 1;
    private static final byte INT_FONT_BOLD_NO = 2;
    private static final byte INT_FONT_BOLD_MASK = 3;
    private static final byte INT_FONT_ITALIC =4;
    private static final byte INT_FONT_ITALIC_NO =8;
    private static final byte INT_FONT_ITALIC_MASK =12;
    private static final byte INT_FONT_UNDERLINED =16;
    private static final byte INT_FONT_UNDERLINED_NO =32;
    private static final byte INT_FONT_UNDERLINED_MASK =48;
    private static final byte INT_FONT_SYMBOL =64;
    /**
     * -128 and -64 are the byte forms of 0x80 and 0xC0, so the symbol pair occupies the top two
     * bits.
     */
    private static final byte INT_FONT_SYMBOL_NO = -128;
    private static final byte INT_FONT_SYMBOL_MASK = -64;

    
    /**
     * Same two-bit scheme as the font flags: set, explicitly cleared, or neither.
     */
    private static final byte INT_STATE_ENABLED = 1;
    private static final byte INT_STATE_ENABLED_NO = 2;
    private static final byte INT_STATE_ENABLED_MASK = 3;
    private static final byte INT_STATE_READONLY = 4;
    private static final byte INT_STATE_READONLY_NO = 8;
    private static final byte INT_STATE_READONLY_MASK = 12;

    /**
     * Two bits per border: visible, explicitly hidden, or unset. The bottom pair uses the sign
     * bit, which is why its constants are negative.
     */
    private static final byte INT_BORDER_LEFT = 1;
    private static final byte INT_BORDER_LEFT_NO = 2;
    private static final byte INT_BORDER_LEFT_MASK = 3;
    private static final byte INT_BORDER_RIGHT = 4;
    private static final byte INT_BORDER_RIGHT_NO = 8;
    private static final byte INT_BORDER_RIGHT_MASK = 12;
    private static final byte INT_BORDER_TOP = 16;
    private static final byte INT_BORDER_TOP_NO = 32;
    private static final byte INT_BORDER_TOP_MASK = 48;
    private static final byte INT_BORDER_BOTTOM = 64;
    private static final byte INT_BORDER_BOTTOM_NO = -128;
    private static final byte INT_BORDER_BOTTOM_MASK = -64;
        
        /** Font */
    private Font font;

        /** Font modificators */
    private byte fontStyle;    
        /** Text alignment */
    private byte alignment;
        /** Enabled, readonly */
    private byte state;
        /** Border lines */
    private byte borders;

        /** Keys and values of the int attributes */
    private byte[] intKeys;
    /**
     * Int and object attributes live in parallel arrays: intKeys[i] pairs with intValues[i] and
     * objKeys[i] with objValues[i]. Both arrays of a pair are always grown, shrunk and replaced
     * together, so their lengths stay equal.
     */
    private int[] intValues;
        /** Keys and values of the object attributes */
    private byte[] objKeys;
    /**
     * An object attribute may hold null, which is stored as a real entry and is different from an
     * absent key.
     */
    private Object[] objValues;
        /** Cell value */
    private String value = null;
        /** Control type, -1 if not set */
    private byte control = -1;
    
    public GridCellStyle()
    {
    }

 
        // Attributes of the applied style replace those on the original
    public static final int MOD_OVERRIDE = 1;
        // Style is applied new, that means, any attributes that already exist on the original are exact left untouched
    public static final int MOD_APPLYNEW = 2;
        // All attributes which occur on both will be subtracted from the original
    public static final int MOD_EXCLUDE = 3;
    /**
     * This mode is not commented like the ones above. changeStyle treats it as replacing every
     * field of this with those of the given style.
     */
    public static final int MOD_COPY = 4;
 
 public final GridCellStyle setBorderVisible(int border, boolean value) {
        // pos and neg stay 0 for an unknown border, so the update below changes nothing. The byte
        // constants widen to short with their sign, so BOTTOM_NO (-128) only keeps bit 7 after the
        // cast back to byte.
        short pos = 0;
        short neg = 0;
    
    switch(border)
    {
        case SwingConstants.TOP:
            pos = INT_BORDER_TOP;    neg = INT_BORDER_TOP_NO;break;
        case SwingConstants.BOTTOM:
            pos = INT_BORDER_BOTTOM; neg = INT_BORDER_BOTTOM_NO; break;
        case SwingConstants.LEFT:
            pos = INT_BORDER_LEFT; neg = INT_BORDER_LEFT_NO; break;
        case SwingConstants.RIGHT:
            pos = INT_BORDER_RIGHT; neg = INT_BORDER_RIGHT_NO; break;
        default:
    }

    if (value == true){
        // x ^ (x & neg) clears the "not visible" bit, and OR-ing pos sets the "visible" bit. For
        // TOP on borders 0x20 (TOP_NO): 0x20 ^ 0x20 = 0, then | 0x10 gives 0x10. Bits of the other
        // borders are left untouched.
        this.borders = (byte) (this.borders ^ (this.borders & neg) | pos );
    }
    else{
        this.borders = (byte) (this.borders ^ (this.borders & pos) | neg);
    }
    
        return this;
 }
 
 
    /** 
    Checks whether the given border is visible or not
    
    @param border the border to check for
    @return   true, if the given border is visible, false otherwise
    */
    public final boolean isBorderVisible(int border)
    {
        short pos = 0;
        switch(border)
        {
            case SwingConstants.TOP:
                pos = INT_BORDER_TOP; break;
            case SwingConstants.BOTTOM:
                pos = INT_BORDER_BOTTOM; break;
            case SwingConstants.LEFT:
                pos = INT_BORDER_LEFT; break;
            case SwingConstants.RIGHT:
                pos = INT_BORDER_RIGHT; break;
            default:                
        }

        // A border counts as visible only when its positive bit is set. A border that was never
        // set reads as false, the same as one explicitly hidden.
        return (borders & pos) != 0;        
    }
    
    public final GridCellStyle setBorderColor(int border, Color color)
    {
        switch(border)
        {
            case SwingConstants.TOP:
                // The color goes in the object array under a negative key. An unknown border value
                // stores nothing.
                this.setInternalUserAttribute(ATTR_BORDER_COLOR_TOP, color); break;
            case SwingConstants.BOTTOM:
                this.setInternalUserAttribute(ATTR_BORDER_COLOR_BOTTOM, color); break;
            case SwingConstants.LEFT:
                this.setInternalUserAttribute(ATTR_BORDER_COLOR_LEFT, color); break;
            case SwingConstants.RIGHT:
                this.setInternalUserAttribute(ATTR_BORDER_COLOR_RIGHT, color); break;
            default:
        }
        return this;
    }
    
    public final Color getBorderColor(int border)
    {
        switch(border)
        {
            case SwingConstants.TOP:
                return (Color) this.getInternalUserAttribute(ATTR_BORDER_COLOR_TOP);
            case SwingConstants.BOTTOM:
                return (Color) this.getInternalUserAttribute(ATTR_BORDER_COLOR_BOTTOM);
            case SwingConstants.LEFT:
                return (Color) this.getInternalUserAttribute(ATTR_BORDER_COLOR_LEFT);
            case SwingConstants.RIGHT:
                return (Color) this.getInternalUserAttribute(ATTR_BORDER_COLOR_RIGHT);
            default:
        }
        
        // Returns null for an unknown border or a color that was never set.
        return null;
    }
    
    public final void setCellMargin(int border, int value)
    {
        switch(border)
        {
            case SwingConstants.TOP:
                this.setInternalUserAttribute(ATTR_BORDER_MARGIN_TOP, value); break;
            case SwingConstants.BOTTOM:
                this.setInternalUserAttribute(ATTR_BORDER_MARGIN_BOTTOM, value); break;
            case SwingConstants.LEFT:
                this.setInternalUserAttribute(ATTR_BORDER_MARGIN_LEFT, value); break;
            case SwingConstants.RIGHT:
                this.setInternalUserAttribute(ATTR_BORDER_MARGIN_RIGHT, value); break;
            default:
        }
    }
    
    public final int getCellMargin(int border)
    {
        switch(border)
        {
            case SwingConstants.TOP:
                return this.getInternalIntUserAttribute(ATTR_BORDER_MARGIN_TOP);
            case SwingConstants.BOTTOM:
                return this.getInternalIntUserAttribute(ATTR_BORDER_MARGIN_BOTTOM);
            case SwingConstants.LEFT:
                return this.getInternalIntUserAttribute(ATTR_BORDER_MARGIN_LEFT);
            case SwingConstants.RIGHT:
                return this.getInternalIntUserAttribute(ATTR_BORDER_MARGIN_RIGHT);
            default:
        }
        
        // Returns 0 for an unknown border and for a margin that was never set, so an unset margin
        // cannot be told apart from an explicit 0.
        return 0;
    }
    
    public final void setCellMargin(Insets margin)
    {
        // All four sides are always written, so zeros in margin replace earlier margins. A null
        // margin throws a NullPointerException.
        this.setCellMargin(SwingConstants.LEFT, margin.left);
        this.setCellMargin(SwingConstants.TOP, margin.top);
        this.setCellMargin(SwingConstants.RIGHT, margin.right);
        this.setCellMargin(SwingConstants.BOTTOM, margin.bottom);
    }
        
    public final GridCellStyle setMaxLength(int length)
    {
        return this.setInternalUserAttribute(ATTR_INT_MAXLENGTH, length);
    }
    
    public final int getMaxLength()
    {
        // Returns 0 when no maximum length was set.
        return this.getInternalIntUserAttribute(ATTR_INT_MAXLENGTH);
    }
    
    public final boolean isHorizontalLineVisible()
    {
        // This checks the LEFT border bit, not any horizontal border bit.
        return (borders & INT_BORDER_LEFT) != 0  ? true:false;
    }
    
    public final GridCellStyle setVerticalLineVisible(boolean value)
    {
        if (value == true){
            // This setter changes the RIGHT border pair only. isVerticalLineVisible reads the same
            // bit.
            this.borders = (byte) (this.borders ^ (this.borders & INT_BORDER_RIGHT_NO) | INT_BORDER_RIGHT );
        }
        else{
            this.borders = (byte) (this.borders ^ (this.borders & INT_BORDER_RIGHT) | INT_BORDER_RIGHT_NO);
        }
        return this;
    }

    
    public final boolean isVerticalLineVisible()
    {
        return (borders & INT_BORDER_RIGHT) != 0 ? true:false;
    }
    
    
    public final boolean isEnabled()
    {
        // This tests the "not enabled" bit, so a cell with an unset state reports enabled. That
        // differs from isReadOnly, which needs its positive bit.
        return (state & INT_STATE_ENABLED_NO) ==0 ? true:false;
    }
    
        /** 
    Sets whether the cell is set as enabled
    
    @param enabled true, if the cell should be set as enabled, false otherwise
    
    @return   the control style object itself
    */
    public final GridCellStyle setEnabled(boolean enabled)
    {
        if (enabled == true)
        {
            // Same clear-then-set pattern as setBorderVisible: drop ENABLED_NO, then set ENABLED,
            // leaving the read-only pair alone.
            this.state = (byte) (this.state ^ (this.state & INT_STATE_ENABLED_NO) | INT_STATE_ENABLED);                
        }
        else{
            this.state = (byte) (this.state ^ (this.state & INT_STATE_ENABLED) | INT_STATE_ENABLED_NO);                    
        }
        return this;
    }

    
        /** 
    Sets the font of the control to use the font instance given as a parameter
        
    @param font the font to set
    
    @return   the control style object itself
    */
    public final GridCellStyle setFont(Font font)
    {
        this.font = font;
        return this;
    }        
    
        /** 
    Returns the font used for the control or <code>null</code>, if the default font
    should be used
    
    @return   the font to use, or <code>null</code> if no special font is to be used for the control
    */
    public final Font getFont()
    {
        return this.font;
    }
    
        /** 
    Sets the typography of the given control font -->bold or not 
        
    @param value true, if control font should be set to bold, false otherwise
    
    @return   the control style object itself
    */
    public final GridCellStyle setFontBold(boolean value)
    {
        if (value == true)
        {
            // Drops BOLD_NO and sets BOLD. Setting false does the reverse, so the flag becomes
            // "explicitly off" rather than unset.
            this.fontStyle = (byte) (this.fontStyle ^ (this.fontStyle & INT_FONT_BOLD_NO) | INT_FONT_BOLD);
        }
        else{
            this.fontStyle = (byte) (this.fontStyle ^ (this.fontStyle & INT_FONT_BOLD) | INT_FONT_BOLD_NO);
        }
        return this;
    }    
    
   /** 
    Checks whether the control uses a bold font or not.
    
    @return   true, if the control uses a bold font, false if the control uses a non-bold font
    */
   public final boolean isFontBold()
   {
       // Unset and explicitly-off both read as false. changeStyle looks at the raw bits to tell
       // them apart.
       return (fontStyle & INT_FONT_BOLD) != 0;
   }
   
   /** 
    Checks whether the control uses an italic font or not.
    
    @return   true, if the control uses an italic font, false otherwise
    */
   public final boolean isFontItalic()
   {
       return (fontStyle & INT_FONT_ITALIC) != 0;
   }
   
/** 
   Checks whether the control uses an underlined font or not.
    
   @return   true, if the control uses an underlined font, false otherwise
*/
   public final boolean isFontUnderlined()
   {
       return (fontStyle & INT_FONT_UNDERLINED) != 0;
   }
   
   /** 
   Checks whether the control uses a symbol font or not.
    
   @return   true, if the control uses a symbol font, false otherwise
   */
   public final boolean isFontSymbol()
   {
       return (fontStyle & INT_FONT_SYMBOL) != 0;
        }
   
   
    /** 
    Sets the typography of the given control font -->italic or not 
        
    @param value true, if control font should be set to italic, false otherwise
    
    @return   the control style object itself
    */
    public final GridCellStyle setFontItalic(boolean value)
    {
        if (value == true)
        {
            this.fontStyle = (byte) ( this.fontStyle ^ (this.fontStyle & INT_FONT_ITALIC_NO) | INT_FONT_ITALIC);
        }
        else{
            this.fontStyle = (byte) ( this.fontStyle ^ (this.fontStyle & INT_FONT_ITALIC) | INT_FONT_ITALIC_NO);
        }
        return this;
    }

    
         /** 
    Applies the given GridCellStyle and MOD_TYPE to the current GridCellStyle instance.
    The mode can be:
        
    <ul><li><code>MOD_OVERRIDE</code> - Makes all attributes of the given GridCellStyle override any attributes
        on <code>this</code>
    
        <li><code>MOD_APPLYNEW</code> - Applies the attributes of the given GridCellStyle to <code>this</code>.
        Attributes that already exist on <code>this</code> will <i>not</i> be changed,
        but any attributes that don't exist yet on <code>this</code> will be created
        
        <li><code>MOD_EXCLUDE</code> - Every attribute that exists in both GridCellStyles will be 
        excluded from <code>this</code>. That includes all attributes of <code>this</code> that are part
        of the given GridCellStyle
    
        <li><code>MOD_COPY</code> - A total copy; or more accurately - turnes <code>this</code> into
        an exact instance of the given GridCellStyle
        </ul>
        
    @param style  the GridCellStyle to apply
    @param modType  the type of mode to use - one of the above MOD_-constants
    
    @return  a reference to <code>this</code>
    */
    public final GridCellStyle changeStyle(GridCellStyle style, int modType)
    {
        // A null style changes nothing in any mode.
        if (style == null)
            return this;
        
        /* 1. REMOVE ATTRIBUTES FROM CURRENT STYLE OBJECT */
        if (modType == GridCellStyle.MOD_EXCLUDE)
        {
            // Removes any key of the other style from this, whichever array it sits in here,
            // because removeUserAttribute looks in both.
            if (style.intKeys != null)
                for (byte key : style.intKeys)
                    this.removeUserAttribute(key);
            
            if (style.objKeys != null)
                for (byte key : style.objKeys)
                    this.removeUserAttribute(key);
            
            // Only presence in the other style counts here; its values are never compared.
            if (style.control != -1)
            this.control = -1;
            
            if (style.value != null)
            this.value = null;
            
            if (style.font != null)                
                this.font = null;
                                
            // When either side has no bits the block is skipped. x ^= x & MASK clears both bits of
            // a pair, so the flag goes back to unset rather than to false.
            if (style.fontStyle != 0 && this.fontStyle != 0)
            {
                if ((style.fontStyle & (INT_FONT_ITALIC | INT_FONT_ITALIC_NO)) != 0)                    
                    this.fontStyle ^= this.fontStyle & (INT_FONT_ITALIC_MASK);
                
                if ((style.fontStyle & (INT_FONT_BOLD | INT_FONT_BOLD_NO)) != 0)
                    this.fontStyle ^= this.fontStyle & (INT_FONT_BOLD_MASK);
                
                if ((style.fontStyle & (INT_FONT_UNDERLINED | INT_FONT_UNDERLINED_NO)) != 0)
                    this.fontStyle ^= this.fontStyle & (INT_FONT_UNDERLINED_MASK);
                
                if ((style.fontStyle & (INT_FONT_SYMBOL | INT_FONT_SYMBOL_NO)) != 0)
                    this.fontStyle ^= this.fontStyle & (INT_FONT_SYMBOL_MASK);
            }
            
               if (style.state != 0 && this.state !=0)
            {
                  if ((style.state & (INT_STATE_ENABLED | INT_STATE_ENABLED_NO)) != 0)
                      this.state ^= this.state & (INT_STATE_ENABLED_MASK);

                  if ((style.state & (INT_STATE_READONLY | INT_STATE_READONLY_NO)) != 0)
                      this.state ^= this.state & (INT_STATE_READONLY_MASK);
            }
            
            if (style.alignment != 0 && this.alignment != 0)
            {
                // Clears the whole horizontal or vertical field if the other style has any value
                // there.
                if ((style.alignment & INT_HOR_ALIGN_MASK) != 0)
                    this.alignment ^= this.alignment & INT_HOR_ALIGN_MASK;
                if ((style.alignment & INT_VER_ALIGN_MASK) != 0)
                    this.alignment ^= this.alignment & INT_VER_ALIGN_MASK;
            }                      
            
            if (style.borders != 0 && this.borders !=0)
            {
                if ((style.borders & (INT_BORDER_LEFT | INT_BORDER_LEFT_NO)) != 0)
                   this.borders ^= this.borders & (INT_BORDER_LEFT_MASK);

                 if ((style.borders & (INT_BORDER_RIGHT | INT_BORDER_RIGHT_NO)) != 0)
                     this.borders ^= this.borders & (INT_BORDER_RIGHT_MASK);

                 if ((style.borders & (INT_BORDER_TOP | INT_BORDER_TOP_NO)) != 0)
                     this.borders ^= this.borders & (INT_BORDER_TOP_MASK);

                if ((style.borders & (INT_BORDER_BOTTOM | INT_BORDER_BOTTOM_NO)) != 0)
                    this.borders ^= this.borders & (INT_BORDER_BOTTOM_MASK);
            }
        }   
        /* 2. COPY ALL ATTRIBUTES TO CURRENT STYLE OBJECT */
        else if (modType == GridCellStyle.MOD_COPY)
        {
            // A shallow copy: font, value and object attribute values are shared with style, but
            // the key and value arrays are new.
            this.alignment = style.alignment;
            this.borders = style.borders;
            this.control = style.control;
            this.fontStyle = style.fontStyle;
            this.font = style.font;
            this.state = style.state;
            this.value = style.value;
            
            int intLen;
            // Empty or null source arrays both leave null here, keeping null as the "no
            // attributes" form that the setters test for.
            if (style.intKeys != null && (intLen = style.intKeys.length) > 0)
            {
               this.intKeys = new byte[intLen]; 
               System.arraycopy(style.intKeys, 0, this.intKeys, 0, intLen);
               this.intValues = new int[intLen]; 
               // Copies intKeys.length entries of intValues, relying on the parallel arrays having
               // equal length.
               System.arraycopy(style.intValues, 0, this.intValues, 0, intLen);
             } 
            else
            {
                this.intKeys = null;
                this.intValues = null;
            }
            
            int objLen;
            if (style.objKeys != null && (objLen = style.objKeys.length) > 0)
            {
                this.objKeys = new byte[objLen];
                System.arraycopy(style.objKeys, 0, this.objKeys, 0, objLen);
                this.objValues = new Object[objLen];
                System.arraycopy(style.objValues, 0, this.objValues, 0, objLen);
            }
            else
            {
                this.objKeys = null;
                this.objValues = null;
            }
            return this;
        }
        
        /* 3. APPLY ATTRIBUTES TO CURRENT STYLE OBJECT */
        else
        {        
            // In MOD_OVERRIDE every source key is written. Otherwise, which covers MOD_APPLYNEW
            // and any unknown mode, only keys missing here are added.
            if (style.intKeys != null)
                for (byte key: style.intKeys)
                    if (modType == GridCellStyle.MOD_OVERRIDE ||
                        GridCellStyle.findIndex(key, this.intKeys) == -1)
                        this.setInternalUserAttribute(key, style.getInternalIntUserAttribute(key));
            
            if (style.objKeys != null)
                for (byte key: style.objKeys)
                    if (modType == GridCellStyle.MOD_OVERRIDE ||
                        GridCellStyle.findIndex(key, this.objKeys) == -1)
                        this.setInternalUserAttribute(key, style.getInternalUserAttribute(key));
            
            // control, value and font are taken only when style actually has them; a -1 or null in
            // style never clears this.
            if ((modType == GridCellStyle.MOD_OVERRIDE || this.control == -1) && style.control != -1)
                this.setControl(style.control);
            
            if ((modType == GridCellStyle.MOD_OVERRIDE || this.value == null) && style.value != null)
            this.setValue(style.getValue());
            
            if ((modType == GridCellStyle.MOD_OVERRIDE || this.font == null) && style.font != null)                
                this.setFont(style.font);
            
            // A flag counts as present if either of its bits is set. In override mode an explicit
            // false in style is copied as explicit false.
            if ((modType == GridCellStyle.MOD_OVERRIDE || (this.fontStyle & (INT_FONT_ITALIC | INT_FONT_ITALIC_NO)) == 0) &&
                (style.fontStyle & (INT_FONT_ITALIC | INT_FONT_ITALIC_NO)) != 0)
                this.setFontItalic(style.isFontItalic());
                
            if ((modType == GridCellStyle.MOD_OVERRIDE || (this.fontStyle & (INT_FONT_BOLD | INT_FONT_BOLD_NO)) == 0) &&
                (style.fontStyle & (INT_FONT_BOLD | INT_FONT_BOLD_NO)) != 0)
                this.setFontBold(style.isFontBold());
                                
            if ((modType == GridCellStyle.MOD_OVERRIDE || (this.fontStyle & (INT_FONT_UNDERLINED | INT_FONT_UNDERLINED_NO)) == 0) &&
                (style.fontStyle & (INT_FONT_UNDERLINED | INT_FONT_UNDERLINED_NO)) != 0)
                this.setFontUnderlined(style.isFontUnderlined());
                                
            if ((modType == GridCellStyle.MOD_OVERRIDE || (this.fontStyle & (INT_FONT_SYMBOL | INT_FONT_SYMBOL_NO)) == 0) &&
                (style.fontStyle & (INT_FONT_SYMBOL | INT_FONT_SYMBOL_NO)) != 0)
                this.setFontSymbol(style.isFontSymbol());
            
            if ((modType == GridCellStyle.MOD_OVERRIDE || (this.state & (INT_STATE_ENABLED | INT_STATE_ENABLED_NO)) == 0) &&
                (style.state & (INT_STATE_ENABLED | INT_STATE_ENABLED_NO)) != 0)
                this.setEnabled(style.isEnabled());

            if ((modType == GridCellStyle.MOD_OVERRIDE || (this.state & (INT_STATE_READONLY | INT_STATE_READONLY_NO)) == 0) &&
                (style.state & (INT_STATE_READONLY | INT_STATE_READONLY_NO)) != 0)
                this.setReadOnly(style.isReadOnly());
            
            if ((modType == GridCellStyle.MOD_OVERRIDE || (this.alignment & INT_HOR_ALIGN_MASK) == 0) &&
                (style.alignment & INT_HOR_ALIGN_MASK) != 0)
                this.setHorizontalAlignment(style.getHorizontalAlignment());
            
            if ((modType == GridCellStyle.MOD_OVERRIDE || (this.alignment & INT_VER_ALIGN_MASK) == 0) &&
                (style.alignment & INT_VER_ALIGN_MASK) != 0)
                this.setVerticalAlignment(style.getVerticalAlignment());
            
            // The border pair of this is cleared before the bits from style are ORed in, so only
            // one bit of the pair ends up set.
            if ((modType == GridCellStyle.MOD_OVERRIDE || (this.borders & (INT_BORDER_LEFT | INT_BORDER_LEFT_NO)) == 0) &&
                (style.borders & (INT_BORDER_LEFT | INT_BORDER_LEFT_NO)) != 0)
                this.borders = (byte) (this.borders ^ (this.borders & INT_BORDER_LEFT_MASK) | (style.borders & INT_BORDER_LEFT_MASK));
            
            if ((modType == GridCellStyle.MOD_OVERRIDE || (this.borders & (INT_BORDER_RIGHT | INT_BORDER_RIGHT_NO)) == 0) &&
                (style.borders & (INT_BORDER_RIGHT | INT_BORDER_RIGHT_NO)) != 0)
                this.borders = (byte) (this.borders ^ (this.borders & INT_BORDER_RIGHT_MASK) | (style.borders & INT_BORDER_RIGHT_MASK));

            if ((modType == GridCellStyle.MOD_OVERRIDE || (this.borders & (INT_BORDER_TOP | INT_BORDER_TOP_NO)) == 0) &&
                (style.borders & (INT_BORDER_TOP | INT_BORDER_TOP_NO)) != 0)
                this.borders = (byte) (this.borders ^ (this.borders & INT_BORDER_TOP_MASK) | (style.borders & INT_BORDER_TOP_MASK));
            
            if ((modType == GridCellStyle.MOD_OVERRIDE || (this.borders & (INT_BORDER_BOTTOM | INT_BORDER_BOTTOM_NO)) == 0) &&
                (style.borders & (INT_BORDER_BOTTOM | INT_BORDER_BOTTOM_NO)) != 0)
                this.borders = (byte) (this.borders ^ (this.borders & INT_BORDER_BOTTOM_MASK) | (style.borders & INT_BORDER_BOTTOM_MASK));
    }
        return this;
    }
    
   
   public final GridCellStyle setFontUnderlined(boolean value)
   {
        if (value == true)
        {
           // Sets UNDERLINED and drops UNDERLINED_NO, leaving the other font flag pairs unchanged.
           this.fontStyle = (byte) (this.fontStyle ^ (this.fontStyle & INT_FONT_UNDERLINED_NO) | INT_FONT_UNDERLINED);
        }
        else{
            this.fontStyle = (byte) (this.fontStyle ^ (this.fontStyle & INT_FONT_UNDERLINED) | INT_FONT_UNDERLINED_NO);
                }
        return this;
    }
   
         /** 
    Sets the typography of the given control font -->symbol like or not 
        
    @param value true, if control font should be set to symbol-like, false otherwise
    
    @return   the control style object itself
    */
   public final GridCellStyle setFontSymbol(boolean value)
   {
       if (value == true)
       {
          // INT_FONT_SYMBOL_NO is -128 and widens to the int 0xFFFFFF80, but the byte cast keeps
          // only bit 7, so only the symbol pair changes.
          this.fontStyle = (byte) (this.fontStyle ^ (this.fontStyle & INT_FONT_SYMBOL_NO) | INT_FONT_SYMBOL);
       }
       else{
           this.fontStyle = (byte) (this.fontStyle ^ (this.fontStyle & INT_FONT_SYMBOL) | INT_FONT_SYMBOL_NO);
       }
       return this;
  }
          /** 
    Checks whether the control is read-only
    
    @return   true, if the control is read-only, false otherwise
    */

    public final boolean isReadOnly()
    {        
        // Needs the positive bit, so an unset read-only state reads as false.
        return (state & INT_STATE_READONLY) != 0;
    }
    
    public final GridCellStyle setHorizontalAlignment(int align)
    {
        switch (align)
        {
            case(SwingConstants.LEFT):
                // Replaces the whole horizontal field. An alignment value that is not handled
                // leaves it unchanged.
                this.alignment = (byte) (this.alignment ^ (this.alignment & INT_HOR_ALIGN_MASK) | INT_ALIGN_LEFT);                
                break;
            case(SwingConstants.RIGHT):
                this.alignment = (byte) (this.alignment ^ (this.alignment & INT_HOR_ALIGN_MASK) | INT_ALIGN_RIGHT);                
                break;
            case(SwingConstants.CENTER):
                this.alignment = (byte) (this.alignment ^ (this.alignment & INT_HOR_ALIGN_MASK) | INT_ALIGN_CENTER);                
                break;
            default:
        }
        
        return this;
    }
    
    public final int getHorizontalAlignment()
    {
        int align = alignment & INT_HOR_ALIGN_MASK;    // filter
        
        switch (align)
        {
            case INT_ALIGN_LEFT:
                return SwingConstants.LEFT;
           
            case INT_ALIGN_RIGHT:
                return SwingConstants.RIGHT;
           
            case INT_ALIGN_CENTER:
                return SwingConstants.CENTER;
           
            default:
        }
        // An unset field (0) and any other code fall back to CENTER, so "center" and "unset" read
        // the same.
        return SwingConstants.CENTER;         
    }
    
    public final int getVerticalAlignment()
    {
        // Example: alignment 0x11 has vertical bits 0x10; 0x10 >> 3 = 2, which maps to BOTTOM.
        int ret = (alignment & INT_VER_ALIGN_MASK)>>3;    // filter
        
        switch (ret)
        {
            case 1:
                return SwingConstants.TOP;            
            
            case 2:
                return SwingConstants.BOTTOM;
            
            case 4:
                return SwingConstants.CENTER;
            default:                                
        }
        
        return SwingConstants.CENTER;
    }
    
    public final GridCellStyle setVerticalAlignment(int align)
    {
        switch (align)
        {
            case(SwingConstants.TOP):
                // The vertical code is shifted left by 3 into bits 3-5: 1 << 3 = 8, 2 << 3 = 16, 4
                // << 3 = 32, which all fit in INT_VER_ALIGN_MASK (56).
                this.alignment = (byte) (this.alignment ^ (this.alignment & INT_VER_ALIGN_MASK) | (1 << 3));                
                break;
            case(SwingConstants.BOTTOM):
                this.alignment = (byte) (this.alignment ^ (this.alignment & INT_VER_ALIGN_MASK) | (2 << 3));                
                break;
            case(SwingConstants.CENTER):
                this.alignment = (byte) (this.alignment ^ (this.alignment & INT_VER_ALIGN_MASK) | (4 << 3));                
                break;
            default:
        }
        
        return this;
    }
    
       /** 
    Sets/clears the control read-only state
    
    @param readOnly true, if the control should be set as read-only, false otherwise
    
    @return   the control style object itself
    */
    public final GridCellStyle setReadOnly(boolean readOnly)
    {
        if (readOnly == true)
        {
            this.state = (byte) (this.state ^ (this.state & INT_STATE_READONLY_NO) | INT_STATE_READONLY);                
        }
        else{
            this.state = (byte) (this.state ^ (this.state & INT_STATE_READONLY) | INT_STATE_READONLY_NO);                    
        }
        return this;
    }
    
       /** 
    Sets the text color. 
    
    @param color The color of the text, if different from standard
    @return          The {@link GridCellStyle} instance itself
    */
    public final GridCellStyle setTextColor(int color)
    {
        this.setInternalUserAttribute(ATTR_TEXT_COLOR, color);
        return this;
    }
    
    /** 
    Returns the text color
    
    @return   the color used for the text or -1, if no color information is available 
    */
    public final int getTextColor()
    {
        int idx = GridCellStyle.findIndex(ATTR_TEXT_COLOR, intKeys);
        // Falls back to -1 instead of the 0 given by getInternalIntUserAttribute, so the caller
        // can tell an unset color apart.
        return idx >= 0 ? intValues[idx] : -1;
    }
    
    /** 
    Sets the background color. 
    
    @param color The background color, if different from standard
    
    @return          The {@link GridCellStyle} instance itself
    */
    public final GridCellStyle setBackgroundColor(int color)
    {
        this.setInternalUserAttribute(ATTR_BACKGROUND_COLOR, color);    
        return this;
    }
    
    /** 
    Returns the background color
    
    @return   the background color used for this cell, or -1 if no color information is available
    */

    public final int getBackgroundColor()
    {        
        int idx = GridCellStyle.findIndex(ATTR_BACKGROUND_COLOR, intKeys);
        return idx >= 0 ? intValues[idx] : -1;
    }
    
        /** 
    The value of the grid cell
    
    @return   the value of the grid cell
    */
    public final String getValue()
    {
        // Never returns null; an unset value reads as "".
        return value == null ? "" : value;
    } // getValue()
    
        /** 
    Sets the value of the grid cell
    
    @param value  the new value of the grid cell
    
    @return   the control style object itself
    */
    public final GridCellStyle setValue(String value)
    {
        this.value = value;
        return this;
    } // setValue(String)
    
        /** 
    Sets the value of the grid cell
    
    @param value  the new value of the grid cell
    
    @return   the control style object itself
    */
    public final GridCellStyle setValue(int value)
   {
        this.value = value + "";
        return this;
   } // setValue(int)

        /** 
    The value of the grid cell
    
    @return   the value of the grid cell as an int, or 0 if it is empty or not a number
    */
    public final int getIntValue()
    {
        try
        {
            // Null, empty and non-numeric values all give 0. A number outside the int range also
            // throws NumberFormatException and gives 0.
            return value != null && !value.equals("") ? Integer.parseInt(value) : 0;
        } // try
        catch (NumberFormatException e)
        {
            return 0;
        } // catch
    } // getIntValue()    
            
    public final GridCellStyle setControl(byte control)
    {
        this.control = control;
        return this;
    }
    
    public final byte getControl()
    {
        return control;
    }       
       
    
    // Returns the position of the key in the given keys, or -1 if it is not there
    private static int findIndex(byte key, byte[] keys)
    {
        if (keys != null)
        {
            int l = keys.length;
            // Scans from the end. Keys are unique because the setters update an existing entry, so
            // the first match is the only one.
            while (--l >= 0)
                if (keys[l] == key)
                    return l;
        }
        return -1;
    } // findIndex(byte, byte[])
    
    public final int getIntUserAttribute(byte key)
   {
      // Negative keys are used inside the class for styling attributes, so the public accessors
      // reject them.
      if (key < 0)
          throw new IllegalArgumentException("No negative keys allowed: " + key);
      
      return getInternalIntUserAttribute(key);
    } // getIntUserAttribute(byte)
    
    private int getInternalIntUserAttribute(byte key)
    {
        int idx = GridCellStyle.findIndex(key, intKeys);
        // Returns 0 for an absent key, which cannot be told apart from a stored 0.
        return idx >= 0 ? intValues[idx] : 0;
    } // getInternalIntUserAttribute(byte)

   /** 
    Returns a defined String user attribute as a String object or "" (empty String ) if no String data was found
        
    @param key the key to identify the attribute to return, negative keys are not allowed
    @return the String being associated with the given key
    */
     public final String getStringUserAttribute(byte key)
      {
          if (key < 0)
              throw new IllegalArgumentException("No negative keys allowed: " + key);
              
          return getInternalStringUserAttribute(key);
      } // getStringUserAttribute(byte)
      
      private String getInternalStringUserAttribute(byte key)
      {
            int idx = GridCellStyle.findIndex(key, objKeys);
            // An absent key and a stored null both read as "".
            return idx >= 0 && objValues[idx] != null ? objValues[idx].toString() : "";
      } // getInternalStringUserAttribute(byte)
      
     public final Object getUserAttribute(byte key)
    {
        if (key < 0)
            throw new IllegalArgumentException("No negative keys allowed: " + key);
        
        return getInternalUserAttribute(key);
      } // getUserAttribute(byte)
      
      private Object getInternalUserAttribute(byte key)
      {
        int idx = GridCellStyle.findIndex(key, objKeys);
        return idx >= 0 ? objValues[idx] : null;
      } // getInternalUserAttribute(byte)
      
    public GridCellStyle setUserAttribute(byte key, int value)
    {
        if (key < 0)
            throw new IllegalArgumentException("No negative keys allowed: " + key);
        
        return setInternalUserAttribute(key, value);
    }
      
    private GridCellStyle setInternalUserAttribute(byte key, int value)
    {
          int idx = GridCellStyle.findIndex(key, intKeys);
          // A new key grows both arrays by exactly one, which costs a copy each time. Because keys
          // are unique, at most 256 entries can exist per array.
          if (idx == -1)
          {
              // Only intValues is tested for null; this relies on intKeys and intValues always
              // being null together.
              if (intValues == null)
              {
                  intValues = new int[1];
                  intKeys = new byte[1];
                  idx = 0;
              }    
              else
              {
                  int l = intKeys.length;
                  
                  byte[] newKeys = new byte[l + 1];
                  System.arraycopy(intKeys, 0, newKeys, 0, l);
                  intKeys = newKeys;
                  
                  int[] newValues = new int[l + 1];
                  System.arraycopy(intValues, 0, newValues, 0, l);
                  intValues = newValues;
                  
                  idx = l;
              }
          }
        
          intKeys[idx] = key;
          intValues[idx] = value;
          
          return this;
    }
    
    private GridCellStyle setInternalUserAttribute(byte key, Object value)
      {
          int idx = GridCellStyle.findIndex(key, objKeys);
          if (idx == -1)
          {
              if (objValues == null)
              {
                  objValues = new Object[1];
                  objKeys = new byte[1];
                  idx = 0;
              }    
              else
              {
                  int l = objKeys.length;
                  
                  byte[] newKeys = new byte[l + 1];
                  System.arraycopy(objKeys, 0, newKeys, 0, l);
                  objKeys = newKeys;
                  
                  Object[] newValues = new Object[l + 1];
                  System.arraycopy(objValues, 0, newValues, 0, l);
                  objValues = newValues;
                  
                  idx = l;
              }
          }
  
          objKeys[idx] = key;
          objValues[idx] = value;
          
          return this;
 }
        
    public GridCellStyle setUserAttribute(byte key, Object value)
    {
        if (key < 0)
            throw new IllegalArgumentException("No negative keys allowed: " + key);
        
        return setInternalUserAttribute(key, value);
    }
    
    public void removeUserAttribute(byte key)
    {
        // A key is looked for in the int arrays first; the object arrays are only searched if it
        // is not there. Removing an absent key does nothing.
        int idx = GridCellStyle.findIndex(key, intKeys);
        
        // Remove int key-value pair
        if (idx >= 0)
        {
            int l = intKeys.length;
            
            // Example: l = 3, idx = 1. Entry 0 is copied, then entry 2 moves to 1. When the last
            // entry goes, an array of length 0 is left, not null.
            byte[] newKeys = new byte[l - 1];
            System.arraycopy(intKeys, 0, newKeys, 0, idx);
            if (idx != l - 1)
                System.arraycopy(intKeys, idx + 1, newKeys, idx, l - idx - 1);
            intKeys = newKeys;
            
            int[] newValues = new int[l - 1];
            System.arraycopy(intValues, 0, newValues, 0, idx);
            if (idx != l - 1)
                System.arraycopy(intValues, idx + 1, newValues, idx, l - idx - 1);
            intValues = newValues;
        }
        else
        {
            idx = GridCellStyle.findIndex(key, objKeys);
            
            // Remove object key-value pair
            if (idx >= 0)
            {                
                int l = objKeys.length;
                
                byte[] newKeys = new byte[l - 1];
                System.arraycopy(objKeys, 0, newKeys, 0, idx);
                if (idx != l - 1)
                    System.arraycopy(objKeys, idx + 1, newKeys, idx, l - idx - 1);
                objKeys = newKeys;
                
                Object[] newValues = new Object[l - 1];
                System.arraycopy(objValues, 0, newValues, 0, idx);
                if (idx != l - 1)
                    System.arraycopy(objValues, idx + 1, newValues, idx, l - idx - 1);
                objValues = newValues;
            } // if
        }
    } // removeUserAttribute(byte)

}
