/*
 * Turns a component's map of selector keys to property strings into a cached Synth overlay style,
 * and adds helpers for colors, background images and flavor data. A static initializer registers
 * an instance with DefaultSynthStyleManager as overlay manager, and that manager calls
 * getOverlayStyle for the component's extra style. Each selector becomes one or more state infos
 * whose colors, font and border come from convertStringToColor, getFont and PersonasBorder. The
 * finished PersonasSynthStyle is kept in a static map keyed by the style map. As a Swing action,
 * the class also lets the user pick colors or a background image for the UIManager entry
 * mainWindow.
 */
package com.sap.platin.r3.plaf.personas;

import com.sap.plaf.common.FontUIResourceCustom;
import com.sap.plaf.common.UIUtils;
import com.sap.plaf.synth.BorderType;
import com.sap.plaf.synth.ColorType;
import com.sap.plaf.synth.DefaultSynthStyle;
import com.sap.plaf.synth.DefaultSynthStyleManager;
import com.sap.plaf.synth.FontType;
import com.sap.plaf.synth.ParsedSynthStyle;
import com.sap.plaf.synth.SynthOverlayStyleI;
import com.sap.platin.r3.personas.PersonasStyleI;
import com.sap.platin.r3.personas.api.PersonasGuiConstantsI;
import com.sap.platin.trace.T;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.font.TextAttribute;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.plaf.ColorUIResource;

public class PersonasUIManager extends AbstractAction implements SynthOverlayStyleI {

		private static final long serialVersionUID = 1L;
		static {
			// Runs once, when the class is first initialized, so the overlay is installed as a
			// side effect of loading this class.
			DefaultSynthStyleManager.setOverlayManager(new PersonasUIManager());
		}
		
