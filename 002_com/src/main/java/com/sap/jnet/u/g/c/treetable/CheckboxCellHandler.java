package com.sap.jnet.u.g.c.treetable;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JCheckBox;
import javax.swing.JTable;

/** Renderer for Checkboxes.
    CheckboxCellHandler gets used for a cell if the value
    of the cell is a CheckboxUserObject */
public class CheckboxCellHandler extends DefaultCellHandler
{
    /**
     * One instance is shared by every checkbox cell, so each use sets all of its state again.
     */
    private class Renderer extends JCheckBox implements IHandlerComponent
    {
        public void setHorizontalAlignment(int alignment)
        {
            // Ignores the requested alignment so the box always stays centred in its cell.
            super.setHorizontalAlignment(CENTER);
        }
        
        public void paint(Graphics g)
        {
            super.paint(g);
            // Focus is painted over the box, since the checkbox itself has no focus border.
            CheckboxCellHandler.this.testFocus(this, g);
        }
    };

    /** Implement own focus painting within paint(g) of renderer */
    void testFocus(Component cmp, Graphics g)
    {
        if ((focusBorder != null) && (focused))
        {            
            focusBorder.paintBorder(cmp, g, 0, 0, cmp.getWidth(), cmp.getHeight());
        }
    }

    /** the checkbox renderer */
    private Renderer renderer_ = null;
        
    /** Row of the actual rendered instance of this class */
    int row;
    
    /** Adapt delegate and return true if correct  */
    private boolean adaptDelegate(JTable table, Object value, int row, int column, boolean isSelected)
    {
        // Assumes every cell value is an ITreeTableNode; any other value gives a
        // ClassCastException.
        IUserObject uo = ((ITreeTableNode)value).getUserObject(column);
        boolean isCheckboxCell = uo instanceof CheckboxUserObject;
        if (isCheckboxCell)
        {
            CheckboxUserObject cbUo = (CheckboxUserObject) uo;
            renderer_.setSelected(cbUo.isChecked());
            // Custom colours are applied before the disabled and selection colours, which then
            // override them.
            applyCascadingCustom(renderer_, value, column);
            
            // disable read only columns
            if (!cbUo.isEditable() && ((JTreeTable)table).getShowReadOnlyAsDisabled())
            {
                renderer_.setForeground(disabledForeground);
                renderer_.setBackground(disabledBackground);
                renderer_.setEnabled(false);
            }
            else
            {
                // Resets the enabled state left over from an earlier read-only cell rendered with
                // the same instance.
                renderer_.setEnabled(true);
            }

            // not only selection background, but also foreground 
            // has to be modified depending on whether the cell is the  
            // current cell of a table, or just selected as a part of a row;
            if (isSelected && !((JTreeTable)table).useCustomSelectionColors())
            {
                
                // always use the selection background color
                Object useSelFgColorProperty = table.getClientProperty("useSelectionForeground");
                
                // foreground color should be adjusted only for currently  
                // selected cell;  
                if (Boolean.TRUE.equals(useSelFgColorProperty))
                    renderer_.setForeground(selectionForeground);
                renderer_.setBackground(selectionBackground);
            }
        }
        return isCheckboxCell;
    }
    
    /**
     * Returns the Checkbox as the renderer component
     * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        this.focused = hasFocus;
        this.row = row;
        
        // The user object is looked up by model column, so moving columns in the view does not
        // change which value is shown.
        int modelColumn = table.convertColumnIndexToModel(column);
        if (adaptDelegate(table, value, row, modelColumn, isSelected))
        {
            return renderer_;            
        }
        // For cells that are not checkboxes, rendering falls back to the default handler.
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }

    /**
     * @see javax.swing.table.TableCellEditor#getTableCellEditorComponent
     */
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
                                                    int row,
                                                    int column)
    {
        // An edited cell always paints the focus border.
        this.focused = true;
        this.row = row;
        
        int modelColumn = table.convertColumnIndexToModel(column);
        if (adaptDelegate(table, value, row, modelColumn, isSelected))
        {
            return renderer_;            
        }
        return super.getTableCellEditorComponent(table, value, isSelected, row, column);
    }
    
    /**
     * @see javax.swing.CellEditor#getCellEditorValue
     */
    public Object getCellEditorValue()
    {
        // Returns "TRUE" or "FALSE", the form CheckboxUserObject.setText reads back.
        if (renderer_ != null)
            return CheckboxUserObject.getValueAsString(renderer_.isSelected());
        return super.getCellEditorValue();
    }

    /**
     * Initialize the cell renderers.
     */
    public void updateUI()
    {
        super.updateUI();
        if (renderer_ == null)
        {
            // Created once, then kept through later look-and-feel changes and only updated.
            renderer_ = new CheckboxCellHandler.Renderer();
        }
        renderer_.updateUI();
        renderer_.setOpaque(true);
    }
}
