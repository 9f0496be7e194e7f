package com.sap.components.controls.abapeditor.gotoline;

import com.sap.components.controls.abapeditor.editor.EditorI;
import com.sap.components.controls.abapeditor.editor.EditorLanguageE;
import com.sap.components.controls.abapeditor.editor.EditorLanguageI;
import com.sap.components.controls.abapeditor.editor.EditorPane;
import com.sap.components.controls.abapeditor.editor.PositionHandlerI;
import com.sap.components.controls.abapeditor.sound.EditorBeepI;
import com.sap.components.util.IconUtil;
import com.sap.platin.base.awt.LabelLayout;
import com.sap.platin.base.awt.swing.BasicJButton;
import com.sap.platin.base.awt.swing.BasicJLabel;
import com.sap.platin.base.preference.util.LayoutUtilities;
import com.sap.platin.trace.T;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;

/**
 * Dialog that let's the user go to a specified line in the editor.
 */
public class GoToLineDialog extends JDialog implements CaretListener {
  private static final int kFieldSeparatorWidth = 10;

  // Fields
  private GoToLineField mLineTextField;
  private BasicJButton mAcceptButton;
  private BasicJButton mCancelButton;

  // Tools
  private EditorLanguageI mLanguage;
  private EditorPane mPane;                 // The editor.
  private PositionHandlerI mPositionHandler;
  private EditorBeepI mBeep;
  /**
   * Lets initialize() build the contents only once, on the first setVisible call.
   */
  private boolean mIsInitialized = false; // When the dialog has been initialized, this will be true

  /**
   * Constructor.
   * @param aEditor the editor
   * @param aBeep Used to beep for invalid data (BEEP BEEP).
   */
  public GoToLineDialog(EditorI aEditor, EditorBeepI aBeep) {
    mBeep = aBeep;
    mLanguage = aEditor.getLanguage();
    mPane = aEditor.getPane();
    mPositionHandler = aEditor.getPositionHandler();
  }

  /**
   * When the dialog is made visible the layout is updated and the field is updated with the current line info.
   *
   * @param aValue true if the dialog is to be made visible, false if it is to be hidden.
   */
  public void setVisible(boolean aValue) {
    // Layout is built lazily on first show, and the field is refreshed on every call, hiding
    // included.
    initialize();
    updateField();
    super.setVisible(aValue);
  }

  private void initialize() {
    if (mIsInitialized) {
      return;
    }
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    setResizable(true);
    // The dialog is placed over the window that holds the editor pane.
    setLocationRelativeTo(SwingUtilities.getWindowAncestor(mPane));

    // Losing focus hides the dialog rather than closing it, so it can be reused.
    addWindowFocusListener(new WindowAdapter() {
      public void windowLostFocus(WindowEvent e) {
          setVisible(false);
      }
    });

    // Title
    setTitle(mLanguage.getString(EditorLanguageE.ActionGoToLine));  // ??? Better to use a separate E-enum, or something. ???

    Container container = getContentPane();
    // Clears any earlier contents before the panel is rebuilt.
    container.removeAll();
    // The zero minimum size lets the window shrink; the scroll pane keeps the contents reachable.
    setMinimumSize(new Dimension(0, 0));

    Box panel = Box.createVerticalBox();
    panel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    panel.setAlignmentX(0);
    panel.setAlignmentY(0);

    // Line number field.
    panel.add(getTextFieldPanel());
    // Glue in the center.
    panel.add(Box.createVerticalGlue());
    // Default buttons.
    panel.add(getButtonPanel());

    JScrollPane scroll = new JScrollPane(panel);
    container.add(scroll, BorderLayout.CENTER);
    pack();
    repaint();
    mIsInitialized = true;
  }

  /**
   * The text field panel with the label is created together with the layout.
   *
   * @return the resulting panel with the label and field
   */
  private JPanel getTextFieldPanel() {
    JPanel panel = new JPanel(new LabelLayout());
    BasicJLabel label = new BasicJLabel(mLanguage.getString(EditorLanguageE.GoToLineDialog));
    // This replaces any earlier field, so it must run before updateField() reads mLineTextField.
    mLineTextField = new GoToLineField(15, mBeep);
    // Enter in the field performs the same action as the accept button.
    mLineTextField.addKeyListener(new KeyAdapter() {@Override public void keyPressed(KeyEvent aEvent) {
      if (aEvent.getKeyCode() == KeyEvent.VK_ENTER) {
        executeAction();
      }
    }});
    label.setLabelFor(mLineTextField);

    LayoutUtilities.addField(panel, label, mLineTextField, null);

    return panel;
  }

  /**
   * The accept and the cancel button are created together with the layout.
   *
   * @return a Box with the resulting accept and cancel buttons.
   */
  private Box getButtonPanel() {
    Box panel = Box.createHorizontalBox();

    Icon acceptIcon = IconUtil.getIcon(GoToLineIconE.Accept.key);
    Icon cancelIcon = IconUtil.getIcon(GoToLineIconE.Cancel.key);

    mAcceptButton = new BasicJButton(acceptIcon);
    mAcceptButton.setDefaultCapable(true);
    mAcceptButton.addActionListener(aEvent -> executeAction());

    mCancelButton = new BasicJButton(cancelIcon);
    mCancelButton.addActionListener(aEvent -> setVisible(false));

    mAcceptButton.setAlignmentX(Component.LEFT_ALIGNMENT);
    mCancelButton.setAlignmentX(Component.LEFT_ALIGNMENT);

    panel.setAlignmentX(Component.LEFT_ALIGNMENT);

    // Add the buttons. Make sure there is space between them.
    panel.add(Box.createHorizontalGlue());
    // Struts keep a fixed gap before, between and after the buttons, while the glue pushes them to
    // the right.
    panel.add(Box.createHorizontalStrut(kFieldSeparatorWidth));
    panel.add(mAcceptButton);
    panel.add(Box.createHorizontalStrut(kFieldSeparatorWidth));
    panel.add(mCancelButton);
    panel.add(Box.createHorizontalStrut(kFieldSeparatorWidth));

    return panel;
  }

  /**
   * Moves the caret on the document to the position (start of line) indicated in the text field of the dialog.
   * The dialog is also made invisible after the execution.
   */
  private void executeAction() {
    final String lineString = mLineTextField.getText();
    // The field's document accepts only digits or empty text, so a non-blank value is digits only,
    // but a very long number can still overflow the parse.
    if (lineString.isBlank()) {
      return;
    }
    // Lines beyond the end are clamped, e.g. 500 in a 120-line document goes to line 120; zero is
    // not raised to 1.
    final int line = Math.min(Integer.parseInt(lineString), mPositionHandler.getLineCount());

    mPane.setPositionInLineCentered(line, 1, true);        // First character in the line.

    setVisible(false);
  }

  /**
   * Updates the field when the caret position changes.
   *
   * @param aEvent an event triggered by the change in caret position in the Editor.
   */
  @Override
  public void caretUpdate(CaretEvent aEvent) {
    updateField();
  }

  /**
   * Updates the text field in the 'Go To Line...' dialog to the current line.
   */
  private void updateField() {
    try {
      final int line = mPositionHandler.getLine(mPane.getCaretPosition());
      mLineTextField.setText(Integer.toString(line));
    } catch (BadLocationException exc) {
      // A bad caret position leaves the field unchanged and is only traced.
      T.raceError("GoToLineDialog.updateField()", exc);      // ??? Think about what action to take. ???
    }
  }

}
