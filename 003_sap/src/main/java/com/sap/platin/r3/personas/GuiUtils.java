/*
 * Gives Personas scripts one object for working with the current session: console logging, opening
 * a browser URL after a permission check, alert, confirm, prompt and option dialogs, running or
 * fetching scripts, switching flavors and themes, a string key/value store, and measurement
 * logging. Most calls go to the session's PersonasManager. The flavor, theme and flavor-state
 * methods first update the manager and then send the same GuiSystemAction to the session. The
 * key/value table lives as long as this object, and getPersonasType identifies the component as
 * "utils".
 */
package com.sap.platin.r3.personas;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.cfw.BasicPersonasComponentI;
import com.sap.platin.base.notification.Notify;
import com.sap.platin.base.security.ApplicationPermission;
import com.sap.platin.base.util.GuiDesktopModel;
import com.sap.platin.r3.api.event.GuiSystemAction;
import com.sap.platin.r3.personas.api.PersonasGuiScriptI;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidScript;
import com.sap.platin.r3.personas.api.exception.PersonasResourceNotFound;
import com.sap.platin.r3.personas.util.PersonasScriptUtils;
import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.trace.T;

import java.io.IOException;
import java.security.AccessControlException;
import java.security.AccessController;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

import javax.swing.JOptionPane;

import org.openjdk.nashorn.api.scripting.ScriptObjectMirror;

public class GuiUtils implements BasicPersonasComponentI {

	private GuiSession mSession;
	/**
	 * Hashtable rejects null keys and values, so putPersonasValue and getPersonasValue skip nulls
	 * instead of letting a NullPointerException through.
	 */
	private Hashtable<String, String> mPersonasValues;

	public GuiUtils(GuiSession session) {
		mSession = session;
		mPersonasValues = new Hashtable<String, String>();
	}

	public void log(String message) {
		GuiApplication.currentApplication().getUtils().printConsole(message);
	}

	/**
	 * open an url in new browser window with security permission checking
	 * 
	 * @param _document
	 *            the document url
	 */
	public final void openUrl(String _document) {
		String document = _document;

		// A null argument throws NullPointerException here, before any tracing. The trimmed string
		// is used for both the permission check and the browser command.
		document = document.trim(); // remove leading and tailing whitespace

		if (T.race("DESKTOP")) {
			T.race("DESKTOP", "GuiUtils.openUrl(): open url: " + document);
		}

		try {

			// check for permission, this forces exception when there is no
			// privilege to open the browser
			AccessController.checkPermission(new ApplicationPermission(document, "openURL"));

			GuiDesktopModel.openCommand("Browser", new String[] { document }, false);
		} catch (AccessControlException e) {
			// The message quotes the caller's untrimmed string, not the trimmed one.
			String errorMessage = "Permission to open browser with url " + '"' + _document + '"' + " has been denied.";
			// A denial is reported through Notify and not rethrown, so the caller returns
			// normally.
			Notify.accessViolation(errorMessage, e);
		} catch (IOException e) {
			// I/O failures when starting the browser are only traced.
			T.raceError("GuiUtils.openUrl() exception occured:" + e, e);
		}
	}

	/**
	 * Executes specified JavaScript in the context of currently active flavor
	 */
	public boolean executeScript(String script, Object source) {

		if (T.race("SCRIPT")) {
			T.race("SCRIPT", "GuiUtils.executeScript(): " + script);
		}

		// Without a session the result is false; otherwise it is whatever the manager reports.
		boolean retVal = false;
		if (mSession != null) {
			retVal = mSession.getPersonasManager().executeScriptInCurrentContext(script, source);
		}

		return retVal;
	}

	/**
	 * Changes current Flavor
	 */
	public void changeFlavor(String flavorId) {

		// If the manager is null, no flavor is set and no event is sent.
		final PersonasManager pm = mSession.getPersonasManager();
		if (pm != null) {
			pm.setActiveFlavor(flavorId);
			// This system action string is the same one sent after every flavor, theme or state
			// change in this class.
			GuiSystemAction ev = new GuiSystemAction(mSession, "%_GS 0 4");
			mSession.guiEventOccurred(ev);
		}
	}

	/**
	 * Returns script with specified Id
	 */
	public String getScriptById(String scriptId) {
		final PersonasManager pm = mSession.getPersonasManager();
		// A missing manager, inactive Personas and an unknown id all end at the error trace and
		// return null.
		if (pm != null && pm.isPersonasActive()) {
			PersonasGuiScriptI script = pm.findScriptById(scriptId);
			if (script != null) {
				return script.getScript();
			}
		}
		T.raceError("GuiUtils.getScriptById(): No script with Id=" + scriptId);
		return null;
	}

