package com.sap.jnet.apps.gantt;

import com.sap.jgantt.types.JNetTypeNodeGantt;
import com.sap.jgantt.types.JNetTypeNodeGanttLayer;
import com.sap.jnet.graph.JNetContainerNodePic;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.graph.JNetNodeIO;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.types.JNetTypeEdge;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UDates;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.g.UGDraggable;
import com.sap.jnet.u.g.UGSelectable;
import com.sap.jnet.u.g.UGSelectionManager;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Rectangle;
import java.lang.reflect.Constructor;
import java.util.BitSet;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * Gantt node whose bounds are the union of its layer bounds; dates are kept in step with layer x
 * positions, and each layer edge refers to a date by index.
 */
public class JNetNodePicGantt extends JNetContainerNodePic
{
	JNetGraphPic.Gantt graph_ = null;
	Date [] dates = null;
	Layer [] layers = null;
    String idRow_ = null;
	private long lastDuration_ = 0;
	private int indexInRow_ = 0;
	private Timer[] timers_ = null;

	// Static vars
	//==========================================
	static final boolean AUTO_RESIZE = false;
	static final boolean ENABLE_REFRESHING_DATES = false;
	private static boolean GANTTNODE_MAY_HAVE_EDGES = false;

	// Instance vars
	//==========================================
	private BitSet bsLayerVisibility_ = null; // layer visibilities memorized while the node is hidden
	private boolean isExternal_ = false; // is external node?
	private int iSubrow_ = 0;
	private boolean wasResize_ = false; // did the last layout change our size?

	// Statics
	private static final Rectangle NULL_RECT = new Rectangle();

    // Constructors
    //==========================================
    
    public JNetNodePicGantt (JNetGraph parent, JNetTypeNodeGantt tp)
    {
		super (parent, tp);
		graph_ = (JNetGraphPic.Gantt)parent;
        idRow_ = tp.getRowID();
		dates = tp.getDates();
		
		indexInRow_ = U.parseInt(getLayoutHint("INDEX_IN_ROW"),indexInRow_);

		// Initialize timers
		resetTimers(true);
		
		// Create layers
		JNetTypeNodeGanttLayer [] layerTypes = ((JNetTypeNodeGantt)typeNode_).getLayerTypes();
		if (null == layerTypes)
		{
			UTrace.out.println ("*** Data Error: no layers defined for Gantt node type '" + tp.tname + "'");
			// Leaves layers null, so later methods that loop over layers without a null check will
			// fail for this node.
			return;
		}
		// One layer per layer type; a layer whose configured class cannot be built falls back to
		// the default Layer, so no slot stays null after this loop.
		layers = new Layer [layerTypes.length];
		for (int i=0; i < layers.length; ++i)
		{
			// Layer implementation class may be configured by the layer type
			String sClass = layerTypes[i].getImplementationClass();
			if (U.isString(sClass))
				try
				{
					// The configured class must offer a public constructor taking (JNetGraph,
					// JNetNodePicGantt, JNetTypeNodeGanttLayer, int), matching the default Layer
					// constructor below.
					Constructor cons = Class.forName(sClass).getConstructor(
						new Class[] {
							classJNetGraph==null?(classJNetGraph=loadClass("com.sap.jnet.graph.JNetGraph")):classJNetGraph,	
							classJNetNodePicGantt==null?(classJNetNodePicGantt=loadClass("com.sap.jnet.apps.gantt.JNetNodePicGantt")):classJNetNodePicGantt, 
							classJNetTypeNodeGanttLayer==null?(classJNetTypeNodeGanttLayer=loadClass("com.sap.jgantt.types.JNetTypeNodeGanttLayer")):classJNetTypeNodeGanttLayer, 
							int.class 
						});
					layers [i] = (Layer)cons.newInstance (new Object []{ parent_, this, layerTypes[i], new Integer (i) });
				}
				catch (Throwable t)
				{
					// Any failure, including a missing class or a wrong type in the cast, is only
					// traced and the default layer is used instead.
					UTrace.out.println ("*** Data Error: unable to instantiate class '" + sClass + "': " + t);
					
				}

			if (null == layers[i])			
				layers [i] = new Layer (parent_, this, layerTypes[i], i); // default
		}

		// Adjust our own area
		setBoundsFromContent (true);
    }
    
