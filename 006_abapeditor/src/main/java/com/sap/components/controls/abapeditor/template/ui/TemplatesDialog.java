/*
 * Modal dialog that lists the parsed templates in a two-column table and shows the selected
 * template's source code in an editable text area. Each setVisible(true) first builds the
 * components (once per instance) and then reloads through fillTable(true). The reload parses into
 * mLoadedMap, copies that into the working mCurrentMap, and drops the cached add dialog. Add and
 * Delete change only mCurrentMap, and the table is rebuilt from it. mLoadedMap stays as parsed, so
 * wasChanged can compare edits with it. Cancel hides the dialog and returns focus to the editor
 * pane.
 */
package com.sap.components.controls.abapeditor.template.ui;

import com.sap.components.controls.abapeditor.editor.EditorI;
import com.sap.components.controls.abapeditor.template.TemplateI;
import com.sap.components.controls.abapeditor.template.TemplatesParserI;
import com.sap.platin.base.awt.swing.BasicJButton;
import com.sap.platin.base.awt.swing.BasicJLabel;
import com.sap.platin.base.awt.swing.BasicJTable;
import com.sap.platin.base.awt.swing.BasicJTextArea;
import com.sap.platin.base.util.GuiLookAndFeelListenerI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

public class TemplatesDialog extends JDialog implements GuiLookAndFeelListenerI {

  /**
   * Number of rows the table viewport is sized to show.
   */
  private static final int kTableRows = 5;
  
  private EditorI mEditor;
  private TemplatesParserI mParser;
  private AddNewTemplateDialog mAddNewTemplateDialog;

  /**
   * Templates exactly as parsed at the last opening; used only as the reference for change
   * detection.
   */
  private Map<String, TemplateI> mLoadedMap;
  /**
   * Working copy shown in the table; the add dialog writes into this same instance.
   */
  private Map<String, TemplateI> mCurrentMap;
  private BasicJLabel mTableLabel;
  private DefaultTableModel mTableModel;
  private BasicJTable mTable;
  private BasicJButton mAddButton;
  private BasicJButton mDeleteButton;
  private BasicJLabel mCodeTextLabel;
  private BasicJTextArea mCodeTextArea;
  private BasicJButton mInsertTagButton;
  private BasicJButton mSaveButton;
  private BasicJButton mCancelButton;

  private boolean mIsInitialized = false;
  /**
   * Row selected before the current selection change, or -1 for none; wasChanged inspects this
   * row.
   */
  private int mPreviousSelectedLine = -1;
  
  public TemplatesDialog(EditorI aEditor, TemplatesParserI aParser) {
    // Owned by the editor's window; the title given here is replaced with "Templates" in
    // initialize.
    super(SwingUtilities.getWindowAncestor(aEditor.getPane()),
          "Add New Template",
          Dialog.ModalityType.APPLICATION_MODAL);

    mEditor = aEditor;
    mParser = aParser;
  }

  @Override
  public void setVisible(boolean aStatus) {
    if (aStatus) {
      initialize();
      // Reparses on every opening, so changes made to mCurrentMap before the dialog was hidden are
      // discarded.
      fillTable(true);
    }
    super.setVisible(aStatus);
  }

