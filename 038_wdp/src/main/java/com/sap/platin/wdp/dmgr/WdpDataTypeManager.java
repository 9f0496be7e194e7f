package com.sap.platin.wdp.dmgr;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.mgr.WdpCacheManager;
import com.sap.platin.wdp.session.WdpSession;
import com.sap.platin.wdp.util.Statics;
import com.sap.platin.wdp.util.WdpSupportBits;
import com.sap.xml.XMLNode;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Responsible for managing all datatypes, ie. simple types, complex type and container types.
 */
public class WdpDataTypeManager {

  // XML Constants
  private static final String kNODE_node = "Node";
  
  private static final String kATTR_base = "base";
  private static final String kATTR_name = "name";
  private static final String kATTR_text = "text";
  private static final String kATTR_value = "value";
  private static final String kATTR_vtext = "vtext";
  private static final String kATTR_type = "type";
  private static final String kATTR_default = "default";
  private static final String kATTR_tag = "tag";
  private static final String kATTR_format = "format";
  private static final String kATTR_dynamic = "dynamic";
  private static final String kATTR_minOccurs = "minOccures";
  private static final String kATTR_maxOccurs = "maxOccures";
  private static final String kATTR_minSelect = "minSelect";
  private static final String kATTR_maxSelect = "maxSelect";
  private static final String kATTR_singleton = "singleton";
  private static final String kATTR_recursiveParent = "recursiveParent";
  private static final String kATTR_length = "length";
  private static final String kATTR_minLength = "minLength";
  private static final String kATTR_maxLength = "maxLength";
  private static final String kATTR_readOnly = "readOnly";
  private static final String kATTR_ref = "ref";
  private static final String kATTR_refType = "refType";
  private static final String kATTR_alias = "alias";
  private static final String kTYPE_Container = "Container";
  private static final String kTYPE_Node = "Node";
  private static final String kTYPE_Attribute = "Attribute";
  private static final String kATTR_cacheId = "cacheId";

  // Defaults 
  private static final String kMinOccuresDefault = "1";
  private static final String kMaxOccuresDefault = "1";
  private static final String kMinSelectDefault = "1";
  private static final String kMaxSelectDefault = "1";
  public static String kDefaultBuiltInType = "string";

  // Member variables
  private SimpleTypeHash mSimpleTypeHash = null;
  private ComplexTypeHash mComplexTypeHash = null;
  private Hashtable<String, ContainerType> mContainerTypeHash	= null;
  private WdpSession mSession	= null;
  private HashMap<String, WdpDmgrSimpleTypeI> mSimpleTypeLoadList = null;

  /**
   * Constructor
   * @param session session containing the data manager
   */
  public WdpDataTypeManager(WdpSession session) {
    if (T.race("DTYPE")) {
      T.race("DTYPE","new WdpDataTypeManager()");
    }
    mSession = session;
    mSimpleTypeHash = new SimpleTypeHash();
    mComplexTypeHash = new ComplexTypeHash();
    mContainerTypeHash = new Hashtable<String, ContainerType>();
    mSimpleTypeLoadList = new HashMap<String, WdpDmgrSimpleTypeI>();
  }

  /**
   * Cleans up the object (removes references etc.)
   */
  public void cleanUp() {
    // Just the caches. We never remove builtin types.
    mSimpleTypeHash.clear();
    mComplexTypeHash.clear();
    mContainerTypeHash.clear();
    mSimpleTypeLoadList.clear();

    mSession = null;
  }
  
  /**
   *  Returns the simple type with the given name or if the typename is null the type string.
   *  @param typeName Name of the type to return, may be null.
   *  @return The SimpleType object or null
   */
  public WdpDmgrSimpleTypeI getSimpleType(String typeName) {
    // A null name falls back to the default built-in type, so a null request still finds "string".
    if (typeName == null) {
      typeName = kDefaultBuiltInType;
    }
    return mSimpleTypeHash.get(typeName);
  }

  /**
   *  Returns the complex type with the given name
   *  @param typeName Name of the type to return, can NOT be null 
   *  @return The ComplexType object or null
   */
  public WdpDmgrComplexTypeI getComplexType(String typeName) {
    if (typeName == null) {
      return null;
    }
    return mComplexTypeHash.get(typeName);
  }

  /**
   *  Returns the container type with the given name
   *  @param typeName Name of the type to return
   *  @return The ContainerType object or null
   */
  public WdpContainerTypeI getContainerType(String typeName) {
    return mContainerTypeHash.get(typeName);
  }

  /**
   * Creates the simple types from the XML tree with root
   * node dataTypesRootNode
   *  @param dataTypesRootNode XMLNode root of the XML subtree containing the data types.
   */
  public void setupFromXML_SimpleType(XMLNode dataTypesRootNode) {  
    boolean simpleTypesSetRemove = WdpSupportBits.isSupportBitSet(mSession.getServerSupportBits(), WdpSupportBits.kSetRemoveSimpleType);
    if (T.race("DTYPE")) {
      T.race("DTYPE", "==================================================================================================================");
      T.race("DTYPE", "WdpDataTypeManager.setupFromXML_SimpleType(). Simple types processing. Support \"SetAndRemove\" supportbit: "+simpleTypesSetRemove);
      T.race("DTYPE", "==================================================================================================================");
    }

    // No set/remove support: only the first <SET> child is processed.
    if (!simpleTypesSetRemove  && dataTypesRootNode.getNumOfChildren() > 0) {

      XMLNode setRemoveRootNode = dataTypesRootNode.getChildAt(0);
      int domManipulationMode = Statics.computeDomManipulationMode(setRemoveRootNode.getName());
      if (domManipulationMode == 1) {
        if (T.race("DTYPE")) {
          T.race("DTYPE", "<SET> Simpletype");
        }
        loopSimpleType(setRemoveRootNode, null);
      } else if (domManipulationMode == 2) {
          // currently no support for removing
      } else {
        T.raceError("WdpDataTypeManager.setupFromXML_SimpleType() not supported DOM manipulation mode detected: " + setRemoveRootNode.getName());
      }
    } else { // Support for Set AND Remove
      for (int i=0; i<dataTypesRootNode.getNumOfChildren(); i++) {

        XMLNode domRootNode = dataTypesRootNode.getChildAt(i);
        int domManipulationMode = Statics.computeDomManipulationMode(domRootNode.getName());

        if (domManipulationMode == 1) {
          if (T.race("DTYPE")) {
            T.race("DTYPE", "<SET> Simpletype");
          }
          // A SET without a name attribute replaces all custom simple types: the table is cleared
          // before the children are added.
          String replaceName = domRootNode.getAttribute(kATTR_name);
          if (replaceName == null) {
            if (T.race("DTYPE")) {
              T.race("DTYPE", "   ---> Clear SimpleType hashtable!!! <---");
            }
            mSimpleTypeHash.clear();
          }
          loopSimpleType(domRootNode, replaceName);
        } else if (domManipulationMode == 2) {
          if (T.race("DTYPE")) {
            T.race("DTYPE", "<REMOVE> Simpletype");
          }
          String replaceName = domRootNode.getAttribute(kATTR_name);
          if (replaceName == null) {
            if (T.race("DTYPE")) {
              T.race("DTYPE", "   ---> Clear SimpleType hashtable!!! <---");
            }
            mSimpleTypeHash.clear();
            
          } else {
            Object retVal = mSimpleTypeHash.remove(replaceName);
            if (T.race("DTYPE")) {
              if (retVal == null) {
                T.race("DTYPE", "   didn't find SimpleType with name: "+replaceName+", call ignored.");
              } else {
                T.race("DTYPE", "   sucessfully removed SimpleType with name: "+replaceName);
              }
            }
          }
        } else {
          T.raceError("WdpDataTypeManager.setupFromXML_SimpleType() not supported DOM manipulation mode detected: " + dataTypesRootNode.getName());
        }
      }
    }

    // Load all simple types (if neccesary).
    if (mSimpleTypeLoadList.size() > 0) {
      WdpCacheManager.getCacheManager().loadSimpleTypes(mSimpleTypeLoadList, mSession.getSessionUrl(), mSession.getConnectionRoot().getConnectionContext(), mSession.getSecToken());
    }
  }

