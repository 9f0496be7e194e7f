/*
 * Exposes a toggle button to script callers by wrapping the GuiToggleButton held in mScriptObject.
 * Every public method follows one sequence: trace the call, call checkToken, reject a null script
 * object with a RuntimeException, do the work inside Subject.doAsPrivileged with the subject from
 * getSubject(), call checkToken again, then trace the result. The setters for icon id, icon URL
 * and selection first create a Personas delegate if the button has none. They push the value to
 * that delegate and then to the button, and for controls flagged as new they record a flavor
 * augment keyed by type, property name and id. _getProperty and _setProperty map string property
 * names onto these methods and inherited ones, converting values to and from strings, and pass
 * unknown names to the superclass.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.control.GuiToggleButton;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasGuiToggleControlI;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * Wrapper for scriptable object in PersonasManager
 *
 */
public class PersonasGuiToggleControlWrapper extends PersonasGuiAtomicControlWrapper{
    
    // constructor
    public PersonasGuiToggleControlWrapper(Object obj, Object session) { 
        // Both arguments go straight to the superclass; the wrapped object is later read as
        // mScriptObject and cast to GuiToggleButton, so it must be a GuiToggleButton for any
        // accessor here to work.
        super(obj, session); 
    }
    
    /**
     * Returns the button's Personas icon id, read inside the privileged block; the value is passed
     * through unchanged and may be null.
     */
    public String getIconId(){ 
        
        // The start and return traces bracket the call, so a start trace with no matching return
        // trace shows where a script call failed.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getIconId() started");
        
        // checkToken runs before any access to the wrapped object and runs again after the
        // privileged block; every public method here keeps that pairing.
        checkToken(); 
        
        // interrupt execution if script object is not valid anymore
        // RuntimeException should block execution
        if (mScriptObject == null)
            throw new RuntimeException("script object " + this.getClass().getName() +" is no longer valid.");
        
        
        // doAsPrivileged runs the lambda as the wrapper's subject with a null access-control
        // context, so the button read happens under that subject's permissions and not the script
        // caller's.
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
        
            // The cast assumes mScriptObject is a GuiToggleButton; any other type fails here with
            // a ClassCastException inside the privileged block.
            return((GuiToggleButton)mScriptObject).getPersonasIconId();
        
        }, null);
        // method has no exception
        checkToken();
        
        // retval is concatenated into the trace, so a null icon id is logged as 'null'.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getIconId() returns '" + retval + "'");
        return retval;
    }
    
    /**
     * Sets the icon id on both the Personas delegate and the button, and records the change for
     * newly created controls.
     */
    public void setIconId(String _iconId){ 
        
        // The argument is traced before validation, so a call rejected by the null check below
        // still leaves a start trace.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setIconId('" + _iconId + "') started");
        
        checkToken(); 
        
        // interrupt execution if script object is not valid anymore
        // RuntimeException should block execution
        if (mScriptObject == null)
            throw new RuntimeException("script object " + this.getClass().getName() +" is no longer valid.");
        
        
        // The lambda returns Void because the setter has no result; the privileged wrapper is used
        // only for its subject, not for a return value.
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
        
            // Each setter reads the component inside the lambda rather than before it, so the
            // delegate lookup and the update happen under the same subject.
            GuiToggleButton comp = (GuiToggleButton)mScriptObject;
            // The delegate is created lazily on the first write; later writes reuse the delegate
            // attached here.
            if(comp.getBasicPersonasDelegate() == null) {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                // The delegate must be attached before the cast below, because
                // getBasicPersonasDelegate would otherwise still return null.
                comp.setPersonasDelegate(componentDelegate);
            }
            ((PersonasGuiToggleControlI)comp.getBasicPersonasDelegate()).setIconId(_iconId);
            // The delegate is updated before the button, so if the delegate call throws, the
            // button keeps its old value and no augment is recorded.
            comp.setPersonasIconId(_iconId);
            
            // record the change as an augment for newly created controls
            if(comp.isPersonasNewControl()) {
                // String.valueOf turns a null icon id into the text "null", so clearing the id on
                // a new control records that text as the augment value.
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "iconId", comp.getPersonasId(), String.valueOf(_iconId));
            }
            
            // A null return is required by the PrivilegedAction<Void> signature.
            return null;
        
        }, null);
        // method has no exception
        checkToken();
    }
    
    /**
     * Reports whether the button has a Personas icon; the result is read inside the privileged
     * block.
     */
    public boolean isHasIcon(){ 
        
        traceExecution("JavaScript call: " + this.getClass().getName() + ".isHasIcon() started");
        
        checkToken(); 
        
        // interrupt execution if script object is not valid anymore
        // RuntimeException should block execution
        if (mScriptObject == null)
            throw new RuntimeException("script object " + this.getClass().getName() +" is no longer valid.");
        
        
        // The Boolean from the action is unboxed by the cast to boolean.
        boolean retval = (boolean) Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Boolean>) () -> {
        
            return((GuiToggleButton)mScriptObject).isHasPersonasIcon();
        
        }, null);
        // method has no exception
        checkToken();
        
        // The boolean is traced as 'true' or 'false' inside quotes, in the same format as the
        // string getters.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".isHasIcon() returns '" + retval + "'");
        return retval;
    }
    
    /**
     * Returns the button's Personas icon URL through the same guard-and-privileged pattern as
     * getIconId.
     */
    public String getIconUrl(){ 
        
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getIconUrl() started");
        
        checkToken(); 
        
        // interrupt execution if script object is not valid anymore
        // RuntimeException should block execution
        if (mScriptObject == null)
            throw new RuntimeException("script object " + this.getClass().getName() +" is no longer valid.");
        
        
        // The URL is returned as the button reports it; no formatting or validation is applied
        // here.
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
        
            return((GuiToggleButton)mScriptObject).getPersonasIconUrl();
        
        }, null);
        // method has no exception
        checkToken();
        
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getIconUrl() returns '" + retval + "'");
        return retval;
    }
    
    /**
     * Mirrors setIconId for the icon URL, including lazy delegate creation and the augment for new
     * controls.
     */
    public void setIconUrl(String _iconUrl){ 
        
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setIconUrl('" + _iconUrl + "') started");
        
        checkToken(); 
        
        // interrupt execution if script object is not valid anymore
        // RuntimeException should block execution
        if (mScriptObject == null)
            throw new RuntimeException("script object " + this.getClass().getName() +" is no longer valid.");
        
        
        // Steps inside this block run in a fixed order: ensure delegate, update delegate, update
        // button, then record augment.
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
        
            GuiToggleButton comp = (GuiToggleButton)mScriptObject;
            if(comp.getBasicPersonasDelegate() == null) {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                comp.setPersonasDelegate(componentDelegate);
            }
            ((PersonasGuiToggleControlI)comp.getBasicPersonasDelegate()).setIconUrl(_iconUrl);
            // The button keeps its own copy of the URL alongside the delegate's, which getIconUrl
            // reads back.
            comp.setPersonasIconUrl(_iconUrl);
            
            // record the change as an augment for newly created controls
            if(comp.isPersonasNewControl()) {
                // The augment key is the literal "iconUrl", the same name _getProperty and
                // _setProperty accept.
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "iconUrl", comp.getPersonasId(), String.valueOf(_iconUrl));
            }
            
            return null;
        
        }, null);
        // method has no exception
        checkToken();
    }
    
    /**
     * Reads the button's flushing flag; _setProperty exposes this property as read-only.
     */
    public boolean isFlushing(){ 
        
        traceExecution("JavaScript call: " + this.getClass().getName() + ".isFlushing() started");
        
        checkToken(); 
        
        // interrupt execution if script object is not valid anymore
        // RuntimeException should block execution
        if (mScriptObject == null)
            throw new RuntimeException("script object " + this.getClass().getName() +" is no longer valid.");
        
        
        // The cast unboxes the Boolean from the privileged action into a primitive result.
        boolean retval = (boolean) Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Boolean>) () -> {
        
            return((GuiToggleButton)mScriptObject).isFlushing();
        
        }, null);
        // method has no exception
        checkToken();
        
        traceExecution("JavaScript call: " + this.getClass().getName() + ".isFlushing() returns '" + retval + "'");
        return retval;
    }
    
    /**
     * Returns the button's Personas selection state, with null mapped to false.
     */
    public boolean isSelected(){ 
        
        traceExecution("JavaScript call: " + this.getClass().getName() + ".isSelected() started");
        
        checkToken(); 
        
        // interrupt execution if script object is not valid anymore
        // RuntimeException should block execution
        if (mScriptObject == null)
            throw new RuntimeException("script object " + this.getClass().getName() +" is no longer valid.");
        
        
        // The action result is typed Object, so the value is checked and converted after the
        // privileged block instead of being unboxed directly.
        Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
        
            return((GuiToggleButton)mScriptObject).isPersonasSelected();
        
        }, null);
        // Unlike the other getters, this one has no null check between checkToken and the return.
        checkToken();
        
        // A PersonasInvalidArgument result is only traced here, not thrown.
        if(retval instanceof PersonasInvalidArgument) {
            traceExecution("JavaScript call: " + this.getClass().getName() + ".isSelected() throws exception PersonasInvalidArgument");
        }
        
        traceExecution("JavaScript call: " + this.getClass().getName() + ".isSelected() returns '" + retval + "'");
        // A null result is reported as false; for example, a button with no stored selection reads
        // as unselected.
        return retval!=null ? (boolean)retval : false;
    }
    
    /**
     * Sets the selection on the delegate and the button, and declares PersonasInvalidArgument for
     * a value the delegate rejects.
     */
    public void setSelected(boolean _selected)
        throws PersonasInvalidArgument {
        
        // The boolean is traced as 'true' or 'false' before the guard checks run.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setSelected('" + _selected + "') started");
        
        checkToken(); 
        
        // interrupt execution if script object is not valid anymore
        // RuntimeException should block execution
        if (mScriptObject == null)
            throw new RuntimeException("script object " + this.getClass().getName() +" is no longer valid.");
        
        
        // PrivilegedAction.run cannot throw checked exceptions, so the lambda returns either null
        // for success or the caught exception as its value.
        Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>) () -> {
        
            // The try covers the whole update sequence, so a rejection at any step is caught and
            // returned instead of escaping the privileged block.
            try {
                GuiToggleButton comp = (GuiToggleButton)mScriptObject;
                if(comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }
                ((PersonasGuiToggleControlI)comp.getBasicPersonasDelegate()).setSelected(_selected);
                // This line runs only after the delegate accepted the value; a rejected value
                // leaves the button's selection unchanged.
                comp.setPersonasSelected(_selected);
                
                // record the change as an augment for newly created controls
                if(comp.isPersonasNewControl()) {
                    // The augment stores the boolean as the text "true" or "false".
                    comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "selected", comp.getPersonasId(), String.valueOf(_selected));
                }
                // Null signals success to the caller-side check below.
                return null;
            } catch (PersonasInvalidArgument ex) {
                // The exception is returned instead of thrown so it can cross the PrivilegedAction
                // boundary intact.
                return ex;
            }
        
        }, null);
        // The second checkToken runs before a returned exception is rethrown, so the token check
        // comes first on both the success and failure paths.
        checkToken();
        if(retval instanceof PersonasInvalidArgument) {
            traceExecution("JavaScript call: " + this.getClass().getName() + ".setSelected() throws exception PersonasInvalidArgument");
            // The exception caught inside the privileged block is rethrown here to the script
            // caller unchanged.
            throw (PersonasInvalidArgument) retval;
        }
    }
    
    /**
     * Reads whether the button's input element comes first; _setProperty exposes this property as
     * read-only.
     */
    public boolean isInputElementFirst(){ 
        
        traceExecution("JavaScript call: " + this.getClass().getName() + ".isInputElementFirst() started");
        
        checkToken(); 
        
        // interrupt execution if script object is not valid anymore
        // RuntimeException should block execution
        if (mScriptObject == null)
            throw new RuntimeException("script object " + this.getClass().getName() +" is no longer valid.");
        
        
        // The Boolean result is unboxed by the cast.
        boolean retval = (boolean) Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Boolean>) () -> {
        
            return((GuiToggleButton)mScriptObject).isInputElementFirst();
        
        }, null);
        // method has no exception
        checkToken();
        
        traceExecution("JavaScript call: " + this.getClass().getName() + ".isInputElementFirst() returns '" + retval + "'");
        return retval;
    }
    
    /**
     * Calls select on the button directly, with no delegate creation and no augment, unlike
     * setSelected.
     */
    public void select(){ 
        
        traceExecution("JavaScript call: " + this.getClass().getName() + ".select(        ) started");
        
        checkToken(); 
        
        // interrupt execution if script object is not valid anymore
        // RuntimeException should block execution
        if (mScriptObject == null)
            throw new RuntimeException("script object " + this.getClass().getName() +" is no longer valid.");
        
        
        // The lambda is typed Void because select returns nothing to the caller.
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
        
            ((GuiToggleButton)mScriptObject).select();
            return null;
        
        }, null);
        // method has no exception
        checkToken();
    }

    /**
     * Resolves a property name to its value as a string: booleans become "true" or "false",
     * numbers use String.valueOf, and object-typed values use toString, with null returned as
     * null.
     */
    @Override
    protected String _getProperty(String name) throws PersonasIllegalAccess, PersonasInvalidArgument {
        
        // The switch matches names exactly and case-sensitively; for example "Selected" matches no
        // case and falls through to the superclass.
        switch(name) {
        
            case "associatedLabel":
                return getAssociatedLabel();
            
            case "backgroundColor":
            {
                Object _backgroundColor = getBackgroundColor();
                // A null colour is returned as null instead of the text "null".
                return _backgroundColor != null ? _backgroundColor.toString() : null;
            }
            case "clickable":
                return isClickable() ? "true":"false";

            // Write-only names such as this one throw PersonasIllegalAccess, which a caller can
            // tell apart from an unsupported return type.
            case "contextMenuVisible":
                throw new PersonasIllegalAccess("getProperty(): The property 'contextMenuVisible' is NOT Readable property.");
            
            case "customStyle":
                throw new PersonasIllegalAccess("getProperty(): The property 'customStyle' is NOT Readable property.");
            
            case "dataElement":
                throw new PersonasIllegalAccess("getProperty(): The property 'dataElement' is NOT Readable property.");
            
            case "disabledBackgroundColor":
            {
                Object _disabledBackgroundColor = getDisabledBackgroundColor();
                return _disabledBackgroundColor != null ? _disabledBackgroundColor.toString() : null;
            }
            case "disabledFontColor":
            {
                Object _disabledFontColor = getDisabledFontColor();
                return _disabledFontColor != null ? _disabledFontColor.toString() : null;
            }
            case "enabled":
                return isEnabled() ? "true":"false";

            case "flushing":
                return isFlushing() ? "true":"false";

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
            case "hasIcon":
                return isHasIcon() ? "true":"false";

            // The int height is converted with String.valueOf; for example 25 becomes "25".
            case "height":
                return String.valueOf(getHeight());
            
            case "highlighted":
                return isHighlighted() ? "true":"false";

            case "horizontalAlign":
            {
                Object _horizontalAlign = getHorizontalAlign();
                return _horizontalAlign != null ? _horizontalAlign.toString() : null;
            }
            case "hoverBackgroundColor":
            {
                Object _hoverBackgroundColor = getHoverBackgroundColor();
                return _hoverBackgroundColor != null ? _hoverBackgroundColor.toString() : null;
            }
            case "hoverFontColor":
            {
                Object _hoverFontColor = getHoverFontColor();
                return _hoverFontColor != null ? _hoverFontColor.toString() : null;
            }
            case "iconId":
                return getIconId();
            
            case "iconUrl":
                return getIconUrl();
            
            case "id":
                return getId();
            
            case "inputElementFirst":
                return isInputElementFirst() ? "true":"false";

            case "left":
                return String.valueOf(getLeft());
            
            case "new":
                throw new PersonasIllegalAccess("getProperty(): The property 'new' is NOT Readable property.");
            
            // Parent cannot be read here because its value is a component, not a string, so
            // PersonasInvalidArgument is thrown instead of PersonasIllegalAccess.
            case "parent":
                throw new PersonasInvalidArgument("getProperty(): The property 'parent' has a return type of 'GuiComponent' which is not supported by the getProperty function.");
            
            case "parentID":
                return getParentID();
            
            // Goes through isSelected, so a null selection is reported as "false".
            case "selected":
                return isSelected() ? "true":"false";

            case "text":
                return getText();
            
            case "textDecoration":
            {
                Object _textDecoration = getTextDecoration();
                return _textDecoration != null ? _textDecoration.toString() : null;
            }
            case "tooltip":
                return getTooltip();
            
            case "top":
                return String.valueOf(getTop());
            
            case "type":
                return getType();
            
            case "visible":
                return isVisible() ? "true":"false";

            case "width":
                return String.valueOf(getWidth());
            
            // Names not listed here are handled by the superclass.
            default:
                return super._getProperty(name);
        }
    }

    /**
     * Converts a generic value to the type each setter expects, and rejects read-only names with
     * PersonasIllegalAccess.
     */
    @Override
    protected void _setProperty(String name, Object value) throws PersonasInvalidArgument, PersonasIllegalAccess {
        
        // Each handled case returns or throws, so no case falls through into the next one.
        switch(name) {
        
            case "associatedLabel":
                throw new PersonasIllegalAccess("setProperty(): The property 'associatedLabel' is Read-Only property.");
                
            case "backgroundColor":
                // Any non-null value is passed on through its toString form.
                setBackgroundColor(value!=null ? value.toString() : null);
                return;
                
            case "clickable":
                throw new PersonasIllegalAccess("setProperty(): The property 'clickable' is Read-Only property.");
                
            case "contextMenuVisible":
                throw new PersonasIllegalAccess("setProperty(): The property 'contextMenuVisible' is Read-Only property.");
                
            case "customStyle":
                throw new PersonasIllegalAccess("setProperty(): The property 'customStyle' is Read-Only property.");
                
            case "dataElement":
                throw new PersonasIllegalAccess("setProperty(): The property 'dataElement' is Read-Only property.");
                
            case "disabledBackgroundColor":
                setDisabledBackgroundColor(value!=null ? value.toString() : null);
                return;
                
            case "disabledFontColor":
                setDisabledFontColor(value!=null ? value.toString() : null);
                return;
                
            case "enabled":
                // Boolean.valueOf is true only for "true" in any letter case; for example "TRUE"
                // gives true while "yes" or "1" give false.
                setEnabled(value!=null ? Boolean.valueOf(value.toString()) : null);
                return;
                
            case "flushing":
                throw new PersonasIllegalAccess("setProperty(): The property 'flushing' is Read-Only property.");
                
            case "fontColor":
                setFontColor(value!=null ? value.toString() : null);
                return;
                
            case "fontFamily":
                setFontFamily(value!=null ? value.toString() : null);
                return;
                
            case "fontSize":
                setFontSize(value!=null ? value.toString() : null);
                return;
                
            case "fontStyle":
                setFontStyle(value!=null ? value.toString() : null);
                return;
                
            case "fontWeight":
                setFontWeight(value!=null ? value.toString() : null);
                return;
                
            case "hasIcon":
                throw new PersonasIllegalAccess("setProperty(): The property 'hasIcon' is Read-Only property.");
                
            case "height":
                // The text is trimmed before parsing, so " 40 " becomes 40; a non-numeric value
                // such as "40px" throws NumberFormatException.
                setHeight(value!=null ? Integer.valueOf(value.toString().trim()) : null);
                return;
                
            case "highlighted":
                setHighlighted(value!=null ? Boolean.valueOf(value.toString()) : null);
                return;
                
            case "horizontalAlign":
                setHorizontalAlign(value!=null ? value.toString() : null);
                return;
                
            case "hoverBackgroundColor":
                setHoverBackgroundColor(value!=null ? value.toString() : null);
                return;
                
            case "hoverFontColor":
                setHoverFontColor(value!=null ? value.toString() : null);
                return;
                
            // Routes through setIconId, so a new control also records an "iconId" augment.
            case "iconId":
                setIconId(value!=null ? value.toString() : null);
                return;
                
            case "iconUrl":
                setIconUrl(value!=null ? value.toString() : null);
                return;
                
            case "id":
                throw new PersonasIllegalAccess("setProperty(): The property 'id' is Read-Only property.");
                
            case "inputElementFirst":
                throw new PersonasIllegalAccess("setProperty(): The property 'inputElementFirst' is Read-Only property.");
                
            case "left":
                setLeft(value!=null ? Integer.valueOf(value.toString().trim()) : null);
                return;
                
            case "new":
                throw new PersonasIllegalAccess("setProperty(): The property 'new' is Read-Only property.");
                
            case "parent":
                throw new PersonasIllegalAccess("setProperty(): The property 'parent' is Read-Only property.");
                
            case "parentID":
                throw new PersonasIllegalAccess("setProperty(): The property 'parentID' is Read-Only property.");
                
            case "selected":
                // Routes through setSelected, so a value the delegate rejects surfaces as
                // PersonasInvalidArgument.
                setSelected(value!=null ? Boolean.valueOf(value.toString()) : null);
                return;
                
            case "text":
                setText(value!=null ? value.toString() : null);
                return;
                
            case "textDecoration":
                setTextDecoration(value!=null ? value.toString() : null);
                return;
                
            case "tooltip":
                setTooltip(value!=null ? value.toString() : null);
                return;
                
            case "top":
                setTop(value!=null ? Integer.valueOf(value.toString().trim()) : null);
                return;
                
            case "type":
                throw new PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only property.");
                
            case "visible":
                throw new PersonasIllegalAccess("setProperty(): The property 'visible' is Read-Only property.");
                
            case "width":
                setWidth(value!=null ? Integer.valueOf(value.toString().trim()) : null);
                return;
                
            default:
                // Unknown names are delegated so that properties defined further up the hierarchy
                // stay settable.
                super._setProperty(name,value);
                return;
        }
    }


}