    private void resetTimers (boolean bReset)
    {
    	// Timer-based refreshing of dates is disabled
    }

    // Attribute access
    //==========================================

	protected void setType(JNetTypeNode tpNew)
	{
		// gNode_ is still null during construction, so the first setType call from the super
		// constructor returns early before layers exist.
		boolean bWasInitialized = gNode_ != null;

		super.setType(tpNew);

		if (!bWasInitialized) // initial setType?
			return;

		// Re-adjust dates, but keep original layers
		JNetTypeNodeGantt tpGantt = (JNetTypeNodeGantt)tpNew;
		dates = tpGantt.getDates();
		if (((JNetTypeNodeGantt)typeNode_).getCalcEndDateFromDuration())
			calcLastDuration();

		resetTimers(true);		
		
		// Re-set layer types
		JNetTypeNodeGanttLayer [] layerTypes = tpGantt.getLayerTypes();
		// Layers are kept and only retyped; if the new type has more or fewer layer types, the
		// extra ones on either side are left as they are.
		for (int i=0; i < Math.min(layerTypes.length,layers.length); ++i)
				layers[i].setType (layerTypes[i]);
		
		// Re-adjust bounds
		setBoundsFromContent (true);		


		// Take over a changed row
		if (null != tpGantt.getRowID() && !tpGantt.getRowID().equals(idRow_))
		{
			idRow_ = tpGantt.getRowID();
		}

	}
	
	/**
	 * Shifts one date by lDelta milliseconds, then relays out the layers and the node; an unset
	 * index is ignored.
	 */
	final void checkAutomaticDate (int iDate, long lDelta)
	{
		if (!U.isArrayMemberSet(dates, iDate))
			return;
		dates [iDate].setTime (dates [iDate].getTime() + lDelta);
		setBoundsFromContent (true, // immediate
							true); // update layers
		((JNetGraphPic.Gantt)parent_).repaint(); // make changes visible!
	}
	
	public boolean dragTo (int dx, int dy, boolean bManualInteraction, short mode)
	{
		// Mode 0 or 3 starts a drag: the node and all layers join the move-group so they move
		// together.
		if (0 == mode || 3 == mode)
		{
			// Add all layers to move-group
			graph_.buildMoveGroup (this);
			for (int i=0; i < layers.length; ++i)
				layers[i].setMoveable (true);
		}
		
		// Mode 2 or 3 ends a drag. Dates are read from the current layer bounds before the base
		// move is applied.
		if (2 == mode || 3 == mode)
		{
			setDatesFromBounds();
		}			
	
		boolean bResult = super.dragTo(dx, dy, bManualInteraction, mode);
		
		// Mode 3 both starts and ends, so a single call is a complete move.
		if (2 == mode || 3 == mode)
		{
			// Release the move-group again
			graph_.buildMoveGroup (null);				
			for (int i=0; i < layers.length; ++i)
				layers [i].setMoveable (false);
		}
			
		return bResult;
	}
	
	private JNetNodePic getNodeForEdgeDOMElement (UDOMElement eElem, boolean bInput)
	{
		// Edges attach to layers. Only when exactly one layer exists may the node itself take the
		// edge, and only if GANTTNODE_MAY_HAVE_EDGES is set.
		if (!U.isArray(layers,1,1))
			return GANTTNODE_MAY_HAVE_EDGES?this:null;

		// check layer hint
		int iLayer = parseInt (eElem.getAttribute("layer"),"layer", -1);
		// An explicit "layer" attribute with an index in range wins; an out-of-range index falls
		// through to the defaults.
		if (iLayer >= 0 && iLayer < layers.length)
			return layers[iLayer];
		
		// check port, edges may connect directly with node too (and not only with layers)
		if (GANTTNODE_MAY_HAVE_EDGES)
		{
			if (!isPortIndexLegal (JNetTypeEdge.getIndexForDOMElement(eElem),bInput))
				return layers[0]; // layers are to be used instead of ports then
			return this;
		}
		else
			return layers[0]; // no check necessary, edges must use layers
	}
	
