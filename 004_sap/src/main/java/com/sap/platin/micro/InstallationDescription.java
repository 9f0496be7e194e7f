package com.sap.platin.micro;

import com.sap.platin.micro.installer.InstallationOptions;
import com.sap.platin.micro.installer.LogWriter;
import com.sap.platin.micro.installer.MsgType;
import com.sap.platin.trace.T;
import com.sap.xml.XMLNode;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Abstract class for Installation description, virtual constructoor
 * 
 *
 */
public abstract class InstallationDescription {

  static public final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/micro/InstallationDescription.java#3 $";

  /** The singleton instance of this class */
  private static InstallationDescription mInstance = null;

  private static final boolean kNativeResource = true;
  private static final boolean kNoNativeResource = false;
  private static final String mExtensionJNLPFileName = "externalPackages.jnlp";

  /** The uri of the jnlp file */
  private URI mJnlpFileURI = null;
  /** The codebase (where the resources are available) */
  private URI mCodebase = null;
  /** An alternate codebase for non-webstart mode */
  private URI mAlternateCodebase = null;

  /**
   * Set containing 0..n DownloadResource objects (jar archives) to be
   * downloaded for the current platform. This collection also contains
   * the resources of the optional external JNLP file.
   */
  private TreeSet<DownloadResource> mPartList = new TreeSet<DownloadResource>();
  /**
   * Set containing 0..n DownloadResource objects (jar archives) to be
   * downloaded for the current platform. This collection includes the
   * resources for the current OS that are registered to the JNLP file or
   * created internally, but not those of the external JNLP file.
   */
  private TreeSet<DownloadResource> mInternalPartList = new TreeSet<DownloadResource>();

  /**
   * Does nothing; subclasses call init() to set up the description.
   * @param aCodebase The Codebase from where to download the resources.
   * @param aJnlpFileURI The URI of the jnlp file to read resources from.
   */
  protected InstallationDescription(URI aCodebase, URI aJnlpFileURI) {
      // DO NOTHING
  }

  /**
   * Sets mCodebase and mJnlpFileURI. Then calls initDataTable().
   * Called by constructors of subclasses.
   * @param aCodebase The Codebase from where to download the resources.
   * @param aJnlpFileURI The URI of the jnlp file to read resources from.
   */
  protected void init(URI aCodebase, URI aJnlpFileURI) {
      mCodebase = aCodebase;
      mJnlpFileURI = aJnlpFileURI;
      // Entries that initDataTable adds are kept only when no JNLP file URI is given; otherwise
      // they are cleared before the file is read.
      initDataTable();
      
      // do we have an nonempty url to read from?
      if (mJnlpFileURI != null) {
        // Clear all previous entries
        mPartList.clear();
        // use URI
        boolean failed = readJNLPFile(mJnlpFileURI, false);

        // A failure on the main JNLP file is fatal, so the subclass constructor that calls init()
        // fails too.
        if (failed) {
          throw new IllegalArgumentException(
            "Can't read or parse JNLP file: " + mJnlpFileURI);
        }
      }

      // remember the resources known so far as internal resources
      mInternalPartList.addAll(mPartList);
    
      // try to read an external JNLP file
      URI extJNLP = getExternalJNLP();
      // The external file is read as optional and its failure result is ignored. Its resources go
      // only into mPartList, because mInternalPartList was filled just before.
      if (extJNLP != null) {
        readJNLPFile(extJNLP, true);
      }

  }

  /**
   * init the part table for the current platform
   */
  protected abstract void initDataTable();

  /**
   * add the resource to the row table
   * @param d the resource
   */
  protected void addResource(DownloadResource d) {
    // Resources for another operating system are dropped. A resource that compares equal to one
    // already in the TreeSet is not added again.
    if (isPlatformResource(d.getPlatform())) {
          mPartList.add(d);
    }
  }

