/*
 * Exposes a set of SapInputField operations to the script engine: reading text, label text, button
 * tooltip, selection and entries, querying history and find-button state, setting text and
 * submitting. Each wrapper method follows the same order: checkToken, reject a null mScriptObject,
 * run the bean call under Subject.doAsPrivileged with getSubject(), checkToken again, then rethrow
 * any captured failure or cast the result. Inside the privileged action the bean is fetched by
 * reflectively calling getObject on mScriptObject and casting it to SapInputField. Failures are
 * returned from the action as a RuntimeException object rather than thrown, so the second
 * checkToken still runs before the caller sees the error.
 */
package com.sap.components.controls.inputfield;

import com.sap.guiservices.scripting.r3.GuiBeanWrapper;

import java.lang.reflect.Method;
import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
* Script Engine wrapper class for SapInputField bean
*/

public class SapInputFieldWrapper extends com.sap.guiservices.scripting.r3.GuiBeanWrapper
{
	/**
	* Create a wrapper for given control
	*/
	public SapInputFieldWrapper(Object obj, Object session)
	{
		// obj and session go unchanged to GuiBeanWrapper; nothing here checks them.
		super(obj, session);
	}

	/**
	* Get the bean subtype
	*/
	public static String getBeanSubtype()
	{
		// Static, so the subtype string can be read without creating a wrapper.
		return "Inputfield";
	}



	/**
	* Wrapper for: String SapInputField.getText()
	*/
	public String getText()
	{
		checkToken();
		// A null mScriptObject fails at once, with a message naming the concrete wrapper class,
		// before any privileged work starts.
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		// Passing null as the AccessControlContext runs the action with a fresh context tied to
		// getSubject() instead of the caller's current one.
		Object result = Subject.doAsPrivileged(getSubject(), new PrivilegedAction()
		{
			public Object run()
			{
				try {
					// The bean is looked up on every call through the public no-argument getObject
					// of whatever class mScriptObject has; a missing method, an invocation failure
					// or a result that is not a SapInputField all end in the catch block.
					Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
					String retval = ((SapInputField)getBeanMethod.invoke(mScriptObject)).getText();
					return retval;
				}
				catch (Exception e) {
					// Returning the exception instead of throwing it lets it cross doAsPrivileged
					// as an ordinary result; only the text of e.toString() is carried into the new
					// message.
					return new RuntimeException("can't call method: getText();\n" + e.toString());
				}
			}

		}, null);
		// checkToken runs again after the bean call and before any captured error is rethrown, so
		// it applies on both the success and the failure path.
		checkToken();
		if (result instanceof RuntimeException) {
			throw(RuntimeException) result;
		}
		// A null from the bean's getText passes through this cast as null.
		return(String) result;
	}



	/**
	* Wrapper for: void SapInputField.setText(String text)
	*/
	public void setText(final String text)
	{
		checkToken();
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Object result = Subject.doAsPrivileged(getSubject(), new PrivilegedAction()
		{
			public Object run()
			{
				try {
					Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
					((SapInputField)getBeanMethod.invoke(mScriptObject)).setText(text);
					return null;
				}
				catch (Exception e) {
					// The message quotes the text argument, so a failed setText shows which value
					// was being set.
					return new RuntimeException("can't call method: setText(\"" + text + "\");\n" + e.toString());
				}
			}

		}, null);
		checkToken();
		if (result instanceof RuntimeException) {
			throw(RuntimeException) result;
		}
	}



	/**
	* Wrapper for: String SapInputField.getLabelText()
	*/
	public String getLabelText()
	{
		checkToken();
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Object result = Subject.doAsPrivileged(getSubject(), new PrivilegedAction()
		{
			public Object run()
			{
				try {
					Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
					String retval = ((SapInputField)getBeanMethod.invoke(mScriptObject)).getLabelText();
					return retval;
				}
				catch (Exception e) {
					return new RuntimeException("can't call method: getLabelText();\n" + e.toString());
				}
			}

		}, null);
		checkToken();
		if (result instanceof RuntimeException) {
			throw(RuntimeException) result;
		}
		return(String) result;
	}



