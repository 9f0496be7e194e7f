package com.sap.components.controls.textEdit;

import com.sap.componentServices.accessibility.AccSAPControlContextDispatcherFactory;
import com.sap.componentServices.accessibility.controlInterfaces.AccSAPTextEditControlI;
import com.sap.componentServices.contextMenu.SapContextMenuListener;
import com.sap.componentServices.dragdrop.SapDragDropComponentI;
import com.sap.componentServices.dragdrop.SapDragDropLocalI;
import com.sap.components.controls.contextMenu.SapContextMenu;
import com.sap.components.controls.textEdit.accessories.TextEditDefaultCaret;
import com.sap.components.controls.textEdit.accessories.TextEditDocument;
import com.sap.components.util.StringUtil;
import com.sap.guiservices.GuiControlStateI;
import com.sap.guiservices.GuiCtxMenuI;
import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.misc.GuiAmbiPropsChangeListener;
import com.sap.guiservices.scripting.base.GuiCollectionI;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;
import com.sap.platin.base.control.accessibility.basic.AccBasicAbstractAccessibilityManager;
import com.sap.platin.base.control.accessibility.basic.AccBasicAbstractContextDispatcherFactory;
import com.sap.platin.base.control.accessibility.basic.AccBasicAccessibilityUtilities;
import com.sap.platin.micro.GuiPrincipal;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.plaf.TextUI;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