		/* Implementation of SynthOverlayStyleI */
		@SuppressWarnings("unchecked")
		static HashMap<Map<Integer, Map<Integer, String>>, DefaultSynthStyle> cachedPersonasStyle = new HashMap<Map<Integer, Map<Integer,String>>, DefaultSynthStyle>(); 
		/**
		 * Returns null unless the component is a PersonasStyleI with a non-null map. The static
		 * cache is keyed by the map itself, so lookup uses the map's equals and hashCode, and
		 * components with equal maps share one style object. The fallback font values inside that
		 * style come from whichever component caused it to be built.
		 */
		@Override
		@SuppressWarnings("unchecked")
		public DefaultSynthStyle getOverlayStyle(JComponent c) {
			// One flag covers the whole style: it is cleared as soon as any selector sets the
			// background color slot.
			boolean opaque = true;
			Map<Integer, Map<Integer, String>> dataBag = null;
			   
				if (c instanceof PersonasStyleI) {
					dataBag = ((PersonasStyleI) c).getPersonasStyles();
					// we do not need to render/change the style in cases where our bag is empty
					if (dataBag == null) {
						return null;
					}
				} 
				else {
					return null;
				}

			 if(cachedPersonasStyle.get(dataBag) == null){
				 
				Vector<ParsedSynthStyle.StateInfo> stateInfos = new Vector <ParsedSynthStyle.StateInfo>();

				ColorUIResource[] colors;
				FontUIResourceCustom custom;
		        Integer colorType;
				
		        PersonasBorder border;

				// Set font specific attributes in Styles
				String fontFamily;
				String fontWeight;
				int fontSize;
				String fontTextdecoration;
				String fontStyle;
                String borderStyle;
				int borderRadius;
				int borderWidth;
				Color borderColor;
					   
				Iterator<?> propertyforSelectorIterator;
				Map<Integer,String> properties;
				String value;
				boolean borderSet;
                
				// iterate over different selectors
				for (Iterator<Map.Entry<Integer, Map<Integer, String>>> it = dataBag.entrySet().iterator(); it.hasNext(); ) {
					// initialize values for each new loop
					colors = new ColorUIResource[ColorType.MAX_COUNT];
					// Everything is reset per selector, and a new colors array is made each time,
					// so state infos from different selectors never share values. Border defaults
					// are width 1, radius 0 and solid.
					custom = null;
					border = null;
					fontFamily = null;
					fontWeight = null;
					fontSize = -1;
					fontStyle = null;
					fontTextdecoration = null;
					borderColor = null;
					borderRadius = 0;
					borderWidth = 1;
					borderStyle = PersonasGuiConstantsI.BORDERSTYLE.BORDER_STYLE_SOLID.getValue();
					borderSet = false;

					
					Map.Entry<Integer, Map<Integer, String>> propertyforSelector = it.next();
		            colorType = propertyforSelector.getKey();
		            properties = dataBag.get(colorType);

		            // parsemap
					// iterate over different properties
					propertyforSelectorIterator = properties.entrySet().iterator();
					while (propertyforSelectorIterator.hasNext()) {
						// Keys are split by three checks in order. Below ColorType.MAX_COUNT the
						// key is itself the index into colors. Otherwise, up to FontType.MAX_COUNT
						// it is a font property, and up to BorderType.MAX_COUNT a border property.
						// Any larger key is ignored.
						int propertyKey = ((Map.Entry<Integer, String>) propertyforSelectorIterator.next()).getKey();

						// handel colorType values
						if (propertyKey < ColorType.MAX_COUNT) {
							value = properties.get(propertyKey);
							colors[propertyKey] = convertStringToColor(value);
							if (propertyKey == ColorType.BACKGROUND.getID()) {
								opaque = false;
							}
						}
						// handle font types
						else if (propertyKey <= FontType.MAX_COUNT) {
							value = properties.get(propertyKey);

							if (propertyKey == FontType.FAMILY.getID()) {
								fontFamily = value;
							} 
							else if (propertyKey == FontType.WEIGHT.getID()) {
								fontWeight = value;
							} 
							else if (propertyKey == FontType.SIZE.getID()) {
								// The size must be a plain integer after trimming. Text such as
								// "12px" makes Integer.parseInt throw NumberFormatException, and
								// nothing is cached.
								fontSize = Integer.parseInt(value.trim());
							} 
							else if (propertyKey == FontType.STYLE.getID()) {
								fontStyle = value;
							} 
							else if (propertyKey == FontType.TEXTDECORATION.getID()) {
								fontTextdecoration = value;
							}
						}
						// handel border types
						else if (propertyKey <= BorderType.MAX_COUNT) {
							value = properties.get(propertyKey);

							if (propertyKey == BorderType.COLOR.getID()) {
								borderColor = convertStringToColor(value);

							} 
							else if (propertyKey == BorderType.RADIUS.getID()) {
								// A trailing px is dropped first, so "3px" gives radius 3. A bare
								// "px" becomes empty and keeps the default 0. The width below is
								// handled the same way.
								if (value.endsWith("px")) {
									value = value.substring(0, value.length()-2);
								}
								if (!"".equals(value)) {
									borderRadius = Integer.parseInt(value.trim());
								}
							} 
							else if (propertyKey == BorderType.WIDTH.getID()) {
								if (value.endsWith("px")) {
									value = value.substring(0, value.length()-2);
								}
								if (!"".equals(value)) {
									borderWidth = Integer.parseInt(value.trim());
								}
							} 
							else if (propertyKey == BorderType.STYLE.getID()) {
								borderStyle = value;
							}
							// This is set for every key in the border range, even one matching
							// none of the four border types, so such a key still yields a border
							// with default values.
							borderSet = true;
						}
					}
					// Font is only created if at least one font property is set
					if (fontFamily != null || fontWeight != null || fontSize != -1 || fontStyle != null || fontTextdecoration != null) {
						// Unset parts are taken from the component's current font. Example: only
						// size 14 on a bold, non-italic 12-point Dialog font gives family Dialog,
						// weight bold, style plain and size 14. Text decoration has no fallback.
						Font cFont = c.getFont();

						fontFamily = (fontFamily != null) ? fontFamily : cFont.getName();
						fontWeight = (fontWeight != null) ? fontWeight : cFont.isBold() ? "bold" : "plain";
						fontSize = (fontSize != -1) ? fontSize : cFont.getSize();
						fontStyle = (fontStyle != null) ? fontStyle : cFont.isItalic() ? "italic" : "plain";

						custom = getFont(fontFamily, fontWeight, fontStyle, fontTextdecoration, fontSize);
					}

					// Border is only created if a border property is set
					if (borderSet) {
						border = new PersonasBorder(borderColor, borderRadius, borderWidth, borderStyle);
					}
					
					// Selector 2048 is expanded into three state infos, with states 2049, 2051 and
					// 8, that share one font, colors array and border. Every other selector
					// becomes a single state info whose state is the key itself.
					if(colorType.intValue() == 2048){
						stateInfos.add(new ParsedSynthStyle.StateInfo(new DefaultSynthStyle.StateInfo(2049,    	custom, colors, border)));
						stateInfos.add(new ParsedSynthStyle.StateInfo(new DefaultSynthStyle.StateInfo(2051, custom, colors, border)));
						stateInfos.add(new ParsedSynthStyle.StateInfo(new DefaultSynthStyle.StateInfo(8,    custom, colors, border)));
					}
					else{
						stateInfos.add(new ParsedSynthStyle.StateInfo(new DefaultSynthStyle.StateInfo(colorType.intValue(), 	custom, colors, border)));
					}
				}
				
				
				// write Stateinfos in new DefaultSynthStyle
		        ParsedSynthStyle.StateInfo[] stateInfoArray = new ParsedSynthStyle.StateInfo[stateInfos.size()];
		        stateInfos.copyInto(stateInfoArray);
		        PersonasSynthStyle personasStyle = new PersonasSynthStyle();
				personasStyle.setStateInfo(stateInfoArray);
				personasStyle.setOpaque(opaque);
				// The style is cached before it is returned, so the next call with an equal map
				// skips all parsing.
				cachedPersonasStyle.put(dataBag, personasStyle);

				return personasStyle; 
            }
			 return cachedPersonasStyle.get(dataBag);
		}

