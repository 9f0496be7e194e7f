package com.sap.jnet.graph;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetException;
import com.sap.jnet.types.JNetTypeEdge;
import com.sap.jnet.types.JNetTypeGraph;
import com.sap.jnet.types.JNetTypeNode;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UArray;
import com.sap.jnet.u.UQueue;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.UTree;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/** An abstract directed graph of nodes and links, with change events
  * fired to registered listeners.
  */
public abstract class JNetGraph extends JNetGraphComponent
{
  protected boolean inGraphConstruction_ = false;

  protected final static int INITIAL_CAPACITY = 10;

  /** Type of this graph */
  protected JNetTypeGraph typeGraph_ = new JNetTypeGraph();

  protected UArray aNodes_;
  protected UArray aLinks_;

protected Hashtable htIDs_ = new Hashtable();  // IDs of all nodes AND links
/**
 * One flag per cached result, indexed by the VAL_ constants. All flags are cleared together on any
 * change.
 */
protected boolean[] isValid_     = {true,true,true,true,true,true,true,true,true,true,true};
protected final static int VAL_SEARCH = 0;
protected final static int VAL_TREE   = 1;
private   Vector          vListeners_ = new Vector();

private   Tree      successorTree_ = null;
private   DepthFirstSearch dfs_  = new DepthFirstSearch();

private   BitSet bsDepsEventProcessing_ =
              new BitSet(JNetTypeNode.Event.names.length);
          // set of events leading to a reflection on dependents

  protected JNetGraph(JNet jnet_,
                   String id_,
                   JNetGraph parent_,
                   JNetGraph[] oSubGraphs_,
                   JNetNode[] oTopNodes_,
                   JNetEdge[] oTopEdges_)
  {
    super(id_, parent_);
    this.jnet_   = jnet_;
    if(oTopNodes_ == null) oTopNodes_=new JNetNode [INITIAL_CAPACITY];
    aNodes_      = new UArray(oTopNodes_);
    if(oTopEdges_ == null) oTopEdges_=new JNetEdge [INITIAL_CAPACITY];
    aLinks_      = new UArray(oTopEdges_);
  }

  protected JNetGraph(JNet jnet, JNetNode[] oTopNodes, JNetEdge[] oTopEdges)
  { this(jnet, "", null, null, oTopNodes, oTopEdges); }

  protected JNetGraph(JNet jnet, JNetNode[] oTopNodes)
  { this(jnet, oTopNodes, null); }

  protected JNetGraph(JNet jnet)
  { this(jnet,null,null); }

  protected JNetGraph()
  { this(null,null,null); }

  public JNet getJNetInstance()
  { return jnet_; }

  protected final void checkID(JNetGraphComponent c)
  { String sPrefix=" ";
    boolean complained = false;
    boolean needid = false;
    if(!U.isString(c.id_)) {
      needid = true;
    }
    else if(htIDs_.containsKey(c.id_)) {
      // The same object registered under its own ID is left alone; a different object with that ID
      // counts as a duplicate and gets renamed.
      if(c==(JNetGraphComponent)htIDs_.get(c.id_))
        return;  // no need to check again
      needid = true;
      complained = true;
      UTrace.out.println("*** Duplicate ID("+c.id_+") for Object "+c+" ***");
    }
    if(needid) {
      if(c instanceof JNetNode) {
        sPrefix = "n";
      }
      else if(c instanceof JNetEdge) {
        sPrefix = "e";
      }
      else if(c instanceof JNetGraph) {
        sPrefix = "g";
      }
      else {
        sPrefix = "?";
      }
      // The ID is the prefix plus the hex hash, e.g. "n1a2b3c". On a clash the prefix grows by "_"
      // ("n_1a2b3c", "n__1a2b3c", ...) until the key is free.
      do
      { c.id_ = sPrefix + Integer.toHexString(c.hashCode());
        if(!htIDs_.containsKey(c.id_)) break;
        sPrefix += "_";       // create a new prefix and try again
      } while(true);
      if(complained)
        UTrace.out.println("*** Changed to "+c.id_+" ***");
    }
    // Assumes jnet_ is set; the no-argument constructors leave it null, and this call would then
    // throw.
    if(jnet_.getTraceLevel() > 0
        && (c.id_.startsWith(" ")
        || c.id_.endsWith(" "))) {
      UTrace.out.println("*** Warning: ID has leading or trailing blanks: ("
        + c.id_ + ")***");
    }
    // Every component that passes here is registered, so getObjectFromID can resolve it later.
    htIDs_.put(c.id_,c);
  }

  protected void setInvalid()
  { if(null != isValid_) {
      for(int ii=0; ii<isValid_.length; ii++)
        isValid_[ii]=false;
    }
  }

  protected void setInvalid(int iType)
  { if(null != isValid_
        && iType >= 0
        && iType < isValid_.length)
      isValid_[iType]=false;
  }

  /** Adds a link; with 'fire', checks its ID and fires (or queues) a change event.
    */
  public boolean addLink(JNetEdge oe, boolean fire, UQueue oEventQueue_)
  { if(oe.to_ != null  &&  oe.from_ != null) {
      if( aLinks_.contains(oe) )
        return false;
      if(fire) {
        checkID(oe);
      }
      try
      { aLinks_.add(oe);
        // Any structural change clears every cache flag, including the search index and the
        // successor tree.
        setInvalid();             // sets isValid_ to false
        if(fire && !oe.isTemporary_) {
          // Temporary links are added without an event. With a queue, the event is only stored,
          // and the caller fires it later.
          JNetGraphChangeEvent ev_=new JNetGraphChangeEvent(jnet_,JNetGraphChangeEvent.LINK_ADDED,this,oe);
          if(oEventQueue_ == null)
            fireEvent(ev_);
          else
            oEventQueue_.add(ev_);
        }
        return true;
      }
      catch(IllegalArgumentException e)
      { jnet_.handleException(e);
        return false;
      }
    }
    else
      return false;
  }

  /** For inserting a new involved link into a graph.
    * The link will not be added, if from-node or to-node are
    * missing or if the edge is already contained in the array.
    */
  public boolean addLink(JNetEdge oe)
  {
    return addLink(oe, true, null);

  }

  /** Adds a node; with 'fire', checks its ID and fires (or queues) a change event.
    */
  protected boolean addNode(JNetNode on, boolean fire, UQueue oEventQueue_)
  {
    // While inGraphConstruction_ is set, the contains() check is skipped, so the same node can be
    // added twice.
    if(true == inGraphConstruction_  || !aNodes_.contains(on) ) {
      if(fire) {
        checkID(on);
      }
      try
      { aNodes_.add(on);
        setInvalid();  // sets isValid_ to false
        if(fire && !on.isTemporary_) {
          // Same event handling as addLink, with event type 2003 for a node.
          JNetGraphChangeEvent ev_=new JNetGraphChangeEvent(jnet_,JNetGraphChangeEvent.NODE_ADDED,this,on);
          if(oEventQueue_ == null)
            fireEvent(ev_);
          else
            oEventQueue_.add(ev_);
        }
        return true;
      }
      catch(IllegalArgumentException e)
      { jnet_.handleException(e);
        return false;
      }
    }
    else
      return false;
  }

