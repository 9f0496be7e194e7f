/*
 * Exposes a toolbar component to scripts as a button-like object whose look, position, text and
 * icon can be read and changed through a Personas delegate. Each public method except the
 * constructor follows one sequence: trace the call, check the token, reject a cleared
 * mScriptObject, do the real work inside Subject.doAsPrivileged under getSubject(), then check the
 * token again; getters also trace their result. Setters create the component's delegate on first
 * use, record the new value as a flavor augment with the Personas manager, and then push it into
 * the delegate. Style getters read from that delegate and return null until one exists, while
 * text, tooltip, icon, position, size, enabled state and alignment are read straight from the
 * toolbar component. _getProperty and _setProperty map property names onto these accessors for
 * string-based access.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.components.controls.toolBar.GuiSapToolBarComponent;
import com.sap.platin.r3.cfw.GuiComponentI;
import com.sap.platin.r3.cfw.GuiVComponentI;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasEnum_borderStyle;
import com.sap.platin.r3.personas.api.PersonasEnum_borderWidth;
import com.sap.platin.r3.personas.api.PersonasEnum_fontFamily;
import com.sap.platin.r3.personas.api.PersonasEnum_fontSize;
import com.sap.platin.r3.personas.api.PersonasEnum_fontStyle;
import com.sap.platin.r3.personas.api.PersonasEnum_fontWeight;
import com.sap.platin.r3.personas.api.PersonasEnum_horizontalAlign;
import com.sap.platin.r3.personas.api.PersonasEnum_textDecoration;
import com.sap.platin.r3.personas.api.PersonasGuiAtomicControlI;
import com.sap.platin.r3.personas.api.PersonasGuiButtonI;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

import javax.security.auth.Subject;

/**
 * Relies on inherited members (traceExecution, checkToken, getSubject and the mScriptObject field)
 * and overrides the position and size accessors. Lambdas cast mScriptObject to
 * GuiSapToolBarComponent or GuiVComponentI without testing its type, so a script object of another
 * type fails with ClassCastException inside the privileged action.
 */
public class PersonasGuiSapToolBarComponentWrapper extends PersonasGuiButtonWrapper {

  /**
   * Passes both arguments unchanged to the PersonasGuiButtonWrapper constructor; this class
   * declares no fields of its own, so all state it uses lives in the superclass and the wrapped
   * component.
   */
  public PersonasGuiSapToolBarComponentWrapper(Object pScriptObject, Object token) {
    super(pScriptObject, token);
  }

