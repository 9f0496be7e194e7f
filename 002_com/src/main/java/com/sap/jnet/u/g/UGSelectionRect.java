package com.sap.jnet.u.g;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class UGSelectionRect extends UGObject {

  ///////////////////////////////////////////////////////////////////////
  
  public final static class Default {
    public final static int THICKNESS = 2;
    public final static Color CLR_LINE = Color.black;
    public final static Color CLR_BACK = Color.white;
  }

  ///////////////////////////////////////////////////////////////////////
  
  /** start point of dragging */
  private Point ptStart_;
  /** the panel to use for drawing while dragging */
  protected JPanel pRect_;

  /** Constructor */
  public UGSelectionRect (JComponent comp, Color clrStripes, Color clrLine, int iThickness) {
    // Without a component there is no panel, so the drag falls back to XOR drawing on the passed
    // Graphics.
    super ();
    comp_ = comp;
    align_h_ = 0;
    align_v_ = 3;
    if (comp_!=null) {
      pRect_ = new JPanel ();
      pRect_.setOpaque (false);
      pRect_.setVisible (false);
      if (clrLine==null)
        clrLine = Color.black;
      // Stripes select a hatched matte border built from the line color; with no stripes the
      // border is a plain line.
      if (clrStripes==null)
        pRect_.setBorder (BorderFactory.createLineBorder (clrLine, iThickness));
      else {
        ImageIcon bg = new ImageIcon (UG.createHatchedImage (comp, clrStripes, clrLine));
        pRect_.setBorder (BorderFactory.createMatteBorder (iThickness,iThickness,iThickness,iThickness, bg));
      }
    }
  }

  /** Constructor, without stripes */
  public UGSelectionRect (JComponent comp, Color clrLine, int iThickness) {
    this (comp, /*clrStripes*/null, clrLine, iThickness);
  }

  /** Constructor, with default thickness THICKNESS */
  public UGSelectionRect (JComponent comp, Color clrLine) {
    this (comp, /*clrStripes*/null, clrLine, Default.THICKNESS);
  }

  /** Constructor, with default thickness THICKNESS and the tree selection border color */
  public UGSelectionRect (JComponent comp) {
    this (comp, /*clrStripes*/null, UIManager.getColor("Tree.selectionBorderColor"), Default.THICKNESS);
  }

  /** Constructor, with default thickness THICKNESS, the tree selection border color and no comp at construction time */
  public UGSelectionRect () {
    this (/*comp*/null);
  }

  // draw first rect
  public void drawStart (Graphics g, int x, int y) {
    ptStart_ = new Point(x,y);
    setPos (x, y);
    // Start with an empty rectangle so the first XOR erase in drawRect draws nothing visible.
    Dimension dim = dim_;
    dim.height = dim.width = 0;
    // if using panel
    if (pRect_!=null) {
      pRect_.setVisible (true);
      // The panel is only attached while dragging; drawEnd removes it again.
      comp_.add (pRect_);
      drawPanel (ptStart_);
    }
  }

  // calculate bounds of two Points
  private Rectangle calcNewBounds (Point pt) {
    // The union of two zero-size rectangles at the start and current point gives a normalized box
    // for any drag direction, e.g. start (50,40) to (10,20) yields x=10, y=20, w=40, h=20.
    Rectangle rcBounds = (new Rectangle (ptStart_)).union (new Rectangle (pt));
    pos_.x = rcBounds.x;
    pos_.y = rcBounds.y;
    dim_.width = rcBounds.width;
    dim_.height = rcBounds.height;
    return rcBounds;
  }

  // draw defined JPanel
  private void drawPanel (Point pt) {
    Rectangle rcOld = pRect_.getBounds ();
    // draw rect
    pRect_.setBounds (calcNewBounds (pt));
    // make sure, JPanel is really repainted
    comp_.repaint ();
  }

  // draw XOR-ed rect
  private void drawRect (Graphics g, int x, int y, boolean bShow) {
    // set XOR mode
    g.setXORMode (Color.white);
    // erase previous rect
    g.drawRect (pos_.x, pos_.y, dim_.width, dim_.height);
    // calc bounds
    calcNewBounds (new Point (x,y));
    // draw if shown
    if (bShow)
      g.drawRect (pos_.x, pos_.y, dim_.width, dim_.height);
  }

  // draw next rect
  public void draw (Graphics g, int x, int y) {
    // if using panel
    if (pRect_!=null)
      drawPanel (new Point (x,y));
    else
      drawRect (g, x, y, /*bShow*/true);
  }

  // draw last rect
  public void drawEnd (Graphics g, int x, int y) {
    // if using panel
    if (pRect_!=null) {
      // erase previous rect
      comp_.remove (pRect_);
      // make sure, JPanel is really repainted
      comp_.repaint ();
      // The panel is kept hidden for later drags on this instance.
      pRect_.setVisible (false);
    }
    else
      drawRect (g, x, y, /*bShow*/false);
  }

}
