/*
 * Exposes the position, size, text, font, colour, alignment and enabled state of one GUI component
 * to scripts, plus string-keyed property access. Each getter and setter follows the same sequence:
 * trace the call, call checkToken, reject a null mScriptObject, do the real work inside
 * Subject.doAsPrivileged under getSubject(), call checkToken again, and trace the result. Setters
 * write through a Personas delegate object, created on first use, and then record the new value as
 * a flavor augment with the component's Personas manager. Getters read either from the component
 * itself or from that delegate, depending on the property. _getProperty and _setProperty turn
 * property names and loosely typed values into calls to these typed accessors, and pass any name
 * they do not list to the superclass.
 */
package com.sap.platin.r3.personas.api.scripting;

import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasEnum_fontFamily;
import com.sap.platin.r3.personas.api.PersonasEnum_fontSize;
import com.sap.platin.r3.personas.api.PersonasEnum_fontStyle;
import com.sap.platin.r3.personas.api.PersonasEnum_fontWeight;
import com.sap.platin.r3.personas.api.PersonasEnum_horizontalAlign;
import com.sap.platin.r3.personas.api.PersonasEnum_textDecoration;
import com.sap.platin.r3.personas.api.PersonasGuiAtomicControlI;
import com.sap.platin.r3.personas.api.exception.PersonasIllegalAccess;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidArgument;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * Provides scripting access to the properties of an Atomic Control.
 * 
 * Extends: PersonasGuiVComponentWrapper
 * 
 * Read only properties: associatedLabel, clickable, id, parentID, type, visible
 * Read write properties: backgroundColor, disabledBackgroundColor, disabledFontColor, enabled, fontColor,
 *                        fontFamily, fontSize, fontStyle, fontWeight, height, highlighted, horizontalAlign,
 *                        hoverBackgroundColor, hoverFontColor, left, text, textDecoration, tooltip, top, width
 * Not readable properties: contextMenuVisible, customStyle, dataElement, new
 */

public class PersonasGuiAtomicControlWrapper extends PersonasGuiVComponentWrapper {
	
	
	/**
	 * Both arguments go straight to the superclass constructor. Every accessor below later reads
	 * mScriptObject and calls checkToken, so they act on whatever the superclass keeps from these
	 * two arguments.
	 */
	public PersonasGuiAtomicControlWrapper(Object scriptObject, Object manipulationToken) {
		super(scriptObject, manipulationToken);
	}
	
	// Property: top
	
