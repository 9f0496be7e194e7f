/*
 * Exposes a calendar control to Personas scripts as getters and setters. Each one runs its work
 * inside Subject.doAsPrivileged under the wrapper's subject, with checkToken called before and
 * after. Position and size are read from and written to the container returned by
 * traverseUpAndFindPersonasHandlingControl. Focus date, first visible date and tooltip are read
 * from the SapCalendar bean behind the shell. Every setter makes sure the target has a Personas
 * delegate, pushes the value into that delegate, then records it with addFlavorAugment under the
 * property name; _getProperty and _setProperty route property names to these methods and pass
 * unknown names to the superclass.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.components.controls.calendar2.SapCalendar;
import com.sap.platin.r3.cet.GuiShell;
import com.sap.platin.r3.cfw.GuiVContainer;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasGuiCalendarI;
import com.sap.platin.r3.personas.api.PersonasPropGroup_POSITION_SIZEI;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * Declares no fields of its own and works only through the inherited mScriptObject and
 * getSubject(). Every public method below throws a RuntimeException as soon as mScriptObject is
 * null.
 */
public class PersonasGuiCalendarWrapper extends PersonasGuiShellWrapper {

    /**
     * Constructor for the Personas GuiCalendar Wrapper class.
     * @param obj A reference to the wrapped GuiCalendar object
     * @param session A reference to the session object.
     */
    public PersonasGuiCalendarWrapper(Object obj, Object session) {
        // The wrapped object and session go unchanged to the shell wrapper constructor, and this
        // class later reads the wrapped object back through mScriptObject.
        super(obj, session);
    }