  /**
   *  Loop through all the simple type nodes and create types.
   *  @param setRootNode Root node for simple type <SET> XML
   */  
  private void loopSimpleType(XMLNode setRootNode, String simpleTypeName) {
    for (int i=0; i<setRootNode.getNumOfChildren(); i++) {
      XMLNode simpleTypeNode = setRootNode.getChildAt(i);
      // This name check runs only when tracing is on; otherwise a child whose name differs from
      // the SET name is stored under its own name without complaint.
      if (T.race("DTYPE") && (simpleTypeName != null)) { // only here to check if simple type names match. For debugging
        if (!simpleTypeNode.getAttribute(kATTR_name).equals(simpleTypeName)) {
          T.raceError("WdpDataTypeManager.loopSimpleType() simple type name: "+simpleTypeName+" does NOT match:"+simpleTypeNode.getAttribute(kATTR_name));
        }
      }
      // Built-in type and alignment stay null and 0 for XML types, so getName and getBase come
      // from the node.
      SimpleType simpleType = new SimpleType(simpleTypeNode, null, 0);
      Object retVal = mSimpleTypeHash.put(simpleType.getName(), simpleType);
      if (T.race("DTYPE")) {
        if (retVal != null) {
          T.race("DTYPE", "   replace SimpleType with name: "+simpleTypeNode.getAttribute(kATTR_name));
        } else {
          T.race("DTYPE", "   add SimpleType with name: "+simpleTypeNode.getAttribute(kATTR_name));
        }
      }
    }
  }

  /**
   * Creates the complex types from the XML tree with root node dataTypesRootNode
   *  @param dataTypesRootNode XMLNode root of the XML subtree containing the data types.
   */
  public void setupFromXML_ComplexType(XMLNode dataTypesRootNode) {
    // Complex types are processed only when support bit 16 is set; otherwise the whole subtree is
    // ignored apart from an error trace.
    boolean complexTypes = WdpSupportBits.isSupportBitSet(mSession.getServerSupportBits(), WdpSupportBits.kComplexTypes);

    if (T.race("DTYPE")) {
      T.race("DTYPE", "==================================================================================================================");
      T.race("DTYPE", "WdpDataTypeManager.setupFromXML_ComplexType(). Support \"ComplexTypes\" supportbit: "+complexTypes);
      T.race("DTYPE", "==================================================================================================================");
    }

    if (complexTypes) {
      for (int i=0; i<dataTypesRootNode.getNumOfChildren(); i++) {
        XMLNode domRootNode = dataTypesRootNode.getChildAt(i);
        int domManipulationMode = Statics.computeDomManipulationMode(domRootNode.getName());
        if (domManipulationMode == 1) {
          if (T.race("DTYPE")) {
            T.race("DTYPE", "<SET> Complextype");
          }
          String replaceName = domRootNode.getAttribute(kATTR_name);
          if (replaceName == null) {
            if (T.race("DTYPE")) {
              T.race("DTYPE", "   ---> Clear ComplexType hashtable!!! <---");
            }
            mComplexTypeHash.clear();
          }
          loopComplexType(domRootNode, replaceName);
        } else if (domManipulationMode == 2) {
          if (T.race("DTYPE")) {
            T.race("DTYPE", "<REMOVE> Complextype");
          }
          String replaceName = domRootNode.getAttribute(kATTR_name);
          if (replaceName == null) {
            if (T.race("DTYPE")) {
              T.race("DTYPE", "   ---> Clear ComplexType hashtable!!! <---");
            }
            mComplexTypeHash.clear();
          } else {
            Object retVal = mComplexTypeHash.remove(replaceName);
            if (T.race("DTYPE")) {
              if (retVal == null) {
                T.race("DTYPE", "   didn't find ComplexType with name: "+replaceName+", call ignored.");
              } else {
                T.race("DTYPE", "   sucessfully removed ComplexType with name: "+replaceName);
              }
            }
          }
        } else {
          T.raceError("WdpDataTypeManager.setupFromXML_SimpleType() not supported DOM manipulation mode detected: " + dataTypesRootNode.getName());
        }
      }
    } else {
      T.raceError("WdpDataTypeManager.setupFromXML_ComplexType() supportbit \"ComplexType\" is NOT set but we got one from the server");
    }
  }

  /**
   *  Loop through all the complex type nodes and create types.
   *  @param setRootNode Root node for complex type <SET> XML
   */  
  private void loopComplexType(XMLNode setRootNode, String complexTypeName) {
    for (int i=0; i<setRootNode.getNumOfChildren(); i++) {
      XMLNode complexTypeNode = setRootNode.getChildAt(i);

      if (T.race("DTYPE") && (complexTypeName != null)) { // only here to check if complex type names match. For debugging
        if (!complexTypeNode.getAttribute(kATTR_name).equals(complexTypeName)) {
          T.raceError("WdpDataTypeManager.loopComplexType() complex type name: "+complexTypeName+" does NOT match:"+complexTypeNode.getAttribute(kATTR_name));
        }
      }

      ComplexType complexType = new ComplexType(complexTypeNode);
      Object retVal = mComplexTypeHash.put(complexType.getName(), complexType);
      if (T.race("DTYPE")) {
        if (retVal != null) {
          T.race("DTYPE", "   replace ComplexType with name: "+complexTypeNode.getAttribute(kATTR_name));
        } else {
          T.race("DTYPE", "   add ComplexType with name: "+complexTypeNode.getAttribute(kATTR_name));
        }
      }
    }
  }

