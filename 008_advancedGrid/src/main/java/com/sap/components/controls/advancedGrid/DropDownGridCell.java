/*
 * Renders and edits a grid cell as an editable combo box whose value is the trimmed text of its
 * editor field. Two CellComboBox instances are used: the renderer shows the style's value, and the
 * editor is refilled on each edit from the model held in the style's user attribute 53 and sized
 * to the widest string in that model. Each CellComboBox carries its own read-only flag, which its
 * document filter enforces by dropping every text change while the flag is set, so the cell clears
 * the flag before writing text into the editor and sets it again afterwards. Insertions into the
 * editor's text while it is writable are reported as content changes, and mouse hit tests on the
 * arrow button and on the text decide when editing starts.
 */
package com.sap.components.controls.advancedGrid;

import com.sap.platin.base.awt.swing.BasicJComboBox;
import com.sap.platin.base.control.grid.AbstractGridCell;
import com.sap.platin.base.control.grid.Grid;
import com.sap.platin.base.control.grid.GridCellControl;
import com.sap.platin.base.control.grid.GridCellStyle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;
import javax.swing.text.Position;

/**
 * The class has grid cell features details.
 */
public class DropDownGridCell extends AbstractGridCell implements DocumentListener {

    // Combo components
    CellComboBox mCellEditor;
    CellComboBox mCellRenderer;
    /**
     * Client property key under which the editor stores the popup background that
     * CellComboBoxListRenderer reads back.
     */
    final String mPopupBackColor = "popupbackcolor";

    /**
     * The default constructor <code>DropDownGridCell<code>.
     */
    public DropDownGridCell() {
        mCellRenderer = new CellComboBox();
        mCellEditor = new CellComboBox();

        mCellRenderer.putClientProperty("ComboBox.calculateMaxStringLength", Boolean.TRUE);
        mCellRenderer.putClientProperty("Context", "TABLE");

        mCellEditor.putClientProperty("ComboBox.calculateMaxStringLength", Boolean.TRUE);
        mCellEditor.putClientProperty("Context", "TABLE");
                
        // Both combos are made editable so each shows its text field editor, whose document the
        // CellComboBox constructor has already given the read-only filter.
        mCellEditor.setEditable(true);
        mCellRenderer.setEditable(true);
        mCellRenderer.setReadOnly(false);
        mCellEditor.setRenderer(new CellComboBoxListRenderer());
                        
        // Only the editor's text field is watched, so text set on the renderer never fires
        // content-modified events.
        Component t = mCellEditor.getEditor().getEditorComponent();
        if (t instanceof JTextField) {
            ((JTextField) t).getDocument().addDocumentListener(this);
            setupEditorMouseListener(t);
        }
    }

    /**
     * The method determines if the cell is editable or not by checking the Mouse action.
     */
    public boolean isCellEditable(Grid grid, GridCellStyle style, int row, int col, MouseEvent me) {
        // The editor is laid out over this cell's rectangle to hit-test the click. Its text is
        // first set to the trimmed cell value with read-only cleared, so the document filter lets
        // the change through, and then the previous flag is restored.
        Rectangle cellRect = grid.getCellRect(row,col,true);
        boolean readOnly = mCellEditor.isReadOnly();
        mCellEditor.setReadOnly(false);
        mCellEditor.getEditor().setItem(style.getValue().trim());
        mCellEditor.setReadOnly(readOnly);
        // A hit on the arrow button starts editing for any mouse event type; a hit on the text
        // starts it only on a release.
        if (mCellEditor.hitsButton(cellRect,me)) {
            return true;
        }
        return me.getID()==MouseEvent.MOUSE_RELEASED && mCellEditor.hitsEditorText(cellRect, me);
    }

