/*
 * Adapts a column data object to a Swing TableColumn so a table view can draw it. Most getters and
 * setters pass through to mColumnData and return fixed defaults while no data is attached. Per-row
 * cell variants, designs and editors are found by building a ResolutionInfo from the table
 * adapter's data-source key and the row. Visibility is kept in the enclosing table's column model.
 * Preferred width is derived from a user width, the configured width, and measured header and cell
 * renderers, with the measured values cached until clearWidthCaches. The constructor supplies the
 * table, and setColumnData must run before the setters that use the column data.
 */
package com.sap.platin.wdp.awt.table;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.AlvInternal.TableSummaryCellDesign;
import com.sap.platin.wdp.api.Standard.CellBackgroundDesign;
import com.sap.platin.wdp.api.Standard.TableCellDesign;
import com.sap.platin.wdp.api.Standard.TableCellEditorI;
import com.sap.platin.wdp.api.Standard.TableColumnFixedPosition;
import com.sap.platin.wdp.api.Standard.TableColumnHAlign;
import com.sap.platin.wdp.api.Standard.TableColumnSelectionState;
import com.sap.platin.wdp.api.Standard.TableColumnSortDirection;
import com.sap.platin.wdp.awt.WdpTableControl;
import com.sap.platin.wdp.control.Standard.AbstractTableCellVariant;
import com.sap.platin.wdp.control.Standard.Caption;
import com.sap.platin.wdp.control.Standard.Table;
import com.sap.platin.wdp.control.Standard.TableColumnGroup;
import com.sap.platin.wdp.control.Standard.TableColumnViewI;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.dmgr.ResolutionInfo;
import com.sap.platin.wdp.dmgr.WdpDmgrNodeI;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.util.WdpSize;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.event.SwingPropertyChangeSupport;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class WdpTableColumn extends TableColumn implements TableColumnViewI {

    /**
     * Upper bound for setMaxWidth in setColumnData, which works out to 32768; MINCOLWIDTH 0 lets a
     * column shrink to nothing, so the layout can size columns freely.
     */
    protected final static int MAXCOLWIDTH = 32767 + 1;
    protected final static int MINCOLWIDTH = 0;
    /**
     * Added to the measured header width before it is cached: a header renderer preferring 60
     * pixels caches 64.
     */
    protected final static int RENDERERPADDING = 4;

    protected WdpAbstractTable mTable = null;
    /**
     * Backing column data, null until setColumnData and again after reset; setters such as
     * setFilterValue use it without a null check, so they require it to be set.
     */
    protected com.sap.platin.wdp.control.Standard.TableColumn mColumnData = null;
    /**
     * Only written by setName and reset; read by getName.
     */
    protected String mName = null;
    /**
     * User width override, -1 meaning none; while it is zero or more, calcPreferredUserWidth
     * returns it instead of a calculated width, and isStretchable is false.
     */
    protected int mUserWidth = -1;
    /**
     * Cached widest preferred cell width from calcRendererWidth; -1 means not measured, and only
     * positive results are stored.
     */
    protected int mMaxPrefCellWidth = -1;
    /**
     * Cached header width including RENDERERPADDING; -1 means not measured.
     */
    protected int mMaxPrefHeaderWidth = -1;
    protected HashMap<Object, Object> mClientProperties = new HashMap<Object, Object>();
    /**
     * Created lazily by addPropertyChangeListener; it fires the "visible" and "userwidth" events,
     * while base TableColumn properties fire through the superclass support.
     */
    protected SwingPropertyChangeSupport changeSupport = null;

    /**
     * Creates a WdpTableColumn for the given model index of a table.
     * @param table the underlying table view
     */
    public WdpTableColumn(WdpAbstractTable table, int _modelIndex)
    {
        // Width -1 and no own renderer or editor, so JTable uses its class defaults for this
        // column's cells.
        super(_modelIndex, -1, null, null);
        mTable = table;
    }

    /**
     * Null after reset, because only the constructor sets mTable.
     */
    protected WdpAbstractTable getEnclosingTable() {
        return mTable;
    }


    /**
     * Adds a PropertyChangeListener to the listener list.
     *
     * @param listener  the PropertyChangeListener to be added
     * @see #removePropertyChangeListener
     */
    public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
          // The listener is registered both with TableColumn's own support and with changeSupport,
          // so it hears base properties as well as this class's extra events.
          super.addPropertyChangeListener(listener);
          if(changeSupport == null)
              changeSupport = new SwingPropertyChangeSupport(this);
          changeSupport.addPropertyChangeListener(listener);
    }


    public com.sap.platin.wdp.control.Standard.TableColumn getColumnData() {
        return mColumnData;
    }
    /**
     * Removes a PropertyChangeListener from the listener list.
     * This removes a PropertyChangeListener that was registered
     * for all properties.
     *
     * @param listener  the PropertyChangeListener to be removed
     * @see #addPropertyChangeListener
     */
    public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
        // Mirrors addPropertyChangeListener by removing the listener from both supports.
        super.removePropertyChangeListener(listener);
        if (changeSupport != null) {
            changeSupport.removePropertyChangeListener(listener);
        }
    }

    /**
     * returns the selected cell variant for the given row
     */
    public AbstractTableCellVariant getTableCellVariant(int row) {
        // Returns null when any link is missing: table, adapter, data source or binding key.
        AbstractTableCellVariant retVal = null;
        if(mTable != null) {
            Table tableAdapter = mTable.getTableAdapter();
            if(tableAdapter != null) {
                WdpDmgrNodeI dataSource = tableAdapter.getDataSource();
                if(dataSource != null) {
                    BindingKey key = dataSource.getKey();
                    if (key != null) {
                        // The row alone selects the element under the data source key; the second
                        // key is left null.
                        ResolutionInfo ri = new ResolutionInfo(key, (BindingKey) null, row);
                        retVal = getTableCellVariant(ri);
                    }
                }
            }
        }
        return retVal;
    }

    /**
     * Reads "selectedCellVariant" resolved for the row and, if it is non-empty, returns the first
     * of the column's cell variants whose key equals it; otherwise the result is null.
     */
    private AbstractTableCellVariant getTableCellVariant(ResolutionInfo ri) {
        AbstractTableCellVariant retVal = null;
        // see if you find a variant
        String selectedCellVariant = null;
        if (mColumnData != null) {
            selectedCellVariant = (String) mColumnData.getProperty(String.class, "selectedCellVariant", ri);
        }
        if (selectedCellVariant != null && selectedCellVariant.length() > 0)
        {
            // find the cell variant with the matching key
            AbstractTableCellVariant[] cvs = getColumnData().getWdpCellVariants();
            for (AbstractTableCellVariant cv : cvs)
            {
                //is this the one we are searching for?
                if (selectedCellVariant.equals(cv.getWdpVariantKey()))
                {
                    retVal = cv;
                    break;
                }
            }
        }
        return retVal;
    }

    /**
     * Same resolution chain as getTableCellVariant(int); the design is resolved for the row on the
     * chosen variant, and the result is null when no variant is selected.
     */
    public TableCellDesign getVariantCellDesign(int row) {
        TableCellDesign retVal = null;
        if(mTable != null) {
            Table tableAdapter = mTable.getTableAdapter();
            if(tableAdapter != null) {
                WdpDmgrNodeI dataSource = tableAdapter.getDataSource();
                if(dataSource != null) {
                    BindingKey key = dataSource.getKey();
                    if (key != null) {
                        ResolutionInfo ri = new ResolutionInfo(key, (BindingKey) null, row);
                        AbstractTableCellVariant var = getTableCellVariant(ri);
                        if (var != null)
                        {
                            //get the design
                            retVal = var.getTableCellDesign(ri);
                        }
                    }
                }
            }
        }
        return retVal;
    }

    /**
     * Same chain as getVariantCellDesign, but asks the chosen variant for its summary cell design.
     */
    public TableSummaryCellDesign getSummaryCellDesign(int row) {
        TableSummaryCellDesign retVal = null;
        if(mTable != null) {
            Table tableAdapter = mTable.getTableAdapter();
            if(tableAdapter != null) {
                WdpDmgrNodeI dataSource = tableAdapter.getDataSource();
                if(dataSource != null) {
                    BindingKey key = dataSource.getKey();
                    if (key != null) {
                        ResolutionInfo ri = new ResolutionInfo(key, (BindingKey) null, row);
                        AbstractTableCellVariant var = getTableCellVariant(ri);
                        if (var != null)
                        {
                            //get the design
                            retVal = var.getSummaryCellDesign(ri);
                        }
                    }
                }
            }
        }
        return retVal;
    }

    /**
     * The variant is chosen per row, but its editor is fetched without row resolution, so rows
     * sharing a variant share the editor.
     */
    public TableCellEditorI getVariantCellEditor(int row)
    {
        TableCellEditorI retVal = null;
        if (mTable != null)
        {
            Table tableAdapter = mTable.getTableAdapter();
            if(tableAdapter != null) {
                WdpDmgrNodeI dataSource = tableAdapter.getDataSource();
                if (dataSource != null) {
                  BindingKey key = dataSource.getKey();
                  if (key != null) {
                      ResolutionInfo ri = new ResolutionInfo(key, (BindingKey) null, row);
                      AbstractTableCellVariant var = getTableCellVariant(ri);
                      if (var != null)
                      {
                          //get the Editor
                          retVal = var.getWdpEditor();
                      }
                  }
                }
            }
        }
        return retVal;
    }

    /**
     * Claims every AWT Component for this column and returns null for anything else; constraints
     * are not consulted.
     */
    public Object getResponsibleContainer(Object awtC, Object constraints) {
        if (!(awtC instanceof Component)) {
            return null;
        }
        return this;
    }

    /**
     * set the column data
     * @param columnData the column data
     */
    public void setColumnData(com.sap.platin.wdp.control.Standard.TableColumn columnData) {
        // Requires both the enclosing table and columnData to be non-null.
        mColumnData = columnData;
        WdpDefaultTableColumnModel tcm = getEnclosingTable().getColumnModel();
        // The identifier is the column index, and calcHeaderWidth later finds this column in the
        // column model by that identifier.
        setIdentifier(mColumnData.getColumnIndex());
        setHeaderValue(mColumnData.getColumnHeader());

        setResizable(true);

        // Resets width bounds to 0..32768, whatever earlier constraints the column had.
        setMinWidth(MINCOLWIDTH);
        setMaxWidth(MAXCOLWIDTH);

        // Visibility lives in the column model, not in this object.
        tcm.setColumnVisible(this, mColumnData.isVisible());
    }

    public void reset() {
        mTable = null;
        mColumnData = null;
        mName = null;
        // Clears the user width as well as the caches; mTable becomes null, so visibility and
        // width queries need a table that this column no longer has.
        clearWidthCaches();
    }


    // visibility is kept in the column model
    public void setVisible(boolean visible) {
        // The old value is taken from the column model before the change, so layout runs only when
        // the effective visibility actually flips.
        boolean oldValue = isVisible();
        WdpDefaultTableColumnModel tcm = getEnclosingTable().getColumnModel();
        tcm.setColumnVisible(this, visible);
        if (oldValue != isVisible()) {
            if (mTable != null) {
                mTable.doLayout();
            }
        }
        if (changeSupport != null) {
            // Sends the requested value; PropertyChangeSupport drops the event when the old and
            // requested values are equal.
            changeSupport.firePropertyChange("visible", oldValue, visible);
        }
    }

    /**
     * returns the visibility as kept in the column model
     */
    public boolean isVisible() {
        // Defaults to true if the column model is not a WdpDefaultTableColumnModel; mTable must be
        // non-null.
        boolean retVal = true;
        TableColumnModel t = mTable.getColumnModel();
        if(t instanceof WdpDefaultTableColumnModel) {
            WdpDefaultTableColumnModel tcm = (WdpDefaultTableColumnModel) t;
            retVal = tcm.isColumnVisible(this);
        }
        return retVal;
    }


    /**
     * Sets the name of this column to <code>name</code>.
     * @param name String.
     */
    public void setName(String name) {
        mName = name;
    }

    /**
     * Like the following setters, this writes straight to the column data and needs setColumnData
     * first.
     */
    public void setFilterValue(String filter) {
        mColumnData.setWdpFilterValue(filter);
    }

    public void setSelectedCellVariant(String variant) {
        mColumnData.setWdpSelectedCellVariant(variant);
    }

    public void setCellDesign(TableCellDesign design) {
        mColumnData.setWdpCellDesign(design);
    }

    public void setCellBackgroundDesign(CellBackgroundDesign design) {
        mColumnData.setWdpDesign(design);
    }

    public void setGroupingValue(String groupingValue) {
        mColumnData.setWdpGroupingValue(groupingValue);
    }

    public void setExplanation(String explanation) {
        mColumnData.setWdpExplanation(explanation);
    }

    /**
     * Ignored unless colSelectionState is bound, so an unbound selection state is never written.
     */
    public void setWdpSelectionState(TableColumnSelectionState selectionState) {
        if (mColumnData.isPropertyBound("colSelectionState"))
            mColumnData.setWdpColSelectionState(selectionState);
    }

    public void fireActionEvent() {
        // Sends the column data a state-changed event of type 0 with no parameters.
        WdpStateChangedEvent ev =
            new WdpStateChangedEvent(this, 0);
        mColumnData.wdpStateChanged(ev, null);
    }

    /**
     * Sort cycles NONE to UP to DOWN, then back to UP, or to NONE when multi-column sorting is on;
     * only a WdpInternalTable with an active sort event takes part.
     */
    public void toggleSortDirection() {
            WdpAbstractTable t = getEnclosingTable();
            if(t instanceof WdpInternalTable) {
            WdpInternalTable tbl = (WdpInternalTable) t;
            // Assumes the internal table has a table adapter.
            boolean multiColumnSort = tbl.getTableAdapter().isWdpMultiColSorting();
            if (mColumnData != null && mColumnData.isSortEventActive()) {
                TableColumnSortDirection value = getSortState();
                TableColumnSortDirection newValue = null;

                // cycle value
                switch (value.intValue()) {
                case TableColumnSortDirection.UP_VALUE:
                    newValue = TableColumnSortDirection.DOWN;
                    break;
                    case TableColumnSortDirection.DOWN_VALUE:
                        newValue = multiColumnSort ? TableColumnSortDirection.NONE : TableColumnSortDirection.UP;
                        break;
                    case TableColumnSortDirection.NONE_VALUE:
                        newValue = TableColumnSortDirection.UP;
                    break;
                // Unknown states leave newValue null, so no event is sent.
                default:
                    // do nothing if configured state is not known.
                }
                if (newValue != null) {
                    // The sort state is not changed locally; the column data receives an event of
                    // type 3 carrying the model index and then the new direction, in that order.
                    WdpStateChangedEvent ev =
                    new WdpStateChangedEvent(this, 3);
                    ev.addParameter(new Integer(this.getModelIndex()));
                    ev.addParameter(newValue);

                    mColumnData.wdpStateChanged(ev, null);
                }
            }
        }
    }

    public boolean isWdpIsFiltered() {
        boolean retVal = false;
        if (mColumnData != null)
            retVal = mColumnData.isWdpIsFiltered();
        return retVal;
    }

    /**
     * NONE is the default without column data; getSortState below behaves the same.
     */
    public TableColumnSortDirection getWdpSortState() {
        TableColumnSortDirection retVal = TableColumnSortDirection.NONE;
        if (mColumnData != null)
            retVal = mColumnData.getWdpSortState();
        return retVal;
    }

    public boolean isSortEventActive() {
        boolean retVal = false;
        if (mColumnData != null)
            retVal = mColumnData.isSortEventActive();
        return retVal;
    }

    public boolean isColSelectionEventActive() {
        boolean retVal = false;
        if (mColumnData != null)
        retVal = mColumnData.isColSelectionEventActive();
        return retVal;
    }

    /**
     * 0 is returned when no column data is attached.
     */
    public int getHeaderAlignment() {
        int retVal = 0;
        if (mColumnData != null)
            retVal = mColumnData.getHeaderAlignment();
        return retVal;
    }

    public Icon getHeaderIcon() {
        Icon retVal = null;
        if (mColumnData != null)
            retVal = mColumnData.getHeaderIcon();
        return retVal;
    }

    public String getColumnTooltip() {
        String retVal = null;
        if (mColumnData != null)
            retVal = mColumnData.getColumnTooltip();
        return retVal;
    }

    public void setHAlign(TableColumnHAlign alignment){
        mColumnData.setWdpHAlign(alignment);
    }

    public CellBackgroundDesign getCellBackgroundDesign(){
        // PLAIN is returned when no column data is attached; getCellDesign falls back to STANDARD
        // the same way.
        if (mColumnData == null) return CellBackgroundDesign.PLAIN;
        return mColumnData.getWdpDesign();
    }

    public TableCellDesign getCellDesign(){
        if (mColumnData == null) return TableCellDesign.STANDARD;
        return mColumnData.getWdpCellDesign();
    }

    public WdpSize getColumnWidth() {

        WdpSize retVal = null;
        if (mColumnData != null) {
            // Parses the configured width string; null without column data.
            retVal =  WdpSize.valueOf(mColumnData.getWdpWidth());
        }
        return retVal;
    }


    /**
     * Writes the new width only if the current configured width differs in pixels or cannot be
     * converted; with "120" configured, 120 is skipped and 130 writes "130".
     */
    public void setWdpWidth(int _width) {
        int oldWidth = -1;
        WdpSize w = getColumnWidth();
        if(w != null) {
        if(w.isFontRelatedMetric())
                oldWidth = w.getInPixels();
            if(w.isAbsoluteMetric())
                oldWidth = w.getInPixels();
        }
        // oldWidth stays -1 when there is no width or it is neither font-related nor absolute, and
        // in that case the write always happens.
        if (oldWidth == -1 || oldWidth !=  _width) {
            mColumnData.setWdpWidth(Integer.toString(_width));
        }
    }

    public String getExplanation() {
        // Unlike most getters here, the fallback is an empty string rather than null.
        String retVal = "";
        if (mColumnData != null)
            retVal = mColumnData.getWdpExplanation();
        return retVal;
    }

    public String getFilterValue() {
        String retVal = null;
        if (mColumnData != null)
            retVal = mColumnData.getWdpFilterValue();
        return retVal;
    }

    public boolean isFilterActive() {
        boolean retVal = false;
        // Active if filterValue is bound or the table root shows its filter line; false without
        // column data or table.
        if (mColumnData != null && getEnclosingTable() != null)
            retVal = mColumnData.isPropertyBound("filterValue") ||
               getEnclosingTable().getTableRoot().isFilterLineVisible();
        return retVal;
    }

    public String getGroupingValue() {
        String retVal = null;
        if (mColumnData != null)
            retVal = mColumnData.getWdpGroupingValue();
        return retVal;
    }

    public TableColumnHAlign getHAlign() {
        if (mColumnData == null) {
            return TableColumnHAlign.AUTO;
        }
        return mColumnData.getWdpHAlign();
    }


    public String getSelectedCellVariant() {
        String retVal = null;
        if (mColumnData != null)
            retVal = mColumnData.getWdpSelectedCellVariant();
        return retVal;
    }


    public TableColumnSortDirection getSortState() {
        if (mColumnData == null) {
            return TableColumnSortDirection.NONE;
        }
        return mColumnData.getWdpSortState();
    }

    public TableColumnSelectionState getWdpSelectedState() {
        if (mColumnData == null) {
            return TableColumnSelectionState.NOTSELECTABLE;
        }
        return mColumnData.getWdpColSelectionState();
    }


    /**
     * Text of the header Caption, "" without column data or caption; this can differ from
     * getHeaderValue, which holds what setColumnData stored.
     */
    public String getColumnHeader()  {
        String retVal = "";
        if (mColumnData != null) {
            Caption header = mColumnData.getWdpHeader();
            if (header != null) {
                retVal = header.getWdpText();
            }
        }
        return retVal;
    }

    public Object getHeaderValue()  {
        return super.getHeaderValue();
    }



    /**
     * Returns the name of this column.
     * @return the name of this column
     */
    public String getName() {
        return mName;
    }

    public TableColumnGroup getTableColumnGroup() {
        TableColumnGroup retVal = null;
        if (mColumnData != null) {
            retVal = mColumnData.getWdpTableColumnGroup();
        }
        return retVal;
    }

    public String getAccessibleColumnName() {
        // Dereferences mColumnData directly, so column data must be attached.
        return mColumnData.getWdpAccessibilityDescription();
    }

     public void setFixedPosition(TableColumnFixedPosition position) {
         if(mColumnData != null)
             mColumnData.setWdpFixedPosition(position);
     }

     public TableColumnFixedPosition getFixedPosition() {
         if (mColumnData == null) {
             return TableColumnFixedPosition.NOTFIXED;
         }
         return mColumnData.getWdpFixedPosition();
     }




    // width in pixels as configured by the column data, -1 if none
    public int calcWdpWidth(int _width)  {
        int retVal = -1;
        WdpSize wdpSize = getColumnWidth();
        if(wdpSize != null) {
            // calculate fontRelated size
            if(wdpSize.isFontRelatedMetric())
                retVal = wdpSize.getInPixels(null);
            if(wdpSize.isAbsoluteMetric()) {
                // take value as is
                retVal = wdpSize.getInPixels();
            }
        }
        return retVal;
    }


    /**
     * Method helpful for flexible adaptation of the width.
     * Wdp widths are NOT considered.
     * @return preferred width of the header, cached once calculated
     */
    private int calcHeaderWidth() {

        int retVal = -1;

        if(isVisible()) {

            JTableHeader header = getEnclosingTable().getTableHeader();
            TableCellRenderer renderer = getHeaderRenderer();
            // Falls back to the header's default renderer when the column has none.
            if(renderer == null)
                renderer = header.getDefaultRenderer();
            if (renderer != null && mMaxPrefHeaderWidth <= 0 )  {
                TableColumnModel tcm = getEnclosingTable().getColumnModel();
                // Swing's getColumnIndex throws IllegalArgumentException if no column carries this
                // identifier, so the column must be in the model.
                int index = tcm.getColumnIndex( getIdentifier() );
                Component  comp = renderer.getTableCellRendererComponent(
                                                  getEnclosingTable(), getHeaderValue(),
                                                  false, false, -1, index);
                // Assumes the renderer component is a JComponent.
                JComponent jc = (JComponent) comp;
                retVal = jc.getPreferredSize().width;
                if(retVal > 0)
                    mMaxPrefHeaderWidth = retVal + RENDERERPADDING;
            }
        }
        // Returns the cache if filled, else the raw measure: invisible or unmeasured gives -1, and
        // a zero width gives 0 and stays uncached.
        return mMaxPrefHeaderWidth <= 0 ? retVal : mMaxPrefHeaderWidth;

    }


    /**
     * returns the maximum preferred width of the visible cells of that column.
     * @return maximum width of the visible cells of column.
     */
    protected int calcRendererWidth() {

        int retVal = -1;
        if(isVisible()) {

            WdpTableControl wdpTbl = getEnclosingTable().getTableRoot();
            if(wdpTbl != null)  {

                // and cached values ARE valid
                if (mMaxPrefCellWidth > 0)
                    return mMaxPrefCellWidth;

                TableModel model = getEnclosingTable().getModel();
                WdpAbstractTable tbl = getEnclosingTable();

                int viewIndex = tbl.convertColumnIndexToView(getModelIndex());

                // Uses the table's default renderer for the column class, not a column renderer;
                // modelIndex is the inherited field getModelIndex returns.
                TableCellRenderer renderer = getEnclosingTable().getDefaultRenderer(model.getColumnClass(modelIndex));
                int row =  wdpTbl.currentFirstVisibleLine();
                Object value = model.getValueAt(row, modelIndex);
                Component comp = null;

                // A null first value is not measured; later rows pass even null values to the
                // renderer.
                if (value != null) {
                    comp = renderer.getTableCellRendererComponent(
                                        getEnclosingTable(), value,
                                        false, false, row, viewIndex );
                    if(comp != null) {
                        retVal =  comp.getPreferredSize().width;
                    }
                }

                // renderers are identical for all cells in one column
                // so it is sufficient to compare widths
                if( renderer != null && model.getRowCount() > 0 )  {

                    int firstVisisbleRow = wdpTbl.currentFirstVisibleLine() + 1;
                    int lastVisibleRow = Math.min( firstVisisbleRow + wdpTbl.getVisibleRowCount() - 1, model.getRowCount() - 1 );
                    for(int a = firstVisisbleRow; a <= lastVisibleRow; a++ ) {
                        value = model.getValueAt(a, modelIndex);
                        viewIndex = tbl.convertColumnIndexToView(getModelIndex());
                        comp = renderer.getTableCellRendererComponent(
                                            getEnclosingTable(), value,
                                            false, false, a, viewIndex );
                        if(comp == null) continue;
                        retVal = Math.max(retVal, comp.getPreferredSize().width );
                    }
                }
                // Only positive widths are cached, so a zero or -1 result is recomputed next time.
                if (retVal > 0)
                    mMaxPrefCellWidth = retVal;
            }
        }
        return retVal;
    }

    /**
     * @param _width the new Width property
     */
    public void setWidth(int _width) {
        super.setWidth(_width);
    }

    /**
     * @param w the new user width
     */
    public void setUserWidth(int w) {
        // A negative w only clears the override; w of zero or more also sets preferred width,
        // current width and configured width, and setWdpWidth skips unchanged values.
        int old = mUserWidth;
        mUserWidth = w;
        if (w >= 0) {
            setPreferredWidth (w);
            setWidth(w);
            setWdpWidth(w);
        }
        if (changeSupport != null)
            changeSupport.firePropertyChange("userwidth", old, mUserWidth);
    }

    /**
    *  gets the preferred width and recalculates if necessary
    */
    public int getPreferredWidth() {
        // Ignores TableColumn's stored preferred width and recomputes on every call, without
        // tracing.
        return calcPreferredWidth(-1, null);
    }

    /**
    *  gets the user width if set, otherwise the recalculated preferred width
    */
    public int calcPreferredUserWidth(int _width, StringBuffer columnLine) {
         // Trace text is appended only when a buffer is given and the WDPTABLELAYOUT trace is on.
         if(columnLine != null && T.race("WDPTABLELAYOUT"))
             columnLine.append(", user width: ").append(mUserWidth);
         // A user width of 0 is returned here, whereas calcPreferredWidth itself only honours
         // positive user widths.
         return mUserWidth >= 0 ? mUserWidth : calcPreferredWidth(_width, columnLine);
    }


    /**
     * Hidden columns give 0; otherwise the result is the maximum of configured pixels, header
     * width, and renderer width plus column margin.
     */
    private int calcPreferredWidth(int _width, StringBuffer columnLine) {
        int w = -1;
        if(!isVisible()) return 0;

        if (mUserWidth > 0) {
            w = mUserWidth;
        }
        else {
            w = calcWdpWidth(_width);
            if(columnLine != null && T.race("WDPTABLELAYOUT"))
                columnLine.append(" wdpWidth: ").append(w);
            if (mColumnData != null && getEnclosingTable() != null) {
                int headerWidth = calcHeaderWidth();
                // With configured 80, header 64, renderer 50 and margin 1, w becomes max(80,
                // max(51, 64)) = 80; an unmeasured renderer (-1) with margin 1 counts as 0.
                int rendererWidth = calcRendererWidth() + getEnclosingTable().getColumnModel().getColumnMargin();
                w = Math.max(w, Math.max(rendererWidth, headerWidth));
                if(columnLine != null && T.race("WDPTABLELAYOUT")) {
                    columnLine.append(", header: ").append(headerWidth);
                    columnLine.append(", renderer: ").append(rendererWidth);
                    columnLine.append(", prefWidth: ").append(w);
                }
            }
        }
        return w;
    }


    /**
     * Clear all calculated width caches and the user width.
     */
    public void clearWidthCaches() {
            mMaxPrefCellWidth = -1;
            mMaxPrefHeaderWidth = -1;
            mUserWidth = -1;
        }

        /**
         * True only while no user width is set, including after clearWidthCaches.
         */
        public boolean isStretchable() {
            return mUserWidth < 0;
    }


    /**
     * ClientProperties
     */

    public Object getClientProperty(Object key) {
        // The map is created at declaration, so the null branch covers only a map set to null
        // elsewhere.
        if (mClientProperties == null) {
            return null;
        } else {
            synchronized (mClientProperties) {
                return mClientProperties.get(key);
            }
        }
    }

    public void putClientProperty(Object key, Object value) {
        // A null value removes the key and a non-null value replaces it; unlike JComponent, no
        // property change is fired.
        if (value == null && mClientProperties == null) return;
        synchronized (mClientProperties) {
            Object oldValue = mClientProperties.get(key);
            if (value != null) {
                mClientProperties.put(key, value);
            }
            else {
                if (oldValue == null) {
                    // new value and old value are equal
                    // -> nothing happened
                }
                else {
                    mClientProperties.remove(key);
                }
            }
        }
    }

    /**
     * False when no column data is attached.
     */
    public boolean isColumnActionActive() {
        boolean retVal = false;
        if (mColumnData != null)
       retVal = mColumnData.isColumnActionActive();
        return retVal;
    }
}
