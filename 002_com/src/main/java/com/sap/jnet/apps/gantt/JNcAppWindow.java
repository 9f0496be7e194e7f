/*
 * Builds the Gantt application window, which shows one or more charts, each pairing tables with a
 * drawing area, and keeps them in step. createDrawingArea makes the primary drawing area for chart
 * 0, and createWorkArea then builds one JNcGanttChart per chart, reusing areas from the shared
 * vDAs_ list by index. Split-pane divider moves, viewport scrolling, width changes and date
 * rolling from the primary area's Dates are passed on to every chart. Commands, view saving and
 * restoring, printing and preview, and find results are handled across all charts: printing stacks
 * the charts vertically with a 3-pixel gap.
 */
package com.sap.jnet.apps.gantt;

import com.sap.jgantt.JGanttEvent;
import com.sap.jgantt.clib.JNcGanttChart;
import com.sap.jgantt.clib.JNcScaleAndGantt;
import com.sap.jgantt.clib.JNcTable;
import com.sap.jgantt.clib.JNcWorkAreaGantt;
import com.sap.jgantt.types.JNetTypeNodeGantt;
import com.sap.jgantt.types.JNetTypeNodeGanttLayer;
import com.sap.jnet.JNetCommand;
import com.sap.jnet.JNetData;
import com.sap.jnet.JNetEvent;
import com.sap.jnet.clib.JNcDrawingArea;
import com.sap.jnet.clib.JNcFindDialog;
import com.sap.jnet.clib.JNcPreviewFrame;
import com.sap.jnet.clib.JNcStatusBar;
import com.sap.jnet.graph.JNetGraphChangeEvent;
import com.sap.jnet.graph.JNetGraphComponent;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.types.JNetType;
import com.sap.jnet.types.JNetTypeGraph;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.g.UG;
import com.sap.jnet.u.g.UGSelectable;
import com.sap.jnet.u.g.UGSelectionManager;
import com.sap.jnet.u.g.UGSnapGrid;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;
import com.sap.jnet.u.xml.UDOMPropertyElement;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.geom.AffineTransform;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JSplitPane;
import javax.swing.JViewport;

