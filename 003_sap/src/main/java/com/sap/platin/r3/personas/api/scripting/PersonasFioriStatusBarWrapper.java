/*
 * Lets script code read and change the look and the message of a status bar control, held in the
 * inherited mScriptObject and cast to GuiStatusBar at each use. Every public accessor runs in the
 * same order: trace the call, checkToken, throw a RuntimeException if mScriptObject is null, do
 * the work inside Subject.doAsPrivileged under getSubject(), then checkToken again, with getters
 * also tracing their result. Styling values live on a personas delegate that the bar gets from its
 * personas manager the first time a setter here runs, so the delegate-backed getters return null
 * until a delegate exists. Each styling setter also records its value through addFlavorAugment
 * under the property's name. Message values are read from or written to the status bar directly,
 * and _getProperty and _setProperty map property names onto all these accessors, converting values
 * to and from text.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.control.GuiStatusBar;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasEnum_borderStyle;
import com.sap.platin.r3.personas.api.PersonasEnum_borderWidth;
import com.sap.platin.r3.personas.api.PersonasEnum_fontFamily;
import com.sap.platin.r3.personas.api.PersonasEnum_fontSize;
import com.sap.platin.r3.personas.api.PersonasEnum_fontStyle;
import com.sap.platin.r3.personas.api.PersonasEnum_fontWeight;
import com.sap.platin.r3.personas.api.PersonasEnum_horizontalAlign;
import com.sap.platin.r3.personas.api.PersonasEnum_textDecoration;
import com.sap.platin.r3.personas.api.PersonasFioriStatusBarI;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * Declares no fields of its own, so all state the accessors touch sits in the wrapped status bar,
 * its personas delegate and what the superclass chain holds. Tracing, the token check, getSubject
 * and mScriptObject all come from that chain.
 */
public class PersonasFioriStatusBarWrapper extends PersonasGuiVContainerWrapper
{
  
  /**
   * Hands the component and the token to the superclass with no checks of its own. The accessors
   * below cast mScriptObject to GuiStatusBar at each call, so a component of another type would
   * fail there with a ClassCastException, not here.
   */
  public PersonasFioriStatusBarWrapper(Object scriptComp, Object oToken)
  {
    super(scriptComp, oToken);
  }
  
