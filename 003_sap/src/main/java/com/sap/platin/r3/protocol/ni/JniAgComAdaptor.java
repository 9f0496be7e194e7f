package com.sap.platin.r3.protocol.ni;

import com.sap.platin.r3.util.GuiJniDataBlock;
import com.sap.platin.r3.util.GuiJniLoader;
import com.sap.platin.trace.T;

import java.io.IOException;

/**
 * This class wraps a native object whose address is kept in mAgComAdaptorId and passed to every
 * native call.
 */
public class JniAgComAdaptor
{
  // Perforce file revision.
  public final static String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/protocol/ni/JniAgComAdaptor.java#2 $";

  private long mAgComAdaptorId;

  /**
   * Default constructor. Here we just create the AG com adaptor. It's the job of the connect method
   * to open the connection.
   */
  public JniAgComAdaptor() throws IOException
  {
    if (T.race("NET")) { T.race("NET", "new JniAgComAdaptor"); }

    if (!GuiJniLoader.loadPlatinLibrary())
    {
      // The native library has to be loaded before any native method is called.
      throw new IOException();
    }

    // get pointer (coded in a long) to the newly created AgComAdaptor object
    mAgComAdaptorId = jniCreateAgComAdaptor();
  }

  /**
   * The native object is released only by finalization. close does not free it, so the id must not
   * be used after this runs.
   */
  protected void finalize()
  {
    if (T.race("NET")) { T.race("NET", "JniAgComAdaptor.finalize()"); }

    // delete the allocated memory for the JniAgComAdaptor.
    this.jniFinalize(mAgComAdaptorId);
  }

  /**
   * Opens a communication connection to a specified server.
   *
   * @param hostSpec Host specification
   * @param connectInfo The connect data sent to the server
   * @param hasRfcId true if an RFC id is set
   * @throws IOException if an error occurs.
   */
  public void connect(String hostSpec, GuiJniDataBlock connectInfo, boolean hasRfcId) throws IOException
  {
    if (T.race("NET")) { T.race("NET", "JniAgComAdaptor.connect"); }

    // try to open the connection
    int retval = jniConnect(mAgComAdaptorId, hostSpec, connectInfo.getContentId(), hasRfcId);
    // Any nonzero native result counts as failure. The details come from getLastError.
    if (retval != 0)
    {
      T.raceError("JniAgComAdaptor.connect failed");
      throw new IOException();
    }
  }

  /**
   * Blocking read call. Waits until new data from the server is available. If a read cannot be done
   * or an error happens it returns null.
   * New data are converted into a data block.
   * @return A data block retrieved from the JNI call or null in case of an error.
   */
  public GuiJniDataBlock read()
  {
    long dataBlockId;  // pointer to the native data
    GuiJniDataBlock retVal = null;

    if (T.race("NET")) { T.race("NET", "JniAgComAdaptor.read"); }

    dataBlockId = jniRead(mAgComAdaptorId);
    // A zero pointer means the read failed or the connection closed, and is turned into null.
    if (dataBlockId != 0)
    {
      retVal = new GuiJniDataBlock(dataBlockId);
    }
    else
    {
      if (T.race("NET")) { T.race("NET", "JniAgComAdaptor.read failed"); }
    }

    return retVal;
  }

  /**
   * retrieve the type information of the given data block
   *
   * @param dataBlock The data block which holds the server calls.
   * @return The type value. @see GuiDataFromServerI for the definitions.
   */
  public int getType(GuiJniDataBlock dataBlock)
  {
    return jniGetType(mAgComAdaptorId, dataBlock.getContentId());
  }

  /**
   * Retrieve the modus id of the given data block
   *
   * @param dataBlock The data block which holds the server calls.
   * @return The modus id of the given data block.
   */
  public int getModusId(GuiJniDataBlock dataBlock)
  {
    return jniGetModusId(mAgComAdaptorId, dataBlock.getContentId());
  }

