package com.sap.components.controls.textEdit.accessories;

import com.sap.components.controls.textEdit.TextEditDocumentI;
import com.sap.components.controls.textEdit.util.Constants;
import com.sap.components.util.StringUtil;

import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import javax.swing.event.DocumentEvent;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.Position;
import javax.swing.text.Segment;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleContext;

/**
 * This class is the TextEditPane specific extension of DefaultStyledDocument.
 * The main feature for the use of TextEditPane is the protection mechanism.
 */
public class TextEditDocument extends DefaultStyledDocument {

  public final static String __PerforceId = "$Id: //javagui/740_REL/src/java_r3/com/sap/components/controls/textEdit/accessories/TextEditDocument.java#6 $";

  public static final String ExternalHardLineBreak = "\r\n";
  public static final String HardLineBreak = "\n";            // used as HardLineBreak internaly

  public static final String CRLF = "\r\n";
  public static final String CR   = "\r";
  public static final String LF   = "\n";

  /**
   * The EditorPane this document is associated with
   */
  private TextEditDocumentI editor;

  /**
   * The default style of inserted text (protected)
   */
  private static SimpleAttributeSet protectAttributes;

  /**
   * The default style of inserted text (unprotected)
   */
  private static SimpleAttributeSet unprotectAttributes;

  /**
   * The default style of inserted text (highlighted)
   */
  private static SimpleAttributeSet highlightAttributes;

  /**
   * The default style of inserted text (unhighlighted)
   */
  private static SimpleAttributeSet unhighlightAttributes;

  /**
   * Insert positions between protected and unprotected text
   */
  private Vector<Position> insertPositions;

  private static String kPlatformLB = null;

  /**
   * The editor's undo manager is registered before init, so every later edit of this document
   * reaches it.
   */
  TextEditDocument(StyleContext styleContext, TextEditDocumentI editpane) {
    super( styleContext );
    this.editor = editpane;
    this.addUndoableEditListener(editor.getUndoManager());
    init();
  }

  /**
   * method used to init the global attributes
   */
  private void init()
  {
    // The four attribute sets are static and shared by all documents. The first document builds
    // them and later ones reuse the same instances.
    if(protectAttributes == null){
      protectAttributes = new SimpleAttributeSet();
      protectAttributes.addAttribute(Constants.PROTECTED, Boolean.TRUE);
    }

    if(unprotectAttributes == null){
      unprotectAttributes = new SimpleAttributeSet();
      unprotectAttributes.addAttribute(Constants.PROTECTED, Boolean.FALSE);
    }

    if(highlightAttributes == null){
      highlightAttributes = new SimpleAttributeSet();
      highlightAttributes.addAttribute(Constants.HIGHLIGHTED, Boolean.TRUE);
    }

    if(unhighlightAttributes == null){
      unhighlightAttributes = new SimpleAttributeSet();
      unhighlightAttributes.addAttribute(Constants.HIGHLIGHTED, Boolean.FALSE);
    }

    insertPositions = new Vector<Position>();

    // The platform line break is chosen once per JVM: CRLF on Windows, LF elsewhere. Each document
    // then stores it under "__EndOfLine__".
    if (kPlatformLB == null) {
      String osname = System.getProperty("os.name").toUpperCase(Locale.US);
      if (osname.startsWith("WINDOWS")) {
        kPlatformLB = CRLF;
      } else {
        kPlatformLB = LF;
      }
    }
    updatePlatformLineBreak();
  }

