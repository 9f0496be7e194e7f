/*
 * Flowchart node. The ParallelAction and NestedAction types become containers split into
 * side-by-side sections whose sizes derive from the graph grid. A container collects the plain
 * nodes inside its bounds as children and moves them along when dragged. A new link is accepted
 * only if the graph's isLinkOK approves it. Containers save their section and row counts, name and
 * non-default section magnitudes to XML and read them back through setDimensions. recoverable_ is
 * cleared whenever the name or dimensions change.
 */
package com.sap.jnet.apps.flowchart;

import com.sap.jnet.glib.JNgLabel;
import com.sap.jnet.graph.JNetEdge;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.graph.JNetNodeIO;
import com.sap.jnet.graph.JNetNodeIOPic;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.types.JNetTypeEdge;
import com.sap.jnet.types.JNetTypeLabel;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.UGTextLayout;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;

/** (class JNetNodePicFlowchart)
 *
 **/

public class JNetNodePicFlowchart extends JNetNodePic {
  /**
   * qRows_ and qSecs_ are set only after the super call and only when isContainer_ is already
   * true; ParallelAction gets two sections and other containers one.
   */
  public JNetNodePicFlowchart(JNetGraph parent, JNetTypeNode tnode) {
    super(parent, tnode);
    grid_ = ((JNetGraphPic) parent_).getGrid();

    if (isContainer_) {
      qRows_ = 1;
      if (tnode.tname.equalsIgnoreCase("ParallelAction"))
        qSecs_ = 2;
      else
        qSecs_ = 1;
    }
  }

  protected JNetEdgePic createEdge(JNetTypeEdge tedge, JNetNodeIOPic frA) {
    return new JNetEdgePicFlowchart(tedge, frA, null);
  }

  protected boolean isContainer_; // true means Parallel or Nested, false means Normal
  protected Dimension grid_;
  protected JNetNodePicFlowchart container_ = null;
  protected int iSecContainer_ = -1; // if this is -1, then this is a top level node
  protected int qRows_;
  protected int qSecs_;

  protected void createNode(JNetTypeNode tnode) {
    isContainer_ = false;

    // Containers get alignment 3 and, when none exist yet, qSecs_ fresh sections. Their width and
    // height then come from the grid, while their position is kept.
    if (("ParallelAction".equals(tnode.tname)) || ("NestedAction".equals(tnode.tname))) {
      isContainer_ = true;
      tnode.alignment = 3;

      if (sections_ == null) {
        sections_ = new ParallelSection[qSecs_];

        for (int i = 0; i < sections_.length; ++i)
          sections_[i] = new ParallelSection();
      }

      Rectangle r = calcContainerBounds(((JNetGraphPic) parent_).getGrid());
      if (r != null) {
        bounds_.width = r.width;
        bounds_.height = r.height;
      }

      if (lblName_ == null)
        setName("[container]");
    }

    super.createNode(tnode);

    JNetGraphPic.retreiveLabelProperties(this, tnode.labels);
  }

  protected void setGraph(JNetGraphPic parent) {
    super.setGraph(parent);
  }

  public JNetNodeIO linkRequest(JNetEdge ie, int pos) {
    // The base result is kept only when the graph accepts a link from the edge's source node to
    // this node; null rejects the link. The source must be a JNetNodePicFlowchart.
    JNetNodeIO nio = super.linkRequest(ie, pos);

    JNetNodePicFlowchart nPic = (JNetNodePicFlowchart)ie.getFrom().getNode();
    if (((JNetGraphPic) parent_).isLinkOK(nPic, this))
      return nio;

    return null;
  }

  private Point ptLast = new Point();
  private JNetNodePicFlowchart[] children = null;

  public boolean dragTo(int x, int y, boolean bSnap, short stage) {
    // At stage 0 or 3 the child list is rebuilt and ptLast is reset to the current origin, so the
    // first move step starts from zero offset.
    if (isContainer_ && ((stage == 0) || (stage == 3))) {
      findChildNodes();
      if (U.isNonEmptyArray(childNodes_))
        children = (JNetNodePicFlowchart[]) U.createArray(getClass(), childNodes_);
      else
        children = null;

      ptLast.x = bounds_.x;
      ptLast.y = bounds_.y;
    }
    boolean b = super.dragTo(x, y, bSnap, stage);
    // While moving, each child shifts by the container's change since the last step. For example,
    // a move from (100,50) to (110,45) moves every child by (10,-5). ptLast is then updated so the
    // next step adds only its own change.
    if (isContainer_ && isMoving_ && (children != null)) {
      for (int i = 0; i < children.length; ++i) {
        if (!equals(children[i])) {
          Point p = children[i].getOrg();
          int offX = bounds_.x - ptLast.x;
          int offY = bounds_.y - ptLast.y;
          children[i].setOrg(p.x + offX, p.y + offY);
        }
      }

      ptLast.x = bounds_.x;
      ptLast.y = bounds_.y;
    }
    return b;
  }

