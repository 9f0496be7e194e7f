package com.sap.platin.base.cfw;

import com.sap.guiservices.scripting.base.GuiScriptWrapper;
import com.sap.platin.base.api.BasicComponentAutoI;
import com.sap.platin.base.api.BasicComponentProxyI;
import com.sap.platin.base.api.event.GuiValueChangeEvent;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.automation.GuiAutomationDispatcher;
import com.sap.platin.base.automation.GuiClassDescriptor;
import com.sap.platin.base.cfw.event.BasicEventType;
import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.scripting.GuiScriptEntry;
import com.sap.platin.base.util.BasicParentInfoI;
import com.sap.platin.base.util.GuiObjectInfo;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.WeakHashMap;

/**
 * Base component of the component framework, independent of the GUI implementation.<br>
 * The composite model of the user interface builds from leaves and containers.
 * For parent nodes there is an appropriate interface {@link BasicContainerI BasicContainerI}.
 */
public class BasicComponent implements BasicComponentI, BasicComponentAutoI, BasicComponentProxyI, BasicPersonasComponentI {
   public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/cfw/BasicComponent.java#21 $";

//========================== Members =============================

   /** Reference to parent gui component (if supported by implementing GUI library) */
   protected BasicContainerI mParent = null;

   /** Reference to parent info (if supported by implementing GUI library) */
   protected BasicParentInfoI mParentInfo = null;

   /** Name of this component instance */
   protected String mName = "";

   /** Name of this component instance as set by setName() */
   protected String mOriginalName = "";

   /** A wrapper for communications with the scripting service */
   protected GuiScriptWrapper mScriptWrapper = null;
   
   /** The scripting ID of the parent (container) of this object */
   private String mParentID = null;
   
   /** The scripting ID of this object */
   private String mScriptingID = null;
   
   /**
    * Global registries between scripting IDs and objects
    */
   private static Map<String, WeakReference<BasicComponentI>> mScriptingIDToObject = new HashMap<String, WeakReference<BasicComponentI>>();
   /**
    * The object-to-id map is weak on its keys, and the id-to-object map holds weak references, so
    * neither registry keeps a component alive. Stale entries in the id map are pruned lazily when
    * they are looked up.
    */
   private static Map<BasicComponentI, String> mObjectToScriptingID = new WeakHashMap<BasicComponentI, String>();

//======================== Constructors ==========================
//----------------------------------------------------------------

   /**
    * Create a new (detached) component.
    */
   public BasicComponent() {
      if (T.race("GCMP")) {
         T.race("GCMP", "   new BasicComponent ()" + this);
      }
   }

   /**
    * Create a new component and attach it to a container.
    * @param container The (non-null) container the component gets attached to.
    */
   public BasicComponent(BasicContainerI container) {

      if (T.race("GCMP")) {
         T.race("GCMP", "    new BasicComponent() " + this);
      }

      // The add happens inside the constructor, so subclass fields are not yet set when the
      // container calls setParent on this.
      container.add(this);
   }

   /**
    * Called by the framework to order a component to cleanup its structures:
    * the scripting ID registration, the parent and the script wrapper.
    */
   @Override
   public void cleanUp() {
      String className = GuiObjectInfo.trimClassName(this.getClass().getName());
      if (T.race("GCMP")) {
         T.race("GCMP", className + ".cleanUp(BasicComponent.java): (" + getName() + ")");
      }
      // The registration is removed while the parent is still set; after this point the component
      // can no longer be found by its scripting id.
      unregisterScriptingID();
      if (mParent != null) {
         // The parent's remove calls setParent(null, ...) on this component, which clears mParent
         // before the explicit reset below.
         mParent.remove(this);
      }

      // after this, the parent is not longer necessary, the component has no info about it
      mParent = null;
      mParentInfo = null;
      
      if(mScriptWrapper != null) {
         mScriptWrapper.destroyScriptObject();
         mScriptWrapper = null;
      }
   }

   /**
    * Return the object which makes available the basic scripting interface.
    * @return this component
    */
   @Override
   public BasicComponentI getScriptingObject() {
      return this;
   }

   /**
    * Initialize control for persona stuff
    */
   public void initPersonasControl() {
      // nothing to do in basis case
   }


//============================ GETS/SETS =========================
//----------------------------------------------------------------

   /**
    * Hook called before the properties are copied; implemented by particular components.
    * @param from Instance the properties are copied from.
    */
   public void preCopyProperties(BasicComponentI from) {
   }
   
