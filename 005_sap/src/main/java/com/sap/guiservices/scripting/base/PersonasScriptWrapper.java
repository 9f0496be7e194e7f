/*
 * Gives script code access to GUI objects through wrapper classes that are found by name at run
 * time. wrap returns the wrapper already attached to an object that implements
 * PersonasScriptWrapperUserI, or builds one with createWrapper. createWrapper turns the object's
 * class name, or a mapped alias, into a class name under kWrapperPackage and calls that class's
 * (Object, Object) constructor, which attaches the new wrapper back to the object. Subclasses
 * share the session given at construction: checkToken waits on it before script work, getSubject
 * reads from it, and the _getParameterAs helpers convert entries of script argument arrays.
 */
package com.sap.guiservices.scripting.base;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.session.GuiR3SessionI;
import com.sap.platin.base.session.GuiSessionI;
import com.sap.platin.trace.T;

import java.lang.reflect.Constructor;
import java.util.HashMap;

import javax.security.auth.Subject;

import org.openjdk.nashorn.api.scripting.ScriptObjectMirror;

public class PersonasScriptWrapper {

    /**
     * These three constants surround the base name from createWrapperClass, so the base name
     * GuiTree yields kWrapperPackage followed by PersonasGuiTreeWrapper.
     */
    public static final String kWrapperPrefix = "Personas";
    public static final String kWrapperSuffix = "Wrapper";
    public static final String kWrapperPackage = "com.sap.platin.r3.personas.api.scripting.";

    /**
     * Static, so one value applies to every wrapper; 0 or less turns the pause in checkToken off.
     */
    private static long mSleepTime = 0;

    /**
     * Stays -1 unless a subclass or package code sets it; getScriptTypeNumber returns it as is.
     */
    protected long mTypeNum = -1;

    /**
     * May be null, and then checkToken skips all waiting; getSubject needs it to be non-null.
     */
    private GuiSessionI mSession;

    /**
     * Set to null by destroyScriptObject, after which unwrap and get_impl return null and toString
     * cannot dereference it.
     */
    public Object mScriptObject;

    private static HashMap<String, String> personasClass = null;
    static {
        // Keys are full class names of components or beans, and values are wrapper base names used
        // instead of the simple class name. Several toolbar classes share GuiControlToolBar, and a
        // grid column maps to GuiTableColumn rather than to its own name.
        personasClass = new HashMap<String, String>();
        personasClass.put("com.sap.components.controls.textEdit.SapTextEdit", "GuiTextEdit");
        personasClass.put("com.sap.components.controls.html.SapBrowser", "GuiHtmlViewer");
        personasClass.put("com.sap.components.controls.image.SapImage", "GuiPicture");
        personasClass.put("com.sap.components.controls.advancedGrid.SapGrid", "GuiGridView");
        personasClass.put("com.sap.components.controls.calendar2.SapCalendar", "GuiCalendar");
        personasClass.put("com.sap.components.controls.tree.SapTree", "GuiTree");
        personasClass.put("com.sap.components.controls.toolBar.SapToolBar", "GuiControlToolBar");
        personasClass.put("com.sap.components.controls.toolBar.GuiSapToolBar", "GuiControlToolBar");
        personasClass.put("com.sap.components.controls.advancedGrid.SapGridColumn", "GuiTableColumn");
        personasClass.put("com.sap.components.controls.advancedGrid.SapGridToolbar", "GuiControlToolBar");
    }

    /**
     * Default ctor
     * 
     * @param scriptObject
     *            The internal scripted object
     * @param session
     *            The associated GuiSessionI instance.
     */
    public PersonasScriptWrapper(Object scriptObject, Object session) {
        if (T.race("SCRIPT1")) {
            T.race("SCRIPT1", "new PersonasScriptWrapper (" + this.getClass().getName() + ")");
        }

        this.mScriptObject = scriptObject;
        // A non-null session that is not a GuiSessionI makes this cast throw ClassCastException,
        // so the wrapper is never built.
        this.mSession = (GuiSessionI) session;

        // Linking back lets a later wrap call on the same object return this instance instead of
        // creating a second wrapper.
        if (this.mScriptObject instanceof PersonasScriptWrapperUserI) {
            ((PersonasScriptWrapperUserI) this.mScriptObject).setPersonasScriptWrapper(this);
        }
    }

