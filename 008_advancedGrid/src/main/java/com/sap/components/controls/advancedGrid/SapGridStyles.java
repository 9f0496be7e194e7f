/*
 * Static helpers shared by the grid renderers and editors. They turn a cell's packed style bits
 * and value string into icons, text, tooltips, colors and fonts, and build a color table for a
 * component from the look and feel. Two shared border objects are reconfigured on each call that
 * sets up a cell border. The remaining helpers convert between character and pixel column widths,
 * place the total signs and the expander icon inside a cell rectangle, and paint a dotted focus
 * frame. The only mutable state is the pair of shared borders.
 */
package com.sap.components.controls.advancedGrid;

import com.sap.plaf.common.FontInfo;
import com.sap.plaf.frog.hueshift.SystemHueShift;
import com.sap.plaf.synth.signature.SigHueShiftUtil;
import com.sap.platin.base.control.grid.Grid;
import com.sap.platin.base.control.grid.GridCellBorder;
import com.sap.platin.base.control.grid.GridCellStyle;
import com.sap.platin.base.util.GuiBitmapMgr;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.r3.control.sapawt.SAPSymbolIcon;
import com.sap.platin.trace.T;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.font.TextAttribute;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * Has no instance state: every field and method is static, so callers use it only through the
 * class name.
 */
public class SapGridStyles {

  // Icons
  public static final int ICON_GROUP_OPEN                 = 0x0060;
  /**
   * Icon ids, together with ICON_GROUP_OPEN, are accepted by getIcon(int), which maps each one to
   * a UIManager key; the two group ids map to the standard tree expand and collapse icons.
   */
  public static final int ICON_GROUP_CLOSED               = 0x0061;
  public static final int ICON_HEADER_SORTED_ASCENDING    = 0x0167;
  public static final int ICON_HEADER_SORTED_DESCENDING   = 0x0168;
  public static final int ICON_HEADER_TOTAL               = 0x0165;
  public static final int ICON_HEADER_FILTER              = 0x0166;
  public static final int ICON_TOTAL_CRUMB                = 0x0162;
  public static final int ICON_TOTAL_BELOW_EXPANDED       = 0x015E;
  public static final int ICON_TOTAL_BELOW_COLLAPSED      = 0x015F;
  public static final int ICON_TOTAL_ABOVE_EXPANDED       = 0x0160;
  public static final int ICON_TOTAL_ABOVE_COLLAPSED      = 0x0161;
  public static final int ICON_NEXT_SUBTOTAL_LEFT_PART    = 0x0163;
  public static final int ICON_NEXT_SUBTOTAL_RIGHT_PART   = 0x0164;
  public static final int ICON_F4                         = 0x0169;

  // Grid styles
  public static final int kStyleColorBackground              = 1;
  /**
   * Color part of a cell style: values 1 to 24 form three blocks of eight (plain, Int, Inv) in the
   * same order, and 30 marks disabled. kStyleColorMask covers the low five bits, so a color is
   * read as style & 31.
   */
  public static final int kStyleColorHeading                 = 2;
  public static final int kStyleColorNormal                  = 3;
  public static final int kStyleColorTotal                   = 4;
  public static final int kStyleColorKey                     = 5;
  public static final int kStyleColorPositive                = 6;
  public static final int kStyleColorNegative                = 7;
  public static final int kStyleColorGroup                   = 8;
  public static final int kStyleColorIntBackground           = 9;
  public static final int kStyleColorIntHeading              = 10;
  public static final int kStyleColorIntNormal               = 11;
  public static final int kStyleColorIntTotal                = 12;
  public static final int kStyleColorIntKey                  = 13;
  public static final int kStyleColorIntPositive             = 14;
  public static final int kStyleColorIntNegative             = 15;
  public static final int kStyleColorIntGroup                = 16;
  public static final int kStyleColorInvBackground           = 17;
  public static final int kStyleColorInvHeading              = 18;
  public static final int kStyleColorInvNormal               = 19;
  public static final int kStyleColorInvTotal                = 20;
  public static final int kStyleColorInvKey                  = 21;
  public static final int kStyleColorInvPositive             = 22;
  public static final int kStyleColorInvNegative             = 23;
  public static final int kStyleColorInvGroup                = 24;
  public static final int kStyleColorDisabled                = 30;
  public static final int kStyleColorMask                    = 31;
  /**
   * Each font attribute uses two bits: one to switch it on, one to switch it explicitly off, and a
   * mask of both. For example, bold is 0x20, bold off is 0x40, and style & 0x60 tells which of the
   * two, if either, is set.
   */
  public static final int kStyleFontBold                     = 0x0020;
  public static final int kStyleFontBoldNo                   = 0x0040;
  public static final int kStyleFontBoldMask                 = 0x0060;
  public static final int kStyleFontItalic                   = 0x0080;
  public static final int kStyleFontItalicNo                 = 0x0100;
  public static final int kStyleFontItalicMask               = 0x0180;
  public static final int kStyleFontUnderlined               = 0x0200;
  public static final int kStyleFontUnderlinedNo             = 0x0400;
  public static final int kStyleFontUnderlinedMask           = 0x0600;
  /**
   * Union of the bold, italic and underline masks: 0x60 | 0x180 | 0x600 = 0x7E0.
   */
  public static final int kStyleFontMask                     = 0x07E0;
  /**
   * Alignment is a single value in bits 11 to 14, stepping by 0x0800 from left-top to
   * right-bottom. Compare style & kStyleAlignMask against one value; do not test the single bits.
   */
  public static final int kStyleAlignLeftTop                 = 0x0800;
  public static final int kStyleAlignCenterTop               = 0x1000;
  public static final int kStyleAlignRightTop                = 0x1800;
  public static final int kStyleAlignLeftMiddle              = 0x2000;
  public static final int kStyleAlignCenterMiddle            = 0x2800;
  public static final int kStyleAlignRightMiddle             = 0x3000;
  public static final int kStyleAlignLeftBottom              = 0x3800;
  public static final int kStyleAlignCenterBottom            = 0x4000;
  public static final int kStyleAlignRightBottom             = 0x4800;
  public static final int kStyleAlignMask                    = 0x7800;

