package com.sap.platin.wdp.dmgr;

import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.util.GuiLockListener;
import com.sap.platin.base.util.GuiObjectInfo;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Core.Visibility;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.control.WindowRootI;
import com.sap.platin.wdp.datatypes.STDate;
import com.sap.platin.wdp.event.WdpValueChangeEvent;
import com.sap.platin.wdp.event.WdpViewStateChangedEvent;
import com.sap.platin.wdp.mgr.page.WdpPage;
import com.sap.platin.wdp.mgr.page.WdpPageHandlerI;
import com.sap.platin.wdp.mgr.page.WdpPageManager;
import com.sap.platin.wdp.session.WdpSession;
import com.sap.platin.wdp.util.Statics;
import com.sap.platin.wdp.util.WdpSupportBits;
import com.sap.xml.XMLNode;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * The WdpDataManager class manages all data coming from the host.
 * One data manager is created for each session.
 */
public class WdpDataManager implements WdpDataManagerI
{

  /** Property: name*/
  private static final String kATTR_name = "name";
  private static final String kATTR_index = "SAP:index";
   
  /** Used for indenting dump */
  private static String kIndent = "   ";
    
  /** The page manager specific for this subsession */
  private WdpPageManager mPageManager = null;
    
  /** The data type manager specific for this subsession */
  private WdpDataTypeManager mDataTypeManager = null;

  /** Contains all components that waiting for data changes */
  private BoundObjectMap mBoundObjects = null;
    
  /** The data containers stored in this data manager */
  private HashMap<String, DataContainer> mDataContainers = null;
    
  /** ViewStateChnaged events store */
  private Set<ViewStateChangedObject> mViewStateChangedObjects = null;
    
  /** Set to true while entering data from GUI */
  private boolean mChanging = false;

  /** The corresponding session object */
  private WdpSession mSession = null;
  private String mSessionId = null;
    
  private boolean mUseAttributeAliases = false;
  private boolean mUseAttributeDefaults = false;
  private boolean mUseNodeSelection = false;
    
  /** Format parser for double and float values*/
  private NumberFormat mNumberFormatter = NumberFormat.getInstance();
    
  /**
   * Constructor.
   */
  public WdpDataManager(WdpSession session)
  {
    if (T.race("DMGR")) T.race("DMGR", "new WdpDataManager(" + session + ")");
        
    mSession = session;
    mSessionId = session.toString(); 
        
    mPageManager = new WdpPageManager(session);
    mDataTypeManager = new WdpDataTypeManager(session);
    mDataContainers = new HashMap<String, DataContainer>();
    mBoundObjects = new BoundObjectMap();
    mViewStateChangedObjects = new LinkedHashSet<ViewStateChangedObject>();
  }
    
  /**
   * Cleans up all node related data for this data manager (pages, data containers,
   * stored view state changes).
   * The bound objects are cleaned up separately in {@link #cleanUpViewRelated()}
   */ 
  public void cleanUpDataRelated()
  {
    if (T.race("DMGR")) T.race("DMGR", "WdpDataManager.cleanUpDataRelated ()");
    // remove all paging relates for data manager
    mPageManager.cleanUp();
        
    // remove all data containers
    mDataContainers.clear();

    // clear all marked objects
    mViewStateChangedObjects.clear();
                
    if (T.race("DMGRANALYZE")) clearBindingKeyCache();
  }
    
  /**
   * Cleans up all View related data for this data manager (bound objects).
   */ 
  public void cleanUpViewRelated()
  {
    if (T.race("DMGR")) T.race("DMGR", "WdpDataManager.cleanUpViewRelated ()");
    // clean up bound objects while there are no data available
    mBoundObjects.clear();
  }

  public boolean hasPageRequestsPending()
  {
    return mPageManager.hasPageRequestsPending();
  }

  public void firePageRequestEvents()
  {
    mPageManager.firePageRequestEvents();
  }

  /**
   * Returns the data type manager specific for this data manager
   */
  public WdpDataTypeManager getDataTypeManager()
  {
    return mDataTypeManager;
  }

  /**
   * Returns the page manager for this data manager.
   */
  public WdpPageManager getPageManager()
  {
    return mPageManager;
  }

  /**
   * Add a new component as listener to the requested data object.
   * If data for which the listener is registered change this listener is
   * notified immediatly. 
   * 
   * @param key
   *            The unique id of the data
   * @param listener
   *            The component to notify
   */
  public void addValueChangeListener(BindingKey key, WdpValueChangedListenerI listener)
  {
    key = key.getUnresolvedKey();
    mBoundObjects.put(key, listener);
  }

  /**
   * Removes a component as listener for the requested data.
   * 
   * @param key
   *            The unique id of the data
   * @param listener
   *            The component to notify
   */
  public void removeValueChangeListener(BindingKey key, WdpValueChangedListenerI listener)
  {
    key = key.getUnresolvedKey();
    mBoundObjects.remove(key, listener);
  }

  /**
   * Sets the data manager in changing mode.
   * 
   * @param changing
   */
  public void setChanging(boolean changing)
  {
    mChanging = changing;
  }
    
  public boolean isChanging()
  {
    return mChanging;
  }
    
  /**
   * Sets the value for requested attribute. The DataManager handles all dmgr related
   * stuff like type conversion and so on. Were addional stuff is needed (string/int)
   * it was mapped on mXmlNode.setAttribure(String,String).
   * 
   * @param attributeKey
   *            The unique data id
   * @param caller
   *            The object that sets the value
   * @param value
   *            The new value
   */
  public void setData(BindingKey attributeKey, Object caller, Object value)
  {
    // While the changing flag is set, host data is being entered, so changes from the GUI are
    // refused and only logged.
    if (!isChanging())
    {
      if (T.race("DMGR")) T.race("DMGR", "WdpDataManager.setData (" + mSessionId + 
                                 ") key: " + attributeKey + ", value: " + String.valueOf(value));

      // The current value is read as a String without marking, so a value that is unchanged leaves
      // no mark and is not sent back.
      String currentValue = (String)find(attributeKey,
                                         "java.lang.String",
                                         true, // get value
                                         false); // dont't mark object   

      // if current value and new value differ
      // check if its allowed to call setValue on this object.
      // because of END_USER read_only attributes could not be modified
      if (value != null)
      {
        // An empty input for an attribute that has no value is treated as no change.
        if (currentValue == null && value.toString().length() == 0)
        {
          return; 
        }

        // Equal strings are no change, so neither a mark nor a listener notification follows.
        if (currentValue != null && currentValue.equals(value.toString()))
        {
          return;
        }

        // check read only status for current attributeKey
        WdpDmgrAttributeI attr = 
          (WdpDmgrAttributeI)find(attributeKey, null, false, false);

        if(attr != null)
        {
          if (!attr.isReadOnly())
          {
            // get the attribute value again, this time: mark the attribute as changed
            attr = (WdpDmgrAttributeI)find(attributeKey, null, false, true);
            StringBuffer newValue = new StringBuffer(value.toString());

            // TODO: 
            // Exception: Some characters TAB,LF and CR are allowed sporadically in attribute
            // values!!!
                
            // remove all invalid xml 
            // characters from buffer
            for (int i = 0; i < newValue.length(); i++)
            {
              if (Character.isISOControl(newValue.charAt(i)) && 
                  newValue.charAt(i) != '\t' && newValue.charAt(i) != '\n' &&
                  newValue.charAt(i) != '\r' )
              {
                newValue.delete(i, i+1);
                i--; // again at the beginning for deleting
              }
            }
                
            if (attr instanceof Attribute)
            {
              ((Attribute)attr).setValue(newValue.toString());
            }
            else if (attr instanceof ModifiedAttribute)
            {
              ((ModifiedAttribute)attr).setValue(newValue.toString());
            }     
          }
        }
        else
        {
          T.raceError("WdpDataManager.setData() can't find attribute " +
                      attributeKey.dumpQualifiedKey());
        }   

        // Listeners are notified even when the attribute is read-only or missing, as long as the
        // value differed.
        notifyValueChangeListeners(attributeKey, caller);
      }
    }
    else
    {
      T.raceError("Trying to change data while locked.\n" +
                  "Key: " + attributeKey + ", Value: " + String.valueOf(value) + ", Caller: " +
                  String.valueOf(caller));
    }     
  }
    
  /**
   * Sets the lead selection for requested node element.The DataManager handles all dmgr 
   * related stuff like type conversion and so on. Were addional stuff is needed (string/int)
   * it was mapped on mXmlNode.setAtribure(String,String).
   * 
   * @param nodeKey
   *            The unique node id
   * @param caller
   *            The object that sets the value
   * @param leadSelection
   *            The element id which is set to leadSelection
   */
  public void setLeadSelectionIndex(BindingKey nodeKey, Object caller, int leadSelection, 
                                    boolean componentFiresLeadSelectionChange)
  {
    if (T.race("DMGR")) T.race("DMGR", "WdpDataManager.setLeadSelection (" + mSessionId + 
                               ") key: " + nodeKey + ", lead selecion: " + leadSelection);

    // get the node
    Node node = (Node)find(nodeKey, null, false, true);
        
    if (node != null)
    {
      // if new Lead Selection set it
      if (node.getLeadSelectionIndex() != leadSelection)
      {
        node.setLeadSelectionIndex(leadSelection);
        // notify value change listeners
        notifyValueChangeListeners(nodeKey, caller);      
      }
    }   
    else
    {
      T.raceError("WdpDataManager.setLeadSelection() can't find node " + nodeKey);
    }
  }