  public boolean addNode(JNetNode n)
  {
    return addNode(n, true, null);

  }

  public boolean isInConstruction() { return inGraphConstruction_; }

  /** Merges all nodes and links of another graph into this one.
    */
  public void merge(JNetGraph newNodes)
  {
    merge(newNodes, null);
  }

  void merge(JNetGraph newNodes, UQueue oEventQueue_)
  { int ii;
    if(newNodes == null) return;
    JNetNode[] ons   = (JNetNode [])newNodes.aNodes_.elementData;
    for(ii=0; ii<newNodes.aNodes_.size(); ii++) {
      if(ons[ii] == null) continue;
      // Clearing the ID makes checkID assign a fresh one from the prefix and hash, so IDs from the
      // other graph cannot clash here.
      if(!newNodes.typeGraph_.fixIDs)  // force re-creation of the ID on insertion
        ons[ii].id_ = null;
      // Nodes come first so that each link's end nodes already have IDs in this graph when the
      // links are added.
      addNode(ons[ii],true, oEventQueue_);
    }
    JNetEdge[] ols   = (JNetEdge [])newNodes.aLinks_.elementData;
    for(ii=0; ii<newNodes.aLinks_.size(); ii++) {
      if(ols[ii] == null) continue;
      if(!newNodes.typeGraph_.fixIDs)  // force re-creation of the ID on insertion
        ols[ii].id_ = null;
      addLink(ols[ii],true, oEventQueue_);
    }
  }

  /** Returns whether this type of graph can be merged to the passed one.
    * Requires the same type name.
    */
  public boolean isCompatible(JNetGraph oOtherGraph_)
  { if(typeGraph_ != null) {
      if(oOtherGraph_.typeGraph_ == null) return false;
      if(!typeGraph_.tname.equals(oOtherGraph_.typeGraph_.tname)) return false;
    }
    else {
      if(oOtherGraph_.typeGraph_ != null) return false;
    }
    return true;
  }

  public void removeNode(JNetNode node)
  {
    aNodes_.remove(node);
    // Frees the ID so a new component can take it. Links to this node are left in aLinks_.
    htIDs_.remove(node.id_);
    setInvalid();  // sets isValid_ to false
    if(!node.isTemporary_)
      fireEvent(JNetGraphChangeEvent.NODE_REMOVED,node);
  }

  /** Removes the link from the link array of this graph.
    */
  public void removeLink(JNetEdge edge)
  {
    // Unlike removeNode, the link's ID stays in htIDs_.
    aLinks_.remove(edge);
    setInvalid();  // sets isValid_ to false
    if(!edge.isTemporary_)
      fireEvent(new JNetGraphChangeEvent(jnet_,JNetGraphChangeEvent.LINK_REMOVED,this,edge,new Object[]{edge.to_}));
  }

  public void addChangeListener(JNetGraphChangeListener listener)
  {
    vListeners_.addElement(listener);
  }

  public void removeChangeListener(JNetGraphChangeListener listener)
  {
    vListeners_.removeElement(listener);
  }

  /**
   * Listeners are called in the order they registered, on the caller's thread.
   */
  protected void fireEvent(JNetGraphChangeEvent e) {
    Enumeration enumeration = vListeners_.elements();
    JNetGraphChangeListener listener;
    while(enumeration.hasMoreElements()) {
      listener=(JNetGraphChangeListener)enumeration.nextElement();
      listener.graphChanged(e);
    }
  }

  protected void fireEvent(int iType_, JNetGraphComponent oFiring_) {
    fireEvent(new JNetGraphChangeEvent(jnet_,iType_,this,oFiring_));
  }

  /** Returns the direction of this graph's type.
    */
  public int getDirection()
  { return typeGraph_.direction;
  }

  public boolean isVertical()
  { return typeGraph_.direction==3
        || typeGraph_.direction==4;
  }

  public int getNumNodes()
  { return aNodes_.size(true); }

  public int getNumLinks()
  { return aLinks_.size(true); }

  public JNetEdge[]   getLinks() { return (JNetEdge[ ])aLinks_.toArray(); }

  public JNetNode[] getNodes() { return (JNetNode[ ])aNodes_.toArray(); }

  public int getNodeIndex(JNetNode node)
  { int ii;
    JNetNode[] ns=(JNetNode [])aNodes_.elementData;
    for(ii=0; ii<aNodes_.size(); ii++) {
      if(ns[ii] == null) continue;
      if(node.equals(ns[ii])) {
        return ii;
      }
    }
    return -1;
  }

  /** Returns the array of nodes of this graph which are not contained in a given
    * parameter array
    */
  public JNetNode[] getComplement(JNetNode[] other)
  { if(!U.isArray(other, 1, -1)) {
      return (JNetNode[ ])aNodes_.compress(true);
    }
    // Assumes every entry of 'other' is in this graph; the result is sized as the difference and
    // filling stops when it is full.
    int size_ = aNodes_.size(true) - U.getArrayLength(other);
    // Null rather than an empty array when 'other' covers this graph.
    if(size_ <= 0) return null;
    JNetNode[] r=(JNetNode[])Array.newInstance
            (other.getClass().getComponentType(),size_);
    JNetNode[] ns = (JNetNode[ ])aNodes_.elementData;
    JNetNode   n;
    int iis, ir;
    for(iis=ir=0; iis<aNodes_.size() && ir<r.length; iis++) {
      if(ns[iis] == null) continue;
      n = ns[iis];
      if(U.indexOf(other, n) < 0)
        r[ir++] = n;
    }
    return r;
  }

  /** Returns the other nodes of the group, if the node is the main node
    * of its group, else null.
    */
  public JNetNode[] getDependents(JNetNode step)
  {
    if(step.group_ == null)
      return null;
    if(!step.equals(step.group_.ndMain))
      return null;
    return getGroup(step,false);
  }

  /** Returns the main node of the node's group, or null if it is not grouped.
    */
  public JNetNode getGroupParent(JNetNode step)
  {
    if(step == null) return null;
    if(step.group_ == null)
      return null;
    return step.group_.ndMain;
  }

  /** Returns all nodes which are grouped together with the passed node.
    * Returns null, if the node is not grouped.
    */
  public JNetNode[] getGroup(JNetNode step, boolean inclusive)
  { JNetNode[] others;
    Vector v=new Vector();
    if(step==null) return null;
    if(step.group_ == null)
      return null;
    JNetNode[] ns = (JNetNode [])aNodes_.elementData;
    int j;
    for(j=0; j<aNodes_.size(); j++) {
      if(ns[j] == null) continue;
      if(!inclusive && step.equals(ns[j])) continue;
      if(step.group_ == ns[j].group_)
        v.addElement(ns[j]);
    }
    others = new JNetNode[v.size()];
    v.copyInto(others);
    return others;
  }

