/*
 * Holds a chart area's name together with its border, interior and font. It moves them between
 * exchange objects, undo streams and the chart file. Exchange data covers only the three nested
 * objects, while undo and file data also carry the name. The border starts with color index -2 and
 * automatic index 2.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.beans.chtchart.exchange.ExchangeChartArea;
import com.briviVex.io.ICRecordInputStream;
import com.briviVex.io.ICRecordOutputStream;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CHTChartArea extends ChartObject
{
	CHTBorder border;

	CHTInterior interior;

	CHTFont font;

	String name = "";

	CHTChartArea(ICShapeChart chart)
	{
		super(chart);

		border = new CHTBorder(chart, -2, 2);
		interior = new CHTInterior(chart);
		font = new CHTFont(chart);
	}

	/* Properties */

	public int getLeft()
	{
		return 0;
	}

	public void setLeft(int left)
	{
	}

	public int getTop()
	{
		return 0;
	}

	public void setTop(int top)
	{
	}

	public int getWidth()
	{
		return 0;
	}

	public void setWidth(int width)
	{
	}

	public int getHeight()
	{
		return 0;
	}

	public void setHeight(int height)
	{
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * Returns the border instance.
	 *
	 * @return the border
	 */
	public CHTBorder getBorder()
	{
		return border;
	}

	/*
	 * Returns the interior instance.
	 *
	 * @return the interior
	 */
	public CHTInterior getInterior()
	{
		return interior;
	}

	/*
	 * Returns the font instance.
	 *
	 * @return the font
	 */
	public CHTFont getFont()
	{
		return font;
	}

	/* Other methods */

	void getExchangeData(ExchangeChartArea exchangeObject)
	{
		border.getExchangeData(exchangeObject.border);
		interior.getExchangeData(exchangeObject.interior);
		font.getExchangeData(exchangeObject.font);
	}

	void setExchangeData(ExchangeChartArea exchangeObject) throws IllegalArgumentException
	{
		border.setExchangeData(exchangeObject.border);
		interior.setExchangeData(exchangeObject.interior);
		font.setExchangeData(exchangeObject.font);
	}

	/**
	 * Undo order is name, border, interior, font, while read and write use name record, border,
	 * font, interior. Each pair must stay in step, or every later read is misaligned.
	 */
	public void storeUndo(ObjectOutputStream oos) throws IOException
	{
		/* !! Member data !! */

		oos.writeObject(name);

		border.storeUndo(oos);
		interior.storeUndo(oos);
		font.storeUndo(oos);
	}

	public void restoreUndo(ObjectInputStream ois) throws ClassNotFoundException, IOException
	{
		/* !! Member data !! */

		name = (String) ois.readObject();

		border.restoreUndo(ois);
		interior.restoreUndo(ois);
		font.restoreUndo(ois);
	}

	/* iCube chart file */

	public void read(ICRecordInputStream ris) throws IOException
	{
		ris.openRecord(24585);
		name = ris.readString();
		ris.closeRecord();

		border.read(ris);
		font.read(ris);
		interior.read(ris);

		// After loading, a solid interior with color NONE is given the automatic color.
		// Transparency is always switched off, whatever the file held.
		if (interior.paint.style == CT_INTERIOR_STYLE_SOLID && interior.paint.colorIndex == CT_COLORINDEX_NONE)
		{
			interior.paint.colorIndex = CT_COLORINDEX_AUTOMATIC;
		}
		interior.paint.transparent = false;
	}

	public void write(ICRecordOutputStream ros) throws IOException
	{
		// The declared length is 2 plus the name's character count, for example 7 for a
		// five-character name.
		ros.openRecord(24585, 2 + name.length());
		ros.writeString(name);
		ros.closeRecord();

		border.write(ros);
		font.write(ros);
		interior.write(ros);
	}
}
