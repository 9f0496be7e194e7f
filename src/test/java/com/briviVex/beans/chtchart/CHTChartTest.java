/*
 * Tests for CHTChart that build one-series charts with chart(), paint them into an off-screen
 * image with render(), and measure the coloured pixels with colored, runs and coloredBounds to
 * check that bars, lines and pie slices follow the data. Other tests drive dialogs, panels and
 * mouse events, using reflection to reach private fields of the chart and of the TestPanel window.
 * All Swing work goes through onEdt. A dialog that blocks its caller is handled by whenShown,
 * whose timer must be started before the call that opens it.
 */
package com.briviVex.beans.chtchart;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.briviVex.graphics.ICInsets;

class CHTChartTest
{
	/**
	 * Size of every rendered image; the pixel scans loop over exactly W by H, so they assume
	 * images from render().
	 */
	static final int W = 600, H = 400;

	/** A chart of one series with the given values in categories 1..n. */
	static CHTChart chart(int type, double... values)
	{
		CHTChart c = new CHTChart();
		// Redrawing is off during the bulk edits below and switched back on only once the data and
		// options are set.
		c.setReDraw(false);
		c.getDataSheet().clear();
		// Row 1 holds the category labels and row 2 the series, with column 1 for the row names:
		// values 10, 50, 90 give 4 columns, with C0..C2 in row 1 and the numbers in row 2, columns
		// 2..4.
		c.getDataSheet().setRows(2);
		c.getDataSheet().setColumns(values.length + 1);
		c.createDataRows(0, 1, values.length, 1, 1, type);
		CHTRange cells = c.getCells();
		cells.getItem(2, 1).setValue(2, "A");
		for (int i = 0; i < values.length; i++)
		{
			cells.getItem(1, i + 2).setValue(2, "C" + i);
			cells.getItem(2, i + 2).setValue(1, Double.valueOf(values[i]));
		}
		// Keeps the legend out of the painted image, so the scans measure the plot alone.
		c.setHasLegend(false);
		c.setReDraw(true);
		return c;
	}

	static BufferedImage render(CHTChart c)
	{
		BufferedImage img = new BufferedImage(W, H, BufferedImage.TYPE_INT_RGB);
		// The size is set and laid out before painting, so axes and plot are placed for W by H.
		c.setSize(W, H);
		c.doLayout();
		Graphics2D g = img.createGraphics();
		// A white background fails colored(), so only what the chart draws can count.
		g.setColor(Color.white);
		g.fillRect(0, 0, W, H);
		c.paint(g);
		g.dispose();
		return img;
	}

	/**
	 * Treats a pixel as coloured when its channels spread by more than 60, so white, black and any
	 * grey never count. For example, (200, 60, 60) spreads 140 and counts, while (128, 128, 128)
	 * spreads 0 and does not.
	 */
	static boolean colored(BufferedImage img, int x, int y)
	{
		Color c = new Color(img.getRGB(x, y));
		int max = Math.max(c.getRed(), Math.max(c.getGreen(), c.getBlue()));
		int min = Math.min(c.getRed(), Math.min(c.getGreen(), c.getBlue()));
		return max - min > 60;
	}

	/** Lengths of the runs of coloured pixels along x (vertical=false) or y, each the longest extent across. */
	static java.util.List<Integer> runs(BufferedImage img, boolean alongY)
	{
		// Scans columns when alongY is false and rows when it is true. A line with more than 2
		// coloured pixels extends the current run and keeps its largest count, while a sparser
		// line closes the run. A column bar 40 px wide and 120 px tall thus adds the single entry
		// 120, and lines only 1 or 2 pixels thick never start a run.
		java.util.List<Integer> out = new java.util.ArrayList<>();
		int n = alongY ? H : W, m = alongY ? W : H;
		int cur = -1;
		for (int i = 0; i < n; i++)
		{
			int cnt = 0;
			for (int j = 0; j < m; j++)
				if (alongY ? colored(img, j, i) : colored(img, i, j))
					cnt++;
			if (cnt > 2)
				cur = Math.max(cur, cnt);
			else if (cur >= 0)
			{
				out.add(cur);
				cur = -1;
			}
		}
		// Closes a run that reaches the image edge.
		if (cur >= 0)
			out.add(cur);
		return out;
	}

