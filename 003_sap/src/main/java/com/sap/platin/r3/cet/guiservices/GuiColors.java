/*
 * Maps a numeric element index plus a style value to a color, and returns it as a long in the
 * channel order produced by getSAPCode. getColor is the public entry point. It refreshes the
 * shared static reader through updateFrogGifReader, then routes to getBackgroundColor or
 * getForegroundColor. Those take the old table-based path when no reader is active, and the
 * style-switched getNew… methods otherwise. Colors come either from the reader's numbered palette
 * or from UIManager keys; a null reader, or useUIManager in the cases that test it, selects the
 * UIManager side. getBackColor and getForeColor skip the reader and read named list colors from
 * UIManager directly.
 */
package com.sap.platin.r3.cet.guiservices;

import com.sap.plaf.synth.signature.SigHueShiftUtil;
import com.sap.platin.base.util.GuiColorI;
import com.sap.platin.r3.session.GuiSessionInfo;
import com.sap.platin.trace.T;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * Instances hold only the session info. The palette reader is a static field, so once any instance
 * refreshes it, every other instance sees the same reader.
 */
public class GuiColors {

  /**
   * Read only by the window background case of getNewBackgroundColor, which passes its system
   * name, client and signature color to SigHueShiftUtil. That branch needs this to be non-null.
   */
  private GuiSessionInfo mSessionInfo = null;
  
  /** Color style for i-th default color in table */
  static public final int RM_COLOR_STYLE_REGULAR      = 0x01;
  /**
   * Each style value is a single bit. getOldBackgroundColor tests the bits with &, but the getNew…
   * methods compare nStyle with ==. There, only an exact single value picks a branch, and a
   * combination such as 0x03 lands in the final fallback of each method.
   */
  static public final int RM_COLOR_STYLE_INTENSIFIED  = 0x02;
  static public final int RM_COLOR_STYLE_INVERSE      = 0x04;
  static public final int RM_COLOR_STYLE_SELECTED     = 0x08;
  static public final int RM_COLOR_STYLE_DISABLED     = 0x10;

  /** number of default colors */
  static public final int RM_COLOR_TABLE_SIZE         = 8;
  /** number of default color types */
  static public final int RM_COLOR_TYPES              = 3;
  
  /** Render mode style flags */
  public static final int RM_COL_STYLE_REG  =0x01;
  /**
   * RM_COL_STYLE_REG, INT and INV have the same values as RM_COLOR_STYLE_REGULAR, INTENSIFIED and
   * INVERSE, so the two sets are interchangeable. The getNew… methods switch on these three
   * together with RM_COLOR_STYLE_SELECTED and RM_COLOR_STYLE_DISABLED.
   */
  public static final int RM_COL_STYLE_INT  =0x02;
  public static final int RM_COL_STYLE_INV  =0x04;
  
  /** Color index for list background */
  public static final int RM_LIST_BACKGROUND = 0; 
  /** Color index for list headings */
  public static final int RM_LIST_HEADING = 1; 
  /** Color index for list normal text */
  public static final int RM_LIST_NORMAL = 2; 
  /** Color index for list total lines */
  public static final int RM_LIST_TOTAL = 3; 
  /** Color index for list key columns */
  public static final int RM_LIST_KEY = 4; 
  /** Color index for list positive values */
  public static final int RM_LIST_POSITIVE = 5; 
  /** Color index for list negative values */
  public static final int RM_LIST_NEGATIVE = 6; 
  /** Color index for list groups */
  public static final int RM_LIST_GROUP = 7; 

  // Form color indices

  public static final int RM_FORM_LABEL               = 30;
  /**
   * Form indices run from 30 to 48, tree from 60 to 76, toolbar is 80, table 200 to 206, ALV grid
   * 1000 to 1002, text edit 2000 to 2004 and CNCA 3000 to 3019. None of these overlaps the list
   * indices 0 to 7, the old table range 0 to 23, or the offset indices 10 to 27 used by
   * getBackColor and getForeColor.
   */
  public static final int RM_FORM_ENTRY               = 31;
  public static final int RM_FORM_BUTTON              = 32;
  public static final int RM_FORM_RADIO               = 33;
  public static final int RM_FORM_CHECKBOX            = 34;
  public static final int RM_FORM_FRAME               = 35;
  public static final int RM_FORM_WINDOW              = 36;
  public static final int RM_FORM_DIALOG              = 37;
  public static final int RM_FORM_SCROLLBAR           = 38;
  public static final int RM_FORM_MENU                = 39;
  public static final int RM_FORM_TITLE               = 40;
  public static final int RM_FORM_APPL_TB             = 41;
  public static final int RM_FORM_TOOL_TB             = 42;
  public static final int RM_FORM_STATUSBAR           = 43;
  public static final int RM_FORM_MENUITEM            = 44;
  public static final int RM_FORM_DLGTITLE            = 45;
  public static final int RM_FORM_AFFIRMATIV          = 46;
  public static final int RM_FORM_WARNING             = 47;
  public static final int RM_FORM_ERROR               = 48;
  
  /**
   * Tree indices appear only in the regular background switch, apart from the selected item, which
   * the regular foreground switch also handles. Under other styles they fall to each switch's
   * default.
   */
  public static final int RM_TREE_LEVEL1           = 60;
  public static final int RM_TREE_LEVEL2           = 61;
  public static final int RM_TREE_LEVEL3           = 62;
  public static final int RM_TREE_LEVEL4           = 63;
  public static final int RM_TREE_SELECTED_ITEM    = 64;
  public static final int RM_TREE_SEP_LINE_1       = 65;
  public static final int RM_TREE_SEP_LINE_2       = 66;
  public static final int RM_TREE_SEP_LINE_3       = 67;
  public static final int RM_TREE_SEP_LINE_4       = 68;
  public static final int RM_TREE_SEP_LINE_1_BOTTOM = 69;
  public static final int RM_TREE_SEP_LINE_2_BOTTOM = 70;
  public static final int RM_TREE_SEP_LINE_3_BOTTOM = 71;
  public static final int RM_TREE_SEP_LINE_4_BOTTOM = 72;
  public static final int RM_TREE_DARK_BORDER      = 73;
  public static final int RM_TREE_BRIGHT_BORDER    = 74;
  public static final int RM_TREE_SEP_LINE_SPLITTER = 75;
  public static final int RM_TREE_BACKCOLOR         = 76;
  
  /**
   * Handled only by the regular background switch, which reads reader entry 67 with no UIManager
   * alternative.
   */
  public static final int RM_TOOLBAR_BACKGROUND    = 80;

  /**
   * The even values from 200 to 206 (header, non-editable and editable backgrounds) are handled in
   * getNewBackgroundColor. The odd text values and the grid value are handled in
   * getNewForegroundColor.
   */
  public static final int RM_TABLE_HEADER_BACKGROUND = 200;
  public static final int RM_TABLE_HEADER_TEXT = 201;
  public static final int RM_TABLE_NON_EDITABLE_TEXT_BACKGROUND = 202;
  public static final int RM_TABLE_NON_EDITABLE_TEXT = 203;
  public static final int RM_TABLE_EDITABLE_TEXT_BACKGROUND = 204;
  public static final int RM_TABLE_EDITABLE_TEXT = 205;
  public static final int RM_TABLE_GRID = 206;
  
  // Textedit Colors
  public static final int RM_TEXTEDIT_TEXT_EDIT        = 2000;
  /**
   * Edit and read-only appear in both the regular foreground and regular background switches.
   * Highlighted and protected appear only in the foreground switch, and breakpoint only in the
   * background switch.
   */
  public static final int RM_TEXTEDIT_TEXT_READONLY    = 2001;
  public static final int RM_TEXTEDIT_TEXT_HIGHLIGHTED = 2002;
  public static final int RM_TEXTEDIT_TEXT_BREAKPOINT  = 2003;
  public static final int RM_TEXTEDIT_TEXT_PROTECT = 2004;

  /**
   * Border line and frame exist only as regular backgrounds. The header appears in both the
   * regular foreground switch (reader entry 91) and the regular background switch.
   */
  public static final int RM_ALV_GRID_BORDER_LINE = 1000;
  public static final int RM_ALV_GRID_HEADER      = 1001;
  public static final int RM_ALV_GRID_FRAME       = 1002;

