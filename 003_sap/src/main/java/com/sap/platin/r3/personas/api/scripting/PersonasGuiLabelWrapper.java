/*
 * Exposes a label control to scripts by wrapping the object passed to the constructor, which each
 * method casts to GuiLabel. Every public method follows the same sequence: trace the start, call
 * checkToken, reject a null script object, do the real work inside Subject.doAsPrivileged with the
 * wrapper's subject, call checkToken again, and for getters trace the returned value. Icon,
 * clickable and press calls go straight to the GuiLabel, while the disabled colors are read from
 * the label's Personas delegate. Setters create that delegate on first use, push the value into it
 * and record a flavor augment with the Personas manager. _getProperty and _setProperty map
 * property names onto these accessors, convert values to and from strings, reject unreadable or
 * read-only names with exceptions, and hand any other name to the superclass.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.control.GuiLabel;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasGuiLabelI;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * mScriptObject, getSubject, checkToken and traceExecution come from the superclass chain; this
 * class only adds the label-specific accessors and the name-based property dispatch.
 */
public class PersonasGuiLabelWrapper extends PersonasGuiAtomicControlWrapper { 

  /**
   * Both arguments go to the superclass unchanged; the methods below cast the script object to
   * GuiLabel, so it must be one.
   */
  public PersonasGuiLabelWrapper(Object obj, Object session) { 
    super(obj, session);
  }

  /**
   * Reads the icon id from the GuiLabel itself rather than from its delegate, so it works before
   * any delegate exists; a null result is traced as 'null' and returned as is.
   */
  public String getIconId() { 
    traceExecution("JavaScript call: " + this.getClass().getName() +  ".getIconId() started");
    checkToken();
    // The null check comes after checkToken, so a failing token check is reported before an
    // invalidated script object; the message uses the runtime class name, which names a subclass
    // when one is used.
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    // The null third argument to doAsPrivileged runs the action against a fresh context built from
    // the subject alone, instead of the caller's current access control context.
    String retval = (String) Subject.doAsPrivileged(getSubject(), new PrivilegedAction()  {
      public Object run() {
        return ((GuiLabel) mScriptObject).getPersonasIconId();
      }
    }, null);
    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getIconId" + "() returns '" + retval + "'");
    return retval;
  }

