/*
 * Runs Personas JavaScript for a GuiSession through a stack of javax.script engines, one engine
 * per nesting depth. executeScript moves one level deeper, gives that engine a fresh context
 * holding a "session" wrapper and the caller's parameters, evaluates the script and steps back
 * out. includeScript and executeScriptInCurrentContext evaluate against the engine at the current
 * depth, so they see whatever the running script has set up. Every evaluation runs inside
 * Subject.doAsPrivileged with the session's Subject, and the script body is first wrapped in a
 * function that is called at once.
 */
package com.sap.platin.r3.personas;

import com.sap.guiservices.scripting.base.PersonasScriptWrapper;
import com.sap.platin.base.notification.Notify;
import com.sap.platin.base.security.SAPGUIPolicy;
import com.sap.platin.r3.control.GuiFrameWindow;
import com.sap.platin.r3.personas.api.exception.PersonasInvalidScript;
import com.sap.platin.r3.session.GuiSession;
import com.sap.platin.r3.session.GuiSession.GuiPersonasScripts;
import com.sap.platin.trace.T;

import java.security.Permissions;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.script.ScriptContext;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;
import javax.script.SimpleScriptContext;
import javax.security.auth.AuthPermission;
import javax.security.auth.Subject;

/**
 * Handles the JavaScript execution.
 * 
 * executeScript - executes the JavaScript  
 */
public class PersonasJavaScriptInterpreter {
    // Administrative vars
    private GuiSession mSession;
    /**
     * Engines indexed by nesting depth, so a nested executeScript gets its own engine and context
     * and does not overwrite the bindings of the script that called it.
     */
    private ArrayList<ScriptEngine> mScriptEngineArray;
    /**
     * Index of the engine for the script now running. It starts at -1 and is raised by
     * executeScript on entry and lowered again in its finally block.
     */
    private int mScriptEngineCounter;

    /**
     * Constructor creates the Engine and adds some trace marker
     */
    public PersonasJavaScriptInterpreter(GuiSession session) {    	
    	if (T.race("SCRIPT")) {
    		T.race("SCRIPT", "new PersonasJavaScriptInterpreter");
    	}
    	
        mSession = session;
        mScriptEngineArray = new ArrayList<ScriptEngine>();
        mScriptEngineCounter = -1;
        
        // Creates the depth-0 engine up front, which is the one the first executeScript uses once
        // the counter goes from -1 to 0.
        pushEngine(0);
    }

    /**
     * Cleaning up!
     */
    public void cleanUp() {
    	if (T.race("SCRIPT")) {
    		T.race("SCRIPT", "PersonasJavaScriptInterpreter.cleanUp()");
    	}
        mSession = null;
        mScriptEngineArray.clear();
        mScriptEngineArray = null;
    }

    /**
     * Includes a JavaScript into the current context/scope.
     * 
     * @param name the name of the script
     * @param script the script body
     * @param scriptId the script id, used for tracing
     * @return the result
     */
    public Object includeScript(String name, String script, String scriptId) throws PersonasInvalidScript {
    	Object retVal = null;
    	final ScriptEngine engine;
    	final String functionString = wrapWithFunction(script);

    	if (T.race("SCRIPT")) {
    		T.race("SCRIPT", "PersonasJavaScriptInterpreter.includeScript(" + name + ",," + scriptId + ")");
    		T.race("SCRIPT", "================================================================================================================");
    		T.race("SCRIPT", functionString);
    		T.race("SCRIPT", "================================================================================================================");
    	}

    	// No new context is made here, so the included code is evaluated in the scope of the
    	// script currently running at this depth.
    	engine = getScriptEngine(mScriptEngineCounter);
    	
        // Evaluation runs as the session's Subject, and a null AccessControlContext means only
        // that Subject's permissions apply, not those of the calling stack.
        Subject s = mSession.getSubject("Personas script running in session context.\n", true, true);
        try {
			retVal = Subject.doAsPrivileged(s, new PrivilegedAction<Object>() {
				public Object run() {
					Object innerRetVal = null;
					try {										
		                innerRetVal = engine.eval(functionString);
		                
					} catch (Exception e) {
						if (e instanceof ScriptException) {
	                		T.raceError("PersonasJavaScriptInterpreter.includeScript() exception in line:" + ((ScriptException) e).getLineNumber() + "\t Message:\"" + e.getMessage() + "\". Incomming script:\n" + script + "\n", e);
	                	} else {
	                		T.raceError("PersonasJavaScriptInterpreter.includeScript() exception", e);
	                	}
						// Script failures are returned, not thrown, from run() because
						// PrivilegedAction cannot throw checked exceptions; the check after
						// doAsPrivileged rethrows them.
						innerRetVal = new PersonasInvalidScript(e.getMessage());
					}
					
					return innerRetVal;
				}
			}, null);
		} catch (SecurityException e) {
			T.raceError("PersonasJavaScriptInterpreter.includeScript() exception:", e);
            Notify.error("Script error", ((GuiFrameWindow) mSession.getTopMostModalWindow()).delegate(), "Error in Personas script: " + script, null, e);
		}
        
        
        // The caller only gets PersonasInvalidScript for errors inside the script. A
        // SecurityException from doAsPrivileged is reported to the user instead, and the method
        // then returns null.
        if (retVal instanceof PersonasInvalidScript) {
        	throw (PersonasInvalidScript)retVal;
        }
        
        return retVal;
    }