  // CNCA colors
  public static final int RM_CNCA_COLOR_OUTLINE_1 = 3000;
  /**
   * All twenty CNCA indices are handled only by the regular background switch, mostly as fixed
   * reader entries. Any other style, or a foreground request, gets that switch's default.
   */
  public static final int RM_CNCA_COLOR_OUTLINE_2 = 3001;
  public static final int RM_CNCA_COLOR_OUTLINE_3 = 3002;
  public static final int RM_CNCA_COLOR_OUTLINE_4 = 3003;
  public static final int RM_CNCA_COLOR_OUTLINE_5 = 3004;
  public static final int RM_CNCA_COLOR_OUTLINE_6 = 3005;
  public static final int RM_CNCA_COLOR_OUTLINE_7 = 3006;
  public static final int RM_CNCA_COLOR_OUTLINE_8 = 3007;

  public static final int RM_CNCA_COLOR_TODAY_OUTER = 3008;
  public static final int RM_CNCA_COLOR_TODAY_INNER = 3009;

  public static final int RM_CNCA_COLOR_FILL_1 = 3010;
  public static final int RM_CNCA_COLOR_FILL_2 = 3011;
  public static final int RM_CNCA_COLOR_FILL_3 = 3012;
  public static final int RM_CNCA_COLOR_FILL_4 = 3013;
  public static final int RM_CNCA_COLOR_FILL_5 = 3014;
  public static final int RM_CNCA_COLOR_FILL_6 = 3015;
  public static final int RM_CNCA_COLOR_FILL_7 = 3016;
  public static final int RM_CNCA_COLOR_FILL_8 = 3017;

  public static final int RM_CNCA_COLOR_BACKGROUND1 = 3018;
  public static final int RM_CNCA_COLOR_BACKGROUND2 = 3019;

  /**
   * Static and shared by every instance. updateFrogGifReader is its only writer: it either fetches
   * the UIManager entry DesignGIFReader or sets the field back to null.
   */
  private static GuiColorI mFrogGIFReader = null;

  /**
   * Only stores the session info. No reader lookup happens until the first color request.
   */
  public GuiColors(GuiSessionInfo info) {
    mSessionInfo = info;
  }

  /**
   * Three rows of eight, matching RM_COLOR_TYPES times RM_COLOR_TABLE_SIZE = 24 entries. Row 0 is
   * regular, row 1 intensified (offset 8) and row 2 inverse (offset 16). getOldBackgroundColor
   * returns the entry value itself as the int that getSAPCode later converts.
   */
  protected static final int m_lpBgndCols[] = {
    25,  100, 103, 106, 109, 112, 115, 118 // regular bg color 
  , 26,  101, 104, 107, 110, 113, 116, 119 // intensified bg color 
  , 27,  102, 105, 108, 111, 114, 117, 120 // inverse bg color 
  };
  // foreground color table
  protected static final int m_lpForeCols[] = {
    25,  100, 103, 106, 109, 112, 115, 118
  , 26,  101, 104, 107, 110, 113, 116, 119
  , 27,  102, 105, 108, 111, 114, 117, 120
  };

  /**
   * Keeps the static reader in step with the current look-and-feel and reports which path the
   * lookups take. It returns true only when useUIManager is false and the look-and-feel ID equals
   * the string compared below. The reader is fetched once and then reused until a different
   * look-and-feel, or one of the useUIManager names, clears it.
   */
  private boolean updateFrogGifReader() {
    // No more Frog, we get the Colors from the Lafs
    if (useUIManager()) {
      // Clearing here means that, after this refresh, the reader is null whenever useUIManager is
      // true. Ternaries that test only the reader then give the same result as those that also
      // test useUIManager.
      mFrogGIFReader = null;
      return false;
    }
    else if (mFrogGIFReader == null && UIManager.getLookAndFeel().getID().equals("SAP_LF")) {
      // Cast to GuiColorI. An entry of another type would throw ClassCastException, which getColor
      // catches and turns into its gray fallback.
      mFrogGIFReader = (GuiColorI)UIManager.get("DesignGIFReader");
      return true;
    }
    // must be changed to false, if old LAF is selected!
    else if (!UIManager.getLookAndFeel().getID().equals("SAP_LF")) {
      // Dropping the cached reader when the look-and-feel ID no longer matches makes a later
      // switch back fetch the entry again instead of reusing a stale one.
      mFrogGIFReader = null;
      return false;
    }
    else if (mFrogGIFReader == null)
      return false;
    // Reached when the look-and-feel ID still matches and a reader from an earlier call is already
    // cached.
    return true;
  }
  /** 
   * Returns the SAP color code for the given type and state; if the color
   * cannot be determined, a dark gray is returned.
   */
  public long getColor(int nType, int nState, boolean backColor) {
    // Any exception from the lookup chain lands in the catch below. This includes the
    // NullPointerException raised when UIManager.getColor returns null for a key the current
    // look-and-feel does not define.
    try {
      // Refreshes the shared reader before branching. getBackgroundColor, getForegroundColor and
      // the methods they call refresh it again, so the look-and-feel is checked several times per
      // request.
      updateFrogGifReader();
      long result;
      if (backColor) {
        // Example: nType RM_FORM_FRAME, nState 0, with a reader active and useUIManager false.
        // getBackgroundColor turns the style into RM_COL_STYLE_REG, which returns reader entry 78,
        // and getSAPCode then reorders its channels.
        result = getSAPCode(getBackgroundColor(nType, nState));
      } else {
        result = getSAPCode(getForegroundColor(nType, nState));
      }
      return result;
    } catch (Exception e) {
      // Logs through the trace class and prints the stack trace before returning the fallback, so
      // the caller always gets a value.
      T.raceError("GuiColors::getColor: Could not get Color");
      e.printStackTrace();
      // Color(64, 64, 64) through getSAPCode gives 0x404040, which is 4210752; a gray with equal
      // channels is the same in either channel order.
      return getSAPCode(new Color(64, 64, 64).getRGB());
    }
  }
  /** Returns the background color that is valid for the given color index and style.
  *
  * @param nIndex    the color index
  * @param nStyle    the color style,
  *                  bitmap field using 'RM_COL_STYLE_' flags.
  */
  private int getBackgroundColor(int nIndex, int nStyle) {
    // Without an active reader the old path is taken, and it does not turn style 0 into
    // RM_COL_STYLE_REG. Style 0 adds no offset for indices 0 to 23. For other indices it reaches
    // the final else of getNewBackgroundColor, which returns the UIManager control color.
    if (!updateFrogGifReader()) {
      return getOldBackgroundColor(nIndex, nStyle);
    }

    // Style 0 counts as regular, so callers may pass 0 for the plain color. Every other value
    // passes through unchanged and must match one of the five style values exactly.
    nStyle = (nStyle == 0) ? RM_COL_STYLE_REG : nStyle;
    return getNewBackgroundColor(nIndex, nStyle);
  }

  private int getOldBackgroundColor(int nIndex, int nStyle) {
    // The return value is ignored; this call only refreshes the shared reader before the table
    // lookup.
    updateFrogGifReader();

    // Old behaviour, color indices
    if ((nIndex >= 0) && (nIndex < 24))  {
        // Style bits are tested with & here. Example: nIndex 3 with RM_COL_STYLE_INT becomes 11
        // and returns table entry 107. nIndex 2 with RM_COL_STYLE_INV becomes 18 and returns 105.
        nIndex = (nStyle & GuiColors.RM_COL_STYLE_INT) != 0 ? nIndex + 8: nIndex;
        nIndex = (nStyle & GuiColors.RM_COL_STYLE_INV) != 0 ? nIndex + 16: nIndex;
        return m_lpBgndCols[nIndex];
    }
    // New behaviour, color indices:
    return getNewBackgroundColor(nIndex, nStyle);
  }
  /** Returns the foreground color that is valid for the given color index and style.
  */      
  private int getForegroundColor(int nIndex, int nStyle) {
    // Same split as getBackgroundColor: with no active reader the old path is taken, and there
    // style 0 is left as it is.
    if (!updateFrogGifReader()) {
      return getOldForegroundColor(nIndex, nStyle);
    }
    nStyle = (nStyle == 0) ? RM_COL_STYLE_REG : nStyle;
    return getNewForegroundColor(nIndex, nStyle);
  }
  
  /** 
   * Return Foreground color for older color indices
   * @param nIndex the color index
   * @param nStyle the color style
   * @return the foreground color
   */
  private int getOldForegroundColor(int nIndex, int nStyle) {
    // The return value is ignored; the call only refreshes the shared reader.
    updateFrogGifReader();
    if ((nIndex >= 0) && (nIndex < 24)) {
      // Indices 0 to 23 get opaque black regardless of style. getSAPCode maps black to 0.
      return new Color(0,0,0).getRGB();
    }
    // Other indices (form, tree, table and the rest) go through the new switch even without a
    // reader. With style 0, that switch's final branch also yields black.
    return getNewForegroundColor(nIndex, nStyle);
  }

