/*
 * Exposes a frame window to Personas scripts: its title, a background color kept on a Personas
 * delegate, the focused element, key sending, lookup by id, and name-keyed property access. Each
 * public method traces the call, checks the token, refuses a null mScriptObject, runs the work on
 * the GuiFrameWindow inside Subject.doAsPrivileged, then checks the token again. The background
 * color is not read from the window itself; the getter asks the delegate and the setter creates
 * that delegate on first use and also records the value with the Personas manager as a flavor
 * augment. setProperty applies a value through _setProperty and then also through the window's own
 * setProperty, while getProperty asks the window only when _getProperty yields null.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.control.GuiFrameWindow;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasGuiFrameWindowI;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
* Wrapper class for GuiFrameWindow
*/
public class PersonasGuiFrameWindowWrapper extends PersonasGuiComponentWrapper
{
	/**
	 * Event type codes 0, 1 and 2; they are final instance fields rather than static constants, so
	 * they are read through a wrapper object.
	 */
	public final int EVENT_VCOMP = 0; // Event type = VCOMP
	public final int EVENT_VKEY = 1; // Event type = VKEY
	public final int EVENT_ENTER = 2; // Event type = ENTER
	/**
	 * Both arguments go unchanged to the component wrapper constructor.
	 */
	public PersonasGuiFrameWindowWrapper(Object aContextOjb, Object aToken)
	{
		super(aContextOjb, aToken);
	}

	/**
	 * Returns the window title from the underlying control; _getProperty uses it for 'title',
	 * which _setProperty treats as read-only.
	 */
	public String getTitle() 
	{
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getTitle() started");
		checkToken();
		if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		String retval = Subject.doAsPrivileged(getSubject(), 
			(PrivilegedAction<String>) () ->
			{
				return ((GuiFrameWindow)mScriptObject).getTitle();
			}
			, null);
		checkToken();
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getTitle() returns '" + retval + "'");
		return retval;
	}

	/**
	* Get the background color from the Personas delegate, or null if there is none.
	*/
	public Object getBackgroundColor() 
	{
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getBackgroundColor() started");
		checkToken();
		if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		Object retval = Subject.doAsPrivileged(getSubject(), 
			(PrivilegedAction<Object>) () ->
			{
				GuiFrameWindow comp = (GuiFrameWindow)mScriptObject;
				// Without a delegate there is no stored color, so the getter returns null and,
				// unlike the setter, does not create one.
				if (comp.getBasicPersonasDelegate() != null) {
					return ((PersonasGuiFrameWindowI)comp.getBasicPersonasDelegate()).getBackgroundColor();
				}
				return null;
			}
			, null);
		checkToken();
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getBackgroundColor() returns '" + retval + "'");
		return retval;
	}