  public void setElementSelected(BindingKey nodeKey, Object caller, int index, boolean isSelected)
  {
    if (T.race("DMGR")) T.race("DMGR", "WdpDataManager.setElementSelected (" + mSessionId + 
                               ") key: " + nodeKey + ", element: " + index + ", is selected: " + isSelected);

    // get the node
    Node node = (Node)find(nodeKey, null, false, true);
    // A null node also yields a null element, so both failures end in the same error trace.
    Element element = node != null ? (Element)node.getElementAt(index) : null;
        
    if (element != null)
    {
      // The element is marked before its selection changes, so that change travels with the next
      // value-change event.
      element.mark();
      element.setSelected(isSelected);
      notifyValueChangeListeners(nodeKey, caller);
    }
    else
    {
      T.raceError("WdpDataManager.setElementSelected() can't find element: " +
                  "key : " + nodeKey + ", element: " + index);
    }
  }

  public void setNodeSelection(BindingKey nodeKey, Object caller, int selectionMode)
  {
    if (T.race("DMGR")) T.race("DMGR", "WdpDataManager.setNodeSelection (" + mSessionId + 
                               ") key: " + nodeKey + ", selectionMode: " + selectionMode);

    // get the node
    Node node = (Node)find(nodeKey, null, false, true);
        
    if (node != null)
    {
      node.setSelectionMode(selectionMode);
      notifyValueChangeListeners(nodeKey, caller);      
    }   
    else
    {
      T.raceError("WdpDataManager.setNodeSelection() can't find node: " +
                  "key : " + nodeKey);
    }          
  }
    
  /**
   * Sets the value of a certain property in the current View. Together with source 
   * and the property the name defines a unique view state, which is in the end sent 
   * to the backend the same way as a {@link #setData(BindingKey, Object, Object)}.
   * 
   * @param source            The component that causes the semantic change
   * @param property          The changed property of the component
   * @param value             The new property value
   */
  public void setViewStateChanged(WdpComponent source, String property, Object value)
  {
    if (!isChanging())
    {
      ViewStateChangedObject vco = new ViewStateChangedObject(source, property, value);
            
      // remove and add so its at the end
      mViewStateChangedObjects.remove(vco);
      mViewStateChangedObjects.add(vco);
    }
  }
    
  /**
   * Sends a value change event with the marked tree of every marked data container
   * and afterwards all stored view state changes to the given container.
   * @param cont       The component which receives the events (and iterates over the panels).
   */
  public void fireValueChanges(BasicContainerI cont)
  {
    Vector<XMLNode> retVal = new Vector<XMLNode>();
        
    if (T.race("DMGR")) T.race("DMGR", "WdpDataManager.fireValueChanges(" + mSessionId + ")");
        
    if (mDataContainers != null)
    {
      // for all dataContainers
      Iterator<String> e = mDataContainers.keySet().iterator();

      while(e.hasNext())
      {
        DataContainer dataContainer = mDataContainers.get(e.next());

        // Only marked containers are sent. getMarkedXmlTree clears the marks, so each change is
        // sent once.
        if (dataContainer.isMarked())
        {
          XMLNode dataContainerClone = dataContainer.getMarkedXmlTree();
          retVal.add(dataContainerClone);
        }
      }

      // Data-container events are all sent before any view state change events.
      for (int i = 0; i < retVal.size(); i++)
      {          
        XMLNode dataContainerClone = retVal.elementAt(i);
        WdpValueChangeEvent ev = new WdpValueChangeEvent(2, cont, dataContainerClone);
        cont.guiEventOccurred(ev); 

        if (T.race("DMGR")) T.race("DMGR", "   datacontainer: " + dataContainerClone.getName());
        if (T.race("DMGR")) T.race("DMGR", "   xml: \n" + dataContainerClone.prettyPrint());
      }
    }

    if (mViewStateChangedObjects.size() > 0)
    {
      Iterator<ViewStateChangedObject> iter = mViewStateChangedObjects.iterator();
      while(iter.hasNext())
      {
        ViewStateChangedObject vco = iter.next();
        cont.guiEventOccurred(vco.getViewStateChangedEvent());
      }
    }
  }

  /**
   * Initializes the data manager from a XMLNode tree.
   * Note: the scema will have to be loaded separately before using this method!!!
   * 
   * @param dataRootNode
   */
  public void setupFromXML(XMLNode dataRootNode, int type)
  {
    // Type 7 carries the data tree, and any other type carries page data only. The support-bit
    // flags are read afresh on every data update.
    if( type == 7)
    {
      // set master attribute aliases flag
      mUseAttributeAliases = WdpSupportBits.isSupportBitSet(mSession.getServerSupportBits(), WdpSupportBits.kAttributeNameAliases);
      // set master attribute defaults
      mUseAttributeDefaults = WdpSupportBits.isSupportBitSet(mSession.getServerSupportBits(), WdpSupportBits.kDefaultAttributes); 
            
      // set master node selection
      mUseNodeSelection = WdpSupportBits.isSupportBitSet(mSession.getServerSupportBits(), WdpSupportBits.kElementSelectionMode);
      
      if (T.race("DMGR") && mUseAttributeAliases)
      {
        T.race("DMGR", "--> Attribute aliases active <---");
      }

      // handle all sap elements separately
      for(int i = 0; i < dataRootNode.getNumOfChildren(); i++)
      {
        XMLNode domRootNode = dataRootNode.getChildAt(i);

        // try to detect dom manipulation mode 
        int domManipulationMode = Statics.computeDomManipulationMode(domRootNode.getName());

        switch(domManipulationMode)
        {    
          case 1:
            // create mode
            cleanUpDataRelated(); // EAI
            // create data containers from input node
            // i.e. det all sap:dataContainers from
            // input tree
            for(int j = 0; j < domRootNode.getNumOfChildren(); j++)
            {  
              XMLNode dataContainerNode = domRootNode.getChildAt(j);
              createDataContainer(dataContainerNode);
            }
            break;
          case 2:
            // clear mode
            cleanUpDataRelated();
            break;
          // Merge mode updates existing containers by name and creates any that are missing.
          case 3:
            // merge mode
            for(int j = 0; j < domRootNode.getNumOfChildren(); j++)
            {  
              XMLNode dataContainerNode = domRootNode.getChildAt(j);
              mergeDataContainer(dataContainerNode);
            }
            break;
          default:
            T.raceError("WdpDataManager.setupFromXML() not supported DOM manipulation "+
                        "mode detected: "+domRootNode.getName());
        } // switch for all detected nodes
      } // for all first child nodes
    }
    else
        // otherwise just set up the pages
    {
      mPageManager.setupFromXML(dataRootNode);
    }    
  }

  /** 
   * Creates a DataContainer and all underlying Nodes/Elements/Attributes
   * from a given XMLTree.
   * 
   * @param   dataContainerNode   the top data container XMLNode.
   */
  public void createDataContainer(XMLNode dataContainerNode)
  {  	  
    // find the dataTypes for this container
    WdpContainerTypeI scema = 
      mDataTypeManager.getContainerType(dataContainerNode.getAttribute(kATTR_name));

    // create DataContainer
    DataContainer cont = new DataContainer(this, scema, dataContainerNode);
    // The container is entered in the map before its setup, because Node setup calls find on its
    // own key to mark the path.
    DataContainer prevCont = mDataContainers.put(cont.getName(), cont);
    // setup DataContainer from XML
    cont.setupFromXML(dataContainerNode);

    // A duplicate name has already replaced the earlier container by the time this error is
    // logged.
    if (prevCont != null)
    {
      T.raceError("WdpDataManager.createDataContainer(): data container exists: " +
                  cont.getName() + " data manager is not correctly initialized now!!!");
    }	
  }

  /** 
   * Merges a DataContainer and or Nodes/Elements/Attributes
   * into existing containers.
   * 
   * @param   dataContainerNode   the top data container XMLNode.
   */
  public void mergeDataContainer(XMLNode dataContainerNode)
  {  	  
    DataContainer cont = mDataContainers.get(dataContainerNode.getAttribute(kATTR_name));

    if (cont != null)
    {
      // merge the XML trees
      mergeXMLAttributes(cont.mXmlNode, dataContainerNode);

      // merge data container from XML
      cont.mergeFromXML(dataContainerNode);
    }
    else
    {
      createDataContainer(dataContainerNode);
    }
  }

  public WdpDmgrSimpleTypeI findSimpleType(String simpleTypeName)
  {
    return mDataTypeManager.getSimpleType(simpleTypeName);
  }

  public WdpDmgrComplexTypeI findComplexType(String complexTypeName)
  {
    return mDataTypeManager.getComplexType(complexTypeName);
  }
    
  public Object find(BindingKey key)
  {
    return find(key, null);
  }
    
  public Object find(BindingKey key, String refType)
  {
    return find(key, refType, true, false);
  }

