package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.control.GuiTitleBar;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasEnum_borderStyle;
import com.sap.platin.r3.personas.api.PersonasEnum_borderWidth;
import com.sap.platin.r3.personas.api.PersonasEnum_fontFamily;
import com.sap.platin.r3.personas.api.PersonasEnum_fontSize;
import com.sap.platin.r3.personas.api.PersonasEnum_fontStyle;
import com.sap.platin.r3.personas.api.PersonasEnum_fontWeight;
import com.sap.platin.r3.personas.api.PersonasEnum_horizontalAlign;
import com.sap.platin.r3.personas.api.PersonasEnum_textDecoration;
import com.sap.platin.r3.personas.api.PersonasGuiTitleBarI;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

//------------------------------------------------------------------------------//
// Class PersonasGuiTitleBarWrapper
//------------------------------------------------------------------------------//
public class PersonasGuiTitleBarWrapper extends PersonasGuiVComponentWrapper
{
// constructors
/***********************************************************************
 * Constructor
 **********************************************************************/ public PersonasGuiTitleBarWrapper( Object scriptObject, Object token )
  {
    // The script object and token are both kept by the superclass; every public call below checks
    // the token and requires the script object to be a GuiTitleBar.
    super( scriptObject, token );
  }

/**
 * Method getFontFamily
 * Gives you the currently set font family for the title bar
 * 
 * @return    A <code>String</code>
 * 
 */ 
/***********************************************************************
 * Method getFontFamily
 * Gives you the currently set font family for the title bar
 *
 * @return    A <code>String</code>
 *
 **********************************************************************/
public String getFontFamily( )
{
    final String className = "getFontFamily";
    // The trace is written before the token check, so calls on stale wrappers still appear in the
    // trace.
    traceExecution("JavaScript call: " + this.getClass().getName()  + "." + className + "() started"); 

    // The token is checked before touching the component, so an invalidated wrapper fails fast,
    // and again after the privileged call so a token that became invalid during the call is also
    // caught.
    checkToken() ;

    // A wrapper whose component has gone away is reported as an unchecked exception rather than
    // returning null, so scripts can tell a stale handle from an unset value.
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    // The read runs under the wrapper's Subject with a null AccessControlContext, so only the
    // permissions of that Subject and this code apply, not those of the calling script. The cast
    // to String is safe because run() returns either a String or null.
    String retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<String>() {
        public String run() {
            GuiTitleBar comp = (GuiTitleBar)mScriptObject;
            
            // No delegate means no styling has ever been set through a setter, because setters
            // create the delegate on first use. In that case the getter reports null instead of
            // creating one, so a read never leaves state behind.
            if (comp.getBasicPersonasDelegate() != null) {
                Object _fontFamily = ((PersonasGuiTitleBarI)comp.getBasicPersonasDelegate()).getFontFamily();
                if (_fontFamily != null)
                return _fontFamily.toString();
            }
            return null;
        }
    }, null);

    // This is the second token check; the result is discarded if the token is no longer valid
    // after the read.
    checkToken() ;

    traceExecution("JavaScript call: " + this.getClass().getName()  + "." + className + "() returns '" + retval + "'"); 

    return retval;
}
/**
 * Method setFontFamily
 * Sets the font family of your title bar
 * 
 * @param    A <code>String</code> _fontFamily
 * 
 */ 
/***********************************************************************
 * Method setFontFamily
 * Sets the font family of your title bar
 *
 * @param    A <code>String</code> _fontFamily
 *
 **********************************************************************/
public void setFontFamily( final String _fontFamily )
{
    final String className = "setFontFamily";
    traceExecution("JavaScript call: " + this.getClass().getName()  + "." + className + "('" + _fontFamily + "') started"); 

    checkToken() ;

    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    // The delegate must exist before the value is applied, so it is created lazily here on the
    // first write. Every setter shares this pattern, and getters rely on it to treat a missing
    // delegate as "never styled".
    Subject.doAsPrivileged(getSubject(), new PrivilegedAction() {
        public Object run() {

          GuiTitleBar comp = (GuiTitleBar)mScriptObject;
          
          // The check and creation are not synchronized, so two concurrent first writes could each
          // create a delegate; the last setPersonasDelegate call wins.
          if (comp.getBasicPersonasDelegate() == null) {
              PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
              comp.setPersonasDelegate(componentDelegate);
          }

      ((PersonasGuiTitleBarI)comp.getBasicPersonasDelegate()).setFontFamily(PersonasEnum_fontFamily.fromString(String.valueOf(_fontFamily)));
          
      // The change is recorded as a flavor augment keyed by component type, property name and
      // component id, in addition to being applied to the delegate. The recorded value is
      // String.valueOf of the argument, so a null argument is recorded as the four-character text
      // "null".
      comp.getPersonasManager()
          .addFlavorAugment(comp.getPersonasType(),
                  "fontFamily",
                  comp.getPersonasId(),
                  String.valueOf(_fontFamily));
      // The PrivilegedAction is raw, so run() must return an Object; the setter has no result.
      return null;
        }
    }, null);

    // A token that became invalid while the write was running makes the call fail afterwards, but
    // the write has already been applied and recorded by then.
    checkToken() ;

}
/**
 * Method getHorizontalAlign
 * Gives you the horizontal Alignment of the title bar, which can be one of:
 * "left", "center" or "right"
 * 
 * @return    A <code>String</code>
 * 
 */ 
/***********************************************************************
 * Method getHorizontalAlign
 * Gives you the horizontal Alignment of the title bar, which can be one of:
 * "left", "center" or "right"
 *
 * @return    A <code>String</code>
 *
 **********************************************************************/