	static Rectangle coloredBounds(BufferedImage img)
	{
		// Stays null when nothing is coloured.
		Rectangle r = null;
		for (int x = 0; x < W; x++)
			for (int y = 0; y < H; y++)
				if (colored(img, x, y))
				{
					if (r == null)
						r = new Rectangle(x, y, 1, 1);
					else
						r.add(x, y);
				}
		return r;
	}

	static void onEdt(Runnable r) throws Exception
	{
		// invokeAndWait wraps an exception or assertion failure from the task in an
		// InvocationTargetException, so the test still fails.
		SwingUtilities.invokeAndWait(r);
	}

	@Test
	void columnsBarsLinesAndPieFollowTheData() throws Exception
	{
		onEdt(() -> {
			// columns: three bars whose heights go 1:5:9
			java.util.List<Integer> cols = runs(render(chart(CHTConstant.CT_COLUMN_CLUSTERED, 10, 50, 90)), false);
			assertEquals(3, cols.size(), cols.toString());
			// The ratios allow for rounding to whole pixels: the bar for 50 must be 5 times the
			// one for 10, give or take 0.6.
			assertEquals(5.0, cols.get(1) / (double) cols.get(0), 0.6);
			assertEquals(9.0, cols.get(2) / (double) cols.get(0), 1.0);
			// bars: three bars whose widths go 1:5:9, the first category at the bottom
			java.util.List<Integer> bars = runs(render(chart(CHTConstant.CT_BAR_CLUSTERED, 10, 50, 90)), true);
			assertEquals(3, bars.size(), bars.toString());
			assertEquals(9.0, bars.get(0) / (double) bars.get(2), 1.0);
			// line: rising data, so the right end of the line is higher than the left end
			BufferedImage line = render(chart(CHTConstant.CT_LINE, 10, 50, 90));
			Rectangle b = coloredBounds(line);
			int yLeft = -1, yRight = -1;
			for (int y = 0; y < H; y++)
			{
				// Scans downward at one column just inside each end of the line and keeps the
				// first coloured row. Image y grows downward, so a higher point has a smaller y.
				if (yLeft < 0 && colored(line, b.x + 1, y))
					yLeft = y;
				if (yRight < 0 && colored(line, b.x + b.width - 2, y))
					yRight = y;
			}
			// The right end must lie higher by more than half the line's bounding height, not
			// merely differ.
			assertTrue(yRight < yLeft - b.height / 2, yLeft + " " + yRight);
			// pie: the slices take 1:3:6 of the pie
			BufferedImage pie = render(chart(CHTConstant.CT_PIE, 10, 30, 60));
			// Counts the pixels of each exact colour. The three largest counts are taken as the
			// slices, which assumes each slice is drawn in one flat colour.
			java.util.Map<Integer, Integer> count = new java.util.HashMap<>();
			for (int x = 0; x < W; x++)
				for (int y = 0; y < H; y++)
					if (colored(pie, x, y))
						count.merge(pie.getRGB(x, y), 1, Integer::sum);
			// The descending sort picks the three largest counts, and the final sort puts them in
			// ascending order, so top[0] is the slice for 10 and top[2] the slice for 60.
			int[] top = count.values().stream().sorted((p, q) -> q - p).limit(3).mapToInt(Integer::intValue).sorted().toArray();
			assertEquals(3.0, top[1] / (double) top[0], 0.4);
			assertEquals(6.0, top[2] / (double) top[0], 0.8);
		});
	}