	public JNetNodeIO getSocket (JNetEdgePic edgePic, UDOMElement eEdge)
	{
		JNetNodePic nodePic = getNodeForEdgeDOMElement (eEdge, true);
		if (this == nodePic)
			return super.getSocket (edgePic, eEdge);
		return nodePic.getSocket (edgePic, eEdge);
	}

	public JNetEdgePic getEdgeForSourceDescription (UDOMElement eEdge, String sSource)
	{
		JNetNodePic nodePic = getNodeForEdgeDOMElement (eEdge, false);
		if (this == nodePic)
			return super.getEdgeForSourceDescription (eEdge, sSource);
		return nodePic.getEdgeForSourceDescription (eEdge, sSource);
	}
	
	public String toString()
	{
		String s = super.toString();
		
		// Add dates for completeness
		if (U.isNonEmptyArray(dates))
			s += ", " + UDates.toString(dates[0]) + "->" + UDates.toString(dates[dates.length-1]);
			
		return s;
	}
	
	public void setVisible (boolean bVisible, boolean bLayers)
	{
		// No-op when visibility is unchanged, so a second hide cannot overwrite the remembered
		// layer visibilities.
		if (bVisible == this.isVisible())
			return; 
		
		super.setVisible (bVisible);
		if (!bLayers)
			return;

		// Set layers visibility too	
		if (null != layers)
			for (int i=0; i < layers.length; ++i)
			{		
				boolean bVisibleLayer = bVisible;
	
				// On hide, each layer's current visibility is stored so a later show restores only
				// the layers that were visible before.
				if (!bVisible) // memorize layer visibilities
				{
					if (null == bsLayerVisibility_)
						bsLayerVisibility_ = new BitSet (layers.length);
					if (layers[i].isVisible())
						bsLayerVisibility_.set (i);
					else bsLayerVisibility_.clear (i);
				}
				else // restore layer visibilities
				{
					if (null != bsLayerVisibility_)
						bVisibleLayer = bsLayerVisibility_.get(i); // return the original layer visibility
				}
	
				layers[i].setVisible (bVisibleLayer);
			}
	}   

	public void setVisible (boolean bVisible)
	{
		setVisible (bVisible, true);
	}   

	public boolean testSelection (UGSelectable.Selection selection)
	{
		// Call base
		boolean bResult = super.testSelection (selection);

		if (!bResult)
			return false;

		// The editprops.selectable check applies only when a UGSelectionManager drives the
		// selection.
		if (selection.selectionManager == null || !(selection.selectionManager instanceof UGSelectionManager))
			return bResult;

		// Skip non-selectable object
		if (!typeNode_.editprops.selectable)
			return false;

		return true;
	}

	private boolean isLayerVisible (int iLayer, boolean bIncludeOldVisibility)
	{
		// While the node is hidden, reports the visibility the layer had before hiding, not its
		// current one.
		if (bIncludeOldVisibility && !isVisible() && null != bsLayerVisibility_) // greedy: return original layer-visibility
			return bsLayerVisibility_.get (iLayer);
		return layers[iLayer].isVisible();
	}

	public Chart getChart() 
	{
		return ((JNetGraphPic.Gantt)parent_).getChart();
	}
	
    public String getRowID(boolean bActual)
    {
       String rowID = idRow_;
       // With bActual set, the row is derived from where the node now sits in the chart; if no row
       // is found there, the type's row ID is used.
       if (bActual && parent_!=null)
       {
          Chart chart = ((JNetGraphPic.Gantt)parent_).getChart();
          rowID = chart.getRowForRect(bounds_);
       }
       if (!U.isString(rowID))
          rowID = ((JNetTypeNodeGantt)typeNode_).getRowID();

       return rowID;
    }

	// Operations
	//==========================================

	private void calcLastDuration()
	{
		lastDuration_ = 0;

		Date dateLast = getDate(true);
		if (null == dateLast)
			return;
		// Duration between the first and last date in ms; getDate(false) is non-null whenever
		// getDate(true) is.
		lastDuration_ = dateLast.getTime() - getDate(false).getTime();
	}
	
