package com.sap.jnet.apps.aii;

import com.sap.jnet.JNet;
import com.sap.jnet.clib.JNcAppWindow;
import com.sap.jnet.graph.JNetEdgePic;
import com.sap.jnet.graph.JNetGraphChangeEvent;
import com.sap.jnet.graph.JNetGraphComponent;
import com.sap.jnet.graph.JNetNode;
import com.sap.jnet.graph.JNetSocketPic;
import com.sap.jnet.types.JNetType;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.g.UGSelectable;
import com.sap.jnet.u.g.UGSelectionManager;
import com.sap.jnet.u.xml.UDOMElement;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;

/*
 * JNetGraphPic class for use with AII
 */
public class JNetGraphPic extends com.sap.jnet.graph.JNetGraphPic
{
  /**
   * Type names
   */
  static final class Types
  {
    static  final  String N_StepOut = "AIINode.Zoom";       // NT_ Zoom-Symbol 
    static  final  String C_TextHi  = "AIIColor.TextHi";    // COLOR Text-Color highlighted
    static  final  String C_BackHi  = "AIIColor.NodeHi";    // COLOR Background-Color highlighted node
    
    private static final JNetType get(JNet jnet, String name) {
      // Colour and node types are looked up in different type classes by name prefix; any other
      // prefix gives null.
      if (name.startsWith("AIIColor")) return jnet.getType(JNetType.Classes.names[1], name);
      if (name.startsWith("AIINode" )) return jnet.getType(JNetType.Classes.names[13], name);
      return null;
    }
  } 

  //----------------------------------module dependend attributes-------------------------------------------
  Props           props = new Props();                // properties
  JNcAppWindow    win;                                // common window
  private JNetNodePic ndStepOut_ = null;
  
  private static boolean resourcesAreLoaded_ = false; 

