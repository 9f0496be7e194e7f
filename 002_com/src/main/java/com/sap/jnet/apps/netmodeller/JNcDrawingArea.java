package com.sap.jnet.apps.netmodeller;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetCommand;
import com.sap.jnet.JNetError;
import com.sap.jnet.JNetEvent;
import com.sap.jnet.clib.JNcAppWindow;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetGraphChangeListener;
import com.sap.jnet.graph.JNetGraphComponent;
import com.sap.jnet.graph.JNetNodeIOPic;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.graph.JNetSocketPic;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.g.UGDraggable;
import com.sap.jnet.u.g.UGSelectable;
import com.sap.jnet.u.g.UGSelectionManager;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

/**
 * DrawingArea of the NetModeller application.
 * The JNcDrawingArea controls the interaction with the user
 * via mouse.
 */
public class JNcDrawingArea extends com.sap.jnet.clib.JNcDrawingArea {

  JNetNodeIOPic dragPlug_ = null;
	public JNcDrawingArea(JNet aJnet) {
		super(aJnet);
	}

  /**
   * Initialize the drawing area.
   * Some mouse listeners are installed.
   */
  protected void initDrawingArea(JNet aJnet, int aFlags, JNcAppWindow aWin,
            JNetGraphChangeListener aTraceListener,
            JNetGraphChangeListener aChangeListener, UDOMElement aCfg) {
    super.initDrawingArea(aJnet, aFlags, aWin, aTraceListener, aChangeListener, aCfg);
    // One object serves as both click and motion listener, so press, drag and release share its
    // drag state.
    DAMouseListener theMouseListener = new DAMouseListener();
    addMouseListener(theMouseListener);
    addMouseMotionListener(theMouseListener);
  }

  /**
   * Creates an edge from the currently dragged plug, if editing is allowed.
   * @return the new edge, or null
   */
  protected JNetEdgePic testEdgeCreation() {
    if (!isEditable_) {
      return null;
    }
    // Builds the edge only while a plug drag is active; the cast assumes the plug's node is a
    // Node.
    return dragPlug_ != null ? ((Node) dragPlug_.getNode()).createEdge(dragPlug_) : null;
  }
  
  /**
   * Mouse listener class for the drawing area.
   * Events for edges, nodes, ports and in/out plugs are recognized.
   */
  class DAMouseListener implements java.awt.event.MouseListener, MouseMotionListener {
	  private JNetEdgePicNM selEdge_ = null;
	  private JNetNodeIOPic activePort_ = null;
	  private boolean isDragPlug_;
	  private Node selNode_ = null;

