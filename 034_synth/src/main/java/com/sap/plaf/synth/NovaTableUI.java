/*
 * Supplies the table delegate. It keeps a "flavour" client property on either the table or its
 * grandparent to say which of them carries the table border, and refreshes it at install time, on
 * ancestor changes and on container events. It also computes the focus rectangle for the lead
 * cell, reports focus to NovaFocusPaintManager after painting, and paints the visible cells column
 * by column, leaving out a column being dragged.
 */
package com.sap.plaf.synth;

import com.sap.plaf.common.LookAndFeelUtil;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ContainerEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The Nova table delegate.
 *
 */
public class NovaTableUI extends SynthTableUI implements NovaFocusRectI {

	public static ComponentUI createUI(JComponent c) {
		return new NovaTableUI();
	}
	protected void installDefaults() {
		super.installDefaults();
		// updateBorder finds the grandparent from the table itself, so the second argument does
		// not change the outcome.
		updateBorder(null, table.getParent());
		table.setFont(UIManager.getFont("Table.font"));
	}
    public void propertyChange(PropertyChangeEvent event) {
    	super.propertyChange(event);
    	String propName = event.getPropertyName();
    	// Swing fires "ancestor" when the table gains or loses a parent; the old and new values
    	// are those parents, so the old one's flavour can be cleared.
    	if ("ancestor".equals(propName)) {
    		updateBorder((Component)event.getOldValue(), (Component)event.getNewValue()); 
   		}
    }
    public void componentAdded(ContainerEvent e) {
    	updateBorder(null, e.getContainer());
   	}
    public void componentRemoved(ContainerEvent e) {
    	// resets the flavour of the container a component was removed from
    	if (e.getContainer() instanceof JComponent)
    		((JComponent)e.getContainer()).putClientProperty("flavour", null);
   	}
	/**
	 * Resets the flavour property of the old parent if it was marked as table parent.
	 * If the table's grandparent is a JComponent, the grandparent gets the table
	 * border and the table itself none; otherwise the table shows the border.
	 */
	protected void updateBorder(Component oldValue, Component newValue) {
		if (oldValue != null && oldValue instanceof JComponent) {
			JComponent comp = (JComponent)oldValue;
			Object flavour = ((JComponent)oldValue).getClientProperty("flavour");
			if ("tableParent".equals(flavour))
				comp.putClientProperty("flavour", null);
		}
		
		// A table typed "noStyle" clears its own flavour and leaves its grandparent untouched.
		if ("noStyle".equals(table.getClientProperty("type"))) {
			table.putClientProperty("flavour", null);
			return;
   		}
		// With no parent, parent stays null, the instanceof test fails and the table marks itself
		// as carrying the border.
		Component parent = table.getParent();
		if (parent != null)
			parent = parent.getParent();
		if (parent instanceof JComponent) {
			((JComponent)parent).putClientProperty("flavour", "tableBorder");
			// The grandparent is flagged to draw the border, so the table's own border is removed.
			table.setBorder(null);
			table.putClientProperty("flavour", null);
		} else
			table.putClientProperty("flavour", "tableBorder");
	}
    /**
     * For a file list with a lead cell, the rectangle is narrowed to the rendered content, so a
     * preferred width of 60 gives 64. Otherwise the full cell rectangle is used.
     */
    public Rectangle getFocusRect(JComponent c) {
    	int rowIsLead    = table.getSelectionModel().getLeadSelectionIndex();
    	int colIsLead = table.getColumnModel().getSelectionModel().getLeadSelectionIndex();
    	if (Boolean.TRUE.equals(table.getClientProperty("Table.isFileList")) && rowIsLead > -1 && colIsLead > -1) {
    		TableCellRenderer renderer = table.getCellRenderer(rowIsLead, colIsLead);
    		Component component = table.prepareRenderer(renderer, rowIsLead, colIsLead);
    		Rectangle rect = table.getCellRect(rowIsLead, colIsLead, false);
    		rect.width = component.getPreferredSize().width + 4;
    		return LookAndFeelUtil.getScreenBoundsFromParent((table), rect);
    	} else
    		return LookAndFeelUtil.getScreenBoundsFromParent((table), table.getCellRect(rowIsLead, colIsLead, false));
    }
	/* (non-Javadoc)
	 * @see javax.swing.plaf.basic.BasicTableUI#paint(java.awt.Graphics, javax.swing.JComponent)
	 */
	protected void paint(SynthContext context, Graphics g) {
			super.paint(context, g);

			// Only a focused table asks the focus manager to check it, and only after the cells
			// are drawn.
			if (table.hasFocus())
				NovaFocusPaintManager.getCurrentManager().checkFocusedComponent(table);
	}
    /**
     * Each cell's width is the column width minus the column margin when the width is positive.
     * Widths 80 and 100 with margin 1 give cells 79 and 99 wide, at offsets 0 and 80 from the
     * first cell.
     */
    protected void paintCells(
        SynthContext context, Graphics g, int rMin, int rMax, int cMin, int cMax) {
        JTableHeader header = table.getTableHeader();
        TableColumn draggedColumn = (header == null) ? null : header.getDraggedColumn();

        TableColumnModel cm = table.getColumnModel();
        int columnMargin = cm.getColumnMargin();

        Rectangle cellRect;
        TableColumn aColumn;
        int columnWidth;

        if (table.getComponentOrientation().isLeftToRight()) {
            for(int row = rMin; row <= rMax; row++) {
                    cellRect = table.getCellRect(row, cMin, false);
                for(int column = cMin; column <= cMax; column++) {
                    aColumn = cm.getColumn(column);
                    columnWidth = aColumn.getWidth();
                    cellRect.width = columnWidth - (columnWidth > 0 ? columnMargin : 0);
                                if (aColumn != draggedColumn) {

                    // With the "calcCellRect" client property true, the painted cell's rectangle
                    // comes straight from getCellRect instead of the stepped one.
                    if (Boolean.TRUE.equals(table.getClientProperty("calcCellRect")))
                    	cellRect = table.getCellRect(row, column, false);
                                    paintCell(context, g, cellRect, row, column);
                                }
                    // x advances even for the dragged column, so the columns after it keep their
                    // places.
                    cellRect.x += columnWidth;
                }
            }
        } else {
            for(int row = rMin; row <= rMax; row++) {
                    cellRect = table.getCellRect(row, cMin, false);
                    // Right to left, the first column's rectangle is already correct, and each
                    // later column moves left by its own width.
                    aColumn = cm.getColumn(cMin);
                if (aColumn != draggedColumn) {
                    columnWidth = aColumn.getWidth();
                    cellRect.width = columnWidth - (columnWidth > 0 ? columnMargin : 0);
                    paintCell(context, g, cellRect, row, cMin);
                }
                for(int column = cMin+1; column <= cMax; column++) {
                    aColumn = cm.getColumn(column);
                    columnWidth = aColumn.getWidth();
                    cellRect.width = columnWidth - (columnWidth > 0 ? columnMargin : 0);
                    cellRect.x -= columnWidth;
                                if (aColumn != draggedColumn) {
                                    paintCell(context, g, cellRect, row, column);
                                }
                }
            }
        }

        // Paint the dragged column if we are dragging.
        if (draggedColumn != null) {
            // The dragged column is painted after all other cells, shifted by the header's drag
            // distance.
            paintDraggedArea(context, g, rMin, rMax, draggedColumn, header.getDraggedDistance());
        }

        // Remove any renderers that may be left in the rendererPane.
        rendererPane.removeAll();
    }
}
