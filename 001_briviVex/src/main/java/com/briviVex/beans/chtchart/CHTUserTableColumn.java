package com.briviVex.beans.chtchart;

import com.briviVex.beans.chtchart.exchange.ExchangeChartUserTableColumn;
import com.briviVex.gui.shapes.ICShapeLabel;
import com.briviVex.io.ICRecordInputStream;
import com.briviVex.io.ICRecordOutputStream;
import com.briviVex.text.format.ICTextFormat;
import com.briviVex.util.Size;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** %Object that describes a column of a user table with its header cell.<br>
 *  Border, background, cell font and header font can be defined for the column. */
public class CHTUserTableColumn extends ChartObject
{
	/*package*/ CHTFont fontCells;
	/*package*/ CHTFont fontTitle;
	/*package*/ CHTInterior interior;
	/*package*/ CHTBorder border;
	/*package*/ int type;
	/*package*/ int width;
	/*package*/ int alignHorizontal;
	/*package*/ int index=-1;
	/*package*/ ChartUserTable userTable;
	/*package*/ ICTextFormat textformat;

	/*package*/ CHTUserTableColumn(ICShapeChart shapechart, ChartUserTable chartUserTable)
	{
		super(shapechart);
		userTable = chartUserTable;
		border = new CHTBorder(shapechart);
		interior = new CHTInterior(shapechart);
		fontCells   = new CHTFont(shapechart);
		fontTitle   = new CHTFont(shapechart);
		fontCells.icFont.setSize(12);
		fontTitle.icFont.setSize(12);
		fontTitle.icFont.setBold(true);
		border.stroke.colorIndex = CT_COLORINDEX_AUTOMATIC;
		border.stroke.colorIndexAutomatic = 2;
		interior.paint.colorIndex = CT_COLORINDEX_NONE;
		textformat = globals.getTextFormatFactory().create(0);
	}

 	public int getWidth() { return width; }
	public void setWidth(int i) { width = i; }
	public int getType() { return type; }
	public void setType(int i) { type = i; }
	public int getHorizontalAlignment() { return alignHorizontal; }
	public void setHorizontalAlignment(int i) { alignHorizontal = i; }
 	/** %Method to read if the column header is shown (<b>true</b>) or hidden (<b>false</b>).*/
 	public boolean getTitleVisible() { return userTable.getHeaderCol(index).getVisible(); }
	/** %Method to show (<b>true</b>) or hide (<b>false</b>) the column header.*/
 	public void setTitleVisible(boolean flag) { userTable.getHeaderCol(index).setVisible(flag); }
 	/** %Method to read if the column header can be edited by the user. */
 	public boolean getAllowDataEdit() { return (((ICShapeLabel)userTable.getHeaderCol(index)).getEditable()); }
 	/** %Method to enable (<b>true</b>) or disable (<b>false</b>) editing of the column header by the user. */
 	public void setAllowDataEdit(boolean flag) { ((ICShapeLabel)userTable.getHeaderCol(index)).setEditable(flag); }
 	public String getTitle() { return ((ICShapeLabel)userTable.getHeaderCol(index)).getText(); }
 	public void setTitle(String str) { ((ICShapeLabel)userTable.getHeaderCol(index)).setText(str); }
	/** %Method to read the predefined number format.*/
	public String getNumberFormat() { return textformat.getPattern(); }
	/** %Method to define the predefined number format.*/
	public void setNumberFormat(String str) { textformat = globals.getTextFormatFactory().create(str, textformat.getCategory()); repaint(); }
	/** %Method to read the %object that describes the border of the column.*/
	public CHTBorder getBorder() { return border; }
	/** %Method to read the %object that describes the background.*/
	public CHTInterior getInterior() { return interior; }
	/** %Method to read a %object that describes the cell font.*/
	public CHTFont getFont() { return fontCells; }
	/** %Method to read a %object that describes the header font.*/
	public CHTFont getTitleFont() { return fontTitle; }

	/*package*/ ICTextFormat getTextFormat() { return textformat; }
	/*package*/ void setTextFormat(ICTextFormat value) { textformat = value; }

	/*package*/ void init(ICShapeChart icshapechart, int i)
	{
		chart = icshapechart;
		index = i;
		type = 1;
		width = -1;
		alignHorizontal = CT_HALIGN_CENTER;
		borderToTitle();
		borderToCells();
		interiorToTitle();
		interiorToCells();
		fontToTitle();
		fontToCells();
	}

	/*package*/ void widthToTitle() { userTable.widthToColumnTitle(width, index); }
	/*package*/ void widthToCells() { userTable.widthToColumnCells(width, index); }
	/*package*/ void alignmentToTitle() { userTable.alignmentToColumnTitle(alignHorizontal, index); }
	/*package*/ void alignmentToCells() { userTable.alignmentToColumnCells(alignHorizontal, index); }
	/*package*/ void borderToTitle() { userTable.borderToColumnTitle(border.stroke, index); }
	/*package*/ void borderToCells() { userTable.borderToColumnCells(border.stroke, index); }
	/*package*/ void interiorToTitle() { userTable.interiorToColumnTitle(interior.paint, index); }
	/*package*/ void interiorToCells() { userTable.interiorToColumnCells(interior.paint, index); }
	/*package*/ void fontToTitle() { userTable.fontToColumnTitle(fontTitle.icFont, index); }
	/*package*/ void fontToCells() { userTable.fontToColumnCells(fontCells.icFont, index); }

