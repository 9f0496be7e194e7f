package com.sap.platin.wdp.awt.table;

import com.sap.platin.base.awt.swing.BasicJTextField;
import com.sap.platin.base.control.accessibility.basic.AccBasicAbstractContextDispatcherFactory;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.awt.WdpTableControl;
import com.sap.platin.wdp.awt.swing.WdpJTextField;
import com.sap.platin.wdp.control.Standard.Table;
import com.sap.platin.wdp.control.Standard.TableColumn;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.util.Enumeration;
import java.util.EventObject;

import javax.accessibility.AccessibleContext;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;
import javax.swing.text.Document;

/**
 * A JTable subclass used to display the filter line (as the header). <br>
 * It uses a ColumnHeaderModel as data model which is derived from the data of the associated table (which is the "master model")<br>
 */
public class WdpFilterTable extends JTable
{
    public static final String __PerforceID =
        "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/awt/table/WdpFilterTable.java#1 $";

    /* ----------------------------*
     * private attributes         *  
     * ---------------------------- */
    
    private FilterActionHandler mFilterAction = null; 
    
    /* ---------------------*
     * public methods       *
     * -------------------- */
    
    /**
     * Constructor of a WdpFilterTable Instance
     * @param table the "owning" table
     */
    public WdpFilterTable(WdpInternalTable table) {
        // The associated table field is assigned after super(), but JTable's constructor already
        // calls updateUI, so nothing reached from updateUI may use mAssociatedTable.
        super();
        mAssociatedTable = table;
        TableModel model = new ColumnHeaderModel(); 
        setModel(model);
        // The enabled state comes from the table adapter of the owning table and is applied to the
        // owning table, not to this filter table.
        boolean enabled = mAssociatedTable.getTableRoot().getTableAdapter().isWdpEnabled();
        mAssociatedTable.setEnabled(enabled);
        
    }

    /* 
     * (non-Javadoc)
     * 
     * @see javax.swing.JTable#updateUI()
     */
    public void updateUI()
    {
        // The editor and renderer are separate instances so that rendering other cells never
        // changes the text field that is being edited; only the editor gets the action listener.
        FilterHeaderRenderer editor = new FilterHeaderRenderer();
        // A fresh handler is created on every UI change; it is attached only to the new editor, so
        // an earlier editor keeps its own handler.
        mFilterAction = new FilterActionHandler();
        editor.addActionListener(mFilterAction);
        // set the default cell renderer
        setDefaultRenderer(FilterHeaderRenderer.class, new FilterHeaderRenderer());
        // Registering by FilterHeaderRenderer.class matches getColumnClass of ColumnHeaderModel,
        // which returns that class for every column.
        setDefaultEditor(FilterHeaderRenderer.class, editor);
        // The defaults are installed before super.updateUI() so that the UI delegate finds them
        // already in place.
        super.updateUI();
    }

    public void updateFont(PropertyChangeEvent evt) 
    {
        // Copying the row height of the owning table keeps the filter line in step with the data
        // rows after a font change.
        int height = mAssociatedTable.getRowHeight();
        setRowHeight(height);
        Object key = null; 
        JComponent component = null; 
        Enumeration keys = defaultEditorsByColumnClass.keys(); 
        // The loop is bounded by the size of the map and advances the key enumeration once per
        // pass; if the map changes during the loop, nextElement can throw.
        for(int i=0; i<defaultEditorsByColumnClass.size(); i++) {
        	key = keys.nextElement(); 
        	Object value = defaultEditorsByColumnClass.get(key);
        	if (value instanceof WdpTableCellDecorator) {
        		final WdpTableCellDecorator editor = (WdpTableCellDecorator)value;
	            component = editor.getDelegate();
        	} else if (value instanceof javax.swing.JComponent){
        		component = (JComponent) value; 
        	}
            // The component from an earlier pass is not reset, so an editor of neither kind passes the
            // property to the component found before it again.
            if (component != null) {
                component.putClientProperty(evt.getPropertyName(), evt.getNewValue());
            }
        }
    }

    
    /**
     * Leaving doLayout empty keeps JTable from resizing the filter columns; their widths are set
     * from outside.
     */
    public void doLayout()
    {
        // intentionally does no layout
    }

     /**
     * @return the table control of the associated table
     */
    public WdpTableControl getTableRoot(){
        return mAssociatedTable.getTableRoot(); 
    }
    
    public String getUIClassID(){
        return uiClassID;
    }
    
    private boolean headerInstalled = false;

    /**
     * Only after setHeaderAutoInstalled(true) does JTable's scroll pane handling run, so by
     * default this table puts no column header into an enclosing scroll pane.
     */
    protected void configureEnclosingScrollPane() {
        if(headerInstalled) {
            super.configureEnclosingScrollPane();
        }
    }

