/*
 * A scripting wrapper that exposes a combo box bean's label, current selection, entry list and
 * selected() action. Every public method follows one pattern: call checkToken, reject a null
 * script object, reflectively look up a no-argument getObject method on the script object, cast
 * its result to SapComboBox, forward the call, and call checkToken again before returning. Any
 * failure inside that sequence is rethrown as a RuntimeException whose message names the method.
 */
package com.sap.components.controls.combobox;

import com.sap.guiservices.scripting.r3.GuiBeanWrapper;

import java.lang.reflect.Method;

public class SapComboBoxWrapper extends GuiBeanWrapper {

    public SapComboBoxWrapper(Object parent, Object hook) {
        super(parent,hook);
    }

    /**
     * Static, so the subtype string "ComboBox" can be read without an instance.
     */
    public static String getBeanSubtype() {
        return "ComboBox";
    }


    // **************************************************************************
    // access to properties exposed via Java Beans
    // **************************************************************************
    public String getLabelText() {
        checkToken();
        // mScriptObject is inherited from GuiBeanWrapper; when it is null there is nothing to
        // reflect on, so the call fails before any lookup.
        if (mScriptObject == null) {
            throw new RuntimeException("script object is no no longer valid.");
        } else {
            try {
                // getMethod finds only public methods, inherited ones included; a missing
                // getObject raises NoSuchMethodException, which the catch below wraps.
                Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
                String retval = ((SapComboBox)getBeanMethod.invoke(mScriptObject)).getLabelText();
                // Because this second checkToken sits inside the try, a RuntimeException it throws
                // is caught and rewrapped with this method's message.
                checkToken();
                return retval;
            } catch (Exception e) {
                // Only the original exception's text is kept in the message; it is not attached as
                // the cause. A getObject result that is not a SapComboBox also lands here as a
                // ClassCastException.
                throw new RuntimeException("can't call method: getLabelText();\n" + e.toString());
            }
        }
    }

    // **************************************************************************
    // access to properties exposed via Java Beans
    // **************************************************************************
    public String getSelected() {
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object is no no longer valid.");
        } else {
            try {
                Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
                String retval = ((SapComboBox)getBeanMethod.invoke(mScriptObject)).getSelected();
                checkToken();
                return retval;
            } catch (Exception e) {
                throw new RuntimeException("can't call method: getSelected();\n" + e.toString());
            }
        }
    }

    public void setSelected(String _selected) {
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object is no no longer valid.");
        } else {
            try {
                Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
                ((SapComboBox)getBeanMethod.invoke(mScriptObject)).setSelected(_selected);
                checkToken();
            } catch (Exception e) {
                // The argument is quoted in the message; a null argument appears as "null" inside
                // the quotes.
                throw new RuntimeException("can't call method: setSelected(\"" + _selected + "\");\n" + e.toString());
            }
        }
    }


    // **************************************************************************
    // methods from com.sap.components.controls.combobox.SapComboBox
    // **************************************************************************

    public Object getEntries() {
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object is no no longer valid.");
        } else {
            try {
                Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
                // Unlike the String getters, the entries result is passed through the inherited
                // wrap method before it is returned.
                Object retval = wrap(((SapComboBox)getBeanMethod.invoke(mScriptObject)).getEntries());
                checkToken();
                return retval;
            } catch (Exception e) {
                throw new RuntimeException("can't call method: getEntries();\n" + e.toString());
            }
        }
    }

    /**
     * Forwards to the bean's selected() with no argument and no return value.
     */
    public void selected() {
        checkToken();
        if (mScriptObject == null) {
            throw new RuntimeException("script object is no no longer valid.");
        } else {
            try {
                Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
                ((SapComboBox)getBeanMethod.invoke(mScriptObject)).selected();
                checkToken();
            } catch (Exception e) {
                throw new RuntimeException("can't call method: selected();\n" + e.toString());
            }
        }
    }

}
