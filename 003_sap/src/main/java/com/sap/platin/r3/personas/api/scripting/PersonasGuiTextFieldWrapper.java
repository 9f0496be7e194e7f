/*
 * Exposes a GUI text field's styling and state to scripts. Every public method follows the same
 * sequence: trace the call, run checkToken, reject a missing mScriptObject, run the real work
 * inside Subject.doAsPrivileged, run checkToken again, and trace the result. Getters for styled
 * properties read from the component's Personas delegate and return null when no delegate exists
 * yet. Setters create and install that delegate on first use, write the value to it, and record
 * the change as a flavor augment with the Personas manager. _getProperty and _setProperty map
 * property names to these accessors, converting values to and from strings.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.control.GuiTextField;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasEnum_borderStyle;
import com.sap.platin.r3.personas.api.PersonasEnum_borderWidth;
import com.sap.platin.r3.personas.api.PersonasGuiTextFieldI;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * Script-facing wrapper for a GuiTextField. All state lives in the superclass fields
 * (mScriptObject, the subject, the token) and in the wrapped component and its delegate. Names
 * that the two switch methods do not handle fall through to PersonasGuiAtomicControlWrapper.
 */
public class PersonasGuiTextFieldWrapper extends PersonasGuiAtomicControlWrapper {

  /**
   * Passes both objects unchanged to the superclass. This class keeps no state of its own.
   */
  public PersonasGuiTextFieldWrapper(Object comp, Object manager){
  
  	super(comp, manager);

  }

