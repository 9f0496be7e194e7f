package com.briviVex.beans.chtchart;

import com.briviVex.beans.chtchart.exchange.ExchangeChartUserTable;
import com.briviVex.io.ICRecordInputStream;
import com.briviVex.io.ICRecordOutputStream;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** %Object that describes a user table.<br>
 *  Left, Top, ID and RowCount are not supported: their getters return <b>0</b> and their setters have no effect.*/
public class CHTUserTable extends ChartObject
{
	/*package*/ ChartUserTable shapeTable;
	/** Constructor.*/
	/*package*/ CHTUserTable(ICShapeChart shapechart)
	{
		super(shapechart);
		// The table shape is built on the chart's own shape container and layer. It is not drawn
		// until CHTUserTables.add puts it in the user table group.
		shapeTable = new ChartUserTable(
			shapechart.getShapeContainer(), shapechart.getShapeLayer(), shapechart
		);
	}
	/** Not supported: always returns <b>0</b>. */
	public int getLeft() { return 0; }
	/** Not supported: has no effect. */
	public void setLeft(int x) {}
	/** Not supported: always returns <b>0</b>. */
	public int getTop() { return 0; }
	/** Not supported: has no effect. */
	public void setTop(int x) {}
	/** Not supported: always returns <b>0</b>. */
	public int getID() { return 0; }
	/** Not supported: has no effect. */
	public void setID(int x) {}
	/** Not supported: always returns <b>0</b>. */
	public int getRowCount() { return 0; }
	/** Not supported: has no effect. */
	public void setRowCount(int x) {}
	/** %Method to read if the table is hidden (<b>false</b>) or shown (<b>true</b>).*/
	public boolean getVisible() { return shapeTable.getVisible(); }
	/** %Method to hide (<b>false</b>) or show (<b>true</b>) the table.*/
	public void setVisible(boolean flag) { shapeTable.setVisible(flag); }
	/** %Method to read if the table can be moved by the user.*/
	public boolean getMoveable() { return shapeTable.getMoveable(); }
	/** %Method to enable (<b>true</b>) or disable (<b>false</b>) moving the table by the user.*/
	public void setMoveable(boolean flag) { shapeTable.setMoveable(flag); }
	/** %Method to read if the table header is hidden (<b>false</b>) or visible (<b>true</b>).*/
	public boolean getTitleVisible() { return shapeTable.getTitle().getVisible(); }
	/** %Method to hide (<b>false</b>) or show (<b>true</b>) the table header.*/
	public void setTitleVisible(boolean flag) { shapeTable.getTitle().setVisible(flag); }
	/** %Method to read the table header.*/
	public String getTitle() { return shapeTable.getTitle().getText(); }
	/** %Method to set the table header. The header is shown if the text is not empty, otherwise hidden.*/
	public void setTitle(String str) { shapeTable.getTitle().setText(str); if (!str.equals(""))  shapeTable.title.setVisible(true); else shapeTable.title.setVisible(false);}
	/** %Method to read the predefined number format.*/
	public String getNumberFormat() { return shapeTable.getTextFormat().getPattern(); }
	/** %Method to define the predefined number format. Maps to Shape method.*/
	public void setNumberFormat(String str) { shapeTable.setTextFormat(globals.getTextFormatFactory().create(str, shapeTable.getTextFormat().getCategory())); repaint(); }
	/** %Method to read the %object that describes the border of the table.*/
	public CHTBorder getBorder() { return shapeTable.border; }
	/** %Method to read the %object that describes the background.*/
	public CHTInterior getInterior() { return shapeTable.interior; }
	/** %Method to read a %object that describes the cell font.*/
	public CHTFont getFont() { return shapeTable.fontCells; }
	/** %Method to read a %object that describes the header font.*/
	public CHTFont getTitleFont() { return shapeTable.fontTitle; }
	/** %Collection of all columns.*/
	public CHTUserTableColumns getColumns() { return shapeTable.userTableColumns; }
	/** %Object that describes the table cell at the given 1-based position.*/
	public CHTUserTableCell getCell(int row, int col) { return shapeTable.getUserTableCell(row-1, col-1); }
	/** Hides the table by setting its visibility to <b>false</b>.*/
	public void delete() { shapeTable.setVisible(false); }

	/*package*/ void getExchangeData(ExchangeChartUserTable exchangechartusertable)
	{
		// Copies the title, flags and the four style objects only. Columns and cells are not part
		// of the exchange data.
		exchangechartusertable.title = shapeTable.getTitle().getText();
		exchangechartusertable.visible = shapeTable.getVisible();
		exchangechartusertable.visibleTitle = shapeTable.getTitle().getVisible();
		exchangechartusertable.moveable = shapeTable.getMoveable();
		shapeTable.border.getExchangeData(exchangechartusertable.border);
		shapeTable.interior.getExchangeData(exchangechartusertable.interior);
		shapeTable.fontCells.getExchangeData(exchangechartusertable.font);
		shapeTable.fontTitle.getExchangeData(exchangechartusertable.fontTitle);
	}