	@Test
	void threeDTypesFillTheirPlotAndMilestoneStaysInIt() throws Exception
	{
		onEdt(() -> {
			// 3D column, line, area and pie draw; the category labels of the 3D line and area
			// leave them room: each drawing is higher than a quarter of the chart
			for (int type : new int[] { CHTConstant.CT_3DCOLUMN_CLUSTERED, CHTConstant.CT_3DLINE, CHTConstant.CT_3DAREA, CHTConstant.CT_3DPIE, CHTConstant.CT_CYLINDER_STACKED, CHTConstant.CT_PYRAMID_STACKED })
			{
				// A missing drawing gives null bounds, and a squashed one is no taller than H / 4
				// = 100 pixels.
				Rectangle b = coloredBounds(render(chart(type, 10, 50, 90)));
				assertNotNull(b, "type " + type);
				assertTrue(b.height > H / 4, "type " + type + " " + b);
			}
			// the milestone chart sets its axes to its square plot, so its lines stay inside it
			CHTChart m = chart(CHTConstant.CT_MILESTONE_TRIANGLE, 1, 5, 9);
			BufferedImage img = render(m);
			// axes[0] of the first axes group is the category axis whose ends must match the plot
			// area's left and right insets.
			ICShapeChart shape = m.chartLayer.groupChart.shapeChart;
			CHTAxis x = shape.axesGroups[0].axes[0];
			ICInsets plot = shape.insPlotArea;
			assertEquals(plot.left, x.axis2D.getLeft());
			assertEquals(plot.right, x.axis2D.getRight());
			assertNotNull(img);
		});
	}

	@Test
	void histogramValueAxisHoldsTheTallestClass() throws Exception
	{
		onEdt(() -> {
			// four of the five values fall into the first class, so the value axis reaches 4
			CHTChart c = chart(CHTConstant.CT_HISTOGRAMM_BY_VALUE, 1, 1, 1, 2, 10);
			// Renders only so that the axes get their scale before it is read.
			render(c);
			ICShapeChart shape = c.chartLayer.groupChart.shapeChart;
			assertTrue(shape.axesGroups[0].axes[1].axis2D.getScaleMax() >= 4, "" + shape.axesGroups[0].axes[1].axis2D.getScaleMax());
		});
	}

	@Test
	void titleIsClearedWithNull() throws Exception
	{
		onEdt(() -> {
			CHTChart c = chart(CHTConstant.CT_COLUMN_CLUSTERED, 10, 50, 90);
			c.setTitle("Sales");
			// Setting null must clear the title rather than keep the earlier "Sales".
			c.setTitle(null);
			assertNull(c.getTitle());
		});
	}

	@Test
	void userTableIsDrawnAndAddedAgainAfterReset() throws Exception
	{
		onEdt(() -> {
			CHTChart c = chart(CHTConstant.CT_COLUMN_CLUSTERED, 10, 50, 90);
			c.getUserTables().add();
			assertNotNull(render(c));
			// After reset, one add must leave a count of 1, so the table added before the reset
			// must be gone.
			c.reset();
			c.getUserTables().add();
			assertEquals(1, c.getUserTables().getCount());
		});
	}

	@Test
	void markerDialogKeepsTheMarkerSize() throws Exception
	{
		onEdt(() -> {
			ICShapeChart shape = chart(CHTConstant.CT_LINE, 10, 50, 90).chartLayer.groupChart.shapeChart;
			PNLMarker2D panel = new PNLMarker2D(shape);
			com.briviVex.graphics.gfx2D.ICMarker2D m = new com.briviVex.graphics.gfx2D.ICMarker2D(shape.globals.envGfx);
			m.type = 2;
			// set fills the panel from the marker and get writes the panel back into it. The round
			// trip must leave the size at 250.
			panel.set(m);
			try
			{
				panel.get(m);
			}
			catch (java.text.ParseException e)
			{
				// get declares ParseException, which a Runnable cannot throw, so it is rethrown
				// unchecked.
				throw new AssertionError(e);
			}
			assertEquals(250, m.size);
		});
	}