	  /**
	   * Method handling mouse motion event.
	   * The port under the mouse is calculated and put to the active state.
	   * @param aME the mouse event
	   */
	  public void mouseDragged(MouseEvent aME) {
	    if (!isEnabled() || selMan_ == null || !isSelectable_) {
	      return;
	    }
	    Point ptLg = toLogical(aME.getPoint());
	    UGSelectable theSel = selMan_.getSingleSelection();
	    if (selEdge_ == null && theSel instanceof JNetEdgePicNM) {
	  	  selEdge_ = (JNetEdgePicNM)theSel;
	    }
	    // With no edge selected, a dragged plug that already has an edge takes its first edge as
	    // the one being moved.
	    if (selEdge_ == null && dragPlug_ != null && dragPlug_.getNumEdges() > 0) {
	  	  selEdge_ = (JNetEdgePicNM) dragPlug_.getEdge(0);
	  	  dragPlug_.setMarked(false);
	    }
	    if (selNode_ != null && selEdge_ != null && selEdge_.getTo() != null) {
	  	  Rectangle rect = selNode_.getBounds();
	  	  // Clamp the drag point to one pixel inside the hovered node's bounds, so a drop always
	  	  // lands on the node. Example: bounds x=10,width=50 maps x=5 to 11 and x=80 to 59.
	  	  ptLg.x = Math.min(rect.x+rect.width-1, Math.max(rect.x+1, ptLg.x));
	  	  ptLg.y = Math.min(rect.y+rect.height-1, Math.max(rect.y+1, ptLg.y));
	      ((JNetGraphPic)jnGraphPic_).correctedX_ = ptLg.x;
	      ((JNetGraphPic)jnGraphPic_).correctedY_ = ptLg.y;
	    }
	    // Uses the possibly clamped point, so while an attached edge is dragged the pointer cannot
	    // leave the current node.
	    Node curNode = (Node)((JNetGraphPic)jnGraphPic_).getNodeForPoint(ptLg.x, ptLg.y);
	    // Ports are shown only on the node under the pointer; leaving a node hides its temporary
	    // ports and shows the edge's own ports again.
	    if (curNode != selNode_) {
	      if (selNode_ != null) {
	    	selNode_.removeTemporaryPorts();
	        selNode_.setPortsVisible(false);
	  	    if (selEdge_ != null) {
	  	  	  selEdge_.setPortsVisible(true);
	  	    }
	      }
	      selNode_ = curNode;
	      if (selNode_ != null) {
	        // Only while an edge end that is not a plug is dragged does the node get temporary
	        // ports of the other kind.
	        selNode_.createTemporaryPorts(!isDragPlug_);
	        selNode_.setPortsVisible(true);
	      }
	    }
	    if (isDragPlug_) {
	  	  // selNode_ is dereferenced unguarded here; isDragPlug_ is set only in mousePressed
	  	  // together with selNode_, but a drag past every node sets selNode_ to null above.
	  	  JNetNodeIOPic curPort = selNode_.getPortForPoint(ptLg.x, ptLg.y, false);
	      if (curPort != activePort_) {
	        if (activePort_ != null) {
	          activePort_.setMarked(false);
	          // A temporary port is dropped only while its side still has another port, so a side
	          // never loses its last port.
	          if (activePort_.isTemporary() && selNode_.getPortCount(activePort_.getSide()) > 1) {
	            selNode_.removePort(activePort_); // remove the temporary port from the node
	          }
	        }
	        // The port returned by linkRequest becomes the active one and is kept temporary and
	        // marked until the button is released.
	        activePort_ = selNode_.linkRequest(curPort, ptLg, true);
	        activePort_.setTemporary(true);
	        activePort_.setMarked(true);
	        activePort_.setVisible(true);
	      }
	    } else if (theSel instanceof JNetEdgePicNM) {
	      JNetNodeIOPic curPort = ((JNetGraphPic)jnGraphPic_).getPortForPoint(ptLg.x, ptLg.y, false);
	      if (curPort != activePort_) {
	  	    activePort_ = curPort;
	      }
	    }
	  }
	  
	  /**
	   * Method handling mouse motion event.
	   * The node under the mouse is calculated and its flag "hovered" is set.
	   * @param aME the mouse event
	   */
      public void mouseMoved(MouseEvent aME) {
	    if (!isEnabled() || selMan_ == null || !isSelectable_) {
	  	  return;
	    }
	    Point ptLg = toLogical(aME.getPoint());
		UGSelectable theSel = selMan_.getSingleSelection();
		int rc = selMan_.checkSelection(ptLg.x, ptLg.y);
		// Marks a node as hovered only when the check finds something under the pointer and the
		// single selection is a node; otherwise the previously hovered node is cleared.
		if (rc > 0 && theSel instanceof Node) {
		  selNode_ = (Node) theSel;
		  selNode_.setHovered(true);
	      repaint(toPhysical(selNode_.getOuterBounds()));
		} else if (selNode_ != null) {
		  selNode_.setHovered(false);
	      repaint(toPhysical(selNode_.getOuterBounds()));
	      selNode_ = null;
		}
      }
	  
