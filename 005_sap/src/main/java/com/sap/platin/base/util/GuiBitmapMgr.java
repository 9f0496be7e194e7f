/*
 * Turns icon names into Swing icons and icon file URLs. getIcon and getIconURL go through a single
 * instance that is created lazily on first use. Each name is first normalized by parseIconName,
 * which turns an "@xx@" code into an entry of mIconNames by way of codeToNumber. In font-icon mode
 * a name may instead be swapped through mNonR3IconNameMap. The lower-cased result keys a
 * per-instance cache, and a miss is resolved either as a FontIcon built from mIconMap or as a
 * bitmap found in the UIManager "bitmapDirectories" list. installIconMap has to run before any
 * icon code can resolve, because until then BITMAP_MAX is 0 and codeToNumber rejects every code.
 */
package com.sap.platin.base.util;

import com.sap.plaf.common.FontIcon;
import com.sap.plaf.common.FontInfo;
import com.sap.plaf.common.PlafBitmapMgr;
import com.sap.platin.base.plaf.DesignLookAndFeel;
import com.sap.platin.micro.Dynamic;
import com.sap.platin.micro.Version;
import com.sap.platin.trace.T;

import java.awt.Image;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.UIManager;

public class GuiBitmapMgr {

  public final static String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/util/GuiBitmapMgr.java#8 $";

  private static String[] mBmapDirs;
  /**
   * Starts out empty and is replaced by installIconMap; parseIconName indexes it with the number
   * that codeToNumber decodes.
   */
  private static String[] mIconNames = new String[0];
  // Number of known icon names, set in installIconMap()
  private static int BITMAP_MAX = 0;
  /**
   * Name replacements that getIcon_Impl checks, by exact case-sensitive name, only while
   * DesignLookAndFeel.useFontIcons() is true. The constructor fills it, so it is only populated
   * once getBitmapMgr has created the instance.
   */
  private static HashMap<String, String> mNonR3IconNameMap = new HashMap<String, String>();
  /**
   * Set reflectively by installIconMap and handed out by getIconMap only when font icons are
   * usable.
   */
  private static HashMap<String, IconDescriptor> mIconMap;
  private static boolean mFontIconsAvailable;

  private static GuiBitmapMgr theInstance = null;
  /**
   * Icon cache read by getIcon_Impl under the lower-cased normalized name;
   * PlafBitmapMgr.updateIconFromUrl receives this map when a bitmap is loaded. The initial
   * capacity is 2000.
   */
  private HashMap<Object, Object> mBitmaps = new HashMap<Object, Object>(2000);
  
  // To get the correct frame icon from Bitmapmgr
  public static final int LOGONICON = 1;
  /**
   * getFrameIcon maps LOGONICON to icon02.png and each of the other three types to icon04.png.
   */
  public static final int GUIACTIVEICON = 2;
  public static final int GUIWAITINGICON = 3;
  public static final int GUIRENDERINGICON = 4;

  private GuiBitmapMgr() {
        // replacement names used in icon font mode
        mNonR3IconNameMap.put("GLF_Filter.png", "uniE076");
        mNonR3IconNameMap.put("GLF_Clear.png", "uniE1C8");
        mNonR3IconNameMap.put("GLF_New.png", "uniE0E6");
        mNonR3IconNameMap.put("GLF_Edit.png", "uniE038");
        mNonR3IconNameMap.put("GLF_Delete.png", "uniE03D");
        mNonR3IconNameMap.put("GLF_Duplicate.png","b_copy");
        mNonR3IconNameMap.put("b_crea.gif","b_crea");
        mNonR3IconNameMap.put("editMenu.png","f_past");
        mNonR3IconNameMap.put("scriptMenu.png","protok");
        mNonR3IconNameMap.put("wdwcol.gif","wdapps");
        mNonR3IconNameMap.put("helpMenu.png","dihelp");
        mNonR3IconNameMap.put("Locked.png","CHKOUT");
        mNonR3IconNameMap.put("appserver", "LOGSVR");
        mNonR3IconNameMap.put("logongroup", "LOGGRP");
        mNonR3IconNameMap.put("GLF_sncConnection.png", "LOGGRD");
        mNonR3IconNameMap.put("GLF_sncNoSSOConnection.png", "LOGGRS");
        mNonR3IconNameMap.put("GLF_sncAppConnection.png", "LOGSVD");
        mNonR3IconNameMap.put("GLF_sncAppNoSSOConnection.png", "LOGSVS");
        mNonR3IconNameMap.put("GLF_Memo_2.png", "MSGTYP");
        mNonR3IconNameMap.put("sapkey", "LOGGRD");
        mNonR3IconNameMap.put("GLF_Clear.png", "uniE03E");

  }
  
