package com.sap.platin.r3.cet;

import com.sap.plaf.common.UIUtils;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.util.BasicParentInfoI;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.base.util.GuiRectangle;
import com.sap.platin.r3.api.GuiDockShellProxyI;
import com.sap.platin.r3.cet.docklayout.SAPSash;
import com.sap.platin.r3.cet.docklayout.SAPSashLayout;
import com.sap.platin.r3.control.sapawt.SAPToolBar;
import com.sap.platin.r3.control.sapawt.SAPWorkingPane;
import com.sap.platin.r3.util.GuiParentInfo;
import com.sap.platin.trace.T;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * This is a GuiContainerShell represented as a JToolbar in the window.
 * It can be docked to one side of the window and resized by dragging its sash.
 */
public class GuiDockShell extends GuiContainerShell implements GuiDockShellProxyI {

  /** Perforce version id */
  public static final String
    __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/cet/GuiDockShell.java#10 $";

  /** For all dock shells the border size is the same: 4 pixel */
  public static final int kBorderSize = 4;

  /** Inset of the drag rectangle */
  public static final int kDragRectInset = 0;

  /** The current dock position */
  private int mPropDock;

  /** The floatable property */
  private int mPropFloat;
  
  /** The container the divider is shown in while dragging */
  private Container mDividerParent;
  
  /** The SAP Working Pane - its the size of the drag area */
  private Component mWorkingPane;

  /** This mouse controller controls the sash dragging */
  private MouseController mMouseController;

  /** This is the rectangle dragged. */
  private Divider mDivider;

  private SAPSash mSash;

  /** True while the sash is being dragged */
  private boolean mDragEnabled;

  /** True if the shell is prepared for dragging. */
  private boolean mDragPrepared;

  private int mMouseOffset;


  /**
   * Nullary constructor for this class
   */
  public GuiDockShell () {
    super();
  }

  /**
   * Constructor for this class
   *
   * @param controlManager Control manager
   * @param id Control ID
   * @param elementType Control type
   * @param parentContainerID Parent control ID
   */
  public GuiDockShell (GuiCtlMgr controlManager, int id,
                       int elementType, int parentContainerID)
  {
    super(controlManager, id, elementType, parentContainerID);
    // The toolbar is created before delegate() is used below, since delegate() casts mAWTComponent
    // to JToolBar.
    mAWTComponent = new SAPToolBar();

    delegate().setLayout( new SAPSashLayout( delegate()));
    if (T.race("CET")) {
      T.race("CET", "new GuiDockShell");
    }

    putClientProperty( "GuiDockShell", this);
    setLayoutMgr(new GuiShellLayoutMgr());

    // Dock codes are bit values: 1 left, 2 top, 4 bottom, 8 right; any other value set through
    // property 470 falls back to 1.
    mPropDock = 1; // 1:Left, 2:Top, 4:Bottom, 8:Right
    mDragEnabled = false;
    mMouseOffset = 0;
    delegate().setFloatable(false); // Will be affected by the float property
    
    // Our new sash
    mSash = new SAPSash();
    // The sash is a child of the toolbar, so it is laid out by SAPSashLayout together with the
    // shell content.
    delegate().add( mSash);

    // Divider, which can be dragged over the whole application area
    mDivider = new Divider();

    // Let FroggyLayout not frog this panel
    mDivider.putClientProperty( "DoNotFrog", Boolean.TRUE);
    mDivider.setOpaque(true);
    mDivider.setBackground( Color.darkGray);
    mDivider.setVisible(true);

    // Divider will be displayed as a rectangle during dragging
    mMouseController = new MouseController( this);
    // The same controller handles press, drag and release, so its drag flags stay consistent
    // across the three events.
    mSash.addMouseListener( mMouseController);
    mSash.addMouseMotionListener( mMouseController);
  }

