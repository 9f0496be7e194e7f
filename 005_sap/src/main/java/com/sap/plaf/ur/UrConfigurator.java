/*
 * Fills Swing UIDefaults for the Ur themes in two separate passes. The static initUrThemeDefaults
 * runs only for theme names starting with "Ur". It has UrDataGenerator.createDesignData load
 * design values into the table, then writes most color keys back as read and replaces some with
 * fixed RGB colors. The instance method initDefaults runs a fixed sequence: it creates a
 * UrSystemManager, registers the popup menu delegate class, loads three base fonts from FontInfo,
 * derives sized and styled variants from them in updateURFonts and writes those into UIManager's
 * defaults. Last, it sets the breadcrumb font in the given table. Fonts, icons and borders are
 * static fields, so every instance and subclass shares one set, and each initDefaults run replaces
 * the fonts.
 */
package com.sap.plaf.ur;

import com.sap.plaf.common.FontInfo;
import com.sap.plaf.common.LookAndFeelUtil;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;

/**
 * Every field is static, so the instance methods work on class-wide values; getInstance hands out
 * one shared object to call them on.
 */
public class UrConfigurator {
  
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/plaf/ur/UrConfigurator.java#3 $";
  
  /**
   * Static, so one value is shared by every instance and subclass; like the icons and borders
   * below, each starts as null.
   */
  protected static Icon trayopen;
  protected static Icon trayclose;
  
  protected static Icon treeTitleIcon;
  
  // DEFAULT ICONS
  
  protected static Icon roadMapStandard;
  protected static Icon roadMapSelected;
  protected static Icon moreStartPoint;
  protected static Icon roadMapStartStandard;
  protected static Icon roadMapStartSelected;
  protected static Icon disabledStartPoint;
  protected static Icon moreStartPointRoll;
  protected static Icon moreEndPoint;
  protected static Icon moreEndPointRoll;
  protected static Icon disabledPoint;
  protected static Icon moreDisabledStartPoint;
  protected static Icon moreDisabledEndPoint;
  protected static Icon mButtonPrevIcon;
  protected static Icon mButtonNextIcon;
  protected static Icon mLeftButtonIcon;
  protected static Icon mRightButtonIcon;
  protected static Icon mButtonEmphasizedIcon;
  protected static Icon mMsgLoadingIcon; 
  protected static Icon mMsgStopIcon;
  protected static Icon mMsgSuccessIcon; 
  protected static Icon mMsgWarningIcon;
  protected static Icon mMsgErrorIcon;
  protected static Icon mPhaseArrow;
  protected static Icon mPhaseMoreNext;
  protected static Icon mPhaseMorePrev;
  protected static Icon mComboBoxIcon;
  protected static Icon mComboBoxDisabledIcon;
  protected static Icon mF4TableIcon;
  protected static Icon mF4CalendarIcon;
  
  // Borders
  protected static Border wdpTabEmptyBorder;
  protected static Border wdpTrayBorder;
  protected static Border mWdpContentPaneBorder;
  protected static Border mWdpDialogBorder;
  protected static Border mWdpTextFieldBorder;
  protected static Border mProgressIndicatorBorder;
  protected static Border mTableHeaderBorder;
  protected static Border mButtonRendererBorder;
  protected static Border mToggleButtonRendererBorder;
  protected static Border mToolBarButtonBorder;
  protected static Border mJButtonBorder;
  protected static Border mComboBoxBorder;
  protected static Border mWdpFocusBorder;
  protected static Border mWdpPageHeaderBorder;
  protected static Border mWdpPageHeaderAreaBorder;
  protected static Border mWdpLabelBorder;


  
  // Fonts
  protected static FontUIResource mHeader1Font;
  /**
   * These role fonts, down to mControlFont, are set in updateURFonts only as references to the
   * variant fonts below, so several roles point at the same FontUIResource object.
   */
  protected static FontUIResource mHeader2Font;
  protected static FontUIResource mHeader3Font;
  protected static FontUIResource mHeader4Font;
  protected static FontUIResource mControlTextFontBold;
  protected static FontUIResource mEmphasizedFont;
  protected static FontUIResource mLabelSmallFont;
  protected static FontUIResource mLabelFont;
  protected static FontUIResource mLegendFont;
  protected static FontUIResource mReferenceFont;
  protected static FontUIResource mStandardFont;
  protected static FontUIResource mMonospaceFont;
  protected static FontUIResource mControlFont;
  
  /**
   * Base variants built by updateURFonts from the proportional and fixed fonts. The name suffix
   * gives the style and how many size steps the font is above (Big) or below (Small) the base
   * size.
   */
  protected static FontUIResource mPropBoldBig2;
  protected static FontUIResource mPropBold;
  protected static FontUIResource mPropPlainSmall1;
  protected static FontUIResource mPropPlain;
  protected static FontUIResource mPropItalic;
  protected static FontUIResource mFixedPlain;
  
