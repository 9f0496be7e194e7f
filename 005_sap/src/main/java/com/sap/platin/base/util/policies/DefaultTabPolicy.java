package com.sap.platin.base.util.policies;

import com.sap.platin.base.control.accessibility.basic.BasicGroupContainerUtils;
import com.sap.platin.base.plaf.DefaultTableActions;
import com.sap.platin.base.util.GuiKeyboardFocusManager;
import com.sap.platin.base.util.GuiObjectInfo;
import com.sap.platin.base.util.SAPAutoSelectI;
import com.sap.platin.base.util.SAPFocusContainerI;
import com.sap.platin.trace.T;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.SwingUtilities;

/**
 * Focus traversal policy that structure components by their position on the
 * container depending on the component orientation.
 */
public class DefaultTabPolicy extends LayoutFocusTraversalPolicy implements ContainerPolicyI {

    // ID showing version and date of last Perforce checkin
    public static final String __PerforceId =
"$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/util/policies/DefaultTabPolicy.java#14 $";

    /** Class objects of UI Elements that contain BasicGroupBox as the content pane. */
    HashSet<Class<?>> mGroupBoxClass = new HashSet<Class<?>>(1);
          
    /** The registered user areas */
    HashSet<Class<?>> mUserAreas = new HashSet<Class<?>>();

    /**
     * Indicates if the a focus container has been defined for focus calculation
     */
    protected boolean mHandlingFocusContainer = false;

    /**
     * List of GroupBoxes that are part of the component hierarchy inside a focus
     * container. Here the layoutcomms is referenced that is currently
     * responsible for the focus calculation.
     */
    List<Component> mGBList = new ArrayList<Component>();

    /** The default constructor */
    public DefaultTabPolicy() {
        // let the R3 mapper set up this policy if it is available
        try {
            // Both mappers are loaded by name, so this class has no compile-time dependency on
            // them. Any failure, including a missing class, is ignored and leaves the policy
            // without that mapper's group box and user area classes.
            Class<?> r3MapperClass = Class.forName("com.sap.platin.r3.control.policies.TraversalPolicyMapperR3");
            Object r3MapperObject = r3MapperClass.newInstance();
            Method mMethod = r3MapperClass.getMethod("setupPolicy", new Class[] {ContainerPolicyI.class});
            mMethod.invoke(r3MapperObject, new Object[] {this});          
        }catch(Exception e){
            // mapper not available
        }
        // let the wdp mapper set up this policy if it is available
        try {
            Class<?> wdpMapperClass = Class.forName("com.sap.platin.wdp.control.policies.TraversalPolicyMapperWdp");
            Object wdpMapperObject = wdpMapperClass.newInstance();
            Method mMethod = wdpMapperClass.getMethod("setupPolicy", new Class[] {ContainerPolicyI.class});
            mMethod.invoke(wdpMapperObject, new Object[] {this});          
        }catch(Exception e){
            // mapper not available
        }
        // The comparator is set after the mappers run. Its orientation is updated on every
        // traversal call.
        setComparator(new DefaultTabComparator());
    }

