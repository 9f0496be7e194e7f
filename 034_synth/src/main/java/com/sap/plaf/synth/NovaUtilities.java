/*
 * Picks the theme descriptors once, at class load, from the current look and feel, and resolves
 * class-path roots from which images for the active design are loaded. Images load synchronously
 * through a MediaTracker that shares one lazily created button, and can be mirrored for
 * right-to-left use. Further helpers turn Synth state bit masks into readable names, decide from
 * client properties whether a background or back color is painted, and pick the closest matching
 * StateInfo. THEMES is fixed at class init, while loadImage re-reads the look and feel on every
 * call, so the two can diverge if the look and feel changes later.
 */
package com.sap.plaf.synth;

import com.sap.plaf.common.LookAndFeelUtil;
import com.sap.plaf.common.ThemeType;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * Utilities class for Signature Design L&F. 
 */
public class NovaUtilities {

    /**
     * Short relative roots; of these, only SHAREDPATH is read here, through getSharedPath, and
     * loadImage uses it for the login logo.
     */
    static public String SHAREDPATH = "com/sap/plaf/fes_resources/shared/";
    static public String SIGROOTPATH = "signature/";
    static public String HIGHCONTROOTPATH = "HighCont/";
    static public String SIGGREENAPPLEPATH = "greenapple/";
    static public String CORBUROOTPATH = "corbu/";
    static public String BLUECRYSTALROOTPATH = "BlueCrystal/";
    static public String BELIZEROOTPATH = "belize/";

    /**
     * SIGFULLPATH is the signature root that getCurrentRootPath uses when UIManager has no
     * "defaultsignaturepath" entry.
     */
    static public String SHAREDFULLPATH = "com/sap/plaf/synth/shared/";
    static public String SIGFULLPATH = "com/sap/plaf/synth/signature/";

    static public String PREFIXTHEMEPATH = "com/sap/plaf/synth/";
    
    /**
     * These roots carry no leading slash because loadImage passes them to ClassLoader.getResource,
     * which resolves names without one; the theme XML paths in the static block below do start
     * with "/".
     */
    static public String HIGHCONTFULLPATH = "com/sap/plaf/synth/HighCont/";
    static public String SIGGREENAPPLEFULLPATH = "com/sap/plaf/synth/GreenApple/";
    static public String CORBUFULLPATH = "com/sap/plaf/synth/corbu/";
    static public String BLUECRYSTALFULLPATH = "com/sap/plaf/synth/BlueCrystal/";	
    static public String BELIZEFULLPATH = "com/sap/plaf/synth/belize/";
    
    /**
     * Created on the first loadImage call and kept; MediaTracker requires a Component, and this
     * button serves only as that.
     */
    static public javax.swing.JButton loadHelpButton;
    
	/**
	 * Read once at class init; Boolean.valueOf(String) yields true only for "true" in any letter
	 * case, so a missing property means false.
	 */
	private static boolean mRTL = Boolean.valueOf(System.getProperty("com.sap.platin.RTL")).booleanValue();

	/**
	 * Used only when no single-theme design is active; each name becomes a path such as
	 * "/com/sap/plaf/synth/Gigas/sigtheme.xml".
	 */
	static public String[] SIGDEFAULTHEMENAMES = { "RedAlert", "Gigas", "LuxorGold", "GreenApple", "signature" };
	