    /**
     * Returns the top position held by the Personas-handling container found above the shell, not
     * by the shell itself. The result is -1 when the wrapped object is not a GuiShell.
     */
    public int getTop() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getTop() started");
        checkToken();
        // This guard runs before the privileged block, so an invalidated wrapper fails before any
        // delegate or flavor augment is touched. The same guard opens every public method in this
        // class.
        if (mScriptObject == null) { throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid."); }
        // Passing null as the access control context makes doAsPrivileged start from an empty
        // context combined with the subject, instead of inheriting the calling code's context.
        int retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>) () -> {
            // The type check sits inside the action, so a non-shell object yields the sentinel
            // instead of a ClassCastException.
            if (!(mScriptObject instanceof GuiShell)) {
                return -1;
            }
            GuiShell _comp = (GuiShell) mScriptObject;
            int _top;
            /* Find the container component that handles the Personas properties for this shell. */
            GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
            // Reads the container's stored value; for example, a container placed 120 units down
            // returns 120 here and in the trace text.
            _top = comp.getPersonasTop();
            return _top;
        }, null);
        // The token is checked again after the GUI objects are read, so the call is validated on
        // both sides of the privileged work before the value is returned.
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getTop() returns '" + retval + "'");
        return retval;
    }

    /**
     * Writes the top position to the handling container's delegate, then records it with
     * addFlavorAugment as the property "top" and its decimal text.
     */
    public void setTop(int _top) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setTop('" + _top + "') started");
        checkToken();
        if (mScriptObject == null) { throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid."); }
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            if (!(mScriptObject instanceof GuiShell)) {
                // When the wrapped object is not a GuiShell, the setter does nothing: no delegate
                // is created and no augment is recorded.
                return null;
            }
            GuiShell _comp = (GuiShell) mScriptObject;
            /* Find the container component that handles the Personas properties for this shell. */
            GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
            // The delegate is created lazily by the container's Personas manager on the first set
            // and stored on the container, so later setters reuse it. The following cast to
            // PersonasPropGroup_POSITION_SIZEI runs before the augment, so a delegate of another
            // kind throws ClassCastException before anything is recorded.
            if (comp.getBasicPersonasDelegate() == null) {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                comp.setPersonasDelegate(componentDelegate);
            }
            ((PersonasPropGroup_POSITION_SIZEI) comp.getBasicPersonasDelegate()).setTop(_top);
            // The augment is keyed by the container's Personas type and id, the same object whose
            // delegate was just updated; a top of 120 is recorded as "120".
            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "top", comp.getPersonasId(), String.valueOf(_top));
            return null;
        }, null);
        checkToken();
    }

    /**
     * Same flow as getTop, returning the container's left offset, or -1 when the wrapped object is
     * not a GuiShell.
     */
    public int getLeft() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getLeft() started");
        checkToken();
        if (mScriptObject == null) { throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid."); }
        int retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>) () -> {
            if (!(mScriptObject instanceof GuiShell)) {
                return -1;
            }
            GuiShell _comp = (GuiShell) mScriptObject;
            int _left;
            /* Find the container component that handles the Personas properties for this shell. */
            GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
            _left = comp.getPersonasLeft();
            return _left;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getLeft() returns '" + retval + "'");
        return retval;
    }

    /**
     * Same flow as setTop for the left offset: lazily creates the container's delegate, sets the
     * value there, and records it under "left".
     */
    public void setLeft(int _left) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setLeft('" + _left + "') started");
        checkToken();
        if (mScriptObject == null) { throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid."); }
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            if (!(mScriptObject instanceof GuiShell)) {
                return null;
            }
            GuiShell _comp = (GuiShell) mScriptObject;
            /* Find the container component that handles the Personas properties for this shell. */
            GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
            // Creates and attaches the container's delegate only when it has none yet, as in
            // setTop.
            if (comp.getBasicPersonasDelegate() == null) {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                comp.setPersonasDelegate(componentDelegate);
            }
            ((PersonasPropGroup_POSITION_SIZEI) comp.getBasicPersonasDelegate()).setLeft(_left);
            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "left", comp.getPersonasId(), String.valueOf(_left));
            return null;
        }, null);
        checkToken();
    }

    /**
     * Same flow as getTop, returning the container's width, or -1 when the wrapped object is not a
     * GuiShell.
     */
    public int getWidth() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getWidth() started");
        checkToken();
        if (mScriptObject == null) { throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid."); }
        int retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>) () -> {
            if (!(mScriptObject instanceof GuiShell)) {
                return -1;
            }
            GuiShell _comp = (GuiShell) mScriptObject;
            int _width;
            /* Find the container component that handles the Personas properties for this shell. */
            GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
            _width = comp.getPersonasWidth();
            return _width;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getWidth() returns '" + retval + "'");
        return retval;
    }

    /**
     * Same flow as setTop for the width, recorded under "width"; a width of 300 is stored as
     * "300".
     */
    public void setWidth(int _width) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setWidth('" + _width + "') started");
        checkToken();
        if (mScriptObject == null) { throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid."); }
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            if (!(mScriptObject instanceof GuiShell)) {
                return null;
            }
            GuiShell _comp = (GuiShell) mScriptObject;
            /* Find the container component that handles the Personas properties for this shell. */
            GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
            if (comp.getBasicPersonasDelegate() == null) {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                comp.setPersonasDelegate(componentDelegate);
            }
            ((PersonasPropGroup_POSITION_SIZEI) comp.getBasicPersonasDelegate()).setWidth(_width);
            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "width", comp.getPersonasId(), String.valueOf(_width));
            return null;
        }, null);
        checkToken();
    }

    /**
     * Same flow as getTop, returning the container's height, or -1 when the wrapped object is not
     * a GuiShell.
     */
    public int getHeight() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeight() started");
        checkToken();
        if (mScriptObject == null) { throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid."); }
        int retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>) () -> {
            if (!(mScriptObject instanceof GuiShell)) {
                return -1;
            }
            GuiShell _comp = (GuiShell) mScriptObject;
            int _height;
            /* Find the container component that handles the Personas properties for this shell. */
            GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
            _height = comp.getPersonasHeight();
            return _height;
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeight() returns '" + retval + "'");
        return retval;
    }

    /**
     * Same flow as setTop for the height, recorded under "height" with the container's type and
     * id.
     */
    public void setHeight(int _height) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setHeight('" + _height + "') started");
        checkToken();
        if (mScriptObject == null) { throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid."); }
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            if (!(mScriptObject instanceof GuiShell)) {
                return null;
            }
            GuiShell _comp = (GuiShell) mScriptObject;
            /* Find the container component that handles the Personas properties for this shell. */
            GuiVContainer comp = _comp.traverseUpAndFindPersonasHandlingControl();
            if (comp.getBasicPersonasDelegate() == null) {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                comp.setPersonasDelegate(componentDelegate);
            }
            ((PersonasPropGroup_POSITION_SIZEI) comp.getBasicPersonasDelegate()).setHeight(_height);
            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "height", comp.getPersonasId(), String.valueOf(_height));
            return null;
        }, null);
        checkToken();
    }

    /**
     * Reads the focus date from the bean returned by the shell's getObject, cast to SapCalendar;
     * no container lookup happens here. Returns null when the wrapped object is not a GuiShell.
     */
    public String getFocusDate() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFocusDate() started");
        checkToken();
        if (mScriptObject == null) { throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid."); }
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            if (!(mScriptObject instanceof GuiShell)) {
                return null;
            }
            GuiShell comp = (GuiShell) mScriptObject;
            SapCalendar theBean = (SapCalendar) comp.getObject();
            return theBean.getPersonasFocusDate();
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFocusDate() returns '" + retval + "'");
        return retval;
    }

    /**
     * Unlike the position setters, this works on the shell itself: the delegate is created on and
     * cast from the shell, and the augment uses the shell's type and id.
     */
    public void setFocusDate(String _focusDate) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setFocusDate('" + _focusDate + "') started");
        checkToken();
        if (mScriptObject == null) { throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid."); }
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            if (!(mScriptObject instanceof GuiShell)) {
                return null;
            }
            GuiShell comp = (GuiShell) mScriptObject;
            // The shell's delegate is created on first use and kept on the shell; it must
            // implement PersonasGuiCalendarI or the cast that follows throws.
            if (comp.getBasicPersonasDelegate() == null) {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                comp.setPersonasDelegate(componentDelegate);
            }
            ((PersonasGuiCalendarI) comp.getBasicPersonasDelegate()).setFocusDate(_focusDate);
            // String.valueOf turns a null date into the text "null", so passing null records that
            // four-letter string as the augment value.
            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "focusDate", comp.getPersonasId(), String.valueOf(_focusDate));
            return null;
        }, null);
        checkToken();
    }

    /**
     * Reads the first visible date from the SapCalendar bean. No setter exists for it, and
     * _setProperty rejects this name as read-only.
     */
    public String getFirstVisibleDate() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFirstVisibleDate() started");
        checkToken();
        if (mScriptObject == null) { throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid."); }
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            if (!(mScriptObject instanceof GuiShell)) {
                return null;
            }
            GuiShell comp = (GuiShell) mScriptObject;
            SapCalendar theBean = (SapCalendar) comp.getObject();
            return theBean.getPersonasFirstVisibleDate();
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getFirstVisibleDate() returns '" + retval + "'");
        return retval;
    }

    /**
     * Reads the tooltip from the SapCalendar bean, returning null when the wrapped object is not a
     * GuiShell.
     */
    public String getTooltip() {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getTooltip() started");
        checkToken();
        if (mScriptObject == null) { throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid."); }
        String retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>) () -> {
            if (!(mScriptObject instanceof GuiShell)) {
                return null;
            }
            GuiShell comp = (GuiShell) mScriptObject;
            SapCalendar theBean = (SapCalendar) comp.getObject();
            return theBean.getPersonasTooltip();
        }, null);
        checkToken();
        traceExecution("JavaScript call: " + this.getClass().getName() + ".getTooltip() returns '" + retval + "'");
        return retval;
    }

    /**
     * Follows setFocusDate: it works on the shell's own delegate, cast to PersonasGuiCalendarI,
     * and records the value under "tooltip".
     */
    public void setTooltip(String _tooltip) {
        traceExecution("JavaScript call: " + this.getClass().getName() + ".setTooltip('" + _tooltip + "') started");
        checkToken();
        if (mScriptObject == null) { throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid."); }
        Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Void>) () -> {
            if (!(mScriptObject instanceof GuiShell)) {
                return null;
            }
            GuiShell comp = (GuiShell) mScriptObject;
            if (comp.getBasicPersonasDelegate() == null) {
                PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                comp.setPersonasDelegate(componentDelegate);
            }
            ((PersonasGuiCalendarI) comp.getBasicPersonasDelegate()).setTooltip(_tooltip);
            comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "tooltip", comp.getPersonasId(), String.valueOf(_tooltip));
            return null;
        }, null);
        checkToken();
    }

    /**
     * Maps a property name to the matching getter and returns the value as text. Ints pass through
     * String.valueOf, so a height of 40 gives "40", and booleans become "true" or "false".
     */
    @Override
    protected String _getProperty(String name) throws PersonasIllegalAccess, PersonasInvalidArgument {
        switch (name) {
            case "id":
                return getId();
            case "type":
                return getType();
            case "parentID":
                return getParentID();
            // "parent" is refused with PersonasInvalidArgument because its value is a component
            // that cannot be expressed as a string.
            case "parent":
                throw new PersonasInvalidArgument("getProperty(): The property 'parent' has a return type of 'GuiComponent' which is not supported by the getProperty function.");
            case "focusDate":
                return getFocusDate();
            case "firstVisibleDate":
                return getFirstVisibleDate();
            case "top":
                return String.valueOf(getTop());
            case "left":
                return String.valueOf(getLeft());
            case "width":
                return String.valueOf(getWidth());
            case "height":
                return String.valueOf(getHeight());
            case "visible":
                return isVisible() ? "true" : "false";
            // The colour object is turned into text with toString, but a null colour stays null
            // instead of becoming "null".
            case "backgroundColor": {
                Object _backgroundColor = getBackgroundColor();
                return _backgroundColor != null ? _backgroundColor.toString() : null;
                }
            case "highlighted":
                return isHighlighted() ? "true" : "false";
            case "customStyle":
                // customStyle and contextMenuVisible are refused with PersonasIllegalAccess
                // because they are not readable through this function.
                throw new PersonasIllegalAccess("getProperty(): The property 'customStyle' is NOT Readable property.");
            case "contextMenuVisible":
                throw new PersonasIllegalAccess("getProperty(): The property 'contextMenuVisible' is NOT Readable property.");
            case "clickable":
                return isClickable() ? "true" : "false";
            case "shellId":
                // String.valueOf is applied to whatever getShellId returns, so the result is its
                // decimal or toString form.
                return String.valueOf(getShellId());
            case "tooltip":
                return getTooltip();
            default:
                // Names not handled here, such as those of the shell wrapper, are resolved by the
                // superclass.
                return super._getProperty(name);
        }
    }
    
    /**
     * Converts the incoming object to the type each setter expects and sends it there. Read-only
     * names throw PersonasIllegalAccess, and names not listed fall through to the superclass.
     */
    @Override
    protected void _setProperty(String name, Object value) throws PersonasInvalidArgument, PersonasIllegalAccess {
        switch (name) {
            case "id":
                // id, type, parentID and parent can only be read, so any attempt to set them
                // throws before any conversion is done.
                throw new PersonasIllegalAccess("setProperty(): The property 'id' is Read-Only property.");
            case "type":
                throw new PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only property.");
            case "parentID":
                throw new PersonasIllegalAccess("setProperty(): The property 'parentID' is Read-Only property.");
            case "parent":
                throw new PersonasIllegalAccess("setProperty(): The property 'parent' is Read-Only property.");
            case "focusDate":
                // The value's toString form becomes the focus date, so any object can be passed,
                // not only strings.
                setFocusDate((value != null) ? value.toString() : null);
                break;
            case "firstVisibleDate":
                // firstVisibleDate is readable through getFirstVisibleDate but cannot be written.
                throw new PersonasIllegalAccess("setProperty(): The property 'firstVisibleDate' is Read-Only property.");
            case "top":
                // The value's text is trimmed and parsed with Integer.valueOf, so " 42 " sets a
                // top of 42. Text such as "4.5" or "abc" makes Integer.valueOf throw
                // NumberFormatException before setTop runs.
                setTop((value != null) ? Integer.valueOf(value.toString().trim()) : null);
                break;
            case "left":
                // Uses the same trimmed integer parsing as "top", so "10" sets a left offset of
                // 10.
                setLeft((value != null) ? Integer.valueOf(value.toString().trim()) : null);
                break;
            case "width":
                // Uses the same trimmed integer parsing for the width; "300" becomes 300 and then
                // "300" again in the augment.
                setWidth((value != null) ? Integer.valueOf(value.toString().trim()) : null);
                break;
            case "height":
                // Uses the same trimmed integer parsing for the height.
                setHeight((value != null) ? Integer.valueOf(value.toString().trim()) : null);
                break;
            case "visible":
                throw new PersonasIllegalAccess("setProperty(): The property 'visible' is Read-Only property.");
            case "backgroundColor":
                // The colour is passed as its toString text to the inherited setter.
                setBackgroundColor((value != null) ? value.toString() : null);
                break;
            case "highlighted":
                // Boolean.valueOf is true only for "true" in any letter case, so "TRUE" turns
                // highlighting on while "yes" or "1" turns it off.
                setHighlighted((value != null) ? Boolean.valueOf(value.toString()) : null);
                break;
            case "customStyle":
                throw new PersonasIllegalAccess("setProperty(): The property 'customStyle' is Read-Only property.");
            case "contextMenuVisible":
                throw new PersonasIllegalAccess("setProperty(): The property 'contextMenuVisible' is Read-Only property.");
            case "clickable":
                // clickable can be read through isClickable but is rejected here as read-only.
                throw new PersonasIllegalAccess("setProperty(): The property 'clickable' is Read-Only property.");
            case "shellId":
                throw new PersonasIllegalAccess("setProperty(): The property 'shellId' is Read-Only property.");
            case "tooltip":
                // The tooltip is passed as the value's toString text, and null goes through
                // unchanged to setTooltip.
                setTooltip((value != null) ? value.toString() : null);
                break;
            default:
                // Names not matched here are passed to the superclass, which decides whether they
                // are settable.
                super._setProperty(name, value);
        }
    }
}
