package com.sap.platin.base.util;

import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

/**
 Manager of painting/repainting request for all components.
 This is used to ignore or collect repaint and invalidate requests for locked root panes
 and for explicitly ignored components.
 */
public class GuiRepaintManager extends RepaintManager
{
  public final static String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/util/GuiRepaintManager.java#3 $";


  //holds the offscreen image used for double buffering in GuiRepaintManager
  private class ThreadSpecificOffscreenBuffer
  {
    public ThreadSpecificOffscreenBuffer(Image offscreenBuffer, int width, int height)
    {
      mImage = offscreenBuffer;
      mWidth = width;
      mHeight = height;
    }
    public Thread mThread = Thread.currentThread();
    public Image mImage;
    public int mWidth;
    public int mHeight;
  }


  /*
   * We use an internal private mutex variable to serialize calls
   * of the paintDirtyRegions method.
   */
  private class GuiRepaintManagerMutex
  {
    // only one thread will enter the critical regions
  }
  private GuiRepaintManagerMutex mRepaintManagerMutex = new GuiRepaintManagerMutex();

  /**
   * This hashtable holds for every locked rootpane (frame) the dirty regions of
   * its components, collected within addDirtyRegion while repainting is locked.
   */
  private Hashtable<JRootPane, Hashtable<JComponent, Rectangle>> mDirtyHashtables = new Hashtable<JRootPane, Hashtable<JComponent, Rectangle>>();

  /**
   * This vector collects frames which should ignore any kind of invalidate messages
   * to the associated RepaintManager.
   */
  private Vector<JRootPane> mIgnoreInvalidations = new Vector<JRootPane>();

  /**
   * This vector collects components which should ignore any kind of invalidate message
   * to the associated RepaintManager.
   */
  private Vector<Component> mIgnoreComponents = new Vector<Component>();

  /**
   * This vector collects components which should be realized even while lockRepaint(true)
   */
  private Vector<Component> mExpectComponents = new Vector<Component>();

  private boolean mOptimizedUpdate;

  /**
   * Hold the offscreen image for double buffering together with the Thread
   * which created it.
   */
  private ThreadSpecificOffscreenBuffer mOffscreenBuffer;

    
  /**
   * Creates a new origin GuiRepaintManager() and enables the optimized Feature. 
   */
  public GuiRepaintManager()
  {
    super();

    mOptimizedUpdate = true;
  }

   
  /* overwrite getOffscreenBuffer to remember the Thread which created the buffer;
   * the buffer is reused only for the same Thread and if it is large enough */
  public Image getOffscreenBuffer(Component c, int proposedWidth, int proposedHeight)
  {
    // adjust the dimensions so they are valid for the java api
    Dimension max = getDoubleBufferMaximumSize();
    // Dimensions are clamped to the range 1 up to the double buffer maximum, because createImage
    // needs positive sizes.
    if (proposedWidth < 1)
    {
      proposedWidth = 1;
    }
    else if (proposedWidth > max.width)
    {
      proposedWidth = max.width;
    }
    if (proposedHeight < 1)
    {
      proposedHeight = 1;
    }
    else if (proposedHeight > max.height)
    {
      proposedHeight = max.height;
    }
    // see if there is already a buffer for this thread
    ThreadSpecificOffscreenBuffer buf = mOffscreenBuffer;
    // The buffer is reused only by the thread that created it; a request from another thread
    // always creates a new image, even if the existing one is large enough.
    if (buf != null && buf.mThread.equals(Thread.currentThread()))
    {
      // see if it is large enough
      if (buf.mWidth >= proposedWidth && buf.mHeight >= proposedHeight)
      {
        // return the already existing buffer
        return buf.mImage;
      }
    }
    // A new buffer is never smaller than the previous one in either dimension, so growing only
    // ever happens. Example: an existing 800x100 buffer and a request for 200x300 give a new
    // 800x300 buffer.
    if (buf != null)
    {
      // get the dimensions of the larger buffer    
      proposedWidth = Math.max(buf.mWidth, proposedWidth);  
      proposedHeight = Math.max(buf.mHeight, proposedHeight);
    }

    // The new image replaces the held buffer, so a thread that alternates with another thread gets
    // a fresh image on each switch.
    Image buffer = c.createImage(proposedWidth, proposedHeight);

    if (T.race("REPBUFF"))
      T.race("REPBUFF", "GuiRepaintManager.getOffscreenBuffer: created new buffer ("+proposedWidth+"x"+proposedHeight+") for thread " + Thread.currentThread().getName());

    // save the buffer
    mOffscreenBuffer = new ThreadSpecificOffscreenBuffer(buffer, proposedWidth, proposedHeight);
    return mOffscreenBuffer.mImage;
  }

