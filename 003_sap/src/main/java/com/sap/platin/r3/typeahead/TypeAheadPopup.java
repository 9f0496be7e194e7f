/*
 * Shows typeahead search results in a popup holding a scrolled, non-focusable table backed by a
 * TypeAheadTableModel. The constructor builds the table and sizes each column from the rendered
 * widths of its cells and header. It then sets the viewport height to the table height plus the
 * header height, and getPreferredSize derives the popup height from that viewport. The table, the
 * model and the mouse listeners live in static fields, so all instances share the last-built
 * table; each construction detaches the listeners from the previous table before replacing it.
 * Mouse movement drives the row selection, getSelectedID turns the lead selection into a result,
 * and keyboard focus is handed back to the invoker.
 */
package com.sap.platin.r3.typeahead;

import com.sap.plaf.synth.SynthBorder;
import com.sap.plaf.synth.SynthUI;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class TypeAheadPopup extends JPopupMenu {
   private static final long serialVersionUID = 1L;

   /**
    * Static, so it is shared by all instances and overwritten by each constructor;
    * updateTableColumnWidth, getSelectedID and the inner table read the model from here rather
    * than from the table.
    */
   static TypeAheadTableModel mTableModel;
   static MyTable mTable;
   JLabel mLabel;
   JLabel mInfo = new JLabel();
   /**
    * Row last under the pointer, written by the mouse motion listener; JTable.rowAtPoint gives -1
    * when the point lies outside every row.
    */
   static int mSelectedRow;
   static MyMouseAdapter mMouseMotionAdapter;
   static MyMouseListener mMouseAdapter;

   public TypeAheadPopup(TypeAheadTableModel model) {
      // in case we come here second time/multiple times...
      if (mTable != null && mMouseMotionAdapter != null) {
         // Detaches the listeners from the previous shared table before the static fields are
         // replaced, so mouse events on an older table no longer drive the new one.
         mTable.removeMouseMotionListener(mMouseMotionAdapter);
         mTable.removeMouseListener(mMouseAdapter);
      }
      mTable = new MyTable(model);
      // The table never takes focus itself; keys reach it only through getKeyListener, and
      // focusGained sends any focus it does get back to the invoker.
      mTable.setFocusable(false);
      mTable.setRowSelectionAllowed(true);
      mTable.setRequestFocusEnabled(false);
      mTable.setAlignmentX(LEFT_ALIGNMENT);
      mTable.setAlignmentY(TOP_ALIGNMENT);
      mTable.putClientProperty("calcCellRect", Boolean.TRUE);

      mMouseMotionAdapter = new MyMouseAdapter();
      mTable.addMouseMotionListener(mMouseMotionAdapter);

      mMouseAdapter = new MyMouseListener();
      mTable.addMouseListener(mMouseAdapter);
      // Must be set before updateTableColumnWidth runs below, since that method iterates this
      // static model.
      mTableModel = model;

      mInfo.setBorder(BorderFactory.createEmptyBorder(0, 1, 0, 2));
      JScrollPane scrollPane = new JScrollPane(mTable);
      scrollPane.setAlignmentY(TOP_ALIGNMENT);
      scrollPane.setAlignmentX(LEFT_ALIGNMENT);
      scrollPane.putClientProperty("borderType", 3);
      add(scrollPane);
      mTable.setShowHorizontalLines(false);
      mTable.setShowVerticalLines(false);
      mTable.putClientProperty("type", "noStyle");

      mInfo.setFont(new Font(mInfo.getName(), Font.ITALIC, mInfo.getFont().getSize() - 1));
      mInfo.setText("Weitere Suchergebnisse vorhanden...");

      int headerHeight = 0;
      // This two-pixel margin is added again to every measured cell width in
      // updateTableColumnWidth.
      mTable.getColumnModel().setColumnMargin(2);

      if (model.hasTableHeader()) {
         // Renders a sample text through the header's default renderer only to measure the header
         // row height; the label is first aligned leading and given 2 px left and 10 px right
         // insets, so the measured height includes that border.
         Component headerRenderer = mTable.getTableHeader().getDefaultRenderer()
               .getTableCellRendererComponent(mTable, "AgT", false, false, 1, 1);
         if (headerRenderer instanceof JLabel) {
            JLabel label = ((JLabel) headerRenderer);
            label.setHorizontalAlignment(SwingConstants.LEADING);
            label.setBorder(new SynthBorder((SynthUI) label.getUI(), new Insets(0, 2, 0, 10)));
         }
         headerHeight = headerRenderer.getPreferredSize().height;
      }

      // Column widths must be fixed before the preferred size is read on the next line, so that
      // the viewport width equals the sum of the column widths.
      updateTableColumnWidth(mTable);

      Dimension dim = mTable.getPreferredSize();
      // Sizes the viewport to every row plus the header. Example: five rows of 16 px and an 18 px
      // header give a viewport height of 98 px.
      mTable.setPreferredScrollableViewportSize(new Dimension(dim.width, dim.height + headerHeight));
      mInfo.setAlignmentY(TOP_ALIGNMENT);
      mInfo.setAlignmentX(LEFT_ALIGNMENT);

   }

   @Override
   public Dimension getPreferredSize() {
      // Keeps the superclass width and replaces the height with the viewport height from the
      // constructor plus the popup's top and bottom insets, adding the info label's height only
      // while that label is a child of this popup.
      Dimension pref = super.getPreferredSize();
      pref.height = mTable.getPreferredScrollableViewportSize().height + getInsets().top + getInsets().bottom;
      if (mInfo.getParent() == this) {
         pref.height += mInfo.getPreferredSize().height;
      }

      return pref;
   }

   public void setTableModel(TableModel model) {
      // Replaces only the table's model; the static mTableModel used for cell rectangles, sizing
      // and getSelectedID still refers to the model given to the constructor.
      mTable.setModel(model);
   }

   public JTable getTable() {
      return mTable;
   }

   /**
    * For each column, takes the widest rendered data cell plus the column margin, compares it with
    * the header width, and sets the preferred width to that maximum plus one. Example: cells of 40
    * and 55 px with a margin of 2 give 57, a 50 px header keeps 57, and the column gets 58. Only
    * data rows are measured, and the header is measured inside that loop, so a column with no data
    * rows gets width 1. The parameter shadows the static table field.
    */
   private void updateTableColumnWidth(JTable mTable) {
      int maxLength = 0;
      int headerWidth = 0;
      for (int i = 0; i < mTableModel.getColumnCount(); i++) {
         maxLength = 0;
         for (int j = 0; j < mTableModel.getDataRowCount(); j++) {
            String txt = (String) mTableModel.getValueAt(j, i);
            TableCellRenderer comp = mTable.getCellRenderer(j, i);
            // isSelected, hasFocus
            Component renderer = comp.getTableCellRendererComponent(mTable, txt, false, false, j, i);
            maxLength = Math.max(maxLength, renderer.getPreferredSize().width + mTable.getColumnModel().getColumnMargin());

            Component ren = mTable.getTableHeader().getDefaultRenderer()
                  .getTableCellRendererComponent(mTable, mTable.getColumnName(i), false, false, 1, 1);
            headerWidth = ren.getPreferredSize().width;
            maxLength = Math.max(maxLength, headerWidth);
         }
         mTable.getColumnModel().getColumn(i).setPreferredWidth(maxLength + 1);
      }
   }

   /**
    * Table that renders model text as HTML, stretches the trailing message row across the popup,
    * widens itself to fit the message, and passes up, down and enter keys to its own key handling
    * without keeping focus.
    */
   public class MyTable extends JTable implements KeyListener, FocusListener {

      public MyTable(TableModel model) {
         super(model);
         addFocusListener(this);
      }

      // //////////////////////////////////////////////////////////
      // public class JTable
      // //////////////////////////////////////////////////////////

      @Override
      public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
         // Follows the steps of JTable's default prepareRenderer, adding the message-row rule and
         // the HTML view below.
         Object value = getValueAt(row, column);
         boolean isSelected = false;
         boolean hasFocus = false;

         // Only indicate the selection and focus when not painting for print
         if (!isPaintingForPrint()) {
            isSelected = isCellSelected(row, column);
            boolean rowIsLead = (selectionModel.getLeadSelectionIndex() == row);
            boolean colIsLead = (columnModel.getSelectionModel().getLeadSelectionIndex() == column);
            hasFocus = (rowIsLead && colIsLead) && isFocusOwner();
         }

         // When the message is the only row it is never drawn as selected, even though moving the
         // mouse over it selects it.
         if (getRowCount() == 1 && ((TypeAheadTableModel) getModel()).hasTypeaheadMessage()) {
            isSelected = false;
         }

         Component comp = renderer.getTableCellRendererComponent(this, value, isSelected, hasFocus, row, column);

         if (comp instanceof JComponent) {
            JComponent jcomp = (JComponent) comp;
            // Installs an HTML view built from the raw model text so markup in a cell is rendered;
            // a null cell gets an empty view.
            String txt = (String) getModel().getValueAt(row, column);
            if (txt == null) {
               txt = "";
            }
            jcomp.putClientProperty(BasicHTML.propertyKey, BasicHTML.createHTMLView(jcomp, txt));
         }

         return comp;
      }

      @Override
      public Rectangle getCellRect(int row, int column, boolean includeSpacing) {
         Rectangle retVal = new Rectangle();
         // For the trailing message row, column 0 is widened to the full popup width and every
         // other column is moved right by that width, so the message spans the whole row and the
         // other cells lie outside it; other rows keep the normal rectangle.
         if (mTableModel.hasTypeaheadMessage() && row == mTableModel.getRowCount() - 1) {
            if (column == 0) {
               retVal = super.getCellRect(row, column, includeSpacing);
               retVal.width = TypeAheadPopup.this.getWidth();
            } else {
               retVal = super.getCellRect(row, column, includeSpacing);
               retVal.x += TypeAheadPopup.this.getWidth();
            }
         } else {
            retVal = super.getCellRect(row, column, includeSpacing);
         }

         return retVal;
      }

      // //////////////////////////////////////////////////////////
      // public interface KeyListener
      // //////////////////////////////////////////////////////////

      @Override
      public void keyTyped(KeyEvent e) {
         // Only up, down and enter are passed on to the table's own key processing, so its
         // selection bindings act on keys typed in the invoker.
         if ((KeyEvent.VK_DOWN == e.getKeyCode()) || (KeyEvent.VK_UP == e.getKeyCode())
               || (KeyEvent.VK_ENTER == e.getKeyCode())) {
            processKeyEvent(e);
         }
      }

      @Override
      public void keyPressed(KeyEvent e) {
         if ((KeyEvent.VK_DOWN == e.getKeyCode()) || (KeyEvent.VK_UP == e.getKeyCode())
               || (KeyEvent.VK_ENTER == e.getKeyCode())) {
            processKeyEvent(e);
         }
      }

      @Override
      public void keyReleased(KeyEvent e) {
         if ((KeyEvent.VK_DOWN == e.getKeyCode()) || (KeyEvent.VK_UP == e.getKeyCode())
               || (KeyEvent.VK_ENTER == e.getKeyCode())) {
            processKeyEvent(e);
         }
      }

      @Override
      public Dimension getPreferredSize() {
         super.getPreferredSize();
         Dimension retVal = super.getPreferredSize();

         String txt = mTableModel.getMessage();
         int width = 0;
         if (txt != null) {
            // Adds the left and right insets plus 5 px to the message width. Example: a 180 px
            // message with insets of 1 and 1 needs 187 px, so a table 150 px wide reports a width
            // of 187.
            width = SwingUtilities.computeStringWidth(getFontMetrics(getFont()), txt) + getInsets().left + getInsets().right + 5;
         }

         // Use the wider of the table or the message (for typeahead)
         retVal.width = Math.max(retVal.width, width);

         return retVal;

      }

      // //////////////////////////////////////////////////////////
      // interface FocusListener
      // //////////////////////////////////////////////////////////

      @Override
      public void focusGained(FocusEvent e) {
         if (T.race("TAHEAD")) {
            T.race("TAHEAD", "  TypeAheadPopup.Table.focusGained rerout");
         }
         // Focus that reaches the table is sent straight back to the component that opened the
         // popup, so typing continues there.
         TypeAheadPopup.this.getInvoker().requestFocus();

      }

      @Override
      public void focusLost(FocusEvent e) {
      }

   }

   public KeyListener getKeyListener() {
      // The table itself serves as the key listener; key events delivered to it are filtered as in
      // MyTable and forwarded to the table's key processing.
      return mTable;
   }

   /**
    * Resolves the lead selection into a result. It gives null when the message is the only row or
    * nothing is selected, and TypeAheadManager.Action.MORE when the trailing message row is
    * selected. Otherwise it gives the first column's text with everything between angle brackets
    * removed; for example "<b>ab</b> c" becomes "ab c".
    */
   public Object getSelectedID() {
      String str = null;
      if (mTable != null) {
         // Is it just a dummy i.e. the nothing message
         if (mTable.getRowCount() == 1 && mTableModel.hasTypeaheadMessage()) {
            return null;
         }

         // Does the selection signal more results
         if (mTableModel.hasTypeaheadMessage() && mTable.getSelectionModel().getLeadSelectionIndex() == mTable.getRowCount() - 1) {
            return TypeAheadManager.Action.MORE;
         }
         // Now extract the first String in the selected row to
         // fill the edit field
         if (mTable.getSelectionModel().getLeadSelectionIndex() != -1) {
            Object obj = mTable.getModel().getValueAt(mTable.getSelectionModel().getLeadSelectionIndex(), 0);
            if (obj != null) {
               str = obj.toString();
               str = str.replaceAll("\\<.*?>", "");
            }
         }
      }

      return str;
   }

   public class MyMouseAdapter extends MouseMotionAdapter {

      @Override
      public void mouseMoved(MouseEvent e) {
         JTable aTable = (JTable) e.getSource();
         // The selection follows the pointer as a single-row interval, which getSelectedID later
         // reads as the lead index.
         mSelectedRow = aTable.rowAtPoint(e.getPoint());
         mTable.getSelectionModel().setSelectionInterval(mSelectedRow, mSelectedRow);
         mTable.repaint();
      }

   }

   public class MyMouseListener extends MouseAdapter {

      @Override
      public void mouseClicked(MouseEvent e) {
         // A click is reported only when the table has more than one column, and the argument
         // passed is null.
         if (mTable.getColumnCount() > 1) {
            TypeAheadManager.processSelection(null);
         }
      }
   }

}
