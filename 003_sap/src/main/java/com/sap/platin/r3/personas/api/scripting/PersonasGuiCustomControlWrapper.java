/*
 * Exposes a custom control to scripts, letting them read and change its top, left, width and
 * height, and reach those and other values by property name. Each getter traces the call, runs
 * checkToken, rejects a wrapper whose script object has been released, reads the value as the
 * wrapper's subject, checks the token again and traces the result. Each setter makes sure the
 * control has a Personas delegate, applies the value to that delegate and records it as a flavor
 * augment with the Personas manager. The _getProperty and _setProperty overrides route names to
 * these methods, reject the ones that cannot be read or written here, and hand every other name to
 * the superclass.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.cet.GuiCustomControl;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasGuiCustomControlI;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * Every geometry method casts the script object to GuiCustomControl, so the wrapped object is
 * assumed to be of that type.
 */
public class PersonasGuiCustomControlWrapper extends PersonasGuiVContainerWrapper {

    /**
     * Constructs a new <code>PersonasGuiCustomControlWrapper</code> for an <code>GuiCustomControl</code> script object.
     *
     * @param scriptObj
     *            the script object
     * @param session
     *            the session
     */
    public PersonasGuiCustomControlWrapper(final Object scriptObj, final Object session) {
        super(scriptObj, session);
    }

    /**
     * Gets the top of a custom control.
     */
    public int getTop() {
        // Tracing and the token check come before the null check, so even a call on a released
        // wrapper is logged and checked first.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getTop() started");
        checkToken();
        // check pre-conditions
        if (mScriptObject == null) {
            // A null mScriptObject means the wrapper no longer refers to a live control, so there
            // is nothing to read from.
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // The read runs inside Subject.doAsPrivileged with the wrapper's subject and a null
        // access-control context; the Integer the action returns is unboxed into retval.
        int retval = Subject.doAsPrivileged(getSubject(),
                (PrivilegedAction<Integer>) () -> ((GuiCustomControl) mScriptObject).getPersonasTop(),
                null);
        // The token is checked again after the read, so if this check throws, the value already
        // fetched is neither traced nor returned.
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName()
                + ".getTop() returns '" + retval + "'");
        return retval;
    }

