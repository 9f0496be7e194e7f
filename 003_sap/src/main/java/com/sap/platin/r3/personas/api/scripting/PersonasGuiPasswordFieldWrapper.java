/*
 * Exposes a password field's border, text and max-length properties to scripts, and maps generic
 * property names onto those accessors. Every accessor follows the same sequence: trace the call,
 * check the token, reject a wrapper whose script object is gone, do the work as getSubject()
 * inside Subject.doAsPrivileged, check the token again and, for reads, trace the result. Reads go
 * through the field's Personas delegate and yield null while no delegate exists. Writes create
 * that delegate on first use, push the value into it and record the change as a flavor augment
 * with the personas manager. _getProperty and _setProperty turn a property name into one of these
 * calls, or pass unknown names to the superclass.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.control.GuiPasswordField;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasEnum_borderStyle;
import com.sap.platin.r3.personas.api.PersonasEnum_borderWidth;
import com.sap.platin.r3.personas.api.PersonasGuiPasswordFieldI;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * Scripting wrapper that exposes the properties of a GuiPasswordField.
 */
public class PersonasGuiPasswordFieldWrapper extends PersonasGuiAtomicControlWrapper {

    /**
     * Both arguments are passed unchanged to the superclass; every method below casts
     * mScriptObject to GuiPasswordField, so they expect the wrapped object to be such a field and
     * fail with ClassCastException otherwise.
     */
    public PersonasGuiPasswordFieldWrapper(Object obj, Object session) {
        super(obj, session);
    }
    
