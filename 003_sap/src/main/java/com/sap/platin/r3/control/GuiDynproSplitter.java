package com.sap.platin.r3.control;

import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.util.BasicParentInfoI;
import com.sap.platin.base.util.GuiLockListener;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.base.util.GuiMetricI;
import com.sap.platin.base.util.GuiRectangle;
import com.sap.platin.r3.api.GuiComponentAutoI;
import com.sap.platin.r3.api.GuiDynproSplitterAutoI;
import com.sap.platin.r3.api.GuiDynproSplitterProxyI;
import com.sap.platin.r3.api.event.GuiDynproSplitterAction;
import com.sap.platin.r3.cfw.GuiDynamicRendererI;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.cfw.GuiVContainer;
import com.sap.platin.r3.control.sapawt.SAPDynproSplitter;
import com.sap.platin.r3.session.GuiSessionRootI;
import com.sap.platin.r3.util.GuiParentInfo;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JSplitPane;

/**
 * Splitter with two scroll-container children. The sash is kept in back-end metric in
 * mSashPosition and in pixels in mRealSashPosition. Moves are only sent to the back end while the
 * GUI is unlocked.
 */
public class GuiDynproSplitter
      extends GuiVContainer
      implements GuiDynproSplitterAutoI, GuiDynamicRendererI, GuiLockListener, GuiDynproSplitterProxyI {


  /**
   * The size of the divider in pixels.
   */
  private static final int kDividerSize = 4;

  private boolean mFlushing;

  private boolean mVertical;

  private int mSashPosition;

  /**
   * The real sash position in pixels.
   * This value is not written to the back end.
   */
  private int mRealSashPosition;

  /**
   * The offset between the real and the fake sash position in pixels.
   * This value is not written to the back end.
   */
  private int mFakeOffset;

  private GuiScrollContainer mFirstChild;

  private GuiScrollContainer mSecondChild;

  /**
   * Starts locked, so no sash event can be sent before guiUnlocked is first called.
   */
  private boolean mLocked = true;


  public GuiDynproSplitter() {
    if(T.race("COM")) T.race("COM", "new GuiDynproSplitter");
  }

  public Class<?> getEditorClass() {
    return getEditorClass(0);
  }

  public Class<?> getEditorClass(int editorClassType) {
    return getRendererClass();
  }

  public Class<?> getRendererClass() {
    return getRendererClass(0);
  }

  public Class<?> getRendererClass(int rendererClassType) {
    return SAPDynproSplitter.class;
  }

  /**
   * {@inheritDoc}
   */
  public void setParent(BasicContainerI container, BasicParentInfoI parentInfo) {
    super.setParent(container, parentInfo);

    if(container != null) {
       // Both branches reach the session root through parentInfo. On detach (null container)
       // parentInfo must still be a non-null GuiParentInfo.
       GuiSessionRootI sessionRoot = ((GuiParentInfo)parentInfo).getSessionRoot();
        sessionRoot.addGuiLockListener(this, false);
    }
    else {
      GuiSessionRootI sessionRoot = ((GuiParentInfo)parentInfo).getSessionRoot();
      sessionRoot.removeGuiLockListener(this);
    }
  }

  public void guiLocked() {
    mLocked = true;
  }

  public void guiUnlocked() {
    mLocked = false;
  }

  /**
   * Add a component to the splitter. Position 0 is the first (left) child,
   * position 1 the second (right) child. Other positions only produce an
   * error trace.
   *
   * @param component The component to add to the container.
   * @param position The position to add component at.
   */
  public void addAt(GuiComponentAutoI component, int position) {
    if (T.race("SPLIT"))  T.race("SPLIT", "GuiDynproSplitter.addAt() " +
            "component: " + component + ", position: "+position);

    // Constraints are set before the type check. A child that is not a GuiScrollContainer is still
    // added as left or right but is not tracked as first or second child. Unknown positions are
    // added without constraints.
    switch (position) {
        case 0:
            ((GuiVComponent)component).setConstraints("left");
            if (component instanceof GuiScrollContainer) {
                mFirstChild = (GuiScrollContainer)component;
            }
            else {
                T.raceError("GuiDynproSplitter.addAt() wrong instance of splitter " +
                        "child: " + component.getClass().getName());
            }
            break;
        case 1:
            ((GuiVComponent)component).setConstraints("right");
            if (component instanceof GuiScrollContainer) {
                mSecondChild = (GuiScrollContainer)component;
            }
            else {
                T.raceError("GuiDynproSplitter.addAt() wrong instance of splitter " +
                        "child: " + component.getClass().getName());
            }

            break;
        default:
            T.raceError("GuiDynproSplitter.addAt() unknown position: " + position);
            break;
    }

    super.add(component);

  }

  public GuiRectangle calcLayout(GuiRectangle rect) {
    GuiRectangle calcRect = super.calcLayout(rect);
    // A missing child counts as zero insets. For example, children with insets of 1 and a
    // container with insets of 2 on all sides grow width and height each by 4 + 4 = 8.
    Insets in1 =  mFirstChild == null ? new Insets(0, 0, 0, 0) : ((JComponent)mFirstChild.getOuterMostAWTComponent()).getInsets();
    Insets in2 =  mSecondChild == null ? new Insets(0, 0, 0, 0) : ((JComponent)mSecondChild.getOuterMostAWTComponent()).getInsets();
    calcRect.width += in1.left + in1.right + in2.left + in2.right;
    calcRect.height += in1.top + in1.bottom + in2.top + in2.bottom;
    if (mAWTComponent != null && mAWTComponent instanceof Container) {
        Insets inCont = ((Container)mAWTComponent).getInsets();
        calcRect.width += inCont.left + inCont.right;
        calcRect.height += inCont.top + inCont.bottom;
    }
    return calcRect;
  }

  /**
   * Calculates the real sash position in pixels, writes it to mRealSashPosition and calculates the fakeOffset.
   * The offset is the difference between the first child's width or height and the real sash position.
   */
  public void calculateSashPositionsAndOffset() {

     // Without a first child or its fake bounds, the previous positions and offset are kept
     // unchanged.
     if (mFirstChild != null) {
        GuiRectangle realBounds = mFirstChild.getOuterFakeBounds();

        if (realBounds != null) {

            if (isVertical()) {
                // The renderer must already exist as a SAPDynproSplitter. Example: child height
                // 200, top inset 3 gives a real sash of 203 and an offset of max(0, 200 - 203) =
                // 0.
                int realHeightInPixel = realBounds.height + ((SAPDynproSplitter)mAWTComponent).getInsets().top;

                mRealSashPosition = realHeightInPixel;

                GuiMetricI metric = getSessionMetric();
                // Pixels are converted to back-end metric here with arguments (3, 0);
                // setSashPosition converts back with (0, 3).
                mSashPosition = metric.convertHeight(realHeightInPixel, GuiMetric.PIXEL, GuiMetric.DYNPRO);

                mFakeOffset = Math.max(0, realBounds.height - mRealSashPosition);
            }
            else {
                int realWidthInPixel = realBounds.width + ((SAPDynproSplitter)mAWTComponent).getInsets().left;

                mRealSashPosition = realWidthInPixel;

                GuiMetricI metric = getSessionMetric();
                mSashPosition = metric.convertWidth(realWidthInPixel, GuiMetric.PIXEL, GuiMetric.DYNPRO);

                mFakeOffset = Math.max(0, realBounds.width - mRealSashPosition);
            }
        }
     }
  }


   /**
    * Processes the end of a component update. The sash position is only
    * recomputed if the first child's bounds are not null.
    *
    */
   public void endComponentUpdate() {
     // The whole update, including the base class part, is skipped until the Personas proxy is
     // initialized.
     if(isPersonasProxyInitialized()) {
        super.endComponentUpdate();
        if (mFirstChild != null && mFirstChild.getOuterFakeBounds() != null) {

           calculateSashPositionsAndOffset();

           if (T.race("SPLIT")) T.race("SPLIT", "GuiDynproS1plitter.endComponentUpdate() sash position " +
                           "in pixels: " + mRealSashPosition+", offset to real sash position: "+mFakeOffset);
           ((SAPDynproSplitter)mAWTComponent).setDividerLocation(mRealSashPosition);
        }
   }
  }

   /**
    * {@inheritDoc}
    */
   protected void setupComponentImpl(java.awt.Component c) {

       super.setupComponentImpl(c);

       SAPDynproSplitter splitter = (SAPDynproSplitter)c;

       // Positions are computed before orientation and divider size are applied to the renderer.
       calculateSashPositionsAndOffset();

       int orientation = isVertical() ? JSplitPane.VERTICAL_SPLIT : JSplitPane.HORIZONTAL_SPLIT;
       splitter.setOrientation(orientation);

       splitter.setDividerSize(kDividerSize);

       if (T.race("SPLIT")) {
          T.race("SPLIT", "GuiDynproSplitter.setupComponentImpl() "
                    + "backend sash position in DYNPRO metric: " + getSashPosition());

           T.race("SPLIT", "                                       "
                   + "backend sash position in PIXEL metric: " + mRealSashPosition);

           T.race("SPLIT", "                                       "
                   + "orientation: " + orientation);

           T.race("SPLIT", "                                       "
                   + "divider size: " + kDividerSize);

       }
   }

  /**
   * {@inheritDoc}
   */
  public void attachListeners(Component component) {
    if (component instanceof SAPDynproSplitter) {
      ((SAPDynproSplitter)component).addSashListener(this);
    }
  }

  /**
   * {@inheritDoc}
   */
  public void detachListeners(Component component) {
    if (component instanceof SAPDynproSplitter) {
      ((SAPDynproSplitter)component).removeSashListener(this);
    }
  }


  /*
   * Called when the sash was moved. Sends the new position to the back end
   * if the GUI is unlocked and the position has changed, and calculates the
   * sash position to use.
   *
   * @param sashPosition - The sash position returned by the splitter.
   * (In this case it does not mean the location of the left side of the divider but the
   * right side of the control's left side).
   *
   * @return the recalculated sash position
   */
  public int sashMoved(int sashPosition) {

     // The pixel position, minus the offset, is converted to back-end metric. If unlocked and
     // changed, an action is sent and the passed position is kept. Otherwise the sash snaps back
     // to the first child's extent when its bounds exist.
     int retVal = sashPosition;

     GuiMetricI metric = getSessionMetric();

     if (T.race("SPLIT")) T.race("SPLIT", "GuiDynproSplitter.sashMoved() "
               + "sash position in PIXEL metric: " + (sashPosition - mFakeOffset));
     int location = 0;
     
           if (isVertical()) {
              location = metric.convertHeight(sashPosition - mFakeOffset, GuiMetric.PIXEL, GuiMetric.DYNPRO);
           } else {
              location = metric.convertWidth(sashPosition - mFakeOffset, GuiMetric.PIXEL, GuiMetric.DYNPRO);
           }

           // When called from setSashPosition, mSashPosition already holds the new value. An event
           // is then sent only if the pixel round trip gives a different back-end value.
           if(!mLocked && getSashPosition() != location) {
               if (T.race("SPLIT")) T.race("SPLIT", "                              FLUSH. "
                       + "New sash position in DYNPRO metric: " + location);
               GuiDynproSplitterAction ev = new GuiDynproSplitterAction(this, location);
               getParentContainer().guiEventOccurred(ev);
            }
            else if (mFirstChild != null && mFirstChild.getOuterFakeBounds() != null) {
                if (isVertical()) {
                    retVal = mFirstChild.getOuterFakeBounds().height;
                }
                else {
                    retVal = mFirstChild.getOuterFakeBounds().width;
                }
            }


       // The inset is added on every path. Example: locked, first child width 150, left inset 2
       // returns 152.
       if (isVertical()) {
            retVal += ((SAPDynproSplitter)mAWTComponent).getInsets().top;
        }
        else {
            retVal += ((SAPDynproSplitter)mAWTComponent).getInsets().left;
        }

       if (T.race("SPLIT")) T.race("SPLIT", "                               " +
        "recalculated sash position: " + retVal);
       return retVal;
   }

   /*********************** GuiDynproSplitterProxyI ******************************/

   /**
   * Set the flushing flag.
   *
   * @param flushing the new flushing flag
   */
  public void setFlushing(boolean flushing) {
    mFlushing = flushing;
  }

  /**
   * Get the flushing flag.
   *
   * @return the flushing flag
   */
  public boolean isFlushing() {
    return mFlushing;
  }

  /**
   * Set if the splitter is vertical or horizontal
   *
   * @param vertical <b>true</b> if vertical splitter.
   */
  public void setVertical(boolean vertical) {
    mVertical = vertical;
  }

  /**
   * Check if the splitter is vertical or horizontal
   *
   * @return <b>true</b> if splitter is vertical
   */
  public boolean isVertical() {
    return mVertical;
  }

  /**
  * Get the splitter sash position ("delimiter" position)
  *
  * @see #setSashPosition
  * @return Sash position
  */
 public int getSashPosition() {
    return mSashPosition;
  }

  /**
  * Set the delimiter in back end coordinates and pass the converted
  * pixel position to {@link #sashMoved(int)}.
  *
  * @param position Sash position in back end coordinates
  */
 public void setSashPosition(int position) {
    // Stored before conversion so that sashMoved compares against the new back-end value.
    mSashPosition = position;

    GuiMetricI metric = getSessionMetric();
    int newSashPosition = 0;

    if (isVertical()) {
       newSashPosition = metric.convertHeight(getSashPosition(), GuiMetric.DYNPRO, GuiMetric.PIXEL);
    } else {
       newSashPosition = metric.convertWidth(getSashPosition(), GuiMetric.DYNPRO, GuiMetric.PIXEL);
    }

    sashMoved(newSashPosition);
 }


}
