package com.sap.platin.base.config;

import com.sap.platin.base.security.TrustLevel;
import com.sap.platin.base.util.AbstractPersistentHashMap;

import java.io.File;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The <code>TrustClassificationTable</code> class maps each component key to a specific trust level.
 * It inherits its implementation from {@link AbstractPersistentHashMap} and only implements methods
 * for trust level specific get and set operations as well as file access.
 *
 */
public class TrustClassificationTable
  extends AbstractPersistentHashMap
{
  /**
   * A regular expression pattern for splitting records
   */
  private static final Pattern mSplitPattern = Pattern.compile("(?<!(?<!\\\\)\\\\):");
  /**
   * A regular expression pattern for removing quotes
   */
  private static final Pattern mUnquotePattern = Pattern.compile("\\\\(.)");

  /**
   * Constructs a new instance of <code>TrustClassificationTable</code> that is read
   * from a local file.
   * @param sTableId - the table name
   * @param file a <code>File</code> to be read
   * @see AbstractPersistentHashMap
   */
  public TrustClassificationTable(String sTableId, File file)
  {
    super(sTableId);
    init(sTableId, new String[] {file.getAbsolutePath()}, null, true, true);
  }


  /**
   * Constructs a new instance of <code>TrustClassificationTable</code>.
   *
   * @param sTableId - the table name
   * @param sExt - a list of table sources.
   * @param sInt - the internal source.
   * @param parent - the parent table to use
   * @param includes - a list of included tables (not used)
   * @param loadData - <code>true</code> if the content of the table should be read.
   * @param createFile - <code>true</code> if a new file should be created.
   */
  public TrustClassificationTable(String sTableId, String[] sExt, String sInt,
      AbstractPersistentHashMap parent, List<URI> includes, boolean loadData, boolean createFile)
  {
    super(sTableId, sExt, sInt, parent, loadData, createFile);
  }


  /* (non-Javadoc)
   * @see java.util.Map#put(java.lang.Object, java.lang.Object)
   */
  @Override
  public Object put(String key, Object value)
  {
    TrustLevel t = (TrustLevel) value;
    return assignTrustLevel(key, t);
  }

  /**
   * Checks whether trust level t is assigned to any component key
   * @param tl the trust level to check
   * @return <code>true</code> if <code>tl</code> is assigned, <code>false</code> otherwise.
   */
  public boolean isTrustlevelAssigned(TrustLevel tl)
  {
    // Asks the parent chain first, if a parent is set.
    boolean retVal = getParent() != null && getParent().isTrustlevelAssigned(tl);
    retVal |= this.containsValue(tl);
    return retVal;
  }

  /* (non-Javadoc)
   * @see com.sap.platin.base.util.AbstractPersistentHashMap#getParent()
   */
  @Override
  protected TrustClassificationTable getParent()
  {
    return (TrustClassificationTable) super.getParent();
  }

  /**
   * Sets the trust level of a specific component key.
   * @param key the key of the component
   * @param trustLevel the trust level the component will be associated with.
   * @return the old trust level or <code>null</code>, if none was defined.
   */
  public TrustLevel assignTrustLevel(String key, TrustLevel trustLevel)
  {
    TrustLevel retVal=null;
    // A null trust level is ignored and null is returned, so an entry cannot be removed by
    // assigning null.
    if (trustLevel != null) {
      retVal = (TrustLevel) super.put(key, trustLevel);
    }
    return retVal;
  }

  /**
   * Parse a single line and return it as an <code>Entry<String, Object></code>.
   * 
   * @param sLine a well-formed string
   * @return an Entry <code>Entry<String, Object></code>, or <code>null</code> if the line has no value.
   */
  public Map.Entry<String,Object> parseLine(String sLine)
  {
    Map.Entry<String,Object> retVal = null;
    if (sLine != null) {
      String tokens[] = split(sLine);
      if (tokens.length<2){
        return null;
      }
      // Entries whose value does not map to a trust level are skipped by returning null.
      TrustLevel t = TrustLevel.valueOf(tokens[1]);
      if (t!=null){
        retVal= new Entry(tokens[0], t);
      }
    }
    return retVal;
  }


  /* (non-Javadoc)
   * @see com.sap.platin.base.util.AbstractPersistentHashMap#formatLine(java.lang.Object, java.lang.Object)
   */
  public String formatLine(Object key, Object value)
  {
    TrustLevel t = (TrustLevel) value;
    String retVal = null;
    String keyTxt = AbstractPersistentHashMap.quoteEntry(String.valueOf(key));
    String valTxt = AbstractPersistentHashMap.quoteEntry(t.getKey());
    retVal = keyTxt+":"+valTxt;
    return retVal;
  }

  /**
   * Retrieves the trust level of a specific key.
   * @param key
   * @return the trust level of key or <code>null</code>, if no trust level is defined
   */
  public TrustLevel getTrustLevelValue(String key)
  {
    return (TrustLevel) this.get(key);
  }

  /**
   * Splits a line of the file into at most two constituents and unquotes them.
   * @param record
   * @return an array with the key in entry 0 and the value in entry 1.
   */
  private String[] split(String record)
  {
    // Splits at the first ':' that is not escaped by a single backslash; "a\:b:c" gives "a\:b" and
    // "c", and unquoting then turns "\:" into ":".
    String[] tokens = mSplitPattern.split(record,2);
    for (int i=0; i<tokens.length; i++){
      String s=tokens[i];
      s=mUnquotePattern.matcher(s).replaceAll("$1");
      tokens[i]=s;
    }
    return tokens;
  }

  /**
   * Count the number of assignments in the table from component key to <code>key</code>. If
   * an <code>#</code> was supplied as a prefix, it will be stripped off.
   * @param key (can be supplied with # for either a predefined or the default trust level).
   */
  public int getNumberOfAssignments(String key){
    int retVal=0;
    // strip leading '#'
    if (key.startsWith("#")){
      key=key.substring(1);
    }
    // check if trust level is assigned
    if (containsValue(TrustLevel.valueOf(key))){
      for (Object v : this.values()){
        TrustLevel t = (TrustLevel) v;
        if (t.getKey().equals(key)){
          retVal++;
        }
      }
    }

    return retVal;
  }

  /* (non-Javadoc)
   * @see com.sap.platin.base.util.AbstractPersistentHashMap#acceptRecord(java.lang.String)
   */
  public boolean acceptRecord(String sLine)
  {
    boolean retVal = false;
    if (sLine != null) {
      // Requires a ':' after the first character with at least two characters after it.
      retVal = sLine.length() > 2 &&
             sLine.indexOf(':') > 0 &&
         (sLine.indexOf(':') < sLine.length() - 2);
    }
    return retVal;
  }
}