    /**
     * The method returns the Grid cell renderer component.
     */
    public Component getGridCellRendererComponent(Grid grid, GridCellStyle style, boolean isSelected, boolean hasFocus, boolean isCurrent, int row, int column) {
        // The renderer shows the raw value, untrimmed, whereas the editor always gets the trimmed
        // value.
        mCellRenderer.getEditor().setItem(style.getValue());
        Color background = SapGridStyles.getCellBackground(grid, style, hasFocus, isSelected, isCurrent);

        // Alignment, hidden caret and foreground are set on the text field because it draws the
        // text; the foreground is chosen against the background computed above.
        Component t = mCellRenderer.getEditor().getEditorComponent();
        if (t instanceof JTextField) {
            ((JTextField) t).setHorizontalAlignment(style.getHorizontalAlignment());
            ((JTextField) t).getCaret().setVisible(false);
            ((JTextField) t).setForeground(SapGridStyles.getCellForeground(grid, style, background));
        }
        mCellRenderer.setBackground(background);
        SapGridStyles.setupCellBorder(mCellRenderer, grid, style, true, isCurrent, false);
        return mCellRenderer;
    }

    /**
     * The method returns a cell editor component.
     */
    public Component getGridCellEditorComponent(Grid grid, GridCellStyle style, boolean isSelected, int row, int column) {
        mCellEditor.setReadOnly(false);  // Reset the read-only state left from the previous edit.
        ComboBoxModel<String> cbModel = (ComboBoxModel<String>) style.getUserAttribute((byte) 53);
        cbModel.setSelectedItem(null);
        // The prototype is measured with the renderer's font metrics and sets the combo's
        // preferred width to that of the widest candidate string.
        mCellEditor.setPrototypeDisplayValue(getComboBoxOptimalPrototype(mCellRenderer, style));
        mCellEditor.setModel(cbModel);
        // Both the selected item and the editor text get the trimmed value, which
        // getCellEditorValue reads back unless the user changes it.
        Object item = style.getValue().trim();
        mCellEditor.setSelectedItem(item);
        mCellEditor.getEditor().setItem(item);

        Color background = SapGridStyles.getCellBackground(grid, style, true, isSelected, true);
        Object t = mCellEditor.getEditor().getEditorComponent();
        // The popup colour is stored here, before the list can open, so that
        // CellComboBoxListRenderer can paint unselected rows with it.
        mCellEditor.putClientProperty(mPopupBackColor, grid.getStyleColor(style.getBackgroundColor()));
        if (t instanceof JTextField) {
            ((JTextField) t).setHorizontalAlignment(style.getHorizontalAlignment());
            ((JTextField) t).getCaret().setVisible(false);
            ((JTextField) t).setForeground(SapGridStyles.getCellForeground(grid, style, background));
        }
        // Read-only is set last, after all text has been written, so only later changes are
        // filtered; it is on when either the style or the whole grid is read-only.
        mCellEditor.setReadOnly(style.isReadOnly()|grid.isReadOnly());
        mCellEditor.setBackground(background);
        SapGridStyles.setupCellBorder(mCellEditor, grid, style, true, false, false);
        return mCellEditor;
    }

    /**
     * Returns whichever string is widest in pixels among the cell value and every model entry,
     * with ties keeping the earlier one. Example: value "A" at 7 pixels and entries "Apple" at 30
     * and "Kiwi" at 22 give "Apple". With no model it returns the value unchanged.
     */
    private String getComboBoxOptimalPrototype(CellComboBox combobox, GridCellStyle style) {
        String prototype = style.getValue();
        int strWidth = SapGridStyles.getStringWidth(combobox,prototype);
        ComboBoxModel<String> model = (ComboBoxModel) style.getUserAttribute((byte) 53);
        if(model == null) {
            return prototype;
        }
        for(int i = 0; i < model.getSize(); i++) {
            String str = model.getElementAt(i).toString();
            int width = SapGridStyles.getStringWidth(combobox,str);
            if(width > strWidth) {
                prototype = str;
                strWidth = width;
            }
        }
        return prototype;
    }

    /**
     * The method returns the value of cell editor.
     */
    public Object getCellEditorValue() {
        // The editor field's item is trimmed, so leading and trailing spaces never reach the grid.
        return mCellEditor.getEditor().getItem().toString().trim();
    }