public String getHorizontalAlign( )
{
    final String className = "getHorizontalAlign";
    traceExecution("JavaScript call: " + this.getClass().getName()  + "." + className + "() started"); 

    checkToken() ;

    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    // Horizontal alignment is read from the component itself, not from the Personas delegate. It
    // therefore has a value even before any setter has created a delegate.
    String retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<String>() {
        public String run() {
            // A non-null alignment is converted with toString(), so the script sees its textual
            // form.
            Object _getHorizontalAlign =  ((GuiTitleBar)mScriptObject).getHorizontalAlign();
            if (_getHorizontalAlign != null)
            return _getHorizontalAlign.toString();
            return null;
        }
    }, null);

    checkToken() ;

    traceExecution("JavaScript call: " + this.getClass().getName() + "." + className + "() returns '" + retval + "'"); 

    return retval;
}
/**
 * Method setHorizontalAlign
 * set the horizontal Alignment of the title bar, which can be one of:
 * "left", "center" or "right"
 * 
 * @param    A <code>String</code> _horizontalAlign
 * 
 */ 
/***********************************************************************
 * Method setHorizontalAlign
 * set the horizontal Alignment of the title bar, which can be one of:
 * "left", "center" or "right"
 *
 * @param    A <code>String</code> _horizontalAlign
 *
 **********************************************************************/
public void setHorizontalAlign( final String _horizontalAlign )
{
    final String className = "setHorizontalAlign";
    traceExecution("JavaScript call: " + this.getClass().getName()  + "." + className + "('" + _horizontalAlign + "') started"); 

    checkToken() ;

    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), new PrivilegedAction() {
        public Object run() {

          GuiTitleBar comp = (GuiTitleBar)mScriptObject;
          
          if (comp.getBasicPersonasDelegate() == null) {
              PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
              comp.setPersonasDelegate(componentDelegate);
          }

      ((PersonasGuiTitleBarI)comp.getBasicPersonasDelegate()).setHorizontalAlign(PersonasEnum_horizontalAlign.fromString(String.valueOf(_horizontalAlign)));
          
      // The augment key "horizontalAlign" must match the property name used by _getProperty and
      // _setProperty so that a stored flavor can be replayed through setProperty.
      comp.getPersonasManager()
          .addFlavorAugment(comp.getPersonasType(),
                  "horizontalAlign",
                  comp.getPersonasId(),
                  String.valueOf(_horizontalAlign));
      return null;
        }
    }, null);

    checkToken() ;

}
/**
 * Method getFontSize
 * Gives you the fontsize for the title bar
 * 
 * @return    A <code>String</code>
 * 
 */ 
/***********************************************************************
 * Method getFontSize
 * Gives you the fontsize for the title bar
 *
 * @return    A <code>String</code>
 *
 **********************************************************************/
public String getFontSize( )
{
    final String className = "getFontSize";
    traceExecution("JavaScript call: " + this.getClass().getName()  + "." + className + "() started"); 

    checkToken() ;

    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    String retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<String>() {
        public String run() {
            GuiTitleBar comp = (GuiTitleBar)mScriptObject;
            
            if (comp.getBasicPersonasDelegate() != null) {
                Object _fontSize = ((PersonasGuiTitleBarI)comp.getBasicPersonasDelegate()).getFontSize();
                if (_fontSize != null)
                return _fontSize.toString();
            }
            return null;
        }
    }, null);

    checkToken() ;

    traceExecution("JavaScript call: " + this.getClass().getName()  + "." + className + "() returns '" + retval + "'"); 

    return retval;
}
/**
 * Method setFontSize
 * Sets the font size for the title bar
 * 
 * @param    A <code>String</code> _fontSize
 * 
 */ 
/***********************************************************************
 * Method setFontSize
 * Sets the font size for the title bar
 *
 * @param    A <code>String</code> _fontSize
 *
 **********************************************************************/
public void setFontSize( final String _fontSize )
{
    final String className = "setFontSize";
    traceExecution("JavaScript call: " + this.getClass().getName()  + "." + className + "('" + _fontSize + "') started"); 

    checkToken() ;

    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), new PrivilegedAction() {
        public Object run() {

          GuiTitleBar comp = (GuiTitleBar)mScriptObject;
          
          if (comp.getBasicPersonasDelegate() == null) {
              PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
              comp.setPersonasDelegate(componentDelegate);
          }

      ((PersonasGuiTitleBarI)comp.getBasicPersonasDelegate()).setFontSize(PersonasEnum_fontSize.fromString(String.valueOf(_fontSize)));
          
      comp.getPersonasManager()
          .addFlavorAugment(comp.getPersonasType(),
                  "fontSize",
                  comp.getPersonasId(),
                  String.valueOf(_fontSize));
      return null;
        }
    }, null);

    checkToken() ;

}
/**
 * Method getTextDecoration
 * Gives you the text decoration of the title bar, which can be one of:
 * "none", "underline", "overline" or "line_through"
 * 
 * @return    A <code>String</code>
 * 
 */ 
/***********************************************************************
 * Method getTextDecoration
 * Gives you the text decoration of the title bar, which can be one of:
 * "none", "underline", "overline" or "line_through"
 *
 * @return    A <code>String</code>
 *
 **********************************************************************/
public String getTextDecoration( )
{
    final String className = "getTextDecoration";
    traceExecution("JavaScript call: " + this.getClass().getName()  + "." + className + "() started"); 

    checkToken() ;

    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    String retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<String>() {
        public String run() {
            GuiTitleBar comp = (GuiTitleBar)mScriptObject;
            
            if (comp.getBasicPersonasDelegate() != null) {
                Object _textDecoration = ((PersonasGuiTitleBarI)comp.getBasicPersonasDelegate()).getTextDecoration();
                if (_textDecoration != null)
                return _textDecoration.toString();
            }
            return null;
        }
    }, null);

    checkToken() ;

    traceExecution("JavaScript call: " + this.getClass().getName()  + "." + className + "() returns '" + retval + "'"); 

    return retval;
}
/**
 * Method setTextDecoration
 * set the text decoration for the title bar, which can be one of:
 * "none", "underline", "overline" or "line_through"
 * 
 * @param    A <code>String</code> _textDecoration
 * 
 */ 
