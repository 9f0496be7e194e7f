package com.sap.components.controls.tree;

import javax.accessibility.Accessible;

/**
 * A tree node that keeps the accessible object holding its accessibility information.
 */
public interface AccTreeNodeI {

    /**
     * Returns the accessible object last stored with setAccNode.
     */
    public Accessible getAccNode();

    public void setAccNode(Accessible accnode);
}
