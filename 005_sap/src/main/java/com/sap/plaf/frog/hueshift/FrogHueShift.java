package com.sap.plaf.frog.hueshift;

import com.sap.plaf.frog.FrogGIFImageFilter;
import com.sap.plaf.frog.FrogGIFReader;
import com.sap.plaf.frog.FrogLookAndFeel;
import com.sap.plaf.frog.customizing.CustomizeFrame;
import com.sap.plaf.frog.customizing.HueShiftDialogI;
import com.sap.plaf.frog.customizing.SystemColorDialogI;
import com.sap.platin.trace.T;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;

/**
 * The FrogHueShift class. Manages the hue shift themes of the Frog look and feel.
 * <ul>
 * <li> Loads the themes of each design (Enjoy, Streamline, Tradeshow) from the
 *      themecolors.properties file, or built-in fallback themes if that fails.
 * <li> Keeps track of the current theme and the theme selected in the dialog.
 * <li> Listens to the actions of the hue shift and system colors dialogs and
 *      updates the dialogs and their preview images.
 * </ul>
 */

public class FrogHueShift extends Component implements ActionListener {
    
  /**
   * The id of this Component used by the versioning system.
   */
  public static final String __PerforceId = "$Id:$";

  protected static String[] mFrogClassNames;
  /**
   * HueShift design names displayed in the Dialog
   */
  protected static String[] mAllDesignNames = {
                                                  "Enjoy", 
                                                  "Streamline",
                                                  "Tradeshow"
                                              };
  /**
   * The name of the current theme.
   */
  protected static String mCurrentThemeName = null;
  /**
   * The currently displayed theme design.
   */
  protected static String mCurrentDesignName = null;

  /**
   * The current theme.
   */
  protected static HueShiftTheme mCurrentTheme = null;
  /**
   * The selected theme in the Customize dialog.
   */
  protected static HueShiftTheme mSelectedTheme;
  /**
   * The theme created in the Customize dialog.
   */
  protected static HueShiftTheme mNewCalculatedTheme;
    
  /**
   * Hash table of all Streamline themes, themename is the key.
   */
  protected static Hashtable mStreamlineThemes = new Hashtable();
  /**
   * Hash table of all Enjoy themes, themename is the key.
   */
  protected static Hashtable mEnjoyThemes = new Hashtable();
  /**
   * Hash table of all Tradeshow themes, themename is the key.
   */
  protected static Hashtable mTradeshowThemes = new Hashtable();
  
  /**
   * Flag if themes are loaded.
   */
  protected static boolean mThemesInitialized;

  /**
   * The HueShiftDialogI that this class works with.
   */
  protected static HueShiftDialogI mHueShiftPanel;

  /**
   * The system colors dialog that receives the preview image.
   */
  protected static SystemColorDialogI mSystemColorsPanel;
  
  protected static String mIdentifier = "CustomTheme_";
  /**
   * The instance registered as action listener with the dialogs.
   */
  protected static FrogHueShift mFrogHueShift = null;
  
  /**
   * Current preview image
   */
  protected static Image mPreviewImage;

  public static final String LOOKANDFEEL = "lookAndFeel";
  /**
   * This is the UIManager key read for the theme of the "Systemdependent" design.
   */
  public static final String LOOKANDFEELDEFAULT = "lookAndFeelDefault";

    /**
   * Parameterless constructor with initialization.
   */
  public FrogHueShift()
  {
    initialize();
  }
 
  /**
   * Initialize the FrogHueShift class. If the themes are not initialized yet this includes:
   * <ul>
   * <li> Initialize the supported themes for Streamline, Enjoy, and Tradeshow.
   * <li> Initialize the current theme.
   * </ul>
   */  
  public void initialize() {
    if (T.race("LAF"))  T.race("LAF", "        Start FrogHueShift initialize()");
    // Only the first instance to initialize becomes the registered listener. Themes must be loaded
    // before the current theme is resolved, because it is looked up in the tables.
    if (!mThemesInitialized) {
      mFrogHueShift = this;
      initializeThemes(); // initialize all themes from file
      initializeCurrentTheme();
      mSelectedTheme = mCurrentTheme;
      setCurrentDesignName(mCurrentTheme.getRootThemeName());
    }
    if (T.race("LAF"))  T.race("LAF", "        End FrogHueShift initialize()");
  }

