/*
 * Renders and edits a grid cell as a check box whose value is the string "1" or "0". Two
 * CheckBoxControl panels are kept: the renderer is reconfigured from the cell style on every
 * paint, and the editor is set up the same way but has this cell as its action listener, so a
 * toggle is reported through fireCellButtonClicked. Editing by mouse starts only on a release over
 * the current cell, and the inner check box arms itself on such a release so that the same click
 * toggles it. A small layout manager places the box by the style's horizontal alignment and
 * centers it vertically.
 */
package com.sap.components.controls.advancedGrid;

import com.sap.platin.base.control.grid.AbstractGridCell;
import com.sap.platin.base.control.grid.Grid;
import com.sap.platin.base.control.grid.GridCellControl;
import com.sap.platin.base.control.grid.GridCellStyle;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * The class contains the Grid Cell for check box
 */
public class CheckBoxGridCell extends AbstractGridCell implements ActionListener {

    /**
     * Reconfigured for each painted cell; it has no action listener, so clicking a rendered cell
     * never fires anything.
     */
    private CheckBoxControl mCellRenderer;
    /**
     * Shown only for the cell being edited; the constructor registers this cell as its action
     * listener, so its toggles reach actionPerformed.
     */
    private CheckBoxControl mCellEditor;

    /**
     * Creates a new instance of <code>CheckBoxGridCell<code>
     */
    public CheckBoxGridCell() {
        mCellRenderer = new CheckBoxControl();
        mCellEditor = new CheckBoxControl();
        mCellEditor.addActionListener(this);
    }

    /**
     * The get cell editor component method.
     */
    public Component getGridCellEditorComponent(Grid grid, GridCellStyle style,boolean isSelected, int row, int column) {
        // Unlike the renderer, the editor always takes the grid's focus background rather than the
        // selection-dependent cell background.
        mCellEditor.setup(style);
        mCellEditor.setBackground(grid.getFocusBackground());
        SapGridStyles.setupCellBorder(mCellEditor, grid, style, true, false, true);
        return mCellEditor;
    }

    /**
     * The get cell renderer method.
     */
    public Component getGridCellRendererComponent(Grid grid, GridCellStyle style, boolean isSelected, boolean hasFocus, boolean isCurrent, int row, int column) {
        mCellRenderer.setup(style);
        mCellRenderer.setBackground(SapGridStyles.getCellBackground(grid,style, hasFocus, isSelected, isCurrent));
        SapGridStyles.setupCellBorder(mCellRenderer, grid, style, true, isCurrent, false);
        return mCellRenderer;
    }

    /**
     * If the cell is editable, returns true.
     * If it is in any other modes, like ReadOnly, returns false.
     */
    public boolean isCellEditable(Grid table,GridCellStyle cellStyle, int row, int col, MouseEvent me) {
        // Editing is refused for any read-only or disabled state and for any cell other than the
        // grid's current cell, so a click on another cell cannot start editing there.
        if ((table.isReadOnly()) || (cellStyle.isReadOnly()) || (!cellStyle.isEnabled()) ||
                               row != table.getCurrentCellRow() || col != table.getCurrentCellCol()){            
            return false;
        }
        // Only a mouse release starts editing; a press or drag on the current cell returns false.
        return (me.getID()==MouseEvent.MOUSE_RELEASED);
    }

    /**
     * The get cell editor value method.
     */
    public Object getCellEditorValue() {
        // Reports the editor's state as "1" when checked and "0" otherwise, the same encoding that
        // convertTextToValue accepts.
        return mCellEditor.isSelected()?"1":"0";
    }

    /**
     * The action perform method.
     */
    public void actionPerformed(ActionEvent e) {
        // Each toggle of the editor's check box is forwarded as a cell-button-clicked event
        // carrying the original action event.
        fireCellButtonClicked(e);
    }
    
