/*
 * Exposes a wrapping label to scripts. Each public call logs a trace line, calls checkToken before
 * and after the work, rejects a null wrapped object, and reaches the component only inside
 * Subject.doAsPrivileged with the subject from getSubject. getText and press forward to the
 * label's Personas-specific methods. setText also makes sure the label has a Personas delegate and
 * records the new text as a flavor augment with the Personas manager. _getProperty and
 * _setProperty map property names given as strings onto the typed getters and setters, turning
 * values into strings on read and parsing strings on write; names they do not list fall through to
 * PersonasGuiLabelWrapper.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.control.GuiWrappingLabel;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasGuiWrappingLabelI;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * All access goes through the inherited mScriptObject, which is cast to GuiWrappingLabel at each
 * use, so these methods only work when the wrapped object is a GuiWrappingLabel.
 */
public class PersonasGuiWrappingLabelWrapper extends PersonasGuiLabelWrapper
{

    /**
     * Initializes a wrapper around a given script object
     * @param _scriptObject the script object that will be wrapped
     * @param _sessionId the session of the wrapped object
     */
    public PersonasGuiWrappingLabelWrapper(
        Object _scriptObject,
        Object _sessionId) {
        // This class declares no fields, so everything it needs, including mScriptObject, comes
        // from what PersonasGuiLabelWrapper holds.
        super(_scriptObject, _sessionId);
    }

    /**
     *  The text of the GUI component.
            *
            *  @return the text of the GUI component
     */
    public String getText() {
        traceExecution("JavaScript call: " + getClass().getName() + ".getText() started");
        // The token is checked on both sides of the privileged call, the same order every public
        // method in this class follows.
        checkToken();
            
        // A null script object means the wrapper can no longer reach a component; failing here
        // gives a clear message instead of a NullPointerException from the cast inside the lambda.
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
        }
            