  /**
   * Find the data Object associated with this key in the DOM.
   * The refType is the expected return type, if null then we will try to return a String.
   * Two further arguments let may override some default values:
   * @param findValue      If true, we want the Attribute value, the Attribute itself otherwise.
   * @param mark           If true, the tree is marked for frontend changes
   */
  public Object find(BindingKey key, String refType, boolean findValue, boolean mark)
  {
    Object retVal = null;
    // handle null keys
    if(key == null)
    {
      return retVal;
    }
    // get the type of the key
    int type = key.getType();
        
    Node node;
    Element element;
        
    if (mDataContainers == null)
    {
      T.raceError("WdpDataManager.find() no data available for session: " + mSessionId);
      return null;
    }
        
    DataContainer cont = mDataContainers.get(key.getDataContainerName());
    // Marking happens before any deeper lookup, so a failed lookup can still leave the container
    // and the upper levels marked.
    if (mark && cont != null) cont.mark();
    if (cont == null)
    {
      if (T.race("DMGR")) T.race("DMGR", "WdpDataManager.find() no data container found: " + 
                                 key);
      return null;
    }
        
    int depth = key.getDepth();

    // A depth of 0 addresses the container itself, whatever the key type.
    if (depth == 0)
    {
      // if the key is pointing to a data container return it immediately
      return cont;
    }
    else
    {
      Hashtable<String, Node> nodeHash = cont.mNodeHash;
            
      // if the key is a pointing to a node, get corresponding one
      // (type 1: attribute, 2: node, 3: element)
      int targetIndex = Math.max(0, type == 1 ? depth - 1 : depth);


      node = null;
      element = null;
      for(int i = 0; i < targetIndex; i++)
      {  
        node = nodeHash.get(key.getNodeNameAt(i));

        if (node == null)
        {
          return null;   
        }
        if (mark) node.mark();

        // Every level resolves an element except the last level of a node key, which stops at the
        // node itself.
        if (i < targetIndex - 1 || type != 2)
        {
          int index = key.getIndexAt(i);
                    
          // if element index is smaller than 0, the node is not addressed by an index:
          // use its lead selection
          index = index < 0 ? node.getLeadSelectionIndex() : index; 
                    
          // A negative lead selection leaves no element to descend into, so the lookup fails with
          // null.
          if (index < 0)
          {
            // found an unbound index although targetIndex was greater than i
            // MUST be an element
            return null;
          }
          element = (Element)node.getElementAt(index);

          if (element == null)
          {
            return null;
          }
          if (mark) element.mark();
          nodeHash = element.mNodeHash;
        }
                               
      } // for all nodes to address
      switch(type)
      {
        case 1:
          {          

            WdpDmgrAttributeI attr = null;
            if(element != null)
            {
              // Only an attribute key carries modifiers, so the cast relies on type 1 keys being
              // AttributeKey instances.
              attr = element.getAttribute(key.getTarget(), 
                                          ((AttributeKey)key).getModifiers());
            }

            if(attr == null)
            {
              return null;
            }
            if (T.race("DMGRANALYZE")) analyzeBindingKey(key, attr);
            if (mark)
            {
              if(attr instanceof Attribute)
              {
                ((Attribute)attr).mark();
              }
              else if (attr instanceof ModifiedAttribute)
              {
                ((ModifiedAttribute)attr).mark();
              }
            }
            retVal = findValue ? attr.getValue(refType) : attr;
          }
          break;
        case 2:
          retVal = node;
          if (T.race("DMGRANALYZE")) analyzeBindingKey(key, retVal);
          break;
        case 3:
          retVal = element;
          if (T.race("DMGRANALYZE")) analyzeBindingKey(key, retVal);
          break;
      } // switch depend on binding type
      return retVal;
    } // data key pointing below a data container
  }

  /**
   * Notify all objects that bound to this DataManager according to the key 
   * parameter.
   * 
   * @param key The key of the element, for which we must notify all GUI Components
   */
  public void notifyValueChangeListeners(BindingKey key, Object caller)
  {        
    WindowRootI root = null;

    // Listeners are registered under unresolved keys, so the lookup has to use the unresolved form
    // as well.
    key = key.getUnresolvedKey();

    // An attribute change notifies only listeners at that exact key. A node or element change
    // notifies every listener bound below it.
    List<Object> boundObjects = key.getType() == BindingKey.ATTRIBUTE ?
        mBoundObjects.getElementsAt(key) : mBoundObjects.getElementsBelow(key);
        
    Iterator<Object> iter = boundObjects.iterator();
        
    if (T.race("WDPBOP"))
    {
      String callerId = caller == null ? "null" : ((WdpComponent)caller).getWdpId();
      T.race("WDPBOP", "===========================================");
      T.race("WDPBOP", "Key: "+ key + "(" +
             (key.getType() == BindingKey.ATTRIBUTE ? "Attribute" : "Node/Element") +
             "), Object: " + callerId);
      T.race("WDPBOP", "-------------------------------------------");
    }   
        
    // notify all currentListeners where key changed
    while(iter.hasNext())
    {
      WdpValueChangedListenerI currentListener = (WdpValueChangedListenerI)iter.next();
            
      // do not send event to caller
      if(currentListener==caller)
      {
        if (T.race("WDPBOP")) T.race("WDPBOP", "   skip   currentListener: " + 
                                     ((WdpComponent)currentListener).getWdpId() + ", " + GuiObjectInfo.getClassName(currentListener));
        continue;
      }
            
      if (T.race("WDPBOP")) T.race("WDPBOP", "   notify currentListener: " + 
                                   (currentListener instanceof WdpComponent ? 
                                    ((WdpComponent)currentListener).getWdpId() :
                                    "<No WdpComponent>") + ", " + GuiObjectInfo.getClassName(currentListener));

      // The root passed here is always null; the runnable takes the window root from the listener
      // when it runs.
      Runnable r = new NotifyComponentRunnable(root, currentListener);

      // Listeners run at once on the event dispatch thread and are queued onto it from any other
      // thread.
      if (SwingUtilities.isEventDispatchThread())
      {
        r.run();
      }
      else
      {
        SwingUtilities.invokeLater(r);
      }
    }               
  }

  /**
   * Registers a replacement for the password value of the given attribute,
   * so that archived data contain only 'x' characters instead of the password.
   */
  public void handlePasswordFieldBindingKeyForArchiving(BindingKey key)
  {
    if (key != null)
    {
      Object o = find(key, null, false, false);

      if (o instanceof WdpDmgrAttributeI)
      {
        String domName = null;

        if (o instanceof Attribute)
        {
          Attribute attribute = (Attribute)o;
          domName = mUseAttributeAliases ? attribute.getAliasedName() : attribute.getName();
        }
        else if (o instanceof ModifiedAttribute)
        {
          domName = ((ModifiedAttribute)o).getName();
        }

        if (domName != null)
        {
          String passwd = (String)find(key);
          if (passwd == null)
          {
            return;
          }
          String passwdReplacement = "";
	    
          // The replacement has one 'x' for each password character, so the archived text keeps
          // the same length.
          for (int i=0; i < passwd.length(); i++)
          {
            passwdReplacement = passwdReplacement + "x";
          }

          // The archive text is replaced in its DOM form, name="value", so the aliased name is
          // used when aliases are active.
          String passString            = domName + "=\"" + passwd 
            + "\"";
          String passReplacementString = domName + "=\"" + passwdReplacement 
            + "\"";
          mSession.getDumpManager().addPasswordReplacement(passString, passReplacementString);    
        }
      }
    }
  }

  /**
   * Dumps the complete data structure for this data manager 
   * on System.err.
   */
  public void dump()
  {
    System.err.println("==================== WdpDataManager DUMP FOR: " + mSessionId + 
                       " ====================");

    if (mDataContainers != null)
    {
      for(Iterator<String> iter = mDataContainers.keySet().iterator(); iter.hasNext();)
      {
        DataContainer dataContainer = mDataContainers.get(iter.next());
        dataContainer.dump("");
      }
    }
    else
    {
      System.err.println("no hashtable for session: " + mSessionId);      
    }

    System.err.println("==================== END WdpDataManager DUMP FOR: " + mSessionId + 
                       " ====================");
  } 
    

  /////////////////////////////////////////////////////////////////////////////////////
  // helper classes
  /////////////////////////////////////////////////////////////////////////////////////
    
  /** Container for all data of the current session */
  public class DataContainer implements WdpDmgrDataContainerI, WdpValueChangeI
  {
    /** Property: name*/
    private static final String ATTR_name = "name";
    /** The corresponding scema object */
    private WdpContainerTypeI mScema = null;
    /** The data manager specific to this data container */
    private WdpDataManager mDataMgr = null;
    /** The xml tree corresponding to this data container */
    private XMLNode mXmlNode = null;
    /** All nodes stored in this dataContainer */
    private Hashtable<String, Node> mNodeHash = null;
    /** All nodes may be marked by modification **/
    private boolean mMarked = false;
    /** The key of this data container */
    private BindingKey mKey = null;
        
    /**
     * Constructor.
     * 
     * @param   scema              The scema object
     * @param   dataContainerNode  the corresponding xml tree
     */
    public DataContainer(WdpDataManager dataMgr, WdpContainerTypeI scema, 
                         XMLNode dataContainerNode)
    {
      mDataMgr = dataMgr;
      mScema = scema;
      mXmlNode = dataContainerNode;
      mNodeHash = new Hashtable<String, Node>();
      // Create BindingKey for container
      mKey = NodeKey.valueOf(getName());
            
      if (T.race("DMGR")) T.race("DMGR", "WdpDataManager.createDataContainer (" + mSessionId + ") " +
                                 "key: " + mKey);
    }
    /**
     * Initializes the data container from XML.
     * 
     * @param dataContainerNode   the corresponding xml node
     */
    public void setupFromXML(XMLNode dataContainerNode)
    {
      for(int i = 0; i < dataContainerNode.getNumOfChildren(); i++)
      {  
        XMLNode nodeNode = dataContainerNode.getChildAt(i);
        // attention: createNode is quite different from setupFromXML
        createNode(nodeNode);
      }
    }
    /**
     * Merges data container from XML.
     * 
     * @param dataContainerNode   the corresponding xml node
     */
    public void mergeFromXML(XMLNode dataContainerNode)
    {
      for(int i = 0; i < dataContainerNode.getNumOfChildren(); i++)
      {  
        XMLNode nodeNode = dataContainerNode.getChildAt(i);
        Node node = mNodeHash.get(nodeNode.getAttribute(kATTR_name));
        if (node != null)
        {
          // merge the XML trees
          mergeXMLAttributes(node.mXmlNode, nodeNode);
          node.mergeFromXML(nodeNode);
        }
        else
        {
          // attention: createNode is quite different from setupFromXML
          createNode(nodeNode);
        }
      }
    }

