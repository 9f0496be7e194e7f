package com.sap.platin.r3.personas.offline;

import com.sap.platin.r3.dataprovider.GuiDataMgr;
import com.sap.platin.r3.session.GuiSessionInfo;

import javax.security.auth.Subject;

/**
 * A session as it stands after logon, but not attached to an opened connection: it has its
 * session info and data manager. The real subject is built from the connection's system key,
 * which only an opened connection has, so scripts run here with an empty subject. The class keeps
 * the simple name GuiSession, because the scripting wrapper of an object is looked up by its
 * simple class name.
 */
public class GuiSession extends com.sap.platin.r3.session.GuiSession {

	public GuiSession() {
		setInfo(new GuiSessionInfo());
		setDataManager(new GuiDataMgr());
	}

	@Override
	public Subject getSubject(String userInfo, boolean addTransaction, boolean addProgram) {
		return new Subject();
	}
}
