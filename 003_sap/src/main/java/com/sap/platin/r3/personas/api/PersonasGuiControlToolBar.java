/*
 * Holds the property values of a control toolbar: border styling, position and size, tab target,
 * tooltip, visibility, element order and a proxy object. Values arrive as name and value pairs
 * through initializeProperty, which parses each into its typed field. Border properties go through
 * their setters, which also copy the value into the style map from getStyleMap(true) via
 * StyleUtil. Border getters and isVisible fall back to the theme delegate's value while the own
 * field is null, and the three color getters return null whenever StyleUtil reports that color as
 * inactive. toString and renderGuiObjectInspector list only the fields that are set.
 */
package com.sap.platin.r3.personas.api;

import com.sap.plaf.synth.BorderType;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.trace.T;

import java.util.ArrayList;

/**
 * Generated class for GuiControlToolBar
 * 
 * 
 */
public class PersonasGuiControlToolBar extends PersonasGuiContainerShell implements PersonasGuiControlToolBarI, PersonasPropGroup_BORDERI, PersonasPropGroup_POSITION_SIZEI {
	/**
	 * Border fields feed the style map through their setters; the fields after mPersonas_proxy are
	 * plain stored values.
	 */
	private Object mPersonas_borderColor;
	/**
	 * Radius reuses the border width enum type, so it takes the same pixel choices.
	 */
	private PersonasEnum_borderWidth mPersonas_borderRadius;
	private PersonasEnum_borderWidth mPersonas_borderWidth;
	private Object mPersonas_hoverBorderColor;
	private Object mPersonas_disabledBorderColor;
	private PersonasEnum_borderStyle mPersonas_borderStyle;
	/**
	 * Kept as the raw object passed in, with no conversion.
	 */
	private Object mPersonas_proxy;

	private Integer mPersonas_top;

	private Integer mPersonas_left;

	private Integer mPersonas_width;

	private String mPersonas_tabToElement;

	/**
	 * Null here means unset, which differs from false.
	 */
	private Boolean mPersonas_proxyUpdateAlways;

	private Integer mPersonas_zIndex;

	private Integer mPersonas_height;
	/**
	 * Filled from a single text value split by PersonasManager.getValueAsArray.
	 */
	private ArrayList<String> mPersonas_elementOrder;

	private String mPersonas_tooltip;
	private Boolean mPersonas_visible;

	/**
	 * Returns null when the color is inactive, even if this toolbar or its theme holds a value;
	 * otherwise it returns the own value or, only while that is null, the theme delegate's value.
	 */
	@Override
	public Object getBorderColor() {
		if (!StyleUtil.isPersonasColorActive("borderColor")) {
			return null;
		}

		if (mPersonas_borderColor == null) {
			final Object themeDelegate = getThemeDelegate();
			// The delegate is cast to PersonasGuiControlToolBarI, so a delegate of any other type
			// throws ClassCastException here.
			if (themeDelegate != null) {
				return ((PersonasGuiControlToolBarI) themeDelegate).getBorderColor();
			}
		}
		return mPersonas_borderColor;
	}

	/**
	 * The field is always updated, but the style map gets the converted RGB value only when the
	 * color is non-null and active; setting null leaves any earlier map entry as it was.
	 */
	@Override
	public void setBorderColor(Object _borderColor) {
		mPersonas_borderColor = _borderColor;
		if (_borderColor != null && StyleUtil.isPersonasColorActive("borderColor")) {
			// The second argument is 1 for the plain color, 2 for hover and 8 for disabled, all
			// under BorderType.COLOR.
			StyleUtil.addStyleToBag(getStyleMap(true), 1, BorderType.COLOR.getID(), StyleUtil.convertRGB(_borderColor));
		}
	}

	@Override
	public PersonasEnum_borderWidth getBorderRadius() {
		if (mPersonas_borderRadius == null) {
			final Object themeDelegate = getThemeDelegate();
			if (themeDelegate != null) {
				return ((PersonasGuiControlToolBarI) themeDelegate).getBorderRadius();
			}
		}
		return mPersonas_borderRadius;
	}

	/**
	 * Stores the enum's toString under BorderType.RADIUS; a null radius clears the field without
	 * touching the map.
	 */
	@Override
	public void setBorderRadius(PersonasEnum_borderWidth _borderRadius) {
		mPersonas_borderRadius = _borderRadius;
		if (_borderRadius != null) {
			StyleUtil.addStyleToBag(getStyleMap(true), 1, BorderType.RADIUS.getID(), _borderRadius.toString());
		}
	}

