package com.sap.platin.r3.control.sapawt;

import com.sap.platin.base.plaf.DefaultTableActions;
import com.sap.platin.base.util.SAPFocusContainerI;
import com.sap.platin.r3.cfw.GuiEditableComponentI;
import com.sap.platin.r3.cfw.GuiVComponentI;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 *   Renderer for a text field in a table
 */

public class SAPCTextFieldRenderer extends SAPCTextField
        implements TableCellRenderer, TableCellEditor
{

    protected static Border noFocusBorder;
    protected transient ChangeEvent changeEvent = null;

    protected GuiEditableComponentI mEditableComponent = null;

    private FocusHandler mFocusHandler = null;

    public SAPCTextFieldRenderer()
    {
        mFocusHandler = new FocusHandler();
    }


    /**
     *   Gets the tableCellRendererComponent attribute of the
     *   SAPCTextFieldRenderer object
     *
     * @param  table       Table to be rendered
     * @param  value       Attributes and content to render with
     * @param  isSelected  Determines if the cell is selected
     * @param  hasFocus    Determines if the cell has the focus
     * @param  row         Row of the cell to be rendered
     * @param  column      Column of the cell to be rendered
     */
    public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus,
            int row, int column)
    {
        // The component is reused for every cell, so text left over from an earlier hidden cell is
        // cleared.
        if ( !isVisible() ) {
            setText("");
        }
        setRendererSelected(isSelected);
        setEnabled(true);
        
        if (value != null) {
            // A non-null value must be a GuiEditableComponentI, or the cast fails.
            GuiEditableComponentI obj=(GuiEditableComponentI)value;

            // The button is placed inside the field only in the focused
            // last column of the table
            TableColumnModel tcm = table.getColumnModel();
            int lastColumn = tcm.getColumnCount() - 1;
            // Only the focused cell in the last column draws the button inside the field.
            if (column == lastColumn && hasFocus) {
                setButtonInsideField(true);
            } else {
                setButtonInsideField(false);
            }
            obj.setupComponent(this); // can set invisible
            // setupComponent may have hidden the field; if so, text, icon and enabled state are
            // cleared so the cell stays blank.
            if (!isVisible()) {
                setText("");
                removeSapIcon();
                setEnabled(false);
            }
            if ( T.race("STCR") ) {
                T.race("STCR", "Start Renderer at " + row + ", " + column);
            }
        }
        else {
            if ( T.race("STCR") ) {
                T.race("STCR", "Start Renderer at " + row + ", " + column + "whis is null");
            }
            // A null value renders an empty, hidden and disabled cell.
            setVisible(false);
            setText("");
            setEnabled(false);
        }
        return this;
    }


    public Component getTableCellEditorComponent(JTable table, Object value,
            boolean isSelected, int row, int column)
    {
        if ( T.race("STCE") ) {
            T.race("STCE", "Start Editor at " + row + ", " + column);
        }
        if ( !isVisible() ) {
            setText("");
            removeSapIcon();
            setVisible(false);
        }
        setRendererSelected(isSelected);
        setEnabled(true);
        if (value != null) {
            GuiEditableComponentI obj=(GuiEditableComponentI)value;
            // The button is placed inside the field in the last column
            TableColumnModel tcm = table.getColumnModel();
            int lastColumn = tcm.getColumnCount() - 1;
            // Unlike the renderer, focus is not checked here. The flag is not cleared for other
            // columns; endEdit() clears it.
            if (column == lastColumn) {
                setButtonInsideField(true);
            }
            // Stored before listeners are attached, so the FocusHandler can forward focus events
            // from the start of editing.
            mEditableComponent = obj;
            obj.editorStarted(this);
            attachListeners(obj);
            obj.setupComponent(this); // can set invisible
            if (!isVisible()) {
                setText("");
                removeSapIcon();
                setVisible(false);
                setEnabled(false);
            }
        }
        else {
            if ( T.race("STCR") ) {
                T.race("STCR", "Start editor at " + row + ", " + column + "which is null");
            }
            setVisible(false);
            setText("");
            setEnabled(false);
        }
        return this;
    }
    
    // listeners are attached when editing starts
    private void attachListeners(GuiVComponentI c)
    {
        addKeyListener(c);
        addMouseListener(c);
        addFocusListener(mFocusHandler);
    }


    private void detachListeners(GuiVComponentI c)
    {
        removeKeyListener(c);
        removeMouseListener(c);
        removeFocusListener(mFocusHandler);
    }


    public void addCellEditorListener(CellEditorListener l) {
        listenerList.add(CellEditorListener.class, l);
    }

    public void removeCellEditorListener(CellEditorListener l) {
        listenerList.remove(CellEditorListener.class, l);
        // Removing any cell editor listener also ends the current edit.
        endEdit();
    }
    
    public Object getCellEditorValue() {
        // The field itself is the value; the edited component reads its content.
        return this;
    }
    
    public boolean isCellEditable(EventObject anEvent) {
        return true;
    }

    public boolean shouldSelectCell(EventObject anEvent) {
        // Don't select editing cell
        return false;
    }
    
    // while editing is being stopped, the field does not report itself as focus owner
    private boolean stopCellEditing = false;
    public boolean isFocusOwner() {
        // While editing is being stopped or canceled, the field does not report itself as focus
        // owner, even if it still holds focus.
        if (stopCellEditing)
          return false;
        return super.isFocusOwner();
    }
    
    protected void endEdit() {
        if (mEditableComponent != null) {
            setButtonInsideField(false);
            hideButton();
            // Passing null forwards the focus loss but skips the container check in focusLost, so
            // stopCellEditing is not re-entered.
            mFocusHandler.focusLost(null);
            detachListeners(mEditableComponent);
            mEditableComponent.editorStopped(this);
            // Cleared last. The null guard then makes any further endEdit() call do nothing until
            // editing starts again.
            mEditableComponent=null;
            if (mComboButton != null) {
               if (mComboButton.getParent() != null)
                   removeF4Button();
            }
        }
    }

    public boolean stopCellEditing() {
        // The flag covers both endEdit() and the listener notification, and is reset afterwards.
        stopCellEditing = true;
        endEdit();
        if ( T.race("STCE") ) {
            T.race("STCE", "Editing stopped");
        }
        fireEditingStopped();
        stopCellEditing = false;
        return true;
    }

    public void cancelCellEditing() {
        stopCellEditing = true;
        endEdit();
        if ( T.race("STCE") ) {
            T.race("STCE", "Editing canceled");
        }
        fireEditingCanceled();
        stopCellEditing = false;
    }

    protected void fireEditingStopped() {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length-2; i>=0; i-=2) {
            if (listeners[i]==CellEditorListener.class) {
                if (changeEvent == null)
                    changeEvent = new ChangeEvent(this);
                ((CellEditorListener)listeners[i+1]).editingStopped(changeEvent);
            }
        }
    }
    
    protected void fireEditingCanceled() {
        // Guaranteed to return a non-null array
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first, notifying
        // those that are interested in this event
        for (int i = listeners.length-2; i>=0; i-=2) {
            // Same pair walk as fireEditingStopped, with the same shared ChangeEvent.
            if (listeners[i]==CellEditorListener.class) {
                if (changeEvent == null)
                    changeEvent = new ChangeEvent(this);
                ((CellEditorListener)listeners[i+1]).editingCanceled(changeEvent);
            }
        }
    }
    
    
    /**
     * Forwards focus events to the edited component
     */
    
    protected class FocusHandler implements FocusListener
    {
        public void focusGained(FocusEvent e)
        {
            if ( T.race("TFOCUS") ) {
                T.race("TFOCUS", "SAPCTextFieldRenderer gained focus: " + getText());
            }
            if (mEditableComponent != null)
                mEditableComponent.focusGained(e);
        }
        
        public void focusLost(FocusEvent e)
        {
            if ( T.race("TFOCUS") ) {
                T.race("TFOCUS", "SAPCTextFieldRenderer lost focus: " + getText());
            }
            if (mEditableComponent != null)
                mEditableComponent.focusLost(e);
            // if focus is lost to a SAPTable, do not stop cell editing
            if (e != null && !(e.getOppositeComponent() instanceof SAPTable))
            {
                // if focus moves to another table container, stop cell editing
                Component source = e.getComponent();
                Component opposite = e.getOppositeComponent();
                SAPFocusContainerI ctc = DefaultTableActions.getTableContainer(source);
                SAPFocusContainerI otc = DefaultTableActions.getTableContainer(opposite);
                // Editing stops only when focus moves into a different table container. A null
                // target container keeps editing.
                if (ctc != otc && otc != null)
                    stopCellEditing();
            }
        }
    }
}