  /* Attribute describing symbolic fonts like Wingdings */
  public static final int kStyleFontSymbol                    = 0x8000;
  /**
   * Symbol font follows the same on, off and mask pattern as the other font attributes.
   * getIcon(GridCellStyle) checks it through isFontSymbol to draw the value as a symbol.
   */
  public static final int kStyleFontSymbolNo                  = 0x10000;
  public static final int kStyleFontSymbolMask                = 0x18000;

  /* Attributes (and mask) for tri-state checkbox */
  public static final int kStyleCheckboxNotChecked           = 0x20000;
  /**
   * The checkbox uses two bits for three states: not checked, checked, or no checkbox, where "no"
   * sets both bits.
   */
  public static final int kStyleCheckboxChecked              = 0x40000;
  /**
   * kStyleCheckboxNo equals kStyleCheckboxMask, so style & mask == kStyleCheckboxNo means no
   * checkbox rather than "either state".
   */
  public static final int kStyleCheckboxNo                   = 0x60000;
  public static final int kStyleCheckboxMask                 = 0x60000;

  /**
   * Enabled and disabled are separate bits, so a style with neither set has no explicit enabling.
   */
  public static final int kStyleEnabled                      = 0x80000;
  public static final int kStyleDisabled                     = 0x100000;
  public static final int kStyleEnablingMask                 = 0x180000;

  public static final int kStyleSingleClickEvent              = 0x200000;
  public static final int kStyleSingleClickEventNo            = 0x400000;
  public static final int kStyleSingleClickEventMask          = 0x600000;

  /**
   * The radio button uses the same three-state coding as the checkbox, shifted to bits 23 and 24.
   */
  public static final int kStyleRadioNotChecked              = 0x0800000;
  public static final int kStyleRadioChecked                 = 0x1000000;
  public static final int kStyleRadioNo                      = 0x1800000;
  public static final int kStyleRadioMask                    = 0x1800000;

  /**
   * F4 uses the on, off and mask pattern. An F4 cell shows ICON_F4 in a button F4ButtonWidth
   * pixels wide.
   */
  public static final int kStyleF4                           = 0x2000000;
  public static final int kStyleF4No                         = 0x4000000;
  public static final int kStyleF4Mask                       = 0x6000000;

  public static final int kStyleImage                        = 0x8000000;

  public static final int kStyleNoDeleteRow                    = 0x10000000;

  /**
   * Button uses the on, off and mask pattern in bits 29 and 30, the highest pattern in the first
   * style word.
   */
  public static final int kStyleButton                       = 0x20000000;
  public static final int kStyleButtonNo                     = 0x40000000;
  public static final int kStyleButtonMask                   = 0x60000000;

  // ----------------------------------------------------
  //  Cell style 2
  // ----------------------------------------------------
  public static final int kStyle2NoBorderLeft                = 0x00010000;
  /**
   * These flags belong to a second style word. Their bits 16 to 19 collide with first-word values
   * such as kStyleFontSymbolNo (0x10000), so they must only be tested against that second word.
   */
  public static final int kStyle2NoBorderRight               = 0x00020000;
  public static final int kStyle2NoBorderTop                 = 0x00040000;
  public static final int kStyle2NoBorderBottom              = 0x00080000;

  // ----------------------------------------------------
  //  Cell style 4
  // ----------------------------------------------------
  public static final int kStyle4ZebraRow               = 0x0000001;
  /**
   * Fourth style word flags; link has both an on and an explicit off bit, like the first-word
   * pairs.
   */
  public static final int kStyle4StopMerge              = 0x0000002;
  public static final int kStyle4Link                   = 0x0000004;
  public static final int kStyle4LinkNo                 = 0x0000008;

  // Column Styles
  public static final int kColStyleSortAscending        = 0x00001;
  /**
   * Column style bits, each a separate flag that can be combined.
   */
  public static final int kColStyleSortDescending       = 0x00002;
  public static final int kColStyleFilter               = 0x00004;
  public static final int kColStyleTotal                = 0x00008;
  /**
   * Mask of the four flags that put a header icon on a column: sort ascending, sort descending,
   * filter and total (1 | 2 | 4 | 8 = 0x0F).
   */
  public static final int kColStyleHasIcon              = 0x0000F;
  public static final int kColStyleSubtotal             = 0x00010;
  public static final int kColStyleCharacteristic       = 0x00020;
  public static final int kColStyleKeyfigure            = 0x00040;
  public static final int kColStyleKey                  = 0x00080;
  public static final int kColStyleException            = 0x00100;
  public static final int kColStyleSignedKeyfigure      = 0x00200;
  public static final int kColStyleMerge                = 0x00400;
  public static final int kColStyleFixed                = 0x00800;
  public static final int kColStyleAutoValue            = 0x01000;
  public static final int kColStyleNoDisp               = 0x02000;
  public static final int kColStyleHasRef               = 0x04000;
  public static final int kColStyleAverage              = 0x08000;
  public static final int kColStyleMin                  = 0x10000;
  public static final int kColStyleMax                  = 0x20000;
  public static final int kColStyleLSpaces              = 0x40000;

  // Zeilenfunktionen
  public static final int kNoTotal                      =  0;
  /**
   * Row total kinds are bit flags that are ORed together; kNoTotal is the empty set, so it can
   * only be tested by equality.
   */
  public static final int kSubTotal                     =  1;            // bitcoded
  public static final int kEndTotal                     =  2;            // bitcoded
  public static final int kTotalWithoutColOnList        =  4;           // bitcoded
  public static final int kTotalGrouping                =  8;           // bitcoded
  public static final int kFirstTotalLine               = 16;           // bitcoded
  public static final int kFollowingTotalLine           = 32;           // bitcoded
  /**
   * For example, kSubTotalFirstLine is 1 | 16 = 17 and kEndTotalFollowingLine is 2 | 32 = 34.
   */
  public static final int kSubTotalFirstLine            = kSubTotal | kFirstTotalLine;
  public static final int kEndTotalFirstLine            = kEndTotal | kFirstTotalLine;
  public static final int kSubTotalFollowingLine        = kSubTotal | kFollowingTotalLine;
  public static final int kEndTotalFollowingLine        = kEndTotal | kFollowingTotalLine;