  /**
   * Returns an Icon corresponsed with the objects iconName
   * 
   * @param name iconName
   * @return icon icon for the iconName
   */
    public static Icon getIcon(String name) {
        Icon retVal = null;
        String res = null;
        
        if (name != null) {
            long t0 = 0;
            if (T.race("BTMP")) {
                t0 = System.nanoTime();
            }

            // The trimmed name is used only to decide on the fallback; lookup itself uses the name
            // as given.
            retVal = getBitmapMgr().getIcon_Impl(name);
            res = name.trim();
            // Check if replacement pic must be used
            if (retVal == null && !"".equals(res)) {
                retVal = getBitmapMgr().getIcon_Impl("b_dumy");
            }
            if (T.race("BTMP")) {
                long dt = (System.nanoTime() - t0);
                T.race("BTMP", "GuiBitmapMgr.getIcon(): method call took " + ((double) dt) / 1000.0 + " µs");
            }
        }
        return retVal;
    }
    
    /**
     * Load reflectively mIconNames.
     */
    public static void installIconMap() {
        // If this check fails, mIconNames stays empty and BITMAP_MAX stays 0, so every icon code
        // is rejected later.
        if (Version.CURRENT.isOfType(1)) {
            try {
                // Loaded reflectively to avoid a compile time dependency
                Class<?> myclass = Dynamic.createClass(
                        "com.sap.platin.r3.util.GuiIconList",
                        GuiBitmapMgr.class.getClassLoader());
                java.lang.reflect.Method method = myclass.getMethod(
                        "getIconMap", null);
                // Calls the static getIconMap with no arguments, hence the null receiver.
                mIconMap = (HashMap<String, IconDescriptor>) method.invoke(null, null);
                // Publishes the same map through UIManager under "IconMap".
                UIManager.put("IconMap", mIconMap);
                mIconNames = (String[]) Dynamic.getProperty(Class.forName("com.sap.platin.r3.util.GuiIconList", true, GuiBitmapMgr.class.getClassLoader()), "mIconNames");
                // Font icons count as available only when the font file resource named by
                // FontInfo.mFontFileName is found.
                URL url =  FontInfo.class.getResource(FontInfo.mFontFileName);
                if (url != null){
                    mFontIconsAvailable = true;
                }
            } catch (ClassNotFoundException | IllegalAccessException
                    | IllegalArgumentException | InvocationTargetException
                    | NoSuchMethodException | SecurityException e) {
                // On any reflection failure the names come from the static field "mIconList"
                // instead, and mIconMap keeps its previous value, which is null if it was never
                // set.
                mIconNames = (String[]) Dynamic.getProperty(Dynamic.createClass(
                        "com.sap.platin.r3.util.GuiIconList",
                        GuiBitmapMgr.class.getClassLoader()),
                        "mIconList");
            }
            
            // Upper bound for decoded icon codes in codeToNumber.
            BITMAP_MAX = mIconNames.length;

        }
    }

    
    /**
     * Returns an icon URL for an icon with name iconName
     * 
     * @param name iconName
     * @return url for the iconName or null
     */
    public static URL getIconURL(String name) {
        long t0 = 0;
        if (T.race("BTMP")) {
            t0 = System.nanoTime();
        }

        URL retVal = null;
        // Resolves only a bitmap file URL: no font icon, no "b_dumy" fallback, and null for a
        // blank name.
        retVal = getBitmapMgr().getIconUrl(name);

        if (T.race("BTMP")) {
            long dt = (System.nanoTime() - t0);
            T.race("BTMP", "GuiBitmapMgr.getIconURL(): method call took "
                    + ((double) dt) / 1000.0 + " µs");
        }
        return retVal;
    }
    
    /** 
     * Returns the frame icon for the given type
     * @param type LOGONICON, GUIACTIVEICON, GUIWAITINGICON, GUIRENDERINGICON
     * @return result FrameIcon
     */
    public static Image getFrameIcon(int type) {
        Image result = null;
        Icon icon = null;

        switch (type) {
        case LOGONICON:
            icon = getIcon("icon02.png");
            result = (icon instanceof ImageIcon) ? ((ImageIcon) icon).getImage()
                    : null;
            break;
        case GUIACTIVEICON:
            icon = getIcon("icon04.png");
            result = (icon instanceof ImageIcon) ? ((ImageIcon) icon).getImage()
                    : null;
            break;
        case GUIWAITINGICON:
            icon = getIcon("icon04.png");
            result = (icon instanceof ImageIcon) ? ((ImageIcon) icon).getImage()
                    : null;
            break;
        case GUIRENDERINGICON:
            icon = getIcon("icon04.png");
            result = (icon instanceof ImageIcon) ? ((ImageIcon) icon).getImage()
                    : null;
            break;
        default:
            // An unknown type is only traced, and null is returned.
            T.raceError("GuiBitmapMgr.getFrameIcon(): icon type " + type
                            + " unknown");
        }
        return result;
    }

