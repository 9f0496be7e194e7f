/*
 * Node picture whose label 0 shows a plus icon when collapsed and a minus icon when expanded, and
 * is hidden for leaves; hitting that label toggles the collapsed state. The constructor reads the
 * type's collapsed property and, when it is true, flags the node through tmp so that the graph
 * collapses it after loading. setType passes separators and the fill colour to the graph node,
 * draw passes a decoration state, and each setCollapsed call refreshes the icon.
 */
package com.sap.jnet.apps.dfva02;

import com.sap.jnet.JNetError;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.UGNodeMandana;

import java.awt.Graphics;
import java.awt.Image;

class JNetNodePicDFVA02 extends JNetNodePic {

  /**
   * These stay null until the JNetGraphPic constructor loads them.
   */
  static Image IMG_PLUS = null; // set to proper images by the graph
  static Image IMG_MINUS = null;
  private final static int ILAB_PLUSMINUS_ = 0;
  /**
   * It starts as true and is cleared by the graph after loading for nodes that have successors.
   */
  boolean isLeaf = true;
  private JNetGraphPic graph_;

  public JNetNodePicDFVA02 (JNetGraph jni, JNetTypeNode nt) {
    super(jni,nt);
    // The cast fails unless the graph is this package's JNetGraphPic.
    graph_ = (JNetGraphPic)jni;

    setSelectionDeco(false);

    // collapse if requested
    if ("true".equalsIgnoreCase(typeNode_.getProperty("collapsed", "false")))
      this.tmp = graph_; // flag node, will be collapsed after load
  }

  protected void setType (JNetTypeNode nt) {
    super.setType(nt);

    // mandana separators
    int arSep[] = U.parseIntArray(nt.getProperty("separators"), ",");
    // A null result means that no separators are set.
    if (arSep != null) {
      for (int i = 0; i < arSep.length; i++)
        ((UGNodeMandana)gNode_).setSeparatorAt(arSep[i], true);
    }
    if (null != nt.shape.fillColor &&
        -4144960 != nt.shape.fillColor.getRGB())
      ((UGNodeMandana)gNode_).setFillColor(nt.shape.fillColor.createObject());
  }

  public void draw (java.awt.Graphics g, boolean bIdDeco) {
    // highlight mandana
    byte state = 0;
    // State 1 for id decoration takes precedence over state 2 for highlighted; otherwise the state
    // is 0.
    if (gNode_ != null) {
      if (bIdDeco)
        state = 1;
      else if (isHighlighted())
        state = 2;
      ((UGNodeMandana)gNode_).setState(state);
    }

    super.draw(g,bIdDeco);
  }

  // toggle the collapsed state when the plus/minus label is hit
  protected int getSelectableLabel (int x, int y) {
    int iLab = super.getSelectableLabel (x, y);
    // Only label 0 toggles. Expanding uses level 0 when oneStepExpand is set and -1 otherwise;
    // collapsing always uses -1.
    if (0 == iLab) {
      int level = -1;
      if (graph_.props.oneStepExpand)
        level = 0;
      if (isCollapsed_)
        setCollapsed(!isCollapsed_, level);
      else
        setCollapsed(!isCollapsed_, -1);
      if (!graph_.props.stableLayout)
        graph_.doLayout();
    }
    return iLab;
  }

  public JNetError setCollapsed (boolean b, int level) {
    JNetError err = super.setCollapsed(b,level);

    setIcon();
    return err;
  }

  void setIcon() {
    if (isLeaf) {
      labels_[ILAB_PLUSMINUS_].setVisible(false);
    } else {
      labels_[ILAB_PLUSMINUS_].setVisible(true);
      if (isCollapsed_)
        labels_[ILAB_PLUSMINUS_].setIcon(IMG_PLUS);
      else
        labels_[ILAB_PLUSMINUS_].setIcon(IMG_MINUS);
    }
  }
}
