/*
 * Exposes a tab strip to scripts (its trace messages label each call "JavaScript call") through
 * typed getters and setters and through string-keyed property access. Each public accessor follows
 * the same sequence: trace the start, call checkToken, reject a wrapper whose mScriptObject is
 * null, run the component call inside Subject.doAsPrivileged under getSubject(), call checkToken
 * again, then trace and return. Geometry reads go straight to the GuiTabStrip, while every write
 * goes through a personas delegate that is created on first use and is then recorded with the
 * personas manager as a flavor augment. _getProperty and _setProperty map property names onto
 * these accessors and pass any name they do not handle to the superclass.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.control.GuiTabStrip;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasGuiTabStripI;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * 
 * Wraps a tab strip.
 * 
 * 
 */
public class PersonasGuiTabStripWrapper extends PersonasGuiVContainerWrapper {

    /**
     * Creates a PersonasGuiTabStripWrapper.
     * 
     * @param _scriptObject
     *            the wrapped object.
     * @param _session
     *            the session.
     */
    public PersonasGuiTabStripWrapper(Object _scriptObject, Object _session) {
        // All state lives in the superclass; this class adds no fields and only reads
        // mScriptObject, which it casts to GuiTabStrip on every call.
        super(_scriptObject, _session);
    }

    /**
     * see GuiTabStrip.getTop
     * 
     * @return value
     */
    public int getTop() {
        traceExecution("JavaScript call: "+getClass().getName()+".getTop() started");
        checkToken();
        // A null mScriptObject means the wrapper no longer points at a component, so the call
        // fails with a RuntimeException before any privileged work runs.
        if (mScriptObject == null) {
            // throw an exception
            throw new RuntimeException("script object "+getClass().getName()+" is no longer valid.");
        }
        // doAsPrivileged with a null AccessControlContext runs the action as the wrapper's subject
        // with a fresh, empty context rather than the caller's stack. The action must return an
        // Object, so the int is boxed inside run() and unboxed here.
        int retval = ((Integer)Subject.doAsPrivileged(getSubject(), new PrivilegedAction() {
            public Object run() {
                // The value comes from the component's own getPersonasTop, not from the delegate
                // that setTop writes to.
                return Integer.valueOf(((GuiTabStrip)mScriptObject).getPersonasTop());
            }
        }, null)).intValue();
        // The token is checked a second time after the component call finishes, before the result
        // is traced or returned.
        checkToken();
        traceExecution("JavaScript call: "+getClass().getName()+".getTop() returns '" + retval +"'");
        return retval;
    }

