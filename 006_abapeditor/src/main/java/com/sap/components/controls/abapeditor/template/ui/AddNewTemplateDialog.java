/*
 * Modal dialog opened from TemplatesDialog that collects a name and a description for a new
 * template and writes it into the map that TemplatesDialog passes in as its current map. The
 * components are built lazily on the first setVisible(true). The fields are created first because
 * the layout and the listeners refer to them. While the name is typed, each change is checked
 * against the existing keys; a taken name disables Accept and shows a status line. Accept stores
 * the template with empty source code and asks TemplatesDialog to rebuild its table, and both
 * Accept and Cancel clear the fields and hide the dialog.
 */
package com.sap.components.controls.abapeditor.template.ui;

import com.sap.components.controls.abapeditor.editor.EditorDebug;
import com.sap.components.controls.abapeditor.editor.EditorI;
import com.sap.components.controls.abapeditor.editor.EditorPane;
import com.sap.components.controls.abapeditor.gotoline.GoToLineIconE;
import com.sap.components.controls.abapeditor.template.Template;
import com.sap.components.controls.abapeditor.template.TemplateI;
import com.sap.components.util.IconUtil;
import com.sap.platin.base.awt.LabelLayout;
import com.sap.platin.base.awt.swing.BasicJButton;
import com.sap.platin.base.awt.swing.BasicJLabel;
import com.sap.platin.base.awt.swing.BasicJTextField;
import com.sap.platin.base.preference.util.LayoutUtilities;
import com.sap.platin.base.util.GuiLookAndFeelListenerI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class AddNewTemplateDialog extends JDialog implements GuiLookAndFeelListenerI {

  /**
   * Pixel gap placed before, between and after the Accept and Cancel buttons.
   */
  private static final int kFieldSeparatorWidth = 10;

  private EditorPane mPane;
  private TemplatesDialog mTemplatesDialog;
  /**
   * Same map instance that TemplatesDialog holds as mCurrentMap, so entries put here show up there
   * directly.
   */
  private Map<String, TemplateI> mMap;
  
  private JScrollPane mScrollPane;
  private Box mStatusBox;

  private BasicJLabel mTemplateLabel;
  private BasicJTextField mTemplateTextField;
  private BasicJLabel mDescriptionLabel;
  private BasicJTextField mDescriptionTextField;
  
  private BasicJButton mAcceptButton;
  private BasicJButton mCancelButton;

  /**
   * Makes initialize run only once per dialog instance, so listeners are not registered twice on
   * later openings.
   */
  private boolean mIsInitialized = false;
  
  public AddNewTemplateDialog(EditorI aEditor, TemplatesDialog aTemplatesDialog, Map<String, TemplateI> aMap) {
    // Modal, owned by the templates dialog, so setVisible(true) blocks its caller until this
    // dialog is hidden.
    super(aTemplatesDialog, "Add New Template", true);
    mPane = aEditor.getPane();
    mTemplatesDialog = aTemplatesDialog;
    mMap = aMap;
  }

  @Override
  public void lookAndFeelChanged(int type) {
    SwingUtilities.updateComponentTreeUI(this);
  }

  @Override
  public void setVisible(boolean aStatus) {
    if (aStatus) {
      // Builds the components before the first display; on later openings this returns at once.
      initialize();
    }
    super.setVisible(aStatus);
  }

  private void initialize() {
    if (mIsInitialized) {
      return;
    }

    // Must run before make, because getButtonBox attaches listeners to the buttons created here.
    initializeFields();

    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    setResizable(true);

    // Positioned relative to the editor's window, not to the owning templates dialog.
    Component parentComp = SwingUtilities.getWindowAncestor(mPane);
    setLocationRelativeTo(parentComp);
    setTitle("Add New Template");

    Container contentPane = getContentPane();
    contentPane.removeAll();
    
    Box main = make();
    mScrollPane = new JScrollPane(main);
    contentPane.add(mScrollPane, BorderLayout.CENTER);

    // Sizes the window to the preferred size of the content while the status line is still hidden.
    pack();
    repaint();
    
    mIsInitialized = true;
  }

  private void initializeFields() {
    mTemplateLabel = new BasicJLabel("Name");
    mDescriptionLabel = new BasicJLabel("Description");
    mTemplateTextField = new BasicJTextField(10);
    // Checks the name on every insertion and removal, so the Accept state follows each keystroke
    // and each setText.
    mTemplateTextField.getDocument().addDocumentListener(new DocumentListener() {

      @Override
      public void removeUpdate(DocumentEvent e) {
        checkEntry();
      }

      @Override
      public void insertUpdate(DocumentEvent e) {
        checkEntry();
      }

      @Override
      public void changedUpdate(DocumentEvent e) {
      }

      // Disables accepting and shows the status line while the name is already taken.
      private void checkEntry() {
        if (!hasEntry()) {
          mAcceptButton.setEnabled(true);
          mStatusBox.setVisible(false);
          // Packs again because showing or hiding the status line changes the dialog's preferred
          // height.
          pack();
        } else {
          mStatusBox.setVisible(true);
          mAcceptButton.setEnabled(false);
          pack();
        }
      }

      // Exact, case-sensitive comparison with each existing key; for example, with the key "IF"
      // present, typing "if" still counts as free.
      private boolean hasEntry() {
        for (Map.Entry<String, TemplateI> entry : mMap.entrySet()) {
          if (entry.getKey().equals(mTemplateTextField.getText())) {
            return true;
          }
        }

        return false;
      }
    });
    mDescriptionTextField = new BasicJTextField(10);
    mTemplateLabel.setLabelFor(mTemplateTextField);
    mDescriptionLabel.setLabelFor(mDescriptionTextField);

    // In debug mode the buttons carry text; otherwise they show the accept and cancel icons from
    // the go-to-line icon set.
    if (EditorDebug.is()) {
      mAcceptButton = new BasicJButton("Accept");
      mCancelButton = new BasicJButton("Cancel");
    } else {
      Icon accept = IconUtil.getIcon(GoToLineIconE.Accept.key);
      Icon cancel = IconUtil.getIcon(GoToLineIconE.Cancel.key);
      mAcceptButton = new BasicJButton(accept);
      mCancelButton = new BasicJButton(cancel);      
    }
  }

  private Box make() {
    Box main = Box.createVerticalBox();
    main.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    main.setAlignmentX(Box.LEFT_ALIGNMENT);
    main.setAlignmentY(Box.TOP_ALIGNMENT);
    main.add(getFieldsBox());
    main.add(getButtonBox());
    // Kept in a field so the name listener can toggle it; hidden until a taken name is typed.
    mStatusBox = getStatusBox();
    main.add(mStatusBox);
    mStatusBox.setVisible(false);

    return main;
  }

  private Box getStatusBox() {
    Box statusBox = Box.createHorizontalBox();
    statusBox.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    statusBox.setAlignmentX(Box.LEFT_ALIGNMENT);
    statusBox.setAlignmentY(Box.TOP_ALIGNMENT);
    BasicJLabel label = new BasicJLabel("Entry already exists");
    statusBox.add(Box.createGlue());
    statusBox.add(label);

    return statusBox;
  }

  private JPanel getFieldsBox() {
    JPanel fieldsBox = new JPanel(new LabelLayout());
    // The LabelLayout pairs each label with its field in one row.
    LayoutUtilities.addField(fieldsBox, mTemplateLabel, mTemplateTextField, null);
    LayoutUtilities.addField(fieldsBox, mDescriptionLabel, mDescriptionTextField, null);

    return fieldsBox;
  }

  private Box getButtonBox() {
    Box buttonBox = Box.createHorizontalBox();

    mAcceptButton.setDefaultCapable(true);
    mAcceptButton.addActionListener(e -> executeAction());

    mCancelButton.addActionListener(e -> exit());

    mAcceptButton.setAlignmentX(Box.LEFT_ALIGNMENT);
    mCancelButton.setAlignmentX(Box.LEFT_ALIGNMENT);
    buttonBox.setAlignmentX(Box.LEFT_ALIGNMENT);
    // The leading glue pushes the two buttons to the right edge of the row.
    buttonBox.add(Box.createHorizontalGlue());
    buttonBox.add(Box.createHorizontalStrut(kFieldSeparatorWidth));
    buttonBox.add(mAcceptButton);
    buttonBox.add(Box.createHorizontalStrut(kFieldSeparatorWidth));
    buttonBox.add(mCancelButton);
    buttonBox.add(Box.createHorizontalStrut(kFieldSeparatorWidth));

    return buttonBox;
  }
  
  /**
   * Uses the name as typed, including an empty one, because Accept is disabled only while the name
   * matches an existing key.
   */
  private void executeAction() {
    String lTemplate = mTemplateTextField.getText();
    String description = mDescriptionTextField.getText();
    // New templates start with empty source code, which is then edited in the templates dialog.
    mMap.put(lTemplate, new Template(lTemplate, description, ""));
    // Rebuilds the rows from the shared map without reparsing, so the new entry appears in sorted
    // position.
    mTemplatesDialog.fillTable();
    exit();
  }
  
  /**
   * Clearing a non-empty name field fires removeUpdate, which re-enables Accept and hides the
   * status line for the next opening.
   */
  private void exit() {
    mTemplatesDialog.requestFocus();
    mTemplateTextField.setText("");
    mDescriptionTextField.setText("");
    setVisible(false);
  }
}
