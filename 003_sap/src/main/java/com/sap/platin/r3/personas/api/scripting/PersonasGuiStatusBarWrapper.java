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
import com.sap.platin.r3.personas.api.PersonasGuiStatusBarI;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalWriteAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * Script-facing wrapper around a GuiStatusBar. Every public call checks the token before and after
 * its work and throws if the wrapped script object has been released. It runs the component access
 * inside Subject.doAsPrivileged with the wrapper's subject.
 */
public class PersonasGuiStatusBarWrapper extends PersonasGuiVComponentWrapper {


  // ////////////////////////////////////////////////////////////
  // /         Constructor
  // ////////////////////////////////////////////////////////////

  public PersonasGuiStatusBarWrapper(Object _scriptObject, Object _context) {
    // The script object and context are handed straight to the base wrapper; this class adds no
    // state of its own.
    super(_scriptObject, _context);
  }

  // ////////////////////////////////////////////////////////////
  // /         framework methods
  // ////////////////////////////////////////////////////////////


  @Override
  protected String _getProperty(String property) throws PersonasIllegalAccess, PersonasInvalidArgument {
    // Maps a property name to its getter and returns the value as a string, or null. Names not
    // listed here fall through to the superclass, so a name handled here hides any superclass
    // handling of the same name.
    switch(property) {

      case "backgroundColor": {

        Object getResult = getBackgroundColor();

        return getResult != null ? getResult.toString() : null;
      }

      case "borderColor": {

        Object getResult = getBorderColor();

        return getResult != null ? getResult.toString() : null;
      }

      case "borderRadius": {

        Object getResult = getBorderRadius();

        return getResult != null ? getResult.toString() : null;
      }

      case "borderStyle": {

        Object getResult = getBorderStyle();

        return getResult != null ? getResult.toString() : null;
      }

      case "borderWidth": {

        Object getResult = getBorderWidth();

        return getResult != null ? getResult.toString() : null;
      }

      // Boolean properties are returned as the literal text "true" or "false", never null.
      case "clickable": {

        return  isClickable() ?  "true" : "false";
      }

      // contextMenuVisible and customStyle are accepted names but cannot be read through
      // getProperty; asking for them throws rather than passing on to the superclass.
      case "contextMenuVisible": {

        throw new PersonasIllegalAccess("getProperty(): The property '" + property + "' is NOT Readable property.");
      }

      case "customStyle": {

        throw new PersonasIllegalAccess("getProperty(): The property '" + property + "' is NOT Readable property.");
      }

      case "disabledBorderColor": {

        Object getResult = getDisabledBorderColor();

        return getResult != null ? getResult.toString() : null;
      }

      case "fontColor": {

        Object getResult = getFontColor();

        return getResult != null ? getResult.toString() : null;
      }

      case "fontFamily": {

        Object getResult = getFontFamily();

        return getResult != null ? getResult.toString() : null;
      }

      case "fontSize": {

        Object getResult = getFontSize();

        return getResult != null ? getResult.toString() : null;
      }

      case "fontStyle": {

        Object getResult = getFontStyle();

        return getResult != null ? getResult.toString() : null;
      }

      case "fontWeight": {

        Object getResult = getFontWeight();

        return getResult != null ? getResult.toString() : null;
      }

      case "highlighted": {

        return  isHighlighted() ?  "true" : "false";
      }

      case "horizontalAlign": {

        Object getResult = getHorizontalAlign();

        return getResult != null ? getResult.toString() : null;
      }

      case "hoverBorderColor": {

        Object getResult = getHoverBorderColor();

        return getResult != null ? getResult.toString() : null;
      }

      case "id": {

         return getId();
      }

      case "messageId": {

         return getMessageId();
      }

      case "messageNumber": {

         return getMessageNumber();
      }

      case "messageType": {

         return getMessageType();
      }

      // parent throws PersonasInvalidArgument, not PersonasIllegalAccess, because its value is a
      // component and cannot be turned into a string.
      case "parent": {

        throw new PersonasInvalidArgument("getProperty(): The property '" + property + "' has a return type of 'GuiComponent' which is not supported by the getProperty function.");
      }

      case "parentID": {

         return getParentID();
      }

      case "text": {

         return getText();
      }

      case "textDecoration": {

        Object getResult = getTextDecoration();

        return getResult != null ? getResult.toString() : null;
      }

      case "tooltip": {

         return getTooltip();
      }

      case "type": {

         return getType();
      }

      case "visible": {

        return  isVisible() ?  "true" : "false";
      }

      default: return super._getProperty(property);
    }
  }

