/*
 * Holds a reference to a connection root and supports shallow cloning.
 */
package com.sap.platin.base.util;

import com.sap.platin.base.connection.GuiConnectionRootI;

public class BasicParentInfo
        implements BasicParentInfoI, Cloneable {
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/util/BasicParentInfo.java#1 $";
    private GuiConnectionRootI mConnectionRoot = null;


    public void setConnectionRoot(GuiConnectionRootI connectionRoot) {
        mConnectionRoot = connectionRoot;
    }

    public GuiConnectionRootI getConnectionRoot() {
        return mConnectionRoot;
    }


    /**
     * super.clone copies the field reference, so the clone shares the same connection root; it
     * returns null if cloning throws.
     */
    public Object clone() {
        Object theClone = null;
        try {
            theClone = super.clone();
        } catch (Exception e) {
        /*nothing*/
        }
        return theClone;
    }


}
