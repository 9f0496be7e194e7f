/*
 * Exposes a session to scripts: reading its active window and its info, and starting or calling
 * transactions or sending commands by code string. Each method runs the same sequence of guard,
 * privileged session call and second token check. The two getters pass the session's result
 * through wrap before returning it, while the three command methods return nothing.
 */
package com.sap.platin.r3.api.scripting;

import com.sap.platin.r3.session.GuiSession;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * Scripting wrapper for a session; every call checks the token, rejects a released script
 * object, then runs the session method under this wrapper's subject.
 */
public class GuiSessionWrapper extends GuiContainerWrapper {

	public GuiSessionWrapper(Object _session, Object _fromSession) {
		super(_session, _fromSession);
		mTypeNum = 12;
	}

	public Object getActiveWindow() {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");

		// Passing a null access control context runs the action in a fresh context with the
		// subject's permissions, not under the permissions of the calling script's stack.
		Object _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)()-> {
			Object retval = wrap(((GuiSession)mScriptObject).getActiveWindow());
			return retval;
		}, null);
		checkToken();
		return _retval;
	}

	public Object getInfo() {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");

		Object _retval = Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)()-> {
			Object retval = wrap(((GuiSession)mScriptObject).getInfo());
			return retval;
		}, null);
		checkToken();
		return _retval;
	}

	public void startTransaction(String tcode) {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");

		// The session call returns nothing, so the action returns null only to fit the
		// PrivilegedAction type.
		Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)()-> {
			((GuiSession)mScriptObject).startTransaction(tcode);
			return null;
		}, null);
		// This check runs after the transaction has already started, so it cannot undo it.
		checkToken();
	}

	public void callTransaction(String tcode) {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");

		Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)()-> {
			((GuiSession)mScriptObject).callTransaction(tcode);
			return null;
		}, null);
		checkToken();
	}

	public void sendCommand(String command) {
		checkToken();
		if (mScriptObject == null)
			throw new RuntimeException("script object "+this.getClass().getName()+" is no longer valid.");

		Subject.doAsPrivileged(getSubject(), (PrivilegedAction<Object>)()-> {
			((GuiSession)mScriptObject).sendCommand(command);
			return null;
		}, null);
		checkToken();
	}
}
