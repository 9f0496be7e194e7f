/*
 * Converts Personas style values (CSS-like colors, font names, sized values) into the string forms
 * the Synth look and feel reads, keyed by Synth state and by ColorType or FontType resource id. A
 * static table maps each custom-style attribute name to its state, its resource id and an optional
 * ValueConverter. createSynthUIDataBag does not use that table: it reads a PersonasGuiButton's
 * getters directly and groups the converted values per state. combineStyleMap overlays one style
 * map on another, and convertPersonasColorString turns an rgba string into an AWT Color.
 */
package com.sap.platin.r3.personas;

import com.sap.plaf.synth.ColorType;
import com.sap.plaf.synth.FontType;
import com.sap.platin.r3.personas.api.PersonasGuiButton;

import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.swing.plaf.synth.SynthConstants;

public class PersonasThemeUtil {

	/**
	 * Maps each custom-style attribute name from PersonasTheme to the Synth state it applies to,
	 * the resource id it sets and the converter its value needs. The static block below fills it
	 * once.
	 */
	static HashMap <String, ThemeAttributeInfo> mThemeAttrMap = new HashMap <String, ThemeAttributeInfo>();
	
	static class ThemeAttributeInfo {
		private ValueConverter mVConverter;
		private int mStateId;
		private int mResourceId;
		
		public ThemeAttributeInfo(int stateId, int resourceId, ValueConverter vConverter) {
			mVConverter = vConverter;
			mStateId = stateId;
			mResourceId = resourceId;
		}
		
		public int getStateId() {
			return mStateId;
		}
		
		public int getResourceId() {
			return mResourceId;
		}
		
		/**
		 * Without a converter the raw Personas value is returned unchanged, as for font weight,
		 * font style and text decoration.
		 */
		public String convertValue(String value) {
			if (mVConverter != null) {
				return mVConverter.convertValue(value);
			} else {
				return value;
			}
		}
		
		
	}
	
	static {
		mThemeAttrMap.put(PersonasTheme.CUSTOM_FONT_FAMILY, new ThemeAttributeInfo(SynthConstants.ENABLED, FontType.FAMILY.getID(), 
										new FontFamilyValueConverter()));
		
		mThemeAttrMap.put(PersonasTheme.CUSTOM_FONT_COLOR, new ThemeAttributeInfo(SynthConstants.ENABLED, ColorType.TEXT_FOREGROUND.getID(), 
				new ColorValueConverter()));
		
		mThemeAttrMap.put(PersonasTheme.CUSTOM_FONT_WEIGHT, new ThemeAttributeInfo(SynthConstants.ENABLED, FontType.WEIGHT.getID(), null));
		
		mThemeAttrMap.put(PersonasTheme.CUSTOM_FONT_SIZE, new ThemeAttributeInfo(SynthConstants.ENABLED, FontType.SIZE.getID(), 
				new FontSizeValueConverter()));
		
		mThemeAttrMap.put(PersonasTheme.CUSTOM_FONT_STYLE, new ThemeAttributeInfo(SynthConstants.ENABLED, FontType.STYLE.getID(), null));
		
		mThemeAttrMap.put(PersonasTheme.CUSTOM_FONT_TEXTDECORATION, new ThemeAttributeInfo(SynthConstants.ENABLED, FontType.TEXTDECORATION.getID(), null));
		
		mThemeAttrMap.put(PersonasTheme.CUSTOM_BACKGROUND, new ThemeAttributeInfo(SynthConstants.ENABLED, ColorType.BACKGROUND.getID(), 
				new ColorValueConverter()));
		
		// Hover and disabled variants reuse the resource ids of the enabled entries and differ
		// only in the Synth state.
		mThemeAttrMap.put(PersonasTheme.CUSTOM_BACKGROUND_HOVER, new ThemeAttributeInfo(SynthConstants.MOUSE_OVER, ColorType.BACKGROUND.getID(), 
				new ColorValueConverter()));
		
		mThemeAttrMap.put(PersonasTheme.CUSTOM_FONT_COLOR_HOVER, new ThemeAttributeInfo(SynthConstants.MOUSE_OVER, ColorType.TEXT_FOREGROUND.getID(), 
				new ColorValueConverter()));
		
		mThemeAttrMap.put(PersonasTheme.CUSTOM_BACKGROUND_DISABLED, new ThemeAttributeInfo(SynthConstants.DISABLED, ColorType.BACKGROUND.getID(), 
				new ColorValueConverter()));
		
		mThemeAttrMap.put(PersonasTheme.CUSTOM_FONT_COLOR_DISABLED, new ThemeAttributeInfo(SynthConstants.DISABLED, ColorType.TEXT_FOREGROUND.getID(), 
				new ColorValueConverter()));
		
	}
	
