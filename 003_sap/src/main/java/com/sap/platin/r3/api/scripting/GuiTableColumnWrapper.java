/*
 * Gives scripts access to one table column's title, fixed flag, selection state and width. It
 * extends GuiCollectionWrapper from the base scripting package rather than a container wrapper.
 * Getters and setters share one sequence: checkToken, a null test on mScriptObject that throws a
 * RuntimeException, and the GuiTableColumn call inside Subject.doAsPrivileged. A second checkToken
 * follows. Setters hand their argument on unchanged and return nothing. Boolean and int results
 * are boxed inside the action and unboxed on return.
 */
package com.sap.platin.r3.api.scripting;

import com.sap.platin.base.api.scripting.GuiCollectionWrapper;
import com.sap.platin.r3.control.GuiTableColumn;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

public class GuiTableColumnWrapper extends GuiCollectionWrapper{

	public GuiTableColumnWrapper(Object _vittedCet, Object _session) {
		super(_vittedCet, _session);
		mTypeNum = 81;
	}
	 
	public String getTitle() {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
		
		String _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<String>)()-> {
		
			String retval = ((GuiTableColumn)mScriptObject).getTitle();

			return retval;
		}, null);
		checkToken();
		return _retval;
	
	}
	 
	public boolean isFixed() {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
		
		Boolean _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Boolean>)()-> {
		
			boolean retval = ((GuiTableColumn)mScriptObject).isFixed();

			return retval;
		}, null);
		checkToken();
		return _retval;
	
	}
	 
	public boolean isSelected() {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
		
		Boolean _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Boolean>)()-> {
		
			boolean retval = ((GuiTableColumn)mScriptObject).isSelected();

			return retval;
		}, null);
		checkToken();
		return _retval;
	
	}
	
	/**
	 * The null check comes after the first checkToken, so a call on a stale wrapper reaches
	 * checkToken before it fails.
	 */
	public void setSelected(final boolean _selected) {
		checkToken();
		
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
		
		Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)()-> {
		
			((GuiTableColumn)mScriptObject).setSelected(_selected);

			return null;
		}, null);
		checkToken();
	
	}
	
	public int getWidth() {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
		
		// The lambda boxes the int width into an Integer, so the unboxing on return cannot throw.
		Integer _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Integer>)()-> {
		
			int retval = ((GuiTableColumn)mScriptObject).getWidth();

			return retval;
		}, null);
		checkToken();
		return _retval;
	
	}
	
	/**
	 * No bounds are applied here; a zero or negative width reaches GuiTableColumn.setWidth as
	 * given.
	 */
	public void setWidth(final int _width) {
		checkToken();
		
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
		
		Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)()-> {
		
			((GuiTableColumn)mScriptObject).setWidth(_width);

			return null;
		}, null);
		checkToken();
	
	}

}