  /**
   * Initialize streamline, enjoy, and tradeshow themes via a BufferedReader on
   * the themecolors.properties file. Falls back to built-in Enjoy themes if the
   * file can't be read.
   */  
  protected void initializeThemes() {
    BufferedReader inputFileBuffer = null;
    String fname = "com/sap/plaf/frog/resources/themecolors.properties";
    String line = "";
    URL url = null;
    ClassLoader loader = getClass().getClassLoader();
    // A null loader means the bootstrap loader, so the resource is looked up through the system
    // class loader.
    if (loader == null) {
      url = ClassLoader.getSystemResource(fname);
    } else {
      url = loader.getResource(fname);
    }
    try {
      inputFileBuffer = new BufferedReader(new InputStreamReader(url.openStream()));
      if (T.race("LAF"))  T.race("LAF", "        FrogHueShift.initializeThemes() BufferedReader initialized..() start reading");
      while (null != (line = inputFileBuffer.readLine())) {
        if(line.startsWith("ThemeName")){
          // The name is everything after the first ':'. If there is no ':', indexOf gives -1, so
          // the whole line is used.
          String themeName = line.substring(line.indexOf(":")+1,line.length());
          String stringThemeColors = inputFileBuffer.readLine();
          if(stringThemeColors!=null){
            // The colors must be on the line right after the name line. The value starts at
            // "ThemeColors:" and the last character of the line is dropped, so each colors line
            // needs one trailing character after its last number. A line without "ThemeColors:"
            // throws here, which ends reading and triggers the fallback.
            stringThemeColors = stringThemeColors.substring(stringThemeColors.indexOf("ThemeColors:"),stringThemeColors.length()-1);
            ColorUIResource themeColors[] = stringColorsToColors(stringThemeColors);
            // The design comes from the theme name alone. Only a theme named exactly "Streamline"
            // or "Tradeshow" goes to those tables, and every other name goes to Enjoy.
            if(themeName.equals("Streamline")){
              HueShiftTheme hueShiftTheme = new HueShiftTheme(themeName, "Streamline", themeColors);
              mStreamlineThemes.put(themeName, hueShiftTheme);
            } else if(themeName.equals("Tradeshow")){
              HueShiftTheme hueShiftTheme = new HueShiftTheme(themeName, "Tradeshow", themeColors);
              mTradeshowThemes.put(themeName, hueShiftTheme);
            } else {
              HueShiftTheme hueShiftTheme = new HueShiftTheme(themeName, "Enjoy", themeColors);
              mEnjoyThemes.put(themeName, hueShiftTheme);
            }
          }
        }
      }
    }
    catch (Exception e) {
      System.err.println("############################# ERROR #############################");
      System.err.println("FrogHueShift.initializeThemes: Can't initialize themes with file: " + fname);
      System.err.println("############################# ERROR #############################");
      initializeFallBackThemes();
    }
    if (T.race("LAF"))  T.race("LAF", "        FrogHueShift.initializeThemes() BufferedReader initialized..() end reading");
    // This is set even when the fallback themes were used, so initialize() does not retry the
    // file.
    mThemesInitialized = true;
  }

