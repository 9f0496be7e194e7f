package com.sap.plaf.frog.hueshift;

import com.sap.plaf.common.LookAndFeelUtil;
import com.sap.plaf.common.ThemeType;
import com.sap.plaf.frog.FrogGIFImageFilter;
import com.sap.plaf.frog.FrogImageData;
import com.sap.plaf.frog.FrogLookAndFeel;
import com.sap.plaf.frog.util.FrogTrace;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ColorUIResource;

/**
 *<p>
 * Singleton that resolves colors, icons, fonts, borders and images with respect to the theme
 * displayed for the system of a component. The theme name for a system is cached; themes are
 * created on demand. If a theme was tried but could not be initialized, the default theme is used.
 * </p>
 * @see      com.sap.plaf.frog.FrogLookAndFeel
 */

public class SystemHueShift
{
    public static final String DEFAULTTHEME = "DefaultTheme";

    protected Hashtable mSystemThemeEntries = new Hashtable();
    protected Hashtable mInitializedThemes = new Hashtable();
    protected Hashtable mTriedThemes = new Hashtable();

    private static SystemHueShift mSystemHueShift = null;

    // The prefix used for UIManager keys of the default theme.
    protected static String prefix  = "";


    /**
     * Constructor.
     */
    protected SystemHueShift()
    {
        super();
    }


    /**
     * Initialize the static singleton.
     */
    public static void initialize()
    {
        // A new instance replaces any existing one, so earlier cached theme names and flags are
        // dropped.
        setSystemHueShift(new SystemHueShift());

        getInstance().clearAllEntries();
    }


    /**
     * @return SystemHueShift the static instance of this singleton
     */
    public static synchronized SystemHueShift getInstance()
    {
        if (getSystemHueShift() == null)
            setSystemHueShift(new SystemHueShift());
        return getSystemHueShift();
    }


    /**
     * @param hs Sets the static instance of this singleton.
     */
    public static synchronized void setSystemHueShift(SystemHueShift hs)
    {
        mSystemHueShift = hs;
    }


    /**
     * @return SystemHueShift the instance of this singleton
     */
    public static synchronized SystemHueShift getSystemHueShift()
    {
        return mSystemHueShift;
    }


    /**
     * Same as FrogLookAndFeel.getCropImage(JComponent, FrogImageData), but respecting the system name.
     */
    public static Image getCropImage( JComponent c, FrogImageData imgdata)
    {
        Image image = null;
        String uiResource = imgdata.getID();
        String systemThemeName = getDisplayedThemeName(c);

        // If theme was tried to be loaded but was not loaded correctly, display default theme with this system.
        if (getInstance().mTriedThemes.get(systemThemeName) != null && getInstance().mInitializedThemes.get(systemThemeName) == null)
            systemThemeName = DEFAULTTHEME;

        if( systemThemeName != null && systemThemeName.equals(DEFAULTTHEME)) {
            FrogHueShift.getCurrentTheme().getName();
            // The image is cropped once and cached in UIManager under the prefixed key; later
            // calls read the cached value.
            if( UIManager.get(prefix+uiResource) == null )
                UIManager.put(prefix+uiResource,FrogLookAndFeel.getCropImage( c, imgdata) );
            if( UIManager.get(prefix+uiResource) == null )
                System.err.println("SystemHueShift.getCropImage 1: can't get uiResource: Default."+uiResource);
            image = (Image) UIManager.get(prefix+uiResource);

            // With the UAI trace on, the status bar arrow is removed from the cache straight after
            // being read, so the next call crops it again.
            if (FrogTrace.trace("UAI") && uiResource.equals("Statusbar.RightArrow")) {
                UIManager.put(prefix+uiResource, null);
            }

        } else {
            // Non-default themes cache images under "<themeName>.<resource>", keeping each theme's
            // images apart from the default theme's.
            if( UIManager.get(systemThemeName+"."+uiResource) == null )
                UIManager.put(systemThemeName+"."+uiResource,FrogLookAndFeel.getCropImage( c, imgdata ) );
            if( UIManager.get(systemThemeName+"."+uiResource) == null)
                System.err.println("SystemHueShift.getCropImage 2: can't get uiResource: "+systemThemeName+"."+uiResource);
            image = (Image) UIManager.get(systemThemeName+"."+uiResource);

            if (FrogTrace.trace("UAI") && uiResource.equals("Statusbar.RightArrow")) {
                UIManager.put(systemThemeName+"."+uiResource, null);
            }

        }
        return image;
    }


