/*
 * Renders and edits the text of a tree-table node's user object for the column being drawn, with
 * an optional cell icon placed before the text. One Renderer and one Editor component serve every
 * cell. Each getTable...Component call therefore first loads that cell's text, colours, hyperlink
 * flag and focus state into them, partly through fields of this handler that the Renderer reads
 * back while painting. Painting and the editor's text offset both go through layoutHorizontal, so
 * edited text starts where rendered text does. stopCellEditing writes the editor's text back into
 * the user object.
 */
package com.sap.jnet.u.g.c.treetable;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Default implementation of AbstractCellHandler that either renders the
 * string of the tree table node's user object or sets it for editing.
 */
public class DefaultCellHandler extends AbstractCellHandler {

    /**
     * Pixel gap between icon and text, used whenever iconGap is negative; iconGap starts at -1
     * until a custom supplies a gap.
     */
    private static final int DEFAULT_ICON_TEXT_GAP = 2;

    /**
     * Result of layoutHorizontal: x positions of icon and text, measured from the component's left
     * edge, and the width that holds insets, icon, gap and text.
     */
    private class Box {
        int iconX;
        int textX;
        int preferredWidth;
    }

    /**
     * Paints the icon, text, optional underline and focus border itself rather than through a
     * label. It reads paintHyperlink, focused, focusBorder and the colour fields from the shared
     * handler, so those must be set for the current cell before painting.
     */
    protected static class Renderer extends JComponent implements IHandlerComponent {
        private int horizontalAignment;
        private Icon icon;
        private String text;
        private final DefaultCellHandler cellHandler;
        protected Renderer(final DefaultCellHandler cellHandler) {
            this.cellHandler = cellHandler;
            this.horizontalAignment = SwingConstants.LEADING;
        }
        
        public void setHorizontalAlignment(final int horizontalAlignment) {
            this.horizontalAignment = horizontalAlignment;
        }
		
        public void setIcon(final Icon icon) {
            this.icon = icon;
        }

        public void setText(final String text) {
            this.text = text;
        }

        /**
         * Background is painted first, then icon and text, and the focus border last so it lies
         * over the content.
         */
        public void paint(final Graphics g) {
            final Rectangle bounds = getBounds();
            if (null != getBackground()) {
                g.setColor(getBackground());
                g.fillRect(0, 0, bounds.width, bounds.height);
            }
            g.setFont(getFont());
            final FontMetrics fm = g.getFontMetrics();
            final Box box = cellHandler.layoutHorizontal(icon, text, this.horizontalAignment, bounds, fm, this.getComponentOrientation().isLeftToRight());

            if (this.icon != null) {
                // Icon is centred vertically: a 16 px icon in a 20 px row is drawn at y = 2.
                this.icon.paintIcon(this, g, box.iconX, (bounds.height - this.icon.getIconHeight()) / 2);
            }
            if (this.text != null) {
                g.setColor(getForeground());
                g.setFont(getFont());
                // Baseline that centres the font's line height in the row: with ascent 12, height
                // 15 and a 19 px row, y = 12 + 2 = 14.
                final int y = fm.getAscent() + (bounds.height - fm.getHeight()) / 2;
                g.drawString(this.text, box.textX, y);
                if (cellHandler.paintHyperlink) {
                    // The hyperlink underline runs along the baseline from the text start for the
                    // measured text width.
                    g.drawLine(box.textX, y, box.textX + fm.stringWidth(this.text), y);
                }
            }

            if ((((DefaultCellHandler)cellHandler).focusBorder != null) && cellHandler.focused) {
                ((DefaultCellHandler)cellHandler).focusBorder.paintBorder(this, g, 0, 0, this.getWidth(), this.getHeight());
            }

        }
        
        /**
         * Height comes from the superclass. Width is replaced by the layout's preferred width only
         * when there is text, so a cell without text reports the superclass size.
         */
        public Dimension getPreferredSize() {
            final Dimension size = super.getPreferredSize();
            if (null == this.text) {
                return size;
            }
            final FontMetrics fm = getFontMetrics(getFont());
            final Box box = cellHandler.layoutHorizontal(this.icon, this.text, this.horizontalAignment, getBounds(), fm, this.getComponentOrientation().isLeftToRight());
            size.width = box.preferredWidth;
            return size;
        };