    /**
     * Creates a Node and it's underlying Elements/Attributes
     * from a given XMLTree node.
     * 
     * @param   nodeNode   the top node node.
     */
    public void createNode(XMLNode nodeNode)
    {
      WdpNodeTypeI scema = null;
      if (mScema != null)
      {
        scema = mScema.getNodeType(nodeNode.getAttribute(kATTR_name));
      }
            
      // create a Node
      Node node = new Node(mDataMgr, scema, nodeNode, getKey());
      mNodeHash.put(node.getName(), node);
      // setup Node from XML
      node.setupFromXML(nodeNode);
    }
        
    // implementation for interface WdpDmgrDataContainerI
        
    public WdpDataManagerI getDataManager() 
    {
      return mDataMgr;
    }

    public BindingKey getKey()
    {
      return mKey;
    }

    public String getName() 
    {
      return mXmlNode.getAttribute(kATTR_name);
    }

    public XMLNode getXMLNode() 
    {
      return mXmlNode;
    }
    // implementation  for interface WdpValueChangeI

    public void mark()
    {
      mMarked = true;
    } // mark

    public boolean isMarked()
    {
      return mMarked;
    }

    public XMLNode getMarkedXmlTree()
    {
      // The clone is assumed to drop the name, so the name is copied back; the receiver identifies
      // the container by it.
      XMLNode dataContainerClone = (XMLNode)mXmlNode.clone();
      dataContainerClone.setAttribute(kATTR_name, mXmlNode.getAttribute(kATTR_name));
                
      // for all Nodes
      Enumeration<Node> e = mNodeHash.elements();
      while (e.hasMoreElements())
      {
        Node node = e.nextElement();
        if (node.isMarked())
        {
          XMLNode nodeClone = node.getMarkedXmlTree();
          dataContainerClone.add(nodeClone);
        }
      }
      mMarked = false;
      return dataContainerClone;
    } // getMarkedXmlTree

    public String toString()
    {
      return "dataContainer: " + getName();
    }

    public void dump(String indent)
    {
      System.err.println(indent + toString());
      Enumeration<Node> e = mNodeHash.elements();
      while (e.hasMoreElements())
      {
        Node node = e.nextElement();
        node.dump(indent + kIndent);        
      }
    }
  }    
    
  /** Node of the data tree holding its elements */
  public class Node implements WdpDmgrNodeI, WdpValueChangeI, WdpPageHandlerI
  {
    /** Property: name*/
    private static final String ATTR_name = "name";
    /** Property: type   (nt:<data_container>.<node>) **/
    private static final String ATTR_type = "type";
    /** Property: leadselection*/
    private static final String ATTR_leadselection = "leadselection";
    /** Property: selected */
    private static final String ATTR_selected = "selected";    
    /** Property: id */
    private static final String ATTR_id = "id";

    /** The data manager specific to this data container */
    private WdpDataManager mDataMgr = null;
    /** The associated WdpPage if this node is a paged node */
    private WdpPage mPage = null;
    /** The corresponding scema object (which type of node?) */
    private WdpNodeTypeI mScema = null;
    /** The corresponding xml tree in the dom */
    private XMLNode mXmlNode = null;
    /** All elements stored in this node */
    private Element mElementArray[] = null;
    /** All nodes may be marked by modification **/
    private boolean mMarked = false;
    /** Only lead selection changed => no need to pum up the dirty tree */
    private boolean mLeadSelectionChanged = false;
    /** Internal counter to store the total no of elements in node object */
    private int mTotalElements = 0;
    /** The internal binding key of this node */
    private BindingKey mKey = null;

    /**
     * Constructor.
     * 
     * @param   scema              The scema object
     * @param   dataContainerNode  the corresponding xml tree
     */
    public Node(WdpDataManager dataMgr, WdpNodeTypeI scema, XMLNode nodeNode, BindingKey parentKey)
    {
      mDataMgr = dataMgr;
      mScema = scema;
      mXmlNode = nodeNode;
      mKey = parentKey.createChildNode(getName());                

      if (T.race("DMGR")) T.race("DMGR", "Node: key = " + mKey);
    }

    /**
     * Initializes the node from XML.
     * 
     * @param nodeNode   the corresponding xml node
     */
    public void setupFromXML(XMLNode nodeNode)
    { 
      // set type
      if ((mScema != null) && (mScema.getType() != null))
      {
        // The node type is written into the DOM so that it travels with the node. Typed nodes are
        // always marked for sending.
        nodeNode.setAttribute(ATTR_type, mScema.getType());
                
        // mark the path to this node
        mDataMgr.find(mKey, null, false, true);
      }
      // create pages and fill elements if necessary
      if (nodeNode.getNumOfChildren() > 0 && 
          (nodeNode.getChildAt(0).getName()).equals("ElementPage"))
      {
        createPage(nodeNode);
      }
      else
      {
        // The array is sized by the child count, which assumes the SAP:index values run from 0 to
        // count - 1.
        mTotalElements = nodeNode.getNumOfChildren();

        if (mTotalElements > 0)
        {
          // create empty array
          mElementArray = new Element[mTotalElements];
                    
          for(int i = 0; i < nodeNode.getNumOfChildren(); i++)
          {  
            XMLNode elementNode = nodeNode.getChildAt(i);
            createElement(elementNode);
          }
        }
      }
    }

    /**
     * Merges node from XML.
     * 
     * @param nodeNode   the corresponding xml node
     */
    public void mergeFromXML(XMLNode nodeNode)
    { 
      // create pages and fill elements if necessary
      if (nodeNode.getNumOfChildren() > 0 && 
          (nodeNode.getChildAt(0).getName()).equals("ElementPage"))
      {
        if (mPage != null)
        {
          for(int i = 0; i < nodeNode.getNumOfChildren(); i++)
          {  
            XMLNode elementPageNode = nodeNode.getChildAt(i);
            for(int j = 0; j < elementPageNode.getNumOfChildren(); j++)
            {  
              XMLNode elementNode = elementPageNode.getChildAt(j);
              // check if element already exists
	      int index = Statics.getXMLNodeIntAttribute(elementNode, kATTR_index);
              Element element = (Element)mPage.getPageObject(index);
              if (element != null)
              {
                mergeXMLAttributes(element.mXmlNode, elementNode);
                element.mergeFromXML(elementNode);
              }
              else
              {
                // create fake element page node for paging api
                XMLNode fakeNode = new XMLNode("ElementPage");
	        fakeNode.setAttribute(ATTR_id, mPage.getId());
                fakeNode.add(elementNode);
		mPage.createSlots(fakeNode);
              }
            }
          }
        }
        else
        {
          createPage(nodeNode);
        }
      }
      else
      {
        for(int i = 0; i < nodeNode.getNumOfChildren(); i++)
        {  
          XMLNode elementNode = nodeNode.getChildAt(i);
	  int index = Statics.getXMLNodeIntAttribute(elementNode, kATTR_index);
	  // Elements can arrive in any order during a merge, so the array grows to index + 1 as needed
	  // and keeps the existing entries. An element at index 5 arriving into a 3-slot array gives a
	  // 6-slot array, and slots 3 and 4 stay null until filled.
	  if (mElementArray == null || index + 1 > mElementArray.length)
	  {
            Element[] oldArray = mElementArray;
            mElementArray = new Element[index + 1];
            // The total follows the array length, not the number of elements received, so gaps
            // count toward numOfElements when the node is not paged.
            mTotalElements = mElementArray.length;
            if (oldArray != null)
            {
              System.arraycopy(oldArray, 0, mElementArray, 0, oldArray.length);
            }
	  }
          Element element = mElementArray[index];
          if (element != null)
          {
            mergeXMLAttributes(element.mXmlNode, elementNode);
            element.mergeFromXML(elementNode);
          }
          else
          {
            createElement(elementNode);
          }
        }
      }
    }

    /**
     * Returns the associated WdpPage if this node is a paged node
     */
    public WdpPage getPage()
    {
      return mPage;
    }
        
    /**
     * Create a page for this node. 
     * 
     * @param node the node corresponds to this page
     */
    private void createPage(XMLNode nodeNode)
    {
      if(nodeNode.getNumOfChildren() > 0)
      {
        // create page from first element page node
        String id = nodeNode.getChildAt(0).getAttribute(ATTR_id);
        mPage = mPageManager.createPage(id, this);
                
        // create slots and element objects out of every page node 
        for(int i = 0; i < nodeNode.getNumOfChildren(); i++)
        {  
          XMLNode elementPageNode = nodeNode.getChildAt(i);
          mPage.createSlots(elementPageNode);
        }
      }
    }

    // implementation of interface WdpPageHandlerI
        
    public BindingKey getNodeKey()
    {
      return mKey;
    }
        
    /**
     * Called from WdpPage if an element is requested from page and its
     * necessary to create it
     */
    public Object createPageObject(XMLNode elementNode)
    {
      Element element = new Element(mDataMgr, mScema, elementNode, getKey());
      // create something with this element
      element.setupFromXML(elementNode);
            
      // A newly created page element takes the node-wide selection mode: 1 means selected and any
      // other nonzero mode means not selected.
      if (getSelectionMode() != 0)
      {
        element.setSelected(getSelectionMode() == 1);
        // Without node selection support each element has to be marked so its own selection flag
        // is sent.
        if (!mUseNodeSelection) element.mark();
      }
            
      return element;
    }