    /**
     * Same as UIManager.getIcon(String).
     *
     * @param uiResource String
     * @return Icon
     */
    public static Icon getIcon(String uiResource) {
        return UIManager.getIcon(uiResource);
    }

    /**
     * Same as UIManager.getIcon(String) but respecting the system name.
     *
     * @param c JComponent
     * @param uiResource String
     * @return Icon
     */
    public static Icon getIcon(JComponent c, String uiResource) {
        return getInstance().getCalcIcon(c,uiResource);
    }

    /**
     * Same as getIcon but will be overriden.
     *
     * @param c JComponent
     * @param uiResource String
     * @return Icon
     */
    protected Icon getCalcIcon(JComponent c,String uiResource)
    {
        Icon icon = null;

        String systemThemeName = getDisplayedThemeName(c);

        // If theme was tried to be loaded but was not loaded correctly, display default theme with this system
        if (mTriedThemes.get(systemThemeName) != null && mInitializedThemes.get(systemThemeName) == null)
            systemThemeName = DEFAULTTHEME;

        // Without a singleton instance, lookups go straight to UIManager using the plain key.
        if(getSystemHueShift() == null)
            icon = UIManager.getIcon(uiResource);
        else if( systemThemeName != null && systemThemeName.equals(DEFAULTTHEME)) {
            // When the default icon is missing, the theme is built and null is returned for this
            // call; only later calls see the icon.
            if( UIManager.getIcon(prefix+uiResource) == null )
                createTheme(systemThemeName);
            else
                // Icon was already created with the default theme.
                icon = UIManager.getIcon(prefix+uiResource);
        } else {
            // The test reads a border under the icon key, so an icon lookup whose key has no
            // border entry may rebuild the theme; mTriedThemes limits this to one attempt per
            // theme.
            if( (UIManager.getBorder(systemThemeName+"."+uiResource) == null) && (mTriedThemes.get(systemThemeName) == null) ) {
                createTheme(systemThemeName);
                // Marked as tried only after createTheme returns, so an exception inside
                // createTheme leaves the theme untried.
                mTriedThemes.put(systemThemeName,Boolean.TRUE);
                // If realizeTheme did not record this theme as initialized, the lookup falls back
                // to the default theme keys.
                if (mTriedThemes.get(systemThemeName) != null && mInitializedThemes.get(systemThemeName) == null)
                    systemThemeName = DEFAULTTHEME;
            }
            icon = UIManager.getIcon(systemThemeName+"."+uiResource);
        }
        return icon;
    }


    /**
     * Returns the theme color for the given color index, respecting the system name.
     */
    public static ColorUIResource getColor( JComponent c, int index )
    {
        HueShiftTheme theme;

        String systemThemeName = getDisplayedThemeName(c);

        // If theme was tried to be loaded but was not loaded correctly, display default theme with this system
        if (getInstance().mTriedThemes.get(systemThemeName) != null && getInstance().mInitializedThemes.get(systemThemeName) == null)
            systemThemeName = DEFAULTTHEME;

        if( systemThemeName != null && systemThemeName.equals(DEFAULTTHEME))
            theme = FrogHueShift.getCurrentTheme();
        else
            theme = FrogHueShift.getTheme(systemThemeName);

        // theme must be non-null here, or the trace line and the color lookup throw
        // NullPointerException.
        if (FrogTrace.trace("UIS")) FrogTrace.trace("UIS","SystemHueShift.getColor(c,index), theme: " + theme.getName() + ", system: " + systemThemeName + ", index: " + index);

        // Color indices start at 73; the theme's color array starts at 0.
        return theme.getColor(index - 73);
    }