  /** Returns the child nodes of a parent node.
    * If the node doesn't define a container, it will return null.
    */
  public JNetNode[] getContent(JNetNode parent)
  { JNetNode[] others;
    Vector v = new Vector();
    if(null == parent) return null;
    if(null == parent.typeNode_.container) return null;
    JNetNode[] ns = (JNetNode [])aNodes_.elementData;
    int j;
    for(j=0; j<aNodes_.size(); j++) {
      if(ns[j] == null) continue;
      if(parent == ns[j].parentNode_)
        v.addElement(ns[j]);
    }
    others = new JNetNode[v.size()];
    v.copyInto(others);
    return others;
  }

  /** Collects the predecessor nodes for a given node up to a given level.
    */
  public void collectPredecessors(JNetNode target,
                                  Hashtable nodeHashset, Vector to,
                                  int nLevelsLeft,
                                  boolean ignoreInvisible,
                                  JNetTypeEdge typeEdge)
  { int jj;
    // With ignoreInvisible false, an invisible target ends the walk, and only visible links from
    // visible nodes are followed.
    if(!ignoreInvisible
        && !target.isVisible_) return;
    JNetEdge[] edg = (JNetEdge [])aLinks_.elementData;
    for(jj = 0; jj < aLinks_.size(); jj++) {
      if(edg[jj] == null) continue;
      // Scans all links of the graph for ones ending at target. Successors instead use the node's
      // own edge table.
      if(ignoreInvisible  ||  edg[jj].isVisible_ && edg[jj].from_.node_.isVisible_) {
        if(null != typeEdge)  // narrow search to the typeEdge tree
          if(!Tree.areTypesCompatible(typeEdge, (JNetTypeEdge)edg[jj].getType(false)))
            continue;
        if(target.equals(edg[jj].to_.node_)) {
          if(null != nodeHashset) {
            // The first time a node is seen, its predecessors are searched as well; a node seen
            // again is skipped, which also stops cycles.
            if(!nodeHashset.containsKey(edg[jj].from_.node_)) {
              nodeHashset.put(edg[jj].from_.node_,edg[jj].from_.node_);
            }
            else
              continue;
          }
          if(null != to) {
            if(!to.contains(edg[jj].from_.node_))
              to.add(edg[jj].from_.node_);
            else
              continue;
          }
          // A level count of 0 stops after direct predecessors and -1 never reaches 0, so it walks
          // everything reachable. For example, 1 gives predecessors and their predecessors.
          if(0 != nLevelsLeft)
            collectPredecessors(edg[jj].from_.node_,
                                 nodeHashset, to,
                                 nLevelsLeft-1,
                                 ignoreInvisible, typeEdge);
        }
      }
    }
  }

  /** Removes those nodes which are also successors of the target.
    */
  public void removeCyclesForPredecessors(
                  JNetNode target,
                  Hashtable nodeHashset, Vector to)
  { Enumeration enumeration;
    if(null != nodeHashset)
      enumeration = nodeHashset.elements();
    else
      enumeration = new Vector(to).elements();
    JNetNode nd;
    while(enumeration.hasMoreElements()) {
      nd=(JNetNode)enumeration.nextElement();
      // A predecessor that can also be reached from target sits on a cycle with it and is dropped.
      if(existsLink(target,nd)) {
        if(null != nodeHashset) nodeHashset.remove(nd);
        if(null != to) to.remove(nd);
      }
    }
  }

  /** Returns the vector of predecessor nodes for a given node up to a given level.
    */
  public Vector getPredecessorsArray(JNetNode target,
                                     int nLevels,
                                     boolean keepCycles,
                                     boolean ignoreInvisibles,
                                     JNetTypeEdge typeEdge
                                     )
  { Vector to = new Vector();
          // Passing only the vector keeps the order in which nodes were found.
          collectPredecessors(target, null,to,
                              nLevels/*useful for tree-search*/,
                              ignoreInvisibles,typeEdge);
    if(!keepCycles) {
      removeCyclesForPredecessors(target, null,to);
    }
    return to;
  }

  /** Returns the hashset of all predecessor nodes for a given node,
    * including transitive ones up to a given level.
    */
  public Hashtable getPredecessorsSet(JNetNode target,
                                      int nLevels,
                                      boolean keepCycles,
                                      boolean ignoreInvisibles,
                                      JNetTypeEdge typeEdge
                                      )
  { Hashtable hashset = new Hashtable();
          collectPredecessors(target, hashset,null,
                              nLevels,
                              ignoreInvisibles,typeEdge);
    if(!keepCycles) {
      removeCyclesForPredecessors(target, hashset,null);
    }
    return hashset;
  }

  /** Returns the array of all predecessor nodes for a given node,
    * including transitive ones up to a given level.
    */
  public JNetNode[] getPredecessors(
                     JNetNode target,
                     int nLevels,
                     boolean keepCycles,
                     boolean useArray,
                     boolean ignoreInvisibles,
                     JNetTypeEdge typeEdge
                     )
  { if(!keepCycles && null != typeEdge)
      throw new IllegalArgumentException("Cannot exclude cycles for a specific edge type");
    if(useArray) {
      Vector to = getPredecessorsArray(target, nLevels, keepCycles, ignoreInvisibles, typeEdge);
      JNetNode[] nds = new JNetNode [to.size()];
      for(int jj = 0; jj < to.size(); jj++)
        nds[jj] = (JNetNode)to.elementAt(jj);
      return nds;
    }
    else {
      Hashtable to = getPredecessorsSet(target, nLevels, keepCycles, ignoreInvisibles, typeEdge);
      Enumeration enumeration = to.elements();
      JNetNode[] nds= new JNetNode [to.size()];
      int jj;
      // Hashtable order is unspecified, so this array's order is unspecified too.
      for(jj=0; enumeration.hasMoreElements(); jj++) {
        nds[jj]=(JNetNode)enumeration.nextElement();
      }
      return nds;
    }
  }

  public JNetNode[] getPredecessors(JNetNode target, int nLevels, boolean bSolid)
  { return getPredecessors(target,nLevels,true,bSolid,true,null); }

  public JNetNode[] getPredecessors(JNetNode target, boolean bSolid)
  { return getPredecessors(target,0,true,bSolid,true,null); }

  public JNetNode[] getPredecessors(JNetNode target)
  { return getPredecessors(target,0,true,false,true,null); }

  public JNetNode[] getVisiblePredecessors(JNetNode target)
  { return getPredecessors(target,0,true,false,false,null); }

  public JNetNode[] getAllPredecessors(JNetNode target, boolean bSolid)
  { return getPredecessors(target,-1,true,bSolid,true,null); }

