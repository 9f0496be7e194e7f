/*
 * Shows a small non-resizable find dialog whose matching is done entirely by a SearchProviderI.
 * The constructor builds the field, case box, previous and next buttons, result label and Done
 * button. setSearchProvider must be called next: it supplies the button actions, the step key
 * actions, and the saved text and case flag. Edits push the text to the provider and, in real-time
 * mode, search at once; the provider reports results through a consumer that updates the label.
 * Showing the dialog refocuses the field, and hiding it clears the provider's search.
 */
package com.sap.components.controls.html;

import com.sap.platin.base.awt.swing.DisposeJDialog;
import com.sap.platin.base.util.GuiBitmapMgr;
import com.sap.platin.base.util.Language;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Displays a pop up dialog on top of a browser window holding a search bar very 
 * similar to the browser's search bar.
 * 
 */
public class SapBrowserSearchDialog extends DisposeJDialog {

  /**
   * Platform menu shortcut modifier, read once when the class loads.
   */
  static final int kShortcutKeyMask = Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx();
  // adds Alt to the shortcut mask when the menu shortcut key is Ctrl
  static final int kSafeShortcutKeyMask = kShortcutKeyMask == 128 ? (kShortcutKeyMask | KeyEvent.ALT_DOWN_MASK) : kShortcutKeyMask; 
  
  JTextField mSearchField;
  JLabel mResLabel;
  JCheckBox mMatchCaseBox;
  JButton mFindNextButton;
  JButton mFindPrevButton;
  /**
   * Null until setSearchProvider runs; syncText, clearSearch, search and the case action check for
   * that.
   */
  SearchProviderI mSearchProvider;
  /**
   * Copied from the provider in setSearchProvider; decides whether edits, case changes and showing
   * the dialog trigger an immediate search.
   */
  boolean mIsRealTimeSearch;
  