	@Test
	void tickAndDataLabelNumberFormatsAreSavedAndLoaded() throws Exception
	{
		java.io.File file = java.io.File.createTempFile("chart", ".bin");
		file.deleteOnExit();
		onEdt(() -> {
			CHTChart c = chart(CHTConstant.CT_COLUMN_CLUSTERED, 10, 50, 90);
			// axes[1] is the value axis; its tick labels and the series' data labels get different
			// patterns, so a swap between them would fail.
			c.chartLayer.groupChart.shapeChart.axesGroups[0].axes[1].tickLabels.setNumberFormat("0.000");
			c.chartLayer.groupChart.shapeChart.series[0].getDataLabels().setNumberFormat("0.0");
			c.save(file.getPath());
			// The chart loaded into is built fresh, so the patterns can come only from the file.
			CHTChart loaded = chart(CHTConstant.CT_COLUMN_CLUSTERED, 10, 50, 90);
			loaded.load(file.getPath());
			assertEquals("0.000", loaded.chartLayer.groupChart.shapeChart.axesGroups[0].axes[1].tickLabels.getNumberFormat());
			assertEquals("0.0", loaded.chartLayer.groupChart.shapeChart.series[0].getDataLabels().getNumberFormat());
		});
	}

	@Test
	void userTableColumnAndCellDialogsSetTheNumberFormat() throws Exception
	{
		onEdt(() -> {
			CHTChart c = chart(CHTConstant.CT_COLUMN_CLUSTERED, 10, 50, 90);
			CHTUserTable table = c.getUserTables().add();
			CHTUserTableColumn column = table.getColumns().add();
			DLGUserTableColumn dlg = new DLGUserTableColumn(new java.awt.Frame(), c.chartLayer.groupChart.shapeChart);
			DLGUserTableCell cellDlg = new DLGUserTableCell(new java.awt.Frame(), c.chartLayer.groupChart.shapeChart);
			try
			{
				dlg.set(column);
				// Choosing an entry other than the one set() selected shows that get() copies the
				// list choice into the column.
				dlg.tabNumberFormat.lstNfFormat.setSelectedIndex(2);
				dlg.get(column);
				assertEquals(dlg.tabNumberFormat.lstNfFormat.getSelectedValue(), column.getNumberFormat());
				CHTUserTableCell cell = table.getCell(1, 1);
				cellDlg.set(cell);
				cellDlg.tabNumberFormat.lstNfFormat.setSelectedIndex(2);
				cellDlg.get(cell);
				assertEquals(cellDlg.tabNumberFormat.lstNfFormat.getSelectedValue(), cell.getTextFormat().getPattern());
			}
			catch (java.text.ParseException e)
			{
				throw new AssertionError(e);
			}
			finally
			{
				// The dialogs are disposed even when an assertion fails, so no windows are left
				// over for later tests.
				dlg.dispose();
				cellDlg.dispose();
			}
		});
	}

	@Test
	void userTableColumnWidthGoesToTitleAndCellsAndLeavesTheirAlignment() throws Exception
	{
		onEdt(() -> {
			CHTChart c = chart(CHTConstant.CT_COLUMN_CLUSTERED, 10, 50, 90);
			CHTUserTableColumn column = c.getUserTables().add().getColumns().add();
			com.briviVex.gui.shapes.ICShapeLabel title = (com.briviVex.gui.shapes.ICShapeLabel) column.userTable.getHeaderCol(column.index);
			int align = title.getAlignHorizontal();
			// widthToTitle and widthToCells run after setWidth. The title must keep the 1500 width
			// and its horizontal alignment.
			column.setWidth(1500);
			column.widthToTitle();
			column.widthToCells();
			assertEquals(align, title.getAlignHorizontal());
			assertEquals(1500, title.getWidth());
		});
	}

