/*
 * Typed view over the collection's icVector for CHTLegendEntry objects: item(int) and next cast
 * the stored element, add appends, and lookup by key always returns null.
 */
package com.briviVex.beans.chtchart;

public class CHTLegendEntries extends ChartObjectCollection
{
    CHTLegendEntries(ICShapeChart chart)
    {
        super(chart);
    }

    public CHTLegendEntry next()
    {
        return (CHTLegendEntry)this.icVector.next();
    }

    public CHTLegendEntry item(int index)
    {
        return (CHTLegendEntry)this.icVector.getAt(index);
    }

    public CHTLegendEntry item(String key)
    {
        return null;
    }

    void add(CHTLegendEntry entry)
    {
        this.icVector.add(entry);
    }
}