  public SapBrowserSearchDialog(final Window window) {
    super(window);
    // set Type
    setType(Type.UTILITY);
    setTitle(Language.getLanguageString("fdlg_title", "Find"));
    setResizable(false);
    setLayout(new GridBagLayout());
    
    GridBagConstraints cst = new GridBagConstraints();
    // Row 0 puts the search field across the full width.
    cst.insets = new Insets(9,9,0,9);
    cst.gridwidth = GridBagConstraints.REMAINDER;
    cst.fill = GridBagConstraints.HORIZONTAL;
    cst.weightx = 1.0;
    mSearchField = new JTextField(20);
    mSearchField.addFocusListener(new FocusListener() {
      
      @Override
      public void focusLost(FocusEvent e) {

      }
      
      @Override
      public void focusGained(FocusEvent e) {
        // Selecting everything on focus lets new typing replace the previous query.
        mSearchField.selectAll();
      }
    });
    // All three document callbacks sync, so insertions, removals and attribute changes each pass
    // the current text on.
    mSearchField.getDocument().addDocumentListener(new DocumentListener() {

      @Override
      public void insertUpdate(DocumentEvent e) {
        syncText();
      }

      @Override
      public void removeUpdate(DocumentEvent e) {
        syncText();
      }

      @Override
      public void changedUpdate(DocumentEvent e) {
        syncText();
      }
      
    });
    add(mSearchField, cst);
    // Row 1 holds the case box. The top gap shrinks by changing the shared Insets object, which
    // later rows also inherit.
    cst.gridy = 1;
    cst.insets.top = 4;
    mMatchCaseBox = new JCheckBox(new CaseSensitiveAction());
    add(mMatchCaseBox, cst);
    // Row 2 places previous, next, the result label and Done in four columns; only the label gets
    // weightx, so it absorbs any extra width.
    cst.gridy = 2;
    cst.gridwidth = 1;
    cst.fill = GridBagConstraints.NONE;
    cst.weightx = 0.0;
    cst.insets.bottom = 9;
    cst.insets.right = 0;
    mFindPrevButton = new JButton();
    // Buttons don't take focus, so the keyboard stays in the search field.
    mFindPrevButton.setFocusable(false);
    add(mFindPrevButton, cst);
    cst.gridx = 1;
    cst.insets.left = 2;
    cst.insets.right = 6;
    mFindNextButton = new JButton();
    mFindNextButton.setFocusable(false);
    add(mFindNextButton, cst);
    cst.gridx = 2;
    cst.weightx = 1.0;
    mResLabel = new JLabel("0/0");
    add(mResLabel, cst);
    cst.gridx = 3;
    cst.weightx = 0.0;
    JButton doneBtn = new JButton(new CloseSearchAction());
    doneBtn.setFocusable(false);
    add(doneBtn, cst);
    
    // shortcuts for focusing the search field and stepping through the matches
    final InputMap inputMap = ((JComponent)getContentPane()).getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    // These keys work while any child of the content pane has focus. Only searchAction gets an
    // action here; the next and previous keys do nothing until setSearchProvider puts its actions
    // into the ActionMap.
    inputMap.put(KeyStroke.getKeyStroke(
        KeyEvent.VK_F, kSafeShortcutKeyMask), "searchAction");
    inputMap.put(KeyStroke.getKeyStroke(
        KeyEvent.VK_G, kSafeShortcutKeyMask), "searchNextAction");
    inputMap.put(KeyStroke.getKeyStroke(
        KeyEvent.VK_G, kSafeShortcutKeyMask | KeyEvent.SHIFT_DOWN_MASK), "searchPreviousAction");
    
    final ActionMap actionMap = ((JComponent)getContentPane()).getActionMap();
    actionMap.put("searchAction", new AbstractAction() {
      
      @Override
      public void actionPerformed(ActionEvent e) {
        mSearchField.selectAll();
        mSearchField.requestFocus();
      }
    });
    
    // pack sizes the dialog to its preferred size, which setLocationRelativeTo reads through
    // getSize.
    pack();
    addComponentListener(new ComponentAdapter() {
      // Runs on each show: focus moves to the field and, in real-time mode, the current text is
      // searched again.
      public void componentShown(ComponentEvent e) {
        mSearchField.requestFocus();
        if (mIsRealTimeSearch) {
          search();
        }
      }
      
      public void componentHidden(ComponentEvent e) {
        // Every hide clears the provider's search, whichever way the dialog was hidden.
        clearSearch();
      }
    });
    
    addWindowFocusListener(new WindowFocusListener() {
      
      @Override
      public void windowLostFocus(WindowEvent e) {
        
      }
      
      @Override
      public void windowGainedFocus(WindowEvent e) {
        // Coming back to the dialog puts the caret in the field again.
        mSearchField.requestFocus();
      }
    });
  }
  
  /**
   * Does nothing until a provider is set, so text typed before that is not passed on.
   */
  void syncText() {
    if (mSearchProvider != null) {
      mSearchProvider.setCurrentSearchText(mSearchField.getText());
      if (mIsRealTimeSearch) {
        search();
      }
    }
  }
  
  void syncResult(final SearchResult sResult) {
    if (sResult != null) {
      // Shows the selected match and the total; for example, match 2 of 5 reads 2 / 5. A null
      // result leaves the label as it was.
      mResLabel.setText(sResult.getSelectedMatch() + " / " + sResult.getNumberOfMatches()); 
    }
  }
  
  /**
   * Stores a SearchProvider meant to display FindText bar.
   * 
   * @param searchProvider the SearchProvider
   */
  public void setSearchProvider(final SearchProviderI searchProvider) {
    // The provider must not be null, since isRealTimeSearch is called on it directly.
    mSearchProvider = searchProvider;
    // Stored before setText below, because setText fires the document listener and syncText reads
    // both fields: the restored text is written back to the provider and, in real-time mode,
    // searched.
    mIsRealTimeSearch = mSearchProvider.isRealTimeSearch();
    Action findPrevAction = mSearchProvider.getFindPreviousAction();
    // The icons are set on the provider's own Action objects, so any other component using those
    // actions shows them too.
    findPrevAction.putValue(Action.LARGE_ICON_KEY, GuiBitmapMgr.getIcon("B_COLL"));
    mFindPrevButton.setAction(findPrevAction);
    Action findNextAction = mSearchProvider.getFindNextAction();
    findNextAction.putValue(Action.LARGE_ICON_KEY, GuiBitmapMgr.getIcon("B_COLR"));
    mFindNextButton.setAction(findNextAction);
    mSearchField.setText(mSearchProvider.getCurrentSearchText());
    // setSelected fires no action event, so restoring the box does not call setCaseSensitive back.
    mMatchCaseBox.setSelected(mSearchProvider.isCaseSensitive());
    // From here on the provider's results update the label; the current result is shown at once so
    // the label is right before any new search.
    mSearchProvider.setSearchResultConsumer((result) -> syncResult(result));
    syncResult(mSearchProvider.getCurrentSearchResult());
    if (mIsRealTimeSearch &&  !"".equals(mSearchField.getText())) {
      // repeat the search for the restored search text
      mSearchProvider.search();
    }
    // Installs the actions that the next and previous key bindings from the constructor refer to.
    final ActionMap actionMap = ((JComponent)getContentPane()).getActionMap();
    actionMap.put("searchNextAction", findNextAction);
    actionMap.put("searchPreviousAction", findPrevAction);
  }
  