  /**
   * Returns the border colour stored on the delegate exactly as the delegate holds it, with no
   * string conversion. The result is null when no delegate has been created for the component yet.
   */
  public Object getBorderColor(){
  	traceExecution("JavaScript call: "+this.getClass().getName()+".getBorderColor() started");
  	// The token is checked before the component is touched. The same check runs again after the
  	// privileged action, so both sides of the work are covered.
  	checkToken();
  	// A wrapper whose script object has been cleared fails at once with a RuntimeException naming
  	// the concrete class. It never reaches the cast inside the action.
  	if (mScriptObject==null) {
  		throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
  	}
    // Passing a null AccessControlContext makes doAsPrivileged run the action under the subject
    // from getSubject() alone. The caller's stack permissions are not combined with it.
    final Object retval= Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> { 
		GuiTextField comp= (GuiTextField)mScriptObject;
		
		  
		  	// No delegate means no Personas value has been set through a setter yet, so the getter
		  	// reports null instead of creating a delegate.
		  	if (comp.getBasicPersonasDelegate()!=null){
		  			return ((PersonasGuiTextFieldI)comp.getBasicPersonasDelegate()).getBorderColor();
		  			
		  	}
		  	
		  	
	
    	return null;
    }, null);
    // Runs after the action returns but before the value reaches the script. A check that fails
    // here stops the result from being handed back.
    checkToken();
    // The returned value is concatenated into the trace, so a null result is logged as 'null'.
    traceExecution("JavaScript call: "+this.getClass().getName()+".getBorderColor() returns '"+retval+"'");
    return retval;
	
  }
 
  
  /**
   * Writing a border colour needs a delegate, so one is created on demand. The value is passed to
   * it as the raw Object, and the same value in string form is recorded as an augment.
   */
  public void setBorderColor(Object _borderColor){
  	traceExecution("JavaScript call: "+this.getClass().getName()+".setBorderColor('"+_borderColor+"') started");
  	checkToken();
  	if (mScriptObject==null) {
  		throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
  	}
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> { 
		GuiTextField comp= (GuiTextField)mScriptObject;
		
		  
		  	// The delegate must exist before the cast and call below. Without this step the setter
		  	// would dereference null on a field that never had a Personas override. Once
		  	// installed, later getters find this delegate and stop returning null.
		  	if (comp.getBasicPersonasDelegate()==null){
		  			PersonasBasicComponentI componentDelegate=comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
		  			comp.setPersonasDelegate(componentDelegate);
		  			
		  	}
		  	
		  	((PersonasGuiTextFieldI)comp.getBasicPersonasDelegate()).setBorderColor(_borderColor);
		  	// Records the property name, the component's Personas type and id, and String.valueOf
		  	// of the value. A null colour is therefore stored as the text "null", not as an absent
		  	// value.
		  	comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderColor", comp.getPersonasId(), String.valueOf(_borderColor));
    	return null;
    }, null);
    checkToken();
	
  }
 
  
  /**
   * The delegate holds its own value type, which is converted with toString for the script. If the
   * delegate holds a value whose toString gives "4px", the script receives "4px".
   */
  public String getBorderRadius(){
  	traceExecution("JavaScript call: "+this.getClass().getName()+".getBorderRadius() started");
  	checkToken();
  	if (mScriptObject==null) {
  		throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
  	}
    final String retval= Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> { 
		GuiTextField comp= (GuiTextField)mScriptObject;
		
		  
		  	if (comp.getBasicPersonasDelegate()!=null){
		  			Object _borderRadius=((PersonasGuiTextFieldI)comp.getBasicPersonasDelegate()).getBorderRadius();
		  			// Covers a delegate that exists but has no radius set. The method then falls
		  			// through to the final return null, so the script sees null, not the text
		  			// "null".
		  			if (_borderRadius!= null) {
		  				return _borderRadius.toString();
		  			}
		  			
		  	}
		  	
		  	
	
    	return null;
    }, null);
    checkToken();
    traceExecution("JavaScript call: "+this.getClass().getName()+".getBorderRadius() returns '"+retval+"'");
    return retval;
	
  }
 
  
  /**
   * Unlike the colour setters, the string is parsed through an enum fromString before it reaches
   * the delegate. The augment still records the raw string the script passed.
   */
  public void setBorderRadius(String _borderRadius){
  	traceExecution("JavaScript call: "+this.getClass().getName()+".setBorderRadius('"+_borderRadius+"') started");
  	checkToken();
  	if (mScriptObject==null) {
  		throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
  	}
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> { 
		GuiTextField comp= (GuiTextField)mScriptObject;
		
		  
		  	if (comp.getBasicPersonasDelegate()==null){
		  			PersonasBasicComponentI componentDelegate=comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
		  			comp.setPersonasDelegate(componentDelegate);
		  			
		  	}
		  	
		  	((PersonasGuiTextFieldI)comp.getBasicPersonasDelegate()).setBorderRadius(PersonasEnum_borderWidth.fromString(String.valueOf(_borderRadius)));
		  	// The recorded value is the caller's original text, not the parsed enum. Replaying the
		  	// augment therefore depends on that text parsing the same way again.
		  	comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderRadius", comp.getPersonasId(), String.valueOf(_borderRadius));
    	return null;
    }, null);
    checkToken();
	
  }
 
  
  /**
   * Same path as getBorderRadius: the delegate value goes through toString, and a missing delegate
   * or a missing value gives null.
   */
  public String getBorderWidth(){
  	traceExecution("JavaScript call: "+this.getClass().getName()+".getBorderWidth() started");
  	checkToken();
  	if (mScriptObject==null) {
  		throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
  	}
    final String retval= Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> { 
		GuiTextField comp= (GuiTextField)mScriptObject;
		
		  
		  	if (comp.getBasicPersonasDelegate()!=null){
		  			Object _borderWidth=((PersonasGuiTextFieldI)comp.getBasicPersonasDelegate()).getBorderWidth();
		  			if (_borderWidth!= null) {
		  				return _borderWidth.toString();
		  			}
		  			
		  	}
		  	
		  	
	
    	return null;
    }, null);
    checkToken();
    traceExecution("JavaScript call: "+this.getClass().getName()+".getBorderWidth() returns '"+retval+"'");
    return retval;
	
  }
 
  
  /**
   * The script's string is converted to a border-width enum before the delegate stores it.
   * Whatever that conversion does with unknown text also applies here.
   */
  public void setBorderWidth(String _borderWidth){
  	traceExecution("JavaScript call: "+this.getClass().getName()+".setBorderWidth('"+_borderWidth+"') started");
  	checkToken();
  	if (mScriptObject==null) {
  		throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
  	}
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> { 
		GuiTextField comp= (GuiTextField)mScriptObject;
		
		  
		  	if (comp.getBasicPersonasDelegate()==null){
		  			PersonasBasicComponentI componentDelegate=comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
		  			comp.setPersonasDelegate(componentDelegate);
		  			
		  	}
		  	
		  	((PersonasGuiTextFieldI)comp.getBasicPersonasDelegate()).setBorderWidth(PersonasEnum_borderWidth.fromString(String.valueOf(_borderWidth)));
		  	// String.valueOf is applied here too, so a null width is recorded as "null" while the
		  	// delegate receives the result of fromString("null").
		  	comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderWidth", comp.getPersonasId(), String.valueOf(_borderWidth));
    	return null;
    }, null);
    checkToken();
	
  }
 
  
  /**
   * Returns the delegate's hover border colour as an Object, without toString. _getProperty
   * performs the string conversion when the value is read by name.
   */
  public Object getHoverBorderColor(){
  	traceExecution("JavaScript call: "+this.getClass().getName()+".getHoverBorderColor() started");
  	checkToken();
  	if (mScriptObject==null) {
  		throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
  	}
    final Object retval= Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> { 
		GuiTextField comp= (GuiTextField)mScriptObject;
		
		  
		  	if (comp.getBasicPersonasDelegate()!=null){
		  			return ((PersonasGuiTextFieldI)comp.getBasicPersonasDelegate()).getHoverBorderColor();
		  			
		  	}
		  	
		  	
	
    	return null;
    }, null);
    checkToken();
    traceExecution("JavaScript call: "+this.getClass().getName()+".getHoverBorderColor() returns '"+retval+"'");
    return retval;
	
  }
 
  
  /**
   * Follows the same create-then-write-then-record order as setBorderColor, using the augment key
   * "hoverBorderColor".
   */
  public void setHoverBorderColor(Object _hoverBorderColor){
  	traceExecution("JavaScript call: "+this.getClass().getName()+".setHoverBorderColor('"+_hoverBorderColor+"') started");
  	checkToken();
  	if (mScriptObject==null) {
  		throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
  	}
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> { 
		GuiTextField comp= (GuiTextField)mScriptObject;
		
		  
		  	if (comp.getBasicPersonasDelegate()==null){
		  			PersonasBasicComponentI componentDelegate=comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
		  			comp.setPersonasDelegate(componentDelegate);
		  			
		  	}
		  	
		  	((PersonasGuiTextFieldI)comp.getBasicPersonasDelegate()).setHoverBorderColor(_hoverBorderColor);
		  	// The key string here must match the case label in _getProperty and _setProperty for
		  	// the property to round-trip by name.
		  	comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "hoverBorderColor", comp.getPersonasId(), String.valueOf(_hoverBorderColor));
    	return null;
    }, null);
    checkToken();
	
  }
 
  
  /**
   * Reads the delegate's disabled border colour. The result is null both when no delegate exists
   * and when the delegate holds null.
   */
  public Object getDisabledBorderColor(){
  	traceExecution("JavaScript call: "+this.getClass().getName()+".getDisabledBorderColor() started");
  	checkToken();
  	if (mScriptObject==null) {
  		throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
  	}
    final Object retval= Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> { 
		GuiTextField comp= (GuiTextField)mScriptObject;
		
		  
		  	if (comp.getBasicPersonasDelegate()!=null){
		  			return ((PersonasGuiTextFieldI)comp.getBasicPersonasDelegate()).getDisabledBorderColor();
		  			
		  	}
		  	
		  	
	
    	return null;
    }, null);
    checkToken();
    traceExecution("JavaScript call: "+this.getClass().getName()+".getDisabledBorderColor() returns '"+retval+"'");
    return retval;
	
  }
 
  
  /**
   * The delegate is created here if needed, so even setting the colour to null leaves the
   * component with a delegate afterwards.
   */
  public void setDisabledBorderColor(Object _disabledBorderColor){
  	traceExecution("JavaScript call: "+this.getClass().getName()+".setDisabledBorderColor('"+_disabledBorderColor+"') started");
  	checkToken();
  	if (mScriptObject==null) {
  		throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
  	}
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> { 
		GuiTextField comp= (GuiTextField)mScriptObject;
		
		  
		  	if (comp.getBasicPersonasDelegate()==null){
		  			PersonasBasicComponentI componentDelegate=comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
		  			comp.setPersonasDelegate(componentDelegate);
		  			
		  	}
		  	
		  	((PersonasGuiTextFieldI)comp.getBasicPersonasDelegate()).setDisabledBorderColor(_disabledBorderColor);
		  	comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "disabledBorderColor", comp.getPersonasId(), String.valueOf(_disabledBorderColor));
    	return null;
    }, null);
    checkToken();
	
  }
 
  
  /**
   * Converts the delegate's style value to a string with toString, giving null when there is no
   * delegate or no style.
   */
  public String getBorderStyle(){
  	traceExecution("JavaScript call: "+this.getClass().getName()+".getBorderStyle() started");
  	checkToken();
  	if (mScriptObject==null) {
  		throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
  	}
    final String retval= Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> { 
		GuiTextField comp= (GuiTextField)mScriptObject;
		
		  
		  	if (comp.getBasicPersonasDelegate()!=null){
		  			Object _borderStyle=((PersonasGuiTextFieldI)comp.getBasicPersonasDelegate()).getBorderStyle();
		  			if (_borderStyle!= null) {
		  				return _borderStyle.toString();
		  			}
		  			
		  	}
		  	
		  	
	
    	return null;
    }, null);
    checkToken();
    traceExecution("JavaScript call: "+this.getClass().getName()+".getBorderStyle() returns '"+retval+"'");
    return retval;
	
  }
 
  
  /**
   * The input is parsed with PersonasEnum_borderStyle.fromString after String.valueOf, so a null
   * style is parsed from the text "null".
   */
  public void setBorderStyle(String _borderStyle){
  	traceExecution("JavaScript call: "+this.getClass().getName()+".setBorderStyle('"+_borderStyle+"') started");
  	checkToken();
  	if (mScriptObject==null) {
  		throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
  	}
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> { 
		GuiTextField comp= (GuiTextField)mScriptObject;
		
		  
		  	if (comp.getBasicPersonasDelegate()==null){
		  			PersonasBasicComponentI componentDelegate=comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
		  			comp.setPersonasDelegate(componentDelegate);
		  			
		  	}
		  	
		  	((PersonasGuiTextFieldI)comp.getBasicPersonasDelegate()).setBorderStyle(PersonasEnum_borderStyle.fromString(String.valueOf(_borderStyle)));
		  	// The augment records the unparsed string under "borderStyle".
		  	comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderStyle", comp.getPersonasId(), String.valueOf(_borderStyle));
    	return null;
    }, null);
    checkToken();
	
  }
 
  
  /**
   * Reads the flag directly from the component, not from a delegate, so this getter never creates
   * or needs a Personas delegate.
   */
  public boolean isRecommended(){
  	traceExecution("JavaScript call: "+this.getClass().getName()+".isRecommended() started");
  	checkToken();
  	if (mScriptObject==null) {
  		throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
  	}
    // The PrivilegedAction returns a Boolean, and the (boolean) cast unboxes it after
    // doAsPrivileged returns.
    final boolean retval= (boolean)Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Boolean>) () -> { 
		GuiTextField comp= (GuiTextField)mScriptObject;
		
		  
		  		return   comp.isRequired();
		  	
	
    	
    }, null);
    checkToken();
    traceExecution("JavaScript call: "+this.getClass().getName()+".isRecommended() returns '"+retval+"'");
    return retval;
	
  }
 
  
  /**
   * The length comes straight from the component's getPersonasMaxLength, not from the delegate.
   * Unlike the border getters, the result is a plain int and is never null.
   */
  public int getMaxLength(){
  	traceExecution("JavaScript call: "+this.getClass().getName()+".getMaxLength() started");
  	checkToken();
  	if (mScriptObject==null) {
  		throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
  	}
    final int retval= (int)Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>) () -> { 
		GuiTextField comp= (GuiTextField)mScriptObject;
		
		  
		  		return   comp.getPersonasMaxLength();
		  	
	
    	
    }, null);
    checkToken();
    traceExecution("JavaScript call: "+this.getClass().getName()+".getMaxLength() returns '"+retval+"'");
    return retval;
	
  }
 
  
  /**
   * Writes the length to the delegate, while getMaxLength reads from the component. A value set
   * here is therefore visible through the getter only as far as the component reflects its
   * delegate.
   */
  public void setMaxLength(int _maxLength){
  	traceExecution("JavaScript call: "+this.getClass().getName()+".setMaxLength('"+_maxLength+"') started");
  	checkToken();
  	if (mScriptObject==null) {
  		throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
  	}
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> { 
		GuiTextField comp= (GuiTextField)mScriptObject;
		
		  
		  	if (comp.getBasicPersonasDelegate()==null){
		  			PersonasBasicComponentI componentDelegate=comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
		  			comp.setPersonasDelegate(componentDelegate);
		  			
		  	}
		  	
		  	((PersonasGuiTextFieldI)comp.getBasicPersonasDelegate()).setMaxLength(_maxLength);
		  	// An int is recorded through String.valueOf, so a length of 20 is stored as "20".
		  	comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "maxLength", comp.getPersonasId(), String.valueOf(_maxLength));
    	return null;
    }, null);
    checkToken();
	
  }
 
  
  /**
   * Read-only: there is no setter, and _setProperty rejects the name "outputField".
   */
  public boolean isOutputField(){
  	traceExecution("JavaScript call: "+this.getClass().getName()+".isOutputField() started");
  	checkToken();
  	if (mScriptObject==null) {
  		throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
  	}
    final boolean retval= (boolean)Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Boolean>) () -> { 
		GuiTextField comp= (GuiTextField)mScriptObject;
		
		  
		  		return   comp.isOutputField();
		  	
	
    	
    }, null);
    checkToken();
    traceExecution("JavaScript call: "+this.getClass().getName()+".isOutputField() returns '"+retval+"'");
    return retval;
	
  }
 
  
  /**
   * Reads the numerical flag from the component itself. setNumerical below writes to the delegate
   * instead.
   */
  public boolean isNumerical(){
  	traceExecution("JavaScript call: "+this.getClass().getName()+".isNumerical() started");
  	checkToken();
  	if (mScriptObject==null) {
  		throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
  	}
    final boolean retval= (boolean)Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Boolean>) () -> { 
		GuiTextField comp= (GuiTextField)mScriptObject;
		
		  
		  		return   comp.isPersonasNumerical();
		  	
	
    	
    }, null);
    checkToken();
    traceExecution("JavaScript call: "+this.getClass().getName()+".isNumerical() returns '"+retval+"'");
    return retval;
	
  }
 
  
  /**
   * A boolean parameter cannot be null, so the augment always records either "true" or "false".
   */
  public void setNumerical(boolean _numerical){
  	traceExecution("JavaScript call: "+this.getClass().getName()+".setNumerical('"+_numerical+"') started");
  	checkToken();
  	if (mScriptObject==null) {
  		throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
  	}
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> { 
		GuiTextField comp= (GuiTextField)mScriptObject;
		
		  
		  	if (comp.getBasicPersonasDelegate()==null){
		  			PersonasBasicComponentI componentDelegate=comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
		  			comp.setPersonasDelegate(componentDelegate);
		  			
		  	}
		  	
		  	((PersonasGuiTextFieldI)comp.getBasicPersonasDelegate()).setNumerical(_numerical);
		  	comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "numerical", comp.getPersonasId(), String.valueOf(_numerical));
    	return null;
    }, null);
    checkToken();
	
  }
 
  
  /**
   * Read-only flag taken from the component. It is readable by name in _getProperty but rejected
   * in _setProperty.
   */
  public boolean isHistoryDisabled(){
  	traceExecution("JavaScript call: "+this.getClass().getName()+".isHistoryDisabled() started");
  	checkToken();
  	if (mScriptObject==null) {
  		throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
  	}
    final boolean retval= (boolean)Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Boolean>) () -> { 
		GuiTextField comp= (GuiTextField)mScriptObject;
		
		  
		  		return   comp.isPersonasHistoryDisabled();
		  	
	
    	
    }, null);
    checkToken();
    traceExecution("JavaScript call: "+this.getClass().getName()+".isHistoryDisabled() returns '"+retval+"'");
    return retval;
	
  }
 
  
  /**
   * Colour used while the field is read-only, read from the delegate when one exists, otherwise
   * null.
   */
  public Object getReadonlyFontColor(){
  	traceExecution("JavaScript call: "+this.getClass().getName()+".getReadonlyFontColor() started");
  	checkToken();
  	if (mScriptObject==null) {
  		throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
  	}
    final Object retval= Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> { 
		GuiTextField comp= (GuiTextField)mScriptObject;
		
		  
		  	if (comp.getBasicPersonasDelegate()!=null){
		  			return ((PersonasGuiTextFieldI)comp.getBasicPersonasDelegate()).getReadonlyFontColor();
		  			
		  	}
		  	
		  	
	
    	return null;
    }, null);
    checkToken();
    traceExecution("JavaScript call: "+this.getClass().getName()+".getReadonlyFontColor() returns '"+retval+"'");
    return retval;
	
  }
 
  
  /**
   * Writes the read-only font colour to a delegate that is created on first use, and records it
   * under "readonlyFontColor".
   */
  public void setReadonlyFontColor(Object _readonlyFontColor){
  	traceExecution("JavaScript call: "+this.getClass().getName()+".setReadonlyFontColor('"+_readonlyFontColor+"') started");
  	checkToken();
  	if (mScriptObject==null) {
  		throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
  	}
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> { 
		GuiTextField comp= (GuiTextField)mScriptObject;
		
		  
		  	if (comp.getBasicPersonasDelegate()==null){
		  			PersonasBasicComponentI componentDelegate=comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
		  			comp.setPersonasDelegate(componentDelegate);
		  			
		  	}
		  	
		  	((PersonasGuiTextFieldI)comp.getBasicPersonasDelegate()).setReadonlyFontColor(_readonlyFontColor);
		  	comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "readonlyFontColor", comp.getPersonasId(), String.valueOf(_readonlyFontColor));
    	return null;
    }, null);
    checkToken();
	
  }
 
  
  /**
   * Same delegate lookup as the other colour getters: no delegate gives null, otherwise the stored
   * Object is returned unchanged.
   */
  public Object getReadonlyBackgroundColor(){
  	traceExecution("JavaScript call: "+this.getClass().getName()+".getReadonlyBackgroundColor() started");
  	checkToken();
  	if (mScriptObject==null) {
  		throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
  	}
    final Object retval= Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> { 
		GuiTextField comp= (GuiTextField)mScriptObject;
		
		  
		  	if (comp.getBasicPersonasDelegate()!=null){
		  			return ((PersonasGuiTextFieldI)comp.getBasicPersonasDelegate()).getReadonlyBackgroundColor();
		  			
		  	}
		  	
		  	
	
    	return null;
    }, null);
    checkToken();
    traceExecution("JavaScript call: "+this.getClass().getName()+".getReadonlyBackgroundColor() returns '"+retval+"'");
    return retval;
	
  }
 
  
  /**
   * Installs a delegate if missing, then stores and records the read-only background colour.
   */
  public void setReadonlyBackgroundColor(Object _readonlyBackgroundColor){
  	traceExecution("JavaScript call: "+this.getClass().getName()+".setReadonlyBackgroundColor('"+_readonlyBackgroundColor+"') started");
  	checkToken();
  	if (mScriptObject==null) {
  		throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
  	}
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> { 
		GuiTextField comp= (GuiTextField)mScriptObject;
		
		  
		  	if (comp.getBasicPersonasDelegate()==null){
		  			PersonasBasicComponentI componentDelegate=comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
		  			comp.setPersonasDelegate(componentDelegate);
		  			
		  	}
		  	
		  	((PersonasGuiTextFieldI)comp.getBasicPersonasDelegate()).setReadonlyBackgroundColor(_readonlyBackgroundColor);
		  	comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "readonlyBackgroundColor", comp.getPersonasId(), String.valueOf(_readonlyBackgroundColor));
    	return null;
    }, null);
    checkToken();
	
  }
 
  
  /**
   * Returns the delegate's read-only border colour, or null before any Personas value has been
   * set.
   */
  public Object getReadonlyBorderColor(){
  	traceExecution("JavaScript call: "+this.getClass().getName()+".getReadonlyBorderColor() started");
  	checkToken();
  	if (mScriptObject==null) {
  		throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
  	}
    final Object retval= Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> { 
		GuiTextField comp= (GuiTextField)mScriptObject;
		
		  
		  	if (comp.getBasicPersonasDelegate()!=null){
		  			return ((PersonasGuiTextFieldI)comp.getBasicPersonasDelegate()).getReadonlyBorderColor();
		  			
		  	}
		  	
		  	
	
    	return null;
    }, null);
    checkToken();
    traceExecution("JavaScript call: "+this.getClass().getName()+".getReadonlyBorderColor() returns '"+retval+"'");
    return retval;
	
  }
 
  
  /**
   * Installs a delegate if missing, then stores and records the read-only border colour under
   * "readonlyBorderColor".
   */
  public void setReadonlyBorderColor(Object _readonlyBorderColor){
  	traceExecution("JavaScript call: "+this.getClass().getName()+".setReadonlyBorderColor('"+_readonlyBorderColor+"') started");
  	checkToken();
  	if (mScriptObject==null) {
  		throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
  	}
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> { 
		GuiTextField comp= (GuiTextField)mScriptObject;
		
		  
		  	if (comp.getBasicPersonasDelegate()==null){
		  			PersonasBasicComponentI componentDelegate=comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
		  			comp.setPersonasDelegate(componentDelegate);
		  			
		  	}
		  	
		  	((PersonasGuiTextFieldI)comp.getBasicPersonasDelegate()).setReadonlyBorderColor(_readonlyBorderColor);
		  	comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "readonlyBorderColor", comp.getPersonasId(), String.valueOf(_readonlyBorderColor));
    	return null;
    }, null);
    checkToken();
	
  }
 
  
  /**
   * Returns the component's own text, not a delegate value, so it reflects what setText wrote
   * through comp.setText as well as any other change to the field.
   */
  public String getText(){
  	traceExecution("JavaScript call: "+this.getClass().getName()+".getText() started");
  	checkToken();
  	if (mScriptObject==null) {
  		throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
  	}
    final String retval= Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> { 
		GuiTextField comp= (GuiTextField)mScriptObject;
		
		  
		  		return   comp.getText();
		  	
	
    	
    }, null);
    checkToken();
    traceExecution("JavaScript call: "+this.getClass().getName()+".getText() returns '"+retval+"'");
    return retval;
	
  }
 
  
  /**
   * Text is written in two places: to the delegate and directly to the component. This makes
   * getText, which reads the component, return the new value straight away.
   */
  public void setText(String _text){
  	traceExecution("JavaScript call: "+this.getClass().getName()+".setText('"+_text+"') started");
  	checkToken();
  	if (mScriptObject==null) {
  		throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
  	}
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> { 
		GuiTextField comp= (GuiTextField)mScriptObject;
		
		  
		  	if (comp.getBasicPersonasDelegate()==null){
		  			PersonasBasicComponentI componentDelegate=comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
		  			comp.setPersonasDelegate(componentDelegate);
		  			
		  	}
		  	
		  	((PersonasGuiTextFieldI)comp.getBasicPersonasDelegate()).setText(_text);
		  	// Without this call the component text would stay unchanged and getText would return
		  	// the old value, because getText does not consult the delegate.
		  	comp.setText(_text);
		  	// Only controls flagged as new get their text recorded as an augment. On an existing
		  	// control the change is applied but not recorded.
		  	if (comp.isPersonasNewControl()){
		  			comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "text", comp.getPersonasId(), String.valueOf(_text));
		  	}
		  	
    	return null;
    }, null);
    checkToken();
	
  }
 
  
  /**
   * Reads the clickable flag from the component rather than from the delegate that setClickable
   * writes to.
   */
  public boolean isClickable(){
  	traceExecution("JavaScript call: "+this.getClass().getName()+".isClickable() started");
  	checkToken();
  	if (mScriptObject==null) {
  		throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
  	}
    final boolean retval= (boolean)Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Boolean>) () -> { 
		GuiTextField comp= (GuiTextField)mScriptObject;
		
		  
		  		return   comp.isPersonasClickable();
		  	
	
    	
    }, null);
    checkToken();
    traceExecution("JavaScript call: "+this.getClass().getName()+".isClickable() returns '"+retval+"'");
    return retval;
	
  }
 
  
  /**
   * Stores the flag on the delegate, installing one first if needed, and records "true" or "false"
   * under "clickable".
   */
  public void setClickable(boolean _clickable){
  	traceExecution("JavaScript call: "+this.getClass().getName()+".setClickable('"+_clickable+"') started");
  	checkToken();
  	if (mScriptObject==null) {
  		throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
  	}
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> { 
		GuiTextField comp= (GuiTextField)mScriptObject;
		
		  
		  	if (comp.getBasicPersonasDelegate()==null){
		  			PersonasBasicComponentI componentDelegate=comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
		  			comp.setPersonasDelegate(componentDelegate);
		  			
		  	}
		  	
		  	((PersonasGuiTextFieldI)comp.getBasicPersonasDelegate()).setClickable(_clickable);
		  	comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "clickable", comp.getPersonasId(), String.valueOf(_clickable));
    	return null;
    }, null);
    checkToken();
	
  }
 
  
  /**
   * Takes up to three untyped script arguments, in the order table, field, value. They are read as
   * strings before any checks run, so the trace can show them.
   */
  public void showF4Help(Object ... _params){
	  // Arguments are read by position through _getParameterAsString. A call such as
	  // showF4Help("T", "F", "V") gives table "T", field "F" and value "V".
	  String table = _getParameterAsString(_params, 0);String field = _getParameterAsString(_params, 1);String value = _getParameterAsString(_params, 2);
  	traceExecution("JavaScript call: "+this.getClass().getName()+".showF4Help(table:'"+table+"'\tfield:'"+field+"'\tvalue:'"+value+"'\t        ) started");
  	checkToken();
  	if (mScriptObject==null) {
  		throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
  	}
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> { 
		GuiTextField comp= (GuiTextField)mScriptObject;
		
		  
		  		// Runs the value help on the component itself. No delegate is involved, and
		  		// nothing is recorded with the manager.
		  		comp.showF4Help(table, field, value);
		  	
    	return null;
    }, null);
    checkToken();
	
  }
 
  
  /**
   * Triggers F4 on the component under the privileged subject. It takes no arguments, returns
   * nothing and records no augment.
   */
  public void pressF4(){
	  
  	traceExecution("JavaScript call: "+this.getClass().getName()+".pressF4(        ) started");
  	checkToken();
  	if (mScriptObject==null) {
  		throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
  	}
    Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> { 
		GuiTextField comp= (GuiTextField)mScriptObject;
		
		  
		  		comp.pressF4();
		  	
    	return null;
    }, null);
    checkToken();
	
  }
 

  	
  /**
   * Reads a property by name and always answers with a String or null. Booleans become "true" or
   * "false", ints go through String.valueOf, and object values go through toString. Names that are
   * not readable throw PersonasIllegalAccess. For example, "maxLength" on a field whose length is
   * 20 returns "20".
   */
  protected String _getProperty(String name) throws PersonasIllegalAccess, PersonasInvalidArgument{
    // The switch is on string content, so names must match exactly, including case. "MaxLength"
    // would not match and would be passed to the superclass.
    switch (name) {
    	case "associatedLabel": {
    		return getAssociatedLabel();
    	}
    	case "backgroundColor": {
    		Object _backgroundColor=getBackgroundColor();
    		return _backgroundColor != null ? _backgroundColor.toString() : null;
    	}
    	case "borderColor": {
    		Object _borderColor=getBorderColor();
    		return _borderColor != null ? _borderColor.toString() : null;
    	}
    	case "borderRadius": {
    		Object _borderRadius=getBorderRadius();
    		return _borderRadius != null ? _borderRadius.toString() : null;
    	}
    	case "borderStyle": {
    		Object _borderStyle=getBorderStyle();
    		return _borderStyle != null ? _borderStyle.toString() : null;
    	}
    	case "borderWidth": {
    		Object _borderWidth=getBorderWidth();
    		return _borderWidth != null ? _borderWidth.toString() : null;
    	}
    	// Boolean getters are converted explicitly, so the text is always "true" or "false" and
    	// never null.
    	case "clickable": {
    		return isClickable() ? "true" : "false";
    	}
    	// These names are known to the control but cannot be read by value. The exception
    	// separates them from names that are simply unknown, which go to the superclass.
    	case "contextMenuVisible": {
    		throw new PersonasIllegalAccess("getProperty(): The property '"+name+"' is NOT Readable property.");
    	}
    	case "customStyle": {
    		throw new PersonasIllegalAccess("getProperty(): The property '"+name+"' is NOT Readable property.");
    	}
    	case "dataElement": {
    		throw new PersonasIllegalAccess("getProperty(): The property '"+name+"' is NOT Readable property.");
    	}
    	case "disabledBackgroundColor": {
    		Object _disabledBackgroundColor=getDisabledBackgroundColor();
    		return _disabledBackgroundColor != null ? _disabledBackgroundColor.toString() : null;
    	}
    	case "disabledBorderColor": {
    		Object _disabledBorderColor=getDisabledBorderColor();
    		return _disabledBorderColor != null ? _disabledBorderColor.toString() : null;
    	}
    	case "disabledFontColor": {
    		Object _disabledFontColor=getDisabledFontColor();
    		return _disabledFontColor != null ? _disabledFontColor.toString() : null;
    	}
    	case "enabled": {
    		return isEnabled() ? "true" : "false";
    	}
    	case "fontColor": {
    		Object _fontColor=getFontColor();
    		return _fontColor != null ? _fontColor.toString() : null;
    	}
    	case "fontFamily": {
    		Object _fontFamily=getFontFamily();
    		return _fontFamily != null ? _fontFamily.toString() : null;
    	}
    	case "fontSize": {
    		Object _fontSize=getFontSize();
    		return _fontSize != null ? _fontSize.toString() : null;
    	}
    	case "fontStyle": {
    		Object _fontStyle=getFontStyle();
    		return _fontStyle != null ? _fontStyle.toString() : null;
    	}
    	case "fontWeight": {
    		Object _fontWeight=getFontWeight();
    		return _fontWeight != null ? _fontWeight.toString() : null;
    	}
    	// Numeric properties use String.valueOf on the int. A height of 24 becomes "24", and the
    	// result is never null.
    	case "height": {
    		return String.valueOf(getHeight());
    	}
    	case "highlighted": {
    		return isHighlighted() ? "true" : "false";
    	}
    	case "historyDisabled": {
    		return isHistoryDisabled() ? "true" : "false";
    	}
    	case "horizontalAlign": {
    		Object _horizontalAlign=getHorizontalAlign();
    		return _horizontalAlign != null ? _horizontalAlign.toString() : null;
    	}
    	case "hoverBackgroundColor": {
    		Object _hoverBackgroundColor=getHoverBackgroundColor();
    		return _hoverBackgroundColor != null ? _hoverBackgroundColor.toString() : null;
    	}
    	case "hoverBorderColor": {
    		Object _hoverBorderColor=getHoverBorderColor();
    		return _hoverBorderColor != null ? _hoverBorderColor.toString() : null;
    	}
    	case "hoverFontColor": {
    		Object _hoverFontColor=getHoverFontColor();
    		return _hoverFontColor != null ? _hoverFontColor.toString() : null;
    	}
    	case "id": {
    		return getId();
    	}
    	case "left": {
    		return String.valueOf(getLeft());
    	}
    	case "maxLength": {
    		return String.valueOf(getMaxLength());
    	}
    	case "new": {
    		throw new PersonasIllegalAccess("getProperty(): The property '"+name+"' is NOT Readable property.");
    	}
    	case "numerical": {
    		return isNumerical() ? "true" : "false";
    	}
    	case "onChange": {
    		throw new PersonasIllegalAccess("getProperty(): The property '"+name+"' is NOT Readable property.");
    	}
    	case "onF4": {
    		throw new PersonasIllegalAccess("getProperty(): The property '"+name+"' is NOT Readable property.");
    	}
    	case "outputField": {
    		return isOutputField() ? "true" : "false";
    	}
    	// "parent" is rejected with PersonasInvalidArgument rather than PersonasIllegalAccess,
    	// because its value is a component that cannot be expressed as a string.
    	case "parent": {
    		throw new PersonasInvalidArgument("getProperty(): The property '"+name+"' has a return type of 'GuiComponent' which is not supported by the getProperty function.");
    	}
    	case "parentID": {
    		return getParentID();
    	}
    	case "readonlyBackgroundColor": {
    		Object _readonlyBackgroundColor=getReadonlyBackgroundColor();
    		return _readonlyBackgroundColor != null ? _readonlyBackgroundColor.toString() : null;
    	}
    	case "readonlyBorderColor": {
    		Object _readonlyBorderColor=getReadonlyBorderColor();
    		return _readonlyBorderColor != null ? _readonlyBorderColor.toString() : null;
    	}
    	case "readonlyFontColor": {
    		Object _readonlyFontColor=getReadonlyFontColor();
    		return _readonlyFontColor != null ? _readonlyFontColor.toString() : null;
    	}
    	case "recommended": {
    		return isRecommended() ? "true" : "false";
    	}
    	case "showF4Help": {
    		throw new PersonasIllegalAccess("getProperty(): The property '"+name+"' is NOT Readable property.");
    	}
    	case "showTypeAhead": {
    		throw new PersonasIllegalAccess("getProperty(): The property '"+name+"' is NOT Readable property.");
    	}
    	case "text": {
    		return getText();
    	}
    	case "textDecoration": {
    		Object _textDecoration=getTextDecoration();
    		return _textDecoration != null ? _textDecoration.toString() : null;
    	}
    	case "tooltip": {
    		return getTooltip();
    	}
    	case "top": {
    		return String.valueOf(getTop());
    	}
    	case "type": {
    		return getType();
    	}
    	case "visible": {
    		return isVisible() ? "true" : "false";
    	}
    	case "width": {
    		return String.valueOf(getWidth());
    	}
    	// Any name not listed here is resolved by the superclass, which decides whether it exists.
    	default: {
    		return super._getProperty(name);
    	}
    }
  }

  /**
   * Writes a property by name, converting the script value to the setter's type. Strings come from
   * toString, booleans from Boolean.valueOf and ints from Integer.valueOf of the trimmed text.
   * Names that cannot be written throw PersonasIllegalAccess. Cases that set a value end with
   * break, while read-only cases end by throwing.
   */
  protected void _setProperty(String name, Object value) throws PersonasInvalidArgument, PersonasIllegalAccess{
    switch (name) {
    	// Read-only names throw before any conversion, so the supplied value is never inspected.
    	case "associatedLabel": {
    	throw new PersonasIllegalAccess("setProperty(): The property '"+name+"' is Read-Only property.");
    	}
    	case "backgroundColor": {
    		setBackgroundColor(value != null ? value.toString() : null);
    	break;
    	}
    	case "borderColor": {
    		setBorderColor(value != null ? value.toString() : null);
    	break;
    	}
    	case "borderRadius": {
    		setBorderRadius(value != null ? value.toString() : null);
    	break;
    	}
    	case "borderStyle": {
    		setBorderStyle(value != null ? value.toString() : null);
    	break;
    	}
    	case "borderWidth": {
    		setBorderWidth(value != null ? value.toString() : null);
    	break;
    	}
    	// Boolean.valueOf is true only for the text "true", ignoring case. So "TRUE" makes the
    	// field clickable, while "yes" or "1" turns clickable off.
    	case "clickable": {
    		setClickable(value != null ? Boolean.valueOf(value.toString()) : null);
    	break;
    	}
    	case "contextMenuVisible": {
    	throw new PersonasIllegalAccess("setProperty(): The property '"+name+"' is Read-Only property.");
    	}
    	case "customStyle": {
    	throw new PersonasIllegalAccess("setProperty(): The property '"+name+"' is Read-Only property.");
    	}
    	case "dataElement": {
    	throw new PersonasIllegalAccess("setProperty(): The property '"+name+"' is Read-Only property.");
    	}
    	case "disabledBackgroundColor": {
    		setDisabledBackgroundColor(value != null ? value.toString() : null);
    	break;
    	}
    	case "disabledBorderColor": {
    		setDisabledBorderColor(value != null ? value.toString() : null);
    	break;
    	}
    	case "disabledFontColor": {
    		setDisabledFontColor(value != null ? value.toString() : null);
    	break;
    	}
    	case "enabled": {
    		setEnabled(value != null ? Boolean.valueOf(value.toString()) : null);
    	break;
    	}
    	case "fontColor": {
    		setFontColor(value != null ? value.toString() : null);
    	break;
    	}
    	case "fontFamily": {
    		setFontFamily(value != null ? value.toString() : null);
    	break;
    	}
    	case "fontSize": {
    		setFontSize(value != null ? value.toString() : null);
    	break;
    	}
    	case "fontStyle": {
    		setFontStyle(value != null ? value.toString() : null);
    	break;
    	}
    	case "fontWeight": {
    		setFontWeight(value != null ? value.toString() : null);
    	break;
    	}
    	case "height": {
    		// The text is trimmed before parsing, so " 42 " sets a height of 42. A non-numeric
    		// value such as "abc" throws NumberFormatException from Integer.valueOf.
    		setHeight(value != null ? Integer.valueOf(value.toString().trim()) : null);
    	break;
    	}
    	case "highlighted": {
    		setHighlighted(value != null ? Boolean.valueOf(value.toString()) : null);
    	break;
    	}
    	// historyDisabled, outputField, recommended and visible can be read by _getProperty but
    	// are rejected here.
    	case "historyDisabled": {
    	throw new PersonasIllegalAccess("setProperty(): The property '"+name+"' is Read-Only property.");
    	}
    	case "horizontalAlign": {
    		setHorizontalAlign(value != null ? value.toString() : null);
    	break;
    	}
    	case "hoverBackgroundColor": {
    		setHoverBackgroundColor(value != null ? value.toString() : null);
    	break;
    	}
    	case "hoverBorderColor": {
    		setHoverBorderColor(value != null ? value.toString() : null);
    	break;
    	}
    	case "hoverFontColor": {
    		setHoverFontColor(value != null ? value.toString() : null);
    	break;
    	}
    	case "id": {
    	throw new PersonasIllegalAccess("setProperty(): The property '"+name+"' is Read-Only property.");
    	}
    	case "left": {
    		setLeft(value != null ? Integer.valueOf(value.toString().trim()) : null);
    	break;
    	}
    	case "maxLength": {
    		setMaxLength(value != null ? Integer.valueOf(value.toString().trim()) : null);
    	break;
    	}
    	case "new": {
    	throw new PersonasIllegalAccess("setProperty(): The property '"+name+"' is Read-Only property.");
    	}
    	case "numerical": {
    		setNumerical(value != null ? Boolean.valueOf(value.toString()) : null);
    	break;
    	}
    	case "onChange": {
    	throw new PersonasIllegalAccess("setProperty(): The property '"+name+"' is Read-Only property.");
    	}
    	case "onF4": {
    	throw new PersonasIllegalAccess("setProperty(): The property '"+name+"' is Read-Only property.");
    	}
    	case "outputField": {
    	throw new PersonasIllegalAccess("setProperty(): The property '"+name+"' is Read-Only property.");
    	}
    	case "parent": {
    	throw new PersonasIllegalAccess("setProperty(): The property '"+name+"' is Read-Only property.");
    	}
    	case "parentID": {
    	throw new PersonasIllegalAccess("setProperty(): The property '"+name+"' is Read-Only property.");
    	}
    	case "readonlyBackgroundColor": {
    		setReadonlyBackgroundColor(value != null ? value.toString() : null);
    	break;
    	}
    	case "readonlyBorderColor": {
    		setReadonlyBorderColor(value != null ? value.toString() : null);
    	break;
    	}
    	case "readonlyFontColor": {
    		setReadonlyFontColor(value != null ? value.toString() : null);
    	break;
    	}
    	case "recommended": {
    	throw new PersonasIllegalAccess("setProperty(): The property '"+name+"' is Read-Only property.");
    	}
    	case "showF4Help": {
    	throw new PersonasIllegalAccess("setProperty(): The property '"+name+"' is Read-Only property.");
    	}
    	case "showTypeAhead": {
    	throw new PersonasIllegalAccess("setProperty(): The property '"+name+"' is Read-Only property.");
    	}
    	// This routes through setText, so the component text is updated as well, and an augment is
    	// recorded only for new controls.
    	case "text": {
    		setText(value != null ? value.toString() : null);
    	break;
    	}
    	case "textDecoration": {
    		setTextDecoration(value != null ? value.toString() : null);
    	break;
    	}
    	case "tooltip": {
    		setTooltip(value != null ? value.toString() : null);
    	break;
    	}
    	case "top": {
    		setTop(value != null ? Integer.valueOf(value.toString().trim()) : null);
    	break;
    	}
    	case "type": {
    	throw new PersonasIllegalAccess("setProperty(): The property '"+name+"' is Read-Only property.");
    	}
    	case "visible": {
    	throw new PersonasIllegalAccess("setProperty(): The property '"+name+"' is Read-Only property.");
    	}
    	case "width": {
    		setWidth(value != null ? Integer.valueOf(value.toString().trim()) : null);
    	break;
    	}
    	// Unlisted names go to the superclass, which owns the remaining writable properties.
    	default: {
    		super._setProperty(name, value);
    	}
    }
  }  
  
}