  /**
   * Each fallback theme has the 23 colors that stringColorsToColors would yield, including the
   * reference colors at 9 and 21. All of them are Enjoy themes.
   */
  private static void initializeFallBackThemes(){
    // Built-in Enjoy themes used when the theme file can't be read
    ColorUIResource mBrightComplementaryColors[] = {
      new ColorUIResource(-4869208),
      new ColorUIResource(-1),
      new ColorUIResource(-65545),
      new ColorUIResource(-197395),
      new ColorUIResource(-724250),
      new ColorUIResource(-1185060),
      new ColorUIResource(-1710633),
      new ColorUIResource(-1908011),
      new ColorUIResource(-2566197),
      new ColorUIResource(-3224128),
      new ColorUIResource(-3750470),
      new ColorUIResource(-4408399),
      new ColorUIResource(-5592416),
      new ColorUIResource(-6711410),
      new ColorUIResource(-7566206),
      new ColorUIResource(-8224649),
      new ColorUIResource(-9606044),
      new ColorUIResource(-10461094),
      new ColorUIResource(-11776956),
      new ColorUIResource(-8742488),
      new ColorUIResource(-6441276),
      new ColorUIResource(-5651759),
      new ColorUIResource(-538781)
    };

    HueShiftTheme mBrightComplementaryTheme = new HueShiftTheme("BrightComplementary", "Enjoy", mBrightComplementaryColors);
    mEnjoyThemes.put("BrightComplementary", mBrightComplementaryTheme);

    ColorUIResource mBrightHarmonicColors[] = {
      new ColorUIResource(-8018251),
      new ColorUIResource(-1),
      new ColorUIResource(-1179649),
      new ColorUIResource(-2362113),
      new ColorUIResource(-2953737),
      new ColorUIResource(-3742481),
      new ColorUIResource(-4138264),
      new ColorUIResource(-4729630),
      new ColorUIResource(-5256232),
      new ColorUIResource(-5651503),
      new ColorUIResource(-6572092),
      new ColorUIResource(-7361092),
      new ColorUIResource(-8676694),
      new ColorUIResource(-9992298),
      new ColorUIResource(-10584434),
      new ColorUIResource(-11571070),
      new ColorUIResource(-12228745),
      new ColorUIResource(-13017744),
      new ColorUIResource(-14726048),
      new ColorUIResource(-8742488),
      new ColorUIResource(-6572092),
      new ColorUIResource(-5651759),
      new ColorUIResource(-538781)
    };

    HueShiftTheme mBrightHarmonicTheme = new HueShiftTheme("BrightHarmonic", "Enjoy", mBrightHarmonicColors);
    mEnjoyThemes.put("BrightHarmonic", mBrightHarmonicTheme);

    ColorUIResource mComplementaryColors[] = {
      new ColorUIResource(-6579569),
      new ColorUIResource(-197395),
      new ColorUIResource(-723997),
      new ColorUIResource(-1381929),
      new ColorUIResource(-2039856),
      new ColorUIResource(-2566457),
      new ColorUIResource(-3224128),
      new ColorUIResource(-3355715),
      new ColorUIResource(-4079438),
      new ColorUIResource(-4737368),
      new ColorUIResource(-5395297),
      new ColorUIResource(-6250603),
      new ColorUIResource(-7434620),
      new ColorUIResource(-8421771),
      new ColorUIResource(-9276822),
      new ColorUIResource(-9935008),
      new ColorUIResource(-10790316),
      new ColorUIResource(-11579575),
      new ColorUIResource(-12632261),
      new ColorUIResource(-10125170),
      new ColorUIResource(-8151638),
      new ColorUIResource(-7493449),
      new ColorUIResource(-6966847)
    };

    HueShiftTheme mComplementaryTheme = new HueShiftTheme("Complementary", "Enjoy", mComplementaryColors);
    mEnjoyThemes.put("Complementary", mComplementaryTheme);
    ColorUIResource mHarmonicColors[] = {
      new ColorUIResource(-9466725),
      new ColorUIResource(-1050113),
      new ColorUIResource(-2626572),
      new ColorUIResource(-4137494),
      new ColorUIResource(-4729118),
      new ColorUIResource(-5255461),
      new ColorUIResource(-5782061),
      new ColorUIResource(-6439732),
      new ColorUIResource(-6966591),
      new ColorUIResource(-7362121),
      new ColorUIResource(-8282710),
      new ColorUIResource(-8940637),
      new ColorUIResource(-10256498),
      new ColorUIResource(-11309444),
      new ColorUIResource(-11704459),
      new ColorUIResource(-12559768),
      new ColorUIResource(-12955040),
      new ColorUIResource(-13415077),
      new ColorUIResource(-14336177),
      new ColorUIResource(-10125170),
      new ColorUIResource(-8151638),
      new ColorUIResource(-7493449),
      new ColorUIResource(-6966847)
    };

    HueShiftTheme mHarmonicTheme = new HueShiftTheme("Harmonic", "Enjoy", mHarmonicColors);
    mEnjoyThemes.put("Harmonic", mHarmonicTheme);

    ColorUIResource mHighContrastBlueColors[] = {
      new ColorUIResource(-10383446),
      new ColorUIResource(-1),
      new ColorUIResource(-1),
      new ColorUIResource(-854537),
      new ColorUIResource(-1182988),
      new ColorUIResource(-1511694),
      new ColorUIResource(-2168851),
      new ColorUIResource(-3088923),
      new ColorUIResource(-3088923),
      new ColorUIResource(-3680288),
      new ColorUIResource(-7491903),
      new ColorUIResource(-7491903),
      new ColorUIResource(-4403237),
      new ColorUIResource(-9726289),
      new ColorUIResource(-13809578),
      new ColorUIResource(-12821136),
      new ColorUIResource(-13216666),
      new ColorUIResource(-13546661),
      new ColorUIResource(-16777216),
      new ColorUIResource(-8477510),
      new ColorUIResource(-3943459),
      new ColorUIResource(-3351838),
      new ColorUIResource(-3088923)
    };

    HueShiftTheme mHighContrastBlueTheme = new HueShiftTheme("HighContrastBlue", "Enjoy", mHighContrastBlueColors);
    mEnjoyThemes.put("HighContrastBlue", mHighContrastBlueTheme);

    ColorUIResource mHighContrastColors[] = {
      new ColorUIResource(-8092540),
      new ColorUIResource(-1),
      new ColorUIResource(-1),
      new ColorUIResource(-1184275),
      new ColorUIResource(-1184275),
      new ColorUIResource(-1184275),
      new ColorUIResource(-1710619),
      new ColorUIResource(-2368549),
      new ColorUIResource(-2368549),
      new ColorUIResource(-3421237),
      new ColorUIResource(-5723992),
      new ColorUIResource(-5723992),
      new ColorUIResource(-3421237),
      new ColorUIResource(-7566196),
      new ColorUIResource(-12632257),
      new ColorUIResource(-11250604),
      new ColorUIResource(-11776948),
      new ColorUIResource(-12105913),
      new ColorUIResource(-16777216),
      new ColorUIResource(-6579301),
      new ColorUIResource(-3223858),
      new ColorUIResource(-2697514),
      new ColorUIResource(-2368549)
    };

    HueShiftTheme mHighContrastTheme = new HueShiftTheme("HighContrast", "Enjoy", mHighContrastColors);
    mEnjoyThemes.put("HighContrast", mHighContrastTheme);
  }