	private void setDatesFromBounds()
	{
			if (((JNetTypeNodeGantt)typeNode_).getCalcEndDateFromDuration())
				calcLastDuration();

			// Adjust all dates, as far as existent
			for (int i=0; i <  dates.length; ++i)
			{
				// A date bound to a layer's left edge takes precedence over one bound to a right
				// edge.
				int iLayer = getLayerForDate (i,false); // left date?
				int iLayerEnd = getLayerForDate (i,true); // right date? (left one wins if both)

				if (iLayer >= 0) // dependency to left edge?	
				{
					dates[i] =
						graph_.getDates().getDateForX (layers [iLayer].getRelevantX(false));
				}
				else if (iLayerEnd >= 0) // no dependency to left edge? dependency to right edge?
				{
					dates[i] =
						graph_.getDates().getDateForX (layers [iLayerEnd].getRelevantX(true));
				}
				else // no dependency at all (yet)?
					UTrace.out.println ("*** Date without layer: " + (Object)this + ": "+ dates[i]);
			}
	}

	private int getLayerForDate (int iDate, boolean bRight)
	{
		for (int i=0; i < layers.length; ++i)
			if (iDate == layers[i].getDateIndex (bRight))
				return i;
		return -1;
	}

	void updateRowID()
	{
		idRow_ = getRowID(true);
	}
	
	boolean isExternal()
	{
		return isExternal_;
	}


	boolean setVertically (boolean bByID, int iHeight, int iYOffset)
	{
		return setVertically (graph_.getChart().getRowForID(getRowID(bByID)), iHeight, iYOffset);
	}
	boolean setVertically (boolean bByID)
	{
		return setVertically (bByID, -1, -1);
	}
	/**
	 * A null row means an external node, which is only allowed if the graph supports external
	 * nodes. External nodes are left out of graph bounds.
	 */
	boolean setVertically (Chart.Row chartrow, int iHeight, int iYOffset)
	{
		if (null == chartrow && !((JNetGraphPic.Gantt)parent_).doSupportExternalNodes())
			return false;
		// Node is now external, or internal?
		int iNewHeight = 0;
		int iNewY = 0;
		if (null != chartrow)
		{
			if (isExternal_)
			{
				isExternal_ = false;
				excludeForGraphBounds (false);
			}
			iNewHeight = chartrow.getHeight();
			iNewY = chartrow.getY();
		}
		else
		{
			isExternal_ = true;
			excludeForGraphBounds (true);
			if (0 < iYOffset) 
			{ 
				iNewHeight = iHeight; 
				// Default places an external node one height below iYOffset, e.g. offset 100 and
				// height 20 give y 120.
				iNewY = iYOffset + iHeight;
				
				String sExternalDist = typeNode_.getProperty ("verticalDistance");
				if (U.isString(sExternalDist))
				{
					// "verticalDistance" always has its last character cut off. With a trailing
					// "r" the value is a factor of the height, e.g. "2r" with height 20 gives 40;
					// then the offset is added when the result is positive.
					boolean bMultiply = sExternalDist.endsWith ("r");
					iNewY = U.parseInt (sExternalDist.substring(0,sExternalDist.length()-1), iNewY);
					if (bMultiply) // factor relative to the height?
						iNewY *= iHeight;
					if (iNewY > 0)
						iNewY += iYOffset; // make it relative to the y-offset
				}
			}
		}

		if (((JNetTypeNodeGantt)typeNode_).fitToRowHeight())
		{	
			for (int i=0; i < layers.length; ++i)
			{
				Rectangle rect = layers[i].getBounds();
				if (rect.height != iNewHeight)
				{
					rect.height = iNewHeight;
					layers[i].setBounds (rect, (short)-1);
				}
			}
			Rectangle rect = getBounds();
			if (rect.height != iNewHeight)
			{
				rect .height = iNewHeight;
				setBounds (rect, (short)-1);
			}
		}
		
		// Calculate our new y-position, starting at the row's y
		int iNodeY = iNewY;
		// With overlap allowed, the node is placed within the full row height. Otherwise it goes
		// into its subrow slot, e.g. subrow 2 with subrow height 15 starts at y+30.
		boolean bOverlapAllowed = !((JNetTypeNodeGantt)typeNode_).isOverlapForbidden();
		if (bOverlapAllowed) 
		{
			if (typeNode_.alignment == 1)
				iNodeY += typeNode_.y; 
			else
				iNodeY += (iNewHeight-bounds_.height)/2;
		}
		else if (chartrow != null) // single line height
		{
			if (typeNode_.alignment == 1)
				iNodeY += (iSubrow_)*chartrow.getHeightSubrow()+((JNetTypeNodeGantt)typeNode_).getSpaceTop();
			else
				iNodeY += (iSubrow_)*chartrow.getHeightSubrow()
						+(chartrow.getHeightSubrow()-bounds_.height)/2;
		}
		// Vertical shift, applied below to layers that are not centred.
		int iDY = iNodeY - (bounds_.y);
		
		Rectangle rect = new Rectangle (bounds_);
		if (rect.y != iNodeY)
		{
			rect.y = iNodeY;
			setBounds (rect, (short)-1);
		}
			
		// Adjust our layers' vertical alignments
		if (!graph_.isMoveGroupMaster(this))
		{
			for (int i=0; i < layers.length; ++i)
			{
				Rectangle rectLayer = layers[i].getBounds();
				int iNewYLayer = 0;
				// Alignment 2 centres the layer in the row; any other alignment keeps its offset
				// relative to the node.
				if (layers[i].tp_.alignment == 2)
					iNewYLayer = iNewY + (iNewHeight-rectLayer.height)/2;
				else
					iNewYLayer = rectLayer.y + iDY;
				
				if (rectLayer.y != iNewYLayer)
				{
					rectLayer.y = iNewYLayer;
					layers[i].setBounds (rectLayer, (short)-1);
					layers[i].invalidatePorts (false);
				}
				layers[i].excludeForGraphBounds (getExcludeForGraphBounds());
			}
		}					
				
		return true;
	}
	
