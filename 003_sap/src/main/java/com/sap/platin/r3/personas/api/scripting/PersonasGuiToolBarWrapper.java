/*
 * Exposes a GuiToolBar's border colors, border radius, width and style, and tooltip to scripts as
 * plain get/set calls. Every public accessor follows one sequence: trace the call, run checkToken,
 * reject a wrapper whose mScriptObject is null, do the work inside Subject.doAsPrivileged under
 * getSubject(), then run checkToken again. Getters read from the component's basic delegate cast
 * to PersonasGuiToolBarI and return null while no delegate exists. Setters first create and attach
 * a delegate if one is missing, then write the value and record it through addFlavorAugment.
 * _getProperty and _setProperty map property names onto these accessors or inherited ones, and
 * hand unknown names to the superclass.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.control.GuiToolBar;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasEnum_borderStyle;
import com.sap.platin.r3.personas.api.PersonasEnum_borderWidth;
import com.sap.platin.r3.personas.api.PersonasGuiToolBarI;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * Provides scripting access to the Personas properties of a GuiToolBar.<br>
 * Modifying APIs.
 * <ul>
 * <li>Modifying: border, color and tooltip attributes</li>
 * </ul>
 */

public class PersonasGuiToolBarWrapper extends PersonasGuiVContainerWrapper {

  /**
   * Hands element and token unchanged to the superclass constructor. mScriptObject, checkToken,
   * getSubject and traceExecution are not declared in this class, so every method below depends on
   * that inherited state.
   */
  public PersonasGuiToolBarWrapper(Object element, Object token) { super(element,token); }