	/*package*/ void setExchangeData(ExchangeChartUserTable exchangechartusertable)
		throws IllegalArgumentException
	{
		shapeTable.getTitle().setText(exchangechartusertable.title);
		shapeTable.setVisible(exchangechartusertable.visible);
		shapeTable.getTitle().setVisible(exchangechartusertable.visibleTitle);
		shapeTable.setMoveable(exchangechartusertable.moveable);
		shapeTable.border.setExchangeData(exchangechartusertable.border);
		shapeTable.interior.setExchangeData(exchangechartusertable.interior);
		shapeTable.fontCells.setExchangeData(exchangechartusertable.font);
		shapeTable.fontTitle.setExchangeData(exchangechartusertable.fontTitle);
		// Runs once, after every field has been applied, so the table is redrawn from a complete
		// state.
		invalidate();
	}

	public void storeUndo(ObjectOutputStream out) throws IOException { shapeTable.storeUndo(out); }
	public void restoreUndo(ObjectInputStream in) throws ClassNotFoundException, IOException { shapeTable.restoreUndo(in); }

	public void read(ICRecordInputStream icrecordinputstream) throws IOException
	{
		// Record id 24607 must match the id opened in write, or the stream falls out of step.
		icrecordinputstream.openRecord(24607);
		shapeTable.getTitle().setText(icrecordinputstream.readString());
		// fields not used by this implementation are skipped
		if (icrecordinputstream.version >= 19)
		{
			// Records of version 19 and later carry an extra string and int here. write always
			// emits them, so its output has the version 19 layout.
			icrecordinputstream.readString();
			icrecordinputstream.readInt();
		}
		icrecordinputstream.readInt();
		shapeTable.setVisible(icrecordinputstream.readIntBoolean());
		shapeTable.getTitle().setVisible(icrecordinputstream.readIntBoolean());
		shapeTable.setMoveable(icrecordinputstream.readIntBoolean());
		// Number of column records that follow this record; each column record holds that column's
		// cell records.
		int columnCount = icrecordinputstream.readInt();
		// The trailing int is optional on input, so records that end before it are still accepted.
		if (!icrecordinputstream.isRecordEndReached())
		{
			icrecordinputstream.readInt();
		}
		// The record must be closed before the column records, which are separate records.
		icrecordinputstream.closeRecord();

		// Columns go straight into the vector rather than through CHTUserTableColumns.add, which
		// would grow the grid and call init for each one. The index is set by hand because column
		// read needs it to find its header cell.
		for (int l=0; l<columnCount; l++)
		{
			CHTUserTableColumn usertablecolumn = new CHTUserTableColumn(chart, shapeTable);
			shapeTable.userTableColumns.icVector.add(usertablecolumn);
			usertablecolumn.index = l;
		}

		// The grid starts with one row per column. Each column read can only enlarge it to the row
		// count it finds.
		shapeTable.setSizeGrid(columnCount,1);

		for (int i1=0; i1<columnCount; i1++)
			shapeTable.userTableColumns.item(i1).read(icrecordinputstream);

		// These four records follow the columns in this exact order, matching write.
		shapeTable.interior.read(icrecordinputstream);
		shapeTable.border.read(icrecordinputstream);
		shapeTable.fontTitle.read(icrecordinputstream);
		shapeTable.fontCells.read(icrecordinputstream);
	}

	public void write(ICRecordOutputStream icrecordoutputstream) throws IOException
	{
		String s = "Standard";
		String s1 = shapeTable.getTitle().getText();
		// 28 bytes is seven ints: two zero fields, three flags, the column count and the trailing
		// zero. Each string adds its length plus 2. For example, title "Sales" gives 28 + 5 + 2 +
		// 8 + 2 = 45.
		int i = 28 + s1.length() + 2 + s.length() + 2;
		icrecordoutputstream.openRecord(24607,i);
		icrecordoutputstream.writeString(s1);
		icrecordoutputstream.writeString(s);
		// unused fields, written as zero
		icrecordoutputstream.writeInt(0);
		icrecordoutputstream.writeInt(0);
		icrecordoutputstream.writeIntBoolean(shapeTable.getVisible());
		icrecordoutputstream.writeIntBoolean(shapeTable.getTitle().getVisible());
		icrecordoutputstream.writeIntBoolean(shapeTable.getMoveable());
		// This count tells read how many column records to expect after the record closes.
		icrecordoutputstream.writeInt(shapeTable.userTableColumns.icVector.getSize());
		icrecordoutputstream.writeInt(0);
		icrecordoutputstream.closeRecord();

		for (int j=0; j<shapeTable.userTableColumns.getCount(); j++)
		{
			if (shapeTable.userTableColumns.item(j) != null)
				shapeTable.userTableColumns.item(j).write(icrecordoutputstream);
		}

		// Same order as read: interior, border, title font, cell font.
		shapeTable.interior.write(icrecordoutputstream);
		shapeTable.border.write(icrecordoutputstream);
		shapeTable.fontTitle.write(icrecordoutputstream);
		shapeTable.fontCells.write(icrecordoutputstream);
	}
}
