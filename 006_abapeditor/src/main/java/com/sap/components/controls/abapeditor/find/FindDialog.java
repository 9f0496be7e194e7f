/*
 * Builds and runs a Swing dialog for finding and replacing text in an EditorPane. Its fields and
 * option checkboxes feed the find, replace, replace-all, replace-and-find and close actions, which
 * read the search settings back through the FindDialogI getters and use the supplied finder,
 * replacer and beep. initialize builds the widgets lazily: in the constructor outside a productive
 * run, otherwise when a hidden dialog is first shown. Once built, the dialog listens to the pane's
 * caret and editable property and to the find field's document, and recomputes which replace
 * buttons are usable on each change. destroy unregisters all of this and drops every reference.
 */
package com.sap.components.controls.abapeditor.find;

import com.sap.components.controls.abapeditor.editor.EditorLanguageE;
import com.sap.components.controls.abapeditor.editor.EditorLanguageI;
import com.sap.components.controls.abapeditor.editor.EditorPane;
import com.sap.components.controls.abapeditor.find.actions.CloseAction;
import com.sap.components.controls.abapeditor.find.actions.FindAction;
import com.sap.components.controls.abapeditor.find.actions.ReplaceAction;
import com.sap.components.controls.abapeditor.find.actions.ReplaceAllAction;
import com.sap.components.controls.abapeditor.find.actions.ReplaceFindAction;
import com.sap.components.controls.abapeditor.sound.EditorBeepI;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.awt.LabelLayout;
import com.sap.platin.base.awt.swing.BasicJButton;
import com.sap.platin.base.awt.swing.BasicJCheckBox;
import com.sap.platin.base.awt.swing.BasicJTextField;
import com.sap.platin.base.control.AWTGroupBox;
import com.sap.platin.base.preference.util.LayoutUtilities;
import com.sap.platin.base.util.GuiLookAndFeelListenerI;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

/**
 * The class manages several tasks: a) setup and handle a swing dialog, b) find
 * some text within a text component c) simple replace
 *
 * The dialog is used in user mode and preference mode. This is controlled by
 * the parameter mIsProductiveRun.
 */
public class FindDialog extends JDialog implements FindDialogI, PropertyChangeListener, CaretListener, DocumentListener, GuiLookAndFeelListenerI
{

  /**
   * Pixel gap used between grid cells and as the border inset of the option and button panels.
   */
  private static final int kSpacing = 5;

  private EditorPane mPane;
  private EditorLanguageI mLanguage;
  private FinderI mFinder;
  private ReplacerI mReplacer;
  private EditorBeepI mBeep;
  /**
   * Set once initialize has built the widgets and actions. It stops a second build and tells
   * destroy whether there are actions, buttons and widget listeners to release.
   */
  private boolean mIsInitialized;

  // Actions
  private FindAction mFindAction;
  private FindAction mFindPreviousAction;
  private ReplaceAction mReplaceAction;
  private ReplaceAllAction mReplaceAllAction;
  private ReplaceFindAction mReplaceFindAction;
  private CloseAction mCloseAction;

  // Linked actions
  private RadioButtonLinkListener mRegularExpressionActionListener;
  /**
   * Both link listeners are kept so destroy can remove exactly the instances added to the
   * regular-expression and whole-word checkboxes.
   */
  private RadioButtonLinkListener mWholeWordActionListener;

  protected BasicJTextField mFindField;
  protected BasicJTextField mReplaceField;

  protected BasicJCheckBox mCaseSensitiveRadio;
  protected BasicJCheckBox mWrapAroundRadio;
  protected BasicJCheckBox mRegularExpressionRadio;
  protected BasicJCheckBox mWholeWordRadio;
  protected BasicJButton mFindNextButton;
  protected BasicJButton mFindPreviousButton;
  protected BasicJButton mReplaceButton;
  protected BasicJButton mReplaceAllButton;
  protected BasicJButton mReplaceFindButton;
  protected BasicJButton mCloseButton;

  /**
   * True, if a real productive user session is active. False, if we are in
   * preference mode.
   */
  protected boolean mIsProductiveRun;

  public FindDialog(EditorLanguageI language, FinderI finder, ReplacerI replacer, EditorPane pane, EditorBeepI beep)
  {
    // Defaults to a productive run, so the widgets are only built when the dialog is first shown.
    this(language, finder, replacer, pane, beep, true);
  }

