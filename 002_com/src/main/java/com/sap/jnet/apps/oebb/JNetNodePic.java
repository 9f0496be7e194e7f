/*
 * Tree node for the graph above whose label at index 1 acts as a plus/minus toggle. A hit on that
 * label asks the owning graph to collapse or expand this node. Every collapse or expand then
 * refreshes the label from the leaf flag and collapsed state.
 */
package com.sap.jnet.apps.oebb;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetError;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.types.JNetType;
import com.sap.jnet.types.JNetTypeLabel;
import com.sap.jnet.types.JNetTypeNode;

//====================================================================

class JNetNodePic extends com.sap.jnet.graph. JNetNodePic {
  //------------------------------------------------------------------

  boolean isLeaf = false;

  private JNetGraphPic graph_ = null;

  private static final int ILAB_PLUSMINIUS_ = 1;

  private JNetTypeLabel tpPlus_ = null;
  private JNetTypeLabel tpMinus_ = null;


  /**
   * Constructor of the Node.
   */
  public JNetNodePic(JNetGraph graph, JNetTypeNode type) {
  //------------------------------------------------------

    super (graph, type);
    // parent_ is set by the superclass constructor; the cast means this node only works inside the
    // graph class of this package.
    graph_ = (JNetGraphPic) parent_;
    JNet jnet = graph_.getJNetInstance();

    // Both label types are looked up once per node here and reused by setIcon whenever the state
    // changes.
    tpPlus_ = (JNetTypeLabel) jnet.getType (JNetType.Classes.names[8], "OEBB.Label.Plus");
    tpMinus_ = (JNetTypeLabel) jnet.getType (JNetType.Classes.names[8], "OEBB.Label.Minus");
  }

  // toggle collapse/expand when the plus/minus label is selected

  public int getSelectableLabel(int x,int y){

    int ret_val = super.getSelectableLabel (x, y);

    // The toggle is a side effect: the label index is still returned so normal selection handling
    // continues.
    if (ILAB_PLUSMINIUS_ == ret_val)  graph_.collapseExpand(this);

    return ret_val;
  }

  public JNetError collapse() {
  //---------------------------

    JNetError e = super.collapse ();
    setIcon ();
    return e;
  }

  public JNetError expand(int deep) {
  //---------------------------------

    JNetError e = super.expand (deep);
    setIcon ();
    return e;
  }


  /**
   * A leaf loses its icon. Otherwise a collapsed node gets the plus label and an expanded one the
   * minus label. isLeaf is kept current by the graph's checkTree.
   */
  void setIcon () {

    if (isLeaf == true) {
      labels_ [ILAB_PLUSMINIUS_].setIcon (null);
    }
    else {
      if (isCollapsed_) {
        setLabelType (ILAB_PLUSMINIUS_, tpPlus_);
      }
      else {
        setLabelType (ILAB_PLUSMINIUS_, tpMinus_);
      }
    }
  }

}