	/**
	 * Set once by the static block; the checks run in order, so high contrast wins over Corbu,
	 * Corbu over Blue Crystal, and so on, and only the final branch yields more than one theme.
	 */
	private static NovaTheme[] THEMES;
	static {
        // use other themes for High Contrast (it uses only one theme!)
		if(ThemeType.isHighContrast(LookAndFeelUtil.getCurrentLAF()) 
		   || "true".equals(System.getProperty("com.sap.platin.HC"))) {
			// High contrast can also be forced by the system property "com.sap.platin.HC", which
			// must equal "true" exactly, in lower case.
			THEMES = new NovaTheme[1];
			THEMES[0] = new NovaTheme();
			THEMES[0].setName("HighCont");			
			THEMES[0].setPath("/com/sap/plaf/synth/HighCont/sigtheme.xml");
			// for Corbu we set only one theme - the corbu theme !
		} else if(ThemeType.isCorbu(LookAndFeelUtil.getCurrentLAF())) {
			THEMES = new NovaTheme[1];
			THEMES[0] = new NovaTheme();
			THEMES[0].setName("corbu");			
			THEMES[0].setPath("/com/sap/plaf/synth/corbu/sigtheme.xml");			
		} else if(ThemeType.isBlueCrystal(LookAndFeelUtil.getCurrentLAF())) {
			THEMES = new NovaTheme[1];
			THEMES[0] = new NovaTheme();
			THEMES[0].setName("BlueCrystal");			
			THEMES[0].setPath("/com/sap/plaf/synth/BlueCrystal/sigtheme.xml");						
		} else if(ThemeType.isBelize(LookAndFeelUtil.getCurrentLAF())) {
			THEMES = new NovaTheme[1];
			THEMES[0] = new NovaTheme();
			THEMES[0].setName("Belize");			
			THEMES[0].setPath("/com/sap/plaf/synth/belize/sigtheme.xml");
        } else {
            // One descriptor per default name, in the same order as SIGDEFAULTHEMENAMES.
            THEMES = new NovaTheme[SIGDEFAULTHEMENAMES.length];
            for(int i=0; i < SIGDEFAULTHEMENAMES.length; ++i) {
                THEMES[i] = new NovaTheme();
                THEMES[i].setName(SIGDEFAULTHEMENAMES[i]);
                THEMES[i].setPath("/com/sap/plaf/synth/" + SIGDEFAULTHEMENAMES[i] + "/sigtheme.xml");
            }
        }
	}
	/**
	 * Returns default themes shipped with L&F.
	 * @return the default themes
	 */
	public static NovaTheme[] getThemes() {
		// The array itself is returned, so a change made by one caller is seen by every other
		// caller.
		return THEMES;
	}
	
    /**
     * Method to compute the rectangle of the background of the component.
     * 
     * @param comp the component
     * @return the bounds of the component
     */
    public static Rectangle getBackgroundRect(JComponent comp){
    
	    Rectangle retValue;
	    
	    // getBounds gives the position relative to the parent, not to the component's own origin.
	    retValue = comp.getBounds();
	    
		return retValue;
    }
    
	/**
	 * Returns the root path of shared resources within the jar file. 
	 * 
	 * @return the path of shared resources
	 */
	public static String getSharedPath(){
		return SHAREDPATH;
	}
		
	/**
	 * Returns the root path for the given signature or skin.
	 * 
	 * @param context the synth context, may be null
	 * @return the path of theme
	 */
	public static String getCurrentRootPath(SynthContext context){
		
		// Exact string matches against the current look-and-feel name; the first match returns,
		// and only the signature case below goes on to consult UIManager and the context.
		if ("High Contrast".equals( LookAndFeelUtil.getCurrentLAF() ) )
			return HIGHCONTFULLPATH;
		
		if ("Corbu".equals( LookAndFeelUtil.getCurrentLAF() ) )
			return CORBUFULLPATH;

		if ("Blue Crystal".equals( LookAndFeelUtil.getCurrentLAF() ) )
			return BLUECRYSTALFULLPATH;
		
		if ("Belize".equals( LookAndFeelUtil.getCurrentLAF() ) )
			return BELIZEFULLPATH;
		
		// The signature root comes from UIManager if set, else SIGFULLPATH; a non-null context may
		// override it below.
		String retVal = UIManager.getString("defaultsignaturepath");

		if(retVal == null)
			retVal = SIGFULLPATH;
		
		if(context != null) {

			// The component's "system" client property names a UIManager key; if that key has a
			// value, for example "com/x", the root becomes "com/x/".
			JComponent comp = context.getComponent();
			String	system = (String)comp.getClientProperty("system");

			if(system != null && UIManager.getString(system) != null) {
				String designRootpath = UIManager.getString(system) + "/";
				retVal = designRootpath;
			}
		}
		
		return retVal;
	}
	
