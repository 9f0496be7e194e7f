/*
 * Adds the flowchart nodes involved in an error to the base error and outlines them while the
 * error is shown. Both constructors store the nodes and then call doCreate, which builds the
 * message for the codes this class handles. show sets a red frame on each node, runs the base
 * dialog, and then clears the frames.
 */
package com.sap.jnet.apps.flowchart;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetError;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.u.U;

import java.awt.Color;

/**
**  Class FlowchartError ...
*/

class FlowchartError extends JNetError
{  
  JNetNodePic[] nds_;


  /*************************************
  ** Constructor
  */

  FlowchartError (JNet jnet, int iErr, JNetNodePic[] nds)
  {
    super (jnet, iErr);
    doCreate (nds);
  }


  /*************************************
  ** Constructor
  */

  FlowchartError (JNet jnet, int iErr, JNetNodePic nd1, JNetNodePic nd2)
  {
    super (jnet, iErr);
    nds_ = new JNetNodePic[2];
    nds_[0] = nd1;
    nds_[1] = nd2;
    doCreate (nds_);
  }


  /*************************************
  ** doCreate
  */

  private void doCreate (JNetNodePic[] nds)
  { 
    nds_ = nds;
    // Codes from 52 up belong to the flowchart, and their severity is set to 0. ILLEGAL_LINK needs
    // at least two nodes, and both must be JNetNodePicFlowchart instances for the casts.
    if (code_ >= 52)
    { 
      severity_ = 0;
      switch (code_)
      {
        case ILLEGAL_LINK:
	  String template = jnet_.getText ("JNetError.ILLEGAL_LINK");
	  String labs[] = new String[2];
	  labs[0] = ((JNetNodePicFlowchart)nds[0]).getName();
	  labs[1] = ((JNetNodePicFlowchart)nds[1]).getName();
          // 38 is the '&' placeholder character
          msg_ = U.mergeStrings (template, labs, 38);
	  break;
      }
    }
  }


  /*************************************
  ** show
  */

  public int show ()
  {
    int i;
    for (i=0; i<nds_.length; i++)
      nds_[i].setFrame (Color.red, Color.white, 6, false);
    // The frames are set before the base dialog and reset once it returns, so the nodes are
    // outlined only while the error is on screen.
    int ret = super.show ();
    for (i=0; i<nds_.length; i++)
      nds_[i].setFrame (null, null, 0, false);
    return ret;
  }


  // static data

  final static int ILLEGAL_LINK = 53;

}