	void setSubrowIndex (int iSubrow)
	{
		iSubrow_ = iSubrow;
	}
	int getSubrowIndex()
	{
		return iSubrow_;
	}

	void setBoundsFromContent (boolean bImmediate, boolean bLayers)
	{
		// Set all layers first, and update us by the content afterwards
		if (bLayers)
			for (int i=0; i < layers.length; ++i)
				if (null != layers[i])
				{
					// A layer without a parent cannot be laid out, so this fails loudly instead.
					if (layers[i].getParent() == null)
						throw new IllegalArgumentException ("*** Attempt to re-set parent-less node: " + layers[i].getID());
					layers[i].setBoundsFromContent (bImmediate);
				}
		setBoundsFromContent (bImmediate);
	}

	public boolean lastLayoutWasResize()
	{
		return wasResize_;
	}
	
	public Rectangle getVisibleBounds (boolean bIncludeInvisibleLayers)
	{
		if (!isVisible() && !bIncludeInvisibleLayers)
			return NULL_RECT;

		Rectangle rect = null; // generate AABB for all visible layers
		for (int i=0; i < layers.length; ++i)
			if (null != layers[i])		
				if (isLayerVisible (i, bIncludeInvisibleLayers))
				{
					Rectangle r = layers[i].getBounds();
					if (!r.isEmpty())
					{
						if (null == rect) // first rect?
							rect = new Rectangle (r); // init
						else rect.add (r); // merge
					}
				}

		if (null == rect) // kein einziges Layer sichtbar?
			return NULL_RECT;

		return rect;
 	}