  /**
   * Returns the instance of the created subclass (Singleton)
   * @return instance of the sublclass of this class
   */
  public static InstallationDescription createInstance() {
    // Only the first successful call builds the instance. Later calls return it even if the
    // options have changed since.
    if (mInstance == null) {
      Version version = Version.CURRENT; // trigger init of version details

      // convert Jnlpfilename to URI
      URI jnlpURI = (URI) InstallationOptions.jnlpfile.value();
      // add protocol and host name
      URI codebase = findCodebase();
      ClassLoader cl = InstallationDescription.class.getClass().getClassLoader();
      if (cl == null) {
        cl = ClassLoader.getSystemClassLoader();
      }
      
      // Version types 1 and 2 select the subclass. Any other type leaves mInstance null, so null
      // is returned and the next call tries again.
      if (version.isOfSameType(1)) {
        mInstance = (InstallationDescription) Dynamic.createObject(
          "com.sap.platin.micro.SAPGUIDescription",
          new Class[] { URI.class, URI.class },
          new Object[] { codebase, jnlpURI },
          InstallationDescription.class.getClassLoader());
      } else if (version.isOfSameType(2)) {
    	  mInstance = (InstallationDescription) Dynamic.createObject(
            "com.sap.platin.micro.SAPWDPDescription",
            new Class[] { URI.class, URI.class },
            new Object[] { codebase, jnlpURI },
            InstallationDescription.class.getClassLoader());
      }
    }
    return mInstance;
  }

  /**
   * Takes either a resource url or a resource string relative
   * to the codebase as input.  Strips any possibly included 
   * file name from the URI and returns only the base URI.
   * Special cases for JAR files.
   * @param inputURI The uri to be stripped.
   * @return The codebase.  
   */
  private static URI extractCodebaseFromResource(URI inputURI) {
    URI retVal = null;
    if (inputURI != null) {
      String name = inputURI.toASCIIString();
      if (inputURI.getScheme().equalsIgnoreCase("jar")) {
			name = name.substring(0, name.lastIndexOf("!/") + 2);
			if (name.endsWith("GuiStartS.jar!/")) {
				name = name.substring(4, name.length() - 15);
			}  
      } else {
        name = name.substring(0, name.lastIndexOf('/') + 1);
      }
      retVal = URI.create(name);
    }
    return retVal;
  }
    
  /**
   * Get all JDownloadResources
   * @return The JDownloadResources
   */
  public Collection<DownloadResource> getDownloadResources() {
    // This is the internal set itself, not a copy, so changes made by callers affect this
    // description.
    return mPartList;
  }

  /**
   * Number of resources
   * @return size of the resource table .. 
   */
  public int getNumberOfResources() {
    return mPartList.size();
  }

  /**
   * Return the non-native jar files for the current platform.
   * @return The set of jar file names as String.
   */
  public Set<String> getJarNames() {
    // The result is a HashSet, so the sorted order of mPartList is not kept.
    Set<String> retVal = new HashSet<String>();

    for (DownloadResource part: mPartList) {
      if (!part.isNative()) {
        retVal.add(part.getResource());
      }
    }

    return retVal;
  }
  
  /**
   * Return the platform/OS specific native libraries which are 
   * registered in the JNLP File.
   * @return The set of native libraries as String.
   */
  public Set<String> getNativeJarNames() {
    Set<String> retVal = new HashSet<String>();

    for (DownloadResource part: mPartList) {
      if (part.isNative()) {
        retVal.add(part.getResource());
      }
    }

    return retVal;
  }


  /**
   * As getJarNames, but includes all Jars that should be 
   * part of the internal ClassLoaders search path.  
   * Used to create the parent ClassLoader.
   * @return List of jar file names (String)
   */
  Set<String> getInternalJarNames() {
    Set<String> retVal = new HashSet<String>();

    // Only internal resources are used here, so jars from the external JNLP file are never part of
    // this result.
    for (DownloadResource part: mInternalPartList) {
      if (!part.isNative()) {
        retVal.add(part.getResource());
      }
    }

    return retVal;
  }

