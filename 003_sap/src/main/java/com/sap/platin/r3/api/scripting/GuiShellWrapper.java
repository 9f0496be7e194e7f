/*
 * Lets scripts query and drive a GuiShell control and its context menu. Every public method
 * follows the same order. It calls checkToken, rejects a wrapper whose mScriptObject is null with
 * a RuntimeException, runs the GuiShell call inside Subject.doAsPrivileged under getSubject(), and
 * calls checkToken again before returning. A context menu that is returned goes through the
 * inherited wrap first, while the subtype string comes back as the control gives it. The three
 * selectors differ only in how the menu item is named: by function code, by visible text or by
 * position string, each passed on unchanged.
 */
package com.sap.platin.r3.api.scripting;

import com.sap.platin.r3.cet.GuiShell;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

public class GuiShellWrapper extends GuiVContainerWrapper{

	public GuiShellWrapper(Object _vittedCet, Object _session) {
		super(_vittedCet, _session);
		// Assigned after the superclass constructor runs, so 122 replaces any value
		// GuiVContainerWrapper set.
		mTypeNum = 122;
	}
	 
	public String getSubtype() {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
		
		// The null context passed last means the action runs with the subject's permissions alone,
		// not those of the calling stack.
		String _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>)()-> {
		
			String retval = ((GuiShell)mScriptObject).getSubtype();

			return retval;
		}, null);
		checkToken();
		return _retval;
	
	}
	 
	public Object getCurrentContextMenu() {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
		
		Object _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)()-> {
		
			// The menu is passed through wrap inside the privileged block, so wrapping also runs
			// as the subject.
			Object retval = wrap(((GuiShell)mScriptObject).getCurrentContextMenu());

			return retval;
		}, null);
		checkToken();
		return _retval;
	
	}
	 
	public void selectContextMenuItem(final String fcode) {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
		
		Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)()-> {
		
			((GuiShell)mScriptObject).selectContextMenuItem(fcode);

			return null;
		}, null);
		checkToken();
	
	}
	 
	public void selectContextMenuItemByText(final String text) {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
		
		Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)()-> {
		
			((GuiShell)mScriptObject).selectContextMenuItemByText(text);

			return null;
		}, null);
		checkToken();
	
	}
	 
	public void selectContextMenuItemByPosition(final String position) {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
		
		Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)()-> {
		
			((GuiShell)mScriptObject).selectContextMenuItemByPosition(position);

			return null;
		}, null);
		checkToken();
	
	}

}
