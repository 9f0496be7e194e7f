package com.sap.jnet.apps.gantt;

import com.sap.jgantt.types.JNetTypeNodeGantt;
import com.sap.jgantt.types.JNetTypeNodeGanttLayer;
import com.sap.jnet.JNetEvent;
import com.sap.jnet.JNetException;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.graph.JNetNodeIO;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.types.JNetType;
import com.sap.jnet.types.JNetTypeEditprops;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.g.UGSelectable;
import com.sap.jnet.u.g.UGSelectionObject;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.BitSet;
import java.util.Date;
import java.util.Hashtable;

/** An instance of this class represents a layer of a <code>JNetNodePicGantt</code> node
within a Gantt chart. The layer's dates are stored in its parent node.
Layers representing percentages don't have an own start and end date;
instead they are linked to another layer by a reference.
<p> Inheritance:
<pre>
  --> JNetNodePic
    --> Layer
</pre>
*/
public class Layer extends JNetNodePic implements UGSelectionObject.ToolTipProvider {

   private JNetGraphPic.Gantt graph_;
   JNetTypeNodeGanttLayer tp_;
   private boolean hasFullHeight_ = false;
   private int iLayer_ = -1;
   private boolean masterOfDrag_ = false;

   /**
    * Shared across all layers: caches, per tool-tip text, which TextVars occur in it, so each
    * distinct text is scanned only once.
    */
   private static Hashtable htFmts_ = new Hashtable();  /* key: text, value: bitset */


/**
 * Constructor.
 * @param parentNode the parent node (must not be null)
 * @param layer the layer's node type
 * @param iLayer the layer's index within the parent node
 */
protected Layer (JNetGraph graph, JNetNodePicGantt parentNode, JNetTypeNodeGanttLayer layer, int iLayer) {
   // The graph must be a JNetGraphPic.Gantt, or the cast below throws ClassCastException.
   super (graph, layer);
   graph_ = (JNetGraphPic.Gantt)graph;
   parentNode_ = parentNode;
   // typeNode_ is set by the super constructor from 'layer', so tp_ holds the same type cast once.
   tp_ = (JNetTypeNodeGanttLayer)typeNode_;
   iLayer_ = iLayer;


   // Make sure layer has timing data
   if (null == parentNode_)
      throw new JNetException (jnet_, "no parent node specified");
   // A parent ID is required because generated layer IDs and error messages are built from it.
   if (null == ((JNetNodePicGantt)parentNode_).getID())
      throw new JNetException (jnet_, "parent node has no ID: " + parentNode_);
   // Missing dates are only traced: getDate() then returns null and the bounds are computed with a
   // null start date.
   if (null == ((JNetNodePicGantt)parentNode_).dates)
      { if (jnet_.getTraceLevel() > 0)
           UTrace.out.println ("*** Data Error: <node> has no dates: " + parentNode_.getID());
        /*
         * no exception, so that other bars can still be displayed
         */
        }

   // Give the layer an ID (if it doesnt have one)
   if (null == id_)
      { id_ = ((JNetNodePicGantt)parentNode_).getID()+".L"+iLayer;
        /* labels with text "$id" show the generated ID */
        for (int i = 0; i < labels_.length; i++)
           if (typeNode_.labels[i] != null && typeNode_.labels[i].text != null
            && typeNode_.labels[i].text.equalsIgnoreCase ("$id"))
              labels_[i].setText (id_);
        }

   // The tool-tip provider is registered before the bounds are computed so the graphics node
   // already asks this layer for its text.
   gNode_.setToolTipProvider (this);

   // Initial placement from dates or percentage; true passes hit state -1, so the parent node is
   // not notified.
   setBoundsFromContent (true);
}


/**
 * Set the node type. This affects tooltip and visibility of the layer.
 * NOTE: This method is for internal use only.
 */
void setType (JNetTypeNodeGanttLayer layer)
{
   // A layer without a parent graph cannot take a new type; the check comes before super.setType
   // changes anything.
   if (parent_ == null)
      throw new IllegalArgumentException ("*** Attempt to re-set parent-less node: " + id_);

   // After the new type is applied, the graphics node is replaced, so the tool-tip provider and
   // bounds below must be set again.
   super.setType (layer);

   /* correct visible/enabled/highlight with parent node, if necessary */
   setVisible (checkParentState (0, typeNode_.state.visible));
   setEnabled (checkParentState (1, typeNode_.state.enabled));
   setHighlighted (checkParentState (2, typeNode_.state.highlighted));

   gNode_.setToolTipProvider (this);
   setBoundsFromContent (true);

   /* notify the new graphics objects about the changed state */
   updateOuterComponents (true);
}


/**
 * Check parent state.
 */
private boolean checkParentState (int index, boolean own)
{
   // Index selects the state: 0 visible, 1 enabled, 2 highlighted. The layer gets a state only if
   // both the layer and its parent have it; a false own value always wins.
   if (parentNode_ == null)
      return own;
   if (own == false)
      return own;

   switch (index)
   { case 0: return parentNode_.isVisible();
     case 1: return parentNode_.isEnabled();
     case 2: return parentNode_.isHighlighted();
     }
   return false;
}


public boolean isScaleable (boolean atOffset)
{
   // A non-percent layer without an end date is a point in time, so its width cannot be changed;
   // scaling at the offset is still left to the super class.
   if (atOffset == false && !isActivePercentLayer())
      if (((JNetTypeNodeGanttLayer)typeNode_).getDateIndex(true /*end*/) == -1)
         return false;
   return super.isScaleable(atOffset);
}


/**
 * Notify the parent node.
 */
private void notifyParentNode() {
   if (null == parentNode_)
      return;
   Rectangle rcOld = getDragStartBounds();
   /*
    * compute size change: shift in x if the start changed, else change of width
    */
   int nParam = rcOld.x != bounds_.x ? bounds_.x-rcOld.x : bounds_.width-rcOld.width;
   ((JNetNodePicGantt)parentNode_).layerMoved (
      this, 
      rcOld.x != bounds_.x /*start_changed*/,
      rcOld.x+rcOld.width != bounds_.x+bounds_.width /*end_changed*/,
      nParam
      );
}


/**
 * Move layer by specified delta.
 */
private void moveBy (int dx, int dy, short resizeStateHit) {
   // Works on a copy so bounds_ is changed only through super.setBounds; the super version skips
   // percentage repositioning and parent notification.
   Rectangle rc = new Rectangle(bounds_);
   rc.x += dx; rc.y += dy;
   super.setBounds (rc, resizeStateHit /* hbStateHit */);
}


/**
 * Return true if the layer has been set to the full height.
 */
public boolean hasFullHeight() { return hasFullHeight_; }


/**
 * Set the bounding box of the node and re-position dependent percentage nodes.
 * The parent node is notified if hbStateHit is 2.
 *        
 * @param hbStateHit: @see UGConstants.h*
 */
public void setBounds (Rectangle rc, short hbStateHit) {
   /* mark ourselves as full size */
   if (hbStateHit == -1 && rc.height < 0 && rc.y == 0)
   {
      hasFullHeight_ = true;
   }

   // The old left edge must be saved before super.setBounds overwrites bounds_, to shift the
   // percentage layer by the same amount.
   int nOldLeft = bounds_.x;

   super.setBounds (rc, hbStateHit);

   /*
    * Re-position dependent percentage layers
    */
   if (hbStateHit >= 0 && hbStateHit <= 2 && parentNode_ != null)
   {
      Layer layerPercent = ((JNetNodePicGantt)parentNode_).getPercentageLayer (iLayer_);
      if (layerPercent != null)
      {
         int nParam = bounds_.x-nOldLeft;
         // Only a horizontal move is passed on; a pure width change leaves the percentage layer
         // where it is.
         if (nParam != 0)
            layerPercent.moveBy (nParam, 0, hbStateHit);
         }
      }

   // Hit state 2 ends a resize, so the parent is told only once the drag finishes.
   if (hbStateHit == 2)
      notifyParentNode();
}


/**
 * Called when the layer gets dragged (internal) or when some date changes (external).
 * @param hbStateHit: UGConstants.h*
 */
public boolean dragTo (int x, int y, boolean xOnly, short hbStateHit) {
   /*
    * Check for layer group dragging...
    */
   if (hbStateHit == 0 || hbStateHit == 3)
      if (null == graph_.getMoveGroup())
      { Layer[] nodes = getMyDragGroup();
        if (U.isArray(nodes))
        {
         graph_.setMoveGroup (this, nodes);
         masterOfDrag_ = true;
         }
        }

   // The super call runs after the group is registered so that group members can follow this move.
   boolean success = super.dragTo (x, y, xOnly, hbStateHit);

   // When a drag ends, the parent is notified once: by any layer when there is no group, else only
   // by the master, which then clears the group.
   if (hbStateHit == 2 || hbStateHit == 3)
   { if (graph_.getMoveGroup() == null)
        notifyParentNode();
     else
     if (masterOfDrag_)
        notifyParentNode();
     if (masterOfDrag_)
         { graph_.setMoveGroup (null);
           masterOfDrag_ = false;
        }
     }

   return success;
}


/**
 * Adds the date at the selection's x position to the selection parameter.
 */
public boolean testSelection (UGSelectable.Selection sel)
{
   boolean ok = super.testSelection (sel);
   if (ok == false)
      return ok;

   // Without a dates format for events, the selection parameter stays as it is.
   String s = ((JNetTypeNodeGantt)parentNode_.getType(false /*clone*/)).getDatesFormatForEvents();
   if (U.isString(s))
   {
      // The JNetEvent class is looked up once and cached in the static field.
      Class c = jnetEventClass==null? (jnetEventClass = classForName("com.sap.jnet.JNetEvent")) : jnetEventClass;
      JNetEvent.Parameter p = (JNetEvent.Parameter)jnet_.getSingleton (c.getName());
      Dates dates = graph_.getDates();
      Date dtSel = dates.getDateForX (sel.x);
      // Slot 1 keeps the existing selection parameter and slot 14 gets the formatted date at the
      // selection x; all other slots stay null.
      Object[] objs = new Object [JNetEvent.Parameter.names.length];
      if (U.isString(sel.parameter))
         objs [1] = sel.parameter;
      objs [14] = dates.unparseDate (dtSel, s);
      sel.parameter = p.buildParmStringO (objs);
      }
   return ok;
}


/**
 * Returns the table row index of the parent node's row, or -1 if any part of the chart or table
 * chain is missing or the row ID is unknown.
 */
private int getRowIndex () {
   String idRow = ((JNetNodePicGantt)parentNode_).idRow_;
   if (U.isString(idRow) && graph_ != null && graph_.getChart() != null
    && graph_.getChart().getTable() != null
    && graph_.getChart().getTable().getRowForID(idRow) != null)
      return graph_.getChart().getTable().getRowForID(idRow).getIndex();
   else
      return -1;
}


/**
 * Supports edges from a layer in an upper row entering this layer at a left-hand socket.
 */
protected JNetNodeIO getSocket (JNetEdgePic edge, int iPort, boolean isFrom) {
   // Port already specified ?
   if (iPort >= 0)
      return super.getSocket (edge, iPort, isFrom);
   if (edge == null)
      return super.getSocket (edge, iPort, isFrom);

   // Edge coming from a layer in an upper row ?
   JNetNodePic endNode = (JNetNodePic)edge.getFrom().getNode();
   if (endNode instanceof Layer == false)
      return super.getSocket (edge, iPort, isFrom);
   // Falls back unless this layer's row index is greater than the source layer's row index.
   if (getRowIndex() > ((Layer)endNode).getRowIndex() == false)
      return super.getSocket (edge, iPort, isFrom);

   // Layer has any socket(s) on the left
   JNetTypeNode.IOSet ioSet = ((JNetTypeNode)endNode.getType(false)).getSockets();
   boolean leftmost = false;
   // Position 2 marks a socket on the left-hand side; the defaults are used unless the source's
   // type defines such a socket.
   for (int i=0; i < ioSet.getNumDefined(); i++) {
      int pos = ioSet.getIO(i).getPosition();
      if (2 == pos)
         { leftmost = true;
           break;
           }
        }
      if (leftmost == false)
         {
         return super.getSocket (edge, iPort, isFrom);
         }

   // Find a supported port for the incoming edge
   for (int i=0; i < ioSet.getNumDefined(); ) {
      int iPort1 = getNextSupportedPortForEdgeType (this, i, edge.getType(false).tname, false);
      if (iPort1 >= 0)
         {
         i = iPort1+1;
         /* use the first supported port on the left-hand side */
         int pos = ioSet.getIO(iPort1).getPosition();
         if (2 == pos)
            return this.getSocket (null, iPort1, isFrom);
         }
      else
         i++;
      }

   return super.getSocket (edge, iPort, isFrom);
   }


public String getToolTipText()
{
   String s = typeNode_.getToolTipText();
   if (parent_ != null)
      s = buildToolTipForFormat (s, false);
   return s;
}


private String buildToolTipForFormat (String s, boolean draggingToolTip)
{
   Date dtStart, dtEnd;
   String sFormat;

   // An empty or null text gives no tool-tip.
   if (U.isString(s) == false)
      return null;

   // In-place merge macros
   if (typeNode_.hasToolTipMacroes()) {
      s = U.mergeMacros (s, JNetType.ToolTip.Macroes.names[0], typeNode_.getProperties(), null /*conv*/);
      }

   // Without a '$' there are no variables to substitute, so the cache and date lookups are
   // skipped.
   if (s.indexOf('$') < 0)
      return s;

   /* find out which ${name}'s occur in that String */
   BitSet bsFmts = (BitSet)htFmts_.get (s);
   if (bsFmts == null)
   {
      bsFmts = new BitSet (TextVars.names.length);
      for (int i = 0; i < TextVars.names.length; ++i)
      {
         String sVarIni = "${" + TextVars.names[i];
         if (s.indexOf (sVarIni) >= 0)
            bsFmts.set(i);
         }
      htFmts_.put (s, bsFmts);
      }

   String[] sValues = new String [TextVars.names.length];
   
   sFormat = null;
   // The date format is read only when a date is printed; a duration needs both dates but no
   // format.
   if (bsFmts.get(TextVars.START) || bsFmts.get(TextVars.END))
      sFormat = ((JNetTypeNodeGantt)parentNode_.getType(false /*clone*/)).getDatesFormatForTooltips();
      
   dtStart = null;
   if (bsFmts.get(TextVars.START) || bsFmts.get(TextVars.DURATION) || bsFmts.get(TextVars.END))
   {
      // While dragging, dates come from the current x positions and not from the stored dates, so
      // the tip follows the mouse.
      if (draggingToolTip)
         dtStart = ((JNetGraphPic.Gantt)parent_).getDates().getDateForX (bounds_.x);
      else
         dtStart = getDate(false /*end*/);
      }

   dtEnd = null;
   if (bsFmts.get(TextVars.DURATION) || bsFmts.get(TextVars.END))
   {
      if (draggingToolTip)
         dtEnd = ((JNetGraphPic.Gantt)parent_).getDates().getDateForX (bounds_.x+bounds_.width);
      else
         dtEnd = getDate(true /*end*/);
      }

   /* build values, put them into array */
   for (int i = 0; i < sValues.length; ++i)
      if (bsFmts.get(i))
         switch (i)
         {
           case TextVars.ID :
                 sValues[i] = this.id_;
                 if (this.id_ == null)   /* layer has no ID, use parent's ID instead */
                    sValues[i] = parentNode_.getID();
                 break;

           case TextVars.ROW :
                 if (draggingToolTip)
                    sValues[i] = ((JNetGraphPic.Gantt)parent_).getChart().getRowForRect (bounds_);
                 else
                    sValues[i] = ((JNetNodePicGantt)parentNode_).getRowID (true);
                 break;

           case TextVars.START :
                 if (dtStart == null)
                    break;
                 sValues[i] = graph_.getDates().unparseDate (dtStart, sFormat);
                 break;

           case TextVars.DURATION :
                 if (dtStart == null || dtEnd == null)
                    break;
                 // Whole days, truncated toward zero: 36 hours gives "1 day(s)"; a negative span
                 // gives a negative count.
                 long nDays = (dtEnd.getTime() - dtStart.getTime()) / (24L*3600*1000);
                   sValues[i] = nDays + " day(s)";
                 break;

           case TextVars.END :
                 if (dtStart == null || dtEnd == null)
                    break;
                 sValues[i] = graph_.getDates().unparseDate (dtEnd, sFormat);
                 break;

           case TextVars.PERCENT :
                 // Percentage layers show their share of the reference layer's width; other layers
                 // show -1.
                 sValues[i] = Integer.toString (getPercentage());
                 break;

           }

   /* substitute values */
   s = U.mergeStrings (s, sValues, TextVars.names);

   return s;
   }


/**
 * Return the layer's tool-tip that is shown during resizing or moving.
 */
public String getDraggingToolTip (boolean moved)
{
   JNetType.DraggingToolTip dtt = getDTTDescription (moved);
   if (dtt != null)
      return buildToolTipForFormat (dtt.getText(), true);
   return null;
}


/**
 * Is this layer a fix block, i.e. neither moveable nor sizeable?
 */
boolean isFixBlock ()
{
   // Assumes getEditprops() never returns null; otherwise a NullPointerException is thrown.
   JNetTypeEditprops et = getEditprops();
   return et.moveable == false && et.sizeable == false;
}


/**
 * Return an array containing all layers that have to be dragged TOGETHER with this one,
 * depending on the layer drag mode of the parent node's type.
 *
 * @return if <b>null</b>, only this layer is dragged.
 */
private Layer[] getMyDragGroup()
{
   // Mode 0: group by edit props or dependents; 1: the type's dragged-layer set; 2: the layers
   // that refer to this one.
   int nMode = ((JNetTypeNodeGantt)((JNetNodePicGantt)parentNode_).getType(false)).getLayerDragMode();

   BitSet bsDrag = null;

   switch (nMode)
   { case 0 :
        {
        JNetTypeEditprops et = getEditprops();
        // Vertically moveable layers drag the whole node's layers, so all layers stay in one row.
        if (et.moveable && et.moveVertically)
        {
           return ((JNetNodePicGantt)parentNode_).layers;
           }
        /* check if any layer depends on the current one */
        for (int i=0; i < ((JNetNodePicGantt)parentNode_).layers.length; ++i)
           if (iLayer_ != i)
              if (iLayer_ == ((JNetNodePicGantt)parentNode_).layers[i].getReferenceLayerIndex())
                 return ((JNetNodePicGantt)parentNode_).layers;
        break;
        }

     case 1 :
         bsDrag = ((JNetTypeNodeGanttLayer)typeNode_).getDraggedLayers();
         break;

     case 2 :
         bsDrag = new BitSet (((JNetNodePicGantt)parentNode_).layers.length);

         for (int i=0; i < ((JNetNodePicGantt)parentNode_).layers.length; ++i)
            if (iLayer_ != i)
               if (iLayer_ == ((JNetNodePicGantt)parentNode_).layers[i].getReferenceLayerIndex())
                  bsDrag.set (i);
         break;
       }
   
   // The result starts with this layer, then the selected layers in index order; bits beyond the
   // layer count are ignored.
   if (bsDrag != null && bsDrag.length() > 0)
   {
      Layer[] nodes = null;
      for (int i=0; i < Math.min(bsDrag.length(),((JNetNodePicGantt)parentNode_).layers.length); ++i)
         if (bsDrag.get(i))
         {
            if (nodes == null)
               nodes = new Layer[] {this, ((JNetNodePicGantt)parentNode_).layers[i]};
            else
               nodes = (Layer[])U.appendArray (nodes, ((JNetNodePicGantt)parentNode_).layers[i]);
            }
      return nodes;
      }

   return null;
}


/**
 * Enable vertical moving of the layer, or reset it to the type's setting.
 */
void setMoveable (boolean bMoveVertically) {
   JNetTypeEditprops et = getEditprops();
   // True forces vertical moving; false returns to the type's own setting, which may itself be
   // true.
   et.moveVertically = bMoveVertically==true? true : typeNode_.editprops.moveVertically;
   setEditprops (et);
}


/**
 * Returns the x offset of the start or of the end.
 */
int getRelevantX (boolean endDate) {
   // Layers without an end date are drawn centred or right-aligned around the date, so the offset
   // is added back to get the date's x.
   if (endDate == false)
      return bounds_.x + getHorzOffset();
   else
      return bounds_.x + getHorzOffset() + bounds_.width;
   }


/**
 * Return the horizontal offset according to halign mode; 0 if the layer has an end date.
 */
private int getHorzOffset () {
   if (((JNetTypeNodeGanttLayer)typeNode_).getDateIndex(true /* get end */) != -1)
      return 0;
   // halign 2 gives half the width, halign 1 the full width, anything else 0; e.g. width 20 and
   // halign 2 give 10.
   int nOffsetX = typeNode_.shape.halign==2?
      bounds_.width/2 : (typeNode_.shape.halign==1? bounds_.width : 0);
   return nOffsetX;
}


/**
 * Return proposed width if bar is placed on specified x position, so that it matches the
 * date range, including covered grid widths.
 * This width therefore may differ from bounds_.width.
 */
private int getWidthForXY (int x, int y)
{
   if (getDate(true) == null)
      return bounds_.width;
   Rectangle rc = new Rectangle (bounds_);
   rc.x = x; rc.y = y;
   rc.width = getWidthForX (x);
   int nGrid = 0, nGridOld = 0;
   // Repeats until the covered grid width settles, since widening the bar may cover more grid.
   // Stops once two passes give the same result; each pass adds that width again.
   for (;;)
   {
      nGrid = graph_.getCoveredGridWidth (rc);
      if (nGrid == nGridOld)
         break;
      rc.width += nGrid;
      nGridOld = nGrid;
      }
   return rc.width;
}


/**
 * Return proposed width if bar is placed on specified x position, so that it matches the
 * date range. This width therefore may differ from bounds_.width.
 */
private int getWidthForX (int x)
{
   int nSecs = graph_.getDates().getNumSections();
   // With fewer than two date sections, x cannot be mapped to a date span, so the current width is
   // kept.
   if (nSecs < 2)
      return bounds_.width;

   Date dt0 = getDate(true);
   if (dt0 == null)
      return bounds_.width;

   // The span is in milliseconds despite the name; it is added to the date at x so the bar keeps
   // its duration at the new position.
   long nDistDays = dt0.getTime() - getDate(false).getTime();
   Date dt = graph_.getDates().getDateForX (x);
   dt.setTime (dt.getTime() + nDistDays);
   return graph_.getDates().getXForDate (dt) - x;
}


/**
 * Move the layer to the x position of its start date.
 * hbStateHit: -1 if end, else 3
 */
void setPosFromDate (boolean end) {
   // Assumes a start date exists; a null date is passed straight to getXForDate.
   Date dt = getDate(false /*end*/);
   int nX = graph_.getDates().getXForDate(dt)  - getHorzOffset();
   dragTo (nX, bounds_.y,
      false /* horizontally */,
      end? (short)-1 : (short)3);
}


/**
 * Adjust the layer's bounding-box horizontally based on the layer's dates.
 *
 * @param end selects the hit state passed to setBounds(): -1 if true, else 3
 */
private void setBoundsFromDates (boolean end)
{
   /*
    * Get the start date and compute its x offset
    */
   Date dt = getDate(false /*end*/);
   Rectangle rc = new Rectangle (bounds_);
   rc.x = graph_.getDates().getXForDate (dt)  - getHorzOffset();

   /*
    * Get the end date and compute width
    */
   Date dtEnd = getDate(true /*end*/);
   if (dtEnd != null)
   {
      int xEnd = graph_.getDates().getXForDate (dtEnd);
      if (xEnd < rc.x)
      { if (jnet_.getTraceLevel() > 0)
        { Dates dates = graph_.getDates();
          UTrace.out.println (
             "*** Date Error: end date (" + dates.unparseDate(dtEnd) + ") before start date (" + dates.unparseDate(dt) + ") for layer '" + id_ + "', node '" + parentNode_.getID() + "'");
          }
        // When the end lies left of the start, the bar is mirrored so its width stays positive;
        // e.g. start x 200 and end x 150 give x=150 and width 50.
        rc.width = rc.x-xEnd;
        rc.x = xEnd - getHorzOffset();
        }
      else
         rc.width = xEnd - rc.x;
         
      /* Keep the minimum size */
      JNetTypeEditprops et = getEditprops();
      // The minimum size applies only to layers with an end date; point layers keep their current
      // size.
      if (et != null)
      {
         Dimension dimMinimum = et.getMinSize();
         if (dimMinimum != null)
         {
            if (rc.width < dimMinimum.width)
               rc.width = dimMinimum.width;
            if (rc.height < dimMinimum.height)
               rc.height = dimMinimum.height;
            }
         }
      }

   short hbStateHit = end==true? (short)-1 : (short)3;
   setBounds (rc, hbStateHit);
   }


/**
 * Adjust the layer's bounding-box horizontally based on the layer's percentage.
 *
 * @param end selects the hit state passed to setBounds(): -1 if true, else 3
 */
private void setBoundsFromPercentage (boolean end) {
   int nPerc = ((JNetTypeNodeGanttLayer)typeNode_).getPercentage();

   if (parentNode_ == null)
      return;
   // The reference index must be valid within the parent's layers, or an
   // ArrayIndexOutOfBoundsException is thrown.
   Layer layerDepends = ((JNetNodePicGantt)parentNode_).layers[((JNetTypeNodeGanttLayer)typeNode_).getReferenceLayerIndex()];
   
   Rectangle rc = new Rectangle (bounds_);
   rc.x = layerDepends.bounds_.x;
   // Integer division truncates: a width of 75 at 50% gives 37.
   rc.width = (layerDepends.bounds_.width * nPerc) / 100;
   short hbStateHit = end==true? (short)-1 : (short)3;
   setBounds (rc, hbStateHit);
}


/**
 * Adjust the layer's bounding-box based on the layer's content.
 *
 * @param end selects the hit state passed to setBounds(): -1 if true, else 3
 */
void setBoundsFromContent (boolean end) {
   if (isPercentLayer() == false)
      setBoundsFromDates (end);
   else
   if (isActivePercentLayer() == true)
      setBoundsFromPercentage (end);
   else
      /*
       * Percent layer without percentage: make layer invisible.
       */
      setVisible (false);
}


int getIndex () { return iLayer_; }


/**
 * @param end true -> end, false -> start
 */
int getDateIndex (boolean end) { return ((JNetTypeNodeGanttLayer)typeNode_).getDateIndex (end); }


Date getDate (boolean end) {
   if (parentNode_ == null)
      return null;
   int i = getDateIndex (end);
   // Returns null when there is no parent, no dates, or no index for that end of the layer.
   return (i<0 || ((JNetNodePicGantt)parentNode_).dates==null? null : ((JNetNodePicGantt)parentNode_).dates[i]);
}


/**
 * A layer is a percent layer if it is related with another layer;
 * see also isActivePercentLayer().
 */
private boolean isPercentLayer () {
   if (((JNetTypeNodeGanttLayer)typeNode_).getReferenceLayerIndex() < 0)
      return false;
   return true;
}


/**
 * Return true if this layer is a percent layer and has a percentage;
 * see also isPercentLayer().
 */
private boolean isActivePercentLayer () {
   if (((JNetTypeNodeGanttLayer)typeNode_).getPercentage() < 0 ||
       ((JNetTypeNodeGanttLayer)typeNode_).getReferenceLayerIndex() < 0)
      return false;
   return true;
}


/**
 * Return the percentage.
 * @return -1 if not a percentage layer
 */
int getPercentage () {
   if (isActivePercentLayer() == false)
      return -1;
   Layer layerDepends = ((JNetNodePicGantt)parentNode_).layers[((JNetTypeNodeGanttLayer)typeNode_).getReferenceLayerIndex()];
   if (layerDepends == null)
      throw new IllegalArgumentException ("JNetNodePicLayer: no refererce layer for percentage");
   // Divides in double, so a zero-width reference layer does not throw; the cast then yields
   // Integer.MAX_VALUE or 0.
   return (int)(100d * bounds_.width / layerDepends.bounds_.width);
}


/**
 * @return if >= 0, this layer depends with its width from that layer (percentage layer)
 */
int getReferenceLayerIndex () {
   return ((JNetTypeNodeGanttLayer)typeNode_).getReferenceLayerIndex();
}


public String toString () {
   Dates dates = graph_.getDates();
   String s ="Layer" + super.toString();
   Date dt = getDate(false /*end*/);
   if (dt != null)
      s += "; " + dates.unparseDate (dt);
   if (getDateIndex(true /* end */) >= 0)
      s += "->" + dates.unparseDate (getDate(true /*end*/));
   return s;
}


static Class jnetEventClass;
/**
 * A missing class is raised as an Error instead of a checked exception, so static initialisers can
 * use it.
 */
static Class classForName (String cls_name) {
   try { return Class.forName (cls_name);}
   catch (ClassNotFoundException ex) { throw new NoClassDefFoundError (ex.getMessage()); }
   }


}