  /** With 'onlyVisible', counts only visible predecessors linked by visible links.
    */
  public int getNumPredecessors(JNetNode n, boolean onlyVisible)
  { if(!onlyVisible)
      return getPredecessors(n).length;
    else
    { int ii;
      int jj=0;
      JNetNode[] nds = getPredecessors(n);
      for(ii=jj=0; ii<nds.length; ii++)
        if(nds[ii].isVisible_
                && getLinkBetween(nds[ii],n).isVisible_)
          jj++;
      return jj;
    }
  }

  /** Collects the successor nodes for a given node up to a given level.
    */
  public void collectSuccessors(JNetNode target,
                                Hashtable nodeHashset, Vector to,
                                int nLevelsLeft,
                                boolean ignoreInvisible,
                                JNetTypeEdge typeEdge)
  { int jj;
    if(!ignoreInvisible
        && !target.isVisible_) return;
    // Assumes every node is a JNetNodePic; other node classes cause a ClassCastException here.
    JNetNodePic oNode = (JNetNodePic)target;
    if(null == oNode.jnEdges_) return;
    JNetEdgePic[] edges = oNode.jnEdges_;
          for(jj = 0; jj < edges.length; jj++) {
            if(edges[jj] == null) continue;
            // Table entries without a to-end are not outgoing links and are skipped.
            if(edges[jj].to_ == null) continue;
              if(ignoreInvisible || edges[jj].isVisible_
                  &&
                      edges[jj].to_.node_.isVisible_
                ) {

                if(null != typeEdge) {
                  if(!Tree.areTypesCompatible(typeEdge,(JNetTypeEdge)edges[jj].getType(false)))
                    continue;
                }
                if(null != nodeHashset) {
                  if(!nodeHashset.containsKey(edges[jj].to_.node_)) {
                    nodeHashset.put(edges[jj].to_.node_,edges[jj].to_.node_);
                  }
                  else
                    continue;  // cycle, or already handled by other path ...
                }
                if(null != to) {
                  if(!to.contains(edges[jj].to_.node_))
                    to.add(edges[jj].to_.node_);
                  else
                    continue;
                }
                // A level count of 0 stops after direct successors; -1 follows every level.
                if(0 != nLevelsLeft)
                  collectSuccessors(edges[jj].to_.node_,
                                     nodeHashset,to,
                                     nLevelsLeft-1,
                                     ignoreInvisible, typeEdge);
              }
          }
  }

  /** Removes those nodes which are also predecessors of the target.
    */
  public void removeCyclesForSuccessors(
                  JNetNode target,
                  Hashtable nodeHashset, Vector to)
  { Enumeration enumeration;
    if(null != nodeHashset)
      enumeration = nodeHashset.elements();
    else
      enumeration = new Vector(to).elements();
    JNetNode nd;
    while(enumeration.hasMoreElements()) {
      nd=(JNetNode)enumeration.nextElement();
      // A successor that can also reach target sits on a cycle with it and is removed.
      if(existsLink(nd,target)) {
        if(null != nodeHashset) nodeHashset.remove(nd);
        if(null != to) to.remove(nd);
      }
    }
  }

  /** Returns the vector of all successor nodes for a given node,
    * including transitive ones up to a given level.
    */
  public Vector getSuccessorsArray(JNetNode target,
                                   int nLevels,
                                   boolean keepCycles,
                                   boolean showInvisibles,
                                   JNetTypeEdge typeEdge
                                   )
  { Vector to = new Vector(aNodes_.size(true)/*initialnum*/);
          collectSuccessors(target,null,to,
                              nLevels/*useful for tree-search*/,
                              showInvisibles, typeEdge);
    if(!keepCycles) {
      removeCyclesForSuccessors(target, null,to);
    }
    return to;
  }

  /** Returns the hashtable of all successor nodes for a given node,
    * including transitive ones up to a given level.
    */
  public Hashtable getSuccessorsSet(JNetNode target,
                                    int nLevels,
                                    boolean keepCycles,
                                    boolean showInvisibles,
                                    JNetTypeEdge typeEdge
                                    )
  { Hashtable set = new Hashtable(aNodes_.size(true)/*initialnum*/);
          collectSuccessors(target,set,null,
                              nLevels/*useful for tree-search*/,
                               showInvisibles, typeEdge);
    if(!keepCycles) {
      removeCyclesForSuccessors(target, set,null);
    }
    return set;
  }

  /** Returns the array of all successor nodes for a given node,
    * including transitive ones up to a given level.
    */
  public JNetNode[] getSuccessors(JNetNode target,
                                  int nLevels,
                                  boolean keepCycles,
                                  boolean useArray,
                                  boolean showInvisibles,
                                  JNetTypeEdge typeEdge
                                  )
  { if(!keepCycles && null != typeEdge)
      throw new IllegalArgumentException("Cannot exclude cycles for a specific edge type");
    if(useArray) {
      Vector to = getSuccessorsArray(target,nLevels,keepCycles,showInvisibles, typeEdge);
      JNetNode[] nds = new JNetNode [to.size()];
      for(int jj = 0; jj < to.size(); jj++)
        nds[jj] = (JNetNode)to.elementAt(jj);
      return nds;
    }
    else {
      Hashtable to = getSuccessorsSet(target,nLevels,keepCycles, showInvisibles, typeEdge);
      // Keys and values are the same node, so keys serve as the result.
      return (JNetNode[])to.keySet().toArray(new JNetNode[to.size()]);
    }
  }

  public JNetNode[] getSuccessors(JNetNode target, int nLevels, boolean useArray)
  { return getSuccessors(target, nLevels, true, useArray, true, null); }

  public JNetNode[] getSuccessors(JNetNode target, boolean useArray)
  { return getSuccessors(target, 0, true, useArray, true, null); }

  public JNetNode[] getSuccessors(JNetNode target)
  { return getSuccessors(target, 0, true, false, true, null); }

  /**
   * Also drops cycles and hides invisible nodes, unlike getSuccessors(target).
   */
  public JNetNode[] getVisibleSuccessors(JNetNode target)
  { return getSuccessors(target, 0, false,false,false, null); }

  public JNetNode[] getAllSuccessors(JNetNode target, boolean useArray)
  { return getSuccessors(target, -1, useArray); }

  /** With 'onlyVisible', counts only visible successors linked by visible links.
    */
  public int getNumSuccessors(JNetNode n, boolean onlyVisible)
  { if(!onlyVisible)
      return getSuccessors(n, 0, false).length;
    else
    { int ii;
      int jj=0;
      JNetNode[] nds = getSuccessors(n, 0, false);
      for(ii=jj=0; ii<nds.length; ii++)
        if(nds[ii].isVisible_
                && getLinkBetween(n,nds[ii]).isVisible_)
          jj++;
      return jj;
    }
  }

