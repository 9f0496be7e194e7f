/*
 * Script-facing facade over a SapInputField. Each method traces its start, calls checkToken and
 * rejects a null mScriptObject. It then reflectively calls getObject on that script object, casts
 * the result to SapInputField and delegates to it. Getters also trace the value they return, and
 * getEntries and getHistoryList pass theirs through wrap first. Any failure inside the call is
 * rethrown as a RuntimeException that names the call.
 */
package com.sap.components.controls.inputfield;

public class SapInputFieldWrapper extends com.sap.guiservices.scripting.r3.GuiBeanWrapper {
	public SapInputFieldWrapper(Object obj, Object session) {
		// Both arguments go to GuiBeanWrapper unchanged. The mScriptObject used by every method
		// below comes from that base class.
		super(obj, session);
	}

	/**
	 * Fixed subtype name; it is static, so it can be read without an instance.
	 */
	public static String getBeanSubtype() {
		return "Inputfield";
	}

	public String getText() {
		traceExecution("getText", null, "started");
		checkToken();
		// Thrown outside the try block, so this message is not wrapped again with "can't call
		// method".
		if (this.mScriptObject == null) {
			throw new RuntimeException("script object " + getClass().getName()
					+ " is no longer valid.");
		}
		try {
			// The script object's runtime class must have a public no-argument getObject, or
			// NoSuchMethodException lands in the catch below.
			java.lang.reflect.Method getBeanMethod = this.mScriptObject
					.getClass().getMethod("getObject");
			// A result that is not a SapInputField fails the cast with ClassCastException. A null
			// result passes the cast but gives NullPointerException on the call; both are
			// rewrapped below.
			String retval = ((SapInputField) getBeanMethod
					.invoke(this.mScriptObject)).getText();
			// String concatenation turns a null result into "null" in the trace.
			traceExecution("getText", null, "ended with " + retval);
			return retval;
		} catch (Exception e) {
			// Every exception from lookup, invocation or the field itself ends up here, reported
			// with the call text and e.toString().
			throw new RuntimeException("can't call method: " + "getText();\n"
					+ e.toString());
		}
	}

	public void setText(String _text) {
		// Unlike the getters, no "ended" trace is written after a successful set.
		traceExecution("setText", null, "started");
		checkToken();
		if (this.mScriptObject == null) {
			throw new RuntimeException("script object " + getClass().getName()
					+ " is no longer valid.");
		}
		try {
			java.lang.reflect.Method getBeanMethod = this.mScriptObject
					.getClass().getMethod("getObject");
			((SapInputField) getBeanMethod.invoke(this.mScriptObject))
					.setText(_text);
		} catch (Exception e) {
			// The message quotes the argument, so a null value appears as "null" between the
			// quotes.
			throw new RuntimeException("can't call method: " + "setText(\""
					+ _text + "\");\n" + e.toString());
		}
	}

	public String getLabelText() {
		traceExecution("getLabelText", null, "started");
		checkToken();
		if (this.mScriptObject == null) {
			throw new RuntimeException("script object " + getClass().getName()
					+ " is no longer valid.");
		}
		try {
			java.lang.reflect.Method getBeanMethod = this.mScriptObject
					.getClass().getMethod("getObject");
			// Returns the field's label as is, with no wrap step.
			String retval = ((SapInputField) getBeanMethod
					.invoke(this.mScriptObject)).getLabelText();
			traceExecution("getLabelText", null, "ended with " + retval);
			return retval;
		} catch (Exception e) {
			throw new RuntimeException("can't call method: "
					+ "getLabelText();\n" + e.toString());
		}
	}

	public String getButtonTooltip() {
		traceExecution("getButtonTooltip", null, "started");
		checkToken();
		if (this.mScriptObject == null) {
			throw new RuntimeException("script object " + getClass().getName()
					+ " is no longer valid.");
		}
		try {
			java.lang.reflect.Method getBeanMethod = this.mScriptObject
					.getClass().getMethod("getObject");
			String retval = ((SapInputField) getBeanMethod
					.invoke(this.mScriptObject)).getButtonTooltip();
			traceExecution("getButtonTooltip", null, "ended with " + retval);
			return retval;
		} catch (Exception e) {
			throw new RuntimeException("can't call method: "
					+ "getButtonTooltip();\n" + e.toString());
		}
	}

	public boolean isHistoryOpened() {
		traceExecution("isHistoryOpened", null, "started");
		checkToken();
		if (this.mScriptObject == null) {
			throw new RuntimeException("script object " + getClass().getName()
					+ " is no longer valid.");
		}
		try {
			java.lang.reflect.Method getBeanMethod = this.mScriptObject
					.getClass().getMethod("getObject");
			// The boolean comes straight from the field; a failed lookup cannot fall back to
			// false, it always ends in the RuntimeException.
			boolean retval = ((SapInputField) getBeanMethod
					.invoke(this.mScriptObject)).isHistoryOpened();
			traceExecution("isHistoryOpened", null, "ended with " + retval);
			return retval;
		} catch (Exception e) {
			throw new RuntimeException("can't call method: "
					+ "isHistoryOpened();\n" + e.toString());
		}
	}