  /**
   * Creates the container types from the XML tree with root node dataTypesRootNode
   *  @param dataTypesRootNode XMLNode root of the XML subtree containing the data types.
   */
  public void setupFromXML_ContainerType(XMLNode dataTypesRootNode) {

    // Bit 7 selects delta handling; without it the first child must be a SET and replaces the
    // whole container cache.
    boolean containerTypesSetRemove = WdpSupportBits.isSupportBitSet(mSession.getServerSupportBits(), WdpSupportBits.kDeltaContainerTypeObjects);
    if (T.race("DTYPE")) {
      T.race("DTYPE", "===============================================================================================================================");
      T.race("DTYPE", "WdpDataTypeManager.setupFromXML_ContainerType(). Container types processing. Support \"DeltaContainerTypes\" supportbit: "+containerTypesSetRemove);
      T.race("DTYPE", "===============================================================================================================================");
    }

    // No delta support: replace the whole ContainerType cache.
    if (!containerTypesSetRemove  && dataTypesRootNode.getNumOfChildren() > 0) {
      XMLNode setRootNode = dataTypesRootNode.getChildAt(0);
      int domManipulationMode = Statics.computeDomManipulationMode(setRootNode.getName());

      if (domManipulationMode == 1) {
        if (T.race("DTYPE")) {
          T.race("DTYPE", "   ---> Clear ContainerType hashtable!!! <---");
        }
        mContainerTypeHash.clear();
        loopContainerType(setRootNode);
      } else {
        T.raceError("WdpDataTypeManager.setupFromXML_ContainerType() not supported DOM manipulation mode detected: " + dataTypesRootNode.getName());
      }
    } else {  // Support for Set AND Remove

      // loop through all the children that represent entries to add, modify or remove from the container type cache.
      for (int i=0; i<dataTypesRootNode.getNumOfChildren(); i++) {
        XMLNode domRootNode = dataTypesRootNode.getChildAt(i);
        int domManipulationMode = Statics.computeDomManipulationMode(domRootNode.getName());
        // Name and type are read for every child, but type is dereferenced without a null check
        // once name is present, so a named SET or REMOVE needs a type attribute.
        String name = domRootNode.getAttribute(kATTR_name);
        String type = domRootNode.getAttribute(kATTR_type);

        switch (domManipulationMode) {
          case 1: { // SET: element add or replace in Dictionary
            if (name == null) { // replace all container types
              if (T.race("DTYPE")) {
                T.race("DTYPE", "   ---> Clear ContainerType hashtable!!! <---");
              }
              mContainerTypeHash.clear();
              loopContainerType(domRootNode); // loop through all new Container types an add to cache.
            } else { // replace or add complete Container type or parts of Container type.
              // A named SET is expected to carry exactly one child, the replacement subtree; only
              // the first child is used.
              XMLNode rootNode = domRootNode.getChildAt(0);
              if (type.equals(kTYPE_Container)) {
                if (T.race("DTYPE")) {
                  T.race("DTYPE", "new ContainerType. Name: "+name);
                }
                ContainerType contType = new ContainerType(rootNode);
                mContainerTypeHash.put(contType.getName(), contType);

              } else if (type.equals(kTYPE_Node) || type.equals(kTYPE_Attribute)) {
                if (T.race("DTYPE")) {
                  T.race("DTYPE", "modify ContainerType. Name: "+name+", type: "+type+", treePath: "+name);
                }
                // For Node and Attribute the name is a dotted tree path whose first segment is the
                // container type, e.g. "C1.N1.A1" looks up container "C1". A name without a dot
                // makes indexOf return -1 and substring throw.
                String containerTypeName = name.substring(0, name.indexOf('.'));
                ContainerType contType = mContainerTypeHash.get(containerTypeName);
                // replace container type
                if (contType != null) {
                  // The old subtree node is removed and the new one added under its parent, then a
                  // fresh ContainerType is built from the whole modified tree so its node hash
                  // matches the XML.
                  XMLNode mergedNode = modifySubTree(contType.mXmlNode, rootNode, name, type);
                  if (mergedNode != null) {
                    contType = new ContainerType(mergedNode);
                    mContainerTypeHash.put(contType.getName(), contType);
                  } else {
                    T.raceError("WdpDataTypeManager.setupFromXML_ContainerType() <SET> mergedNode is null. Type: "+type+" for name: "+name);
                  }
                } else {
                  T.raceError("WdpDataTypeManager.setupFromXML_ContainerType() <SET> not container type found for: "+type+" for name: "+name);
                }
              } else {
                T.raceError("WdpDataTypeManager.setupFromXML_ContainerType() <SET> not supported type: "+type+" for name: "+name);
              }
            }
          }
          break;
          case 2: { // REMOVE: remove element from ContainerType Dictionary
              if (name == null) {
                if (T.race("DTYPE")) {
                  T.race("DTYPE", "   ---> Clear ContainerType hashtable!!! <---");
                }
                mContainerTypeHash.clear();
              } else {
                // A REMOVE whose type is neither Container, Node nor Attribute is silently
                // ignored.
                if (type.equals(kTYPE_Container)) { // complete Container type has to be removed
                  if (T.race("DTYPE")) {
                    T.race("DTYPE", "remove ContainerType. Name: "+name);
                  }
                  Object retVal = mContainerTypeHash.remove(name);
                  if (T.race("DTYPE") && (retVal == null)) {
                    T.race("DTYPE", "   can't find ContainerType: " +name);
                  }
                  
                } else if (type.equals(kTYPE_Node) || type.equals(kTYPE_Attribute)) { // only part of container type has to be removed
                  String containerTypeName =name.substring(0, name.indexOf('.'));
                  ContainerType contType = mContainerTypeHash.get(containerTypeName);
                  if (contType != null) {
                    // The ContainerType is rebuilt from the modified tree so its NodeType
                    // objects match the XML after the part is removed.
                    removeSubTree(contType.mXmlNode, name);
                    contType = new ContainerType(contType.mXmlNode);
                    mContainerTypeHash.put(contType.getName(), contType);
                  } else {
                    T.raceError("WdpDataTypeManager.setupFromXML_ContainerType() <REMOVE> no container type found for: "+type+" for name: "+name);
                  }
                }
              }
            }
          break;
          // MERGE uses the container name from the child root node, not the name attribute of the
          // MERGE element.
          case 3: { // MERGE complete Container type with existing Dictionary element or add new element to Dictionary
              XMLNode rootNode = domRootNode.getChildAt(0);
              String containerTypeName = rootNode.getAttribute(kATTR_name);
              ContainerType contType = mContainerTypeHash.get(containerTypeName);
              if (contType != null) {
                XMLNode mergedNode = WdpDataManager.mergeXMLTrees(contType.mXmlNode, rootNode);
                if (mergedNode != null) {
                  contType = new ContainerType(mergedNode);
                  mContainerTypeHash.put(contType.getName(), contType);
                } else {
                  T.raceError("WdpDataTypeManager.setupFromXML_ContainerType() <MERGE> mergedNode is null. Type: "+type+" for name: "+name);
                }
              } else {
                if (T.race("DTYPE")) {
                  T.race("DTYPE", "new ContainerType. Name: "+containerTypeName);
                }
                contType = new ContainerType(rootNode);
                mContainerTypeHash.put(contType.getName(), contType);
              }
            }
            break;
          default:
            // The error trace names the parent element, not the offending child.
            T.raceError("WdpDataTypeManager.setupFromXML_ContainerType() not supported DOM manipulation mode detected: " + dataTypesRootNode.getName());
            break;
        }
      }
    }
  }

