package com.sap.platin.base.cfw;

import com.sap.guiservices.scripting.base.GuiScriptWrapper;
import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.automation.GuiAutomationDispatcher;
import com.sap.platin.base.cfw.event.GuiEventI;
import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.base.util.TraverseTreeAction;
import com.sap.platin.trace.T;

/**
 * Helper class that implements container functionality for child components.<br>
 * Containers which need to realize other functionality (e.g. Swing GUI functionality)
 * can dispatch their children-operations to an implementation of this class.<br>
 * Operations that need the container itself are dispatched to the host component.
 */
public abstract class AbstractContainerImpl {
//=========================== Members ============================

   /** The container this implementation works for */
   private BasicContainerI mHost = null;

//============================ Gets/Sets =========================
   /**
    * Get the host container of this implementation.<br>
    * The host dispatches its children-operations to this implementation, and this
    * implementation calls back operations of the host. With
    * {@link #setHost(BasicContainerI) setHost} the host can be set.
    */
   public BasicContainerI getHost() {
      return mHost;
   }

   /**
    * Get the host component of this container (for {@link #getHost()}),
    * specialized for BasicComponent's.
    * @return The host, or <code>null</code> if none is set.
    */
   public BasicComponentI getHostComponent() {
      return mHost;
   }

   /**
    * Set the host component as an instance of BasicContainerI;
    * see {@link #getHost()}.
    * @param host Reference to an implementation of BasicContainerI.
    */
   public void setHost(BasicContainerI host) {
      mHost = host;
   }

//=========================== Methods ============================
//----------------------------------------------------------------

   /**
    * Add a component to a container<br/>
    * <code>cmp</code> is added at position <code>index</code>.
    * @param cmp Component to add.
    * @param index Position to add a component at.
    */
   public abstract void add(BasicComponentI cmp, int index);

   /**
    * Remove a component from a container
    * @param cmp a component
    */
   public abstract void remove(BasicComponentI cmp);


   /**
    * Return adapted components from container
    * @return array of contained components
    */
   public abstract BasicComponentI[] getComponents();

   /**
    * Cleanup the contained components.
    */
   public void cleanUp() {

      // Cleanup all contained components
      BasicComponentI[] components = getHost().getComponents();
      // The array is a snapshot, so destroying a child that detaches itself from the host does not
      // disturb this loop.
      for (int i = 0; i < components.length; i++) {
         GuiAutomationDispatcher.destroyObject(components[i]);
      }
   }


   /**
    * Traverses a GUI tree and executes the action passed into the object
    * for the root and every container below it.
    * {@link #traverseTree(BasicComponentI, TraverseTreeAction, boolean) traverseTree-helper}
    * @param root the start of the tree
    * @param runnable the action to execute
    */
   public void traverseTree(BasicComponentI root, TraverseTreeAction runnable) {
      traverseTree(root, runnable, true);
   }


   /**
    * Traverse the GUI tree. If <code>shouldExecuteActionOnRoot</code> is true
    * then the action in <code>runnable</code> is executed. Else only children
    * are recursed into.
    * @param root the component at which the traversal begins
    * @param runnable the action to execute for each container in the tree
    * @param shouldExecuteActionOnRoot if true the action is executed for the
    * root component. If not then the traversal immediately recurses into
    * the children.
    */
   public void traverseTree(BasicComponentI root, TraverseTreeAction runnable, boolean shouldExecuteActionOnRoot) {
      // A leaf root gets no action and no recursion; only containers are visited.
      if (root instanceof BasicContainerI) {
         if (shouldExecuteActionOnRoot) {
            runnable.action(root);
         }
         BasicComponentI[] children = ((BasicContainerI) root).getComponents();

         for (int i = 0; i < children.length; i++) {
            // Leaf children are skipped, so the action only ever sees containers.
            if (children[i] instanceof BasicContainerI) {
               traverseTree(children[i], runnable, true);
            }
         }
      }
   }


   /**
    * Calls parent to send the <code>event</code> to guiEventOccurred.
    * @param event Data object with all kind of event information.
    */
   public void guiEventOccurred(GuiEventI event) {
      // A host without a parent drops the event silently, and nothing is traced.
      if (getHostComponent().getParentContainer() != null) {
         getHostComponent().getParentContainer().guiEventOccurred(event);
         if (T.race("COM")) {
            T.race("COM", "    GuiContainer.guiEventOccurred [" + event + "]");
         }
      }
   }

   /**
    * Iterates over all direct children, calls composite method
    * fireValueChanges() for every child.
    * @param container A top-level container for the scripting event.
    * @param saveState Traverse to save state in case of record.
    */
   public void fireValueChanges(BasicContainerI container, boolean saveState) {
      if (T.race("COM")) {
         T.race("COM", "GuiSession.fireValueChanges");
      }

      // Only direct children are visited; a child that is itself a container forwards the call on
      // to its own children.
      BasicComponentI[] children = getComponents();
      for (int i = 0; i < children.length; i++) {
         children[i].fireValueChanges(container, saveState);
      }
   }

   /**
    * Collects the direct children of the host that are visible to scripting.
    * @return A non-null collection containing first-level sub-nodes.
    */
   public GuiCollection getChildren() {
      GuiCollection col = new GuiCollection();
      BasicComponentI[] children = getHost().getComponents();
      for (int i = 0; i < children.length; i++) {

         BasicComponentI child = children[i];

         // Skip children without scripting wrapper and infrastructure types starting with '_'
         if (GuiScriptWrapper.hasWrapper(child) && child.getTypeId().charAt(0) != '_') {
            col.add(child);
         }
      }

      return col;
   }


   /**
    * Get the id of a child relative to this container.
    * @param child Any child inside the container.
    */
   public final String getIdForChild(BasicComponentI child) {
      return child.getIdBase();
   }