        /**
         * Loads one cell's state into this shared component and returns true. When the table is
         * not a JTreeTable or the value is not an ITreeTableNode, it clears the text and returns
         * false. The view column is converted to a model index because user objects are looked up
         * by model column. Later steps override earlier ones: custom, then the read-only scheme,
         * then selection colours, then highlight colours.
         */
        protected boolean adaptToTableCell(final JTable table, final Object value, final boolean selected, final boolean focus, final boolean renderer, final int row, final int column) {
            if (table instanceof JTreeTable && null != value && value instanceof ITreeTableNode) {
                final int converCol = table.convertColumnIndexToModel(column);

                final IUserObject usrObj = ((ITreeTableNode)value).getUserObject(converCol);
                String text = null;
                // Reset before the user object is read, so a cell without a user object does not
                // keep the underline of the previously rendered cell.
                cellHandler.paintHyperlink = false;
                String tooltip = null;
                boolean editable = false;
                if (null != usrObj) {
                    text = usrObj.getText();
                    cellHandler.paintHyperlink = usrObj.triggersEvent();
                    final ICustom cust = usrObj.getCustom();
                    if (null != cust) {
                        tooltip = cust.getToolTipText();
                        cellHandler.iconGap = cust.getIconTextGap();
                    }
                    editable = usrObj.isEditable();
                }
                setText(text);
                setToolTipText(tooltip);
                cellHandler.applyCascadingCustom(this, value, converCol);
                cellHandler.applyCellIcon(this, value, converCol);
                // to apply read-only scheme or cell highlight scheme, do this 
                // after custom is applied
                if (!editable && ((JTreeTable)table).getShowReadOnlyAsDisabled()) {
                    setForeground(cellHandler.disabledForeground);
                    setBackground(cellHandler.disabledBackground);
                }
                if (selected && !((JTreeTable)table).useCustomSelectionColors()) {
                    if (Boolean.TRUE.equals(table.getClientProperty("useSelectionForeground"))) {
                        setForeground(cellHandler.selectionForeground);
                    }
                    setBackground(cellHandler.selectionBackground);
                }
                if (((JTreeTable)table).isCellHighlighted(row, column)) {
                    if (Boolean.TRUE.equals(table.getClientProperty("useSelectionForeground"))) {
                        setForeground(cellHandler.selectionForeground);
                    }
                    setBackground(cellHandler.selectionBackground);
                }
                return true;
            }
            setText(null);	
            return false;
        }
    };	

    /**
     * One instance of each, reused for every cell.
     */
    private Renderer renderer;
    private Editor editor;
    
    private int iconGap = -1;
    /**
     * Margin in pixels on each side of the cell; layoutHorizontal subtracts it twice from the
     * width.
     */
    private int insets = 2;
  
    /**
     * Creates a default cell handler instance.
     */
    public DefaultCellHandler() {
        super();
        this.editor = new Editor();
        this.renderer = new Renderer(this);
        // The client property is put before updateUI, so it is already present when the UI is
        // reinstalled. The empty border then replaces the editor's default border.
        this.editor.putClientProperty("CellHandler", "x");
        this.editor.updateUI();
        this.editor.setBorder(new EmptyBorder(0, 0, 0, 0));
        // Marked opaque; paint fills its bounds with the background colour whenever one is set.
        this.renderer.setOpaque(true);
    }
    
    /**
     * Computes where icon and text start within bounds. Slack is distributed only when the content
     * fits: CENTER takes half of it, RIGHT all of it, and TRAILING all of it only in left-to-right
     * orientation; every other case starts at the left inset. Example: width 100, insets 2, a 16
     * px icon with default gap 2 and 40 px of text give available 96 and required 58. CENTER then
     * yields tx 19, iconX 21, textX 39 and preferredWidth 58 + 4 + 2 = 64. If the content does not
     * fit, tx stays 0.
     */
    private Box layoutHorizontal(final Icon icon, final String text, final int horizontalAlignment, final Rectangle bounds, final FontMetrics fm, final boolean leftToRight) {
        int tx = 0;
        int availableWidth = bounds.width - 2 * insets; // still counted from the left !
        int iconWidth = (null == icon) ? 0 : icon.getIconWidth() + ((iconGap >= 0) ? iconGap : DEFAULT_ICON_TEXT_GAP);
        int reqWidth = iconWidth;
        if (null != text) {
            reqWidth += fm.stringWidth(text);
        }
        if (availableWidth > reqWidth) {
            if (horizontalAlignment == SwingConstants.CENTER) {
                tx = (availableWidth - reqWidth) / 2;
            } else if (horizontalAlignment == SwingConstants.RIGHT) {
                tx = availableWidth - reqWidth;
            }
            if (leftToRight && horizontalAlignment == SwingConstants.TRAILING) {
                tx = availableWidth - reqWidth;
            }
        }
        Box box = new Box();
        box.iconX = insets + tx; // here counted from the left again !
        box.textX = insets + tx + iconWidth;
        box.preferredWidth = reqWidth + 2 * insets;
        box.preferredWidth += 2; // buffer
        return box;
    }