  /** 
   * Returns foreground color for new UI
   * @param nIndex the element type
   * @param nStyle the color style
   * @return the rgb-color
   */
  private int getNewForegroundColor(int nIndex, int nStyle) {
    // Refreshes the reader, then picks one switch per style value, matched with ==. A style
    // outside the five, such as 0 or 0x06, reaches the last else and returns opaque black. Some
    // ternary cases check only for a null reader, while others also call useUIManager. Cases that
    // call the reader directly expect it to be set.
    updateFrogGifReader();
    // In the regular style, list indices, most form controls, entry fields, menu items and
    // editable text share TextField.foreground or reader entry 0. Menu, title and the tool toolbar
    // read fixed reader entries.
    if(nStyle == RM_COL_STYLE_REG) {
      switch(nIndex){
        case RM_LIST_BACKGROUND     :
        case RM_LIST_HEADING        :
        case RM_LIST_NORMAL         :
        case RM_LIST_TOTAL          :
        case RM_LIST_KEY            :
        case RM_LIST_POSITIVE       :
        case RM_LIST_NEGATIVE       :
        // All eight list indices share one result. UIManager TextField.foreground is used when no
        // reader is set, and reader entry 0 otherwise.
        case RM_LIST_GROUP          : return (mFrogGIFReader == null) ? 
                                              UIManager.getColor("TextField.foreground").getRGB() :
                                              mFrogGIFReader.getGuiColor(0);
        case RM_FORM_WINDOW          :     
        case RM_FORM_LABEL          :      
        case RM_FORM_BUTTON         :      
        case RM_FORM_RADIO          :      
        case RM_FORM_CHECKBOX       :      
        case RM_FORM_DIALOG         :      
        case RM_FORM_SCROLLBAR      : return (mFrogGIFReader == null) ? 
                                              UIManager.getColor("TextField.foreground").getRGB() :
                                              mFrogGIFReader.getGuiColor(0);
        case RM_FORM_ENTRY          : return (mFrogGIFReader == null) ? 
                                              UIManager.getColor("TextField.foreground").getRGB() :
                                              mFrogGIFReader.getGuiColor(0);
        case RM_FORM_MENU           : return mFrogGIFReader.getGuiColor(229);
        case RM_FORM_TITLE          : return mFrogGIFReader.getGuiColor(21);
        // The application toolbar foreground uses the control key or reader entry 78. This is the
        // same pair as the regular application toolbar background in getNewBackgroundColor.
        case RM_FORM_APPL_TB        : return (useUIManager() || mFrogGIFReader == null) ?
                                              UIManager.getColor("control").getRGB() : 
                                              mFrogGIFReader.getGuiColor(78);
        case RM_FORM_TOOL_TB        : return mFrogGIFReader.getGuiColor(111);
        case RM_FORM_MENUITEM       : return (mFrogGIFReader == null) ? 
                                              UIManager.getColor("TextField.foreground").getRGB() :
                                              mFrogGIFReader.getGuiColor(0);
        case RM_FORM_DLGTITLE       : return mFrogGIFReader.getGuiColor(229);
        case RM_TEXTEDIT_TEXT_EDIT  : 
        case RM_TEXTEDIT_TEXT_READONLY :return (useUIManager() || mFrogGIFReader == null) ?
                                                    UIManager.getColor("TextField.foreground").getRGB() : 
                                                    mFrogGIFReader.getGuiColor(0);
        // On the UIManager side, the selected tree item text reads the Tree.selectionBackground
        // key. On the reader side it reads entry 0.
        case RM_TREE_SELECTED_ITEM :return (useUIManager() || mFrogGIFReader == null) ?
                                                UIManager.getColor("Tree.selectionBackground").getRGB() : 
                                                mFrogGIFReader.getGuiColor(0);
        // Table foreground colors
        case RM_TABLE_HEADER_TEXT :return (useUIManager() || mFrogGIFReader == null) ?
                                                UIManager.getColor("TextField.foreground").getRGB() : 
                                                mFrogGIFReader.getGuiColor(91);
        // Non-editable table text and the ALV grid header share reader entry 91, which is also the
        // reader side of the header text case above.
        case RM_TABLE_NON_EDITABLE_TEXT :return mFrogGIFReader.getGuiColor(91);
        case RM_TABLE_EDITABLE_TEXT :return (useUIManager() || mFrogGIFReader == null) ?
                                                    UIManager.getColor("TextField.foreground").getRGB() : 
                                                    mFrogGIFReader.getGuiColor(0);
        case RM_TABLE_GRID  : return mFrogGIFReader.getGuiColor(87);

        case RM_ALV_GRID_HEADER : return mFrogGIFReader.getGuiColor(91);
        // Highlighted and protected text edit colors exist only in this regular branch. Under
        // other styles these indices get the default text color.
        case RM_TEXTEDIT_TEXT_HIGHLIGHTED : return mFrogGIFReader.getGuiColor(99);
        case RM_TEXTEDIT_TEXT_PROTECT : return mFrogGIFReader.getGuiColor(86);
        
        // The regular default covers every index not listed above, including tree indices other
        // than the selected item and all CNCA indices. It returns TextField.foreground or reader
        // entry 0.
        default : return (useUIManager() || mFrogGIFReader == null) ? 
                          UIManager.getColor("TextField.foreground").getRGB() : 
                          mFrogGIFReader.getGuiColor(0);
      }
    } else if (nStyle == RM_COL_STYLE_INT) {
      // In the intensified style, the list background and buttons, radios and checkboxes share
      // reader entry 103. Labels use entry 99, the same entry as intensified non-editable table
      // text.
      switch(nIndex){
        case RM_LIST_BACKGROUND     : return mFrogGIFReader.getGuiColor(103);
        
        case RM_FORM_BUTTON         :
        case RM_FORM_RADIO          :
        case RM_FORM_CHECKBOX       : return mFrogGIFReader.getGuiColor(103);
        case RM_FORM_LABEL          : return mFrogGIFReader.getGuiColor(99);
        case RM_FORM_ENTRY          : return (useUIManager() || mFrogGIFReader == null) ?
                                                UIManager.getColor("TextField.foreground").getRGB() : 
                                                mFrogGIFReader.getGuiColor(0);
        case RM_FORM_WINDOW         :
        case RM_FORM_SCROLLBAR      :
        case RM_FORM_DIALOG         : return (useUIManager() || mFrogGIFReader == null) ?
                                              UIManager.getColor("TextField.foreground").getRGB() : 
                                              mFrogGIFReader.getGuiColor(0);
        case RM_FORM_MENU           : return mFrogGIFReader.getGuiColor(255);
        // In the intensified, inverse and selected styles, title text uses textActive or reader
        // entry 74. That is the same pair the regular background switch uses for entry fields.
        case RM_FORM_TITLE          : return (useUIManager() || mFrogGIFReader == null) ?
                                              UIManager.getColor("textActive").getRGB() : 
                                              mFrogGIFReader.getGuiColor(74);
        case RM_FORM_MENUITEM       : return mFrogGIFReader.getGuiColor(0);
        case RM_FORM_DLGTITLE       : return mFrogGIFReader.getGuiColor(229);
        case RM_TABLE_NON_EDITABLE_TEXT : return mFrogGIFReader.getGuiColor(99);
        case RM_TABLE_EDITABLE_TEXT : return mFrogGIFReader.getGuiColor(98);
    
        // Only the list background has its own case in this branch, so list indices 1 to 7 also
        // land here.
        default : return (useUIManager() || mFrogGIFReader == null) ? 
                        UIManager.getColor("TextField.foreground").getRGB() : 
                        mFrogGIFReader.getGuiColor(0);
      }
    }
    else if(nStyle == RM_COL_STYLE_INV) {
      // In the inverse style, each list index from 0 to 7 gets its own reader entry, 120 plus the
      // index. For example, RM_LIST_TOTAL (3) maps to entry 123.
      switch(nIndex){
        case RM_LIST_BACKGROUND     : return mFrogGIFReader.getGuiColor(120);
        case RM_LIST_HEADING        : return mFrogGIFReader.getGuiColor(121);
        case RM_LIST_NORMAL         : return mFrogGIFReader.getGuiColor(122);
        case RM_LIST_TOTAL          : return mFrogGIFReader.getGuiColor(123);
        case RM_LIST_KEY            : return mFrogGIFReader.getGuiColor(124);
        case RM_LIST_POSITIVE       : return mFrogGIFReader.getGuiColor(125);
        case RM_LIST_NEGATIVE       : return mFrogGIFReader.getGuiColor(126);
        case RM_LIST_GROUP          : return mFrogGIFReader.getGuiColor(127);
    
        // Inverse labels use the control key or reader entry 75. Other form controls fall back to
        // the TextField.foreground pair.
        case RM_FORM_LABEL          : return (useUIManager() || mFrogGIFReader == null) ?
                                              UIManager.getColor("control").getRGB() : 
                                              mFrogGIFReader.getGuiColor(75);
        case RM_FORM_ENTRY          : return mFrogGIFReader.getGuiColor(0);
        case RM_FORM_BUTTON         :
        case RM_FORM_RADIO          :
        case RM_FORM_CHECKBOX       :
        case RM_FORM_WINDOW         :
        case RM_FORM_DIALOG         :
        case RM_FORM_SCROLLBAR      : return (useUIManager() || mFrogGIFReader == null) ?
                                              UIManager.getColor("TextField.foreground").getRGB() : 
                                              mFrogGIFReader.getGuiColor(0);
        case RM_FORM_MENU           : return mFrogGIFReader.getGuiColor(229);
        case RM_FORM_DLGTITLE       : return mFrogGIFReader.getGuiColor(229);
        case RM_FORM_TITLE          : return (useUIManager() || mFrogGIFReader == null) ?
                                              UIManager.getColor("textActive").getRGB() : 
                                              mFrogGIFReader.getGuiColor(74);
        case RM_FORM_MENUITEM       : return mFrogGIFReader.getGuiColor(0);
        default : return (useUIManager() || mFrogGIFReader == null) ?
                                              UIManager.getColor("TextField.foreground").getRGB() : 
                                              mFrogGIFReader.getGuiColor(0);
      }
    }
    else if(nStyle == RM_COLOR_STYLE_SELECTED) {
      // In the selected style, list indices, form controls, entry fields and menu items all reduce
      // to TextField.foreground or reader entry 0. Only menu (255), dialog title (229) and title
      // (textActive or 74) differ.
      switch(nIndex){
        case RM_LIST_BACKGROUND     :
        case RM_LIST_HEADING        :
        case RM_LIST_NORMAL         :
        case RM_LIST_TOTAL          :
        case RM_LIST_KEY            :
        case RM_LIST_POSITIVE       :
        case RM_LIST_NEGATIVE       :
        case RM_LIST_GROUP          : return (mFrogGIFReader == null) ? 
                                              UIManager.getColor("TextField.foreground").getRGB() :
                                              mFrogGIFReader.getGuiColor(0);
        case RM_FORM_LABEL          :
        case RM_FORM_BUTTON         :
        case RM_FORM_RADIO          :
        case RM_FORM_CHECKBOX       :
        case RM_FORM_WINDOW         :
        case RM_FORM_DIALOG         :
        case RM_FORM_SCROLLBAR      :
        case RM_FORM_ENTRY          : return (useUIManager() || mFrogGIFReader == null) ?
                                              UIManager.getColor("TextField.foreground").getRGB() :
                                              mFrogGIFReader.getGuiColor(0);
                                              
        case RM_FORM_MENU           : return mFrogGIFReader.getGuiColor(255);
        case RM_FORM_DLGTITLE       : return mFrogGIFReader.getGuiColor(229);
        case RM_FORM_TITLE          : return (useUIManager() || mFrogGIFReader == null) ?
                                              UIManager.getColor("textActive").getRGB() : 
                                              mFrogGIFReader.getGuiColor(74);
        case RM_FORM_MENUITEM       : return (useUIManager() || mFrogGIFReader == null) ?
                                              UIManager.getColor("TextField.foreground").getRGB() : 
                                              mFrogGIFReader.getGuiColor(0);
        default : return (useUIManager() || mFrogGIFReader == null) ?
                                              UIManager.getColor("TextField.foreground").getRGB() :
                                              mFrogGIFReader.getGuiColor(0);
      }
    }
    else if(nStyle == RM_COLOR_STYLE_DISABLED) {
      // In the disabled style, frames, windows, buttons, radios, checkboxes, dialogs and
      // scrollbars share reader entry 87, and labels and menu items share entry 83. The title uses
      // the control key or entry 78 here rather than textActive.
      switch(nIndex){
        case RM_LIST_BACKGROUND     :
        case RM_LIST_HEADING        :
        case RM_LIST_NORMAL         :
        case RM_LIST_TOTAL          :
        case RM_LIST_KEY            :
        case RM_LIST_POSITIVE       :
        case RM_LIST_NEGATIVE       :
        case RM_LIST_GROUP          : return (mFrogGIFReader == null) ?
                                              UIManager.getColor("TextField.foreground").getRGB() :
                                              mFrogGIFReader.getGuiColor(0);
        case RM_FORM_ENTRY          : return (useUIManager() || mFrogGIFReader == null) ?
                                              UIManager.getColor("TextField.foreground").getRGB() :
                                              mFrogGIFReader.getGuiColor(0);
        case RM_FORM_MENU           : return mFrogGIFReader.getGuiColor(255);
        case RM_FORM_DLGTITLE       : return mFrogGIFReader.getGuiColor(229);
        case RM_FORM_TITLE          : return (useUIManager() || mFrogGIFReader == null) ?
                                              UIManager.getColor("control").getRGB() :
                                              mFrogGIFReader.getGuiColor(78);
        case RM_FORM_WINDOW         :
        case RM_FORM_FRAME          :
        case RM_FORM_BUTTON        :
        case RM_FORM_RADIO          :
        case RM_FORM_CHECKBOX       :
        case RM_FORM_DIALOG         :
        case RM_FORM_SCROLLBAR      : return mFrogGIFReader.getGuiColor(87);
        case RM_FORM_LABEL          : return mFrogGIFReader.getGuiColor(83);
      
        case RM_FORM_MENUITEM       : return mFrogGIFReader.getGuiColor(83);
        default : return (useUIManager() || mFrogGIFReader == null) ?
                                              UIManager.getColor("TextField.foreground").getRGB() :
                                              mFrogGIFReader.getGuiColor(0);
      }
    }
    else return new Color(0,0,0).getRGB(); 
  }