  /**
   * findCodebase finds the location (URL) from where the
   * GUI is loaded. the format should be
   * protocol://hostname/anypath/  
   *
   * Uses the codebase option if set, otherwise derives the
   * codebase from the jnlp file or from the location of this class.
   *  
   * @return the URI of the code base
   */
  private static URI findCodebase() {
    URI retVal = null;

    // Precedence: the codebase option, then the directory of the jnlpfile option, then the
    // location this class was loaded from.
    retVal = (URI) InstallationOptions.codebase.value();
    if (retVal == null) {
        URI jnlpFileURI = (URI) InstallationOptions.jnlpfile.value();
        if (jnlpFileURI != null) {
            retVal = extractCodebaseFromResource(jnlpFileURI);
        } else {
            // Fallback implementation: get URI from jar
            // Resource to create the Codebase. .  
            ClassLoader cl = InstallationDescription.class.getClassLoader();
            if (cl == null) {
                cl = ClassLoader.getSystemClassLoader();
            }
      
            // Change class name into resource name and get URL
            String name = InstallationDescription.class.getName();
            name = name.replace('.', '/') + ".class";
            URL jnlpFileURL = cl.getResource(name);
    
            // Example: a class inside "jar:file:/d/app.jar!/..." gives "jar:file:/d/app.jar!/".
            retVal = extractCodebaseFromResource(URI.create(jnlpFileURL.toString()));
        }
    }

    return retVal;
  } // end of findCodebase

  /**
   * getAlternateCodebase finds the path (URI) from where some
   * resources should be taken in non WebStart mode.
   * The path format should be
   * file://hostname/anypath/  
   * @return the File path as URI.
   */
  public URI getAlternateCodebase() {

    ClassLoader cl = getClass().getClassLoader();
    if (cl == null) {
      cl = ClassLoader.getSystemClassLoader();
    }
    
    // The value is cached once it is non-null. While it is still null, every call repeats the
    // lookup.
    if (mAlternateCodebase == null) {
      try {
        // try to get the codebase when we are running as webstart
        DResult drc = new DResult();
        // ServiceManager is looked up reflectively, so javax.jnlp is not needed to run. Any
        // Throwable means Web Start is not active.
        Class<?> smc = Dynamic.createClass(drc, "javax.jnlp.ServiceManager", cl);
        if (smc != null) {        
          // use javax.jnlp.BasicService b = ServiceManager.lookup("javax.jnlp.BasicService")
          Object bs = Dynamic.callMethod(drc, smc, "lookup",
                                 new Class[] { String.class },
                                 new Object[] { "javax.jnlp.BasicService" });
          // and get the codebase
          if (bs != null) {
            URL url = (URL) Dynamic.callMethod(drc, bs, "getCodeBase", 
                                               new Class[] {}, new Object[] {});
            if (url != null) {
              mAlternateCodebase = url.toURI();
              // The deployment model is switched to WEBSTART only on this path.
              InstallationOptions.setDeploymentModel(InstallationOptions.DeploymentModel.WEBSTART);
              return mAlternateCodebase;
            }
          }
        }
      } catch (Throwable e) {
        // not in webstart mode, continue
      }
      
      // fallback: get codebase without webstart API
      // =============================================
      
      // Resource to create the First Codebase.  
      // Change class name into resource name and get URL
      String name = InstallationDescription.class.getName();
      name = name.replace('.', '/') + ".class";
      URL jnlpFileURL = cl.getResource(name);
      String prefix = String.valueOf(jnlpFileURL);
      // Example: "jar:file:/opt/lib/a.jar!/com/..." is cut at pos + 4, which keeps ".jar" and
      // gives "jar:file:/opt/lib/a.jar".
      int pos = prefix.lastIndexOf(".jar!/");
      if (pos >= 0) {
        prefix = prefix.substring(0, Math.max(0, pos + 4));
      }
      
      // Looks like a local jar other than GuiStartS.jar
      if (prefix.startsWith("jar:file:") && !prefix.endsWith("GuiStartS.jar")) {
        URL resourceUrl = jnlpFileURL;
        
        if (resourceUrl != null && "jar".equalsIgnoreCase(resourceUrl.getProtocol())) {
          String urlString = resourceUrl.toExternalForm();
          // Dropping "jar:" and everything from "!/" on turns "jar:file:/opt/lib/a.jar!/x" into
          // "file:/opt/lib/a.jar".
          urlString = urlString.substring(4);
          int index = urlString.indexOf("!/");
          urlString = urlString.substring(0, index);
          URI uri = URI.create(urlString);
          
          File resourceFile = null;
          if ("file".equals(uri.getScheme())) {
            // For OS class 2 the file is built from the scheme-specific part with native
            // separators instead of through File(URI).
            if (SystemInfo.getOSClass() == 2) {
              String schemeSpecificPart = uri.getSchemeSpecificPart();
              schemeSpecificPart =  schemeSpecificPart.replace("/", File.separator);
              resourceFile = new File(schemeSpecificPart);
            } else {
              resourceFile = new File(uri);
            }
          
            File dirName = resourceFile.getParentFile();
            // File.toURI ends the URI with a slash when the directory exists. getExternalJNLP
            // relies on that slash when it appends the file name.
            mAlternateCodebase = dirName.toURI();
          }
        }
      }
    }
    return mAlternateCodebase;
  } // end of getAlternateCodebase