  // Tooltip, ErrorTypen
  public static final int kErrorTypeError               = 0;
  /**
   * Tooltip error severities, numbered 0 to 2.
   */
  public static final int kErrorTypeWarning             = 1;
  public static final int kErrorTypeInfo                = 2;


  // Color indexes
  public static final byte crfTextBackground             = 0;
  /**
   * Color table indexes come in text and background pairs: for a kStyleColor value n from 1 to 24,
   * the text index is 2*(n-1) and the background index is 2*(n-1)+1. For example,
   * kStyleColorInvGroup 24 maps to 46 and 47. updateColors fills an array laid out this way.
   */
  public static final byte crfBackBackground             = 1;
  public static final byte crfTextHeading                = 2;
  public static final byte crfBackHeading                = 3;
  public static final byte crfTextNormal                 = 4;
  public static final byte crfBackNormal                 = 5;
  public static final byte crfTextTotal                  = 6;
  public static final byte crfBackTotal                  = 7;
  public static final byte crfTextKey                    = 8;
  public static final byte crfBackKey                    = 9;
  public static final byte crfTextPositive               = 10;
  public static final byte crfBackPositive               = 11;
  public static final byte crfTextNegative               = 12;
  public static final byte crfBackNegative               = 13;
  public static final byte crfTextGroup                  = 14;
  public static final byte crfBackGroup                  = 15;
  public static final byte crfTextIntBackground          = 16;
  public static final byte crfBackIntBackground          = 17;
  public static final byte crfTextIntHeading             = 18;
  public static final byte crfBackIntHeading             = 19;
  public static final byte crfTextIntNormal              = 20;
  public static final byte crfBackIntNormal              = 21;
  public static final byte crfTextIntTotal               = 22;
  public static final byte crfBackIntTotal               = 23;
  public static final byte crfTextIntKey                 = 24;
  public static final byte crfBackIntKey                 = 25;
  public static final byte crfTextIntPositive            = 26;
  public static final byte crfBackIntPositive            = 27;
  public static final byte crfTextIntNegative            = 28;
  public static final byte crfBackIntNegative            = 29;
  public static final byte crfTextIntGroup               = 30;
  public static final byte crfBackIntGroup               = 31;
  public static final byte crfTextInvBackground          = 32;
  public static final byte crfBackInvBackground          = 33;
  public static final byte crfTextInvHeading             = 34;
  public static final byte crfBackInvHeading             = 35;
  public static final byte crfTextInvNormal              = 36;
  public static final byte crfBackInvNormal              = 37;
  public static final byte crfTextInvTotal               = 38;
  public static final byte crfBackInvTotal               = 39;
  public static final byte crfTextInvKey                 = 40;
  public static final byte crfBackInvKey                 = 41;
  public static final byte crfTextInvPositive            = 42;
  public static final byte crfBackInvPositive            = 43;
  public static final byte crfTextInvNegative            = 44;
  public static final byte crfBackInvNegative            = 45;
  public static final byte crfTextInvGroup               = 46;
  public static final byte crfBackInvGroup               = 47;
  /**
   * Indexes 48 to 56 are single colors with no text and background pair; updateColors fills them
   * from separate theme keys.
   */
  public static final byte crfTextGrayed                 = 48;
  public static final byte crfSelectedCell               = 49;
  public static final byte crfFocusCell                  = 50;
  public static final byte crfGridLines                  = 51;
  public static final byte crfBorderLines                = 52;
  public static final byte crfHeaderText                 = 53;
  public static final byte crfHeader                     = 54;
  public static final byte crfBackEditField              = 55;
  public static final byte crfBackEditFieldReadOnly      = 56;

  // Cell style flags and masks
  static final int kCellStyleBackColorMask                  = 0x003f;
  /**
   * Packed cell style word: the background index sits in bits 0 to 5 and the text index in bits 6
   * to 11. Six bits hold 0 to 63, which is enough for the 57 color indexes.
   */
  static final int kCellStyleTextColorMask                  = 0x0FC0;
  static final int kCellStyleF4                             = 0x001000;
  static final int kCellStyleSingleClick                    = 0x002000;
  static final int kCellStyleLink                           = 0x004000;
  /**
   * Union of the single-click and link bits (0x2000 | 0x4000), for testing whether either is set.
   */
  static final int kCellStyleXLinkOrClick                   = 0x006000;
  static final int kCellStyleHasVertLine                    = 0x008000;
  static final int kCellStyleHasHorzLine                    = 0x010000;
  static final int kCellStyleDisabled                       = 0x020000;
  static final int kCellStyleEnabled                        = 0x040000;
  static final int kCellStyleHideTextReadonly               = 0x080000;
  static final int kCellStyleHorzLineMergeReadonly          = 0x100000;
  static final int kCellStyleHideTextAlways                 = 0x200000;
  static final int kCellStyleExplicitColor                  = 0x400000;
  static final int kCellStyleBoldFont                       = 0x800000;
  static final int kCellStyleUnderlineFont                  = 0x1000000;
  static final int kCellStyleItalicFont                     = 0x2000000;
  static final int kCellStyleReadOnly                       = 0x4000000;

  /**
   * Total sign word: the low five bits count the signs (0 to 31), and bits 5 to 7 hold one
   * expander value, from 0x20 to 0x80, selected with kTotalExpanderMask.
   */
  static final int kTotalSignsCountMask                     = 0x001F;
  static final int kTotalExpanderMask                       = 0x00E0;
  static final int kTotalAboveExpanded                      = 0x0020;
  static final int kTotalBelowExpanded                      = 0x0040;
  static final int kTotalAboveCollapsed                     = 0x0060;
  static final int kTotalBelowCollapsed                     = 0x0080;

