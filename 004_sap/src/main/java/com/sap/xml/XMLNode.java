/*
 * Holds an XML element in memory: its name, its text value, its attributes in a Hashtable, and its
 * children, each with a link back to its parent. parseFrom runs XMLParser with an XMLHandler,
 * which builds the tree from these nodes, and returns the root element. The dump, prettyPrint and
 * toString methods turn a tree back into text, using escape, while unEscape decodes entities on
 * input. Setting the attribute "xml:space" to "preserve" with the String overload of setAttribute
 * sets a per-node flag. That flag changes how setValueData keeps text and where the dump methods
 * add newlines and indentation.
 */
package com.sap.xml;

import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

//
// Simple XML tree node. Children are kept and enumerated in the order they
// were added, so a parsed document is dumped in its original element order.
//
public class XMLNode implements Cloneable, Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Hashtable key order is not insertion order, and this is the order in which every dump method
   * writes the attributes.
   */
  public Enumeration<String> getAttributes() {
    return mAttributes.keys();
  }

  public Enumeration<XMLNode> getChildren() {
    return mChildren.elements();
  }

  /**
   * This is a shallow copy. super.clone copies every field, then children and attributes are
   * replaced by empty collections and the preserve flag is cleared. mParent keeps the source's
   * parent, but the copy is not in that parent's child list.
   */
  @Override
  public Object clone() {
    Object retVal = null;
    // Clone instance variables.
    try {
      // If super.clone fails, the message goes to standard error and null is returned.
      retVal = super.clone();
      ((XMLNode)retVal).mName = mName;
      ((XMLNode)retVal).mValue = mValue;
      ((XMLNode)retVal).mChildren = new Vector<XMLNode>();
      ((XMLNode)retVal).mAttributes = new Hashtable<String,Object>();
      ((XMLNode)retVal).mXMLPreserveSpace = false;
    }
    catch (Exception e) {
      System.err.println("XMLNode.clone() exception occured: " + e);
    }
    return retVal;
  }

  /**
   * Deep cloning
   */
  public Object cloneAll() {
    Object retVal = null;
    // Clone instance variables.
    try {
      // The top copy keeps the source's parent reference, while each copied child is linked to its
      // new copied parent further down.
      retVal = super.clone();
      ((XMLNode) retVal).mName = mName;
      ((XMLNode) retVal).mValue = mValue;
      ((XMLNode) retVal).mParent = mParent;
      ((XMLNode) retVal).mChildren = new Vector<XMLNode>();
      ((XMLNode) retVal).mAttributes = new Hashtable<String,Object>();
      ((XMLNode) retVal).mXMLPreserveSpace = mXMLPreserveSpace;

      // Clone attributes.
      Enumeration<String> keys = mAttributes.keys(); 
      while(keys.hasMoreElements()) {
        String currKey = keys.nextElement();
        // String values are copied into new String objects. Values of any other type are shared
        // between the source and the copy.
        Object currValue = mAttributes.get(currKey);
        ((XMLNode) retVal).mAttributes.put(new String(currKey), (currValue instanceof String) ? new String((String) currValue) : currValue);
      } 
      
      // Clone children
      for(int i = 0;i < getNumOfChildren(); i++){
        XMLNode currChild = getChildAt(i);
        // The recursion goes as deep as the subtree.
        XMLNode clonedChild = (XMLNode) currChild.cloneAll();
        clonedChild.setParent((XMLNode) retVal);
        ((XMLNode) retVal).mChildren.add(clonedChild);
      }
    }
    
    catch (Exception e) {
      System.err.println("XMLNode.cloneAll() exception occured: " + e);
    }
    return retVal;
  }
  
  public static XMLNode parseFrom(String xmlDocument, int parserType) throws Exception {
    // The string is read through a StringReader, so the whole document must already be in memory.
    Reader xmlReader = new StringReader(xmlDocument);
    return parseFrom(xmlReader, parserType);
  }

  /**
   * Parses with the internal parser (PARSER_INTERNAL).
   */
  public static XMLNode parseFrom(Reader xmlReader) throws Exception {
    return parseFrom(xmlReader,PARSER_INTERNAL);
  }
  
  
  public static XMLNode parseFrom(Reader xmlReader, int parserType) throws Exception {
    XMLHandler handler = new XMLHandler();
    
    // PARSER_INTERNAL is the only type accepted. Any other value throws before anything is read.
    if (parserType == PARSER_INTERNAL) {
      XMLParser parser = new XMLParser();
      parser.setHandler(handler);
      parser.parse(xmlReader);
      // The handler's top node is a nameless wrapper. Its first child is the root element, so a
      // document with no element makes Vector.elementAt throw here.
      return handler.getTopNode().getChildAt(0);
    } else {
      throw new Exception("XMLNode.parseFrom: invalid parser type " + parserType);
    }    
  }
  
 
  public static final int PARSER_INTERNAL                   = 0;

  private String mName;
  private String mValue;
  private Hashtable<String, Object> mAttributes;
  private Vector<XMLNode> mChildren;
  private XMLNode mParent;


  public static final String kATTR_XMLSPACES = "xml:space";
  public static final String kATTR_XMLSPACES_PRESERVE = "preserve";
  /**
   * Only setAttribute(String, String) with "xml:space" sets this flag. removeAttribute,
   * removeAllAttributes and clone() clear it.
   */
  private boolean mXMLPreserveSpace = false;

  public XMLNode() {
    mAttributes = new Hashtable<String, Object>();
    mChildren = new Vector<XMLNode>();
  }

  public XMLNode(String name) {
    this();
    mName = name;
  }

  public void setName(String name) {
    mName = name;
  }

  public String getName() {
    return mName;
  }

  public void setValue(String value) {
    // A null value is stored as the text "(null)" and is dumped like that.
    mValue = (value == null ? "(null)" : value);
  }

  /**
   * With preserve set, only the first chunk is kept, because later calls are ignored once a value
   * exists. Without it, each call replaces the value with the trimmed chunk. For example, chunks "
   * a " then "b" give " a " with preserve and "b" without.
   */
  public void setValueData(char ch[], int start, int length) {
    String str = new String(ch, start, length);
    if (mXMLPreserveSpace) {
      if (mValue == null) { 
        mValue = str;
      }
    }
    else {
      mValue = str.trim(); 
    }
  }
  
  public String getValue() {
    return mValue;
  }

  public int getNumOfAttributes() {
    return mAttributes.size();
  }

  public void setAttribute(String name, Object value) {
    // A null value is silently skipped. A String passed with static type Object lands here, so it
    // does not update the preserve flag.
    if (value != null)
      mAttributes.put(name, value);
  }

  public void setAttribute(String name, String value) {
    // Among "xml:" names, only "xml:space" is checked, and only the exact value "preserve" sets
    // the flag. Any other value, null included, clears it, and a null is stored as "(null)".
    if (name.startsWith("xml:")) {
      if ( kATTR_XMLSPACES.equals(name)) {
        mXMLPreserveSpace = kATTR_XMLSPACES_PRESERVE.equals(value);
      }
    }
    mAttributes.put(name, (value == null ? "(null)" : value));
  }

  public void setAttribute(String name, int value) {
    // The int is stored as decimal text, so getAttributeAsInt can parse it back.
    mAttributes.put(name, Integer.toString(value));
  }

  public void setAttribute(String name, boolean value) {
    // Stored as "1" or "0", which matches the test in getAttributeAsBoolean.
    mAttributes.put(name, (value ? "1" : "0"));
  }

  public void removeAttribute(String name) {
    if (name.startsWith("xml:")) {
      if ( kATTR_XMLSPACES.equals(name)) {
        mXMLPreserveSpace = false;
      }
    }
    mAttributes.remove(name);
  }

  public void removeAllAttributes() {
    mXMLPreserveSpace = false;
    mAttributes.clear();
  }

  public boolean hasAttribute(String name) {
    return mAttributes.containsKey(name);
  }

  public String getAttribute(String name) {
    String retVal = null;

    // Returns the toString of the stored object, or null when the name is absent.
    Object o = mAttributes.get(name);
    if (o != null)
      retVal = o.toString();

    return retVal;
  }

  public int getAttributeAsInt(String name) {
    // A missing attribute throws NullPointerException. Text that is not a decimal integer throws
    // NumberFormatException.
    return Integer.parseInt(mAttributes.get(name).toString());
  }

  public boolean getAttributeAsBoolean(String name) {
    // Only the exact text "1" gives true, so "true" or "yes" give false.
    return (mAttributes.get(name).toString().equals("1"));
  }

  public Object getAttributeAsObject(String name) {
    return mAttributes.get(name);
  }

  public void add(XMLNode child) {
    // The child is not taken out of any former parent's list. Only its parent link is overwritten.
    mChildren.addElement(child);
    child.setParent(this);
  }

  public void add(XMLNode child, int index) {
    // An index outside 0..size throws ArrayIndexOutOfBoundsException from Vector.
    mChildren.insertElementAt(child, index);
    child.setParent(this);
  }

  public void remove(XMLNode child) {
    if (child != null) {
      // Since equals is not overridden, the first entry identical to child is removed. The parent
      // link is cleared even when the child was not in the list.
      mChildren.removeElement(child);
      child.setParent(null);
    }
  }

  public void removeAll() {
    // The children are copied to an array first, so their links are cleared before the list is
    // emptied.
    XMLNode[] children = mChildren.toArray(new XMLNode[mChildren.size()]);
    for (int i = 0; i < children.length; i++) {
      children[i].setParent(null);
    }
    mChildren.removeAllElements();
  }

  public Iterator<XMLNode> getChildrenIterator() {
    return mChildren.iterator();
  }

  public int getNumOfChildren() {
    return mChildren.size();
  }

  /**
   * Counts the children whose name equals the given one exactly, case-sensitive.
   */
  public int getNumOfChildren(String name) {
    Enumeration<XMLNode> en;
    int retval = 0;
    XMLNode childnode;

    en = mChildren.elements();
    while (en.hasMoreElements()) {
      childnode = en.nextElement();
      if (childnode.getName().equals(name))
        retval++;
    }
    return retval;
  }

  public XMLNode getChildAt(int idx) {
    return mChildren.elementAt(idx);
  }

  public XMLNode getChildByName(String name) {
    Enumeration<XMLNode> en;
    XMLNode childnode;

    // Returns the first match in insertion order, or null when no child has that name.
    en = getChildren();
    while (en.hasMoreElements()) {
      childnode = en.nextElement();
      if (childnode.getName().equals(name))
        return childnode;
    }
    return null;
  }

  /**
   * The index counts all children, not just those with the same name, so it can be passed straight
   * to getChildAt.
   */
  public int getChildIndexByName(String name) {
    Enumeration<XMLNode> en;
    XMLNode childnode;
    int index = 0;

    en = getChildren();
    while (en.hasMoreElements()) {
      childnode = en.nextElement();
      if (childnode.getName().equals(name))
        return index;
      index++;
    }
    return -1;
  }

  
  /**
   * Package-private, so parent links are only changed through code in this package such as add,
   * remove and cloneAll.
   */
  void setParent(XMLNode parent) {
    mParent = parent;
  }

  public XMLNode getParent() {
    return mParent;
  }
  
  public static String escape(String str) {
    return escape(str, false);
  }
  
  public static String escape(String str, boolean lf2cr) {
    return escape(str, lf2cr, false);
  }

  /**
   * The five markup characters become entities. With lf2cr, each LF is written as CRLF, so "a\rb"
   * and "a\r\nb" both become "a\r\nb". specialEsc only matters when lf2cr is false. A null str
   * throws NullPointerException.
   */
  public static String escape(String str, boolean lf2cr, boolean specialEsc) {
    int i;
    StringBuffer buf = new StringBuffer(str.length());
    for (i = 0; i < str.length(); i++) {
      char c = str.charAt(i);
      switch (c) {
        case '<' :
          buf.append("&lt;");
          break;
        case '>' :
          buf.append("&gt;");
          break;
        case '"' :
          buf.append("&quot;");
          break;
        case '\'' :
          buf.append("&apos;");
          break;
        case '&' :
          buf.append("&amp;");
          break;
        case '\n' : 
          buf.append(lf2cr ? "\r\n" : "\n");
          break;
        case '\r' : 
          if (lf2cr) {
            // A lone CR becomes CRLF. A CR already followed by LF writes nothing, because the LF
            // case supplies the CRLF.
            if (i == str.length() - 1 || str.charAt(i+1) != '\n') {
              buf.append("\r\n");
            }
          } else if (specialEsc) {
            buf.append("&#x0D;");
          } else {
            buf.append('\r');
          }
          break;
        default :
          buf.append(c);
      }
    }
    str = new String(buf);
    return str;
  }

  public static String unEscape(String str) throws Exception {
    return unEscape(str,null);
  }

  public static String unEscape(String str, String encoding) throws Exception {
    // Text without '&' is returned unchanged. Otherwise, each pass copies the text before the next
    // '&', decodes one entity and goes on with the rest. For example, "a&lt;b&amp;c" gives
    // "a<b&c".
    int idx = str.indexOf('&');
    if (idx == -1)
      return str;
    StringBuffer buf = new StringBuffer(str.length());
    while(idx != -1) {
      int idxEnd;
      buf.append(str.substring(0, idx));
      str = str.substring(idx);
      if (str.startsWith("&amp;")) {
        buf.append('&');
        str = str.substring(5);
      } else if (str.startsWith("&lt;")) {
        buf.append('<');
        str = str.substring(4);
      } else if (str.startsWith("&gt;")) {
        buf.append('>');
        str = str.substring(4);
      } else if (str.startsWith("&apos;")) {
        buf.append('\'');
        str = str.substring(6);
      } else if (str.startsWith("&quot;")) {
        buf.append('"');
        str = str.substring(6);
      } else if (str.startsWith("&#")) {
        idxEnd = str.indexOf(';');
        // Only numeric references with exactly two characters between "&#" and ';' are accepted,
        // e.g. "&#x9;" or "&#65;".
        if (idxEnd != 2+2) {
          throw new Exception("XMLNode.unescape: unknown entity: " + str);
        }
        // With "&#x9;rest", idxEnd is 4, numStr is "x9" and StringToInt gives 9, and the loop goes
        // on with "rest".
        str = str.substring(2);
        String numStr = str.substring(0,2);
        // With an encoding the number is narrowed to a single byte and decoded with it; without
        // one it is taken as a Unicode code point.
        buf.append(UnicodeToString(numStr, encoding));
        str = str.substring(2+1);
      } else {
        throw new Exception("XMLNode.unescape: unknown entity: " + str);
      }
      idx = str.indexOf('&');
    }
    buf.append(str);
    return new String(buf);
  }
  
  
  public static String UnicodeToString(String strNum) {
    return UnicodeToString(StringToInt(strNum));
  }
  
  public static String UnicodeToString(String strNum,String enc ) {
    if ( enc == null ) 
      return UnicodeToString(StringToInt(strNum));
    else 
      return UnicodeToString( StringToInt(strNum) ,enc );
  }
  
  /**
   * The character of the given Unicode code point, as XMLParser needs it for "&#...;".
   */
  public static String UnicodeToString(int ucNum) {
    return new String(Character.toChars(ucNum));
  }
  
  public static String UnicodeToString(int ucNum, String enc) {
    // The cast keeps only the low 8 bits: 0x141 becomes 0x41. An encoding the JVM does not support
    // yields an empty string.
    byte bArray[] = { (byte)ucNum };
    String str="";
    try {
      str = new String(bArray,enc );
    } catch (UnsupportedEncodingException ex) {
      str = "";
    }
    return str;
    
  }
  
  public static int StringToInt(String str) {
    int val = 0;
    // A leading 'x' or 'X' reads the rest as hex, a leading '0' reads the rest as octal, and
    // anything else is read as decimal: "x9" gives 9, "07" gives 7, "65" gives 65. An empty string
    // throws StringIndexOutOfBoundsException.
    if ( str.toUpperCase().charAt(0) == 'X') 
      val = Integer.parseInt(str.substring(1), 16);
    else 
      if ( str.charAt(0) == '0')
          val = Integer.parseInt(str.substring(1), 8);
      else 
        val = Integer.parseInt(str);
    
    return val;
  }
  
  
  
  private boolean isLeafWithoutValue() {
    // Nodes that pass this test are written as self-closing tags such as "<a/>".
    return mChildren.isEmpty() && (mValue == null || mValue.length() == 0);
  }
  
  
  //================================================================================
  // Dump Methods for Element
  // Beautify by using indent-level and buffer
  //================================================================================

  private static StringBuffer indent(StringBuffer buf, int level, boolean indent) {
    if (!indent) return buf;
    // Each level adds two spaces.
    for (int i = 0; i < level; i++) {
      buf.append("  ");
    }
    return buf;
  }
  
  public void dump(Writer writer) throws IOException {
    // Writes without indentation and without a newline after the close tag. The only newline comes
    // after the start tag, and only when preserve is not set.
    writer.write("<");
    writer.write(mName);
    
    dumpAttributes(writer);
    
    if (isLeafWithoutValue()) {
      // Leave-Tag without value
      writer.write("/>");
    } else {
      // Leave-Tag with value
      writer.write(">");
      if (!mXMLPreserveSpace) writer.write("\n");
      
      // Element value
      dumpValue(writer);
      
      // Children
      dumpChildren(writer);
      
      // Close-Tag
      writer.write("</");
      writer.write(mName);
      writer.write(">");
    }
  }

  private void dumpAttributes(Writer writer) throws IOException {
    Enumeration<String> en = getAttributes();
    while (en.hasMoreElements()) {
      
      String name = en.nextElement();
      String value = getAttribute(name);
      
      writer.write(" ");
      writer.write(name);
      writer.write("=\"");
      writer.write(escape(value));
      writer.write("\"");
    }
  }

  private void dumpValue(Writer writer) throws IOException {
    if (mValue != null && mValue.length() != 0) {
      // The value follows the start tag directly, escaped with the default escape (no CRLF
      // conversion).
      writer.write(escape(mValue));
    }
  }

  private void dumpChildren(Writer writer) throws IOException {
    Enumeration<XMLNode> en = getChildren();
    while (en.hasMoreElements()) {
      XMLNode child = en.nextElement();
      child.dump(writer);
    }
  }
  
  public String dump(boolean indent) {
    return dump(indent, false);
  }

  public String dump(boolean indent, boolean specialEsc) {
    // Starts at level 0, with no preserving parent and with escaping on.
    StringBuffer buf = new StringBuffer(8192);
    dump(buf, 0, indent, specialEsc);
    return new String(buf);
  }
  
  public String dumpNode(boolean indent) {
    // Writes only this node: each child shows as a "<name ... />" placeholder, and with indent
    // each attribute goes on its own line at level 1.
    int level = 0;
    
    StringBuffer buf = new StringBuffer(1024);
    
    // Open-Tag
    indent(buf, level, indent).append("<").append(mName);
    
    dumpAttributes2(buf, level, indent);
    
    if (isLeafWithoutValue()) {
      // Leave-Tag without value
      buf.append("/>");
      if (indent) buf.append("\n");
    } else {
      // Leave-Tag with value
      buf.append(">");
      if (indent) buf.append("\n");
      
      // Element value
      dumpValue(buf, level, indent);
      
      // Children
      Enumeration<XMLNode> en = getChildren();
      while (en.hasMoreElements()) {
        XMLNode child = en.nextElement();
        String name = child.getName();
        indent(buf, level+1, indent).append("<").append(name).append(" ... />");
        if (indent) buf.append("\n");
      }
      
      // Close-Tag
      indent(buf, level, indent).append("</").append(mName).append(">");
      if (indent) buf.append("\n");
    }
    
    return new String(buf);
  }

  StringBuffer dump(StringBuffer buf, int level, boolean indent) {
    return dump(buf, level, indent, false);
  }

  StringBuffer dump(StringBuffer buf, int level, boolean indent, boolean specialEsc) {
    return dump(buf, level, indent, specialEsc, false );
  }

  StringBuffer dump(StringBuffer buf, int level, boolean indent, boolean specialEsc, boolean parentPreserveSpace) {
    return dump(buf, level, indent, specialEsc, parentPreserveSpace, true);
  }

  // With escape false, attribute values and text are written as they are.
  StringBuffer dump(StringBuffer buf, int level, boolean indent, boolean specialEsc, boolean parentPreserveSpace, boolean escape) {
    // Open-Tag
    indent(buf, level, indent && !parentPreserveSpace).append("<").append(mName);
    
    // The open tag's indent and the newline after the self-closing or close tag are left out when
    // the parent preserves space. The newline after ">" and the close tag's indent follow this
    // node's own flag. For example, a leaf under a preserving parent is written as a bare "<c/>".
    dumpAttributes(buf, level, indent, specialEsc, escape);
    
    if (isLeafWithoutValue()) {
      // Leave-Tag without value
      buf.append("/>");
      if (indent && !parentPreserveSpace) buf.append("\n");
    } else {
      // Leave-Tag with value
      buf.append(">"); 
      if (indent && !mXMLPreserveSpace) buf.append("\n");
      
      // Element value
      dumpValue(buf, level, indent, escape);
      
      // Children
      dumpChildren(buf, level, indent, specialEsc, escape);
      
      // Close-Tag
      indent(buf, level, indent && !mXMLPreserveSpace ).append("</").append(mName).append(">");
      if (indent && !parentPreserveSpace) buf.append("\n");
    }
    
    return buf;
  }

  private StringBuffer dumpAttributes(StringBuffer buf, int level, boolean indent, boolean specialEsc, boolean escape) {
    Enumeration<String> en = getAttributes();
    while (en.hasMoreElements()) {
      
      String name = en.nextElement();
      String value = getAttribute(name);
      
      buf.append(" ").append(name);
      // specialEsc reaches only the attribute values, which is why a lone CR there becomes
      // "&#x0D;".
      buf.append("=\"").append(escape ? escape(value, false, specialEsc) : value).append("\"");
    }
    return buf;
  }

  private StringBuffer dumpAttributes2(StringBuffer buf, int level, boolean indent) {
    Enumeration<String> en = getAttributes();
    while (en.hasMoreElements()) {
      
      String name = en.nextElement();
      String value = getAttribute(name);
      
      // With indent, each attribute goes on a new line, one level deeper than the tag.
      if (indent) {
        buf.append("\n");
        indent(buf, level + 1, indent).append(name).append("=\"").append(escape(value)).append("\"");
      } else {
        buf.append(" ").append(name).append("=\"").append(escape(value)).append("\"");
      }
    }
    return buf;
  }

  private StringBuffer dumpValue(StringBuffer buf, int level, boolean indent) {
    return dumpValue(buf, level, indent, true);
  }

  private StringBuffer dumpValue(StringBuffer buf, int level, boolean indent, boolean escape) {
    if (mValue != null && mValue.length() != 0) {
      // Text is never given specialEsc. With preserve, it is appended raw. Otherwise, at level 1
      // with indent it becomes two spaces plus four spaces, the value, then a newline.
      String value = escape ? escape(mValue) : mValue;
      if (mXMLPreserveSpace) {
        buf.append(value);
      } else {
        indent(buf, level, indent);
        if (indent) buf.append("    ");
        buf.append(value);
        if (indent) buf.append("\n");
      }
    }
    return buf;
  }

  private StringBuffer dumpChildren(StringBuffer buf, int level, boolean indent, boolean specialEsc, boolean escape) {
    Enumeration<XMLNode> en = getChildren();
    while (en.hasMoreElements()) {
      
      XMLNode child = en.nextElement();
      // Each child goes one level deeper and gets this node's preserve flag as
      // parentPreserveSpace.
      child.dump(buf, level + 1, indent, specialEsc, mXMLPreserveSpace, escape);
    }
    return buf;
  }
  
  
  
  /**
   * Generates a string that looks like this:
   * <pre>
   * com.sap.xml.XMLNode
   *    {
   *       prop1 :  "val1"
   *    }
   * </pre>
   * Each entry in the mAttributes hash table is listed.
   * @return this node as a String
   */
  public String toString() {
    // Lists only the attributes. Name, value and children are not shown.
    String retVal = getClass().getName();
    retVal += "\n   {\n";

    String tmp = "";
    // print XMLProperties
    Object element;
    Object value;
    Iterator<?> iter = mAttributes.keySet().iterator();
    while (iter.hasNext()) {
      element = iter.next();
      value = mAttributes.get(element);
      tmp += "      " + element.toString() + " :  \"" + value.toString() + "\"\n";
    }
    retVal += tmp;

    retVal += "   }\n";
    return retVal;
  }

  protected boolean isXMLPreserveSpace() { return mXMLPreserveSpace; }

  public String dump() {
    // Gives compact output with no indentation and default escaping.
    return dump(false);
  }
  
  public String prettyPrint() {
    // Pretty printing indents and writes a lone CR in attribute values as "&#x0D;".
    return dump(true, true);
  }

  public String dumpSpecialESC() {
    // Gives compact output, but a lone CR in attribute values is written as "&#x0D;".
    return dump(false, true);
  }

  public String prettyPrintNode() {
    // Writes the whole subtree indented like prettyPrint, except that a lone CR in attribute
    // values stays a raw CR.
    return dump(true, false);
  }

  /**
   * Indented like prettyPrint, but attribute values and text are written without escaping, for
   * reading in traces.
   */
  public String prettyPrintWithoutEscape() {
    // The last argument turns escaping off for both attribute values and text.
    return new String(dump(new StringBuffer(8192), 0, true, false, false, false));
  }

}
