package com.sap.jnet.apps.portfolio;

import com.sap.jnet.JNetError;
import com.sap.jnet.glib.JNgLabel;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.io.JNioIGSWriter;
import com.sap.jnet.types.JNetTypeLabel;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.UGLabel;
import com.sap.jnet.u.g.UGObject;
import com.sap.jnet.u.g.UGSelectable;
import com.sap.jnet.u.g.c.UGCLabelEditor;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;
import java.net.ConnectException;

import javax.swing.ImageIcon;

/**
 * Portfolio node: shows a values table as label decorations or, when in chart mode, one chart
 * image fetched from the IGS in the chart label.
 */
class JNetNodePic
	extends com.sap.jnet.graph.JNetNodePic
{
	private	JNcAppWindow 	win_   = null;
	private	JNetGraphPic 	graph_ = null;

	private	String   selParm_ = null;		// selection parameter that is passed to command action method

	public JNetNodePic(JNetGraph parent, JNetTypeNode tp)
	{
		super(parent, tp);

		// Casts the parent and root window to the portfolio types; a node created under any other
		// graph or window fails here with ClassCastException.
		graph_ = (JNetGraphPic)parent_;
		win_ = (JNcAppWindow)graph_.getJNetInstance().getRootWindow();
	}

	/**
	 * Relies on getSelectableLabel having run first for the same point, since that is where
	 * selParm_ is set or cleared.
	 */
	public boolean testSelection(UGSelectable.Selection sel)
	{
		boolean result = super.testSelection(sel);

		if (result && selParm_ != null) // value label was hit, modify selection object !
			sel.parameter = selParm_;

		return result;
	}

	public int getSelectableLabel(int x, int y)
	{
		// Cleared on every hit test so a value-label text from an earlier click is never passed on
		// to a later selection.
		selParm_ = null;
		int which = super.getSelectableLabel(x, y);

		// The plus/minus label toggles the subtree right here and relays out the graph; the index
		// is still returned so normal selection goes on.
		if (iLabelPlusMinus_ == which)
		{
			if (isCollapsed_)
				expand(-1);
			else
				collapse();

			graph_.doLayout();
			if (graph_.win != null) graph_.win.repaintAll();
		}
		else if (iLabelChart_ == which)
		{
			UGLabel[] ugLabels = (UGLabel[])gNode_.getDecos();
			if (ugLabels != null)
			{
				// test value labels
				for (int i=0; i<ugLabels.length; i++)
				{
					Rectangle r = ugLabels[i].getBounds();
					if (x>=r.x && x<r.x+r.width && y>=r.y && y<r.y+r.height)
					{   // value label hit -> hack selection parameter but do NOT select Label !

						// Only body cells get an inplace editor; header cells, or a cell whose
						// editor does not start, fall through and pass their text as the selection
						// parameter.
						if (isTableCell(values_, i))
						{	// search for inplace editor for used deco
							if (((JNetGraphPic)parent_).startInplaceEditor(ugLabels[i], this) != null)
								return -1;
						}
						selParm_ = ugLabels[i].getText();

						// Returning -1 keeps the label itself unselected; testSelection then puts
						// selParm_ into the selection.
						return -1; // do NOT select Label !
					}
				}//for values
			}//if ugLabels!=null
		}

		return which;
	}

	public JNetError collapse()
		{   JNetError err = super.collapse();  setIcon();  return err; }
	public JNetError expand(int levels)
		{   JNetError err = super.expand(levels);  setIcon();  return err; }

	protected void calcNodeDims()
	{
		super.calcNodeDims();
		// The table is positioned after the base class has sized the labels, because moveTable
		// reads the chart label's size.
		moveTable();
	}

	public UDOMElement toDOMElement(UDOMElement parent, String name)
	{
		UDOMElement node = super.toDOMElement(parent, name);

		// Writes the current category, chart type and mode first, then every value set, not only
		// the one shown; either part is skipped when the node has no such values.
		if (values_ != null)
			new DisplayState(values_.getCategory(), chartType_, isChart_).toDOMElement(node, graph_.displayState);

		if (allValues_ != null)
			for (int i=0; i<allValues_.length; i++) // write all value sets
				allValues_[i].toDOMElement(node);

		return node;
	}

    /** Editor notification that changes should be committed   */
    public void editEnded(UGCLabelEditor ed)
    {
        if (!ed.hasChanged() || ed.getLabel() == null)  // no changes  OR  no associated label
            return;
        UGLabel[] ugLabels = (UGLabel[])gNode_.getDecos();
        if (ugLabels == null)                           // no value-labels
            return;
		int index;
        // If the loop ends without a match, index equals the array length and nothing is changed.
        for (index=0; index<ugLabels.length; index++)
            if (ugLabels[index] != null && ugLabels[index].equals(ed.getLabel()))
				break;
		if (index < ugLabels.length)
		{
			String nuu = ed.getText();
			ugLabels[index].setText(nuu); // set in Label

			// map back to values_ data structure
			values_.setTextForLabelIndex(index, nuu);
		}
    }

	//----------------------------------------------------------------------------------------------

	private	final int iLabelPlusMinus_ = 1;
	/**
	 * Label indices inside labels_; the chart label doubles as the area the value table is laid
	 * out in.
	 */
	private	final int iLabelChart_     = 3;
	private	int       iLabelValues_    = -1;

	private	boolean isLeaf_     = false;

	private	Table  table_    = null;
	private Values values_     = null;   // current values
	private Values[] allValues_ = null;
	private	boolean isChart_ = false;
	private	String  chartType_ = "Bars";


	void setValues(UDOMElement[] vElems, Table table, DisplayState ds)
	{
		if (!U.isNonEmptyArray(vElems)) return;

		table_ = table;

		// create labels for values  -  note: createLabels(..) uses table_ !!
		allValues_ = new Values[vElems.length];
		for (int i=0; i<vElems.length; i++)
		{
			allValues_[i] = new Values(graph_.getJNetInstance(), vElems[i]);
			allValues_[i].labels = createLabels(allValues_[i]);
		}

		setDisplayState(ds);
	}
	/**
	 * Throws NullPointerException if cat is null or setValues has not run yet. An unknown category
	 * keeps the previous values_ and shows the category error icon.
	 */
	void setCategory(String cat)
	{
		int i;

		// search for the value set of the given category
		boolean found = false;
		for (i=0; i<allValues_.length; i++)
			if (cat.equals(allValues_[i].getCategory()))
			{
				values_ = allValues_[i];
				setContent(isChart_, false); // show values for new category
				found = true;
				break;
			}

		if (!found) setError(false);

		if (graph_.win != null) graph_.win.repaintAll();
	}


	void toggleChart()   {   setContent(!isChart_, true);  }

	void setContent(boolean showChart, boolean doRefresh)
	{
		// With doRefresh false the content is rebuilt even if the mode is unchanged, which is how
		// a new category gets shown.
		if (doRefresh && showChart==isChart_) return; // no action needed

		// check that category is set
		if (values_ == null)
		{
			setError(false);
			return; // no category one way or the other
		}

		isChart_ = showChart;

		if (showChart)
		{	// set image icon in label, remove values as deco
			// Chart and table are exclusive: chart mode drops the value decorations and table mode
			// hides the chart label.
			gNode_.setDecos(null);
			labels_[iLabelChart_].setVisible(true);
			labels_[iLabelChart_].setIcon( getImage() );
		}
		else
		{	// remove image icon in label, add value labels as deco
			labels_[iLabelChart_].setVisible(false);
			gNode_.setDecos(values_.labels);
			moveTable();
		}
		if (graph_.win != null) graph_.win.repaintAll();
	}//setContent(..)

	void setChartType(String type)   {   chartType_ = type;  }
	void setDisplayState(DisplayState ds)
	{
		if (null == ds) return;

		// Order matters: the chart type must be set before setCategory, since setCategory may
		// render the chart with it.
		setChartType (ds.chartType);
		setCategory  (ds.category);
		setContent   (ds.showChart, false);
	}


	void setLeaf()   {   isLeaf_ = true;  labels_[iLabelPlusMinus_].setIcon(null);  }

	void setIcon()
	{   // no open/close icon for leaves
		if (isLeaf_) return;
		else         labels_[iLabelPlusMinus_].setIcon( isCollapsed_ ? graph_.imgPlus : graph_.imgMinus);
	}

	// create one label for each " cell " (not point!) of values
	private UGLabel[] createLabels(Values val)
	{
		String[][] strings = val.getTexts();
		JNgLabel[] result = new JNgLabel[strings.length * strings[0].length];
		JNetTypeLabel typesCell[] = table_.getTypes();

		for (int i=0; i<result.length; i++)
		{
			result[i] = new JNgLabel(jnet_, typesCell[getCellType(val, i)]);
			int ci = i / strings[0].length;
			int cj = i % strings[0].length;
			result[i].setText(strings[ci][cj]); // needs net !
		}
		return result;
	}

	private void moveTable()
	{
		int cellW, cellH;
		UGObject[] labelsVal;
		Insets insets;
		int width, height;
		int vIndex;

		if (values_ == null) return;

		if (isChart_) return;


		Dimension chartDim = labels_[iLabelChart_].getSize();

		// Layout is skipped while the chart label still has zero size, which also keeps the
		// divisions below from dividing by zero.
		if ( 0==chartDim.width || 0==chartDim.height ) return; // label not rendered yet

		// make space for the label borders
		insets = typeNode_.labels[iLabelChart_].border.insets;
		chartDim.width  -= (insets.left + insets.right);
		chartDim.height -= (insets.top  + insets.bottom);

		// drawing origin of the chart area
		Point chartPos = labels_[iLabelChart_].getPos();

		// size of values
		width  = values_.getWidth();
		height = values_.getHeight();
		// Integer division: for a 100-pixel-wide area and 3 columns, cells are 33 wide and the
		// 1-pixel remainder stays unused.
		cellW = chartDim.width  / width;
		cellH = chartDim.height / height;

		labelsVal = gNode_.getDecos();
		if (labelsVal == null) return;

		for (vIndex=0; vIndex<labelsVal.length; vIndex++)
		{
			int ci = vIndex / width;
			int cj = vIndex % width;
			labelsVal[vIndex].setSize(cellW, cellH);
			labelsVal[vIndex].setPos(chartPos.x + insets.left   + cj*cellW,
									 chartPos.y - insets.top    + ci*cellH);
		}
	}//moveTable()

//----------------------------------------------------------------------------------------------
	private static final int    CELLTYPE_COLHEADER = 0;
	private static final int    CELLTYPE_ROWHEADER = 1;
	private static final int    CELLTYPE_CELL      = 2;
	private static       String getValueDescriptor(Values val, int index)
	{
		if (getCellType(val, index) != CELLTYPE_CELL) return null;

		int width = val.getWidth();
		int ci = index / width;
		int cj = index % width;
		String[][] texts = val.getTexts();
		return  "[" + val.getCategory() + "]"
			  + "[" + texts[ci][0] + "]"
			  + "[" + texts[0][cj] + "]";
	}
	private static boolean isTableCell(Values val, int index)
		{   return getCellType(val, index) == CELLTYPE_CELL;  }
	/**
	 * Index 0..width-1 is the header row; after that, the first index of each row is its row
	 * header. Index 0 counts as a column header.
	 */
	private static int    getCellType(Values val, int index)
	{
		int width = val.getWidth();
		if (index < width) return CELLTYPE_COLHEADER;
		else
		  if ((0 == index % width)) return CELLTYPE_ROWHEADER;
		else                        return CELLTYPE_CELL;
	}

//------------------------------------------------------------------------------------
	// escape text for use in XML content and attribute values
	private static String escapeXml(String s)
	{
		if (s == null) return null;
		// Escapes the characters that are special in XML text and in double-quoted attributes; a
		// single quote is not escaped.
		StringBuffer sb = new StringBuffer(s.length());
		for (int i=0; i<s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				case '&':  sb.append("&amp;");  break;
				case '<':  sb.append("&lt;");   break;
				case '>':  sb.append("&gt;");   break;
				case '"':  sb.append("&quot;"); break;
				default:   sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Builds the SimpleChartData XML for the IGS: one category per entry of col0, and one series
	 * point per col1 value, each with its own color key.
	 */
	private String igsGraphData_Bars(String sTitle, String[] col0, double[] col1)
	{	// col0 points
		// col1 value set

		String data =
			"<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
			"<SimpleChartData>\n";

		// column headers
		data += "<Categories>\n";
		for (int i=0; i<col0.length; i++)
			data += "<C>" + escapeXml(col0[i]) + "</C>" + '\n';
		data += "</Categories>\n";

		// values
		data += "<Series";
		if (U.isString(sTitle))
			data += " label=\"" + escapeXml(sTitle) + "\"";
		data += ">\n";
		for (int i=0; i<col1.length; i++)
			data += "<S customizing=\"" + "CuIDColor" + i + "\">" + col1[i] + "</S>" + '\n';

		data += "</Series>\n";

		// close tag...
		data += "</SimpleChartData>\n";

		return data;
	}

	private int getImageLevel_ = 0;

	/**
	 * getImageLevel_ counts nested retries. An IOException retries up to two more times; a
	 * ConnectException gives the error image at once.
	 */
	private Image getImage()
	{
		getImageLevel_++;

		Image result = null;

		String igsData = this.igsGraphData_Bars("", values_.getHeaderCol(), values_.getValueCol(0));
		
		UDOMElement conf = win_.getIGSConfigData(chartType_); // get current config data !
		// The chart is requested at the label's current pixel size, so a resized label needs a new
		// request.
		ChartEngine.setSize(conf, labels_[iLabelChart_].getSize()); // set size
		String custom = conf.toString();
		

		try
		{
			JNioIGSWriter out = new JNioIGSWriter(graph_.getJNetInstance(), "xmlchart?~result=0");
			out.printValue("DATA", igsData);
			out.printValue("CUSTOM", custom);
			out.close();

			byte[] b = out.readBinaryReply();
			result = new ImageIcon(b, "IGS-gif").getImage();
			
		} 
		catch (ConnectException cex)
		{	
			// These early returns skip the decrement, so the retry counter is not reset on the
			// error paths.
			return graph_.jnet.getImage("apps/portfolio/IGSError.gif");
		}
		catch (IOException ex)
		{
			if (getImageLevel_ < 3) return getImage();
			
			return graph_.jnet.getImage("apps/portfolio/IGSError.gif");
		}
		
		getImageLevel_--;
		return result;
	}

	private void setError(boolean badDisplayState)
	{
		// true selects the IGS error image and false the missing-category image; every call shown
		// passes false.
		Image err = badDisplayState
					? graph_.jnet.getImage("apps/portfolio/IGSError.gif")
					: graph_.jnet.getImage("apps/portfolio/CategoryError.gif");
		labels_[iLabelChart_].setIcon(err);
		labels_[iLabelChart_].setVisible(true);
	}
}//class JNetNodePic