  // Customer Control
  public static final int CTR_TYPE_DROPDOWN               = 1;
  /**
   * Kinds of custom control a grid cell can host.
   */
  public static final int CTR_TYPE_BUTTON                 = 2;
  public static final int CTR_TYPE_ICON                   = 3;
  public static final int CTR_TYPE_CHECKBOX               = 4;
  public static final int CTR_TYPE_RAIDOBUTTON            = 5;
  public static final int CTR_TYPE_STATIC                 = 6;

  // Error type when Sapgrid customer control throw an exception
  public static final int ErrorTypeError                  = 0;
  /**
   * Same values as the kErrorType constants, for errors raised by custom controls.
   */
  public static final int ErrorTypeWarning                = 1;
  public static final int ErrorTypeInfo                   = 2;

  public static final int F4ButtonWidth = 12;

  /**
   * Check state values reported for checkbox cells.
   */
  public static final int BST_CHECKED = 1;
  public static final int BST_UNCHECKED = 0;

  /**
   * Header insets in Insets order (top, left, bottom, right): the left variant pads 8 pixels on
   * the left, the right variant 8 on the right. Insets is mutable and these instances are shared,
   * so a caller that needs different values should copy them first.
   */
  public  static final Insets HEADER_MARGIN_ZERO = new Insets(0,0,0,0);
  public  static final Insets HEADER_MARGIN_LEFT = new Insets(1,8,1,3);
  public  static final Insets HEADER_MARGIN_NORMAL = new Insets(1,2,1,2);
  public  static final Insets HEADER_MARGIN_RIGHT = new Insets(1,2,1,8);
  // Operating system id 2 is Windows
  static boolean mIsWin = SystemInfo.getOperatingSystem() == 2;

  /**
   * Proportional font registered under "propFont"; getStringWidth and getFontWidth on Windows
   * measure with it.
   */
  public static Font getPropFont() {
    return FontInfo.getFont("propFont");
  }

  /**
   * Fixed-width font registered under "fixedFont"; getFontWidth uses it outside Windows.
   */
  public static Font getFixedFont() {
    return FontInfo.getFont("fixedFont");
  }

  /**
   * Maps an icon id constant to a UIManager key and returns the icon from the current
   * look-and-feel defaults. An id with no case leaves the key null.
   */
  public static Icon getIcon(int iconID) {
    String iconStr=null;
    switch (iconID) {
       case ICON_GROUP_OPEN:               iconStr="Tree.expandedIcon"; break;
       case ICON_GROUP_CLOSED:             iconStr="Tree.collapsedIcon"; break;
       case ICON_TOTAL_BELOW_EXPANDED:     iconStr="totalbelowexpanded"; break;
       case ICON_TOTAL_BELOW_COLLAPSED:    iconStr="totalbelowcollapsed"; break;
       case ICON_TOTAL_ABOVE_EXPANDED:     iconStr="totalaboveexpanded"; break;
       case ICON_TOTAL_ABOVE_COLLAPSED:    iconStr="totalabovecollapsed"; break;
       case ICON_TOTAL_CRUMB:              iconStr="totalcrumb"; break;
       case ICON_NEXT_SUBTOTAL_LEFT_PART:  iconStr="nextsubtotalleftpart"; break;
       case ICON_NEXT_SUBTOTAL_RIGHT_PART: iconStr="nextsubtotalrightpart"; break;
       case ICON_HEADER_TOTAL:             iconStr="headericontotal"; break;
       case ICON_HEADER_FILTER:            iconStr="headericonfilter"; break;
       case ICON_HEADER_SORTED_ASCENDING:  iconStr="headericonsortedascending"; break;
       case ICON_HEADER_SORTED_DESCENDING: iconStr="headericonsorteddescending"; break;
       case ICON_F4:                       iconStr="sapgrid.f4icon";break;
       default: break;
    }
    return UIManager.getIcon(iconStr);
  }

  /**
   * Prefix that marks a cell value as a symbol font glyph rather than a bitmap; getText returns ""
   * for such values.
   */
  public static final String SYMBOL_FONT_PREFIX = "@SYMBOL@";

  /**
   * Checks three cases in order: a prefixed value becomes a symbol icon from the text after the
   * prefix, a font-symbol style turns the whole value into a symbol icon, and anything else is
   * looked up as a bitmap by getIcon(String).
   */
  public static Icon getIcon(GridCellStyle style) {
    String strValue = style.getValue();
    if (strValue.startsWith(SYMBOL_FONT_PREFIX)) {
      return new SAPSymbolIcon(strValue.substring(SYMBOL_FONT_PREFIX.length()));
    }
    return style.isFontSymbol() ? new SAPSymbolIcon(strValue) : getIcon(strValue);
  }

  public static Icon getIcon(String iconStr) {
    // Only strings of at least four characters that start with '@' are treated as icon codes;
    // plain text cells return null without a lookup.
    if (iconStr == null || iconStr.length() < 4 || iconStr.charAt(0)!= '@') {
      return null;
    }
    try{
      // A decoding failure is traced under "GRD" and turned into null, so one bad code leaves a
      // cell with no icon instead of breaking the paint.
      return GuiBitmapMgr.getIcon(iconStr);
    }
    catch(Exception ex){
      // Trace the error and return null
      T.race("GRD", "Icon decode error: " + iconStr + " :" + ex.getMessage());
      return null;
    }
  }