    /**
     * Wraps the given object. If the given object is a scriptable object a wrapper is returnd. Otherwise the object itself is returned.
     * 
     * @param scriptObject
     *            the object to be wrapped.
     * @return the wrapped object.
     */
    public Object wrap(Object scriptObject) {
        if (T.race("SCRIPT1") && scriptObject != null) {
            T.race("SCRIPT1", "PersonasScriptWrapper (" + this.getClass().getName() + ").wrap: " + scriptObject.getClass().getName());
        }

        // An attached wrapper is returned even when isWrapable would reject the object, which
        // keeps one wrapper per object.
        if (scriptObject instanceof PersonasScriptWrapperUserI) {
            Object lWrapper = ((PersonasScriptWrapperUserI) scriptObject).getPersonasScriptWrapper();
            if (lWrapper != null) {
                if (T.race("SCRIPT1")) {
                    T.race("SCRIPT1", "   wrapper found. Use current instance.");
                }
                return lWrapper;
            }
        }

        // For a wrappable object that has no wrapper class, createWrapper throws a
        // RuntimeException, so wrap does not fall back to returning the object. The new wrapper
        // shares this wrapper's session.
        if (PersonasScriptWrapper.isWrapable(scriptObject) == true) {
            return PersonasScriptWrapper.createWrapper(scriptObject, this.mSession);
        } else {
            return scriptObject;
        }
    }

    /**
     * Unwraps the wrapped object. Users of this method should check the result type. In most cases this will be the given object
     * 
     * @param scriptObject
     *            The wrapper to be unwrapped.
     * @return the unwrapped scriptable object.
     */
    public Object unwrap(Object scriptObject) {
        // Removes one layer only; anything that is not a wrapper, null included, comes back
        // unchanged.
        if (scriptObject instanceof PersonasScriptWrapper) {
            return ((PersonasScriptWrapper) scriptObject).mScriptObject;
        } else {
            return scriptObject;
        }
    }

    /**
     * Reports whether createWrapperClass finds a class for the object, using the bean's class for
     * a GuiShellI that has a bean. Unlike createWrapper, it never calls getScriptingClassName, so
     * for a PersonasScriptWrapperUserI the answer rests on its Java class name. Any exception
     * yields false, including the NullPointerException from a null argument and the
     * ClassNotFoundException from the lookup.
     */
    public static boolean hasWrapper(Object resultObject) {
        String className = null;
        boolean retVal = false;
        try {

            if (resultObject instanceof GuiShellI) {
                GuiShellI comp = (GuiShellI) resultObject;

                if (comp.getBean() != null) {
                    className = comp.getBean().getClass().getName();
                } else {
                    className = resultObject.getClass().getName();
                }
            } else {
                className = resultObject.getClass().getName();
            }

            Class<?> cls = createWrapperClass(className);
            // Class.forName never returns null, so this is true exactly when the lookup succeeded.
            if (cls != null) {
                retVal = true;
            } else {
                retVal = false;
            }

        } catch (Exception e) {
            retVal = false;
        }
        return retVal;
    }

    /**
     * Creates a new wrapper class for the given object.
     * 
     * @param resultObject
     *            The object to wrap.
     * @param session
     *            The current session
     * @return created wrapper instance
     */
    public static Object createWrapper(Object resultObject, GuiSessionI session) {
        String className = null;
        try {

            // For a shell with a bean, the bean's class picks the wrapper, so the keys of the
            // mapping table are bean class names.
            if (resultObject instanceof GuiShellI) {
                GuiShellI comp = (GuiShellI) resultObject;

                if (comp.getBean() != null) {
                    className = comp.getBean().getClass().getName();
                } else {
                    className = resultObject.getClass().getName();
                }
            } else if (resultObject instanceof PersonasScriptWrapperUserI) {
                // Lets the object choose its own scripting class name, which createWrapperClass
                // then maps or shortens like any other name.
                className = ((PersonasScriptWrapperUserI) resultObject).getScriptingClassName();
            } else {
                className = resultObject.getClass().getName();
            }

            // A session is searched among the component's parent containers only when the caller
            // gives none; the result may still be null.
            if (resultObject instanceof BasicComponentI && session == null) {
                session = computeSession((BasicComponentI) resultObject);
            }

            Class<?> cls = createWrapperClass(className);

            // Every wrapper class must offer a public (Object, Object) constructor, matching this
            // class's own constructor, which receives the object and the session.
            Constructor<?> cnst = cls.getConstructor(Object.class, Object.class);
            Object retVal = cnst.newInstance(resultObject, session);

            if (T.race("SCRIPT1")) {
                T.race("SCRIPT1", "   wrapper found. Created new instance.");
            }

            return retVal;

        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("can't create scripting wrapper for result object: " + className + " exception: " + e);
        }
    }