	@Override
	public PersonasEnum_borderWidth getBorderWidth() {
		if (mPersonas_borderWidth == null) {
			final Object themeDelegate = getThemeDelegate();
			if (themeDelegate != null) {
				return ((PersonasGuiControlToolBarI) themeDelegate).getBorderWidth();
			}
		}
		return mPersonas_borderWidth;
	}

	/**
	 * Same pattern as the radius setter, under BorderType.WIDTH.
	 */
	@Override
	public void setBorderWidth(PersonasEnum_borderWidth _borderWidth) {
		mPersonas_borderWidth = _borderWidth;
		if (_borderWidth != null) {
			StyleUtil.addStyleToBag(getStyleMap(true), 1, BorderType.WIDTH.getID(), _borderWidth.toString());
		}
	}

	/**
	 * Same color gate and theme fallback as getBorderColor, keyed "hoverBorderColor".
	 */
	@Override
	public Object getHoverBorderColor() {
		if (!StyleUtil.isPersonasColorActive("hoverBorderColor")) {
			return null;
		}

		if (mPersonas_hoverBorderColor == null) {
			final Object themeDelegate = getThemeDelegate();
			if (themeDelegate != null) {
				return ((PersonasGuiControlToolBarI) themeDelegate).getHoverBorderColor();
			}
		}
		return mPersonas_hoverBorderColor;
	}

	@Override
	public void setHoverBorderColor(Object _hoverBorderColor) {
		mPersonas_hoverBorderColor = _hoverBorderColor;
		if (_hoverBorderColor != null && StyleUtil.isPersonasColorActive("hoverBorderColor")) {
			StyleUtil.addStyleToBag(getStyleMap(true), 2, BorderType.COLOR.getID(), StyleUtil.convertRGB(_hoverBorderColor));
		}
	}

	@Override
	public Object getDisabledBorderColor() {
		if (!StyleUtil.isPersonasColorActive("disabledBorderColor")) {
			return null;
		}

		if (mPersonas_disabledBorderColor == null) {
			final Object themeDelegate = getThemeDelegate();
			if (themeDelegate != null) {
				return ((PersonasGuiControlToolBarI) themeDelegate).getDisabledBorderColor();
			}
		}
		return mPersonas_disabledBorderColor;
	}

	/**
	 * Written to the map under code 8, and only while "disabledBorderColor" is active.
	 */
	@Override
	public void setDisabledBorderColor(Object _disabledBorderColor) {
		mPersonas_disabledBorderColor = _disabledBorderColor;
		if (_disabledBorderColor != null && StyleUtil.isPersonasColorActive("disabledBorderColor")) {
			StyleUtil.addStyleToBag(getStyleMap(true), 8, BorderType.COLOR.getID(), StyleUtil.convertRGB(_disabledBorderColor));
		}
	}

	/**
	 * No color gate applies: the own style wins, otherwise the theme delegate's style.
	 */
	@Override
	public PersonasEnum_borderStyle getBorderStyle() {
		if (mPersonas_borderStyle == null) {
			final Object themeDelegate = getThemeDelegate();
			if (themeDelegate != null) {
				return ((PersonasGuiControlToolBarI) themeDelegate).getBorderStyle();
			}
		}
		return mPersonas_borderStyle;
	}

	@Override
	public void setBorderStyle(PersonasEnum_borderStyle _borderStyle) {
		mPersonas_borderStyle = _borderStyle;
		if (_borderStyle != null) {
			StyleUtil.addStyleToBag(getStyleMap(true), 1, BorderType.STYLE.getID(), _borderStyle.toString());
		}
	}

	/**
	 * Proxy, position, size, tab, element order and tooltip accessors are plain field access, with
	 * no theme fallback and no style map update.
	 */
	@Override
	public Object getProxy() {
		return mPersonas_proxy;

	}

	@Override
	public void setProxy(Object _proxy) {
		this.mPersonas_proxy = _proxy;

	}

	@Override
	public Integer getTop() {
		return mPersonas_top;

	}

	@Override
	public void setTop(Integer _top) {
		this.mPersonas_top = _top;

	}

	@Override
	public Integer getLeft() {
		return mPersonas_left;

	}

	@Override
	public void setLeft(Integer _left) {
		this.mPersonas_left = _left;

	}

	@Override
	public Integer getWidth() {
		return mPersonas_width;

	}

	@Override
	public void setWidth(Integer _width) {
		this.mPersonas_width = _width;

	}

	@Override
	public String getTabToElement() {
		return mPersonas_tabToElement;

	}