    /**
     * Same as UIManager.getColor(String) but respecting the system name.
     * @param c JComponent
     * @param uiResource String
     * @return Color
     */
    public static Color getColor(JComponent c, String uiResource) {
        return getInstance().getCalcColor(c,uiResource);
    }

    public static Color getColor(String systemName, String type, String uiResource) {
        return getInstance().getCalcColorWithType(systemName,type,uiResource);
    }


    /**
     * Same as getColor but will be overriden.
     * @param c JComponent
     * @param uiResource String
     * @return Color
     */
    protected Color getCalcColor(JComponent c, String uiResource)
    {
        String theme = null;
        // Only the component's own "theme" property counts here; the root pane's property is
        // ignored, unlike isStreamline.
        if (c != null && c.getClientProperty("theme") != null) {
            theme = (String) c.getClientProperty("theme");
        }
        return getInstance().getCalcColorWithType(LookAndFeelUtil.getSystemName(c),theme,uiResource);
    }

    private Color getCalcColorWithType(String systemName,String type,String uiResource)
    {
        Color color = null;
        String systemThemeName = getInstance().getDisplayedThemeName(systemName,type,uiResource);

        // If theme was tried to be loaded but was not loaded correctly, display default theme with this system
        if (mTriedThemes.get(systemThemeName) != null && mInitializedThemes.get(systemThemeName) == null)
            systemThemeName = DEFAULTTHEME;

        if(getSystemHueShift() == null)
            color = UIManager.getColor(uiResource);
        else if( systemThemeName != null && systemThemeName.equals(DEFAULTTHEME)) {
            // Unlike icons, fonts and borders, the color is read again right after createTheme, so
            // the first call already returns it.
            if( UIManager.getColor(prefix+uiResource) == null ) {
                createTheme(systemThemeName);
            }
            color = UIManager.getColor(prefix+uiResource);
        } else {
            if( (UIManager.getColor(systemThemeName+"."+uiResource) == null) && (mTriedThemes.get(systemThemeName) == null)) {
                createTheme(systemThemeName);
                mTriedThemes.put(systemThemeName,Boolean.TRUE);
                if (mTriedThemes.get(systemThemeName) != null && mInitializedThemes.get(systemThemeName) == null)
                    systemThemeName = DEFAULTTHEME;
            }
            color = UIManager.getColor(systemThemeName+"."+uiResource);
        }

        // Put out error trace for no color found
        if (color == null) {
            if (FrogTrace.trace("EBC") || FrogTrace.trace("EBC2"))
                FrogTrace.trace("EBC","No Color in SystemHueShift.getColor "+
                                "systemName: "+systemName+", "+
                                "themeType: "+type+", "+
                                "uiResource: "+uiResource);
            // A missing color becomes blue rather than null, so callers never receive null from
            // this path.
            color = new ColorUIResource(Color.blue);
        }

        return color;
    }

    /**
     * Same as UIManager.getFont(String) but respecting the system name.
     * @param c JComponent
     * @param uiResource String
     * @return Font
     */
    public static Font getFont(JComponent c, String uiResource) {
        return getInstance().getCalcFont(c,uiResource);
    }

