/*
 * Routes the COLLAPSE and EXPAND commands to collapseAll and expandAll on this package's graph and
 * reports them as handled; every other command name goes to the base drawing area.
 */
package com.sap.jnet.apps.dfva02;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetCommand;

public class JNcDrawingArea extends com.sap.jnet.clib.JNcDrawingArea {

  public JNcDrawingArea (JNet jnet) {
    super(jnet);
  }

  public void setGraph (com.sap.jnet.graph.JNetGraphPic pic) {
    super.setGraph(pic);
  }

  public boolean processCommand(JNetCommand cmd) {
    String sCmd = cmd.getName();
    if ("COLLAPSE".equals(sCmd)) {
      ((JNetGraphPic)jnGraphPic_).collapseAll();
    } else if ("EXPAND".equals(sCmd)) {
      ((JNetGraphPic)jnGraphPic_).expandAll();
    } else {
      return super.processCommand(cmd);
    }
    return true;
  }
}
