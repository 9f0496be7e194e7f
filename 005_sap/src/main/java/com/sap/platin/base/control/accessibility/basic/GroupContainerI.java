package com.sap.platin.base.control.accessibility.basic;

import javax.accessibility.Accessible;

/**
 *
 * This is the interface which needs to be
 * implemented by containers that make up
 * a group in accessibility.
 *
 */
public interface GroupContainerI extends Accessible {

   /**
    * GroupContainer's which have this done until they are needed
    * turned on. The GROUP_CONTAINER relation is that way not made and
    * nobody is faced with the markup.
    * @return Is this container actually a grouping container?
    */
    boolean isGroupingContainer();

    /**
     * GroupContainer's which returns true for this method has
     * to be invisaged when it comes to "is this container contained
     * in that one?" conditions. This is true if this container is only
     * one which defines a level to build a group on the same level as the
     * AccGroup of the underlying "BOS-model".
     * @return Should the ContainertHandler mind this component, when
     *           searching for components on the same level?
     */
    boolean shouldMindComponentsOnSameLevel();

    /**
     * Has this component received it's initial focus?
     * @param initialFocused value which should be set.
     */
    void setInitialFocused(boolean initialFocused);

    /**
     * Has this component received it's initial focus?
     * @return has the compnent received it's initial focus?
     */
    boolean isInitialFocused();

    /**
     * Get the component key of the group container,
     * can be used to create a "group_item" relation
     * for a component in a group container.
     * @return the group_parent.key relation, null for a group without a context dispatcher
     */
    default String getComponentKey() {
        return null;
    }

    /**
     * Should this group container receive "end group" marker from
     * the group managers?
     * @return to end group marker or not
     */
    boolean shouldReceiveEndMarker();

    /**
     * Get the context dispatcher where the component who
     * showed initiative and formated the current group
     * is act on it's requests and changed the context to trigger
     * an context dispatching action. Needed if the
     * next "really" modifying thing "hands out" the
     * context dispatching request to the factory.
     * @return current context dispatcher, null for a group without one
     */
    default AccBasicAbstractContextDispatcherFactory getContextDispatcher() {
        return null;
    }

}