    /**
     * Returns the (by the traversal policy) calculated component after the given
     * component.
     *
     * @param     focusCycleRoot  The root of focus cycle.
     * @param     aComponent      The component for that the next gui component
     *                            is returned.
     *
     * @returns   The next component (in DefaultTab sence) after the given component.
     */
    public Component getComponentAfter(Container focusCycleRoot,
            Component aComponent) {
        Comparator<? super Component> comparator = getComparator();
        Component retComponent = null;
        // The table container is looked up before the null check. With a null component this call
        // runs first, before the IllegalArgumentException below.
        SAPFocusContainerI sapFC = DefaultTableActions.getTableContainer(aComponent);
        if (focusCycleRoot == null || aComponent == null) {
            throw new IllegalArgumentException("focusCycleRoot and aComponent "
                    + "cannot be null");
        }
        GuiKeyboardFocusManager gkfm = (GuiKeyboardFocusManager)
                KeyboardFocusManager.getCurrentKeyboardFocusManager();

        // When the focus manager asks for focus calculation to be skipped, null is returned, so no
        // component gets focus from this call.
        if (gkfm.shouldAvoidFocusCalculation(aComponent)) {
            return null;
        }
        // The root neither provides a policy nor is this component's cycle root, so the component
        // does not belong to this cycle. Focus restarts at the first component of the root.
        if (!focusCycleRoot.isFocusTraversalPolicyProvider() &&
                !aComponent.isFocusCycleRoot(focusCycleRoot)) {
            T.race("TABCHAIN", "Container is NOT a focus traversal policy "
                        + "provider AND NOT the cycle root for the defined component!");
            return getFirstComponent(focusCycleRoot);
        }

        // A component stored under the client property "tabToElement" takes precedence over the
        // position order. The comparator orientation is still updated so later calls see the
        // current orientation.
        retComponent = getPersonasComponentAfter(focusCycleRoot, aComponent);
        if (comparator instanceof DefaultTabComparator) {
            ((DefaultTabComparator)comparator).setComponentOrientation(
                    focusCycleRoot.getComponentOrientation());
        }
        if (retComponent == null) {
            retComponent = getComponent(focusCycleRoot, aComponent, false, true);
        }

        // if SAPFocusContainerI (e.g. table) is involved make sure it is part of
        // the tab chain. Meaning when retComponent is the current cell of an
        // editor in a table but aComponent is another editor we need the table.
        // When we are coming from another table we allow the tab to leave the
        // table.
        if (! (this instanceof DefaultGroupTabPolicy)) {
            if (retComponent != null && sapFC != null) {
                Component table = sapFC.getEditorContainer(aComponent);
                // While a table is processing navigation, tabbing from one of its editors to
                // anything outside that table returns the table itself, so the table handles the
                // move. This does not apply when the component is the table.
                if (table != null && sapFC.isProcessingNavigation() && !SwingUtilities.isDescendingFrom(retComponent,table) &&
                        !aComponent.equals(table)) {
                    T.race("TABCHAIN", "DefaultTab switched from: " +
                        GuiObjectInfo.trimClassName(retComponent.getClass().getName()) + " to: " +
                        GuiObjectInfo.trimClassName(table.getClass().getName()) +
                        " to set table as next");
                    retComponent = table;
                }
            }
        }

        if (T.race("TABCHAIN")) {
            String ret = "null";
            if (retComponent != null) {
                ret = retComponent.getClass().getName();
            }
            T.race("TABCHAIN", "DefaultTab select: " + ret);
        }
        // The chosen text component is told to select its content when it receives focus.
        if (retComponent instanceof SAPAutoSelectI) {
            setAutoTextSelection((SAPAutoSelectI) retComponent);
        }
        return retComponent;
    }
    
    
    /**
     * Counterpart of {@link #getComponentAfter(Container, Component)} that
     * returns the component before the given component.
     */
    public Component getComponentBefore(Container focusCycleRoot,
            Component aComponent) {
        Comparator<? super Component> comparator = getComparator();
        Component retComponent = null;
        SAPFocusContainerI sapFC = DefaultTableActions.getTableContainer(aComponent);
        if (focusCycleRoot == null || aComponent == null) {
            throw new IllegalArgumentException("focusCycleRoot and aComponent "
                    + "cannot be null");
        }
        GuiKeyboardFocusManager gkfm = (GuiKeyboardFocusManager)
                KeyboardFocusManager.getCurrentKeyboardFocusManager();

        if (gkfm.shouldAvoidFocusCalculation(aComponent)) {
            return null;
        }
        if (!focusCycleRoot.isFocusTraversalPolicyProvider() &&
                !aComponent.isFocusCycleRoot(focusCycleRoot)) {
            T.race("TABCHAIN", "Container is NOT a focus traversal policy "
                        + "provider AND NOT the cycle root for the defined component!");
            return getFirstComponent(focusCycleRoot);
        }

        // A component stored under "tabBackToElement" overrides the position order for backward
        // traversal.
        retComponent = getPersonasComponentBefore(focusCycleRoot, aComponent);
        if (comparator instanceof DefaultTabComparator) {
            ((DefaultTabComparator)comparator).setComponentOrientation(
                    focusCycleRoot.getComponentOrientation());
        }

        if (retComponent == null) {
            retComponent = getComponent(focusCycleRoot, aComponent, false, false);
        }

        // if SAPFocusContainerI (e.g. table) is involved make sure it is part of
        // the tab chain. Meaning when retComponent is the current cell of an
        // editor in a table but aComponent is another editor we need the table.
        // When we are coming from another table we allow the tab to leave the
        // table.
        if (!(this instanceof DefaultGroupTabPolicy)) {
            if (retComponent != null && sapFC != null) {
                Component table = sapFC.getEditorContainer(aComponent);
                if (table != null && sapFC.isProcessingNavigation() && !SwingUtilities.isDescendingFrom(retComponent,table) &&
                        !aComponent.equals(table)) {
                    T.race("TABCHAIN", "DefaultTab switched from: " +
                        GuiObjectInfo.trimClassName(retComponent.getClass().getName()) + "(editor) to: " +
                        GuiObjectInfo.trimClassName(table.getClass().getName()) +
                        " to set table as next");
                    retComponent = table;
                }
            }
        }

        if (T.race("TABCHAIN")) {
            String ret = "null";
            if (retComponent != null) {
                ret = retComponent.getClass().getName();
            }
            T.race("TABCHAIN", "DefaultTab select: " + ret);
        }
        if (retComponent instanceof SAPAutoSelectI) {
            setAutoTextSelection((SAPAutoSelectI) retComponent);
        }
        return retComponent;
    }
    /**
     * Returns the component referenced by the client property "tabBackToElement"
     * of the given component to tab backward to, or null if none is set.
     */
    public Component getPersonasComponentBefore(Container focusCycleRoot, 
                        Component aComponent) {
        if (aComponent instanceof JComponent) {
            JComponent jComponent = (JComponent) aComponent;
            // The reference is weak, so a target that has been collected makes get() return null.
            // Traversal then falls back to the position order.
            WeakReference<Component> wrComp = (WeakReference<Component>)jComponent.getClientProperty("tabBackToElement");
            if (wrComp != null) {
                return wrComp.get();
            }        
        }
        return null;
    }