  /**
   * Callback from GuiCellMgr when a property changes to a new value.
   *
   * @param property Property ID
   * @param data Property value
   */
  @Override
  public final void setProperty(int property, String data) {

    if (T.race("CET")) {T.race("CET", "GuiDockShell("+mShellId+").setProperty: "+property);}

    switch(property) {

      case 290: {
        super.setProperty(property, data);
        updateState();
        delegate().revalidate();
        break;
      }
      
      case 470: {
        // Rotation must be checked before mPropDock is overwritten, because it compares the old
        // dock with the new one.
        int newDockLocation = super.computeIntValue(data);
        checkDockRotation( newDockLocation);
        mPropDock = newDockLocation;
        // Unknown dock positions fall back to left
        if (mPropDock != 1 &&
            mPropDock != 8 &&
            mPropDock != 2 &&
            mPropDock != 4)
        {
          mPropDock = 1;
        }
        switch (mPropDock) {
          case 1: {
            // The empty border sits on the side facing the working pane, leaving kBorderSize
            // pixels for the sash.
            Border leftBorder = BorderFactory.createEmptyBorder(0, 0, 0, GuiDockShell.kBorderSize);
            delegate().setBorder(leftBorder);
            delegate().setOrientation(SAPToolBar.VERTICAL);
            // A fresh layout is installed after the orientation changes; the layout is built with
            // the toolbar passed in.
            delegate().setLayout( new SAPSashLayout( delegate())); // Redefine this layout
            // Sash orientation codes per dock: left 1, right 2, top 3, bottom 4.
            mSash.setOrientation( SAPSash.kLeft);
            setConstraints("West");
            break;
          }
          case 2: {
            Border topBorder = BorderFactory.createEmptyBorder(0, 0, GuiDockShell.kBorderSize, 0);
            delegate().setBorder(topBorder);
            delegate().setOrientation(SAPToolBar.HORIZONTAL);
            delegate().setLayout( new SAPSashLayout( delegate())); // Redefine this layout
            mSash.setOrientation( SAPSash.kTop);
            setConstraints("North");
            break;
          }
          case 4: {
            Border bottomBorder = BorderFactory.createEmptyBorder(GuiDockShell.kBorderSize, 0, 0, 0);
            delegate().setBorder(bottomBorder);
            delegate().setOrientation(SAPToolBar.HORIZONTAL);
            delegate().setLayout( new SAPSashLayout( delegate())); // Redefine this layout
            mSash.setOrientation( SAPSash.kBottom);
            setConstraints("South");
            break;
          }
          case 8: {
            Border rightBorder = BorderFactory.createEmptyBorder(0, GuiDockShell.kBorderSize, 0, 0);
            delegate().setBorder(rightBorder);
            delegate().setOrientation(SAPToolBar.VERTICAL);
            delegate().setLayout( new SAPSashLayout( delegate())); // Redefine this layout
            mSash.setOrientation( SAPSash.kRight);
            setConstraints("East");
            break;
          }
        }
        break;
      }

      case 480: {
        mPropFloat = super.computeIntValue(data);
        // Any nonzero value makes the toolbar floatable; only 0 disables it.
        if (mPropFloat == 0) {
          delegate().setFloatable(false);
        } else {
          delegate().setFloatable(true);
        }
        break;
      }

      case 500: {
        if (T.race("CET")) {T.race("CET", "   Inner width");}
        super.setProperty(property, data);
        // For top and bottom docks the border lies along the height, so it is added to the stored
        // height; getProperty subtracts it again.
        if (mPropDock == 2 || mPropDock == 4) {
          // Add border around shell
          mPropHeight += GuiDockShell.kBorderSize;
        }
        break;
      }
      
      case 510: {
          if (T.race("CET")) {T.race("CET", "   Inner width");}
          super.setProperty(property, data);
          // For left and right docks the border lies along the width. Example: width 200 is stored
          // as 204 and read back as 200.
          if (mPropDock == 1 || mPropDock == 8) {
            // Add border around shell
            mPropWidth += GuiDockShell.kBorderSize;
          }
          break;
        }

      default: {
        super.setProperty(property, data);
        break;
      }
    }
  }

  /**
   * Returns the value of a property.
   *
   * @param property Property ID
   * @return Property value
   */
  @Override
  public String getProperty(int property) {
    String result = null;
    switch (property) {
      // When the dock does not match the axis, the parent's value is returned unchanged.
      case 500: {
        String heightString = super.getProperty(property);
        result = heightString;
        if (mPropDock == 2 || mPropDock == 4) {
          int height = computeIntValue(heightString);
          height -= GuiDockShell.kBorderSize;          
          result = Integer.toString(height);
        }
        break;
      }
      
      case 510: {
        String widthString = super.getProperty(property);
        result = widthString;
        if (mPropDock == 1 || mPropDock == 8) {
          int width = computeIntValue(widthString);
          width -= GuiDockShell.kBorderSize;          
          result = Integer.toString(width);
        }
        break;
      }
      default: {
        result = super.getProperty( property);
      }
    }
    return result;
  }
  
