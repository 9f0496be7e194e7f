/*
 * Edits, or in read-only mode only displays, HTML-formatted text in a Swing panel built around a
 * JTextPane that uses a custom HTMLDocument. In edit mode the pane sits in a scroll pane under a
 * formatting toolbar. setValue wraps incoming text in body tags and loads it, and getValue
 * serializes the pane back to HTML and cuts out the body content. The toolbar follows caret moves
 * to mirror the formatting at the caret, and its buttons call into the pane, which changes the
 * document either through attribute sets or by splicing the serialized HTML and reloading it. A
 * document listener keeps a changed flag that focus loss or fireStateChanged turns into a
 * state-changed event.
 */
package com.sap.platin.wdp.awt;

import com.sap.platin.base.awt.FireStateChangedI;
import com.sap.platin.base.history.HistoryControl;
import com.sap.platin.base.history.HistoryManager;
import com.sap.platin.base.util.GuiBitmapMgr;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.awt.swing.WdpJScrollPane;
import com.sap.platin.wdp.awt.swing.WdpJToolBar;
import com.sap.platin.wdp.control.Standard.FormattedText;
import com.sap.platin.wdp.control.Standard.FormattedTextEditI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;
import com.sap.platin.wdp.util.WdpSize;
import com.sap.platin.wdp.util.WdpUtilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.CharArrayWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