    /**
     * executeScript injects the parameters into a new JavaScript context
     * and executes the script.
     * 
     * @param name - the name of the script
     * @param script - the script body
     * @param params - array of parms, which will be available in the JavaScript context/scope
     * @param scriptId - a script id, shown in the error notification
     * @return the result of the JavaScript
     */
    public Object executeScript(String name, String script, HashMap<String, Object> params, String scriptId) {
    	Object retVal = null;
    	final ScriptEngine engine;
    	final String functionString = wrapWithFunction(script);
    	
    	if (T.race("SCRIPT")) {
    		T.race("SCRIPT", "PersonasJavaScriptInterpreter.executeScript: " + name);
    		T.race("SCRIPT", "================================================================================================================");
    		T.race("SCRIPT", functionString);
    		T.race("SCRIPT", "================================================================================================================");
    	}
    	
    	// The script type is stored on the session while this script runs and is reset to unknown
    	// in the finally block below.
    	setScriptType(name);

    	// Example: with one engine and counter 0, the counter becomes 1, getScriptEngine sees size
    	// 1 is not greater than 1, and a second engine is pushed at index 1.
    	mScriptEngineCounter++;
    	
    	engine = getScriptEngine(mScriptEngineCounter);
        // A fresh SimpleScriptContext discards any variables left by an earlier script that ran at
        // the same depth.
        engine.setContext(new SimpleScriptContext());
        createNewScope(engine, params);
        
        Subject s = mSession.getSubject("Personas script running in session context.\n", true, true);
        try {
			retVal = Subject.doAsPrivileged(s, new PrivilegedAction<Object>() {
				public Object run() {
					Object innerRetVal = null;
					String permKey = null;
			        try {
			            // The grant is made just before eval and is removed in finally, so it only
			            // lasts for this evaluation. It is null when the Subject has no
			            // principals.
			            permKey = addScriptTempPermissions(functionString, s);

						innerRetVal = engine.eval(functionString);
					    
					} catch (Exception e) {
						if (e instanceof ScriptException) {
	                		T.raceError("PersonasJavaScriptInterpreter.executeScript() exception in line:" + ((ScriptException) e).getLineNumber() + "\t Message:\"" + e.getMessage() + "\". Incomming script:\n" + functionString + "\n", e);
	                	} else {
	                		T.raceError("PersonasJavaScriptInterpreter.executeScript() exception", e);
	                	}
						
			            Notify.error("Script error", ((GuiFrameWindow) mSession.getTopMostModalWindow()).delegate(), "Error in Personas script: " + scriptId, null, e);
			        }
			        finally {
			            if (permKey != null) {
			                SAPGUIPolicy.getInstance().removeTemporaryPermissions(permKey);
			            }
			            // Decrementing in finally puts the depth back even when eval throws, so
			            // the next executeScript reuses this engine slot instead of growing the
			            // list.
			            mScriptEngineCounter--;
			            setScriptType(null);
			        }
					
					return innerRetVal;
				}
				}, null);
		} catch (Exception e) {
			T.raceError("PersonasJavaScriptInterpreter.processScript() exception:", e);
            Notify.error("Script error", ((GuiFrameWindow) mSession.getTopMostModalWindow()).delegate(), "Error in Personas script: " + scriptId, null, e);
		}
        
        return retVal;
    }
    