  /**
   * 
   * @return the SearchProvider
   */
  public SearchProviderI getSearchProvider() {
    return mSearchProvider;
  }

  public void clearSearch() {
    if (mSearchProvider != null) {
      mSearchProvider.clearSearch();
    }
  }
  
  void search() {
    if (mSearchProvider != null) {
      mSearchProvider.search();
    }
  }
  
  class CloseSearchAction extends AbstractAction {
    
    public CloseSearchAction() {
      putValue(Action.NAME, Language.getLanguageString("fdlg_doneButton", "Done"));
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
      // hiding the dialog clears the search
      setVisible(false);
    }
  }
  
  class CaseSensitiveAction extends AbstractAction {
    
    public CaseSensitiveAction() {
      putValue(Action.NAME, Language.getLanguageString("aec_find_casesens", "Case Sensitive"));
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
      // Reads the box after Swing has toggled it; with no provider set, a click only changes the
      // box.
      if (mSearchProvider != null) {
        mSearchProvider.setCaseSensitive(mMatchCaseBox.isSelected());
        if (mIsRealTimeSearch) {
          // In real-time mode the search is cleared and then run again with the new case rule.
          clearSearch();
          search();
        }
      }
    }
  }
  
  @Override
  public void setLocationRelativeTo(final Component c) {
    
    // Positions the dialog against the screen of c's window; c must sit in a window and be
    // showing, since getLocationOnScreen throws otherwise.
    final GraphicsConfiguration gc = SwingUtilities.getWindowAncestor(c).getGraphicsConfiguration();
    final Rectangle gcBounds = gc.getBounds();
    Dimension windowSize = getSize();

    Dimension compSize = c.getSize();
    Point compLocation = c.getLocationOnScreen();
    
    // prefer right alignment with the component, just above it
    int x = Math.max(compLocation.x, compLocation.x + compSize.width - windowSize.width);
    // Right edges line up unless the dialog is wider than c; then left edges do. For example, with
    // c at x 100 and width 800 and a 300-wide dialog, x is max(100, 600) = 600; with c only 200
    // wide, x is max(100, 0) = 100. y puts the dialog's bottom on c's top edge.
    int y = compLocation.y - windowSize.height;

    // Here y plus the height equals c's top edge, so this applies only when c starts below the
    // screen's bottom.
    if ((y + windowSize.height) > (gcBounds.y + gcBounds.height)) {
      // place the find dialog at the bottom
      y = (gcBounds.y + gcBounds.height) - windowSize.height;
    }
    
    if (y < gcBounds.y) {
      // make sure the dialog is visible
      y = gcBounds.y;
    }

    if ((x + windowSize.width) > (gcBounds.x + gcBounds.width)) {
      // prevent the dialog from going off the right side
      x = (gcBounds.x + gcBounds.width) - windowSize.width;
    }

    if (x < gcBounds.x) {
      // or off the left side
      x = gcBounds.x;
    }
    setLocation(x, y);

  }


  
  /**
   * Works whether or not the dialog was ever shown: the displayable check chooses between hiding
   * and releasing the native window, or only dropping the registration kept for a dialog that
   * never got one.
   */
  public void closeWindow()
  {
    if(isDisplayable()) { // window has a native peer
      setVisible(false);
      dispose();
    } else {
      unregisterDummyObject(); // window will never be displayed - clear dummyobject
    }
  }
}
