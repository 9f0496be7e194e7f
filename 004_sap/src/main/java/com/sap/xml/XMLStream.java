package com.sap.xml;

import java.io.Writer;
import java.util.Stack;

/** <p/>
 * The XMLStream class writes XML to a writer, keeping the opened element names and states on
 * stacks. Note that top level document state and attribute list state do not need any ending tags.
 */
public class XMLStream {

  // Writer that receives the generated XML
  private Writer mWriter;
  // List of opened element names
  private Stack<String> mElementNames;
  // List of opened states
  private Stack<Integer> mState;
  // Indicate whether to insert line breaks while adding new data
  private boolean mInsertLineFeeds = false;

  // States
  private static final int ST_INIT       = 0;
  private static final int ST_DOCUMENT   = 1;
  private static final int ST_ELEMENT    = 2;
  private static final int ST_ATTRIBUTES = 3;

  /** Create a new instance of a XmlStream object.
   */
  public XMLStream (Writer pWriter) {
    mWriter = pWriter;
    mElementNames = new Stack<String>();
    mState = new Stack<Integer>();
    // ST_INIT stays at the bottom of the stack, so getState can peek even before startDocument.
    pushState(ST_INIT);
  }

  /** Inform the XML stream that the document node is beginning.
   */
  public void startDocument() throws Exception {
    if (mInsertLineFeeds) {
      mWriter.write("\n");
    }
    pushState(ST_DOCUMENT);
  }

  /** Inform the XML stream that the document node is ending.
   */
  public void endDocument () throws Exception {
    // This throws if an element is still open, because ST_ELEMENT would be on top.
    popState(ST_DOCUMENT);
  }

  /** Inform the XML stream that the element node is beginning.
   *
   * @param pName is the name of the element to add.
   */
  public void startElement(String pName) throws Exception {
    // The start tag is left open until content follows, so an element without content can be
    // closed with "/>".
    if (getState() == ST_ATTRIBUTES) {
      mWriter.write(">");
      popState(ST_ATTRIBUTES);
      if (mInsertLineFeeds) {
        mWriter.write("\n");
      }
    }
    mWriter.write("<");
    mWriter.write(pName);
    pushName(pName);
    pushState(ST_ELEMENT);
    // ST_ATTRIBUTES sits above ST_ELEMENT while the start tag is open; closing the tag pops it and
    // leaves ST_ELEMENT.
    pushState(ST_ATTRIBUTES);
  }

  /**
   * Inform the XML stream that the current element node is ending.
   *
   * @param pName is the name of the current element.
   */
  public void endElement(String pName) throws Exception {
    // The name must match the most recent startElement, otherwise this throws before anything is
    // written.
    popName(pName);

    // Still in ST_ATTRIBUTES means nothing was written inside the element, so it is closed as
    // "<name .../>".
    if (getState() == ST_ATTRIBUTES) {
      mWriter.write("/>");
      popState(ST_ATTRIBUTES);
      if (mInsertLineFeeds) {
        mWriter.write("\n");
      }
    } else {
      mWriter.write("</");
      mWriter.write(pName);
      mWriter.write(">");
      if (mInsertLineFeeds) {
        mWriter.write("\n");
      }
    }

    popState(ST_ELEMENT);
  }

  /** Add the attribute to the current XML element.
   *
   * @param pName is the name of the attribute to add.
   * @param pValue is the value of the attribute to add.
   */
  public void addAttribute(String pName, String pValue) throws Exception {
    // Attributes are accepted only while the start tag is open; after a child or value data this
    // throws.
    if (getState() != ST_ATTRIBUTES) {
      throw new Exception("XML Error: Attribute '" + pName + "=\"" + pValue + "\"' illegal in state "
                          + getState());
    }

    mWriter.write(" ");
    mWriter.write(pName);
    mWriter.write("=\"");
    // A null value is written as an empty value, name="".
    if (pValue != null) {
      mWriter.write(escapeText(pValue));
    }
    mWriter.write("\"");
  }

