/*
 * Splits dotted binding-key strings into tokens and strips the index parts out of full keys.
 * getNextToken and getNextSearchString both cut at the first '.', and getUnindexedKey calls them
 * in turn to walk a key.
 */
package com.sap.platin.wdp.dmgr;

public class WdpDmgrUtils {
  
  /** Separator used to separate parts of search string */
  private static final char kSeparator = '.';
  
  public static int getSeparatorIndex(String searchString) {
    return searchString.indexOf(kSeparator);
  }
  
  public static String getNextToken(String searchString) {
    int index = searchString.indexOf(kSeparator);
    if (index >= 0) {
      return searchString.substring(0, index);
    } else {
      return searchString;
    }
  }
  
  /**
   * With no separator left this returns null, which is what ends the loop in getUnindexedKey.
   */
  public static String getNextSearchString(String searchString) {
    int index = searchString.indexOf(kSeparator);
    if (index >= 0) {
      return searchString.substring(index + 1);
    } else {
      return null;
    }
  }
  
   /**
    * Eliminates index parts of a BindingKey.
    * @param indexedKey  The full key
    * @return            The key with the index parts removed
    */
  public static String getUnindexedKey(String indexedKey) {
    // Keys without a leading '.' come back unchanged; for the others the result drops that dot.
    if (indexedKey.startsWith(".")) {
      String newKey = "";
      String searchString = indexedKey.substring(1);
      String token = WdpDmgrUtils.getNextToken(searchString);
      newKey += (token);
      searchString = WdpDmgrUtils.getNextSearchString(searchString);
      // After the first name, parts alternate index then name, so each pass skips one token and
      // appends the next: ".a.0.b.1.c" gives "a", then "a.b", then "a.b.c". A trailing index with
      // no name after it is dropped, so ".a.0" gives "a".
      while (searchString != null) {
        // index skipping
        token = WdpDmgrUtils.getNextToken(searchString);
        searchString = WdpDmgrUtils.getNextSearchString(searchString);
        if (searchString != null) {
          token = WdpDmgrUtils.getNextToken(searchString);
          newKey += ("." + token);
          searchString = WdpDmgrUtils.getNextSearchString(searchString);
        }
      }
      return newKey;
    }
    return indexedKey;
  }

}
