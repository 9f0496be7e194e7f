package com.sap.platin.r3.personas;

import com.sap.platin.r3.personas.api.PersonasGuiScript;
import com.sap.platin.r3.personas.api.PersonasGuiScriptI;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidScript;
import com.sap.platin.r3.session.GuiSession;

import java.util.HashMap;
import java.util.Map;

/**
 * Manages executing javascripts.
 *
 */
public class PersonasScriptManager {

    /**
     * Name of different change properties on GuiScript objects.
     */
    public static final String PROPERTY_NAME = "name";
    public static final String PROPERTY_SCRIPT = "script";

    /**
	 * HashMap/table of scripts, with ID as key and script object as value.
	 */
    private Map<String, PersonasGuiScriptI> mScriptMap = new HashMap<String, PersonasGuiScriptI>();
	private PersonasJavaScriptInterpreter mJSInterpreter;

    /**
     * Constructor
     * @param session the GUI session
     */
    public PersonasScriptManager(GuiSession session) {
        mJSInterpreter = new PersonasJavaScriptInterpreter(session);
    }


    /**
     * Cleans up - should be called when the session dies.
     */
    public void cleanUp() {
        cleanUpScripts();
        mJSInterpreter.cleanUp();
        // After cleanUp, the interpreter is null, so any further call to executeScript or
        // includeScript throws a NullPointerException.
        mJSInterpreter = null;
    }

	/**
	 * Cleans up and removes all scripts from the script manager - we do not clean up the JavaScriptInterpreter
	 * since it can be reused.
	 */
	public void cleanUpScripts() {
		mScriptMap.clear();
	}

	/**
	 * Updates of scripted objects in the event queue.
	 *
	 * @param change change object to process.
	 */
	public void updateScript(Change change) {
        	String type = change.getType();
        	// Only changes of type "GuiScript" are processed; all others are ignored.
        	if (!"GuiScript".equals(type)) {
            		return;
        	}
        	String property = change.getProperty();
        	// For "new", the script id comes from the change's id. For "create", it comes from the
        	// change's value. In both cases a script with the same id is replaced by a fresh one.
        	if ("new".equals(property)) {
            		PersonasGuiScript script = new PersonasGuiScript();
            		script.setId(change.getId());
            		mScriptMap.put(script.getId(), script);
		}
		else if ("create".equals(property)) {
			PersonasGuiScript script = new PersonasGuiScript();
			script.setId((String) change.getValue());
			mScriptMap.put(script.getId(), script);
		}
		else {
			// Update properties on existing scripts
			PersonasGuiScriptI script = mScriptMap.get(change.getId());
			if (script != null) {
				if (PROPERTY_NAME.equals(property)) {
					script.setName((String) change.getValue());
				}
				else if (PROPERTY_SCRIPT.equals(property)) {
					script.setScript((String) change.getValue());
				}
			}
		}
	}

	/**
	 * This method looks for a script with the given id in the scripts map.
	 * @param id - the script id.
	 * @return the script found.
	 */
    PersonasGuiScriptI  findScriptById(String id) {
        return mScriptMap.get(id);
    }

	/**
	 * Executes a JavaScript snippet.
	 *
	 * @param name    The name of the JavaScript code snipplet (if created by old actiondynamic)
	 * @param script  The JavaScript code to execute. If the JavaScript did not
	 *                return anything or returned undefined a null object is
	 *                returned.
	 * @param params  A map of keys with objects as input to the code snipplet
     * @param scriptId the id of the script
     * @return The result from the execution of the JavaScript code snipplet.
	 *  A javascript exception might be thrown by the executed javaScript
	 */
	public Object executeScript(String name, String script, HashMap<String, Object> params, String scriptId) {
        return mJSInterpreter.executeScript(name, script, params, scriptId);
	}

    /**
     * Executes a JavaScript snippet in the current context so that all global variables are visible
     * at the runtime.
     *
     * @param name    The name of the JavaScript code snipplet (if created by old actiondynamic)
     * @param script  The JavaScript code to execute. If the JavaScript did not
     *                return anything or returned undefined a null object is
     *                returned.
     * @param params  A map of keys with objects as input to the code snipplet
     * @param scriptId the id of the script
     * @return The result from the execution of the JavaScript code snipplet.
     *  A javascript exception might be thrown by the executed javaScript
     */
    public Object executeScriptInCurrentContext(String name, String script, HashMap<String,
            Object> params, String scriptId) {
        return mJSInterpreter.executeScriptInCurrentContext(name, script, params, scriptId);
    }


    /**
     * Includes a javascript.
     *
     * @param name - name of the script.
     * @param script - the JS code.
     * @param scriptId - the id of the script.
     * @return the return value.
     * @throws com.sap.platin.r3.personas.api.exception.PersonasInvalidScript if the script code can't be compiled.
     */
    public Object includeScript(String name, String script, String scriptId) throws PersonasInvalidScript {
        return mJSInterpreter.includeScript(name, script, scriptId);
    }
}
