/*
 * Exposes a button control to scripts through property getters and setters, a press action, and
 * name-keyed property access. Each public method follows one pattern: trace the call, run
 * checkToken, reject a null mScriptObject, do the work inside Subject.doAsPrivileged under
 * getSubject(), run checkToken again and, for readers, trace the result. Border styling, including
 * the hover and disabled colors, is read from and written to a button-specific delegate held by
 * the wrapped GuiButton. Setters create that delegate on first use and report each change to the
 * personas manager as a flavor augment. Icon values are also stored on the GuiButton itself, and
 * _getProperty and _setProperty route string names either to these methods or to the parent class.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.control.GuiButton;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasEnum_borderStyle;
import com.sap.platin.r3.personas.api.PersonasEnum_borderWidth;
import com.sap.platin.r3.personas.api.PersonasGuiButtonI;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * Script-facing wrapper whose mScriptObject is always cast to GuiButton, so any other wrapped
 * object would make each call fail with a ClassCastException. No state is kept in this class;
 * everything lives in the wrapped component and its delegate.
 */
public class PersonasGuiButtonWrapper extends PersonasGuiAtomicControlWrapper {


  /**
   * Creates a new PersonasGuiButtonWrapper object.
   *
   * @param scriptObject the wrapped script object
   * @param session the session
   */
  public PersonasGuiButtonWrapper(Object scriptObject, Object session) {
    // Both arguments go unchanged to the parent, which supplies mScriptObject, getSubject(),
    // checkToken() and traceExecution() used throughout this class.
    super(scriptObject, session);
  }

  /**
   * Returns a value indicating the color of the border of the object.
   *
   * @return Output property.
   */
  public Object getBorderColor() {
     // The start trace is written before the token check, so even a call that is rejected leaves a
     // trace entry.
     traceExecution("JavaScript call: " + getClass().getName() + ".getBorderColor() started");
     // Validates the calling context before the component is touched; the same check runs again
     // after the privileged block.
     checkToken();
     // A null mScriptObject means the wrapper no longer refers to a control, and callers get a
     // RuntimeException rather than a null result.
     if (mScriptObject == null) {
       throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
     }
     // The read runs as getSubject() with a null context argument, and whatever the lambda returns
     // comes back through doAsPrivileged as retval.
     Object retval = Subject.doAsPrivileged(getSubject(),
        (PrivilegedAction<Object>)() -> {

               GuiButton comp = ((GuiButton)mScriptObject);
     // Without a delegate the color has never been customised, so null is returned and no delegate
     // is created; only the setters create delegates.
     if (comp.getBasicPersonasDelegate() != null) {
       return ((PersonasGuiButtonI)comp.getBasicPersonasDelegate()).getBorderColor();
     }
     return null;

        }, null);
   // The check runs again before the value is handed back, so it applies both before and after the
   // component was read.
   checkToken();
  // The value is joined into the message by string concatenation, so a null result is traced as
  // 'null'.
  traceExecution("JavaScript call: " + getClass().getName() + ".getBorderColor() returns '" + retval +"'");
  return retval;
  }

