/*
 * Exposes a menu's Personas state to scripts: its enabled flag, its text, a font colour and three
 * background colours, plus a select action. It also maps string-based property access onto these.
 * Every public method traces the call, checks the token, rejects a released script object, runs
 * its work against the GuiMenu in Subject.doAsPrivileged under getSubject(), and checks the token
 * again. isEnabled and getText read the GuiMenu's own Personas getters, while the colour getters
 * read the Personas delegate and give null without one. Each setter creates the delegate on
 * demand, stores the value there and records it as a flavor augment with the Personas manager.
 * _getProperty and _setProperty dispatch by name and pass unknown names to the superclass.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.control.GuiMenu;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasGuiMenuI;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * Script wrapper that exposes the Personas properties and actions of a GuiMenu to JavaScript.
 */

public class PersonasGuiMenuWrapper extends PersonasGuiVComponentWrapper {

	// ---------------------------------------
	// Constructor
	// ---------------------------------------

	public PersonasGuiMenuWrapper(Object f_object, Object f_guiApplication) {
		super(f_object, f_guiApplication);
	}

	// ---------------------------------------
	// Public methods
	// ---------------------------------------

	public boolean isEnabled() {
		traceExecution("JavaScript call: " + getClass().getName() + ".isEnabled() started");

		checkToken();
		// A null mScriptObject marks the wrapper as no longer valid. Each public method in this
		// class throws RuntimeException at this point, before the component is touched.
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
		}
		// The flag is read from GuiMenu.isPersonasEnabled, not from the delegate that setEnabled
		// writes to. The Boolean returned by the privileged action is unboxed into retval.
		boolean retval = Subject.doAsPrivileged(getSubject(),
				(PrivilegedAction<Boolean>)() -> ((GuiMenu) mScriptObject).isPersonasEnabled(), null);
		// This second token check runs after the component was accessed, and the result is traced
		// and returned only if it returns normally.
		checkToken();
		traceExecution("JavaScript call: " + getClass().getName() + ".isEnabled() returns '" + retval + "'");
		return retval;
	}

	public void setEnabled(boolean _enabled) {
		traceExecution("JavaScript call: " + getClass().getName() + ".setEnabled('" + _enabled + "') started");

		checkToken();
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
		}
		Subject.doAsPrivileged(getSubject(), (PrivilegedAction)() -> {
			GuiMenu comp = (GuiMenu) mScriptObject;
			// The delegate is created on the first write and attached to the menu, and later
			// setters and colour getters reuse it instead of creating another.
			if (comp.getBasicPersonasDelegate() == null) {
				PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
						.createPersonasDelegateForGuiComponent(comp);
				comp.setPersonasDelegate(componentDelegate);
			}
			((PersonasGuiMenuI) comp.getBasicPersonasDelegate()).setEnabled(_enabled);
			// The value is also recorded with the Personas manager under "enabled", keyed by the
			// menu's Personas type and id. String.valueOf renders it as "true" or "false".
			comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "enabled", comp.getPersonasId(),
					String.valueOf(_enabled));
			return null;
		}, null);
		checkToken();
	}

	public String getText() {
		traceExecution("JavaScript call: " + getClass().getName() + ".getText() started");

		checkToken();
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
		}
		// The text comes from GuiMenu.getPersonasText, not from the delegate that setText writes
		// to.
		String retval = Subject.doAsPrivileged(getSubject(),
				(PrivilegedAction<String>) () -> ((GuiMenu) mScriptObject).getPersonasText(), null);
		checkToken();
		traceExecution("JavaScript call: " + getClass().getName() + ".getText() returns '" + retval + "'");
		return retval;
	}

	public void setText(String _text) {
		traceExecution("JavaScript call: " + getClass().getName() + ".setText('" + _text + "') started");

		checkToken();
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
		}
		Subject.doAsPrivileged(getSubject(), (PrivilegedAction)() -> {
			GuiMenu comp = (GuiMenu) mScriptObject;
			if (comp.getBasicPersonasDelegate() == null) {
				PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
						.createPersonasDelegateForGuiComponent(comp);
				comp.setPersonasDelegate(componentDelegate);
			}
			((PersonasGuiMenuI) comp.getBasicPersonasDelegate()).setText(_text);
			// For a null text, the delegate receives null itself, but String.valueOf records the
			// augment as the string "null".
			comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "text", comp.getPersonasId(),
					String.valueOf(_text));
			return null;
		}, null);
		checkToken();
	}

	public Object getFontColor() {
		traceExecution("JavaScript call: " + getClass().getName() + ".getFontColor() started");

		checkToken();
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
		}
		Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)() -> {
			Object ret = null;
			GuiMenu comp = (GuiMenu) mScriptObject;
			// With no delegate attached, null is returned and no delegate is created, so reading a
			// colour never changes the menu's Personas state.
			if (comp.getBasicPersonasDelegate() != null) {
				ret = ((PersonasGuiMenuI) comp.getBasicPersonasDelegate()).getFontColor();
			}
			return ret;
		}, null);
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
			GuiMenu comp = (GuiMenu) mScriptObject;
			if (comp.getBasicPersonasDelegate() == null) {
				PersonasBasicComponentI componentDelegate = comp.getPersonasManager().createPersonasDelegateForGuiComponent(comp);
				comp.setPersonasDelegate(componentDelegate);
			}
			((PersonasGuiMenuI) comp.getBasicPersonasDelegate()).setFontColor(_fontColor);
			comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontColor", comp.getPersonasId(),
					String.valueOf(_fontColor));
			return null;
		}, null);
		checkToken();
	}

	public Object getHeaderBackgroundColor() {
		traceExecution("JavaScript call: " + getClass().getName() + ".getHeaderBackgroundColor() started");

		checkToken();
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
		}
		Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)() -> {
			Object ret = null;
			GuiMenu comp = (GuiMenu) mScriptObject;
			// This follows the same rule as getFontColor: the header colour exists only on the
			// delegate, and null is returned when there is none.
			if (comp.getBasicPersonasDelegate() != null) {
				ret = ((PersonasGuiMenuI) comp.getBasicPersonasDelegate()).getHeaderBackgroundColor();
			}
			return ret;
		}, null);
		checkToken();
		traceExecution("JavaScript call: " + getClass().getName() + ".getHeaderBackgroundColor() returns '" + retval
				+ "'");
		return retval;
	}

	public void setHeaderBackgroundColor(Object _headerBackgroundColor) {
		traceExecution(
				"JavaScript call: " + getClass().getName() + ".setHeaderBackgroundColor('" + _headerBackgroundColor + "') started");

		checkToken();
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
		}
		Subject.doAsPrivileged(getSubject(), (PrivilegedAction)() -> {
			GuiMenu comp = (GuiMenu) mScriptObject;
			if (comp.getBasicPersonasDelegate() == null) {
				PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
						.createPersonasDelegateForGuiComponent(comp);
				comp.setPersonasDelegate(componentDelegate);
			}
			((PersonasGuiMenuI) comp.getBasicPersonasDelegate()).setHeaderBackgroundColor(_headerBackgroundColor);
			// The key passed to addFlavorAugment, here "headerBackgroundColor", is what
			// distinguishes this colour's record from the other colour setters, which all share
			// the same type and id.
			comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "headerBackgroundColor",
					comp.getPersonasId(), String.valueOf(_headerBackgroundColor));
			return null;
		}, null);
		checkToken();
	}

	public Object getDisabledBackgroundColor() {
		traceExecution("JavaScript call: " + getClass().getName() + ".getDisabledBackgroundColor() started");

		checkToken();
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
		}
		Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)() -> {
			Object ret = null;
			GuiMenu comp = (GuiMenu) mScriptObject;
			// This reads the disabled-state colour from the delegate and gives null without one.
			if (comp.getBasicPersonasDelegate() != null) {
				ret = ((PersonasGuiMenuI) comp.getBasicPersonasDelegate()).getDisabledBackgroundColor();
			}
			return ret;
		}, null);
		checkToken();
		traceExecution("JavaScript call: " + getClass().getName() + ".getDisabledBackgroundColor() returns '" + retval
				+ "'");
		return retval;
	}

	public void setDisabledBackgroundColor(Object _disabledBackgroundColor) {
		traceExecution(
				"JavaScript call: " + getClass().getName() + ".setDisabledBackgroundColor('" + _disabledBackgroundColor + "') started");

		checkToken();
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
		}
		Subject.doAsPrivileged(getSubject(), (PrivilegedAction)() -> {
			GuiMenu comp = (GuiMenu) mScriptObject;
			if (comp.getBasicPersonasDelegate() == null) {
				PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
						.createPersonasDelegateForGuiComponent(comp);
				comp.setPersonasDelegate(componentDelegate);
			}
			((PersonasGuiMenuI) comp.getBasicPersonasDelegate()).setDisabledBackgroundColor(_disabledBackgroundColor);
			// The value is recorded under "disabledBackgroundColor", and a null colour becomes the
			// text "null".
			comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "disabledBackgroundColor",
					comp.getPersonasId(), String.valueOf(_disabledBackgroundColor));
			return null;
		}, null);
		checkToken();
	}

	public Object getHoverBackgroundColor() {
		traceExecution("JavaScript call: " + getClass().getName() + ".getHoverBackgroundColor() started");

		checkToken();
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
		}
		Object retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)() -> {
			Object ret = null;
			GuiMenu comp = (GuiMenu) mScriptObject;
			// This reads the hover colour from the delegate and gives null when none is attached.
			if (comp.getBasicPersonasDelegate() != null) {
				ret = ((PersonasGuiMenuI) comp.getBasicPersonasDelegate()).getHoverBackgroundColor();
			}
			return ret;
		}, null);
		checkToken();
		traceExecution(
				"JavaScript call: " + getClass().getName() + ".getHoverBackgroundColor() returns '" + retval + "'");
		return retval;
	}

	public void setHoverBackgroundColor(Object _hoverBackgroundColor) {
		traceExecution(
				"JavaScript call: " + getClass().getName() + ".setHoverBackgroundColor('" + _hoverBackgroundColor + "') started");

		checkToken();
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
		}
		Subject.doAsPrivileged(getSubject(), (PrivilegedAction)() -> {
			GuiMenu comp = (GuiMenu) mScriptObject;
			if (comp.getBasicPersonasDelegate() == null) {
				PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
						.createPersonasDelegateForGuiComponent(comp);
				comp.setPersonasDelegate(componentDelegate);
			}
			((PersonasGuiMenuI) comp.getBasicPersonasDelegate()).setHoverBackgroundColor(_hoverBackgroundColor);
			// The value is recorded under "hoverBackgroundColor" for this menu's Personas type and
			// id.
			comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "hoverBackgroundColor",
					comp.getPersonasId(), String.valueOf(_hoverBackgroundColor));
			return null;
		}, null);
		checkToken();
	}

	public void select() {
		traceExecution("JavaScript call: " + getClass().getName() + ".select(        ) started");

		checkToken();
		if (mScriptObject == null) {
			throw new RuntimeException("script object " + getClass().getName() + " is no longer valid.");
		}
		// select acts on the GuiMenu directly: no delegate is created and no flavor augment is
		// recorded.
		Subject.doAsPrivileged(getSubject(), (PrivilegedAction)() -> {
			((GuiMenu) mScriptObject).select();
			return null;
		}, null);
		checkToken();
	}

	// =========================================
	// generic setProperty / getProperty methods
	// =========================================

	protected String _getProperty(String name) throws PersonasIllegalAccess, PersonasInvalidArgument {

		// Dispatch is by exact property name, and a null name throws NullPointerException from the
		// switch. Booleans come back as "true" or "false", and colours through toString, or null
		// when the getter gives null.
		switch (name) {

		case "backgroundColor":
			Object _backgroundColor = getBackgroundColor();
			return _backgroundColor != null ? _backgroundColor.toString() : null;

		case "clickable":
			return isClickable() ? "true" : "false";

		case "contextMenuVisible":
			// 'contextMenuVisible', 'customStyle', 'elementOrder', 'new', 'proxyUpdateAlways' and
			// 'separator' throw PersonasIllegalAccess both here and in _setProperty, so generic
			// access can neither read nor write them.
			throw new PersonasIllegalAccess("getProperty(): The property 'contextMenuVisible' is NOT Readable property.");

		case "customStyle":
			throw new PersonasIllegalAccess("getProperty(): The property 'customStyle' is NOT Readable property.");

		case "disabledBackgroundColor":
			Object _disabledBackgroundColor = getDisabledBackgroundColor();
			return _disabledBackgroundColor != null ? _disabledBackgroundColor.toString() : null;

		case "elementOrder":
			throw new PersonasIllegalAccess("getProperty(): The property 'elementOrder' is NOT Readable property.");

		case "enabled":
			return isEnabled() ? "true" : "false";

		case "fontColor":
			Object _fontColor = getFontColor();
			return _fontColor != null ? _fontColor.toString() : null;

		case "headerBackgroundColor":
			Object _headerBackgroundColor = getHeaderBackgroundColor();
			return _headerBackgroundColor != null ? _headerBackgroundColor.toString() : null;

		case "highlighted":
			return isHighlighted() ? "true" : "false";

		case "hoverBackgroundColor":
			Object _hoverBackgroundColor = getHoverBackgroundColor();
			return _hoverBackgroundColor != null ? _hoverBackgroundColor.toString() : null;

		case "id":
			return getId();

		case "new":
			throw new PersonasIllegalAccess("getProperty(): The property 'new' is NOT Readable property.");

		case "parent":
			// 'parent' is refused with PersonasInvalidArgument because its value is a component,
			// which cannot be returned as a string.
			throw new PersonasInvalidArgument(
					"getProperty(): The property 'parent' has a return type of 'GuiComponent' which is not supported by the getProperty function.");

		case "parentID":
			return getParentID();

		case "proxyUpdateAlways":
			throw new PersonasIllegalAccess("getProperty(): The property 'proxyUpdateAlways' is NOT Readable property.");

		case "separator":
			throw new PersonasIllegalAccess("getProperty(): The property 'separator' is NOT Readable property.");

		case "text":
			// This returns the text from getPersonasText, and may be null as no conversion is
			// applied.
			return getText();

		case "type":
			return getType();

		case "visible":
			return isVisible() ? "true" : "false";

		}

		// Names not matched above, for example 'backgroundColor' variants not listed, are passed
		// to the superclass.
		return super._getProperty(name);
	}

	/**
	 * Values arrive untyped and are converted to what each setter takes: strings via toString, and
	 * booleans via Boolean.valueOf applied to the string form.
	 */
	protected void _setProperty(String name, Object value) throws PersonasInvalidArgument, PersonasIllegalAccess {
		switch (name) {

		case "backgroundColor":
			setBackgroundColor(value != null ? value.toString() : null);
			return;

		case "clickable":
			// 'clickable', 'id', 'parentID', 'type' and 'visible' can be read through _getProperty
			// but are rejected here as read-only.
			throw new PersonasIllegalAccess("setProperty(): The property 'clickable' is Read-Only property.");

		case "contextMenuVisible":
			throw new PersonasIllegalAccess("setProperty(): The property 'contextMenuVisible' is Read-Only property.");

		case "customStyle":
			throw new PersonasIllegalAccess("setProperty(): The property 'customStyle' is Read-Only property.");

		case "disabledBackgroundColor":
			// A colour is passed as its string form, so a script value 42 arrives as "42", and
			// null stays null.
			setDisabledBackgroundColor(value != null ? value.toString() : null);
			return;

		case "elementOrder":
			throw new PersonasIllegalAccess("setProperty(): The property 'elementOrder' is Read-Only property.");

		case "enabled":
			// setEnabled takes a primitive boolean. "TRUE" gives true and "off" gives false, while
			// a null value unboxes the null Boolean and throws NullPointerException before
			// setEnabled runs.
			setEnabled(value != null ? Boolean.valueOf(value.toString()) : null);
			return;

		case "fontColor":
			setFontColor(value != null ? (Object) value.toString() : null);
			return;

		case "headerBackgroundColor":
			setHeaderBackgroundColor(value != null ? (Object) value.toString() : null);
			return;

		case "highlighted":
			// The same string-to-Boolean conversion is used, where any text other than "true" in
			// some letter case gives false.
			setHighlighted(value != null ? Boolean.valueOf(value.toString()) : null);
			return;

		case "hoverBackgroundColor":
			setHoverBackgroundColor(value != null ? (Object) value.toString() : null);
			return;

		case "id":
			throw new PersonasIllegalAccess("setProperty(): The property 'id' is Read-Only property.");

		case "new":
			throw new PersonasIllegalAccess("setProperty(): The property 'new' is Read-Only property.");

		case "parent":
			throw new PersonasIllegalAccess("setProperty(): The property 'parent' is Read-Only property.");

		case "parentID":
			throw new PersonasIllegalAccess("setProperty(): The property 'parentID' is Read-Only property.");

		case "proxyUpdateAlways":
			throw new PersonasIllegalAccess("setProperty(): The property 'proxyUpdateAlways' is Read-Only property.");

		case "separator":
			throw new PersonasIllegalAccess("setProperty(): The property 'separator' is Read-Only property.");

		case "text":
			// A null text is passed through as null, and any other value is stored as its toString
			// result.
			setText(value != null ? value.toString() : null);
			return;

		case "type":
			throw new PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only property.");

		case "visible":
			throw new PersonasIllegalAccess("setProperty(): The property 'visible' is Read-Only property.");

		}

		// Names not matched above are handed to the superclass unchanged.
		super._setProperty(name, value);
	}
}
