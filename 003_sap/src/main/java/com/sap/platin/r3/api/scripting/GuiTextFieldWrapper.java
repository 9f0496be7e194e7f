/*
 * Adds text reading and writing, and the required flag, to the text component wrapper for
 * GuiTextField controls. Its constructor sets mTypeNum to 31, which replaces the value
 * GuiTextComponentWrapper leaves in place. Every method uses the same order: checkToken, a null
 * test on mScriptObject, the GuiTextField call inside Subject.doAsPrivileged under getSubject(),
 * and checkToken again.
 */
package com.sap.platin.r3.api.scripting;

import com.sap.platin.r3.control.GuiTextField;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

public class GuiTextFieldWrapper extends GuiTextComponentWrapper{

	public GuiTextFieldWrapper(Object _vittedCet, Object _session) {
		super(_vittedCet, _session);
		mTypeNum = 31;
	}
	
	/**
	 * Overrides an inherited getText so the text is read from the field control rather than
	 * through the superclass.
	 */
	@Override
	public String getText() {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
		
		String _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>)()-> {
		
			String retval = ((GuiTextField)mScriptObject).getText();

			return retval;
		}, null);
		checkToken();
		return _retval;
	
	}
	
	/**
	 * The text is handed to GuiTextField.setText unchanged, including null, so any limit such as
	 * getMaxLength is not enforced here.
	 */
	public void setText(final String _text) {
		checkToken();
		
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
		
		Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)()-> {
		
			((GuiTextField)mScriptObject).setText(_text);
			
			return null;
		}, null);
		checkToken();
	
	}
	 
	public boolean isRequired() {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
		
		Boolean _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Boolean>)()-> {
		
			boolean retval = ((GuiTextField)mScriptObject).isRequired();

			return retval;
		}, null);
		checkToken();
		return _retval;
	
	}

}
