package com.sap.platin.base.logon.landscape;

import com.sap.platin.base.logon.landscape.intern.ServerChangeEvent;
import com.sap.platin.base.logon.landscape.intern.ServerChangeListenerI;
import com.sap.platin.trace.T;
import com.sap.xml.XMLNode;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Set;
import java.util.Vector;

/**
 * MergeLandscape.java
 *
 * This class represents the Landscape with local configuration and the thereby
 * overwritten central configuration.
 */
public class MergeLandscape extends Landscape
{
  private Landscape mLocal;
  private Landscape mExternal;

  private boolean mUpdateLocal;
  private boolean mUseIncludes;


  public MergeLandscape(Landscape local, Landscape external)
  {
    this(local, external, true);
  }

  public MergeLandscape(Landscape local, Landscape external, boolean useIncludes)
  {
  
    setup(local, external, useIncludes);
  }

  protected void setup(Landscape local, Landscape external, boolean useIncludes)
  {
    mUseIncludes = useIncludes;
    // While this is false, the add and remove overrides do not mirror into mLocal, so items added
    // by merge() stay only in the merged landscape. It becomes true only after merge() has
    // finished.
    mUpdateLocal = false; // must be false here

    // clone nodes so, these are complete different objects (setUpdated() must
    // not untroubled the local landscape)
    if (local != null)
    {
      // repair landscape bevour merge()
      local.repairRemoveOutdated(86400 * kOutdatedDays);
      // Builds this landscape from a deep clone of the local XML. Changes to the merged nodes (for
      // example setUpdated()) then never touch the local landscape's objects.
      setup((XMLNode)local.getXMLNode().cloneAll());
    }

    if (T.race("LANDSCAPE"))
      T.race("LANDSCAPE", "MergeLandscape<init>(Landscape, Landscape)");

    // The merged landscape has no file of its own. persistDOM() therefore writes through mLocal.
    setLocalConfigFile(null);
    if (local != null && local.getDefaultWorkspace() != null)
      setDefaultWSid(local.getDefaultWorkspace().getID());

    mLocal = local;
    mExternal = null;
    if (external != null)
    {
      // Works on a clone of the external landscape but keeps its config file. A non-null file is
      // what adds the Master-Include at 156.
      mExternal = (Landscape)external.clone();
      mExternal.setLocalConfigFile(external.getConfigFile());
    }
    
    // merge Landscape (Master: external)
    merge(LandscapeUtil.getTimestampInSeconds());

    // after a merge local is necessary (setUpdated() ...)
    mUpdateLocal = true;

    // set local parameters
    if (mLocal != null)
    {
      // Links each merged part to its local counterpart. The updateLocal() calls use these links
      // to write changes back.
      getConfig().setLocal(mLocal.getConfig());

      // Routers, MS, LDAP mergen and nur im lokalen config verwalten
      getMS().setLocal(mLocal.getMS());
      getRouters().setLocal(mLocal.getRouters());
      getLDAPs().setLocal(mLocal.getLDAPs());
    }

    if (T.race("LANDSCAPE"))
      T.race("LANDSCAPE", "MergeLandscape<init>(Landscape, Landscape) ready");
  }

  /**
   * Get the local landscape.
   *
   * @return landscape representing the local configuration.
   */
  public Landscape getLocal()
  {
    // Returns null until setup() has finished merging. Calls during setup, such as
    // forceUpdateCache() or setUpdated(), therefore do not reach the local landscape.
    if (mUpdateLocal)
      return mLocal;
    else
      return null;
  }

  /**
   * Get the external landscape.
   *
   * @return landscape representing the external configuration.
   */
  public Landscape getExternal()
  {
    if (mUpdateLocal)
      return mExternal;
    else
      return null;
  }

  public void forceUpdateCache()
  {
    super.forceUpdateCache();
    if (getLocal() != null)
      getLocal().forceUpdateCache();
  }