		/**
		 * Both fontStyle and fontWeight must be non-null, because a switch on a null String throws
		 * NullPointerException; getOverlayStyle fills both in before calling. Unknown values map
		 * to Font.PLAIN.
		 */
		private FontUIResourceCustom getFont(String fontFamily, String fontWeight, String fontStyle, String textdecoration, int fontSize) {

			int style;
			switch (fontStyle) {
			case "plain":
				style = Font.PLAIN;
				break;
			case "bold":
				style = Font.BOLD;
				break;
			case "italic":
				style = Font.ITALIC;
				break;
			default:
				style = Font.PLAIN;
			}

			int weight;
			switch (fontWeight) {
			case "plain":
				weight = Font.PLAIN;
				break;
			case "bold":
				weight = Font.BOLD;
				break;
			case "italic":
				weight = Font.ITALIC;
				break;
			default:
				weight = Font.PLAIN;
			}

			// The two codes are added. Example: style "italic" (2) plus weight "bold" (1) gives 3,
			// which is bold italic.
			FontUIResourceCustom retVal = new FontUIResourceCustom(fontFamily, style + weight, fontSize);
			    
			// A decoration is applied by copying the font's attributes, adding one entry and
			// building a new Font. Because one string is compared with two literals, at most one
			// decoration applies.
			if ("line-through".equals(textdecoration)) {
				Map<TextAttribute, Object> attr = new HashMap<TextAttribute, Object>(retVal.getAttributes());
				attr.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
				retVal = new FontUIResourceCustom(new Font(attr)); 
			}
			if ("underline".equals(textdecoration)) {
				Map<TextAttribute, Object> attr = new HashMap<TextAttribute, Object>(retVal.getAttributes()); 
				attr.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
				retVal = new FontUIResourceCustom(new Font(attr)); 
			}
			if (T.race("PST")) {
				T.race("PST", "PersonasUImanager.getFont() create font for name=" + fontFamily + " result=" + retVal);
			}
			return retVal;
		}  

	   /**
	    * convert String of the form #AARRGGBB to java.awt.Color
	    */
		public static ColorUIResource convertStringToColor(String colorString) {
			// Strings shorter than nine characters give a console message and null. A null string
			// throws NullPointerException, and characters after the ninth are ignored.
			if (colorString.length() < 9) {
				System.out.println("PersonasUIManager.convertStringToColor() no valid color received: " + colorString);
				return null;
			}
			
			// characters 3..8 hold the rgb part, the first three the alpha part
			int rgb = Integer.decode('#' + (colorString.substring(3, 9)));
			// Example: "#80FF0000" gives alpha decode("#80") = 128 and rgb 0xFF0000, so argb is
			// 0x80FF0000, half-transparent red. A non-hex digit makes Integer.decode throw
			// NumberFormatException.
			int alpha = Integer.decode(colorString.substring(0, 3));
			int argb = (alpha << 24) | rgb;   // 0xaarrggbb
			ColorUIResource retVal = new ColorUIResource(new Color(argb, true));
			return retVal;
		}
		
