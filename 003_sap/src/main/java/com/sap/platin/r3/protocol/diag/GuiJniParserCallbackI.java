package com.sap.platin.r3.protocol.diag;

import com.sap.platin.base.automation.GuiAutomationCallList;

/**
 * Callback interface used by the native AGI bridge
 * to report session changes, automation calls, diag replies and errors.
 */
interface GuiJniParserCallbackI
{
    /**
     * Version control marker; not used by the interface logic.
     */
    public final static String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/protocol/diag/GuiJniParserCallbackI.java#1 $";

    /**
     * Callup to create modus.
     * From C, indicating that a create has been received.
     * @param   modusId Id of modus that must be created
     */
    public void createSession(int modusId);

    /**
     * Callup to destroy the modus.
     * From C, indicating that a destroy has been received.
     *
     * @param modusId Id of modus that must be closed
     */
    public void destroySession(int modusId);

    /**
     * Callup to process AGI request.
     * From C, indicating that an automation call has occurred.
     * @param automationCallList The AGI request
     */
    public void processAutomationCallList(int modusId, GuiAutomationCallList automationCallList);

    /**
     * Callup to process Diag reply.
     * From C, indicating that a diag reply is ready to be sent.
     * @param diagData       The JNI data packet handler for the data from the reply
     */
    public void jniProcessDiagReply(int modusId, long diagData);


    /**
     * Show fatal error popup.
     *
     * @param   modusId Id of the modus the error belongs to
     * @param   textID Id for error message that should be sent to JniAgiLibAdaptor
     *                 to get the text displayed in the popup
     */
    public void showErrorMessage(int modusId, long textID);
}