  /**
   * Return all theme names for the passed in Design.
   * @param themetype The Design whose themes are needed.
   * @return String[] The themes for the given Design
   */
  public static String[] getThemeNames(String themetype) {
    // An unknown design yields an empty array. Names come in Hashtable enumeration order, not
    // sorted.
    String[] themeNames = new String[0];
    if ("Enjoy".equals(themetype)) {
      themeNames = new String[mEnjoyThemes.size()];
      Enumeration en = mEnjoyThemes.keys();
      for (int i = 0; i < mEnjoyThemes.size(); i++){
        themeNames[i] = (String)en.nextElement();
      }
    } else if ("Tradeshow".equals(themetype)) {
      themeNames = new String[mTradeshowThemes.size()];
      Enumeration en = mTradeshowThemes.keys();    
      for (int j = 0; j < mTradeshowThemes.size(); j++){
        themeNames[j] = (String)en.nextElement();
      }
    } else if ("Streamline".equals(themetype)) {
      themeNames = new String[mStreamlineThemes.size()];
      Enumeration en = mStreamlineThemes.keys();
      for (int j = 0; j < mStreamlineThemes.size(); j++){
        themeNames[j] = (String)en.nextElement();
      }
    }
    return themeNames;
  }
    
  /**
   * Set the Design that should be displayed in HueShiftDialogI 
   * @param name The name of the Design to display.
   */
  public static void setCurrentDesignName(String name){
    mCurrentDesignName = name;
  }

  /**
   * Get the Design that should be displayed in HueShiftDialogI or is 
   * currently displayed.
   * @return String mCurrentDesignName: The current Design being displayed.
   */
  public static String getCurrentDesignName(){
    return mCurrentDesignName;
  }
    
  /**
   * Get the Design names for the HueShift themes.
   * @return String[] mAvailableDesignNames: The HueShift Designs.
   */
  public static String[] getHueShiftDesigns(){
    // A new array is built on each call, so callers may change it.
    String[] mAvailableDesignNames = {"Enjoy", "Streamline", "Tradeshow"};
    return mAvailableDesignNames;
  }
    
  /**
   * Initialize the current theme.
   * This is checked first in UIManager for "currentTheme",
   * then for "xxxDefault" of the current design.
   * If the theme is unknown, Tradeshow is used, or Complementary if Tradeshow is not loaded.
   */
  public static void initializeCurrentTheme() {
    String currentThemeName = null;
    HueShiftTheme theme = null;
    // The keys are checked in order: "currentTheme" first, then the default key of the design
    // named by "lookAndFeel". Any other lookAndFeel value leaves the name null.
    if (UIManager.getString("currentTheme")!=null){
      currentThemeName = UIManager.getString("currentTheme");
    } else if (UIManager.getString("lookAndFeel")!=null && UIManager.getString("lookAndFeel").equals("Enjoy")){
      currentThemeName = (String)UIManager.get("EnjoyDefault");
    } else if (UIManager.getString("lookAndFeel")!=null && UIManager.getString("lookAndFeel").equals("Streamline")){
      if (UIManager.getString("StreamlineDefault")!=null){
        currentThemeName = UIManager.getString("StreamlineDefault");
      }
    } else if (UIManager.getString("lookAndFeel")!=null && UIManager.getString("lookAndFeel").equals("Tradeshow")){
      if (UIManager.getString("TradeshowDefault")!=null){
        currentThemeName = UIManager.getString("TradeshowDefault");
      }
    } else if (UIManager.getString("lookAndFeel")!=null && UIManager.getString("lookAndFeel").equals("Systemdependent")) {
      if (UIManager.getString(LOOKANDFEELDEFAULT)!=null){
        currentThemeName = UIManager.getString(LOOKANDFEELDEFAULT);
      } else {
        currentThemeName = UIManager.getString("EnjoyDefault");
      }
    }
    // Only the Enjoy and Streamline tables are checked here. getTheme returns the current theme
    // for an unknown name, and that is still null on first initialization, so the name chosen here
    // must be loaded or the next lines throw.
    if(currentThemeName==null || (mEnjoyThemes.get(currentThemeName)==null && mStreamlineThemes.get(currentThemeName)==null)) {
        currentThemeName = "Tradeshow"; //If theme doesn't exist set to Tradeshow
        if(mTradeshowThemes.get(currentThemeName)==null) currentThemeName = "Complementary"; //Tradeshow not loaded, use the built-in Enjoy theme
    }
    // The resolved name is written back, so a later initialize() starts from the same theme.
    UIManager.put("currentTheme",currentThemeName);
    theme = getTheme(currentThemeName);
    setCurrentDesignName(theme.getRootThemeName());
    setCurrentTheme(theme);
    mCurrentTheme.setMaskedAsDefaultTheme(true);
    FrogGIFImageFilter.setTheme(mCurrentTheme);
  }

  /**
   * Change the current theme.
   */
  public static void realizeThemeChange() {
    // mNewCalculatedTheme must be set, from a theme selection or a slider change, before this is
    // called. The filter gets the new theme before the color model is recalculated, and the UI
    // defaults are reloaded before the registered windows are updated, so both steps see the new
    // theme.
    setCurrentTheme(mNewCalculatedTheme);
    mCurrentTheme.setMaskedAsDefaultTheme(true);
    FrogGIFImageFilter.setTheme(mCurrentTheme);
    FrogGIFReader.calculateNewColorModel(true);
    reloadHueShiftDefaults(mCurrentTheme);
    saveThemeAsDefault(mCurrentTheme.getName());
    CustomizeFrame.updateRegisteredWindows();
  }

