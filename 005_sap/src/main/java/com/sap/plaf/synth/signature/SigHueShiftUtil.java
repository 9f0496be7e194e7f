/*
 * Holds process-wide hue-shift state for the color settings UI and for painting: two lazily built
 * tables of named themes (one per design), the theme chosen in the dialog, cached preview images
 * and pixel masks. Each theme carries an integer hue shift in degrees, and calculateHueImage and
 * getHueColor add value/360 to a color's HSB hue. Themes come from fixed defaults plus custom
 * entries read from the configuration, and initializeThemes rebuilds both tables after every save,
 * delete or restore. A dialog must be registered with setHueShiftDialogMask before its events
 * reach actionPerformed, which edits the configuration and refreshes the dialog. Per-component
 * theme names are resolved from the system and client client properties through prefixed
 * configuration keys, with fallbacks to the configured defaults.
 */
package com.sap.plaf.synth.signature;

import com.sap.plaf.common.LookAndFeelUtil;
import com.sap.plaf.common.UIUtils;
import com.sap.plaf.frog.FrogGIFReader;
import com.sap.plaf.frog.customizing.HueShiftDialogI;
import com.sap.plaf.frog.customizing.SystemColorDialogI;
import com.sap.platin.base.config.GuiConfiguration;

import java.awt.Color;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Area;
import java.awt.image.BufferedImage;
import java.text.Collator;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.UIManager;

/**
 * This class provides utility methods and keeps singleton information about
 * the calculated hue shift colors, the stored Signature themes and the
 * currently chosen theme.
 */
public class SigHueShiftUtil implements ActionListener {
	protected static Hashtable<String, SigHueShiftTheme> mSigThemes;   	// SigHueShiftTheme objects by name
	protected static Hashtable<String, SigHueShiftTheme> mBlueCrystalThemes;   	// SigHueShiftTheme objects by name
	/**
	 * Image cache handed out live by getImageMap; this class itself only clears it, in
	 * updateSystemColorChange.
	 */
	protected static HashMap<String, Image>  mImageMap = new HashMap<String,Image>();

	/**
	 * Set by setHueShiftDialogMask and null until then; actionPerformed reads it, so registration
	 * must come first.
	 */
	protected static HueShiftDialogI mHueShiftDialogI;
	protected static SystemColorDialogI mSystemDialogI;

	/**
	 * One selection slot shared by both designs; it is reset to null on a design change so
	 * getSelectedTheme falls back to the configured default.
	 */
	protected static SigHueShiftTheme mSelectedTheme;
	/**
	 * Created on first use by getSingleton; used only as the action listener handed to the dialog.
	 */
	protected static SigHueShiftUtil mHueShiftUtil;

	/**
	 * Configuration key prefix for custom themes: prefix plus theme name stores the integer hue
	 * shift, e.g. Custom_Theme_Signature_Ocean holds the value of theme Ocean.
	 */
	public static final String PREFIXGENERALCUSTOM = "Custom_Theme_Signature_";

	/**
	 * Prefixes of per-system and per-client theme keys; which one applies depends on whether the
	 * UIManager lookAndFeel entry equals Blue Crystal.
	 */
	public static final String PREFIX_SIG_SYSTEMTHEME = "SystemThemeSignature_";
	public static final String PREFIX_BC_SYSTEMTHEME = "SystemThemeBlueCrystal_";
	
	/**
	 * Preview images loaded on first use by calculateCurrentPreviewImage and then kept.
	 */
	protected static Image mOrigPreviewLogonImage;
	protected static Image mOrigPreviewImage;
	protected static Image mBlueCrystalPreviewImage;

	/**
	 * Pixel masks built once per variant by getImageMaskArea; pixels inside a mask keep their
	 * color when a preview is hue shifted.
	 */
	protected static Area mImageMaskArea;
	protected static Area mImageMaskAreaWithLogon;

	/**
	 * Gets the instance of the SigHueShiftUtil.
	 */
	private static SigHueShiftUtil getSingleton() {
		if (mHueShiftUtil == null) {
			mHueShiftUtil = new SigHueShiftUtil();
		}

		return mHueShiftUtil;
	}

	public static Hashtable<String, SigHueShiftTheme> getSigHueShiftSchemes(String type) {
		// Both tables are created together in initializeThemes, so this check triggers the
		// one-time load.
		if (mSigThemes == null) {
			initializeThemes();
		}
		
		// Any other type, including null, selects the Signature table.
		if ("Blue Crystal".equals(type)) {
			return mBlueCrystalThemes;
		}
		
		return mSigThemes;
	}

