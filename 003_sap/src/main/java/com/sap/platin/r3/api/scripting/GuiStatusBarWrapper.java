/*
 * Gives scripts read access to the current status bar message and lets them trigger its click
 * actions. The message can be read as its type, number, id, parameters and popup flag. Each method
 * calls checkToken, fails with a RuntimeException when mScriptObject is null, and forwards to
 * GuiStatusBar inside Subject.doAsPrivileged under getSubject(). It then calls checkToken again.
 * Getters return the control's values untouched. None of the returned values is wrapped, since all
 * are strings or booleans. The click methods return null from the action and nothing to the
 * caller.
 */
package com.sap.platin.r3.api.scripting;

import com.sap.platin.r3.control.GuiStatusBar;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

public class GuiStatusBarWrapper extends GuiVComponentWrapper{

	public GuiStatusBarWrapper(Object _vittedCet, Object _session) {
		super(_vittedCet, _session);
		mTypeNum = 103;
	}
	 
	public String getMessageType() {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
		
		String _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>)()-> {
		
			String retval = ((GuiStatusBar)mScriptObject).getMessageType();

			return retval;
		}, null);
		checkToken();
		return _retval;
	
	}
	 
	public String getMessageNumber() {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
		
		String _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>)()-> {
			String retval = ((GuiStatusBar)mScriptObject).getMessageNumber();
			return retval;
		}, null);
		checkToken();
		return _retval;
	
	}
	 
	public String getMessageId() {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
		
		String _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>)()-> {	
			String retval = ((GuiStatusBar)mScriptObject).getMessageId();
			return retval;
		}, null);
		checkToken();
		return _retval;
	
	}
	 
	/**
	 * The lambda boxes the control's boolean into a Boolean, so the unboxing on return never meets
	 * null.
	 */
	public boolean isMessageAsPopup() {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
		
		Boolean _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Boolean>)()-> {
			boolean retval = ((GuiStatusBar)mScriptObject).isMessageAsPopup();
			return retval;
		}, null);
		checkToken();
		return _retval;
	
	}
	 
	/**
	 * The index goes straight to the control with no range check here, so what an out-of-range
	 * index yields is up to GuiStatusBar.
	 */
	public String getMessageParameter(final int index) {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
		
		String _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>)()-> {	
			String retval = ((GuiStatusBar)mScriptObject).getMessageParameter(index);
			return retval;
		}, null);
		checkToken();
		return _retval;
	
	}
	 
	/**
	 * The action returns null only because PrivilegedAction needs a result; the click's effect
	 * happens inside the control.
	 */
	public void doubleClick() {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
		
		Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)()-> {	
			((GuiStatusBar)mScriptObject).doubleClick();
			return null;
		}, null);
		checkToken();
	
	}
	 
	public boolean isServiceRequest() {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
		
		Boolean _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Boolean>)()-> {
			boolean retval = ((GuiStatusBar)mScriptObject).isServiceRequest();
			return retval;
		}, null);
		checkToken();
		return _retval;
	
	}
	 
	/**
	 * The click is forwarded whatever isServiceRequest currently reports; this wrapper does not
	 * check that flag first.
	 */
	public void serviceRequestClick() {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
		
		Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)()-> {	
			((GuiStatusBar)mScriptObject).serviceRequestClick();
			return null;
		}, null);
		checkToken();
	
	}
	 
	public void createSupportMessageClick() {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
		
		Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)()-> {	
			((GuiStatusBar)mScriptObject).createSupportMessageClick();
			return null;
		}, null);
		checkToken();
	
	}

}
