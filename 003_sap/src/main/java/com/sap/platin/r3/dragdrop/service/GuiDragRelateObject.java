package com.sap.platin.r3.dragdrop.service;

import com.sap.platin.r3.cfw.GuiComponent;
import com.sap.platin.r3.dragdrop.GuiDragRelateMgr;
import com.sap.platin.r3.dragdrop.GuiDragRelateObjectI;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceContext;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.InvalidDnDOperationException;

/**
 * Representation of a Gui-Object for one row/cell of a TableControl during drag and drop.
 *
 */
public class GuiDragRelateObject extends Component
  implements GuiDragRelateObjectI,
             DragSourceListener,
             DragGestureListener
{

  public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/dragdrop/service/GuiDragRelateObject.java#1 $";

  /** This is the drag source for the drag and relate service */
  private DragSource mDragSource;

  /** This is the String that contains the text of the TableCell, or the label text */
  private String mText;

  /** This is the String that contains the URL of the TableCell or of the label */
  private String mUrl = null;

  /** Is this a drag relation test in a TableCell? */
  private boolean mIsInTable;

  /** This is the manager that resolves the drag relate URL */
  private GuiDragRelateMgr mDragRelateMgr;

  /** This is the parent GUI Component  */
  private GuiComponent mGuiComponent;

  /** This is the transferable that carries the URL during the drag */
  private static GuiStringTransferable mDRstring = new GuiStringTransferable("");

  /** This is the dragGestureRecognizer to get dragGesture events */
  /** (only necessary for removeDragGestureListener)      */
  DragGestureRecognizer mDragGestureRecognizer = null;

  /**
   * Initialize the object during (very) early drag and drop startup.
   * <br>Hint: Early means "early in creating of the Gui*-Component"! 
   * <br>      Do not rely on a fully initialized parent component!
   * 
   * @param component The component where the mouse pointer _should_ get a "link" shape.
   * @param guiComponent The complete Gui-component (like table or label) that takes this service
   * @param url This is the URL behind the text
   * @param text This is the text of the table row/cell/one-part-of-label, that "entitles"
   * this data to drag/relate ...
   * @param isInTable is this a TableCell or e.g. a Label--or any other Gui*Component?
   * @param dragRelateMgr A reference to the global manager of all drag/relation entities.
   */
  public void setData(Component  component,
                      GuiComponent guiComponent,
                      String url,
                      String text,
                      boolean isInTable,
                      GuiDragRelateMgr dragRelateMgr) {
    // A null url is allowed; it is then resolved on the first qualifying drag gesture and kept.
    mUrl = url;
    mIsInTable = isInTable;
    mText = text;
    mDragRelateMgr = dragRelateMgr;
    mGuiComponent = guiComponent;
    // Each call creates a new drag source and gesture recognizer on the given component, which may
    // differ from this one.
    mDragSource = new DragSource();
    mDragGestureRecognizer = mDragSource.createDefaultDragGestureRecognizer(component, DnDConstants.ACTION_COPY_OR_MOVE, this);
  }

  /**
   * Clean-up, before dying ...
   */
  public void cleanUp() {
    // Requires setData to have run first, since the recognizer is created there.
    mDragGestureRecognizer.removeDragGestureListener(this);
  }

  /**
   * This is the most important method of this class, that actually
   * starts the dragGesture Drag&Drop
   *
   * @param e The event that starts the Gesture handling
   */
  public void dragGestureRecognized(DragGestureEvent e) {
    // The origin is in the source component's coordinates, so it is compared against that
    // component's width and height only.
    Point drpoint = e.getDragOrigin();
    Rectangle bounds = e.getSourceAsDragGestureRecognizer().getComponent().getBounds();
    // only a drag starting in the rightmost 3 pixels of the component is handled
    if (drpoint.x >= bounds.width-3 && drpoint.x <= bounds.width && drpoint.y >= 0 && drpoint.y <= bounds.height) {
      // If the manager yields null, nothing is cached and the lookup is repeated on the next
      // gesture.
      if (mUrl == null) {
        mUrl = mDragRelateMgr.getDragRelateUrl(mGuiComponent, mText, mIsInTable);
      }
      if (mUrl != null) {
        // startDrag throws InvalidDnDOperationException when a drag cannot begin, for example
        // while another is still running; the gesture is then dropped.
        try {
          mDRstring.setString(mUrl);
          // Starts with the no-drop link cursor; dragEnter and dragOver switch to the drop cursor.
          mDragSource.startDrag(e, DragSource.DefaultLinkNoDrop, mDRstring, this);
          if (T.race("GDRO")) {
            T.race("GDRO", "GuiDragRelateObject.dragGestureRecognized : "+this+" [ "+mUrl+" ]");
          }
        } catch (InvalidDnDOperationException e1) {
         // do nothing, Drag Relate was not possible this time!
        }
      }
    }
  }

  /**
   * A DragSourceListener method, nothing to do here.
   *
   * @param event the drop end event
   */
  public void dragDropEnd(DragSourceDropEvent event) {
  }

  /**
   * A DragSourceListener method, just the cursor is changed in accord with whats happening.
   *
   * @param e the drag source drag event
   */
  public void dragEnter(DragSourceDragEvent e) {
    DragSourceContext ctx = e.getDragSourceContext();
    // Clearing to null first makes the next call set the link cursor anew on every enter event.
    ctx.setCursor(null);
    ctx.setCursor(DragSource.DefaultLinkDrop);
  }

  /**
   * A DragSourceListener method, nothing to do here.
   *
   * @param e the drag source event
   */
  public void dragExit(DragSourceEvent e) {
  }

  /**
   * A DragSourceListener method, just the cursor is changed in accord with whats happening.
   *
   * @param e the drag source drag event
   */
  public void dragOver(DragSourceDragEvent e) {
    DragSourceContext ctx = e.getDragSourceContext();
    // Same reset as in dragEnter, repeated on every move over a target.
    ctx.setCursor(null);
    ctx.setCursor(DragSource.DefaultLinkDrop);
  }

  /**
   * A DragSourceListener method, nothing to do here.
   *
   * @param event the drag source drag event
   */
  public void dropActionChanged(DragSourceDragEvent event) {
  }
}