  public void draw(Graphics g, boolean bSelected) {
    super.draw(g, bSelected);
    if (lblName_ != null) {
      // The name label is drawn at the node's top-right corner.
      lblName_.draw(g, bounds_.x + bounds_.width, bounds_.y);
    }
  }

  public UDOMElement toDOMElement(UDOMElement xParent, String itemName) {
    UDOMElement e = super.toDOMElement(xParent, itemName);
    if (isContainer_) {
      // The degree is written as "sections,rows", for example "2,1". A section element is written
      // only when its magnitude differs from 1.
      new UDOMElement(e, "degree", qSecs_ + "," + qRows_);
      if ((lblName_ != null) && U.isString(lblName_.getText()))
        new UDOMElement(e, "labelName", lblName_.getText());

      for (int i = 0; i < qSecs_; ++i) {
        if (sections_[i].magnitude != 1) {
          UDOMElement er = new UDOMElement(e, "section");
          er.addAttribute("index", Integer.toString(i));
          er.addAttribute("magnitude", Integer.toString(sections_[i].magnitude));
        }
      }
    }
    return e;
  }

  void fromDOMElement(UDOMElement e0) {
    // A missing degree leaves the default Point, giving zero sections. A section's index defaults
    // to its position in the list, and indexes outside 0..qSecs_-1 are ignored. A missing
    // magnitude keeps the current value.
    Point degree = UDOM.getChildPoint(e0, "degree", new Point());
    qSecs_ = degree.x;
    qRows_ = degree.y;
    sections_ = new ParallelSection[qSecs_];

    for (int i = 0; i < sections_.length; ++i)
      sections_[i] = new ParallelSection();

    UDOMElement[] es = e0.findChildren("section");
    for (int i = 0; i < es.length; ++i) {
      int j = UDOM.getAttributeInt(es[i], "index", i);
      if ((j >= 0) && (j < qSecs_)) {
        sections_[j].magnitude = UDOM.getAttributeInt(es[i], "magnitude", sections_[j].magnitude);
      }
    }

    if (isContainer_) {
      setDimensions(qRows_, qSecs_, sections_);
      UDOMElement lblName = e0.getChild("labelName");
      if (lblName != null)
        setName(lblName.getText());

      // The last section label loses its border.
      labels_[labels_.length - 1].setBorder(null);
    }
  }

  /**
   * Containers are named by their name label or, without one, by their ID; other nodes use label
   * 0. FlowchartError uses this name in the illegal-link message.
   */
  protected String getName() {
    if (isContainer_) {
      if (lblName_ != null)
        return lblName_.getText();
      else
        return getID();
    } else
      return getLabel(0);
  }


  String[] inputtypes_;
  String[] inputvalues_;
  String[] dependents_;
  String[] modifiers_;
  String[] inputlengths_;

  public String[] getInputTypes()
  {
    return inputtypes_;
  }

  public String[] getInputValues()
  {
    return inputvalues_;
  }

  public String[] getDependents()
  {
    return dependents_;
  }

  public String[] getModifiers()
  {
    return modifiers_;
  }

  public String[] getInputLengths()
  {
    return inputlengths_;
  }

  // ---------------------------

  static int cellsPerRow_ = 1;

  private JNetNodePic[] childNodes_ = null;

  /**
   * Returns null for non-containers and when the section array does not match qSecs_. Otherwise
   * every non-container node found in the bounds becomes a child, with container_ set to this
   * node. iSecContainer_ becomes the last section whose bounds fully contain the child; a child no
   * section contains is still listed, with iSecContainer_ unchanged.
   */
  protected JNetNodePic[] findChildNodes() {
    if (!isContainer_)
      return null;

    if (sections_.length == 0)
      return null;

    if (sections_.length != qSecs_)
      return null;

    JNetNodePic[] nps = ((JNetGraphPic) parent_).findNodesInRect(bounds_, true);

    getGridCoords();
    ArrayList a = new ArrayList();
    for (int i = 0; i < nps.length; ++i) {
      if (!((JNetNodePicFlowchart)nps[i]).isContainer_) {
        ((JNetNodePicFlowchart)nps[i]).container_ = this;

        for (int j = 0; j < qSecs_; ++j) {
          if (sections_[j].bounds.contains(((JNetNodePicFlowchart)nps[i]).bounds_)) {
            ((JNetNodePicFlowchart)nps[i]).iSecContainer_ = j;
          }
        }

        a.add(nps[i]);
      }
    }

    childNodes_ = (JNetNodePic[]) a.toArray(new JNetNodePic[a.size()]);

    return childNodes_;
  }

  protected Point getMinDegrees() {
    return new Point(1, 1);
  }