    public void createElement(XMLNode elementNode)
    {
      Element element = new Element(mDataMgr, mScema, elementNode, getKey());
      // The element is stored at its own SAP:index, so an index at or beyond the array size made
      // in setupFromXML throws ArrayIndexOutOfBoundsException.
      mElementArray[element.getIndex()] = element;
      // create something with this element
      element.setupFromXML(elementNode);
    }

    // implementation for interface WdpDmgrNodeI

    public BindingKey getKey()
    {
      return mKey;
    }

    public WdpDataManagerI getDataManager() 
    {
      return mDataMgr;
    }

    public String getName() 
    {
      return mXmlNode.getAttribute(ATTR_name);
    }
        
    public int getLeadSelectionIndex()
    {
      // A missing lead selection counts as 0, and a value that is not an integer throws
      // NumberFormatException.
      return (new Integer(getLeadSelection().trim()).intValue());
    } 

    public String getLeadSelection() 
    {
      // return leadselection
      String retval = "0";
      String leadselection = mXmlNode.getAttribute(ATTR_leadselection);

      if (leadselection != null)
      {
        retval = leadselection;
      }
            
      return retval;
    } 

    public String getMinOccurs() 
    {
      return mScema.getMinOccurs();
    } 
        
    public String getMaxOccurs() 
    {
      return mScema.getMaxOccurs();
    } 
        
    public String getMinSelect() 
    {
      return mScema.getMinSelect();
    } 
        
    public String getMaxSelect() 
    {
      return mScema.getMaxSelect();
    } 

    public String getRecursiveParent() 
    {
      return mScema.getRecursiveName();
    } 

    public XMLNode getXmlNode() 
    {
      return mXmlNode;
    }

    public void setLeadSelectionIndex(int leadSelection)
    {
      // set leadselection
      mXmlNode.setAttribute(ATTR_leadselection, leadSelection);
      mLeadSelectionChanged = true;
    } // setLeadSelection

    public int getSelectionMode() 
    {  
      int retVal = 0;
      String selected = mXmlNode.getAttribute(ATTR_selected);

      if (selected != null)
      {
        retVal = (new Integer(selected)).intValue();
      }
            
      return retVal;
    }
        
    public void setSelectionMode(int selectionMode)
    {
      // set selected
      mXmlNode.setAttribute(ATTR_selected, selectionMode);
            
      // set elements selected if selectionMode demands this
      if(selectionMode != 0)
      {
        boolean selected = selectionMode == 1;
        boolean mark = !mUseNodeSelection;
        Enumeration<Element> elements = getAvailableElements();
                
        while (elements.hasMoreElements())
        {
          Element currElement = elements.nextElement();
          currElement.setSelected(selected);
                    
          if (mark)
          {
            currElement.mark();
          }
        }
                
        if (!mUseNodeSelection && mPage != null)
        {
          // Without node selection support, the page objects not yet loaded are requested so they
          // can be selected and sent as well.
          mPage.requestAllPageObjects();
        }
      }
    }   

    public int numOfElements()
    {
      int retVal = mTotalElements;
            
      // delegate to WdpPage if necessary
      if (mPage != null)
      {
        retVal = mPage.numOfElements();
      }
      return retVal;
    } // numOfElements

    public WdpDmgrElementI getSelectedElement() 
    {
      return getElementAt(getLeadSelectionIndex());
    } // getSelectedElement

    public WdpDmgrElementI getElementAt(int i) 
    {
      Element element = null;
            
      // Array slots are read only within range. A paged node always overrides this with the page
      // result.
      if (mElementArray != null && i < mElementArray.length && i >= 0)
      {
        // initialize theElement with direct array access
        // if element available in array return it
        element = mElementArray[i];
      }
            
      // delegate to WdpPage if necessary
      if (mPage != null)
      {
        element = (Element)mPage.getPageObject(i);
      }
            
      return element;
    } // getElementAt

    public Enumeration<Element> getAvailableElements()
    {
      return new ElementEnumeration(mElementArray, mPage);
    } // getAvailableElements

    // implementation  for interface WdpValueChangeI

    public void mark()
    {
      mMarked = true;
    } // mark

    public boolean isMarked()
    {
      return mMarked;
    }

    /**
     * Check if Node is singleton
     *
     * @return boolean TRUE if node is singleton
     */
    public boolean isSingleton()
    {
      return mScema.isSingleton();
    }

    public XMLNode getMarkedXmlTree()
    {
      // A typed, data-bound node is returned whole, without cloning or picking out marked
      // children, and its mark is not cleared.
      if((mScema != null) && (mScema.getType() != null))
      {
        // omit elements and attributes of data bound nodes
        return mXmlNode;
      }
            
      XMLNode nodeClone = (XMLNode)mXmlNode.clone();
      nodeClone.setAttribute(ATTR_name, mXmlNode.getAttribute(ATTR_name));

      // The node-level selection mode is sent only when node selection is supported. Otherwise
      // each element carries its own selection.
      if (mUseNodeSelection)
      {
        if (getSelectionMode() != 0)
        {
          nodeClone.setAttribute(ATTR_selected, getSelectionMode());
        }
      }
            
      // The lead selection is sent only after it has changed, and the flag is reset once it is
      // sent.
      if(mLeadSelectionChanged)
      {
        nodeClone.setAttribute(ATTR_leadselection,
                               mXmlNode.getAttribute(ATTR_leadselection));
        mLeadSelectionChanged = false;
      }
            
      // for all Elements
      Enumeration<Element> elements = getAvailableElements();
      while (elements.hasMoreElements())
      {
        Element element = elements.nextElement();
        if (element != null && element.isMarked())
        {
          XMLNode elementClone = 
            element.getMarkedXmlTree();
          nodeClone.add(elementClone);
        }
      }
      mMarked = false;
      return nodeClone;
    }
        
    public String toString()
    {
      return "node " + ATTR_name + " " + getName() + " " + 
          ATTR_leadselection + " " + getLeadSelection() + " ";
    }

    public void dump(String indent)
    {
      System.err.println(indent + toString());
      for (int i = 0; i < mElementArray.length; i++)
      {
        Element element = mElementArray[i];
        element.dump(indent + kIndent);
      }
    }
  }
    
  /** Element of a node holding its attributes and child nodes */
  public class Element implements WdpDmgrElementI, WdpValueChangeI
  {
    /** Property: SAP:index*/
    private static final String ATTR_index = "SAP:index";
    /** Property: SAP:selected */
    private static final String ATTR_selected = "SAP:selected";
    /** Property: SAP:final */
    private static final String ATTR_final = "SAP:final";
        
    /** The data manager specific to this data container */
    private WdpDataManager mDataMgr = null;
    /** The node type corresponding to this node */
    private WdpNodeTypeI mScema;
    /** The corresponding xml tree in the dom */
    private XMLNode mXmlNode = null;
    /** All attributes stored in this element */
    private Hashtable<String, Attribute> mAttributeHash = null;
    /** All nodes stored in this element */
    private Hashtable<String, Node> mNodeHash = null;
    /** All nodes stored in this element, in creation order */
    private Vector<Node> mNodeVector = null;
    /** All nodes may be marked by modification **/
    private boolean mMarked = false;
    /** Only changed selection state => no seperate event necessary */
    private boolean mSelectionChanged = false;
    /** The binding key of this element */
    private BindingKey mKey = null;
    /** modifier SAP:final cache */
    private HashSet<String> mFinalSet = null;

    /**
     * Constructor.
     * 
     * @param   nodeNode   the corresponding xml node
     */
    public Element(WdpDataManager dataMgr, WdpNodeTypeI scema, XMLNode elementNode, 
                   BindingKey parentKey)
    {
      mDataMgr = dataMgr;
      mScema = scema;
      mXmlNode = elementNode;
      mAttributeHash = new Hashtable<String, Attribute>();
      mNodeHash = new Hashtable<String, Node>();
      mNodeVector = new Vector<Node>();
      mKey = parentKey.createElement(getIndex());

      if (T.race("DMGR")) T.race("DMGR", "Element key: " + mKey);
    }

    /**
     * Initializes the node from XML.
     * 
     * @param nodeNode   the corresponding xml node
     */
    public void setupFromXML(XMLNode elementNode)
    { 
      // create attributes
      createAttributesFromScema(elementNode);
            
      for(int i = 0; i < elementNode.getNumOfChildren(); i++)
      {  
        XMLNode childNode = elementNode.getChildAt(i);
        createNode(childNode);
      }
    }

    /**
     * Merges element from XML.
     * 
     * @param nodeNode   the corresponding xml node
     */
    public void mergeFromXML(XMLNode elementNode)
    { 
      for(int i = 0; i < elementNode.getNumOfChildren(); i++)
      {  
        XMLNode childNode = elementNode.getChildAt(i);
        Node node = mNodeHash.get(childNode.getAttribute(kATTR_name));
              
        if (node != null)
        {
          // merge the XML trees
          mergeXMLAttributes(node.mXmlNode, childNode);
          node.mergeFromXML(childNode);
        }
        else
        {
          createNode(childNode);
        }
      }
    }

