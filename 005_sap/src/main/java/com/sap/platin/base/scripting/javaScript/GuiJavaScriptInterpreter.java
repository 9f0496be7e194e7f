/*
 * Runs JavaScript through a javax.script engine on behalf of the GUI scripting layer and calls
 * script-defined event functions (onStartRequest, onEndRequest, onSessionCreate, onSessionDelete,
 * onHit, onError) when the matching do* method is called. Each instance is built either for global
 * scope, with no connection or session, or for one connection and session. Before scripts run,
 * createNewScope binds wrapper objects such as application, connection, session, window and
 * userarea into the engine scope, and presetVariable records their names so cleanUp can remove
 * them again. Failures of the event functions are routed into the script's own onError function.
 */
package com.sap.platin.base.scripting.javaScript;

import com.sap.guiservices.scripting.base.GuiScriptWrapper;
import com.sap.guiservices.scripting.base.GuiScriptWrapperUserI;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.awt.swing.BasicJOptionPane;
import com.sap.platin.base.cfw.BasicComponent;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.connection.GuiConnection;
import com.sap.platin.base.notification.Notify;
import com.sap.platin.base.scripting.GuiScriptFrameWindowI;
import com.sap.platin.base.session.GuiR3SessionI;
import com.sap.platin.base.session.GuiSessionI;
import com.sap.platin.base.util.Language;
import com.sap.platin.micro.GuiPrincipal;
import com.sap.platin.trace.T;

import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.security.AccessControlException;
import java.security.PrivilegedAction;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.script.Invocable;
import javax.script.ScriptContext;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;
import javax.security.auth.Subject;
import javax.swing.JOptionPane;

public class GuiJavaScriptInterpreter {
	public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/scripting/javaScript/GuiJavaScriptInterpreter.java#6 $"; //$NON-NLS-1$

	/**
	 * Root scripting object taken from GuiApplication in createNewScope; the do* methods use it to
	 * wrap sessions and components before passing them to script functions.
	 */
	private GuiScriptWrapper mApplicationWrapper;

	/**
	 * Both this and mSession stay null for an instance built with the global-scope constructor, so
	 * createNewScope then presets only "application".
	 */
	private GuiConnection mConnection;

	private GuiSessionI mSession;

	/**
	 * Created once in init and kept across newScope calls, so functions and variables a script
	 * defines outside the presets survive a scope change.
	 */
	private ScriptEngine mScriptEngine;

	/**
	 * Names and values bound by presetVariable, kept so forgetPresetVariables knows which
	 * engine-scope bindings to remove.
	 */
	private Hashtable<String, Object> mPresetVariables;

	/**
	 * Its getScriptWindow result decides whether processScript shows message dialogs: they appear
	 * only while it returns null.
	 */
	private GuiJavaScriptEventHandler mEventHandler;

	// Constructor for global events
	public GuiJavaScriptInterpreter(GuiJavaScriptEventHandler eventHandler) {
		if (T.race("SCRIPTINT"))
			T.race("SCRIPTINT", "new GuiJavaScriptInterpreter for global scope");
		mEventHandler = eventHandler;
		mConnection = null;
		mSession = null;
		// init must run before createNewScope, because presetVariable needs both the engine and
		// the preset map.
		init();
		createNewScope();
	}

	// Constructor for Session specific events
	public GuiJavaScriptInterpreter(GuiJavaScriptEventHandler eventHandler, GuiApplication application, GuiConnection connection, GuiSessionI session) {
		if (T.race("SCRIPTINT"))
			T.race("SCRIPTINT", "new GuiJavaScriptInterpreter for local scope");
		mEventHandler = eventHandler;
		mConnection = connection;
		mSession = session;
		init();
		createNewScope();
	}

	// Creates a new Java Script Scope
	public void newScope() {
		// Removes only the preset bindings before binding fresh ones, so script-defined functions
		// remain available in the new scope.
		cleanUp();
		createNewScope();
	}