  /**
   * Checks the protect information of the removed and inserted
   * characters and updates the protect and highlight attributes. Also records
   * edits for undo/redo. <br>
   */
  @Override
  public synchronized void insertString(int start, String newText, AttributeSet attr)
      throws BadLocationException {
    boolean collectEdits = false;

    if (editor.traceOutput2()) {
      String attrStr = "";
      if (attr != null) {
        Enumeration<?> as = attr.getAttributeNames();
        while (as.hasMoreElements()) {
          Object key = as.nextElement();
          attrStr += key + "=<" + attr.getAttribute(key) + ">, ";
        }
      }
      editor.traceOutput2( "TextEditDocument.insertString(int start = " + start +
                   ", String newText = " +
                   "len: " + ( ( newText == null ) ? 0 : newText.length() ) + "\n<" +
                   newText + ">\n" +
                   ", AttributeSet [" + attrStr + "]");
    }
    if( newText == null ) {
      return;
    }

    // While loading, protection, overwrite mode, auto-indent and undo grouping are all bypassed.
    // Only the text limit still applies.
    if (editor.isLoading()) {
      if (isLimitExceeded(newText, 0)) {
        newText = resizeText(newText, start, 0);
      }
      super.insertString( start, newText, attr );
      return;
    }

    int removeCount;
    int insertCount = newText.length();
    // Overwrite removes a character only when exactly one is typed. Pasted or multi-character text
    // is inserted without removing anything.
    if (editor.isOverWriteMode() &&
        insertCount == 1) {                     // disregard multiple inserted characters!
      // never remove a LineFeed, but insert it
      if (newText.equals(HardLineBreak)) {
        // A typed line break removes nothing: with insertCount at 0, removeCount also becomes 0.
        insertCount = 0;
      }
      String t = getText(start, 1);
      // An existing line end is never overwritten, so typing over the end of a line appends to it.
      if (t.equals(HardLineBreak)) {
        removeCount = 0;                                        // never overwrite an EOL
      } else {
        removeCount = insertCount;
      }
    } else {
      removeCount = 0;
    }

    if (isLimitExceeded(newText, removeCount)) {
      newText = resizeText(newText, start, removeCount);
    }

    // Both the net growth and the overwritten range must be allowed. If either is not, the editor
    // beeps and the exception tells the caller the insert did not happen.
    if (!editor.possibleInsert(start, insertCount - removeCount) ||
        !editor.possibleRemove(start, removeCount)){
      editor.beepIfNotOutsideCall();
      throw new BadLocationException("String protected", start);
    }

    // check if the inserted string should be unprotected or unhighlighted
    if(attr instanceof MutableAttributeSet) {
      MutableAttributeSet mas = (MutableAttributeSet) attr;
      // New text gets the unprotect attribute when typed into unprotected text or at an insert
      // position at the edge of a protected area. This stops it taking protection from its
      // neighbours. The caller's attribute set is modified in place.
      if (! isProtected(start) || isInsertPosition(start)) {
      mas.addAttributes(unprotectAttributes);
      }
      if (! isHighlighted(start)) {
        mas.addAttributes(unhighlightAttributes);
      }
    }

    if (removeCount > 0) {
      // Overwriting draw-protected text outside an outside call switches undo storing off for this
      // edit. Otherwise the removal and the insert are collected into one undo step. Storing is
      // switched back on after the insert in both cases.
      if (!editor.isOutsideCall() && editor.containsDrawProtected(start, insertCount - removeCount)) {
        editor.getUndoManager().setStoreEdits(false);
      } else {
        editor.getUndoManager().beginCollecting();
        collectEdits = true;
      }
      char[] text = getText(0, getLength()).toCharArray();
      for(int i = start; (i < text.length && i-start < removeCount); i++)
        super.remove(i, 1);
    }

    if (newText == HardLineBreak) {
      String lineText = editor.GetLineText( editor.getViewLineAtPosition(start) );
      if (editor.isAutoIndent() && lineText.startsWith(" ")){
        int indentCount = 0;
        int spacesAfterCaret = 0;
        int index = 0;

        // Counts the leading spaces of the line holding the caret. The next loop counts the spaces
        // already following the caret.
        while(lineText.length() > index && lineText.substring(index, index + 1) != null &&
              lineText.substring(index, index + 1).equals(" ")){
          indentCount++;
          index++;
        }

        index = 0;
        while(getText(start + index, 1).equals(" ")){
          spacesAfterCaret++;
          index++;
        }

        // Only the missing indent is added. For example, a line indented by 4 with 1 space after
        // the caret gets 3 spaces after the break, so the new line starts at column 4.
        if (indentCount > spacesAfterCaret ) {
          newText += StringUtil.createRepeatString(" ", (indentCount - spacesAfterCaret));
        }
      }
      else if ( editor.isAutoComment() &&
           lineText.startsWith( editor.getCommentPrefixAtStartOfLine() )
          ) {
        // Auto comment repeats the line's comment prefix on the new line. It applies only when
        // auto indent did not apply.
        newText = newText + editor .getCommentPrefixAtStartOfLine();
      }
    }

    // The editor's cached view data is cleared before the content changes.
    editor.clearVLSO();
    super.insertString(start, newText, attr);

    if (editor.traceOutput2()) {
      editor.traceOutput2( "TextEditDocument.insertString( ) done!" );
    }

    if (collectEdits) {
      editor.getUndoManager().endCollecting();
      collectEdits = false;
    }
    editor.getUndoManager().setStoreEdits(true);

    // set the inserted String unprotected and unhighlighted
    if ( isProtected(start) ) {
      int end = start + newText.length() - 1;
      setProtected(start, end, false);
      setHighlighted(start, end, false);
    }

    updateEditor();
  }