   /**
    * Copy all base properties from comp to this instance.
    * Dispatched from component classes which have to copy properties
    * from another instance. 
    * @param from Instance to copy properties from
    */
   @Override
   public void copyPropertiesFrom(BasicComponentI from) {
      preCopyProperties(from);
      GuiClassDescriptor.copyProperties(from, this);
      postCopyProperties(from);
   }
   
   public BasicComponent getParent() {
      return (BasicComponent) mParent;
   }

   /**
    * Hook called after the properties are copied; implemented by particular components.
    * @param from Instance the properties are copied from.
    */
   public void postCopyProperties(BasicComponentI from) {
   }

   /**
    * Sets the parent container of this component.
    * @param container Parent container this component is inserted at.
    * @param parentInfo Application-specific additional information.
    */
   @Override
   public void setParent(BasicContainerI container, BasicParentInfoI parentInfo) {
      if (T.race("GCMP")) {
         T.race("GCMP", "    " + getClass().getName() + ".setParent(): [" + container + "]");
      }
      mParent = container;
      mParentInfo = parentInfo;
   }

   /**
    * Receives parent component (if supported by underlying component framework).
    */
   @Override
   public BasicContainerI getParentContainer() {

      if (T.race("GCMP")) {
         T.race("GCMP", "    " + getClass().getName() + ".getParentContainerI(): " + mParent);
      }

      return mParent;
   }

   /**
    * Receives additional parent info (if supported by underlying component framework).
    */
   @Override
   public BasicParentInfoI getParentInfo() {

      if (T.race("GCMP")) {
         T.race("GCMP", "    " + getClass().getName() + ".getParentInfo(): " + mParentInfo);
      }
      return mParentInfo;
   }

   /**
    * Does nothing. Should be overwritten by components that want to use listeners.
    * @param parent The component where the listeners have to be attached.
    */
   @Override
   public void attachListeners(Component parent) {
   }

   /**
    * Does nothing. Should be overwritten by components that want to use listeners.
    * @param parent The component where the listeners have to be removed.
    */
   @Override
   public void detachListeners(Component parent) {
   }

   /**
    * Composite method for internal and external change events.
    * Collects value changes via the protected method getValueChanges()
    * (to be overwritten) and passes each one to the container.
    * @param container A top-level container for the scripting event.
    * @param saveState Traverse to save state in case of record.
    */
   @Override
   public void fireValueChanges(BasicContainerI container, boolean saveState) {
      try {
         // Invoke hook-methods of subclasses ...
         List<GuiValueChangeEvent> eventList = new ArrayList<GuiValueChangeEvent>();
         // Subclasses append their events here; a RuntimeException they throw is logged and the
         // events are not fired.
         getValueChanges(eventList);

         // Make sure the Scripting Engine sees the collected events.
         if (!eventList.isEmpty()) {
            for (GuiValueChangeEvent ev : eventList) {
               container.guiEventOccurred(ev);
            }
         }
      } catch (RuntimeException e) {
         T.raceError("BasicComponent.fireValueChanges() (" + GuiObjectInfo.getClassName(this)
                + "): Runtime exception in getValueChanges(): " + e, e);
      }

   }

   /**
    * Add value change events to be fired; this default adds none.
    * @param eventList A list of events to be fired.
    */
   protected void getValueChanges(List<GuiValueChangeEvent> eventList) {
      if (T.race("GCMP")) {
         T.race("GCMP", "    " + getClass().getName() + ".getValueChanges(): nothing more to do");
      }
   }

   /**
    * Sets the name of the component.
    * @param name non-null String to set as name.
    */
   public void setName(String name) {
      if (T.race("GCMP")) {
         T.race("GCMP", "" + getClass().getName() + ".setName (" + name + ")");
      }

      mName = name;
      mOriginalName = name;
   }

   /**
    * Returns the name of this component.
    */
   @Override
   public String getName() {
      if (T.race("GCMP")) {
         T.race("GCMP", "" + getClass().getName() + ".getName () : " + mName);
      }
      return mName;
   }

   /**
    * Returns the original name of this component. This will amongst others be used to calculate
    * the id.
    * @return The original name. 
    */
   public String getOriginalName() {
      return mOriginalName;
   }
   
   /**
    * @return <code>true</code> if this is a container.
    */
   public boolean isContainerType() {
      return this instanceof BasicContainerI;
   }