  /** Returns all nodes in this graph without predecessors
    */
  public JNetNode[] getSources()
  { ArrayList sources=new ArrayList();
    JNetNodePic[] ons = (JNetNodePic[])aNodes_.elementData;
    for(int ii=0; ii<aNodes_.size(); ii++) {
      if(ons[ii] == null) continue;
      JNetNodePic  n  = ons[ii];
      if(getPredecessors(n,false).length == 0)
        sources.add(n);
    }
    return (JNetNodePic[])sources.toArray(new JNetNodePic[sources.size()]);
  }

  /** Returns all nodes in this graph without successors
    */
  public JNetNode[] getSinks()
  { ArrayList sinks=new ArrayList();
    JNetNodePic[] ons = (JNetNodePic[])aNodes_.elementData;
    for(int ii=0; ii<aNodes_.size(); ii++) {
      if(ons[ii] == null) continue;
      JNetNodePic  n  = ons[ii];
      JNetEdgePic[] oLinkTable = n.jnEdges_;
      boolean has = false;
      if(oLinkTable != null)
        for(int jj=0; jj<oLinkTable.length; jj++) {
         if(oLinkTable[jj] != null
             && oLinkTable[jj].getTo() != null) {
            has=true;
            break;
          }
      }
      if(!has)
        sinks.add(n);
    }
    return (JNetNodePic[])sinks.toArray(new JNetNodePic[sinks.size()]);
  }

  /** Returns whether we have cycles or not for this graph.
    */
  public boolean hasCycles(boolean keepInvisibles)
  {
    JNetNodePic[] ons = (JNetNodePic[])aNodes_.elementData;
    for(int ii=0; ii<aNodes_.size(); ii++) {
      if(ons[ii] == null) continue;
      JNetNodePic  n  = ons[ii];
      // Cycles are kept so that a node reaching itself shows up in its own successor set.
      if(getSuccessorsSet(n,-1,true/*will keep cycles*/,keepInvisibles,null).contains(n))
        return true;
    }
    return false;
  }

  /** Returns whether no successor of the start node has more than one predecessor.
    */
  public boolean isTree(JNetNode oStart_, boolean bMustHaveSucc_)
  {  JNetNode[] oPairs_ = getAllSuccessors(oStart_,false);
     if(bMustHaveSucc_ && oPairs_.length < 1 )
        return false;
     for(int ii = 0; ii < oPairs_.length; ii++) {
         // Any node reached by two links breaks the tree shape, even when both come from inside
         // the subtree.
         if(getPredecessors(oPairs_[ii],false).length > 1)
           return false;
     }
     return true;
  }

  /** Returns whether this graph is a tree or not.
    */
  public boolean isTree()
  { if(aLinks_.size(true) < 2) return true;
    // A tree on n nodes has at most n-1 links, so n or more links rule it out.
    if(aLinks_.size(true) >= aNodes_.size(true))
      return false;
    JNetNode[] oPairs_ = (JNetNode[ ])aNodes_.elementData;
    for(int ii = 0; ii < aNodes_.size(); ii++) {
      if(oPairs_[ii]==null) continue;
      if(getPredecessors(oPairs_[ii],false).length > 1)
        return false;
    }
    return true;
  }

  private void buildTree_( Tree tree
                       , JNetNode root
                       , boolean bSuccessor
                       , boolean includeInvisibles
                       , JNetTypeEdge oTypeEdge_)
  { int ix;
    // Cycles are dropped here, which keeps the recursion below from looping on them.
    JNetNode[] others =
             bSuccessor
            ?getSuccessors(root,0,null != oTypeEdge_,false,includeInvisibles,oTypeEdge_)
            :getPredecessors(root,0,null != oTypeEdge_,false,includeInvisibles,oTypeEdge_);
    if(!U.isArray(others))
      return;
    for(ix=0; ix<others.length; ix++) {
      if(null != oTypeEdge_
          && (bSuccessor ? existsLink(others[ix],root) : existsLink(root,others[ix])))
        continue;
      // A node reached by several paths is added once per path.
      tree.addNode(root,others[ix]);
      buildTree_(tree, others[ix], bSuccessor, includeInvisibles, oTypeEdge_);
    }
  }

  /** Build a tree from successors or predecessors of a given node.
    * @param root The node to start from.
    * @param children true, if we search successors, false, if we search predecessors.
    * @param includeInvisibles (Don't) include nodes which are currently invisible_.
    * @param typeEdge search a tree which uses just edges corresponding to this type
    */
  public Tree buildTree(   JNetNode root
                         , boolean children
                         , boolean includeInvisibles
                         , JNetTypeEdge typeEdge ) {
    Tree tree_ = new Tree();
    tree_.addNode(tree_,root);
    buildTree_(tree_,root,children, includeInvisibles,typeEdge);
    return tree_;
  }

  /** Get a tree from sources to sinks
    * Result is cached for repeated calls.
    */
  public Tree getSuccessorTree(JNetTypeEdge typeEdge)
  {
    // Rebuilt when there is no tree yet, when it was built for another edge type, or after any
    // graph change.
    if(null == successorTree_
        ||!successorTree_.isTypeCompatible(typeEdge)
        ||!isValid_[VAL_TREE])
      successorTree_ = new Tree();
    else
      return successorTree_;
    JNetNode[] sources = getSources();
    if(null != sources)
    { for(int ii=0; ii<sources.length; ii++) {
        // Each source hangs directly under the tree root.
        successorTree_.addNode(successorTree_,sources[ii]);
        // Invisible nodes are always included in the cached tree.
        buildTree_(successorTree_,sources[ii],true,true,typeEdge);
      }
    }
    // The flag is set only after the tree is complete, so a failed build leaves the cache invalid.
    isValid_[VAL_TREE]=true;
    successorTree_.typeEdge_=typeEdge;
    return successorTree_;
  }

  /** Get a tree from sources to sinks
    * Result is cached for repeated calls.
    */
  public Tree getSuccessorTree()
  { return getSuccessorTree(null); }

  /** Returns the edges incoming to a given node;
    * if no such exists (root case), an empty array is
    * returned.
    */
  public JNetEdge[] getIncomingLinks(JNetNode node)
  { ArrayList lks=new ArrayList();
    JNetEdge[] oLinks_=(JNetEdge [])aLinks_.elementData;
    for(int ii=0; ii<aLinks_.size(); ii++) {
      if(oLinks_[ii] == null) continue;
      if(node.equals(oLinks_[ii].to_.node_))
        lks.add(oLinks_[ii]);
    }
    return (JNetEdge[])lks.toArray(new JNetEdge[lks.size()]);
  }

  /** Returns the edges outgoing from a given node;
    * if no such exists, an empty array is
    * returned.
    */
  public JNetEdge[] getOutgoingLinks(JNetNode node)
  { ArrayList lks=new ArrayList();
    JNetNodePic onode=(JNetNodePic)node;
    // A node without an edge table has no outgoing links, as in collectSuccessors.
    for(int ii=0; null != onode.jnEdges_ && ii<onode.jnEdges_.length; ii++) {
      if(onode.jnEdges_[ii] == null) continue;
      if(null != onode.jnEdges_[ii].to_)
        lks.add(onode.jnEdges_[ii]);
    }
    return (JNetEdge[])lks.toArray(new JNetEdge[lks.size()]);
  }

