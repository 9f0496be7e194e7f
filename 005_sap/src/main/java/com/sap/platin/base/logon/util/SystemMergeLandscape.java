/*
 * Converts between the merged landscape model and older file formats: the 7.20 Java GUI connection
 * table with its XML connection tree, the WinGUI connection and shortcut ini files, and single
 * shortcut files. Imports first read the flat files into services keyed by ID. They then walk the
 * XML tree to build workspace nodes and items that point at those services, marking each node and
 * item they touch as imported so that a final pass can prune unmarked ones. Exports walk a
 * workspace tree once, filling one map per target format plus a shared system list model, and then
 * write tree and connection files from them. The connection table field lives only for the span of
 * import720, and the static ini encoding applies to every ini read and write.
 */
package com.sap.platin.base.logon.util;

import com.sap.platin.base.config.ConnectionTable;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.logon.BasicConnectionDocument;
import com.sap.platin.base.logon.ConnectionDocumentReader;
import com.sap.platin.base.logon.ConnectionDocumentSaver;
import com.sap.platin.base.logon.landscape.Landscape;
import com.sap.platin.base.logon.landscape.LandscapeFactory;
import com.sap.platin.base.logon.landscape.LandscapeItem;
import com.sap.platin.base.logon.landscape.LandscapeMessageServer;
import com.sap.platin.base.logon.landscape.LandscapeNode;
import com.sap.platin.base.logon.landscape.LandscapeServer;
import com.sap.platin.base.logon.landscape.LandscapeService;
import com.sap.platin.base.logon.landscape.LandscapeService.ServiceType;
import com.sap.platin.base.logon.landscape.LandscapeServiceLink;
import com.sap.platin.base.logon.landscape.LandscapeServiceSAPGUI;
import com.sap.platin.base.logon.landscape.LandscapeUtil;
import com.sap.platin.base.logon.landscape.LandscapeUtil.LSReader;
import com.sap.platin.base.logon.landscape.LandscapeWorkspace;
import com.sap.platin.base.logon.landscape.LandscapeWorkspaceNode;
import com.sap.platin.base.logon.landscape.LandscapeWorkspaceRoot;
import com.sap.platin.base.logon.landscape.LandscapeWorkspaceTreeNode;
import com.sap.platin.base.logon.landscape.MergeLandscape;
import com.sap.platin.base.logon.util.SystemListElement.ElementType;
import com.sap.platin.base.protocol.GuiProtocolFactory;
import com.sap.platin.base.util.AbstractPersistentHashMap;
import com.sap.platin.micro.GuiPrincipal;
import com.sap.platin.trace.T;
import com.sap.xml.XMLNode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.nio.charset.Charset;
import java.security.PrivilegedAction;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.Vector;

import javax.security.auth.Subject;

/**
 * Instances hold the local and central landscapes through MergeLandscape; the import methods add
 * services, items and nodes to this merged view, and importSystemListModel hands back its local
 * part once updateLocal has run.
 */
public class SystemMergeLandscape extends MergeLandscape
{
   /**
    * Connection table of the 7.20 Java GUI import, mapping connection name to connection string.
    * read720Connections creates it and import720 resets it to null at the end, so the Java-mode
    * tree import and import720ConnectionsTable can only run between those two points.
    */
   private ConnectionTable mConectionsTable;

   /**
    * Names of ini sections whose entries are neither connections nor shortcuts (MSLast, MSWinPos).
    * Whichever ini reader runs first creates the list lazily, and all instances share it.
    */
   private static Vector<String> kWinGUIiniNoService = null;

   /**
    * Key under which readSAPGUIShortcut stores the file location in the key/value map;
    * createServiceForShortcut reads it back and names the service after the file part of the path.
    */
   public static final String kScURI = "uriString";
   /**
    * Shortcut file keys take the form section header plus entry name, as built by
    * readSAPGUIShortcut and brought to this exact casing by normalize; exportShortcut splits them
    * again at the closing bracket to write a header line and an entry line.
    */
   public static final String kScDESC = "[System]Description";
   public static final String kScSYSNAME = "[System]Name";
   public static final String kScSYSGROUP = "[System]Server";
   public static final String kScSYSCLIENT = "[System]Client";
   public static final String kScSYSGUIPARAM = "[System]GuiParm";
   public static final String kScUSRNAME = "[User]Name";
   public static final String kScUSRLANG = "[User]Language";
   public static final String kScUSRACCESSTOKEN = "[User]at";
   public static final String kScFUNCTITLE = "[Function]Title";
   public static final String kScFUNCCOM = "[Function]Command";
   public static final String kScFUNCTYPE = "[Function]Type";
   public static final String kScOPTREUSE = "[Options]Reuse";
   public static final String kScCONFWP = "[Configuration]Workplace";
   public static final String kScCONFTRACE = "[Configuration]Trace";
   public static final String kScCONFGUISIZE = "[Configuration]GuiSize";
   public static final String kScCONFWORKDIR = "[Configuration]WorkDir";
   public static final String kScOTHERSSO2 = "[Others]SSO2";

   public SystemMergeLandscape(Landscape localIn, Landscape central)
   {
      super(localIn, central);
   }

   /**
    * Passes the read-only flag on to MergeLandscape; nothing in this class checks the flag itself.
    */
   public SystemMergeLandscape(Landscape localIn, Landscape central, boolean readOnly)
   {
      super(localIn,central,readOnly);
   }

   /**
    * Installs the factory defaults only when the factory cannot yet create SAPGUI services, so a
    * factory that already supports them keeps its setup.
    */
   public static void setupSLFactory()
   {
      // set up the factory defaults if SAPGUI services are not supported yet
      LandscapeFactory fact = LandscapeFactory.getFactory();
      if (!fact.isSupported(ServiceType.SAPGUI))
      {
         LandscapeFactory.setupFactoryDefaults();
      }
   }

   /**
    * Merges a new empty local landscape with the given central one, which may be null. When the
    * central landscape has a default workspace, that workspace's ID is preset on the merge so the
    * local default workspace lines up with it; otherwise the merge creates a fresh default
    * workspace.
    */
   public static SystemMergeLandscape createInitialLandscape(Landscape central)
   {
      Landscape localLand = new Landscape();
      SystemMergeLandscape mergeLand = new SystemMergeLandscape(localLand, central);
      String defId = null;
      if (central != null && central.getDefaultWorkspace() != null)
      {
         defId = central.getDefaultWorkspace().getID();
      }
      if (defId == null)
      {
         // set ID in the defaultworkspace
         mergeLand.createDefaultWorkspace();
      }
      else
      {
         mergeLand.setDefaultWSid(defId);  //pre-set central ID
      }
      return mergeLand;
   }

   public static Landscape create(URI uri)
   {
      return new Landscape(uri);
   }