	/**
	 * Creates the custom Signature themes for hue shift.
	 */
	protected static void initializeCustomThemes() {
		SigHueShiftTheme newHueShiftTheme = null;

		/* could be that we don't have any custom themes to include */
		if (!LookAndFeelUtil.isLFStandAlone()) {
			Map<String, Object> table = GuiConfiguration.getTable("SETTINGS");
			if (table != null) {
				// Keys are visited in locale Collator order; since the target is a Hashtable, only
				// the last put per name survives, not the order.
				TreeSet<String> sortedKeys = new TreeSet<String>(Collator.getInstance());
				sortedKeys.addAll(table.keySet());

				Iterator<String> i = sortedKeys.iterator();
				while (i.hasNext()) {
					String key = i.next();
					if (key.startsWith(PREFIXGENERALCUSTOM)) {
						String customThemeData	= GuiConfiguration.getStringValue(key);
						// The theme name is the key minus the prefix, e.g.
						// Custom_Theme_Signature_Ocean gives Ocean.
						String themeName = key.substring(PREFIXGENERALCUSTOM.length(), key.length());
						// The stored value must parse as an int; otherwise parseInt throws
						// NumberFormatException and the remaining keys are not loaded.
						newHueShiftTheme = new SigHueShiftTheme(themeName, Integer.parseInt(customThemeData));
						// Custom themes go only into the Signature table; one whose name equals a
						// default key replaces that default, because defaults are loaded first.
						mSigThemes.put(newHueShiftTheme.getName(), newHueShiftTheme);
					}
				}
			}
		}
	}

	protected static void initializeThemes() {
		// Fresh tables replace the old ones, so themes removed from the configuration disappear; a
		// caller still holding a previous table keeps the old contents.
		mSigThemes = new Hashtable<String, SigHueShiftTheme>();
		mBlueCrystalThemes = new Hashtable<String, SigHueShiftTheme>();
		initializeDefaultThemes();
		initializeCustomThemes();
	}
	
	/**
	 * Creates the default Signature themes for hue shift.
	 */
	protected static void initializeDefaultThemes() {
		// Table keys differ from the display names given to each theme; convertThemeName and
		// reConvertThemeName translate between them. The integer is the hue shift in degrees, e.g.
		// 90 adds 90/360 = 0.25 to the hue.
		mBlueCrystalThemes.put("Blue Crystal Default", new SigHueShiftTheme("Blue Crystal", 0));
		mBlueCrystalThemes.put("Blue Crystal Gold", new SigHueShiftTheme("Blue Crystal Gold", -150));
		mBlueCrystalThemes.put("Blue Crystal Green", new SigHueShiftTheme("Blue Crystal Green", -90));
		mBlueCrystalThemes.put("Blue Crystal Purple", new SigHueShiftTheme("Blue Crystal Purple", 90));
		mBlueCrystalThemes.put("Blue Crystal Red", new SigHueShiftTheme("Blue Crystal Red", 180));
		mSigThemes.put("Signature Default", new SigHueShiftTheme("SAP Signature Default", 0));
		mSigThemes.put("Signature Gold", new SigHueShiftTheme("SAP Gold", -180));
		mSigThemes.put("Signature Green", new SigHueShiftTheme("SAP Green", -120));
		mSigThemes.put("Signature Purple", new SigHueShiftTheme("SAP Purple", 40));
		mSigThemes.put("Signature Red", new SigHueShiftTheme("SAP Red", 140));
	}

	public static void updateHueShiftPanel() {
		// Does nothing until setHueShiftDialogMask has registered the dialog.
		if (mHueShiftDialogI == null) {
			/* dialog not yet initialized */
		} else if (mHueShiftDialogI.getSelectedDesignName() == "Signature Design") {
			// Refills the dialog's theme list for the current design and marks the selected theme,
			// which getSelectedTheme falls back to the configured default when none is chosen.
			mHueShiftDialogI.update(getThemeNames("Signature Design"), getSelectedTheme("Signature Design").getName(), null);
		} else if (mHueShiftDialogI.getSelectedDesignName() == "Blue Crystal") {
			mHueShiftDialogI.update(getThemeNames("Blue Crystal"), getSelectedTheme("Blue Crystal").getName(), null);
		}
	}

	/**
	 * Returns the theme names as a list of Strings.
	 * They are sorted to be prepared for usage on the dialog.
	 * @return the names of themes under design "type"
	 */
	public static String[] getThemeNames(String type) {
		// May trigger the lazy load of both tables.
		Hashtable<String, SigHueShiftTheme> themes = getSigHueShiftSchemes(type);
		String[] themeNames = new String[themes.size()];

		Enumeration<String> en = themes.keys();
		for (int i = 0; i < themes.size(); i++) {
			themeNames[i] = en.nextElement();
		}

		// Natural String order, which is case-sensitive and independent of the Collator order used
		// while loading.
		Arrays.sort(themeNames);
		return themeNames;
	}