 /**
   * Merge external data of the central configuration to the local data. The central
   * configuration has priority. Adding landscape items which are not locally available.
   *
   * @param timeStamp (seconds) used for correct correct removement of the external nodes later when they are no longer in the central configuration.
   *
   */
  private void merge(long timeStamp)
  {
    // With no external landscape but existing includes, an empty Landscape stands in so the
    // includes are still imported.
    if (mExternal == null && getIncludes().size() > 0)
      mExternal = new Landscape();
    if (mExternal == null)
      return;
      
    if (T.race("LANDSCAPE2"))
      T.race("LANDSCAPE2", "MergeLandscape.merge(long)");

    if (mUseIncludes)
    {
      // first: imported extern includes
      if (mExternal.getIncludes().size() > 0)
      {
        ArrayList<LandscapeInclude> extInc = mExternal.getIncludes();
        for (int i=0; i < extInc.size(); i++)
        {
          // The timestamp is set on the external include before cloning, so the clone carries it
          // too.
          extInc.get(i).setTimestamp(timeStamp);
          add( (LandscapeInclude)extInc.get(i).clone() );  // must be cloned
        }
      }
  
      // next: Master-Include for the merged landscape
      if (mExternal.getConfigFile() != null)
        add( new LandscapeInclude(mExternal) );
  
      // import includes from the server (may be more from every include)
      try
      {
        ArrayList<Landscape> lsLoaded = new ArrayList<Landscape>();
        ArrayList<Landscape> visited  = new ArrayList<Landscape>();
        // The external landscape is seeded as already loaded and visited, so getLSincludes does
        // not load it a second time.
        lsLoaded.add(mExternal);
        visited.add(mExternal);
        LandscapeUtil.getLSincludes(this, lsLoaded, visited);  // read all includes once
        mExternal.importIncludes(getIncludes(), lsLoaded, timeStamp);
      }
      catch (URISyntaxException e)
      {
        T.raceError("Exception when calling importIncludes()", e);
      }
    } // useIncludes
  
    // merge config data
    getConfig().mergeExternal(mExternal.getConfig(), timeStamp);
    
    // merge services
    for (int i = 0; i < mExternal.getServicesSize(); i++)
    {
      LandscapeService lssExt = mExternal.getService(i);
      LandscapeService lssLoc = getService(lssExt.getID());
      // A service known only externally is cloned, so later local edits never change the external
      // object.
      if (lssLoc == null)
      {
        // first time -> clone needed for updating local in background activity
        lssLoc = (LandscapeService)lssExt.clone();
        lssLoc.setTimestamp(timeStamp);
        add(lssLoc);
      }
      else
        merge(lssLoc, lssExt, timeStamp);
    }

    // Reset dirty flag of services after merge. Merge don't change any property.
    for (int i = 0; i < getServicesSize(); i++)
    {
      LandscapeService lss = getService(i);
      lss.resetDirty();
    }

    if (T.race("LANDSCAPE2"))
      T.race("LANDSCAPE2", "MergeLandscape.merge(long) merge workspaces");

    // create ItemCache for all local workspaces (faster access to items per ID)
    for (int i = 0; i < getWorkspacesSize(); i++)
    {
      LandscapeWorkspace lws = getWorkspace(i);
      lws.createItemCache();
    }

    for (int i = 0; i < mExternal.getWorkspacesSize(); i++)
    {
      LandscapeWorkspace wsExt = mExternal.getWorkspace(i);
      LandscapeWorkspace wsLoc = getWorkspace(wsExt.getID());
      if (wsLoc == null)
      {
        // first time -> clone needed for updating local in background activity
        wsLoc = (LandscapeWorkspace)wsExt.clone();
        setTimestamp(wsLoc, timeStamp);
        add(wsLoc);
        
        // create ItemCache for the workspace clone (faster access to items per ID)
        wsLoc.createItemCache();
      }
      else
      {
        // The name always comes from the central configuration. The description is taken only when
        // the local one is empty.
        wsLoc.setName(wsExt.getName());
        if ((wsLoc.getDescription() == null || wsLoc.getDescription().length() == 0) &&
            wsExt.getDescription() != null)
          wsLoc.setDescription(wsExt.getDescription());
        merge(wsLoc, wsExt, timeStamp);
      }
    }

    // remove all maps from local workspaces ( don't need them any more)
    for (int i = 0; i < getWorkspacesSize(); i++)
    {
      LandscapeWorkspace lws = getWorkspace(i);
      lws.clearItemCache();
    }

    if (T.race("LANDSCAPE2"))
      T.race("LANDSCAPE2", "MergeLandscape.merge(long) merge MS, Router, LDAP");

    getMS().mergeExternal(mExternal.getMS(), timeStamp);
    getRouters().mergeExternal(mExternal.getRouters(), timeStamp);
    getLDAPs().mergeExternal(mExternal.getLDAPs(), timeStamp);
  }

  /**
   * Merge external data of the central configuration into the local
   * configuration. Local changes are overridden by the central configuration.
   *
   * @param local Service local representing the local configuration.
   * @param extern Service local representing the external configuration.
   * @param timeStamp (seconds) used for correct correct removement of the external items when they are no longer in the central configuration.
   *
   */
  private void merge(LandscapeService local, LandscapeService extern, long timeStamp)
  {
    // A service with the same ID but a different type is left unmerged and untouched.
    // repairInvalidServices() later removes such services.
    if (!local.getServiceType().equals(extern.getServiceType()))
    {
      // service with same ID but different type: don't merge, need a new ID
      if (T.race("LANDSCAPE"))
      {
        T.race("LANDSCAPE", "MergeLandscape.merge() not merged!\n"+
          "   Service with same ID but different type id: <" +
          local.getName() + " / " + local.getID() + ">" +
          " Type local: " + local.getServiceType() +
          " extern: " + extern.getServiceType());
      }
      return;
    }
    
    // The local memo is kept if present. Only a missing memo is filled from the external service.
    local.setup(extern);
    // local memo has priority (remember: externals memos are in the server!)
    if (local.getMemo() == null)
      local.setMemo(extern.getMemo());

    local.setTimestamp(timeStamp);
  }