  protected JNgLabel lblName_;

  protected void setName(String name) {
    // An empty or null name drops the label. The first real name creates it from the
    // FcContainerNameLabel type, and later names update its text. Any change clears recoverable_.
    String nameOld = (lblName_ != null) ? lblName_.getText() : null;

    if (!U.isString(name))
      lblName_ = null;
    else if (lblName_ == null) {
      JNetTypeLabel tlab = (JNetTypeLabel) jnet_.getType("LABEL", "FcContainerNameLabel");
      tlab.text = name;
      lblName_ = new JNgLabel(jnet_, tlab);
    } else {
      lblName_.setText(name);
    }

    if (!U.equals(nameOld, name))
      recoverable_ = false;
  }

  ParallelSection[] sections_;
  /**
   * Starts true and is only ever set to false in this class.
   */
  boolean recoverable_ = true;

  protected void setDimensions(int qRows, int qSecs, ParallelSection[] secs) {
    // Counts below 1 are ignored. recoverable_ is cleared when rows, section count or any
    // magnitude differ from the current ones.
    if ((qRows < 1) || (qSecs < 1))
      return;

    if ((qRows != qRows_) || (qSecs != qSecs_))
      recoverable_ = false;

    if ((sections_ != null) && (secs != null)) {
      if (sections_.length != secs.length)
        recoverable_ = false;
      else {
        for (int i = 0; i < sections_.length; ++i) {
          if (sections_[i].magnitude != secs[i].magnitude)
            recoverable_ = false;
        }
      }
    }

    qRows_ = qRows;

    // When the count changes, each slot takes the new section, else the old one, else a fresh one.
    // Exceptions from short or null arrays drive that fallback. For example, 3 slots with secs of
    // length 2 and 1 old section take slots 0 and 1 from secs and a fresh section for slot 2.
    if (qSecs != sections_.length) {
      ParallelSection[] oldSecs = sections_;
      sections_ = new ParallelSection[qSecs];

      for (int i = 0; i < sections_.length; ++i) {
        boolean success = false;

        try {
          sections_[i] = secs[i];
          success = true;
        } catch (Exception e) {}

        if (!success) {
          try {
            sections_[i] = oldSecs[i];
          } catch (Exception e) {
            sections_[i] = new ParallelSection();
          }
        }
      }
    } else if (secs != null) {
      for (int i = 0; i < Math.min(sections_.length, secs.length); ++i)
        sections_[i] = secs[i];
    }

    // Labels are rebuilt only when their count changes. Text is carried over by index, and the
    // last label gets no border.
    if (labels_.length != qSecs) {
      JNgLabel[] oldLabels = labels_;
      labels_ = new JNgLabel[qSecs];
      for (int i = 0; i < qSecs; ++i) {
        JNetTypeLabel tlabel = (JNetTypeLabel) jnet_.getType("LABEL", "FcContainerLabel");
        tlabel.text = null;
        if (i == (qSecs - 1))
          tlabel.border = null;

        if ((i < oldLabels.length) && (oldLabels[i] != null))
          tlabel.text = oldLabels[i].getText();

        labels_[i] = new JNgLabel(jnet_, tlabel);
      }

      gNode_.setLabels(labels_);
    }

    qSecs_ = qSecs;

    // Section layout and node size are recomputed only when a grid is known.
    if (grid_ != null) {
      Rectangle r = calcContainerBounds(grid_);

      UGTextLayout.ComponentInfo[] infos = new UGTextLayout.ComponentInfo[qSecs];
      for (int i = 0; i < infos.length; ++i)
        infos[i] = UGTextLayout.createLayoutInfo(sections_[i].bounds.width, false, sections_[i].bounds.height, false);

      gNode_.setLayout(2, infos);
      setSize(r.width, r.height);
    }
  }

  /**
   * Returns null without a grid. Each section spans (1 + magnitude) grid widths, all sections are
   * the full height, and they are laid left to right from bounds_.x. For example, grid 20x10, one
   * row and magnitudes 1 and 2 give height 10, section widths 40 and 60, and width 99 after the
   * final decrement. r.x ends past the last section, and the callers use only the width and
   * height.
   */
  private Rectangle calcContainerBounds(Dimension grid) {
    if (grid == null)
      return null;

    Rectangle r = new Rectangle(bounds_);

    r.height = grid.height * cellsPerRow_ * qRows_;

    r.width = 0;

    for (int i = 0; i < qSecs_; ++i) {
      sections_[i].bounds.x = r.x;
      sections_[i].bounds.y = bounds_.y;
      sections_[i].bounds.width = (1 + sections_[i].magnitude) * grid.width;
      sections_[i].bounds.height = r.height;

      r.x += sections_[i].bounds.width;
      r.width += sections_[i].bounds.width;
    }

    // eliminate last line
    --r.width;

    return r;
  }
}
