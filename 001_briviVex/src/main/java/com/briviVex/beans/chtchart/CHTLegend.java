/*
 * Exposes a chart legend as bean properties by delegating to a ChartLegend shape, built on the
 * chart's shape container and layer, alongside a CHTLegendEntries collection. Setters that change
 * layout call invalidate, revalidate and repaint in that order. read and write stream the
 * interior, border and font records, then record 40962 with the legend's own settings, then record
 * 40963 with the entry count, followed by one block per entry. Both methods must keep exactly this
 * order. Undo and exchange data are passed straight to the shape.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.beans.chtchart.exchange.ExchangeChartLegend;
import com.briviVex.io.ICRecordInputStream;
import com.briviVex.io.ICRecordOutputStream;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CHTLegend extends ChartObject
{
    CHTLegendEntries entries;
    /**
     * Geometry, visibility and style all live on this shape; this wrapper itself holds only the
     * entries collection.
     */
    ChartLegend shapeLegend;

    CHTLegend(ICShapeChart chart)
    {
        super(chart);
        shapeLegend = new ChartLegend(chart.getShapeContainer(), chart.getShapeLayer(), chart);
        // The shape and the entries are separate objects: read sizes the shape's grid first and
        // then expects this collection to hold at least as many entries.
        entries = new CHTLegendEntries(chart);
    }

    public int getLeft()
    {
        return shapeLegend.getLeft();
    }

    public void setLeft(int newVal) 
    {
        shapeLegend.setLeft(newVal);
    }

    public int getTop()
    {
        return shapeLegend.getTop();
    }

    public void setTop(int newVal) 
    {
        shapeLegend.setTop(newVal);
    }

    public int getWidth()
    {
        return shapeLegend.getWidth();
    }

    public void setWidth(int newVal) 
    {
        shapeLegend.setWidth(newVal);
    }

    public int getHeight()
    {
        return shapeLegend.getHeight();
    }

    public void setHeight(int newVal) 
    {
        shapeLegend.setHeight(newVal);
    }

    public int getPosition()
    {
        return shapeLegend.getPosition();
    }

    public void setPosition(int newVal) 
    {
        shapeLegend.setPosition(newVal);
        invalidate();
        revalidate();
        repaint();
    }

    public boolean getVisible()
    {
        return shapeLegend.getVisible();
    }

    public void setVisible(boolean newVal) 
    {
        shapeLegend.setVisible(newVal);
        invalidate();
        revalidate();
        repaint();
    }

    public boolean getShadow()
    {
        return shapeLegend.hasShadow;
    }

    public void setShadow(boolean newVal) 
    {
        shapeLegend.hasShadow = newVal;
        invalidate();
        revalidate();
        repaint();
    }

    public boolean getShowOnDemand()
    {
        return shapeLegend.getShowOnDemand();
    }

    public void setShowOnDemand(boolean newVal) 
    {
        shapeLegend.setShowOnDemand(newVal);
        invalidate();
        revalidate();
        repaint();
    }

    public boolean getDisplayBubbleSizes()
    {
        return shapeLegend.showBubbleSizes;
    }

    public void setDisplayBubbleSizes(boolean newVal) 
    {
        shapeLegend.showBubbleSizes = newVal;
        invalidate();
        revalidate();
        repaint();
    }

    public boolean getSelectSeries()
    {
        return shapeLegend.selectSeries;
    }

    public void setSelectSeries(boolean newVal) 
    {
        shapeLegend.selectSeries = newVal;
        invalidate();
        revalidate();
        repaint();
    }

    public String getName()
    {
        return shapeLegend.name;
    }

    public void setName(String newVal)
    { 
        shapeLegend.name = newVal;
    }

    public CHTBorder getBorder()
    {
        return shapeLegend.border;
    }

    public CHTInterior getInterior()
    {
        return shapeLegend.interior;
    }

    /**
     * Alias of getInterior; both return the same CHTInterior.
     */
    public CHTInterior getFill()
    {
        return shapeLegend.interior;
    }

    public CHTFont getFont()
    {
        return shapeLegend.font;
    }

    public CHTLegendEntries getLegendEntries()
    {
        return entries;
    }

    public void clear()
    { 
    }

    /**
     * Deleting only sets the position to CT_LEGENDPOSITION_NONE; the entries and other settings
     * are left as they are.
     */
    public void delete()
    {
        shapeLegend.setPosition(CT_LEGENDPOSITION_NONE);
        invalidate();
        revalidate();
        repaint();
    }

    void getExchangeData(ExchangeChartLegend data)
    {
        shapeLegend.getExchangeData(data);
    }

    void setExchangeData(ExchangeChartLegend data) throws IllegalArgumentException
    {
        shapeLegend.setExchangeData(data);
    }

    public void storeUndo(ObjectOutputStream oos)
    throws IOException
    {
        shapeLegend.storeUndo(oos);
    }

    public void restoreUndo(ObjectInputStream ois)
    throws ClassNotFoundException, IOException
    {
        shapeLegend.restoreUndo(ois);
    }

    /**
     * The interior, border and font sub-records come before record 40962, and the entry blocks are
     * read only after record 40963 has closed.
     */
    public void read(ICRecordInputStream ris)
    throws IOException
    {

        /*=============================================================================================*
         * Interior
         *=============================================================================================*/
        shapeLegend.interior.read(ris);
		
		/*=============================================================================================*
		 * Border
		 *=============================================================================================*/
        shapeLegend.border.read(ris);

		/*=============================================================================================*
		 * Font
		 *=============================================================================================*/
        shapeLegend.font.read(ris);

		/*=============================================================================================*
		 * Legend
		 *=============================================================================================*/
        ris.openRecord( 40962 );

        // This leading int has no counterpart in the shape; it is read only to move past it, and
        // write puts 0 here.
        int unknown9 = ris.readInt();
        shapeLegend.setPosition( ris.readInt() );

		/*=============================================================================================*
		 * Schriftattribute Anfang
		 *=============================================================================================*/
        int unknown10 = ris.readInt();
        // Two font-attribute slots, skipped on read and written as 0 by write.
        int unknown11 = ris.readInt();
		/*=============================================================================================*
		 * Schriftattribute Ende
		 *=============================================================================================*/

        if (ris.version <= 1)
        {
            // Streams of version 1 or lower carry an extra int at this point.
            int unknown12 = ris.readInt();
        }

        // Both flags default to true, so autoHeight stays true for streams older than version 6.
        boolean autoWidth = true, autoHeight = true;

        autoWidth = ris.readIntBoolean();
        if (ris.version >= 6)
        {
            autoHeight = ris.readIntBoolean();
        }

        if (ris.version >= 14) 
        {
            shapeLegend.showBubbleSizes = ris.readIntBoolean();
        }

		// The moveable flag is present only in records larger than 40 bytes. write declares 52
		// bytes (13 ints), so its own records always include it.
		if (ris.getRecordSize() > 40)
			shapeLegend.setMoveable(ris.readIntBoolean());
		
        shapeLegend.setWidth(ris.readInt());
        shapeLegend.setHeight(ris.readInt());

        // Optional second width/height pair. write repeats the width and height here, and read
        // discards them.
        if (!ris.isRecordEndReached())
        {
            int unknown13 = ris.readInt();
            int unknown14 = ris.readInt();
        }

        // Older records may end before this flag, in which case showOnDemand keeps its current
        // value.
        if (!ris.isRecordEndReached())
        {
            // Dialog zur Tabellen/Legendenauswahl ersetzen
            shapeLegend.setShowOnDemand(ris.readIntBoolean());
        }

        ris.closeRecord();

        // The auto-size flags are applied only after the explicit width and height from the record
        // have been set.
        shapeLegend.setLayoutWidth(autoWidth);
        shapeLegend.setLayoutHeight(autoHeight);

        /*===============================================================================================*
         * LegendEntries
         *===============================================================================================*/
        ris.openRecord( 40963 );

        int totalNumberOfEntries = ris.readInt(); 
        ris.closeRecord();

        // Negative counts are rejected before they can be used to resize the grid.
        if (totalNumberOfEntries < 0)
            throw new IOException("ChartLegend.entries : " + totalNumberOfEntries);
        
        // One column, with one row per entry.
        shapeLegend.setSizeGrid(1, totalNumberOfEntries);

        // item(i) is read for every i below the count, so a count of 3 needs items 0, 1 and 2 to
        // exist after the resize.
        if (entries.getCount() < totalNumberOfEntries)
            throw new IOException("ChartLegend.entries : " + totalNumberOfEntries);

        int i = 0;
        // Entries are read in index order, matching the order write uses.
        while (i < totalNumberOfEntries)
        {
            entries.item(i).read(ris);
			i++;
        }
    }

    /**
     * Emits exactly the layout read expects. The legend record declares 13 ints, which is 52
     * bytes.
     */
    public void write(ICRecordOutputStream ros)
    throws IOException
    {
		/*=============================================================================================*
		 * Interior
		 *=============================================================================================*/
        shapeLegend.interior.write(ros);
		
		/*=============================================================================================*
		 * Border
		 *=============================================================================================*/
        shapeLegend.border.write(ros);
		
		/*=============================================================================================*
		 * Font
		 *=============================================================================================*/
        shapeLegend.font.write(ros);

		/*=============================================================================================*
		 * Legend
		 *=============================================================================================*/
        ros.openRecord( 40962, 13 * 4);
        
        // Placeholder for the leading int that read skips.
        ros.writeInt(0);

        ros.writeInt(shapeLegend.position);
		
		/*=============================================================================================*
		 * Schriftattribute Anfang
		 *=============================================================================================*/
        ros.writeInt(0);
        ros.writeInt(0);
		/*=============================================================================================*
		 * Schriftattribute Ende
		 *=============================================================================================*/

        ros.writeIntBoolean(shapeLegend.getLayoutWidth());
        // autoHeight and showBubbleSizes are always written, although read takes them only from
        // version 6 and version 14 onward.
        ros.writeIntBoolean(shapeLegend.getLayoutHeight());
        ros.writeIntBoolean(shapeLegend.showBubbleSizes);
		ros.writeIntBoolean(shapeLegend.getMoveable());
        ros.writeInt(shapeLegend.getWidth());
        ros.writeInt(shapeLegend.getHeight());
        // The second width/height pair, which read consumes into discarded locals.
        ros.writeInt(shapeLegend.getWidth());
        ros.writeInt(shapeLegend.getHeight());
        ros.writeIntBoolean(shapeLegend.getShowOnDemand());

        ros.closeRecord();

        /*===============================================================================================*
         * LegendEntries
         *===============================================================================================*/
        ros.openRecord( 40963 , 4);
        // The count is written first so read can size the grid before the entry blocks arrive.
        ros.writeInt(entries.getCount());
        ros.closeRecord();

        int i = 0;
        // Each entry writes its own records in index order, matching the loop in read.
        while (i < entries.getCount())
        {
            entries.item(i).write(ros);
			++i;
        }
    }
}