	/**
	 * Unlike getCurrentRootPath, this reads the UIManager "lookAndFeel" entry, and any other
	 * value, including null, falls through to the high-contrast root.
	 */
	public static String getCurrentFullPath(){
		if("Signature Design".equals( UIManager.get("lookAndFeel") ) )
			return SIGFULLPATH;
		
		if("Blue Crystal".equals( UIManager.get("lookAndFeel") ) )
			return BLUECRYSTALFULLPATH;
		
		if("Belize".equals( UIManager.get("lookAndFeel") ) )
			return BELIZEFULLPATH;
		
		if("Corbu".equals( UIManager.get("lookAndFeel") ) )
			return CORBUFULLPATH;
		
		return HIGHCONTFULLPATH;
	}
	
	/**
	 * The image must resolve: loadImage returns null for a missing resource, and its width and
	 * height are read directly here.
	 */
	public static java.awt.Image loadFlipImage(String path){
		
		Image img = loadImage(path);
		
		int w = img.getWidth(null);
		int h = img.getHeight(null);
		
		BufferedImage dimg = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		
		Graphics2D g = dimg.createGraphics();

		// Source corners (w,0) to (0,h) run backwards in x, so the copy is mirrored horizontally;
		// with w=16, source column 15 lands in destination column 0.
		g.drawImage(img, 0, 0, w, h, w, 0, 0, h, null); 
		
		// Releases the graphics context once the single draw is done; dimg keeps the pixels.
		g.dispose();
		
		return dimg;
	}
	
	/**
	 * Resolves the name against the shared root for "saplogin.png" and the current design root
	 * otherwise, then blocks until the image is loaded; it returns null when the resource is
	 * absent.
	 */
	public static java.awt.Image loadImage(String path){

		// substitute the system toolbar icons when corbu icons are switched on
		if( path != null && path.startsWith("sapsystoolbar") && UIManager.getBoolean("corbuIconsOn") )
			path = "sapsystoolbar2.png";
		
		// Stays null when the resource is not found, which is what callers receive in that case.
		java.awt.Image image = null;

		if(loadHelpButton == null)
			loadHelpButton = new javax.swing.JButton();
		
		// A new tracker per call, but always observing the same shared button.
		MediaTracker tracker = new MediaTracker(loadHelpButton);

		String pathToLoad;
		// Other names resolve through getCurrentRootPath(null), so the per-component "system"
		// override never applies to images loaded here.
		if ("saplogin.png".equals(path))
			//SAPLogo only in shared
			pathToLoad = getSharedPath() + path;
		else
			pathToLoad = getCurrentRootPath(null) + path;

		ClassLoader loader = NovaUtilities.class.getClassLoader();
		// getResource returns null when no class-path entry matches, which selects the branch
		// below.
		java.net.URL urlToLoad = loader.getResource(pathToLoad);

		// Given the operator grouping and a path that is never null after concatenation, the
		// message is printed unless the path starts with the corbu, BlueCrystal or belize root.
		if (urlToLoad == null) { 

            // we always print the error message except images were missing for corbu, Blue Crystal or Belize

			if ((pathToLoad == null || !pathToLoad.startsWith("com/sap/plaf/synth/corbu")
                    && !pathToLoad.startsWith("com/sap/plaf/synth/BlueCrystal"))
                    && !pathToLoad.startsWith("com/sap/plaf/synth/belize")) {
			
				System.err.println("NovaUtilities.loadimage: image not available from path=" + pathToLoad);
			
			}
			
		} else {
            // Toolkit.getImage loads asynchronously; waiting on ID 0 ensures width and height are
            // known when this returns, which loadFlipImage relies on.
            image = Toolkit.getDefaultToolkit().getImage(urlToLoad);
            tracker.addImage(image, 0);
            try {
                tracker.waitForID(0);
            } catch (Exception e1) {
                // On an interrupted wait the partly loaded image is still returned; the message
                // shows the requested name, not the resolved path.
                System.err.println("NovaUtilities.loadimage: could not load image from path=" + path);

                e1.printStackTrace();
            }
        }
		return image;
	}
	