  protected static FontUIResource mPropBoldBig3;
  protected static FontUIResource mPropBoldSmall1;
  
  protected static FontUIResource mControlSmallFont;
  protected static FontUIResource mPropPlainBig1;
  protected static FontUIResource mControlBigFont;
  
    
  protected static FontUIResource mPropBoldItalicBig4;
  protected static FontUIResource mPropBoldItalicBig5;

  

  
  // Default Fonts
  
  protected static Font mUrPropFont;
  /**
   * Plain Font values read from FontInfo by initUrDefaultFonts; initDefaults passes them to
   * updateURFonts, where the proportional and fixed ones seed every derived FontUIResource.
   */
  protected static Font mUrFixedFont;
  protected static Font mUrLabelFont;
  
  
  
  // Initialisation
  
  protected static boolean mGeneralResourcesInitialized = false;
  
  /**
   * Created lazily by getInstance; no code here resets it, so after the first call the same object
   * is returned for the life of the class.
   */
  protected static UrConfigurator mInstance;
  
  /**
   * Creates the instance on the first call and returns that same instance on every later call; the
   * check and the assignment are not synchronized.
   */
  protected static UrConfigurator getInstance() {
   
    if( mInstance == null ) {
      mInstance = new UrConfigurator();
    }
    
    return mInstance;
    
  }
  
  
  
