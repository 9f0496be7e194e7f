package com.sap.xml;

import java.io.Reader;

/** <p/> The XMLParser class is used to parse a restricted, non-validating, non-xmlns version of
 * XML. Functions/features that are not supported: - CDATA elements - parameter entity escaping
 * - processing instructions - external DTDs/entities
 */
public class XMLParser {

  // The reader to read the XML document from
  private Reader mReader;

  // Handler whose methods are called upon new events, as parsing progresses
  private XMLHandlerI mHandler;

  // Buffers for incoming data
  private char[] mBuffer;
  private int mBufferPos;
  private int mBufferLength;

  // Parser state
  private int mState;
  private char mLastChar;

  // Set while parsing strings
  private char[] mStringBuffer;
  private int mStringBufferPos;
  private int mStringBufferSize;
  private int mStringBufferIncrement;

  // Variables required to give error message
  private int mLine;
  private int mCol;

  private static final int ST_INIT        = 1; // Parser waiting for '<'
  private static final int ST_LT          = 2; // '<' has been read
  private static final int ST_LT_SLASH    = 3; // '</' has been read
  private static final int ST_GT          = 4; // '>' has been read
  private static final int ST_SLASH_GT    = 5; // '/>' has been read
  private static final int ST_ATTRIBUTE   = 6; // Parser waiting for attribute or '>' or '/>'
  private static final int ST_EQUALS      = 7; // '=' has been read
  private static final int ST_ELEMENTNAME = 8; // Parser waiting for first '\n'|'\r'|'\t'|' '

  /** public XMLParser()
   * <p/> Create a new instance of an XMLParser object.
   */
  public XMLParser () {
    mBuffer = new char[8192];
    mStringBuffer = new char[256];
    mBufferPos = 0;
    mBufferLength = 0;
    mState = ST_INIT;
    mReader = null;
    mHandler = null;
    mStringBufferPos = 0;
    mStringBufferSize = 256;
    mStringBufferIncrement = 512;
    mLine = 1;
    mCol = 0;
  }

  /** public void setHandler(XMLHandlerI pHandler)
   * <p/> Define the handler whose methods will be called while parsing progresses.
   *
   * @param pHandler is the handler whose methods will be called upon new events, as parsing
   *                 progresses.
   */
  public void setHandler (XMLHandlerI pHandler) {
    mHandler = pHandler;
  }

  /** public void parse(Reader pReader)
   * <p/> Invoke parsing of the XML document read from the reader passed, and report parsing
   * progress to a handler installed by invoking the XMLParser.setHandler() method.
   *
   * @param pReader is the reader to read the XML document from.
   *
   * @throws Exception in case the XML document has illegal syntax.
   */
  public void parse (Reader pReader) throws Exception {

    mReader = pReader;
    if (mHandler != null) {
      mHandler.startDocument();
    }
    mState = ST_INIT;
    parseProlog();
    parseFirstComment();
    parseElement();
    if (mHandler != null) {
      mHandler.endDocument();
    }
  }

  // prolog := <?xml ... ?>
  private final boolean parseProlog() throws Exception {
    char c = eatWhiteSpace();
    // A leading U+FEFF byte order mark is skipped, and so is any whitespace after it.
    if (c == '\ufeff') {
      c = eatWhiteSpace();
    }
    if (c != '<') {
      error("expected '<'");
    }
    mState = ST_LT;
    // This peeks at the character after '<' without consuming it, so a non-'?' character is left
    // for parseFirstComment to read again.
    if (mBuffer[mBufferPos] == '?') {
      requireHeader("?xml version");
      mState = ST_GT;
      return true;
    }
    return false;
  }

  // comment := <!-- ... -->
  private final void parseComment() throws Exception {
    require('-');
    require('-');
    char lastCh;
    char thisCh;
    // The loop stops at the first "--", and the next character must be '>', so "--" anywhere
    // inside a comment is a syntax error.
    for (lastCh = getChar(), thisCh = getChar(); lastCh != '-' || thisCh != '-'; lastCh = thisCh
        , thisCh = getChar()) {
      // Nothing
    }
    require('>');
    mState = ST_GT;
  }

  // prelog := comment*
  private final boolean parseFirstComment() throws Exception {
    // After the prolog or a comment, the text up to the next '<' is consumed here, and any
    // non-empty text is reported through charData.
    if (mState == ST_GT || mState == ST_SLASH_GT) {
      parseCharData();
    }
    if (mState != ST_LT) {
      error("expected '<'");
    }
    char c = getChar();
    if (c == '!') {
      parseComment();
      // Recursion handles any number of comments before the root element; each one leaves the
      // state at ST_GT for the next call.
      parseFirstComment();
      return true;
    } else {
      // This steps back over the character just read so parseElement reads it again. mBufferPos is
      // at least 1 here because getChar has just consumed from the current buffer.
      mBufferPos--;
      return false;
    }
  }