	/**
	 * Neither input is changed, and modifier entries overwrite base entries with the same key.
	 * Example: base {fontColor=red, fontSize=12px} with modifier {fontSize=14px} gives
	 * {fontColor=red, fontSize=14px}.
	 */
	public static Map<String, String> combineStyleMap(Map<String, String> base, Map<String, String> modifier) {
		Map<String, String> result = new HashMap<String, String>(base);
		Set<String> keys = modifier.keySet();
		for (String attr : keys) {
			result.put(attr, modifier.get(attr));
		}
		return result;
	}
	
	/**
	 * Produces an alpha-first hex color string from either a "#rrggbb" value or an "rgba(r, g, b,
	 * a)" value; null yields null.
	 */
	static class ColorValueConverter implements ValueConverter {

		@Override
		public String convertValue(String value) {
			String retVal = null;
			if (value == null) {
				return null;
			}
			if (value.startsWith("#")) {
				// Hex input is treated as fully opaque by inserting ff after the hash: "#336699"
				// becomes "#ff336699".
				retVal = "#ff"+value.substring(1, value.length());
			} else {
				// Assume this specified as "rgba(", eg rgba(00,255,00,0.5)  or rgba(132, 137, 133, 0.5)

				StringTokenizer st = new StringTokenizer(value.trim().substring(5, value.length()-1),",");
				StringBuffer hexValue = new StringBuffer(); 
				int red = Integer.valueOf(st.nextToken().trim());
				int green = Integer.valueOf(st.nextToken().trim());
				int blue = Integer.valueOf(st.nextToken().trim());
				// Alpha is scaled from 0..1 to 0..255 and truncated. For "rgba(132, 137, 133,
				// 0.5)" alpha is 127, so the result is "#7f848985".
				int alpha = (int) (Float.valueOf(st.nextToken().trim()) * 255.0);

				String hexRed = String.format("%02x", red);
				String hexGreen = String.format("%02x", green);
				String hexBlue = String.format("%02x", blue);
				String hexAlpha = String.format("%02x", alpha);

				hexValue.append("#").append(hexAlpha).append(hexRed).append(hexGreen).append(hexBlue);

				retVal = hexValue.toString();
			}
			return retVal;
		}
	}
	
	static class FontFamilyValueConverter implements ValueConverter {

		@Override
		public String convertValue(String persFontName) {
			String retVal = null;
			GraphicsEnvironment e = GraphicsEnvironment.getLocalGraphicsEnvironment();
			Font[] fonts = e.getAllFonts(); 	// Get the fonts 
			
			for (Font f : fonts) {
			    if (f.getName().equals(persFontName)) {
			    	retVal = f.getName();
			    	break;
			    } else if (f.getName().contains(persFontName)) {
			    	retVal = f.getName();
			    }
			}
			
			// Map common font names to logical Java fonts
			if (persFontName.equals("Arial")) {
				// These assignments replace the scan result, so "Arial" maps to SansSerif even
				// when an Arial font is installed.
				retVal = "SansSerif";
			} else if (persFontName.equals("Consolas")) {
				retVal = "DialogInput";
			} else if (persFontName.equals("Times New Roman")) {
				retVal = "Serif";
			} else if (persFontName.equals("Impact")) {
				retVal = "Dialog";
			} else if (persFontName.equals("Monospace")) {
				retVal = "Monospaced";
			}
			
			if (retVal == null) {
				retVal = "Courier";
			}
			return retVal;
		}
		
	}
	
	static class FontSizeValueConverter implements ValueConverter {

		@Override
		public String convertValue(String value) {
			String retVal = value;
			if (retVal != null) {
				retVal = retVal.substring(0, retVal.length()-2);
			}
			return retVal;
		}
		
	}
	
