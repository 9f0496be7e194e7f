/*
 * Maps the script-facing property names of a check box to the typed accessors this wrapper
 * inherits from its superclass chain. _getProperty turns each result into a String: booleans
 * become "true" or "false", numbers go through String.valueOf, and other objects go through
 * toString with null kept as null. _setProperty works the other way, converting the incoming
 * Object to the type each setter takes. Names that a direction does not allow are rejected with an
 * exception, and names not listed fall through to the superclass.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

/**
 * The wrapper for a personas GuiCheckBox component.
 */
public class PersonasGuiCheckBoxWrapper extends PersonasGuiToggleControlWrapper {

  /**
   * Constructor, set the object to be wrapper and the security context.
   * 
   * @param   _delegate The object to wrapper.
   * @param   _context The security context.
   */
  public PersonasGuiCheckBoxWrapper(Object _delegate, Object _context) {
    super(_delegate, _context);
  }

  /**
   * Resolves a property name to its current value as text, so every result type here ends up as a
   * String or null.
   */
  @Override
  protected String _getProperty(String name) 
      throws PersonasIllegalAccess, PersonasInvalidArgument {
    
    // A switch on a String compares with equals, so names are case-sensitive: "Text" misses the
    // "text" case and goes to the superclass. A null name throws NullPointerException before any
    // case is tried.
    switch (name) {
      case "associatedLabel":
        return getAssociatedLabel();
      // Object-valued properties keep null as null rather than producing the four-letter text
      // "null" that String.valueOf would give.
      case "backgroundColor": {
        Object ret = getBackgroundColor();
        return ret != null ? ret.toString() : null;
      }
      // Boolean getters are rendered as the lowercase literals, so a clickable box yields "true".
      case "clickable":
        return isClickable() ? "true" : "false";
      // These names are listed only so they are refused here rather than being looked up further
      // up the hierarchy; contextMenuVisible, customStyle, dataElement, new and onToggle are
      // refused for both reading and writing.
      case "contextMenuVisible":
        throw new PersonasIllegalAccess("getProperty(): The property 'contextMenuVisible' is " +
            "NOT Readable property.");
      case "customStyle":
        throw new PersonasIllegalAccess("getProperty(): The property 'customStyle' is NOT " +
            "Readable property.");
      case "dataElement":
        throw new PersonasIllegalAccess("getProperty(): The property 'dataElement' is NOT " +
            "Readable property.");
      case "disabledBackgroundColor": {
        Object ret = getDisabledBackgroundColor();
        return ret != null ? ret.toString() : null;
      }
      case "disabledFontColor": {
        Object ret = getDisabledFontColor();
        return ret != null ? ret.toString() : null;
      }
      case "enabled":
        return isEnabled() ? "true" : "false";
      case "flushing":
        return isFlushing() ? "true" : "false";
      case "fontColor": {
        Object ret = getFontColor();
        return ret != null ? ret.toString() : null;
      }
      case "fontFamily": {
        Object ret = getFontFamily();
        return ret != null ? ret.toString() : null;
      }
      case "fontSize": {
        Object ret = getFontSize();
        return ret != null ? ret.toString() : null;
      }
      case "fontStyle": {
        Object ret = getFontStyle();
        return ret != null ? ret.toString() : null;
      }
      case "fontWeight": {
        Object ret = getFontWeight();
        return ret != null ? ret.toString() : null;
      }
      case "hasIcon":
        return isHasIcon() ? "true" : "false";
      // Numeric geometry is printed in decimal, so a height of 25 yields "25".
      case "height":
        return String.valueOf(getHeight());
      case "highlighted":
        return isHighlighted() ? "true" : "false";
      case "horizontalAlign": {
        Object ret = getHorizontalAlign();
        return ret != null ? ret.toString() : null;
      }
      case "hoverBackgroundColor": {
        Object ret = getHoverBackgroundColor();
        return ret != null ? ret.toString() : null;
      }
      case "hoverFontColor": {
        Object ret = getHoverFontColor();
        return ret != null ? ret.toString() : null;
      }
      case "iconId":
        return getIconId();
      case "iconUrl":
        return getIconUrl();
      case "id":
        return getId();
      case "inputElementFirst":
        return isInputElementFirst() ? "true" : "false";
      case "left":
        return String.valueOf(getLeft());
      case "new":
        throw new PersonasIllegalAccess("getProperty(): The property 'new' is NOT Readable " +
            "property.");
      case "onToggle":
        throw new PersonasIllegalAccess("getProperty(): The property 'onToggle' is NOT Readable " +
            "property.");
      // Parent is refused with PersonasInvalidArgument rather than PersonasIllegalAccess, because
      // its value has a type that cannot be expressed as a property string, not because reading it
      // is forbidden.
      case "parent":
        throw new PersonasInvalidArgument("getProperty(): The property 'parent' has a return " +
            "type of 'GuiComponent' which is not supported by the getProperty function.");
      case "parentID":
        return getParentID();
      case "selected":
        return isSelected() ? "true" : "false";
      case "text":
        return getText();
      case "textDecoration": {
        Object ret = getTextDecoration();
        return ret != null ? ret.toString() : null;
      }
      case "tooltip":
        return getTooltip();
      case "top":
        return String.valueOf(getTop());
      case "type":
        return getType();
      // Visible can be read here but is refused in _setProperty.
      case "visible":
        return isVisible() ? "true" : "false";
      case "width":
        return String.valueOf(getWidth());
      // Any name not handled above is resolved by the superclass, which also decides what happens
      // with unknown names.
      default:
        return super._getProperty(name);
    }
  } 

