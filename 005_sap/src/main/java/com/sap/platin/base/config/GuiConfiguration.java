package com.sap.platin.base.config;

import com.sap.platin.base.logon.BasicConnectionDocument;
import com.sap.platin.base.logon.GuiLogonManager;
import com.sap.platin.base.logon.landscape.Landscape;
import com.sap.platin.base.logon.landscape.LandscapeItem;
import com.sap.platin.base.logon.landscape.LandscapeMessageServer;
import com.sap.platin.base.logon.landscape.LandscapeNode;
import com.sap.platin.base.logon.landscape.LandscapeRouter;
import com.sap.platin.base.logon.landscape.LandscapeServer;
import com.sap.platin.base.logon.landscape.LandscapeService;
import com.sap.platin.base.logon.landscape.LandscapeUtil;
import com.sap.platin.base.logon.landscape.LandscapeWorkspace;
import com.sap.platin.base.logon.landscape.LandscapeWorkspaceTreeNode;
import com.sap.platin.base.logon.landscape.MergeLandscape;
import com.sap.platin.base.logon.util.GlobalConnectionData;
import com.sap.platin.base.notification.Notify;
import com.sap.platin.base.scripting.javaScript.GuiScriptDirectories;
import com.sap.platin.base.security.TrustLevel;
import com.sap.platin.base.util.AbstractPersistentHashMap;
import com.sap.platin.base.util.URLProxy;
import com.sap.platin.micro.PathInfo;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.micro.util.IOUtils;
import com.sap.platin.trace.T;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Class used to get the general platin configuration. This might be settings
 * done globally through central administration or user based settings.
 * 
 * Class implemented as singleton.
 */
public class GuiConfiguration implements ConfigurationCacheProviderI
{
   /**
    * Key for the settings table.
    */
   public static final String SETTINGS = "SETTINGS";
   /**
    * Key for the connections table.
    */
   public static final String CONNECTIONS = "CONNECTIONS";
   /**
    * Key for the r3 connections.
    */
   public static final String R3CONNECTIONS = "R3CONNECTIONS";
   /**
    * Key for the wdp connections.
    */
   public static final String WDPCONNECTIONS = "WDPCONNECTIONS";
   /**
    * Key for the router entries.
    */
   public static final String ROUTER = "ROUTER";
   /**
    * Key for the messageserver entries.
    */
   public static final String MESSAGESERVER = "MESSAGESERVER";
   /**
    * Key for the message server description entries.
    */
   public static final String SYSTEMDESC = "SYSTEMDESC";
   /**
    * Key for the persisted connection tree of the R3Connectionlist.
    */
   public static final String CONNECTIONTREE = "CONNECTIONTREE";
   /**
    * Key to get the include information for the settings file.
    */ 
   public static final String INCLUDE = "INCLUDE";
   /**
    * Defines the key for retrieving the network base configuration file.
    */ 
   public static final String NWBCCONFIG = "NWBCCONFIG";   
   /**
    * Defines the key for retrieving the filename and path of the SAP UI Landscape file.
    */   
   public static final String SAPGUILANDSCAPE = "SAPUILANDSCAPE";
   /**
    * Defines the key for retrieving the trust classification table.
    */   
   public static final String TRUSTCLASSIFICATION = "TRUSTCLASSIFICATION";

   /**
    * Proxy mode: use the proxy configuration of the operating system.
    */ 
   public static final int PROXY_SYSTEM = 0;
   /**
    * Proxy mode: use the proxy configuration from the local settings.
    */ 
   public static final int PROXY_MANUAL = 1;
   /**
    * Proxy mode: use a PAC file located on the network or on local disk.
    */ 
   public static final int PROXY_PACFILE = 2;

   /**
    * Used when GUI wants to create a map of all settings with their defults.
    */
   public static final int TYPE_SETTINGS = 1;
   /**
    * Used when GUI wants to create a map of all connections with their defults.
    */
   public static final int TYPE_CONNECTIONS = 2;

   private HashMap<String, AbstractPersistentHashMap> mTables = new HashMap<String, AbstractPersistentHashMap>();
   private Map<String, Thread> mTableLoaders = Collections.synchronizedMap(new HashMap<String, Thread>());
   private HashMap<AbstractPersistentHashMap, String> mLazyTables = new HashMap<AbstractPersistentHashMap, String>();
   private static HashMap<URI, byte[]> mConfigurationCache = new HashMap<URI, byte[]>(); 
   private static GuiConfiguration mConfiguration = null;
   /**
    * The shutdown hook is used to write the update settings to the file system.
    */
   private ShutdownHook mShutdownHook = null;
   /**
    * The proxy settings of the OS at class initialization.
    */
   private static final URLProxy mSysProxy = getSystemProxySettings();
   
   /**
    * Hold the landscape information here. Only one landscape object
    * per JVM.
    */
   private MergeLandscape mLandsape;
   /**
    * Hold the original (not edited) landscape. The edited landscape is destroyed
    * or saved. The landscape stored here is only overwritten when the landscape is loaded
    * new or resetted.
    */
   private MergeLandscape mDefaultLandsape;
   
   /**
    * The ShutdownHook writes the settings file at the end of the JVM.
    */
   public class ShutdownHook extends Thread
   {
      /**
       * Run implementation.
       */
      public void run ()
      {
         AbstractPersistentHashMap settings = getInternalMap (SETTINGS);
         if (T.race("CONFIG")) T.race("CONFIG", "ShutdownHook.run(): write settings on shutdown");
         // This writes the current settings in full on JVM exit. Changes made through lazyWrite
         // would otherwise be lost.
         settings.writeData();
      }
   }

   /**
    * Hide the constructor, force user to get data through static instance.
    */
   private GuiConfiguration()
   {
      if (T.race("CONFIG"))
      {
         T.race("CONFIG", "GuiConfiguration.<init>: construct new configuration object.");
      }
      // The instance is published before init() runs. Loader threads started by init() call
      // getCurrent() and must get this object instead of starting a second construction.
      mConfiguration = this;
      init();
      mShutdownHook = new ShutdownHook();
      Runtime.getRuntime ().addShutdownHook (mShutdownHook);
   }
   
   /**
    * Returns the instance of the configuration manager for the platin configuration.
    * @return the single instance of the configuration manager.
    */
   public static GuiConfiguration getCurrent()
   {
      // Creation is serialized so that only one instance, with one shutdown hook, ever exists per
      // JVM.
      synchronized(GuiConfiguration.class)
      {
         if (mConfiguration == null) new GuiConfiguration();
      }
      return mConfiguration;
   }
   
   /**
    * Used to access current configuration instance (if any) without creation of a new instance.
    * @return the instance of the configuration manager for the platin configuration.
    */
   public static GuiConfiguration getCurrentInstance()
   {
      // This returns null until getCurrent() has been called once, and it never creates an
      // instance.
      return mConfiguration;
   }
   
    /**
     * Used to get current configuration for algorithm like parser factory.
     * @return the current configuration manager.
     */ 
   public static ConfigurationCacheProviderI getCacheProvider()
   {
      ConfigurationCacheProviderI retVal = null;
      retVal = GuiConfiguration.getCurrentInstance();
      return retVal;
   }
   
   /**
    * Convenience method to retreive an entry from a trust classification in a readonly mode.
    * @param key of the entry to retreive
    * @returns the trust level for the requeded key
    */
   public static TrustLevel getTrustLevel(String key)
   {
      TrustClassificationTable table = (TrustClassificationTable)GuiConfiguration.getTable (TRUSTCLASSIFICATION);
      return table.getTrustLevelValue(key);
   }
   
   /**
    * Get the url proxy from the local s/o configuration.
    * @return the system valid proxy configuration.
    */
   public static URLProxy getSystemProxy ()
   {
      return mSysProxy;
   }
   
   /**
    * static convenience method.
    */
   public static int getProxyMode ()
   {
      return GuiConfiguration.getCurrent().getProxyModeImpl (GuiConfiguration.getSettingsTable());
   }

   /**
    * Static entry point for convenience: Set new proxy for all further URL calls.
    */
   public static void setGuiProxySettings ()
   {
      GuiConfiguration c = GuiConfiguration.getCurrent();
      c.setGuiProxySettingsImpl (GuiConfiguration.getSettingsTable());
   }
   
   /**
    * static convenience method.
    * Add another table to the configuration. Add OVERWRITES the table with the
    * same key.
    * Warning: table has to be ready to use when added!
    * @param key
    * @param table
    */
   public static void addTable(String key, AbstractPersistentHashMap table)
   {
      GuiConfiguration.getCurrent().addTableImpl(key, table);
      if (T.race("CONFIG"))
      {
         T.race("CONFIG", "GuiConfiguration.addTable(): key: " + key + ", table: " + table);
      }
   }
   
   /**
    * Reload all connections from the local configuration files.
    * The call will read all table patterns in the GuiConfiguration.
    * @see reloadTable
    */
   public static void reloadTables()
   {

      // The cache is cleared before the reload so that every table is read again from its source,
      // and cleared again afterwards to drop the bytes fetched during the reload.
      mConfigurationCache.clear ();
      if (T.race("CONFIG"))
      {
         T.race("CONFIG", "GuiConfiguration.reloadTables() load settings, messageserver, router, connections");
      }
      // Settings have includes, read them first
      GuiConfiguration.reloadTable (SETTINGS);
      // With the new GLF the landscape replaces the message server, description, router and
      // connection tables.
      if (GuiLogonManager.get().isNewGLF())
      {
         GuiConfiguration.getCurrent().reloadLandscape();
      }
      else
      {
         GuiConfiguration.reloadTable (MESSAGESERVER);
         GuiConfiguration.reloadTable (SYSTEMDESC);
         GuiConfiguration.reloadTable (ROUTER);
         GuiConfiguration.reloadTable (CONNECTIONS);
      }
      synchronized (mConfigurationCache) 
      {
         mConfigurationCache.clear ();
      }
   }