  @Override
  protected void _setProperty(String property, Object value) throws PersonasInvalidArgument, PersonasIllegalAccess {
    // Maps a property name to its setter. Every value is converted with toString first, so a
    // script number such as 2 arrives as "2". A null value stays null. Read-only names throw
    // instead of falling through to the superclass.
    switch(property) {

      case "backgroundColor": {

        setBackgroundColor( value != null ? value.toString() : null );
        return;
      }

      case "borderColor": {

        setBorderColor( value != null ? value.toString() : null );
        return;
      }

      case "borderRadius": {

        setBorderRadius( value != null ? value.toString() : null );
        return;
      }

      case "borderStyle": {

        setBorderStyle( value != null ? value.toString() : null );
        return;
      }

      case "borderWidth": {

        setBorderWidth( value != null ? value.toString() : null );
        return;
      }

      // clickable can be read through getProperty but is rejected here.
      case "clickable": {

        throw new PersonasIllegalAccess("setProperty(): The property '" + property + "' is Read-Only property.");
      }

      case "contextMenuVisible": {

        throw new PersonasIllegalAccess("setProperty(): The property '" + property + "' is Read-Only property.");
      }

      case "customStyle": {

        throw new PersonasIllegalAccess("setProperty(): The property '" + property + "' is Read-Only property.");
      }

      case "disabledBorderColor": {

        setDisabledBorderColor( value != null ? value.toString() : null );
        return;
      }

      case "fontColor": {

        setFontColor( value != null ? value.toString() : null );
        return;
      }

      case "fontFamily": {

        setFontFamily( value != null ? value.toString() : null );
        return;
      }

      case "fontSize": {

        setFontSize( value != null ? value.toString() : null );
        return;
      }

      case "fontStyle": {

        setFontStyle( value != null ? value.toString() : null );
        return;
      }

      case "fontWeight": {

        setFontWeight( value != null ? value.toString() : null );
        return;
      }

      case "highlighted": {

        // Boolean.valueOf yields true only for "true", ignoring case. Any other text, such as
        // "yes" or "1", sets false, while null is passed on as null.
        setHighlighted( value != null ?  Boolean.valueOf(value.toString()) : null );
        return;
      }

      case "horizontalAlign": {

        setHorizontalAlign( value != null ? value.toString() : null );
        return;
      }

      case "hoverBorderColor": {

        setHoverBorderColor( value != null ? value.toString() : null );
        return;
      }

      case "id": {

        throw new PersonasIllegalAccess("setProperty(): The property '" + property + "' is Read-Only property.");
      }

      case "messageId": {

        throw new PersonasIllegalAccess("setProperty(): The property '" + property + "' is Read-Only property.");
      }

      case "messageNumber": {

        throw new PersonasIllegalAccess("setProperty(): The property '" + property + "' is Read-Only property.");
      }

      case "messageType": {

        throw new PersonasIllegalAccess("setProperty(): The property '" + property + "' is Read-Only property.");
      }

      case "parent": {

        throw new PersonasIllegalAccess("setProperty(): The property '" + property + "' is Read-Only property.");
      }

      case "parentID": {

        throw new PersonasIllegalAccess("setProperty(): The property '" + property + "' is Read-Only property.");
      }

      case "text": {

        throw new PersonasIllegalAccess("setProperty(): The property '" + property + "' is Read-Only property.");
      }

      case "textDecoration": {

        setTextDecoration( value != null ? value.toString() : null );
        return;
      }

      // tooltip is the only writable property here whose getter reads from the component itself
      // (getPersonasTooltip), while the setter writes to the Personas delegate.
      case "tooltip": {

        setTooltip( value != null ? value.toString() : null );
        return;
      }

      case "type": {

        throw new PersonasIllegalAccess("setProperty(): The property '" + property + "' is Read-Only property.");
      }

      // visible is read-only here even though getProperty returns it.
      case "visible": {

        throw new PersonasIllegalAccess("setProperty(): The property '" + property + "' is Read-Only property.");
      }

      default: super._setProperty(property, value);
    }
  }

  // ////////////////////////////////////////////////////////////
  // /         wrapper methods
  // ////////////////////////////////////////////////////////////

  /***
   * The attribute returns the font-family of the element drawn by Personas for the component  in a theme.
   * @return The attribute value is a string with the name of the font-family.
   * <br/>Example:Arial, sans-serif,Arial Narrow
   */
  public String getFontFamily(
                
  ) {

    // Start tracing
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontFamily() started");

    // Check the token
    checkToken();

    // Check if we got a valid instance
    if (mScriptObject == null) {

      // The same "no longer valid" RuntimeException guards every wrapper method. It fires after
      // the first checkToken, so a token failure takes precedence over a released object.
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    // Run the script method
    String retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<String>() {

      @Override
      public String run() {

        // Getters never create a Personas delegate. If the component has no delegate yet, the
        // result is null instead of a default style value.
        GuiStatusBar comp = (GuiStatusBar) mScriptObject;

        if(comp.getBasicPersonasDelegate() != null){

          Object _fontFamily = ((PersonasGuiStatusBarI) comp.getBasicPersonasDelegate()).getFontFamily();

          if(_fontFamily != null){

            return _fontFamily.toString();

          }

        }

        // Reached both when there is no delegate and when the delegate has no fontFamily set;
        // callers cannot tell these apart.
        return null;

      }

    }, null);

    // check the token again
    checkToken();

    // Trace the return value
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontFamily() returns '" + retval + "'");

    // Return value to caller
    return retval;
  }