	/**
	 * Appends, in a fixed order, a space and a name for each flag whose bits are all set in
	 * origstate, so ENABLED|FOCUSED gives " ENABLED FOCUSED" and 0 gives "".
	 */
	public static String getStateInfo(int origstate){
	
		// Only a copy of the argument; state is never changed below, so each test reads the
		// original mask and the repeated reassignments have no effect.
		int state = new Integer(origstate);
		
		StringBuffer retVal = new StringBuffer();
		
		int result = 0;
		
		result = state & SynthConstants.ENABLED;
		if (result == SynthConstants.ENABLED)
			retVal.append(" ENABLED");
		
		state = origstate;
		result = state & SynthConstants.MOUSE_OVER;
		if (result == SynthConstants.MOUSE_OVER)
			retVal.append(" MOUSE_OVER");
	
		state = origstate;
		result = state & SynthConstants.PRESSED;
		if (result == SynthConstants.PRESSED)
			retVal.append(" PRESSED");	
	
		state = origstate;
		result = state & SynthConstants.DISABLED;
		if (result == SynthConstants.DISABLED)
			retVal.append(" DISABLED");
	
		state = origstate;
		result = state & SynthConstants.FOCUSED;
		if (result == SynthConstants.FOCUSED)
			retVal.append(" FOCUSED");
	
		state = origstate;
		result = state & SynthConstants.SELECTED;
		if (result == SynthConstants.SELECTED)
			retVal.append(" SELECTED");	
	
		state = origstate;
		result = state & SynthConstants.READONLY;
		if (result == SynthConstants.READONLY)
			retVal.append(" READONLY");
		
		state = origstate;
		result = state & SynthConstants.WARNING;
		if (result == SynthConstants.WARNING)
			retVal.append(" WARNING");
		
		state = origstate;
		result = state & SynthConstants.DEFAULT;
		if (result == SynthConstants.DEFAULT)
			retVal.append(" DEFAULT");
	
		state = origstate;
		result = state & SynthConstants.INVALID;
		if (result == SynthConstants.INVALID)
			retVal.append(" INVALID");
		
		state = origstate;
		result = state & SynthConstants.TABLE;
		if (result == SynthConstants.TABLE)
			retVal.append(" TABLE");
		
		state = origstate;
		result = state & SynthConstants.RTL;
		if (result == SynthConstants.RTL)
			retVal.append(" RTL");
		
		state = origstate;
		result = state & SynthConstants.INACTIVE;
		if (result == SynthConstants.INACTIVE)
			retVal.append(" INACTIVE");
		
		state = origstate;
		result = state & SynthConstants.LEFTSTACK;
		if (result == SynthConstants.LEFTSTACK)
			retVal.append(" LEFTSTACK");
		
		result = state & SynthConstants.RIGHTSTACK;
		if (result == SynthConstants.RIGHTSTACK)
			retVal.append(" RIGHTSTACK");
		
		state = origstate;
		result = state & SynthConstants.FIRST;
		if (result == SynthConstants.FIRST)
			retVal.append(" FIRST");
		
		state = origstate;
		result = state & SynthConstants.NEXTSELECTED;
		if (result == SynthConstants.NEXTSELECTED)
			retVal.append(" NEXTSELECTED");
		
		state = origstate;
		result = state & SynthConstants.LEVEL1;
		if (result == SynthConstants.LEVEL1)
			retVal.append(" LEVEL1");
		
		result = state & SynthConstants.LEVEL2;
		if (result == SynthConstants.LEVEL2)
			retVal.append(" LEVEL2");
		
		state = origstate;
		result = state & SynthConstants.LEVEL3;
		if (result == SynthConstants.LEVEL3)
			retVal.append(" LEVEL3");
		
		state = origstate;
		result = state & SynthConstants.LEVEL4;
		if (result == SynthConstants.LEVEL4)
			retVal.append(" LEVEL4");
		
		state = origstate;
		result = state & SynthConstants.LEADSELECTED;
		if (result == SynthConstants.LEADSELECTED)
			retVal.append(" LEADSELECTED");
		
		state = origstate;
		result = state & SynthConstants.NOSTYLE;
		if (result == SynthConstants.NOSTYLE)
			retVal.append(" NOSTYLE");
		
		state = origstate;
		result = state & SynthConstants.UNCHANGEABLE;
		if (result == SynthConstants.UNCHANGEABLE)
			retVal.append(" UNCHANGEABLE");
		
		state = origstate;
		result = state & SynthConstants.HIGHLIGHTED;
		if (result == SynthConstants.HIGHLIGHTED)
			retVal.append(" HIGHLIGHTED");
				
		state = origstate;
		result = state & SynthConstants.OUTPUTFIELD;
		if (result == SynthConstants.OUTPUTFIELD)
			retVal.append(" OUTPUTFIELD");		

		state = origstate;
		// 1 << 31 is Integer.MIN_VALUE, the sign bit, so any negative state is reported as
		// SELECTION.
		result = state & (1 << 31);
		if (result == (1 << 31))
			retVal.append(" SELECTION");		
	
		state = origstate;
		
		return retVal.toString();
	
	}	
	