	  /**
	   * Method handling mouse press event.
	   * Edges/ports are test whether such a component had been pressed
	   * and put to the active state.
	   * @param aME the mouse event
	   */
      public void mousePressed(MouseEvent aME) {
	    if (!isEnabled() || selMan_ == null || !isSelectable_) {
	      return;
	    }
	    Point ptLg = toLogical(aME.getPoint());
	    UGDraggable theObj = (UGDraggable)selMan_.getSingleSelection();
	    JNetNodeIOPic curPort = null;
	     if (theObj instanceof JNetEdgePicNM) {
	       selEdge_ = (JNetEdgePicNM) theObj;
	       if (!selEdge_.isDraggable(ptLg.x, ptLg.y) || !isLayoutable_) {
	         return;
	       }
		   curPort = selEdge_.getDraggingPort();
		   if (curPort == null) {
		     return;
		   }
		   // A plug on an edge without a target is not dragged.
		   if (curPort.isPlug() && selEdge_.getTo() == null) {
		     return;
		   }
		   curPort.setTemporary(true);
		   curPort.setMarked(true);
		   Node theNode = (Node)curPort.getNode();
		   theNode.createTemporaryPorts(curPort.isPlug());
		   theNode.setPortsVisible(true);
		   // Plug dragging starts only for a plug with position mode 1; mouseDragged and
		   // mouseReleased rely on this flag.
		   isDragPlug_ = curPort.isPlug() && curPort.getPositionMode() == 1;
		   selNode_ = theNode;
	       repaint(toPhysical(selNode_.getOuterBounds()));
	     } else if (theObj == null) {
	       curPort = ((JNetGraphPic)jnGraphPic_).getPortForPoint(ptLg.x, ptLg.y, true);
	       if (curPort == null) {
	         return;
	       }
	       // Pressing a temporary plug with nothing selected makes it persistent and starts a drag
	       // from it; testEdgeCreation later builds an edge from it.
	       if (curPort.isPlug() && curPort.isTemporary() && isEditable_) {
	  	     dragPlug_ = curPort;
	  	     selNode_ = (Node) curPort.getNode();
	  	     dragPlug_.setMarked(true);
	  	     dragPlug_.setTemporary(false);
	         repaint(toPhysical(dragPlug_.getBounds()));
	       }
	     }
	     // Also clears the active port when nothing was hit, because curPort is still null.
	     activePort_ = curPort;
      }
	  
	  /**
	   * Method handling mouse released event.
	   * The active port and edges have to be reseted.
	   * @param aME the mouse event
	   */
	  public void mouseReleased(MouseEvent aME) {
		if (!isSelectable_) {
	      return;
		}
		// The port under the pointer at release becomes persistent, and in plug mode the edge is
		// reattached to it.
		if (activePort_ != null) {
		  activePort_.setTemporary(false); // mark port as persistent now
		  activePort_.setMarked(false); // free the marked port
		  if (isDragPlug_) {
	        ((JNetGraphPic)jnGraphPic_).setPlugTo(selEdge_, activePort_);
		  }
		}
		// A plug that got no edge from the drag goes back to being temporary.
		if (dragPlug_ != null && dragPlug_.getNumEdges() == 0) {
		  dragPlug_.setTemporary(true);
		}
		if (selEdge_ != null) {
		  selEdge_.resetPath();
		  if (selNode_ != null) {
	        Rectangle rect = toPhysical(selNode_.getOuterBounds());
		    selNode_.removeTemporaryPorts();
	        selNode_.setPortsVisible(false);
		    selNode_ = null;
	        repaint(rect);
		  }
		  // An edge left without a target is removed, and its source node shows its temporary
		  // plugs again.
		  if (selEdge_.getTo() == null) {
		    Node fromNode = (Node) selEdge_.getFrom().getNode();
		    jnGraphPic_.removeComponent(selEdge_);
		    fromNode.createTemporaryPorts(true);
		    fromNode.setPortsVisible(true);
		  } else {
		    selEdge_.setPortsVisible(true);
		    // Selects the edge only if nothing else is selected, so an existing selection is kept.
		    if (selMan_.getSingleSelection() == null) {
		      selMan_.setSelected(selEdge_);
		    }
		  }
		}
		if (selNode_ != null) {
		  selMan_.setSelected(selNode_, false);
		  selNode_ = null;
		}
		// All drag state is cleared on every release, so the next press starts fresh; -1 clears
		// the clamped point on the graph.
		activePort_ = null;
		isDragPlug_ = false;
		selNode_ = null;
		selEdge_ = null;
        dragPlug_ = null;
        ((JNetGraphPic)jnGraphPic_).correctedX_ = -1;
        ((JNetGraphPic)jnGraphPic_).correctedY_ = -1;
	  }
	  
	  /**
	   * Method handling mouse clicked event.
	   * Is empty.
	   * @param aME the mouse event
	   */
      public void mouseClicked(MouseEvent aME) {
      	
      }
	    
  	  /**
  	   * Method handling mouse entered event.
  	   * Is empty.
  	   * @param aME the mouse event
  	   */
      public void mouseEntered(MouseEvent aME) {}
  	    
  	  /**
  	   * Method handling mouse exited event.
  	   * Is empty.
  	   * @param aME the mouse event
  	   */
      public void mouseExited(MouseEvent aME) {}
  };
  