	@Test
	void dataSheetCellTakesTheErrorModeOfACopiedErrorCell() throws Exception
	{
		onEdt(() -> {
			CHTChart c = chart(CHTConstant.CT_COLUMN_CLUSTERED, 10, 50, 90);
			CHTDataSheet sheet = c.getDataSheet();
			// The cell holds a plain number first, so the check shows that setCell copies the
			// error mode and not just the value.
			sheet.getCell(2, 1).set(1.5);
			sheet.setCell(new com.briviVex.data.ICDataCell(com.briviVex.data.ICDataCell.ERROR, 0.0), 2, 1);
			assertEquals(com.briviVex.data.ICDataCell.ERROR, sheet.getCell(2, 1).getMode());
			// a value label copies the error cell too, and shows no value for it
			CHTSeries series = c.chartLayer.groupChart.shapeChart.series[0];
			series.getDataLabels().setType(CHTConstant.CT_DATALABELS_SHOW_VALUE);
			series.getCell(1).setMode(com.briviVex.data.ICDataCell.ERROR);
			// With value labels switched on, a point whose cell is in error mode must give an
			// empty label text.
			assertEquals("", series.getOrCreateDataLabel(1).getText());
		});
	}

	@Test
	void pointValueTabShowsTheTimeEditorOnADateAxis() throws Exception
	{
		onEdt(() -> {
			ICShapeChart shape = chart(CHTConstant.CT_LINE, 10, 50, 90).chartLayer.groupChart.shapeChart;
			shape.axesGroups[0].axes[1].setScaleType(2);
			// A point is selected before the panel is filled, so set() shows the value of point 1
			// of series 0.
			shape.selectPoint(0, 1);
			PNLFormatValue panel = new PNLFormatValue(null, shape);
			panel.set(shape.series[0]);
			assertTrue(panel.datValueYTime.isVisible());
			// The label must point to the time editor, not to the plain number field it replaces.
			assertSame(panel.datValueYTime, panel.lblValueY.getLabelFor());
		});
	}

	@Test
	void testPanelClickSelectsTheNearestPoint() throws Exception
	{
		// TestPanel is loaded by name, so this file compiles without it on the classpath.
		Class<?> tpClass = Class.forName("TestPanel");
		JFrame[] frame = new JFrame[1];
		try
		{
			onEdt(() -> {
				try
				{
					frame[0] = (JFrame) tpClass.getConstructor().newInstance();
					java.lang.reflect.Field main = tpClass.getDeclaredField("mainframe");
					main.setAccessible(true);
					// mainframe is static, so the null target sets it on the class.
					main.set(null, frame[0]);
					// test() builds the window's chart; the frame is then sized and shown.
					tpClass.getMethod("test").invoke(frame[0]);
					frame[0].setSize(900, 650);
					frame[0].setVisible(true);
					java.lang.reflect.Field fc = tpClass.getDeclaredField("chart");
					fc.setAccessible(true);
					CHTChart chart = (CHTChart) fc.get(frame[0]);
					BufferedImage img = new BufferedImage(chart.getWidth(), chart.getHeight(), BufferedImage.TYPE_INT_RGB);
					// The chart is painted once at its frame size before its axes map values to
					// positions.
					chart.paint(img.createGraphics());
					ICShapeChart shape = chart.chartLayer.groupChart.shapeChart;
					// point 10 of series 2 ("Selected Point")
					CHTSeries s2 = shape.series[2];
					CHTAxis ax = shape.axesGroups[s2.axesgroup].axes[0];
					CHTAxis ay = shape.axesGroups[s2.axesgroup].axes[1];
					// scale maps point 10 of series 2 to logical coordinates and toDev turns them
					// into device pixels, the coordinates a mouse event uses.
					Point p = new Point(ax.axis2D.scale(s2.getCellX(10).getDouble()), ay.axis2D.scale(s2.getCell(10).getDouble()));
					shape.globals.envGfx.toDev(p);
					// The id packs the series in the low 16 bits and the point in the high bits:
					// series 2, point 10 gives (10 << 16) | 2 = 655362.
					int id = chart.getNearestDataPoint(chart.toLog(p.x), chart.toLog(p.y));
					assertEquals(2, id & 0xFFFF);
					assertEquals(10, id >> 16);
					double clicked = s2.getCell(10).getDouble();
					chart.dispatchEvent(new MouseEvent(chart, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, p.x, p.y, 1, false, MouseEvent.BUTTON1));
					// the listener copies the clicked value into the "Current Point" series
					assertEquals(clicked, shape.series[1].getCell(10).getDouble(), 1e-9);
				}
				catch (ReflectiveOperationException e)
				{
					throw new RuntimeException(e);
				}
			});
		}
		finally
		{
			// Disposal runs on the EDT even when a step fails, and is skipped if the window was
			// never created.
			onEdt(() -> { if (frame[0] != null) frame[0].dispose(); });
		}
	}