public class JNcAppWindow extends com.sap.jnet.clib.JNcAppWindow
	implements	PropertyChangeListener,
				Printable,
				JNcPreviewFrame.Client
{
	/**	class for recording the found nodes */
	public	class				FoundInfo {

		/**
		 * Holds either a table cell (table, row, col) from the first constructor or a graph node
		 * ID from the second; the other side keeps its default value.
		 */
		private	Chart.Table	table;
		private	int				row;
		private	int				col;
		private String				nodeID_ = null;
		/**
		 * Set by findNodes when making the hit visible required expanding a table row.
		 */
		private	boolean			didExpand = false;

		private FoundInfo (Chart.Table table, int row, int col)	{ this.table = table; this.row = row; this.col = col; }
		private FoundInfo (String id)							{ this.nodeID_ = id; }

		public Chart.Table	getTable ()		{ return table; }
		public JNcTable		getJTable ()	{ return table.getJTable(); }
		public int			getRow ()		{ return row; }
		public boolean		didExpand ()	{ return didExpand; }
		public String			getNodeID ()	{ return nodeID_; }
	}

	/**
	 * Drawing areas in chart order, so element i belongs to cCharts_[i]; the primary area passes
	 * this same list to setPrimary.
	 */
	private Vector vDAs_ = new Vector();
	private JNcGanttChart cCharts_[];
	private JNcWorkAreaGantt cWAGantt_;
	/**
	 * Area for chart 0; its graph's Dates object drives every date roll and the newData check.
	 */
	private JNcDrawingAreaGantt daPrimary_;

	/**
	 * Element saved by the public createDrawingArea and reused for areas created later with modes
	 * -1.
	 */
	private	UDOMElement			de_WA_ = null;

	/**
	 * Property names for saveView and restoreView; index 0 holds the comma-separated divider
	 * locations.
	 */
	private	static final String[]		VIEW_PROPS =
											new String[]{
												"divLocs"
											};

	static {
		// Registers the Gantt node types under these names so graph type definitions can refer to
		// them.
		JNetType.registerClass("NODEGANTT", new JNetTypeNodeGantt());
		JNetType.registerClass("NODEGANTTLAYER", new JNetTypeNodeGanttLayer());
	}

	public JNcAppWindow (com.sap.jnet.JNet jnet)
	{
		super(jnet);

		// Loads the Gantt texts and limits the status bar to the DATE and SIZE fields.
		jnet.loadResourceBundle ("apps.gantt.JNetTexts", null);
		jnet.setProperty("JNcStatusBar.FIELDS","DATE,SIZE");
	}

	public Object clone ()
		throws CloneNotSupportedException
	{
		return super.clone();
	}

	public void focusLost ()
	{ checkTableEditions(null); }

	/**
	 * Asks every chart to deal with pending table edits, passing whether the event comes from a
	 * table; a null event, as from focusLost, is passed to JGanttEvent.isTableEvent unchanged.
	 */
	private void checkTableEditions (JNetEvent e)
	{
		if (pg_ == null)
			return;

		Chart	charts[] = ((JNetGraphPic) pg_).getCharts();
		if (!U.isArray(charts, 1,-1))
			return;

		for (int i = 0; i < charts.length; ++i)
			charts[i].checkTableEditions(JGanttEvent.isTableEvent(e));
	}

	/**
	 * Unregisters every current drawing area, so rebuilding the areas does not leave stale command
	 * processors behind.
	 */
	private	void removeCommandProcessors ()
	{
		JNcDrawingAreaGantt[]	das = getDrawingAreas();
		if (das != null)
			for (int i = 0; i < das.length; ++i)
				jnet_.removeCommandProcessor(das[i]);
	}

	/**
	 * Existing areas are unregistered first and then registered again one by one as charts are
	 * built, so each area is registered once.
	 */
	protected JComponent createWorkArea (com.sap.jnet.JNet jnet, UDOMElement de_wa)
	{

		removeCommandProcessors();

		Chart	charts[] = ((JNetGraphPic) pg_).getCharts();
		cCharts_ = new JNcGanttChart[charts.length];

		for (int i = 0; i < charts.length; ++i)	{

			JNcDrawingAreaGantt	da = null;
			// Reuses the area at the same index, such as the primary area for chart 0, and creates
			// areas only for the extra charts.
			if (vDAs_.size() > i)
				da = (JNcDrawingAreaGantt) vDAs_.get(i);

			if (da == null)
				da = createDrawingArea(charts[i], -1, null);
			jnet_.addCommandProcessor(da);

			JNcAppWindow	split = null;
			// With a single chart no split listener or component listener is attached; with
			// several, this window listens for divider changes and keeps the areas' scrolling and
			// widths aligned.
			if (charts.length > 1)	{
				split = this;
				da.addComponentListener(new MyComponentListener(this));
			}

			cCharts_[i] = new JNcGanttChart(jnet, da, charts[i], split);
			// Later charts start with chart 0's table/Gantt divider position so the columns line
			// up.
			if (i > 0)
				cCharts_[i].getSplitPane().setDividerLocation(
					cCharts_[0].getSplitPane().getDividerLocation()
				);

			da.setGraph(charts[i].getGraph());
		}

		UDOMElement	de_waga = UDOM.getChild(de_wa, "WorkArea");
		cWAGantt_ = new JNcWorkAreaGantt(de_waga, cCharts_);
		return cWAGantt_;

	}

	/**
	 * The element is stored even when no area can be built, so later areas made with modes -1
	 * still get it.
	 */
	protected JNcDrawingArea createDrawingArea (com.sap.jnet.JNet jnet, int modes, UDOMElement de)
	{

		this.de_WA_ = de;
		if (pg_ == null)
			return null;

		if (((JNetGraphPic) pg_).getCharts() == null)
			return null;

		removeCommandProcessors();
		// Starts a fresh list, so the primary area is always element 0.
		vDAs_ = new Vector();
		daPrimary_ = createDrawingArea(((JNetGraphPic) pg_).getCharts()[0], modes, de);
		// Gives the primary area the shared list that later areas are added to.
		daPrimary_.setPrimary(vDAs_);

		return daPrimary_;

	}

	public void setEditMode (int modes)
	{

		super.setEditMode(modes);

		// this command is always hidden and disabled
		cmds_[JNetCommand.ZOOM].setVisible(false);
		cmds_[JNetCommand.ZOOM].setEnabled(false);
	}

	public void pushCommand (JNetCommand c)
	{ ; }

	public void eventHappened (JNetEvent e)
	{
		checkTableEditions(e);

		switch (e.getID())	{

			case	JNetEvent.SELECTION_CHANGED:
				Chart	c = ((JNetGraphPic.Gantt)
                             e.getGraphComponent()).getChart();
				c.selectionChanged(false);
				break;

			default : super.eventHappened(e);
		}
	}

	public void graphChanged (JNetGraphChangeEvent e)
	{
		checkTableEditions(e);
		super.graphChanged(e);
	}

	/**
	 * Returns null when there are no charts or only one, leaving the choice to the base class;
	 * otherwise it finds the chart graph from the command's single graph component argument or,
	 * failing that, from its first ID, and returns that graph's drawing area.
	 */
	protected	JNcDrawingArea getDAForCommand (JNetCommand c)
	{

		if (cCharts_ == null)
			return null;
		if (cCharts_.length == 1)
			return null;

		JNetGraphPic.Gantt	g = null;
		Object				args[] = c.getArguments();
		if (U.isArray(args, 1,1)
			&& (args[0] instanceof JNetGraphComponent)
		)
			g = ((JNetGraphPic)pg_).getGraphForComponentID(
				((JNetGraphComponent)args[0]).getID());

		if (g == null)	{
			String ids[] = c.findIDs();
			if (!U.isNonEmptyArray(ids))
				return null;
			g = ((JNetGraphPic)pg_).getGraphForComponentID(ids[0]);
		}

		if (g == null)
			return null;
		return (JNcDrawingArea) g.getComponent();
	}

	/**
	 * Print, find, expand/collapse and table flush are handled here, zoom commands are refused
	 * with false, and every other command goes to the base class.
	 */
	public boolean processCommand (JNetCommand c)
	{

		if (c == null)
			throw new IllegalArgumentException(
				"JNcAppWindow.processCommand called with null argument");

		boolean	rc = true;

		switch (c.getIndex())	{

			case	JNetCommand.PRINT_PREVIEW:
					printPreview(this);
					break;

			case	JNetCommand.PRINT:
					print();
					break;

			case	JNetCommand.FIND:
			{
				// The find dialog is created once: first from the application object factory, then
				// a default dialog if the factory returns null.
				if (fd_ == null)	{
					fd_ = (JNcFindDialog)
						jnet_.createAppObject(3, null);
					if (fd_ == null)
						fd_ = new JNcFindDialog(jnet_, this, this, false, true);
				}
				fd_.showDialog(c);
				break;
			}

			// expand or collapse paths in all tables
			case	JNetCommand.COLLAPSE:
			case	JNetCommand.EXPAND:
			{
				// EXPAND expands and COLLAPSE collapses.
				boolean expand = c.getIndex() == JNetCommand.EXPAND;

				JNcTable[]	tables = getTables();
				if (!U.isArray(tables))
					return true;

				// Explicit IDs on the command win; only without them are the selected rows of
				// every table gathered, e.g. rows "a" in table 1 and "b" in table 2 give
				// {"a","b"}, applied to all tables.
				String[] pathIDs = c.findIDs();
				if (!U.isArray(pathIDs))	{
					for (int i = 0; i < tables.length; ++i)
						if (tables[i] != null)	{
							String[] pIDs = tables[i].getSelectedRows();
							if (U.isArray(pIDs))
								pathIDs = (String[]) U.appendArray(pathIDs,pIDs);
						}
				}
				if (!U.isArray(pathIDs))
					return true;

				// Each path is expanded or collapsed in every table, not only in the table it came
				// from; blank entries are skipped.
				for (int i = 0; i < tables.length; ++i)
					if (tables[i] != null)
						for (int i1 = 0; i1 < pathIDs.length; ++i1)
							if (U.isString(pathIDs[i1]))
								if (expand)
									tables[i].expandPath(pathIDs[i1], false);
								else
									tables[i].collapsePath(pathIDs[i1], false);
				break;
			}

			// ignore unsupported commands
			case	JNetCommand.ZOOM:
			case	JNetCommand.ZOOM_IN:
			case	JNetCommand.ZOOM_OUT:
			case	JNetCommand.ZOOM_RESET:
				return false;

			case	JNetCommand.SEND_PENDING_TABLE_CHANGES:
				checkTableEditions(null);
				break;

			default : rc = super.processCommand(c);
		}

		return rc;
	}

	/**
	 * Divider locations are stored only with more than one chart; each chart's own view element is
	 * placed at child index i so restoreView can pair them by position.
	 */
	public UDOMPropertyElement saveView (UDOMPropertyElement de)
	{

		UDOMPropertyElement	v = new UDOMPropertyElement(de, getClass().getName(), VIEW_PROPS);
		int		divLocs[];

		if (cCharts_.length > 1	&& (divLocs = cWAGantt_.getDividerLocations()) != null)
			v.setProperty(0, UDOM.unparseInts(divLocs));

		for (int i = 0; i < cCharts_.length; ++i)
			if ((de = cCharts_[i].saveView(v)) != null)
				v.setChildToIndex(de,i);

		return v;
	}

	/**
	 * Aborts when the saved child count differs from the chart count; a missing child only skips
	 * that chart.
	 */
	public void restoreView (UDOMPropertyElement de)
	{

		UDOMPropertyElement	de_chart;
		int						divLocs[];

		if (de.getNumChildren() != cCharts_.length)	{
			UTrace.out.println("*** JNcAppWindow.restoreView: "
				+"wrong number of chart infos");
			return;
		}

		for (int i = 0; i < cCharts_.length; ++i)	{
			de_chart = de.getChild(i);
			if (de_chart != null)
				cCharts_[i].restoreView(de_chart);
			else
				UTrace.out.println("*** JNcAppWindow.restoreView: no restore info"
					+" for chart["+i+"] found");
		}

		if (cCharts_.length > 1)	{
			divLocs = U.parseIntArray(de.getProperty(0),",");
			// With n charts there are n-1 dividers, e.g. 3 charts need exactly 2 saved locations,
			// or the dividers are left unchanged.
			if (divLocs.length != cCharts_.length -1)	{
				UTrace.out.println("*** JNcAppWindow.restoreView: component array"
					+" sizes do not fit.");
				return;
			}
			cWAGantt_.setDividerLocations(divLocs);
		}
	}

	public void propertyChange (PropertyChangeEvent e)
	{

		// A table/Gantt divider move in any chart is copied to all charts so their columns stay
		// aligned.
		if (JSplitPane.DIVIDER_LOCATION_PROPERTY.equals(e.getPropertyName()))	{
			int	val = ((Integer) e.getNewValue()).intValue();
			for (int i = 0; i < cCharts_.length; ++i)
				cCharts_[i].setDividerLocation(val);
		}
	}

	/**
	 * Keeps the other drawing areas in line with the one that moved or resized.
	 */
	private static class MyComponentListener extends ComponentAdapter	{

		private final JNcAppWindow aw_;

		private MyComponentListener (JNcAppWindow aw) { aw_ = aw; }

		public void componentMoved (ComponentEvent e)	{

			JNcDrawingAreaGantt[]	da = aw_.getDrawingAreas();
			if (!U.isArray(da, 1,1))
				return;

			JViewport vp = (JViewport) e.getComponent().getParent();

			// Copies only the x view position of the moved area to each other viewport and keeps
			// its own y; an area without a parent viewport ends the loop.
			for (int i = 0; i < da.length; ++i)	{
				if (!da[i].equals(e.getComponent()))	{

					JViewport vpOther = (JViewport) da[i].getParent();
					if (vpOther == null)
						return;

					Point vop = vpOther.getViewPosition();
					vop.x = vp.getViewPosition().x;
					vpOther.setViewPosition(vop);
				}
			}
		}

		public void componentResized (ComponentEvent e)	{

			JNcDrawingAreaGantt caller = (JNcDrawingAreaGantt) e.getComponent();
			JNetGraphPic.Gantt chart = caller.getGraphPic();

			if (chart == null)
				return;

			// Ignored while the chart has no width yet.
			Rectangle	r = chart.getBounds();
			if (r.width <= 0)
				return;

			JNcDrawingAreaGantt[]	da = aw_.getDrawingAreas();
			if (!U.isArray(da, 1,1))
				return;

			// The reference width is always the first area's current width, not the caller's, and
			// it is set as the preferred width of every area except the caller.
			int wd = da[0].getSize().width;

			for (int i = 0; i < da.length; ++i)	{
				if (!da[i].equals(caller))	{

					Dimension d = da[i].getPreferredSize();
					d.width = wd;

					da[i].setPreferredSize(d);
				}
			}
		}
	}

	/**
	 * Concatenates the tables of all charts in chart order; null when there are no charts or no
	 * tables.
	 */
	JNcTable[]	getTables ()
	{

		JNcTable[]	tables = null;

		if (cCharts_ != null)	{
			for (int i = 0; i < cCharts_.length; ++i)	{
				JNcTable[]	ts = cCharts_[i].getTableComponents();
				if (U.isArray(ts))
					tables = (JNcTable[]) U.appendArray(tables, ts);
			}
		}

		return tables;
	}

	JNcTable[]	getTablesForDA (JNcDrawingAreaGantt da)
	{

		// Matches by identity against each chart's drawing area; null when the area belongs to no
		// chart.
		if (da != null && cCharts_ != null)
			for (int i = 0; i < cCharts_.length; ++i)
				if (cCharts_[i].getDrawingArea() == da)
					return cCharts_[i].getTableComponents();

		return null;
	}

	JNcStatusBar getStatusBar ()
	{ return sb_; }

	private JNcDrawingAreaGantt createDrawingArea (Chart ch, int modes, UDOMElement de)
	{

		// -1 means build a further area with the current edit mode and the element saved in
		// de_WA_.
		if (modes == -1)	{
			modes = getEditMode();
			de = de_WA_;
		}

		JNcDrawingAreaGantt	da =
			new JNcDrawingAreaGantt(jnet_, modes, this, de, ch);
		vDAs_.add(da);
		return da;
	}

	JNcDrawingAreaGantt[]	getDrawingAreas ()
	{  return (JNcDrawingAreaGantt[]) vDAs_.toArray(new JNcDrawingAreaGantt[vDAs_.size()]); }

	/**
	 * Turns the pixel shift into a date: the date at x = -dx becomes the start of the first
	 * section, then every area rolls by dx and its chart re-lays out its scales; the loop pairs
	 * area i with chart i.
	 */
	public int	rollStartDate (int dx)
	{

		JNcDrawingAreaGantt[]	da = getDrawingAreas();

		Dates		d = daPrimary_.getGraphPic().getDates();
		Date			date = d.getDateForX(-dx);
		d.sections_[0].setDate(date);

		for (int i = 0; i < da.length; ++i)	{
			da[i].getGraphPic().rollStartDate(0,0,dx);
			cCharts_[i].getScaleComponent().layoutScales();
		}

		return dx;
	}

	public int	rollStartDate (int step, int unit)
	{

		JNcDrawingAreaGantt[]	da = getDrawingAreas();

		Dates		d = daPrimary_.getGraphPic().getDates();
		// The first section computes the new x for the step and unit, and that same x is applied
		// to every area so all charts stay on one time axis.
		int newX = d.sections_[0].rollStartDate(step,unit);

		for (int i = 0; i < da.length; ++i)	{
			da[i].getGraphPic().rollStartDate(step,unit,newX);
			cCharts_[i].getScaleComponent().layoutScales();
		}

		return newX;
	}

	/**
	 * Only the primary Dates' last section is rolled; the other areas then update their end date
	 * from it.
	 */
	public int	rollEndDate (int step, int unit)
	{

		Dates		d = daPrimary_.getGraphPic().getDates();
		int numSections = d.getNumSections();

		int	newX = d.sections_[numSections -1].rollEndDate(step,unit);

		JNcDrawingAreaGantt[]	da = getDrawingAreas();
		for (int i = 0; i < da.length; ++i)
			da[i].getGraphPic().rollEndDate();

		return newX;
	}

	/**
	 * After loading new data, rolls the start date so that no graph begins left of the origin.
	 */
	public void	newData (JNetData data)
	{

		super.newData(data);

		Dates		d = daPrimary_.getGraphPic().getDates();

		Insets i = d.getInsets();
		if (i == null)
			return;

		// check that all dates are within visible area
		int minX = 0;
		JNcDrawingAreaGantt[]	da = getDrawingAreas();
		// minX starts at 0, so only negative x values count; e.g. minX -40 with a left inset of 10
		// rolls by 50.
		for (int j = 0; j < da.length; ++j)	{
			JNetGraphPic.Gantt	gp = da[j].getGraphPic();
			Rectangle	r = gp.getBounds();
			minX = Math.min(minX, r.x);
		}

		if (minX < 0)
			// roll view so that all dates are visible
			rollStartDate(Math.abs(minX)+i.left);
	}

	/**
	 * Table print mode is 1 for a single chart and 0 for several, and forced to 0 when the graph
	 * type's print view reports a current table column view.
	 */
	private int getTablePrintMode ()
	{

		int mode	= 0;
		if (1 == cCharts_.length)
			mode = 1;

		JNetTypeGraph	t = null;

		if (pg_ != null)
			t = (JNetTypeGraph) pg_.getType(false);
		if (t != null && t.view != null && t.view.print != null)	{

			// a given table column view always uses mode 0
			if (t.view.print.getTableCurrentColumnView(true))
				mode = 0;
		}

		return mode;
	}

	public int print (Graphics g, PageFormat pf, int pageIndex)
		throws PrinterException
	{

		Graphics2D	g2 = (Graphics2D) g;

		// Only page 0 exists; print() queues exactly one page.
		if (pageIndex >= 1)
			return NO_SUCH_PAGE;

		UG.setGraphicsProperty(
			g2,
			UG.GP_APP_CONTEXT,
			com.sap.jnet.JNet.DrawingContext.values[3]
		);
		UG.setGraphicsProperty(
			g2,
			UG.GP_TREE_MAY_OVERWRITE_CLIP,
			Boolean.TRUE
		);

		// translate as given by the physical page printing area, offset by 1
		g2.translate(1L + (long)	pf.getImageableX(), 1L + (long) pf.getImageableY());

		// scale to fit into the given physical area
		Dimension	siz = getPrintSize(true);
		// Scales down only, never up: for an imageable area 500x700 and print size 1000x700,
		// sx=0.5 and sy=1.0, so scale is 0.5.
		double sx = pf.getImageableWidth() / siz.width;
		double sy = pf.getImageableHeight()/ siz.height;
		sx = Math.min(sx, 1.);
		sy = Math.min(sy, 1.);
		double scale = Math.min(sx, sy);
		g2.scale(scale, scale);

		RenderingHints rh = null;
		if (pg_ != null)
			rh = pg_.getPrinterRenderingHints();
		if (rh != null)
			g2.addRenderingHints(rh);

		if (jnet_.getTraceLevel() > 1) {
			if (pageIndex == 0)
				UTrace.dump("Print RenderingHints: ", g2.getRenderingHints());
		}

		drawPrint(g, pageIndex, true);
		return PAGE_EXISTS;
	}

	/**
	 * Picks landscape when the print size is wider than tall, queues one page, and stops if the
	 * print dialog is cancelled; print errors go to the JNet exception handler.
	 */
	public void print ()
	{

		PrinterJob	pj = jnet_.getPrinterJob("JGantt");
		if (pj == null)
			return;

		PageFormat	pf = jnet_.getPrinterPage(pj);
		Dimension	siz = getPrintSize(true);
		if (siz.width > siz.height)
			pf.setOrientation(PageFormat.LANDSCAPE);
		else
			pf.setOrientation(PageFormat.PORTRAIT);

		Book b = new Book();
		b.append(this, pf, 1);
		pj.setPageable(b);

		if (!jnet_.printDialog(pj, null))
			return;

		try {
			pj.print();
		}	catch (Exception e) { jnet_.handleException(e); }
	}

	/**
	 * Width is the widest chart and height the sum of all charts plus 3 per chart after the first,
	 * e.g. 400x100 and 300x200 give 400x303.
	 */
	public Dimension getPrintSize (boolean withInsets)
	{

		Dimension siz = new Dimension();
		for (int i = 0; i < cCharts_.length; ++i)	{
			Dimension ds =
				cCharts_[i].getPrintSize(withInsets, getTablePrintMode());
			siz.width			= Math.max(siz.width, ds.width);
			siz.height		+= ds.height;
			if (i > 0)
				// reserve space for the chart split border
				siz.height += 3;
		}

		return siz;
	}

	public void drawPrint (Graphics g, int pi, boolean withInsets)
	{

		Graphics2D g2 = (Graphics2D) g;
		// Saved so the per-chart translations below can be undone at the end.
		AffineTransform	at = g2.getTransform();

		Dimension	sz = new Dimension(0,0);

		int printMode = getTablePrintMode();

		for (int i = 0; i < cCharts_.length; ++i)	{
			cCharts_[i].drawPrint(g, pi, withInsets, printMode);

			Dimension ds = cCharts_[i].getPrintSize(withInsets, printMode);
			sz.width = Math.max(sz.width, ds.width);
			sz.height += ds.height;

			// paint border for subsequent charts
			if (i < cCharts_.length -1)	{
				Chart.PrintBorder.drawHorz(g, 0,	ds.height+1, ds.width);
				sz.height += 1;
			}

			// Moves down by the chart height plus 4, past the chart and its separator line, before
			// the next chart is drawn.
			g.translate(0,ds.height+1 + 3);
		}

		g2.setTransform(at);
	}

	/**
	 * Starts from chart 0's snap grid and appends each further chart's positions, first shifting
	 * the current last position by the same 3-pixel gap that getPrintSize reserves.
	 */
	public UGSnapGrid getPreviewGrid ()	{
		UGSnapGrid grid = cCharts_[0].getChart().getSnapGrid(
			getTablePrintMode());
		UGSnapGrid.Explicite sm;
		sm = (UGSnapGrid.Explicite) grid.getSnapManager(false);
		for (int i = 1; i < cCharts_.length; ++i)	{
			int[] sxy = sm.getSnapPositions();
			sxy[sxy.length -1] += 3;
			sm.appendSnapPositions(((UGSnapGrid.Explicite)
				(cCharts_[i]).getChart().getSnapGrid(
					getTablePrintMode()).getSnapManager(false)).
						getSnapPositions());
		}
		return grid;
	}

	public boolean isLandscape ()
	{  return true; }

	public boolean usePageDialog ()
	{  return false; }

	public int usePrinterDialog ()
	{  return 1; }

	public boolean getCloseOnPrint ()
	{
		if (pg_ != null)
			return pg_.getCloseOnPrint();
		return false;
	}

	public RenderingHints getPrinterRenderingHints() {
		if (pg_ != null)
			return pg_.getPrinterRenderingHints();
		return null;
	}

	public Dimension getPreviewSize ()
	{  return getPrintSize(false);	}

	/**
	 * Only a single chart with a print view gets its own sizes: kind 3 gives the first table's
	 * print width plus 3 when the table repeats, and kind 4 gives the scale height when the scale
	 * repeats; every other case asks the graph, or gives 0 without one.
	 */
	public int getPrintComponentSize (int kind)	{
		Dimension ds;

		JNetTypeGraph	t = null;
		if (pg_ != null)
			t = (JNetTypeGraph) pg_.getType(false);
		if (t == null || t.view == null || t.view.print == null
			|| cCharts_ == null || cCharts_.length != 1
			|| cCharts_[0] == null)
			{
			if (pg_ != null)
				return pg_.getPrintComponentSize(kind);
			return 0;
		}

		switch (kind)	{

			case	3:
				if (!t.view.print.getTableRepeat(true))
					break;

				JNcTable table = cCharts_[0].getTableComponent(0);
				if (table != null)	{
					ds = table.getPrintSize(getTablePrintMode());
					if (ds != null)	{
						ds.width += 3;
						return ds.width;
					}
				}
				break;

			case	4:
				if (!t.view.print.getScaleRepeat(true))
					break;
				JNcScaleAndGantt sc =
					(JNcScaleAndGantt) cCharts_[0].getScaleAndGanttComponent();
				if (sc != null)
					return sc.getScaleHeight();
				break;
		}
		if (pg_ != null)
			return pg_.getPrintComponentSize(kind);
		return 0;
	}

	public Object getPrintComponent (int kind, int count)	{
		if (pg_ != null)
				return pg_.getPrintComponent(kind, count);
		return null;
	}

	/**
	 * Preview always draws without insets, whatever withInsets says, matching getPreviewSize.
	 */
	public void drawPreview (Graphics g, int pi, boolean withInsets)
	{ drawPrint(g, pi, false); }

	/**
	 * Always true, so findNodes redoes the search each time the request includes tables.
	 */
	private	boolean isTableDirty ()
	{ return true; }

	/**
	 * Node hits per chart index, kept for select mode; these are only rebuilt when the search runs
	 * again.
	 */
	private JNetNodePic found_[][] = null;
	private	JNcAppWindow.FoundInfo foundInfo_ = null;

	public JNcAppWindow.FoundInfo getFoundInfoGantt ()
	{ return foundInfo_; }

	protected void findNodes (JNcFindDialog.FindRequest fr, boolean select)	{

		JNetNodePic	n;
		Object[] res;
		Chart			ch[] = ((JNetGraphPic) pg_).getCharts();

		// Results are reused between calls only for a repeated request that leaves out tables;
		// otherwise the list is rebuilt with table hits first and then node hits chart by chart.
		if (fr.isNew() || (fr.includeTable() && isTableDirty()))	{

			ArrayList arr = new ArrayList(10);
			foundInfo_ = null;

			if (fr.includeTable())	{

				for (int i = 0; i < ch.length; ++i)	{

					Chart.Table[] t = ch[i].getTables();
					if (!U.isArray(t))
						continue;

					for (int i1 = 0; i1 < t.length; ++i1)	{

						Point[] p = t[i1].getJTable().findValue(
							fr.getWhat(),
							fr.matchCase(),
							fr.matchWord(),
							fr.includeInvisibles());
						if (p != null)
							for (int i2 = 0; i2 < p.length; ++i2)
								arr.add(
									new JNcAppWindow.FoundInfo(t[i1], p[i2].x, p[i2].y)
								);
					}
				}
			}

			found_ = new JNetNodePic[ch.length][];
			for (int i = 0; i < ch.length; ++i)	{
				JNetGraphPic.Gantt	gg = ch[i].getGraph();
				found_[i] = gg.findNodesForLabel(
					fr.getWhat(),
					fr.includeEdges(),
					fr.matchCase(),
					fr.matchWord(),
					fr.includeInvisibles()
				);
				for (int i1 = 0; i1 < found_[i].length; ++i1)
					arr.add(found_[i][i1]);
			}

			fr.setFound( arr.toArray( new Object[arr.size()] ) );
		}

		res = fr.getFound();

		// Select mode selects all node hits of each chart in its graph; table hits are not
		// selected.
		if (select)	{
			UGSelectionManager sm;
			for (int i = 0; i < ch.length; ++i)
				if ((sm = ch[i].getGraph().getSelectionManager()) != null)
					sm.setSelected(found_[i], false, fr.getCommand());
		}	else	{
			// scroll to the first/next found
			int ip = fr.getCountNext();
			if (U.isArrayMemberSet(res, ip))	{
				if (res[ip] instanceof JNcAppWindow.FoundInfo)	{
					foundInfo_ = (JNcAppWindow.FoundInfo) res[ip];
					// Selecting the cell may expand rows, and its return value records whether it
					// did.
					foundInfo_.didExpand = foundInfo_.table.getJTable()
						.setCellSelected(
							foundInfo_.row,foundInfo_.col,true,true);
				}	else	{

					n = (JNetNodePic) res[ip];
					foundInfo_ = new JNcAppWindow.FoundInfo(n.getID());

					// make the node visible first, in case it is invisible
					if (!n.isVisible())	{
						// An invisible layer is replaced by its parent node, whose row is then
						// expanded in that chart's table to make it visible.
						if (n instanceof Layer)
							n = (JNetNodePic) n.getParentNode();

						if (n != null)
							// expand the corresponding table row
							if (((JNetNodePicGantt)n).getChart().getTable() != null)	{
								JNcTable	table;
								table =
									((JNetNodePicGantt)n).getChart().getTable().getJTable();
								table.expandPath(((JNetNodePicGantt)n).getRowID(false), true);
								foundInfo_.didExpand = true;
							}
					}

					// now select & center
					JNetGraphPic.Gantt	g = (JNetGraphPic.Gantt)n.getParent();
					UGSelectionManager	sm = g.getSelectionManager();
					if (sm != null)	{
						sm.setSelected(new UGSelectable[]{n}, false, fr.getCommand());
						((JNcDrawingArea) g.getComponent()).centerNode(n);
					}
				}
			}
		}

	}

}
