/*
 * Exposes a menu bar's Personas font colour to scripts and maps string-based property access onto
 * typed accessors. Each accessor traces the call, checks the token and rejects a released script
 * object. It then runs its work against the GuiMenuBar inside Subject.doAsPrivileged under
 * getSubject(), and checks the token again afterwards. The colour is read from the component's
 * Personas delegate, which gives null while no delegate exists. Writing the colour creates the
 * delegate on demand, stores the value there and also records it as a flavor augment with the
 * Personas manager. _getProperty and _setProperty dispatch by property name, reject fixed names as
 * unreadable or read-only, and pass every other name to the superclass.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.control.GuiMenuBar;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasGuiMenuBarI;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * Script wrapper that exposes the Personas properties of a GuiMenuBar to JavaScript.
 */

public class PersonasGuiMenuBarWrapper extends PersonasGuiVComponentWrapper {

	// ---------------------------------------
	// Constructor
	// ---------------------------------------

	public PersonasGuiMenuBarWrapper(Object f_object, Object f_guiApplication) {
		super(f_object, f_guiApplication);
	}

	// ---------------------------------------
	// Public methods
	// ---------------------------------------

	public Object getFontColor() {
		traceExecution("JavaScript call: " + getClass().getName() + ".getFontColor() started");

		checkToken();
		// A null mScriptObject means the wrapper no longer points at a component, so the call
		// fails with RuntimeException before anything is read.
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
		}
		// The lambda runs under getSubject() with a null access control context, and its result
		// becomes the method's return value.
		Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)() -> {
			Object ret = null;
			GuiMenuBar comp = (GuiMenuBar) mScriptObject;
			// Reading never creates a delegate, so a menu bar with no Personas delegate attached
			// returns null here.
			if (comp.getBasicPersonasDelegate() != null) {
				ret = ((PersonasGuiMenuBarI) comp.getBasicPersonasDelegate()).getFontColor();
			}
			return ret;
		}, null);
		// The token is checked again after the component was accessed, and the trace and return
		// below follow only when this check returns normally.
		checkToken();
		traceExecution("JavaScript call: " + getClass().getName() + ".getFontColor() returns '" + retval + "'");
		return retval;
	}

	public void setFontColor(Object _fontColor) {
		traceExecution("JavaScript call: " + getClass().getName() + ".setFontColor('" + _fontColor + "') started");

		checkToken();
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
		}
		Subject.doAsPrivileged(getSubject(), (PrivilegedAction)() -> {
			GuiMenuBar comp = (GuiMenuBar) mScriptObject;
			// The delegate is created lazily on the first write and attached to the component, so
			// later reads through getFontColor find it and return the stored colour.
			if (comp.getBasicPersonasDelegate() == null) {
				PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
				comp.setPersonasDelegate(componentDelegate);
			}
			((PersonasGuiMenuBarI) comp.getBasicPersonasDelegate()).setFontColor(_fontColor);
			// Once the delegate holds the colour, it is also recorded with the Personas manager
			// under the component's Personas type and id. String.valueOf turns a null colour into
			// the text "null".
			comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontColor", comp.getPersonasId(),
					String.valueOf(_fontColor));
			return null;
		}, null);
		checkToken();
	}

	// =========================================
	// generic setProperty / getProperty methods
	// =========================================

	protected String _getProperty(String name) throws PersonasIllegalAccess, PersonasInvalidArgument {

		// Properties are matched by exact name, and a null name makes the switch throw
		// NullPointerException. Booleans come back as "true" or "false", and colours through
		// toString, or null when the getter gives null.
		switch (name) {

			case "backgroundColor":
				Object _backgroundColor = getBackgroundColor();
				return _backgroundColor != null ? _backgroundColor.toString() : null;

			case "clickable":
				return isClickable()? "true" : "false";

			case "contextMenuVisible":
				throw new PersonasIllegalAccess("getProperty(): The property 'contextMenuVisible' is NOT Readable property.");

			case "customStyle":
				throw new PersonasIllegalAccess("getProperty(): The property 'customStyle' is NOT Readable property.");

			case "elementOrder":
				throw new PersonasIllegalAccess("getProperty(): The property 'elementOrder' is NOT Readable property.");

			case "fontColor":
				Object _fontColor = getFontColor();
				return _fontColor != null ? _fontColor.toString() : null;

			case "highlighted":
				return isHighlighted()? "true" : "false";

			case "id":
				return getId();

			case "parent":
				// 'parent' is refused with PersonasInvalidArgument rather than
				// PersonasIllegalAccess because its value is a component, which getProperty cannot
				// return as text.
				throw new PersonasInvalidArgument("getProperty(): The property 'parent' has a return type of 'GuiComponent' which is not supported by the getProperty function.");

			case "parentID":
				return getParentID();

			case "type":
				return getType();

			case "visible":
				return isVisible()? "true" : "false";

		}

		// Any name not matched above, for example 'enabled' or 'text', is passed to the
		// superclass.
		return super._getProperty(name);
	}

	protected void _setProperty(String name, Object value) throws PersonasInvalidArgument, PersonasIllegalAccess
	{
		switch (name) {

			case "backgroundColor":
				setBackgroundColor(value != null ? value.toString() : null);
				return;

			case "clickable":
				throw new PersonasIllegalAccess("setProperty(): The property 'clickable' is Read-Only property.");

			case "contextMenuVisible":
				throw new PersonasIllegalAccess("setProperty(): The property 'contextMenuVisible' is Read-Only property.");

			case "customStyle":
				throw new PersonasIllegalAccess("setProperty(): The property 'customStyle' is Read-Only property.");

			case "elementOrder":
				throw new PersonasIllegalAccess("setProperty(): The property 'elementOrder' is Read-Only property.");

			case "fontColor":
				// The value is turned into its string form before it is stored, so a script
				// passing the number 255 stores "255". A null value stays null.
				setFontColor(value != null ? (Object) value.toString() : null);
				return;

			case "highlighted":
				// Boolean.valueOf treats "true" in any letter case as true and maps every other
				// text, such as "yes" or "1", to false.
				setHighlighted(value != null ? Boolean.valueOf(value.toString()) : null);
				return;

			case "id":
				throw new PersonasIllegalAccess("setProperty(): The property 'id' is Read-Only property.");

			case "parent":
				throw new PersonasIllegalAccess("setProperty(): The property 'parent' is Read-Only property.");

			case "parentID":
				throw new PersonasIllegalAccess("setProperty(): The property 'parentID' is Read-Only property.");

			case "type":
				throw new PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only property.");

			case "visible":
				throw new PersonasIllegalAccess("setProperty(): The property 'visible' is Read-Only property.");

		}

		// Names not matched above are handed to the superclass unchanged.
		super._setProperty(name, value);
	}
}
