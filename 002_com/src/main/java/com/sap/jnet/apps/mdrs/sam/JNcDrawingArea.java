/*
 * Drawing area that accepts every drop except types ending in .StatusCode. It rejects those
 * locally and reports them as a NODE_DROPPED event naming the node under the drop point.
 */
package com.sap.jnet.apps.mdrs.sam;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetEvent;

import java.awt.Point;

public class JNcDrawingArea extends com.sap.jnet.clib.JNcDrawingArea
{
  public JNcDrawingArea(JNet jnet)
  {
    super(jnet);
  } // ***** ConstructorJNcDrawingArea


  protected boolean testDrop(
    String dropType,
    Point point)
  {
    // Returning true accepts the drop; returning false rejects it here, and the event reports it
    // instead.
    if (!dropType.endsWith(".StatusCode"))
    {
      return true; // all types other than StatusCode are accepted
    }

    String targetNodeId = ((JNetGraphPic)jnGraphPic_).getNodeIDForPoint(point);
    String[] params = new String[] { dropType, targetNodeId };
    JNetEvent event = new Event(jnet_, Event.NODE_DROPPED, selMan_.getSingleSelection(), params);
    super.eventHappened(event);

    return false;
  } // ***** testDrop
} // ***** JNcDrawingArea
