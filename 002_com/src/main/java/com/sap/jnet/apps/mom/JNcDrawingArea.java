/*
 * Drawing area for the mom application that turns user actions into custom Event notifications and
 * maps command names to graph operations. On the first layout it registers itself on component 5
 * for divider-location changes. After that, propertyChange reports DIVIDER_MOVED whenever flag 7
 * of the graph's props is set. setScale reports ZOOM, testDrop reports NODE_DROPPED, and dragOver
 * rejects zoom, person or disabled nodes as targets. checkCommands enables EXPAND, COLLAPSE,
 * STEP_IN and STEP_OUT from the last selection, and processCommand runs them against the mom
 * JNetGraphPic, passing unknown commands to the superclass.
 */
package com.sap.jnet.apps.mom;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetCommand;
import com.sap.jnet.JNetEvent;
import com.sap.jnet.clib.JNcToolsArea;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.g.UGSelectable;

import java.awt.Component;
import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JSplitPane;

public class JNcDrawingArea extends com.sap.jnet.clib.JNcDrawingArea implements PropertyChangeListener
{
  public JNcDrawingArea(JNet j)
  {
    super(j);
    testBoundsForContextMenu(true);
    j.loadResourceBundle("apps.mom.JNetTexts", null);
  } // ***** Constructor


  // implements PropertyChangeListener
  public void propertyChange(PropertyChangeEvent evt)
  {
    // Divider changes that arrive before a graph exists are dropped.
    if (jnGraphPic_ != null)
    {
      if (((JNetGraphPic) jnGraphPic_).props.getBoolean(7))
      {
        // The new divider location from the split pane is an Integer, which is the type
        // Event.DIVIDER_MOVED expects.
        JNetEvent event = new Event(jnet_, Event.DIVIDER_MOVED, selMan_.getSingleSelection(), new Object[] { evt.getNewValue() });
        super.eventHappened(event);
      }
    }
  } // ***** propertyChange


  public boolean setScale(
    double stepScale,
    double absScale,
    double finalScale)
  {
    boolean result = super.setScale(stepScale, absScale, finalScale);
    // An unchanged scale raises no event.
    if (!result) return result; // no change in scale

    Event event = new Event(jnet_, Event.ZOOM, null, new Object[] { new Double(getScale()) });
    // Outside area selection state 2, a scale change without an originating command, or from any
    // other command, raises no event. In state 2, every change is reported.
    if (2 != getAreaSelectionState())
    {
      // otherwise only the zoom commands report the new scale
      JNetCommand cmd = event.getOriginator();
      if (cmd != null)
      {
        String key = cmd.getName();
        if (   "ZOOM_100".equals(key)
            || "ZOOM_FIT".equals(key)
            || "ZOOM_IN".equals(key)
            || "ZOOM_OUT".equals(key))
        {
          super.eventHappened(event);
        }
      }
    }
    else
    {
      super.eventHappened(event);
    }

    return result;
  } // ***** setScale

  
  /**
   * Makes the divider listener attach only on the first layout; the flag is cleared even when
   * attaching fails, so no retry happens.
   */
  private boolean isInitial_                     = true;

  public void doLayout()
  {
    super.doLayout();
    if (!isInitial_) return;
    
    try
    {
    // Any exception from looking up or listening on the component is traced and ignored, so the
    // layout still completes.
    Component comp = jnet_.getComponent(5);
    if (null != comp)
    {
        comp.addPropertyChangeListener(JSplitPane.DIVIDER_LOCATION_PROPERTY, this);
    }
    }
    catch (Exception ex)
    {
        UTrace.dump(ex); 
    } 
    isInitial_ = false;
  } // ***** doLayout