   /**
    * Reload table with the given key from the local configuration files.
    * The settings are written before they are read again.
    * @param key
    */
   public static void reloadTable (String key)
   {
      GuiConfiguration c = GuiConfiguration.getCurrent();
      if (c != null)
      {
         if (SETTINGS.equals(key))
         {
            // Pending settings changes are written before the file is read again, so they are not
            // lost.
            AbstractPersistentHashMap s = GuiConfiguration.getSettingsTable();
            s.writeData();
         }
         c.addTableImpl (key, c.readTable(key));
      }
   }
   
   /**
    * Return tru if the given table key is already initialized by the configuration
    * manager.
    * @param tableKey
    * @return true: if table is initialized. false: otherwise.
    */
   public static boolean isTableInitialized (String tableKey)
   {
      boolean retVal = false;
      synchronized(GuiConfiguration.class)
      {
         if (mConfiguration != null)
         {
            retVal = (getTable(tableKey) != null);
         }
      }
      return retVal;
   }  
   
   /**
    * @return The table for th settings configuration file.
    */
   public static AbstractPersistentHashMap getSettingsTable()
   {
      AbstractPersistentHashMap retVal;
      retVal = GuiConfiguration.getCurrent().getInternalMap (SETTINGS);
      if (T.race("CONFIG1"))
      {
         T.race("CONFIG1", "GuiConfiguration.getSettingsTable(): table: " + retVal);
      }
      return retVal;
   }

   /**
    * @return The table for the specified configuration file.
    */
   public static Map<String, Object> getTable (String key)
   {
      Map<String, Object> retVal;
      retVal = GuiConfiguration.getCurrent().getInternalMap (key);
      if (T.race("CONFIG1"))
      {
         T.race("CONFIG1", "GuiConfiguration.getTable(): key: " + key + ", table: " + retVal);
      }
      return retVal;
   }

   /**
    * static convenience method.
    * Returns the error message stored in the current configuration object. The
    * returned messages are always string messages related to reading issues for the
    * specified key. Actual possible keys are:
    * -SETTINGS : Error read settings file.
    * -CONNECTIONS: Error read local connections file.
    * -ROUTER: Error read router file.
    * -MESSAGESERVER: Error read message server file.
    * If no problem occurred reading the configuration file, the return
    * value is an empty String (length == 0, not null!)
    * @param table The configuration file key
    * @return the error message or Empty for no error.
    */
   public static String getErrorMessage (String table)
   {
      GuiConfiguration c = GuiConfiguration.getCurrent();
      return c.getErrorMessageImpl(table);
   }

   /**
    * static convenience method.
    * Returns a list of the r3 connection names and the matching, executable
    * connection strings (aka values).
    * @return list of connection maps with name, connection string and system name.
    */
   public static List<HashMap<String, String>> getR3ConnectionList()
   {
      return GuiConfiguration.getCurrent().getR3ConnectionListImpl();
   }
   
   /**
    * static convenience method.
    * Returns a list of the system names and the matching messageserver name value pairs.
    * @return list of messageserver mapes with name, description and hostspec name value pairs.
    */
   public static List<HashMap<String, String>> getMessageServerList()
   {
      return GuiConfiguration.getCurrent().getMessageServerListImpl();
   }

   /**
    * static convenience method.
    * Returns the messageserver for the given system name or, in the new GLF,
    * for the given id.
    * @param systemName - the name of the system descripbed by the table.
    * @param id - in the new GLF case only: ID of the messageserver.
    * @return the messageserver if found, otherwise null.
    */
   public static ConfigMessageServer getMessageServer(String systemName, String id)
   {
      return GuiConfiguration.getCurrent().getMessageServerImpl(systemName, id);
   }
  
   /**
    * static convenience method.
    * Returns the port of the messageserver for a sapms service name. 
    * @param sapmsPort sapms service name prefixed with sapms (case does not matter).
    * @return the port if found, otherwise null.
    */
   public static String resolvePort (String sapmsPort)
   {
      return GuiConfiguration.getCurrent().resolvePortImpl (sapmsPort);
   }
  
   /**
    * static convenience method.
    * Returns a list of the system and the matching router values. 
    * @return list of routers. The primary key of the map is the system name and values is
    *         the matching router string (orignal, not resloved).
    */
   public static List<HashMap<String, String>> getRouterList()
   {
      return GuiConfiguration.getCurrent().getRouterListImpl();
   }
  
   /**
    * static convenience method.
    * Returns a list of the landscape (SAPUILandscape) according to the current configuration.
    * The first entry is the entry which is always valid, the second one - if available - 
    * is the SAPUILandscape specified with the SETTINGS entry 'SAPUILANDSCAPE'
    */
   public static List<HashMap<String, String>> getLSList()
   {
      return GuiConfiguration.getCurrent().getLSListImpl();
   }

   private List<HashMap<String, String>> getLSListImpl()
   {
      List<HashMap<String, String>> retVal = new ArrayList<HashMap<String, String>>();
      if (GuiLogonManager.get().isNewGLF())
      {
         // local SAP UI Landscape file
         File landFile = PathInfo.getCurrent().locatePath(PathInfo.F_SAPGUILANDSCAPE);
         HashMap<String, String> hm = new HashMap<String, String>();
         // Entry 0 is always the local landscape file. Entry 1 is added only if the settings name
         // a server landscape.
         hm.put("SAP UI Landscape 0", landFile.toURI().toString());
         retVal.add(hm);
   
         String serverLocation = GuiConfiguration.getStringValue(SAPGUILANDSCAPE);
         if (serverLocation != null)
         {
            hm = new HashMap<String, String>();
            hm.put("SAP UI Landscape 1", serverLocation);
            retVal.add(hm);
         }
      }
      return retVal;
   }   
   /**
    * Internal instance method for messageserver list.
    * @return list of messageserver maps.
    */
   private List<HashMap<String, String>> getMessageServerListImpl()
   {
      List<HashMap<String, String>> retVal = new ArrayList<HashMap<String, String>> ();
      if (GuiLogonManager.get().isNewGLF())
      {
         Landscape ls = getLandscape();
         LandscapeServer<LandscapeMessageServer> messageServers = ls.getMS();
         for (int i=0; i<messageServers.size(); i++)
         {
            LandscapeMessageServer s = messageServers.get(i);
            ConfigMessageServer map = new ConfigMessageServer(s);
            retVal.add(map);
         }
      }
      else
      {
         Map<String, Object> table = getInternalMap (MESSAGESERVER);
         Map<String, Object> sysDesc = getInternalMap (SYSTEMDESC);
         
         if (table != null)
         {
            for (Map.Entry<String, Object> entry : table.entrySet())
            {
               String systemName = entry.getKey();
               String hostSpec = String.valueOf(entry.getValue());
               String systemDescription = null;
               if (sysDesc != null)
               {
                  SystemDescription msgDesc = (SystemDescription)sysDesc.get(systemName);
                  if (msgDesc != null)
                  {
                     systemDescription = msgDesc.getDescription();
                  }
               }
               ConfigMessageServer map = new ConfigMessageServer(systemName, systemDescription, hostSpec);
               retVal.add(map);
            }
         }
      }
      return retVal;
   }

   /**
    * Internal implementation to retrieve a message sever for a given system name.
    * At least the systemName has to be given. For the new GLF the system name 
    * may be aliased id.
    * @param systemName the name of the system.
    * @param id in the new GLF case only: ID of the messageserver.
    * @return the messageserver.
    */
   private ConfigMessageServer getMessageServerImpl(String systemName, String id)
   {
      ConfigMessageServer retVal = null;
      
      if (GuiLogonManager.get().isNewGLF())
      {
         Landscape ls = GuiConfiguration.getCurrent().getLandscape();
         LandscapeServer<LandscapeMessageServer> messageServers = ls.getMS();
         
         LandscapeMessageServer ms = null;
         // Without an id the message server is looked up by name. With an id, the id alone
         // decides.
         if (id == null)
         {
            ms = messageServers.getByName(systemName);
         }
         else
         {
            ms = messageServers.get(id);
         }
         if (ms != null)
         {
            retVal = new ConfigMessageServer(ms);
         }
      }
      else
      {
         AbstractPersistentHashMap table = getInternalMap (MESSAGESERVER);
         AbstractPersistentHashMap sysDesc = getInternalMap (SYSTEMDESC);
         
         if (table != null)
         {
            String hostSpec = table.getStringValue(systemName);
            if (hostSpec != null)
            {
               // Without a loaded SYSTEMDESC table the message server has no description.
               SystemDescription msgDesc = (sysDesc != null) ? (SystemDescription)sysDesc.get(systemName) : null;
               String systemDescription = null;
               if (msgDesc != null)
               {
                  systemDescription = msgDesc.getDescription();
               }
               retVal = new ConfigMessageServer(systemName, systemDescription, hostSpec);
            }
         }
      }
      return retVal;
   }

   /**
    * Internal extension for the messageserver.
    * @param sapmsPort extended port name for sapms service.
    * @return the numeric port name for the service or null
    */
   private String resolvePortImpl(String sapmsPort)
   {
      String port = null;
      // The prefix check ignores case. For example, "sapmsABC" yields the system id "ABC" after
      // the 5-character prefix is removed.
      if (sapmsPort.toUpperCase().startsWith("SAPMS"))
      {
         if (GuiLogonManager.get().isNewGLF())
         {
            port = getLandscape().resolvePort(sapmsPort);
         }
         else
         {
            AbstractPersistentHashMap table = getInternalMap (MESSAGESERVER);
            
            if (table != null)
            {
               String sapmsSysID = sapmsPort.substring(5);
               String hostSpec = table.getStringValue(sapmsSysID);
               if (hostSpec != null)
               {
                  String[] hp = LandscapeUtil.getHostPortFromHostspec(hostSpec);
                  if (hp != null)
                  {
                     // The host spec is split into host and port, and element 1 is the port, for
                     // example "/M/host/S/3600" yields "3600".
                     port = hp[1];
                  }
               }
            }
         }
      }
      return port;
   }
  