  public String getDirection()
  {
    // An empty string is returned only if mPropDock holds none of the four codes, which
    // setProperty never stores.
    String retVal = "";
    switch (mPropDock) {
      case (4):
        retVal = "South"; break;
      case (1):
        retVal = "West";  break;
      case (2):
        retVal = "North"; break;
      case (8):
        retVal = "East";  break;
    }
    return retVal;
  }

  public void setDividerParent(Container dividerParent)
  {
    mDividerParent = dividerParent;
  }

  /**
   * Finds the SAPWorkingPane enclosing the given user area.
   *
   * @param userArea The user area.
   */
  public void setUserArea(Component userArea)
  {
    boolean found = false;
    // Walks up from the parent; if no SAPWorkingPane encloses userArea, mWorkingPane keeps its
    // previous value.
    for (Component parent = userArea.getParent(); !found && parent != null; parent = parent.getParent()) {
      if (parent instanceof SAPWorkingPane) {
        mWorkingPane = parent;
        found = true;
      }
    }
  }

  @Override
  public void setParent(BasicContainerI container, BasicParentInfoI parentInfo)
  {
    super.setParent(container, parentInfo);
    // Once a visible dock shell is attached, the session root no longer allows resizing.
    if (container != null && parentInfo != null && isVisible()) {
      ((GuiParentInfo) parentInfo).getSessionRoot().setResizeAllowed(false);
    }
  }

  /**
   * Swaps width and height if the dock changes between horizontal and vertical.
   *
   * @param newDockLocation The new dock position.
   */
  private void checkDockRotation(int newDockLocation)
  {
    // Swaps only when the dock moves between a horizontal side (2, 4) and a vertical side (1, 8);
    // left to right keeps the size.
    if ((mPropDock == 2 || mPropDock == 4) && (newDockLocation == 1 || newDockLocation == 8)
        || (mPropDock == 1 || mPropDock == 8) && (newDockLocation == 2 || newDockLocation == 4)) {
      GuiRectangle rect = getGuiBounds();
      int height = rect.height;
      rect.height = rect.width;
      rect.width = height;
      setGuiBounds(rect.x, rect.y, rect.width, rect.height, rect.metric);
    }
  }

  /**
   * The rectangle shown while the sash is dragged.
   */
  public class Divider extends JPanel
  {
		private static final long serialVersionUID = 1L;

		/**
     * Paint the rectangle.
     * 
     * @param g The graphic object to paint to.
     */
    @Override
    public void paint( Graphics g)
    {
      super.paint(g);
      UIUtils.drawDraggedDivider( g, new Rectangle( 0, 0, getWidth(), getHeight()));
    }
  }

  /**
   * This mouse controller controls the drag of the sash. While dragging, a divider
   * is shown; on release the shell is resized.
   */
  private class MouseController extends MouseAdapter implements MouseMotionListener
  {
    
    // Reference to this dock shell
    GuiDockShell mDockShell;

    /**
     * Constructor. Register reference to dock shell.
     *
     * @param shell The dock shell.
     */
    public MouseController( GuiDockShell shell)
    {
      mDockShell = shell;
    }
    
    /**
     * This action is called if we press the mouse button. The drag is prepared.
     *
     * @param ev The mouse adapter event.
     */
    @Override
    public void mousePressed( MouseEvent ev)
    {
      // Reset first so that a press that finds stale drag state does not start from the old
      // preparation.
      mDragPrepared = false;

      // A press while a drag is still active means the release was never seen; the leftover
      // divider is removed before a new drag.
      if( mDragEnabled) {
        T.raceError( "*** DockShell.mousePressed. A divider is already added but was never removed. VM BUG.");
        mDragEnabled = false;
        mDividerParent.remove( mDivider);
        repaintDivider();
      }
      if (T.race("DOCK")) {T.race("DOCK", "GuiDockShell.mousePressed () preparing for drag." );}
      mDragPrepared = true;

    } // end of mousePressed
    