	public static int getThemeValue(String themeName) {
		if (mBlueCrystalThemes == null || mSigThemes == null) {
			initializeThemes();
		}
		
		Hashtable<String, SigHueShiftTheme> currentList;
		
		// The table follows the installed look and feel's name, not the design chosen in the
		// dialog.
		if ("Blue Crystal".equals(UIManager.getLookAndFeel().getName())) {
			currentList = mBlueCrystalThemes;
		} else {
			currentList = mSigThemes;
		}
			
		// An unknown name is replaced by the default name published by updateDefaultTheme; if that
		// was never set, getString yields null and the next check returns 0.
		if (currentList.get(themeName) == null)	{
			// fall back to the default theme
			if ("Blue Crystal".equals(UIManager.getLookAndFeel().getName())) {
				themeName = UIManager.getString("BlueCrystalDefault");  
			} else {
				themeName = UIManager.getString("SignatureDefault");
			}
		}
		if (currentList.get(themeName) == null) {
			// Zero means no hue shift, so callers keep the original colors.
			return 0;
		}
		return currentList.get(themeName).getValue();
	}

	public static Image calculateCurrentPreviewImage(Object caller, int hueValue) {
		Image currentImage;

		if (mBlueCrystalPreviewImage == null) {
			mBlueCrystalPreviewImage = FrogGIFReader.loadImage("com/sap/platin/base/preference/views/basics/resources/bluecrystalPreview.png");
		}
		if (mOrigPreviewLogonImage == null){
			mOrigPreviewLogonImage = FrogGIFReader.loadImage("com/sap/platin/base/preference/views/basics/resources/TradeshowWithLogon.png");
		}
		if (mOrigPreviewImage == null) {
			mOrigPreviewImage = FrogGIFReader.loadImage("com/sap/platin/base/preference/views/basics/resources/Tradeshow.png");
		}

		// A dialog showing the Blue Crystal design gets that preview; other dialogs get the image
		// with the logon area and any non-dialog caller the plain one.
		if (caller instanceof HueShiftDialogI && ((HueShiftDialogI)caller).getSelectedDesignName().equals("Blue Crystal")) {
			currentImage =  mBlueCrystalPreviewImage;
		} else {
			currentImage = (caller instanceof HueShiftDialogI) ? mOrigPreviewLogonImage: mOrigPreviewImage ;
		}

		// Previews are always computed with the mask applied.
		return calculateHueImage(currentImage, hueValue, true);
	}


	/**
	 * Calculates new colors based on the given hue value.
	 * The colors of the pixels of the given image are recalculated
	 * and written into the buffered image that is returned.
	 * @param currentImage  the original image
	 * @param hueValue  the hue shift that has to be applied
	 * @param useMask  if the image mask should be used or not
	 * @return the edited image with suitable hue shifted colors
	 */
	public static Image calculateHueImage(Image currentImage, int hueValue, boolean useMask) {
		int color;
		int i, j;
		int red, green, blue;

		// setRGB below writes into this image, and it is the one returned.
		BufferedImage origImage = UIUtils.imageToBufferedImage(currentImage);
		int pixels[][] = new int[origImage.getWidth(null)][origImage.getHeight(null)];

		float hsbvals[] = new float[3];
		hsbvals[0] = hsbvals[0];

		Color origColorWithAlpha;

		// Visits every pixel column by column; work grows with width times height and each pixel
		// allocates several Color objects.
		for (i = 0; i < origImage.getWidth(null); i++) {
			for (j = 0; j < origImage.getHeight(null); j++) {
				pixels[i][j] = origImage.getRGB(i, j);
				origColorWithAlpha = new Color(pixels[i][j],true);

				// With useMask set, the with-logon mask is consulted; pixels inside it are left
				// untouched.
				if (!useMask || !getImageMaskArea(true).contains(new Point(i,j))) {
					Color.RGBtoHSB(origColorWithAlpha.getRed(), origColorWithAlpha.getGreen(), origColorWithAlpha.getBlue(), hsbvals);
					// Adds hueValue/360 to the hue fraction; HSBtoRGB uses only its fractional
					// part, so shifts wrap. E.g. pure red (hue 0) with -150 gives -0.4167, read as
					// 0.5833, i.e. 210 degrees, a blue.
					hsbvals[0] = (float) (hsbvals[0] + (1d / 360) * hueValue);
					color = Color.HSBtoRGB(hsbvals[0], hsbvals[1], hsbvals[2]);
					Color aColor = new Color(color);
					red = aColor.getRed();
					green = aColor.getGreen();
					blue = aColor.getBlue();

					// HSBtoRGB returns an opaque color, so the original pixel's alpha is
					// reattached here.
					Color transform = new Color(red, green, blue, origColorWithAlpha.getAlpha());
					origImage.setRGB(i, j, transform.getRGB());
				}
			}
		}

		return origImage;
	}