  public static void saveThemeAsDefault(String theme) {
    System.err.print("FrogHueShift.saveThemeAsDefault");
  }

  /**
   * This Method is called when an action occurs on the HueShiftDialogI
   * @param event the HueShiftDialogI ActionEvent that occurred.
   */
  public void actionPerformed(ActionEvent event) {
    String actionCommand = event.getActionCommand();
    if(actionCommand.equals("VisualSetting.DesignSelected")) { // The user clicked on a design in the Design list
      setCurrentDesignName(mHueShiftPanel.getSelectedDesignName());
    } else if(actionCommand.equals("VisualSetting.FrogThemeChanged")) { // Apply the calculated theme
      realizeThemeChange();
    } else if(actionCommand.startsWith("VisualSetting.ThemeSelected")) { // The user selected a theme in the list
      mSelectedTheme = getTheme(mHueShiftPanel.getSelectedThemeName());
      // Colors 9 and 21 are the reference colors the sliders show. The hue (0 to just under 1)
      // times 100 is cast to int, so it is truncated into 0..99, and a hue of 0.587 shows as 58.
      Color c = mSelectedTheme.getColor(9);
      float hsb[] = Color.RGBtoHSB(c.getRed(),c.getGreen(),c.getBlue(),null);
      mHueShiftPanel.setForegroundValue(((int)(hsb[0]*100)));
      c = mSelectedTheme.getColor(21);
      hsb = Color.RGBtoHSB(c.getRed(),c.getGreen(),c.getBlue(),null);
      mHueShiftPanel.setBackgroundValue(((int)(hsb[0]*100)));
      displayCurrentPreviewImage(mSelectedTheme,mHueShiftPanel);
      // Selecting a theme makes it the candidate for FrogThemeChanged, so applying without moving
      // a slider applies the selected theme.
      mNewCalculatedTheme = mSelectedTheme;
    } else if(actionCommand.equals("VisualSetting.ForegroundChanged")) { // The slider for Foreground was changed
      // Both sliders pass both values, so a change to one slider keeps the other slider's hue.
      calculateCustomizeTheme(mHueShiftPanel.getForegroundValue(),mHueShiftPanel.getBackgroundValue());
      displayCurrentPreviewImage(mNewCalculatedTheme,mHueShiftPanel);
      mHueShiftPanel.setCurrentThemeName(mNewCalculatedTheme.getName());
    } else if(actionCommand.equals("VisualSetting.BackgroundChanged")) { // The slider for Background was changed
      calculateCustomizeTheme(mHueShiftPanel.getForegroundValue(),mHueShiftPanel.getBackgroundValue());
      displayCurrentPreviewImage(mNewCalculatedTheme,mHueShiftPanel);
      mHueShiftPanel.setCurrentThemeName(mNewCalculatedTheme.getName());
    } else if(actionCommand.equals("VisualSetting.SaveTheme")) { // The button to save a theme was clicked
      // The name comes from the dialog and the design from the selected theme. The colors come
      // from the calculated theme, or from the current theme if none was calculated yet.
      HueShiftTheme mNewCustomTheme = new HueShiftTheme(mHueShiftPanel.getCreatedThemeName(),FrogHueShift.getSelectedTheme().getRootThemeName(),(mNewCalculatedTheme != null ? mNewCalculatedTheme : mCurrentTheme).getColors());
      updateSystemColorsPanel();
      String customRoot = mNewCustomTheme.getRootThemeName();
      // The table is chosen by the design. put replaces a theme of the same name in that design.
      Hashtable customThemes = "Streamline".equals(customRoot) ? mStreamlineThemes : ("Tradeshow".equals(customRoot) ? mTradeshowThemes : mEnjoyThemes);
      customThemes.put(mNewCustomTheme.getName(), mNewCustomTheme);
      updateHueShiftPanel();
      mHueShiftPanel.setThemeListSelectedValue(mNewCustomTheme.getName());
    } else if(actionCommand.equals("VisualSetting.RestoreThemes")) {
      // update() replaces all three tables and reloads them from the file, so themes added with
      // SaveTheme are gone afterwards.
      HueShiftTheme restoreTheme = getTheme(mHueShiftPanel.getSelectedThemeName());
      if(restoreTheme != null) setCurrentTheme(restoreTheme);
      if(mCurrentTheme == null) updateDefaultThemes();
      update();
    } else if (actionCommand.equals("VisualSetting.DeleteTheme")) {
      // mCurrentTheme must be non-null after this step, because the next line reads its name.
      HueShiftTheme deleteTheme = getTheme(mHueShiftPanel.getSelectedThemeName());
      if(deleteTheme != null) setCurrentTheme(deleteTheme);
      if(mCurrentTheme == null) updateDefaultThemes();
      mHueShiftPanel.setThemeListSelectedValue(mCurrentTheme.getName());
      update();
    } else {// Any other action reloads everything
      // Only the flag is reset, not the tables. Reloading puts file themes over entries with the
      // same name, and themes saved in the dialog stay.
      mThemesInitialized = false;
      initialize();//This also updates mCurrentTheme from the UIManager "currentTheme"
      mHueShiftPanel.setImages();
      displayCurrentPreviewImage(getCurrentTheme(),mHueShiftPanel);
      Color c = mCurrentTheme.getColor(9);
      float hsb[] = Color.RGBtoHSB(c.getRed(),c.getGreen(),c.getBlue(),null);
      mHueShiftPanel.setForegroundValue(((int)(hsb[0]*100)));
      c = mCurrentTheme.getColor(21);
      hsb = Color.RGBtoHSB(c.getRed(),c.getGreen(),c.getBlue(),null);
      mHueShiftPanel.setBackgroundValue(((int)(hsb[0]*100)));
    }
  }   
  