  /**
   *  Loop through all the container type nodes and create types.
   *  @param setRootNode Root node for container type <SET> XML
   */  
  private void loopContainerType(XMLNode setRootNode) {
    for (int i=0; i<setRootNode.getNumOfChildren(); i++) {
      XMLNode containerTypeNode = setRootNode.getChildAt(i);
      if (T.race("DTYPE")) {
        T.race("DTYPE", "new ContainerType. Name: "+containerTypeNode.getAttribute(kATTR_name));
      }
      ContainerType contType = new ContainerType(containerTypeNode);
      mContainerTypeHash.put(contType.getName(), contType);
    }
  }

  /**
   *  Removes the sub tree node from the original XML tree.
   *  @param origNode The original XML container type tree
   *  @param treePath The path for sub node to remove.
   *  @return XMLNode The parent node the sub node has been removed from, or null.
   */
  private XMLNode removeSubTree(XMLNode origNode, String treePath) {
    return findAndClearSubNode(origNode, treePath);
  }

  /**
   *  Modifies the sub tree node.      
   *  @param origNode The original XML container type tree
   *  @param newNode The node that represents the modifications
   *  @return XMLNode The resulting node
   */
  private XMLNode modifySubTree(XMLNode origNode, XMLNode newNode, String treePath, String type) {
    XMLNode mergeNode = findAndClearSubNode(origNode, treePath);
    if (mergeNode != null) {
      mergeNode.add(newNode);
    } else {
      T.raceError("WdpDataTypeManager.setXML() can't find merge node for path: "+treePath);
    }
    return mergeNode;
  }

  /**
   *  Follows the treePath, removes the last sub node of the path and returns its parent node. 
   *  @param origNode The original XML container type tree
   *  @param treePath The path for sub node to remove.
   *  @return XMLNode The parent of the removed sub node, or null.
   */
  private XMLNode findAndClearSubNode(XMLNode origNode, String treePath) {
    String token = null;
    XMLNode mergeNode = null;
    try {
      StringTokenizer tokenizer = new StringTokenizer(treePath,".");
      int numOfTokens = tokenizer.countTokens();

      if (numOfTokens >= 2) {
        token = tokenizer.nextToken();
        mergeNode = origNode;
        numOfTokens -= 1;
        int i;
        // Walks every segment but the first and the last; stops early when a segment is not found,
        // leaving mergeNode null.
        for (i=0; ((i<numOfTokens-1) && mergeNode != null); i++) { // each node in the path except the last node
          token = tokenizer.nextToken();
          mergeNode = WdpDataManager.findNodeChildByName(mergeNode, token);
        }
        token = tokenizer.nextToken(); 

        if (mergeNode != null) {
          XMLNode currNode = WdpDataManager.findNodeChildByName(mergeNode, token);
          // A missing last node is not an error: the parent is still returned, so modifySubTree
          // simply adds the new node.
          if (currNode != null) { // remove current node
            mergeNode.remove(currNode);
          }
        } else {
          T.raceError("WdpDataTypeManager.findAndClearSubNode() can't find merge node for path: "+treePath);
        }
      }
    } catch(Exception e) {
      T.raceError("WdpDataTypeManager.findAndClearSubNode() exception occured: "+e);
      e.printStackTrace();
      mergeNode = null;
    }
    return mergeNode;
  }

  // --------------------------------------------------------------------------
  // -------------------- Inner class SimpleType  -----------------------------
  // --------------------------------------------------------------------------
  /**
   * Class representation of the data type.
   */ 
  private class SimpleType implements WdpDmgrSimpleTypeI {
    private static final String kDefaultBaseType = "string";
    private XMLNode mXmlNode = null; 
    private String mBuiltInType = null;
    private ValueSet mValueSet = null;
    private int mAlignment = -1;
    
    /**
     * Constructor
     * @param simpleTypeNode XMLNode containing information about the simple type.
     * @param builtInType A built in type representation, ie. string, float, decimal etc.
     * @param alignment alignment of the type
     */
    public SimpleType(XMLNode simpleTypeNode, String builtInType, int alignment) {
      mXmlNode = simpleTypeNode;
      mBuiltInType = builtInType;
      mAlignment = alignment;
      loadCachedSimpleType();
      checkForValueSet();
    }
    
    /**
     * Replaces the XML node of this type with the loaded node.
     * @param node The loaded simple type node.
     */
    public void setLoadedSimpleType(XMLNode node) {
      if (T.race("DTYPE")) {
        T.race("DTYPE", "   set loaded SimpleType with name: "+node.getAttribute(kATTR_name));
      }

      // copy all attributes of the current node onto the loaded node.
      Enumeration<String> attrs = mXmlNode.getAttributes();
      while (attrs.hasMoreElements()) {
        String currAttr = attrs.nextElement();
        node.setAttribute(currAttr, mXmlNode.getAttribute(currAttr));
      }
      mXmlNode = node;
      checkForValueSet();
    }
    
    /**
     * Returns true if the simple type belongs to the built in simple types
     * @return true if built in, false otherwise.
     */
    public boolean isBuiltInType() {
      boolean retVal = true;
      if (mXmlNode != null) {
        retVal = false;
      }

      return retVal;
    }

    /**
     * Returns the name of the datatype.
     * @return String name of the type
     */
    public String getName() {
      String retVal = mBuiltInType;

      if (mXmlNode != null) {
        retVal = mXmlNode.getAttribute(kATTR_name);
      } 
      return retVal;
    }

    /**
     * If type is built in the name is returned else the name of the
     * base type is returned.
     * @return String base type name.
     */
    public String getBase() {
      String retVal = mBuiltInType;
      if (mXmlNode != null) {
        retVal = mXmlNode.getAttribute(kATTR_base);
        if (retVal == null) {
          retVal = kDefaultBaseType;
        }
      } 
      return retVal;
    }
    