  Point ptMenu_ = new Point();
  /**
   * Additional constructing of the menu for pop-up.
   * Remembers the position of the menu.
   */
  protected boolean buildMenuFromDOM(Point aPT) {
	  // The menu position is stored before the menu is built, so context-menu commands can append
	  // it as X and Y.
	  ptMenu_.setLocation(aPT);
	  return super.buildMenuFromDOM(aPT);
  }

  /**
   * Method processing the given command.
   * Some commands are registered for undo/redo functionality.
   * @param aCmd the command
   * @return result of execution
   * @see JNcDrawingArea#testEdgeCreation
   */
  public boolean processCommand(JNetCommand aCmd) {
	// special handling for context menus:
	if (-1 == aCmd.getIndex()) {
	  // check context of the menu: graph, node or edge?
	  JNetGraphComponent comp = null;
	  UGSelectionManager selMan = getSelectionManager();
	  if (selMan != null) {
	    UGSelectable sel = selMan.getLastSelection();
	    if (sel instanceof JNetGraphComponent) {
	      comp = (JNetGraphComponent)sel;
	    }
	  }
	  // compute additional parameter in case of context menu:
	  String aCommand = aCmd.getName();
	  // Only originator type MENU gets the menu coordinates, for example "&X=120&Y=45".
	  if (aCmd.getOriginatorType() == JNetCommand.Originator.MENU
		  && ptMenu_ != null) {
		aCommand += "&X=" + ptMenu_.x;
		aCommand += "&Y=" + ptMenu_.y;
	  }
	  eventHappened(new JNetEvent(jnet_, JNetEvent.CUSTOM_COMMAND,
		                      comp, new String[] { aCommand }));
	  return true;
	}
    if (jnet_.getTraceLevel() > 2) {
  	  UTrace.out.println(":>" + this + ".processCommand (" + aCmd + ")...");
    }
    // The index -1 path above already calls aCmd before this null check.
    if (aCmd == null) {
      throw new IllegalArgumentException("JNcDrawingArea.processCommand called with null argument");
    }
    com.sap.jnet.clib.JNcDrawingArea.Command cmd = new com.sap.jnet.clib.JNcDrawingArea.Command(aCmd);
    if (null != JNetGraphComponent.requiredObjectForCommand(cmd.iCmd) && !U.isArray(cmd.gcs, 1, 1)) {
      if (null == cmd.nd && null == cmd.eg) {
        return false;
      }
    }
    // Command classes rise with the right needed: selectable allows CC_SELECTION and up,
    // layoutable CC_LAYOUT and up, editable CC_STRUCTURE and up. Refusal happens only when the
    // command asks for the edit-mode test.
    if ((!isSelectable_ && JNetCommand.getCommandClass(cmd.iCmd) >= JNetCommand.CC_SELECTION)
          || (!isLayoutable_ && JNetCommand.getCommandClass(cmd.iCmd) >= JNetCommand.CC_LAYOUT)
          || (!isEditable_ && JNetCommand.getCommandClass(cmd.iCmd) >= JNetCommand.CC_STRUCTURE)) {
      if (aCmd.testEditMode()) {
        aCmd.setError(new JNetError(jnet_, 40));
        return false;
      }
    }
    if (jnGraphPic_ != null) {
      jnGraphPic_.stopInplaceEditor();
    }
    // NODE_SET_TARGET changes the link of a plug; parameter 0 is the plug index and 1 its side,
    // parameter 2 names the target node and 3 the socket index.
    if (cmd.iCmd == JNetCommand.NODE_SET_TARGET) {
    	JNetSocketPic socket = null;
    	JNetNodePic nd = (JNetNodePic) jnGraphPic_.getNodeFromID(aCmd.getParameter(2, null));
    	if (nd != null) {
    		socket = (JNetSocketPic)nd.getSocket(aCmd.getParameterInt(3,0), true);
    	}
    	String[] args = aCmd.getParameters();
    	int indexInPlug = -1;
        for (int i = 0; i < args.length; ++i) {
            if (U.isString(args[i]) 
                    && args[i].startsWith("INDEX_EDGE_IN_PLUG=")) {
              int idx = args[i].indexOf('=');
              // A malformed index keeps the previous value, starting at -1.
              indexInPlug = U.parseInt(args[i].substring(idx+1), indexInPlug);
        }
    	}
        int plugIndex = aCmd.getParameterInt(0,0); 
    	int plugSide = aCmd.getParameterInt(1, 0);
    	int lastSocketIdx;
    	int lastSocketSide;
        // Casts cmd.nd to Node without a null check.
        JNetEdgePic edg = ((Node)cmd.nd).getEdgeForPlug(plugIndex,plugSide,null);
    	// If the plug has no edge, NODE_SET_TARGET falls through to the superclass.
    	if (edg != null) {
            String oldParam = Integer.toString(plugIndex) + "," + plugSide;
            if (edg.getTo() != null) {
            	oldParam += "," + edg.getNodeTo().getID() + "," + edg.getTo().getIndex() + "," + edg.getTo().getSide();
            }
            // When the link request succeeds, the new parameter also carries the target node,
            // socket index and side.
            boolean isMultiPlug = jnGraphPic_.checkLinkRequest(edg, socket);
            lastSocketIdx = plugIndex;
            lastSocketSide = plugSide;
            String newParam = Integer.toString(lastSocketIdx) + ","
            		+ lastSocketSide;
            if (isMultiPlug) {
            	newParam += "," + edg.getNodeTo().getID() + "," + edg.getTo().getIndex() + "," + edg.getTo().getSide();
            }
  		  
            // register an undo command for the link change
            if (win_.getCommandState() == 0
      	          && !oldParam.equals(newParam)) {
      	        JNetCommand undoCmd = new JNetCommand(JNetCommand.NODE_SET_TARGET, JNetCommand.Originator.REDO,
      	        		cmd.nd.getID(),
     			        newParam,
                        new JNetCommand(JNetCommand.NODE_SET_TARGET, JNetCommand.Originator.UNDO, cmd.nd.getID(), oldParam));
      	        win_.pushCommand(undoCmd);
            }
	        repaint();
	        checkCommands();
	        return true;
        }
      }
    return super.processCommand(aCmd);
    }