  protected static void updateDefaultThemes() {
  }

  /**
   * Tell the FrogHueShift Class that the passed Dialog should be controlled by it.
   * @param visualSettings The new HueShiftDialogI Dialog that this class should control.
   */
  public static void setHueShiftDialogMask(HueShiftDialogI visualSettings) {
    HueShiftDialogI oldHueShiftPanel = mHueShiftPanel;
    mHueShiftPanel = visualSettings;
    // The designs are added to every dialog passed in. The listener moves from the old dialog to
    // the new one only if an instance exists; before that, no listener is added.
    if(mHueShiftPanel != null) mHueShiftPanel.addHueShiftDesigns(mAllDesignNames);
    if (mFrogHueShift != null){
      if(mHueShiftPanel != null) mHueShiftPanel.addActionListener(mFrogHueShift);
      if(oldHueShiftPanel != null) oldHueShiftPanel.removeActionListener(mFrogHueShift);
    }
  }

  /**
   * Get the theme with the given name.
   *
   * @param themeName  The name of the theme needed.
   * @return HueShiftTheme  The theme with that name, the current theme if it is
   *         unknown, or null if the name is null.
   */
  public static HueShiftTheme getTheme(String themeName){
    HueShiftTheme searchedTheme = null;
    if((themeName != null)) {
      // "DefaultTheme" is a reserved name for the current theme. Other names are searched in
      // Enjoy, Streamline, then Tradeshow, so the first table wins for a name used in several
      // designs.
      if(themeName.equals("DefaultTheme")) {
         searchedTheme = getCurrentTheme();
      } else {
        searchedTheme = (HueShiftTheme)mEnjoyThemes.get(themeName);
        if(searchedTheme == null){
          searchedTheme = (HueShiftTheme)mStreamlineThemes.get(themeName);
        }
        if(searchedTheme == null){
          searchedTheme = (HueShiftTheme)mTradeshowThemes.get(themeName);
        }
        // An unknown name yields the current theme, not null. Only a null name returns null.
        if(searchedTheme == null) {
          searchedTheme = getCurrentTheme();
        }
      }
    }
    return searchedTheme;
  }

  /**
    * Returns true if a theme with the name of the given theme is loaded
    * @param theme the theme whose name is to be checked
    * @return is a theme with this name loaded?
    */
  public static boolean isSchemeDataSaved(HueShiftTheme theme) {
    // A theme with this name in any of the three designs counts as loaded.
    if (theme!=null){
      if (mEnjoyThemes.get(theme.getName()) != null 
      || mStreamlineThemes.get(theme.getName()) != null || mTradeshowThemes.get(theme.getName()) != null){
        return true;
      }
    }
    return false;
  }
   
  /**
   * Get the currently displayed Theme's ColorUIResources.
   *
   * @return ColorUIResource[]  The array of ColorUIResources from the current theme.
   */
  public ColorUIResource[] getCurrentThemeColors() {
    // This throws until a current theme has been set by initialize().
    return mCurrentTheme.getColors();
  }

  /**
   * Get the name of the current theme.
   *
   * @return String  The name of the currently set theme.
   */
  public static String getCurrentThemeName() {
    return mCurrentTheme.getName();
  }

  /**
   * Get the current theme.
   *
   * @return HueShiftTheme  The current theme.
   */
  public static HueShiftTheme getCurrentTheme() {
    return mCurrentTheme;
  }

  /**
   * Get the selected theme.
   *
   * @return HueShiftTheme  The selected theme, or the current theme if none is selected.
   */
  public static HueShiftTheme getSelectedTheme() {
    if(mSelectedTheme == null) {
      return getCurrentTheme();
    } else {  
      return mSelectedTheme;
    }
  }  

  /**
   * Initialize the selected theme
   */
  protected void initializeSelectedTheme() {
    // This requires both a current theme and a current design name; a null design name throws.
    if(getCurrentTheme().getRootThemeName().equals(getCurrentDesignName())) { // If the current theme is also the current design
      mSelectedTheme = getCurrentTheme();
    } else { // If the current theme is from another design
      if(getCurrentDesignName().equals("Enjoy")) {
        mSelectedTheme = getTheme("Complementary");
      } else if(getCurrentDesignName().equals("Streamline")) {
        mSelectedTheme = getTheme("Streamline");
      } else {
        mSelectedTheme = getTheme("Tradeshow");
      }
    }
  }
  