	/**
	* Set the background color on the Personas delegate, creating it if needed, and record it as a flavor augment.
	*/
	public void setBackgroundColor(Object _backgroundColor) 
	{
		// The value is traced as given, so a null color shows up as 'null' in the trace.
		traceExecution("JavaScript call: " + this.getClass().getName() + ".setBackgroundColor('" + _backgroundColor + "') started");
		checkToken();
		if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		Subject.doAsPrivileged(getSubject(), 
			(PrivilegedAction<Void>) () ->
			{
				GuiFrameWindow comp = (GuiFrameWindow)mScriptObject;
				// The delegate is created and attached only when the window has none, so later
				// calls reuse the same delegate and the cast below has an object to work on.
				if (comp.getBasicPersonasDelegate() == null) {
					PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
					comp.setPersonasDelegate(componentDelegate);
				}
				((PersonasGuiFrameWindowI)comp.getBasicPersonasDelegate()).setBackgroundColor(_backgroundColor);
				// String.valueOf records a null color as the text "null", while a color such as
				// "#FFFFFF" is recorded as given, keyed by the window's Personas type and id.
				comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "backgroundColor", comp.getPersonasId(), String.valueOf(_backgroundColor));
				return null;
			}
			, null);
		checkToken();
	}

	/**
	 * Returns the element holding system focus, passed through wrap before it reaches the script;
	 * _getProperty rejects 'systemFocus' because that value is not a string.
	 */
	public Object getSystemFocus() 
	{
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getSystemFocus() started");
		checkToken();
		if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		Object retval = Subject.doAsPrivileged(getSubject(), 
			(PrivilegedAction<Object>) () ->
			{
				return wrap(((GuiFrameWindow)mScriptObject).getSystemFocus());
			}
			, null);
		checkToken();
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getSystemFocus() returns '" + retval + "'");
		return retval;
	}

	public void sendVKey(Object... aParams) 
	{
		// The key code is read from the first script argument before tracing so it appears in the
		// trace, and as an effectively final local it can be captured by the lambda below.
		int vKey = _getParameterAsint(aParams, 0);
		traceExecution("JavaScript call: " + this.getClass().getName() + ".sendVKey(vKey:'" + vKey + "'\t        ) started");
		checkToken();
		if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		Subject.doAsPrivileged(getSubject(), 
			(PrivilegedAction<Void>) () ->
			{
				((GuiFrameWindow)mScriptObject).sendVKey(vKey);
				return null;
			}
			, null);
		checkToken();
	}

	/**
	* Set the property defined by the parameter aPropertyName.
	* Allows dynamic setting of properties
	* @param aParams The parameter Array
	*/
	public void setProperty(Object... aParams) throws PersonasIllegalAccess, PersonasInvalidArgument 
	{
		// Name and value are both read as strings, so _setProperty receives a String or null here.
		String propertyName = _getParameterAsString(aParams, 0);
		String propertyValue = _getParameterAsString(aParams, 1);
		traceExecution("JavaScript call: " + this.getClass().getName() + ".setProperty(propertyName:'" + propertyName + "'\tpropertyValue:'" + propertyValue + "'\t        ) started");
		checkToken();
		if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		Object retval = Subject.doAsPrivileged(getSubject(), 
			(PrivilegedAction<Object>) () ->
			{
				// PrivilegedAction.run cannot throw checked exceptions, so the two Personas
				// exceptions are caught inside the action and returned as its result, to be
				// rethrown once the privileged block has ended.
				try
				{
					// The value goes through this class's property table first; if that throws,
					// the window's own setProperty is not called, and if it succeeds the same name
					// and value are given to the window as well.
					_setProperty(propertyName, propertyValue);
					((GuiFrameWindow)mScriptObject).setProperty(propertyName, propertyValue);
					return null;
				}
				catch (PersonasIllegalAccess | PersonasInvalidArgument e)
				{
					return e;
				}
			}
			, null);
		checkToken();
		// A returned exception is told apart from a normal result by its type and rethrown after a
		// trace line; a null result means success and nothing is returned.
		if (retval instanceof PersonasIllegalAccess)
		{
			traceExecution("JavaScript call: " + this.getClass().getName() + ".setProperty() throws exception PersonasIllegalAccess");
			throw (PersonasIllegalAccess)retval;
		}
		else if (retval instanceof PersonasInvalidArgument)
		{
			traceExecution("JavaScript call: " + this.getClass().getName() + ".setProperty() throws exception PersonasInvalidArgument");
			throw (PersonasInvalidArgument)retval;
		}
		// this function does not return a value
	}

	/**
	* Get the property defined by the parameter aPropertyName.
	* Allows dynamic fetching of properties
	* @param aParams The parameter Array
	*/
	public String getProperty(Object... aParams) throws PersonasIllegalAccess, PersonasInvalidArgument 
	{
		String propertyName = _getParameterAsString(aParams, 0);
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getProperty(propertyName:'" + propertyName + "'\t        ) started");
		checkToken();
		if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		Object retval = Subject.doAsPrivileged(getSubject(), 
			(PrivilegedAction<Object>) () ->
			{
				try
				{
					// A non-null string from the property table is returned at once; a null one,
					// for example backgroundColor on a window without a delegate, falls back to
					// the window's own getProperty.
					String _resVal = _getProperty(propertyName);
					if (_resVal != null) return _resVal;
					Object _objRet =((GuiFrameWindow)mScriptObject).getProperty(propertyName);
					return _objRet;
				}
				catch (PersonasIllegalAccess | PersonasInvalidArgument e)
				{
					return e;
				}
			}
			, null);
		checkToken();
		if (retval instanceof PersonasIllegalAccess)
		{
			traceExecution("JavaScript call: " + this.getClass().getName() + ".getProperty() throws exception PersonasIllegalAccess");
			throw (PersonasIllegalAccess)retval;
		}
		else if (retval instanceof PersonasInvalidArgument)
		{
			traceExecution("JavaScript call: " + this.getClass().getName() + ".getProperty() throws exception PersonasInvalidArgument");
			throw (PersonasInvalidArgument)retval;
		}
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getProperty() returns '" + retval + "'");
		// Whatever came back is turned into a string with toString, and null stays null.
		return (retval != null ? retval.toString() : null);
	}

	/**
	 * Looks up an element by id through findByIdPersonas and passes the result through wrap before
	 * returning it.
	 */
	public Object findById(Object... aParams) 
	{
		String id = _getParameterAsString(aParams, 0);
		traceExecution("JavaScript call: " + this.getClass().getName() + ".findById(id:'" + id + "'\t        ) started");
		checkToken();
		if (mScriptObject == null) throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		Object retval = Subject.doAsPrivileged(getSubject(), 
			(PrivilegedAction<Object>) () ->
			{
				return wrap(((GuiFrameWindow)mScriptObject).findByIdPersonas(id));
			}
			, null);
		checkToken();
		traceExecution("JavaScript call: " + this.getClass().getName() + ".findById() returns '" + retval + "'");
		return retval;
	}

	/**
	* Get the property defined by the parameter aPropertyName.
	* If this has been implemented in this layer, the implementation will be called.
	* Otherwise the emthod finds it implementation on the lower layers.
	* @param aPropertyName Name of the property to be used.
	*/
	protected String _getProperty(String aPropertyName) throws PersonasIllegalAccess, PersonasInvalidArgument 
	{
		// Default is taken only when no case names the property, wherever it sits in the switch; a
		// null name throws NullPointerException.
		switch (aPropertyName)
		{
		default:
			return super._getProperty(aPropertyName);

		// Reads through getBackgroundColor, so a window without a Personas delegate yields null
		// here and getProperty then asks the window itself.
		case "backgroundColor":
			{
				Object _backgroundColor = getBackgroundColor();
				return (_backgroundColor != null ? _backgroundColor.toString() : null);
			}
		case "customStyle":
			//@ Readable = false
			throw new PersonasIllegalAccess("getProperty(): The property 'customStyle' is NOT Readable property.");
		case "id":
			return getId();
		// Event handler names cannot be read and throw PersonasIllegalAccess.
		case "onAfterRefresh":
			//@ Readable = false
			throw new PersonasIllegalAccess("getProperty(): The property 'onAfterRefresh' is NOT Readable property.");
		case "onBeforeRefresh":
			//@ Readable = false
			throw new PersonasIllegalAccess("getProperty(): The property 'onBeforeRefresh' is NOT Readable property.");
		case "onEnter":
			//@ Readable = false
			throw new PersonasIllegalAccess("getProperty(): The property 'onEnter' is NOT Readable property.");
		case "onLoad":
			//@ Readable = false
			throw new PersonasIllegalAccess("getProperty(): The property 'onLoad' is NOT Readable property.");
		// 'parent' and 'systemFocus' hold components, not strings, so they are rejected with
		// PersonasInvalidArgument instead of being read.
		case "parent":
			throw new PersonasInvalidArgument("getProperty(): The property 'parent' has a return type of 'GuiComponent' which is not supported by the getProperty function.");
		case "parentID":
			return getParentID();
		case "systemFocus":
			throw new PersonasInvalidArgument("getProperty(): The property 'systemFocus' has a return type of 'GuiVComponent' which is not supported by the getProperty function.");
		case "title":
			return getTitle();
		case "type":
			return getType();
		}
	}

	/**
	* Set the property defined by the parameter aPropertyName.
	* If this has been implemented in this layer, the implementation will be called.
	* Otherwise the emthod finds it implementation on the lower layers.
	* @param aPropertyName Name of the property to be used.
	* @param aPropertyValue The value to be used to set in this method.
	*/
	protected void _setProperty(String aPropertyName, Object aPropertyValue) throws PersonasInvalidArgument, PersonasIllegalAccess 
	{
		// Only backgroundColor is writable at this level; every other listed name throws
		// PersonasIllegalAccess, and unlisted names go to the superclass.
		switch (aPropertyName)
		{
		default:
			super._setProperty(aPropertyName, aPropertyValue);
			// The return stops the default branch from falling through into the backgroundColor
			// case below, which would also store this value as the background color.
			return;
			
		// The value's toString becomes the color, so setProperty("backgroundColor", "red") reaches
		// setBackgroundColor with "red", creating the delegate if needed and recording the flavor
		// augment.
		case "backgroundColor":
			//@ Writable = true
			setBackgroundColor(aPropertyValue != null ? aPropertyValue.toString() : null);
			return;
		case "customStyle":
			//@ Writable = false
			throw new PersonasIllegalAccess("setProperty(): The property 'customStyle' is Read-Only property.");
		case "id":
			//@ Writable = false
			throw new PersonasIllegalAccess("setProperty(): The property 'id' is Read-Only property.");
		case "onAfterRefresh":
			//@ Writable = false
			throw new PersonasIllegalAccess("setProperty(): The property 'onAfterRefresh' is Read-Only property.");
		case "onBeforeRefresh":
			//@ Writable = false
			throw new PersonasIllegalAccess("setProperty(): The property 'onBeforeRefresh' is Read-Only property.");
		case "onEnter":
			//@ Writable = false
			throw new PersonasIllegalAccess("setProperty(): The property 'onEnter' is Read-Only property.");
		case "onLoad":
			//@ Writable = false
			throw new PersonasIllegalAccess("setProperty(): The property 'onLoad' is Read-Only property.");
		case "parent":
			//@ Writable = false
			throw new PersonasIllegalAccess("setProperty(): The property 'parent' is Read-Only property.");
		case "parentID":
			//@ Writable = false
			throw new PersonasIllegalAccess("setProperty(): The property 'parentID' is Read-Only property.");
		case "systemFocus":
			//@ Writable = false
			throw new PersonasIllegalAccess("setProperty(): The property 'systemFocus' is Read-Only property.");
		case "title":
			//@ Writable = false
			throw new PersonasIllegalAccess("setProperty(): The property 'title' is Read-Only property.");
		case "type":
			//@ Writable = false
			throw new PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only property.");
		}
	}
}