  protected void eventHappened(JNetEvent event)
  {
    // A node selection caused by a popup event is not forwarded while flag 6 of props is false.
    if (JNetEvent.NODE_SELECTED == event.getID())
    {
      if (!((JNetGraphPic) jnGraphPic_).props.getBoolean(6)
        && JNetNodePic.isPopupEvent(event)) return;
    }
    else if (JNetEvent.NODE_DOUBLE_CLICKED == event.getID())
    {
      ((JNetGraphPic) jnGraphPic_).stepInOrOut((JNetNodePic) getLastSelection());
    }

    super.eventHappened(event);
  } // ***** eventHappened


  public void dragOver(
          DropTargetDragEvent e)
  {
    super.dragOver(e);
    
    // With no drop action, no target checks are made.
    if(e.getDropAction() == DnDConstants.ACTION_NONE)
        return;
    
    // The location is converted to logical coordinates first, so the node lookup uses the graph's
    // own coordinate space.
    Point cp = toLogical(e.getLocation());
    JNetNodePic node = (JNetNodePic) jnGraphPic_.getNodeForPoint(cp.x, cp.y);
    
    // cancel dragging over Zoom/Person node or a disabled node
    if (null != node)
    {
        if(node.isZoomNode() || node.isPersonNode())
        {
            e.rejectDrag();
            return;
        }
        if(!node.isEnabled())
        {
            e.rejectDrag();
            return;
        }
    }
    // sources named MOMNode.Dumm. may not be dragged over whitespace
    if(JNcToolsArea.getCurrentDragSource().getName().startsWith("MOMNode.Dumm.") && null == node)
        e.rejectDrag();
  } // ***** dragOver


  protected boolean testDrop(String dropType, Point point)
  {
    // When flag 0 of props is set, drops are accepted silently except MOMNode.Dumm. types; when it
    // is clear, every drop is reported and rejected locally. Example: flag set and type
    // MOMNode.Dumm.X gives a NODE_DROPPED event whose target is the node ID under point, or null
    // on empty canvas.
    boolean checkDrop = ((JNetGraphPic) jnGraphPic_).props.getBoolean(0);
    
    // drops of MOMNode.Dumm. types are always reported:
    if(checkDrop && dropType.startsWith("MOMNode.Dumm."))
        checkDrop = false;
    // accept the drop without reporting it
    if (checkDrop) return true;

    String targetNodeId = ((JNetGraphPic) jnGraphPic_).getNodeIDForPoint(point);
    String[] params = new String[] { dropType, targetNodeId };
    JNetEvent event = new Event(jnet_, Event.NODE_DROPPED, selMan_.getSingleSelection(), params);
    super.eventHappened(event);

    return false;
  } // ***** testDrop

  protected void checkCommands()
  {
    // Both start disabled on each check, so a state left from an earlier selection is cleared
    // before one of them is re-enabled below.
    cmds_[JNetCommand.COLLAPSE].setEnabled(false);      // disable the expand/collapse commands
    cmds_[JNetCommand.EXPAND].setEnabled(false);

    JNetCommand cmd1 = JNetCommand.getCommand(cmds_, "STEP_OUT");
    JNetCommand cmd2 = JNetCommand.getCommand(cmds_, "STEP_IN");
    // Without both step commands the check stops early, leaving EXPAND and COLLAPSE disabled.
    if (cmd1 == null || cmd2 == null)
    {
      UTrace.out.println("*** command STEP_OUT pr STEP_IN not found - <UserInterface> illegal ***");
      return;
    }

    // With no node selected both step commands stay enabled; only a selected node can disable
    // them.
    cmd1.setEnabled(true); // basic: enable
    cmd2.setEnabled(true);

      // enable expanding if item is collapsed, collapsing vice versa:
    UGSelectable sel = getLastSelection();
    if (sel instanceof JNetNodePic)
    {
      JNetNodePic node = (JNetNodePic) sel;
      // Leaf nodes keep expand and collapse disabled; any other node gets exactly one of them,
      // matching its collapsed state.
      if (!node.isLeaf)
      {
        if (node.isCollapsed()) cmds_[JNetCommand.EXPAND].setEnabled(true);
        else                    cmds_[JNetCommand.COLLAPSE].setEnabled(true);
      }

      jnGraphPic_.getSources();
      // disable step_out if the selected node cannot step out:
      if (!((JNetGraphPic) jnGraphPic_).canStepOut((JNetNodePic) sel)) cmd1.setEnabled(false);

      // disable step_in if the selected node cannot step in:
      if (!((JNetGraphPic) jnGraphPic_).canStepIn((JNetNodePic) sel)) cmd2.setEnabled(false);
    }
  } // ***** checkCommands


