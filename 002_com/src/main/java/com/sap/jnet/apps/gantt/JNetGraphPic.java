/*
 * Builds and maintains a Gantt view made of one or more charts, each drawn by an inner Gantt graph
 * that shares this object's Dates and row list. fromDOMElement reads the whole model: graph type,
 * row IDs, dates, view position, charts and print settings. insertDOMElement merges later deltas
 * and uses a ChangeTracker bit set to decide which charts, curves and drawing areas must be
 * rebuilt. Print bounds are kept per side for preview and printing, invalidated by graph events
 * and resolved lazily when a Gantt asks for its print size. Each Gantt also owns calendar grid
 * boxes (GridNode), cached in GridBoxes and rebuilt on resize, whose refresh timers register here
 * so destroy can cancel them.
 */
package com.sap.jnet.apps.gantt;

import com.sap.jgantt.JGanttEvent;
import com.sap.jgantt.types.JNetTypeNodeGantt;
import com.sap.jnet.JNet;
import com.sap.jnet.JNetError;
import com.sap.jnet.JNetException;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetGraph;
import com.sap.jnet.graph.JNetGraphChangeEvent;
import com.sap.jnet.graph.JNetGraphComponent;
import com.sap.jnet.graph.JNetGraphShape;
import com.sap.jnet.graph.JNetNode;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.types.JNetType;
import com.sap.jnet.types.JNetTypeCurve;
import com.sap.jnet.types.JNetTypeGraph;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UArray;
import com.sap.jnet.u.UDates;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.g.UG;
import com.sap.jnet.u.g.UGCurve;
import com.sap.jnet.u.g.UGDraggable;
import com.sap.jnet.u.g.UGMultiLevelTimeScale;
import com.sap.jnet.u.g.UGObject;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.swing.SwingUtilities;

public class JNetGraphPic extends com.sap.jnet.graph.JNetGraphPic
{
  /**
   * Shared time axis. Each Gantt copies this reference when it is constructed, so a Gantt built
   * while this is still null keeps null.
   */
  protected Dates dates_ = null;
  private Chart charts_[] = null;
  /**
   * Row IDs in insertion order; insertDOMElement rejects any ID already present here.
   */
  private Vector vRows_ = new Vector();
  /**
   * View position held as a date rather than pixels, so it can be mapped again after the time
   * scale changes. Gantt.setViewposFromDOM turns it into an x offset.
   */
  private Date dtViewPos_ = null;
  /**
   * Set from halign=CENTER. Gantt.setViewposFromDOM clears it once the visible width is known and
   * half of it has been subtracted.
   */
  private boolean viewposCentered_ = false;
  /**
   * Written by Gantt.fromDOMElementInChart from the supportExternalNodes attribute, and read by
   * every Gantt through outerPic_.
   */
  private boolean supportExternalNodes_ = false;
  /**
   * Timers of GridNodes that have a refresh rate; the list is created on first registerTimer and
   * cancelled by destroy.
   */
  private ArrayList alTimers_ = null;
  /**
   * When true, insertDOMElement and Gantt.createGridNodes log each step's timing through a JNet
   * profiler.
   */
  private boolean PROFILE = false;
  // print bound modes: 0 = DRAWING_PANE, 1 = CURRENT_DATA, 2 = CURRENT_VIEW, 3 = value, 4 = date, 5 = row
  // bound index: 0 = top, 1 = right, 2 = bottom, 3 = left
  private PrintBound printBounds_[][] = { 
    { new PrintBound( 1), new PrintBound( 1),
      new PrintBound( 1), new PrintBound( 1)  },
    { new PrintBound( 1), new PrintBound( 2),
      new PrintBound( 1), new PrintBound( 2)  } };

  /**
   * Root window of the JNet instance, cast to the Gantt application window; used for repaints,
   * print drawing and the visible width of the drawing area.
   */
  JNcAppWindow win;

  /**
   * The root window must be a JNcAppWindow, otherwise the cast in this constructor throws
   * ClassCastException.
   */
  public JNetGraphPic( JNet jnet)
  {
    super( jnet);
    win = (JNcAppWindow)jnet.getRootWindow();
  }

  public void destroy()
  {
    if( jnet_.getTraceLevel() > 1)
      UTrace.out.println( "#-- "+ U.toString( this) +" --#");

    // The list is copied to an array and the field nulled before cancelling, so an unregisterTimer
    // call made during cancellation finds no list and does nothing.
    if( alTimers_ != null)
    {
      Timer[] t = (Timer[])alTimers_.toArray( new Timer[ alTimers_.size()]);
      alTimers_ = null;
      if( t != null)
        for( int i = 0; i < t.length; i++)
          t[i].cancel();
    }
  }

  /**
   * True only when the element's halign attribute equals CENTER exactly, case included; a null
   * element counts as not centered.
   */
  private boolean isVPCentered( UDOMElement node)
  {
    if( node != null)
    {
      String s = node.getAttribute( "halign");
      return "CENTER".equals( s);
    }
    else
      return false;
  }

  // ---------------------------------------------------------------------------------------------
  /**
  *  Returns the visible width of the drawing area.
  */
  // ---------------------------------------------------------------------------------------------
  int getDAVisibleWidth()
  {
    // Returns 0 when there is no window or no first drawing area; Gantt.setViewposFromDOM then
    // keeps the centered flag and tries again on a later call.
    if( win == null)
      return 0;
    JNcDrawingAreaGantt daGantt[] = win.getDrawingAreas();
    if( daGantt == null || daGantt.length <= 0 || daGantt[0] == null)
      return 0;

    // Only the first drawing area is measured, even in a multi-chart view.
    return daGantt[0].getVisibleRect().width;
  }


  private void readPrintBoundsFromGraphType()
  {
    // Without print settings in the graph type, the defaults from the field initializer stay in
    // place.
    if( typeGraph_ == null || typeGraph_.view == null || typeGraph_.view.print == null)
      return;

    // find print bounds settings - for preview and real printing
    for( int p = 0; p < 2; p++)
    {
      // p 0 fills the preview set and p 1 the printing set, matching the index U.booleanIndex
      // gives elsewhere.
      boolean isPrinting = true == (1 == p);
      // One bound per side in UG.D4 order (top, right, bottom, left), which is the index order the
      // mode switches in ensurePrintBounds assume.
      for( int i = 0; i < UG.D4.names.length; i++)
      {
        JNetTypeGraph.View.Print.Bounds.Bound bound = typeGraph_.view.print.getBound( i, isPrinting);
        printBounds_[p][i] = new PrintBound( bound.getMode());

        String s = bound.getValue();
        // The value string is converted according to the mode: an Integer for mode 3 with 0 as
        // default, a Date through dates_ for mode 4, and the raw row ID for mode 5. Other modes
        // ignore it. A fresh PrintBound starts invalid, so the next ensurePrintBounds call
        // recomputes this side.
        if( U.isString( s))
          switch( printBounds_[p][i].mode)
          {
            case 3:  // value
              printBounds_[p][i].explicit = new Integer( U.parseInt( s, 0));
              break;

            case 4:  // date
              // Needs dates_, which is why fromDOMElement calls this method last.
              printBounds_[p][i].explicit = dates_.parseDate( s);
              break;

            case 5:  // row
              printBounds_[p][i].explicit = s;  // store row ID
              break;
          }
      }
    }
  }


  /**
   * Called by GridNode when it starts a refresh timer, so destroy can cancel the timer later.
   */
  void registerTimer( Timer t)
  {
    if( alTimers_ == null)
      alTimers_ = new ArrayList( 10);
    alTimers_.add( t);
  }

  void unregisterTimer( Timer t)
  {
    // Removes a timer only while it is still listed; after destroy the list is null and the call
    // does nothing.
    if( alTimers_ != null && alTimers_.contains( t))
      alTimers_.remove( t);
  }

  public void fromDOMElement( UDOMElement node)
  {
    if( node == null)
      return;

    // The graph type is read from the same element and applied before rows, dates and charts are
    // read.
    JNetTypeGraph typeG = new JNetTypeGraph( true);
    typeG.fromDOMElement( node, true);
    setType( typeG);

    UDOMElement n = node.getChild( "rows");
    if( n != null)
    {
      // Rows without an id attribute are skipped.
      UDOMElement rows[] = n.getChildren( "row");
      for( int i = 0; i < rows.length; i++)
      {
        String s = rows[i].getAttribute( "id");
        if( U.isString( s))
          vRows_.add( s);
      }
    }

    // Dates must be read before the view position below, which is parsed through dates_.
    n = node.getChild( "dates");
    if( n != null)
      dates_ = new Dates( jnet_, this, n);

    n = node.getChild( "view");
    if( n != null)
    {
      // Only the viewpos child of view matters here. Its date is kept in dtViewPos_ until a Gantt
      // converts it to pixels.
      n = n.getChild( "viewpos");
      if( n != null)
      {
        dtViewPos_ = dates_.parseDate( n, "date");
        viewposCentered_ = isVPCentered( n);
      }
    }

    // One Chart per chart child, in document order; charts_ stays null when there are none.
    UDOMElement charts[] = node.getChildren( "chart");
    if( U.isNonEmptyArray( charts))
    {
      charts_ = new Chart[ charts.length];
      for( int i = 0; i < charts_.length; i++)
        charts_[i] = new Chart( this, charts[i]);
    }

    // Runs last so that date-valued print bounds can be parsed with dates_.
    readPrintBoundsFromGraphType();
  }