public class TextEditPane extends JTextPane
implements  ActionListener,
            PropertyChangeListener,
            KeyListener,
            ChangeListener,
            CaretListener,
            SapContextMenuListener,
            TextEditViewI,
            TextEditContextI,
            TextEditDocumentI,
            TextEditEditorKitI,
            GuiAmbiPropsChangeListener,
  SapDragDropComponentI,
  GuiScriptServiceUserI,
  SapDragDropLocalI,
  AccSAPTextEditControlI {

    private GuiServiceI guiService;

  /**
   * These hold the position of the last popup trigger, where the local popup menu is shown.
   */
  private int cursorX = 0;
  private int cursorY = 0;

  /**
   * This is the platform menu shortcut modifier, Ctrl or Command, and is used to test click
   * modifiers.
   */
  private static final int mMenuShortcutMask = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();

  private SapContextMenu popup;

  /**
   * Pixel width of one column, used only to turn a mouse x into a column for padding.
   */
  private int mFontWidth_M = 18;


  class OverwriteCaret extends TextEditDefaultCaret {
    /**
     * Width of the last painted caret.
     */
    protected int lastPaintedWidth = 8;

    /**
     * Font the cached metrics belong to.
     */
    protected Font currentFont = null;

    /**
     * Current ascent computed from the current font.
     */
    protected int currentAscent = 0;

    protected FontMetrics currentFontMetrics = null;


    protected boolean pressedInSelection = false;

    public OverwriteCaret() {
      super();
      // The caret blinks every 500 ms.
      setBlinkRate(500);
    }


    // ---  public methods ----------------------------------------------

    /**
     * Toggles overwrite/insert mode
     */
    public void setOverwrite(boolean b) {
      setOverWriteMode(b);
    }

    public boolean isSelectionVisible() {
      return super.isSelectionVisible();
    }

    @Override
    public void setSelectionVisible(boolean vis) {
      super.setSelectionVisible(vis);
    }

    /**
     * Checks for overwrite/insert mode
     */
    public boolean isOverwrite() {
      return isOverWriteMode();
    }


    // ---  overwritten protected methods  ------------------------------

    /**
     * Repaints the caret region using the width of the last painted caret,
     * which in overwrite mode depends on the character under the caret.
     */
    @Override
    protected synchronized void damage(Rectangle r) {
      if (r != null) {
        // give values to x,y,width,height (inherited from java.awt.Rectangle)
        x = r.x;
        y = r.y;
        // The repaint width is the width of the last painted block, not r.width, so a wide
        // overwrite block is fully erased when the caret moves or blinks.
        width = lastPaintedWidth;
        height = r.height;
        repaint();
      }
    }

    /**
     * Paints the caret. In overwrite mode it is a block as wide as the
     * character under it, and that character is drawn in the background color.
     */
    @Override
    public void paint(Graphics g) {
      if (isVisible()) {
        try {
          JTextComponent comp = getComponent();
          TextUI ui = comp.getUI();
          int dot = getDot();
          Rectangle r = ui.modelToView(comp, dot);

          g.setColor(comp.getCaretColor());
          if (isOverwrite()) {
            lastPaintedWidth = currentWidth();
            g.fillRect(r.x, r.y, lastPaintedWidth, r.height);
            g.setColor(comp.getBackground());
            // At the end of the document there is no character under the caret, so the block is
            // painted without text; getText(dot, 1) would throw BadLocationException there.
            if (dot < comp.getDocument().getLength()) {
              String s = comp.getText(dot, 1);
              // Control characters such as the line break are not drawn inside the block.
              if (!Character.isISOControl(s.charAt(0))) {
                g.drawString(s, r.x, r.y + currentAscent);
              }
            }
          } else {
            g.fillRect(r.x, r.y, r.width, r.height);
          }
        } catch (Exception e) {
                    errorOutput("TextEditPane$OverwriteCaret.paint(Graphics g) => Problem painting cursor");
        }
      }
    }


    // ---  protected methods  ------------------------------------------

    /**
     * Width of the character under the caret; whitespace counts as a blank.
     */
    protected int currentWidth() {
      Font f = getComponent().getFont();
      // currentFont is compared by identity, so metrics and ascent are refreshed whenever the
      // component font is a different object.
      if (f != currentFont) {
        currentFontMetrics = getFontMetrics(f);
        currentAscent = currentFontMetrics.getAscent();
      }
      String current = null;
      try {
        current = getComponent().getText(getDot(), 1);
      } catch (BadLocationException e) { }
      char currentChar;
      if (current != null && current.length() > 0) {
        currentChar = current.charAt(0);
      } else {
        currentChar = ' ';
      }

      if (Character.isWhitespace(currentChar)) {
        return currentFontMetrics.charWidth(' ');
      }

      // Reaching this line means the text under the caret is a single non-blank character, because
      // a null or empty read falls back to a blank, which returned above.
      return currentFontMetrics.charWidth(current.charAt(0));
    }

    // ---  handling of mouse gestures concerning the caret  ------------

    private boolean isPressedInSelection() {
      return pressedInSelection;
    }


    private void setPressedInSelection(boolean newPressedInSelection) {
      this.pressedInSelection = newPressedInSelection;
    }


    /**
     * Mouse-click will set a new position for the caret
     */
    @Override
    public void mousePressed(MouseEvent e) {
      // check for alt-mouse in SAP-GUI-Mode
      if (
          (
           (e.isAltDown() && !e.isControlDown())
            ||
           !e.isPopupTrigger()
          )
         )
      {
        int positionIndex = viewToModel(e.getPoint());
        int startIndex = GetSelectionIndexStart();
        int endIndex = GetSelectionIndexEnd();
        // The flag is set when the press lands inside the current selection, boundaries included.
        // While it is set, the press and the following drags are not passed on, so the selection
        // stays intact.
        setPressedInSelection( (getSelectedText() != null)
                               &&
                               (startIndex <= positionIndex)
                               &&
                               (positionIndex <= endIndex)
                             );
        if (SwingUtilities.isLeftMouseButton(e)) {
          // A single Shift-click extends the selection from the existing mark instead of placing
          // the caret.
          if ((e.getClickCount() == 1) && ((e.getModifiers() & InputEvent.SHIFT_MASK) == InputEvent.SHIFT_MASK)) {
            // Shift-click extends the selection
            moveCaret(e);
          } else if (!isPressedInSelection()) {
            super.mousePressed(e);
          }
        }
      } else {
        // evaluate popup menu
        evaluatePopup(e, false);
      }
    }

    @Override
    public void mouseDragged(MouseEvent e) {
      if (!isPressedInSelection()) {
        super.mouseDragged(e);
      }
    }

    private void evaluatePopup(MouseEvent evt, boolean released) {
      // Popup-Menu
      if (evt.isPopupTrigger()) {
        cursorX = evt.getX();
        cursorY = evt.getY();

        if (isContextMenuViaSapGui()) {
          fireContextMenu(evt);
        }
        else {
          popup = createPopupMenu(null);
          if (popup != null) {
            popup.show(TextEditPane.this, cursorX, cursorY);
          }
        }
      } else if (released && isPressedInSelection()) {
        // A release inside the selection without a popup collapses the selection to the clicked
        // point, because the press itself did not move the caret.
        positionCaret(evt);
      }
      if (released) {
        // The flag is cleared on every release, so it never carries over to the next gesture.
        setPressedInSelection(false);
      }
    }

    @Override
    public void mouseReleased(MouseEvent evt) {
      // evaluate popup menu
      evaluatePopup(evt, true);
    }

    /**
     * Handles single and double clicks.
     */
    @Override
    public void mouseClicked(MouseEvent evt) {
      if (evt.getClickCount() == 1) {
        // Single click
        if (((evt.getModifiers() & InputEvent.ALT_MASK) != 0)
        &&  ((evt.getModifiers() & TextEditPane.mMenuShortcutMask) != 0)
        &&  (getWordWrapModeInternal() == 2))
        {
          // pad the caret line with blanks up to the clicked column
          Point mousePos = evt.getPoint();
          // The column comes from a fixed cell width of mFontWidth_M pixels. For example, x = 100
          // gives column 5, and on a caret line of length 2 this inserts 3 blanks at the caret
          // position.
          int mouseCol   = mousePos.x/mFontWidth_M;
          int caretPosition = getCaretPosition();
          int lineNumber = getViewLineAtPosition(caretPosition);
          int lineLength = getViewLineLength(lineNumber);
          // The column never exceeds the word-wrap position, so padding cannot push the line past
          // the wrap limit.
          mouseCol = Math.min(mouseCol, getWordWrapPosition());
          if (lineLength < mouseCol)
          {
            int difference = mouseCol - lineLength;
            String spaces = StringUtil.createRepeatString(" ", difference);
            insertInDocument(caretPosition, spaces);
          }
        }
        else if (SwingUtilities.isMiddleMouseButton(evt))
        {
          super.mouseClicked(evt);
        }
      } else if (evt.getClickCount() == 2) {
        // Double click
        if (traceOutput()) traceOutput("clicked twice");

        if (isNavigateOnDblclick()) {
          int position = getCaretPosition();
          int lineNumber = getViewLineAtPosition(position);
          String currentText = getSelectedText();
          if (currentText == null) {
            try {
              currentText = getText(position, 1);
            } catch (BadLocationException e) { }
          }
          char currentChar;
          if (currentText != null && currentText.length() > 0) {
            currentChar = currentText.charAt(0);
          } else {
            currentChar = ' ';
          }
          // A double click on whitespace, or with the menu shortcut key held, scrolls the caret's
          // view line to the top and puts the caret back at the position read before scrolling.
          // Any other double click is reported as an event.
          if (Character.isWhitespace(currentChar)
                    ||
              (evt.getModifiers() & TextEditPane.mMenuShortcutMask) != 0)
          {
            setFirstVisibleViewLine(lineNumber);
            setCaretPosition(position);
          } else {
            fireDblClick(evt);
          }
        } else {
          fireDblClick(evt);
        }
      }
    }



    // ---  overwritten caret handling in wordwrap mode  ----------------

    /**
     * This is the handler for mouse drags called from BasicTextUI$MouseInputHandler.
     * In case of wordwrap mode the cursor will be locked to the line end, if
     * the mouse is above of the last character.
     */
    @Override
    protected void moveCaret(MouseEvent e) {
      // Outside word-wrap mode 2 the default drag behaviour applies.
      if (getWordWrapModeInternal() != 2) {
        super.moveCaret(e);
      } else {
        java.awt.Point pt = new java.awt.Point(e.getX(), e.getY());
        int realPosition = calculateRealPosition(pt);
        moveDot(realPosition);
      }
    }

    /**
     * This is the handler for mouse pressed events called from BasicTextUI$MouseInputHandler.
     * In case of wordwrap mode the cursor will be locked to the line end, if
     * the mouse is above of the last character of a line.
     */
    @Override
    protected void positionCaret(MouseEvent e) {
      if (traceOutput()) traceOutput("TextEditPane$OverwriteCaret.positionCaret(MouseEvent e)");

      if (getWordWrapModeInternal() != 2) {
        super.positionCaret(e);
      } else {
        java.awt.Point pt = new java.awt.Point(e.getX(), e.getY());
        int realPosition = calculateRealPosition(pt);
        // Negative positions are ignored, so the caret stays where it was.
        if(realPosition >=0)
                setCaretPosition(realPosition);
      }
    }

    /**
     * Helper method to calculate a position within a view line.
     * Convert pt to model correctly also in edge case.
     */
    private int calculateRealPosition(Point pt) {
      // first calculate the first view line position of current line
      // since in case of a long word, the model line could be spread over several view lines
      int lineStartPos = getUI().viewToModel(TextEditPane.this, new Point(0, pt.y));
      int realLine = getViewLineAtPosition(lineStartPos);
      int pos = getUI().viewToModel(TextEditPane.this, pt);
      int viewLine = getViewLineAtPosition(pos);
      if (realLine == viewLine) {
        // mouse is pointing to the correct view line, so this position is valid
        // proceed by returning the model position
        return pos;
      }
      int realPosition = pos;
      try {
        // mouse is pointing to another view line than the origin one
        // so return the last character of the view line pointed to.
        int length = getViewLineLength(realLine);
        // This is the last character of the row under the mouse. For example, a view line starting
        // at offset 40 with length 10 gives 49. If the offset lookup fails, the unadjusted pos is
        // returned.
        realPosition = getViewLineStartOffset(realLine)+length-1;
      } catch ( BadLocationException ble ) {
        errorOutput("OverwriteCaret.calculateRealPosition(Point pt) => BadLocationException");
      }
      if (traceOutput()) {
        traceOutput("calculateRealPosition(Point pt=" + pt + ") => " + realPosition + "\n" +
              "advanced positioning\n" +
              "  => pos would have been " + pos + ".");
      }
      return realPosition;
    }


    // ---  handling of focus  ------------------------------------------

    @Override
    public void focusGained(FocusEvent e) {
      if (traceOutput2()) traceOutput2("TextEditPane.focusGained(FocusEvent e)");
      super.focusGained(e);
      // The caret is made visible again whenever focus returns.
      setVisible(true);
    }

    @Override
    public void focusLost(FocusEvent e) {
      if (traceOutput2()) traceOutput2("TextEditPane.focusLost(FocusEvent e)");
      super.focusLost(e);
      // The selection stays highlighted after focus leaves the pane.
      setSelectionVisible(true);
    }
  }




  // ---  public event handling methods  ----------------------------------------------------------

  public GuiCollectionI dumpState(String cookie) {
        // The state is always returned. If reading a property fails, it holds only the entries
        // added before the failure.
        GuiControlStateI state = guiService.createControlState();
    try {
      state.addEntry("GPR", "Text", new Object[]{getText()});
      state.addEntry("GPR", "Changeable", new Object[]{new Boolean(isEditable())});
      state.addEntry("GPR", "Modified", new Object[]{new Boolean(getTextModifiedStatus())});
      state.addEntry("GPR", "firstVisibleLine", new Object[]{new Integer(getFirstVisibleLine())});
      state.addEntry("GPR", "SelectionIndexStart", new Object[]{new Integer(GetSelectionIndexStart())});
      state.addEntry("GPR", "SelectionIndexEnd", new Object[]{new Integer(GetSelectionIndexEnd())});
        } catch (Exception ex) {
            errorOutput("TextEditPane.dumpState(): " + ex);
            ex.printStackTrace();
        }
    return state.getState();
  }

  private List<File> mFilesDroped; // used as temporary storage ...

    /**
     * @param list - List of File object - existing on filesystem
     */
  private void fireFilesDroped(List<File> list) {
    // The field is cleared first so a list from an earlier drop is never reported again.
    mFilesDroped = null;
    if (list != null && list.size() > 0) {
      ArrayList<File> al = new ArrayList<File>();
      for (int i=0;  i<list.size(); i++) {
        // Files with an empty name are dropped from the list; if none remain, nothing happens.
        if (list.get(i).getName().length() > 0) {
          al.add(list.get(i));
        }
      }
      list = al;
    }
    if (list != null && list.size() > 0) {
      // In mode 2 the whole list is kept for the listener. In mode 1 only a drop of exactly one
      // file is reported, and several files are ignored. In any other mode the first file is
      // opened directly.
      if (getDropFilesEventMode() == 2) {
        mFilesDroped = list;
        fireMultipleFilesDropped(null);
      }
      else if (getDropFilesEventMode() == 1) {
        if (list.size() == 1) {
          mFilesDroped = list;
          fireSingleFileDropped(list.get(0).getAbsolutePath(), null);
        }
      }
      else {
        FileOpen(list.get(0).getAbsolutePath(),
                 GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser));
      }
    }
  }

    public void singleFileDropped(String fileName) {
    if (traceOutput()) traceOutput("TextEditPane.singleFileDropped("+fileName+")");
  }

    public void multipleFileDropped(List<File> list) {
    if (traceOutput()) traceOutput("TextEditPane.multipleFileDropped() "+list);
  }


  // ---  public stream handling functions  -------------------------------------------------------


  /**
   * return String only if modified since last get
   */
  public String getTextStreamOnlyWhenModified() {
    String text = null;
    // The modified flag is cleared before the text is read, so a second call returns null until
    // the text changes again.
    if (getTextModifiedStatus()) {
      setTextModifiedStatus(false);
      text = getTextStream();
    }
    return text;
  }

  /**
   * return String with cr/lf-linebreaks
   */
  public String getTextStream() {
    return convertLineBreaksForR3(getTextUnWraped());
  }

  /**
   * Do not use getTextUnWraped() here, there will be an fix length wrap
   * in case of hard wordwrap!!
   */
  private int getTextLength() {
    return getDocument().getLength();
  }

  /**
   * sets line break according to current line break mode
   */
  public void setTextStream(String text) {
    setText(convertLineBreaksForJavaGUI(text));
  }

  /**
   * return String with cr/lf-linebreaks
   */
  public String getSelectedTextStream() {
    return convertLineBreaksForR3(getSelectedText());
  }

  /**
   * sets line break according to current line break mode
   */
  public void setSelectedTextStream(String text) {
    setSelectedText(convertLineBreaksForJavaGUI(text));
  }

  // ---  private methods  ------------------------------------------------------------------------

  private String convertLineBreaksForR3(String text) {
    if (text != null) {
      // Each occurrence of the document's line break becomes CR LF; the break string is used as a
      // regular expression pattern. A null text, as returned by getSelectedText() without a
      // selection, gives null.
      return text.replaceAll(((TextEditDocument)getDocument()).getLineBreak(), "\r\n");
    }
    return null;
  }

  private String convertLineBreaksForJavaGUI(String text) {
    return ((TextEditDocument)getDocument()).fixLineBreak(text);
  }


  private int mContextMenuRecordMode;
  private int getContextMenuRecordMode() {
    return mContextMenuRecordMode;
  }

  public GuiCtxMenuI getContextMenu() {
    return popup;
  }

  public void ctxMenuRecordModeChanged(int mode) {
    mContextMenuRecordMode = mode;
    // The mode is kept in the field and also forwarded to the popup that currently exists.
    if (popup != null) {
      popup.ctxMenuRecordModeChanged(mode);
    }
  }


  // --------------------------------------------------------------------------

  class UTF8FileFilter extends FileFilter {
    /**
     * Every file is accepted, directories included.
     */
    public boolean accept(File f) {
      return true;
    }

    public String getDescription() {
      return "Text (UTF-8)";
    }
  }

  // --------------------------------------------------------------------------

  class EncFileWriter extends OutputStreamWriter {
    public EncFileWriter(File file, String enc)
      throws IOException {
      super(new FileOutputStream(file), enc);
    }
    public EncFileWriter(File file)
      throws IOException {
      // Without an encoding argument the writer uses the platform default charset; the reader at
      // 639 does the same.
      super(new FileOutputStream(file));
    }
  }

  // --------------------------------------------------------------------------

  class EncFileReader extends InputStreamReader {
    public EncFileReader(File file)
      throws FileNotFoundException {
      super(new FileInputStream(file));
    }
    public EncFileReader(File file, String enc)
      throws UnsupportedEncodingException, FileNotFoundException {
      super(new FileInputStream(file), enc);
    }
  }

  // --------------------------------------------------------------------------


    @Override
    public boolean getFocusTraversalKeysEnabled() {
        // The base value is focusability. In accessibility mode, or while the pane owns the focus,
        // the focus traversal keys are always enabled.
        boolean acceptFocus = super.isFocusable();
        // always enabled in accessibility mode or while the pane owns the focus
        if (AccBasicAbstractAccessibilityManager.instance().isInAccessibilityModus()
          || isFocusOwner()) {
      acceptFocus = true;
        }
        return acceptFocus;
    }


  @Override
    public AccessibleContext getAccessibleContext() {
      // The context is created once on first request and then reused.
      if (accessibleContext == null) {
        accessibleContext = new AccessibleSAPTextEdit(getComponentKey());
      }
      return accessibleContext;
    }

    protected String getComponentKey() {
      return "AccSAP.CTextEdit";
    }


    // ---------------------------------------------------------------------------------------
    //  The accessibility support class
    //  Announces the current line on focus and the accessible name whenever
    //  the caret moves to another view line.
    // ---------------------------------------------------------------------------------------
  protected class AccessibleSAPTextEdit extends JTextComponent.AccessibleJTextComponent
    implements FocusListener
    {
        private String mKey;
        private int mLine = -1;

        public AccessibleSAPTextEdit(String role) {
          super();
          mKey = role;
          // The context registers itself on the pane, so focus changes trigger the line
          // announcement in focusGained.
          TextEditPane.this.addFocusListener(this);
        }
        public String getAccessibleName() {
          AccBasicAbstractContextDispatcherFactory acd = AccSAPControlContextDispatcherFactory.getInstance();
          int currentLine = getViewLineAtPosition( TextEditPane.this.getCaretPosition() ) ;
          int countLine =  getViewLineCount();

          // The current view line and the view line count are passed as extra values for the
          // extended name.
          String ret = acd.getExtendedAccName(mKey,TextEditPane.this,
                                                super.getAccessibleName(),
                                                new Object[] {currentLine,countLine},
                                                null);
          return ret;
        }
        public String getAccessibleDescription() {
          AccBasicAbstractContextDispatcherFactory acd = AccSAPControlContextDispatcherFactory.getInstance();
          String ret = acd.getAccDescription(mKey,TextEditPane.this,
                                               super.getAccessibleDescription());
          return ret;
        }

    public void caretUpdate(final CaretEvent e) {
      final int pos = e.getDot();
      // The view line is computed later on the event thread from the dot captured now. The name is
      // announced only when that line differs from the last one seen, and mLine starts at -1.
      SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              int line = getViewLineAtPosition( pos );
      if (line != mLine) {
      AccBasicAccessibilityUtilities.triggerAccessibleNameAnnouncement(AccessibleSAPTextEdit.this);
      }
      mLine = line;
          }
        });

    }
    public void focusGained(FocusEvent e) {
      // On focus gain the full text of the caret's view line is announced.
      String line = getViewLineText(getViewLineAtPosition(TextEditPane.this.getCaretPosition()));
      AccBasicAccessibilityUtilities.triggerInformationAnnouncement(this,line);
    }
    public void focusLost(FocusEvent e) {
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
      // Removing first keeps a listener from being registered twice when it is added repeatedly.
      removePropertyChangeListener(listener);
      super.addPropertyChangeListener(listener);
    }

        public AccessibleStateSet getAccessibleStateSet() {
          AccessibleStateSet states = super.getAccessibleStateSet();

          // the text edit is reported as multi-line
          states.add(AccessibleState.MULTI_LINE);
          return states;
        }
    }


  // --------------------------------------------------------------------------

  private class StatusBarTextField extends JTextField {
    /**
     * A value of -1, or any value up to 0, leaves the width to the superclass; a positive value
     * fixes both maximum and preferred width.
     */
    private int mMaxWidth = -1;

    private StatusBarTextField() {
      // The field is display only: it never takes focus or edits, and its background shows
      // through.
      setFocusable(false);
      setEditable(false);
      setOpaque(false);
      setFont(getProportionalFont());
    }

    /**
     * The status field is not exposed to accessibility.
     */
    @Override
    public AccessibleContext getAccessibleContext() {
      return null;
    }

    public void setMaxWidth(int width) {
      mMaxWidth = width;
    }

    @Override
    public Dimension getMaximumSize() {
      Dimension maxDim = super.getMaximumSize();
      if (mMaxWidth > 0) {
        maxDim.width = mMaxWidth;
      }
      return maxDim;
    }

    @Override
    public Dimension getPreferredSize() {
      Dimension prefDim = super.getPreferredSize();
      if (mMaxWidth > 0) {
        prefDim.width = mMaxWidth;
      }
      return prefDim;
    }
  }

}
