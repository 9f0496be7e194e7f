/*
 * Lets scripts read and set whether one table row is selected. It extends GuiCollectionWrapper and
 * sets mTypeNum to 82 after the superclass constructor. Both methods check the token, reject a
 * null mScriptObject with a RuntimeException, and call GuiTableRow inside Subject.doAsPrivileged
 * under getSubject(). The token is checked again on the way out.
 */
package com.sap.platin.r3.api.scripting;

import com.sap.platin.base.api.scripting.GuiCollectionWrapper;
import com.sap.platin.r3.control.GuiTableRow;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

public class GuiTableRowWrapper extends GuiCollectionWrapper{

	public GuiTableRowWrapper(Object _vittedCet, Object _session) {
		super(_vittedCet, _session);
		mTypeNum = 82;
	}
	 public boolean isSelected() {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
		
		Boolean _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Boolean>)()-> {
			boolean retval = ((GuiTableRow)mScriptObject).isSelected();
			return retval;
		}, null);
		checkToken();
		return _retval;
	}
	/**
	 * The flag is forwarded as given, so setting a state the row already has is left to
	 * GuiTableRow to handle.
	 */
	public void setSelected(final boolean _selected) {
		checkToken();
		
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");
		
		Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)()-> {
		
			((GuiTableRow)mScriptObject).setSelected(_selected);

			return null;
		}, null);
		checkToken();
	
	}

}