  /**
   * Updates both the delegate and the GuiLabel, so later reads through getIconId see the new value
   * without a round trip through the delegate.
   */
  public void setIconId(final String _iconId) { 
    traceExecution("JavaScript call: " + this.getClass().getName() +  ".setIconId('" + _iconId + "') started");
    checkToken();
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), new PrivilegedAction()  {
      public Object run() {
        GuiLabel comp = (GuiLabel) mScriptObject;
        // The delegate is created lazily on the first write and stored on the component, so the
        // cast on the next line always has an object to work on; later setters reuse it.
        if (comp.getBasicPersonasDelegate() == null) {
          PersonasBasicComponentI componentDelegate =  comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
          comp.setPersonasDelegate(componentDelegate);
        }
        ((PersonasGuiLabelI) comp.getBasicPersonasDelegate()).setIconId(_iconId);
        // getIconId reads this label field, not the delegate, so skipping this line would leave
        // the getter returning the old id.
        comp.setPersonasIconId(_iconId);
        // Unlike clickable and the disabled colors, the icon id is only recorded as an augment for
        // new controls. String.valueOf turns a null id into the text "null".
        if (comp.isPersonasNewControl()) {
          comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "iconId", comp.getPersonasId(), String.valueOf(_iconId));
        }
        return null;
      }
    }, null);
    checkToken();
  }

  /**
   * Reads the flag straight from the label; "hasIcon" is readable through _getProperty but
   * rejected as read-only by _setProperty.
   */
  public boolean isHasIcon() { 
    traceExecution("JavaScript call: " + this.getClass().getName() +  ".isHasIcon() started");
    checkToken();
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    boolean retval = ((Boolean) Subject.doAsPrivileged(getSubject(), new PrivilegedAction()  {
      public Object run() {
        return ((GuiLabel) mScriptObject).isHasPersonasIcon();
      }
    }, null)).booleanValue();
    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".isHasIcon" + "() returns '" + retval + "'");
    return retval;
  }

  /**
   * Same pattern as getIconId, but for the icon URL stored on the label.
   */
  public String getIconUrl() { 
    traceExecution("JavaScript call: " + this.getClass().getName() +  ".getIconUrl() started");
    checkToken();
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    String retval = (String) Subject.doAsPrivileged(getSubject(), new PrivilegedAction()  {
      public Object run() {
        return ((GuiLabel) mScriptObject).getPersonasIconUrl();
      }
    }, null);
    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getIconUrl" + "() returns '" + retval + "'");
    return retval;
  }

  /**
   * Mirrors setIconId: creates the delegate if needed, updates delegate and label, and records an
   * "iconUrl" augment only for new controls.
   */
  public void setIconUrl(final String _iconUrl) { 
    traceExecution("JavaScript call: " + this.getClass().getName() +  ".setIconUrl('" + _iconUrl + "') started");
    checkToken();
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), new PrivilegedAction()  {
      public Object run() {
        GuiLabel comp = (GuiLabel) mScriptObject;
        if (comp.getBasicPersonasDelegate() == null) {
          PersonasBasicComponentI componentDelegate =  comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
          comp.setPersonasDelegate(componentDelegate);
        }
        ((PersonasGuiLabelI) comp.getBasicPersonasDelegate()).setIconUrl(_iconUrl);
        comp.setPersonasIconUrl(_iconUrl);
        if (comp.isPersonasNewControl()) {
          comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "iconUrl", comp.getPersonasId(), String.valueOf(_iconUrl));
        }
        return null;
      }
    }, null);
    checkToken();
  }

  /**
   * Reads the label's own clickable flag; setClickable writes to the delegate and the augment, not
   * to this label flag.
   */
  @Override
  public boolean isClickable() { 
    traceExecution("JavaScript call: " + this.getClass().getName() +  ".isClickable() started");
    checkToken();
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    boolean retval = ((Boolean) Subject.doAsPrivileged(getSubject(), new PrivilegedAction()  {
      public Object run() {
        return ((GuiLabel) mScriptObject).isPersonasClickable();
      }
    }, null)).booleanValue();
    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".isClickable" + "() returns '" + retval + "'");
    return retval;
  }

  /**
   * Records the augment on every call, whether or not the control is new; String.valueOf on the
   * boolean stores "true" or "false".
   */
  public void setClickable(final boolean _clickable) { 
    traceExecution("JavaScript call: " + this.getClass().getName() +  ".setClickable('" + _clickable + "') started");
    checkToken();
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), new PrivilegedAction()  {
      public Object run() {
        GuiLabel comp = (GuiLabel) mScriptObject;
        if (comp.getBasicPersonasDelegate() == null) {
          PersonasBasicComponentI componentDelegate =  comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
          comp.setPersonasDelegate(componentDelegate);
        }
        ((PersonasGuiLabelI) comp.getBasicPersonasDelegate()).setClickable(_clickable);
        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "clickable", comp.getPersonasId(), String.valueOf(_clickable));
        return null;
      }
    }, null);
    checkToken();
  }

  /**
   * Never creates a delegate on read: for a label that has not been styled yet this returns null,
   * and _getProperty passes that null on.
   */
  @Override
  public Object getDisabledFontColor() { 
    traceExecution("JavaScript call: " + this.getClass().getName() +  ".getDisabledFontColor() started");
    checkToken();
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    Object retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction()  {
      public Object run() {
        GuiLabel comp = (GuiLabel) mScriptObject;
        if (comp.getBasicPersonasDelegate() != null) {
          return ((PersonasGuiLabelI) comp.getBasicPersonasDelegate()).getDisabledFontColor();
        }
        return null;
      }
    }, null);
    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledFontColor" + "() returns '" + retval + "'");
    return retval;
  }

  /**
   * The augment stores String.valueOf of the value, so a color object is recorded by its toString
   * text and null by the text "null".
   */
  @Override
  public void setDisabledFontColor(final Object _disabledFontColor) { 
    traceExecution("JavaScript call: " + this.getClass().getName() +  ".setDisabledFontColor('" + _disabledFontColor + "') started");
    checkToken();
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), new PrivilegedAction()  {
      public Object run() {
        GuiLabel comp = (GuiLabel) mScriptObject;
        if (comp.getBasicPersonasDelegate() == null) {
          PersonasBasicComponentI componentDelegate =  comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
          comp.setPersonasDelegate(componentDelegate);
        }
        ((PersonasGuiLabelI) comp.getBasicPersonasDelegate()).setDisabledFontColor(_disabledFontColor);
        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "disabledFontColor", comp.getPersonasId(), String.valueOf(_disabledFontColor));
        return null;
      }
    }, null);
    checkToken();
  }

  /**
   * Same read rule as getDisabledFontColor: null when no delegate exists, otherwise the delegate's
   * value.
   */
  @Override
  public Object getDisabledBackgroundColor() { 
    traceExecution("JavaScript call: " + this.getClass().getName() +  ".getDisabledBackgroundColor() started");
    checkToken();
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    Object retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction()  {
      public Object run() {
        GuiLabel comp = (GuiLabel) mScriptObject;
        if (comp.getBasicPersonasDelegate() != null) {
          return ((PersonasGuiLabelI) comp.getBasicPersonasDelegate()).getDisabledBackgroundColor();
        }
        return null;
      }
    }, null);
    checkToken();
    traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledBackgroundColor" + "() returns '" + retval + "'");
    return retval;
  }

  /**
   * Same write sequence as setDisabledFontColor, recorded under the "disabledBackgroundColor"
   * augment key.
   */
  @Override
  public void setDisabledBackgroundColor(final Object _disabledBackgroundColor) { 
    traceExecution("JavaScript call: " + this.getClass().getName() +  ".setDisabledBackgroundColor('" + _disabledBackgroundColor + "') started");
    checkToken();
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), new PrivilegedAction()  {
      public Object run() {
        GuiLabel comp = (GuiLabel) mScriptObject;
        if (comp.getBasicPersonasDelegate() == null) {
          PersonasBasicComponentI componentDelegate =  comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
          comp.setPersonasDelegate(componentDelegate);
        }
        ((PersonasGuiLabelI) comp.getBasicPersonasDelegate()).setDisabledBackgroundColor(_disabledBackgroundColor);
        comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "disabledBackgroundColor", comp.getPersonasId(), String.valueOf(_disabledBackgroundColor));
        return null;
      }
    }, null);
    checkToken();
  }

  /**
   * Passes the press straight to the label; it creates no delegate and records no augment.
   */
  public void press() { 
    traceExecution("JavaScript call: " + this.getClass().getName() +  ".press(        ) started");
    checkToken();
    if (mScriptObject == null) {
      throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
    }
    Subject.doAsPrivileged(getSubject(), new PrivilegedAction()  {
      public Object run() {
        ((GuiLabel) mScriptObject).press();
        return null;
      }
    }, null);
    checkToken();
  }

  /**
   * Returns each readable property as a string: booleans as "true"/"false", ints through
   * String.valueOf (a height of 20 gives "20"), and objects through toString, with null kept as
   * null. A null name makes the String switch throw NullPointerException.
   */
  protected String _getProperty(String name) throws PersonasIllegalAccess, PersonasInvalidArgument { 

    switch(name) {

      case "associatedLabel":
        return getAssociatedLabel();


      case "backgroundColor":
        Object _backgroundColor = getBackgroundColor();
        return _backgroundColor != null ? _backgroundColor.toString() : null;


      case "clickable":
        return isClickable() ? "true" : "false";


      // These names throw here instead of reaching the default branch, so a superclass reader for
      // them is never called from this class.
      case "contextMenuVisible":
        throw  new PersonasIllegalAccess("getProperty(): The property '" + "contextMenuVisible" + "' is NOT Readable property."); 



      case "customStyle":
        throw  new PersonasIllegalAccess("getProperty(): The property '" + "customStyle" + "' is NOT Readable property."); 



      case "dataElement":
        throw  new PersonasIllegalAccess("getProperty(): The property '" + "dataElement" + "' is NOT Readable property."); 



      case "disabledBackgroundColor":
        Object _disabledBackgroundColor = getDisabledBackgroundColor();
        return _disabledBackgroundColor != null ? _disabledBackgroundColor.toString() : null;


      case "disabledFontColor":
        Object _disabledFontColor = getDisabledFontColor();
        return _disabledFontColor != null ? _disabledFontColor.toString() : null;


      case "enabled":
        return isEnabled() ? "true" : "false";


      case "fontColor":
        Object _fontColor = getFontColor();
        return _fontColor != null ? _fontColor.toString() : null;


      case "fontFamily":
        Object _fontFamily = getFontFamily();
        return _fontFamily != null ? _fontFamily.toString() : null;


      case "fontSize":
        Object _fontSize = getFontSize();
        return _fontSize != null ? _fontSize.toString() : null;


      case "fontStyle":
        Object _fontStyle = getFontStyle();
        return _fontStyle != null ? _fontStyle.toString() : null;


      case "fontWeight":
        Object _fontWeight = getFontWeight();
        return _fontWeight != null ? _fontWeight.toString() : null;


      case "hasIcon":
        return isHasIcon() ? "true" : "false";


      case "height":
        return String.valueOf(getHeight());

      case "highlighted":
        return isHighlighted() ? "true" : "false";


      case "horizontalAlign":
        Object _horizontalAlign = getHorizontalAlign();
        return _horizontalAlign != null ? _horizontalAlign.toString() : null;


      case "hoverBackgroundColor":
        Object _hoverBackgroundColor = getHoverBackgroundColor();
        return _hoverBackgroundColor != null ? _hoverBackgroundColor.toString() : null;


      case "hoverFontColor":
        Object _hoverFontColor = getHoverFontColor();
        return _hoverFontColor != null ? _hoverFontColor.toString() : null;


      case "iconId":
        return getIconId();


      case "iconUrl":
        return getIconUrl();


      case "id":
        return getId();


      case "left":
        return String.valueOf(getLeft());

      case "new":
        throw  new PersonasIllegalAccess("getProperty(): The property '" + "new" + "' is NOT Readable property."); 



      case "onClick":
        throw  new PersonasIllegalAccess("getProperty(): The property '" + "onClick" + "' is NOT Readable property."); 


      // Rejected as an invalid argument rather than an illegal access, because the value is a
      // component and has no string form.
      case "parent":
        throw new PersonasInvalidArgument ("getProperty(): The property '" + "parent" + "' has a return type of 'GuiComponent' which is not supported by the getProperty function.");

      case "parentID":
        return getParentID();


      case "text":
        return getText();


      case "textDecoration":
        Object _textDecoration = getTextDecoration();
        return _textDecoration != null ? _textDecoration.toString() : null;


      case "tooltip":
        return getTooltip();


      case "top":
        return String.valueOf(getTop());

      case "type":
        return getType();


      case "visible":
        return isVisible() ? "true" : "false";


      case "width":
        return String.valueOf(getWidth());


      // Names not listed here, including ones only the superclass knows, are resolved by the
      // superclass.
      default:
        
        return super._getProperty(name);
    }
  }

  /**
   * Converts the incoming value to the type each setter expects: strings through toString,
   * booleans through Boolean.valueOf, and ints through Integer.valueOf on the trimmed text. A null
   * value is passed on as null.
   */
  protected void _setProperty(String name, Object value) throws PersonasInvalidArgument, PersonasIllegalAccess { 

    switch(name) {

      case "associatedLabel":
        throw  new PersonasIllegalAccess("setProperty(): The property '" + "associatedLabel" + "' is Read-Only property."); 



      case "backgroundColor":
      setBackgroundColor(value != null ? value.toString() : null);

        return;


      case "clickable":
      // Boolean.valueOf accepts only "true" in any case as true, so "TRUE" gives true while "yes"
      // or "1" gives false.
      setClickable(value != null ? Boolean.valueOf(value.toString()) : null);

        return;


      case "contextMenuVisible":
        throw  new PersonasIllegalAccess("setProperty(): The property '" + "contextMenuVisible" + "' is Read-Only property."); 



      case "customStyle":
        throw  new PersonasIllegalAccess("setProperty(): The property '" + "customStyle" + "' is Read-Only property."); 



      case "dataElement":
        throw  new PersonasIllegalAccess("setProperty(): The property '" + "dataElement" + "' is Read-Only property."); 



      case "disabledBackgroundColor":
      setDisabledBackgroundColor(value != null ? value.toString() : null);

        return;


      case "disabledFontColor":
      setDisabledFontColor(value != null ? value.toString() : null);

        return;


      case "enabled":
      setEnabled(value != null ? Boolean.valueOf(value.toString()) : null);

        return;


      case "fontColor":
      setFontColor(value != null ? value.toString() : null);

        return;


      case "fontFamily":
      setFontFamily(value != null ? value.toString() : null);

        return;


      case "fontSize":
      setFontSize(value != null ? value.toString() : null);

        return;


      case "fontStyle":
      setFontStyle(value != null ? value.toString() : null);

        return;


      case "fontWeight":
      setFontWeight(value != null ? value.toString() : null);

        return;


      // Derived from the label's icon state, so it can be read but not written.
      case "hasIcon":
        throw  new PersonasIllegalAccess("setProperty(): The property '" + "hasIcon" + "' is Read-Only property."); 



      case "height":
      // The value is trimmed before parsing, so " 12 " sets 12; text such as "12px" makes
      // Integer.valueOf throw NumberFormatException.
      setHeight(value != null ? Integer.valueOf(value.toString().trim()) : null);

        return;


      case "highlighted":
      setHighlighted(value != null ? Boolean.valueOf(value.toString()) : null);

        return;


      case "horizontalAlign":
      setHorizontalAlign(value != null ? value.toString() : null);

        return;


      case "hoverBackgroundColor":
      setHoverBackgroundColor(value != null ? value.toString() : null);

        return;


      case "hoverFontColor":
      setHoverFontColor(value != null ? value.toString() : null);

        return;


      case "iconId":
      setIconId(value != null ? value.toString() : null);

        return;


      case "iconUrl":
      setIconUrl(value != null ? value.toString() : null);

        return;


      case "id":
        throw  new PersonasIllegalAccess("setProperty(): The property '" + "id" + "' is Read-Only property."); 



      case "left":
      setLeft(value != null ? Integer.valueOf(value.toString().trim()) : null);

        return;


      case "new":
        throw  new PersonasIllegalAccess("setProperty(): The property '" + "new" + "' is Read-Only property."); 



      case "onClick":
        throw  new PersonasIllegalAccess("setProperty(): The property '" + "onClick" + "' is Read-Only property."); 



      case "parent":
        throw  new PersonasIllegalAccess("setProperty(): The property '" + "parent" + "' is Read-Only property."); 



      case "parentID":
        throw  new PersonasIllegalAccess("setProperty(): The property '" + "parentID" + "' is Read-Only property."); 



      case "text":
      setText(value != null ? value.toString() : null);

        return;


      case "textDecoration":
      setTextDecoration(value != null ? value.toString() : null);

        return;


      case "tooltip":
      setTooltip(value != null ? value.toString() : null);

        return;


      case "top":
      setTop(value != null ? Integer.valueOf(value.toString().trim()) : null);

        return;


      case "type":
        throw  new PersonasIllegalAccess("setProperty(): The property '" + "type" + "' is Read-Only property."); 



      // "visible" can be read through _getProperty but is refused here.
      case "visible":
        throw  new PersonasIllegalAccess("setProperty(): The property '" + "visible" + "' is Read-Only property."); 



      case "width":
      setWidth(value != null ? Integer.valueOf(value.toString().trim()) : null);

        return;


      // Any name not matched above goes to the superclass setter unchanged.
      default:
        super._setProperty(name, value);
        return;
    }
  }


}