    /**
     * Returns the SimpleType representing the base type or itself if built in
     * @return SimpleType representing the base type or itself if built in
     */    
    public SimpleType getBaseType() {
      // Only one level is resolved: a custom type's base is looked up by name and may be null if
      // not registered, which makes getBaseAlignment throw NullPointerException.
      SimpleType retVal = null;
      if (!isBuiltInType()) {
        String base = getBase();
        retVal = mSimpleTypeHash.get(base);
      } else {
        retVal = this;
      }
      return retVal;
    }
                
    /**
     * Returns the alignment in bytes, if not built-in the alignment of the base type.
     * @return int 
     */
    public int getBaseAlignment() {
      SimpleType baseType = getBaseType();
      return baseType.mAlignment;
    }
    
    /**
     * Returns the format string for this datatype.
     * @return String format or null.
     */
    public String getFormat() {
      String retVal = null;
      if (mXmlNode != null) {
        retVal = mXmlNode.getAttribute(kATTR_format);
      }
      return retVal;
    }
    

    /**
     * Returns a String representing whether the type is dynamic or not.
     * false or true
     * @return String false if type is static (default) and true if dynamic
     */
    public String getDynamic() {
      // When a node exists but lacks the dynamic attribute this returns null rather than "false".
      String retVal = "false";
      if (mXmlNode != null) {
        retVal = mXmlNode.getAttribute(kATTR_dynamic);
      }

      return retVal;
    }

    /**
     * Returns a Vector containing the ValueSet of the type if any otherwise null.
     * @return Vector ValueSet or null.
     */
    public Vector<ValueSetEntry> getValueSet() {
      Vector<ValueSetEntry> retval = null;
      if (mValueSet != null) {
        retval = mValueSet.getValueSet();
      }
      return retval;
    }

    /**
     * Returns the exact length of the datatype or -1 if not set.
     * @return int length or -1 if not set.
     */
    public int getLength() {
      // Each length getter parses the attribute as an int; a non-numeric value throws
      // NumberFormatException.
      int retVal = -1;
      if (mXmlNode != null) {
        String length = mXmlNode.getAttribute(kATTR_length);
        if (length != null) {
          retVal = Integer.parseInt(length);
        }
      }
      return retVal;
    }

    /**
     * Returns the minimum length of the datatype or -1 if not set.
     * @return int minimum length or -1 if not set.
     */
    public int getMinLength() {
      int retVal = -1;
      if (mXmlNode != null) {
        String minLength = mXmlNode.getAttribute(kATTR_minLength);
        if (minLength != null) {
          retVal = Integer.parseInt(minLength);
        }
      }
      return retVal;
    }

    /**
     * Returns the maximum length of the datatype or -1 if not set.
     * @return int maximum length or -1 if not set.
     */
    public int getMaxLength() {
      int retVal = -1;
      if (mXmlNode != null) {
        String maxLength = mXmlNode.getAttribute(kATTR_maxLength);
        if (maxLength != null) {
          retVal = Integer.parseInt(maxLength);
        }
      }
      return retVal;
    }

    /**
     * Runs inside the constructor, before the instance is placed in mSimpleTypeHash; a cache miss
     * queues this type under its cacheId so setupFromXML_SimpleType can load all misses in one
     * call afterwards.
     */
    private void loadCachedSimpleType() {
      if (mXmlNode != null) {
        String cacheId = mXmlNode.getAttribute(kATTR_cacheId);

        if (cacheId != null) {
          XMLNode cachedNode = WdpCacheManager.getCacheManager().getCachedSimpleType(cacheId);
          if (cachedNode != null) {
            mXmlNode = cachedNode;
          } else {
            // not cached yet, loaded later in setupFromXML_SimpleType()
            mSimpleTypeLoadList.put(cacheId, this);
          }
        }
      }
    }

    /**
     * Any child of the simple type node is treated as a value set entry.
     */
    private void checkForValueSet() {
      if ((mXmlNode != null) && mXmlNode.getNumOfChildren() > 0) {
        mValueSet = new ValueSet(mXmlNode);
      }
    }
  }

  // --------------------------------------------------------------------------
  // -------------------- Inner class ComplexType  -----------------------------
  // --------------------------------------------------------------------------
  /**
   * Class representation of the data type.
   */ 
  private class ComplexType implements WdpDmgrComplexTypeI {
    private XMLNode mXmlNode = null; 
    private Hashtable<String, WdpAttributeTypeI> mAttributeHash = null;
    private Hashtable<String, String> mAliasToOriginal = null;

    /**
     * Constructor
     * @param complexTypeNode XMLNode containing information about the complex type.
     */
    public ComplexType(XMLNode complexTypeNode) {
      mXmlNode = complexTypeNode;
      mAttributeHash = new Hashtable<String, WdpAttributeTypeI>();
      setupFromXML(complexTypeNode);
    }

    /**
     * Creates the complex type from the XML tree with root
     * node complexTypeNode.
     * @param complexTypeNode The node containing the complex type information
     */
    public void setupFromXML(XMLNode complexTypeNode) {
      for (int i=0; i<complexTypeNode.getNumOfChildren(); i++) {
        XMLNode attributeNode = complexTypeNode.getChildAt(i);
        createAttribute(attributeNode);
      }
    }

    /**
     * Creates the attribute representation for the attribute and adds it
     * to itself.
     * 
     * @param attributeNode The XMLNode containing the attribute information.
     */      
    public void createAttribute(XMLNode attributeNode) {
      if (T.race("DTYPE")) {
        T.race("DTYPE", "ComplexType.createAttribute(); name: "+attributeNode.getAttribute(kATTR_name));
      }
      AttributeType attribute = new AttributeType(attributeNode);
      // The attribute is keyed by its name attribute; a duplicate name replaces the earlier entry.
      mAttributeHash.put(attributeNode.getAttribute(kATTR_name), attribute);

      // Save mapping between alias and original attribute name
      String aliasName = attribute.getAliasName();
      if (aliasName != null) {
        if (mAliasToOriginal == null) {
          mAliasToOriginal = new Hashtable<String, String>(); 
        }
        mAliasToOriginal.put(attribute.getAliasName(), attribute.getName());
      }

    }

    /**
     * Returns all the types that the current node contains.
     * @return Enumeration of WdpAttributeTypeI objects, ie. all attributes belonging to the node
     */
    public Enumeration<WdpAttributeTypeI> getAttributeTypes() {
      return mAttributeHash.elements();
    }

    /**
     * Returns the name of the type
     * @return String name of the type
     */
    public String getName() {
      return mXmlNode.getAttribute(kATTR_name);
    }

