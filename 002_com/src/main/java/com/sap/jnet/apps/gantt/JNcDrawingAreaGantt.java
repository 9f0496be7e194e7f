/*
 * Maps the mouse position to a date in the status bar, and sizes, scales and resizes a drawing
 * area that shows a Gantt graph. The constructor calls initDrawingArea. That method stores the
 * mode and DOM element and adds the area as its own mouse motion listener, so both mouse callbacks
 * run outDate, which fetches the status label lazily. calcSize combines the graph size, the date
 * insets and the heights of the tables linked to this area. Dragging nodes past the left edge
 * rolls the window's start date, and edit mode changes are passed on to the areas given through
 * setPrimary.
 */
package com.sap.jnet.apps.gantt;

import com.sap.jgantt.JGanttEvent;
import com.sap.jgantt.clib.JNcTable;
import com.sap.jnet.JNet;
import com.sap.jnet.JNetEvent;
import com.sap.jnet.clib.JNcDrawingArea;
import com.sap.jnet.clib.JNcStatusBar;
import com.sap.jnet.clib.JNcStatusLabel;
import com.sap.jnet.graph.JNetGraphChangeListener;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.types.JNetTypeGraph;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Date;
import java.util.Vector;

/**
 * The concrete class <code>JNcDrawingAreaGantt</code> is used to derive the
 * GANTT version of the View decorator for JNet browser components.<br>
 * */