  // element := <name> element* </name> | <name> attribute* ... </name> | <name> attribute* />
  private final boolean parseElement () throws Exception {

    if (mState == ST_GT || mState == ST_SLASH_GT) {
      parseCharData();
    }
    if (mState != ST_LT) {
      error("expected '<'");
    }

    // Check for closing element
    char c = getChar();
    // Returning false ends the parent's child loop; the parent then checks the closing name.
    if (c == '/') {
      mState = ST_LT_SLASH;
      return false;
    }

    // Check for skipping comments
    if (c == '!') {
      // A comment counts as a child, so the parent's loop keeps going.
      parseComment();
      return true;
    }

    // Collect element name
    mState = ST_ELEMENTNAME;
    String name = parseElementName(c);
    // Attribute events reach the handler here, before startElement is called for the same element.
    while (mState == ST_ATTRIBUTE) {
      parseAttribute();
    }

    // Call handler
    if (mHandler != null) {
      mHandler.startElement(name);
    }

    // Find out which type of element we have
    if (mState == ST_GT) { // "<name" + attributes + ">"

      // Recursive call
      boolean foundChild = parseElement();
      while (foundChild) {
        foundChild = parseElement();
      }
      if (mState != ST_LT_SLASH) {
        error("expected '</'");
      }

      // Require end element to match start element
      require(name);
      require('>');
      mState = ST_GT;
    } else if (mState != ST_SLASH_GT) { // "<name" + attributes + "/>"
      error("expected '>' or '/>'");
    }

    // Call handler
    if (mHandler != null) {
      mHandler.endElement(name);
    }

    return true;
  }

  // attributeList := (attribute* ... | attribute* />)
  private final boolean parseAttribute () throws Exception {

    char c = eatWhiteSpace();
    if (c == '/') {
      require('>');
      mState = ST_SLASH_GT;
      return false;
    } else if (c == '>') {
      mState = ST_GT;
      return false;
    }

    // Parse attribute name and attribute value
    String name = parseAttributeName(c);
    String value = parseAttributeValue();

    // Call handler
    if (mHandler != null) {
      mHandler.attribute(name, value, false);
    }

    mState = ST_ATTRIBUTE;
    return true;
  }

  private final char eatWhiteSpace() throws Exception {
    while (true) {
      char ch = getChar();
      switch (ch) {
      case '\n':
      case '\r':
      case '\t':
      case ' ':
        break;
      default:
        return ch;
      }
    }
  }

  private final void parseCharData() throws Exception {
    char ch = getChar();
    while (ch != '<') {
      if (ch == '&') {
        parseCharacterEntity();
      } else {
        storeToStringBuf(ch);
      }
      ch = getChar();
    }

    // Call handler
    if (mStringBufferPos > 0 && mHandler != null) {
      mHandler.charData(mStringBuffer, 0, mStringBufferPos);
    }

    mStringBufferPos = 0;
    mState = ST_LT;
  }

  private final String parseElementName (char pCh) throws Exception {
    char c = pCh;
    while (true) {
      switch (c) {
      case '\n':
      case '\r':
      case '\t':
      case ' ':
        mState = ST_ATTRIBUTE;
        return stringBufToString();
      case '>':
        // '>' ends the name with no whitespace first, for example "<a>".
        mState = ST_GT;
        return stringBufToString();
      case '/':
        require('>');
        mState = ST_SLASH_GT;
        return stringBufToString();
      default:
        storeToStringBuf(c);
      }
      c = getChar();
    }
  }

  private final String parseAttributeName (char pCh) throws Exception {

    // Read chars until '=' or ' ' is found.
    char ch = pCh;
    // Only '=' or a space ends the name, so a tab or a newline becomes part of the attribute name.
    while (ch != '=' && ch != ' ') {
      storeToStringBuf(ch);
      ch = getChar();
    }
    if (ch == ' ') {
      ch = eatWhiteSpace();
    }
    if (ch != '=') {
      error("expected '='");
    }
    mState = ST_EQUALS;
    return stringBufToString();
  }