	private static Area getImageMaskArea(boolean bWithLogon) {
		// Each variant is built once and cached in its own field.
		if (bWithLogon && mImageMaskAreaWithLogon != null) {
			return mImageMaskAreaWithLogon;
		} else if (!bWithLogon && mImageMaskArea != null) {
			return mImageMaskArea;
		}

		Rectangle rect = new Rectangle();
		Area area = new Area();

		// Rectangles are in image pixel coordinates; the with-logon variant adds its own regions
		// before the shared ones.
		if (bWithLogon) {
			/* white background line */
			area.add(new Area(new Rectangle(24, 136, 30, 7)));

			/* "BusinessObjects" line on bottom and the small black square right of it*/
			area.add(new Area(new Rectangle(73, 166, 32, 5)));


			/* Define the NetWeaver Logo mask */
			//column 1
			rect = new Rectangle(84, 113, 4, 3);
			// The logo mask is a chain of 4x3 blocks, each placed relative to the previous rect:
			// from (84,113) the next start at y 118 and 122, then step right to (89,127) and
			// (94,131), then continue straight down.
			area.add(new Area(rect));
			//down. 2nd line
			rect = new Rectangle(rect.x, rect.y + 5, rect.width, rect.height);
			area.add(new Area(rect));
			//down. 3rd line
			rect = new Rectangle(rect.x, rect.y + 4, rect.width, rect.height);
			area.add(new Area(rect));

			//down. 4th line
			rect = new Rectangle(rect.x + 5, rect.y + 5, rect.width, rect.height);
			area.add(new Area(rect));
			//down. 5th line
			rect = new Rectangle(rect.x + 5, rect.y + 4, rect.width, rect.height);
			area.add(new Area(rect));


			//down. 6th line
			rect = new Rectangle(rect.x, rect.y + 5, rect.width, rect.height);
			area.add(new Area(rect));
			//down. 7th line
			rect = new Rectangle(rect.x, rect.y + 4, rect.width, rect.height);
			area.add(new Area(rect));


			//down. 8th line
			rect = new Rectangle(rect.x, rect.y + 5, rect.width, rect.height);
			area.add(new Area(rect));
			//down. 9th line
			rect = new Rectangle(rect.x, rect.y + 4, rect.width, rect.height);
			area.add(new Area(rect));


			//down. 10th line
			rect = new Rectangle(rect.x, rect.y + 5, rect.width, rect.height);
			area.add(new Area(rect));
			//down. 11th line
			rect = new Rectangle(rect.x, rect.y + 4, rect.width, rect.height);
			area.add(new Area(rect));


			//down. 12th line
			rect = new Rectangle(rect.x, rect.y + 5, rect.width, rect.height);
			area.add(new Area(rect));
			//down. 13th line
			rect = new Rectangle(rect.x, rect.y + 9, rect.width, rect.height);
			area.add(new Area(rect));
			//down. 14th line
			rect = new Rectangle(rect.x, rect.y + 4, rect.width, rect.height);
			area.add(new Area(rect));


			/* Right column NetWeaver Logo */
			area.add(new Area(new Rectangle(111, 117, 4, 26)));
		} else {
			/* white background line */
			area.add(new Area(new Rectangle(24, 136, 33, 7)));
		}

		/* Orange rectangles on left bottom */
		rect =  new Rectangle(8, 170, 16, 6);
		area.add(new Area(rect));
		rect = new Rectangle(rect.width + 2, rect.y, rect.width, rect.height);
		area.add(new Area(rect));
		if (bWithLogon) {
			rect = new Rectangle(rect.width + 2,rect.y,11, rect.height);
			area.add(new Area(rect));
		} else {
			rect = new Rectangle(rect.width + 2, rect.y, rect.width, rect.height);
			area.add(new Area(rect));
			rect = new Rectangle(rect.width + 2, rect.y, rect.width, rect.height);
			area.add(new Area(rect));
			rect = new Rectangle(rect.width + 2, rect.y, 5, rect.height);
			area.add(new Area(rect));
		}

		/* Exclamation mark body on SAP R/3 logo */
		rect = new Rectangle(148, 44, 5, 6);
		area.add(new Area(rect));
		/* Exclamation mark dot on SAP R/3 logo. */
		rect = new Rectangle(rect.x, 55, rect.width, rect.height);
		area.add(new Area(rect));

		/* black block on upper left edge */
		rect = new Rectangle(8, 12, 4, 4);
		area.add(new Area(rect));

		/* big black bar on top */
		rect = new Rectangle(59, 12, 96, 5);
		area.add(new Area(rect));

		/* black bar on lower edge */
		rect = new Rectangle(120, 188, 9, 5);
		area.add(new Area(rect));

		// Caches the finished area so later calls skip rebuilding.
		if (bWithLogon) {
			mImageMaskAreaWithLogon = area;
		} else {
			mImageMaskArea = area;
		}
		return area;
	}