    /**
     * Same as getFont but will be overriden.
     * @param c JComponent
     * @param uiResource String
     * @return Font
     */
    protected Font getCalcFont(JComponent c,String uiResource)
    {
        Font font = null;

        String systemThemeName = getDisplayedThemeName(c);

        // If theme was tried to be loaded but was not loaded correctly, display default theme with this system
        if (mTriedThemes.get(systemThemeName) != null && mInitializedThemes.get(systemThemeName) == null)
            systemThemeName = DEFAULTTHEME;

        if(getSystemHueShift() == null)
            font = UIManager.getFont(uiResource);
        else if( systemThemeName != null && systemThemeName.equals(DEFAULTTHEME)) {
            // As with icons, a missing default font builds the theme and returns null for this
            // call.
            if( UIManager.getFont(prefix+uiResource) == null )
                createTheme(systemThemeName);
            else
                font = UIManager.getFont(prefix+uiResource);
        } else {
            // The test reads a border under the font key, mirroring getCalcIcon.
            if( (UIManager.getBorder(systemThemeName+"."+uiResource)== null) && (mTriedThemes.get(systemThemeName) == null)  ) {
                createTheme(systemThemeName);
                mTriedThemes.put(systemThemeName,Boolean.TRUE);
                if (mTriedThemes.get(systemThemeName) != null && mInitializedThemes.get(systemThemeName) == null)
                    systemThemeName = DEFAULTTHEME;
            }
            font =  UIManager.getFont(systemThemeName+"."+uiResource);
        }
        return font;
    }


    /**
     * Same as UIManager.getBorder(String) but respecting the system name.
     * @param c JComponent
     * @param uiResource String
     * @return Border
     */
    public static Border getBorder(JComponent c, String uiResource) {
        return getInstance().getCalcBorder(c,uiResource);
    }

    /**
     * Same as getBorder but will be overriden.
     * @param c JComponent
     * @param uiResource String
     * @return Border
     */
    protected Border getCalcBorder(JComponent c,String uiResource)
    {
        Border border = null;

        String systemThemeName = getDisplayedThemeName(c);

        // If theme was tried to be loaded but was not loaded correctly, display default theme with this system
        if (mTriedThemes.get(systemThemeName) != null && mInitializedThemes.get(systemThemeName) == null)
            systemThemeName = DEFAULTTHEME;

        if(getSystemHueShift() == null)
            border = UIManager.getBorder(uiResource);
        else if( systemThemeName != null && systemThemeName.equals(DEFAULTTHEME)) {
            if( UIManager.getBorder(prefix+uiResource) == null )
                createTheme(systemThemeName);
            else
                border = UIManager.getBorder(prefix+uiResource);
        } else {
            // There is no default fallback after createTheme here, so a theme that failed to
            // initialize returns its own possibly missing border.
            if( (UIManager.getBorder(systemThemeName+"."+uiResource)== null) && (mTriedThemes.get(systemThemeName) == null)  ) {
                createTheme(systemThemeName);
                mTriedThemes.put(systemThemeName,Boolean.TRUE);
            }
            border =  UIManager.getBorder(systemThemeName+"."+uiResource);
        }
        return border;
    }



    /**
     * Similar to the other getType methods, but for resources (Strings).
     * @param c JComponent
     * @param uiResource String
     * @return String
     */
    public static String getResource(JComponent c, String uiResource) {
        return getInstance().getCalcResource(c,uiResource);
    }

    /**
     * Same as getResource but will be overriden.
     * @param c JComponent
     * @param uiResource String
     * @return String
     */
    protected String getCalcResource(JComponent c,String uiResource)
    {
        // The base class has no resources; subclasses override this to supply them.
        return null;
    }


    /**
     * @param c JComponent
     * @param uiResource String
     * @return Insets
     */
    public static Insets getInsets(JComponent c, String uiResource) {
        return getInstance().getCalcInsets(c,uiResource);
    }

    /**
     * @param c JComponent
     * @param uiResource String
     * @return Insets
     */
    protected Insets getCalcInsets(JComponent c,String uiResource)
    {
        // The base class has no insets; subclasses override this to supply them.
        return null;
    }

    /**
     * @return the theme name cached for the given system, or null.
     */
    public static Object getSchemeOfSystem( String system) {
        return getInstance().mSystemThemeEntries.get(system);
    }