  /**
   * Applies a script-supplied value by converting it to the setter's type. A null value is passed
   * through as null in every writable case, and what that means is left to the setter.
   */
  @Override
  protected void _setProperty(String name, Object value) 
      throws PersonasInvalidArgument, PersonasIllegalAccess {
   
    // Matching is case-sensitive here as well, and a null name throws NullPointerException.
    switch (name) {
      // Read-only names throw before any setter runs, so a refused write changes nothing.
      case "associatedLabel":
        throw new PersonasIllegalAccess("setProperty(): The property 'associatedLabel' is " +
            "Read-Only property.");
      // Any object is accepted for text-like properties through toString, so an Integer 5 is
      // applied as "5".
      case "backgroundColor":
        setBackgroundColor(value != null ? value.toString() : null);
        break;
      case "clickable":
        throw new PersonasIllegalAccess("setProperty(): The property 'clickable' is Read-Only " +
            "property.");
      case "contextMenuVisible":
        throw new PersonasIllegalAccess("setProperty(): The property 'contextMenuVisible' is " +
            "Read-Only property.");
      case "customStyle":
        throw new PersonasIllegalAccess("setProperty(): The property 'customStyle' is Read-Only " +
            "property.");
      case "dataElement":
        throw new PersonasIllegalAccess("setProperty(): The property 'dataElement' is Read-Only " +
            "property.");
      case "disabledBackgroundColor":
        setDisabledBackgroundColor(value != null ? value.toString() : null);
        break;
      case "disabledFontColor":
        setDisabledFontColor(value != null ? value.toString() : null);
        break;
      // Boolean.valueOf yields true only for "true" in any letter case: "TRUE" enables the
      // control, while "yes", "1" or "on" all pass false without an error.
      case "enabled":
        setEnabled(value != null ? Boolean.valueOf(value.toString()) : null);
        break;
      case "flushing":
        throw new PersonasIllegalAccess("setProperty(): The property 'flushing' is Read-Only " +
            "property.");
      case "fontColor":
        setFontColor(value != null ? value.toString() : null);
        break;
      case "fontFamily":
        setFontFamily(value != null ? value.toString() : null);
        break;
      case "fontSize":
        setFontSize(value != null ? value.toString() : null);
        break;
      case "fontStyle":
        setFontStyle(value != null ? value.toString() : null);
        break;
      case "fontWeight":
        setFontWeight(value != null ? value.toString() : null);
        break;
      case "hasIcon":
        throw new PersonasIllegalAccess("setProperty(): The property 'hasIcon' is Read-Only " +
            "property.");
      // Whitespace is trimmed before parsing, so " 42 " sets 42. Text such as "42px" or "4.5"
      // throws NumberFormatException, an unchecked exception outside the declared ones.
      case "height":
        setHeight(value != null ? Integer.valueOf(value.toString().trim()) : null);
        break;
      case "highlighted":
        setHighlighted(value != null ? Boolean.valueOf(value.toString()) : null);
        break;
      case "horizontalAlign":
        setHorizontalAlign(value != null ? value.toString() : null);
        break;
      case "hoverBackgroundColor":
        setHoverBackgroundColor(value != null ? value.toString() : null);
        break;
      case "hoverFontColor":
        setHoverFontColor(value != null ? value.toString() : null);
        break;
      case "iconId":
        setIconId(value != null ? value.toString() : null);
        break;
      case "iconUrl":
        setIconUrl(value != null ? value.toString() : null);
        break;
      case "id":
        throw new PersonasIllegalAccess("setProperty(): The property 'id' is Read-Only property.");
      case "inputElementFirst":
        throw new PersonasIllegalAccess("setProperty(): The property 'inputElementFirst' is " +
            "Read-Only property.");
      case "left":
        setLeft(value != null ? Integer.valueOf(value.toString().trim()) : null);
        break;
      case "new":
        throw new PersonasIllegalAccess("setProperty(): The property 'new' is Read-Only property.");
      case "onToggle":
        throw new PersonasIllegalAccess("setProperty(): The property 'onToggle' is Read-Only " +
            "property.");
      case "parent":
        throw new PersonasIllegalAccess("setProperty(): The property 'parent' is Read-Only " +
            "property.");
      case "parentID":
        throw new PersonasIllegalAccess("setProperty(): The property 'parentID' is Read-Only " +
            "property.");
      // Selection uses the same Boolean rule, so any text other than "true" (any letter case)
      // passes false and deselects the box.
      case "selected":
        setSelected(value != null ? Boolean.valueOf(value.toString()) : null);
        break;
      case "text":
        setText(value != null ? value.toString() : null);
        break;
      case "textDecoration":
        setTextDecoration(value != null ? value.toString() : null);
        break;
      case "tooltip":
        setTooltip(value != null ? value.toString() : null);
        break;
      case "top":
        setTop(value != null ? Integer.valueOf(value.toString().trim()) : null);
        break;
      case "type":
        throw new PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only " +
            "property.");
      // Writing visible is refused even though it can be read.
      case "visible":
        throw new PersonasIllegalAccess("setProperty(): The property 'visible' is Read-Only " +
            "property.");
      case "width":
        setWidth(value != null ? Integer.valueOf(value.toString().trim()) : null);
        break;
      // Names not listed here are handed to the superclass unchanged, together with the raw value.
      default:
        super._setProperty(name, value);
        break;
    }
  }    
  
}