	/**
	 * Returns the currently available designs.
	 * @return  the array of currently available designs
	 */
	public static String[] getHueShiftDesigns() {
		// A new array is built on each call, so callers may modify it.
		String mAvailableDesignNames[] = {"Signature Design"};

		return mAvailableDesignNames;
	}

	/**
	 * Adds the available designs and the action listener to the dialog.
	 * @param  colorSettingsView the view depending on the chosen look and feel
	 */
	public static void setHueShiftDialogMask(HueShiftDialogI colorSettingsView) {
		String design[] = {"Signature Design", "Blue Crystal"};

		// Must happen before the dialog fires events, since actionPerformed reads this field.
		mHueShiftDialogI = colorSettingsView;
		mHueShiftDialogI.addHueShiftDesigns(design);

		// The shared singleton receives the dialog's action commands in actionPerformed.
		mHueShiftDialogI.addActionListener(getSingleton());
	}

	public static void setSystemDialogMask(SystemColorDialogI colorSettingsView) {
		mSystemDialogI = colorSettingsView;

		// Also refreshes the hue-shift panel, a no-op while no hue-shift dialog is registered.
		updateHueShiftPanel();
	}


	public static void updateDefaultTheme() {
		String themeName = null;
		// In standalone mode the UIManager defaults stay unset, so getThemeValue and
		// getSelectedTheme find no configured default.
		if (!LookAndFeelUtil.isLFStandAlone()) {
			themeName = GuiConfiguration.getStringValue("signatureDefault");
			
			if (themeName == null) {
				themeName = "Signature Default";
			} else {
				// Stored names are translated to table keys, e.g. Blue Crystal becomes Blue
				// Crystal Default; names without a mapping pass through.
				themeName = convertThemeName(themeName);
			}
			// Read back through UIManager.getString by getThemeValue and getSelectedTheme.
			UIManager.put("SignatureDefault", themeName);

			themeName = GuiConfiguration.getStringValue("blueCrystalDefault");
			
			if (themeName == null) {
				themeName = "Blue Crystal Default";
			} else {
				themeName = convertThemeName(themeName);
			}
			UIManager.put("BlueCrystalDefault", themeName);
		}
	}
	
	public static String convertThemeName(String themeName) {
		// Maps a theme's display name to its key in the theme tables, the inverse of
		// reConvertThemeName; the input must not be null, since equals is called on it.
		String retVal = themeName;
		
		if (themeName.equals("SAP Signature Default")) {
			retVal = "Signature Default";
		} else if (themeName.equals("SAP Gold")) {
			retVal = "Signature Gold";
		} else if (themeName.equals("SAP Green")) {
			retVal = "Signature Green";
		} else if (themeName.equals("SAP Purple")) {
			retVal = "Signature Purple";
		} else if (themeName.equals("SAP Red")) {
			retVal = "Signature Red";
		} else if (themeName.equals("Blue Crystal")) {
			retVal = "Blue Crystal Default";
		}
		
		return retVal;
	}
	
