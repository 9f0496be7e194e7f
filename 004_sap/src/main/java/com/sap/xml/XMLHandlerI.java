package com.sap.xml;

/** <p/> Receives the events that XMLParser reports while it reads a document. Attributes are
 * reported before the startElement() of the element they belong to.
 */
public interface XMLHandlerI {

  public void startDocument() throws Exception;

  public void endDocument() throws Exception;

  /**
   * Called after all attribute() calls of the element it opens, so an implementation has to buffer
   * those attributes until this call.
   */
  public void startElement(String pName) throws Exception;

  public void endElement(String pName) throws Exception;

  /** @param pEscaped is false when the parser has already replaced the character entities of
   *                  pValue.
   */
  public void attribute(String pName, String pValue, boolean pEscaped) throws Exception;

  /**
   * The characters are pCh[pStart] up to pCh[pStart + pLength - 1].
   */
  public void charData(char[] pCh, int pStart, int pLength) throws Exception;
}
