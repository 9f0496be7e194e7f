/*
 * Status bar for the policy editor that shows the caret's line and column and whether the document
 * is valid and changed. Nothing is shown until configure attaches it to a PolicyEditor. From then
 * on both caret moves and "dataChanged" property events call statusBarUpdate, which reads position
 * and state back from the editor. Before configure the update does nothing, because the host is
 * null.
 */
package com.sap.platin.base.security.policyEditor;

import com.sap.platin.base.util.Language;

import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JToolBar;
import javax.swing.UIManager;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * Policy editor status bar
 */
public class PEStatusbar extends JToolBar implements CaretListener, PropertyChangeListener {
  private JLabel mLineNumberLabel = new JLabel();
  private JLabel mColumnNumberLabel = new JLabel();
  private JLabel mEditStatusLabel = new JLabel();  
  private PolicyEditor mHostComponent = null;
  private Font mLabelFont = UIManager.getFont("genFont");

  public PEStatusbar() {
    super(JToolBar.HORIZONTAL);
    initComponents();
  }
  
  private void initComponents() {
    setFloatable(false);
    JLabel lineNumber = new JLabel(Language.getLanguageString("pref_pEditor_lineLabel","Line:"));
    lineNumber.setFont(mLabelFont);
    add(lineNumber);
    add(Box.createHorizontalStrut(3));
    add(mLineNumberLabel);
    mLineNumberLabel.setFont(mLabelFont);
    // Starts as five blanks, the same width statusBarUpdate always writes.
    mLineNumberLabel.setText("     ");
    mLineNumberLabel.setHorizontalAlignment(JLabel.RIGHT);
    add(Box.createHorizontalStrut(16));
    
    JLabel column = new JLabel(Language.getLanguageString("pref_pEditor_columnLabel","Column:"));
    column.setFont(mLabelFont);
    add(column);
    add(Box.createHorizontalStrut(3));
    add(mColumnNumberLabel);
    add(Box.createHorizontalGlue());
    
    JLabel status = new JLabel(Language.getLanguageString("pref_pEditor_statusLabel","Document:"));
    status.setFont(mLabelFont);
    add(status);
    add(Box.createHorizontalStrut(3));
    mEditStatusLabel.setFont(mLabelFont);
    add(mEditStatusLabel);
    
    mColumnNumberLabel.setFont(mLabelFont);
    mColumnNumberLabel.setText("     ");
    mColumnNumberLabel.setHorizontalAlignment(JLabel.RIGHT);
  }
  
  /**
   * The host is stored before the listeners are registered, so every event that reaches
   * statusBarUpdate finds a non-null host.
   */
  public void configure(PolicyEditor pe) {
    mHostComponent = pe;
    pe.addCaretListener(this);
    mHostComponent.addPropertyChangeListener(this);
  }
  
  private void statusBarUpdate(int dot) {
    if (mHostComponent != null) {
      // numbers are left-padded with blanks and cut to the last five characters
      String lineLabel = "     ";
      String colLabel = "     ";
      int line = mHostComponent.getOffsetToLine(dot);
      int lineStart = -1;
      if (line >= 0 ) {
        // Lines are zero-based in the editor and shown one-based. For line index 41 the label
        // becomes "     42", cut to "   42". If the line is negative, both labels stay blank.
        lineLabel += String.valueOf(line+1);
        lineStart = mHostComponent.getLineStartOffset(line);
        if (lineStart >= 0) {
          // The column is one-based from the line start. For dot 105 on a line starting at 100 it
          // shows 6.
          colLabel += String.valueOf(dot-lineStart+1);
        }
      }
      boolean valid = mHostComponent.isDocumentValid();
      boolean changed = mHostComponent.isDataChanged();
      // Validity and change state are re-read on every update, so one call refreshes all three
      // labels.
      String lineType = (valid ? Language.getLanguageString("pref_pEditor_valid","valid") : 
        Language.getLanguageString("pref_pEditor_invalid","invalid"))+ ", "+ 
        (changed ? Language.getLanguageString("pref_pEditor_changed","changed") : 
          Language.getLanguageString("pref_pEditor_unchanged","unchanged"));
      mLineNumberLabel.setText(lineLabel.substring(lineLabel.length()-5));
      mColumnNumberLabel.setText(colLabel.substring(colLabel.length()-5));
      mEditStatusLabel.setText(lineType);
    }
  }
  
  public void caretUpdate(CaretEvent e) {
    statusBarUpdate(e.getDot());
  }
  
  public void propertyChange(PropertyChangeEvent evt) {
    String propertyName = evt.getPropertyName();
    // Other property names are ignored. Property events carry no caret, so the current caret
    // position is read from the editor.
    if ("dataChanged".equals(propertyName)) {
      int pos = mHostComponent.getCaretPosition();
      statusBarUpdate(pos);
    }
  }
}
