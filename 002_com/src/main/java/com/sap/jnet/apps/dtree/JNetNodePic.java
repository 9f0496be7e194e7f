/*
 * Node picture for a DTreeNode. Label texts from index iVal0 onward are parsed as
 * name/value/percent entries, and the first three are shown as name and percent pairs in labels 4
 * to 9. The selected category is shown in bold, and its colour, toned by its percent, fills label
 * 10 and the navigation-area box. Clicking label 2 collapses or expands an inner node. Chart mode
 * replaces labels 4 and beyond with a column chart image; the image is requested from the IGS
 * using XML built by igsGraphData and igsCustomData, and the buffered label references are
 * restored on return.
 */
package com.sap.jnet.apps.dtree;

import com.sap.jnet.glib.JNgLabel;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.graph.JNetNode;
import com.sap.jnet.io.JNioIGSWriter;
import com.sap.jnet.types.JNetTypeLayout;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.types.JNetTypeRepository;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.UG;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.util.ArrayList;

import javax.swing.ImageIcon;

class JNetNodePic
	extends com.sap.jnet.graph.JNetNodePic
{
	/**
	 * Index of the first label whose text holds a value entry.
	 */
	static int iVal0 = 15;
	class Category
	{
		String name;
		Color  colour;
		Category( String name, Color colour )
		{ this.name = name; this.colour = colour; }
	}
	/**
	 * Static, so it is filled once by the first DTreeNode built; every later node, in any graph,
	 * reuses those three names and colours.
	 */
	static Category categories_[] = null;
	int iCategory_ = 0;


	class NodeValue
	{
		String name;
		int    value;
		int    percent;
		/**
		 * For "A;12;40" this gives name "A", value 12 and percent 40; non-numeric fields throw
		 * NumberFormatException.
		 */
		NodeValue( String val )
		{
			String values[] = U.tokenizeString(val, ";");
			this.name = values[0];
			this.value = Integer.parseInt(values[1]);
			this.percent = Integer.parseInt(values[2]);
		}
		public String toString()
		{
			return name + "(" + value + "," + percent + "%)";
		}

	}
	NodeValue values_[] = null;

	boolean isExpanded_ = true;
	boolean isLeaf_ = true; // does this node have children?
	Image imgChart_ = null;

	JNetGraphPic    graph_;


	public JNetNodePic( JNetGraph graph, JNetTypeNode type )
	{
		super( graph, type );
		graph_ = (JNetGraphPic)graph;

		// try to parse the type and get all the values..
		if (!"DTreeNode".equals(typeNode_.tname) )
		{	// stop immediately!
			// values_ stays null, so the graph-level flag stops the graph from calling methods
			// that read it.
			graph_.isValidDtree = false;
			return;
		}

		// parse all the values
		ArrayList list = new ArrayList();
		// Empty texts are skipped; the label setup below needs at least three parsed entries.
		for (int i = iVal0; i < typeNode_.labels.length; i++)
		{
			String txt = typeNode_.labels[i].text;
			if (U.isString(txt)) list.add( new NodeValue(txt) );
		}
		values_ = (NodeValue[])list.toArray( new NodeValue[list.size()] );

		// Labels 4 to 9 hold name/percent pairs for categories 0, 1 and 2.
		setLabel( 4, values_[0].name );
		setLabel( 5, values_[0].percent + "%" );

		setLabel( 6, values_[1].name );
		setLabel( 7, values_[1].percent + "%" );

		setLabel( 8, values_[2].name );
		setLabel( 9, values_[2].percent + "%" );


		// get / set the correct colors for the categories
		if (categories_ == null)
		{
			categories_ = new Category[3];
			categories_[0] = new Category( values_[0].name, Color.blue );
			categories_[1] = new Category( values_[1].name, Color.green );
			categories_[2] = new Category( values_[2].name, Color.red );
		}
		// Category 0 is the starting selection; iCategory_ is also 0, so the same two labels are
		// unbolded and then bolded again.
		setCategory( 0, false );

		// make a copy of all the labels
		buffLabels_ = new JNgLabel[labels_.length];
		// Copies the references only, so chart mode can null labels 5 and beyond and restore the
		// same objects later.
		System.arraycopy( labels_, 0, buffLabels_, 0, labels_.length );
	}

	// only react to labelClicked[2]
	public int getSelectableLabel( int nx, int ny )
	{
		int eObject = super.getSelectableLabel( nx, ny );
		switch (eObject)
		{
		 case 2:
			if (isLeaf_) return eObject;

			// Leaves return before any change; for an inner node the flag is flipped only after
			// collapse or expand has run.
			if (isExpanded_) collapse();
			else expand(-1);
			isExpanded_ = !isExpanded_;
			labels_[2].setIcon( isExpanded_? graph_.imgMinus:graph_.imgPlus );

			// if I expand. Set all further nodes also to expanded
			if (isExpanded_)
			{
				// After an expand, all successors are marked expanded so their label 2 shows the
				// minus icon.
				JNetNode[] nodes = graph_.getAllSuccessors( this,false );
				for (int i = 0 ; i < nodes.length; i++)
					((JNetNodePic)nodes[i]).setExpanded( true );
			}


			graph_.recalcDA();
			if (graph_.win != null) graph_.win.repaintAll();
			break;

		}
		return eObject;
	}

	public void drawInNavigationArea( Graphics g )
	{
		// clrActive_ is set by setCategory, which the constructor calls, so the box uses the
		// selected category's colour.
		UG.fillRect( g, bounds_.x, bounds_.y, bounds_.width, bounds_.height, clrActive_ );
		UG.drawRect( g, bounds_.x, bounds_.y, bounds_.width, bounds_.height, Color.black );
	}

	void setLeaf( boolean isLeaf )
	{
		isLeaf_ = isLeaf;
		labels_[0].setIcon( isLeaf? graph_.imgLeaf : null );
		labels_[2].setIcon( isLeaf? null : graph_.imgMinus );
		setTitle();
	}
	void setExpanded( boolean isExpanded )
	{
		isExpanded_ = isExpanded;
		labels_[2].setIcon( isLeaf_?null: isExpanded_? graph_.imgMinus : graph_.imgPlus );
	}

	void setTitle()
	{
 		// Uses strict >, so ties go to the first entry: percents 30, 50, 50 pick index 1.
 		if (isLeaf_)
		{ // leaf. highest Value
			int m = -1;
			int iR = 0;
			for (int i = 0; i < values_.length ; i++)
			{ if (values_[i].percent > m) { m = values_[i].percent; iR = i;}}
			setLabel( 1, values_[iR].name );
		}
		else
		{ // title of value of eCategory
			setLabel( 1, values_[iCategory_].name );
		}
	}





	private boolean isChart_ = false;
	private JNgLabel[] buffLabels_;
	private String text4_ = null;

	void toggleChart( boolean redraw )
	{
		setChart( !isChart_, redraw );
	}

	void setChart( boolean asChart, boolean redraw )
	{
		// Nothing happens if the mode is unchanged, so text4_ and the label buffer are not
		// overwritten.
		if (isChart_ == asChart) return;
		if (isChart_) // from chart to normal
		{
			// install the original labels
			System.arraycopy( buffLabels_, 0, labels_, 0, labels_.length );
			labels_[4].setIcon( null );
			if (text4_ != null) labels_[4].setText(text4_);

			// install the original layout
			JNetTypeLayout typeLayout = (JNetTypeLayout)JNetTypeRepository.getType("LAYOUT","DTreeLayout");
			gNode_.setLayout( typeLayout.style, typeLayout.getLayoutInfo() );
			gNode_.setLabels( labels_ );
		}
		else
		{
			// Requested once per node and cached for later switches.
			if (imgChart_ == null) imgChart_ = getImage();

			// remove labels 4-labels_.length
			labels_[4].setIcon( imgChart_ );
			// Label 4's text is saved before clearing so it can be put back when leaving chart
			// mode.
			text4_ = labels_[4].getText();
			labels_[4].setText(null);

			// These slots are restored from buffLabels_.
			for (int i = 5; i < labels_.length; i++)
				labels_[i] = null;

			// install the chart-layout & labels
			JNetTypeLayout typeLayout = (JNetTypeLayout)JNetTypeRepository.getType("LAYOUT","DTreeLayoutImage");
			gNode_.setLayout( typeLayout.style, typeLayout.getLayoutInfo() );
			gNode_.setLabels( labels_ );
		}

		isChart_ = asChart;

		// setCategory is skipped while in chart mode, so the graph's current category is applied
		// on return.
		if (!isChart_) setCategory( graph_.iCategory, false );

		// do a partial repaint
		if (redraw && graph_.win != null) graph_.win.repaintAll();
	}


	private Color clrActive_ = null;

	void setCategory( int iCategory, boolean redraw )
	{
		// Labels 5 and beyond are null in chart mode, so the bold changes below cannot run;
		// iCategory_ keeps the last selection.
		if (isChart_) return;
		// bold the labels of the selected category; the colour's brightness depends on its value
		labels_[4+iCategory_*2].setBold( false );
		labels_[4+iCategory_*2+1].setBold( false );
		labels_[4+iCategory*2].setBold( true );
		labels_[4+iCategory*2+1].setBold( true );

		// The brightness argument is 100 minus the percent, so 80% gives 20.
		clrActive_ = UG.createColourForBrightness( categories_[iCategory].colour, 100-values_[iCategory].percent );

		setLabelBackground( 10, clrActive_ );
		iCategory_ = iCategory;
		setTitle();

		// do a partial repaint
		if (redraw && graph_.win != null) graph_.win.repaintAll();
	}


	/**
	 * The point ids CuIDBlue, CuIDGreen and CuIDRed must match the ids that igsGraphData assigns
	 * to series points 0 to 2.
	 */
	String igsCustomData( String chartType, int width,int height )
	{
		String txt = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
			"<SAPChartCustomizing version=\"1.1\">\n";

		txt += "<GlobalSettings>\n";
		txt += "<CanvasColor>RGB(220,220,240)</CanvasColor>\n";
		txt += "<TransparentColor>RGB(220,220,240)</TransparentColor>\n";

		if (true)
		{
			txt += "<Defaults>\n";
			txt += "<ChartType>" + chartType + "</ChartType>"+
					"\n";
			txt += "</Defaults>\n";
		}
		txt += "<FileType>PNG</FileType>\n";
		txt += "<Width>" + width + "</Width>"+"\n";
		txt += "<Height>" + height + "</Height>"+"\n";

		txt += "</GlobalSettings>\n";

		txt += "<Elements>\n";
		txt += "<ChartElements>\n";

		if (true)
		{
			txt += "<Background>\n";
			txt += "<Visibility>False</Visibility>\n";
			txt += "<Color>None</Color>\n";
			txt += "<Insets>0</Insets>\n";
			txt += "</Background>\n";
		}
		if (true)
		{
			txt += "<Title>\n";
			txt += "<Visibility>false</Visibility>\n";
			txt += "<Caption>ChartDesigner</Caption>\n";
			txt += "</Title>\n";
		}
		if (true)
		{
			txt += "<Legend>\n";
			txt += "<Visibility>false</Visibility>\n";
			txt += "</Legend>\n";
		}
		txt += "</ChartElements>\n";

		// default charts
		txt += "<ChartTypes>\n";
		txt += "<Columns>\n";
		txt += "<AutoBorder>true</AutoBorder>\n";
		txt += "</Columns>\n";
		txt += "</ChartTypes>\n";

		txt += "<ChartAxes>\n";
		txt += "<ValueAxis id=\"ValueAxis1\">\n";
		if (true)
		{
			txt += "<Line>\n";
			txt += "<Insets>0</Insets>\n";
			txt += "</Line>\n";
		}
		txt += "</ValueAxis>\n";

		txt += "<ValueAxis id=\"ValueAxis2\">\n";
		txt += "</ValueAxis>\n";

		if (true)
		{
			txt += "<CategoryAxis>\n";

			if (true)
			{
				txt += "<Line>\n";
				txt += "<WrapText>false</WrapText>\n";
				txt += "</Line>\n";
			}

			if ("Bars".equals(chartType))
				txt += "<Order>Descending</Order>\n";

			txt += "</CategoryAxis>\n";
		}

		txt += "</ChartAxes>\n";


		txt += "</Elements>\n";

		// customize the series colors..
		txt += "<Values>\n";

		txt += "<Point id=\"CuIDBlue\">\n";
		txt += "<Color>RGB(0,51,102)</Color>\n";
		txt += "</Point>\n";

		txt += "<Point id=\"CuIDGreen\">\n";
		txt += "<Color>RGB(0,102,0)</Color>\n";
		txt += "</Point>\n";

		txt += "<Point id=\"CuIDRed\">\n";
		txt += "<Color>RGB(204,51,0)</Color>\n";
		txt += "</Point>\n";

		txt += "</Values>\n";

		txt += "<Images/>\n";

		txt += "</SAPChartCustomizing>\n";

		return txt;
	}

	String igsGraphData( String chartName )
	{
		String txt = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
            "<SimpleChartData>\n";

		txt += "<Categories>\n";
		for (int i = 0; i < values_.length; i++)
		{
			txt += "<C>" + values_[i].name + "</C>"+"\n";
		}
		txt += "</Categories>\n";

		txt += "<Series";
		// The label attribute is added only for a non-empty name; getImage passes "", so it has no
		// label.
		if (U.isString(chartName)) txt += " label=\""+ chartName + "\"";
		txt += ">\n";
		for (int i = 0; i < values_.length; i++)
		{
			txt += "<S customizing=";
			switch (i)
			{
			 case 0: txt += "\"CuIDBlue\"" ; break;
			 case 1: txt += "\"CuIDGreen\"" ; break;
			 case 2: txt += "\"CuIDRed\"" ; break;
			}
			txt +=">" + values_[i].percent + "</S>"+"\n";
		}
		txt += "</Series>\n" +
            "</SimpleChartData>\n";

		return txt;
	}




	/**
	 * Counts nested calls of getImage and caps its retries.
	 */
	private int getImageLevel_ = 0;

	// renders the values as a chart via the IGS; retries up to three times before using the error image
	Image getImage()
	{
		// If each try fails, the counter reaches 1, 2 and then 3; at 3 the error image is
		// returned, so there are three tries in all.
		getImageLevel_++;

		Image imgRet;
		try
		{

			String data = igsGraphData( "" );
			String cust = igsCustomData( "Columns", 150, 100 );

			String cmd = "xmlchart?~result=0";

			JNioIGSWriter nio = new JNioIGSWriter( graph_.jnet, cmd );
			nio.printValue( "DATA", data );
			nio.printValue( "CUSTOM", cust );
			// Closed before reading so the request is complete before the binary reply is read.
			nio.close();

			byte[] bytes = nio.readBinaryReply();
			imgRet = new ImageIcon( bytes, "IGS-gif" ).getImage();

		}
		catch (Exception ex)
		{
			if (getImageLevel_ < 3) return getImage();
			return graph_.jnet.getImage( "apps/dtree/IGSError.gif" );
		}
		getImageLevel_--;
		return imgRet;
	}
}