  public void insertDOMElement( UDOMElement node)
  {
    JNet.Profiler prof = null;
    if( PROFILE)
      prof = jnet_.createProfiler( "JNetGraphPic.insertDOMElement");

    // The first chart's drawing area supplies the current scroll position. Turning it into a date
    // keeps the same moment in view if this insert changes the time scale.
    JNcDrawingAreaGantt jncDA = (JNcDrawingAreaGantt)charts_[0].getGraph().getComponent();

  // keep date of current view position as reference
    if( jncDA != null)
      dtViewPos_ = dates_.getDateForX( jncDA.getViewPosition().x);
    if( PROFILE)
      prof.log( ".getDateForX()");

    // Collects what this delta changes. The later steps and the charts read it so that only the
    // affected parts are rebuilt.
    ChangeTracker changeTracker = new ChangeTracker();

    UDOMElement n = node.getChild( "rows");
    if( n != null)
    {
      UDOMElement rows[] = n.getChildren( "row");
      for( int i = 0; i < rows.length; i++)
      {
        String sId = rows[i].getAttribute( "id");
        // A duplicate aborts the insert with error 30, whether the ID was stored before or
        // appeared earlier in this same delta. IDs added before the duplicate stay in vRows_.
        if( vRows_.contains( sId))
          throw new JNetException( jnet_, (short)30, "Duplicate Row ID: "+ sId);

        vRows_.add( sId);
        changeTracker.setChanged( ChangeTracker.ROWS);
      }
    }
    if( PROFILE)
      prof.log( ".checkRows");

    // Dates may record its own changes in the tracker. A SECTIONS flag makes every chart update
    // below, even when the delta has no chart elements.
    dates_.insertDOMElement( node.getChild( "dates"), changeTracker);
    if( PROFILE)
      prof.log( ".dates_.insertDOMElement()");

    n = node.getChild( "view");
    if( n != null)
    {
      UDOMElement nodeVP = n.getChild( "viewpos");
      if( nodeVP != null)
      {
        Date dtPos = dates_.parseDate( nodeVP, "date");
        boolean vpc = isVPCentered( nodeVP);
        // VIEWPOS is flagged only when the date or the centering differs from the stored values.
        if( !U.equals( dtPos, dtViewPos_) || viewposCentered_ != vpc)
        {
          dtViewPos_ = dtPos;
          viewposCentered_ = vpc;
          changeTracker.setChanged( ChangeTracker.VIEWPOS);
        }
      }

      if( n.getChild( "print") != null)
      {
        // A print element reloads the graph type from the whole delta node and then re-reads the
        // print bounds, which resets their explicit values and their validity.
        typeGraph_.fromDOMElement( node, true);
        setType( typeGraph_);
        readPrintBoundsFromGraphType();
      }
    }
    if( PROFILE)
      prof.log( ".checkViewPos");

    UDOMElement charts[] = node.getChildren( "chart");
    // Charts are visited when sections changed or chart elements are present. Each entry of
    // charts_ is matched to a delta element by its id attribute.
    if( changeTracker.isChanged( ChangeTracker.SECTIONS) || null != charts)
    {
      for( int i = 0; i < charts_.length; i++)
      {
        UDOMElement cn = null;
        if( null != charts)
          for( int j = 0; j < charts.length; j++)
          {
            String sId = charts[j].getAttribute( "id");
            if( U.isString( sId) && sId.equals( charts_[i].getID()))
            {
              cn = charts[j];
              break;
            }
          }

        // The presence of node or edge children raises NODES or LINKS before the chart reads the
        // delta.
        if( cn != null)
        {
          if( cn.findChild( "node") != null)
            changeTracker.setChanged( ChangeTracker.NODES);
          if( cn.findChild( "edge") != null)
            changeTracker.setChanged( ChangeTracker.LINKS);
        }

        // A chart with no matching element still updates when sections changed; it then receives a
        // null element.
        if( cn != null || changeTracker.isChanged( ChangeTracker.SECTIONS))
          charts_[i].insertDOMElement( cn, changeTracker);

        if( PROFILE)
          prof.log( ".charts_["+ i +"].insertDOMElement()");
      }
    }

    // Drawing areas recompute their size only when rows, table, sections or nodes changed. Curves,
    // links, scales or view position alone do not trigger it.
    if( changeTracker.isChanged( ChangeTracker.ROWS) || changeTracker.isChanged( ChangeTracker.TABLE)
        || changeTracker.isChanged( ChangeTracker.SECTIONS) || changeTracker.isChanged( ChangeTracker.NODES))
    {
      for( int i = 0; i < charts_.length; i++)
      {
        jncDA = (JNcDrawingAreaGantt)charts_[i].getGraph().getComponent();
        if( jncDA != null)
          jncDA.recalcSize();
      }
    }

    // The window is repainted on every insert, whatever changed.
    win.repaintAll();
    if( PROFILE)
      prof.stop();
  }  // insertDOMElement()


  public boolean isViewposCentered()
  {
    return viewposCentered_;
  }

  public Dimension getSize( boolean p)
  {
    return null;
  }

  /**
   * Drawing is handed to the application window's print drawing; the boolean argument is not used.
   */
  public void draw( Graphics g, boolean p)
  {
    win.drawPrint( g, -1, true);
  }

  public Rectangle getBounds()
  {
    // The bounds start at the origin and take the window's print size.
    Dimension dim = win.getPrintSize( true);
    return new Rectangle( 0, 0, dim.width, dim.height);
  }

  String[] getRowIDs()
  {
    // Returns a new array in insertion order, so callers cannot change vRows_ through it.
    return (String[])vRows_.toArray( new String[ vRows_.size()]);
  }

  Chart[] getCharts()
  {
    return charts_;
  }

  Dates getDates()
  {
    return dates_;
  }

  /**
   * A null or empty ID selects the first chart. An unknown ID gives null, as does a missing or
   * empty chart array.
   */
  private Chart getChartForID( String id)
  {
    if( !U.isNonEmptyArray( charts_))
      return null;

    if( !U.isString( id))
      return charts_[0];

    for( int i = 0; i < charts_.length; i++)
      if( id.equals( charts_[i].getID()))
        return charts_[i];

    return null;
  }


  /**
   * Instantiates className reflectively through its public (JNetGraphPic, Chart) constructor.
   * Loading and lookup failures are only dumped to the trace, while exceptions thrown by the
   * constructor go to JNet's handler. Every failure returns null.
   */
  private Object createGraph_( String className, Chart chart)
  {
    if( !U.isString( className))
      return null;

    Object obj = null;
    try
    {
      Class constrargs[] = { JNetGraphPic.class, Chart.class };
      Constructor constructor = Class.forName( className).getConstructor( constrargs);
      obj = constructor.newInstance( new Object[] { this, chart });
      return obj;
    }
    catch( InstantiationException e) { UTrace.dump( e); }
    catch( ClassNotFoundException e) { UTrace.dump( e); }
    catch( IllegalAccessException e) { UTrace.dump( e); }
    catch( NoSuchMethodException e) { UTrace.dump( e); }
    catch( ClassFormatError e) { UTrace.dump( e); }
    catch( InvocationTargetException e) { jnet_.handleException( e.getTargetException()); }
    catch( Exception e) { jnet_.handleException( e); }

    return null;
  }


  Gantt createGraph( Chart chart)
  {
    Gantt graph = null;

    // A JNet property can name a Gantt subclass to use instead of the default. When the property
    // is unset or the class fails to load, a plain Gantt is built with this object as both outer
    // picture and parent.
    String className = jnet_.getProperty( "com.sap.jnet.apps.gantt.JNetGraphPic.Gantt");
    if( U.isString( className))
      graph = (Gantt)createGraph_( className, chart);
    if( graph == null)
      graph = new Gantt( this, this, chart);

    return graph;
  }


  /**
   * Returns the graph of the first chart whose graph resolves the ID, or null when none does.
   */
  Gantt getGraphForComponentID( String id)
  {
    for( int i = 0; i < charts_.length; i++)
    {
      Gantt g = charts_[i].getGraph();
      if( g.getObjectFromID( id) != null)
        return g;
    }
    return null;
  }


  /**
   * Traces the mode, explicit value and validity of the four sides of one set.
   */
  void dumpPrintBounds( boolean isPrinting)
  {
    // U.booleanIndex gives the set index; index 0 is printed as Preview.
    int p = U.booleanIndex( isPrinting);
    int b;
    UTrace.out.println( "...PBs-"+ (0 == p ? "Preview:" : "Print:"));
    for( b = 0; b < 4; b++)
      UTrace.out.println( "  ["+ UG.D4.names[b] +"]: mode="+ JNetTypeGraph.PrintBoundsMode.names[printBounds_[p][b].mode] +
          ", explicit="+ printBounds_[p][b].explicit +", valid="+ printBounds_[p][b].isValid);
  }

  void dumpPrintBounds()
  {
    dumpPrintBounds( false);
    dumpPrintBounds( true);
  }

  /**
   * Only CURRENT_DATA bounds depend on the data, so only they are invalidated. The event argument
   * is not inspected, and callers pass -1 for changes that are not events.
   */
  void invalidatePrintBounds( int event)
  {
    int p, b;

    for( p = 0; p < printBounds_.length; p++)
      for( b = 0; b < printBounds_[p].length; b++)
        if( 1 == printBounds_[p][b].mode)  // CURRENT_DATA
          printBounds_[p][b].isValid = false;
  }

  /**
   * Recomputes one set of print bounds unless all four sides are valid. A set with any
   * CURRENT_VIEW side never counts as valid, because those sides are left invalid below. Such a
   * set is therefore recomputed on every call, following the current scroll position.
   */
  void ensurePrintBounds( boolean isPrinting)
  {
    int p = U.booleanIndex( isPrinting);

    boolean allValid = true;
    for( int bi = 0; bi < printBounds_[p].length; bi++)
    {
      if( !printBounds_[p][bi].isValid)
      {
        allValid = false;
        break;
      }
    }

    if( allValid)
      return;

    ensurePrintBounds( printBounds_[p], isPrinting);

    for( int bi2 = 0; bi2 < printBounds_[p].length; bi2++)
    {
      if( 2 != printBounds_[p][bi2].mode)  // CURRENT_VIEW bounds stay invalid
        printBounds_[p][bi2].isValid = true;
    }
  }  // ensurePrintBounds( p)


  /**
   * Only a non-empty String is looked up as a row ID; null, other types or an empty string give
   * the default.
   */
  private int getYForRow( Chart chart, Object srcID, int defaultValue)
  {
    if( srcID == null)
      return defaultValue;
    else
      if( !( srcID instanceof String))
        return defaultValue;
      else
        if( ((String)srcID).length() == 0)
          return defaultValue;

    return chart.getYForRow( (String)srcID, defaultValue);
  }