  /**
   * Initialize the UR theme after the base theme is switched
   *
   */
  public static void initUrThemeDefaults( String currentThemeName, UIDefaults table ) {
    
    // currentThemeName must be non-null, because startsWith on it would throw a
    // NullPointerException.
    String themeName = currentThemeName;

    // Any theme whose name does not start with "Ur", or a null table, skips the whole block and
    // leaves the table untouched. Inside it, the design data is loaded first, because most of the
    // following lines read back keys that createDesignData is expected to have filled.
    if ( themeName.startsWith("Ur") && table != null) {

      // -------------------------------------------------------------- 
      //
      // Load component data specified for the current design
      //
      // --------------------------------------------------------------

      UrDataGenerator.createDesignData( themeName, table );
            
           
      
      // --------------------------------------------------------------
      //
      // Special theme related overwrites
      //
      // --------------------------------------------------------------
      
      // BreadCrumb
      LookAndFeelUtil.putColor( table, "Ur.BreadCrumb.text", (ColorUIResource)table.get( "Ur.BreadCrumb.text" ) );
      // Disabled breadcrumb text is fixed to black, replacing whatever the design data stored
      // under this key.
      LookAndFeelUtil.putColor( table, "Ur.BreadCrumb.disabledText", new ColorUIResource( Color.black ) );

      
      // Like the lines before and after it, this reads the stored value and writes it back through
      // putColor.
      LookAndFeelUtil.putColor( table, "Ur.BreadCrumb.rollOverText", (ColorUIResource)table.get( "Ur.BreadCrumb.rollOverText" ) );

      // Button
      LookAndFeelUtil.putColor( table, "Ur.Button.emphasizedNotchBackground", new ColorUIResource( 149, 184, 219));
      // Each of these reads the value stored by the design data and hands it back to putColor
      // under the same key. The cast requires a ColorUIResource; any other stored type fails with
      // ClassCastException. If the entry is a UIDefaults LazyValue or ActiveValue, get returns the
      // created object, so a concrete color ends up stored.
      LookAndFeelUtil.putColor( table, "Ur.Button.background",                (ColorUIResource)table.get( "Ur.Button.background" ) );
      LookAndFeelUtil.putColor( table, "Ur.Button.borderColor",               (ColorUIResource)table.get( "Ur.Button.borderColor" ) );
      LookAndFeelUtil.putColor( table, "Ur.Button.disabledBackground",        (ColorUIResource)table.get( "Ur.Button.disabledBackground" ) );
      LookAndFeelUtil.putColor( table, "Ur.Button.disabledBorderColor",       (ColorUIResource)table.get( "Ur.Button.disabledBorderColor" ) );
      LookAndFeelUtil.putColor( table, "Ur.Button.disabledForeground",        (ColorUIResource)table.get( "Ur.Button.disabledForeground" ) );
      LookAndFeelUtil.putColor( table, "Ur.Button.rolloverBackground",        (ColorUIResource)table.get( "Ur.Button.rolloverBackground" ) );
      LookAndFeelUtil.putColor( table, "Ur.Button.rolloverBorderColor",       (ColorUIResource)table.get( "Ur.Button.rolloverBorderColor" ) );
      LookAndFeelUtil.putColor( table, "Ur.Button.foreground",                (ColorUIResource)table.get( "Ur.Button.foreground" ) );

      
      // Background design
      LookAndFeelUtil.putColor( table, "Ur.BackgroundDesign.FILL1", (ColorUIResource)table.get( "Ur.BackgroundDesign.FILL1" ) );
      // Same read-back pattern for the background design keys; the stored value is used unchanged.
      LookAndFeelUtil.putColor( table, "Ur.BackgroundDesign.FILL2", (ColorUIResource)table.get( "Ur.BackgroundDesign.FILL2" ) );
      LookAndFeelUtil.putColor( table, "Ur.BackgroundDesign.FILL3", (ColorUIResource)table.get( "Ur.BackgroundDesign.FILL3" ) );
      LookAndFeelUtil.putColor( table, "Ur.BackgroundDesign.PLAIN", (ColorUIResource)table.get( "Ur.BackgroundDesign.PLAIN" ) );
      LookAndFeelUtil.putColor( table, "Ur.BackgroundDesign.HEADER", (ColorUIResource)table.get( "Ur.BackgroundDesign.HEADER" ) );
      LookAndFeelUtil.putColor( table, "Ur.BackgroundDesign.BORDER", (ColorUIResource)table.get( "Ur.BackgroundDesign.BORDER" ) );

      
      // Content background
      LookAndFeelUtil.putColor( table, "Ur.content", new ColorUIResource(212,208,200));
      // The content colors are fixed RGB grays written after createDesignData ran, so they
      // override any design value under these keys and are the same for every Ur theme.
      LookAndFeelUtil.putColor( table, "Ur.contentShadow", new ColorUIResource(128,128,128));
      LookAndFeelUtil.putColor( table, "Ur.contentDarkShadow", new ColorUIResource(64,64,64));
     
      
      // ComboBox
      LookAndFeelUtil.putColor( table, "Ur.ComboBoxButton.background",        (ColorUIResource)table.get( "Ur.ComboBoxButton.background" ) );
      // ComboBox button and field colors are read back unchanged; the same cast rule applies.
      LookAndFeelUtil.putColor( table, "Ur.ComboBoxButton.borderColor",       (ColorUIResource)table.get( "Ur.ComboBoxButton.borderColor" ) );
      LookAndFeelUtil.putColor( table, "Ur.ComboBoxButton.disabledBackground",     (ColorUIResource)table.get( "Ur.ComboBoxButton.disabledBackground" ) );
      LookAndFeelUtil.putColor( table, "Ur.ComboBox.disabledForeground",      (ColorUIResource)table.get( "Ur.ComboBox.disabledForeground" ) );
      LookAndFeelUtil.putColor( table, "Ur.ComboBox.background",              (ColorUIResource)table.get( "Ur.ComboBox.background" ) );
      LookAndFeelUtil.putColor( table, "Ur.ComboBox.disabledBackground",           (ColorUIResource)table.get( "Ur.ComboBox.disabledBackground" ) );
      LookAndFeelUtil.putColor( table, "Ur.ComboBox.foreground",              (ColorUIResource)table.get( "Ur.ComboBox.foreground" ) );
      
      
      
      
      // DateNavigator
      table.put( "Ur.DateNavigator.background", (ColorUIResource)table.get( "Ur.DateNavigator.background" ) );

      // Unlike the putColor lines, these call UIDefaults.put directly with no cast, so a value of
      // any type passes through. A key with no value stays absent, since UIDefaults.put with a
      // null value removes the key.
      table.put( "Ur.DateNavigator.calendarCellBackground",          table.get( "Ur.DateNavigator.calendarCellBackground" ));
      table.put( "Ur.DateNavigator.calendarHeaderBackground",        table.get( "Ur.DateNavigator.calendarHeaderBackground" ));
      table.put( "Ur.DateNavigator.calendarSelectedBackground",      table.get( "Ur.DateNavigator.calendarSelectedBackground" ));
      table.put( "Ur.DateNavigator.calendarSelectedForeground",      table.get( "Ur.DateNavigator.calendarSelectedForeground" ));
      table.put( "Ur.DateNavigator.calendarCellForegroundActualMonth",      table.get( "Ur.DateNavigator.calendarCellForegroundActualMonth" ));
      table.put( "Ur.DateNavigator.calendarCellForeground",          table.get( "Ur.DateNavigator.calendarCellForeground" ));
      table.put( "Ur.DateNavigator.calendarHeaderForeground",        table.get( "Ur.DateNavigator.calendarCellForeground" ));
      table.put( "Ur.DateNavigator.calendarWeekdayForeground",       table.get( "Ur.DateNavigator.calendarWeekdayForeground" ));
      table.put( "Ur.DateNavigator.calendarWeekNumbersForeground",   table.get( "Ur.DateNavigator.calendarWeekNumbersForeground" ));
      
      
      
      // GeoMap
      table.put( "Ur.GeoMap.navigateButtonBorderColor", new ColorUIResource( 206, 211, 216 ) );

      
      // Group
      table.put( "Ur.Group.sapColorCaption", (ColorUIResource)table.get( "Ur.Group.sapColorCaption" ) );
      // Group colors go through plain put without a cast, so only the caption key above is
      // type-checked by the cast.
      table.put( "Ur.Group.sapColorContent", table.get( "Ur.Group.sapColorContent" ) );
      table.put( "Ur.Group.primaryColorCaption", table.get( "Ur.Group.primaryColorCaption" ) );
      table.put( "Ur.Group.primaryColorContent", table.get( "Ur.Group.primaryColorContent" ) );
      table.put( "Ur.Group.secondaryColorCaption", table.get( "Ur.Group.secondaryColorCaption" ) );
      table.put( "Ur.Group.secondaryColorContent", table.get( "Ur.Group.secondaryColorContent" ) );
      
      // The secondary box variants follow the same plain read-back pattern as the group colors
      // above.
      table.put( "Ur.Group.secondaryBoxCaption", table.get( "Ur.Group.secondaryBoxCaption" ) );
      table.put( "Ur.Group.secondaryBoxContent", table.get( "Ur.Group.secondaryBoxContent" ) );
      table.put( "Ur.Group.secondaryBoxColorCaption", table.get( "Ur.Group.secondaryBoxColorCaption" ) );
      table.put( "Ur.Group.secondaryBoxColorContent", table.get( "Ur.Group.secondaryBoxColorContent" ) );


      // InputField 
      LookAndFeelUtil.putColor( table, "Ur.InputField.f4Background",   new ColorUIResource(199,210,222));
      // The F4 background on the line above is a fixed color; these remaining InputField colors
      // keep the design data's values.
      LookAndFeelUtil.putColor( table, "Ur.InputField.disabledBackground", (ColorUIResource)table.get( "Ur.InputField.disabledBackground" ) );
      LookAndFeelUtil.putColor( table, "Ur.InputField.background",    (ColorUIResource)table.get( "Ur.InputField.background" ) );
      LookAndFeelUtil.putColor( table, "Ur.InputField.disabledBorderColor", (ColorUIResource)table.get( "Ur.InputField.disabledBorderColor" ) );
      LookAndFeelUtil.putColor( table, "Ur.InputField.borderColor",    (ColorUIResource)table.get( "Ur.InputField.borderColor" ) );
      LookAndFeelUtil.putColor( table, "Ur.InputField.invalidBorderColor",     (ColorUIResource)table.get( "Ur.InputField.invalidBorderColor" ) );
      LookAndFeelUtil.putColor( table, "Ur.InputField.invalidForeground",        (ColorUIResource)table.get( "Ur.InputField.invalidForeground" ) );
      LookAndFeelUtil.putColor( table, "Ur.InputField.foreground", (ColorUIResource)table.get( "Ur.InputField.foreground" ) );
      
    
     
      // ItemListBox
      LookAndFeelUtil.putColor( table, "Ur.ItemListBox.standard",     new ColorUIResource(255,255,255));
      // The ItemListBox colors are all fixed RGB values, so they ignore the design data for these
      // keys.
      LookAndFeelUtil.putColor( table, "Ur.ItemListBox.selected",     new ColorUIResource(48,104,151));
      LookAndFeelUtil.putColor( table, "Ur.ItemListBox.readOnly",     new ColorUIResource(217,229,242));
      LookAndFeelUtil.putColor( table, "Ur.ItemListBox.descriptive",  new ColorUIResource(235,241,249));


      // Label
      LookAndFeelUtil.putColor( table, "Ur.Label.disabledForeground", (ColorUIResource)table.get( "Ur.Label.disabledForeground" ) );

      // MessageBar
      LookAndFeelUtil.putColor( table, "Messagebar.borderColor", new ColorUIResource( 202,202,202));
      
      // Document
      LookAndFeelUtil.putColor( table, "Ur.Document.background",    (ColorUIResource)table.get( "Ur.Document.background" ) );
      
      // PhaseIndicator
      table.put( "Ur.PhaseIndicator.background", (ColorUIResource)table.get( "Ur.PhaseIndicator.background" ) );
      // Phase and PhaseIndicator values are copied with plain put, so non-color values such as
      // gradient endpoints pass without a cast.
      table.put( "Ur.Phase.background", table.get( "Ur.Phase.background" ) );
      table.put( "Ur.Phase.borderColor", table.get( "Ur.Phase.borderColor" ) );
      table.put( "Ur.PhaseIndicator.borderColor", table.get( "Ur.PhaseIndicator.borderColor" ) );
      table.put( "Ur.PhaseIndicator.DesignBarStart", table.get( "Ur.PhaseIndicator.DesignBarStart" ) );
      table.put( "Ur.PhaseIndicator.DesignBarEnd", table.get( "Ur.PhaseIndicator.DesignBarEnd" ) );
      table.put( "Ur.Phase.text", table.get( "Ur.Phase.text" ) );
      table.put( "Ur.Phase.disabledText", table.get( "Ur.Phase.disabledText" ) );
      table.put( "Ur.Phase.selectedForeground", table.get( "Ur.Phase.selectedForeground" ) );
      table.put( "Ur.Phase.selectedBackground", table.get( "Ur.Phase.selectedBackground" ) );
     
      
      // ProgressIndicator
      LookAndFeelUtil.putColor( table, "ProgressIndicator.borderColor",     new ColorUIResource( 102,102,102));
      
      // RoadmapStep   
      LookAndFeelUtil.putColor( table, "Ur.RoadMapStep.borderColor",        (ColorUIResource)table.get( "Ur.RoadMapStep.borderColor" ) );
      // Roadmap step and line colors are read back unchanged, with the ColorUIResource cast
      // applied to each.
      LookAndFeelUtil.putColor( table, "Ur.RoadMapStep.disabledBorderColor",(ColorUIResource)table.get( "Ur.RoadMapStep.disabledBorderColor" ) );
      LookAndFeelUtil.putColor( table, "Ur.RoadMapStep.standardText",       (ColorUIResource)table.get( "Ur.RoadMapStep.standardText" ) );
      LookAndFeelUtil.putColor( table, "Ur.RoadMapStep.disabledText",       (ColorUIResource)table.get( "Ur.RoadMapStep.disabledText" ) );
      LookAndFeelUtil.putColor( table, "Ur.RoadMapStep.disabledBackground", (ColorUIResource)table.get( "Ur.RoadMapStep.disabledBackground" ) );
      LookAndFeelUtil.putColor( table, "Ur.RoadMapStep.rollOverText",       (ColorUIResource)table.get( "Ur.RoadMapStep.rollOverText" ) );
      LookAndFeelUtil.putColor( table, "Ur.RoadMap.lineColor",              (ColorUIResource)table.get( "Ur.RoadMap.lineColor" ) );
      LookAndFeelUtil.putColor( table, "Ur.RoadMapStep.selectBackground",   (ColorUIResource)table.get( "Ur.RoadMapStep.selectBackground" ) );
      LookAndFeelUtil.putColor( table, "Ur.RoadMapStep.standardBackground", (ColorUIResource)table.get( "Ur.RoadMapStep.standardBackground" ) );
      
      // Table
      LookAndFeelUtil.putColor( table, "Ur.Table.gridColor", (ColorUIResource) table.get( "Ur.Table.gridColor" ));
      // Even and odd row colors alternate between white and a fixed blue-gray, and both row types
      // get black text, whatever the theme.
      LookAndFeelUtil.putColor( table, "Ur.Table.rowEvenBackground", new ColorUIResource(255,255,255));
      LookAndFeelUtil.putColor( table, "Ur.Table.rowOddBackground", new ColorUIResource(203,213,225));
      LookAndFeelUtil.putColor( table, "Ur.Table.rowEvenForeground", new ColorUIResource(0,0,0));
      LookAndFeelUtil.putColor( table, "Ur.Table.rowOddForeground", new ColorUIResource(0,0,0));
      
   
      // The selection colors are fixed: the lead selection is a stronger shade than the plain
      // selection, and each has a duller disabled counterpart.
      LookAndFeelUtil.putColor( table, "Ur.Table.selectionBackground", new ColorUIResource(252,221,130));
      LookAndFeelUtil.putColor( table, "Ur.Table.disabledSelectionBackground", new ColorUIResource(234,212,148));
      LookAndFeelUtil.putColor( table, "Ur.Table.leadSelectionBackground", new ColorUIResource(255,197,78));
      LookAndFeelUtil.putColor( table, "Ur.Table.disabledLeadSelectionBackground", new ColorUIResource(222,185,110));
      
      // TextView
      LookAndFeelUtil.putColor( table, "Ur.TextView.standard",     (ColorUIResource)table.get( "Ur.TextView.standard" ) );
      // TextView semantic colors keep the design data's values unchanged.
      LookAndFeelUtil.putColor( table, "Ur.TextView.diminished",   (ColorUIResource)table.get( "Ur.TextView.diminished" ) );
      LookAndFeelUtil.putColor( table, "Ur.TextView.negative",     (ColorUIResource)table.get( "Ur.TextView.negative" ) );
      LookAndFeelUtil.putColor( table, "Ur.TextView.positive",     (ColorUIResource)table.get( "Ur.TextView.positive" ) );
      LookAndFeelUtil.putColor( table, "Ur.TextView.critical",     (ColorUIResource)table.get( "Ur.TextView.critical" ) );
      LookAndFeelUtil.putColor( table, "Ur.TextView.marked1",      (ColorUIResource)table.get( "Ur.TextView.marked1" ) );
      LookAndFeelUtil.putColor( table, "Ur.TextView.marked2",      (ColorUIResource)table.get( "Ur.TextView.marked2" ) );

     
      // ToolBar
      LookAndFeelUtil.putColor( table, "Ur.ToolBar.background",     (ColorUIResource)table.get( "Ur.ToolBar.background" ) );
      
      // Tray
      LookAndFeelUtil.putColor( table, "Ur.Tray.captionBorderColor", (ColorUIResource)table.get( "Ur.Tray.captionBorderColor" ) );
      // The tray border colors are read back under the same cast rule as the other putColor lines.
      LookAndFeelUtil.putColor( table, "Ur.Tray.bottomBorderColor", (ColorUIResource)table.get( "Ur.Tray.bottomBorderColor" ) );

      //Button
      table.put( "Ur.Button.padding", table.get( "Ur.Button.padding" ) );
    }
  } 
  
  
  
  
  /* ------------------------
   *
   * Initialization of design specific values
   *
   * ------------------------ */
  
