package com.sap.platin.base.protocol;

/**
 * Utility class to support creation and transport of GuiCloseRequests<br>
 *
 */
public class GuiCloseRequest extends GuiProtocolUnit implements GuiCloseRequestI {

    /**
     * RCS Id
     */
    final static public String __PerforceId = "$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/protocol/GuiCloseRequest.java#1 $";

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // The leading arrow marks direction in traces: "<-" for units sent toward the server, "->"
        // for units coming from it.
        return "<- GuiCloseRequest[" + super.toString() + "]";
    }
}