    /**
     * Sets the top of a custom control.
     */
    public void setTop(final int _top) {
        // The requested value is traced first, so a call that later fails still shows in the trace
        // with the value it was given.
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setTop('" + _top
                + "') started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // All changes run in one privileged action as the wrapper's subject; the action returns
        // null because only its side effects matter.
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiCustomControl comp =
                    (GuiCustomControl) mScriptObject;
            // The delegate is created on the first set and stored on the control, so later setters
            // reuse it; without this step the cast and call below would have no delegate to act
            // on.
            if (comp.getBasicPersonasDelegate() == null) {
                PersonasBasicComponentI componentDelegate =
                        comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                comp.setPersonasDelegate(componentDelegate);
            }
            ((PersonasGuiCustomControlI) comp.getBasicPersonasDelegate())
                    .setTop(_top);
            // The change is recorded only after the delegate accepted it, under the control's
            // Personas type, the key "top", its Personas id and the value as text; setTop(40)
            // stores "40".
            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "top",
                    comp.getPersonasId(), String.valueOf(_top));

            return null;
        }, null);
        // This check runs after the change is applied, so if it throws, the control and its
        // augment have already been updated.
        checkToken();
    }

    /**
     * Gets the left of a custom control.
     */
    public int getLeft() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getLeft() started");
        checkToken();

        // check pre-conditions
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        // Same read path as getTop, asking the control for getPersonasLeft instead.
        int retval = Subject.doAsPrivileged(getSubject(),
                (PrivilegedAction<Integer>) () -> ((GuiCustomControl) mScriptObject).getPersonasLeft(),
                null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName()
                + ".getLeft() returns '" + retval + "'");
        return retval;
    }

    /**
     * Sets the left of a custom control.
     */
    public void setLeft(final int _left) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setLeft('" + _left
                + "') started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiCustomControl comp =
                    (GuiCustomControl) mScriptObject;
            if (comp.getBasicPersonasDelegate() == null) {
                PersonasBasicComponentI componentDelegate =
                        comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                comp.setPersonasDelegate(componentDelegate);
            }
            ((PersonasGuiCustomControlI) comp.getBasicPersonasDelegate())
                    .setLeft(_left);
            // The augment key matches the property name, so setLeft(15) records "left" with the
            // value "15".
            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(),
                    "left", comp.getPersonasId(), String.valueOf(_left));

            return null;
        }, null);
        checkToken();
    }

    /**
     * Gets the width of a custom control.
     */
    public int getWidth() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getWidth() started");
        checkToken();

        // check pre-conditions
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        int retval = Subject.doAsPrivileged(getSubject(),
                (PrivilegedAction<Integer>) () -> ((GuiCustomControl) mScriptObject).getPersonasWidth(),
                null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName()
                + ".getWidth() returns '" + retval + "'");

        return retval;
    }

    /**
     * Sets the width of a custom control.
     */
    public void setWidth(final int _width) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setWidth('" + _width
                + "') started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // Same sequence as setTop: create the delegate if missing, set the width on it, then
        // record the augment; setWidth(120) records "width" with "120".
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiCustomControl comp =
                    (GuiCustomControl) mScriptObject;
            if (comp.getBasicPersonasDelegate() == null) {
                PersonasBasicComponentI componentDelegate =
                        comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                comp.setPersonasDelegate(componentDelegate);
            }
            ((PersonasGuiCustomControlI) comp.getBasicPersonasDelegate())
                    .setWidth(_width);
            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(),
                    "width", comp.getPersonasId(), String.valueOf(_width));

            return null;
        }, null);
        checkToken();
    }

    /**
     * Gets the height of a custom control.
     */
    public int getHeight() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeight() started");
        checkToken();

        // check pre-conditions
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        int retval = Subject.doAsPrivileged(getSubject(),
                (PrivilegedAction<Integer>) () -> ((GuiCustomControl) mScriptObject)
                        .getPersonasHeight(),
                null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName()
                + ".getHeight() returns '" + retval + "'");
        return retval;
    }

    /**
     * Sets the height of a custom control.
     */
    public void setHeight(final int _height) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setHeight('" + _height
                + "') started");
        checkToken();

        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }

        // Same sequence for height; if the delegate's setHeight throws, the augment call after it
        // never runs, so no height augment is recorded.
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiCustomControl comp =
                    (GuiCustomControl) mScriptObject;
            if (comp.getBasicPersonasDelegate() == null) {
                PersonasBasicComponentI componentDelegate =
                        comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                comp.setPersonasDelegate(componentDelegate);
            }
            ((PersonasGuiCustomControlI) comp.getBasicPersonasDelegate())
                    .setHeight(_height);
            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(),
                    "height", comp.getPersonasId(), String.valueOf(_height));

            return null;
        }, null);
        checkToken();
    }

    // --------------------------------------------
    // Properties getter/setter methods
    // --------------------------------------------

    @Override
    protected String _getProperty(String name) throws PersonasIllegalAccess, PersonasInvalidArgument {

        // Names are matched exactly and case-sensitively by the string switch; anything not listed
        // falls through to the superclass.
        switch (name) {
            case "backgroundColor":
                Object _backgroundColor = getBackgroundColor();
                // A null background color is passed back as null rather than the text "null".
                return (_backgroundColor != null) ? _backgroundColor.toString() : null;
            case "clickable":
                // Boolean properties come back as the literal strings "true" or "false".
                return isClickable() ? "true" : "false";
            case "contextMenuVisible":
                // contextMenuVisible, create and customStyle are also refused by _setProperty, so
                // neither direction is open for them at this level.
                throw new PersonasIllegalAccess("getProperty(): The property 'contextMenuVisible' is NOT Readable property.");
            case "create":
                throw new PersonasIllegalAccess("getProperty(): The property 'create' is NOT Readable property.");
            case "customStyle":
                throw new PersonasIllegalAccess("getProperty(): The property 'customStyle' is NOT Readable property.");
            case "height":
                // Geometry values go through the full getter path, including tracing and both
                // token checks; a height of 45 comes back as "45".
                return String.valueOf(getHeight());
            case "highlighted":
                return isHighlighted() ? "true" : "false";
            case "id":
                return getId();
            case "left":
                return String.valueOf(getLeft());
            case "parent":
                // parent is refused with PersonasInvalidArgument rather than PersonasIllegalAccess
                // because its value is a component, which this string-based accessor cannot
                // return.
                throw new PersonasInvalidArgument("getProperty(): The property 'parent' has a return type of 'GuiComponent' which is not supported by the getProperty function.");
            case "parentID":
                return getParentID();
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
            default:
                // Names this class does not handle are resolved by the container wrapper it
                // extends.
                return super._getProperty(name);
        }
    }

    @Override
    protected void _setProperty(String name, Object value) throws PersonasInvalidArgument, PersonasIllegalAccess {
        // Each writable name converts value to what its setter takes; read-only names throw
        // PersonasIllegalAccess before any change is made.
        switch (name) {
            case "backgroundColor":
                // Any object is accepted as a color and passed on as its toString text.
                setBackgroundColor((value != null) ? value.toString() : null);
                break;
            case "clickable":
                throw new PersonasIllegalAccess("setProperty(): The property 'clickable' is Read-Only property.");
            case "contextMenuVisible":
                throw new PersonasIllegalAccess("setProperty(): The property 'contextMenuVisible' is Read-Only property.");
            case "create":
                throw new PersonasIllegalAccess("setProperty(): The property 'create' is Read-Only property.");
            case "customStyle":
                throw new PersonasIllegalAccess("setProperty(): The property 'customStyle' is Read-Only property.");
            case "height":
                // The value is converted through its text with surrounding spaces trimmed, so " 30
                // " sets a height of 30, while text that is not an integer makes Integer.valueOf
                // throw NumberFormatException before setHeight runs.
                setHeight((value != null) ? Integer.valueOf(value.toString().trim()) : null);
                break;
            case "highlighted":
                // Boolean.valueOf yields true only for "true" in any letter case, so "yes" or "1"
                // set highlighted to false.
                setHighlighted((value != null) ? Boolean.valueOf(value.toString()) : null);
                break;
            case "id":
                throw new PersonasIllegalAccess("setProperty(): The property 'id' is Read-Only property.");
            case "left":
                setLeft((value != null) ? Integer.valueOf(value.toString().trim()) : null);
                break;
            case "parent":
                throw new PersonasIllegalAccess("setProperty(): The property 'parent' is Read-Only property.");
            case "parentID":
                throw new PersonasIllegalAccess("setProperty(): The property 'parentID' is Read-Only property.");
            case "tooltip":
                setTooltip((value != null) ? value.toString() : null);
                break;
            case "top":
                setTop((value != null) ? Integer.valueOf(value.toString().trim()) : null);
                break;
            case "type":
                throw new PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only property.");
            case "visible":
                throw new PersonasIllegalAccess("setProperty(): The property 'visible' is Read-Only property.");
            case "width":
                setWidth((value != null) ? Integer.valueOf(value.toString().trim()) : null);
                break;
            default:
                // Unknown names are delegated to the superclass, which decides whether they can be
                // set.
                super._setProperty(name, value);
                break;
        }
    }

}
