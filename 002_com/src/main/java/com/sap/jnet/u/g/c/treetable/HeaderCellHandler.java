/*
 * Renders and edits header cells of a JTreeTable, both column headers and row headers. It keeps a
 * single Renderer and a single Editor and reconfigures them for each cell, applying the table's
 * standard header custom first and its default header custom second. Colours and borders come from
 * UIManager in initDefaults and are read again on updateUI. For row headers, a "flavour" client
 * property follows the row's selection, and in isUR mode the selected and unselected backgrounds
 * and borders from UIManager are also applied.
 */
package com.sap.jnet.u.g.c.treetable;

import com.sap.jnet.u.U;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.TableModelEvent;

public class HeaderCellHandler extends AbstractCellHandler
{
    private JTreeTable treeTable;

    private Renderer renderer;
    private Editor editor;

    /**
     * Header border from UIManager, set on every cell when the table is not in isUR mode.
     */
    private Border defaultBorder;

    /**
     * These four come from UIManager row-header keys and are used only in isUR mode. A key missing
     * from the look and feel gives null, and a null entry is skipped when rendering.
     */
    private Color rowHeaderSelBackground;
    private Color rowHeaderUnselBackground;
    private Border rowHeaderSelBorder;
    private Border rowHeaderUnselBorder;
    
    private static class Renderer extends JLabel implements ITableHeader
    {
        /**
         * The JLabel's gap from before its first change; -1 until setIconTextGap first runs.
         */
        private int defaultIconTextGap_;
        private final HeaderCellHandler handler;
        
        private Renderer(HeaderCellHandler handler)
        {
            this.handler = handler;
            defaultIconTextGap_ = -1;
        }
        
        public void setIconTextGap(int i)
        {
            // A negative argument restores the cached original. With JLabel's default of 4: the
            // first call with -1 caches 4 and sets 4, a later call with 10 sets 10, and a further
            // -1 sets 4 again.
            if (defaultIconTextGap_ < 0) defaultIconTextGap_ = getIconTextGap();
            
            if (i < 0) i = defaultIconTextGap_;
            
            super.setIconTextGap(i);
        }
        
        public Dimension getPreferredSize()
        {
            Dimension pSize = super.getPreferredSize();
            Border border = getBorder();
            Insets margin = null;
            
            if (border != null)
            {
                margin = border.getBorderInsets(this);
            }
    
            if (margin != null)
            {
                // Border insets are added on top of the label's preferred size, plus 3 pixels of
                // width. Example: 50x16 with 2-pixel insets on every side becomes 54x20, then
                // 57x20.
                pSize.width += margin.left + margin.right;
                pSize.height += margin.top + margin.bottom;
            }
 
            pSize.width  += 3;
    
            return pSize;
        }
    }
    
    /**
     * The JLabel methods the handler calls on its renderer; Renderer gets all of them from JLabel.
     */
    interface ITableHeader extends IHandlerComponent
    {
        void setEnabled(boolean enabled);
        void setText(String text);
        void setIcon(Icon icon);
        void setIconTextGap(int iconTextGap);
        void setBorder(Border border);
        void putClientProperty(Object key, Object value);
    }
    
    public HeaderCellHandler(JTreeTable table)
    {
        treeTable = table;
        
        renderer = new Renderer(this);
        editor = new Editor();

        // Runs after both components exist, because it configures the renderer.
        initDefaults();
    }
    
    public void updateUI()
    {
        // The null checks let this run even when the components have not been created yet.
        if (renderer != null) renderer.updateUI();
        if (editor   != null) editor.updateUI();
        
        initDefaults();
    }

    private void initDefaults()
    {
        renderer.setOpaque(true);
        defaultBorder = UIManager.getBorder("TableHeader.cellBorder");

        rowHeaderSelBackground = UIManager.getColor("TableRowHeader.selBackground");
        rowHeaderUnselBackground = UIManager.getColor("TableRowHeader.unselBackground");
        rowHeaderSelBorder = UIManager.getBorder("TableRowHeader.selBorder");
        rowHeaderUnselBorder = UIManager.getBorder("TableRowHeader.unselBorder");
    }
    
    public Component getTableCellEditorComponent
    (
    	JTable table,
        Object value,
        boolean isSelected,
        int row,
        int column
    )
    {
        // The standard custom is applied first and the default custom second.
        applyCustom(editor, treeTable.getStandardHeaderCustom());
        applyCustom(editor, treeTable.getDefaultHeaderCustom());

        String text = null;
        
        // Any value that is not an IUserObject, including null, leaves the editor with null text.
        if (value != null && value instanceof IUserObject)
        {
            text = ((IUserObject)value).getText();
        }
        
        editor.setText(text);
        
        return editor;
    }

    public Object getCellEditorValue()
    {
        return editor.getText();
    }
    
    public Component getTableCellRendererComponent
    (
        JTable table,
        Object value,
        boolean isSelected,
        boolean hasFocus,
        int row,
        int column
    )
    {
        applyCustom(renderer, treeTable.getStandardHeaderCustom());
        applyCustom(renderer, treeTable.getDefaultHeaderCustom());
        
        Icon icon = null;
        String text = null;

        // The renderer is shared by every header cell, so the gap is reset to its original here;
        // otherwise a custom gap from one cell would carry over to the next.
        renderer.setIconTextGap(-1);
        
        if (value != null && value instanceof IUserObject)
        {
        	table.convertColumnIndexToModel(column);
            text = ((IUserObject)value).getText();
            ICustom _custom = ((IUserObject)value).getCustom();
            
            if (_custom != null)
            {
                icon = _custom.getIcon();
                
                // The custom gap is used only when there is an icon and U.isString accepts the
                // text; otherwise the gap reset above stays.
                if (icon != null && U.isString(text))
                {
                    renderer.setIconTextGap(_custom.getIconTextGap());
                }
            }
        }

        renderer.setText(text);
        renderer.setIcon(icon);
        
        // Outside isUR mode every cell gets the UIManager header border; in isUR mode only the
        // row-header branch below sets a border.
        if( ! treeTable.isUR() )
        {
            renderer.setBorder(defaultBorder);
        }
        
        renderer.setEnabled(treeTable.getTableHeader().isEnabled());

        // Any row other than HEADER_ROW is a row-header cell for that table row.
        if (row != TableModelEvent.HEADER_ROW)
        {
            boolean rowSelected = treeTable.isRowSelected(row); 
            
            // The flavour value depends on whether the row is selected.
            if (rowSelected)
            {
                renderer.putClientProperty("flavour","RowSelectionButton");
            }
            else
            {
                renderer.putClientProperty("flavour", "RowSelectionButtonSelected");
            }
        
            if (treeTable.isUR())
            {
	            // Only non-null UIManager entries are applied; a missing one leaves whatever this
	            // shared renderer had from the previous cell.
	            if( rowSelected )
	            {
	              if( rowHeaderSelBackground != null )
	              {
	                renderer.setBackground(rowHeaderSelBackground);
	              }
	              if( rowHeaderSelBorder != null )
	              {
	              	renderer.setBorder(rowHeaderSelBorder);
	              }
	            }
	            else
	            {
	              if( rowHeaderUnselBackground != null )
	              {
	                renderer.setBackground(rowHeaderUnselBackground);
	              }
	              if( rowHeaderUnselBorder != null )
	              {
	              	renderer.setBorder(rowHeaderUnselBorder);
	              }
	            }
            }
        }
        else
        {
            // Column header cells get a single fixed flavour.
            renderer.putClientProperty("flavour", "HeaderStandAloneMiddle");
        }

        return renderer;
    }
}