   /**
    * Internal instance method for router list.
    * @return list of router maping each a name to the router file value.
    */
   private List<HashMap<String, String>> getRouterListImpl()
   {
      List<HashMap<String, String>> retVal = new ArrayList<HashMap<String, String>> ();
      if (GuiLogonManager.get().isNewGLF())
      {
         Landscape ls = GuiConfiguration.getCurrent().getLandscape();
         LandscapeServer<LandscapeRouter> routers = ls.getRouters();
         for (int i=0; i<routers.size(); i++)
         {
            LandscapeRouter s = routers.get(i);
            HashMap<String, String> map = new HashMap<String, String>(3);
            map.put ("Name", s.getName());
            map.put ("Value", s.getRouterString());
            map.put ("Description", s.getDescription());
            retVal.add(map);
         }
      }
      else
      {
         Map<String, Object> table = getInternalMap (ROUTER);
         
         if (table != null)
         {
            HashMap<String, String> map;
            for (Map.Entry<String, Object> entry : table.entrySet())
            {
               map = new HashMap<String, String>(3);
               map.put ("Name", entry.getKey());
               map.put ("Value", String.valueOf(entry.getValue()));
               retVal.add (map);
            }
         }
      }
      return retVal;
   }

   /**
    * Internal instance method for connectionlist.
    * @return list of connection mapes with name, connection string and system name value pairs.
    */
   private List<HashMap<String, String>> getR3ConnectionListImpl()
   {
      List<HashMap<String, String>> retVal = new ArrayList<HashMap<String, String>> ();
      if (!GuiLogonManager.get().isNewGLF())
      {
         Map<String, Object> table = getInternalMap (GuiConfiguration.CONNECTIONS);
         
         if (table != null)
         {
            for (Map.Entry<String, Object> entry : table.entrySet())
            {
               String key = entry.getKey();
               String value = String.valueOf(entry.getValue());
               // Skip Web Dynpro connections.
               if (value.contains("contype=Web Dynpro") || value.contains("prot=WDP")) continue;
               BasicConnectionDocument conDoc = BasicConnectionDocument.createConnectionDocument(value, key);
               String sysName = conDoc.getSystemNameTag();
               // An empty system name tag falls back to the system name. The "System" key is left
               // out when both are empty.
               if (sysName == null || sysName.length() == 0)
               {
                  sysName = conDoc.getSystemName();
               }
               
               HashMap<String, String> map = new HashMap<String, String>(3);
               map.put ("Name", key);
               map.put ("Value", conDoc.serialize(false));
               if (sysName != null && sysName.length() != 0)
               {
                  map.put ("System", sysName);
               }
               retVal.add (map);
            }
         }
      }
      else
      {
         Landscape ls = GuiConfiguration.getCurrent().getLandscape();
         Enumeration<LandscapeWorkspace> wsList = ls.getWorkspaces();
         while (wsList.hasMoreElements())
         {
            LandscapeWorkspace workspace = wsList.nextElement();
            createConnectionList(retVal, ls, workspace);
         }
      }
      return retVal;
   }
   
   /**
    * Creates a connection list from a LS node and its child nodes.
    * @param connectionList to which the connections will be added
    * @param ls the landscape
    * @param parent the current parent node
    */
   private void createConnectionList(List<HashMap<String, String>> connectionList, Landscape ls, LandscapeWorkspaceTreeNode parent)
   {
      int anz = parent.getChildCount();
      for (int i=0; i<anz; i++)
      {
         LandscapeWorkspaceTreeNode child = (LandscapeWorkspaceTreeNode)parent.getChildAt(i);
         if (child instanceof LandscapeItem)
         {
            LandscapeItem item = (LandscapeItem)child;
            // Hidden items and hidden nodes, including their whole subtrees, are left out of the
            // list.
            if (!item.isHidden())
            {
               // Only items whose target service is SAP GUI are listed.
               if (item.getTargetServiceType(ls) == LandscapeService.ServiceType.SAPGUI)
               {
                   BasicConnectionDocument conDoc = BasicConnectionDocument.createConnectionDocument(ls, item);
                   String sysName = conDoc.getSystemNameTag();
                   if (sysName == null || sysName.length() == 0)
                   {
                      sysName = conDoc.getSystemName();
                   }
                   
                   HashMap<String, String> map = new HashMap<String, String>(3);
                   map.put ("Name", conDoc.getName());
                   map.put ("Value", conDoc.serialize(false));
                   if (sysName != null && sysName.length() != 0)
                   {
                      map.put ("System", sysName);
                   }
                   connectionList.add (map);
               }
            }
         }
         else if (child instanceof LandscapeNode)
         {
            if (!((LandscapeNode)child).isHidden())
            {
               createConnectionList(connectionList, ls, child);
            }
         }
      }
   }
   
   /**
    * static convenience method.
    * Internal helper method to find all keys matching the given pattern
    * in the connections configuration file.
    * Caution: the keys are not sorted.
    * @param pattern
    */
   public static List<String> connectionsKeyList (Pattern pattern)
   {
      return GuiConfiguration.keyList (CONNECTIONS, pattern);
   }
   
   /**
    * static convenience method.
    * Internal helper method to find all keys matching the given pattern
    * in the settings configuration file.
    * Caution: the keys are not sorted.
    * @param pattern
    */
   public static List<String> settingsKeyList (Pattern pattern)
   {
      return GuiConfiguration.keyList (SETTINGS, pattern);
   }
   
   /**
    * static convenience method.
    * Internal helper method to find all keys matching the given pattern
    * in the given configuration table.
    * Caution: the keys are not sorted.
    * @param pattern
    */
   public static List<String> keyList (String tableKey, Pattern pattern)
   {
      GuiConfiguration c = GuiConfiguration.getCurrent();
      Map<String, Object> table = GuiConfiguration.getTable (tableKey);
      List<String> retVal = new ArrayList<String> ();
      if (table != null)
      {
         retVal = c.matchKeysImpl (table, pattern);
      }
      return retVal;
   }
   
   /**
    * Search entire table for entries with a key that is matching the
    * pattern. Return a list of matching keys. The keys are not sorted.
    * @param table
    * @param pattern the pattern to match
    * @return A list of matching key names.
    */
   private List<String> matchKeysImpl (Map<String, Object> table, Pattern pattern)
   {
      List<String> retVal = new ArrayList<String>();
      Set<String> keys = table.keySet();
      Iterator<String> iter = keys.iterator();
      while (iter.hasNext())
      {
         String key = iter.next().toString();
         Matcher matcher = pattern.matcher(key);
         if (matcher.matches())
         {
            retVal.add (key);
         }
      }
      return retVal;
   }
   
   /**
    * static convenience method.
    * test if connections contain a specific key.
    * @param key
    * @return true: if key exists, false otherwise.
    */
   public static boolean containsConnectionKey (String key)
   {
      return GuiConfiguration.containsKey (CONNECTIONS, key);
   }
   
   /**
    * static convenience method.
    * test if settings contains a specific key
    * @param key
    * @return true: if key exists, false otherwise.
    */
   public static boolean containsSettingsKey (String key)
   {
      return GuiConfiguration.containsKey (SETTINGS, key);
   }
   
   /**
    * static convenience method.
    * test if the given table contains a specific key.
    * @param key
    * @return true: if key exists, false otherwise.
    */
   public static boolean containsKey (String tableKey, String key)
   {
      Map<String, Object> table = GuiConfiguration.getTable (tableKey);
      boolean retVal = false;
      if (table != null)
      {
         retVal = table.containsKey (key);
      }
      return retVal;
   }

   /**
    * static convenience method.
    * Internal helper method to check if an entry is an entry stored locally or
    * if it is from an include definition. Locally entries have priority over 
    * remote entires.
    * @param key
    * @return true: if key is a local key, false otherwise.
    */
   public static boolean isLocallyDefined (String key)
   {
      boolean retVal = false;
      AbstractPersistentHashMap table = GuiConfiguration.getSettingsTable();
      if (table != null)
      {
         retVal = table.isLocal (key);
      }
      return retVal;
   }
   
   /**
    * static convenience method.
    * Check if an entry is editable.
    * @param name of the connection.
    * @return true: if connection can be edited, only eidtable if the connection is set to local.
    *         false: Otherwise.
    */
   public static boolean isConnectionEditable (String key)
   {
      GuiConfiguration c = GuiConfiguration.getCurrent();
      boolean retVal = false;
      AbstractPersistentHashMap table = c.getInternalMap (CONNECTIONS);
      if (table != null)
      {
         retVal = table.isLocal (key);
      }
      return retVal;
   }
   
   /**
    * static convenience method.
    * Check if an entry is editable.
    * @param doc to search for.
    * @return true: if connection can be edited, only eidtable if the connection is set to local.
    *         false: Otherwise.
    */
   public static boolean isConnectionEditable(BasicConnectionDocument doc)
   {
      boolean retVal = false;
      if (GuiLogonManager.get().isNewGLF())
      {
         // With the new GLF the landscape item decides editability. Otherwise only locally defined
         // connections are editable.
         retVal = doc.getItem().isEditable();
      }
      else
      {
         retVal = GuiConfiguration.isConnectionEditable (doc.getName());
      }
      return retVal;
   }
   
   /**
    * static convenience method.
    * Create the full set of all connection keys. The return will be a string set.
    * TODO: Support displayed name and iterate over the whole table. The real key may differ 
    *       from the name defined in the connection file, in this case the mapping has to
    *       be included.
    * @return the key set of the connection table or null if not available
    */
   public static SortedSet<String> getConnectionKeys ()
   {
      SortedSet<String> retVal = null;
      Map<String, Object> table = GuiConfiguration.getTable (CONNECTIONS);
      if (table != null)
      {
         // Sorted with the collator of the default locale
         retVal = new TreeSet<String>(Collator.getInstance());
         retVal.addAll (table.keySet());
      }
      return retVal;
   }
   
   /**
    * static convenience method.
    * Returns the connection string for the given connection key.
    * @return the connection string or null if not available
    */
   public static String getConnectionString (String key)
   {
      return GuiConfiguration.getStringValue (CONNECTIONS, key, null);
   }