   /**
    * Runs the inherited save inside Subject.doAsPrivileged with a subject for the SAPGUI user
    * principal, so the file access happens under that subject; the lazy flag is passed through
    * unchanged.
    */
   @Override
   public void saveLandscape(final boolean lazy)
   {
      Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser), new PrivilegedAction<Object>()
            {
               public Object run()
               {
                  SystemMergeLandscape.super.saveLandscape(lazy);
                  return null;
               }
            }, null);
   }

   /**
    * Saves the landscape XML to the given file name.
    *
    * @param fileName file location
    */
   public void saveLandscape(final String fileName)
   {
      // Uses the same privileged wrapper as the lazy save, but persistDOM writes the landscape XML
      // to the given path.
      Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser), new PrivilegedAction<Object>()
            {
               public Object run()
               {
                  persistDOM(fileName);
                  return null;
               }
            }, null);
   }


   //-----------------------------------------------------------------------------
   //-------------  Import landscape and system list model triggered  -----------
   //-----------------------------------------------------------------------------

   public static Landscape importSystemListModel(String serverLocation,
         String connections,
         String connectionTree,
         boolean singleWorkspace,
         boolean msRimport)
   {
      // Convenience form for callers that do not need the import counts from the message server
      // and router import.
      return importSystemListModel(serverLocation, connections, connectionTree, singleWorkspace, msRimport, null);
   }
   /**
    * Builds a fresh merge landscape from a 7.20 connection table file and its XML tree, and
    * returns the resulting local landscape. The connectionTree path may be null or point to a
    * missing file; in that case every table entry lands flat in the default workspace.
    */
   public static Landscape importSystemListModel(String serverLocation,
                                                 String connections,
                                                 String connectionTree,
                                                 boolean singleWorkspace,
                                                 boolean msRimport,
                                                 int[] imported)
   {
      File connectionsFile = new File(connections);
      // A missing connection table file ends the import before any landscape is created or
      // registered, and null is returned.
      if (!connectionsFile.exists())
         return null;
      Landscape serverLand = null;

      // Check if we have a central landscape server
      if (serverLocation != null && serverLocation.length() > 0)
      {
         // A central landscape is looked up only when a location is given; a lookup that yields
         // null carries on as if there were no central landscape.
         URI serverURI = LandscapeUtil.makeURI(serverLocation);
         serverLand = LandscapeUtil.getCachedLandscape(serverURI, false);
         if (T.race("LANDSCAPE") && serverLand != null)
            T.race("LANDSCAPE", "SystemMergeLandscape.importSystemListModel() use central landscape <" +
                  serverLand.getConfigFile() + ">");
      }

      // The merge is registered as the current configuration's landscape before anything is
      // imported into it; import720ConnectionTree registers it again in Java mode.
      SystemMergeLandscape mergeLand = SystemMergeLandscape.createInitialLandscape(serverLand);
      GuiConfiguration.getCurrent().setLandscape(mergeLand);

      // With a location given but no cached central landscape, the first test is true, so message
      // servers and routers are still imported. The returned values are copied into imported up to
      // the shorter of the two lengths, so a caller's array of any length, even zero, is accepted.
      if (msRimport && (serverLand == null || serverLocation.length() == 0))
      {
         // Only if we don't have a central landscape: import message servers and routers
         SystemLandscape sl = new SystemLandscape(mergeLand);
         int[] imp = sl.importMSRouter730(true);
         if (imported != null)
         {
            for (int i=0; i<imported.length && i<imp.length; i++)
            {
               imported[i] = imp[i];
            }
         }
      }
      // An empty server connection string, unlike null, skips the INCLUDE lookup in
      // read720Connections, so no parent table is attached. updateLocal is called only after the
      // whole import, and the local landscape is taken after it.
      mergeLand.import720(connections, "", connectionTree, singleWorkspace);
      mergeLand.updateLocal();
      return mergeLand.getLocal();
   }

   //-----------------------------------------------------------------------------
   //------------------  Import 7.20 server landscape files  ---------------------
   //-----------------------------------------------------------------------------

   public void import720(String connections, String serverConnections, String conTreeFile, boolean singleWorkspace)
   {
      if (T.race("LANDSCAPE"))
         T.race("LANDSCAPE", "SystemMergeLandscape.import720(String, String, boolean)");
      read720Connections(connections, serverConnections);
      import720ConnectionTree(conTreeFile, false, singleWorkspace);
      mConectionsTable = null;
   }

   private void read720Connections(String connections,
                                   String include)
   {
      // The table's own INCLUDE entry is consulted only when include is null. A non-empty include
      // file becomes a second table, sharing the first one's hierarchy, that is set as the first
      // table's parent. Example: importSystemListModel passes an empty string, so neither step
      // happens.
      mConectionsTable = new ConnectionTable("Connections(0)", connections);
      if (include == null)
         include = mConectionsTable.getStringValue("INCLUDE");
      if (include != null && include.length() > 0)
      {
         ConnectionTable parentTable = new ConnectionTable("Connections(1)",
                                                           new String[] { include },
                                                           null,
                                                           null,
                                                           mConectionsTable.getHierarchy(),
                                                           true,
                                                           false);
         mConectionsTable.setParent(parentTable);
      }
   }

   private void import720ConnectionTree(String localFileName,
                                        boolean winGUI,
                                        boolean singleWorkspace)
   {
      // Java mode registers this landscape as the current one; WinGUI mode leaves the
      // configuration as it is.
      if (!winGUI)
         GuiConfiguration.getCurrent().setLandscape(this);

      XMLNode rootXML = parse720ConnectionTree(localFileName);
      // Without a readable tree, Java mode falls back to importing every table entry into the
      // default workspace, updating services that have the same name; WinGUI mode imports nothing
      // in this case.
      if (rootXML == null)
      {
         if (!winGUI)
            import720ConnectionsTable(false);
      }
      else
      {
         // The three top-level groups are imported in this order. Afterwards the table is scanned
         // again with onlyNewCons set: connections that appear in the table but in no tree element
         // are still added, while those already created from the tree are left alone.
         import720ConnectionTree(rootXML, null, "Connections", winGUI, singleWorkspace);
         import720ConnectionTree(rootXML, null, "Shortcuts", winGUI, singleWorkspace);
         import720ConnectionTree(rootXML, null, "Favorites", winGUI, singleWorkspace);
         if (!winGUI)
            import720ConnectionsTable(true);
      }
   }

   /**
    * Creates or updates one service per table entry, matching existing services by name. A new
    * service also gets a new item in the default workspace. An existing service takes over the new
    * settings but keeps its old uuid, so items and links that point at it by ID stay valid.
    */
   private void import720ConnectionsTable(boolean onlyNewCons)
   {
      T.race("LANDSCAPE", "SystemMergeLandscape.import720ConectionsTable()");
      LandscapeWorkspace ws = getDefaultWorkspace();
      // Sort the keys to be able to import in alphabetical order
      TreeSet<String> sortedKeys = new TreeSet<String>(Collator.getInstance());
      sortedKeys.addAll(mConectionsTable.keySet());
      Iterator<String> conKeys = sortedKeys.iterator();
      while (conKeys.hasNext())
      {
         String conName = conKeys.next();
         String conString = mConectionsTable.getStringValue(conName);
         if (conString != null)
         {
            LandscapeService serviceInLS = getServiceByName(conName);
            if (onlyNewCons && serviceInLS != null)
               continue;
            // Entries whose text yields no connection document are skipped without any trace
            // message.
            BasicConnectionDocument conDoc = BasicConnectionDocument.createConnectionDocument(conString, conName);
            if (conDoc == null)
               continue;
            conDoc.setup(this, null);
            LandscapeService service = conDoc.serializeLS(false);
            if (serviceInLS == null)
            {
               add(service);
               LandscapeItem lsi = LandscapeFactory.getFactory().getItemInstance();
               lsi.setService(service);
               ws.add(lsi);
            }
            else
            {
               // The uuid is saved before setup and written back after it, so whatever setup
               // copies over, the service keeps the ID that items and links refer to.
               String uuid = serviceInLS.getID();
               serviceInLS.setup(service);
               serviceInLS.setProperty("uuid", uuid);
            }
         }
      }
   }

   /**
    * Returns the parsed root of the XML tree file, or null when the path is null, the reader has
    * no stream, the file is missing or parsing fails. A missing file is reported only under the
    * LANDSCAPE trace and other failures as trace errors; once a reader has been opened, it is
    * closed in every case.
    */
   private XMLNode parse720ConnectionTree(String uriString)
   {
      XMLNode rootXML = null;
      if (uriString != null)
      {
         LSReader xmlReader = null;
         try
         {
            xmlReader = LandscapeUtil.getLSReader(uriString, "UTF-8");
            if (xmlReader != null && xmlReader.getBr() != null)
               rootXML = XMLNode.parseFrom(xmlReader.getBr());
         }
         catch (FileNotFoundException fnf)
         {
            if (T.race("LANDSCAPE"))
               T.race("LANDSCAPE", "SystemMergeLandscape.parse720ConnectionTree(String) file not found: <" +uriString+ ">");
         }
         catch (Exception e)
         {
            T.raceError("SystemMergeLandscape.parse720ConnectionTree(String) ",e );
         }
         finally
         {
            if (xmlReader != null)
               xmlReader.close();
         }
      }
      return rootXML;
   }

   /**
    * Imports one top-level group (Connections, Shortcuts or Favorites) found under the Nodes
    * element. With parentNode null, the target is chosen here: a workspace node already carrying
    * the group's uuid; otherwise, when singleWorkspace is set, a new named node in the default
    * workspace; otherwise the default workspace itself. A group that is absent or empty in the XML
    * leaves the landscape unchanged.
    */
   private void import720ConnectionTree(XMLNode rootXML,
                                        LandscapeWorkspaceNode parentNode,
                                        String xmlNodeName,
                                        boolean winGUI,
                                        boolean singleWorkspace)
   {
      T.race("LANDSCAPE", "SystemMergeLandscape.import720ConnectionTree(XMLNode, LandscapeWorkspaceNode, "+
             "Nane: " + xmlNodeName + ", "+ (winGUI?"WinGUI":"JavaGUI") +", boolean)");
      XMLNode nodes = rootXML.getChildByName("Nodes");
      if (nodes != null)
      {
         XMLNode xmlNode = nodes.getChildByName(xmlNodeName);
         if (xmlNode != null && xmlNode.getNumOfChildren() > 0)
         {
            if (parentNode == null)
            {
               String uuID = xmlNode.getAttribute("uuid");
               LandscapeWorkspaceTreeNode connectionsLS = getWSNode(uuID);
               if (connectionsLS != null && connectionsLS instanceof LandscapeWorkspaceNode)
                  parentNode = (LandscapeWorkspaceNode)connectionsLS;
               if (parentNode == null)
               {
                  LandscapeWorkspace defWS = getDefaultWorkspace();
                  if (defWS == null)
                  {
                     defWS = createDefaultWorkspace();
                  }
                  if (singleWorkspace)
                  {
                     // When the uuid already belongs to a tree node that is not a workspace node,
                     // the new node does not take that uuid and so does not reuse an ID already in
                     // use; only an unused uuid is copied from the XML.
                     if (connectionsLS != null) // this might be a treenode (desktop)
                     {
                        parentNode = LandscapeFactory.getFactory().getNodeInstance();
                        defWS.add(parentNode);
                     }
                     else // create a new node
                     {
                        parentNode = LandscapeFactory.getFactory().getNodeInstance();
                        parentNode.setProperty("uuid", uuID);
                        defWS.add(parentNode);
                     }
                     parentNode.setName(xmlNode.getAttribute("name"));
                  }
                  else
                  {
                     parentNode = defWS;
                  }
               }
            }
            // After the children are imported, removeNonImported prunes, below the target, every
            // node and item whose imported flag is unset and which has no children. In the
            // non-single case the target is the default workspace, so the pruning covers all of
            // its children.
            parentNode.setImported(true);
            import720ConnectionTreeNode(xmlNode, parentNode, winGUI);
            removeNonImported(parentNode);
          }
         else
         {
            T.race("LANDSCAPE", "SystemMergeLandscape.import720ConnectionTree() XML: <"+xmlNodeName+"> not found");
         }
      }
      else
      {
         T.raceError("SystemMergeLandscape.import720ConnectionTree() XML: <Nodes> not found");
      }
   }

   /**
    * Works bottom-up. A child's own subtree is pruned first, so by the time its child count is
    * checked, the unmarked leaves below it are already gone, and an unmarked node left empty is
    * removed as well. Removals are collected and carried out after the enumeration, so the child
    * list does not change while it is walked. Example: an unmarked node holding one unmarked item
    * loses the item and is then removed itself.
    */
   @SuppressWarnings("unchecked")
   private void removeNonImported(LandscapeWorkspaceTreeNode parentNode)
   {
      // remove not modified nodes (non-imported)
      ArrayList<LandscapeWorkspaceTreeNode> child2remove = new ArrayList<LandscapeWorkspaceTreeNode>();
      Enumeration<LandscapeWorkspaceTreeNode> children = parentNode.children();
      while (children.hasMoreElements())
      {
         LandscapeWorkspaceTreeNode child = children.nextElement();
         if (!child.isLeaf())
         {
            removeNonImported(child);
         }
         if (!child.isImported() && child.getChildCount() == 0)
         {
            child2remove.add(child);
         }
      }
      for(LandscapeWorkspaceTreeNode child : child2remove)
      {
         child.removeFromParent();
         // remove the service of a removed item if it is no longer used
         if (child instanceof LandscapeItem)
            removeUnusedService((LandscapeItem)child);
      }
   }

   /**
    * Recursively maps one XML element of the tree onto the workspace tree under parent. Node
    * elements become workspace nodes; container elements reuse parent; Item elements become links
    * or items that point at services. Each node and item created or reused here is marked
    * imported, so the caller's pruning keeps it. Elements with any other name are ignored together
    * with their children.
    */
   private void import720ConnectionTreeNode(XMLNode ctNodeXML,
                                            LandscapeWorkspaceTreeNode parent,
                                            boolean winGUI)
   {
      String type = ctNodeXML.getName();
      // check node Favorites or Shortcuts
      if (type.equals("Node") ||
          type.equals("Connections") ||
          type.equals("Favorites")   ||
          type.equals("Shortcuts"))
      {
         LandscapeWorkspaceTreeNode wsChildNode = null;
         if (type.equals("Node"))
         {
            String name = ctNodeXML.getAttribute("name");
            String uuID = ctNodeXML.getAttribute("uuid" );
            boolean setId = true;
            // Matching by ID or by name happens only under a LandscapeWorkspaceNode parent; under
            // any other parent a new node is created.
            if (parent instanceof LandscapeWorkspaceNode)
            {
               if (uuID != null && uuID.length() > 0)
               {
                  LandscapeWorkspaceTreeNode wsNode = getChildById(parent, uuID);
                  if (wsNode == null)
                  {
                     // node might exist in another branch, check the ids first
                     wsNode = getWSNode(uuID);
                     if (wsNode != null && wsNode.getParent().equals(parent))
                        wsChildNode = wsNode;
                  }
                  else
                  {
                     if (wsNode instanceof LandscapeWorkspaceNode)
                     {
                        wsChildNode = wsNode;
                     }
                  }
                  // setId is false whenever the uuid was found somewhere in the landscape, even if
                  // that node could not be reused. A node created below then gets no uuid from the
                  // XML and cannot duplicate an existing ID.
                  setId = wsNode==null;
               }
               if (wsChildNode == null)
               {
                  // The name lookup is the last resort, for example for a node without a uuid in
                  // the XML; a node found this way keeps its own ID.
                  wsChildNode = ((LandscapeWorkspaceNode)parent).getChildNodeByName(name);
               }
            }

            if (wsChildNode == null)
            {
               wsChildNode = new LandscapeNode();
               ((LandscapeNode)wsChildNode).setName(name);
               if (setId && uuID != null && uuID.length() > 0)
                  wsChildNode.setProperty("uuid", uuID);
               if (ctNodeXML.hasAttribute("expanded"))
                  wsChildNode.setExpanded(ctNodeXML.getAttributeAsBoolean("expanded"));
               parent.add(wsChildNode);
            }
            else
            {
               ((LandscapeNode)wsChildNode).setName(name);
            }
         }
         else
         {
            // ignore imported Favorites or Connections node and start with the children
            wsChildNode = parent;
         }
         // For container elements this marks the parent itself, and their children are then
         // imported directly into it.
         wsChildNode.setImported(true);
         // now import all children
         int anzCon = ctNodeXML.getNumOfChildren();
         for(int i = 0; i< anzCon; i++)
         {
            XMLNode childXML = ctNodeXML.getChildAt(i);
            import720ConnectionTreeNode(childXML, wsChildNode, winGUI);
         }
      }
      else if (type.equals("Item"))
      {
         // there is a connection
         boolean isLink = ctNodeXML.hasAttribute("type") &&
                          ElementType.myValueOf(ctNodeXML.getAttribute("type")).equals(ElementType.Link);
         // isLink is false when the item has no type attribute. The item's uuid becomes the ID of
         // the created link service or, for a plain item, the ID the referenced service is
         // expected to carry.
         String conName = ctNodeXML.getAttribute("name");
         String uuID    = ctNodeXML.getAttribute("uuid");
         String memoString = ctNodeXML.getAttribute("description");
         // Only WinGUI trees keep the memo in a Memo child element, and it is used only when the
         // description attribute is absent. Windows line ends are turned into single line feeds,
         // so a two-line memo separated by CR LF ends up separated by LF alone.
         if (winGUI && memoString == null)
         {
            // ok, we have a memo
            XMLNode memoWin = ctNodeXML.getChildByName("Memo");
            if (memoWin != null)
            {
               memoString = memoWin.getValue();
               if (memoString != null)
               {
                  // replace CRLF to LF
                  memoString = memoString.replaceAll("\015\012", "\012");
               }
            }
         }
         // A localaction attribute marks an entry whose target need not exist locally. When no
         // local service is found, its uuid is used as the service ID, and the created link or
         // item is stamped with the current time in seconds.
         String localaction = ctNodeXML.getAttribute("localaction");
         if (isLink)
         {
            // Note: don't create the server item now since some of the services might not yet imported
            String targetUUID = ctNodeXML.getAttribute("linkto");
            // if we didn't import a service with this uuid, the remote server is used.
            LandscapeService service = getService(targetUUID);
            boolean isServer = false;
            String serviceId = null;
            // A link is created only when its target resolves, either to a local service or, with
            // localaction set, to the raw linkto uuid; otherwise it is reported and skipped.
            if (service == null)
            {
               if (localaction != null)
               {
                  serviceId = targetUUID;
                  isServer = true; //use SystemList from server
               }
            }
            else
            {
               serviceId = service.getID();
            }
            if (serviceId != null)
            {
               // The link service takes the item's uuid as its own ID. Unlike plain items, no
               // existing item is looked up, so each import adds a new item for the link under the
               // parent.
               LandscapeServiceLink linkService = (LandscapeServiceLink)LandscapeService.createService(ServiceType.Link, uuID);
               linkService.setLink(serviceId);
               linkService.setName(conName);
               linkService.setMemo(memoString);
               if (isServer)
               {
                  long timestamp = LandscapeUtil.getTimestampInSeconds();
                  linkService.setTimestamp(timestamp);
               }
               add(linkService);
               LandscapeItem lsi = LandscapeFactory.getFactory().getItemInstance();
               lsi.setService(linkService);
               lsi.setImported(true);
               parent.add(lsi);
            }
            else
            {
               T.raceError("SystemMergeLandscape.import720ConnectionTreeNode() link target <"+conName+"> / "+ targetUUID + " not found!");
            }
         }
         else
         {
            LandscapeService service = null;
            if (winGUI)
            {
               // System must already be imported from connectionslist
               service = getService(uuID);
               // The lookup tries the tree uuid first and then the connection name, because
               // services read from the ini file carry the tree uuid only when getConnTreeUUID
               // found their name in the tree.
               if (service == null)
                  service = getServiceByName(conName);
               LandscapeService.ServiceType st = null;
               if (service != null)
               {
                  st = service.getTargetServiceType();
               }
               if (service != null)
               {
                  if (st != null && st.equals(ServiceType.SAPGUI))
                  {
                     // A service found by name under a different ID is moved to the tree uuid. It
                     // is taken out while still registered under its old ID, given the new uuid,
                     // and put back only if no other service already holds that ID; otherwise it
                     // is not added back and an error is traced.
                     if (!uuID.equals(service.getID()))
                     {
                        // re-register the service under the new id
                        remove(service);
                        service.setProperty("uuid", uuID);
                        if (getService(uuID) == null)
                           add(service);
                        else
                           T.raceError("SystemMergeLandscape.import720ConnectionTreeNode() service: " + uuID + " already imported!");
                     }
                     service.setMemo(memoString);
                  }
                  else
                  {
                     T.raceError("SystemMergeLandscape.import720ConnectionTreeNode() Wrong ServiceType for conName: <" + conName + "> found type <" + (st != null ? st.toXMLString() : "null") + ">!");
                  }
               }
               else
               {
                  T.raceError("SystemMergeLandscape.import720ConnectionTreeNode() WIN import conName: <"+conName+"> not found!");
               }
            }
            else
            {
               // Java mode rebuilds the service from the table's connection string on every
               // import. A document is created only for transport protocols that are supported;
               // for others conDoc stays null, and the service can be neither created nor updated.
               String conString = mConectionsTable.getStringValue(conName);
               if (conString != null)
               {
                  try
                  {
                     BasicConnectionDocument conDoc = null;
                     GuiProtocolFactory.TransportProtocol protocol = BasicConnectionDocument.getTransportProtocol(conString);
                     if (protocol != null && BasicConnectionDocument.isTransportProtocolSupported(protocol))
                     {
                        conDoc = BasicConnectionDocument.createConnectionDocument(conString, conName);
                        conDoc.setup(this, null);
                     }
                     service = getService(uuID);
                     if (service == null)
                     {
                        if (conDoc != null)
                        {
                           // The new service is given the tree uuid, so later items and links in
                           // the XML that name this uuid find it.
                           service = conDoc.serializeLS(false);
                           service.setProperty("uuid", uuID);
                           service.setMemo(memoString);
                           add(service);
                        }
                        else
                        {
                           T.raceError("SystemMergeLandscape.import720ConnectionTreeNode() service: <"+uuID+"> no connection document");
                        }
                     }
                     else {  // update existing service with JavaGUI connection info
                        // The existing service keeps its object and only takes over the properties
                        // of a freshly serialized copy. That copy is given the same uuid first, so
                        // copying its properties leaves the ID as it was.
                        if(conDoc != null){
                           LandscapeService serviceOrg = conDoc.serializeLS(false);
                           serviceOrg.setProperty("uuid", uuID);
                           service.setProperties(serviceOrg);
                           service.setMemo(memoString);
                           
                           if (T.race("LANDSCAPE"))
                              T.race("LANDSCAPE", "SystemMergeLandscape.import720ConnectionTreeNode() JavaGUI import service: <"+uuID+"> updated!");
                        }else{
                           T.raceError("SystemMergeLandscape.import720ConnectionTreeNode() service: <"+uuID+"> no connection document");
                        }
                     }
                  }
                  catch(Exception e)
                  {
                     T.raceError("SystemMergeLandscape.import720ConnectionTreeNode() Error importing service <"+conName+">!",e);
                     // Any failure while building the document leaves service null, so no item is
                     // made unless localaction supplies a server ID.
                     service = null;
                  }
               }
               else
               {
                  // A missing table entry is expected for localaction items and is reported only
                  // for the others.
                  if (localaction == null)
                  {
                     T.raceError("SystemMergeLandscape.import720ConnectionTreeNode() conString==null <"+conName+">");
                  }
               }
            }

            boolean isServer = false;
            String serviceId = null;
            if (service == null)
            {
               if (localaction != null)
               {
                  serviceId = uuID;
                  isServer = true;
               }
            }
            else
            {
               serviceId = service.getID();
            }
            if (serviceId != null)
            {
               // Items are matched by service ID among the parent's direct children, so importing
               // the same tree again reuses the item instead of adding a second one. An item found
               // this way is only marked again and, for server entries, stamped again.
               LandscapeItem lsi = getItemByServiceId(parent, serviceId);
               if (lsi == null)
               {
                  // we have a service to import
                  lsi = LandscapeFactory.getFactory().getItemInstance();
                  lsi.setServiceId(serviceId);
                  parent.add(lsi);
               }
               lsi.setImported(true);
               if (isServer)
               {
                  long timestamp = LandscapeUtil.getTimestampInSeconds();
                  lsi.setTimestamp(timestamp);
               }
            }

         }
      }
   }

   /**
    * Searches only the direct children of parent.
    */
   private LandscapeItem getItemByServiceId(LandscapeWorkspaceTreeNode parent, String serviceId)
   {
      return getItemByServiceId(parent, serviceId, false);
   }

   /**
    * Returns the first item, in depth-first child order, whose service ID equals serviceId, which
    * must not be null because equals is called on it. With recursive set, the search descends into
    * workspace nodes and roots only; other children that are not items are not searched.
    */
   @SuppressWarnings("unchecked")
   private LandscapeItem getItemByServiceId(LandscapeWorkspaceTreeNode parent, String serviceId, boolean recursive)
   {
      Enumeration<LandscapeWorkspaceTreeNode> children = parent.children();
      while(children.hasMoreElements())
      {
         LandscapeWorkspaceTreeNode child = children.nextElement();
         if (child instanceof LandscapeItem)
         {
            LandscapeItem lsi = (LandscapeItem) child;
            if (serviceId.equals(lsi.getServiceId()))
            {
               return lsi;
            }
         }
         else if (recursive)
         {
            if (child instanceof LandscapeWorkspaceNode || child instanceof LandscapeWorkspaceRoot)
            {
               LandscapeItem lsi = getItemByServiceId(child, serviceId, true);
               if (lsi != null)
                  return lsi;
            }
         }
      }
      return null;
   }

   /**
    * Compares the IDs of parent's direct children only; every child must have a non-null ID, since
    * equals is called on it.
    */
   @SuppressWarnings("unchecked")
   private LandscapeWorkspaceTreeNode getChildById(LandscapeWorkspaceTreeNode parent, String id)
   {
      Enumeration<LandscapeWorkspaceTreeNode> children = parent.children();
      while(children.hasMoreElements())
      {
         LandscapeWorkspaceTreeNode child = children.nextElement();
         if (child.getID().equals(id))
         {
            return child;
         }
      }
      return null;
   }

   //-----------------------------------------------------------------------------
   //-------------------  Import WinGUI ini files  -------------------------------
   //-----------------------------------------------------------------------------

   // import Windows GUI settings and put them to work!
   public LandscapeWorkspace import720WinGUIini(String iniFileName,
                                                String shortcutName,
                                                String sapTreeFileName,
                                                HashMap<String, String[]> servicesUnixPort)
   {
      // Runs the WinGUI import in a fixed order. Tree uuids come first, so services read from the
      // connection and shortcut ini files can take their IDs from the tree. The services are then
      // added or merged by ID, and the tree structure is imported in WinGUI mode, which needs
      // those services to exist. Finally, every imported service not yet referenced anywhere in
      // the workspace gets an item there. The default workspace is used, or a new one named WinGUI
      // when there is none.
      LandscapeWorkspace ws = getDefaultWorkspace();
      if (ws == null)
      {
         ws = LandscapeFactory.getFactory().getWorkspaceInstance();
         ws.setName("WinGUI");
         ws.setDescription("Imported from WinGUI configuration");
         add(ws);
      }

      HashMap<String, String> uuids = new HashMap<String, String>();
      HashMap<String, String> uuidsShort = new HashMap<String, String>();
      // Fills uuids with connection name to uuid and uuidsShort with shortcut name to uuid; with
      // no readable tree file, both maps stay empty.
      getConnTreeUUID(sapTreeFileName, uuids, uuidsShort);

      HashMap<String,String> configuration = new HashMap<String,String>();
      HashMap<String, LandscapeService> servHM = readSapLogonWinGUI(iniFileName,
                                                                    uuids,
                                                                    servicesUnixPort,
                                                                    configuration);
      // read Shortcuts
      HashMap<String, LandscapeService> servSCHM = readShortcutIniWinGUI(servHM,
                                                                         shortcutName,
                                                                         uuids,
                                                                         uuidsShort,
                                                                         servicesUnixPort);

      // Of the Configuration section, only the two status URL entries are taken over as landscape
      // parameters, and empty values are skipped; writeConnectionFile puts them back into that
      // section on export.
      if (configuration.size() > 0)
      {
         Set<String> params = configuration.keySet();
         for (String paramKey : params)
         {
            if (paramKey.equals("SystemStatusURL") ||
                paramKey.equals("SingleSystemStatusURL"))
            {
               String paramValue = configuration.get(paramKey);
               if (paramValue != null && paramValue.length() > 0)
               {
                  setParamCheck(paramKey, paramValue);
               }
            }
         }
      }

      // import CONNECTIONS
      HashMap<String, LandscapeService> impServ = new HashMap<String, LandscapeService>(servHM);
      // import SHORTCUTS
      if (servSCHM != null)
         impServ.putAll(servSCHM);

      // Shortcut services are copied in after the connection services, so a shortcut with the same
      // ID replaces the connection service in impServ. Each service is then either added or, when
      // the landscape already holds that ID, merged into the existing object, which keeps its
      // identity.
      Set<String> servUUIDs = impServ.keySet();
      for (String uuidStr : servUUIDs)
      {
         LandscapeService guiService = impServ.get(uuidStr);
         if (T.race("LANDSCAPE2"))
         {
            if (impServ.containsKey(uuidStr))
            {
               T.race("LANDSCAPE2", "SystemMergeLandscape.import720WinGUIini() CONNECTIONS: " + guiService);
            }
            else
            {
               T.race("LANDSCAPE2", "SystemMergeLandscape.import720WinGUIini() SORTCUTS: " + guiService);
            }
         }
         LandscapeService existingService = getService(guiService.getID());
         if (existingService == null)
         {
            add(guiService);
         }
         else
         {
            // this service existed before, update properties
            existingService.setProperties(guiService);
         }
      }

      // add connection tree for tree structure!
      if (sapTreeFileName != null)
      {
         // Import the connection tree structure, no service will be added since they must already exist
         markNonSAPGUI();
         // WinGUI mode only arranges the existing services into the tree; it neither registers the
         // landscape as current nor touches the connection table.
         import720ConnectionTree(sapTreeFileName, true, false);
      }
      // register in default workspace, but only if the service is new
      servUUIDs = impServ.keySet();
      // The search covers the whole workspace tree, so a service already placed by the tree import
      // is not added a second time at workspace level.
      for (String uuidStr : servUUIDs)
      {
         LandscapeService guiService = impServ.get(uuidStr);
         LandscapeItem lsItem = getItemByServiceId(ws, guiService.getID(), true);
         if (lsItem == null)
         {
            lsItem = LandscapeFactory.getFactory().getItemInstance();
            lsItem.setService(guiService);
            ws.add(lsItem);
         }
      }
      return ws;
   }

   /**
    * Passes a list holding only SAPGUI to markOthers, which prepares the tree by service type
    * before the WinGUI tree import and its pruning pass.
    */
   private void markNonSAPGUI()
   {
      ArrayList<ServiceType> types = new ArrayList<ServiceType>();
      types.add(ServiceType.SAPGUI);
      markOthers(types);
   }

   /**
    * Returns the same uuids map it was given, filled from the tree file; nothing is added when the
    * file cannot be parsed.
    */
   private HashMap<String, String> getConnTreeUUID(String connTreeFileName,
                                                   HashMap<String, String> uuids,
                                                   HashMap<String, String> uuidsShort)
   {
      XMLNode rootXML = parse720ConnectionTree(connTreeFileName);
      if (rootXML != null)
      {
         getConnTreeUUID(rootXML, uuids, uuidsShort);
      }
      return uuids;
   }

   /**
    * Walks every element below node. Item elements with a type attribute are sorted into shortcut
    * names (type sapshortcut) and connection names (any type except Link); Items without a type
    * are skipped, and all other elements are searched recursively. A name seen twice keeps the
    * uuid of its last occurrence.
    */
   private void getConnTreeUUID(XMLNode node, HashMap<String, String> uuids,  HashMap<String, String> uuidsShort)
   {
      Enumeration<XMLNode> children = node.getChildren();
      while(children.hasMoreElements())
      {
         XMLNode childXML = children.nextElement();
         String type = childXML.getName();
         if (type.equals("Item"))
         {
            if (childXML.hasAttribute("type"))
            {
               String itemType = childXML.getAttribute("type");
               String conName = childXML.getAttribute("name");
               String uuID = childXML.getAttribute("uuid");
               if (itemType.equals("sapshortcut"))
               {
                  uuidsShort.put(conName, uuID);
               }
               else if (!itemType.equals(ElementType.Link.toString()))
               {
                  uuids.put(conName, uuID);
               }
            }
         }
         else
         {
            getConnTreeUUID(childXML, uuids, uuidsShort);
         }
      }
   }

   // get connection of windows connection list
   private HashMap<String, LandscapeService> readSapLogonWinGUI(String uriString,
                                                                HashMap<String, String> uuids,
                                                                HashMap<String, String[]> servicesUnixPort,
                                                                HashMap<String, String> configuration)
   {
      // init
      if (kWinGUIiniNoService == null)
      {
         // Created lazily on first use and shared with the shortcut reader.
         kWinGUIiniNoService = new Vector<String>();
         kWinGUIiniNoService.add("MSLast");
         kWinGUIiniNoService.add("MSWinPos");
      }

      // read ini file
      LSReader br = null;
      // Reads the WinGUI connection ini into cons, a map from entry key to section name to value,
      // and turns it into services with interpretSapLogonWin. Example: the lines [Description]
      // Item3=PRD and [Server] Item3=host1 give cons Item3 mapped to Description=PRD and
      // Server=host1. Configuration entries go into configuration instead, and any read failure is
      // traced and yields an empty map.
      HashMap<String, LandscapeService> retVal = new HashMap<String, LandscapeService>();
      try
      {
         br = LandscapeUtil.getLSReader(uriString, getWinIniEncoding());
         if (br != null && br.getBr() != null)
         {
            // read data
            HashMap<String, HashMap<String, String>> cons = new HashMap<String, HashMap<String, String>>();
            String type = null;
            String line = br.getBr().readLine();
            while (line != null)
            {
               if (line.startsWith("["))
               {
                  // A header shorter than three characters, such as [], sets no section, and the
                  // lines after it are ignored until the next valid header.
                  if (line.length() > 2)
                  {
                     type = line.substring(1, line.length() - 1);
                  }
                  else
                  {
                     type = null;
                  }
               }
               else if (line.trim().length() > 0)
               {
                  if (type != null)
                  {
                     // Entry lines need an equal sign. The key to its left is taken as it is,
                     // while the value is trimmed, and empty values are dropped, so a missing
                     // entry and an empty one look the same afterwards.
                     int pos = line.indexOf("=");
                     if (!kWinGUIiniNoService.contains(type) && pos >= 0)
                     {
                        String item = line.substring(0, pos);
                        if (line.length() > pos)
                        {
                           String data = line.substring(pos + 1).trim();
                           if (data.length() > 0)
                           {
                              // Configuration entries are kept as settings under their entry name,
                              // such as SystemStatusURL, instead of being grouped as a connection.
                              if (type.equals(WGuiIniT.Configuration.toString()))
                              {
                                 configuration.put(item, data);
                              }
                              else
                              {
                                 HashMap<String, String> con = cons.get(item);
                                 if (con == null)
                                 {
                                    con = new HashMap<String, String>();
                                    cons.put(item, con);
                                 }
                                 con.put(type, data);
                              }
                           }
                        }
                     }
                  }
               }
               line = br.getBr().readLine();
            }
            // The reader is closed and cleared here so that the finally block does not close it a
            // second time.
            br.close();
            br = null;
            retVal = interpretSapLogonWin(cons, uuids, servicesUnixPort);
         }
      }
      catch (FileNotFoundException e)
      {
         T.raceError("SystemMergeLandscape.readSapLogonWinGUI() file not found <" + uriString + ">", e);
      }
      catch (UnsupportedEncodingException e)
      {
         T.raceError("SystemMergeLandscape.readSapLogonWinGUI() UnsupportedEncodingException in file <" + uriString + ">", e);
      }
      catch (IOException e)
      {
         T.raceError("SystemMergeLandscape.readSapLogonWinGUI() IOException in reading file <" + uriString + ">", e);
      }
      finally
      {
         if (br != null)
            br.close();
         br = null;
      }
      return retVal;
   }

   // get shortcut of windows connection list
   private HashMap<String, LandscapeService> readShortcutIniWinGUI(HashMap<String, LandscapeService> servHM,
                                                                   String uriString,
                                                                   HashMap<String, String> uuids,
                                                                   HashMap<String, String> uuidsShort,
                                                                   HashMap<String, String[]> servicesUnixPort)
   {
      // Parses the shortcut ini with the same section and entry rules as readSapLogonWinGUI,
      // except that no section is treated as configuration. It passes the result to
      // interpretShortcutIniWin together with the connection services, so shortcuts can link to
      // them. Returns null for a null path and also when the file cannot be read, where the
      // connection reader returns an empty map instead.
      HashMap<String, LandscapeService> shortCutServHM = null;
      if (uriString == null)
         return shortCutServHM;
      // init
      if (kWinGUIiniNoService == null)
      {
         kWinGUIiniNoService = new Vector<String>();
         kWinGUIiniNoService.add("MSLast");
         kWinGUIiniNoService.add("MSWinPos");
      }

      // read shortcut ini file
      LSReader br = null;
      try
      {
         br = LandscapeUtil.getLSReader(uriString, getWinIniEncoding());
         if (br != null && br.getBr() != null)
         {
            // read data
            HashMap<String, HashMap<String, String>> cons = new HashMap<String, HashMap<String, String>>();
            String type = null;
            String line = br.getBr().readLine();
            while (line != null)
            {
               if (line.startsWith("["))
               {
                  if (line.length() > 2)
                  {
                     type = line.substring(1, line.length() - 1);
                  }
                  else
                  {
                     type = null;
                  }
               }
               else if (line.trim().length() > 0)
               {
                  if (type != null)
                  {
                     if (!kWinGUIiniNoService.contains(type))
                     {
                        int pos = line.indexOf("=");
                        if (pos >= 0)
                        {
                           String item = line.substring(0, pos);
                           if (line.length() > pos)
                           {
                              String data = line.substring(pos + 1).trim();
                              if (data.length() > 0)
                              {
                                 HashMap<String, String> con = cons.get(item);
                                 if (con == null)
                                 {
                                    con = new HashMap<String, String>();
                                    cons.put(item, con);
                                 }
                                 con.put(type, data);
                              }
                           }
                        }
                     }
                  }
               }
               line = br.getBr().readLine();
            }
            br.close();
            br = null;
            shortCutServHM = interpretShortcutIniWin(servHM, cons, uuids, uuidsShort, servicesUnixPort);
         }
      }
      catch (FileNotFoundException e)
      {
         T.raceError("SystemMergeLandscape.readShortcutIniWinGUI() file not found <" + uriString + ">", e);
      }
      catch (UnsupportedEncodingException e)
      {
         T.raceError("SystemMergeLandscape.readShortcutIniWinGUI() UnsupportedEncodingException in file <" + uriString + ">", e);
      }
      catch (IOException e)
      {
         T.raceError("SystemMergeLandscape.readShortcutIniWinGUI() IOException in reading file <" + uriString + ">", e);
      }
      finally
      {
         if (br != null)
            br.close();
         br = null;
      }
      return shortCutServHM;
   }


   /**
    * Reads a shortcut file with the current WinGUI ini encoding and builds a service from it
    * without adding it to land; any failure, including an unreadable file, is traced and gives
    * null.
    */
   public static LandscapeService createServiceForShortcut(Landscape land, String uriString)
   {
      LandscapeService service = null;
      try
      {
         HashMap<String, String> kv = readSAPGUIShortcut(uriString, null);
         service = createServiceForShortcut(land, kv);
      }
      catch(Exception e)
      {
         T.raceError("readSAPGUIShortcut(String)", e);
      }
      return service;
   }


   /**
    * Returns the entries of a shortcut file keyed by normalized section plus entry name, with the
    * file location added under uriString, or null when no reader could be opened. A null charset
    * falls back to the WinGUI ini encoding, and read errors are thrown to the caller after the
    * reader is closed.
    */
   public static HashMap<String, String> readSAPGUIShortcut(String uriString, String charsetName) throws IOException
   {
      if (charsetName == null)
         charsetName = getWinIniEncoding();
      LSReader br = null;
      HashMap<String, String> kv = null;
      try
      {
         br = LandscapeUtil.getLSReader(uriString, charsetName);
         if (br != null && br.getBr() != null)
         {
            kv = readSAPGUIShortcut(br.getBr());
            kv.put("uriString", uriString);
         }
      }
      finally
      {
         if (br != null)
            br.close();
       }
      return kv;
   }

   /**
    * The section is the whole header line, brackets included, and is joined to the trimmed key.
    * For example, [System] followed by Name = PRD gives the key [System]Name with the value PRD.
    * Lines before the first header and lines without an equal sign are ignored, and a later
    * duplicate key replaces an earlier one.
    */
   private static HashMap<String, String> readSAPGUIShortcut(BufferedReader br) throws IOException
   {
      String section = null;
      String key = null;
      String value = null;
      String line = br.readLine();

      HashMap<String, String> kv = new HashMap<String, String>();
      while (line != null)
      {
         if (line.startsWith("["))
         {
            section = line;
         }
         else
         {
            if (section != null)
            {
               int pos = line.indexOf("=");
               if (pos >= 0)
               {
                  // parse
                  key = line.substring(0, pos);
                  if (line.length() > pos)
                  {
                     key = key.trim();
                     value = line.substring(pos + 1).trim();
                     kv.put(normalize(section + key), value);
                  }
               }
            }
         }
         line = br.readLine();
      }
      return kv;
   }


   /**
    * Builds a service from shortcut entries. With a GuiParm entry, the shortcut carries its own
    * connection, which is serialized from a valid connection document. Without one, the
    * Description names a service in land: a link is followed to its target, and a SAPGUI target
    * gets a new link service; with no Description, a bare SAPGUI service is made. Any exception is
    * traced, and whatever service was built up to that point is returned.
    */
   private static LandscapeService createServiceForShortcut(Landscape land, HashMap<String, String> kv)
   {
      LandscapeService service = null;
      String value = null;
      try
      {
         value = kv.get(kScSYSGUIPARAM);
         if (value != null)
         {
            // IS CONNECTED Shortcut
            String conStr = ConnectionDocumentReader.createConnectionString(kv);
            if (T.race("LANDSCAPE2"))
               T.race("LANDSCAPE2", "createServiceForShortcut(String) conStr: <" + conStr + ">");
            if (conStr != null)
            {
               // The description names the connection document, and the literal shortcut is used
               // when the file has none.
               value = kv.get(kScDESC);
               if (value == null)
                  value = "shortcut";
               BasicConnectionDocument conDoc = BasicConnectionDocument.createConnectionDocument(conStr, value);
               // A document that is not valid gives no service, so none of the common properties
               // below are applied.
               if (conDoc != null && conDoc.isValid())
               {
                  service = conDoc.serializeLS(false);
               }
            }
         }
         else
         {
            // OFFLINE Shortcut
            value = kv.get(kScDESC);
            if (value != null && value.length() > 0)
            {
               LandscapeService targetService = land.getServiceByName(value);
               if (targetService != null)
               {
                  // Only one level of link is followed; a target that is not SAPGUI after that
                  // step gives no service.
                  if (targetService.getServiceType().equals(ServiceType.Link))
                  {
                     targetService = ((LandscapeServiceLink)targetService).getLinkService(); 
                  }
                  if (targetService != null && targetService.getServiceType().equals(ServiceType.SAPGUI))
                  {
                     service = LandscapeFactory.getFactory().getServiceInstance(ServiceType.Link);
                     ((LandscapeServiceLink)service).setLink(targetService);
                  }
               }
            }
            else
            {
               service = LandscapeFactory.getFactory().getServiceInstance(ServiceType.SAPGUI);
            }
            // Client, server, user, language and SSO token entries are applied only in this
            // offline branch; a connected shortcut gets none of them here.
            if (service != null)
            {
               value = kv.get(kScSYSCLIENT);
               if (value != null)
                  service.setProperty("client", value);
        
               value = kv.get(kScSYSGROUP);
               if (value != null)
                  service.setProperty("server", value);
               value = kv.get(kScUSRNAME);
               if (value != null)
                  service.setProperty("user", value);
        
               value = kv.get(kScUSRLANG);
               if (value != null)
                  service.setProperty("language", value);
        
               // A token from the [User]at entry, cleaned by getSSO2fromAT, takes precedence over
               // the [Others]SSO2 entry.
               value = getSSO2fromAT(kv.get(kScUSRACCESSTOKEN));
               if (value != null)
                  service.setProperty("sso2", value);
               else
               {
                  value = kv.get(kScOTHERSSO2);
                  if (value != null)
                     service.setProperty("sso2", value);
               }
            }
         }
         if (service != null) 
         {
            // A message server ID is looked up by system name only when the service has no msid
            // yet.
            value = kv.get(kScSYSNAME);
            if (value != null)
            {
               // check if we have already a msid from a connection list or central landscape
               String msid = service.getProperty("msid");
               if (msid == null || msid.length() == 0)
               {
                  String msId = land.getMS().getMessageServerIdByName(value);
                  service.setProperty("msid", msId);
               }
            }
            // The service is named after the file part of the location, so a path ending in
            // dir/PRD.sap gives the name PRD.sap.
            value = kv.get("uriString");
            if (value != null)
            {
               File f = new File(value);
               service.setName(f.getName());
            }
            value = kv.get(kScFUNCTITLE);
            if (value != null)
               service.setDescription(value);
            
            // The function type maps to cmd_type: absent or Transaction gives Transaction, while
            // Report and SystemCommand are kept. Any other type leaves cmd_type unset, though cmd
            // is still stored. Without a command, neither property is set.
            value = kv.get(kScFUNCTYPE);
            String funcCommand = kv.get(kScFUNCCOM);
            if (funcCommand != null)
            {
               if (value == null || value.equals("Transaction"))
               {
                  service.setProperty("cmd_type", "Transaction");
               }
               else if (value.equals("Report"))
               {
                  service.setProperty("cmd_type", "Report");
               }
               else if (value.equals("SystemCommand"))
               {
                  service.setProperty("cmd_type", "SystemCommand");
               }
               service.setProperty("cmd", funcCommand);
            }
            value = kv.get(kScCONFWORKDIR);
            if (value != null)
               service.setProperty("work_dir", value);
            
            // Only trace levels 1 to 3 are taken; 0 or any other value leaves the property unset.
            value = kv.get(kScCONFTRACE);
            if (value != null && (value.equals("1") || value.equals("2") || value.equals("3")))
               service.setProperty("trace", value);
            
            // Any GuiSize other than Maximized sets winmax to false rather than leaving it unset.
            value = kv.get(kScCONFGUISIZE);
            if (value != null)
            {
               boolean max = value.equals("Maximized");
               service.setProperty("winmax", max);
            }
            
            value = kv.get(kScCONFWP);
            if (value != null)
               service.setProperty("wp", "true".equals(value));
            
            // Reuse defaults to true when the entry is absent; any value other than true leaves
            // the property unset.
            value = kv.get(kScOPTREUSE);
            if (value == null || value.equals("true"))
               service.setProperty("reuse", true);
         }  
      }
      catch(Exception e)
      {
         T.raceError("readSAPGUIShortcut(String)", e);
      }
      return service;
   }

   /**
    * Adds the shortcut's service to this landscape and a new item for it under parent; when the
    * file yields no service, it returns null and changes nothing.
    */
   public LandscapeItem importShortcut(String uriString, LandscapeWorkspaceTreeNode parent)
   {
      LandscapeItem item = null;
      LandscapeService serv = createServiceForShortcut(this, uriString);
      if (serv != null)
      {
         item = LandscapeFactory.getFactory().getItemInstance();
         item.setService(serv);
         add(serv);
         parent.add(item);
      }
      return item;
   }


   /**
    * Writes the lines built by exportShortcut in the WinGUI ini encoding and returns them, or
    * returns null when there was nothing to write or saveValueArray reported a non-zero result.
    */
   public String[] exportShortcut(String fileName, LandscapeItem item)
   {
      String[] values = exportShortcut(item);
      if (values != null)
      {
         int ret = ConnectionDocumentSaver.saveValueArray(fileName,
                                                          values,
                                                          getWinIniEncoding());
         if (ret != 0)
            values = null;
      }
      return values;
   }

   /**
    * Builds shortcut file lines for an item whose target service is SAPGUI, working on the service
    * clone the item creates; for any other item it returns null. Keys are sorted so that entries
    * of one section follow each other, and each section header is emitted once, before its first
    * entry.
    */
   public String[] exportShortcut(LandscapeItem item)
   {
      ArrayList<String> shortcutStr = new ArrayList<String>();
      LandscapeService service = item.getService(this);
      if (service != null && service.getTargetServiceType().equals(ServiceType.SAPGUI))
      {
         // The clone is cast to LandscapeServiceSAPGUI on the strength of the target type check
         // just above.
         LandscapeServiceSAPGUI serviceSAPGUI = (LandscapeServiceSAPGUI)item.createServiceClone(this);
         HashMap<String, String> kv = new HashMap<String, String>();
         String desc = serviceSAPGUI.getDescription();
         // Title and user are written even when they are missing, as empty values.
         if (desc == null)
            desc = "";
         kv.put(kScFUNCTITLE, desc);

         if (serviceSAPGUI.getName() != null)
            kv.put(kScDESC, serviceSAPGUI.getName());
         
         String user = serviceSAPGUI.getUser();
         if (user == null)
            user = "";
         kv.put(kScUSRNAME, user);

         if (serviceSAPGUI.getLanguage() != null)
            kv.put(kScUSRLANG, serviceSAPGUI.getLanguage());

         if (serviceSAPGUI.getSSOToken() != null)
         {
            kv.put(kScOTHERSSO2, serviceSAPGUI.getSSOToken());
         }
         // The system name is the message server name, or the system ID when there is no message
         // server name.
         String msName = serviceSAPGUI.getMsgServerName(this);
         if (msName == null && serviceSAPGUI.getSystemID() != null)
            msName = serviceSAPGUI.getSystemID();
         if (msName != null)
            kv.put(kScSYSNAME, msName);

         if (serviceSAPGUI.getClient() != null)
            kv.put(kScSYSCLIENT, serviceSAPGUI.getClient());

         String hspec = null;
         // Outside GuiParam mode, the host spec is rebuilt from the properties and extended with
         // SNC and WAN flags: an SNC connection gets SNC_QOP= followed by its protection level,
         // plus the quoted partner name when one is set. In GuiParam mode the stored parameter
         // string is written as it is.
         if (serviceSAPGUI.getMode() != LandscapeServiceSAPGUI.kVAL_ModeGuiParam)
         {
            hspec = serviceSAPGUI.getHostSpecFromProperties(this, true);
            if (serviceSAPGUI.isSNCon())
            {
               hspec += " SNC_QOP=" + serviceSAPGUI.getSNCop();
               if (serviceSAPGUI.getSNCName() != null)
               {
                  hspec += " SNC_PARTNERNAME=\"" + serviceSAPGUI.getSNCName() + "\"";
               }
            }
            if (serviceSAPGUI.isWAN())
               hspec += " /WAN";
         }
         else
         {
            if (serviceSAPGUI.getGuiParam() != null)
               hspec = serviceSAPGUI.getGuiParam();
         }

         if (hspec == null)
            hspec = "";
         kv.put(kScSYSGUIPARAM, hspec);

         // A command without a type is exported as a Transaction, which matches the default used
         // on import.
         String cmdType = serviceSAPGUI.getProperty("cmd_type");
         String cmd = serviceSAPGUI.getProperty("cmd");
         if (cmd != null)
         {
            if (cmdType == null)
               cmdType = "Transaction";
            kv.put(kScFUNCCOM, cmd);
            kv.put(kScFUNCTYPE, cmdType);
         }

         // Sorting by the full key groups entries by section. For example, [Function]Command and
         // [Function]Title come out as one [Function] header followed by Command= and Title=
         // lines, then [System] with its entries; every line ends in CR LF.
         String[] keyArr = kv.keySet().toArray(new String[kv.size()]);
         Arrays.sort(keyArr);
         // prepare
         String currSection = "";
         String crlf = "\r\n";
         for (int i=0; i<keyArr.length; i++)
         {
            // Every key contains a closing bracket, so splitting at the first one yields the
            // header and the entry name.
            String section = keyArr[i].substring(0,keyArr[i].indexOf("]")+1);
            String subSection = keyArr[i].substring(keyArr[i].indexOf("]")+1);
            if (!section.equals(currSection))
            {
               shortcutStr.add(section+crlf);
               currSection = section;
            }
            shortcutStr.add(subSection +"="+ kv.get(keyArr[i])+ crlf);
         }
      }

      if (shortcutStr.size() > 0)
      {
         return shortcutStr.toArray(new String[shortcutStr.size()]);
      }
      else
      {
         return null;
      }
   }


   /**
    * Canonical spellings used by normalize to bring keys read from a file to the constants'
    * casing; the first case-insensitive match wins.
    */
   private static final String[] kSCvalues = new String[]{kScDESC,
                                                          kScSYSNAME,
                                                          kScSYSCLIENT,
                                                          kScSYSGUIPARAM,
                                                          kScUSRNAME,
                                                          kScUSRLANG,
                                                          kScUSRACCESSTOKEN,
                                                          kScFUNCTITLE,
                                                          kScFUNCCOM,
                                                          kScFUNCTYPE,
                                                          kScOPTREUSE,
                                                          kScCONFWP,
                                                          kScCONFTRACE,
                                                          kScCONFTRACE,
                                                          kScCONFGUISIZE,
                                                          kScCONFWORKDIR,
                                                          kScOTHERSSO2};
   /**
    * Prefix that getSSO2fromAT strips from an access token value.
    */
   public static final String kScMYSAPSSO2 = "MYSAPSSO2=";
   public static final String kScIniLabel = "Label";
   public static final String kScIniCom = "Command";

   /**
    * Keys of the map that GuiParamParser.parseShortcutIniData fills from a shortcut ini Command
    * value, read back in interpretShortcutIniWin; gui and guiparm carry the connection data of a
    * standalone shortcut.
    */
   public static final String kScIni_Gui = "gui";
   public static final String kScIni_GuiParm = "guiparm";
   public static final String kScIni_Desc = "desc";
   public static final String kScIni_Client = "clt";
   public static final String kScIni_User = "u";
   public static final String kScIni_Lang = "l";
   public static final String kScIni_WD = "wd";
   public static final String kScIni_SID = "sid";
   public static final String kScIni_Command = "cmd";
   public static final String kScIni_Type = "t";
   public static final String kScIni_Reuse = "reuse";
   public static final String kScIni_OKCode = "ok";
   public static final String kScIni_SNCNAME = "snc_name";
   public static final String kScIni_SNCOP = "snc_qop";
   public static final String kScIni_Title = "tit";
   public static final String kScIni_AccessToken = "at";
   public static final String kScIni_SSO2 = "sso2";

   /**
    * Returns the constant from kSCvalues that matches key ignoring case, or key unchanged.
    * Example: [SYSTEM]NAME becomes [System]Name, while an unknown [Misc]Foo is kept as read.
    */
   private static String normalize(String key)
   {
      String ret = null;
      for (int i=0; ret == null && i < kSCvalues.length; i++ )
      {
         if (kSCvalues[i].compareToIgnoreCase(key) == 0)
            ret = kSCvalues[i];
      }
      if (ret == null)
         ret = key;
      return ret;
   }

   /**
    * Extracts the token from an access token entry. The value is trimmed, one pair of surrounding
    * double quotes is removed, and the MYSAPSSO2= prefix is cut off, so a quoted MYSAPSSO2=abc
    * gives abc. A prefix with nothing after it gives null, a value without the prefix is returned
    * trimmed and unquoted, and null stays null. A token containing spaces is reported but still
    * returned.
    */
   public static String getSSO2fromAT(String value)
   {
      String ret = null;
      if (value != null)
      {
         ret = new String(value.trim());
         // remove optional quotes around the access token value
         if (ret.startsWith("\"") && ret.endsWith("\""))
            ret = ret.substring(1, ret.length()-1);
         if (ret.startsWith(kScMYSAPSSO2))
         {
            ret = ret.substring(kScMYSAPSSO2.length());
            if (ret.length() == 0)
            {
               ret = null;
            }
            else if (ret.contains(" "))
            {
               // in win ACCESSTOKEN with WHITESPACES changes values!
               T.raceError("SystemMergeLandscape.getSSO2fromAT() acesstoken contains illegal SPACES");
            }
         }
      }
      return ret;
   }

   /**
    * Section names of the WinGUI connection ini, matched by their enum names. On export, each
    * value except Configuration becomes one section, in declaration order; on import,
    * Configuration entries are kept apart as settings.
    */
   public enum WGuiIniT
   {
      Description,
      Origin,
      MSSrvName,
      MSSrvPort,
      MSSysName,
      Database,
      Server,
      Router,
      Router2,
      Codepage,
      LowSpeedConnection,
      Utf8Off,
      EncodingID,
      SncChoice,  // 0 = no snc
      SncName,
      SncNoSSO,
      Address,
      RouterChoice,
      Configuration;
   }

   /**
    * Values of the Origin entry. On import they are matched as prefixes, so the _SNC suffix that
    * export adds is accepted.
    */
   public enum WinOriginType
   {
      MS_SEL_GROUPS,
      MS_SEL_SERVER,
      USEREDIT;
   }

   /**
    * Turns the per-entry section maps of the connection ini into SAPGUI services keyed by ID,
    * skipping entries without a Description. The ID comes from the tree by name, or from an
    * existing SAPGUI service with the same name. Message servers are looked up by system name and
    * created or completed from the host and port entries, the Server entry is read according to
    * Origin, and further entries set router, code page, WAN, Unicode, encoding and SNC.
    */
   private HashMap<String, LandscapeService> interpretSapLogonWin(HashMap<String, HashMap<String, String>> cons,
                                                                  HashMap<String, String> uuids,
                                                                  HashMap<String, String[]> servicesUnixPort)
   {
      HashMap<String, LandscapeService> retVal = new HashMap<String, LandscapeService>();
      Iterator<String> conIter = cons.keySet().iterator();
      while (conIter.hasNext())
      {
         String itemKey = conIter.next();
         if (itemKey.length() == 0)
            continue;
         HashMap<String, String> con = cons.get(itemKey);
         // fill data into hashmap
         String name = con.get(WGuiIniT.Description.toString());
         if (name == null)
         {
            T.raceError("SystemMergeLandscape.interpretSapLogonWin() name==null -> skip this entry key==<"+ itemKey+ ">");
            continue;
         }
         String uuid = uuids.get(name);
         if (uuid == null)
         {
            // reuse the id of an existing SAPGUI service with the same name
            LandscapeService serviceByName = getServiceByName(name);
            if (serviceByName != null && serviceByName.getTargetServiceType().equals(ServiceType.SAPGUI))
               uuid = serviceByName.getID();
         }
         // uuid may still be null here when neither the tree nor an existing service supplied one.
         LandscapeServiceSAPGUI sls = (LandscapeServiceSAPGUI)LandscapeService.createService(ServiceType.SAPGUI, uuid);
         sls.setName(name);

         // Origin= ( MS_SEL_GROUPS | MS_SEL_SERVER | USEREDIT )
         // MSSrvName=
         // MSSrvPort=(sapms... | <portnumber> )

         String origin = ""; // MS_SEL_GROUPS/MS_SEL_SERVER/USEREDIT (+ _SNC)
         if (con.containsKey(WGuiIniT.Origin.toString()))
            origin = con.get(WGuiIniT.Origin.toString());

         String msHost = null;
         String msPort = null;
         String msname = null;
         String msysname = null;
         if (con.containsKey(WGuiIniT.MSSrvName.toString()))
            msHost = con.get(WGuiIniT.MSSrvName.toString());
         if (con.containsKey(WGuiIniT.MSSrvPort.toString()))
            msPort = con.get(WGuiIniT.MSSrvPort.toString());
         if (con.containsKey(WGuiIniT.MSSysName.toString()))
            msysname = con.get(WGuiIniT.MSSysName.toString());

         // Without MSSysName, a name is generated by LandscapeUtil.getNextName from the existing
         // servers. The lookup below may then find no server, and one is created when a host is
         // given.
         if (msysname == null)
         {
            msname = LandscapeUtil.getNextName(this, getMS().getServers(), null, "MS", "");
         }
         else
         {
            msname = msysname;
         }

         LandscapeMessageServer ms = getMS().getByName(msname);         
         // An existing server is completed only when its port is not yet a positive number, and
         // nothing is created without a host. A sapms service name is resolved through
         // servicesUnixPort, taking the first port; a plain number is used only when no mapping
         // table was given. Example: MSSrvPort=sapmsPRD with a mapping whose first port is 3600
         // sets port 3600.
         if (ms == null || ms.getMsgServerPortAsNum() <= 0)
         {
            if (msHost != null && msHost.length() > 0)
            {
               String port = null;
               if (msPort != null)
               {
                  // take port mapping
                  if (msPort.toLowerCase().startsWith("sapms"))
                  {
                     if (servicesUnixPort!=null)
                     {
                        String[] ports = servicesUnixPort.get(msPort);
                        if (ports != null)
                        {
                           String portUnix = ports[0];
                           port = portUnix;
                        }
                     }
                  }
                  else
                  {
                     // a port number is only taken without a service mapping
                     if (servicesUnixPort == null)
                     {
                        port = msPort;
                     }
                 }
               }
               if (ms == null)
               {
                  ms = new LandscapeMessageServer(msname);
                  ms.setMsgServerHost(msHost);
                  getMS().add(ms);
               }
               if (port != null)
                  ms.setMsgServerPort(port);
            }
         }
         if (ms != null)
         {
            sls.setMsgServerId(ms.getID());
         }
         
         String port = null;
         // The Database entry is the instance number. Its port comes from the sapdp mapping when
         // there is one, and is otherwise 32 followed by the number, so 00 gives 3200;
         // export720ConnectionsWin strips the leading 32 again.
         if (con.containsKey(WGuiIniT.Database.toString()))
         {
            String instNr = con.get(WGuiIniT.Database.toString());
            // take port mapping
            String[] ports = null;
            if (servicesUnixPort != null)
            {
               ports = servicesUnixPort.get("sapdp" + instNr);
            }
            if (ports != null && ports.length != 0)
            {
               String portUnix = ports[0];
               port = portUnix;
            }
            else
            {
               port = "32" + instNr;
            }
         }
         
         // now switch to origin type
         if (con.containsKey(WGuiIniT.Server.toString()))
         {
            String server_group = con.get(WGuiIniT.Server.toString());
            // Group selection stores the group name as the server. Server selection and
            // user-entered hosts store host:port, or only the host when no port was derived,
            // together with the system ID, and use application server mode. A missing Origin, or
            // one of another kind, is traced and leaves the server unset.
            if (origin.startsWith(WinOriginType.MS_SEL_GROUPS.toString()))
            {
               sls.setServer(server_group);
               sls.setMode(LandscapeServiceSAPGUI.kVAL_ModeGrp);
            }
            else if (origin.startsWith(WinOriginType.MS_SEL_SERVER.toString()))
            {
               if (port != null)
                  server_group += ":" + port;
               sls.setSystemID(msysname);
               sls.setServer(server_group);
               sls.setMode(LandscapeServiceSAPGUI.kVAL_ModeAppSrv);
            }
            else if (origin.startsWith(WinOriginType.USEREDIT.toString()))
            {
               if (port != null)
                  server_group += ":" + port;
               sls.setSystemID(msysname); // save name
               sls.setServer(server_group);
               sls.setMode(LandscapeServiceSAPGUI.kVAL_ModeAppSrv);
            }
            else
            {
               T.raceError("Origin: <" + origin + "> not supported!");
            }
         }

         if (con.containsKey(WGuiIniT.Router.toString()))
         {
            String routerString = con.get(WGuiIniT.Router.toString());
            sls.setRouter(this, routerString, routerString);
         }
         if (con.containsKey(WGuiIniT.Router2.toString()))
         {
            String router = con.get(WGuiIniT.Router2.toString());
            T.raceError("Propety <Router2> is ignored value: "+router);
         }
         // Code page 1100 is not stored, and export writes 1100 when none is set, so the default
         // survives a round trip without becoming an explicit value.
         if (con.containsKey(WGuiIniT.Codepage.toString()))
         {
            String cpg = con.get(WGuiIniT.Codepage.toString());
            if (!cpg.equals("1100"))
               sls.setCodePage(cpg);
         }
         // WAN and Unicode-off are set only when the entry is 1; any other value leaves the
         // service's default in place.
         if (con.containsKey(WGuiIniT.LowSpeedConnection.toString()))
         {
            String wanStr = con.get(WGuiIniT.LowSpeedConnection.toString());
            if ("1".equals(wanStr))
            {
               sls.setWAN("1".equals(wanStr));
            }
         }
         if (con.containsKey(WGuiIniT.Utf8Off.toString()))
         {
            String utfoff = con.get(WGuiIniT.Utf8Off.toString());
            if (utfoff.equals("1"))
               sls.setUnicodeOff("1".equals(utfoff));
         }
         // DEFAULT and DEFAULT_NON_UC are not stored as encodings; when no encoding is set, export
         // derives them again from the Unicode-off flag.
         if (con.containsKey(WGuiIniT.EncodingID.toString()))
         {
            String enc = con.get(WGuiIniT.EncodingID.toString());
            if (!"DEFAULT".equals(enc) && !"DEFAULT_NON_UC".equals(enc))
               sls.setContentEncoding(enc);
         }
         // SNC settings are read only for a non-zero choice. A value that is not a number is
         // traced and treated as 0, so SNC stays off and the SNC name and SSO entries are ignored.
         if (con.containsKey(WGuiIniT.SncChoice.toString()))
         {
            String choice = con.get(WGuiIniT.SncChoice.toString());
            int choiceNum = 0;
            if (choice.length() > 0)
            {
               try
               {
                  choiceNum = Integer.valueOf(choice);
               }
               catch (NumberFormatException e)
               {
                  T.raceError("SystemMergeLandscape.interpretSapLogonWin() wrong SNC choice", e);
               }
            }
            if (choiceNum != 0)
            {
               sls.setSNCop(choiceNum);
               if (con.containsKey(WGuiIniT.SncName.toString()))
               {
                  sls.setSNCName(con.get(WGuiIniT.SncName.toString()));
               }
               if (con.containsKey(WGuiIniT.SncNoSSO.toString()))
               {
                  sls.setSNCSSOoff("1".equals(con.get(WGuiIniT.SncNoSSO.toString())));
               }
            }
         }
         // Services are keyed by their final ID, so when two entries resolve to the same uuid,
         // only one of them remains in the result.
         retVal.put(sls.getID(), sls);
      }
      return retVal;
   }

   /**
    * Turns shortcut ini entries into services keyed by ID. The Command value is parsed by
    * GuiParamParser into keyed fields, the Label is kept, and an entry whose command fails to
    * parse is skipped. With gui or guiparm data, the shortcut becomes its own SAPGUI service.
    * Otherwise it becomes a link to a connection service from servHM, found by tree uuid, then by
    * name, then by a message server name matching the sid field.
    */
   private HashMap<String, LandscapeService> interpretShortcutIniWin(HashMap<String, LandscapeService> servHM,
                                                                     HashMap<String, HashMap<String, String>> cons,
                                                                     HashMap<String, String> uuids,
                                                                     HashMap<String, String> uuidsShort,
                                                                     HashMap<String, String[]> servicesUnixPort)
   {
      HashMap<String, LandscapeService> shortCutServHM = new HashMap<String, LandscapeService>();
      Iterator<String> shortCutIter = cons.keySet().iterator();
      while (shortCutIter.hasNext())
      {
         String itemKey = shortCutIter.next();
         if (itemKey.length() == 0)
            continue;
         HashMap<String, String> shortCut = cons.get(itemKey);
         HashMap<String, String> shortCutCommandData = new HashMap<String, String>();
         // fill data into hashmap
         String label = "";
         // err holds the result of the Command parse. An entry without a Command keeps 0 and is
         // processed with empty command data; it then finds no connection to link to and is
         // reported.
         int err = 0;
         Iterator<String> shortCutData = shortCut.keySet().iterator();
         while (shortCutData.hasNext())
         {
            String shortCutKey = shortCutData.next();
            String value = shortCut.get(shortCutKey);

            if (shortCutKey.equals(kScIniCom))
            {
               err = GuiParamParser.parseShortcutIniData(value,
                                                         shortCutCommandData);
               if (err != 0)
               {
                  T.raceError("SystemMergeLandscape.interpretShortcutIniWin() parse error " + value);
               }
            }
            else if (shortCutKey.equals(kScIniLabel))
            {
               label = value;
            }
         }
         if (T.race("LANDSCAPE2"))
         {
            T.race("LANDSCAPE2", "SystemMergeLandscape.interpretShortcutIniWin() <"+ label +">  "+ shortCutCommandData.keySet());
         }
         if (err == 0)
         {
            // fill data into hashmap
            LandscapeService sls = null;
            String desc = shortCutCommandData.get(kScIni_Desc);
            String client = shortCutCommandData.get(kScIni_Client);
            String user = shortCutCommandData.get(kScIni_User);
            String language = shortCutCommandData.get(kScIni_Lang);
            String sid = shortCutCommandData.get(kScIni_SID);
            String comand = shortCutCommandData.get(kScIni_Command);
            String type = shortCutCommandData.get(kScIni_Type);
            String reuse = shortCutCommandData.get(kScIni_Reuse);
            String sncname = shortCutCommandData.get(kScIni_SNCNAME);
            String sncop = shortCutCommandData.get(kScIni_SNCOP);
            String accessToken = getSSO2fromAT(shortCutCommandData.get(kScIni_AccessToken));
            String sso2Token = shortCutCommandData.get(kScIni_SSO2);
            String wd = shortCutCommandData.get(kScIni_WD);

            // A title that differs from the label is only traced; the label still names the
            // service.
            String title = shortCutCommandData.get(kScIni_Title);
            if (title == null || !title.equals(label))
               T.raceError("SystemMergeLandscape.interpretShortcutIniWin() label= <" + label+ "> NOT EQUALS title=<"+ title+ ">");

            // Check if corresponding connection exists
            String uuid = uuids.get(desc);
            // desc names the connection and finds its uuid among the tree's connection entries,
            // while the label finds the shortcut's own uuid, which both kinds of created service
            // take as their ID.
            String uuidSC = uuidsShort.get(label);
            if (T.race("LANDSCAPE2"))
               T.race("LANDSCAPE2",  "   uuid(desc): "+uuid + "  uuidSC(title): " +uuidSC );

            // connection data given in the shortcut itself?
            String gui = shortCutCommandData.get(kScIni_Gui);
            if (gui == null)
               gui = shortCutCommandData.get(kScIni_GuiParm);

            if (gui != null)
            {
               String connstString = GuiParamParser.getConnectionString(gui);
               if (connstString != null)
               {
                  if (T.race("LANDSCAPE2"))
                     T.race("LANDSCAPE2",  "     connstString: <"+connstString+">" );

                  BasicConnectionDocument conDoc = BasicConnectionDocument.createConnectionDocument(connstString, label);
                  if (conDoc != null)
                  {
                     conDoc.setup(this, null);
                     sls = LandscapeService.createService(ServiceType.SAPGUI);
                     sls.setup(conDoc.serializeLS(false));
                     // The uuid is set after setup, so the tree's shortcut uuid replaces whatever
                     // ID setup brought over.
                     sls.setProperty("uuid", uuidSC);
                  }
               }
            }
            else
            {
               // use link to existing service
               LandscapeService orgService = null;
               if (uuid != null)
               {
                  orgService = servHM.get(uuid);
               }

               // The name and SID searches walk servHM in hash order, so when several services
               // match, file order does not decide which one is linked.
               if (orgService == null && desc != null)
               {
                  // try to find service with the same name
                  Set<String> servUUIDs = servHM.keySet();
                  for (String uuidStr : servUUIDs)
                  {
                     LandscapeService guiService = servHM.get(uuidStr);
                     if (guiService instanceof LandscapeServiceSAPGUI)
                     {
                        String guiServiceName = ((LandscapeServiceSAPGUI)guiService).getName();
                        if (guiServiceName.equals(desc))
                        {
                           if (T.race("LANDSCAPE2"))
                              T.race("LANDSCAPE2", "     found service to desc: <" + desc+ ">  guiService: " +guiService);
                           orgService = guiService;
                           break;
                        }
                     }
                  }
               }
               if (orgService == null && sid != null)
               {
                  // try to find service with the same SID
                  Set<String> servUUIDs = servHM.keySet();
                  for (String uuidStr : servUUIDs)
                  {
                     LandscapeService guiService = servHM.get(uuidStr);
                     if (guiService instanceof LandscapeServiceSAPGUI)
                     {
                        String guiServiceSysId = ((LandscapeServiceSAPGUI)guiService).getMsgServerName(this);
                        if (guiServiceSysId != null && guiServiceSysId.equals(sid))
                        {
                           if (T.race("LANDSCAPE2"))
                              T.race("LANDSCAPE2", "     found service to SID: <" + sid+ ">  guiService: " +guiService);
                           orgService = guiService;
                           break;
                        }
                     }
                  }
               }
               
               if (orgService != null)
               {
                  sls = LandscapeService.createService(ServiceType.Link, uuidSC);
                  sls.setName(label);
                  ((LandscapeServiceLink)sls).setLink(orgService);
               }
               else
               {
                  T.raceError("SystemMergeLandscape.interpretShortcutIniWin() orgService for desc:<" + desc+ "> title:<"+ label+ "> not found");
               }
            }
            // Properties shared by both kinds of shortcut: the SNC name is set only together with
            // an SNC level, an access token takes precedence over a plain SSO2 token, and the
            // command type defaults to Transaction.
            if (sls != null)
            {
               sls.setProperty("shortcut", true);
               sls.setDescription(desc);
               if (user != null)
                  sls.setProperty("user", user);
               if (client != null)
                  sls.setProperty("client", client);
               if (language != null)
                  sls.setProperty("language", language);
               if (sncop != null)
               {
                  sls.setProperty("sncop", sncop);
                  if (sncname != null)
                     sls.setProperty("sncname", sncname);
               }
               if (accessToken != null)
               {
                  sls.setProperty("sso2", accessToken);
               }
               else if (sso2Token != null)
               {
                  sls.setProperty("sso2", sso2Token);
               }

               if (reuse != null)
                  sls.setProperty("reuse", reuse);
               if (wd != null)
                  sls.setProperty("work_dir", wd);

               if (comand != null) 
               {
                  if (type == null)
                     type = "Transaction";
                  sls.setProperty("cmd_type", type);
                  sls.setProperty("cmd", comand);
               }
               shortCutServHM.put(sls.getID(), sls);
            }
         }
      }
      return shortCutServHM;
   }


   //-----------------------------------------------------------------------------
   //-------------------  Export 7.20 server landscape files  --------------------
   //-----------------------------------------------------------------------------

   public void export720Connections(LandscapeWorkspaceTreeNode parent,
                                    String connectionFile,
                                    String conTreeFile,
                                    String urlConTree,
                                    boolean winGUI,
                                    boolean winUsePortNum)
   {
      // winGUI chooses whether the given files are written in the WinGUI formats or the Java GUI
      // formats; the other pair of paths is null, which switches that format off.
      if (winGUI)
         export720Connections(parent, (String)null, connectionFile, (String)null, conTreeFile, urlConTree, winUsePortNum);
      else
         export720Connections(parent,connectionFile, (String)null, conTreeFile, (String)null, urlConTree, winUsePortNum);
   }

   // export UNIX/WIN Java GUI landscape connection data and connection trees
   public void export720Connections(LandscapeWorkspaceTreeNode parent,
                                    String connectionFile,
                                    String connectionFileWin,
                                    String conTreeFile,
                                    String conTreeFileWin,
                                    String urlConTree,
                                    boolean winUsePortNum)
   {
      // Exports the workspace subtree under parent in up to two formats in a single pass. A null
      // connection file switches off collection for that format by setting its map to null. Tree
      // files are written from the shared system list model first, then connection files from the
      // maps. A format given a tree path but no connection file still gets a tree, built from the
      // items the other format accepted.
      HashMap<String, HashMap<String, String>> connections = new HashMap<String, HashMap<String, String>>();
      HashMap<String, HashMap<String, String>> connectionsWin = new HashMap<String, HashMap<String, String>>();
      if (connectionFile == null )
      {
         // do not export java GUI
         connections = null;
      }
      if (connectionFileWin == null )
      {
         // do not export win GUI
         connectionsWin = null;
      }
      SystemListModel slm = new SystemListModel(2);
      SystemListElement conRoot = slm.getConnectionRoot();
      export720Connections(parent, connections, connectionsWin, slm, conRoot, winUsePortNum);
      if (conTreeFile != null)
      {
         // write Java GUI tree structure
         writeConnectionTree(slm, conTreeFile , null, false);
      }
      if (conTreeFileWin != null)
      {
         // write WIN GUI tree structure
         writeConnectionTree(slm, conTreeFileWin , urlConTree, true);
      }

      if (connectionFile != null)
      {
         // write connection data
         writeConnectionFile(connectionFile, connections, false);
      }
      if (connectionFileWin != null)
      {
         // write connection data
         writeConnectionFile(connectionFileWin, connectionsWin, true);
      }
   }

   /**
    * Writes the tree structure file. For WinGUI, setWinConTree receives urlConTree or, when that
    * is absent, the tree path itself. Exceptions are printed rather than thrown, so the connection
    * files are still written afterwards.
    */
   private void writeConnectionTree(SystemListModel slm,
                                    String conTreeFile,
                                    String urlConTree,
                                    boolean win)
   {
      try
      {
         File file = new File(conTreeFile);
         SLXMLReaderWriter slWriter = new SLXMLReaderWriter(slm);
         if (win)
         {
            if (urlConTree == null)
               urlConTree = conTreeFile;
            if (urlConTree != null)
               slWriter.setWinConTree(urlConTree);
         }
         slWriter.saveTreeStucture(file, win);
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
   }

   /**
    * Builds and saves the lines of one connection file, in UTF-8 for the Java GUI and in the
    * WinGUI ini encoding for Windows. For WinGUI, the landscape's two status URL parameters go
    * into a Configuration section. When no list entry equals the bare section name, a header is
    * put first. Each URL is inserted right after index idx, so when both exist,
    * SingleSystemStatusURL ends up before SystemStatusURL.
    */
   private void writeConnectionFile(String connectionFile,
                                    HashMap<String, HashMap<String, String>> connections,
                                    boolean winGUI)
   {
      String[] typesValue;
      if (winGUI)
      {
         typesValue = export720ConnectionsWinCreateLines(connections);
         // for WIN add now additional entries
         if (getConfig().size() > 0)
         {
            // Head up SystemStatusURL to configuration section in the WinGUI connectionlist file
            String sysStat = getParam("SystemStatusURL");
            String sysStatAll = getParam("SingleSystemStatusURL");
            ArrayList<String> all = new ArrayList<String>();
            if (sysStat != null || sysStatAll != null)
            {
               for (int i=0; i<typesValue.length;i++)
               {
                  all.add(typesValue[i]);
               }
               // Head up sysStat and sysStatAll in [WGuiIniT.Configuration]
               int idx = all.indexOf(WGuiIniT.Configuration.toString());
               if (idx < 0)
               {
                  idx = 0;  //insert top
                  all.add(idx, "["+WGuiIniT.Configuration.toString()+"]\r\n");
               }
               if (sysStat != null)
               {
                  all.add(idx+1, "SystemStatusURL="+sysStat+"\r\n");
               }
               if (sysStatAll != null)
               {
                  all.add(idx+1, "SingleSystemStatusURL="+sysStatAll+"\r\n");
               }
               typesValue = all.toArray(new String[all.size()]);
            }
         }
      }
      else
      {
         typesValue = export720ConnectionsCreateLines(connections);
      }
      String encoding = (winGUI ? getWinIniEncoding() : 
         ("UTF-8"));
      ConnectionDocumentSaver.saveValueArray(connectionFile, typesValue, encoding);
   }


   /**
    * Produces one line per connection, made of the quoted name, a colon and the quoted connection
    * string, sorted and preceded by a seven-line comment header. The seven reserved slots start as
    * empty strings, so sorting keeps them at the front, where the header is then written; with no
    * connections, only the header remains. Each map value holds one name, as built by the Java
    * export.
    */
   private String[] export720ConnectionsCreateLines(HashMap<String, HashMap<String, String>> connections)
   {
      int conAnz = connections.size();
      String[] conKeys = connections.keySet().toArray(new String[conAnz]);

      String[] typesValue = new String[conAnz+7];
      for(int i=0;i<7;i++)
      {
         typesValue[i]="";
      }
      for(int i=0;i<conAnz;i++)
      {
         HashMap<String, String> hm = connections.get(conKeys[i]);
         String[] keys = hm.keySet().toArray(new String[hm.size()]);
         String valStr = hm.get(keys[0]);
         typesValue[i+7] = AbstractPersistentHashMap.quoteEntry(keys[0])+":"+AbstractPersistentHashMap.quoteEntry(valStr)+"\012";
      }
      Arrays.sort(typesValue);
      // Write File Header
      typesValue[0] = "########################################################\012";
      typesValue[1] = "#\012";
      URI path = getConfigFile();
      // The header names the landscape's configuration file, left empty when it has none, and the
      // creation time.
      typesValue[2] = "# file    : "+(path == null ? "" : path.toString())+"\012";
      typesValue[3] = "# created : "+LandscapeUtil.formatDate(new Date())+"\012";
      typesValue[4] = "# encoding: UTF-8\012";
      typesValue[5] = "#\012";
      typesValue[6] = "########################################################\012";
      return typesValue;
   }

   /**
    * Writes one section per WGuiIniT value except Configuration, each listing Item0 to ItemN-1 in
    * the sorted connection order. The same index in every section belongs to the same connection,
    * which is how readSapLogonWinGUI joins them again. A connection without a value for a section
    * still gets an empty ItemN= line, and each section ends with a blank line.
    */
   private String[] export720ConnectionsWinCreateLines(HashMap<String, HashMap<String, String>> connections)
   {
      // write WinGUI data
      String crlf = "\r\n";
      int conAnz = connections.size();
      // Build an array of the names to be able to sort them alphabetically
      // There is an item per type
      String[] conKeys = export720ConnectionsWinSort(connections);
      // Write out the groups such as routers or servers according to WGuiIniT types
      WGuiIniT[] types = WGuiIniT.values();
      ArrayList<String> typesValue = new ArrayList<String>();
      for(int i=0; i<types.length; i++)
      {
         WGuiIniT wGuiIniT = types[i];
         if (wGuiIniT.equals(WGuiIniT.Configuration))
            continue;
         String typeStr = wGuiIniT.toString();
         StringBuffer strBuf = new StringBuffer();
         strBuf.append("["+typeStr+"]").append(crlf);
         for (int j=0; j<conAnz; j++)
         {
            String itemStr = "Item"+j+"=";
            String valStr = connections.get(conKeys[j]).get(typeStr);
            if (valStr != null)
               itemStr += valStr;

            strBuf.append(itemStr).append(crlf);
         }
         strBuf.append(crlf);
         typesValue.add(strBuf.toString());
      }
      return typesValue.toArray(new String[typesValue.size()]);
   }

   private String[] export720ConnectionsWinSort(HashMap<String, HashMap<String, String>> connections)
   {
     // Returns the keys of connections ordered by their Description, ignoring case.
     String[] conKeys = connections.keySet().toArray(new String[connections.size()]);
     // table is now in random order, execute simple bubble sort on connection names
     String descKey = WGuiIniT.Description.toString();
     int anz = conKeys.length;
     for (int i = 0; i < anz; i++)
     {
        String keyI = conKeys[i];
        String conNameI = connections.get(keyI).get(descKey);
        for (int j = i + 1; j < anz; j++)
        {
           String keyJ = conKeys[j];
           String conNameJ = connections.get(keyJ).get(descKey);
           // This selection-style pass moves the smallest Description (ignoring case) to position
           // i. An entry with a null name is never moved forward by its own comparison. A null
           // conNameJ is not compared, so an entry without a name keeps its position.
           if (conNameI != null && conNameJ != null && conNameI.compareToIgnoreCase(conNameJ) > 0)
           {
              conKeys[i] = keyJ;
              conKeys[j] = keyI;
              keyI = keyJ;
              conNameI = conNameJ;
           }
        }
     }
     return conKeys;
   }

   /**
    * Walks parent's children in order, building the system list tree alongside the export maps.
    * Hidden items and items whose target is neither SAPGUI nor WDA are skipped, and WDA items go
    * only to the Java GUI map. A list element is added only when at least one format accepted the
    * item. Visible nodes become child elements with their own UUID and expanded state and are
    * walked recursively.
    */
   @SuppressWarnings("unchecked")
   private void export720Connections(LandscapeWorkspaceTreeNode parent,
                                     HashMap<String, HashMap<String, String>> connections,
                                     HashMap<String, HashMap<String, String>> connectionsWin,
                                     SystemListModel slm,
                                     SystemListElement sleParent,
                                     boolean winUsePortNum)
   {
      int anz = parent.getChildCount();
      for (int i=0; i<anz; i++)
      {
         LandscapeWorkspaceTreeNode child = (LandscapeWorkspaceTreeNode)parent.getChildAt(i);
         // Every child ID, hidden children included, must be in UUID form, since UUID.fromString
         // throws IllegalArgumentException otherwise.
         UUID uuid = UUID.fromString(child.getID());

         if (child instanceof LandscapeItem)
         {
            SystemListElement sle;
            LandscapeItem item = (LandscapeItem)child;
            // check service type
            ServiceType st = item.getTargetServiceType(this);
            if (!item.isHidden() &&
                  (st == ServiceType.SAPGUI || st == ServiceType.WDA))
            {
               // check service type for different GUIs
               boolean conOK = false;
               // The WinGUI export is tried only for SAPGUI targets and only when its map exists;
               // the Java result is or-ed in afterwards.
               if (connectionsWin != null && st == ServiceType.SAPGUI)
               {
                  conOK = export720ConnectionsWin(item, connectionsWin, slm, sleParent, winUsePortNum);
               }
               if (connections != null)
               {
                  conOK |= export720Connections(item, connections, slm, sleParent);
               }
               if (conOK)
               {
                  // The element takes the service ID, not the item ID, while the maps are keyed by
                  // the item ID; this matches the import, which looks services up by the uuid of
                  // each tree item.
                  uuid = UUID.fromString(item.getServiceId());
                  sle = new SystemListElement(uuid, item.getName(this));
                  sle.setParent(sleParent);
                  String memo = item.getMemo(this);
                  if (memo != null && memo.length() > 0)
                     sle.setMemo(memo);
                  slm.addElement(sle);
               }
            }
         }
         else if (child instanceof LandscapeNode)
         {
            // ignore nodes of type hidden
            if (!((LandscapeNode)child).isHidden())
            {
               SystemListElement sle = sleParent.createChildNode(((LandscapeWorkspaceNode)child).getName());
               sle.setUUID(uuid);
               sle.setExpanded(child.isExpanded());
               slm.addElement(sle);
               export720Connections(child,
                                    connections,
                                    connectionsWin,
                                    slm,
                                    sle, winUsePortNum);
            }
         }
      }
   }

   /**
    * Stores the item's connection string under the item ID as a single name-to-string pair; when
    * no connection document can be made for the item, it stores nothing and returns false.
    */
   private boolean export720Connections(LandscapeItem item,
                                        HashMap<String, HashMap<String, String>> connections,
                                        SystemListModel slm,
                                        SystemListElement sleParent)
   {
      BasicConnectionDocument conDoc = BasicConnectionDocument.createConnectionDocument(this, item);
      if (conDoc != null ) // we wrote something meaningful
      {
         String conStr = conDoc.getConnectionData();
         String conName = item.getName(this);
         HashMap<String, String> hm = new HashMap<String, String>();
         hm.put(conName, conStr);
         connections.put(item.getID(), hm);
      }
      return conDoc != null;
   }

   /**
    * Maps a SAPGUI item to WinGUI ini values, the inverse of interpretSapLogonWin, and stores them
    * under the item ID only when the connection can be expressed. Group mode exports the group.
    * Application server mode needs a host:port server and either a message server or a system ID.
    * GuiParam and any other mode are not exported, and failures are printed to the error stream.
    */
   private boolean export720ConnectionsWin(LandscapeItem item,
                                           HashMap<String, HashMap<String, String>> connections,
                                           SystemListModel slm,
                                           SystemListElement sleParent,
                                           boolean winUsePortNum)
   {
      HashMap<String, String> conItems = new HashMap<String, String>();
      // The cast relies on the caller passing only SAPGUI items, which the tree walker checks
      // before calling.
      LandscapeServiceSAPGUI service = (LandscapeServiceSAPGUI)item.createServiceClone(this);
      String name = service.getName();
      conItems.put(WGuiIniT.Description.toString(), name);
      boolean conOK = true;

      String routerStr = service.getRouterString(this);
      if (routerStr == null)
         routerStr = "";
      conItems.put(WGuiIniT.Router.toString(), routerStr);
      conItems.put(WGuiIniT.RouterChoice.toString(), "0");

      LandscapeMessageServer ms = service.getMsgServer(this);
      int conMode = service.getMode();
      switch (conMode)
      {
         case LandscapeServiceSAPGUI.kVAL_ModeGrp:
            conItems.put(WGuiIniT.Origin.toString(), WinOriginType.MS_SEL_GROUPS.toString());
            conItems.put(WGuiIniT.Server.toString(), service.getServer());
            break;
         case LandscapeServiceSAPGUI.kVAL_ModeAppSrv:
            conItems.put(WGuiIniT.Origin.toString(), WinOriginType.MS_SEL_SERVER.toString());
            String srv = service.getServer();
            // srv could also be an ip address with :
            String appHost = null;
            String appPort = null;
            // The server is split at colons and only the first two parts are used. A port starting
            // with 32 loses that prefix to give the instance number, so host1:3200 gives
            // Server=host1 and 00. Without a message server but with a system ID, the entry is
            // written as USEREDIT with MSSysName and Database; with a message server, only the
            // host is written.
            if (srv != null && srv.contains(":"))
            {
               String[] hp = srv.split(":");
               if (hp.length > 1)
               {
                  appHost = hp[0];
                  appPort = hp[1];
                  if (appPort.startsWith("32"))
                     appPort = appPort.substring(2);
               }
            }
            if (appHost != null)
            {
               conItems.put(WGuiIniT.Server.toString(), appHost);

               if (ms == null && service.getSystemID() != null)
               {
                  conItems.put(WGuiIniT.Origin.toString(), WinOriginType.USEREDIT.toString());
                  conItems.put(WGuiIniT.MSSysName.toString(), service.getSystemID());
                  conItems.put(WGuiIniT.Database.toString(), appPort);
               }
               else
               {
                  // without a MS no export
                  conOK = (ms != null);
               }
            }
            else
            {
               conOK = false;
            }
            break;
         case LandscapeServiceSAPGUI.kVAL_ModeGuiParam:
            conOK = false;
            // no export
            break;
         default:
            conOK = false;
            break;
      }

      if (conOK)
      {
         // MS data from message server
         if (ms != null)
         {
            // save sysname and database name
            conItems.put(WGuiIniT.MSSysName.toString(), ms.getName());
            // The port is written as a number only when winUsePortNum is set and the server has a
            // positive port. Otherwise sapms followed by the server name is written, for example
            // sapmsPRD, which the importer resolves again through the services mapping.
            conItems.put(WGuiIniT.MSSrvName.toString(), ms.getMsgServerHost());
            // use the port number only if requested, otherwise the service name (sapms...)
            if ( winUsePortNum && ms.getMsgServerPortAsNum() > 0 )
            {
               conItems.put(WGuiIniT.MSSrvPort.toString(), ms.getMsgServerPort());
            }
            else
               conItems.put(WGuiIniT.MSSrvPort.toString(), "sapms"+ms.getName());
         }
         conItems.put(WGuiIniT.Address.toString(), "");
      }

      // code of address ignored, set Origin= (MS_SEL_GROUPS|MS_SEL_SERVER|USEREDIT) with _SNC
      int sncop = service.getSNCop();
      // SNC, Unicode, encoding, code page and WAN values are filled in for every item but kept
      // only when conOK holds. A positive SNC level appends _SNC to Origin, for example
      // MS_SEL_GROUPS_SNC, which the importer still accepts through its prefix match.
      conItems.put(WGuiIniT.SncChoice.toString(), ""+sncop);
      String sncName = service.getSNCName();
      if (sncName != null)
         conItems.put(WGuiIniT.SncName.toString(), sncName);
      if (sncop > 0)
      {
         String org = conItems.get(WGuiIniT.Origin.toString());
         conItems.put(WGuiIniT.Origin.toString(), org+"_SNC");
      }

      boolean utf8off = service.isUnicodeOff();
      conItems.put(WGuiIniT.Utf8Off.toString(), utf8off ? "1":"0");
      String enc = service.getContentEncoding();
      // Without an explicit encoding, DEFAULT or DEFAULT_NON_UC is derived from the Unicode-off
      // flag, and a missing code page is written as 1100; the importer drops both default values
      // again.
      if (enc == null)
      {
         // use DEFAULT
         if (utf8off)
            conItems.put(WGuiIniT.EncodingID.toString(), "DEFAULT_NON_UC");
         else
            conItems.put(WGuiIniT.EncodingID.toString(), "DEFAULT");
      }
      else
      {
         conItems.put(WGuiIniT.EncodingID.toString(), enc);
      }

      String cp = service.getCodePage();
      if (cp == null)
         cp = "1100";
      conItems.put(WGuiIniT.Codepage.toString(), cp);
      conItems.put(WGuiIniT.LowSpeedConnection.toString(), (service.isWAN() ? "1":"0"));

      if (conOK)
      {
         connections.put(item.getID(), conItems);
      }
      else
      {
         // NOTE: no data exported!
         System.err.println("export720ConnectionsWin() Error exporting: "+ item);
         System.err.println("         : "+ service);
      }
      return conOK;
   }

   /**
    * Extracts the given service type from the landscape, items of other types are removed.
    * @param extractType
    */
   public void extractType(ServiceType extractType)
   {
      // remove workspace items of other type
      ArrayList<ServiceType> types = new ArrayList<ServiceType>();
      // Every type except the kept one goes to markOthers, and removeNonImported then prunes each
      // workspace; nodes emptied by that pruning are removed as well.
      ServiceType[] allTypes = ServiceType.values();
      for (int i=0; i<allTypes.length; i++)
      {
         if (extractType != allTypes[i])
         {
            types.add(allTypes[i]);
         }
      }
      markOthers(types);

      Enumeration<LandscapeWorkspace> allws = getWorkspaces();
      while (allws.hasMoreElements())
      {
         LandscapeWorkspace ws = allws.nextElement();
         removeNonImported(ws);
      }
      // Beyond the tree, the server lists are cut down. For ABAP mobile, only message servers with
      // an HTTP port stay, and routers and LDAP entries are cleared. For any other type except
      // SAPGUI, all three lists are cleared, while SAPGUI keeps them all. Servers to drop are
      // collected first, so removing them does not shift the indices of the loop.
      if (extractType == ServiceType.ABAPMOBILE)
      {
         // only http message server ports
         LandscapeServer<LandscapeMessageServer> msAll = getMS();
         ArrayList<LandscapeMessageServer> ms2remove = new ArrayList<LandscapeMessageServer>();
         for (int i=0; i<msAll.size(); i++)
         {
            LandscapeMessageServer ms = msAll.get(i);
            if (ms.getHttpPort() == null)
               // does not support ABAP mobile
               ms2remove.add(ms);
         }
         for(LandscapeMessageServer ms:ms2remove)
         {
            msAll.remove(ms);
         }
         getRouters().clear();
         
         getLDAPs().clear();
      }
      else if (extractType != ServiceType.SAPGUI)
      {
         // remove ALL!!!!
         getMS().clear();
         
         getRouters().clear();
         
         getLDAPs().clear();
      }
   }

   /**
    * Shared by all instances and by the static readers; it starts at UTF-8 and is changed only
    * through setWinIniEncoding.
    */
   private static String mCharsetName = "UTF-8";

   /**
    * Sets the ini encoding when the name denotes a charset this runtime supports, and returns
    * true; null resets it to UTF-8 and also returns true. An illegal or unsupported name makes
    * Charset.forName throw, which is caught, so false is returned and the previous encoding stays.
    */
   public static boolean setWinIniEncoding(String charsetName)
   {
      boolean isOK = false;
      if (charsetName == null)
      {
         mCharsetName = "UTF-8";
         isOK = true;
      }
      else
      {
         try
         {
            Charset cs = Charset.forName(charsetName);
            if (cs != null)
            {
               isOK = true;
               mCharsetName = charsetName;
            }
         }
         catch(Exception e)
         {
            // incorrect name
         }
      }
      return isOK;
   }

   public static String getWinIniEncoding()
   {
      return mCharsetName;
   }
}