  /** 
   * Returns the SAP code of the list background color for the given index.
   * If the SAP code is 0, a built-in default is returned instead.
   */
  public long getBackColor(int index) {
  
    // Starts at 0, which is also the result for any index without a case: 8, 9, 19, negative
    // values, or anything above 27.
    long rgbValue = 0;

    // The index is a list index from 0 to 7, plus 10 for intensified or plus 20 for inverse; it is
    // not one of the style bit flags. Each case reads a named UIManager color and substitutes a
    // built-in code when getSAPCode yields 0.
    switch(index) {
    
      
      // Index 0 reads the intensified background key and uses the same fallback as index 10.
      case RM_LIST_BACKGROUND:
                    rgbValue = getSAPCode(UIManager.getColor("listColorBackgroundIntensifiedBg").getRGB());
                    // getSAPCode yields 0 only for pure black, so a black entry is replaced by the
                    // built-in value. A key the look-and-feel does not define gives null from
                    // UIManager.getColor, and the getRGB call then throws before the fallback is
                    // reached.
                    if (rgbValue == 0 ) rgbValue = 48946624L;
                    break;
      case RM_LIST_HEADING:    
                    rgbValue = getSAPCode(UIManager.getColor("listColorHeadingBg").getRGB());
                    if (rgbValue == 0 ) rgbValue = 50062766L;
                    break;
      case RM_LIST_NORMAL:      
                    rgbValue = getSAPCode(UIManager.getColor("listColorNormalBg").getRGB());
                    if (rgbValue == 0 ) rgbValue = 50196718L;
                    break;
      case RM_LIST_TOTAL:        
                    rgbValue = getSAPCode(UIManager.getColor("listColorTotalBg").getRGB());
                    if (rgbValue == 0 ) rgbValue = 45678334L;
                    break;
      case RM_LIST_KEY:      
                    rgbValue = getSAPCode(UIManager.getColor("listColorKeyBg").getRGB());
                    if (rgbValue == 0 ) rgbValue = 50063565L;
                    break;
      case RM_LIST_POSITIVE:      
                    rgbValue = getSAPCode(UIManager.getColor("listColorPositiveBg").getRGB());
                    if (rgbValue == 0 ) rgbValue = 45021390L;
                    break;
      case RM_LIST_NEGATIVE:      
                    rgbValue = getSAPCode(UIManager.getColor("listColorNegativeBg").getRGB());
                    if (rgbValue == 0 ) rgbValue = 45923581L;
                    break;
      case RM_LIST_GROUP:      
                    rgbValue = getSAPCode(UIManager.getColor("listColorGroupBg").getRGB());
                    if (rgbValue == 0 ) rgbValue = 46194428L;
                    break;
                    
      // The intensified block covers indices 10 to 17, each with its own key and fallback.
      case RM_LIST_BACKGROUND + 10:
                    rgbValue = getSAPCode(UIManager.getColor("listColorBackgroundIntensifiedBg").getRGB());
                    if (rgbValue == 0 ) rgbValue = 48946624L;
                    break;
      case RM_LIST_HEADING + 10:    
                    rgbValue = getSAPCode(UIManager.getColor("listColorHeadingIntensifiedBg").getRGB());
                    if (rgbValue == 0 ) rgbValue = 50187101L;
                    break;
      case RM_LIST_NORMAL + 10:      
                    rgbValue = getSAPCode(UIManager.getColor("listColorNormalIntensifiedBg").getRGB());
                    if (rgbValue == 0 ) rgbValue = 49605847L;
                    break;
      case RM_LIST_TOTAL + 10:        
                    rgbValue = getSAPCode(UIManager.getColor("listColorTotalIntensifiedBg").getRGB());
                    if (rgbValue == 0 ) rgbValue = 39579129L;
                    break;
      case RM_LIST_KEY + 10:      
                    rgbValue = getSAPCode(UIManager.getColor("listColorKeyIntensifiedBg").getRGB());
                    if (rgbValue == 0 ) rgbValue = 49204378L;
                    break;
      case RM_LIST_POSITIVE + 10:      
                    rgbValue = getSAPCode(UIManager.getColor("listColorPositiveIntensifiedBg").getRGB());
                    if (rgbValue == 0 ) rgbValue = 40289913L;
                    break;
      case RM_LIST_NEGATIVE + 10:      
                    rgbValue = getSAPCode(UIManager.getColor("listColorNegativeIntensifiedBg").getRGB());
                    if (rgbValue == 0 ) rgbValue = 40528634L;
                    break; 
      case RM_LIST_GROUP + 10:      
                    rgbValue = getSAPCode(UIManager.getColor("listColorGroupIntensifiedBg").getRGB());
                    if (rgbValue == 0 ) rgbValue = 40813563L;
                    break;
      // Case 18 reads the key-inverse entry, the same key as index 24, but with a different
      // fallback constant.
      case 18:      
                    rgbValue = getSAPCode(UIManager.getColor("listColorKeyInverseBg").getRGB());
                    if (rgbValue == 0 ) rgbValue = 42220800L;
                    break;
                    
                    
      // The inverse block covers indices 20 to 27. getForeColor reads the same eight keys, but
      // without these fallbacks.
      case RM_LIST_BACKGROUND + 20:
                    rgbValue = getSAPCode(UIManager.getColor("listColorBackgroundInverseBg").getRGB());
                    if (rgbValue == 0 ) rgbValue = 50331647L;
                    break;
      case RM_LIST_HEADING + 20:    
                    rgbValue = getSAPCode(UIManager.getColor("listColorHeadingInverseBg").getRGB());
                    if (rgbValue == 0 ) rgbValue = 44462850L;
                    break;
      case RM_LIST_NORMAL + 20:      
                    rgbValue = getSAPCode(UIManager.getColor("listColorNormalInverseBg").getRGB());
                    if (rgbValue == 0 ) rgbValue = 43024996L;
                    break;
      case RM_LIST_TOTAL + 20:        
                    rgbValue = getSAPCode(UIManager.getColor("listColorTotalInverseBg").getRGB());
                    if (rgbValue == 0 ) rgbValue = 36600192L;
                    break;
      case RM_LIST_KEY + 20:      
                    rgbValue = getSAPCode(UIManager.getColor("listColorKeyInverseBg").getRGB());
                    if (rgbValue == 0 ) rgbValue = 41896961L;
                    break;
      case RM_LIST_POSITIVE + 20:      
                    rgbValue = getSAPCode(UIManager.getColor("listColorPositiveInverseBg").getRGB());
                    if (rgbValue == 0 ) rgbValue = 33848347L;
                    break;
      case RM_LIST_NEGATIVE + 20:      
                    rgbValue = getSAPCode(UIManager.getColor("listColorNegativeInverseBg").getRGB());
                    if (rgbValue == 0 ) rgbValue = 33620426L;
                    break; 
      case RM_LIST_GROUP + 20:      
                    rgbValue = getSAPCode(UIManager.getColor("listColorGroupInverseBg").getRGB());
                    if (rgbValue == 0 ) rgbValue = 33585606L;
                    break;
    }
     
    // Returns either a getSAPCode result, a fallback constant, or 0 for an index with no case.
    return rgbValue;
  }