   /**
    * static convenience method.
    * Returns the connection document for the given connection key.
    * @return the document of the connection table or null if not available
    */
   public static BasicConnectionDocument getConnectionDocument (String key)
   {
      Map<String, Object> table = GuiConfiguration.getTable (CONNECTIONS);
      BasicConnectionDocument retVal = null;
      if (table != null)
      {
         retVal = ((ConnectionTable)table).getConnectionDocument(key);
      }
      return retVal;
   }

   /**
    * static convenience method.
    * Remove a particular value from the named connectiontable.
    * @param key
    * @return true on error: write failed.
    * @return false on success: data are saved.
    */
   public static boolean removeConnection (String key)
   {
      return GuiConfiguration.removeValue (CONNECTIONS, key);
   }
      
   /**
    * static convenience method.
    * Remove a particular value from the 'settings' table.
    * @param key
    * @return true on error: write failed.
    * @return false on success: data are saved.
    */
   public static boolean removeValue (String key)
   {
      return GuiConfiguration.removeValue (SETTINGS, key);
   }
   
   /**
    * static convenience method.
    * @param tableKey the key of the table
    * @param key the key inside the table
    * @return true on error: write failed.
    * @return false on success: data are saved.
    */
   public static boolean removeValue (String tableKey, String key)
   {
      boolean failed = false;
      GuiConfiguration c = GuiConfiguration.getCurrent();
      Map<String, Object> table = c.getInternalMap (tableKey);
      if (table != null)
      {
         table.remove (key);
         // The return value is true only when the write failed. A missing table is reported as
         // success.
         failed |= GuiConfiguration.writeData (table);
      }
      return failed;
   }
  
   /**
    * static convenience method.
    * Removes a table, its key and its data.
    * @param tableKey the key of the table
    */
   public static void removeTable (String tableKey)
   {
      GuiConfiguration.getCurrent().removeTableImpl (tableKey);
   }
  
   /**
    * static convenience method.
    * @return Object. Non default local value from the 'settings' table. 
    */
   public static Object getObjectValue (String key)
   {
      // First lookup the settings table.
      return GuiConfiguration.getObjectValue (SETTINGS, key);
   }
   
   /**
    * static convenience method.
    * @return Object. Value from the given table or the default. 
    */
   public static Object getObjectValue (String tableKey, String key)
   {
      // Lookup the default for the key.
      Defaults defaults = GuiConfiguration.getDefaults();
      return GuiConfiguration.getObjectValue (tableKey, key, defaults.getDefaultValue (key));
   }
  
   /**
    * static convenience method.
    * Generic value getter.
    * @return Object. on lookup failure return defaultValue.
    */
   private static Object getObjectValue (String tableKey, String key, Object def)
   {
      Map<String, Object> table = GuiConfiguration.getTable (tableKey);
      Object retVal = null;
      if (table != null)
      {
         // First lookup the passed table, might be SETTINGS or CONNECTIONS or
         // any other file.
         retVal = table.get (key);
      }
      if (retVal == null)
      {
         // Lookup the default: On settings we might have active
         // user settings, other configuration files have no user config.
         retVal = def;
      }
      return retVal;
   }
  
   /**
    * static convenience method.
    * @return String. On lookup failure return defaultValue.
    */
   public static String getStringValue (String key)
   {
      // First lookup the settings table.
      return GuiConfiguration.getStringValue (SETTINGS, key);
   }
   
   /**
    * static convenience method.
    * @return String. On lookup failure return defaultValue.
    */
   public static String getStringValue (String tableKey, String key)
   {
      // Lookup the default for the key.
      Defaults defaults = GuiConfiguration.getDefaults();
      String def = (String)defaults.getDefaultValue (key);
      return GuiConfiguration.getStringValue (tableKey, key, def);
   }
  
   /**
    * static convenience method.
    * Generic value getter.
    * @return String. on lookup failure return defaultValue.
    */
   public static String getStringValue (String tableKey, String key, String def)
   {
      String retVal = null;
      // With the new GLF, MESSAGESERVER, ROUTER and SYSTEMDESC lookups go to the landscape and not
      // to a table.
      if (tableKey.equals(MESSAGESERVER) && GuiLogonManager.get().isNewGLF())
      {
         retVal = getCurrent().getLandscape().getMessageServerHostspecByName(key);
      }
      else if (tableKey.equals(ROUTER) && GuiLogonManager.get().isNewGLF())
      {
         retVal = getCurrent().getLandscape().getRouterStringByName(key);
      }
      else if (tableKey.equals(SYSTEMDESC) && GuiLogonManager.get().isNewGLF())
      {
         LandscapeMessageServer ms = getCurrent().getLandscape().getMS().getByName(key);
         // A message server that is known but has no description returns null here, and the later
         // null check turns it into the default.
         retVal = (ms == null) ? def : ms.getDescription();
      }
      else
      {
         GuiConfiguration c = GuiConfiguration.getCurrent();
         AbstractPersistentHashMap table = c.getInternalMap (tableKey);
         if (table != null)
         {
            // First lookup the passed table, might be SETTINGS or CONNECTIONS or
            // any other file.
            retVal = table.getStringValue (key);
         }
      }
      if (retVal == null)
      {
         // Lookup the default: On settings we might have active
         // user settings, other configuration files have no user config.
         retVal = def;
      }
      return retVal;
   }
  
   /**
    * static convenience method.
    * @return boolean
    */
   public static boolean getBooleanValue (String key)
   {
     // At this point we always suppress the getting of the value for 'novaWindowDecoration'.
     if ("novaWindowDecoration".equals(key)) return false;
      
      Defaults defaults = GuiConfiguration.getDefaults();
      Boolean def = (Boolean)defaults.getDefaultValue (key);
      AbstractPersistentHashMap table = GuiConfiguration.getSettingsTable();
      Boolean retVal = null;
      if (table != null)
      {
         retVal = table.getBooleanValue (key);
      }
      if (retVal == null)
      {
         retVal = def;
      }
      // This unboxes the result, so a key with no stored value and no Boolean default throws
      // NullPointerException.
      return retVal;
   }
  
   /**
    * static convenience method.
    * @return int
    */
   public static int getIntValue (String key)
   {
      Defaults defaults = GuiConfiguration.getDefaults();
      Integer def = (Integer)defaults.getDefaultValue (key);
      AbstractPersistentHashMap table = GuiConfiguration.getSettingsTable();
      Integer retVal = null;
      if (table != null)
      {
         retVal = table.getIntValue (key);
      }
      if (retVal == null)
      {
         retVal = def;
      }
      // This unboxes the result, so a key with no stored value and no Integer default throws
      // NullPointerException.
      return retVal;
   }
  
   /**
    * static convenience method.
    * @return true on error: write failed.
    * @return false on success: data are saved.
    */
   public static boolean put (String key, Object value)
   {
      boolean failed = false;
      AbstractPersistentHashMap table = GuiConfiguration.getSettingsTable();
      if (T.race("CONFIG1"))
      {
         // The trace dereferences the table before the null check below.
         T.race("CONFIG1", "GuiConfiguration.put(): table: " + table.getName() + ", key: " + key + ", value: " + value);
      }
      if (table != null && value != null)
      {
         Object oldValue = table.get (key);
         // A null value is never stored, and an unchanged value causes no write.
         if (!value.equals(oldValue))
         {
            // Put new value in table only if different
            table.put (key, value);
            failed |= GuiConfiguration.writeData (table);
         }
      }
      return failed;
   }

   /**
    * static convenience method.
    * @return true on error: write failed.
    * @return false on success: data are saved.
    */
   public static boolean assignTrustLevel (String key, TrustLevel trustLevel)
   {
      boolean failed = false;
      if (trustLevel != null)
      {
         GuiConfiguration c = GuiConfiguration.getCurrent();
         // The trace below dereferences the table before its null check.
         TrustClassificationTable table = (TrustClassificationTable)c.getInternalMap (TRUSTCLASSIFICATION);
         if (T.race("CONFIG1"))
         {
            T.race("CONFIG1", "GuiConfiguration.put(): table: " + table.getName() + ", key: " + trustLevel.getKey() + ", value: " + trustLevel.getValue());
         }
         if (table != null)
         {
            table.assignTrustLevel (key,trustLevel);
            failed |= GuiConfiguration.writeData (table);
         }
      }
      return failed;
   }

   /**
    * static convenience method.
    * Put a new int value into the settings file.
    * @return true on error: write failed.
    * @return false on success: data are saved.
    */
   public static boolean put (String key, int value)
   {
      boolean failed = false;
      AbstractPersistentHashMap table = GuiConfiguration.getSettingsTable();
      if (T.race("CONFIG1"))
      {
         T.race("CONFIG1", "GuiConfiguration.put(): table: " + table.getName() + ", key: " + key + ", value: " + value);
      }
      if (table != null)
      {
         Integer oldValue = table.getIntValue (key);
         // A missing entry counts as different, so the first put always writes.
         if (oldValue == null || oldValue.intValue() != value)
         {
            // Put new value in table only if different
            table.put (key, value);
            failed |= GuiConfiguration.writeData (table);
         }
      }
      return failed;
   }
  
   /**
    * static convenience method.
    * Put a connection document into the connections table. Only done without the new GLF.
    * @return true on error: write failed.
    * @return false on success: data are saved.
    */
   public static boolean putConnection (BasicConnectionDocument value)
   {
      boolean failed = false;
      if (!GuiLogonManager.get().isNewGLF())
      {
         // The trace dereferences the table and the value before their null check below.
         ConnectionTable table = (ConnectionTable)GuiConfiguration.getTable (CONNECTIONS);
         if (T.race("CONFIG1"))
         {
            T.race("CONFIG1", "GuiConfiguration.put(): table: " + table.getName() + ", key: " + value.getName() + ", value: " + value.serialize(true));
         }
         // Connections are stored only without the new GLF. With the new GLF this is a no-op that
         // reports success.
         if (table != null && value != null)
         {
            table.put(value);
            failed |= GuiConfiguration.writeData (table);
         }
      }
      return failed;
   }
   