  /**
   * Calls FrogLookAndFeel.getInstance().initThemeSpecificDefaults(currentTheme, null)
   * to set the theme specific defaults.
   *
   * @param currentTheme The current theme selected.
   */
  public static void reloadHueShiftDefaults(HueShiftTheme currentTheme) {
    FrogLookAndFeel.getInstance().initThemeSpecificDefaults(currentTheme,null);
  }

  /**
   * Get the name of the Enjoy's default theme.
   *
   * @return String  The name of Enjoy's default theme.
   */
  public static String getDefaultEnjoyThemeName() {
    // "Complementary" is the name used when UIManager has no Enjoy default.
    if(UIManager.get("EnjoyDefault") != null) {
      return (String)UIManager.get("EnjoyDefault");
    }
    return "Complementary";
  }

  /**
   * This method will iterate through a string in csv format and create
   * ColorUIResources from it.  It expects 23 integer RGB values, the first
   * one following the first ':' and all separated by ','.
   *
   * @param  stringcolors The String in csv format containing the colors.
   * @return ColorUIResource[] The array containing the colors.
   */
  private static ColorUIResource[] stringColorsToColors(String stringcolors){
    // Exactly 23 values are read, so the string needs 22 commas. The first value runs from the
    // first ':' to the first ',', and the last runs from after the 22nd comma to the end. Fewer
    // commas, spaces, or extra text after the last value make indexOf or Integer.valueOf throw.
    // Values are signed packed ARGB ints, for example "ThemeColors:-1,-65545,...".
    ColorUIResource themeColors[]= new ColorUIResource[23];
    char ch = ',';
    String integerString = "0";
    int currentPosition = 0;
    int nextPosition;
    for(int i = 0; i<23; i++){
      if(i==0) {
        integerString = stringcolors.substring(stringcolors.indexOf(":")+1,stringcolors.indexOf(ch, currentPosition));
      } else if(i==22) {
        integerString = stringcolors.substring(currentPosition+1,stringcolors.length());
      } else {
        currentPosition = stringcolors.indexOf(ch,currentPosition);
        nextPosition = stringcolors.indexOf(ch,currentPosition+1);
        integerString = stringcolors.substring(currentPosition+1,nextPosition);
        currentPosition = nextPosition;
      }
      int colorRGB = Integer.valueOf(integerString).intValue();
      themeColors[i] = new ColorUIResource(colorRGB);
    }
    return themeColors;
  }  
 
  /**
   * This method will sort the passed array of Strings into alphabetical order.
   *
   * @param  array The array of Strings to be sorted.
   * @return String[] the array sorted alphabetically
   */
  public static String[] sortStringArray(String[] array){
    // bubble sort
    for (int i = array.length-1; i > 0; i--) {
      boolean swapped = false;
      for(int j = 0; j < i; j++) {
        if(array[j+1].compareTo(array[j])<0){ 
          String temp = array[j];
          array[j] = array[j + 1];
          array[j + 1] = temp;
          swapped = true;
        }
      }
      if (!swapped) break;
    }
    return array;
  }  
  
  /**
   * Reloads all themes and refreshes the hue shift and system colors dialogs.
   */
  protected void update() {
    // New tables are created instead of clearing the old ones, so every saved theme is dropped
    // before the file is read again.
    mThemesInitialized = false;
    mStreamlineThemes = new Hashtable();
    mEnjoyThemes = new Hashtable();    
    mTradeshowThemes = new Hashtable();
    initializeThemes();
    updateDefaultThemes();
    updateHueShiftPanel();
    updateSystemColorsPanel();
  }
  
  /**
   * This method will update the {@link #mHueShiftPanel} with the themes of
   * the current design.
   */
  public static void updateHueShiftPanel() {
    if(mHueShiftPanel != null) {
      getSelectedTheme().getRootThemeName();
      mHueShiftPanel.update(getThemeNames(mCurrentDesignName), getSelectedTheme().getName(), mPreviewImage);
    }
  }

  /**
   * This method will update the {@link #mSystemColorsPanel}.
   *
   */
  public static void updateSystemColorsPanel() {
    if(mSystemColorsPanel != null) {
      String currentSystemColorsThemeName = mSystemColorsPanel.getSelectedThemeName();
      // If the dialog has no theme selected, the preview shows the current theme.
      if(currentSystemColorsThemeName == null) {//default is the current theme:
        mPreviewImage = calculateCurrentPreviewImage(getCurrentTheme());
      } else {
        mPreviewImage = calculateCurrentPreviewImage(getTheme(currentSystemColorsThemeName));
      }
      mSystemColorsPanel.setPreviewImage(mPreviewImage, "Frog");
    }
  }
  
  /**
   * Does nothing.
   */
  public static void updatePreviewPanel() {
  }