	/**
	 * Prints the same flag names as getStateInfo, one per line, then a blank line; being
	 * synchronized, output from two concurrent traceState calls does not interleave.
	 */
	public static synchronized void traceState(int origstate){
		
		int state = new Integer(origstate);
		
		int result = 0;
		
		result = state & SynthConstants.ENABLED;
		if (result == SynthConstants.ENABLED)
			System.out.println("ENABLED");
		
		state = origstate;
		result = state & SynthConstants.MOUSE_OVER;
		if (result == SynthConstants.MOUSE_OVER)
			System.out.println("MOUSE_OVER");
	
		state = origstate;
		result = state & SynthConstants.PRESSED;
		if (result == SynthConstants.PRESSED)
			System.out.println("PRESSED");	
	
		state = origstate;
		result = state & SynthConstants.DISABLED;
		if (result == SynthConstants.DISABLED)
			System.out.println("DISABLED");
	
		state = origstate;
		result = state & SynthConstants.FOCUSED;
		if (result == SynthConstants.FOCUSED)
			System.out.println("FOCUSED");
	
		state = origstate;
		result = state & SynthConstants.SELECTED;
		if (result == SynthConstants.SELECTED)
			System.out.println("SELECTED");	
	
		state = origstate;
		result = state & SynthConstants.READONLY;
		if (result == SynthConstants.READONLY)
			System.out.println("READONLY");
		
		state = origstate;
		result = state & SynthConstants.WARNING;
		if (result == SynthConstants.WARNING)
			System.out.println("WARNING");
		
		state = origstate;
		result = state & SynthConstants.DEFAULT;
		if (result == SynthConstants.DEFAULT)
			System.out.println("DEFAULT");
	
		state = origstate;
		result = state & SynthConstants.INVALID;
		if (result == SynthConstants.INVALID)
			System.out.println("INVALID");
		
		state = origstate;
		result = state & SynthConstants.TABLE;
		if (result == SynthConstants.TABLE)
			System.out.println("TABLE");
		
		state = origstate;
		result = state & SynthConstants.RTL;
		if (result == SynthConstants.RTL)
			System.out.println("RTL");
		
		state = origstate;
		result = state & SynthConstants.INACTIVE;
		if (result == SynthConstants.INACTIVE)
			System.out.println("INACTIVE");
		
		state = origstate;
		result = state & SynthConstants.LEFTSTACK;
		if (result == SynthConstants.LEFTSTACK)
			System.out.println("LEFTSTACK");
		
		result = state & SynthConstants.RIGHTSTACK;
		if (result == SynthConstants.RIGHTSTACK)
			System.out.println("RIGHTSTACK");
		
		state = origstate;
		result = state & SynthConstants.FIRST;
		if (result == SynthConstants.FIRST)
			System.out.println("FIRST");
		
		state = origstate;
		result = state & SynthConstants.NEXTSELECTED;
		if (result == SynthConstants.NEXTSELECTED)
			System.out.println("NEXTSELECTED");
		
		state = origstate;
		result = state & SynthConstants.LEVEL1;
		if (result == SynthConstants.LEVEL1)
			System.out.println("LEVEL1");
		
		result = state & SynthConstants.LEVEL2;
		if (result == SynthConstants.LEVEL2)
			System.out.println("LEVEL2");
		
		state = origstate;
		result = state & SynthConstants.LEVEL3;
		if (result == SynthConstants.LEVEL3)
			System.out.println("LEVEL3");
		
		state = origstate;
		result = state & SynthConstants.LEVEL4;
		if (result == SynthConstants.LEVEL4)
			System.out.println("LEVEL4");
		
		state = origstate;
		result = state & SynthConstants.LEADSELECTED;
		if (result == SynthConstants.LEADSELECTED)
			System.out.println("LEADSELECTED");
		
		state = origstate;
		result = state & SynthConstants.NOSTYLE;
		if (result == SynthConstants.NOSTYLE)
			System.out.println("NOSTYLE");
		
		state = origstate;
		result = state & SynthConstants.UNCHANGEABLE;
		if (result == SynthConstants.UNCHANGEABLE)
			System.out.println("UNCHANGEABLE");
		
		state = origstate;
		result = state & SynthConstants.HIGHLIGHTED;
		if (result == SynthConstants.HIGHLIGHTED)
			System.out.println("HIGHLIGHTED");	
		
		state = origstate;
		// Here OUTPUTFIELD is tested as bit 30 directly rather than through SynthConstants.
		result = state & (1 << 30);
		if (result == (1 << 30))
			System.out.println("OUTPUTFIELD");		
	
		state = origstate;
		result = state & (1 << 31);
		if (result == (1 << 31))
			System.out.println("SELECTION");		
	
		state = origstate;
		
		System.out.println("");
	}	
	/**
	 * @return returns the RTL flag
	 */
	public static boolean isRTL(){
		return mRTL;
	}
	
