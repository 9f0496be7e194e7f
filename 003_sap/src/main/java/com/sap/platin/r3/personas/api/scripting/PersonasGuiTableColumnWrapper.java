/*
 * Exposes one GUI table column to Personas scripts, both as typed getters and setters and as a
 * property interface keyed by name. Every public method follows the same sequence: trace the call,
 * check the token, reject a wrapper whose mScriptObject has become null, run the real read or
 * write on the column inside Subject.doAsPrivileged with the wrapper's subject, then check the
 * token again. The setters send each change through a Personas delegate that is created on first
 * use, and they record the change as a flavor augment. _getProperty and _setProperty map property
 * names onto these methods and pass unknown names to the superclass.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.control.GuiTableColumnI;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasGuiTableColumnI;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * Scripting wrapper for a Gui Table Column.
 */
public class  PersonasGuiTableColumnWrapper extends PersonasGuiComponentWrapper {

    /**
     * Both arguments are passed unchanged to the superclass. Every method below casts
     * mScriptObject to GuiTableColumnI, so it must hold a table column for these calls to succeed.
     */
    public PersonasGuiTableColumnWrapper(Object obj, Object session) {
        super(obj, session);
    }

    /**
     * Reads the title from the column object itself. setTitle writes only to the delegate and the
     * augment list, so a scripted title shows up here only through whatever the column does with
     * its delegate.
     */
    public String getTitle() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getTitle() started");
        // The token is checked both before and after the privileged call, so it is verified again
        // before the value is traced and handed back to the script.
        checkToken();
        // A wrapper whose script object has been cleared is stale. Failing here with a
        // RuntimeException keeps the lambda below from casting and dereferencing null.
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        // With a null AccessControlContext, doAsPrivileged runs the lambda under the wrapper's
        // subject alone, independent of the permissions on the calling script's stack.
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            return ((GuiTableColumnI) mScriptObject).getTitle();
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getTitle() returns '" + retval + "'");
        return retval;
    }

    /**
     * Changes the title only on the Personas side: the delegate receives the new title, and the
     * change is stored as a 'title' flavor augment keyed by the column's Personas type and id.
     * Unlike setWidth and setSelected, it does not update the column itself, and it records the
     * augment whether or not the column is a new Personas control.
     */
    public void setTitle(String _title) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setTitle('" + _title + "') started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiTableColumnI comp = (GuiTableColumnI) mScriptObject;
            // The delegate is created on the first change and attached to the column so that later
            // setters reuse it. Without this step, the cast and call below would operate on a null
            // delegate.
            if (comp.getBasicPersonasDelegate() == null) {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                comp.setPersonasDelegate(componentDelegate);
            }
            ((PersonasGuiTableColumnI) comp.getBasicPersonasDelegate()).setTitle(_title);
            // String.valueOf turns a null title into the text "null", so the augment always
            // carries a string.
            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "title", comp.getPersonasId(), String.valueOf(_title));
            return null;
        }, null);
        checkToken();
    }

    public String getName() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getName() started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            return ((GuiTableColumnI) mScriptObject).getName();
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getName() returns '" + retval + "'");
        return retval;
    }

    /**
     * The privileged action yields an Integer, which the cast unboxes to int before the value is
     * traced and returned.
     */
    public int getWidth() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getWidth() started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        int retval = (int) Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>) () -> {
            return ((GuiTableColumnI) mScriptObject).getWidth();
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getWidth() returns '" + retval + "'");
        return retval;
    }

    /**
     * Applies the width in up to three places: the delegate, the column itself, and, only for
     * columns that are new Personas controls, a 'width' flavor augment. For example, setWidth(120)
     * stores 120 on both objects and records the augment value "120" only when
     * isPersonasNewControl() is true.
     */
    public void setWidth(int _width) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setWidth('" + _width + "') started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiTableColumnI comp = (GuiTableColumnI) mScriptObject;
            if (comp.getBasicPersonasDelegate() == null) {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                comp.setPersonasDelegate(componentDelegate);
            }
            ((PersonasGuiTableColumnI) comp.getBasicPersonasDelegate()).setWidth(_width);
            comp.setWidth(_width);
            if (comp.isPersonasNewControl()) {
                (comp.getPersonasManager()).addFlavorAugment(comp.getPersonasType(), "width", comp.getPersonasId(), String.valueOf(_width));
            }
            return null;
        }, null);
        checkToken();
    }

    public boolean isSelected() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".isSelected() started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        boolean retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Boolean>) () -> {
            return ((GuiTableColumnI) mScriptObject).isSelected();
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".isSelected() returns '" + retval + "'");
        return retval;
    }

    /**
     * Uses the same write sequence as setWidth for the selection flag: delegate, then column, then
     * a 'selected' augment holding "true" or "false" only for new Personas controls.
     */
    public void setSelected(boolean _selected) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setSelected('" + _selected + "') started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            GuiTableColumnI comp = (GuiTableColumnI) mScriptObject;
            if (comp.getBasicPersonasDelegate() == null) {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                comp.setPersonasDelegate(componentDelegate);
            }
            ((PersonasGuiTableColumnI) comp.getBasicPersonasDelegate()).setSelected(_selected);
            comp.setSelected(_selected);
            if (comp.isPersonasNewControl()) {
                (comp.getPersonasManager()).addFlavorAugment(comp.getPersonasType(), "selected", comp.getPersonasId(), String.valueOf(_selected));
            }
            return null;
        }, null);
        checkToken();
    }

    /**
     * Visibility is read-only through the property interface. In this class, show and hide are the
     * only methods that change it.
     */
    public boolean isVisible() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".isVisible() started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        boolean retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Boolean>) () -> {
            return ((GuiTableColumnI) mScriptObject).isVisible();
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".isVisible() returns '" + retval + "'");
        return retval;
    }

    /**
     * Scripts see this as historyDisabled, but the value comes from the column's
     * isPersonasHistoryDisabled flag.
     */
    public boolean isHistoryDisabled() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".isHistoryDisabled() started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        boolean retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Boolean>) () -> {
            return ((GuiTableColumnI) mScriptObject).isPersonasHistoryDisabled();
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".isHistoryDisabled() returns '" + retval + "'");
        return retval;
    }
    
    /**
     * Unlike the setters, show and hide call the column directly. They neither touch the Personas
     * delegate nor record an augment.
     */
    public void show() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".show(        ) started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            ((GuiTableColumnI) mScriptObject).show();
            return null;
        }, null);
        checkToken();
    }

    public void hide() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".hide(        ) started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            ((GuiTableColumnI) mScriptObject).hide();
            return null;
        }, null);
        checkToken();
    }

    /**
     * Turns a property name into a string result. Numbers go through String.valueOf and booleans
     * become the literals "true" or "false", so "width" on a 120-pixel column gives "120". Any
     * name that is not matched here falls through to the superclass.
     */
    @Override
    protected String _getProperty(String name) throws PersonasIllegalAccess, PersonasInvalidArgument {
        
        switch (name) {

            case "type": { 
                return getType(); 
            }
            case "id": { 
                return getId(); 
            }
            case "title": { 
                return getTitle(); 
            }
            case "name": { 
                return getName(); 
            }
            case "width": { 
                return String.valueOf(getWidth()); 
            }
            case "selected": { 
                return isSelected() ? "true" : "false"; 
            }
            case "visible": { 
                return isVisible() ? "true" : "false"; 
            }
            case "historyDisabled": { 
                return isHistoryDisabled() ? "true" : "false"; 
            }

            // onCellChange is a known name that cannot be read. It is rejected here with
            // PersonasIllegalAccess instead of being passed to the superclass.
            case "onCellChange": {
                throw new PersonasIllegalAccess("getProperty(): The property 'onCellChange' is NOT "
                    + "Readable property.");
                                    }
            // parent would return a component object, which cannot be expressed as a string. It is
            // therefore reported as an invalid argument rather than as illegal access; parentID
            // supplies the id instead.
            case "parent": {
                throw new PersonasInvalidArgument("getProperty(): The property 'parent' has a return"
                    + " type of 'GuiComponent' which is not supported by the getProperty function.");
                            }
            case "parentID": { 
                return getParentID(); 
            }
            default:
                return super._getProperty(name);
            }
    }

    /**
     * Accepts any object from the script and converts it to the type each setter needs. Only
     * title, width and selected can be written; the read-only names listed below throw
     * PersonasIllegalAccess, and all other names go to the superclass.
     */
    @Override
    protected void _setProperty(String name, Object value) throws PersonasInvalidArgument, PersonasIllegalAccess {

        switch (name) {

            case "title": {
                // When the value is an object.
                // Example: session.findById("ID").title = AValueObj;
                setTitle(value != null ? value.toString() : null);
                break;
                        }
            case "width": {
                // The value's text is trimmed before parsing, so " 120 " sets the width to 120.
                // Text that is not an integer, such as "120px", makes Integer.valueOf throw
                // NumberFormatException.
                setWidth(value != null ? Integer.valueOf(value.toString().trim()) : null);
                break;
                            }
            case "selected": {
                // Boolean.valueOf returns true only for "true" in any letter case; any other text,
                // such as "yes" or "1", selects false.
                setSelected(value != null ? Boolean.valueOf(value.toString()) : null);
                break;
                            }

            // The read-only names are listed explicitly so that writing them fails with a clear
            // message instead of reaching the superclass.
            case "type": {
                throw new PersonasIllegalAccess("setProperty(): The property 'type' is "
                    + "Read-Only property.");
                        }
            case "id": {
                throw new PersonasIllegalAccess("setProperty(): The property 'id' is "
                    + "Read-Only property.");
                        }
            case "name": {
                throw new PersonasIllegalAccess("setProperty(): The property 'name' is Read-Only "
                    + "property.");
                        }
            case "visible": {
                throw new PersonasIllegalAccess("setProperty(): The property 'visible' is "
                    + "Read-Only property.");
                            }
            case "historyDisabled": {
                throw new PersonasIllegalAccess("setProperty(): The property 'historyDisabled' is"
                    + " Read-Only property.");
                                    }
            case "onCellChange": {
                throw new PersonasIllegalAccess("setProperty(): The property 'onCellChange' is "
                    + "Read-Only property.");
                                    }
            case "parent": {
                throw new PersonasIllegalAccess("setProperty(): The property 'parent' is "
                    + "Read-Only property.");
                            }
            case "parentID": {
                throw new PersonasIllegalAccess("setProperty(): The property 'parentID' is "
                    + "Read-Only property.");
                                }

            // Names this class does not recognise are handled by the superclass, which may accept
            // or reject them.
            default:
                super._setProperty(name, value);
        }
    }
}
