/*
 * Lets scripts act on a single tab of a GuiTab control, either by scrolling the strip so the tab
 * is leftmost or by selecting it. Both methods check the token, reject a null mScriptObject, and
 * forward the call privileged under getSubject(). The token is checked again once the call
 * returns.
 */
package com.sap.platin.r3.api.scripting;

import com.sap.platin.r3.control.GuiTab;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

public class GuiTabWrapper extends GuiVContainerWrapper{

	public GuiTabWrapper(Object _vittedCet, Object _session) {
		super(_vittedCet, _session);
		mTypeNum = 91;
	}
	 
	public void scrollToLeft() {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
		
		Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)()-> {
			
			((GuiTab)mScriptObject).scrollToLeft();
			return null;
		}, null);
		checkToken();
	
	}
	 
	public void select() {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
		
		// No result is expected, so the action returns null and the method is void.
		Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)()-> {
			((GuiTab)mScriptObject).select();
			return null;
		}, null);
		checkToken();
	}

}