  /**
   * Merge external data of the central configuration into the local
   * workspace. Local changes are overridden by the central configuration attributs.
   *
   * @param localWS LandscapeWorkspace representing the local configuration.
   * @param external LandscapeWorkspaceTreeNode representing the central configuration.
   * @param timeStamp (seconds) used for correct correct removement of the external items when they are no longer in the central configuration.
   *
   */
  private void merge(LandscapeWorkspace localWS, LandscapeWorkspaceTreeNode external,
                     long timeStamp)
  {
    int countExt = external.getChildCount();
    for (int i = 0; i < countExt; i++)
    {
      LandscapeWorkspaceTreeNode wsExtNode = (LandscapeWorkspaceTreeNode)external.getChildAt(i);
      String id = wsExtNode.getID();
      LandscapeWorkspaceTreeNode wsLocalNode = localWS.getTreeNode(id);

      // it exist already locally? -> don't add again)
      // but it is possible that the node were moved to anothe WS
      if (wsLocalNode == null)
      {
        // The node is not in this workspace, so it is looked up in this merged landscape under
        // another workspace and reused there instead of being cloned again.
        if (mLocal != null)
          wsLocalNode = getWSNode(id, localWS.getID());  // just move it here
        if (wsLocalNode != null && T.race("LANDSCAPE2"))
          T.race("LANDSCAPE2", "MergeLandscape.merge() node moved to another WS! ****  " +
                 wsLocalNode);
      }

      if (wsLocalNode == null)
      {
        // not in local WS -> create it. But first clone node completly.
        // cloning is needed to keep local nodes seperated from external nodes, so that later
        // changes in the central Landscape Manager will be respected. (The local nodes may be edited.)
        // This means before update DOM or working with the local Lanscape these local nodes must be cloned!
        wsLocalNode = (LandscapeWorkspaceTreeNode)wsExtNode.clone();
        // A new node goes under the local node with the external parent's ID. If there is none, it
        // goes directly under the workspace.
        LandscapeWorkspaceTreeNode wsLocalNodeParent = localWS.getTreeNode(external.getID());
        if (wsLocalNodeParent == null)
          wsLocalNodeParent = localWS;
        wsLocalNodeParent.add(wsLocalNode);

        // add item to ItemCache for access per ID (faster then search through workspace tree)
        localWS.addItemCache(wsLocalNode);
      }
      else
      {
        // update it with maybe changed LandscapeWorkspaceTreeNode
        merge(wsLocalNode, wsExtNode);

        // maybe the node is moved to another workspace-node?
        String localParentId = ((LandscapeWorkspaceTreeNode)wsLocalNode.getParent()).getID();
        // The external parent differs from the local one, so the node is moved under the external
        // parent. If either parent cannot be found, the node stays where it is and only an error
        // is traced.
        if (!localParentId.equals(external.getID()))
        {
          if (T.race("LANDSCAPE2"))
            T.race("LANDSCAPE2", "MergeLandscape.merge() parent of servernode changed! ****  " + wsLocalNode);

          LandscapeWorkspaceTreeNode newParent = getWSNode(external.getID());
          LandscapeWorkspaceTreeNode oldParent = getWSNode(localParentId);
          if (oldParent != null && newParent != null)
          {
            oldParent.remove(wsLocalNode);
            newParent.add(wsLocalNode);
          }
          else
          {
            T.raceError("MergeLandscape.merge() could'n move node! " + wsLocalNode);
          }
        }
      }
      // Every node still present in the central configuration gets the current merge timestamp.
      // Nodes whose timestamp stops advancing are the ones later removed as outdated.
      wsLocalNode.setTimestamp(timeStamp);

      // recurse only if needed
      if (!external.isLeaf())
        merge(localWS, wsExtNode, timeStamp);
    }
  }


  private void merge(LandscapeWorkspaceTreeNode wsLocalNode,
                     LandscapeWorkspaceTreeNode wsExtNode)
  {
    // note: the ID is the same, but server itself, queue, etc. may have changed in the cetral Landscape Manager 
    if (wsLocalNode instanceof LandscapeNode)
    {
      // setup() copies the external attributes, so the local tree's expanded state is saved and
      // restored around it.
      boolean expanded = wsLocalNode.isExpanded();
      wsLocalNode.setup(wsExtNode);
      wsLocalNode.setExpanded(expanded);
    }
  }

    
  public void setUpdated()
  {
    super.setUpdated();
    if (getLocal() != null)
      getLocal().setUpdated();
  }

  public synchronized void persistDOM()
  {
    updateLocal();
    // updateLocal() first copies merged changes into the local landscape, which is what gets
    // written.
    mLocal.persistDOM();  // from local landscape because of setLocalConfigFile(null)
  }

  public synchronized void persistDOM(String fileName)
  {
    updateLocal();
    mLocal.persistDOM(fileName);
  }

