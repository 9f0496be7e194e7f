/*
 * Keeps an ordered collection of landscape entries of one type, indexed by position in mData and
 * by ID in mDataHM. It mirrors them as children of a container XML node under the landscape's
 * node, created on the first add and detached when emptied. Entries added through add are also
 * cloned into an optional local list, removals follow by ID, and updateLocal later pushes edited
 * local-origin entries into those clones. mergeExternal and importInclude take entries from other
 * lists only when their ID is new, stamping them with a timestamp. parse rebuilds entries from
 * existing XML through a reflective XMLNode constructor.
 */
package com.sap.platin.base.logon.landscape;

import com.sap.platin.trace.T;
import com.sap.xml.XMLNode;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;

public class LandscapeDataList<E extends LandscapeData>
{
  protected Landscape mLand;
  protected String mNodeName;
  /**
   * This optional mirror list receives clones of entries added through add and loses entries
   * removed here, matched by ID.
   */
  protected LandscapeDataList<E> mLocal;
  protected LandscapeDataList<E> mExternal;
  protected ArrayList<E> mData = new ArrayList<E>();
  /**
   * Kept in step with mData; if they diverge, get(id) and get(index) disagree.
   */
  protected HashMap<String, E> mDataHM = new HashMap<String, E>();
  /**
   * Cached by createInstance on first use.
   */
  protected Constructor<E> mConstructor;
  
  public LandscapeDataList(Landscape land, String nodeName)
  {
    mLand = land;
    mNodeName = nodeName;
  }
  
  protected XMLNode getXMLNode()
  {
    // Returns null until the container node exists.
    XMLNode srvnode = mLand.getXMLNode().getChildByName(mNodeName);
    return srvnode;
  }
  
  protected XMLNode initXMLNode()
  {
    XMLNode srvnode = new XMLNode(mNodeName);
    mLand.getXMLNode().add(srvnode);
    return srvnode;
  }
  
  ////
  //// methods for using services
  ////
  public Enumeration<E> getServers()
  {
    // Iterates a copy, so adding or removing during the loop does not affect the enumeration.
    return new ArrayListEnumerator<E>(mData);
  }
  
  public int size()
  {
    return mData.size();
  }
  
  public E get(int index)
  {
    return mData.get(index);
  }
  
  public E get(String id)
  {
    return mDataHM.get(id);
  }
  
  /**
   * Matches by ID, not identity, so a clone finds its original's index; returns -1 when the ID is
   * not found.
   */
  public int indexOf(E data2search)
  {
    String id = data2search.getID();
    
    for(int i = 0; i<mData.size(); i++)
    {
      E srv = mData.get(i);
      if (srv.getID().equals(id))
      {
        return i; // found
      }
    }
    return -1; // not found
  }
  
  public E getByProperty(String value, String key, int startIdx)
  {
    // Scanning starts at startIdx, so a caller can resume after a hit by passing its index plus
    // one; value comes before key.
    for(int i = startIdx; i<mData.size(); i++)
    {
      E sd = mData.get(i);
      // hasProperty is checked first, so entries without the key are skipped.
      if(sd.hasProperty(key) && sd.getProperty(key).equals(value))
      {
        return sd; // found
      }
    }
    return null; // not found
  }
  
  ////
  //// methods for adding services
  ////
  
  public void add( E data)
  {
    add2(data, true);
  }
  
  protected void add2(E data, boolean addLocal)
  {
    // add to this list and its xml node
    add(data, true);
    // The local list gets a clone, so later edits to this entry reach it only when updateLocal
    // copies them.
    if (addLocal && mLocal != null) 
    {
      mLocal.add((E)data.clone());
    }
  }
  