    protected void unconfigureEnclosingScrollPane() {
        if(headerInstalled) {
            super.unconfigureEnclosingScrollPane();
        }
    }

    public final boolean isHeaderAutoInstalled() {
        return headerInstalled;
    }

    public void setHeaderAutoInstalled(boolean value) {
        if (value == headerInstalled) {
            return;
        } else {
            // The old state is unconfigured before the flag changes and configured after it, so a
            // change from true to false removes the header while the flag still allows it, and a
            // change from false to true installs it.
            unconfigureEnclosingScrollPane();
            headerInstalled = value;
            configureEnclosingScrollPane();
        }
    }

    public boolean getScrollableTracksViewportWidth() {
        // Work around to have the Filter-Header
        // bigger than the Table (i.e. having a horizontal scroll)
        return getParent().getWidth() > getPreferredSize().width;
    }

    public void columnMarginChanged(ChangeEvent e) {
        // Margin changes only resize and repaint; any running edit is not cancelled.
        resizeAndRepaint();
    }
    
    public void editingStopped(ChangeEvent e) {
        TableCellEditor editor = getCellEditor();
        if (editor != null) {
            Object value = editor.getCellEditorValue();
            // The editor value is written into the model before removeEditor clears editingRow and
            // editingColumn.
            setValueAt(value, editingRow, editingColumn);
            removeEditor();
        }
    }

    
    /* (non-Javadoc)
     * @see javax.swing.JComponent#getAccessibleContext()
     */
    public AccessibleContext getAccessibleContext() {
        if (accessibleContext == null) {
            accessibleContext = new AccessibleWdpTableFilter();
        }
        return accessibleContext;
    }
    
    /**
     * This inner class represents the filter model
     */
    public class ColumnHeaderModel extends AbstractTableModel {
        
        /**
         * return the table which contains the "master model" from which the filter model is derived 
         * @return the table which is associated to the filter model
         */
        public WdpInternalTable getAssociatedTable(){
            return mAssociatedTable; 
        }

        public RangeTableModel getAssociatedModel() {
            RangeTableModel retVal = null;
            WdpInternalTable tbl = getAssociatedTable();
            if ( tbl != null) {
                retVal = mAssociatedTable.getModel();
            } else {
                T.raceError( "WdpFilterTable.ColumnHeaderModel.getMasterModel(): associated table is null.");
            }
            return retVal;
        }
        
        public int getFirstIndex( ){
            int retVal = -1; 
            RangeTableModel model = getAssociatedModel(); 
            if ( model != null ){
                retVal = model.getFirstIndex() ; 
            }
            else {
                T.raceError( "WdpFilterTable.ColumnHeaderModel.getFirstIndex(): associated table has no model.");
            }
            return retVal;
        }
        
        public int getLastIndex( ){
            int retVal = -1; 
            RangeTableModel model = getAssociatedModel();
            if ( model != null ){
                retVal = model.getLastIndex() ; 
            }
            else {
                T.raceError( "WdpFilterTable.ColumnHeaderModel.getLastIndex(): associated table has no model.");
            }
            return retVal;
        }
        
        public int getRowCount() {

            boolean showFilter = getTableRoot().isFilterLineVisible();
            // The filter line has exactly one row while it is visible and none otherwise.
            return showFilter ? 1 : 0;
        }
        public int getColumnCount() {
            // With a visible range, the count is last minus first, for example 12 - 4 = 8 columns;
            // this treats lastIndex as exclusive. If either index is -1, the full column count of
            // the associated model is used, and that throws when there is no model.
            return getLastIndex() >= 0 && getFirstIndex() >= 0 ? getLastIndex() - getFirstIndex() : getAssociatedModel().getColumnCount(); 
        }
        public String getColumnName(int columnIndex) {
            String retVal = null;
            RangeTableModel model = getAssociatedModel();
            if (  model != null ){
                retVal = model.getColumnName(columnIndex);
            }
            else {
                T.raceError( "WdpFilterTable.ColumnHeaderModel.getColumnName(): associated table has no model.");
            }
            return retVal;
        }
        public Class<?> getColumnClass(int columnIndex) {
            return WdpFilterTable.FilterHeaderRenderer.class;
        }
        public boolean isCellEditable(int rowIndex, int columnIndex) { 
            return true; 
        }
        public Object getValueAt(int rowIndex, int columnIndex) { 
            String retVal = "";
            Table table = getTableRoot().getTableAdapter();
            if (table != null) {
                RangeTableModel associatedModel = getAssociatedModel();
                // View column indexes are relative to the visible range, so they are turned into
                // absolute indexes before the WDP column array is indexed.
                int col = associatedModel.convertToAbsoluteColumnIndex(columnIndex);
                TableColumn[] columns = table.getWdpColumns();
				// An index out of range or a missing column array leaves the empty string, so the
				// renderer always gets a String.
				if (columns != null && col >= 0 && col < columns.length) {
					retVal = columns[col].getWdpFilterValue();
				}

           }
           return retVal; 
        }
        public void setValueAt(Object aValue, int rowIndex, int columnIndex) { 
            Table table = getTableRoot().getTableAdapter();
            if (table != null) {
                RangeTableModel associatedModel = getAssociatedModel();
                int col = associatedModel.convertToAbsoluteColumnIndex(columnIndex);
                TableColumn[] columns = table.getWdpColumns();
				if (columns != null && col >= 0 && col < columns.length) {
					// aValue must not be null; the editor value comes from getText.
					columns[col].setWdpFilterValue(aValue.toString());
				}

            }
        }
    }
    