    /**
     * Returns the component referenced by the client property "tabToElement"
     * of the given component to tab forward to, or null if none is set.
     */
    public Component getPersonasComponentAfter(Container focusCycleRoot, 
                        Component aComponent) {
        if (aComponent instanceof JComponent) {
            JComponent jComponent = (JComponent) aComponent;
            WeakReference<Component> wrComp = (WeakReference<Component>)jComponent.getClientProperty("tabToElement");
            if (wrComp != null) {
                return wrComp.get();
            }        
        }
        return null;
    }


     /**
     * Sets the autoselection textfeature on true.
     */
    private void setAutoTextSelection(SAPAutoSelectI tf) {
        tf.autoSelect(true);
    } 

    /**
     * Sorts focusable components to get the next gui component of the
     * given component.
     *
     * @param    focusCycleRoot The root of focus cycle.
     * @param    aComponent   The component for that the next gui component
     *                        is returned.
     * @param     recursivCall    Indicates whether this methods has been
     *                called itself recursivly.
     * @param     after         When <code>after</code> is <code>true</code>,
     *                       gets component after, otherwise gets
     *                                 component before <code>aComponent</code>.
     */
    protected Component getComponent(Container focusCycleRoot,
            Component aComponent, boolean recursivCall, boolean after) {
        List<Component> collect;

        // With tracing off, a linked list is used. With tracing on, an array list keeps
        // index-based access cheap.
        if (!T.race("TABCHAIN")) {
            collect = new LinkedList<Component>();
        } else {
            collect = new ArrayList<Component>();
        }
        List<Component> gbList = new ArrayList<Component>();
        Container aParent = aComponent.getParent();
        Component retComp = null;
        // A component with no parent is not in any hierarchy. If it is a container, its first
        // component is returned. Otherwise there is nothing to traverse.
        if (aParent == null) {
            // The component is not part of a hierarchy
            if (aComponent instanceof Container) {
                return revalidateComponent(super.getFirstComponent(
                    (Container)aComponent), true);
            } else {
                return null;
            }
        }
        if (aComponent != focusCycleRoot) {
            // Walk up from the component's parent to the nearest active group container, the focus
            // cycle root, or the topmost parent, whichever comes first. Only that container's
            // subtree is collected and sorted, so traversal stays inside an active group
            // container.
            while (!BasicGroupContainerUtils.getInstance().isActiveGroupContainer(aParent) && aParent != focusCycleRoot &&
                    aParent.getParent() != null) {
                aParent = aParent.getParent();
            }
        } else {
            aParent = (Container)aComponent;
        }
        // we got the right container, where to search, now we should collect
        // a list of all focusable components.
        getFocusableComponentsWithGB(gbList, collect, aParent);
        // The sorting
        mGBList = gbList;
        Collections.sort(collect, getComparator());
        collect = sortElementsByGroups(collect, aComponent, after);
        // The comparator sort orders components by position, and the group pass then pulls the
        // members of each group box together. The current component is located only after both
        // passes, so its neighbours follow the group order.
        int index = collect.indexOf(aComponent);
        if (index == -1) {
            // aComponent is not among the collected components: add it to the
            // list and sort again to find its neighbours
            collect.add(aComponent);
            // Re-adding the component changes the order, so both the comparator sort and the group
            // pass have to run again before its index is looked up.
            Collections.sort(collect, getComparator());
            collect = sortElementsByGroups(collect, aComponent, after);
            index = collect.indexOf(aComponent);
        }         
        if (after) {
            index++;
            // Past the end of the subtree. The list is rebuilt and sorted by position only, with
            // no group pass. This makes sure the last component by position is the one handed to
            // the superclass to step out of this container.
            if (index >= collect.size()) {
                collect.clear();
                // gbList already holds the group boxes from the first collection. This call
                // appends them a second time. That does not affect the result, because only
                // collect is read afterwards.
                getFocusableComponentsWithGB(gbList, collect, aParent);
                Collections.sort(collect, getComparator());
                if (collect.size() > 0) {
                    // Past the end: continue with the component after the
                    // last one.
                    retComp = collect.get(collect.size() - 1);
                    retComp = super.getComponentAfter(focusCycleRoot, retComp);
                    retComp = revalidateComponent(retComp, true);
                } else {
                    if (aParent != focusCycleRoot) {
                        // No focusable component exists here, so the search is repeated from the
                        // parent container one level up. The recursion stops at the focus cycle
                        // root.
                        return getComponent(focusCycleRoot, aParent, true, after);
                    } else {
                        return null;
                    }
                }
            } else {
                retComp = collect.get(index);
            }
        } else {
            index--;
            if (index < 0) {
                // At a window or applet there is no enclosing container to step back into, so
                // backward traversal wraps to the last component. The list is rebuilt only when no
                // group boxes were found. Otherwise the group-ordered list is used as it is.
                if (aParent instanceof Window || aParent instanceof Applet) {
                    if (gbList.size() <= 0) {
                        collect.clear();
                        getFocusableComponentsWithGB(gbList, collect, aParent);
                        Collections.sort(collect, getComparator());
                    }
                    if (collect.size() > 0) {
                        retComp = collect.get(collect.size() - 1);
                    } else {
                        T.race("TABCHAIN", "No focusable component was found!");
                    }
                } else if (accept(aParent)) {
                    retComp = aParent;
                } else if (focusCycleRoot != aParent) {
                    // If the parent has no previous component the parent container
                    // may be focusable.
                    retComp = getComponentBefore(focusCycleRoot, aParent);
                    retComp = revalidateComponent(retComp, false);
                }
            } else {
                retComp = collect.get(index);
            }
        }

        return retComp;
    }

