package com.sap.guiservices.scripting.base;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.connection.GuiConnection;
import com.sap.platin.base.connection.GuiConnectionRootI;
import com.sap.platin.base.session.GuiR3SessionI;
import com.sap.platin.base.session.GuiSessionI;
import com.sap.platin.micro.GuiPrincipal;
import com.sap.platin.trace.T;

import java.lang.reflect.Constructor;

import javax.security.auth.Subject;

/**
 * Base class for ALL script object wrappers. 
 * Covers standardized wrappers for internal objects through mechanism of createWrapper
 * and eventQueueProcessing.
 */
public class GuiScriptWrapper
{
  //---------------------------------------------------------------------------
  // Static member variables
  //---------------------------------------------------------------------------

  /** Package of the base scripting wrapper classes. */
  public static final String kBaseWrapperPackage = "com.sap.platin.base.api.scripting.";
  /** Package of the r3 specific wrapper classes. */
  public static final String kWrapperPackage     = "com.sap.platin.r3.api.scripting.";
  /** Suffix for all wrapper classes. */
  public static final String kWrapperSuffix      = "Wrapper";

  //---------------------------------------------------------------------------
  // Member variables
  //---------------------------------------------------------------------------

  /** 
   * If set, checkToken sleeps for this amount of milliseconds before
   * continuing.
   */
  private static long mSleepTime = 0;

  /**
   * Session used to check the event queue lock and process the scripting
   * event queue.
   */
  private GuiSessionI mSession;
                 
  /** Internally used type identifier to mark the data behind a GuiEntry. */
  protected long mTypeNum = -1;
  
  /**
   * Object on the dispatch side that provides the implementation for the
   * scripting interface.
   */
  public Object mScriptObject;
                                         
  //---------------------------------------------------------------------------
  // Constructor
  //---------------------------------------------------------------------------
  /**
   * Initialize wrapper.
   */
  public GuiScriptWrapper ( Object scriptObject, Object session )
  {
    // Tracing is checked first so the message string is built only when the channel is on.
    if (T.race("SCRIPT")) T.race("SCRIPT", "new GuiScriptWrapper (" + this.getClass().getName() + ")");

    mScriptObject = scriptObject;
    // The session must implement GuiSessionI, otherwise this cast throws ClassCastException; null
    // is accepted.
    mSession = (GuiSessionI)session;

    // let scriptObject know about (back)link to its wrapper
    if (mScriptObject instanceof GuiScriptWrapperUserI)
    {
      ((GuiScriptWrapperUserI)mScriptObject).setScriptWrapper(this);
    }
  }
  
  /**
   * Wrap the object parameter for mapping onto handling by Java-Scripting.
   */
  public Object wrap(Object par)
  {
    // Checks par for null before tracing, because the class name is read from it.
    if (T.race("SCRIPT") && par!=null) T.race("SCRIPT", "GuiScriptWrapper (" + this.getClass().getName() + ").wrap: " + par.getClass().getName());
    
    // Returns an existing back-linked wrapper so one script object does not get two wrappers.
    if (par instanceof GuiScriptWrapperUserI)
    {
      Object wrapper = ((GuiScriptWrapperUserI)par).getScriptWrapper();
      if (wrapper!=null)
      {
        if (T.race("SCRIPT")) T.race("SCRIPT", "   wrapper found. Use current instance.");
        return wrapper;
      }
    }
    
    // Null, numbers, strings, characters and booleans are returned as they are and never get a
    // wrapper.
    if (isWrapable(par))
      return createWrapper(par,mSession);
    else
      return par;
  }
  
  /**
   * Unwrap returns the implementation object for the parameter.
   */
  public Object unwrap(GuiScriptWrapper par)
  {
    // Returns null once destroyScriptObject has run.
    return par.mScriptObject;
  }