  /**
   * Builds a tooltip from user attribute 52 plus any text embedded in the cell value between a
   * backslash-Q marker and the next '@'. When both are present they are joined with "-". An empty
   * result becomes null so that no tooltip is shown.
   */
  public static String getTooltip(GridCellStyle style) {
    String strValue = style.getValue();
    String tooltip = style.getStringUserAttribute((byte) 52);
    // The Java literal "\\Q" is the two characters backslash and Q, not a regex quote.
    int tooltipMarkerIdx = strValue.indexOf("\\Q");
    int endMarkerIdx = -1;
    // Requires an '@' after the marker and at least one character between them. For "@XY\QSum@"
    // the marker is at 3 and the '@' at 8, so 8-3-2 = 3 > 0 and the text is substring(5, 8) =
    // "Sum".
    if (tooltipMarkerIdx != -1 && (endMarkerIdx = strValue.indexOf('@', tooltipMarkerIdx + 2)) > 0
            && (endMarkerIdx - tooltipMarkerIdx - 2) > 0) {
      // With user attribute text "Info" and the example above, the tooltip becomes "Info-Sum".
      tooltip += (tooltip.length() > 0 ? "-" : "")
              + strValue.substring(tooltipMarkerIdx + 2, endMarkerIdx);
    }
    return (tooltip.length() > 0) ? tooltip : null;
  }

  public static String getText(String cellValue) {
    // leere Zelle oder Symbol Zelle
    if (cellValue == null || cellValue.length() == 0 || cellValue.startsWith(SYMBOL_FONT_PREFIX)) {
      return "";
    }

    int closeMarkerIdx = -1;
    // "@XY@Total" yields "Total". A value that starts with '@' but has no second '@', such as
    // "@XY", is returned unchanged.
    if (cellValue.charAt(0) == '@' && (closeMarkerIdx = cellValue.indexOf('@', 1)) > 0) {
      return cellValue.substring(closeMarkerIdx + 1);
    }
    return cellValue;
  }

  /**
   * Measures with the proportional grid font, not the component's own font, so the result matches
   * the column width math in getFontWidth.
   */
  public static int getStringWidth(Component c, String str) {
    return c.getFontMetrics(getPropFont()).charsWidth(str.toCharArray(), 0, str.length());
  }

  /**
   * Does nothing when the component has no font.
   */
  public static void setBold(JComponent c, boolean isBold) {
    Font f = c.getFont();
    if (f != null) {
      // Compares against exactly BOLD, so a bold italic font counts as not bold and is replaced by
      // plain BOLD; a bold italic font asked to become plain becomes PLAIN.
      if (isBold && (f.getStyle() != Font.BOLD)) {
        c.setFont(f.deriveFont(Font.BOLD));
      }
      else
      if (!isBold && (f.getStyle() != Font.PLAIN)) {
        c.setFont(f.deriveFont(Font.PLAIN));
      }
    }
  }

  /**
   * Setting the client property to null removes the key, which is the standard Swing behavior of
   * putClientProperty.
   */
  public static void setUnderlined(JComponent c, boolean isUnderlined) {
    if (isUnderlined) {
      c.putClientProperty(java.awt.font.TextAttribute.UNDERLINE, java.awt.font.TextAttribute.UNDERLINE_ON);
    }
    else {
      c.putClientProperty(java.awt.font.TextAttribute.UNDERLINE, null);
    }
  }

  /**
   * Grid color of the theme; a theme without grid keys gives the list color of the same name
   * (as the Frog configurator sets them), else the table's own color.
   */
  static Color gridColor(String key) {
    Color color = UIManager.getColor(key);
    if (color == null) {
      // For example, "gridColorNormalFg" is tried next as "listColorNormalFg", then as
      // "Table.foreground". Keys ending in "Fg" fall back to the table foreground and all others
      // to the table background.
      color = UIManager.getColor(key.replace("gridColor", "listColor"));
    }
    if (color == null) {
      color = UIManager.getColor(key.endsWith("Fg") ? "Table.foreground" : "Table.background");
    }
    return color;
  }