  public FindDialog(EditorLanguageI language, FinderI finder, ReplacerI replacer, EditorPane pane, EditorBeepI beep, boolean isProductiveRun)
  {
    super();
    // Closing through the window frame disposes the dialog rather than just hiding it.
    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    setResizable(true);

    // Set members
    mPane = pane;
    mLanguage = language;
    mFinder = finder;
    mReplacer = replacer;
    mBeep = beep;
    mIsProductiveRun = isProductiveRun;
    mIsInitialized = false;

    // Outside of a productive run create the view immediately.
    // If not - the method destroy will not clean up the actions and
    // listeners, since it only does so once the view is initialized
    if (!isProductiveRun)
    {
      initialize();
    }
  }

  public void caretUpdate(CaretEvent e)
  {
    // Caret moves can create or clear a selection in the pane, and the selection decides whether
    // Replace and Replace & Find are usable.
    setReplaceButtonChangeability();
  }

  /* (non-Javadoc)
   * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
   */
  public void changedUpdate(DocumentEvent e)
  {
  }

  /* (non-Javadoc)
   * @see com.sap.components.controls.abapeditor.find.FindDialogI#close()
   */
  public void close()
  {
    // Hiding goes through the overridden setVisible, which drops the look-and-feel listener;
    // dispose then releases the window's native resources.
    this.setVisible(false);
    dispose();
  }

  public void destroy()
  {
    // Remove the listeners
    GuiApplication.currentApplication().removeLookAndFeelListener(this);
    // Unhooks from the application and the pane first, because their callbacks touch the widgets
    // that are nulled below.
    mPane.removePropertyChangeListener(this);
    mPane.removeCaretListener(this);

    // Destroy panel
    this.getContentPane().removeAll();
    this.close();

    // The finder and replacer are destroyed here even though they were passed in, so they must not
    // be reused after the dialog is destroyed.
    mFinder.destroy();
    mReplacer.destroy();

    // Actions, buttons and widget listeners exist only after initialize; in a productive run that
    // was never shown they are still null.
    if (mIsInitialized)
    {
      mFindAction.destroy();
      mFindPreviousAction.destroy();
      mReplaceAction.destroy();
      mReplaceAllAction.destroy();
      mReplaceFindAction.destroy();
      mCloseAction.destroy();

      // Detaching each action from its button drops the button's link to that action.
      mFindNextButton.setAction(null);
      mFindPreviousButton.setAction(null);
      mReplaceButton.setAction(null);
      mReplaceAllButton.setAction(null);
      mReplaceFindButton.setAction(null);
      mCloseButton.setAction(null);

      mFindField.getDocument().removeDocumentListener(this);
      mRegularExpressionRadio.removeActionListener(mRegularExpressionActionListener);
      mWholeWordRadio.removeActionListener(mWholeWordActionListener);
    }

    // Drops the dialog's reference to its root pane and with it the component tree built in
    // initialize.
    setRootPane(null);

    // From here on the dialog must not be used again: every getter and option query dereferences a
    // field that is now null.
    mPane = null;
    mLanguage = null;
    mFinder = null;
    mReplacer = null;
    mBeep = null;

    mFindAction = null;
    mFindPreviousAction = null;
    mReplaceAction = null;
    mReplaceAllAction = null;
    mReplaceFindAction = null;
    mCloseAction = null;

    mFindField = null;
    mReplaceField = null;

    mCaseSensitiveRadio = null;
    mWrapAroundRadio = null;
    mRegularExpressionRadio = null;
    mWholeWordRadio = null;

    mFindNextButton = null;
    mFindPreviousButton = null;
    mReplaceButton = null;
    mReplaceAllButton = null;
    mReplaceFindButton = null;
    mCloseButton = null;

    mRegularExpressionActionListener = null;
    mWholeWordActionListener = null;
  }

  public BasicJButton getFindNextButton()
  {
    return mFindNextButton;
  }

  public BasicJButton getFindPreviousButton()
  {
    return mFindPreviousButton;
  }

  public String getFindText()
  {
    // Finder reads this on every search, so edits in the field take effect on the next Find with
    // no extra notification.
    return mFindField.getText();
  }

  public BasicJButton getReplaceAllButton()
  {
    return mReplaceAllButton;
  }

  public BasicJButton getReplaceButton()
  {
    return mReplaceButton;
  }

  public BasicJButton getReplaceFindButton()
  {
    return mReplaceFindButton;
  }

  public String getReplaceText()
  {
    return mReplaceField.getText();
  }