	/** The TestPanel window of the given size, its chart handed to the step on the EDT. */
	static void withTestPanel(int w, int h, java.util.function.Consumer<CHTChart> step) throws Exception
	{
		Class<?> tpClass = Class.forName("TestPanel");
		JFrame[] frame = new JFrame[1];
		try
		{
			onEdt(() -> {
				try
				{
					frame[0] = (JFrame) tpClass.getConstructor().newInstance();
					java.lang.reflect.Field main = tpClass.getDeclaredField("mainframe");
					main.setAccessible(true);
					main.set(null, frame[0]);
					tpClass.getMethod("test").invoke(frame[0]);
					frame[0].setSize(w, h);
					frame[0].setVisible(true);
					// validate lays the window out before the step sees the chart, and the step
					// runs inside the same EDT task.
					frame[0].validate();
					java.lang.reflect.Field fc = tpClass.getDeclaredField("chart");
					fc.setAccessible(true);
					step.accept((CHTChart) fc.get(frame[0]));
				}
				catch (ReflectiveOperationException e)
				{
					throw new RuntimeException(e);
				}
			});
		}
		finally
		{
			onEdt(() -> { if (frame[0] != null) frame[0].dispose(); });
		}
	}

	@Test
	void printPreviewKeepsMarginLinesOnThePage() throws Exception
	{
		withTestPanel(1344, 756, chart -> {
			chart.setTitle("Title");
			chart.setHasTitle(true);
			chart.openPreviewPrint();
			BufferedImage img = new BufferedImage(chart.getWidth(), chart.getHeight(), BufferedImage.TYPE_INT_RGB);
			Graphics2D g = img.createGraphics();
			chart.paint(g);
			g.dispose();
			// the page is filled light grey first; the grey margin lines are drawn after the chart
			// (each marker and pie slice switches to device units and back) and must still fall on it
			Rectangle page = null, lines = null;
			for (int x = 0; x < img.getWidth(); x++)
				for (int y = 0; y < img.getHeight(); y++)
				{
					// getRGB carries alpha in the top byte, so it is masked off before the colours
					// are compared.
					int rgb = img.getRGB(x, y) & 0xFFFFFF;
					if (rgb == 0xD4D4D4)
						page = page == null ? new Rectangle(x, y, 1, 1) : page.union(new Rectangle(x, y, 1, 1));
					else if (rgb == 0x808080)
						lines = lines == null ? new Rectangle(x, y, 1, 1) : lines.union(new Rectangle(x, y, 1, 1));
				}
			assertNotNull(page);
			assertNotNull(lines);
			// The page bounds are grown by one pixel on each side, so margin lines on its very
			// edge still pass.
			assertTrue(new Rectangle(page.x - 1, page.y - 1, page.width + 2, page.height + 2).contains(lines), page + " " + lines);
		});
	}