  /**
   * Sets the color of the border of the object.
   *
   * @param _borderColor the border color
   */
  public void setBorderColor(final Object _borderColor) {
     // Setters trace their argument the same way as getters trace results, but they write no
     // return trace.
     traceExecution("JavaScript call: " + getClass().getName() + ".setBorderColor('" + _borderColor +"') started");
     checkToken();
     if (mScriptObject == null) {
       throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
     }
     // The update runs under the script's subject, and the Void action returns null because only
     // its side effects matter.
     Subject.doAsPrivileged(getSubject(),
        (PrivilegedAction<Void>)() -> {

        GuiButton comp = ((GuiButton)mScriptObject);
       // Creates the delegate through the personas manager and attaches it to the component on
       // first use; without this step the cast and call that follow would dereference null on a
       // control that has never been customised.
       if (comp.getBasicPersonasDelegate() == null) {
         PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
                   .createPersonasDelegateForGuiComponent(comp);
         comp.setPersonasDelegate(componentDelegate);
       }
       ((PersonasGuiButtonI)comp.getBasicPersonasDelegate()).setBorderColor
         (_borderColor);
       // Records the change as a flavor augment keyed by personas type, the name "borderColor" and
       // personas id. The value is stored as text, so a null color is recorded as the string
       // "null".
       comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(),
        "borderColor", comp.getPersonasId(),
        String.valueOf(_borderColor));
       return null;

        }, null);
   checkToken();
  }

  /**
   * Returns a value that specifies the curvature of the radius of the rounded corners of a border.
   *
   * @return Output property.
   */
  public String getBorderRadius() {
     traceExecution("JavaScript call: " + getClass().getName() + ".getBorderRadius() started");
     checkToken();
     if (mScriptObject == null) {
       throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
     }
     String retval = Subject.doAsPrivileged(getSubject(),
        (PrivilegedAction<String>)() -> {

                GuiButton comp = ((GuiButton)mScriptObject);
     // A missing delegate and a delegate with no radius both yield null; otherwise the stored
     // value is returned in its toString form.
     if (comp.getBasicPersonasDelegate() != null) {
       Object _borderRadius = ((PersonasGuiButtonI)comp.
       getBasicPersonasDelegate()).getBorderRadius();
       if (_borderRadius != null) {
         return _borderRadius.toString();
       }
     }
     return null;

        }, null);
   checkToken();
  traceExecution("JavaScript call: " + getClass().getName() + ".getBorderRadius() returns '" + retval +"'");
  return retval;
  }

  /**
   * Sets the curvature of the radius of the rounded corners of a border.
   *
   * @param _borderRadius the border radius
   */
  public void setBorderRadius(final String _borderRadius) {
     traceExecution("JavaScript call: " + getClass().getName() + ".setBorderRadius('" + _borderRadius +"') started");
     checkToken();
     if (mScriptObject == null) {
       throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
     }
     Subject.doAsPrivileged(getSubject(),
        (PrivilegedAction<Void>)() -> {

        // The argument passes through String.valueOf before fromString, so a null radius reaches
        // fromString as the text "null" rather than as null.
        GuiButton comp = ((GuiButton)mScriptObject);
       // Same first-use delegate creation as in setBorderColor; the delegate must exist before the
       // typed setter below is called.
       if (comp.getBasicPersonasDelegate() == null) {
         PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
                   .createPersonasDelegateForGuiComponent(comp);
         comp.setPersonasDelegate(componentDelegate);
       }
       ((PersonasGuiButtonI)comp.getBasicPersonasDelegate()).setBorderRadius
         (PersonasEnum_borderWidth.fromString
         (String.valueOf(_borderRadius)));
       // The augment keeps the caller's raw text, not the parsed value: for input "thin" the
       // manager records "thin" while the delegate receives whatever fromString produced from it.
       comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(),
        "borderRadius", comp.getPersonasId(),
        String.valueOf(_borderRadius));
       return null;

        }, null);
   checkToken();
  }

  /**
   * Returns a value that specifies the width of the border of the object.
   *
   * @return Output property.
   */
  public String getBorderWidth() {
     traceExecution("JavaScript call: " + getClass().getName() + ".getBorderWidth() started");
     checkToken();
     if (mScriptObject == null) {
       throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
     }
     String retval = Subject.doAsPrivileged(getSubject(),
        (PrivilegedAction<String>)() -> {

                GuiButton comp = ((GuiButton)mScriptObject);
     // Same shape as getBorderRadius: null when there is no delegate or no stored width, else the
     // stored value's toString.
     if (comp.getBasicPersonasDelegate() != null) {
       Object _borderWidth = ((PersonasGuiButtonI)comp.
       getBasicPersonasDelegate()).getBorderWidth();
       if (_borderWidth != null) {
         return _borderWidth.toString();
       }
     }
     return null;

        }, null);
   checkToken();
  traceExecution("JavaScript call: " + getClass().getName() + ".getBorderWidth() returns '" + retval +"'");
  return retval;
  }

  /**
   * Sets the width of the border of the object.
   *
   * @param _borderWidth the border width
   */
  public void setBorderWidth(final String _borderWidth) {
     traceExecution("JavaScript call: " + getClass().getName() + ".setBorderWidth('" + _borderWidth +"') started");
     checkToken();
     if (mScriptObject == null) {
       throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
     }
     Subject.doAsPrivileged(getSubject(),
        (PrivilegedAction<Void>)() -> {

        GuiButton comp = ((GuiButton)mScriptObject);
       // Creates and attaches the delegate when absent so that the cast and setBorderWidth call
       // below have a target.
       if (comp.getBasicPersonasDelegate() == null) {
         PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
                   .createPersonasDelegateForGuiComponent(comp);
         comp.setPersonasDelegate(componentDelegate);
       }
       ((PersonasGuiButtonI)comp.getBasicPersonasDelegate()).setBorderWidth
         (PersonasEnum_borderWidth.fromString
         (String.valueOf(_borderWidth)));
       // The width text is recorded as given; a null argument is recorded as "null", matching what
       // fromString received.
       comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(),
        "borderWidth", comp.getPersonasId(),
        String.valueOf(_borderWidth));
       return null;

        }, null);
   checkToken();
  }

  /**
   * Returns a value indicating the color of the border when the mouse pointer hovers over the
   * object.
   *
   * @return Output property.
   */
  public Object getHoverBorderColor() {
     traceExecution("JavaScript call: " + getClass().getName() +
      ".getHoverBorderColor() started");
     checkToken();
     if (mScriptObject == null) {
       throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
     }
     Object retval = Subject.doAsPrivileged(getSubject(),
        (PrivilegedAction<Object>)() -> {

               GuiButton comp = ((GuiButton)mScriptObject);
     // Hover color is returned as the delegate's raw object, unconverted, unlike the width, radius
     // and style getters.
     if (comp.getBasicPersonasDelegate() != null) {
       return ((PersonasGuiButtonI)comp.
       getBasicPersonasDelegate()).getHoverBorderColor();
     }
     return null;

        }, null);
   checkToken();
  traceExecution("JavaScript call: " + getClass().getName() +
    ".getHoverBorderColor() returns '" + retval +"'");
  return retval;
  }

  /**
   * Sets the color of the border when the mouse pointer hovers over the object.
   *
   * @param _hoverBorderColor the hover border color
   */
  public void setHoverBorderColor(final Object _hoverBorderColor) {
     traceExecution("JavaScript call: " + getClass().getName() +
      ".setHoverBorderColor('" + _hoverBorderColor +"') started");
     checkToken();
     if (mScriptObject == null) {
       throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
     }
     Subject.doAsPrivileged(getSubject(),
        (PrivilegedAction<Void>)() -> {

        // First-use delegate creation, identical to the other border setters.
        GuiButton comp = ((GuiButton)mScriptObject);
       if (comp.getBasicPersonasDelegate() == null) {
         PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
                   .createPersonasDelegateForGuiComponent(comp);
         comp.setPersonasDelegate(componentDelegate);
       }
       ((PersonasGuiButtonI)comp.
       getBasicPersonasDelegate()).setHoverBorderColor
         (_hoverBorderColor);
       // Each border setter records its own property name, so the manager can tell hover, disabled
       // and base colors apart for the same control.
       comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(),
        "hoverBorderColor", comp.
        getPersonasId(), String.valueOf(_hoverBorderColor));
       return null;

        }, null);
   checkToken();
  }

  /**
   * Returns a value indicating the color of the border when the control is disabled.
   *
   * @return Output property.
   */
  public Object getDisabledBorderColor() {
     traceExecution("JavaScript call: " + getClass().getName() +
      ".getDisabledBorderColor() started");
     checkToken();
     if (mScriptObject == null) {
       throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
     }
     Object retval = Subject.doAsPrivileged(getSubject(),
        (PrivilegedAction<Object>)() -> {

               GuiButton comp = ((GuiButton)mScriptObject);
     // Returns null without creating a delegate when the control has no customisation.
     if (comp.getBasicPersonasDelegate() != null) {
       return ((PersonasGuiButtonI)comp.
       getBasicPersonasDelegate()).getDisabledBorderColor();
     }
     return null;

        }, null);
   checkToken();
  traceExecution("JavaScript call: " + getClass().getName() +
    ".getDisabledBorderColor() returns '" + retval +"'");
  return retval;
  }

  /**
   * Sets the color of the border when the control is disabled.
   *
   * @param _disabledBorderColor the disabled border color
   */
  public void setDisabledBorderColor(final Object _disabledBorderColor) {
     traceExecution("JavaScript call: " + getClass().getName() +
      ".setDisabledBorderColor('" + _disabledBorderColor +"') started");
     checkToken();
     if (mScriptObject == null) {
       throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
     }
     Subject.doAsPrivileged(getSubject(),
        (PrivilegedAction<Void>)() -> {

        GuiButton comp = ((GuiButton)mScriptObject);
       // Ensures a delegate exists before the disabled color is written to it.
       if (comp.getBasicPersonasDelegate() == null) {
         PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
                   .createPersonasDelegateForGuiComponent(comp);
         comp.setPersonasDelegate(componentDelegate);
       }
       ((PersonasGuiButtonI)comp.
       getBasicPersonasDelegate()).setDisabledBorderColor
         (_disabledBorderColor);
       // The disabled color is recorded as text under "disabledBorderColor", with null recorded as
       // "null".
       comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(),
        "disabledBorderColor", comp.
        getPersonasId(), String.valueOf(_disabledBorderColor));
       return null;

        }, null);
   checkToken();
  }

  /**
   * Returns a value that specifies the appearance of the border of the object.
   *
   * @return Output property.
   */
  public String getBorderStyle() {
     traceExecution("JavaScript call: " + getClass().getName() + ".getBorderStyle() started");
     checkToken();
     if (mScriptObject == null) {
       throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
     }
     String retval = Subject.doAsPrivileged(getSubject(),
        (PrivilegedAction<String>)() -> {

                GuiButton comp = ((GuiButton)mScriptObject);
     // Like the other converted getters, both a missing delegate and a missing style give null.
     if (comp.getBasicPersonasDelegate() != null) {
       Object _borderStyle = ((PersonasGuiButtonI)comp.
       getBasicPersonasDelegate()).getBorderStyle();
       if (_borderStyle != null) {
         return _borderStyle.toString();
       }
     }
     return null;

        }, null);
   checkToken();
  traceExecution("JavaScript call: " + getClass().getName() + ".getBorderStyle() returns '" + retval +"'");
  return retval;
  }

  /**
   * Sets the appearance of the border of the object.
   *
   * @param _borderStyle the border style
   */
  public void setBorderStyle(final String _borderStyle) {
     traceExecution("JavaScript call: " + getClass().getName() + ".setBorderStyle('" + _borderStyle +"') started");
     checkToken();
     if (mScriptObject == null) {
       throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
     }
     Subject.doAsPrivileged(getSubject(),
        (PrivilegedAction<Void>)() -> {

        GuiButton comp = ((GuiButton)mScriptObject);
       // Delegate creation comes first; the typed setter that follows needs a non-null delegate.
       if (comp.getBasicPersonasDelegate() == null) {
         PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
                   .createPersonasDelegateForGuiComponent(comp);
         comp.setPersonasDelegate(componentDelegate);
       }
       ((PersonasGuiButtonI)comp.
       getBasicPersonasDelegate()).setBorderStyle
         (PersonasEnum_borderStyle.fromString(String.valueOf
         (_borderStyle)));
       // As with radius and width, the raw string goes to the manager while the delegate gets the
       // value parsed by PersonasEnum_borderStyle.fromString.
       comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(),
        "borderStyle", comp.
        getPersonasId(), String.valueOf(_borderStyle));
       return null;

        }, null);
   checkToken();
  }

  /**
   * Returns a value indicating the icon associated with the object.
   *
   * @return Output property.
   */
  public String getIconId() {
     traceExecution("JavaScript call: " + getClass().getName() + ".getIconId() started");
     checkToken();
     if (mScriptObject == null) {
       throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
     }
     String retval = Subject.doAsPrivileged(getSubject(),
        (PrivilegedAction<String>)() -> {

               // Reads the icon id straight from GuiButton, not from the delegate, so it reflects
               // the copy that setIconId writes onto the component.
               return ((GuiButton)mScriptObject).getPersonasIconId();

        }, null);
   checkToken();
  traceExecution("JavaScript call: " + getClass().getName() + ".getIconId() returns '" + retval +"'");
  return retval;
  }

  /**
   * Sets the icon associated with the object.
   *
   * @param _iconId the icon id
   */
  public void setIconId(final String _iconId) {
     traceExecution("JavaScript call: " + getClass().getName() + ".setIconId('" + _iconId +"') started");
     checkToken();
     if (mScriptObject == null) {
       throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
     }
     Subject.doAsPrivileged(getSubject(),
        (PrivilegedAction<Void>)() -> {

        GuiButton comp = ((GuiButton)mScriptObject);
       // The delegate is created here as in the border setters, because setIconId also writes to
       // it.
       if (comp.getBasicPersonasDelegate() == null) {
         PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
                   .createPersonasDelegateForGuiComponent(comp);
         comp.setPersonasDelegate(componentDelegate);
       }
       ((PersonasGuiButtonI)comp.
       getBasicPersonasDelegate()).setIconId(_iconId);
       // The id is kept in two places, the delegate and the component, and getIconId reads the
       // component copy.
       comp.setPersonasIconId(_iconId);
       // Only controls flagged as new receive an iconId flavor augment. On other controls the id
       // is applied but not reported to the manager, unlike the border setters, which always
       // report.
       if (comp.isPersonasNewControl()) {
         comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(),
        "iconId", comp.getPersonasId(),
        String.valueOf(_iconId));
       }
       return null;

        }, null);
   checkToken();
  }

  /**
   * Determines if the button has an icon.
   *
   * @return Output property.
   */
  public boolean isHasIcon() {
     traceExecution("JavaScript call: " + getClass().getName() + ".isHasIcon() started");
     checkToken();
     if (mScriptObject == null) {
       throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
     }
     boolean retval =
        Subject.doAsPrivileged(getSubject(),
        (PrivilegedAction<Boolean>)() -> {

               // The Boolean returned through doAsPrivileged is unboxed into the primitive retval.
               return ((GuiButton)mScriptObject).isHasPersonasIcon();

        }, null);
   checkToken();
  traceExecution("JavaScript call: " + getClass().getName() + ".isHasIcon() returns '" + retval +"'");
  return retval;
  }

  /**
   * Returns the URL of the icon associated with the object.
   *
   * @return Output property.
   */
  public String getIconUrl() {
     traceExecution("JavaScript call: " + getClass().getName() + ".getIconUrl() started");
     checkToken();
     if (mScriptObject == null) {
       throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
     }
     String retval = Subject.doAsPrivileged(getSubject(),
        (PrivilegedAction<String>)() -> {

               // Like getIconId, this reads the component's own value, not the delegate's.
               return ((GuiButton)mScriptObject).getPersonasIconUrl();

        }, null);
   checkToken();
  traceExecution("JavaScript call: " + getClass().getName() + ".getIconUrl() returns '" + retval +"'");
  return retval;
  }

  /**
   * Sets the URL of the icon associated with the object.
   *
   * @param _iconUrl the icon URL
   */
  public void setIconUrl(final String _iconUrl) {
     traceExecution("JavaScript call: " + getClass().getName() + ".setIconUrl('" + _iconUrl +"') started");
     checkToken();
     if (mScriptObject == null) {
       throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
     }
     Subject.doAsPrivileged(getSubject(),
        (PrivilegedAction<Void>)() -> {

        GuiButton comp = ((GuiButton)mScriptObject);
       // Delegate creation precedes the write, since the URL goes to the delegate as well as to
       // the component.
       if (comp.getBasicPersonasDelegate() == null) {
         PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
                   .createPersonasDelegateForGuiComponent(comp);
         comp.setPersonasDelegate(componentDelegate);
       }
       ((PersonasGuiButtonI)comp.
       getBasicPersonasDelegate()).setIconUrl(_iconUrl);
       // The component copy is what getIconUrl later returns.
       comp.setPersonasIconUrl(_iconUrl);
       // The iconUrl augment is recorded only for new controls, under the same rule as setIconId.
       if (comp.isPersonasNewControl()) {
         comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(),
        "iconUrl", comp.getPersonasId(),
        String.valueOf(_iconUrl));
       }
       return null;

        }, null);
   checkToken();
  }

  /**
   * Presses the button.
   */
  public void press() {
     // press writes a start trace but no completion trace, and it has no return value.
     traceExecution("JavaScript call: " + getClass().getName() + ".press(        ) started");
     checkToken();
     if (mScriptObject == null) {
       throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
     }
     // The press itself runs under the script's subject; checkToken runs before it and again after
     // it, as with the property calls.
     Subject.doAsPrivileged(getSubject(),
        (PrivilegedAction<Void>)() -> {

               ((GuiButton)mScriptObject).press();
     return null;

        }, null);
   checkToken();
  }


    /**
     * {@inheritDoc}
     */
    @Override
    protected String _getProperty(String name) throws PersonasIllegalAccess, PersonasInvalidArgument {
      // Maps an exact, case-sensitive property name to its getter and returns text. Object values
      // become toString with null kept as null, booleans become "true" or "false", and ints go
      // through String.valueOf, so a height of 20 becomes "20".
      switch (name) {
    case "associatedLabel":
    // Getters not declared in this class, such as getAssociatedLabel, come from the parent chain;
    // this switch only chooses which one to call and how to stringify it.
    return getAssociatedLabel();
    case "backgroundColor":
    Object _backgroundColor = getBackgroundColor();
    return (_backgroundColor != null ? _backgroundColor.toString() : null);
    case "borderColor":
    Object _borderColor = getBorderColor();
    return (_borderColor != null ? _borderColor.toString() : null);
    case "borderRadius":
    Object _borderRadius = getBorderRadius();
    return (_borderRadius != null ? _borderRadius.toString() : null);
    case "borderStyle":
    Object _borderStyle = getBorderStyle();
    return (_borderStyle != null ? _borderStyle.toString() : null);
    case "borderWidth":
    Object _borderWidth = getBorderWidth();
    return (_borderWidth != null ? _borderWidth.toString() : null);
    case "clickable":
    return (isClickable() ? "true" : "false");
    case "contextMenuVisible":
    // Names that cannot be read throw PersonasIllegalAccess instead of returning null, so a script
    // can tell "not readable" apart from "no value".
    throw new PersonasIllegalAccess(
        "getProperty(): The property 'contextMenuVisible' is NOT Readable property.");
    case "customStyle":
    throw new PersonasIllegalAccess(
        "getProperty(): The property 'customStyle' is NOT Readable property.");
    case "dataElement":
    throw new PersonasIllegalAccess(
        "getProperty(): The property 'dataElement' is NOT Readable property.");
    case "disabledBackgroundColor":
    Object _disabledBackgroundColor = getDisabledBackgroundColor();
    return (_disabledBackgroundColor != null ?
        _disabledBackgroundColor.toString() : null);
    case "disabledBorderColor":
    Object _disabledBorderColor = getDisabledBorderColor();
    return (_disabledBorderColor != null ? _disabledBorderColor.toString() :
        null);
    case "disabledFontColor":
    Object _disabledFontColor = getDisabledFontColor();
    return (_disabledFontColor != null ? _disabledFontColor.toString() : null);
    case "enabled":
    return (isEnabled() ? "true" : "false");
    case "fontColor":
    Object _fontColor = getFontColor();
    return (_fontColor != null ? _fontColor.toString() : null);
    case "fontFamily":
    Object _fontFamily = getFontFamily();
    return (_fontFamily != null ? _fontFamily.toString() : null);
    case "fontSize":
    Object _fontSize = getFontSize();
    return (_fontSize != null ? _fontSize.toString() : null);
    case "fontStyle":
    Object _fontStyle = getFontStyle();
    return (_fontStyle != null ? _fontStyle.toString() : null);
    case "fontWeight":
    Object _fontWeight = getFontWeight();
    return (_fontWeight != null ? _fontWeight.toString() : null);
    case "hasIcon":
    // hasIcon goes through isHasIcon above, so it reads the component's own flag rather than the
    // delegate.
    return (isHasIcon() ? "true" : "false");
    case "height":
    return String.valueOf(getHeight());
    case "highlighted":
      return (isHighlighted() ? "true" : "false");
    case "horizontalAlign":
    Object _horizontalAlign = getHorizontalAlign();
    return (_horizontalAlign != null ? _horizontalAlign.toString() : null);
    case "hoverBackgroundColor":
    Object _hoverBackgroundColor = getHoverBackgroundColor();
    return (_hoverBackgroundColor != null ? _hoverBackgroundColor.toString() :
        null);
    case "hoverBorderColor":
    Object _hoverBorderColor = getHoverBorderColor();
    return (_hoverBorderColor != null ? _hoverBorderColor.toString() : null);
    case "hoverFontColor":
    Object _hoverFontColor = getHoverFontColor();
    return (_hoverFontColor != null ? _hoverFontColor.toString() : null);
    case "iconId":
    // iconId and iconUrl are already strings, so they are returned without the null-guarded
    // toString used for object values.
    return getIconId();
    case "iconUrl":
    return getIconUrl();
    case "id":
    return getId();
    case "left":
    return String.valueOf(getLeft());
    case "new":
    throw new PersonasIllegalAccess(
        "getProperty(): The property 'new' is NOT Readable property.");
    case "onClick":
    throw new PersonasIllegalAccess(
        "getProperty(): The property 'onClick' is NOT Readable property.");
    case "overflow":
    throw new PersonasIllegalAccess(
        "getProperty(): The property 'overflow' is NOT Readable property.");
    case "parent":
    // parent is the only name here rejected with PersonasInvalidArgument, because its value is a
    // component and not something this string accessor returns.
    throw new PersonasInvalidArgument(
    "getProperty(): The property 'parent' has a return type of 'GuiComponent' which is not supported by the getProperty function.");
    case "parentID":
    return getParentID();
    case "shortcut":
    throw new PersonasIllegalAccess(
        "getProperty(): The property 'shortcut' is NOT Readable property.");
    case "text":
    return getText();
    case "textDecoration":
    Object _textDecoration = getTextDecoration();
    return (_textDecoration != null ? _textDecoration.toString() : null);
    case "tooltip":
    return getTooltip();
    case "top":
    return String.valueOf(getTop());
    case "type":
    return getType();
    case "visible":
    return (isVisible() ? "true" : "false");
    case "width":
    return String.valueOf(getWidth());

      default:
        // Any name not matched above, including a differently cased known name, is left to the
        // parent's _getProperty.
        return super._getProperty(name);
      }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void _setProperty(String name, Object value) throws PersonasInvalidArgument, PersonasIllegalAccess {
      // Converts the untyped value into what each setter takes and passes null through as null.
      // Names that are read-only for scripts throw PersonasIllegalAccess.
      switch (name) {
    case "associatedLabel":
    // associatedLabel can be read through _getProperty but not written.
    throw new PersonasIllegalAccess(
        "setProperty(): The property 'associatedLabel' is Read-Only property.");
    case "backgroundColor":
    // Color and style values are passed as their toString text, so for example a non-string object
    // is turned into text before the setter sees it.
    setBackgroundColor((value != null ? value.toString() : null));
    break;
    case "borderColor":
    setBorderColor((value != null ? value.toString() : null));
    break;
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
    // clickable is readable as "true" or "false" but cannot be written here.
    throw new PersonasIllegalAccess(
        "setProperty(): The property 'clickable' is Read-Only property.");
    case "contextMenuVisible":
    // This name and the six others that _getProperty refuses are refused here too, so they are
    // neither readable nor writable through these accessors.
    throw new PersonasIllegalAccess(
        "setProperty(): The property 'contextMenuVisible' is Read-Only property.");
    case "customStyle":
    throw new PersonasIllegalAccess(
        "setProperty(): The property 'customStyle' is Read-Only property.");
    case "dataElement":
    throw new PersonasIllegalAccess(
        "setProperty(): The property 'dataElement' is Read-Only property.");
    case "disabledBackgroundColor":
    setDisabledBackgroundColor((value != null ? value.toString() : null));
    break;
    case "disabledBorderColor":
    setDisabledBorderColor((value != null ? value.toString() : null));
    break;
    case "disabledFontColor":
    setDisabledFontColor((value != null ? value.toString() : null));
    break;
    case "enabled":
    // Boolean.valueOf is case-insensitive and lenient: "TRUE" gives true, while "yes" or "1" give
    // false without any error.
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
        "setProperty(): The property 'hasIcon' is Read-Only property.");
    case "height":
    // Text is trimmed before Integer.valueOf, so " 120 " becomes 120; "12.5" or an empty string
    // throws NumberFormatException, which passes straight out of this method.
    setHeight((value != null ? Integer.valueOf(value.toString().trim()) :
        null));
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
    // Routes to setHoverBorderColor above, which records the augment using the text form of the
    // value.
    setHoverBorderColor((value != null ? value.toString() : null));
    break;
    case "hoverFontColor":
    setHoverFontColor((value != null ? value.toString() : null));
    break;
    case "iconId":
    // Routes to setIconId, so the iconId augment is recorded only when the control is new.
    setIconId((value != null ? value.toString() : null));
    break;
    case "iconUrl":
    setIconUrl((value != null ? value.toString() : null));
    break;
    case "id":
    throw new PersonasIllegalAccess(
        "setProperty(): The property 'id' is Read-Only property.");
    case "left":
    setLeft((value != null ? Integer.valueOf(value.toString().trim()) : null));
    break;
    case "new":
    throw new PersonasIllegalAccess(
        "setProperty(): The property 'new' is Read-Only property.");
    case "onClick":
    throw new PersonasIllegalAccess(
        "setProperty(): The property 'onClick' is Read-Only property.");
    case "overflow":
    throw new PersonasIllegalAccess(
        "setProperty(): The property 'overflow' is Read-Only property.");
    case "parent":
    throw new PersonasIllegalAccess(
        "setProperty(): The property 'parent' is Read-Only property.");
    case "parentID":
    // parentID is returned by _getProperty but is read-only here.
    throw new PersonasIllegalAccess(
        "setProperty(): The property 'parentID' is Read-Only property.");
    case "shortcut":
    throw new PersonasIllegalAccess(
        "setProperty(): The property 'shortcut' is Read-Only property.");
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
    setTop((value != null ? Integer.valueOf(value.toString().trim()) : null));
    break;
    case "type":
    throw new PersonasIllegalAccess(
        "setProperty(): The property 'type' is Read-Only property.");
    case "visible":
    // visible is readable as "true" or "false" but cannot be set through this accessor.
    throw new PersonasIllegalAccess(
        "setProperty(): The property 'visible' is Read-Only property.");
    case "width":
    setWidth((value != null ? Integer.valueOf(value.toString().trim()) : null));
    break;
      default:
        // Unmatched names are handed to the parent's _setProperty unchanged, with the original,
        // unconverted value.
        super._setProperty(name, value);
        break;
      }
    }

}