  protected void initUrComponentDefaults( UIDefaults table ) {
    // breadcrumb
    table.put("Ur.BreadCrumb.font", mLabelFont);
  }
  
  /**
   * The order of steps matters. updateURFonts needs the base fonts that initUrDefaultFonts sets,
   * and initUrComponentDefaults reads mLabelFont, which only updateURFonts assigns.
   */
  public void initDefaults( UIDefaults table ) {
    
    // The created object is not kept; only its construction is needed here.
    new UrSystemManager();  
    
    // Registers the delegate class name before any font work, so it does not depend on font state.
    initUrClassDefaults( table );

    // Must run before updateURFonts; otherwise the three base fonts are still null and
    // updateURFonts fails on getSize.
    initUrDefaultFonts();
    
    // The arguments are passed in label, fixed, proportional order, which differs from the field
    // order in initUrDefaultFonts.
    updateURFonts( mUrLabelFont, mUrFixedFont, mUrPropFont );
    
    // Writes the breadcrumb font into the passed table. updateURFonts writes into UIManager's
    // defaults instead, so this table gets the key even when it is a different object.
    initUrComponentDefaults( table );

    // The keystroke hook has an empty body here, so this call changes nothing unless a subclass
    // overrides it.
    initUrKeystrokeDefaults( table );
    
    // Set only when every step above returns normally; an exception earlier leaves the flag false.
    mGeneralResourcesInitialized = true;
    
  }
  
  
  // Class
  public void initUrClassDefaults( UIDefaults table ) {
    
    // Delegate class names are built from this prefix, so the mapped class must live in this
    // package.
    String wdpPackageName = "com.sap.plaf.ur.";
    
    // Key/value pairs for UIDefaults. A component whose UI class ID is "UrPopupMenuUI" gets its
    // delegate from the class named in the value.
    Object[] uiDefaults = {
      
     "UrPopupMenuUI", wdpPackageName + "UrPopupMenuUI"
      
    };
    
    // putDefaults stores every pair in one call.
    table.putDefaults( uiDefaults  );
    
  }
  
  
  /**
   * Called last but one by initDefaults; a subclass can override it to add key bindings to the
   * table.
   */
  protected void initUrKeystrokeDefaults( UIDefaults table ) {
  }
  
  
   
