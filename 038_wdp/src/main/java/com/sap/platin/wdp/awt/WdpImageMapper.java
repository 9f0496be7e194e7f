package com.sap.platin.wdp.awt;

import com.sap.platin.wdp.control.BusinessGraphics.ImageMapCreator;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.event.WdpStateChangedListener;
import com.sap.platin.wdp.event.WdpStateChangedSourceI;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.EventListener;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Panel showing an image with an image map: a click on one of the map's areas reports the
 * area's action id as a state change, and to an action listener if one is set up.
 */
public class WdpImageMapper extends JPanel implements MouseListener, WdpStateChangedSourceI {

  /** The UI class id: WdpImageMapperUI paints the image. */
  private static final String uiClassID = "WdpImageMapperUI";

  /** The areas of the image map, each with its shape and action id. */
  private Vector<ImageMapCreator.ImageMapEntry> mActionVector = null;

  /** Listener that is told the action id of a clicked area, or null. */
  private ActionListener mActionListener = null;

  /**
   * Guards attachMouseListener so the panel registers itself at most once; two registrations would
   * deliver each click twice.
   */
  private boolean mMouseListenerAttached = false;

  public WdpImageMapper() {
    // A null layout manager: the panel lays out nothing itself.
    super(null);
    attachMouseListener();
  }

  public String getUIClassID() {
    return uiClassID;
  }

  /**
   * @param actionVector the areas of the image map
   */
  public void setActionVector(Vector<ImageMapCreator.ImageMapEntry> actionVector) {
    mActionVector = actionVector;
    // Re-attaches the mouse listener in case removeMouseListener detached it.
    attachMouseListener();
  }

  /**
   * @param x x coordinate in this component
   * @param y y coordinate in this component
   * @return the action id of the map area at the point, or null
   */
  public String getActionId(int x, int y) {
    if (mActionVector != null) {
      // The map coordinates are those of the image, which is drawn inside the border.
      Insets insets = getInsets();
      // Example: with a left inset of 2, a click at x 10 is tested at image x 8.
      int ix = x - insets.left;
      int iy = y - insets.top;
      // Where areas overlap, the first matching entry in vector order wins.
      for (ImageMapCreator.ImageMapEntry entry : mActionVector) {
        // Entries without a shape never match.
        if (entry.getShape() != null && entry.getShape().contains(ix, iy)) {
          return entry.getActionId();
        }
      }
    }
    return null;
  }

  /**
   * @param listener the listener told the action id of a clicked area
   */
  public void setupMouseListener(ActionListener listener) {
    mActionListener = listener;
    attachMouseListener();
  }

  /**
   * Stops reporting clicks to the listener and listening to the mouse.
   *
   * @param listener the listener set up before
   */
  public void removeMouseListener(ActionListener listener) {
    if (mActionListener == listener) {
      mActionListener = null;
    }
    // The cast selects the MouseListener overload, which also clears the attached flag so a later
    // setup attaches again.
    removeMouseListener((MouseListener) this);
  }

  public void removeMouseListener(MouseListener l) {
    // Only removing the panel itself clears the flag; other mouse listeners do not affect it.
    if (l == this) {
      mMouseListenerAttached = false;
    }
    super.removeMouseListener(l);
  }

  private void attachMouseListener() {
    if (!mMouseListenerAttached) {
      mMouseListenerAttached = true;
      addMouseListener(this);
    }
  }

  public void addStateChangedListener(WdpStateChangedListener l) {
    listenerList.add(WdpStateChangedListener.class, l);
  }

  public void removeStateChangedListener(WdpStateChangedListener l) {
    listenerList.remove(WdpStateChangedListener.class, l);
  }

  /**
   * Reports the action id at the mouse position to the state changed listeners.
   *
   * @param me the click
   */
  protected void fireWdpStateChanged(MouseEvent me) {
    WdpStateChangedEvent ev = new WdpStateChangedEvent(this);
    // The action id is looked up again here, so it is null for a point outside every area.
    ev.addParameter(getActionId(me.getX(), me.getY()));
    EventListener[] listeners = listenerList.getListeners(WdpStateChangedListener.class);
    // Listeners are called last registered first, with no second argument.
    for (int i = listeners.length - 1; i >= 0; i--) {
      ((WdpStateChangedListener) listeners[i]).wdpStateChanged(ev, null);
    }
  }

  public void mouseClicked(MouseEvent e) {
    // Only a click on an area of an enabled map is reported.
    String actionId = getActionId(e.getX(), e.getY());
    // The listener stays attached while the map is disabled, so this check is what drops clicks on
    // a disabled map.
    if (actionId != null && isEnabled()) {
      // State changed listeners are told before the action listener.
      fireWdpStateChanged(e);
      if (mActionListener != null) {
        mActionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, actionId));
      }
    }
  }

  public void mousePressed(MouseEvent e) {
  }

  public void mouseReleased(MouseEvent e) {
  }

  public void mouseEntered(MouseEvent e) {
  }

  public void mouseExited(MouseEvent e) {
  }
}