	public static String reConvertThemeName(String themeName) {
		// Key back to display name; names without a mapping, such as custom themes, are returned
		// unchanged.
		String retVal = themeName;
		
		if (themeName.equals("Signature Default")) {
			retVal = "SAP Signature Default";
		} else if (themeName.equals("Signature Gold")) {
			retVal = "SAP Gold";
		} else if (themeName.equals("Signature Green")) {
			retVal = "SAP Green";
		} else if (themeName.equals("Signature Purple")) {
			retVal = "SAP Purple";
		} else if (themeName.equals("Signature Red")) {
			retVal = "SAP Red";
		} else if (themeName.equals("Blue Crystal Default")) {
			retVal = "Blue Crystal";
		}
		
		return retVal;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// In standalone mode every dialog event is ignored.
		if (!LookAndFeelUtil.isLFStandAlone()) {
			SigHueShiftTheme newTheme;
			String action = e.getActionCommand();
			String designName = mHueShiftDialogI.getSelectedDesignName();

			if ("VisualSetting.DesignSelected".equals(action)) {
				if (designName != null) {
					if (designName == "Signature Design"){
						setSelectedTheme(mSigThemes.get(designName));
					} else if (mHueShiftDialogI.getSelectedDesignName() == "Blue Crystal") {
						setSelectedTheme(mBlueCrystalThemes.get(designName));
					}
				}
				setSelectedTheme(null);  //set null so getSelectedTheme tries default first time
				// With the selection cleared, this refresh selects the configured default for the
				// design.
				updateHueShiftPanel();
			}

			if ("VisualSetting.SaveTheme".equals(action) && mHueShiftDialogI.getSelectedDesignName().equals("Signature Design")) {
				newTheme = new SigHueShiftTheme(mHueShiftDialogI.getCreatedThemeName(), mHueShiftDialogI.getBackgroundValue());
				
				// The configuration is the only store of custom themes; initializeThemes rereads
				// it, so newTheme is used here only for its name when reselecting.
				GuiConfiguration.put(PREFIXGENERALCUSTOM + mHueShiftDialogI.getCreatedThemeName(), mHueShiftDialogI.getBackgroundValue());
				initializeThemes();
				updateHueShiftPanel();
				mHueShiftDialogI.setThemeListSelectedValue(newTheme.getName());
			} else if (action.startsWith("VisualSetting.ThemeSelected")) {
				String type = mHueShiftDialogI.getSelectedDesignName();
				String themeName = mHueShiftDialogI.getSelectedThemeName();
				
				Hashtable<String, SigHueShiftTheme>  currentThemes;
				
				if (type == "Blue Crystal") {
					currentThemes = mBlueCrystalThemes;
				} else {
					currentThemes = mSigThemes;
				}

				// Names missing from the current table are ignored and the dialog stays as it was.
				if (themeName != null && currentThemes.get(themeName) != null) {
					mSelectedTheme = currentThemes.get(themeName);
					mHueShiftDialogI.setBackgroundValue(currentThemes.get(themeName).getValue());
					// The preview is recomputed with the theme's shift; below, the delete button
					// is enabled only for custom themes defined locally in the configuration.
					mHueShiftDialogI.setPreviewImage(calculateCurrentPreviewImage(mHueShiftDialogI,currentThemes.get(themeName).getValue()),"Sig");
					String tkey = themeName; 
					
					if (GuiConfiguration.containsSettingsKey(PREFIXGENERALCUSTOM + tkey) &&
						GuiConfiguration.isLocallyDefined(PREFIXGENERALCUSTOM + tkey)) {
							mHueShiftDialogI.setDeleteButtonEnabled(true);
					} else {
						mHueShiftDialogI.setDeleteButtonEnabled(false);
					}
				}

			} else if (action.startsWith("VisualSetting.BackgroundChanged") && mHueShiftDialogI.getSelectedDesignName().equals("Signature Design")) {
				// Slider changes only update the preview and shown name, e.g. Custom, Derived From
				// Ocean; nothing is written to the configuration.
				newTheme = new SigHueShiftTheme("Custom, Derived From " + mHueShiftDialogI.getSelectedThemeName(), mHueShiftDialogI.getBackgroundValue());

				mHueShiftDialogI.setPreviewImage(calculateCurrentPreviewImage(mHueShiftDialogI ,newTheme.getValue()),"Sig");

				mHueShiftDialogI.setCurrentThemeName(newTheme.getName());
			} else if (action.startsWith("VisualSetting.DeleteTheme") && mHueShiftDialogI.getSelectedDesignName().equals("Signature Design")) {
				// Removes the selected theme's custom configuration entry, then rebuilds the
				// tables and refreshes the list.
				GuiConfiguration.removeValue(PREFIXGENERALCUSTOM + mHueShiftDialogI.getSelectedThemeName());
				initializeThemes();
				updateHueShiftPanel();
			} else if (action.equals("VisualSetting.RestoreThemes") && mHueShiftDialogI.getSelectedDesignName().equals("Signature Design")) {
				Map<String, Object> table = GuiConfiguration.getTable("SETTINGS");
				if (table != null) {
					// Keys are copied into a sorted set first, so removing entries from the table
					// does not disturb the iteration.
					TreeSet<String> sortedKeys = new TreeSet<String>(Collator.getInstance());
					sortedKeys.addAll(table.keySet());

					Iterator<?> i = sortedKeys.iterator();
					while (i.hasNext()) {
						String key = (String) i.next();
						// Only locally defined custom keys are removed; other custom keys stay and
						// are reloaded by initializeThemes.
						if (key.startsWith(PREFIXGENERALCUSTOM) && GuiConfiguration.isLocallyDefined(key)) {
							table.remove(key);
						}
					}
				}

				initializeThemes();
				updateHueShiftPanel();
			}
		} 
	}