  /** Returns the background color that is valid for the given color index and style.
  *
  * @param nIndex    the color index
  * @param nStyle    the color style,
  *                  bitmap field using 'RM_COL_STYLE_' flags.
  */
  private int getNewBackgroundColor(int nIndex, int nStyle) {
  
    UIManager.getLookAndFeel().getName();
    
    // Styles are compared with ==. Any value other than the five style constants reaches the final
    // else and gets the control color or reader entry 76. getBackgroundColor converts 0 before
    // calling, but getOldBackgroundColor can pass 0 through.
    if(nStyle == GuiColors.RM_COL_STYLE_REG) {
      switch(nIndex) {
        case RM_LIST_BACKGROUND     : 
                                      // The regular list background uses the control key or reader
                                      // entry 76, the same pair as this switch's default.
                                      return (mFrogGIFReader == null || useUIManager()) ? 
                                             UIManager.getColor("control").getRGB() : 
                                             mFrogGIFReader.getGuiColor(76);
        // In the regular style, list heading to group use reader entries 105 to 111, which is 104
        // plus the index. The selected and disabled styles map these indices to the same entries,
        // while intensified uses 112 plus the index.
        case RM_LIST_HEADING        : return mFrogGIFReader.getGuiColor(105);
        case RM_LIST_NORMAL         : return mFrogGIFReader.getGuiColor(106);
        case RM_LIST_TOTAL          : return mFrogGIFReader.getGuiColor(107);
        case RM_LIST_KEY            : return mFrogGIFReader.getGuiColor(108);
        case RM_LIST_POSITIVE       : return mFrogGIFReader.getGuiColor(109);
        case RM_LIST_NEGATIVE       : return mFrogGIFReader.getGuiColor(110);
        case RM_LIST_GROUP          : return mFrogGIFReader.getGuiColor(111);

        case RM_FORM_LABEL :      
        case RM_FORM_BUTTON :
        case RM_FORM_RADIO :
        case RM_FORM_CHECKBOX :
        case RM_FORM_SCROLLBAR :
        case RM_FORM_DIALOG :
            // Labels, buttons, radios, checkboxes, scrollbars and dialogs share the window key or
            // reader entry 82. Inverse and disabled styles reuse entry 82 for them, with no
            // UIManager alternative.
            return (mFrogGIFReader == null || useUIManager()) ? 
                  UIManager.getColor("window").getRGB() : 
                  mFrogGIFReader.getGuiColor(82);
        case RM_FORM_ENTRY : return (mFrogGIFReader == null || useUIManager()) ? 
                                             UIManager.getColor("textActive").getRGB() : 
                                             mFrogGIFReader.getGuiColor(74);
        case RM_FORM_FRAME :     
              return (mFrogGIFReader == null || useUIManager()) ? 
                  UIManager.getColor("control").getRGB() : 
                  mFrogGIFReader.getGuiColor(78);
        // Form window background depends on the look-and-feel name. Under the name compared here,
        // it is the UIManager userAreaBackground color shifted by SigHueShiftUtil using the
        // session's system name, client and signature color. That branch ignores the reader and
        // needs mSessionInfo to be non-null.
        case RM_FORM_WINDOW : 
            if ("Signature Design".equals(UIManager.getLookAndFeel().getName()))
              return SigHueShiftUtil.getHueColor(UIManager.getColor("userAreaBackground"), 
                            mSessionInfo.getSystemName(), 
                            mSessionInfo.getClient(), 
                            mSessionInfo.getSignatureColor()).getRGB();
            else
              return (mFrogGIFReader == null || useUIManager()) ? 
                        UIManager.getColor("window").getRGB() : mFrogGIFReader.getGuiColor(95);
        // Menu uses reader entry 245 and title entry 255 in all five styles. Dialog title uses
        // entry 245 in the regular, intensified and inverse styles and falls to the default in the
        // selected and disabled styles.
        case RM_FORM_MENU           : return mFrogGIFReader.getGuiColor(245);
        case RM_FORM_TITLE          : return mFrogGIFReader.getGuiColor(255);
        case RM_FORM_APPL_TB :      
              return (mFrogGIFReader == null || useUIManager()) ? 
                  UIManager.getColor("control").getRGB() : 
                  mFrogGIFReader.getGuiColor(78);
        case RM_FORM_TOOL_TB        : return mFrogGIFReader.getGuiColor(111);
        case RM_FORM_MENUITEM       :            
          return (mFrogGIFReader == null || useUIManager()) ? 
                 UIManager.getColor("textActive").getRGB() : 
                 mFrogGIFReader.getGuiColor(0);
        case RM_FORM_DLGTITLE       : return mFrogGIFReader.getGuiColor(245);
        // Affirmative, warning and error exist only in this regular branch. Under any other style
        // these indices fall to that style's default.
        case RM_FORM_AFFIRMATIV     : return mFrogGIFReader.getGuiColor(36);
        case RM_FORM_WARNING        : return mFrogGIFReader.getGuiColor(51);
        case RM_FORM_ERROR          : return mFrogGIFReader.getGuiColor(249);

        // Tree levels 1 to 4 step through reader entries 75 to 78. On the UIManager side they all
        // become the control color.
        case RM_TREE_LEVEL1    : return (mFrogGIFReader == null || useUIManager()) ? 
                                              UIManager.getColor("control").getRGB() : 
                                              mFrogGIFReader.getGuiColor(75);
        case RM_TREE_LEVEL2    : return (mFrogGIFReader == null || useUIManager()) ? 
                                              UIManager.getColor("control").getRGB() : 
                                              mFrogGIFReader.getGuiColor(76);
        case RM_TREE_LEVEL3    : return (mFrogGIFReader == null || useUIManager()) ? 
                                              UIManager.getColor("control").getRGB() : 
                                              mFrogGIFReader.getGuiColor(77);
        case RM_TREE_LEVEL4    : return (mFrogGIFReader == null || useUIManager()) ? 
                                              UIManager.getColor("control").getRGB() : 
                                              mFrogGIFReader.getGuiColor(78);
        case RM_TREE_SELECTED_ITEM: 
                                              return mFrogGIFReader.getGuiColor(100);
        case RM_TREE_SEP_LINE_1    : return (mFrogGIFReader == null || useUIManager()) ? 
                                              UIManager.getColor("control").getRGB() : 
                                              mFrogGIFReader.getGuiColor(75);
        case RM_TREE_SEP_LINE_2    : 
                                              return (mFrogGIFReader == null || useUIManager()) ? 
                                              UIManager.getColor("control").getRGB() : 
                                              mFrogGIFReader.getGuiColor(78);
        case RM_TREE_SEP_LINE_3    : 
                                              return mFrogGIFReader.getGuiColor(79);
        case RM_TREE_SEP_LINE_4    : return (mFrogGIFReader == null || useUIManager()) ? 
                                              UIManager.getColor("control").getRGB() : 
                                              mFrogGIFReader.getGuiColor(80);
        case RM_TREE_SEP_LINE_1_BOTTOM    : return (mFrogGIFReader == null || useUIManager()) ? 
                                              UIManager.getColor("control").getRGB() : 
                                              mFrogGIFReader.getGuiColor(75);
        case RM_TREE_SEP_LINE_2_BOTTOM: return (mFrogGIFReader == null || useUIManager()) ? 
                                              UIManager.getColor("textActive").getRGB() : 
                                              mFrogGIFReader.getGuiColor(74);
        case RM_TREE_SEP_LINE_3_BOTTOM    : return (mFrogGIFReader == null || useUIManager()) ? 
                                              UIManager.getColor("control").getRGB() : 
                                              mFrogGIFReader.getGuiColor(75);
        case RM_TREE_SEP_LINE_4_BOTTOM    : return (mFrogGIFReader == null || useUIManager()) ? 
                                              UIManager.getColor("control").getRGB() : 
                                              mFrogGIFReader.getGuiColor(76);
        case RM_TREE_DARK_BORDER   :
                                              return mFrogGIFReader.getGuiColor(87);
        case RM_TREE_BRIGHT_BORDER :            return (mFrogGIFReader == null || useUIManager()) ? 
                                              UIManager.getColor("textActive").getRGB() : 
                                              mFrogGIFReader.getGuiColor(74);
        case RM_TREE_SEP_LINE_SPLITTER:
                                              return mFrogGIFReader.getGuiColor(83);
        case RM_TREE_BACKCOLOR:
              return (mFrogGIFReader == null || useUIManager()) ? 
                  UIManager.getColor("control").getRGB() : 
                  mFrogGIFReader.getGuiColor(80);

        // The toolbar background exists only as a regular background, read straight from reader
        // entry 67.
        case RM_TOOLBAR_BACKGROUND:
                                              return mFrogGIFReader.getGuiColor(67);
        // Table header and non-editable backgrounds share the control key or reader entry 80 with
        // read-only text edit, the ALV header and the tree back color.
        case RM_TABLE_HEADER_BACKGROUND :
        case RM_TABLE_NON_EDITABLE_TEXT_BACKGROUND : 
                                              return (mFrogGIFReader == null || useUIManager()) ? 
                                              UIManager.getColor("control").getRGB() : 
                                              mFrogGIFReader.getGuiColor(80);
        case RM_TABLE_EDITABLE_TEXT_BACKGROUND  : 
                                              return (mFrogGIFReader == null || useUIManager()) ? 
                                              UIManager.getColor("textActive").getRGB() : 
                                              mFrogGIFReader.getGuiColor(74);
        case RM_ALV_GRID_BORDER_LINE         : 
                                              return mFrogGIFReader.getGuiColor(87);
        case RM_ALV_GRID_HEADER              :
                                              return (mFrogGIFReader == null || useUIManager()) ? 
                                              UIManager.getColor("control").getRGB() : 
                                              mFrogGIFReader.getGuiColor(80);
        case RM_ALV_GRID_FRAME               :
                                              return (mFrogGIFReader == null || useUIManager()) ? 
                                              UIManager.getColor("control").getRGB() : 
                                              mFrogGIFReader.getGuiColor(78);
        case RM_TEXTEDIT_TEXT_EDIT : return (mFrogGIFReader == null || useUIManager()) ? 
                                             UIManager.getColor("textActive").getRGB() : 
                                             mFrogGIFReader.getGuiColor(74);
        case RM_TEXTEDIT_TEXT_READONLY : return (mFrogGIFReader == null || useUIManager()) ? 
                  UIManager.getColor("control").getRGB() : 
                  mFrogGIFReader.getGuiColor(80);
        case RM_TEXTEDIT_TEXT_BREAKPOINT     :
                                              return mFrogGIFReader.getGuiColor(100);
        // CNCA outline and fill colors map to fixed reader entries with no UIManager alternative.
        // Only the two CNCA backgrounds, below, offer control or textActive.
        case RM_CNCA_COLOR_OUTLINE_1         :
                                             return mFrogGIFReader.getGuiColor(71);
        case RM_CNCA_COLOR_OUTLINE_2         :
                                             return mFrogGIFReader.getGuiColor(125);
        case RM_CNCA_COLOR_OUTLINE_3         :
                                             return mFrogGIFReader.getGuiColor(45);
        case RM_CNCA_COLOR_OUTLINE_4         :
                                             return mFrogGIFReader.getGuiColor(123);
        case RM_CNCA_COLOR_OUTLINE_5         :
                                             return mFrogGIFReader.getGuiColor(127);
        case RM_CNCA_COLOR_OUTLINE_6         :
                                             return mFrogGIFReader.getGuiColor(126);
        case RM_CNCA_COLOR_OUTLINE_7         :
                                             return mFrogGIFReader.getGuiColor(124);
        case RM_CNCA_COLOR_OUTLINE_8         :
                                             return mFrogGIFReader.getGuiColor(16);
        case RM_CNCA_COLOR_TODAY_OUTER       :
                                             return mFrogGIFReader.getGuiColor(88);
        case RM_CNCA_COLOR_TODAY_INNER       :
                                             return mFrogGIFReader.getGuiColor(84);
        case RM_CNCA_COLOR_FILL_1            :                                     
                                             return mFrogGIFReader.getGuiColor(255);                                      
        case RM_CNCA_COLOR_FILL_2            :
                                             return mFrogGIFReader.getGuiColor(109);
        case RM_CNCA_COLOR_FILL_3            :
                                             return mFrogGIFReader.getGuiColor(43);
        case RM_CNCA_COLOR_FILL_4            :
                                             return mFrogGIFReader.getGuiColor(107);
        case RM_CNCA_COLOR_FILL_5            :
                                             return mFrogGIFReader.getGuiColor(111);
        case RM_CNCA_COLOR_FILL_6            :
                                             return mFrogGIFReader.getGuiColor(14);
        case RM_CNCA_COLOR_FILL_7            :
                                             return mFrogGIFReader.getGuiColor(108);
        case RM_CNCA_COLOR_FILL_8            :
                                             return mFrogGIFReader.getGuiColor(18);
        case RM_CNCA_COLOR_BACKGROUND1       :                                      
          return (mFrogGIFReader == null || useUIManager()) ? 
                 UIManager.getColor("control").getRGB() : 
                 mFrogGIFReader.getGuiColor(76);
        case RM_CNCA_COLOR_BACKGROUND2       :                                      
          return (mFrogGIFReader == null || useUIManager()) ? 
                  UIManager.getColor("textActive").getRGB() : 
                  mFrogGIFReader.getGuiColor(74);

        // The regular default is the control key or reader entry 76, the same pair as the regular
        // list background and the final else.
        default:     return (mFrogGIFReader == null || useUIManager()) ? 
                             UIManager.getColor("control").getRGB() : 
                             mFrogGIFReader.getGuiColor(76);
      }
    }
    else if(nStyle == GuiColors.RM_COL_STYLE_INT) {
      // In the intensified style, list heading to group read entries 113 to 119. Form controls and
      // frames share control or entry 78, and entry fields use focusEnabledText or entry 97.
      switch(nIndex){
        case RM_LIST_BACKGROUND     : 
              return (mFrogGIFReader == null || useUIManager()) ? 
                  UIManager.getColor("control").getRGB() : 
                  mFrogGIFReader.getGuiColor(76);
        case RM_LIST_HEADING        : return mFrogGIFReader.getGuiColor(113);
        case RM_LIST_NORMAL         : return mFrogGIFReader.getGuiColor(114);
        case RM_LIST_TOTAL          : return mFrogGIFReader.getGuiColor(115);
        case RM_LIST_KEY            : return mFrogGIFReader.getGuiColor(116);
        case RM_LIST_POSITIVE       : return mFrogGIFReader.getGuiColor(117);
        case RM_LIST_NEGATIVE       : return mFrogGIFReader.getGuiColor(118);
        case RM_LIST_GROUP          : return mFrogGIFReader.getGuiColor(119);

        case RM_FORM_LABEL          :      
        case RM_FORM_BUTTON         :      
        case RM_FORM_RADIO          : 
        case RM_FORM_CHECKBOX       : 
        case RM_FORM_WINDOW         :     
        case RM_FORM_DIALOG         :
        case RM_FORM_SCROLLBAR      :
                                      return (mFrogGIFReader == null || useUIManager()) ?
                                                  UIManager.getColor("control").getRGB() : 
                                                  mFrogGIFReader.getGuiColor(78);
        case RM_FORM_ENTRY          : return (mFrogGIFReader == null || useUIManager()) ? 
                                             UIManager.getColor("focusEnabledText").getRGB() : 
                                             mFrogGIFReader.getGuiColor(97);
        case RM_FORM_FRAME :     
                                      return (mFrogGIFReader == null || useUIManager()) ?
                                                  UIManager.getColor("control").getRGB() : 
                                                  mFrogGIFReader.getGuiColor(78);
        case RM_FORM_MENU           : return mFrogGIFReader.getGuiColor(245);
        case RM_FORM_TITLE          : return mFrogGIFReader.getGuiColor(255);
        case RM_FORM_TOOL_TB        : return mFrogGIFReader.getGuiColor(111);
        case RM_FORM_MENUITEM       : return (mFrogGIFReader == null || useUIManager()) ?
                                              UIManager.getColor("textActive").getRGB() : 
                                              mFrogGIFReader.getGuiColor(0);
        case RM_FORM_DLGTITLE       : return mFrogGIFReader.getGuiColor(245);
        // The intensified default reads reader entry 112 directly. Unlisted indices such as tree
        // or table ones therefore expect a reader under this style.
        default : return mFrogGIFReader.getGuiColor(112);
      }
    }
    else if(nStyle == GuiColors.RM_COL_STYLE_INV) {
      // All eight inverse list indices share control or reader entry 76. The inverse foreground,
      // by contrast, gives each list index its own entry.
      switch(nIndex){
        case RM_LIST_BACKGROUND     : 
        case RM_LIST_HEADING        :
        case RM_LIST_NORMAL         :
        case RM_LIST_TOTAL          :
        case RM_LIST_KEY            :
        case RM_LIST_POSITIVE       :
        case RM_LIST_NEGATIVE       :
        case RM_LIST_GROUP          : return (useUIManager() || mFrogGIFReader == null) ?
                  UIManager.getColor("control").getRGB() : 
                  mFrogGIFReader.getGuiColor(76);

        case RM_FORM_LABEL          : 
        case RM_FORM_RADIO          :      
        case RM_FORM_DIALOG         :      
        case RM_FORM_BUTTON         :
        case RM_FORM_CHECKBOX       :
        case RM_FORM_SCROLLBAR      : 
                                      // Inverse form controls read reader entry 82 directly, the
                                      // same entry the regular style offers on its reader side.
                                      return mFrogGIFReader.getGuiColor(82); 
        case RM_FORM_ENTRY          : return (useUIManager() || mFrogGIFReader == null) ? 
                                             UIManager.getColor("textActive").getRGB() : 
                                             mFrogGIFReader.getGuiColor(74);
        case RM_FORM_FRAME          : return (useUIManager() || mFrogGIFReader == null) ? 
                                                 UIManager.getColor("control").getRGB() : 
                                                 mFrogGIFReader.getGuiColor(78);
        case RM_FORM_WINDOW         : return (useUIManager() || mFrogGIFReader == null) ? 
                                                 UIManager.getColor("window").getRGB() : 
                                                 mFrogGIFReader.getGuiColor(95);
        case RM_FORM_MENU           : return mFrogGIFReader.getGuiColor(245);
        case RM_FORM_TITLE          : return mFrogGIFReader.getGuiColor(255);
        case RM_FORM_TOOL_TB        : return mFrogGIFReader.getGuiColor(111);
        case RM_FORM_MENUITEM       : return (mFrogGIFReader == null || useUIManager()) ?
                                              UIManager.getColor("textActive").getRGB() : 
                                              mFrogGIFReader.getGuiColor(0);
        case RM_FORM_DLGTITLE       : return mFrogGIFReader.getGuiColor(245);

        default : return (mFrogGIFReader == null || useUIManager()) ? 
                          UIManager.getColor("control").getRGB() : 
                          mFrogGIFReader.getGuiColor(76);
      }
    }
    else if(nStyle == RM_COLOR_STYLE_SELECTED) {
      
      // In the selected style, list indices use 104 plus the index. Form controls, entry fields
      // and the editable table background share entry 100, and the non-editable table background
      // uses 102.
      switch(nIndex){
        case RM_LIST_BACKGROUND     : return mFrogGIFReader.getGuiColor(104);
        case RM_LIST_HEADING        : return mFrogGIFReader.getGuiColor(105);
        case RM_LIST_NORMAL         : return mFrogGIFReader.getGuiColor(106);
        case RM_LIST_TOTAL          : return mFrogGIFReader.getGuiColor(107);
        case RM_LIST_KEY            : return mFrogGIFReader.getGuiColor(108);
        case RM_LIST_POSITIVE       : return mFrogGIFReader.getGuiColor(109);
        case RM_LIST_NEGATIVE       : return mFrogGIFReader.getGuiColor(110);
        case RM_LIST_GROUP          : return mFrogGIFReader.getGuiColor(111);
        case RM_FORM_LABEL          :
        case RM_FORM_BUTTON         :
        case RM_FORM_RADIO          : 
        case RM_FORM_CHECKBOX       :
        case RM_FORM_WINDOW         :
        case RM_FORM_DIALOG         :
        case RM_FORM_SCROLLBAR      : return mFrogGIFReader.getGuiColor(100);
        case RM_FORM_ENTRY          : return mFrogGIFReader.getGuiColor(100);
        case RM_FORM_FRAME          :
                                      return (mFrogGIFReader == null || useUIManager()) ? 
                                      UIManager.getColor("control").getRGB() : 
                                      mFrogGIFReader.getGuiColor(78);
        case RM_FORM_MENU           : return mFrogGIFReader.getGuiColor(245);
        case RM_FORM_TITLE          : return mFrogGIFReader.getGuiColor(255);
        case RM_FORM_TOOL_TB        : return mFrogGIFReader.getGuiColor(111);
        case RM_FORM_MENUITEM       : return (mFrogGIFReader == null || useUIManager()) ?
                                              UIManager.getColor("textActive").getRGB() : 
                                              mFrogGIFReader.getGuiColor(0);
        case RM_TABLE_NON_EDITABLE_TEXT_BACKGROUND : return mFrogGIFReader.getGuiColor(102);
        case RM_TABLE_EDITABLE_TEXT_BACKGROUND : return mFrogGIFReader.getGuiColor(100);
        // The selected default reads reader entry 104 directly, the same entry as the selected
        // list background.
        default : return mFrogGIFReader.getGuiColor(104);
      }
    }
    else if(nStyle == RM_COLOR_STYLE_DISABLED) {
      // In the disabled style, list indices resolve exactly as in the regular style. Form controls
      // share entry 82, entry fields use control or 80, and menu items read entry 87.
      switch(nIndex){                                                 
        case RM_LIST_BACKGROUND     : return (mFrogGIFReader == null || useUIManager()) ? 
                                                 UIManager.getColor("control").getRGB() : 
                                                 mFrogGIFReader.getGuiColor(76);
        case RM_LIST_HEADING        : return mFrogGIFReader.getGuiColor(105);
        case RM_LIST_NORMAL         : return mFrogGIFReader.getGuiColor(106);
        case RM_LIST_TOTAL          : return mFrogGIFReader.getGuiColor(107);
        case RM_LIST_KEY            : return mFrogGIFReader.getGuiColor(108);
        case RM_LIST_POSITIVE       : return mFrogGIFReader.getGuiColor(109);
        case RM_LIST_NEGATIVE       : return mFrogGIFReader.getGuiColor(110);
        case RM_LIST_GROUP          : return mFrogGIFReader.getGuiColor(111);
        case RM_FORM_LABEL          :
        case RM_FORM_DIALOG         :
        case RM_FORM_CHECKBOX       :
        case RM_FORM_RADIO          :
        case RM_FORM_BUTTON         :
        case RM_FORM_SCROLLBAR      : return mFrogGIFReader.getGuiColor(82);
        case RM_FORM_ENTRY          : return (mFrogGIFReader == null || useUIManager()) ?
                                              UIManager.getColor("control").getRGB() : 
                                              mFrogGIFReader.getGuiColor(80);
        case RM_FORM_FRAME          : return (mFrogGIFReader == null || useUIManager()) ?
                                              UIManager.getColor("control").getRGB() : 
                                              mFrogGIFReader.getGuiColor(78);
        case RM_FORM_WINDOW         : return (mFrogGIFReader == null || useUIManager()) ?
                                              UIManager.getColor("window").getRGB() : 
                                              mFrogGIFReader.getGuiColor(95);
        case RM_FORM_MENU           : return mFrogGIFReader.getGuiColor(245);
        case RM_FORM_TITLE          : return mFrogGIFReader.getGuiColor(255);
        case RM_FORM_TOOL_TB        : return mFrogGIFReader.getGuiColor(111);
        case RM_FORM_MENUITEM       : return mFrogGIFReader.getGuiColor(87);
        default : return (mFrogGIFReader == null  || useUIManager()) ?
                  UIManager.getColor("control").getRGB() : 
                  mFrogGIFReader.getGuiColor(76);
      }
    }
    else {
      // A style outside the five gets the same result as the regular default: the control key or
      // reader entry 76.
      return (mFrogGIFReader == null || useUIManager()) ? 
                UIManager.getColor("control").getRGB() : 
                mFrogGIFReader.getGuiColor(76);
    } 
  }
                       

