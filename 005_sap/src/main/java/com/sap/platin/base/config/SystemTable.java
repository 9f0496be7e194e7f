package com.sap.platin.base.config;

import com.sap.platin.base.util.AbstractPersistentHashMap;
import com.sap.platin.trace.T;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The system table maps a system name to
 * some system dependent information.
 */
public class SystemTable
  extends AbstractPersistentHashMap
{
  private final static String INCLUDE = "INCLUDE";

  /** Sources already included into this table chain, used to detect recursive includes */
  protected List<URI> mIncludes;

  /** Include url, parsed during parseLine */
  protected URI mInclude;

  /**
   * Registers only the local source as already included, so an INCLUDE pointing back at this file
   * is reported as recursive; this constructor does not follow includes itself.
   */
  public SystemTable(String sTableId, String sUrl)
  {
    super(sTableId);
    init(sTableId, new String[] {sUrl}, null, true, true);

    // overwrite includes with local url only
    mIncludes = new ArrayList<URI>();
    mIncludes.add(getLocalSource());
  }

  public SystemTable(String sTableId, URI url)
  {
    super(sTableId);
    init(sTableId, new URI[] {url}, null, true, true);

    // overwrite includes with local url only
    mIncludes = new ArrayList<URI>();
    mIncludes.add(getLocalSource());
  }

  public SystemTable(String sTableId, String[] sExt, String sInt,
      AbstractPersistentHashMap parent, List<URI> includes, boolean loadData, boolean createFile)
  {
    super(sTableId, sExt, sInt, parent, loadData, createFile);

    // A null list starts a new include chain rooted at this table's own source; a non-null list is
    // shared with the caller, so every nested table appends to the same list.
    if (includes == null) {
      includes = new ArrayList<URI>();
      includes.add(getLocalSource());
    }
    mIncludes = includes;
    // Runs after the superclass has loaded the data, because the INCLUDE value and any @INCLUDE
    // line are only known once the source has been parsed.
    handleInclude();
  }

  public SystemTable(String sTableId, URI[] sExt, String sInt,
      AbstractPersistentHashMap parent, List<URI> includes, boolean loadData, boolean createFile)
  {
    super(sTableId, sExt, sInt, parent, loadData, createFile);

    if (includes == null) {
      includes = new ArrayList<URI>();
      includes.add(getLocalSource());
    }
    mIncludes = includes;
    handleInclude();
  }

  /**
   * Return a specific string from the table.
   *
   * @param name Key for the String
   * @return String referenced by name. null, if no such String exists
   */
  public String getStringValue(String name)
  {
    return super.getStringValue(name);
  }

  protected URI findLocalSource()
  {
    URI uri = mExternalSources[0];
    // check to see if this is a local file
    String protocol = uri.getScheme();
    // A source without a scheme is tried as a plain file path; if no such file exists the URI is
    // kept as it was.
    if ("".equals(protocol) || protocol == null) {
      // the uri did not specify a scheme
      File inFile = new File(uri.toString());
      if (inFile.exists()) {
        uri = inFile.toURI();
      }
    }
    mLastMessage = null;
    mLastThrowable = null;
    mLocalSource = uri;

    return uri;
  }

  /**
   * Opens a URI and returns a reader. If a configuration cache provider is available,
   * the reader is obtained from the cache, otherwise the default implementation is used.
   * @param uri - uri specifying where the data is read from
   * @return reader for the data.
   */
  protected BufferedReader getReader(URI uri) throws IOException
  {
    BufferedReader retVal = null;
    ConfigurationCacheProviderI cache = GuiConfiguration.getCacheProvider();

    if (cache == null) {
      retVal = super.getReader(uri);
    }
    else {
      retVal = cache.getCachedReader(uri);
    }
    return retVal;
  }

  private URI getInclude()
  {
    return mInclude;
  }

  /**
   * Check for include urls in the table and load the included table as parent if found.
   * 
   * @return true indicates that a new parent was set
   */
  private boolean handleInclude()
  {
    boolean retVal = false;
    URI include;

    // only use include file if set in setting and not
    // recursive infinite loop

    include = stringToURI(getStringValue(INCLUDE));
    if (include == null || mIncludes.contains(include)) {
      // memorize url supplied during parse of source files
      if (getInclude() != null) {
        include = getInclude();
      }
    }

    if (include != null) {
      if (!mIncludes.contains(include)) {
        retVal = true;

        mIncludes.add(include);

        String name = getName();
        // The level is the include depth: with the local source and one include in the list it is
        // 1, so a name such as "sys(0)" becomes "sys(1)".
        int level = mIncludes.size()-1;

        name = name.replaceAll("\\([0-9]+\\)", "("+Integer.toString(level)+")");

        if (T.race("CONFIG")) {
          T.race("CONFIG", "SystemTable.handleInclude(): include "+name+" from: "+include);
        }

        // updates the internal parent!
        SystemTable parent = new SystemTable(name, new URI[] {include}, null, null, mIncludes, true, false);
        setParent(parent);
      } else {
        T.raceError("SystemTable.handleInclude(): recursive include "+include.toString()+" from "+getLocalSource().toString());
      }
    }

    return retVal;
  }

  public Map.Entry<String,Object> parseLine(String sLine)
  {
    Map.Entry<String,Object> retVal = null;

    if (sLine != null) {
      // Only the text after the first '=' is used; a line without '=' gives indexOf -1, so the
      // whole line is taken as the value.
      if (sLine.startsWith("@INCLUDE")) {
        int splitPoint = sLine.indexOf('=');
        String val = sLine.substring(splitPoint+1).trim();
        if (val != null && val.length() > 0) {
          try {
            mInclude = new URI(val);
          } catch (URISyntaxException e) {
            T.raceError("ConnectionTable.parseLine(): Illegal include url: "+val, e);
          }
        }
      } else {
        // Splits on the first unescaped ':' outside quotes into at most two tokens; a line with no
        // separator yields null.
        String[] tokens =
          splitRecord(sLine, ':', '\\', '"', 2);
        if (tokens.length < 2) {
          return null;
        }
        // important: .trim() to skip blanks right and left from ":"
        retVal = new Entry(tokens[0].trim(), tokens[1].trim());
      }
    }
    return retVal;
  }

  public String formatLine(Object key, Object value)
  {
    String retVal = null;
    String keyTxt = AbstractPersistentHashMap.quoteEntry(key.toString());
    String valTxt = AbstractPersistentHashMap.quoteEntry(value.toString());

    retVal = keyTxt+":"+valTxt;

    return retVal;
  }

  public boolean acceptRecord(String sLine)
  {
    boolean retVal = false;
    if (sLine != null) {
      // check lines with "=" or ":"
      // only @INCLUDE lines are accepted among the @ lines
      retVal =
        (!sLine.startsWith("@") || sLine.startsWith("@INCLUDE"))
          && sLine.length() > 2
          && ((sLine.indexOf('=') > 0) || (sLine.indexOf(':') > 0))
          && ((sLine.indexOf('=') < sLine.length() - 2)
            || (sLine.indexOf(':') < sLine.length() - 2));
    }

    return retVal;
  }
}