  private void initialize() {
    if (mIsInitialized) {
      return;
    }

    initializeFields();

    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    setResizable(true);

    Component parentComp = SwingUtilities.getWindowAncestor(mEditor.getPane());
    setLocationRelativeTo(parentComp);
    setTitle("Templates");

    Container contentPane = getContentPane();
    contentPane.removeAll();

    Box main = Box.createVerticalBox();
    main.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
    main.setAlignmentX(Box.LEFT_ALIGNMENT);
    main.setAlignmentY(Box.TOP_ALIGNMENT);

    JComponent table = getTable();
    JComponent tableButtonsPanel = getTableButtonsPanel();
    JComponent codeTextArea = getCodeTextArea();
    JComponent dialogButtonsPanel = getDialogButtonsPanel();

    main.add(mTableLabel);
    main.add(table);
    main.add(tableButtonsPanel);
    // Takes the extra vertical space when the dialog is enlarged, because the two button panels
    // are capped at their packed height below.
    main.add(Box.createVerticalGlue());
    main.add(mCodeTextLabel);
    main.add(codeTextArea);
    main.add(mInsertTagButton);
    main.add(dialogButtonsPanel);

    JScrollPane scroll = new JScrollPane(main);
    contentPane.add(scroll, BorderLayout.CENTER);

    pack();

    // Only valid after the first pack; capping the height keeps the vertical box from stretching
    // the buttons, while 65535 leaves the width practically unlimited.
    Dimension size = tableButtonsPanel.getSize();
    tableButtonsPanel.setMaximumSize(new Dimension(65535, size.height));

    size = dialogButtonsPanel.getSize();
    dialogButtonsPanel.setMaximumSize(new Dimension(65535, size.height));

    size = scroll.getPreferredSize();
    // Stops the content from shrinking below the packed preferred size of the whole layout.
    contentPane.setMinimumSize(new Dimension(size.width, size.height));

    mTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
      @Override
      public void valueChanged(ListSelectionEvent e) {
        // Ignores intermediate events while the selection is still being dragged.
        if (!e.getValueIsAdjusting()) {
          int actualLine = mTable.getSelectedRow();
          // Runs before actionEdit replaces the text area, so the comparison still sees the
          // previous row's edited text; the result only prints a diagnostic.
          if (wasChanged()) {
            System.err.println("Mudou!");
          }

          // Delete is usable only while a row is selected.
          mDeleteButton.setEnabled(mTable.getSelectedRow() != -1);
          actionEdit();
          mPreviousSelectedLine = actualLine;
        }
      }
    });

    pack();
    repaint();
    
    mIsInitialized = true;
  }

  private void initializeFields() {
    mTableLabel = new BasicJLabel("Templates:");
    mCodeTextLabel = new BasicJLabel("Code:");
    mInsertTagButton = new BasicJButton("Insert tag...");
    mAddButton = new BasicJButton("Add...");
    mDeleteButton = new BasicJButton("Delete");
    mSaveButton = new BasicJButton("Save");
    mCancelButton = new BasicJButton("Cancel");
    mCodeTextArea = new BasicJTextArea();

    String[] columnNames = {"Name", "Description"};
    // All cells are read-only; rows change only through Add, Delete and fillTable.
    mTableModel = new DefaultTableModel(columnNames, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    mTable = new BasicJTable(mTableModel, true);

    mCancelButton.addActionListener(e -> {
      setVisible(false);
      // Only hides the dialog; the working map is thrown away at the next opening by the reload.
      mEditor.getPane().requestFocus();
    });
  }

  // Compares the edited code of the previously selected row with the loaded one;
  // stored source code keeps line breaks escaped as "\n".
  private boolean wasChanged() {
    // Also covers a previous index that lies past the end after rows were removed.
    if (mPreviousSelectedLine == -1 || mPreviousSelectedLine >= mTableModel.getRowCount()) {
      return false;
    }

    // Converts real line breaks back into the stored form; for example, the text "a", newline, "b"
    // becomes a, backslash, n, b and matches a stored value written that way.
    String actSourceCode = mCodeTextArea.getText().replace("\n","\\n");
    String key = (String)mTableModel.getValueAt(mPreviousSelectedLine, 0);
    TemplateI loadTemplate = mLoadedMap.get(key);
    if (loadTemplate == null) {
      // A name that is absent from the loaded map, such as one added in this session, always
      // counts as changed.
      return true;
    }

    return !actSourceCode.equals(loadTemplate.getSourceCode());
  }
  
  private JComponent getTable() {
    mTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    int rowHeight = mTable.getRowHeight();
    // 380 pixels wide and five rows high; for example, with a row height of 16 the viewport is 80
    // pixels tall.
    mTable.setPreferredScrollableViewportSize(new Dimension(380, kTableRows * rowHeight));
    JScrollPane scrollPane = new JScrollPane(mTable);
    scrollPane.setAlignmentX(Component.LEFT_ALIGNMENT);
    // Repaints the whole viewport on each scroll instead of copying pixels.
    scrollPane.getViewport().setScrollMode(JViewport.SIMPLE_SCROLL_MODE);

    return scrollPane;
  }

  private JPanel getTableButtonsPanel() {
    // A single row of two equal cells, so Add and Delete get the same width.
    JPanel buttonPanel = new JPanel(new GridLayout(1, 2));
    mAddButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        actionAdd();
      }      
    });

    // Starts disabled because nothing is selected yet; the selection listener enables it.
    mDeleteButton.setEnabled(false);
    mDeleteButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        actionDelete();
      }      
    });
    
    buttonPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
    buttonPanel.add(mAddButton);
    buttonPanel.add(mDeleteButton);

    return buttonPanel;
  }

  private void actionDelete() {
    int index = mTable.getSelectedRow();
    if (index != -1) {
      String key = (String)mTableModel.getValueAt(mTable.getSelectedRow(), 0);
      mCurrentMap.remove(key);
      mTableModel.removeRow(index);
      // Keeps the selection at the same position, or on the new last row; for example, deleting
      // row 2 of 3 selects row 1, and deleting the only row leaves nothing selected.
      if (index >= mTable.getRowCount()) {
        index = mTable.getRowCount() - 1;
      }
      if (index >= 0) {
        mTable.setRowSelectionInterval(index, index);
      }
    }
  }

  /**
   * Shows the selected template's code with the stored backslash-n sequences turned into real line
   * breaks; with no selection, or a name missing from the map, the text area keeps its old
   * content.
   */
  private void actionEdit() {
    int row = mTable.getSelectedRow();
    if (row == -1) {
      return;
    }
    String key = (String)mTableModel.getValueAt(row, 0);
    TemplateI template = mCurrentMap.get(key);
    if (template != null) {
      String sourceCode = template.getSourceCode().replace("\\n", "\n");
      mCodeTextArea.setText(sourceCode);
    }
  }

  private JComponent getCodeTextArea() {
    mCodeTextArea.setRows(5);

    JScrollPane scrollPane = new JScrollPane(mCodeTextArea);
    scrollPane.setAlignmentX(Component.LEFT_ALIGNMENT);
    return scrollPane;
  }
  
  private JPanel getDialogButtonsPanel() {
    // Four equal cells, with two empty labels in front, so Save and Cancel occupy the right half.
    JPanel buttonPanel = new JPanel(new GridLayout(1, 4));
    buttonPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

    buttonPanel.add(new JLabel());
    buttonPanel.add(new JLabel());
    buttonPanel.add(mSaveButton);
    buttonPanel.add(mCancelButton);

    return buttonPanel;
  }

  /**
   * Called by the add dialog; rebuilds the rows without reparsing, so entries added to the working
   * map are kept.
   */
  public void fillTable() {
    fillTable(false);
  }

  private void fillTable(boolean aShallLoad) {
    if (aShallLoad) {
      mLoadedMap = mParser.parse();
      mCurrentMap = new TreeMap<>(mLoadedMap);
      // The old add dialog still refers to the previous working map, so it is discarded and
      // recreated on the next Add.
      mAddNewTemplateDialog = null;
    }
    
    // Clears all rows before refilling, so a rebuild never produces duplicate rows.
    mTableModel.setRowCount(0);

    for (Map.Entry<String, TemplateI> entry : mCurrentMap.entrySet()) {
      TemplateI template = entry.getValue();
      // The first column shows the template's own name, which the parser and the add dialog both
      // set equal to its map key.
      String[] row = {template.get(), template.getDescription()};
      mTableModel.addRow(row);
    }
  }
  
  /**
   * Created on demand and reused until the maps are reloaded, bound to this dialog's current map.
   */
  private void actionAdd() {
    if (mAddNewTemplateDialog == null) {
      mAddNewTemplateDialog = new AddNewTemplateDialog(mEditor, this, mCurrentMap);
    }
    mAddNewTemplateDialog.setVisible(true);
    // Runs only after the modal add dialog has been hidden, because setVisible(true) blocks until
    // then.
    mAddNewTemplateDialog.requestFocus();
  }
  
  @Override
  public void lookAndFeelChanged(int type) {
    // Refreshes every component's UI delegate after the look and feel changes.
    SwingUtilities.updateComponentTreeUI(this);
  }
}