/***********************************************************************
 * Method setTextDecoration
 * set the text decoration for the title bar, which can be one of:
 * "none", "underline", "overline" or "line_through"
 *
 * @param    A <code>String</code> _textDecoration
 *
 **********************************************************************/
public void setTextDecoration( final String _textDecoration )
{
    final String className = "setTextDecoration";
    traceExecution("JavaScript call: " + this.getClass().getName()  + "." + className + "('" + _textDecoration + "') started"); 

    checkToken() ;

    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), new PrivilegedAction() {
        public Object run() {

          GuiTitleBar comp = (GuiTitleBar)mScriptObject;
          
          if (comp.getBasicPersonasDelegate() == null) {
              PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
              comp.setPersonasDelegate(componentDelegate);
          }

      ((PersonasGuiTitleBarI)comp.getBasicPersonasDelegate()).setTextDecoration(PersonasEnum_textDecoration.fromString(String.valueOf(_textDecoration)));
          
      comp.getPersonasManager()
          .addFlavorAugment(comp.getPersonasType(),
                  "textDecoration",
                  comp.getPersonasId(),
                  String.valueOf(_textDecoration));
      return null;
        }
    }, null);

    checkToken() ;

}
/**
 * Method getText
 * Gives you the text of the title bar
 * 
 * @return    A <code>String</code>
 * 
 */ 
/***********************************************************************
 * Method getText
 * Gives you the text of the title bar
 *
 * @return    A <code>String</code>
 *
 **********************************************************************/
public String getText( )
{
    final String className = "getText";
    traceExecution("JavaScript call: " + this.getClass().getName()  + "." + className + "() started"); 

    checkToken() ;

    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    String retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<String>() {
        public String run() {
            // The text is read from the component's Personas view rather than from the delegate,
            // so an unstyled title bar still reports its text.
            return ((GuiTitleBar) mScriptObject).getPersonasText();
        }
    }, null);

    checkToken() ;

    traceExecution("JavaScript call: " + this.getClass().getName()  + "." + className + "() returns '" + retval + "'"); 

    return retval;
}
/**
 * Method setText
 * Sets the the text of your title bar
 * 
 * @param    A <code>String</code> _text
 * 
 */ 
/***********************************************************************
 * Method setText
 * Sets the the text of your title bar
 *
 * @param    A <code>String</code> _text
 *
 **********************************************************************/
public void setText( final String _text )
{
    final String className = "setText";
    traceExecution("JavaScript call: " + this.getClass().getName()  + "." + className + "('" + _text + "') started"); 

    checkToken() ;

    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), new PrivilegedAction() {
        public Object run() {

          GuiTitleBar comp = (GuiTitleBar)mScriptObject;
          
          if (comp.getBasicPersonasDelegate() == null) {
              PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
              comp.setPersonasDelegate(componentDelegate);
          }

      ((PersonasGuiTitleBarI)comp.getBasicPersonasDelegate()).setText(_text);
          
      comp.getPersonasManager()
          .addFlavorAugment(comp.getPersonasType(),
                  "text",
                  comp.getPersonasId(),
                  String.valueOf(_text));
      return null;
        }
    }, null);

    checkToken() ;

}
/**
 * Method getFontStyle
 * Gives you the style of the font
 * 
 * @return    A <code>String</code>
 * 
 */ 
/***********************************************************************
 * Method getFontStyle
 * Gives you the style of the font
 *
 * @return    A <code>String</code>
 *
 **********************************************************************/
public String getFontStyle( )
{
    final String className = "getFontStyle";
    traceExecution("JavaScript call: " + this.getClass().getName()  + "." + className + "() started"); 

    checkToken() ;

    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    String retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<String>() {
        public String run() {
            GuiTitleBar comp = (GuiTitleBar)mScriptObject;
            
            if (comp.getBasicPersonasDelegate() != null) {
                Object _fontStyle = ((PersonasGuiTitleBarI)comp.getBasicPersonasDelegate()).getFontStyle();
                if (_fontStyle != null)
                return _fontStyle.toString();
            }
            return null;
        }
    }, null);

    checkToken() ;

    traceExecution("JavaScript call: " + this.getClass().getName()  + "." + className + "() returns '" + retval + "'"); 

    return retval;
}
/**
 * Method setFontStyle
 * Sets the font style for the font in your title bar
 * 
 * @param    A <code>String</code> _fontStyle
 * 
 */ 
/***********************************************************************
 * Method setFontStyle
 * Sets the font style for the font in your title bar
 *
 * @param    A <code>String</code> _fontStyle
 *
 **********************************************************************/
public void setFontStyle( final String _fontStyle )
{
    final String className = "setFontStyle";
    traceExecution("JavaScript call: " + this.getClass().getName()  + "." + className + "('" + _fontStyle + "') started"); 

    checkToken() ;

    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), new PrivilegedAction() {
        public Object run() {

          GuiTitleBar comp = (GuiTitleBar)mScriptObject;
          
          if (comp.getBasicPersonasDelegate() == null) {
              PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
              comp.setPersonasDelegate(componentDelegate);
          }

      ((PersonasGuiTitleBarI)comp.getBasicPersonasDelegate()).setFontStyle(PersonasEnum_fontStyle.fromString(String.valueOf(_fontStyle)));
          
      comp.getPersonasManager()
          .addFlavorAugment(comp.getPersonasType(),
                  "fontStyle",
                  comp.getPersonasId(),
                  String.valueOf(_fontStyle));
      return null;
        }
    }, null);

    checkToken() ;

}
/**
 * Method getFontColor
 * Gives you the color currently used in the font
 * 
 * @return    A <code>Object</code>
 * 
 */ 