   /**
    * Set the scripting id. The code needs to be able to work with not initialized (or set) IDs.
    * In such a case, <code>null</code> is allowed as ID paramater.
    * 
    * @param _scriptingID The new scriptingID to use.
    **/
   public void setScriptingID(String _scriptingID) {
      // A null or empty id keeps the previous id, so callers can pass an id that is not yet known.
      if (_scriptingID != null && _scriptingID.length() > 0) {
         mScriptingID = _scriptingID;
      }
      
      if(shouldRegisterScriptingID()) {
         String registeredID = getRegisteredScriptingID(this);
         // endsWith allows the registered absolute id to end with the stored relative id; if no id
         // has ever been set, getScriptingID returns null and the registration is skipped.
         if(registeredID == null || !registeredID.endsWith(mScriptingID)) {
            registerScriptingID();
         }
      }
   }
   
   /**
    * Return the scripting ID.
    */
   @Override
   public String getScriptingID() {
      return mScriptingID;
   }

   /**
    * Return the registered ID.
    * The registered ID is the ID used to access this object via the scripting interface.
    */
   public String getRegisteredID() {
      return getRegisteredScriptingID(this);
   }

   /**
    * Return the registered ID, or the legacy ID if this object is not registered.
    */
   @Override
   public String getId() {
      String retVal = getRegisteredID();
   
      if(retVal == null) {
         retVal = getLegacyID();
      }
      return retVal;
   }
   
   /**
    * An appropriate scripting ID for the case that this object was not registered.
    * This returns the traditional default scripting ID. 
    **/
   public String getLegacyID() {
      BasicContainerI parentContainer = getParentContainer();

      if (parentContainer == null) {
         return "/" + getIdBase();
      } else {
         if (mParentID == null) {
            // This cast requires every parent container to be a BasicComponent.
            String parentId = ((BasicComponent) parentContainer).getContainerID();
            // Only an id rooted at "/app" is cached; otherwise mParentID stays null and the result
            // starts with "null/".
            if (parentId != null && parentId.length() > 0 && parentId.startsWith("/app")) {
               mParentID = parentId;
            }
         }
         return mParentID + "/" + parentContainer.getIdForChild(this);
      }
   }

   /**
    * Default implementation.
    * Should be overriden where making sense.
    */
   @Override
   public String getContainerID() {
      return getId();
   }
   
   /**
    * A "default" component ID.
    * This concatenates <code>getTypeId()</code> and <code>getOriginalName()</code>.
    */
   @Override
   public String getIdBase() {
      return getTypeId() + getOriginalName();
   }

   /**
    * Return the user visible component type.
    */
   @Override
   public final String getType() {
      return GuiAutomationDispatcher.getTypeName(this);
   }
   
   /**
    * Get the type id.
    */
   @Override
   public String getTypeId() {
      return GuiAutomationDispatcher.getTypeId(this);
   }

   /**
    * Get a type number for this component (the same number the wrapped objects would give)
    * @return the type number, or -1 if no wrapper is available
    */
   @Override
   public long getTypeAsNumber() {
      // The wrapper is created on first use and reused afterwards; if creation fails, -1 is
      // returned and creation is tried again next time.
      if(mScriptWrapper == null) {
         mScriptWrapper = (GuiScriptWrapper) GuiScriptWrapper.createWrapper(this, null);
      }
      if(mScriptWrapper != null) {
         return mScriptWrapper.getScriptTypeNumber();
      }
      T.raceError("GuiComponent.getTypeAsNumber() has no valid wrapper.");
      return -1;
   }

   /**
    * Returns the Personas subtype; none by default.
    */
   public String getPersonasSubtype() {
      return null;
   }
   
//========================== Methods =============================
//----------------------------------------------------------------

   public static BasicComponentI findByScriptingID(String _scriptingID) {
      BasicComponentI retVal = null;
   
      WeakReference<BasicComponentI> ref = mScriptingIDToObject.get(_scriptingID);
      
      if(ref != null) {
         retVal = ref.get();
         if(retVal == null) {
            // The referent has been collected, so the stale entry is dropped; the caller gets
            // null.
            mScriptingIDToObject.remove(_scriptingID);
         }
         
         if (T.race("AUT1")) {
            String traceID = "#<null>#";
            if(retVal != null) {
               traceID = GuiAutomationDispatcher.getTraceIdByObject(retVal);
            }
            T.race("AUT1", "BasicComponent.findByScriptingID(): find Object for ID: \"" + _scriptingID + "\" -> " + traceID);
         }
      }
      return retVal;
   }

   protected boolean shouldRegisterScriptingID() {
      // A component is registered only when it has parent info, a scripting id, and a parent chain
      // that ends in a GuiApplication. Detached subtrees are never registered.
      boolean retVal = getParentInfo() != null && getScriptingID() != null;
      if(retVal) {
         // Ensure this component is attached to the application
         BasicComponent root = null;
         BasicComponent p = this;
         do {
            root = p;
            p = p.getParent();
         } while(p != null);
         if(! (root instanceof GuiApplication)) {
            retVal = false;
         }
      }
      return retVal;
   }
   