  /**
   * Resolves one set of bounds into a rectangle in drawing-pane pixels and stores it in every
   * chart's graph. x and width are shared by all charts, while y and height are worked out per
   * chart, so each chart gets its own vertical range.
   */
  private void ensurePrintBounds( PrintBound bounds[], boolean isPrinting)
  {
    if( !jnet_.isInteractive())  // unsupported in non-interactive mode
    {
      if( 2 == bounds[3].mode)
        bounds[3].mode = 1;  // replace, but silently
      if( 2 == bounds[1].mode)
        bounds[1].mode = 1;
    }

    // pb starts at 0,0 with zero size. A side whose mode has no case in a switch keeps that value
    // until the CURRENT_DATA block below.
    Rectangle pb = new Rectangle();
    int right = 0, b;

    switch( bounds[3].mode)  // left
    {
      case 0:  // DRAWING_PANE
        pb.x = 0;
        break;

      case 2:  // CURRENT_VIEW
        // CURRENT_VIEW reads the scroll position of the first chart's drawing area.
        pb.x = ((JNcDrawingAreaGantt)charts_[0].getGraph().getComponent()).getViewPosition().x;
        break;

      case 3:  // value
        pb.x = ((Integer)bounds[3].explicit).intValue();
        break;

      case 4:  // date
        pb.x = dates_.getXForDate( (Date)bounds[3].explicit);
        break;
    }

    switch( bounds[1].mode)  // right
    {
      case 0:  // DRAWING_PANE
        right = dates_.getXForDate( dates_.getEndDate());  // total drawing pane width
        break;

      case 2:  // CURRENT_VIEW
        right = ((JNcDrawingAreaGantt)charts_[0].getGraph().getComponent()).getViewPosition().x
              + ((JNcDrawingAreaGantt)charts_[0].getGraph().getComponent()).getViewSize().width; // right edge of current view
        break;

      case 3:  // value
        right = ((Integer)bounds[1].explicit).intValue();
        break;

      case 4:  // date
        right = dates_.getXForDate( (Date)bounds[1].explicit);
        break;
    }

    // CURRENT_DATA on the left or right replaces that side with the edge of the time span covered
    // by data.
    if( 1 == bounds[3].mode || 1 == bounds[1].mode)  // CURRENT_DATA
    {
      /* *** x-axis is in time; not pixels *** */

      if( dates_.getInsets() != null)  // custom border handling?
      {
        // With custom insets, the data span is taken as the whole drawing area width.
        if( 1 == bounds[3].mode)
          pb.x = 0;
        if( 1 == bounds[1].mode)
          right = ((JNcDrawingAreaGantt)charts_[0].getGraph().getComponent()).getWidth();
      }
      else
      {
        Date edTmp = null, ed = null;
        Date stTmp = null, st = null;

        // Across all charts, the earliest start and the latest end of the visible Gantt nodes are
        // taken; hidden nodes do not count.
        for( int ci = 0; ci < charts_.length; ci++)
        {
          Gantt graph = charts_[ci].getGraph();

          if( 1 == bounds[3].mode)
          {
            stTmp = graph.getEarliest( false);
            if( stTmp != null && (null == st || stTmp.getTime() < st.getTime()))
              st = stTmp;
          }

          if( 1 == bounds[1].mode)
          {
            edTmp = graph.getLatest( false);
            if( edTmp != null && (null == ed || edTmp.getTime() > ed.getTime()))
              ed = edTmp;
          }
        }

        // With no dated node, the pixel edge already resolved is turned back into a date. Example:
        // with no data and both sides CURRENT_DATA, st and ed are both the date at x 0, so no
        // rounding happens. right then becomes 0, and the width fallback below spans the whole
        // drawing pane.
        if( null == st)
          st = dates_.getDateForX( pb.x);
        if( null == ed)
          ed = dates_.getDateForX( right);

        // Rounding happens only for a real span. UDates.roundDates is told which of the two dates
        // belong to CURRENT_DATA sides.
        if( st.before( ed))
          UDates.roundDates( getDates().getCalendar(), st, 1 == bounds[3].mode,
                   ed, 1 == bounds[1].mode);

        // Results are clamped to the pane: the left edge to at least 0, the right edge to at most
        // the scale length.
        if( 1 == bounds[3].mode)
          pb.x = Math.max( 0, dates_.getXForDate( st));

        if( 1 == bounds[1].mode)
          right = Math.min( dates_.getScaleLength(), dates_.getXForDate( ed));
      }
    }

    // The right edge is resolved a second time. CURRENT_DATA has no case here, so the value
    // computed above is kept for that mode.
    switch( bounds[1].mode)  // right
    {
      case 0:  // DRAWING_PANE
        right = dates_.getXForDate( dates_.getEndDate());  // total drawing pane width
        break;

      case 2:  // CURRENT_VIEW
        right = ((JNcDrawingAreaGantt)charts_[0].getGraph().getComponent()).getViewPosition().x
              + ((JNcDrawingAreaGantt)charts_[0].getGraph().getComponent()).getViewSize().width; // right edge of current view
        break;

      case 3:  // value
        right = ((Integer)bounds[1].explicit).intValue();
        break;
    
      case 4:  // date
        right = dates_.getXForDate( (Date)bounds[1].explicit);
        break;
    }  // switch( RIGHT)

    // left>=right?
    if( right > 0 && right > pb.x)
      pb.width = right - pb.x;

    // apparently ended up with bad end margin; assume "DRAWING_PANE" for now
    if( pb.width <= 0)
    {
      // Fallback: the width runs to the x of the end date, as DRAWING_PANE would give; e.g. a left
      // edge at 200 with the end at 1500 gives 1300.
      pb.width = dates_.getXForDate( dates_.getEndDate()) - pb.x;
      UTrace.out.println( "*** unable to set right print border (mode="+ bounds[1].mode +"). Assuming mode 'DRAWING_PANE'...");
    }  // pb.width <= 0


    // Vertical bounds depend on each chart's own rows and drawing area, so they are resolved
    // inside this per-chart loop.
    for( b = 0; b < charts_.length; b++)
    {
      Gantt graph = charts_[b].getGraph();

      switch( bounds[0].mode)  // top
      {
        case 0:  // DRAWING_PANE
        // Data always starts at the top of the chart, so CURRENT_DATA uses 0 like DRAWING_PANE.
        case 1:  // CURRENT_DATA
          pb.y = 0;
          break;
  
        case 2:  // CURRENT_VIEW
          pb.y = ((JNcDrawingAreaGantt)charts_[b].getGraph().getComponent()).getViewPosition().y;
          break;
  
        case 3:  // value
          pb.y = ((Integer)bounds[0].explicit).intValue();
          break;

        case 5:  // row
          // Mode 5 takes the y of the named row in this chart, or 0 when the row is unknown.
          pb.y = getYForRow( charts_[b], bounds[0].explicit, 0);
          break;

      }  // switch( TOP)

      switch( bounds[2].mode)  // bottom
      {
        case 0:  // DRAWING_PANE
          pb.height = ((JNcDrawingAreaGantt)charts_[b].getGraph().getComponent()).getHeight();
          break;
  
        case 1:  // CURRENT_DATA
          // Height is measured from pb.y, so a top at 40 with a content height of 300 gives 260.
          pb.height = charts_[b].getContentSize( false).height - pb.y;  // total VISIBLE data; w/o collapsed rows
          break;
  
        case 2:  // CURRENT_VIEW
          pb.height = ((JNcDrawingAreaGantt)charts_[b].getGraph().getComponent()).getViewSize().height;
          break;
  
        case 3:  // value
          // An explicit bottom value is an absolute y; the height is that value minus the top.
          pb.height = ((Integer)bounds[2].explicit).intValue() - pb.y;
          break;

        case 5:  // row
          // The bottom row is included, so its y plus its height marks the end. Example: a row at
          // y 100 with height 25 and top 0 gives height 125. A result of 0, from an unknown row or
          // a row at y 0, falls back to the full content height.
          int yEnd = getYForRow( charts_[b], bounds[2].explicit, 0);
          if( yEnd > 0)  // table may be empty
          {
            Chart.Row r = charts_[b].getRowForID( (String)bounds[2].explicit);
            if( r != null)
              yEnd += r.getHeight();
            else
              yEnd = 0;
          }

          if( yEnd == 0)
            yEnd = charts_[b].getContentSize( false).height;  // use all

          pb.height = yEnd - pb.y;
          break;

      }  // switch( BOTTOM)

      // seems to be bad start or end margin. Assume defaults
      if( pb.height <= 0)
      {
        // A non-positive height resets this chart to its full visible content, or to the view
        // height when the chart has no content.
        pb.y = 0;
        if( charts_[b].getContentSize( false).height > 0)
        {
          pb.height = charts_[b].getContentSize( false).height;
          UTrace.out.println( "*** Illegal values for vertical print boundaries in chart["+ b +"]; re-set to default (CURRENT_DATA) - height="+ pb.height);
        }
        else  // no content; use current view
        {
          pb.height = ((JNcDrawingAreaGantt)charts_[b].getGraph().getComponent()).getViewSize().height;
          UTrace.out.println( "*** Illegal values for vertical print boundaries in chart["+ b +"]; set to CURRENT_VIEW. height="+ pb.height);
        }
      }

      // Gantt.setPrintBounds copies the values into its own rectangle, which lets pb be reused for
      // the next chart.
      graph.setPrintBounds( pb, isPrinting);
    }

    // base height on first chart found if this is a multi-chart Gantt
    if( pb.height <= 0)
    {
      pb.y = 0;
      pb.height = charts_[0].getContentSize( false).height;
      UTrace.out.println( "*** Illegal values for vertical print boundaries; re-set to default (CURRENT_DATA) - height="+ pb.height);
    }
  }  // ensurePrintBounds


  /**
   * One side of a print area. The mode uses the numbering listed at printBounds_. explicit holds
   * an Integer for mode 3, a Date for mode 4 and a row ID String for mode 5. isValid tells whether
   * the last computed rectangle still holds for this side.
   */
  private class PrintBound
  {
    int mode;
    Object explicit = null;  // explicit X,Y values
    boolean isValid = false;

    PrintBound( int _mode)
    {
      mode = _mode;
    }
  }

/* ##################################################################################################################################
   #- class ChangeTracker -----------------------------------------------------------------------------------------------------------#
   ################################################################################################################################## */
  static class ChangeTracker
  {
    /**
     * Flag indices into changed_, numbered 0 to 8; _LAST_ is their count and the upper limit for
     * toString.
     */
    public final static int ROWS      = 0;
    public final static int SECTIONS  = ROWS + 1;
    public final static int VIEWPOS   = SECTIONS + 1;
    public final static int TABLE     = VIEWPOS + 1;
    public final static int VERTSCALE = TABLE + 1;
    public final static int SCALES    = VERTSCALE + 1;
    public final static int NODES     = SCALES + 1;
    public final static int LINKS     = NODES + 1;
    public final static int CURVES    = LINKS + 1;
    public final static int _LAST_    = CURVES + 1;

    private BitSet changed_ = new BitSet( _LAST_);


    public void setChanged( int which)
    {
      changed_.set( which);
    }

    public boolean isChanged( int which)
    {
      return changed_.get( which);
    }