        // doAsPrivileged with a null access control context runs the lambda with the subject's
        // principals instead of combining it with the caller's current context; the text comes
        // from getPersonasText rather than a plain getter.
        final String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>)() -> ((GuiWrappingLabel)mScriptObject).getPersonasText(), null);
        
        checkToken();
            
        // The result is logged only after the second token check, so if that check throws, no
        // "returns" trace line is written.
        traceExecution("JavaScript call: " + getClass().getName() + ".getText() returns '"  + retval + "'");

        return retval;
    }


    /**
     *  Sets the text of the GUI component.
            *
            *  @param  _text the text for the GUI component
     */
    public void setText(final String _text) {
        // The requested text is logged before any check, so a rejected call still leaves a start
        // trace with its argument.
        traceExecution("JavaScript call: " + getClass().getName() + ".setText('"  + _text + "') started");
        checkToken();
            
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
        }
    
        // The whole update runs as one privileged action, so delegate creation, the delegate's
        // setText and the flavor augment all happen under the same subject.
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>)() -> {
            final GuiWrappingLabel comp = (GuiWrappingLabel)mScriptObject;
                
            // A label without a Personas delegate gets one from its Personas manager first; the
            // cast and setText call below act on that delegate, so it has to exist before they
            // run.
            if(comp.getBasicPersonasDelegate() == null)
            {
                final PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                comp.setPersonasDelegate(componentDelegate);
            }
            
            ((PersonasGuiWrappingLabelI)comp.getBasicPersonasDelegate()).setText(_text);
                
           // The text is also recorded as a flavor augment keyed by the component's Personas type,
           // the property name "text" and its Personas id; String.valueOf turns a null text into
           // the four-letter string "null" here, while the delegate received null itself.
           comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "text",
                            comp.getPersonasId(), String.valueOf(_text));
            
            // PrivilegedAction<Void> must still return a value, and null is the only one Void
            // allows.
            return null;
        }, null);

        checkToken();
    }

    /**
     *  Presses the label.
     */
    public void press() {
        traceExecution("JavaScript call: " + getClass().getName() + ".press(        ) started");
        checkToken();
    
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
        }
        
        // Pressing goes through pressPersonas on the label, under the same privileged call the
        // getters use.
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>)() -> {
            ((GuiWrappingLabel)mScriptObject).pressPersonas();
            return null;
        }, null);
            
        checkToken();
    }

    // This method implements getProperty
    @Override
    protected String _getProperty(final String name) throws PersonasIllegalAccess, PersonasInvalidArgument
    {
        // Each case turns the typed value into a string: booleans become "true" or "false", ints
        // go through String.valueOf (a height of 20 gives "20"), and object-valued styles use
        // toString, with null left as null.
        switch (name) {
            //  java.lang.String
            case "associatedLabel":
                return (getAssociatedLabel());
            //  java.lang.String -- personas transcode to string
            case "backgroundColor":
                final Object _backgroundColor = getBackgroundColor();
                return ((_backgroundColor != null) ? _backgroundColor.toString() : null);
            //  boolean -- personas Transcode to string
            case "clickable":
                return ((isClickable()) ? "true" : "false");
            //  boolean            
            case "contextMenuVisible":
                // contextMenuVisible, customStyle, dataElement, longText, new and onClick throw
                // PersonasIllegalAccess here, and _setProperty rejects them as well, so neither
                // path exposes them.
                throw new PersonasIllegalAccess("getProperty(): The property 'contextMenuVisible' is NOT Readable property.");
            //  java.lang.String
            case "customStyle":
                throw new PersonasIllegalAccess("getProperty(): The property 'customStyle' is NOT Readable property.");
            //  com.sap.platin.r3.personas.api.PersonasDataElementI            
            case "dataElement":
                throw new PersonasIllegalAccess("getProperty(): The property 'dataElement' is NOT Readable property.");
            //  java.lang.String -- personas transcode to string
            case "disabledBackgroundColor":
                final Object _disabledBackgroundColor = getDisabledBackgroundColor();
                return ((_disabledBackgroundColor != null) ? _disabledBackgroundColor.toString() : null);

            //  java.lang.String -- personas transcode to string
            case "disabledFontColor":
                final Object _disabledFontColor = getDisabledFontColor();
                return ((_disabledFontColor != null) ? _disabledFontColor.toString() : null);

            //  boolean -- personas Transcode to string
            case "enabled":
                return ((isEnabled()) ? "true" : "false");
            //  java.lang.String -- personas transcode to string
            case "fontColor":
                final Object _fontColor = getFontColor();
                return ((_fontColor != null) ? _fontColor.toString() : null);
            //  String
            case "fontFamily":
                final Object _fontFamily = getFontFamily();
                return ((_fontFamily != null) ? _fontFamily.toString() : null);
            //  java.lang.String
            case "fontSize":
                final Object _fontSize = getFontSize();
                return ((_fontSize != null) ? _fontSize.toString() : null);
            //  String
            case "fontStyle":
                final Object _fontStyle = getFontStyle();
                return ((_fontStyle != null) ? _fontStyle.toString() : null);

            //  String
            case "fontWeight":
                final Object _fontWeight = getFontWeight();
                return ((_fontWeight != null) ? _fontWeight.toString() : null);
            //  boolean -- personas transcode to string
            case "hasIcon":
                return ((isHasIcon()) ? "true" : "false");
            //  int
            case "height":
                return (String.valueOf(getHeight()));
            //  boolean
            case "highlighted":
                return ((isHighlighted()) ? "true" : "false");
            // java.lang.String -- personas transcode to string
            case "horizontalAlign":
                final Object _horizontalAlign = getHorizontalAlign();
                return ((_horizontalAlign != null) ? _horizontalAlign.toString() : null);
            // java.lang.String -- personas transcode to string
            case "hoverBackgroundColor":
                final Object _hoverBackgroundColor = getHoverBackgroundColor();
                return ((_hoverBackgroundColor != null) ? _hoverBackgroundColor.toString() : null);
            // java.lang.String -- personas transcode to string
            case "hoverFontColor":
                final Object _hoverFontColor = getHoverFontColor();
                return ((_hoverFontColor != null) ? _hoverFontColor.toString() : null);
            // java.lang.String -- Personas transcode to string
            case "iconId":
                return (getIconId());
            // java.lang.String -- Personas transcode to string
            case "iconUrl":
                return getIconUrl();
            // java.lang.String
            case "id":
                return getId();
            //  int
            case "left":
                return (String.valueOf(getLeft()));
            // java.lang.String
            case "longText":
                throw new PersonasIllegalAccess("getProperty(): The property 'longText' is NOT Readable property.");
            // boolean
            case "new":
                throw new PersonasIllegalAccess("getProperty(): The property 'new' is NOT Readable property.");
            //  java.lang.String
            case "onClick":
                throw new PersonasIllegalAccess("getProperty(): The property 'onClick' is NOT Readable property.");
            //  com.sap.platin.r3.personas.api.PersonasGuiComponentI
            case "parent":
                // parent is refused with PersonasInvalidArgument rather than
                // PersonasIllegalAccess, because its value is a component, which getProperty
                // cannot return as a string.
                throw new PersonasInvalidArgument("getProperty(): The property 'parent' has a return type of 'GuiComponent' which is not supported by the getProperty function.");
            //  java.lang.String
            case "parentID":
                return getParentID();
            //  java.lang.String
            case "text":
                // Going through the public getText means a property read also writes the trace
                // lines and runs both token checks.
                return (getText());
            //  java.lang.String -- personas transcode to string
            case "textDecoration":
                final Object _textDecoration = getTextDecoration();
                return ((_textDecoration != null) ? _textDecoration.toString() : null);
            //  java.lang.String
            case "tooltip":
                return getTooltip();
            //  int
            case "top":
                return (String.valueOf(getTop()));

            //  java.lang.String
            case "type":
                return getType();
            //  boolean -- personas transcode to string
            case "visible":
                return ((isVisible()) ? "true" : "false");
            //  int
            case "width":
                return (String.valueOf(getWidth()));
            default:
                // Names not matched above, including any misspelled ones, are resolved by
                // PersonasGuiLabelWrapper, which decides how to reject them.
                return super._getProperty(name);
        }
    }
    
    // This method implements setProperty
    @Override
    protected void _setProperty(final String name, final Object value) throws PersonasInvalidArgument, PersonasIllegalAccess {
        // Values arrive as Object and are read through toString before conversion. A null value
        // reaches the setter as null, and properties without a setter here throw
        // PersonasIllegalAccess as read-only.
        switch (name) {
            //  java.lang.String
            case "associatedLabel":
                throw new PersonasIllegalAccess("setProperty(): The property 'associatedLabel' is Read-Only property.");
            //  java.lang.String -- personas transcode to string
            case "backgroundColor":
                setBackgroundColor((value != null) ? value.toString() : null);
                return;
            //  boolean -- personas Transcode to string
            case "clickable":
                throw new PersonasIllegalAccess("setProperty(): The property 'clickable' is Read-Only property.");
            //  boolean            
            case "contextMenuVisible":
                throw new PersonasIllegalAccess("setProperty(): The property 'contextMenuVisible' is Read-Only property.");
            //  java.lang.String
            case "customStyle":
                throw new PersonasIllegalAccess("setProperty(): The property 'customStyle' is Read-Only property.");
            //  com.sap.platin.r3.personas.api.PersonasDataElementI            
            case "dataElement":
                throw new PersonasIllegalAccess("setProperty(): The property 'dataElement' is Read-Only property.");
            //  java.lang.String -- personas transcode to string
            case "disabledBackgroundColor":
                setDisabledBackgroundColor((value != null) ? value.toString() : null);
                return;
            //  java.lang.String -- personas transcode to string
            case "disabledFontColor":
                setDisabledFontColor((value != null) ? value.toString() : null);
                return;
            //  boolean -- Personas transcode to string
            case "enabled":
                // Boolean.valueOf gives true only for "true" in any letter case, so "TRUE" enables
                // the label while "yes" or "1" sets false.
                setEnabled((value != null) ? Boolean.valueOf(value.toString()) : null);
                return;
            //  java.lang.String -- personas transcode to string
            case "fontColor":
               setFontColor((value != null) ? value.toString() : null);
                return;
            //  String
            case "fontFamily":
               setFontFamily((value != null) ? value.toString() : null);
                return;
            //  java.lang.String
            case "fontSize":
               setFontSize((value != null) ? value.toString() : null);
                return;
            //  String
            case "fontStyle":
               setFontStyle((value != null) ? value.toString() : null);
                return;
            //  String
            case "fontWeight":
               setFontWeight((value != null) ? value.toString() : null);
                return;
            //  boolean -- personas transcode to string
            case "hasIcon":
                throw new PersonasIllegalAccess("setProperty(): The property 'hasIcon' is Read-Only property.");
            //  int
            case "height":
                // Trimming lets padded input such as " 12 " parse to 12; text like "12px" makes
                // Integer.valueOf throw NumberFormatException, which is neither of the declared
                // Personas exceptions.
                setHeight((value != null) ? Integer.valueOf(value.toString().trim()) : null);
                return;
            //  boolean
            case "highlighted":
                setHighlighted((value != null) ? Boolean.valueOf(value.toString()) : null);
                return;
            // java.lang.String -- personas transcode to string
            case "horizontalAlign":
                setHorizontalAlign((value != null) ? value.toString() : null);
                return;
            // java.lang.String -- personas transcode to string
            case "hoverBackgroundColor":
                setHoverBackgroundColor((value != null) ? value.toString() : null);
                return;
            // java.lang.String -- personas transcode to string
            case "hoverFontColor":
                setHoverFontColor((value != null) ? value.toString() : null);
                return;
            // java.lang.String -- personas transcode to string
            case "iconId":
                setIconId((value != null) ? value.toString() : null);
                return;
            // java.lang.String -- personas transcode to string
            case "iconUrl":
                setIconUrl((value != null) ? value.toString() : null);
                return;
            // java.lang.String            
            case "id":
                throw new PersonasIllegalAccess("setProperty(): The property 'id' is Read-Only property.");
            //  int
            case "left":
                setLeft((value != null) ? Integer.valueOf(value.toString().trim()) : null);
                return;
            // java.lang.String
            case "longText":
                throw new PersonasIllegalAccess("setProperty(): The property 'longText' is Read-Only property.");
            // boolean
            case "new":
                throw new PersonasIllegalAccess("setProperty(): The property 'new' is Read-Only property.");
            //  java.lang.String
            case "onClick":
                throw new PersonasIllegalAccess("setProperty(): The property 'onClick' is Read-Only property.");
            //  com.sap.platin.r3.personas.api.PersonasGuiComponentI
            case "parent":
                throw new PersonasIllegalAccess("setProperty(): The property 'parent' is Read-Only property.");
            //  java.lang.String
            case "parentID":
                throw new PersonasIllegalAccess("setProperty(): The property 'parentID' is Read-Only property.");
            //  java.lang.String
            case "text":
                // Routing through setText means a property write also creates the delegate if
                // needed and records the flavor augment.
                setText((value != null) ? value.toString() : null);
                return;
            //  java.lang.String -- personas transcode to string
            case "textDecoration":
                setTextDecoration((value != null) ? value.toString() : null);
                return;
            //  java.lang.String
            case "tooltip":
                setTooltip((value != null) ? value.toString() : null);
                return;
            //  int
            case "top":
                setTop((value != null) ? Integer.valueOf(value.toString().trim()) : null);
                return;
            //  java.lang.String
            case "type":
                throw new PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only property.");
            //  boolean -- personas transcode to string
            case "visible":
                // visible can be read above but not written here, unlike enabled and highlighted,
                // which are both readable and writable.
                throw new PersonasIllegalAccess("setProperty(): The property 'visible' is Read-Only property.");
            //  int
            case "width":
                setWidth((value != null) ? Integer.valueOf(value.toString().trim()) : null);
                return;
            default:
                // Names not listed here go to PersonasGuiLabelWrapper, as in _getProperty.
                super._setProperty(name, value);
                return;
        }
    }
}