/***********************************************************************
 * Method getFontColor
 * Gives you the color currently used in the font
 *
 * @return    A <code>Object</code>
 *
 **********************************************************************/
public Object getFontColor( )
{
    final String className = "getFontColor";
    traceExecution("JavaScript call: " + this.getClass().getName()  + "." + className + "() started"); 

    checkToken() ;

    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    // Colors are returned as the delegate's own object, not converted to a string. _getProperty
    // turns them into text with toString().
    Object retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Object>() {
        public Object run() {
            GuiTitleBar comp = (GuiTitleBar)mScriptObject;
            
            if (comp.getBasicPersonasDelegate() != null) {
            // Returns the delegate's color object directly, which may be null if no color was set.
            return ((PersonasGuiTitleBarI)comp.getBasicPersonasDelegate()).getFontColor();
        }return null;
        }
    }, null);

    checkToken() ;

    traceExecution("JavaScript call: " + this.getClass().getName()  + "." + className + "() returns '" + retval + "'"); 

    return retval;
}
/**
 * Method setFontColor
 * Sets the font color for the font in your title bar
 * 
 * @param    A <code>Object</code> _fontColor
 * 
 */ 
/***********************************************************************
 * Method setFontColor
 * Sets the font color for the font in your title bar
 *
 * @param    A <code>Object</code> _fontColor
 *
 **********************************************************************/
public void setFontColor( final Object _fontColor )
{
    final String className = "setFontColor";
    traceExecution("JavaScript call: " + this.getClass().getName()  + "." + className + "('" + _fontColor + "') started"); 

    checkToken() ;

    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), new PrivilegedAction() {
        public Object run() {

          GuiTitleBar comp = (GuiTitleBar)mScriptObject;
          
          if (comp.getBasicPersonasDelegate() == null) {
              PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
              comp.setPersonasDelegate(componentDelegate);
          }

      ((PersonasGuiTitleBarI)comp.getBasicPersonasDelegate()).setFontColor(_fontColor);
          
      comp.getPersonasManager()
          .addFlavorAugment(comp.getPersonasType(),
                  "fontColor",
                  comp.getPersonasId(),
                  String.valueOf(_fontColor));
      return null;
        }
    }, null);

    checkToken() ;

}
/**
 * Method getFontWeight
 * Gives you the currently set Font weight (thickness) of the font
 * 
 * @return    A <code>String</code>
 * 
 */ 
/***********************************************************************
 * Method getFontWeight
 * Gives you the currently set Font weight (thickness) of the font
 *
 * @return    A <code>String</code>
 *
 **********************************************************************/
public String getFontWeight( )
{
    final String className = "getFontWeight";
    traceExecution("JavaScript call: " + this.getClass().getName()  + "." + className + "() started"); 

    checkToken() ;

    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    String retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<String>() {
        public String run() {
            GuiTitleBar comp = (GuiTitleBar)mScriptObject;
            
            if (comp.getBasicPersonasDelegate() != null) {
                Object _fontWeight = ((PersonasGuiTitleBarI)comp.getBasicPersonasDelegate()).getFontWeight();
                if (_fontWeight != null)
                return _fontWeight.toString();
            }
            return null;
        }
    }, null);

    checkToken() ;

    traceExecution("JavaScript call: " + this.getClass().getName()  + "." + className + "() returns '" + retval + "'"); 

    return retval;
}
/**
 * Method setFontWeight
 * Sets the font weight for the Title bar
 * 
 * @param    A <code>String</code> _fontWeight
 * 
 */ 
/***********************************************************************
 * Method setFontWeight
 * Sets the font weight for the Title bar
 *
 * @param    A <code>String</code> _fontWeight
 *
 **********************************************************************/
public void setFontWeight( final String _fontWeight )
{
    final String className = "setFontWeight";
    traceExecution("JavaScript call: " + this.getClass().getName()  + "." + className + "('" + _fontWeight + "') started"); 

    checkToken() ;

    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), new PrivilegedAction() {
        public Object run() {

          GuiTitleBar comp = (GuiTitleBar)mScriptObject;
          
          if (comp.getBasicPersonasDelegate() == null) {
              PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
              comp.setPersonasDelegate(componentDelegate);
          }

      ((PersonasGuiTitleBarI)comp.getBasicPersonasDelegate()).setFontWeight(PersonasEnum_fontWeight.fromString(String.valueOf(_fontWeight)));
          
      comp.getPersonasManager()
          .addFlavorAugment(comp.getPersonasType(),
                  "fontWeight",
                  comp.getPersonasId(),
                  String.valueOf(_fontWeight));
      return null;
        }
    }, null);

    checkToken() ;

}
/**
 * Method getBorderColor
 * Gives you the border color of the Title bar
 * 
 * @return    A <code>Object</code>
 * 
 */ 
/***********************************************************************
 * Method getBorderColor
 * Gives you the border color of the Title bar
 *
 * @return    A <code>Object</code>
 *
 **********************************************************************/
public Object getBorderColor( )
{
    final String className = "getBorderColor";
    traceExecution("JavaScript call: " + this.getClass().getName()  + "." + className + "() started"); 

    checkToken() ;

    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Object retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Object>() {
        public Object run() {
            GuiTitleBar comp = (GuiTitleBar)mScriptObject;
            
            if (comp.getBasicPersonasDelegate() != null) {
            return ((PersonasGuiTitleBarI)comp.getBasicPersonasDelegate()).getBorderColor();
        }return null;
        }
    }, null);

    checkToken() ;

    traceExecution("JavaScript call: " + this.getClass().getName()  + "." + className + "() returns '" + retval + "'"); 

    return retval;
}
/**
 * Method setBorderColor
 * Sets the border color of the title text bar
 * 
 * @param    A <code>Object</code> _borderColor
 * 
 */ 
