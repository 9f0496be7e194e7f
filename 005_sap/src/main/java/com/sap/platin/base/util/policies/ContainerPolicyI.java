package com.sap.platin.base.util.policies;

/**
 *   Used in combination with ManagedContainerFocusTraversalPolicy and DefaultTabPolicy.
 *   The implementation provides the possibility to force a component in a
 *   container to be a part of a FocusGroup. Means the tab is set to the container,
 *   or forces that a element of an inner container will be selected.
 *
 *   The class or components implementing this interface will receive control over the
 *   tab chain and forces it to set its focus.
 *
 *   The classes can be added by a call method of the ImplicitFocusGroup.
 *
 *   It is not allowed that a class is implementing both methods of the interface.
 *   May a class implementing this interface in combination with ManagedComponentI or
 *   ManagedContainerI will lead to unpredictable tab chains without errors. It is not
 *   guaranted to ignore one of both.
 */
public interface ContainerPolicyI {

    /**
     *   Nobody can insert another component to this object. The
     *   component is set as last in the tab chain.
     */
    public void setGroupBoxClass(Class theClass);
    
    /**
     *   Nobody can insert another component to this object. The
     *   Component is set as first in the tab chain. This Object 
     *   service as switchable element in the tab chain.
     */
    public void setUserAreaClass(Class theClass);
}