	/*
	 * 1. If no theme is selected, use the default theme (SignatureDefault/BlueCrystalDefault in the UIManager,
	 *    depending on the design).
	 * 2. If there is still none, use the "Signature Default" theme.
	 * @param type - design name.
	 * @return the selected theme or a default one if none is selected
	 */
	private static SigHueShiftTheme getSelectedTheme(String type) {
		Hashtable<String, SigHueShiftTheme> themes = getSigHueShiftSchemes(type);
		// Any type other than Signature Design reads the Blue Crystal default key.
		String key = type.equals("Signature Design") ? UIManager.getString("SignatureDefault"): UIManager.getString("BlueCrystalDefault");  

		// A theme already selected is kept as is, without checking which design's table it came
		// from.
		if (mSelectedTheme == null && key != null) {
			mSelectedTheme = themes.get(key);
		}
		
		if(mSelectedTheme == null) {
			mSelectedTheme = themes.get("Signature Default");
		}

		return mSelectedTheme;
	}
	/**
	 * Sets currently selected theme to the given one.
	 */
	private void setSelectedTheme(SigHueShiftTheme sigTheme) {
		mSelectedTheme = sigTheme;
	}

	/**
	 * Returns the given color hue shifted by the theme of the component's system.
	 * @param color the color to shift
	 * @param component the component whose system and client determine the theme
	 * @return the hue shifted color
	 */
	public static Color getHueColor(Color color, JComponent component) {
		// The theme comes from the component's system, client and backend color properties.
		String themeName = getThemeName(component);
		return getHueColor(color,themeName);
	}
	
	/**
	 * Returns the given color hue shifted by the theme of the given system and client.
	 * @param color the color to shift
	 * @return the hue shifted color
	 */
	public static Color getHueColor(Color color, String system, String client,String signatureColor) {
		String themeName = getThemeName(system,client,signatureColor);
		return getHueColor(color, themeName);
	}
	