   // The default implementation expects the scripting ID to be persisted in the object. 
   protected void registerScriptingID() {
      if(shouldRegisterScriptingID()) {
         String scriptingID = getScriptingID();
         registerScriptingID(scriptingID);
      }
   }
   
   protected void registerScriptingID(String id) {
      if(shouldRegisterScriptingID()) {
         String registeredID = getRegisteredScriptingID(this);
         // Re-registering the same id does nothing. A previous id is only released when it still
         // maps to this object, so an id that another component took over is left alone.
         if(! id.equals(registeredID)) {
            if(registeredID != null) {
               BasicComponentI c = findByScriptingID(registeredID); 
               if(c == this) {
                  unregisterScriptingID();
               }
            }
            registerScriptingID(id, this);
         }
      }
   }
   
   protected boolean registerScriptingID(String _scriptingID, BasicComponentI object) {
      
      boolean failed = false;
      if (T.race("AUT1")) {
         String traceID = GuiAutomationDispatcher.getTraceIdByObject(object);
         T.race("AUT1","BasicComponent.registerScriptingID(): register ID: \"" + _scriptingID + "\" for " + GuiObjectInfo.getClassId(object) + ", " + traceID);
      }

      // Remove existing registration with same ID
      WeakReference<BasicComponentI> ref = mScriptingIDToObject.get(_scriptingID);
      
      if(ref != null) {
         // The previous owner of this id loses both of its map entries, so one id always maps to a
         // single object.
         unregisterScriptingID(_scriptingID);
      }
   
      // Add this object to scripting object stores
      ref = new WeakReference<BasicComponentI>(object);
      mScriptingIDToObject.put(_scriptingID, ref);
      mObjectToScriptingID.put(object, _scriptingID);
      // This always returns false.
      return failed;
   }

   
   protected void unregisterScriptingID() {
      String registeredID = getRegisteredScriptingID(this);
      if(registeredID != null) {
         unregisterScriptingID(registeredID);    
      }
   }

   protected boolean unregisterScriptingID(String _scriptingID) {
      if (T.race("AUT1")) {
         T.race("AUT1","BasicComponent.unregisterScriptingID(): unregister ID: \"" + _scriptingID + "\"");
      }
      WeakReference<BasicComponentI> refById = mScriptingIDToObject.remove(_scriptingID);

      String idByObj = null;
      if(refById != null) {
         BasicComponentI c = refById.get(); 
         if(c != null) {
            idByObj = mObjectToScriptingID.remove(c);
            // This clears the parent id cached by the object being unregistered, not by the object
            // it maps to, so the legacy id is computed again.
            mParentID = null;
         }
      }
      // This is true only when the object was registered under a different id than the one
      // removed.
      return (refById != null && idByObj != null) && ! _scriptingID.equals(idByObj);
   }

   protected String getRegisteredScriptingID(BasicComponentI object) {
      return mObjectToScriptingID.get(object);
   }

   public void setScriptWrapper(GuiScriptWrapper scriptWrapper) {
      mScriptWrapper = scriptWrapper;
   }
   
   public void removeScriptWrapper() {
      mScriptWrapper = null;
   }
    
   public GuiScriptWrapper getScriptWrapper() {
      return mScriptWrapper;
   }
   
   /**
    * Returns the class name to use for scripting interface calls.
    * By default, this is the class name of the implementing class.
    */
   public String getScriptingClassName() {
      return this.getClass().getName();
   }

   /**
    * Return the maximum connection point (aka event) number.
    */
   @Override
   public int getMaxEventType() {
      // 100 is the default upper bound for event numbers; subclasses override it if they have
      // more.
      return 100;
   }

   @Override
   public void translateToScript(Vector<GuiScriptEntry> scriptVector, GuiExternalEvent event) {
      BasicEventType.translateToScript(scriptVector, event);
   }

   /**
    * Recursive trace method (called on composite tree).
    * @param offset Hierarchy depth.
    * @see BasicComponentI#OFFSET
    */
   @Override
   public void trace(String offset) {
     String childId = getParentContainer() != null ? getParentContainer().getIdForChild(this) : null;
     T.race("TRC", offset + "- " + getClass().getName() + " " + GuiAutomationDispatcher.getTraceIdByObject(this) + " \"" + childId
              + "\"");
      if (mParent == null) {
         T.race("TRC", offset + "  no parent in this component");
      }
   }
   
   /**
    * Returns the Personas type, which is the component type.
    */
   @Override
   public String getPersonasType() {
      return getType();
   }

}