  /** Add an integer attribute to the current XML element.
   *
   * @param pName is the name of the new attribute.
   * @param pValue is the value of the new attribute.
   */
  public void addAttribute(String pName, int pValue) throws Exception {
    addAttribute(pName, Integer.toString (pValue));
  }

  /** Add a boolean attribute to the current XML element.
   *
   * @param pName is the name of the new attribute.
   * @param pValue is the value of the new attribute.
   */
  public void addAttribute(String pName, boolean pValue) throws Exception {
    addAttribute(pName, (pValue) ? "1" : "0");
  }

  /** Add value data to the XML stream.
   *
   * @param pValueData is the value data to be added to the XML stream.
   */
  public void addValueData(String pValueData) throws Exception {
    if (getState() == ST_ATTRIBUTES) {
      mWriter.write(">");
      popState(ST_ATTRIBUTES);
    }
    // Value data is accepted only inside an element; at document level this throws.
    if (getState() != ST_ELEMENT) {
      throw new Exception("XML Error: ValueData '" + pValueData + "' illegal in state "
                          + getState());
    }
    // pValueData must not be null, because escapeText calls length() on it.
    mWriter.write(escapeText(pValueData));
  }

  /** Add a new XML element and its value data to the XML stream.
   *
   * @param pName is the name of the element to be added.
   * @param pValueData is the value data of the element to be added, as a string.
   */
  public void addValueDataElement(String pName, String pValueData) throws Exception {
    if (getState() == ST_ATTRIBUTES) {
      mWriter.write(">");
      popState(ST_ATTRIBUTES);
      if (mInsertLineFeeds) {
        mWriter.write("\n");
      }
    }

    // The element is written complete and no state or name is pushed, so the stacks stay as they
    // were.
    mWriter.write("<");
    mWriter.write(pName);
    mWriter.write(">");
    mWriter.write(escapeText(pValueData));
    mWriter.write("</");
    mWriter.write(pName);
    mWriter.write(">");
    if (mInsertLineFeeds) {
      mWriter.write("\n");
    }
  }

  /** Add a new XML element and its value data to the XML stream.
   *
   * @param pName is the name of the element to be added.
   * @param pValueData is the value data of the element to be added, as a boolean.
   */
  public void addValueDataElement (String pName, boolean pValueData) throws Exception {
    addValueDataElement(pName, (pValueData) ? "1" : "0");
  }

  /** Add a new XML element and its value data to the XML stream.
   *
   * @param pName is the name of the element to be added.
   * @param pValueData is the value data of the element to be added, as an int.
   */
  public void addValueDataElement (String pName, int pValueData) throws Exception {
    addValueDataElement(pName, Integer.toString(pValueData));
  }

  private void pushState(int pState) {
    mState.push(new Integer(pState));
  }

  private static String escapeText(String pText) {
    // All five markup characters are escaped, for example a<"b" becomes a&lt;&quot;b&quot;.
    StringBuilder sb = new StringBuilder(pText.length());
    for (int i = 0; i < pText.length(); i++) {
      char c = pText.charAt(i);
      switch (c) {
      case '&': sb.append("&amp;"); break;
      case '<': sb.append("&lt;"); break;
      case '>': sb.append("&gt;"); break;
      case '"': sb.append("&quot;"); break;
      case '\'': sb.append("&apos;"); break;
      default: sb.append(c); break;
      }
    }
    return sb.toString();
  }

  private void popState(int pState) throws Exception {
    // The state is popped even when it does not match, so the stack is already changed when the
    // exception is thrown.
    Integer topState = mState.pop();
    if (topState.intValue() != pState) {
      throw new Exception("XML Error: expected end of state '" + topState + "', got '" + pState + "' instead");
    }
  }

  private int getState() {
    return mState.peek().intValue();
  }

  private void pushName(String pName) {
    mElementNames.push(pName);
  }

  private void popName(String pName) throws Exception {
    String topName = mElementNames.pop();
    if (!pName.equals(topName)) {
      throw new Exception("XML Error: expected end of '" + topName + "', got '" + pName + "' instead");
    }
  }
}