    /**
     * Lists the set flags by name; e.g. ROWS and NODES set give CT(ROWS,NODES). The length test
     * adds a comma only after the first name, since the prefix CT( alone is 3 characters.
     */
    public String toString()
    {
      String s = "CT(";

      for( int i = 0; i < _LAST_; i++)
        if( isChanged( i))
        {
          if( s.length() > 3)
            s += ',';
          switch( i)
          {
            case ROWS:      s += "ROWS";      break;
            case SECTIONS:  s += "SECTIONS";  break;
            case VIEWPOS:   s += "VIEWPOS";   break;
            case TABLE:     s += "TABLE";      break;
            case VERTSCALE: s += "VERTSCALE"; break;
            case SCALES:    s += "SCALES";    break;
            case NODES:     s += "NODES";     break;
            case LINKS:     s += "LINKS";     break;
            case CURVES:    s += "CURVES";    break;
          }
        }

      return s +")";
    }
  }




/* ##################################################################################################################################
   #- class Gantt -------------------------------------------------------------------------------------------------------------------#
   ################################################################################################################################## */
  public static class Gantt extends com.sap.jnet.graph.JNetGraphPic
  {
    /**
     * Chart this graph draws; rows, scales and calendar grids come from it.
     */
    private Chart chart_;
    /**
     * Same Dates object as the outer picture, copied from the parent in the constructor.
     */
    private Dates dates_;
    /**
     * Gantt nodes in insertion order. The array is seeded as JNetNodePicGantt[], so elementData
     * can be cast to that type in the loops below, which skip null slots.
     */
    UArray aNodesGantt_;
    /**
     * Union of the non-empty outer bounds of all Gantt nodes, rebuilt by calcBounds.
     */
    private Rectangle innerBounds_;
    /**
     * Print rectangles for preview (index 0) and printing (index 1), filled through setPrintBounds
     * by the outer ensurePrintBounds.
     */
    private Rectangle rPBs_[];
    /**
     * Curve objects shown by this graph's curve shapes; their y position is reset on every grid
     * rebuild.
     */
    private UGCurve curves_[];
    /**
     * Outer picture that holds the shared flags supportExternalNodes_ and PROFILE and measures the
     * drawing-area width.
     */
    private final JNetGraphPic outerPic_;


/* ##################################################################################################################################
   #- class GridBoxes ----------------------------------------------------------------------------------------------------------------#
   ################################################################################################################################## */
  private class GridBoxes
  {
    /**
     * Cache of grid boxes. Each time span maps to the IDs of the GridNodes created for it, and
     * qNodes_ counts every ID stored so getNodes can size its array.
     */
    private int qNodes_;
    private HashMap ht_;
    /**
     * Set once any grid is tied to rows, either by explicit row IDs or as row-bound lines.
     * Gantt.fireEvent uses it to decide whether a layout change needs a grid rebuild.
     */
    private boolean haveRowDependentGrids_;

    private GridBoxes()
    {
      qNodes_ = 0;
      ht_ = new HashMap();
      haveRowDependentGrids_ = false;
    }  // GridBoxes()

    private String getUIDForTimeSpan( Date start, Dates.CalendarItem ci, String rowIDs[])
    {
      // Key of a time span: the row IDs joined with commas, then the start in milliseconds and,
      // when the item has a duration or a repetition, an underscore with unit times value.
      // Example: no rows, start 5000, unit 2 and value 3 give 5000_6. A null item gives * and
      // ignores start.
      String id = "*";  // default place holder
      if( ci != null)
      {
        id = Long.toString( start.getTime());
        UDates.Value dur = ci.getDuration();
        if( dur == null)
          dur = ci.getRepetition();
        if( dur != null)
          id += "_"+ (dur.unit * dur.value);
      }

      String prefix = "";
      if( null != rowIDs)
        prefix = U.buildStringFromArray( rowIDs, ",");
      return prefix + id;
    }  // getUIDForTimeSpan()

    JNetNodePic[] getNodes()
    {
      JNetNodePic nodes[] = new JNetNodePic[ qNodes_];

      // Stored IDs are turned back into nodes. parseGraphComponents returns how many nodes it
      // wrote, which advances the insert index.
      Object keys[] = ht_.keySet().toArray();
      for( int i = 0, inx = 0; i < keys.length; i++)
      {
        String gvals[] = (String[])ht_.get( keys[i]);
        inx += parseGraphComponents( gvals, nodes, inx);
      }

      return nodes;
    }

    JNetNodePic[] getNodes( Date start, Dates.CalendarItem ci, String rowIDs[])
    {
      // Null when nothing has been cached for this span yet, which tells the callers to create the
      // nodes.
      String gvals[] = (String[])ht_.get( getUIDForTimeSpan( start, ci, rowIDs));
      if( gvals == null)
        return null;

      return (JNetNodePic[])parseGraphComponents( gvals, JNetNodePic.class);
    }

    void putNodes( Date start, Dates.CalendarItem ci, String rowIDs[], JNetNodePic nodes[])
    {
      // Only component IDs are stored; the nodes are looked up again by ID on every read.
      String gvals[] = JNetGraph.getGraphComponentsIds( nodes);

      ht_.put( getUIDForTimeSpan( start, ci, rowIDs), gvals);
      // The count only grows here. A full clear in createGridNodes therefore starts a new
      // GridBoxes.
      qNodes_ += nodes.length;
      if( U.isArray( rowIDs))
        haveRowDependentGrids_ = true;
    }  // putNodes()


    /**
     * Only detaches the node from its row; the cached IDs and the count stay unchanged.
     */
    private void removeNode( GridNode gn)
    {
      // detach node from its row
      Chart.Row r = gn.getRow();
      if( r != null)
        r.removeGridNode( gn);
    }

    void dump()
    {
      UTrace.dump( "GridBoxes", getNodes());
    }
  }  // class GridBoxes


/* ##################################################################################################################################
   #- class GridNode -----------------------------------------------------------------------------------------------------------------#
   ################################################################################################################################## */
  public static class GridNode extends JNetNodePic
  {
    /**
     * Row the node belongs to, set by createNodesForGrid; null for grids spanning all rows.
     */
    private Chart.Row row_;
    /**
     * For row-bound lines, the distance from the row top to the line, which is the row height
     * minus 1.
     */
    private int vOffset_;
    /**
     * Insets from the node type's insets layout hint, used by createNodesForGrid to shrink the
     * box; null when the hint is not given.
     */
    private Insets insets_;
    /**
     * True for nodes created for a specific row. Only such nodes count toward the graph bounds,
     * and only they keep their height when grids are resized to full height.
     */
    private boolean isRowBound_;
    /**
     * Calendar item giving the date and the refresh rate; null for grids without calendar items.
     */
    private Dates.CalendarItem ci_;
    /**
     * Date shown in ${FROM...} labels; kept only when some label contains that placeholder.
     */
    private Date currentFrom_;
    /**
     * Daemon timer for the item's refresh rate; null when the rate is not positive.
     */
    private Timer timer_;
    private final Gantt gantt_;


    public GridNode( Gantt parent, JNetGraph parentGraph, JNetTypeNode type, Dates.CalendarItem ci, boolean isRowBound)
    {
      super( parentGraph, type);

      gantt_ = parent;
      row_ = null;
      vOffset_ = 0;
      insets_ = null;
      isRowBound_ = false;
      ci_ = null;
      currentFrom_ = null;
      timer_ = null;

      insets_ = U.parseInsets( type.getLayoutHint( "insets"), null);
      isRowBound_ = isRowBound;
      // Nodes not tied to a row are left out of the graph's bounds calculation.
      excludeForGraphBounds( !isRowBound_);

      ci_ = ci;
      if( ci_ != null)
      {
        Date firstDate = ci_.getDate();
        if( firstDate != null)
        {
          // Labels are rewritten only if some label holds ${FROM followed later by a closing
          // brace.
          boolean mustInit = false;
          if( typeNode_.labels != null)
          {
            for( int i = 0; i < typeNode_.labels.length; i++)
              if( typeNode_.labels[i] != null)
              {
                if( U.isString( typeNode_.labels[i].text))
                {
                  int ix = typeNode_.labels[i].text.indexOf( "${FROM");
                  if( ix >= 0)
                    if( typeNode_.labels[i].text.indexOf( '}', ix) > 0)
                    {
                      mustInit = true;
                      break;
                    }
                }  // isString()
              }  // labels[i] != null
          }  // labels != null

          if( mustInit)
          {
            // A new Date is made so that later updates of currentFrom_ leave the item's own date
            // unchanged.
            currentFrom_ = new Date( firstDate.getTime());
            checkLabels();
          }
        }  // firstDate != null

        // The refresh rate is in seconds: 60 schedules the first run after 60000 ms and repeats
        // every 60000 ms.
        int refInt = ci_.getRefreshRate();
        if( refInt > 0)
        {
          timer_ = new Timer( true);  // daemon
          timer_.scheduleAtFixedRate( new MyTimerTask( this), refInt *1000, refInt *1000);
          // The timer is registered with the outer picture, reached as the parent's parent, so
          // destroy can cancel it.
          if( parent_ != null && parent_.getParent() != null)
            ((JNetGraphPic)parent_.getParent()).registerTimer( timer_);
        }
      }  // ci_ != null
    }

    /**
     * Stops and unregisters the refresh timer; called when the node is removed or the grids are
     * rebuilt.
     */
    void testTimer()
    {
      if( timer_ == null)
        return;

      timer_.cancel();
      if( parent_ != null && parent_.getParent() != null)
        ((JNetGraphPic)parent_.getParent()).unregisterTimer( timer_);

      timer_ = null;
    }

/* ##################################################################################################################################
   #- class MyTimerTask --------------------------------------------------------------------------------------------------------------#
   ################################################################################################################################## */
    static class MyTimerTask extends TimerTask
    {
      /**
       * Creation time of the task in milliseconds.
       */
      long tmStart_;
      final GridNode node_;


      private MyTimerTask( GridNode node)
      {
        node_ = node;
        tmStart_ = System.currentTimeMillis();
      }

      /**
       * Runs on the timer thread and only posts a JNetGraphPicClosure for this task to the Swing
       * event thread.
       */
      public void run()
      {
        SwingUtilities.invokeLater( new JNetGraphPicClosure( this));
      }
    }  // class MyTimerTask


    /**
     * Moves the node to its calendar date plus offset milliseconds and updates its ${FROM} labels.
     * A node whose parent is gone cancels its timer instead.
     */
    final void checkAutomaticDate( long offset)
    {
      if( parent_ == null)  // cancel timer if parent_ obsolete
      {
        if( timer_ != null)
        {
          timer_.cancel();
          timer_ = null;
        }
        return;
      }

      if( ci_ == null)  // "non-automatic date" case
        return;

      Date d = ci_.getDate();
      if( d == null)
        return;

      d = new Date( d.getTime() + offset);  // new start date

      int x = gantt_.dates_.getXForDate( d);
      // Dragging and repainting happen only when the pixel position changes. An offset shorter
      // than one pixel's time span leaves the node in place but still refreshes the label.
      if( x != bounds_.x)
      {
        dragTo( x, bounds_.y, false, (short)3);
        ((Gantt)parent_).repaint();
      }

      if( currentFrom_ != null)
      {
        currentFrom_.setTime( d.getTime());
        checkLabels();
      }
    }  // checkAutomaticDate()