	/**
	* Wrapper for: String SapInputField.getButtonTooltip()
	*/
	public String getButtonTooltip()
	{
		checkToken();
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Object result = Subject.doAsPrivileged(getSubject(), new PrivilegedAction()
		{
			public Object run()
			{
				try {
					Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
					String retval = ((SapInputField)getBeanMethod.invoke(mScriptObject)).getButtonTooltip();
					return retval;
				}
				catch (Exception e) {
					return new RuntimeException("can't call method: getButtonTooltip();\n" + e.toString());
				}
			}

		}, null);
		checkToken();
		if (result instanceof RuntimeException) {
			throw(RuntimeException) result;
		}
		return(String) result;
	}



	/**
	* Wrapper for: boolean SapInputField.isHistoryOpened()
	*/
	public boolean isHistoryOpened()
	{
		checkToken();
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Object result = Subject.doAsPrivileged(getSubject(), new PrivilegedAction()
		{
			public Object run()
			{
				try {
					Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
					boolean retval = ((SapInputField)getBeanMethod.invoke(mScriptObject)).isHistoryOpened();
					// The primitive boolean is autoboxed to Boolean to fit the Object return, and
					// unboxed again after the action.
					return retval;
				}
				catch (Exception e) {
					return new RuntimeException("can't call method: isHistoryOpened();\n" + e.toString());
				}
			}

		}, null);
		checkToken();
		if (result instanceof RuntimeException) {
			throw(RuntimeException) result;
		}
		// The cast never sees null here, because the action returns either a boxed Boolean or a
		// RuntimeException.
		return(Boolean) result;
	}



	/**
	* Wrapper for: String SapInputField.getSelected()
	*/
	public String getSelected()
	{
		checkToken();
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Object result = Subject.doAsPrivileged(getSubject(), new PrivilegedAction()
		{
			public Object run()
			{
				try {
					Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
					String retval = ((SapInputField)getBeanMethod.invoke(mScriptObject)).getSelected();
					return retval;
				}
				catch (Exception e) {
					return new RuntimeException("can't call method: getSelected();\n" + e.toString());
				}
			}

		}, null);
		checkToken();
		if (result instanceof RuntimeException) {
			throw(RuntimeException) result;
		}
		return(String) result;
	}



	/**
	* Wrapper for: SapInputField.getEntries()
	*/
	public Object getEntries()
	{
		checkToken();
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Object result = Subject.doAsPrivileged(getSubject(), new PrivilegedAction()
		{
			public Object run()
			{
				try {
					Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
					// The entries pass through wrap before leaving the action, so scripts receive
					// the wrapped form rather than the bean's own object.
					Object retval = wrap(((SapInputField)getBeanMethod.invoke(mScriptObject)).getEntries());
					return retval;
				}
				catch (Exception e) {
					return new RuntimeException("can't call method: getEntries();\n" + e.toString());
				}
			}

		}, null);
		checkToken();
		if (result instanceof RuntimeException) {
			throw(RuntimeException) result;
		}
		// Returned without a cast, since the type that wrap produces is not fixed here.
		return result;
	}



	/**
	* Wrapper for: boolean SapInputField.isFindButtonActivated()
	*/
	public boolean isFindButtonActivated()
	{
		checkToken();
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Object result = Subject.doAsPrivileged(getSubject(), new PrivilegedAction()
		{
			public Object run()
			{
				try {
					Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
					boolean retval = ((SapInputField)getBeanMethod.invoke(mScriptObject)).isFindButtonActivated();
					return retval;
				}
				catch (Exception e) {
					return new RuntimeException("can't call method: isFindButtonActivated();\n" + e.toString());
				}
			}

		}, null);
		checkToken();
		if (result instanceof RuntimeException) {
			throw(RuntimeException) result;
		}
		return(Boolean) result;
	}



	/**
	* Wrapper for: void SapInputField.submit()
	*/
	public void submit()
	{
		checkToken();
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Object result = Subject.doAsPrivileged(getSubject(), new PrivilegedAction()
		{
			public Object run()
			{
				try {
					Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
					((SapInputField)getBeanMethod.invoke(mScriptObject)).submit();
					// null marks success for this void call; afterwards only a RuntimeException
					// result is treated as failure and thrown.
					return null;
				}
				catch (Exception e) {
					return new RuntimeException("can't call method: submit();\n" + e.toString());
				}
			}

		}, null);
		checkToken();
		if (result instanceof RuntimeException) {
			throw(RuntimeException) result;
		}
	}




}
