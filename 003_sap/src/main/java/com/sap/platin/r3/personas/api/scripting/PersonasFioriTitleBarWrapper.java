/*
 * Exposes a title bar component to scripts as a set of style and text properties, each accessor
 * working on the GuiTitleBar held in the inherited mScriptObject field. Every public getter and
 * setter follows one sequence: trace the call, run checkToken, reject a cleared script object, do
 * the real work inside Subject.doAsPrivileged under getSubject(), run checkToken again, and trace
 * the result. Getters read from the component's Personas delegate when one exists. Setters first
 * create that delegate if it is missing, push the value into it, and then record the change with
 * the Personas manager as a flavor augment. _getProperty and _setProperty map property names onto
 * these accessors and pass unknown names to the superclass.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.control.GuiTitleBar;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasEnum_borderStyle;
import com.sap.platin.r3.personas.api.PersonasEnum_borderWidth;
import com.sap.platin.r3.personas.api.PersonasEnum_fontFamily;
import com.sap.platin.r3.personas.api.PersonasEnum_fontSize;
import com.sap.platin.r3.personas.api.PersonasEnum_fontStyle;
import com.sap.platin.r3.personas.api.PersonasEnum_fontWeight;
import com.sap.platin.r3.personas.api.PersonasEnum_textDecoration;
import com.sap.platin.r3.personas.api.PersonasFioriTitleBarI;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * Adds font, border, color, text and tooltip properties on top of the container behavior of
 * PersonasGuiVContainerWrapper. The background color and tooltip accessors are overrides of
 * inherited ones.
 */
public class PersonasFioriTitleBarWrapper extends PersonasGuiVContainerWrapper
{
  /**
   * Both arguments go unchanged to the superclass. Every accessor later casts mScriptObject to
   * GuiTitleBar inside its privileged action, so wrapping an object of another type fails only on
   * the first property access, not here.
   */
  public PersonasFioriTitleBarWrapper(Object _scriptObject, Object _token)
  {
    super(_scriptObject, _token);
  }

