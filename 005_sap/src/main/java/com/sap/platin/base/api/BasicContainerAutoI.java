package com.sap.platin.base.api;

/**
 * Interface for components that hold children. The descriptors of its ImplInfo come before those
 * of BasicComponentAutoI.
 */
public interface BasicContainerAutoI extends BasicComponentAutoI {

    /**
     * Adds a component as a child of this component.
     *
     * @param newChild
     */
    void add(BasicComponentAutoI newChild);

    /**
     * Removes a component as a child of this component.
     *
     * @param newChild
     */
    void remove(BasicComponentAutoI newChild);

}