  /**
   * This method adds/removes a component from the IgnoreComponents vector.
   * After adding a component to this vector the component will not be repainted.
   */
  public void ignoreComponent(Component c, boolean add)
  {
    if (add)
    {
      // The contains check keeps each component in the vector at most once, so one remove call
      // fully un-ignores it.
      if (!mIgnoreComponents.contains(c))
        mIgnoreComponents.addElement(c);
    }
    else
    {
      if (mIgnoreComponents.contains(c))
        mIgnoreComponents.removeElement(c);
    }
  }

  /**
   * This method adds a component on the ExpectComponents vector.
   * After adding the component it could be invalidated even when lockRepaint(true) is set.
   * @param c component to add to the expect components
   */

  public void addExceptComponent(Component c)
  {
    if (!mExpectComponents.contains(c))
      mExpectComponents.addElement(c);
  }

  /**
   * This method removed a component from the ExpectComponents vector.
   * After removing the component it could be invalidated only when lockRepaint(false) is set.
   * @param c component to remove from the expect components
   */

  public void removeExceptComponent(Component c)
  {
    if (mExpectComponents.contains(c))
      mExpectComponents.removeElement(c);
  }

  /**
   * This method returns true if a component is currently in the IgnoreComponents
   * vector.
   */
  protected boolean isComponentIgnored(Component c)
  {
    boolean ret = false;
    // The size check skips the linear contains scan in the common case of an empty vector.
    if (mIgnoreComponents.size() > 0)
    {
      ret = mIgnoreComponents.contains(c);
    }
    return ret;
  }

  /**
   * This method returns true if a component is currently in the ExpectComponents vector.
   */

  protected boolean handleComponent(Component c)
  {
    boolean ret = false;
    if (mExpectComponents.size() > 0)
    {
      ret = mExpectComponents.contains(c);
    }
    return ret;
  }

  // enables or disables collecting dirty regions for locked root panes
  public void setOptimizedUpdate(boolean optimized) { mOptimizedUpdate = optimized; }
  public void setOptimizedValidate(boolean optimized) { }

  /**
   * This method is overwritten. The component is passed to the super method unless
   * its rootpane is locked by lockValidate(true) or it has no rootpane while
   * frames are locked.
   *
   * @param c The component to add.
   */
  public void addInvalidComponent(JComponent c)
  {
    // Components in the expect vector always reach the super method, whatever the validation locks
    // say.
    boolean add = true;

    // check if the component is in the ExpectComponents vector
    if (!handleComponent(c))
    {   
      // The lock is shared with lockValidate, so the check sees a consistent list while another
      // thread adds or removes root panes.
      synchronized (mIgnoreInvalidations)
      {
        if (mIgnoreInvalidations.size() > 0)
        {
          JRootPane dirtyRootPane = c.getRootPane();
          // While any frame is locked for validation, a component without a root pane is dropped
          // as well, because it cannot be matched to an unlocked frame.
          if (dirtyRootPane != null)
          {
            if (mIgnoreInvalidations.contains(dirtyRootPane))
            {
              add = false;
            }
          }
          else
          {
            if (T.race("REP"))
              T.race("REP", "   invalid component has no root; ignored");
            add = false;
          }
        }
      }
    }

    if (add)
      super.addInvalidComponent(c);
    else
    {
      if (T.race("REP"))
        T.race("REP", "   ignoring addInvalidComponent messages.");
    }
  }

  /**
   * This method is used to add a component to dirty components hashtable.
   * If the component is already in the hashtable, the new region is merged
   * with the existing one.
   *
   * @param compDirtyHash The dirty hashtable of the locked frame.
   * @param c The component to add.
   * @param regionToBeDirtied The dirty region of the component.
   */
  protected void addDirtyComponent(Hashtable<JComponent, Rectangle> compDirtyHash, JComponent c, Rectangle regionToBeDirtied)
  {
    Rectangle aktRect = null;

    // dirty component is not in the IgnoreComponents vector
    // we add the component to the dirty hashtable
    if (!isComponentIgnored(c))
    {
      synchronized (compDirtyHash)
      {
        // The isEmpty check avoids a lookup on a freshly locked frame that has no entries yet.
        if (!compDirtyHash.isEmpty())
          aktRect = compDirtyHash.get(c);

        // component already in hashtable - we don't need to put it again
        // we have only to build the union with the existing region
        if (aktRect != null)
        {
          // union returns a new rectangle covering both regions. For example, (0,0,10,10) and
          // (5,5,10,10) give (0,0,15,15), so repeated dirtying of one component keeps only one
          // entry.
          aktRect = aktRect.union(regionToBeDirtied);
          compDirtyHash.put(c, aktRect);
        }
        // otherwise we have to put a complete new entry
        else
        {
          compDirtyHash.put(c, regionToBeDirtied);
        }
      }
    }
    else if (T.race("REP"))
    {
      T.race("REP", "   ignoring addDirtyComponent messages.");
    }
  }

