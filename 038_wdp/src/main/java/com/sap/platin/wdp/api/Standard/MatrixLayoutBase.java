/*
 * Base for a matrix layout container that stores two non-bindable stretch flags, exposes optional
 * drag-source and drop-target helpers held in named aggregations, and defines the drop event it
 * raises. The constructor registers both aggregation roles that the two info getters read from.
 * Each stretch getter defaults to true when unset. DropEvent is an inner class, so each instance
 * is tied to one enclosing layout and takes its view and element ids from it.
 */
package com.sap.platin.wdp.api.Standard;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.wdp.control.Core.DragSourceInfo;
import com.sap.platin.wdp.control.Core.DropTargetInfo;
import com.sap.platin.wdp.control.Core.Layout;
import com.sap.platin.wdp.event.WdpActionEvent;

public abstract class MatrixLayoutBase extends Layout
{

  //---------------------------------------------------------
  // Constants for access to properties and events
  //---------------------------------------------------------

  public final static String STRETCHEDVERTICALLY = "stretchedVertically";
  public final static String STRETCHEDHORIZONTALLY = "stretchedHorizontally";
  /**
   * The event name passed to the event base class whenever a DropEvent is built.
   */
  public final static String DROP_EVENT = "onDrop";

  public MatrixLayoutBase()
  {
    addAggregationRole("dragSourceInfo");
    addAggregationRole("dropTargetInfo");
    setAttributeProperty(STRETCHEDVERTICALLY, "bindingMode", "NOT_BINDABLE");
    setAttributeProperty(STRETCHEDHORIZONTALLY, "bindingMode", "NOT_BINDABLE");
  }

  //---------------------------------------------------------
  // Methods for reading and writing properties
  //---------------------------------------------------------

  public void setWdpStretchedVertically(boolean _wdpStretchedVertically)
  {
    // Boxes the flag so it is stored under Boolean.class, the class the matching is-getter reads
    // with.
    Boolean tmpValue = new Boolean(_wdpStretchedVertically);
    setProperty(Boolean.class, STRETCHEDVERTICALLY, tmpValue);
  }

  public boolean isWdpStretchedVertically()
  {
    // Unset means stretched: a fresh layout reports true in both directions until a setter stores
    // false.
    boolean retVal = true;
    Boolean tmpVal = (Boolean)getProperty(Boolean.class, STRETCHEDVERTICALLY);
    if(tmpVal != null)
    {
      retVal = tmpVal.booleanValue();
    }
    return retVal;
  }

  public void setWdpStretchedHorizontally(boolean _wdpStretchedHorizontally)
  {
    Boolean tmpValue = new Boolean(_wdpStretchedHorizontally);
    setProperty(Boolean.class, STRETCHEDHORIZONTALLY, tmpValue);
  }

  public boolean isWdpStretchedHorizontally()
  {
    boolean retVal = true;
    Boolean tmpVal = (Boolean)getProperty(Boolean.class, STRETCHEDHORIZONTALLY);
    if(tmpVal != null)
    {
      retVal = tmpVal.booleanValue();
    }
    return retVal;
  }

  public DragSourceInfo getWdpDragSourceInfo()
  {
    // Only the first aggregated component counts; an empty aggregation yields null, and a
    // component of another type in this role fails the cast with ClassCastException.
    BasicComponentI[] aggregation = getComponents("dragSourceInfo");
    if (aggregation.length == 0)
    {
      return null;
    }
    return (DragSourceInfo)(aggregation[0]);
  }

  public DropTargetInfo getWdpDropTargetInfo()
  {
    // Follows the same first-element-or-null rule as getWdpDragSourceInfo.
    BasicComponentI[] aggregation = getComponents("dropTargetInfo");
    if (aggregation.length == 0)
    {
      return null;
    }
    return (DropTargetInfo)(aggregation[0]);
  }

  //---------------------------------------------------------
  // Class for events
  //---------------------------------------------------------

  public class DropEvent extends WdpActionEvent
  {
    /**
     * Builds the event for this layout with every payload value as a string parameter; the ints
     * become decimal text, so index 2 and offset 0 are sent as "2" and "0".
     */
    public DropEvent(String data, int index, String mimeType, int offset, String tags)
    {
      super(1, MatrixLayoutBase.this, DROP_EVENT,
        MatrixLayoutBase.this.getViewId(), MatrixLayoutBase.this.getUIElementId());
      this.addParameter("data", data);
      this.addParameter("index", new Integer(index).toString());
      this.addParameter("mimeType", mimeType);
      this.addParameter("offset", new Integer(offset).toString());
      this.addParameter("tags", tags);
    }
  }

}