  /**
   * Returns the codebase 
   *
   * @return the codebase URI
   */
  public URI getCodebase() {
    return mCodebase;
  }

  /**
   * Returns the JNLPFile URI 
   *
   * @return the JNLP File URI (url <b> or </b> filename )
   */
  public URI getJNLPFileUrl() {
    return mJnlpFileURI;
  }

  /**
   * read and parse a JNLP file. The parsing result is put 
   * into the pertinent class members.
   * 
   * @param jnlpFileUrl The URI of the JNLP file
   * @param optional True if the file is optional; resources are then treated
   *                 as optional and a missing file is not reported as an error.
   * @return True if error or false if ok
   */
  private boolean readJNLPFile(URI jnlpFileUrl, boolean optional) {
    // The result is inverted: true means failure. A null URI, or a missing optional file, counts
    // as success.
    Reader br = null;
    boolean failed = false;
    if (jnlpFileUrl != null) {
      try {
        br = getReader(jnlpFileUrl, optional);
        if (br != null) {
          // Parse JNLP File via DOM_Document 
          XMLNode rootNode = XMLNode.parseFrom(br);          
          failed |= parseJNLPResources(rootNode, optional);
        } else if (!optional) {
          failed = true;
        }
  
      } catch (Exception e) {
        // Parse errors count as failure and are logged as errors even for the optional file.
        failed = true;
        // An unexpected Error occurred !
        LogWriter.writeLog(
          MsgType.error,
            "InstallationDescription.readJNLPFile(): Exception "
          + "while parsing JNLP file: " + jnlpFileUrl + ", "
          + e.getMessage() + "\n" + T.formatStackTrace("", e));
      } finally {
        // The reader is closed on every path. A close error is only traced and does not change the
        // result.
        if (br != null) {
          try {
            br.close();
          } catch(IOException e) {
            T.raceError("InstallationDescription.readJNLPFile(): error closing reader: " + e, e);
          }
        }
      }
    } // end of no file/no url given
      
    return failed;
  }


