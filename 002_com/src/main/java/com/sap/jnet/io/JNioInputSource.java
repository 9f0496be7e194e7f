/*
 * Opens a named resource as a byte stream by trying local files, the server and the class path in
 * an order set by the constructor. The private constructor works out the compression type from a
 * parameter and the resource name, and load runs the lookup, unpacks if needed and wraps the
 * result in a progress stream. Each loader that succeeds records source_, name_ and possibly
 * totalSize_ as shared state. getDOMElement then parses the loaded stream into an XML element once
 * and caches it.
 */
package com.sap.jnet.io;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetConfiguration;
import com.sap.jnet.JNetError;
import com.sap.jnet.JNetException;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.xml.UDOMElement;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Read a resource from the JAR, a local place or http.
 * Compressed resources are uncompressed depending on the
 * compression parameter and the resource name.
 */

public class JNioInputSource {

  public static final int LOCAL = 0;
  public static final int REMOTE = 1;
  public static final int JAR = 2;

  private JNet jnet_ = null;
  private String resName_;

  private PrintStream ps_ = null;

  private InputStream is_ = null;
  /**
   * Stays -1 until a loader succeeds, then holds LOCAL, REMOTE or JAR.
   */
  private int source_ = -1;
  private String name_ = null;
  private UDOMElement de_ = null;

  /**
   * Expected byte count handed to the progress stream; -1 means unknown and is replaced by a file
   * length, content length or class path size when one is found.
   */
  private long totalSize_ = -1;

  private JNioInputSource(JNet jnet,
                          String resName,
                          int localOrder,
                          int serverOrder,
                          int jarOrder,
                          boolean isName,
                          boolean isTracked) {

    if (!U.isString(resName)) {
      throw new IllegalArgumentException("JNioInputSource: resName == null");
    }

    jnet_ = jnet;
    resName_ = resName;

    // ps_ stays null at trace level 1 or lower, and every trace print in this class checks it
    // first.
    if (jnet_.getTraceLevel() > 1) {
      ps_ = jnet_.getTracingStream();
    }

    // Compression Logic
    //   1: recognize compression type using the resource name extension
    //   other positive values: use only if it fits the resource name
    //   else: no compression
    int compression = jnet_.getParamEnum(JNet.Params.INPUT_COMPRESSION,
                                         JNioCompression.names);
    
    // Example: with the parameter at 1 and the name "g.xml.gz", the extension decides the type; a
    // name with no extension gets no decompression.
    if (compression == 1) {
      String ext = U.getFileExtension(resName);
      if (U.isString(ext))
        compression = JNioCompression.getCompressionForExtension(ext);
      else
        compression = 0; // no compression

    } else if (compression > 0) {
      if (!JNioCompression.testCompressionForResourceName(compression,
                                                          resName))
        compression = 0; // no compression
    }
    // An unknown extension or an unknown parameter value can leave a negative type, which is
    // clamped so uncompress never sees it.
    if (compression < 0)
      compression = 0;

    is_ = load(resName,
               compression,
               localOrder,
               serverOrder,
               jarOrder,
               isName,
               isTracked);
  }

  public JNioInputSource(JNet jnet,
                          String resName,
                          boolean preferJARfile,
                          boolean isName,
                          boolean isTracked) {
    // The three numbers are the steps at which local, server and class path are tried; -1 means
    // never. Preferring the JAR gives 0 for JAR only, an applet gets server, local, JAR, and
    // anything else gets local, server, JAR.
    this(jnet,
         resName,
         preferJARfile ? -1 : (jnet.isApplet() ? 1 : 0),
         preferJARfile ? -1 : (jnet.isApplet() ? 0 : 1),
         preferJARfile ? 0 : 2,
         isName,
         isTracked);
  }

  /**
   * Get InputStream for resource loaded <br>
   * (Beware, this ist the Buffered InputStream !)
   * @return InputStream
   */

  public BufferedInputStream getInputStream() {
    return (BufferedInputStream) is_;
  }

  /**
   * Get the source of the resource in form LOCAL, REMOTE or JAR
   * @return source
   */