  /**
   * Wrap java blob in data block.
   *
   * @param blob The Java blob
   * @return The native data block.
   * @see unwrapBlob
   */
  public GuiJniDataBlock wrapBlob(byte[] blob)
  {
    // Each call creates a new native block from a copy made on the native side of the array passed
    // in.
    return new GuiJniDataBlock(jniWrapBlob(blob));
  }

  /**
   * Unwrap java blob from data block.
   *
   * @param jniBlob The data block.
   * @return The Java blob
   * @see wrapBlob
   */
  public byte[] unwrapBlob(GuiJniDataBlock jniBlob)
  {
    return jniUnwrapBlob(jniBlob.getContentId());
  }

  /**
   * writes the given data block to the C++ layer where the T.ACI connection is held.
   *
   * @param dataBlock The data block which should be sent to the backend.
   */
  public void write(GuiJniDataBlock dataBlock)  throws IOException
  {
    if (T.race("NET")) { T.race("NET", "JniAgComAdaptor.write"); }

    int retval = jniWrite(mAgComAdaptorId, dataBlock.getContentId());
    if (retval != 0) {
      T.raceError("JniAgComAdaptor.write failed");
      throw new IOException();
    }
  }

  /**
   * Close the T.ACI connection
   */
  public void close()
  {
    jniClose(mAgComAdaptorId);
  }

  /**
   * Get the last error message of the T.ACI connection.
   *
   * @return The last error message. Null if no error happened.
   */
  public String getLastError()
  {
    // The trace text says "write" but the method returns the last error. A null result means no
    // error.
    if (T.race("NET")) { T.race("NET", "JniAgComAdaptor.write"); }
    return jniGetLastError(mAgComAdaptorId);
  }

  /**
   * Returns the last error message of the T.ACI connection.
   * If there was no error the last OK message is returned.
   * This is used if the RFC id is set. In this case we retrieve
   * the return values from the backend and send them to the started
   * executable.
   * @return The last error or if no error happened the last ok message.
   */
  public String getLastMessage() {
    if (T.race("RFC")) { T.race("RFC", "JniAgComAdaptor.getLastMessage()"); }
    return jniGetLastMessage(mAgComAdaptorId);
  }

  /**
   * Sends a Cancel request for the T.ACI connection.
   *
   * @param inSessionId The id of the calling session.
   */
  public void cancelRequest(long inSessionId) {
    // The long session id is widened from the int that callers pass.
    if (T.race("RFC")) { T.race("RFC", "JniAgComAdaptor.cancelRequest(" + inSessionId + ")"); }
    jniCancelRequest(mAgComAdaptorId, inSessionId);
  }

  /**
   * Sends a NEWSESSION event call for the T.ACI connection.
   *
   * @param inSessionId The id of the calling session.
   */
  public void newSession(long inSessionId) {
    if (T.race("RFC")) { T.race("RFC", "JniAgComAdaptor.newSession(" + inSessionId + ")"); }
    jniNewSession(mAgComAdaptorId, inSessionId);
  }

  private native long jniCreateAgComAdaptor();
  private native int  jniConnect(long adaptorId, String hostSpec, long contentId, boolean hasRfcId);
  private native long jniRead(long adaptorId);
  private native int  jniGetType(long adaptorId, long contentId);
  private native int  jniGetModusId(long adaptorId, long contentId);
  private native int  jniWrite(long adaptorId, long contentId);
  private native void jniClose(long adaptorId);
  private native void jniCancelRequest(long adaptorId, long inSessionId);
  private native void jniNewSession(long adaptorId, long inSessionId);
  private native String jniGetLastError(long adaptorId);
  private native String jniGetLastMessage(long adaptorId);
  private native long jniWrapBlob(byte[] blob);
  private native byte[] jniUnwrapBlob(long contentId);
  private native void jniFinalize(long adaptorId);
}