    /**
     * Inner class defines the Cell Combo Box.
     */
    class CellComboBox extends BasicJComboBox<String> implements GridCellControl {

        JTextField mTextEditor;
        /**
         * One filter per combo; it checks this combo's read-only flag.
         */
        DocumentFilter mDocFilter = new CBDocFilter();

        /**
         * Creates a new instance of <code>CellComboBox<code>.
         */
        public CellComboBox() {

            // Only a JTextField editor is adopted; otherwise mTextEditor stays null and both hit
            // tests return false. The field is made non-editable and transparent, and its document
            // gets the read-only filter when it is an AbstractDocument.
            Component t = getEditor().getEditorComponent();
            if (t instanceof JTextField) {
                mTextEditor = (JTextField) t;
                mTextEditor.setEditable(false);
                mTextEditor.setOpaque(false);
                Document doc = mTextEditor.getDocument();
                if (doc instanceof AbstractDocument) {
                    ((AbstractDocument)doc).setDocumentFilter(mDocFilter);
                }
            }
        }
       
        /**
         * Check the hits button.
         */
        public boolean hitsButton(Rectangle r ,MouseEvent e) {
            // Lays the combo out at the cell rectangle, then treats the area to the right of the
            // text field as the button. Example: with r at x 100 and width 80 and the text field
            // at x 2 with width 60, the box starts at 100 + 2 + 60 = 162 and is 80 - (60 - 2) = 22
            // wide. The mouse point is compared directly with this box, so it must be in the same
            // coordinates as r.
            if (mTextEditor == null) return false;

            setBounds(r);            
            doLayout();
            Rectangle boundingBox = mTextEditor.getBounds();
            Rectangle buttonBox = new Rectangle(r);
            buttonBox.x += boundingBox.x + boundingBox.width;
            buttonBox.width -= boundingBox.width - boundingBox.x;
            return buttonBox.contains(e.getPoint());
        }

        /**
         * Check the editor text.
         */
        public boolean hitsEditorText(Rectangle r ,MouseEvent e) {
            // After layout, the text field's bounds are shifted into r's coordinates and shrunk by
            // the insets, then narrowed to the span from the first character to the end of the
            // text as reported by the field's root view, so a click in the empty space past the
            // text misses. A BadLocationException counts as a miss.
            if (mTextEditor == null) return false;
            setBounds(r);            
            doLayout();
            Rectangle boundingBox = mTextEditor.getBounds();
            Insets i = mTextEditor.getInsets();
            boundingBox.x += i.right + r.x;
            boundingBox.y += i.top + r.y;
            boundingBox.width -= i.right + i.left;
            boundingBox.height -= i.top + i.bottom;
            try {
                boundingBox.x = mTextEditor.getUI().getRootView(mTextEditor).
                    modelToView(0, boundingBox, Position.Bias.Forward).getBounds().x;
                boundingBox.width = mTextEditor.getUI().getRootView(mTextEditor).
                    modelToView(mTextEditor.getText().length(), boundingBox, Position.Bias.Backward).getBounds().x - boundingBox.x;
            return boundingBox.contains(e.getPoint());
            }
            catch (BadLocationException ex) {
                ex.printStackTrace();
                return false;
            }
        }

        @Override
        public Color getBackground() {
            return super.getBackground();
        }

        /**
         * Turns a release into a press on the text field when the field lacks focus, keeping the
         * release's time, modifiers, position and click count; a field that already owns focus
         * gets nothing extra.
         */
        class MouseEventRouter extends MouseAdapter {
            public void mouseReleased(MouseEvent e) {
                if(!mTextEditor.isFocusOwner()){
                    // Send a mouse press to the text editor when it does not own the focus
                    mTextEditor.dispatchEvent(
                        new MouseEvent((Component)e.getSource(), MouseEvent.MOUSE_PRESSED,
                            e.getWhen(), e.getModifiers(), e.getX(), e.getY(), e.getClickCount(), e.isPopupTrigger())
                    );
                }
            }
        }
        
        
        /**
         * Checked by CBDocFilter and by insertUpdate; it is kept apart from the text field's own
         * editable property.
         */
        private boolean mReadOnly;
        /**
         * The set read only method.
         */
        public void setReadOnly(boolean value) {
            mReadOnly = value;
        }
        