  /***
   * Sets the font-family attribute of the element drawn by Personas for the component  in a theme.
   * @param _fontFamily The new value of attribute 'fontFamily'
   */
  public void setFontFamily(
                
                String _fontFamily
                          ) {

    // Start tracing
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setFontFamily('" + _fontFamily + "') started");

    // Check the token
    checkToken();

    // Check if we got a valid instance
    if (mScriptObject == null) {

      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    // Setters share one sequence: create the delegate if it is missing, apply the parsed value,
    // then record the raw value as a flavor augment. If fromString or the delegate call throws, no
    // augment is recorded.
    Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Void>() {

      @Override
      public Void run() {

        GuiStatusBar comp = (GuiStatusBar) mScriptObject;

        // The delegate is created and attached on the first style write, so later getters see it.
        // Setting any single property is enough to make the others readable through the same
        // delegate.
        if(comp.getBasicPersonasDelegate() == null){

          PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);

          comp.setPersonasDelegate(componentDelegate);

        }

        ((PersonasGuiStatusBarI) comp.getBasicPersonasDelegate()).setFontFamily(PersonasEnum_fontFamily.fromString(String.valueOf(_fontFamily)));

        // The augment stores String.valueOf of the argument rather than the parsed enum. A null
        // argument is therefore recorded, and passed to fromString above, as the four-letter text
        // "null".
        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(),"fontFamily",comp.getPersonasId(),String.valueOf(_fontFamily));

        return null;

      }

    }, null);

    // check the token
    checkToken();
  }



  /***
   * The attribute returns the horizontal alignment of the element drawn by Personas for the component in a theme.
   * @return The attribute value is a string with the horizontal alignment of the element.
   * <br/>Example:left,right,center
   */
  public String getHorizontalAlign(
                
  ) {

    // Start tracing
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getHorizontalAlign() started");

    // Check the token
    checkToken();

    // Check if we got a valid instance
    if (mScriptObject == null) {

      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    // Run the script method
    String retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<String>() {

      @Override
      public String run() {

        // Unlike the other style getters, horizontalAlign is read from the GuiStatusBar itself
        // rather than from the Personas delegate. It can therefore be non-null before any setter
        // has created a delegate.
        Object _getHorizontalAlign = ((GuiStatusBar) mScriptObject).getHorizontalAlign();

        if(_getHorizontalAlign != null){

          return _getHorizontalAlign.toString();

        }

        return null;

      }

    }, null);

    // check the token again
    checkToken();

    // Trace the return value
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getHorizontalAlign() returns '" + retval + "'");

    // Return value to caller
    return retval;
  }



  /***
   * Sets the horizontal alignment of the element drawn by Personas for the component in a theme.
   * @param _horizontalAlign The new value of attribute 'horizontalAlign'
   */
  public void setHorizontalAlign(
                
                String _horizontalAlign
                          ) {

    // Start tracing
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setHorizontalAlign('" + _horizontalAlign + "') started");

    // Check the token
    checkToken();

    // Check if we got a valid instance
    if (mScriptObject == null) {

      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    // The value is written to the delegate, but getHorizontalAlign reads from the component. A
    // read right after this call depends on the component reflecting the delegate.
    Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Void>() {

      @Override
      public Void run() {

        GuiStatusBar comp = (GuiStatusBar) mScriptObject;

        if(comp.getBasicPersonasDelegate() == null){

          PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);

          comp.setPersonasDelegate(componentDelegate);

        }

        ((PersonasGuiStatusBarI) comp.getBasicPersonasDelegate()).setHorizontalAlign(PersonasEnum_horizontalAlign.fromString(String.valueOf(_horizontalAlign)));

        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(),"horizontalAlign",comp.getPersonasId(),String.valueOf(_horizontalAlign));

        return null;

      }

    }, null);

    // check the token
    checkToken();
  }



  /***
   * The attribute returns the font-size of the element drawn by personas for the component in a theme.
   * @return The attribute value is a string with the font-size from the element.
   * <br/>Example:4px, 0.07em
   */
  public String getFontSize(
                
  ) {

    // Start tracing
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontSize() started");

    // Check the token
    checkToken();

    // Check if we got a valid instance
    if (mScriptObject == null) {

      // Same delegate-only read as getFontFamily: null when no delegate exists or no fontSize is
      // set.
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    // Run the script method
    String retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<String>() {

      @Override
      public String run() {

        GuiStatusBar comp = (GuiStatusBar) mScriptObject;

        if(comp.getBasicPersonasDelegate() != null){

          Object _fontSize = ((PersonasGuiStatusBarI) comp.getBasicPersonasDelegate()).getFontSize();

          if(_fontSize != null){

            return _fontSize.toString();

          }

        }

        return null;

      }

    }, null);

    // check the token again
    checkToken();

    // Trace the return value
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontSize() returns '" + retval + "'");

    // Return value to caller
    return retval;
  }



  /***
   * Sets the font-size of the element drawn by personas for the component in a theme.
   * @param _fontSize The new value of attribute 'fontSize'
   */
  public void setFontSize(
                
                String _fontSize
                          ) {

    // Start tracing
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setFontSize('" + _fontSize + "') started");

    // Check the token
    checkToken();

    // Check if we got a valid instance
    if (mScriptObject == null) {

      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Void>() {

      @Override
      public Void run() {

        GuiStatusBar comp = (GuiStatusBar) mScriptObject;

        if(comp.getBasicPersonasDelegate() == null){

          PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);

          comp.setPersonasDelegate(componentDelegate);

        }

        ((PersonasGuiStatusBarI) comp.getBasicPersonasDelegate()).setFontSize(PersonasEnum_fontSize.fromString(String.valueOf(_fontSize)));

        // Recorded as the caller's text, for example "4px", not as the parsed enum's form.
        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(),"fontSize",comp.getPersonasId(),String.valueOf(_fontSize));

        return null;

      }

    }, null);

    // check the token
    checkToken();
  }



  /***
   * The attribute returns the text-decoration of the element drawn by Personas for the component in a theme.
   * @return The attribute value is a string with text-decoration of the text drawn by personas.
   * <br/>Example:none,line-through,underline,overline.
   */
  public String getTextDecoration(
                
  ) {

    // Start tracing
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getTextDecoration() started");

    // Check the token
    checkToken();

    // Check if we got a valid instance
    if (mScriptObject == null) {

      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    // Run the script method
    String retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<String>() {

      @Override
      public String run() {

        GuiStatusBar comp = (GuiStatusBar) mScriptObject;

        if(comp.getBasicPersonasDelegate() != null){

          Object _textDecoration = ((PersonasGuiStatusBarI) comp.getBasicPersonasDelegate()).getTextDecoration();

          if(_textDecoration != null){

            return _textDecoration.toString();

          }

        }

        // Null when no delegate exists or no textDecoration is set.
        return null;

      }

    }, null);

    // check the token again
    checkToken();

    // Trace the return value
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getTextDecoration() returns '" + retval + "'");

    // Return value to caller
    return retval;
  }



  /***
   * Sets the text-decoration of the element drawn by Personas for the component in a theme.
   * @param _textDecoration The new value of attribute 'textDecoration'
   */
  public void setTextDecoration(
                
                String _textDecoration
                          ) {

    // Start tracing
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setTextDecoration('" + _textDecoration + "') started");

    // Check the token
    checkToken();

    // Check if we got a valid instance
    if (mScriptObject == null) {

      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Void>() {

      @Override
      public Void run() {

        GuiStatusBar comp = (GuiStatusBar) mScriptObject;

        if(comp.getBasicPersonasDelegate() == null){

          PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);

          comp.setPersonasDelegate(componentDelegate);

        }

        ((PersonasGuiStatusBarI) comp.getBasicPersonasDelegate()).setTextDecoration(PersonasEnum_textDecoration.fromString(String.valueOf(_textDecoration)));

        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(),"textDecoration",comp.getPersonasId(),String.valueOf(_textDecoration));

        return null;

      }

    }, null);

    // check the token
    checkToken();
  }



  /***
   * The attribute returns the font-style of the element drawn by Personas for the component in a theme.
   * @return The attribute value is a string with the font-style for the text drawn by personas.
   * <br/>Example:normal,italic.
   */
  public String getFontStyle(
                
  ) {

    // Start tracing
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontStyle() started");

    // Check the token
    checkToken();

    // Check if we got a valid instance
    if (mScriptObject == null) {

      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    // Run the script method
    String retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<String>() {

      @Override
      public String run() {

        GuiStatusBar comp = (GuiStatusBar) mScriptObject;

        if(comp.getBasicPersonasDelegate() != null){

          Object _fontStyle = ((PersonasGuiStatusBarI) comp.getBasicPersonasDelegate()).getFontStyle();

          if(_fontStyle != null){

            return _fontStyle.toString();

          }

        }

        // Null when no delegate exists or no fontStyle is set.
        return null;

      }

    }, null);

    // check the token again
    checkToken();

    // Trace the return value
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontStyle() returns '" + retval + "'");

    // Return value to caller
    return retval;
  }



  /***
   * Sets the font-style of the element drawn by Personas for the component in a theme.
   * @param _fontStyle The new value of attribute 'fontStyle'
   */
  public void setFontStyle(
                
                String _fontStyle
                          ) {

    // Start tracing
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setFontStyle('" + _fontStyle + "') started");

    // Check the token
    checkToken();

    // Check if we got a valid instance
    if (mScriptObject == null) {

      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Void>() {

      @Override
      public Void run() {

        GuiStatusBar comp = (GuiStatusBar) mScriptObject;

        if(comp.getBasicPersonasDelegate() == null){

          PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);

          comp.setPersonasDelegate(componentDelegate);

        }

        ((PersonasGuiStatusBarI) comp.getBasicPersonasDelegate()).setFontStyle(PersonasEnum_fontStyle.fromString(String.valueOf(_fontStyle)));

        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(),"fontStyle",comp.getPersonasId(),String.valueOf(_fontStyle));

        return null;

      }

    }, null);

    // check the token
    checkToken();
  }



  /***
   * The attribute returns the font-color of the element drawn by Personas for the component in a theme.
   * @return The attribute value is a string with the font-color HEX from the element.
   * <br/>Example:#A8A8A8,Blue
   */
  public Object getFontColor(
                
  ) {

    // Start tracing
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontColor() started");

    // Check the token
    checkToken();

    // Check if we got a valid instance
    if (mScriptObject == null) {

      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    // Run the script method
    Object retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Object>() {

      // Colour getters return the delegate's object unconverted, typed as Object, so the value is
      // whatever the delegate stored. getProperty turns it into a string with toString.
      @Override
      public Object run() {

        GuiStatusBar comp = (GuiStatusBar) mScriptObject;

        if(comp.getBasicPersonasDelegate() != null){

          return ((PersonasGuiStatusBarI) comp.getBasicPersonasDelegate()).getFontColor();

        }

        return null;

      }

    }, null);

    // check the token again
    checkToken();

    // Trace the return value
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontColor() returns '" + retval + "'");

    // Return value to caller
    return retval;
  }



  /***
   * Sets the font-color of the element drawn by Personas for the component in a theme.
   * @param _fontColor The new value of attribute 'fontColor'
   */
  public void setFontColor(
                
                Object _fontColor
                          ) {

    // Start tracing
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setFontColor('" + _fontColor + "') started");

    // Check the token
    checkToken();

    // Check if we got a valid instance
    if (mScriptObject == null) {

      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    // Colour setters pass the raw object to the delegate without enum parsing. Any value,
    // including null, is accepted here; only the augment copy goes through String.valueOf.
    Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Void>() {

      @Override
      public Void run() {

        GuiStatusBar comp = (GuiStatusBar) mScriptObject;

        if(comp.getBasicPersonasDelegate() == null){

          PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);

          comp.setPersonasDelegate(componentDelegate);

        }

        ((PersonasGuiStatusBarI) comp.getBasicPersonasDelegate()).setFontColor(_fontColor);

        // For a null colour the augment value becomes the text "null", while the delegate receives
        // an actual null.
        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(),"fontColor",comp.getPersonasId(),String.valueOf(_fontColor));

        return null;

      }

    }, null);

    // check the token
    checkToken();
  }



  /***
   * The attribute returns the font-weight  of the element drawn by Personas for the component in a theme.
   * @return The attribute value is a string with the value of the font-weight.
   * <br/>Example:normal,bold.
   */
  public String getFontWeight(
                
  ) {

    // Start tracing
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontWeight() started");

    // Check the token
    checkToken();

    // Check if we got a valid instance
    if (mScriptObject == null) {

      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    // Run the script method
    String retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<String>() {

      @Override
      public String run() {

        GuiStatusBar comp = (GuiStatusBar) mScriptObject;

        if(comp.getBasicPersonasDelegate() != null){

          Object _fontWeight = ((PersonasGuiStatusBarI) comp.getBasicPersonasDelegate()).getFontWeight();

          if(_fontWeight != null){

            return _fontWeight.toString();

          }

        }

        // Null when no delegate exists or no fontWeight is set.
        return null;

      }

    }, null);

    // check the token again
    checkToken();

    // Trace the return value
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontWeight() returns '" + retval + "'");

    // Return value to caller
    return retval;
  }



  /***
   * Sets the font-weight of the element drawn by Personas for the component in a theme.
   * @param _fontWeight The new value of attribute 'fontWeight'
   */
  public void setFontWeight(
                
                String _fontWeight
                          ) {

    // Start tracing
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setFontWeight('" + _fontWeight + "') started");

    // Check the token
    checkToken();

    // Check if we got a valid instance
    if (mScriptObject == null) {

      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Void>() {

      @Override
      public Void run() {

        GuiStatusBar comp = (GuiStatusBar) mScriptObject;

        if(comp.getBasicPersonasDelegate() == null){

          PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);

          comp.setPersonasDelegate(componentDelegate);

        }

        ((PersonasGuiStatusBarI) comp.getBasicPersonasDelegate()).setFontWeight(PersonasEnum_fontWeight.fromString(String.valueOf(_fontWeight)));

        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(),"fontWeight",comp.getPersonasId(),String.valueOf(_fontWeight));

        return null;

      }

    }, null);

    // check the token
    checkToken();
  }



  /***
   * The attribute returns the border-color of the element drawn by Personas for the component in a theme.
   * @return The attribute value is a string with the border color HEX from the element.
   * <br/>Example:#A8A8A8,Blue
   */
  public Object getBorderColor(
                
  ) {

    // Start tracing
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderColor() started");

    // Check the token
    checkToken();

    // Check if we got a valid instance
    if (mScriptObject == null) {

      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    // Run the script method
    Object retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Object>() {

      @Override
      public Object run() {

        GuiStatusBar comp = (GuiStatusBar) mScriptObject;

        if(comp.getBasicPersonasDelegate() != null){

          return ((PersonasGuiStatusBarI) comp.getBasicPersonasDelegate()).getBorderColor();

        }

        // Null when no delegate exists; otherwise the delegate's stored colour object as is.
        return null;

      }

    }, null);

    // check the token again
    checkToken();

    // Trace the return value
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderColor() returns '" + retval + "'");

    // Return value to caller
    return retval;
  }



  /***
   * Sets the border-color of the element drawn by Personas for the component in a theme.
   * @param _borderColor The new value of attribute 'borderColor'
   */
  public void setBorderColor(
                
                Object _borderColor
                          ) {

    // Start tracing
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setBorderColor('" + _borderColor + "') started");

    // Check the token
    checkToken();

    // Check if we got a valid instance
    if (mScriptObject == null) {

      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Void>() {

      @Override
      public Void run() {

        GuiStatusBar comp = (GuiStatusBar) mScriptObject;

        if(comp.getBasicPersonasDelegate() == null){

          PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);

          comp.setPersonasDelegate(componentDelegate);

        }

        ((PersonasGuiStatusBarI) comp.getBasicPersonasDelegate()).setBorderColor(_borderColor);

        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(),"borderColor",comp.getPersonasId(),String.valueOf(_borderColor));

        return null;

      }

    }, null);

    // check the token
    checkToken();
  }



  /***
   * The attribute returns the border-radius of the element drawn by Personas for the component in a theme.
   * @return The attribute value is a string with the border radius from the element.
   * Example:4px,0.07em
   */
  public String getBorderRadius(
                
  ) {

    // Start tracing
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderRadius() started");

    // Check the token
    checkToken();

    // Check if we got a valid instance
    if (mScriptObject == null) {

      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    // Run the script method
    String retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<String>() {

      @Override
      public String run() {

        GuiStatusBar comp = (GuiStatusBar) mScriptObject;

        if(comp.getBasicPersonasDelegate() != null){

          Object _borderRadius = ((PersonasGuiStatusBarI) comp.getBasicPersonasDelegate()).getBorderRadius();

          if(_borderRadius != null){

            return _borderRadius.toString();

          }

        }

        // Null when no delegate exists or no borderRadius is set.
        return null;

      }

    }, null);

    // check the token again
    checkToken();

    // Trace the return value
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderRadius() returns '" + retval + "'");

    // Return value to caller
    return retval;
  }



  /***
   * Sets the border-radius of the element drawn by Personas for the component in a theme.
   * @param _borderRadius The new value of attribute 'borderRadius'
   */
  public void setBorderRadius(
                
                String _borderRadius
                          ) {

    // Start tracing
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setBorderRadius('" + _borderRadius + "') started");

    // Check the token
    checkToken();

    // Check if we got a valid instance
    if (mScriptObject == null) {

      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    // The radius text is parsed with PersonasEnum_borderWidth.fromString before it reaches the
    // delegate, and the raw text is recorded as the augment.
    Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Void>() {

      @Override
      public Void run() {

        GuiStatusBar comp = (GuiStatusBar) mScriptObject;

        if(comp.getBasicPersonasDelegate() == null){

          PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);

          comp.setPersonasDelegate(componentDelegate);

        }

        ((PersonasGuiStatusBarI) comp.getBasicPersonasDelegate()).setBorderRadius(PersonasEnum_borderWidth.fromString(String.valueOf(_borderRadius)));

        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(),"borderRadius",comp.getPersonasId(),String.valueOf(_borderRadius));

        return null;

      }

    }, null);

    // check the token
    checkToken();
  }



  /***
   * The attribute returns the border-width of the element drawn by Personas for the component in a theme.
   * @return The attribute value is a string with the border-width from the element.
   * <br/>Example:2px
   */
  public String getBorderWidth(
                
  ) {

    // Start tracing
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderWidth() started");

    // Check the token
    checkToken();

    // Check if we got a valid instance
    if (mScriptObject == null) {

      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    // Run the script method
    String retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<String>() {

      @Override
      public String run() {

        GuiStatusBar comp = (GuiStatusBar) mScriptObject;

        if(comp.getBasicPersonasDelegate() != null){

          Object _borderWidth = ((PersonasGuiStatusBarI) comp.getBasicPersonasDelegate()).getBorderWidth();

          if(_borderWidth != null){

            return _borderWidth.toString();

          }

        }

        // Null when no delegate exists or no borderWidth is set.
        return null;

      }

    }, null);

    // check the token again
    checkToken();

    // Trace the return value
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderWidth() returns '" + retval + "'");

    // Return value to caller
    return retval;
  }



  /***
   * Sets the border-width of the element drawn by Personas for the component in a theme.
   * @param _borderWidth The new value of attribute 'borderWidth'
   */
  public void setBorderWidth(
                
                String _borderWidth
                          ) {

    // Start tracing
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setBorderWidth('" + _borderWidth + "') started");

    // Check the token
    checkToken();

    // Check if we got a valid instance
    if (mScriptObject == null) {

      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Void>() {

      @Override
      public Void run() {

        GuiStatusBar comp = (GuiStatusBar) mScriptObject;

        if(comp.getBasicPersonasDelegate() == null){

          PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);

          comp.setPersonasDelegate(componentDelegate);

        }

        ((PersonasGuiStatusBarI) comp.getBasicPersonasDelegate()).setBorderWidth(PersonasEnum_borderWidth.fromString(String.valueOf(_borderWidth)));

        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(),"borderWidth",comp.getPersonasId(),String.valueOf(_borderWidth));

        return null;

      }

    }, null);

    // check the token
    checkToken();
  }



  /***
   * The attribute returns the border-color of the element drawn by Personas for the hover state of the component in a theme. 
   * According to this value the border-color of hovered component changes to this color value.
   * @return The attribute value is a HEX color that will be set as border-color of hovered component.
   * <br/>Example:#A8A8A8,Blue
   */
  public Object getHoverBorderColor(
                
  ) {

    // Start tracing
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getHoverBorderColor() started");

    // Check the token
    checkToken();

    // Check if we got a valid instance
    if (mScriptObject == null) {

      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    // Run the script method
    Object retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Object>() {

      @Override
      public Object run() {

        GuiStatusBar comp = (GuiStatusBar) mScriptObject;

        if(comp.getBasicPersonasDelegate() != null){

          return ((PersonasGuiStatusBarI) comp.getBasicPersonasDelegate()).getHoverBorderColor();

        }

        // Null when no delegate exists; otherwise the stored hover colour object unconverted.
        return null;

      }

    }, null);

    // check the token again
    checkToken();

    // Trace the return value
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getHoverBorderColor() returns '" + retval + "'");

    // Return value to caller
    return retval;
  }



  /***
   * Sets the border-color of the element drawn by Personas for the hover state of the component in a theme. 
   * According to this value the border-color of hovered component changes to this color value.
   * @param _hoverBorderColor The new value of attribute 'hoverBorderColor'
   */
  public void setHoverBorderColor(
                
                Object _hoverBorderColor
                          ) {

    // Start tracing
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setHoverBorderColor('" + _hoverBorderColor + "') started");

    // Check the token
    checkToken();

    // Check if we got a valid instance
    if (mScriptObject == null) {

      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    // Raw object goes to the delegate; String.valueOf of it goes to the augment.
    Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Void>() {

      @Override
      public Void run() {

        GuiStatusBar comp = (GuiStatusBar) mScriptObject;

        if(comp.getBasicPersonasDelegate() == null){

          PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);

          comp.setPersonasDelegate(componentDelegate);

        }

        ((PersonasGuiStatusBarI) comp.getBasicPersonasDelegate()).setHoverBorderColor(_hoverBorderColor);

        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(),"hoverBorderColor",comp.getPersonasId(),String.valueOf(_hoverBorderColor));

        return null;

      }

    }, null);

    // check the token
    checkToken();
  }



  /***
   * The attribute returns the border-color of the element drawn by Personas for the component 
   * in a theme when the component or part of it (e.g. GuiTextField elements) is disabled. 
   * According to this value the border-color of disabled elements changes to this color value.
   * @return The attribute value is a HEX color that will be set as  border-color of disabled elements.
   * <br/>Example:#A8A8A8,Blue
   */
  public Object getDisabledBorderColor(
                
  ) {

    // Start tracing
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledBorderColor() started");

    // Check the token
    checkToken();

    // Check if we got a valid instance
    if (mScriptObject == null) {

      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    // Run the script method
    Object retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Object>() {

      @Override
      public Object run() {

        GuiStatusBar comp = (GuiStatusBar) mScriptObject;

        if(comp.getBasicPersonasDelegate() != null){

          return ((PersonasGuiStatusBarI) comp.getBasicPersonasDelegate()).getDisabledBorderColor();

        }

        // Null when no delegate exists; otherwise the stored disabled-state colour object
        // unconverted.
        return null;

      }

    }, null);

    // check the token again
    checkToken();

    // Trace the return value
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledBorderColor() returns '" + retval + "'");

    // Return value to caller
    return retval;
  }



  /***
   * Sets the border-color of the element drawn by Personas for the component 
   * in a theme when the component or part of it (e.g. GuiTextField elements) is disabled. 
   * According to this value the border-color of disabled elements changes to this color value.
   * @param _disabledBorderColor The new value of attribute 'disabledBorderColor'
   */
  public void setDisabledBorderColor(
                
                Object _disabledBorderColor
                          ) {

    // Start tracing
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setDisabledBorderColor('" + _disabledBorderColor + "') started");

    // Check the token
    checkToken();

    // Check if we got a valid instance
    if (mScriptObject == null) {

      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    // Raw object goes to the delegate; String.valueOf of it goes to the augment.
    Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Void>() {

      @Override
      public Void run() {

        GuiStatusBar comp = (GuiStatusBar) mScriptObject;

        if(comp.getBasicPersonasDelegate() == null){

          PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);

          comp.setPersonasDelegate(componentDelegate);

        }

        ((PersonasGuiStatusBarI) comp.getBasicPersonasDelegate()).setDisabledBorderColor(_disabledBorderColor);

        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(),"disabledBorderColor",comp.getPersonasId(),String.valueOf(_disabledBorderColor));

        return null;

      }

    }, null);

    // check the token
    checkToken();
  }



  /***
   * The attribute returns the border-style of the element drawn by Personas for the component in a theme.
   * @return The attribute value is a string with the border-style from the element.
   * <br/>Example:solid
   */
  public String getBorderStyle(
                
  ) {

    // Start tracing
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderStyle() started");

    // Check the token
    checkToken();

    // Check if we got a valid instance
    if (mScriptObject == null) {

      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    // Run the script method
    String retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<String>() {

      @Override
      public String run() {

        GuiStatusBar comp = (GuiStatusBar) mScriptObject;

        if(comp.getBasicPersonasDelegate() != null){

          Object _borderStyle = ((PersonasGuiStatusBarI) comp.getBasicPersonasDelegate()).getBorderStyle();

          if(_borderStyle != null){

            return _borderStyle.toString();

          }

        }

        // Null when no delegate exists or no borderStyle is set.
        return null;

      }

    }, null);

    // check the token again
    checkToken();

    // Trace the return value
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderStyle() returns '" + retval + "'");

    // Return value to caller
    return retval;
  }



  /***
   * Sets the border-style of the element drawn by Personas for the component in a theme.
   * @param _borderStyle The new value of attribute 'borderStyle'
   */
  public void setBorderStyle(
                
                String _borderStyle
                          ) {

    // Start tracing
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setBorderStyle('" + _borderStyle + "') started");

    // Check the token
    checkToken();

    // Check if we got a valid instance
    if (mScriptObject == null) {

      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Void>() {

      @Override
      public Void run() {

        GuiStatusBar comp = (GuiStatusBar) mScriptObject;

        if(comp.getBasicPersonasDelegate() == null){

          PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);

          comp.setPersonasDelegate(componentDelegate);

        }

        ((PersonasGuiStatusBarI) comp.getBasicPersonasDelegate()).setBorderStyle(PersonasEnum_borderStyle.fromString(String.valueOf(_borderStyle)));

        // Recorded as the caller's text, for example "solid".
        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(),"borderStyle",comp.getPersonasId(),String.valueOf(_borderStyle));

        return null;

      }

    }, null);

    // check the token
    checkToken();
  }



  /***
   * The attribute returns the text shown on status bar. The text belongs to a message (status message, error message, ...).
   * @return The attribute value is a string with the text of the message.
   */
  public String getText(
                
  ) {

    // Start tracing
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getText() started");

    // Check the token
    checkToken();

    // Check if we got a valid instance
    if (mScriptObject == null) {

      // The text is fetched as Object, not String, so that a returned PersonasIllegalWriteAccess
      // can be detected below.
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    // Run the script method
    Object retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Object>() {

      @Override
      public Object run() {

        // Read directly from the component; no Personas delegate is involved.
        return ((GuiStatusBar) mScriptObject).getText();

      }

    }, null);

    // check the token again
    checkToken();

    // Trace a write-access failure returned as value
    if (retval instanceof PersonasIllegalWriteAccess) {

      // A PersonasIllegalWriteAccess returned as a value is only traced, not thrown. Execution
      // continues, and the caller receives the exception's toString text as the result.
      traceExecution("JavaScript call: " + this.getClass().getName() + ".getText() throws exception " + "PersonasIllegalWriteAccess");
    }

    // Trace the return value
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getText() returns '" + retval + "'");

    // Return value to caller
    return retval != null ? retval.toString() : null;
  }



  /***
   * The attribute returns the type  of the message in status bar such as  'success', 'information','warning','error'.
   * @return The attribute value is a string with the type of the message.
   */
  public String getMessageType(
                
  ) {

    // Start tracing
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getMessageType() started");

    // Check the token
    checkToken();

    // Check if we got a valid instance
    if (mScriptObject == null) {

      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    // Run the script method
    String retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<String>() {

      @Override
      public String run() {

        // Message type, number and id come straight from the component and are returned unchanged,
        // including null.
        return ((GuiStatusBar) mScriptObject).getMessageType();

      }

    }, null);

    // check the token again
    checkToken();

    // Trace the return value
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getMessageType() returns '" + retval + "'");

    // Return value to caller
    return retval;
  }



  /***
   * The attribute returns the message number of the message in the status bar.
   * @return The attribute value is a string with the message number.
   */
  public String getMessageNumber(
                
  ) {

    // Start tracing
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getMessageNumber() started");

    // Check the token
    checkToken();

    // Check if we got a valid instance
    if (mScriptObject == null) {

      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    // Run the script method
    String retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<String>() {

      @Override
      public String run() {

        return ((GuiStatusBar) mScriptObject).getMessageNumber();

      }

    }, null);

    // check the token again
    checkToken();

    // Trace the return value
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getMessageNumber() returns '" + retval + "'");

    // Return value to caller
    return retval;
  }



  /***
   * The attribute returns the message Id of the message in the status bar.
   * @return The attribute value is a string with the message Id.
   */
  public String getMessageId(
                
  ) {

    // Start tracing
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getMessageId() started");

    // Check the token
    checkToken();

    // Check if we got a valid instance
    if (mScriptObject == null) {

      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    // Run the script method
    String retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<String>() {

      @Override
      public String run() {

        return ((GuiStatusBar) mScriptObject).getMessageId();

      }

    }, null);

    // check the token again
    checkToken();

    // Trace the return value
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getMessageId() returns '" + retval + "'");

    // Return value to caller
    return retval;
  }



  /***
   * Tooltip that describes the component in more detail.
   * With the tooltip the text value representing the component description is returned.
   * @return The attribute value is a string that represents the tooltip's text.
   */
  public String getTooltip(
                
  ) {

    // Start tracing
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getTooltip() started");

    // Check the token
    checkToken();

    // Check if we got a valid instance
    if (mScriptObject == null) {

      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    // Run the script method
    String retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<String>() {

      @Override
      public String run() {

        // Reads the Personas tooltip from the component, not from the delegate that setTooltip
        // writes to.
        return ((GuiStatusBar) mScriptObject).getPersonasTooltip();

      }

    }, null);

    // check the token again
    checkToken();

    // Trace the return value
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getTooltip() returns '" + retval + "'");

    // Return value to caller
    return retval;
  }



  /***
   * Sets the Tooltip for this component.
   * @param _tooltip The new value of attribute 'tooltip'
   */
  public void setTooltip(
                
                String _tooltip
                          ) {

    // Start tracing
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setTooltip('" + _tooltip + "') started");

    // Check the token
    checkToken();

    // Check if we got a valid instance
    if (mScriptObject == null) {

      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Void>() {

      @Override
      public Void run() {

        GuiStatusBar comp = (GuiStatusBar) mScriptObject;

        if(comp.getBasicPersonasDelegate() == null){

          // Creating the delegate here has the same side effect as in the style setters:
          // afterwards the delegate-based getters stop returning null because of a missing
          // delegate.
          PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);

          comp.setPersonasDelegate(componentDelegate);

        }

        ((PersonasGuiStatusBarI) comp.getBasicPersonasDelegate()).setTooltip(_tooltip);

        // A null tooltip goes to the delegate as null but is recorded in the augment as the text
        // "null".
        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(),"tooltip",comp.getPersonasId(),String.valueOf(_tooltip));

        return null;

      }

    }, null);

    // check the token
    checkToken();
  }



  /***
   * The method returns the content of the message parameter at the given index.
   * @param _params Method call parameter wrapper.
   * @return A string which contains the content of the parameter 'index'.
   */
  public String getMessageParameter(
            Object ... _params  ) {

    // Retrieve the parameters from the parameters wrapper
    int index = _getParameterAsint(_params, 0);

    // Start tracing
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getMessageParameter(" + "index:'" + index +

"'" + "\t" + "        ) started");

    // Check the token
    checkToken();

    // Check if we got a valid instance
    if (mScriptObject == null) {

      // The index has already been converted by _getParameterAsint before this check. A conversion
      // failure is therefore raised before the token is checked.
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    // Run the script method
    String retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<String>() {

      @Override
      public String run() {

        // The index is passed on as given; any range check is left to the component.
        return ((GuiStatusBar) mScriptObject).getMessageParameter(index);

      }

    }, null);

    // check the token again
    checkToken();

    // Trace the return value
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getMessageParameter() returns '" + retval + "'");

    // Return value to caller
    return retval;
  }



  /***
   * Sets the message of the status bar.
   * @param _params Method call parameter wrapper.
   */
  public void setMessage(
            Object ... _params  ) {

    // Retrieve the parameters from the parameters wrapper
    String messageText = _getParameterAsString(_params, 0);
    // Both arguments are positional: the message text at 0 and the message type at 1. They are
    // read before the token check, so a bad parameter fails first.
    String messageType = _getParameterAsString(_params, 1);

    // Start tracing
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setMessage(" + "messageText:'" + messageText +

"'" + "\t" + "messageType:'" + messageType +

"'" + "\t" + "        ) started");

    // Check the token
    checkToken();

    // Check if we got a valid instance
    if (mScriptObject == null) {

      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    // setMessage writes straight to the component. It creates no Personas delegate and records no
    // flavor augment, unlike the style setters.
    Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Void>() {

      @Override
      public Void run() {

        ((GuiStatusBar) mScriptObject).setMessage(messageText, messageType);

        // Void actions must return null; the result of doAsPrivileged is ignored.
        return null;

      }

    }, null);

    // check the token
    checkToken();
  }



}