  /**
   * Builds a fresh color table for comp, indexed by the crf constants. It is filled in three
   * steps: backgrounds, then text colors, then lines, header and edit fields, with Signature
   * Design corrections applied last because they read the entries already stored. Nothing is
   * cached; each call returns a new array.
   */
  public static Color[] updateColors(JComponent comp) {
    // Ensure there is a color for each index
    Color[] colorArray = new Color[crfBackInvGroup + 10];

    // new Color(int) keeps only the RGB value, with alpha forced opaque, so the stored color is a
    // plain Color and not the theme's own object.
    Color intensifiedBgColor = new Color(gridColor("gridColorBackgroundIntensifiedBg").getRGB());
    // All inverse backgrounds, and the intensified and plain backgrounds as well, share this one
    // intensified color object.
    colorArray[crfBackInvBackground] = intensifiedBgColor;
    colorArray[crfBackIntBackground] = intensifiedBgColor;
    colorArray[crfBackBackground] = intensifiedBgColor;
    colorArray[crfBackInvHeading] = intensifiedBgColor;
    // Each remaining background gets its own Color from gridColor, which can fall back to list and
    // table colors.
    colorArray[crfBackIntHeading] = new Color(gridColor("gridColorHeadingIntensifiedBg").getRGB());
    colorArray[crfBackHeading] = new Color(gridColor("gridColorHeadingBg").getRGB());
    colorArray[crfBackInvNormal] = intensifiedBgColor;
    colorArray[crfBackIntNormal] = new Color(gridColor("gridColorNormalIntensifiedBg").getRGB());
    colorArray[crfBackNormal] = new Color(gridColor("gridColorNormalBg").getRGB());
    colorArray[crfBackInvTotal] = intensifiedBgColor;
    colorArray[crfBackIntTotal] = new Color(gridColor("gridColorTotalIntensifiedBg").getRGB());
    colorArray[crfBackTotal] = new Color(gridColor("gridColorTotalBg").getRGB());
    colorArray[crfBackInvKey] = intensifiedBgColor;
    colorArray[crfBackIntKey] = new Color(gridColor("gridColorKeyIntensifiedBg").getRGB());
    colorArray[crfBackKey] = new Color(gridColor("gridColorKeyBg").getRGB());
    colorArray[crfBackInvPositive] = intensifiedBgColor;
    colorArray[crfBackIntPositive] = new Color(gridColor("gridColorPositiveIntensifiedBg").getRGB());
    colorArray[crfBackPositive] = new Color(gridColor("gridColorPositiveBg").getRGB());
    colorArray[crfBackInvNegative] = intensifiedBgColor;
    colorArray[crfBackIntNegative] = new Color(gridColor("gridColorNegativeIntensifiedBg").getRGB());
    colorArray[crfBackNegative] = new Color(gridColor("gridColorNegativeBg").getRGB());
    colorArray[crfBackInvGroup] = intensifiedBgColor;
    colorArray[crfBackIntGroup] = new Color(gridColor("gridColorGroupIntensifiedBg").getRGB());
    colorArray[crfBackGroup] = new Color(gridColor("gridColorGroupBg").getRGB());

    // Text colors keep separate inverse entries, while the inverse backgrounds all reuse the
    // single intensified color.
    colorArray[crfTextIntBackground] = new Color(gridColor("gridColorBackgroundIntensifiedFg").getRGB());
    colorArray[crfTextBackground] = new Color(gridColor("gridColorBackgroundFg").getRGB());
    colorArray[crfTextInvBackground] = new Color(gridColor("gridColorBackgroundInverseFg").getRGB());
    colorArray[crfTextIntHeading] = new Color(gridColor("gridColorHeadingIntensifiedFg").getRGB());
    colorArray[crfTextHeading] = new Color(gridColor("gridColorHeadingFg").getRGB());
    colorArray[crfTextInvHeading] = new Color(gridColor("gridColorHeadingInverseFg").getRGB());
    colorArray[crfTextIntNormal] = new Color(gridColor("gridColorNormalIntensifiedFg").getRGB());
    colorArray[crfTextNormal] = new Color(gridColor("gridColorNormalFg").getRGB());
    colorArray[crfTextInvNormal] = new Color(gridColor("gridColorNormalInverseFg").getRGB());
    colorArray[crfTextIntTotal] = new Color(gridColor("gridColorTotalIntensifiedFg").getRGB());
    colorArray[crfTextTotal] = new Color(gridColor("gridColorTotalFg").getRGB());
    colorArray[crfTextInvTotal] = new Color(gridColor("gridColorTotalInverseFg").getRGB());
    colorArray[crfTextIntKey] = new Color(gridColor("gridColorKeyIntensifiedFg").getRGB());
    colorArray[crfTextKey] = new Color(gridColor("gridColorKeyFg").getRGB());
    colorArray[crfTextInvKey] = new Color(gridColor("gridColorKeyInverseFg").getRGB());
    colorArray[crfTextIntPositive] = new Color(gridColor("gridColorPositiveIntensifiedFg").getRGB());
    colorArray[crfTextPositive] = new Color(gridColor("gridColorPositiveFg").getRGB());
    colorArray[crfTextInvPositive] = new Color(gridColor("gridColorPositiveInverseFg").getRGB());
    colorArray[crfTextIntNegative] = new Color(gridColor("gridColorNegativeIntensifiedFg").getRGB());
    colorArray[crfTextNegative] = new Color(gridColor("gridColorNegativeFg").getRGB());
    colorArray[crfTextInvNegative] = new Color(gridColor("gridColorNegativeInverseFg").getRGB());
    colorArray[crfTextIntGroup] = new Color(gridColor("gridColorGroupIntensifiedFg").getRGB());
    colorArray[crfTextGroup] = new Color(gridColor("gridColorGroupFg").getRGB());
    colorArray[crfTextInvGroup] = new Color(gridColor("gridColorGroupInverseFg").getRGB());

    // Colors for grid lines, border lines, header text, header background and edit fields.
    // Fall back to the hue shifted defaults when no UI color is set.
    Color color;
    // These keys are read straight from UIManager, without the list and table fallbacks of
    // gridColor; a missing key falls back to a hue-shifted default computed for comp.
    if ((color = UIManager.getColor("gridColorLinesBg")) == null) {
      color = SystemHueShift.getColor(comp,"Grid.linesColor");
    }
    // Grid lines and border lines always share the same color object.
    colorArray[crfGridLines] = color;
    colorArray[crfBorderLines] = color;
    colorArray[crfFocusCell] = new Color(gridColor("gridColorFocusCellBg").getRGB());
    colorArray[crfSelectedCell] = new Color(gridColor("gridColorSelectedCellBg").getRGB());
    if ((color = UIManager.getColor("gridColorGreyedTextFg")) == null) {
      color = SystemHueShift.getColor(comp,"Grid.textGrayedColor");
    }
    colorArray[crfTextGrayed] = color;
    if ((color = UIManager.getColor("gridColorHeaderTextFg")) == null) {
      color = SystemHueShift.getColor(comp,"Grid.headerTextColor");
    }
    colorArray[crfHeaderText] = color;
    if ((color = UIManager.getColor("gridColorHeaderBg")) == null) {
      color = SystemHueShift.getColor(comp,"Grid.headerBackground");
    }
    colorArray[crfHeader] = color;
    if ((color = UIManager.getColor("gridColorEditFieldBg")) == null) {
      color = SystemHueShift.getColor(comp,"Grid.backEditFieldBg");
    }
    colorArray[crfBackEditField] = color;
    if ((color = UIManager.getColor("gridColorEditFieldDisabledBg")) == null) {
      color = SystemHueShift.getColor(comp,"Grid.backEditFieldROBg");
    }
    colorArray[crfBackEditFieldReadOnly] = color;

    // Only eight entries are hue-corrected for the Signature Design look and feel; every other
    // entry keeps the value set above.
    if ("Signature Design".equals(UIManager.get("lookAndFeel"))) {
      //special corrections for Signature Theme
      colorArray[SapGridStyles.crfGridLines] = SigHueShiftUtil.getHueColor(colorArray[SapGridStyles.crfGridLines], comp);
      colorArray[SapGridStyles.crfBorderLines] = SigHueShiftUtil.getHueColor(colorArray[SapGridStyles.crfBorderLines], comp);
      colorArray[SapGridStyles.crfHeaderText] = SigHueShiftUtil.getHueColor(colorArray[SapGridStyles.crfHeaderText], comp);
      colorArray[SapGridStyles.crfHeader] = SigHueShiftUtil.getHueColor(colorArray[SapGridStyles.crfHeader], comp);
      colorArray[SapGridStyles.crfBackNormal] = SigHueShiftUtil.getHueColor(colorArray[SapGridStyles.crfBackNormal], comp);
      colorArray[SapGridStyles.crfTextNormal] = SigHueShiftUtil.getHueColor(colorArray[SapGridStyles.crfTextNormal], comp);
      colorArray[SapGridStyles.crfBackIntKey] = SigHueShiftUtil.getHueColor(colorArray[SapGridStyles.crfBackIntKey], comp);
      colorArray[SapGridStyles.crfBackEditFieldReadOnly] = SigHueShiftUtil.getHueColor(colorArray[SapGridStyles.crfBackEditFieldReadOnly], comp);
    }
    
    // The array has crfBackInvGroup + 10 = 57 slots, indexes 0 to 56, so crfBackEditFieldReadOnly
    // (56) is the last one.
    return colorArray;
  }