  /**
   * This subroutine returns true if the given rootpane (frame) is currently locked.
   * This means that the frame is within a lockRepaint(true) and lockRepaint(false) block.
   * 
   * @param rootPane The rootpane (frame) to check.
   * @return True, the frame is locked, otherwise its not true.
   * 
   * @see com.sap.platin.base.util.GuiRepaintManager#lockRepaint(JRootPane frame, boolean lockIt)
   */
  public boolean isRootPaneLocked(JRootPane rootPane)
  {
    boolean retVal = false;

    synchronized(mDirtyHashtables)
    {
      retVal = mDirtyHashtables.containsKey(rootPane);
    }
    return retVal;
  }

  /**
   * Adds a dirty region of a component. While the rootpane of the component is
   * locked for repaint, the region is collected in the dirty hashtable of the
   * frame instead of being passed to the super method.
   * Components with the client property "expZ" are mapped to their parent.
   * @param c The component to add.
   * @param x, y, w, h The region is the rect defined by x,y,w,h. <br>
   */
  public void addDirtyRegion(JComponent c, int x, int y, int w, int h)
  {
    boolean trace = T.race("REP");
    if (trace)
      T.race("REP", "GuiRepaintManager.addDirtyRegion");
    if (!isComponentIgnored(c))
    {   
      // Components marked with expZ are dirtied in their parent's coordinates. The bounds offset
      // is added before c is replaced, so the region keeps the same on-screen place.
      if (c.getClientProperty("expZ") != null)
      {
        if ((c.getParent() != null) && (c.getParent() instanceof JComponent))
        {
          Rectangle bounds = c.getBounds();
          x += bounds.x;
          y += bounds.y;
          c = (JComponent)c.getParent();
        }
      }
      if (mOptimizedUpdate)
      {
        // With optimized update on, regions with zero or negative width or height are dropped here
        // and never reach the super method.
        if (w > 0 && h > 0)
        {
          Hashtable<JComponent, Rectangle>dirtyHashtable = null;
          synchronized(mDirtyHashtables)
          {
            // When no frame is locked, the root pane lookup is skipped and the region goes
            // straight to the standard path.
            if (mDirtyHashtables.size() != 0)
            {
              JRootPane dirtyRootPane = c.getRootPane();
              if (dirtyRootPane != null)
              {
                dirtyHashtable = mDirtyHashtables.get(dirtyRootPane);
              }
              else
              {
                if (trace)
                  T.race("REP", "   component has no root; ignored");
                // While some frame is locked, a region of a component without a root pane is
                // discarded rather than painted.
                return;
              }

              if (dirtyHashtable != null)
              {
                // Expect components in a locked frame fall through to the super method, so they
                // still paint during the lock.
                if (!handleComponent(c))
                {
                  if (trace)
                    T.race("REP", "   component in locked frame");
                  Rectangle regionToBeDirtied = new Rectangle(x, y, w, h);
                  addDirtyComponent(dirtyHashtable, c, regionToBeDirtied);
                  return;
                }
              }
            }
          }
        }
        else
        {
          if (trace)
            T.race("REP", "   zero with/height invalidation; ignored");
          return;
        }
      }

      if (trace)
        T.race("REP", "   standard invalidation");
      super.addDirtyRegion(c, x, y, w, h);
    }
    else if (trace)
    {
      T.race("REP", "   ignoring addDirtyRegion messages.");
    }
  }