  /**
   * Get a reader stream to read from a JNLP file.
   * 
   * I/O errors are logged and result in null being returned.
   * 
   * @return The BufferedReader for the file, or null if it can't be opened.
   */
  private Reader getReader(URI aJnlpFileURI, boolean aOptionalFile) {
    Reader br = null;
    URLConnection connectionUrl = null;
    try {
        // toURL throws IllegalArgumentException for a relative URI. That exception is not caught
        // here but in readJNLPFile.
        URL jnlpFile = aJnlpFileURI.toURL();
        connectionUrl = jnlpFile.openConnection();
        // HTTP redirects are not followed, so the file must be served at exactly this URI.
        if (connectionUrl instanceof HttpURLConnection)
        ((HttpURLConnection) connectionUrl)
          .setInstanceFollowRedirects(false);  
        // No charset is given, so the platform default charset decodes the file.
        br = new BufferedReader(
                new InputStreamReader(connectionUrl.getInputStream()));
    } catch (IOException e1) { 
      // A missing optional file is logged, at info level, only when MICRO tracing is on.
      MsgType mode = aOptionalFile ? MsgType.info : MsgType.error;
      if (!aOptionalFile) {
        LogWriter.writeLog(
          mode,
            "JNLPFile.getReader(): I/O error reading "
          + "JNLP file from url: " + aJnlpFileURI + "\n" + e1.getMessage()
          + "\n" + T.formatStackTrace("", e1));        
      } else if (T.race("MICRO")) {
        LogWriter.writeLog(
          mode,
          "Optional JNLP file: \"" + aJnlpFileURI + "\" not available.\n");
      }
    }
    return br;
  }

  /**
   * For non-webstart mode: finds and returns the file 
   * URI for external packages.  In contrast to the normal
   * jnlp file, the externalPackages.jnlp is an optional file
   * and will be read if available only.
   * @return The Uri of the external JNLP file for non-WebStart mode or null if not found
   */
  private URI getExternalJNLP() {
    URI retVal = null;
    
    // This call may set the alternate codebase and the deployment model as a side effect.
    URI altCodeBase = getAlternateCodebase();
    if (altCodeBase != null) {
      // the external jnlp file localted in the 
      // alternate codebase (for non webstart mode
      retVal = URI.create(altCodeBase + mExtensionJNLPFileName);
      // Only file URIs are checked for existence here. For other schemes, a missing file is
      // handled by getReader as optional.
      if ("file".equals(retVal.getScheme())) {
        File f = new File(retVal);
        if (!f.exists()) {
          retVal = null;  // do not try further to read
        }
      }
    } else {
      // the external jnlp file is located "besides" 
      // our internal jnlp file in the codebase
      retVal = URI.create(getCodebase() + mExtensionJNLPFileName);
    }
    
    return retVal;
  } // end of getExternalJNLP

  /**
   * take the document node belonging to the resource nodes of the 
   * document and extracts i.e. parses the information 
  * @param rootNode root node of the JNLP document
  * @return True if error or false if ok
   */
  private boolean parseJNLPResources(XMLNode rootNode, boolean forceOptional) {
    boolean failed = false;
    // The search is recursive, so resources sections nested at any depth are parsed, in document
    // order.
    List<XMLNode> resourceNodes = getNodesByType(rootNode, "resources"); 
    Iterator<XMLNode> iter = resourceNodes.iterator();
    while (iter.hasNext()){
      XMLNode currNode = iter.next();
      failed |= parseResourceNode(currNode, forceOptional);
      // Parsing stops at the first section that reports a failure.
      if (failed) {
        break;
      }
    }
    return failed;
  }

  /**
   * Parse a <resources> node, i.e. the resources
   * section based on $jpr$/src/common/j2eemetadata/jnlpschema.xsd
   * The resource node gets the os attribute which is 
   * the default for its resource childs (jar, nativelib, ...).
   * The child type must be compliant to 
   * the type resourcesType defined in the XSD mentioned above.
   * @param resourceNode node describing the <resources> section
   * @return True if error or false if ok
   */
  private boolean parseResourceNode(XMLNode resourceNode, boolean forceOptional) {
    boolean failed = false;
    
    // The os attribute of the section applies to all its children. Children other than jar and
    // nativelib are ignored.
    String platform = resourceNode.getAttribute("os");
    Enumeration<XMLNode> e = resourceNode.getChildren(); 
    while (e.hasMoreElements()) {
      XMLNode currNode = e.nextElement();
      if (currNode.getName().equals("jar")) {
        // we got a plain jar resource
        parseResource(currNode, platform, kNoNativeResource, forceOptional);
      } else if (currNode.getName().equals("nativelib")) {
        // we got a native lib
        parseResource(currNode, platform, kNativeResource, forceOptional);
      }
    }

    return failed;
  }