  /**
   * Returns the delegate's value as a raw Object without converting it to a string, so the caller
   * gets whatever type the delegate stores. A toolbar that has never been given a delegate yields
   * null.
   */
  public Object getBorderColor() {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderColor() started");
    Object retval;
    // The token is checked before the script object is touched, so a call with an invalid token
    // fails before any component state is read.
    checkToken();
    // A null mScriptObject marks a wrapper whose component is gone. Every accessor in this class
    // fails fast here with the same RuntimeException text instead of running the privileged
    // action.
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    // The action runs as the wrapper's Subject. Passing null as the AccessControlContext makes
    // JAAS evaluate it against a fresh, empty context rather than the caller's stack. The lambda's
    // return value becomes retval.
    retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)() -> {
      Object _borderColor =null;
      GuiToolBar comp = (GuiToolBar) mScriptObject;
      // Reading never creates a delegate, so a getter leaves an unstyled toolbar untouched. Only
      // the setters attach one.
      PersonasBasicComponentI deleg = comp.getBasicPersonasDelegate();
      if (deleg != null) {
        _borderColor = ((PersonasGuiToolBarI)deleg).getBorderColor();
      }
      return _borderColor;
    }, null);

    // The token is checked a second time after the action, so the value is traced and returned
    // only if checkToken still passes once the work is done.
    checkToken();

    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderColor() returns '" + retval + "'");
    return retval;
  }

  /**
   * Accepts any Object as the color and forwards it to the delegate unchanged. Only the copy
   * recorded in the flavor augment is turned into text.
   */
  public void setBorderColor(Object _borderColor) {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setBorderColor('" + _borderColor + "') started");
    // The same order as in the getters applies: token, then liveness of the script object, then
    // the privileged write.
    checkToken();

    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>)() -> {
      GuiToolBar comp = (GuiToolBar) mScriptObject;
      PersonasBasicComponentI deleg = comp.getBasicPersonasDelegate();
      // The delegate is created lazily on the first write. It is built by the component's manager,
      // attached with setPersonasDelegate, and then read back through getBasicPersonasDelegate, so
      // the following cast works on whatever the component actually holds.
      if (deleg == null) {
        PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        comp.setPersonasDelegate(componentDelegate);
        deleg = comp.getBasicPersonasDelegate();
      }
      ((PersonasGuiToolBarI) deleg).setBorderColor(_borderColor);
      // The delegate is updated first, and only then is the change recorded under the component
      // type, the property name "borderColor" and the component id. If the cast or the delegate
      // call throws, nothing is recorded. String.valueOf turns a null color into the four-letter
      // text "null".
      comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderColor", comp.getPersonasId(), String.valueOf(_borderColor));
      return null;
    }, null);

    checkToken();
  }

  /**
   * Converts the delegate's radius object to text with toString. A missing delegate or a null
   * radius both give null, never the text "null".
   */
  public String getBorderRadius() {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderRadius() started");
    String retval;
    checkToken();
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>)() -> {
      String _borderRadius = null;
      GuiToolBar comp = (GuiToolBar) mScriptObject;
      PersonasBasicComponentI deleg = comp.getBasicPersonasDelegate();
      if (deleg != null) {
        Object _borderRadius_obj = ((PersonasGuiToolBarI)deleg).getBorderRadius();
        if(_borderRadius_obj!=null) {
          _borderRadius = _borderRadius_obj.toString();
        }
      }
      return _borderRadius;
    }, null);

    checkToken();

    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderRadius() returns '" + retval + "'");
    return retval;
  }

  /**
   * Traces the radius as passed, then follows the same token, liveness and delegate-creation
   * sequence as setBorderColor.
   */
  public void setBorderRadius(String _borderRadius) {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setBorderRadius('" + _borderRadius + "') started");
    checkToken();

    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>)() -> {
      GuiToolBar comp = (GuiToolBar) mScriptObject;
      PersonasBasicComponentI deleg = comp.getBasicPersonasDelegate();
      if (deleg == null) {
        PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        comp.setPersonasDelegate(componentDelegate);
        deleg = comp.getBasicPersonasDelegate();
      }
      ((PersonasGuiToolBarI) deleg).setBorderRadius(PersonasEnum_borderWidth.fromString(String.valueOf(_borderRadius)));
      comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderRadius", comp.getPersonasId(), String.valueOf(_borderRadius));
      return null;
    }, null);

    checkToken();
  }

  /**
   * Like getBorderRadius, this turns the delegate's width object into text and keeps null as null
   * when there is no delegate or no value.
   */
  public String getBorderWidth() {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderWidth() started");
    String retval;
    checkToken();
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>)() -> {
      String _borderWidth = null;
      GuiToolBar comp = (GuiToolBar) mScriptObject;
      PersonasBasicComponentI deleg = comp.getBasicPersonasDelegate();
      if (deleg != null) {
        Object _borderWidth_obj = ((PersonasGuiToolBarI)deleg).getBorderWidth();
        if(_borderWidth_obj!=null) {
          _borderWidth = _borderWidth_obj.toString();
        }
      }
      return _borderWidth;
    }, null);

    checkToken();

    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderWidth() returns '" + retval + "'");
    return retval;
  }

  /**
   * A width given as text, for example from _setProperty, is parsed into an enum inside the
   * privileged action. The raw text is what gets recorded in the flavor augment.
   */
  public void setBorderWidth(String _borderWidth) {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setBorderWidth('" + _borderWidth + "') started");
    checkToken();

    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>)() -> {
      GuiToolBar comp = (GuiToolBar) mScriptObject;
      PersonasBasicComponentI deleg = comp.getBasicPersonasDelegate();
      if (deleg == null) {
        PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        comp.setPersonasDelegate(componentDelegate);
        deleg = comp.getBasicPersonasDelegate();
      }
      ((PersonasGuiToolBarI) deleg).setBorderWidth(PersonasEnum_borderWidth.fromString(String.valueOf(_borderWidth)));
      comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderWidth", comp.getPersonasId(), String.valueOf(_borderWidth));
      return null;
    }, null);

    checkToken();
  }

  /**
   * Returns the hover border color as the raw delegate Object, or null before any delegate exists.
   */
  public Object getHoverBorderColor() {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getHoverBorderColor() started");
    Object retval;
    checkToken();
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)() -> {
      Object _hoverBorderColor =null;
      GuiToolBar comp = (GuiToolBar) mScriptObject;
      PersonasBasicComponentI deleg = comp.getBasicPersonasDelegate();
      if (deleg != null) {
        _hoverBorderColor = ((PersonasGuiToolBarI)deleg).getHoverBorderColor();
      }
      return _hoverBorderColor;
    }, null);

    checkToken();

    traceExecution("JavaScript call: " + this.getClass().getName() + ".getHoverBorderColor() returns '" + retval + "'");
    return retval;
  }

  /**
   * Mirrors setBorderColor, but writes the hover color and records it under the name
   * "hoverBorderColor".
   */
  public void setHoverBorderColor(Object _hoverBorderColor) {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setHoverBorderColor('" + _hoverBorderColor + "') started");
    checkToken();

    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>)() -> {
      GuiToolBar comp = (GuiToolBar) mScriptObject;
      PersonasBasicComponentI deleg = comp.getBasicPersonasDelegate();
      if (deleg == null) {
        PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        comp.setPersonasDelegate(componentDelegate);
        deleg = comp.getBasicPersonasDelegate();
      }
      ((PersonasGuiToolBarI) deleg).setHoverBorderColor(_hoverBorderColor);
      comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "hoverBorderColor", comp.getPersonasId(), String.valueOf(_hoverBorderColor));
      return null;
    }, null);

    checkToken();
  }

  /**
   * Returns the disabled-state border color, with the same null result when no delegate is
   * attached.
   */
  public Object getDisabledBorderColor() {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledBorderColor() started");
    Object retval;
    checkToken();
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)() -> {
      Object _disabledBorderColor =null;
      GuiToolBar comp = (GuiToolBar) mScriptObject;
      PersonasBasicComponentI deleg = comp.getBasicPersonasDelegate();
      if (deleg != null) {
        _disabledBorderColor = ((PersonasGuiToolBarI)deleg).getDisabledBorderColor();
      }
      return _disabledBorderColor;
    }, null);

    checkToken();

    traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledBorderColor() returns '" + retval + "'");
    return retval;
  }

  /**
   * Mirrors setBorderColor, but writes the disabled-state color and records it under
   * "disabledBorderColor".
   */
  public void setDisabledBorderColor(Object _disabledBorderColor) {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setDisabledBorderColor('" + _disabledBorderColor + "') started");
    checkToken();

    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>)() -> {
      GuiToolBar comp = (GuiToolBar) mScriptObject;
      PersonasBasicComponentI deleg = comp.getBasicPersonasDelegate();
      if (deleg == null) {
        PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        comp.setPersonasDelegate(componentDelegate);
        deleg = comp.getBasicPersonasDelegate();
      }
      ((PersonasGuiToolBarI) deleg).setDisabledBorderColor(_disabledBorderColor);
      comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "disabledBorderColor", comp.getPersonasId(), String.valueOf(_disabledBorderColor));
      return null;
    }, null);

    checkToken();
  }

  /**
   * The style comes back as the delegate object's toString text. A missing delegate or a null
   * style gives null.
   */
  public String getBorderStyle() {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderStyle() started");
    String retval;
    checkToken();
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>)() -> {
      String _borderStyle = null;
      GuiToolBar comp = (GuiToolBar) mScriptObject;
      PersonasBasicComponentI deleg = comp.getBasicPersonasDelegate();
      if (deleg != null) {
        Object _borderStyle_obj = ((PersonasGuiToolBarI)deleg).getBorderStyle();
        if(_borderStyle_obj!=null) {
          _borderStyle = _borderStyle_obj.toString();
        }
      }
      return _borderStyle;
    }, null);

    checkToken();

    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderStyle() returns '" + retval + "'");
    return retval;
  }

  /**
   * Parses the style text with PersonasEnum_borderStyle.fromString before storing it. Null input
   * is parsed as "null" and recorded as "null".
   */
  public void setBorderStyle(String _borderStyle) {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setBorderStyle('" + _borderStyle + "') started");
    checkToken();

    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>)() -> {
      GuiToolBar comp = (GuiToolBar) mScriptObject;
      PersonasBasicComponentI deleg = comp.getBasicPersonasDelegate();
      if (deleg == null) {
        PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        comp.setPersonasDelegate(componentDelegate);
        deleg = comp.getBasicPersonasDelegate();
      }
      ((PersonasGuiToolBarI) deleg).setBorderStyle(PersonasEnum_borderStyle.fromString(String.valueOf(_borderStyle)));
      comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderStyle", comp.getPersonasId(), String.valueOf(_borderStyle));
      return null;
    }, null);

    checkToken();
  }

  /**
   * Unlike the other getters, this reads the tooltip from the component's getPersonasTooltip
   * rather than from the delegate. It needs no delegate null check, and its result can differ from
   * what setTooltip last wrote to the delegate.
   */
  @Override
  public String getTooltip() {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getTooltip() started");
    String retval;
    checkToken();
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>)() -> {
      GuiToolBar comp = (GuiToolBar) mScriptObject;
      // Whatever getPersonasTooltip returns is passed straight through as retval, including null.
      return comp.getPersonasTooltip();
    }, null);

    checkToken();

    traceExecution("JavaScript call: " + this.getClass().getName() + ".getTooltip() returns '" + retval + "'");
    return retval;
  }

  /**
   * Writes the tooltip to the delegate, creating the delegate if needed, and records it under
   * "tooltip". The read path in getTooltip goes through the component instead.
   */
  @Override
  public void setTooltip(String _tooltip) {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setTooltip('" + _tooltip + "') started");
    checkToken();

    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>)() -> {
      GuiToolBar comp = (GuiToolBar) mScriptObject;
      PersonasBasicComponentI deleg = comp.getBasicPersonasDelegate();
      if (deleg == null) {
        PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        comp.setPersonasDelegate(componentDelegate);
        deleg = comp.getBasicPersonasDelegate();
      }
      ((PersonasGuiToolBarI) deleg).setTooltip(_tooltip);
      comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "tooltip", comp.getPersonasId(), String.valueOf(_tooltip));
      return null;
    }, null);

    checkToken();
  }

  /**
   * @param name => property name
   * @return the property value as a string
   * @throws PersonasIllegalAccess if access is illegal
   * @throws PersonasInvalidArgument if provided argument is invalid
   */
  @Override
  protected String  _getProperty(String name) throws PersonasIllegalAccess, PersonasInvalidArgument {
    // Readable values come back as strings. Object-valued colors are converted with toString and a
    // null stays null. Booleans become "true" or "false"; for example, a clickable toolbar returns
    // "true" for "clickable". Write-only names throw PersonasIllegalAccess.
    switch (name) {
      case "backgroundColor": {
        Object _backgroundColor = getBackgroundColor();
        return _backgroundColor != null ? _backgroundColor.toString() : null;
      }
      case "borderColor": {
        Object _borderColor = getBorderColor();
        return _borderColor != null ? _borderColor.toString() : null;
      }
      case "borderRadius":
        return getBorderRadius();
      case "borderStyle":
        return getBorderStyle();
      case "borderWidth": {
        Object _borderWidth = getBorderWidth();
        return _borderWidth != null ? _borderWidth.toString() : null;
      }
      case "clickable":
        return isClickable() ? "true" : "false";
      case "contextMenuVisible":
        // "contextMenuVisible", "create", "customStyle", "elementOrder" and "elementOrderRight"
        // are rejected here for reading and also in _setProperty for writing, so neither path
        // reaches the superclass with these names.
        throw new PersonasIllegalAccess("getProperty(): The property 'contextMenuVisible' is NOT Readable property.");
      case "create":
        throw new PersonasIllegalAccess("getProperty(): The property 'create' is NOT Readable property.");
      case "customStyle":
        throw new PersonasIllegalAccess("getProperty(): The property 'customStyle' is NOT Readable property.");
      case "disabledBorderColor": {
        Object _disabledBorderColor = getDisabledBorderColor();
        return _disabledBorderColor != null ? _disabledBorderColor.toString() : null;
      }
      case "elementOrder":
        throw new PersonasIllegalAccess("getProperty(): The property 'elementOrder' is NOT Readable property.");
      case "elementOrderRight":
        throw new PersonasIllegalAccess("getProperty(): The property 'elementOrderRight' is NOT Readable property.");
      case "highlighted":
        return isHighlighted() ? "true" : "false";
      case "hoverBorderColor": {
        Object _hoverBorderColor = getHoverBorderColor();
        return _hoverBorderColor != null ? _hoverBorderColor.toString() : null;
      }
      case "id":
        return getId();
      case "parent":
        // "parent" is readable in principle, but its value is a component, not a string, so this
        // method refuses it with PersonasInvalidArgument rather than PersonasIllegalAccess.
        throw new PersonasInvalidArgument(
            "getProperty(): The property 'parent' has a return type of 'GuiComponent' which is not supported by the getProperty function.");
      case "parentID":
        return getParentID();
      case "tooltip":
        return getTooltip();
      case "type":
        return getType();
      case "visible":
        return isVisible() ? "true" : "false";
      default:
        // Any name not matched above is resolved by the superclass. That method's exceptions pass
        // through unchanged.
        return super._getProperty(name);
    }
  }

  @Override
  protected void _setProperty(String name, Object value) throws PersonasInvalidArgument, PersonasIllegalAccess {
    // Every writable value is converted with toString before the typed setter is called, so a
    // script may pass numbers or other objects. Null is passed on as null, which the setters
    // record in the flavor augment as "null".
    switch (name) {
      case "backgroundColor":
        setBackgroundColor(value != null ? value.toString() : null);
        return;
      case "borderColor":
        setBorderColor(value != null ? value.toString() : null);
        return;
      case "borderRadius":
        setBorderRadius(value != null ? value.toString() : null);
        return;
      case "borderStyle":
        setBorderStyle(value != null ? value.toString() : null);
        return;
      case "borderWidth":
        setBorderWidth(value != null ? value.toString() : null);
        return;
      case "clickable":
        // Names that can be read but not written, such as "clickable", "id", "type" and "visible",
        // are rejected with PersonasIllegalAccess before the superclass sees them.
        throw new PersonasIllegalAccess("setProperty(): The property 'clickable' is Read-Only property.");
      case "contextMenuVisible":
        throw new PersonasIllegalAccess("setProperty(): The property 'contextMenuVisible' is Read-Only property.");
      case "create":
        throw new PersonasIllegalAccess("setProperty(): The property 'create' is Read-Only property.");
      case "customStyle":
        throw new PersonasIllegalAccess("setProperty(): The property 'customStyle' is Read-Only property.");
      case "disabledBorderColor":
        setDisabledBorderColor(value != null ? value.toString() : null);
        return;
      case "elementOrder":
        throw new PersonasIllegalAccess("setProperty(): The property 'elementOrder' is Read-Only property.");
      case "elementOrderRight":
        throw new PersonasIllegalAccess("setProperty(): The property 'elementOrderRight' is Read-Only property.");
      case "highlighted":
        // Boolean.valueOf yields true only for the text "true" in any letter case. For example,
        // "TRUE" sets true, while "yes" or "1" set false.
        setHighlighted(value != null ? Boolean.valueOf(value.toString()) : null);
        return;
      case "hoverBorderColor":
        setHoverBorderColor(value != null ? value.toString() : null);
        return;
      case "id":
        throw new PersonasIllegalAccess("setProperty(): The property 'id' is Read-Only property.");
      case "parent":
        throw new PersonasIllegalAccess("setProperty(): The property 'parent' is Read-Only property.");
      case "parentID":
        throw new PersonasIllegalAccess("setProperty(): The property 'parentID' is Read-Only property.");
      case "tooltip":
        setTooltip(value != null ? value.toString() : null);
        return;
      case "type":
        throw new PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only property.");
      case "visible":
        throw new PersonasIllegalAccess("setProperty(): The property 'visible' is Read-Only property.");
      default:
        // Names not handled here, including inherited properties, are delegated to the superclass
        // setter.
        super._setProperty(name, value);
    }
  }
}
