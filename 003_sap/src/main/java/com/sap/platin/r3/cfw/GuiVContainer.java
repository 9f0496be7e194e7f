package com.sap.platin.r3.cfw;

import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.cfw.BasicContainerImpl;
import com.sap.platin.base.cfw.event.GuiEventI;
import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.base.util.GuiObjectInfo;
import com.sap.platin.base.util.GuiPoint;
import com.sap.platin.base.util.GuiRectangle;
import com.sap.platin.base.util.TraverseTreeAction;
import com.sap.platin.r3.api.GuiComponentAutoI;
import com.sap.platin.r3.api.GuiVComponentAutoI;
import com.sap.platin.r3.api.GuiVContainerAutoI;
import com.sap.platin.r3.api.GuiVContainerProxyI;
import com.sap.platin.r3.cet.GuiShell;
import com.sap.platin.r3.control.GuiBox;
import com.sap.platin.r3.control.GuiTextComponent;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.r3.personas.api.PersonasBasicComponentI;
import com.sap.platin.r3.personas.api.PersonasGuiVContainerI;
import com.sap.platin.r3.personas.api.PersonasPropGroup_POSITION_SIZEI;
import com.sap.platin.r3.session.GuiSessionRootI;
import com.sap.platin.r3.util.GuiParentInfo;
import com.sap.platin.r3.util.GuiUtilities;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * The GUI Framework class GuiVContainer is the base class for all SAPGUI containers.
 *
 **/