	@Override
	public void setTabToElement(String _tabToElement) {
		this.mPersonas_tabToElement = _tabToElement;

	}

	@Override
	public Boolean isProxyUpdateAlways() {
		return mPersonas_proxyUpdateAlways;

	}

	@Override
	public void setProxyUpdateAlways(Boolean _proxyUpdateAlways) {
		this.mPersonas_proxyUpdateAlways = _proxyUpdateAlways;

	}

	@Override
	public Integer getZIndex() {
		return mPersonas_zIndex;

	}

	@Override
	public void setZIndex(Integer _zIndex) {
		this.mPersonas_zIndex = _zIndex;

	}

	@Override
	public Integer getHeight() {
		return mPersonas_height;

	}

	@Override
	public void setHeight(Integer _height) {
		this.mPersonas_height = _height;

	}
	/**
	 * Returns the stored list itself, so a caller who changes it changes this object's order too.
	 */
	@Override
	public ArrayList<String> getElementOrder() {
		return mPersonas_elementOrder;

	}

	@Override
	public void setElementOrder(ArrayList<String> _elementOrder) {
		this.mPersonas_elementOrder = _elementOrder;

	}
	@Override
	public String getTooltip() {
		return mPersonas_tooltip;

	}

	@Override
	public void setTooltip(String _tooltip) {
		this.mPersonas_tooltip = _tooltip;

	}
	/**
	 * Unlike the context menu, visibility falls back to the theme delegate while the own flag is
	 * null.
	 */
	@Override
	public Boolean isVisible(){
        if (mPersonas_visible == null) {
            final Object themeDelegate = getThemeDelegate();
            if (themeDelegate != null) {
                return ((PersonasGuiControlToolBarI) themeDelegate).isVisible();
            }
        }
        return mPersonas_visible;
    }

	/**
	 * Setting null turns the theme fallback in isVisible back on.
	 */
	@Override
	public void setVisible(Boolean _visible) {
	  mPersonas_visible = _visible;
	}

	/**
	 * Each case converts the value from its text form and returns true, and unknown names go to
	 * the parent. Border cases call the setters so the style map is updated; the rest assign
	 * fields directly.
	 */
	@Override
	public boolean initializeProperty(String name, Object value) throws IllegalArgumentException {
		try {
			switch (name) {
				case "elementOrder":
					// A null value passes null on to getValueAsArray.
					mPersonas_elementOrder = PersonasManager.getValueAsArray(value != null? value.toString() : null);
					return true;
				case "visible":
					mPersonas_visible = value != null? Boolean.valueOf(value.toString()) : null;
					return true;
				case "tooltip":
					mPersonas_tooltip = value != null? value.toString() : null;
					return true;
				case "proxyUpdateAlways":
					mPersonas_proxyUpdateAlways = value != null? Boolean.valueOf(value.toString()) : null;
					return true;
				case "proxy":
					// Stored unchanged, with none of the text conversion the other properties get.
					mPersonas_proxy = (value);
					return true;

				case "top":
					// The text is trimmed first, so " 24 " gives 24, but "24px" throws
					// NumberFormatException, which is traced below; the old value stays and false
					// is returned.
					mPersonas_top = value != null? Integer.valueOf(value.toString().trim()) : null;
					return true;

				case "left":
					mPersonas_left = value != null? Integer.valueOf(value.toString().trim()) : null;
					return true;

				case "width":
					mPersonas_width = value != null? Integer.valueOf(value.toString().trim()) : null;
					return true;

				case "tabToElement":
					mPersonas_tabToElement = value != null? value.toString() : null;
					return true;

				case "zIndex":
					mPersonas_zIndex = value != null? Integer.valueOf(value.toString().trim()) : null;
					return true;

				case "height":
					mPersonas_height = value != null? Integer.valueOf(value.toString().trim()) : null;
					return true;
				case "borderColor":
					setBorderColor((value));
					return true;
				case "borderRadius":
					// A null value reaches fromString as null; if fromString returns null, the
					// setter clears the field and skips the style map.
					setBorderRadius(PersonasEnum_borderWidth.fromString(value != null? value.toString() : null));
					return true;
				case "borderWidth":
					setBorderWidth(PersonasEnum_borderWidth.fromString(value != null? value.toString() : null));
					return true;
				case "hoverBorderColor":
					setHoverBorderColor((value));
					return true;
				case "disabledBorderColor":
					setDisabledBorderColor((value));
					return true;
				case "borderStyle":
					setBorderStyle(PersonasEnum_borderStyle.fromString(value != null? value.toString() : null));
					return true;
				default: {
					return super.initializeProperty(name, value);
				}
			}
		} catch (NullPointerException | NumberFormatException exc) {
			String _id = getId();
			T.raceError(
				  "Wrong value='" + value + "' for property='" + name + "' in class='GuiControlToolBar[" + _id + "]'"
			);
		}

		// Reached only after a caught exception, since every successful case returns earlier.
		return false;
	}