    /* -----------------------*
     * inner classes          *
     * ----------------------- */

    /**
     * Class used as renderer for the table header
     */
    public class FilterHeaderRenderer extends WdpJTextField implements TableCellRenderer, TableCellEditor {
        protected ChangeEvent changeEvent = null;

        public FilterHeaderRenderer () {
            super();
        }

        public FilterHeaderRenderer (String text) {
            super(text);
        }

        public FilterHeaderRenderer (int columns) {
            super(columns);
        }
        
        public FilterHeaderRenderer (String text, int columns) {
            super(text, columns);
        }
        
        public FilterHeaderRenderer (Document doc, String text, int columns) {
            super(doc, text, columns);
        }

        public Dimension getMinimumSize() {
            Dimension retVal = super.getMinimumSize();
            // A minimum width of zero lets filter columns shrink as narrow as their table column.
            retVal.width = 0;
            return retVal;
        }

        
        /**
         * Render a parameter used by the renderer to display the content of the header
         * @param table the table which is the source of this component
         * @param value the value of this column
         * @param isSelected true if this cell is "selected" (i.e. rendered specially otherwise
         * @param hasFocus true if this cell has the focus
         * @param row the row of this cell (always zero in this case)
         * @param column the column of this cell (i.e. the logical index of the column)
         * @return this (always)
         */
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {
            return setupElement(table, value, isSelected, hasFocus, row, column);
        }
        
        /**
         * Render a parameter used by the editor used by the renderer to display the content of the header
         * @param table the table which is the source of this component
         * @param value the value of this column
         * @param isSelected true if this cell is "selected" (i.e. rendered specially otherwise
         * @param row the row of this cell (always zero in this case)
         * @param column the column of this cell (i.e. the logical index of the column)
         * @return this (always)
         */
        public Component getTableCellEditorComponent(JTable table, Object value,
                boolean isSelected, int row, int column) {
            return setupElement(table, value, isSelected, true, row, column);
        }

        
        // overwritten to get the behavior from parent
        // (filter Element is excluded!)
        public boolean getFocusTraversalKeysEnabled() {
            // A read-only field that does not own the focus gives up the traversal keys, so Tab is
            // handled by the parent, except in accessibility mode.
            if ( ! isEditable() && ! isFocusOwner() ) {
                // the filter line is not expected to get the focus,
                // so disable the setting for to of the focusTraversalKeys
                // but: while using acc-tool we need to put the focus to which ever element 
                if (!GuiFocusTraversalPolicyManager.instance().isInAccessibilityModus()) {
                    return false;
                } else {
                    return super.getFocusTraversalKeysEnabled();
                }
            }
            return super.getFocusTraversalKeysEnabled();
        }

        /**
         * Generate the necessary parameters for displaying the component
         * @param table the table which is the source of this component
         * @param value the value of this column
         * @param isSelected true if this cell is "selected" (i.e. rendered specially otherwise
         * @param hasFocus true if this cell has the focus
         * @param row the row of this cell (always zero in this case)
         * @param columnIndex the column of this cell (i.e. the logical index of the column)
         * @return this (always)
         */
        private Component setupElement(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int columnIndex){
            // The cast assumes this renderer is installed only on a WdpFilterTable with
            // WdpTableColumn columns.
            WdpFilterTable filterTable = (WdpFilterTable)table;
            WdpTableColumn column = (WdpTableColumn)table.getColumnModel().getColumn(columnIndex);
            TableColumn columnData = column.getColumnData();
            boolean editable = false;
            if ( columnData != null) {
                // The field is editable only when the filter value of the column is bound.
                editable = columnData.isPropertyBound("filterValue"); 
            }
            this.setEditable(editable);
            
            int pColumnIndex = WdpFilterTable.this.getTableRoot().v2pColumn(filterTable.getAssociatedTable(), columnIndex);
            putClientProperty("Context", "TABLE");
            // The name includes the physical column index, so each filter cell gets a stable name
            // that does not depend on column order.
            setName(WdpFilterTable.this.getName() + "_filterEditor_c" + pColumnIndex);
            
            // The cast requires a String or null; getValueAt always returns a String.
            String text = (String)value;
            this.setText(text);
            
            return this;
        }
        
