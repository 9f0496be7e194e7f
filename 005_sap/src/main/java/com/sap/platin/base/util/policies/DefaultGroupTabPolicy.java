package com.sap.platin.base.util.policies;

import com.sap.platin.base.control.accessibility.basic.BasicGroupContainerUtils;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.base.util.GuiObjectInfo;
import com.sap.platin.trace.T;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.JComponent;

/**
 * <p>GroupPolicy for handling of GroupBox paintStack.</p>
 *
 * @see DefaultTabPolicy
 */
public class DefaultGroupTabPolicy extends DefaultTabPolicy {

    /**
    * @see com.sap.platin.base.util.policies.DefaultTabPolicy#getComponent(java.awt.Container, java.awt.Component, boolean, boolean)
    */
    protected Component getComponent(Container focusCycleRoot, Component aComponent, boolean recursivCall, boolean after) {
        if (focusCycleRoot == null || aComponent == null) {
            throw new IllegalArgumentException("focusCycleRoot and aComponent cannot be null");
        }

        // If aComponent is not the top level container start with the next higher up container or component
        if (    !(aComponent instanceof Window) &&
                !(aComponent instanceof Applet) &&
                !(aComponent instanceof JComponent &&
                  Boolean.TRUE.equals(((JComponent) aComponent).getClientProperty("topLevelComponent")))) {
            
            Container aParent = aComponent.getParent();

            List<Component> collect = new ArrayList<Component>();
            Component retComponent = null;

            if (aParent == null) {
                throw new IllegalArgumentException("aComponent not in AWT tree!");
            }

            
            // Climbs to the nearest active group container, stopping at focusCycleRoot or at a
            // parent without parent, so aParent is never null afterwards.
            while (     !(BasicGroupContainerUtils.getInstance().isActiveGroupContainer(aParent)) 
                        && aParent != focusCycleRoot 
                        && aParent.getParent() != null ) {
                    aParent = aParent.getParent();
            }
            
            if (T.race("TABCHAIN")) {
                T.race("TABCHAIN", "  GroupTab emitted root. Class: " + GuiObjectInfo.trimClassName(aParent.getClass().getName()) + " Name: " + aParent.getName());
            }

            // Only child containers are examined; other children of aParent are not collected
            // here.
            for (int i = 0; i < aParent.getComponentCount(); i++){
                Component aChild = aParent.getComponent(i);
                if (aChild instanceof Container) {
                    Container container = (Container)aChild;
                    if (recursivCall || container.getComponentCount() > 0) {

                        collectContainer(collect, container);

                    }
                    // A group box anywhere below ends the search at once, even mid-loop, and hands
                    // aComponent to the base policy as a non-recursive call.
                    if (hasGroupBoxInside(container)) {
                        // if true wait until all components of this type are shown
                        return super.getComponent(focusCycleRoot, aComponent, false, after);
                    }
                }
            }
            // aComponent is added so it has a place in the sorted order to step from.
            if (collect.indexOf(aComponent) == -1) {
                collect.add(aComponent);
            }

            if (recursivCall) {
                collect = getFocusableComponents(aParent, collect, false, false, true);
            }

            Collections.sort(collect, getComparator());

            int index = -2;
            for (int i = 0; i < collect.size(); i++) {
                Component c = collect.get(i);
                // A collected container holding aComponent in a visible, displayable chain also
                // matches, so stepping moves from that whole group to its neighbour.
                if (c == aComponent || c instanceof Container && hasFocusableComponents((Container) c, aComponent)) {
                    index = i;
                    break;
                }
            }

            if (after) {
                ++index;
                // Past the last entry the search climbs: aParent becomes the component and
                // recursivCall is true for that level.
                if (index >= collect.size()) {
                    // here special handling not for DefaultTabPolicy
                    T.race("TABCHAIN", "  -- GroupTab didn't find focusable component, choosing next higher hierarchie. Class: " + GuiObjectInfo.trimClassName(aParent.getClass().getName()) + " Name: " + aParent.getName() + " --");
                    retComponent = getComponent(focusCycleRoot, aParent, true, after);
                }
                else {
                    retComponent = getDefaultComponent((Container)collect.get(index));
                }
            }
            else {
                --index;
                if (index < 0) {
                    // Going backward past the first entry lands on the group container itself only
                    // when it is accepted and minds components on the same level; otherwise the
                    // search climbs.
                    if (accept(aParent) && aParent instanceof GroupContainerI && ((GroupContainerI) aParent).shouldMindComponentsOnSameLevel()) {
                        retComponent = aParent;
                    } 
                    else {
                        // here special handling not for DefaultTabPolicy
                        T.race("TABCHAIN", "  -- GroupTab didn't find focusable component, choosing next higher hierarchie. Class: " + GuiObjectInfo.trimClassName(aParent.getClass().getName()) + " Name: " + aParent.getName() + " --");
                        retComponent = getComponent(focusCycleRoot, aParent, true, after);
                    }
                }
                else {
                    retComponent = getLastComponent((Container)collect.get(index));
                }
            }
            return retComponent;
        }
        else {
            // Top-level component: forward starts at the first component of the root, backward
            // delegates using its first child.
            if (after) {
                return getFirstComponent(focusCycleRoot);
            }
            return super.getComponent(focusCycleRoot, ((Container)aComponent).getComponent(0), false, false);
        }
    }