	/*package*/ void getExchangeData(ExchangeChartUserTableColumn exchangechartusertablecolumn)
	{
		ICShapeLabel headerLabel = (ICShapeLabel)userTable.getHeaderCol(index);
		exchangechartusertablecolumn.title =  headerLabel.getText();
		exchangechartusertablecolumn.visibleTitle = headerLabel.getVisible();
		exchangechartusertablecolumn.type = type;
		exchangechartusertablecolumn.width = width;
		exchangechartusertablecolumn.alignHorizontal = alignHorizontal;
		border.getExchangeData(exchangechartusertablecolumn.border);
		interior.getExchangeData(exchangechartusertablecolumn.interior);
		fontCells.getExchangeData(exchangechartusertablecolumn.font);
		fontTitle.getExchangeData(exchangechartusertablecolumn.fontTitle);
	}

	/*package*/ void setExchangeData(ExchangeChartUserTableColumn exchangechartusertablecolumn)
		throws IllegalArgumentException
	{
		ICShapeLabel headerLabel = (ICShapeLabel)userTable.getHeaderCol(index);
		headerLabel.setText(exchangechartusertablecolumn.title);
		headerLabel.setVisible(exchangechartusertablecolumn.visibleTitle);
		type = exchangechartusertablecolumn.type;
		width = exchangechartusertablecolumn.width;
		alignHorizontal = exchangechartusertablecolumn.alignHorizontal;
		border.setExchangeData(exchangechartusertablecolumn.border);
		interior.setExchangeData(exchangechartusertablecolumn.interior);
		fontCells.setExchangeData(exchangechartusertablecolumn.font);
		fontTitle.setExchangeData(exchangechartusertablecolumn.fontTitle);
	}

	public void storeUndo(ObjectOutputStream out) throws IOException {}
	public void restoreUndo(ObjectInputStream in) throws ClassNotFoundException, IOException {}

	public void read(ICRecordInputStream icrecordinputstream) throws IOException
	{
		ICShapeLabel headerLabel = (ICShapeLabel)userTable.getHeaderCol(index);
		Size sizeGrid = userTable.getSizeGrid();
		icrecordinputstream.openRecord(24609);
		headerLabel.setText(icrecordinputstream.readString());
		type = icrecordinputstream.readInt();
		width = icrecordinputstream.readInt();
		// fields not used by this implementation are skipped
		if (icrecordinputstream.version >= 19)
		{
			icrecordinputstream.readString();
			icrecordinputstream.readInt();
		}
		icrecordinputstream.readInt();
		alignHorizontal = icrecordinputstream.readInt();
		if (icrecordinputstream.version >= 20)
			icrecordinputstream.readInt();
		headerLabel.setVisible(icrecordinputstream.readIntBoolean());
		icrecordinputstream.readIntBoolean();
		int rows = icrecordinputstream.readInt();
		icrecordinputstream.closeRecord();
		userTable.setSizeGrid(Math.max(index,sizeGrid.cx),
							  Math.max(rows,sizeGrid.cy));

		for (int i=0; i<rows; i++)
			userTable.getUserTableCell(index,i).read(icrecordinputstream);

		interior.read(icrecordinputstream);
		border.read(icrecordinputstream);
		fontCells.read(icrecordinputstream);
		fontTitle.read(icrecordinputstream);
		borderToTitle();
		interiorToTitle();
		fontToTitle();
	}

	public void write(ICRecordOutputStream icrecordoutputstream) throws IOException
	{
		ICShapeLabel headerLabel = (ICShapeLabel)userTable.getHeaderCol(index);
		Size sizeGrid = userTable.getSizeGrid();
		String s = headerLabel.getText();
		String s2 = "Standard";
		int i = 36 + s.length() + 2 + s2.length() + 2;

		icrecordoutputstream.openRecord(24609,i);
		icrecordoutputstream.writeString(s);
		icrecordoutputstream.writeInt(type);
		icrecordoutputstream.writeInt(width);
		icrecordoutputstream.writeString(s2);
		// unused fields, written as zero
		icrecordoutputstream.writeInt(0);
		icrecordoutputstream.writeInt(0);
		icrecordoutputstream.writeInt(alignHorizontal);
		icrecordoutputstream.writeInt(0);
		icrecordoutputstream.writeIntBoolean(headerLabel.getVisible());
		icrecordoutputstream.writeIntBoolean(false);
		icrecordoutputstream.writeInt(sizeGrid.cy);
		icrecordoutputstream.closeRecord();

		for (int j=0; j<sizeGrid.cy; j++)
			userTable.getUserTableCell(index,j).write(icrecordoutputstream);

		interior.write(icrecordoutputstream);
		border.write(icrecordoutputstream);
		fontCells.write(icrecordoutputstream);
		fontTitle.write(icrecordoutputstream);
	}
}
