/*
 * Callback interface whose implementers are notified when the GUI is locked and unlocked.
 */
package com.sap.platin.base.util;

public interface GuiLockListener
{
    String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/util/GuiLockListener.java#3 $";

    void guiLocked();
    void guiUnlocked();

}