	private void setBoundsFromContent (boolean bImmediate)
	{
		// Generate AABB for all layers & resize us
		Rectangle rect = null;
		for (int i=0; i < layers.length; ++i)
			if (null != layers[i])		
			{
				Rectangle r = layers[i].getBounds();
				if (!r.isEmpty())
				{
					if (null == rect) // first rect?
						rect = new Rectangle (r); // init
					else rect.add (r); // merge
				}
			}

		// If every layer is empty, the node keeps its old bounds.
		if (null == rect)
			return; // empty node!

		if (!rect.equals (bounds_)
			|| !bImmediate) // enforce call, even if no size change?
		{
			// Store whether last layout was due to resizing, or other
			if (!bImmediate)
				wasResize_ = rect.width != bounds_.width || rect.height != bounds_.height;
			
			// Short values are layout modes: -1 for immediate, 3 for a deferred change.
			setBounds (rect, bImmediate?(short)-1:(short)3);
		}
	}
	
	private void getDependingLayers (int iDate, int iLayerOwner, BitSet bsLayers)
	{
		for (int i=0; i < layers.length; ++i)
		{
			if (null == layers[i])
				continue;

			// Catch depending layers, including ourself
			if (layers[i].getDateIndex(false) == iDate) // left edge of that layer depends on moved date?
			{
				bsLayers.set (i);
			}
			else if (layers[i].getDateIndex(true) == iDate)// right edge of that layer depends on moved date?
			{
				bsLayers.set (i); // include this layer too ...
			}
			
			// Percentage layers depend on the first date
			if (0 == iDate && layers[i].getPercentage() >= 0)
				bsLayers.set (i);
		}
	}
	
	void layerMoved (Layer layer, boolean bStart, boolean bEnd, int iDX)
	{
		// Both edges moved inside a move-group means a whole-node drag: all dates are re-read, and
		// only layers outside the group are relaid from their dates.
		if (bStart && bEnd
			&& null != graph_.getMoveGroup()) // resized; 
		{
			setDatesFromBounds();

			// Find all layers that don't belong to the move-group
			UGDraggable [] graphElements = graph_.getMoveGroup();				
			if (graphElements.length < layers.length)
				for (int i=0; i < layers.length; ++i)
					if (-1 == U.indexOf (graphElements, layers [i],false))
						layers [i].setBoundsFromContent (true);

			setBoundsFromContent (false); // (from moved x coords)
			return;
		}

		// Find dimension (start-date) index for the moved layer-date
		int iDate = layer.getDateIndex(false); // logical left edge
		// Layers without a left-edge date are percentage or unbound layers; only percentage layers
		// change the node bounds.
		if (iDate < 0) // no dependency to left edge? (percentage layers)
		{
			if (layer.getPercentage() >= 0)
				setBoundsFromContent (false); // (from moved x coords)
			return; 
		}

		if (null == dates [iDate])
			return;
		
		// Build our list of depending layers
		BitSet bsDepLayers = new BitSet (layers.length);
		if (bStart) // left edge moved?									
		{
			// Correct that date (measure left edge of moved block)
			int x = layer.getRelevantX(false);
			Date date = graph_.getDates().getDateForX(x);
			dates[iDate] = date;

			// Collect dependents for the left-dragged edge
			getDependingLayers (iDate, layer.getIndex(), bsDepLayers);				

		}
		
		if (bEnd) // right edge moved?									
		{
			int iEndDate = layer.getDateIndex(true); // logical right edge
			if (iEndDate >= 0) // dependency to right edge? (percentage layers)
			{
				// Correct that date (measure right edge of moved block)
				int x = layer.getRelevantX(true);
				Date date = graph_.getDates().getDateForX(x);
				dates[iEndDate] = date;

				// Collect dependents for the right-dragged edge
				getDependingLayers (iEndDate, layer.getIndex(), bsDepLayers);				

			}
		}

		// Update all depending layers
		boolean bNormalMove=true;
		for (int i=0; i < layers.length; ++i)
			if (bsDepLayers.get(i)) // that layer depends on moved date?
			{
				// Move fix blocks along, unless both edges moved
				if ((!bStart || !bEnd) && layers[i].isFixBlock())
				{
					if (layer != layers[i])
						layers [i].dragTo (iDX,0,true, (short)3);
					bNormalMove = false;
				}
				
				// Re-calculate shape of that layer, unless it is a fix-block.
				if (!layers[i].isFixBlock())
				{
					layers[i].setBoundsFromContent (false); // (from moved x coords)
				}
			}
			
		if (bNormalMove)
		{
			setBoundsFromContent (false); // (from moved x coords)
		}
	}
	
