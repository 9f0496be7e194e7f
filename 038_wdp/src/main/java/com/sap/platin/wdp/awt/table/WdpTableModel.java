package com.sap.platin.wdp.awt.table;

import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.api.Standard.TableCellEditorI;
import com.sap.platin.wdp.awt.WdpTableControl;
import com.sap.platin.wdp.control.Standard.Caption;
import com.sap.platin.wdp.control.Standard.Table;
import com.sap.platin.wdp.control.Standard.TableColumn;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.WdpRenderClassFactory;
import com.sap.platin.wdp.dmgr.BindingKey;
import com.sap.platin.wdp.dmgr.ResolutionInfo;
import com.sap.platin.wdp.dmgr.WdpDataManagerI;
import com.sap.platin.wdp.dmgr.WdpDmgrNodeI;

import javax.swing.table.AbstractTableModel;

/**
 * implementation of TableModel of Swing model. This class is used to glue WDP table model to swing
 * table model
 */
public class WdpTableModel extends AbstractTableModel {
	/**
	 * datasource for this model
	 */
	private BindingKey mDataSourceKey = null;

	/**
	 * table control for this model
	 */
	private WdpTableControl mTableControl = null;

	/**
	 * constructor
	 * 
	 * @param tc table control to use for this model
	 * @param dataSource data source to use for this model
	 */
	public WdpTableModel(WdpTableControl tc, BindingKey dataSource) {
		// The key may be null; getDataSource() then passes null to the data manager's find().
		mDataSourceKey = dataSource;
		mTableControl = tc;
	}

	/**
	 * constructor
	 * 
	 * @param tc table control to use for this model
	 */
	public WdpTableModel(WdpTableControl tc) {
		mDataSourceKey = null;
		mTableControl = tc;
	}

	/**
	 * empty constructor
	 */
	public WdpTableModel() {
		mDataSourceKey = null;
		mTableControl = null;
	}

	/**
	 * get table adapter for this model
	 * 
	 * @return the table adapter of the table control
	 */
	private Table getTableAdapter() {
		// Throws NullPointerException when the model was built with the empty constructor, since
		// mTableControl is then null.
		return mTableControl.getTableAdapter();
	}

	/**
	 * get the number of elements of the data source.
	 */
	public int getRowCount() {
		// Zero rows whenever the adapter, data manager or node cannot be found, so Swing sees an
		// empty table rather than failing.
		WdpDmgrNodeI ds = getDataSource();
		int retVal = 0;
		if (ds != null) {
			retVal = ds.numOfElements();
		}
		return retVal;
	}
	/**
	 * get the number of columns that this model provides.
	 */
	public int getColumnCount() {
		int retVal = 0;
		if (getTableAdapter() != null) {
			// The column count follows the adapter's current column array on every call, so it
			// changes as soon as the adapter's columns change.
			TableColumn tc[] = getTableAdapter().getWdpColumns();
			retVal = tc.length;
		}
		return retVal;
	}

	/**
	 * Returns the name of the column at <code>columnIndex</code>. This is used to initialize the
	 * table's column header name. Note: this name does not need to be unique; two columns in a
	 * table can have the same name.
	 * 
	 * @param columnIndex the index of the column
	 * @return the name of the column
	 */
	public String getColumnName(int columnIndex) {
		String result = "";
		if (getTableAdapter() != null) {
			TableColumn tc[] = getTableAdapter().getWdpColumns();
			// Only the upper bound is checked; a negative index would throw
			// ArrayIndexOutOfBoundsException.
			if (columnIndex < tc.length) {
				if (tc[columnIndex] != null) {
					Caption header = tc[columnIndex].getWdpHeader();
					if (header != null) {
						Visibility visibility = header.getWdpVisible();
						// Visibility 0 yields a single blank, 1 and 3 yield an empty string, 2 and
						// 4 the header text; any other value keeps the empty default.
						switch (visibility.intValue()) {
						case Visibility.BLANK_VALUE:
							result = " ";
							break;
						case Visibility.NONE_VALUE:
						case Visibility.NOTYET_VALUE:
							result = "";
							break;
						case Visibility.VISIBLE_VALUE:
						case Visibility.ALWAYS_VALUE:
							result = header.getWdpText();
							break;
						}
					}
				}
			}
		}

		return result;
	}