  /**
   * Indices 0, 1 and 2 of FontInfo's reduced fonts fill the proportional, fixed and label slots in
   * that order. Calling this again replaces all three.
   */
  public void initUrDefaultFonts() {
    
    // The proportional font is the base for every size-stepped variant built in updateURFonts.
    mUrPropFont   = FontInfo.getDefaultReducedFont( 0 );
    mUrFixedFont  = FontInfo.getDefaultReducedFont( 1 );
    mUrLabelFont  = FontInfo.getDefaultReducedFont( 2 );
    
  }
    
  
  /**
   * Row height for scrolling is the label font size plus the text field border's top and bottom
   * insets. For example, a 12-point font with insets of 2 and 2 gives 16. It needs "urLabelFont"
   * in UIManager, which updateURFonts puts there, and a "TextField.border" entry in the table; if
   * either is missing, the call throws a NullPointerException.
   */
  protected static Integer getVerticalUnitIncrement(UIDefaults table){

    // getBorderInsets is given a null component, so the border must compute its insets without
    // one.
    return new Integer( UIManager.getFont( "urLabelFont" ).getSize() 
 		       + table.getBorder("TextField.border").getBorderInsets(null).bottom
 		       + table.getBorder("TextField.border").getBorderInsets(null).top);
   
  }
  
