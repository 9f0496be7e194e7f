package com.sap.platin.base.logon.landscape;

import com.sap.platin.base.logon.landscape.LandscapeService.ServiceType;
import com.sap.platin.trace.T;
import com.sap.xml.XMLNode;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Set;

/**
* The LandscapeFactory is a singleton registry for the classes which are
* used in the landscape package. Using this class one can change the classes
* used for services, workspaces, nodes and items during runtime. <br>
* It allows registering new service types.
*/
public class LandscapeFactory {

  private HashMap<ServiceType, Class<?>> kSupportedServices = new HashMap<ServiceType, Class<?>>();
  private HashMap<Class<?>, Constructor<?>> kServiceConstructor = new HashMap<Class<?>, Constructor<?>>();

  // workspace
  private String mWorkspaceClassName;

  // node
  private String mNodeClassName;

  // item
  private String mItemClassName;


  private static LandscapeFactory mFactory;

  //--------------------------------------------------------------------
  private LandscapeFactory() {
    super();
  }
  //--------------------------------------------------------------------
  /**
    * Note: This returns the singleton instance of the registry
    * @return the landscape factory
    */
  public static LandscapeFactory getFactory() {
    // Lazily created on first use without synchronization, so the single-instance rule holds only
    // when first access is on one thread.
    if (mFactory == null) {
      mFactory = new LandscapeFactory();
    }
    return mFactory;
  }
  //--------------------------------------------------------------------
  /**
  * Registry of all services known and supported
  */
  public static final void setupFactoryDefaults() {
    // Each default service class is resolved by name through Class.forName; a type whose class
    // cannot be loaded is traced and left unsupported while the rest still register.
    LandscapeFactory fact = getFactory();
    fact.addServices(ServiceType.SAPGUI, LandscapeServiceSAPGUI.class.getCanonicalName());
    fact.addServices(ServiceType.ByDesign, LandscapeServiceByDesign.class.getCanonicalName());
    fact.addServices(ServiceType.MAP, LandscapeServiceMAP.class.getCanonicalName());
    fact.addServices(ServiceType.Portal, LandscapeServicePortal.class.getCanonicalName());
    fact.addServices(ServiceType.Search, LandscapeServiceSearch.class.getCanonicalName());
    fact.addServices(ServiceType.Link, LandscapeServiceLink.class.getCanonicalName());
    fact.addServices(ServiceType.URL, LandscapeServiceURL.class.getCanonicalName());
    fact.addServices(ServiceType.WDA, LandscapeServiceWda.class.getCanonicalName());
    fact.addServices(ServiceType.NWBC, LandscapeServiceNWBC.class.getCanonicalName());
    fact.addServices(ServiceType.ABAPMOBILE, LandscapeServiceAbapMobile.class.getCanonicalName());
    fact.addServices(ServiceType.SIDEPANEL, LandscapeServiceSIDEPANEL.class.getCanonicalName());
    fact.addServices(ServiceType.FIORI, LandscapeServiceFiori.class.getCanonicalName());
    fact.addServices(ServiceType.AO, LandscapeServiceAO.class.getCanonicalName());
  }
  //--------------------------------------------------------------------
  /**
    * Returns an array with all available service types
    * @return array of service types
    */
  public ServiceType[] getSupportedServiceTypes() {
    Set<ServiceType> types = kSupportedServices.keySet();
    int siz = types.size();
    // The order of the returned types follows HashMap iteration order, not the order of
    // registration.
    return types.toArray(new ServiceType[siz]);
  }
  //--------------------------------------------------------------------
  public boolean isSupported(ServiceType type) {
    // A null type is allowed and returns false unless something was registered under a null key.
    return (kSupportedServices.get(type) != null);
  }
  //--------------------------------------------------------------------
  /**
    * Register a type of service which has to be a subclass of the {@link LandscapeService}.
    * If the class is not a subclass of {@link LandscapeService} no action is taken.
    * Errors while loading the class are traced.
    * @param serviceType the service type e.g. SapGUI
    * @param className the canonical name including the full package path e.g. org.test.TestService
    */
  public void addServices(ServiceType serviceType, String className) {
    try {
      Class<?> theClass = Class.forName(className);
      // Registering the same class again for a type returns early, so the constructor map is not
      // looked up or replaced.
      if (kSupportedServices.containsKey(serviceType)){
        Class<?> currentClazz = kSupportedServices.get(serviceType);
        if (currentClazz.equals(theClass)){
          // the same
          return;
        }
      }
      // check if supported
      boolean isOK = false;
      Class<?> superClass = theClass;
      // Walks the superclass chain up to Object; a class whose chain never reaches
      // LandscapeService is silently ignored and any earlier mapping for the type is kept.
      while (superClass != null && ! isOK) {
        if (superClass.equals(LandscapeService.class)) {
          isOK = true;
        }
        superClass = superClass.getSuperclass();
      }
      if (theClass != null && isOK) {
        if (kSupportedServices.containsKey(serviceType)) {
          kSupportedServices.remove(serviceType);
        }
        kSupportedServices.put(serviceType, theClass);
        // The constructor is looked up only after the type is mapped, so if the class has no
        // public (String) constructor the type still counts as supported but has no constructor
        // entry; getServiceInstance then hits a null constructor and returns null.
        Constructor<?> constructor = theClass.getConstructor(String.class);
        kServiceConstructor.put(theClass, constructor);
      }
    } catch (ClassNotFoundException e) {
      T.raceError("LandscapeServiceFactory.addServices(String, String)" +
      " for type <" + serviceType + ">", e);
    } catch (SecurityException e) {
      T.raceError("LandscapeServiceFactory.addServices(String, String)" +
      " for type <" + serviceType + ">", e);
    } catch (NoSuchMethodException e) {
      T.raceError("LandscapeServiceFactory.addServices(String, String)" +
      " for type <" + serviceType + ">", e);
    }
  }
  //--------------------------------------------------------------------
  /**
    * Returns a new service instance which is a subclass of LandscapeService for the given type.
    * If the type is not supported an IllegalArgumentException will be thrown.
    * @param serviceType the service type
    * @return a LandscapeService object for the given service type, or null if it could not be created
    * @exception IllegalArgumentException the service type is not supported
    */
  public LandscapeService getServiceInstance(ServiceType serviceType) throws
      ClassNotFoundException, InstantiationException, IllegalAccessException
  {
    return getServiceInstance(serviceType, null);
  }

