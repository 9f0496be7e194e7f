/*
 * On each resize of the watched component, stretches the scroll pane's row header view to the new
 * height and its column header view to the new width. The other dimension of each header is left
 * as it was, so the headers keep spanning the resized area.
 */
package com.sap.jnet.clib;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

class JNcDrawingAreaClosure extends ComponentAdapter
{

  private final JNcDrawingArea area;

  JNcDrawingAreaClosure(JNcDrawingArea pg) {
    area = pg;
  }

  public void componentResized(ComponentEvent event)
  {
    JScrollPane myScrollPane = area.getMyScrollPane();
    // Either header may be absent; a null viewport is skipped.
    JViewport vp = myScrollPane.getRowHeader();
    if (vp != null)
    {
      JComponent ro = (JComponent)vp.getView();
      Dimension sd = ro.getPreferredSize();
      sd.height = event.getComponent().getHeight();
      ro.setPreferredSize(sd);
    }

    vp = myScrollPane.getColumnHeader();
    if (vp != null)
    {
      JComponent ro = (JComponent)vp.getView();
      Dimension sd = ro.getPreferredSize();
      sd.width = event.getComponent().getWidth();
      ro.setPreferredSize(sd);
    }
  }

}
