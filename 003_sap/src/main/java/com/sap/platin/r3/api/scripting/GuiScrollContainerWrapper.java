/*
 * Gives scripts the vertical and horizontal scroll bars of a scroll container, type number 72.
 * Both getters follow one order: check the token, reject a null script object, fetch and wrap the
 * bar under the wrapper's subject, then check the token again.
 */
package com.sap.platin.r3.api.scripting;

import com.sap.platin.r3.control.GuiScrollContainer;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * Scroll container wrapper, type number 72; it gives scripts the two scroll bars.
 */
public class GuiScrollContainerWrapper extends GuiVContainerWrapper {

	public GuiScrollContainerWrapper(Object _vittedCet, Object _session) {
		super(_vittedCet, _session);
		mTypeNum = 72;
	}

	public Object getVerticalScrollbar() {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");

		// Passing null as the context makes the call run as the subject without the caller's
		// access control context.
		Object _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)()-> {
			Object retval = wrap(((GuiScrollContainer)mScriptObject).getVerticalScrollbar());
			return retval;
		}, null);
		checkToken();
		return _retval;
	}

	public Object getHorizontalScrollbar() {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");

		Object _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)()-> {
			Object retval = wrap(((GuiScrollContainer)mScriptObject).getHorizontalScrollbar());
			return retval;
		}, null);
		checkToken();
		return _retval;
	}
}