  /** Returns all edges between two given nodes.
    */
  public JNetEdge[] getLinksBetween(JNetNode from, JNetNode to)
  { ArrayList lks=new ArrayList(10);
    JNetNodePic ofrom=(JNetNodePic)from;
    for(int ii=0; null != ofrom.jnEdges_ && ii<ofrom.jnEdges_.length; ii++) {
      if(ofrom.jnEdges_[ii] == null) continue;
      if(null != ofrom.jnEdges_[ii].to_
          && ofrom.jnEdges_[ii].to_.node_ == to)
        lks.add(ofrom.jnEdges_[ii]);
    }
    // Null instead of an empty array when no link exists.
    return lks.size() > 0
            ?(JNetEdge[])lks.toArray(new JNetEdge[lks.size()])
            :null;
  }

  /** Returns the first link from 'link1' to 'link2'.
    * If 'keepDirection' is false, links from 'link2' to 'link1'
    * are searched as well.
    */
  public JNetEdge getLinkBetween(JNetNode link1, JNetNode link2, boolean keepDirection)
  {
    JNetNodePic ol1=(JNetNodePic)link1;
    for(int ii=0; null != ol1.jnEdges_ && ii<ol1.jnEdges_.length; ii++) {
      if(ol1.jnEdges_[ii] == null) continue;
      if(null != ol1.jnEdges_[ii].to_
          && ol1.jnEdges_[ii].to_.node_ == link2)
        return ol1.jnEdges_[ii];
    }
    // The reverse search runs with keepDirection true, so it cannot recurse again.
    if(!keepDirection)
      return getLinkBetween(link2,link1,true);
    else
      return null;
  }

  /** Returns the first link from 'link1' to 'link2', keeping the direction.
    */
  public JNetEdge getLinkBetween(JNetNode link1, JNetNode link2)
  {
    return getLinkBetween(link1,link2,true);
  }

  /** Returns the links of this graph classified relative to a given array of nodes.
    * Each collected link is marked in 'tmp' with its category.
    * @param bInside Collect links with both ends in the nodes.
    * @param bOutside Collect links with no end in the nodes.
    * @param bIncoming Collect links leading from outside into the nodes.
    * @param bOutgoing Collect links leading from the nodes to the outside.
    */
  public JNetEdge[] filterLinks( JNetNode[] nodes,
                                 boolean bInside, boolean bOutside,
                                 boolean bIncoming, boolean bOutgoing)
  { Vector v = new Vector();
    JNetEdge[] edg = (JNetEdge [])aLinks_.elementData;
    // With all four categories chosen, the raw backing array is returned as is, including null
    // slots, and 'tmp' is not set.
    if(bInside && bOutside && bIncoming && bOutgoing)
      return edg;
    if(bInside || bOutside || bIncoming || bOutgoing) {
      for(int ii=0; ii<aLinks_.size(); ii++) {
        if(edg[ii] == null) continue;
        int iFrom = U.indexOf(nodes, edg[ii].from_.node_);
        int iTo   = U.indexOf(nodes, edg[ii].to_.node_);
        if(bInside && iFrom != -1 && iTo != -1) {
          v.add(edg[ii]);
          // 'tmp' is overwritten on every link collected, so a later call replaces marks left by
          // an earlier one.
          edg[ii].tmp = "INSIDE";
        }
        if(bOutside && iFrom == -1 && iTo == -1) {
          v.add(edg[ii]);
          edg[ii].tmp = "OUTSIDE";
        }
        if(bIncoming && iFrom == -1 && iTo != -1) {
          v.add(edg[ii]);
          edg[ii].tmp = "INCOMING";
        }
        if(bOutgoing && iFrom != -1 && iTo == -1) {
          v.add(edg[ii]);
          edg[ii].tmp = "OUTGOING";
        }
      }
    }
    return (JNetEdge[])v.toArray(new JNetEdge[v.size()]);
  }

  /** Returns the number of first predecessors above the node.
    */
  public int getTreeLayerForNode(JNetNode node)
  { int iLayer = 0;
    JNetNode nd = node;
    Hashtable seen = new Hashtable();
    while(true) {
      // Always takes the first predecessor, so with several parents the layer follows just one
      // path; a node met a second time ends the walk.
      if(seen.put(nd,nd) != null)
        break;
      JNetNode[] preds = getPredecessors(nd,false);
      if(!U.isArray(preds))
        return iLayer;
      nd = preds[0];
      if(nd == null)
        break;
      iLayer++;
    }
    return iLayer;
  }

  /** Marks all nodes reachable from the sources with their layer in 'tmp'.
    */
  public void markHierarchicLayers()
  { markHierarchicLayers(getSources(),0); }

  private void markHierarchicLayers(JNetNode[] nds, int iLayer)
  { for(int ii=0; ii<nds.length; ii++) {
      // A node that already has a 'tmp' keeps its layer, so every node gets the layer of the first
      // path that reaches it. 'tmp' must be null before the first call, or marks left by
      // filterLinks block this.
      if(nds[ii].tmp == null) {
        nds[ii].tmp = new LayerInfo(iLayer);
        markHierarchicLayers(getSuccessors(nds[ii],true),iLayer+1);
      }
    }
  }

  public int parseGraphComponents(String sList, JNetGraphComponent[] aOut_, int offs)
  { return parseGraphComponents(U.tokenizeString(sList,","),aOut_,offs);
  }

  public int parseGraphComponents(String[] ovIDs_, JNetGraphComponent[] aOut_, int offs)
  { if(!U.isNonEmptyArray(ovIDs_))
      return 0;
    for(int ii=0; ii<ovIDs_.length; ii++) {
      // Assumes aOut_ has room from offs onward; unknown IDs produce null entries.
      aOut_[offs+ii]=getObjectFromID(ovIDs_[ii]);
    }
    return ovIDs_.length;
  }

  public JNetGraphComponent[] parseGraphComponents(String sList, Class c)
  { return parseGraphComponents(U.tokenizeString(sList,","),c);
  }

  public JNetGraphComponent[] parseGraphComponents(String[] ovIDs_, Class c)
  { if(!U.isNonEmptyArray(ovIDs_))
      return null;
    JNetGraphComponent[] aOut_=(JNetGraphComponent[])Array.newInstance(c,ovIDs_.length);
    for(int ii=0; ii<ovIDs_.length; ii++) {
      aOut_[ii]=getObjectFromID(ovIDs_[ii]);
    }
    return aOut_;
  }

  public JNetGraphComponent[] parseGraphComponents(String sList)
  { return parseGraphComponents(sList,JNetGraphComponent.class);
  }