    /**
     * Creates a dom attribute for each attribute scema if not already created.
     */
    private void createAttributesFromScema(XMLNode elementNode)
    {
      // attributes and node are created before (least lead selection)
      Enumeration<WdpAttributeTypeI> enumeration = mScema.getAttributeTypes();

      if (enumeration != null)
      {
        while(enumeration.hasMoreElements())
        {
          WdpAttributeTypeI scema = enumeration.nextElement();
          // Attributes are stored under their original name but read from the DOM under the alias
          // when aliases are active.
          String domName = mUseAttributeAliases ? scema.getAliasName() : 
            scema.getName();
          String originalName = scema.getName();
          Attribute attribute = 
            new Attribute(mDataMgr, scema, domName, originalName, elementNode, getKey());
          mAttributeHash.put(originalName, attribute);

          // possible TODO: check mapping fo recursive complex types!!!
          if (scema.isComplexType())
          {
            createComplexAttributesFromScema(elementNode, scema.getType(), attribute);
          }
        }
      }
    }  

    private void createComplexAttributesFromScema(XMLNode elementNode,
                                                  String complexType,
                                                  Attribute parentAttribute)
    {
      // lookup complexType node in scema tree
      WdpDmgrComplexTypeI complexTypeScema = 
        mDataMgr.findComplexType(complexType);

      if (complexTypeScema != null)
      {
        Enumeration<WdpAttributeTypeI> enumeration = complexTypeScema.getAttributeTypes();

        if (enumeration != null)
        {
          while(enumeration.hasMoreElements())
          {
            WdpAttributeTypeI scema = enumeration.nextElement();
            // The name of a complex sub-attribute joins parent and child with "-". Parent "addr"
            // and child "city" give "addr-city".
            String domName = parentAttribute.getAliasedName() + "-" +
                (mUseAttributeAliases ? scema.getAliasName() : scema.getName());
            String originalName = parentAttribute.getName() + "-" + scema.getName();
            Attribute attribute = new Attribute(mDataMgr, scema, domName, originalName, elementNode, getKey());
            mAttributeHash.put(originalName, attribute);

            if (!scema.isSimpleType() && scema.isComplexType())
            {
              // recursive call
              System.err.println("recursion for: " + scema.getName());
              createComplexAttributesFromScema(elementNode, scema.getType(), attribute);
            }
          }
        }
        // handle base type
        if (complexTypeScema.getBaseType() != null)
        {
          createComplexAttributesFromScema(elementNode,
                                           complexTypeScema.getBaseType(),
                                           parentAttribute);
        }
      }
    }

    /**
     * Creates a Node and it's underlying Elements/Attributes
     * from a given XMLTree node.
     * 
     * @param   nodeNode   the top node node.
     */
    private void createNode(XMLNode nodeNode)
    {    
      WdpNodeTypeI scema = null;
            
      if (mScema != null)
      {
        // find the appropriate WdpNodeTypeI object
        scema = 
          mScema.getNodeType(nodeNode.getAttribute(kATTR_name));
      }
      // create a node object
      Node node = new Node(mDataMgr, scema, nodeNode, getKey());
      mNodeHash.put(node.getName(), node);
      mNodeVector.add(node);

      // setup the node object
      node.setupFromXML(nodeNode);
    }
        
    /**
     * implementation for interface WdpElement 
     * Returns the key for this element
     */
    public BindingKey getKey()
    {
      return mKey;
    } 

    public int getIndex()
    {
      return Statics.getXMLNodeIntAttribute(mXmlNode, ATTR_index);
    } 

    public boolean isSelected()
    {
      boolean retval = false;
      String selected = mXmlNode.getAttribute(ATTR_selected);
      if (selected != null)
      { 
        retval = (new Boolean(selected)).booleanValue();
      }
            
      return retval;
    } 

    public void setSelected(boolean selected)
    {
      // set SAP:selected
      mXmlNode.setAttribute(ATTR_selected, new Boolean(selected).toString());
      mSelectionChanged = true;
    }

    public HashSet<String> getFinalSet()
    {
      if(mFinalSet == null)
      {
        // parse the tagged value string
        String finalSet = mXmlNode.getAttribute(ATTR_final);
        if(finalSet != null)
        {
          mFinalSet = new HashSet<String>();
          // SAP:final holds a list separated by commas or spaces. The result is null when the
          // attribute is absent, and it is parsed only once.
          StringTokenizer tokenizer = new StringTokenizer(finalSet, ", ");
          while(tokenizer.hasMoreTokens())
          {
            String token = tokenizer.nextToken();
            mFinalSet.add(token);
          }
        }
      }

      return mFinalSet;
    }

    public XMLNode getXmlNode() 
    {
      return mXmlNode;
    }

    public int numOfAttributes()
    {
      return mAttributeHash.size();
    } 

    public WdpDmgrAttributeI getAttribute(String attrName, BitSet modifiers)
    {
      WdpDmgrAttributeI retVal = (WdpDmgrAttributeI)mAttributeHash.get(attrName);

      if (modifiers != null && retVal != null)
      {
        // A fresh wrapper is made on every call that has modifiers. A missing attribute stays
        // null.
        retVal = new ModifiedAttribute((Attribute)retVal, modifiers);
      }

      return retVal;
    } // getAttribute

    // keys are of format name!!!
    public Object getAttributeValue(String attrName, BitSet modifiers)
    {
      return getAttributeValue(attrName, null, modifiers);
    } // getAttributeValue (2 args)

    // keys are of format name!!!
    public Object getAttributeValue(String attrName, String refType, BitSet modifiers)
    {
      Object result = null;
      WdpDmgrAttributeI attr = getAttribute(attrName, modifiers);
      if (attr != null)
      {
        result = attr.getValue(refType);
      }
            
      return result;
    } // getAttributeValue (3 args)

    public String getAttributeType(String attrName)
    {
      return mAttributeHash.get(attrName).getType();
    } // getAttributeType

    public int numOfNodes()
    {
      return mNodeHash.size();
    } 

    public Enumeration<Node> getNodes()
    {
      return mNodeHash.elements();
    } 

    public Enumeration<Node> getSortedNodes()
    {
      return mNodeVector.elements();
    } // getSortedNodes
      
    // implementation  for interface WdpValueChangeI

    public void mark()
    {
      mMarked = true;
    }
        
    public boolean isMarked()
    {
      return mMarked;
    }

    public XMLNode getMarkedXmlTree()
    {
      XMLNode elementClone = (XMLNode)mXmlNode.clone();

      // set index
      String index = mXmlNode.getAttribute(ATTR_index);
      if (index != null)
      {
        elementClone.setAttribute(ATTR_index, index);
      }

      if(mSelectionChanged)
      {
        elementClone.setAttribute(ATTR_selected,
                                  mXmlNode.getAttribute(ATTR_selected));
        mSelectionChanged = false;
      }

      // for all Attributes
      Enumeration<Attribute> e = mAttributeHash.elements();
      while (e.hasMoreElements())
      {
        Attribute attr = e.nextElement();
        if (attr.isMarked())
        {
          attr.addMarkedAttributeData(elementClone);
        }
      }
            
      // for all Nodes
      Enumeration<Node> e1 = mNodeHash.elements();
      while (e1.hasMoreElements())
      {
        Node node = e1.nextElement();
        if (node.isMarked())
        {
          XMLNode nodeClone = node.getMarkedXmlTree();
          elementClone.add(nodeClone);
        }
      }
      mMarked = false;
      return elementClone;
    }
        
    public String toString()
    {
      return "element " + ATTR_index + " " + getIndex() + " " + 
          ATTR_selected + " " + isSelected(); 
    }

    public void dump(String indent)
    {
      System.err.println(indent + toString());
      Enumeration<Attribute> e = mAttributeHash.elements();

      while (e.hasMoreElements())
      {
        Attribute attribute = e.nextElement();
        attribute.dump(indent + kIndent);
      }
      Enumeration<Node> e1 = mNodeHash.elements();
      while (e1.hasMoreElements())
      {
        Node node = e1.nextElement();
        node.dump(indent + kIndent);
      }
    }

    // access method for WdpList...
    public WdpDataManagerI getDataManager() 
    {
      return mDataMgr;
    }
  }
    
  /** Container to store attribute data of an element */
  public class Attribute implements WdpDmgrAttributeI, WdpValueChangeI
  {
    /** Property: name*/
    protected static final String ATTR_name = "name";
    /** Property: type*/
    protected static final String ATTR_type = "type";

    /** Conversion name constant for HashMap*/
    protected static final String CONV_string = "java.lang.String";
    /** Conversion name constant for HashMap*/
    protected static final String CONV_object = "java.lang.Object";

    /** default type string*/
    protected static final String kDefaultBaseType = "string";

    /** The data manager specific to this data container */
    protected WdpDataManager mDataMgr = null;
    /** The associated WdpAttributeTypeI to this attribute */
    protected WdpAttributeTypeI mScema = null;
    /** The aliased name of this attribute */
    protected String mAttrAliasedName = null;
    /** The original name of this attribute */
    protected String mAttrOriginalName = null;
    /** The corresponding xml tree in the dom */
    protected XMLNode mXmlNode = null;
    /** All nodes may be marked by modification **/
    protected boolean mMarked = false;
    /** The unique key of this attribute */
    protected BindingKey mKey = null;
    /** flag to overwrite the GUI value if the BE returns an invalid value */ 
    protected boolean mInvalid = false;

    /**
     * Constructor.
     * 
     * @param   scema       The scema object to this attribute
     * @param   elementNode The corresponding xml element node
     */
    public Attribute(WdpDataManager dataMgr, WdpAttributeTypeI scema, 
                     String attrName, String convertedName, XMLNode elementNode, BindingKey parentKey)
    {
      mDataMgr = dataMgr;
      mScema = scema;

      mAttrAliasedName = attrName;
      mAttrOriginalName = convertedName;

      mXmlNode = elementNode;
      mKey = parentKey.createAttribute(getName());
      if (T.race("DMGR")) T.race("DMGR", "   Attribute: Key = " + mKey);
    }