	/**
	 * True if the style gives a non-null background for this state that is not a LockableColor, or
	 * if the component's "PersonasBackgroundSet" property is the Boolean.TRUE instance.
	 */
	public static boolean isPersonasBackgroundSet(SynthContext context) {
		
		boolean isPersonasModified = false;

		SynthStyle style = context.getStyle();
		Color background = style.getColorForState(context,ColorType.BACKGROUND);
		if (background != null && !(background instanceof LockableColor)) {
		    isPersonasModified = true;
		}
		
        JComponent c = context.getComponent();		
        // A reference comparison, so only the canonical Boolean.TRUE matches, not another Boolean
        // object holding true.
        if (Boolean.TRUE == c.getClientProperty("PersonasBackgroundSet"))
			isPersonasModified = true;

        return isPersonasModified;
		
	}
		
	
	/**
	 * True if "PersonasImageSet" is Boolean.TRUE or if any non-null "backgroundimage" client
	 * property is set.
	 */
	public static boolean isPersonasImageSet(javax.swing.JComponent c){
		
		boolean retVal = false;
		if(c.getClientProperty("PersonasImageSet") == Boolean.TRUE )
			retVal = true;
				
		if( c.getClientProperty("backgroundimage") != null )
			return true;
		
		return retVal;
	}