    /**
     * This action is called if we release the mouse button. If a drag was done,
     * the divider is removed and the shell is resized to the final position.
     *
     * @param ev The mouse adapter event.
     */
    @Override
    public void mouseReleased( MouseEvent ev)
    {
      if( mDragEnabled) {
        if (T.race("DOCK")) {T.race("DOCK", "GuiDockShell.mouseReleased. Remove divider from working pane." );}        
        // The release point is clamped like the drag points, so the final size matches the last
        // divider position.
        MouseEvent newEvent = checkMousePosition( ev);
        mDividerParent.remove( mDivider);
        mDockShell.dragDockShell( newEvent.getPoint());
        repaintDivider();
      } else
        if (T.race("DOCK")) {T.race("DOCK", "GuiDockShell.mouseReleased." );}
      mDragEnabled = false;
      mDragPrepared = false;
    } // end of mouseReleased()

    /**
     * Draw a rectangle instead of really resizing the shell. The shell is resized
     * when the mouse is released.
     *
     * @param ev The mouse adapter event.
     */
    @Override
    public void mouseDragged( MouseEvent ev)
    {
      Point tempPoint = null;

      /*
       * Check, if mouse travelling outside working pane. If, only move to the border and not beyond.
       * Changes MouseEvent to the values above.
       */
      MouseEvent newEvent = checkMousePosition(ev);
      
      // The divider is added only on the first drag event after a press, so a plain click never
      // shows it.
      if( mDragPrepared && mDragEnabled == false) {
        // Set the start of divider
        mDragEnabled = true;
        
        // Add divider to dockparent
        if( mPropDock == 1 || mPropDock == 8) {
          if( T.race("DOCK")) { T.race("DOCK",
              "GuiDockShell.mouseDragged (initial) over a vertical border. Add divider to working pane." );}
          // Vertical docks get a divider kBorderSize wide spanning the shell height, tracking only
          // the x of the mouse.
          mDivider.setSize( GuiDockShell.kBorderSize, mDockShell.delegate().getSize().height);
          // Index 0 puts the divider in front of the other children of mDividerParent.
          mDividerParent.add( mDivider, 0); // adds first
          tempPoint = SwingUtilities.convertPoint( mDockShell.delegate(),  newEvent.getX(), 0, mDividerParent);
          mDivider.setLocation( tempPoint.x, tempPoint.y);
        }
        if( mPropDock == 2 || mPropDock == 4) {
          if (T.race("DOCK")) {T.race("DOCK",
              "GuiDockShell.mouseDragged (initial) over a horizontal border. Add divider to working pane." );}
          mDivider.setSize( mDockShell.delegate().getSize().width, GuiDockShell.kBorderSize);
          mDividerParent.add( mDivider, 0); // adds first
          tempPoint = SwingUtilities.convertPoint( mDockShell.delegate(),  0, newEvent.getY(), mDividerParent);
          mDivider.setLocation( tempPoint.x, tempPoint.y);
        }
        repaintDivider();
      } // end of mDragPrepared == true
      if( mDragEnabled) {
        if( mPropDock == 1 || mPropDock == 8) {
          if( T.race("DOCK")) { T.race("DOCK", "GuiDockShell.mouseDragged. Move vertical divider." );}
          tempPoint = SwingUtilities.convertPoint( mDockShell.delegate(), newEvent.getX(), 0, mDividerParent);
          mDivider.setLocation( tempPoint.x, tempPoint.y);
        } // end if location == vertical
        if( mPropDock == 2 || mPropDock == 4) {
          if( T.race("DOCK")) { T.race("DOCK", "GuiDockShell.mouseDragged. Move horizontal divider." );}
          tempPoint = SwingUtilities.convertPoint( mDockShell.delegate(), 0, newEvent.getY(), mDividerParent);
          mDivider.setLocation( tempPoint.x, tempPoint.y);
        } // end if position == horizontal
        repaintDivider();
      }
      else {
        if( T.race("DOCK")) { T.race("DOCK", "GuiDockShell.mouseDragged." );}
      }
    } // end of mouseDragged
 
    /**
     * Mouse moves without a pressed button are ignored.
     * 
     * @param ev Mouse event to work with
     */
    @Override
    public void mouseMoved( MouseEvent ev)
    {
      // nothing to do here
    }
    
