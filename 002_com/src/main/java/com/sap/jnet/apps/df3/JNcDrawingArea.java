/*
 * Drawing area that registers itself with its graph picture and turns the COLLAPSE and EXPAND
 * commands into collapsing or expanding every changeable container, passing any other command to
 * the base class.
 */
package com.sap.jnet.apps.df3;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetCommand;

public class JNcDrawingArea extends com.sap.jnet.clib.JNcDrawingArea {

public JNcDrawingArea( JNet jn) { super( jn);
}



public void setGraph(com.sap.jnet.graph.JNetGraphPic pic) {
  super.setGraph(pic);
  ((JNetGraphPic) pic).da = this;
}



public boolean processCommand(JNetCommand cmd) {

  String cmdName = cmd.getName();

  if ("COLLAPSE".equals( cmdName)) {
    ((JNetGraphPic) jnGraphPic_).collapseAll();
  } else if ("EXPAND".equals( cmdName)) {
    ((JNetGraphPic) jnGraphPic_).expandAll();
  } else {
    return super.processCommand( cmd);
  }
  return true;
}


}