	public void startDateChanged()
	{
		// Adjust layers first, then ourself
		for (int i=0; i < layers.length; ++i)
			layers [i].setBoundsFromContent (true);
		
		setBoundsFromContent (true);
	}
	
	public Date getDate (boolean bRight)
	{
		// Returns the first date, or the last one when bRight is set; null when there are no
		// dates.
		if (U.isNonEmptyArray (dates))
			return bRight ? dates [dates.length-1] : dates [0];
		return null;
	}
	public String [] getDatesAsStrings()
	{
		if (!U.isNonEmptyArray(layers))
			return null;

		if (!U.isNonEmptyArray(dates))
			return null;

		String [] sResult = 
			graph_.getDates().getDatesAsStrings (dates);

		// Manipulate last date, if last duration was set and last layout was no resize
		if (lastDuration_ > 0 
			&& !lastLayoutWasResize()
			&& sResult.length > 1)
		{
			// Replace last date with start date plus last duration
			Date date = new Date (getDate(false).getTime() + lastDuration_);
			sResult [sResult.length-1] = graph_.getDates().unparseDate (date);
		}
			
		return sResult;
	}

	public String [] getPercentagesAsStrings()
	{
		if (!U.isNonEmptyArray(layers))
			return null;

		if (!U.isNonEmptyArray(dates))
			return null;

		Vector vec = new Vector(); 
		for (int i=0; i < layers.length; ++i)
		{
			int iPct = layers[i].getPercentage();
			if (iPct >= 0)
				vec.add (Integer.toString(iPct));
		}
		
		if (vec.size() <= 0)
			return null;
		return (String [])vec.toArray(new String[vec.size()]);
	}

	Layer getPercentageLayer (int iParentLayer)
	{
		for (int i=0; i < layers.length; ++i)
		{
			if (null != layers[i] // non-existent?
				&& layers[i].getPercentage() > 0
				&& layers[i].getReferenceLayerIndex() == iParentLayer)
					return layers [i];
		}
		return null;
	}

	public int getIndexInRow()
	{
		return indexInRow_;
	}
	public String getIDInRow()
	{
		String sIDInRow = getLayoutHint("ID_IN_ROW");
		if (!U.isString(sIDInRow))
			sIDInRow = id_;
		return sIDInRow;
	}
	
	public void dump()
	{
		UTrace.out.println ("Node: " + (Object)this + ": ");
		for (int i=0; i < layers.length; ++i)
			UTrace.out.println ("  [" + i + "]: " + layers[i]);
		for (int i=0; i < dates.length; ++i)
			UTrace.out.println ("  [" + i + "]: " + dates[i]);
	}
    
    // Inner classes
    //====================================
    
	static class MyTimerTask extends TimerTask
	{
		long tmStart_;
		int iDate_ = -1;
		
		final JNetNodePicGantt owner;
		
		MyTimerTask (JNetNodePicGantt _owner, int iDate)
		{
			owner = _owner;
			tmStart_ = System.currentTimeMillis();
			iDate_ = iDate;
		}
		public void run()
		{
				// Timer threads must not touch Swing state, so the date shift runs on the event
				// thread. Each run adds the time elapsed since the previous run.
				SwingUtilities.invokeLater (new Runnable()
				{
					public void run()
					{
						long lCur = System.currentTimeMillis();
						owner.checkAutomaticDate (iDate_, lCur - tmStart_);
						tmStart_ = lCur;
					}
				});
		}
	}

	// Class lookup helpers
	//============================================
	
	static Class classJNetGraph,
				classJNetNodePicGantt,
				classJNetTypeNodeGanttLayer;

	
	static Class loadClass (String classname)
	{
		try
		{
			return Class.forName (classname);
		}
		catch (ClassNotFoundException e)
		{
			// A missing core class is turned into an Error so the caller cannot just carry on
			// without it.
			throw new NoClassDefFoundError(e.getMessage()); 
		}
		
	}
}