   /**
    * static convenience method.
    * Put a new boolean value into the settings file.
    */
   public static void put (String key, boolean value)
   {
      AbstractPersistentHashMap table = GuiConfiguration.getSettingsTable();
      if (T.race("CONFIG1"))
      {
         T.race("CONFIG1", "GuiConfiguration.put(): table: " + table.getName() + ", key: " + key + ", value: " + value);
      }
      if (table != null)
      {
         Boolean oldValue = table.getBooleanValue (key);
         if (oldValue == null || oldValue.booleanValue() != value)
         {
            // Put new value in table only if different
            table.put (key, value);
            // The write result is ignored, so this variant cannot report a failed save.
            GuiConfiguration.writeData (table);
         }
      }
   }
  
   /**
    * Startup the configuration manager.
    */
   public void init()
   {
      if (T.race("CONFIG"))
      {
         T.race("CONFIG", "GuiConfiguration.init(): check for templates ...");
      }
      createFilesFromTemplate();
      if (T.race("CONFIG"))
      {
         T.race("CONFIG", "GuiConfiguration.init(): setup configuration tables ...");
      }
      readTables ();
      if (T.race("CONFIG"))
      {
         T.race("CONFIG", "GuiConfiguration.init(): setup configuration tables done.");
      }
   }

   /**
    * Set the gui proxy. May suffer from startup, use this carefully.
    */
   private void setGuiProxySettingsImpl (AbstractPersistentHashMap settings)
   {
      int proxyMode = getProxyModeImpl (settings);
      if (proxyMode == PROXY_MANUAL)
      {
         URLProxy configProxy = new URLProxy();
         configProxy.updateFromConfigFile (settings);
         configProxy.makeActive ();
      }
      else if (proxyMode == PROXY_PACFILE)
      {
         URLProxy configProxy = new URLProxy();
         configProxy.updateFromConfigFile (settings);
         try
         {
            configProxy.makePACActive();
         }
         catch (Exception ex)
         {
            // If the PAC file cannot be activated, the proxy falls back to the operating system
            // settings captured at class load.
            T.raceError
               ("GuiConfiguration.setGuiProxySettingsImpl() <" + ex.getMessage() + "> PROXY - PAC not found!", ex);
            mSysProxy.makeActive ();
         }
      }
      else
      {
         mSysProxy.makeActive ();
      }
   }

   /**
    * Return the proxyMode for the current configuration.
    * @return valid proxy mode according to Configuration.PROXY_MANUAL, Configuration.PROXY_SYSTEM, Configuration.PROXY_PACFILE 
    * @param settings - The settings table used for lookup of the proxy information.
    */
   private int getProxyModeImpl (AbstractPersistentHashMap settings)
   {
      // An explicit proxyMode wins. Otherwise the older proxyUseSystem flag maps to SYSTEM when
      // true and MANUAL when false. Without either setting the default applies.
      Integer pm = settings.getIntValue ("proxyMode");
      Integer def = (Integer)getDefaults().getDefaultValue ("proxyMode");
      int proxyMode = def.intValue();
      if (pm != null)
      {
         proxyMode = pm.intValue();
      }
      else if (settings.containsKey ("proxyUseSystem"))
      {
         boolean useSys = settings.getBooleanValue ("proxyUseSystem").booleanValue();
         proxyMode = useSys ? PROXY_SYSTEM : PROXY_MANUAL;
      }
      return proxyMode;
   }
   
   
   /**
    * Returns the landscape described by the current configuration.
    * If no available the landscape is loaded. 
    * This method will return null, if the new GLF is not active.
    * @return the current landscape - null if no new glf
    */
   public MergeLandscape getLandscape()
   {
      // The landscape is loaded lazily and only with the new GLF. Without it this returns null.
      if (mLandsape == null && GuiLogonManager.get().isNewGLF())
      {
         if (mDefaultLandsape != null)
         {
            // The default landscape is reused here, so edits made to it also change
            // mDefaultLandsape.
            mLandsape = mDefaultLandsape;
         }
         else
         {
            mLandsape = loadDefaultLandscape ();
         }
      }
      return mLandsape;
   }
   
   /**
    * Set the landscape. So far there is only one landscape supported per JVM.
    * @param landscape
    */
   public void setLandscape(MergeLandscape landscape)
   {
      mLandsape = landscape;
   }
   
   /**
    * Signal the configuration manager, that the landscape must be reloaded due
    * to external changes (usually done through landscape editor run in JVM).
    */
   public void reloadLandscape()
   {
      if (mLandsape != null)
      {
         // Make sure old changes are not lost.
         try
         {
            // Pending landscape edits are saved before reloading. A save failure is only logged,
            // and the reload still happens.
            mLandsape.saveLandscape (false);
         }
         catch (Exception e)
         {
            T.raceError("GuiConfiguration.reloadLandscape() error calling saveLandscape(false)", e);
         }
      }
      mLandsape = loadDefaultLandscape ();
   }
   
   /**
    * Reset the landscape. The next call to getLandscape will reload the 
    * landscape according to the current settings.
    */
   public void resetLandscape()
   {
      // Both fields are cleared, otherwise getLandscape would hand back the stale default
      // landscape.
      mDefaultLandsape = null;// Needed to reset!!!
      mLandsape = null;
   }

   /**
    * Load a landscape file and assinge it to the default landscape
    * @return the loaded landscape file.
    */
   private MergeLandscape loadDefaultLandscape ()
   {
      T.race("LANDSCAPE", "GuiConfiguration.loadDefaultLandscape() start");
      MergeLandscape mergeLand = GlobalConnectionData.loadLandscape ();
      // The freshly loaded landscape also becomes the default landscape that resetLandscape
      // discards.
      mDefaultLandsape = mergeLand;
      T.race("LANDSCAPE", "GuiConfiguration.loadDefaultLandscape() ready");
      return mergeLand;
   } 

   /**
    * static convenience method.
    * Write data to system.
    * @return true on error: write failed.
    * @return false on success: data are saved.
    */
   private static boolean  writeData (Map<String, Object> map)
   {
      boolean failed = false;
      // Maps that are not persistent tables are not written and report success.
      if (map instanceof AbstractPersistentHashMap)
      {
         AbstractPersistentHashMap table = (AbstractPersistentHashMap)map;
         GuiConfiguration current = GuiConfiguration.getCurrent();
         // Only the settings table is registered as lazy. It goes through lazyWrite, and the
         // shutdown hook writes it in full when the JVM ends.
         if (current.mLazyTables.containsKey(table))
         {
            failed |= table.lazyWrite ();
         }
         else
         {
            failed |= table.writeData ();
         }
      }
      return failed;
   }
   
   /**
    * Create all non existing configuration files using the *.template files from the 
    * installation directory. If a template is not available, the corresponding file is not created!
    */
   private void createFilesFromTemplate()
   {
      createFromTemplate ("settings");
      createFromTemplate ("trustClassification");
      createFromTemplate ("applications");
      createFromTemplate ("externalCommands");
      createFromTemplate ("globs");
      // depending on GLF parameter
      if (GuiLogonManager.get().isNewGLF())
      {
         // file name of the SAP UI Landscape file
         createFromTemplate (PathInfo.getCurrent().getPart(30040));
      }
      else
      {
         createFromTemplate ("connections");
         createFromTemplate ("SAPMessageServer");
         createFromTemplate ("SAPRouter");
      }
   }
   
   /**
    * Build a background thread to read the requested table.
    * @param key
    */
   private void runLoaderThread(final String key)
   {
      // Each table is read on its own thread named after its key, for example "SETTINGSReader".
      // Getters join that thread through getInternalMap.
      Thread th = new Thread(key + "Reader") 
      {
         /**
          * run implementaion : read table.
          */
         public void run()
         {
            if (T.race("CONFIG"))
            {
               T.race("CONFIG", "GuiConfiguration.runLoaderThread(): Start loading table: " + key);
            }
            addTableImpl (key, readTable (key));
            // The loader removes itself only after the table has been added, so a getter either
            // joins the running thread or finds the finished table.
            mTableLoaders.remove (key);
            if (T.race("CONFIG"))
            {
               T.race("CONFIG", "GuiConfiguration.runLoaderThread(): " + key + " table has been loaded completely.");
            }
         }
      };
      // The thread is registered before it starts. A getter running in between therefore always
      // sees either the loader or the table.
      mTableLoaders.put (key, th);
      th.start ();
   }

   /**
    * Read all platin files from disk.
    */
   public void readTables()
   {
      mConfigurationCache.clear (); 
      runLoaderThread (SETTINGS);
      runLoaderThread (TRUSTCLASSIFICATION);
      if (!GuiLogonManager.get().isNewGLF())
      {
         runLoaderThread (CONNECTIONS);
         runLoaderThread (MESSAGESERVER);
         runLoaderThread (SYSTEMDESC);
         runLoaderThread (ROUTER);
      }
      // This thread waits for all loaders and then empties the configuration cache, so the byte
      // copies fetched during startup do not outlive the initial load.
      Thread th = new Thread ("ConfigurationCacheReaper")
      {
         public void run()
         {
            // This copies the loader threads before iterating, because finishing loaders remove
            // themselves from mTableLoaders at the same time.
            List<Thread> lt = new ArrayList<Thread>(mTableLoaders.values());
            for (Thread t : lt)
            {
               try
               {
                  t.join();
               }
               catch (InterruptedException e)
               {
                  T.raceError("GuiConfiguration.readTables(): Wait for configuration tables to load has been interrupted." + e, e);
               }
            }
            mConfigurationCache.clear ();
         }
      };
      th.start ();
   }
  
