/*
 * Lets scripts find which tab of a GuiTabStrip is leftmost and which is selected. Both getters
 * follow the shared pattern: checkToken, a null check on mScriptObject, and the call inside
 * Subject.doAsPrivileged. Each tab returned passes through wrap before reaching the script, and
 * checkToken runs again afterward.
 */
package com.sap.platin.r3.api.scripting;

import com.sap.platin.r3.control.GuiTabStrip;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

public class GuiTabStripWrapper extends GuiVContainerWrapper{

	public GuiTabStripWrapper(Object _vittedCet, Object _session) {
		super(_vittedCet, _session);
		mTypeNum = 90;
	}
	 
	public Object getLeftTab() {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
		
		Object _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)()-> {
			// Wrapping happens inside the privileged action, so it runs under getSubject() as
			// well.
			Object retval = wrap(((GuiTabStrip)mScriptObject).getLeftTab());
			return retval;
		}, null);
		checkToken();
		return _retval;
	
	}
	 
	public Object getSelectedTab() {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
		
		Object _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)()-> {
			Object retval = wrap(((GuiTabStrip)mScriptObject).getSelectedTab());
			return retval;
		}, null);
		checkToken();
		return _retval;
	
	}

}
