package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.TableDesign;
import com.sap.platin.wdp.api.Standard.TableSelectionMode;
import com.sap.platin.wdp.control.Core.AccessKeyViewI;
import com.sap.platin.wdp.control.Core.HotKeyCatcherViewI;
import com.sap.platin.wdp.control.Core.UIElementViewI;
import com.sap.platin.wdp.control.Core.WdpElementWidthSizeI;
import com.sap.platin.wdp.dmgr.BindingKey;

import java.awt.Point;

/**
 * View side of a Table; the TableColumn adapters address cells by row and column index.
 */
public interface TableViewI extends UIElementViewI, WdpElementWidthSizeI, AccessKeyViewI, HotKeyCatcherViewI
{

    /**
     * Connect the TableViewI to a table adapter. This will happen always when a TableViewI is first created. The
     * tableadapter can always be accessed so other "vital" properties in the adapter can be accessed. The adapter
     * should never be set to null, and each TableViewI need only get one tablesAdapter in its lifetime.
     * 
     * @param tableAdapter the tableadapter connected with this viewI
     */
    void setTableAdapter(Table tableAdapter);

    /**
     * Main method for setting the dataSource for a tableComponent. When this method is called, the data is actually
     * pushed into the viewI.
     * 
     * @param dataSource the bindingKey to data
     */
    void setDataSource(BindingKey dataSource);

    /**
     * Sets the selection mode of the table.
     * 
     * @param selectionMode the TableSelectionMode enum.
     */
    void setSelectionMode(TableSelectionMode selectionMode);

    /**
     * Main method for setting different visual designs.
     * 
     * @param tableDesign the TableDesign enum.
     */
    void setDesign(TableDesign tableDesign);

    /**
     * Put or change the default Accessible name of the TableViewI to the passed value.
     * 
     * @param name the tablename
     */
    void setWdpAccessibleName(String name);

    /**
     * Does basic setup from attributes that was set before the datamanager was set.
     */
    void setupTableTree();

    /**
     * Both indexes may be -1 when a column or row could not be resolved.
     */
    void focusCell(int rowIndex, int columnIndex);

    /**
     * Opens the value list on the cell at the given row and column.
     */
    void showListOnCell(int rowIndex, int columnIndex);

    /**
     * Returns the point where a message is shown for that cell.
     */
    Point getMessageLocationForChild(int rowIndex, int columnIndex);

    /**
     * Return the delegate for the column indicated by the passed index.
     * 
     * @param colIndex index of the column
     * @return TableColumnViewI
     */
    TableColumnViewI getColumnDelegate(int colIndex);

    /**
     * This method return the firstLine the table should scroll to.
     * 
     * @return an int with the first line that should be visible.
     */
    int currentFirstVisibleLine();

    /**
     * Get the focussed row and column
     */
    Object getFocusState();

    /**
     * Restore focussed row and column
     */
    void restoreFocusState(Object focusState);

    /**
     * Called from TableAdapter to tell view that setup is completed. 
     * This can be used to finalize the setup.
     */
    void setupDone();
    // ----- constants used by TableAdapter who register listener -----
    // the leadselection changed in the table
    public static final int LEADSELECTION_CHANGED = 0;
    // the filter values changed
    public static final int FILTER_CHANGED = 1;
    // the scrolls are changed so table should update flush flags etc.
    public static final int SCROLLVALUES_CHANGED = 2;
    // the active sort column changed
    public static final int SORTCOLUMN_CHANGED = 3;
    // the leadselection was activated
    public static final int LEADSELECTION_ACTION = 4;
}