    /**
     * Replaces the first ${FROM...} placeholder of each label with currentFrom_, formatted by the
     * text between the placeholder name and the closing brace. Example: Start ${FROM:dd.MM} x has
     * ${FROM at index 6, so the format starts at 13 and reads dd.MM. The label becomes Start, the
     * formatted date and x. Math.min keeps the format empty for ${FROM}.
     */
    private void checkLabels()
    {
      if( currentFrom_ != null && typeNode_.labels != null)
        for( int i = 0; i < typeNode_.labels.length; i++)
          if( typeNode_.labels[i] != null)
          {
            if( U.isString( typeNode_.labels[i].text))
            {
              int ix = typeNode_.labels[i].text.indexOf( "${FROM");
              if( ix >= 0)
              {
                int ix2 = typeNode_.labels[i].text.indexOf( '}', ix);
                if( ix2 > 0)
                {
                  String fmt = typeNode_.labels[i].text.substring( Math.min( ix+ 7, ix2), ix2);
                  String s = gantt_.dates_.unparseDate( currentFrom_, fmt);
                  s = typeNode_.labels[i].text.substring( 0, ix) + s;
                  // Text after the closing brace is appended only when there is any.
                  if( typeNode_.labels[i].text.length() > ix2+1)
                    s += typeNode_.labels[i].text.substring( ix2+1);
                  // The type's label text is not modified here, so the placeholder remains for the
                  // next update.
                  setLabel( i, s);
                  ((Gantt)parent_).repaint();
                }
              }
            }  // isString()
          }  // labels[i] != null
    }  // checkLabels()


    private void setRow( Chart.Row row)
    {
      row_ = row;
    }

    private Chart.Row getRow()
    {
      return row_;
    }

    private void setVerticalOffset( int vOffset)
    {
      vOffset_ = vOffset;
    }

    public int getVerticalOffset()
    {
      return vOffset_;
    }
  }  // class GridNode




    /**
     * parent supplies the JNet instance and the Dates, while outerPic is kept separately for the
     * shared flags. createGraph passes the same object for both.
     */
    protected Gantt( JNetGraphPic outerPic, JNetGraphPic parent, Chart chart)
    {
      super( parent.getJNetInstance());

      outerPic_ = outerPic;
      chart_ = null;
      dates_ = null;
      innerBounds_ = null;
      rPBs_ = new Rectangle[2];
      curves_ = null;
      boxes_ = new GridBoxes();
      lastSize_ = null;

      parent_ = parent;
      dates_ = parent.dates_;
      chart_ = chart;

      JNetNodePicGantt un[] = new JNetNodePicGantt[ 10];
      aNodesGantt_ = new UArray( un);
    }


    protected JNetNodePic createNode( JNetTypeNodeGantt type)
    {
      return new JNetNodePicGantt( this, type);
    }

    /**
     * The node type is built from the element on top of the NODEGANTT default type, with the
     * dates' locale passed along.
     */
    protected JNetNodePic createNode( UDOMElement node)
    {
      JNetTypeNodeGantt type = (JNetTypeNodeGantt)JNetType.createFromDOM( JNetType.getDefaultForClass( "NODEGANTT"), node,
          new Object[]{ dates_.getLocale()});
      return new JNetNodePicGantt( this, type);
    }  // createNode()


    /**
     * Builds a separate Gantt for the same chart that holds one node of the named NODEGANTT type;
     * an unknown type shows error 42.
     */
    public com.sap.jnet.graph.JNetGraphPic createJNetGraphFromType( String typeID)
    {
      Gantt g = new Gantt( outerPic_, (JNetGraphPic)parent_, chart_);
      JNetTypeNodeGantt type = (JNetTypeNodeGantt)jnet_.getType( "NODEGANTT", typeID);
      if( type == null)
        new JNetError( jnet_, 42, typeID, "NODEGANTT").show();
      g.addNode( g.createNode( type));
      return g;
    }


    /**
     * Turns layout changes of Gantt nodes into JGanttEvents after moving the node to its current
     * row. Grids are rebuilt without repaint when the chart has a no-overlap row, row-dependent
     * grids exist and the grid mode is not 2. Layout changes from other sources fire nothing.
     * Every event, of any type, invalidates the CURRENT_DATA print bounds.
     */
    protected void fireEvent( int type, JNetGraphComponent source)
    {
      switch( type)
      {
        case JNetGraphChangeEvent.LAYOUT_CHANGED:
          if( source instanceof JNetNodePicGantt)
          {
            JGanttEvent ev = new JGanttEvent( jnet_, type, chart_, source, new Object[]{ source });
            chart_.updateRowForNode( (JNetNodePicGantt)source);
            if( chart_.hasNoOverlapRow() && haveRowDependentGrids() && chart_.getGridMode() != 2)
              createGridNodes( true, false, true);  // clear and rebuild; no repaint

            super.fireEvent( ev);
          }
          break;

        default:
          super.fireEvent( type, source);
          break;
      }

      ((JNetGraphPic)parent_).invalidatePrintBounds( type);
    }  // fireEvent()

    /**
     * Also adds the node's layers, sets the move group to this node and its layers, and registers
     * the node with the row named by its row ID.
     */
    public boolean addNode( JNetNode node)
    {
      boolean success = super.addNode( node);

      JNetNodePicGantt n = (JNetNodePicGantt)node;
      aNodesGantt_.add( n);

      if( null != n.layers)
      {
        for( int j = 0; j < n.layers.length; j++)
          addNode( n.layers[j], true, null);
      }

      // The move group is cleared before building, so it holds only this node and its layers.
      moveGroup_ = null;
      buildMoveGroup( n);

      Chart.Row r = chart_.getRowForID( n.getRowID( false));
      if( null != r)
        r.addNode( n);

      return success;
    }  // addNode()

    public void removeNode( JNetNodePic node)
    {
      removeNode( node, true);
    }  // removeNode()

    /**
     * With removeFromEditor false, the node is only removed from the base graph. Otherwise grid
     * nodes also lose their timer and row, and Gantt nodes leave their row and aNodesGantt_.
     */
    private void removeNode( JNetNodePic node, boolean removeFromEditor)
    {
      super.removeNode( node);

      if( !removeFromEditor)
        return;

      if( node instanceof GridNode)
      {
        ((GridNode)node).testTimer();
        boxes_.removeNode( (GridNode)node);
      }
      else
        if( node instanceof JNetNodePicGantt)
        {
          JNetNodePicGantt n = (JNetNodePicGantt)node;
          Chart.Row r = chart_.getRowForID( n.getRowID( false));
          if( null != r)
            r.removeNode( n);

          aNodesGantt_.remove( node);
        }
    }


    // for complete bounds of all nodes
    protected void calcBounds()
    {
      // isValid_[9] with an existing innerBounds_ means the bounds are current; otherwise the base
      // bounds and innerBounds_ are recomputed.
      if( isValid_[9] && innerBounds_ != null)
        return;

      super.calcBounds();
      innerBounds_ = null;

      JNetNodePicGantt nodes[] = (JNetNodePicGantt[])aNodesGantt_.elementData;

      for( int k = 0; k < nodes.length; k++)
        if( nodes[k] != null)
        {
          Rectangle nb = nodes[k].getOuterBounds();
          if( !nb.isEmpty())  // empty rect causes big distortion in total bounds
          {
            if( innerBounds_ == null)
              innerBounds_ = new Rectangle( nb);
            else
              innerBounds_.add( nb);
          }
        }  // if( nodes)
    }  // calcBounds()


    /**
     * With totalHeight, the base size is returned. Otherwise the width is replaced by the sum of
     * the chart's scale widths when scales exist; e.g. scales 800 and 400 wide give a width of
     * 1200, whatever the node bounds are.
     */
    public Dimension getSize( boolean isPrinting, boolean totalHeight)
    {
      Dimension dim = super.getSize( isPrinting);

      if( totalHeight)
        return dim;

      UGMultiLevelTimeScale mlts[] = chart_.getScales();

      int w = 0, i;
      if( mlts != null)
      {
        for( i = 0; i < mlts.length; i++)
          w += mlts[i].getSize().width;

        if( dim.width > 0 && 0 == w && jnet_.getTraceLevel() > 0)
          UTrace.out.println( "*** non-empty GANTT with zero scale width; endDate missing?");

        dim.width = w;
      }

      return dim;
    }


    /** @deprecated */
    public Dimension getSize( boolean isPrinting)
    {
      // Passes isPrinting as totalHeight as well, so printing sizes keep the base width and
      // preview sizes use the scale width.
      if( jnet_.getTraceLevel() > 0)
      {
        UTrace.out.println( "*** deprecated; use #getSize(boolean,boolean)");
        UTrace.dumpCallstack();
      }
      return getSize( isPrinting, isPrinting);
    }


    /**
     * Writes the graph type as an element named elementName, followed by one node element per
     * Gantt node and one edge element per link.
     */
    public UDOMElement toDOMElement( UDOMElement owner, String elementName)
    {
      JNetTypeGraph typeRef = (JNetTypeGraph)typeGraph_.getBaseType();
      UDOMElement ed = typeGraph_.toDOMElement( owner);
      ed.setName( elementName);

      JNetNodePicGantt nodes[] = (JNetNodePicGantt[])aNodesGantt_.elementData;

      for( int i = 0; i < nodes.length; i++)
        if( nodes[i] != null)
          nodes[i].toDOMElement( ed, "node");

      JNetEdgePic links[] = (JNetEdgePic[])aLinks_.elementData;
      // Links are bounded by aLinks_.size() rather than by the array length.
      for( int j = 0; j < aLinks_.size(); j++)
        if( links[j] != null)
          links[j].toDOMElement( ed, "edge");

      return ed;
    }  // toDOMElement()


    /**
     * Copies pb into the slot for preview or printing, creating the slot on first use.
     */
    void setPrintBounds( Rectangle pb, boolean isPrinting)
    {
      int b = U.booleanIndex( isPrinting);
      if( null == rPBs_[b])
        rPBs_[b] = new Rectangle();
      rPBs_[b].setBounds( pb);
    }

    /**
     * The outer bounds are made current first; that call fills rPBs_ of every chart through
     * setPrintBounds.
     */
    public Dimension getPrintSize( boolean isPrinting)
    {
      ((JNetGraphPic)parent_).ensurePrintBounds( isPrinting);
      int b = U.booleanIndex( isPrinting);
      return new Dimension( rPBs_[b].width, rPBs_[b].height);
    }  // getPrintSize()

    /**
     * Top-left corner of the print area in drawing-pane pixels, resolved the same way as
     * getPrintSize.
     */
    public Point getPrintViewpos( boolean isPrinting)
    {
      ((JNetGraphPic)parent_).ensurePrintBounds( isPrinting);
      int b = U.booleanIndex( isPrinting);
      return new Point( rPBs_[b].x, rPBs_[b].y);
    }  // getPrintViewpos()