    /**
     *  This method gets all focusable components and GroupBoxes
     * @param gbList The layoutcomms groupboxes that will be used in the algorithm
     * @param elements A list that contains all focusable components in the subtree
     *              relative to aParent
     * @param container The parent.
     */
    private void getFocusableComponentsWithGB(List<Component> gbList, List<Component> elements, Container container) {
        Component aChild;
        for (int i = 0; i < container.getComponentCount(); i++) {
            aChild = container.getComponent(i);
            // The group box match is by exact class, so subclasses of a registered group box class
            // are not recognised. Only group boxes that are showing take part in ordering.
            if (mGroupBoxClass.contains(aChild.getClass())) {
                if (aChild.isShowing()) {
                    gbList.add(aChild);
                }
            }
            if (aChild instanceof Container) {
                // Children are collected before their container, so a focusable container comes
                // after its descendants in collection order. The comparator sort then orders them
                // by position.
                if (((Container)aChild).getComponentCount() > 0) {
                    getFocusableComponentsWithGB(gbList, elements, (Container)aChild);
                }
            }
            if (accept(aChild)) {
                elements.add(aChild);
            }
        }
    }

    /**
     * Reorders the elements so that the components of a groupbox follow each other.
     * @param elements The sorted focusable components
     * @param current The current component
     * @param after The traversal direction
     * @return The reordered list
     */
    protected List<Component> sortElementsByGroups(List<Component> elements, Component current, boolean after) {
        // We have to sort the components with a linker sort
        // first elements have to belong to the lowest groupbox. With equality the next
        // component has to get the same number
        int i = 0;
        // Each call returns an index past the block it grouped, so the loop always advances. A
        // component outside any group box still moves the index forward by one.
        while (i < elements.size()) {
            // i is increased --> i will be larger than the size of elements
            i = sortInGroupBox(elements, i, -1);
        }
        return elements;
    }

