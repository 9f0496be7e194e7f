package com.sap.platin.r3.util;

import com.sap.platin.micro.SystemAccess;
import com.sap.platin.trace.T;

import java.io.File;

public class JniTraceAdaptor {
    public final static String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/util/JniTraceAdaptor.java#1 $";
    
    static boolean mIsInitialised;
    static boolean mIsEnabled;
    static JniTraceAdaptor mInstance = new JniTraceAdaptor();
    
    private JniTraceAdaptor()
    {
    }
    
    public static void initialise()
    {
        // The path is resolved on every call, but native initialisation runs only once. Later
        // calls only reapply the stored enabled state.
        File tracePath = SystemAccess.locatePath(9);
        
        if(mIsInitialised==false) {
            jniInitialise(tracePath.getAbsolutePath());
        }
        mIsInitialised = true;
        jniSetEnabled(mIsEnabled);
    }
    
    public static void setEnabled(boolean toggle)
    {
        // A value set before initialise is stored and applied when initialise runs.
        mIsEnabled = toggle;
        
        if(mIsInitialised)
        {
            jniSetEnabled(toggle);
        }
    }
    
    public static boolean isEnabled()
    {
        return mIsEnabled;
    }
    
    /**
     * Returns the version string from the underlying native library,
     * or null if the library is not loaded.
     * 
     *  @return the version string of the native JNI library
     */ 
    public static String getLibVersionString() {
        String retVal = null;
        // The loaded check makes this return null instead of throwing a linkage error.
        if (GuiJniLoader.isLoaded()) 
          retVal = jniGetLibVersionString(); 
        return retVal;  
    }
    
    /**
     * @param cookie original crypted SSO2 Cookie
     * @return decoded cookie
     */
    public static String translateSsoCookie(String cookie) {
      // Any Throwable from the native call is traced and swallowed. A null result becomes "", so
      // callers never receive null.
      GuiJniLoader.loadPlatinLibrary();
      
      String retval = null;
      try {
         retval = jniTranslateSsoCookie(cookie);
        
      } catch (Throwable t) {
        T.raceError("translateSsoCookie: " + t, t);
      }
      if (retval == null) {
        retval = "";
      }
      return retval; 
    }
    
    /**
     * Queries the message server through the native library
     * 
     * @param messageServer the messageServer host name or IP and optional port for looking up loadbalancing information
     * @return xml String containing the host loadbalancing information or "" in case of an error or no information
     */
    public static String getMessageServerInfo(String messageServer) {
      String retVal = ""; 
      // Returns "" when the library cannot be loaded; otherwise the native result is returned
      // unchanged.
      if (GuiJniLoader.loadPlatinLibrary()) {
        retVal = jniGetMessageServerInfo(messageServer);
      }
      return retVal;
    }
    
    private static native void jniInitialise(String path);
    private static native void jniSetEnabled(boolean enabled);
    public static native String jniGetLibVersionString();
    private static native String jniTranslateSsoCookie(String cookie);
    private static native String jniGetMessageServerInfo(String messageServer);
}