  public void insertUpdate(DocumentEvent e)
  {
    // Typing in the find field can make Replace All and Replace & Find usable, since both need
    // non-empty find text.
    setReplaceButtonChangeability();
  }

  public boolean isCaseSensitive()
  {
    return mCaseSensitiveRadio.isSelected();
  }

  public boolean isRegularExpression()
  {
    return mRegularExpressionRadio.isSelected();
  }

  public boolean isWholeWord()
  {
    return mWholeWordRadio.isSelected();
  }

  public boolean isWrapAround()
  {
    return mWrapAroundRadio.isSelected();
  }

  public void lookAndFeelChanged(int type)
  {
    // Re-applies the UI delegates of every component in the dialog after a look-and-feel switch;
    // the listener is registered only while the dialog is shown.
    SwingUtilities.updateComponentTreeUI(this);
  }

  public void propertyChange(PropertyChangeEvent evt)
  {
    String propertyName;

    propertyName = evt.getPropertyName();
    // Only the pane's editable property matters here; any other property change is ignored.
    switch (propertyName)
    {
      case "editable":
        // The replace field mirrors the pane's new editable state, so no replacement can be typed
        // for a read-only pane.
        setReplaceButtonChangeability();
        mReplaceField.setEditable((Boolean) evt.getNewValue());
        break;
    }
  }

  public void removeUpdate(DocumentEvent e)
  {
    // Clearing the find field makes Replace All and Replace & Find unusable again.
    setReplaceButtonChangeability();
  }

  public void setVisible(boolean is)
  {
    // The look-and-feel listener is removed on every call, and afterSettingVisible adds it back
    // only when a hidden dialog is being shown.
    GuiApplication.currentApplication().removeLookAndFeelListener(this);
    // Must run before super.setVisible, because afterSettingVisible compares the still-current
    // visibility with the requested one.
    afterSettingVisible(is);
    super.setVisible(is);
  }

  protected void afterSettingVisible(boolean is)
  {
    // True only on the hidden-to-shown transition; hiding the dialog, or showing one that is
    // already visible, skips this setup.
    if (!isVisible() && is)
    {
      // Create the dialog if it was not already created in the constructor
      initialize();
      
      // When set to visible, initialize everything
      setLocationRelativeTo(mPane);
      GuiApplication.currentApplication().addLookAndFeelListener(this);

      // Set the find text to the selected mPane values
      if (mPane.getSelectionStart() != mPane.getSelectionEnd())
      {
        // The selected range becomes the search text: a selection from offset 10 to 14 gives
        // getText(10, 4). With no selection the previous find text is kept.
        try
        {
          mFindField.setText(mPane.getDocument().getText(mPane.getSelectionStart(), mPane.getSelectionEnd() - mPane.getSelectionStart()));
        }
        catch (BadLocationException e)
        {
        }
      }

      // Focus goes to the find field with all its text selected, so typing overwrites the old
      // search text.
      mFindField.setRequestFocusEnabled(true);
      mFindField.requestFocusInWindow();
      mFindField.selectAll();
      // The replace text is cleared each time the dialog is shown.
      mReplaceField.setText(""); //$NON-NLS-1$
      // Pressing Enter in the dialog triggers Find Next.
      getRootPane().setDefaultButton(mFindNextButton);
    }
  }

  private JPanel getButtonPanel(EditorLanguageI language, ReplacerI replacer, FinderI finder, EditorBeepI beep)
  {
    // Two rows of three cells: Previous, Next and an empty cell on top, then Replace, Replace &
    // Find and Replace All below.
    JPanel buttonPanel = new JPanel(new GridLayout(2, 3, kSpacing, kSpacing));
    buttonPanel.setBorder(new EmptyBorder(kSpacing, 0, kSpacing, 0));

    mFindAction = new FindAction(language.getString(EditorLanguageE.FindNext), FindTypeE.Next, mPane, this, finder, beep);
    mFindPreviousAction = new FindAction(language.getString(EditorLanguageE.FindPrevious), FindTypeE.Previous, mPane, this, finder, beep);
    mReplaceAction = new ReplaceAction(language.getString(EditorLanguageE.FindReplace), replacer, this, mPane);
    mReplaceAllAction = new ReplaceAllAction(language.getString(EditorLanguageE.FindReplaceAll), finder, replacer, this, mPane);
    // Replace & Find is built from the find-next and replace actions, so those two must be created
    // first.
    mReplaceFindAction = new ReplaceFindAction(language.getString(EditorLanguageE.FindReplaceFind), mFindAction, mReplaceAction, mPane);

    mFindNextButton = new BasicJButton(mFindAction);
    mFindNextButton.setDefaultCapable(true);
    mFindPreviousButton = new BasicJButton(mFindPreviousAction);
    mReplaceButton = new BasicJButton(mReplaceAction);
    // The three replace buttons start unusable until setReplaceButtonChangeability finds a
    // selection or find text.
    mReplaceButton.setChangeable(false);
    mReplaceFindButton = new BasicJButton(mReplaceFindAction);
    mReplaceFindButton.setChangeable(false);
    mReplaceAllButton = new BasicJButton(mReplaceAllAction);
    mReplaceAllButton.setChangeable(false);

    buttonPanel.setAlignmentX(0.0f);

    buttonPanel.add(mFindPreviousButton);
    buttonPanel.add(mFindNextButton);
    // An empty label fills the third cell of the first row, so the replace buttons start the
    // second row.
    buttonPanel.add(new JLabel());
    buttonPanel.add(mReplaceButton);
    buttonPanel.add(mReplaceFindButton);
    buttonPanel.add(mReplaceAllButton);

    return buttonPanel;
  }

