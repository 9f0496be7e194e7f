/*
 * Draws a Grid's calendar header cells as JButtons and lets them be clicked. Rows up to the grid's
 * frozen-row count get one button and other rows a second; a third serves as the editor, which
 * ends editing as soon as the mouse is released and yields no value, so a click shows a pressed
 * button without changing data. setupButton dresses each button from the cell's GridCellStyle and
 * takes the fallback tooltip from the grid, which must be a CalDateNavigator.
 */
package com.sap.components.controls.calendar2;

import com.sap.platin.base.control.grid.AbstractGridCell;
import com.sap.platin.base.control.grid.Grid;
import com.sap.platin.base.control.grid.GridCellStyle;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

/**
 * Headercells for vertical and horizontal headers.
 */
public class HeaderCell extends AbstractGridCell
{
    private JButton mColHeader = new JButton();

    private JButton mRowHeader = new JButton();

    private JButton mEditor;
           

    /**
     * Creates a new header cell
     * 
     */
    public HeaderCell()
    {
        // Zero margins leave the whole cell to the text.
        mColHeader.setMargin(new Insets(0, 0, 0, 0));
        mRowHeader.setMargin(new Insets(0, 0, 0, 0));
        mEditor = new JButton();
        // Releasing the mouse ends editing at once, so editing lasts only while the button is
        // pressed.
        mEditor.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
                cancelCellEditing();
            }
        });
        mEditor.setMargin(new Insets(0, 0, 0, 0));
        
        mColHeader.setOpaque(true);
        mRowHeader.setOpaque(true);
        mEditor.setOpaque(true);

        // Not focusable, so keyboard focus stays with the grid while the editor shows.
        mEditor.setFocusable(false);
    }

    public Object getCellEditorValue() {
        // Header cells hold no editable value.
        return null;
    }



    public Component getGridCellEditorComponent(Grid grid, GridCellStyle style,
            boolean isSelected, int row, int column) {
        // The editor is drawn as the current cell and never as hovered.
        setupButton(mEditor, grid, row, column, true, false, style);
        return mEditor;
    }

    public Component getGridCellRendererComponent(Grid grid, GridCellStyle style, boolean isSelected, boolean hasFocus,
            boolean isCurrent, int row, int col) {
        // Reads hover state from the grid and passes it to the full overload.
        return getGridCellRendererComponent(grid, style, isSelected, hasFocus, isCurrent, grid.isHoverCell(row, col), row, col);
    }

    public Component getGridCellRendererComponent(Grid grid, GridCellStyle style,
            boolean isSelected, boolean hasFocus, boolean isCurrent,
            boolean isHover, int row, int col) {
        // Rows up to and including index getFrozenRows() use the column-header button; all other
        // rows use the row-header button.
        JButton renderer = row <= grid.getFrozenRows()? mColHeader: mRowHeader;
        setupButton(renderer, grid, row, col, isCurrent, isHover, style);
        return renderer;
    }

    private void setupButton(JButton button, Grid grid, int row, int col,
            boolean isCurrent, boolean isHover, GridCellStyle style) {

        button.setFont(style.getFont());
        // Throws ClassCastException unless the grid is a CalDateNavigator.
        CalDateNavigator navigator = (CalDateNavigator) grid;
        
        button.putClientProperty("flavour",
                "HeaderStandAloneMiddle");
        button.putClientProperty("VerticalOrientation", (style.getIntUserAttribute((byte)11) != 0));
        // The rollover flag gives the shared renderer button its hover look for this cell only.
        button.getModel().setRollover(isHover);
        button.setHorizontalAlignment(style.getHorizontalAlignment());
        button.setVerticalAlignment(style.getVerticalAlignment());
        button.setFont(Resource.getFont(style.getIntUserAttribute((byte)20)));

        button.setText(style.getValue());

        String tooltip = style.getStringUserAttribute((byte)12);
        // An empty style tooltip falls back to the navigator's per-cell default.
        button.setToolTipText(tooltip.length()>0 ? tooltip : navigator.getDefaultTooltip(row, col));
    }

    public boolean isCellEditable(Grid grid, GridCellStyle style, int row, int column,
                                  MouseEvent e) {
        // Both overloads return true, so every header cell opens its editor on any mouse or key
        // event the grid asks about.
        return true;
    }

    public boolean isCellEditable(Grid grid, KeyEvent ke) {
        return true;
    }
}