    /**
     * Check if mouse position is inside working pane. If not, change MouseEvent to a cozy region.
     * 
     * @param ev MouseEvent to check.
     * @return MouseEvent Cozy MouseEvent
     */
    private MouseEvent checkMousePosition( MouseEvent ev) {
      Point tempPoint = null;
      int x, y, difference = 0, uax, uay;
      int distance = GuiDockShell.kBorderSize;

      // Two coordinate systems are needed: the toolbar one to clamp against the window side, the
      // working pane one to clamp against the far side.
      tempPoint = SwingUtilities.convertPoint( mSash,  ev.getX(), ev.getY(), delegate());
      x = tempPoint.x;
      y = tempPoint.y;
      tempPoint = SwingUtilities.convertPoint( mSash,  ev.getX(), ev.getY(), mWorkingPane);
      uax = tempPoint.x;
      uay = tempPoint.y;
      
      Dimension dimDock = delegate().getSize();
      Dimension dimWorkingPane = mWorkingPane.getSize();

      switch( mPropDock) {
        case( 1): {
          // Check left border of window
          if( x < distance) {
            // difference is negative here, so x -= difference pushes x back up to distance.
            // Example: x = 1 gives difference -3 and x = 4.
            difference = x - distance;
          }
          // Check right border of sapworkingpane
          if( uax > dimWorkingPane.width - distance) {
            difference = uax - (dimWorkingPane.width - distance);
          }
          x -= difference;
          break;
        }
        case( 2): {
          // Check top border of window
          if( y < distance) {
            difference = y - distance;
          }
          // Check bottom border of sapworkingpane
          if( uay > dimWorkingPane.height - distance) {
            difference = uay - (dimWorkingPane.height - distance);
          }
          y -= difference;
          break;
        }
        case( 4): {
          // Check bottom border of window
          if( y > dimDock.height - distance) {
            difference = y - (dimDock.height - distance);
          }
          // Check top border of sapworkingpane
          if( uay < distance) {
            difference = uay - distance;
          }
          y -= difference;
          break;
        }
        case( 8): {
          // Check right border of window
          if( x > dimDock.width - distance) {
            difference = x - (dimDock.width - distance);
          }
          // Check left border of sapworkingpane
          if( uax < distance) {
            difference = uax - distance;
          }
          x -= difference;
          break;
        }
      }
      // new MouseEvent: ev-> x and y replaced with new values
      return new MouseEvent( (Component)ev.getSource(), ev.getID(), ev.getWhen(), ev.getModifiers(),
                             x, y, ev.getClickCount(), ev.isPopupTrigger());
    } // end checkMousePosition

  } // class MouseController=====================================================================================

  /**
   * Get delegate as a toolbar.
   * 
   * @return reference to toolbar.
   */
  private final JToolBar delegate() {
    return (JToolBar) mAWTComponent;
  }
  
  
  /**
   * Resize the shell so that its sash follows the mouse position.
   * 
   * @param mousePoint The mouse position.
   */
  public void dragDockShell( Point mousePoint)
  {
    // Bounds are read in metric 3, the same metric they are written back in below.
    GuiRectangle bounds = getCurrentGuiBounds( GuiMetric.PIXEL);

    switch( mPropDock) {
      // Left and top docks grow with the mouse position; right and bottom docks grow by the amount
      // the mouse moves towards the pane. Example: right dock width 200, x = -30 gives 230.
      case 1:    bounds.width  = mousePoint.x + mMouseOffset; break;
      case 8:   bounds.width  += (mousePoint.x - mMouseOffset) * -1; break;
      case 2:     bounds.height = mousePoint.y + mMouseOffset; break;
      case 4:  bounds.height += (mousePoint.y - mMouseOffset) * -1; break;
    }
    
    // Set new dimension
    setGuiBoundsRect( bounds);
    // Reset dimension for next time
    resetGuiBounds();
    
    if(  mDividerParent != null) {
      delegate().revalidate();
      repaintDivider();
    }

    validateShell();

  } // end dragDockShell
  
  private void repaintDivider()
  {
    // Repaints only the divider's own area instead of the whole parent.
    if( mDividerParent != null && mDivider != null) {
      Rectangle rect = mDivider.getBounds();
      mDividerParent.repaint( rect.x, rect.y, rect.width, rect.height);
    }
  }
  
} // GuiDockShell