    /**
     * Overwrites TableCellRenderer
     *
     * @param table the table for which the cell is to be rendered
     * @param value the value the cell holds
     * @param isSelected true if the cell is selected
     * @param hasFocus true if the cell has the focus
     * @param row the row where the node is located
     * @param column the column where the node is located
     *
     * @return the component that is used for rendering.
     */
    public Component getTableCellRendererComponent(final JTable table,
                                                   final Object value,
                                                   final boolean isSelected,
                                                   final boolean hasFocus,
                                                   final int row,
                                                   final int column) {
        // Stored on the handler because Renderer.paint reads focused to decide on the focus
        // border.
        this.focused = hasFocus;	
        this.renderer.adaptToTableCell(table, value, isSelected, focused, false, row, column);
        return renderer;
    }
     
    /**
     * Overwrites TableCellEditor
     * see AbstractCellEditor
     *
     * @param table the table for which the cell is to be rendered
     * @param value the value the cell holds
     * @param isSelected true if the cell is selected
     * @param row the row where the node is located
     * @param column the column where the node is located
     *
     * @return a component that is used for editing.
     */
    public Component getTableCellEditorComponent(final JTable table,
                                                 final Object value,
                                                 final boolean isSelected,
                                                 final int row,
                                                 final int column) {
        // Same table and node checks as the renderer; otherwise the editor is returned with its
        // text cleared.
        if (table instanceof JTreeTable && null != value && value instanceof ITreeTableNode) {
            final int converCol = table.convertColumnIndexToModel(column);

            final IUserObject usrObj = ((ITreeTableNode)value).getUserObject(converCol);
            final String text = (null != usrObj) ? usrObj.getText() : null;
            this.editor.setText(text);
            // -1 is passed when the user object or its custom is missing.
            final int maximumLen = (null != usrObj && null != usrObj.getCustom()) ? usrObj.getCustom().getMaximumTextLength() : -1;
            this.editor.setMaximumTextLength(maximumLen);
            this.applyCascadingCustom(this.editor, value, converCol);
            // for leading alignment, place the text behind the cell icon
            if (SwingConstants.LEADING == this.editor.getHorizontalAlignment()) {
                final Icon icx = this.getCellIcon(value, converCol);
                final TableColumnModel colM = table.getColumnModel();
                // The model index is converted back to a view index to fetch the TableColumn from
                // the column model.
                final TableColumn tabColumn = colM.getColumn(table.convertColumnIndexToView(converCol));
                final int colW = tabColumn.getWidth();
                final int rowH = table.getRowHeight(row);
                final FontMetrics fm = editor.getFontMetrics(editor.getFont());
                final Box box = this.layoutHorizontal(icx, text, this.editor.getHorizontalAlignment(), new Rectangle(colW, rowH), fm, table.getComponentOrientation().isLeftToRight());
                this.editor.setOffset(box.textX);
            }
	    
            // Unlike the renderer, the editor gets only the selection colours, not the read-only
            // or highlight scheme.
            if (isSelected && !((JTreeTable)table).useCustomSelectionColors()) {
                if (Boolean.TRUE.equals(table.getClientProperty("useSelectionForeground"))) {
                    this.editor.setForeground(selectionForeground);
                }
                this.editor.setBackground(selectionBackground);
            }
            return editor;
        }
        this.editor.setText(null);
        return this.editor;
    }
     
    /**
     * Overwrites CellEditor
     *
     * @return the modified user object text as value
     */
    public Object getCellEditorValue() {
        return this.editor.getText();
    }
    
    public boolean stopCellEditing() {
        // The edited text goes into the user object before super.stopCellEditing runs.
        if (null != userObject) userObject.setText(this.editor.getText());
        return super.stopCellEditing();
    }
    
    /**
     * Implementation of CellHandler, see also CellHandler
     */
    public void updateUI() {
        super.updateUI();
        // The null checks let this run while editor or renderer are not yet assigned.
        if (null != this.editor) this.editor.updateUI();
        if (null != this.renderer) this.renderer.updateUI();
    }

}