  /**
   * Test if a scripting wrapper is available for the given object.
   */
  public static boolean hasWrapper(Object par)
  {
    // determine wrapper based on origin object
    boolean isBean = false;
    String className = null;
    boolean retVal = false;
    // Looks up the wrapper class without building one; any failure, including a null par, gives
    // false.
    try
    {
      // test for all objects which are wrappable by generic shell wrapper
      if (par instanceof GuiShellI)
      {
        GuiShellI shell = (GuiShellI)par;
        if (shell.getBean() != null)
        {
          isBean = true;
          className = shell.getBean().getClass().getName();
        }
        else
        {
          className = par.getClass().getName();
        }
      }
      else
      {
        //determine wrapper name based on class name
        className = par.getClass().getName();
      }
      // Throws if no wrapper class is found, which is taken as "no wrapper".
      createWrapperClass(isBean, par.getClass(), className);
      retVal = true;
    }
    catch (Exception ex)
    {
      retVal = false;
    }
    return retVal;
  }

  /**
   * Create wrapper for the given object.
   */
  public static Object createWrapper(Object par, GuiSessionI session)
  {
    // determine wrapper based on origin object
    boolean isBean = false;
    String className = null;
    try
    {
      // test for all objects which are wrappable by generic shell wrapper
      if (par instanceof GuiShellI)
      {
        GuiShellI shell = (GuiShellI)par;
        if (shell.getBean() != null)
        {
          isBean = true;
          className = shell.getBean().getClass().getName();
        }
        else
        {
          className = par.getClass().getName();
        }
      }
      else if ((par instanceof GuiScriptWrapperUserI))
      {
        className = ((GuiScriptWrapperUserI)par).getScriptingClassName();
      }
      else
      {
        //determine wrapper name based on class name
        className = par.getClass().getName();
      }
      // Without a given session, the component's parent chain is searched for one.
      if ((par instanceof com.sap.platin.base.cfw.BasicComponentI) && (session == null))
        session = computeSession((BasicComponentI)par);
        
      // Check if server does not allow scripting
      GuiConnectionRootI connection = null;
      if ((session != null) && (((BasicComponentI)session).getParentInfo() != null))
        connection = ((BasicComponentI)session).getParentInfo().getConnectionRoot();
      // Connection objects are still wrapped when the server forbids scripting.
      if (!(par instanceof GuiConnection) && (connection != null) && (connection.isDisabledByServer()))
       throw new RuntimeException("DisabledByServer");
      
      Class<?> wrapperClass = createWrapperClass(isBean, par.getClass(), className);
      // Every wrapper class needs a public constructor taking (Object, Object), which is called as
      // (script object, session).
      Constructor<?> wrapperConstructor = wrapperClass.getConstructor(new Class<?>[] { Object.class, Object.class });
      Object obj = wrapperConstructor.newInstance(new Object[] {par, session});
      if (T.race("SCRIPT")) T.race("SCRIPT", "   wrapper found. Created new instance.");
      return obj;
    }
    catch (Exception ex)
    {
      ex.printStackTrace();

      // The marker message turns a server refusal into a distinct error text; every other failure
      // is rethrown as a generic RuntimeException.
      if ("DisabledByServer".equals(ex.getMessage()))
         throw new RuntimeException("Scripting of result object: " + className + " is not allowed by the server.");
      else
         throw new RuntimeException("can't create scripting wrapper for result object: " + className + " exception: " + ex);
    }
  }
  
  /**
   * The sleep time is static and applies to all wrappers; zero or less turns the sleep off.
   */
  public static void setSleepTime(long sleepTime) { mSleepTime = sleepTime; }
  public static long getSleepTime() { return mSleepTime; }
  public long getScriptTypeNumber() { return mTypeNum; }

  //---------------------------------------------------------------------------
  // Additional Functionality
  //---------------------------------------------------------------------------

  public String toString()
  {
    // Throws NullPointerException once destroyScriptObject has cleared the script object.
    return "wrapper: " + this.getClass().getName() + "@" + this.hashCode() + " wraps: " + mScriptObject.toString();
  }
  
  public Object get_impl()
  {
    return mScriptObject;
  }
  
  protected void finalize() throws Throwable
  {
    if (T.race("SCRIPT")) T.race("SCRIPT", "GuiScriptWrapper (" + this.getClass().getName() + ").finalize()");
      
    super.finalize();
  }
  
  public void destroyScriptObject()
  {
    // Must be called only while the script object is set, because its class name is read for
    // tracing.
    if (T.race("SCRIPT")) T.race("SCRIPT", "GuiScriptWrapper.destroyScriptObject (" + mScriptObject.getClass().getName() + ");");
    
    mScriptObject = null;
  }
  //---------------------------------------------------------------------------
  // Local utility methods
  //---------------------------------------------------------------------------
  