/***********************************************************************
 * Method setBorderColor
 * Sets the border color of the title text bar
 *
 * @param    A <code>Object</code> _borderColor
 *
 **********************************************************************/
public void setBorderColor( final Object _borderColor )
{
    final String className = "setBorderColor";
    traceExecution("JavaScript call: " + this.getClass().getName()  + "." + className + "('" + _borderColor + "') started"); 

    checkToken() ;

    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), new PrivilegedAction() {
        public Object run() {

          GuiTitleBar comp = (GuiTitleBar)mScriptObject;
          
          if (comp.getBasicPersonasDelegate() == null) {
              PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
              comp.setPersonasDelegate(componentDelegate);
          }

      ((PersonasGuiTitleBarI)comp.getBasicPersonasDelegate()).setBorderColor(_borderColor);
          
      comp.getPersonasManager()
          .addFlavorAugment(comp.getPersonasType(),
                  "borderColor",
                  comp.getPersonasId(),
                  String.valueOf(_borderColor));
      return null;
        }
    }, null);

    checkToken() ;

}
/**
 * Method getBorderRadius
 * Gives you the currently set border radius
 * 
 * @return    A <code>String</code>
 * 
 */ 
/***********************************************************************
 * Method getBorderRadius
 * Gives you the currently set border radius
 *
 * @return    A <code>String</code>
 *
 **********************************************************************/
public String getBorderRadius( )
{
    final String className = "getBorderRadius";
    traceExecution("JavaScript call: " + this.getClass().getName()  + "." + className + "() started"); 

    checkToken() ;

    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    String retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<String>() {
        public String run() {
            GuiTitleBar comp = (GuiTitleBar)mScriptObject;
            
            if (comp.getBasicPersonasDelegate() != null) {
                Object _borderRadius = ((PersonasGuiTitleBarI)comp.getBasicPersonasDelegate()).getBorderRadius();
                if (_borderRadius != null)
                return _borderRadius.toString();
            }
            return null;
        }
    }, null);

    checkToken() ;

    traceExecution("JavaScript call: " + this.getClass().getName()  + "." + className + "() returns '" + retval + "'"); 

    return retval;
}
/**
 * Method setBorderRadius
 * Sets the border radius
 * 
 * @param    A <code>String</code> _borderRadius
 * 
 */ 
/***********************************************************************
 * Method setBorderRadius
 * Sets the border radius
 *
 * @param    A <code>String</code> _borderRadius
 *
 **********************************************************************/
public void setBorderRadius( final String _borderRadius )
{
    final String className = "setBorderRadius";
    traceExecution("JavaScript call: " + this.getClass().getName()  + "." + className + "('" + _borderRadius + "') started"); 

    checkToken() ;

    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), new PrivilegedAction() {
        public Object run() {

          GuiTitleBar comp = (GuiTitleBar)mScriptObject;
          
          if (comp.getBasicPersonasDelegate() == null) {
              PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
              comp.setPersonasDelegate(componentDelegate);
          }

      ((PersonasGuiTitleBarI)comp.getBasicPersonasDelegate()).setBorderRadius(PersonasEnum_borderWidth.fromString(String.valueOf(_borderRadius)));
          
      comp.getPersonasManager()
          .addFlavorAugment(comp.getPersonasType(),
                  "borderRadius",
                  comp.getPersonasId(),
                  String.valueOf(_borderRadius));
      return null;
        }
    }, null);

    checkToken() ;

}
/**
 * Method getBorderWidth
 * Gives you the current width of the border 
 * 
 * @return    A <code>String</code>
 * 
 */ 
/***********************************************************************
 * Method getBorderWidth
 * Gives you the current width of the border
 *
 * @return    A <code>String</code>
 *
 **********************************************************************/
public String getBorderWidth( )
{
    final String className = "getBorderWidth";
    traceExecution("JavaScript call: " + this.getClass().getName()  + "." + className + "() started"); 

    checkToken() ;

    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    String retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<String>() {
        public String run() {
            GuiTitleBar comp = (GuiTitleBar)mScriptObject;
            
            if (comp.getBasicPersonasDelegate() != null) {
                Object _borderWidth = ((PersonasGuiTitleBarI)comp.getBasicPersonasDelegate()).getBorderWidth();
                if (_borderWidth != null)
                return _borderWidth.toString();
            }
            return null;
        }
    }, null);

    checkToken() ;

    traceExecution("JavaScript call: " + this.getClass().getName()  + "." + className + "() returns '" + retval + "'"); 

    return retval;
}
/**
 * Method setBorderWidth
 * Sets the width of the border
 * 
 * @param    A <code>String</code> _borderWidth
 * 
 */ 
/***********************************************************************
 * Method setBorderWidth
 * Sets the width of the border
 *
 * @param    A <code>String</code> _borderWidth
 *
 **********************************************************************/
public void setBorderWidth( final String _borderWidth )
{
    final String className = "setBorderWidth";
    traceExecution("JavaScript call: " + this.getClass().getName()  + "." + className + "('" + _borderWidth + "') started"); 

    checkToken() ;

    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), new PrivilegedAction() {
        public Object run() {

          GuiTitleBar comp = (GuiTitleBar)mScriptObject;
          
          if (comp.getBasicPersonasDelegate() == null) {
              PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
              comp.setPersonasDelegate(componentDelegate);
          }

      ((PersonasGuiTitleBarI)comp.getBasicPersonasDelegate()).setBorderWidth(PersonasEnum_borderWidth.fromString(String.valueOf(_borderWidth)));
          
      comp.getPersonasManager()
          .addFlavorAugment(comp.getPersonasType(),
                  "borderWidth",
                  comp.getPersonasId(),
                  String.valueOf(_borderWidth));
      return null;
        }
    }, null);

    checkToken() ;

}
/**
 * Method getHoverBorderColor
 * Gives you the color of the border when you hover over it with your mouse
 * 
 * @return    A <code>Object</code>
 * 
 */ 