  /**
   * Configures one of the two shared borders from the cell style and installs it on c. Every
   * component gets the same border instance, so the setup must run for each cell just before it is
   * painted; the next call overwrites it.
   */
  protected static void setupCellBorder(JComponent c, Grid table, GridCellStyle style,
                                        boolean isFocusable, boolean isFocused, boolean isEditing)
  {
    // The editor and the renderer use separate borders, so configuring an editor does not change
    // the renderer's border.
    setupCellBorder(isEditing ? mCellEditorBorder : mCellRendererBorder, table, style, isFocusable, isFocused, false);
    c.setBorder(isEditing ? mCellEditorBorder : mCellRendererBorder);
  }

  /**
   * Chooses the cell background by priority: focus first, then selection or current cell, then the
   * cell's own color index.
   */
  public static Color getCellBackground(Grid table, GridCellStyle style,
                                        boolean isFocused, boolean isSelected, boolean isCurrent)
  {
    Color background;
    if (isFocused) {
      background = table.getFocusBackground();
    }
    else
    if (isSelected || isCurrent) {
      background = table.getSelectionBackground();
    }
    // Cell does provide us with its own background color
    else {
      // User attribute 55 overrides the style's background index when it is greater than zero;
      // zero or a negative value falls back to getBackgroundColor.
      int colIdx = style.getIntUserAttribute((byte) 55);
      if(colIdx <= 0) {
        colIdx = style.getBackgroundColor();
      }
      background = table.getStyleColor(colIdx);
    }
    return (background);
  }

  /**
   * Resolves the text color index, preferring user attribute 54 when it is greater than zero, then
   * adjusts the color against the background already chosen so that text stays readable.
   */
  public static Color getCellForeground(Grid table, GridCellStyle style, Color background)  {
    int colIdx = style.getIntUserAttribute((byte) 54);
    if(colIdx <= 0) {
      colIdx = style.getTextColor();
    }
    Color foreground = table.getStyleColor(colIdx);
    return (getContrastForeground(foreground, background));
  }

  /**
   * Returns foreground unchanged unless it equals background. In that case it picks black or white
   * from the background's weighted brightness, using the weights 299, 587 and 114 per thousand.
   */
  public static Color getContrastForeground(Color foreground, Color background) {
    if (foreground.equals(background)) {
      // Foreground and background color are equal:
      // Black or white foreground, depending on color brightness
      int yiq = (background.getRed()*299+background.getGreen()*587+background.getBlue()*114)/1000;
      // For example, gray (200,200,200) gives (59800+117400+22800)/1000 = 200, which is at least
      // 128, so black; navy (0,0,128) gives 14592/1000 = 14, so white.
      return (yiq >= 128 ? Color.black : Color.white);
    }
    return foreground;
  }

  /**
   * Shared, mutable border objects, one for rendering and one for editing, reconfigured on every
   * setupCellBorder call.
   */
  private static GridCellBorder mCellRendererBorder = new GridCellBorder();
  private static GridCellBorder mCellEditorBorder = new GridCellBorder();

  /**
   * Rebuilds every border setting from scratch, so nothing from the previously configured cell
   * survives.
   */
  private static void setupCellBorder(GridCellBorder border, Grid table,
                                      GridCellStyle style,
                                      boolean isFocusable, boolean isFocused, boolean editMode)
  {
    int leftMargin, rightMargin, topMargin, botMargin;
    Color cBorder;

    // The reset and zero margin clear custom sides and padding left over from the cell configured
    // before.
    border.resetCustomBorder();
    border.setMargin(0, 0, 0, 0);
    border.setFocusable(isFocusable);

    border.setGridLineColor(table.getGridColor());
    // Grid line visibility is taken from the style for each of the four sides separately.
    border.setGridLineVisible(SwingConstants.TOP, style.isBorderVisible(SwingConstants.TOP));
    border.setGridLineVisible(SwingConstants.LEFT, style.isBorderVisible(SwingConstants.LEFT));
    border.setGridLineVisible(SwingConstants.BOTTOM, style.isBorderVisible(SwingConstants.BOTTOM));
    border.setGridLineVisible(SwingConstants.RIGHT, style.isBorderVisible(SwingConstants.RIGHT));

    // Only sides whose style returns a color get a custom border; the others keep the plain grid
    // line.
    if ((cBorder = style.getBorderColor(SwingConstants.BOTTOM)) != null) {
      border.setCustomBorder(SwingConstants.BOTTOM, true, cBorder);
    }
    if ((cBorder = style.getBorderColor(SwingConstants.TOP)) != null) {
      border.setCustomBorder(SwingConstants.TOP, true, cBorder);
    }
    if ((cBorder = style.getBorderColor(SwingConstants.LEFT)) != null) {
      border.setCustomBorder(SwingConstants.LEFT, true, cBorder);
    }
    if ((cBorder = style.getBorderColor(SwingConstants.RIGHT)) != null) {
      border.setCustomBorder(SwingConstants.RIGHT, true, cBorder);
    }

    // Setup padding
    topMargin   = style.getCellMargin(SwingConstants.TOP);
    botMargin   = style.getCellMargin(SwingConstants.BOTTOM);
    leftMargin  = style.getCellMargin(SwingConstants.LEFT);
    rightMargin = style.getCellMargin(SwingConstants.RIGHT);

    // setMargin takes top, left, bottom, right, so the margins read above are passed in that
    // order.
    border.setMargin(topMargin, leftMargin, botMargin, rightMargin);

    // Setup focus
    border.setFocused(isFocused);
    // The focus frame is drawn in the table's grid color, the same color as the grid lines.
    border.setFocusColor(table.getGridColor());
  }

