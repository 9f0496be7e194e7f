package com.sap.platin.base.scripting;

/**
 * Implemented by PL components that would like to reflect the current record mode
 * (absolute recording vs common recording). The newly chosen record mode is always
 * passed as a parameter.
 */

public interface GuiCtxMnuRecordModeListenerI {
    static public final String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/scripting/GuiCtxMnuRecordModeListenerI.java#1 $";
    /**
     * Receives the mode after the change, so implementations can update their display from recMode
     * alone.
     */
    public void ctxMenuRecordModeChanged(int recMode);
}
