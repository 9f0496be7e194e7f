/*
 * Handles the COLLAPSE and EXPAND commands by collapsing or expanding every tracked container node
 * of the graph, and passes all other commands to the base drawing area.
 */
package com.sap.jnet.apps.clnet;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetCommand;



public
class JNcDrawingArea
  extends
          com.sap.jnet.clib.
          JNcDrawingArea
{


  public
  JNcDrawingArea( JNet jnet )
  {
    super(jnet);
  }



  public
  boolean
  processCommand( JNetCommand jnCmd_ )
  {
    String cmdName = jnCmd_.getName();

    if( "COLLAPSE".equals(cmdName) )
      ((JNetGraphPic) jnGraphPic_).
      collapseAll();
    else
    if( "EXPAND".equals(cmdName) )
      ((JNetGraphPic) jnGraphPic_).
      expandAll();
    else
      return super.processCommand(jnCmd_);

    return true;
  }


}