  /**
   * Builds {@link #mNewCalculatedTheme} by shifting the hue of the selected theme's
   * foreground colors (0-18) and background colors (19-22) to the given slider values.
   */
  protected void calculateCustomizeTheme(float foreH, float backH){
    ColorUIResource themeColors[] = mSelectedTheme.getColors();    
    //foreground:
    Color selectedThemeReferenceForeColor = mSelectedTheme.getColor(9);
    float hsbHolder[] = Color.RGBtoHSB(selectedThemeReferenceForeColor.getRed(),selectedThemeReferenceForeColor.getGreen(),selectedThemeReferenceForeColor.getBlue(),null);
    // Slider values are absolute hues times 100, so the delta is measured from the selected
    // theme's reference color. For example, a reference hue of 0.25 is 25, so a slider at 40 gives
    // a delta of 0.15.
    float deltaForegroundHue = (foreH-(100*hsbHolder[0]))/100;//slider values are hue * 100
    //background:
    Color selectedThemeReferenceBackColor = mSelectedTheme.getColor(21);
    hsbHolder = Color.RGBtoHSB(selectedThemeReferenceBackColor.getRed(),selectedThemeReferenceBackColor.getGreen(),selectedThemeReferenceBackColor.getBlue(),null);
    float deltaBackgroundHue = (backH-(100*hsbHolder[0]))/100;//slider values are hue * 100
    //set the foreground colors,
    for(int i = 0; i<19;i++){    
      hsbHolder = Color.RGBtoHSB(themeColors[i].getRed(),themeColors[i].getGreen(),themeColors[i].getBlue(),null);
      // The shifted hue may leave 0..1. HSBtoRGB uses only the fractional part, so a hue of 1.1
      // shows as 0.1 and a negative hue wraps the same way.
      hsbHolder[0] = hsbHolder[0]+deltaForegroundHue;
      themeColors[i] = new ColorUIResource(Color.HSBtoRGB(hsbHolder[0],hsbHolder[1],hsbHolder[2]));
    }
    //set the background colors,
    for(int i = 19; i<23;i++){    
      hsbHolder = Color.RGBtoHSB(themeColors[i].getRed(),themeColors[i].getGreen(),themeColors[i].getBlue(),null);
      hsbHolder[0] = hsbHolder[0]+deltaBackgroundHue;
      themeColors[i] = new ColorUIResource(Color.HSBtoRGB(hsbHolder[0],hsbHolder[1],hsbHolder[2]));
    }
    // Each slider move builds a new theme object. Its name is built from the dialog's selected
    // theme name, so it is the same for every move from one selection.
    mNewCalculatedTheme = new HueShiftTheme("Custom, Derived From "+mHueShiftPanel.getSelectedThemeName(),getSelectedTheme().getRootThemeName(),themeColors);
  }
 
  /**
   * Load the preview picture for the given theme and pass it to the dialog.
   */
  protected static void displayCurrentPreviewImage(HueShiftTheme currentTheme, SystemColorDialogI dialog) {
    mPreviewImage = calculateCurrentPreviewImage(currentTheme);
    dialog.setPreviewImage(mPreviewImage, "Frog");
  }
  
  /**
   * Load the preview picture for the given theme.
   */
  protected static Image calculateCurrentPreviewImage(HueShiftTheme theme) {
    // The preview flag and theme are set before loadImage, so the loaded image is the one filtered
    // with them. Any design other than Enjoy or Streamline gets the Tradeshow image.
    FrogGIFImageFilter.calculatePreview(true);
    FrogGIFImageFilter.setPreviewTheme(theme);
    if (theme.getRootThemeName().equals("Enjoy")) {
      return FrogGIFReader.loadImage("com/sap/platin/base/preference/views/basics/resources/enjoyHueShift.gif");
    } else if (theme.getRootThemeName().equals("Streamline")) {
      return FrogGIFReader.loadImage("com/sap/platin/base/preference/views/basics/resources/streamlineHueShift.gif");
    } else {
      return FrogGIFReader.loadImage("com/sap/platin/base/preference/views/basics/resources/tradeshowHueShift.gif");
    }
  }

  /**
   * Set the current theme to the passed theme.
   * @param currentTheme the theme to set as current.
   */
  protected static void setCurrentTheme(HueShiftTheme currentTheme) {
    mCurrentTheme = currentTheme;
  }  

  /**
   * Tell the FrogHueShift Class that the passed "SystemColorsDialog" should be controlled by it.
   * @param systemDialog The new System Colors Dialog that this class should provide the preview image to.
   */
  public static void setSystemDialogMask(SystemColorDialogI systemDialog) {
    SystemColorDialogI oldSystemColorsPanel = mSystemColorsPanel;
    mSystemColorsPanel = systemDialog;
    if (mSystemColorsPanel != null) {
      // The listener is added before the preview is set. The old dialog is detached only after the
      // new one is in place.
      mSystemColorsPanel.addActionListener(mFrogHueShift);
      //Initialize
      updateSystemColorsPanel();
    }
    if (oldSystemColorsPanel != null){
      oldSystemColorsPanel.removeActionListener(mFrogHueShift);
    }
  }
}
