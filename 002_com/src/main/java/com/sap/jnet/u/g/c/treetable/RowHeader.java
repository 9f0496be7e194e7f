/*
 * Acts as the row header of a JTreeTable: a viewport holding a one-column, non-editable JTable.
 * When the tree table's model is an ITreeTableModel, the header takes its data model and column
 * title from it. On each model change it copies the tree table's row heights so the two stay
 * aligned. Mouse input on the header goes to a RowHeaderMouseHandler, and initTweaks installs the
 * cell renderer and editor after construction.
 */
package com.sap.jnet.u.g.c.treetable;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class RowHeader extends JViewport {

    private JTable headerTable;
    JTreeTable treeTable;


	public RowHeader(JTreeTable treeTable) {
		super();
		this.treeTable = treeTable;
		createTable();

    }


    private void createTable() {

        headerTable = new JTable() {
				public boolean isCellEditable(int row, int col) {
					return false;
				}
				// Width comes from column 0 and height from the tree table, so the header scrolls
				// level with the tree table's rows. This needs the header model to have at least
				// one column.
				public Dimension getPreferredScrollableViewportSize() {
					TableColumn tc = getColumnModel().getColumn(0);
					Dimension mySize = new Dimension(tc.getPreferredWidth(),
													 treeTable.getPreferredSize().height);
					return mySize;
				}
				public void tableChanged(TableModelEvent te) {
					super.tableChanged(te);
					if (null == RowHeader.this ||
					    null == RowHeader.this.treeTable)
					    return;

					// Copying each row height, variable heights included, keeps header rows lined
					// up with tree table rows after every model change.
					for (int i=0; i<RowHeader.this.treeTable.getRowCount(); i++)
						setRowHeight(i, RowHeader.this.treeTable.getRowHeight(i));
				}
		};
		headerTable.getTableHeader().setReorderingAllowed(false);

		headerTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		setView(headerTable);

		// The handler acts on the tree table's selection model, so header clicks and drags select
		// tree table rows.
		mouseHandler_ = new RowHeaderMouseHandler(treeTable, headerTable);
		headerTable.addMouseListener(mouseHandler_);
		headerTable.addMouseMotionListener(mouseHandler_);

		TableModel model = treeTable.getModel();
		// Other models give no header model, so the header table keeps its default empty model.
		if (null != model && model instanceof ITreeTableModel) {
			TableModel headerModel =
				((ITreeTableModel)model).getHeaderModel();
			headerTable.setModel(headerModel);
		}
    }

    protected void initTweaks(HeaderCellHandler renderer, HeaderCellHandler editor) {

		headerTable.setBackground(getBackground());

		TableColumn column = headerTable.getColumnModel().getColumn(0);
		column.setCellRenderer(renderer);
		column.setCellEditor(editor);
		headerTable.getTableHeader().setDefaultRenderer(renderer);

		TableModel model = treeTable.getModel();
		if (null != model && model instanceof ITreeTableModel) {
			column.setHeaderValue(((ITreeTableModel) model).getHeaderValue());
		}
    }

    public JTable getTable() {
		return headerTable;
    }

    public Dimension getPreferredSize() {
		return headerTable.getPreferredSize();
    }

    /**
     * Setting min, max and preferred to the same width stops user resizing, while
     * setPreferredWidth opens the range again to 0 through Integer.MAX_VALUE.
     */
    public void setFixedWidth(int width) {
		TableColumn rhColumn = headerTable.getColumnModel().getColumn(0);
		rhColumn.setPreferredWidth(width);
		rhColumn.setMaxWidth(width);
		rhColumn.setMinWidth(width);
    }
    public void setPreferredWidth(int width) {
		TableColumn rhColumn = headerTable.getColumnModel().getColumn(0);
		rhColumn.setPreferredWidth(width);
		rhColumn.setMaxWidth(Integer.MAX_VALUE);
		rhColumn.setMinWidth(0);
    }

    public void setResizable(boolean resizable) {
		headerTable.getColumnModel().getColumn(0).setResizable(resizable);
    }

    public JComponent getUpperLeftCorner() {
		return headerTable.getTableHeader();
    }
    public JComponent getRowHeaderView() {
		return headerTable;
    }

	public void setEnabled(boolean bEnabled) {
		super.setEnabled(bEnabled);
		headerTable.setEnabled(bEnabled);
	}


    private RowHeaderMouseHandler mouseHandler_ = null;
    /**
     * @return returns the mouse handler of this row header
     */
    public RowHeaderMouseHandler getMouseHandler() {
      return mouseHandler_;
    }

}