		public static void setBackgroundImageURL(JComponent c, URL imageURL) {
			// A null URL removes the property, as putClientProperty does for null values.
			c.putClientProperty("BackgroundImage", imageURL);
		}
		
		/**
		 * A command starting with "change Image" opens a file chooser limited to gif, png and jpg
		 * and sets the chosen file as the mainWindow background image. Any other command opens a
		 * color chooser titled with the command, starting at green.
		 */
		@Override
		public void actionPerformed(ActionEvent event) {
			Color selectedColor = null;
			Object obj = UIManager.get("mainWindow");

			if (!event.getActionCommand().startsWith("change Image")) {
				selectedColor = JColorChooser.showDialog((Component) UIManager.get("mainWindow"), event.getActionCommand(), Color.GREEN);
			} 
			else {
				FileFilter filter = new FileNameExtensionFilter("Bilder", "gif", "png", "jpg");
				JFileChooser chooser = new JFileChooser();
				chooser.addChoosableFileFilter(filter);
				chooser.showOpenDialog(null);
				URL url = null;
				URI uri;

				// Only the selected file is checked afterwards, so closing the dialog without a
				// selection leaves the background as it was.
				if (chooser.getSelectedFile() != null) {
					uri = chooser.getSelectedFile().toURI();
					try {
						url = uri.toURL();
					} catch (MalformedURLException e) {
						e.printStackTrace();
					}
					if (obj instanceof JComponent)
						setBackgroundImageURL((JComponent)obj, url);
				}
			}
			// A null color, from a cancelled chooser or the image branch, changes nothing. "change
			// For" sets the foreground, "change Bor" is ignored, and any other command sets the
			// background and makes the component opaque so Swing paints it.
			if (selectedColor != null) {
				obj = UIManager.get("mainWindow");

				if (obj instanceof JComponent) {
					if (event.getActionCommand().startsWith("change For")) {
						((JComponent)obj).setForeground(selectedColor);
					} 
					else if (!event.getActionCommand().startsWith("change Bor")) {
						((JComponent)obj).setBackground(selectedColor);
						((JComponent)obj).setOpaque(true);
					}
				}

			}
		}
		
		/**
		 * Returns null when the component is not a PersonasStyleI, when UIUtils gives no URL, when
		 * reading throws (the IOException is printed), or when ImageIO has no reader for the data.
		 */
		public static BufferedImage getBackgroundImage(JComponent comp) {
			BufferedImage backgroundImage = null;
			URL url = null;
			
			if (comp instanceof PersonasStyleI) {
				url = UIUtils.getPersonasImageUrl(comp);
			}
			if (url != null) {
				try {
					backgroundImage = ImageIO.read(url);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			return backgroundImage;
		}
		
				
		/**
		 * Returns -1 for any component; the argument is not read. getBackgroundImageMode below
		 * does the same.
		 */
		public static int getBackgroundImagePosition (JComponent comp) {
			int pos = -1;
			return pos;
		}
		
		public static int getBackgroundImageMode (JComponent comp) {
			int mode = -1;
			return mode;
		}
		
		
		/**
		 * Builds four maps at indexes 0 to 3. Each maps key 2 to 0 and key 3 to the resource
		 * "pers<i>.png" beside this class, which Class.getResource returns as null when the
		 * resource is absent.
		 */
		public static Vector<HashMap<Integer, Object>> getFlavorData() {
			Vector<HashMap<Integer, Object>> retVal = new Vector<HashMap<Integer, Object>>();
			HashMap<Integer, Object> currentFlavor;
			
			
			int flavorCount = 4;
			for (int i = 0; i < flavorCount; i++) {
				currentFlavor  = new HashMap<Integer, Object>();
				currentFlavor.put(2, 0);
				currentFlavor.put(3, PersonasUIManager.class.getResource("pers" + Integer.toString(i) + ".png"));
				retVal.add(i, currentFlavor);
			}
			return retVal;
		}
		
	}