    /**
     * Returns the delegate's border color object as it is, without turning it into a string, or
     * null when the field has no Personas delegate yet; reading never creates a delegate.
     */
    public Object getBorderColor() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderColor() started");
        // checkToken runs once on entry and once more after the privileged work, so both the start
        // and the end of the call are checked, as in every accessor here.
        checkToken();
        // A wrapper whose script object has been cleared fails here with a RuntimeException naming
        // the wrapper class, before any privileged work or delegate lookup runs.
        if(mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        // With a null context argument, Subject.doAsPrivileged runs the action under a fresh
        // context bound to the subject from getSubject(), not under the caller's current access
        // control context.
        Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
            GuiPasswordField comp = (GuiPasswordField)mScriptObject;
            Object _borderColor = null;
            if (comp.getBasicPersonasDelegate() != null) { //If delegate already exists get current value
            	_borderColor = ((PersonasGuiPasswordFieldI)comp.getBasicPersonasDelegate()).getBorderColor();
            }else{ //Otherwise give default value
            	_borderColor =  null;
            }
            return(_borderColor);
        }, null);
        checkToken();
        // The result is joined into the trace text by string concatenation, so a missing color
        // shows up as 'null' in the trace.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderColor() returns '" + retval + "'");
        return retval;
    }
    
    
    /**
     * Stores the color object unchanged in the delegate, creating the delegate first if the field
     * has none, then records the change as a borderColor flavor augment keyed by the field's
     * Personas type and id.
     */
    public void setBorderColor(Object _borderColor) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setBorderColor('" + _borderColor + "') started");
        checkToken();
        if(mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiPasswordField comp = (GuiPasswordField)mScriptObject;
            // Lazy creation: the first setter call on a field asks the personas manager for a
            // delegate and attaches it, so every later getter on the same field finds a non-null
            // delegate.
            if (comp.getBasicPersonasDelegate() == null) {
                Object componentDelegate = (Object) comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                comp.setPersonasDelegate((PersonasBasicComponentI)componentDelegate);
            }
            ((PersonasGuiPasswordFieldI)comp.getBasicPersonasDelegate()).setBorderColor( _borderColor);
            // The augment stores String.valueOf of the value, so a null color reaches the delegate
            // as a real null but is recorded as the four-character text null.
            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderColor", comp.getPersonasId(),
            		String.valueOf(_borderColor));
            return null;
        }, null);
        checkToken();
    }
    
    /**
     * Converts the delegate's radius to text with toString; null comes back both when no delegate
     * exists and when the delegate reports no radius.
     */
    public String getBorderRadius() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderRadius() started");
        checkToken();
        if(mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            GuiPasswordField comp = (GuiPasswordField)mScriptObject;
            Object _borderRadius = null;
            if (comp.getBasicPersonasDelegate() != null) { //If delegate already exists get current value
            	_borderRadius = ((PersonasGuiPasswordFieldI)comp.getBasicPersonasDelegate()).getBorderRadius();
            	if (_borderRadius != null){
            		return(_borderRadius.toString());
            	}
            }
            return (null);
        }, null);
        checkToken();
        // The trace is written after the second token check, so a call that fails that check
        // leaves only the start line in the trace.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderRadius() returns '" + retval + "'");
        return retval;
    }
    
    
    /**
     * Parses the text with PersonasEnum_borderWidth.fromString before handing it to the delegate,
     * while the borderRadius augment keeps the text exactly as passed.
     */
    public void setBorderRadius(String _borderRadius) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setBorderRadius('" + _borderRadius + "') started");
        checkToken();
        if(mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiPasswordField comp = (GuiPasswordField)mScriptObject;
            // Same lazy delegate creation as in setBorderColor; it must come before the cast
            // below, which would otherwise dereference a null delegate.
            if (comp.getBasicPersonasDelegate() == null) {
                Object componentDelegate = (Object) comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                comp.setPersonasDelegate((PersonasBasicComponentI)componentDelegate);
            }
            ((PersonasGuiPasswordFieldI)comp.getBasicPersonasDelegate()).setBorderRadius(PersonasEnum_borderWidth.fromString(String.valueOf(_borderRadius)));
            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderRadius", comp.getPersonasId(),
            		String.valueOf(_borderRadius));
            return null;
        }, null);
        checkToken();
    }    
   
    
    /**
     * Same shape as getBorderRadius: the delegate's width goes through toString, and a missing
     * delegate or missing width yields null.
     */
    public String getBorderWidth() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderWidth() started");
        checkToken();
        if(mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            GuiPasswordField comp = (GuiPasswordField)mScriptObject;
            Object _borderWidth = null;
            if (comp.getBasicPersonasDelegate() != null) { //If delegate already exists get current value
            	_borderWidth = ((PersonasGuiPasswordFieldI)comp.getBasicPersonasDelegate()).getBorderWidth();
            	if (_borderWidth != null){
            		return(_borderWidth.toString());
            	}
            }
            return (null);
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderWidth() returns '" + retval + "'");
        return retval;
    }
    
    /**
     * Same flow as setBorderRadius: the text is parsed into a PersonasEnum_borderWidth for the
     * delegate and recorded unparsed under borderWidth.
     */
    public void setBorderWidth(String _borderWidth) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setBorderWidth('" + _borderWidth + "') started");
        checkToken();
        if(mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiPasswordField comp = (GuiPasswordField)mScriptObject;
            if (comp.getBasicPersonasDelegate() == null) {
                Object componentDelegate = (Object) comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                comp.setPersonasDelegate((PersonasBasicComponentI)componentDelegate);
            }
            ((PersonasGuiPasswordFieldI)comp.getBasicPersonasDelegate()).setBorderWidth(PersonasEnum_borderWidth.fromString(String.valueOf(_borderWidth)));
            // The augment is recorded only after the delegate accepted the value; if parsing or
            // the delegate call throws, no augment is added for this call.
            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderWidth", comp.getPersonasId(),
            		String.valueOf(_borderWidth));
            return null;
        }, null);
        checkToken();
    }
    
    
    /**
     * Like getBorderColor, returns the delegate's hover border color object as it is, or null
     * while the field has no delegate.
     */
    public Object getHoverBorderColor() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHoverBorderColor() started");
        checkToken();
        if(mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
            GuiPasswordField comp = (GuiPasswordField)mScriptObject;
            Object _HoverBorderColor = null;
            if (comp.getBasicPersonasDelegate() != null) { //If delegate already exists get current value
            	_HoverBorderColor = ((PersonasGuiPasswordFieldI)comp.getBasicPersonasDelegate()).getHoverBorderColor();
            }else{ //Otherwise give default value
            	_HoverBorderColor =  null;
            }
            return(_HoverBorderColor);
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHoverBorderColor() returns '" + retval + "'");
        return retval;
    }
    
    
    /**
     * Stores the hover color object unchanged in the delegate, creating it if needed, and records
     * String.valueOf of it under hoverBorderColor.
     */
    public void setHoverBorderColor(Object _HoverBorderColor) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setHoverBorderColor('" + _HoverBorderColor + "') started");
        checkToken();
        if(mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiPasswordField comp = (GuiPasswordField)mScriptObject;
            if (comp.getBasicPersonasDelegate() == null) {
                Object componentDelegate = (Object) comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                comp.setPersonasDelegate((PersonasBasicComponentI)componentDelegate);
            }
            ((PersonasGuiPasswordFieldI)comp.getBasicPersonasDelegate()).setHoverBorderColor( _HoverBorderColor);
            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "hoverBorderColor", comp.getPersonasId(),
            		String.valueOf(_HoverBorderColor));
            return null;
        }, null);
        checkToken();
    }


    
    /**
     * Returns the delegate's disabled border color object without conversion, or null when no
     * delegate has been created yet.
     */
    public Object getDisabledBorderColor() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledBorderColor() started");
        checkToken();
        if(mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
            GuiPasswordField comp = (GuiPasswordField)mScriptObject;
            Object _DisabledBorderColor = null;
            if (comp.getBasicPersonasDelegate() != null) { //If delegate already exists get current value
            	_DisabledBorderColor = ((PersonasGuiPasswordFieldI)comp.getBasicPersonasDelegate()).getDisabledBorderColor();
            }else{ //Otherwise give default value
            	_DisabledBorderColor =  null;
            }
            return(_DisabledBorderColor);
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledBorderColor() returns '" + retval + "'");
        return retval;
    }
    
    
    /**
     * Stores the disabled border color unchanged, creating the delegate on first use, and records
     * its text under disabledBorderColor.
     */
    public void setDisabledBorderColor(Object _DisabledBorderColor) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setDisabledBorderColor('" + _DisabledBorderColor + "') started");
        checkToken();
        if(mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiPasswordField comp = (GuiPasswordField)mScriptObject;
            if (comp.getBasicPersonasDelegate() == null) {
                Object componentDelegate = (Object) comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                comp.setPersonasDelegate((PersonasBasicComponentI)componentDelegate);
            }
            ((PersonasGuiPasswordFieldI)comp.getBasicPersonasDelegate()).setDisabledBorderColor( _DisabledBorderColor);
            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "disabledBorderColor", comp.getPersonasId(),
            		String.valueOf(_DisabledBorderColor));
            return null;
        }, null);
        checkToken();
    }
    
    /**
     * Returns the delegate's style through toString, or null when there is no delegate or the
     * delegate reports no style.
     */
    public String getBorderStyle() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderStyle() started");
        checkToken();
        if(mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            GuiPasswordField comp = (GuiPasswordField)mScriptObject;
            Object _borderStyle = null;
            if (comp.getBasicPersonasDelegate() != null) { //If delegate already exists get current value
                _borderStyle = ((PersonasGuiPasswordFieldI)comp.getBasicPersonasDelegate()).getBorderStyle();
                if (_borderStyle != null){
                    return(_borderStyle.toString());
                }
            }
            return (null);
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getBorderStyle() returns '" + retval + "'");
        return retval;
    }
    
    
    /**
     * Parses the text with PersonasEnum_borderStyle.fromString for the delegate; the borderStyle
     * augment keeps the text as passed, with null recorded as the text null.
     */
    public void setBorderStyle(String _borderStyle) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setBorderStyle('" + _borderStyle + "') started");
        checkToken();
        if(mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiPasswordField comp = (GuiPasswordField)mScriptObject;
            if (comp.getBasicPersonasDelegate() == null) {
                Object componentDelegate = (Object) comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                comp.setPersonasDelegate((PersonasBasicComponentI)componentDelegate);
            }
            ((PersonasGuiPasswordFieldI)comp.getBasicPersonasDelegate()).setBorderStyle(PersonasEnum_borderStyle.fromString(String.valueOf(_borderStyle)));
            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "borderStyle", comp.getPersonasId(),
            		String.valueOf(_borderStyle));
            return null;
        }, null);
        checkToken();
    }
    
    /**
     * The trace shows '***' instead of the password, and the flavor augment below records it as
     * asterisks of the same length; only the delegate gets the real value.
     */
    @Override
    public void setText(String _text) {
           // the password text is masked in the trace
           traceExecution("JavaScript call: " + this.getClass().getName() + ".setText('***') started");
           // Apart from the masking, the steps match the other setters: token check, liveness
           // check, lazy delegate creation, delegate update, augment, token check.
           checkToken();
           if(mScriptObject == null) {
               throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
           }
           Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
               GuiPasswordField comp = (GuiPasswordField)mScriptObject;
               if (comp.getBasicPersonasDelegate() == null) {
                   Object componentDelegate = (Object) comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                   comp.setPersonasDelegate((PersonasBasicComponentI)componentDelegate);
               }
               ((PersonasGuiPasswordFieldI)comp.getBasicPersonasDelegate()).setText( _text);
               // replaceAll with the regex . swaps each character for an asterisk, so abc12 is
               // recorded as *****; line terminators are not matched by . and stay in the recorded
               // value, and a null text first becomes the text null and so is recorded as ****.
               comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "text", comp.getPersonasId(),
               		String.valueOf(_text).replaceAll(".", "*"));
               return null;
           }, null);
           checkToken();
    }
    
    /**
     * Reads the length straight from the field through getPersonasMaxLength, not from the
     * delegate, so it answers even before any setter has created a delegate.
     */
    public int getMaxLength() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getMaxLength() started");
        checkToken();
        if(mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        // The action's Integer result is unboxed by the int cast and boxed again into retval,
        // which is unboxed on return.
        Integer retval = (int) Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>) () -> {
          GuiPasswordField comp = (GuiPasswordField)mScriptObject;
          return(comp.getPersonasMaxLength());
        }, null); 
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getMaxLength() returns '" + retval + "'");
        return retval;
    }
    
    /**
     * Writes the length into the delegate, creating it if needed, and records String.valueOf of
     * the int under maxLength, so 8 is stored as the text 8.
     */
    public void setMaxLength(int _maxLength) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setMaxLength('" + _maxLength + "') started");
        checkToken();
        if(mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiPasswordField comp = (GuiPasswordField)mScriptObject;
            if (comp.getBasicPersonasDelegate() == null) {
                Object componentDelegate = (Object) comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                comp.setPersonasDelegate((PersonasBasicComponentI)componentDelegate);
            }
            
            ((PersonasGuiPasswordFieldI)comp.getBasicPersonasDelegate()).setMaxLength(_maxLength);
            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "maxLength", comp.getPersonasId(), String.valueOf(_maxLength));   
            return null;
        }, null);
        checkToken();
    }
    
    /**
    *  Unknown property names are resolved by super._getProperty().
    * 
    */
	@Override
	protected String _getProperty (String name) throws PersonasIllegalAccess, PersonasInvalidArgument {
		
		// Each branch either sets result and breaks, throws, or hands the name to the superclass;
		// being a switch on a String, it throws NullPointerException for a null name and matches
		// names case-sensitively.
		String result = null;
		switch (name) { 
		case "id": 
			result = getId(); 
			break ; 
		case "parentID": 
			result = getParentID(); 
			break ; 
		case "parent": 
			// parent is refused as an invalid argument rather than as illegal access, because its
			// value is a component and cannot be returned as a string.
			throw new com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument("getProperty(): The property 'parent' has a return type of 'GuiComponent' which is not supported by the getProperty function."); 
		case "type": 
			result = getType(); 
			break ; 
		case "new":
			// Names that cannot be read throw PersonasIllegalAccess here instead of falling
			// through to the superclass.
			throw new com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess("getProperty(): The property 'new' is NOT Readable property."); 
		case "left": 
			// Positions and sizes become decimal text through String.valueOf; a left of 12 gives
			// the string 12.
			result = String.valueOf(getLeft())  ; 
			break ; 
		case "top": 
			result = String.valueOf(getTop())  ; 
			break ; 
		case "width": 
			result = String.valueOf(getWidth())  ; 
			break ; 
		case "height": 
			result = String.valueOf(getHeight())  ; 
			break ; 
		case "textDecoration": 
			Object _textDecoration2 = getTextDecoration(); 
			result = _textDecoration2 != null ? _textDecoration2.toString() : null; 
			break ; 
		case "highlighted": 
			// Boolean properties come back as the literal strings true or false, never null.
			result = isHighlighted() ? "true" : "false" ; 
			break ; 
		case "contextMenuVisible":
			throw new com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess("getProperty(): The property 'contextMenuVisible' is NOT Readable property."); 
		case "dataElement":
			throw new com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess("getProperty(): The property 'dataElement' is NOT Readable property."); 
		case "text":
			// text cannot be read through this path, so getProperty never returns the password,
			// even though setText stores it in the delegate.
			throw new com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess("getProperty(): The property 'text' is NOT Readable property."); 
		case "maxLength": 
			// maxLength goes through getMaxLength, so it is traced and token-checked like a direct
			// script call and reads the field's own value.
			result = String.valueOf(getMaxLength())  ; 
			break ; 
        case "horizontalAlign": 
            Object _horizontalAlign = getHorizontalAlign(); 
            result = _horizontalAlign != null ? _horizontalAlign.toString() : null; 
            break ; 
        case "clickable": 
            result = isClickable() ? "true" : "false" ; 
            break ; 
        case "customStyle":
            throw new com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess("getProperty(): The property 'customStyle' is NOT Readable property."); 
        case "associatedLabel": 
            result = getAssociatedLabel(); 
            break ; 
        case "tooltip": 
            result = getTooltip(); 
            break ; 
        case "visible":
            result = isVisible() ? "true" : "false" ; 
            break ; 
        case "enabled": 
            result = isEnabled() ? "true" : "false" ; 
            break ; 
        case "fontFamily": 
            Object fontFamily = getFontFamily(); 
            result = fontFamily != null ? fontFamily.toString() : null; 
            break ; 
        case "fontSize": 
            Object _fontSize = getFontSize(); 
            result = _fontSize != null ? _fontSize.toString() : null; 
            break ; 
        case "fontStyle": 
            Object _fontStyle = getFontStyle(); 
            result = _fontStyle != null ? _fontStyle.toString() : null; 
            break ; 
        case "fontWeight": 
            Object _fontWeight = getFontWeight(); 
            result = _fontWeight != null ? _fontWeight.toString() : null; 
            break ; 
        case "fontColor": 
            Object _fontColor = getFontColor(); 
            result = _fontColor != null ? _fontColor.toString() : null; 
            break ; 
        case "backgroundColor": 
            Object backgroundColor = getBackgroundColor(); 
            result = backgroundColor != null ? backgroundColor.toString() : null; 
            break ; 
        case "hoverFontColor": 
            Object _hoverFontColor = getHoverFontColor(); 
            result = _hoverFontColor != null ? _hoverFontColor.toString() : null; 
            break ; 
        case "hoverBackgroundColor": 
            Object _hoverBackgroundColor = getHoverBackgroundColor(); 
            result = _hoverBackgroundColor != null ? _hoverBackgroundColor.toString() : null; 
            break ; 
        case "disabledFontColor": 
            Object _disabledFontColor = getDisabledFontColor(); 
            result = _disabledFontColor != null ? _disabledFontColor.toString() : null; 
            break ; 
        case "disabledBackgroundColor": 
            Object _disabledBackgroundColor = getDisabledBackgroundColor(); 
            result = _disabledBackgroundColor != null ? _disabledBackgroundColor.toString() : null; 
            break ; 
        case "borderColor": 
            // getBorderColor returns an Object, so toString turns it into text here; a null color
            // stays null.
            Object _borderColor = getBorderColor(); 
            result = _borderColor != null ? _borderColor.toString() : null; 
            break ; 
        
        case "borderRadius": 
            // The border getters for radius, width and style already return strings or null; the
            // null check and toString keep them in step with the other branches.
            Object _borderRadius = getBorderRadius(); 
            result = _borderRadius != null ? _borderRadius.toString() : null; 
            break ; 
        
        case "borderWidth": 
            Object _borderWidth = getBorderWidth(); 
            result = _borderWidth != null ? _borderWidth.toString() : null; 
            break ; 
        
        case "hoverBorderColor": 
            // Hover and disabled border colors are Objects like borderColor and are turned into
            // text the same way.
            Object _hoverBorderColor = getHoverBorderColor(); 
            result = _hoverBorderColor != null ? _hoverBorderColor.toString() : null; 
            break ; 
        
        case "disabledBorderColor": 
            Object _disabledBorderColor = getDisabledBorderColor(); 
            result = _disabledBorderColor != null ? _disabledBorderColor.toString() : null; 
            break ; 
        
        case "borderStyle": 
            Object _borderStyle = getBorderStyle(); 
            result = _borderStyle != null ? _borderStyle.toString() : null; 
            break ;  
		default: 
			// Any name not listed above, including a listed name spelled with other letter case,
			// is passed on to the superclass's _getProperty.
			result = super._getProperty(name); 
		}
        
		return result; 
	}

	/**
    *  Unknown property names are handled by super._setProperty().
    * 
    */
	@Override
	protected void _setProperty(String name, Object value) throws PersonasInvalidArgument, PersonasIllegalAccess {
		
		// Read-only names throw PersonasIllegalAccess before value is looked at, so a null value
		// is rejected for them as well.
		switch (name) { 
        case "id": 
            throw new com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess("setProperty(): The property 'id' is Read-Only property."); 
        case "parentID": 
            throw new com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess("setProperty(): The property 'parentID' is Read-Only property."); 
        case "parent": 
            throw new com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess("setProperty(): The property 'parent' is Read-Only property."); 
        case "type": 
            throw new com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only property."); 
        case "new":
            throw new com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess("setProperty(): The property 'new' is Read-Only property."); 
        case "left": 
            // Numeric values are parsed from their trimmed text, so ' 40 ' sets 40, while text
            // such as 40px makes Integer.valueOf throw NumberFormatException.
            setLeft(value != null ? Integer.valueOf(value.toString().trim()) : null); 
            break ; 
        case "top": 
            setTop(value != null ? Integer.valueOf(value.toString().trim()) : null); 
            break ; 
        case "width": 
            setWidth(value != null ? Integer.valueOf(value.toString().trim()) : null); 
            break ; 
        case "height": 
            setHeight(value != null ? Integer.valueOf(value.toString().trim()) : null); 
            break ; 
        case "textDecoration": 
            setTextDecoration(value != null ? value.toString() : null); 
            break ; 
        case "highlighted": 
            // Boolean.valueOf gives true only for the text true in any letter case; yes, 1 or any
            // other text sets false.
            setHighlighted(value != null ? Boolean.valueOf(value.toString()) : null); 
            break ; 
        case "contextMenuVisible":
            throw new com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess("setProperty(): The property 'contextMenuVisible' is Read-Only property."); 
        case "dataElement":
            throw new com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess("setProperty(): The property 'dataElement' is Read-Only property."); 
        case "text":
            // text is refused as an invalid argument, so a script has to call setText to change
            // the password.
            throw new com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument("setProperty(): The property 'text' has a type of 'String ' which is not supported by the setProperty function."); 
        case "maxLength": 
            // maxLength uses the same trimmed integer parsing as the position and size properties
            // before reaching setMaxLength.
            setMaxLength(value != null ? Integer.valueOf(value.toString().trim()) : null); 
            break ; 
        case "horizontalAlign": 
            setHorizontalAlign(value != null ? value.toString() : null); 
            break ; 
        case "clickable": 
            throw new com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess("setProperty(): The property 'clickable' is Read-Only property."); 
        case "customStyle":
            throw new com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess("setProperty(): The property 'customStyle' is Read-Only property."); 
        case "associatedLabel": 
            throw new com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess("setProperty(): The property 'associatedLabel' is Read-Only property."); 
        case "tooltip": 
            setTooltip(value != null ? value.toString() : null); 
            break ; 
        case "visible":
            throw new com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess("setProperty(): The property 'visible' is Read-Only property."); 
        case "enabled": 
            // enabled accepts the same boolean text as highlighted: only true in any letter case
            // turns it on.
            setEnabled(value != null ? Boolean.valueOf(value.toString()) : null); 
            break ; 
        case "fontFamily": 
            setFontFamily(value != null ? value.toString() : null); 
            break ; 
        case "fontSize": 
            setFontSize(value != null ? value.toString() : null); 
            break ; 
        case "fontStyle": 
            setFontStyle(value != null ? value.toString() : null); 
            break ; 
        case "fontWeight": 
            setFontWeight(value != null ? value.toString() : null); 
            break ; 
        case "fontColor": 
            setFontColor(value != null ? value.toString() : null); 
            break ; 
        case "backgroundColor": 
            setBackgroundColor(value != null ? value.toString() : null); 
            break ; 
        case "hoverFontColor": 
            setHoverFontColor(value != null ? value.toString() : null); 
            break ; 
        case "hoverBackgroundColor": 
            setHoverBackgroundColor(value != null ? value.toString() : null); 
            break ; 
        case "disabledFontColor": 
            setDisabledFontColor(value != null ? value.toString() : null); 
            break ; 
        case "disabledBackgroundColor": 
            setDisabledBackgroundColor(value != null ? value.toString() : null); 
            break ; 
        case "borderColor": 
            // Border colors are passed on as strings, which setBorderColor forwards unchanged to
            // the delegate and records as flavor augments.
            setBorderColor(value != null ? value.toString() : null); 
            break ; 
        
        case "borderRadius": 
            // Radius, width and style hand their text to the setters above, which parse it into
            // the Personas enums before storing it.
            setBorderRadius(value != null ? value.toString() : null); 
            break ; 
        
        case "borderWidth": 
            setBorderWidth(value != null ? value.toString() : null); 
            break ; 
        
        case "hoverBorderColor": 
            setHoverBorderColor(value != null ? value.toString() : null); 
            break ; 
        
        case "disabledBorderColor": 
            setDisabledBorderColor(value != null ? value.toString() : null); 
            break ; 
        
        case "borderStyle": 
            setBorderStyle(value != null ? value.toString() : null); 
            break ;  		
        default: 
                    // Names not matched above, including ones that differ only in letter case, go
                    // to the superclass's _setProperty.
                    super._setProperty(name, value); 
		}
	}	

}