    public static String[] getIconNames() {
        return mIconNames;
    }

    protected static GuiBitmapMgr getBitmapMgr() {
        // The single instance is made on first use and then shared by every static entry point.
        if (theInstance == null) {
            long t0 = 0;
            if (T.race("BTMP")) {
                t0 = System.nanoTime();
            }
            theInstance = new GuiBitmapMgr();
            if (T.race("BTMP")) {
                long dt = (System.nanoTime() - t0);
                T.race("BTMP",
                    "GuiBitmapMgr.getBitmapMgr(): Creation of bitmap manager took: "
                            + ((double) dt) / 1000.0 + " µs");
            }
        }
        return theInstance;
    }

    private Icon getIcon_Impl(String iconName) {
        Icon retVal = null;
        String normalizedString = null;
        
        // A blank name returns null before the cache is consulted.
        if (iconName == null || iconName.trim().equals(""))  {
            return null;
        }
        
        if (DesignLookAndFeel.useFontIcons()) {
            // In font mode the raw name may map straight to a font icon name, skipping
            // parseIconName.
            normalizedString = mNonR3IconNameMap.get(iconName);
        }
        
        if (normalizedString == null) {
            normalizedString = getNormalizedString(iconName);
        }
        
        if (normalizedString != null) {
            // Lower-casing makes cache keys case-insensitive, so "B_CREA" and "b_crea" share one
            // entry.
            normalizedString = normalizedString.toLowerCase();
        }    

        retVal = (Icon) mBitmaps.get(normalizedString);
        if (retVal == null) {
            if (getIconMap() == null) {
                // With no icon map the raw name is passed on, and getIconUrl parses it again.
                retVal = getIconBitmap(iconName);
            } else if (!DesignLookAndFeel.useFontIcons()) {
                retVal = getIconBitmap(normalizedString);
            } else {
                IconDescriptor icondescr = null;
                icondescr = getIconMap().get(normalizedString);
                // A descriptor without unicode strings cannot be drawn as a font icon, so the
                // bitmap for the original name is used. The FontIcon built here is not put into
                // mBitmaps.
                if (icondescr != null && icondescr.getUniStringsList() != null) {
                    FontIcon sapFontIcon = new FontIcon(icondescr);
                    retVal = sapFontIcon;
                } else {
                    retVal = getIconBitmap(iconName);   
                }
            }
        }
        return retVal;
    }
    
    public static HashMap<String, IconDescriptor> getIconMap() {
        HashMap<String, IconDescriptor> retVal = null;
        
        // All three conditions must hold: font-icon look and feel, the "CORBUICON" trace off, and
        // the font file found by installIconMap.
        if (DesignLookAndFeel.useFontIcons() && !T.race("CORBUICON") 
            && mFontIconsAvailable) {
            retVal = mIconMap;
        }
        return retVal;
    }
    
    
    private Icon getIconBitmap(String normalString) {
        URL url = getIconUrl(normalString);
        if (url == null) {
            return null;
        }
        // Loading and caching of the image are left to PlafBitmapMgr, which receives this
        // instance's cache.
        return com.sap.plaf.common.PlafBitmapMgr.updateIconFromUrl(url, mBitmaps);

    }
    private String getNormalizedString(String iconName) {
        String name = parseIconName(iconName);
        if (name == null || name.trim().equals("")) {
            return null;
        } else {
            return name;
        }

    }

    private URL getIconUrl(String iconName) {
        URL retVal = null;
        String fname = null;

        String name = null;
        
        name = parseIconName(iconName);

        if (name == null || name.trim().equals("")) {
            return null;
        }
        // .png, .jpg and .gif names are kept; any other name gets ".gif" appended, e.g. "b_crea"
        // becomes "b_crea.gif".
        if (name.endsWith(".png")) {
            fname = name;
        } else if (name.endsWith(".jpg")) {
            fname = name;
        } else {
            fname = (name.endsWith(".gif")) ? name : name + ".gif";
        }
        if (mBmapDirs == null) {
            // Fetched once and kept; if UIManager has no list yet it stays null and is asked again
            // on the next call.
            mBmapDirs = getBitmapDirectories();
        }

        // Stops at the first directory that yields a URL. Each directory string is prefixed
        // directly to the file name, so entries need their own trailing separator.
        for (int i = 0; (retVal == null && mBmapDirs != null && i < mBmapDirs.length); i++) {
            // Bitmap Image Directory
            String fpath = mBmapDirs[i] + GuiStringConverter.toLowerCaseTechEnc(fname);
            // The lower-cased file name is tried first, then the name as given.
            retVal = com.sap.plaf.common.PlafBitmapMgr.getUrlFromLoader(fpath);
            if (retVal == null) {
                fpath = mBmapDirs[i] + fname;
                retVal = com.sap.plaf.common.PlafBitmapMgr.getUrlFromLoader(fpath);
            }
        }

        // Try the plain file name without directory
        if (retVal == null) {
            // Last resort: the bare file name, with no directory prefix.
            retVal = com.sap.plaf.common.PlafBitmapMgr.getUrlFromLoader(fname);
        }

        return retVal;
    }
    