    /**
     * @param msec
     *            the debug sleep time in msec applied in checkToken.
     */
    public static void setSleepTime(long msec) {
        // Affects all wrappers at once, since checkToken reads the static field on every call.
        PersonasScriptWrapper.mSleepTime = msec;
    }

    /**
     * @return the sleep time in msec.
     */
    public static long getSleepTime() {
        return PersonasScriptWrapper.mSleepTime;
    }

    /**
     * @return The type number of this object.
     */
    public long getScriptTypeNumber() {
        return this.mTypeNum;
    }

    /**
     * returns a human readable string representation of the object.
     */
    @Override
    public String toString() {
        // Requires mScriptObject to be set; it is null after destroyScriptObject.
        return "wrapper: " + this.getClass().getName() + "@" + this.hashCode() + " wraps: " + this.mScriptObject.toString();
    }

    /**
     * returns the wrapped object instance.
     * 
     * @return An instance of the object wrapped by this instance.
     */
    public Object get_impl() {
        return this.mScriptObject;
    }

    /**
     * Traces the finalization of this wrapper.
     * 
     * @throws Throwable
     */
    @Override
    protected void finalize() throws Throwable {
        if (T.race("SCRIPT1")) {
            T.race("SCRIPT1", "PersonasScriptWrapper (" + this.getClass().getName() + ").finalize()");
        }
        super.finalize();
    }

    /**
     * destroys the unwrapped object. The user should not refer to this object anymore.
     */
    public void destroyScriptObject() {
        if (T.race("SCRIPT1")) {
            T.race("SCRIPT1", "PersonasScriptWrapper.destroyScriptObject (" + this.mScriptObject.getClass().getName() + ");");
        }

        // Only this wrapper's reference is dropped; the link that the constructor set on the
        // wrapped object is not removed here.
        this.mScriptObject = null;
    }

    /**
     * Called by subclasses before they act. It blocks only for a GuiR3SessionI that has a script
     * event running or a begin-update in process, and it then runs any pending session runnable on
     * the calling thread before returning.
     */
    protected void checkToken() {

        if (this.mSession != null && this.mSession instanceof GuiR3SessionI) {
            if (((GuiR3SessionI) this.mSession).isPersonasScriptEventRunning() || this.mSession.isBeginUpdateInProcess()) {
                try {

                    if (T.race("SCRIPT1")) {
                        T.race("SCRIPT1", "...waiting for Personas token: " + this.getClass().getName());
                    }
                    ((GuiR3SessionI) this.mSession).waitForPersonasUnlock();
                    if (T.race("SCRIPT1")) {
                        T.race("SCRIPT1", "...Personas token is back: " + this.getClass().getName());
                    }

                    // The pending runnable runs synchronously here, before the caller's own work
                    // continues.
                    if (this.mSession.hasPersonasRunnable()) {
                        if (T.race("SCRIPT")) {
                            T.race("SCRIPT", "GuiScriptWrapper.checkToken(): execute runnable synchronously.");
                        }
                        this.mSession.getPersonasRunnable().run();
                    }

                } catch (Exception e) {
                    T.raceError("PersonasScriptWrapper.checkToken() exception occured: ", e);
                }

            }
        }

        // The pause applies on every call, whether or not any waiting happened; for example,
        // setSleepTime(200) delays each checked action by 200 ms.
        if (mSleepTime > 0) {
            try {
                Thread.sleep(mSleepTime);
            } catch (Exception e) {
                T.raceError("PersonasScriptWrapper.checkToken() debug sleep mode failed.");
            }
        }

    }

    /**
     * A table entry wins; otherwise the text after the last dot is used. For example, the SapTree
     * entry gives GuiTree, and an unmapped name ending in .GuiLabel gives GuiLabel; each is then
     * loaded as kWrapperPackage + Personas + name + Wrapper. Class.forName throws
     * ClassNotFoundException when no such class exists.
     */
    private static Class<?> createWrapperClass(String className) throws Exception {
        String onlyClassName = null;

        if (personasClass.get(className) != null) {
            onlyClassName = personasClass.get(className);
        } else {
            int lastIndex = className.lastIndexOf('.');

            // With no dot in the name, onlyClassName stays null, and string concatenation puts the
            // text null into the looked-up name.
            if (lastIndex >= 0) {
                onlyClassName = className.substring(lastIndex + 1, className.length());
            }
        }

        Class<?> cls = Class.forName(kWrapperPackage + kWrapperPrefix + onlyClassName + kWrapperSuffix);
        return cls;
    }

