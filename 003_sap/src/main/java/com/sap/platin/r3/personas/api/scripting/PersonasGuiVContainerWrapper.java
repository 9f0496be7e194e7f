/*
 * Extends the visual-component wrapper with a tooltip and a lookup of a child by id. Each public
 * method keeps the parent's order: trace, checkToken, null check, a privileged call as the
 * wrapper's subject, then a second checkToken. setTooltip follows the same lazy-delegate and
 * flavor-augment path as the parent's setters. The property switches add "tooltip" and "create"
 * before passing other names to the parent.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.cfw.GuiVContainer;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasGuiVContainerI;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

public class PersonasGuiVContainerWrapper extends PersonasGuiVComponentWrapper {

    public PersonasGuiVContainerWrapper(Object obj, Object session) {
        super(obj, session);
    }
    /**
     * The tooltip is read from the container through getPersonasTooltip rather than from the
     * delegate, so the read does not depend on a delegate existing.
     */
    public String getTooltip() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getTooltip() started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        String retval = Subject.doAsPrivileged(this.getSubject(),
                                        (PrivilegedAction<String>) () -> {
                                            return ((GuiVContainer) mScriptObject).getPersonasTooltip();
                                        },
                                        null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getTooltip() returns '" + retval + "'");
        return retval;
    }
    /**
     * Creates the delegate on the first write, stores the tooltip there, and records a "tooltip"
     * augment. A null tooltip is recorded as the string "null".
     */
    public void setTooltip(String _tooltip) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setTooltip('" + _tooltip + "') started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        Subject.doAsPrivileged(this.getSubject(),
                               (PrivilegedAction<Void>) () -> {
                                   GuiVContainer comp = (GuiVContainer) mScriptObject;
                                   // The delegate must exist before the cast below, because the
                                   // call on it would otherwise hit null.
                                   if (comp.getBasicPersonasDelegate() == null) {
                                       PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                                       comp.setPersonasDelegate(componentDelegate);
                                   }
                                   ((PersonasGuiVContainerI) comp.getBasicPersonasDelegate()).setTooltip(_tooltip);
                                   comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "tooltip", comp.getPersonasId(), String.valueOf(_tooltip));
                                   return null;
                               },
                               null);
        checkToken();
    }
    /**
     * The id comes from _params[0]. The container's findByIdPersonas result is passed through wrap
     * before being returned to the script, and the trace line shows that wrapped object.
     */
    public Object findById(Object... _params) {
        String id = _getParameterAsString(_params, 0);
        traceExecution("JavaScript call: " + this.getClass().getName() + ".findById(id:'" + id + "'\t        ) started");
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
        }
        Object retval = Subject.doAsPrivileged(this.getSubject(),
                                        (PrivilegedAction<Object>) () -> {
                                            return wrap(((GuiVContainer) mScriptObject).findByIdPersonas(id));
                                        },
                                        null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".findById() returns '" + retval + "'");
        return retval;
    }

    /**
     * Repeats the parent's cases and adds "tooltip" as readable and "create" as unreadable. A name
     * matched here never reaches the parent's switch, so a change to a shared case has to be made
     * in both classes.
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
            case "create":
                throw new PersonasIllegalAccess("getProperty(): The property 'create' is NOT Readable property.");
            case "customStyle":
                throw new PersonasIllegalAccess("getProperty(): The property 'customStyle' is NOT Readable property.");
            case "highlighted":
                return (isHighlighted() ? "true" : "false");
            case "id":
                return getId();
            case "parent":
                throw new PersonasInvalidArgument("getProperty(): The property 'parent' has a return type of 'GuiComponent' which is not supported by the getProperty function.");
            case "parentID":
                return getParentID();
            case "tooltip":
                // getTooltip can return null, and getProperty then falls back to the component's
                // own getProperty for "tooltip".
                return getTooltip();
            case "type":
                return getType();
            case "visible":
                return (isVisible() ? "true" : "false");
            default:
                return super._getProperty(name);
        }
    }
    /**
     * "tooltip" is the only writable name added here. "create" is rejected as read-only, so
     * setProperty("create", value) throws before the component's setProperty is reached.
     */
    protected void _setProperty(String name, Object value) throws com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument, com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess {
        switch (name) {
            case "backgroundColor":
                setBackgroundColor(value != null ? value.toString() : null);
                break;
            case "clickable":
                throw new PersonasIllegalAccess("setProperty(): The property 'clickable' is Read-Only property.");
            case "contextMenuVisible":
                throw new PersonasIllegalAccess("setProperty(): The property 'contextMenuVisible' is Read-Only property.");
            case "create":
                throw new PersonasIllegalAccess("setProperty(): The property 'create' is Read-Only property.");
            case "customStyle":
                throw new PersonasIllegalAccess("setProperty(): The property 'customStyle' is Read-Only property.");
            case "highlighted":
                setHighlighted(value != null ? Boolean.valueOf(value.toString()) : null);
                break;
            case "id":
                throw new PersonasIllegalAccess("setProperty(): The property 'id' is Read-Only property.");
            case "parent":
                throw new PersonasIllegalAccess("setProperty(): The property 'parent' is Read-Only property.");
            case "parentID":
                throw new PersonasIllegalAccess("setProperty(): The property 'parentID' is Read-Only property.");
            case "tooltip":
                // Non-string values are stored in their toString form, while a null value reaches
                // setTooltip as null.
                setTooltip(value != null ? value.toString() : null);
                break;
            case "type":
                throw new PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only property.");
            case "visible":
                throw new PersonasIllegalAccess("setProperty(): The property 'visible' is Read-Only property.");
            default:
                // Unknown names go to the parent's switch, which handles the shared names again
                // and then defers to its own superclass.
                super._setProperty(name, value);
                break;
        }
    }
}