  /** Looks, if the ID occurs in the table of this graph. If not,
    * null will be returned.
    */
  public JNetGraphComponent getObjectFromID(String s)
  { Object o;
    if(!U.isString(s))
      return null;
    o = htIDs_.get(s);
    return (JNetGraphComponent)o;
  }

  public JNetNode getNodeFromID(String s)
  {
    return (JNetNode)getObjectFromID(s);
  }

  /** Returns a list of ids of components encoded as a String object.
    */
  public String getNodeIDs()
  {
    return unParseGraphComponents((JNetGraphComponent[])aNodes_.elementData);
  }

  public static String unParseGraphComponents(Object[] nds)
  {
    if(!U.isNonEmptyArray(nds))
      return null;
    StringBuffer sb=new StringBuffer(nds.length*10);
    for(int ii=0; ii<nds.length; ii++) {
      if(nds[ii]==null) continue;
      // The comma depends on the index rather than on output so far, so a leading null slot gives
      // a leading comma.
      if(0<ii) sb.append(",");
      sb.append(((JNetGraphComponent)(nds[ii])).id_);
    }
    return sb.toString();
  }

  public static String[] getGraphComponentsIds(Object[] nds_)
  {
    if(!U.isNonEmptyArray(nds_))
      return null;
    ArrayList n=new ArrayList(nds_.length);
    for(int ii=0; ii<nds_.length; ii++) {
      if(nds_[ii]==null) continue;
      n.add(((JNetGraphComponent)(nds_[ii])).id_);
    }
    return (String[])n.toArray(new String[n.size()]);
  }

  /** @param oPairs_ Array of GraphComponents.
    * @return Array of IDs.
    */
  public static String[] getIDsForComponents( JNetGraphComponent[] oPairs_ )
  { int ii;
    if(!U.isNonEmptyArray(oPairs_))
      return null;
    String[] ovIDs_ = new String[oPairs_.length];
    for(ii=0; ii<ovIDs_.length; ii++)
      if(null != oPairs_[ii])
        ovIDs_[ii] = oPairs_[ii].id_;
    return ovIDs_;
  }

  /** Tells whether there is a path from 't1' to 't2'
    * following links of selectable type
    */
  public boolean existsLink(JNetNode t1, JNetNode t2)
  {
  // Reuses one search object per graph, so this is not reentrant. init() rebuilds the link index
  // only when VAL_SEARCH was cleared by an add or remove; otherwise the cached indices are used.
  DepthFirstSearch dfs = dfs_;
         dfs.init();
    // Nodes are mapped to their slot index in aNodes_; a node not in the graph yields -1, which
    // findPath then treats as a start or end no link matches.
    return (dfs.findPath(getNodeIndex(t1),getNodeIndex(t2)) != null);
  }

  /** Returns all links whose from AND to elements are just
    * in the given node array
    */
  public JNetEdge[] getLinksFromNodes(JNetNode[] nodes)
  { ArrayList lks = new ArrayList();
    for(int j=0; j<nodes.length; j++) {
      if(nodes[j] == null) continue;
      JNetEdgePic[] oEdges_ = ((JNetNodePic)nodes[j]).jnEdges_;
      for(int jj = 0; null != oEdges_ && jj < oEdges_.length; jj++) {
        if(oEdges_[jj] == null) continue;
        if(null != oEdges_[jj].to_) {
          for(int k=0; k<nodes.length; k++) {
            if(nodes[k] == null) continue;
            if(oEdges_[jj].to_.node_ == nodes[k])
              lks.add(oEdges_[jj]);
          }
        }
      }
    }
    return (JNetEdge[])lks.toArray(new JNetEdge[lks.size()]);
  }

  void setDepsEventProcessing(int iEv, boolean b_)
  { if(b_)
      bsDepsEventProcessing_.set(iEv);
    else
      bsDepsEventProcessing_.clear(iEv);
  }

  boolean isDepsEventProcessing(int iEv)
  { return bsDepsEventProcessing_.get(iEv);
  }

  /** Returns the dependent nodes the node's type defines for the given event.
    */
  public JNetNode[] getDependentsForEvent(JNetNode src, int iEv)
  { JNetNode[]              nds = null;
    int                     ii;
    JNetTypeNode.Dependents oOp = null;
    if(!U.isArray(src.typeNode_.dependents,1,-1))
      return null;
    if(iEv<0 || iEv>=JNetTypeNode.Event.names.length)
      return null;
    // Only the first dependents entry for the event is used.
    for(ii=0; ii<src.typeNode_.dependents.length && oOp == null; ii++) {
      if(iEv == src.typeNode_.dependents[ii].event)
        oOp = src.typeNode_.dependents[ii];
    }
    if(oOp == null)
      return null;
    if(U.isNonEmptyArray(oOp.ids)) {
      nds=new JNetNodePic[oOp.ids.length];
      for(ii=0; ii<oOp.ids.length; ii++)
        nds[ii]=getNodeFromID(oOp.ids[ii]);
    }
    if(oOp.groups!=null) {
      for(ii=0; ii<JNetTypeNode.Dependents.Groups.names.length; ii++) {
        if(oOp.groups.get(ii)) {
          JNetNode[] nds2=null;
          switch(ii) {
            case 0:  // predecessors
              // Cycles are not kept here, and invisible nodes are left out.
              nds2=getPredecessors(src,-1,false,false,false,null);
              break;
            case 1:  // successors
              nds2=getSuccessors  (src,-1,false/*cycles*/,false/*use Array*/,false,null);
              break;
            case 2:
            case 3:
            case 4:
              // These group kinds are rejected with an exception instead of being resolved.
              throw new JNetException(jnet_,(short)6,
                "GROUP,CHILDREN,PARENTS");
            default:
                break;
          }
          if(U.isArray(nds2)) {
            // Starts an empty array so appendArray always has a typed base; the result may repeat
            // nodes found both ways.
            if(nds==null) nds=new JNetNodePic[0];
            nds=(JNetNodePic[])U.appendArray(nds,nds2);
          }
        }
      }
    }
    return nds;
  }

  public void dump()
  { String[] ids = (String[])htIDs_.keySet().toArray(new String[htIDs_.size()]);
    UTrace.out.println(htIDs_.size()+" IDs of GraphPic "+Integer.toHexString(hashCode())+":");
    // Key order in a Hashtable is unspecified, so the printed order has no meaning.
    for(int ii=ids.length-1; ii>=0; ii--) {
      JNetGraphComponent comp=(JNetGraphComponent)htIDs_.get(ids[ii]);
      UTrace.out.print("  "+ids[ii]+"="+comp+", ");
      UTrace.out.print(comp.isVisible_ ? "visible" : "invisible");
      UTrace.out.println();
    }
  }

/** Index table of the links between nodes, used for logical path finding. */
protected class SearchBase
{
   protected int   numNodes = 0;
   protected int   numLinks = 0;