/***********************************************************************
 * Method getHoverBorderColor
 * Gives you the color of the border when you hover over it with your mouse
 *
 * @return    A <code>Object</code>
 *
 **********************************************************************/
public Object getHoverBorderColor( )
{
    final String className = "getHoverBorderColor";
    traceExecution("JavaScript call: " + this.getClass().getName()  + "." + className + "() started"); 

    checkToken() ;

    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Object retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Object>() {
        public Object run() {
            GuiTitleBar comp = (GuiTitleBar)mScriptObject;
            
            if (comp.getBasicPersonasDelegate() != null) {
            return ((PersonasGuiTitleBarI)comp.getBasicPersonasDelegate()).getHoverBorderColor();
        }return null;
        }
    }, null);

    checkToken() ;

    traceExecution("JavaScript call: " + this.getClass().getName()  + "." + className + "() returns '" + retval + "'"); 

    return retval;
}
/**
 * Method setHoverBorderColor
 * Sets the color of the border when you hover over it with your mouse
 * 
 * @param    A <code>Object</code> _hoverBorderColor
 * 
 */ 
/***********************************************************************
 * Method setHoverBorderColor
 * Sets the color of the border when you hover over it with your mouse
 *
 * @param    A <code>Object</code> _hoverBorderColor
 *
 **********************************************************************/
public void setHoverBorderColor( final Object _hoverBorderColor )
{
    final String className = "setHoverBorderColor";
    traceExecution("JavaScript call: " + this.getClass().getName()  + "." + className + "('" + _hoverBorderColor + "') started"); 

    checkToken() ;

    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), new PrivilegedAction() {
        public Object run() {

          GuiTitleBar comp = (GuiTitleBar)mScriptObject;
          
          if (comp.getBasicPersonasDelegate() == null) {
              PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
              comp.setPersonasDelegate(componentDelegate);
          }

      ((PersonasGuiTitleBarI)comp.getBasicPersonasDelegate()).setHoverBorderColor(_hoverBorderColor);
          
      comp.getPersonasManager()
          .addFlavorAugment(comp.getPersonasType(),
                  "hoverBorderColor",
                  comp.getPersonasId(),
                  String.valueOf(_hoverBorderColor));
      return null;
        }
    }, null);

    checkToken() ;

}
/**
 * Method getDisabledBorderColor
 * Gives you the color of the border of a disabled title bar
 * 
 * @return    A <code>Object</code>
 * 
 */ 
/***********************************************************************
 * Method getDisabledBorderColor
 * Gives you the color of the border of a disabled title bar
 *
 * @return    A <code>Object</code>
 *
 **********************************************************************/
public Object getDisabledBorderColor( )
{
    final String className = "getDisabledBorderColor";
    traceExecution("JavaScript call: " + this.getClass().getName()  + "." + className + "() started"); 

    checkToken() ;

    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Object retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Object>() {
        public Object run() {
            GuiTitleBar comp = (GuiTitleBar)mScriptObject;
            
            if (comp.getBasicPersonasDelegate() != null) {
            return ((PersonasGuiTitleBarI)comp.getBasicPersonasDelegate()).getDisabledBorderColor();
        }return null;
        }
    }, null);

    checkToken() ;

    traceExecution("JavaScript call: " + this.getClass().getName()  + "." + className + "() returns '" + retval + "'"); 

    return retval;
}
/**
 * Method setDisabledBorderColor
 * Sets the color of the border of a disabled title bar
 * 
 * @param    A <code>Object</code> _disabledBorderColor
 * 
 */ 
/***********************************************************************
 * Method setDisabledBorderColor
 * Sets the color of the border of a disabled title bar
 *
 * @param    A <code>Object</code> _disabledBorderColor
 *
 **********************************************************************/
public void setDisabledBorderColor( final Object _disabledBorderColor )
{
    final String className = "setDisabledBorderColor";
    traceExecution("JavaScript call: " + this.getClass().getName()  + "." + className + "('" + _disabledBorderColor + "') started"); 

    checkToken() ;

    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), new PrivilegedAction() {
        public Object run() {

          GuiTitleBar comp = (GuiTitleBar)mScriptObject;
          
          if (comp.getBasicPersonasDelegate() == null) {
              PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
              comp.setPersonasDelegate(componentDelegate);
          }

      ((PersonasGuiTitleBarI)comp.getBasicPersonasDelegate()).setDisabledBorderColor(_disabledBorderColor);
          
      comp.getPersonasManager()
          .addFlavorAugment(comp.getPersonasType(),
                  "disabledBorderColor",
                  comp.getPersonasId(),
                  String.valueOf(_disabledBorderColor));
      return null;
        }
    }, null);

    checkToken() ;

}
/**
 * Method getBorderStyle
 * Get the currently set border style
 * 
 * @return    A <code>String</code>
 * 
 */ 
/***********************************************************************
 * Method getBorderStyle
 * Get the currently set border style
 *
 * @return    A <code>String</code>
 *
 **********************************************************************/