   /**
    * Use this instance access method to add a table.
    */
   private void addTableImpl(String key, AbstractPersistentHashMap table)
   {
      // A null table is ignored, so a failed read never replaces a table that is already
      // registered.
      if (key == null || table == null)
      {
         return;
      }
      synchronized (mTables)
      {
         mTables.put (key, table);
      }
      if (T.race("CONFIG"))
      {
         T.race("CONFIG", "GuiConfiguration.addTableImpl(): key: " + key + ", table: " + table);
      }
      // Lazy tables are keyed by the table object, so removeTableImpl can drop the entry again by
      // looking up the removed table.
      if (SETTINGS.equals(key))
      {
         // Only settings are handled as lazy table, they are written with lazyWrite.
         if (T.race("CONFIG"))
         {
            T.race("CONFIG", "GuiConfiguration.addTableImpl(): key: " + key + ", table: " + table + " is lazy.");
         }
         mLazyTables.put (table, key);
      }
   }
   
   /**
    * Use this instance access method to remove a table.
    */
   private void removeTableImpl(String key)
   {
      Object retVal = null;
      if (key == null || key.length() <= 0)
      {
         return;
      }
      synchronized (mTables)
      {
         retVal = mTables.remove (key);
      }
      if (T.race("CONFIG"))
      {
         T.race("CONFIG", "GuiConfiguration.removeTableImpl(): removed table: " + key + ", removed object: " + retVal);
      }
      if (retVal != null && mLazyTables.containsKey(retVal))
      {
         if (T.race("CONFIG"))
         {
            T.race("CONFIG", "GuiConfiguration.removeTableImpl(): remove table: " + key + ", from lazy table.");
         }
         mLazyTables.remove (retVal);
      }
   }

   /**
    * Use this access method as single point of access to the local table map.
    * The method completes pending synchronization tasks to wait until a given table
    * has been read completely.
    */
   private AbstractPersistentHashMap getInternalMap (String key)
   {
      // This returns null for a null or empty key, or for a key with no table, for example a file
      // whose location is not configured.
      AbstractPersistentHashMap retVal = null;
      if (key != null && key.length() > 0)
      {
         Thread loader = mTableLoaders.get (key);
         if (loader != null)
         {
            try
            {
               if (T.race("CONFIG"))
               {
                  T.race("CONFIG", "GuiConfiguration.getTableImpl(): wait for table " + key + " to load.");
               }
               // This blocks the caller until the background read of this table is complete. An
               // interrupt is only logged, and the possibly missing table is returned.
               loader.join ();
            }
            catch (InterruptedException e)
            {
               T.raceError("GuiConfiguration.getTableImpl(): Loader thread for configuration table " + key + " interrupted: " + e, e);
            }
         }
         synchronized (mTables)
         {
            retVal = mTables.get (key);
         }
      }
      
      if (T.race("CONFIG1"))
      {
         T.race("CONFIG1", "GuiConfiguration.getTableImpl(): table access to: " + key + ", result table: " + retVal);
      }
      return retVal;
   }

   /**
    * static convenience method.
    * Return default platin settings.
    */
   private static Defaults getDefaults()
   {
      return Defaults.getDefaults();
   }
   
   /**
    * Return the system proxy settings valid at construction time.
    */
   private static URLProxy getSystemProxySettings()
   {
      URLProxy retVal = new URLProxy ();
      retVal.updateFromActiveSettings ();
      return retVal;
   }
   
   /**
    * Creates configuration in configdirectory from the equivalent template
    * (*.template) in the installationdirectory.
    */
   public static void createFromTemplate(String fileName)
   {
      // installation directory
      File installationDirectory = PathInfo.getCurrent().locatePath(PathInfo.D_RESOURCEDIR);
      File template = new File (installationDirectory, fileName + ".template");
      // configuration directory
      File iniFile = new File(PathInfo.getCurrent().locatePath(PathInfo.D_USERPREFERENCES, true), fileName);
      if (T.race("CONFIG"))
      {
         T.race("CONFIG", "GuiConfiguration.createFromTemplate(): check template for \"" + iniFile.getAbsolutePath() + "\"");
      }
      // An existing configuration file is never overwritten. Without a template, no file is
      // created.
      if (!iniFile.exists() && template.exists())
      {
         try
         {
            if (T.race("CONFIG"))
            {
               T.race("CONFIG", "GuiConfiguration.createFromTemplate(): found template \"" + template.getAbsolutePath() + "\" for missing file \"" + iniFile.getAbsolutePath() + "\"" );
            }
            IOUtils.transferData (template, iniFile);
            if (T.race("CONFIG"))
            {
               T.race("CONFIG", "GuiConfiguration.createFromTemplate(): copied template to " + iniFile.getAbsolutePath());
            }
         }
         catch (FileNotFoundException e)
         {
            T.raceError("GuiConfigFileFactory.readIniFile(): " + "File not found: " + e.getMessage(), e);
         }
         catch (IOException e)
         {
            T.raceError("GuiConfigFileFactory.readIniFile(): " + "IOException while copying "
                        + template.getAbsolutePath() + " to " + iniFile.getAbsolutePath()
                        + "\n     Exception: " + e);
         }
      }
   }
   
   /**
    * Returns a file pointing to the location of an old config file.
    * Depending on the OS class this is either a file in the configuration
    * directory or user.home/platin.ini.
    */
   private File locateObsoleteConfigFile()
   {
      File retval;
      // OS class 3 keeps the old configuration inside the configuration directory. All other OS
      // classes use platin.ini in the user's home directory.
      if (SystemInfo.getOSClass() == SystemInfo.CLASS_MACOSX)
      {
         retval = new File(PathInfo.getCurrent().locatePath(PathInfo.D_USERPREFERENCES), "SAPGUI for Java Configuration");
      }
      else
      {
         retval = new File(System.getProperty("user.home"), "platin.ini");
      }
      return retval;
   }

   /**
    * Call specialized read handler.
    */
   private AbstractPersistentHashMap readTable (String key)
   {
      AbstractPersistentHashMap map = null;
      if (ROUTER.equals (key))
      {
         map = readRouterTable ();
      }
      else if (MESSAGESERVER.equals(key))
      {
         map = readMessageServerTable ();
      }
      else if (SYSTEMDESC.equals(key))
      {
         map = readSystemDescriptionTable ();
      }
      else if (SETTINGS.equals(key))
      {
         map = readSettingsTable ();
      }
      else if (CONNECTIONS.equals(key))
      {
         map = readConnectionTable ();
      }
      else if (TRUSTCLASSIFICATION.equals(key))
      {
         map = readTrustClassificationTable ();
      }
      return map;
   }

   /**
    * Read the settings table. An obsolete configuration file is converted first
    * if no settings file exists. A possible 'include' entry is read as parent table.
    * @return the settings table.
    */
   private SettingsTable readSettingsTable ()
   {
      File iniFile = locateObsoleteConfigFile();
      File settings = new File(PathInfo.getCurrent().locatePath(PathInfo.D_USERPREFERENCES, true), "settings");
      
      SettingsTable retVal = null;
      // An old-format file is converted only when no settings file exists yet. Once settings
      // exist, the old file is ignored.
      if (!settings.exists() && iniFile.exists())
      {
         // If settings does not exists and we have the old platin.ini or 
         // ("SAPGUI for Java Configuration its time to transform the settings.
         if (T.race("CONFIG"))
         {
            T.race("CONFIG", "GuiConfiguration.readSettingsTable(): convert Settings(0) from obsolete file: " + 
                  iniFile.getAbsolutePath());
         }
         // Convert local data of platin.ini or "SAPGUI for Java Configuration to UTF-8.
         // From now on we only support UTF-8.
         File converted = AbstractPersistentHashMap.convertLocalToUTF_8 (iniFile);
         SettingsTable old = new SettingsTable ("Settings(0)", converted.getAbsolutePath());
         GuiScriptDirectories.fixDirToken (old);
         old.writeData(settings);
         // The temporary UTF-8 copy is deleted after its content has been written into the new
         // settings file.
         converted.delete ();
      }
      if (T.race("CONFIG"))
      {
         T.race("CONFIG", "GuiConfiguration.readSettingsTable(): read Settings(0) from: " + 
               settings.getAbsolutePath());
      }
      retVal = new SettingsTable ("Settings(0)", settings.getAbsolutePath());
      // The settings table is registered before the include and proxy steps, because those steps
      // and other loader threads call getInternalMap(SETTINGS). Registering it first means they
      // find this table instead of joining on the thread that is running this code.
      synchronized (mTables)
      {
         mTables.put(SETTINGS, retVal);
      }
      // The proxy is set before the include is read, so that fetching the include location over
      // the network already uses the configured proxy.
      setGuiProxySettingsImpl(retVal);
      String include = retVal.getStringValue (GuiConfiguration.INCLUDE);
      AbstractPersistentHashMap parentTable = null;
      if (include != null)
      {
         if (T.race("CONFIG"))
         {
            T.race("CONFIG", "GuiConfiguration.readSettingsTable(): include Settings(1) from: " + include);
         }
         // The included settings become the parent table and share this table's hierarchy. Local
         // entries take priority over included ones.
         parentTable = new SettingsTable ("Settings(1)", new String[]{include}, null, null, retVal.getHierarchy(), true, false);
         retVal.setParent (parentTable);
      }
      if (T.race("CONFIG"))
      {
         T.race("CONFIG", "GuiConfiguration.readSettingsTable(): Settings Table: " + retVal);
      }
      // The proxy is set again after the include is attached as parent, because proxy entries may
      // come from the included settings.
      setGuiProxySettingsImpl (retVal);
      showErrorMessage (retVal, "settings");
      return retVal;
   }

