package com.sap.components.controls.abapeditor.lexer.parserrnd;

import com.sap.platin.base.util.GuiStringConverter;
import com.sap.platin.r3.dataprovider.GuiRowSetInputStream;
import com.sap.platin.trace.T;
import com.sap.rnd.rndrt.ByteCodeFactory;
import com.sap.rnd.rndrt.IByteCode;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Caches and delivers Byte-Code for given release. Creates Byte-Code on demand, the
 * first time BC is needed for a specific release it is created and put to the cache.
 */
public class RndByteCodeCache {
  
  //1. release->bytecode instance  
  private static Map<String, WeakReference<IByteCode>> mByteCodeByRelease = new HashMap<String, WeakReference<IByteCode>>();

  
  private static enum RndByteCodeCacheInstance {
    INSTANCE;
    RndByteCodeCache mInstance = new RndByteCodeCache();
    RndByteCodeCache get(){
      return mInstance;
    }
  }
  
  private RndByteCodeCache(){
    
  }
  
  /**
   * Gets the Byte-Code object for stream containing serialized Byte-Code information
   * @param inputStream stream with the byte code, or null for the local resource
   * @return ByteCodeData object
   */
  public static ByteCodeData getByteCode(InputStream inputStream){
    return RndByteCodeCacheInstance.INSTANCE.get().getByteCodeImpl(inputStream);
  }

  
  /**
   * Returns null when reading fails or when either the release or the byte code is missing.
   */
  private ByteCodeData getByteCodeImpl(InputStream inputStream) {

    ByteCodeData retVal = null;
    final int bufferLength = 4096;
    final int headerLen = 50; // length of fixed header in bytes
    String release = null;
    IByteCode byteCode = null;


    if (inputStream == null)
    {
      // bytecode from local resources

      ClassLoader cl = this.getClass().getClassLoader();

      if (cl == null)
      {
        cl = ClassLoader.getSystemClassLoader();
      }

      // The bundled resource is read when no stream is passed.
      inputStream = cl.getResourceAsStream("com/sap/components/controls/abapeditor/resources/abap.info"); //$NON-NLS-1$
    }

    // Create the buffered stream only if we have a 'real' InputStream,
    // e.g. not a GuiRowSetInputStream wrapper.
    InputStream in = (!(inputStream instanceof GuiRowSetInputStream)) ? new BufferedInputStream(inputStream, bufferLength) : inputStream;
    
    try (InputStream stream = in) {

      // start bytparser
      byte[] header = new byte[headerLen];

      // The mark limit equals the buffer size, which is larger than the 50 byte header, so reset
      // gets back to the start.
      stream.mark(bufferLength);
      // A short read leaves zero bytes at the end of the header array, and those end up in the
      // parsed version.
      stream.read(header, 0, headerLen); // header lines "Release\t{release}" and "Patchlevel\t{pl}"
      stream.reset(); // read it again

      release = parseVersion(header);

      synchronized (this) {
        cleanupImpl();
        WeakReference<IByteCode> cachedValue = RndByteCodeCache.mByteCodeByRelease.get(release);
  
        // A collected reference counts as a miss, so the byte code is read again and put back.
        if ((cachedValue == null) || (cachedValue != null && cachedValue.get() == null)) {
  
          byteCode = ByteCodeFactory.readByteCode(stream, release);
  
          // Nothing is cached when creation fails, so the next call tries again.
          if (byteCode != null && release != null) {
            if (T.race("SAEC")) {
              T.race("SAEC", "RndByteCodeCache.getByteCodeImpl(): create new instance of byte code for release " + release);
            }
          
            RndByteCodeCache.mByteCodeByRelease.put(release, new WeakReference<IByteCode>(byteCode));      
          }
          else
          {
            T.raceError("RndByteCodeCache.getByteCodeImpl(): Could not create byte code for: " + release, new Exception("Stack Trace"));
          }
        } else {
          if (T.race("SAEC")) {
            T.race("SAEC", "RndByteCodeCache.getByteCodeImpl(): got byte code for " + release + " from cache");
          }
          // The byte code is taken from the reference once, keeping it reachable until it is
          // returned.
          byteCode = cachedValue.get();
        }
      }
    }
    catch (IOException e) {
      T.raceError("RndByteCodeCache.getByteCodeImpl(): Error reading byte code from stream: " + e.getMessage(), e); //$NON-NLS-1$
    }

    if (release != null && byteCode != null)
    {
      retVal = new ByteCodeData(release, byteCode);
    }
    return retVal;
  }


  /**
   * Parses header information into version string {release}pl{patchLevel}
   * @param header first 50 bytes from stream
   * @return version string, e.g. 740pl6
   */
  private String parseVersion(byte[] header) {
    String headerString = GuiStringConverter.byteArrayToString(header, "utf-8");
    String[] s = headerString.split("\n");

    // Example: the header "Release\t740\r\nPatchlevel\t6\r\n..." gives 740pl6.
    String release = s[0].replace("Release\t", "").replace("\r", "");
    String patchLevel = "";

    // Without a second line the patch level is empty, giving for example 740pl.
    if (s.length > 1) {
      patchLevel = s[1].replace("Patchlevel\t", "").replace("\r", "");
    }
    return release + "pl" + patchLevel;
  }

  /**
   * Cleanup weak references that don't point to an instance anymore
   */
  private void cleanupImpl() {
    synchronized (this) {
      for (Iterator<String> it = mByteCodeByRelease.keySet().iterator(); it.hasNext();) {
        String k = it.next();
        WeakReference<IByteCode> cachedValue = mByteCodeByRelease.get(k);

        if (cachedValue != null && cachedValue.get() == null) {
          it.remove();
        }
      }
    }
  }
}
