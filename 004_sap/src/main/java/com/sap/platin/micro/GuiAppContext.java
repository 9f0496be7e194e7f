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
      // system properties, so it is shared
      // by all class loaders of the jvm.
      Properties props = System.getProperties();
      // If another loader already stored a context, it belongs to a different class and this cast
      // throws ClassCastException.
      GuiAppContext gapc = (GuiAppContext) props.get("platin.appcontext");
      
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