  /**
   * Returns the delegate's border color exactly as the delegate holds it, with no string
   * conversion, so the type a script sees is whatever setBorderColor last passed down;
   * _getProperty applies toString to it.
   */
  public Object getBorderColor() {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderColor() started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      // Raised outside the privileged action, so none of the lambdas below has to deal with a null
      // mScriptObject before casting it.
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    // The null AccessControlContext makes the action run with the subject attached to an otherwise
    // empty context rather than inheriting the caller's stack context; the third argument is the
    // same in every method here.
    final Object retval = Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<Object>) () -> {
      // This is the only getter that tests the type first: a script object that is not a
      // GuiComponentI yields null here instead of a ClassCastException.
      if (mScriptObject instanceof GuiComponentI) {
        GuiComponentI comp = (GuiComponentI) mScriptObject;

        // Reading never creates the delegate, so before any setter has run on this component the
        // method falls through to null.
        if (comp.getBasicPersonasDelegate() != null) {
          // The delegate is cast to PersonasGuiButtonI; a delegate of another kind fails with
          // ClassCastException inside the action.
          return ((PersonasGuiButtonI) comp.getBasicPersonasDelegate()).getBorderColor();
        }
      }
      return null;
    }, null);
    // The token is checked again after the action and before the value is traced or returned to
    // the script.
    checkToken();
    // String concatenation turns a null result into the text 'null' in the trace, so a trace
    // cannot tell a null from a stored string "null".
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderColor() returns '" + retval + "'");
    return retval;
  }

  /**
   * Takes the color as an Object and forwards it untouched to the delegate; only the flavor
   * augment receives a string form of it.
   */
  public void setBorderColor(final Object borderColor) {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setBorderColor('" + borderColor + "') started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<Void>) () -> {
      // Cast without a type test, unlike getBorderColor, so a non-toolbar script object fails here
      // with ClassCastException.
      final GuiSapToolBarComponent comp = (GuiSapToolBarComponent) mScriptObject;

      // First use of any setter on a component creates and attaches its delegate; later calls
      // reuse it, so the delegate call below has an object to act on and later getters stop
      // returning null.
      if (comp.getBasicPersonasDelegate() == null) {
        final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        comp.setPersonasDelegate(componentDelegate);
      }
      // The augment is recorded before the delegate is updated; String.valueOf turns a null color
      // into the text "null", so the augment stores "null" while the delegate receives the real
      // null.
      comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderColor", comp.getPersonasId(), String.valueOf(borderColor));
      ((PersonasGuiButtonI) comp.getBasicPersonasDelegate()).setBorderColor(borderColor);

      // PrivilegedAction<Void> must still return something; null is the only value of type Void.
      return null;
    }, null);
    checkToken();
  }

  /**
   * The delegate's value is converted with toString, so an enum constant comes back in its string
   * form; null is returned when there is no delegate or no value.
   */
  public String getBorderRadius() {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderRadius() started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    final String retval = Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<String>) () -> {
      final GuiComponentI comp = (GuiComponentI) mScriptObject;

      if (comp.getBasicPersonasDelegate() != null) {
        final Object _borderRadius = ((PersonasGuiButtonI) comp.getBasicPersonasDelegate()).getBorderRadius();

        if (_borderRadius != null) {
          return _borderRadius.toString();
        }
      }
      return null;
    }, null);
    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderRadius() returns '" + retval + "'");
    return retval;
  }

  /**
   * The string is kept raw for the augment and parsed only for the delegate.
   */
  public void setBorderRadius(final String borderRadius) {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setBorderRadius('" + borderRadius + "') started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<Void>) () -> {
      final GuiSapToolBarComponent comp = (GuiSapToolBarComponent) mScriptObject;

      if (comp.getBasicPersonasDelegate() == null) {
        final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        comp.setPersonasDelegate(componentDelegate);
      }
      // The augment stores the raw text, while the delegate receives the value parsed by
      // PersonasEnum_borderWidth.fromString, the same parser setBorderWidth uses; a null argument
      // reaches fromString as the text "null".
      comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderRadius", comp.getPersonasId(), String.valueOf(borderRadius));
      ((PersonasGuiButtonI) comp.getBasicPersonasDelegate()).setBorderRadius(PersonasEnum_borderWidth.fromString(String.valueOf(borderRadius)));

      return null;
    }, null);
    checkToken();
  }

  /**
   * Returns the delegate's border width in string form via toString, or null when no delegate
   * exists yet or the delegate holds no width.
   */
  public String getBorderWidth() {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderWidth() started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    final String retval = Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<String>) () -> {
      final GuiComponentI comp = (GuiComponentI) mScriptObject;

      if (comp.getBasicPersonasDelegate() != null) {
        final Object _borderWidth = ((PersonasGuiButtonI) comp.getBasicPersonasDelegate()).getBorderWidth();

        if (_borderWidth != null) {
          return _borderWidth.toString();
        }
      }
      return null;
    }, null);
    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderWidth() returns '" + retval + "'");
    return retval;
  }

  /**
   * Accepts text and converts it to the enum only at the delegate call, so the same input string
   * is both recorded and parsed.
   */
  public void setBorderWidth(final String borderWidth) {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setBorderWidth('" + borderWidth + "') started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<Void>) () -> {
      final GuiSapToolBarComponent comp = (GuiSapToolBarComponent) mScriptObject;

      if (comp.getBasicPersonasDelegate() == null) {
        final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        comp.setPersonasDelegate(componentDelegate);
      }
      // The augment keeps the caller's text, and the delegate gets
      // PersonasEnum_borderWidth.fromString of the same text; both use String.valueOf, so null
      // becomes "null" on both paths.
      comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderWidth", comp.getPersonasId(), String.valueOf(borderWidth));
      ((PersonasGuiButtonI) comp.getBasicPersonasDelegate()).setBorderWidth(PersonasEnum_borderWidth.fromString(String.valueOf(borderWidth)));

      return null;
    }, null);
    checkToken();
  }

  /**
   * Like getBorderColor, returns the delegate's raw object with no conversion, but casts
   * mScriptObject without a type test.
   */
  public Object getHoverBorderColor() {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getHoverBorderColor() started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    final Object retval = Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<Object>) () -> {
      final GuiComponentI comp = (GuiComponentI) mScriptObject;

      if (comp.getBasicPersonasDelegate() != null) {
        return ((PersonasGuiButtonI) comp.getBasicPersonasDelegate()).getHoverBorderColor();
      }
      return null;
    }, null);
    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getHoverBorderColor() returns '" + retval + "'");
    return retval;
  }

  /**
   * The hover border color is forwarded as the raw Object, while the flavor augment holds its
   * String.valueOf form.
   */
  public void setHoverBorderColor(final Object hoverBorderColor) {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setHoverBorderColor('" + hoverBorderColor + "') started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<Void>) () -> {
      // Border setters cast to GuiSapToolBarComponent and use the PersonasGuiButtonI delegate,
      // whereas position and font setters further down use GuiVComponentI and
      // PersonasGuiAtomicControlI.
      final GuiSapToolBarComponent comp = (GuiSapToolBarComponent) mScriptObject;

      if (comp.getBasicPersonasDelegate() == null) {
        final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        comp.setPersonasDelegate(componentDelegate);
      }
      // Recorded under the key "hoverBorderColor", which matches the property name _getProperty
      // and _setProperty use for this value.
      comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "hoverBorderColor", comp.getPersonasId(), String.valueOf(hoverBorderColor));
      ((PersonasGuiButtonI) comp.getBasicPersonasDelegate()).setHoverBorderColor(hoverBorderColor);

      return null;
    }, null);
    checkToken();
  }

  /**
   * Returns whatever object the delegate holds for the disabled border color, or null when no
   * delegate has been created yet.
   */
  public Object getDisabledBorderColor() {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledBorderColor() started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    final Object retval = Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<Object>) () -> {
      final GuiComponentI comp = (GuiComponentI) mScriptObject;

      if (comp.getBasicPersonasDelegate() != null) {
        return ((PersonasGuiButtonI) comp.getBasicPersonasDelegate()).getDisabledBorderColor();
      }
      return null;
    }, null);
    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledBorderColor() returns '" + retval + "'");
    return retval;
  }

  /**
   * Follows the same create-record-apply order as the other setters; the augment string is built
   * before the delegate call, so a failure in the delegate still leaves the augment recorded.
   */
  public void setDisabledBorderColor(final Object disabledBorderColor) {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setDisabledBorderColor('" + disabledBorderColor + "') started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<Void>) () -> {
      final GuiSapToolBarComponent comp = (GuiSapToolBarComponent) mScriptObject;

      if (comp.getBasicPersonasDelegate() == null) {
        final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        comp.setPersonasDelegate(componentDelegate);
      }
      // The augment key "disabledBorderColor" and the value's String.valueOf form are stored per
      // component type and Personas id.
      comp.getPersonasManager()
        .addFlavorAugment(comp.getPersonasType(), "disabledBorderColor", comp.getPersonasId(), String.valueOf(disabledBorderColor));
      ((PersonasGuiButtonI) comp.getBasicPersonasDelegate()).setDisabledBorderColor(disabledBorderColor);

      return null;
    }, null);
    checkToken();
  }

  /**
   * The delegate's border style is converted with toString; with no delegate or no stored style
   * the result is null.
   */
  public String getBorderStyle() {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderStyle() started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    final String retval = Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<String>) () -> {
      final GuiComponentI comp = (GuiComponentI) mScriptObject;

      if (comp.getBasicPersonasDelegate() != null) {
        final Object _borderStyle = ((PersonasGuiButtonI) comp.getBasicPersonasDelegate()).getBorderStyle();

        if (_borderStyle != null) {
          return _borderStyle.toString();
        }
      }
      return null;
    }, null);
    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderStyle() returns '" + retval + "'");
    return retval;
  }

  /**
   * Takes text so scripts can pass a style name; it is parsed into an enum value only for the
   * delegate call.
   */
  public void setBorderStyle(final String borderStyle) {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setBorderStyle('" + borderStyle + "') started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<Void>) () -> {
      final GuiSapToolBarComponent comp = (GuiSapToolBarComponent) mScriptObject;

      if (comp.getBasicPersonasDelegate() == null) {
        final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        comp.setPersonasDelegate(componentDelegate);
      }
      // The augment stores the raw text and the delegate gets PersonasEnum_borderStyle.fromString
      // of it; what that parser does with unknown text is left to it.
      comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderStyle", comp.getPersonasId(), String.valueOf(borderStyle));
      ((PersonasGuiButtonI) comp.getBasicPersonasDelegate()).setBorderStyle(PersonasEnum_borderStyle.fromString(String.valueOf(borderStyle)));

      return null;
    }, null);
    checkToken();
  }

  /**
   * Read from the component's own getPersonasIconId rather than from the delegate, so it can
   * return a value even when no delegate exists.
   */
  public String getIconId() {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getIconId() started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    // The lambda only reads, so no delegate is created and no augment is recorded.
    final String retval = Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<String>) () -> {
      return ((GuiSapToolBarComponent) mScriptObject).getPersonasIconId();
    }, null);
    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getIconId() returns '" + retval + "'");
    return retval;
  }

  /**
   * Updates both the delegate and the component's own icon id, so getIconId, which reads the
   * component, reflects the new value.
   */
  public void setIconId(final String iconId) {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setIconId('" + iconId + "') started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<Void>) () -> {
      final GuiSapToolBarComponent comp = (GuiSapToolBarComponent) mScriptObject;

      if (comp.getBasicPersonasDelegate() == null) {
        final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        comp.setPersonasDelegate(componentDelegate);
      }
      // Unlike the other setters, the augment is recorded only when the component reports
      // isPersonasNewControl(); for other controls the change reaches the delegate and component
      // but leaves no augment.
      if (comp.isPersonasNewControl()) {
        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "iconId", comp.getPersonasId(), String.valueOf(iconId));
      }
      ((PersonasGuiButtonI) comp.getBasicPersonasDelegate()).setIconId(iconId);
      // Stored on the component after the delegate, and this is the copy getIconId returns.
      comp.setPersonasIconId(iconId);

      return null;
    }, null);
    checkToken();
  }

  /**
   * Reads isHasPersonasIcon from the component; the Boolean returned by the action is unboxed with
   * booleanValue before tracing.
   */
  public boolean isHasIcon() {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".isHasIcon() started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    // The action is typed to Boolean because doAsPrivileged returns an object; the primitive
    // result is recovered by unboxing.
    final boolean retval = Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<Boolean>) () -> {
      return ((GuiSapToolBarComponent) mScriptObject).isHasPersonasIcon();
    }, null).booleanValue();
    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".isHasIcon() returns '" + retval + "'");
    return retval;
  }

  /**
   * Returns the component's getPersonasIconUrl directly, without consulting the delegate.
   */
  public String getIconUrl() {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getIconUrl() started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    final String retval = Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<String>) () -> {
      return ((GuiSapToolBarComponent) mScriptObject).getPersonasIconUrl();
    }, null);
    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getIconUrl() returns '" + retval + "'");
    return retval;
  }

  /**
   * Records no flavor augment at all: the URL goes only to the delegate and to the component, so
   * getIconUrl reads back the component's copy.
   */
  public void setIconUrl(final String iconUrl) {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setIconUrl('" + iconUrl + "') started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<Void>) () -> {
      final GuiSapToolBarComponent comp = (GuiSapToolBarComponent) mScriptObject;

      if (comp.getBasicPersonasDelegate() == null) {
        final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        comp.setPersonasDelegate(componentDelegate);
      }
      ((PersonasGuiButtonI) comp.getBasicPersonasDelegate()).setIconUrl(iconUrl);
      // Kept on the component after the delegate call; getIconUrl reads this value.
      comp.setPersonasIconUrl(iconUrl);

      return null;
    }, null);
    checkToken();
  }

  /**
   * Triggers the toolbar component's press action under the subject; it needs no delegate and
   * records no augment.
   */
  public void press() {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".press(        ) started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    // Runs the press inside the privileged action so the component's handler runs under the same
    // subject as every other call here.
    Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<Void>) () -> {
      final GuiSapToolBarComponent comp = (GuiSapToolBarComponent) mScriptObject;

      comp.press();
      return null;
    }, null);
    checkToken();
  }

  /**
   * Returns every property as a string: objects through toString, booleans as "true" or "false",
   * integers through String.valueOf; a getter that yields null gives null.
   */
  @Override
  protected String _getProperty(String propertyName) throws PersonasIllegalAccess, PersonasInvalidArgument {
    // Stays null only when the chosen getter yields null; each case below assigns it before break.
    String property = null;

    // Names not listed here, and only those, are passed to the superclass in the default branch.
    switch (propertyName) {
      case "associatedLabel":
        property = getAssociatedLabel();
        break;
      // Colors are held as objects by the delegate, so each is turned into text here; for example
      // a color whose toString is "#ff0000" is returned as that string.
      case "backgroundColor": {
        Object _backgroundColor = getBackgroundColor();
        property = _backgroundColor != null ? _backgroundColor.toString() : null;
        break;
      }
      case "borderColor": {
        Object _borderColor = getBorderColor();
        property = _borderColor != null ? _borderColor.toString() : null;
        break;
      }
      // getBorderRadius already returns a String or null, so the toString here leaves the value
      // unchanged.
      case "borderRadius": {
        Object _borderRadius = getBorderRadius();
        property = _borderRadius != null ? _borderRadius.toString() : null;
        break;
      }
      case "borderStyle": {
        Object _borderStyle = getBorderStyle();
        property = _borderStyle != null ? _borderStyle.toString() : null;
        break;
      }
      case "borderWidth": {
        Object _borderWidth = getBorderWidth();
        property = _borderWidth != null ? _borderWidth.toString() : null;
        break;
      }
      // Booleans map to the literal strings "true" and "false", never to null.
      case "clickable":
        property = isClickable() ? "true" : "false";
        break;
      case "disabledBackgroundColor": {
        Object _disabledBackgroundColor = getDisabledBackgroundColor();
        property = _disabledBackgroundColor != null ? _disabledBackgroundColor.toString() : null;
        break;
      }
      case "disabledBorderColor": {
        Object _disabledBorderColor = getDisabledBorderColor();
        property = _disabledBorderColor != null ? _disabledBorderColor.toString() : null;
        break;
      }
      case "disabledFontColor": {
        Object _disabledFontColor = getDisabledFontColor();
        property = _disabledFontColor != null ? _disabledFontColor.toString() : null;
        break;
      }
      case "enabled":
        property = isEnabled() ? "true" : "false";
        break;
      case "fontColor": {
        Object _fontColor = getFontColor();
        property = _fontColor != null ? _fontColor.toString() : null;
        break;
      }
      case "fontFamily": {
        Object _fontFamily = getFontFamily();
        property = _fontFamily != null ? _fontFamily.toString() : null;
        break;
      }
      case "fontSize": {
        Object _fontSize = getFontSize();
        property = _fontSize != null ? _fontSize.toString() : null;
        break;
      }
      case "fontStyle": {
        Object _fontStyle = getFontStyle();
        property = _fontStyle != null ? _fontStyle.toString() : null;
        break;
      }
      case "fontWeight": {
        Object _fontWeight = getFontWeight();
        property = _fontWeight != null ? _fontWeight.toString() : null;
        break;
      }
      // isHasIcon reads the component, so this property is available even before any delegate
      // exists.
      case "hasIcon":
        property = isHasIcon() ? "true" : "false";
        break;
      // The int from getHeight becomes text, for example a height of 24 is returned as "24".
      case "height":
        property = String.valueOf(getHeight());
        break;
      case "highlighted":
        property = isHighlighted() ? "true" : "false";
        break;
      case "horizontalAlign": {
        Object _horizontalAlign = getHorizontalAlign();
        property = _horizontalAlign != null ? _horizontalAlign.toString() : null;
        break;
      }
      case "hoverBackgroundColor": {
        Object _hoverBackgroundColor = getHoverBackgroundColor();
        property = _hoverBackgroundColor != null ? _hoverBackgroundColor.toString() : null;
        break;
      }
      case "hoverBorderColor": {
        Object _hoverBorderColor = getHoverBorderColor();
        property = _hoverBorderColor != null ? _hoverBorderColor.toString() : null;
        break;
      }
      case "hoverFontColor": {
        Object _hoverFontColor = getHoverFontColor();
        property = _hoverFontColor != null ? _hoverFontColor.toString() : null;
        break;
      }
      // Icon id and URL come back as the component stores them, which may be null.
      case "iconId":
        property = getIconId();
        break;
      case "iconUrl":
        property = getIconUrl();
        break;
      case "id":
        property = getId();
        break;
      case "left":
        property = String.valueOf(getLeft());
        break;
      // A component cannot be expressed as a string, so "parent" is rejected with
      // PersonasInvalidArgument instead of returning a value.
      case "parent":
        throw new PersonasInvalidArgument(
          "getProperty(): The property '" + propertyName + "' has a return type of " + "'GuiComponent' which is not supported by the getProperty function.");
      // parentID, id and type are inherited string getters and are returned unchanged.
      case "parentID":
        property = getParentID();
        break;
      case "text":
        property = getText();
        break;
      case "textDecoration": {
        Object _textDecoration = getTextDecoration();
        property = _textDecoration != null ? _textDecoration.toString() : null;
        break;
      }
      case "tooltip":
        property = getTooltip();
        break;
      case "top":
        property = String.valueOf(getTop());
        break;
      case "type":
        property = getType();
        break;
      case "visible":
        property = isVisible() ? "true" : "false";
        break;
      case "width":
        property = String.valueOf(getWidth());
        break;
      // Only names that match none of the cases above reach the superclass implementation.
      default:
        property = super._getProperty(propertyName);
        break;
    }
    // May be null for object-valued properties with no stored value.
    return property;
  }

  // read-only properties are rejected; after a known property is set, the superclass is called as well
  @Override
  protected void _setProperty(String propertyName, Object value) throws PersonasInvalidArgument, PersonasIllegalAccess {
    // Each accepted value is converted through toString before dispatch, and a null value is
    // passed on as null; cases that throw PersonasIllegalAccess end the method, while every other
    // case, unknown names included, falls through to super._setProperty at the end.
    switch (propertyName) {
      // Eight names are refused here: associatedLabel, clickable, hasIcon, id, parent, parentID,
      // type and visible, each with PersonasIllegalAccess before any change is made.
      case "associatedLabel":
        throw new PersonasIllegalAccess(
          "setProperty(): The property '" + propertyName + "' is not read-only property.");
      // The color setters take an Object, but string-based access always passes the toString form,
      // so the delegate receives text here.
      case "backgroundColor":
        setBackgroundColor((value != null ? value.toString() : null));
        break;
      case "borderColor":
        setBorderColor((value != null ? value.toString() : null));
        break;
      // Border radius and width go through their setters' enum parsing, so only text those parsers
      // accept has a defined effect.
      case "borderRadius":
        setBorderRadius((value != null ? value.toString() : null));
        break;
      case "borderStyle":
        setBorderStyle((value != null ? value.toString() : null));
        break;
      case "borderWidth":
        setBorderWidth((value != null ? value.toString() : null));
        break;
      case "clickable":
        throw new PersonasIllegalAccess(
          "setProperty(): The property '" + propertyName + "' is not read-only property.");
      case "disabledBackgroundColor":
        setDisabledBackgroundColor((value != null ? value.toString() : null));
        break;
      case "disabledBorderColor":
        setDisabledBorderColor((value != null ? value.toString() : null));
        break;
      case "disabledFontColor":
        setDisabledFontColor((value != null ? value.toString() : null));
        break;
      // Boolean.valueOf on the text is true only for "true" in any letter case; for example "TRUE"
      // gives true while "yes" or "1" gives false.
      case "enabled":
        setEnabled((value != null ? Boolean.valueOf(value.toString()) : null));
        break;
      case "fontColor":
        setFontColor((value != null ? value.toString() : null));
        break;
      case "fontFamily":
        setFontFamily((value != null ? value.toString() : null));
        break;
      case "fontSize":
        setFontSize((value != null ? value.toString() : null));
        break;
      case "fontStyle":
        setFontStyle((value != null ? value.toString() : null));
        break;
      case "fontWeight":
        setFontWeight((value != null ? value.toString() : null));
        break;
      case "hasIcon":
        throw new PersonasIllegalAccess(
          "setProperty(): The property '" + propertyName + "' is not read-only property.");
      // The text is trimmed before parsing, so " 24 " sets a height of 24, while "24px" throws
      // NumberFormatException before anything changes.
      case "height":
        setHeight((value != null ? new Integer(value.toString().trim()) : null));
        break;
      case "highlighted":
        setHighlighted((value != null ? Boolean.valueOf(value.toString()) : null));
        break;
      case "horizontalAlign":
        setHorizontalAlign((value != null ? value.toString() : null));
        break;
      case "hoverBackgroundColor":
        setHoverBackgroundColor((value != null ? value.toString() : null));
        break;
      case "hoverBorderColor":
        setHoverBorderColor((value != null ? value.toString() : null));
        break;
      case "hoverFontColor":
        setHoverFontColor((value != null ? value.toString() : null));
        break;
      // Goes through setIconId, so the isPersonasNewControl rule for recording an augment still
      // applies.
      case "iconId":
        setIconId((value != null ? value.toString() : null));
        break;
      case "iconUrl":
        setIconUrl((value != null ? value.toString() : null));
        break;
      case "id":
        throw new PersonasIllegalAccess(
          "setProperty(): The property '" + propertyName + "' is not read-only property.");
      // Left, top and width are parsed the same way as height: trimmed text to Integer, then
      // unboxed into the int setter.
      case "left":
        setLeft((value != null ? new Integer(value.toString().trim()) : null));
        break;
      case "parent":
        throw new PersonasIllegalAccess(
          "setProperty(): The property '" + propertyName + "' is not read-only property.");
      case "parentID":
        throw new PersonasIllegalAccess(
          "setProperty(): The property '" + propertyName + "' is not read-only property.");
      case "text":
        setText((value != null ? value.toString() : null));
        break;
      case "textDecoration":
        setTextDecoration((value != null ? value.toString() : null));
        break;
      case "tooltip":
        setTooltip((value != null ? value.toString() : null));
        break;
      case "top":
        setTop((value != null ? new Integer(value.toString().trim()) : null));
        break;
      case "type":
        throw new PersonasIllegalAccess(
          "setProperty(): The property '" + propertyName + "' is not read-only property.");
      // Although isVisible is readable through _getProperty, writing it here is refused.
      case "visible":
        throw new PersonasIllegalAccess(
          "setProperty(): The property '" + propertyName + "' is not read-only property.");
      case "width":
        setWidth((value != null ? new Integer(value.toString().trim()) : null));
        break;
      // An unknown name does nothing in this class and is left to the superclass call below.
      default:
        break;
    }
    // Runs after each case above that did not throw, so a known property set here is also passed
    // to the superclass with the original value.
    super._setProperty(propertyName, value);
  }

  /**
   * Overrides the inherited getter to read getPersonasTop from the toolbar component; the Integer
   * from the action is unboxed with intValue.
   */
  @Override
  public int getTop() {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getTop() started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    final int retval = Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<Integer>) () -> {
      return ((GuiSapToolBarComponent) mScriptObject).getPersonasTop();
    }, null).intValue();
    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getTop() returns '" + retval + "'");
    return retval;
  }

  /**
   * Overrides the inherited setter; the component is handled as GuiVComponentI and the delegate as
   * PersonasGuiAtomicControlI rather than the button interface.
   */
  @Override
  public void setTop(final int top) {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setTop('" + top + "') started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<Void>) () -> {
      final GuiVComponentI comp = (GuiVComponentI) mScriptObject;

      if (comp.getBasicPersonasDelegate() == null) {
        final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        comp.setPersonasDelegate(componentDelegate);
      }
      // The int is recorded in text form, for example top 15 is stored as "15", and then passed
      // unchanged to the delegate.
      comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "top", comp.getPersonasId(), String.valueOf(top));
      ((PersonasGuiAtomicControlI) comp.getBasicPersonasDelegate()).setTop(top);

      return null;
    }, null);
    checkToken();
  }

  /**
   * Reads getPersonasLeft from the toolbar component, not from the delegate, so it works before
   * any setter has run.
   */
  @Override
  public int getLeft() {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getLeft() started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    final int retval = Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<Integer>) () -> {
      return ((GuiSapToolBarComponent) mScriptObject).getPersonasLeft();
    }, null).intValue();
    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getLeft() returns '" + retval + "'");
    return retval;
  }

  /**
   * Creates the delegate if needed, records the left position as text, and applies it to the
   * delegate as an int.
   */
  @Override
  public void setLeft(final int left) {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setLeft('" + left + "') started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<Void>) () -> {
      final GuiVComponentI comp = (GuiVComponentI) mScriptObject;

      if (comp.getBasicPersonasDelegate() == null) {
        final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        comp.setPersonasDelegate(componentDelegate);
      }
      // String.valueOf of an int is never "null", so position and size augments always hold a
      // number as text.
      comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "left", comp.getPersonasId(), String.valueOf(left));
      ((PersonasGuiAtomicControlI) comp.getBasicPersonasDelegate()).setLeft(left);

      return null;
    }, null);
    checkToken();
  }

  /**
   * Width comes from the component's getPersonasWidth and is unboxed from the Integer returned by
   * the action.
   */
  @Override
  public int getWidth() {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getWidth() started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    final int retval = Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<Integer>) () -> {
      return ((GuiSapToolBarComponent) mScriptObject).getPersonasWidth();
    }, null).intValue();
    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getWidth() returns '" + retval + "'");
    return retval;
  }

  /**
   * The augment under "width" and the delegate's setWidth receive the same number, once as text
   * and once as int.
   */
  @Override
  public void setWidth(final int width) {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setWidth('" + width + "') started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<Void>) () -> {
      final GuiVComponentI comp = (GuiVComponentI) mScriptObject;

      if (comp.getBasicPersonasDelegate() == null) {
        final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        comp.setPersonasDelegate(componentDelegate);
      }
      comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "width", comp.getPersonasId(), String.valueOf(width));
      ((PersonasGuiAtomicControlI) comp.getBasicPersonasDelegate()).setWidth(width);

      return null;
    }, null);
    checkToken();
  }

  /**
   * Height is read from getPersonasHeight on the toolbar component, while setHeight writes to the
   * delegate.
   */
  @Override
  public int getHeight() {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeight() started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    final int retval = Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<Integer>) () -> {
      return ((GuiSapToolBarComponent) mScriptObject).getPersonasHeight();
    }, null).intValue();
    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeight() returns '" + retval + "'");
    return retval;
  }

  /**
   * Same lazy-create, record, apply order as setWidth, using the key "height".
   */
  @Override
  public void setHeight(final int height) {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setHeight('" + height + "') started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<Void>) () -> {
      final GuiVComponentI comp = (GuiVComponentI) mScriptObject;

      if (comp.getBasicPersonasDelegate() == null) {
        final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        comp.setPersonasDelegate(componentDelegate);
      }
      comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "height", comp.getPersonasId(), String.valueOf(height));
      ((PersonasGuiAtomicControlI) comp.getBasicPersonasDelegate()).setHeight(height);

      return null;
    }, null);
    checkToken();
  }

  /**
   * Font getters read the PersonasGuiAtomicControlI delegate and return its value in toString
   * form, or null when no delegate or no value exists.
   */
  public String getFontFamily() {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontFamily() started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    final String retval = Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<String>) () -> {
      final GuiVComponentI comp = (GuiVComponentI) mScriptObject;

      if (comp.getBasicPersonasDelegate() != null) {
        final Object _fontFamily = ((PersonasGuiAtomicControlI) comp.getBasicPersonasDelegate()).getFontFamily();

        if (_fontFamily != null) {
          return _fontFamily.toString();
        }
      }
      return null;
    }, null);
    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontFamily() returns '" + retval + "'");
    return retval;
  }

  /**
   * The family name is recorded raw and parsed with PersonasEnum_fontFamily.fromString only for
   * the delegate.
   */
  public void setFontFamily(final String fontFamily) {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setFontFamily('" + fontFamily + "') started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<Void>) () -> {
      final GuiVComponentI comp = (GuiVComponentI) mScriptObject;

      if (comp.getBasicPersonasDelegate() == null) {
        final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        comp.setPersonasDelegate(componentDelegate);
      }
      // Both the augment and the parser receive String.valueOf of the argument, so a null family
      // is handled as the text "null" on both paths.
      comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontFamily", comp.getPersonasId(), String.valueOf(fontFamily));
      ((PersonasGuiAtomicControlI) comp.getBasicPersonasDelegate()).setFontFamily(PersonasEnum_fontFamily.fromString(String.valueOf(fontFamily)));

      return null;
    }, null);
    checkToken();
  }

  /**
   * Read from the component's own getHorizontalAlign, not from the delegate, and converted with
   * toString when not null.
   */
  public String getHorizontalAlign() {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getHorizontalAlign() started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    final String retval = Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<String>) () -> {
      final Object _getHorizontalAlign = ((GuiSapToolBarComponent) mScriptObject).getHorizontalAlign();

      if (_getHorizontalAlign != null) {
        return _getHorizontalAlign.toString();
      }
      return null;
    }, null);
    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getHorizontalAlign() returns '" + retval + "'");
    return retval;
  }

  /**
   * Writes the alignment to the delegate after parsing it with
   * PersonasEnum_horizontalAlign.fromString; the getter above reads the component instead.
   */
  public void setHorizontalAlign(final String horizontalAlign) {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setHorizontalAlign('" + horizontalAlign + "') started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<Void>) () -> {
      final GuiVComponentI comp = (GuiVComponentI) mScriptObject;

      if (comp.getBasicPersonasDelegate() == null) {
        final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        comp.setPersonasDelegate(componentDelegate);
      }
      comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "horizontalAlign", comp.getPersonasId(), String.valueOf(horizontalAlign));
      ((PersonasGuiAtomicControlI) comp.getBasicPersonasDelegate()).setHorizontalAlign(PersonasEnum_horizontalAlign.fromString(String.valueOf(horizontalAlign)));

      return null;
    }, null);
    checkToken();
  }

  /**
   * Returns the delegate's font size in string form, or null before a delegate exists or when no
   * size is set.
   */
  public String getFontSize() {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontSize() started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    final String retval = Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<String>) () -> {
      final GuiVComponentI comp = (GuiVComponentI) mScriptObject;

      if (comp.getBasicPersonasDelegate() != null) {
        final Object _fontSize = ((PersonasGuiAtomicControlI) comp.getBasicPersonasDelegate()).getFontSize();

        if (_fontSize != null) {
          return _fontSize.toString();
        }
      }
      return null;
    }, null);
    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontSize() returns '" + retval + "'");
    return retval;
  }

  /**
   * Font size text is recorded as given and parsed with PersonasEnum_fontSize.fromString for the
   * delegate.
   */
  public void setFontSize(final String fontSize) {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setFontSize('" + fontSize + "') started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<Void>) () -> {
      final GuiVComponentI comp = (GuiVComponentI) mScriptObject;

      if (comp.getBasicPersonasDelegate() == null) {
        final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        comp.setPersonasDelegate(componentDelegate);
      }
      comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontSize", comp.getPersonasId(), String.valueOf(fontSize));
      ((PersonasGuiAtomicControlI) comp.getBasicPersonasDelegate()).setFontSize(PersonasEnum_fontSize.fromString(String.valueOf(fontSize)));

      return null;
    }, null);
    checkToken();
  }

  /**
   * Returns the delegate's text decoration via toString, falling back to null when there is
   * nothing to read.
   */
  public String getTextDecoration() {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getTextDecoration() started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    final String retval = Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<String>) () -> {
      final GuiVComponentI comp = (GuiVComponentI) mScriptObject;

      if (comp.getBasicPersonasDelegate() != null) {
        final Object _textDecoration = ((PersonasGuiAtomicControlI) comp.getBasicPersonasDelegate()).getTextDecoration();

        if (_textDecoration != null) {
          return _textDecoration.toString();
        }
      }
      return null;
    }, null);
    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getTextDecoration() returns '" + retval + "'");
    return retval;
  }

  /**
   * The decoration is parsed with PersonasEnum_textDecoration.fromString for the delegate after
   * the raw text is recorded.
   */
  public void setTextDecoration(final String textDecoration) {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setTextDecoration('" + textDecoration + "') started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<Void>) () -> {
      final GuiVComponentI comp = (GuiVComponentI) mScriptObject;

      if (comp.getBasicPersonasDelegate() == null) {
        final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        comp.setPersonasDelegate(componentDelegate);
      }
      comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "textDecoration", comp.getPersonasId(), String.valueOf(textDecoration));
      ((PersonasGuiAtomicControlI) comp.getBasicPersonasDelegate()).setTextDecoration(PersonasEnum_textDecoration.fromString(String.valueOf(textDecoration)));

      return null;
    }, null);
    checkToken();
  }

  /**
   * Text is read from the component's getPersonasText, so it is available without a delegate.
   */
  public String getText() {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getText() started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    final String retval = Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<String>) () -> {
      return ((GuiSapToolBarComponent)mScriptObject).getPersonasText();
    }, null);
    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getText() returns '" + retval + "'");
    return retval;
  }

  /**
   * Text goes to the delegate unparsed; the augment holds the same text, or "null" when the
   * argument is null.
   */
  public void setText(final String text) {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setText('" + text + "') started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<Void>) () -> {
      final GuiVComponentI comp = (GuiVComponentI) mScriptObject;

      if (comp.getBasicPersonasDelegate() == null) {
        final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        comp.setPersonasDelegate(componentDelegate);
      }
      comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "text", comp.getPersonasId(), String.valueOf(text));
      ((PersonasGuiAtomicControlI) comp.getBasicPersonasDelegate()).setText(text);

      return null;
    }, null);
    checkToken();
  }

  /**
   * Returns the delegate's font style as a string, or null when it cannot be read.
   */
  public String getFontStyle() {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontStyle() started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    final String retval = Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<String>) () -> {
      final GuiVComponentI comp = (GuiVComponentI) mScriptObject;

      if (comp.getBasicPersonasDelegate() != null) {
        final Object _fontStyle = ((PersonasGuiAtomicControlI) comp.getBasicPersonasDelegate()).getFontStyle();

        if (_fontStyle != null) {
          return _fontStyle.toString();
        }
      }
      return null;
    }, null);
    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontStyle() returns '" + retval + "'");
    return retval;
  }

  /**
   * Parsed with PersonasEnum_fontStyle.fromString only for the delegate; the augment keeps the
   * text as given.
   */
  public void setFontStyle(final String fontStyle) {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setFontStyle('" + fontStyle + "') started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<Void>) () -> {
      final GuiVComponentI comp = (GuiVComponentI) mScriptObject;

      if (comp.getBasicPersonasDelegate() == null) {
        final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        comp.setPersonasDelegate(componentDelegate);
      }
      comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontStyle", comp.getPersonasId(), String.valueOf(fontStyle));
      ((PersonasGuiAtomicControlI) comp.getBasicPersonasDelegate()).setFontStyle(PersonasEnum_fontStyle.fromString(String.valueOf(fontStyle)));

      return null;
    }, null);
    checkToken();
  }

  /**
   * Returns the delegate's font color object unchanged; _getProperty converts it to text.
   */
  public Object getFontColor() {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontColor() started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    final Object retval = Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<Object>) () -> {
      final GuiVComponentI comp = (GuiVComponentI) mScriptObject;

      if (comp.getBasicPersonasDelegate() != null) {
        return ((PersonasGuiAtomicControlI) comp.getBasicPersonasDelegate()).getFontColor();
      }
      return null;
    }, null);
    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontColor() returns '" + retval + "'");
    return retval;
  }

  /**
   * The color object is passed to the delegate as is, while the augment holds its String.valueOf
   * form.
   */
  public void setFontColor(final Object fontColor) {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setFontColor('" + fontColor + "') started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<Void>) () -> {
      final GuiVComponentI comp = (GuiVComponentI) mScriptObject;

      if (comp.getBasicPersonasDelegate() == null) {
        final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        comp.setPersonasDelegate(componentDelegate);
      }
      comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontColor", comp.getPersonasId(), String.valueOf(fontColor));
      ((PersonasGuiAtomicControlI) comp.getBasicPersonasDelegate()).setFontColor(fontColor);

      return null;
    }, null);
    checkToken();
  }

  /**
   * Font weight comes from the delegate and is returned in toString form, or null.
   */
  public String getFontWeight() {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontWeight() started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    final String retval = Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<String>) () -> {
      final GuiVComponentI comp = (GuiVComponentI) mScriptObject;

      if (comp.getBasicPersonasDelegate() != null) {
        final Object _fontWeight = ((PersonasGuiAtomicControlI) comp.getBasicPersonasDelegate()).getFontWeight();

        if (_fontWeight != null) {
          return _fontWeight.toString();
        }
      }
      return null;
    }, null);
    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontWeight() returns '" + retval + "'");
    return retval;
  }

  /**
   * Recorded as text and parsed with PersonasEnum_fontWeight.fromString for the delegate.
   */
  public void setFontWeight(final String fontWeight) {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setFontWeight('" + fontWeight + "') started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<Void>) () -> {
      final GuiVComponentI comp = (GuiVComponentI) mScriptObject;

      if (comp.getBasicPersonasDelegate() == null) {
        final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        comp.setPersonasDelegate(componentDelegate);
      }
      comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontWeight", comp.getPersonasId(), String.valueOf(fontWeight));
      ((PersonasGuiAtomicControlI) comp.getBasicPersonasDelegate()).setFontWeight(PersonasEnum_fontWeight.fromString(String.valueOf(fontWeight)));

      return null;
    }, null);
    checkToken();
  }

  /**
   * Returns the delegate's disabled font color object, or null when no delegate has been created.
   */
  public Object getDisabledFontColor() {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledFontColor() started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    final Object retval = Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<Object>) () -> {
      final GuiVComponentI comp = (GuiVComponentI) mScriptObject;

      if (comp.getBasicPersonasDelegate() != null) {
        return ((PersonasGuiAtomicControlI) comp.getBasicPersonasDelegate()).getDisabledFontColor();
      }
      return null;
    }, null);
    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledFontColor() returns '" + retval + "'");
    return retval;
  }

  /**
   * Forwards the raw object to the delegate after recording its text form under
   * "disabledFontColor".
   */
  public void setDisabledFontColor(final Object disabledFontColor) {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setDisabledFontColor('" + disabledFontColor + "') started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<Void>) () -> {
      final GuiVComponentI comp = (GuiVComponentI) mScriptObject;

      if (comp.getBasicPersonasDelegate() == null) {
        final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        comp.setPersonasDelegate(componentDelegate);
      }
      comp.getPersonasManager()
        .addFlavorAugment(comp.getPersonasType(), "disabledFontColor", comp.getPersonasId(), String.valueOf(disabledFontColor));
      ((PersonasGuiAtomicControlI) comp.getBasicPersonasDelegate()).setDisabledFontColor(disabledFontColor);

      return null;
    }, null);
    checkToken();
  }

  /**
   * Returns the delegate's hover background color as an object with no conversion.
   */
  public Object getHoverBackgroundColor() {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getHoverBackgroundColor() started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    final Object retval = Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<Object>) () -> {
      final GuiVComponentI comp = (GuiVComponentI) mScriptObject;

      if (comp.getBasicPersonasDelegate() != null) {
        return ((PersonasGuiAtomicControlI) comp.getBasicPersonasDelegate()).getHoverBackgroundColor();
      }
      return null;
    }, null);
    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getHoverBackgroundColor() returns '" + retval + "'");
    return retval;
  }

  /**
   * Creates the delegate if needed, records the hover background color as text and passes the raw
   * object on.
   */
  public void setHoverBackgroundColor(final Object hoverBackgroundColor) {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setHoverBackgroundColor('" + hoverBackgroundColor + "') started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<Void>) () -> {
      final GuiVComponentI comp = (GuiVComponentI) mScriptObject;

      if (comp.getBasicPersonasDelegate() == null) {
        final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        comp.setPersonasDelegate(componentDelegate);
      }
      comp.getPersonasManager()
        .addFlavorAugment(comp.getPersonasType(), "hoverBackgroundColor", comp.getPersonasId(), String.valueOf(hoverBackgroundColor));
      ((PersonasGuiAtomicControlI) comp.getBasicPersonasDelegate()).setHoverBackgroundColor(hoverBackgroundColor);

      return null;
    }, null);
    checkToken();
  }

  /**
   * Returns the delegate's disabled background color, or null before any setter has created a
   * delegate.
   */
  public Object getDisabledBackgroundColor() {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledBackgroundColor() started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    final Object retval = Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<Object>) () -> {
      final GuiVComponentI comp = (GuiVComponentI) mScriptObject;

      if (comp.getBasicPersonasDelegate() != null) {
        return ((PersonasGuiAtomicControlI) comp.getBasicPersonasDelegate()).getDisabledBackgroundColor();
      }
      return null;
    }, null);
    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledBackgroundColor() returns '" + retval + "'");
    return retval;
  }

  /**
   * Same create, record, apply sequence, keyed as "disabledBackgroundColor".
   */
  public void setDisabledBackgroundColor(final Object disabledBackgroundColor) {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setDisabledBackgroundColor('" + disabledBackgroundColor + "') started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<Void>) () -> {
      final GuiVComponentI comp = (GuiVComponentI) mScriptObject;

      if (comp.getBasicPersonasDelegate() == null) {
        final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        comp.setPersonasDelegate(componentDelegate);
      }
      comp.getPersonasManager()
        .addFlavorAugment(comp.getPersonasType(), "disabledBackgroundColor", comp.getPersonasId(), String.valueOf(disabledBackgroundColor));
      ((PersonasGuiAtomicControlI) comp.getBasicPersonasDelegate()).setDisabledBackgroundColor(disabledBackgroundColor);

      return null;
    }, null);
    checkToken();
  }

  /**
   * Reads isPersonasEnabled from the component rather than the delegate, and unboxes the Boolean
   * result.
   */
  public boolean isEnabled() {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".isEnabled() started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    final boolean retval = Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<Boolean>) () -> {
      return ((GuiSapToolBarComponent) mScriptObject).isPersonasEnabled();
    }, null).booleanValue();
    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".isEnabled() returns '" + retval + "'");
    return retval;
  }

  /**
   * The flag is recorded as "true" or "false" and applied to the delegate as a boolean.
   */
  public void setEnabled(final boolean enabled) {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setEnabled('" + enabled + "') started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<Void>) () -> {
      final GuiVComponentI comp = (GuiVComponentI) mScriptObject;

      if (comp.getBasicPersonasDelegate() == null) {
        final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        comp.setPersonasDelegate(componentDelegate);
      }
      comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "enabled", comp.getPersonasId(), String.valueOf(enabled));
      ((PersonasGuiAtomicControlI) comp.getBasicPersonasDelegate()).setEnabled(enabled);

      return null;
    }, null);
    checkToken();
  }

  /**
   * Returns the delegate's hover font color object, or null without a delegate.
   */
  public Object getHoverFontColor() {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getHoverFontColor() started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    final Object retval = Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<Object>) () -> {
      final GuiVComponentI comp = (GuiVComponentI) mScriptObject;

      if (comp.getBasicPersonasDelegate() != null) {
        return ((PersonasGuiAtomicControlI) comp.getBasicPersonasDelegate()).getHoverFontColor();
      }
      return null;
    }, null);
    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getHoverFontColor() returns '" + retval + "'");
    return retval;
  }

  /**
   * Passes the raw hover font color to the delegate after recording its text under
   * "hoverFontColor".
   */
  public void setHoverFontColor(final Object hoverFontColor) {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setHoverFontColor('" + hoverFontColor + "') started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<Void>) () -> {
      final GuiVComponentI comp = (GuiVComponentI) mScriptObject;

      if (comp.getBasicPersonasDelegate() == null) {
        final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        comp.setPersonasDelegate(componentDelegate);
      }
      comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "hoverFontColor", comp.getPersonasId(), String.valueOf(hoverFontColor));
      ((PersonasGuiAtomicControlI) comp.getBasicPersonasDelegate()).setHoverFontColor(hoverFontColor);

      return null;
    }, null);
    checkToken();
  }

  /**
   * Read from the component's getPersonasTooltip, so no delegate is needed to read it.
   */
  public String getTooltip() {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getTooltip() started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    final String retval = Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<String>) () -> {
      return ((GuiSapToolBarComponent)mScriptObject).getPersonasTooltip();
    }, null);
    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getTooltip() returns '" + retval + "'");
    return retval;
  }

  /**
   * Writes the tooltip to the delegate and records it as an augment; the getter reads the
   * component's own value.
   */
  public void setTooltip(final String tooltip) {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setTooltip('" + tooltip + "') started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<Void>) () -> {
      final GuiVComponentI comp = (GuiVComponentI) mScriptObject;

      if (comp.getBasicPersonasDelegate() == null) {
        final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        comp.setPersonasDelegate(componentDelegate);
      }
      comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "tooltip", comp.getPersonasId(), String.valueOf(tooltip));
      ((PersonasGuiAtomicControlI) comp.getBasicPersonasDelegate()).setTooltip(tooltip);

      return null;
    }, null);
    checkToken();
  }

  /**
   * Read-only: there is no setter, and _setProperty refuses "associatedLabel"; the value comes
   * straight from the component's getAssociatedLabel.
   */
  public String getAssociatedLabel() {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getAssociatedLabel() started");
    // we must have a token
    checkToken();

    // check the instance of mScriptObject
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    final String retval = Subject.doAsPrivileged(getSubject(), (java.security.PrivilegedAction<String>) () -> {
      return ((GuiSapToolBarComponent)mScriptObject).getAssociatedLabel();
    }, null);
    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getAssociatedLabel() returns '" + retval + "'");
    return retval;
  }
}