  public int getSource() {
    return source_;
  }

  /**
   * Get the complete name of the loaded resource.
   * @return name
   */

  public String getCompleteName() {
    return name_;
  }

  /**
   * Convert InputStream to a document element
   * @return UDOMElement
   */

  public UDOMElement getDOMElement() {
    // de_ caches the first parse; a stream can only be parsed once, so later calls return the
    // cached element.
    if (de_ != null) {
      return de_;
    }

    if (is_ == null) {
      return null;
    }

    try {
      de_ = (new JNioXMLReader(jnet_, is_)).readDOM();
    }
    catch (JNetException je) {
      // Parser error code 3 is reported as a JNetError that carries the running Java version;
      // other failures go to the general handler and leave de_ null.
      if (3 == je.getCode()) {
        jnet_.handleError(new JNetError(jnet_, 3,
                                        System.getProperty("java.version"),
                                        "\n'org.apache.crimson.jaxp.SAXParserImpl' in this VM doesn't run in applets"));
      }
      else jnet_.handleException(je);
    }
    catch (Exception e) {
      jnet_.handleException(e);
    }
    return de_;
  }

  private InputStream load(
      String resName, 
      int compression,
      int localOrder,
      int serverOrder,
      int jarOrder,
      boolean isName,
      boolean isTracked
  )
  {
    InputStream is = null;

    // in case of replay don't ask server for XML resources
    //
    if (U.isString(jnet_.getProperty("replay")) && 
        U.endsWithIgnoreCase(resName, ".xml")) {
      // Replay applies only to names ending in ".xml" that contain a path separator; "a/b/c.xml"
      // becomes "a.b.c.xml", a flat name fetched from the server in an applet or opened as a local
      // file otherwise.
      String xName = resName;

      if (xName.indexOf('/') >=0 || xName.indexOf('\\') >=0) {

        xName = xName.replace('/','.');
        xName = xName.replace('\\','.');

        if (jnet_.isApplet()) {
          is = loadServer(xName,isTracked);
        } else {
          File f = new File(xName);
          if (f.exists()) {
            try {
              is = new FileInputStream(f);
            } catch (IOException io) {
              UTrace.out.println("*** Replay: Unable to open local file '"+f+"'");
            }
          }
        }

        if (is != null) {

          UTrace.out.println(
              "*** Replay: resource '" + xName +
              "' found for resource '" + resName + "'"

          );
          // A replay hit returns here and skips decompression and progress tracking.
          return new BufferedInputStream(is);
        }
      }
    }
    //
    // end replay

    if (ps_ != null) {
      ps_.println("loadRes("+resName+","+
                  localOrder + "," +
                  serverOrder + "," +
                  jarOrder + ")");
    }
    // Step i runs whichever loaders have that order number, so several sources can share a step;
    // the loop ends as soon as a stream is found.
    for (int i=0;i<3 && is==null;i++) {
      if (i==localOrder) {
        is = loadLocal(resName);
        if (is!=null) {
          break;
        }
      }
      if (i==serverOrder) {
        is = loadServer(resName, isTracked);
        if (is!=null) {
          break;
        }
      }
      if (i==jarOrder) {
        is = loadJAR(resName, isTracked);
        if (is!=null) {
          // resources from the JAR are not uncompressed
          compression = 0;
        }
      }
    }
    // if not found check if its loadable from the test environment
    // in that case return a direct input stream (with no compression)
    //
    if (is == null && U.isString(jnet_.getProperty("self-test"))) {
      is = jnet_.getResourceAsStream(resName);
      if (is != null)
        compression = 0;
    }

    if (ps_ != null) {
      ps_.println("loadRes."+source_+": name="+name_+
                  ", is="+is +
                  ", compression=" + compression);
    }
    if (is == null) {
      return null;
    }

    if (compression > 0) {
      is = uncompress(is, compression, false);
    }

    is = new JNetConfiguration.ProgressInputStream(jnet_,
                                 resName,
                                 is,
                                 totalSize_,
                                 isName,
                                 isTracked);
    return is;
  }

