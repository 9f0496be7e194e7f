/*
 * Exposes combo-box operations to GUI scripting by forwarding each call to the SapComboBox behind
 * a script object. Every public method follows one sequence: trace the start, call checkToken,
 * then, if mScriptObject is set, reflectively invoke its no-argument getObject method, cast the
 * result to SapComboBox and call the method of the same name. A missing script object becomes a
 * RuntimeException naming the call, and so does any exception on the reflective path, including a
 * failed cast or an exception thrown by the bean. Getters trace their result before returning, and
 * getEntries and getCurListBoxEntry first pass the bean's value through the inherited wrap.
 */
package com.sap.components.controls.combobox;

import com.sap.guiservices.scripting.r3.GuiBeanWrapper;

import java.lang.reflect.Method;

public class SapComboBoxWrapper extends GuiBeanWrapper {
	public SapComboBoxWrapper(Object obj, Object aSession) {
		super (obj, aSession);
	}
	public static String getBeanSubtype() {
		return "ComboBox";
	}
	// ///////////////////////////////////////////////////////////////////
	// Scriptable methods.
	public String getLabelText() {
		String funcName = "getLabelText";
		String retval = null;
		traceExecution(funcName, null, "started");
		// Check token.
		checkToken();
		if (mScriptObject != null) {
			try {
				// getMethod finds public methods only, so if getObject is absent the
				// NoSuchMethodException lands in the catch below.
				Method getBeanMethod = mScriptObject.getClass().getMethod("getObject",new Class[]{});
				retval = ((com.sap.components.controls.combobox.SapComboBox)getBeanMethod.invoke(mScriptObject, new Object[]{})).getLabelText();
			}
			catch (Exception e) {
				// The message joins the call as a script would write it with the cause's toString,
				// for example "can't call method: getLabelText();" followed by a new line and the
				// cause.
				throw new RuntimeException("can't call method: " + funcName + "();\n" + e.toString());
			}
		}
		else {
			// Reached only when mScriptObject is null; the message carries this wrapper's class
			// name.
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		// The result is traced only after a successful call, because both failure paths throw
		// first.
		traceExecution(funcName, null, "ended with " + retval);
		return retval;
	}
	public String getSelected() {
		String funcName = "getSelected";
		String retval = null;
		traceExecution(funcName, null, "started");
		// Check token.
		checkToken();
		if (mScriptObject != null) {
			try {
				Method getBeanMethod = mScriptObject.getClass().getMethod("getObject",new Class[]{});
				retval = ((com.sap.components.controls.combobox.SapComboBox)getBeanMethod.invoke(mScriptObject, new Object[]{})).getSelected();
			}
			catch (Exception e) {
				throw new RuntimeException("can't call method: " + funcName + "();\n" + e.toString());
			}
		}
		else {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		traceExecution(funcName, null, "ended with " + retval);
		return retval;
	}
	/**
	 * Only the start is traced here; no end entry is written for this setter, nor for selected
	 * below.
	 */
	public void setSelected(String _selected) {
		String funcName = "setSelected";
		// The argument is quoted for the error message only, so setSelected with abc reports
		// setSelected("abc"), and a null argument shows as "null".
		String parms = "\"" + _selected + "\"";
		traceExecution(funcName, null, "started");
		// Check token.
		checkToken();
		if (mScriptObject != null) {
			try {
				Method getBeanMethod = mScriptObject.getClass().getMethod("getObject",new Class[]{});
				((com.sap.components.controls.combobox.SapComboBox)getBeanMethod.invoke(mScriptObject, new Object[]{})).setSelected(_selected);
			}
			catch (Exception e) {
				throw new RuntimeException("can't call method: " + funcName + "("+parms+");\n" + e.toString());
			}
		}
		else {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
	}
	public Object getEntries() {
		String funcName = "getEntries";
		Object retval = null;
		traceExecution(funcName, null, "started");
		// Check token.
		checkToken();
		if (mScriptObject != null) {
			try {
				Method getBeanMethod = mScriptObject.getClass().getMethod("getObject",new Class[]{});
				// Only getEntries and getCurListBoxEntry pass the bean's value through wrap
				// instead of returning it directly, which is why both declare Object as their
				// return type.
				retval = wrap(((com.sap.components.controls.combobox.SapComboBox)getBeanMethod.invoke(mScriptObject, new Object[]{})).getEntries());
			}
			catch (Exception e) {
				throw new RuntimeException("can't call method: " + funcName + "();\n" + e.toString());
			}
		}
		else {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		traceExecution(funcName, null, "ended with " + retval);
		return retval;
	}
	public boolean isIsListBoxActive() {
		String funcName = "isIsListBoxActive";
		// The false default is never returned on its own, because every path that skips the bean
		// call throws.
		boolean retval = false;
		traceExecution(funcName, null, "started");
		// Check token.
		checkToken();
		if (mScriptObject != null) {
			try {
				Method getBeanMethod = mScriptObject.getClass().getMethod("getObject",new Class[]{});
				retval = ((com.sap.components.controls.combobox.SapComboBox)getBeanMethod.invoke(mScriptObject, new Object[]{})).isIsListBoxActive();
			}
			catch (Exception e) {
				throw new RuntimeException("can't call method: " + funcName + "();\n" + e.toString());
			}
		}
		else {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		traceExecution(funcName, null, "ended with " + retval);
		return retval;
	}
	public Object getCurListBoxEntry() {
		String funcName = "getCurListBoxEntry";
		Object retval = null;
		traceExecution(funcName, null, "started");
		// Check token.
		checkToken();
		if (mScriptObject != null) {
			try {
				Method getBeanMethod = mScriptObject.getClass().getMethod("getObject",new Class[]{});
				retval = wrap(((com.sap.components.controls.combobox.SapComboBox)getBeanMethod.invoke(mScriptObject, new Object[]{})).getCurListBoxEntry());
			}
			catch (Exception e) {
				throw new RuntimeException("can't call method: " + funcName + "();\n" + e.toString());
			}
		}
		else {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		traceExecution(funcName, null, "ended with " + retval);
		return retval;
	}
	/**
	 * Forwards selected() to the bean with no arguments and no result, and like setSelected it
	 * traces only the start.
	 */
	public void selected() {
		String funcName = "selected";
		traceExecution(funcName, null, "started");
		// Check token.
		checkToken();
		if (mScriptObject != null) {
			try {
				Method getBeanMethod = mScriptObject.getClass().getMethod("getObject",new Class[]{});
				((com.sap.components.controls.combobox.SapComboBox)getBeanMethod.invoke(mScriptObject, new Object[]{})).selected();
			}
			catch (Exception e) {
				throw new RuntimeException("can't call method: " + funcName + "();\n" + e.toString());
			}
		}
		else {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
	}
	public boolean isDropdownOpened() {
		String funcName = "isDropdownOpened";
		boolean retval = false;
		traceExecution(funcName, null, "started");
		// Check token.
		checkToken();
		if (mScriptObject != null) {
			try {
				Method getBeanMethod = mScriptObject.getClass().getMethod("getObject",new Class[]{});
				retval = ((com.sap.components.controls.combobox.SapComboBox)getBeanMethod.invoke(mScriptObject, new Object[]{})).isDropdownOpened();
			}
			catch (Exception e) {
				throw new RuntimeException("can't call method: " + funcName + "();\n" + e.toString());
			}
		}
		else {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		traceExecution(funcName, null, "ended with " + retval);
		return retval;
	}
	/**
	 * Like the other String getters, this returns whatever the bean returns, including null, in
	 * which case the end trace reads "ended with null".
	 */
	public String getText() {
		String funcName = "getText";
		String retval = null;
		traceExecution(funcName, null, "started");
		// Check token.
		checkToken();
		if (mScriptObject != null) {
			try {
				Method getBeanMethod = mScriptObject.getClass().getMethod("getObject",new Class[]{});
				retval = ((com.sap.components.controls.combobox.SapComboBox)getBeanMethod.invoke(mScriptObject, new Object[]{})).getText();
			}
			catch (Exception e) {
				throw new RuntimeException("can't call method: " + funcName + "();\n" + e.toString());
			}
		}
		else {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		traceExecution(funcName, null, "ended with " + retval);
		return retval;
	}
}