    /**
     * Returns the component itself if it is a session, otherwise the nearest ancestor container
     * that is a GuiSessionI, or null when the chain ends first.
     */
    private static GuiSessionI computeSession(BasicComponentI comp) {
        // Compute the GuiSession of the component by walking up its parent containers
        BasicComponentI currComp = comp;
        BasicContainerI currParent = currComp.getParentContainer();
        // The parent is read before this check, so getParentContainer is called even when the
        // component is itself the session.
        if (currComp instanceof GuiSessionI) {
            return (GuiSessionI) currComp;
        }
        while (!(currParent instanceof GuiSessionI) && currParent != null) {
            currParent = currParent.getParentContainer();
        }
        if (currParent != null) {
            return (GuiSessionI) currParent;
        } else {
            return null;
        }
    }

    /**
     * Null, boxed numbers, strings, characters, booleans and Nashorn ScriptObjectMirror values
     * pass through wrap unchanged; every other object needs a wrapper class.
     */
    private static boolean isWrapable(Object scriptObject) {
        return scriptObject != null && !(scriptObject instanceof Number) && !(scriptObject instanceof String) && !(scriptObject instanceof Character) && !(scriptObject instanceof Boolean) && !(scriptObject instanceof ScriptObjectMirror);
    }

    /**
     * @return Subject from the session
     */
    protected Subject getSubject() {
        // Needs a non-null session; passes the fixed label and both flags as true to the session's
        // lookup.
        return this.mSession.getSubject("Personas Scripting", true /* errorOnNull */, true /* checkExpire */);
    }

    /**
     * Passes traceString on only when T.race("SCRIPTEXEC") returns true.
     */
    protected static void traceExecution(String traceString) {
        // Trace successful execution of method
        if (T.race("SCRIPTEXEC")) {
            T.race("SCRIPTEXEC", traceString);
        }
    }

    // Machinery for the parameter handling

    /**
     * Util method
     * 
     * @param pos
     *            position
     * @return number at pos
     */
    protected int _getParameterAsint(Object[] _params, int pos) {
        // Returns 0 when the array is null, when pos is past its end, or when the entry is neither
        // a Number nor text. Numbers are truncated by intValue, so 3.9 gives 3. Text goes through
        // Integer.parseInt, so "42" gives 42, while "3.5" or "abc" throws NumberFormatException. A
        // negative pos throws ArrayIndexOutOfBoundsException.
        if (_params != null && _params.length > pos) {
            Object res = _params[pos];
            if (res instanceof Number) {
                return ((Number) res).intValue();
            } else if (res instanceof CharSequence) {
                return Integer.parseInt(res.toString());
            }
        }
        return 0;
    }

    /**
     * Util method
     * 
     * @param pos
     *            position
     * @return number at pos
     */
    protected long _getParameterAslong(Object[] _params, int pos) {
        // Follows the same rules as _getParameterAsint but uses longValue and Long.parseLong; text
        // outside the long range throws NumberFormatException.
        if (_params != null && _params.length > pos) {
            Object res = _params[pos];
            if (res instanceof Number) {
                return ((Number) res).longValue();
            } else if (res instanceof CharSequence) {
                return Long.parseLong(res.toString());
            }
        }
        return 0;
    }

    /**
     * Util method
     * 
     * @param pos
     *            position
     * @return boolean flag at pos
     */
    protected boolean _getParameterAsboolean(Object[] _params, int pos) {
        // Text becomes true only for "true" in any letter case, so "yes" or "1" gives false; a
        // missing entry, a null entry or any other type also gives false.
        if (_params != null && _params.length > pos) {
            Object res = _params[pos];
            if (res instanceof Boolean) {
                return (Boolean) res;
            } else if (res instanceof CharSequence) {
                return Boolean.valueOf(res.toString());
            }
        }
        return false;
    }

    /**
     * Util method
     * 
     * @param pos
     *            position
     * @return string at pos
     */
    protected String _getParameterAsString(Object[] _params, int pos) {
        // Converts any non-null entry with toString, so the number 5 gives "5"; a missing or null
        // entry gives null.
        if (_params != null && _params.length > pos) {
            Object res = _params[pos];
            if (res != null) {
                return res.toString();
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Util method
     * 
     * @param pos
     *            position
     * @return object at pos
     */
    protected Object _getParameterAsObject(Object[] _params, int pos) {
        // Returns the raw entry without unwrapping it; an absent entry gives null.
        if (_params != null && _params.length > pos) {
            return _params[pos];
        }
        return null;
    }

}