  /** This routine locks the frame from repainting until lockRepaint(false) is called.
   * While locked, dirty regions of the frame are collected; on unlock the invalid
   * components are validated and the whole rootpane is repainted.
   * @param rootPane The frame which need to be locked.
   * @param flag TRUE, start to ignore all repaint messages for the frame.
   * FALSE, handle a repaint.
   */
  public void lockRepaint(JRootPane rootPane, boolean flag)
  {
    if (T.race("REP"))
      T.race("REP", "GuiRepaintManager.lockRepaintManager: " + flag);

    // locking is only done when optimization is used
    if (rootPane != null && mOptimizedUpdate)
    {
      // lock the rootpane
      if (flag)
      {
        // Locking an already locked frame keeps its existing table, so regions collected so far
        // are not lost and lock calls do not nest.
        if (!mDirtyHashtables.containsKey(rootPane))
        {
          Hashtable<JComponent, Rectangle>dirtyHashtable = new Hashtable<JComponent, Rectangle>();
          mDirtyHashtables.put(rootPane, dirtyHashtable);
        }
      }
      // unlock the rootpane
      else
      {
        Hashtable<JComponent, Rectangle> dirtyHashtable = mDirtyHashtables.get(rootPane);
        if (dirtyHashtable != null)
        {
          // validate the invalid components so that they are all laid out before painting
          validateInvalidComponents();

          dirtyHashtable = mDirtyHashtables.get(rootPane);
          // The frame is unlocked before the repaint is queued, so the root pane region goes to
          // the standard path.
          mDirtyHashtables.remove(rootPane);

          if (T.race("REP1"))
          {
            T.race("REP1", "=======================================================================");
            T.race("REP1", "Frame to update: " + rootPane.hashCode() + " bounds: " + rootPane.getBounds());
          }

          // repaint the complete rootpane of the collected components
          updateDirtyRegions(dirtyHashtable);

          if (T.race("REP1"))
            T.race("REP1", "=======================================================================");
        }
      }
    }
  }

  /** This routine locks the frame from validation until lockValidate(false) is called.
   * @param rootPane The frame which need to be locked.
   * @param flag TRUE, start to ignore all invalidate() messages for the frame.
   * FALSE, handle a invalidate.
   */
  public void lockValidate(JRootPane rootPane, boolean flag)
  {
    if (T.race("REP"))
      T.race("REP", "GuiRepaintManager.lockValidate: " + flag);

    synchronized (mIgnoreInvalidations)
    {
      if (flag)
      {
        if (!mIgnoreInvalidations.contains(rootPane))
          mIgnoreInvalidations.addElement(rootPane);
      }
      else 
      {
        mIgnoreInvalidations.removeElement(rootPane);
      }
    }
  }

  /**
   * Drops a lock and its collected regions without any repaint or validation. This is meant for
   * frames that are going away.
   */
  public void remove(JRootPane rootPane)
  {
    Hashtable<JComponent, Rectangle> dirtyHashtable = mDirtyHashtables.get(rootPane);

    if (dirtyHashtable != null)
    {
      // remove all entries collected
      dirtyHashtable.clear();
      // remove the rootpane from the hashtable of hashtables
      mDirtyHashtables.remove(rootPane);
    }
  }

  /**
   * Paints the dirty regions while holding the internal mutex.
   * 
   * @see com.sap.platin.base.util.GuiRepaintManager#lockRepaint
   */
  public void paintDirtyRegions()
  {
    // Only one thread at a time paints through this manager.
    synchronized(mRepaintManagerMutex)
    {
      super.paintDirtyRegions();
    }
  }


  private void updateDirtyRegions(Hashtable<JComponent, Rectangle> dirtyHashtable)
  {
    JRootPane rootPane = null;
    Rectangle cellRectOfFrame = null;

    synchronized (dirtyHashtable)
    {
      Enumeration<JComponent> e = dirtyHashtable.keys();
      JComponent theComponent = null;

      //get root pane and its bounds for the complete paint !
      while (e.hasMoreElements())
      {
        theComponent = e.nextElement();

        // The first collected component that still has a root pane decides the repainted frame,
        // and the rest are skipped.
        rootPane = SwingUtilities.getRootPane(theComponent);

        if (rootPane != null)
        {
          cellRectOfFrame = rootPane.getBounds();
          // The origin is set to 0,0 because the region is given in the root pane's own
          // coordinates, not its parent's.
          cellRectOfFrame.x = 0;
          cellRectOfFrame.y = 0;
          break;
        }
      }
    }

    if (T.race("REP1"))
      T.race("REP1", "GuiRepaintManager.updateDirtyRegions use rootPane bounds: " + cellRectOfFrame);

    if (rootPane != null && cellRectOfFrame != null)
    {
      super.addDirtyRegion(rootPane, cellRectOfFrame.x, cellRectOfFrame.y, cellRectOfFrame.width, cellRectOfFrame.height);
    }
  }
}
