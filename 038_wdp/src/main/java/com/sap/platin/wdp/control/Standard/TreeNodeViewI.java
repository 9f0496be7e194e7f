package com.sap.platin.wdp.control.Standard;

/**
 * Interface for renderer/editors of a tree node.
 */
public interface TreeNodeViewI {
    /**
     * Version string of the class.
     */
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/control/Standard/TreeNodeViewI.java#1 $";
}