  /**
   * Writes the merged view, including server data, instead of the local one.
   */
  public synchronized void persistMergedDOM(String fileName)
  {
    super.persistDOM(fileName);
  }

  public void setParam(String key, String value)
  {
    //get param bevour overwriting for remove decision
    LandscapeParameter param = getConfig().get(key);
          
    if (param != null)
    { 
        // An empty value deletes only a locally defined parameter. A server parameter stays, so
        // the server value remains in effect.
        if (value == null || value.length() == 0)
        {
            if (!param.isFromServer())
                getConfig().remove(param);
            return;
        }
        
        // A server parameter set to its own external value is left as is. Any other value removes
        // it, so super.setParam() stores it as a local override.
        if (param.isFromServer()) // from server
        {
            // local setting equals to server setting -> keep param
            if (getExternal() != null)
            {
                LandscapeParameter paramExt = getExternal().getConfig().get(key);
                if (paramExt != null && value.equals(paramExt.getValue()))
                    return;
            }
            getConfig().remove(param);
        }
        else // local
        {        
            // local setting equals to server setting -> set from server value
            if (getExternal() != null)
            {
                LandscapeParameter paramExt = getExternal().getConfig().get(key);
                if (paramExt != null)
                {
                    String extValue = paramExt.getValue();
                    // A local value equal to the server value is dropped from the local landscape,
                    // so the server value governs again. The merged parameter's timestamp is
                    // refreshed.
                    if (extValue != null && extValue.equals(value))
                    {
                        param.setTimestamp(LandscapeUtil.getTimestampInSeconds());
                        // remove it from the local Landscape
                        mLocal.getConfig().remove(key);
                    }
                }
            }
        }
    }
   
    super.setParam(key, value);
  }

  public void setParamCheck(String key, String value)
  {
    setParam(key, value);
  }

  /**
   * After removal, an external parameter with this key is merged back with the current timestamp,
   * so the server value reappears instead of leaving a gap.
   */
  public void removeParam(String key)
  {
    getConfig().remove(key);
    // param is in external config? -> keep deletion from before time, so the param
    // is overwritten as expected
    if (getExternal() != null && getExternal().getConfig().get(key) != null)
    {
        LandscapeParameter param = getExternal().getConfig().get(key);
        getConfig().mergeExternal(param, LandscapeUtil.getTimestampInSeconds());
    }
  }

  /**
   * Merge all in this Landscape changes into the local landscape.
   * Attrubutes from the central configuration have priority,
   * until changed locally.
   * 
   */
  public void updateLocal()
  {
    mLocal.setSaveSorted(isSaveSorted());
    
    updateLocalIncludes();
    getConfig().updateLocal();
    updateLocalServices();
    updateLocalWorkspaces();
    getMS().updateLocal();
    
    updateLocalRouters();
    getLDAPs().updateLocal();
  }

  private void updateLocalRouters()
  {
    String routerId = getDefaultRouterId();
    mLocal.setDefaultRouterId(routerId);
    getRouters().updateLocal();
  }

  /**
   * Update the local properties and the workspace items with the merged landscape.
   */
  private void updateLocalWorkspaces()
  {
        LandscapeWorkspace defWS = getDefaultWorkspace();
        if (defWS != null)
        mLocal.setDefaultWSid(defWS.getID());
    
    // Each workspace is cloned before writing, because updateWorkspaceFromExtern() prunes nodes
    // from it. Server workspaces are stored locally only when they hold local differences.
    for (int i = 0; i < getWorkspacesSize(); i++)
    {
      LandscapeWorkspace ws = getWorkspace(i);
      LandscapeWorkspace cloned = (LandscapeWorkspace)ws.clone();
      
      if (isFromServer(cloned))
      {
        if (updateWorkspaceFromExtern(cloned))
          mLocal.setWorkspace(cloned.getID(), cloned);
      }
      else
        mLocal.setWorkspace(cloned.getID(), cloned);
    }
  }
  
  /**
   * Returns true when the workspace has left the central configuration, differs from it, or
   * already has local children. With no external landscape it returns false, so server workspaces
   * are then not written locally.
   */
  private boolean updateWorkspaceFromExtern(LandscapeWorkspace ws)
  {
    boolean changed = false;
    if (mExternal != null)
    {
      LandscapeWorkspace externWS = mExternal.getWorkspace(ws.getID());
      if (externWS != null) // In merge also only exisiting workspaces modifies!
      {
        changed |= updateWorkspaceFromExtern(ws, externWS);
        if (!changed)
        {
          LandscapeWorkspace wsLoc = getLocal().getWorkspace(ws.getID());
          if (wsLoc != null)
          {
            if (wsLoc.getChildCount() > 0) // don't remove changed external workspace
              changed = true;
          }
        }
      }
      else
        changed = true;
    }
    return changed;
  }