  /**
   * Returns the font family held by the bar's personas delegate, as text from toString. The result
   * is null in two cases: no delegate has been set on the bar yet, for example before any setter
   * here has run, or the delegate holds no font family.
   */
  public String getFontFamily()
  {
    // The trace text is built before any check, so even a call on a wrapper whose script object is
    // gone leaves a "started" line in the trace.
    traceExecution("JavaScript call: "+this.getClass().getName() + ".getFontFamily() started");
    checkToken();
    // A null script object ends the call here with a RuntimeException, before any privileged work.
    // Because of this, the code inside the privileged block can cast mScriptObject without its own
    // null test.
    if(mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    // Runs the read as the subject from getSubject(), with a null access-control context as the
    // third argument. The cast to PrivilegedAction<String> is needed because a bare lambda would
    // match more than one doAsPrivileged overload. It also fixes the result type to String.
    String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
        GuiStatusBar comp = (GuiStatusBar)mScriptObject;
        // On the read path the delegate is only tested, never created; only the setters create
        // one. Reading a property therefore never adds a delegate to the bar.
        if(comp.getBasicPersonasDelegate() != null)
        {
          Object _fontFamily = ((PersonasFioriStatusBarI) comp.getBasicPersonasDelegate()).getFontFamily();
          // Whatever type the delegate returns is turned into text with toString, so scripts
          // always get a String or null, never the delegate's own value type.
          if(_fontFamily != null)
          {
            return _fontFamily.toString();
          }
          else
          {
            return null;
          }
        }
        else
        {
          return null;
        }
      }, null);    
    // The token is checked a second time after the privileged block has finished, and before the
    // result is traced and handed back to the script.
    checkToken();
    // A null result shows in the trace as 'null', because string concatenation turns a null
    // reference into that text.
    traceExecution("JavaScript call: "+this.getClass().getName() + ".getFontFamily() returns '" + retval + "'");
    return retval;
  }
  /**
   * Stores a font family on the bar's delegate, creating the delegate first if the bar has none.
   * It then records the same value with the personas manager under "fontFamily", the bar's
   * personas type and its personas id.
   */
  public void setFontFamily(String _fontFamily)
  {
    traceExecution("JavaScript call: "+this.getClass().getName() + ".setFontFamily('" + _fontFamily + "') started");
    checkToken();
    if(mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    // Uses an anonymous PrivilegedAction<Void> rather than a lambda. run has to return null
    // because Void has no instances, and the result of doAsPrivileged is discarded.
    Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Void>() {
      @Override
      public Void run()
      {
        GuiStatusBar comp = (GuiStatusBar)mScriptObject;
        // Lazy creation of the delegate: the bar's personas manager builds one for this component
        // and the bar keeps it. Later getters then find it and return stored values instead of
        // null.
        if(comp.getBasicPersonasDelegate() == null)
        {
          // The delegate made here is cast to PersonasFioriStatusBarI just after, so for a status
          // bar the manager has to return that type or the cast throws.
          PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
          comp.setPersonasDelegate(componentDelegate);
        }
        ((PersonasFioriStatusBarI) comp.getBasicPersonasDelegate()).setFontFamily(PersonasEnum_fontFamily.fromString(String.valueOf(_fontFamily)));
        // Both the text given to fromString and the text recorded here come from String.valueOf,
        // so a null argument becomes the four-letter text "null" in both places rather than a
        // null. The record is written only after the delegate update, so if that update throws,
        // nothing is recorded.
        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontFamily", comp.getPersonasId(), String.valueOf(_fontFamily));
        return null;
      }
    }, null);
    checkToken();
  }
  /**
   * Unlike the delegate-backed getters, this one reads the alignment from the status bar itself
   * through getHorizontalAlign, with no delegate test. The value comes back as toString text, or
   * null when the bar returns null.
   */
  public String getHorizontalAlign()
  {
    traceExecution("JavaScript call: "+this.getClass().getName() + ".getHorizontalAlign() started");
    checkToken();
    if(mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
        GuiStatusBar comp = (GuiStatusBar)mScriptObject;
        Object _getHorizontalAlign = comp.getHorizontalAlign();
        if(_getHorizontalAlign != null)
        {
          String value = _getHorizontalAlign.toString();
          return value;
        }
        else
        {
          return null;
        }
      }, null);    
    checkToken();
    traceExecution("JavaScript call: "+this.getClass().getName() + ".getHorizontalAlign() returns '" + retval + "'");
    return retval;
  }
  /**
   * Follows the same steps as setFontFamily: create the delegate if missing, parse the text with
   * PersonasEnum_horizontalAlign.fromString and store it, then record the raw text under
   * "horizontalAlign".
   */
  public void setHorizontalAlign(String _horizontalAlign)
  {
    traceExecution("JavaScript call: "+this.getClass().getName() + ".setHorizontalAlign('" + _horizontalAlign + "') started");
    checkToken();
    if(mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Void>() {
      @Override
      public Void run()
      {
        GuiStatusBar comp = (GuiStatusBar)mScriptObject;
        if(comp.getBasicPersonasDelegate() == null)
        {
          PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
          comp.setPersonasDelegate(componentDelegate);
        }
        ((PersonasFioriStatusBarI) comp.getBasicPersonasDelegate()).setHorizontalAlign(PersonasEnum_horizontalAlign.fromString(String.valueOf(_horizontalAlign)));
        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "horizontalAlign", comp.getPersonasId(), String.valueOf(_horizontalAlign));
        return null;
      }
    }, null);
    checkToken();
  }
  /**
   * Reads the font size from the delegate as text. It returns null when the bar has no delegate
   * yet or the delegate holds no size.
   */
  public String getFontSize()
  {
    traceExecution("JavaScript call: "+this.getClass().getName() + ".getFontSize() started");
    checkToken();
    if(mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
        GuiStatusBar comp = (GuiStatusBar)mScriptObject;
        if(comp.getBasicPersonasDelegate() != null)
        {
          Object _fontSize = ((PersonasFioriStatusBarI) comp.getBasicPersonasDelegate()).getFontSize();
          if(_fontSize != null)
          {
            return _fontSize.toString();
          }
          else
          {
            return null;
          }
        }
        else
        {
          return null;
        }
      }, null);    
    checkToken();
    traceExecution("JavaScript call: "+this.getClass().getName() + ".getFontSize() returns '" + retval + "'");
    return retval;
  }
  /**
   * Parses the size with PersonasEnum_fontSize.fromString before it reaches the delegate. For
   * example, setFontSize("12") passes "12" to fromString and records "12" under "fontSize". What
   * happens to text the enum does not accept is decided inside fromString.
   */
  public void setFontSize(String _fontSize)
  {
    traceExecution("JavaScript call: "+this.getClass().getName() + ".setFontSize('" + _fontSize + "') started");
    checkToken();
    if(mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Void>() {
      @Override
      public Void run()
      {
        GuiStatusBar comp = (GuiStatusBar)mScriptObject;
        if(comp.getBasicPersonasDelegate() == null)
        {
          PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
          comp.setPersonasDelegate(componentDelegate);
        }
        ((PersonasFioriStatusBarI) comp.getBasicPersonasDelegate()).setFontSize(PersonasEnum_fontSize.fromString(String.valueOf(_fontSize)));
        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontSize", comp.getPersonasId(), String.valueOf(_fontSize));
        return null;
      }
    }, null);
    checkToken();
  }
  /**
   * Returns the delegate's text decoration as toString text. Like the other delegate-backed
   * getters, it yields null both when there is no delegate and when no value is stored.
   */
  public String getTextDecoration()
  {
    traceExecution("JavaScript call: "+this.getClass().getName() + ".getTextDecoration() started");
    checkToken();
    if(mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
        GuiStatusBar comp = (GuiStatusBar)mScriptObject;
        if(comp.getBasicPersonasDelegate() != null)
        {
          Object _textDecoration = ((PersonasFioriStatusBarI) comp.getBasicPersonasDelegate()).getTextDecoration();
          if(_textDecoration != null)
          {
            return _textDecoration.toString();
          }
          else
          {
            return null;
          }
        }
        else
        {
          return null;
        }
      }, null);    
    checkToken();
    traceExecution("JavaScript call: "+this.getClass().getName() + ".getTextDecoration() returns '" + retval + "'");
    return retval;
  }
  /**
   * Stores a decoration parsed by PersonasEnum_textDecoration.fromString on the delegate, creating
   * the delegate first if needed. The unparsed text is recorded under "textDecoration".
   */
  public void setTextDecoration(String _textDecoration)
  {
    traceExecution("JavaScript call: "+this.getClass().getName() + ".setTextDecoration('" + _textDecoration + "') started");
    checkToken();
    if(mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Void>() {
      @Override
      public Void run()
      {
        GuiStatusBar comp = (GuiStatusBar)mScriptObject;
        if(comp.getBasicPersonasDelegate() == null)
        {
          PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
          comp.setPersonasDelegate(componentDelegate);
        }
        ((PersonasFioriStatusBarI) comp.getBasicPersonasDelegate()).setTextDecoration(PersonasEnum_textDecoration.fromString(String.valueOf(_textDecoration)));
        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "textDecoration", comp.getPersonasId(), String.valueOf(_textDecoration));
        return null;
      }
    }, null);
    checkToken();
  }
  /**
   * Reads the font style from the delegate and returns its text, or null when there is no delegate
   * or no stored style.
   */
  public String getFontStyle()
  {
    traceExecution("JavaScript call: "+this.getClass().getName() + ".getFontStyle() started");
    checkToken();
    if(mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
        GuiStatusBar comp = (GuiStatusBar)mScriptObject;
        if(comp.getBasicPersonasDelegate() != null)
        {
          Object _fontStyle = ((PersonasFioriStatusBarI) comp.getBasicPersonasDelegate()).getFontStyle();
          if(_fontStyle != null)
          {
            return _fontStyle.toString();
          }
          else
          {
            return null;
          }
        }
        else
        {
          return null;
        }
      }, null);    
    checkToken();
    traceExecution("JavaScript call: "+this.getClass().getName() + ".getFontStyle() returns '" + retval + "'");
    return retval;
  }
  /**
   * Parses the style with PersonasEnum_fontStyle.fromString for the delegate and records the raw
   * text under "fontStyle". A delegate is created first if the bar has none.
   */
  public void setFontStyle(String _fontStyle)
  {
    traceExecution("JavaScript call: "+this.getClass().getName() + ".setFontStyle('" + _fontStyle + "') started");
    checkToken();
    if(mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Void>() {
      @Override
      public Void run()
      {
        GuiStatusBar comp = (GuiStatusBar)mScriptObject;
        if(comp.getBasicPersonasDelegate() == null)
        {
          PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
          comp.setPersonasDelegate(componentDelegate);
        }
        ((PersonasFioriStatusBarI) comp.getBasicPersonasDelegate()).setFontStyle(PersonasEnum_fontStyle.fromString(String.valueOf(_fontStyle)));
        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontStyle", comp.getPersonasId(), String.valueOf(_fontStyle));
        return null;
      }
    }, null);
    checkToken();
  }
  /**
   * Colour getters hand back the delegate's value as an Object without calling toString, so the
   * script receives whatever type the delegate holds. The result is null when no delegate exists.
   * The trace still prints it through string concatenation.
   */
  public Object getFontColor()
  {
    traceExecution("JavaScript call: "+this.getClass().getName() + ".getFontColor() started");
    checkToken();
    if(mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
        GuiStatusBar comp = (GuiStatusBar)mScriptObject;
        if(comp.getBasicPersonasDelegate() != null)
        {
          Object _fontColor = ((PersonasFioriStatusBarI) comp.getBasicPersonasDelegate()).getFontColor();
          return _fontColor;
        }
        else
        {
          return null;
        }
      }, null);    
    checkToken();
    traceExecution("JavaScript call: "+this.getClass().getName() + ".getFontColor() returns '" + retval + "'");
    return retval;
  }
  /**
   * Colour values are not parsed: the Object goes to the delegate unchanged, while the flavor
   * record gets its String.valueOf text. The delegate and the record can therefore hold different
   * types for the same colour, for example a non-String colour object and its text.
   */
  public void setFontColor(Object _fontColor)
  {
    traceExecution("JavaScript call: "+this.getClass().getName() + ".setFontColor('" + _fontColor + "') started");
    checkToken();
    if(mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Void>() {
      @Override
      public Void run()
      {
        GuiStatusBar comp = (GuiStatusBar)mScriptObject;
        if(comp.getBasicPersonasDelegate() == null)
        {
          PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
          comp.setPersonasDelegate(componentDelegate);
        }
        ((PersonasFioriStatusBarI) comp.getBasicPersonasDelegate()).setFontColor(_fontColor);
        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontColor", comp.getPersonasId(), String.valueOf(_fontColor));
        return null;
      }
    }, null);
    checkToken();
  }
  /**
   * Returns the delegate's font weight as text, or null when there is no delegate or no weight
   * stored.
   */
  public String getFontWeight()
  {
    traceExecution("JavaScript call: "+this.getClass().getName() + ".getFontWeight() started");
    checkToken();
    if(mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
        GuiStatusBar comp = (GuiStatusBar)mScriptObject;
        if(comp.getBasicPersonasDelegate() != null)
        {
          Object _fontWeight = ((PersonasFioriStatusBarI) comp.getBasicPersonasDelegate()).getFontWeight();
          if(_fontWeight != null)
          {
            return _fontWeight.toString();
          }
          else
          {
            return null;
          }
        }
        else
        {
          return null;
        }
      }, null);    
    checkToken();
    traceExecution("JavaScript call: "+this.getClass().getName() + ".getFontWeight() returns '" + retval + "'");
    return retval;
  }
  /**
   * Parses the weight with PersonasEnum_fontWeight.fromString for the delegate and records the raw
   * text under "fontWeight". The delegate is created on demand.
   */
  public void setFontWeight(String _fontWeight)
  {
    traceExecution("JavaScript call: "+this.getClass().getName() + ".setFontWeight('" + _fontWeight + "') started");
    checkToken();
    if(mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Void>() {
      @Override
      public Void run()
      {
        GuiStatusBar comp = (GuiStatusBar)mScriptObject;
        if(comp.getBasicPersonasDelegate() == null)
        {
          PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
          comp.setPersonasDelegate(componentDelegate);
        }
        ((PersonasFioriStatusBarI) comp.getBasicPersonasDelegate()).setFontWeight(PersonasEnum_fontWeight.fromString(String.valueOf(_fontWeight)));
        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontWeight", comp.getPersonasId(), String.valueOf(_fontWeight));
        return null;
      }
    }, null);
    checkToken();
  }
  /**
   * Returns the border colour object from the delegate as it is, or null when the bar has no
   * delegate yet.
   */
  public Object getBorderColor()
  {
    traceExecution("JavaScript call: "+this.getClass().getName() + ".getBorderColor() started");
    checkToken();
    if(mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
        GuiStatusBar comp = (GuiStatusBar)mScriptObject;
        if(comp.getBasicPersonasDelegate() != null)
        {
          Object _borderColor = ((PersonasFioriStatusBarI) comp.getBasicPersonasDelegate()).getBorderColor();
          return _borderColor;
        }
        else
        {
          return null;
        }
      }, null);    
    checkToken();
    traceExecution("JavaScript call: "+this.getClass().getName() + ".getBorderColor() returns '" + retval + "'");
    return retval;
  }
  /**
   * Passes the colour object to the delegate untouched and records its String.valueOf text under
   * "borderColor". A null colour reaches the delegate as null but is recorded as "null".
   */
  public void setBorderColor(Object _borderColor)
  {
    traceExecution("JavaScript call: "+this.getClass().getName() + ".setBorderColor('" + _borderColor + "') started");
    checkToken();
    if(mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Void>() {
      @Override
      public Void run()
      {
        GuiStatusBar comp = (GuiStatusBar)mScriptObject;
        if(comp.getBasicPersonasDelegate() == null)
        {
          PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
          comp.setPersonasDelegate(componentDelegate);
        }
        ((PersonasFioriStatusBarI) comp.getBasicPersonasDelegate()).setBorderColor(_borderColor);
        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderColor", comp.getPersonasId(), String.valueOf(_borderColor));
        return null;
      }
    }, null);
    checkToken();
  }
  /**
   * Returns the delegate's border radius as toString text, or null when there is no delegate or no
   * radius stored.
   */
  public String getBorderRadius()
  {
    traceExecution("JavaScript call: "+this.getClass().getName() + ".getBorderRadius() started");
    checkToken();
    if(mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
        GuiStatusBar comp = (GuiStatusBar)mScriptObject;
        if(comp.getBasicPersonasDelegate() != null)
        {
          Object _borderRadius = ((PersonasFioriStatusBarI) comp.getBasicPersonasDelegate()).getBorderRadius();
          if(_borderRadius != null)
          {
            return _borderRadius.toString();
          }
          else
          {
            return null;
          }
        }
        else
        {
          return null;
        }
      }, null);    
    checkToken();
    traceExecution("JavaScript call: "+this.getClass().getName() + ".getBorderRadius() returns '" + retval + "'");
    return retval;
  }
  /**
   * Creates the delegate if missing, stores the parsed radius, and records the raw text under
   * "borderRadius", in the same order as the other enum-backed setters.
   */
  public void setBorderRadius(String _borderRadius)
  {
    traceExecution("JavaScript call: "+this.getClass().getName() + ".setBorderRadius('" + _borderRadius + "') started");
    checkToken();
    if(mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Void>() {
      @Override
      public Void run()
      {
        GuiStatusBar comp = (GuiStatusBar)mScriptObject;
        if(comp.getBasicPersonasDelegate() == null)
        {
          PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
          comp.setPersonasDelegate(componentDelegate);
        }
        ((PersonasFioriStatusBarI) comp.getBasicPersonasDelegate()).setBorderRadius(PersonasEnum_borderWidth.fromString(String.valueOf(_borderRadius)));
        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderRadius", comp.getPersonasId(), String.valueOf(_borderRadius));
        return null;
      }
    }, null);
    checkToken();
  }
  /**
   * Returns the delegate's border width as text, or null when there is no delegate or no width
   * stored.
   */
  public String getBorderWidth()
  {
    traceExecution("JavaScript call: "+this.getClass().getName() + ".getBorderWidth() started");
    checkToken();
    if(mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
        GuiStatusBar comp = (GuiStatusBar)mScriptObject;
        if(comp.getBasicPersonasDelegate() != null)
        {
          Object _borderWidth = ((PersonasFioriStatusBarI) comp.getBasicPersonasDelegate()).getBorderWidth();
          if(_borderWidth != null)
          {
            return _borderWidth.toString();
          }
          else
          {
            return null;
          }
        }
        else
        {
          return null;
        }
      }, null);    
    checkToken();
    traceExecution("JavaScript call: "+this.getClass().getName() + ".getBorderWidth() returns '" + retval + "'");
    return retval;
  }
  /**
   * Parses the width with PersonasEnum_borderWidth.fromString for the delegate and records the raw
   * text under "borderWidth".
   */
  public void setBorderWidth(String _borderWidth)
  {
    traceExecution("JavaScript call: "+this.getClass().getName() + ".setBorderWidth('" + _borderWidth + "') started");
    checkToken();
    if(mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Void>() {
      @Override
      public Void run()
      {
        GuiStatusBar comp = (GuiStatusBar)mScriptObject;
        if(comp.getBasicPersonasDelegate() == null)
        {
          PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
          comp.setPersonasDelegate(componentDelegate);
        }
        ((PersonasFioriStatusBarI) comp.getBasicPersonasDelegate()).setBorderWidth(PersonasEnum_borderWidth.fromString(String.valueOf(_borderWidth)));
        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderWidth", comp.getPersonasId(), String.valueOf(_borderWidth));
        return null;
      }
    }, null);
    checkToken();
  }
  /**
   * Returns the hover border colour from the delegate without conversion, or null when no delegate
   * exists.
   */
  public Object getHoverBorderColor()
  {
    traceExecution("JavaScript call: "+this.getClass().getName() + ".getHoverBorderColor() started");
    checkToken();
    if(mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
        GuiStatusBar comp = (GuiStatusBar)mScriptObject;
        if(comp.getBasicPersonasDelegate() != null)
        {
          Object _hoverBorderColor = ((PersonasFioriStatusBarI) comp.getBasicPersonasDelegate()).getHoverBorderColor();
          return _hoverBorderColor;
        }
        else
        {
          return null;
        }
      }, null);    
    checkToken();
    traceExecution("JavaScript call: "+this.getClass().getName() + ".getHoverBorderColor() returns '" + retval + "'");
    return retval;
  }
  /**
   * Stores the hover colour object on the delegate unchanged and records its String.valueOf text
   * under "hoverBorderColor".
   */
  public void setHoverBorderColor(Object _hoverBorderColor)
  {
    traceExecution("JavaScript call: "+this.getClass().getName() + ".setHoverBorderColor('" + _hoverBorderColor + "') started");
    checkToken();
    if(mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Void>() {
      @Override
      public Void run()
      {
        GuiStatusBar comp = (GuiStatusBar)mScriptObject;
        if(comp.getBasicPersonasDelegate() == null)
        {
          PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
          comp.setPersonasDelegate(componentDelegate);
        }
        ((PersonasFioriStatusBarI) comp.getBasicPersonasDelegate()).setHoverBorderColor(_hoverBorderColor);
        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "hoverBorderColor", comp.getPersonasId(), String.valueOf(_hoverBorderColor));
        return null;
      }
    }, null);
    checkToken();
  }
  /**
   * Returns the disabled-state border colour from the delegate without conversion, or null when no
   * delegate exists.
   */
  public Object getDisabledBorderColor()
  {
    traceExecution("JavaScript call: "+this.getClass().getName() + ".getDisabledBorderColor() started");
    checkToken();
    if(mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
        GuiStatusBar comp = (GuiStatusBar)mScriptObject;
        if(comp.getBasicPersonasDelegate() != null)
        {
          Object _disabledBorderColor = ((PersonasFioriStatusBarI) comp.getBasicPersonasDelegate()).getDisabledBorderColor();
          return _disabledBorderColor;
        }
        else
        {
          return null;
        }
      }, null);    
    checkToken();
    traceExecution("JavaScript call: "+this.getClass().getName() + ".getDisabledBorderColor() returns '" + retval + "'");
    return retval;
  }
  /**
   * Stores the disabled-state colour object on the delegate unchanged and records its text under
   * "disabledBorderColor".
   */
  public void setDisabledBorderColor(Object _disabledBorderColor)
  {
    traceExecution("JavaScript call: "+this.getClass().getName() + ".setDisabledBorderColor('" + _disabledBorderColor + "') started");
    checkToken();
    if(mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Void>() {
      @Override
      public Void run()
      {
        GuiStatusBar comp = (GuiStatusBar)mScriptObject;
        if(comp.getBasicPersonasDelegate() == null)
        {
          PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
          comp.setPersonasDelegate(componentDelegate);
        }
        ((PersonasFioriStatusBarI) comp.getBasicPersonasDelegate()).setDisabledBorderColor(_disabledBorderColor);
        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "disabledBorderColor", comp.getPersonasId(), String.valueOf(_disabledBorderColor));
        return null;
      }
    }, null);
    checkToken();
  }
  /**
   * Returns the delegate's border style as toString text, or null when there is no delegate or no
   * style stored.
   */
  public String getBorderStyle()
  {
    traceExecution("JavaScript call: "+this.getClass().getName() + ".getBorderStyle() started");
    checkToken();
    if(mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
        GuiStatusBar comp = (GuiStatusBar)mScriptObject;
        if(comp.getBasicPersonasDelegate() != null)
        {
          Object _borderStyle = ((PersonasFioriStatusBarI) comp.getBasicPersonasDelegate()).getBorderStyle();
          if(_borderStyle != null)
          {
            return _borderStyle.toString();
          }
          else
          {
            return null;
          }
        }
        else
        {
          return null;
        }
      }, null);    
    checkToken();
    traceExecution("JavaScript call: "+this.getClass().getName() + ".getBorderStyle() returns '" + retval + "'");
    return retval;
  }
  /**
   * Parses the style with PersonasEnum_borderStyle.fromString for the delegate and records the raw
   * text under "borderStyle".
   */
  public void setBorderStyle(String _borderStyle)
  {
    traceExecution("JavaScript call: "+this.getClass().getName() + ".setBorderStyle('" + _borderStyle + "') started");
    checkToken();
    if(mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Void>() {
      @Override
      public Void run()
      {
        GuiStatusBar comp = (GuiStatusBar)mScriptObject;
        if(comp.getBasicPersonasDelegate() == null)
        {
          PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
          comp.setPersonasDelegate(componentDelegate);
        }
        ((PersonasFioriStatusBarI) comp.getBasicPersonasDelegate()).setBorderStyle(PersonasEnum_borderStyle.fromString(String.valueOf(_borderStyle)));
        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderStyle", comp.getPersonasId(), String.valueOf(_borderStyle));
        return null;
      }
    }, null);
    checkToken();
  }
  /**
   * Message getters read straight from the status bar, not from the delegate, so they work whether
   * or not any styling has been set. They return whatever the bar gives, null included, with no
   * conversion.
   */
  public String getMessageType()
  {
    traceExecution("JavaScript call: "+this.getClass().getName() + ".getMessageType() started");
    checkToken();
    if(mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
        String value = ((GuiStatusBar) mScriptObject).getMessageType();
        return value;
      }, null);    
    checkToken();
    traceExecution("JavaScript call: "+this.getClass().getName() + ".getMessageType() returns '" + retval + "'");
    return retval;
  }
  /**
   * Same read path as getMessageType, but returning the bar's message number.
   */
  public String getMessageNumber()
  {
    traceExecution("JavaScript call: "+this.getClass().getName() + ".getMessageNumber() started");
    checkToken();
    if(mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
        String value = ((GuiStatusBar) mScriptObject).getMessageNumber();
        return value;
      }, null);    
    checkToken();
    traceExecution("JavaScript call: "+this.getClass().getName() + ".getMessageNumber() returns '" + retval + "'");
    return retval;
  }
  /**
   * Same read path as getMessageType, but returning the bar's message id.
   */
  public String getMessageId()
  {
    traceExecution("JavaScript call: "+this.getClass().getName() + ".getMessageId() started");
    checkToken();
    if(mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
        String value = ((GuiStatusBar) mScriptObject).getMessageId();
        return value;
      }, null);    
    checkToken();
    traceExecution("JavaScript call: "+this.getClass().getName() + ".getMessageId() returns '" + retval + "'");
    return retval;
  }
  /**
   * Overrides the inherited tooltip getter to read getPersonasTooltip from the status bar itself.
   * There is no delegate test on this path, so the result does not depend on whether a delegate
   * exists.
   */
  @Override public String getTooltip()
  {
    traceExecution("JavaScript call: "+this.getClass().getName() + ".getTooltip() started");
    checkToken();
    if(mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
        return ((GuiStatusBar) mScriptObject).getPersonasTooltip();
      }, null);    
    checkToken();
    traceExecution("JavaScript call: "+this.getClass().getName() + ".getTooltip() returns '" + retval + "'");
    return retval;
  }
  /**
   * Writes the tooltip text to the delegate, created on demand, with no parsing, and records it
   * under "tooltip". A null tooltip reaches the delegate as null but is recorded as the text
   * "null".
   */
  @Override public void setTooltip(String _tooltip)
  {
    traceExecution("JavaScript call: "+this.getClass().getName() + ".setTooltip('" + _tooltip + "') started");
    checkToken();
    if(mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Void>() {
      @Override
      public Void run()
      {
        GuiStatusBar comp = (GuiStatusBar)mScriptObject;
        if(comp.getBasicPersonasDelegate() == null)
        {
          PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
          comp.setPersonasDelegate(componentDelegate);
        }
        ((PersonasFioriStatusBarI) comp.getBasicPersonasDelegate()).setTooltip(_tooltip);
        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "tooltip", comp.getPersonasId(), String.valueOf(_tooltip));
        return null;
      }
    }, null);
    checkToken();
  }
  /**
   * Takes the parameter index from the first variadic argument through _getParameterAsint, before
   * the token and validity checks. index is never reassigned, which lets the lambda capture it;
   * for example, getMessageParameter(2) asks the bar for message parameter 2.
   */
  public String getMessageParameter(Object... _params)
  {
    int index = _getParameterAsint(_params, 0);
    traceExecution("JavaScript call: "+this.getClass().getName() + ".getMessageParameter(index:'" + index + "'\t        ) started");
    checkToken();
    if(mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
        String value = ((GuiStatusBar) mScriptObject).getMessageParameter(index);
        return value;
      }, null);    
    checkToken();
    traceExecution("JavaScript call: "+this.getClass().getName() + ".getMessageParameter() returns '" + retval + "'");
    return retval;
  }
  public void setMessage(Object... _params)
  {
    // Message text and type come from the first and second variadic arguments. They are converted
    // before any check, and they stay unassigned afterwards so the anonymous class can capture
    // them.
    String messageText = _getParameterAsString(_params, 0);
    String messageType = _getParameterAsString(_params, 1);
    traceExecution("JavaScript call: "+this.getClass().getName() + ".setMessage(messageText:'" + messageText + "'\tmessageType:'" + messageType + "'\t        ) started");
    checkToken();
    if(mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    // Passes both strings straight to the bar's setMessage. No delegate is created and nothing is
    // recorded with addFlavorAugment, which sets this apart from the styling setters.
    Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Void>() {
      @Override
      public Void run()
      {
        (((GuiStatusBar) mScriptObject)).setMessage(messageText, messageType);
        return null;
      }
    }, null);
    checkToken();
  }

  /**
   * Maps a property name to the matching getter and returns the value as text. Object values go
   * through toString with null kept as null, and booleans become "true" or "false". Names that are
   * known but cannot be read throw PersonasIllegalAccess, and names not listed go to the
   * superclass. Each branch calls the public getter, so it also gets that getter's tracing and
   * token checks. For example, "fontColor" with no delegate yet gives null.
   */
  @Override
  protected String _getProperty(String name) throws PersonasIllegalAccess, PersonasInvalidArgument
  {
    // A switch on a String throws NullPointerException when name is null, so a null name never
    // reaches the superclass.
    switch(name)
    {
      case "backgroundColor": {
        Object _backgroundColor = getBackgroundColor();
        return _backgroundColor != null ? _backgroundColor.toString() : null;
      }
      case "borderColor": {
        Object _borderColor = getBorderColor();
        return _borderColor != null ? _borderColor.toString() : null;
      }
      case "borderRadius": {
        Object _borderRadius = getBorderRadius();
        return _borderRadius != null ? _borderRadius.toString() : null;
      }
      case "borderStyle": {
        Object _borderStyle = getBorderStyle();
        return _borderStyle != null ? _borderStyle.toString() : null;
      }
      case "borderWidth": {
        Object _borderWidth = getBorderWidth();
        return _borderWidth != null ? _borderWidth.toString() : null;
      }
      // clickable, highlighted and visible come from boolean getters not declared in this class.
      // They are turned into the literal "true" or "false", so these branches never return null.
      case "clickable":
        return isClickable() ? "true" : "false";
      // These names are known to this wrapper but have no readable value, so a read fails here
      // with PersonasIllegalAccess instead of falling through to the superclass.
      case "contextMenuVisible":
        throw new PersonasIllegalAccess("getProperty(): The property 'contextMenuVisible' is NOT Readable property.");
      case "create":
        throw new PersonasIllegalAccess("getProperty(): The property 'create' is NOT Readable property.");
      case "customStyle":
        throw new PersonasIllegalAccess("getProperty(): The property 'customStyle' is NOT Readable property.");
      case "disabledBorderColor": {
        Object _disabledBorderColor = getDisabledBorderColor();
        return _disabledBorderColor != null ? _disabledBorderColor.toString() : null;
      }
      case "elementOrderRight":
        throw new PersonasIllegalAccess("getProperty(): The property 'elementOrderRight' is NOT Readable property.");
      case "fontColor": {
        Object _fontColor = getFontColor();
        return _fontColor != null ? _fontColor.toString() : null;
      }
      case "fontFamily": {
        Object _fontFamily = getFontFamily();
        return _fontFamily != null ? _fontFamily.toString() : null;
      }
      case "fontSize": {
        Object _fontSize = getFontSize();
        return _fontSize != null ? _fontSize.toString() : null;
      }
      case "fontStyle": {
        Object _fontStyle = getFontStyle();
        return _fontStyle != null ? _fontStyle.toString() : null;
      }
      case "fontWeight": {
        Object _fontWeight = getFontWeight();
        return _fontWeight != null ? _fontWeight.toString() : null;
      }
      case "highlighted":
        return isHighlighted() ? "true" : "false";
      case "horizontalAlign": {
        Object _horizontalAlign = getHorizontalAlign();
        return _horizontalAlign != null ? _horizontalAlign.toString() : null;
      }
      case "hoverBorderColor": {
        Object _hoverBorderColor = getHoverBorderColor();
        return _hoverBorderColor != null ? _hoverBorderColor.toString() : null;
      }
      // Getters that already return String need no conversion, and their results, null included,
      // are returned directly.
      case "id":
        return getId();
      case "messageId":
        return getMessageId();
      case "messageNumber":
        return getMessageNumber();
      case "messageType":
        return getMessageType();
      case "parent":
        // parent is refused with PersonasInvalidArgument, not PersonasIllegalAccess, because its
        // value is a component and cannot be given back as text.
        throw new PersonasInvalidArgument("getProperty(): The property 'parent' has a return type of 'GuiComponent' which is not supported by the getProperty function.");
      case "parentID":
        return getParentID();
      case "textDecoration": {
        Object _textDecoration = getTextDecoration();
        return _textDecoration != null ? _textDecoration.toString() : null;
      }
      case "tooltip":
        return getTooltip();
      case "type":
        return getType();
      case "visible":
        return isVisible() ? "true" : "false";
      // Any name not matched above is handled by the superclass, which decides what unknown names
      // do.
      default:
        return super._getProperty(name);
    }
  }

  /**
   * Handles writes the way _getProperty handles reads. Each writable name passes the value's
   * toString text, with null kept as null, to the public setter, which then parses and records it.
   * Read-only names throw PersonasIllegalAccess and unknown names go to the superclass. For
   * example, ("fontSize", 12) calls setFontSize("12"), and ("fontFamily", null) calls
   * setFontFamily(null), which that setter records as "null".
   */
  @Override
  protected void _setProperty(String name, Object _value) throws PersonasInvalidArgument, PersonasIllegalAccess
  {
    switch(name)
    {
      case "backgroundColor":
        setBackgroundColor((_value != null ? _value.toString() : null));
        return;
      // The colour setters accept an Object, but this path always gives them text, so a colour set
      // here reaches the delegate as a String whatever type the caller passed.
      case "borderColor":
        setBorderColor((_value != null ? _value.toString() : null));
        return;
      case "borderRadius":
        setBorderRadius((_value != null ? _value.toString() : null));
        return;
      case "borderStyle":
        setBorderStyle((_value != null ? _value.toString() : null));
        return;
      case "borderWidth":
        setBorderWidth((_value != null ? _value.toString() : null));
        return;
      // clickable can be read through _getProperty but is rejected here. id, messageId,
      // messageNumber, messageType, parentID, type and visible are handled the same way further
      // down.
      case "clickable":
        throw new PersonasIllegalAccess("setProperty(): The property 'clickable' is Read-Only property.");
      case "contextMenuVisible":
        throw new PersonasIllegalAccess("setProperty(): The property 'contextMenuVisible' is Read-Only property.");
      case "create":
        throw new PersonasIllegalAccess("setProperty(): The property 'create' is Read-Only property.");
      case "customStyle":
        throw new PersonasIllegalAccess("setProperty(): The property 'customStyle' is Read-Only property.");
      case "disabledBorderColor":
        setDisabledBorderColor((_value != null ? _value.toString() : null));
        return;
      case "elementOrderRight":
        throw new PersonasIllegalAccess("setProperty(): The property 'elementOrderRight' is Read-Only property.");
      case "fontColor":
        setFontColor((_value != null ? _value.toString() : null));
        return;
      case "fontFamily":
        setFontFamily((_value != null ? _value.toString() : null));
        return;
      case "fontSize":
        setFontSize((_value != null ? _value.toString() : null));
        return;
      case "fontStyle":
        setFontStyle((_value != null ? _value.toString() : null));
        return;
      case "fontWeight":
        setFontWeight((_value != null ? _value.toString() : null));
        return;
      // Boolean.valueOf gives true only for the text "true" in any letter case. Any other text,
      // such as "yes" or "1", gives false, and a null value is passed on as null.
      case "highlighted":
        setHighlighted((_value != null ? Boolean.valueOf(_value.toString()) : null));
        return;
      case "horizontalAlign":
        setHorizontalAlign((_value != null ? _value.toString() : null));
        return;
      case "hoverBorderColor":
        setHoverBorderColor((_value != null ? _value.toString() : null));
        return;
      case "id":
        throw new PersonasIllegalAccess("setProperty(): The property 'id' is Read-Only property.");
      case "messageId":
        throw new PersonasIllegalAccess("setProperty(): The property 'messageId' is Read-Only property.");
      case "messageNumber":
        throw new PersonasIllegalAccess("setProperty(): The property 'messageNumber' is Read-Only property.");
      case "messageType":
        throw new PersonasIllegalAccess("setProperty(): The property 'messageType' is Read-Only property.");
      case "parent":
        throw new PersonasIllegalAccess("setProperty(): The property 'parent' is Read-Only property.");
      case "parentID":
        throw new PersonasIllegalAccess("setProperty(): The property 'parentID' is Read-Only property.");
      case "textDecoration":
        setTextDecoration((_value != null ? _value.toString() : null));
        return;
      case "tooltip":
        setTooltip((_value != null ? _value.toString() : null));
        return;
      case "type":
        throw new PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only property.");
      case "visible":
        throw new PersonasIllegalAccess("setProperty(): The property 'visible' is Read-Only property.");
      // Names not listed above are handed to the superclass, and return ends the method just after
      // that call.
      default:
        super._setProperty(name, _value);
        return;
    }
  }

}