  private ActivityParametersDlg actDlg = null;
  private DocumentationDlg      docDlg = null;
  
private  JNetGraphPic(JNet jnet, boolean noInit) { 
    super(jnet); 
    // noInit builds a bare graph for createJNetGraphFromType(), with no window, resources or
    // properties.
    if (noInit) return;
    win = (JNcAppWindow)jnet.getRootWindow();

    //-----------------------------------------------------------------------------------------------------------
    // load the AII specific text resources once (with an empty locale)
    //-----------------------------------------------------------------------------------------------------------
    if (!resourcesAreLoaded_) {
      // The bundle is loaded once per JVM through the static flag, not per graph; the empty locale
      // selects the base bundle.
      jnet.loadResourceBundle("apps.aii.JNetTexts", new Locale("", ""));
      resourcesAreLoaded_ = true;
    }
    //-----------------------------------------------------------------------------------------------------------
    UDOMElement data = jnet.getData().getDOMElement(0, 0);
    props.fromDOMElement(data);
    // Flag 4 keeps the selection when a click selects nothing; only applied when a selection
    // manager exists.
    if (props.getBoolean(4)&&(selMan_ != null)) selMan_.setUnSelectOnNoSelect(false);
}

/**
 * Constructs a new graph for the given JNet instance.
 * 
 * @param jnet  the JNet instance which is associated with this graph
 */
public 
JNetGraphPic(JNet jnet) { this(jnet, false); }



/**
 * creates a JNetNode object from a given DOM element
 * @param elNode	the UDOMElement to take the data from
 * @return JNetNode	the new Node Graphic
 */
protected 
com.sap.jnet.graph.JNetNodePic createNode(UDOMElement elNode) {
	JNetNodePic nodePic = (JNetNodePic) super.createNode(elNode);
	nodePic.fromDOMElement(elNode);
	return nodePic;
}

/**
 * creates a new NodeGraphic of the type for the node type
 * @param ntype the node type
 * @return JNetNodePic
 */
protected 
com.sap.jnet.graph.JNetNodePic createNode(JNetTypeNode ntype) {
	return new JNetNodePic(this, ntype);
}


/**
 * creates a new graph containing a single node of the given node type
 * @param parsedType   name of the node type
 */
public 
com.sap.jnet.graph.JNetGraphPic createJNetGraphFromType(String parsedType) {
	JNetGraphPic pic = new JNetGraphPic(jnet_, true);
	// a JNetNodePic is then added this pic-object and then rendered. The name of the type
        // is parsedType
        JNetTypeNode ntype = (JNetTypeNode) jnet_.getType("NODE",parsedType);
	pic.addNode((JNetNodePic) pic.createNode(ntype));
	return pic;
}
	
//-----------------------------------------------------------------------------------------
// merge() : the new node is inserted as child of the node at the drop point;
//   exception activities are linked via plug 1, normal activities are inserted before
//   the normal successor of that node. A parameter node is added if parameters are shown.
//-----------------------------------------------------------------------------------------
public void
merge(com.sap.jnet.graph.JNetGraphPic toMergePic, int mousex, int mousey) {
  // The drop target must be taken before super.merge() adds the new nodes, or the merged node
  // itself could be found at the point.
  JNetNodePic selectedNode = (JNetNodePic) getNodeForPoint(mousex, mousey);	// TODO -> fetch selected node
  super.merge(toMergePic, mousex, mousey);
  // Only the first node of the merged graph is wired; createJNetGraphFromType() builds graphs
  // holding a single node.
  JNetNodePic toMergeNode = (JNetNodePic) (toMergePic.getNodes()[0]);
  JNetNodePic followingNode = null;
  JNetEdgePic socketEdge = null;
  
  //----------------------------------------------------------------------------------------------------------
  // if a node is at the drop point: insert the new node as child of this node
  //----------------------------------------------------------------------------------------------------------
  JNetNodePic startNode = (JNetNodePic) getNodeFromID("SAP_ROOT");
  // With no node at the drop point the new node is added unlinked.
  if (selectedNode != null){ 
    if( getSuccessors(selectedNode, true).length != 0){
      String excpActind = null; 
      
      // record the node which has to go after the new inserted child
      followingNode = getNormalSuccessor(selectedNode);
      socketEdge = null;  
	 		
      // in case of an exception activity ("SAP_EXCP_ACT_IND" set) the new node is
      // linked to the selected node via plug 1
      int socketPlugId = 0;
      // Only the value "X" of SAP_EXCP_ACT_IND counts as an exception, as in the leaf branch below.
      if (((excpActind = toMergeNode.getPropertyFromType("SAP_EXCP_ACT_IND")) != null) && excpActind.equals("X")) {
	socketPlugId=1;
	// Plug 1 is the exception plug, so the edge is created before it is looked up and linked to
	// the new node.
	selectedNode.createEdge(socketPlugId);
	socketEdge = selectedNode.getEdgeForPlugIndex(socketPlugId);
	setLinkTo(socketEdge, (JNetSocketPic) toMergeNode.getSocket(0, false)); //create new edge
	selectedNode.setHasExcpAct(true);
      } else {
	if (followingNode == null) {
	  socketPlugId=0;
          selectedNode.createEdge(socketPlugId);
          socketEdge = selectedNode.getEdgeForPlugIndex(socketPlugId);
	  setLinkTo(socketEdge, (JNetSocketPic) toMergeNode.getSocket(0, false)); //create new edge
	} else {
	  // With a normal successor, the existing plug-0 edge is relinked to the new node and the new
	  // node's plug-0 edge is linked to the old successor, splicing it into the chain.
	  socketPlugId=0;
          socketEdge = selectedNode.getEdgeForPlugIndex(socketPlugId);
	  setLinkTo(socketEdge, (JNetSocketPic) toMergeNode.getSocket(0, false)); //create new edge									
	  // This assumes the new node's type already supplies an edge on plug 0.
	  setLinkTo(toMergeNode.getEdgeForPlugIndex(socketPlugId), //need No create new edge, 
	    (JNetSocketPic) followingNode.getSocket(0, false));	  //already one edge is given!
	}
      }
    }
    else {
      // creating a socket-edge: just create a link and leave the rest to the link-manager ..
      //in case of a ex-fit-activity ("SAP_EXCP_ACT_IND"=X) !!!:
      String excpActind = null; 
      int newPlugId=0;
      if ((excpActind = toMergeNode.getPropertyFromType("SAP_EXCP_ACT_IND")) != null) {
	if (excpActind.equals("X")) {
	  selectedNode.setHasExcpAct(true);
	  newPlugId=1;
	}
      } 
      socketEdge = selectedNode.createEdge(newPlugId);
      setLinkTo(socketEdge, (JNetSocketPic) toMergeNode.getSocket(0, false)); //create new edge
    }
  }
  
  // create a parameter-node as child if wished ...
  if (startNode.isParamsShown()) {
    // The parameter node type name is the activity's type name with "SAP_ACT_PARAM_NODE" appended,
    // and it is linked through plug 2.
    JNetTypeNode ptype = (JNetTypeNode) jnet_.getType("NODE", toMergeNode.getType(false).tname+"SAP_ACT_PARAM_NODE");
    JNetNodePic paramnode = (JNetNodePic) createNode(ptype);
    paramnode.setIsAParameterNode(true);
    // Height grows with the label count, for example 3 labels give 48 pixels.
    paramnode.getGNode().setSize(paramnode.getBounds().width, paramnode.getLabels().length*16); // 16 pixels per label
    addNode(paramnode);
    setLinkTo(toMergeNode.getEdgeForPlugIndex(2), (JNetSocketPic) paramnode.getSocket(0, false)); //create new edge
  }
  
  // update tooltip of the merged node
  toMergeNode.setToolTipText();
		        
  // dump() runs before the layout, so the dump shows the links as set and not yet positioned.
  dump(false, false, true, true, false, false);
  doLayout();
        
  win.repaintAll();
}

//-----------------------------------------------------------------------------------------
// getNormalSuccessor() : first successor that is neither an exception activity
//   nor a parameter node
//-----------------------------------------------------------------------------------------
public JNetNodePic
getNormalSuccessor(JNetNodePic node)
{
  JNetNodePic followingN = null;
  JNetNode [] followingNodes = getSuccessors(node, true);
  JNetNodePic followingNTmp;
  for (int i=0; i<followingNodes.length; i++) {
    followingNTmp = (JNetNodePic)(followingNodes[i]);
    // Exception activities and parameter nodes are skipped, so the first other successor in
    // getSuccessors() order wins; null if there is none.
    if (followingNTmp.isAnExcpAct() || followingNTmp.isAParameterNode()) {
      continue;
    } else {
      followingN = followingNTmp;
      break;
    }
  }
  return followingN;
}
	
public String		
getPropertyForNode(JNetNodePic node, String key) 
{
  // look the key up in the node type properties
  JNetType nodeType = node.getType(false);
  String nodeName = nodeType.tname;
  Properties nodeProps = node.getNodeTypeProps(); 
  String propValue = null;
  if (nodeProps != null) propValue = nodeProps.getProperty(key);
  else {
    UTrace.out.println("The properties object is null for node id: "+node.getID());
  }
  return propValue;
}

//-----------------------------------------------------------------------------------------
// removeNode() : in manual mode the node is removed and its successors are reconnected,
//   else a delete event is fired
//-----------------------------------------------------------------------------------------
public void 
removeNode(com.sap.jnet.graph.JNetNodePic nodePic) 
{
  // Flag 1 off means the host application handles deletes: only event 1 is fired and the graph is
  // left unchanged.
  if (props.getBoolean(1) == false) {
    fireNodeEvent(1, nodePic);
    return;
  } else {
    // manual mode!!
    JNetNode [] predeNodes = null;
    JNetEdgePic edgePic = null;
    JNetNodePic socketNode = null;
    JNetNodePic excpNode = null;
    JNetNode [] toBeConnectedNodes = null;
				
    predeNodes = getPredecessors(nodePic);
    if ((predeNodes == null) || (predeNodes.length == 0)) {
      // nothing to delete without a predecessor
      doLayout();
      win.repaintAll();
      return;
    }
    // predeNodes[0] is the node whose socket feeds this node; its edge is taken before
    // super.removeNode() removes the node.
    JNetNodePic socketPredecessor = (JNetNodePic) predeNodes[0];     // there is always the predecessor-socket
    if (((JNetNodePic)nodePic).isAnExcpAct()) {
      socketPredecessor.setHasExcpAct(false);
    } 
    edgePic = (JNetEdgePic) getLinkBetween(socketPredecessor, (JNetNode)nodePic);
    // Successors are read before removal, as afterwards the node's links are gone.
    toBeConnectedNodes = getSuccessors(nodePic, true);
    super.removeNode(nodePic);
				
    if ((toBeConnectedNodes != null) && (toBeConnectedNodes.length != 0)) {
      socketNode = (JNetNodePic) toBeConnectedNodes[0];
      // At most two successors are expected: one normal and one exception activity, in either
      // order; further successors are ignored.
      if (toBeConnectedNodes.length == 1) {
	if (socketNode.isAnExcpAct()) {
	  excpNode = socketNode;
	  socketNode = null;
	}
      } else {
	excpNode = (JNetNodePic) toBeConnectedNodes[1];
	if (socketNode.isAnExcpAct() == true) {
	  socketNode = (JNetNodePic) toBeConnectedNodes[1];
	  excpNode = (JNetNodePic) toBeConnectedNodes[0];
	}
      }

      // delete also the Exception-Node if there is one
      if (excpNode != null) {
	// An exception activity of the deleted node is deleted with it, and not reattached to the
	// predecessor.
	super.removeNode((com.sap.jnet.graph.JNetNodePic)excpNode);
      }
					
      if (socketNode == null) { 
	socketPredecessor.removeEdge(edgePic); 
      } else {
	// The predecessor's old edge is relinked to the normal successor, so the chain closes over the
	// gap.
	setLinkTo(edgePic, (JNetSocketPic)(socketNode.getSocket(0, false)));				//create new edge	
      }
    } else {
      socketPredecessor.removeEdge(edgePic); // there are no successors! 
    }
  }
  doLayout();
  win.repaintAll();
}

//---------------------------------------------------------------------------------------------
// the group of a node consists of all its successors
//---------------------------------------------------------------------------------------------
public JNetNode[] 
getGroup(JNetNode node, boolean strict) { return getAllSuccessors(node, false); }

//---------------------------------------------------------------------------------------------
// redefined, so the layout is computed after loading
//---------------------------------------------------------------------------------------------
public void
fromDOMElement(UDOMElement elem) {
  super.fromDOMElement(elem);
  // elementData is the backing array and may hold trailing null slots.
  JNetNode [] v = (JNetNode [])aNodes_.elementData;
  doLayout();
}

// overwritten method for possible highlight !!
public boolean
selectionChanged(UGSelectionManager selManager)
{
	boolean retVal = super.selectionChanged(selManager);
	JNetNode [] arNodes = (JNetNode [])aNodes_.elementData;
	
	// The loop is bounded by size(), not by the backing array length, and skips null slots.
	for(int i = 0; i < aNodes_.size(); i++)
	{
		if(arNodes[i] == null) 
			continue;
		((JNetNodePic)arNodes[i]).setSelected(selManager.isSelected((UGSelectable)arNodes[i]));
	}
  return retVal;
}
	
void
fireNodeEvent(int etyp, JNetNode node) {
  // No event is sent before the graph has a component.
  if (comp_ == null) return;
  // A null node sends a null ID array, not an empty one.
  String[] nodeIDs = (node == null) ? null : new String[] {node.getID()};
  ((JNcDrawingArea)comp_).eventHappened(new Event(jnet_, etyp, nodeIDs));
}

/** 
 * This method recognizes the operation done on node A and performs following 
 *   actions: node search for the bounding box, manipulation of data structure 
 */
protected void
fireEvent(int evtType, JNetGraphComponent src) {
  super.fireEvent(evtType, src);
        
  // Event 2010 is the only type handled here; it is treated as a finished move of the node passed
  // as src. Every event type still ends with doLayout().
  if (evtType == JNetGraphChangeEvent.LAYOUT_CHANGED) {
    JNetNodePic anodePic = (JNetNodePic)src; // Use the passed JNetNodePic object
    // 1.) the graphical operation is finished, so new size of the node is available -> find Bounding node
    JNetNodePic boundingNode = getNodeForBounds((JNetNodePic) getNodeFromID(anodePic.getID()), anodePic.getBounds());
    // Dropping onto nothing, an exception activity or a parameter node changes no links; the
    // layout is only recomputed.
    if (boundingNode == null || boundingNode.isAnExcpAct() || boundingNode.isAParameterNode()){
      UTrace.out.println("Target node is null");
      doLayout();
      return;
    }				                    
    // 2.)get the predecessor and successor of current node and arrange them
    JNetNode []predeNodes = getPredecessors(anodePic, true);   // the first is always the predecessor
    JNetNodePic preNodePic = null;
				
    //manipulate a normal Activity
    if (anodePic.isAnExcpAct() == false) {
      // A normal activity without a predecessor is not relinked; the layout is only recomputed.
      if (predeNodes.length == 0) {
        doLayout();
        return;
      }
      preNodePic = (JNetNodePic) predeNodes[0];
      JNetNodePic movedNormSuccN = getNormalSuccessor(anodePic);
      JNetNodePic bondingNormSuccN = getNormalSuccessor(boundingNode);
					
      // If the target's normal successor is already the moved node, the move would change nothing,
      // so only the case of a target with no normal successor is handled in the else branch.
      if ((bondingNormSuccN != null) && (bondingNormSuccN.getID().equals(anodePic.getID()) == false)) {
	if (movedNormSuccN == null) {
	  // With no normal successor the moved node is a leaf: its incoming edge is dropped and the
	  // moved node is spliced between the target and the target's old successor.
	  JNetEdgePic movedInEdge = preNodePic.getEdgeForPlugIndex(0);
	  preNodePic.removeEdge(movedInEdge);
	  
	  JNetEdgePic bondingInEdge = boundingNode.getEdgeForPlugIndex(0);					 
	  setLinkTo(bondingInEdge,  (JNetSocketPic)(anodePic.getSocket(0, false)));
      
	  JNetEdgePic movedSuccEdge = anodePic.getEdgeForPlugIndex(0);
	  setLinkTo(movedSuccEdge, (JNetSocketPic)(bondingNormSuccN.getSocket(0, false)));
	} else {
	  // The predecessor is first linked past the moved node to its successor, so the chain stays
	  // closed before the moved node is spliced in after the target.
	  JNetEdgePic preMovedEdge = preNodePic.getEdgeForPlugIndex(0);
	  setLinkTo(preMovedEdge, (JNetSocketPic)(movedNormSuccN.getSocket(0, false)));
						
	  JNetEdgePic boundingInEdge = boundingNode.getEdgeForPlugIndex(0);
	  setLinkTo(boundingInEdge, (JNetSocketPic)(anodePic.getSocket(0, false)));
						
	  JNetEdgePic movedSuccEdge = anodePic.getEdgeForPlugIndex(0);
	  setLinkTo(movedSuccEdge, (JNetSocketPic)(bondingNormSuccN.getSocket(0, false)));					
	}
      }
      else {
	if (bondingNormSuccN == null) {	// the bounding node has no normal successor: append the moved node to it
	  JNetEdgePic movedOutEdge = anodePic.getEdgeForPlugIndex(0);
	  anodePic.removeEdge(movedOutEdge);
					
	  JNetEdgePic preMovedEdge = preNodePic.getEdgeForPlugIndex(0);
	  // When the moved node has no normal successor, the predecessor's edge is removed instead.
	  if (movedNormSuccN == null) preNodePic.removeEdge(preMovedEdge);
	  else setLinkTo(preMovedEdge, (JNetSocketPic)(movedNormSuccN.getSocket(0, false)));
					
	  JNetEdgePic bondingInEdge = boundingNode.createEdge(0);					
	  setLinkTo(bondingInEdge, (JNetSocketPic)(anodePic.getSocket(0, false)));
	}
      }
    } // end-if: the current node is not an excp
    else {
      //manipulate an Excp Act
      // if the bounding node has no exception activity yet and is not the root:
      //   move the exception to the bounding node
      if(!boundingNode.hasExcpAct() && !boundingNode.getID().equals("SAP_ROOT")){
	if (predeNodes.length != 0) {
	  preNodePic = (JNetNodePic) predeNodes[0];
	  int socketTobeRemoved = 1;
	  // Plug 1 on the old predecessor carries the exception edge, so removing it detaches the
	  // exception from its old parent.
	  JNetEdgePic edgePreSocket = preNodePic.getEdgeForPlugIndex(socketTobeRemoved);
	  preNodePic.removeEdge(edgePreSocket);
	  (preNodePic).setHasExcpAct(false);
	}
					
	boundingNode.setHasExcpAct(true);									//set to new candidate
	JNetEdgePic edgeBoundSocket = boundingNode.getEdgeForPlugIndex(1);				
	setLinkTo(edgeBoundSocket, (JNetSocketPic)(anodePic.getSocket(0, false)));
      }
    }//end-if: the current node is not an excp end else handling
  }  // end-if: move event
  doLayout();
}

//---------------------------------------------------------------------------------------------
// getNodeForBounds(): first node found at the corners or mid-points of the given rectangle
//---------------------------------------------------------------------------------------------

public JNetNodePic getNodeForBounds(JNetNodePic thisNode, Rectangle boundRect) {
  JNetNodePic boundingNode = null;
  ArrayList cornerPoints = new ArrayList();
  cornerPoints.add(new int[]{boundRect.x, boundRect.y});
  cornerPoints.add(new int[]{(boundRect.x+boundRect.width), boundRect.y});
  cornerPoints.add(new int[]{boundRect.x, (boundRect.y+boundRect.height)});
  cornerPoints.add(new int[]{(boundRect.x+boundRect.width), (boundRect.y + boundRect.height)});
  //-----------------------------------------------------------------------------
  // Add the mid-points as well
  //-----------------------------------------------------------------------------
  cornerPoints.add(new int[]{(boundRect.x + boundRect.width/2),     (boundRect.y + boundRect.height/2)});
  cornerPoints.add(new int[]{(boundRect.x + boundRect.width/4),     (boundRect.y + boundRect.height/2)});
  cornerPoints.add(new int[]{(boundRect.x + (3*boundRect.width/4)), (boundRect.y + boundRect.height/2)});
  for (int i=0; i<cornerPoints.size(); i++) {
    // thisNode is passed so the moved node's own area is not reported as its target.
    boundingNode = (JNetNodePic)getNodeForPoint(((int [])cornerPoints.get(i))[0], ((int [])cornerPoints.get(i))[1], thisNode, true);
    if (boundingNode != null) break;
  }
  return boundingNode;
}


// Container variables for fetching in the STEP mode
private JNetNodePic stepRoot_ = null;

private void
setTreeVisible(JNetNodePic rootNode){
	// hide all nodes which are not in the tree below rootNode

	JNetNode [] tmpSelectedNodes = getAllSuccessors(rootNode, false);		
	JNetNode [] arNodes = (JNetNode [])aNodes_.elementData;
	
	for (int i=0; i<aNodes_.size(); i++) {
		if(arNodes[i] == null) continue;
		// The root and the step-out node stay visible; nodes already hidden are not made visible
		// here.
		if(arNodes[i] == rootNode) continue;			// the root node stays visible
		if(arNodes[i] == ndStepOut_) continue;

		int idx = U.indexOf(tmpSelectedNodes, arNodes[i]);
		if(idx < 0) arNodes[i].setVisible(false);
	}
}

public int 
nodeDialog(com.sap.jnet.graph.JNetNodePic nodePic) {
  //-----------------------------------------------------------------------------------------------------------
  // prepare Runtime Prop entries ..
  //-----------------------------------------------------------------------------------------------------------
  actDlg = new ActivityParametersDlg(jnet_, (JNetNodePic) nodePic);
  actDlg.getPanel().setupInitialTableContent(((JNetNodePic)nodePic).getNodeTypeProps(),  
      ((JNetNodePic)nodePic).getNodeRuntimeProps(),
      ((JNetNodePic)nodePic).getActParamAllowedValues());
  return actDlg.showDialog();
}

public void 
nodeDocDialog(JNetNodePic nodePic){
      // The documentation dialog is created once and reused; the activity dialog is created anew
      // for each call.
      if (docDlg==null) {
        docDlg = new DocumentationDlg();
      }
      docDlg.setTitle(jnet_.getText("DOC_DLG.TITLE"));
      String docStep = nodePic.getActDocumentation();
      docDlg.setText(docStep);
      docDlg.setVisible(true);
}

//---------------------------------------------------------------------------------------------
// check if the step mode can be left at this node
//---------------------------------------------------------------------------------------------

boolean
canStepOut(JNetNodePic node) { return (stepRoot_ == node); }				

//---------------------------------------------------------------------------------------------
// check if the predecessor is the exit Node
//---------------------------------------------------------------------------------------------

boolean
canStepIn(JNetNodePic node) {

	JNetNode [] incomings = getPredecessors(node);

	if(U.isArray(incomings) == false) return false;
	
	// if the predecessor is the exit node, this node must not be exited anymore

	if(U.indexOf(incomings, ndStepOut_, false) >= 0) return false;
	return true;
}

//---------------------------------------------------------------------------------------------
// returns the ID of the node at the given point, or null
//---------------------------------------------------------------------------------------------
	
String 
getNodeIDForPoint(Point p) { 
	 JNetNodePic node = (JNetNodePic)getNodeForPoint(p.x, p.y); 
	 if (node != null) return node.getID();
	 else return null;
}

} // com.sap.jnet.apps.aii.JNetGraphPic