  /**
   * Removes, from the merged copy, children that match the external node and have no local change.
   * A child missing externally counts as a change only if it is not from the server.
   */
  private boolean updateWorkspaceFromExtern(LandscapeWorkspaceTreeNode nodeMerge, LandscapeWorkspaceTreeNode nodeExtern)
  {
    boolean changed = false;
    int count = nodeMerge.getChildCount();
    Vector<LandscapeWorkspaceTreeNode> remove = new Vector<LandscapeWorkspaceTreeNode>();
    for (int i=0; i < count; i++) // for all childs nodes
    {
      boolean childChanged = false;
      
      LandscapeWorkspaceTreeNode childNodeMerge = (LandscapeWorkspaceTreeNode)nodeMerge.getChildAt(i);
      LandscapeWorkspaceTreeNode childNodeExt = getNodeById(nodeExtern, childNodeMerge.getID());
      if (childNodeExt != null)
      {
        childChanged |= updateWorkspaceFromExternProp(childNodeMerge, childNodeExt);
        if (!childNodeMerge.isLeaf()) // leaf check necessary, otherwise recursion not stop
          childChanged |= updateWorkspaceFromExtern(childNodeMerge, childNodeExt);
        if (!childChanged) // remove nodes without local changes
          remove.add(childNodeMerge);
      }
      else
        childChanged |= !isFromServer(childNodeMerge);
      
      changed |= childChanged;
    }

    // remove unchanged nodes
    for (LandscapeWorkspaceTreeNode node : remove)
      nodeMerge.remove(node);
    
    return changed;
  }
  
  private boolean updateWorkspaceFromExternProp(LandscapeWorkspaceTreeNode itemMerge, LandscapeWorkspaceTreeNode itemExtern)
  {
    HashMap<String, String> modified = itemMerge.getModified(itemExtern);
    // changetime is always modified, but it's no change
    if (modified.containsKey("timestamp") && modified.size() == 1)
      modified.remove("timestamp");
    // no other changes? -> not modified
    if (modified.isEmpty())
      return false;
    
    // remove externally deleted properties
    Set<String> keySet = modified.keySet();
    for (String key : keySet)
    {
        // uuid is not changed
        if (key.equals("uuid"))
            continue;
            
      // remove proeprty not in other part of the landscape
      String value = modified.get(key);
      // A null value means the property is absent on the external item. It is removed from the
      // merged copy, but the item still counts as modified.
      if (value == null)
        itemMerge.removeProperty(key);
    }

    return true;
  }
  
  /**
   * Searches only direct children, by exact ID.
   */
  private LandscapeWorkspaceTreeNode getNodeById(LandscapeWorkspaceTreeNode parent, String id)
  {
    int count = parent.getChildCount();
    for (int i=0; i < count; i++)
    {
      LandscapeWorkspaceTreeNode child = (LandscapeWorkspaceTreeNode)parent.getChildAt(i);
      if (child.getID().equals(id))
        return child;
    }
    return null;
  }
  
  private void updateLocalIncludes()
  {
    int size = getIncludes().size();
    for (int i = 0; i < size; i++)
    {
      LandscapeInclude inc = getIncludes().get(i);
      // Only dirty, non-server includes whose URL is not yet local are copied. Every dirty include
      // is reset either way.
      if (inc.isDirty())
      {
        if (!inc.isFromServer())
        {
          int incIdx = mLocal.indexofInclude(inc.getURL());
          if (incIdx < 0)
          {
            LandscapeInclude incLocal = (LandscapeInclude)inc.clone();
            mLocal.add(incLocal);
          }
        }
        inc.resetDirty();
      }
    }
    mLocal.recalcIncldesIndex(false);
  }

  public void add(LandscapeInclude include)
  {
    // After setup, added includes, services and workspaces are also cloned into the local
    // landscape.
    super.add(include);
    if (mUpdateLocal && mLocal != null)
      mLocal.add((LandscapeInclude)include.clone());
  }

  public void remove(LandscapeInclude include)
  {
    super.remove(include);
    if (mUpdateLocal && mLocal != null)
    {
      int idx = mLocal.indexofInclude(include.getURL());
      if (idx >= 0)
      {
        LandscapeInclude includeLocal = mLocal.getIncludes().get(idx);
        mLocal.remove(includeLocal);
      }
    }
  }

  /**
   * Merge LandscapeServices from merged landscape into local landscape.
   * 
   */
  private void updateLocalServices()
  {
    int size = getServicesSize();
    for (int i = 0; i < size; i++)
    {
      LandscapeService mergeService = getService(i);
      if (mergeService.isDirty())
      {
        if (T.race("LANDSCAPE2"))
          T.race("LANDSCAPE2", "MergeLandscape.updateLocalServices() service is dirty! "
              + mergeService.getID() + "  " + mergeService.getName());

        LandscapeService localService = mLocal.getService(mergeService.getID());
        if (!isFromServer(mergeService))
        {
          // not from server -> add only if not exist
          if (localService == null)
          {
            localService = (LandscapeService)mergeService.clone();
            mLocal.add(localService);
          }
          else
          {
            // update all properties which are defined in this
            // not defined properties are untouched
            updateLocalService(localService, mergeService);
          }
        }
        else
        {
          // from server -> only add, remove or update MEMO
          String mergeMemo = mergeService.getMemo();

          if (localService == null)
          {
            if (mergeMemo != null) // a new local memo
            {
              localService = (LandscapeService)mergeService.clone();
              mLocal.add(localService);
            }
          }
          else
          {
            if (mergeMemo == null) // exists locally, no longer memo in merged
            {
              mLocal.remove(localService);
            } else
            {
              // update properties
              updateLocalService(localService, mergeService);
            }
          }
        }

        mergeService.resetDirty();
      }
    }
  }