    /**
     * Returns the base type of the complex type
     * 
     * @return type name of base type
     */
    public String getBaseType() {
      return mXmlNode.getAttribute(kATTR_base);
    }

  }

  // --------------------------------------------------------------------------
  // -------------------- Inner class ContainerType  ---------------------------
  // --------------------------------------------------------------------------
  /**
   * Class representation of the data type.
   */ 
  private class ContainerType implements WdpContainerTypeI {
    private XMLNode mXmlNode = null; 
    private Hashtable<String, NodeType> mNodeHash = null;

    /**
     * Constructor
     * @param containerTypeNode XMLNode containing information about the container type.
     */
    public ContainerType(XMLNode containerTypeNode) {
      mXmlNode = containerTypeNode;
      mNodeHash = new Hashtable<String, NodeType>();
      setupFromXML(containerTypeNode);
    }

    /**
     * Creates the container type from the XML tree with root
     * node containerTypeNode.
     * 
     * @param containerTypeNode The node containing the container type information
     */
    public void setupFromXML(XMLNode containerTypeNode) {
      for (int i=0; i<containerTypeNode.getNumOfChildren(); i++) {
        XMLNode nodeNode = containerTypeNode.getChildAt(i);
        createNode(nodeNode);
      }
    }

    /**
     * Creates the node representation of the node and adds it to itself.
     * 
     * @param nodeNode The XMLNode containing the node information.
     */        
    public void createNode(XMLNode nodeNode) {
      if (T.race("DTYPE")) {
        T.race("DTYPE", "ContainerType.createNode(); name: "+nodeNode.getAttribute(kATTR_name));
      }
      // Top-level nodes get no parent, so recursive-parent lookups from them search only their own
      // children.
      NodeType node = new NodeType(null, nodeNode);
      // The node is registered before its children are built, so a child's recursiveParent lookup
      // through its parents can already see this node's earlier siblings as stored entries.
      mNodeHash.put(nodeNode.getAttribute(kATTR_name), node);
      node.setupFromXML(nodeNode);
    }

    /**
     * Returns the NodeType associated with the given key
     * @param key name of the node to get the NodeTypeI object for
     * @return NodeType associated with key
     */
    public WdpNodeTypeI getNodeType(String key) {
      WdpNodeTypeI type = null;
      if (mNodeHash != null) {
        type = mNodeHash.get(key);
      } else {
        T.raceError("ContainerType.getNodeType() no type for node: "+key);
      }
      return type;
    }

    /**
     * Returns the name of the ContainerType
     * @return String name of the ContainerType
     */
    public String getName() {
      return mXmlNode.getAttribute(kATTR_name);
    }
  }

  // --------------------------------------------------------------------------
  // -------------------- Inner class NodeType  -------------------------------
  // --------------------------------------------------------------------------
  /**
   * Class representation of the data type.
   */ 
  private class NodeType implements WdpNodeTypeI {
    private XMLNode mXmlNode = null; 
    private Hashtable<String, NodeType> mNodeHash = null;
    private Hashtable<String, WdpAttributeTypeI> mAttributeHash = null;  
    private Hashtable<String, String> mAliasToOriginal = null;
    private NodeType mParent = null;
    private NodeType mRecursiveParent = null;

    public NodeType(NodeType parent, XMLNode nodeNode) {
      mNodeHash = new Hashtable<String, NodeType>();
      mXmlNode = nodeNode;
      mParent = parent;
    }

    /**
     * Creates the node type from the XML tree with root
     * node nodeNode.
     * 
     * @param nodeNode The XMLNode containing the node information.
     */    
    public void setupFromXML(XMLNode nodeNode) {
      // Resolved before this node's children are created, so the search only sees nodes already
      // registered in this node and its ancestors.
      String recursiveParent = nodeNode.getAttribute(kATTR_recursiveParent);
      if (recursiveParent != null) {
        if (T.race("DTYPE")) {
          T.race("DTYPE", "   recursive parent found: "+recursiveParent);
        }
        mRecursiveParent = findRecursiveParent(recursiveParent);
        if (mRecursiveParent == null) {
          T.raceError("WdpDytaTypeManager.createNode() recursive Parent not found: "+recursiveParent);
        } 
      }

      for (int i=0; i<nodeNode.getNumOfChildren(); i++) {
        XMLNode nextNode = nodeNode.getChildAt(i);
        // Every child element not named "Node" is taken as an attribute.
        if (nextNode.getName().equals(kNODE_node)) {
          createNode(nextNode);
        } else {
          createAttribute(nextNode);
        }
      }
    }

    /**
     * Creates the node representation of the node and adds it to itself.
     * 
     * @param nodeNode The XMLNode containing the node information.
     */        
    public void createNode(XMLNode nodeNode) {
      if (T.race("DTYPE")) {
        T.race("DTYPE", "NodeType.createNode(); name: "+nodeNode.getAttribute(kATTR_name));
      }
      NodeType node = new NodeType(this, nodeNode);
      mNodeHash.put(nodeNode.getAttribute(kATTR_name), node);
      node.setupFromXML(nodeNode);
    }

    /**
     * Creates the attribute representation for the attribute and adds it
     * to itself.
     * 
     * @param attributeNode The XMLNode containing the attribute information.
     */      
    public void createAttribute(XMLNode attributeNode) {
      if (T.race("DTYPE")) {
        T.race("DTYPE", "NodeType.createAttribute(); name: "+attributeNode.getAttribute(kATTR_name));
      }
      AttributeType attribute = new AttributeType(attributeNode);

      if (mAttributeHash == null) {
        mAttributeHash = new Hashtable<String, WdpAttributeTypeI>();
      }
      mAttributeHash.put(attribute.getName(), attribute);

      
      // Save mapping between alias and original attribute name
      String aliasName = attribute.getAliasName();
      if (aliasName != null) {
        if (mAliasToOriginal == null) {
          mAliasToOriginal = new Hashtable<String, String>(); 
        }
        mAliasToOriginal.put(attribute.getAliasName(), attribute.getName());
      }

    }
    
    /**
     * Searches this node's child nodes, then each ancestor's child nodes upward; the first match
     * by name wins, so a nearer node shadows a farther one.
     */
    private NodeType findRecursiveParent(String recursiveParent) {
      NodeType retVal = null;
      if (mNodeHash != null) {
        retVal = mNodeHash.get(recursiveParent);
        if ((retVal == null) && (mParent != null)) {
          retVal =  mParent.findRecursiveParent(recursiveParent);
        }
      }
      return retVal;  
    }