  /**
   * Retrieves a complete of all xml nodes of a given type 
   * that are found below the specified root node 
   * (recursively), including the root node itself. 
   * @param root The root node where we start searching from
   * @param type The type that we want to check for.
   * @return A list of all matching nodes, possibly empty
   */
  private List<XMLNode> getNodesByType(XMLNode root, String type) {
        ArrayList<XMLNode> result = new ArrayList<XMLNode>();
        // Depth-first pre-order: a matching node comes before matches among its descendants.
        if (type.equals(root.getName())) {
            result.add(root);
        }
        Enumeration<XMLNode> en = root.getChildren();
        while (en.hasMoreElements()) {
             XMLNode childNode = en.nextElement();
            result.addAll(getNodesByType(childNode, type));
        }
        return result;
  }



  /**
   *  Checks if an openSAP GUI resource (jar-file) must be taken for
   *  the current OS. This is done if the parameter is null or "ALL" or if it
   *  equals the operating system name reported by SystemInfo.
   *  
   * @param platform The platform to check.
   * @return True if resource should be taken or false if not
   */
  private boolean isPlatformResource(String platform) {
    boolean retVal = false;
    
    // A missing os attribute or "all" (any case) matches every platform. Any other value is
    // compared case-insensitively with the OS name.
    if ((platform == null)|| 
        ("all".equalsIgnoreCase(platform))) {
      retVal = true;
    } else {
      retVal = SystemInfo.getOperatingSystemName().equalsIgnoreCase(platform);
    }
    return retVal;    
  }

  /**
   * parse a DOM node that represents a resource nodetype or a 
   * resource type. An os attribute might exist and must be contained
   * in the resourceInfo parm. 
   * @param currNode The node where the attribute should be taken from
   * @param platform The platfrom object name
   * @param isNative Boolean to indicate if the the node contains a native object
   * @param forceOptional Resource is treated as optional
   */
  private void parseResource(XMLNode currNode, String platform, boolean isNative, boolean forceOptional) {
    String jarName = currNode.getAttribute("href");

    // Boolean.valueOf gives true only for "true" in any case. A missing attribute means not
    // optional unless forceOptional is set.
    boolean optional  = forceOptional || Boolean.valueOf(currNode.getAttribute("optional")).booleanValue();    
    
    DownloadResource dr = new DownloadResource(jarName, optional, platform, isNative);
    
    // This uses the same platform filter as addResource.
    if (isPlatformResource(platform)) {
      mPartList.add(dr);
    }
  } // end of parseResource



  /**
   * dump the resources to a string buffer and return i
   * @return the string buffer
   */
   public String dump() {
    StringBuffer buf = new StringBuffer();
     buf.append("-----------------------------------------------------------").append("\n");
     buf.append( "JNLP File Summary").append("\n");
     buf.append("-----------------------------------------------------------").append("\n");     
     buf.append("URI             : ").append(getJNLPFileUrl()).append("\n");
     buf.append("Codebase        : ").append(getCodebase()).append("\n");
     
     buf.append("-----------------------------------------------------------").append("\n");
     buf.append("Resource Summary\n");
     buf.append("-----------------------------------------------------------").append("\n");

    Iterator<DownloadResource> i = getDownloadResources().iterator();
    while (i.hasNext()) {
      DownloadResource dr = i.next();
      buf.append(dr.toString()).append("\n");
    }
    return buf.toString();     
  }

}