	/**
	 * Accepts only the "rgba(r, g, b, a)" form, and alpha is scaled as in ColorValueConverter.
	 * "rgba(0,255,0,0.5)" gives Color(0, 255, 0, 127); a "#" value or fewer than four parts
	 * throws.
	 */
	public static Color convertPersonasColorString(String value) {
		
			StringTokenizer st = new StringTokenizer(value.trim().substring(5, value.length()-1),",");
			int red = Integer.valueOf(st.nextToken().trim());
			int green = Integer.valueOf(st.nextToken().trim());
			int blue = Integer.valueOf(st.nextToken().trim());
			int alpha = (int) (Float.valueOf(st.nextToken().trim()) * 255.0);

			return new Color(red, green, blue, alpha);
		}
	
	
	interface ValueConverter {
		String convertValue(String value);
	}
	
	/**
	 * Builds the Synth data bag for one button: a map from Synth state to a map from resource id
	 * to value. Font and color values go through the same converters as the attribute table. Only
	 * non-null getters contribute, and a state appears only when at least one of its values was
	 * set, so an unstyled button gives an empty map.
	 */
	public static Map <Integer, Map<Integer,String>> createSynthUIDataBag(PersonasGuiButton personasCustomStyle) {
		HashMap <Integer, Map<Integer,String>> dataBag = new HashMap <Integer, Map<Integer,String>>();
		HashMap <Integer, String> enabledMap = new HashMap<Integer, String> ();
		HashMap <Integer, String> disabledMap = new HashMap<Integer, String> ();
		HashMap <Integer, String> hoverMap = new HashMap<Integer, String> ();
		
		if (personasCustomStyle.getFontFamily() != null) {
			enabledMap.put(FontType.FAMILY.getID(), new FontFamilyValueConverter().convertValue(personasCustomStyle.getFontFamily().toString()));
		}
		
		if (personasCustomStyle.getFontColor() != null) {
			enabledMap.put(ColorType.TEXT_FOREGROUND.getID(), new ColorValueConverter().convertValue(personasCustomStyle.getFontColor().toString()));
		}
		
		if (personasCustomStyle.getFontWeight() != null) {
			enabledMap.put(FontType.WEIGHT.getID(), personasCustomStyle.getFontWeight().toString());
		}
		
		if (personasCustomStyle.getFontSize() != null) {
			enabledMap.put(FontType.SIZE.getID(), new FontSizeValueConverter().convertValue(personasCustomStyle.getFontSize().toString()));
		}
		
		if (personasCustomStyle.getFontStyle() != null) {
			enabledMap.put(FontType.STYLE.getID(), personasCustomStyle.getFontStyle().toString());
		}
		
		if (personasCustomStyle.getTextDecoration() != null) {
			enabledMap.put(FontType.TEXTDECORATION.getID(), personasCustomStyle.getTextDecoration().toString());
		}

		if (personasCustomStyle.getBackgroundColor() != null) {
			enabledMap.put(ColorType.BACKGROUND.getID(), new ColorValueConverter().convertValue(personasCustomStyle.getBackgroundColor().toString()));
		}
		
		// Disabled colors go into their own per-state map, under the same resource ids as the
		// enabled ones.
		if (personasCustomStyle.getDisabledBackgroundColor() != null) {
			disabledMap.put(ColorType.BACKGROUND.getID(), new ColorValueConverter().convertValue(personasCustomStyle.getDisabledBackgroundColor().toString()));
		}
		
		if (personasCustomStyle.getDisabledFontColor() != null) {
			disabledMap.put(ColorType.TEXT_FOREGROUND.getID(), new ColorValueConverter().convertValue(personasCustomStyle.getDisabledFontColor().toString()));
		}
		
		
		if (enabledMap.size() > 0) {
			dataBag.put(SynthConstants.ENABLED, enabledMap);
			// The enabled values are also registered under state 0 as a fallback.
			dataBag.put(0, enabledMap);
		}
		if (disabledMap.size() > 0) {
			dataBag.put(SynthConstants.DISABLED, disabledMap);
		}
		
		if (hoverMap.size() > 0) {
			dataBag.put(SynthConstants.MOUSE_OVER, hoverMap);
		}
		return dataBag;
	}

	HashMap<Integer, HashMap<Integer, String>> dataBag = new HashMap<Integer, HashMap<Integer,String>>();
}