    /**
     * Sorts the components of elements relative to a groupbox
     * @param elements The components to sort
     * @param offset The index to start at
     * @param gb The index of the groupbox in mGBList, or -1 to take the groupbox
     *           of the first component
     * @return The index after the last component sorted into the groupbox
     */
    protected int sortInGroupBox(List<Component> elements, int offset, int gb) {
        Component comp;
        for (int i = offset; i < elements.size(); i++) {
            comp = elements.get(i);
            // On the first entry the group box is taken from the first component. That component
            // stays at the offset, and the offset moves past it.
            if (gb == -1) {
                gb = getGroupBox(comp);
                offset++;
            } else {
                // Only components inside the current group box are considered. Any other component
                // is left where it is and does not move the offset.
                if (BasicGroupContainerUtils.getInstance().contains(mGBList.get(gb), comp)) {
                    int newGB = getGroupBox(comp);
                    // Move this component to the offset
                    // if it belongs to the same groupbox
                    if (gb == newGB) {
                        if (offset != i) {
                            // Members of the same group box are moved up to the offset, so they
                            // form one block directly after the component that opened the group.
                            if (accept(comp)) {
                                elements.remove(i);
                                elements.add(offset, comp);
                            }
                        }
                    } else {
                        // The component belongs to a different, nested group box. That group is
                        // sorted in place starting at the current offset. The loop then resumes
                        // after it, and the i-- cancels the loop's own i++.
                        i = sortInGroupBox(elements, offset, newGB);
                        i--;
                        offset = i;
                    }
                    offset++;
                }
            }
        }
        return offset;
    }

    /**
     * Returns the groupbox in this list whose left border is nearest to the component.
     * @param comp        The component to look for
     * @return The number in groupbox or -1 if there is no groupbox.
     */
    protected int getGroupBox(Component comp) {
        int gbNum = -1;
        Container gb;
        int diff;
        int deltaX = -1;
        // Sort out this component if it is in a groupbox
        for (int i = 0; i < mGBList.size(); i++) {
            gb = (Container)mGBList.get(i);
            if (BasicGroupContainerUtils.getInstance().contains(gb, comp)) {
                diff = comp.getX() - gb.getX();
                // A component can lie in several nested group boxes. The one whose left edge is
                // closest to the component's x wins. Example: component at x=50, boxes at x=10 and
                // x=40 give 40 and 10, so the box at x=40 is chosen. The value -1 means no box has
                // been seen yet.
                if (diff < deltaX || deltaX == -1) {
                    // calculate the distance to the left border of the groupIndex and
                    // the component
                    deltaX = diff;
                    gbNum = i;
                }
            }
        }
        return gbNum;
    }