   protected int[] link_1;
   protected int[] link_2;

   void init()
   {
     // The index stays valid until setInvalid() runs, which every addNode, addLink, removeNode and
     // removeLink does.
     if(isValid_[VAL_SEARCH]) return;
     numLinks = 0;
     // numNodes counts all slots, since link_1/link_2 hold raw slot indices from getNodeIndex,
     // which can exceed the non-null count when aNodes_ has null gaps.
     numNodes = aNodes_.size();
     link_1 = new int[aLinks_.size(true)];
     link_2 = new int[aLinks_.size(true)];
     int i1,i2;
     JNetEdge[] edg = (JNetEdge [])aLinks_.elementData;
     for(int jj = 0; jj < aLinks_.size(); jj++) {
       if(edg[jj] == null) continue;
       // Links whose type is not selectable are left out, so paths through them are never found by
       // existsLink.
       if( edg[jj].typeEdge_ != null
               && !edg[jj].typeEdge_.editprops.selectable ) continue;
           i1 = getNodeIndex(edg[jj].from_.node_);
           i2 = getNodeIndex(edg[jj].to_.node_);
           link_1[numLinks] = i1;
           link_2[numLinks] = i2;
           numLinks++;
     }
     isValid_[VAL_SEARCH]=true;
   }
}

protected class LayerInfo
{
  /** 0-based number of the layer to which this target belongs. */
  public int iLayer;

  LayerInfo(int l)
  { iLayer=l;
  }
}

/** Depth first search for a path of links between two nodes. */
protected class DepthFirstSearch
                extends SearchBase
{
   protected DepthFirstSearch()
   {
   }
   /** returns an array of node indices */
   private int[] copy_path(int[] path, int len_path)
   { int[] new_path=new int[numNodes];
     System.arraycopy(path,0, new_path,0, len_path);
     return new_path;
   }
   /** Returns the indices of the nodes not yet on the path
     * which are linked from the last node of the path.
     */
   private int[] connected_nodes(int path[], int len_path)
   { int[] next_nodes=new int[numNodes];
     int  l;
     int  z;
     boolean not_on_path;
     int num_nnodes=0;
     // The last entry of the path is the node whose outgoing links are followed.
     l = path[len_path-1];
     for(z=0; z < numNodes; z++)
     { not_on_path=true;
       for(int ii=0; ii < len_path; ii++)
         if(z == path[ii])
         { not_on_path=false;
           break;
         }
       if(not_on_path)        // link exists ...
       { boolean oIsOnePath=false;
         // Scans all indexed links for one from l to z; this makes each step cost nodes times
         // links.
         for(int iLnk=0; !oIsOnePath && iLnk < numLinks; iLnk++) {
           oIsOnePath = (link_1[iLnk]==l && link_2[iLnk]==z);
         }
         if(oIsOnePath)
             next_nodes[num_nnodes++] = z;
       }
     }
     if(num_nnodes==0)
        return null;
     int[] nnode_idx = new int[num_nnodes];
     System.arraycopy(next_nodes,0, nnode_idx,0, nnode_idx.length);
     return nnode_idx;
   }
   /**
    * Recursive search that returns the first complete path found, starting with t1 and ending with
    * end, or null. A start equal to end returns the one-element path at once.
    */
   private int[] findPathHelper(int path[], int len_path, int end)
   { if(end == path[len_path-1])
     { int ii;
       int[] oPath_=new int[len_path];
       for(ii=0; ii < len_path; ii++)
         oPath_[ii] = path[ii];
       return oPath_;
     }
     else
     {
     int  i;
     int[] nm=connected_nodes(path, len_path);
     int[] rem;
     if(nm != null)
       for(i=0; i < nm.length; i++)
       { int[] oNewPath=copy_path(path, len_path);
         oNewPath[len_path] = nm[i];
         rem=findPathHelper(oNewPath, len_path+1, end);
         if(rem==null) continue;
         // Always true for a non-null result, since the helper only returns paths whose last entry
         // is end.
         if(rem[rem.length-1] == end)
             return rem;
       }
       return null;
     }
   }
   public int[] findPath(int t1, int t2)
   {
       // A graph with no links keeps numLinks at 0, so init() is retried on every call and the
       // result stays null.
       if(0 == numNodes || 0 == numLinks)
         init();
       if(0 == numNodes || 0 == numLinks)
         return null;
       int   size=1;   // size of path until now ...
       // A path never repeats a node, so numNodes slots are enough to hold the longest one.
       int[] path = new int[numNodes];  // .. that of all nodes fill the buffer
       path[0] = t1;
       return findPathHelper(path, size, t2);
   }
}

/**
  * Tree of nodes which remembers the edge type it was built for.
  */
public static class Tree extends UTree
{
  public Tree()
  {
    // Arguments are passed to UTree unchanged.
    super(true, true, 5);
  }
  public void addNode(JNetNode nd, JNetNode pred)
  {
    super.addNode(nd,pred);
  }

  public JNetNode[] getChildren(JNetNode nd) {
    return (JNetNode[])super.getChildren(nd,false);
  }


  private JNetNode recursionStarter_=null;

  /**
    * @see UTree
    */
  public void startRecursion(JNetNode oTop_)
  {
    // Only the outermost call records the starter; nested calls leave it alone.
    if(recursionStarter_==null)
      recursionStarter_=oTop_;
  }

  /**
    * @see UTree
    */
  public void endRecursion(JNetNode check_for_)
  {
    // Clears only when the call that started the recursion ends.
    if(recursionStarter_==check_for_)
      recursionStarter_=null;
  }

  /**
    * @see UTree
    */
  public boolean isInRecursion()
  {
    return recursionStarter_!=null;
  }

  /** Returns the IDs of the nodes on the path between two nodes.
    */
  public String[] getPath(JNetNode nd1, JNetNode nd2)
  {
    Object[] objectPath=super.getPath(nd1,nd2);
    if(objectPath==null)
      return null;
    else {
      String[] stringPath=new String[objectPath.length];
      for(int ii=0; ii<stringPath.length; ii++)
        stringPath[ii]=((JNetNode)objectPath[ii]).getID();
      return stringPath;
    }
  }

  public final static boolean areTypesCompatible(JNetTypeEdge typeEdge1, JNetTypeEdge typeEdge2)
  {
    // Two edge types match when U.equals holds or when both have the same type name; a null type
    // matches only under U.equals.
    if(U.equals(typeEdge1,typeEdge2))
      return true;
    else if(typeEdge1!=null && typeEdge2!=null && U.equals(typeEdge1.tname,typeEdge2.tname))
      return true;
    else
      return false;
  }

/**
 * Null means the tree was built for all edge types.
 */
private JNetTypeEdge typeEdge_=null;  // only to compare with other trees ...

private boolean isTypeCompatible(JNetTypeEdge typeEdge)
{

  return areTypesCompatible(typeEdge_,typeEdge);
}
}

}