  /**
   * With a known size the bytes are read straight into one array; with size 0 or less each read
   * goes into its own chunk and the chunks are joined at the end. Example: reads of 1000, 1000 and
   * 300 bytes yield one 2300-byte array.
   */
  private static final byte[] readFromZip(InflaterInputStream iis, int size) {
    byte[] buf = null;
    ArrayList v=null;
    if (size>0) {
      buf= new byte[size];
    } else {
      buf= new byte[1000]; // to become chunk buffer
      v=new ArrayList();
    }
    int totalRead = 0;
    int n = 0;
    int off = 0;

    try {
      while (true) {

        try {
          // Once a known-size buffer is full the requested length is 0, so the read returns 0 and
          // ends the loop.
          n=iis.read(buf, off, buf.length-off);
        } catch (EOFException veof) {
          UTrace.dump(veof);
          n=0;
        }

        // A zero or negative count, including -1 at end of stream or 0 after a caught
        // EOFException, ends the loop.
        if (n<=0)
          break;

        if (size>0) {
          off += n;
        } else {
          totalRead+=n;
          byte[] chunk = new byte[n];
          System.arraycopy(buf, 0, chunk, 0, n);
          v.add(chunk);
        }
      }
    } catch (IOException iox) {
      iox.printStackTrace();
      UTrace.dump(iox);
    } catch (Error ixx) {
      ixx.printStackTrace();
      UTrace.dump(ixx);
    }

    if (v!=null) {
      buf= new byte[totalRead];
      int p=0;
      for (int f=0; f<v.size();f++) {
        byte[] chunk = (byte[]) v.get(f);
        System.arraycopy(chunk, 0,buf,p,chunk.length);
        p+=chunk.length;
      }
    }
    return buf;
  }

  /**
   * Scans the entries of a local ZIP file in order and returns the bytes of the first entry whose
   * name matches exactly, or null if none does or the file cannot be read.
   */
  private static final InputStream loadFromLocalZIP(String zipFilename, String resname) {
    byte[] buf;
    try {
      java.util.zip.ZipInputStream zis= new java.util.zip.ZipInputStream(new FileInputStream(zipFilename));
      int i=0;
      while (true) {
        int size=0;
        String entry=null;
        ZipEntry ze = zis.getNextEntry();
        if (ze!=null){
          size=(int)ze.getSize();
          entry=ze.getName();
        }
        if (entry==null)
          break;
        if (entry.equals(resname)) {
          System.out.println("found! entry #"+i+", size="+size);
          buf=readFromZip(zis,size);
          if (buf!=null){
            return new ByteArrayInputStream(buf);
          }
        }
        i++;
      }
    }catch (java.io.IOException iox) {
      iox.printStackTrace();
      UTrace.dump(iox);
    }
    return null;
  }