  /**
   * The horizontal step does not depend on the table and is always 5.
   */
  protected static Integer getHorizontalUnitIncrement(UIDefaults table){
    
    return new Integer(5);

  }
  
  /**
   * Always returns 2, as a new Integer object on each call.
   */
  public static Integer getFontDecreaseValue() {
    
    return new Integer( 2 );
    
  }
  
  
  /**
   * Stores the three base fonts in UIManager under urLabelFont, urFixedFont and urPropFont. It
   * then builds the proportional variants in steps of about one sixth of the base size, plus a
   * plain fixed font. The label font is only stored, never used to derive a variant. All the
   * component font keys go into UIManager's defaults, not into a table passed by the caller.
   */
  public void updateURFonts( Font labelFont, Font fixedFont, Font propFont ) {
    
    // Both UIManager.put and this table write into the same UIManager defaults.
    UIDefaults table         = UIManager.getDefaults();
    UIManager.put ("urLabelFont", labelFont);
    UIManager.put ("urFixedFont", fixedFont);
    UIManager.put ("urPropFont", propFont);
    
    // All sizes below are whole points, taken from the base fonts' integer sizes.
    int propFontSize  = propFont.getSize();
    int fixedFontSize = fixedFont.getSize();
    
    // Roughly one sixth of the base size is used as one size step.
    double creasingFactor = 0.1667;
        
    // Example: a base size of 12 gives 12 × 0.1667 = 2.0004, which rounds to 2, so the steps are
    // 14, 16, 18, 20 and 22 upward and 10 downward. A base of 8 gives 1.3336, which rounds to a
    // step of 1.
    int creasingPropFontValue = (int)Math.round( propFontSize * creasingFactor );
    
    // Only the base font's name is reused; each style and size is set here. A very small base font
    // could give a Small1 size of zero or less.
    mPropPlainBig1   = new FontUIResource(propFont.getName(), Font.PLAIN , propFontSize + 1 * creasingPropFontValue );
    mPropBoldBig2    = new FontUIResource(propFont.getName(), Font.BOLD  , propFontSize + 2 * creasingPropFontValue );
    mPropBold        = new FontUIResource(propFont.getName(), Font.BOLD  , propFontSize ); 
    mPropPlainSmall1 = new FontUIResource(propFont.getName(), Font.PLAIN , propFontSize - creasingPropFontValue );
    mPropPlain       = new FontUIResource(propFont.getName(), Font.PLAIN , propFontSize );
    mPropItalic      = new FontUIResource(propFont.getName(), Font.ITALIC, propFontSize );
    mFixedPlain      = new FontUIResource(fixedFont.getName(), Font.PLAIN, fixedFontSize );
    mPropBoldBig3    = new FontUIResource(propFont.getName(), Font.BOLD  , propFontSize + 3 * creasingPropFontValue );
    mPropBoldSmall1  = new FontUIResource(propFont.getName(), Font.BOLD  , propFontSize -     creasingPropFontValue );
    mPropBoldItalicBig4 = new FontUIResource(propFont.getName(), Font.BOLD | Font.ITALIC  , propFontSize + 4 * creasingPropFontValue );
    mPropBoldItalicBig5 = new FontUIResource(propFont.getName(), Font.BOLD | Font.ITALIC  , propFontSize + 5 * creasingPropFontValue );

    // Bold
    mHeader1Font          = mPropBoldBig2;
    // Header levels 1 and 2 share the same object, so both render at two steps above the base
    // size.
    mHeader2Font          = mPropBoldBig2;
    mHeader3Font          = mPropBold;
    
    // Small
    mHeader4Font          = mPropPlainSmall1;
    
    // Bold
    mControlTextFontBold  = mPropBold;
    // The emphasized font and the bold control text font are the same object as mPropBold.
    mEmphasizedFont       = mPropBold;
    
    // Plain
    mControlFont          = mPropPlain;
    // The control fonts cover three sizes: base, one step up and one step down.
    mControlBigFont       = mPropPlainBig1;
    mControlSmallFont     = mPropPlainSmall1;
    // mLabelFont, mLegendFont and mStandardFont all end up as the plain base-size proportional
    // font.
    mLabelFont            = mControlFont;
    
    mLegendFont           = mLabelFont;
    mStandardFont         = mLabelFont;
    mLabelSmallFont       = mPropPlainSmall1;
    mReferenceFont        = mPropItalic;
    
    // Special
    mMonospaceFont        = mFixedPlain;
    
    // Set the Fonts for the available compos
    
    table.put("Ur.BreadCrumb.font",           mControlFont);
    // The breadcrumb gets three sizes, all taken from the control fonts.
    table.put("Ur.BreadCrumb.largeFont",      mControlBigFont);
    table.put("Ur.BreadCrumb.smallFont",      mControlSmallFont);
    table.put("Ur.Caption.font",                mPropPlain);
    table.put("Ur.CaptionGroup.font",           mPropBold);
    table.put("TextView.header1Font",          mHeader1Font);
    table.put("Ur.Button.font",               mControlFont);
    table.put("Ur.ToggleButton.font",         mControlFont);
    table.put("Ur.Button.smallFont",          mControlFont);
    table.put("Ur.ComboBox.smallFont",        mControlFont);
    table.put("Ur.ComboBox.font",             mControlFont);
    table.put("Ur.TextField.font",            mControlFont);
    table.put("Ur.TextField.smallFont",       mControlSmallFont);
    table.put("Ur.Label.font",                mLabelFont);
    table.put("Ur.Label.emphasizedFont",      mPropBold);
    table.put("Ur.CheckBox.font",             mControlFont );
    table.put("Ur.AbstractLink.font",         mControlFont );
    table.put("Ur.DateNavigatorCell.font",    mControlFont );
    table.put("Ur.Link.font",                 mControlFont );
    table.put("Ur.Link.emphasizedFont",       mEmphasizedFont );
    table.put("Ur.Link.smallFont",            mControlFont );
    table.put("Ur.List.font",                 mControlFont );
    table.put("Ur.ProgressIndicator.font",    mControlFont );
    table.put("Ur.TabbedPane.font",           mControlFont   );
    table.put("Ur.TextView.standardFont",     mStandardFont);
    table.put("Ur.TextView.emphasizedFont",   mEmphasizedFont);
    table.put("Ur.TextView.header1Font",      mHeader1Font);
    table.put("Ur.TextView.header2Font",      mHeader2Font);
    table.put("Ur.TextView.header3Font",      mHeader3Font);
    table.put("Ur.TextView.header4Font",      mHeader4Font);
    table.put("Ur.TextVieww.header4Font",     mHeader4Font);
    table.put("Ur.TextView.labelFont",        mLabelFont);
    table.put("Ur.TextView.labelSmallFont",   mLabelSmallFont);
    table.put("Ur.TextView.legendFont",       mLegendFont);
    table.put("Ur.TextView.referenceFont",    mReferenceFont);
    table.put("Ur.TextView.monospacedFont",   mMonospaceFont);
    // The tray uses the bold base-size font, not a header font.
    table.put("Ur.Tray.font",                 mPropBold);
    table.put("Ur.Roadmap.font",              mControlFont);

    table.put("Ur.Menu.font",                    mControlFont);
    table.put("Ur.TextArea.font",             mControlFont); 
    table.put("Ur.RadioButton.font",          mControlFont);
  
    table.put("Ur.TableHeader.font",          mStandardFont);

    // The page header title uses the largest derived font, bold italic and five steps above the
    // base size.
    table.put("Ur.PageHeader.titleFont",   mPropBoldItalicBig5);

    // The pattern tray title is bold and three steps up, the same object as section header 4.
    table.put("Ur.PatternTray.titleFont",   mPropBoldBig3);  
  

  
    table.put("Ur.ViewSwitch.font",               mPropBold);
    table.put("Ur.ExpandableTitle.font",          mPropBold);

    table.put("Ur.LabelToolBarComboBox.font", mPropBold);
    table.put("Ur.LabelToolBarInputField.font", mPropBold);

    
    // Section header levels 4, 5 and 6 step down from three steps above the base size to the base
    // size, all bold.
    table.put("Ur.SectionHeader.header4Font", mPropBoldBig3);
    table.put("Ur.SectionHeader.header5Font", mPropBoldBig2);
    table.put("Ur.SectionHeader.header6Font", mPropBold);
    
    
    // This line creates a plain Font rather than a FontUIResource. Swing delegates treat a font
    // that is not a UIResource as set by the application, so they do not replace it when the look
    // and feel is reinstalled.
    table.put( "Ur.Tree.font", new Font( mControlFont.getName(), Font.PLAIN, mControlFont.getSize() ) );
    
  }
  
  
}
