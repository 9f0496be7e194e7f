/*
 * A property holder for a Personas box element. Each value sits in a nullable field. The getters
 * for background, border, font and header-colour values fall back to the theme delegate when their
 * own field is null; the others return the field as it is. Setters for style-bearing properties
 * also write a converted entry into the element's style map through StyleUtil.addStyleToBag.
 * initializeProperty turns name/value pairs into typed fields and sends style properties through
 * those setters. renderGuiObjectInspector lists every non-null field after the inherited ones.
 */
package com.sap.platin.r3.personas.api;

import com.sap.plaf.synth.BorderType;
import com.sap.plaf.synth.ColorType;
import com.sap.plaf.synth.FontType;
import com.sap.platin.trace.T;

/**
 * Adds geometry, tab target, proxy, background-image, border, font and header-colour properties to
 * the vertical container. Unknown property names are handed to PersonasGuiVContainer.
 */
public class PersonasGuiBox extends PersonasGuiVContainer implements PersonasGuiBoxI, 
	PersonasPropGroup_POSITION_SIZEI, PersonasPropGroup_BACKGROUND_IMAGEI, PersonasPropGroup_BORDERI {

	/**
	 * Held as a plain Object. Both setProxy and initializeProperty store it unchanged, with no
	 * conversion.
	 */
	private Object mPersonas_proxy;
	/**
	 * The geometry fields top, left, width, height and zIndex are parsed from text in
	 * initializeProperty. Their getters return the raw field with no theme fallback, so null means
	 * "not set".
	 */
	private Integer mPersonas_top;
	private Integer mPersonas_left;
	private Integer mPersonas_width;
	/**
	 * Stored as given. Nothing here resolves it to another element.
	 */
	private String mPersonas_tabToElement;
	private Boolean mPersonas_proxyUpdateAlways;
	private Integer mPersonas_zIndex;
	private Integer mPersonas_height;
	/**
	 * From here on, a null field means "use the theme". Each getter for these properties asks
	 * getThemeDelegate() for the value instead.
	 */
	private PersonasEnum_verticalAlign mPersonas_backgroundVerticalAlign;
	private PersonasEnum_horizontalAlign mPersonas_backgroundHorizontalAlign;
	private Object mPersonas_backgroundImage;
	private PersonasEnum_stretch mPersonas_backgroundStretch;
	private PersonasEnum_backgroundRepeat mPersonas_backgroundRepeat;
	private Object mPersonas_borderColor;
	/**
	 * Radius reuses the border-width enum type, so it accepts the same set of values as
	 * borderWidth.
	 */
	private PersonasEnum_borderWidth mPersonas_borderRadius;
	private PersonasEnum_borderWidth mPersonas_borderWidth;
	private Object mPersonas_hoverBorderColor;
	private Object mPersonas_disabledBorderColor;
	private PersonasEnum_borderStyle mPersonas_borderStyle;
	/**
	 * Only a plain string. Unlike the font fields, it takes no theme fallback and makes no
	 * style-map entry.
	 */
	private String mPersonas_text;
	private PersonasEnum_fontFamily mPersonas_fontFamily;
	private Object mPersonas_fontColor;
	private PersonasEnum_fontWeight mPersonas_fontWeight;
	private PersonasEnum_fontStyle mPersonas_fontStyle;
	private PersonasEnum_fontSize mPersonas_fontSize;
	private PersonasEnum_textDecoration mPersonas_textDecoration;
	private Object mPersonas_headerBackgroundColor;
	
	public PersonasGuiBox() {
		super();
	}

	public Object getProxy() {
		return mPersonas_proxy;
	}

	public void setProxy(Object _proxy) {
		this.mPersonas_proxy = _proxy;
	}

	public Integer getTop() {
		return mPersonas_top;
	}

	public void setTop(Integer _top) {
		this.mPersonas_top = _top;
	}

	public Integer getLeft() {
		return mPersonas_left;
	}

	public void setLeft(Integer _left) {
		this.mPersonas_left = _left;
	}

	public Integer getWidth() {
		return mPersonas_width;
	}

	public void setWidth(Integer _width) {
		this.mPersonas_width = _width;
	}

	public String getTabToElement() {
		return mPersonas_tabToElement;
	}

	public void setTabToElement(String _tabToElement) {
		this.mPersonas_tabToElement = _tabToElement;
	}

	/**
	 * Returns the wrapped Boolean, which may be null when the property was never initialised.
	 * Unboxing it into a boolean would then throw.
	 */
	public Boolean isProxyUpdateAlways() {
		return mPersonas_proxyUpdateAlways;
	}

	public void setProxyUpdateAlways(Boolean _proxyUpdateAlways) {
		this.mPersonas_proxyUpdateAlways = _proxyUpdateAlways;
	}

	public Integer getZIndex() {
		return mPersonas_zIndex;
	}

	public void setZIndex(Integer _zIndex) {
		this.mPersonas_zIndex = _zIndex;
	}

	public Integer getHeight() {
		return mPersonas_height;
	}

	public void setHeight(Integer _height) {
		this.mPersonas_height = _height;
	}

	/**
	 * A field of null leads to the theme delegate, which is cast to PersonasGuiBoxI. A delegate of
	 * any other type raises ClassCastException. The theme's answer is returned even if that is
	 * null too. With no theme, the null field itself is returned.
	 */
	public PersonasEnum_verticalAlign getBackgroundVerticalAlign() {
		if (mPersonas_backgroundVerticalAlign == null) {
			Object theme = getThemeDelegate();
			if (theme != null) {
				return ((PersonasGuiBoxI)theme).getBackgroundVerticalAlign();
			}
		}
		return mPersonas_backgroundVerticalAlign;
	}

	public void setBackgroundVerticalAlign(PersonasEnum_verticalAlign _backgroundVerticalAlign) {
		this.mPersonas_backgroundVerticalAlign = _backgroundVerticalAlign;
	}

	public PersonasEnum_horizontalAlign getBackgroundHorizontalAlign() {
		if (mPersonas_backgroundHorizontalAlign == null) {
			Object theme = getThemeDelegate();
			if (theme != null) {
				return ((PersonasGuiBoxI)theme).getBackgroundHorizontalAlign();
			}
		}
		return mPersonas_backgroundHorizontalAlign;
	}

	public void setBackgroundHorizontalAlign(PersonasEnum_horizontalAlign _backgroundHorizontalAlign) {
		this.mPersonas_backgroundHorizontalAlign = _backgroundHorizontalAlign;
	}

	/**
	 * When StyleUtil reports background images as inactive, this returns null even if an image was
	 * set. The field and the theme are checked only after that gate.
	 */
	public Object getBackgroundImage() {
		if(!StyleUtil.isPersonasImageActive("backgroundImage")) {
			return null;
		}
		if (mPersonas_backgroundImage == null) {
			Object theme = getThemeDelegate();
			if (theme != null) {
				return ((PersonasGuiBoxI)theme).getBackgroundImage();
			}
		}
		return mPersonas_backgroundImage;
	}

	/**
	 * No activity check on store. The value stays in the field and only becomes visible through
	 * the getter once images are active.
	 */
	public void setBackgroundImage(Object _backgroundImage) {
		this.mPersonas_backgroundImage = _backgroundImage;
	}

	public PersonasEnum_stretch getBackgroundStretch() {
		if (mPersonas_backgroundStretch == null) {
			Object theme = getThemeDelegate();
			if (theme != null) {
				return ((PersonasGuiBoxI)theme).getBackgroundStretch();
			}
		}
		return mPersonas_backgroundStretch;
	}

	public void setBackgroundStretch(PersonasEnum_stretch _backgroundStretch) {
		this.mPersonas_backgroundStretch = _backgroundStretch;
	}

	public PersonasEnum_backgroundRepeat getBackgroundRepeat() {
		if (mPersonas_backgroundRepeat == null) {
			Object theme = getThemeDelegate();
			if (theme != null) {
				return ((PersonasGuiBoxI)theme).getBackgroundRepeat();
			}
		}
		return mPersonas_backgroundRepeat;
	}

	public void setBackgroundRepeat(PersonasEnum_backgroundRepeat _backgroundRepeat) {
		this.mPersonas_backgroundRepeat = _backgroundRepeat;
	}

	/**
	 * Colour getters are gated by StyleUtil.isPersonasColorActive, keyed by the property's own
	 * name. If that returns false, the result is null whatever the field or theme hold.
	 */
	public Object getBorderColor() {
		if(!StyleUtil.isPersonasColorActive("borderColor")) {
			return null;
		}
		if (mPersonas_borderColor == null) {
			Object theme = getThemeDelegate();
			if (theme != null) {
				return ((PersonasGuiBoxI)theme).getBorderColor();
			}
		}
		return mPersonas_borderColor;
	}

	/**
	 * The field is always updated. The style map gets an entry, at bag index 1 under the border
	 * COLOR id, only for a non-null colour while colour styling is active. Passing null therefore
	 * changes the field alone and makes no style-map call.
	 */
	public void setBorderColor(Object _borderColor) {
		this.mPersonas_borderColor = _borderColor;
		if(_borderColor != null && StyleUtil.isPersonasColorActive("borderColor")) {
			// convertRGB turns the colour object into the form the style bag stores. The raw
			// object remains in the field for the getter and the inspector.
			StyleUtil.addStyleToBag(this.getStyleMap(true), 1,
					BorderType.COLOR.getID(), StyleUtil.convertRGB(_borderColor));
		}
	}

	public PersonasEnum_borderWidth getBorderRadius() {
		if (mPersonas_borderRadius == null) {
			Object theme = getThemeDelegate();
			if (theme != null) {
				return ((PersonasGuiBoxI)theme).getBorderRadius();
			}
		}
		return mPersonas_borderRadius;
	}

	/**
	 * Any non-null radius adds a style entry, with no activity check. The enum's toString() is the
	 * value written under BorderType.RADIUS.
	 */
	public void setBorderRadius(PersonasEnum_borderWidth _borderRadius) {
		this.mPersonas_borderRadius = _borderRadius;
		if(_borderRadius != null) {
			StyleUtil.addStyleToBag(this.getStyleMap(true), 1,
					BorderType.RADIUS.getID(), _borderRadius.toString());
		}
	}

	public PersonasEnum_borderWidth getBorderWidth() {
		if (mPersonas_borderWidth == null) {
			Object theme = getThemeDelegate();
			if (theme != null) {
				return ((PersonasGuiBoxI)theme).getBorderWidth();
			}
		}
		return mPersonas_borderWidth;
	}

	/**
	 * Works like setBorderRadius. It writes toString() of the width enum under BorderType.WIDTH at
	 * bag index 1 when the value is non-null.
	 */
	public void setBorderWidth(PersonasEnum_borderWidth _borderWidth) {
		this.mPersonas_borderWidth = _borderWidth;
		if(_borderWidth != null) {
			StyleUtil.addStyleToBag(this.getStyleMap(true), 1,
					BorderType.WIDTH.getID(), _borderWidth.toString());
		}
	}

	public Object getHoverBorderColor() {
		if(!StyleUtil.isPersonasColorActive("hoverBorderColor")) {
			return null;
		}
		if (mPersonas_hoverBorderColor == null) {
			Object theme = getThemeDelegate();
			if (theme != null) {
				return ((PersonasGuiBoxI)theme).getHoverBorderColor();
			}
		}
		return mPersonas_hoverBorderColor;
	}

	/**
	 * Uses the same BorderType.COLOR id as setBorderColor but bag index 2. The two colours are
	 * therefore kept apart in the style map rather than overwriting each other.
	 */
	public void setHoverBorderColor(Object _hoverBorderColor) {
		this.mPersonas_hoverBorderColor = _hoverBorderColor;
		if(_hoverBorderColor != null && StyleUtil.isPersonasColorActive("hoverBorderColor")) {
			StyleUtil.addStyleToBag(this.getStyleMap(true), 2,
					BorderType.COLOR.getID(), StyleUtil.convertRGB(_hoverBorderColor));
		}
	}

	public Object getDisabledBorderColor() {
		if(!StyleUtil.isPersonasColorActive("disabledBorderColor")) {
			return null;
		}
		if (mPersonas_disabledBorderColor == null) {
			Object theme = getThemeDelegate();
			if (theme != null) {
				return ((PersonasGuiBoxI)theme).getDisabledBorderColor();
			}
		}
		return mPersonas_disabledBorderColor;
	}

	/**
	 * Another BorderType.COLOR entry, this time at bag index 8. It is gated by the activity flag
	 * for "disabledBorderColor", which is checked separately from the plain border colour's flag.
	 */
	public void setDisabledBorderColor(Object _disabledBorderColor) {
		this.mPersonas_disabledBorderColor = _disabledBorderColor;
		if(_disabledBorderColor != null && StyleUtil.isPersonasColorActive("disabledBorderColor")) {
			StyleUtil.addStyleToBag(this.getStyleMap(true), 8,
					BorderType.COLOR.getID(), StyleUtil.convertRGB(_disabledBorderColor));
		}
	}

	public PersonasEnum_borderStyle getBorderStyle() {
		if (mPersonas_borderStyle == null) {
			Object theme = getThemeDelegate();
			if (theme != null) {
				return ((PersonasGuiBoxI)theme).getBorderStyle();
			}
		}
		return mPersonas_borderStyle;
	}

	/**
	 * Writes the style enum's toString() under BorderType.STYLE at bag index 1 when the value is
	 * non-null. A null only clears the field.
	 */
	public void setBorderStyle(PersonasEnum_borderStyle _borderStyle) {
		this.mPersonas_borderStyle = _borderStyle;
		if(_borderStyle != null) {
			StyleUtil.addStyleToBag(this.getStyleMap(true), 1,
					BorderType.STYLE.getID(), _borderStyle.toString());
		}
	}

	public String getText() {
		return mPersonas_text;
	}

	public void setText(String _text) {
		this.mPersonas_text = _text;
	}

	public PersonasEnum_fontFamily getFontFamily() {
		if (mPersonas_fontFamily == null) {
			Object theme = getThemeDelegate();
			if (theme != null) {
				return ((PersonasGuiBoxI)theme).getFontFamily();
			}
		}
		return mPersonas_fontFamily;
	}

	/**
	 * Font family is written through StyleUtil.convertFontFamily rather than toString(). The
	 * stored style value may therefore differ from how the enum prints in the inspector.
	 */
	public void setFontFamily(PersonasEnum_fontFamily _fontFamily) {
		this.mPersonas_fontFamily = _fontFamily;
		if(_fontFamily != null) {
			StyleUtil.addStyleToBag(this.getStyleMap(true), 1,
					FontType.FAMILY.getID(), StyleUtil.convertFontFamily(_fontFamily));
		}
	}

	public Object getFontColor() {
		if(!StyleUtil.isPersonasColorActive("fontColor")) {
			return null;
		}
		if (mPersonas_fontColor == null) {
			Object theme = getThemeDelegate();
			if (theme != null) {
				return ((PersonasGuiBoxI)theme).getFontColor();
			}
		}
		return mPersonas_fontColor;
	}

	/**
	 * The font colour becomes the TEXT_FOREGROUND colour entry. Like the other colours, it is
	 * written only when non-null and when the "fontColor" activity flag is on.
	 */
	public void setFontColor(Object _fontColor) {
		this.mPersonas_fontColor = _fontColor;
		if(_fontColor != null && StyleUtil.isPersonasColorActive("fontColor")) {
			StyleUtil.addStyleToBag(this.getStyleMap(true), 1,
					ColorType.TEXT_FOREGROUND.getID(), StyleUtil.convertRGB(_fontColor));
		}
	}

	public PersonasEnum_fontWeight getFontWeight() {
		if (mPersonas_fontWeight == null) {
			Object theme = getThemeDelegate();
			if (theme != null) {
				return ((PersonasGuiBoxI)theme).getFontWeight();
			}
		}
		return mPersonas_fontWeight;
	}

	/**
	 * Weight is written as the enum's toString() under FontType.WEIGHT at bag index 1.
	 */
	public void setFontWeight(PersonasEnum_fontWeight _fontWeight) {
		this.mPersonas_fontWeight = _fontWeight;
		if(_fontWeight != null) {
			StyleUtil.addStyleToBag(this.getStyleMap(true), 1,
					FontType.WEIGHT.getID(), _fontWeight.toString());
		}
	}

	public PersonasEnum_fontStyle getFontStyle() {
		if (mPersonas_fontStyle == null) {
			Object theme = getThemeDelegate();
			if (theme != null) {
				return ((PersonasGuiBoxI)theme).getFontStyle();
			}
		}
		return mPersonas_fontStyle;
	}

	public void setFontStyle(PersonasEnum_fontStyle _fontStyle) {
		this.mPersonas_fontStyle = _fontStyle;
		if(_fontStyle != null) {
			StyleUtil.addStyleToBag(this.getStyleMap(true), 1,
					FontType.STYLE.getID(), _fontStyle.toString());
		}
	}

	public PersonasEnum_fontSize getFontSize() {
		if (mPersonas_fontSize == null) {
			Object theme = getThemeDelegate();
			if (theme != null) {
				return ((PersonasGuiBoxI)theme).getFontSize();
			}
		}
		return mPersonas_fontSize;
	}

	/**
	 * Size goes through StyleUtil.convertFontSize before storage, like family and unlike weight,
	 * style and decoration.
	 */
	public void setFontSize(PersonasEnum_fontSize _fontSize) {
		this.mPersonas_fontSize = _fontSize;
		if(_fontSize != null) {
			StyleUtil.addStyleToBag(this.getStyleMap(true), 1,
					FontType.SIZE.getID(), StyleUtil.convertFontSize(_fontSize));
		}
	}

	public PersonasEnum_textDecoration getTextDecoration() {
		if (mPersonas_textDecoration == null) {
			Object theme = getThemeDelegate();
			if (theme != null) {
				return ((PersonasGuiBoxI)theme).getTextDecoration();
			}
		}
		return mPersonas_textDecoration;
	}

	public void setTextDecoration(PersonasEnum_textDecoration _textDecoration) {
		this.mPersonas_textDecoration = _textDecoration;
		if(_textDecoration != null) {
			StyleUtil.addStyleToBag(this.getStyleMap(true), 1,
					FontType.TEXTDECORATION.getID(), _textDecoration.toString());
		}
	}

	public Object getHeaderBackgroundColor() {
		if(!StyleUtil.isPersonasColorActive("headerBackgroundColor")) {
			return null;
		}
		if (mPersonas_headerBackgroundColor == null) {
			Object theme = getThemeDelegate();
			if (theme != null) {
				return ((PersonasGuiBoxI)theme).getHeaderBackgroundColor();
			}
		}
		return mPersonas_headerBackgroundColor;
	}

	/**
	 * Fills the HEADERBACKGROUND colour slot. This is the only property of the box that writes a
	 * ColorType entry other than the text foreground.
	 */
	public void setHeaderBackgroundColor(Object _headerBackgroundColor) {
		this.mPersonas_headerBackgroundColor = _headerBackgroundColor;
		if(_headerBackgroundColor != null && StyleUtil.isPersonasColorActive("headerBackgroundColor")) {
			StyleUtil.addStyleToBag(this.getStyleMap(true), 1,
					ColorType.HEADERBACKGROUND.getID(), StyleUtil.convertRGB(_headerBackgroundColor));
		}
	}

	/**
	 * Returns true when this class handles the name and false when a value cannot be converted.
	 * Any other name goes to the superclass. Style properties go through their setters, so
	 * initialising them also fills the style map. The remaining properties are assigned directly
	 * and add no style entries.
	 */
	public boolean initializeProperty(String name, Object value) throws IllegalArgumentException {
		try {
			switch (name) {
			case "backgroundVerticalAlign": {
				// Enum properties read value.toString() and pass it to the enum's fromString. The
				// string form of the incoming object must therefore match what fromString accepts.
				this.mPersonas_backgroundVerticalAlign = PersonasEnum_verticalAlign.fromString((value != null ? value.toString() : null));
			} 
			return true;
			case "backgroundHorizontalAlign": {
				this.mPersonas_backgroundHorizontalAlign = PersonasEnum_horizontalAlign.fromString((value != null ? value.toString() : null));
			} 
			return true;
			case "backgroundImage": {
				// Stored raw, without conversion or an activity check.
				this.mPersonas_backgroundImage = value;
			} 
			return true;
			case "top": {
				// Numbers are trimmed before parsing, so " 12 " becomes 12. "12px" throws
				// NumberFormatException, which leads to the catch below, and the field keeps its
				// old value because the assignment never runs.
				this.mPersonas_top = (value != null ? Integer.valueOf(value.toString().trim()) : null);
			} 
			return true;
			case "tabToElement": {
				this.mPersonas_tabToElement = (value != null ? value.toString() : null);
			} 
			return true;
			case "text": {
				this.mPersonas_text = (value != null ? value.toString() : null);
			} 
			return true;
			case "zIndex": {
				this.mPersonas_zIndex = (value != null ? Integer.valueOf(value.toString().trim()) : null);
			} 
			return true;
			case "height": {
				this.mPersonas_height = (value != null ? Integer.valueOf(value.toString().trim()) : null);
			} 
			return true;
			case "backgroundStretch": {
				this.mPersonas_backgroundStretch = PersonasEnum_stretch.fromString((value != null ? value.toString() : null));
			} 
			return true;
			case "proxyUpdateAlways": {
				// Boolean.valueOf is true only for "true" in any letter case. Any other text, such
				// as "yes" or "1", quietly gives false instead of raising an error.
				this.mPersonas_proxyUpdateAlways = (value != null ? Boolean.valueOf(value.toString()) : null);
			} 
			return true;
			case "proxy": {
				this.mPersonas_proxy = value;
			} 
			return true;
			case "left": {
				this.mPersonas_left = (value != null ? Integer.valueOf(value.toString().trim()) : null);
			} 
			return true;
			case "width": {
				this.mPersonas_width = (value != null ? Integer.valueOf(value.toString().trim()) : null);
			} 
			return true;
			case "backgroundRepeat": {
				this.mPersonas_backgroundRepeat = PersonasEnum_backgroundRepeat.fromString((value != null ? value.toString() : null));
			} 
			return true;
			case "borderColor": {
				// Routed through the setter instead of the field so that the converted colour also
				// reaches the style map. A direct assignment would leave the rendered style
				// unchanged.
				this.setBorderColor(value);
			} 
			return true;
			case "headerBackgroundColor": {
				this.setHeaderBackgroundColor(value);
			} 
			return true;
			case "disabledBorderColor": {
				this.setDisabledBorderColor(value);
			} 
			return true;
			case "textDecoration": {
				// Parsing and storing happen in one step. The setter then adds the style entry
				// only if fromString produced a non-null enum.
				this.setTextDecoration(PersonasEnum_textDecoration.fromString((value != null ? value.toString() : null)));
			} 
			return true;
			case "fontStyle": {
				this.setFontStyle(PersonasEnum_fontStyle.fromString((value != null ? value.toString() : null)));
			} 
			return true;
			case "fontFamily": {
				this.setFontFamily(PersonasEnum_fontFamily.fromString((value != null ? value.toString() : null)));
			} 
			return true;
			case "borderRadius": {
				this.setBorderRadius(PersonasEnum_borderWidth.fromString((value != null ? value.toString() : null)));
			} 
			return true;
			case "borderWidth": {
				this.setBorderWidth(PersonasEnum_borderWidth.fromString((value != null ? value.toString() : null)));
			} 
			return true;
			case "hoverBorderColor": {
				this.setHoverBorderColor(value);
			} 
			return true;
			case "fontSize": {
				this.setFontSize(PersonasEnum_fontSize.fromString((value != null ? value.toString() : null)));
			} 
			return true;
			case "borderStyle": {
				this.setBorderStyle(PersonasEnum_borderStyle.fromString((value != null ? value.toString() : null)));
			} 
			return true;
			case "fontColor": {
				this.setFontColor(value);
			} 
			return true;
			case "fontWeight": {
				this.setFontWeight(PersonasEnum_fontWeight.fromString((value != null ? value.toString() : null)));
			} 
			return true;
			
			// Names not matched above, including those of inherited properties, are resolved by
			// the superclass. Its return value is passed back unchanged.
			default: return super.initializeProperty(name,value);
			}
		} catch(NullPointerException | NumberFormatException exc) {
			// Any NullPointerException or NumberFormatException from a conversion or setter is
			// caught here. It is logged with the offending value, property name and element id,
			// and then reported as false rather than thrown.
			String _id = this.getId();
			T.raceError("Wrong value='" + value + "' for property='" + name + "' in class='GuiBox[" + _id + "]'");
			return false;
		}
	}
	
	/**
	 * Produces a block such as "@…PersonasGuiBox {", then one tab-indented line per set property,
	 * then "}". The whole string is built in a single buffer.
	 */
	@Override public String toString() {
		StringBuffer retVal = new StringBuffer();
		retVal.append("@" + this.getClass().getName() + " {\n");
		renderGuiObjectInspector(retVal);
		retVal.append("}\n");
		return retVal.toString();
	}
	/**
	 * The superclass writes its lines first, so inherited properties come before the box's own.
	 * Fields are read directly rather than through the getters, so only values set on this object
	 * appear. Theme fallbacks and activity gates are not shown.
	 */
	@Override public void renderGuiObjectInspector(StringBuffer retVal) {
		super.renderGuiObjectInspector(retVal);
		if (mPersonas_backgroundVerticalAlign != null) {retVal.append("\t").append("PersonasEnum_verticalAlign").append(' ').append("backgroundVerticalAlign").append(" : ").append(mPersonas_backgroundVerticalAlign).append('\n');}
		if (mPersonas_backgroundHorizontalAlign != null) {retVal.append("\t").append("PersonasEnum_horizontalAlign").append(' ').append("backgroundHorizontalAlign").append(" : ").append(mPersonas_backgroundHorizontalAlign).append('\n');}
		if (mPersonas_backgroundImage != null) {retVal.append("\t").append("Object").append(' ').append("backgroundImage").append(" : ").append(mPersonas_backgroundImage).append('\n');}
		if (mPersonas_top != null) {retVal.append("\t").append("Integer").append(' ').append("top").append(" : ").append(mPersonas_top).append('\n');}
		// String values are wrapped in double quotes so that leading or trailing spaces are
		// visible. Numeric, boolean and plain enum values are not quoted.
		if (mPersonas_tabToElement != null) {retVal.append("\t").append("String").append(' ').append("tabToElement").append(" : ").append("\"").append(mPersonas_tabToElement).append("\"\n");}
		if (mPersonas_text != null) {retVal.append("\t").append("String").append(' ').append("text").append(" : ").append("\"").append(mPersonas_text).append("\"\n");}
		if (mPersonas_zIndex != null) {retVal.append("\t").append("Integer").append(' ').append("zIndex").append(" : ").append(mPersonas_zIndex).append('\n');}
		if (mPersonas_height != null) {retVal.append("\t").append("Integer").append(' ').append("height").append(" : ").append(mPersonas_height).append('\n');}
		if (mPersonas_backgroundStretch != null) {retVal.append("\t").append("PersonasEnum_stretch").append(' ').append("backgroundStretch").append(" : ").append(mPersonas_backgroundStretch).append('\n');}
		if (mPersonas_proxyUpdateAlways != null) {retVal.append("\t").append("Boolean").append(' ').append("proxyUpdateAlways").append(" : ").append(mPersonas_proxyUpdateAlways).append('\n');}
		// The proxy is labelled with a fixed type tag and printed with its own toString().
		if (mPersonas_proxy != null) {retVal.append("\t").append("Object /* UNKNOWN_HASH_TYPE */").append(' ').append("proxy").append(" : ").append(mPersonas_proxy).append('\n');}
		if (mPersonas_left != null) {retVal.append("\t").append("Integer").append(' ').append("left").append(" : ").append(mPersonas_left).append('\n');}
		if (mPersonas_width != null) {retVal.append("\t").append("Integer").append(' ').append("width").append(" : ").append(mPersonas_width).append('\n');}
		if (mPersonas_backgroundRepeat != null) {retVal.append("\t").append("PersonasEnum_backgroundRepeat").append(' ').append("backgroundRepeat").append(" : ").append(mPersonas_backgroundRepeat).append('\n');}
		// Style-bearing properties are labelled with STYLE_ type names instead of their Java types
		// and are printed quoted. Colours show the raw stored object, not the converted style
		// value.
		if (mPersonas_borderColor != null) {retVal.append("\t").append("STYLE_rgba").append(' ').append("borderColor").append(" : ").append("\"").append(mPersonas_borderColor).append("\"\n");}
		if (mPersonas_headerBackgroundColor != null) {retVal.append("\t").append("STYLE_rgba").append(' ').append("headerBackgroundColor").append(" : ").append("\"").append(mPersonas_headerBackgroundColor).append("\"\n");}
		if (mPersonas_disabledBorderColor != null) {retVal.append("\t").append("STYLE_rgba").append(' ').append("disabledBorderColor").append(" : ").append("\"").append(mPersonas_disabledBorderColor).append("\"\n");}
		if (mPersonas_textDecoration != null) {retVal.append("\t").append("STYLE_textDecoration").append(' ').append("textDecoration").append(" : ").append("\"").append(mPersonas_textDecoration).append("\"\n");}
		if (mPersonas_fontStyle != null) {retVal.append("\t").append("STYLE_fontStyle").append(' ').append("fontStyle").append(" : ").append("\"").append(mPersonas_fontStyle).append("\"\n");}
		if (mPersonas_fontFamily != null) {retVal.append("\t").append("STYLE_fontFamily").append(' ').append("fontFamily").append(" : ").append("\"").append(mPersonas_fontFamily).append("\"\n");}
		// Radius and width share the STYLE_borderWidth label because both fields hold the same
		// enum type.
		if (mPersonas_borderRadius != null) {retVal.append("\t").append("STYLE_borderWidth").append(' ').append("borderRadius").append(" : ").append("\"").append(mPersonas_borderRadius).append("\"\n");}
		if (mPersonas_borderWidth != null) {retVal.append("\t").append("STYLE_borderWidth").append(' ').append("borderWidth").append(" : ").append("\"").append(mPersonas_borderWidth).append("\"\n");}
		if (mPersonas_hoverBorderColor != null) {retVal.append("\t").append("STYLE_rgba").append(' ').append("hoverBorderColor").append(" : ").append("\"").append(mPersonas_hoverBorderColor).append("\"\n");}
		if (mPersonas_fontSize != null) {retVal.append("\t").append("STYLE_fontSize").append(' ').append("fontSize").append(" : ").append("\"").append(mPersonas_fontSize).append("\"\n");}
		if (mPersonas_borderStyle != null) {retVal.append("\t").append("STYLE_borderStyle").append(' ').append("borderStyle").append(" : ").append("\"").append(mPersonas_borderStyle).append("\"\n");}
		if (mPersonas_fontColor != null) {retVal.append("\t").append("STYLE_rgba").append(' ').append("fontColor").append(" : ").append("\"").append(mPersonas_fontColor).append("\"\n");}
		if (mPersonas_fontWeight != null) {retVal.append("\t").append("STYLE_fontWeight").append(' ').append("fontWeight").append(" : ").append("\"").append(mPersonas_fontWeight).append("\"\n");}
	}
}