    /**
     * see GuiTabStrip.setTop
     * 
     * @param _top
     *            value to set
     */
    public void setTop(final int _top) {
        // Setters trace only the start of the call, because there is no return value to report.
        traceExecution("JavaScript call: "+getClass().getName()+".setTop('"+_top+"') started");
        checkToken();
        if (mScriptObject == null) {
            // throw an exception
            throw new RuntimeException("script object "+getClass().getName()+" is no longer valid.");
        }

        Subject.doAsPrivileged(getSubject(), new PrivilegedAction() {
            public Object run() {
                GuiTabStrip comp = ((GuiTabStrip)mScriptObject);

                // Delegate creation is lazy. The first write to any personas property creates the
                // delegate and stores it on the component, and every later write reuses it.
                // Without this step, the cast on the following line would be applied to null.
                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTabStripI)comp.getBasicPersonasDelegate()).setTop(_top);
                // The change is also recorded as an augment keyed by component type, the property
                // name "top", and the personas id, with the value as text. For example, setTop(25)
                // records the string "25".
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "top", comp.getPersonasId(), String.valueOf(_top));

                // run() must return an Object, and a setter has nothing to return, so it returns
                // null.
                return null;
            }
        }, null);

        // As in the getters, the token is checked again after the write, but no completion trace
        // follows.
        checkToken();
    }

    /**
     * see GuiTabStrip.getLeft
     * 
     * @return value
     */
    public int getLeft() {
        traceExecution("JavaScript call: "+getClass().getName()+".getLeft() started");
        checkToken();
        if (mScriptObject == null) {
            // throw an exception
            throw new RuntimeException("script object "+getClass().getName()+" is no longer valid.");
        }
        // Same pattern as getTop, reading the component's getPersonasLeft.
        int retval = ((Integer)Subject.doAsPrivileged(getSubject(), new PrivilegedAction() {
            public Object run() {
                return Integer.valueOf(((GuiTabStrip)mScriptObject).getPersonasLeft());
            }
        }, null)).intValue();
        checkToken();
        traceExecution("JavaScript call: "+getClass().getName()+".getLeft() returns '" + retval +"'");
        return retval;
    }

    /**
     * see GuiTabStrip.setLeft
     * 
     * @param _left
     *            value to set
     */
    public void setLeft(final int _left) {
        traceExecution("JavaScript call: "+getClass().getName()+".setLeft('"+_left+"') started");
        checkToken();
        if (mScriptObject == null) {
            // throw an exception
            throw new RuntimeException("script object "+getClass().getName()+" is no longer valid.");
        }

        // Same sequence as setTop: create the delegate if it is missing, write through it, then
        // record the augment under "left".
        Subject.doAsPrivileged(getSubject(), new PrivilegedAction() {
            public Object run() {
                GuiTabStrip comp = ((GuiTabStrip)mScriptObject);

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTabStripI)comp.getBasicPersonasDelegate()).setLeft(_left);
                // The property key passed here must match the name that _setProperty accepts, so
                // that a recorded augment refers to the same property.
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "left", comp.getPersonasId(), String.valueOf(_left));

                return null;
            }
        }, null);

        checkToken();
    }

    /**
     * see GuiTabStrip.getWidth
     * 
     * @return value
     */
    public int getWidth() {
        traceExecution("JavaScript call: "+getClass().getName()+".getWidth() started");
        checkToken();
        if (mScriptObject == null) {
            // throw an exception
            throw new RuntimeException("script object "+getClass().getName()+" is no longer valid.");
        }
        // Same pattern as getTop, reading getPersonasWidth from the component.
        int retval = ((Integer)Subject.doAsPrivileged(getSubject(), new PrivilegedAction() {
            public Object run() {
                return Integer.valueOf(((GuiTabStrip)mScriptObject).getPersonasWidth());
            }
        }, null)).intValue();
        checkToken();
        traceExecution("JavaScript call: "+getClass().getName()+".getWidth() returns '" + retval +"'");
        return retval;
    }

    /**
     * see GuiTabStrip.setWidth
     * 
     * @param _width
     *            value to set
     */
    public void setWidth(final int _width) {
        traceExecution("JavaScript call: "+getClass().getName()+".setWidth('"+_width+"') started");
        checkToken();
        if (mScriptObject == null) {
            // throw an exception
            throw new RuntimeException("script object "+getClass().getName()+" is no longer valid.");
        }

        // Same delegate-then-augment sequence as setTop, using the key "width".
        Subject.doAsPrivileged(getSubject(), new PrivilegedAction() {
            public Object run() {
                GuiTabStrip comp = ((GuiTabStrip)mScriptObject);

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTabStripI)comp.getBasicPersonasDelegate()).setWidth(_width);
                // Records the width as a decimal string. For example, 300 is recorded as "300".
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "width", comp.getPersonasId(), String.valueOf(_width));

                return null;
            }
        }, null);

        checkToken();
    }

    /**
     * see GuiTabStrip.getHeight
     * 
     * @return value
     */
    public int getHeight() {
        traceExecution("JavaScript call: "+getClass().getName()+".getHeight() started");
        checkToken();
        if (mScriptObject == null) {
            // throw an exception
            throw new RuntimeException("script object "+getClass().getName()+" is no longer valid.");
        }
        // Same pattern as getTop, reading getPersonasHeight from the component.
        int retval = ((Integer)Subject.doAsPrivileged(getSubject(), new PrivilegedAction() {
            public Object run() {
                return Integer.valueOf(((GuiTabStrip)mScriptObject).getPersonasHeight());
            }
        }, null)).intValue();
        checkToken();
        traceExecution("JavaScript call: "+getClass().getName()+".getHeight() returns '" + retval +"'");
        return retval;
    }

    /**
     * see GuiTabStrip.setHeight
     * 
     * @param _height
     *            value to set
     */
    public void setHeight(final int _height) {
        traceExecution("JavaScript call: "+getClass().getName()+".setHeight('"+_height+"') started");
        checkToken();
        if (mScriptObject == null) {
            // throw an exception
            throw new RuntimeException("script object "+getClass().getName()+" is no longer valid.");
        }

        // Same delegate-then-augment sequence as setTop, using the key "height".
        Subject.doAsPrivileged(getSubject(), new PrivilegedAction() {
            public Object run() {
                GuiTabStrip comp = ((GuiTabStrip)mScriptObject);

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTabStripI)comp.getBasicPersonasDelegate()).setHeight(_height);
                // Records the height under the key "height" for this component's type and personas
                // id.
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "height", comp.getPersonasId(), String.valueOf(_height));

                return null;
            }
        }, null);

        checkToken();
    }

    /**
     * see GuiTabStrip.getSelectedTab
     * 
     * @return value
     */
    public Object getSelectedTab() {
        traceExecution("JavaScript call: "+getClass().getName()+".getSelectedTab() started");
        checkToken();
        if (mScriptObject == null) {
            // throw an exception
            throw new RuntimeException("script object "+getClass().getName()+" is no longer valid.");
        }
        // The selected tab is passed through the inherited wrap() before it is returned, so
        // scripts receive whatever object wrap produces rather than the raw component. The trace
        // message uses that object's string form.
        Object retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction() {
            public Object run() {
                return wrap(((GuiTabStrip)mScriptObject).getSelectedTab());
            }
        }, null);
        // The token is checked again after the tab has been wrapped.
        checkToken();
        traceExecution("JavaScript call: "+getClass().getName()+".getSelectedTab() returns '" + retval +"'");
        return retval;
    }

    /**
     * @return the background color of the GuiComponent, or null if no personas delegate is set
     */
    @Override
    public Object getBackgroundColor() {
        traceExecution("JavaScript call: "+getClass().getName()+".getBackgroundColor() started");
        checkToken();
        if (mScriptObject == null) {
            // throw an exception
            throw new RuntimeException("script object "+getClass().getName()+" is no longer valid.");
        }
        // Unlike the geometry getters, this reads from the delegate rather than from the
        // component.
        Object retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction() {
            public Object run() {
                GuiTabStrip comp = ((GuiTabStrip)mScriptObject);

                // No delegate is created on a read. Until some setter on this component has
                // created one, the color is reported as null.
                if (comp.getBasicPersonasDelegate() != null) {
                    return ((PersonasGuiTabStripI)comp.getBasicPersonasDelegate()).getBackgroundColor();
                } else {
                    return null;
                }
            }
        }, null);
        checkToken();
        traceExecution("JavaScript call: "+getClass().getName()+".getBackgroundColor() returns '" + retval +"'");
        return retval;
    }

    /**
     * Sets the new background color and records it as a flavor augment.
     * 
     * @param _backgroundColor  the background color of the GuiComponent
     */
    @Override
    public void setBackgroundColor(final Object _backgroundColor) {
        traceExecution("JavaScript call: "+getClass().getName()+".setBackgroundColor('"+_backgroundColor+"') started");
        checkToken();
        if (mScriptObject == null) {
            // throw an exception
            throw new RuntimeException("script object "+getClass().getName()+" is no longer valid.");
        }

        // Follows the same lazy-delegate sequence as the other setters, so setting a color also
        // creates the delegate that getBackgroundColor reads from afterwards.
        Subject.doAsPrivileged(getSubject(), new PrivilegedAction() {
            public Object run() {
                GuiTabStrip comp = ((GuiTabStrip)mScriptObject);

                if (comp.getBasicPersonasDelegate() == null) {
                    PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
                    comp.setPersonasDelegate(componentDelegate);
                }

                ((PersonasGuiTabStripI)comp.getBasicPersonasDelegate()).setBackgroundColor(_backgroundColor);
                // The color object is recorded through String.valueOf, so the augment holds its
                // toString() form.
                comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "backgroundColor", comp.getPersonasId(), String.valueOf(_backgroundColor));

                return null;
            }
        }, null);

        checkToken();
    }

    /**
     * Returns the value of the named property.
     * 
     * @param name
     *            name of the desired property.
     * @return value of the property.
     * @throws PersonasInvalidArgument
     *             if the property type is not supported by getProperty
     * @throws PersonasIllegalAccess
     *             if the property is not readable
    */
    @Override
    protected String _getProperty(String name) throws PersonasIllegalAccess, PersonasInvalidArgument {
        // Each case either delegates to a typed getter and converts the result to text, or throws.
        // PersonasIllegalAccess means the property cannot be read, and PersonasInvalidArgument
        // means its value is an object that cannot be expressed as a string. Names that are not
        // listed fall through to the superclass.
        switch (name) {
            case "contextMenuVisible":
                // These properties are rejected as unreadable before any component access, so no
                // token check or trace happens for them.
                throw new PersonasIllegalAccess("getProperty(): The property 'contextMenuVisible' is NOT Readable property.");
            case "onMergeError":
                throw new PersonasIllegalAccess("getProperty(): The property 'onMergeError' is NOT Readable property.");
            case "create":
                throw new PersonasIllegalAccess("getProperty(): The property 'create' is NOT Readable property.");
            case "selectedTab":
                // selectedTab is available through getSelectedTab, but its value is a tab object,
                // so the string-based property path refuses it.
                throw new PersonasInvalidArgument(
                        "getProperty(): The property 'selectedTab' has a return type of 'GuiTab' which is not supported by the getProperty function.");
            case "top":
                // For example, a top of 12 is returned as "12". This goes through getTop, so the
                // token check, the validity check and the tracing all apply.
                return String.valueOf(getTop());
            case "left":
                return String.valueOf(getLeft());
            case "width":
                return String.valueOf(getWidth());
            case "height":
                return String.valueOf(getHeight());
            case "backgroundColor": {
                // getBackgroundColor returns null when no delegate exists, so the property result
                // is also null instead of the string "null".
                Object _backgroundColor = getBackgroundColor();
                return (_backgroundColor != null) ? _backgroundColor.toString() : null;
            }
            case "customStyle":
                throw new PersonasIllegalAccess("getProperty(): The property 'customStyle' is NOT Readable property.");
            case "elementOrder":
                throw new PersonasIllegalAccess("getProperty(): The property 'elementOrder' is NOT Readable property.");
            case "clickable":
                // Boolean accessors are rendered as the literal strings "true" and "false".
                return isClickable() ? "true" : "false";
            case "highlighted":
                return isHighlighted() ? "true" : "false";
            case "id":
                // id, parentID, tooltip and type come from inherited accessors whose values are
                // already strings, so they are returned without conversion.
                return getId();
            case "parent":
                // Like selectedTab, parent yields a component object, which this string-valued
                // path does not support.
                throw new PersonasInvalidArgument(
                        "getProperty(): The property 'parent' has a return type of 'GuiComponent' which is not supported by the getProperty function.");
            case "parentID":
                return getParentID();
            case "tooltip":
                return getTooltip();
            case "type":
                return getType();
            case "visible":
                return isVisible() ? "true" : "false";
            default:
                // The superclass handles, or rejects, any name not listed above.
                return super._getProperty(name);
        }
    }

    /**
     * Sets a property.
     * 
     * @param name
     *            name of the property.
     * @param value
     *            new value of the property.
     * @throws PersonasInvalidArgument
     *             if the property or value is not supported
     * @throws PersonasIllegalAccess
     *             if the property is read-only
     */
    @Override
    protected void _setProperty(String name, Object value) throws PersonasInvalidArgument, PersonasIllegalAccess {
        // Write counterpart of _getProperty. Writable properties parse or convert the value and
        // call the typed setter, and the others throw PersonasIllegalAccess. The set of writable
        // names (top, left, width, height, backgroundColor, highlighted, tooltip) differs from the
        // readable set, so a readable property such as clickable or visible can still be rejected
        // here.
        switch (name) {
            case "contextMenuVisible":
                throw new PersonasIllegalAccess("setProperty(): The property 'contextMenuVisible' is Read-Only property.");
            case "onMergeError":
                throw new PersonasIllegalAccess("setProperty(): The property 'onMergeError' is Read-Only property.");
            case "create":
                throw new PersonasIllegalAccess("setProperty(): The property 'create' is Read-Only property.");
            case "selectedTab":
                // selectedTab cannot be changed through this path, even though it is readable
                // through getSelectedTab.
                throw new PersonasIllegalAccess("setProperty(): The property 'selectedTab' is Read-Only property.");
            case "top":
                // The value is converted with toString() and trimmed before parsing, so " 42 "
                // sets a top of 42. Text that is not a decimal integer, such as "4.5", makes
                // Integer.valueOf throw NumberFormatException.
                setTop((value != null) ? Integer.valueOf(value.toString().trim()) : null);
                return;
            case "left":
                // Parsed in the same way as top. For example, "  8" becomes 8 and is passed to
                // setLeft.
                setLeft((value != null) ? Integer.valueOf(value.toString().trim()) : null);
                return;
            case "width":
                // Parsed in the same way as top before setWidth is called.
                setWidth((value != null) ? Integer.valueOf(value.toString().trim()) : null);
                return;
            case "height":
                // Parsed in the same way as top before setHeight is called.
                setHeight((value != null) ? Integer.valueOf(value.toString().trim()) : null);
                return;
            case "backgroundColor":
                // The color is passed on as its string form, whatever type the caller supplied.
                setBackgroundColor((value != null) ? value.toString() : null);
                return;
            case "customStyle":
                throw new PersonasIllegalAccess("setProperty(): The property 'customStyle' is Read-Only property.");
            case "elementOrder":
                throw new PersonasIllegalAccess("setProperty(): The property 'elementOrder' is Read-Only property.");
            case "clickable":
                // clickable is readable through _getProperty but rejected here as read-only.
                throw new PersonasIllegalAccess("setProperty(): The property 'clickable' is Read-Only property.");
            case "highlighted":
                // Boolean.valueOf(String) yields true only for "true" in any letter case, so "yes"
                // or "1" sets highlighted to false. Unlike the numeric cases, the value is not
                // trimmed, so " true" also gives false.
                setHighlighted((value != null) ? Boolean.valueOf(value.toString()) : null);
                return;
            case "id":
                throw new PersonasIllegalAccess("setProperty(): The property 'id' is Read-Only property.");
            case "parent":
                throw new PersonasIllegalAccess("setProperty(): The property 'parent' is Read-Only property.");
            case "parentID":
                throw new PersonasIllegalAccess("setProperty(): The property 'parentID' is Read-Only property.");
            case "tooltip":
                // The tooltip is stored as the value's toString() form, with no trimming.
                setTooltip((value != null) ? value.toString() : null);
                return;
            case "type":
                throw new PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only property.");
            case "visible":
                // visible is readable through _getProperty but cannot be set here.
                throw new PersonasIllegalAccess("setProperty(): The property 'visible' is Read-Only property.");
            default:
                // Names not listed above go to the superclass, which decides whether to accept
                // them or throw.
                super._setProperty(name, value);
                return;
        }
    }

}
