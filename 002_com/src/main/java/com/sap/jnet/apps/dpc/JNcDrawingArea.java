/*
 * Drawing area for the DPC application. On its first layout it registers itself on the component
 * jnet returns for 5, so that divider moves become DIVIDER_MOVED events. It rejects drags onto
 * zoom nodes and drags of dummy items onto empty space, and it reports drops that are not allowed
 * as NODE_DROPPED events. checkCommands enables collapse, expand and step commands according to
 * the last selected node, and processCommand maps command names to scaling, divider changes or
 * graph actions.
 */
package com.sap.jnet.apps.dpc;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetCommand;
import com.sap.jnet.JNetEvent;
import com.sap.jnet.JNetToolsItem;
import com.sap.jnet.clib.JNcToolsArea;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.g.UGSelectable;

import java.awt.Component;
import java.awt.Point;
import java.awt.dnd.DropTargetDragEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Locale;

import javax.swing.JSplitPane;

/**
 * "DPC" - enhanced DrawingArea
 */
public class JNcDrawingArea extends com.sap.jnet.clib.JNcDrawingArea
  implements PropertyChangeListener {

  public JNcDrawingArea (JNet jnet) {
    super(jnet);
    // Loads the application text bundle with an empty locale.
    jnet.loadResourceBundle("apps.dpc.JNetTexts",new Locale("", ""));
  }

  public void propertyChange(PropertyChangeEvent evt) {
    // The new divider location becomes the VALUE parameter; buildParameter casts it to Integer.
    super.eventHappened(new Event (jnet_, Event.DIVIDER_MOVED, selMan_.getSingleSelection(), new Object[] {evt.getNewValue()}));
  }
  /**
   * This flag ensures that the listener is registered once and not on every layout call.
   */
  private boolean isInitial_ = true;
  public void doLayout () {
    super.doLayout();
    if (!isInitial_)
      return; // do this only once, because it is not a real layout job

    try {
      // listen to divider moves of the split pane
      Component area = jnet_.getComponent(5);
      if (null != area)
        area.addPropertyChangeListener("dividerLocation", this);
    } catch (Exception e) {
      // A failure is only traced; the flag is still cleared, so registration is not tried again.
      UTrace.dump(e);
    }
    isInitial_ = false;
  }

  protected void eventHappened(JNetEvent ev) {
    super.eventHappened(ev);
  }

  public void dragOver (java.awt.dnd.DropTargetDragEvent e) {
    super.dragOver(e);
    // A drop action of 0 means no action is possible, so no further checks are needed.
    if (e.getDropAction() == 0)
      return;

    // The drag location is converted to logical graph coordinates before the node hit test.
    Point p2 = toLogical(e.getLocation());
    JNetNodePic node = (JNetNodePic)jnGraphPic_.getNodeForPoint(p2.x,p2.y);
    // suppress drop on template card
    if (node != null && node.isZoomNode()) {
      e.rejectDrag();
      return;
    }

    JNetToolsItem dcem = JNcToolsArea.getCurrentDragSource();
    // suppress drop dummy nodes other than on a node
    if (dcem != null && dcem.getName().startsWith("DPCNode.Dumm.") && node == null)
      e.rejectDrag();
  }

  protected boolean testDrop(String toolsItem_id, Point p) {
    // The drop is allowed only when the graph's boolean property 0 is true and the item is not a
    // dummy. Otherwise it is refused and reported with the item id and the id of the node under p.
    boolean bDrop = ((JNetGraphPic)jnGraphPic_).props.getBoolean(0);
    // dummies are not allowed to drop on card
    if (bDrop && toolsItem_id.startsWith("DPCNode.Dumm."))
      bDrop = false;
    if (bDrop)
      return true;

    String[] parms = new String[]{toolsItem_id, ((JNetGraphPic)jnGraphPic_).getNodeIDForPoint(p)};
    super.eventHappened(new Event (jnet_, Event.NODE_DROPPED, selMan_.getSingleSelection(), parms));
    return false;
  }

  protected void checkCommands() {
    // Collapse and expand start disabled and step in and step out start enabled; a selected node
    // can change these, and without one the defaults stay.
    cmds_[JNetCommand.COLLAPSE].setEnabled(false);
    cmds_[JNetCommand.EXPAND].setEnabled(false);

    JNetCommand stepOutCmd = JNetCommand.getCommand(cmds_, "STEP_OUT");
    JNetCommand stepInCmd  = JNetCommand.getCommand(cmds_, "STEP_IN");

    stepOutCmd.setEnabled(true);
    stepInCmd.setEnabled(true);
    UGSelectable sel = getLastSelection();
    if (sel instanceof JNetNodePic) {
      JNetNodePic node = (JNetNodePic)sel;
      if (!node.isLeaf) {
        if (node.isCollapsed()) // button enabling corresponds to
          cmds_[JNetCommand.EXPAND].setEnabled(true); // future button status
        else
          cmds_[JNetCommand.COLLAPSE].setEnabled(true);
      }
      jnGraphPic_.getSources();
      if (!((JNetGraphPic)jnGraphPic_).canStepOut(node))
        stepOutCmd.setEnabled(false);
      // A node without predecessors cannot be stepped into.
      if (jnGraphPic_.getNumPredecessors(node,false) == 0)
        stepInCmd.setEnabled(false);
    }
  }

  private void setDivider(int iDiv) {
    Component plat = jnet_.getComponent(5);
    if (null != plat && plat instanceof JSplitPane) {
      // A negative value restores the last divider location, and any result of zero or less is
      // clamped to 1.
      if (iDiv < 0)
        iDiv = ((JSplitPane)plat).getLastDividerLocation();
      if (iDiv <= 0)
        iDiv = 1;
      ((JSplitPane)plat).setDividerLocation(iDiv);
    }
  }
  private int getDivider() {
    Component plat = jnet_.getComponent(5);
    if (null != plat && plat instanceof JSplitPane) {
      return ((JSplitPane)plat).getDividerLocation();
    }
    // Without a split pane this returns 1, so FLIP_TEMPLATES then asks for -1.
    return 1;
  }

  /**
   * Process JNetCommands for the dynamic display of the graph (zoom, state,
   * size)
   * @param cmd JNetCommand
   * @return boolean
   */
  public boolean processCommand(JNetCommand cmd) {
    // The wrapper exposes the command name as sCmd and its node as nd.
    com.sap.jnet.clib.JNcDrawingArea.Command nc = new com.sap.jnet.clib.JNcDrawingArea.Command(cmd);
    if ("ZOOM_100".equals(nc.sCmd)) {
      setScale(1.0);
    } else if ("ZOOM_FIT".equals(nc.sCmd)) {
      setScaleToFit();
    } else if (
      "EXPAND".equals(nc.sCmd) ||
      "COLLAPSE".equals(nc.sCmd)) {
      ((JNetGraphPic)jnGraphPic_).collapseExpand((JNetNodePic)nc.nd);
    } else if ("EXPAND_ALL".equals(nc.sCmd)) {
      ((JNetGraphPic)jnGraphPic_).expandAll();
    } else if ("COLLAPSE_ALL".equals(nc.sCmd)) {
      ((JNetGraphPic)jnGraphPic_).collapseAll();
    } else if ("STEP_IN".equals(nc.sCmd)) {
      ((JNetGraphPic)jnGraphPic_).stepInOrOut((JNetNodePic)nc.nd);
    } else if ("STEP_OUT".equals(nc.sCmd)) {
      ((JNetGraphPic)jnGraphPic_).stepInOrOut(null);
    } else if ("FLIP_TEMPLATES".equals(nc.sCmd)) {
      // Example: a divider at 250 moves to 1, and a divider at 1 moves back to its last location.
      setDivider(getDivider()>1 ? 1 : -1);
    } else if ("SET_DIVIDER".equals(nc.sCmd)) {
      setDivider(cmd.getParameterInt(0,0));
    } else if ("RELOCATE".equals(nc.sCmd)) {
      // send relocation as a sub-application event with a special parameter
      String s = "DPC-Special-Parameter" + "(" + nc.nd.getID() + "," + nc.sCmd + ")";
      JNetEvent ev = new JNetEvent (jnet_, JNetEvent.CUSTOM_COMMAND,null,new String[]{s});
      // The event goes straight to the event manager with no component, not through eventHappened.
      jnet_.getEventManager().dispatchEvent(jnet_, ev);
    } else
      return super.processCommand(cmd);
    return true;
  }

}