  /** Returns the SAP code of the foreground color for the given index;
   *  unknown indices yield green.
   */      
  public long getForeColor(int index) {
    
    long         rgbValue             = 0;
    // Indices without a case keep Color.GREEN's raw ARGB value, 0xFF00FF00. It is not passed
    // through getSAPCode, so as a long it is -16711936.
    rgbValue=Color.GREEN.getRGB();

    // Only index 10 and indices 20 to 27 have cases. Indices 20 to 27 read the same inverse keys
    // as getBackColor but without its fallbacks, so a black entry yields 0 here.
    switch (index) {
      // Index 10 reads outputIntForeground; the other intensified offsets 11 to 17 have no case.
      case RM_LIST_BACKGROUND + 10 : rgbValue = getSAPCode(UIManager.getColor("outputIntForeground").getRGB());
                                  break;
      case RM_LIST_BACKGROUND + 20 : rgbValue = getSAPCode(UIManager.getColor("listColorBackgroundInverseBg").getRGB());
                                    break;
      case RM_LIST_HEADING + 20    : rgbValue = getSAPCode(UIManager.getColor("listColorHeadingInverseBg").getRGB());
                                    break;
      case RM_LIST_NORMAL + 20       : rgbValue = getSAPCode(UIManager.getColor("listColorNormalInverseBg").getRGB());
                                    break;                      
      case RM_LIST_TOTAL + 20        : rgbValue = getSAPCode(UIManager.getColor("listColorTotalInverseBg").getRGB());
                                    break;                      
      case RM_LIST_KEY + 20          : rgbValue = getSAPCode(UIManager.getColor("listColorKeyInverseBg").getRGB());
                                    break;                      
      case RM_LIST_POSITIVE + 20     : rgbValue = getSAPCode(UIManager.getColor("listColorPositiveInverseBg").getRGB());
                                    break;                      
      case RM_LIST_NEGATIVE + 20     : rgbValue = getSAPCode(UIManager.getColor("listColorNegativeInverseBg").getRGB());
                                    break;                      
      case RM_LIST_GROUP + 20        : rgbValue = getSAPCode(UIManager.getColor("listColorGroupInverseBg").getRGB());
                                    break;                      
                                    
    }
        
    return rgbValue;
  }
  
