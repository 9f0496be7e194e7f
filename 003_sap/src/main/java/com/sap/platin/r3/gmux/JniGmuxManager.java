package com.sap.platin.r3.gmux;

import com.sap.platin.r3.util.GuiJniLoader;
import com.sap.platin.trace.T;

import java.io.File;
import java.io.IOException;

/**
 * <p>
 * JNI Bindings for the Front End GMUX.
 * Loads the front end gmux to transmit commands between the back end and the front end.
 *
 */
public class JniGmuxManager {

	/**
 * RCS-id
 */
  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/gmux/JniGmuxManager.java#1 $";

  /**
   * Reply event types passed to GuiGmuxManager.fireGmuxReplyEvent; any other value is traced as
   * invalid there.
   */
  public static final int NONE = 0;
  public static final int SEND_DATA_STREAM = 1;
  public static final int SET_OKAY_CODE = 2;
  public static final int OPEN_CONNECTION = 3;

  /**
   * Link to platin gmux implementation
   */
  private long mGmuxManagerId;

  ////////////////////////////////////////////////////////////////////////////////
  //////////// P U B L I C   M E T H O D S E C T I O N    
  ////////////////////////////////////////////////////////////////////////////////

  /**
   * Constructor. 
   *        @param gmuxManager the GuiGmuxManager receiving the gmux events
   *        @param gmuxPath the gmux server executable
   */
  public JniGmuxManager(GuiGmuxManager gmuxManager,
                        File gmuxPath) {
    if (T.race("GMUX"))
      T.race("GMUX","new JniGmuxManager");
    // The native library must be loaded before any jni method is called, otherwise every native
    // call would fail to link.
    if ( !GuiJniLoader.loadPlatinLibrary() )
      throw new UnsatisfiedLinkError();

    // The returned id is the handle for all later native calls; 0 means no native manager.
    mGmuxManagerId = jniCreateGmuxManager(gmuxManager, 
                                          gmuxPath.getAbsolutePath());
  }


  /**
   *        Status values are:
   *        0  no errors
   *
   *
   *   @return error code
   */
  public int getStatus() {
    if (T.race("GMUX"))
      T.race("GMUX","JniGmuxManager.getStatus");
    // A zero id is traced but still passed to native code; callers guard with the status check
    // instead.
    if (mGmuxManagerId == 0) {
      T.raceError("JniGmuxManager.getStatus: mGmuxManagerId is 0!");
    }
    return jniGetStatus(mGmuxManagerId);

  }

  /**
   * Sends a gmux command to the native gmux manager.
   *        @param dataBlock   the gmux request data.
   */
  public void processGmuxRequest(byte[] dataBlock) throws IOException {
    if (T.race("GMUX"))
      T.race("GMUX","JniGmuxManager.processGmuxRequest");
    if (mGmuxManagerId == 0) {
      T.raceError("JniGmuxManager.processGmuxRequest: mGmuxManagerId is 0!");
    }
    int retval = jniProcessGmuxRequest(mGmuxManagerId, dataBlock);

    // Only negative results count as failure here, whereas endOfTransaction treats any non-zero
    // result as failure.
    if (retval < 0) {
      T.raceError("JniGmuxManager.processGmuxRequest failed");
      throw new IOException();
    }
  }

  /**
   * Called when the end of a request block is reached.
   */
  public void endOfTransaction() throws IOException {
    if (T.race("GMUX"))
      T.race("GMUX","JniGmuxManager.endOfTransaction");
    if (mGmuxManagerId == 0) {
      T.raceError("JniGmuxManager.jniEndOfTransaction: mGmuxManagerId is 0!");
    }
    int retval = jniEndOfTransaction(mGmuxManagerId);
    // Any non-zero result, positive or negative, raises IOException.
    if (retval != 0) {
      T.raceError("JniGmuxManager.endOfTransaction failed");
      throw new IOException();
    }

  }

  /**
   *
   * @return graphActive
   * returns true or false depending on whether a graph is active or not
   */
  public boolean isGraphActive() {
    if (mGmuxManagerId == 0) {
      T.raceError("JniGmuxManager.isGraphActive: mGmuxManagerId is 0!");
    }
    return jniIsGraphActive(mGmuxManagerId);

  }

  /**
   *  Destroys the gmux manager.
   */
  public void destroy() {
    if (mGmuxManagerId == 0) {
      T.raceError("JniGmuxManager.destroy: mGmuxManagerId is 0!");
    }
    jniDestroyGmuxManager(mGmuxManagerId);
    // Reset so later calls detect the destroyed state through the zero-id trace checks.
    mGmuxManagerId = 0;
  }

  /**
  * Passes on a platform specific event message that from the gmux server
  * to the native layer, where the platform specific processing takes place.
  *   @param event the platform specific event.
  *   @param reply the reply.
  *   @param refCon the reference context.
  *   @param type the type.
  */
  public static void processPlatformSpecificEvent(int event, int reply,
                                           int refCon, int type) {
    // Static and not bound to a manager id, so events are forwarded even when no manager exists.
    jniProcessPlatformSpecificEvent(event, reply, refCon, type);

  }

  /**
   * Sends a message "wait for communication" down to the JNI layer in order to
   * to wait for commands coming from the platin gmux implementation.
   * The method executes in a separate thread.
   */
  void waitForPlatformSpecificEvents() {
    if (T.race("GMUX"))
      T.race("GMUX","JniGmuxManager.waitForPlatformSpecificEvents");
    if (mGmuxManagerId == 0) {
      T.raceError("JniGmuxManager.waitForPlatformSpecificEvents: mGmuxManagerId is 0!");
    }
    // Blocks the calling thread; a negative result is only traced and the thread simply ends.
    int retval = jniWaitForPlatformSpecificEvents(mGmuxManagerId);

    if (retval < 0) {
      T.raceError("JniGmuxManager.waitForPlatformSpecificEvents failed");
    }

  }

  /**
   * Creates the native gmux manager.
   *        @param gmuxManager the GuiGmuxManager receiving the gmux events
   *        @param absolutePath the absolute path of the gmux server
   *   @return the native gmux manager id
   */
  private native long jniCreateGmuxManager(GuiGmuxManager gmuxManager,
                                           String absolutePath);

  private native void jniDestroyGmuxManager(long gmuxManagerId);

  private native int jniProcessGmuxRequest(long gmuxManagerId, byte[] dataBlock);

  private native int jniGetStatus(long gmuxManagerId);

  private native int jniEndOfTransaction(long gmuxManagerId);

  private native boolean jniIsGraphActive(long gmuxManagerId);

  private static native int jniProcessPlatformSpecificEvent(  int event, int reply,
                                int refCon, int type);

  private native int jniWaitForPlatformSpecificEvents(
      long gmuxManagerId);

}
