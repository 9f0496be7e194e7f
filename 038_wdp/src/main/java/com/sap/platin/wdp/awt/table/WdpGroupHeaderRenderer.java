package com.sap.platin.wdp.awt.table;

import com.sap.platin.wdp.awt.WdpAbstractHTMLJButton;
import com.sap.platin.wdp.control.Standard.TableColumnGroup;
import com.sap.platin.wdp.plaf.common.WdpDynamicColor;

import java.awt.Color;
import java.awt.Component;
import java.util.List;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Extends <code>WdpHeaderRenderer</code> for the generation of headers
 * of the class TableColumnGroup.<br>
 */
public class WdpGroupHeaderRenderer extends WdpHeaderRenderer implements TableCellRenderer, TableCellEditor {

    // *** Member -------------------- ***
    public final static String __perforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/table/WdpGroupHeaderRenderer.java#1 $";

    // backGorundColor for header
    private final Color HEADER_BACKGROUND = new WdpDynamicColor(this,
            "Ur.TableColumnGroupHeader1.background");

    // *** Methods -------------------- ***
    // ********************************************************************
    public WdpGroupHeaderRenderer(WdpColumnGroupHeader header, boolean isEditor) {
        // The third argument is passed as true for all group headers; its meaning is defined in
        // WdpHeaderRenderer.
        super(header, isEditor, true);
    }

    // ********************************************************************
    /**
     * Render a parameter used by the renderer to display the content of the header
     *
     * @param table the table which is the source of this component
     * @param value the value of this column (unused in this case)
     * @param isSelected true if this cell is "selected" (i.e. rendered specially otherwise
     * @param hasFocus true if this cell has the focus
     * @param row the row of this cell (always zero in this case)
     * @param column the column of this cell (i.e. the logical index of the column)
     * @param isEditor true if the component is used as editor
     * @return this (always)
     */
    protected Component setupElement(JTable table, Object value, boolean isSelected, boolean hasFocus,
        int row, int column, boolean isEditor) {
        // The base setup runs first, so text, icon and background set here override it.
        super.setupElement(table, value, isSelected, hasFocus, row, column, isEditor);

        // Just a simple set of values from the handed over ColumnGroup
        TableColumnGroup tcg = ((WdpColumnGroupHeader)mTableHeader).getColumnGroup(column);
        if (tcg != null) {
          setText(tcg.getColumnHeader());
          setIcon(tcg.getHeaderIcon());
          setToolTipText(tcg.getColumnTooltip());
        } else {
          // The tooltip is not reset, so a cell with no group keeps the tooltip from the cell
          // rendered before it.
          setText("");
          setIcon(null);
        }

        setBackground(HEADER_BACKGROUND);

        return this;
    }

    protected WdpHeaderRenderer.WdpTableHeaderButton getDefaultRenderer() {
        return new WdpHeaderRenderer.WdpTableHeaderButton();
    }

    protected HeaderRendererButton getHeaderButton() {
        return new WdpTableGroupHeaderButton();
    }

    public boolean isActionActive() {
        // Group headers never start a header action.
        return false;
    }
    
    /**
     * Get the level of the current WdpGroupHeader.<br>
     * This is very indirectly given by its position in the List (and the 
     * List give a hint towards the number of levels).
     * @return the size of the group header list minus the index of this header,
     * or -1 if there is no table header or no header container
     */
    public int getHeaderLevel() {
        int level = -1;
        if (mTableHeader != null) {
            WdpColumnHeadersContainer container = 
                ((WdpInternalTable)((WdpColumnGroupHeader)mTableHeader).getTable()).getColumnHeaderContainer();
            if (container != null) {
                List<WdpColumnGroupHeader> groupHeaders = container.getGroupHeaderList();
                // The first header in the list has the highest level,
                // so the difference to the size is the level
                level = groupHeaders.size() - groupHeaders.indexOf(mTableHeader);
            }
        }
        return level;
    }

    // *** Inner classes -------------------- ***
    // ********************************************************************
    /**
     * Renderer for the buttons of TableColumnGroup-Headers.<br>
     * Uses its own <code>AccessibleContext</code> to be able
     * to use a different role.
     */
    public class WdpTableGroupHeaderButton extends HeaderRendererButton {

        // ********************************************************************
        public WdpTableGroupHeaderButton() {
            super();
        }
        
        public int getHeaderLevel() {
            return WdpGroupHeaderRenderer.this.getHeaderLevel();
        }
        
        // ********************************************************************        
        public AccessibleContext getAccessibleContext() {
            if (accessibleContext == null) {
                accessibleContext = new AccessibleWdpTableGroupHeaderButton(
                    getURComponentKey());
            }
            return accessibleContext;
        }

        private class AccessibleWdpTableGroupHeaderButton extends
            WdpAbstractHTMLJButton.AccessibleWdpAbstractButton {
            
            public AccessibleWdpTableGroupHeaderButton(String componentKey) {
                super(componentKey);
            }

            public AccessibleRole getAccessibleRole() {
                // The LABEL role tells assistive tools that a group header is not a pressable
                // button.
                return AccessibleRole.LABEL;
            }

        }
    }

}
