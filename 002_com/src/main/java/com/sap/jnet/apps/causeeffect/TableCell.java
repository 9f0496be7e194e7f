/*
 * Draws one table cell as a graph node: for each objective in its grid row it stacks a root label
 * and then one label per measure, and in the tree column it adds one arrow decoration per
 * objective. The constructor builds these labels and registers the cell with its grid row and
 * column. Clicking an arrow flips that objective's expanded state, and then every cell of the row
 * recomputes its label positions and height so the row stays aligned. calcLabels is called
 * directly with resizing, and from the layouter without it.
 */
package com.sap.jnet.apps.causeeffect;

import com.sap.jnet.glib.JNgLabel;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.types.JNetTypeColor;
import com.sap.jnet.types.JNetTypeLabel;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.g.UGContainer;
import com.sap.jnet.u.g.UGLabel;
import com.sap.jnet.u.g.UGLayouter;
import com.sap.jnet.u.g.UGObject;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Dimension;
import java.awt.Image;
import java.util.Locale;
import java.util.Vector;


class TableCell
  extends JNetNodePic
{

  private JNetGraphPic  graph_;
  private int           iRow_;
  private JNetGraphPic.TableColumn  tc_;


  public TableCell(JNetGraph parent, JNetTypeNode tpNode, int iRow, JNetGraphPic.TableColumn tc)
  {
    super(parent, tpNode);
    // A column "NAME" at row 3 yields the ID "TC-NAME.3".
    setID("TC-"+tc.getID()+"."+iRow);
    setSelectionDeco(false);
    // graph_, iRow_ and tc_ must be set, and the width taken from the column, before createLabels,
    // because label creation and calcLabels read the grid, the column and bounds_.width.
    graph_ = (JNetGraphPic) parent_;
    iRow_  = iRow;
    tc_    = tc;
    setWidth(tc_.getWidth());
    createLabels();
    ((JNetGraphPic)parent).grid_.rows[iRow].addNode(this);
    ((JNetGraphPic)parent).grid_.cols[tc.getIndex()].addNode(this);
  }



  /**
   * Decoration i belongs to objective i, because createLabels builds one decoration per objective
   * in the same order. Only tree-column cells have decorations, so only they react. The method
   * always returns -1: the click toggles state but never reports a selected label.
   */
  public int getSelectableLabel(int xAbs, int yAbs)
  {
    UGObject[] decos = gNode_.getDecos();
    if(decos != null)
      for(int i = 0; i < decos.length; i++)
        if(decos[i].getBounds().contains(xAbs,yAbs)) {
          Objective[]  objectives = graph_.grid_.rows[iRow_].getObjectives();
          objectives[i].setExpanded(!objectives[i].isExpanded());
          TableCell[] tcs = graph_.grid_.rows[iRow_].getTableCells();
          // Every cell in the row is recalculated and resized, not just this one, so all cells of
          // the row keep the same height.
          for(int j = 0; j < tcs.length; j++)
            tcs[j].calcLabels(true);

          // The row resizer is consulted only when the objective has just been expanded, that is,
          // when the row grows.
          if(objectives[i].isExpanded())
            graph_.grid_.rows[iRow_].resizer.checkPotentialMove();
          graph_.repaintAll();
        }
    return(-1);
  }



  /**
   * This is the vertical step per label line. It is shared by all cells, starts at 21, and is
   * replaced by the label type's height plus 1 on the first createLabel call.
   */
  private static int                HT_ROW        = 14 + 7;
  private static JNetTypeLabel      tpLabel_      = null;
  private static Image              imgCollapsed_ = null;
  private static Image              imgExpanded_;

  private static final int INDENT_LEVEL = 20;


  /**
   * Text comes from the element attribute named by the lowercased column ID. A root label in the
   * tree column uses the objective's first label instead, and a missing attribute becomes a single
   * space. In the tree column, root labels are indented 20 and measure labels 40, which leaves the
   * first 20 pixels free for the arrow.
   */
  private JNgLabel createLabel(boolean bRoot, UDOMElement element, Objective objective)
  {
    if(tpLabel_ == null) {
      tpLabel_ = (JNetTypeLabel) jnet_.getType(8, "CELabel.TableCell");
      HT_ROW = tpLabel_.size.height + 1;
    }

    JNgLabel jnglabel = new JNgLabel(jnet_, tpLabel_);
    // Locale.ENGLISH keeps the lowercasing of the attribute name independent of the default
    // locale.
    String   colID    = tc_.getID().toLowerCase(Locale.ENGLISH);
    if(tc_.hasText()) {
      String txt = element.getAttribute(colID);
      if(bRoot && tc_.isTreeColumn()) txt = objective.getLabel(0);
      if(txt == null) txt = " ";
      jnglabel.setText(txt);
    }

    if(tc_.hasIcon()) {
      Image img = null;
      if(bRoot && tc_.isTreeColumn())
        img = objective.getIcon();
      else {
        String str = tc_.isTreeColumn() ? "icon" : colID;
        img   = graph_.getIconForColID(str, element.getAttribute(str));
      }
      if(img != null) jnglabel.setIcon(img, 3, 4);
    }

    jnglabel.setAlignment(tc_.getAlignment(), tpLabel_.valignText, false);
    if(tc_.isTreeColumn()) jnglabel.setSpaces(bRoot ? INDENT_LEVEL : INDENT_LEVEL*2, 0);
    return(jnglabel);
  }



  /**
   * Labels are stored as each objective's root followed by its measures. calcLabels walks labels_
   * with one running index in exactly this order.
   */
  private void createLabels()
  {
    Objective[] objectives = graph_.grid_.rows[iRow_].getObjectives();
    Vector      vLabels    = new Vector();

    for(int i = 0; i < objectives.length; i++) {
      vLabels.add(createLabel(true, objectives[i].getRoot(), objectives[i]));
      UDOMElement[] tms = objectives[i].getMeasures();
      if(tms != null)
        for(int j = 0; j < tms.length; j++) {
          JNgLabel jnglabel = createLabel(false, tms[j], objectives[i]);
          // Measure labels get the "CEColor.Table.L1" background, so they stand apart from root
          // labels.
          jnglabel.setBackground(JNetTypeColor.createObject((JNetTypeColor) jnet_.getType(1, "CEColor.Table.L1")));
          vLabels.add(jnglabel);
        }
    }

    labels_ = (JNgLabel[]) vLabels.toArray(new JNgLabel[vLabels.size()]);
    gNode_.setLabels(labels_);

    if(tc_.isTreeColumn()) {
      // Both arrow images are loaded once and shared by all cells.
      if(imgCollapsed_ == null) {
        imgCollapsed_ = jnet_.getImage("apps/causeeffect/tree-arrow-right.gif");
        imgExpanded_  = jnet_.getImage("apps/causeeffect/tree-arrow-down.gif");
      }
      UGLabel[] decos = new UGLabel[objectives.length];
      for(int i = 0; i < objectives.length; i++)
        decos[i] = new UGLabel(objectives[i].isExpanded() ? imgExpanded_ : imgCollapsed_);
      gNode_.setDecos(decos);
    }

    gNode_.setLayout(new Layouter(), null);
    calcLabels(true);
  }



  /**
   * When the container lays itself out, this only repositions the labels and leaves the node
   * height alone.
   */
  private class Layouter extends UGLayouter
  {
    public void layoutContainer(UGContainer parent)
    {
      calcLabels(false);
    }
  }



  /**
   * Root labels always advance yPos by HT_ROW. Measure labels advance it only when their objective
   * is expanded; collapsed measures are hidden and placed where the next line will go. Example
   * with HT_ROW 21: objective A is expanded with 2 measures and objective B is collapsed with 1
   * measure, so the height is 21+42+21 = 84.
   */
  void calcLabels(boolean bSizeGraphNode)
  {
    UGObject[]   decos      = gNode_.getDecos();
    Objective[]  objectives = graph_.grid_.rows[iRow_].getObjectives();
    gNode_.invalidate();
    int xPos = bounds_.x;
    int yPos = bounds_.y;

    for(int dp = 0, i = 0; i < objectives.length; i++) {
      boolean bExpanded = objectives[i].isExpanded();
      if(decos != null) {
        ((UGLabel)decos[i]).setIcon(bExpanded ? imgExpanded_ : imgCollapsed_);
        Dimension sz = decos[i].getInnerSize();
        // The arrow is centered in the indent and in its line, relative to the node's top. An
        // 8-pixel-wide icon gets x = (20-8)/2 = 6.
        int x = (INDENT_LEVEL - sz.width) / 2;
        int y = (yPos - bounds_.y) + (HT_ROW - sz.height) / 2;
        decos[i].setRelPos(x, y);
      }
      labels_[dp++].setBounds(xPos, yPos, bounds_.width, tpLabel_.size.height);
      yPos += HT_ROW;
      UDOMElement[] tms = objectives[i].getMeasures();
      if(tms != null)
        for(int j = 0; j < tms.length; j++) {
          labels_[dp].setVisible(bExpanded);
          labels_[dp++].setBounds(xPos, yPos, bounds_.width, tpLabel_.size.height);
          if(bExpanded) yPos += HT_ROW;
        }
    }

    if(bSizeGraphNode) setHeight(yPos - bounds_.y);
  }



}