    /**
     * Appends the node, followed by its layers, to the move group; nodes without layers add
     * nothing. If appending fails with ArrayStoreException, the group is dropped.
     */
    void buildMoveGroup( JNetNodePicGantt node)
    {
      if( node == null)
        return;
      if( !U.isNonEmptyArray( node.layers))
        return;

      JNetNodePic group[] = new JNetNodePic[ 1 + node.layers.length];
      group[0] = node;
      for( int i = 0; i < node.layers.length; i++)
        group[1+i] = node.layers[i];

      if( moveGroup_ == null)
        moveGroup_ = group;
      else
      {
        try
        {
          moveGroup_ = (UGDraggable[])U.appendNewArrayMembers( moveGroup_, group);
        }
        catch( ArrayStoreException e)
        {
          UTrace.dump( e);
          moveGroup_ = null;
        }
      }
    }  // buildMoveGroup()


    /**
     * A null or empty layer array leaves the move group unchanged.
     */
    void setMoveGroup( Layer grp[])
    {
      if( !U.isNonEmptyArray( grp))
        return;

      moveGroup_ = grp;
    }

    /**
     * Converts the outer view position date to an x offset. When centering, half the visible width
     * is subtracted; e.g. a date at x 1000 and a width of 400 give 800. The flag is cleared only
     * once a width was known. y comes from the drawing area and can be replaced by the top of the
     * row named in view/viewpos/row of pictype. The view is applied when VIEWPOS or SECTIONS is
     * flagged.
     */
    void setViewposFromDOM( UDOMElement pictype, ChangeTracker changeTracker)
    {
      JNetGraphPic parent = (JNetGraphPic)parent_;

      if( parent.dtViewPos_ != null)
      {
        int vpx = dates_.getXForDate( parent.dtViewPos_);

        if( parent.viewposCentered_)
        {
          int w = outerPic_.getDAVisibleWidth();
          if( w > 0)
          {
            vpx -= w /2;
            parent.viewposCentered_ = false;  // reset
          }
        }

        // VIEWPOS is flagged only when x actually changes.
        if( ((JNetTypeGraph)type_).view != null && vpx != ((JNetTypeGraph)type_).view.viewpos.x)
        {
          ((JNetTypeGraph)type_).view.viewpos.x = vpx;
          if( changeTracker != null)
            changeTracker.setChanged( ChangeTracker.VIEWPOS);
        }
      }

      if( comp_ != null)
        ((JNetTypeGraph)type_).view.viewpos.y = ((JNcDrawingAreaGantt)comp_).getViewPosition().y;

      String sRowID = null;
      if( pictype != null)
        sRowID = UDOM.getChildAttribute( pictype.getChild( "view"), "viewpos", "row");

      if( U.isString( sRowID))
      {
        int y = chart_.getYForRow( sRowID, 0);
        if( y != ((JNetTypeGraph)type_).view.viewpos.y)
        {
          ((JNetTypeGraph)type_).view.viewpos.y = y;
          if( changeTracker != null)
            changeTracker.setChanged( ChangeTracker.VIEWPOS);
        }
      }

      if( changeTracker != null)
        if( changeTracker.isChanged( ChangeTracker.VIEWPOS) || changeTracker.isChanged( ChangeTracker.SECTIONS))
          ((JNcDrawingAreaGantt)comp_).setView();
    }  // setViewposFromDOM()

    /**
     * For plain curves, x values are dates mapped to pixels and y values are integers with 0 as
     * default. The width is the last x and the height is polygon size times unit size, e.g. 4 and
     * 10 give 40. Combined curves copy the first referenced curve's values and combine them with
     * the second's.
     */
    private UGCurve createCurve( JNetTypeCurve type)
    {
      UGCurve curve = JNetTypeCurve.createCurve( type);
      if( curve == null)
        return null;

      if( type.getCombinationType() < 0)  // no combination or invalid combination
      {
        String sX[] = type.getXValues(), sY[] = type.getYValues();
        // Both arrays take the x count, so the y list must be at least as long as the x list.
        int xv[] = new int[ sX.length], yv[] = new int[ sX.length];

        for( int i = 0; i < xv.length; i++)
        {
          Date dt = dates_.parseDate( sX[i]);
          xv[i] = dates_.getXForDate( dt);
          yv[i] = U.parseInt( sY[i], 0);
        }

        int polySize = type.getPolygonSize( false);
        int polyUnitSize = type.getPolygonUnitSize( false);
  
        curve.setValues( xv, yv, -1, polySize);
  
        int w = xv[xv.length-1];
        int h = polySize*polyUnitSize;
        curve.setSize( w, h);
      }
      else  // combination; need shapes
      {
        String sIDs[] = type.getCombinationIDs();
        JNetGraphShape shapes[] = new JNetGraphShape[2];
        // Both referenced shapes must already exist in this graph, so a combined curve has to
        // follow its source curves.
        shapes[0] = (JNetGraphShape)getObjectFromID( sIDs[0]);
        shapes[1] = (JNetGraphShape)getObjectFromID( sIDs[1]);

        curve.copyValues( (UGCurve)shapes[0].getUGObject());
        curve.combine( (UGCurve)shapes[1].getUGObject(), type.getCombinationType());
      }

      return curve;
    }  // createCurve()


    /**
     * Reads the chart's graph element, then builds a curve and a force-drawn shape for each curve
     * child, keeping the curves in curves_ in document order. Curves that cannot be built are
     * skipped.
     */
    void fromDOMElementInChart( UDOMElement graphNode)
    {
      super.fromDOMElement( graphNode, true, false);

      UDOMElement curves[] = UDOM.getChildren( graphNode, "curve");
      if( U.isArray( curves))
      {
        ArrayList al = new ArrayList( curves.length);
        for( int i = 0; i < curves.length; i++)
        {
          JNetTypeCurve type = (JNetTypeCurve)JNetType.createFromDOM( 4, curves[i]);
          UGCurve curve = createCurve( type);
          if( curve != null)
          {
            al.add( curve);

            // build curve shape
            JNetGraphShape shape = new JNetGraphShape( this, type.getID(), curve);
            shape.setForceDraw( true);
            addShape( shape);
          }
        }  // for( curves)

        curves_ = (UGCurve[])al.toArray( new UGCurve[ al.size()]);
      }  // curves[] != null


      moveGroup_ = null;

      ((JNetGraphPic)parent_).invalidatePrintBounds( -1);

      // The attribute overrides the shared flag only when present; otherwise the current value is
      // kept.
      outerPic_.supportExternalNodes_ = UDOM.getAttributeBoolean( graphNode, "supportExternalNodes", outerPic_.supportExternalNodes_);

    }  // fromDOMElementInChart()
  

    /**
     * Merges a chart delta. New curve IDs get new shapes, while known IDs get their polygon
     * replaced in place. When new curves appear, curves_ is rebuilt from all curve shapes, and
     * combined curves whose source changed are rebuilt. SECTIONS or SCALES changes reposition
     * every Gantt node and recompute the drawing area width.
     */
    void insertDOMElementInChart( UDOMElement graphNode, ChangeTracker changeTracker)
    {
      if( null != graphNode)
        super.fromDOMElement( graphNode, false, false);

      UDOMElement curves[] = UDOM.getChildren( graphNode, "curve");
      if( U.isArray( curves))
      {
        boolean newCurvesCreated = false;
        HashMap hmNewCurves = new HashMap();
        for( int i = 0; i < curves.length; i++)
        {
          String sId = curves[i].getAttribute( "id");
          if( U.isString( sId))
          {
            JNetGraphShape shape = null;
            UGCurve curve = null;
            JNetTypeCurve type = null;

            if( (shape = (JNetGraphShape)getObjectFromID( sId)) == null)
            {
              type = (JNetTypeCurve)JNetType.createFromDOM( 4, curves[i]);
              curve = createCurve( type);
              if( curve != null)
              {
                shape = new JNetGraphShape( this, type.getID(), curve);
                shape.setForceDraw( true);
                addShape( shape);
                changeTracker.setChanged( ChangeTracker.CURVES);
                newCurvesCreated = true;
              }
            }
            else  // shape already there; just modify curve
            {
              curve = (UGCurve)shape.getUGObject();
              // A type is derived from the existing curve and the delta element and built into a
              // temporary curve. Its polygon is copied into the existing curve, so the shape keeps
              // the same curve object.
              type = JNetTypeCurve.getAdjustedType( curve, curves[i]);
              UGCurve c2 = createCurve( type);

              curve.copyPolygon( c2);
              changeTracker.setChanged( ChangeTracker.CURVES);

              // Modified IDs are remembered so that combined curves depending on them can be found
              // below.
              hmNewCurves.put( sId, curve);  // mark as changed
            }
          }  // sId != null
        }  // for( curves)

        if( newCurvesCreated)  // rebuild from shapes
        {
          ArrayList al2 = new ArrayList( aShapes_.size());
          for( int i = 0; i < aShapes_.elementData.length; i++)
            if( aShapes_.elementData[i] != null)
            {
              UGObject obj = ((JNetGraphShape)aShapes_.elementData[i]).getUGObject();
              if( obj instanceof UGCurve)
                al2.add( obj);
            }

          curves_ = (UGCurve[])al2.toArray( new UGCurve[ al2.size()]);
        }

        // process combined curves
        if( !hmNewCurves.isEmpty())
        {
          // A combined curve is rebuilt when either of its source IDs was modified. Its shape is
          // found by ID, or else by scanning the shapes for the curve object.
          for( int i = 0; i < curves_.length; i++)
          {
            if( curves_[i].getCombinationType() >= 0)  // combined
            {
              JNetTypeCurve type = (JNetTypeCurve)curves_[i].getExtraInfo();
              String sIDs[] = type.getCombinationIDs();
              if( hmNewCurves.containsKey( sIDs[0]) || hmNewCurves.containsKey( sIDs[1]))
              {
                JNetGraphShape shape = (JNetGraphShape)getObjectFromID( type.getID());
                if( shape == null)  // try the hard way
                {
                  for( int j = 0; j < aShapes_.size(); j++)
                    if( aShapes_.elementData[j] != null && curves_[i].equals( ((JNetGraphShape)aShapes_.elementData[j]).getUGObject()))
                      shape = (JNetGraphShape)aShapes_.elementData[j];
                }

                if( shape == null)
                {
                  UTrace.out.println( "*** Data error: cant' find JNetGraphShape for combined curve; id="+ type.getID());
                }
                else
                {
                  curves_[i] = createCurve( type);
                  shape.setUGObject( curves_[i]);
                }
              }  // need update
            }  // combined
          }  // for
        }  // hm != null

      }  // curves[] != null

      moveGroup_ = null;

      if( changeTracker.isChanged( ChangeTracker.SECTIONS) || changeTracker.isChanged( ChangeTracker.SCALES))
      {
        JNetNodePicGantt nodes[] = (JNetNodePicGantt[])aNodesGantt_.elementData;
        for( int i = 0; i < nodes.length; i++)
          if( nodes[i] != null)
            nodes[i].setBoundsFromContent( true, true);

        ((JNcDrawingAreaGantt)comp_).recalcWidth();
      }

      ((JNetGraphPic)parent_).invalidatePrintBounds( -1);

    }  // insertDOMElementInChart()