	/**
	 * Returns the class of the column at <code>columnIndex</code>. The class is derived from the
	 * column's cell editor.
	 * 
	 * @param columnIndex the index of the column
	 * @return the class of the column
	 */
	public Class<?> getColumnClass(int columnIndex) {
		Class<?> result = null;

		if (getTableAdapter() != null) {
			TableColumn tc[] = getTableAdapter().getWdpColumns();
			if (columnIndex < tc.length) {
				if (tc[columnIndex] != null) {
					Object theCellEditor = tc[columnIndex].getWdpTableCellEditor();
					if (theCellEditor != null) {
						// The column class is looked up by the editor's runtime class name, so two
						// columns with the same editor type report the same class.
						result = WdpRenderClassFactory.getEditorClass(theCellEditor.getClass().getName());
					}
				}
			}
		}

		// Null is returned when there is no adapter, column or editor, or the index is past the
		// end.
		return result;
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// Every cell reports editable; whether input is accepted is left to the column's cell
		// editor in setValueAt().
		return true;
	}

	/**
	 * Returns the cell editor of the column, bound to the given row.
	 */
	synchronized public Object getValueAt(int rowIndex, int columnIndex) {
		// The same editor instance is shared by all rows of a column, so its binding is
		// overwritten on every call; synchronized keeps the rebinding and the return of that
		// editor together.
		TableCellEditorI tce = null;
		if (getTableAdapter() != null) {
			TableColumn tc[] = getTableAdapter().getWdpColumns();
			if (columnIndex < tc.length) {
				if (tc[columnIndex] != null) {
					tce = tc[columnIndex].getWdpTableCellEditor();
					// Binds the editor to row rowIndex of the data source, e.g. row 3 gives a
					// ResolutionInfo for element 3 of mDataSourceKey.
					ResolutionInfo bi = new ResolutionInfo(getDataSourceKey(), null, rowIndex);
					if (tce != null) {
						((WdpComponent) tce).setBindingInfo(bi);
					}
				}
			}
		}
		return tce;
	}

	/** Check if the value for the indices exist. */
	public boolean isValueAvailableAt(int rowIndex, int colIndex) {

		// Check if the data of this row is available.
		WdpDmgrNodeI node = (WdpDmgrNodeI) getTableAdapter().getDataManager().find(getDataSourceKey(), null, false, false);
		// Assumes the adapter and the found node are non-null; either missing throws
		// NullPointerException.
		return (node.getElementAt(rowIndex)) != null;
	}

	/**
	 * Passes the value to the column's cell editor for the given row.
	 */
	synchronized public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		if (getTableAdapter() != null) {
			TableColumn tc[] = getTableAdapter().getWdpColumns();
			// Without a data source key there is no row to write to, so the value is dropped.
			if (mDataSourceKey != null && columnIndex < tc.length) {
				if (tc[columnIndex] != null) {
					TableCellEditorI tce = tc[columnIndex].getWdpTableCellEditor();
					if (tce == null) return;
					ResolutionInfo bi = new ResolutionInfo(mDataSourceKey, null, rowIndex);
					// The editor writes the value into the data element at rowIndex described by
					// bi.
					tce.setupFromEditor(aValue, bi);
				}
			}
		}
	}
	/**
	 * gets the data source key of this model
	 * 
	 * @return the data source key of this model
	 */
	public BindingKey getDataSourceKey() {
		return mDataSourceKey;
	}

	/**
	 * gets the data of this model
	 * 
	 * @return the data of this model
	 */
	public WdpDmgrNodeI getDataSource() {
		WdpDmgrNodeI ds = null;

		if (getTableAdapter() != null) {
			WdpDataManagerI dm = getTableAdapter().getDataManager();
			if (dm != null) {
				// Resolves the node anew on each call, so row counts track changes in the data
				// manager.
				ds = (WdpDmgrNodeI) dm.find(mDataSourceKey);
			}
		}
		return ds;

	}
}
