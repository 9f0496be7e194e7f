/*
 * Exposes a GuiUserArea to scripts as a set of property getters and setters plus hide(). Every
 * public method follows the same order: trace the start, call checkToken, throw a RuntimeException
 * if mScriptObject is null, run the component access inside Subject.doAsPrivileged under
 * getSubject(), call checkToken again, and for getters trace the result. The five background style
 * properties live on a Personas delegate obtained from the component. Their getters read that
 * delegate only if it already exists, while their setters create it on demand and also register a
 * flavor augment through the component's Personas manager. _getProperty and _setProperty route
 * property names to these accessors or to inherited ones, reject the rest with exceptions, and
 * hand unknown names to the superclass.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.control.GuiUserArea;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasEnum_backgroundRepeat;
import com.sap.platin.r3.personas.api.PersonasEnum_horizontalAlign;
import com.sap.platin.r3.personas.api.PersonasEnum_stretch;
import com.sap.platin.r3.personas.api.PersonasEnum_verticalAlign;
import com.sap.platin.r3.personas.api.PersonasGuiUserAreaI;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * Each privileged action casts mScriptObject to GuiUserArea, so a wrapper around any other
 * component type fails with ClassCastException on its first call. The class declares no fields of
 * its own.
 */
public class PersonasGuiUserAreaWrapper extends PersonasGuiVContainerWrapper
{
  
    
  /**
   * Both arguments are passed unchanged to the superclass constructor.
   */
  public PersonasGuiUserAreaWrapper( Object realComponent, Object iSubject )
  {
    super( realComponent, iSubject );
  }