    protected boolean hasFocusableComponents(Container parent, Component searchComponent) {
        // With a null searchComponent this asks whether parent or some container below is
        // accepted; otherwise whether searchComponent is parent or lies below it.
        if (searchComponent == parent) {
            return true;
        }
        else if (searchComponent == null && accept(parent)) {
            return true;
        }

        // Descent stops at invisible or undisplayable containers, and only Container children are
        // searched.
        if (parent.isVisible() && parent.isDisplayable() && parent.getComponentCount() > 0) {
            for (int j = 0; j < parent.getComponentCount(); j++) {
                Component child = parent.getComponent(j);
                if (child instanceof Container && hasFocusableComponents((Container) child, searchComponent)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Tests whether parent contain an element of a specific GroupBox
     * and returns true in  case of yes.
     *
     * @param   parent  Container that should be inspected.
     * @return  true if the container has groupbox
     */
    protected boolean hasGroupBoxInside(Container parent) {
        // The class itself must be listed; a subclass of a listed class does not match.
        if (mGroupBoxClass.contains(parent.getClass())) {
            return true;
        }
        else {
            // Active group containers are not searched into, so group boxes below them are not
            // reported.
            if (!(BasicGroupContainerUtils.getInstance().isActiveGroupContainer(parent))) {
                for (int i = 0; i < parent.getComponentCount(); i++) {
                    Component c = parent.getComponent(i);
                    if (c instanceof Container && hasGroupBoxInside((Container) c)) {
                        return true;
                    }
                }
            }

        }
        return false;
    }

    /**
     * Collects the active group containers below the given container.
     * If current is an active group container with focusable components
     * it is inserted into the list, otherwise the method calls itself
     * for the child containers.
     *
     * @param list   List in which the components are collected.
     * @param current actual inspected container
     */
    public void collectContainer(List<Component> list, Container current) {

        // Plain containers are descended; an active group container becomes one entry and its
        // inside is not visited.
        if (!BasicGroupContainerUtils.getInstance().isActiveGroupContainer(current)) {
            for (int i = 0; i < current.getComponentCount(); i++) {
                if(current.getComponent(i) instanceof Container) {
                    collectContainer(list, (Container)current.getComponent(i));
                }
            }
        } 
        else
        {

            // An active group container is added only when it has children and something accepted
            // inside it.
            if (hasFocusableComponents(current, null) && current.getComponentCount() > 0) {
                if (T.race("TABCHAIN")) {
                    T.race("TABCHAIN", "   GroupTab emitted logical container. Class: " + GuiObjectInfo.trimClassName(current.getClass().getName()) + " Name: " + current.getName());
                }
                list.add(current);
            }
        }

    }

    /**
    * This method sorts the elements in the list.
    * A List is used, because a lot of remove and adds of elements located
    * in the container are necessary.
    *
    * @param elements  List that contains the elements of a container.
    * @param current  The current Component to be changed furthermore.
    * @param after  Flag indicating the direction of traversal.
    * @return List sorted list
     */

    protected List<Component> sortElementsByGroups(List<Component> elements, Component current, boolean after) {
        int i = 0;
        boolean found = false;
        Component mCurrent = current;

        for (int j = 0; j < elements.size(); j++){
            if (mCurrent == elements.get(j)) {
                found = true;
                break;
            }
        }
        // current is put first and cleared, so sortInGroupBox marks it with -2 and does not insert
        // it again; i skips the new first entry.
        if (!found) {
            elements.add(0, mCurrent);
            mCurrent = null; // will be added, so no double check!
            i++;
        }

        // Each pass returns the offset after the elements it placed, which must exceed i for the
        // loop to end.
        while (i < elements.size()) {
            i = sortInGroupBox(elements, mCurrent, i, i, after);
        }
        // Only backward traversal with known group boxes reorders inside each group;
        // sortPositionInGroupBox returns the last index of a run and the for increment steps past
        // it.
        if (!after && mGBList.size() > 0) {
            for (int j = 0; j < elements.size(); j++){
                j = sortPositionInGroupBox(elements, j);
            }
        }
        return elements;
    }

    /**
    * This method sorts the elements in the list.
    * A List is used, because a lot of remove and adds of elements located
    * in the container are necessary.
    * 
    * 
    * @param elements  List that contains the elements of a container.
    * @param after      Flag indicating the direction of traversal.
    * @return the offset following the sorted elements
     */
    protected int sortInGroupBox(List<Component> elements, Component current, int offset, int count, boolean after) {
        Component firstComp = null;
        int gb =  -1;
        int gb_offset = -1;
        int gb_current = -1;

        if (current != null) {
            gb_current = getGroupBox(current);
        } else {
            gb_current = -2;
        }
            
        for (int i = count; i < elements.size(); i++){
            Component component = elements.get(i);
            if (firstComp == null) {
                firstComp = elements.get(i);
                gb = getGroupBox(firstComp);
            
                // The first element becomes the group head at offset; gb_offset remembers that
                // slot.
                if (gb == gb_current) {
                    elements.remove(i);
                    elements.add(offset, current);
                } else if (i != offset) {
                // if current is already the first
                // put the actual in the list before
                    elements.remove(i);
                    elements.add(offset, firstComp);
                }
                gb_offset = offset;
                offset++;
            } else if (gb == -1 || BasicGroupContainerUtils.getInstance().contains((Container)mGBList.get(gb), component)) {
                // countergroupbox found
                if (gb != getGroupBox(component)) {
                // sort the contents of this other group

                    i = sortInGroupBox(elements, current, offset, i, after);
                    // A member of another group box is sorted by a nested pass starting at it; the
                    // --i below cancels the loop increment, so scanning resumes at the returned
                    // offset.
                    offset = i;
                } else {
                    // A further member of the head's group is removed. Going backward it first
                    // replaces the head slot, so the last member found stands for the group unless
                    // it is current's group.
                    if (!after && gb != gb_current) {
                        elements.set(gb_offset, component);
                    }
                // remove the countergroupbox-component=>
                // will added anywhere in the next outer loops
                    elements.remove(i);
                }
                // after the remove the loop must consider that one component
                // was removed, so the next will have the same loop-count
                --i;
            }
        }

        // Index just after the last element placed by this pass.
        return offset;
    }


    private int sortPositionInGroupBox(List<Component> elements, int position) {
        int last = 0;
        int size = elements.size();

        // At or past the last index the run is just the last element; for an empty list this
        // returns -1.
        if (position >= size - 1) {
            return size - 1;
        }

        Component comp = elements.get(position);
        int gbNum =  getGroupBox(comp);
        Comparator<? super Component> comparator = this.getComparator();

        // Without a group box the run extends to the end of the list. Nested runs are ordered
        // first, and comp is moved behind the end of a run whenever the comparator places comp
        // after it.
        if (gbNum == -1) {
            // hidden groupboxes might exist, so sort remaining...
            last = position;
            while (last < size - 1) {
                last = sortPositionInGroupBox(elements, last + 1);
                Component deepest = elements.get(last);

                if (comparator.compare(comp, deepest) > 0) {
                    // comp was added above deepest
                    elements.add(last + 1, comp);
                    elements.remove(position);
                    // comp was removed above, so check remaining
                    // (find a better position for comp)
                    position = last;
                }
            }
            return last;
        } else {
            Container gb = (Container)mGBList.get(gbNum);
            last = position;
            // Inside a group box the run covers the following elements in the same box; count
            // jumps to the end of each nested run.
            for (int count = 1; (position + count) < size; count++) {
                Component next = elements.get(position + count);
                // check if next element within groupbox still...
                if (!BasicGroupContainerUtils.getInstance().contains(gb, next)) {
                    break;
                }

                last = sortPositionInGroupBox(elements, (position + count));
                count = last - position;
                Component deepest = elements.get(last);
                if (comparator.compare(comp, deepest) > 0) {
                    // comp was added above deepest
                    elements.add(last + 1, comp);
                    elements.remove(position);
                    // comp was removed above, so check remaining
                    // (find a better position for comp)
                    position = last;
                    count = 0;
                }
            }

            return last;
        }

    }

    /**
     *  @see com.sap.platin.base.util.policies.DefaultTabPolicy#accept(java.awt.Component)
     */
    protected boolean accept(Component component) {
        boolean accept = super.accept(component);
        // Disabled but reachable components are added only in global accessibility mode and only
        // where the base policy rejects.
        if (GuiFocusTraversalPolicyManager.instance().isInGlobalAccessibilityModus() && !accept) {
            accept = DefaultElementTabPolicy.acceptExtended(component);
        }
        return accept;
    }


}
