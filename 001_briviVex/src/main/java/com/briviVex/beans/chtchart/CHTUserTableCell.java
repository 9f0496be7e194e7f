package com.briviVex.beans.chtchart;

import com.briviVex.io.ICRecordInputStream;
import com.briviVex.io.ICRecordOutputStream;
import com.briviVex.text.format.ICTextFormat;

import java.io.IOException;

/** %Object that describes a table cell.<br>
 *  The content of the cell is defined with the methods getData()/setData().
 *  In addition, border, background and font can be defined for the cell. */
public class CHTUserTableCell extends ChartObject
{
	/*package*/ CHTInterior interior;
	/*package*/ CHTBorder border;
	/*package*/ CHTFont font;
	/*package*/ ChartUserTableCell userTableCell;
	/*package*/ ICTextFormat textformat;

	/*package*/ CHTUserTableCell(ICShapeChart shapechart, ChartUserTableCell chartUserTableCell)
	{
		super(shapechart);
		userTableCell = chartUserTableCell;
		border = new CHTBorder(shapechart, chartUserTableCell.stroke);
		interior = new CHTInterior(shapechart, chartUserTableCell.paint);
		font   = new CHTFont(shapechart, chartUserTableCell.getFont());
		textformat = globals.getTextFormatFactory().create(0);
	}

	/** %Method to read the data of the cell:
	 * <br>1) %Number: <b>Double</b>.
	 * <br>2) %String: <b>String</b>.
	 * <br>3) otherwise the content type as <b>Long</b>.*/
	public Object getData()
	{
		switch (userTableCell.contentType)
		{
		case 5:
			return new Double(userTableCell.dataCell.getDouble());
		case 8:
			return new String(userTableCell.dataCell.getString());
		default:
			return new Long(userTableCell.contentType);
		}
	}

	/** %Method to define the data of the cell:
	 * <br>1) %Number: <b>Double</b>.
	 * <br>2) %String: <b>String</b>.
	 * <br>3) any other value, e.g. <b>null</b>, empties the cell. */
	public void setData(Object nValue)
	{
		if (nValue instanceof Double)
		{
			userTableCell.contentType = 5;
			userTableCell.dataCell.setMode(CT_CELLMODE_DOUBLE);
			userTableCell.dataCell.setDouble(((Double)nValue).doubleValue());
			userTableCell.setText(""+((Double)nValue).doubleValue());
		}
		else if (nValue instanceof String)
		{
			userTableCell.contentType = 8;
			userTableCell.dataCell.setMode(CT_CELLMODE_STRING);
			userTableCell.dataCell.setString((String)nValue);
			userTableCell.setText((String)nValue);
		}
		else
		{
			userTableCell.contentType = 0;
			userTableCell.dataCell.setMode(CT_CELLMODE_EMPTY);
			userTableCell.setText("");
		}
	}

	/** %Method to read the predefined number format.*/
	public String getNumberFormat() { return userTableCell.getTextFormat().getPattern(); }
	/** %Method to define the predefined number format. Maps to Shape method.*/
	public void setNumberFormat(String str) { userTableCell.setTextFormat(globals.getTextFormatFactory().create(str, userTableCell.getTextFormat().getCategory())); repaint(); }
	/** %Method to read the %object that describes the border of the cell.*/
	public CHTBorder getBorder() { return border; }
	/** %Method to read the %object that describes the background.*/
	public CHTInterior getInterior() { return interior; }
	/** %Method to read a %object that describes the cell font.*/
	public CHTFont getFont() { return font; }

	/*package*/ ICTextFormat getTextFormat() { return textformat; }
	/*package*/ void setTextFormat(ICTextFormat value) { textformat = value; }

	public void read(ICRecordInputStream icrecordinputstream) throws IOException
	{
		icrecordinputstream.openRecord(24608);
		// fields not used by this implementation are skipped
		if (icrecordinputstream.version >= 19)
		{
			icrecordinputstream.readString();
			icrecordinputstream.readInt();
		}
		icrecordinputstream.readInt();
		userTableCell.contentType = icrecordinputstream.readInt();

		switch (userTableCell.contentType)
		{
		case 5:
			userTableCell.dataCell.setMode(CT_CELLMODE_DOUBLE);
			userTableCell.dataCell.setDouble(icrecordinputstream.readDouble());
			userTableCell.setText(""+userTableCell.dataCell.getDouble());
			break;
		case 8:
			userTableCell.dataCell.setMode(CT_CELLMODE_STRING);
			userTableCell.dataCell.setString(icrecordinputstream.readString());
			userTableCell.setText(""+userTableCell.dataCell.getString());
			break;
		default:
			userTableCell.dataCell.setMode(CT_CELLMODE_EMPTY);
			userTableCell.setText("");
			break;
		}

		icrecordinputstream.closeRecord();
		interior.read(icrecordinputstream);
		border.read(icrecordinputstream);
		font.read(icrecordinputstream);
	}

	public void write(ICRecordOutputStream icrecordoutputstream) throws IOException
	{
		String s = "Standard";
		int i = 12 + s.length() + 2;
		switch (userTableCell.contentType)
		{
			case 5:
				i += 8;
				break;
			case 8:
				i += userTableCell.dataCell.getString().length() + 2;
				break;
		}

		icrecordoutputstream.openRecord(24608,i);
		icrecordoutputstream.writeString(s);
		// unused fields, written as zero
		icrecordoutputstream.writeInt(0);
		icrecordoutputstream.writeInt(0);
		icrecordoutputstream.writeInt(userTableCell.contentType);
		switch (userTableCell.contentType)
		{
			case 5:
				icrecordoutputstream.writeDouble(userTableCell.dataCell.getDouble());
				break;
			case 8:
				icrecordoutputstream.writeString(userTableCell.dataCell.getString());
				break;
		}

		icrecordoutputstream.closeRecord();
		interior.write(icrecordoutputstream);
		border.write(icrecordoutputstream);
		font.write(icrecordoutputstream);
	}
}