	public int getTop() {
		// Reads the top coordinate from the component's own Personas state, not from the delegate,
		// so it works even before any setter has created a delegate. The trace lines bracket the
		// call so a log shows both the request and the returned value.
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getTop() started");
		checkToken();
		// A null mScriptObject means the wrapper no longer points at a component. The plain
		// RuntimeException is not one of the Personas exceptions, so callers such as _getProperty
		// pass it through unchanged.
		if(mScriptObject==null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		// A null AccessControlContext makes doAsPrivileged run the lambda under the subject's
		// principals, with no protection domains inherited from the calling script. The boxed
		// Integer result is unboxed with intValue.
		int retval = Subject.doAsPrivileged(getSubject(), 
				(PrivilegedAction<Integer>) () -> ((GuiVComponent)mScriptObject).getPersonasTop(), null).intValue(); 
		// checkToken runs again after the privileged read, so its check also covers the state
		// after the component was touched, before the value reaches the script.
		checkToken();
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getTop() returns '" + retval + "'");
		return retval;
	}
	
	public void setTop(int _top) {
		
		// Updates the top coordinate through the Personas delegate and records it as a flavor
		// augment. The same sequence repeats in every setter below, with only the delegate method
		// and the property key changing.
		traceExecution("JavaScript call: " + this.getClass().getName() + ".setTop('" + _top + "') started");
		checkToken();
		if(mScriptObject==null) {
		throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		// All component access, including delegate creation, happens inside the privileged action.
		// The lambda re-reads mScriptObject instead of using a value captured before the null
		// check.
		Subject.doAsPrivileged(getSubject(), 
		(PrivilegedAction<Void>) () -> {
		GuiVComponent comp = (GuiVComponent)mScriptObject;
		// Lazy creation: the first setter called on a component asks the Personas manager for a
		// delegate and stores it on the component. Later setters, and the getters that read from
		// the delegate, then find it already present.
		if(comp.getBasicPersonasDelegate() == null) {
		PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
		                                                .createPersonasDelegateForGuiComponent(comp);
		comp.setPersonasDelegate(componentDelegate);
		}
		((PersonasGuiAtomicControlI)comp.getBasicPersonasDelegate()).setTop(_top);
		// Records the change as the component type, the key "top", the component id and the value
		// as text. For example, setTop(120) records "120". Because this runs after the delegate
		// call, a throwing delegate leaves no augment behind.
		comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "top", comp.getPersonasId(), String.valueOf(_top));
		// A PrivilegedAction<Void> has to return something, and null is the only Void value.
		return null;
	   
		}, null);
		// The token is checked again after the write, matching the getters.
		checkToken();
		
		}	
	
	// Property: left
	
	public int getLeft() {
		// Same as getTop, but reads the component's Personas left coordinate.
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getLeft() started");
		checkToken();
		if(mScriptObject==null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		int retval = Subject.doAsPrivileged(getSubject(), 
				(PrivilegedAction<Integer>) () -> ((GuiVComponent)mScriptObject).getPersonasLeft(), null).intValue(); 
		checkToken();
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getLeft() returns '" + retval + "'");
		return retval;
	}
	
	public void setLeft(int _left) {
		
		// Same sequence as setTop. The delegate receives the new left value and the augment key is
		// "left".
		traceExecution("JavaScript call: " + this.getClass().getName() + ".setLeft('" + _left + "') started");
		checkToken();
		if(mScriptObject==null) {
		throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Subject.doAsPrivileged(getSubject(), 
		(PrivilegedAction<Void>) () -> {
		GuiVComponent comp = (GuiVComponent)mScriptObject;
		if(comp.getBasicPersonasDelegate() == null) {
		PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
		                                                .createPersonasDelegateForGuiComponent(comp);
		comp.setPersonasDelegate(componentDelegate);
		}
		((PersonasGuiAtomicControlI)comp.getBasicPersonasDelegate()).setLeft(_left);
		// For example, setLeft(-5) records the text "-5". Negative values pass through unchanged
		// because the code here checks no range.
		comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "left", comp.getPersonasId(), String.valueOf(_left));
		return null;
	   
		}, null);
		checkToken();
		
		}	
	
	// Property: width
	
	public int getWidth() {
		// Width is read from the component itself, like top and left, so no delegate is needed.
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getWidth() started");
		checkToken();
		if(mScriptObject==null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		int retval = Subject.doAsPrivileged(getSubject(), 
				(PrivilegedAction<Integer>) () -> ((GuiVComponent)mScriptObject).getPersonasWidth(), null).intValue(); 
		checkToken();
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getWidth() returns '" + retval + "'");
		return retval;
	}
	
	public void setWidth(int _width) {
		
		// Writes the width through the lazily created delegate, then records it under the key
		// "width".
		traceExecution("JavaScript call: " + this.getClass().getName() + ".setWidth('" + _width + "') started");
		checkToken();
		if(mScriptObject==null) {
		throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Subject.doAsPrivileged(getSubject(), 
		(PrivilegedAction<Void>) () -> {
		GuiVComponent comp = (GuiVComponent)mScriptObject;
		if(comp.getBasicPersonasDelegate() == null) {
		PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
		                                                .createPersonasDelegateForGuiComponent(comp);
		comp.setPersonasDelegate(componentDelegate);
		}
		((PersonasGuiAtomicControlI)comp.getBasicPersonasDelegate()).setWidth(_width);
		// The int is recorded in decimal, so width 300 is stored as "300".
		comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "width", comp.getPersonasId(), String.valueOf(_width));
		return null;
	   
		}, null);
		checkToken();
		
		}	
	
	// Property: height
	
	public int getHeight() {
		// Height is read from the component's Personas state, not from the delegate.
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeight() started");
		checkToken();
		if(mScriptObject==null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		int retval = Subject.doAsPrivileged(getSubject(), 
				(PrivilegedAction<Integer>) () -> ((GuiVComponent)mScriptObject).getPersonasHeight(), null).intValue(); 
		checkToken();
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getHeight() returns '" + retval + "'");
		return retval;
	}
	
	public void setHeight(int _height) {
		
		// Writes the height through the delegate, then records it under "height". The same
		// ordering rules as setTop apply.
		traceExecution("JavaScript call: " + this.getClass().getName() + ".setHeight('" + _height + "') started");
		checkToken();
		if(mScriptObject==null) {
		throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Subject.doAsPrivileged(getSubject(), 
		(PrivilegedAction<Void>) () -> {
		GuiVComponent comp = (GuiVComponent)mScriptObject;
		if(comp.getBasicPersonasDelegate() == null) {
		PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
		                                                .createPersonasDelegateForGuiComponent(comp);
		comp.setPersonasDelegate(componentDelegate);
		}
		((PersonasGuiAtomicControlI)comp.getBasicPersonasDelegate()).setHeight(_height);
		// The recorded text is String.valueOf of the int, for example "48" for 48.
		comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "height", comp.getPersonasId(), String.valueOf(_height));
		return null;
	   
		}, null);
		checkToken();
		
		}	
	
	// Property: fontFamily
	
	public String getFontFamily() {
		// Unlike top or text, the font family is read only from the delegate. Until some setter
		// has created a delegate for this component, this getter returns null.
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontFamily() started");
		checkToken();
		if(mScriptObject==null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		String retval = Subject.doAsPrivileged(getSubject(), 
				(PrivilegedAction<String>) () -> {
					GuiVComponent comp = (GuiVComponent)mScriptObject;
			  		// When a delegate exists, its value, typed as Object, is turned into text with
			  		// toString. A null value from the delegate stays null.
			  		if(comp.getBasicPersonasDelegate() != null) { 
			  			Object _fontFamily = ((PersonasGuiAtomicControlI)comp.getBasicPersonasDelegate()).getFontFamily();
			  			if(_fontFamily != null) {
			  				return _fontFamily.toString();
			  			}
			  			else {
			  				return null;
			  			}
			  		}
					return null;
		}, null);
		checkToken();
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontFamily() returns '" + retval + "'");
		return retval;
	}
	
	public void setFontFamily(String _fontFamily) {
		
		// The script passes text, which is converted to a PersonasEnum_fontFamily before it
		// reaches the delegate.
		traceExecution("JavaScript call: " + this.getClass().getName() + ".setFontFamily('" + _fontFamily + "') started");
		checkToken();
		if(mScriptObject==null) {
		throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Subject.doAsPrivileged(getSubject(), 
		(PrivilegedAction<Void>) () -> {
		GuiVComponent comp = (GuiVComponent)mScriptObject;
		if(comp.getBasicPersonasDelegate() == null) {
		PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
		                                                .createPersonasDelegateForGuiComponent(comp);
		comp.setPersonasDelegate(componentDelegate);
		}
		((PersonasGuiAtomicControlI)comp.getBasicPersonasDelegate()).setFontFamily(PersonasEnum_fontFamily.fromString(String.valueOf(_fontFamily)));
		// The augment stores the script's raw text, not the enum, so later readers of the augment
		// see exactly what the script passed.
		comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontFamily", comp.getPersonasId(), String.valueOf(_fontFamily));
		return null;
	   
		}, null);
		checkToken();
		
		}	
	
	// Property: horizontalAlign
	
	public String getHorizontalAlign() {
		// Horizontal alignment is read from the component's getHorizontalAlign, not from the
		// delegate. So it does not depend on a setter having created one, unlike the font getters.
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getHorizontalAlign() started");
		checkToken();
		if(mScriptObject==null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		String retval = Subject.doAsPrivileged(getSubject(), 
				(PrivilegedAction<String>) () -> {
			  		// Whatever object the component returns is turned into text with toString.
			  		// Null stays null.
			  		Object _getHorizontalAlign = ((GuiVComponent)mScriptObject).getHorizontalAlign();
			  		if(_getHorizontalAlign != null) {
			  			return _getHorizontalAlign.toString();
			  		}
				 	return null;
		}, null);
		checkToken();
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getHorizontalAlign() returns '" + retval + "'");
		return retval;
	}
	
	public void setHorizontalAlign(String _horizontalAlign) {
		
		// Converts the text to PersonasEnum_horizontalAlign for the delegate, then records the raw
		// text under "horizontalAlign".
		traceExecution("JavaScript call: " + this.getClass().getName() + ".setHorizontalAlign('" + _horizontalAlign + "') started");
		checkToken();
		if(mScriptObject==null) {
		throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Subject.doAsPrivileged(getSubject(), 
		(PrivilegedAction<Void>) () -> {
		GuiVComponent comp = (GuiVComponent)mScriptObject;
		if(comp.getBasicPersonasDelegate() == null) {
		PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
		                                                .createPersonasDelegateForGuiComponent(comp);
		comp.setPersonasDelegate(componentDelegate);
		}
		((PersonasGuiAtomicControlI)comp.getBasicPersonasDelegate()).setHorizontalAlign(PersonasEnum_horizontalAlign.fromString(String.valueOf(_horizontalAlign)));
		comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "horizontalAlign", comp.getPersonasId(), String.valueOf(_horizontalAlign));
		return null;
	   
		}, null);
		checkToken();
		
		}	
	
	// Property: fontSize
	
	public String getFontSize() {
		// Reads only from the delegate, so the result is null when no setter has yet created one
		// for this component.
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontSize() started");
		checkToken();
		if(mScriptObject==null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		String retval = Subject.doAsPrivileged(getSubject(), 
				(PrivilegedAction<String>) () -> {
					GuiVComponent comp = (GuiVComponent)mScriptObject;
			  		if(comp.getBasicPersonasDelegate() != null) { 
			  			// The delegate's value is converted with toString when it is non-null.
			  			Object _fontSize = ((PersonasGuiAtomicControlI)comp.getBasicPersonasDelegate()).getFontSize();
			  			if(_fontSize != null) {
			  				return _fontSize.toString();
			  			}
			  			else {
			  				return null;
			  			}
			  		}
					return null;
		}, null);
		checkToken();
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontSize() returns '" + retval + "'");
		return retval;
	}
	
	public void setFontSize(String _fontSize) {
		
		// Converts the text with PersonasEnum_fontSize.fromString for the delegate, then records
		// the raw text under "fontSize".
		traceExecution("JavaScript call: " + this.getClass().getName() + ".setFontSize('" + _fontSize + "') started");
		checkToken();
		if(mScriptObject==null) {
		throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Subject.doAsPrivileged(getSubject(), 
		(PrivilegedAction<Void>) () -> {
		GuiVComponent comp = (GuiVComponent)mScriptObject;
		if(comp.getBasicPersonasDelegate() == null) {
		PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
		                                                .createPersonasDelegateForGuiComponent(comp);
		comp.setPersonasDelegate(componentDelegate);
		}
		((PersonasGuiAtomicControlI)comp.getBasicPersonasDelegate()).setFontSize(PersonasEnum_fontSize.fromString(String.valueOf(_fontSize)));
		comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontSize", comp.getPersonasId(), String.valueOf(_fontSize));
		return null;
	   
		}, null);
		checkToken();
		
		}	
	
	// Property: textDecoration
	
	public String getTextDecoration() {
		// Text decoration comes only from the delegate. As with the other font getters, null means
		// either no delegate yet or no value on it.
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getTextDecoration() started");
		checkToken();
		if(mScriptObject==null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		String retval = Subject.doAsPrivileged(getSubject(), 
				(PrivilegedAction<String>) () -> {
					GuiVComponent comp = (GuiVComponent)mScriptObject;
			  		if(comp.getBasicPersonasDelegate() != null) { 
			  			Object _textDecoration = ((PersonasGuiAtomicControlI)comp.getBasicPersonasDelegate()).getTextDecoration();
			  			if(_textDecoration != null) {
			  				return _textDecoration.toString();
			  			}
			  			else {
			  				return null;
			  			}
			  		}
					return null;
		}, null);
		checkToken();
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getTextDecoration() returns '" + retval + "'");
		return retval;
	}
	
	public void setTextDecoration(String _textDecoration) {
		
		// Converts the text to PersonasEnum_textDecoration for the delegate, then records the
		// unconverted text under "textDecoration".
		traceExecution("JavaScript call: " + this.getClass().getName() + ".setTextDecoration('" + _textDecoration + "') started");
		checkToken();
		if(mScriptObject==null) {
		throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Subject.doAsPrivileged(getSubject(), 
		(PrivilegedAction<Void>) () -> {
		GuiVComponent comp = (GuiVComponent)mScriptObject;
		if(comp.getBasicPersonasDelegate() == null) {
		PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
		                                                .createPersonasDelegateForGuiComponent(comp);
		comp.setPersonasDelegate(componentDelegate);
		}
		((PersonasGuiAtomicControlI)comp.getBasicPersonasDelegate()).setTextDecoration(PersonasEnum_textDecoration.fromString(String.valueOf(_textDecoration)));
		comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "textDecoration", comp.getPersonasId(), String.valueOf(_textDecoration));
		return null;
	   
		}, null);
		checkToken();
		
		}	
	
	// Property: text
	
	public String getText() {
		// Text is read straight from the component's Personas text, not from the delegate.
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getText() started");
		checkToken();
		if(mScriptObject==null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		String retval = Subject.doAsPrivileged(getSubject(), 
				(PrivilegedAction<String>) () -> ((GuiVComponent)mScriptObject).getPersonasText(), null);
		checkToken();
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getText() returns '" + retval + "'");
		return retval;
	}
	
	public void setText(String _text) {
		
		// Text needs no enum conversion: the String goes to the delegate unchanged.
		traceExecution("JavaScript call: " + this.getClass().getName() + ".setText('" + _text + "') started");
		checkToken();
		if(mScriptObject==null) {
		throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Subject.doAsPrivileged(getSubject(), 
		(PrivilegedAction<Void>) () -> {
		GuiVComponent comp = (GuiVComponent)mScriptObject;
		if(comp.getBasicPersonasDelegate() == null) {
		PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
		                                                .createPersonasDelegateForGuiComponent(comp);
		comp.setPersonasDelegate(componentDelegate);
		}
		((PersonasGuiAtomicControlI)comp.getBasicPersonasDelegate()).setText(_text);
		// A null text is passed to the delegate as null but recorded as the text "null", because
		// String.valueOf is applied only on the augment path.
		comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "text", comp.getPersonasId(), String.valueOf(_text));
		return null;
	   
		}, null);
		checkToken();
		
		}	
	
	// Property: fontStyle
	
	public String getFontStyle() {
		// Reads only from the delegate and converts its value with toString. The result is null
		// before any delegate exists.
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontStyle() started");
		checkToken();
		if(mScriptObject==null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		String retval = Subject.doAsPrivileged(getSubject(), 
				(PrivilegedAction<String>) () -> {
					GuiVComponent comp = (GuiVComponent)mScriptObject;
			  		if(comp.getBasicPersonasDelegate() != null) { 
			  			Object _fontStyle = ((PersonasGuiAtomicControlI)comp.getBasicPersonasDelegate()).getFontStyle();
			  			if(_fontStyle != null) {
			  				return _fontStyle.toString();
			  			}
			  			else {
			  				return null;
			  			}
			  		}
					return null;
		}, null);
		checkToken();
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontStyle() returns '" + retval + "'");
		return retval;
	}
	
	public void setFontStyle(String _fontStyle) {
		
		// Converts the text to PersonasEnum_fontStyle for the delegate, then records the raw text
		// under "fontStyle".
		traceExecution("JavaScript call: " + this.getClass().getName() + ".setFontStyle('" + _fontStyle + "') started");
		checkToken();
		if(mScriptObject==null) {
		throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Subject.doAsPrivileged(getSubject(), 
		(PrivilegedAction<Void>) () -> {
		GuiVComponent comp = (GuiVComponent)mScriptObject;
		if(comp.getBasicPersonasDelegate() == null) {
		PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
		                                                .createPersonasDelegateForGuiComponent(comp);
		comp.setPersonasDelegate(componentDelegate);
		}
		((PersonasGuiAtomicControlI)comp.getBasicPersonasDelegate()).setFontStyle(PersonasEnum_fontStyle.fromString(String.valueOf(_fontStyle)));
		comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontStyle", comp.getPersonasId(), String.valueOf(_fontStyle));
		return null;
	   
		}, null);
		checkToken();
		
		}	
	
	// Property: fontColor
	
	public Object getFontColor() {
		// Colours are returned as the delegate's own Object, with no toString conversion. Callers
		// such as _getProperty do the string conversion themselves.
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontColor() started");
		checkToken();
		if(mScriptObject==null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Object retval = Subject.doAsPrivileged(getSubject(), 
				(PrivilegedAction<Object>) () -> {
					GuiVComponent comp = (GuiVComponent)mScriptObject;
			  		if(comp.getBasicPersonasDelegate() != null) { 
			  			// The delegate's colour object is returned as is, so its runtime type is
			  			// whatever the delegate holds.
			  			return ((PersonasGuiAtomicControlI)comp.getBasicPersonasDelegate()).getFontColor();
			  		}
					return null;
		}, null);
		checkToken();
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontColor() returns '" + retval + "'");
		return retval;
	}
	
	public void setFontColor(Object _fontColor) {
		
		// The colour is passed to the delegate untouched as an Object. Only the augment receives
		// its String.valueOf form, for example the text a String colour already holds.
		traceExecution("JavaScript call: " + this.getClass().getName() + ".setFontColor('" + _fontColor + "') started");
		checkToken();
		if(mScriptObject==null) {
		throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Subject.doAsPrivileged(getSubject(), 
		(PrivilegedAction<Void>) () -> {
		GuiVComponent comp = (GuiVComponent)mScriptObject;
		if(comp.getBasicPersonasDelegate() == null) {
		PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
		                                                .createPersonasDelegateForGuiComponent(comp);
		comp.setPersonasDelegate(componentDelegate);
		}
		((PersonasGuiAtomicControlI)comp.getBasicPersonasDelegate()).setFontColor(_fontColor);
		comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontColor", comp.getPersonasId(), String.valueOf(_fontColor));
		return null;
	   
		}, null);
		checkToken();
		
		}	
	
	// Property: fontWeight
	
	public String getFontWeight() {
		// Reads the font weight only from the delegate and converts it with toString. The result
		// is null when no delegate or no value is present.
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontWeight() started");
		checkToken();
		if(mScriptObject==null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		String retval = Subject.doAsPrivileged(getSubject(), 
				(PrivilegedAction<String>) () -> {
					GuiVComponent comp = (GuiVComponent)mScriptObject;
			  		if(comp.getBasicPersonasDelegate() != null) { 
			  			Object _fontWeight = ((PersonasGuiAtomicControlI)comp.getBasicPersonasDelegate()).getFontWeight();
			  			if(_fontWeight != null) {
			  				return _fontWeight.toString();
			  			}
			  			else {
			  				return null;
			  			}
			  		}
					return null;
		}, null);
		checkToken();
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getFontWeight() returns '" + retval + "'");
		return retval;
	}
	
	public void setFontWeight(String _fontWeight) {
		
		// Converts the text to PersonasEnum_fontWeight for the delegate, then records the raw text
		// under "fontWeight".
		traceExecution("JavaScript call: " + this.getClass().getName() + ".setFontWeight('" + _fontWeight + "') started");
		checkToken();
		if(mScriptObject==null) {
		throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Subject.doAsPrivileged(getSubject(), 
		(PrivilegedAction<Void>) () -> {
		GuiVComponent comp = (GuiVComponent)mScriptObject;
		if(comp.getBasicPersonasDelegate() == null) {
		PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
		                                                .createPersonasDelegateForGuiComponent(comp);
		comp.setPersonasDelegate(componentDelegate);
		}
		((PersonasGuiAtomicControlI)comp.getBasicPersonasDelegate()).setFontWeight(PersonasEnum_fontWeight.fromString(String.valueOf(_fontWeight)));
		comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "fontWeight", comp.getPersonasId(), String.valueOf(_fontWeight));
		return null;
	   
		}, null);
		checkToken();
		
		}	
	
	// Property: disabledFontColor
	
	public Object getDisabledFontColor() {
		// Like fontColor, this returns the delegate's Object unconverted, or null when the
		// component has no delegate yet.
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledFontColor() started");
		checkToken();
		if(mScriptObject==null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Object retval = Subject.doAsPrivileged(getSubject(), 
				(PrivilegedAction<Object>) () -> {
					GuiVComponent comp = (GuiVComponent)mScriptObject;
			  		if(comp.getBasicPersonasDelegate() != null) { 
			  			return ((PersonasGuiAtomicControlI)comp.getBasicPersonasDelegate()).getDisabledFontColor();
			  		}
					return null;
		}, null);
		checkToken();
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledFontColor() returns '" + retval + "'");
		return retval;
	}
	
	public void setDisabledFontColor(Object _disabledFontColor) {
		
		// Hands the colour object to the delegate unchanged and records its String.valueOf text
		// under "disabledFontColor".
		traceExecution("JavaScript call: " + this.getClass().getName() + ".setDisabledFontColor('" + _disabledFontColor + "') started");
		checkToken();
		if(mScriptObject==null) {
		throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Subject.doAsPrivileged(getSubject(), 
		(PrivilegedAction<Void>) () -> {
		GuiVComponent comp = (GuiVComponent)mScriptObject;
		if(comp.getBasicPersonasDelegate() == null) {
		PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
		                                                .createPersonasDelegateForGuiComponent(comp);
		comp.setPersonasDelegate(componentDelegate);
		}
		((PersonasGuiAtomicControlI)comp.getBasicPersonasDelegate()).setDisabledFontColor(_disabledFontColor);
		comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "disabledFontColor", comp.getPersonasId(), String.valueOf(_disabledFontColor));
		return null;
	   
		}, null);
		checkToken();
		
		}	
	
	// Property: hoverBackgroundColor
	
	public Object getHoverBackgroundColor() {
		// Returns the delegate's hover background colour as an Object, or null while no delegate
		// exists.
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getHoverBackgroundColor() started");
		checkToken();
		if(mScriptObject==null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Object retval = Subject.doAsPrivileged(getSubject(), 
				(PrivilegedAction<Object>) () -> {
					GuiVComponent comp = (GuiVComponent)mScriptObject;
			  		if(comp.getBasicPersonasDelegate() != null) { 
			  			return ((PersonasGuiAtomicControlI)comp.getBasicPersonasDelegate()).getHoverBackgroundColor();
			  		}
					return null;
		}, null);
		checkToken();
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getHoverBackgroundColor() returns '" + retval + "'");
		return retval;
	}
	
	public void setHoverBackgroundColor(Object _hoverBackgroundColor) {
		
		// Same colour path as setFontColor: the object goes unchanged to the delegate, and its
		// text form is recorded under "hoverBackgroundColor".
		traceExecution("JavaScript call: " + this.getClass().getName() + ".setHoverBackgroundColor('" + _hoverBackgroundColor + "') started");
		checkToken();
		if(mScriptObject==null) {
		throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Subject.doAsPrivileged(getSubject(), 
		(PrivilegedAction<Void>) () -> {
		GuiVComponent comp = (GuiVComponent)mScriptObject;
		if(comp.getBasicPersonasDelegate() == null) {
		PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
		                                                .createPersonasDelegateForGuiComponent(comp);
		comp.setPersonasDelegate(componentDelegate);
		}
		((PersonasGuiAtomicControlI)comp.getBasicPersonasDelegate()).setHoverBackgroundColor(_hoverBackgroundColor);
		comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "hoverBackgroundColor", comp.getPersonasId(), String.valueOf(_hoverBackgroundColor));
		return null;
	   
		}, null);
		checkToken();
		
		}	
	
	// Property: disabledBackgroundColor
	
	public Object getDisabledBackgroundColor() {
		// Returns the delegate's disabled background colour, or null when there is no delegate.
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledBackgroundColor() started");
		checkToken();
		if(mScriptObject==null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Object retval = Subject.doAsPrivileged(getSubject(), 
				(PrivilegedAction<Object>) () -> {
					GuiVComponent comp = (GuiVComponent)mScriptObject;
			  		if(comp.getBasicPersonasDelegate() != null) { 
			  			return ((PersonasGuiAtomicControlI)comp.getBasicPersonasDelegate()).getDisabledBackgroundColor();
			  		}
					return null;
		}, null);
		checkToken();
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getDisabledBackgroundColor() returns '" + retval + "'");
		return retval;
	}
	
	public void setDisabledBackgroundColor(Object _disabledBackgroundColor) {
		
		// Passes the colour object through to the delegate and records its text under
		// "disabledBackgroundColor".
		traceExecution("JavaScript call: " + this.getClass().getName() + ".setDisabledBackgroundColor('" + _disabledBackgroundColor + "') started");
		checkToken();
		if(mScriptObject==null) {
		throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Subject.doAsPrivileged(getSubject(), 
		(PrivilegedAction<Void>) () -> {
		GuiVComponent comp = (GuiVComponent)mScriptObject;
		if(comp.getBasicPersonasDelegate() == null) {
		PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
		                                                .createPersonasDelegateForGuiComponent(comp);
		comp.setPersonasDelegate(componentDelegate);
		}
		((PersonasGuiAtomicControlI)comp.getBasicPersonasDelegate()).setDisabledBackgroundColor(_disabledBackgroundColor);
		comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "disabledBackgroundColor", comp.getPersonasId(), String.valueOf(_disabledBackgroundColor));
		return null;
	   
		}, null);
		checkToken();
		
		}	
	
	// Property: enabled
	
	public boolean isEnabled() {
		// Enabled state is read from the component itself, through isPersonasEnabled, and unboxed
		// with booleanValue.
		traceExecution("JavaScript call: " + this.getClass().getName() + ".isEnabled() started");
		checkToken();
		if(mScriptObject==null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		boolean retval = Subject.doAsPrivileged(getSubject(), 
				(PrivilegedAction<Boolean>) () -> ((GuiVComponent)mScriptObject).isPersonasEnabled(), null).booleanValue(); 
		checkToken();
		traceExecution("JavaScript call: " + this.getClass().getName() + ".isEnabled() returns '" + retval + "'");
		return retval;
	}
	
	public void setEnabled(boolean _enabled) {
		
		// Writes the flag through the delegate, which is created if needed, and records it under
		// "enabled".
		traceExecution("JavaScript call: " + this.getClass().getName() + ".setEnabled('" + _enabled + "') started");
		checkToken();
		if(mScriptObject==null) {
		throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Subject.doAsPrivileged(getSubject(), 
		(PrivilegedAction<Void>) () -> {
		GuiVComponent comp = (GuiVComponent)mScriptObject;
		if(comp.getBasicPersonasDelegate() == null) {
		PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
		                                                .createPersonasDelegateForGuiComponent(comp);
		comp.setPersonasDelegate(componentDelegate);
		}
		((PersonasGuiAtomicControlI)comp.getBasicPersonasDelegate()).setEnabled(_enabled);
		// String.valueOf of a boolean gives exactly "true" or "false", so only those two texts are
		// recorded.
		comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "enabled", comp.getPersonasId(), String.valueOf(_enabled));
		return null;
	   
		}, null);
		checkToken();
		
		}	
	
	// Property: hoverFontColor
	
	public Object getHoverFontColor() {
		// Returns the delegate's hover font colour object, or null before a delegate exists.
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getHoverFontColor() started");
		checkToken();
		if(mScriptObject==null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Object retval = Subject.doAsPrivileged(getSubject(), 
				(PrivilegedAction<Object>) () -> {
					GuiVComponent comp = (GuiVComponent)mScriptObject;
			  		if(comp.getBasicPersonasDelegate() != null) { 
			  			return ((PersonasGuiAtomicControlI)comp.getBasicPersonasDelegate()).getHoverFontColor();
			  		}
					return null;
		}, null);
		checkToken();
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getHoverFontColor() returns '" + retval + "'");
		return retval;
	}
	
	public void setHoverFontColor(Object _hoverFontColor) {
		
		// The colour object goes unchanged to the delegate, and its String.valueOf form is
		// recorded under "hoverFontColor".
		traceExecution("JavaScript call: " + this.getClass().getName() + ".setHoverFontColor('" + _hoverFontColor + "') started");
		checkToken();
		if(mScriptObject==null) {
		throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Subject.doAsPrivileged(getSubject(), 
		(PrivilegedAction<Void>) () -> {
		GuiVComponent comp = (GuiVComponent)mScriptObject;
		if(comp.getBasicPersonasDelegate() == null) {
		PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
		                                                .createPersonasDelegateForGuiComponent(comp);
		comp.setPersonasDelegate(componentDelegate);
		}
		((PersonasGuiAtomicControlI)comp.getBasicPersonasDelegate()).setHoverFontColor(_hoverFontColor);
		comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "hoverFontColor", comp.getPersonasId(), String.valueOf(_hoverFontColor));
		return null;
	   
		}, null);
		checkToken();
		
		}	
	
	// Property: tooltip
	
	public String getTooltip() {
		// The tooltip is read from the component's Personas tooltip, not from the delegate.
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getTooltip() started");
		checkToken();
		if(mScriptObject==null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		String retval = Subject.doAsPrivileged(getSubject(), 
				(PrivilegedAction<String>) () -> ((GuiVComponent)mScriptObject).getPersonasTooltip(), null);
		checkToken();
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getTooltip() returns '" + retval + "'");
		return retval;
	}
	
	public void setTooltip(String _tooltip) {
		
		// Sends the String to the delegate as given and records it under "tooltip". A null tooltip
		// is recorded as "null".
		traceExecution("JavaScript call: " + this.getClass().getName() + ".setTooltip('" + _tooltip + "') started");
		checkToken();
		if(mScriptObject==null) {
		throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		Subject.doAsPrivileged(getSubject(), 
		(PrivilegedAction<Void>) () -> {
		GuiVComponent comp = (GuiVComponent)mScriptObject;
		if(comp.getBasicPersonasDelegate() == null) {
		PersonasBasicComponentI componentDelegate = comp.getPersonasManager()
		                                                .createPersonasDelegateForGuiComponent(comp);
		comp.setPersonasDelegate(componentDelegate);
		}
		((PersonasGuiAtomicControlI)comp.getBasicPersonasDelegate()).setTooltip(_tooltip);
		comp.getPersonasManager().addFlavorAugment(comp.getPersonasType(), "tooltip", comp.getPersonasId(), String.valueOf(_tooltip));
		return null;
	   
		}, null);
		checkToken();
		
		}	
	
	// Property: associatedLabel. This property is READ ONLY.
	
	public String getAssociatedLabel() {
		// There is no setter for this property in this class, and _setProperty rejects the name
		// "associatedLabel" with PersonasIllegalAccess.
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getAssociatedLabel() started");
		checkToken();
		if(mScriptObject==null) {
			throw new RuntimeException("script object " + this.getClass().getName() + " is no longer valid.");
		}
		String retval = Subject.doAsPrivileged(getSubject(), 
				(PrivilegedAction<String>) () -> ((GuiVComponent)mScriptObject).getAssociatedLabel(), null);
		checkToken();
		traceExecution("JavaScript call: " + this.getClass().getName() + ".getAssociatedLabel() returns '" + retval + "'");
		return retval;
	}
	
	/*
	*@see com.sap.platin.r3.personas.api.scripting.PersonasGuiVComponentWrapper#_getProperty(java.lang.String)
	*/
	
	@Override
	protected String _getProperty(String name) throws PersonasIllegalAccess, PersonasInvalidArgument {
	    // Every branch yields text or null. Numbers and booleans are turned into strings, and
	    // names that are not readable throw instead of returning.
	    String returnValue = null;
	    // The switch is case-sensitive, so "Top" does not match "top" and goes to the superclass.
	    // A null name makes the String switch throw NullPointerException before any case is tried.
	    switch (name) {
	        case "associatedLabel":
	            returnValue = getAssociatedLabel();
	            break;
	        case "backgroundColor":
	            // getBackgroundColor is not defined in this class. A non-null result is converted
	            // with String.valueOf, and null stays null.
	            Object _backgroundColor = getBackgroundColor();
	            returnValue = _backgroundColor != null ? String.valueOf(_backgroundColor) : null;
	            break;
	        case "clickable":
	            // Booleans are mapped to the exact texts "true" and "false".
	            returnValue = isClickable() ? "true" : "false";
	            break;
	        case "contextMenuVisible":
	            // These names can be set only through the superclass path, or not at all. Reading
	            // them throws PersonasIllegalAccess instead of returning null.
	            throw new PersonasIllegalAccess("getProperty(): The property 'contextMenuVisible' is NOT Readable property.");
	        case "customStyle":
	            throw new PersonasIllegalAccess("getProperty(): The property 'customStyle' is NOT Readable property.");
	        case "dataElement":
	            throw new PersonasIllegalAccess("getProperty(): The property 'dataElement' is NOT Readable property.");
	        case "disabledBackgroundColor":
	            Object _disabledBackgroundColor = getDisabledBackgroundColor();
	            returnValue = _disabledBackgroundColor != null ? String.valueOf(_disabledBackgroundColor) : null;
	            break;
	        case "disabledFontColor":
	            Object _disabledFontColor = getDisabledFontColor();
	            returnValue = _disabledFontColor != null ? String.valueOf(_disabledFontColor) : null;
	            break;
	        case "enabled":
	            returnValue = isEnabled() ? "true" : "false";
	            break;
	        case "fontColor":
	            Object _fontColor = getFontColor();
	            returnValue = _fontColor != null ? String.valueOf(_fontColor) : null;
	            break;
	        case "fontFamily":
	            Object _fontFamily = getFontFamily();
	            returnValue = _fontFamily != null ? String.valueOf(_fontFamily) : null;
	            break;
	        case "fontSize":
	            Object _fontSize = getFontSize();
	            returnValue = _fontSize != null ? String.valueOf(_fontSize) : null;
	            break;
	        case "fontStyle":
	            Object _fontStyle = getFontStyle();
	            returnValue = _fontStyle != null ? String.valueOf(_fontStyle) : null;
	            break;
	        case "fontWeight":
	            Object _fontWeight = getFontWeight();
	            returnValue = _fontWeight != null ? String.valueOf(_fontWeight) : null;
	            break;
	        case "height":
	            // int getters never give null here. Height 48 becomes "48", and a negative
	            // coordinate keeps its minus sign.
	            returnValue = String.valueOf(getHeight());
	            break;
	        case "highlighted":
	            returnValue = isHighlighted() ? "true" : "false";
	            break;
	        case "horizontalAlign":
	            Object _horizontalAlign = getHorizontalAlign();
	            returnValue = _horizontalAlign != null ? String.valueOf(_horizontalAlign) : null;
	            break;
	        case "hoverBackgroundColor":
	            Object _hoverBackgroundColor = getHoverBackgroundColor();
	            returnValue = _hoverBackgroundColor != null ? String.valueOf(_hoverBackgroundColor) : null;
	            break;
	        case "hoverFontColor":
	            Object _hoverFontColor = getHoverFontColor();
	            returnValue = _hoverFontColor != null ? String.valueOf(_hoverFontColor) : null;
	            break;
	        case "id":
	            // The id, parentID and type getters are not defined in this class, and their
	            // String results are returned as they are.
	            returnValue = getId();
	            break;
	        case "left":
	            returnValue = String.valueOf(getLeft());
	            break;
	        case "new":
	            throw new PersonasIllegalAccess("getProperty(): The property 'new' is NOT Readable property.");
	        case "parent":
	            // "parent" throws PersonasInvalidArgument instead of PersonasIllegalAccess,
	            // because its value is a component and cannot be given as text.
	            throw new PersonasInvalidArgument("getProperty(): The property 'parent' has a return type of 'GuiComponent' which is not supported by the getProperty function.");
	        case "parentID":
	            returnValue = getParentID();
	            break;
	        case "text":
	            returnValue = getText();
	            break;
	        case "textDecoration":
	            Object _textDecoration = getTextDecoration();
	            returnValue = _textDecoration != null ? String.valueOf(_textDecoration) : null;
	            break;
	        case "tooltip":
	            returnValue = getTooltip();
	            break;
	        case "top":
	            returnValue = String.valueOf(getTop());
	            break;
	        case "type":
	            returnValue = getType();
	            break;
	        case "visible":
	            returnValue = isVisible() ? "true" : "false";
	            break;
	        case "width":
	            returnValue = String.valueOf(getWidth());
	            break;
	    
	        // Any name not listed above is resolved by the superclass, which decides what it
	        // returns or throws.
	        default:
	            returnValue = super._getProperty(name);
	            break;
		}
	    return returnValue;
	}
	
	
	/*
	*
	* @throws PersonasIllegalAccess Thrown if property is read only
	* @throws PersonasInvalidArgument Thrown if setting the property failed
	*/
	@Override
	protected void _setProperty(String name, Object value) throws PersonasInvalidArgument, PersonasIllegalAccess {
	    // Converts the loosely typed script value to each setter's parameter type before calling
	    // it. Read-only names throw PersonasIllegalAccess before any conversion.
	    switch (name) {
	        case "associatedLabel":
	            // Each read-only name is rejected up front, so no delegate is created and no
	            // augment is recorded.
	            throw new PersonasIllegalAccess("setProperty(): The property 'associatedLabel' is Read-Only property.");
	        case "backgroundColor":
	            // Non-null values are turned into text with String.valueOf. For example, an
	            // Integer 255 becomes "255" before it reaches the setter.
	            setBackgroundColor(value != null ? String.valueOf(value) : null);
	            break;
	        case "clickable":
	            throw new PersonasIllegalAccess("setProperty(): The property 'clickable' is Read-Only property.");
	        case "contextMenuVisible":
	            throw new PersonasIllegalAccess("setProperty(): The property 'contextMenuVisible' is Read-Only property.");
	        case "customStyle":
	            throw new PersonasIllegalAccess("setProperty(): The property 'customStyle' is Read-Only property.");
	        case "dataElement":
	            throw new PersonasIllegalAccess("setProperty(): The property 'dataElement' is Read-Only property.");
	        case "disabledBackgroundColor":
	            setDisabledBackgroundColor(value != null ? String.valueOf(value) : null);
	            break;
	        case "disabledFontColor":
	            setDisabledFontColor(value != null ? String.valueOf(value) : null);
	            break;
	        case "enabled":
	            // Boolean.valueOf(String) is true only for "true" in any letter case. For example,
	            // "TRUE" gives true, while "yes" or "1" gives false.
	            setEnabled(value != null ? Boolean.valueOf(String.valueOf(value)) : null);
	            break;
	        case "fontColor":
	            // The colour setters accept Object, but always receive a String here, so the
	            // delegate sees the text form rather than the original object.
	            setFontColor(value != null ? String.valueOf(value) : null);
	            break;
	        case "fontFamily":
	            setFontFamily(value != null ? String.valueOf(value) : null);
	            break;
	        case "fontSize":
	            setFontSize(value != null ? String.valueOf(value) : null);
	            break;
	        case "fontStyle":
	            setFontStyle(value != null ? String.valueOf(value) : null);
	            break;
	        case "fontWeight":
	            setFontWeight(value != null ? String.valueOf(value) : null);
	            break;
	        case "height":
	            // The text is trimmed before parsing, so " 40 " becomes 40. Input such as "40px"
	            // or "4.5" makes Integer.valueOf throw NumberFormatException, which is neither
	            // declared Personas exception and passes through as is.
	            setHeight(value != null ? Integer.valueOf(String.valueOf(value).trim()) : null);
	            break;
	        case "highlighted":
	            // setHighlighted is not defined in this class. The value follows the same
	            // Boolean.valueOf rule as "enabled".
	            setHighlighted(value != null ? Boolean.valueOf(String.valueOf(value)) : null);
	            break;
	        case "horizontalAlign":
	            setHorizontalAlign(value != null ? String.valueOf(value) : null);
	            break;
	        case "hoverBackgroundColor":
	            setHoverBackgroundColor(value != null ? String.valueOf(value) : null);
	            break;
	        case "hoverFontColor":
	            setHoverFontColor(value != null ? String.valueOf(value) : null);
	            break;
	        case "id":
	            throw new PersonasIllegalAccess("setProperty(): The property 'id' is Read-Only property.");
	        case "left":
	            // left is parsed like height. For example, "-12" gives -12, and an empty or blank
	            // value fails to parse.
	            setLeft(value != null ? Integer.valueOf(String.valueOf(value).trim()) : null);
	            break;
	        case "new":
	            throw new PersonasIllegalAccess("setProperty(): The property 'new' is Read-Only property.");
	        case "parent":
	            throw new PersonasIllegalAccess("setProperty(): The property 'parent' is Read-Only property.");
	        case "parentID":
	            throw new PersonasIllegalAccess("setProperty(): The property 'parentID' is Read-Only property.");
	        case "text":
	            // Text values reach setText as their String.valueOf form. A number 7 becomes "7".
	            setText(value != null ? String.valueOf(value) : null);
	            break;
	        case "textDecoration":
	            setTextDecoration(value != null ? String.valueOf(value) : null);
	            break;
	        case "tooltip":
	            setTooltip(value != null ? String.valueOf(value) : null);
	            break;
	        case "top":
	            // top is parsed like height and left, after trimming surrounding spaces.
	            setTop(value != null ? Integer.valueOf(String.valueOf(value).trim()) : null);
	            break;
	        case "type":
	            throw new PersonasIllegalAccess("setProperty(): The property 'type' is Read-Only property.");
	        case "visible":
	            throw new PersonasIllegalAccess("setProperty(): The property 'visible' is Read-Only property.");
	        case "width":
	            // width is parsed the same way as the other coordinates.
	            setWidth(value != null ? Integer.valueOf(String.valueOf(value).trim()) : null);
	            break;
	    
	        default:
	            // Names not listed here, including any that differ only in letter case, are handed
	            // to the superclass's _setProperty.
	            super._setProperty(name, value);
	            break;
	    }
	}
	
}