    // implementation for interface WdpDmgrAttributeI
        
    /**
     * returns the key of this attribute
     */
    public BindingKey getKey()
    {
      return mKey;
    }

    public WdpDataManagerI getDataManager()
    {
      return mDataMgr;
    }

    public String getAliasedName()
    {
      return mAttrAliasedName;
    }

        
    public String getName() 
    {
      return mAttrOriginalName;
    }

    public String getType() 
    {
      return (mScema != null) ? mScema.getType() : null;
    }

    public String getTag()
    {
      return (mScema != null) ? mScema.getTaggedValue() : null;
    }

    public boolean isReadOnly()
    {
      boolean retVal = false;
            
      if (mScema != null)
      {    
        return mScema.isReadOnly();
      }
      return retVal;
    }

    public String getBaseType()
    {  
      String baseType = null;
      
      // the type defined by the scema of this attribute
      String type = getType();
        
      // now resolve the type of this attribute to a basic type
      // these might be found on varios levels in the scema
      // object hierachy
      if (type == null)
      {
        baseType = kDefaultBaseType;
      }
      else
      {
        // if there is a corresponding simpletype get its basetype
        WdpDmgrSimpleTypeI simpleType = mDataMgr.findSimpleType(type);
                
        if (simpleType != null)
        {
          baseType = simpleType.getBase();
        }
        // else the attribute is a complex type that has no
        // real implementation in the SOM
        else if (mDataMgr.findComplexType(type) != null)
        {
          baseType = kDefaultBaseType;
        }
        else
        {
          // if there are no more levels, the type of the attribute
          // is the base type
          baseType = type;
        }
      }
      return baseType;
    }

    /**
     * Retrieves the value of this attribute. Because the stored value in the
     * DOM is a String object, any type different to this must be created from
     * String. To convert values conversion methods exists in this class.
     * 
     * @param refType The desired return type
     * @return The value of the attribute with the appropriate type
     */
    public Object getValue(String refType)
    {
      // retriev string value from dom
      String domName = mUseAttributeAliases ? getAliasedName() : getName();
      String value = mXmlNode.getAttribute(domName);
                
      // The schema default is used only when the DOM has no value and the server supports
      // defaults.
      if (value == null && mUseAttributeDefaults)
      {
        value = mScema.getDefaultValue();
      }

      // convert string to type defined by refType
      return convertValue(value, refType);
    }

    public void setValue(String value)
    {
      String domName = mUseAttributeAliases ? getAliasedName() : getName();
      mXmlNode.setAttribute(domName, value);
    }

    public XMLNode getXmlNode() 
    {
      return null;
    }

    // overwrite the GUI value if invalid
    public void setInvalid(boolean isInvalid)
    {
      mInvalid = isInvalid;
    }
            
    public boolean isInvalid()
    {
      return mInvalid;
    }

    // implementation  for interface WdpValueChangeI

    public void mark()
    {
      mMarked = true;
    }

    public boolean isMarked()
    {
      return mMarked;
    }

    public void addMarkedAttributeData(XMLNode elementClone)
    {
      String domName = mUseAttributeAliases ? getAliasedName() : getName();
      elementClone.setAttribute(domName, mXmlNode.getAttribute(domName));
      mMarked = false;
    }
        
    public String toString()
    {
      return "attribute " + ATTR_name + " " + getName() + " " + 
          ATTR_type + " " + getType() + " value: " + getValue(null);
    }

    public void dump(String indent)
    {
      System.err.println(indent + toString());
    }

    /**
     * Helper method to convert all supported types from string to desired type
     * 
     * @param xmlValue  The string value from dom tree
     * @param refType   The conversion type specified in the dataBinding
     * @return Object   The converted Object
     */
    private Object convertValue(String xmlValue, String refType)
    {
      if (xmlValue == null)
      {
        return null;
      }
            
      try
      {
        // try conversion to java types
        // if reftype == null or string dont change xmlValue
        if (refType == null || refType.equals(CONV_string) || refType.equals(CONV_object))
        {
          // sendValue remains a string
          return xmlValue;
        }
                    
        else if ("java.lang.Integer".equals(refType))
        {
          // create an integer
          Integer retVal = null;
          // do we have to normalize the xmlValue ?
          xmlValue = xmlValue.replaceAll("[^0-9-]", "");
          try
          {
            
            retVal = Integer.valueOf(xmlValue);
          }
          catch (NumberFormatException nfe)
          {
            retVal = new Integer(0);
          }
          return retVal;
        }
        else if ("java.lang.Boolean".equals(refType))
        {
          // Only "false" (in any case), a single space or an empty string give FALSE. Every other
          // text, such as "no", gives TRUE.
          return 
	    !xmlValue.toLowerCase().equals("true") &&
		(xmlValue.toLowerCase().equals("false") || xmlValue.equals(" ") || xmlValue.length() == 0) ? Boolean.FALSE : Boolean.TRUE;
        }
        // add parser for double and float values
        else if ("java.lang.Double".equals(refType))
        {
          try
          {
            // The default-locale NumberFormat is used, so the decimal separator depends on the
            // platform locale.
            return new Double(mNumberFormatter.parse(xmlValue).doubleValue());  
          }
          catch(ParseException pe)
          {
            throw new NumberFormatException("WdpDataManager.convertValue() can't parse double " +
                                            "value: " + xmlValue);  
          }
        }
        else if ("java.lang.Float".equals(refType))
        {
          try
          {
            return new Float(mNumberFormatter.parse(xmlValue).floatValue());  
          }
          catch(ParseException pe)
          {
            throw new NumberFormatException("WdpDataManager.convertValue() can't parse float " +
                                            "value: " + xmlValue);  
          }
        }
        // support dates
        else if (refType.equals("com.sap.platin.wdp.datatypes.STDate"))
        {
          return (STDate.valueOf(xmlValue, getDateFormat()));
        }
        else
        {
          // throws ClassNotFoundException
          Class<?> c = Class.forName(refType);
                    
          // String.class could be added here for special handling
          Method m = c.getMethod("valueOf", new Class[] { String.class });
                    
          // throws IllegalAccessException,InvocationTargetException
          return m.invoke(null, new Object[] { xmlValue });
        }
      }
      catch (SecurityException se)
      {
        T.raceError("WdpDataManager.convertValue() exception occured: " + se);
        se.printStackTrace();
      }
      catch (IllegalArgumentException iae)
      {
        T.raceError("WdpDataManager.convertValue() exception occured: " + iae);
        iae.printStackTrace();
      }
      catch (ClassNotFoundException cnfe)
      {
        T.raceError("WdpDataManager.convertValue() exception occured: " + cnfe);
        cnfe.printStackTrace();
      }
      catch (NoSuchMethodException nsme)
      {
        T.raceError("WdpDataManager.convertValue() exception occured: " + nsme);
        nsme.printStackTrace();
      }
      catch (IllegalAccessException iae)
      {
        T.raceError("WdpDataManager.convertValue() exception occured: " + iae);
        iae.printStackTrace();
      }
      catch (InvocationTargetException ite)
      {
        T.raceError("WdpDataManager.convertValue() exception occured: " + ite.getTargetException());
        ite.getTargetException().printStackTrace();
      }
      return null;
    }

    private String getDateFormat()
    {
      WdpDmgrSimpleTypeI type =
        mDataMgr.findSimpleType(getType());

      String format = null;

      if (type != null)
      {
        format = type.getFormat();
      }

      if (format == null)
      {
        // The session date format is used when the simple type defines no format.
        format = mSession.getDateFormat();
      }

      return format;
    }
  }

  public class ModifiedAttribute implements WdpDmgrAttributeI
  {
    private Attribute mOrigAttribute = null;
    private BitSet mModifier = null;

    public ModifiedAttribute(Attribute origAttribute, BitSet modifier)
    {
      if (T.race("DMGR")) T.race("DMGR", "   ModifiedAttribute: Key = " + 
                                 origAttribute.mKey);
            
      mOrigAttribute = origAttribute;
      mModifier = modifier;
    } // ModifiedAttribute
        
    public String getBaseType()
    {
      return(mOrigAttribute.getBaseType());
    }

    public WdpDataManagerI getDataManager()
    {
      return(mOrigAttribute.getDataManager());
    }

    public BindingKey getKey()
    {
      return (mOrigAttribute.getKey());
    }

    public String getName()
    {
      return(mOrigAttribute.getName());
    }

    public String getTag()
    {
      return(mOrigAttribute.getTag());
    }

    public String getType()
    {
      return(mOrigAttribute.getType());
    }

    public Object getValue(String refType)
    {
      Object retVal = mOrigAttribute.getValue(refType);

      // Bit 0 is negation. Booleans are flipped, and Visibility maps 0, 1 and 3 to VISIBLE and 2
      // and 4 to NONE.
      if (mModifier.get(0))
      { 
        // negation
        if ("java.lang.Boolean".equals(refType))
        {
          // swap true/false
          Boolean currBoolValue = (Boolean)mOrigAttribute.getValue(Boolean.class.getName());
          Object newBoolValue = new Boolean(!currBoolValue.booleanValue());          
          retVal = mOrigAttribute.convertValue(newBoolValue.toString(), refType);
        }

        if ("com.sap.platin.wdp.api.Core.Visibility".equals(refType))
        {
          // swap visible/none
          Visibility currVisibility = (Visibility)mOrigAttribute.getValue(Visibility.class.getName());
          switch(currVisibility.intValue())
          {
            case Visibility.BLANK_VALUE:
            case Visibility.NONE_VALUE:
            case Visibility.NOTYET_VALUE:
              retVal = Visibility.VISIBLE;
              break;
            case Visibility.VISIBLE_VALUE:
            case Visibility.ALWAYS_VALUE:
              retVal = Visibility.NONE;
              break;
          } 
        } 
      }

      // modifier final: ignore modified value, its read only
      return (retVal);
    }

