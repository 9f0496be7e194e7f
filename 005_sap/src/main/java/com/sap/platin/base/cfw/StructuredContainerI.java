package com.sap.platin.base.cfw;

/**
 * StructuredContainerI is the public interface for controls that need a
 * sub-structure assigned.
 * In a structure there are multiple containers allowed,
 * each one asigned to a role. There is no assumption of the names of the roles
 * and how they are related.
 * @see AbstractContainerImpl
 */
public interface StructuredContainerI extends BasicContainerI {

    /**
     * Add the data defined by <b>component </b> to the role <b>role </b>.
     * 
     * @param role
     *            the role of the newly added component
     * @param component
     *            the BasicComponentI that will be added
     */
    public void add(String role, BasicComponentI component);
    
    /**
     * Get a list of all direct subcomponents contained in the role <b>role </b>.
     * A structure can have multiple subcomponents for an assigned role.  
     * @param role
     * @return a list of subcomponents, empty list is returned when no subcomponents were found.
     */
    public BasicComponentI[] getComponents(String role);
}