	/**
	 * Shows specified message within OptionDialog
	 */
	public void showOptionDialog(String title, String text, long msgIcon, long msgType, Object onOptionDialogClose, String optionDialogId) {

		// swap message types 1 and 2 before showing the message box
		if (msgType == 2L) {
			// Only values 1 and 2 are exchanged, so a request for type 2 is shown as type 1; any
			// other value passes unchanged.
			msgType = 1L;
		} else if (msgType == 1L) {
			msgType = 2L;
		}

		long dec = GuiApplication.currentApplication().getUtils().showMessageBox(title, text, msgIcon, msgType);

		if (onOptionDialogClose != null) {
			// The callback runs only when it is a Nashorn function mirror; other objects are
			// ignored. It gets this object as its receiver and receives the box result and the
			// dialog id.
			if (onOptionDialogClose instanceof ScriptObjectMirror) {
				final ScriptObjectMirror som = (ScriptObjectMirror) onOptionDialogClose;
				if (som.isFunction()) {
					som.call(this, dec, optionDialogId);
				}
			}
		}
	}

	/**
	 * Shows Alert with specified message
	 */
	public void alert(String message) {
		GuiApplication.currentApplication().getUtils().showMessageBox("Alert", message, 2L, 0L);
	}

	/**
	 * Shows confirmation box
	 * 
	 * @return true if user confirmed or false if user denied
	 */
	public boolean confirm(String message) {
		boolean retVal = false;

		// Only a result of 1 counts as confirmed; any other result gives false.
		final long result = GuiApplication.currentApplication().getUtils().showMessageBox("Confirm", message, 1L, 2L);

		if (result == 1L) {
			retVal = true;
		}

		return retVal;
	}

	/**
	 * Prompts user with defined message and default response
	 */
	public String prompt(String message, String defaultValue) {
		// With no parent component the dialog is not tied to a session window; it returns null
		// when the user cancels.
		return JOptionPane.showInputDialog(message, defaultValue);
	}

	/**
	 * Puts Personas Value into Session Context
	 */
	public void putPersonasValue(String key, String value) {
		if (key != null && value != null) {
			mPersonasValues.put(key, value);
		}
	}

	/**
	 * Returns Persona Value for specified key
	 */
	public String getPersonasValue(String key) {
		String retVal = null;
		if (key != null) {
			retVal = mPersonasValues.get(key);
		}
		return retVal;
	}

	/**
	 * Includes the script resource with specified Id
	 * 
	 * @throws PersonasResourceNotFound
	 * @throws PersonasInvalidScript
	 */
	public Object include(String scriptResourceId, Boolean alwaysExectue) throws PersonasResourceNotFound, PersonasInvalidScript {
		Object retVal = null;
		if (mSession != null) {
			// Without a session the result is null; both Personas exceptions from the manager
			// reach the caller.
			retVal = mSession.getPersonasManager().includeScript(scriptResourceId);
		}
		return retVal;
	}

	/**
	 * Logs measurement into defined collection
	 */
	public void logMeasurement(String collectionId, Object data, String time) {
		if (T.race("PERSONAS")) {
			T.race("PERSONAS", "GuiUtils.logMeasurement(): " + collectionId + ", data: " + data + ", time: " + time);
		}

		String jsonData = null;

		// A String is taken as JSON already and passed as is; any other object is converted
		// through the manager.
		if (data instanceof String) {
			jsonData = (String) data;
		} else {
			jsonData = PersonasScriptUtils.convertToJSONString(mSession.getPersonasManager(), data);
		}

		if (time == null || time.length() == 0) {
			Date cd = Calendar.getInstance().getTime();
			// An empty or missing time becomes 18 characters: 14 digits from year to second, a
			// dot, and three millisecond digits, e.g. ending in "140509.123" for 14:05:09.123.
			time = (new SimpleDateFormat("yyyyMMddHHmmss.SSS")).format(cd);
		}

		mSession.getPersonasManager().logMeasurement(collectionId, jsonData, time);
	}

	/**
	 * Change to DEFAULT flavor
	 */
	public void changeToDefaultFlavor() {
		mSession.getPersonasManager().setActiveFlavor("*");
		GuiSystemAction ev = new GuiSystemAction(mSession, "%_GS 0 4");
		mSession.guiEventOccurred(ev);

	}

	/**
	 * Change to original SAP Screen
	 */
	public void changeToOriginalScreen() {
		mSession.getPersonasManager().setActiveFlavor("");
		GuiSystemAction ev = new GuiSystemAction(mSession, "%_GS 0 4");
		mSession.guiEventOccurred(ev);

	}

	/**
	 * The theme is set first and the system action follows, as in the flavor changes.
	 */
	public void setTheme(String themeId) {
		mSession.getPersonasManager().setTheme(themeId);
		GuiSystemAction ev = new GuiSystemAction(mSession, "%_GS 0 4");
		mSession.guiEventOccurred(ev);
	}

	public void resetFlavorState(String id, String property) {
		// The flavor state is reset for this id and property before the system action is sent.
		mSession.getPersonasManager().resetFlavorState(id, property);
		GuiSystemAction ev = new GuiSystemAction(mSession, "%_GS 0 4");
		mSession.guiEventOccurred(ev);
	}


	/**
	 * @see com.sap.platin.base.cfw.BasicPersonasComponentI#getPersonasType()
	 */
	@Override
	public String getPersonasType() {
		return "utils";
	}

}
