/*
 * A Swing label that shows a toolbar title. The ABAP-facing setters only cache the text, tooltip,
 * size code, alignment code, position code and style bits. setupComponentImpl later turns these
 * into the label's text, tooltip, horizontal alignment and a font derived from "propFont"; it
 * hides the label when no title text is cached. The private enums translate ABAP integer codes
 * into Swing values. getPosition gives a layout constraint string that, for the default position,
 * depends on the theme at the time of the call. destroy clears the cached strings and the gui
 * service, so a setup after it shows nothing until new text is set.
 */
package com.sap.components.controls.toolbarcontainer;

import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.GuiServiceUserI;
import com.sap.guiservices.scripting.r3.GuiScriptEventI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.plaf.common.FontInfo;
import com.sap.plaf.common.ThemeType;
import com.sap.platin.base.awt.swing.BasicJLabel;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.trace.T;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.font.TextAttribute;
import java.util.Hashtable;

import javax.swing.SwingConstants;

public class SapTBTitle extends BasicJLabel implements
    SapTBTitleAbapI,
    GuiServiceUserI,
    GuiScriptServiceUserI,
    SapTBComponentI
  {

  /**
   * valueOf(int) overloads the enum's built-in valueOf(String); 1 gives NORMAL, 2 gives LARGE, and
   * 0, negative or any other code gives DEFAULT.
   */
  private static enum TitleSize {
    DEFAULT, NORMAL, LARGE;
    /** converts ABAP size to enum constant - 0=default(=large) */
    public static TitleSize valueOf(int sizeABAP)
      {
      TitleSize ret = null;
      switch (sizeABAP) {
        case 1: ret = NORMAL; break;
        case 2: ret = LARGE;  break;
        default:ret = DEFAULT; break;
        }
      return ret;
      }
    public float getFontMult()
      {
      float ret = 1f;
      TitleSize ts = this;
      // DEFAULT is scaled like LARGE, so size codes 0 and 2 give the same font: a 12 pt propFont
      // becomes 12 * 1.35 = 16.2 pt, while code 1 keeps it at 12 pt.
      if (ts == DEFAULT) ts = LARGE;
      switch (ts) {
        case NORMAL: ret = 1f; break;
        case LARGE: ret = 1.35f; break;
        }
      return ret;
      }
    }

  private static enum TitleAlignment {
    TALEFT, TACENTER, TARIGHT;
    public int getSwingAlignment()
      {
      int ret = SwingConstants.LEFT;
      switch (this) {
        case TALEFT  : ret = SwingConstants.LEFT; break;
        case TACENTER: ret = SwingConstants.CENTER; break;
        case TARIGHT : ret = SwingConstants.RIGHT; break;
        }
      return ret;
      }
    public static TitleAlignment valueOf(int abapAlign)
      {
      // Codes 0, 1 and anything outside 1 to 3 all give TALEFT, so an unknown alignment code
      // silently left-aligns.
      TitleAlignment ret = TALEFT;
      switch (abapAlign) {
        case 1: ret = TALEFT; break;
        case 2: ret = TACENTER; break;
        case 3: ret = TARIGHT; break;
        }
      return ret;
      }
    }

  private static enum TitleStyle {
    BOLD, ITALIC, UNDERLINE;
    public int getStyleBit()
      {
      int ret = 0;
      switch (this) {
        case BOLD      : ret = Font.BOLD; break;
        case ITALIC    : ret = Font.ITALIC; break;
        // Font.BOLD is 1 and Font.ITALIC is 2, so 4 is a separate bit and the three flags can be
        // OR-ed without clashing; bold plus underline gives 5. setupComponentImpl tests each bit
        // itself and maps it to a TextAttribute, so this value is never passed to a Font
        // constructor as a style.
        case UNDERLINE : ret = 4; break;
        }
      return ret;
      }
    }

  private static enum TitlePos {
    TPDEFAULT, TPTOP, TPBOTTOM;
    public static TitlePos valueOf(int abapAlign)
      {
      TitlePos ret = null;
      switch (abapAlign) {
        // Any code other than 1 or 2, including 0, gives TPDEFAULT.
        default: ret = TPDEFAULT; break;
        case 1: ret = TPTOP; break;
        case 2: ret = TPBOTTOM; break;
        }
      return ret;
      }
    public String getSwingPos()
      {
      String ret;
      switch (this) {
        case TPTOP: ret = "North"; break;
        case TPBOTTOM: ret = "South"; break;
        default:// TPDEFAULT
          // The strings equal the BorderLayout NORTH and SOUTH constraints. The default is
          // resolved on each call: a Belize-family theme puts the title above, any other theme
          // below.
          ret = ThemeType.isBelizeFamily() ? "North" : "South";
          break;
        }
      return ret;
      }

    }

  /** Title string */
  private String mTitle;
  /** Tooltip title string */
  private String mTooltipText;
  /** Title style cf. enum TitleStyle */
  private int mTitleStyle;
  /** Title position cf. enum TitlePos */
  private TitlePos mPosition = TitlePos.TPDEFAULT;
  /** Title alignment cf. enum TitleAlignment */
  private TitleAlignment mTitleAlignment = TitleAlignment.TALEFT;
  /** Title relative size cf. enum TitleSize */
  private TitleSize mTitleSize = TitleSize.DEFAULT;

  /** Gui service */
  private GuiServiceI mGuiService;
  /** Gui script service */
  private GuiScriptServiceI mGuiScriptService;
  /** Current theme value */
  private String mTheme;
  /** Current system value */
  private String mSystem;
  /** Current client value */
  private String mClient;
  /** Current event lock state */
  private boolean mLocked = false;

  /** Constructs the toolbar title
   */
  public SapTBTitle()
    {
    super();
    T.race("STC2","SapTBTitle.<init>");
    // set name for SapTBTitle:
    setName("SapTBTitle");

    // Focusability lets requestBeanFocus move focus onto the title and lets it take part in
    // traversal.
    setFocusable(true);
    setRequestFocusEnabled(true);
    }
/*----------------------------------------------------------------------------*/
  /** Focus traversal keys are enabled in accessibility mode, otherwise only
   * while this component owns the focus.
   *
   * @return  <code>boolean</code> - flag if focus traversal keys are enabled
   */
  public boolean getFocusTraversalKeysEnabled()
    {
    // When this returns false, Tab-style traversal keys reach the label as ordinary key events
    // instead of moving focus. So outside accessibility mode a title that does not hold focus does
    // not consume them.
    if (GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus())
      return true;
    return isFocusOwner();
    }
/*----------------------------------------------------------------------------*/
  public void paint(Graphics g)
    {
    super.paint(g);
    // While the "GCO" trace is on, a magenta rectangle with both diagonals is drawn over the
    // painted label as a visual debug marker.
    if (T.race("GCO")) {
      g.setColor(Color.magenta);
      Rectangle rect = getBounds();
      g.drawRect(rect.x,rect.y,rect.width,rect.height);
      g.drawLine(rect.x,rect.y,rect.x+rect.width,rect.y+rect.height);
      g.drawLine(rect.x+rect.width,rect.y,rect.x,rect.y+rect.height);
      }
    }
/*----------------------------------------------------------------------------*/
  // H-Abap interface
  //

  public String getTextAbap() {
    return mTitle;
  }

  /** set text */
  public void setTextAbap(String _title) {
    // Only the field changes; the visible label keeps its old text until setupComponentImpl runs.
    mTitle = _title;
  }

  /** set text size 0 = not specified */
  public void setSizeAbap(int _titleSize) {
    mTitleSize = TitleSize.valueOf(_titleSize);
  }

  /** set text style */
  public void setStyle(boolean bold, boolean underline, boolean italic) {
    if (T.race("STC")) {
      T.race("STC","SapTBTitle.setStyle() <"
          +(bold?"bold,":"")
          +(underline?"underline,":"")
          +(italic?"italic,":"")
          +">");
      }
    // The style is rebuilt from zero, so each call replaces the previous flags. For example,
    // setStyle(true,false,true) gives 1 | 2 = 3, with no underline bit left over.
    mTitleStyle = 0;
    if (bold) mTitleStyle |= TitleStyle.BOLD.getStyleBit();
    if (underline) mTitleStyle |= TitleStyle.UNDERLINE.getStyleBit();
    if (italic) mTitleStyle |= TitleStyle.ITALIC.getStyleBit();
  }

  /** set text alignment
      0: ('LEFT')
      1: ('LEFT')
      2: ('CENTER')
      3: ('RIGHT')
   */
  public void setAlignmentAbap(int _titleAlignment) {
    if (T.race("STC")) {
      T.race("STC","SapTBTitle.setAlignmentAbap("+_titleAlignment+")");
      }
    // Stored as an enum, not applied yet; setupComponentImpl converts it to a SwingConstants
    // value.
    mTitleAlignment = TitleAlignment.valueOf(_titleAlignment);
  }

  public String getPosition() {
    // Converts the cached position to "North" or "South" here, not when the position was set.
    return mPosition.getSwingPos();
    }

  // END: H-Abap interface
  //

/*----------------------------------------------------------------------------*/
  /**
   * gets the current icon 
   */
  public String getIconAbap() {
    return null;
  }
/*----------------------------------------------------------------------------*/
  /**
   * gets the current tooltip
   * @see #setTooltipAbap
   */
  public String getTooltipAbap() {
    return mTooltipText;
  }
/*----------------------------------------------------------------------------*/
  /**
   * sets the tooltip
   */
  public void setTooltipAbap(String _tooltip) {
    mTooltipText = _tooltip;
  }
/*----------------------------------------------------------------------------*/
  /** set text position
      0: ('DEFAULT')
      1: ('TOP')
      2: ('BOTTOM')
   */
  public void setPositionAbap(int _position) {
    if (T.race("STC")) {
      T.race("STC","SapTBTitle.setPositionAbap()");
      }
    // Only 1 and 2 select a fixed side; every other code follows the theme-dependent default.
    mPosition = TitlePos.valueOf(_position);
  }
/*----------------------------------------------------------------------------*/
  public void setIconAbap(String _icon) {
  }
/*----------------------------------------------------------------------------*/
  /**
   * the title triggers no f-code
   */
  public String getFcode() {
    return null;
  }
/*----------------------------------------------------------------------------*/
  /**
   * returns the gui service
   */
  public GuiServiceI getGuiService() {
    return mGuiService;
  }
/*----------------------------------------------------------------------------*/
  /** Sets the gui script service for gui script communication.
  * @param guiScriptService gui script service to set.
  */
  public void setGuiScriptService(GuiScriptServiceI guiScriptService) {
    mGuiScriptService = guiScriptService;
  } // setGuiScriptService

  /** Gets the gui script service
  * @return GuiScriptServiceI Gets the gui script service.
  * @see GuiScriptServiceUserI#getGuiScriptService
  */
  public GuiScriptServiceI getGuiScriptService() {
    return mGuiScriptService;
  } // getGuiScriptService

  public GuiScriptEventI fireValueChanges() {
    return null;
  }

  /** Sets the gui service
   */
  public void setGuiService(GuiServiceI guiService) {
    mGuiService = guiService;
  }
/*----------------------------------------------------------------------------*/
  public void lockEvents() {
    mLocked = true;
  }
  public void unlockEvents() {
    mLocked = false;
  }
/*----------------------------------------------------------------------------*/
  /** focus implementation */
  public void requestBeanFocus()
    {
    // While lockEvents is in effect, focus requests are ignored; unlockEvents restores them.
    if (!mLocked)
      requestFocusInWindow();
    }
/*----------------------------------------------------------------------------*/
  /** gets the bean subtype
   * @return the bean subtype string of the component
   */
  public String getBeanSubtype()
    {
    // Uses the wrapper's static value so the bean and its scripting wrapper report the same
    // subtype.
    return SapTBTitleWrapper.getBeanSubtype();
    }
/*----------------------------------------------------------------------------*/
  public void destroy()
    {
    // Size, alignment, position, style bits and the script service are not reset here and keep
    // their last values.
    mSystem = null;
    mTheme = null;
    mClient = null;
    mGuiService = null;

    mTitle = null;
    mTooltipText = null;
    mLocked = false;
    }
/*----------------------------------------------------------------------------*/
  public void setSystem(String system)
    {
    mSystem = system;
    }
/*----------------------------------------------------------------------------*/
  public void setTheme(String theme)
    {
    mTheme = theme;
    }
/*----------------------------------------------------------------------------*/
  public void setClient(String client)
    {
    mClient = client;
    }
/*----------------------------------------------------------------------------*/
  /** fire prepared changes and end component update procedure */
  public void endComponentUpdate()
    {
    // not needed for this component
    }
/*----------------------------------------------------------------------------*/
  /** init component with cached data; hidden when there is no title text */
  public void setupComponentImpl()
    {
    // The client properties are set before the text check, so they are present even when the label
    // ends up hidden.
    putClientProperty("system", mSystem);
    putClientProperty("theme",  mTheme);
    putClientProperty("client", mClient);

    // A null or empty title hides the label and skips the text, tooltip, alignment and font
    // updates, leaving the previous ones in place.
    if (mTitle!=null && mTitle.length()!=0) {
      if (T.race("STC2"))
        T.race("STC2","SapTBTitle.setupComponentImpl()");
      setText(mTitle);
      setToolTipText(mTooltipText);
      setHorizontalAlignment(mTitleAlignment.getSwingAlignment());
      // The font is derived from the base "propFont" on every setup rather than from the current
      // font, so repeated setups do not compound the size multiplier.
      Font propFont = FontInfo.getFont("propFont");
      Hashtable<TextAttribute,Object> map = new Hashtable<TextAttribute,Object>();
      if ((mTitleStyle & TitleStyle.UNDERLINE.getStyleBit()) >0)
        map.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_LOW_ONE_PIXEL);
      if ((mTitleStyle & TitleStyle.BOLD.getStyleBit()) > 0)
        map.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_BOLD);
      if ((mTitleStyle & TitleStyle.ITALIC.getStyleBit()) > 0)
        map.put(TextAttribute.POSTURE, TextAttribute.POSTURE_OBLIQUE);
      // The size is a float: propFont.getSize() * multiplier, for example 10 * 1.35 = 13.5 for
      // DEFAULT or LARGE.
      map.put(TextAttribute.SIZE, propFont.getSize() * mTitleSize.getFontMult());
      // deriveFont keeps the base font's family and applies only the attributes put into the map.
      // Weight, posture and underline are therefore absent when their bits are clear.
      Font derivedFont = propFont.deriveFont(map);
      setFont(derivedFont);
      setVisible(true);
    } else {
      setVisible(false);
    }
    }
  }