    /**
	 * Returns if the background should be painted or not.
	 */
    public static int isBackgroundPainted(SynthContext context) {

        javax.swing.JComponent c = context.getComponent();
        int retVal = -1;

        Object flavour = c.getClientProperty("flavour");
		
        Object backgroundAlways = c.getClientProperty("BackgroundAlwaysPainted");
		
		if (backgroundAlways == Boolean.TRUE) {
		
			retVal = 1;
		
		} else if (backgroundAlways == Boolean.FALSE) {
		
			retVal = 0;
				
		} else if (backgroundAlways == null) {
			// no explicit setting: paint if the component or subregion is opaque
	        boolean subregion = context.isSubregion();
	        SynthStyle style = context.getStyle();
	        // Subregions take opacity from the style, whole components from their own isOpaque.
	        boolean canPaint = ((subregion && style.isOpaque(context)) ||
	                        (!subregion && c.isOpaque()));
			retVal = canPaint ? 1 : 0;
		}

        // Under Signature Design these toolbar and title flavours are painted whatever the earlier
        // decision was.
        if("Signature Design".equals( UIManager.get("lookAndFeel") ) && 
			("3DToolBarChild".equals(flavour) || "3DToolBar".equals(flavour) || "AppToolBar".equals(flavour) || "LogonTitlePane".equals(flavour)) )
				retVal = 1;

		// the background of combo box labels, scrollbars and menu separators is always painted
		if ( "ComboBoxLabel".equals(flavour) || "ScrollBarHorizontal".equals(flavour) || "ScrollBarVertical".equals(flavour) 		  
              || "MenuSeparator".equals(c.getClientProperty("type")) )
            retVal = 1;
		
        return retVal;
    }

