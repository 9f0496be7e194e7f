/*
 * Each public static method forwards its argument unchanged to a matching private native method
 * and returns that method's result, adding no checks of its own.
 */
package com.sap.platin.r3.util;

public class JniGuiUtilities {
  
  public final static String __PerforceId = "";
  
  public static void forceFocus(Object hint) {
    jniForceFocus(hint);
  }
  
  public static String getenv(String var) {
	  return (jniGetEnv(var));
  }
  
  public static void setenv(String var) {
	  jniSetEnv(var);
  }
  
  public static void exitCWorld() {
    jniExitCWorld();
  }
  /**
   * A native library binding these methods must be loaded first, or calls throw
   * UnsatisfiedLinkError.
   */
  private static native void jniForceFocus(Object hint);
  private static native String jniGetEnv(String var);
  private static native void jniSetEnv(String var);
  private static native void jniExitCWorld();
}