  protected void add(E data, boolean addToXML)
  {
    // A duplicate ID is only traced as an error; the entry goes into neither the list nor the XML.
    E dataCurrent = get(data.getID());
    if ( dataCurrent == null )
    {
      mData.add(data);
      mDataHM.put(data.getID(), data);
      
      if (addToXML)
      {
        // The container node is created on the first add that writes XML.
        XMLNode dataNode = getXMLNode();
        if ( dataNode == null ) 
        {
          dataNode = initXMLNode();
        }
        dataNode.add(data.getXMLNode());
      }
    } else {
      T.raceError("Duplicate ID <" + data.getID() + "> for " + getClass().getSimpleName());
    }
    
  }
  
  ////
  //// methods for removing services
  ////
  
  public void remove(E data)
  {
    if ( mData.contains(data) )
    {
      mData.remove(data);
      mDataHM.remove(data.getID());
      XMLNode dataNode = getXMLNode();
      if ( dataNode != null ) 
      {
        // When the last child goes, the container itself is detached, matching its creation in
        // add.
        dataNode.remove(data.getXMLNode());
        if ( dataNode.getNumOfChildren() == 0 ) 
        {
          dataNode.getParent().remove(dataNode);
        }
      }
    }
    
    // remove second instance belonging to local list
    if ( mLocal != null)
    {
      E localData = mLocal.get(data.getID());
      if ( localData != null )
      {
        mLocal.remove(localData);
      }
    }
  }
  
  public void remove(String id)
  {
    
    E data = get(id);
    if ( data != null )
    {
      remove(data);
    }
  }
  
  public void clear()
  {
    // remove all entries of this list
    mData.clear();
    mDataHM.clear();
    XMLNode dataNode = getXMLNode();
    if ( dataNode != null )
    {
      // Children are removed before the container is detached from its parent.
      dataNode.removeAll();
      XMLNode parent = dataNode.getParent();
      if ( parent != null )
      {
        parent.remove(dataNode);
      }
    }
    
    // remove entries of the local list
    if ( mLocal != null)
    {
      mLocal.clear();
    }
  }
  
  ////
  //// local
  ////
  
  protected LandscapeDataList<E> getLocal()
  {
    return mLocal;
  }
  
  protected void setLocal(LandscapeDataList<E> local)
  {
    mLocal = local;
  }
  
  protected void updateLocal()
  {
    // no local list set
    if ( mLocal == null ) 
    {
      return;
    }
    
    // update the local copy of every changed node that is not from server
    for(int i=0; i<size();i++)
    {
      E data = get(i);
      // Copies only entries that were edited and not stamped from a server; entries missing from
      // the local list are skipped.
      if ( !data.isFromServer() && data.isDirty() )
      {
        E dataLocal = mLocal.get(data.getID());
        if (dataLocal != null)
        {
          if (T.race("LANDSCAPE2")) 
          {
            T.race("LANDSCAPE2", "LandscapeDataList.updateLocal() setup local " + data.getNodeName() + ": " + data);
          }
          // setup replaces all attributes of the local clone with this entry's.
          dataLocal.setup(data);
        }
      }
      // Every entry is marked clean afterwards, whether copied or not.
      data.resetDirty();
    }
  }
  
  //// external
  ////
  
  protected void mergeExternal(LandscapeDataList<E> external, long timeStamp)
  {
    mExternal = external;
    
    // skip nodes that have the same ID as a node of this list
    for(int i=0;i<external.size();i++)
    {
      E dataExt = external.get(i);
      // Existing entries win: an external entry with a known ID is ignored.
      E dataLoc = get(dataExt.getID());
      if (dataLoc==null)
      {
        dataLoc = (E)dataExt.clone();
        // A non-zero stamp makes the clone count as from a server, so updateLocal skips it and
        // isEditable is false.
        dataLoc.setTimestamp(timeStamp);
        // false keeps the local list from receiving a copy.
        add2(dataLoc, false);
      }
    }
    
    // remove "dirty"-flag
    for(int i=0;i<size();i++)
    {
      LandscapeData dataLoc = get(i);
      dataLoc.resetDirty();
    }
  }
  