  /**
   * Save properties of the merged landbscape service to the local one.
   * Removing attributes which are no longer available in the merged landscape.
   * 
   * @param localService LandscapeService to be updated
   * @param mergeService LandscapeService source for update
   */
  private void updateLocalService(LandscapeService localService,
                                  LandscapeService mergeService)
  {
    // update all in this
    Enumeration<String> props = mergeService.getPropertiesAll();
    Vector<String> propsVect = new Vector<String>();
    
    while (props.hasMoreElements())
    {      
      String key = props.nextElement();
      propsVect.add(key);
      
      String value = mergeService.getProperty(key);

      // Copies every merged property, then removes local properties the merged service no longer
      // has. The memo is copied even when null.
      localService.setProperty(key, value);
    }
    // remove values no longer in this
    props = localService.getPropertiesAll();
    while (props.hasMoreElements())
    {
      String key = props.nextElement();
      
      if (!propsVect.contains(key))
        localService.removeProperty(key);
    }
    
    localService.setMemo(mergeService.getMemo());
  }

  public void add(LandscapeService service)
  {
    super.add(service);

    if (mUpdateLocal && mLocal != null)
      mLocal.add((LandscapeService)service.clone());
  }

  public boolean remove(LandscapeService service)
  {
    boolean removed = false;
    
    // Services also present in the central configuration cannot be removed. In that case false is
    // returned.
    if (isEditable(service))
    {
      removed = super.remove(service);
      if (mUpdateLocal && mLocal != null)
      {
        LandscapeService localService = mLocal.getService(service.getID());
        if (localService != null)
          mLocal.remove(localService);
      }
    }
    else
      T.raceError("Can not remove LandscapeService ("
          + service.getName() + "), it's from server!");
    return removed;
  }

  public void add(LandscapeWorkspace workSpace)
  {
    super.add(workSpace);

    if (mUpdateLocal && mLocal != null)
      mLocal.add((LandscapeWorkspace)workSpace.clone());
  }

  public void remove(LandscapeWorkspace workSpace)
  {
    if (isEditable(workSpace))
    {
      super.remove(workSpace);
      if (mUpdateLocal && mLocal != null)
      {
        LandscapeWorkspace localWS = mLocal.getWorkspace(workSpace.getID());
        if (localWS != null)
          mLocal.remove(localWS);
      }
    }
    else
      T.raceError("Can not remove LandscapeWorkspace, it's from server!");
  }

  public boolean isValid(LandscapeWorkspace ws)
  {
    boolean valid = true;
    if (ws == null)
      valid = false;
    else
    {
      // A server workspace that has left the central configuration stays valid only while it has
      // child nodes.
      if (ws.isFromServer() && mExternal != null)
      {
        if (mExternal.getWorkspace(ws.getID()) == null)
          valid = ws.getChildCount() > 0;
      }
    }
    
    return valid;
  }
  
  public LandscapeWorkspace getDefaultWorkspace()
  {
    return getDefaultWorkspace(true);
  }

  public LandscapeWorkspace getDefaultWorkspace(boolean allowHidden)
  {
    LandscapeWorkspace ws = super.getDefaultWorkspace();

    // If the default is invalid, the first valid workspace is used, skipping hidden ones unless
    // allowHidden is set. If none qualifies, the invalid default, possibly null, is returned.
    if (!isValid(ws)) // look if first is from server
    {
      // look for the first valid workspace
      Enumeration<LandscapeWorkspace> wsEnum = getWorkspaces();
      while (wsEnum.hasMoreElements())
      {
        LandscapeWorkspace item = wsEnum.nextElement();
        if (isValid(item) && (allowHidden || !item.isHidden()))
        {
          ws = item;
          break;
        }
      }
    }
    
    return ws;
  }

  /**
   * Checks if a service in the local configuration is editable.
   * Not editable are services from the central configuration.
   *
   * @param wsService The service which shall be checked.
   * @return True, if the service can be changed locally.
   */
  public boolean isEditable(LandscapeService wsService)
  {
    // Without an external landscape every service is editable.
    boolean editable = true;
    if (mExternal != null)
      editable = (mExternal.getService(wsService.getID()) == null);
    return editable;
  }