public class JNcDrawingAreaGantt extends JNcDrawingArea
                      implements MouseMotionListener
{
   /*** A Vector containing non Primary JNcDrawingAreaGantt's ***/
   private Vector vDAs_ = null;

   /*** The mode passed to initDrawingArea. ***/
   private int                mode_;
   /**
    * Kept, together with mode_, so the package-private copy constructor can build a new area with
    * the same settings.
    */
   private UDOMElement        de_;
   private Chart              chart_;
   /**
    * Graph shown before the latest setGraph call. setSize compares it with the current graph, so
    * swapping graphs triggers sizeChanged even when the dimensions stay the same.
    */
   private com.sap.jnet.graph.JNetGraphPic oldGraphPic_ = null; // for setSize() method
   /**
    * Both stay null until prepareStatusBar finds a status bar, so outDate tries again on each
    * mouse event.
    */
   private JNcStatusBar sb_ = null;
   private JNcStatusLabel sl_ = null;

   JNcDrawingAreaGantt(JNcDrawingAreaGantt da) { super(da.jnet_, da.mode_, da.win_, da.de_); }

   /**
    * Constructs an instance of <tt>JNcDrawingAreaGantt</tt>.
    */
   public JNcDrawingAreaGantt(JNet jnet, int mode, JNcAppWindow appWindow, UDOMElement de, Chart chart)
   {
      super(jnet);
      // calcSize, getMinimumWidth and getMinimumHeight never return less than this 10 by 10 size.
      dimInitial_.width = 10;
      dimInitial_.height = 10;
      resizePolHorz_ = 1;
      resizePolVert_ = 1;

      chart_ = chart;

      initDrawingArea(jnet, mode, appWindow, appWindow, appWindow, de);

      // Registers the area in the chart's components at (4, 0) only after initDrawingArea has run.
      chart_.components().set(4, 0, this);
   }

   protected void initDrawingArea(JNet jnet, int mode, JNcAppWindow creator,
                                  JNetGraphChangeListener gcl, JNetGraphChangeListener gcl2, UDOMElement de)
   {
      super.initDrawingArea(jnet, mode, creator, gcl, gcl2, de);

      mode_ = mode;
      de_ = de;

      addMouseMotionListener(this);
   }

   void setPrimary(Vector v) {
      vDAs_ = v;
   }

   // ---------- m o u s e  ---------------------------

   private void outDate(MouseEvent e)
   {
      com.sap.jnet.graph.JNetGraphPic gp = jnGraphPic_;
      // Without a graph there is no date scale to map x onto.
      if (gp == null) return;

      if (sl_ == null) prepareStatusBar();
      if (sl_ != null) {
         Dates dates = ((JNetGraphPic.Gantt)gp).getDates();
         Date d = dates.getDateForX(e.getPoint().x);
         // A null date leaves the label showing its previous value.
         if (d != null)
            sl_.setValue(dates.unparseDate(d, sl_.getFormat()));
      }
   } // outDate

   /**
    * Invoked when a mouse button is pressed on a component and then dragged.
    */
   public void mouseDragged(MouseEvent e)
   {
      outDate(e);
   }

   /**
    * Invoked when the mouse has been moved on a component (with no buttons down).
    */
   public void mouseMoved(MouseEvent e)
   {
      outDate(e);
   }
   // ------------- setGraph ---------------------------

  public void setGraph(com.sap.jnet.graph.JNetGraphPic graphPic)
   {
   }

  void setGraph(JNetGraphPic.Gantt gpp)
   {
      // A null graph keeps the previous chart.
      if (gpp != null) chart_ = gpp.getChart();
      // Read before super.setGraph replaces jnGraphPic_.
      oldGraphPic_ = jnGraphPic_;
      super.setGraph(gpp);
   }

  protected java.awt.Dimension calcSize()
  {
    Dimension d = getGraphPic().getSize(false, false);
    // This case is only traced; the size is still computed from the zero width.
    if ((d.width == 0) && (d.height > 0)) {
      if (jnet_.getTraceLevel() > 0)
        UTrace.out.println("*** non-empty GANTT with zero width; endDate missing?");
    }

    Insets i = chart_.getGraph().getDates().getInsets();
    // With insets present, the size is read again with the second flag true and widened. For
    // example, width 600 with left 20 and right 30 gives 650.
    if (i != null) {
      d = getGraphPic().getSize(false, true);
      d.width += i.left + i.right;
    }

    // take the height of the associated tables into account
    JNcTable[] a = ((JNcAppWindow)win_).getTablesForDA(this);
    if (a != null) {
      int th;
      for (int i2=0; i2<a.length; i2++) {
        th = a[i2].getTableHeight(false);
        // A table reporting no height falls back to its preferred height. For example, graph
        // height 200 with tables of 150 and 320 gives 320.
        if (th <= 0) th = a[i2].getTable().getPreferredSize().height;
        d.height = Math.max(d.height, th);
      }
    }

    // Clamps to the initial size, so a zero width becomes 10.
    return new Dimension(Math.max(dimInitial_.width, d.width), Math.max(dimInitial_.height, d.height));
  }

  public int getMinimumWidth()
  {
    return Math.max(getVisibleRect().width, dimInitial_.width);
  }

  public int getMinimumHeight()
  {
    return Math.max(getVisibleRect().height, dimInitial_.height);
  }

  protected int getResizeByDrag(JNetNodePic np, boolean b)
  {
    int dx=0;
    // Only when b is false and the node lies left of the origin. For x = -40 the start date rolls
    // by 40 and 40 is returned; otherwise the result is 0.
    if (!b && ((dx=(-np.getBounds().x)) >0))
      ((JNcAppWindow)win_).rollStartDate(dx);
    return dx;
  }

  protected void dragEnded()
  {
    // The constructor sets the horizontal policy to 1.
    if (!JNcDrawingArea.ResizePolicy.byDrag(resizePolHorz_)) return;

    Rectangle r = jnGraphPic_.getBounds();
    // If the graph moved left of the origin, the start date rolls by the overshoot. Otherwise the
    // preferred width grows to reach the right edge, so x 100 with width 500 gives at least 600.
    if (r.x < 0) {
      ((JNcAppWindow)win_).rollStartDate(-r.x);
      ((JNetGraphPic.Gantt)jnGraphPic_).sizeChanged(true);
    }
    else {
      Dimension d = getPreferredSize();
      d.width = Math.max(d.width, r.x + r.width);
      setPreferredSize(d);
      revalidate();
    }
  }

  public void setView()
  {
    JNetTypeGraph tgv = (JNetTypeGraph)jnGraphPic_.getType(false);
    if (tgv == null) return;

    JNetTypeGraph.View jnv = tgv.view;
    if (jnv == null) return;

    // A negative scale means fit to view within the min and max.
    if (jnv.scale < 0.) setScaleToFit(jnv.scaleMin, jnv.scaleMax, null);
    else setScale(jnv.scale, jnv.scaleMin, jnv.scaleMax);

    if (jnv.viewpos != null)
      setViewPosition(jnv.viewpos.x, jnv.viewpos.y);
  }

  public void setSize(Dimension d) {
    Dimension oldD = getSize();
    boolean bDimChanged = (oldD.width != d.width || oldD.height != d.height);
    super.setSize(d);
    // Skips the work when there is no graph, or when neither the size nor the graph has changed.
    if (null == jnGraphPic_ || !bDimChanged && U.equals(oldGraphPic_, jnGraphPic_))
      return;

    getGraphPic().sizeChanged();
  } // setSize

  void recalcWidth() {
    Dimension size = getSize();
    // The width follows the length of the date scale; the height is kept.
    int w = chart_.getGraph().getDates().getScaleLength();
    size.width = w;
    setSize(size);
    setPreferredSize(size);
    revalidate();
  }

  // ---------- edit mode ---------------------------

  // passes the edit mode on to the other drawing areas (index 0 is skipped)
  public void setEditMode(int mode)
  {
    super.setEditMode(mode);
    if (vDAs_ != null) {
      for (int i = 1; i < vDAs_.size(); i++) {
        JNcDrawingAreaGantt da = (JNcDrawingAreaGantt)vDAs_.get(i);
        // The equals check stops this area from calling itself again.
        if (da != null && !equals(da))
          da.setEditMode(mode);
      }
    }
  }

  protected JNetEvent createRectSelEvent(Rectangle rct)
  {
    return new JGanttEvent(jnet_, JNetEvent.RECTANGLE_SELECTED, chart_, null, new Object[]{rct});
  }

  /** prop sendScrollRequests up down */
  private boolean sendScrollRequestsUp_ = false;
  private boolean sendScrollRequestsDown_ = false;

  public boolean sendScrollRequests(boolean up)
  {
    return up ? sendScrollRequestsUp_ : sendScrollRequestsDown_;
  }
  
  protected void fromDOMElement_Mode() {
    super.fromDOMElement_Mode();
    UDOMElement uCh = null;
    UDOMElement[] a = jnet_.getData().getDOMElements(2,true);
    if (a != null) {
      for (int i = 0; i < a.length; i++) {
        if (a[i] != null && null != (uCh = a[i].getChild("Mode"))) {
          // The current flag serves as the default, so a missing attribute keeps the earlier value
          // and later Mode elements override earlier ones.
          sendScrollRequestsUp_ = UDOM.getAttributeBoolean(uCh.getChild("ScrollRequestPolicy"), "up", sendScrollRequestsUp_);
          sendScrollRequestsDown_ = UDOM.getAttributeBoolean(uCh.getChild("ScrollRequestPolicy"), "down", sendScrollRequestsDown_);
          // This can register once for each matching element.
          if (sendScrollRequestsUp_ || sendScrollRequestsDown_)
            jnet_.getEventManager().registerEvents("Java", JNetEvent.getIDAsString(JNetEvent.SCROLL_REQUEST));
        } else continue;
      }
    }
  }

  public JNetGraphPic.Gantt getGraphPic()
  {
     return (JNetGraphPic.Gantt)jnGraphPic_;
  }
  
  private void prepareStatusBar()
  {
    if (null != win_) sb_ = ((JNcAppWindow)win_).getStatusBar();
    if (null == sb_) return;
    sl_ = sb_.getLabel(5);
    
    // The status bar receives the area's size converted by toLogical.
    sb_.setModelSize (toLogical(getSize()));
  } // prepareStatusBar

  /** 
   * @return Array with all Siblings
   * 
   */
  private JNcDrawingAreaGantt[] getSiblings() {
    JNcDrawingAreaGantt[] a = ((JNcAppWindow)win_).getDrawingAreas();
    int i, hs = hashCode(); 
    for (i=0; i < a.length; i++) {
       if (hs == a[i].hashCode())
          break;
    }
    return (JNcDrawingAreaGantt[])U.compressArray(a, i);
  } // getSiblings

} // JNcDrawingAreaGantt
