package com.sap.platin.micro;

import java.util.HashMap;
import java.util.Properties;

/**
 * Singleton application context map.<br>
 */
public class GuiAppContext extends HashMap<Object, Object> {
  /**
   * A single enum constant makes the JVM build the context lazily and exactly once per class
   * loader.
   */
  private static enum Instance {
    instance;
    
    private GuiAppContext mInstance = createContext();
    
    /**
     * Several class loaders may each load this class, so every copy checks the shared system
     * property first.
     */
    private synchronized GuiAppContext createContext() {
      // the app context is stored in the
      // system properties, so every class
      // loader of the jvm finds it there.
      Properties props = System.getProperties();
      // A context stored by a loader with its own copy of this class is of another class, and so
      // are the objects its callers keep in it; such a copy builds a context of its own.
      Object stored = props.get("platin.appcontext");
      GuiAppContext gapc = (stored instanceof GuiAppContext) ? (GuiAppContext) stored : null;
      
      if (gapc == null) {
        gapc = new GuiAppContext();
        // The check and the put are not atomic across class loaders, because each copy locks only
        // its own enum constant.
        props.put("platin.appcontext", gapc);
      }

      return gapc;
    }
    
    private GuiAppContext getAppContext() {
      return mInstance;
    }
  }
  
  /**
   * Make that the constructor can not be invoked directly.
   */
  private GuiAppContext() {}
  
  /**
   * The app context is unique in the system property pool.
   * @return The created single application context.
   */
  public static GuiAppContext getAppContext() {
    return Instance.instance.getAppContext();
  }
}