    /**
     * Returns all the types that the current node contains.
     * @return Enumeration of WdpAttributeTypeI objects, ie. all attributes belonging to the node
     */
    public Enumeration<WdpAttributeTypeI> getAttributeTypes() {
      Enumeration<WdpAttributeTypeI> retVal = null;
      // A recursive node has no own attributes; the set is taken from the named node, looked up
      // again on each call. Returns null when there are no attributes.
      if (getRecursiveName() != null) {
        NodeType recursiveParent = findRecursiveParent(getRecursiveName());
        if (recursiveParent != null) {
          retVal = recursiveParent.getAttributeTypes();
        } else {
          T.raceError("WdpDataTypeManager.NodeType.getAttributeTypes() can't find recursive parent for: "+getRecursiveName());
        }
      } else {
        if (mAttributeHash != null) {
          retVal = mAttributeHash.elements();
        }
      }
      return retVal;
    }

    /**
     * Returns the name of the recursive parent of the type
     * @return String name of the parent type
     */
    public String getRecursiveName() {
      return mXmlNode.getAttribute(kATTR_recursiveParent);
    }

    /**
     * Returns the NodeType associated with the given key
     * @param key name of the node to get the NodeTypeI object for
     * @return NodeType associated with key
     */
    public WdpNodeTypeI getNodeType(String key) {
      WdpNodeTypeI type = null;
      // A recursive node delegates child lookups to the parent resolved at setup time.
      if (mRecursiveParent != null) {
        type = mRecursiveParent.getNodeType(key);      
      } else {
        if (mNodeHash != null) {
          type = mNodeHash.get(key);
        } else {
          T.raceError("NodeType.getNodeType() no type for node: "+key);
        }
      }
      return type;
    }

    /**
     * Returns the name of the node
     * @return String name of the node
     */
    public String getName() {
      return mXmlNode.getAttribute(kATTR_name);
    }

    /**
     * Returns the minimum number of occurences in string format.
     * @return String minimum number of occurences.
     */
    public String getMinOccurs() {
      String retval = mXmlNode.getAttribute(kATTR_minOccurs);
      if (retval == null) {
        retval = kMinOccuresDefault;
      }
      return retval;
    }

    /**
     * Returns the maximum number of occurences in string format.
     * @return String maximum number of occurences.
     */
    public String getMaxOccurs() {
      String retval = mXmlNode.getAttribute(kATTR_maxOccurs);
      if (retval == null) {
        retval = kMaxOccuresDefault;
      }
      return retval;
    }

    /**
     * Returns the minimum number of selections in string format.
     * @return String minimum number of selections.
     */
    public String getMinSelect() {
      String retval = mXmlNode.getAttribute(kATTR_minSelect);
      if (retval == null) {
        retval = kMinSelectDefault;
      }
      return retval;
    }

    /**
     * Returns the maximum number of selections in string format.
     * @return String maximum number of selections.
     */
    public String getMaxSelect() {
      String retval = mXmlNode.getAttribute(kATTR_maxSelect);
      if (retval == null) {
        retval = kMaxSelectDefault;
      }
      return retval;
    }

    /**
     * Returns whether the node is a singleton.
     * @return true if singleton, false otherwise
     */
    public boolean isSingleton() {
      // Missing singleton means true; any value other than "true" (case ignored) means false.
      boolean retval = true;
      String singleton = mXmlNode.getAttribute(kATTR_singleton);
      if (singleton != null) {
        retval = new Boolean(singleton).booleanValue();
      }
      return retval; 
    }

    /**
     * Returns the datatype name.
     * @return String datatype name
     */
    public String getType() {
      return mXmlNode.getAttribute(kATTR_type);
    }

    public boolean isMapped() {
      boolean retVal = false;
      String mapRef = getMapReference();
      if (mapRef != null) {
        retVal = true;
      }
      return retVal;
    }

    public NodeKey getMappedKey() {
      NodeKey mappedKey = null;
      String mappingRef = mXmlNode.getAttribute(kATTR_ref);
      if (mappingRef != null) {
        mappedKey = NodeKey.valueOf(mappingRef);
      }
      return mappedKey;
    }

    public String getMapReference() {
      return mXmlNode.getAttribute(kATTR_ref);
    }

    public int getMapType() {
      // 0 when refType is absent; a non-numeric value throws NumberFormatException.
      int retVal = 0;
      String mapType = mXmlNode.getAttribute(kATTR_refType);
      if (mapType != null) {
        retVal = Integer.parseInt(mapType);
      }
      return retVal;
    }

  }

  // --------------------------------------------------------------------------
  // -------------------- Inner class AttributeType  --------------------------
  // --------------------------------------------------------------------------
  /**
   * Class representation for an attribute type.
   */ 
  private class AttributeType implements WdpAttributeTypeI {
    private XMLNode mXmlNode = null;
    
    public AttributeType(XMLNode attributeNode) {
      mXmlNode = attributeNode;
    }
    
    /**
     * Returns the name of the node
     * @return String containing the name of the node
     */
    public String getName() {
      return mXmlNode.getAttribute(kATTR_name);
    }

    /**
     * Returns the name of the datatype
     * @return String containing the datatype name of the field.
     */
    public String getType() {
      String retVal = mXmlNode.getAttribute(kATTR_type); 
      if (retVal == null) {
        // No type attribute means the default built-in type "string".
        retVal = kDefaultBuiltInType;
      }
      return retVal;
    }

    /**
     * Returns true if attribute is complex type.
     * @return true if attribute is complex type, otherwise false.
     */
    public boolean isComplexType() {
      // Resolved on every call against the current tables, so the answer changes when types are
      // set or removed later.
      return (mComplexTypeHash.get(getType()) != null);
    }

    /**
     * Returns true if attribute is simple type.
     * @return true if attribute is simple type, otherwise false.
     */
    public boolean isSimpleType() {
      return (mSimpleTypeHash.get(getType()) != null);
    }

    /**
     * Returns the default value.
     * @return String containing the default value.
     */
    public String getDefaultValue() {
      return mXmlNode.getAttribute(kATTR_default);
    }

    /**
     * Returns the tagged value.
     * @return String tagged value.
     */
    public String getTaggedValue() {
      return mXmlNode.getAttribute(kATTR_tag);
    }
    
    /**
     * Returns the alias name of the attribute
     * @return alias name of attribute or its name if not set
     */
    public String getAliasName() {
      String retVal = mXmlNode.getAttribute(kATTR_alias);
      if (retVal == null) {
        retVal = getName();
      }
      return retVal;
    }

    public boolean isReadOnly() {
      boolean retVal = false;
      String readOnly = mXmlNode.getAttribute(kATTR_readOnly);
      if (readOnly != null) {
        retVal = Boolean.valueOf(readOnly).booleanValue();
      }
      return retVal;
    }

    public boolean isMapped() {
      boolean retVal = false;
      String mapRef = getMapReference();
      if (mapRef != null) {
        retVal = true;
      }
      return retVal;
    }    