    private String[] getBitmapDirectories() {
        return (String[]) UIManager.get("bitmapDirectories");
    }

    protected String parseIconName(String iconName) {
        if ((iconName == null) || (iconName.trim().equals(""))) {
            return null;
        }
        
        // Two-character names whose second character is a space are treated as empty.
        if ((iconName.length() == 2) && (iconName.endsWith(" "))) {
            return null;
        }
        
        // if the name begins with '@' followed by 2 chars and '@' or '\',
        // it is an icon code: the 2 chars define the number of the icon (radix 36)
        String retVal = iconName;

        // Names not starting with '@' are returned unchanged.
        if (retVal.charAt(0) == '@') {
            retVal = GuiStringConverter.toLowerCaseTechEnc(iconName);
            // signature "@()@" is replaced by the classic "b_dumy"
            if (retVal.equals("@()@") || retVal.startsWith("@()\\q")) {
                retVal = "b_dumy";
            } else if (retVal.length() > 3 && (retVal.charAt(3) == '@' || retVal.charAt(3) == '\\')) {

                int ord = codeToNumber(retVal);
                if (ord < 0) {
                    T.raceError("GuiBitmapMgr.getIcon(): Illegal icon code " + retVal);
                    return null;
                }

                if (mIconNames != null) {
                    // BITMAP_MAX is mIconNames.length, and codeToNumber returns only values from 0
                    // up to BITMAP_MAX-1, so this index stays in range.
                    retVal = mIconNames[ord];
                }

            } else if (iconName.startsWith("@")) {
                // Other '@' names yield the text between the first '@' and the next '@', or the
                // end of the name, with case preserved; for example "@abcd" gives "abcd".
                int endPos = iconName.indexOf('@', 1);
                if (endPos < 0)
                    endPos = iconName.length();
                retVal = iconName.substring(1, endPos);
            }
        }
        return retVal;
    }

    /**
     * Converts an integer value (0-1295) in the corresponding two-digit code (from 0-9 a-z).
     * @param value: integer to be converted
     * @return String: two-digit code, or null if the value is out of range
     */
    public static String numberToCode(int value) {
       String retVal = null;
       final char[] c = new char[2];
       // Two base-36 digits cover 0 to 35*36+35 = 1295.
       if (value < 0 || value > 1295) {
           return null;
       } else {
          
           int high = 0;
           int low = 0;
            
           // For example, 100 gives high 2 and low 28, so the code is "2s"; the digits come out in
           // lower case.
           high = value / 36;
           low = value % 36;             
           
           c[0] = (high < 10) ? (char)('0' + high) : (char)('a' + (high - 10));
           c[1] = (low < 10) ? (char)('0' + low) : (char)('a' + (low - 10));
           
           retVal = new String(c);
       }        
       return retVal;
    }
    
    private int codeToNumber(String code) {
        
        // check uppercase to avoid additional error checking of 0-9 and A-Z
        code = GuiStringConverter.toUpperCaseTechEnc(code);
        
        int retval = 0;
        char c1, c2;
        final char diffc = ('7');
        
        // icon number is defined by the 2 characters (radix 36) after '@'
        c1 = code.charAt(1);
        c2 = code.charAt(2);

        if (((c1 >= ('0')) && (c1 <= ('9')))) {
            c1 = (char)(c1 - '0');
        } else if ((c1 >= ('A') && c1 <= ('Z'))) {
            // Subtracting '7' (55) maps 'A' (65) to 10 and 'Z' to 35.
            c1 = (char)(c1 - diffc);
        } else {
            T.raceError("GuiBitmapMgr.getIcon(): Illegal icon code : c1=" + c1);
            return -1;
        }
        
        if (c2 >= ('0') && c2 <= ('9')) {
            c2 = (char)(c2 - '0');
        } else if ((c2 >= ('A') && c2 <= ('Z'))) {
            c2 = (char)(c2 - diffc);
        } else {            
            T.raceError("GuiBitmapMgr.getIcon(): Illegal icon code : c2=" + c2);
            return -1;
        }
        // For example, "@2S@" gives 2*36+28 = 100.
        retval = c1 * 36 + c2;
        
        // code beyond the known icon names
        if (retval >= BITMAP_MAX) {
            T.raceError("GuiBitmapMgr.getIcon(): Illegal icon code : code=" + retval);
            T.raceError("GuiBitmapMgr: c1=" + (int)c1 + "   c2= " + (int)c2);
            return -1;
        }

        return retval;
    }
}