  /** create string representing parameter of changed-link command
   * for the given edge pic
   * @param pic pic to represent (with corresponding socket and plug)
   * @param withToParam true, if (dest) socket should also be included 
   * @return parameter to use in {@code JNetCommand}
   */
  protected String getChangeLinkParamString(JNetEdgePic pic, boolean withToParam) {
	  // Format is "fromIndex,fromSide[,toNodeID,toIndex,toSide],INDEX_EDGE_IN_PLUG=n", for example
	  // "0,2,N7,1,3,INDEX_EDGE_IN_PLUG=0"; processCommand reads the trailing key back.
	  String newParam = "";
	  newParam += Integer.toString(pic.getFrom().getIndex()) + ","
			  + pic.getFrom().getSide();
      if (withToParam && pic.getTo() != null) {
      	newParam += "," + pic.getNodeTo().getID() + "," + pic.getTo().getIndex() + "," + pic.getTo().getSide();
      }
	  newParam += ",INDEX_EDGE_IN_PLUG=" + pic.getIndexInPlug();
      return newParam;
  }
  
  /**
   * Method called by the selection manager if the current
   * selection changed.
   * Edges are displayed with their ports,
   * selected nodes are displayed with their temporary ports.
   * @param aSel the selection manager where selected elements can be obtained
   */
  public void selectionChanged(UGSelectionManager aSel) {
    // First hide ports of every node and edge that is no longer selected, so stale temporary ports
    // are not kept.
    for (UGSelectable o: aSel.selectables) {
      if (o instanceof Node && !aSel.isSelected(o)) {
        ((Node)o).removeTemporaryPorts();
        ((Node)o).setPortsVisible(false);
      } else if (o instanceof JNetEdgePicNM && !aSel.isSelected(o)) {
        ((JNetEdgePicNM)o).setPortsVisible(false);
      }
    }
    UGSelectable[] theSels = aSel.getSelection();
    // Then show ports of selected elements; nodes with plug position mode 1 get temporary plugs
    // first.
    for (int i=theSels.length-1; i>=0; --i) {
      UGSelectable o = theSels[i];
      if (o instanceof Node) {
        if (((Node)o).getPlugsPositionMode() == 1) {
          ((Node)o).createTemporaryPorts(true);
        }
        ((Node)o).setPortsVisible(true);
      } else if (o instanceof JNetEdgePicNM) {
        ((JNetEdgePicNM)o).setPortsVisible(true);
      }
    }
    super.selectionChanged(aSel);
  }
}