  /** Returns the SAP GUI color encoding (inverted BGR) for an RGB color
  */      

  private int getSAPCode(int intGuiColor) {
    
    // new Color(int) ignores the alpha byte of its argument. Example: pure red gives inverted
    // channels 0, 255, 255, so bgrColor is Color(255, 255, 0) with ARGB 0xFFFFFF00, which is -256.
    // Then (-256 + 1) * -1 = 255, putting red in the low byte.
    Color guiColor = new Color(intGuiColor);
    
    // Inverting each channel here and the complement at the end cancel out. The result is blue <<
    // 16 | green << 8 | red with a zero top byte, so it is never negative and is 0 only for black.
    int red = 255 - guiColor.getRed();
    int green = 255 - guiColor.getGreen();
    int blue = 255 - guiColor.getBlue();
    
    // Swapping the red and blue arguments is what moves red into the low byte and blue into the
    // high color byte of the result.
    Color bgrColor = new Color(blue, green, red);
    // (x + 1) * -1 equals the bitwise complement of x. Because bgrColor is opaque, complementing
    // clears the alpha byte and undoes the channel inversion, and the value cannot overflow.
    return (bgrColor.getRGB()+1) * -1;
  }

  /**
   * Returns true only for the three look-and-feel names compared below. Callers then take
   * UIManager keys where a ternary offers them, and updateFrogGifReader clears the reader.
   */
  private boolean useUIManager() {
    Color col = UIManager.getColor("control");
    col = UIManager.getColor("window");
    col = UIManager.getColor("textActive");
    col = UIManager.getColor("focusEnabledText");
    // Compares the look-and-feel display name, while updateFrogGifReader compares the
    // look-and-feel ID.
    String lfName = UIManager.getLookAndFeel().getName();

    boolean retVal = false;

    // Plain string equality, so names must match exactly, including case.
    retVal =  "Blue Crystal".equals(lfName) ||
              "Belize".equals(lfName) ||
              "High Contrast".equals(lfName);
    return retVal;
  }
}