  //--------------------------------------------------------------------
  /**
    * Returns a new service instance which is a subclass of LandscapeService for the given type.
    * If the type is not supported an IllegalArgumentException will be thrown.
    * @param serviceType the service type
    * @param uuid the unique id for the service
    * @return a LandscapeService object for the given service type, or null if it could not be created
    * @exception IllegalArgumentException the service type is not supported
    */
  public LandscapeService getServiceInstance(ServiceType serviceType, String uuid) throws
      ClassNotFoundException, InstantiationException, IllegalAccessException
  {
    Class<?> theClass = kSupportedServices.get(serviceType);
    LandscapeService service = null;
    // An unregistered type throws IllegalArgumentException even though the declared checked
    // exceptions are never thrown here.
    if (theClass == null) {
      throw new IllegalArgumentException("Landscape: Service type <" + serviceType +
       "> not supported!");
    } else { // OK create an instance
       try {
        Constructor<?> constructor = kServiceConstructor.get(theClass);
        // A null uuid is passed straight to the (String) constructor; what it does with null is up
        // to the service class.
        service = (LandscapeService) constructor.newInstance(uuid);
       } catch (Exception e) {
         e.printStackTrace();
       }
    }
    return service;
  }
  //--------------------------------------------------------------------
  /**
   * @return the class name used for workspaces
   */
  public String getWorkspaceClass() {
    // The default class name is stored on first read, so later calls keep returning it until
    // setWorkspaceClass replaces it; passing null to the setter restores the default lazily.
    if (mWorkspaceClassName == null) {
      mWorkspaceClassName = LandscapeWorkspace.class.getCanonicalName();
    }
    return mWorkspaceClassName;
  }
  //--------------------------------------------------------------------
  /**
   * Sets a new workspace
   * @param workspace a complete class name (e.g. my.test.WorkspaceHandler)
   */
  public void setWorkspaceClass(String workspace) {
    mWorkspaceClassName = workspace;
  }
  //--------------------------------------------------------------------
  /**
    * Returns a new workspace instance of the currently set workspace class.
    * @return the workspace, or null if it could not be created
    */
  public LandscapeWorkspace getWorkspaceInstance() {
    LandscapeWorkspace wsInstance = null;
    try {
      // The class is resolved again on every call, so a name set via setWorkspaceClass takes
      // effect for the next instance; the class needs a public no-argument constructor or null is
      // returned.
      Class<?> theClass = Class.forName(getWorkspaceClass());
      Constructor<?> constructor = theClass.getConstructor();
      wsInstance = (LandscapeWorkspace) constructor.newInstance();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return wsInstance;
  }
  //--------------------------------------------------------------------
  /**
    * Returns a new workspace instance for the given xml node
    * @param xmlNode the node containing the data
    * @return the workspace
    */
  public LandscapeWorkspace getWorkspaceInstance(XMLNode xmlNode) {
    LandscapeWorkspace wsInstance = null;
    try {
      Class<?> theClass = Class.forName(getWorkspaceClass());
      // The workspace class must offer a public constructor taking XMLNode; otherwise the error is
      // printed and null returned.
      Constructor<?> constructor = theClass.getConstructor(XMLNode.class);
      wsInstance = (LandscapeWorkspace) constructor.newInstance(xmlNode);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return wsInstance;
  }
  //--------------------------------------------------------------------
  /**
   * @return the class name used for nodes
   */
  public String getNodeClass() {
    if (mNodeClassName == null) {
      mNodeClassName = LandscapeNode.class.getCanonicalName();
    }
    return mNodeClassName;
  }
  //--------------------------------------------------------------------
  /**
   * Sets a new Node factory
   * @param workspace a complete class name (e.g. my.test.LandscapeNode)
   */
  public void setNodeClass(String workspace) {
    mNodeClassName = workspace;
  }
  //--------------------------------------------------------------------
  /**
    * Returns a new node instance of the currently set node class.
    * @return the node, or null if it could not be created
    */
  public LandscapeNode getNodeInstance() {
    LandscapeNode wsInstance = null;
    try {
      // Same lazy default and per-call lookup as for workspaces; the node class needs a public
      // no-argument constructor.
      Class<?> theClass = Class.forName(getNodeClass());
      Constructor<?> constructor = theClass.getConstructor();
      wsInstance = (LandscapeNode) constructor.newInstance();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return wsInstance;
  }
  //--------------------------------------------------------------------
  /**
    * Returns a new node instance for the given xml node
    * @param xmlNode the node containing the data
    * @return the node
    */
  public LandscapeNode getNodeInstance(XMLNode xmlNode) {
    LandscapeNode wsInstance = null;
    try {
      Class<?> theClass = Class.forName(getNodeClass());
      Constructor<?> constructor = theClass.getConstructor(XMLNode.class);
      wsInstance = (LandscapeNode) constructor.newInstance(xmlNode);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return wsInstance;
  }
  //--------------------------------------------------------------------
  /**
   * @return the class name used for items
   */
  public String getItemClass() {
    if (mItemClassName == null) {
      mItemClassName = LandscapeItem.class.getCanonicalName();
    }
    return mItemClassName;
  }
  //--------------------------------------------------------------------
  /**
   * Sets a new Item factory
   * @param workspace a complete class name (e.g. my.test.LandscapeItem)
   */
  public void  setItemClass(String workspace) {
    mItemClassName = workspace;
  }
  //--------------------------------------------------------------------
  /**
    * Returns a new item instance of the currently set item class.
    * @return the item, or null if it could not be created
    */
  public LandscapeItem getItemInstance() {
    LandscapeItem wsInstance = null;
    try {
      Class<?> theClass = Class.forName(getItemClass());
      Constructor<?> constructor = theClass.getConstructor();
      wsInstance = (LandscapeItem) constructor.newInstance();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return wsInstance;
  }
  //--------------------------------------------------------------------
  /**
    * Returns a new item instance for the given xml node
    * @param xmlNode the node containing the data
    * @return the item
    */
  public LandscapeItem getItemInstance(XMLNode xmlNode) {
    LandscapeItem wsInstance = null;
    try {
      Class<?> theClass = Class.forName(getItemClass());
      Constructor<?> constructor = theClass.getConstructor(XMLNode.class);
      wsInstance = (LandscapeItem) constructor.newInstance(xmlNode);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return wsInstance;
  }
  //--------------------------------------------------------------------
  /**
    * Returns a new item instance for the given unique id
    * @param uuidString the unique id of the item
    * @return the item
    */
  public LandscapeItem getItemInstance(String uuidString) {
    LandscapeItem wsInstance = null;
    try {
      Class<?> theClass = Class.forName(getItemClass());
      // Needs a public (String) constructor on the item class; a missing one yields null, not an
      // exception.
      Constructor<?> constructor = theClass.getConstructor(String.class);
      wsInstance = (LandscapeItem) constructor.newInstance(uuidString);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return wsInstance;
  }
  //--------------------------------------------------------------------

}