  /**
   * Check if the dispatch side event queue needs to be processed before
   * invoking the next scripting command.
   * If the session of this wrapper is locked and has parent info, waits for
   * the unlock (R/3 sessions only) and then processes the scripting event
   * queue. Afterwards sleeps for the configured debug sleep time, if any.
   */
  protected void checkToken()
  {

    // if there is a session object here in the wrapper then use it for lock checking
    if (mSession != null)
    {
      // Only a locked session that still has parent info is waited on; other sessions skip the
      // queue processing.
      if ((mSession.isEventQueueLocked()) && (((BasicComponentI)mSession).getParentInfo() != null))
      {
        try
        {
            if (T.race("SCRIPT")) T.race("SCRIPT", "...waiting for token");
              
            // Only R/3 sessions block until unlock; other sessions process the queue right away.
            if (mSession instanceof GuiR3SessionI) ((GuiR3SessionI)mSession).waitForUnlock();
              
            if (T.race("SCRIPT")) T.race("SCRIPT", "...token is back");
        
            mSession.processScriptingEventQueue();
        }
        catch (Exception ex)
        {
            // Failures are traced and not rethrown, so the scripting command still runs.
            T.raceError("GuiScriptWrapper.checkToken() exception occured: ", ex);
        }
      }
    }
    
    if (mSleepTime > 0)
    {
      try { Thread.sleep(mSleepTime); }
      catch (Exception ex) 
      { 
        T.raceError("GuiScriptWrapper.checkToken() debug sleep mode failed."); 
      }
    }
  }

  /**
   * Returns the class instance of the appropriate wrapper class depending
   * mainly on the package of the passed object() class
   */
  private static Class<?> createWrapperClass(boolean isBean, Class<?> objclazz, String className) throws Exception
  {
    Class<?> wrapper = null;
    if (isBean)
    {
      // Bean wrappers sit beside the bean class, for example class a.b.C gives a.b.CWrapper.
      wrapper = Class.forName(className + kWrapperSuffix);
    }
    else
    {
      String onlyClassName = null;
      // A name with no dot leaves onlyClassName null, so the lookup names a class ending in
      // "nullWrapper" and fails.
      int index = className.lastIndexOf('.');
      if (index >= 0)
      {
        onlyClassName = className.substring(index+1,className.length());
      }

      // Classes under com.sap.platin.base map to the base wrapper package; all others map to the
      // r3 package.
      if (className.startsWith("com.sap.platin.base"))
      {      
        wrapper = Class.forName(kBaseWrapperPackage + onlyClassName + kWrapperSuffix);
      }
      else
      {
        wrapper = Class.forName(kWrapperPackage + onlyClassName + kWrapperSuffix);      
      }
    }
    return wrapper;
  }

  /**
   * Find out which session is current session in this context 
   */
  private static GuiSessionI computeSession(BasicComponentI comp)
  {
    BasicComponentI currComp = comp;
    GuiSessionI ret = null;
    // Read before the type check, so comp must not be null.
    BasicContainerI currParent = currComp.getParentContainer();
    if (currComp instanceof GuiSessionI)
    {
       ret = (GuiSessionI)currComp;
    }
    else
    {
      // Walks up until a session or the root is reached; no session found gives null.
      while (!(currParent instanceof GuiSessionI) && currParent != null)
        currParent = currParent.getParentContainer();
      if (currParent != null)
      { 
        ret = ((GuiSessionI)currParent);
      }
    }
    return ret;
  }
  
  /**
   * Disallow scripting for certain parameter values.
   */
  private static boolean isWrapable(Object obj)
  {
    // Wrapper types and strings are passed to scripting as they are.
    return (obj != null && 
            !(obj instanceof Number) &&
            !(obj instanceof String) &&
            !(obj instanceof Character) &&
            !(obj instanceof Boolean)) ? true : false;
  
  }
  
   /**
   * get Subject for scripting
   */
  protected Subject getSubject()
  {
    // Every call builds a new Subject for the user script principal.
    return GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUserScript);
  }
}