  /**
   * Checks if a mandatory value of a landscape item is editable.
   * Not editable are mandatory values which stored in the central configuration.
   *
   * @param wsItem The landscape item which shall be checked.
   * @param key Key of the value.
   * @return True, if the value can be changed locally.
   */
  public boolean isValueEditable(LandscapeItem wsItem, String key)
  {
    boolean editable = !wsItem.isMandatory(this, key);
    return editable;
  }

  /**
   * Replace all local MS, RA and LDAP servers by external one. Just only if
   * local and external item have the same name but not the same ID.
   * A replace will clear all runtime informations about this local items.
   *
   * @return number of replaced items.
   */
  public int[] replaceByExternal(boolean preview)
  {
    return replaceByExternal(preview, null);
  }
  
  /**
   * Replace all local MS, RA and LDAP servers by external one. Just only if
   * local and external item have the same name but not the same ID.
   * A replace will clear all runtime informations about this local items.
   *
   * @return number of replaced items.
   */
  public int[] replaceByExternal(boolean preview, ServerChangeListenerI listener)
  {
    int[] changed = new int [3];
    
    // MessageServer
    int replacedMS = replaceMS(preview, listener);
    if (listener != null && listener.isCanceled())
    {
      changed[0] = replacedMS;
      return changed;
    }
    
    // Router / RouterAgreements
    int replacedR = replaceRouter(preview, listener);
    if (listener != null && listener.isCanceled())
    {
      changed[0] = replacedMS;
      changed[1] = replacedR;
      return changed;
    }
    
    // LDAP
    int replacedL = replaceLDAP(preview, listener);
    if (listener != null && listener.isCanceled())
    {
      changed[0] = replacedMS;
      changed[1] = replacedR;
      changed[2] = replacedL;
      return changed;
    }
    
    // -1: finished
    if (listener != null)
      listener.stateChanged(new ServerChangeEvent(this, -1, 0, 0));

    if (T.race("LANDSCAPE"))
    {
      T.race("LANDSCAPE", "MergeLandscape.replaceByExternal() repaced " +
             replacedMS + " message server, " +
             replacedR + " Router and " +
             replacedL + " LDAP");
    }
      
    changed[0] = replacedMS;
    changed[1] = replacedR;
    changed[2] = replacedL;
    
    return changed;
  }

  /**
   * Replace all local message servers by external one. Just only if
   * local and external item have same name but not the same ID.
   * A replace will clear all runtime informations about this local item.
   *
   * @return number of replaced items.
   */
  protected int replaceMS(boolean preview, ServerChangeListenerI listener)
  {
    int replaced = 0;
    if (mExternal != null)
    {
      boolean canceled = false;
      
      int anz = mExternal.getMS().size();
      for (int extIdx = 0; extIdx < anz && !canceled; extIdx++)
      {
        // The listener is polled only every fifth item (0, 5, 10, ...), so a cancel takes effect
        // at the next multiple of 5.
        if (listener != null && extIdx % 5 == 0)
        {
          if (listener.isCanceled())
            canceled = true;
          else
          {
            // 0: message server
            ServerChangeEvent event = new ServerChangeEvent(this,
                0, extIdx, anz);
            listener.stateChanged(event);
          }
        }

        if (canceled)
          continue;

        LandscapeMessageServer msExt = mExternal
            .getMS().get(extIdx);
        String name = msExt.getName();
        
        // A local message server with the same name but a different ID is replaced by the external
        // one and removed from the merged landscape. Preview mode only counts it.
        LandscapeMessageServer msLoc = mLocal.getMS().getByNameNoCache(name);
        if (msLoc != null && !msLoc.getID().equals(msExt.getID()))
        {
          LandscapeMessageServer ms = getMS().get(msLoc.getID());
          if (!preview && ms != null)
          {
            ms.replace(this, msExt);
            getMS().remove(ms);
          }
          
          // ms may be null (moved to another WS) but count it too
          replaced++;
          
          if (T.race("LANDSCAPE"))
          {
            T.race("LANDSCAPE", "MergeLandscape.replaceMS() "
                   + (preview ? "would replace" : "replaced") + " MS: " + replaced + " "
                   + (ms != null ? ms.getName() + "  " + ms.getID() : "null") + " by "
                   + msExt.getID());
          }
        }
      }
      
      // Caches are rebuilt only after real replacements, not in preview.
      if (!preview && replaced > 0)
        forceUpdateCache();
    }
    
    return replaced;
  }
    