        public Object getCellEditorValue() {
            return this.getText();
        }

        public boolean isCellEditable(EventObject anEvent) {
            return true;
        }

        public boolean shouldSelectCell(EventObject anEvent) {
            return false;
        }

        public boolean stopCellEditing() {
            // Stopping always succeeds; the listener, normally the table, then writes the value
            // back through editingStopped.
            fireChangeEvent(true);
            return true;
        }

        public void cancelCellEditing() {
            fireChangeEvent(false);
        }

        protected void fireChangeEvent(boolean editingStopped) {
            // Guaranteed to return a non-null array
            Object[] listeners = listenerList.getListenerList();
            // Process the listeners last to first, notifying
            // those that are interested in this event
            for (int i = listeners.length-2; i>=0; i-=2) {
                // A new event is made for each matching listener, so changeEvent holds only the
                // last one.
                if (listeners[i]==CellEditorListener.class) {
                    changeEvent = new ChangeEvent(this);
                    if( editingStopped ) {
                        ((CellEditorListener)listeners[i+1]).editingStopped(changeEvent);
                    } else {
                        ((CellEditorListener)listeners[i+1]).editingCanceled(changeEvent);
                    }
                }
            }
        }

        public void addCellEditorListener(CellEditorListener l) {
            listenerList.add(CellEditorListener.class, l);
        }

        public void removeCellEditorListener(CellEditorListener l) {
            listenerList.remove(CellEditorListener.class, l);
        }

        protected String getComponentKey() {
            return "AccUR.Table.FILTER.CELL";
        }
        
        
        /* (non-Javadoc)
         * @see javax.swing.JComponent#getAccessibleContext()
         */
        public AccessibleContext getAccessibleContext() {
            if (accessibleContext == null) {
                accessibleContext = new AccessibleWdpColumnFilter();
            }
            return accessibleContext;
        }

        protected class AccessibleWdpColumnFilter extends BasicJTextField.AccessibleBasicJTextField {
            protected AccessibleWdpColumnFilter() {
                super(FilterHeaderRenderer.this);
            }
            /**
             * returns the name of the component
             * @return the Name 
             */
            public String getAccessibleName() {
                final AccBasicAbstractContextDispatcherFactory dispatcher = FilterHeaderRenderer.this.getContextDispatcher();
                WdpFilterTable table = WdpFilterTable.this;
                String ret = null;
                if(mAssociatedTable!=null) {
                	WdpTableHeader tableHeader = mAssociatedTable.getTableHeader();
                	
                	final Object []params = new Object[1];
                	int col = table.getEditingColumn();
                	// When no column is being edited, the column number -1 is passed as text.
                	if ( col >= 0 && tableHeader!= null) params[0] = tableHeader.getHeaderValue(col);
                	else params[0] = String.valueOf(col);
                	ret = dispatcher.getExtendedAccName(FilterHeaderRenderer.this.getComponentKey(), 
                			WdpFilterTable.this, super.getAccessibleNameImpl(), params, null); 
                }
                // null is returned when the filter table has no associated table.
                return ret;
            } 
        }       
    }

    /**
     * Handles the action of the filter line: stops a running edit
     * and fires the filter action
     */
    public class FilterActionHandler implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            // A running edit is committed first, so the filter action sees the text that was just
            // typed.
            if( WdpFilterTable.this.isEditing()) {
                TableCellEditor cellEditor = WdpFilterTable.this.getCellEditor();
                if(cellEditor!=null) {
                    cellEditor.stopCellEditing();
                }
            }
            WdpFilterTable.this.getTableRoot().fireFilterAction();
        }
    }
    
    /**
     * This class does nothing 
     */
    protected class AccessibleWdpTableFilter extends JTable.AccessibleJTable {
        protected AccessibleWdpTableFilter() {
            super();
        }
    }
    
    
    /**
     * @return the associated table
     */
    public WdpInternalTable getAssociatedTable() {
        return mAssociatedTable;
    }
    
    /* ---------------------*
     * private attributes   *
     * -------------------- */
    private WdpInternalTable mAssociatedTable;
   
    private static final String uiClassID = "WdpFilterTableUI";
    
    
    
}