public String getBorderStyle( )
{
    final String className = "getBorderStyle";
    traceExecution("JavaScript call: " + this.getClass().getName()  + "." + className + "() started"); 

    checkToken() ;

    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    String retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<String>() {
        public String run() {
            GuiTitleBar comp = (GuiTitleBar)mScriptObject;
            
            if (comp.getBasicPersonasDelegate() != null) {
                Object _borderStyle = ((PersonasGuiTitleBarI)comp.getBasicPersonasDelegate()).getBorderStyle();
                if (_borderStyle != null)
                return _borderStyle.toString();
            }
            return null;
        }
    }, null);

    checkToken() ;

    traceExecution("JavaScript call: " + this.getClass().getName()  + "." + className + "() returns '" + retval + "'"); 

    return retval;
}
/**
 * Method setBorderStyle
 * Sets the style of the border
 * 
 * @param    A <code>String</code> _borderStyle
 * 
 */ 
/***********************************************************************
 * Method setBorderStyle
 * Sets the style of the border
 *
 * @param    A <code>String</code> _borderStyle
 *
 **********************************************************************/
public void setBorderStyle( final String _borderStyle )
{
    final String className = "setBorderStyle";
    traceExecution("JavaScript call: " + this.getClass().getName()  + "." + className + "('" + _borderStyle + "') started"); 

    checkToken() ;

    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), new PrivilegedAction() {
        public Object run() {

          GuiTitleBar comp = (GuiTitleBar)mScriptObject;
          
          if (comp.getBasicPersonasDelegate() == null) {
              PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
              comp.setPersonasDelegate(componentDelegate);
          }

      ((PersonasGuiTitleBarI)comp.getBasicPersonasDelegate()).setBorderStyle(PersonasEnum_borderStyle.fromString(String.valueOf(_borderStyle)));
          
      comp.getPersonasManager()
          .addFlavorAugment(comp.getPersonasType(),
                  "borderStyle",
                  comp.getPersonasId(),
                  String.valueOf(_borderStyle));
      return null;
        }
    }, null);

    checkToken() ;

}
/**
 * Method getTooltip
 * Gives you a text for your tooltip to diplay as soon as you hover over the title bar
 * 
 * @return    A <code>String</code>
 * 
 */ 
/***********************************************************************
 * Method getTooltip
 * Gives you a text for your tooltip to diplay as soon as you hover over the title bar
 *
 * @return    A <code>String</code>
 *
 **********************************************************************/
public String getTooltip( )
{
    final String className = "getTooltip";
    traceExecution("JavaScript call: " + this.getClass().getName()  + "." + className + "() started"); 

    checkToken() ;

    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    String retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<String>() {
        public String run() {
            // The tooltip is read from the component's Personas view rather than from the
            // delegate, like the text.
            return ((GuiTitleBar) mScriptObject).getPersonasTooltip();
        }
    }, null);

    checkToken() ;

    traceExecution("JavaScript call: " + this.getClass().getName()  + "." + className + "() returns '" + retval + "'"); 

    return retval;
}
/**
 * Method setTooltip
 * Sets the text of a tooltip which appears as soon as you hover over the title bar
 * 
 * @param    A <code>String</code> _tooltip
 * 
 */ 
/***********************************************************************
 * Method setTooltip
 * Sets the text of a tooltip which appears as soon as you hover over the title bar
 *
 * @param    A <code>String</code> _tooltip
 *
 **********************************************************************/