  /**
   * Replace all local Routers by external one. Just only if
   * local and external item have same name but not the same ID.
   * A replace will clear all runtime informations about this local item.
   *
   * @return number of replaced items.
   */
  protected int replaceRouter(boolean preview, ServerChangeListenerI listener)
  {
    int replaced = 0;
    if (mExternal != null)
    {
      boolean canceled = false;
      int anz = mExternal.getRouters().size();
      for (int extIdx = 0; extIdx < anz; extIdx++)
      {
        
        if (listener != null && extIdx % 5 == 0)
        {
          if (listener.isCanceled())
            canceled = true;
          else
          {
            // 1: router
            ServerChangeEvent event = new ServerChangeEvent(this,
                1, extIdx, anz);
            listener.stateChanged(event);
          }
        }
        
        if (canceled)
          continue;
        
        LandscapeRouter routerExt = mExternal.getRouters().get(extIdx);
        String routerstring = routerExt.getRouterString();
        
        // Routers are matched by their router string property, not by name.
        LandscapeRouter routerLoc = mLocal.getRouters().getByProperty(routerstring, "router", 0);
        if (routerLoc != null && !routerLoc.getID().equals(routerExt.getID()))
        {
          LandscapeRouter router = getRouters().get(routerLoc.getID());
          if (!preview && router != null)
          {
            router.replace(this, routerExt);
            getRouters().remove(router);
          }
          
          replaced++;
          
          if (T.race("LANDSCAPE"))
          {
            T.race("LANDSCAPE", "MergeLandscape.replaceRouter() "
                   + (preview ? "would replace" : "replaced") + " router: " + replaced + " " 
                   + (router != null ? router.getName() + "  " + router.getID() : "null") + " by " + routerExt.getID());
          }
        }
      }
      
      if (!preview && replaced > 0)
        forceUpdateCache();
    }
    
    return replaced;
  }
    
  /**
   * Replace all local LDAP servers by external one. Just only if
   * local and external item have same name but not the same ID.
   * A replace will clear all runtime informations about this local item.
   *
   * @return number of replaced items.
   */
  protected int replaceLDAP(boolean preview, ServerChangeListenerI listener)
  {
    int replaced = 0;
    if (mExternal != null)
    {
      boolean canceled = false;
      
      int anz = mExternal.getLDAPs().size();
      for (int extIdx = 0; extIdx < anz; extIdx++)
      {
        if (listener != null && extIdx % 5 == 0)
        {
          if (listener.isCanceled())
            canceled = true;
          else
          {
            // 2: LDAP
            ServerChangeEvent event = new ServerChangeEvent(this,
                2, extIdx, anz);
            listener.stateChanged(event);
          }
        }
        
        if (canceled)
          continue;
        
        LandscapeLDAP ldapExt = mExternal.getLDAPs().get(extIdx);
        String name = ldapExt.getName();
        
        LandscapeLDAP ldapLoc = mLocal.getLDAPs().getByName(name);
        if (ldapLoc != null && !ldapLoc.getID().equals(ldapExt.getID()))
        {
          LandscapeLDAP ldap = getLDAPs().get(ldapLoc.getID());
          if (!preview && ldap != null)
          {
             ldap.replace(this, ldapExt);
             getLDAPs().remove(ldap);
          }
          
          replaced++;

          if (T.race("LANDSCAPE"))
          {
            T.race("LANDSCAPE", "MergeLandscape.replaceLDAP() "
                   +  (preview ? "would replace" : "replaced") + " LDAP: " + replaced + " "
                   + (ldap != null ? ldap.getName() + "  " + ldap.getID() : "null") + " by " + ldapExt.getID() );
          }
        }
      }
      
      if (!preview && replaced > 0)
        forceUpdateCache();
    }
    
    return replaced;
  }
  
  public void resetToServerStructure()
  {
    Landscape localLand = getLocal();

    // Removes server nodes from the local landscape and rebuilds the merge from it, leaving only
    // the current server structure plus local items.
    localLand.removeServerNodes();
    reset();
    setup(localLand, getExternal(), mUseIncludes);
  }


  public int repairRemoveDupIDs()
  {
    int anz = mLocal.repairRemoveDupIDs();
    // The merge is rebuilt only if duplicate IDs were actually removed from the local landscape.
    if (anz > 0)
    {
      reset();
      setup(mLocal, getExternal(), mUseIncludes);
    }
    return anz;
  }

  public int repairInvalidServices()
  {
    int anzRem = super.repairInvalidServices();
    anzRem += getLocal().repairInvalidServicesXML();
    
    if (getExternal() != null)
    {
      ArrayList<LandscapeService> invalidServices = new ArrayList<LandscapeService>();
      // Finds services whose type differs from the external service with the same ID. merge()
      // leaves these unmerged.
      for (int i=0; i < getServicesSize(); i++)
      {
        LandscapeService service = getService(i);
        LandscapeService serviceExt = getExternal().getService(service.getID());
        if (serviceExt != null && !service.getServiceType().equals(serviceExt.getServiceType()))
          invalidServices.add(service);
      }
      
      for (LandscapeService service : invalidServices)
      {
        LandscapeService serviceLoc = getLocal().getService(service.getID());
        getLocal().remove(serviceLoc);
        service.resetDirty();
        // Calls super.remove() directly, because the overridden remove() would refuse it: the
        // external landscape has a service with this ID. The dirty flag is reset before removal.
        super.remove(service);
        ++anzRem;
      }
    }
    return anzRem;
  }
}