  /**
   * Check whether newText exceeds text limit
   */
  private boolean isLimitExceeded(String newText, int removeCount) {
    boolean ok = false;
    int limit = editor.getTextLimit();
    int insertCount = newText.length();
    int newCount = getLength() - removeCount + insertCount;
    // A negative limit means no limit, and an empty insert never exceeds it. Example: length 95,
    // remove 1, insert 10, limit 100 gives 104 > 100.
    if ((insertCount > 0) && (limit >= 0) && (newCount > limit)) {
      ok = true;
    }
    return ok;
  }


  /**
   * Reports the exceeded text limit and rejects the text
   */
  private String resizeText(String text2insert, int start, int removeCount)
      throws BadLocationException
  {
    // The text is never shortened. The editor shows the count against the limit and the insert is
    // always rejected by the exception.
    int limit = editor.getTextLimit();
    int insertCount = text2insert.length();
    int newCount = getLength() - removeCount + insertCount;
    editor.beepMessage("Text limit exceeded (" + newCount + " > " + limit + ")!");
    throw new BadLocationException("Text limit exceeded", start);

  }

  /**
   * Removes text if the editor allows removing the given range.
   * @param start start of the removed string
   * @param length length of the removed string
   */
  @Override
  public synchronized void remove(int start, int length) throws BadLocationException {

    // remove is always allowed for loading!
    if (editor.isLoading()) {
      // Removal while loading skips the protection check and does not mark the text as modified.
      super.remove(start, length);
      return;
    }

    // don't remove if the editor prevents the remove
    if ( editor.possibleRemove(start, length ) ) {
      if (editor.traceOutput2()) {
        editor.traceOutput2("TextEditDocument.remove(start: " + start + ", length: " + length + ")");
      }
      editor.clearVLSO();
      super.remove(start, length);
      updateEditor();
    } else {
      // A rejected removal only beeps. No exception is thrown, so the caller is not told.
      editor.beepIfNotOutsideCall();
    }
  }

  /**
   * update editor modified status, breakpoints and view properties
   */
  private void updateEditor() {
    // Runs after every accepted insert or removal outside loading.
    editor.setTextModifiedStatus( true );

    editor.initBreakpoints();
    editor.initViewProperties();
  }

  /**
   * A replace operation can take place even if partially protected, as long as
   * the protected parts are not affected.
   */
  @Override
  public synchronized void replace(int start,int length,String newText,AttributeSet attr)
    throws BadLocationException
  {
    // With editing of protected text disabled, the whole replace is silently dropped if any
    // character in [start, start+length) is protected.
    if( ! editor.isEnableEditingOfProtectedText() ) {
      if (isProtected(start, start + length)) {
        return;                                                             // no changes allowed
      }
    }

    // repair: fire an additional insert event after the replaced text
    boolean repair = null != newText && start > 0;
    if (repair){
      if (editor.isWrapModeOff()){                    // only needed when word wrap is on
        repair = false;
      } else {                                        // we need repair, if there is a possibly affected EOL
        repair = repair && newText.length() > 10 &&
                 newText.charAt(newText.length()-1) != '\n';
        repair = repair && getText(start-1, 1).equals(HardLineBreak);
      }
    }

    // The removal is skipped when the new text would exceed the limit even after the removed
    // length is freed. insertString then reports the limit.
    if( length>0 && ( newText == null || !isLimitExceeded( newText, length ) ) ) {
      remove(start,length);
    }
    if( newText != null && newText.length() > 0 ) {
      insertString( start, newText, attr );
    }

    if( repair ) {
      AbstractDocument.DefaultDocumentEvent e =
        new AbstractDocument.DefaultDocumentEvent(start+newText.length(), 0, DocumentEvent.EventType.INSERT);
      fireInsertUpdate(e);
    }

  }