	/**
	 * Shifts one color by the theme's hue value, with null or unknown names handled as in
	 * getThemeValue. E.g. a value of 140 adds 0.3889 to the hue. The result is opaque because the
	 * Color(int) constructor ignores alpha bits.
	 */
	private static Color getHueColor(Color color, String themeName) {    
	  int hueValue = 0;
	  float hsbvals[] = new float[3];

	  if (themeName != null) {
		  hueValue = getThemeValue(themeName);
	  }

	  Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), hsbvals);
	  hsbvals[0] += (1f / 360) * hueValue;
	  color = new Color(Color.HSBtoRGB(hsbvals[0], hsbvals[1], hsbvals[2]));
	  return color;
	}
	
	public static String getThemeName(String system, String client,String signatureColor) {
		// Same lookup with isWdp false, so an unset system key may fall back to the backend color.
		return getThemeName(system, client,signatureColor,false);
	}
	

	/**
	 * Returns the currently selected theme for the given system.
	 * @param system the system for which the theme shall be returned
	 * @return the currently selected theme
	 */
	public static String getThemeName(String system, String client,String backendColorName, boolean isWdp) {
		// Null system becomes empty, and a non-null client gets a leading underscore, so keys read
		// e.g. SystemThemeSignature_ABC_100.
		system = (system != null) ? system : "";
		client = (client != null) ? "_" + client : "";
		String themeName = null;
		if (!LookAndFeelUtil.isLFStandAlone()) {
			// Prefix and default key follow the UIManager lookAndFeel entry.
			String prefix = "Blue Crystal".equals(UIManager.get("lookAndFeel"))? PREFIX_BC_SYSTEMTHEME : PREFIX_SIG_SYSTEMTHEME ;
			String defaultTheme = "Blue Crystal".equals(UIManager.get("lookAndFeel")) ? "blueCrystalDefault" : "signatureDefault";

			if (!"".equals(system)) {
				// Most specific key first: system plus client, then system alone.
				themeName = GuiConfiguration.getStringValue(prefix + system + client);
				if (themeName == null) {
					themeName = GuiConfiguration.getStringValue(prefix + system);
				}
				if (themeName == null) { /* system + client not defined */
					if (isWdp) {
						// With isWdp the configured default is returned directly, skipping the
						// backend color.
						return GuiConfiguration.getStringValue(defaultTheme);
					}
					// Otherwise the backend color name is used only when acceptSystemColor is
					// true; else the configured default.
					if (Boolean.TRUE.equals(GuiConfiguration.getBooleanValue("acceptSystemColor"))) {
						themeName = backendColorName;
					} else {
						themeName =  GuiConfiguration.getStringValue(defaultTheme);
					}
				}
			}

			// With neither system nor client the configured default applies; a client without a
			// system leaves themeName null.
			if ("".equals(system) && "".equals(client)) {
				themeName = GuiConfiguration.getStringValue(defaultTheme);
			}

		}
		// Null in standalone mode.
		return themeName;
	}	
	
	public static String getThemeName(JComponent comp) {
		String system = getSystem(comp);
		String client = getClient(comp);
		String signatureColor = getBackendThemeColorName(comp);
		boolean isWdp = false;
		if (comp != null && comp.getRootPane() != null) {
			// isWdp is true only when the root pane's content pane is named WdpFrame.contentPane.
			isWdp = "WdpFrame.contentPane".equals(comp.getRootPane().getContentPane().getName());
		}
		return getThemeName(system,client,signatureColor,isWdp);		
	}
	
	public static String getClientColorKey(JComponent comp) {
		// Builds the same system plus client key that getThemeName reads first, e.g.
		// SystemThemeBlueCrystal_ABC_100 under Blue Crystal.
		String system = "";
		String client = "";
		
		system = getSystem(comp);
		system = (system != null) ? system : "";
		client = getClient(comp);
		client = (client != null) ? "_" + client : "";
		if ("Blue Crystal".equals(UIManager.get("lookAndFeel"))) {
			return PREFIX_BC_SYSTEMTHEME + system + client;
		} 
		return PREFIX_SIG_SYSTEMTHEME + system + client ;
	}
	
	public static String getSystemColorKey(JComponent comp) {
		// Key without the client part, matching getThemeName's second lookup.
		String system = "";	
		
		system = getSystem(comp);
		system = (system != null) ? system : "";
		
		if ("Blue Crystal".equals(UIManager.get("lookAndFeel"))) {
			return PREFIX_BC_SYSTEMTHEME + system;
		} 
		return PREFIX_SIG_SYSTEMTHEME + system;
	}
	
	/**
	 * Same key format as the component variant, from explicit strings.
	 */
	public static String getClientColorKey(String system, String client) {
		system = (system != null) ? system : "";
		client = (client != null) ? "_" + client : "";
		if ("Blue Crystal".equals(UIManager.get("lookAndFeel"))) {
			return PREFIX_BC_SYSTEMTHEME + system + client;
		} 
		return PREFIX_SIG_SYSTEMTHEME + system + client;
	}
	
	public static String getSystemColorKey(String system) {
		system = (system != null) ? system : "";
		
		if ("Blue Crystal".equals(UIManager.get("lookAndFeel"))) {
			return PREFIX_BC_SYSTEMTHEME + system;
		} 
		return PREFIX_SIG_SYSTEMTHEME + system;
	}
	
	public static String getBackendThemeColorName(JComponent component) {
		// The client property name depends on the lookAndFeel entry.
		String colorKey = "signatureColor";
		
		if ("Blue Crystal".equals(UIManager.get("lookAndFeel"))) {
			colorKey = "blueCrystalColor";
		}
		
		String colorName = null;
		// Lookup order: the component itself when it is a root pane, else its root pane, else the
		// component when it has no root pane; getClient and getSystem use the same order.
		if (component instanceof JRootPane) {
			colorName =  (String)component.getClientProperty(colorKey);
		} else {
			JRootPane rootPane = component.getRootPane();
		  	 if (rootPane != null ) {
				 colorName = (String) rootPane.getClientProperty(colorKey);
		  	 } else {
		  		if (component != null) {
		  			colorName = (String) component.getClientProperty(colorKey);
		  		}
		  	 }
		}
		return colorName;
	 }


	public static String getClient(JComponent component) {

	   	 String client = null;
	   	 if (component instanceof JRootPane) {
	   		client = (String) component.getClientProperty("client");
	   	 } else {
	   		JRootPane rootPane = component.getRootPane();
	   		 if (rootPane != null ) {
	   			client = (String) rootPane.getClientProperty("client");
	   		 } else {
	   			if(component != null) {
	   				client = (String) component.getClientProperty("client");
	   			}
	   		 }
	   	 }
	   	 return client;
	}
	
	public static String getSystem(JComponent component) {
		// The empty initial value is replaced by the property value, which is null when the
		// property is unset; getThemeName and the key builders turn null into empty.
		String system = "";
		if (component instanceof JRootPane) {
			system = (String) component.getClientProperty("system");
		} else {
			JRootPane rootPane = component.getRootPane();
			if (rootPane != null ) {
				system = (String) rootPane.getClientProperty("system");
			} else {
				if(component != null) {
					system = (String) component.getClientProperty("system");
				}
			}
		}
		return system;
	}

	public static void updateSystemColorChange() {
		// Drops every cached image in the shared map.
		mImageMap.clear();
	}

	public static HashMap<String, Image> getImageMap() {
		// Returns the live map, so callers read and fill the same cache that
		// updateSystemColorChange clears.
		return mImageMap;
	}

}