    /* (non-Javadoc)
     * @see com.sap.platin.base.control.grid.AbstractGridCell#convertTextToValue(java.lang.String, int, int, com.sap.platin.base.control.grid.GridCellStyle)
     */
    public String convertTextToValue(String text, int row, int col, GridCellStyle oldStyle) {
        // Only the exact strings "1" and "0" pass; any other text, including " 1" or null, becomes
        // the empty string.
        return ("1".equals(text) || "0".equals(text))?text:"";
    }

    /**
     * The internal class defines the Check box cell control.
     */
    class CheckBoxControl extends JPanel implements GridCellControl{
        private CustomCheckBox mCheckBox;

        /**
         * Creates a new instance of <code>CheckBoxControl<code>
         */
        public CheckBoxControl(){
            // The check box is borderless, transparent and not focusable, so the opaque panel
            // paints the cell background; the custom layout then positions the box inside the
            // panel.
            mCheckBox = new CustomCheckBox();
            mCheckBox.setBorder(null);
            mCheckBox.setOpaque(false);
            mCheckBox.setFocusable(false);
            setOpaque(true);
            putClientProperty("DoNotFrog", Boolean.TRUE);            
            setLayout(new CheckBoxCellLayout());
            add(mCheckBox);
        }

        /**
         * The add action listener method.
         */
        public void addActionListener(ActionListener l) {
            mCheckBox.addActionListener(l);
        }

        /**
         * The remove action listener method.
         */
        public void removeActionListener(ActionListener l){
            mCheckBox.removeActionListener(l);
        }

        /**
         * The is selected method. Returns true, if the check box is selected.
         */
        public boolean isSelected(){
            return mCheckBox.isSelected();
        }

        /**
         * The setup method to display check box.
         */
        public void setup(GridCellStyle cellStyle){
            // The style's alignment code selects the value that CheckBoxCellLayout multiplies by
            // the free width: 2 gives 0.0, 0 gives 0.5 and 4 gives 1.0; any other code keeps the
            // 0.0 that is set first.
            int align = cellStyle.getHorizontalAlignment();
            mCheckBox.setAlignmentX(0.0F);
            switch (align) {
                case 2:
                    mCheckBox.setAlignmentX(0.0F);
                    break;
                case 0:
                    mCheckBox.setAlignmentX(0.5F);
                    break;
                case 4:
                    mCheckBox.setAlignmentX(1.0F);
                    break;
                default:
                    break;
            }
            // The box is checked only when the style's int value is exactly 1. It is shown
            // disabled only when the style is disabled and its user attribute 8 is 0; a disabled
            // style with a nonzero attribute 8 still shows an enabled box.
            boolean isChecked = cellStyle.getIntValue() == 1;
            boolean isDisabled = (cellStyle.isEnabled()) ? 
                    false : (cellStyle.getIntUserAttribute((byte) 8) == 0);
            mCheckBox.setSelected(isChecked);
            mCheckBox.setEnabled(!isDisabled);
            // Invalidated so that the next validation lays the box out again with the new
            // alignment.
            invalidate();            
        }
        /**
         * Lays out only the panel's first child; the add and remove callbacks stay empty because
         * the child is read from the container on every call.
         */
        class CheckBoxCellLayout implements LayoutManager2 {
            private Dimension maxSize = new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
            public void addLayoutComponent(Component comp, Object constraints) {
            }
            public float getLayoutAlignmentX(Container target) {
                return 0f;
            }
            public float getLayoutAlignmentY(Container target) {
                return 0f;
            }
            public void invalidateLayout(Container target) {
            }
            public Dimension maximumLayoutSize(Container target) {
                return maxSize;
            }
            public void addLayoutComponent(String name, Component comp) {
            }
            /**
             * Places the child at its preferred size inside the insets, offset horizontally by its
             * alignment and centered vertically. Example: a 40x20 panel with 1-pixel insets and a
             * 14x14 box at alignment 0.5 leaves an inner area of 38x18, so x = 1 + (38 - 14) * 0.5
             * = 13 and y = 1 + (18 - 14) / 2 = 3. A cell smaller than the box gives negative
             * offsets.
             */
            public void layoutContainer(Container parent) {
                Insets insets = parent.getInsets();
                int x = insets.left;
                int y = insets.top;
                int width = parent.getWidth() - x - insets.right;
                int height = parent.getHeight() - y - insets.bottom;
                if (parent.getComponentCount() > 0) {
                    Component c = parent.getComponent(0);
                    Dimension preferredSize = c.getPreferredSize();
                    float ax = c.getAlignmentX();
                    x += (int) ((width - preferredSize.width) * ax);
                    y += (height - preferredSize.height) / 2;
                    c.setBounds(x, y, preferredSize.width, preferredSize.height);
                }
            }
            /**
             * Insets plus the child's minimum size, or only the insets when the panel is empty.
             */
            public Dimension minimumLayoutSize(Container parent) {
                Insets insets = parent.getInsets();
                int width = insets.left + insets.right;
                int height = insets.top + insets.bottom;
                if (parent.getComponentCount() > 0) {
                    Dimension compMinSize = parent.getComponent(0).getMinimumSize();
                    width += compMinSize.width;
                    height += compMinSize.height;
                }
                return new Dimension(width, height);
            }
            /**
             * The same sum, using the child's preferred size.
             */
            public Dimension preferredLayoutSize(Container parent) {
                Insets insets = parent.getInsets();
                int width = insets.left + insets.right;
                int height = insets.top + insets.bottom;
                if (parent.getComponentCount() > 0) {
                    Dimension compMinSize = parent.getComponent(0).getPreferredSize();
                    width += compMinSize.width;
                    height += compMinSize.height;
                }
                return new Dimension(width, height);
            }
            public void removeLayoutComponent(Component comp) {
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
        }