    public AttributeKey getMappedKey() {
      AttributeKey mappedKey = null;
      String mappingRef = mXmlNode.getAttribute(kATTR_ref);
      if (mappingRef != null) {
        mappedKey = AttributeKey.valueOf(mappingRef);
      }
      return mappedKey;
    }
    
    public String getMapReference() {
      return mXmlNode.getAttribute(kATTR_ref);
    }

    public String getMapType() {
      return mXmlNode.getAttribute(kATTR_refType);
    }
  }

  // --------------------------------------------------------------------------
  // ----------------------   Inner class ValueSet   --------------------------
  // --------------------------------------------------------------------------
  /**
   * Class representation of a ValueSet.
   */     
  private class ValueSet {
    Vector<ValueSetEntry> mValueSet = null;
        
    /**
     * Constructor
     * @param simpleTypeNode XMLNode containing information about the ValueSet.
     */
      public ValueSet(XMLNode simpleTypeNode) {
        mValueSet = new Vector<ValueSetEntry>();
        if (T.race("DTYPE")) {
          T.race("DTYPE", "   new Valueset()");
        }
        setupValueSet(simpleTypeNode);
      }

      /**
       * Creates the valueset from the XML tree with root
       * node simpleTypeNode.
       * 
       * @param simpleTypeNode
       */
      public void setupValueSet(XMLNode simpleTypeNode) {
        int numOfEnums = simpleTypeNode.getNumOfChildren();

        for (int i=0; i<numOfEnums; i++) {
          XMLNode enumNode = simpleTypeNode.getChildAt(i);
          ValueSetEntry entry = new ValueSetEntry(enumNode);
          if (T.race("DTYPE")) {
            T.race("DTYPE", "    value("+i+"); text: "+entry.getText()+", value: "+entry.getValue());
          }
          mValueSet.add(entry);
        }
      }
      
      /**
       * Returns the entries of the ValueSet.
       * @return Vector ValueSet
       */
      public Vector<ValueSetEntry> getValueSet() {
        return mValueSet;
      }
  }

  // --------------------------------------------------------------------------
  // ----------------------   Inner class ValueSetEntry   ---------------------
  // --------------------------------------------------------------------------
  /**
   * Class representation of a ValueSetEntry.
   */     
  private class ValueSetEntry implements WdpDmgrValueSetEntryI {
    private XMLNode mEnumNode = null;
    
    /*
     *  Constructor
     *  @param enumNode 
     */ 
    public ValueSetEntry(XMLNode enumNode) {
      mEnumNode = enumNode;
    }

    /**
     * Returns the text of the ValueSetEntry 
     * @return String text
     */
    public String getText() {
      return mEnumNode.getAttribute(kATTR_text);
    }
    
    /**
     * Returns the value of the ValueSetEntry 
     * @return String value
     */
    public String getValue() {
      return mEnumNode.getAttribute(kATTR_value);
    }

    public String getVText() {
      return mEnumNode.getAttribute(kATTR_vtext);
    }

  }
  // --------------------------------------------------------------------------
  // ----------------------   Inner class TypeHash   --------------------------
  // --------------------------------------------------------------------------
  /**
   * Class representation of a hashtable for SimpleType objects.
   */     
  private class SimpleTypeHash {
    
    /**
     * Built-in names and kBuiltInAlignment are parallel arrays matched by index, so both must keep
     * the same length and order; a name added without its alignment makes initBuiltInSimpleTypes
     * throw ArrayIndexOutOfBoundsException.
     */
    String[] kBuiltInTypes = { "decimal", 
                               "integer", 
                               "long", 
                               "int", 
                               "short", 
                               "byte", 
                               "boolean", 
                               "double", 
                               "date", 
                               "anyURI", 
                               "string", 
                               "float", 
                               "time", 
                               "numeric", 
                               "dateTime", 
                               "binary", 
                               "hexBinary"
    };
    int[] kBuiltInAlignment = { 4,  
                                4,  
                                4,  
                                4,  
                                4,
                                4,
                                3,
                                4,
                                0,
                                0,
                                0,
                                4,
                                0,
                                4,
                                0,
                                4,
                                4
    };
                               
    private Hashtable<String, SimpleType> mBuiltInTypes = null;
    private Hashtable<String, SimpleType> mCustomTypes = null;
    
    public SimpleTypeHash() {
      mBuiltInTypes = new Hashtable<String, SimpleType>();
      mCustomTypes = new Hashtable<String, SimpleType>();
      initBuiltInSimpleTypes();
    }
    
    /**
     * Only custom types are dropped; built-in types survive every clear, including cleanUp and a
     * nameless SET or REMOVE from the server.
     */
    public void clear() {
      mCustomTypes.clear();
    }

    /**
     * Built-in types are looked up first, so a custom type put under a built-in name such as
     * "string" is stored but never returned by get.
     */
    public SimpleType get(String key) {
      SimpleType retVal = mBuiltInTypes.get(key);
      if (retVal == null) {
        retVal = mCustomTypes.get(key);
      }
      return retVal;
    }
    
    public Object remove(String key) {
      return mCustomTypes.remove(key);
    }
    
    public Object put(String key, SimpleType value) {
      return mCustomTypes.put(key, value);
    }
    
    /**
     * Initiate the internal hash table of built in types.
     */
    private void initBuiltInSimpleTypes() {
      String currType = null;
      int currAlignment = 0;
      for (int i=0; i<kBuiltInTypes.length; i++) {
        currType = kBuiltInTypes[i];
        currAlignment = kBuiltInAlignment[i];
        mBuiltInTypes.put(currType, new SimpleType(null, currType, currAlignment));
      }
    }
  }
  
  // --------------------------------------------------------------------------
  // ----------------------   Inner class ComplexTypeHash   -------------------
  // --------------------------------------------------------------------------
  /**
   * Class representation of a hashtable for ComplexType objects.
   */     
  private class ComplexTypeHash {
    private Hashtable<String, ComplexType> mBuiltInTypes = null;
    private Hashtable<String, ComplexType> mCustomTypes = null;
    
    public ComplexTypeHash() {
      mBuiltInTypes = new Hashtable<String, ComplexType>();
      mCustomTypes = new Hashtable<String, ComplexType>();
      initBuiltInComplexTypes();
    }
    
    public void clear() {
      mCustomTypes.clear();
    }

    public ComplexType get(String key) {
      ComplexType retVal = mBuiltInTypes.get(key);
      if (retVal == null) {
        retVal = mCustomTypes.get(key);
      }
      return retVal;
    }
    
    public Object remove(String key) {
      return mCustomTypes.remove(key);
    }
    
    public Object put(String key, ComplexType value) {
      return mCustomTypes.put(key, value);
    }
    
    /**
     * Initiate the internal hash table of built in types.
     */
    private void initBuiltInComplexTypes() {
    }
  }


}
