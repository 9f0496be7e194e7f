/*
 * Holds the line style of an axis's grid lines. The border is the only state that is exchanged,
 * undone or streamed, and each of those operations is passed straight to it. axis refers to the
 * owning axis, and init can rebind it.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.beans.chtchart.exchange.ExchangeChartGridLines;
import com.briviVex.io.ICRecordInputStream;
import com.briviVex.io.ICRecordOutputStream;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CHTGridLines extends ChartObject
{
    CHTBorder border;
    CHTAxis axis;
    
	CHTGridLines(ICShapeChart chart, CHTAxis axis)
	{
		super(chart);
		border = new CHTBorder(chart);
		this.axis = axis;
	}

	public CHTBorder getBorder()
	{
		return border;
	}

	void init(CHTAxis axis)
	{
		this.axis = axis;
	}
	
	void getExchangeData(ExchangeChartGridLines gridLines)
	{
		border.getExchangeData(gridLines.border);
	}
	
	void setExchangeData(ExchangeChartGridLines gridLines) throws IllegalArgumentException
	{
		border.setExchangeData(gridLines.border);
	}

	@Override
	public void storeUndo(ObjectOutputStream out) throws IOException
    {
		border.storeUndo(out);
    }

    @Override
    public void restoreUndo(ObjectInputStream in) throws ClassNotFoundException, IOException
    {
    	border.restoreUndo(in);
    }

	public void read(ICRecordInputStream inp) throws IOException
	{	
        // An empty marker record comes before the border's record, and write emits the same pair
        // in the same order.
        inp.openRecord(24588);
        inp.closeRecord();
        border.read(inp);
	}

	public void write(ICRecordOutputStream out) throws IOException
	{	
        out.openRecord(24588, 0);
        out.closeRecord();
        border.write(out);
	}
}