  /**
   * set Text from offset start to end protected or unprotected
   * @param start start of the range to protect
   * @param end end of the range to protect
   * @param protect protect information
   */
  public void setProtected(int start, int end, boolean protect) {

    // Attribute changes made here are kept out of undo. Storing is switched back on at the end.
    editor.getUndoManager().setStoreEdits(false);
    if(protect) {
      // When protecting, insert positions inside (start, end] are dropped. The one at start is
      // kept, since it marks the boundary to text before.
      for (int i = start + 1; i <= end; i++) {
        if (isInsertPosition(i)) {
          removeInsertPosition(i);
        }
      }
      // A single protect attribute covers a maximal range of protects, so only set
      // protect at the next location if there is no insert position there.
      // Ok, that was the definition... but users can place the cursor at the end
      // of protected area and can not enter text there with the arrow keys.
      // Therefore, an insertPosition must be added to allow to enter text at
      // exactly this position. This position must not have protected attributes.
      if ( ! (isProtected(end) || isProtected(end-1)) )
        addInsertPosition(end + 1);
      // end is inclusive, so the run length is end + 1 - start.
      setCharacterAttributes(start, end + 1 - start, protectAttributes, false);
    }
    else {
      // When unprotecting, positions in [start, end] are dropped. One is added back at start if
      // the text touches protected text there.
      for (int i = start; i <= end; i++) {
        if (isInsertPosition(i)) {
          removeInsertPosition(i);
        }
      }
      if ( isProtected(start) || isProtected(start-1) )
        addInsertPosition(start);
      setCharacterAttributes(start, end + 1 - start, unprotectAttributes, false);
    }
    editor.getUndoManager().setStoreEdits(true);
  }

  /**
   * returns whether the position is protected
   * @param pos position to check
   * @return true if the position is protected else false
   */
  public boolean isProtected( int pos ) {
    AttributeSet ats = getCharacterAttributes(pos);
    return ats.containsAttributes(protectAttributes);
  }

