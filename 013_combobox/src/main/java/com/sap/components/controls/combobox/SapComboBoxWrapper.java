/*
 * Exposes a combo box bean to scripting callers through one repeated pattern. Each public method
 * calls checkToken and fails fast if mScriptObject is null. It then runs a privileged action under
 * getSubject() that reflectively calls getObject on the script object, casts the result to
 * SapComboBox and forwards the call. Any failure inside the action is returned as a
 * RuntimeException rather than thrown. After a second checkToken, that exception is rethrown or
 * the value is cast and returned.
 */
package com.sap.components.controls.combobox;

import com.sap.guiservices.scripting.r3.GuiBeanWrapper;

import java.lang.reflect.Method;
import java.security.PrivilegedAction;

import javax.security.auth.Subject;

public class SapComboBoxWrapper extends GuiBeanWrapper {

    public SapComboBoxWrapper(Object peer, Object runtime) {
        super(peer,runtime);
    }

    /**
     * Static, so the subtype string "ComboBox" can be read without a wrapper instance.
     */
    public static String getBeanSubtype() {
        return "ComboBox";
    }

    public String getLabelText() {
        checkToken();
        // A null script object is reported as an invalid wrapper before any reflective work
        // starts, naming the concrete wrapper class in the message.
        if (mScriptObject == null)  throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
        // Passing null as the access control context makes doAsPrivileged build a fresh context
        // holding only the subject's permissions instead of inheriting the caller's stack.
        Object _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)() -> {
            try {
                // getObject is looked up by name on the runtime class on every call. If it is
                // missing, or its result is not a SapComboBox, the NoSuchMethodException or
                // ClassCastException lands in the catch below.
                Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
                String retval = ((SapComboBox)getBeanMethod.invoke(mScriptObject)).getLabelText();
                return retval;
            } catch (Exception e) {
                // PrivilegedAction.run cannot throw checked exceptions, so the failure is returned
                // as a value and rethrown outside. e.toString() keeps the cause's class name, for
                // example an InvocationTargetException wrapping the bean's own exception.
                return new RuntimeException("can't call method: getLabelText();\n" + e.toString());
            }
        }, null);
        // checkToken runs again after the action, so the result is only handed back once that
        // second check passes.
        checkToken();
        // A RuntimeException returned from the action is thrown here. Otherwise the result is cast
        // to the declared return type.
        if (_retval instanceof RuntimeException)  throw (RuntimeException)_retval;
        else  return (String)_retval;
    }

    public String getSelected() {
        checkToken();
        if (mScriptObject == null)  throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
        Object _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)() -> {
            try {
                Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
                String retval = ((SapComboBox)getBeanMethod.invoke(mScriptObject)).getSelected();
                return retval;
            } catch (Exception e) {
                return new RuntimeException("can't call method: getSelected();\n" + e.toString());
            }
        }, null);
        checkToken();
        if (_retval instanceof RuntimeException)  throw (RuntimeException)_retval;
        else  return (String)_retval;
    }

    public void setSelected(String _selected) {
        checkToken();
        if (mScriptObject == null)  throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
        Object _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)() -> {
            try {
                Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
                ((SapComboBox)getBeanMethod.invoke(mScriptObject)).setSelected(_selected);
                return null;
            } catch (Exception e) {
                // The argument is quoted into the message, so setSelected("A") failing reports
                // can't call method: setSelected("A"), and a null argument shows as "null".
                return new RuntimeException("can't call method: setSelected(\"" + _selected + "\");\n" + e.toString() );
            }
        }, null);
        checkToken();
        if (_retval instanceof RuntimeException)  throw (RuntimeException)_retval;
    }

    public Object getEntries() {
        checkToken();
        if (mScriptObject == null)  throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
        Object _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)() -> {
            try {
                Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
                // Unlike the other getters, the entries pass through the inherited wrap before
                // being returned to the caller.
                Object retval = wrap(((SapComboBox)getBeanMethod.invoke(mScriptObject)).getEntries());
                return retval;
            } catch (Exception e) {
                return new RuntimeException("can't call method: getEntries();\n" + e.toString());
            }
        }, null);
        checkToken();
        if (_retval instanceof RuntimeException)  throw (RuntimeException)_retval;
        else  return _retval;
    }

    /**
     * Forwards the no-argument selected() call on the bean and returns nothing. Only a failure is
     * reported back, as a thrown RuntimeException.
     */
    public void selected() {
        checkToken();
        if (mScriptObject == null)  throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
        Object _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)() -> {
            try {
                Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
                ((SapComboBox)getBeanMethod.invoke(mScriptObject)).selected();
                return null;
            } catch (Exception e) {
                return new RuntimeException("can't call method: selected();\n" + e.toString());
            }
        }, null);
        checkToken();
        if (_retval instanceof RuntimeException)  throw (RuntimeException)_retval;
    }

    public boolean isDropdownOpened() {
        checkToken();
        if (mScriptObject == null)  throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
        Object _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)() -> {
            try {
                Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
                // The primitive result is autoboxed to Boolean to leave the action as an Object,
                // then unboxed after the instanceof check.
                boolean retval = ((SapComboBox)getBeanMethod.invoke(mScriptObject)).isDropdownOpened();
                return retval;
            } catch (Exception e) {
                return new RuntimeException("can't call method: isDropdownOpened();\n" + e.toString());
            }
        }, null);
        checkToken();
        if (_retval instanceof RuntimeException)  throw (RuntimeException)_retval;
        else  return (Boolean)_retval;
    }

    /**
     * Same pattern as getLabelText, but it forwards to the bean's getText instead.
     */
    public String getText() {
        checkToken();
        if (mScriptObject == null)  throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
        Object _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)() -> {
            try {
                Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
                String retval = ((SapComboBox)getBeanMethod.invoke(mScriptObject)).getText();
                return retval;
            } catch (Exception e) {
                return new RuntimeException("can't call method: getText();\n" + e.toString());
            }
        }, null);
        checkToken();
        if (_retval instanceof RuntimeException)  throw (RuntimeException)_retval;
        else  return (String)_retval;
    }
}