  /**
   * Returns the delegate's vertical alignment as its toString() text. It returns null when the
   * component has no Personas delegate yet or the delegate holds null. It never creates a
   * delegate, so reading before any setter has run yields null.
   */
  public String getBackgroundVerticalAlign()
  {
    String retval = null;
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBackgroundVerticalAlign() started");
    checkToken();
    // A wrapper whose script object has been cleared fails here with a RuntimeException, before
    // any privileged work starts; every public method repeats this check after the first
    // checkToken call.
    if (mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    // The action runs under the wrapper's subject with a null AccessControlContext. The Object
    // result is cast to String, which holds because run returns only a toString() result or null.
    retval = (String)Subject.doAsPrivileged(getSubject(), new PrivilegedAction()
    {
      public Object run()
      {
        PersonasBasicComponentI realComp;
        
        GuiUserArea comp = (GuiUserArea)mScriptObject;      
        if (comp.getBasicPersonasDelegate() != null)
        {
          realComp = comp.getBasicPersonasDelegate();
          Object _backgroundVerticalAlign = ((PersonasGuiUserAreaI) realComp).getBackgroundVerticalAlign();
          if (_backgroundVerticalAlign != null)
             return _backgroundVerticalAlign.toString();
          else
             return null;
        }
        return null;
      }
    }, null);
    // checkToken is called again after the privileged work, and the result is traced only once
    // that call has returned.
    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBackgroundVerticalAlign() returns '" + retval + "'");
    return retval;
  }
  
  /**
   * The text is parsed by PersonasEnum_verticalAlign.fromString and written to the delegate, then
   * recorded as a flavor augment carrying the same text. String.valueOf turns a null argument into
   * the text "null", so setBackgroundVerticalAlign(null) parses and records "null" rather than
   * passing null through.
   */
  public void setBackgroundVerticalAlign(final String _backgroundVerticalAlign)
  {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setBackgroundVerticalAlign('" + _backgroundVerticalAlign + "') started");
    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), new PrivilegedAction()
     {
      public Object run()
      {
        GuiUserArea comp = (GuiUserArea)mScriptObject;
        PersonasBasicComponentI realComp;
          
        // The delegate is created lazily through the component's Personas manager and attached to
        // the component. It is the setters, not the getters, that bring a delegate into existence.
        if (comp.getBasicPersonasDelegate() == null) 
        {
          realComp = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
          comp.setPersonasDelegate(realComp);
        }

        // The delegate is read back from the component instead of reusing realComp, so both
        // branches use what the component now reports. The cast to PersonasGuiUserAreaI throws
        // ClassCastException if the delegate is of another kind.
        realComp = comp.getBasicPersonasDelegate();
        ((PersonasGuiUserAreaI) realComp).setBackgroundVerticalAlign(PersonasEnum_verticalAlign.fromString(String.valueOf(_backgroundVerticalAlign)));
        // The augment is keyed by the component's Personas type, the property name and the
        // component's Personas id. It stores the caller's text as given, not the parsed enum's
        // toString().
        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(),"backgroundVerticalAlign", comp.getPersonasId(), String.valueOf(_backgroundVerticalAlign));

        return null;
      }
    }, null);
    checkToken();
  }

  /**
   * Same shape as getBackgroundVerticalAlign: null without a delegate or value, otherwise the
   * delegate value's toString().
   */
  public String getBackgroundHorizontalAlign()
  {
    String retval = null;
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBackgroundHorizontalAlign() started");
    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    retval = (String)Subject.doAsPrivileged(getSubject(), new PrivilegedAction()
    {
      public Object run()
      {
        PersonasBasicComponentI realComp;
        
        GuiUserArea comp = (GuiUserArea)mScriptObject;      
        if (comp.getBasicPersonasDelegate() != null)
        {
          realComp = comp.getBasicPersonasDelegate();
          Object _backgroundHorizontalAlign = ((PersonasGuiUserAreaI) realComp).getBackgroundHorizontalAlign();
          if (_backgroundHorizontalAlign != null)
             return _backgroundHorizontalAlign.toString();
          else
             return null;
        }
        return null;
      }
    }, null);
    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBackgroundHorizontalAlign() returns '" + retval + "'");
    return retval;
  }
  
  /**
   * Mirrors setBackgroundVerticalAlign, but parses with PersonasEnum_horizontalAlign and records
   * the augment under backgroundHorizontalAlign.
   */
  public void setBackgroundHorizontalAlign(final String _backgroundHorizontalAlign)
  {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setBackgroundHorizontalAlign('" + _backgroundHorizontalAlign + "') started");
    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), new PrivilegedAction()
     {
      public Object run()
      {
        GuiUserArea comp = (GuiUserArea)mScriptObject;
        PersonasBasicComponentI realComp;
          
        // Without a delegate, the first horizontal-align write creates one, and later getters of
        // any background property can then see it.
        if (comp.getBasicPersonasDelegate() == null) 
        {
          realComp = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
          comp.setPersonasDelegate(realComp);
        }

        realComp = comp.getBasicPersonasDelegate();
        ((PersonasGuiUserAreaI) realComp).setBackgroundHorizontalAlign(PersonasEnum_horizontalAlign.fromString(String.valueOf(_backgroundHorizontalAlign)));
        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(),"backgroundHorizontalAlign", comp.getPersonasId(), String.valueOf(_backgroundHorizontalAlign));

        return null;
      }
    }, null);
    checkToken();
  }

    
  /**
   * Unlike the other background getters, the image is returned as the delegate's raw object with
   * no toString(), so the caller gets whatever type the delegate holds. _getProperty converts it
   * to text afterwards.
   */
  public Object getBackgroundImage()
  {
    Object retval = null;
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBackgroundImage() started");
    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction()
    {
      public Object run()
      {
        PersonasBasicComponentI realComp;
        
        GuiUserArea comp = (GuiUserArea)mScriptObject;      
        if (comp.getBasicPersonasDelegate() != null)
        {
          realComp = comp.getBasicPersonasDelegate();
          return ((PersonasGuiUserAreaI) realComp).getBackgroundImage();
        }
        return null;
      }
    }, null);
    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBackgroundImage() returns '" + retval + "'");
    return retval;
  }

  /**
   * The image object reaches the delegate unchanged, with no enum parsing. The augment stores
   * String.valueOf of it, so a null image reaches the delegate as null but is recorded as "null".
   */
  public void setBackgroundImage(final Object _backgroundImage)
  {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setBackgroundImage('" + _backgroundImage + "') started");
    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), new PrivilegedAction()
     {
      public Object run()
      {
        GuiUserArea comp = (GuiUserArea)mScriptObject;
        PersonasBasicComponentI realComp;
          
        if (comp.getBasicPersonasDelegate() == null) 
        {
          realComp = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
          comp.setPersonasDelegate(realComp);
        }

        realComp = comp.getBasicPersonasDelegate();
        ((PersonasGuiUserAreaI) realComp).setBackgroundImage(_backgroundImage);
        // An image object is recorded through its toString() text, so the augment holds that text
        // rather than the object itself.
        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(),"backgroundImage", comp.getPersonasId(), String.valueOf(_backgroundImage));

        return null;
      }
    }, null);
    checkToken();
  }

    
  /**
   * Same lookup as the other enum-valued getters; null when no delegate exists or it holds no
   * stretch value.
   */
  public String getBackgroundStretch()
  {
    String retval = null;
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBackgroundStretch() started");
    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    retval = (String)Subject.doAsPrivileged(getSubject(), new PrivilegedAction()
    {
      public Object run()
      {
        PersonasBasicComponentI realComp;
        
        GuiUserArea comp = (GuiUserArea)mScriptObject;      
        if (comp.getBasicPersonasDelegate() != null)
        {
          realComp = comp.getBasicPersonasDelegate();
          Object _backgroundStretch = ((PersonasGuiUserAreaI) realComp).getBackgroundStretch();
          if (_backgroundStretch != null)
             return _backgroundStretch.toString();
          else
             return null;
        }
        return null;
      }
    }, null);
    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBackgroundStretch() returns '" + retval + "'");
    return retval;
  }
  
  /**
   * Parses with PersonasEnum_stretch.fromString before writing to the delegate, and records the
   * augment under backgroundStretch with the unparsed text.
   */
  public void setBackgroundStretch(final String _backgroundStretch)
  {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setBackgroundStretch('" + _backgroundStretch + "') started");
    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), new PrivilegedAction()
     {
      public Object run()
      {
        GuiUserArea comp = (GuiUserArea)mScriptObject;
        PersonasBasicComponentI realComp;
          
        if (comp.getBasicPersonasDelegate() == null) 
        {
          realComp = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
          comp.setPersonasDelegate(realComp);
        }

        realComp = comp.getBasicPersonasDelegate();
        ((PersonasGuiUserAreaI) realComp).setBackgroundStretch(PersonasEnum_stretch.fromString(String.valueOf(_backgroundStretch)));
        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(),"backgroundStretch", comp.getPersonasId(), String.valueOf(_backgroundStretch));

        return null;
      }
    }, null);
    checkToken();
  }

  /**
   * Reads backgroundRepeat from the delegate if present and returns its toString(), otherwise
   * null.
   */
  public String getBackgroundRepeat()
  {
    String retval = null;
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBackgroundRepeat() started");
    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    retval = (String)Subject.doAsPrivileged(getSubject(), new PrivilegedAction()
    {
      public Object run()
      {
        PersonasBasicComponentI realComp;
        
        GuiUserArea comp = (GuiUserArea)mScriptObject;      
        if (comp.getBasicPersonasDelegate() != null)
        {
          realComp = comp.getBasicPersonasDelegate();
          Object _backgroundRepeat = ((PersonasGuiUserAreaI) realComp).getBackgroundRepeat();
          if (_backgroundRepeat != null)
             return _backgroundRepeat.toString();
          else
             return null;
        }
        return null;
      }
    }, null);
    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getBackgroundRepeat() returns '" + retval + "'");
    return retval;
  }
  
  /**
   * Parses with PersonasEnum_backgroundRepeat and records the augment under backgroundRepeat. As
   * with the other setters, a null argument becomes the text "null" before parsing.
   */
  public void setBackgroundRepeat(final String _backgroundRepeat)
  {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".setBackgroundRepeat('" + _backgroundRepeat + "') started");
    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), new PrivilegedAction()
     {
      public Object run()
      {
        GuiUserArea comp = (GuiUserArea)mScriptObject;
        PersonasBasicComponentI realComp;
          
        if (comp.getBasicPersonasDelegate() == null) 
        {
          realComp = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
          comp.setPersonasDelegate(realComp);
        }

        realComp = comp.getBasicPersonasDelegate();
        ((PersonasGuiUserAreaI) realComp).setBackgroundRepeat(PersonasEnum_backgroundRepeat.fromString(String.valueOf(_backgroundRepeat)));
        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(),"backgroundRepeat", comp.getPersonasId(), String.valueOf(_backgroundRepeat));

        return null;
      }
    }, null);
    checkToken();
  }

  
  
  /**
   * Visibility, width and height are read straight from the GuiUserArea, not from the Personas
   * delegate, so they answer whether or not a delegate exists.
   */
  public boolean isVisible()
  {
    boolean retval;
    traceExecution("JavaScript call: " + this.getClass().getName() + ".isVisible() started");
    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    // doAsPrivileged returns Object, so the Boolean built in run is cast back and unboxed here.
    retval = ((Boolean)Subject.doAsPrivileged(getSubject(), new PrivilegedAction()
     {
      public Object run()
      {
       return Boolean.valueOf(((GuiUserArea)mScriptObject).isVisible());
      }
    }, null)).booleanValue();
    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".isVisible() returns '" + retval  + "'");
    return retval;
  }
  
  /**
   * Reads getPersonasWidth on the component and boxes the int so it can pass through
   * PrivilegedAction's Object result, then unboxes it after the call.
   */
  public int getWidth()
  {
    int retval;
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getWidth() started");
    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    retval = ((Integer)Subject.doAsPrivileged(getSubject(), new PrivilegedAction()
    {
      public Object run()
      {
       return Integer.valueOf(((GuiUserArea)mScriptObject).getPersonasWidth());
      }
    }, null)).intValue();
    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getWidth() returns '" + retval  + "'");
    return retval;
  }
  
  /**
   * Same path as getWidth, using getPersonasHeight on the component.
   */
  public int getHeight()
  {
    int retval;
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeight() started");
    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    retval = ((Integer)Subject.doAsPrivileged(getSubject(), new PrivilegedAction()
    {
      public Object run()
      {
       return Integer.valueOf(((GuiUserArea)mScriptObject).getPersonasHeight());
      }
    }, null)).intValue();
    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeight() returns '" + retval  + "'");
    return retval;
  }
  
  
  /**
   * Acts on the component itself rather than the delegate, records no flavor augment, and writes
   * only a start trace, with no completion trace.
   */
  public void hide()
  {
    traceExecution("JavaScript call: " + this.getClass().getName() + ".hide(        ) started");
    checkToken();
    if (mScriptObject == null)
    {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), new PrivilegedAction()
    {
     public Object run()
     {
      ((GuiUserArea)mScriptObject).hide();
      return null;
     }
    }, null);
    checkToken();
  }
    
  
    
  /**
   * Maps a property name to its getter and returns text. Enum-valued and image properties come
   * back through toString(), with null kept as null. Booleans come back as "true" or "false", and
   * width and height through String.valueOf, so a width of 640 becomes "640".
   */
  protected String _getProperty(String id) throws PersonasIllegalAccess, PersonasInvalidArgument
  {

      String retval = null;
    
    // intern() is called on id, so a null id throws NullPointerException before any case is tried.
    switch(id.intern())
        {
        case "backgroundColor":
            // backgroundColor has no accessor in this class, so this uses the inherited
            // getBackgroundColor, as clickable, highlighted, id, parentID, tooltip and type do
            // below.
            Object _backgroundColor = getBackgroundColor();
            retval = (_backgroundColor != null) ? _backgroundColor.toString() : null;
            break;
        case "backgroundHorizontalAlign":
            Object _backgroundHorizontalAlign = getBackgroundHorizontalAlign();
            retval = (_backgroundHorizontalAlign != null) ? _backgroundHorizontalAlign.toString() : null;
            break;
        case "backgroundImage":
            Object _backgroundImage = getBackgroundImage();
            retval = (_backgroundImage != null) ? _backgroundImage.toString() : null;
            break;
        case "backgroundRepeat":
            Object _backgroundRepeat = getBackgroundRepeat();
            retval = (_backgroundRepeat != null) ? _backgroundRepeat.toString() : null;
            break;
        case "backgroundStretch":
            Object _backgroundStretch = getBackgroundStretch();
            retval = (_backgroundStretch != null) ? _backgroundStretch.toString() : null;
            break;
        case "backgroundVerticalAlign":
            Object _backgroundVerticalAlign = getBackgroundVerticalAlign();
            retval = (_backgroundVerticalAlign != null) ? _backgroundVerticalAlign.toString() : null;
            break;
        case "clickable":
            retval = (isClickable()) ? "true" : "false";
            break;
        // contextMenuVisible, create and customStyle have no getter here and are rejected with
        // PersonasIllegalAccess rather than reaching the superclass.
        case "contextMenuVisible":
            throw new PersonasIllegalAccess("getProperty(): The property 'contextMenuVisible' is NOT Readable property.");
        case "create":
            throw new PersonasIllegalAccess("getProperty(): The property 'create' is NOT Readable property.");
        case "customStyle":
            throw new PersonasIllegalAccess("getProperty(): The property 'customStyle' is NOT Readable property.");
        case "height":
            retval = String.valueOf(getHeight());
            break;
        case "highlighted":
            retval = (isHighlighted()) ? "true" : "false";
            break;
        case "id":
            retval = getId();
            break;
        // parent is rejected with PersonasInvalidArgument rather than PersonasIllegalAccess,
        // because its value is a GuiComponent, which cannot be returned as text.
        case "parent":
            throw new PersonasInvalidArgument("getProperty(): The property 'parent' has a return type of 'GuiComponent' which is not supported by the getProperty function.");
        case "parentID":
            retval = getParentID();
            break;
        case "tooltip":
            retval = getTooltip();
            break;
        case "type":
            retval = getType();
            break;
        case "visible":
            retval = (isVisible()) ? "true" : "false";
            break;
        case "width":
            retval = String.valueOf(getWidth());
            break;
        default:
            // Any name not listed above goes to the superclass's _getProperty, which also decides
            // what happens for unknown names.
            retval = super._getProperty(id);
        }

    return retval;
    
  }
  
  /**
   * Converts value to text with toString() (null stays null) and routes it to the matching setter.
   * Names treated as read-only throw PersonasIllegalAccess before any component or delegate state
   * changes. A null value still ends up as the text "null" in the delegate and the augment,
   * because each background setter applies String.valueOf.
   */
  protected void _setProperty(String id, Object value)throws PersonasInvalidArgument, PersonasIllegalAccess
  {
    
    switch(id.intern())
        {
        case "backgroundColor":
            setBackgroundColor(value != null ? value.toString() : null);
            break;
        case "backgroundHorizontalAlign":
            setBackgroundHorizontalAlign(value != null ? value.toString() : null);
            break;
        case "backgroundImage":
            // The image is passed as its toString() text here, so an image set through setProperty
            // reaches the delegate as a String, not as the original object.
            setBackgroundImage(value != null ? value.toString() : null);
            break;
        case "backgroundRepeat":
            setBackgroundRepeat(value != null ? value.toString() : null);
            break;
        case "backgroundStretch":
            setBackgroundStretch(value != null ? value.toString() : null);
            break;
        case "backgroundVerticalAlign":
            setBackgroundVerticalAlign(value != null ? value.toString() : null);
            break;
        // clickable, height, visible and width can be read through _getProperty but are rejected
        // here.
        case "clickable":
            throw new PersonasIllegalAccess("setProperty(): The property 'clickable' is Read-Only property.");
        case "contextMenuVisible":
            throw new PersonasIllegalAccess("setProperty(): The property 'contextMenuVisible' is Read-Only property.");
        case "create":
            throw new PersonasIllegalAccess("setProperty(): The property 'create' is Read-Only property.");
        case "customStyle":
            throw new PersonasIllegalAccess("setProperty(): The property 'customStyle' is Read-Only property.");
        case "height":
            throw new PersonasIllegalAccess("setProperty(): The property 'height' is Read-Only property.");
        case "highlighted":
            // Boolean.valueOf(String) is true only for "true" in any letter case, so "yes" or "1"
            // sets false. A null value is passed on as a null Boolean.
            setHighlighted( value != null ? Boolean.valueOf(value.toString()) : null);
            break;
        case "id":
            throw new PersonasIllegalAccess("setProperty(): The property 'id' is Read-Only property.");
        case "parent":
            throw new PersonasIllegalAccess("setProperty(): The property 'parent' is Read-Only property.");
        case "parentID":
            throw new PersonasIllegalAccess("setProperty(): The property 'parentID' is Read-Only property.");
        case "tooltip":
            // tooltip is written through the inherited setTooltip with the value's text.
            setTooltip(value != null ? value.toString() : null);
            break;
        case "type":
            throw new PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only property.");
        case "visible":
            throw new PersonasIllegalAccess("setProperty(): The property 'visible' is Read-Only property.");
        case "width":
            throw new PersonasIllegalAccess("setProperty(): The property 'width' is Read-Only property.");
        default:
            // Names not handled here, including unknown ones, are left to the superclass's
            // _setProperty.
            super._setProperty(id, value);
        }

  }
  
  
  
  
}
