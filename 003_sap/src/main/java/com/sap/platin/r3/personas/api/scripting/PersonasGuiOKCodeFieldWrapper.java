/*
 * Exposes an OK code field to scripts. getText and setText use the same order as the other
 * wrappers: trace, checkToken, null check on mScriptObject, the control call inside
 * Subject.doAsPrivileged, and checkToken again. setText updates the field's personas delegate
 * first, creating one if needed, then the control itself. For a control marked as new, it also
 * records a "text" flavor augment with the personas manager. _getProperty and _setProperty
 * translate property names into these calls and convert values between text and typed form:
 * booleans become "true" or "false", numbers go through String.valueOf, and incoming values are
 * parsed with Boolean.valueOf or Integer.valueOf.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.control.GuiOKCodeField;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasGuiOKCodeFieldI;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

public class PersonasGuiOKCodeFieldWrapper extends PersonasGuiAtomicControlWrapper
{
    /**
     * The privileged calls cast mScriptObject to GuiOKCodeField, so _scriptObject is expected to
     * be of that type.
     */
    public PersonasGuiOKCodeFieldWrapper(Object _scriptObject, Object _personasExecutor)
    {
        super(_scriptObject, _personasExecutor);
    }
    
    /**
     * Returns the value of the control.
     *
     * @return the text
     */
    public String getText()
    {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getText() started");
        
        //Check the context before execution of the method
        checkToken();
        
        if (mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        
        // The lambda reads mScriptObject directly. It was checked for null just above.
        final String retval = Subject.doAsPrivileged( getSubject(),
                (PrivilegedAction<String>) () -> ((GuiOKCodeField)mScriptObject).getText(), null );
		
        //Check the context after execution of the method
        checkToken();
        
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getText() returns '" + retval + "'");
        return retval;
    }
    
    /**
     * Sets the text of the control.
     *  @param _text The new value
     */
    public void setText(String _text)
    {
        // The text is traced between quotes, so a null argument shows as null in the trace.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setText('" +
                _text +
                "') started");
        
        //Check the context before execution of the method
        checkToken();
        
        if (mScriptObject == null)
        {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        
        // Order matters here: the delegate must exist before its setText call. The control's own
        // setText and the augment follow afterwards.
        Subject.doAsPrivileged( getSubject(), (PrivilegedAction<Void>) () -> {
        	GuiOKCodeField comp = ((GuiOKCodeField)mScriptObject);
        	// Create a personas delegate for the OK code field if none exists yet
        	if( comp.getBasicPersonasDelegate() == null ) {
        		// The manager builds the delegate and the component stores it. Later setText calls
        		// find it and skip this creation step.
        		PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
        		comp.setPersonasDelegate(componentDelegate);
        	}

        	((PersonasGuiOKCodeFieldI)comp.getBasicPersonasDelegate()).setText(_text);

        	comp.setText(_text);

        	// The augment is keyed by the control's personas type, the property name "text" and
        	// the control's personas id. String.valueOf turns a null _text into the string "null"
        	// in this entry only.
        	if( comp.isPersonasNewControl() ) {
        		comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "text", comp.getPersonasId(), String.valueOf(_text));
        	}
		return null;
		}, null );
		
        //Check the context after execution of the method
        checkToken();
        
    }
    
    /**
     * Reads a property by name and returns it as text. Booleans become "true" or "false", and
     * integers use String.valueOf, so a height of 20 reads as "20". Object-valued style properties
     * are converted with a null-guarded toString.
     */
    protected String _getProperty(String _name) throws PersonasIllegalAccess, PersonasInvalidArgument
    {
        switch (_name)
        {
            case "associatedLabel":
                return getAssociatedLabel();
                
            case "backgroundColor":
                Object _backgroundColor = getBackgroundColor();
                return (_backgroundColor != null ? _backgroundColor.toString() : null);
                
            case "clickable":
                return (isClickable() ? "true":"false");
                
            case "contextMenuVisible":
                // contextMenuVisible, customStyle, dataElement and new cannot be read here.
                // _setProperty also refuses them as read-only.
                throw new PersonasIllegalAccess("getProperty(): The property 'contextMenuVisible' is NOT Readable property.");
                
            case "customStyle":
                throw new PersonasIllegalAccess("getProperty(): The property 'customStyle' is NOT Readable property.");
                
            case "dataElement":
                throw new PersonasIllegalAccess("getProperty(): The property 'dataElement' is NOT Readable property.");
                
            case "disabledBackgroundColor":
                Object _disabledBackgroundColor = getDisabledBackgroundColor();
                return (_disabledBackgroundColor != null ? _disabledBackgroundColor.toString() : null);
                
            case "disabledFontColor":
                Object _disabledFontColor = getDisabledFontColor();
                return (_disabledFontColor != null ? _disabledFontColor.toString() : null);
                
            case "enabled":
                return (isEnabled() ? "true":"false");
                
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
                
            case "height":
                return String.valueOf(getHeight());
                
            case "highlighted":
                return (isHighlighted() ? "true":"false");
                
            case "horizontalAlign":
                Object _horizontalAlign = getHorizontalAlign();
                return (_horizontalAlign != null ? _horizontalAlign.toString() : null);
                
            case "hoverBackgroundColor":
                Object _hoverBackgroundColor = getHoverBackgroundColor();
                return (_hoverBackgroundColor != null ? _hoverBackgroundColor.toString() : null);
                
            case "hoverFontColor":
                Object _hoverFontColor = getHoverFontColor();
                return (_hoverFontColor != null ? _hoverFontColor.toString() : null);
                
            case "id":
                return getId();
                
            case "left":
                return String.valueOf(getLeft());
                
            case "new":
                throw new PersonasIllegalAccess("getProperty(): The property 'new' is NOT Readable property.");
                
            case "parent":
                // parent returns a component rather than text, so it gets PersonasInvalidArgument
                // instead of PersonasIllegalAccess.
                throw new PersonasInvalidArgument("getProperty(): The property 'parent' has a return type of 'GuiComponent' which is not supported by the getProperty function.");
                
            case "parentID":
                return getParentID();
                
            // Reading text goes through getText, so it is traced and token-checked like a direct
            // script call.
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
                // visible can be read but not written: _setProperty treats it as read-only, unlike
                // enabled.
                return (isVisible() ? "true":"false");
                
            case "width":
                return String.valueOf(getWidth());
                
            default :
                return super._getProperty(_name);
        }
    }
    
    /**
     * Writes a property from a script value. Style values are passed on as toString text. Booleans
     * use Boolean.valueOf, which gives true only for "true" in any letter case, so "yes" or "1"
     * give false. Integers are parsed from trimmed text.
     */
    protected void _setProperty(String _name, Object _value) throws PersonasInvalidArgument, PersonasIllegalAccess
    {
        switch (_name)
        {
            case "associatedLabel":
                throw new PersonasIllegalAccess("setProperty(): The property 'associatedLabel' is Read-Only property.");
                
            case "backgroundColor":
                setBackgroundColor(_value != null ? _value.toString() : null);
                break;
                
            case "clickable":
                throw new PersonasIllegalAccess("setProperty(): The property 'clickable' is Read-Only property.");
                
            case "contextMenuVisible":
                throw new PersonasIllegalAccess("setProperty(): The property 'contextMenuVisible' is Read-Only property.");

            case "customStyle":
                throw new PersonasIllegalAccess("setProperty(): The property 'customStyle' is Read-Only property.");
                
            case "dataElement":
                throw new PersonasIllegalAccess("setProperty(): The property 'dataElement' is Read-Only property.");
                
            case "disabledBackgroundColor":
                setDisabledBackgroundColor(_value != null ? _value.toString() : null);
                break;
                
            case "disabledFontColor":
                setDisabledFontColor(_value != null ? _value.toString() : null);
                break;
                
            case "enabled":
                // A null value passes null to setEnabled instead of a parsed Boolean.
                setEnabled((_value != null ? Boolean.valueOf(_value.toString()) : null));
                break;
                
            case "fontColor":
                setFontColor(_value != null ? _value.toString() : null);
                break;
                
            case "fontFamily":
                setFontFamily(_value != null ? _value.toString() : null);
                break;
                
            case "fontSize":
                setFontSize(_value != null ? _value.toString() : null);
                break;
                
            case "fontStyle":
                setFontStyle(_value != null ? _value.toString() : null);
                break;
                
            case "fontWeight":
                setFontWeight(_value != null ? _value.toString() : null);
                break;
                
            case "height":
                // The text is trimmed before parsing, so " 42 " sets 42. Text such as "4.5" makes
                // Integer.valueOf throw NumberFormatException, which is not one of the declared
                // Personas exceptions.
                setHeight((_value != null ? Integer.valueOf(_value.toString().trim()) : null));
                break;
                
            case "highlighted":
                setHighlighted((_value != null ? Boolean.valueOf(_value.toString()) : null));
                break;
                
            case "horizontalAlign":
                setHorizontalAlign(_value != null ? _value.toString() : null);
                break;
                
            case "hoverBackgroundColor":
                setHoverBackgroundColor(_value != null ? _value.toString() : null);
                break;
                
            case "hoverFontColor":
                setHoverFontColor(_value != null ? _value.toString() : null);
                break;
                
            case "id":
                throw new PersonasIllegalAccess("setProperty(): The property 'id' is Read-Only property.");
                
            case "left":
                setLeft((_value != null ? Integer.valueOf(_value.toString().trim()) : null));
                break;
                
            case "new":
                throw new PersonasIllegalAccess("setProperty(): The property 'new' is Read-Only property.");
                
            case "parent":
                throw new PersonasIllegalAccess("setProperty(): The property 'parent' is Read-Only property.");
                
            case "parentID":
                throw new PersonasIllegalAccess("setProperty(): The property 'parentID' is Read-Only property.");
                
            case "text":
                // Writing text goes through setText, so a property write gets the same delegate
                // update and augment recording as a direct call.
                setText(_value != null ? _value.toString() : null);
                break;
                
            case "textDecoration":
                setTextDecoration(_value != null ? _value.toString() : null);
                break;
                
            case "tooltip":
                setTooltip(_value != null ? _value.toString() : null);
                break;
                
            case "top":
                setTop((_value != null ? Integer.valueOf(_value.toString().trim()) : null));
                break;
                
            case "type":
                throw new PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only property.");
                
            case "visible":
                throw new PersonasIllegalAccess("setProperty(): The property 'visible' is Read-Only property.");
                
            case "width":
                setWidth((_value != null ? Integer.valueOf(_value.toString().trim()) : null));
                break;

            default :
                // Any name not matched here goes to PersonasGuiAtomicControlWrapper.
                super._setProperty(_name, _value);
        }
    }
    
}
