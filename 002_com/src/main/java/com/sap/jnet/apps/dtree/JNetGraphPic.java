/*
 * Graph picture for the dTree app, which shows a decision tree whose nodes hold category values.
 * Every node is built by the dtree JNetNodePic, and that node clears isValidDtree when its type is
 * not DTreeNode. While isValidDtree is still true, loading from a DOM element marks each node as
 * leaf or inner by counting its successors; the tree is then laid out and repainted in every case.
 * The category and chart operations change all nodes, or a node's successors, with redraw off,
 * then repaint once. They do nothing once the flag is false. The window used for repainting is
 * taken from the root window when setComponent runs.
 */
package com.sap.jnet.apps.dtree;

import com.sap.jnet.JNet;
import com.sap.jnet.clib.JNcAppWindow;
import com.sap.jnet.graph.JNetNode;
import com.sap.jnet.layout.JNetLayoutTree;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Image;

import javax.swing.JComponent;

public class JNetGraphPic
	extends com.sap.jnet.graph.JNetGraphPic
{
	JNet jnet;
	JNcAppWindow win = null;
	Image imgLeaf, imgPlus, imgMinus;
	boolean isValidDtree = true;

	public JNetGraphPic( JNet jnet )
	{
		super( jnet, new JNetNodePic[10] );
		imgLeaf = jnet.getImage( "apps/dtree/leaf16.gif" );
		imgPlus = jnet.getImage( "apps/dtree/plus13.gif" );
		imgMinus = jnet.getImage( "apps/dtree/minus13.gif" );
		this.jnet = jnet;
	}

	protected com.sap.jnet.graph.JNetNodePic createNode( JNetTypeNode type )
	{
		return new com.sap.jnet.apps.dtree.JNetNodePic( this, type );
	}

	/**
		Creates a new JNetGraphPic that contains one node of the given type.
	*/
	public com.sap.jnet.graph.JNetGraphPic createJNetGraphFromType( String tname )
	{
		// The node comes from the new graph's own createNode, so it belongs to that graph; a type
		// other than DTreeNode marks the new graph as not a valid dTree.
		JNetGraphPic pic = new JNetGraphPic( jnet_ );
		JNetTypeNode type = (JNetTypeNode)jnet_.getType( "NODE", tname );
		pic.addNode( (JNetNodePic)pic.createNode( type ) );
		return pic;
	}

	private void setIcons()
	{
		// set all the correct icons
		JNetNodePic[] aNodes = (JNetNodePic[])aNodes_.elementData;
		// Loops to size() and skips null slots, because the backing array can be longer than the
		// node count; a node with no successors is a leaf.
		for (int i = 0 ; i < aNodes_.size(); i++ )
		{
			if (aNodes[i] != null)
			{
				JNetNode   [] successors = getAllSuccessors( aNodes[i],false );
				aNodes[i].setLeaf( successors.length == 0 );
			}
		}
	}

	public void fromDOMElement( UDOMElement root )
	{
		super.fromDOMElement( root );
		// Skipped for other node types because setLeaf calls setTitle, which reads values_, and
		// values_ is only parsed for DTreeNode types.
		if (isValidDtree) setIcons();

		doLayout();
	}


	public void setComponent( JComponent comp )
	{
		super.setComponent( comp );
		// Stored here so that doLayout and the node click handler can call repaintAll on the
		// application window.
		this.win = (JNcAppWindow)jnet.getRootWindow();
	}

	void recalcDA()
	{
		// comp_ is still null while the component is being constructed, so there is no drawing
		// area to resize yet.
		if (comp_ == null ) return;	// within:: construction of component...
		((JNcDrawingArea)comp_).recalcSize();
	}

	public void doLayout()
	{
		// A new tree layout is made on each call; the drawing area is resized after layout so its
		// size matches the new node positions.
		JNetLayoutTree layout = new JNetLayoutTree();
		layout.setGraph( this );
		layout.doLayout();
		recalcDA();
		if (win != null) win.repaintAll();
	}


	/**
	 * Holds the category last chosen; a node that leaves chart mode reapplies it.
	 */
	int iCategory = 0;

	void setCategory( int iCat )
	{
		if (!isValidDtree) return;

		// traverse all nodes and set the new category
		JNetNodePic[] aNodes = (JNetNodePic[])aNodes_.elementData;

		for (int i = 0 ; i < aNodes_.size(); i++ )
			if (aNodes[i] != null)
			{
				// Set only inside the loop, so with no nodes the stored category stays unchanged.
				this.iCategory = iCat;
				// Redraw is off per node; one repaintAll follows the loop.
				aNodes[i].setCategory( iCat, false );
			}

		win.repaintAll();
	}

	/**
	 * Only the node's successors change mode; the node itself keeps its current mode.
	 */
	void setChart( JNetNodePic node, boolean asChart )
	{
		if (!isValidDtree) return;

		// traverse all successors of the node and set the chart mode
		JNetNode[] aNodes = getAllSuccessors( node, false );
		for (int i = 0 ; i < aNodes.length; i++ )
			if (aNodes[i] != null)
			{
				((JNetNodePic)aNodes[i]).setChart( asChart, false);
			}

		comp_.repaint();
	}


	/**
	 * Each node flips its own state, so nodes that were in different modes stay different after
	 * the toggle.
	 */
	void toggleChart()
	{
		if (!isValidDtree) return;

		// traverse all nodes and toggle the chart mode
		JNetNodePic[] aNodes = (JNetNodePic[])aNodes_.elementData;
		for (int i = 0 ; i < aNodes_.size(); i++ )
			if (aNodes[i] != null)
			{
				aNodes[i].toggleChart( false );
			}

		comp_.repaint();
	}
}