	/**
	 * Puts the inspector lines between a header of "@", the class name and " {", and a closing
	 * brace.
	 */
	@Override
	public String toString() {
		StringBuffer retVal = new StringBuffer();
		retVal.append("@" + getClass().getName() + " {" + '\n');
		renderGuiObjectInspector(retVal);
		retVal.append("}" + '\n');
		return retVal.toString();
	}

	/**
	 * Reads the fields directly, so theme-delegate values never appear; parent lines come first,
	 * and unset fields are skipped.
	 */
	@Override
	public void renderGuiObjectInspector(StringBuffer retVal) {
		super.renderGuiObjectInspector(retVal);
		if (mPersonas_elementOrder != null) {
			retVal.append("\tjava.util.ArrayList<String>").append(' ').append("elementOrder").append(" : ").append(mPersonas_elementOrder).append('\n');
		}
		if (mPersonas_visible != null) {
			retVal.append("\tBoolean").append(' ').append("visible").append(" : ").append(mPersonas_visible).append('\n');
		}
		if (mPersonas_tooltip != null) {
			// String and style values are quoted, numbers and booleans are not: a tooltip Save
			// prints as \tString tooltip : "Save", and a width of 120 as \tInteger width : 120.
			retVal.append("\tString").append(' ').append("tooltip").append(" : \"").append(mPersonas_tooltip).append("\"\n");
		}
		if (mPersonas_proxyUpdateAlways != null) {
			retVal.append("\tBoolean").append(' ').append("proxyUpdateAlways").append(" : ").append(mPersonas_proxyUpdateAlways).append('\n');
		}
		if (mPersonas_proxy != null) {
			retVal.append("\tObject /* UNKNOWN_HASH_TYPE */").append(' ').append("proxy").append(" : ").append(mPersonas_proxy).append('\n');
		}
		if (mPersonas_top != null) {
			retVal.append("\tInteger").append(' ').append("top").append(" : ").append(mPersonas_top).append('\n');
		}
		if (mPersonas_left != null) {
			retVal.append("\tInteger").append(' ').append("left").append(" : ").append(mPersonas_left).append('\n');
		}
		if (mPersonas_width != null) {
			retVal.append("\tInteger").append(' ').append("width").append(" : ").append(mPersonas_width).append('\n');
		}
		if (mPersonas_tabToElement != null) {
			retVal.append("\tString").append(' ').append("tabToElement").append(" : \"").append(mPersonas_tabToElement).append("\"\n");
		}
		if (mPersonas_zIndex != null) {
			retVal.append("\tInteger").append(' ').append("zIndex").append(" : ").append(mPersonas_zIndex).append('\n');
		}
		if (mPersonas_height != null) {
			retVal.append("\tInteger").append(' ').append("height").append(" : ").append(mPersonas_height).append('\n');
		}
		if (mPersonas_borderColor != null) {
			// Colors print through the stored object's toString, not the converted RGB text placed
			// in the style map.
			retVal.append("\tSTYLE_rgba").append(' ').append("borderColor").append(" : \"").append(mPersonas_borderColor).append("\"\n");
		}
		if (mPersonas_borderRadius != null) {
			retVal.append("\tSTYLE_borderWidth").append(' ').append("borderRadius").append(" : \"").append(mPersonas_borderRadius).append("\"\n");
		}
		if (mPersonas_borderWidth != null) {
			retVal.append("\tSTYLE_borderWidth").append(' ').append("borderWidth").append(" : \"").append(mPersonas_borderWidth).append("\"\n");
		}
		if (mPersonas_hoverBorderColor != null) {
			retVal.append("\tSTYLE_rgba").append(' ').append("hoverBorderColor").append(" : \"").append(mPersonas_hoverBorderColor).append("\"\n");
		}
		if (mPersonas_disabledBorderColor != null) {
			retVal.append("\tSTYLE_rgba").append(' ').append("disabledBorderColor").append(" : \"").append(mPersonas_disabledBorderColor).append("\"\n");
		}
		if (mPersonas_borderStyle != null) {
			retVal.append("\tSTYLE_borderStyle").append(' ').append("borderStyle").append(" : \"").append(mPersonas_borderStyle).append("\"\n");
		}
	}
}