   /**
    * Return an object in this component's sub-tree designated by the given ID.
    * The registered scripting IDs are searched first; if nothing is found,
    * the legacy search through the component tree is used.
    * @param id A relative or absolute id.
    * @return The matching object, or <code>null</code> if none is found.
    */
   public final BasicComponentI findById(String id) {
      String searchID = id;

      String ownID = getHostComponent().getContainerID();

      // A relative id is made absolute by prefixing the container id, e.g. "usr" under
      // "/app/con[0]" becomes "/app/con[0]/usr".
      if (!searchID.startsWith("/")) {
         searchID = ownID + "/" + searchID;
      }

      BasicComponentI retVal = BasicComponent.findByScriptingID(searchID);

      // The legacy search gets the original id and not the prefixed one, because it does its own
      // relative and absolute handling.
      if (retVal == null) {
         // check for old style scripting IDs
         retVal = findByLegacyId(id);

         if (T.race("AUT1")) {
            String traceID = (retVal == null ? "Object not found" : GuiAutomationDispatcher.getTraceIdByObject(retVal));
            T.race("AUT1", "AbstractContainerImpl.findById(): \"" + searchID + "\" fall back to legacyFindById(): \"" + id + "\" -> " + traceID);
         }
      }
      return retVal;
   }

   /**
    * A derivative of findById().
    */
   public final BasicComponentI findByLegacyId(String id) {

      String ownId = getHostComponent().getContainerID();

      // Check for absolute vs. relative ID
      if (id.startsWith("/")) {
         // If it is absolute, check ownID
         if (id.equals(ownId) || id.startsWith(ownId + "/")) {
            id = id.substring(ownId.length());
            // From now on we are relative, so skip slash
            if (id.startsWith("/")) {
               id = id.substring(1);
            }
            // Exactly this component
            if (id.equals("")) {
               return getHostComponent();
            }
         } // Start from application root if ID starts with "/app..."
         else if (id.equals("/app") || id.startsWith("/app/")) {
            // Ids that start at the application root are handed to the application, so any
            // container can resolve them.
            return GuiApplication.currentApplication().findById(id);
         } // Absolute id, which doesn't fit to this child
         else {
            T.raceError("GuiContainer.findById(): invalid absolute id: " + id + " (own id: " + ownId + ")");
            return null;
         }
      }
      // Check for relative id (child-id first)
      BasicComponentI retVal = null;
      BasicComponentI[] child = getComponents();
      // The first child whose prefix matches wins; later children are never examined once retVal
      // is set.
      for (int i = 0; retVal == null && i < child.length; i++) {
         String childPrefix = null;
         for (String c : getIDList(getHost().getIdForChild(child[i]))) {
            // This is a plain prefix test, so a child id "btn" also matches "btn1"; such a match
            // only succeeds if the rest is empty or starts with "/".
            if (c != null && id.startsWith(c)) {
               childPrefix = c;
               break;
            }
         }

         if (childPrefix != null) {
            // The rest after the prefix is trimmed, so trailing blanks still count as an exact
            // match of the child.
            String cid = id.substring(childPrefix.length()).trim();

            if (cid.length() == 0) {
               retVal = child[i];
               if (T.race("SCRIPTING")) {
                  T.race("SCRIPTING", "AbstractContainerImpl.findByLegacyId(): found matching target component: " + id);
               }
            } else if (cid.startsWith("/") && child[i] instanceof BasicContainerI) { // The next one should be a container -> recursive call
               cid = cid.substring(1);
               if (T.race("SCRIPTING")) {
                  T.race("SCRIPTING", "AbstractContainerImpl.findByLegacyId(): found matching container recurse into: " + childPrefix + " (id = " + cid + ")");
               }
               retVal = ((BasicContainerI) child[i]).findById(cid);
            }
         } else if (ownId.equals(child[i].getContainerID()) && child[i] instanceof BasicContainerI) { // Panels might be virtual, so recurse into
            if (T.race("SCRIPTING")) {
               T.race("SCRIPTING", "AbstractContainerImpl.findByLegacyId(): found matching container recurse into: " + getHost().getIdForChild(child[i]) + " (id = " + id + ")");
            }
            retVal = ((BasicContainerI) child[i]).findById(id);
         }
      }

      return retVal;
   }

   /**
    * Generate an array of candidates for a given scripting id.
    * This method is used by findByLegacyId to accept both forms of the "shellcont" id.
    */
   private String[] getIDList(String id) {
      String[] retVal = {id};
      // Both spellings are tried, with "shellcont[0]" first, so "shellcont[0]/x" is not cut after
      // "shellcont" and left with "[0]/x".
      if ("shellcont".equals(id) || "shellcont[0]".equals(id)) {
         retVal = new String[] {"shellcont[0]", "shellcont"};
      }
      return retVal;
   }

//----------------------------------------------------------------
   /**
    * Write component hierarchy into T-Trace stream.
    * @param offset Hierarchy level: For each level, the offset is extended
    * by <code>OFFSET</code>.
    * @see BasicComponentI#OFFSET
    */
   public void trace(String offset) {
      String id = null;
      // Below a parent, the id relative to that parent is shown; at the top, the full id is shown.
      if (getHostComponent().getParentContainer() != null) {
         id = getHostComponent().getParentContainer().getIdForChild(getHostComponent());
      } else {
         id = getHostComponent().getId();
      }

      T.race("TRC", offset + "+ " + getHost().getClass().getName() + " " + GuiAutomationDispatcher.getTraceIdByObject(getHost()) + " \"" + id + "\"");

      BasicComponentI[] children = getComponents();
      for (int i = 0; i < children.length; i++) {
         children[i].trace(offset + BasicComponentI.OFFSET);
      }
   }
}