  private void setDivider(int pos)
  {
    Component comp = jnet_.getComponent(5);
    if (null != comp)
    {
      if (comp instanceof JSplitPane)
      {
        // A negative pos restores the last divider location, and a result of zero or less becomes
        // 1, so the divider is never set below 1.
        if (pos < 0) pos = ((JSplitPane)comp).getLastDividerLocation();
        if (pos <= 0) pos = 1;
        ((JSplitPane)comp).setDividerLocation(pos);
      }
    }
  } // ***** setDivider

  private int getDivider()
  {
    Component comp = jnet_.getComponent(5);
    if (null != comp)
    {
      if (comp instanceof JSplitPane)
        return ((JSplitPane)comp).getDividerLocation();
    }
    // Returns 1 when component 5 is missing or not a JSplitPane, the same minimum that setDivider
    // enforces.
    return 1;
  } // ***** getDivider


  public boolean processCommand(
    JNetCommand command)
  {
    // cmd.sCmd selects the branch below, and cmd.nd supplies the node for node-specific commands.
    Command cmd = new Command(command);

    if ("ZOOM_100".equals(cmd.sCmd))
    {
      setScale(1.);
    }
    else if ("ZOOM_FIT".equals(cmd.sCmd))
    {
      setScaleToFit();
    }
    else if ("EXPAND".equals(cmd.sCmd) || "COLLAPSE".equals(cmd.sCmd))
    {
      ((JNetGraphPic) jnGraphPic_).collapseExpand((JNetNodePic) cmd.nd, true);
    }
    else if ("EXPAND_ALL".equals(cmd.sCmd))
    {
      ((JNetGraphPic) jnGraphPic_).expandAll();
    }
    else if ("COLLAPSE_ALL".equals(cmd.sCmd))
    {
      ((JNetGraphPic) jnGraphPic_).collapseAll();
    }
    else if ("STEP_IN".equals(cmd.sCmd))
    {
      ((JNetGraphPic) jnGraphPic_).stepInOrOut((JNetNodePic) cmd.nd);
    }
    else if ("STEP_OUT".equals(cmd.sCmd))
    {
      ((JNetGraphPic) jnGraphPic_).stepInOrOut(null);
    }
    else if ("FLIP_TEMPLATES".equals(cmd.sCmd))
    {
      // Toggles the divider: a position above 1 collapses to 1, and 1 or less passes -1 to restore
      // the last location the split pane recorded. For example, 300 goes to 1, and a second flip
      // returns to 300.
      setDivider(getDivider()>1 ? 1 : -1);
    }
    else if ("SET_DIVIDER".equals(cmd.sCmd))
    {
      // The first command parameter is the position; its default of 0 is raised to 1 by
      // setDivider.
      setDivider(command.getParameterInt(0, 0));
    }
    else if ("RELOCATE".equals(cmd.sCmd))
    {
      // cmd.nd must be non-null here; for a node N1 the text is
      // MOM-Special-Parameter(N1,RELOCATE), dispatched as a plain CUSTOM_COMMAND rather than
      // through Event.
      String ttext = "MOM-Special-Parameter(" + cmd.nd.getID() + "," + cmd.sCmd + ")";
      JNetEvent event = new JNetEvent(jnet_, JNetEvent.CUSTOM_COMMAND, null, new String[] { ttext });
      jnet_.getEventManager().dispatchEvent(jnet_, event);
    }
    else
      return super.processCommand(command);

    // Every matched command returns true; only unmatched ones defer to the superclass's result.
    return true;
  } // ***** processCommand

} // ***** JNcDrawingArea
