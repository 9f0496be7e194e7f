/*
 * Parses landscape XML into a tree of these nodes and hands out each node's attributes and
 * children in a deterministic order. getAttributes and getChildren both copy the base enumeration
 * into a fresh array, sort it, then pull the names listed in sortAttributes or sortNodeName to the
 * front with sortByList. The result is returned through ArrayEnum. parseFrom drives XMLParser with
 * an LSXMLHandlerSort and returns the document's root element.
 */
package com.sap.platin.base.logon.landscape.intern;

import com.sap.xml.XMLNode;
import com.sap.xml.XMLParser;

import java.io.Reader;
import java.io.StringReader;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;

//
// XML tree node whose children and attributes are enumerated in a fixed
// sort order, so that dumped documents are stable. All else is XMLNode's.
//
public class LSXMLNodeSort extends XMLNode {

  /**
   * Walks the given array from index 0 upward, keeping a reference to the array rather than a
   * copy.
   */
  static class ArrayEnum<T> implements Enumeration<T> {
    private T[] mSorted;
    private int mIdx;

    private ArrayEnum(T sorted[]) {
      mSorted = sorted;
      mIdx = 0;
    }
    public boolean hasMoreElements() {
      return mIdx < mSorted.length;
    }
    public T nextElement() {
      return mSorted[mIdx++];
    }
  }
  
  /**
   * Orders by the name attribute when both nodes have one, else by uuid when both have one, else
   * by element name, all ignoring case; for example, names "beta" and "Alpha" put Alpha first.
   */
  static class ComparatorXML implements Comparator<XMLNode> {
    public int compare(XMLNode o1, XMLNode o2) {
      String name1 = o1.getAttribute("name");
      String name2 = o2.getAttribute("name");
      if (name1 != null && name2 != null) {
        return name1.compareToIgnoreCase(name2);
      }
      String uuid1 = o1.getAttribute("uuid");
      String uuid2 = o2.getAttribute("uuid");
      if (uuid1 != null && uuid2 != null) {
        return uuid1.compareToIgnoreCase(uuid2);
      }
      name1 = o1.getName();
      name2 = o2.getName();
      if (name1 != null && name2 != null) {
        return name1.compareToIgnoreCase(name2);
      }
      return name1 == null ? -1 : 1;
    }
  }
  
  /**
   * Orders by the numeric index attribute, with a missing or unparsable value counting as 0, so
   * "2" sorts before "10"; ties fall back to the name attribute, then the element name.
   */
  static class ComparatorXMLinc implements Comparator<XMLNode> {
    public int compare(XMLNode o1, XMLNode o2) {
      String name1 = o1.getAttribute("index");
      int idx1 = 0;
      if (name1 != null) try {
        idx1 = Integer.valueOf(name1.trim());
      } catch (NumberFormatException e) {};
      String name2 = o2.getAttribute("index");
      int idx2 = 0;
      if (name2 != null) try {
        idx2 = Integer.valueOf(name2.trim());
      } catch (NumberFormatException e) {};
      if (idx1 != idx2) {
        return Integer.compare(idx1, idx2);
      }
      String uuid1 = o1.getAttribute("name");
      String uuid2 = o2.getAttribute("name");
      if (uuid1 != null && uuid2 != null) {
        return uuid1.compareToIgnoreCase(uuid2);
      }
      name1 = o1.getName();
      name2 = o2.getName();
      if (name1 != null && name2 != null) {
        return name1.compareToIgnoreCase(name2);
      }
      return name1 == null ? -1 : 1;
    }
  }
  
  public Enumeration<String> getAttributes() {
    // The array is sized from getNumOfAttributes, so the base enumeration must yield exactly that
    // many names.
    int anz = getNumOfAttributes();
    String sorted[] = new String[anz];
    int  i = 0;
    Enumeration<String> attribs = super.getAttributes();
    while (attribs.hasMoreElements()) {
      sorted[i++] = attribs.nextElement();
    }
    // Natural String order is case-sensitive, so uppercase names sort before lowercase ones before
    // the listed names are moved forward.
    Arrays.sort(sorted);
    sortByList(sorted, sortAttributes);
    return new ArrayEnum<String>(sorted);
  }
  