  private JPanel getCancelPanel(EditorLanguageI language)
  {
    JPanel buttonPanel = new JPanel(new GridLayout(1, 1));

    mCloseAction = new CloseAction(language.getString(EditorLanguageE.FindClose), this);
    mCloseButton = new BasicJButton(mCloseAction);

    buttonPanel.setAlignmentX(0.0f);
    buttonPanel.add(mCloseButton);

    // Close the dialog on Escape
    getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), EditorLanguageE.FindClose.key);
    // The focused-window input map binds Escape to the close entry's key, and this maps that key
    // to the close action, so Escape closes the dialog from any focused field.
    getRootPane().getActionMap().put(EditorLanguageE.FindClose.key, mCloseAction);

    return buttonPanel;
  }

  private JPanel getFieldsPanel(EditorLanguageI language)
  {
    mFindField = new BasicJTextField();
    JLabel findLabel = new JLabel(language.getString(EditorLanguageE.ActionFind) + ":"); //$NON-NLS-1$
    findLabel.setLabelFor(mFindField);
    // Edits in the find field notify the dialog, so the replace buttons follow whether the find
    // text is empty.
    mFindField.getDocument().addDocumentListener(this);
    
    mReplaceField = new BasicJTextField();
    //create not editable replace field when pane is not editable as well 
    mReplaceField.setEditable(mPane.isChangeable());
    JLabel replaceLabel = new JLabel(language.getString(EditorLanguageE.FindReplace) + ":"); //$NON-NLS-1$
    replaceLabel.setLabelFor(mReplaceField);

    JPanel labelPanel = new JPanel(new LabelLayout());
    LayoutUtilities.addField(labelPanel, findLabel, mFindField, null);
    LayoutUtilities.addField(labelPanel, replaceLabel, mReplaceField, null);

    return labelPanel;
  }

  private JPanel getRadioPanel(EditorLanguageI language)
  {
    JPanel panel = new JPanel();

    // Only a productive run wraps the options in a titled AWTGroupBox; in preference mode they sit
    // in a plain panel.
    if (mIsProductiveRun)
    {
      panel = new AWTGroupBox();
      ((AWTGroupBox) panel).setText(language.getString(EditorLanguageE.FindOptions));
    }

    JPanel radioPanel = new JPanel(new GridLayout(2, 2, kSpacing, kSpacing));
    radioPanel.setBorder(new EmptyBorder(kSpacing, kSpacing, kSpacing, kSpacing));
    radioPanel.setAlignmentX(0.0f);

    mCaseSensitiveRadio = new BasicJCheckBox(language.getString(EditorLanguageE.FindCaseSensitive));
    mWrapAroundRadio = new BasicJCheckBox(language.getString(EditorLanguageE.FindWrapAround));
    mRegularExpressionRadio = new BasicJCheckBox(language.getString(EditorLanguageE.FindRegularExpression));
    mWholeWordRadio = new BasicJCheckBox(language.getString(EditorLanguageE.FindWholeWord));

    // The regular-expression and whole-word checkboxes each get a RadioButtonLinkListener built
    // from the checkbox itself and the other one. Finder applies whole word only to a literal
    // search.
    mRegularExpressionActionListener = new RadioButtonLinkListener(mRegularExpressionRadio, mWholeWordRadio);
    mWholeWordActionListener = new RadioButtonLinkListener(mWholeWordRadio, mRegularExpressionRadio);

    // Searches are case sensitive by default.
    mCaseSensitiveRadio.setSelected(true);
    mRegularExpressionRadio.addActionListener(mRegularExpressionActionListener);
    mWholeWordRadio.addActionListener(mWholeWordActionListener);

    radioPanel.add(mCaseSensitiveRadio);
    radioPanel.add(mWrapAroundRadio);
    radioPanel.add(mRegularExpressionRadio);
    radioPanel.add(mWholeWordRadio);

    panel.setAlignmentX(0.0f);
    panel.add(radioPanel);

    return panel;
  }

  private void initialize()
  {
    // Can be called more than once, from the constructor in preference mode and on every
    // hidden-to-shown transition, but it builds the dialog only once.
    if (mIsInitialized)
    {
      return;
    }

    // Set the title
    setTitle(mLanguage.getString(EditorLanguageE.ActionFind));
    
    // The pane listeners are added only here, and destroy removes them.
    mPane.addPropertyChangeListener(this);
    mPane.addCaretListener(this);

    Container contentPane = getContentPane();
    // Clears anything left in the content pane before the layout is built.
    contentPane.removeAll();

    // A zero minimum size lets the user shrink the resizable dialog; the scroll pane then gives
    // access to the hidden part.
    setMinimumSize(new Dimension(0, 0));

    Box verticalBox = Box.createVerticalBox();
    verticalBox.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    verticalBox.setAlignmentX(0.0f);
    verticalBox.setAlignmentY(0.0f);

    JPanel fieldsPanel = getFieldsPanel(mLanguage);
    JPanel radioPanel = getRadioPanel(mLanguage);
    JPanel buttonPanel = getButtonPanel(mLanguage, mReplacer, mFinder, mBeep);
    JPanel cancelPanel = getCancelPanel(mLanguage);

    // fill
    verticalBox.add(fieldsPanel);
    // Glue between the groups takes up extra height when the dialog is taller than its content.
    verticalBox.add(Box.createVerticalGlue());
    verticalBox.add(radioPanel);
    verticalBox.add(Box.createVerticalGlue());
    verticalBox.add(buttonPanel);
    verticalBox.add(cancelPanel);

    JScrollPane scroll = new JScrollPane(verticalBox);

    contentPane.add(scroll, BorderLayout.CENTER);

    // The first pack lays everything out at preferred size, so each panel's height can be read
    // below.
    pack();

    // adjust maximum size
    Dimension fieldPanelSize = fieldsPanel.getSize();
    // Each panel's maximum becomes its packed height at a width of 65535, so the vertical box
    // stretches the panels sideways but never taller; the second pack applies these limits.
    fieldsPanel.setMaximumSize(new Dimension(65535, fieldPanelSize.height));
    Dimension radioPanelSize = radioPanel.getSize();
    radioPanel.setMaximumSize(new Dimension(65535, radioPanelSize.height));
    Dimension buttonPanelSize = buttonPanel.getSize();
    buttonPanel.setMaximumSize(new Dimension(65535, buttonPanelSize.height));
    Dimension cancelPanelSize = cancelPanel.getSize();
    cancelPanel.setMaximumSize(new Dimension(65535, cancelPanelSize.height));
    pack();

    repaint();

    mIsInitialized = true;
  }

  /**
   * Replace needs an editable pane and a selection. Replace & Find also needs non-empty find text.
   * Replace All needs only non-empty find text and an editable pane. For example, in an editable
   * pane with no selection and find text "DATA", only Replace All becomes usable.
   */
  private void setReplaceButtonChangeability()
  {
    // A selection is any range whose start and end offsets differ.
    boolean isTextSelected = mPane.getSelectionStart() != mPane.getSelectionEnd();

    // Replace button
    if (mPane.isChangeable() && isTextSelected)
    {
      mReplaceButton.setChangeable(true);
    }
    else
    {
      mReplaceButton.setChangeable(false);
    }

    // Replace & find button
    if (isTextSelected && !mFindField.getText().isEmpty() && mPane.isChangeable())
    {
      mReplaceFindButton.setChangeable(true);
    }
    else
    {
      mReplaceFindButton.setChangeable(false);
    }

    // Replace all button
    if (!mFindField.getText().isEmpty() && mPane.isChangeable())
    {
      mReplaceAllButton.setChangeable(true);
    }
    else
    {
      // An empty find field or a read-only pane leaves Replace All unusable.
      mReplaceAllButton.setChangeable(false);
    }
  }

}