  private final String parseAttributeValue () throws Exception {

    // Assume reader is past '=' and skip whitespace up to the opening quote
    mState = ST_ATTRIBUTE;
    char quote = eatWhiteSpace();
    if (quote != '"' && quote != '\'') {
      error("expected '\"'");
    }

    // Read until the matching closing quote; the other quote character is kept as data
    char ch = getChar();
    while (true) {
      switch (ch) {
      case '&':
        parseCharacterEntity();
        break;
      case '"':
        if (quote == ch) {
          return stringBufToString();
        }
        storeToStringBuf(ch);
        break;
      case '\'':
        if (quote == ch) {
          return stringBufToString();
        }
        storeToStringBuf(ch);
        break;
      default:
        storeToStringBuf(ch);
        break;
      }
      ch = getChar();
    }
  }

  private final void parseCharacterEntity () throws Exception {

    // Assume reader is at '&'
    char ch = getChar();
    switch (ch) {
    case '#':
      storeToStringBuf(parseCharacterEntityNum());
      break;
    case 'l':
      require('t');
      require(';');
      storeToStringBuf('<');
      break;
    case 'g':
      require('t');
      require(';');
      storeToStringBuf('>');
      break;
    case 'a':
      ch = getChar();
      if (ch == 'm') {
        require('p');
        require(';');
        storeToStringBuf('&');
      } else if (ch == 'p') {
        require('o');
        require('s');
        require(';');
        storeToStringBuf('\'');
      } else {
        error("invalid character entity starting with '&a" + ch + "'");
      }
      break;
    case 'q':
      require('u');
      require('o');
      require('t');
      require(';');
      storeToStringBuf('\"');
      break;
    default:
      error("invalid character entity starting with '&" + ch + "'");
      break;

    }
  }

  private final char parseCharacterEntityNum () throws Exception {

    // Assume reader is at '#'
    // Now read unicode number and return actual char value
    char ch = getChar();
    String number = "";
    // The loop reads digits until ';'; end of input first raises "unexpected end of file" from
    // getChar.
    while (ch != ';') {
      number += ch;
      ch = getChar();
    }
    if (ch != ';') {
      error("expected ';'");
    }

    try {
      // Only the first char of the converted string is stored.
      return XMLNode.UnicodeToString(number).charAt(0);
    } catch (NumberFormatException e) {
      error("expected a unicode number entity but got '" + number + "'");
    }
    return ch;
  }

  private final void require (char exp) throws Exception {
    char got = getChar();
    if (got != exp) {
      error("expected '" + exp + "'");
    }
  }

  private final void require (String s) throws Exception {
    int len = s.length();
    for (int i = 0; i < len; i++) {
      require(s.charAt(i));
    }
  }

  private final void requireHeader (String s) throws Exception {
    int len = s.length();
    for (int i = 0; i < len; i++) {
      require(s.charAt(i));
    }
    // Everything after "?xml version" up to the first '?' is skipped, and that '?' must be
    // followed by '>'.
    while (getChar() != '?') {
      // Nothing
    }
    require('>');
  }

  private final char getChar () throws Exception {
    // Reader.read(char[]) returns at least one char or -1, so end of input anywhere in the
    // document is a syntax error.
    if (mBufferPos >= mBufferLength) {
      mBufferPos = 0;
      mBufferLength = mReader.read(mBuffer);
      if (mBufferLength < 0) {
        error("unexpected end of file");
      }
    }
    mLastChar = mBuffer[mBufferPos++];
    mCol++;
    if (mLastChar == '\n') {
      mLine++;
    }
    return mLastChar;
  }

  private void storeToStringBuf (char pCh) {
    // The increment doubles on each growth, so the capacity goes 256, 768, 1792, 3840 and so on.
    if (mStringBufferPos >= mStringBufferSize) {
      int newSize = mStringBufferSize + mStringBufferIncrement;
      mStringBufferIncrement = mStringBufferIncrement * 2;
      char[] newStringBuffer = new char[newSize];
      System.arraycopy(mStringBuffer, 0, newStringBuffer, 0, mStringBufferSize);
      mStringBufferSize = newSize;
      mStringBuffer = newStringBuffer;
    }
    mStringBuffer[mStringBufferPos++] = pCh;
  }

  private String stringBufToString () {
    // Resetting the position lets the next name, value or text start with an empty buffer.
    String retval = new String(mStringBuffer, 0, mStringBufferPos);
    mStringBufferPos = 0;
    return retval;
  }

  /**
   * This always throws, so callers continue only when the check passed.
   */
  private final void error (String text) throws Exception {
    throw new Exception("Syntax error: " + text + " (line " + mLine + ", col " + mCol + ", char='"
                        + mLastChar + "', state=" + mState + ")");
  }
}