public class WdpFormattedTextEdit
  extends JPanel
  implements FormattedTextEditI,
             WdpStateChangedSourceI, WdpResetI,
             WdpComponentSizeI, WdpReadonlyI,
             FocusListener,
             FireStateChangedI {
    /**
     * The one text pane, created in the constructor; the inner toolbar, kit and pane classes reach
     * it through the outer instance.
     */
    private FormattedTextPane mTextEdit;
    /**
     * Fixed at construction. True selects the layout with scroll pane, toolbar, document listener
     * and focus listener; false gives the bare pane with none of these.
     */
    private boolean mEdit;
    /**
     * Independent of mEdit: it only toggles the pane's editable flag at run time through
     * setReadOnly.
     */
    private boolean mReadOnly;
    /**
     * Local width and height constraints passed to the WdpSize calculations; reset clears both to
     * null.
     */
    private WdpSize             mWdpSizeWidth         = null;           
    private WdpSize             mWdpSizeHeight        = null;           

    /**
     * Created only in edit mode. In read-only mode it stays null, so every change-tracking method
     * checks it first, and isChanged then reports false.
     */
    private InnerDocumentListener mDocumentListener = null;
    
    /**
     * Counter shared by all instances. Each new instance takes the current value as its own
     * number, so the first one gets 0.
     */
    private static int kFTEcount = 0;
    /**
     * Used in the component name and as the "(n)" prefix of every trace line, so the output of
     * several editors can be told apart.
     */
    private int kFTENum = kFTEcount++;
    /**
     * Sentinel that removeAttribute treats as a wildcard for either the key or the value.
     */
    private static final String kNull = "NULL";
    Visibility mVisibility;

  
  /**
   * The pane must exist before the layout code runs, because the scroll pane, toolbar and
   * listeners all attach to it. initComponentsUI is called last for the same reason.
   */
  protected WdpFormattedTextEdit(boolean edit) {
    setName("WdpFormattedTextEdit_" + kFTENum);
    mEdit     = edit;
    mTextEdit = new FormattedTextPane(mEdit);
    if (mEdit) {
      setLayout(new BorderLayout());
      WdpJScrollPane wdpJScrollPane = new WdpJScrollPane(mTextEdit);
      setLayout(new BorderLayout());
      add(wdpJScrollPane, BorderLayout.CENTER);
      FormattedTextToolbar stb = new FormattedTextToolbar();

      add(stb, BorderLayout.NORTH);

      /* Change the toolbar state */
      mTextEdit.addCaretListener(stb);

      /* Add the document listener */
      mDocumentListener = new InnerDocumentListener();
      // The listener is registered on the pane's document, so every insert, remove or attribute
      // change there sets the changed flag, including those made by text reloads.
      mTextEdit.getDocument().addDocumentListener(mDocumentListener);
      
      // The panel listens to the pane's own focus. focusGained clears the changed flag, and
      // focusLost reports edits made since then.
      mTextEdit.addFocusListener(this);
    } else {
      // read only: no toolbar and no scroll pane
      add(mTextEdit, BorderLayout.CENTER);
    }
    
    initComponentsUI();
  }

  public WdpFormattedTextEdit() {
    this(true);
  }

  /**
   * Initialize the colors and borders for the text component. 
   */
  private void initComponentsUI() {
    // Colours are fixed here rather than taken from the look and feel.
    mTextEdit.setBackground(Color.white);
    mTextEdit.setForeground(Color.black);

    // The line border with a 2-pixel inner padding is applied only to the editable pane; the
    // read-only pane keeps its default border.
    if(mEdit) {
      Border outsideBorder = BorderFactory.createLineBorder(Color.black);
      Border insideBorder = BorderFactory.createEmptyBorder(2,2,2,2);
      mTextEdit.setBorder(BorderFactory.createCompoundBorder(outsideBorder, insideBorder));
    }

    InputMap im = mTextEdit.getInputMap();
    ActionMap am = mTextEdit.getActionMap();

    // KeyStroke.getKeyStroke parses the space-separated string, giving "shift ctrl F12", or "shift
    // meta F12" on macOS.
    String menuKey = "ctrl";
    if (SystemInfo.getOperatingSystem() == SystemInfo.OS_MACOSX) {
      // use META instead of CTRL as shortcut modifier on this platform
      menuKey = "meta";
    }

    im.put(KeyStroke.getKeyStroke("shift " + menuKey +" F12"),
           "DUMP_HTML");

    // The binding exists in both modes, but the action does nothing unless the "FTEC" trace
    // channel is on.
    am.put("DUMP_HTML", new AbstractAction() {
        public void actionPerformed(ActionEvent e){
          if (trace()) {
            dumpHTML();
          }
        }
    });

  }


  // FormattedTextEditI interface
  public void setValue(FormattedText val) {
    // A null FormattedText and a null inner value both load as empty text. Any other value goes
    // through changeCRtoLF, the counterpart of the changeLFtoCR call in getValue.
    if (trace()) {
      trace("WdpFormattedTextEdit.setValue() val: " + val);
    }
    String value = null;
    // handle NULL value
    if (val != null) {
      value = val.getValue();
    }
    if (value == null ) {
      value = "";
    } else {
      value = WdpUtilities.changeCRtoLF(value);
    }

    // The HTML kit parses the result as body content. For example "<b>x</b>" is loaded as
    // "<body><b>x</b></body>", since an HTML.Tag prints its lower-case name.
    mTextEdit.setText(getStartTag(HTML.Tag.BODY) + value + getEndTag(HTML.Tag.BODY));
    // Puts the caret at the start so the view shows the beginning of the newly loaded text.
    mTextEdit.setCaretPosition(0);
  }

  public FormattedText getValue() {
    // The pane returns the full serialized document, head included, so the body has to be cut out
    // below.
    String val = mTextEdit.getText();
    // The conversion happens before the search, so the indexes below refer to the converted
    // string.
    val = WdpUtilities.changeLFtoCR(val);
    // Get only the content of <body>
    String bTag = getStartTag(HTML.Tag.BODY);
    // Example: "<html>...<body>\n hi\n</body>..." yields "\n hi\n" with CR in place of LF. Without
    // an end tag the last character is dropped, and without "<body>" the whole text is returned.
    if (val.contains(bTag)) {
      int idx = val.indexOf(bTag) + (bTag).length();
      int idxEnd = val.indexOf(getEndTag(HTML.Tag.BODY));
      if (idxEnd < 0) {
        idxEnd = val.length() - 1;
      }
      val = val.substring(idx, idxEnd);
    }
    return FormattedText.valueOf(val);
  }


  /**
   * The tooltip is copied to the pane because the pane covers the panel and receives the mouse
   * events.
   */
  public void setToolTipText(String text) {
    super.setToolTipText(text);
    mTextEdit.setToolTipText(text);
  }

  /**
   * Adds a <code>WdpStateChangedListener</code> to this component.
   *
   * @param l the listener to be added
   */
  public void addStateChangedListener(WdpStateChangedListener l) {
    // Uses JComponent's inherited EventListenerList, keyed by the listener class.
    listenerList.add(WdpStateChangedListener.class, l);
  }

  /**
   * Removes a <code>WdpStateChangedListener</code> from this component.
   *
   * @param l the listener to be removed
   */
  public void removeStateChangedListener(WdpStateChangedListener l) {
    listenerList.remove(WdpStateChangedListener.class, l);
  }


  //--------------------------------------------------------------------------

  protected void fireWdpStateChanged(int trigger) {
    fireWdpStateChanged(trigger, null);  
  }

  /**
   * Parameters are added to the event in array order. A null array adds none.
   */
  protected void fireWdpStateChanged(int trigger, Object[] params) {
    WdpStateChangedEvent ev = new WdpStateChangedEvent(this, trigger);
    if (params != null) {
      for (int i=0; i<params.length; i++) {
        ev.addParameter(params[i]);
      }
    }
    // The last listener registered is called first, and every listener gets null as its second
    // argument.
    EventListener[] listeners = listenerList.getListeners(WdpStateChangedListener.class);
    // notify listeners in reverse order of registration
    for(int i = listeners.length-1; i>=0; i--) {
      ((WdpStateChangedListener) listeners[i]).wdpStateChanged(ev, null);
    }
  }
  


  //--------------------------------------------------------------------------
  // Reset

  public void reset() {
    // Clearing the text fires document events, so the changed flag ends up true unless the pane's
    // setText override clears it afterwards.
    mTextEdit.setText("");
    mWdpSizeWidth         = null;
    mWdpSizeHeight        = null;
  }
  
  // WdpResetI interface
  public void reset(WdpComponent component) {
    reset();
  }


  
  // WdpComponentSizeI Interface
  public Dimension getPreferredSize() {
    // Combines this panel's own minimum size and Swing's preferred size with the local width and
    // height constraints.
    Dimension dim = WdpSize.calcPreferredSize(getMinimumSize(),
                                              super.getPreferredSize(),
                                              mWdpSizeWidth, mWdpSizeHeight);            
    return dim;
  }

  public Dimension getMinimumSize() {
    Dimension dim = WdpSize.calcMinimumSize(super.getMinimumSize(),
                                            mWdpSizeWidth, mWdpSizeHeight);            
    return dim;
  }

  public Dimension getMaximumSize() {
    Dimension dim = WdpSize.calcMaxSize(mWdpSizeWidth, mWdpSizeHeight,
                                        super.getMaximumSize());
    return dim;
  }

  public void setLocalWidth(WdpSize _width) {
    mWdpSizeWidth = _width;
  }
  public WdpSize getLocalWidth() {  
    return mWdpSizeWidth;
  }
  public void setLocalHeight(WdpSize height) {
    mWdpSizeHeight = height;
  }
  public WdpSize getLocalHeight() { 
    return mWdpSizeHeight;
  }
  
  /**
   * Delegates to WdpSize with the requested dimensions and the current local constraints.
   */
  public Dimension getWdpSize(int _width, int _height) {
    return WdpSize.calcWdpSize(this, _width, _height, mWdpSizeWidth, mWdpSizeHeight);
  }

  public void setReadOnly(boolean readOnly) {
    boolean oldValue = mReadOnly;
    // The pane's editable flag is driven by this value, so it also overrides the editable state
    // set at construction.
    mReadOnly = readOnly;
    // Set readonly state at the awt component
    mTextEdit.setEditable(!mReadOnly);
    // For a boolean property change, Component fires nothing when the old and new values are
    // equal.
    firePropertyChange("readonly", oldValue, readOnly);
    repaint();
  }

  public boolean isReadOnly() {
    return mReadOnly;
  }

  /**
   * Clearing the flag here means only edits made during the current focus period count on focus
   * loss.
   */
  public void focusGained(FocusEvent e) {
    if (mDocumentListener != null) {
      mDocumentListener.setChanged(false);
    }
  }

  /**
   * Fires trigger 1 only when the panel is in a container, the focus loss is permanent, and
   * something changed. The flag is cleared in every case, including after a temporary loss that
   * fired nothing.
   */
  public void focusLost(FocusEvent e) {
    if (getParent() != null) {
      if (!e.isTemporary()) {
        if (isChanged()) {
          fireWdpStateChanged(1);
        }
      }
    }
    if (mDocumentListener != null) {
      mDocumentListener.setChanged(false);
    }
  }

  /**
   * Returns false in read-only mode, where no document listener exists.
   */
  public boolean isChanged() {
    if (mDocumentListener != null) {
      return mDocumentListener.isChanged();
    }
    return false;
  }

  public void setChanged(boolean changed) {
    if (mDocumentListener != null) {
      mDocumentListener.setChanged(changed);
    }
  }

  /**
   * Uses trigger -1, which sets this explicit flush apart from the focus-loss trigger 1. The flag
   * is cleared only when an event was actually fired.
   */
  public void fireStateChanged() {
    if (isChanged()) {
      fireWdpStateChanged(-1);
      setChanged(false);
    }
  }


  //--------------------------------------------------------------------------
  protected static boolean trace() {
    // The one-argument T.race form returns whether the "FTEC" channel is enabled; the two-argument
    // form below writes a message to it.
    return T.race("FTEC");
  }

  protected void trace(String str) {
      T.race("FTEC", "("+kFTENum+") " + str);
  }

  /**
   * A second channel, "FTEC2", gates the detailed size, caret and attribute dumps and the extra
   * debug toolbar buttons.
   */
  protected static boolean trace2() {
    return T.race("FTEC2");
  }

  protected void trace2(String str) {
    T.race("FTEC2", "("+kFTENum+") " + str);
  }
 
  /**
   * Builds an opening tag from the tag's printed name, for example getStartTag(HTML.Tag.LI) gives
   * "<li>".
   */
  static String getStartTag(HTML.Tag tag) { 
    return "<" + tag +  ">";
  }
  
  static String getEndTag(HTML.Tag tag) { 
    return "</" + tag +  ">";
  }
  
  //-------------------------------------------------------------------------
  /**
   * Inner class representing the formatted text formatting tool bar. Basically
   * provides tool tips and pretty minimal layout.
   */

  private class FormattedTextToolbar extends JPanel 
    implements ActionListener, CaretListener {
    /**
     * Holds every button. caretUpdate walks its children to set the toggle states.
     */
    WdpJToolBar mToolBar;
    
    /* Action commands */
    static final String BOLD_ACTION = "bold";
    /**
     * Each constant is used both as the button's action command and as its tooltip text.
     */
    static final String ITALIC_ACTION = "italic"; 
    static final String UNDERLINE_ACTION = "underline"; 
    static final String LINK_ACTION = "link"; 
    /**
     * A shared prefix: basicActions uses startsWith on it to route all three heading commands into
     * the heading branch.
     */
    static final String H_ACTION = "header_level"; 
       
    static final String H1_ACTION = "header_level1"; 
    static final String H2_ACTION = "header_level2"; 
    static final String H3_ACTION = "header_level3"; 
    static final String BLOCKQUOTE_ACTION = "blockquote"; //NOI18N
    static final String UNQUOTE_ACTION = "un_blockquote"; //NOI18N
    
    static final String ORDEREDLIST_ACTION = "oderedList"; //NOI18N
    static final String UNORDEREDLIST_ACTION = "unOrderedList"; //NOI18N
      
    /**
     * Buttons are added in display order, with separators between the groups. caretUpdate relies
     * on the action commands, not on positions.
     */
    public FormattedTextToolbar() {
      setLayout(new BorderLayout());
      setOpaque(true);
      mToolBar          = new WdpJToolBar();
      
      // The toolbar and its buttons are non-focusable, so a click does not take focus from the
      // pane. Otherwise focusLost would fire a state change and clear the flag on every formatting
      // click.
      mToolBar.setFocusable(false);

      addToggleButton(null, BOLD_ACTION, BOLD_ACTION, "TEC_Bold.png");
      addToggleButton(null, ITALIC_ACTION, ITALIC_ACTION, "TEC_Italic.png");
      
      mToolBar.addSeparator();

      addToggleButton(null, H1_ACTION, H1_ACTION, "TEC_Header1.png"); 
      addToggleButton(null, H2_ACTION, H2_ACTION, "TEC_Header2.png"); 
      addToggleButton(null, H3_ACTION, H3_ACTION, "TEC_Header3.png"); 
      
      mToolBar.addSeparator();
      
      // These two are plain buttons rather than toggles: caretUpdate only enables or disables the
      // UNQUOTE one, and it never sets a selected state on either.
      addJButton(null, UNQUOTE_ACTION, UNQUOTE_ACTION, "TEC_BlockQuote.png"); 
      addJButton(null, BLOCKQUOTE_ACTION, BLOCKQUOTE_ACTION, "TEC_BlockUnquote.png"); 
      
      mToolBar.addSeparator();

      addToggleButton(null, ORDEREDLIST_ACTION, ORDEREDLIST_ACTION, "TEC_OrderdList.png");
      addToggleButton(null, UNORDEREDLIST_ACTION, UNORDEREDLIST_ACTION, "TEC_UnorderdList.png");

      // Debug buttons bound to the editor kit's built-in actions by name. They are created only if
      // "FTEC2" tracing is on when the toolbar is built.
      if (trace2()) {
        addJButton("UL", "InsertUnorderedList");
        addJButton("ULI", "InsertUnorderedListItem");
        addJButton("OL", "InsertOrderedList");
        addJButton("OLI", "InsertOrderedListItem");
        addJButton("Dump", "dump-model");
      }

      add(mToolBar, BorderLayout.CENTER);
    }
    
    /**
     * Fetch the default action (implementation) for the editor pane. 
     */
    Action getDefaultAction(String name) {
      // Searches the pane's actions linearly by Action.NAME and returns the first match, or null
      // when no action has that name.
      Action[] actions = mTextEdit.getActions();
      for (int i = 0; i < actions.length; i++) {
        if (actions[i].getValue(Action.NAME).equals(name)) {
            return actions[i];
        }
      }
      return(null);
    }
    
    /**
     * Adds nothing and returns null when the kit has no action of that name. With no explicit
     * command, the button's action command falls back to its text, such as "UL", so
     * actionPerformed only refreshes the toolbar.
     */
    private AbstractButton addJButton(String text,String actioncommand) {
      JButton button = null;      
      Action action = getDefaultAction(actioncommand);
      if (action != null) {
        button = new JButton(action);
        button.setText(text);
        button.addActionListener(this);
        mToolBar.add(button);
      } 
      return button;
    }
    
    /**
     * The text is null for every toolbar button, so only the 16-pixel icon from getIcon is shown.
     */
    private AbstractButton addToggleButton(String text, String actioncommand,
                                           String tooltip, String iconName) {
      JToggleButton button = new JToggleButton();
      Icon icon = null;
      if (iconName != null) {
        icon = getIcon(iconName);
      }
      
      addButton(button, text, actioncommand, tooltip, icon);
      return button;
    }
    
    private AbstractButton addJButton(String text, String actioncommand, String tooltip,
                                      String iconName) {
      JButton button = new JButton();
      Icon icon = null;
      if (iconName != null) {
        icon = getIcon(iconName);
      }
      addButton(button, text, actioncommand, tooltip, icon);
      return button;
    }
     
    /**
     * Shared setup for both button kinds. Every button reports to this toolbar's actionPerformed
     * and is made non-focusable, for the reason given in the constructor.
     */
    private AbstractButton addButton(AbstractButton button, String text, String actioncommand, String tooltip,
                                     Icon icon) {
      button.setText(text);
      button.setActionCommand(actioncommand);
      button.addActionListener(this);
      if (tooltip != null) {
        button.setToolTipText(tooltip);
      }
      if (icon != null) {
        button.setIcon(icon);
      }
      button.setFocusable(false);
      mToolBar.add(button);      
       
      return button;
    }
    
    
    /**
     * Routes list commands to toggleActionPerformed, BLOCKQUOTE to the pane's wrapping method,
     * UNQUOTE to unwrapping, and everything else to basicActions. A synthetic caret event then
     * refreshes the buttons, because a format change that leaves the caret in place fires no caret
     * event.
     */
    public void actionPerformed(ActionEvent e) {

      String command = e.getActionCommand();
      if (!command.equals(UNORDEREDLIST_ACTION) && !command.equals(ORDEREDLIST_ACTION)) {
        if (command.equals(BLOCKQUOTE_ACTION)) {
          mTextEdit.formatActionPerformed(HTML.Tag.BLOCKQUOTE);
        } else if(command.equals(UNQUOTE_ACTION)) {
          unFormatActionPerformed(HTML.Tag.BLOCKQUOTE);
        } else {
          basicActions(command);
        } 
      } else {
        toggleActionPerformed(command);
      }
      caretUpdate(new FTCaretEvent());
    }

    /**
     * Starts from copies of the attributes at the caret. Each character action toggles one tag
     * key, and each heading action toggles the paragraph name. Exactly one of the two sets stays
     * non-null and is applied with replace true.
     */
    protected void basicActions(String actionType) {

      // Create tempMutableAttribute for new Attribute

      AttributeSet charAttr = mTextEdit.getCharacterAttributes();
      AttributeSet paraAttr = mTextEdit.getParagraphAttributes();
      
      SimpleAttributeSet newCharAttr = new SimpleAttributeSet(charAttr);
      SimpleAttributeSet newParaAttr = new SimpleAttributeSet(paraAttr);
      // Example: with no STRONG key at the caret, a STRONG key with an empty-string value is
      // added; pressing bold again removes it.
      if (actionType.equals(BOLD_ACTION)) {
        if (charAttr.getAttribute(HTML.Tag.STRONG) == null) {
          newCharAttr.addAttribute(HTML.Tag.STRONG, "");
        } else {
          newCharAttr.removeAttribute(HTML.Tag.STRONG);
        }
        newParaAttr = null;
      } else if (actionType.equals(ITALIC_ACTION)) {
        if (charAttr.getAttribute(HTML.Tag.EM) == null) {
          newCharAttr.addAttribute(HTML.Tag.EM, "");
        } else {
          newCharAttr.removeAttribute(HTML.Tag.EM);
        }
        newParaAttr = null;
      } else if (actionType.startsWith(H_ACTION)) {
        HTML.Tag htmlTag = null;
        if (actionType.equals(H1_ACTION)) {
          htmlTag = HTML.Tag.H1;
        } else if (actionType.equals(H2_ACTION)) {
          htmlTag = HTML.Tag.H2;
        } else if (actionType.equals(H3_ACTION)) {
          htmlTag = HTML.Tag.H3;
        }
         
        // Example: a plain paragraph (name null or IMPLIED) becomes H2; an H2 paragraph pressed on
        // H2 goes back to IMPLIED; an H1 paragraph pressed on H2 becomes H2.
        if (htmlTag != null) {
          Object value = newParaAttr.getAttribute(StyleConstants.NameAttribute);
          HTML.Tag newTag = null;
          if ((value == null) || (value == HTML.Tag.IMPLIED)) {
            newTag = htmlTag;
          } else if (value == htmlTag) {
            newTag = HTML.Tag.IMPLIED;
          } else {       
            newTag = htmlTag;
          }
          newParaAttr.removeAttribute(StyleConstants.NameAttribute);
          newParaAttr.addAttribute(StyleConstants.NameAttribute, newTag);       
        }
        newCharAttr = null;
      } else if (actionType.equals(UNDERLINE_ACTION)) {        
        if (charAttr.getAttribute(HTML.Tag.U) == null) {
          newCharAttr.addAttribute(HTML.Tag.U, "");
        } else {
          newCharAttr.removeAttribute(HTML.Tag.U);
        }
        newParaAttr = null;
      } else if (actionType.equals(LINK_ACTION)) {
        SimpleAttributeSet hrefAttr = new SimpleAttributeSet();        
        // Cancelling the dialog returns null and leaves the text unchanged. When a link is already
        // present it is removed, whatever URL was entered.
        String href = 
          JOptionPane.showInputDialog(this, "Enter URL here", "Link", JOptionPane.QUESTION_MESSAGE);
        if (href == null) {
          return;
        }
        hrefAttr.addAttribute(HTML.Attribute.HREF, href);
        if (charAttr.getAttribute(HTML.Tag.A) == null) {
          newCharAttr.addAttribute(HTML.Tag.A, hrefAttr);
        } else {
          newCharAttr.removeAttribute(HTML.Tag.A);
        }
        newParaAttr = null;
      } 
        
      // With replace true, the selection's character attributes are replaced by the caret's
      // attributes with the one tag key added or removed.
      if (newCharAttr != null) {
        mTextEdit.setCharacterAttributes(newCharAttr, true);
      }
      else if (newParaAttr != null) {
        mTextEdit.setParagraphAttributes(newParaAttr, true);
      }
    }

    /**
     * When the caret paragraph already has such a list above it, the list tags are stripped and
     * each list item tag is replaced by a newline; otherwise a list is inserted.
     */
    protected void toggleActionPerformed(String actionCom) {
      HTML.Tag insertTag = actionCom.equals(ORDEREDLIST_ACTION) ?
        HTML.Tag.OL : HTML.Tag.UL;
      if ((mTextEdit.hasParentTag(insertTag))) {
        mTextEdit.removeTags(insertTag, HTML.Tag.LI, "\n");
      } else {
        mTextEdit.listActionPerformed(insertTag);
      }
    }

    /**
     * Does nothing when the caret paragraph has no such ancestor.
     */
    private void unFormatActionPerformed(HTML.Tag htmlTag) {
      if (mTextEdit.hasParentTag(htmlTag)) {
        mTextEdit.removeTags(htmlTag, null, null);
      }
    }

    /**
     * Takes a snapshot of the caret's dot and mark when it is created, so caretUpdate can be
     * called without a real caret move.
     */
    class FTCaretEvent extends CaretEvent {
      int mDot;
      int mMark;
      FTCaretEvent() {
        super(mTextEdit);
        mDot = mTextEdit.getCaret().getDot();
        mMark = mTextEdit.getCaret().getMark();
      }
      public int getDot() {
        return mDot;
      }
      public int getMark() {
        return mMark;
      }
    }

    /**
     * Update the tool bar state in response to the caret moving in the
     * editor.
     */
    public void caretUpdate(CaretEvent e) {
      // The paragraph is taken at the dot, but the character attributes come from the character
      // before the caret, the one whose style continues into new typing. At offset 0 offset 0
      // itself is used.
      int dot = e.getDot();
      // Update the toolbar state in response to the caret moving
      Element elemPara = mTextEdit.getHTMLDocument().getParagraphElement(dot);
      Element elem = mTextEdit.getHTMLDocument().getCharacterElement(dot > 0 ? dot - 1 : dot);
      // Reading one character at the document end throws BadLocationException, which is only
      // printed.
      if (trace2()) {
        try {
          String chara = mTextEdit.getText(dot, 1);
          trace2("Character dot: " +dot + "  char=<" + chara + ">");
        } catch (BadLocationException e1) {
          e1.printStackTrace();
        }
        dumpAttrib(elem.getAttributes(), "Character");
        dumpAttrib(elemPara.getAttributes(), "Paragraph");
        Element elemParaParent = elemPara.getParentElement();
        while (elemParaParent != null) {
          dumpAttrib(elemParaParent.getAttributes(), "parent   ");
          elemParaParent = elemParaParent.getParentElement();
        }
      }

      AttributeSet attrib = elem.getAttributes();
      AttributeSet attribPara = elemPara.getAttributes();

      // toolbar
      boolean isBold = attrib.getAttribute(HTML.Tag.STRONG) != null;
      boolean isItalic = attrib.getAttribute(HTML.Tag.EM) != null;

      // H1
      Object nattrib = attribPara.getAttribute(
          javax.swing.text.StyleConstants.NameAttribute);
      boolean isH1 = nattrib != null && nattrib.equals(HTML.Tag.H1);
      boolean isH2 = nattrib != null && nattrib.equals(HTML.Tag.H2);
      boolean isH3 = nattrib != null && nattrib.equals(HTML.Tag.H3);

      boolean isNumber = mTextEdit.hasParentTag(elemPara, HTML.Tag.OL);
      boolean isBullet = mTextEdit.hasParentTag(elemPara, HTML.Tag.UL);
      boolean isBlockQuote = mTextEdit.hasParentTag(elemPara, HTML.Tag.BLOCKQUOTE);
      

      // Separators are neither toggles nor plain buttons, so they are skipped. Among plain buttons
      // only UNQUOTE is touched: it is enabled only inside a blockquote.
      for (int i = 0; i < mToolBar.getComponentCount(); i++) {
        Component comp = mToolBar.getComponent(i);      
        if (comp instanceof JToggleButton) {
          JToggleButton but = (JToggleButton) comp;
          String comand = but.getActionCommand();
          if (comand.equals(BOLD_ACTION)) {
            but.setSelected(isBold);
          } else if (comand.equals(ITALIC_ACTION)) {
            but.setSelected(isItalic);
          } else if (comand.equals(H1_ACTION)) {
            but.setSelected(isH1);
          } else if (comand.equals(H2_ACTION)) {
            but.setSelected(isH2);
          } else if (comand.equals(H3_ACTION)) {
            but.setSelected(isH3);
          } else if (comand.equals(ORDEREDLIST_ACTION)) {
            but.setSelected(isNumber);
          } else if (comand.equals(UNORDEREDLIST_ACTION)) {
            but.setSelected(isBullet);
          } 
        } else if (comp instanceof JButton) {
          JButton but = (JButton) comp;
          String comand = but.getActionCommand();
          if (comand.equals(UNQUOTE_ACTION)) {
            but.setEnabled(isBlockQuote);
          } 
        } 
      }

    }

    /**
     * String keys are printed with their values, the element name is printed separately, and other
     * keys get an "x " prefix. A resolving parent style is dumped recursively on its own trace
     * line, which is written before the current line.
     */
    private void dumpAttrib(AttributeSet attrib, String prefixString) {
      if (!trace2()) {
        return;
      }
      Enumeration<?> names = attrib.getAttributeNames();
      StringBuffer strBuf = new StringBuffer(prefixString + ":   attr: ");
      while(names.hasMoreElements()) {
        Object o = names.nextElement();
        String attrName = null;
        Object attrValue = null;
        String styleName = null;
        Style parent = null;
        if (o instanceof String) {
          attrName = (String) o;
          attrValue = attrib.getAttribute(attrName);
        } else if (o == StyleConstants.NameAttribute) {
          Object obj = attrib.getAttribute(o);
          styleName = obj.toString();
        } else if (o == StyleConstants.ResolveAttribute) {
          parent = (Style) attrib.getAttribute(o);
        } else {
          attrName = "x " + o.toString();
          attrValue = attrib.getAttribute(o);
        }
        if (attrName != null) { 
          strBuf.append(", attr: " + attrName + "=" + attrValue);
        }
        if (styleName != null) { 
          strBuf.append(" StyleConstants.NameAttribute=" + styleName);
        }
        if (parent != null) {
          dumpAttrib(parent, " parent=");
        } 
      }
       strBuf.append("\n");
       trace2(strBuf.toString());
    }
  }
  
  
  public class FormattedTextEditorKit extends HTMLEditorKit {
    /**
     * Passes the kit's shared style sheet in, so it is linked into the new document rather than
     * edited directly.
     */
    public Document createDefaultDocument() {
      return createDefaultDocument(getStyleSheet());
    }

    public Document createDefaultDocument(StyleSheet styles) {
      // The document gets a fresh StyleSheet that links the given one, so rules added to the
      // document do not change the shared sheet.
      StyleSheet ss = new StyleSheet();
      ss.addStyleSheet(styles);

      FormattedTextEditorDocument doc = new FormattedTextEditorDocument(ss);

      // A parser is required for the HTML insertion calls used later, such as insertAfterEnd in
      // removeTags.
      doc.setParser(getParser());
      doc.setAsynchronousLoadPriority(4);
      // The reader buffers 100 tokens before updating the element structure.
      doc.setTokenThreshold(100);

      return(doc);
    }
  }

  public class FormattedTextEditorDocument extends HTMLDocument {
        
    public FormattedTextEditorDocument() { 
      super();
    }

    public FormattedTextEditorDocument(StyleSheet ss){
      super(ss);
    }

    /**
     * Replaces an element's attributes inside one write-locked change. Any existing entry whose
     * value prints as the tag name, case-insensitively, is removed, and then all given attributes
     * are added. A null element or null set does nothing.
     */
    public void changeAttribInElement(Element element, AttributeSet attributes, HTML.Tag tag) {
      if (attributes == null || element == null) {
        return;
      }
      try {
        writeLock();
        
        int start = element.getStartOffset();
        // Despite its name this is a length: an element spanning offsets 10 to 15 gives a change
        // event at 10 of length 5.
        int end = element.getEndOffset() - start;
        
        AbstractDocument.DefaultDocumentEvent changes =
          new AbstractDocument.DefaultDocumentEvent(start, end, DocumentEvent.EventType.CHANGE);

        AttributeSet attribSetCopy = attributes.copyAttributes();
        // The undo edit stores a copy of the new set with replace false, so undoing restores the
        // element as it was before this call.
        changes.addEdit(new DefaultStyledDocument.AttributeUndoableEdit(element, attribSetCopy, false));
        MutableAttributeSet attr = (MutableAttributeSet)element.getAttributes();
        String tagString = tag.toString();
        // Remove the attributes whose value is the given tag
        Enumeration<?> attributeNames = attr.getAttributeNames(); 
        while (attributeNames.hasMoreElements()) {
          Object attrName = attributeNames.nextElement();
          Object attribute = attr.getAttribute(attrName);
          // For a list item this removes the name entry whose value is LI. Callers build the new
          // set from the element's own attributes, so that entry is added back at once.
          if (attribute != null && tagString.equalsIgnoreCase(attribute.toString())) {
            attr.removeAttribute(attrName);
          }
        }
        attr.addAttributes(attributes);
        changes.end();
        
        fireChangedUpdate(changes);
        fireUndoableEditUpdate(new UndoableEditEvent(this, changes));
      } finally {
        writeUnlock();
      }
    }
 }


  public class FormattedTextPane extends JTextPane {
    /**
     * Maps each tag's printed name to its HTML.Tag. It is filled only in edit mode, so in
     * read-only mode getHTMLTag returns null for every element.
     */
    Hashtable<String, HTML.Tag> mAllTags;

    public FormattedTextPane(boolean edit) {
      FormattedTextEditorKit editorKit = new FormattedTextEditorKit();
      HTMLDocument document = (HTMLDocument)editorKit.createDefaultDocument();



      setContentType("html/text");  //NOI18N
      setEditorKit(editorKit);
      // setEditorKit installs the kit's own default document; setDocument then replaces it with
      // the one created above.
      setDocument(document);
      setEditable(edit);
      // The outer mDocumentListener is still null while this constructor runs, which is why the
      // setText override checks it for null.
      setText("\n");
      mAllTags = new Hashtable<String, HTML.Tag>();
      if (edit) {
        HTML.Tag[] tagList = HTML.getAllTags();
      
        for (int i = 0; i < tagList.length; i++) {
          mAllTags.put(tagList[i].toString(), tagList[i]);
        }
        // The Enter-key handling is installed only in edit mode.
        addKeyListener(new FormattedTextKeyListener());
      }
    }

    /**
     * Returns the HTML document used by the panel. This is
     * used for applying HTML specific attributes.
     */
    public FormattedTextEditorDocument getHTMLDocument() {
      // The cast holds because the constructor installs a document built by
      // FormattedTextEditorKit.
      return (FormattedTextEditorDocument)getDocument();
    }

    /**
     * Returns the EditorKit used by the panel. This is
     * used for applying HTML specific attributes.
     */
    public FormattedTextEditorKit getHTMLEditorKit() {
      return (FormattedTextEditorKit)getEditorKit();
    }

    /**
     * Returns a string representation of the HTML.
     */
    public String getHtmlText(int start, int end) {
      CharArrayWriter writer = new CharArrayWriter();
      String html = null;
      try {
        getEditorKit().write(writer, getHTMLDocument(), start, end - start);
        html = writer.toString();

        int beginIndex = html.indexOf(getStartTag(HTML.Tag.BODY));
        int endIndex   = html.indexOf(getEndTag(HTML.Tag.BODY));
        if (beginIndex >= 0 && endIndex >= beginIndex + 6) {
          html = html.substring(beginIndex + 6, endIndex);
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }        
      return html.trim();
    }

    /**
     * Returns true if an an element of the given type exists anywhere above
     * a paragraph in the tree.
     */
    public boolean hasParentTag(HTML.Tag htmlTag) {
      // Searches from the paragraph element at the caret.
      Element element = getHTMLDocument().getParagraphElement(getCaretPosition());
      return hasParentTag(element, htmlTag);
    }

    /**
     * Returns true if an an element of the given type exists anywhere above
     * <code>element</code> in the tree.
     */
    public boolean hasParentTag(Element element, HTML.Tag htmlTag) {
      return getElementForTag(element, htmlTag) != null;
    }

    /**
     * Returns the element for the nearest parent of the given type above
     * <code>element</code>.  If <code>element</code> is of the type, it will
     * be returned.
     */
    public Element getElementForTag(Element element, HTML.Tag htmlTag) {
      String tagString = htmlTag.toString();
      
      if (element.getName().equalsIgnoreCase(tagString)) {
        return element;
      }
      while ((element = element.getParentElement()) != null) {
        if (element.getName().equalsIgnoreCase(tagString)) {
          return(element);
        }
        else if (element.getName().equalsIgnoreCase("html"))  //NOI18N
        {        
          return null;
        }        
      }
      return null;
    }

    /**
     * Returns the element for the list item containing the paragraph
     * where the editing cursor is.
     *
     */
    public Element getListItemElement() {
      // Returns null when the caret paragraph is not inside a list item.
      Element element = getHTMLDocument().getParagraphElement(getCaretPosition());
      element = getElementForTag(element, HTML.Tag.LI);
      return(element);
    }


    /**
     * Appends a counter to a fixed marker prefix and counts up until the serialized text does not
     * contain the result. For example, if the text holds the marker with 0 but not with 1, the 1
     * form is returned. Past 10000 it returns null, and callers then abort.
     */
    private String getUniqueID() {
      String text = getText();
      String id = null;
      int counter = 0;
      boolean found = false;
      do {
        found = false;
        id = "JAVAGUI_4711_PLATIN_ID" + counter;
        if(text.indexOf(id) > -1) {
          counter++;
          found = true;
          if (counter > 10000)
            return null;
        }
      }
      while (found);
      
      return id;
    }

    /**
     * Splits the current list item at the caret. The item is tagged with a unique id so its tags
     * can be found in the serialized source. The new item with the given content is spliced in
     * right after the closing tag, and the id is then taken off again.
     */
    public void insertListElement(String content){
      int pos = getCaretPosition();

      String idString = getUniqueID();
      if (idString == null) { // counter is bigger than 10000
        return;
      }        
      Element element = getListItemElement();
      if (element == null)
        return;

      SimpleAttributeSet sa = new SimpleAttributeSet(element.getAttributes());
      sa.addAttribute("id", idString);

      getHTMLDocument().changeAttribInElement(element, sa, HTML.Tag.LI);

      // The reload makes the serialized source carry the new id attribute, which getOffsets
      // searches for.
      refreshText();
      String source = getText();
      StringBuffer newHtmlString = new StringBuffer();

      // positions: start and end of the opening tag, start and end of the closing tag
      int[] positions = getOffsets(element, source, true, idString);
      // positions[3] is the index just after "</li>". The character directly after it is skipped
      // when the rest is appended.
      newHtmlString.append(source.substring(0, positions[3]));
      newHtmlString.append("<li>").append(content).append("</li>"); 
      newHtmlString.append(source.substring(positions[3] + 1, source.length()));
    
      setText(newHtmlString.toString());
      refreshText();
      // The caret is placed one position before its old offset before the list item is looked up
      // again.
      setCaretPosition(pos - 1); // needs the absolute pos not the pos inside the list
      
      element = getListItemElement();
      sa = new SimpleAttributeSet(element.getAttributes());
      // kNull as the value drops the id entry whatever its value, and the resolver and name
      // entries are dropped with it.
      sa = removeAttribute(sa, "id", kNull);
      getHTMLDocument().changeAttribInElement(element, sa, HTML.Tag.LI);
    }

    /**
     * The new item goes into a numbered list when the item's parent element is named "ol", and
     * into a bulleted list otherwise.
     */
    public void insertListStyle(Element element){
      if(element.getParentElement().getName().equals("ol")) {
        listActionPerformed(HTML.Tag.OL);
      } else {
        listActionPerformed(HTML.Tag.UL);
      }
    }

    /**
     * With a selection, each line becomes an item: "a\nb" turns into
     * "<ul><li>a</li>\n<li>b</li>\n</ul><p>&nbsp;</p>". Lines are split on CR when the selection
     * contains one and on LF otherwise. Without a selection an empty item is added, either to the
     * enclosing list or inside a new list.
     */
    protected void listActionPerformed(HTML.Tag insertTag) {
      String selectedText = mTextEdit.getSelectedText();

      int offset = mTextEdit.getSelectionStart();
      try {        
        if ((selectedText != null) && (selectedText.length() != 0)){
          int iStart = mTextEdit.getSelectionStart();
          int iEnd = mTextEdit.getSelectionEnd();       
          String selText = mTextEdit.getHTMLDocument().getText(iStart, iEnd - iStart); 
          StringBuffer sbNew = new StringBuffer(selText.length());
          String sToken = selText.indexOf("\r") > -1 ? "\r" : "\n";

          sbNew.append(getStartTag(insertTag));
          String[] tokens = selText.split(sToken);
          
          for (int i=0; i<tokens.length; i++){
            sbNew.append(getStartTag(HTML.Tag.LI)).append(tokens[i]).append(getEndTag(HTML.Tag.LI));
            sbNew.append(sToken);
          }
          // The trailing paragraph with a non-breaking space gives the caret a place to continue
          // outside the list.
          sbNew.append(getEndTag(insertTag) + "<p>&nbsp;</p>");

          mTextEdit.getHTMLDocument().remove(iStart, iEnd - iStart);
          // Pop and push depth 1 place the new list at the level of the paragraph the selected
          // text was removed from.
          mTextEdit.getHTMLEditorKit().insertHTML(
            mTextEdit.getHTMLDocument(), iStart, sbNew.toString(), 1, 1, null);

      
        } else {
          int pos = mTextEdit.getCaretPosition();
          StringBuffer sbNew = new StringBuffer();
          
          if (mTextEdit.hasParentTag(insertTag)) {
            sbNew.append(getStartTag(HTML.Tag.LI)).append(getEndTag(HTML.Tag.LI));            
            mTextEdit.getHTMLEditorKit().insertHTML(
              mTextEdit.getHTMLDocument(), offset, sbNew.toString(), 0, 0, HTML.Tag.LI);           
          } else{     
            sbNew.append(getStartTag(insertTag));
            sbNew.append(getStartTag(HTML.Tag.LI)).append(getEndTag(HTML.Tag.LI));
            sbNew. append(getEndTag(insertTag));
            sbNew.append("<p>&nbsp;</p>");
            mTextEdit.getHTMLEditorKit().insertHTML(
              mTextEdit.getHTMLDocument(), pos, sbNew.toString(), 0, 0, insertTag);
            
          }        
          mTextEdit.refreshText();
        }
      } catch (BadLocationException | IOException exc){ 
        T.raceError("WdpFormattedTextEdit.FormattedTextPane.listActionPerformed() error", exc);
      }
    }

    /**
     * Removes an HTML list element. 
     */
    public void manageListElement(Element element) {
      // Looks up the list item containing the caret and, when there is one, strips its tags
      // including the closing tag.
      Element listElement = getListItemElement();
      if(listElement != null) {
        removeTag(listElement, true);
      }
    }

    /**
     * Removes the tags form a given Element
     */
    public void removeTag(Element element, boolean closingTag) {
      if(element == null)
        return;

      HTML.Tag tag = getHTMLTag(element);

      String idString = getUniqueID();
      if (idString == null) { // counter is bigger than 10000
        return;
      }        
      // add new attribute to know the Startoffset of the tag <li>
      SimpleAttributeSet sa = new SimpleAttributeSet(element.getAttributes());
      sa.addAttribute("id", idString);
      getHTMLDocument().changeAttribInElement(element, sa, tag);

      refreshText();
      String source = getText();
      StringBuffer newHtmlString = new StringBuffer();

      // position: start and end of the opening tag, start and end of the closing tag
      int[] position = getOffsets(element, source, closingTag, idString);
      // An error has occured
      if (position == null) {
        return;
      }
      for (int i = 0; i < position.length; i++) {
        if (position[i] < 0)
          return;
      }

      newHtmlString.append(source.substring(0, position[0]));
      if (closingTag) {
        newHtmlString.append(source.substring(position[1], position[2]));
        newHtmlString.append(source.substring(position[3], source.length()));
      } else {
        newHtmlString.append(source.substring(position[1], source.length()));
      }
      setText(newHtmlString.toString());
      refreshText();
    }

    /**
     * Removes all tags of the given type from one paragraph
     */
    public void removeTags(HTML.Tag htmlTag, HTML.Tag subTag, String subTageReplce) {
      Element element = getHTMLDocument().getParagraphElement(mTextEdit.getCaretPosition());
      Element tagElement = getElementForTag(element, htmlTag);
      if (tagElement != null) {
        try {
          HTMLDocument htmlDoc = getHTMLDocument();
          int selStart = getSelectionStart();
          int selEnd = getSelectionEnd();
          String html = getHtmlText(tagElement.getStartOffset(), tagElement.getEndOffset());
          TagOffset[] rootLevelTags = getRootLevelTags(html, htmlTag);
          StringBuffer sb = new StringBuffer(html);
          
          // Deletion runs from the last offset back to the first, so the earlier offsets stay
          // valid while the buffer shrinks.
          for (int j = rootLevelTags.length - 1; j >= 0; j--) {
            sb.delete(rootLevelTags[j].start, rootLevelTags[j].end);
          } 
          // remove all kind of sublistitems
          if (subTag != null) {
            html = sb.toString();
            rootLevelTags = getRootLevelTags(html, subTag);      
            for (int j = rootLevelTags.length - 1; j >= 0; j--) {
              sb.delete(rootLevelTags[j].start, rootLevelTags[j].end);
              sb.insert(rootLevelTags[j].start, subTageReplce);
            }  
          }        
          int contentStart = tagElement.getStartOffset();
          int contentEnd   = tagElement.getEndOffset();
          // The last element can end one position past getLength because of the document's implied
          // trailing newline, so the end is clamped before removing.
          int length = (contentEnd  > htmlDoc.getLength()) ?
            htmlDoc.getLength() : contentEnd;
          length -= contentStart;
          htmlDoc.remove(contentStart, length);
          // The HTML is reinserted after the character element just before the removed range; at
          // offset 0 the element at 0 is used.
          if (contentStart > 0) {
            contentStart--;
          }
          htmlDoc.insertAfterEnd(htmlDoc.getCharacterElement(contentStart),
                                 sb.toString());
          refreshText();                                        
          setSelectionStart(selStart);
          setSelectionEnd(selEnd);
        } catch (Exception ex) {
          T.raceError("removeBlockQuote() got an exception", ex);
        }
      }
    }

    /**
     * This is a simple class that represents the start and end tags for all
     * tags of the particular type.
     */
    public class TagOffset {

      public boolean endTag = false;

      public int start = 0;

      public int end = 0;
    }

    /**
     * Returns the outermost pairs as an array alternating start tag and end tag, in text order. It
     * returns null when there are no start tags or the counts of start and end tags differ.
     */
    public TagOffset[] getRootLevelTags(String html, HTML.Tag tag) {
      Vector<TagOffset> startTagList = new Vector<TagOffset>();
      Vector<TagOffset> endTagList = new Vector<TagOffset>();
      Vector<TagOffset> rootLevelTagList = new Vector<TagOffset>();
      TagOffset[] rootLevelTagArray;
      int offset = 0;
      TagOffset tagOffset = null;
      // read start tags into the startTagList vector
      while ((offset = html.indexOf("<" + tag, offset)) != -1) {
        tagOffset = new TagOffset();
        tagOffset.start = offset;
        // The search resumes just after the '>' of the tag just recorded, so each occurrence is
        // collected once.
        tagOffset.end = offset = html.indexOf(">", offset) + 1;
        startTagList.add(tagOffset);
      }
      // read end tags into the endTagList vector
      offset = 0;
      while ((offset = html.indexOf("</" + tag, offset)) != -1) {
        tagOffset = new TagOffset();
        tagOffset.endTag = true;
        tagOffset.start = offset;
        tagOffset.end = offset = html.indexOf(">", offset) + 1;
        endTagList.add(tagOffset);
      }
      // if they aren't the same size, we have a problem... probably one or
      // more invalid tags in the html
      if (startTagList.size() <= 0 ||
          startTagList.size() != endTagList.size()) {
        return null;
      }
      // find matching tags by iterating through the list and discarding
      // adjacent tag pairs until there is one left
      TagOffset startTag = startTagList.remove(0);
      while (!startTagList.isEmpty()) {
        TagOffset nextStartTag = startTagList.get(0);
        TagOffset endTag = endTagList.get(0);
        // Example: "<ul><li>a</li></ul><ul>b</ul>" has starts at 0 and 19 and ends at 14 and 24.
        // The end at 14 comes before the start at 19, so 0–14 is a root pair, followed by 19–24.
        // For "<ul><ul></ul></ul>" the inner pair is dropped and 0 is paired with 13.
        if (endTag.start < nextStartTag.start) {
          rootLevelTagList.add(startTag);
          rootLevelTagList.add(endTagList.remove(0));
          startTag = startTagList.remove(0);
        } else {
          startTagList.remove(0);
          endTagList.remove(0);
        }
      }
      // there should only be one matching tag left, if not, we had invalid
      // html
      rootLevelTagList.add(startTag);
      rootLevelTagList.add(endTagList.remove(0));
      // copy tag offsets to a new array
      rootLevelTagArray = new TagOffset[rootLevelTagList.size()];
      for (int j = 0; j < rootLevelTagList.size(); j++) {
        rootLevelTagArray[j] = rootLevelTagList.get(j);
      }
      return rootLevelTagArray;
    }

    /**
     * Wraps the selection with the given element.
     */
    private void formatActionPerformed(HTML.Tag htmlTag) {
      String selText = mTextEdit.getSelectedText();
      int textLength = -1;
      if (selText != null) {
        textLength = selText.length();
      }

      if (selText == null || textLength < 1) {
        trace("formatActionPerformed(HTML.Tag) no selection");
        return;
      }
      SimpleAttributeSet sasText = new SimpleAttributeSet(mTextEdit.getCharacterAttributes());
      sasText.addAttribute(htmlTag, new SimpleAttributeSet());

      int caretOffset = mTextEdit.getSelectionStart();
      mTextEdit.select(caretOffset, caretOffset + textLength);
      mTextEdit.setCharacterAttributes(sasText, false);
      
      mTextEdit.refreshText();
      mTextEdit.select(caretOffset, caretOffset + textLength);
    }
    
    /**
     * Looks the element name up in mAllTags; names that are not present give null.
     */
    public HTML.Tag getHTMLTag(Element e){
      if(mAllTags.containsKey(e.getName()))
        return mAllTags.get(e.getName());
      else
        return null;
    }
 
    /**
     * Returns a new set with string keys and string values. The entries printing as "resolver" and
     * "name" are always dropped. With removeKey kNull, every entry whose value equals removeVal is
     * dropped; otherwise the entry with removeKey is dropped when removeVal is kNull or matches
     * its value.
     */
    public SimpleAttributeSet removeAttribute(SimpleAttributeSet sourceAS, String removeKey, String removeVal) {
      SimpleAttributeSet result = null;
      try {
        ArrayList<String> sourceKeys = new ArrayList<String>();
        ArrayList<String> sourceValues = new ArrayList<String>();
        Enumeration<?> sourceEn = sourceAS.getAttributeNames();

        // a list of the attributes with the same value and key are removed
        while (sourceEn.hasMoreElements()) {
          String key = sourceEn.nextElement().toString();
          sourceKeys.add(key);
          sourceValues.add(sourceAS.getAttribute(key).toString());  
        }

        result = new SimpleAttributeSet();
          
        for (int countSource = 0; countSource < sourceKeys.size(); countSource++) {
          boolean found = false;

          String sourceKey = sourceKeys.get(countSource);
          String sourceVal = sourceValues.get(countSource);

          if (!(sourceKey.equals("resolver")) && !(sourceKey.equals("name"))) {
            if(removeKey.equals(kNull)) {   
              if(sourceVal.equals(removeVal)){
                found=true;
              }
            } else if (sourceKey.equals(removeKey)) {
              if(removeVal.equals(kNull)) {
                found = true;
              } else if(sourceVal.equals(removeVal)) {
                found = true;
              }
            }
          } else {
            found=true;
          }
          if(!found) {
            result.addAttribute(sourceKey.toString(),sourceVal.toString());
          }
        }
      }
      catch(java.lang.ClassCastException ex) {
        T.raceError("FormattedTextPane.removeAttribute() ", ex);
      }
      return(result);
    }

    /**
     * Finds the id marker in the source and returns {opening '<', index past the opening '>',
     * closing tag start, index past closing tag}. The last two stay -1 unless closing offsets are
     * requested. It returns null when no matching closing tag exists.
     */
    private int[] getOffsets(Element element, String source, boolean isClosingTag, String id) {
      HTML.Tag tag = getHTMLTag(element);
      String tagStr = tag.toString();
      int[] position = {-1,-1,-1,-1};

      String searchString = "<" + tagStr; //NOI18N
      int caretPos = source.indexOf(id);
      if (caretPos != -1) {
        position[0] = source.lastIndexOf("<", caretPos); //NOI18N
        position[1] = source.indexOf(">", caretPos) + 1; //NOI18N
      }

      if(isClosingTag) {
        String searchEndTagString ="</" + tagStr + ">"; //NOI18N
        caretPos = position[1];
    
        int beginEndTagPos = source.indexOf(searchEndTagString, caretPos);
        int endEndTagPos   = beginEndTagPos + searchEndTagString.length();

        int internCaretPos = position[1];

        boolean found = false;
        int idx = 0;

        // Each pass counts openings of the same tag before the current closing candidate and skips
        // one closing tag per opening. Example: after "<li id=M>", the text
        // "a<ul><li>b</li></ul></li>" skips the inner "</li>" and settles on the last one.
        do{
          found = false;
          idx = 0;
          do {
            int foundIdx = source.indexOf(searchString,internCaretPos);
            // internCaretPos only moves forward, so openings already counted are not counted again
            // in the next pass.
            found = (foundIdx > 0) && (foundIdx < beginEndTagPos);
            if(found){
              idx++;
              internCaretPos = foundIdx + searchString.length();
            }
            
          } while(found);
          
          for (int i = 0; i < idx; i++){
            caretPos = endEndTagPos;
            beginEndTagPos = source.indexOf(searchEndTagString, caretPos);
            endEndTagPos   = beginEndTagPos + searchEndTagString.length();
          }
          
        }while(idx!=0);

        if (beginEndTagPos >= 0 && endEndTagPos >= 0) {
          position[2] = beginEndTagPos ;//NOI18N
          position[3] = endEndTagPos ;//NOI18N
        } else {
          position = null;
        }
      }
      return position;
    }

  

    public Dimension getMinimumSize() {
      Dimension dim;
      // Read-only mode has no scroll pane, so the preferred size is used as the minimum to keep
      // the whole content visible.
      if (mEdit) {
        dim = super.getMinimumSize();
      } else {
        // read only: use getPreferredSize() to get required size
        dim = super.getPreferredSize();
      }
      if (trace2()) {
        trace2("WdpFormattedTextEdit.FormattedTextPane.getMinimumSize() :" + dim);
      }
      return dim;
    }



    public Dimension getPreferredSize() {
      Dimension pref = super.getPreferredSize();
      if (trace2()) {
        trace2("WdpFormattedTextEdit.FormattedTextPane.getPreferredSize() :" + pref);
      }
      return pref;
    }

    
    /**
     * Reloads the serialized HTML so the reader re-parses the document, then restores the
     * selection offsets. A caret that was at offset 0 or before is moved to 1.
     */
    public void refreshText() { 
      int pos = getCaretPosition();
      int selStart = getSelectionStart();
      int selEnd = getSelectionEnd();
      
      // This goes through the setText override below, so the changed flag may be cleared after the
      // reload.
      setText(getText()); 
      
      setSelectionStart(selStart);
      setSelectionEnd(selEnd);
      if(pos <=0){
        setCaretPosition(1);
      }
    }
   
    /**
     * KeyListener that is responsible for inserting breaks into the text
     * on return.
     */
    class FormattedTextKeyListener implements KeyListener {
      public void keyPressed(KeyEvent event) {}
      public void keyReleased(KeyEvent event) {}

      /**
       * Plain Enter inserts a line break outside lists. In a list item it removes an empty item,
       * appends a new item when the caret is at the item's end, or otherwise moves the text after
       * the caret into a new item. Shift with '\r' always inserts a line break. Consuming the
       * event keeps the default newline handling from also running.
       */
      public void keyTyped(KeyEvent event) {
        int mod = event.getModifiersEx();
        int repos = -1;
        char ch = event.getKeyChar();
        int pos = getCaretPosition();
        if (ch == '\n' && ((mod & KeyEvent.SHIFT_DOWN_MASK) != KeyEvent.SHIFT_DOWN_MASK)) {
          if (!hasParentTag(HTML.Tag.OL) && !hasParentTag(HTML.Tag.UL)) {
            insertBreakTag();
          } else {
            Element element = getListItemElement();
            int so = element.getStartOffset();
            int eo = element.getEndOffset();
            char[] temp = new char[0];
            try {
              temp = getText(so, eo - so).toCharArray();
            } catch (BadLocationException e) {
              T.raceError("FormattedTextPane.keyTyped() ", e);
            }

            boolean content = false;
            for (int i = 0; i < temp.length; i++) {
              if (!Character.isWhitespace(temp[i])) {
                content = true;
              }
            }
            // repos counts the space characters after the last letter or digit of the item. For
            // "abc  \n" the last letter is at 2 and the first non-space at 5, so repos is 5-2-1 =
            // 2.
            if (content) {
              int end = -1;
              int j = temp.length;
              do {
                j--;
                if (Character.isLetterOrDigit(temp[j])) {
                  end = j;
                }
              } while (end == -1 && j > 0);
              j = end;
              do {
                j++;
                if (!Character.isSpaceChar(temp[j])) {
                  repos = j - end - 1;
                }
              } while (repos == -1 && j < temp.length);
              // if repos == -1 no letter behind end
              if (repos == -1) {
                repos = 0;
              }
            }
            if (element.getStartOffset() == element.getEndOffset() || !content) {
              manageListElement(element);
            } else {
              // An item's end offset includes its trailing newline, so caret+1 equal to the end
              // offset means the caret is at the end of the item's text.
              if (getCaretPosition() + 1 == element.getEndOffset()) {
                insertListStyle(element);
                // restore the caret position
                int newPos = (pos - repos);
                // Protect setCaretPosition from wrong parameter
                if (newPos < getHTMLDocument().getLength() && newPos >= 0) {
                  setCaretPosition(newPos);
                }
              } else {
                int caret = getCaretPosition();
                String tempString = "";
                try {
                  // the caret may not be inside an entry
                  tempString = getText(caret, eo - caret);
                } catch (BadLocationException e) {
                  T.raceError("FormattedTextPane.keyTyped() ", e);
                  return;
                }
                select(caret, eo-1);
                replaceSelection("");

                insertListElement(tempString);
                Element newLi = getListItemElement();
                setCaretPosition(newLi.getEndOffset() - 1);
              }
            }
          }
          event.consume();
        }
        else if (ch == '\r' && (event.getModifiersEx() &
                                KeyEvent.SHIFT_DOWN_MASK) != 0) {
          insertBreakTag();
          event.consume();
        }
      }
    } // KeyListener



    /**
     * Inserts a &lt;BR&gt; HTML tag.
     */
    public void insertBreakTag() {
      // Inserts "<br>" through the kit at the caret and moves the caret one position past the
      // insertion point. Errors are only traced.
      int caret = getCaretPosition();
      try {        
        String tagStr = getStartTag(HTML.Tag.BR); 
        getHTMLEditorKit().insertHTML(getHTMLDocument(), caret, tagStr, 0, 0, HTML.Tag.BR);
        setCaretPosition(caret + 1);
      } catch (BadLocationException ex) {
        T.raceError("FormattedTextPane.insertBreak() ", ex);
      } catch (IOException ex) {
        T.raceError("FormattedTextPane.insertBreak() ", ex);
      }
    }

    /**
     * Clears the changed flag after a reload only while the history manager is active and its
     * popup is hidden. Otherwise the flag keeps the value set by the reload's document events.
     */
    public void setText(String t) {
      super.setText(t);
      if (mDocumentListener != null && 
          HistoryManager.isHistoryManagerActive() &&
          ! HistoryControl.isPopupVisible()) {
        mDocumentListener.setChanged(false);
      }
    }


    
  } // FormattedTextPane


  /**
   * Any insert, remove or attribute change sets the flag; only the outer methods clear it.
   */
  class InnerDocumentListener implements DocumentListener {
    boolean changed = false;
  
    public void changedUpdate(DocumentEvent e) {
      changed = true;
    }
    public void insertUpdate(DocumentEvent e) {
      changed = true;
    }
    public void removeUpdate(DocumentEvent e) {
      changed = true;
    }
    public boolean isChanged() {
       return changed;
    }
    public void setChanged(boolean changed) {
       this.changed = changed;
    }
  }



  public Visibility getWdpVisible() {
    return mVisibility;
  }

  public void setWdpVisible(Visibility visible) {
    mVisibility = visible;
  }
  
  /**
   * Always returns null, whatever the arguments.
   */
  public Object getResponsibleContainer(Object awtC, Object constraints) {
    return null;
  }
  
  /**
   * The enabled state maps directly to Swing's enabled flag on this panel.
   */
  public boolean isWdpEnabled() {
    return isEnabled();
  }
  
  public void setWdpEnabled(boolean enabled) {
    setEnabled(enabled);  
  }
  
  /**
   * Scales to fit a 16x16 box while keeping the aspect ratio: 32x16 becomes 16x8, 16x32 becomes
   * 8x16, and 20x20 becomes 16x16. Only ImageIcon instances are rescaled; other icons and null are
   * returned unchanged.
   */
  private static Icon getIcon(String iconName) {
    Icon icon = GuiBitmapMgr.getIcon(iconName);
    // scale the icon to fit into 16x16 pixels
    if (icon != null) {
      int width  = 16;
      int height = 16;
      if (icon.getIconWidth() > icon.getIconHeight()) {
        height = (icon.getIconHeight() * width) / icon.getIconWidth();
      } else {
        width  = (icon.getIconWidth() * width) / icon.getIconHeight();
      }  
      if (icon instanceof ImageIcon) {
        icon = new ImageIcon(((ImageIcon)icon).getImage().getScaledInstance(width,height,Image.SCALE_SMOOTH));
      }
    }
    return icon;
  }
  
  /**
   * Writes the getValue body HTML between separator lines, only when "FTEC" tracing is on.
   */
  void dumpHTML() {
    if (trace()) {
      String textHtml = getValue().toString();
      trace("-----------------------------");
      trace(textHtml);
      trace("-----------------------------");
    }
  }

}
