/*
 * Exposes an image control to scripting by forwarding each call to a SapImage bean. Every public
 * method runs the same steps: trace a start message, call checkToken, reject a null mScriptObject,
 * look up and invoke a public no-argument getObject method on the script object by reflection,
 * cast the result to SapImage, then forward the call. Any Exception raised by the lookup, the cast
 * or the bean is rethrown as a RuntimeException naming the method. Getters also trace the returned
 * value, while the action methods trace only their start.
 */
package com.sap.components.controls.image;

import com.sap.guiservices.scripting.r3.GuiBeanWrapper;

import java.lang.reflect.Method;

public class SapImageWrapper extends GuiBeanWrapper
{
	// Constructor:
	public SapImageWrapper(Object scriptObjects, Object parent)
	{
		// mScriptObject, read by every method below, is inherited and not assigned in this class.
		super(scriptObjects, parent);
	}

	/**
	 * Static, so the fixed subtype label can be read without an instance.
	 */
	public static String getBeanSubtype() {
		return "Picture";
	}

	public String getDisplayMode()
	{
		traceExecution("getDisplayMode", null, "started");
		checkToken();

		// This check sits outside the try, so its message reaches the caller as is rather than
		// behind the "can't call method" prefix.
		if (mScriptObject == null)
			throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");

		try {
			
			// getMethod finds only public methods, inherited ones included; a script object
			// without a public no-argument getObject throws NoSuchMethodException, which the catch
			// below wraps.
			Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
			// A bean of another type fails here with ClassCastException, also wrapped below;
			// exceptions thrown inside getObject itself arrive wrapped in
			// InvocationTargetException.
			SapImage child = (SapImage)getBeanMethod.invoke(mScriptObject);

			String retval = ((SapImage)child).getDisplayMode();

                                        // A null result is still returned, and string
                                        // concatenation traces it as "ended with null".
                                        traceExecution("getDisplayMode", null, "ended with " + retval);
			return (retval);			
		} catch (Exception e) {
			// e.toString() gives the exception class and, if present, its message, so a bare
			// InvocationTargetException shows only its class name.
			throw new RuntimeException("can't call method: getDisplayMode();\n" + e.toString());
		}
	}

	public String getIcon()
	{
		traceExecution("getIcon", null, "started");
		checkToken();

		if (mScriptObject == null)
			throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");

		try {
			
			Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
			SapImage child = (SapImage)getBeanMethod.invoke(mScriptObject);

			String retval = ((SapImage)child).getIcon();

                                        traceExecution("getIcon", null, "ended with " + retval);
			return (retval);			
		} catch (Exception e) {
			throw new RuntimeException("can't call method: getIcon();\n" + e.toString());
		}
	}

	public String getUrl()
	{
		traceExecution("getUrl", null, "started");
		checkToken();

		if (mScriptObject == null)
			throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");

		try {
			
			Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
			SapImage child = (SapImage)getBeanMethod.invoke(mScriptObject);

			String retval = ((SapImage)child).getUrl();

                                        traceExecution("getUrl", null, "ended with " + retval);
			return (retval);			
		} catch (Exception e) {
			throw new RuntimeException("can't call method: getUrl();\n" + e.toString());
		}
	}

	/**
	 * Unlike the getters, the action methods return nothing and trace no end message.
	 */
	public void click()
	{
		traceExecution("click", null, "started");
		checkToken();

		if (mScriptObject == null)
			throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");

		try {
			
			Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
			SapImage child = (SapImage)getBeanMethod.invoke(mScriptObject);

			((SapImage)child).click();
		} catch (Exception e) {
			throw new RuntimeException("can't call method: click();\n" + e.toString());
		}
	}

	public void doubleClick()
	{
		traceExecution("doubleClick", null, "started");
		checkToken();

		if (mScriptObject == null)
			throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");

		try {
			
			Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
			SapImage child = (SapImage)getBeanMethod.invoke(mScriptObject);

			((SapImage)child).doubleClick();
		} catch (Exception e) {
			throw new RuntimeException("can't call method: doubleClick();\n" + e.toString());
		}
	}