    boolean doSupportExternalNodes()
    {
      return outerPic_.supportExternalNodes_;
    }

    public Chart getChart()
    {
      return chart_;
    }
  
    public Dates getDates()
    {
      return dates_;
    }

    /**
     * Repaints the whole window, or does nothing when the outer picture has no window.
     */
    void repaint()
    {
      if( ((JNetGraphPic)parent_).win != null)
        ((JNetGraphPic)parent_).win.repaintAll();
    }  // repaint()


    /**
     * The first scale restarts at the first section's date and takes the component width. Nodes
     * are told the start changed, and grid boxes shift by x1 pixels, to the left for a negative
     * value.
     */
    public void rollStartDate( int deltaDays, int deltaHours, int x1)
    {
      UGMultiLevelTimeScale mlts = chart_.getScales()[0];
      mlts.setStartTime( dates_.sections_[0].getDate());
      mlts.setSize( comp_.getWidth(), mlts.getHeight());

      JNetNodePicGantt nodes[] = (JNetNodePicGantt[])aNodesGantt_.elementData;
      for( int i = 0; i < nodes.length; i++)
        if( nodes[i] != null)
          nodes[i].startDateChanged();

      JNetNodePic boxNodes[] = boxes_.getNodes();
      for( int j = 0; j < boxNodes.length; j++)
      {
        Rectangle r = boxNodes[j].getBounds();
        r.x += x1;
        boxNodes[j].setBounds( r, (short)-1);
      }  // for boxNodes

      ((JNetGraphPic)parent_).invalidatePrintBounds( -1);
    }  // rollStartDate()


    /**
     * Recomputes the bounds of each Gantt node from its content.
     */
    public void rollEndDate()
    {
      JNetNodePicGantt nodes[] = (JNetNodePicGantt[])aNodesGantt_.elementData;
      for( int i = 0; i < nodes.length; i++)
        if( nodes[i] != null)
          nodes[i].setBoundsFromContent( true, true);
    }  // rollEndDate()


    /**
     * Earliest start date over the nodes; only visible nodes count unless forUserValue is set.
     * Returns a copy, or null when no node has a date.
     */
    public Date getEarliest( boolean forUserValue)
    {
      Date earliest = null;
      JNetNodePicGantt nodes[] = (JNetNodePicGantt[])aNodesGantt_.elementData;

      for( int i = 0; i < nodes.length; i++)
        if( nodes[i] != null && (forUserValue || nodes[i].isVisible()))
        {
          Date dtTmp = nodes[i].getDate( false);
          if( dtTmp != null)
          {
            if( null == earliest)
              earliest = dtTmp;
            else
              if( dtTmp.getTime() < earliest.getTime())
                earliest = dtTmp;
          }
        }

      if( null != earliest)
        earliest = new Date( earliest.getTime());

      return earliest;
    }  // getEarliest()


    /**
     * Latest end date over the nodes; only visible nodes count unless forUserValue is set. Returns
     * a copy, or null when no node has a date.
     */
    public Date getLatest( boolean forUserValue)
    {
      Date latest = null;
      JNetNodePicGantt nodes[] = (JNetNodePicGantt[])aNodesGantt_.elementData;

      for( int i = 0; i < nodes.length; i++)
        if( nodes[i] != null && (forUserValue || nodes[i].isVisible()))
        {
          Date dtTmp = nodes[i].getDate( true);
          if( dtTmp != null)
          {
            if( null == latest)
              latest = dtTmp;
            else
              if( dtTmp.getTime() > latest.getTime())
                latest = dtTmp;
          }
        }

      if( null != latest)
        latest = new Date( latest.getTime());

      return latest;
    }  // getLatest()

    /**
     * flush is ignored; the event is fired as it is.
     */
    void fireEvent( JGanttEvent e, boolean flush)
    {
      super.fireEvent( e);  // flush need not to be handled here
    }


    /**
     * Width covered by grid boxes along a one-pixel line through the vertical middle of rect; e.g.
     * y 10 with height 20 tests y 20. The boxes hit are united and the union's width is returned,
     * gaps between them included.
     */
    int getCoveredGridWidth( Rectangle rect)
    {
      Rectangle r = new Rectangle( rect);
      r.y = rect.y + rect.height /2;
      r.height = 1;
      JNetNodePic boxNodes[] = boxes_.getNodes();
      JNetNodePic nodes[] = findNodesInRect( r, boxNodes, null, false, false);

      Rectangle cumRect = new Rectangle();
      for( int i = 0; i < nodes.length; i++)
      {
        if( cumRect.isEmpty())
          cumRect.setBounds( nodes[i].getBounds());
        else
          cumRect.add( nodes[i].getBounds());
      }

      return cumRect.width;
    }  // getCoveredGridWidth()


    /**
     * Builds or updates grid boxes that do not repeat. A grid without calendar items gets boxes
     * across the whole component width. Each non-repeating item gets boxes from its date to its
     * end date, or 1 pixel wide without an end date. Cached boxes are only resized: to the width
     * in the first case, and to full height for boxes not tied to a row in the second.
     */
    private void createStaticGridNodes()
    {
      if( comp_ == null)
        return;
      // A component of zero height gives nothing to size the boxes against yet.
      if( comp_.getHeight() == 0)
        return;

      Chart.Grid grids[] = chart_.getCalendarGrids();
      if( grids == null)
        return;

      for( int i = 0; i < grids.length; i++)
      {
        Dates.CalendarItem cItms[] = grids[i].getCalendarItems();
        String rowIDs[] = grids[i].getRowIDs();
        if( cItms == null)
        {
          JNetNodePic nodes[] = boxes_.getNodes( null, null, rowIDs);
          if( null == nodes)
          {
            nodes = createNodesForGrid( grids[i], null, 0, comp_.getWidth());
            if( U.isNonEmptyArray( nodes))
              boxes_.putNodes( null, null, rowIDs, nodes);
          }
          else
          {
            for( int j2 = 0; j2 < nodes.length; j2++)
              if( nodes[j2] != null)
              {
                Rectangle r = nodes[j2].getBounds();
                r.x = 0;
                r.width = comp_.getWidth();
                nodes[j2].setBounds( r, (short)3);
              }
          }  // nodes == null
        }
        else  // ( cItms != null)
          for( int j = 0; j < cItms.length; j++)
            if( cItms[j].getRepetition() == null)
            {
              Date start = cItms[j].getDate();
              if( start != null)
              {
                JNetNodePic nodes[] = boxes_.getNodes( start, cItms[j], rowIDs);
                if( null == nodes)
                {
                  int x = dates_.getXForDate( start);
                  int width = 1;
                  Date endDate = cItms[j].getEndDate();
                  if( endDate != null)
                    width = dates_.getXForDate( endDate) - x;
  
                  nodes = createNodesForGrid( grids[i], cItms[j], x, width);
                  if( U.isNonEmptyArray( nodes))
                    boxes_.putNodes( start, cItms[j], rowIDs, nodes);
                }  // null == nodes
                else
                {
                  int h = getFullHeight();
                  for( int i2 = 0; i2 < nodes.length; i2++)
                    if( nodes[i2] != null)
                      if( !((GridNode)nodes[i2]).isRowBound_ && nodes[i2].getBounds().height != h)
                        nodes[i2].setHeight( h);
                }  // nodes != null
              }  // start != null
            }
      }  // of grids[]
    }  // createStaticGridNodes()


    private JNetNodePic[] createNodesForGrid( Chart.Grid grid, Dates.CalendarItem ci, int x, int width)
    {
      // With no row IDs, a single null entry yields one box for the whole height.
      String ids[] = grid.getRowIDs();
      if( ids == null)
        ids = new String[1];

      // A box spanning the full width, for a grid without row IDs, becomes row-bound: a 1-pixel
      // line at the bottom of each chart row. Example: a row at y 40 with height 20 gives y 59,
      // height 1 and a vertical offset of 19.
      boolean isRowBound = false;
      if( x == 0 && width == comp_.getWidth())
        isRowBound = !U.isArray( grid.getRowIDs());

      if( isRowBound)
      {
        boxes_.haveRowDependentGrids_ = true;
        if( grid.getRowIDs() == null)  // no custom IDs; just use real ones
          ids = chart_.getRowIDs();
      }

      Rectangle b = new Rectangle( x, -1, width, getFullHeight());
      // Row-bound grids on a chart without row IDs return an empty array.
      if( ids == null)
        return new JNetNodePic[0];

      JNetNodePic nodes[] = new JNetNodePic[ ids.length];
      for( int i = 0; i < ids.length; i++)
      {
        Chart.Row r = null;
        b.x = x;
        b.width = width;
        if( ids[i] != null)
        {
          r = chart_.getRowForID( ids[i]);
          // Unknown row IDs leave a null slot in the result.
          if( null == r)
            continue;

          b.y = r.getY();
          b.height = r.getHeight();
          if( isRowBound)
          {
            b.y += b.height -1;
            b.height = 1;
          }
        }

        GridNode node = new GridNode( this, this, grid.getType(), ci, ids[i] != null);
        // Insets shrink the box on each side; e.g. left 2 and right 3 take 5 pixels off the width.
        if( node.insets_ != null)
        {
          b.x += node.insets_.left;
          b.y += node.insets_.top;
          b.width -= (node.insets_.left + node.insets_.right);
          b.height -= (node.insets_.top + node.insets_.bottom);
        }
        node.setBounds( b, (short)-1);
        if( isRowBound)
          node.setVerticalOffset( r.getHeight() -1);

        checkID( node);
        nodes[i] = node;
        isValid_[9] = true;

        if( r != null)
        {
          r.addGridNode( node);
          node.setRow( r);
          // A box in a hidden row starts hidden.
          if( !r.isVisible())
            node.setVisible( false);
        }
      }  // for( row IDs)

      return nodes;
    }  // createNodesForGrid()


