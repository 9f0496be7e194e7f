/*
 * Holds a toolbar's Personas customization: six border style values, left and right element order
 * lists and a tooltip. Each border getter returns the toolbar's own value, and when that is null
 * it asks the theme delegate from getThemeDelegate, cast to PersonasGuiToolBarI; the three color
 * getters first return null outright when StyleUtil reports that color property inactive. Each
 * border setter stores the value and, when it is non-null (and, for colors, active), also writes a
 * converted copy into the style map from getStyleMap(true). initializeProperty routes named values
 * into these fields, and renderGuiObjectInspector lists the non-null ones after the superclass's
 * lines.
 */
package com.sap.platin.r3.personas.api;

import com.sap.plaf.synth.BorderType;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.trace.T;

import java.util.ArrayList;

public class PersonasGuiToolBar
  extends 
      PersonasGuiVContainer
    implements 
      PersonasGuiToolBarI,
      PersonasPropGroup_BORDERI
{
  
  /**
   * Raw color value, kept unconverted here; StyleUtil.convertRGB converts it only when it is
   * written into the style map.
   */
  private Object mPersonas_borderColor;
  /**
   * Radius reuses the border width enum type, so it accepts the same values as
   * mPersonas_borderWidth.
   */
  private PersonasEnum_borderWidth mPersonas_borderRadius;
  private PersonasEnum_borderWidth mPersonas_borderWidth;
  private Object mPersonas_hoverBorderColor;
  private Object mPersonas_disabledBorderColor;
  private PersonasEnum_borderStyle mPersonas_borderStyle;
  
  /**
   * The left and right ordering lists are only stored and printed; no code in this class reads
   * them to arrange children.
   */
  private ArrayList<String> mPersonas_elementOrder;
  private ArrayList<String> mPersonas_elementOrderRight;
  private String mPersonas_tooltip;

  @Override
  public Object getBorderColor() {
    // An inactive color yields null even when a value was set on this toolbar, so the stored field
    // and the getter can disagree.
    if (!StyleUtil.isPersonasColorActive("borderColor")) {
        return null;
    }

    // The theme is consulted only when nothing was set locally, so a local value always wins. The
    // delegate must implement PersonasGuiToolBarI, or the cast throws ClassCastException.
    if (mPersonas_borderColor == null) {
        // Check delegate (theme)
        Object themeDelegate = getThemeDelegate();
        if (themeDelegate != null) {
            return (((PersonasGuiToolBarI) themeDelegate).getBorderColor());            
        }
    }
            
    // Returns null when there is neither a local value nor a delegate.
    return mPersonas_borderColor;
  }
  @Override
  public void setBorderColor(Object _borderColor) {
    // The field is stored even when the color is inactive or the value is null; only the write to
    // the style map is conditional.
    mPersonas_borderColor = _borderColor;
    
    // Null clears only the field; any entry that an earlier call put in the style map stays there.
    if (_borderColor != null && StyleUtil.isPersonasColorActive("borderColor")) {
        // Hover and disabled colors use the same BorderType.COLOR id, but with 2 and 8 in place of
        // 1, so the three colors land under separate first keys of the same style map.
        StyleUtil.addStyleToBag(getStyleMap(true), 
                          1, 
                          BorderType.COLOR.getID(), 
                          StyleUtil.convertRGB(_borderColor));
    }

  }

  @Override
  public PersonasEnum_borderWidth getBorderRadius() {
    // Uses the same local-then-theme lookup as getBorderColor, but with no activation check.
    if (mPersonas_borderRadius == null) {
        // Check delegate (theme)
        Object themeDelegate = getThemeDelegate();
        if (themeDelegate != null) {
            return (((PersonasGuiToolBarI) themeDelegate).getBorderRadius());            
        }
    }
            
    return mPersonas_borderRadius;
  }
  @Override
  public void setBorderRadius(PersonasEnum_borderWidth _borderRadius) {
    mPersonas_borderRadius = _borderRadius;
    
    // The enum's toString form is what reaches the style map as the style value.
    if (_borderRadius != null) {
        StyleUtil.addStyleToBag(getStyleMap(true), 
                          1, 
                          BorderType.RADIUS.getID(), 
                          _borderRadius.toString());
    }

  }

  @Override
  public PersonasEnum_borderWidth getBorderWidth() {
    if (mPersonas_borderWidth == null) {
        // Check delegate (theme)
        Object themeDelegate = getThemeDelegate();
        if (themeDelegate != null) {
            return (((PersonasGuiToolBarI) themeDelegate).getBorderWidth());            
        }
    }
            
    return mPersonas_borderWidth;
  }
  @Override
  public void setBorderWidth(PersonasEnum_borderWidth _borderWidth) {
    mPersonas_borderWidth = _borderWidth;
    
    if (_borderWidth != null) {
        StyleUtil.addStyleToBag(getStyleMap(true), 
                          1, 
                          BorderType.WIDTH.getID(), 
                          _borderWidth.toString());
    }

  }

  @Override
  public Object getHoverBorderColor() {
    // Activation is checked under the name "hoverBorderColor", independently of "borderColor".
    if (!StyleUtil.isPersonasColorActive("hoverBorderColor")) {
        return null;
    }

    if (mPersonas_hoverBorderColor == null) {
        // Check delegate (theme)
        Object themeDelegate = getThemeDelegate();
        if (themeDelegate != null) {
            return (((PersonasGuiToolBarI) themeDelegate).getHoverBorderColor());            
        }
    }
            
    return mPersonas_hoverBorderColor;
  }
  @Override
  public void setHoverBorderColor(Object _hoverBorderColor) {
    mPersonas_hoverBorderColor = _hoverBorderColor;
    
    if (_hoverBorderColor != null && StyleUtil.isPersonasColorActive("hoverBorderColor")) {
        // Written under 2 rather than 1, with the same color id as the plain border color.
        StyleUtil.addStyleToBag(getStyleMap(true), 
                          2, 
                          BorderType.COLOR.getID(), 
                          StyleUtil.convertRGB(_hoverBorderColor));
    }

  }

  @Override
  public Object getDisabledBorderColor() {
    if (!StyleUtil.isPersonasColorActive("disabledBorderColor")) {
        return null;
    }

    if (mPersonas_disabledBorderColor == null) {
        // Check delegate (theme)
        Object themeDelegate = getThemeDelegate();
        if (themeDelegate != null) {
            return (((PersonasGuiToolBarI) themeDelegate).getDisabledBorderColor());            
        }
    }
            
    return mPersonas_disabledBorderColor;
  }
  @Override
  public void setDisabledBorderColor(Object _disabledBorderColor) {
    mPersonas_disabledBorderColor = _disabledBorderColor;
    
    if (_disabledBorderColor != null && StyleUtil.isPersonasColorActive("disabledBorderColor")) {
        // Written under 8, which keeps the disabled color apart from the entries under 1 and 2.
        StyleUtil.addStyleToBag(getStyleMap(true), 
                          8, 
                          BorderType.COLOR.getID(), 
                          StyleUtil.convertRGB(_disabledBorderColor));
    }

  }

  @Override
  public PersonasEnum_borderStyle getBorderStyle() {
    if (mPersonas_borderStyle == null) {
        // Check delegate (theme)
        Object themeDelegate = getThemeDelegate();
        if (themeDelegate != null) {
            return (((PersonasGuiToolBarI) themeDelegate).getBorderStyle());            
        }
    }
            
    return mPersonas_borderStyle;
  }
  @Override
  public void setBorderStyle(PersonasEnum_borderStyle _borderStyle) {
    mPersonas_borderStyle = _borderStyle;
    
    if (_borderStyle != null) {
        // The style goes under 1 alongside color, radius and width, each under its own BorderType
        // id.
        StyleUtil.addStyleToBag(getStyleMap(true), 
                          1, 
                          BorderType.STYLE.getID(), 
                          _borderStyle.toString());
    }

  }

  @Override
  public ArrayList<String> getElementOrder() {
    
    // Returns the stored list itself, so a caller that changes it changes this toolbar's order.
    return mPersonas_elementOrder;
  }
  @Override
  public void setElementOrder(ArrayList<String> _elementOrder) {
    // Stores the caller's list reference as given, whereas initializeProperty builds the list from
    // a string.
    mPersonas_elementOrder = _elementOrder;
  }

  @Override
  public ArrayList<String> getElementOrderRight() {
    
    return mPersonas_elementOrderRight;
  }
  @Override
  public void setElementOrderRight(ArrayList<String> _elementOrderRight) {
    mPersonas_elementOrderRight = _elementOrderRight;
  }

  @Override
  public String getTooltip() {
    
    return mPersonas_tooltip;
  }
  @Override
  public void setTooltip(String _tooltip) {
    mPersonas_tooltip = _tooltip;
  }


  /**
   * Returns true when this class handles the name; any other name is passed to the superclass. A
   * null name makes the switch throw NullPointerException. That exception, and a
   * NumberFormatException from a conversion, is caught, traced and turned into false; any other
   * exception propagates.
   */
  @Override
  public boolean initializeProperty(String name, Object value) throws IllegalArgumentException {
    try {
      switch (name) {
        case "elementOrder":
          // A null value reaches PersonasManager.getValueAsArray as a null string. The result
          // replaces the list directly, without going through setElementOrder.
          mPersonas_elementOrder = PersonasManager.getValueAsArray(value != null ? value.toString() : null);
          return true;
        case "tooltip":
          mPersonas_tooltip = value != null ? value.toString() : null;
          return true;
        case "elementOrderRight":
          mPersonas_elementOrderRight = PersonasManager.getValueAsArray(value != null ? value.toString() : null);
          return true;
        case "borderColor":
          // Border properties go through their setters, so the style map is updated as well as the
          // field.
          setBorderColor(value); // value can be an Object - do not convert!
          return true;
        case "borderRadius":
          // Radius and width are both parsed with PersonasEnum_borderWidth.fromString from the
          // value's string form.
          setBorderRadius(PersonasEnum_borderWidth.fromString(value != null ? value.toString() : null));
          return true;
        case "borderWidth":
          setBorderWidth(PersonasEnum_borderWidth.fromString(value != null ? value.toString() : null));
          return true;
        case "hoverBorderColor":
          setHoverBorderColor(value); // value can be an Object - do not convert!
          return true;
        case "disabledBorderColor":
          setDisabledBorderColor(value); // value can be an Object - do not convert!
          return true;
        case "borderStyle":
          setBorderStyle(PersonasEnum_borderStyle.fromString(value != null ? value.toString() : null));
          return true;
        default:
          return super.initializeProperty(name, value);
      }
    } catch  (NullPointerException |
              NumberFormatException exc) {
      // The id is fetched only for the trace message, which labels the class GuiToolBar with that
      // id.
      final String _id = getId();
      T.raceError("Wrong value='" + value + "' for property='" + name + "' in class='GuiToolBar[" + _id + "]'");
    }
    // Reached only after a caught exception, so false here means a rejected value; for an unknown
    // name, the superclass's answer is returned instead.
    return false;
  }

  @Override
  public String toString() {
    // The inspector lines are framed between "@" plus the class name plus " {" and a closing "}".
    StringBuffer retVal = new StringBuffer();

    retVal.append("@" + this.getClass().getName() + " {" + "\n");
    renderGuiObjectInspector(retVal);
    retVal.append("}" + "\n");

    return retVal.toString(); 
  }

  @Override
  public void renderGuiObjectInspector(StringBuffer retVal) {
    // Superclass lines come first, so the toolbar's fields follow the inherited ones.
    super.renderGuiObjectInspector(retVal);
    // Fields are read directly, not through the getters, so theme delegate values are not shown
    // and colors appear even when inactive.
    if (mPersonas_elementOrder != null) {
      // Lists print through ArrayList.toString, for example [a, b], unquoted, while the tooltip
      // and style values are quoted.
      retVal.append("\t" + "java.util.ArrayList<String>" + " " + "elementOrder" + " : " + mPersonas_elementOrder + "\n");
    }
    if (mPersonas_tooltip != null) {
      retVal.append("\t" + "String" + " " + "tooltip" + " : \"" + mPersonas_tooltip + "\"\n");
    }
    if (mPersonas_elementOrderRight != null) {
      retVal.append("\t" + "java.util.ArrayList<String>" + " " + "elementOrderRight" + " : " + mPersonas_elementOrderRight + "\n");
    }
// borderColor
    
    if (mPersonas_borderColor != null) {
      retVal.append("\t" + "STYLE_rgba" + " " + "borderColor" + " : \"" + mPersonas_borderColor  + "\"\n");
    }
// borderRadius
    
    if (mPersonas_borderRadius != null) {
      retVal.append("\t" + "STYLE_borderWidth" + " " + "borderRadius" + " : \"" + mPersonas_borderRadius  + "\"\n");
    }
// borderWidth
    
    if (mPersonas_borderWidth != null) {
      retVal.append("\t" + "STYLE_borderWidth" + " " + "borderWidth" + " : \"" + mPersonas_borderWidth  + "\"\n");
    }
// hoverBorderColor
    
    if (mPersonas_hoverBorderColor != null) {
      retVal.append("\t" + "STYLE_rgba" + " " + "hoverBorderColor" + " : \"" + mPersonas_hoverBorderColor  + "\"\n");
    }
// disabledBorderColor
    
    if (mPersonas_disabledBorderColor != null) {
      retVal.append("\t" + "STYLE_rgba" + " " + "disabledBorderColor" + " : \"" + mPersonas_disabledBorderColor  + "\"\n");
    }
// borderStyle
    
    if (mPersonas_borderStyle != null) {
      retVal.append("\t" + "STYLE_borderStyle" + " " + "borderStyle" + " : \"" + mPersonas_borderStyle  + "\"\n");
    }
  }
  
}
