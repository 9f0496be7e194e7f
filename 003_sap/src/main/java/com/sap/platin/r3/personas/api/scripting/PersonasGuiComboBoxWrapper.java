/*
 * Exposes a combo box control's Personas styling, selection and entry list to scripts. Each public
 * accessor builds a trace message, calls checkToken(), runs its work on the wrapped GuiComboBox
 * inside Subject.doAsPrivileged with the subject from getSubject(), calls checkToken() again, and
 * traces the result. Style getters read from the combo box's basic Personas delegate and yield
 * null while none exists. Each setter first creates and attaches a delegate through the Personas
 * manager if it is missing, writes the value to it, and records the change with addFlavorAugment;
 * the key, entries, flag and text accessors also read or write the GuiComboBox itself.
 * _getProperty and _setProperty map property names to these accessors, convert values to and from
 * strings, reject names that cannot be read or written, and hand unknown names to the superclass.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.control.GuiComboBox;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasEnum_borderStyle;
import com.sap.platin.r3.personas.api.PersonasEnum_borderWidth;
import com.sap.platin.r3.personas.api.PersonasGuiComboBoxI;
import com.sap.platin.r3.personas.api.exception.PersonasDuplicateEntryKey;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalWriteAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;
import com.sap.platin.r3.personas.api.exception.PersonasKeyNotAllowed;
import com.sap.platin.r3.personas.api.exception.PersonasWrongCollectionType;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * Wraps one GuiComboBox script object held in the inherited mScriptObject field. Every method
 * casts that field to GuiComboBox, so the object given to the constructor must be one; otherwise
 * the first accessor call fails with ClassCastException inside its privileged action. Once
 * mScriptObject is null, every public accessor throws a RuntimeException saying the script object
 * is no longer valid.
 */