    /**
     * Grants the Subject's principals AuthPermission "doAsPrivileged" under a temporary policy
     * key, so a script can itself start privileged actions. The returned key must be passed to
     * removeTemporaryPermissions once the script has finished.
     */
    private String addScriptTempPermissions(String functionString, Subject s) {
	    String resultPermKey = null;


    	// A Subject with no principals gets no grant, and null is returned so the caller skips the
    	// removal.
    	if( s.getPrincipals().size() > 0){        		
    		Permissions perms = new Permissions();
            perms.add(new AuthPermission("doAsPrivileged"));
    		// The key is "PersonasScript@" plus the hex identity hash of this wrapped script
    		// string, so it is distinct for each concurrently running script string.
    		resultPermKey = "PersonasScript@" + Integer.toHexString(System.identityHashCode(functionString));
            SAPGUIPolicy.getInstance().addTemporaryPermissions(resultPermKey, perms, s.getPrincipals(), null);
    	}
    	return resultPermKey;
    }

    
    /**
     * Evaluates in the engine and context of the script now running, without raising the depth or
     * injecting variables. Temporary permissions are still granted and removed around the eval,
     * and errors are reported to the user rather than thrown.
     */
    public Object executeScriptInCurrentContext(String name, String script, HashMap<String, Object> params, String scriptId) {
    	Object retVal = null;
    	final ScriptEngine engine;
    	final String functionString = wrapWithFunction(script);
    	
    	if (T.race("SCRIPT")) {
    		T.race("SCRIPT", "PersonasJavaScriptInterpreter.executeScript in current context: " + name);
    		T.race("SCRIPT", "================================================================================================================");
    		T.race("SCRIPT", functionString);
    		T.race("SCRIPT", "================================================================================================================");
    	}
    	
    	// The depth is not changed, so nothing here needs to be undone in a finally block.
    	engine = getScriptEngine(mScriptEngineCounter); // get current script engine by using the index
        
        Subject s = mSession.getSubject("Personas script running in session context.\n", true, true);
        try {
			retVal = Subject.doAsPrivileged(s, new PrivilegedAction<Object>() {
				public Object run() {
					Object innerRetVal = null;
					String permKey = null;					
			        try {
			            permKey = addScriptTempPermissions(functionString, s);

						innerRetVal = engine.eval(functionString);
					    
					} catch (Exception e) {
						if (e instanceof ScriptException) {
	                		T.raceError("PersonasJavaScriptInterpreter.executeScript() exception in line:" + ((ScriptException) e).getLineNumber() + "\t Message:\"" + e.getMessage() + "\". Incomming script:\n" + functionString + "\n", e);
	                	} else {
	                		T.raceError("PersonasJavaScriptInterpreter.executeScript() exception", e);
	                	}
			            Notify.error("Script error", ((GuiFrameWindow) mSession.getTopMostModalWindow()).delegate(), "Error in Personas script: " + scriptId, null, e);
			        }
			        finally {
			            if (permKey != null) {
			                SAPGUIPolicy.getInstance().removeTemporaryPermissions(permKey);
			            }
			        }
					
					return innerRetVal;
				}
			}, null);
		} catch (Exception e) {
			T.raceError("PersonasJavaScriptInterpreter.processScript() exception:", e);
            Notify.error("Script error", ((GuiFrameWindow) mSession.getTopMostModalWindow()).delegate(), "Error in Personas script: " + scriptId, null, e);
		}
        
        return retVal;
    }

    /**
     * Creates a JavaScript engine and inserts it at the given index. List.add(index, ...) requires
     * index to be at most the current size, which holds because the depth only ever grows by one.
     * After cleanUp the list is null and null is returned.
     */
    private ScriptEngine pushEngine(int index) {
    	ScriptEngine retVal = null;
    	
    	if (T.race("SCRIPT1")) {
    		T.race("SCRIPT1", "PersonasJavaScriptInterpreter.pushEngine(): " + index);
    	}
    	
    	if(mScriptEngineArray != null) {
            // A new ScriptEngineManager per engine keeps the engines' global bindings apart.
            // getEngineByName returns null if no JavaScript engine is installed, and that null is
            // stored.
            ScriptEngineManager jsManager = new ScriptEngineManager();
            retVal = jsManager.getEngineByName("JavaScript");
    		mScriptEngineArray.add(index, retVal);
    	}
    	
    	return retVal;
    }

