package com.sap.jnet.apps.portfolio;

import com.sap.jnet.JNet;
import com.sap.jnet.graph.JNetNode;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Image;

//====================================================================

public class JNetGraphPic extends com.sap.jnet.graph.JNetGraphPic {
  //------------------------------------------------------------------

  JNet jnet;

  /**
   * Must be the portfolio window, since node creation asks it for the default table.
   */
  JNcAppWindow win;

  Image imgPlus;
  Image imgMinus;

  DisplayState displayState = new DisplayState ();


  public JNetGraphPic(final JNet jnet) {
  //----------------------------

    super (jnet);

    this.jnet = jnet;

    win = (JNcAppWindow) jnet.getRootWindow ();

    imgPlus = jnet.getImage ("apps/portfolio/plus.gif");
    imgMinus = jnet.getImage ("apps/portfolio/minus.gif");
  }

  protected com.sap.jnet.graph.JNetNodePic createNode(JNetTypeNode type) {
  //---------------------------------------------------

    return new JNetNodePic (this, type);
  }

  protected com.sap.jnet.graph.JNetNodePic createNode(UDOMElement Elem) {
  //-------------------------------------------------

    JNetNodePic node = (JNetNodePic) super.createNode (Elem);

    // tag the node to be collapsed after loading

    if (UDOM.getAttributeBoolean (Elem, "collapsed", false)) node.tmp = this;

    // read values of sub table and display state

    final Table table = new Table (jnet_, Elem.getChild ("table"), win.getDefaultTable ());
    // The node's table falls back to the window's default table and its display state to the
    // graph's. A node without a displayState element therefore shows what the graph shows.
    final DisplayState ds = new DisplayState (getAppElement (Elem, "displayState"), displayState);

    // The values array is null when the element has no application child.
    node.setValues (getAppElements (Elem, "values"), table, ds);

    return node;
  }


  /**
   * Create JNetGraphPic with one node of the given nodetype.
   * 
   * @param type identifier of nodetype
   * @return JNetGraphPic that contains (only) the node
   */
  public com.sap.jnet.graph.JNetGraphPic createJNetGraphFromType (final String type) {
  // --------------------------------------------------------

    final JNetGraphPic tempGr = new JNetGraphPic (jnet_);

    tempGr.addNode ((JNetNodePic) tempGr.createNode ((JNetTypeNode)jnet_.getType ("NODE", type)));

    return tempGr;
  }

  public void fromDOMElement(UDOMElement Elem) {
  //--------------------------------------------

    displayState = new DisplayState (getAppElement (Elem, "displayState"), null);

    // The graph state is read before super.fromDOMElement creates the nodes, because createNode
    // uses it as their base. A fresh instance with a null base falls back to the defaults Budget,
    // Bars and table.
    super.fromDOMElement (Elem);

    // collapse nodes tagged for collapse

    JNetNode[] ElemData = (JNetNode [])aNodes_.elementData;
    for (int ii$ = 0; ii$ < aNodes_.size(); ++ii$)
      if (ElemData[ii$] != null) {

        // The tag set in createNode is cleared before collapsing, so it does not stay on the node.
        if (ElemData[ii$].tmp == this){
          ElemData [ii$].tmp = null;
          ((JNetNodePic)ElemData [ii$]).collapse ();
        }

        // Nodes without successors (counted with the false flag) are marked leaves once all nodes
        // and edges are loaded.
        if (0 == getNumSuccessors (ElemData[ii$], false))
          ((JNetNodePic)ElemData[ii$]).setLeaf ();
      }

    doLayout ();
  }


  public UDOMElement toDOMElement(final UDOMElement elem, final String attrNameForType) {
  //------------------------------------------------------------------------------------

    final UDOMElement app;

    final UDOMElement rootElem = super.toDOMElement (elem, attrNameForType);

    // The graph state is compared with the defaults. When nothing differs, no displayState is
    // attached and this application element stays empty.
    app = new UDOMElement (rootElem, "application");
    displayState.toDOMElement (app, null);

    return rootElem;
  }


  /* ________________ internal helpers ___________________ */


  static final UDOMElement getAppElement (final UDOMElement elem,final String name) {
  //-------------------------------------------------------------------------------
  
    if (elem == null) return null;

    // Returns null when elem is null or has no application child, so callers such as the
    // DisplayState constructor get null.
    final UDOMElement app = elem.getChild ("application");

    if (app != null) return app.getChild (name);

    return null;
  }


  static final UDOMElement[] getAppElements (final UDOMElement elem,final String name) {
  //-------------------------------------------------------------------------------
  
    if (elem == null) return null;

    final UDOMElement app = elem.getChild ("application");

    if (app != null) return app.getChildren (name);

    return null;
  }


  void setCategory (final String category) {
  //----------------------------------------

    displayState.category = category;

    final JNetNode[] ElemData = (JNetNode [])aNodes_.elementData;

    // The graph state changes first so nodes loaded later inherit it, then every non-null node
    // slot is updated.
    for (int ii$ = 0; ii$ < aNodes_.size(); ++ii$)
      if (ElemData[ii$] != null)
        ((JNetNodePic)ElemData [ii$]).setCategory (category);
  }


  void setChartType (final String type) {
  //----------------------------------------

    displayState.chartType = type;

    final JNetNode[] ElemData = (JNetNode [])aNodes_.elementData;

    // Same order as setCategory: the graph state first, then each node.
    for (int ii$ = 0; ii$ < aNodes_.size(); ++ii$)
      if (ElemData[ii$] != null)
        ((JNetNodePic)ElemData [ii$]).setChartType (type);
  }


  void setContent (final String type) {
  //-----------------------------------

    final boolean show = type.equalsIgnoreCase ("chart") ? true : false;

    // "chart" in any case selects the chart and any other text the table. The choice is stored in
    // the graph state and then passed to each node with true as the second argument.
    displayState.showChart = show;

    final JNetNode[] ElemData = (JNetNode [])aNodes_.elementData;

    for (int ii$ = 0; ii$ < aNodes_.size(); ++ii$)
      if (ElemData[ii$] != null)
        ((JNetNodePic)ElemData [ii$]).setContent (show, true);
  }

}