    /**
     * This method implements the GUI standards for aComponent which
     * has focusability.
     * <br>Note that the filter applies to the 'indexability' and not the
     * 'focusability' of the component though FocusTraversalPolicies are not
     * supposed to index components that are not focus-traversable. Accept
     * accepts both JTables and all focusable components.
     *
     * @param        aComponent  The component to check.
     * @return       True if indexable, otherwise false.
     */
    protected boolean accept(Component aComponent) {
        if (aComponent == null) {
            return false;
        }
        boolean retVal = super.accept(aComponent);
        // A showing JTable is accepted as soon as the superclass accepts it, even with zero size
        // or with traversal keys disabled. This keeps tables in the tab chain.
        if (retVal && aComponent instanceof JTable && aComponent.isShowing()) {
            return true;
        }

        retVal = retVal && ((aComponent.isShowing()));
        boolean te = aComponent.getFocusTraversalKeysEnabled();
        boolean in = false;
        // Components with zero width or height are never accepted, because focusing them would be
        // invisible. The trace entry is written only for components that would otherwise have
        // passed.
        if (aComponent.getWidth()==0 || aComponent.getHeight()==0) {
            if (retVal && te && !in && T.race("TABCHAIN")) {
                T.race("TABCHAIN", GuiObjectInfo.getClassName(this)+".accept() - Focusable component has a zero dimension and will therefore will not be focused " + aComponent);
            }
            retVal = false;
        }
        // in is always false here, so it never changes the result.
        return (retVal && te && !in);
    }

    /**
     * Returns the Gui component that will get the focus when the specified
     * focus cycle root is the first activated window.
     *
     * @param     frame     The JFrame that will provide the first component.
     * @return:   The first component within the given container (focusCycleRoot)
     */
    public Component getInitialComponent(Window frame) {
        GuiKeyboardFocusManager gkfm = (GuiKeyboardFocusManager)
                KeyboardFocusManager.getCurrentKeyboardFocusManager();

        if (gkfm.shouldAvoidFocusCalculation(frame)) {
            return null;
        }
        List<Component> elements = new ArrayList<Component>();
        // Holding the AWT tree lock keeps the hierarchy from changing while the three collection
        // passes and the sort run.
        synchronized (frame.getTreeLock()) {
        /* First the components inside user areas, then all components,
         * then all components in local accessibility mode.
         */            
            elements = getFocusableComponents(frame, elements, true, false, false);
            if (elements.size() <= 0) {
                elements = getFocusableComponents(frame, elements, false, false, false);
            }
            if (elements.size() <= 0) {
                GuiFocusTraversalPolicyManager pm = GuiFocusTraversalPolicyManager.instance();
                // The mode is switched off again right after the pass. If the collection throws,
                // it stays on.
                pm.setLocalAccessibilityModus(true);
                elements = getFocusableComponents(frame, elements, false, false, false);
                pm.setLocalAccessibilityModus(false);
            }
            Collections.sort(elements, getComparator());
        }

        if (elements.size() <= 0) {
            return null;
        } else {
            Component ret = elements.get(0);
            if (ret != null) {
                GuiKeyboardFocusManager.scrollComponentToView(ret);
            }
            return ret;
        }
    }

    /**
     * Returns the default component of the specified container.
     *
     * @param     aContainer     The container.
     * @return:   The default component within the given container
     */
    public Component getDefaultComponent(Container aContainer) {

        GuiKeyboardFocusManager gkfm = (GuiKeyboardFocusManager)
                KeyboardFocusManager.getCurrentKeyboardFocusManager();

        if (gkfm.shouldAvoidFocusCalculation(aContainer)) {
            return null;
        }

        return super.getDefaultComponent(aContainer);
    }