        public boolean isReadOnly() {
            return mReadOnly;
        }
        /**
         * Each change to the text goes through only while the combo is writable; while it is
         * read-only, every remove, insert or replace, including programmatic setText, is dropped
         * without notice.
         */
        public class CBDocFilter extends DocumentFilter {
            public void remove(DocumentFilter.FilterBypass fb, int offset, int length)
                    throws BadLocationException {
                if (!isReadOnly()) super.remove(fb, offset, length);
            }

            public void insertString(DocumentFilter.FilterBypass fb, int offset, String string, AttributeSet attr)
                    throws BadLocationException {
                if (!isReadOnly()) super.insertString(fb, offset, string, attr);
            }

            public void replace(DocumentFilter.FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
                    throws BadLocationException {

                if (!isReadOnly()) super.replace(fb, offset, length, text, attrs);
            }
        }
        /* (non-Javadoc)
         * @see com.sap.platin.base.control.grid.GridCellControl#clear()
         */
        public void clear()
        {
        }

        /* (non-Javadoc)
         * @see com.sap.platin.base.control.grid.GridCellControl#requestCellControlFocus()
         */
        public void requestCellControlFocus()
        {
            mTextEditor.requestFocusInWindow();
        }

        /* (non-Javadoc)
         * @see com.sap.platin.base.control.grid.GridCellControl#processControlKeyBinding(javax.swing.KeyStroke, java.awt.event.KeyEvent, int, boolean)
         */
        public boolean processControlKeyBinding(KeyStroke ks, final KeyEvent e, int condition, boolean pressed)
        {
            // pass the key event on to the text field editor
             final KeyEvent ke = new KeyEvent(mTextEditor,e.getID(),e.getWhen(),e.getModifiers(),e.getKeyCode(),e.getKeyChar());
             // The copy is retargeted at the text field and dispatched later on the event dispatch
             // thread, after the current event has finished; true is returned at once, so the
             // caller treats every key as handled.
             SwingUtilities.invokeLater(new Runnable() {
                 public void run()
                 {
                     mTextEditor.dispatchEvent(ke);
                 }
             });                  
             return true;
        }
    }

    /**
     * The change update method. Overridden abstract from the Document listener interface.
     */
    public void changedUpdate(DocumentEvent e) {
        // Do nothing
    }

    /**
     * The insert update method. Overridden abstract from the Document listener interface.
     */
    public void insertUpdate(DocumentEvent e) {
        // Only insertions made while the editor is writable count as content changes; removeUpdate
        // does nothing, so deleting text alone fires no event.
        if (mCellEditor.isReadOnly())return;
        fireCellContentModified();
    }

    /**
     * The remove update method. Overridden abstract from the Document listener interface.
     */
    public void removeUpdate(DocumentEvent e) {
        // Do nothing
    }    

	/* (non-Javadoc)
	 * @see com.sap.platin.base.control.grid.AbstractGridCell#isCellEditable(com.sap.platin.base.control.grid.Grid, java.awt.event.KeyEvent)
	 */
	public boolean isCellEditable(Grid theGrid, KeyEvent ke) {
		// Keyboard editing is allowed for every key and cell state; read-only is enforced instead
		// by the editor's own flag, which getGridCellEditorComponent sets.
		return true;
	}


 /**
  * Gives unselected popup rows the background stored in the editor under mPopupBackColor; selected
  * rows keep the default selection colours.
  */
 class CellComboBoxListRenderer extends DefaultListCellRenderer {
    public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        Component c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        if (!isSelected) {
            c.setBackground((Color) mCellEditor.getClientProperty(mPopupBackColor));
        }
        return c;
    }
}
}