  /**
   * Compression 3 is GZIP, 2 ZIP and 4 JAR; any other value throws. For ZIP and JAR only the first
   * entry is read, also when its size is unknown; when it stores a size of 0 the original stream is
   * returned unchanged.
   */
  public static InputStream uncompress(InputStream is, int compression, boolean returnStream) {

    byte[] buffer = null;
    InflaterInputStream iis = null;

    switch (compression) {

      case 3: {
        try {
          int bufLength_ = 1024;
          iis = new GZIPInputStream(is, bufLength_);
          if (iis == null) {
            return is;
          }

          // Only GZIP honours returnStream, returning the unpacking stream itself instead of
          // reading it into memory.
          if (returnStream)
            return iis;

          // read the whole stream into memory
          //
          ByteArrayOutputStream os = new ByteArrayOutputStream(bufLength_);
          byte[] array = new byte[bufLength_];
          // The whole unpacked content is copied into memory in 1024-byte steps until a read
          // returns 0 or less.
          while (true) {
            int n=0;
            try {
              n=iis.read(array, 0, array.length);
            } catch (EOFException veof) {
              UTrace.dump(veof);
            }
            if (n<=0)
              break;
            os.write(array, 0, n);
          }
          iis.close();
          buffer = os.toByteArray();
          os.close();
          return new ByteArrayInputStream(buffer);
        }
        catch (IOException ioe) {
          UTrace.dump(ioe);
        }
      }
      // After an IOException buffer stays null, so the shared tail below returns the stream that
      // was passed in.
      break;

      case 2: {
        try {
          ZipInputStream zis = new ZipInputStream(is);
          iis = zis;
          ZipEntry ze = zis.getNextEntry();
          if (ze==null)
            return is;
          // getSize is -1 when the archive was written as a stream; such an entry is read in chunks.
          if (ze.getSize() > 0) {
            // A known size allocates the target array here; the shared read loop below fills it.
            buffer = new byte[(int) ze.getSize()];
          } else if (ze.getSize() < 0) {
            buffer = readFromZip(zis, -1);
            zis.close();
            return new ByteArrayInputStream(buffer);
          } else {
            return is;
          }
        } catch (java.io.IOException iox) {
          UTrace.dump(iox);
        }
      }
      break;

      case 4: {
        try {
          int size = 0;
          JarInputStream jis = new JarInputStream(is);
          iis = jis;
          JarEntry ze = jis.getNextJarEntry();
          if (ze != null) {
            size = (int) ze.getSize();
          }
          // An entry with size 0 makes the next entry decide the size instead; if neither gives a
          // size, buffer stays null and the input stream is returned.
          if (size==0) {
            ZipEntry z0 = jis.getNextEntry();
            if (z0 != null) {
              size = (int) z0.getSize();
            }
          }
          if (size > 0) {
            buffer= new byte[size];
          } else if (size < 0) {
            buffer = readFromZip(jis, -1);
            jis.close();
            return new ByteArrayInputStream(buffer);
          }
        } catch (java.io.IOException iox) {
          UTrace.dump(iox);
        }
      }
      break;

      default:
        throw new IllegalArgumentException("Compression type not supported: " + compression);
    }

    // decompress for non-GZIP here

    if (buffer == null || buffer.length == 0 || iis == null) {
      return is;
    }

    try {
      int n=0;
      int p=0;
      while (true) {
        try {
          // The read loop stops at a full buffer, end of stream or an EOFException, and the array
          // is wrapped even if only part of it was filled.
          n=iis.read(buffer, p, buffer.length-p);
        } catch (EOFException veof) {
          UTrace.dump(veof);
          n=0;
        }
        if (n<=0)
          break;
        p += n;
      }
      iis.close();
    }
    catch (IOException ioe) {
      UTrace.dump(ioe);
    }

    is = new ByteArrayInputStream(buffer);

    return is;

  }

  /**
   * Reports nothing at trace level 1 or lower; the stack trace is skipped for missing files.
   */
  private void handleException(Throwable e) {
    if (jnet_.getTraceLevel() > 1) {
      UTrace.out.println("*** " + e);
      if (!(e instanceof FileNotFoundException))
        e.printStackTrace();
    }
  }

  private InputStream loadLocal(String resName) {
    if (!jnet_.isAvailable(2)) {
      return null;
    }

    InputStream is = null;

    try {

      File f = new File(resName);
      // This runs before the open, so a missing file gives 0 here.
      totalSize_ = f.length();
      is = new FileInputStream(f);

    } catch (FileNotFoundException fe) {
      // A relative name that is not yet under the package prefix is retried once with the prefix;
      // the prefixed name then ends the recursion on the next failure.
      if (U.isAbsolutePath(resName) || resName.startsWith("com/sap/jnet")) { // ab absoluten Pfaden kommt Schluss
        handleException(fe);
      } else {
          return loadLocal(createPacketURL(resName));
      }
    }

    if (is != null) {
      source_ = LOCAL;
      name_ = U.getAbsolutePath(resName);
    }

    return is;
  }