   /**
    * Read the connection table.
    * @return the connection table
    */
   private ConnectionTable readConnectionTable ()
   {
      File iniFile = locateObsoleteConfigFile();
      File connections = new File(PathInfo.getCurrent().locatePath(PathInfo.D_USERPREFERENCES, true), "connections");
      
      ConnectionTable retVal = null;
      // Connections migrate from the same old file as settings, again only when the new
      // connections file is missing.
      if (!connections.exists() && iniFile.exists())
      {
         // If connections does not exists and we have the old platin.ini its
         // time to transforme the connections.
         if (T.race("CONFIG"))
         {
            T.race("CONFIG", "GuiConfiguration.readConnectionTable(): convert Connections(0) from obsolete file: " + 
                  iniFile.getAbsolutePath());
         }
         // Convert local data of platin.ini to UTF-8.
         // From now on we only support UTF-8.
         File converted = AbstractPersistentHashMap.convertLocalToUTF_8 (iniFile);
         ConnectionTable old = new ConnectionTable ("Connections(0)", converted.getAbsolutePath());
         old.writeData(connections);
         converted.delete ();
      }
      if (T.race("CONFIG"))
      {
         T.race("CONFIG", "GuiConfiguration.readConnectionTable(): read Connections(0) from: " + 
               connections.getAbsolutePath());
      }
      retVal = new ConnectionTable ("Connections(0)", connections.getAbsolutePath());
      // This blocks until the SETTINGS loader thread finishes, because the include location of the
      // connections comes from the settings.
      AbstractPersistentHashMap settings = getInternalMap (SETTINGS);
      // This dereferences settings without a null check, so it relies on the SETTINGS table being
      // loaded successfully.
      String include = settings.getStringValue (GuiConfiguration.INCLUDE);
      AbstractPersistentHashMap parentTable = null;
      if (include != null)
      {
         if (T.race("CONFIG"))
         {
            T.race("CONFIG", "GuiConfiguration.readConnectionTable(): include Connections(1) from: " + include);
         }
         // The connections parent is only a reference to the parent connection table configured. It is not a file
         // where the current data are written from this level.
         parentTable = new ConnectionTable ("Connections(1)", new String[]{include}, null, null, retVal.getHierarchy(), true, false);
         retVal.setParent (parentTable);
      }
      if (T.race("CONFIG"))
      {
         T.race("CONFIG", "GuiConfiguration.readConnectionTable(): Connection Table: " + retVal);
      }
      showErrorMessage (retVal, "connections");
      return retVal;
   }   

   /**
    * Read the router table.
    * @return router table object.
    */
   private SystemTable readRouterTable ()
   {
      SystemTable retVal = null;
      // Router, message server and system description tables exist only if the settings name a
      // location for them. Without an entry the table stays null and no error is shown.
      AbstractPersistentHashMap settings = getInternalMap (SETTINGS);
      if (settings != null)
      {
         String routerLocation = settings.getStringValue (ROUTER);
         if (routerLocation != null)
         {
            URI url = makeURI(routerLocation);
            if (url != null)
            {
               if (T.race("CONFIG"))
               {
                  T.race("CONFIG", "GuiConfiguration.readRouterTable(): read Router(0) from: " + url);
               }
               retVal = new SystemTable("Router(0)", new URI[]{url}, null, null, null, true, false);
            }
         }
      }
      if (T.race("CONFIG"))
      {
         T.race("CONFIG", "GuiConfiguration.readRouterTable(): Router Table: " + retVal);
      }
      showErrorMessage (retVal, "routers");
      return retVal;
   }
   
   /**
    * Read the private trust classification table and add the global table as parent.
    * @return trust classification table object.
    */
   private TrustClassificationTable readTrustClassificationTable ()
   {
      TrustClassificationTable retVal = null;
      File sysTrustClassification = PathInfo.getCurrent().locatePath(PathInfo.F_SYSTEMCLASSIFICATION);
      File prvTrustClassification = PathInfo.getCurrent().locatePath(PathInfo.F_TRUSTCLASSIFICATION);
      retVal = new TrustClassificationTable("TrustClassification(0)", prvTrustClassification);
      // The global trust classification becomes the parent only when its file exists. The private
      // table is always created.
      if (sysTrustClassification.exists())
      {
         TrustClassificationTable sysTable = new TrustClassificationTable 
            ("TrustClassification(1)", sysTrustClassification);
         retVal.setParent(sysTable);
      }
      if (T.race("CONFIG"))
      {
         T.race("CONFIG", "GuiConfiguration.readTrustClassificationTable(): TrustClassification Table: " + retVal);
      }
      showErrorMessage (retVal, "trust classification");
      return retVal;
   }
   /**
    * Read the messageserver table.
    * @return messageserver table object.
    */
   private SystemTable readMessageServerTable ()
   {
      SystemTable retVal = null;
      AbstractPersistentHashMap settings = getInternalMap (SETTINGS);
      if (settings != null)
      {
         String routerLocation = settings.getStringValue (MESSAGESERVER);
         if (routerLocation != null)
         {
            URI url = makeURI(routerLocation);
            if (url != null)
            {
               if (T.race("CONFIG"))
               {
                  T.race("CONFIG", "GuiConfiguration.readMessageServerTable(): read MessageServer(0) from: " + url);
               }
               retVal = new SystemTable("MessageServer(0)", new URI[]{url}, null, null, null, true, false);
            }
         }         
      }
      if (T.race("CONFIG"))
      {
         T.race("CONFIG", "GuiConfiguration.readMessageServerTable(): MessageServer Table: " + retVal);
      }
      showErrorMessage (retVal, "message servers");
      return retVal;
   }

   /**
    * Read the system description table.
    * @return system description table object.
    */
   private SystemDescriptionTable readSystemDescriptionTable ()
   {
      SystemDescriptionTable retVal = null;
      AbstractPersistentHashMap settings = getInternalMap (SETTINGS);
      if (settings != null)
      {
         String routerLocation = settings.getStringValue (SYSTEMDESC);
         if (routerLocation != null)
         {
            URI url = makeURI(routerLocation);
            if (url != null)
            {
               if (T.race("CONFIG"))
               {
                  T.race("CONFIG", "readSystemDescriptionTable(): read SystemDescription(0) from: " + url);
               }
               retVal = new SystemDescriptionTable("SystemDescription(0)", new URI[]{url}, null, null, true, false);
            }
         }
      }
      if (T.race("CONFIG"))
      {
         T.race("CONFIG", "readMessageDescriptionServerTable(): SystemDescription Table: " + retVal);
      }
      showErrorMessage (retVal, "message server description");
      return retVal;
   }

   /**
    * Return an error message if a configuration file is broken or can't be read.
    * @return error message or an empty string if no error occurred
    */
   private String getErrorMessageImpl(String tableKey)
   {
      String retVal = "";
      AbstractPersistentHashMap table;
      
      // Landscape errors come from the landscape itself, not from a table. The landscape error is
      // reported only when its value is non-zero.
      if (tableKey.equals(SAPGUILANDSCAPE))
      {
         // This may load the landscape as a side effect when the new GLF is active.
         MergeLandscape ls = this.getLandscape();
         if (ls != null)
         {
            if (ls.getLandscapeError() != Landscape.kLSRetNoError)
            {
               retVal = "SAP UI Landscape Error: # "+ls.getLandscapeError() + " <" + 
                        ((ls.getLocal()!=null) ? ls.getLocal().getConfigFile() : "") + ">\n";
            }
         }
         else
         {
            retVal = "SAP UI Landscape not loaded.\n";
         }
         return retVal;
      }
      
      // R3CONNECTIONS is an alias for the connections table in error reporting.
      if (tableKey.equals(R3CONNECTIONS))
      {
         tableKey = CONNECTIONS;
      }
      table = getInternalMap (tableKey);
      if (table != null)
      {
         String err = table.getLastMessage();
         Throwable t = null;
         // A parent (include) throwable takes precedence over the table's own throwable for the
         // stack trace shown.
         t = table.getLastParentThrowable();
         if (t == null)
         {
            t = table.getLastThrowable();
         }
         if (err != null)
         {
            retVal = "Error reading " + table.getName() + " configuration file.\n" + err;
         }
         err = table.getLastParentMessage();
         if (err != null)
         {
            if (retVal.length() > 0)
            {
               retVal += "\n\n";
            }
            retVal += "Error reading include file in " + table.getName() + ".\n" + err;
         }
         if (t != null)
         {
            retVal += "\n" + T.formatStackTrace("", t) + "\n";
         }
      }
      else
      {
         // A missing table is reported as not loaded, so a key whose table was never configured
         // still yields a non-empty message.
         retVal = "Table for key " + tableKey + " not loaded.\n";
      }
      return retVal;
   }
   
   /**
    * Show an error message if a configuration file is broken
    * or can't be read.
    */
   private void showErrorMessage (AbstractPersistentHashMap table, String tableName)
   {
      boolean showMessage = false;
      if (table == null)
      {
         // A missing table means the location was not configured, which is not an error.
         return; // will result in showMessage == false and thus no error message
      }
      String message = "";
      String err = table.getLastMessage();
      Throwable t = null;
      t = table.getLastParentThrowable();
      if (t == null)
      {
         t = table.getLastThrowable();
      }
      if (err != null)
      {
         showMessage = true;
         message = "Error reading " + tableName + " configuration file.\n" + err;
      }
      err = table.getLastParentMessage();
      if (err != null)
      {
         showMessage = true;
         if (message.length() > 0)
         {
            message += "\n\n";
         }
         message += "Error reading include file for " + tableName + ".\n" + err;
      }
      if (showMessage)
      {
         Notify.error("Error: Configuration", null, message, null, t);
      }
   }

   /**
    * Make a valid URL from  the passed location.
    * @param location
    */
   public static URI makeURI(String location)
   {
      URI retVal = null;
      if (location != null && location.length() > 0)
      {
         try 
         {
            String theLocation = location;
            // A string that parses as a URI is taken as is, so a plain relative path such as
            // "dir/file" becomes a relative URI and not a file URI.
            retVal = new URI (theLocation);
         }
         catch (URISyntaxException e)
         {
            // ok, try it as local file (location treated as local file path)
         }
         // Only strings that are not valid URIs, for example paths containing spaces, fall back to
         // a local file path.
         if (retVal == null) 
         {
            File file = new File(location);
            retVal = file.toURI();
         }
         if (retVal == null)
         {
            if (T.race("CONFIG"))
            {
               T.race("CONFIG", "GuiConfiguration.makeURI(): Can't create valid URL for location: " + location);
            }
         }
      }
      if (T.race("CONFIG"))
      {
         T.race("CONFIG", "GuiConfiguration.makeURI(): make URI from location: \"" + location + "\", result : " + retVal);
      }
      return retVal;
   }
   