  /**
   * Checks if there is any protect information set within the given area.
   * @param pos start of the area to check
   * @param endPos end of the area to check
   * @return true if there is a protect position in the given area
   */
  public boolean isProtected(int pos, int endPos) {
    // endPos is exclusive: (3, 3) checks nothing and returns false.
    for(int i = pos; i < endPos; i++) {
      if (isProtected(i)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Adds a position to the array of insert positions. Insert positions
   * are positions between protected areas and unprotected areas where it
   * should be able to insert text
   * @param offs offset of insert position to add
   */
  public void addInsertPosition(int offs) {
    if ( isInsertPosition(offs) )
      return;                                                   // already included

    // Offset 0 fails on createPosition(-1) and is ignored, so no insert position can exist at the
    // document start.
    Position pos;
    try {
      // positions are stored one before the insert offset
      pos = createPosition(offs-1);
    }
    catch (BadLocationException e) {
      return;
    }
    // A Position is stored, not an int, so it moves with later edits. Its offset plus 1 gives the
    // insert offset.
    insertPositions.addElement(pos);
  }

  /**
   * Removes a position from the array of insert positions. Insert positions
   * are positions between protected areas and unprotected areas where it
   * should be able to insert text
   * @param offs offset of insert position to remove
   */
  public void removeInsertPosition(int offs) {
    if ( ! isInsertPosition(offs) )
      return;                                                   // no Pos there

    for( int i=0; i<insertPositions.size(); i++) {
      Object ins = insertPositions.elementAt(i);
      if ( ins==null  ||  ! (ins instanceof Position) )
        continue;
      int insOffs = ( (Position)ins ).getOffset()+1;
      if ( insOffs==offs ) {
        insertPositions.removeElementAt(i);
      }
    }
  }

  /**
   * Checks if a position is an insert position or not
   * @param offs offset to check
   * @return true if pos is an insert position else false
   */
  public boolean isInsertPosition(int offs) {
    // the end of the document is never an insert position
    if ( getLength() == offs )
      return false;

    // Compares each stored Position's current offset plus 1, so the match follows edits made since
    // it was added.
    for( int i=0; i<insertPositions.size(); i++) {
      Object ins = insertPositions.elementAt(i);
      if ( ins==null  ||  ! (ins instanceof Position) )
        continue;
      int insOffs = ( (Position)ins ).getOffset()+1;
      if ( insOffs==offs ) {
        return true;
      }
    }
    return false;
  }

  /**
   * set Text from offset start to end highlighted
   * or not highlighted
   * @param start start of the range to highlight
   * @param end end of the range to highlight
   * @param hl highlight information
   */
  public  void setHighlighted(int start, int end, boolean hl) {
    editor.getUndoManager().setStoreEdits(false);

    if (hl) {
      setCharacterAttributes(start, end + 1 - start, highlightAttributes, false);
    }
    else {
      setCharacterAttributes(start, end + 1 - start, unhighlightAttributes, false);
    }
    editor.getUndoManager().setStoreEdits(true);
  }

  /**
   * returns whether the position is highlighted
   * @param pos position to check
   * @return true if the position is highlighted else false
   */
  public boolean isHighlighted(int pos) {
    boolean answer = false;
    AttributeSet ats = getCharacterAttributes(pos);
    answer = ats.containsAttributes(highlightAttributes);
    return answer;
  }

  /**
   * Get the AttributeSet for a certain document position
   * @param offset - the location to look up
   */
  public AttributeSet getCharacterAttributes(int offset) {

    // Returns null when no character element covers the offset, and callers then fail on the null
    // set.
    Element run = getCharacterElement(offset);
    if (run != null) {
      return run.getAttributes();
    }
    return null;
  }

  /**
   * Returns the text of the given range
   * @param offset - where to start reading text
   * @param length - length of text to read
   */
  @Override
  public String getText(int offset, int length) throws BadLocationException {
    String text;
    text = super.getText(offset, length);
    return text;
  }

  /**
   * overridden, simply delegates to super
   */
  @Override
  public void getText(int offset, int length, Segment txt) throws BadLocationException {
    super.getText(offset, length, txt);
  }

  /**
   * Simple check for CRLF line breaks
   * @param inStr string to check
   * @return result
   */
  public boolean isCRLF(String inStr) {

    return (inStr.indexOf(CRLF) >= 0);
  }

  /**
   * Simple check for LF line breaks only
   * @param inStr string to check
   * @return result
   */
  public boolean isLF(String inStr) {

    // CRLF takes precedence, so a string holding CRLF and a lone LF counts as CRLF, not LF.
    if ( isCRLF(inStr)) {
      return false;
    }

    return (inStr.indexOf(LF) >= 0);
  }

  /**
   * Simple check for CR line breaks only
   * @param inStr string to check
   * @return result
   */
  public boolean isCR(String inStr) {

    if ( isCRLF(inStr)) {
      return false;
    }

    return (inStr.indexOf(CR) >= 0);
  }

  /**
   * Fix line breaks according to the platform
   * @param inStr string to fix line break in
   * @return outStr fixed string
   */
  public String fixLineBreak(String inStr) {
    String outStr   = inStr;
    String currentLB = getLineBreak();

    // Only one kind of break is replaced. Once CRLF is present, lone CR or LF stay as they are.
    // Example: "a\r\nb" with LF stored becomes "a\nb".
    if ( isCRLF(outStr) ) {
      if(!currentLB.equals(CRLF) ) {
        outStr = outStr.replaceAll(CRLF, currentLB);
      }
    }
    else if ( isLF(outStr) ) {
      if(!currentLB.equals(LF) ) {
        outStr = outStr.replaceAll(LF, currentLB);
      }
    }
    else if ( isCR(outStr) ) {
      if(!currentLB.equals(CR) ) {
        outStr = outStr.replaceAll(CR, currentLB);
      }
    }
    return outStr;
  }

  /**
   * Read Line Break used in document
   */
  public String getLineBreak() {
    // This property is set to the platform break when the document is built.
    return (String)getProperty("__EndOfLine__");
  }

  private String lineBreakToString(String str) {
    if (str != null){
      if (str.equals(CR)) {
        return "CR";
      }
      else if (str.equals(CRLF)) {
        return "CR/LF";
      }
      else if (str.equals(LF)) {
        return "LF";
      }
      else {
        return "(UNDEFINED)";
      }
    }
    else {
      return "(null)";
    }
  }

  /**
   * Update Line Break used in document
   */
  public void updatePlatformLineBreak() {
    String lb = getLineBreak();
    // Resets the property whenever it differs from the platform break, including when it is
    // missing.
    if ( lb == null || ! lb.equals(kPlatformLB) ) {
      if (editor.traceOutput2()) {
        editor.traceOutput2("TextEditDocument.updatePlatformLineBreak() updated LB to platform specific LineBreaks!" +
                            " current: " + lineBreakToString(lb) + "  platform: " + lineBreakToString(kPlatformLB));
      }
      putProperty("__EndOfLine__", kPlatformLB);
    }
  }

  /**
   * Method to access the AttributeStyle for protected area
   * @return the AttributeStyle for protected area
   */
  public static SimpleAttributeSet getProtectAttributes(){
    // The returned sets are the shared static instances, so any change to one affects every
    // document.
    return protectAttributes;
  }

  /**
   * Method to access the AttributeStyle for a highlighted area
   * @return the AttributeStyle for a highlighted area
   */
  public static SimpleAttributeSet getHighlightAttributes(){
    return highlightAttributes;
  }

  /**
    * Method to access the AttributeStyle for unprotected area
    * @return the AttributeStyle for unprotected area
    */
  public static SimpleAttributeSet getUnprotectAttributes(){
    return unprotectAttributes;
  }

  /**
    * Method to access the AttributeStyle for a unhighlighted area
    * @return the AttributeStyle for a unhighlighted area
    */
  public static SimpleAttributeSet getUnhighlightAttributes(){
    return unhighlightAttributes;
  }

}