	/**
	 * x and y go to the bean unchanged, with no range or sign check here.
	 */
	public void clickPictureArea(int x, int y)
	{
		traceExecution("clickPictureArea", null, "started");
		checkToken();

		if (mScriptObject == null)
			throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");

		try {
			
			Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
			SapImage child = (SapImage)getBeanMethod.invoke(mScriptObject);

			((SapImage)child).clickPictureArea(x, y);
		} catch (Exception e) {
			// Arguments are quoted although they are ints; for example, x = 10 and y = 20 give the
			// prefix clickPictureArea("10", "20");.
			throw new RuntimeException("can't call method: clickPictureArea(" + "\"" + x + "\"" + ", " + "\"" + y + "\"" + ");\n" + e.toString());
		}
	}

	public void doubleClickPictureArea(int x, int y)
	{
		traceExecution("doubleClickPictureArea", null, "started");
		checkToken();

		if (mScriptObject == null)
			throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");

		try {
			
			Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
			SapImage child = (SapImage)getBeanMethod.invoke(mScriptObject);

			((SapImage)child).doubleClickPictureArea(x, y);
		} catch (Exception e) {
			throw new RuntimeException("can't call method: doubleClickPictureArea(" + "\"" + x + "\"" + ", " + "\"" + y + "\"" + ");\n" + e.toString());
		}
	}

	/**
	 * Takes the same path as clickPictureArea but calls the bean's control-area method instead.
	 */
	public void clickControlArea(int x, int y)
	{
		traceExecution("clickControlArea", null, "started");
		checkToken();

		if (mScriptObject == null)
			throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");

		try {
			
			Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
			SapImage child = (SapImage)getBeanMethod.invoke(mScriptObject);

			((SapImage)child).clickControlArea(x, y);
		} catch (Exception e) {
			throw new RuntimeException("can't call method: clickControlArea(" + "\"" + x + "\"" + ", " + "\"" + y + "\"" + ");\n" + e.toString());
		}
	}

	public void doubleClickControlArea(int x, int y)
	{
		traceExecution("doubleClickControlArea", null, "started");
		checkToken();

		if (mScriptObject == null)
			throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");

		try {
			
			Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
			SapImage child = (SapImage)getBeanMethod.invoke(mScriptObject);

			((SapImage)child).doubleClickControlArea(x, y);
		} catch (Exception e) {
			throw new RuntimeException("can't call method: doubleClickControlArea(" + "\"" + x + "\"" + ", " + "\"" + y + "\"" + ");\n" + e.toString());
		}
	}

	/**
	 * Passes both coordinates straight to the bean; the start trace records only the method name,
	 * not x or y.
	 */
	public void contextMenu(int x, int y)
	{
		traceExecution("contextMenu", null, "started");
		checkToken();

		if (mScriptObject == null)
			throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");

		try {
			
			Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
			SapImage child = (SapImage)getBeanMethod.invoke(mScriptObject);

			((SapImage)child).contextMenu(x, y);
		} catch (Exception e) {
			throw new RuntimeException("can't call method: contextMenu(" + "\"" + x + "\"" + ", " + "\"" + y + "\"" + ");\n" + e.toString());
		}
	}

	/**
	 * id is forwarded as given, with no check for null or empty text.
	 */
	public void selectContextMenuItem(String id)
	{
		traceExecution("selectContextMenuItem", null, "started");
		checkToken();

		if (mScriptObject == null)
			throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");

		try {
			
			Method getBeanMethod = mScriptObject.getClass().getMethod("getObject");
			SapImage child = (SapImage)getBeanMethod.invoke(mScriptObject);

			((SapImage)child).selectContextMenuItem(id);
		} catch (Exception e) {
			// A null id shows up in the message as "null" inside quotes.
			throw new RuntimeException("can't call method: selectContextMenuItem(" + "\"" + id + "\"" + ");\n" + e.toString());
		}
	}
}