abstract public class GuiVContainer
  extends GuiVComponent
  implements GuiVContainerI, Cloneable, GuiVContainerProxyI {

  static final public String _PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/cfw/GuiVContainer.java#39 $"; //NOI18N

  // -------------------------------------------------
  //   instance variables
  // -------------------------------------------------

  // Delegation object implementing the composite pattern.
  private BasicContainerImpl mContainerDelegate = null;

  // The layout manager for this container
  protected GuiLayoutMgrI    mLayoutMgr = null;

  // The classname for debugging.
  private   String           mClassName = GuiObjectInfo.trimClassName(getClass().getName());

  // These are list to distribute the proxies, after adding a vcom to the tree
  private HashMap<String, GuiVComponentI> mNewProxyList = null;
  private HashMap<String, GuiVComponentI> mCurrentProxyList = null;

  // -------------------------------------------------
  //   constructors
  // -------------------------------------------------

  /**
   * Creates a new container.
   *
   **/
  public GuiVContainer() {
    if (T.race("GVCNT")) {
      T.race("GVCNT", "   new GuiVContainer :" + this);
    }

    mContainerDelegate = new BasicContainerImpl();
    mNewProxyList = new HashMap<String, GuiVComponentI>();
    mCurrentProxyList = new HashMap<String, GuiVComponentI>();

    // Due to the use of a different container delegate, the host of the delegate is set to this.
    mContainerDelegate.setHost(this);
  }

  // -------------------------------------------------
  //   utility methods
  // -------------------------------------------------

  protected BasicContainerImpl getContainerDelegate() {
    return mContainerDelegate;
  }

 /**
  * Returns a clone of this container.
  *
  * @return a clone of this container.
  * @exception CloneNotSupportedException If the delegate implementor
  *            doesn't support cloning.
  */
  public Object clone() throws CloneNotSupportedException {
    GuiVContainer c = (GuiVContainer)super.clone();

    // super.clone() copies the field by reference, so without a separate delegate the clone and
    // the original would share one child list.
    c.mContainerDelegate = (BasicContainerImpl) c.mContainerDelegate.clone();

    // Due to the use of a different container delegate, the host of the delegate has to be reset to the clone.
    c.mContainerDelegate.setHost(c);
    return c;
  }

  /**
   * Perform necessary clean-up-work. <br>
   *
   */
  public void cleanUp() {
    if (T.race("GVCNT")) {
      T.race("GVCNT", mClassName + ".cleanUp(GuiVContainer.java) started: " + mClassName + "(" + getName() + ")");
    }

    mLayoutMgr = null;
    if (mContainerDelegate != null) {
      mContainerDelegate.cleanUp();
    }
    super.cleanUp();
    //Can only happen here!!!
    if (mContainerDelegate != null) {
      mContainerDelegate.setHost(null);
    }
    // After cleanup the delegate and both proxy maps are null, so any later call that uses them
    // directly throws a NullPointerException.
    mContainerDelegate = null;
    mNewProxyList = null;
    mCurrentProxyList = null;

    if (T.race("GVCNT")) {
      T.race("GVCNT", mClassName + ".cleanUp(GuiVContainer.java) done: " + mClassName + "(" + getName() + ")");
    }
  }


  /**
   * Sets the layout Manager of the container.
   *
   * @param mgr The Layout Manager
   */
  public void setLayoutMgr(GuiLayoutMgrI mgr) {
    mLayoutMgr = mgr;
  }


  /**
   * Gets the layout Manager of the container.
   *
   * @return The Layout Manager
   */
  public GuiLayoutMgrI getLayoutMgr() {
    return mLayoutMgr;
  }


  /**
   * <p>If a component update ends all childs of the component must be finished, too. To implement
   * this, the call propagates down to all childs.<p>
   *
   **/
  @Override
  public void endComponentUpdate() {
    BasicComponentI[] children = getComponents();

    // Children and this component finish their update only when the Personas proxy is initialized;
    // the reordering and z-order steps below run either way.
    if (isPersonasProxyInitialized()) {
      for (int i = 0; i < children.length; i++) {
        GuiVComponent c = (children[i] instanceof GuiVComponent) ? (GuiVComponent) children[i] : null;

        if (c != null) {
          c.endComponentUpdate();
        }
      }

      super.endComponentUpdate();
    }


    if (this instanceof GuiComponentReorderableI) {
      // Only the topmost reorderable container in a chain (one without a parent container, or
      // under one that is not reorderable) re-attaches the tree, so a nested reorderable container
      // does not repeat the same work.
      if (!(getParentContainer() instanceof GuiComponentReorderableI)) {
        ((GuiComponentReorderableI) this).setupAWTRelationAfterReordering();
      }
    }

    // Support for changing Z-Order if personas "zindex" property is used
    if (T.race("PERSONAS_ZINDEX")) {
      T.race("PERSONAS_ZINDEX", "========================");
      T.race("PERSONAS_ZINDEX", getName());
      T.race("PERSONAS_ZINDEX", "Component length: " + children.length);
    }

    // Convert the children array to a list of GuiComponentI.
    ArrayList<GuiComponentI> _children = new ArrayList<GuiComponentI>();
    for (BasicComponentI basicComp : children) {
      if (basicComp instanceof GuiComponentI) {
        _children.add((GuiComponentI) basicComp);
      }

    }
    // Keep only children with a Personas z-index and an AWT parent
    _children.stream()
            .filter((comp) -> comp.getBasicPersonasDelegate() instanceof PersonasPropGroup_POSITION_SIZEI
                              && (PersonasPropGroup_POSITION_SIZEI) comp.getBasicPersonasDelegate() != null
                              && ((PersonasPropGroup_POSITION_SIZEI) comp.getBasicPersonasDelegate()).getZIndex() != null
                              && (JComponent) ((GuiVComponent) comp).getAWTComponent() != null
                              && ((JComponent) ((GuiVComponent) comp).getAWTComponent()).getParent() != null)
            // Sort by Z-index in ascending order so that greater values end up in front
            .sorted(Comparator.comparingInt((comp) ->
                                                    ((PersonasPropGroup_POSITION_SIZEI) comp.getBasicPersonasDelegate()).getZIndex()
                      ))
            // Apply the z-order to each child in that order
            .forEach((comp) -> {
      JComponent awtComp = (JComponent) ((GuiVComponent) comp).getAWTComponent();
      Integer zIndex = ((PersonasPropGroup_POSITION_SIZEI) comp.getBasicPersonasDelegate()).getZIndex();

      // Set client property as reference
      awtComp.putClientProperty("expZ", zIndex);

      if (T.race("PERSONAS_ZINDEX")) {
        T.race("PERSONAS_ZINDEX", comp.getName());
        T.race("PERSONAS_ZINDEX", comp.getClass().getName());
        T.race("PERSONAS_ZINDEX", "ZIndex: " + zIndex);
      }

      // Children are applied in ascending z-index order, and each call moves the child to the
      // front or the back of its AWT parent, so later calls win. A z-index below 1 sends the child
      // to the back (last index); any value of 1 or more brings it to the front (index 0). For
      // example, with values 0, 2 and 5 the last child moved to front is the one with 5, so it
      // ends up on top.
      awtComp.getParent().setComponentZOrder(awtComp, zIndex < 1 ? awtComp.getParent().getComponentCount() - 1 : 0);
    });
  }

  /**
   * Re-attaches the swing components of all components in this tree to their parents,
   * used when the order of the children has changed.
   */
  public void setupAWTRelationAfterReordering() {
    // Each component is first detached and then re-attached to its parent's AWT component, so the
    // Swing child order follows the new order of the virtual children.
    getContainerDelegate().traverseTree(this, new TraverseTreeAction() {

      @Override
      public void action(Object c) {
        if (c != null && c instanceof GuiVComponentI) {
          GuiVComponentI guiVComp = (GuiVComponentI) c;
          GuiVContainer parentContainer = (GuiVContainer) guiVComp.getParentContainer();
          if (parentContainer != null) {
            parentContainer.notifyAboutLostVParent(guiVComp);
            parentContainer.notifyAboutNewVParent(guiVComp);
          }
        }
      }

    }, false);
  }

  /**
   * Resets the actual children ID number.
   * The base implementation does nothing.
   *
   */
  public void clearComponentParentId() {
    // Empty implementation, to be overridden by subclasses
  }

  /**
   * Perform necessary update-work for the component in response of a transaction.<br>
   * In particular this method updates the AWT component that corresponds to this VComponent.<br>
   *
   */
  @Override
  public void updateUIChanges() {
    super.updateUIChanges();

    // Delegate the update to the children.
    BasicComponentI[] children = getComponents();

    for (int i = 0; i < children.length; i++) {
      GuiVComponent c = (children[i] instanceof GuiVComponent) ? (GuiVComponent) children[i] : null;

      if (c != null) {
        c.updateUIChanges();
      }
    }
  }


  /**
   * Sets up this container from its editor and lets the container delegate fire and reset the vcom changes.
   *
   * @param container The container where the fire was called for.
   * @param saveState If true the current values are saved to the model as a snapshot,
   * otherwise falling edge events are simulated to reset the vcom's properlys. In this case the values stored in the model will not change.
   */
  public void fireValueChanges(BasicContainerI container, boolean saveState) {
    if (T.race("GVCNT")) {
      T.race("GVCNT", "GuiVContainer.fireValueChanges");
    }

    try {
      // A runtime failure while reading from the editor is only traced, so the children's values
      // are still fired.
      setupFromEditor(mAWTComponent);
    } catch (RuntimeException e) {
      T.raceError("GuiVContainer.fireValueChanges()(" + GuiObjectInfo.getClassName(this)
                  + "): Runtime exception while calling setupFromEditor(): " + e, e);
    }

    // Delegate the update value changes to the children.
    mContainerDelegate.fireValueChanges(container, saveState);

    super.fireValueChanges(container, saveState);
  }

  /**
   * Implemented by subclasses to set a context-type.
   * <p>
   * It is allowed to return and set context-types for the components that in other clients
   * are known as parent-container-types.
   *
   * @return the context-id for the container. 0 means no context.
   */
  protected int defineContext() {
    return 0;
  }

  /**
   * Adds a component to the container.
   *
   * @param  component  The component to add.
   */
  public void add(GuiComponentAutoI component, int index) {
    add((BasicComponentI) component, index);
    if (component instanceof GuiVComponent) {
      ((GuiVComponent) component).setContext(defineContext());
    }
  }


  /**
   * Adds a component to the container.
   *
   * @param  component  The component to add.
   */
  @Override
  public void add(GuiComponentAutoI component) {
    add((BasicComponentI) component);
    if (component instanceof GuiVComponent) {
      ((GuiVComponent) component).setContext(defineContext());
    }
  }


  /**
   * Removes the given component from the container.
   *
   * @param  component  The component to remove.
   */
  @Override
  public void remove(GuiComponentAutoI component) {
    remove((BasicComponentI) component);
  }

  @Override
  synchronized public void add(BasicComponentI component) {
    add(component, -1);
  }

  /**
   * Houskeeping functionality overriding add() on GuiVContainerI for setting children's parent and the component's children.
   *
   * @param component The new child component.
   */
  synchronized public void add(BasicComponentI component, int index) {
    mContainerDelegate.add(component, index);

    if (component instanceof GuiVComponentI) {
      // Reorderable containers set up their AWT relations later through
      // setupAWTRelationAfterReordering, so calling notifyAboutNewVParent here would attach
      // children in the wrong order.
      if (!(this instanceof GuiComponentReorderableI)) {
        // GuiComponentReorderableI containers are not built via add()
        // but via setComponent(BasicComponentI[] components)
        GuiVComponentI c = (GuiVComponentI) component;

        notifyAboutNewVParent(c);
      }
    }
  }

  /**
   * Houskeeping functionality overriding remove() on GuiVContainerI for setting the children's parent and the component's children.
   *
   * @param component The removed child component.
   */
  @Override
  synchronized public void remove(BasicComponentI component) {
    if (T.race("GVCNT")) {
      String componentClassName = GuiObjectInfo.trimClassName(component.getClass().getName());
      T.race("GVCNT", mClassName + ".remove(): " + componentClassName + "(" + component.getName() + ")");
    }
    mContainerDelegate.remove(component);
    // The cast assumes every removed child implements GuiVComponentI; any other child throws a
    // ClassCastException after it has already been removed from the delegate.
    notifyAboutLostVParent((GuiVComponentI) component);
  }

  /**
   * Checks if the container contains the specific component.
   *
   * @param component The component the container is tested for
   * @return <code>true</code> if the component is a child of this container.
   */
  @Override
  synchronized public boolean contains(BasicComponentI component) {
    return mContainerDelegate.contains(component);
  }

  /**
   * Notifies the container about a newly added child.
   *
   * @param component The new child.
   */
  synchronized public void notifyAboutNewVParent(GuiVComponentI component) {
    component.setVParent((Container) mAWTComponent);
  }

  /**
   * Notifies the container about a removed child.
   *
   * @param component The child lost.
   */
  synchronized public void notifyAboutLostVParent(GuiVComponentI component) {
    component.setVParent(null);
  }


  // ----------------------------------------------------------------------
  //   ModelNotificationListenerI and SelectionListenerI interface methods
  // ----------------------------------------------------------------------


  /**
   * A gui event has occurred.
   *
   * @param event  Gui event occurred.
   */
  @Override
  public void guiEventOccurred(GuiEventI event) {
    if (T.race("GVCNT")) {
      T.race("GVCNT", "    GuiVContainer.guiEventOccurred in " + this);
    }

    mContainerDelegate.guiEventOccurred(event);
  }


  // ----------------------------------------------------------------------
  //   ContainerI methods
  // ----------------------------------------------------------------------

  /**
   * Returns the array of child components inside this container.
   *
   * @return Component The children
   **/
  @Override
  public BasicComponentI[] getComponents() {
    return mContainerDelegate.getComponents();
  }

  /**
   * Replaces all components with the given list.
   *
   * @param components The new list of children
   **/
  public void setComponents(BasicComponentI[] components) {
    mContainerDelegate.setComponents(components);
  }

  /**
   * The only method to get the container to process the getChildren transaction.
   *
   * @return The Collection of component Children
   */
  @Override
  public GuiCollection getChildren() {
    return mContainerDelegate.getChildren();
  }

  /**
   * Gives the child component's ID within this container.
   *
   *
   * @return The Id of the child
   */
  @Override
  public String getIdForChild(BasicComponentI child) {
    // When a container has more than one shell, the shell ids need an index.
    // A shell Id looks like this: wnd[0]/usr/tabsTABSPAGELPOS1/ssubSUBSCR01:SAPCAT_LOCATOR:2101/cntlCNTL/shellcont/shell
    // the engine needs the index for further processing, so we have to create it explicitly

    if (child instanceof GuiShell) {
      try {
        int num = GuiUtilities.getNumOfChilds(this, child.getTypeId());

        // An index is added only when more than one child shares this shell's type id; a single
        // shell keeps its plain id base. For example, a second shell becomes idBase + "[1]",
        // depending on what getShellIndex returns.
        if (num > 1) {
          return child.getIdBase() + "[" + GuiUtilities.getShellIndex(this, (GuiShell) child) + "]";
        }
      } catch (Exception e) {
        T.raceError("GuiVContainer.getIdForChild " + e); //NOI18N
        // Any failure while counting or indexing shells yields a null id instead of falling back
        // to the delegate.
        return null;
      }
    }

    return mContainerDelegate.getIdForChild(child);
  }


  /**
   * Returns the child with the given ID.<br>
   * The ID consists of all IDBases concatenated.<br>
   * Example Lowerst found Component:
   * wnd[0]/usr/chkBXCTRL1
   * ID: [Base of wnd container] + [Base of usr container] + [Base of chkBXCTRL1]
   *
   *
   * @param id A String reprsenting the ID of a child
   * @return The Child
   */
  @Override
  public BasicComponentI findById(String id) {

    String searchID = id;
    GuiParentInfo pi = getParentInfo();

    if (pi != null) {
      GuiSessionRootI ses = pi.getSessionRoot();
      // An alias registered in the session replaces the given id for the lookup; without a session
      // root the id is used as given.
      String alias = ses.resolveAlias(id);

      if (alias != null) {
        searchID = alias;
      }
    }

    return mContainerDelegate.findById(searchID);
  }


  /**
  * Returns the Personas proxy for the control with the provided id or, if no Personas proxy is created
  * the control itself.
  *
  * @param id : the id of the control - not the proxy id which would be for example: rs3.shell(p1!)/[p1!c]
  * @return : the proxy if found, else the control itself.
  */
  public BasicComponentI findByIdPersonas(String id) {
    BasicComponentI control = null;
    // The Personas id is this container's Personas id and the child id joined by "/". If no proxy
    // exists, or there is no session root or Personas manager, the control is looked up by its
    // plain id instead.
    String personasId = getPersonasId() + "/" + id;
    // getParentInfo() is assumed to be non-null here, unlike in findById.
    if (getParentInfo().getSessionRoot() != null) {
      PersonasManager pm = getParentInfo().getSessionRoot().getPersonasManager();
      if (pm != null) {
        String proxyId = getParentInfo().getSessionRoot().getPersonasManager().proxyExists(personasId);
        if (proxyId != null) {
          control = pm.getPersonasControl(proxyId);
        }
      }
    }
    if (control == null) {
      control = findById(id);
    }

    return control;
  }

  /**
   * Returns the child component at the given position.
   *
   * @param xPos The x position of the child
   * @param yPos The y positoion of the child
   * @return The child (like: the dialog box, the splitter box.
   */
  public GuiVComponentAutoI findByPosition(int xPos, int yPos) {
    GuiVComponent vComponent;
    BasicComponentI[] children = getComponents();
    int           i = 0;

    for (i = 0; i < children.length; i++) {

      BasicComponentI component = children[i];

      if (component instanceof GuiVComponent) {
        vComponent = (GuiVComponent)component;
        // Only an exact match of the top-left corner counts; the first matching direct child wins
        // and nested children are not searched.
        if (vComponent.getXPos() == xPos && vComponent.getYPos() == yPos) {
          return vComponent;
        }
      }
    }
    return null;
  }

  /**
   * Returns the child component which is under the given position.<br>
   * The first child found that is not a box is returned, otherwise the last box found.
   *
   *
   * @param xPos The x position of the child
   * @param yPos The y positoion of the child
   * @return The child (like: the dialog box, the splitter box.
   */
  public GuiVComponentAutoI findByHitTest(int xPos, int yPos) {
    GuiVComponent vComponent;
    BasicComponentI[] children = getComponents();
    int           i = 0;
    GuiBox foundBox = null;

    for (i = 0; i < children.length; i++) {

      BasicComponentI component = children[i];

      if (component instanceof GuiVComponent) {
        vComponent = (GuiVComponent) component;

        // Bounds are compared only between children that use the same metric as this container, so
        // their coordinates are in the same units.
        if (getMetric() == vComponent.getMetric()) {
          // The left and top edges are inclusive and the right and bottom edges are exclusive. For
          // example, a child at x 10 with width 5 covers x 10 through 14.
          if ((xPos >= vComponent.getXPos()) && (xPos < (vComponent.getXPos() + vComponent.getWidth()))) {
            if ((yPos >= vComponent.getYPos()) && (yPos < (vComponent.getYPos() + vComponent.getHeight()))) {
              // the boxes are only the last resort
              if (!(vComponent instanceof GuiBox)) {
                return vComponent;
              } else {
                // so if someting found which is not a box, the box info will be skipped
                foundBox = (GuiBox) vComponent;
              }
            }
          }
        }
      }
    }

    return foundBox;
  }

  /**
   * Seeks recursively for a component with given name and type.
   *
   * @param  name  The text to look for.
   * @param  type  The type(string) of the component (subcomponents).
   *
   * @return  The first found value.
   */
  @Override
  public GuiVComponent findByName(String name, String type) {
    GuiVComponent retval = null;
    BasicComponentI[] children = getComponents();
    int          i = 0;

    for (i = 0; i < children.length; i++) {
      BasicComponentI component = children[i];

      // An empty type matches any type. A matching child is returned without searching inside it;
      // only children that do not match are searched recursively.
      if (component.getName().equals(name) && (type.length() == 0 || type.equals(component.getType()))) {
        // The cast assumes a matching child is a GuiVComponent.
        retval = (GuiVComponent)component;
        break;
      } else if (component instanceof GuiVContainerAutoI) {
        retval = ((GuiVContainerI) component).findByName(name, type);
        if (retval != null) {
          return retval;
        }
      }
    }

    return retval;
  }

  /**
   * Seeks recursively for a component with given name and type.
   *
   * @param  name  The text to look for.
   * @param  type  The type(long) of the component (subcomponents).
   *
   * @return  The first found value.
   */
  @Override
  public GuiVComponent findByNameEx(String name, long type) {
    GuiVComponent retval = null;
    BasicComponentI[] children = getComponents();
    int          i = 0;

    for (i = 0; i < children.length; i++) {
      BasicComponentI component = children[i];

      if (component.getName().equals(name) && type == component.getTypeAsNumber()) {
        retval = (GuiVComponent)component;
        break;
      } else if (component instanceof GuiVContainerAutoI) {
        retval = ((GuiVContainerI) component).findByNameEx(name, type);
        if (retval != null) {
          return retval;
        }
      }
    }

    return retval;
  }

  /**
   * Seeks recursively for all components with given name and type.
   *
   * @param  name  The text to look for.
   * @param  type  The type(string) of the component (subcomponents).
   *
   * @return  GuiCollection with all found components.
   */
  @Override
  public GuiCollection findAllByName(String name, String type) {
    GuiCollection retval = new GuiCollection();
    BasicComponentI[] children = getComponents();
    int          i = 0;

    for (i = 0; i < children.length; i++) {
      BasicComponentI component = children[i];

      // A matching child is collected but not searched further, so matches nested inside a matched
      // container are not included.
      if (component.getName().equals(name) && (type.length() == 0 || type.equals(component.getType()))) {
        retval.add(component);
      } else if (component instanceof GuiVContainerAutoI) {
        retval.addCollection(((GuiVContainerI) component).findAllByName(name, type));
      }
    }

    return retval;
  }

  /**
   * Seeks for all recursively with given name and type.
   *
   * @param  name  The text to look for.
   * @param  type  The type(long) of the component (subcomponents).
   *
   * @return  GuiCollection with all found components.
   */
  @Override
  public GuiCollection findAllByNameEx(String name, long type) {
    GuiCollection retval = new GuiCollection();
    BasicComponentI[] children = getComponents();
    int          i = 0;

    for (i = 0; i < children.length; i++) {
      BasicComponentI component = children[i];

      // Unlike findAllByName, the numeric type must always match exactly; there is no wildcard
      // value.
      if (component.getName().equals(name) && type == component.getTypeAsNumber()) {
        retval.add(component);
      } else if (component instanceof GuiVContainerAutoI) {
        retval.addCollection(((GuiVContainerI) component).findAllByNameEx(name, type));
      }
    }

    return retval;
  }


// ----------------------------------------------------------------------
//   event listener methods
// ----------------------------------------------------------------------

  /**
   * Notification that a key has been released.
   *
   * @param e The KeyEvent
   */
  @Override
  public void keyReleased(KeyEvent e) {
    return;
  }


// -------------------------------------------------
//   update and refresh, layout and source methods
// -------------------------------------------------

  /**
   * Setup VComponent from the corrsponding GuiCachePartRefI.
   *
   * <p>
   * Override this method to synchronize the representation to the model.
   */
  @Override
  public void setupChildFromModel(GuiVComponent child) {
    // The base implementation leaves all changes to the vcomponent itself.
  }

  /**
   * actualize or mark to be actualized.
   * <br>
   *
   *
   * @param child The child to refresh
   */
  @Override
  public void repaintChild(GuiVComponent child) {
    repaint();
  }


  /**
   * actualize or mark to be focussed.
   * <br>
   * The base implementation does nothing.
   *
   *
   * @param child The child to give focus to
   */
  @Override
  public void focusChild(GuiVComponent child) {
  }


  /**
   * Calculates the position and the size of a childcomponent without
   * knowing the full GuiRectangle of the component.
   * <br>
   * The method is allowed to draw information onto the child to indicate the needed location
   * of the GuiRectangle.
   *
   *
   * @param origin       The origin (most upper left of the textrectangle) of the childcomponent.
   * @param initialsize  The initial size (most bottom right of the textrectangle).
   *
   * @return              The rectangle where the textshould to be drawn.
   */
  @Override
  protected GuiRectangle centerElementInLine(GuiPoint origin, GuiPoint initialsize, int Metric) {
    // The origin and size come directly from the arguments; the base class does not center
    // anything.
    GuiRectangle bounds = new GuiRectangle(0, 0, 0, 0, GuiMetric.PIXEL);

    bounds.setLocation(origin);
    bounds.setSize(initialsize);

    return bounds;
  }


  /**
   * Returns the text of the given text component inside the rectangle.
   * The base implementation returns the complete text of the component.
   *
   *
   * @param  gc               The text component.
   * @param  r                The textrectangle.
   * @param  preserveSpaces   Whether spaces are preserved.
   *
   * @return                The text.
   *
   */
  public String getTextInsideRectangleForChild(GuiTextComponent gc, Rectangle r, boolean preserveSpaces) {
    String result = gc.getText();

    return result;
  }


  /**
   * Dump.
   *
   * @param  offset  The offset.
   */
  @Override
  public void trace(String offset) {
    mContainerDelegate.trace(offset);
  }


  /**
   * Registers the focussed component. The base implementation does nothing.
   */
  @Override
  public void registerFocussedComponent() {
    return;
  }


  /**
   * Returns whether this container registers the focused component.
   *
   * @return <code>false</code>
   */
  @Override
  public boolean isRegisteringFocusedComponent() {
    return false;
  }

  @Override
  public void doLayout() {

    // No layout runs while the component is changing, and child layout is skipped as well.
    if (!isChanging()) {       // In the moment we never layout a component during a change
    if (mLayoutMgr != null) {
        if (T.race("LAYOUT")) {
            T.race("LAYOUT","GuiVContainer.doLayout ("+this.getClass()+")");
        }
        mLayoutMgr.doGuiLayout(this);
    }
    BasicComponentI[] child = getComponents();

    for (int i=0; i<child.length; i++) {
        if (child[i] instanceof GuiVComponentI) {
          ((GuiVComponentI) child[i]).doLayout();
        }
    }
    }
  }

  public boolean isSpyModeContainer() {
    return true;
  }

  public boolean isDeepestSpyModeContainer() {
    return false;
  }

  @Override
  public void visualize(boolean on, String innerObject) {
    // Only the deepest spy-mode containers and shells are highlighted; all other containers ignore
    // the request.
    if (!isDeepestSpyModeContainer() && !(this instanceof GuiShell)) {
    return;
  }
    super.visualize(on, innerObject);
  }


  public Point convertPointTo(Component target, Point point) {
    return SwingUtilities.convertPoint(mAWTComponent, point, target);
  }

  public Rectangle convertRectangleFrom(Component target, Rectangle rect) {
    return SwingUtilities.convertRectangle(target, rect, mAWTComponent);
  }

  /**
   * Traverse this container and all sub containers. Call r.action(child) for each component in this container.
   */
  public void traverseTree(BasicComponentI root, TraverseTreeAction r) {
    mContainerDelegate.traverseTree(root, r);
  }

  /**
   * Sets the vParent of the component to the (AWT) parentContainer and sets the vParent of all containing VComp tree to the component itself.
   * Is called by each vcomponent (base vcomponent) during setup from gui object.
   *
   * @param awtContainer The (AWT) parent container of the component
   */
  public void setVParent(Container awtContainer) {

    super.setVParent(awtContainer);

    // (Re)map the proxy-id and internal-id
    if (awtContainer != null && getSessionRoot() != null && getSessionRoot().getPersonasManager() != null) {
      getSessionRoot().getPersonasManager().getProxyManager().addOrRemoveProxies(mNewProxyList, mCurrentProxyList, this);
    }

  }

  public boolean needsPersonasLazyProxies() {
    return true;
  }

  public void setNewProxyList(HashMap<String, GuiVComponentI> newList) {
    mNewProxyList = newList;
  }

  public HashMap<String, GuiVComponentI> getNewProxyList() {
    return mNewProxyList;
  }

  public void addToNewProxyList(String id, GuiVComponentI proxy) {
    // Throws a NullPointerException after cleanUp, because the map is then null.
    mNewProxyList.put(id, proxy);
  }

  public void setCurrentProxyList(HashMap<String, GuiVComponentI> currentList) {
    mCurrentProxyList = currentList;
  }

  public HashMap<String, GuiVComponentI> getCurrentProxyList() {
    return mCurrentProxyList;
  }

  public String getPersonasTooltip() {
    String tooltip = getTooltip();
    PersonasBasicComponentI basicDelegate = getBasicPersonasDelegate();
    if (basicDelegate != null && basicDelegate instanceof PersonasGuiVContainerI) {
      PersonasGuiVContainerI personasObj = (PersonasGuiVContainerI) basicDelegate;
      String persTooltip = personasObj.getTooltip();
      // A Personas tooltip replaces the component's own tooltip only when it is non-null.
      if (persTooltip != null) {
        tooltip = persTooltip;
      }
    }
    return tooltip;
  }

}