	/**
	 * Returns if the backcolor should be painted or not
	 */
	public static int isBackColorPainted(SynthContext context) {

		JComponent c = context.getComponent();
		
		int retVal = -1;
		
		Object flavour = c.getClientProperty("flavour");
		 
		
		if ( ("MenuType".equals(c.getClientProperty("type")) || "MenuItemType".equals(c.getClientProperty("type"))) ||
			 ( flavour != null && 	("buttonasmenu".equals(flavour) || "SAPToolBarChild".equals(flavour) 
					||"TopToolBar".equals(flavour) || "TopToolBar".equals(flavour) || "ToolBar2Child".equals(flavour) || "ToolBar2Child".equals(flavour) 
					|| "ToolBarChild".equals(flavour) || "Header".equals(flavour) || "ComboBoxButton".equals(flavour) || "SAPAppToolBarChild".equals(flavour)) )  
					|| "Menu".equals(flavour)
					|| "GroupContainer2NoLabel".equals(flavour) || "GroupContainer2WithLabel".equals(flavour) || "NoStyle".equals(flavour)) {
			
				retVal = 0;
			}

		// A group box label with a personas image but no personas background leaves the back color
		// unpainted so the image shows.
		if("GroupBoxLabel".equals(flavour) && isPersonasImageSet(c) && !isPersonasBackgroundSet(context)) {
			retVal = 0;
		}
		
		// SAPComboBox is forced to 1 even after the rules above.
		if ("SAPComboBox".equals(flavour)) {
			
			retVal = 1;
			
		}

		// for text fields we paint the background if it is requested to be always painted
		if (c instanceof JTextField) {

            if (Boolean.TRUE == c.getClientProperty("BackgroundAlwaysPainted")) 
			{
                retVal = 1;
            }
		}
		
		return retVal;
	}	
	
	
	/**
	 * Traces the component state and the matching state info of a DefaultSynthStyle.
	 */	
	public static void traceStateInfos(SynthContext context){

		JComponent c = context.getComponent();
		
		int state = context.getComponentState();

		SynthStyle style = context.getStyle();

		if (style instanceof DefaultSynthStyle) {

			DefaultSynthStyle defStyle = (DefaultSynthStyle)style;				
			
			DefaultSynthStyle.StateInfo[] states = defStyle.getStateInfo();
			
			System.out.println("-------------------------------------------------");			
			System.out.println("");			

			System.out.println("Component:               " + c.getClass().getName() + " region=" + context.getRegion() + " flavour=" + c.getClientProperty("flavour") + " Context=" + c.getClientProperty("CONTEXT"));
			System.out.println("state of Component:     " + state);			
			traceState(state);

			// The two-argument lookup below prints its own trace lines as well.
			DefaultSynthStyle.StateInfo stateInfoResult = NovaUtilities.getStateInfo(state,states);
			
			if (stateInfoResult != null) {
				System.out.println("state of Result:     " + stateInfoResult.getComponentState());
				traceState(stateInfoResult.getComponentState());
			}
			
			System.out.println("-------------------------------------------------");
		}
		
	
	}
	
	
	/**
	 * Returns null for a null array; for state 0 it returns the highest-indexed entry whose state
	 * is 0, or null.
	 */
	public static DefaultSynthStyle.StateInfo getStateInfo(int state, DefaultSynthStyle.StateInfo[] states) {
        if (states != null) {
            // Search for the best matching state;
            // otherwise fall back to the wild state (0).
            int bestCount = 0;
            int bestIndex = -1;
            int wildIndex = -1;

            if (state == 0) {
                // Specified states 0, find matching.
                for (int counter = states.length - 1; counter >= 0; counter--) {
                    if (states[counter] != null &&
                                     states[counter].getComponentState() == 0) {

                       return states[counter];
                    }
                }
                System.out.println("return of result: null (1)") ;    
                return null;
            }
            // Scans from the end; an entry qualifies only if all its bits are in state, and a
            // zero-state entry is remembered as the wildcard fallback.
            for (int counter = states.length - 1; counter >= 0; counter--) {
                if (states[counter] != null) {
                    int oState = states[counter].getComponentState();

                    if (oState == 0) {
                        if (wildIndex == -1) {
                            wildIndex = counter;
                        }
                    }
                    else if ((state & oState) == oState) {
                        // Counts the set bits, the same result as Integer.bitCount: for oState=11
                        // (1011), the steps give 6, then 3, then 0x03030303 >> 24 = 3.
                        int bitCount = oState;

                        // count the bits set in oState
                        bitCount-=(0xaaaaaaaa&bitCount)>>>1;
                        bitCount = (bitCount&0x33333333) + ((bitCount>>>2)&
                                                     0x33333333);
                        bitCount = (((bitCount + (bitCount >>> 4)) & 0xf0f0f0f) *
                                                   0x1010101) >> 24;

                        // Only a strictly greater count replaces, so among ties the
                        // highest-indexed entry wins; with entries [0, A, A|B] and state A|B|C,
                        // A|B is returned with 2 bits.
                        if (bitCount > bestCount) {
                            bestIndex = counter;
                            bestCount = bitCount;
    				        System.out.println("best current state: " + states[bestIndex].getComponentState() );
                        }
                    }
                }
            }
            if (bestIndex != -1) {
                System.out.println("return of result of bestIndex: " + states[bestIndex].getComponentState() );            
                return states[bestIndex];
            }
            // Reached when no non-zero entry is a subset of state, for example entries [0, C] with
            // state A, which return the zero entry.
            if (wildIndex != -1) {
                System.out.println("return of result of wildIndex: " + states[wildIndex].getComponentState() );            
                return states[wildIndex];
            }
        }
        System.out.println("return of result: null (2)");        
        return null;
    }
	
}