    /**
     * returns the proposed name for the theme to the current system or null in error case.
     * This function respects the client properties. It does not return the name which is displayed in
     * the theme. Use getDisplayedTheme to get the correct displayed theme.
     * @return String  name of the theme or null if no theme was found.
     */
    public static String getProposedThemeName( JComponent c) {
        String themeName = null;

        // returns user defined sytem name (property of application)
        Object themeString = null;

        if (c != null) {
            themeString = c.getClientProperty("system");
            // The component's own "system" property wins over the root pane's.
            if (themeString == null && c.getRootPane() != null) {
                themeString = c.getRootPane().getClientProperty("system");
            }
        }

        if (themeString != null) {
            themeName = (String) themeString;
        }

        return themeName;
    }


   /**
     * @return true if the theme client property of the component or its root pane is "Streamline".
     */
    public static boolean isStreamline( JComponent c) {
        String designName = "";

        // theme type set on the component or its root pane
        Object designString = null;


        if (c != null) {
            designString = c.getClientProperty("theme");
            if (designString == null && c.getRootPane() != null) {
                designString = c.getRootPane().getClientProperty("theme");
            }
        }

        if (designString != null) {
            designName = (String) designString;
        }

        // Missing properties leave designName empty, so the answer is false.
        if (designName.equals("Streamline")) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Reads which theme should be used for the given system. This method is intended to be overridden in subclasses.
     * @param systemName String
     * @return String
     */
    protected String readSystemThemeName(String systemName) {
        String systemThemeName = DEFAULTTHEME;

        // This local name hides the static field prefix and is never used; the base class always
        // answers DEFAULTTHEME.
        String prefix = "SystemTheme_" + systemName;

        return(systemThemeName);
    }


    /**
     * Creates the theme on the current system via the singleton instance.
     * @param systemThemeName String
     */
    protected static void createTheme(String systemThemeName) {
        // Throws NullPointerException when no singleton instance is set.
        getSystemHueShift().realizeTheme(systemThemeName);
    }


    /**
     * Creates the theme on the current system. This method is intended to be overridden in subclasses.
     * @param systemThemeName String
     */
    protected void realizeTheme(String systemThemeName) {
        HueShiftTheme hueShiftTheme;

        // A non-default name must be known to FrogHueShift.getTheme; if it returns null,
        // setMaskedAsDefaultTheme throws and the theme is never recorded as initialized.
        if( systemThemeName.equals(DEFAULTTHEME) ) {
            hueShiftTheme = FrogHueShift.getCurrentTheme();
            hueShiftTheme.setMaskedAsDefaultTheme(true);
        } else {
            hueShiftTheme = FrogHueShift.getTheme(systemThemeName);
            hueShiftTheme.setMaskedAsDefaultTheme(false);
        }

        // Set masked color theme for FrogGIFImageFilter
        FrogGIFImageFilter.setTheme(hueShiftTheme);

        // Set flag that theme was initialized correctly!
        mInitializedThemes.put(hueShiftTheme.getName(),Boolean.TRUE);

        FrogLookAndFeel.getInstance().initThemeSpecificDefaults(hueShiftTheme, null);
    }

    public static String getDisplayedThemeName(JComponent c) {
        return getInstance().getCalcDisplayedThemeName(c);
    }


    /**
     * Determines the displayed theme name from the system name and the theme client property of the component.
     *
     * @param c JComponent
     * @return String   returns the name of the theme or null if something is wrong.
     */
    protected String getCalcDisplayedThemeName(JComponent c) {
         String systemName = null;
         String themeType = null;

         if (c != null) {
             String sn = LookAndFeelUtil.getSystemName(c);
             if (sn != null) {
                 systemName = sn;
             }

             Object themeProp = c.getClientProperty("theme");
             if (themeProp != null) {
                 themeType = (String)themeProp;
             }
         }

        return getDisplayedThemeName2( systemName, themeType );
    }


    /**
     * Returns the displayed theme name for the given system name and theme type.
     *
     * @param systemName String
     * @param themeType String
     * @return String   returns the name of the theme or null if something is wrong.
     */
     public static String getDisplayedThemeName(String systemName, String themeType) {
         return getInstance().getDisplayedThemeName2(systemName, themeType);
    }


    /**
     * Returns the displayed theme name for the given system name and theme type.
     *
     * @param systemName String
     * @param themeType String
     * @return String   returns the name of the theme or null if something is wrong.
     */
     public String getDisplayedThemeName2(String systemName, String themeType) {
        return getDisplayedThemeName( systemName, themeType, null);
    }

    /**
     * Same as getDisplayedThemeName(String systemName, String themeType), with an additional uiResource
     * parameter which is currently not used.
     * @param systemName String
     * @param themeType String
     * @param uiResource String
     * @return String  returns the name of the theme or null if something is wrong.
     */
    public String getDisplayedThemeName(String systemName, String themeType, String uiResource) {
        String systemThemeName = null;
        String displayedSystemThemeName = null;

        // The look-and-feel string is compared by value, so any "OldClassic" setting skips the
        // themed lookup.
        if( !"OldClassic".equals(UIManager.getString("lookAndFeel")) && (UIManager.getString("lookAndFeel") != null) ) {
            String generalSetting = UIManager.getString("lookAndFeel");

            // A null system name maps to the default theme and is still cached, stored under a
            // null key in the put below.
            if (systemName == null) {
                // If systemName is null, the default theme is used.
                systemThemeName = DEFAULTTHEME;
            } else
                systemThemeName = (String)mSystemThemeEntries.get( systemName );

            if( systemThemeName == null ) {
                if( getSystemHueShift() == null )
                    systemThemeName = "Streamline";
                else
                    systemThemeName = getSystemHueShift().readSystemThemeName( systemName );

                if(systemThemeName == null)
                    systemThemeName = DEFAULTTHEME;

                // Hashtable.put throws NullPointerException for a null key, so reaching this with
                // a null systemName fails; the first branch avoids that by setting a non-null
                // name.
                mSystemThemeEntries.put(systemName , systemThemeName);
            }


            displayedSystemThemeName = systemThemeName;

            // For theme Default, the displayed theme could not the default theme for the specific system but the default theme
            // for an application type like Streamline, Enjoy, Tradeshow, ...
            // In addition only for the general setting "System Dependent". Otherwise the currently defined look and feel
            // should be used.
            if(systemThemeName != null && systemThemeName.equals(DEFAULTTHEME) && generalSetting.equals("Systemdependent")) {
                if(themeType == null)
                    displayedSystemThemeName = DEFAULTTHEME;
                else if(themeType.equals("Streamline"))
                    displayedSystemThemeName = UIManager.getString("StreamlineDefault");
                else if(themeType.equals("Enjoy"))
                    displayedSystemThemeName = UIManager.getString("EnjoyDefault");
                else if(themeType.equals("Tradeshow"))
                    displayedSystemThemeName = UIManager.getString("TradeshowDefault");
            }

        } else {
            // No theme enabled, return to default.
            return DEFAULTTHEME;
        }

        // User has selected a UIDefaults Look and Feel (System or Motif), suppress system applicable theme selection
        if (ThemeType.isSynth(UIManager.getString("lookAndFeel"))) {
            displayedSystemThemeName = DEFAULTTHEME;
        }

        return displayedSystemThemeName;
    }


        /**
     * Gets the theme displayed in the component c.
     *
     * @param c JComponent
     * @return HueShiftTheme
     * @see com.sap.plaf.frog.hueshift.FrogHueShift
     */
    public static HueShiftTheme getDisplayedTheme(JComponent c) {
        return FrogHueShift.getTheme(getDisplayedThemeName(c));
    }



    /**
     * Clear all the HashTables with system keys.
     */
    public void clearAllEntries() {
        // New tables are created instead of cleared, so code still holding the old tables keeps
        // its entries while the cache and the tried and initialized flags start empty.
        mSystemThemeEntries = new Hashtable();
        mInitializedThemes = new Hashtable();
        mTriedThemes = new Hashtable();
    }

}