	@Test
	void undoEntryNamesTheLastChange() throws Exception
	{
		withTestPanel(900, 650, chart -> {
			ICShapeChart shape = chart.chartLayer.groupChart.shapeChart;
			shape.selectPoint(2, 10);
			// The timer is started before showDlg because the modal dialog blocks until OK closes
			// it.
			whenShown(DLGPoint.class, w -> ((DLGPoint) w).buttonOK.doClick());
			shape.showDlg();
			// a right click fills the context menu with the undo entry
			for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED })
				chart.dispatchEvent(new MouseEvent(chart, id, System.currentTimeMillis(), java.awt.event.InputEvent.BUTTON3_DOWN_MASK, 20, 20, 1, false, MouseEvent.BUTTON3));
			java.util.List<String> texts = new java.util.ArrayList<>();
			for (java.awt.Component c : allComponents(findPopup(chart)))
				if (c instanceof javax.swing.JMenuItem)
					texts.add(((javax.swing.JMenuItem) c).getText());
			assertTrue(texts.contains("Undo Format Data Point"), texts.toString());
		});
	}

	@Test
	void dataLabelDialogsChangeTheSelectedLabelsAfterATooltipLookup() throws Exception
	{
		withTestPanel(900, 650, chart -> {
			ICShapeChart shape = chart.chartLayer.groupChart.shapeChart;
			shape.series[0].getDataLabels().setType(CHTConstant.CT_DATALABELS_SHOW_VALUE);
			CHTDataLabel label1 = shape.series[0].getOrCreateDataLabel(1);
			CHTDataLabel label2 = shape.series[0].getOrCreateDataLabel(2);
			// the series' labels (9), then the label of point 2 alone (10)
			shape.select(9, false);
			// The series index is set after select, for the dialog to act on.
			shape.selectionIndexSeries = 0;
			formatDataLabels(chart, d -> d.tabFont.chkFtUnderline.doClick());
			assertTrue(label1.font.icFont.getUnderline());
			shape.select(10, false);
			shape.selectionIndexPoint = 2;
			formatDataLabels(chart, d -> d.tabFont.chkFtStrikeout.doClick());
			assertTrue(label2.font.icFont.getStrikethrough());
			assertFalse(label1.font.icFont.getStrikethrough());
		});
	}

	/**
	 * Opens the dialog of the selected data labels, makes the change, runs the chart's tooltip
	 * lookup (its timer fires a moment after the last mouse event, also while the dialog is open)
	 * and presses OK.
	 */
	static void formatDataLabels(CHTChart chart, java.util.function.Consumer<DLGDataLabel> change)
	{
		// The timer is registered first, since showDlg below blocks until the step presses OK.
		whenShown(DLGDataLabel.class, w -> {
			DLGDataLabel d = (DLGDataLabel) w;
			try
			{
				change.accept(d);
				java.lang.reflect.Method tooltip = com.briviVex.gui.shapes.ICShapeContainer.class.getDeclaredMethod("getTooltipText", int.class, int.class);
				tooltip.setAccessible(true);
				// getTooltipText is private in ICShapeContainer and is invoked on the chart at
				// (20, 20), as its timer would while the dialog is open.
				tooltip.invoke(chart, 20, 20);
				d.buttonOK.doClick();
			}
			catch (ReflectiveOperationException e)
			{
				throw new RuntimeException(e);
			}
			finally
			{
				// Disposal happens even if the change or the lookup throws, so the blocked showDlg
				// returns.
				d.dispose();
			}
		});
		chart.chartLayer.groupChart.shapeChart.showDlg();
	}

	static javax.swing.JPopupMenu findPopup(CHTChart chart)
	{
		try
		{
			java.lang.reflect.Field f = com.briviVex.gui.shapes.ICShapeContainer.class.getDeclaredField("popupMenu");
			f.setAccessible(true);
			javax.swing.JPopupMenu menu = (javax.swing.JPopupMenu) f.get(chart);
			// The popup is hidden before it is returned, so no menu window stays open; its items
			// can still be read.
			menu.setVisible(false);
			return menu;
		}
		catch (ReflectiveOperationException e)
		{
			throw new RuntimeException(e);
		}
	}

	/** Runs the step on the first visible dialog of the type once it is shown (modal dialogs block the caller). */
	static void whenShown(Class<?> type, java.util.function.Consumer<java.awt.Window> step)
	{
		// A Swing timer fires on the EDT, so it keeps polling every 50 ms even while a modal
		// dialog blocks the code that opened it.
		javax.swing.Timer t = new javax.swing.Timer(50, null);
		t.addActionListener(e -> {
			for (java.awt.Window w : java.awt.Window.getWindows())
				if (type.isInstance(w) && w.isShowing())
				{
					// The timer stops before the step runs, so a step that opens another modal
					// dialog does not trigger a second call. The step gets only the first matching
					// window; if none ever shows, the timer keeps running.
					t.stop();
					step.accept(w);
					return;
				}
		});
		t.start();
	}

	@Test
	void optionsAndPageSetupDialogsChangeTheChart() throws Exception
	{
		JFrame[] frame = new JFrame[1];
		try
		{
			onEdt(() -> {
				CHTChart c = chart(CHTConstant.CT_COLUMN_CLUSTERED, 10, 50, 90);
				// The chart sits in a visible frame so the dialogs have a shown owner.
				frame[0] = new JFrame();
				frame[0].add(c);
				frame[0].setSize(W, H);
				frame[0].setVisible(true);
				// the chart options sheet: a chart title typed in and OK sets the title
				whenShown(DLGChartOptions.class, w -> {
					DLGChartOptions d = (DLGChartOptions) w;
					d.tabChartTitle.edtTtlCht.setText("Sales");
					d.buttonOK.doClick();
				});
				c.chartLayer.groupChart.shapeChart.showDlgChartOptions();
				assertEquals("Sales", c.getTitle());
				// the page setup dialog of the print preview writes the orientation into the page
				try
				{
					java.lang.reflect.Field f = com.briviVex.gui.shapes.ICShapeContainer.class.getDeclaredField("layerPrint");
					f.setAccessible(true);
					com.briviVex.gui.print.ICPrintPage page = ((com.briviVex.gui.shapes.print.ICPrintLayer) f.get(c)).page;
					// The orientation starts at 1, so ending at 0 proves the dialog wrote it.
					page.orientation = 1;
					whenShown(com.briviVex.gui.dialog.ICDLGPrintPage.class, w -> {
						com.briviVex.gui.dialog.ICDLGPrintPage d = (com.briviVex.gui.dialog.ICDLGPrintPage) w;
						for (java.awt.Component x : allComponents(d))
							if (x instanceof javax.swing.JRadioButton && ((javax.swing.JRadioButton) x).getText().contains("ertical"))
								((javax.swing.JRadioButton) x).doClick();
						d.buttonOK.doClick();
					});
					javax.swing.JMenuItem item = new javax.swing.JMenuItem();
					// The page setup dialog is opened through the chart's own action handler, with
					// a menu item as the event source.
					c.actionPerformed(new java.awt.event.ActionEvent(item, 0, "PRINTPAGESETUP"));
					assertEquals(0, page.orientation);
				}
				catch (ReflectiveOperationException e)
				{
					throw new RuntimeException(e);
				}
			});
		}
		finally
		{
			onEdt(() -> { if (frame[0] != null) frame[0].dispose(); });
		}
	}

	static java.util.List<java.awt.Component> allComponents(java.awt.Container c)
	{
		// Collects depth-first, each parent before its children, and leaves out c itself.
		java.util.List<java.awt.Component> out = new java.util.ArrayList<>();
		for (java.awt.Component x : c.getComponents())
		{
			out.add(x);
			if (x instanceof java.awt.Container)
				out.addAll(allComponents((java.awt.Container) x));
		}
		return out;
	}
}
