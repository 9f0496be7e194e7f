/*
 * Exposes a visual GUI component to JavaScript through public methods that each trace the call,
 * run checkToken, and fail if mScriptObject is null. Each then does its work inside
 * Subject.doAsPrivileged as getSubject(), runs checkToken again, and traces the result. Readers
 * query the component or its Personas delegate. Setters create that delegate on first use, write
 * the value to it, and record the change with the Personas manager through addFlavorAugment. The
 * generic getProperty and setProperty read their arguments from a varargs array and route names
 * through _getProperty and _setProperty. Those switches map known names onto the typed accessors,
 * reject unreadable or read-only names, and pass unknown names to the superclass.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.cfw.GuiPersonasVComponentI;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasGuiVComponentI;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * Subclasses extend the two property switches by handling their own names and passing the rest
 * back here through super.
 */
public class PersonasGuiVComponentWrapper extends PersonasGuiComponentWrapper {

    public PersonasGuiVComponentWrapper(Object obj, Object session) {
        super(obj, session);
    }
    public boolean isVisible() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".isVisible() started");
        checkToken();
        // mScriptObject is the wrapped component, and null means the wrapper can no longer reach
        // it, so every public method stops here with a RuntimeException before entering the
        // privileged block.
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        // Runs the read as the wrapper's subject with a null access control context, so the
        // caller's own context is not combined with the subject. The cast unboxes the Boolean that
        // the action returns.
        boolean retval = (boolean) Subject.doAsPrivileged(this.getSubject(),
                                        (PrivilegedAction<Boolean>) () -> {
                                            return ((GuiPersonasVComponentI) mScriptObject).isPersonasVisible();
                                        },
                                        null);
        // checkToken runs again after the component call, so its check also covers the state left
        // by that call before the result reaches the script.
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".isVisible() returns '" + retval + "'");
        return retval;
    }
    /**
     * The background colour is read only from the Personas delegate, not from the component. When
     * no delegate exists yet, for example before any setter here has created one, the result is
     * null.
     */
    public Object getBackgroundColor() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getBackgroundColor() started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        Object retval = Subject.doAsPrivileged(this.getSubject(),
                                        (PrivilegedAction<Object>) () -> {
                                            GuiPersonasVComponentI comp = (GuiPersonasVComponentI) mScriptObject;
                                            // Without this null check the cast and call below
                                            // would fail on a component that has no delegate.
                                            if (comp.getBasicPersonasDelegate() != null) {
                                                return ((PersonasGuiVComponentI) comp.getBasicPersonasDelegate()).getBackgroundColor();
                                            }
                                            return null;
                                        },
                                        null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getBackgroundColor() returns '" + retval + "'");
        return retval;
    }
    /**
     * Stores the colour on the delegate and then registers it with the manager as a flavor augment
     * keyed by Personas type, property name and Personas id.
     */
    public void setBackgroundColor(Object _backgroundColor) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setBackgroundColor('" + _backgroundColor + "') started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        Subject.doAsPrivileged(this.getSubject(),
                               (PrivilegedAction<Void>) () -> {
                                   GuiPersonasVComponentI comp = (GuiPersonasVComponentI) mScriptObject;
                                   // The delegate is created on the first write so the value has
                                   // somewhere to live; without this step the call below would hit
                                   // a null delegate.
                                   if (comp.getBasicPersonasDelegate() == null) {
                                       PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                                       comp.setPersonasDelegate(componentDelegate);
                                   }
                                   ((PersonasGuiVComponentI) comp.getBasicPersonasDelegate()).setBackgroundColor(_backgroundColor);
                                   // String.valueOf turns a null colour into the text "null", so
                                   // setBackgroundColor(null) still records an augment with that
                                   // four-character value.
                                   comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "backgroundColor", comp.getPersonasId(), String.valueOf(_backgroundColor));
                                   return null;
                               },
                               null);
        checkToken();
    }
    /**
     * Highlight state is read from the component itself, while setHighlighted writes it to the
     * delegate and records an augment.
     */
    public boolean isHighlighted() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".isHighlighted() started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        boolean retval = (boolean) Subject.doAsPrivileged(this.getSubject(),
                                        (PrivilegedAction<Boolean>) () -> {
                                            return ((GuiPersonasVComponentI) mScriptObject).isHighlighted();
                                        },
                                        null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".isHighlighted() returns '" + retval + "'");
        return retval;
    }
    /**
     * Uses the same lazy-delegate and augment path as setBackgroundColor. The boolean is recorded
     * as the string "true" or "false".
     */
    public void setHighlighted(boolean _highlighted) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setHighlighted('" + _highlighted + "') started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        Subject.doAsPrivileged(this.getSubject(),
                               (PrivilegedAction<Void>) () -> {
                                   GuiPersonasVComponentI comp = (GuiPersonasVComponentI) mScriptObject;
                                   if (comp.getBasicPersonasDelegate() == null) {
                                       PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                                       comp.setPersonasDelegate(componentDelegate);
                                   }
                                   ((PersonasGuiVComponentI) comp.getBasicPersonasDelegate()).setHighlighted(_highlighted);
                                   comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "highlighted", comp.getPersonasId(), String.valueOf(_highlighted));
                                   return null;
                               },
                               null);
        checkToken();
    }
    /**
     * Read-only from scripts: _setProperty rejects "clickable", so there is no setter counterpart.
     */
    public boolean isClickable() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".isClickable() started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        boolean retval = (boolean) Subject.doAsPrivileged(this.getSubject(),
                                        (PrivilegedAction<Boolean>) () -> {
                                            return ((GuiPersonasVComponentI) mScriptObject).isClickable();
                                        },
                                        null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".isClickable() returns '" + retval + "'");
        return retval;
    }
    /**
     * show, hide and setFocus act directly on the component. No delegate is created and no flavor
     * augment is recorded, unlike the setters above.
     */
    public void show() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".show(        ) started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        Subject.doAsPrivileged(this.getSubject(),
                                        (PrivilegedAction<Void>) () -> {
                                            ((GuiPersonasVComponentI) mScriptObject).show();
                                            return null;
                                        },
                                        null);
        checkToken();
    }
    public void hide() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".hide(        ) started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        Subject.doAsPrivileged(this.getSubject(),
                                        (PrivilegedAction<Void>) () -> {
                                            ((GuiPersonasVComponentI) mScriptObject).hide();
                                            return null;
                                        },
                                        null);
        checkToken();
    }
    public void setFocus() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setFocus(        ) started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        Subject.doAsPrivileged(this.getSubject(),
                                        (PrivilegedAction<Void>) () -> {
                                            ((GuiPersonasVComponentI) mScriptObject).setFocus();
                                            return null;
                                        },
                                        null);
        checkToken();
    }
    /**
     * The property name comes from _params[0] and the value from _params[1], both read through
     * _getParameterAsString. The name goes through _setProperty first, and only if that returns
     * normally are the same name and value also passed to the component's setProperty. For
     * example, setProperty("visible", "false") throws PersonasIllegalAccess from _setProperty, and
     * the component is never called.
     */
    public void setProperty(Object... _params) throws PersonasIllegalAccess, PersonasInvalidArgument {
        String propertyName = _getParameterAsString(_params, 0);
        String propertyValue = _getParameterAsString(_params, 1);
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setProperty(propertyName:'" + propertyName + "'\tpropertyValue:'" + propertyValue + "'\t        ) started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        // checked exceptions are passed out of the privileged action as its result and rethrown below
        Object retval = Subject.doAsPrivileged(this.getSubject(),
                                        (PrivilegedAction<Object>) () -> {
                                            try {
                                                _setProperty(propertyName, propertyValue);
                                                ((GuiPersonasVComponentI) mScriptObject).setProperty(propertyName, propertyValue);
                                                return null;
                                            } catch (PersonasIllegalAccess | PersonasInvalidArgument ex) {
                                                return ex;
                                            }
                                        },
                                        null);
        checkToken();
        // The exception objects returned by the action are rethrown only after the second
        // checkToken, each with its own trace line.
        if (retval instanceof PersonasIllegalAccess) {
            traceExecution("JavaScript call: " + this.getClass().getName() + ".setProperty() throws exception PersonasIllegalAccess");
            throw (PersonasIllegalAccess) retval;
        }
        if (retval instanceof PersonasInvalidArgument) {
            traceExecution("JavaScript call: " + this.getClass().getName() + ".setProperty() throws exception PersonasInvalidArgument");
            throw (PersonasInvalidArgument) retval;
        }
    }
    /**
     * Only the name in _params[0] is used. _getProperty is tried first and a non-null answer wins;
     * a null answer falls through to the component's own getProperty. For example,
     * "backgroundColor" with no delegate gives null from _getProperty and is then looked up on the
     * component.
     */
    public String getProperty(Object... _params) throws PersonasIllegalAccess, PersonasInvalidArgument {
        String propertyName = _getParameterAsString(_params, 0);
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getProperty(propertyName:'" + propertyName + "'\t        ) started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        // checked exceptions are passed out of the privileged action as its result and rethrown below
        Object retval = Subject.doAsPrivileged(this.getSubject(),
                                        (PrivilegedAction<Object>) () -> {
                                            try {
                                                String _resVal = null;
                                                _resVal = _getProperty(propertyName);
                                                // A null from _getProperty means "not answered
                                                // here", so a typed getter that returns null cannot
                                                // yield null on its own.
                                                if (_resVal != null) {
                                                    return _resVal;
                                                }
                                                return ((GuiPersonasVComponentI) mScriptObject).getProperty(propertyName);
                                            } catch (PersonasIllegalAccess | PersonasInvalidArgument ex) {
                                                return ex;
                                            }
                                        },
                                        null);
        checkToken();
        if (retval instanceof PersonasIllegalAccess) {
            traceExecution("JavaScript call: " + this.getClass().getName() + ".getProperty() throws exception PersonasIllegalAccess");
            throw (PersonasIllegalAccess) retval;
        }
        if (retval instanceof PersonasInvalidArgument) {
            traceExecution("JavaScript call: " + this.getClass().getName() + ".getProperty() throws exception PersonasInvalidArgument");
            throw (PersonasInvalidArgument) retval;
        }
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getProperty() returns '" + retval + "'");
        // A component result that is not a string is converted with toString, and null stays null.
        return (retval != null ? retval.toString() : null);
    }
    /**
     * The four context-menu methods act directly on the component in the same way as show and
     * hide, and none of them records an augment.
     */
    public void openContextMenu() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".openContextMenu(        ) started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        Subject.doAsPrivileged(this.getSubject(),
                                        (PrivilegedAction<Void>) () -> {
                                            ((GuiPersonasVComponentI) mScriptObject).openContextMenu();
                                            return null;
                                        },
                                        null);
        checkToken();
    }
    public void closeContextMenu() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".closeContextMenu(        ) started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        Subject.doAsPrivileged(this.getSubject(),
                                        (PrivilegedAction<Void>) () -> {
                                            ((GuiPersonasVComponentI) mScriptObject).closeContextMenu();
                                            return null;
                                        },
                                        null);
        checkToken();
    }
    public void showContextMenu() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".showContextMenu(        ) started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        Subject.doAsPrivileged(this.getSubject(),
                                        (PrivilegedAction<Void>) () -> {
                                            ((GuiPersonasVComponentI) mScriptObject).showContextMenu();
                                            return null;
                                        },
                                        null);
        checkToken();
    }
    public void hideContextMenu() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".hideContextMenu(        ) started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        Subject.doAsPrivileged(this.getSubject(),
                                        (PrivilegedAction<Void>) () -> {
                                            ((GuiPersonasVComponentI) mScriptObject).hideContextMenu();
                                            return null;
                                        },
                                        null);
        checkToken();
    }

    /**
     * Maps names to the typed getters and turns booleans into "true" or "false". Names with no
     * getter throw, and unknown names go to the superclass. Each typed getter called here repeats
     * its own tracing, checkToken and privileged call inside the outer privileged action of
     * getProperty.
     */
    protected String _getProperty(String name) throws com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess, com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument {
        switch (name) {
            case "backgroundColor":
                Object _backgroundColor = getBackgroundColor();
                return (_backgroundColor != null ? _backgroundColor.toString() : null);
            case "clickable":
                return (isClickable() ? "true" : "false");
            case "contextMenuVisible":
                throw new PersonasIllegalAccess("getProperty(): The property 'contextMenuVisible' is NOT Readable property.");
            case "customStyle":
                throw new PersonasIllegalAccess("getProperty(): The property 'customStyle' is NOT Readable property.");
            case "highlighted":
                return (isHighlighted() ? "true" : "false");
            case "id":
                return getId();
            case "parent":
                // "parent" is reported as an invalid argument rather than illegal access because
                // its value is a component, not something getProperty can return as a string.
                throw new PersonasInvalidArgument("getProperty(): The property 'parent' has a return type of 'GuiComponent' which is not supported by the getProperty function.");
            case "parentID":
                return getParentID();
            case "type":
                return getType();
            case "visible":
                return (isVisible() ? "true" : "false");
            default:
                return super._getProperty(name);
        }
    }
    /**
     * Writable names go to their typed setters, which run their own checks and augment recording.
     * Read-only names throw PersonasIllegalAccess, which stops setProperty before the component is
     * called.
     */
    protected void _setProperty(String name, Object value) throws com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument, com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess {
        switch (name) {
            case "backgroundColor":
                // The value is passed in its toString form, so a number 5 is stored as "5".
                setBackgroundColor(value != null ? value.toString() : null);
                break;
            case "clickable":
                throw new PersonasIllegalAccess("setProperty(): The property 'clickable' is Read-Only property.");
            case "contextMenuVisible":
                throw new PersonasIllegalAccess("setProperty(): The property 'contextMenuVisible' is Read-Only property.");
            case "customStyle":
                throw new PersonasIllegalAccess("setProperty(): The property 'customStyle' is Read-Only property.");
            case "highlighted":
                // Boolean.valueOf accepts "true" in any letter case and maps every other string to
                // false, so "TRUE" highlights the component and "yes" clears the highlight.
                setHighlighted(value != null ? Boolean.valueOf(value.toString()) : null);
                break;
            case "id":
                throw new PersonasIllegalAccess("setProperty(): The property 'id' is Read-Only property.");
            case "parent":
                throw new PersonasIllegalAccess("setProperty(): The property 'parent' is Read-Only property.");
            case "parentID":
                throw new PersonasIllegalAccess("setProperty(): The property 'parentID' is Read-Only property.");
            case "type":
                throw new PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only property.");
            case "visible":
                throw new PersonasIllegalAccess("setProperty(): The property 'visible' is Read-Only property.");
            default:
                // Names not matched above go to the superclass switch, which decides whether they
                // are writable.
                super._setProperty(name, value);
                break;
        }
    }
}
