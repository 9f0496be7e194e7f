package com.sap.platin.base.protocol;

/**
 * Handler for GuiCreateReply - event. Must be implemented by a Transporttype
 *
 */
public interface GuiCreateReplyHandlerI {
    /**
     * Version-control marker string; it has no effect on behaviour.
     */
    final static public String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/protocol/GuiCreateReplyHandlerI.java#1 $";

    /**
     * A reply from a create request<br>
     * @param createReply
     * @exception Exception
     */
    public void handleCreateReply(GuiCreateReplyI createReply) throws Exception;
}
