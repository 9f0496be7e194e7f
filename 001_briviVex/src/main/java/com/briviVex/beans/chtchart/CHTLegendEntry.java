package com.briviVex.beans.chtchart;

import com.briviVex.io.ICRecordInputStream;
import com.briviVex.io.ICRecordOutputStream;

import java.io.IOException;

/**
 * A legend entry is a single entry in the chart legend. It contains
 * nested the legend key and supports some properties to change the text.
 */
public class CHTLegendEntry extends ChartObject
{
    CHTLegendKey legendKey;
    CHTFont font; 
    ChartLegendCell legendCell;
    boolean customFont = false;

    CHTLegendEntry(ICShapeChart chart, ChartLegendCell cell)
    { 
        super(chart);
        legendCell = cell;
        legendKey = new CHTLegendKey(chart);
        font = new CHTFont(chart);
    }

    public int getLeft()
    {
        return 0;
    }

    public int getTop()
    {
        return 0;
    }

    public int getWidth()
    {
        return 0;
    }

    public int getHeight()
    {
        return 0;
    }

    public String getText()
    {
        return legendCell.entry.getText();
    }

    public void setText(String text) 
    {
        legendCell.entry.setText(text);
    }

    public CHTFont getFont()
    {
        return font;
    }

    public CHTLegendKey getLegendKey()
    {
        return null;
    }

    /**
     * Reads the text record, then looks at the next record's type. The font record is optional, so
     * freezeRecord keeps the record just opened for whichever reader comes next.
     */
    public void read(ICRecordInputStream ris)
    throws IOException 
    {
        ris.openRecord(40965);

        legendCell.entry.setText(ris.readString());
        
        // no autodelete in legend
        int unknown31 = ris.readInt();

        ris.closeRecord();

        int recordType = ris.openNextRecord();
        ris.freezeRecord();

        // this is handled by the font class
        if (recordType == 24582)
        {
            font.read(ris);
        }

        // The legend key follows, whether or not a font record was present.
        legendKey.read(ris);
    }

    /**
     * Always writes a font record, which read() accepts as optional.
     */
    public void write(ICRecordOutputStream ros)
    throws IOException
    {
        // The size counts the autodelete int, the text and 2 bytes for the string.
        ros.openRecord(40965, 
			4 + legendCell.entry.getText().length() + 2);

        ros.writeString(legendCell.entry.getText());

        // no autodelete in legend
        ros.writeInt(0); // autodelete

        ros.closeRecord();

        font.write(ros);

        legendKey.write(ros);
    }
}