  public void mergeExternal(E dataExt, long timeStamp)
  {
    if ( dataExt == null ) 
    { 
      return; 
    }
    
    // skip nodes that have the same ID as a node of this list
    if (get(dataExt.getID())==null)
    {
      E dataLoc = (E)dataExt.clone();
      dataLoc.setTimestamp(timeStamp);
      // remove "dirty"-flag
      dataLoc.resetDirty();
      add2(dataLoc, false);
    }
  }
  
  ////
  //// include
  ////
  
  protected void importInclude(LandscapeDataList<E> configInc, long timestamp)
  {
    // Include entries only fill gaps; for example, IDs a and b here with b and c in the include
    // adds just c.
    for(int i=0; i<configInc.size(); i++)
    {
      LandscapeData data = configInc.get(i);
      //Only services that don't appear in the main services file are imported from include
      if (get(data.getID())==null)
      {
        E dataClone = (E)data.clone();
        dataClone.setTimestamp(timestamp);
        // Unlike mergeExternal, add also clones the entry into the local list.
        add(dataClone);
      }
    }
  }
  
  public void setTimestamp(long timestamp)
  {
    for(int i=0; i<size();i++)
    {
      LandscapeData data = get(i);
      data.setTimestamp(timestamp);
    }
  }
  
  private E createInstance(XMLNode node, Class<E> clazz)
  {
    E instance = null;
    
    try {
      if (mConstructor == null) { 
        // Looked up once and reused on later calls; the class needs a public constructor taking an
        // XMLNode.
        mConstructor = clazz.getConstructor(new Class[] {XMLNode.class});
      }
      instance = mConstructor.newInstance(new Object[] {node});
    }
    catch (Exception e)
    {
      // Any reflection failure is traced and returns null, so parse skips that node.
      T.raceError("LandscapeDataList.createInstance(XMLNode, Class<E>)) couldn't create instance of class " + clazz.getName() + " " + e.getMessage());
    }
    
    return instance;
  }
  
  
  public void parse(Class<E> clazz)
  {
    XMLNode xmlNode = getXMLNode();
    if (xmlNode != null)
    {
      if (T.race("LANDSCAPE2"))
      {
        T.race("LANDSCAPE2", "LandscapeDataList.parse() " + clazz.getName());
      }

      ArrayList<XMLNode> rem = new ArrayList<XMLNode>();
      Enumeration<XMLNode> dataEnum = xmlNode.getChildren();

      while(dataEnum.hasMoreElements())
      {
        XMLNode dataNode = dataEnum.nextElement();
        
        E data = createInstance(dataNode, clazz);
        
        if ( data != null )
        {
          // check if ID is duplicate
          if ( get(data.getID()) != null )
          {
            T.raceError("LandscapeDataList.parse() ID <" + data.getID() + ">is duplicate for " + clazz.getSimpleName() + "!");
            // Collected and removed after the loop so the children enumeration is not changed
            // while in use; the first node with each ID is kept.
            rem.add(dataNode);  // remember the node to remove it from the xml tree
          } 
          else 
          {
            // false because the node is already in the container.
            add(data, false);
          }
        }
      }

      // remove the wrong landscape items which had duplicate UUIDs
      for(int i=0; i<rem.size(); i++)
      {
        xmlNode.remove(rem.get(i));
      }
    }
    else
    {
      T.race("LANDSCAPE2", "LandscapeDataList.parse() no " + clazz.getName() + " found");
    }
    
  }
  
  public static class ArrayListEnumerator<E> implements Enumeration<E>
  {
    private ArrayList<E> mArray;
    private int mCounter = 0;
    
    public ArrayListEnumerator(ArrayList<E> array)
    {
      // A shallow copy, so the enumerator sees only the entries present at creation.
      mArray = (ArrayList)array.clone();
    }
    
    public boolean hasMoreElements()
    {
      return mCounter < mArray.size();
    }
    
    public E nextElement()
    {
      // Past the end, ArrayList.get throws IndexOutOfBoundsException, so callers check
      // hasMoreElements first.
      E obj = mArray.get(mCounter);
      mCounter++;
      return obj;
    }
  }  
}
