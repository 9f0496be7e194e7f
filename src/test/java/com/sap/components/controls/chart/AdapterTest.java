/*
 * Creates the chart adapter through the automation dispatcher, binds it to a new chart bean, and
 * gives it data and then customizing, each as a row set made by data(). All the work runs in one
 * event-thread task, and exceptions are rethrown unchecked so that invokeAndWait reports the
 * failure. The test checks the series, categories and cell sheet of the chart, the object ids the
 * adapter maps to sheet positions, and that points found on the painted chart map back to all four
 * object ids.
 */
package com.sap.components.controls.chart;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.briviVex.beans.chtchart.CHTChart;
import com.briviVex.beans.chtchart.CHTRange;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.dataprovider.DPGuiRowSet;
import com.sap.guiservices.dataprovider.DPTableI;
import com.sap.guiservices.dataprovider.GuiRowSet;
import com.sap.guiservices.dataprovider.GuiRowSetOnDemand;
import com.sap.platin.base.automation.GuiAutomationDispatcher;

class AdapterTest
{
	/** Data as the control receives it: a row set per data provider object. */
	static DPDataI data(Object[][] rows, int... widths)
	{
		// Only getDataAsRowSet returns something, a new row set on each call; the other format
		// getters return null and the handle is -1.
		return new DPDataI()
		{
			public boolean[] getSupportedFormats() { return null; }
			public InputStream getDataAsInputStream() { return null; }
			public OutputStream getDataAsOutputStream() { return null; }
			public GuiRowSet getDataAsRowSet() { return new DPGuiRowSet(rows, widths); }
			public GuiRowSetOnDemand getDataAsRowSetOnDemand() { return null; }
			public DPTableI getDataAsInternalTable() { return null; }
			public int getHandle() { return -1; }
		};
	}

	@Test
	void controlFillsTheChartFromDataAndCustomizing() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			try
			{
				Adapter adapter = (Adapter) GuiAutomationDispatcher.createObject("java:com.sap.components.controls.chart.Adapter");
				CHTChart chart = new CHTChart();
				// The chart bean is bound before any data or customizing is set.
				adapter.loadURL(chart);
				// custom id, group, category, value, object id, point label
				adapter.setData(data(new Object[][] {
					{ "", "G1", "C1", "10", "O1", "" }, { "", "G1", "C2", "40", "O2", "" },
					{ "", "G2", "C1", "20", "O3", "" }, { "", "G2", "C2", "30", "O4", "" } }, 10, 10, 10, 10, 10, 10));
				// object, bundle, attribute (or port key), master flag ("P" for a port), value
				List<Object[]> cust = new ArrayList<>();
				cust.add(new Object[] { "S", (byte) 6, "", "P", "2" });
				cust.add(new Object[] { "S", (byte) 6, "3", "", "8" }); // series type 8: bars
				for (String port : new String[] { "5", "8", "11", "14" })
				{
					cust.add(new Object[] { "A" + port, (byte) 4, "", "P", port });
					cust.add(new Object[] { "A" + port, (byte) 4, "575", "", "2" }); // tick labels horizontal
				}
				// Widths 10, 1, 10, 1, 10 give one for each of the five columns, with 1 for the
				// byte bundle number and for the flag.
				adapter.setCustData(data(cust.toArray(new Object[0][]), 10, 1, 10, 1, 10));

				// Two groups become two series, and the two categories become two categories.
				assertEquals(2, chart.getSeriesCount());
				assertEquals(2, chart.getCategoryCount());
				// Series type 8 from the customizing is read back from the bean as chart type 10,
				// so the type number is translated, not passed on as it is.
				assertEquals(10, chart.getSeries(0).getChartType());
				CHTRange cells = chart.getCells();
				// Groups fill sheet rows from 2 and categories fill columns from 2: G1/C1 = 10
				// sits at (2, 2), G2/C1 = 20 at (3, 2) and G1/C2 = 40 at (2, 3). Group names sit
				// in column 1, as G2 at (3, 1) shows.
				assertEquals(10.0, (Double) cells.getItem(2, 2).getValue(1), 1e-9);
				assertEquals(20.0, (Double) cells.getItem(3, 2).getValue(1), 1e-9);
				assertEquals(40.0, (Double) cells.getItem(2, 3).getValue(1), 1e-9);
				assertEquals("G2", cells.getItem(3, 1).getValue(2));

				// the chart asks for object ids by sheet row (group) and column (category)
				assertEquals("O4", adapter.getEventObjectID(3, 3));
				assertEquals("G2", adapter.getEventObjectID(3, -1));
				assertNull(adapter.getEventObjectID(-1, -1));

				// pointing at the drawn chart finds each point's object id through the adapter
				adapter.sendObjId();
				chart.setSize(400, 300);
				chart.doLayout();
				chart.paint(new java.awt.image.BufferedImage(400, 300, java.awt.image.BufferedImage.TYPE_INT_RGB).createGraphics());
				java.util.Set<String> ids = new java.util.TreeSet<>();
				for (int x = 0; x < 400; x += 10)
					for (int y = 0; y < 300; y += 10)
						ids.add(chart.getNearestDataPointID(chart.toLog(x), chart.toLog(y)));
				assertEquals("[O1, O2, O3, O4]", ids.toString());
			}
			catch (Exception e)
			{
				throw new RuntimeException(e);
			}
		});
	}
}
