/*
 * Extends the generic drawing area for the pro app with split-pane divider tracking, drop checks
 * over nodes, stepping into and out of nodes, and command handling. The first doLayout registers
 * this object as dividerLocation listener on component 5; after that, each divider move is
 * reported as a DIVIDER_MOVED event. processCommand runs zoom, expand/collapse, step and divider
 * commands directly, passes known JNetCommand names to the superclass, and reports any other name
 * as an Event. checkCommands sets the expand, collapse, step-in and step-out commands from the
 * last selected node. processCommand_original and processCommand_prabhat are separate public
 * dispatchers with their own rules; the second builds "EVENT=...&NODE=..." strings by hand.
 */
package com.sap.jnet.apps.pro;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetCommand;
import com.sap.jnet.JNetEvent;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.g.UGSelectable;

import java.awt.Component;
import java.awt.Point;
import java.awt.dnd.DropTargetDragEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Locale;

import javax.swing.JSplitPane;

//###########################################################
//
//	JNcDrawingArea.java
//
//###########################################################

public class JNcDrawingArea extends com.sap.jnet.clib.JNcDrawingArea 
                            implements PropertyChangeListener
{

  /**
   * The superclass is set up first, then the pro texts are loaded with an empty (root) locale.
   */
  public JNcDrawingArea 				  // Constructor
    (JNet         jnet)                     // JNet
  {
    super(jnet);
    jnet.loadResourceBundle(
      "apps.pro.JNetTexts", new Locale("",""));
  }

  //-----------------------------------------------------------------------------
  // divider of the split pane moved
  public void propertyChange(PropertyChangeEvent pce)
      
  {
    // Goes straight to super.eventHappened, so the double-click handling in this class is skipped.
    // The new value is expected to be the Integer location that Event.buildParameter casts.
    super.eventHappened(new Event(jnet_, Event.DIVIDER_MOVED, selMan_.getSingleSelection(), 
          new Object[] {pce.getNewValue()}));
  }
  //-----------------------------------------------------------------------------
  //
  private boolean isInitial_ = true;

  /**
   * Only the first layout registers the listener, guarded by isInitial_, so the listener is added
   * once. If component 5 is null, nothing is added.
   */
  public void doLayout()

  {
    super.doLayout();
    if (!isInitial_) return;
    try {
      Component c;
      c = jnet_.getComponent(5);
      if (c != null)
        c.addPropertyChangeListener("dividerLocation", this);
    }
    catch(Exception ex) {UTrace.dump(ex);}
    // The flag is cleared even when getComponent threw, so registration is not tried again.
    isInitial_=false;
  }

  //-----------------------------------------------------------------------------
  //
  protected void eventHappened
		(JNetEvent ev)
	{
		// A double-click steps into or out of the last selected node before the event reaches the
		// superclass.
		if (JNetEvent.NODE_DOUBLE_CLICKED==ev.getID()) {
      ((JNetGraphPic)jnGraphPic_).stepInOrOut((JNetNodePic)getLastSelection());
    }
		super.eventHappened(ev);
	}
	//-----------------------------------------------------------------------------
	// a drop is only accepted over a node
	public void dragOver
		(DropTargetDragEvent e
		)
	{
		Point p;
	  // The drop position is mapped to logical coordinates before the node lookup, so the test
	  // matches the graph's own coordinates.
	  p = toLogical(e.getLocation());
		if (jnGraphPic_.getNodeForPoint(p.x,p.y) == null)
			e.rejectDrag();
		else
			e.acceptDrag(e.getSourceActions());
	}
	//-----------------------------------------------------------------------------
	//
	protected boolean testDrop
		(String type
		,Point p
		)
	{
		// When graph property flag 1 is set, the drop is accepted at once and no event is sent.
		if (((JNetGraphPic)jnGraphPic_).props.getBoolean(1))
		  return true;
		// Otherwise the drop type and the id of the node under the point are reported as
		// NODE_DROPPED, and false is returned.
		String[] parms = new String[] {type, ((JNetGraphPic)jnGraphPic_).getNodeIDForPoint(p)};
		super.eventHappened(new Event(jnet_, Event.NODE_DROPPED, selMan_.getSingleSelection(),parms));
		return false;
	}
	//-----------------------------------------------------------------------------
	//
	protected void checkCommands
			()
	//-----------------------------------------------------------------------------
	{
		// expand and collapse commands
		cmds_[JNetCommand.COLLAPSE].setEnabled(false);
		// All four commands start from a default (expand and collapse off, both step commands on)
		// and are then adjusted; with no node selected, both step commands stay enabled.
		cmds_[JNetCommand.EXPAND].setEnabled(false);
    JNetCommand cmdStepOut = JNetCommand.getCommand(cmds_,"STEP_OUT");
    JNetCommand cmdStepIn = JNetCommand.getCommand(cmds_,"STEP_IN");
    cmdStepOut.setEnabled(true);
    cmdStepIn.setEnabled(true);
    
    
		UGSelectable sel;
   
    sel = getLastSelection();
	  if (sel instanceof JNetNodePic)
    {
      JNetNodePic selNd = (JNetNodePic)sel;
      // Leaf nodes never enable expand or collapse. A collapsed node enables EXPAND and an
      // expanded one enables COLLAPSE, so at most one of the two is on.
      if (!selNd.isLeaf) {
        if (selNd.isCollapsed())
          cmds_[JNetCommand.EXPAND].setEnabled(true);
        else
          cmds_[JNetCommand.COLLAPSE].setEnabled(true);
      }
      jnGraphPic_.getSources();
      // Step-out is switched off when the graph reports it cannot step out of this node.
      if (!((JNetGraphPic)jnGraphPic_).canStepOut(selNd)) 
        cmdStepOut.setEnabled(false);
      // Step-in is switched off when the node has no predecessors as counted by
      // getNumPredecessors(selNd, false).
      if (jnGraphPic_.getNumPredecessors(selNd,false)==0)
        cmdStepIn.setEnabled(false);
    }
	}
  
  //-----------------------------------------------------------------------------
  //
  private void setDivider // set divider location
          (int newLoc     // new location
          )
  {
    // Does nothing unless component 5 is a JSplitPane. A negative location restores the last
    // divider location, and anything still at or below 0 becomes 1. For example, -1 with a last
    // location of 0 ends as 1.
    Component c = jnet_.getComponent(5);
    if (c == null || !(c instanceof JSplitPane)) return;
    if (newLoc < 0) 
      newLoc = ((JSplitPane)c).getLastDividerLocation(); // restore
    if (newLoc <= 0) newLoc = 1;
    ((JSplitPane)c).setDividerLocation(newLoc);
  }
  				          
  // -----------------------------------------------------------------------------

  private int getDivider()
   
  {
    // Returns 1 when there is no split pane. FLIP_TEMPLATES uses this: a divider above 1 goes to
    // 1, otherwise -1 restores the last location. For example, 300 becomes 1, and the next flip
    // goes back to 300.
    Component c = jnet_.getComponent(5);
    if (c == null || !(c instanceof JSplitPane)) return 1;
    return((JSplitPane)c).getDividerLocation();
  }

  // -----------------------------------------------------------------------------

  public boolean processCommand_original(JNetCommand cmd)

  {
    // Same branches as processCommand, except that every command it does not recognise goes to
    // super.processCommand instead of becoming an Event.
    Command cmdInfo = new Command(cmd);
    if ("ZOOM_100".equals(cmdInfo.sCmd))     {
      this.setScale(1.0);
    }
    else if ("ZOOM_FIT".equals(cmdInfo.sCmd))    {
      setScaleToFit();
    }
    else if ("EXPAND".equals(cmdInfo.sCmd) || "COLLAPSE".equals(cmdInfo.sCmd))
      ((JNetGraphPic)jnGraphPic_).collapseExpand((JNetNodePic)cmdInfo.nd);
    else if ("EXPAND_ALL".equals(cmdInfo.sCmd))
      ((JNetGraphPic)jnGraphPic_).expandAll();
    else if ("COLLAPSE_ALL".equals(cmdInfo.sCmd))
      ((JNetGraphPic)jnGraphPic_).collapseAll();
    else if ("STEP_IN".equals(cmdInfo.sCmd))
      ((JNetGraphPic)jnGraphPic_).stepInOrOut((JNetNodePic)cmdInfo.nd);
    else if ("STEP_OUT".equals(cmdInfo.sCmd))
      ((JNetGraphPic)jnGraphPic_).stepInOrOut(null);
    else if ("FLIP_TEMPLATES".equals(cmdInfo.sCmd))
      setDivider(getDivider()>1?1:-1);
    else if ("SET_DIVIDER".equals(cmdInfo.sCmd))
      setDivider(cmd.getParameterInt(0,0));
    else if ("RELOCATE".equals(cmdInfo.sCmd))    {
      
      // a special event to relocate a node
      
      String parameter  = "PRO-Special-Parameter(" + cmdInfo.nd.getID() + "," + cmdInfo.sCmd + ")";
      // The relocate request needs a node in the command. It is sent as a plain JNetEvent through
      // the event manager, so eventHappened in this class is not involved.
      JNetEvent e = new JNetEvent(jnet_, JNetEvent.CUSTOM_COMMAND, null, new String[] {parameter});
      jnet_.getEventManager().dispatchEvent(jnet_,e);
      
    } 
    else
      return super.processCommand(cmd);
    return true;
  }
  // -----------------------------------------------------------------------------

  public boolean processCommand_prabhat(JNetCommand cmd)

  {
    // In this variant EXPAND and COLLAPSE only report events and do not change the graph; the
    // remaining branches fall back to the local graph and divider handling.
    Command cmdInfo = new Command(cmd);
    
    if ("COLLAPSE".equals(cmdInfo.sCmd))  {
      // generate an event
      String parameter  = "EVENT=COLLAPSED&NODE=" + cmdInfo.nd.getID();
      // A node is required here, because its id is appended without a null check.
      JNetEvent e = new JNetEvent(jnet_, JNetEvent.CUSTOM_COMMAND, null, new String[] {parameter});
      jnet_.getEventManager().dispatchEvent(jnet_,e);

    }
   
    else if ("EXPAND".equals(cmdInfo.sCmd)) {
        // generate an event
        String parameter  = "EVENT=EXPANDED&NODE=" + cmdInfo.nd.getID(); 
        JNetEvent e = new JNetEvent(jnet_, JNetEvent.CUSTOM_COMMAND, null, new String[] {parameter});
        jnet_.getEventManager().dispatchEvent(jnet_,e);
    } 
    
    else if ("DELETE".equals(cmdInfo.sCmd)) { 
        
        // generate an event
        String parameter = null;
        // Without a node only the name is sent, as "EVENT=DELETE"; with node N7 it becomes
        // "EVENT=DELETE&NODE=N7".
        if(cmdInfo.nd==null)
        	parameter  = "EVENT=" + cmdInfo.sCmd;
                
        else {
        	
        parameter  = "EVENT=" + cmdInfo.sCmd +  "&NODE=" + cmdInfo.nd.getID();
        }
         JNetEvent e = new JNetEvent(jnet_, JNetEvent.CUSTOM_COMMAND, null, new String[] {parameter});
         jnet_.getEventManager().dispatchEvent(jnet_,e);
        
     } 
    
    else if ("UPGRADE".equals(cmdInfo.sCmd)) { 
        
        // generate an event
        String parameter = null;
        // Same node-optional pattern as DELETE, with the command name as event.
        if(cmdInfo.nd==null)
        	parameter  = "EVENT=" + cmdInfo.sCmd;
                
        else {
        	
        parameter  = "EVENT=" + cmdInfo.sCmd +  "&NODE=" + cmdInfo.nd.getID();
        }
         JNetEvent e = new JNetEvent(jnet_, JNetEvent.CUSTOM_COMMAND, null, new String[] {parameter});
         jnet_.getEventManager().dispatchEvent(jnet_,e);
        
     }
    
    else if ("DOWNGRADE".equals(cmdInfo.sCmd)) { 
        
        // generate an event
        String parameter = null;
        // Same node-optional pattern as DELETE.
        if(cmdInfo.nd==null)
        	parameter  = "EVENT=" + cmdInfo.sCmd;
                
        else {
        	
        parameter  = "EVENT=" + cmdInfo.sCmd +  "&NODE=" + cmdInfo.nd.getID();
        }
         JNetEvent e = new JNetEvent(jnet_, JNetEvent.CUSTOM_COMMAND, null, new String[] {parameter});
         jnet_.getEventManager().dispatchEvent(jnet_,e);
        
     }
    
    else if ("SORT_LEFT".equals(cmdInfo.sCmd)) { 
        
        // generate an event
        String parameter = null;
        // Same node-optional pattern as DELETE.
        if(cmdInfo.nd==null)
        	parameter  = "EVENT=" + cmdInfo.sCmd;
                
        else {
        	
        parameter  = "EVENT=" + cmdInfo.sCmd +  "&NODE=" + cmdInfo.nd.getID();
        }
         JNetEvent e = new JNetEvent(jnet_, JNetEvent.CUSTOM_COMMAND, null, new String[] {parameter});
         jnet_.getEventManager().dispatchEvent(jnet_,e);
        
     }
    
    else if ("SORT_RIGHT".equals(cmdInfo.sCmd)) { 
        
        // generate an event
        String parameter = null;
        // Same node-optional pattern as DELETE.
        if(cmdInfo.nd==null)
        	parameter  = "EVENT=" + cmdInfo.sCmd;
                
        else {
        	
        parameter  = "EVENT=" + cmdInfo.sCmd +  "&NODE=" + cmdInfo.nd.getID();
        }
         JNetEvent e = new JNetEvent(jnet_, JNetEvent.CUSTOM_COMMAND, null, new String[] {parameter});
         jnet_.getEventManager().dispatchEvent(jnet_,e);
        
     }
    
    else if ("Start-to-Finish Dependency".equals(cmdInfo.sCmd)) { 
        
        // generate an event
        String parameter = null;
        
        	
        // Dependency commands carry no node; the label is sent as it stands, spaces included, e.g.
        // "EVENT=Start-to-Start Dependency".
        parameter  = "EVENT=" + cmdInfo.sCmd;
        
         JNetEvent e = new JNetEvent(jnet_, JNetEvent.CUSTOM_COMMAND, null, new String[] {parameter});
         jnet_.getEventManager().dispatchEvent(jnet_,e);
        
     }
    
       else if ("Start-to-Start Dependency".equals(cmdInfo.sCmd)) { 
        
        // generate an event
        String parameter = null;
        
        	
        parameter  = "EVENT=" + cmdInfo.sCmd;
        
         JNetEvent e = new JNetEvent(jnet_, JNetEvent.CUSTOM_COMMAND, null, new String[] {parameter});
         jnet_.getEventManager().dispatchEvent(jnet_,e);
        
     }
    
    
        else if ("Finish-to-Start Dependency".equals(cmdInfo.sCmd)) { 
        
        // generate an event
        String parameter = null;
        
        	
        parameter  = "EVENT=" + cmdInfo.sCmd;
        
         JNetEvent e = new JNetEvent(jnet_, JNetEvent.CUSTOM_COMMAND, null, new String[] {parameter});
         jnet_.getEventManager().dispatchEvent(jnet_,e);
        
     }
    
     else if ("Finish-to-Finish Dependency".equals(cmdInfo.sCmd)) { 
        
        // generate an event
        String parameter = null;
        
        	
        parameter  = "EVENT=" + cmdInfo.sCmd;
        
         JNetEvent e = new JNetEvent(jnet_, JNetEvent.CUSTOM_COMMAND, null, new String[] {parameter});
         jnet_.getEventManager().dispatchEvent(jnet_,e);
        
     }
    
    
    else if ("ZOOM_100".equals(cmdInfo.sCmd))     {
      // From here the branches match processCommand_original, apart from EXPAND and COLLAPSE,
      // which were already turned into events above.
      this.setScale(1.0);
    }
    else if ("ZOOM_FIT".equals(cmdInfo.sCmd))    {
      setScaleToFit();
    }
    
    
    
    
    else if ("EXPAND_ALL".equals(cmdInfo.sCmd))
      ((JNetGraphPic)jnGraphPic_).expandAll();
    else if ("COLLAPSE_ALL".equals(cmdInfo.sCmd))
      ((JNetGraphPic)jnGraphPic_).collapseAll();
    else if ("STEP_IN".equals(cmdInfo.sCmd))
      ((JNetGraphPic)jnGraphPic_).stepInOrOut((JNetNodePic)cmdInfo.nd);
    else if ("STEP_OUT".equals(cmdInfo.sCmd))
      ((JNetGraphPic)jnGraphPic_).stepInOrOut(null);
    else if ("FLIP_TEMPLATES".equals(cmdInfo.sCmd))
      setDivider(getDivider()>1?1:-1);
    else if ("SET_DIVIDER".equals(cmdInfo.sCmd))
      setDivider(cmd.getParameterInt(0,0));
    else if ("RELOCATE".equals(cmdInfo.sCmd))    {
      
      // a special event to relocate a node
      
      String parameter  = "PRO-Special-Parameter(" + cmdInfo.nd.getID() + "," + cmdInfo.sCmd + ")";
      JNetEvent e = new JNetEvent(jnet_, JNetEvent.CUSTOM_COMMAND, null, new String[] {parameter});
      jnet_.getEventManager().dispatchEvent(jnet_,e);
      
    } 
    else
      return super.processCommand(cmd);
  return true;
  }

  // -----------------------------------------------------------------------------

  public boolean processCommand(JNetCommand cmd)

  {
    // Command splits cmd into its name (sCmd) and target node (nd), which the branches below read.
    Command cmdInfo = new Command(cmd);
    if ("ZOOM_100".equals(cmdInfo.sCmd))     {
      this.setScale(1.0);
    }
    else if ("ZOOM_FIT".equals(cmdInfo.sCmd))    {
      setScaleToFit();
    }
    else if ("EXPAND".equals(cmdInfo.sCmd) || "COLLAPSE".equals(cmdInfo.sCmd))
      ((JNetGraphPic)jnGraphPic_).collapseExpand((JNetNodePic)cmdInfo.nd);
    else if ("EXPAND_ALL".equals(cmdInfo.sCmd))
      ((JNetGraphPic)jnGraphPic_).expandAll();
    else if ("COLLAPSE_ALL".equals(cmdInfo.sCmd))
      ((JNetGraphPic)jnGraphPic_).collapseAll();
    else if ("STEP_IN".equals(cmdInfo.sCmd))
      ((JNetGraphPic)jnGraphPic_).stepInOrOut((JNetNodePic)cmdInfo.nd);
    else if ("STEP_OUT".equals(cmdInfo.sCmd))
      ((JNetGraphPic)jnGraphPic_).stepInOrOut(null);
    else if ("FLIP_TEMPLATES".equals(cmdInfo.sCmd))
      setDivider(getDivider()>1?1:-1);
    else if ("SET_DIVIDER".equals(cmdInfo.sCmd))
      setDivider(cmd.getParameterInt(0,0));
    else if ("RELOCATE".equals(cmdInfo.sCmd))    {
      
      // a special event to relocate a node
      
      String parameter  = "PRO-Special-Parameter(" + cmdInfo.nd.getID() + "," + cmdInfo.sCmd + ")";
      JNetEvent e = new JNetEvent(jnet_, JNetEvent.CUSTOM_COMMAND, null, new String[] {parameter});
      jnet_.getEventManager().dispatchEvent(jnet_,e);
      
    } 
    else {
    	// for all other events, we check if it is already a JNetCommand name
    	if (U.indexOf(JNetCommand.names, cmdInfo.sCmd.toUpperCase(Locale.ENGLISH)) >= 0)
    		return super.processCommand(cmd);
    	// Any other name becomes an Event that carries the single selection's id. Its id is
    	// CUSTOM_COMMAND, so eventHappened passes it on without the double-click step.
    	eventHappened(new Event(jnet_, cmdInfo.sCmd, selMan_.getSingleSelection()));
    }
  // true tells the caller the command was handled here, including when it was only reported as an
  // event.
  return true;
  }

 }
//eof

//###########################################################