  /**
   * Places a path under the package prefix and adds a slash only when the path has none at its
   * start; "x.xml" and "/x.xml" both map to the same prefixed path.
   */
  private static final String createPacketURL(String s) {
   if (s.startsWith("com/sap/jnet"))
     return s;
   StringBuffer sb = new StringBuffer(256+9);
   sb.append("com/sap/jnet");
   if (s.charAt(0)!='/')
    sb.append('/');
   sb.append(s);
   return sb.toString();
 }

  private InputStream loadServer(String resName,
                                 boolean isTracked) {
    InputStream is = null;

    URL codeBase = jnet_.getCodeBase();
    URL u = codeBase;

    try {

      u = jnet_.createServerURL(codeBase, resName);
      if (u==null)
        return null;

      String sid = jnet_.getParam(JNet.Params.SESSION_ID);
      // The session id is sent as a cookie only when it is set and the session method parameter is
      // "COOKIE"; otherwise the URL is opened directly.
      if (!U.isString(sid) || !"COOKIE".equals(jnet_.getParam(JNet.Params.SERVER_SESSION_ID_METHOD))) {
        try {
          is = U.AccessControllExceptionJava6Update22Bug.getInputStreamForURL(u);
          if (isTracked) {
            URLConnection uc = u.openConnection();
            // The content length is asked for only when progress is tracked.
            totalSize_ = U.AccessControllExceptionJava6Update22Bug.getContentLengthForURLConnection(uc);
          }
        } catch (FileNotFoundException fnf) {
          // A missing resource is retried under the package prefix; the recursive call sets
          // source_ and name_ itself.
          if (!resName.startsWith("com/sap/jnet"))  // recursive
            return loadServer(createPacketURL(resName), isTracked);
          handleException(fnf);
        }
      } else {
        try {
          URLConnection uc = u.openConnection();
          uc.setRequestProperty("Cookie",
                                "sap-contextid=" + sid);
          U.AccessControllExceptionJava6Update22Bug.connectURLConnection(uc);

          // the session id is masked in the trace
          if (ps_ != null) {
            // The session id is written masked, never in plain text, to the trace.
            ps_.println(">loadServer("+resName+"); sid=***" +
                        ", reqProp(Cookie)=[" +
                        (uc.getRequestProperty("Cookie") == null ? "" : "sap-contextid=***") + "]");
          }

          if (isTracked) {
            totalSize_ = U.AccessControllExceptionJava6Update22Bug.getContentLengthForURLConnection(uc);
          }
          is = U.AccessControllExceptionJava6Update22Bug.getInputStreamForURLConnection(uc);

          if (ps_ != null) {
            ps_.println(">loadServer("+resName+"); reqProp(Cookie)=[" +
                        (uc.getRequestProperty("Cookie") == null ? "" : "sap-contextid=***") + "], is="+is);
          }

        } catch (IOException ioe) {
          if (!resName.startsWith("com/sap/jnet"))
            return loadServer(createPacketURL(resName), isTracked);
          handleException(ioe);
        }
      }

    } catch (Exception e) {
      handleException(e);
    }

    if (is != null) {
      source_ = REMOTE;
      // name_ records the full server URL, not the requested name.
      name_ = u.toString();
    }

    return is;
  }

  private InputStream loadJAR(String resName,
                              boolean isTracked) {
    InputStream is = null;

    try {
      String resPath=resName;
      // Class path lookups always use the prefixed path, while name_ keeps the name as it was
      // asked for.
      if (!resName.startsWith("com/sap/jnet"))
         resPath=createPacketURL(resName);
      U.LongValue tTotalSize = null;
      // A size holder is passed only for tracked loads, so totalSize_ is left unchanged otherwise.
      if (isTracked) {
        tTotalSize = new U.LongValue();
      }
      is = U.getResourceAsStream(getClass().getClassLoader(),
                               resPath,
                               tTotalSize);
      if (is == null) {
        return null;
      }

      if (tTotalSize != null) {
        totalSize_ = tTotalSize.getValue();
      }

    } catch (Exception e) {
      jnet_.handleException(e);
    }

    if (is != null) {
      source_ = JAR;
      name_ = resName;
    }

    return is;
  }

}