   /**
    * The main method loads the settings configuration and lists all entries.
    * @param args not used.
    */
   public static void main(String[] args) 
   {
      T.raceSetup ("CONFIG", ":");
      T.raceOn (true);
      GuiConfiguration conf = GuiConfiguration.getCurrent();
      AbstractPersistentHashMap c = conf.getInternalMap (SETTINGS);
      TreeSet<String> set = new TreeSet<String>(Collator.getInstance());
      set.addAll (c.keySet());
      for (String key :set)
      {
         // The cast assumes every settings value is a String.
         String val = (String)c.get (key);
         System.out.println (((c.isLocal (key)) ?
            "Local : " : 
            "Remote: ") 
            + "\"" + key + "\" : \"" + val + "\"");
      }
   }

   /**
    * get a buffered reader using an internal cache. The implementation
    * reads a byte array from the provider or the local cache. The stream delivered is a
    * simple byte array input stream.
    * 
    * @see com.sap.platin.base.config.ConfigurationCacheProviderI#getCachedReader(java.net.URI)
    */
   public BufferedReader getCachedReader(URI uri) throws IOException 
   {
      BufferedReader retVal = null;

      byte[] bytes = null;
      synchronized (mConfigurationCache)
      {
         bytes = mConfigurationCache.get(uri);
      }
      
      // On a cache miss the byte array is read from the source and cached.
      if (bytes == null)
      {
         InputStream inputStream = null;
         BufferedInputStream in = null;
         ByteArrayOutputStream bo = null;
         try
         {
            inputStream = AbstractPersistentHashMap.getInputStream(uri);
            if (inputStream != null)
            {
               in = new BufferedInputStream(inputStream);
               bo = new ByteArrayOutputStream(10240);
               IOUtils.transferData(in, bo);
               bytes = bo.toByteArray();
               if (bytes != null)
               {
                  synchronized (mConfigurationCache)
                  {
                     mConfigurationCache.put(uri, bytes);
                  }
               }
            }
         }
         finally
         {
            if (in != null)
            {
               try
               {
                  in.close();
               }
               catch (IOException e)
               {
                  T.raceError("GuiConfiguration.getCachedReader(): Error closing buffered input stream: " + e, e);
               }
            }
            if (inputStream != null)
            {
               try
               {
                  inputStream.close();
               }
               catch (IOException e)
               {
                  T.raceError("GuiConfiguration.getCachedReader(): Error closing input stream: " + e, e);
               }
            }
            if (bo != null)
            {
               try
               {
                  bo.close();
               }
               catch (IOException e)
               {
                  T.raceError("GuiConfiguration.getCachedReader(): Error closing output stream: " + e, e);
               }
            }
         }
      }
      if (bytes != null)
      {
         ByteArrayInputStream is = null;
         is = new ByteArrayInputStream(bytes);
         // Configuration data are decoded as UTF-8, the only encoding the local files are
         // converted to.
         retVal = new BufferedReader(new InputStreamReader(is, "UTF-8"));
      }
      else
      {
         // No bytes could be read from the source, so no reader can be delivered.
         throw new IOException("Can't get input stream for : \"" + uri + "\"");
      }
      return retVal;
   }

   /**
    * static convenience method.
    * Retrieve a string value from SAP UI Landscape.
    * @param key
    * @return value for the key
    */
   public static String getStringValueLS(String key)
   {
      String retVal = null;
      if (GuiLogonManager.get().isNewGLF())
      {
         retVal = getCurrent().getLandscape().getParam(key);
      }
      return retVal;
   }
   
   /**
    * static convenience method.
    * Set a string value in SAP UI Landscape.
    * @param key
    * @param value
    */
   public static void putStringValueLS(String key, String value)
   {
      if (GuiLogonManager.get().isNewGLF())
      {
         getCurrent().getLandscape().setParamCheck(key, value);
      }
   }
   
   /**
    * Check whether a param is editable.
    * @param key
    * @return the result
    */
   public static boolean isEditableLS(String key)
   {
      boolean retVal = false;
      if (GuiLogonManager.get().isNewGLF())
      {
         retVal = getCurrent().getLandscape().isParamEditable(key);
      }
      return retVal;
   }
      
   /**
       * Messageserver data are stored in a map having these keys and values:<br/>
       * getID : uuid <br/>
       * Name : the name of the messageserver <br/>
       * Description : the description of the messageserver <br/>
       * Value : the hostspec (/M/host/S/port)
       */
      public static class ConfigMessageServer extends HashMap<String, String> implements Comparable<ConfigMessageServer>
   {
      /**
       * Map key of the message server uuid.
       */
      public static final String kID = "ID";
      /**
       * Map key of the message server name.
       */
      public static final String kName = "Name";
      /**
       * Map key of the message server description.
       */
      public static final String kDesc = "Description";
      /**
       * Map key of the message server hostspec.
       */
      public static final String kHostSpec = "Value";
   

      /**
       * if not null a new glf messageserver
       */
      private LandscapeMessageServer mMS;
      
      /**
       * Ctor for old type data - messageserver without uuid
       * @param name
       * @param desc
       * @param hostSpec
       */
      public ConfigMessageServer(String name, String desc, String hostSpec)
      {
         setMSName(name);
         setMSDescription(desc);
         setMSHostspec(hostSpec);
      }

      /**
       * ctor for new glf.
       * @param ms the new glf messageserver.
       */
      public ConfigMessageServer(LandscapeMessageServer ms)
      {
         // The new-GLF variant leaves the underlying map empty, so map iteration, size() and
         // hashCode() do not reflect its values.
         mMS = ms;
      }
      
      public String getID()
      {
         if (mMS != null)
         {
            return mMS.getID();
         }
         else
         {
            // Old-style message servers have no uuid, so the name serves as the id.
            return getMSName();
         }
      }

      /**
       * gets the values from the mMS instance if available.
       */
      public String get(Object key)
      {
         if (mMS != null)
         {
            if (kName.equals(key))
            {
               return mMS.getName();
            }
            else if (kDesc.equals(key))
            {
               return mMS.getDescription();
            }
            else if (kHostSpec.equals(key))
            {
               return mMS.getMessageServerHostspec();
            }
         }
         return super.get(key);
      }
      
      /**
       * puts values to the internal mMS instance if available.
       */
      public String put(String key, String value)
      {
         if (mMS != null)
         {
            if (kName.equals(key))
            {
               String oldVal = get(key);
               mMS.setName(value);
               return oldVal;
            }
            else if (kDesc.equals(key))
            {
               String oldVal = get(key);
               mMS.setDescription(value);
               return oldVal;
            }
            else if (kHostSpec.equals(key))
            {
               // Only host specs of the form /M/host/S/port reach the landscape object. Anything
               // else is logged and stored in the plain map, where get() never reads it because
               // get() returns the landscape value for this key.
               if (value.startsWith("/M/"))
               {
                  String[] hp = LandscapeUtil.getHostPortFromHostspec(value);
                  if (hp != null)
                  {
                     String oldVal = get(key);
                     mMS.setMsgServerHost(hp[0]);
                     mMS.setMsgServerPort(hp[1]);
                     return oldVal;
                  }
               }
               T.raceError("GuiConfiguration.ConfigMessageServer.put() wrong value for hostspec <" + value + ">");
            }
         }
         // Without mMS, or for keys other than name, description and host spec, values go into the
         // plain map.
         return super.put(key, value);
      }

      public String getMSName()
      {
         return get(kName);
      }
      
      public void setMSName(String name)
      {
         if (mMS != null)
         {
            mMS.setName(name);
         }
         else
         {
            put (kName, name);
         }
      }
      
            
      public String getMSDescription()
      {
         return get(kDesc);
      }

      public void setMSDescription(String description)
      {
         if (mMS != null)
         {
            mMS.setDescription(description);
         }
         else
         {
            put (kDesc, description);
         }
      }

      public String getMSHostspec()
      {
         return get(kHostSpec);
      }

      public void setMSHostspec(String hostspec)
      {
         if (mMS != null)
         {
            // An unparsable host spec is silently ignored for new-GLF entries.
            String[] hp = LandscapeUtil.getHostPortFromHostspec(hostspec);
            if (hp != null)
            {
               mMS.setMsgServerHost(hp[0]);
               mMS.setMsgServerPort(hp[1]);
            }
         }
         else
         {
            put (kHostSpec, hostspec);
         }
      }

      public int compareTo(ConfigMessageServer ms2)
      {
         if (ms2 == null)
         {
            return 1;
         }
         // sort according to name
         String name1 = getMSName();
         String name2 = ms2.getMSName();
         // Names compare ignoring case. Equal names fall back to the uuid only for new-GLF
         // entries, so two old-style entries with the same name compare as equal.
         if (name1 != null && name2 != null)
         {
            int ret = name1.compareToIgnoreCase(name2);
            // if equal sort according to uuid
            if (ret == 0 && mMS != null)
            {
               ret = getID().compareTo(ms2.getID());
            }
            return ret;
         }
         
         // if any null sort according to uuid
         String uuid1 = getID();
         String uuid2 = ms2.getID();
         if (uuid1 != null && uuid2 != null)
         {
            return uuid1.compareToIgnoreCase(uuid2);
         }
         
         // if any null sort according to description
         name1 = getMSDescription();
         name2 = ms2.getMSDescription();
         if (name1 != null && name2 != null)
         {
            return name1.compareToIgnoreCase(name2);
         }
         
         // if all null this comparison can't do any better 
         return (name1 == null) ? -1 : 1;
      }

      public boolean equals(Object o)
      {
         if (o == this) return true;
         
         if (!(o instanceof ConfigMessageServer))
         {
            return super.equals (o);
         }
         // Equality follows compareTo, and hashCode is not overridden to match it.
         return (compareTo((ConfigMessageServer)o) == 0);
      }
      
      
      public String toString()
      {
         return "ConfigMessageServer[" + getMSName() + ", " + getID() + ", " + getMSHostspec() + "]";
      }
   }

}