  public Enumeration<XMLNode> getChildren() {
    int anz = getNumOfChildren();
    XMLNode sorted[] = new XMLNode[anz];
    int i = 0;
    Enumeration<XMLNode> children = super.getChildren();
    while (children.hasMoreElements()) {
      sorted[i++] = children.nextElement();
    }
    // Children of an Includes element follow their numeric index; all other children use the
    // name/uuid/element-name order.
    if ("Includes".equals(getName())) {
      Arrays.sort(sorted, new ComparatorXMLinc());
    } else {
      Arrays.sort(sorted, new ComparatorXML());
    }
    sortByList(sorted, sortNodeName);
    // The dumps, getChildByName and getChildIndexByName go over this order, so with several
    // matches the first in dump order is found, and the index is not one for getChildAt.
    return new ArrayEnum<XMLNode>(sorted);
  }
  
  /**
   * These element names, then these attribute names, are moved to the front in this order after
   * the general sort.
   */
  static String sortNodeName[] = { "Configuration", "Includes", "Services", "Workspaces", "Messageservers", "Routers", "LDAPS" };
  static String []        sortAttributes  = { "uuid","name","description","msid","server","routerid","mode","type","link","serviceid","url","index","timestamp" };
  
  // Moves the entries named in sortList to the front, in the order of sortList.
  private void sortByList(String key[], String sortList[]) {
    if (key == null || key.length == 0 || sortList == null || sortList.length == 0) {
      return;
    }
    int start = 0;
    for (int i = 0; i < sortList.length; ++i) {
      String sk = sortList[i];
      // The search begins at start so entries already placed are skipped; only the first match of
      // each list entry moves. For example, {a, name, uuid, x} with uuid then name becomes {uuid,
      // a, name, x}, then {uuid, name, a, x}.
      for (int k=start; k < key.length; ++k) {
        if (sk.equals(key[k])) {
          // Shifting the skipped entries right by one keeps their sorted order intact behind the
          // moved entry.
          for (int j = k-1; j >= start; --j) {
            key[j+1] = key[j];
          }
          key[start] = sk;
          start++;
          break;
        }
      }
    }
  }
  
  private void sortByList(XMLNode nodes[], String sortList[]) {
    if (nodes == null || nodes.length == 0 || sortList == null || sortList.length == 0) {
      return;
    }
    int start = 0;
    for (int i = 0; i < sortList.length; ++i) {
      String sk = sortList[i];
      for (int k=start; k < nodes.length; ++k) {
        // Matches on element name, and only the first node with that name is moved; later nodes
        // with the same name keep their comparator position.
        if (sk.equals(nodes[k].getName())) {
          XMLNode n = nodes[k];
          for (int j = k-1; j >= start; --j) {
            nodes[j+1] = nodes[j];
          }
          nodes[start] = n;
          start++;
          break;
        }
      }
    }
  }
  
  public static LSXMLNodeSort parseFrom(String xmlDocument, int parserType) throws Exception {
    Reader xmlReader = new StringReader(xmlDocument);
    return parseFrom(xmlReader, parserType);
  }

  /**
   * Parses with the internal parser (PARSER_INTERNAL).
   */
  public static LSXMLNodeSort parseFrom(Reader xmlReader) throws Exception {
    return parseFrom(xmlReader,PARSER_INTERNAL);
  }
  
  
  public static LSXMLNodeSort parseFrom(Reader xmlReader, int parserType) throws Exception {
    LSXMLHandlerSort handler = new LSXMLHandlerSort();
    
    // Only PARSER_INTERNAL is accepted; any other value throws.
    if (parserType == PARSER_INTERNAL) {
      XMLParser parser = new XMLParser();
      parser.setHandler(handler);
      parser.parse(xmlReader);
      // The handler's top node is a container, so the document's root element is its first child;
      // the cast relies on the handler building LSXMLNodeSort nodes.
      return (LSXMLNodeSort) handler.getTopNode().getChildAt(0);
    } else {
      throw new Exception("XMLNode.parseFrom: invalid parser type " + parserType);
    }    
  }
  
}