	public String getSelected() {
		traceExecution("getSelected", null, "started");
		checkToken();
		if (this.mScriptObject == null) {
			throw new RuntimeException("script object " + getClass().getName()
					+ " is no longer valid.");
		}
		try {
			java.lang.reflect.Method getBeanMethod = this.mScriptObject
					.getClass().getMethod("getObject");
			String retval = ((SapInputField) getBeanMethod
					.invoke(this.mScriptObject)).getSelected();
			traceExecution("getSelected", null, "ended with " + retval);
			return retval;
		} catch (Exception e) {
			throw new RuntimeException("can't call method: "
					+ "getSelected();\n" + e.toString());
		}
	}

	public Object getEntries() {
		traceExecution("getEntries", null, "started");
		checkToken();
		if (this.mScriptObject == null) {
			throw new RuntimeException("script object " + getClass().getName()
					+ " is no longer valid.");
		}
		try {
			java.lang.reflect.Method getBeanMethod = this.mScriptObject
					.getClass().getMethod("getObject");
			// The field's entries pass through the inherited wrap before being traced and
			// returned, unlike the String and primitive getters.
			Object retval = wrap(((SapInputField) getBeanMethod
					.invoke(this.mScriptObject)).getEntries());
			traceExecution("getEntries", null, "ended with " + retval);
			return retval;
		} catch (Exception e) {
			throw new RuntimeException("can't call method: "
					+ "getEntries();\n" + e.toString());
		}
	}

	public Object getHistoryList() {
		traceExecution("getHistoryList", null, "started");
		checkToken();
		if (this.mScriptObject == null) {
			throw new RuntimeException("script object " + getClass().getName()
					+ " is no longer valid.");
		}
		try {
			java.lang.reflect.Method getBeanMethod = this.mScriptObject
					.getClass().getMethod("getObject");
			// Same wrap step as getEntries, applied to the history list.
			Object retval = wrap(((SapInputField) getBeanMethod
					.invoke(this.mScriptObject)).getHistoryList());
			traceExecution("getHistoryList", null, "ended with " + retval);
			return retval;
		} catch (Exception e) {
			throw new RuntimeException("can't call method: "
					+ "getHistoryList();\n" + e.toString());
		}
	}

	public String getHistoryCurEntry() {
		traceExecution("getHistoryCurEntry", null, "started");
		checkToken();
		if (this.mScriptObject == null) {
			throw new RuntimeException("script object " + getClass().getName()
					+ " is no longer valid.");
		}
		try {
			java.lang.reflect.Method getBeanMethod = this.mScriptObject
					.getClass().getMethod("getObject");
			String retval = ((SapInputField) getBeanMethod
					.invoke(this.mScriptObject)).getHistoryCurEntry();
			traceExecution("getHistoryCurEntry", null, "ended with " + retval);
			return retval;
		} catch (Exception e) {
			throw new RuntimeException("can't call method: "
					+ "getHistoryCurEntry();\n" + e.toString());
		}
	}

	public int getHistoryCurIndex() {
		traceExecution("getHistoryCurIndex", null, "started");
		checkToken();
		if (this.mScriptObject == null) {
			throw new RuntimeException("script object " + getClass().getName()
					+ " is no longer valid.");
		}
		try {
			java.lang.reflect.Method getBeanMethod = this.mScriptObject
					.getClass().getMethod("getObject");
			// Returns whatever index the field reports; no range check happens here.
			int retval = ((SapInputField) getBeanMethod
					.invoke(this.mScriptObject)).getHistoryCurIndex();
			traceExecution("getHistoryCurIndex", null, "ended with " + retval);
			return retval;
		} catch (Exception e) {
			throw new RuntimeException("can't call method: "
					+ "getHistoryCurIndex();\n" + e.toString());
		}
	}

	public boolean isFindButtonActivated() {
		traceExecution("isFindButtonActivated", null, "started");
		checkToken();
		if (this.mScriptObject == null) {
			throw new RuntimeException("script object " + getClass().getName()
					+ " is no longer valid.");
		}
		try {
			java.lang.reflect.Method getBeanMethod = this.mScriptObject
					.getClass().getMethod("getObject");
			// Reports the field's own flag; nothing in this wrapper switches the find button on.
			boolean retval = ((SapInputField) getBeanMethod
					.invoke(this.mScriptObject)).isFindButtonActivated();
			traceExecution("isFindButtonActivated", null, "ended with "
					+ retval);
			return retval;
		} catch (Exception e) {
			throw new RuntimeException("can't call method: "
					+ "isFindButtonActivated();\n" + e.toString());
		}
	}

	public void submit() {
		// Triggers the field's submit with no argument and writes no end trace. Exceptions from
		// the field surface as "can't call method: submit();".
		traceExecution("submit", null, "started");
		checkToken();
		if (this.mScriptObject == null) {
			throw new RuntimeException("script object " + getClass().getName()
					+ " is no longer valid.");
		}
		try {
			java.lang.reflect.Method getBeanMethod = this.mScriptObject
					.getClass().getMethod("getObject");
			((SapInputField) getBeanMethod.invoke(this.mScriptObject)).submit();
		} catch (Exception e) {
			throw new RuntimeException("can't call method: " + "submit();\n"
					+ e.toString());
		}
	}
}