    /**
     * Returns the first Gui component in the specified container.
     *
     * @param       aContainer     The container.
     *
     * @return      The first component in the container.
     */
    public Component getFirstComponent(Container aContainer) {
        GuiKeyboardFocusManager gkfm = (GuiKeyboardFocusManager)
                KeyboardFocusManager.getCurrentKeyboardFocusManager();

        if (gkfm.shouldAvoidFocusCalculation(aContainer)) {
            return null;
        }

        return super.getFirstComponent(aContainer);
    }

    /**
     * Returns the last Gui component in the specified container.
     *
     * @param       aContainer     The container.
     *
     * @return      The last component in the container.
     */
    public Component getLastComponent(Container aContainer) {
        GuiKeyboardFocusManager gkfm = (GuiKeyboardFocusManager)
                KeyboardFocusManager.getCurrentKeyboardFocusManager();

        if (gkfm.shouldAvoidFocusCalculation(aContainer)) {
            return null;
        }

        return super.getLastComponent(aContainer);
    }

    protected List<Component> getFocusableComponents(Container container, List<Component> elements, 
                                                     boolean searchUA, boolean foundUA, boolean stepOnlyIntoIgnored) {
        Component comp;
        for (int i = 0; i < container.getComponentCount(); i++) {
            comp = container.getComponent(i);
            // foundUA is passed by value, so once a user area is entered, only its subtree and the
            // siblings after it within this call are marked as being inside it.
            if (mUserAreas.contains(comp.getClass())) {
                foundUA = true;
            }
            if (comp instanceof Container) {
                Container c = (Container)comp;
                if (c.getComponentCount() > 0) {
                    // When stepOnlyIntoIgnored is true, the search does not descend into active
                    // group containers. The container itself can still be accepted.
                    if (!stepOnlyIntoIgnored || 
                            !BasicGroupContainerUtils.getInstance().isActiveGroupContainer(c)) {
                        getFocusableComponents(c, elements, searchUA, foundUA, stepOnlyIntoIgnored);
                    }    
                }
            }
            if (accept(comp)) {
                if (searchUA) { // For user areas all unique components
                    // The contains check costs linear time per add. It keeps duplicates out when
                    // elements already holds results from an earlier pass.
                    if (foundUA && (!elements.contains(comp))) {
                        elements.add(comp);
                    }
                } else { // Otherwise all unique components
                    if (!elements.contains(comp)) {
                       elements.add(comp); 
                    }                    
                }
            }            
        }
        return elements;
    }
    
    /** 
     * This method checks and corrects the component and returns a - depending on
     * the content - different component.
     * @param toValidate The component to validate
     * @param after Searches if "after" is set otherwise it searches backwards
     * @return A - depending on the content - different component.
     */
    private Component revalidateComponent(Component toValidate, boolean after) {
        Component ret = toValidate;
        if (toValidate != null) {
            // If toValidate is not accepted it should be handled
            if (!accept(ret)) {

                // The component is not acceptable, so the search climbs past focus cycle roots
                // that are hidden, unfocusable or disabled. It then searches again inside the
                // first root that is usable.
                Container rootAncestor = ret.getFocusCycleRootAncestor();
                Component comp = ret;
                
                while (rootAncestor != null && (!rootAncestor.isShowing() || 
                                                !rootAncestor.isFocusable() || 
                                                !rootAncestor.isEnabled())) {
                    comp = rootAncestor;
                    rootAncestor = comp.getFocusCycleRootAncestor();
                }
                
                // If the root ancestor is not in use anymore (e.g. a pane)
                // we should search after the pane to get a valid component
                if (rootAncestor != null) {
                    ret = getComponent(rootAncestor, ret, false, after);
                }
            }  
        }
        return ret;
    }
    /**
     * 
     * @see com.sap.platin.base.util.policies.ContainerPolicyI#setGroupBoxClass(java.lang.Class)
     */
    public void setGroupBoxClass(Class gbClass) {
       mGroupBoxClass.add(gbClass);
    }
    
    /**
     * @see com.sap.platin.base.util.policies.ContainerPolicyI#setUserAreaClass(java.lang.Class)
     */
    public void setUserAreaClass(Class uaClass) {
        mUserAreas.add(uaClass);
    }
}