    /**
     * Returns the engine for a depth and creates it on first use, so the list grows lazily to the
     * deepest nesting reached.
     */
    private ScriptEngine getScriptEngine(int index) {
    	ScriptEngine retVal = null;
    	
    	if (mScriptEngineArray.size() > index) {
    		retVal = mScriptEngineArray.get(index);
    	} else {
    		retVal = pushEngine(index);
    	}
    	
    	return retVal;
    }

    
    /**
     * Fills the engine's context with the session wrapper and the given parameters.
     * 
     * @param params the variables to inject
     */
    @SuppressWarnings("unchecked")
    private void createNewScope(ScriptEngine engine, HashMap<String, Object> params) {
    	Object wrapper = null;
    	
    	if (T.race("SCRIPT1")) {
    		T.race("SCRIPT1", "PersonasJavaScriptInterpreter.createNewScope()");
    	}
    	// The session wrapper is bound first, so a parameter named "session" in params replaces
    	// it.
    	if(mSession != null) {
    		wrapper = PersonasScriptWrapper.createWrapper(mSession, null);
    		presetVariable(engine, "session", wrapper);
    	}
    	
        Iterator it = params.entrySet().iterator();
        while (it.hasNext()) {
            Object scriptObject = null;
            Map.Entry pairs = (Map.Entry) it.next();
            // Values that PersonasScriptWrapper knows how to wrap are exposed through a wrapper;
            // all other values are bound unchanged.
            if(PersonasScriptWrapper.hasWrapper(pairs.getValue())) {
                scriptObject = PersonasScriptWrapper.createWrapper(pairs.getValue(), null);
            }
            else {
                scriptObject = pairs.getValue();
            }

            presetVariable(engine, (String)pairs.getKey(), scriptObject);
        }
    }

    /**
     * Puts a variable into the current Engine
     * 
     * @param name - gives the name of the injected Javascript var
     * @param obj - the value of this parm
     */
    private void presetVariable(ScriptEngine engine, String name, Object obj) {
    	if (T.race("SCRIPT1")) {
    		T.race("SCRIPT1", "PersonasJavaScriptInterpreter.presetVariable(" + name + ", " + obj + ")");
    	}
    	
    	// A null value is not bound at all, so inside the fresh context the name stays undefined
    	// rather than null.
    	if (obj == null ) {
    		return;
    	}
    	
        engine.getContext().setAttribute(name, obj, ScriptContext.ENGINE_SCOPE);
    }
    
    /**
     * Converts the scriptType- string in the corresponding enum value in the guisession.
     * 
     * @param name - String that consists the type of the script.
     */
    private void setScriptType(String name){
		// Only the three event names map to a specific type; any other name, and null, sets the
		// type to unknown.
		if(name != null){
			switch (name) {
				case "onBeforeRefresh":
	            	mSession.setPersonasScriptType(GuiPersonasScripts.PERS_ON_BEFORE_REFRESH);
					break;
				case "onAfterRefresh":
	            	mSession.setPersonasScriptType(GuiPersonasScripts.PERS_ON_AFTER_REFRESH);
					break;
				case "onLoad":
	            	mSession.setPersonasScriptType(GuiPersonasScripts.PERS_ON_LOAD);
					break;
				default:
					mSession.setPersonasScriptType(GuiPersonasScripts.PERS_SCRIPT_UNKNOWN);
					break;
			}
		}else{
			mSession.setPersonasScriptType(GuiPersonasScripts.PERS_SCRIPT_UNKNOWN);
		}
	}


    /**
     * wrapWithFunction wraps the functionBody with a function and calls this
     * function directly.
     * 
     * @param functionBody
     * @return the wrapped script
     */
    private String wrapWithFunction(String functionBody) {
        // The newline before the closing brace stops a trailing line comment in the body from
        // hiding the call. The function wrapper keeps var declarations local and lets a body use
        // return, for example "return 1" makes eval yield 1.
        return "(function(){" + functionBody + "\n})();";
    }
}