public class PersonasGuiComboBoxWrapper  extends PersonasGuiAtomicControlWrapper {
  /**
   * Instantiates a new wrapper for one script object.  <br>
   */
  public PersonasGuiComboBoxWrapper(Object _scriptObject, Object sessionContext) {
    // This class declares no fields of its own. The script object is read back through the
    // inherited mScriptObject in every accessor.
    super(_scriptObject, sessionContext);
  }
  /**
   * 
   * Returns the value of property 'borderColor' <br>
   * 
   * @return Object - current value
   */
  public Object getBorderColor(){
    // The trace prefix is built once and reused for the 'started' and 'returns' entries, so both
    // entries carry the same runtime class name, including the name of any subclass.
    String traceMsg = "JavaScript call: "+getClass().getName()+".getBorderColor() ";
    traceExecution(traceMsg+"started");
    // checkToken() runs before the script object is touched and again after the privileged action,
    // so the read is bracketed by two checks.
    checkToken();

    // A null mScriptObject skips all work and falls through to the RuntimeException at the end of
    // the method.
    if(mScriptObject != null) {
      // Subject.doAsPrivileged with a null AccessControlContext runs the action with the
      // permissions of the subject from getSubject() together with a fresh, empty context. It does
      // not use the permissions of the code on the caller's stack.
      Object retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Object>(){
        public Object run(){
          GuiComboBox comp = (GuiComboBox) mScriptObject;
          // This getter never creates a delegate. If no Personas setter has run on this combo box
          // yet, the result is null.
          if(comp.getBasicPersonasDelegate() != null) {
            // The delegate's colour object is returned unconverted; _getProperty is what turns it
            // into a string for getProperty callers.
            return((PersonasGuiComboBoxI) comp.getBasicPersonasDelegate()).getBorderColor();
          }
          return null;
        }
      }, null);
      checkToken();
      // retval is concatenated into the trace, so a null result is logged as the text 'null'.
      traceExecution(traceMsg+"returns '"+retval+"'");
      return(retval);
    }
    // Reached only when mScriptObject is null, so the caller gets an unchecked exception instead
    // of a null return.
    throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
  }
  
  /**
   * 
   * Sets the value of property 'borderColor' <br>
   * 
   * @param _borderColor - new value
   */
  public void setBorderColor(final Object _borderColor){
    // The argument is concatenated into the trace text before checkToken() or any other work, so
    // the value is logged as the first step of the call.
    String traceMsg = "JavaScript call: "+getClass().getName()+".setBorderColor('"+_borderColor+"') ";
    traceExecution(traceMsg+"started");
    checkToken();

    if(mScriptObject != null) {
      Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Object>(){
        public Object run(){
          GuiComboBox comp = (GuiComboBox) mScriptObject;
          // Setters create the delegate lazily: the first write of any Personas property asks the
          // manager for a delegate bound to this combo box and attaches it, and the getters find
          // it from then on.
          if(comp.getBasicPersonasDelegate() == null) {
            PersonasBasicComponentI componentDelegate = comp.getPersonasManager().
                  createPersonasDelegateForGuiComponent(comp);
            comp.setPersonasDelegate(componentDelegate);
          }
          ((PersonasGuiComboBoxI) comp.getBasicPersonasDelegate()).setBorderColor(_borderColor);
          // After the delegate holds the new value, the change is recorded as a flavor augment
          // keyed by control type, property name and control id. String.valueOf turns a null
          // colour into the text 'null' for the augment, while the delegate receives the null
          // itself.
          comp.getPersonasManager().
              // AddFlavorAugment(ControlType, PropertyName, ControlId, PropertyValue)
              addFlavorAugment(comp.getPersonasType(), "borderColor", comp.getPersonasId(), String.valueOf(_borderColor));
          // The action has no result to hand back; null is returned only because
          // PrivilegedAction<Object> requires a value.
          return null;
        }
      }, null);
      // This second checkToken() runs after the delegate and the augment have already been
      // updated.
      checkToken();
      return;
    }
    // As in the getters, only a null mScriptObject leads here.
    throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
  }
  
  /**
   * 
   * Returns the value of property 'borderRadius' <br>
   * 
   * @return String - current value
   */
  public String getBorderRadius(){
    // Same trace, token and validity sequence as getBorderColor; only the conversion of the
    // delegate's value differs.
    String traceMsg = "JavaScript call: "+getClass().getName()+".getBorderRadius() ";
    traceExecution(traceMsg+"started");
    checkToken();

    if(mScriptObject != null) {
      // This action is typed PrivilegedAction<String>, and the delegate's value is converted with
      // toString() inside it, so scripts receive text rather than the delegate's object.
      String retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<String>(){
        public String run(){
          GuiComboBox comp = (GuiComboBox) mScriptObject;
          if(comp.getBasicPersonasDelegate() != null) {
            Object _borderRadius = ((PersonasGuiComboBoxI) comp.getBasicPersonasDelegate()).getBorderRadius();

            // A missing delegate and a null value from the delegate both end in the null return
            // below.
            if (_borderRadius != null){
              return _borderRadius.toString();
            }
          }
          return null;
        }
      }, null);
      // The converted string is traced and then returned, null included.
      checkToken();
      traceExecution(traceMsg+"returns '"+retval+"'");
      return(retval);
    }
    // Reached only when mScriptObject is null.
    throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
  }
  
  /**
   * 
   * Sets the value of property 'borderRadius' <br>
   * 
   * @param _borderRadius - new value
   */
  public void setBorderRadius(final String _borderRadius){
    // A null argument is logged in the trace as 'null'.
    String traceMsg = "JavaScript call: "+getClass().getName()+".setBorderRadius('"+_borderRadius+"') ";
    traceExecution(traceMsg+"started");
    checkToken();

    if(mScriptObject != null) {
      Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Object>(){
        public Object run(){
          GuiComboBox comp = (GuiComboBox) mScriptObject;
          // The delegate is created and attached on the first write, exactly as in setBorderColor.
          if(comp.getBasicPersonasDelegate() == null) {
            PersonasBasicComponentI componentDelegate = comp.getPersonasManager().
                  createPersonasDelegateForGuiComponent(comp);
            comp.setPersonasDelegate(componentDelegate);
          }
          ((PersonasGuiComboBoxI) comp.getBasicPersonasDelegate()).setBorderRadius(PersonasEnum_borderWidth.fromString(String.valueOf(_borderRadius)));
          // The previous statement passed the delegate the result of
          // PersonasEnum_borderWidth.fromString on String.valueOf(_borderRadius), so a null
          // argument reaches fromString as the text 'null'. The augment below stores that same
          // unparsed argument text, not the parsed value.
          comp.getPersonasManager().
              // AddFlavorAugment(ControlType, PropertyName, ControlId, PropertyValue)
              addFlavorAugment(comp.getPersonasType(), "borderRadius", comp.getPersonasId(), String.valueOf(_borderRadius));
          // Returning null satisfies the PrivilegedAction signature; the setter itself is void.
          return null;
        }
      }, null);
      // checkToken() runs after both the delegate value and the augment are in place.
      checkToken();
      return;
    }
    throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
  }
  
  /**
   * 
   * Returns the value of property 'borderWidth' <br>
   * 
   * @return String - current value
   */
  public String getBorderWidth(){
    // Reads the width the same way getBorderRadius reads the radius: it goes through the delegate
    // and is converted with toString() inside the action.
    String traceMsg = "JavaScript call: "+getClass().getName()+".getBorderWidth() ";
    traceExecution(traceMsg+"started");
    checkToken();

    if(mScriptObject != null) {
      String retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<String>(){
        public String run(){
          GuiComboBox comp = (GuiComboBox) mScriptObject;
          // Without a delegate the getter yields null and does not create one, so reading never
          // changes the control.
          if(comp.getBasicPersonasDelegate() != null) {
            Object _borderWidth = ((PersonasGuiComboBoxI) comp.getBasicPersonasDelegate()).getBorderWidth();

            // A delegate holding no width also gives null.
            if (_borderWidth != null){
              return _borderWidth.toString();
            }
          }
          return null;
        }
      }, null);
      checkToken();
      traceExecution(traceMsg+"returns '"+retval+"'");
      return(retval);
    }
    throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
  }
  
  /**
   * 
   * Sets the value of property 'borderWidth' <br>
   * 
   * @param _borderWidth - new value
   */
  public void setBorderWidth(final String _borderWidth){
    // The write follows setBorderRadius: lazy delegate, a parsed value for the delegate, raw text
    // for the augment.
    String traceMsg = "JavaScript call: "+getClass().getName()+".setBorderWidth('"+_borderWidth+"') ";
    traceExecution(traceMsg+"started");
    checkToken();

    if(mScriptObject != null) {
      Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Object>(){
        public Object run(){
          GuiComboBox comp = (GuiComboBox) mScriptObject;
          // The delegate must exist before the cast below; that is why this null check comes first
          // in every setter.
          if(comp.getBasicPersonasDelegate() == null) {
            PersonasBasicComponentI componentDelegate = comp.getPersonasManager().
                  createPersonasDelegateForGuiComponent(comp);
            comp.setPersonasDelegate(componentDelegate);
          }
          ((PersonasGuiComboBoxI) comp.getBasicPersonasDelegate()).setBorderWidth(PersonasEnum_borderWidth.fromString(String.valueOf(_borderWidth)));
          // The delegate was just given PersonasEnum_borderWidth.fromString of the argument text,
          // and the augment records the argument text itself under 'borderWidth'.
          comp.getPersonasManager().
              // AddFlavorAugment(ControlType, PropertyName, ControlId, PropertyValue)
              addFlavorAugment(comp.getPersonasType(), "borderWidth", comp.getPersonasId(), String.valueOf(_borderWidth));
          return null;
        }
      }, null);
      // The token is checked again only after the write has been applied.
      checkToken();
      return;
    }
    throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
  }
  
  /**
   * 
   * Returns the value of property 'hoverBorderColor' <br>
   * 
   * @return Object - current value
   */
  public Object getHoverBorderColor(){
    // Hover colour is read from the delegate unconverted, as getBorderColor does.
    String traceMsg = "JavaScript call: "+getClass().getName()+".getHoverBorderColor() ";
    traceExecution(traceMsg+"started");
    checkToken();

    if(mScriptObject != null) {
      Object retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Object>(){
        public Object run(){
          GuiComboBox comp = (GuiComboBox) mScriptObject;
          // A combo box that has never had a Personas property written has no delegate, and the
          // result is then null.
          if(comp.getBasicPersonasDelegate() != null) {
            return((PersonasGuiComboBoxI) comp.getBasicPersonasDelegate()).getHoverBorderColor();
          }
          return null;
        }
      }, null);
      checkToken();
      traceExecution(traceMsg+"returns '"+retval+"'");
      return(retval);
    }
    throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
  }
  
  /**
   * 
   * Sets the value of property 'hoverBorderColor' <br>
   * 
   * @param _hoverBorderColor - new value
   */
  public void setHoverBorderColor(final Object _hoverBorderColor){
    // Same write path as setBorderColor, storing the colour object unconverted on the delegate.
    String traceMsg = "JavaScript call: "+getClass().getName()+".setHoverBorderColor('"+_hoverBorderColor+"') ";
    traceExecution(traceMsg+"started");
    checkToken();

    if(mScriptObject != null) {
      Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Object>(){
        public Object run(){
          GuiComboBox comp = (GuiComboBox) mScriptObject;
          // The manager creates the delegate the first time any property is written through this
          // wrapper.
          if(comp.getBasicPersonasDelegate() == null) {
            PersonasBasicComponentI componentDelegate = comp.getPersonasManager().
                  createPersonasDelegateForGuiComponent(comp);
            comp.setPersonasDelegate(componentDelegate);
          }
          ((PersonasGuiComboBoxI) comp.getBasicPersonasDelegate()).setHoverBorderColor(_hoverBorderColor);
          // The augment is keyed 'hoverBorderColor'. The value is recorded as String.valueOf of
          // the argument, for example the string '255' if an Integer 255 was passed.
          comp.getPersonasManager().
              // AddFlavorAugment(ControlType, PropertyName, ControlId, PropertyValue)
              addFlavorAugment(comp.getPersonasType(), "hoverBorderColor", comp.getPersonasId(), String.valueOf(_hoverBorderColor));
          return null;
        }
      }, null);
      checkToken();
      return;
    }
    throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
  }
  
  /**
   * 
   * Returns the value of property 'disabledBorderColor' <br>
   * 
   * @return Object - current value
   */
  public Object getDisabledBorderColor(){
    // The disabled-state border colour is read from the delegate unconverted; null is returned
    // while no delegate exists.
    String traceMsg = "JavaScript call: "+getClass().getName()+".getDisabledBorderColor() ";
    traceExecution(traceMsg+"started");
    checkToken();

    if(mScriptObject != null) {
      Object retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Object>(){
        public Object run(){
          GuiComboBox comp = (GuiComboBox) mScriptObject;
          // No conversion takes place here; _getProperty later applies toString() for getProperty
          // callers.
          if(comp.getBasicPersonasDelegate() != null) {
            return((PersonasGuiComboBoxI) comp.getBasicPersonasDelegate()).getDisabledBorderColor();
          }
          return null;
        }
      }, null);
      checkToken();
      traceExecution(traceMsg+"returns '"+retval+"'");
      return(retval);
    }
    throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
  }
  
  /**
   * 
   * Sets the value of property 'disabledBorderColor' <br>
   * 
   * @param _disabledBorderColor - new value
   */
  public void setDisabledBorderColor(final Object _disabledBorderColor){
    // A disabled-state border colour is written to the delegate and then recorded as an augment.
    String traceMsg = "JavaScript call: "+getClass().getName()+".setDisabledBorderColor('"+_disabledBorderColor+"') ";
    traceExecution(traceMsg+"started");
    checkToken();

    if(mScriptObject != null) {
      Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Object>(){
        public Object run(){
          GuiComboBox comp = (GuiComboBox) mScriptObject;
          // A delegate is attached first if missing, so the cast below never sees null.
          if(comp.getBasicPersonasDelegate() == null) {
            PersonasBasicComponentI componentDelegate = comp.getPersonasManager().
                  createPersonasDelegateForGuiComponent(comp);
            comp.setPersonasDelegate(componentDelegate);
          }
          ((PersonasGuiComboBoxI) comp.getBasicPersonasDelegate()).setDisabledBorderColor(_disabledBorderColor);
          // The augment name 'disabledBorderColor' matches the case label that _getProperty and
          // _setProperty use for this property.
          comp.getPersonasManager().
              // AddFlavorAugment(ControlType, PropertyName, ControlId, PropertyValue)
              addFlavorAugment(comp.getPersonasType(), "disabledBorderColor", comp.getPersonasId(), String.valueOf(_disabledBorderColor));
          return null;
        }
      }, null);
      checkToken();
      return;
    }
    throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
  }
  
  /**
   * 
   * Returns the value of property 'borderStyle' <br>
   * 
   * @return String - current value
   */
  public String getBorderStyle(){
    // Border style is returned as text, converted inside the action as getBorderRadius does.
    String traceMsg = "JavaScript call: "+getClass().getName()+".getBorderStyle() ";
    traceExecution(traceMsg+"started");
    checkToken();

    if(mScriptObject != null) {
      String retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<String>(){
        public String run(){
          GuiComboBox comp = (GuiComboBox) mScriptObject;
          if(comp.getBasicPersonasDelegate() != null) {
            // Whatever object the delegate holds for the style is reduced to its toString() text
            // before leaving the action.
            Object _borderStyle = ((PersonasGuiComboBoxI) comp.getBasicPersonasDelegate()).getBorderStyle();

            if (_borderStyle != null){
              return _borderStyle.toString();
            }
          }
          return null;
        }
      }, null);
      checkToken();
      traceExecution(traceMsg+"returns '"+retval+"'");
      return(retval);
    }
    throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
  }
  
  /**
   * 
   * Sets the value of property 'borderStyle' <br>
   * 
   * @param _borderStyle - new value
   */
  public void setBorderStyle(final String _borderStyle){
    // The style text is parsed by PersonasEnum_borderStyle.fromString before it reaches the
    // delegate.
    String traceMsg = "JavaScript call: "+getClass().getName()+".setBorderStyle('"+_borderStyle+"') ";
    traceExecution(traceMsg+"started");
    checkToken();

    if(mScriptObject != null) {
      Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Object>(){
        public Object run(){
          GuiComboBox comp = (GuiComboBox) mScriptObject;
          // The delegate is attached lazily, as in every other setter.
          if(comp.getBasicPersonasDelegate() == null) {
            PersonasBasicComponentI componentDelegate = comp.getPersonasManager().
                  createPersonasDelegateForGuiComponent(comp);
            comp.setPersonasDelegate(componentDelegate);
          }
          ((PersonasGuiComboBoxI) comp.getBasicPersonasDelegate()).setBorderStyle(PersonasEnum_borderStyle.fromString(String.valueOf(_borderStyle)));
          // The delegate already holds the parsed style from the statement above, while the
          // augment stores String.valueOf of the raw argument under 'borderStyle'.
          comp.getPersonasManager().
              // AddFlavorAugment(ControlType, PropertyName, ControlId, PropertyValue)
              addFlavorAugment(comp.getPersonasType(), "borderStyle", comp.getPersonasId(), String.valueOf(_borderStyle));
          return null;
        }
      }, null);
      checkToken();
      return;
    }
    throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
  }
  
  /**
   * 
   * Returns the value of property 'recommended' <br>
   * 
   * @return boolean - current value
   */
  public boolean isRecommended(){
    // Reads the recommended flag from the combo box itself rather than from the delegate.
    String traceMsg = "JavaScript call: "+getClass().getName()+".isRecommended() ";
    traceExecution(traceMsg+"started");
    checkToken();

    if(mScriptObject != null) {
      // The Boolean returned by the action is auto-unboxed into the primitive retval.
      boolean retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Boolean>(){
        public Boolean run(){
          // Because the delegate is not consulted, the answer does not depend on whether any
          // setter has created one.
          return ((GuiComboBox) mScriptObject).isPersonasRecommended();
        }
      }, null);
      checkToken();
      traceExecution(traceMsg+"returns '"+retval+"'");
      return(retval);
    }
    throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
  }
  
  /**
   * 
   * Sets the value of property 'recommended' <br>
   * 
   * @param _recommended - new value
   */
  public void setRecommended(final boolean _recommended){
    // Writes the flag to the delegate and records it as the augment text 'true' or 'false'.
    String traceMsg = "JavaScript call: "+getClass().getName()+".setRecommended('"+_recommended+"') ";
    traceExecution(traceMsg+"started");
    checkToken();

    if(mScriptObject != null) {
      Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Object>(){
        public Object run(){
          GuiComboBox comp = (GuiComboBox) mScriptObject;
          // The delegate is created on demand before the write, as in the other setters.
          if(comp.getBasicPersonasDelegate() == null) {
            PersonasBasicComponentI componentDelegate = comp.getPersonasManager().
                  createPersonasDelegateForGuiComponent(comp);
            comp.setPersonasDelegate(componentDelegate);
          }
          ((PersonasGuiComboBoxI) comp.getBasicPersonasDelegate()).setRecommended(_recommended);
          // The augment value comes from String.valueOf(boolean). isRecommended reads
          // isPersonasRecommended() from the combo box instead, so what it returns after this call
          // depends on how GuiComboBox derives that value.
          comp.getPersonasManager().
              // AddFlavorAugment(ControlType, PropertyName, ControlId, PropertyValue)
              addFlavorAugment(comp.getPersonasType(), "recommended", comp.getPersonasId(), String.valueOf(_recommended));
          return null;
        }
      }, null);
      checkToken();
      return;
    }
    throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
  }
  
  /**
   * 
   * Returns the value of property 'flushing' <br>
   * 
   * @return boolean - current value
   */
  public boolean isFlushing(){
    // Read-only flag taken straight from GuiComboBox.isFlushing(). This class has no setter for
    // it, and _setProperty rejects the name 'flushing'.
    String traceMsg = "JavaScript call: "+getClass().getName()+".isFlushing() ";
    traceExecution(traceMsg+"started");
    checkToken();

    if(mScriptObject != null) {
      boolean retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Boolean>(){
        public Boolean run(){
          // No delegate is involved, so the value is available even before any Personas property
          // has been set.
          return ((GuiComboBox) mScriptObject).isFlushing();
        }
      }, null);
      checkToken();
      traceExecution(traceMsg+"returns '"+retval+"'");
      return(retval);
    }
    throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
  }
  
  /**
   * 
   * Returns the value of property 'key' <br>
   * 
   * @return String - current value
   */
  public String getKey(){
    // Returns the selected key stored on the combo box, which setKey updates directly.
    String traceMsg = "JavaScript call: "+getClass().getName()+".getKey() ";
    traceExecution(traceMsg+"started");
    checkToken();

    if(mScriptObject != null) {
      String retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<String>(){
        public String run(){
          // The key is returned as stored, so null passes through unchanged.
          return ((GuiComboBox) mScriptObject).getPersonasSelectedKey();
        }
      }, null);
      checkToken();
      traceExecution(traceMsg+"returns '"+retval+"'");
      return(retval);
    }
    throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
  }
  
  /**
   * 
   * Sets the value of property 'key' <br>
   * 
   * @param _key - new value
   */
  public void setKey(final String _key){
    // Sets the selected key on both the delegate and the combo box.
    String traceMsg = "JavaScript call: "+getClass().getName()+".setKey('"+_key+"') ";
    traceExecution(traceMsg+"started");
    checkToken();

    if(mScriptObject != null) {
      Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Object>(){
        public Object run(){
          GuiComboBox comp = (GuiComboBox) mScriptObject;
          // The delegate is attached first if missing, so the setKey call on it cannot hit a null
          // delegate.
          if(comp.getBasicPersonasDelegate() == null) {
            PersonasBasicComponentI componentDelegate = comp.getPersonasManager().
                  createPersonasDelegateForGuiComponent(comp);
            comp.setPersonasDelegate(componentDelegate);
          }
          ((PersonasGuiComboBoxI) comp.getBasicPersonasDelegate()).setKey(_key);
          // Writing the key to the combo box as well lets getKey, which reads the combo box,
          // return the new key at once. Unlike the other setters, this one records the flavor
          // augment only when isPersonasNewControl() is true, so setting the key of an existing
          // control adds no augment.
          comp.setPersonasSelectedKey(_key);
          // AddFlavorAugment(ControlType, PropertyName, ControlId, PropertyValue)
          if (comp.isPersonasNewControl())
            comp.getPersonasManager().
              addFlavorAugment(comp.getPersonasType(), "key", comp.getPersonasId(), String.valueOf(_key));
          return null;
        }
      }, null);
      // As in the other setters, the token is rechecked after the key has already been stored.
      checkToken();
      return;
    }
    throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
  }
  
 /**
   * 
   * Returns the value of property 'text' <br>
   * 
   * @return String - current value
   */
  @Override
  public String getText(){
    // Returns the selected value's text and overrides the superclass getText.
    String traceMsg = "JavaScript call: "+getClass().getName()+".getText() ";
    traceExecution(traceMsg+"started");
    checkToken();

    if(mScriptObject != null) {
      // retval is typed Object because the action returns either the selected value or the
      // exception it caught.
      Object retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Object>(){
        public Object run(){
          // PersonasIllegalWriteAccess is a checked exception that PrivilegedAction.run cannot
          // throw, so it is returned as the result and thrown again after the privileged block
          // ends.
          try {
            return ((GuiComboBox) mScriptObject).getPersonasSelectedValue();
          } catch (PersonasIllegalWriteAccess ex) {
            return ex;
          }
        }
      }, null);
      checkToken();
      // The exception is wrapped in a RuntimeException because getText declares no checked
      // exceptions. The original stays available as the cause.
      if(retval instanceof PersonasIllegalWriteAccess){
        traceExecution(traceMsg+"throws exception PersonasIllegalWriteAccess");
        throw new RuntimeException((PersonasIllegalWriteAccess) retval);
      }
      traceExecution(traceMsg+"returns '"+retval+"'");
      // The value is handed to the script as its toString() text; a null selection stays null.
      return retval != null ? retval.toString() : null;
    }
    throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
  }
  

  /**
   * 
   * Returns the value of property 'entries' <br>
   * 
   * @return Object - current value
   */
  public Object getEntries() throws PersonasKeyNotAllowed, 
                                     PersonasWrongCollectionType, 
                                     PersonasDuplicateEntryKey{
    // Returns the combo box entries after passing them through the inherited wrap(...). Any of the
    // three declared exceptions is rethrown with its own type.
    String traceMsg = "JavaScript call: "+getClass().getName()+".getEntries() ";
    traceExecution(traceMsg+"started");
    checkToken();

    if(mScriptObject != null) {
      // The action's result is either the wrapped entries or one of the caught exceptions, which
      // is why the result is held as Object.
      Object retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Object>(){
        public Object run(){
          try {
            // getPersonasEntries or wrap can raise the checked exceptions, which run() cannot
            // declare, so the catch turns them into a return value.
            return wrap(((GuiComboBox) mScriptObject).getPersonasEntries());
          } catch (PersonasKeyNotAllowed | PersonasWrongCollectionType | PersonasDuplicateEntryKey ex) {
            return ex;
          }
        }
      }, null);
      checkToken();
      // The three instanceof tests run in turn. Each matching exception is traced and thrown again
      // as its declared type, so callers can catch each one separately.
      if(retval instanceof PersonasKeyNotAllowed){
        traceExecution(traceMsg+"throws exception PersonasKeyNotAllowed");
        throw (PersonasKeyNotAllowed)retval;
      }
      if(retval instanceof PersonasWrongCollectionType){
        traceExecution(traceMsg+"throws exception PersonasWrongCollectionType");
        throw (PersonasWrongCollectionType)retval;
      }
      if(retval instanceof PersonasDuplicateEntryKey){
        traceExecution(traceMsg+"throws exception PersonasDuplicateEntryKey");
        throw (PersonasDuplicateEntryKey)retval;
      }
      // Any value that is none of the three exceptions is the wrapped entry collection, and it is
      // returned as is.
      traceExecution(traceMsg+"returns '"+retval+"'");
      return(retval);
    }
    throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
  }
  
  /**
   * 
   * Sets the value of property 'entries' <br>
   * 
   * @param _entries - new value
   */
  public void setEntries(final Object _entries) throws PersonasKeyNotAllowed, 
                                                       PersonasWrongCollectionType, 
                                                       PersonasDuplicateEntryKey{
    // Replaces the entry list on the delegate and on the combo box and records it as an augment.
    // The checked exceptions are passed on as in getEntries.
    String traceMsg = "JavaScript call: "+getClass().getName()+".setEntries('"+_entries+"') ";
    traceExecution(traceMsg+"started");
    checkToken();

    if(mScriptObject != null) {
      // The whole action body sits inside the try, so an exception from the delegate, the combo
      // box or the manager that is one of the three caught types comes back as retval.
      Object retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Object>(){
        public Object run(){
          try {
          GuiComboBox comp = (GuiComboBox) mScriptObject;
          if(comp.getBasicPersonasDelegate() == null) {
            PersonasBasicComponentI componentDelegate = comp.getPersonasManager().
                  createPersonasDelegateForGuiComponent(comp);
            comp.setPersonasDelegate(componentDelegate);
          }
          ((PersonasGuiComboBoxI) comp.getBasicPersonasDelegate()).setEntries(_entries);
          // The entries go to the delegate first. If its setEntries throws one of the caught
          // exceptions, this call and the augment below do not run, so the combo box keeps its old
          // entries.
          comp.setPersonasEntries(_entries);
          // The augment is recorded under the property name 'elements', not 'entries', and its
          // value is _entries.toString() rather than String.valueOf(_entries).
          comp.getPersonasManager().
              // AddFlavorAugment(ControlType, PropertyName, ControlId, PropertyValue)
              addFlavorAugment(comp.getPersonasType(), "elements", comp.getPersonasId(), _entries.toString());
          return null;
          } catch (PersonasKeyNotAllowed | PersonasWrongCollectionType | PersonasDuplicateEntryKey ex) {
            return ex;
          }
        }
      }, null);
      checkToken();
      // These traces build their own message without the argument text. No trace is written when
      // the call succeeds.
      if(retval instanceof PersonasKeyNotAllowed){
        traceExecution("JavaScript call: "+getClass().getName()+".setEntries() throws exception PersonasKeyNotAllowed");
        throw (PersonasKeyNotAllowed)retval;
      }
      if(retval instanceof PersonasWrongCollectionType){
        traceExecution("JavaScript call: "+getClass().getName()+".setEntries() throws exception PersonasWrongCollectionType");
        throw (PersonasWrongCollectionType)retval;
      }
      if(retval instanceof PersonasDuplicateEntryKey){
        traceExecution("JavaScript call: "+getClass().getName()+".setEntries() throws exception PersonasDuplicateEntryKey");
        throw (PersonasDuplicateEntryKey)retval;
      }
      // On success the method returns with nothing further traced.
      return;
    }
    throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
  }
  
  /**
   * 
   * Returns the value of property 'showKeys' <br>
   * 
   * @return boolean - current value
   */
  public boolean isShowKeys(){
    // Read-only flag taken from the combo box. _setProperty rejects 'showKeys', and this class
    // declares no setter for it.
    String traceMsg = "JavaScript call: "+getClass().getName()+".isShowKeys() ";
    traceExecution(traceMsg+"started");
    checkToken();

    if(mScriptObject != null) {
      boolean retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Boolean>(){
        public Boolean run(){
          // The Boolean from isPersonasShowKeys() is unboxed into retval outside the action.
          return ((GuiComboBox) mScriptObject).isPersonasShowKeys();
        }
      }, null);
      checkToken();
      traceExecution(traceMsg+"returns '"+retval+"'");
      return(retval);
    }
    throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
  }
  
  /**
   * 
   * Returns the value of property 'disabledBackgroundColor' <br>
   * 
   * @return Object - current value
   */
  @Override
  public Object getDisabledBackgroundColor(){
    // Overrides the superclass getter so that the value comes from the combo box's
    // PersonasGuiComboBoxI delegate; null is returned while no delegate exists.
    String traceMsg = "JavaScript call: "+getClass().getName()+".getDisabledBackgroundColor() ";
    traceExecution(traceMsg+"started");
    checkToken();

    if(mScriptObject != null) {
      Object retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Object>(){
        public Object run(){
          GuiComboBox comp = (GuiComboBox) mScriptObject;
          // A getter never attaches a delegate; only setters do.
          if(comp.getBasicPersonasDelegate() != null) {
            return((PersonasGuiComboBoxI) comp.getBasicPersonasDelegate()).getDisabledBackgroundColor();
          }
          return null;
        }
      }, null);
      checkToken();
      traceExecution(traceMsg+"returns '"+retval+"'");
      return(retval);
    }
    throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
  }
  
  /**
   * 
   * Sets the value of property 'disabledBackgroundColor' <br>
   * 
   * @param _disabledBackgroundColor - new value
   */
  @Override
  public void setDisabledBackgroundColor(final Object _disabledBackgroundColor){
    // Overrides the superclass setter so the disabled background colour is stored on the combo box
    // delegate and recorded as an augment.
    String traceMsg = "JavaScript call: "+getClass().getName()+".setDisabledBackgroundColor('"+_disabledBackgroundColor+"') ";
    traceExecution(traceMsg+"started");
    checkToken();

    if(mScriptObject != null) {
      Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Object>(){
        public Object run(){
          GuiComboBox comp = (GuiComboBox) mScriptObject;
          // The delegate is created through the Personas manager on first use.
          if(comp.getBasicPersonasDelegate() == null) {
            PersonasBasicComponentI componentDelegate = comp.getPersonasManager().
                  createPersonasDelegateForGuiComponent(comp);
            comp.setPersonasDelegate(componentDelegate);
          }
          ((PersonasGuiComboBoxI) comp.getBasicPersonasDelegate()).setDisabledBackgroundColor(_disabledBackgroundColor);
          // The augment name 'disabledBackgroundColor' is the same string that _setProperty
          // switches on.
          comp.getPersonasManager().
              // AddFlavorAugment(ControlType, PropertyName, ControlId, PropertyValue)
              addFlavorAugment(comp.getPersonasType(), "disabledBackgroundColor", comp.getPersonasId(), String.valueOf(_disabledBackgroundColor));
          return null;
        }
      }, null);
      checkToken();
      return;
    }
    throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
  }
  
  /**
   * 
   * Returns the value of property 'disabledFontColor' <br>
   * 
   * @return Object - current value
   */
  @Override
  public Object getDisabledFontColor(){
    // Overrides the superclass getter to read the disabled font colour from the combo box
    // delegate, unconverted.
    String traceMsg = "JavaScript call: "+getClass().getName()+".getDisabledFontColor() ";
    traceExecution(traceMsg+"started");
    checkToken();

    if(mScriptObject != null) {
      Object retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Object>(){
        public Object run(){
          GuiComboBox comp = (GuiComboBox) mScriptObject;
          // With no delegate yet, the result is null.
          if(comp.getBasicPersonasDelegate() != null) {
            return((PersonasGuiComboBoxI) comp.getBasicPersonasDelegate()).getDisabledFontColor();
          }
          return null;
        }
      }, null);
      checkToken();
      traceExecution(traceMsg+"returns '"+retval+"'");
      return(retval);
    }
    throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
  }
  
  /**
   * 
   * Sets the value of property 'disabledFontColor' <br>
   * 
   * @param _disabledFontColor - new value
   */
  @Override
  public void setDisabledFontColor(final Object _disabledFontColor){
    // Overrides the superclass setter, using the same delegate and augment path as the other
    // colour setters.
    String traceMsg = "JavaScript call: "+getClass().getName()+".setDisabledFontColor('"+_disabledFontColor+"') ";
    traceExecution(traceMsg+"started");
    checkToken();

    if(mScriptObject != null) {
      Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Object>(){
        public Object run(){
          GuiComboBox comp = (GuiComboBox) mScriptObject;
          // A missing delegate is created before the write.
          if(comp.getBasicPersonasDelegate() == null) {
            PersonasBasicComponentI componentDelegate = comp.getPersonasManager().
                  createPersonasDelegateForGuiComponent(comp);
            comp.setPersonasDelegate(componentDelegate);
          }
          ((PersonasGuiComboBoxI) comp.getBasicPersonasDelegate()).setDisabledFontColor(_disabledFontColor);
          // A null colour reaches the augment as the text 'null' because of String.valueOf.
          comp.getPersonasManager().
              // AddFlavorAugment(ControlType, PropertyName, ControlId, PropertyValue)
              addFlavorAugment(comp.getPersonasType(), "disabledFontColor", comp.getPersonasId(), String.valueOf(_disabledFontColor));
          return null;
        }
      }, null);
      checkToken();
      return;
    }
    throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
  }
  
  /**
   * 
   * Returns the value of property 'readonlyFontColor' <br>
   * 
   * @return Object - current value
   */
  public Object getReadonlyFontColor(){
    // Reads the read-only-state font colour from the delegate; null is returned while no delegate
    // exists.
    String traceMsg = "JavaScript call: "+getClass().getName()+".getReadonlyFontColor() ";
    traceExecution(traceMsg+"started");
    checkToken();

    if(mScriptObject != null) {
      Object retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Object>(){
        public Object run(){
          GuiComboBox comp = (GuiComboBox) mScriptObject;
          // The object is returned unconverted; _getProperty converts it for getProperty callers.
          if(comp.getBasicPersonasDelegate() != null) {
            return((PersonasGuiComboBoxI) comp.getBasicPersonasDelegate()).getReadonlyFontColor();
          }
          return null;
        }
      }, null);
      checkToken();
      traceExecution(traceMsg+"returns '"+retval+"'");
      return(retval);
    }
    throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
  }
  
  /**
   * 
   * Sets the value of property 'readonlyFontColor' <br>
   * 
   * @param _readonlyFontColor - new value
   */
  public void setReadonlyFontColor(final Object _readonlyFontColor){
    // Stores the read-only-state font colour on the delegate and records an augment.
    String traceMsg = "JavaScript call: "+getClass().getName()+".setReadonlyFontColor('"+_readonlyFontColor+"') ";
    traceExecution(traceMsg+"started");
    checkToken();

    if(mScriptObject != null) {
      Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Object>(){
        public Object run(){
          GuiComboBox comp = (GuiComboBox) mScriptObject;
          // The delegate is attached on first use so the cast below has an object to work on.
          if(comp.getBasicPersonasDelegate() == null) {
            PersonasBasicComponentI componentDelegate = comp.getPersonasManager().
                  createPersonasDelegateForGuiComponent(comp);
            comp.setPersonasDelegate(componentDelegate);
          }
          ((PersonasGuiComboBoxI) comp.getBasicPersonasDelegate()).setReadonlyFontColor(_readonlyFontColor);
          // The augment records String.valueOf of the argument under 'readonlyFontColor'.
          comp.getPersonasManager().
              // AddFlavorAugment(ControlType, PropertyName, ControlId, PropertyValue)
              addFlavorAugment(comp.getPersonasType(), "readonlyFontColor", comp.getPersonasId(), String.valueOf(_readonlyFontColor));
          return null;
        }
      }, null);
      checkToken();
      return;
    }
    throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
  }
  
  /**
   * 
   * Returns the value of property 'readonlyBackgroundColor' <br>
   * 
   * @return Object - current value
   */
  public Object getReadonlyBackgroundColor(){
    // Reads the read-only-state background colour from the delegate; null is returned without a
    // delegate.
    String traceMsg = "JavaScript call: "+getClass().getName()+".getReadonlyBackgroundColor() ";
    traceExecution(traceMsg+"started");
    checkToken();

    if(mScriptObject != null) {
      Object retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Object>(){
        public Object run(){
          GuiComboBox comp = (GuiComboBox) mScriptObject;
          // A getter never attaches a delegate, so reading leaves the combo box unchanged.
          if(comp.getBasicPersonasDelegate() != null) {
            return((PersonasGuiComboBoxI) comp.getBasicPersonasDelegate()).getReadonlyBackgroundColor();
          }
          return null;
        }
      }, null);
      checkToken();
      traceExecution(traceMsg+"returns '"+retval+"'");
      return(retval);
    }
    throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
  }
  
  /**
   * 
   * Sets the value of property 'readonlyBackgroundColor' <br>
   * 
   * @param _readonlyBackgroundColor - new value
   */
  public void setReadonlyBackgroundColor(final Object _readonlyBackgroundColor){
    // Stores the read-only-state background colour on the delegate and records an augment.
    String traceMsg = "JavaScript call: "+getClass().getName()+".setReadonlyBackgroundColor('"+_readonlyBackgroundColor+"') ";
    traceExecution(traceMsg+"started");
    checkToken();

    if(mScriptObject != null) {
      Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Object>(){
        public Object run(){
          GuiComboBox comp = (GuiComboBox) mScriptObject;
          // The delegate is created lazily, as in every setter of this class.
          if(comp.getBasicPersonasDelegate() == null) {
            PersonasBasicComponentI componentDelegate = comp.getPersonasManager().
                  createPersonasDelegateForGuiComponent(comp);
            comp.setPersonasDelegate(componentDelegate);
          }
          ((PersonasGuiComboBoxI) comp.getBasicPersonasDelegate()).setReadonlyBackgroundColor(_readonlyBackgroundColor);
          // The augment key 'readonlyBackgroundColor' matches the name used in _getProperty and
          // _setProperty.
          comp.getPersonasManager().
              // AddFlavorAugment(ControlType, PropertyName, ControlId, PropertyValue)
              addFlavorAugment(comp.getPersonasType(), "readonlyBackgroundColor", comp.getPersonasId(), String.valueOf(_readonlyBackgroundColor));
          return null;
        }
      }, null);
      checkToken();
      return;
    }
    throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
  }
  
  /**
   * 
   * Returns the value of property 'readonlyBorderColor' <br>
   * 
   * @return Object - current value
   */
  public Object getReadonlyBorderColor(){
    // Reads the read-only-state border colour from the delegate; null is returned while no
    // delegate exists.
    String traceMsg = "JavaScript call: "+getClass().getName()+".getReadonlyBorderColor() ";
    traceExecution(traceMsg+"started");
    checkToken();

    if(mScriptObject != null) {
      Object retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Object>(){
        public Object run(){
          GuiComboBox comp = (GuiComboBox) mScriptObject;
          // The delegate's value is returned as is, with no conversion.
          if(comp.getBasicPersonasDelegate() != null) {
            return((PersonasGuiComboBoxI) comp.getBasicPersonasDelegate()).getReadonlyBorderColor();
          }
          return null;
        }
      }, null);
      checkToken();
      traceExecution(traceMsg+"returns '"+retval+"'");
      return(retval);
    }
    throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
  }
  
  /**
   * 
   * Sets the value of property 'readonlyBorderColor' <br>
   * 
   * @param _readonlyBorderColor - new value
   */
  public void setReadonlyBorderColor(final Object _readonlyBorderColor){
    // Stores the read-only-state border colour on the delegate and records an augment.
    String traceMsg = "JavaScript call: "+getClass().getName()+".setReadonlyBorderColor('"+_readonlyBorderColor+"') ";
    traceExecution(traceMsg+"started");
    checkToken();

    if(mScriptObject != null) {
      Subject.doAsPrivileged(getSubject(), new PrivilegedAction<Object>(){
        public Object run(){
          GuiComboBox comp = (GuiComboBox) mScriptObject;
          // The delegate is attached on first use before the write.
          if(comp.getBasicPersonasDelegate() == null) {
            PersonasBasicComponentI componentDelegate = comp.getPersonasManager().
                  createPersonasDelegateForGuiComponent(comp);
            comp.setPersonasDelegate(componentDelegate);
          }
          ((PersonasGuiComboBoxI) comp.getBasicPersonasDelegate()).setReadonlyBorderColor(_readonlyBorderColor);
          // This is the last setter in the class, and it uses the same augment pattern: type,
          // name, id, String.valueOf(value).
          comp.getPersonasManager().
              // AddFlavorAugment(ControlType, PropertyName, ControlId, PropertyValue)
              addFlavorAugment(comp.getPersonasType(), "readonlyBorderColor", comp.getPersonasId(), String.valueOf(_readonlyBorderColor));
          return null;
        }
      }, null);
      // The token is checked after the value has been applied.
      checkToken();
      return;
    }
    throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
  }
  
  
  // Properties
  @Override
  protected String _getProperty(String property) throws PersonasInvalidArgument, PersonasIllegalAccess {
    // Matches the property name exactly and case-sensitively; a null name makes the string switch
    // throw NullPointerException. Readable styles return their getter's value as text or null,
    // flags return 'true' or 'false', names that cannot be read throw, and names not listed go to
    // super._getProperty.
    switch (property) {
      case "borderColor":
        // getBorderColor's RuntimeException for a stale script object propagates unchanged through
        // this switch.
        Object _borderColor = getBorderColor();
        return _borderColor != null ? _borderColor.toString() : null;
      case "borderRadius":
        // getBorderRadius already returns a String, so toString() here gives back the same text.
        Object _borderRadius = getBorderRadius();
        return _borderRadius != null ? _borderRadius.toString() : null;
      case "borderStyle":
        // Border style, like radius and width, arrives as a String from its getter.
        Object _borderStyle = getBorderStyle();
        return _borderStyle != null ? _borderStyle.toString() : null;
      case "borderWidth":
        Object _borderWidth = getBorderWidth();
        return _borderWidth != null ? _borderWidth.toString() : null;
      case "disabledBackgroundColor":
        // The disabled and read-only colour cases repeat the same null-safe toString() conversion
        // of the delegate's object.
        Object _disabledBackgroundColor = getDisabledBackgroundColor();
        return _disabledBackgroundColor != null ? _disabledBackgroundColor.toString() : null;
      case "disabledBorderColor":
        Object _disabledBorderColor = getDisabledBorderColor();
        return _disabledBorderColor != null ? _disabledBorderColor.toString() : null;
      case "disabledFontColor":
        Object _disabledFontColor = getDisabledFontColor();
        return _disabledFontColor != null ? _disabledFontColor.toString() : null;
      case "elements":   // When getProperty() is being called on - Write Only property, an exception is thrown
        // 'elements' is the name under which setEntries records its augment. It cannot be read
        // here, and _setProperty rejects it too, so neither generic path reaches it.
        throw new PersonasIllegalAccess("getProperty(): The property 'elements' is NOT Readable property.");
      case "entries":
        // Entries are a collection object rather than text, so scripts must call getEntries
        // directly instead of going through getProperty.
        throw new PersonasInvalidArgument("getProperty(): The property 'entries' has a return type of 'GuiComboBoxEntryCollection' which is not supported by the getProperty function.");
      case "filter":   // When getProperty() is being called on - Write Only property, an exception is thrown
        throw new PersonasIllegalAccess("getProperty(): The property 'filter' is NOT Readable property.");
      case "flushing":
        // A true flag becomes the string 'true' and a false flag becomes 'false'; no null is
        // possible here.
        return isFlushing() ? "true" : "false";
      case "hoverBorderColor":
        Object _hoverBorderColor = getHoverBorderColor();
        return _hoverBorderColor != null ? _hoverBorderColor.toString() : null;
      case "key":
        // getKey's string passes through unchanged, including null.
        return getKey();
      case "onSelect":   // When getProperty() is being called on - Write Only property, an exception is thrown
        throw new PersonasIllegalAccess("getProperty(): The property 'onSelect' is NOT Readable property.");
      case "readonlyBackgroundColor":
        Object _readonlyBackgroundColor = getReadonlyBackgroundColor();
        return _readonlyBackgroundColor != null ? _readonlyBackgroundColor.toString() : null;
      case "readonlyBorderColor":
        Object _readonlyBorderColor = getReadonlyBorderColor();
        return _readonlyBorderColor != null ? _readonlyBorderColor.toString() : null;
      case "readonlyFontColor":
        Object _readonlyFontColor = getReadonlyFontColor();
        return _readonlyFontColor != null ? _readonlyFontColor.toString() : null;
      case "recommended":
        // Read from the combo box, so 'recommended' yields 'true' or 'false' even when no delegate
        // exists.
        return isRecommended() ? "true" : "false";
      case "showKeys":
        return isShowKeys() ? "true" : "false";
      case "sortKeys":   // When getProperty() is being called on - Write Only property, an exception is thrown
        throw new PersonasIllegalAccess("getProperty(): The property 'sortKeys' is NOT Readable property.");
      case "text":
        // getText may throw a RuntimeException that wraps PersonasIllegalWriteAccess; it
        // propagates from here.
        return getText();
      case "valueSetId":   // When getProperty() is being called on - Write Only property, an exception is thrown
        throw new PersonasIllegalAccess("getProperty(): The property 'valueSetId' is NOT Readable property.");
      default:
        // Any other name, including common control properties, is resolved by super._getProperty.
        return super._getProperty(property);
    }
  }
  
  /**
   * Mirrors _getProperty for writes: each writable name converts a non-null value with toString()
   * and calls its setter, and null is passed on as null. Read-only names throw
   * PersonasIllegalAccess, 'entries' throws PersonasInvalidArgument, and unlisted names go to
   * super._setProperty.
   */
  @Override
  protected void _setProperty(String property, Object value) throws PersonasInvalidArgument, PersonasIllegalAccess {
    switch (property) {
      case "borderColor":
        // An Integer 255 arrives at setBorderColor as the string '255', so on this path the
        // delegate receives text, not the caller's original object.
        setBorderColor(value !=null ? (value.toString()) : null);
        break;
      case "borderRadius":
        // The text then goes through PersonasEnum_borderWidth.fromString inside setBorderRadius.
        setBorderRadius(value !=null ? (value.toString()) : null);
        break;
      case "borderStyle":
        // The style text is parsed by PersonasEnum_borderStyle.fromString inside setBorderStyle.
        setBorderStyle(value !=null ? (value.toString()) : null);
        break;
      case "borderWidth":
        setBorderWidth(value !=null ? (value.toString()) : null);
        break;
      case "disabledBackgroundColor":
        setDisabledBackgroundColor(value !=null ? (value.toString()) : null);
        break;
      case "disabledBorderColor":
        setDisabledBorderColor(value !=null ? (value.toString()) : null);
        break;
      case "disabledFontColor":
        setDisabledFontColor(value !=null ? (value.toString()) : null);
        break;
      case "elements":  // When setProperty() is being called on - Read Only property, an exception is thrown
        // 'elements' throws here as well as in _getProperty.
        throw new PersonasIllegalAccess("setProperty(): The property 'elements' is Read-Only property.");
      case "entries":
        // Entries have to be set with setEntries, which also declares the checked exceptions for
        // invalid collections.
        throw new PersonasInvalidArgument("setProperty(): The property 'entries' has a type of 'GuiComboBoxEntryCollection' which is not supported by the setProperty function.");
      case "filter":  // When setProperty() is being called on - Read Only property, an exception is thrown
        throw new PersonasIllegalAccess("setProperty(): The property 'filter' is Read-Only property.");
      case "flushing":  // When setProperty() is being called on - Read Only property, an exception is thrown
        // 'flushing' can be read through getProperty but cannot be written here.
        throw new PersonasIllegalAccess("setProperty(): The property 'flushing' is Read-Only property.");
      case "hoverBorderColor":
        setHoverBorderColor(value !=null ? (value.toString()) : null);
        break;
      case "key":
        // setKey stores the key on both the delegate and the combo box, and adds an augment only
        // for new controls.
        setKey(value !=null ? (value.toString()) : null);
        break;
      case "onSelect":  // When setProperty() is being called on - Read Only property, an exception is thrown
        throw new PersonasIllegalAccess("setProperty(): The property 'onSelect' is Read-Only property.");
      case "readonlyBackgroundColor":
        setReadonlyBackgroundColor(value !=null ? (value.toString()) : null);
        break;
      case "readonlyBorderColor":
        setReadonlyBorderColor(value !=null ? (value.toString()) : null);
        break;
      case "readonlyFontColor":
        setReadonlyFontColor(value !=null ? (value.toString()) : null);
        break;
      case "recommended":
        // Boolean.valueOf yields true only for 'true' in any letter case: 'TRUE' gives true, while
        // 'yes' or '1' give false. The result is then unboxed into setRecommended's boolean
        // parameter.
        setRecommended(value !=null ? (Boolean.valueOf(value.toString())) : null);
        break;
      case "showKeys":  // When setProperty() is being called on - Read Only property, an exception is thrown
        // 'showKeys' can be read through getProperty but cannot be written here.
        throw new PersonasIllegalAccess("setProperty(): The property 'showKeys' is Read-Only property.");
      case "sortKeys":  // When setProperty() is being called on - Read Only property, an exception is thrown
        throw new PersonasIllegalAccess("setProperty(): The property 'sortKeys' is Read-Only property.");
      case "text":  // When setProperty() is being called on - Read Only property, an exception is thrown
        // 'text' can be read through getText but cannot be written here.
        throw new PersonasIllegalAccess("setProperty(): The property 'text' is Read-Only property.");
      case "valueSetId":  // When setProperty() is being called on - Read Only property, an exception is thrown
        throw new PersonasIllegalAccess("setProperty(): The property 'valueSetId' is Read-Only property.");
      default:
        // Names not handled above, such as common control properties, are delegated to the
        // superclass.
        super._setProperty(property, value);
    }
  }
}