    public void setValue(String value)
    {
      // Bit 1 is the final modifier, and writes through it are refused.
      if (mModifier.get(1))
      {
        T.raceError("ModifiedAttribute.setValue() not allowed for modifier :FINAL. " +
                    mOrigAttribute.mKey);
        return;
      }
            
      mOrigAttribute.setValue(value);
    } // setValue
        
    public boolean isInvalid()
    {
      return (mOrigAttribute.isInvalid());
    }

    public void mark()
    {
      mOrigAttribute.mark();
    }

    public boolean isMarked()
    {
      return (mOrigAttribute.isMarked());
    }

    public boolean isReadOnly()
    {
      return (mOrigAttribute.isReadOnly());
    }

    public void setInvalid(boolean isInvalid)
    {
      mOrigAttribute.setInvalid(isInvalid);
    }
  }

  public class ViewStateChangedObject
  {
    private WdpComponent mSource = null;
    private String mProperty = null;
    private String mValue = null;
        
    public ViewStateChangedObject(WdpComponent source, String property, Object value)
    {
      mSource = source;
      mProperty = property;
      // The value is stored as text; a null value throws NullPointerException here.
      mValue = value.toString();
    }

    public WdpViewStateChangedEvent getViewStateChangedEvent()
    {
      return new WdpViewStateChangedEvent(1, mSource, 
                                          mSource.getXMLType(), mSource.getViewId(), mSource.getUIElementId(),
                                          mProperty, mValue);
    }

    public int hashCode()
    {
      // The hash uses the same key as equals, so both ignore the value and the source instance.
      String thisKey = mSource.getViewId() + "." + 
          mSource.getUIElementId() + ":" + mProperty;
      return thisKey.hashCode();
    }

    public boolean equals(Object obj)
    {
      if (obj != null && obj instanceof ViewStateChangedObject)
      {
        ViewStateChangedObject that = (ViewStateChangedObject)obj;

        String thisKey = mSource.getViewId() + "." + 
            mSource.getUIElementId() + ":" + mProperty;
        String thatKey = that.mSource.getViewId() + "." + 
            that.mSource.getUIElementId() + ":" + that.mProperty;

        return thisKey.equals(thatKey);
      }
      return false;
    }
  }

  // helper class for BindingKey analyzer (active while the DMGRANALYZE trace is on)
  private class BindingKeyAnalyzer implements GuiLockListener
  {
    public void guiLocked()
    {
      System.err.println("ANALYZER: --> GUI LOCKED <--");
    }

    public void guiUnlocked()
    {
      System.err.println("ANALYZER: --> GUI UNLOCKED <--");

      int overallAccess = 0;

      for(Iterator<BindingKeyAnalyze> i = mCache.values().iterator(); i.hasNext();)
      {
        BindingKeyAnalyze currKey = i.next();
        overallAccess += currKey.mCounter;

        System.err.println("Key: " + currKey.mKey.dumpFullKey() +
                           ", accessed: [" + currKey.mCounter + "]");
      }

      System.err.println("---> OVERALL ACCESS: " + overallAccess);
    }
  }

  // helper class for BindingKey analyzer
  private class BindingKeyAnalyze
  {
    private BindingKey mKey = null;
    private int mCounter = 0;

    public BindingKeyAnalyze(BindingKey key)
    {
      mKey = key;
      mCounter = 1;
    }

    public void incCounter()
    {
      mCounter++;
    }
  }

  // the binding key cache
  private HashMap<String, BindingKeyAnalyze> mCache = null;

  // Binding key analyzer
  private void initializeBindingKeyAnalyzer()
  {
    mCache = new HashMap<String, BindingKeyAnalyze>();

    // create a GUI Lock listener for this session
    mSession.addGuiLockListener(new BindingKeyAnalyzer(), false);
  }

  // when a binding key is analyzed, store all data in
  // MapCache
  private void analyzeBindingKey(BindingKey key, Object value)
  {
    if (mCache == null)
    {
      initializeBindingKeyAnalyzer();
    }

    if (!checkBindingKey(key))
    {
      // add new element to cache
      mCache.put(key.dumpFullKey(), new BindingKeyAnalyze(key));
    }
  }

  // check if key is already in cache
  // if so increment access counter
  private boolean checkBindingKey(BindingKey key)
  {
    boolean retVal = false;

    BindingKeyAnalyze keyAnalyzer = mCache.get(key.dumpFullKey());

    if (keyAnalyzer != null)
    {
      keyAnalyzer.incCounter();
      retVal = true;
    }
    return retVal;
  }

  // clear old cache
  private void clearBindingKeyCache()
  {
    System.err.println("--> CLEAR BINDING KEY ANALYZER <---");

    if (mCache != null)
    {
      mCache.clear();
    }
  }
    
  /**
   * Recursive method, which merges two DOM trees. The original tree is modified and
   * returned. If the other tree contains new data, which aren't in the original one
   * yet, it will be copied entirely.
   * 
   * @param origTree  The entry point, takes the merged data in the end.
   * @param newTree   The leaf of the copied one.
   * @return The modified original tree.
   */
  public static XMLNode mergeXMLTrees(XMLNode origTree, XMLNode newTree)
  {
    // enumerate over all data children
    Enumeration<XMLNode> childs = newTree.getChildren();

    while(childs.hasMoreElements())
    {
      XMLNode currNewNode = childs.nextElement();

      // find the same child for the current node in the other tree
      XMLNode currOrigNode = findNodeChildByName(origTree, currNewNode.getAttribute(kATTR_name));

      // if there is such data in the origTree copy all attributes and go for the children
      if (currOrigNode != null)
      {
        mergeXMLAttributes(currOrigNode, currNewNode);

        // recursive step
        mergeXMLTrees(currOrigNode, currNewNode);
      }
      else
      {
        // there is no such data in the current tree, copy node to the tree
        origTree.add(currNewNode);
      }
    }
    return origTree;
  }

  /**
   * Merges all attributes of the new node to the old one. All attribute in the old one
   * with the same name will be overwritten.
   * 
   * @param origNode  The old node.
   * @param newNode   The new node.
   */
  private static void mergeXMLAttributes(XMLNode origNode, XMLNode newNode)
  {
    Enumeration<String> attrEnum = newNode.getAttributes();

    while(attrEnum.hasMoreElements())
    {
      String attrName = attrEnum.nextElement();
      origNode.setAttribute(attrName, newNode.getAttribute(attrName));
    }
  }

  /**
   * Lookup a node by given name in the direct children of the given node.
   * 
   * @param   node      The base node, whose children have to be checked.
   * @param   nodeName  The name of the desired node.
   * @return The desired node.
   */
  public static XMLNode findNodeChildByName(XMLNode node, String nodeName)
  {
    XMLNode retVal = null;
            
    for (int i = 0; i < node.getNumOfChildren() && retVal == null; i++)
    {
      XMLNode curNode = node.getChildAt(i);
            
      // Every child must have a name attribute, or the comparison throws NullPointerException.
      if (curNode.getAttribute(kATTR_name).equals(nodeName))
      {  
        retVal = curNode;
      }
    }
    return retVal;
  }

  // implementation of ElementEnumation
  public class ElementEnumeration implements Enumeration
  {
    // enumeration can be created for node intern array or
    // for WdpPage object
    // only one of variable can be set if active
    Element[] mElementArray = null;
    int mElementCounter = 0;
    Enumeration mPageEnumeration = null;

    public ElementEnumeration(Element[] elementArray, WdpPage page)
    {
      mElementArray = elementArray;

      if (page != null)
      {
        mPageEnumeration = page.getAvailableElements();
      }
    }

    public boolean hasMoreElements()
    {
      boolean retVal = false;

      // handle each enumeration separately
      if (mElementArray != null)
      {
        // slots a merge left empty are skipped
        while (mElementCounter < mElementArray.length && mElementArray[mElementCounter] == null)
        {
          mElementCounter++;
        }
        if (mElementCounter < mElementArray.length)
        {
          retVal = true;
        }
      }
      else if (mPageEnumeration != null)
      {
        retVal = mPageEnumeration.hasMoreElements();
      }          
      return retVal;
    }

    public Object nextElement()
    {
      Object retVal = null;

      // handle each enumeration separately
      if (mElementArray != null)
      {
        retVal = mElementArray[mElementCounter++];
      }
      else
      {
        retVal = mPageEnumeration.nextElement();
      } 
      return retVal;
    }
  }

    private final class NotifyComponentRunnable implements Runnable {
	private WindowRootI mRoot;
	private WdpValueChangedListenerI mListener;

	public NotifyComponentRunnable(WindowRootI root, WdpValueChangedListenerI currentListener) {
	    mRoot = root;
	    mListener = currentListener;
     	}

	public void run() {
	    mListener.setupComponent(null);

	    // validate the window of the listener
	    mRoot = mListener.getWindowRoot();
            if (mRoot != null)
            {
              mRoot.validate();
            }
            else
            {
              T.raceError("WdpDataManager.notifyValueChangeListener() can't validate window because its null.");
            }
        }
    }
}