public void setTooltip( final String _tooltip )
{
    final String className = "setTooltip";
    traceExecution("JavaScript call: " + this.getClass().getName()  + "." + className + "('" + _tooltip + "') started"); 

    checkToken() ;

    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }

    Subject.doAsPrivileged(getSubject(), new PrivilegedAction() {
        public Object run() {

          GuiTitleBar comp = (GuiTitleBar)mScriptObject;
          
          if (comp.getBasicPersonasDelegate() == null) {
              PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
              comp.setPersonasDelegate(componentDelegate);
          }

      ((PersonasGuiTitleBarI)comp.getBasicPersonasDelegate()).setTooltip(_tooltip);
          
      comp.getPersonasManager()
          .addFlavorAugment(comp.getPersonasType(),
                  "tooltip",
                  comp.getPersonasId(),
                  String.valueOf(_tooltip));
      return null;
        }
    }, null);

    checkToken() ;

}
// additional methods

  protected String _getProperty(String propertyName) throws PersonasIllegalAccess, PersonasInvalidArgument
  {
    String methodTypeName = "getProperty";
    // Property names are matched exactly and case-sensitively by the string switch. Any name not
    // listed here falls through to the superclass, so a property added to this title bar needs a
    // case here to take precedence. A null propertyName throws NullPointerException, because a
    // switch on a String dereferences it.
    switch(propertyName) {

	case "backgroundColor":
        // The background color comes from an inherited getter; only a non-null result is converted
        // to text.
        Object _backgroundColor = getBackgroundColor();
        if(_backgroundColor != null) {
          return _backgroundColor.toString();
        };
        break;

	case "borderColor":
        Object _borderColor = getBorderColor();
        if(_borderColor != null) {
          return _borderColor.toString();
        };
        break;

	case "borderRadius":
        Object _borderRadius = getBorderRadius();
        if(_borderRadius != null) {
          return _borderRadius.toString();
        };
        break;

	case "borderStyle":
        Object _borderStyle = getBorderStyle();
        if(_borderStyle != null) {
          return _borderStyle.toString();
        };
        break;

	case "borderWidth":
        Object _borderWidth = getBorderWidth();
        if(_borderWidth != null) {
          return _borderWidth.toString();
        };
        break;

	case "clickable":
        // Boolean properties are reported as the literal strings "true" and "false", so
        // getProperty always yields a string for them and never null.
        if (isClickable()) {
            return "true";
        }
        return "false";

	case "contextMenuVisible":
        // Reading 'contextMenuVisible' through getProperty is refused, and _setProperty refuses
        // writing it too.
        throw new PersonasIllegalAccess(methodTypeName + "(): The property 'contextMenuVisible' is NOT Readable property.");

	case "customStyle":
        // 'customStyle' is likewise neither readable nor writable through the property interface.
        throw new PersonasIllegalAccess(methodTypeName + "(): The property 'customStyle' is NOT Readable property.");

	case "disabledBorderColor":
        Object _disabledBorderColor = getDisabledBorderColor();
        if(_disabledBorderColor != null) {
          return _disabledBorderColor.toString();
        };
        break;

	case "fontColor":
        Object _fontColor = getFontColor();
        if(_fontColor != null) {
          return _fontColor.toString();
        };
        break;

	case "fontFamily":
        Object _fontFamily = getFontFamily();
        if(_fontFamily != null) {
          return _fontFamily.toString();
        };
        break;

	case "fontSize":
        Object _fontSize = getFontSize();
        if(_fontSize != null) {
          return _fontSize.toString();
        };
        break;

	case "fontStyle":
        Object _fontStyle = getFontStyle();
        if(_fontStyle != null) {
          return _fontStyle.toString();
        };
        break;

	case "fontWeight":
        Object _fontWeight = getFontWeight();
        if(_fontWeight != null) {
          return _fontWeight.toString();
        };
        break;

	case "highlighted":
        if (isHighlighted()) {
            return "true";
        }
        return "false";

	case "horizontalAlign":
        Object _horizontalAlign = getHorizontalAlign();
        if(_horizontalAlign != null) {
          return _horizontalAlign.toString();
        };
        break;

	case "hoverBorderColor":
        Object _hoverBorderColor = getHoverBorderColor();
        if(_hoverBorderColor != null) {
          return _hoverBorderColor.toString();
        };
        break;

	case "id":
        // The id, parent id, text, tooltip and type are returned as given by their getters, so
        // they may be null without falling through to the final return.
        return getId();

	case "parentID":
        return getParentID();

	case "text":
        return getText();

	case "textDecoration":
        Object _textDecoration = getTextDecoration();
        if(_textDecoration != null) {
          return _textDecoration.toString();
        };
        break;

	case "tooltip":
        return getTooltip();

	case "type":
        return getType();

	case "visible":
        if (isVisible()) {
            return "true";
        }
        return "false";

	case "parent":
        // The 'parent' property is refused with PersonasInvalidArgument rather than
        // PersonasIllegalAccess, because it is readable but its component type cannot be returned
        // as a string.
        throw new PersonasInvalidArgument(methodTypeName + "(): The property 'parent' has a return type of 'GuiComponent' which is not supported by the getProperty function.");
      default:
        return super._getProperty(propertyName);
    }
    // This is reached only through a case that breaks, which happens when the matching getter
    // returned null. The caller therefore gets null for an unset styling property, not an empty
    // string.
    return null;
  }

  protected void _setProperty(String propertyName, Object value) throws PersonasInvalidArgument, PersonasIllegalAccess
  {
    String methodTypeName = "setProperty";
	    // Writable styling properties are passed on as their toString() form, so scripts may hand
	    // over numbers or other objects. A null value stays null rather than becoming the text
	    // "null" at this point. Read-only names throw before any state is touched.
	    switch(propertyName) {
		case "backgroundColor":
		   setBackgroundColor(value != null ? value.toString() : null);
		   break;
		case "borderColor":
		   setBorderColor(value != null ? value.toString() : null);
		   break;
		case "borderRadius":
		   setBorderRadius(value != null ? value.toString() : null);
		   break;
		case "borderStyle":
		   setBorderStyle(value != null ? value.toString() : null);
		   break;
		case "borderWidth":
		   setBorderWidth(value != null ? value.toString() : null);
		   break;
		case "clickable":
		   // The clickable flag can be read but not written through setProperty.
		   throw new PersonasIllegalAccess(methodTypeName + "(): The property 'clickable' is Read-Only property.");
		case "contextMenuVisible":
		   throw new PersonasIllegalAccess(methodTypeName + "(): The property 'contextMenuVisible' is Read-Only property.");
		case "customStyle":
		   throw new PersonasIllegalAccess(methodTypeName + "(): The property 'customStyle' is Read-Only property.");
		case "disabledBorderColor":
		   setDisabledBorderColor(value != null ? value.toString() : null);
		   break;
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
		case "highlighted":
		   // A non-null value is parsed with Boolean.valueOf, so any text other than a
		   // case-insensitive "true" sets false. For example, "yes" and "1" both become false.
		   setHighlighted(value != null ? Boolean.valueOf(value.toString()) : null);
		   break;
		case "horizontalAlign":
		   setHorizontalAlign(value != null ? value.toString() : null);
		   break;
		case "hoverBorderColor":
		   setHoverBorderColor(value != null ? value.toString() : null);
		   break;
		case "id":
		   throw new PersonasIllegalAccess(methodTypeName + "(): The property 'id' is Read-Only property.");
		case "parent":
		   throw new PersonasIllegalAccess(methodTypeName + "(): The property 'parent' is Read-Only property.");
		case "parentID":
		   throw new PersonasIllegalAccess(methodTypeName + "(): The property 'parentID' is Read-Only property.");
		case "text":
		   setText(value != null ? value.toString() : null);
		   break;
		case "textDecoration":
		   setTextDecoration(value != null ? value.toString() : null);
		   break;
		case "tooltip":
		   setTooltip(value != null ? value.toString() : null);
		   break;
		case "type":
		   throw new PersonasIllegalAccess(methodTypeName + "(): The property 'type' is Read-Only property.");
		case "visible":
		   // The visible flag can be read but not written through setProperty.
		   throw new PersonasIllegalAccess(methodTypeName + "(): The property 'visible' is Read-Only property.");
		default:
					// Names not handled here are left to the superclass, which also raises the
					// error for unknown names if it does so.
					super._setProperty(propertyName, value);
		    	break;
    }
  }
}