    /**
     * Builds zOrder_ from shapes, grid boxes and selectables, walking the layers upward from the
     * smallest one in use. Within a layer, shapes come first, then grid boxes, then selectables.
     * Example: shapes on layer 0, a box on 1 and selectables on 2 give the shapes, the box, then
     * the selectables. isValid_[10] caches the result.
     */
    protected void ensureZOrder()  // for Gantt; consider shapes, grids and selectables
    {
      if( isValid_[10])
        return;

      int minZOrder = Integer.MAX_VALUE;
      int size = selMan_.selectables.length;
      int i;
      for( i = 0; i < size; i++)
        if( selMan_.selectables[i] != null)
          minZOrder = Math.min( minZOrder, selMan_.selectables[i].getZOrderLayer());

      // qCurves counts every component to place: selMan_'s size plus each non-null shape and box.
      int qCurves = selMan_.getSize();
      int qShapes = 0;
      int nShapes = 0;
      if( aShapes_ != null)
      {
        nShapes = aShapes_.size();
        for( i = 0; i < nShapes; i++)
          if( aShapes_.elementData[i] != null)
          {
            qCurves++;
            qShapes++;
            minZOrder = Math.min( minZOrder, ((JNetGraphShape)aShapes_.elementData[i]).getZOrderLayer());
          }
      }

      JNetNodePic boxNodes[] = boxes_.getNodes();
      int qBoxes = boxNodes.length;
      for( i = 0; i < qBoxes; i++)
        if( boxNodes[i] != null)
        {
          qCurves++;
          minZOrder = Math.min( minZOrder, boxNodes[i].getZOrderLayer());
        }

      zOrder_ = new JNetGraphComponent[ qCurves];
      int insrtPos = 0;

      /* now build array sorted by Z-order */
      for( int zOrder = minZOrder; insrtPos < zOrder_.length; zOrder++)
      {
        if( qShapes > 0 && aShapes_ != null)
        {
          for( i = 0; i < nShapes && insrtPos < zOrder_.length; i++)
            if( aShapes_.elementData[i] != null)
              if( ((JNetGraphShape)aShapes_.elementData[i]).getZOrderLayer() == zOrder)
              {
                zOrder_[insrtPos++] = (JNetGraphShape)aShapes_.elementData[i];
                qShapes--;
              }
        }  // if( shapes)

        for( i = 0; i < qBoxes && insrtPos < zOrder_.length; i++)
        {
          if( boxNodes[i] != null)
            if( boxNodes[i].getZOrderLayer() == zOrder)
              zOrder_[insrtPos++] = boxNodes[i];
        }

        for( i = 0; i < size && insrtPos < zOrder_.length; i++)
          if( selMan_.selectables[i] != null)
            if( selMan_.selectables[i].getZOrderLayer() == zOrder)
              zOrder_[insrtPos++] = (JNetGraphComponent)selMan_.selectables[i];

        // The walk stops after layer 1000 even if slots are left, which the trace line below
        // reports.
        if( zOrder > 1000)  // safety stop for unmatched z-order layers
          break;
      }  // for( zOrder)

      if( insrtPos < zOrder_.length)
        UTrace.out.println( "*** zOrder not filled completely - check zorder layers");

      isValid_[10] = true;

    }  // ensureZOrder()






    GridBoxes boxes_;
    private Dimension lastSize_;

    /**
     * Creates boxes for repeating calendar items inside the area all. Starting at the date of the
     * area's left edge, each step rolls to the next repetition and stops once its x leaves the
     * area. A box is 1 pixel wide without a duration and spans the duration otherwise. Repetitions
     * that fall on an already used pixel create nothing.
     */
    private void createDynamicGridNodes( Rectangle all)
    {

      Chart.Grid grids[] = chart_.getCalendarGrids();
      if( grids == null)
        return;
      Dates.CalendarItem cItms[];

      for( int i = 0; i < grids.length; i++)
        if( (cItms = grids[i].getCalendarItems()) != null)  // get repetition times, not start date
          for( int j = 0; j < cItms.length; j++)
          {
            UDates.Value rep = cItms[j].getRepetition();
            if( rep == null)
              continue;

            Date dt = dates_.getDateForX( all.x);
            int xLast = -1, xNew;
            String ids[] = grids[i].getRowIDs();

            while( true)
            {
              dt = cItms[j].rollToRepetition( dt);  // aligns date with the specified repetition
              xNew = dates_.getXForDate( dt, false);  // don't round independently
              // If a step does not move the x position, no further box is created for that pixel;
              // a step that does not advance the date either would never end the loop.
              boolean samePixel = xLast >= 0 && xLast == xNew;
              xLast = xNew;
              if( xNew < all.x || xNew >= all.x+all.width)
                break;

              Date start = dt;
              if( null == cItms[j].getDuration())
              {
                // Without a duration, the item advances by one repetition unit, and the returned
                // date is the start for the next roll.
                dt = cItms[j].addDuration( rep.unit, 1L);
              }
              else
                dt = cItms[j].addDuration();

              int width = 1;
              if( null == cItms[j].getDuration())
                width = 1;  // one pixel
              else
                width = dates_.getXForDate( dt, false) - xNew;  // don't round independently

              if( samePixel)
              {
                if( !dt.after( start))  // guard against an endless loop
                  throw new IllegalStateException( "No progress in repetitive grid");
                continue;
              }

              // Spans already cached only get their height set to the area height, unless they are
              // row-bound.
              JNetNodePic nodes[] = boxes_.getNodes( start, cItms[j], ids);
              if( null == nodes)
              {
                nodes = createNodesForGrid( grids[i], cItms[j], xNew, width);
                if( U.isNonEmptyArray( nodes))
                  boxes_.putNodes( start, cItms[j], ids, nodes);
              }
              else
              {
                for( int i2 = 0; i2 < nodes.length; i2++)
                  if( nodes[i2] != null)
                    if( !((GridNode)nodes[i2]).isRowBound_ && nodes[i2].getBounds().height != all.height)
                      nodes[i2].setHeight( all.height);
              }  // nodes != null
            }  // while loop; repetitions
          }  // for( cItms)


    }  // createDynamicGridNodes()


    /**
     * Rebuilds all grid boxes. A size-change call without inhibitRepaint returns early when the
     * component size equals the last one seen. force first stops each box's timer, removes its ID
     * from htIDs_, detaches it from its row and starts a new cache. Static boxes, dynamic boxes
     * over the logical size and curve positions follow, in that order.
     */
    void createGridNodes( boolean force, boolean onSizeChanged, boolean inhibitRepaint)
    {
      if( comp_ == null)
        return;

      if( onSizeChanged)
        if( !inhibitRepaint)
          if( lastSize_ != null && lastSize_.equals( comp_.getSize()))
            return;

      JNet.Profiler prof = null;
      if( outerPic_.PROFILE)
        prof = jnet_.createProfiler( "JNetGraphPic.createGridNodes");

      if( force)
      {
        JNetNodePic nodes[] = boxes_.getNodes();
        for( int i = 0; i < nodes.length; i++)
          if( nodes[i] != null)
          {
            ((GridNode)nodes[i]).testTimer();  // also unregisters timer
            htIDs_.remove( nodes[i].getID());
            boxes_.removeNode( (GridNode)nodes[i]);
          }
        boxes_ = new GridBoxes();
      }
      if( outerPic_.PROFILE)
        prof.log( ".deleteOld");

      createStaticGridNodes();
      if( outerPic_.PROFILE)
        prof.log( ".createStaticGridNodes()");

      Dimension d = comp_.getSize();
      // Dynamic grids work in the drawing area's logical coordinates. An empty area returns here,
      // before curves are moved and before lastSize_ is updated.
      d = ((JNcDrawingAreaGantt)comp_).toLogical( d);
      Rectangle all = new Rectangle( 0, 0, d.width, d.height);
      if( all.isEmpty())
      {
        if( outerPic_.PROFILE)
          prof.stop();
        return;
      }

      createDynamicGridNodes( all);
      if( outerPic_.PROFILE)
        prof.log( ".createDynamicGridNodes()");

      // also move curves on resize
      if( curves_ != null)
      {
        // Curves are aligned to the bottom edge in component size; e.g. a height of 500 and a
        // curve height of 40 give y 460.
        d = comp_.getSize();
        for( int i = 0; i < curves_.length; i++)
          curves_[i].setPos( 0, d.height - curves_[i].getHeight());
      }

      lastSize_ = comp_.getSize();
      if( outerPic_.PROFILE)
        prof.stop();

    }  // createGridNodes()

    boolean haveRowDependentGrids()
    {
      return boxes_.haveRowDependentGrids_;
    }


    /**
     * Returns the first grid box made for the calendar item with this ID, or null when the item or
     * its box is unknown.
     */
    public JNetNodePic getGridForCalendarID( String id)
    {
      Dates.CalendarItem ci = dates_.getCalendarItem( id);
      if( ci == null)
        return null;

      JNetNodePic nodes[] = boxes_.getNodes();
      if( nodes != null)
        for( int i = 0; i < nodes.length; i++)
          if( nodes[i] != null)
            if( ((GridNode)nodes[i]).ci_ == ci)
              return nodes[i];

      return null;
    }  // getGridForCalendarID()


    /**
     * Grid boxes kept in boxes_ are rescaled after the base graph's nodes.
     */
    public void rescaleNodes( double factor, boolean rescaleWidth, boolean rescaleHeight)
    {
      super.rescaleNodes( factor, rescaleWidth, rescaleHeight);

      JNetNodePic nodes[] = boxes_.getNodes();
      rescaleNodes_( nodes, factor, rescaleWidth, rescaleHeight);

    }


    /**
     * Rebuilds the grids, then stretches full-height layers to getFullHeight. When external nodes
     * are supported, external Gantt nodes are laid out using the first row's height, or 30 when
     * there are no rows.
     */
    public void sizeChanged( boolean inhibitRepaint)
    {
      createGridNodes( false, true, inhibitRepaint);

      JNetNode nodes[] = getNodes();
      if( nodes != null)
      {
        for( int j = 0; j < nodes.length; j++)
        {
          if( nodes[j] != null)
          {
            if( nodes[j] instanceof Layer && ((Layer)nodes[j]).hasFullHeight())
            {
              Rectangle r = nodes[j].getBounds();
              r.height = getFullHeight();
              ((Layer)nodes[j]).setBounds( r, (short)-1);
            }
            if( outerPic_.supportExternalNodes_)
            {
              if( nodes[j] instanceof JNetNodePicGantt)
              {
                if( ((JNetNodePicGantt)nodes[j]).isExternal())
                {
                  /* use height of 1st row; 30 if no rows there */
                  int hRow = 30;
                  Chart.Row rows[] = chart_.getRows();
                  if( U.isArray( rows, 1, 1))
                    hRow = rows[0].getHeight();  // assume all rows equal in height

                  ((JNetNodePicGantt)nodes[j]).setVertically( false, hRow, getFullHeight());
                }
              }
            }
          }
        }
      }  // nodes != null

    }  // sizeChanged()

    /**
     * Larger of the total graph height and the component height plus 1; e.g. content 300 in a
     * 450-pixel area gives 451.
     */
    private int getFullHeight()
    {
      int h = getSize(false, true).height;
  //  use larger values of h and actual height
      if( comp_ != null)
        h = Math.max( comp_.getHeight()+1, h);

      return h;
    }

    public void sizeChanged()
    {
      sizeChanged( false);
    }

  }  // class Gantt

}  // class JNetGraphPic