	// Check for existence of Java Script for the given function
	public boolean hasEventHandler(String eventHandler) {
		if (mScriptEngine != null) {
			try {
				// Evaluates a typeof test instead of looking up bindings; for example, after a
				// script defines function onHit(s, c, k) {}, this expression evaluates to true.
				Object res = mScriptEngine.eval("typeof " + eventHandler + " === 'function'");
				if (res != null) {
					// Depending on the engine, the result may come back as a Boolean or as another
					// object whose string form is "true"; both count as a defined function.
					if (res instanceof Boolean) {
						return ((Boolean) res).booleanValue();
					} else {
						if ("true".equals(res.toString())) {
							return true;
						}
					}
				}
				res = null;
				return false;
			} catch (ScriptException e) {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * This method returns the result of checks of the available scripting procedures.
	 * 
	 * @return			true if any of the event attached procedures , i.e. onEndRequest etc. are defined in the script.
	 */
	public boolean hasEventHandlers() {

		// The || chain stops at the first of the six names that is defined, so later names are not
		// evaluated once one is found.
		if (this.hasEventHandler("onEndRequest") || this.hasEventHandler("onStartRequest")//$NON-NLS-1$//$NON-NLS-2$
				|| this.hasEventHandler("onSessionCreate") || this.hasEventHandler("onSessionDelete") //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$
				|| this.hasEventHandler("onHit") || this.hasEventHandler("onError")) { //$NON-NLS-1$//$NON-NLS-2$
			return true;
		} else {
			return false;
		}
	}

	// Destroys a given event handler
	public void destroyEventHandler(String eventHandler) {
		if (mScriptEngine != null) {
			// Does nothing when no engine could be created.
			mScriptEngine.getBindings(ScriptContext.ENGINE_SCOPE).remove(eventHandler);
		}
	}

	// This method parses the string stored under script for JavaScript contents and executes them
	public String processScript(final String script) {
		if (T.race("SCRIPTINT"))
			T.race("SCRIPTINT", "GuiJavaScriptInterpreter.processScript:\n" + script);
		// The script runs inside Subject.doAsPrivileged with a null access control context, so
		// permission checks see the user-script subject created here rather than the caller's
		// context.
		Subject subject = GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUserScript);
		return Subject.doAsPrivileged(subject, new PrivilegedAction<String>() {
			public String run() {
				boolean error = false;
				String retVal = null;
				try {
					Object result = mScriptEngine.eval(script);
					// A script whose last value is undefined or null yields an empty string rather
					// than null.
					retVal = result == null ? "" : result.toString();
				} catch (AccessControlException e) {
					// An access violation is reported through Notify only; it does not reach
					// onError and shows no scripting dialog, but still marks the run as failed.
					Notify.accessViolation("Script has triggered an AccessControlException: " + e.getMessage(), e);
					error = true;
					retVal = e.getMessage();
				} catch (Exception e) {
					error = true;
					retVal = e.toString();
					if (T.race("SCRIPTINT"))
						T.raceError("Exception during processing script", e);
					// Other failures are first handed to the script's onError function, if one is
					// defined, with error id 0 and the exception text.
					doError(0, retVal, null, null, null);
					T.raceError("GuiJavaScriptInterpreter.processScript: " + retVal);
					Window w = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
					// The error dialog is skipped when a script window exists, presumably because
					// that window presents the outcome instead.
					if (mEventHandler.getScriptWindow() == null) {
						BasicJOptionPane.showMessageDialog(w, Language.getLanguageString("scr_jsi_executeProblem", "The script could not execute properly.") //$NON-NLS-1$ //$NON-NLS-2$
								+ "\n" + Language.getLanguageString("scr_jsi_executeProblem2", "Runtime error has occured: {0}", retVal), //$NON-NLS-1$ //$NON-NLS-2$
								Language.getLanguageString("qst_scr_01", "Scripting"), //$NON-NLS-1$ //$NON-NLS-2$
								JOptionPane.ERROR_MESSAGE);
					}
				}
				// In profiling mode the success dialog is suppressed; the error dialog above is
				// not affected by this check.
				if (!GuiApplication.isProfiling()) {
					Window w = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
					if (!error && mEventHandler.getScriptWindow() == null) {
						BasicJOptionPane.showMessageDialog(w,
								Language.getLanguageString("scr_jsi_execOK", "The script has completed its execution sucessfully."), //$NON-NLS-1$ //$NON-NLS-2$
								Language.getLanguageString("qst_scr_01", "Scripting"), //$NON-NLS-1$ //$NON-NLS-2$
								JOptionPane.INFORMATION_MESSAGE);
					}
					if (T.race("SCRIPTINT"))
						T.race("SCRIPTINT", "Result: " + retVal);
				}
				// The returned text is either the script result, the exception message for access
				// violations, or the exception's string form for other failures.
				return retVal;
			}
		}, null);
	}

	// Perform clean up actions for the Java Script object
	public void cleanUp() {
		// Forget variables set by preset
		forgetPresetVariables();
	}

	// Fire event for StartRequest
	public void doStartRequest(GuiSessionI session, GuiScriptFrameWindowI window) {
		if (window != null) {
			// The window must implement GuiScriptWrapperUserI and BasicContainerI; an existing
			// wrapper is reused, otherwise one is created for mSession rather than the session
			// argument.
			Object wrapper = ((GuiScriptWrapperUserI) window).getScriptWrapper();
			if (wrapper == null) {
				wrapper = GuiScriptWrapper.createWrapper(window, mSession);
			}
			presetVariable("window", wrapper); //$NON-NLS-1$
			// "userarea" is rebound only when the window contains a child with id "usr"; otherwise
			// the previous binding remains.
			BasicComponent userArea = (BasicComponent) ((BasicContainerI) window).findById("usr"); //$NON-NLS-1$
			if (userArea != null) {
				wrapper = userArea.getScriptWrapper();
				if (wrapper == null) {
					wrapper = GuiScriptWrapper.createWrapper(userArea, mSession);
				}
				presetVariable("userarea", wrapper); //$NON-NLS-1$
			}
		}

		if (hasEventHandler("onStartRequest")) { //$NON-NLS-1$
			try {
				Invocable inv = (Invocable) mScriptEngine;
				// The session is wrapped through the application wrapper before the call, so the
				// script receives a scripting object rather than the raw session.
				inv.invokeFunction("onStartRequest", mApplicationWrapper.wrap(session)); //$NON-NLS-1$
			} catch (Exception e) {
				doError(0, e.toString(), null, null, null);
				T.raceError("GuiJavaScriptInterpreter.doStartRequest() can't call function \"doStartRequest\": " + e); //$NON-NLS-1$
			}
		}
	}

	// Fire event for EndRequest
	public void doEndRequest(GuiSessionI session, GuiScriptFrameWindowI window) {
		// Rebinds "window" and "userarea" to the given window exactly as doStartRequest does, so
		// onEndRequest sees the current screen.
		if (window != null) {
			Object wrapper = ((GuiScriptWrapperUserI) window).getScriptWrapper();
			if (wrapper == null) {
				wrapper = GuiScriptWrapper.createWrapper(window, mSession);
			}
			presetVariable("window", wrapper); //$NON-NLS-1$
			BasicComponent userArea = (BasicComponent) ((BasicContainerI) window).findById("usr"); //$NON-NLS-1$
			if (userArea != null) {
				wrapper = userArea.getScriptWrapper();
				if (wrapper == null) {
					wrapper = GuiScriptWrapper.createWrapper(userArea, mSession);
				}
				presetVariable("userarea", wrapper); //$NON-NLS-1$
			}
		}

		if (hasEventHandler("onEndRequest")) { //$NON-NLS-1$
			try {
				Invocable inv = (Invocable) mScriptEngine;
				inv.invokeFunction("onEndRequest", mApplicationWrapper.wrap(session)); //$NON-NLS-1$
			} catch (Exception e) {
				doError(0, e.toString(), null, null, null);
				T.raceError("GuiJavaScriptInterpreter.doEndRequest() can't call function \"doEndRequest\": " + e); //$NON-NLS-1$
			}
		}
	}

	// Fire event for SessionCreate
	public void doSessionCreate(GuiSessionI session) {
		if (hasEventHandler("onSessionCreate")) { //$NON-NLS-1$
			try {
				Invocable inv = (Invocable) mScriptEngine;
				inv.invokeFunction("onSessionCreate", mApplicationWrapper.wrap(session)); //$NON-NLS-1$
			} catch (Exception e) {
				doError(0, e.toString(), null, null, null);
				T.raceError("GuiJavaScriptInterpreter.doEndRequest() can't call function \"doSessionCreate\": " + e); //$NON-NLS-1$
			}
		}
	}

	// Fire event for SessionDelete
	public void doSessionDelete(GuiSessionI session) {
		if (hasEventHandler("onSessionDelete")) { //$NON-NLS-1$
			try {
				Invocable inv = (Invocable) mScriptEngine;
				inv.invokeFunction("onSessionDelete", mApplicationWrapper.wrap(session)); //$NON-NLS-1$
			} catch (Exception e) {
				doError(0, e.toString(), null, null, null);
				T.raceError("GuiJavaScriptInterpreter.doEndRequest() can't call function \"doSessionDelete\": " + e); //$NON-NLS-1$
			}
		}
	}

	// Fire event for SpyEvents
	public void doSpyEvent(GuiSessionI session, BasicComponentI component, String cookie) {
		if (hasEventHandler("onHit")) { //$NON-NLS-1$
			try {
				Invocable inv = (Invocable) mScriptEngine;
				// onHit receives three arguments: the wrapped session, the wrapped component and
				// the cookie string unchanged.
				inv.invokeFunction("onHit", mApplicationWrapper.wrap(session), mApplicationWrapper.wrap(component), cookie); //$NON-NLS-1$
			} catch (Exception e) {
				doError(0, e.toString(), null, null, null);
				T.raceError("GuiJavaScriptInterpreter.doEndRequest() can't call function \"onHit\": " + e); //$NON-NLS-1$
			}
		}
	}

	// Fire event for Error
	private void doError(final long errorid, final String desc1, final String desc2, final String desc3, final String desc4) {
		// Called from processScript and every do* method; it does nothing unless the script
		// defines onError.
		if (hasEventHandler("onError")) { //$NON-NLS-1$
			try {
				Invocable inv = (Invocable) mScriptEngine;
				// Unlike the other events, the session passed here is mSession unwrapped, which is
				// null for a global-scope instance, and desc2 to desc4 are null in every call
				// shown.
				inv.invokeFunction("onError", mSession, errorid, desc1, desc2, desc3, desc4); //$NON-NLS-1$
			} catch (Exception e) {
				// a failing onError handler is only traced, not reported to itself again
				T.raceError("GuiJavaScriptInterpreter.doEndRequest() can't call function \"onError\": " + e); //$NON-NLS-1$
			}
		}
	}

	// Initialize Java Script interpreter
	private void init() {
		// Creates the engine only on first call; if no engine is registered under "JavaScript",
		// mScriptEngine stays null and hasEventHandler and presetVariable fall back to doing
		// nothing.
		if (mScriptEngine == null) {
			ScriptEngineManager jsManager = new ScriptEngineManager();
			mScriptEngine = jsManager.getEngineByName("JavaScript"); //$NON-NLS-1$
		}
		// Always replaced with an empty map, so calling init again forgets the record of earlier
		// presets without removing their bindings.
		mPresetVariables = new Hashtable<String, Object>();
	}

	// Create a new Java Script scope before evaluating scripts
	private void createNewScope() {
		// Without a root scripting object nothing is preset and mApplicationWrapper stays null for
		// the do* methods.
		mApplicationWrapper = (GuiScriptWrapper) GuiApplication.getScriptingRootObject();
		if (mApplicationWrapper == null) {
			return;
		}
		// Preset the application
		presetVariable("application", mApplicationWrapper); //$NON-NLS-1$
		if (mConnection != null) {
			Object wrapper = GuiScriptWrapper.createWrapper(mConnection, null);
			// Preset the connection
			presetVariable("connection", wrapper); //$NON-NLS-1$
			try {
				// When the server disables scripting for the connection, session, window and
				// userarea are bound to an explanatory string instead of wrappers.
				if (!mConnection.isDisabledByServer()) {
					if (mSession != null) {
						// Preset the session
						wrapper = GuiScriptWrapper.createWrapper(mSession, null);
						presetVariable("session", wrapper); //$NON-NLS-1$
						// Preset the Window and Userarea
						if (mSession instanceof GuiR3SessionI) {
							GuiR3SessionI session = (GuiR3SessionI) mSession;
							// The topmost modal window becomes "window", so a script started while
							// a dialog is open acts on that dialog.
							GuiScriptFrameWindowI window = (GuiScriptFrameWindowI) session.getScriptTopMostModalWindow();
							wrapper = ((GuiScriptWrapperUserI) window).getScriptWrapper();
							if (wrapper == null) {
								wrapper = GuiScriptWrapper.createWrapper(window, mSession);
							}
							presetVariable("window", wrapper); //$NON-NLS-1$
							BasicComponent userArea = (BasicComponent) ((BasicContainerI) window).findById("usr"); //$NON-NLS-1$
							if (userArea != null) {
								wrapper = userArea.getScriptWrapper();
								if (wrapper == null) {
									wrapper = GuiScriptWrapper.createWrapper(userArea, mSession);
								}
								presetVariable("userarea", wrapper); //$NON-NLS-1$
							}
						}
					}
				} else {
					presetVariable("session", "Scripting this object is not allowed by the server"); //$NON-NLS-1$ //$NON-NLS-2$
					presetVariable("window", "Scripting this object is not allowed by the server"); //$NON-NLS-1$ //$NON-NLS-2$
					presetVariable("userarea", "Scripting this object is not allowed by the server"); //$NON-NLS-1$ //$NON-NLS-2$
				}
			} catch (Exception e) {
				// A failure whose message ends with " is not allowed by the server." is treated
				// like a disabled connection; any other exception is swallowed, leaving the
				// presets bound so far in place.
				if ((e.getMessage() != null) && e.getMessage().endsWith(" is not allowed by the server.")) { //$NON-NLS-1$
					presetVariable("session", "Scripting this object is not allowed by the server"); //$NON-NLS-1$ //$NON-NLS-2$
					presetVariable("window", "Scripting this object is not allowed by the server"); //$NON-NLS-1$ //$NON-NLS-2$
					presetVariable("userarea", "Scripting this object is not allowed by the server"); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}
	}

	// Preset variable for access via Java Script
	private void presetVariable(String name, Object value) {
		if (T.race("SCRIPTINT"))
			T.race("SCRIPTINT", "GuiJavaScriptInterpreter.presetVariable(" + name + ", " + value + ")");
		// The null check also protects mPresetVariables, since Hashtable.put rejects null values.
		if (value == null || mScriptEngine == null) {
			return;
		}
		// Removing first and then setting leaves exactly the new value bound under the name,
		// replacing any value from an earlier scope.
		mScriptEngine.getContext().removeAttribute(name, ScriptContext.ENGINE_SCOPE);
		mScriptEngine.getContext().setAttribute(name, value, ScriptContext.ENGINE_SCOPE);
		// Recording the name here is what lets forgetPresetVariables remove it later; a name bound
		// twice is stored once.
		mPresetVariables.put(name, value);
	}

	// Remove preset variables from Java Script
	private void forgetPresetVariables() {
		// Only names recorded by presetVariable are removed; other engine-scope bindings,
		// including script-defined functions, stay.
		Enumeration<String> en = mPresetVariables.keys();
		while (en.hasMoreElements()) {
			String presetVariable = en.nextElement();
			mScriptEngine.getContext().getBindings(ScriptContext.ENGINE_SCOPE).remove(presetVariable);
		}
		// Cleared after removal so that a later call, for example from a second newScope, starts
		// with an empty record.
		mPresetVariables.clear();
	}

}