  /**
   * Returns the font family as text. It returns null when the title bar has no Personas delegate
   * yet, or when the delegate holds no value. Reading never creates a delegate; only the setters
   * do.
   */
  public String getFontFamily()
  {
    traceExecution("JavaScript call: " + getClass().getName() + ".getFontFamily() started");
    // checkToken runs before the null check, so it runs even for a wrapper whose script object has
    // been cleared.
    checkToken();
    // A null script object means the wrapper no longer has a component. The call fails with an
    // unchecked exception instead of returning null, so a script can tell a missing value from a
    // dead wrapper.
    if (mScriptObject == null)
    {
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    }
    // The lambda runs as the Subject from getSubject(). Passing null as the access control context
    // makes doAsPrivileged start from a fresh context bound to that subject, instead of combining
    // it with the calling script's context.
    String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () ->
    {
      GuiTitleBar comp = (GuiTitleBar)mScriptObject;
      if (comp.getBasicPersonasDelegate() != null)
      {
        // The delegate is cast to the title bar interface, so a delegate of another kind throws
        // ClassCastException here. toString turns the stored value, typed as Object, into the text
        // the script receives.
        Object _fontFamily = ((PersonasFioriTitleBarI)comp.getBasicPersonasDelegate()).getFontFamily();
        if (_fontFamily != null)
        {
          return _fontFamily.toString();
        }
      }
      return null;
    }, null);
    // Second token check after the action; the result reaches the script only if this check also
    // passes.
    checkToken();
    // The result is quoted in the trace, so a null result is logged as 'null'.
    traceExecution("JavaScript call: " + getClass().getName() + ".getFontFamily() returns '" + retval + "'");
    return retval;
  }

  /**
   * Stores a font family on the title bar and records it as a flavor augment. The text is mapped
   * through PersonasEnum_fontFamily.fromString. A null argument reaches fromString as the
   * four-letter string "null", because String.valueOf is applied first.
   */
  public void setFontFamily(String _fontFamily)
  {
    traceExecution("JavaScript call: " + getClass().getName() + ".setFontFamily('" + _fontFamily + "') started");
    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () ->
    {
      GuiTitleBar comp = (GuiTitleBar)mScriptObject;
      // The first write to a title bar without a delegate has the Personas manager create one and
      // attaches it to the component. After that, getters no longer return null merely because no
      // delegate exists.
      if (comp.getBasicPersonasDelegate() == null) {
        PersonasBasicComponentI componentDelegate =
                comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        comp.setPersonasDelegate(componentDelegate);
      }
      ((PersonasFioriTitleBarI)comp.getBasicPersonasDelegate()).setFontFamily(PersonasEnum_fontFamily.fromString(String.valueOf(_fontFamily)));
      // The change is recorded under the component's Personas type and id with the key fontFamily.
      // The stored value is String.valueOf of the raw argument, not the converted enum value, so a
      // null argument is recorded as "null".
      comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontFamily", comp.getPersonasId(), String.valueOf(_fontFamily));
      return null;
    }, null);
    // By the time this token check runs, the delegate and the augment have already been updated;
    // the check does not undo them.
    checkToken();
  }

  /**
   * Same read path as getFontFamily, for font size. It yields the delegate value's text, or null
   * when there is no delegate or no value.
   */
  public String getFontSize()
  {
    traceExecution("JavaScript call: " + getClass().getName() + ".getFontSize() started");
    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    }
    String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () ->
    {
      GuiTitleBar comp = (GuiTitleBar)mScriptObject;
      if (comp.getBasicPersonasDelegate() != null)
      {
        Object _fontSize = ((PersonasFioriTitleBarI)comp.getBasicPersonasDelegate()).getFontSize();
        if (_fontSize != null)
        {
          return _fontSize.toString();
        }
      }
      return null;
    }, null);
    checkToken();
    traceExecution("JavaScript call: " + getClass().getName() + ".getFontSize() returns '" + retval + "'");
    return retval;
  }

  /**
   * Writes a font size through PersonasEnum_fontSize.fromString and records the raw text under the
   * key fontSize. The order is the same as in the other setters: create the delegate if needed,
   * write the delegate, then add the augment.
   */
  public void setFontSize(String _fontSize)
  {
    traceExecution("JavaScript call: " + getClass().getName() + ".setFontSize('" + _fontSize + "') started");
    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () ->
    {
      GuiTitleBar comp = (GuiTitleBar)mScriptObject;
      // Creates the delegate lazily, so setting any one property is enough to attach it.
      if (comp.getBasicPersonasDelegate() == null) {
        PersonasBasicComponentI componentDelegate =
                comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        comp.setPersonasDelegate(componentDelegate);
      }
      ((PersonasFioriTitleBarI)comp.getBasicPersonasDelegate()).setFontSize(PersonasEnum_fontSize.fromString(String.valueOf(_fontSize)));
      comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontSize", comp.getPersonasId(), String.valueOf(_fontSize));
      return null;
    }, null);
    checkToken();
  }

  /**
   * Returns the text decoration as text, or null when no delegate or no value exists.
   */
  public String getTextDecoration()
  {
    traceExecution("JavaScript call: " + getClass().getName() + ".getTextDecoration() started");
    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    }
    String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () ->
    {
      GuiTitleBar comp = (GuiTitleBar)mScriptObject;
      if (comp.getBasicPersonasDelegate() != null)
      {
        Object _textDecoration = ((PersonasFioriTitleBarI)comp.getBasicPersonasDelegate()).getTextDecoration();
        if (_textDecoration != null)
        {
          return _textDecoration.toString();
        }
      }
      return null;
    }, null);
    checkToken();
    traceExecution("JavaScript call: " + getClass().getName() + ".getTextDecoration() returns '" + retval + "'");
    return retval;
  }

  /**
   * Maps the argument through PersonasEnum_textDecoration.fromString before handing it to the
   * delegate. The augment keeps the original string under the key textDecoration.
   */
  public void setTextDecoration(String _textDecoration)
  {
    traceExecution("JavaScript call: " + getClass().getName() + ".setTextDecoration('" + _textDecoration + "') started");
    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () ->
    {
      GuiTitleBar comp = (GuiTitleBar)mScriptObject;
      if (comp.getBasicPersonasDelegate() == null) {
        PersonasBasicComponentI componentDelegate =
                comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        comp.setPersonasDelegate(componentDelegate);
      }
      ((PersonasFioriTitleBarI)comp.getBasicPersonasDelegate()).setTextDecoration(PersonasEnum_textDecoration.fromString(String.valueOf(_textDecoration)));
      comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "textDecoration", comp.getPersonasId(), String.valueOf(_textDecoration));
      return null;
    }, null);
    checkToken();
  }

  /**
   * Unlike the style getters, this reads the text straight from the component through
   * getPersonasText and never consults the delegate. The setter, by contrast, writes through the
   * delegate, so reads and writes take different paths.
   */
  public String getText()
  {
    traceExecution("JavaScript call: " + getClass().getName() + ".getText() started");
    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    }
    String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () ->
    {
      // No delegate check is needed because the value comes from the component itself.
      return ((GuiTitleBar)mScriptObject).getPersonasText();
    }, null);
    checkToken();
    traceExecution("JavaScript call: " + getClass().getName() + ".getText() returns '" + retval + "'");
    return retval;
  }

  /**
   * Passes the string to the delegate without any enum conversion. Only the augment uses
   * String.valueOf, so null reaches the delegate as null but is recorded as "null".
   */
  public void setText(String _text)
  {
    traceExecution("JavaScript call: " + getClass().getName() + ".setText('" + _text + "') started");
    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () ->
    {
      GuiTitleBar comp = (GuiTitleBar)mScriptObject;
      if (comp.getBasicPersonasDelegate() == null) {
        PersonasBasicComponentI componentDelegate =
                comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        comp.setPersonasDelegate(componentDelegate);
      }
      ((PersonasFioriTitleBarI)comp.getBasicPersonasDelegate()).setText(_text);
      comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "text", comp.getPersonasId(), String.valueOf(_text));
      return null;
    }, null);
    checkToken();
  }

  /**
   * Returns the font style as text, or null when no delegate or no value exists.
   */
  public String getFontStyle()
  {
    traceExecution("JavaScript call: " + getClass().getName() + ".getFontStyle() started");
    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    }
    String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () ->
    {
      GuiTitleBar comp = (GuiTitleBar)mScriptObject;
      if (comp.getBasicPersonasDelegate() != null)
      {
        Object _fontStyle = ((PersonasFioriTitleBarI)comp.getBasicPersonasDelegate()).getFontStyle();
        if (_fontStyle != null)
        {
          return _fontStyle.toString();
        }
      }
      return null;
    }, null);
    checkToken();
    traceExecution("JavaScript call: " + getClass().getName() + ".getFontStyle() returns '" + retval + "'");
    return retval;
  }

  /**
   * Converts through PersonasEnum_fontStyle.fromString and records the raw text under the key
   * fontStyle.
   */
  public void setFontStyle(String _fontStyle)
  {
    traceExecution("JavaScript call: " + getClass().getName() + ".setFontStyle('" + _fontStyle + "') started");
    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () ->
    {
      GuiTitleBar comp = (GuiTitleBar)mScriptObject;
      if (comp.getBasicPersonasDelegate() == null) {
        PersonasBasicComponentI componentDelegate =
                comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        comp.setPersonasDelegate(componentDelegate);
      }
      ((PersonasFioriTitleBarI)comp.getBasicPersonasDelegate()).setFontStyle(PersonasEnum_fontStyle.fromString(String.valueOf(_fontStyle)));
      comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontStyle", comp.getPersonasId(), String.valueOf(_fontStyle));
      return null;
    }, null);
    checkToken();
  }

  /**
   * Returns the delegate's color object as is, without toString. The script therefore receives
   * whatever type the delegate stores; _getProperty is where the value is turned into a string.
   */
  public Object getFontColor()
  {
    traceExecution("JavaScript call: " + getClass().getName() + ".getFontColor() started");
    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    }
    Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () ->
    {
      GuiTitleBar comp = (GuiTitleBar)mScriptObject;
      if (comp.getBasicPersonasDelegate() != null)
      {
        return ((PersonasFioriTitleBarI)comp.getBasicPersonasDelegate()).getFontColor();
      }
      return null;
    }, null);
    checkToken();
    traceExecution("JavaScript call: " + getClass().getName() + ".getFontColor() returns '" + retval + "'");
    return retval;
  }

  /**
   * Accepts any object and forwards it to the delegate unconverted; only the augment stores its
   * String.valueOf form. When called through _setProperty, the value arrives already turned into a
   * String.
   */
  public void setFontColor(Object _fontColor)
  {
    traceExecution("JavaScript call: " + getClass().getName() + ".setFontColor('" + _fontColor + "') started");
    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () ->
    {
      GuiTitleBar comp = (GuiTitleBar)mScriptObject;
      if (comp.getBasicPersonasDelegate() == null) {
        PersonasBasicComponentI componentDelegate =
                comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        comp.setPersonasDelegate(componentDelegate);
      }
      ((PersonasFioriTitleBarI)comp.getBasicPersonasDelegate()).setFontColor(_fontColor);
      comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontColor", comp.getPersonasId(), String.valueOf(_fontColor));
      return null;
    }, null);
    checkToken();
  }

  /**
   * Returns the font weight as text, or null when no delegate or no value exists.
   */
  public String getFontWeight()
  {
    traceExecution("JavaScript call: " + getClass().getName() + ".getFontWeight() started");
    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    }
    String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () ->
    {
      GuiTitleBar comp = (GuiTitleBar)mScriptObject;
      if (comp.getBasicPersonasDelegate() != null)
      {
        Object _fontWeight = ((PersonasFioriTitleBarI)comp.getBasicPersonasDelegate()).getFontWeight();
        if (_fontWeight != null)
        {
          return _fontWeight.toString();
        }
      }
      return null;
    }, null);
    checkToken();
    traceExecution("JavaScript call: " + getClass().getName() + ".getFontWeight() returns '" + retval + "'");
    return retval;
  }

  /**
   * Converts through PersonasEnum_fontWeight.fromString and records the raw text under the key
   * fontWeight.
   */
  public void setFontWeight(String _fontWeight)
  {
    traceExecution("JavaScript call: " + getClass().getName() + ".setFontWeight('" + _fontWeight + "') started");
    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () ->
    {
      GuiTitleBar comp = (GuiTitleBar)mScriptObject;
      if (comp.getBasicPersonasDelegate() == null) {
        PersonasBasicComponentI componentDelegate =
                comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        comp.setPersonasDelegate(componentDelegate);
      }
      ((PersonasFioriTitleBarI)comp.getBasicPersonasDelegate()).setFontWeight(PersonasEnum_fontWeight.fromString(String.valueOf(_fontWeight)));
      comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontWeight", comp.getPersonasId(), String.valueOf(_fontWeight));
      return null;
    }, null);
    checkToken();
  }

  /**
   * Replaces the inherited getter so the color is read from the title bar delegate. It returns
   * null when no delegate exists and returns the stored object without conversion.
   */
  @Override
  public Object getBackgroundColor()
  {
    traceExecution("JavaScript call: " + getClass().getName() + ".getBackgroundColor() started");
    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    }
    Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () ->
    {
      GuiTitleBar comp = (GuiTitleBar)mScriptObject;
      if (comp.getBasicPersonasDelegate() != null)
      {
        return ((PersonasFioriTitleBarI)comp.getBasicPersonasDelegate()).getBackgroundColor();
      }
      return null;
    }, null);
    checkToken();
    traceExecution("JavaScript call: " + getClass().getName() + ".getBackgroundColor() returns '" + retval + "'");
    return retval;
  }

  /**
   * Replaces the inherited setter. The color object goes to the delegate unchanged, and its
   * String.valueOf text is recorded under the key backgroundColor.
   */
  @Override
  public void setBackgroundColor(Object _backgroundColor)
  {
    traceExecution("JavaScript call: " + getClass().getName() + ".setBackgroundColor('" + _backgroundColor + "') started");
    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () ->
    {
      GuiTitleBar comp = (GuiTitleBar)mScriptObject;
      if (comp.getBasicPersonasDelegate() == null) {
        PersonasBasicComponentI componentDelegate =
                comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        comp.setPersonasDelegate(componentDelegate);
      }
      ((PersonasFioriTitleBarI)comp.getBasicPersonasDelegate()).setBackgroundColor(_backgroundColor);
      comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "backgroundColor", comp.getPersonasId(), String.valueOf(_backgroundColor));
      return null;
    }, null);
    checkToken();
  }

  /**
   * Returns the border color object from the delegate unconverted, or null when there is no
   * delegate.
   */
  public Object getBorderColor()
  {
    traceExecution("JavaScript call: " + getClass().getName() + ".getBorderColor() started");
    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    }
    Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () ->
    {
      GuiTitleBar comp = (GuiTitleBar)mScriptObject;
      if (comp.getBasicPersonasDelegate() != null)
      {
        return ((PersonasFioriTitleBarI)comp.getBasicPersonasDelegate()).getBorderColor();
      }
      return null;
    }, null);
    checkToken();
    traceExecution("JavaScript call: " + getClass().getName() + ".getBorderColor() returns '" + retval + "'");
    return retval;
  }

  /**
   * Forwards the border color object unchanged and records its text form under the key
   * borderColor.
   */
  public void setBorderColor(Object _borderColor)
  {
    traceExecution("JavaScript call: " + getClass().getName() + ".setBorderColor('" + _borderColor + "') started");
    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () ->
    {
      GuiTitleBar comp = (GuiTitleBar)mScriptObject;
      if (comp.getBasicPersonasDelegate() == null) {
        PersonasBasicComponentI componentDelegate =
                comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        comp.setPersonasDelegate(componentDelegate);
      }
      ((PersonasFioriTitleBarI)comp.getBasicPersonasDelegate()).setBorderColor(_borderColor);
      comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderColor", comp.getPersonasId(), String.valueOf(_borderColor));
      return null;
    }, null);
    checkToken();
  }

  /**
   * Returns the border style as text, or null when no delegate or no value exists.
   */
  public String getBorderStyle()
  {
    traceExecution("JavaScript call: " + getClass().getName() + ".getBorderStyle() started");
    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    }
    String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () ->
    {
      GuiTitleBar comp = (GuiTitleBar)mScriptObject;
      if (comp.getBasicPersonasDelegate() != null)
      {
        Object _borderStyle = ((PersonasFioriTitleBarI)comp.getBasicPersonasDelegate()).getBorderStyle();
        if (_borderStyle != null)
        {
          return _borderStyle.toString();
        }
      }
      return null;
    }, null);
    checkToken();
    traceExecution("JavaScript call: " + getClass().getName() + ".getBorderStyle() returns '" + retval + "'");
    return retval;
  }

  /**
   * Converts through PersonasEnum_borderStyle.fromString and records the raw text under the key
   * borderStyle.
   */
  public void setBorderStyle(String _borderStyle)
  {
    traceExecution("JavaScript call: " + getClass().getName() + ".setBorderStyle('" + _borderStyle + "') started");
    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () ->
    {
      GuiTitleBar comp = (GuiTitleBar)mScriptObject;
      if (comp.getBasicPersonasDelegate() == null) {
        PersonasBasicComponentI componentDelegate =
                comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        comp.setPersonasDelegate(componentDelegate);
      }
      ((PersonasFioriTitleBarI)comp.getBasicPersonasDelegate()).setBorderStyle(PersonasEnum_borderStyle.fromString(String.valueOf(_borderStyle)));
      comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderStyle", comp.getPersonasId(), String.valueOf(_borderStyle));
      return null;
    }, null);
    checkToken();
  }

  /**
   * Returns the border width as text, or null when no delegate or no value exists.
   */
  public String getBorderWidth()
  {
    traceExecution("JavaScript call: " + getClass().getName() + ".getBorderWidth() started");
    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    }
    String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () ->
    {
      GuiTitleBar comp = (GuiTitleBar)mScriptObject;
      if (comp.getBasicPersonasDelegate() != null)
      {
        Object _borderWidth = ((PersonasFioriTitleBarI)comp.getBasicPersonasDelegate()).getBorderWidth();
        if (_borderWidth != null)
        {
          return _borderWidth.toString();
        }
      }
      return null;
    }, null);
    checkToken();
    traceExecution("JavaScript call: " + getClass().getName() + ".getBorderWidth() returns '" + retval + "'");
    return retval;
  }

  /**
   * Converts through PersonasEnum_borderWidth.fromString and records the raw text under the key
   * borderWidth.
   */
  public void setBorderWidth(String _borderWidth)
  {
    traceExecution("JavaScript call: " + getClass().getName() + ".setBorderWidth('" + _borderWidth + "') started");
    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () ->
    {
      GuiTitleBar comp = (GuiTitleBar)mScriptObject;
      if (comp.getBasicPersonasDelegate() == null) {
        PersonasBasicComponentI componentDelegate =
                comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        comp.setPersonasDelegate(componentDelegate);
      }
      ((PersonasFioriTitleBarI)comp.getBasicPersonasDelegate()).setBorderWidth(PersonasEnum_borderWidth.fromString(String.valueOf(_borderWidth)));
      comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderWidth", comp.getPersonasId(), String.valueOf(_borderWidth));
      return null;
    }, null);
    checkToken();
  }

  /**
   * Replaces the inherited getter. Like getText, it reads from the component through
   * getPersonasTooltip rather than from the delegate.
   */
  @Override
  public String getTooltip()
  {
    traceExecution("JavaScript call: " + getClass().getName() + ".getTooltip() started");
    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    }
    String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () ->
    {
      return ((GuiTitleBar)mScriptObject).getPersonasTooltip();
    }, null);
    checkToken();
    traceExecution("JavaScript call: " + getClass().getName() + ".getTooltip() returns '" + retval + "'");
    return retval;
  }

  /**
   * Replaces the inherited setter. The string goes to the delegate unconverted, and String.valueOf
   * of it is recorded under the key tooltip.
   */
  @Override
  public void setTooltip(String _tooltip)
  {
    traceExecution("JavaScript call: " + getClass().getName() + ".setTooltip('" + _tooltip + "') started");
    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () ->
    {
      GuiTitleBar comp = (GuiTitleBar)mScriptObject;
      if (comp.getBasicPersonasDelegate() == null) {
        PersonasBasicComponentI componentDelegate =
                comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        comp.setPersonasDelegate(componentDelegate);
      }
      ((PersonasFioriTitleBarI)comp.getBasicPersonasDelegate()).setTooltip(_tooltip);
      comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "tooltip", comp.getPersonasId(), String.valueOf(_tooltip));
      return null;
    }, null);
    checkToken();
  }

  /**
   * Maps a property name to its getter and returns the value as a string, for generic property
   * access by name. The string switch matches names exactly and case-sensitively, and a null name
   * throws NullPointerException from the switch itself.
   */
  @Override
  protected String _getProperty(String _propName) throws PersonasIllegalAccess, PersonasInvalidArgument
  {
    switch (_propName)
    {
      // Colors come back as objects and are converted here. A null stays null instead of becoming
      // the text "null".
      case "backgroundColor":
      {
        Object _backgroundColor = getBackgroundColor();
        return _backgroundColor != null ? _backgroundColor.toString() : null;
      }
      case "borderColor":
      {
        Object _borderColor = getBorderColor();
        return _borderColor != null ? _borderColor.toString() : null;
      }
      // getBorderStyle already returns a String; the toString and null check only keep the pattern
      // uniform with the object-valued cases.
      case "borderStyle":
      {
        Object _borderStyle = getBorderStyle();
        return _borderStyle != null ? _borderStyle.toString() : null;
      }
      case "borderWidth":
      {
        Object _borderWidth = getBorderWidth();
        return _borderWidth != null ? _borderWidth.toString() : null;
      }
      // Boolean state is returned as the lowercase words "true" or "false", never null.
      case "clickable":
      {
        return isClickable() ? "true" : "false";
      }
      // These names are known but cannot be read. They fail with PersonasIllegalAccess instead of
      // falling through to the superclass.
      case "contextMenuVisible":
      {
        throw new PersonasIllegalAccess("getProperty(): The property 'contextMenuVisible' is NOT Readable property.");
      }
      case "create":
      {
        throw new PersonasIllegalAccess("getProperty(): The property 'create' is NOT Readable property.");
      }
      case "customStyle":
      {
        throw new PersonasIllegalAccess("getProperty(): The property 'customStyle' is NOT Readable property.");
      }
      case "elementOrder":
      {
        throw new PersonasIllegalAccess("getProperty(): The property 'elementOrder' is NOT Readable property.");
      }
      case "fontColor":
      {
        Object _fontColor = getFontColor();
        return _fontColor != null ? _fontColor.toString() : null;
      }
      case "fontFamily":
      {
        Object _fontFamily = getFontFamily();
        return _fontFamily != null ? _fontFamily.toString() : null;
      }
      case "fontSize":
      {
        Object _fontSize = getFontSize();
        return _fontSize != null ? _fontSize.toString() : null;
      }
      case "fontStyle":
      {
        Object _fontStyle = getFontStyle();
        return _fontStyle != null ? _fontStyle.toString() : null;
      }
      case "fontWeight":
      {
        Object _fontWeight = getFontWeight();
        return _fontWeight != null ? _fontWeight.toString() : null;
      }
      case "highlighted":
      {
        return isHighlighted() ? "true" : "false";
      }
      case "id":
      {
        return getId();
      }
      // parent yields a component, which has no string form here, so it is rejected with
      // PersonasInvalidArgument rather than an access error.
      case "parent":
      {
        throw new PersonasInvalidArgument("getProperty(): The property 'parent' has a return type of 'GuiComponent' which is not supported by the getProperty function.");
      }
      case "parentID":
      {
        return getParentID();
      }
      // text and tooltip come straight from the component's Personas values, with no delegate
      // lookup.
      case "text":
      {
        return getText();
      }
      case "textDecoration":
      {
        Object _textDecoration = getTextDecoration();
        return _textDecoration != null ? _textDecoration.toString() : null;
      }
      case "tooltip":
      {
        return getTooltip();
      }
      case "type":
      {
        return getType();
      }
      case "visible":
      {
        return isVisible() ? "true" : "false";
      }
      // Any name not listed above is resolved by the container wrapper's own property table.
      default:
      {
        return super._getProperty(_propName);
      }
    }
  }

  /**
   * Routes a property write by name to the matching setter, turning any non-null value into its
   * toString form first. Names that may not be written throw PersonasIllegalAccess, and unknown
   * names go to the superclass.
   */
  @Override
  protected void _setProperty(String _propName, Object _value) throws PersonasInvalidArgument, PersonasIllegalAccess
  {
    switch (_propName)
    {
      case "backgroundColor":
      {
        // A null value is passed on as null. The setter then records it through String.valueOf as
        // "null". For example, setting backgroundColor to null stores null in the delegate and
        // "null" in the augment.
        setBackgroundColor(( _value != null ) ? _value.toString() : null);
        return;
      }
      case "borderColor":
      {
        setBorderColor(( _value != null ) ? _value.toString() : null);
        return;
      }
      case "borderStyle":
      {
        // An enum-backed property receives the value's text, and the setter maps that text through
        // its fromString method.
        setBorderStyle(( _value != null ) ? _value.toString() : null);
        return;
      }
      case "borderWidth":
      {
        setBorderWidth(( _value != null ) ? _value.toString() : null);
        return;
      }
      // These names are rejected for writing with PersonasIllegalAccess instead of being passed to
      // the superclass. Making one of them writable means replacing its case here with a setter
      // call.
      case "clickable":
      {
        throw new PersonasIllegalAccess("setProperty(): The property 'clickable' is Read-Only property.");
      }
      case "contextMenuVisible":
      {
        throw new PersonasIllegalAccess("setProperty(): The property 'contextMenuVisible' is Read-Only property.");
      }
      case "create":
      {
        throw new PersonasIllegalAccess("setProperty(): The property 'create' is Read-Only property.");
      }
      case "customStyle":
      {
        throw new PersonasIllegalAccess("setProperty(): The property 'customStyle' is Read-Only property.");
      }
      case "elementOrder":
      {
        throw new PersonasIllegalAccess("setProperty(): The property 'elementOrder' is Read-Only property.");
      }
      case "fontColor":
      {
        // A color given as any object is reduced to its string form before it reaches
        // setFontColor, so the delegate sees a String on this path.
        setFontColor(( _value != null ) ? _value.toString() : null);
        return;
      }
      case "fontFamily":
      {
        setFontFamily(( _value != null ) ? _value.toString() : null);
        return;
      }
      case "fontSize":
      {
        setFontSize(( _value != null ) ? _value.toString() : null);
        return;
      }
      case "fontStyle":
      {
        setFontStyle(( _value != null ) ? _value.toString() : null);
        return;
      }
      case "fontWeight":
      {
        setFontWeight(( _value != null ) ? _value.toString() : null);
        return;
      }
      case "highlighted":
      {
        // The value's text goes through Boolean.valueOf, so only "true" in any letter case gives
        // true. For example, "TRUE" gives true, while "yes" or "1" give false. A null value stays
        // null.
        setHighlighted(( _value != null ) ? Boolean.valueOf(_value.toString()) : null);
        return;
      }
      // id, parent and parentID can be read through _getProperty but are rejected here.
      case "id":
      {
        throw new PersonasIllegalAccess("setProperty(): The property 'id' is Read-Only property.");
      }
      case "parent":
      {
        throw new PersonasIllegalAccess("setProperty(): The property 'parent' is Read-Only property.");
      }
      case "parentID":
      {
        throw new PersonasIllegalAccess("setProperty(): The property 'parentID' is Read-Only property.");
      }
      case "text":
      {
        // text is passed as a string and reaches the delegate without enum conversion.
        setText(( _value != null ) ? _value.toString() : null);
        return;
      }
      case "textDecoration":
      {
        setTextDecoration(( _value != null ) ? _value.toString() : null);
        return;
      }
      case "tooltip":
      {
        setTooltip(( _value != null ) ? _value.toString() : null);
        return;
      }
      // type and visible can be read above but not written through this generic path.
      case "type":
      {
        throw new PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only property.");
      }
      case "visible":
      {
        throw new PersonasIllegalAccess("setProperty(): The property 'visible' is Read-Only property.");
      }
      // Any name not matched above is handled by the container wrapper's property writer.
      default:
      {
        super._setProperty(_propName, _value);
        return;
      }
    }
  }
}