        /* (non-Javadoc)
         * @see com.sap.platin.base.control.grid.GridCellControl#processControlKeyBinding(javax.swing.KeyStroke, java.awt.event.KeyEvent, int, boolean)
         */
        public boolean processControlKeyBinding(KeyStroke ks, KeyEvent event, int condition, boolean pressed)
        {
            // Lets the grid hand key strokes to the inner check box's own bindings; the result
            // tells the caller whether a binding handled the stroke.
            return mCheckBox.processKeyBinding(ks, event, condition, pressed);
        }

                /**
         * An internal class to define check box to perform actions.
         */
        private class CustomCheckBox extends JCheckBox {

            /**
             * Overridden only to widen JComponent's protected method to public, which makes it
             * callable from CheckBoxControl.processControlKeyBinding.
             */
            @Override
            public boolean processKeyBinding(KeyStroke ks,KeyEvent event, int condition, boolean pressed) {
                return super.processKeyBinding(ks, event, condition, pressed);
            }

            /* (non-Javadoc)
             * @see javax.swing.AbstractButton#processMouseEvent(java.awt.event.MouseEvent)
             */
            protected void processMouseEvent(MouseEvent mouseEvent) {
                // Arm the button on release if it was not pressed, so the release still fires an action.
                if (mouseEvent.getID() == MouseEvent.MOUSE_RELEASED && !getModel().isPressed()) {
                    // Editing starts only on a mouse release, so the editor can receive that
                    // release without the press that came before it.
                    getModel().setPressed(true);
                    getModel().setArmed(true);
                }
                super.processMouseEvent(mouseEvent);
            }
            
        }

    }

	/* (non-Javadoc)
	 * @see com.sap.platin.base.control.grid.AbstractGridCell#isCellEditable(com.sap.platin.base.control.grid.Grid, java.awt.event.KeyEvent)
	 */
	public boolean isCellEditable(Grid theGrid, KeyEvent ke) {
		// Keyboard editing acts on the current cell and applies the read-only and enabled checks
		// of the mouse variant.
		GridCellStyle style = theGrid.lookupStyleRowCol(theGrid.getCurrentCellRow(), theGrid.getCurrentCellCol());
		// There is no row, column or key-type check here, so any key event that reaches this
		// method allows editing of a writable, enabled current cell.
		return !theGrid.isReadOnly() && !style.isReadOnly() && style.isEnabled();
	}
}
