/*
 * Exposes a GUI splitter shell's position and size to Personas scripts, and maps script property
 * names to typed reads and writes. Every accessor traces the call, checks the token, rejects a
 * wrapper whose mScriptObject is null, and then runs the actual component access inside
 * Subject.doAsPrivileged with the wrapper's subject. Setters create a Personas delegate on the
 * component when none exists yet, apply the value through that delegate, and record the change as
 * a flavor augment keyed by component type, property name and component id. _getProperty and
 * _setProperty turn string names into calls on these accessors or on inherited ones, reject names
 * that are not readable or not writable, and hand any other name to the superclass.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.cet.GuiSplitterShell;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasGuiSplitterShellI;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * Personas Wrapper for GuiSplitterShell
 * 
 */
public class PersonasGuiSplitterShellWrapper extends PersonasGuiContainerShellWrapper {

    /**
     * Both objects go to the parent unchanged; the accessors below cast mScriptObject to
     * GuiSplitterShell on every call, so a wrapper around another type fails only when a property
     * is first used.
     */
    public PersonasGuiSplitterShellWrapper(Object guiSplitterShell, Object session) {
        super(guiSplitterShell, session);
    }

    /**
     * Reads the top position from the component's getPersonasTop; the token is checked on both
     * sides of the privileged call, and the value is traced and returned only after the second
     * checkToken returns normally.
     */
    public int getTop() {
        traceExecution("JavaScript call: " + getClass().getName() + ".getTop() started");
        checkToken();
        // A null script object means the wrapper no longer refers to a live component, so the call
        // fails here before any privileged code runs.
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
        }
        // The action yields an Integer that is unboxed into retval; the null context passed last
        // means the caller's access control context is not combined with the subject's.
        int retval = Subject.doAsPrivileged(
                getSubject(),
                (PrivilegedAction<Integer>) () -> {
                    GuiSplitterShell comp = (GuiSplitterShell) mScriptObject;
                    return comp.getPersonasTop();
                }, null);
        checkToken();
        traceExecution("JavaScript call: " + getClass().getName() + ".getTop() returns '" + retval + "'");
        return retval;
    }

    /**
     * Writes the top position through the component's Personas delegate and records it so the
     * change is kept as a flavor augment, not only applied on screen.
     */
    public void setTop(int _top) {
        traceExecution("JavaScript call: " + getClass().getName() + ".setTop('" + _top + "') started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
        }
        Subject.doAsPrivileged(
                getSubject(),
                (PrivilegedAction<Void>) () -> {
                    GuiSplitterShell comp = (GuiSplitterShell) mScriptObject;

                    // Components start without a delegate; one is created through the Personas
                    // manager on first write, so the delegate call below always has a target.
                    if (comp.getBasicPersonasDelegate() == null) {
                        PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                        comp.setPersonasDelegate(componentDelegate);
                    }

                    ((PersonasGuiSplitterShellI) comp.getBasicPersonasDelegate()).setTop(_top);

                    // Stores the change as a string keyed by type, property name and id; for
                    // example setTop(25) records the property "top" with the value "25" for this
                    // component.
                    comp.getPersonasManager()
                            .addFlavorAugment(comp.getPersonasType(), "top", comp.getPersonasId(), String.valueOf(_top));
                    return null;
                }, null);
        // Setters return nothing, so unlike the getters no closing trace line is written, but the
        // token is still checked after the write.
        checkToken();
    }

    /**
     * Same pattern as getTop, reading getPersonasLeft instead.
     */
    public int getLeft() {
        traceExecution("JavaScript call: " + getClass().getName() + ".getLeft() started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
        }
        int retval = Subject.doAsPrivileged(
                getSubject(),
                (PrivilegedAction<Integer>) () -> {
                    GuiSplitterShell comp = (GuiSplitterShell) mScriptObject;
                    return comp.getPersonasLeft();
                }, null);
        checkToken();
        traceExecution("JavaScript call: " + getClass().getName() + ".getLeft() returns '" + retval + "'");
        return retval;
    }

    /**
     * Same pattern as setTop; the augment is recorded under the property name "left".
     */
    public void setLeft(int _left) {
        traceExecution("JavaScript call: " + getClass().getName() + ".setLeft('" + _left + "') started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
        }
        Subject.doAsPrivileged(
                getSubject(),
                (PrivilegedAction<Void>) () -> {
                    GuiSplitterShell comp = (GuiSplitterShell) mScriptObject;

                    if (comp.getBasicPersonasDelegate() == null) {
                        PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                        comp.setPersonasDelegate(componentDelegate);
                    }

                    ((PersonasGuiSplitterShellI) comp.getBasicPersonasDelegate()).setLeft(_left);

                    comp.getPersonasManager()
                            .addFlavorAugment(comp.getPersonasType(), "left", comp.getPersonasId(), String.valueOf(_left));
                    return null;
                }, null);
        checkToken();
    }

    /**
     * Same pattern as getTop, reading getPersonasWidth instead.
     */
    public int getWidth() {
        traceExecution("JavaScript call: " + getClass().getName() + ".getWidth() started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
        }
        int retval = Subject.doAsPrivileged(
                getSubject(),
                (PrivilegedAction<Integer>) () -> {
                    GuiSplitterShell comp = (GuiSplitterShell) mScriptObject;
                    return comp.getPersonasWidth();
                }, null);
        checkToken();
        traceExecution("JavaScript call: " + getClass().getName() + ".getWidth() returns '" + retval + "'");
        return retval;
    }

    /**
     * Same pattern as setTop; the augment is recorded under the property name "width".
     */
    public void setWidth(int _width) {
        traceExecution("JavaScript call: " + getClass().getName() + ".setWidth('" + _width + "') started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
        }
        Subject.doAsPrivileged(
                getSubject(),
                (PrivilegedAction<Void>) () -> {
                    GuiSplitterShell comp = (GuiSplitterShell) mScriptObject;

                    if (comp.getBasicPersonasDelegate() == null) {
                        PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                        comp.setPersonasDelegate(componentDelegate);
                    }

                    ((PersonasGuiSplitterShellI) comp.getBasicPersonasDelegate()).setWidth(_width);

                    comp.getPersonasManager()
                            .addFlavorAugment(comp.getPersonasType(), "width", comp.getPersonasId(), String.valueOf(_width));
                    return null;
                }, null);
        checkToken();
    }

    /**
     * Same pattern as getTop, reading getPersonasHeight instead.
     */
    public int getHeight() {
        traceExecution("JavaScript call: " + getClass().getName() + ".getHeight() started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
        }
        int retval = Subject.doAsPrivileged(
                getSubject(),
                (PrivilegedAction<Integer>) () -> {
                    GuiSplitterShell comp = (GuiSplitterShell) mScriptObject;
                    return comp.getPersonasHeight();
                }, null);
        checkToken();
        traceExecution("JavaScript call: " + getClass().getName() + ".getHeight() returns '" + retval + "'");
        return retval;
    }

    /**
     * Same pattern as setTop; the augment is recorded under the property name "height".
     */
    public void setHeight(int _height) {
        traceExecution("JavaScript call: " + getClass().getName() + ".setHeight('" + _height + "') started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
        }
        Subject.doAsPrivileged(
                getSubject(),
                (PrivilegedAction<Void>) () -> {
                    GuiSplitterShell comp = (GuiSplitterShell) mScriptObject;

                    if (comp.getBasicPersonasDelegate() == null) {
                        PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                        comp.setPersonasDelegate(componentDelegate);
                    }

                    ((PersonasGuiSplitterShellI) comp.getBasicPersonasDelegate()).setHeight(_height);

                    comp.getPersonasManager()
                            .addFlavorAugment(comp.getPersonasType(), "height", comp.getPersonasId(), String.valueOf(_height));
                    return null;
                }, null);
        checkToken();
    }

    /**
     * Returns every readable property as a string: a getTop result of 120 becomes "120", and
     * boolean flags become "true" or "false". The geometry names go through the getters above, so
     * they carry the same token checks and validity checks.
     */
    @Override
    protected String _getProperty(String name) throws PersonasIllegalAccess, PersonasInvalidArgument {
        switch (name) {
            case "top":
                return String.valueOf(getTop());
            case "left":
                return String.valueOf(getLeft());
            case "width":
                return String.valueOf(getWidth());
            case "height":
                return String.valueOf(getHeight());
            case "backgroundColor": {
                Object backgroundColor = getBackgroundColor();
                // A missing background colour yields null rather than the text "null".
                return backgroundColor != null ? backgroundColor.toString() : null;
            }
            case "clickable":
                return isClickable() ? "true" : "false";
            case "contextMenuVisible":
                // These two names exist on the component but cannot be read, so they are rejected
                // with PersonasIllegalAccess instead of falling through to the parent.
                throw new PersonasIllegalAccess("getProperty(): The property 'contextMenuVisible' is NOT Readable property.");
            case "customStyle":
                throw new PersonasIllegalAccess("getProperty(): The property 'customStyle' is NOT Readable property.");
            case "highlighted":
                return isHighlighted() ? "true" : "false";
            case "id":
                return getId();
            case "parent":
                // The parent is a component object, not a scalar, so it cannot be expressed as a
                // string; this is reported as an invalid argument, not as an access error.
                throw new PersonasInvalidArgument("getProperty(): The property 'parent' has a return type of 'GuiComponent' which is not supported by the getProperty function.");
            case "parentID":
                return getParentID();
            case "shellId":
                return String.valueOf(getShellId());
            case "type":
                return getType();
            case "visible":
                return isVisible() ? "true" : "false";
            // Names not listed here are resolved by the parent container wrapper, which decides
            // whether they exist.
            default:
                return super._getProperty(name);
        }
    }

    /**
     * Accepts any value object and converts it from its string form; only the four geometry names,
     * backgroundColor and highlighted are writable here, and every other listed name is rejected
     * as read-only.
     */
    @Override
    protected void _setProperty(String name, Object value) throws PersonasInvalidArgument, PersonasIllegalAccess {

        switch (name) {
            case "top":
                // The text is trimmed before parsing, so " 40 " sets top to 40, while text such as
                // "4.5" or "abc" makes Integer.valueOf throw NumberFormatException.
                setTop(value != null ? Integer.valueOf(value.toString().trim()) : null);
                break;
            case "left":
                setLeft(value != null ? Integer.valueOf(value.toString().trim()) : null);
                break;
            case "width":
                setWidth(value != null ? Integer.valueOf(value.toString().trim()) : null);
                break;
            case "height":
                setHeight(value != null ? Integer.valueOf(value.toString().trim()) : null);
                break;
            case "backgroundColor":
                // Colour values are passed on as their string form without parsing or checking.
                setBackgroundColor(value != null ? value.toString() : null);
                break;
            // Every read-only name throws PersonasIllegalAccess before anything is written, so the
            // component is left unchanged.
            case "clickable":
                throw new PersonasIllegalAccess("setProperty(): The property 'clickable' is Read-Only property.");
            case "contextMenuVisible":
                throw new PersonasIllegalAccess("setProperty(): The property 'contextMenuVisible' is Read-Only property.");
            case "customStyle":
                throw new PersonasIllegalAccess("setProperty(): The property 'customStyle' is Read-Only property.");
            case "highlighted":
                // Boolean.valueOf gives true only for "true" in any letter case; any other text,
                // such as "yes" or "1", sets highlighted to false.
                setHighlighted(value != null ? Boolean.valueOf(value.toString()) : null);
                break;
            case "id":
                throw new PersonasIllegalAccess("setProperty(): The property 'id' is Read-Only property.");
            case "parent":
                throw new PersonasIllegalAccess("setProperty(): The property 'parent' is Read-Only property.");
            case "parentID":
                throw new PersonasIllegalAccess("setProperty(): The property 'parentID' is Read-Only property.");
            case "shellId":
                throw new PersonasIllegalAccess("setProperty(): The property 'shellId' is Read-Only property.");
            case "type":
                throw new PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only property.");
            case "visible":
                throw new PersonasIllegalAccess("setProperty(): The property 'visible' is Read-Only property.");
            // Names this class does not list are passed to the parent container wrapper unchanged,
            // together with the original value.
            default:
                super._setProperty(name, value);
        }
    }
}