  /**
   * Adds one character to the count before scaling: 10 characters at a font width of 9 give 9 * 11
   * = 99 pixels.
   */
  public static int widthCharToPixel(JComponent c, int width) {
    return getFontWidth(c) * (width + 1);
  }

  static int getFontWidth(Component c) {
    // On Windows the width is one and a half proportional 'x' widths (6 becomes 9, with the
    // division truncating); elsewhere it is the fixed font's '1' width.
    return mIsWin ? c.getFontMetrics(getPropFont()).charWidth('x') * 3 / 2
                  : c.getFontMetrics(getFixedFont()).charWidth('1');
  }

  /**
   * Inverse of widthCharToPixel, rounding up. With a font width of 9, 99 pixels give ceil(90/9) =
   * 10 characters and 100 pixels give ceil(91/9) = 11. A width below one font width gives 0 or
   * less.
   */
  public static int widthPixelToChar(Component c, int width) {
    int fw = getFontWidth(c);
    return (int)Math.ceil(((float)width - fw) / fw);
  }

  /**
   * Computes the strip of the cell that holds nSignCount total signs, each a third of the cell
   * height with a gap of half a sign plus one pixel.
   */
  public static Rectangle getTotalSignRect(Rectangle rcCell,
                                              int nSignCount,
                                              int nAlign)
  {
    int size = rcCell.height / 3;
    int nTotalSignsGap = size / 2; // abstand zwischen summenzeichen
    // For a cell 30 pixels high with 2 signs: size 10, gap 5, width 2*10 + 2*(5+1) = 32.
    int nWidth = nSignCount * size + nSignCount * (nTotalSignsGap+1);

    // Alignment bit 4 places the strip at the cell's left edge; otherwise it is flush with the
    // right edge, at x + width - 32 in the example above.
    if ((nAlign & 4) > 0) {
      return new Rectangle(rcCell.x, rcCell.y, nWidth,  rcCell.height);
    }
    else {
      return new Rectangle(rcCell.x + rcCell.width - nWidth,  rcCell.y, nWidth,  rcCell.height);
    }
  }

  /**
   * Places the expander icon at the cell's full height, sized to the width of the "total above
   * expanded" icon.
   */
  public static Rectangle getExpandIconRect(Rectangle rcCell, GridCellStyle style) {

    // All four expander icons are taken to share this icon's width, since it alone sizes the
    // rectangle.
    Icon icon = SapGridStyles.getIcon(SapGridStyles.ICON_TOTAL_ABOVE_EXPANDED);
    Rectangle rcBmp = new Rectangle(icon.getIconWidth(), icon.getIconHeight());
    // User attribute 19 equal to 2 puts the icon on the left; any other value puts it on the
    // right.
    int nAlign = style.getIntUserAttribute((byte) 19);

    rcBmp.y = rcCell.y;
    rcBmp.height = rcCell.height;

    // For a cell at x=100 that is 80 pixels wide with a 16-pixel icon, the right-hand case gives x
    // = 100 + 80 - 16 = 164.
    if(nAlign == 2){
      rcBmp.x = rcCell.x;
    }
    else{
      rcBmp.x = rcCell.x+rcCell.width-rcBmp.width;
    }
    return rcBmp;
  }

  /**
   * Combines the style's bold and italic flags into the style's base font. Underline is not
   * applied here.
   */
  public static Font getCellStyleFont(GridCellStyle style) {
    Font f = style.getFont();

    int fontStyle = Font.PLAIN;
    if (style.isFontBold()) {
      fontStyle |= Font.BOLD;
    }
    if (style.isFontItalic()) {
      fontStyle |= Font.ITALIC;
    }
    // deriveFont(int) replaces the style of the base font, and a plain result leaves the base font
    // as it is.
    if (fontStyle != Font.PLAIN) {
      f = f.deriveFont(fontStyle);
    }
    return f;
  }

  /**
   * Draws a one-pixel dotted black frame just inside the clip rectangle.
   */
  public static void paintTableButtonFocus(Graphics g, Rectangle clip) {
    Graphics2D g2 = (Graphics2D)g;
    Stroke origStroke = g2.getStroke();

    g2.setColor(Color.black);
    // The dash array {1, 1} alternates one pixel drawn and one pixel skipped, which produces the
    // dotted look.
    Stroke stroke = new BasicStroke(1.0f,
                                    BasicStroke.CAP_BUTT,
                                    BasicStroke.JOIN_ROUND,
                                    0.0f,
                                    new float[] {1.0f, 1.0f},
                                    3.0f);
    g2.setStroke(stroke);

    // Draw a dotted focus frame along the clip bounds
    g2.drawLine(clip.x, clip.y, clip.x+clip.width-1, clip.y);
    // The edges end at width-1 and height-1 so the frame stays inside the clip bounds.
    g2.drawLine(clip.x, clip.y+clip.height-1, clip.x+clip.width-1, clip.y+clip.height-1);
    g2.drawLine(clip.x, clip.y, clip.x, clip.y+clip.height-1);
    g2.drawLine(clip.x+clip.width-1, clip.y, clip.x+clip.width-1, clip.y+clip.height-1);

    // Only the stroke is restored; the graphics color is left black for the caller.
    g2.setStroke(origStroke);
  }

}
