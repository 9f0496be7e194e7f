/*
 * Gives scripts the caret position and maximum length of a text component, and lets them move the
 * caret. Each method runs the GuiTextComponent call inside Subject.doAsPrivileged under
 * getSubject(). The call is placed between two checkToken calls, after a null check on
 * mScriptObject. Int results are boxed in the action and unboxed on return.
 */
package com.sap.platin.r3.api.scripting;

import com.sap.platin.r3.control.GuiTextComponent;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

public class GuiTextComponentWrapper extends GuiVComponentWrapper{

	/**
	 * Unlike the other wrappers, this constructor leaves mTypeNum as the superclass set it.
	 * Subclasses such as GuiTextFieldWrapper assign their own value.
	 */
	public GuiTextComponentWrapper(Object _vittedCet, Object _session) {
		super(_vittedCet, _session);
	}
	 
	public int getCaretPosition() {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
		
		Integer _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>)()-> {
		
			int retval = ((GuiTextComponent)mScriptObject).getCaretPosition();

			return retval;
		}, null);
		checkToken();
		return _retval;
	
	}
	
	/**
	 * The position is passed on without a range check against getMaxLength or the text length.
	 */
	public void setCaretPosition(final int _caretPosition) {
		checkToken();
		
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
		
		Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)()-> {
	
			((GuiTextComponent)mScriptObject).setCaretPosition(_caretPosition);

			return null;
		}, null);
		checkToken();
	
	}
	 
	public int getMaxLength() {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
		
		Integer _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>)()-> {
		
			int retval = ((GuiTextComponent)mScriptObject).getMaxLength();

			return retval;
		}, null);
		checkToken();
		return _retval;
	
	}

}
