/*
 * Builds a Synth-based Swing look and feel. The constructor picks a theme name from system
 * properties, adds this class to the installed look and feels and listens to UIManager property
 * changes. getDefaults loads each theme from NovaUtilities and layers delegate class names, fonts
 * and keystrokes into the returned table. It also puts lazily built cursors, option pane icons and
 * a focus painter into UIManager. createUIDefaults supplies ExtendedUIDefaults, which reads a
 * serialized fallback table on the first missing key and shares it through two static fields.
 */
package com.sap.plaf.synth;

import com.sap.plaf.common.LookAndFeelUtil;
import com.sap.plaf.common.ThemeType;
import com.sap.platin.trace.T;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.LookAndFeel;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

/**Synth based look and feel which loads the Nova themes and registers
 * the Nova UI delegates, fonts, cursors and option pane icons.  */
public class TradeshowPlusLookAndFeel extends SynthLookAndFeel implements
                                                              PropertyChangeListener,
                                                              Serializable { 

  /** the versioning for the SynthLAF */
  private static final String mVersion = "7.40.4";
  private static final String mVersionDate = "07/25/14";

  //Name of the jar reported by printVersion()
  private static String mJarName = "frog.jar";
    
  /**
     This is for indicating, what the current laf is
   */
  protected String mCurrentLF = "TradeshowPlusLookAndFeel";

  /** 
   * Tracing flag, see setTracing() and isTracing().
   */
  private static boolean mTracing = false;

  /** Name of this look and feel for Swing.
   */
  public final static String NAME = "TradeshowPlusLookAndFeel";

  /**
   * Resource path of the serialized fallback table, set at the end of the constructor and read by
   * ExtendedUIDefaults.getFallbackValue through the system class loader.
   */
  String fallbackpath;

  /////////////////////////////////////////////////*      *//////
  //                                                  *       //
  //                   Construktors                   *       //
  //                                                  *       //
  /////////////////////////////////////////////////*      *//////
  /**
   * Creates the look and feel and registers it as an installed look and feel.
   */
  public TradeshowPlusLookAndFeel() {
    // The superclass runs first, so any defaults it creates exist before the UIManager keys below
    // are written.
    super();
      
    mCurrentLF = "TradeshowPlusLookAndFeel";
      
    // Both properties are read here but matter only when LookAndFeelUtil reports stand-alone mode;
    // in embedded mode no theme name or scroll border type is written.
    String propHC = System.getProperty("com.sap.platin.HC");
    String propCorbu = System.getProperty("com.sap.platin.Corbu");

    if (LookAndFeelUtil.isLFStandAlone()) {
        // The first property is checked first, so it wins when both are set. This branch writes
        // only the UIManager key and does not call LookAndFeelUtil.setCurrentLAF, unlike
        // putLookAndFeelName.
        if ("on".equals(propHC) || "true".equals(propHC)) {
            UIManager.put("lookAndFeel", "High Contrast");
        } else if ("on".equals(propCorbu) || "true".equals(propCorbu)
                || "CorbuLookAndFeel".equals(mCurrentLF) || this.getClass().getName().endsWith("CorbuLookAndFeel")) {
            putLookAndFeelName("Corbu");
            // Changes the static name printed by printVersion for every instance, not just this
            // one.
            mJarName = "corbu.jar";
        } else {
            putLookAndFeelName("Signature Design");
        }
        // Set only in stand-alone mode, next to the theme name.
        UIManager.put("genericScrollBorderType", 2);
    }
      
    //add this look and feel as an installed look and feel
    UIManager.LookAndFeelInfo[] info = UIManager.getInstalledLookAndFeels();
    // The installed list is rebuilt with this entry appended last. For example, 4 installed
    // entries give a new array of 5: indices 0 to 3 are copied and index 4 holds this class. No
    // check is made for an existing entry, so each new instance appends one more.
    UIManager.LookAndFeelInfo novaInfo = new UIManager.LookAndFeelInfo(
      "TradeshowPlusLookAndFeel", "com.sap.plaf.synth.TradeshowPlusLookAndFeel");
      
    UIManager.LookAndFeelInfo[] newInfo = new UIManager.LookAndFeelInfo[info.length + 1];
    for (int i = 0; i < newInfo.length; i++)
      if (i < (newInfo.length - 1))
        newInfo[i] = info[i];
      else
        newInfo[i] = novaInfo;
    UIManager.setInstalledLookAndFeels(newInfo);
    // Registers this instance with UIManager so propertyChange sees later look-and-feel switches;
    // propertyChange removes it again when a foreign look and feel is installed.
    UIManager.addPropertyChangeListener(this);
    // The propHC variable is reused here to hold the trace property; only the exact string "true"
    // turns tracing on.
    propHC = System.getProperty("com.sap.plaf.trace");
    if ("true".equals(propHC))
      this.setTracing(true);
      
    // Must be set before any ExtendedUIDefaults lookup misses, because getFallbackValue builds its
    // resource URL from this field.
    fallbackpath= NovaUtilities.SIGFULLPATH+"tsdefaults.info";
      
  }
  
  /**
   * Stores the name in two places: the "lookAndFeel" UIManager key, which putNovaOnlyDefaults
   * reads to choose the tab strip overlap, and LookAndFeelUtil's current name, which it tests with
   * ThemeType.isSynth.
   */
  protected void putLookAndFeelName(String lfName) {
      UIManager.put("lookAndFeel", lfName);
      LookAndFeelUtil.setCurrentLAF(lfName);
  }

  /**
     Prints the version of this look and feel.
     @param args not used
  */
  public static void main(String[] args) {
    System.out.println(TradeshowPlusLookAndFeel.getVersion());
  }

   @Override
   public boolean shouldUpdateStyleOnAncestorChanged()
   {
     // styles are refreshed whenever a component's ancestor changes
     return true;
   }  

  /**
     Sets the tracing flag.
     @param tracing the new tracing state
     */
  public static void setTracing(boolean tracing) {mTracing = tracing;}
  
  
  /**
     This returns true, if tracing is turned on
     @return true tracing is switch on
     */
  public static boolean isTracing() {return mTracing;}
  
  /**
   * Writes to standard error, not standard output. propertyChange calls it each time this look and
   * feel becomes the current one.
   */
  public void printVersion()
  {
    System.err.println("<<< "+mJarName+": version "+this.getVersion()+" "+this.getVersionDate()+" >>>");
  }
  
  /**
     Get the version of this look and feel
     @return the version as string
     */
  public static String getVersion() {return mVersion;}
  
  /**
     This return the date of versioning
     @return versionDate
     */
  public static String getVersionDate() {return mVersionDate;}
  
  /**
   * Answer the font attribut for the TradeshowPlusLookAndFeel. 
   */
  public static final String getFontPrefix(){return "";}


  /** Creates the defaults table used by this look and feel.
   */
  @Override
  protected UIDefaults createUIDefaults()
  {
    // Lookups on this table that miss fall through to ExtendedUIDefaults.getFallbackValue instead
    // of returning null at once.
    return new ExtendedUIDefaults();
  }
  
  /**
   * Loads the themes and returns the defaults for this look and feel,
   * including UI delegates, fonts, cursors, option pane icons and keystrokes.
   */
  @Override
  public UIDefaults getDefaults() {
      String novaPackageName = "com.sap.plaf.synth.";

      // Pairs of key and delegate class name. They are applied after super.getDefaults, so they
      // replace any value the superclass put under the same key.
      Object[] uiDefaults = { "BaseComboBoxUI",
              novaPackageName + "NovaComboBoxUI", "ContainerUI", novaPackageName + "NovaContainerUI", "VMainFrameUI",
              novaPackageName + "NovaVMainFrameUI", "DecorationUI", novaPackageName + "NovaDecorationUI",
              "SystemMessageUI", novaPackageName + "NovaButtonUI", 
              "ScrollArrowButtonUI", novaPackageName + "NovaScrollArrowButtonUI",
              "GroupBoxUI", novaPackageName + "NovaGroupBoxUI",       
              };
      

      // All themes load inside one try block. If theme i throws IllegalArgumentException or
      // ParseException, the trace is printed, themes after i are skipped, and the defaults are
      // still built from what was loaded.
      try {
        if (T.race("LAF")) {T.race("LAF", "  Start loading xml themes time");}
        NovaTheme[] themes = NovaUtilities.getThemes();
        for (int i = 0; i < themes.length; i++)
          load (themes[i], TradeshowPlusLookAndFeel.class);
        if (T.race("LAF")) {T.race("LAF", "  End loading xml themes time");}
      } catch(IllegalArgumentException e) {
        e.printStackTrace();
      } catch (ParseException e) {
        e.printStackTrace();
      }
      // Later steps add to this table in order: the delegate pairs, then putNovaOnlyDefaults, then
      // the keystroke maps. A later putDefaults overwrites an earlier entry under the same key.
      UIDefaults retVal = super.getDefaults();
      retVal.putDefaults(uiDefaults);
      this.putNovaOnlyDefaults(retVal);
      
      // get default focuspainter
      UIDefaults.LazyValue obj = new UIDefaults.LazyValue() {
                                     @Override
                                     public Object createValue(UIDefaults table) {
                                       return new NovaFocusPaintManager();
                                     }
                                 };
      // This and the later cursor and icon values go into UIManager rather than retVal.
      // UIManager.get looks in those developer defaults before the look-and-feel table.
      UIManager.put("focuspaintermanager", obj);

      // UIDefaults.getInt returns 0 when a key holds no Integer, so a theme without these keys
      // gives a zero-sized thumb. For example, width 8 and height 16 give Dimension(8, 16), stored
      // under both keys below.
      Dimension dim = new Dimension(retVal.getInt("ScrollBar.minimumThumbWidth"),retVal.getInt("ScrollBar.minimumThumbHeight"));

      UIManager.put( "WdpScrollBar.minimumThumbSize",dim);

      UIManager.put("ScrollBar.minimumThumbSize",dim);
      //Setting the cursor
      
      UIDefaults.LazyValue cursor = new UIDefaults.LazyValue() {
                                  @Override
                                  public Object createValue(UIDefaults table) {
                                    // The Point is the cursor hotspot within the loaded image. The
                                    // image is loaded only when the cursor is first looked up.
                                    return Toolkit.getDefaultToolkit().createCustomCursor(
                                                                                          NovaUtilities.loadImage("sorting_cursor.png"), new Point(13, 4),"Sort Cursor");
                                  }
      };      
      UIManager.put("Cursor.sortCursor", cursor);
      
      cursor = new UIDefaults.LazyValue() {
                                  @Override
                                  public Object createValue(UIDefaults table) {
                                    return Toolkit.getDefaultToolkit().createCustomCursor(
                                                                                          NovaUtilities.loadImage("resizecol_cursor.png"), new Point(11, 10),"Resize Column Cursor");
                                  }
      };
      UIManager.put("Cursor.resizeColCursor", cursor);
      // Set in UIManager after putNovaOnlyDefaults has put Boolean.TRUE into retVal. Lookups
      // through UIManager see FALSE, because its developer defaults come first.
      UIManager.put("animatedFocus", Boolean.FALSE); 
      
      //option pane icons
      UIDefaults.LazyValue questionIcon = new UIDefaults.LazyValue() {
                                    @Override
                                    public Object createValue(UIDefaults table) {
                                      Image image = NovaUtilities.loadImage("Question.png");
                                      return (new ImageIcon(image));
                                    }
      };
      UIManager.put("OptionPane.questionIcon", questionIcon);
      
      UIDefaults.LazyValue informationIcon = new UIDefaults.LazyValue() {
                                    @Override
                                    public Object createValue(UIDefaults table) {
                                      Image image = NovaUtilities.loadImage("Inform.png");
                                      return (new ImageIcon(image));
                                    }
      };
      UIManager.put("OptionPane.informationIcon", informationIcon);
      
      UIDefaults.LazyValue warningIcon = new UIDefaults.LazyValue() {
          @Override
          public Object createValue(UIDefaults table) {
              // returns null if the image cannot be loaded
              ImageIcon rVal = null;
              try {
                 Image image = NovaUtilities.loadImage("Warn.png");
                 if (image != null) {
                    rVal = new ImageIcon(image);
                 }
              } catch (Exception ex) {
                 ex.printStackTrace();
              }
              return rVal;
          }
      };
      
      UIManager.put("OptionPane.warningIcon", warningIcon);
      
      UIDefaults.LazyValue errorIcon = new UIDefaults.LazyValue() {
                                    @Override
                                    public Object createValue(UIDefaults table) {
                                      Image image = NovaUtilities.loadImage("Error.png");
                                      return (new ImageIcon(image));
                                    }
      };
      UIManager.put("OptionPane.errorIcon", errorIcon);

      UIDefaults.LazyValue successIcon = new UIDefaults.LazyValue() {
          @Override
          public Object createValue(UIDefaults table) {
              Image image = NovaUtilities.loadImage("Success.png");
              return (new ImageIcon(image));
            }
      };
      UIManager.put("OptionPane.successIcon", successIcon);
      
      // Added last, so the keystroke entry overwrites any value a theme or the earlier steps
      // stored under the same key.
      this.initKeystrokeDefaults(retVal);
    
      // in stand-alone mode provide this class's loader if none is set yet
      if (LookAndFeelUtil.isLFStandAlone() && UIManager.get("ClassLoader") == null) {
          UIManager.put("ClassLoader", this.getClass().getClassLoader());
      }
      
      return retVal;
  }
  
  /**
   * Adds delegate, font and border defaults only when the current name is a Synth theme or the
   * installed look and feel's name ends with this class's name. Otherwise the table is left
   * unchanged. Every font is a FontUIResource, so components can tell theme fonts from fonts an
   * application set.
   */
  public void putNovaOnlyDefaults(UIDefaults defaults)
  {
      String novaPackageName = "com.sap.plaf.synth.";

      Font generalFont = new FontUIResource("Dialog", Font.PLAIN, 11);
      Font generalFontBig = new FontUIResource("Dialog", Font.PLAIN, 12);
      Font generalFontBig2 = new FontUIResource("Dialog", Font.PLAIN, 13);
      Font generalFontBold = new FontUIResource("Dialog", Font.BOLD, 11);
      
      if (ThemeType.isSynth(LookAndFeelUtil.getCurrentLAF())|| UIManager.getLookAndFeel().getName().endsWith("TradeshowPlusLookAndFeel")){
          // Keys listed twice, such as PanelUI and ComboBoxUI, map to the same value each time, so
          // the order in which putDefaults applies them does not change the result.
          Object[] uiNovaDefaults = {"ArrowButtonUI",novaPackageName + "NovaArrowButtonUI",
                  "ButtonUI",novaPackageName + "NovaButtonUI",
                  "LabelUI",novaPackageName + "NovaLabelUI",
                  "ToggleButtonUI",novaPackageName + "NovaToggleButtonUI",
                  "MenuUI",novaPackageName + "NovaMenuUI",
                  "TreeUI",novaPackageName + "NovaTreeUI",
                  "CheckBoxUI",novaPackageName + "NovaCheckBoxUI",
                  "RadioButtonUI",novaPackageName + "NovaRadioButtonUI",
                  "ComboBoxUI",novaPackageName + "NovaComboBoxUI",
                  "PanelUI",novaPackageName + "NovaPanelUI",
                  "ListUI",novaPackageName + "NovaListUI",
                  "MenuUI",novaPackageName + "NovaMenuUI",
                  "PopupMenuUI",novaPackageName + "NovaPopupMenuUI",
                  "PanelUI",novaPackageName + "NovaPanelUI",
                  "RootPaneUI",novaPackageName + "NovaRootPaneUI",
                  "MenuItemUI",novaPackageName + "NovaMenuItemUI",
                  "MenuBarUI",novaPackageName + "NovaMenuBarUI",
                  "TextFieldUI",novaPackageName + "NovaTextFieldUI",
                  "TabbedPaneUI",novaPackageName + "NovaTabbedPaneUI",                  
                  "PopupMenuSeparatorUI", novaPackageName + "NovaPopupSeparatorUI",
                  "ScrollBarUI",novaPackageName + "NovaScrollBarUI",
                  "ScrollPaneUI",novaPackageName + "NovaScrollPaneUI",
                  "ViewportUI",novaPackageName + "NovaViewportUI",
                  "ToolBarUI",novaPackageName + "NovaToolBarUI",
                  "ToolTipUI",novaPackageName + "NovaToolTipUI",
                  "ComboBoxUI",novaPackageName + "NovaComboBoxUI",
                  "TextAreaUI",novaPackageName + "NovaTextAreaUI",
                  "RadioButtonMenuItemUI",novaPackageName + "NovaRadioButtonMenuItemUI",
                  "CheckBoxMenuItemUI",novaPackageName + "NovaCheckBoxMenuItemUI",
                  "EditorPaneUI",novaPackageName + "NovaEditorPaneUI",
                  "DesktopPaneUI",novaPackageName + "NovaDesktopPaneUI",
                  "InternalFrameUI",novaPackageName + "NovaInternalFrameUI",
                  "DesktopIconUI",novaPackageName + "NovaDesktopIconUI",
                  "ToolBarSeparatorUI",novaPackageName + "NovaSeparatorUI",
                  "SeparatorUI",novaPackageName + "NovaSeparatorUI",                    
                  "SliderUI",novaPackageName + "NovaSliderUI",
                  "SplitPaneUI",novaPackageName + "NovaSplitPaneUI",
                  "ProgressBarUI",novaPackageName + "NovaProgressBarUI",
                  "TableHeaderUI",novaPackageName + "NovaTableHeaderUI",
                  "TableUI",novaPackageName + "NovaTableUI",
                  "TextPaneUI",novaPackageName + "NovaTextPaneUI",
                  "FormattedTextFieldUI",novaPackageName + "NovaFormattedTextFieldUI",
                  "TreeTableUI",novaPackageName + "NovaTreeTableUI",
                  "OptionPaneUI",novaPackageName + "NovaOptionPaneUI",
                  "FileChooserUI",novaPackageName + "NovaFileChooserUI",
                  "ColorChooserUI",novaPackageName + "NovaColorChooserUI",
                  "SpinnerUI",novaPackageName + "NovaSpinnerUI",
                  "PasswordFieldUI",novaPackageName + "NovaPasswordFieldUI",  
                  "ComponentUI",novaPackageName + "NovaComponentUI",
                  "ProgressIndicatorUI",novaPackageName + "NovaProgressIndicatorUI",
                  
                  "animatedFocus", Boolean.TRUE,
                  "deltaFocus", 0,
                  "TitledBorder.border", BorderFactory.createLineBorder(new Color(135, 163, 192)),

                  "Button.font",                 generalFont,
                                                                          "TextField.font",              generalFont,
                                                                          "Panel.font",                  generalFont,
                                                                          "Table.font",           generalFont,
                                                                          "TextField.font",  generalFont,
                                                                          "PasswordField.font",   generalFont,
                                                                          "TextArea.font",     generalFont,
                                                                          "TextPane.font",   generalFont,
                                                                          "EditorPane.font",   generalFont,
                                                                          "CheckBox.font",   generalFont,
                                                                          "RadioButton.font",    generalFont,
                                                                          "ToggleButton.font",             generalFont,
                                                                          "ToolTip.font",                      generalFont,
                                                                          "ProgressBar.font",             generalFont,
                                                                          "ComboBox.font",                  generalFont,
                                                                          "InternalFrame.font",          generalFont,
                                                                          "TitledBorder.font",            generalFont,
                                                                          "Label.font",                          generalFont,
                                                                          "TabbedPane.font",              generalFont,
                                                                          "MenuBar.font",                 generalFont,
                                                                          "MenuItem.font",                generalFont,
                                                                          "CheckBoxMenuItem.font",          generalFont,
                                                                          "RadioButtonMenuItem.font",    generalFont,
                                                                          "Tree.font",                  generalFont,
                                                                          "ToolBar.font",                 generalFont,
                                                                          "Panel.font",                  generalFont,
                                                                          "TitlePane.font",               generalFontBig2,
                                                                          "BlockHeader.font",            generalFontBold
                                                                 
        };
  // Applied before the Menu.font override below, so stand-alone mode gets the 12-point font for
  // menus.
  defaults.putDefaults(uiNovaDefaults);
  if (LookAndFeelUtil.isLFStandAlone()) {
    defaults.put("Menu.font", generalFontBig);
  }  
  // Reads the name stored by putLookAndFeelName. Only an exact match gives 3; every other value,
  // including null, gives 13.
  if ("Corbu".equals(UIManager.get("lookAndFeel")))
  {
  	UIManager.put("TabStrip.overlapWidth", 3);
  }
  else
  {
	UIManager.put("TabStrip.overlapWidth", 13);
  }
      }
      
  }

  /**
   * Copies every key of synthTable into both table and UIManager. For "focuspaintermanager" the
   * value copied is null, and putting null into a UIDefaults removes the key, so that key is
   * removed from both targets.
   */
  public static void updateTradeshowUIs(UIDefaults synthTable, UIDefaults table)
  {
    Enumeration<?> e = synthTable.keys();
    while (e.hasMoreElements()) {
      Object key = e.nextElement();
      Object value = null;
      if (!key.equals("focuspaintermanager"))
        value =  synthTable.get(key);
      table.put(key, value);
      UIManager.put(key, value);

    }
  }

  /**
   * Cursor subclass exposing the protected Cursor constructor.
   */
  public class MyCursor  extends Cursor{
    /**
     * Creates a new cursor object with the specified type.
     * @param type The type of cursor. 
     */
    public MyCursor(int type) {
      // Cursor rejects a type outside its predefined range with IllegalArgumentException.
      super(type);
      }
    }
    

  /**
   * Adds one lazily built input map for the drop-down box. Each copy, cut or paste binding is the
   * string from LookAndFeelUtil.getMenuShortCutStr, a space and the key, in the form
   * KeyStroke.getKeyStroke parses.
   */
  protected void initKeystrokeDefaults(UIDefaults table) {
      Object[] keystrokes = {                 
          // DropDownbox
          "Nova.DropDownbox.ancestorInputMap",
          new UIDefaults.LazyInputMap(new Object[] {
                                        "F4", "togglePopup",
                                        "ctrl HOME", "homePassThrough",
                                        "ctrl END", "endPassThrough",
                                        "LEFT", "selectPrevious",
                                        "KP_LEFT", "selectPrevious",
                                        "RIGHT", "selectNext",
                                        "KP_RIGHT", "selectNext",                                   
                                        LookAndFeelUtil.getMenuShortCutStr()+ " C", "copy",
                                        LookAndFeelUtil.getMenuShortCutStr()+ " X", "cut",
                                        LookAndFeelUtil.getMenuShortCutStr()+ " V", "paste",
          })
    };
    table.putDefaults(keystrokes);
  }
  
  /** 
   * Returns the name of this look and feel.
   * 
   * @return the name of this look and feel
   */
  @Override
  public String getName() {return NAME;}
  
  
  /**
   * Gets the description of this look and feel.
   * 
   * @return the description of this look and feel
   */
  @Override
  public String getDescription() {
    // propertyChange tests the start of a description against the prefix used here, so changing
    // this text changes which look and feels keep the listener.
    return "SAP design for Java clients"; // NOTE: Do not translate this string!
  }
  
  /////////////////////////////////////////////////*      *//////
  //                                                  *       //
  //           PropertyChangeListener METHODS         *       //
  //                                                  *       //
  /////////////////////////////////////////////////*      *//////

  
  /**
   * Called when the values of bound properties change. 
   * @param e The property change event
   */
  @Override
  public void propertyChange(PropertyChangeEvent e) {
    // Only the "lookAndFeel" property is handled; other UIManager property changes are ignored.
    String propName = e.getPropertyName();
    if ("lookAndFeel".equals(propName))
    {
      LookAndFeel newLF = (LookAndFeel)e.getNewValue();
      String description = newLF.getDescription();
      // A null description, or one without the prefix of this class's own description, counts as
      // foreign. The listener is removed and the focus painter uninstalled, so later switches back
      // are not seen by this instance.
      if (null == description || (description != null) &&
          !description.startsWith("SAP"))
      {
        // a non-SAP look and feel was installed
        UIManager.removePropertyChangeListener(this);
        NovaFocusPaintManager.uninstall();
      }
      
      
      // Checks the look and feel now installed, not the event's value, and runs whether or not the
      // listener was just removed.
      if ("TradeshowPlusLookAndFeel".equals(UIManager.getLookAndFeel().getName()))
      {
        printVersion();
        UIManager.put("scrollPaneBorderPainted", Boolean.TRUE);
      }
    }
  }
  
  /**
   * A defaults table that returns fallback values for missing keys. As an inner class it reads
   * fallbackpath from the enclosing instance.
   */
  public class ExtendedUIDefaults extends UIDefaults
  {
    @Override
    public Object get(Object key)
    {
      // A key stored with any non-null value never reaches the fallback; only a null result does.
      Object retVal = super.get(key);
      if (retVal == null)
        retVal = getFallbackValue(key);
      return retVal;
    }
    
    /**
     * Called for keys that the table does not hold. The serialized table is read at most once;
     * after a failure FALLBACKDEFAULTS stays null and the method returns null.
     */
    protected Object getFallbackValue(Object key)
    {
      Object retVal = null;
      InputStream inputStream = null;
      ObjectInputStream result = null;
     // The flag is set before the read, so a failed read is never retried. Both fields are static,
     // so the first instance to miss a key loads the table for all instances.
     if(FALLBACKDEFAULTS == null && !sFallbackTried)
      {
        sFallbackTried = true;
        try
        {
          // Uses the system class loader, not this class's loader. If the resource is absent, url
          // is null, and the NullPointerException from openConnection lands in the third catch
          // below.
          URL url =ClassLoader.getSystemResource (fallbackpath);
          URLConnection con = url.openConnection();
          inputStream = con.getInputStream(); 
          result = new ObjectInputStream(inputStream);

          // The stream must hold a serialized UIDefaults. Any other type makes this cast throw
          // ClassCastException, which none of the catches below handle.
          FALLBACKDEFAULTS = (UIDefaults)result.readObject();
          inputStream.close();
        }
        catch (IOException ex)
        {System.out.println("TradeshowPlusLookAndFeel.ExtendedUIDefaults: trying to getFallbackValue():" + key);
          ex.printStackTrace();
        } catch (ClassNotFoundException ex) {
             System.out.println("TradeshowPlusLookAndFeel.ExtendedUIDefaults: trying to getFallbackValue():" + key);
             ex.printStackTrace();
       }catch (NullPointerException ex){
           System.out.println("TradeshowPlusLookAndFeel.ExtendedUIDefaults: trying to getFallbackValue():" + key);
           ex.printStackTrace();
       }
        finally
        {
          if(inputStream != null)
          {
            try
            {
              inputStream.close();
            }
            catch (IOException e)
            {
              e.printStackTrace();
            }
          }
          if(result != null)
          {
            try
            {
              result.close();
            }
            catch (IOException e)
            {
              e.printStackTrace();
            }
          } 
        }
      }

      // Also covers calls after the first read: once the table is loaded, every later miss becomes
      // a plain lookup in it.
      if(FALLBACKDEFAULTS != null)
      {
        retVal = FALLBACKDEFAULTS.get(key);
      }
      return retVal;
    }
  }
  
  /**
   * Holds the deserialized fallback table, shared by every ExtendedUIDefaults instance; it stays
   * null until a read succeeds.
   */
  private static UIDefaults FALLBACKDEFAULTS = null;
  /**
   * Set on the first miss, whether or not the read succeeds, so getFallbackValue tries the
   * resource at most once per class loader.
   */
  private static boolean sFallbackTried = false;
  
}
